/*
 * Stand-in for the host editor's class of the same name (the editor is not available here).
 */
package ro.dalvetec.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File filter that accepts folders and the files with one extension.
 */
public class SimpleFileFilter extends FileFilter {
  /**
   * The extension, without its dot.
   */
  private final String extension;

  /**
   * Constructor.
   * 
   * @param extension The extension, without its dot, e.g. "xsd".
   */
  public SimpleFileFilter(String extension) {
    this.extension = extension;
  }

  /**
   * @see FileFilter#accept(File)
   */
  public boolean accept(File f) {
    return f.isDirectory() || f.getName().toLowerCase().endsWith("." + this.extension);
  }

  /**
   * @see FileFilter#getDescription()
   */
  public String getDescription() {
    return "*." + this.extension;
  }
}
