package com.cytelin.v21.dataDistribution.server.tools;

import java.beans.Beans;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.codegen2.TemplateBean;
import uk.co.calvanex.system.codegen2.makeiface.res.UcaseUscoreNameConversion;
import uk.co.calvanex.system.util.ConfigFile;
import uk.co.calvanex.util.config.ParseHTML;
import uk.co.calvanex.util.config.ParseHTMLException;
import uk.co.calvanex.util.config.ParseHTMLItem;

/**
 * This class will create a collection of data classes from an XSD XML1 document
**/

public class MakeXML extends TemplateBean
{
  //========================================================================
	//********* Member Variables *********
	//========================================================================

  private UcaseUscoreNameConversion conversion = new UcaseUscoreNameConversion();
  private Vector filenames;
  private Hashtable definitions;
  private Enumeration elementEnum;
  private ParseHTMLItem item;
  /**
   * Slot 0 holds the top-level class and each named complex type takes the next slot. curr must
   * stay below 10.
   */
  private ClassBuffer[] buffer = new ClassBuffer[10];
	private int curr = 0; // current classbuffer

  /**
   * The exit code is 0 on success and -1 on any Throwable except ThreadDeath, which still exits
   * with 0.
   */
  public static void main (String args [])
  {
    int retCode = 0;

    try
    {
      new MakeXML (args).process ();
    }
    catch (java.lang.ThreadDeath t)
    {
      // ignored
    }
    catch (Throwable t)
    {
      t.printStackTrace (System.out);
      retCode = -1;
    }
    finally
    {
      System.exit (retCode);
    }
  }

  public class ClassBuffer
  {
    public StringBuffer buffer = new StringBuffer ();
    public String className;

		public ClassBuffer (String className)
		{
			// The class name plus ".java" is used as the output file name in the working
			// directory.
			this.className = className + ".java";
		}

    public void append (String text)
    {
      buffer.append (text);
    }

    @Override
    public String toString ()
    {
      return buffer.toString ();
    }
  }

  // MakeXML (XsdFile1, XsdFile2, XsdFile3 ...)
  private MakeXML (String [] args)
  {
    filenames = new Vector();
    definitions = new Hashtable();

    for (int x=0;x<args.length;x++)
    {
      // Only arguments ending in "xsd" or "XSD" are processed. Others are reported and skipped.
      if (!args [x].endsWith ("xsd") && !args [x].endsWith ("XSD"))
      {
        System.err.println ("Invalid entry " + args [x]);
      }
      else
      {
        filenames.addElement (args [x]);
      }
    }
  }

  private void process ()
    throws IOException, SQLException, ParseHTMLException, ClassNotFoundException
  {
    String xmlType = null;
    String tag = null;
    String dataType = null;
    boolean embed = false;
    String convertedName = null;
    String element = null;
    int elementCount = 0;

    PrintWriter out;
    ConfigFile config;
    ParseHTML parse;
    ParseHTMLItem item;

    Beans.setDesignTime(true);

    for (int i=0; i<filenames.size(); i++)
    {
        xmlType = null;
        tag = null;
        dataType = null;
        embed = false;
        elementCount = 0;
        curr = 0;
        buffer = new ClassBuffer[10];
        definitions.clear();

				// generate Java class for each XSD document
        config = new ConfigFile((String)filenames.elementAt(i));
        parse = new ParseHTML (config.getBufferedReader());
        // The elements are enumerated after close, so the document must already have been read in
        // full here.
        parse.close();

        elementEnum = parse.elements();
        while (elementEnum.hasMoreElements ())
        {
				item = (ParseHTMLItem)elementEnum.nextElement ();
				element = item.name ();

				// check for start of XSD document which contains the details we require
				// filter first one as this is XSD as well
				if (element.equals("xs:element") && xmlType == null) {
					xmlType = item.attrib ("name");
                	// The same element also reaches the next test, which raises elementCount to 2
                	// and does nothing else. Every later xs:element reaches 3 or more and is
                	// handled as a field.
                	elementCount++; // this is the first
					writeHeader (curr, xmlType, xmlType);
				}

				// test the type of element, either a constructor or data type
                if (element.equals("xs:element") && xmlType != null && ++elementCount > 2) {
					// this is the start of the field item
					// check if this is  complexType which we should treat as an embedded class
					if (embed) {
						// Set after a named complex type. This element's name must equal a "_DEFN"
						// type recorded earlier, so that the lookup finds the field name that
						// referenced it.
						dataType = item.attrib ("name");
						// create an embedded class
						createEmbeddedMethod(item.attrib("name"), (String)definitions.get (dataType), xmlType);
						// create new buffer for new class
						writeHeader (curr, xmlType, xmlType + "_" + item.attrib("name"));
						// reset
						dataType = null;
						embed = false;
					}
					else {
						// the next xs:restriction will be the base,  may as well get the field names
						// while here, will write the get method for this field later
						tag = item.attrib ("name");
						// A type containing "_DEFN" only records the name for a later embedded
						// class. No getter is written for it.
						dataType = item.attrib ("type");

						// check if this is a reference to an embedded class
						if (dataType != null && dataType.indexOf("_DEFN") > -1) {
							// add this to the defintions list
							definitions.put(dataType, tag);
							// reset
							tag = null;
							dataType = null;
						}
					}
				}

				if (element.equals("xs:complextype") && elementCount > 2) {
					// this is a complex type, imply an embedded type, check we have a name for it
					tag = item.attrib("name");
					if (tag != null) {
						// increment so that we start en embedded class' code buffer
						curr++;
						embed = true;
					}
				}

                // test the data type
                if (element.equals("xs:restriction") && dataType == null) {
                    // this would be the base actuall
                    dataType = item.attrib ("base");
                }

                if ((tag != null) && (dataType != null)) {
					// write the get for this variable
                    writeGet (curr, tag, dataType);
					// Both values are cleared once the getter is written, so the next field starts
					// fresh.
					tag = null;
					dataType = null;
                }
        }

        // write each class
		for (int z=0; z <10; z++) {
			if (buffer[z] != null) {
				System.out.println ("MakeXML: Creating " + buffer[z].className);
				out = new PrintWriter (new FileWriter (buffer [z].className));
				writeTrailer(z);
				out.println (buffer[z]);
				out.close ();
			}
			else {
				break;
			}
		}
    	}

    }

