/*
 * Help action for the Print NS Prefixes check box; it shows a fixed text through
 * Xs3pDialog.displayExplanation.
 */
package ro.dalvetec.sample.plugin.xs3p;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action which displays explanation for print NS prefixes
 */
class PrintNSPrefixesHelpAction extends AbstractAction {
  private final Xs3pDialog dialog;
  
  PrintNSPrefixesHelpAction(Xs3pDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    // The \n sequences split the text into three indented paragraphs in the wrapped popup. The
    // stated default of true matches printNSPrefixesCheck, which starts selected.
    dialog.displayExplanation("   If this parameter is set to"
        +" \"true\", namespace information is provided"
        +" when displaying sample instances and"
        +" references. This is done by providing a "
        +"prefix in front of tags and references, which"
        +" when clicked, will take the user to the "
        +"declared namespace. \n   The prefix matches"
        +" the prefix in the namespace declaration in"
        +" the schema.\n   If not set to \"true\", "
        +"namespace prefixes are not displayed. By default"
        +", this parameter is set to \"true\".");
  }

}
