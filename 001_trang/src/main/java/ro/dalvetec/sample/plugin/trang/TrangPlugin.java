package ro.dalvetec.sample.plugin.trang;

import ro.dalvetec.exml.plugin.Plugin;
import ro.dalvetec.exml.plugin.PluginDescriptor;

public class TrangPlugin extends Plugin {

  /**
   * The singleton plugin instance.
   */
  private static TrangPlugin instance = null;

    /**
     * Constructor.
     * 
     * @param descriptor The plugin descriptor.
     */
  public TrangPlugin(PluginDescriptor descriptor) {
    super(descriptor);
    
    // A second construction throws IllegalStateException, so getInstance always returns the first
    // plugin. It returns null until one has been built.
    if (instance != null) {
      throw new IllegalStateException("Already instanciated !");
    }
    instance = this;
  }
  
  public static void main(String[] args) {
  }

  /**
   * Get the plugin instance.
   * 
   * @return The plugin instance.
   */
  public static TrangPlugin getInstance() {
    return instance;
  }
}
