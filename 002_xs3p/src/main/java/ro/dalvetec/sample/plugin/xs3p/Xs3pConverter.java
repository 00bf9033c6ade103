package ro.dalvetec.sample.plugin.xs3p;

import java.io.File;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Plugin code to adapt the xs3p stylesheet.
 */
public class Xs3pConverter {
    /**
     * Generates the HTML documentation of the input schema to the output file with the xs3p
     * stylesheet, found on the class path as /xs3p.xsl.
     * 
     * @param inputSystemID The system ID of the input schema
     * @param outputSystemID The output system ID
     * @param title The document title, or null for the stylesheet's default
     * @param sortByComponent The 'sortByComponent' option
     * @param useJavaScript The 'useJavaScript' option
     * @param printAllSuperTypes The 'printAllSuperTypes' option
     * @param printAllSubTypes The 'printAllSubTypes' option
     * @param printLegend The 'printLegend' option
     * @param printGlossary The 'printGlossary' option
     * @param printNSPrefixes The 'printNSPrefixes' option
     * @param searchIncludedSchemas The 'searchIncludedSchemas' option
     * @param searchImportedSchemas The 'searchImportedSchemas' option
     * @param linksFile The links file, or null if none is given
     * @throws Xs3pConverterException If it breaks
     */
    public void convert(String inputSystemID, String outputSystemID, String title,
            boolean sortByComponent, boolean useJavaScript, boolean printAllSuperTypes,
            boolean printAllSubTypes, boolean printLegend, boolean printGlossary,
            boolean printNSPrefixes, boolean searchIncludedSchemas, boolean searchImportedSchemas,
            String linksFile) throws Xs3pConverterException {
        // The texts of xsl:message reach the error listener as warnings. They are kept, so that a
        // stylesheet that stops with a message tells why.
        final StringBuffer messages = new StringBuffer();
        // Any TransformerException, whether from compiling the stylesheet or from the
        // transformation, ends as Xs3pConverterException. Its message is the prefix, then each
        // collected message followed by a newline, then the exception's own message. For example:
        // "Transformer exception: The linksFile parameter must be set…".
        try {
            // The stylesheet is read from its class path URL, which serves as its system ID.
            Transformer transformer = TransformerFactory.newInstance().newTransformer(
                    new StreamSource(getClass().getResource("/xs3p.xsl").toString()));
            // Warnings are collected; errors and fatal errors are thrown, so that any error ends
            // the transformation.
            transformer.setErrorListener(new ErrorListener() {
                public void warning(TransformerException e) {
                    messages.append(e.getMessage()).append('\n');
                }
                public void error(TransformerException e) throws TransformerException {
                    throw e;
                }
                public void fatalError(TransformerException e) throws TransformerException {
                    throw e;
                }
            });
            // Without this parameter the stylesheet uses its own title, "XML Schema
            // Documentation".
            if (title != null) {
                transformer.setParameter("title", title);
            }
            // The stylesheet reads the links file with document(), so it gets the file's URI.
            if (linksFile != null) {
                transformer.setParameter("linksFile", new File(linksFile).toURI().toString());
            }
            // Each option is passed as the string "true" or "false".
            transformer.setParameter("sortByComponent", String.valueOf(sortByComponent));
            transformer.setParameter("useJavaScript", String.valueOf(useJavaScript));
            transformer.setParameter("printAllSuperTypes", String.valueOf(printAllSuperTypes));
            transformer.setParameter("printAllSubTypes", String.valueOf(printAllSubTypes));
            transformer.setParameter("printLegend", String.valueOf(printLegend));
            transformer.setParameter("printGlossary", String.valueOf(printGlossary));
            transformer.setParameter("printNSPrefixes", String.valueOf(printNSPrefixes));
            transformer.setParameter("searchIncludedSchemas", String.valueOf(searchIncludedSchemas));
            transformer.setParameter("searchImportedSchemas", String.valueOf(searchImportedSchemas));
            // Both system IDs are opened as file paths.
            transformer.transform(new StreamSource(new File(inputSystemID)),
                    new StreamResult(new File(outputSystemID)));
        } catch (TransformerException e) {
            // The library failure is rewrapped with a prefix and the original message only.
            throw new Xs3pConverterException("Transformer exception: " + messages + e.getMessage());
        }
    }
    
}
