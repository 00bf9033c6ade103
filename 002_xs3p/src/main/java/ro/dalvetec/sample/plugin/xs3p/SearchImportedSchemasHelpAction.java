/*
 * Help action for the Search Imported Schemas check box; it shows a fixed text through
 * Xs3pDialog.displayExplanation.
 */
package ro.dalvetec.sample.plugin.xs3p;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action which displays explanation for search imported schemas
 */
class SearchImportedSchemasHelpAction extends AbstractAction {
  private final Xs3pDialog dialog;
  
  SearchImportedSchemasHelpAction(Xs3pDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    // The text points back to the searchIncludedSchemas explanation, which is a separate popup.
    // The matching check box starts cleared, and the dialog does not tie it to the links field.
    dialog.displayExplanation("   If this parameter is"
        +" set to \"true\", xs3p will"
        +" search for components"
        +" in \"imported\" schemas when creating"
        +" links and generating"
        +" the XML Instance"
        +" Representation table. The above"
        +" discussion for the \"searchIncludedSchemas\""
        +" parameter also applies to this parameter.\n"
        +"   Also, when this"
        +" parameter is set to"
        +" \"true\", the \"linksFile\""
        +" parameter must also be set.");
  }

}
