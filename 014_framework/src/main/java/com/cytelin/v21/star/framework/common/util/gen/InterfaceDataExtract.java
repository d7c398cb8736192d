/*
 * Generates a column-definition XML document for one database table from interface.xml in the
 * working directory, and writes it to <TABLE>_DEF.XML. The table-name constructor refuses to
 * overwrite an existing output file and then calls getTableData. getTableData parses
 * interface.xml, finds the interface whose sqlName equals the upper-cased table name and emits the
 * tabledefinition element. processProperties turns that interface's properties into column
 * elements, putting dbkey properties first and appending a fixed LCOUNT column. Failures end the
 * JVM through System.exit instead of being thrown to the caller.
 */
package com.cytelin.v21.star.framework.common.util.gen;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Builds an xml file from interface.xml describing the column metadata for one table.
 *
 * interface.xml must be present in the working directory.
 *
 * Following properties in the generated xml need manual inspection/intervention -
 *
 *     btype     - mapped from java type in interface.xml file. Check carefully.
 *     bokey     - value 'true' or 'false'.
 *     javadoc   - taken from the property javadoc in interface.xml, if any.
 *     primarykey - set for the first column only.
 */
public class InterfaceDataExtract {
    /** Input xml file name */
    public static String interfacesFile =  "interface.xml";

    BufferedReader in;

    /**
     * Writes no file, so getTableData can be called on this instance to get the XML as a string.
     */
    public InterfaceDataExtract(){}


