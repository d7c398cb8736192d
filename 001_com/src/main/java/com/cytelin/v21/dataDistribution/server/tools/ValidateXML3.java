/*
 * Validates one or more files against a classpath schema, treating each file as a sequence of
 * elements. parseFile reads the whole file into memory, joins its lines, and wraps the result in a
 * root element. It strips a leading XML declaration, then parses the text with Xerces in
 * schema-validation mode. The inner handler collects messages, which are printed under the file
 * name. Exceptions are caught per file, so the loop continues with the next argument.
 */
package com.cytelin.v21.dataDistribution.server.tools;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 *  Validates XML files against xml3.xsd found on the classpath.
 */
public class ValidateXML3
{

  /**
   * Static and set by process() before any parseFile call; parseFile depends on it already holding
   * the schema URL.
   */
  private static String xsdLocation = null;

  /**
   * @param  args  Command line arguments
   */
  public static void main(String[] args)
    throws Exception
  {

    new ValidateXML3().process(args);

  }

  public void process(String[] args)
    throws Exception
  {

    if(args.length  == 0){
      System.out.println("Missing filename");
      return;
    }

    URL url = this.getClass().getResource("/xml3.xsd");
    if(url == null){
      System.out.println("Couldn't find xml3.xsd on classpath. Is xsd.jar inclduded ?");
      return;
    }
    xsdLocation = url.toString();

    // Each argument is checked independently; a failure in one file does not stop the rest.
    for(int x=0;x<args.length;x++)
      parseFile(args[x]);

  }

  protected void parseFile(String file){
    try{

      SAXParser DOMParser = new SAXParser();
      XMLErrorHandler err = new XMLErrorHandler();
      DOMParser.setErrorHandler(err);
      DOMParser.setFeature("http://xml.org/sax/features/validation", true);
      DOMParser.setFeature("http://apache.org/xml/features/validation/schema", true);
      // do not resolve external entities of the document
      DOMParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
      DOMParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      DOMParser.setProperty("http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation", xsdLocation);

      StringBuffer xml = new StringBuffer();

      // The wrapper lets a file holding several sibling top-level elements parse as a single
      // document whose top element is root.
      xml.append("<root>"); // wrap file in a single root element

      BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
      String l = "";
      while(l!=null){
        l = in.readLine();
        // readLine drops line terminators and nothing is inserted between lines, so the whole
        // content becomes one line. Text spanning lines loses its breaks.
        if(l!=null)
          xml.append(l);
      }
      in.close();

      // An XML declaration is only allowed at the very start of a document, so drop it from inside the wrapper.
      int start = "<root>".length();
      // Matches only a declaration directly after the wrapper, at the very start of the file. For
      // "<?xml version=..." everything through the first "?>" is removed. Requiring whitespace
      // after "<?xml" leaves instructions such as <?xml-stylesheet ...?> in place.
      if(xml.length() > start + 5 && xml.substring(start, start + 5).equals("<?xml")
         && Character.isWhitespace(xml.charAt(start + 5))){
        int end = xml.indexOf("?>", start);
        if(end >= 0)
          xml.delete(start, end + 2);
      }

      xml.append("</root>");

      // Parses the in-memory string; the file itself was already closed above.
      DOMParser.parse(new InputSource(new StringReader(xml.toString())));

      if(err.getExceptions().size() == 0){
        System.out.println(file + " : XML is valid against XSD");
        // Returns instead of exiting, so later files in the argument list are still checked.
        return;
      }

      System.out.println(file + " : Exceptions found were:");
      Enumeration e = err.getExceptions().elements();
      while(e.hasMoreElements()) {
        System.out.println(e.nextElement());
      }

    }catch(Exception e){
      // The stack trace goes to standard output so it stays in the same stream as the other
      // per-file reports.
      System.out.println(file + " : Exceptions thrown were:");
      e.printStackTrace(System.out);
    }
  }

  /**
   *  Collects parser error and warning messages.
   */
  public class XMLErrorHandler
    implements ErrorHandler{

    /**
     * Raw parser messages with no severity label or line number; after the lines are joined, every
     * position is on one line.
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
     * Recording instead of throwing lets the parse continue and collect every recoverable problem.
     */
    public void error(SAXParseException sax)
      throws SAXException
    {
      exceptions.add(sax.getMessage());

    }

    public void fatalError(SAXParseException sax)
      throws SAXException
    {
      exceptions.add(sax.getMessage());

    }

    public void warning(SAXParseException sax)
      throws SAXException
    {
      exceptions.add(sax.getMessage());

    }

  }
}
