/*
 * Swing action that asks the owning Xs3pDialog to pick the output file; chooseOutput appends .html
 * when the chosen name ends in neither .htm nor .html.
 */
package ro.dalvetec.sample.plugin.xs3p;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to trigger output file choosing
 */
class OutputChooseAction extends AbstractAction {
  private final Xs3pDialog dialog;
  
  OutputChooseAction(Xs3pDialog dialog, String name) {
    super(name);
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.chooseOutput();
  }

}