	private void createEmbeddedMethod (String name, String type, String xmlType)
	{

		int x = curr-1;

		// This name is built the same way writeHeader builds the embedded class name, so the array
		// type matches the generated class.
		String className = upperCaseFirst(conversion.sqlNameToJavaName(xmlType + "_" + name)) + "Data";
		String methodName = upperCaseFirst(conversion.sqlNameToJavaName(xmlType + "_" + type));

		buffer[x].append ("public " + className + "[] get" + methodName + "()\n");
		buffer[x].append ("{\n");

		// instantiate and prepare the array for elements
		buffer[x].append ("    " + className + "[] newData = new " + className + "[getElementCount(\""+name+"\")];\n");
		buffer[x].append ("    NodeList list = getNodeList(\""+name+"\");\n");
		buffer[x].append ("    for (int x=0;x<newData.length;x++)\n");
		buffer[x].append ("    {\n");
		buffer[x].append ("      newData[x] = new " + className + "();\n");
		buffer[x].append ("      newData[x].setData(getData());\n");
		buffer[x].append ("      newData[x].setElement((Element)list.item(x));\n");
		buffer[x].append ("    }\n");
		buffer[x].append ("    return newData;\n");
		buffer[x].append ("}\n");
	}

	private void writeHeader (int x, String xml, String type)
	{
		String className = upperCaseFirst(conversion.sqlNameToJavaName(type)) + "Data";

		if (buffer[x] == null) {
			buffer[x] = new ClassBuffer (className);
		}
		buffer[x].append ("package com.cytelin.v21.dataDistribution.server.dataImport.data;\n");
		buffer[x].append ("\n");
		buffer[x].append ("import org.w3c.dom.NodeList;\n");
		buffer[x].append ("import org.w3c.dom.Element;\n");
		buffer[x].append ("\n");
		buffer[x].append ("/**\n");
		buffer[x].append (" * A Data object representing a " + xml + " XML1 document\n");
		buffer[x].append (" * <p>\n");
		buffer[x].append (" * Copyright © Sample Software Co 1996, 1997, 1998, 1999, 2000, 2001, 2002. All Rights Reserved\n");
		buffer[x].append ("**/\n");
		buffer[x].append ("\n");
		buffer[x].append (
				"public class " + className + " extends CDBData\n");
		buffer[x].append ("{\n");
	}

	private void writeTrailer (int x)
	{
		buffer[x].append ("}\n");
	}

    /**
     * dataType must be one of the six XSD types below. Any other type leaves type null, and the
     * accessor line throws NullPointerException.
     */
    private void writeGet (int x, String name, String dataType)
    {
        String type = null;
        if (dataType.equals("xs:string")) { type ="String"; }
        if (dataType.equals("xs:double")) { type ="double"; }
        if (dataType.equals("xs:long")) { type ="long"; }
        if (dataType.equals("xs:boolean")) { type ="boolean"; }
        if (dataType.equals("xs:positiveInteger")) { type ="int"; }
        if (dataType.equals("xs:nonNegativeInteger")) { type ="int"; }

        buffer[x].append ("/**\n");
        buffer[x].append ("* returns the value of the XML tag " + name +" from the JDOM\n");
        buffer[x].append ("* @returns String the value of the XML tag " + name +" from the JDOM\n");
        buffer[x].append ("*/\n");
        buffer[x].append (
            "public " + type + " get" + upperCaseFirst(conversion.sqlNameToJavaName(name))+"()\n");
        buffer[x].append ("{\n");
        // Non-string types call a suffixed accessor. For example, double gives
        // getElementValueDouble and int gives getElementValueInt.
        buffer[x].append ("  return getElementValue" + (type.equals("String") ? "" : upperCaseFirst(type)) +"(\"" + name + "\");\n");
        buffer[x].append ("}\n");
    }

    private String upperCaseFirst(String name) {
        // An empty name throws StringIndexOutOfBoundsException.
        return name.substring (0,1).toUpperCase()+name.substring (1);
    }
}
