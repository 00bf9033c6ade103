/*
 * Help action for the Use JavaScript check box; it shows a fixed text through
 * Xs3pDialog.displayExplanation.
 */
package ro.dalvetec.sample.plugin.xs3p;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/*
 * Action which displays explanation for 'Use JavaScript'
 */
class UseJavaScriptHelpAction extends AbstractAction {
  private final Xs3pDialog dialog;
  
  /**
   * Constructor
   */
  UseJavaScriptHelpAction(Xs3pDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * The stated default of true matches useJavaScriptCheck starting selected. The value actually
   * sent is the box's state when doGenerate's queued task runs.
   */
  public void actionPerformed(ActionEvent e) {
    dialog.displayExplanation("   The generated XHTML document uses"
        +" JavaScript to hide some details like the"
        +" underlying schema component XML"
        +" representation, which can be made to"
        +" appear with a button press.\n   Since"
        +" some people have ideological objections"
        +" to JavaScript, this feature can be"
        +" turned off.\n   If this parameter is"
        +" set to \"true\" JavaScript will be used"
        +" in the generated documentation."
        +" Otherwise, it won't."
        +" By default, this parameter is set to"
        +" \"true.\"");
  }

}
