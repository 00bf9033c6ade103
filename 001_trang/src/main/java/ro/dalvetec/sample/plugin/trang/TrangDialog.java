/*
 * Presents the conversion form: input format and files on the left, output format, options and
 * target file on the right, and a Convert button that hands them to TrangConverter. The two radio
 * groups are the shared state read by chooseInput, chooseOutput, getInputType and getOutputType,
 * and inputList holds the File objects that doConvert turns into absolute paths. The action and
 * listener classes call back into chooseInput, chooseOutput, doConvert and doClose, so the
 * constructor builds those actions before laying out the buttons that use them. Closing only hides
 * the dialog, keeping its choices for the next showing.
 */
package ro.dalvetec.sample.plugin.trang;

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
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.apache.xerces.util.EncodingMap;

import ro.dalvetec.ui.AbstractFileChooser;
import ro.dalvetec.ui.FileChooserSingleton;
import ro.dalvetec.util.SimpleFileFilter;

/**
 * Plugin dialog.
 */
public class TrangDialog extends JDialog {
	/**
	 * Hack for getting the constants of the EncodingMap class.
	 */
	private static class AccessibleEncodingMap extends EncodingMap {
		/**
		 * @return The IANA to Java encoding map.
		 */
		public Hashtable getFIANA2JavaMap() {
			// Only the IANA-name keys of this inherited protected table are used, to fill the
			// encoding combo.
			return fIANA2JavaMap;
		}
		/**
		 * @return The Java to IANA encoding map.
		 */
		public Hashtable getFJava2IANAMap() {
			return fJava2IANAMap;
		}
	}
	
  /**
   * Convert action.
   */
  private Action convertAction;

  /**
   * Close action.
   */
  private Action closeAction;

  /**
   * Choose input action.
   */
  private Action inputChooseAction;

  /**
   * Choose output action.
   */
  private Action outputChooseAction;

	/**
	 * Radio button for specifying RELAX NG input.
	 */
  private JRadioButton rngInputRadio;

        
	/**
	 * Radio button for specifying RELAX NG compact input.
	 */
  private JRadioButton rncInputRadio;
  
	/**
	 * Radio button for specifying DTD input.
	 */
  private JRadioButton dtdInputRadio;

	/**
	 * Radio button for specifying XML input.
	 */
  private JRadioButton xmlInputRadio;

	/**
	 * Radio button for specifying RELAX NG output.
	 */
  private JRadioButton rngOutputRadio;

	/**
	 * Radio button for specifying RELAX NG compact output.
	 */
  private JRadioButton rncOutputRadio;

	/**
	 * Radio button for specifying DTD output.
	 */
  private JRadioButton dtdOutputRadio;

	/**
	 * Radio button for specifying XSD output.
	 */
  private JRadioButton xsdOutputRadio;

  /**
   * Multi select list of input files.
   */
  private JList inputList;

  /**
   * Output file name text field.
   */
  private JTextField outputField;

  /**
   * Encoding of output.
   */
  private JComboBox encodingCombo = new JComboBox();

  /**
   * Line lenght for output.
   */
  private JComboBox lineLenghtCombo = new JComboBox(new Object[] {
    new Integer(72), new Integer(80), new Integer(100), new Integer(120) });

  /**
   * Indent size for output.
   */
  private JComboBox indentCombo = new JComboBox(new Object[] {
    new Integer(2), new Integer(4), new Integer(8) });

  /**
   * Parent frame.
   */
  private Frame owner;

