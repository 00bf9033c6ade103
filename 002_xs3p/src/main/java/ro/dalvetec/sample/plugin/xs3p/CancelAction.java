/*
 * Swing action whose button closes the owning Xs3pDialog by calling its doCancel, which hides and
 * then disposes that dialog.
 */
package ro.dalvetec.sample.plugin.xs3p;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The cancel action
 */
class CancelAction extends AbstractAction {
  private final Xs3pDialog dialog;

  
  CancelAction(Xs3pDialog dialog, String name) {
    super(name);
    
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.doCancel();
  }
}
