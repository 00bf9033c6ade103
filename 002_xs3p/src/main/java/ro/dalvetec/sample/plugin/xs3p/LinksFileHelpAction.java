/*
 * Help action for the Links File row. When fired it passes a fixed explanation to
 * Xs3pDialog.displayExplanation, which shows it in a wrapped, scrollable information box.
 */
package ro.dalvetec.sample.plugin.xs3p;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action which displays explanation for links file
 */
class LinksFileHelpAction extends AbstractAction {
  /**
   * Owning dialog, used only to reach displayExplanation, which parents the popup to the dialog's
   * owner frame.
   */
  private final Xs3pDialog dialog;
  
  /**
   * No name is passed to super, so the action carries no text; the dialog's customizeButton gives
   * its button the tip icon instead.
   */
  LinksFileHelpAction(Xs3pDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    // The text says a links file is needed when either search option is true. The dialog only
    // displays this: doGenerate passes the links field to the converter as typed, or null when it
    // is empty. Each \n starts a new indented paragraph in the wrapped text area.
    dialog.displayExplanation("   Specifies the file which"+
                     " maps from file locations of \"included\" and"+
                     " \"imported\" schemas to the"+
                     " file locations of their"+
                     " xs3p-generated documentation."+
                     " This file must be provided"+
                     " if either \"searchIncludedSchemas\" or"+
                     " \"searchImportedSchemas\" is set to"+
                     " true.\n"+
                     "   If relative addresses are"+
                     " used to specify the location"+
                     " of external xs3p-generated"+
                     " documentation, they must be"+
                     " relative to documentation file"+
                     " currently generated.\n"+
                     "   NOTE: The external documentation"+
                     " files does not need to exist"+
                     " at the time of generating"+
                     " the documentation for the"+
                     " current schema.  The mapping"+
                     " is specified in XML. The dtd"+
                     " and schema for this mapping"+
                     " syntax are \"links.dtd\" and"+
                     " \"links.xsd\" respectively.\n"+
                     "   NOTE: The \"xmlns\" namespace"+
                     " attribute with the correct"+
                     " namespace must be provided"+
                     " in the mapping file for"+
                     " the xs3p stylesheet to"+
                     " work.");
  }

}
