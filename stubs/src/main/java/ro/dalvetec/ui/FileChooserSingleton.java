/*
 * Stand-in for the host editor's class of the same name (the editor is not available here).
 */
package ro.dalvetec.ui;

/**
 * Holds the one file chooser that every caller shares.
 */
public class FileChooserSingleton {
  /**
   * The shared file chooser.
   */
  private static AbstractFileChooser instance = null;

  /**
   * Get the shared file chooser, building it on first use.
   * 
   * @return The shared file chooser.
   */
  public static synchronized AbstractFileChooser getAbstractFileChooserInstance() {
    if (instance == null) {
      instance = new AbstractFileChooser();
    }
    return instance;
  }
}
