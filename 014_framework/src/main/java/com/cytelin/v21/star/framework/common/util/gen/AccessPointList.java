/*
 * Builds an SQL script and a plain-text listing of access points from two Struts configuration
 * files. The constructor opens both output files and runs processConfig on the main config and
 * then the report config. It then walks the collected sets and tokens and writes the insert
 * statements. processConfig turns each form bean's class into tokens through sql(). It also
 * follows each action's forwarded JSPs into analyseJsp, which reads them tag by tag through
 * readTag and follows nested includes recursively. Every path writes into the same two sorted
 * maps, so a token found more than once is recorded only once.
 */
package com.cytelin.v21.star.framework.common.util.gen;

import com.cytelin.v21.star.framework.common.util.StringUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.TreeMap;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.NamedNodeMap;
import org.xml.sax.InputSource;

/**
 * GEN class to create access points based on struts config files
 */
public class AccessPointList 
{
	/**
	 * File names are resolved against the working directory, and the constructor truncates both
	 * output files on each run.
	 */
	public static String strutsConfig	= "struts-config.xml";
	public static String reportsConfig	= "struts-report-config.xml";
	public static String menuFunctions	= "ACCESS_POINT.SQL";
	public static String menuPrint		= "ACCESS_POINT.PRN";

	/**
	 * The web app's folder (setting accessPointList.jspDir); JSP paths from the config files are
	 * appended to it unchanged.
	 */
	public static String jspDir = System.getProperty("accessPointList.jspDir", "\\VBS\\star\\maintenance\\src\\web");
	
	private StringBuffer	sb = new StringBuffer();
	private StringBuffer	ht = new StringBuffer();
	
	private Properties	applicationProperties	= null;
	/**
	 * Each set name is mapped to itself; as a TreeMap it yields the sets in name order.
	 */
	private TreeMap	accessPointSet = new TreeMap();
	/**
	 * Maps the key form + ":" + form + token to form + token, e.g. "userForm:userForm.search" to
	 * "userForm.search". Sorting by key keeps each form's tokens together in alphabetical order.
	 */
	private TreeMap	accessPoint = new TreeMap();
	BufferedReader in;

	//--------------------------------------------------------------
	/**
	 * Constructor for AccessPointList.
	 */
	//--------------------------------------------------------------
	public AccessPointList()
	{
		// Load application properties
		applicationProperties	= new Properties();
		// The properties file is read from the working directory. Any failure ends the program
		// with status -1 before the output files are opened.
		try
		{
			FileInputStream propsIn = new FileInputStream("application.properties");
			applicationProperties.load(propsIn);
			propsIn.close();
		}
		catch (Exception ex)
		{
			ex.printStackTrace(System.err);
			System.exit(-1);
		}
		BufferedWriter out	= null;
		BufferedWriter outPrn	= null;
		try
		{
			
			File file		= new File(menuFunctions);
			out				= new BufferedWriter(new FileWriter(file));
			File print		= new File(menuPrint);
			outPrn			= new BufferedWriter(new FileWriter(print));
		}
		catch ( Exception e )
		{
			System.out.println("Caught exception: " + e );
    			e.printStackTrace();
		}
		
		// Struts
		processConfig(strutsConfig);
	
		// Report
		processConfig(reportsConfig);
		
		// Iterate
		Iterator apSetIterator	= accessPointSet.values().iterator();
		while (apSetIterator.hasNext())
		{
			String apSetName	= (String)apSetIterator.next();
			ht.append(apSetName + "\n");
			java.sql.Date now			= new java.sql.Date(System.currentTimeMillis());
			sb.append("insert into ACCESS_POINT_SET (ACPS_ID, ACPS_NAME, ACPS_DESC, ACPS_CREATED, ACPS_MODIFIED, LCOUNT) values ( " +
				"ACCESS_POINT_SET_SEQ.NEXTVAL," +
				"'" + (String)accessPointSet.get(apSetName) + "',"
				+ "'to do'," +
				"'" + databaseDate(now) + "'" +
				", " +
				"'" + databaseDate(now) + "'" +
				",0" +
				");\n");

			// Nested iterator - co-incidentally both sets start with the same ston
			Iterator apIterator		= accessPoint.keySet().iterator();
			// Each set scans the whole token map, so the work grows with sets times tokens; the
			// prefix test below keeps only that set's entries.
			while (apIterator.hasNext())
			{
				String apKey	= (String)apIterator.next();
				// sql() and analyseJsp() build every key as form + ":" + form + token, so a key
				// starting with the set name and ":" belongs to that form.
				if (apKey.startsWith(apSetName + ":"))
				{
					ht.append("\t" + (String)accessPoint.get(apKey) +"\n");
					// Single quotes in the token are doubled for the SQL literal. The parent row
					// is found by name through a subquery, so this insert must come after its
					// set's insert, as it does here.
					sb.append(
						"insert into ACCESS_POINT (ACPT_ID, ACPT_TOKEN, ACPT_DESC, ACPS_ID, ACPT_CACHE, ACPT_DUAL_AUTH, LCOUNT) values ( " +
						"ACCESS_POINT_SEQ.NEXTVAL," +
						"'" + ((String)accessPoint.get(apKey)).replaceAll("'", "''") + "',"
						+ "'to do'," +
						"(SELECT ACPS_ID FROM ACCESS_POINT_SET WHERE ACPS_NAME = '" + apSetName + "')," +
						"0,0,0" +
						");\n");
				}
			 }
		}
		sb.append("COMMIT;\n");
		
		try
		{
			out.write(sb.toString());
			out.close();
			outPrn.write(ht.toString());
			outPrn.close();
		}
		catch (Exception ex)
		{
		}
	}
	
