/*
 * Stand-in for the host editor's class of the same name (the editor is not available here).
 */
package ro.dalvetec.exml.plugin;

/**
 * What the host read from a plugin's plugin.xml.
 */
public class PluginDescriptor {
  /**
   * The plugin name, shown in the Plugins menu.
   */
  private final String name;

  /**
   * Constructor.
   * 
   * @param name The plugin name.
   */
  public PluginDescriptor(String name) {
    this.name = name;
  }

  /**
   * @return The plugin name.
   */
  public String getName() {
    return this.name;
  }
}
