package ro.dalvetec.sample.plugin.trang;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * ESC key listener.
 */
class EscapeKeyListener extends KeyAdapter {
  /**
   * The dialog.
   */
  private final TrangDialog dialog;
  
  /**
   * Constructor.
   * 
   * @param dialog The dialog to close.
   */
  EscapeKeyListener(TrangDialog dialog) {
    this.dialog = dialog;
  }
  
  /**
   * @see KeyListener#keyReleased(KeyEvent)
   */
  public void keyReleased(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      this.dialog.doClose();
    }
  }

  /**
   * @see KeyListener#keyPressed(KeyEvent)
   */
  public void keyPressed(KeyEvent e) {
    // ESC is handled on both press and release, so a single stroke may call doClose twice.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      this.dialog.doClose();
    }
  }
}