	/**
	 * Parses one Struts config with Xerces and makes two passes over it: form beans first, then
	 * action mappings. Each pass walks down from the document by reassigning list, taking the
	 * first child with the wanted name at each level. A failure to open or parse the file ends the
	 * program with status -1.
	 */
	public void processConfig(String configFile)
	{
		DOMParser		parser = new DOMParser();	
		BufferedReader	reader = null;
		try 
		{
			reader	= new BufferedReader(new FileReader(configFile));
			// The Struts DTD named in the file is not needed to read the mappings.
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser.parse(new InputSource(reader));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			System.exit(-1);
		}
		// Got the dom-document Object - now get forms
		org.w3c.dom.Document doc	= parser.getDocument();
		org.w3c.dom.NodeList list	= doc.getChildNodes();
		// get struts-config
		for (int i = 0; i < list.getLength(); i++)
		{
			org.w3c.dom.Node n = list.item(i);
			// The element, not the DOCTYPE of the same name.
			if (n.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE && n.getNodeName().equals("struts-config"))
			{
				list = n.getChildNodes();
				break;
			}
		}
		// get form-beans
		for (int i = 0; i < list.getLength(); i++)
		{
			org.w3c.dom.Node n = list.item(i);
			if (n.getNodeName().equals("form-beans"))
			{
				list = n.getChildNodes();
				break;
			}
		}
		// get forms and backing object
		NamedNodeMap attribs	= null;
		for (int i = 0; i < list.getLength(); i++)
		{
			org.w3c.dom.Node n	= list.item(i);
			if (!n.getNodeName().equals("form-bean"))
				continue;
			attribs		= n.getAttributes();
			// Any failure for this bean skips the rest of it, including the fixed button tokens,
			// because the class is loaded first. Failures include a class that cannot be loaded
			// and a missing name or type attribute.
			try
			{
				Class c	= Class.forName(attribs.getNamedItem("type").getNodeValue());
				System.err.println("CLASS IS " + c);	
				Method methods[]	= c.getDeclaredMethods();
				sql(attribs.getNamedItem("name").getNodeValue(),".search");
				sql(attribs.getNamedItem("name").getNodeValue(),".searchButton");
				sql(attribs.getNamedItem("name").getNodeValue(),".editButton");
				sql(attribs.getNamedItem("name").getNodeValue(),".addButton");
				sql(attribs.getNamedItem("name").getNodeValue(),".cancelButton");
				sql(attribs.getNamedItem("name").getNodeValue(),".deleteButton");
				sql(attribs.getNamedItem("name").getNodeValue(),".selectButton");
				sql(attribs.getNamedItem("name").getNodeValue(),".prevButton");
				sql(attribs.getNamedItem("name").getNodeValue(),".nextButton");
				sql(attribs.getNamedItem("name").getNodeValue(),".saveButton");
				sql(attribs.getNamedItem("name").getNodeValue(),".removeButton");
				if (attribs.getNamedItem("name").getNodeValue().indexOf("FindForm")!=-1)
				{
					sql(attribs.getNamedItem("name").getNodeValue(),".selection");
				}
				// Only declared methods are used, so inherited getters add nothing. getFirstName
				// becomes ".firstName" and isActive becomes ".active". A method named just get or
				// is throws here and ends this bean through the catch below.
				for (int mm = 0; mm < methods.length; mm++)
				{
					if(methods[mm].getName().startsWith("get"))
					{
						sql(	attribs.getNamedItem("name").getNodeValue(),
								"." + methods[mm].getName().substring(3,4).toLowerCase() + methods[mm].getName().substring(4));
					}
					if(methods[mm].getName().startsWith("is"))
					{
						sql(	attribs.getNamedItem("name").getNodeValue(),
								"." + methods[mm].getName().substring(2,3).toLowerCase() + methods[mm].getName().substring(3));
					}
				}
			}
			catch (Throwable t)
			{
				continue;
			}
		}
		list	= doc.getChildNodes();
		// get struts-config
		for (int i = 0; i < list.getLength(); i++)
		{
			org.w3c.dom.Node node	= list.item(i);
			if (node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE && node.getNodeName().equals("struts-config"))
			{
				list	= node.getChildNodes();
				break;
			}
		}
		// get action-mappings
		for (int i = 0; i < list.getLength(); i++)
		{
			org.w3c.dom.Node node	= list.item(i);
			if (node.getNodeName().equals("action-mappings"))
			{
				list	= node.getChildNodes();
				break;
			}
		}
		// get actions
		for (int i = 0; i < list.getLength(); i++)
		{
			org.w3c.dom.Node node	= list.item(i);
			// use action not action-mappings
			if (node.getNodeName().equals("action"))
			{
				attribs	= node.getAttributes();
				// Actions with no name attribute put their JSP tokens under this fixed set name.
				String formName	= new String("AaaaaaForm");
				if (attribs.getNamedItem("name") != null)
					formName	= attribs.getNamedItem("name").getNodeValue();
				org.w3c.dom.NodeList fwds	= node.getChildNodes();
				// Every child node is checked, but only one with a path attribute containing
				// ".jsp" is followed; text nodes have no attributes.
				for (int j = 0; j < fwds.getLength(); j++)
				{
					org.w3c.dom.Node fwd	= fwds.item(j);
					attribs	= fwd.getAttributes();
					if (attribs != null && attribs.getNamedItem("path") != null)
					{
						String jsp	= attribs.getNamedItem("path").getNodeValue();
						if (jsp.indexOf(".jsp")!= - 1)
						{
							// Characters 1 to 3 choose the folder. "/jsp/user/edit.jsp" gives
							// "jsp" and is appended to jspDir directly. "/summary.jsp" gives "sum"
							// and is read from jspDir plus "\reports".
							if (attribs.getNamedItem("path").getNodeValue().substring(1,4).compareTo("jsp") == 0)
								analyseJsp(formName,jspDir + attribs.getNamedItem("path").getNodeValue());
							else
								analyseJsp(formName,jspDir + "\\reports" + attribs.getNamedItem("path").getNodeValue());
						}
					}
				}
			}
		}
	}
	
