package ro.dalvetec.sample.plugin.trang;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener that hides the plugin dialog.
 */
class WindowCloseListener extends WindowAdapter {
  /**
   * The dialog.
   */
  private final TrangDialog dialog;
  
  /**
   * Constructor.
   * 
   * @param dialog The dialog to close.
   */
  WindowCloseListener(TrangDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * @see WindowListener#windowClosing(WindowEvent)
   */
  public void windowClosing(WindowEvent e) {
    // Closing from the window frame goes through doClose, the same path as the Close button and
    // ESC.
    this.dialog.doClose();
  }
}
