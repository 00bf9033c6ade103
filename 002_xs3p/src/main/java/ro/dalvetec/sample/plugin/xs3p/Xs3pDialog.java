/*
 * Builds a dialog that collects an input schema path, an output HTML path, an optional title, nine
 * boolean options and an optional links file, then hands them to Xs3pConverter. The constructor
 * binds Escape and window closing to doCancel, then creates the Action objects, and only then lays
 * out the panels, because initDialog builds its buttons from those actions. Choose buttons fill
 * the path fields through one shared file chooser, and help buttons route fixed texts to
 * displayExplanation. Generate rejects empty paths and queues the conversion on the event thread.
 * On success it closes the dialog; on failure it shows the converter's message and leaves the
 * dialog open.
 */
package ro.dalvetec.sample.plugin.xs3p;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import ro.dalvetec.ui.AbstractFileChooser;
import ro.dalvetec.ui.FileChooserSingleton;
import ro.dalvetec.util.SimpleFileFilter;

/**
 * Invoke the XS3P processor, converting an XML schema to HTML documentation.
 * 
 */
public class Xs3pDialog extends JDialog {
  /**
   * Generate action.
   */
  private Action generateAction;
  
  /**
   * Cancel action.
   */
  private Action cancelAction;
  
  /**
   * Input choose action.
   */
  private Action inputChooseAction;
  
  /**
   * Output choose action.
   */
  private Action outputChooseAction;
  
  /**
   * Input location input field
   */
  private JTextField inputField;
  
  /**
   * Output location input field
   */
  private JTextField outputField;
  
  /**
   * Field for the document title.
   */
  private JTextField titleField;
  
  /**
   * Field for the links location.
   */
  private JTextField linksField;
  
  /**
   * Represents option 'Sort by component'.
   */
  private JCheckBox sortByComponentCheck = new JCheckBox("", true);
  
  /**
   * Represents option 'Use JavaScript'.
   */
  private JCheckBox useJavaScriptCheck = new JCheckBox("", true);
  
  /**
   * Represents option 'Print ALL super-types'.
   */
  private JCheckBox printAllSuperTypesCheck = new JCheckBox("", true);
  
  /**
   * Represents option 'Print ALL sub-types'.
   */
  private JCheckBox printAllSubTypesCheck = new JCheckBox("", true);
  
  /**
   * Represents option 'Print Legend'.
   */
  private JCheckBox printLegendCheck = new JCheckBox("", true);
  
  /**
   * Represents option 'Print Glossary'.
   */
  private JCheckBox printGlossaryCheck = new JCheckBox("", true);
  
  /**
   * Represents option 'Print NS Prefixes'.
   */
  private JCheckBox printNSPrefixesCheck = new JCheckBox("", true);
  
  /**
   * Represents option 'Search Included Schemas'.
   */
  private JCheckBox searchIncludedSchemasCheck = new JCheckBox("", false);
  
  /**
   * Represents option 'Search Imported Schemas'.
   */
  private JCheckBox searchImportedSchemasCheck = new JCheckBox("", false);
  
  /**
   * Used for the owner of the file chooser dialogs.
   */
  private Frame owner;
  
  /*
   * Buttons actions for explanations
   */
  /**
   * For the title.
   */
  private Action titleAction;
  
  /**
   * For the option 'Sort by component'.
   */
  private Action sortByComponentAction;
  
  /**
   * For the option 'Use JavaScript'.
   */
  private Action useJavaScriptAction;
  
  /**
   * For the option 'Print ALL super-types'.
   */
  private Action printAllSuperTypesAction;
  
  /**
   * For the option 'Print ALL sub-types'.
   */
  private Action printAllSubTypesAction;
  
  /**
   * For the option 'Print Legend'.
   */
  private Action printLegendAction;
  
  /**
   * For the option 'Print Glossary'.
   */
  private Action printGlossaryAction;
  
  /**
   * For the option 'Print NS Prefixes'.
   */
  private Action printNSPrefixesAction;
  
  /**
   * For the option 'Search Included Schemas'.
   */
  private Action searchIncludedSchemasAction;
  
  /**
   * For the option 'Search Imported Schemas'.
   */
  private Action searchImportedSchemasAction;
  
