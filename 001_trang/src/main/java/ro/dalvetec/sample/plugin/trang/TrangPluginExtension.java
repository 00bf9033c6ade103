package ro.dalvetec.sample.plugin.trang;

import ro.dalvetec.exml.plugin.general.GeneralPluginContext;
import ro.dalvetec.exml.plugin.general.GeneralPluginExtension;

/**
 * Plugin extension implementation.
 */
public class TrangPluginExtension implements GeneralPluginExtension {	
	/**
	 * The dialog to show.
	 */
	private TrangDialog trangDialog;

	/**
	 * Create the dialog if needed and display it (the dialog is not modal).
	 * 
	 * @see GeneralPluginExtension#process(GeneralPluginContext)
	 */
	public void process(GeneralPluginContext context) {
		// The dialog is built once, on first use, and reused afterwards. Its title comes from the
		// plugin descriptor, so TrangPlugin must already be constructed.
		if (this.trangDialog == null) {
			this.trangDialog = new TrangDialog(context.getFrame(),
					TrangPlugin.getInstance().getDescriptor().getName());
		}
		if (this.trangDialog != null) {
			this.trangDialog.show();
		}
	}
}
