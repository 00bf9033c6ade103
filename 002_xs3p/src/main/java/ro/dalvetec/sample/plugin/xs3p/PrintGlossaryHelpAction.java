/*
 * Help action for the Print Glossary check box; it shows a short fixed text through
 * Xs3pDialog.displayExplanation.
 */
package ro.dalvetec.sample.plugin.xs3p;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action which displays explanation for print glossary
 */
class PrintGlossaryHelpAction extends AbstractAction {
  private final Xs3pDialog dialog;
  
  PrintGlossaryHelpAction(Xs3pDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    // Default true in the text matches printGlossaryCheck starting selected.
    dialog.displayExplanation("   If this parameter is set to"
        +" \"true\", the Glossary section is included."
        +" Otherwise, it isn't."
        +" By default, this parameter is set to"
        +" \"true\".");
  }

}
