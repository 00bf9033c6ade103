package ro.dalvetec.sample.plugin.xs3p;

import ro.dalvetec.exml.plugin.Plugin;
import ro.dalvetec.exml.plugin.PluginDescriptor;

/**
 * The host constructs this once; getInstance gives that instance, and null before it exists.
 */
public class Xs3pPlugin extends Plugin {

  /**
   * The singleton plugin instance.
   */
  private static Xs3pPlugin instance = null;

    /**
     * Constructor.
     * 
     * @param descriptor The plugin descriptor.
     */
  public Xs3pPlugin(PluginDescriptor descriptor) {
    super(descriptor);
    
    // A second construction throws, so the first instance stays.
    if (instance != null) {
      throw new IllegalStateException("Already instanciated !");
    }
    instance = this;
  }

  /**
   * Get the plugin instance.
   * 
   * @return The plugin instance.
   */
  public static Xs3pPlugin getInstance() {
    return instance;
  }
}
