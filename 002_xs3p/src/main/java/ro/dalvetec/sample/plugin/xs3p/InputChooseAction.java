/*
 * Swing action that asks the owning Xs3pDialog to open the shared file chooser and put the chosen
 * schema path into its input field.
 */
package ro.dalvetec.sample.plugin.xs3p;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to trigger input file choosing
 */
class InputChooseAction extends AbstractAction {
  private final Xs3pDialog dialog;
  
  InputChooseAction(Xs3pDialog dialog, String name) {
    super(name);
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.chooseInput();
  }

}
