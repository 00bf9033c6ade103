/*
 * Help action for the Title field. Its text is shown by displayExplanation; doGenerate sends an
 * empty title to the converter as null.
 */
package ro.dalvetec.sample.plugin.xs3p;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action used for help content for title
 */
class TitleHelpAction extends AbstractAction {
  private final Xs3pDialog dialog;
  
  TitleHelpAction(Xs3pDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.displayExplanation("   You can specify your own title for the "
        +"document, rather than using the default "
        +"one.");
  }

}
