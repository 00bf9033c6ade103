package ro.dalvetec.sample.plugin.trang;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Convert action.
 */
class ConvertAction extends AbstractAction {
  /**
   * The dialog.
   */
  private final TrangDialog dialog;
  
  /**
   * Constructor.
   * 
   * @param dialog The dialog.
   * @param text The action name.
   */
  ConvertAction(TrangDialog dialog, String text) {
    super(text);
    this.dialog = dialog;
  }

  /**
   * @see ActionListener#actionPerformed(ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    // This runs the dialog's input checks and then the conversion. It is also the dialog's default
    // button, so Enter triggers it.
    this.dialog.doConvert();
  }
}
