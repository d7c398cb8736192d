/*
 * Builds an in-memory description of one database table from a DOM element. Its attributes supply
 * the table name, business object name and package. Each child column element becomes a Column
 * whose date, BigDecimal and key flags are folded into table-wide flags. generate then passes this
 * object to the XML, domain, service, application and JSP creators in turn, and writes each
 * returned string to a file in the working directory named after the business object. toXML writes
 * the table back as a tabledefinition element with the same three attributes the constructor
 * reads.
 */
package com.cytelin.v21.star.framework.common.util.gen;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
* Class for holding table information.
*/

public class Table
{
	private String tableName = "";
	private String bObject = "";
	/**
	 * Kept in step with bObject by the constructor, and stays empty if the element has no bobject
	 * attribute.
	 */
	private String lowerBObject = "";
	private boolean generateForm = true;
	/**
	 * Column objects in the order their elements appear under the table element.
	 */
	private Vector columns = new Vector();
	/**
	 * Set to the last column flagged as business key, so if several are flagged only the final one
	 * is kept; stays null when none is.
	 */
	private Column boKey = null;
	private boolean usesDate = false;
	private boolean usesBigDecimal = false;
	private boolean usesDateOnly = false;
	private String pkge = "";

	/**
	 * Constructor Table
	 * 
	 * @param node
	 */
	public Table(Node node)
	{
		// Attribute names are compared in lower case, so TableName and TABLENAME both match;
		// absent attributes leave their fields at the empty defaults.
		NamedNodeMap namedNodes = node.getAttributes();
		for (int i = 0; i < namedNodes.getLength(); i++)
		{
			Node node1 = namedNodes.item(i);
			if (node1.getNodeName().toLowerCase().equals("tablename"))
				tableName = node1.getNodeValue();
			else if (node1.getNodeName().toLowerCase().equals("bobject"))
			{
				bObject = node1.getNodeValue();
				lowerBObject = firstToLower(bObject);
			}
			else if (node1.getNodeName().toLowerCase().equals("package"))
				pkge = node1.getNodeValue();
		}
		
		NodeList list = node.getChildNodes();
		for (int i = 0; i < list.getLength(); i++)
		{
			Node child = list.item(i);
			// Only children named column, in any case, are used; text and comment nodes carry
			// names such as #text and are skipped.
			if (child.getNodeName() != null)
			{
				if (child.getNodeName().toLowerCase().equals("column"))
				{
					Column column = new Column(child);
					// Each flag only ever turns on, so the table-wide value is true if any column
					// sets it.
					if (column.usesDate())
						usesDate = true;
					if (column.usesDateOnly())
						usesDateOnly = true;
					if (column.usesBigDecimal())
						usesBigDecimal = true;
					if (column.isBoKey())
						boKey = column;
					columns.add(column);
				}
			}
		}
	}

	/**
	 * The argument must have at least one character, because substring(0, 1) throws on an empty
	 * string; for example order becomes Order.
	 */
	public static String firstToUpper(String string)
	{
		return string.substring(0, 1).toUpperCase() + string.substring(1);
	}

	public static String firstToLower(String string)
	{
		return string.substring(0, 1).toLowerCase() + string.substring(1);
	}

	/**
	 * Write this file.
	 * 
	 * @param filename
	 * @param s
	 */
	public void writeFile(String filename, String s)
	{
		// Any failure is printed rather than thrown, so generate goes on to the next file; an
		// existing file of the same name is overwritten.
		try
		{
			System.out.println(filename);
			File fff = new File(filename);
			BufferedWriter bfw = new BufferedWriter(new FileWriter(fff));
			bfw.write(s);
			bfw.close();
		}
		catch (Exception generatedExceptionName)
		{
			System.out.println("Caught exception: " + generatedExceptionName);
			generatedExceptionName.printStackTrace();
		}
	}