  /**
   * For the links location field.
   */
  private Action linksFileAction;
  
  // Parameters explanations
  
  /**
   * Title explain
   */
  private static final String titleExplain = "   You can specify your own title for the " +
  "document, rather than using the default " +
  "one.";
  
  /**
   * 'Sort by component' explain
   */
  private static final String sortByComponentExplain = "   If this parameter is set to"
    +" \"true\", the schema components are"
    +" presented sorted by type and name."
    +" Otherwise, they are presented in"
    +" the order that they appear in the"
    +" schema.\n   By default,this parameter"
    +" is set to \"true.\"";
  
  /**
   * 'Use JavaScript' explain
   */
  private static final String useJavaScriptExplain = "   The generated XHTML document uses"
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
    +" \"true.\"";
  
  /**
   * 'Print ALL super-types' explain
   */
  private static final String printAllSuperTypesExplain = "   The type hierarchy of a global type"
    +" definition is displayed in its section."
    +"\n   If this parameter is set to \"true\","
    +" all super-types of the current type are"
    +" shown in the type hierarchy.\n   Otherwise,"
    +" only the immediate parent type is"
    +" displayed. By default, this parameter is "
    +"set to \"true.\"";

  /**
   * 'Print ALL sub-types' explain
   */
  private static final String printAllSubTypesExplain = "   This parameter has a similar concept as "
    +" printAllSuperTypes. If it is set to "
    +"\"true\", all sub-types of the current type are"
    +" shown in the type hierarchy. Otherwise, only"
    +" the direct sub-types are displayed. By default"
    +", this parameter is set to \"true.\"";
  
  /**
   * 'Print Legend' explain
   */
  private static final String printLegendExplain = "   If this parameter is set to"
    +" \"true\", the Legend section is included."
    +" Otherwise, it isn't."
    +" By default, this parameter is set to"
    +" \"true\".";
  
  /**
   * 'Print Glossary' explain
   */
  private static final String printGlossaryExplain = "   If this parameter is set to"
    +" \"true\", the Glossary section is included."
    +" Otherwise, it isn't."
    +" By default, this parameter is set to"
    +" \"true\".";
  
  /**
   * 'Print NS Prefixes' explain
   */
  private static final String printNSPrefixesExplain = "   If this parameter is set to"
    +" \"true\", namespace information is provided"
    +" when displaying sample instances and"
    +" references. This is done by providing a "
    +"prefix in front of tags and references, which"
    +" when clicked, will take the user to the "
    +"declared namespace. \n   The prefix matches"
    +" the prefix in the namespace declaration in"
    +" the schema.\n   If not set to \"true\", "
    +"namespace prefixes are not displayed. By default"
    +", this parameter is set to \"true\".";
  
  /*
   * 'Search Included Schemas' explain
   */
  private static final String searchIncludedSchemasExplain = "   If this parameter is"+
  " set to \"true\", xs3p will"+
  " search for components"+
  " in \"included\" schemas"+
  " when creating links and"+
  " generating the"+
  " XML Instance"+
  " Representation table.\n"+
  "   When this parameter is"+
  " set to \"true\", the"+
  " \"linksFile\" parameter"+
  " must also be set, which"+
  " is described below."+
  " Otherwise, an error"+
  " will be raised.\n"+
  "   The XSLT"+
  " processor will also raise"+
  " an error if it can't"+
  " find the schemas"+
  " specified in the"+
  "\"schemaLocation\" attribute"+
  " of \"include\" elements."+
  " XSLT implementations seem"+
  " to resolve relative"+
  " addresses relative to"+
  " the XSLT script, rather"+
  " than the source file."+
  " This is a common cause"+
  " of error since in"+
  " schemas, the \"schemaLocation\""+
  " attribute is specified"+
  " relative to the current"+
  " schema. It is probably"+
  " best to write a"+
  " script (e.g. Ant build"+
  " file, DOS batch file,"+
  " or Unix shell script),"+
  " which copies the xs3p"+
  " stylesheet to the directory"+
  " containing the set of"+
  " schemas and execute the"+
  " XSLT script based on the"+
  " local copy.\n"+
  "   The final thing to"+
  " note is that this search"+
  " is recursive, so schemas"+
  " \"included\" in the current"+
  " schema's \"included\" schemas"+
  " will also be searched."+
  " This is another common"+
  " source of error, since"+
  " schemas may be searched"+
  " that might not have"+
  " been thought about.";
  