    /**
     * Write <tableName>_DEF.XML
     *
     * @param tableName
     */
    public InterfaceDataExtract(String tableName)
    {
        try {
            // Open the output file.
            String fileName = tableName.toUpperCase() + "_DEF.XML";
            // The name is upper-cased, so "store" gives STORE_DEF.XML. getTableData gets the same
            // upper-cased name, so sqlName values in interface.xml must be upper case to match.
            File file = new File(fileName);
            // An existing output file is never overwritten: the run stops with status 1 before
            // interface.xml is read.
            if (file.exists()) {
               System.err.println("File " + fileName + " already exists");
               System.exit(1);
            }
            String data = getTableData(tableName.toUpperCase());
            // The file is opened only after getTableData returns, so a table that is not found,
            // which exits inside getTableData, leaves no empty output file.
            BufferedWriter out = new BufferedWriter(new FileWriter(file));
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            System.out.println("Caught exception: " + e);
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Build an xml document describing the table columns of specified table.
     *
     * @param tableName
     * @return Table definition xml.
     */
    public String getTableData(String tableName)  {

        DOMParser parser = new DOMParser();
        BufferedReader reader = null;

        try {
            // A missing or unparsable interface.xml ends the process with status -1, so the DOM
            // used below is always populated.
            reader = new BufferedReader(new FileReader(interfacesFile));
            parser.parse(new InputSource(reader));
        } catch (Exception ex) {
            ex.printStackTrace();
            System.exit(-1);
        }
         Document doc = parser.getDocument();
        NodeList list = doc.getChildNodes();
        Node interfaceNode = null;

        // get to the interfaces node.
        for (int i = 0; i < list.getLength(); i++) {
            Node n = list.item(i);
            if (n.getNodeName().equals("interfaces")) {
                list = n.getChildNodes();
                break;
            }
        }

      // get to the interfaces node.
      for (int i = 0; i < list.getLength(); i++) {
          // This second pass looks one level further down. If the interfaces element contains a
          // nested interfaces element, the walk continues from it; otherwise list keeps the first
          // one's children.
          Node n = list.item(i);
          if (n.getNodeName().equals("interfaces")) {
              list = n.getChildNodes();
              break;
          }
      }


      // get to the interface node of interest.
      NamedNodeMap attribs = null;
      for (int i = 0; i < list.getLength(); i++)
      {
          Node n = list.item(i);
          if (n.getNodeName().equals("interface"))
          {
              attribs = n.getAttributes();
              // Each interface element checked must carry a sqlName attribute, or getNamedItem
              // returns null and a NullPointerException follows. The comparison is case-sensitive.
              if (attribs.getNamedItem("sqlName").getNodeValue().equals(tableName)) {
                  interfaceNode = n;
                  list = n.getChildNodes();
                  break;
              }
          }
      }

      if (interfaceNode == null) {
          System.err.println(tableName + "Not Found in interfaces.xml");
          System.exit(-1);
      }

      StringBuffer sb = new StringBuffer();
      // attribs still belongs to the matched interface because the loop broke on it. substring(2)
      // drops the first two characters of its name, so a five-character name keeps its last three.
      String bobject = attribs.getNamedItem("name").getNodeValue().substring(2);

      // The package attribute is bobject lower-cased. Attribute values are concatenated without
      // escaping.
      sb.append("<tabledefinition tablename=\"" +
                tableName + "\" bobject=\"" +
                bobject + "\" package=\"" + bobject.toLowerCase() + "\">\n");

      // get to interface properties
      for (int i = 0; i < list.getLength(); i++) {
           Node n = list.item(i);
           if (n.getNodeName().equals("properties")) {
               // Only the first properties child is used. If there is none, the definition has no
               // columns at all, not even LCOUNT.
               sb.append(processProperties(n));
               break;
           }
       }

       sb.append("</tabledefinition>\n");
       sb.append("\n");

       try {
           reader.close();
       } catch (Exception ex) {
           // do nothing...
       }

       return sb.toString();

    }

    private String processProperties(Node props) {

        StringBuffer sb = new StringBuffer();
        Vector columns = new Vector();
        NodeList list = props.getChildNodes();
        NamedNodeMap attribs = null;
        Node n = null;

        for (int i = 0; i  < list.getLength(); i++)
        {
            n = list.item(i);
            if (n.getNodeName().equals("property"))
            {
                attribs = n.getAttributes();

                // The primary key should be output first
                Node keyNode = attribs.getNamedItem("dbkey");
                // Each dbkey="true" property is inserted at index 0, so the last key found ends up
                // first. For A, B(dbkey), C, D(dbkey) the order is D, B, A, C. Without any dbkey,
                // document order is kept.
                if ((keyNode != null) && (keyNode.getNodeValue().equals("true"))) {
                    // Key property - pop to front of columns vector.
                    columns.add(0, n);
                } else {
                    columns.add(n);
                }
            }
        }

        for (int i = 0; i < columns.size(); i++)
        {
            n = (Node)columns.elementAt(i);
            attribs = n.getAttributes();

            String columnName = attribs.getNamedItem("sqlName").getNodeValue().toUpperCase();
            String name = attribs.getNamedItem("name").getNodeValue();
            String boKey = "false";
            String javadoc = "";
            if (attribs.getNamedItem("key") != null) {
                boKey = attribs.getNamedItem("key").getNodeValue().toLowerCase();
            }
            // rename column id to primaryKey
            if (name.toLowerCase().equals("id")) {
                // The test is case-insensitive, so "ID" and "Id" are renamed too. Only bname
                // changes; the column name still comes from sqlName.
                name = "primaryKey";
            }

            sb.append("  <column name=\"" + columnName + "\"");
            // Whatever sorted to index 0 gets primarykey, so with no dbkey property the first
            // property in the file becomes the key.
            if (i == 0) {
                // the first column is the primary key.
                sb.append(" primarykey=\"true\"");
            }
            sb.append(" bokey=\"" + boKey + "\">\n");

            // get to propety javadoc
            NodeList childList = n.getChildNodes();
            for (int j = 0; j < childList.getLength(); j++) {
                Node node = childList.item(j);
                if (node.getNodeName().equals("javadoc")) {
                    // Only the first child of javadoc is read, so text split across several child
                    // nodes keeps only its first part.
                    if (node.getChildNodes() != null && node.getChildNodes().getLength() != 0) {
                        javadoc = node.getChildNodes().item(0).getNodeValue();
                    }
                    break;
                }
            }

           String type = attribs.getNamedItem("type").getNodeValue();

           // The checks run in order and at most one applies. STORE_ID with type BigDecimal
           // becomes SimplePrimaryKey. An ICurrency column ending in _ID becomes BigDecimal,
           // because the _ID test needs BigDecimal. Other types pass through unchanged.
           if (columnName.endsWith("_ID") && type.equals("BigDecimal")) {
               type = "SimplePrimaryKey";
           } else if (type.equals("LocalTimestamp")) {
               type = "Date";
           } else if (type.equals("LocalDate")) {
               type = "DateOnly";
           } else if (type.equals("ICurrency")) {
               type = "BigDecimal";
           }


            sb.append("     <bname value=\"" + name + "\"/> <btype value=\"" + type + "\"/>\n");

            // insert the javadoc
            sb.append("     <javadoc>" + escapeXml(javadoc) + "</javadoc>\n");

            sb.append("  </column>\n");
        }

        // add the optimistic lock count column
        sb.append("  <column name=\"LCOUNT\">\n");
        // This lock-count column follows every table's columns and carries neither primarykey nor
        // bokey.
        sb.append("     <bname value=\"lCount\"/> <btype value=\"BigDecimal\"/>\n");
        sb.append("     <javadoc>The optimistic lock count used to determine whether a record has been changed since it was read.</javadoc>\n");
        sb.append("  </column>\n");

        return sb.toString();
    }


    /**
     * Escapes only &, < and >; quotes are left unchanged. For example, "a<b & c" becomes "a&lt;b
     * &amp; c". A null argument is returned as null.
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return s;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '&') {
                sb.append("&amp;");
            } else if (c == '<') {
                sb.append("&lt;");
            } else if (c == '>') {
                sb.append("&gt;");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static void main(String[] args) {
        // Exactly one argument, the table name, is required. Otherwise usage is printed and main
        // returns without creating a file.
        if (args.length != 1) {
            System.err.println("Usage InterfaceDataExtract tableName");
            return;
        }

        String tableName = args[0];

        new InterfaceDataExtract(tableName);
    }
}
