/*
 * Help action for the Print all sub-types check box; it shows a fixed text through
 * Xs3pDialog.displayExplanation.
 */
package ro.dalvetec.sample.plugin.xs3p;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action which displays explanation for PrintAllSubTypes
 */
class PrintAllSubTypesHelpAction extends AbstractAction {
  private final Xs3pDialog dialog;
  
  PrintAllSubTypesHelpAction(Xs3pDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    // The stated default of true matches printAllSubTypesCheck, which the dialog creates already
    // selected.
    dialog.displayExplanation("   This parameter has a similar concept as "
        +" printAllSuperTypes. If it is set to "
        +"\"true\", all sub-types of the current type are"
        +" shown in the type hierarchy. Otherwise, only"
        +" the direct sub-types are displayed. By default"
        +", this parameter is set to \"true.\"");
  }

}
