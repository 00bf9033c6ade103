/*
 * Stand-in for the host editor's class of the same name (the editor is not available here).
 */
package ro.dalvetec.exml.plugin;

/**
 * Base class of a plugin; the host constructs it once with the plugin's descriptor.
 */
public abstract class Plugin {
  /**
   * The plugin descriptor.
   */
  private final PluginDescriptor descriptor;

  /**
   * Constructor.
   * 
   * @param descriptor The plugin descriptor.
   */
  public Plugin(PluginDescriptor descriptor) {
    this.descriptor = descriptor;
  }

  /**
   * @return The plugin descriptor.
   */
  public PluginDescriptor getDescriptor() {
    return this.descriptor;
  }
}