	/**
	 * Registers one token: adds the form as a set if it is new, and adds the token under its
	 * composite key. Existing entries are left unchanged, so repeated calls have no further
	 * effect.
	 */
	private void sql(String form, String token)
	{
		if (!accessPointSet.containsKey(form))
		{
			accessPointSet.put(form,form);
		}
		
		if(!accessPoint.containsKey(form + ":" + form + token))
		{
			accessPoint.put(form + ":" + form + token,form + token);
		}
	}
	
	// main method
	public static void main(String[] args)
	{
		System.err.println("AccessPointList");
		new AccessPointList();
	}

	/**
	 * Scans one JSP and records tokens under formName. tag holds the kind of tag currently open.
	 * Calendar and radio states yield one token and reset, while tab, button and checkbox states
	 * last until a closing marker or another reset. Included JSPs are scanned recursively under
	 * the same form.
	 */
	private void analyseJsp(String formName, String filename)
	{
		System.err.println("Analysing " + filename );
		BufferedReader in	= null;
		boolean next		= false;
		FileReader fr		= null;

		final int NO_VALUE				= 0;
		final int STAR_TAB_TAB			= 1;
		final int STAR_BUTTON			= 2;
		final int HTML_CHECKBOX			= 3;
		final int STAR_CALENDER_BUTTON	= 4;
		final int HTML_RADIO			= 5;

		int tag = NO_VALUE;
		
		try
		{
			fr		= new FileReader(filename);
			in		= new BufferedReader(fr);
			next	= true;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return;
		}
		while (next)
		{
			try
			{	
				String line		= readTag(in);

				//struts
				int i			= line.indexOf("value=");
				int idx			= 0;
				if (i != -1)
				{
					String value	= line.substring(i);
					// jsp has only one tag allowed per value include
					if (value.indexOf(".jsp") != -1)
					{
						// An include resets the state. The path from "/jsp" or "/reports" up to
						// the next quote is then appended to jspDir and scanned, e.g.
						// value="/jsp/common/header.jsp" scans jspDir + "/jsp/common/header.jsp".
						tag	= NO_VALUE;
						int jsp			= value.indexOf("/jsp");
						if (jsp != -1)
						{
							String jspName	= value.substring(jsp);
							int last		= jspName.indexOf("\"");
							if (last != -1)
							{
								jspName		= jspName.substring(0,last);
							}
							analyseJsp(formName,jspDir + jspName);
						}
						jsp			= value.indexOf("/reports");
						if (jsp != -1)
						{
							String jspName	= value.substring(jsp);
							int last		= jspName.indexOf("\"");
							if (last != -1)
							{
								jspName		= jspName.substring(0,last);
							}
							analyseJsp(formName,jspDir + jspName);
						}
					}
				}
				
				// The markers are tested in this order, so when one read holds several markers the
				// last matching check sets the state.
				if (line.indexOf("<star:tab-tab") != -1)
				{
					tag = STAR_TAB_TAB;
				}
				if (line.indexOf("</star:tab-tab") != -1)
				{
					tag = NO_VALUE;
				}

				if (line.indexOf("<star:button ") != -1)
				{
					// US tag <star:button _accessPoint="search" property="searchFind" styleId="button" onclick="return before">Search</star:button>
					tag = STAR_BUTTON;
				}
				// A button opened and closed in the same read keeps the button state here, so its
				// token is still extracted; the reset comes after extraction.
				if (line.indexOf("</star:button") != -1 && line.indexOf("<star:button ") == -1)
				{
					tag = NO_VALUE;
				}
				if (line.indexOf("<star:button-") != -1)
				{
					tag = NO_VALUE;
				}
				if (line.indexOf("<html:checkbox") != -1)
				{
					tag = HTML_CHECKBOX;
				}
				if (line.indexOf("</html:checkbox") != -1)
				{
					tag = NO_VALUE;
				}
				if (line.indexOf("<html:radio") != -1)
				{
					tag = HTML_RADIO;
				}
				else if (line.indexOf("</html:radio") != -1)
				{
					tag = NO_VALUE;
				}
				//starNewVersion Calender control bypass this method
				if (line.indexOf("<star:calender-button") != -1)
				{
					tag = STAR_CALENDER_BUTTON;
				}
				//ebXML & SOAP pages
				if (line.indexOf("<bean") != -1)
				{
					tag	= NO_VALUE;
				}
				// This repeats after the <bean reset, so a read holding both <bean and <html:radio
				// still ends in the radio state.
				if (line.indexOf("<html:radio") != -1)
				{
					tag = HTML_RADIO;
				}
				else if (line.indexOf("</html:radio") != -1)
				{
					tag = NO_VALUE;
				}
				if (tag == STAR_TAB_TAB)
				{
					// The offset skips the attribute name and its opening quote, and the value
					// runs to the next quote; e.g. text="General" gives formName + ".General".
					i				= line.indexOf("text=");
					if (i != -1)
					{
						String str	= line.substring(i + 6);
						int x		= str.indexOf("\"");
						if (x != -1)
							str			= str.substring(0,x);
						if (!accessPointSet.containsKey(formName))
						{
							accessPointSet.put(formName, formName);
						}
						if(!accessPoint.containsKey(formName + ":" + formName + "." + str))
						{
							accessPoint.put(formName + ":" + formName + "." + str, formName + "." + str);
						}
					}
				}
				if (tag == STAR_BUTTON)
				{
					// accessPoint is preferred over name. Offset 13 skips accessPoint=" and offset
					// 6 skips name=", so _accessPoint="search" gives ".search".
					i				= line.indexOf("accessPoint=");
					idx = 0;
					if (i == -1)
					{
						i			= line.indexOf("name=");
						idx	= 6;
					}
					else
					{
						idx	= 13;
					}
					if (i != -1)
					{
						String str	= line.substring(i + idx);
						int x		= str.indexOf("\"");
						if (x != -1)
							str			= str.substring(0,x);
						if (!accessPointSet.containsKey(formName))
						{
							accessPointSet.put(formName, formName);
						}
						if(!accessPoint.containsKey(formName + ":" + formName + "." + str))
						{
							accessPoint.put(formName + ":" + formName + "." + str, formName + "." + str);
						}
					}
					if (line.indexOf("</star:button") != -1)
						tag = NO_VALUE;
				}
				if (tag == HTML_CHECKBOX)
				{
					// Offset 10 skips property=". The checkbox state stays set across reads until
					// a closing checkbox tag or another reset.
					i				= line.indexOf("property=");
					if (i != -1)
					{
						String str	= line.substring(i + 10);
						int x		= str.indexOf("\"");
						if (x != -1)
							str			= str.substring(0,x);
						if (!accessPointSet.containsKey(formName))
						{
							accessPointSet.put(formName, formName);
						}
						if(!accessPoint.containsKey(formName + ":" + formName + "." + str))
						{
							accessPoint.put(formName + ":" + formName + "." + str, formName + "." + str);
						}
					}
				}
				// Calendar buttons prefer accessPoint and fall back to property. The state lasts
				// for this one read only.
				if (tag == STAR_CALENDER_BUTTON)
				{
					i		= line.indexOf("accessPoint=");
					idx		= 0;
					if (i == -1)
					{
						i			= line.indexOf("property=");
						idx	= 10;;
					}
					else
					{
						idx	= 13;
					}
					if (i != -1)
					{
						String str	= line.substring(i + idx);
						int x		= str.indexOf("\"");
						if (x != -1)
							str			= str.substring(0,x);
						if (!accessPointSet.containsKey(formName))
						{
							accessPointSet.put(formName, formName);
						}
						if(!accessPoint.containsKey(formName + ":" + formName + "." + str))
						{
							accessPoint.put(formName + ":" + formName + "." + str, formName + "." + str);
						}
					}
					tag = NO_VALUE;
				}
				if (tag == HTML_RADIO)
				{
					i				= line.indexOf("property=");
					if (i != -1)
					{
						String str	= line.substring(i + 10);
						int x		= str.indexOf("\"");
						if (x != -1)
							str			= str.substring(0,x);
						if (!accessPointSet.containsKey(formName))
						{
							accessPointSet.put(formName, formName);
						}
						if(!accessPoint.containsKey(formName + ":" + formName + "." + str))
						{
							accessPoint.put(formName + ":" + formName + "." + str, formName + "." + str);
						}
					}
					tag = NO_VALUE;
				}				
			}
			catch (Throwable t)
			{
				// Any Throwable stops the scan of this file, whether it comes from readTag at end
				// of file or from a malformed read. Tokens found so far are kept.
				next	= false;
			}
		}
		
		try
		{
			fr.close();
			in.close();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			System.exit(-1);
		}
}
	
