package ro.dalvetec.sample.plugin.trang;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Close the plugin dialog.
 */
class CloseAction extends AbstractAction {
  /**
   * The plugin dialog.
   */
  private final TrangDialog dialog;
  
  /**
   * Constructor.
   * 
   * @param dialog The dialog to close.
   * @param text The action name.
   */
  CloseAction(TrangDialog dialog, String text) {
    super(text);
    this.dialog = dialog;
  }

  /**
   * @see ActionListener#actionPerformed(ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    // The dialog is only hidden, so its inputs and options remain when TrangPluginExtension shows
    // it again.
    this.dialog.doClose();
  }
}
