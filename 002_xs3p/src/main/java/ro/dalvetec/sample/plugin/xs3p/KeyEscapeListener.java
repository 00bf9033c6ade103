/*
 * Key listener on the dialog window that calls doCancel when Escape is pressed and again when it
 * is released, so one stroke can reach doCancel twice.
 */
package ro.dalvetec.sample.plugin.xs3p;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/*
 * Key listener to listen for escape key combination
 */
class KeyEscapeListener extends KeyAdapter {
  private final Xs3pDialog dialog;
  
  /**
   * Constructor
   */
  KeyEscapeListener(Xs3pDialog dialog) {
    this.dialog = dialog;
  }

  public void keyReleased(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      dialog.doCancel();
    }
  }

  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      dialog.doCancel();
    }
  }
}
