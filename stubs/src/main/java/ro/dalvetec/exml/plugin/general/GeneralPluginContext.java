/*
 * Stand-in for the host editor's class of the same name (the editor is not available here).
 */
package ro.dalvetec.exml.plugin.general;

import java.awt.Frame;

/**
 * What the host hands to a general plugin extension.
 */
public class GeneralPluginContext {
  /**
   * The editor's main window.
   */
  private final Frame frame;

  /**
   * Constructor.
   * 
   * @param frame The editor's main window.
   */
  public GeneralPluginContext(Frame frame) {
    this.frame = frame;
  }

  /**
   * @return The editor's main window.
   */
  public Frame getFrame() {
    return this.frame;
  }
}
