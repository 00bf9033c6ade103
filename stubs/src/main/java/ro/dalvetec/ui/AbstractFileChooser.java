/*
 * Stand-in for the host editor's class of the same name (the editor is not available here).
 */
package ro.dalvetec.ui;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * The editor's file chooser: a Swing file chooser with open and save dialogs.
 */
public class AbstractFileChooser extends JFileChooser {
  /**
   * Add the filter and make it the one in use.
   * 
   * @see JFileChooser#addChoosableFileFilter(FileFilter)
   */
  public void addChoosableFileFilter(FileFilter filter) {
    super.addChoosableFileFilter(filter);
    setFileFilter(filter);
  }
}
