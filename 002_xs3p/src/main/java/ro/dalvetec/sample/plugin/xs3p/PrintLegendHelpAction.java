/*
 * Help action for the Print Legend check box; it shows a short fixed text through
 * Xs3pDialog.displayExplanation.
 */
package ro.dalvetec.sample.plugin.xs3p;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action which displays explanation for print legend
 */
class PrintLegendHelpAction extends AbstractAction {
  private final Xs3pDialog dialog;
  
  PrintLegendHelpAction(Xs3pDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    // Default true in the text matches printLegendCheck starting selected.
    dialog.displayExplanation("   If this parameter is set to"
        +" \"true\", the Legend section is included."
        +" Otherwise, it isn't."
        +" By default, this parameter is set to"
        +" \"true\".");
  }

}