  /**
   * Constructor.
   * 
   * @param owner Parent frame.
   * @param title Dialog title to use.
   */
  public TrangDialog(Frame owner, String title) {
    // The owner-and-title JDialog constructor makes a modeless dialog, so the parent frame stays
    // usable while it is open.
    super(owner, title);
    this.owner = owner;
    // Binding Escape on the root pane with WHEN_IN_FOCUSED_WINDOW closes the dialog whichever
    // child has focus; the key listener added below is a second path to the same doClose, and
    // hiding twice changes nothing.
    this.getRootPane().registerKeyboardAction(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
    	  doClose();
      }
    }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
        JComponent.WHEN_IN_FOCUSED_WINDOW);
    addKeyListener(new EscapeKeyListener(this));
    // The window's close box also goes through doClose, so every way out only hides the dialog.
    addWindowListener(new WindowCloseListener(this));

    // buildActions must run first: initDialog creates buttons from the action fields, and while
    // those are still null the buttons would have no label and do nothing.
    buildActions();
    initDialog();
    pack();

    // Set location relative to parent frame	
    Rectangle parentBounds = this.getParent().getBounds();
    // Places the dialog 100 pixels right of and below the parent's top-left corner; a parent at
    // (50, 40) puts it at (150, 140).
    this.setLocation((int) (parentBounds.getX() + 100), (int) (parentBounds.getY() + 100));
  }

  /**
   * Build the dialog actions.
   */
  private void buildActions() {
      this.convertAction = new ConvertAction(this, "Convert");
      this.closeAction = new CloseAction(this, "Close");
      this.inputChooseAction = new InputChooseAction(this, "Choose");
      this.outputChooseAction = new OutputChooseAction(this, "Choose");
  }

  /**
   * Build the dialog contents.
   */
  private void initDialog() {    
    JPanel content = new JPanel(new BorderLayout(0, 10));
    this.getContentPane().add(content);
    content.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

    // panel with two columns
    JPanel centerPanel = new JPanel(new GridLayout(1, 2, 5, 0));
    content.add(centerPanel, BorderLayout.CENTER);
    
    // panels for input file options and output file options
    JPanel inputPanel = new JPanel(new BorderLayout(10, 10));    
    // A one-row, two-column grid gives the input and output columns equal width.
    centerPanel.add(inputPanel);
    JPanel outputPanel = new JPanel(new BorderLayout(10, 10));
    centerPanel.add(outputPanel);
    
    // configure borders
    inputPanel.setBorder(BorderFactory.createTitledBorder(
      BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
      "Input",
      TitledBorder.LEFT,
      TitledBorder.TOP));
    outputPanel.setBorder(BorderFactory.createTitledBorder(
      BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
      "Output",
      TitledBorder.LEFT,
      TitledBorder.TOP)); 

    // panels for input and output options
    JPanel inputRadioPanel = new JPanel(new GridLayout(4, 1, 0, 5));
    inputPanel.add(inputRadioPanel, BorderLayout.NORTH);
    JPanel outputRadioPanel = new JPanel(new GridLayout(4, 1, 0, 5));
    outputPanel.add(outputRadioPanel, BorderLayout.NORTH);
    

    // button groups
    ButtonGroup inputGroup = new ButtonGroup();
    // Each group allows one selected button and each starts with a default selected, so exactly
    // one input and one output format are selected at any time; getInputType and getOutputType
    // depend on that.
    ButtonGroup outputGroup = new ButtonGroup();

    // input formats
    this.rngInputRadio = new JRadioButton("RELAX NG (XML syntax)");
    inputRadioPanel.add(this.rngInputRadio);
    inputGroup.add(this.rngInputRadio);
    this.rncInputRadio = new JRadioButton("RELAX NG (compact syntax)");
    inputRadioPanel.add(this.rncInputRadio);
    inputGroup.add(this.rncInputRadio);    
    this.dtdInputRadio = new JRadioButton("XML 1.0 DTD", true); // selected by default
    inputRadioPanel.add(this.dtdInputRadio);
    inputGroup.add(this.dtdInputRadio);
    this.xmlInputRadio = new JRadioButton("XML documents");
    inputRadioPanel.add(this.xmlInputRadio);
    inputGroup.add(this.xmlInputRadio);    

    // output formats
    this.rngOutputRadio = new JRadioButton("RELAX NG (XML syntax)");
    outputRadioPanel.add(this.rngOutputRadio);
    outputGroup.add(rngOutputRadio);
    this.rncOutputRadio = new JRadioButton("RELAX NG (compact syntax)");
    outputRadioPanel.add(this.rncOutputRadio);
    outputGroup.add(this.rncOutputRadio);
    this.dtdOutputRadio = new JRadioButton("XML 1.0 DTD");
    outputRadioPanel.add(this.dtdOutputRadio);
    outputGroup.add(this.dtdOutputRadio);
    // W3C XML Schema is the default output, so a fresh dialog converts DTD to XSD.
    this.xsdOutputRadio = new JRadioButton("W3C XML Schema", true);
    outputRadioPanel.add(this.xsdOutputRadio);
    outputGroup.add(this.xsdOutputRadio);
    
    JPanel inputFilePanel = new JPanel(new BorderLayout(5, 0));    
    inputPanel.add(inputFilePanel, BorderLayout.CENTER);
    JPanel outputFilePanel = new JPanel(new BorderLayout(5, 5));
    outputPanel.add(outputFilePanel, BorderLayout.CENTER);
    
    // input file list    
    this.inputList = new JList();
    JScrollPane scrollPane = new JScrollPane(this.inputList);
    // The list scrolls when the chosen files do not fit in 250 by 90 pixels.
    scrollPane.setPreferredSize(new Dimension(250, 90));
    inputFilePanel.add(scrollPane, BorderLayout.CENTER);
    
    JPanel outputOptionPanel = new JPanel(new BorderLayout(10, 0));
    outputFilePanel.add(outputOptionPanel, BorderLayout.NORTH);
    outputOptionPanel.setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                BorderFactory.createEmptyBorder(0, 5, 5, 5)),
            "Options",
            TitledBorder.LEFT,
            TitledBorder.TOP));

    JPanel outputLabelPanel = new JPanel(new GridLayout(3, 1, 0, 5));
    outputOptionPanel.add(outputLabelPanel, BorderLayout.WEST);
    // Labels and combos sit in two three-row grids with the same 5-pixel gap, so each label lines
    // up with its combo row by row.
    JPanel outputComboPanel = new JPanel(new GridLayout(3, 1, 0, 5));
    outputOptionPanel.add(outputComboPanel, BorderLayout.CENTER);
    
    // output options
    outputLabelPanel.add(new JLabel("Encoding:"));
    outputComboPanel.add(this.encodingCombo);
    this.encodingCombo.setPreferredSize(new Dimension(100, 20));    
    // encoding combo
    this.encodingCombo.setModel(
    		new DefaultComboBoxModel(
    				new AccessibleEncodingMap().getFIANA2JavaMap().keySet().toArray()));
    // The combo lists the map's keys in Hashtable order, which is unsorted; UTF-8 becomes the
    // initial choice only if it is one of those keys, since a non-editable combo ignores items not
    // in its list.
    this.encodingCombo.setSelectedItem("UTF-8");
    outputLabelPanel.add(new JLabel("Line length:"));
    // The line length and indent combos hold Integer objects, which doConvert casts back to int.
    outputComboPanel.add(this.lineLenghtCombo);
    this.lineLenghtCombo.setPreferredSize(new Dimension(100, 20));
    outputLabelPanel.add(new JLabel("Indent size:"));
    outputComboPanel.add(this.indentCombo);
    this.indentCombo.setPreferredSize(new Dimension(100, 20));
    
    JPanel outputSouthPanel = new JPanel(new BorderLayout());
    outputFilePanel.add(outputSouthPanel, BorderLayout.SOUTH);  
    
    // output file name
    outputField = new JTextField();
    outputField.setPreferredSize(new Dimension(250, 20));
    // The output path sits in an editable field, so a path typed by hand is used just like one
    // chosen through the Choose button.
    outputSouthPanel.add(outputField, BorderLayout.NORTH);
    
    // choose buttons panels
    JPanel chooseInputPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    inputFilePanel.add(chooseInputPanel, BorderLayout.SOUTH);
    JPanel chooseOutputPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    outputSouthPanel.add(chooseOutputPanel, BorderLayout.SOUTH);
    
    // choose input buttons
    JButton chooseInputButton = new JButton(this.inputChooseAction);
    chooseInputPanel.add(chooseInputButton);    
    // choose output button
    JButton chooseOutputButton = new JButton(this.outputChooseAction);
    chooseOutputPanel.add(chooseOutputButton);
    
    // buttons panel
    JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    content.add(buttonsPanel, BorderLayout.SOUTH);
    
    // convert button
    JButton convertButton = new JButton(this.convertAction);
    buttonsPanel.add(convertButton);
    // cancel button
    JButton cancelButton = new JButton(this.closeAction);
    // This button runs closeAction, which hides the dialog without converting.
    buttonsPanel.add(cancelButton);

    // Pressing Enter triggers Convert unless the focused component uses the key itself.
    this.getRootPane().setDefaultButton(convertButton);
  }
  
  /**
   * Choose input files/file.
   */
  final void chooseInput() {
    // The chooser is a shared instance, so its filters, selection mode and title are set again on
    // every call.
    AbstractFileChooser fileChooser = FileChooserSingleton.getAbstractFileChooserInstance();
    // Clears the filters left by the previous call or by other users of the shared chooser before
    // the one for the current format is added.
    fileChooser.resetChoosableFileFilters();
    // Only XML document input allows several files; the schema formats take a single file.
    if (this.xmlInputRadio.isSelected()) {
    	fileChooser.setMultiSelectionEnabled(true);
    	fileChooser.addChoosableFileFilter(new SimpleFileFilter("xml"));
    	fileChooser.setDialogTitle("Choose input files");
    } else {
    	fileChooser.setMultiSelectionEnabled(false);
	    // The input group lets just one of these three tests match, so exactly one extension
	    // filter is added.
	    if (this.rngInputRadio.isSelected()) {
	    	fileChooser.addChoosableFileFilter(new SimpleFileFilter("rng"));
	    }
	    if (this.rncInputRadio.isSelected()) {
	    	fileChooser.addChoosableFileFilter(new SimpleFileFilter("rnc"));
	    }
	    if (this.dtdInputRadio.isSelected()) {
	    	fileChooser.addChoosableFileFilter(new SimpleFileFilter("dtd"));
	    }
	    fileChooser.setDialogTitle("Choose input file");
    }

    // The chooser is shown over the owner frame; on cancel the list keeps its current files.
    if (fileChooser.showOpenDialog(this.owner) == JFileChooser.APPROVE_OPTION) {
    	if (this.xmlInputRadio.isSelected()) {
          File[] selection = fileChooser.getSelectedFiles();
          // The new selection replaces the list's content. Switching the input format later does
          // not clear it, so a list chosen in XML mode can still hold several files when another
          // format is converted, and then only the first is loaded.
          this.inputList.setListData(selection);
        } else {
          File selection = fileChooser.getSelectedFile();
          this.inputList.setListData(new Object[] { selection });
        }
    }
  }
  
  /**
   * Choose output file.
   */
  final void chooseOutput() {
    AbstractFileChooser fileChooser = FileChooserSingleton.getAbstractFileChooserInstance();
    fileChooser.resetChoosableFileFilters();
    fileChooser.setMultiSelectionEnabled(false);
    fileChooser.setDialogTitle("Choose output file");
    if (this.xsdOutputRadio.isSelected()) {
    	fileChooser.addChoosableFileFilter(new SimpleFileFilter("xsd"));
    }
    if (this.rngOutputRadio.isSelected()) {    	
    	fileChooser.addChoosableFileFilter(new SimpleFileFilter("rng"));
    }
    if (this.rncOutputRadio.isSelected()) {    	
    	fileChooser.addChoosableFileFilter(new SimpleFileFilter("rnc"));
    }
    if (this.dtdOutputRadio.isSelected()) {    	
    	fileChooser.addChoosableFileFilter(new SimpleFileFilter("dtd"));
    }

    if (fileChooser.showSaveDialog(this.owner) == JFileChooser.APPROVE_OPTION) {
      File selection = fileChooser.getSelectedFile();
      String selectedPath = selection.getAbsolutePath();
      // Appends the extension of the selected output format when the path lacks it: out/schema
      // with XSD selected becomes out/schema.xsd, while out/schema.xsd is left as is. Only one of
      // these four tests can match because the output group keeps one button selected.
      if (this.xsdOutputRadio.isSelected() && !selectedPath.endsWith(".xsd")) {
        selectedPath = selectedPath + ".xsd";
      }
      if (this.rngOutputRadio.isSelected() && !selectedPath.endsWith(".rng")) {
        selectedPath = selectedPath + ".rng";
      }
      if (this.rncOutputRadio.isSelected() && !selectedPath.endsWith(".rnc")) {
        selectedPath = selectedPath + ".rnc";
      }
      if (this.dtdOutputRadio.isSelected() && !selectedPath.endsWith(".dtd")) {
        selectedPath = selectedPath + ".dtd";
      }
      this.outputField.setText(selectedPath);
    }
  }
  
  /**
   * Convert!
   */
  final void doConvert() {
    // Each check reports through a message box on the owner frame and returns before the cursor
    // changes or anything is converted.
    if (this.inputList.getModel().getSize() == 0) {
      JOptionPane.showMessageDialog(
        this.owner, "No input file was specified.", "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    final String[] inputSystemIDs = new String[this.inputList.getModel().getSize()];
    for (int i = 0; i < inputSystemIDs.length; i++) {
      // The cast holds because chooseInput only ever puts File objects in the list.
      inputSystemIDs[i] = ((File) this.inputList.getModel().getElementAt(i)).getAbsolutePath();
    }
    final String outputSystemID = this.outputField.getText(); 
    // Only an empty field is refused here; whether the path can be written is found out by the
    // converter.
    if ("".equals(outputSystemID)) {
      JOptionPane.showMessageDialog(
        this.owner, "No output file was specified.", "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    
    // get input type
    final String inputType = getInputType();
    // get the output type
    final String outputType = getOutputType();
    
    final String encoding = (String) this.encodingCombo.getSelectedItem();
    
    final int lineLenght = ((Integer) this.lineLenghtCombo.getSelectedItem()).intValue();
    final int indent = ((Integer) this.indentCombo.getSelectedItem()).intValue();
    final Cursor oldCursor = this.getCursor();
    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    // The task runs later on the event-dispatch thread, after this action event returns; the
    // conversion itself still runs on that thread, so the dialog does not respond until it ends.
    // The values it uses are held in final locals first, as the anonymous class requires.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
	    try {
	      // A new converter is created for each run, so nothing carries over between conversions.
	      new TrangConverter().convert(inputSystemIDs, inputType, outputSystemID, outputType, encoding, lineLenght, indent);
	      JOptionPane.showMessageDialog(
		        owner,
		        "Conversion successfull!",
		        "Success",
		        JOptionPane.INFORMATION_MESSAGE);
	    } catch (TrangConverterException e) {
	      // Only TrangConverterException is shown to the user; its message already carries the
	      // prefix added by the converter, for example SAXException: before the handler's location
	      // text.
	      JOptionPane.showMessageDialog(
	        owner,
	        e.getMessage(),
	        "Error",
	        JOptionPane.ERROR_MESSAGE);	      
	    } finally {
	    	// The cursor is restored on success, on a reported error, and also when an unchecked
	    	// exception leaves run.
	    	setCursor(oldCursor);
	    }
      }
    });
  }
  
  /**
   * Get the output type.
   * 
   * @return The output format.
   */
  private String getOutputType() {
    // One output button is always selected, so the empty string is not returned in practice; if it
    // were, TrangConverter would reject it as an unrecognized output type.
    if (this.xsdOutputRadio.isSelected()) {
      return "xsd";
    }
    if (this.rngOutputRadio.isSelected()) {
      return "rng";
    }
    if (this.rncOutputRadio.isSelected()) {
      return "rnc";
    }
    if (this.dtdOutputRadio.isSelected()) {
      return "dtd";
    }
    return "";
  }
  
  /**
   * Get the input type.
   * 
   * @return The input format.
   */
  private String getInputType() {
    // The check order matters only if several were selected, which the group prevents; each name
    // returned is one that TrangConverter accepts.
    if (this.xmlInputRadio.isSelected()) {
      return "xml";
    }
    if (this.rngInputRadio.isSelected()) {
      return "rng";
    }
    if (this.rncInputRadio.isSelected()) {
      return "rnc";
    }
    if (this.dtdInputRadio.isSelected()) {
      return "dtd";
    }
    return "";
  }
  
  /**
   * Close the dialog.
   */
  final void doClose() {
    // The dialog is hidden, not disposed, so the plugin extension can show the same instance again
    // with its earlier choices, file list and output path intact.
    this.hide();
  }
}
