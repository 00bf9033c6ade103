/*
 * Turns one or more schema files into another schema language through the Trang library: convert
 * maps the input and output type names to Trang format objects, loads the inputs into a
 * SchemaCollection, then writes it through a LocalOutputDirectory. Every failure, including each
 * diagnostic raised through the shared error handler, leaves the method as a
 * TrangConverterException that carries only a prefixed message. The handler field is the only
 * state and keeps nothing between calls, so one instance can run several conversions in turn.
 */
package ro.dalvetec.sample.plugin.trang;

import com.thaiopensource.relaxng.edit.SchemaCollection;
import com.thaiopensource.relaxng.input.InputFailedException;
import com.thaiopensource.relaxng.input.InputFormat;
import com.thaiopensource.relaxng.input.MultiInputFormat;
import com.thaiopensource.relaxng.input.dtd.DtdInputFormat;
import com.thaiopensource.relaxng.input.parse.compact.CompactParseInputFormat;
import com.thaiopensource.relaxng.input.parse.sax.SAXParseInputFormat;
import com.thaiopensource.relaxng.input.xml.XmlInputFormat;
import com.thaiopensource.relaxng.output.LocalOutputDirectory;
import com.thaiopensource.relaxng.output.OutputDirectory;
import com.thaiopensource.relaxng.output.OutputFailedException;
import com.thaiopensource.relaxng.output.OutputFormat;
import com.thaiopensource.relaxng.output.dtd.DtdOutputFormat;
import com.thaiopensource.relaxng.output.rnc.RncOutputFormat;
import com.thaiopensource.relaxng.output.rng.RngOutputFormat;
import com.thaiopensource.relaxng.output.xsd.XsdOutputFormat;
import com.thaiopensource.relaxng.translate.util.InvalidParamsException;
import com.thaiopensource.util.UriOrFile;

import java.io.File;
import java.io.IOException;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Plugin code to adapt Trang converter.
 */
public class TrangConverter {
    /**
     * Error handler used by converters.
     */
    private final ErrorHandler eh = new ErrorHandler() {
        // Every callback throws, so the first problem reported ends the load or the write; the
        // message has the form systemId:line:column - text, built from the parse exception's own
        // location.
        public void error(SAXParseException e) throws SAXException {
            throw new SAXException(e.getSystemId() + ":" + e.getLineNumber()
                    + ":" + e.getColumnNumber() + " - " + e.getMessage());
        }
        public void fatalError(SAXParseException e) throws SAXException {
            throw new SAXException(e.getSystemId() + ":" + e.getLineNumber()
                    + ":" + e.getColumnNumber() + " - " + e.getMessage());
        }
        // Warnings are handled like errors here, so a schema that only draws a warning still fails
        // the conversion.
        public void warning(SAXParseException e) throws SAXException {
            throw new SAXException(e.getSystemId() + ":" + e.getLineNumber()
                    + ":" + e.getColumnNumber() + " - " + e.getMessage());
        }
    };

    /**
     * Converts the input files to the indicated OutputFileName using the output type/encoding
     * form for output.
     * 
     * @param inputSystemIDs The system IDs of input files
     * @param inputType The type of input files
     * @param outputSystemID The output system ID
     * @param outputType The output type
     * @throws TrangConverterException If it breaks
     */
    public void convert(
            String[] inputSystemIDs, String inputType, String outputSystemID, String outputType, String encoding, int lineLenght, int indent)
            throws TrangConverterException {
        InputFormat inputFormat;
        // Type names match without regard to case, so RNC and rnc select the same format;
        // inputType must not be null, since equalsIgnoreCase is called on it.
        if ( inputType.equalsIgnoreCase("rng")) {
            inputFormat = new SAXParseInputFormat();
        } else if ( inputType.equalsIgnoreCase("rnc")) {
            inputFormat = new CompactParseInputFormat();
        } else if ( inputType.equalsIgnoreCase("dtd")) {
            inputFormat = new DtdInputFormat();
        } else if ( inputType.equalsIgnoreCase("xml")) {
            inputFormat = new XmlInputFormat();
        } else {
            // An unknown input type fails before any file is opened.
            throw new TrangConverterException("Unrecognized input type: " + inputType);
        }
        
        OutputFormat outputFormat;
        // Output types are checked only after the input type, so when both are unknown the message
        // names the input type.
        if ( outputType.equalsIgnoreCase("dtd")) {
            outputFormat = new DtdOutputFormat();
        } else if ( outputType.equalsIgnoreCase("rng")) {
            outputFormat = new RngOutputFormat();
        } else if ( outputType.equalsIgnoreCase("xsd")) {
            outputFormat = new XsdOutputFormat();
        } else if ( outputType.equalsIgnoreCase("rnc")) {
            outputFormat = new RncOutputFormat();
        } else {
            throw new TrangConverterException("Unrecognized output type: " + outputType);
        }
        // No extra Trang options are passed to the loader.
        String [] inputParamArray = new String[]{};
        try {
            
            SchemaCollection sc;
            // Formats able to take several inputs receive every path; the others read only the
            // first entry and ignore the rest.
            if (inputFormat instanceof MultiInputFormat) {
                String[] uris = new String[inputSystemIDs.length];
                for (int i = 0; i < uris.length; i++) {
                    uris[i] = UriOrFile.toUri(inputSystemIDs[i]);
                }
                sc = ((MultiInputFormat) inputFormat).load(uris, inputParamArray, outputType, eh, null);
            } else {
                // inputSystemIDs must hold at least one entry; doConvert in the dialog refuses to
                // call with an empty list.
                sc = inputFormat.load(
                        UriOrFile.toUri(inputSystemIDs[0]),
                        inputParamArray,
                        outputType,
                        eh,
                        null);
            }
            // The main URI of the loaded collection is paired with the chosen output file. Extra
            // output files, one per included schema, get the output type as their extension.
            // Encoding, line length and indent go to the writer unchanged. The input type is
            // lowercased before being passed to output.
            OutputDirectory od = new LocalOutputDirectory(sc.getMainUri(), new File(outputSystemID), "." + outputType,encoding, lineLenght, indent);
            // The same handler is used while writing, so output warnings also abort; no output
            // options are passed.
            outputFormat.output(
                    sc,
                    od,
                    new String[]{},
                    inputType.toLowerCase(),
                    eh);
        } catch (InputFailedException e) {
            // Each catch keeps only the message under a short prefix; the cause and its stack
            // trace are not attached, so callers see only this text.
            throw new TrangConverterException("Input failed exception: "
                    + e.getMessage());
        } catch (InvalidParamsException e) {
            throw new TrangConverterException("Invalid parameters exception: "
                    + e.getMessage());
        } catch (IOException e) {
            throw new TrangConverterException("IOexception: "
                    + e.getMessage());
        } catch (SAXException e) {
            // Diagnostics thrown by the handler above arrive here, so their text reads
            // SAXException: followed by systemId:line:column - message.
            throw new TrangConverterException("SAXException: "
                    + e.getMessage());
        } catch (OutputFailedException e) {
            throw new TrangConverterException("Output failed exception: "
                    + e.getMessage());
        }
    }
    
}
