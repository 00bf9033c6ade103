/*
 * Checks TrangConverter on real schema files in a temporary folder that is new for each test. Each
 * test writes the input text, converts it through convert or calls the converter directly, and
 * then compares the output text. Input and output types are passed as strings: "RNC" works as well
 * as "rnc", and an unknown type ends in a TrangConverterException whose message the failure helper
 * returns.
 */
package ro.dalvetec.sample.plugin.trang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static ro.dalvetec.exml.PluginTests.read;
import static ro.dalvetec.exml.PluginTests.write;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TrangConverterTest {
  @Rule
  public final TemporaryFolder folder = new TemporaryFolder();

  /**
   * Converts the files to a new file of the output type.
   * 
   * @return The output's text.
   */
  private String convert(String inputType, String outputType, File... inputs) throws Exception {
    // Absolute paths are used as system IDs, so the result does not depend on the working
    // directory.
    String[] inputSystemIDs = new String[inputs.length];
    for (int i = 0; i < inputs.length; i++) {
      inputSystemIDs[i] = inputs[i].getAbsolutePath();
    }
    // Each call gets a fresh subfolder, so the outputs of several calls in one test do not
    // overwrite each other. For example, readsEachInputFormat converts four times.
    File output = new File(folder.newFolder(), "out." + outputType);
    // The encoding and the indent of 2 are the same in every call. writesWithTheEncodingAndIndent
    // shows that the last argument is the indent.
    new TrangConverter().convert(inputSystemIDs, inputType, output.getAbsolutePath(), outputType,
        "UTF-8", 72, 2);
    return read(output);
  }

  /**
   * @return The message of the exception that the conversion ends in.
   */
  private String failure(String inputType, String outputType, File input) throws Exception {
    try {
      convert(inputType, outputType, input);
    } catch (TrangConverterException e) {
      return e.getMessage();
    }
    // This is reached only when convert returns normally. fail throws, so the return is only there
    // to satisfy the compiler.
    fail("No TrangConverterException");
    return null;
  }

  @Test
  public void readsEachInputFormat() throws Exception {
    File root = folder.getRoot();
    // The whole output is compared, trailing newline included, so this pins the exact compact
    // syntax written for RELAX NG XML input.
    assertEquals("element doc { empty }\n", convert("rng", "rnc", write(root, "a.rng",
        "<element name='doc' xmlns='http://relaxng.org/ns/structure/1.0'><empty/></element>")));
    // The upper-case type is accepted.
    assertEquals("start = element doc { text }\n",
        convert("RNC", "rnc", write(root, "a.rnc", "start = element doc { text }")));
    // A DTD converts to a pattern that references an attribute list, so only that line is checked.
    assertTrue(convert("dtd", "rnc", write(root, "a.dtd", "<!ELEMENT doc (#PCDATA)>"))
        .contains("doc = element doc { attlist.doc, text }"));
    // Two instances are inferred into one schema: b comes only from the first and c only from the
    // second, so both appearing proves every input was read.
    String inferred = convert("xml", "rnc",
        write(root, "1.xml", "<a><b/></a>"), write(root, "2.xml", "<a><c/></a>"));
    assertTrue(inferred, inferred.contains("element b { empty }")
        && inferred.contains("element c { empty }"));
  }

  @Test
  public void writesEachOutputFormat() throws Exception {
    // One compact source is converted to each of the four output types, rnc to rnc included.
    File rnc = write(folder.getRoot(), "a.rnc", "start = element doc { text }");
    assertTrue(convert("rnc", "rng", rnc).contains("<element name=\"doc\">"));
    assertTrue(convert("rnc", "rnc", rnc).contains("element doc { text }"));
    assertTrue(convert("rnc", "dtd", rnc).contains("<!ELEMENT doc (#PCDATA)>"));
    assertTrue(convert("rnc", "xsd", rnc).contains("<xs:element name=\"doc\" type=\"xs:string\"/>"));
  }

  @Test
  public void writesWithTheEncodingAndIndent() throws Exception {
    File rnc = write(folder.getRoot(), "a.rnc", "start = element doc { text }");
    // The converter is called directly rather than through convert, so that the encoding and
    // indent can differ from the helper's.
    File output = new File(folder.getRoot(), "a.xsd");
    new TrangConverter().convert(new String[] { rnc.getPath() }, "rnc", output.getPath(), "xsd",
        "ISO-8859-1", 72, 4);
    assertTrue(read(output).startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"));
    // Four spaces after the newline show the indent of 4.
    assertTrue(read(output).contains("\n    <xs:element name=\"doc\""));
  }

  @Test
  public void extraOutputFilesGetTheOutputExtension() throws Exception {
    File root = folder.getRoot();
    write(root, "common.rnc", "para = element para { text }");
    // The main schema includes common.rnc, so the conversion writes a second schema beside
    // main.xsd and names it with the .xsd extension.
    File main = write(root, "main.rnc", "include \"common.rnc\"\nstart = element doc { para }");
    File output = new File(folder.newFolder(), "main.xsd");
    new TrangConverter().convert(new String[] { main.getPath() }, "rnc", output.getPath(), "xsd",
        "UTF-8", 72, 2);
    assertTrue(read(output).contains("<xs:include schemaLocation=\"common.xsd\"/>"));
    assertTrue(read(new File(output.getParentFile(), "common.xsd"))
        .contains("<xs:element name=\"para\""));
  }

  @Test
  public void rejectsUnknownTypes() throws Exception {
    File rnc = write(folder.getRoot(), "a.rnc", "start = element doc { text }");
    // Each message names the side that was rejected and the type exactly as it was passed.
    assertEquals("Unrecognized input type: xsd", failure("xsd", "rng", rnc));
    assertEquals("Unrecognized output type: xml", failure("rnc", "xml", rnc));
  }

  @Test
  public void reportsMalformedInput() throws Exception {
    File rnc = write(folder.getRoot(), "bad.rnc", "start = element {");
    String message = failure("rnc", "xsd", rnc);
    assertTrue(message, message.startsWith("SAXException: file:")
        && message.endsWith("bad.rnc:1:17 - syntax error"));
  }
}