  /*
   * 'Search Imported Schemas' explain
   */
  private static final String searchImportedSchemasExplain = "   If this parameter is"
    +" set to \"true\", xs3p will"
    +" search for components"
    +" in \"imported\" schemas when creating"
    +" links and generating"
    +" the XML Instance"
    +" Representation table. The above"
    +" discussion for the \"searchIncludedSchemas\""
    +" parameter also applies to this parameter.\n"
    +"   Also, when this"
    +" parameter is set to"
    +" \"true\", the \"linksFile\""
    +" parameter must also be set.";
  
  /**
   * 'Links File' explain
   */
  private static final String linksFileExplain = "   Specifies the file which"+
  " maps from file locations of \"included\" and"+
  " \"imported\" schemas to the"+
  " file locations of their"+
  " xs3p-generated documentation."+
  " This file must be provided"+
  " if either \"searchIncludedSchemas\" or"+
  " \"searchImportedSchemas\" is set to"+
  " true.\n"+
  "   If relative addresses are"+
  " used to specify the location"+
  " of external xs3p-generated"+
  " documentation, they must be"+
  " relative to documentation file"+
  " currently generated.\n"+
  "   NOTE: The external documentation"+
  " files does not need to exist"+
  " at the time of generating"+
  " the documentation for the"+
  " current schema.  The mapping"+
  " is specified in XML. The dtd"+
  " and schema for this mapping"+
  " syntax are \"links.dtd\" and"+
  " \"links.xsd\" respectively.\n"+
  "   NOTE: The \"xmlns\" namespace"+
  " attribute with the correct"+
  " namespace must be provided"+
  " in the mapping file for"+
  " the xs3p stylesheet to"+
  " work.";
  
