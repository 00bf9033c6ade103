/*
 * Help action for the Print all super-types check box; it shows a fixed text through
 * Xs3pDialog.displayExplanation.
 */
package ro.dalvetec.sample.plugin.xs3p;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action which displays explanation for PrintAllSuperTypes
 */
class PrintAllSuperTypesHelpAction extends AbstractAction {
  private final Xs3pDialog dialog;
  
  PrintAllSuperTypesHelpAction(Xs3pDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    // Cleared means only the immediate parent is listed; the stated default of true matches the
    // check box the dialog creates selected.
    dialog.displayExplanation("   The type hierarchy of a global type"
        +" definition is displayed in its section."
        +"\n   If this parameter is set to \"true\","
        +" all super-types of the current type are"
        +" shown in the type hierarchy.\n   Otherwise,"
        +" only the immediate parent type is"
        +" displayed. By default, this parameter is "
        +"set to \"true.\"");
  }

}
