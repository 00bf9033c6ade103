package ro.dalvetec.sample.plugin.xs3p;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 * Window listener used to detect window close 
 */
class WindowCloseListener extends WindowAdapter {
  private final Xs3pDialog dialog;

  
  /**
   * Constructor
   */
  WindowCloseListener(Xs3pDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Closing by the window frame goes through the same path as Cancel, so the dialog is disposed
   * rather than only hidden.
   */
  public void windowClosing(WindowEvent e) {
    /*
     * Cancel the operation
     */
    dialog.doCancel();
  }

}