  /**
   * The owner frame serves both as the JDialog parent and, through the owner field, as parent of
   * the file choosers and message boxes.
   */
  public Xs3pDialog(Frame owner, String title) {
    super(owner, title);
    // Stored separately because chooseInput, chooseOutput, chooseLinks, displayExplanation and
    // doGenerate all parent their modal boxes to this frame rather than to the dialog.
    this.owner = owner;
    
    // Escape key listener 
    getRootPane().registerKeyboardAction(new ActionListener() {
      // A root-pane binding with WHEN_IN_FOCUSED_WINDOW fires while any child, such as a text
      // field, has focus. The KeyListener added below only sees keys when the dialog itself is
      // focused.
      public void actionPerformed(ActionEvent e) {
        doCancel();
      }
    }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

    // Reacts only when the dialog component holds focus; together with the root-pane binding, one
    // Escape stroke can call doCancel more than once.
    addKeyListener(new KeyEscapeListener(this));
    // Routes closing by the window frame to doCancel, so that path also disposes the dialog
    // instead of only hiding it.
    addWindowListener(new WindowCloseListener(this));

    // Must run before initDialog: the Choose, help, Generate and Cancel buttons are constructed
    // from these Action fields, which would still be null otherwise.
    buildActions();
    // Creates every field and check box that the choose methods and doGenerate later read.
    initDialog();

    // pack computes the size from the preferred sizes set in initDialog, such as the 250-pixel
    // path fields and 19-pixel buttons, so it must follow the layout.
    pack();
    
    /*
     * Set the starting location at 100 pixels from upper left position.
     */
    Rectangle parentBounds = getParent().getBounds();
    // Offsets the dialog by 100 pixels from the parent's top-left corner; for a parent at (200,
    // 50) it opens at (300, 150).
    setLocation((int) (parentBounds.getX() + 100), (int) (parentBounds.getY() + 100));
  }
  
  /**
   * Construct all actions
   */
  private void buildActions() {
    // Labels given here become the button texts; the Generate button is also made the default
    // button in initDialog.
    generateAction = new GenerateAction(this, "Generate");
    
    cancelAction = new CancelAction(this, "Cancel");
    
    // Both choose actions carry the label Choose; which field they fill depends only on their
    // class.
    inputChooseAction = new InputChooseAction(this, "Choose");
    
    outputChooseAction = new OutputChooseAction(this, "Choose");
    
    // The help actions take no name; customizeButton later gives each button the same tip icon and
    // an empty text.
    titleAction = new TitleHelpAction(this);
    sortByComponentAction = new SortByComponentHelpAction(this);
    useJavaScriptAction = new UseJavaScriptHelpAction(this);
    printAllSuperTypesAction = new PrintAllSuperTypesHelpAction(this);
    printAllSubTypesAction = new PrintAllSubTypesHelpAction(this);
    printLegendAction = new PrintLegendHelpAction(this);
    printGlossaryAction = new PrintGlossaryHelpAction(this);
    printNSPrefixesAction = new PrintNSPrefixesHelpAction(this);
    searchIncludedSchemasAction = new SearchIncludedSchemasHelpAction(this);
    searchImportedSchemasAction = new SearchImportedSchemasHelpAction(this);
    linksFileAction = new LinksFileHelpAction(this);
  }
  
  /**
   * Method used to display the option explanation 
   */
  final void displayExplanation(String explain) {
    // A new text area is built on each call, so popups share no state.
    JTextArea textArea = new JTextArea(explain);
    // Word-style line wrapping is needed because horizontal scrolling is switched off below; the
    // three leading spaces in each text act as paragraph indents.
    textArea.setWrapStyleWord(true);
    textArea.setLineWrap(true);
    // Read-only, so the user can select and copy the text but not change it.
    textArea.setEditable(false);
    // Puts the caret at the start so the scroll pane shows the first lines of long texts.
    textArea.setCaretPosition(0);
    
    // Vertical bar only when the text overflows; with horizontal scrolling never shown, wrapping
    // must keep lines within the width.
    JScrollPane scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    // Fixed 300 by 180 pixels for every explanation, whatever its length.
    scrollPane.setPreferredSize(new Dimension(300, 180));
    // Adding to the viewport makes the text area the scrolled view.
    scrollPane.getViewport().add(textArea);

    // Modal: the call blocks until the information box is dismissed, and it is centred on the
    // owner frame rather than on this dialog.
    JOptionPane.showMessageDialog(owner, scrollPane, "Information", JOptionPane.INFORMATION_MESSAGE);
  }
  
  /**
   * Init main dialog
   */
  private void initDialog() {
    // Border layout with a 10-pixel vertical gap: path panels go north, options in the center, and
    // Generate and Cancel south.
    JPanel content = new JPanel(new BorderLayout(0, 10));
    getContentPane().add(content);
    
    // Five-pixel empty margin around the whole content.
    content.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    
    // One row, two equal columns, so the Input and Output panels share the width with a 5-pixel
    // gap.
    JPanel centerPanel = new JPanel(new GridLayout(1, 2, 5, 0));
    content.add(centerPanel, BorderLayout.NORTH);
    
    JPanel inputPanel = new JPanel(new BorderLayout(10, 10));
    centerPanel.add(inputPanel);
    JPanel outputPanel = new JPanel(new BorderLayout(10, 10));
    centerPanel.add(outputPanel);
    
    // Etched, titled borders label the two groups; the same style is reused for Options.
    inputPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Input", TitledBorder.LEFT, TitledBorder.CENTER));
    outputPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Output", TitledBorder.LEFT, TitledBorder.CENTER));
    
    JLabel inputLabel = new JLabel("Choose the input schema.");
    inputPanel.add(inputLabel, BorderLayout.NORTH);
    
    JLabel outputLabel = new JLabel("Choose the result of the schema documentation.");
    outputPanel.add(outputLabel, BorderLayout.NORTH);
    
    JPanel inputFilePanel = new JPanel(new BorderLayout(5, 5));
    inputPanel.add(inputFilePanel, BorderLayout.CENTER);
    JPanel outputFilePanel = new JPanel(new BorderLayout(5, 5));
    outputPanel.add(outputFilePanel, BorderLayout.CENTER);
    
    inputField = new JTextField();
    // Preferred 250 by 20 pixels; pack derives each half's width mostly from this.
    inputField.setPreferredSize(new Dimension(250, 20));
    inputFilePanel.add(inputField, BorderLayout.CENTER);
    
    outputField = new JTextField();
    outputField.setPreferredSize(new Dimension(250, 20));
    outputFilePanel.add(outputField, BorderLayout.CENTER);
    
    JPanel chooseInputPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    inputFilePanel.add(chooseInputPanel, BorderLayout.SOUTH);
    JPanel chooseOutputPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    outputFilePanel.add(chooseOutputPanel, BorderLayout.SOUTH);
    // The button takes its Choose label and handler from the action created in buildActions.
    JButton chooseInputButton = new JButton(inputChooseAction);
    chooseInputPanel.add(chooseInputButton);
    JButton chooseOutputButton = new JButton(outputChooseAction);
    chooseOutputPanel.add(chooseOutputButton);
    
    // The wrapper keeps the options panel at the north of the center region, so extra height from
    // resizing goes below the options instead of stretching their rows.
    JPanel optionsWrapperPanel = new JPanel(new BorderLayout());
    content.add(optionsWrapperPanel, BorderLayout.CENTER);
    
    JPanel optionsPanel = new JPanel(new BorderLayout());
    optionsWrapperPanel.add(optionsPanel, BorderLayout.NORTH);
    optionsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Options", TitledBorder.LEFT, TitledBorder.CENTER));
    // Two equal columns hold the left and right option groups.
    JPanel centerOptionsPanel = new JPanel(new GridLayout(1, 2, 5, 0));
    optionsPanel.add(centerOptionsPanel, BorderLayout.NORTH);
    JPanel leftOptionsPanel = new JPanel(new BorderLayout());
    centerOptionsPanel.add(leftOptionsPanel);
    JPanel rightOptionsPanel = new JPanel(new BorderLayout());
    centerOptionsPanel.add(rightOptionsPanel);
    // Labels and controls sit in separate grids; rows line up only because each side adds exactly
    // five label panels and, in the same order, exactly two cells per row to the matching button
    // grid.
    JPanel leftLabelsPanel = new JPanel(new GridLayout(5, 1, 0, 5));
    JPanel rightLabelsPanel = new JPanel(new GridLayout(5, 1, 0, 5));
    leftOptionsPanel.add(leftLabelsPanel, BorderLayout.CENTER);
    rightOptionsPanel.add(rightLabelsPanel, BorderLayout.CENTER);
    // Five rows by two columns, filled row by row: the first cell is the check box (or a blank
    // label for the title row), the second the help button.
    JPanel leftButtonsPanel = new JPanel(new GridLayout(5, 2, 10, 5));
    JPanel rightButtonsPanel = new JPanel(new GridLayout(5, 2, 10, 5));
    leftOptionsPanel.add(leftButtonsPanel, BorderLayout.EAST);
    rightOptionsPanel.add(rightButtonsPanel, BorderLayout.EAST);
    
    /*
     * The left options panel
     */
    JPanel titleFlow = new JPanel(new FlowLayout(FlowLayout.LEFT));
    leftLabelsPanel.add(titleFlow);
    titleFlow.add(new JLabel("Title: "));
    titleField = new JTextField();
    titleFlow.add(titleField);
    // Width 150; doGenerate sends an empty title to the converter as null.
    titleField.setPreferredSize(new Dimension(150, 19));
    
    /*
     * Empty label in the place of the check box the other rows have
     */
    leftButtonsPanel.add(new JLabel(""));
    
    /*
     * Add help button
     */
    leftButtonsPanel.add(customizeButton(new JButton(titleAction)));
    
    /*
     * Add sort by component row
     */
    JPanel sortByComponentFlow = new JPanel(new FlowLayout(FlowLayout.LEFT));
    leftLabelsPanel.add(sortByComponentFlow);
    sortByComponentFlow.add(new JLabel("Sort by component "));
    // customizeCheck returns the same field instance, so doGenerate reads the state of exactly
    // this box.
    leftButtonsPanel.add(customizeCheck(sortByComponentCheck));
    leftButtonsPanel.add(customizeButton(new JButton(sortByComponentAction)));
    
    /*
     * Add use JavaScript row
     */
    JPanel useJavaScriptFlow = new JPanel(new FlowLayout(FlowLayout.LEFT));
    leftLabelsPanel.add(useJavaScriptFlow);
    useJavaScriptFlow.add(new JLabel("Use JavaScript "));
    leftButtonsPanel.add(customizeCheck(useJavaScriptCheck));
    leftButtonsPanel.add(customizeButton(new JButton(useJavaScriptAction)));
    
    /*
     * Add search included schemas row
     */
    JPanel searchIncludedSchemasFlow = new JPanel(new FlowLayout(FlowLayout.LEFT));
    leftLabelsPanel.add(searchIncludedSchemasFlow);
    searchIncludedSchemasFlow.add(new JLabel("Search Included Schemas "));
    // The two search boxes start cleared; every other option box starts selected.
    leftButtonsPanel.add(customizeCheck(searchIncludedSchemasCheck));
    leftButtonsPanel.add(customizeButton(new JButton(searchIncludedSchemasAction)));
    
    /*
     * Add search imported schemas row
     */
    JPanel searchImportedSchemasFlow = new JPanel(new FlowLayout(FlowLayout.LEFT));
    leftLabelsPanel.add(searchImportedSchemasFlow);
    searchImportedSchemasFlow.add(new JLabel("Search Imported Schemas "));
    leftButtonsPanel.add(customizeCheck(searchImportedSchemasCheck));
    leftButtonsPanel.add(customizeButton(new JButton(searchImportedSchemasAction)));
    
    /*
     * The right options panel
     */
    /*
     * Add print all super types row
     */
    JPanel printAllSuperTypesFlow = new JPanel(new FlowLayout(FlowLayout.LEFT));
    // The right grid holds the five print options, each in the same box-then-help order.
    rightLabelsPanel.add(printAllSuperTypesFlow);
    printAllSuperTypesFlow.add(new JLabel("Print all super-types "));
    rightButtonsPanel.add(customizeCheck(printAllSuperTypesCheck));
    rightButtonsPanel.add(customizeButton(new JButton(printAllSuperTypesAction)));
    
    /*
     * Add print all sub-types row
     */
    JPanel printAllSubTypesFlow = new JPanel(new FlowLayout(FlowLayout.LEFT));
    rightLabelsPanel.add(printAllSubTypesFlow);
    printAllSubTypesFlow.add(new JLabel("Print all sub-types "));
    rightButtonsPanel.add(customizeCheck(printAllSubTypesCheck));
    rightButtonsPanel.add(customizeButton(new JButton(printAllSubTypesAction)));
    
    /*
     * Add print legend row
     */
    JPanel printLegendFlow = new JPanel(new FlowLayout(FlowLayout.LEFT));
    rightLabelsPanel.add(printLegendFlow);
    printLegendFlow.add(new JLabel("Print Legend "));
    rightButtonsPanel.add(customizeCheck(printLegendCheck));
    rightButtonsPanel.add(customizeButton(new JButton(printLegendAction)));
    
    /*
     * Add print glossary row
     */
    JPanel printGlossaryFlow = new JPanel(new FlowLayout(FlowLayout.LEFT));
    rightLabelsPanel.add(printGlossaryFlow);
    printGlossaryFlow.add(new JLabel("Print Glossary "));
    rightButtonsPanel.add(customizeCheck(printGlossaryCheck));
    rightButtonsPanel.add(customizeButton(new JButton(printGlossaryAction)));
    
    /*
     * Add print NS prefixes row
     */
    JPanel printNSPrefixesFlow = new JPanel(new FlowLayout(FlowLayout.LEFT));
    rightLabelsPanel.add(printNSPrefixesFlow);
    printNSPrefixesFlow.add(new JLabel("Print NS Prefixes "));
    rightButtonsPanel.add(customizeCheck(printNSPrefixesCheck));
    rightButtonsPanel.add(customizeButton(new JButton(printNSPrefixesAction)));
    
    /*
     * Add links location row
     */
    JPanel linksFileFlow = new JPanel(new FlowLayout(FlowLayout.CENTER));
    // The links row spans both option columns at the bottom of the options panel.
    optionsPanel.add(linksFileFlow, BorderLayout.SOUTH);
    linksFileFlow.add(new JLabel("Links File: "));
    linksField = new JTextField();
    linksFileFlow.add(linksField);
    // Same 250-pixel width as the path fields; doGenerate sends an empty value as null.
    linksField.setPreferredSize(new Dimension(250, 19));
    // Loads the icon from the classpath; if /images/Open16.gif is absent, getResource returns null
    // and constructing the ImageIcon throws.
    JButton linksButton = new JButton(new ImageIcon(getClass().getResource(
        "/images/Open16.gif")));
    linksButton.setBorderPainted(false);
    linksButton.setPreferredSize(new Dimension(19, 19));
    // An inline listener rather than an Action opens the links chooser, since chooseLinks is
    // private to this class.
    linksButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        chooseLinks();
      }
    });
    linksFileFlow.add(linksButton);
    // Help button for the links row, made icon-only by customizeButton.
    linksFileFlow.add(customizeButton(new JButton(linksFileAction)));
    
    JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    content.add(buttonsPanel, BorderLayout.SOUTH);
    // Built from generateAction, so pressing it runs doGenerate.
    JButton generateButton = new JButton(generateAction);
    buttonsPanel.add(generateButton);
    JButton cancelButton = new JButton(cancelAction);
    buttonsPanel.add(cancelButton);
    // Pressing Enter in the dialog triggers Generate as the default button, while Escape is bound
    // to cancel in the constructor.
    getRootPane().setDefaultButton(generateButton);
  }
  
  /**
   * Forces 19 by 19 pixels so each check box fills a grid cell the height of the icon buttons, and
   * returns its argument so it can be added inline.
   */
  private JCheckBox customizeCheck(JCheckBox check) {
    check.setPreferredSize(new Dimension(19, 19));
    
    return check;
  }
  
  /**
   * Clears any action name and gives the button the tip icon at 19 by 19 pixels with no border. It
   * needs /images/TipOfTheDay16.gif on the classpath, because a null resource URL makes the
   * ImageIcon constructor throw.
   */
  private JButton customizeButton(JButton button) {
    button.setText("");
    button.setIcon(new ImageIcon(getClass().getResource(
        "/images/TipOfTheDay16.gif")));
    button.setPreferredSize(new Dimension(19, 19));
    button.setBorderPainted(false);
    
    return button;
  }
  
  /**
   * Choose the input file to be parsed
   */
  final void chooseInput() {
    // The chooser is a shared instance, so its filters and multi-selection are reset every time.
    AbstractFileChooser fileChooser = FileChooserSingleton.getAbstractFileChooserInstance();
    fileChooser.resetChoosableFileFilters();
    fileChooser.setMultiSelectionEnabled(false);
    // Only the .xsd filter is offered after the reset.
    fileChooser.addChoosableFileFilter(new SimpleFileFilter("xsd"));
    fileChooser.setDialogTitle("Choose input file");
    // Modal open dialog parented to the owner frame; cancelling leaves the input field unchanged.
    if (fileChooser.showOpenDialog(owner) == JFileChooser.APPROVE_OPTION) {
      File selection = fileChooser.getSelectedFile();
      // Stored as plain text; doGenerate reads it back, and a path typed by hand is accepted the
      // same way.
      inputField.setText(selection.getAbsolutePath());
    }
  }
  
  /**
   * Choose the location for the HTML file
   */
  final void chooseOutput () {
    // Same shared chooser as chooseInput, so its filters and selection mode are reset before each
    // use.
    AbstractFileChooser fileChooser = FileChooserSingleton.getAbstractFileChooserInstance();
    fileChooser.resetChoosableFileFilters();
    fileChooser.setMultiSelectionEnabled(false);
    fileChooser.setDialogTitle("Choose output file");
    fileChooser.addChoosableFileFilter(new SimpleFileFilter("html"));
    // A save dialog, so a file name that does not exist yet can be entered.
    if (fileChooser.showSaveDialog(owner) == JFileChooser.APPROVE_OPTION) {
      File selection = fileChooser.getSelectedFile();
      String selectedPath = selection.getAbsolutePath();
      // The check is case-sensitive and appends only when neither suffix ends the path: out.htm
      // and out.html stay as they are, out becomes out.html, out.xml becomes out.xml.html and
      // out.HTML becomes out.HTML.html.
      if (!selectedPath.endsWith(".htm") && !selectedPath.endsWith(".html")) {
        selectedPath += ".html";
      }
      outputField.setText(selectedPath);
    }
  }
  
  /**
   * Choose the location of the links file
   */
  private void chooseLinks () {
    // Shared chooser again, reset before use like the other two choose methods.
    AbstractFileChooser fileChooser = FileChooserSingleton.getAbstractFileChooserInstance();
    fileChooser.resetChoosableFileFilters();
    fileChooser.setMultiSelectionEnabled(false);
    fileChooser.setDialogTitle("Choose links file");
    // Offers only .xml files, the format the links help text describes for the mapping.
    fileChooser.addChoosableFileFilter(new SimpleFileFilter("xml"));
    // Open dialog; cancelling leaves linksField as it was.
    if (fileChooser.showOpenDialog(owner) == JFileChooser.APPROVE_OPTION) {
      File selection = fileChooser.getSelectedFile();
      linksField.setText(selection.getAbsolutePath());
    }
  }

  /**
   * Do the conversion
   */
  final void doGenerate() {
    /*
     * Check input
     */
    final String inputSystemID = inputField.getText();
    // Only the empty string is rejected; a path of spaces or one naming a missing file passes and
    // is left to the converter.
    if ("".equals(inputSystemID)) {
      JOptionPane.showMessageDialog(this.owner,
          "No input file was specified.",
          "Error",
          JOptionPane.ERROR_MESSAGE);
      // Returning leaves the dialog open with the cursor unchanged, so the user can fill the field
      // and press Generate again.
      return;
    }

    /*
     * Check output file
     */
    final String outputSystemID = outputField.getText();
    // The same empty-string rule applies to the output path; no .html suffix is added here when
    // the path was typed by hand.
    if ("".equals(outputSystemID)) {
      JOptionPane.showMessageDialog(this.owner,
          "No output file was specified.",
          "Error",
          JOptionPane.ERROR_MESSAGE);
      return;
    }

    /*
     * Change cursor
     */
    final Cursor oldCursor = getCursor();
    // The wait cursor is set before queuing the work so it can paint first; the finally block
    // restores the saved cursor.
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    
    /*
     * The function which will do the generate
     */
    SwingUtilities.invokeLater(new Runnable() {
      // invokeLater queues the task behind pending events on the event dispatch thread. The
      // conversion still runs on that thread, so the window stays unresponsive until it returns.
      public void run() {
        try {
          // Fields are read when the task runs, not when Generate was pressed; a blank title or
          // links path becomes null.
          String title = titleField.getText();
          title = title.equals("") ? null : title;
          String links = linksField.getText();
          links = links.equals("") ? null : links;
          // Argument order must match the converter's parameters: input, output and title, then
          // the nine flags in the order listed, then links.
          new Xs3pConverter().convert(inputSystemID,
                              outputSystemID,
                              title,
                              sortByComponentCheck.isSelected(),
                              useJavaScriptCheck.isSelected(),
                              printAllSuperTypesCheck.isSelected(),
                              printAllSubTypesCheck.isSelected(),
                              printLegendCheck.isSelected(),
                              printGlossaryCheck.isSelected(),
                              printNSPrefixesCheck.isSelected(),
                              searchIncludedSchemasCheck.isSelected(),
                              searchImportedSchemasCheck.isSelected(),
                              links);
          // Closes the dialog only after a conversion that threw nothing.
          doCancel();
        } catch (Xs3pConverterException e) {
          // Only Xs3pConverterException is caught; the dialog stays open with its values so the
          // user can correct them.
          JOptionPane.showMessageDialog(owner,
              e.getMessage(),
              "Error",
              JOptionPane.ERROR_MESSAGE);
        } finally {
          // Also runs on success, after doCancel has already disposed the dialog.
          setCursor(oldCursor);
        }
      }
    });
  }

  /**
   * Cancel the operation
   */
  final void doCancel() {
    // hide has the same effect as setVisible(false). Cancel, both Escape paths, window closing and
    // a successful Generate all end here.
    this.hide();
    // Releases the window's native resources; it can run more than once for a single Escape
    // stroke, because keyPressed, keyReleased and the root-pane binding each call doCancel.
    this.dispose();
  }

}
