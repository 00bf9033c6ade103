/*
 * Help action for the Search Included Schemas check box; it shows the longest of the fixed
 * explanations through Xs3pDialog.displayExplanation.
 */
package ro.dalvetec.sample.plugin.xs3p;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action which displays explanation for search included schemas
 */
class SearchIncludedSchemasHelpAction extends AbstractAction {
  /**
   * Owning dialog, used only to reach displayExplanation.
   */
  private final Xs3pDialog dialog;
  
  /**
   * Passes no name to super; the button gets an empty text and the tip icon from the dialog's
   * customizeButton.
   */
  SearchIncludedSchemasHelpAction(Xs3pDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    // The text warns of three sources of error. First, a links file is required. Second, include
    // locations are resolved against the stylesheet rather than the schema. Third, the search
    // recurses into the included schemas of included schemas. The dialog shows it in a 300 by 180
    // word-wrapped pane with horizontal scrolling off, so a text this long scrolls only
    // vertically. The matching check box starts cleared.
    dialog.displayExplanation("   If this parameter is"+
                     " set to \"true\", xs3p will"+
                     " search for components"+
                     " in \"included\" schemas"+
                     " when creating links and"+
                     " generating the"+
                     " XML Instance"+
                     " Representation table.\n"+
                    "   When this parameter is"+
                     " set to \"true\", the"+
                     " \"linksFile\" parameter"+
                     " must also be set, which"+
                     " is described below."+
                     " Otherwise, an error"+
                     " will be raised.\n"+
                     "   The XSLT"+
                     " processor will also raise"+
                     " an error if it can't"+
                     " find the schemas"+
                     " specified in the"+
                     "\"schemaLocation\" attribute"+
                     " of \"include\" elements."+
                     " XSLT implementations seem"+
                     " to resolve relative"+
                     " addresses relative to"+
                     " the XSLT script, rather"+
                     " than the source file."+
                     " This is a common cause"+
                     " of error since in"+
                     " schemas, the \"schemaLocation\""+
                     " attribute is specified"+
                     " relative to the current"+
                     " schema. It is probably"+
                     " best to write a"+
                     " script (e.g. Ant build"+
                     " file, DOS batch file,"+
                     " or Unix shell script),"+
                     " which copies the xs3p"+
                     " stylesheet to the directory"+
                     " containing the set of"+
                     " schemas and execute the"+
                     " XSLT script based on the"+
                     " local copy.\n"+
                     "   The final thing to"+
                     " note is that this search"+
                     " is recursive, so schemas"+
                     " \"included\" in the current"+
                     " schema's \"included\" schemas"+
                     " will also be searched."+
                     " This is another common"+
                     " source of error, since"+
                     " schemas may be searched"+
                     " that might not have"+
                     " been thought about.");
  }

}
