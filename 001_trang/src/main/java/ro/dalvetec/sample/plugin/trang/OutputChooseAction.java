package ro.dalvetec.sample.plugin.trang;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to choose output.
 */
class OutputChooseAction extends AbstractAction {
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
  OutputChooseAction(TrangDialog dialog, String text) {
    super(text);
    this.dialog = dialog;
  }

  /**
   * @see ActionListener#actionPerformed(ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    // The chosen path gets the extension of the output radio selected at click time, appended if
    // it is missing.
    this.dialog.chooseOutput();
  }
}
