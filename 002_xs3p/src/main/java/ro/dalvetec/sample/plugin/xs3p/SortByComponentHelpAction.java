/*
 * Help action for the Sort by component check box; it shows a fixed text through
 * Xs3pDialog.displayExplanation.
 */
package ro.dalvetec.sample.plugin.xs3p;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action which displays explanation for sort by component
 */
class SortByComponentHelpAction extends AbstractAction {
  private final Xs3pDialog dialog;
  
  SortByComponentHelpAction(Xs3pDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    // Cleared keeps schema order; the stated default of true matches sortByComponentCheck, which
    // starts selected.
    dialog.displayExplanation("   If this parameter is set to"
        +" \"true\", the schema components are"
        +" presented sorted by type and name."
        +" Otherwise, they are presented in"
        +" the order that they appear in the"
        +" schema.\n   By default,this parameter"
        +" is set to \"true.\"");
  }

}
