package ro.dalvetec.sample.plugin.trang;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to choose input.
 */
class InputChooseAction extends AbstractAction {
  /**
   * The plugin dialog.
   */
  private final TrangDialog dialog;
  
  /**
   * Constructor.
   * 
   * @param dialog The action listener (the dialog).
   * @param text The action name.
   */
  InputChooseAction(TrangDialog dialog, String text) {
    super(text);
    this.dialog = dialog;
  }

  /**
   * @see ActionListener#actionPerformed(ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    // The chooser's file filter, and whether it allows several files, follow the input radio
    // selected at the moment of the click.
    this.dialog.chooseInput();
  }
}
