/*
 * Swing action, labelled by its constructor argument, that hands control to Xs3pDialog.doGenerate,
 * which checks the path fields and runs the conversion.
 */
package ro.dalvetec.sample.plugin.xs3p;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The generate action
 */
class GenerateAction extends AbstractAction {
  private final Xs3pDialog dialog;

  
  GenerateAction(Xs3pDialog dialog, String name) {
    super(name);
    
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.doGenerate();
  }
}
