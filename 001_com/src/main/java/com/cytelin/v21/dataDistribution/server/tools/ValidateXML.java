/*
 * Command-line check of a single XML file against a schema loaded from the classpath, using the
 * Xerces SAX parser. process() locates the schema and turns on schema validation with external
 * entities disabled. It then parses the named file. The inner XMLErrorHandler records each
 * reported problem as a labelled string instead of throwing. If nothing was recorded the JVM exits
 * with status 0, and any exception exits with status 1. Otherwise the recorded messages are
 * printed and the method returns normally.
 */
package com.cytelin.v21.dataDistribution.server.tools;

import java.io.FileReader;
import java.io.LineNumberReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 *  Validates an XML file against PCMSStructures.xsd found on the classpath.
 */
public class ValidateXML
        {
        
        /**
         * Reader over the input file; stored as a field but used only inside process().
         */
        private LineNumberReader ln = null;
        
        /**
         * @param  args  Command line arguments
         */
        public static void main(String[] args) throws Exception
                {
                // Work runs on an instance because XMLErrorHandler is a non-static inner class and
                // needs an enclosing object.
                new ValidateXML().process(args);
                
                }
        
        public void process(String[] args) throws Exception
                {
                
                // Only args[0] is validated; further arguments are ignored.
                if(args.length  == 0)
                        {
                        System.out.println("Missing filename");
                        return;
                        }
                
                // The leading slash makes the lookup start at the classpath root instead of this
                // class's package.
                URL url = this.getClass().getResource("/PCMSStructures.xsd");
                if(url == null)
                        {
                        System.out.println("Couldn't find PCMSStructures.xsd on classpath. Is xsd.jar inclduded ?");
                        return;
                        }
                String xsdLocation = url.toString();
                
                try
                        {
                        
                        SAXParser DOMParser = new SAXParser();
                        XMLErrorHandler err = new XMLErrorHandler();
                        DOMParser.setErrorHandler(err);
                        // Both features are needed: the first enables validation, the second makes
                        // Xerces validate against XML Schema and not only a DTD.
                        DOMParser.setFeature("http://xml.org/sax/features/validation", true);
                        DOMParser.setFeature("http://apache.org/xml/features/validation/schema", true);
                        // do not resolve external entities of the document
                        DOMParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        DOMParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        // Supplies the classpath schema for elements in no namespace, so the
                        // document does not need to name a schema itself.
                        DOMParser.setProperty("http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation", xsdLocation);
                        
                        // The parser receives already-decoded characters, so FileReader's platform
                        // default charset decides the decoding, not the XML declaration.
                        FileReader inp = new FileReader(args[0]);
                        // The handler reports the line the parser gives for each message (the
                        // reader reads ahead, so its own line count is not the failing line).
                        ln = new LineNumberReader(inp);
                        DOMParser.parse(new InputSource(ln));
                        
                        // The handler records without rethrowing, so a document with recoverable
                        // errors still reaches this check; an empty list means nothing was
                        // reported.
                        if(err.getExceptions().size() == 0)
                                {
                                System.out.println("** XML is valid against XSD!");
                                // Exiting here means the listing below runs only when messages
                                // were recorded.
                                System.exit(0);
                                }
                        
                        System.out.println("** Exceptions for XML :");
                        Enumeration e = err.getExceptions().elements();
                        while(e.hasMoreElements())
                                {
                                System.out.println(e.nextElement());
                                }
                        
                        }
                catch(Exception e)
                        {
                        // Any exception, such as a missing file or an unrecoverable parse failure,
                        // is printed and ends the JVM with status 1.
                        System.out.println(" Fatal Error " + e);
                        System.exit(1);
                        }
                
                }
        
        /**
         *  Collects parser errors and warnings together with the current line number.
         */
        public class XMLErrorHandler
                implements ErrorHandler
                {
                
                /**
                 * Messages in reporting order, each formatted like "(12) Error: message" or "(12)
                 * Warning: message".
                 */
                private Vector exceptions = new Vector();
                
                
                /**
                 *  Gets the exceptions attribute of the XMLErrorHandler object
                 *
                 *  @return  The exceptions value
                 */
                public Vector getExceptions()
                        {
                        return exceptions;
                        }
                
                /**
                 * Recording instead of throwing lets parsing continue, so every recoverable error
                 * in the file gets listed.
                 */
                public void error(SAXParseException sax) throws SAXException
                        {
                        exceptions.add("("+ sax.getLineNumber() +") Error: " + sax.getMessage());
                        
                        }
                
                /**
                 * Fatal errors get the same "Error" label as ordinary errors, so the two are
                 * indistinguishable in the output.
                 */
                public void fatalError(SAXParseException sax) throws SAXException
                        {
                        exceptions.add("("+ sax.getLineNumber() +") Error: " + sax.getMessage());
                        
                        }
                
                public void warning(SAXParseException sax) throws SAXException
                        {
                        // Warnings are recorded too, so a file with only warnings is not reported
                        // as valid.
                        exceptions.add("("+ sax.getLineNumber() +") Warning: " + sax.getMessage());
                        
                        }
                
                }
        }