	/**
	 * Reads one line and, while its trimmed text does not end with ">", joins the following lines
	 * with no separator. At end of file inside a tag, non-blank partial text is returned; a blank
	 * remainder raises IOException. If the first read is already at end of file, trim on null
	 * throws, which analyseJsp also treats as the end.
	 */
	private String readTag(BufferedReader in) throws IOException
	{
	String lineB	= null;

		lineB	= in.readLine();;
		while (!lineB.trim().endsWith(">"))
		{
			try
			{
				String lineC	= in.readLine();
				if (lineC == null)
				{
					throw new IOException("EOF");
				}
				lineB	= new String(lineB + lineC);
			}
			catch (Throwable ioe)
			{
				if (lineB != null)
					if (lineB.trim().compareTo("") != 0)
						return (lineB);
				throw new IOException(ioe.getMessage());
			}
		}
		return(lineB);
	}
	
	// Resource to maintain default locale
	protected static Locale defaultLocale = Locale.getDefault();

	public static String databaseDate(java.util.Date date)
	{
		return(databaseDate(date, defaultLocale));
	}

//---------------------------------------------------------------------

	/**
	* Creates a DAS compliant custom date for use in SQL statments
	* format is yyyyMMddHHmmss00+0000
	* one hundredths of a second is a mandatory field
	* Returns a DAS compliant date as a String.
	* 
	* @param date java.util.Date 
	* @return  the DAS compliant date as a String
	*/
//---------------------------------------------------------------------
	public static String databaseDate(java.util.Date date, Locale locale)
	{
		if (date==null)
			return(null);
	Calendar cal = Calendar.getInstance(locale);
        // Takes the offset in minutes of the default time zone at the current moment. For example,
        // 19800000 ms with no daylight saving gives 330, so the sign is "+", c2 = 5 and c1 = 30.
        int c1 = (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / (60 * 1000);
        String sign = c1 < 0 ? "-" : "+";
        c1 = Math.abs(c1);
        int c2 = c1 / 60;
        c1 = c1 % 60;
        String fmt = StringUtils.pad("" + c2,2,"0") + StringUtils.pad("" + c1,2,"0");
        SimpleDateFormat f = new SimpleDateFormat(); // use default pattern
        f.applyPattern("yyyyMMddHHmmss");
        // Gives 14 date digits, then "00", then the sign and four offset digits: 21 characters in all.
        String fd = f.format(date) + "00" + sign + fmt; //these are hundredths of seconds but we cannot use the value
	return(fd);
	}
}
