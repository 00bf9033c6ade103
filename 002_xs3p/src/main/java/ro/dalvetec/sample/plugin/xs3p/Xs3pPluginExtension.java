package ro.dalvetec.sample.plugin.xs3p;

import ro.dalvetec.exml.plugin.general.GeneralPluginContext;
import ro.dalvetec.exml.plugin.general.GeneralPluginExtension;

/**
 * Plugin extension implementation.
 */
public class Xs3pPluginExtension implements GeneralPluginExtension {	
	/**
	 * Create a new dialog and display it (the dialog is not modal). Cancel disposes the dialog,
	 * so none is kept for the next call.
	 * 
	 * @see GeneralPluginExtension#process(GeneralPluginContext)
	 */
	public void process(GeneralPluginContext context) {
		// The plugin must be constructed before this runs; its descriptor name becomes the dialog
		// title.
		new Xs3pDialog(context.getFrame(),
				Xs3pPlugin.getInstance().getDescriptor().getName()).show();
	}
}
