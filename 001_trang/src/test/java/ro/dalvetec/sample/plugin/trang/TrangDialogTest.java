/*
 * Drives TrangDialog through the plugin host, which is started once from plugin.xml for the whole
 * class. The host reuses one dialog, whose field values survive being closed, so the radios and
 * fields left by one test carry over to the next; each test therefore selects the formats it
 * relies on. File choosers opened by chooseInput and chooseOutput are answered with files in the
 * temporary folder, and the shown messages are compared as text.
 */
package ro.dalvetec.sample.plugin.trang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static ro.dalvetec.exml.PluginTests.button;
import static ro.dalvetec.exml.PluginTests.choose;
import static ro.dalvetec.exml.PluginTests.field;
import static ro.dalvetec.exml.PluginTests.later;
import static ro.dalvetec.exml.PluginTests.message;
import static ro.dalvetec.exml.PluginTests.now;
import static ro.dalvetec.exml.PluginTests.pick;
import static ro.dalvetec.exml.PluginTests.read;
import static ro.dalvetec.exml.PluginTests.write;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ro.dalvetec.exml.PluginHost;
import ro.dalvetec.ui.AbstractFileChooser;

/**
 * The Trang dialog as the host opens it from plugin.xml.
 */
public class TrangDialogTest {
  /**
   * The folder lives for the whole class, the same as the host, because its files are used across
   * the dialog's shared state.
   */
  @ClassRule
  public static final TemporaryFolder folder = new TemporaryFolder();

  private static JFrame host;

  @BeforeClass
  public static void startHost() throws Exception {
    // The host is started once, and every test opens its dialog from this window.
    host = PluginHost.start("plugin.xml");
  }

  private static void select(TrangDialog dialog, String radio) throws Exception {
    // doClick fires the radio's action as a user click would, so the dialog's listeners run.
    now(((JRadioButton) field(dialog, radio))::doClick);
  }

  @Test
  public void theHostShowsTheSameDialogAgain() throws Exception {
    TrangDialog dialog = pick(host, TrangDialog.class);
    assertEquals("Trang", dialog.getTitle());
    JTextField output = field(dialog, "outputField");
    now(() -> output.setText("kept.xsd"));
    // Closing and picking again gives back the same instance with the typed text kept.
    now(dialog::doClose);
    assertSame(dialog, pick(host, TrangDialog.class));
    assertEquals("kept.xsd", output.getText());
  }

  @Test
  public void inputFollowsTheSelectedFormat() throws Exception {
    TrangDialog dialog = pick(host, TrangDialog.class);
    File dtd = write(folder.getRoot(), "a.dtd", "");
    select(dialog, "dtdInputRadio");
    // chooseInput shows a file chooser, which choose then answers with the given files.
    later(dialog::chooseInput);
    AbstractFileChooser chooser = choose(dtd);
    // With DTD input, one file at a time is allowed and only *.dtd passes the filter.
    assertFalse(chooser.isMultiSelectionEnabled());
    assertTrue(chooser.getFileFilter().accept(new File("b.dtd")));
    assertFalse(chooser.getFileFilter().accept(new File("b.xml")));

    File first = write(folder.getRoot(), "1.xml", "<a/>");
    File second = write(folder.getRoot(), "2.xml", "<a/>");
    // Switching to XML input enables multi-selection for inferring from several instances.
    select(dialog, "xmlInputRadio");
    later(dialog::chooseInput);
    chooser = choose(first, second);
    assertTrue(chooser.isMultiSelectionEnabled());
    assertTrue(chooser.getFileFilter().accept(new File("b.xml")));
    // All files and *.xml: the DTD filter of the first choice is gone.
    assertEquals(2, chooser.getChoosableFileFilters().length);
    // The input list holds the chosen files in the order they were given.
    ListModel<?> list = ((JList<?>) field(dialog, "inputList")).getModel();
    assertEquals(2, list.getSize());
    assertEquals(first, list.getElementAt(0));
    assertEquals(second, list.getElementAt(1));
  }

  @Test
  public void outputGetsTheExtensionOfTheSelectedFormat() throws Exception {
    TrangDialog dialog = pick(host, TrangDialog.class);
    JTextField output = field(dialog, "outputField");
    select(dialog, "rncOutputRadio");
    later(dialog::chooseOutput);
    // "out" has no extension, so the dialog adds the .rnc of the selected output format: out
    // becomes out.rnc.
    assertTrue(choose(new File(folder.getRoot(), "out")).getFileFilter().accept(new File("b.rnc")));
    assertEquals(new File(folder.getRoot(), "out.rnc").getAbsolutePath(), output.getText());
    later(dialog::chooseOutput);
    // A name that already ends in .rnc is kept as is, and a second choice still shows only two
    // filters, so the filters do not pile up over calls.
    assertEquals(2, choose(new File(folder.getRoot(), "other.rnc")).getChoosableFileFilters().length);
    assertEquals(new File(folder.getRoot(), "other.rnc").getAbsolutePath(), output.getText());
  }

  @Test
  public void convertsTheChosenFiles() throws Exception {
    TrangDialog dialog = pick(host, TrangDialog.class);
    select(dialog, "rncInputRadio");
    later(dialog::chooseInput);
    choose(write(folder.getRoot(), "doc.rnc", "start = element doc { text }"));
    select(dialog, "xsdOutputRadio");
    later(dialog::chooseOutput);
    choose(new File(folder.getRoot(), "doc"));
    // The button is found by its text. The success message is compared exactly as the dialog
    // spells it.
    later(button(dialog, "Convert")::doClick);
    assertEquals("Conversion successfull!", message());
    // The chosen name "doc" was extended to doc.xsd, and the converted schema was written there.
    assertTrue(read(new File(folder.getRoot(), "doc.xsd")).contains("<xs:element name=\"doc\""));
  }

  @Test
  public void refusesEmptyFieldsAndReportsFailures() throws Exception {
    // A new dialog is built here instead of the host's, so its fields start empty whatever earlier
    // tests left.
    TrangDialog dialog = new TrangDialog(host, "Trang");
    // The input is checked before the output, so the two messages come in this order.
    later(dialog::doConvert);
    assertEquals("No input file was specified.", message());
    later(dialog::chooseInput);
    choose(write(folder.getRoot(), "bad.dtd", "<!ELEMENT"));
    later(dialog::doConvert);
    assertEquals("No output file was specified.", message());
    JTextField output = field(dialog, "outputField");
    // "<!ELEMENT" is a broken DTD, so the conversion fails and its SAXException text is shown.
    now(() -> output.setText(new File(folder.getRoot(), "bad.xsd").getPath()));
    later(dialog::doConvert);
    String failure = (String) message();
    assertTrue(failure, failure.startsWith("SAXException: "));
  }

  @Test
  public void closeEscapeAndTheCloseBoxHideTheDialog() throws Exception {
    // Close, Escape and the close box only hide the dialog; it is picked again between steps so
    // that each way starts from a showing dialog.
    TrangDialog dialog = pick(host, TrangDialog.class);
    now(button(dialog, "Close")::doClick);
    assertFalse(dialog.isShowing());
    pick(host, TrangDialog.class);
    // A KEY_PRESSED event for VK_ESCAPE is dispatched to the dialog itself.
    now(() -> dialog.dispatchEvent(new KeyEvent(dialog, KeyEvent.KEY_PRESSED, 0, 0,
        KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
    assertFalse(dialog.isShowing());
    pick(host, TrangDialog.class);
    now(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
    assertFalse(dialog.isShowing());
  }
}
