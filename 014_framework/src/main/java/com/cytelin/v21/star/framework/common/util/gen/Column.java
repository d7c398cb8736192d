/*
 * Holds one column of a table definition, read from a DOM element. The element's name, primarykey
 * and bokey attributes and its bname, btype and javadoc children are matched ignoring case. From
 * the type name it derives flags for Date, DateOnly and BigDecimal use and for whether the type is
 * a Java primitive. toXML writes the column back out as a column element.
 */
package com.cytelin.v21.star.framework.common.util.gen;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Column 
{

	/**
	 * Text fields default to empty, so a missing attribute or child leaves "" rather than null.
	 */
	private String columnName	= "";
	private String bName		= "";
	private String bType		= "";
	private String javadoc		= "";
	private String upperBName;
	private boolean usesBigDecimal = false;
	private boolean usesDate	= false;
	private boolean usesDateOnly= false;
	private boolean primaryKey	= false;
	private boolean boKey		= false;
	private boolean primative	= false;


	public Column(Node columnNode)
	{
		super();

		NamedNodeMap namedNodes	= columnNode.getAttributes();
		Node			node	= null;

		for (int i = 0; i < namedNodes.getLength(); i++)
		{
			if (namedNodes.item(i).getNodeName().toLowerCase().equals("name"))
			{
				columnName = namedNodes.item(i).getNodeValue();
			}
			if (namedNodes.item(i).getNodeName().toLowerCase().equals("primarykey"))
			{
				// Only the text true, in any case, sets the flag; any other value gives false.
				primaryKey = namedNodes.item(i).getNodeValue().toLowerCase().equals("true");
			}
			if (namedNodes.item(i).getNodeName().toLowerCase().equals("bokey"))
			{
				boKey = namedNodes.item(i).getNodeValue().toLowerCase().equals("true");
			}
		}
		
		NodeList list	= columnNode.getChildNodes();

		for (int i = 0; i < list.getLength(); i++)
		{
			node		= list.item(i);
			// Only the first child node's value is kept, such as the text inside javadoc; an empty
			// element leaves javadoc as "".
			if (node.getNodeName().toLowerCase().equals("javadoc"))
			{
				if ((node.getChildNodes() != null) && (node.getChildNodes().getLength()> 0))
				{
					javadoc	= node.getChildNodes().item(0).getNodeValue();
				}
			}
			NamedNodeMap attrs	= node.getAttributes();
			Node			childNode	= null;
			Node			javadocNode	= null;
			
			// Text nodes between elements have no attributes and are skipped. For elements, only
			// an attribute named value, in any case, is read.
			if (attrs != null)
			{
				for (int j = 0; j < attrs.getLength(); j++)
				{
					if (attrs.item(j).getNodeName().toLowerCase().equals("value"))
					{
						childNode	= attrs.item(j);
						break;
					}
				}
			}

			String value	= null;
	
			if (childNode	!= null)
			{
				value	= childNode.getNodeValue();
				// bname and btype carry their content in the value attribute, e.g. <btype
				// value="Date"/> gives bType "Date".
				if (node.getNodeName().toLowerCase().equals("btype"))
				{
					bType	= value;
				}
				if (node.getNodeName().toLowerCase().equals("bname"))
				{
					bName	= value;
				}
			}
		}

		// Unlike the name matching above, these type checks are exact and case-sensitive, so
		// "date" sets no flag.
		if (bType.equals("Date"))
		{
			usesDate	= true;
		}
		if (bType.equals("DateOnly"))
		{
			usesDateOnly= true;
		}
		if	(bType.equals("BigDecimal"))		{usesBigDecimal = true;}

		upperBName	= Table.firstToUpper(bName);
		// A type counts as primitive only for the eight Java primitive names; wrappers such as
		// Integer do not.
		if 	(bType.equals("int")) 				{primative = true;}
		else if	(bType.equals("boolean")) 		{primative = true;}
		else if	(bType.equals("long")) 			{primative = true;}
		else if	(bType.equals("short")) 		{primative = true;}
		else if	(bType.equals("double")) 		{primative = true;}
		else if	(bType.equals("float")) 		{primative = true;}
		else if	(bType.equals("char")) 			{primative = true;}
		else if	(bType.equals("byte")) 			{primative = true;}
		else 									{primative = false;}
	}

	public void generate()
	{
		// nothing to do
	}

	/**
	 * Uses the same lower-case attribute and element names that the constructor accepts, with the
	 * two booleans written as true or false.
	 */
	public String toXML()
	{
		StringBuffer s	= new StringBuffer();

		s.append("  <column name=\"");
		s.append(columnName);
		s.append("\" primarykey=\"");
		s.append(primaryKey);
		s.append("\" bokey=\"");
		s.append(boKey);
		s.append("\">\n");
		s.append("    <bname value=\""+bName+"\"/> <btype value=\""+bType+"\"/>\n");
		s.append("    <javadoc>"+javadoc+"</javadoc>\n");
		s.append("  </column>\n");
		return (s.toString());
	}

	//--------------------------------------------------------------
	/**
	 * Returns the primative.
	 * @return boolean
	 */
	//--------------------------------------------------------------
	public boolean isPrimative()
	{
		return primative;
	}
	
	@Override
	public String toString()
	{
		return "Column name="+columnName+"; B Name="+bName+"; B Type="+bType;
	}
	
	public boolean usesDateOnly()
	{
		return usesDateOnly;
	}

	public boolean usesDate()
	{
		return usesDate;
	}

	public boolean usesBigDecimal()
	{
		return usesBigDecimal;
	}
	
	//--------------------------------------------------------------
	/**
	 * Returns the columnName.
	 * @return String
	 */
	//--------------------------------------------------------------
	public String getColumnName()
	{
		return columnName;
	}

	//--------------------------------------------------------------
	/**
	 * Returns the BType.
	 * @return String
	 */
	//--------------------------------------------------------------
	public String getBType()
	{
		return bType;
	}

	// Getter methods
	public String getBName()				{return bName;}
	public boolean isBoKey()				{return boKey;}
	public String getJavadoc()				{return javadoc;}
	public boolean isPrimaryKey()			{return primaryKey;}
	public String getUpperBName()			{return upperBName;}
}
