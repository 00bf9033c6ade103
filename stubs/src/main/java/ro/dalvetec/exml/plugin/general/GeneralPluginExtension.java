/*
 * Stand-in for the host editor's interface of the same name (the editor is not available here).
 */
package ro.dalvetec.exml.plugin.general;

/**
 * A plugin extension that the host calls each time the user picks the plugin from its Plugins
 * menu.
 */
public interface GeneralPluginExtension {
  /**
   * Do the plugin's work.
   * 
   * @param context What the host hands over.
   */
  void process(GeneralPluginContext context);
}
