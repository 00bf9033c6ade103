/*
 * Drives Xs3pDialog through the plugin host started once from plugin.xml. Unlike the Trang dialog,
 * each opening gives a new dialog, and Cancel, Escape, the close box and a successful generation
 * dispose it. Tests therefore check isDisplayable, and each test ends by cancelling or generating.
 * The one-element schema is written once and shared by every test.
 */
package ro.dalvetec.sample.plugin.xs3p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static ro.dalvetec.exml.PluginTests.button;
import static ro.dalvetec.exml.PluginTests.choose;
import static ro.dalvetec.exml.PluginTests.field;
import static ro.dalvetec.exml.PluginTests.find;
import static ro.dalvetec.exml.PluginTests.later;
import static ro.dalvetec.exml.PluginTests.message;
import static ro.dalvetec.exml.PluginTests.now;
import static ro.dalvetec.exml.PluginTests.pick;
import static ro.dalvetec.exml.PluginTests.read;
import static ro.dalvetec.exml.PluginTests.waitFor;
import static ro.dalvetec.exml.PluginTests.write;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ro.dalvetec.exml.PluginHost;

/**
 * The XS3P dialog as the host opens it from plugin.xml.
 */
public class Xs3pDialogTest {
  @ClassRule
  public static final TemporaryFolder folder = new TemporaryFolder();

  private static JFrame host;

  private static File schema;

  @BeforeClass
  public static void startHost() throws Exception {
    host = PluginHost.start("plugin.xml");
    // The schema has no target namespace and a single element, so the generated page has one
    // element section to check.
    schema = write(folder.getRoot(), "doc.xsd",
        "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'><xs:element name='doc'/></xs:schema>");
  }

  /**
   * Reads the text of the dialog's text field that has the given name.
   */
  private static String text(Xs3pDialog dialog, String field) throws Exception {
    return ((JTextField) field(dialog, field)).getText();
  }

  @Test
  public void theHostShowsANewDialogEachTime() throws Exception {
    Xs3pDialog first = pick(host, Xs3pDialog.class);
    assertEquals("XS3P", first.getTitle());
    // Cancelling disposes the first dialog, and the next pick must give a different instance.
    now(first::doCancel);
    Xs3pDialog second = pick(host, Xs3pDialog.class);
    assertNotSame(first, second);
    now(second::doCancel);
  }

  @Test
  public void choosesInputOutputAndLinks() throws Exception {
    Xs3pDialog dialog = pick(host, Xs3pDialog.class);
    later(dialog::chooseInput);
    // The input chooser accepts *.xsd files, and the chosen path fills the input field.
    assertTrue(choose(schema).getFileFilter().accept(new File("a.xsd")));
    assertEquals(schema.getAbsolutePath(), text(dialog, "inputField"));
    later(dialog::chooseOutput);
    choose(new File(folder.getRoot(), "doc"));
    // "doc" had no extension, so the dialog added .html.
    assertEquals(new File(folder.getRoot(), "doc.html").getAbsolutePath(), text(dialog, "outputField"));
    later(dialog::chooseOutput);
    // .htm is kept as is rather than extended, and the two filters do not grow over repeated
    // choices.
    assertEquals(2, choose(new File(folder.getRoot(), "doc.htm")).getChoosableFileFilters().length);
    assertEquals(new File(folder.getRoot(), "doc.htm").getAbsolutePath(), text(dialog, "outputField"));
    // The links button is the one beside the links field.
    Component links = ((JTextField) field(dialog, "linksField")).getParent().getComponent(2);
    later(((JButton) links)::doClick);
    // The links file is never written; only the chosen path is checked.
    File linksFile = new File(folder.getRoot(), "links.xml");
    assertTrue(choose(linksFile).getFileFilter().accept(linksFile));
    assertEquals(linksFile.getAbsolutePath(), text(dialog, "linksField"));
    now(dialog::doCancel);
  }

  @Test
  public void helpButtonsExplainTheirOption() throws Exception {
    Xs3pDialog dialog = pick(host, Xs3pDialog.class);
    // The help button is found by the class of its action, not by its text.
    later(find(dialog, JButton.class, b -> b.getAction() instanceof UseJavaScriptHelpAction)::doClick);
    // The explanation is the text area inside the shown message.
    JTextArea explanation = find((Component) message(), JTextArea.class, t -> true);
    assertTrue(explanation.getText().startsWith("   The generated XHTML document uses JavaScript"));
    now(dialog::doCancel);
  }

  @Test
  public void generatesTheDocumentationAndCloses() throws Exception {
    Xs3pDialog dialog = pick(host, Xs3pDialog.class);
    later(dialog::chooseInput);
    choose(schema);
    later(dialog::chooseOutput);
    choose(new File(folder.getRoot(), "generated"));
    // Success shows no message: the dialog disposes itself, so the test waits until it is no
    // longer displayable.
    now(button(dialog, "Generate")::doClick);
    waitFor(() -> !dialog.isDisplayable());
    // "generated" was given the .html extension before the conversion wrote it.
    String html = read(new File(folder.getRoot(), "generated.html"));
    assertTrue(html.contains("<h2 id=\"element_doc\">element doc</h2>"));
  }

  @Test
  public void refusesEmptyFieldsAndReportsFailures() throws Exception {
    Xs3pDialog dialog = pick(host, Xs3pDialog.class);
    // The input is checked before the output, so the messages come in this order.
    later(dialog::doGenerate);
    assertEquals("No input file was specified.", message());
    JTextField input = field(dialog, "inputField");
    now(() -> input.setText(schema.getPath()));
    later(dialog::doGenerate);
    assertEquals("No output file was specified.", message());
    JTextField output = field(dialog, "outputField");
    now(() -> output.setText(folder.getRoot() + "/x.html"));
    // Turning on the included-schema search without a links file makes the converter fail with the
    // stylesheet's message.
    now(((JCheckBox) field(dialog, "searchIncludedSchemasCheck"))::doClick);
    later(dialog::doGenerate);
    assertTrue(((String) message()).contains("The linksFile parameter must be set"));
    // After a failure, the dialog stays open so its fields can be corrected.
    assertTrue(dialog.isShowing());
    now(dialog::doCancel);
  }

  @Test
  public void cancelEscapeAndTheCloseBoxDisposeTheDialog() throws Exception {
    Xs3pDialog dialog = pick(host, Xs3pDialog.class);
    // Each way of closing disposes the dialog, so a new one is picked before the next way is
    // tried.
    now(button(dialog, "Cancel")::doClick);
    assertFalse(dialog.isDisplayable());
    Xs3pDialog escaped = pick(host, Xs3pDialog.class);
    now(() -> escaped.dispatchEvent(new KeyEvent(escaped, KeyEvent.KEY_PRESSED, 0, 0,
        KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
    assertFalse(escaped.isDisplayable());
    Xs3pDialog closed = pick(host, Xs3pDialog.class);
    now(() -> closed.dispatchEvent(new WindowEvent(closed, WindowEvent.WINDOW_CLOSING)));
    assertFalse(closed.isDisplayable());
  }
}
