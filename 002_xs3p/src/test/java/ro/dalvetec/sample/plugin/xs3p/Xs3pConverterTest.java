/*
 * Runs Xs3pConverter on a small schema with three derived complex types, one element, an include
 * and an import, then checks the generated HTML by searching its text. generate turns every option
 * on except the ones named in its space-separated off string, and it writes each result over the
 * same file. NO_SEARCH switches off the two schema searches, which otherwise need a links file, so
 * most tests pass it and add the option they test.
 */
package ro.dalvetec.sample.plugin.xs3p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static ro.dalvetec.exml.PluginTests.read;
import static ro.dalvetec.exml.PluginTests.write;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Xs3pConverterTest {
  @Rule
  public final TemporaryFolder folder = new TemporaryFolder();

  /**
   * The last test shows that either search fails without a links file, which is why most calls
   * turn both off.
   */
  private static final String NO_SEARCH = "searchIncludedSchemas searchImportedSchemas";

  /**
   * The schema is rewritten before each test, because reportsAMalformedSchema overwrites it with
   * broken text.
   */
  private File schema;

  @Before
  public void writeSchema() throws Exception {
    // Written out of order: the types derive as base <- middle <- leaf.
    schema = write(folder.getRoot(), "types.xsd",
        "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:t='urn:t' targetNamespace='urn:t'>"
        + "<xs:include schemaLocation='common.xsd'/>"
        + "<xs:import namespace='urn:o' schemaLocation='other.xsd'/>"
        + "<xs:element name='zeta' type='t:leaf'/>"
        + "<xs:complexType name='leaf'><xs:complexContent><xs:extension base='t:middle'/></xs:complexContent></xs:complexType>"
        + "<xs:complexType name='base'/>"
        + "<xs:complexType name='middle'><xs:complexContent><xs:extension base='t:base'/></xs:complexContent></xs:complexType>"
        + "</xs:schema>");
    // The included schema shares the urn:t target namespace, as an include requires.
    write(folder.getRoot(), "common.xsd", "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'"
        + " targetNamespace='urn:t'><xs:element name='para'/></xs:schema>");
    // The imported schema has the urn:o namespace that the import names.
    write(folder.getRoot(), "other.xsd", "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'"
        + " targetNamespace='urn:o'><xs:element name='other'/></xs:schema>");
  }

  /**
   * Generates the documentation of the schema with every option on but those named.
   * 
   * @return The HTML.
   */
  private String generate(String title, String off, String links) throws Exception {
    // Every call writes the same out.html, so each result is read before the next call overwrites
    // it.
    File output = new File(folder.getRoot(), "out.html");
    // Each option is off only if its name occurs in off. For example, NO_SEARCH + "
    // sortByComponent" turns off both searches and sorting and leaves the other six on.
    new Xs3pConverter().convert(schema.getPath(), output.getPath(), title,
        !off.contains("sortByComponent"), !off.contains("useJavaScript"),
        !off.contains("printAllSuperTypes"), !off.contains("printAllSubTypes"),
        !off.contains("printLegend"), !off.contains("printGlossary"),
        !off.contains("printNSPrefixes"), !off.contains("searchIncludedSchemas"),
        !off.contains("searchImportedSchemas"), links);
    return read(output);
  }

  /**
   * Checks that the texts come in the HTML in that order.
   */
  private static void assertOrder(String html, String... texts) {
    // Each search starts where the previous text was found, so texts must appear in the given
    // order. For example, "complexType base" at 100 makes "complexType leaf" count only if it is
    // found at or after index 100.
    int from = 0;
    for (String text : texts) {
      int at = html.indexOf(text, from);
      // The message names the missing text and the index searched from.
      assertTrue(text + " after index " + from, at >= 0);
      from = at;
    }
  }

  @Test
  public void titleOrItsDefault() throws Exception {
    // The title goes into the HTML title; null leaves the stylesheet's own default.
    assertTrue(generate("Types", NO_SEARCH, null).contains("<title>Types</title>"));
    assertTrue(generate(null, NO_SEARCH, null)
        .contains("<title>XML Schema Documentation</title>"));
  }

  @Test
  public void sortedByComponentOrInSchemaOrder() throws Exception {
    // Sorted, the complex types come first in alphabetical order and the element after them.
    // Unsorted, they follow the schema's written order: zeta, leaf, base, middle.
    assertOrder(generate(null, NO_SEARCH, null),
        "complexType base", "complexType leaf", "complexType middle", "element zeta");
    assertOrder(generate(null, NO_SEARCH + " sortByComponent", null),
        "element zeta", "complexType leaf", "complexType base", "complexType middle");
  }

  @Test
  public void allSuperAndSubTypesOrDirectOnes() throws Exception {
    String all = generate(null, NO_SEARCH, null);
    // With both options on, leaf lists middle and base as super-types, and base lists middle and
    // leaf as sub-types. Turning either option off keeps only the direct one, middle, on that
    // side.
    assertTrue(all.contains("Super-types: middle base </p>") && all.contains("Sub-types: middle leaf </p>"));
    String direct = generate(null, NO_SEARCH + " printAllSuperTypes", null);
    assertTrue(direct.contains("Super-types: middle </p>") && direct.contains("Sub-types: middle leaf </p>"));
    direct = generate(null, NO_SEARCH + " printAllSubTypes", null);
    assertTrue(direct.contains("Super-types: middle base </p>") && direct.contains("Sub-types: middle </p>"));
  }

  @Test
  public void optionsLeaveOutTheirParts() throws Exception {
    String on = generate(null, NO_SEARCH, null);
    // With every option on, the page has the toggle script, the legend, the glossary and prefixed
    // type references.
    assertTrue(on.contains("toggle('element_zeta_details')") && on.contains("<h2>Legend</h2>")
        && on.contains("<h2>Glossary</h2>") && on.contains("Reference (type): t:leaf"));
    assertFalse(generate(null, NO_SEARCH + " useJavaScript", null).contains("toggle("));
    assertFalse(generate(null, NO_SEARCH + " printLegend", null).contains("<h2>Legend</h2>"));
    assertFalse(generate(null, NO_SEARCH + " printGlossary", null).contains("<h2>Glossary</h2>"));
    // Without printNSPrefixes, the reference to t:leaf loses its prefix.
    assertTrue(generate(null, NO_SEARCH + " printNSPrefixes", null)
        .contains("Reference (type): leaf"));
  }

  @Test
  public void searchesIncludedAndImportedSchemasWithALinksFile() throws Exception {
    // The links file maps each schema's file location to its documentation page, and the converter
    // passes it to the stylesheet as a URI.
    String links = write(folder.getRoot(), "links.xml", "<links>"
        + "<schema file-location='common.xsd' docfile-location='common.html'/>"
        + "<schema file-location='other.xsd' docfile-location='other.html'/></links>").getPath();
    // Only the searchImportedSchemas name is in off, so the search of included schemas stays on:
    // para links to common.html and nothing links to other.html.
    String included = generate(null, "searchImportedSchemas", links);
    assertTrue(included.contains("<a href=\"common.html#element_para\">para</a>"));
    assertFalse(included.contains("other.html"));
    String imported = generate(null, "searchIncludedSchemas", links);
    assertTrue(imported.contains("<a href=\"other.html#element_other\">other</a>"));
    assertFalse(imported.contains("common.html"));
    // With both searches off, the links file is not used and no link is written.
    assertFalse(generate(null, NO_SEARCH, links).contains("<a href"));
    try {
      // Searching without a links file stops the stylesheet; its message comes right after the
      // prefix, ahead of any parser text.
      generate(null, "searchIncludedSchemas", null);
      fail("No Xs3pConverterException");
    } catch (Xs3pConverterException e) {
      assertTrue(e.getMessage(), e.getMessage().startsWith("Transformer exception: "
          + "The linksFile parameter must be set"));
    }
  }

  @Test
  public void reportsAMalformedSchema() throws Exception {
    // The schema is overwritten with an unfinished tag, so the parser error ends the message.
    write(folder.getRoot(), "types.xsd", "<xs:schema");
    try {
      generate(null, NO_SEARCH, null);
      fail("No Xs3pConverterException");
    } catch (Xs3pConverterException e) {
      assertTrue(e.getMessage(), e.getMessage().startsWith("Transformer exception: ")
          && e.getMessage().endsWith("XML document structures must start and end within the same entity."));
    }
  }
}
