/*
 * Reads one table definition XML file, builds Table objects from it and calls generate on each.
 * The constructor exits with status -1 if the file does not exist; otherwise processInput parses
 * it with Xerces. main passes its first argument, or with no arguments the default name, so the
 * file read is bogen.csv_DEF.XML.
 */
package com.cytelin.v21.star.framework.common.util.gen;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Generates persistable DAO+BO file from a set of AAA_<class>_Def.xml
 */
public class BoGen 
{
	private File			in;
	private Vector			tables	= new Vector();

	//--------------------------------------------------------------
	/**
	 * Constructor for BoGen.
	 */
	//--------------------------------------------------------------
	public BoGen(String filename)
	{
		super();
		in	= new File(filename + "_DEF.XML");
		if (!in.exists())
		{
			System.err.println("File not found - " + in.getAbsolutePath());
			System.exit(-1);
		}
		processInput();
	}

	public void processInput()
	{
		DOMParser		parser	= new DOMParser();	
		BufferedReader	reader	= null;
		
		try 
		{
			reader	= new BufferedReader(new FileReader(	in));
			parser.parse(new InputSource(reader));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			closeReader(reader);
			System.exit(-1);
		}
		finally
		{
			closeReader(reader);
		}
		
		// Got the dom-document Object - now flatten it out
		Document doc	= parser.getDocument();
	    NodeList list	= doc.getChildNodes();
        Node		tableNode;
        // Only direct children of the document are checked, so a definition is found only as the
        // root element; the name match ignores case.
        for (int i = 0; i < list.getLength(); i++)
        {
			Node n	= list.item(i);
			if (n.getNodeName().toLowerCase().equals("tabledefinition"))
			{
				tableNode	= list.item(i);
				Table table	= new Table(tableNode);
				tables.add(table);
			}
        }
        // Every table is built before any of them generates.
        for (int i = 0; i < tables.size(); i++)
        {
			Table table	= (Table) tables.elementAt(i);
			table.generate();
        }
	}

	/**
	 * Errors from closing are ignored, so cleanup never ends the program.
	 */
	private static void closeReader(BufferedReader reader)
	{
		if (reader != null)
		{
			try
			{
				reader.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	public static void main(String[] args) 
	{
	String filename	= "bogen.csv";

		if (args.length != 0)
		{
			filename	= args[0];
		}
		new BoGen(filename);
	}
}