	public void generate()
	{
		System.out.println("Writing:-");
		// Java and XML file names use bObject as given while JSP names use lowerBObject; with
		// bobject Order this writes Order.xml, IOrder.java and OrderView.java, but order.jsp and
		// orderFind.jsp.
		writeFile(getBObject() + ".xml", XMLCreator.createXML(this));
		writeFile(getBObject() + "_Struts-Config.xml", XMLCreator.createStrutsXML(this));
		writeFile(getBObject() + "_application.properties.xml", XMLCreator.createProperties(this));

		writeFile("I" + getBObject() + ".java", DomainCreator.createDomainInterface(this));
		writeFile(getBObject() + "Home.java", DomainCreator.createDomainHome(this));
		writeFile(getBObject() + ".java", DomainCreator.createDomainClass(this));

		writeFile(getBObject() + "Service.java", ServiceCreator.createServiceClass(this));
		writeFile("I" + getBObject() + "Service.java", ServiceCreator.createServiceInterface(this));
		writeFile(getBObject() + "ServiceHome.java", ServiceCreator.createServiceHome(this));

		/**
		 * Single View file generation.
		 */
		writeFile(getBObject() + "View.java", ApplicationCreator.createView(this));
		
		writeFile(getBObject() + "AddCtrl.java", ApplicationCreator.createAddCtrl(this));
		writeFile(getBObject() + "Ctrl.java", ApplicationCreator.createCtrl(this));
		writeFile(getBObject() + "DeleteCtrl.java", ApplicationCreator.createDeleteCtrl(this));
		writeFile(getBObject() + "DisplayCtrl.java", ApplicationCreator.createDisplayCtrl(this));
		writeFile(getBObject() + "FindCtrl.java", ApplicationCreator.createFindCtrl(this));
		writeFile(getBObject() + "FindDisplayCtrl.java", ApplicationCreator.createFindDisplayCtrl(this));
		writeFile(getBObject() + "ProcessCtrl.java", ApplicationCreator.createProcessCtrl(this));
		writeFile(getBObject() + "FindPageCtrl.java", ApplicationCreator.createFindPageCtrl(this));
		writeFile(getBObject() + "GeneralCtrl.java", ApplicationCreator.createGeneralCtrl(this));
		
		writeFile(getBObject() + "Routines.java", ApplicationCreator.createRoutines(this));

		writeFile(getLowerBObject() + "Body.jsp", JSPCreator.createBodyJsp(this));
		writeFile(getLowerBObject() + "FindArea.jsp", JSPCreator.createFindAreaJsp(this));
		writeFile(getLowerBObject() + "FindBox.jsp", JSPCreator.createFindBoxJsp(this));
		writeFile(getLowerBObject() + "Find.jsp", JSPCreator.createFindJsp(this));
		writeFile(getLowerBObject() + ".jsp", JSPCreator.createJsp(this));
		writeFile(getLowerBObject() + "ProcessBar.jsp", JSPCreator.createProcessBarJsp(this));
		writeFile(getLowerBObject() + "TabBar.jsp", JSPCreator.createTabBarJsp(this));
	}

	/**
	 * toXML.
	 * 
	 * @return String - The xml representing this table and its columns.
	 */
	public String toXML()
	{
		// Attribute values are appended exactly as stored, and each column adds its own XML
		// between the opening and closing tags.
		StringBuffer s = new StringBuffer();
		s.append("<tabledefinition tablename=\"");
		s.append(tableName);
		s.append("\" bobject=\"");
		s.append(bObject);
		s.append("\" package=\"");
		s.append(pkge);
		s.append("\">\n");
		for (int i = 0; i < columns.size(); i++)
			s.append(((Column) columns.elementAt(i)).toXML());
		s.append("</tabledefinition>\n");
		return s.toString();
	}

	public String toString()
	{
		return "Table name=" + tableName + "; Business object=" + bObject;
	}

	public boolean usesDate()
	{
		return usesDate;
	}

	/**
	 * Does it use a date or a date only.
	 * 
	 * @return boolean
	 */
	public boolean usesDates()
	{
		return usesDate || usesDateOnly;
	}

	public boolean usesBigDecimal()
	{
		return usesBigDecimal;
	}

	public boolean usesDateOnly()
	{
		return usesDateOnly;
	}

	public String getTableName()
	{
		return tableName;
	}

	public Vector getColumns()
	{
		// Returns the table's own vector, so changes made by a caller change this table's columns.
		return columns;
	}

	public String getBObject()
	{
		return bObject;
	}

	public Column getBoKey()
	{
		return boKey;
	}

	public String getPkge()
	{
		return pkge;
	}

	public String getLowerBObject()
	{
		return lowerBObject;
	}

}
