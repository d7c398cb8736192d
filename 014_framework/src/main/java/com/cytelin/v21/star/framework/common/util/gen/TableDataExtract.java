/*
 * Reads a table's column metadata over JDBC and turns it into a draft tabledefinition XML file for
 * the generator, named from the upper-cased table name plus _DEF.XML. getTableData drives the run:
 * it loads the columns, marks references to other tables and the primary key, then matches the
 * table against the query mapping properties to attach getter names and types to columns. Per-call
 * state is shared through fields. columnData holds the column order and columnsByName looks
 * columns up by upper-case name. qmpNames and qmpTypes are filled by processQueryMapping and read
 * afterwards by getBobjectName, getHeader and the column loop, so that step must run before them.
 */
package com.cytelin.v21.star.framework.common.util.gen;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class TableDataExtract
{
	Vector columnData; // ColumnData[]
	Hashtable columnsByName; // Key=Column name, value=ColumnData
	Connection con;
	/**
	 * Count of key columns found by the last getKeys call.
	 */
	int primaryKeyElements;

	/**
	 * The query mapping properties.
	 */
	Properties qmp = null;
	/**
	 * The main properties (static).
	 */
	public static Properties properties;

	// The connection comes from system properties; the defaults are the database on this machine.
	private String driver = System.getProperty("tableDataExtract.driver", "org.mariadb.jdbc.Driver");

	private String protocol = System.getProperty("tableDataExtract.protocol", "mariadb");

	private String dbname = System.getProperty("tableDataExtract.dbname", "//localhost:3306/v21");

	private String user = System.getProperty("tableDataExtract.user", "v21");

	private String password = System.getProperty("tableDataExtract.password", "v21");

	Hashtable qmpTypes; // Key=column name, value=type
	Hashtable qmpNames; // Key=column name, value=get() or search() name

	public TableDataExtract()
	{
	}

	/**
	 * TableDataExtract.
	 * 
	 * @param tableName
	 *            The table name
	 */
	public TableDataExtract(String tableName)
	{
		try
		{
			// For a table name orders this creates ORDERS_DEF.XML; an existing file is reported
			// but still replaced, and when getTableData fails its exception text is written in
			// place of the XML.
			String filename = tableName.toUpperCase() + "_DEF.XML";
			File fff = new File(filename);
			if (fff.exists())
				System.err.println("File " + filename + " already exists");
			BufferedWriter bfw = new BufferedWriter(new FileWriter(fff));
			bfw.write(getTableData(tableName.toUpperCase()));
			bfw.close();
		}
		catch (Exception e)
		{
			System.out.println("Caught exception: " + e);
		}
	}

	public String getTableData(String tableName)
	{
		// Loaded once and shared by all instances through the static field; a missing resource
		// leaves it empty instead of stopping the run.
		if (properties == null)
		{
			properties = new Properties();
			try
			{
				properties.load(getClass().getClassLoader().getResourceAsStream("BOGen.properties"));
			}
			catch (Exception e)
			{
			} // continue when we have no resource(s)
		}
		// Reset on every call so columns from an earlier table are not carried over.
		columnData = new Vector();
		columnsByName = new Hashtable();

		try
		{
			Class.forName(driver);
			con = DriverManager.getConnection("jdbc:" + protocol + ":" + dbname, user, password);
			DatabaseMetaData dmd = con.getMetaData();
			// The user name serves as catalog and, upper-cased, as schema pattern; a null column
			// pattern returns every column of the table.
			ResultSet rs = dmd.getColumns(user, user.toUpperCase(), tableName.toUpperCase(), null);
			while (rs.next())
			{
				/**
				 * Column names are held in upper case.
				 */
				String columnName = rs.getString("COLUMN_NAME").toUpperCase();
				ColumnData col = new ColumnData();
				col.setColumnName(columnName);
				col.setTypeName(rs.getString("TYPE_NAME"));
				col.setType(rs.getInt("DATA_TYPE"));
				col.setSize(rs.getInt("COLUMN_SIZE"));
				col.setDecimals(rs.getInt("DECIMAL_DIGITS"));
				columnData.add(col);
				columnsByName.put(col.getColumnName(), col);
			}
			rs.close();
			// The constraint and key queries run only when the table has columns, since they look
			// each returned column up in columnsByName.
			if (columnData.size() > 0)
			{
				getColumnConstraints(tableName);
				getKeys(tableName);
			}
			con.close();
			// Loaded once per instance; a missing resource leaves it empty, so processQueryMapping
			// then reports the table as undefined.
			if (qmp == null)
			{
				qmp = new Properties();
				try
				{
					qmp.load(getClass().getClassLoader().getResourceAsStream("QueryMapping.properties"));
				}
				catch (Exception e)
				{
				} // continue when we have no resource(s)
			}
			boolean interfaceDefined = processQueryMapping(tableName);
			if (interfaceDefined)
			{
				// Only columns that have a getter name in the mapping are marked, and they take
				// the mapped type and getter.
				for (int i = 0; i < columnData.size(); i++)
				{
					ColumnData col = (ColumnData) columnData.elementAt(i);
					String getter = (String) qmpNames.get(col.getColumnName());
					if (getter != null)
					{
						String type = (String) qmpTypes.get(col.getColumnName());
						col.setInQMP(true);
						col.setQMPType(type);
						col.setQMPName(getter);
					}
				}
			}
			StringBuffer sb = new StringBuffer();
			sb.append(getHeader());
			sb.append("<tabledefinition tablename=\"" + tableName + "\" bobject=\"" + getBobjectName(tableName)
					+ "\" package=\"" + getBobjectName(tableName).toLowerCase() + "\">\n");

			for (int i = 0; i < columnData.size(); i++)
			{
				String javadoc = "";
				ColumnData col = (ColumnData) columnData.elementAt(i);
				// The first column gets the primary-key text; after getKeys that is the first key
				// column when the table has a key.
				if (i == 0)
					javadoc = "Unique system generated primary key.";
				else if (col.getColumnName().toUpperCase().equals("LCOUNT"))
					javadoc =
						"The optimistic lock count used to determine whether a record has been changed since it was read.";

				sb.append("  <column name=\"" + col.getColumnName() + "\""
						+ (col.isPrimaryKey() ? " primarykey=\"true\"" : "") + " bokey=\"false\">\n");
				if (interfaceDefined && (!col.isInQMP()))
					sb.append("<!-- WARNING This column is not defined in interfaces.xml -->\n");
				// Suggestions are offered only for columns the mapping does not already type.
				if (!(col.isInQMP()) && col.getBType().equals("int"))
					sb.append("<!-- This column may alternatively be boolean or BigDecimal -->\n");
				// String columns of size 8 are offered LocalDate and those of size 21
				// LocalTimestamp.
				if (!(col.isInQMP()) && col.getBType().equals("String") && (col.getSize() == 8 || col.getSize() == 21))
					sb.append("<!-- This " + col.getSize() + " character string column may alternatively be a"
							+ (col.getSize() == 8 ? "LocalDate" : "LocalTimestamp") + " -->\n");
				sb.append(
					"     <bname value=\"" + col.getBName() + "\"/> <btype value=\"" + col.getBType() + "\"/>"
						+ guessText(col.getBType()) + "\n");
				sb.append("     <javadoc>" + javadoc + "</javadoc>\n");
				sb.append("  </column>\n");
			}

			sb.append("</tabledefinition>\n");
			sb.append(getFooter());
			return sb.toString();
		}
		catch (Exception e)
		{
			// Any failure returns the exception text instead of XML, and the finally block then
			// closes the connection.
			e.printStackTrace();
			return e.toString();
		}
		finally
		{
			try
			{
				if (con != null)
					con.close();
			}
			catch (SQLException e)
			{
			}
		}
	}

	private String guessText(String type)
	{
		String result = "";
		// IB? is tested first because every such value also starts with IB; any other type adds no
		// text.
		if (type.startsWith("IB?"))
			result = " <!-- Complete the name of this business object -->";
		else if (type.startsWith("IB"))
			result = " <!-- Check the name of this business object for accuracy -->";

		return result;
	}

	/**
	 * Marks the columns that reference other tables.
	 * 
	 * @param tableName
	 * @throws SQLException
	 */
	private void getColumnConstraints(String tableName) throws SQLException
	{
		String sql =
			"SELECT con.CONSTRAINT_NAME, con.R_CONSTRAINT_NAME ,col.COLUMN_NAME, ccon.TABLE_NAME FROM USER_CONSTRAINTS con,USER_CONS_COLUMNS col, USER_CONSTRAINTS ccon WHERE col.CONSTRAINT_NAME = con.CONSTRAINT_NAME AND con.TABLE_NAME = ?"
				+ " AND con.CONSTRAINT_type = 'R'"
				+ " AND ccon.CONSTRAINT_NAME=con.R_CONSTRAINT_NAME";
		PreparedStatement s = con.prepareStatement(sql);
		try
		{
			s.setString(1, tableName);
			ResultSet rs = s.executeQuery();
			while (rs.next())
			{
				// Each returned column gets the referenced table's name, upper-cased, from the
				// constraint that points to it.
				String columnName = rs.getString("COLUMN_NAME").toUpperCase();
				ColumnData c = (ColumnData) columnsByName.get(columnName);
				c.setConstraintExists(true);
				c.setConstraintTable((rs.getString("TABLE_NAME")).toUpperCase());
			}
			rs.close();
		}
		finally
		{
			s.close();
		}
		// Guess references to other tables from the column naming conventions.
		for (int i = 0; i < columnData.size(); i++)
		{
			ColumnData c = (ColumnData) columnData.elementAt(i);
			// Columns without a declared reference whose names start with ID_, end with _ID or
			// contain _ID_ are marked as references to an unknown table, shown as ?; for example
			// CUSTOMER_ID qualifies but IDENTITY does not.
			if (!c.isConstraintExists()
				&& (c.getColumnName().startsWith("ID_")
					|| c.getColumnName().endsWith("_ID")
					|| c.getColumnName().indexOf("_ID_") != -1))
			{
				c.setConstraintExists(true);
				c.setConstraintTable("?"); //Don't know.
			}
		}
	}

	/**
	 * Finds the primary key columns and moves them to the front in key order.
	 * 
	 * @param tableName
	 * @throws SQLException
	 */
	private void getKeys(String tableName) throws SQLException
	{
		primaryKeyElements = 0;
		String sql =
			"SELECT unique con.CONSTRAINT_NAME, col.POSITION, col.COLUMN_NAME,col.POSITION FROM USER_CONSTRAINTS con,USER_CONS_COLUMNS col WHERE col.CONSTRAINT_NAME = con.CONSTRAINT_NAME AND con.TABLE_NAME = ?"
				+ " AND con.CONSTRAINT_type = 'P' ORDER BY col.POSITION";
		PreparedStatement s = con.prepareStatement(sql);
		try
		{
			s.setString(1, tableName);
			ResultSet rs = s.executeQuery();
			while (rs.next())
			{
				String columnName = rs.getString("COLUMN_NAME").toUpperCase();
				ColumnData c = (ColumnData) columnsByName.get(columnName);
				c.setPrimaryKey(true);
				// Guessed references and columns without a table are cleared here, while key
				// columns with a declared reference keep it.
				if (c.getConstraintTable() == null || c.getConstraintTable().equals("?"))
				{
					//A key column without a known referenced table is not treated as a reference.
					c.setConstraintTable("");
					c.setConstraintExists(false);
				}
				c.setKeyElementNo(rs.getInt("POSITION"));
				//Move it to its position in the key.
				columnData.removeElement(c);
				// Rows arrive ordered by position, so position 1 goes to index 0 and position 2 to
				// index 1; a two-column key whose columns were fourth and second in metadata order
				// ends as the first two entries in key order.
				columnData.insertElementAt(c, c.getKeyElementNo() - 1);
				primaryKeyElements++;
			}
			rs.close();
		}
		finally
		{
			s.close();
		}

		sql =
			"SELECT con.CONSTRAINT_NAME, con.R_CONSTRAINT_NAME ,col.COLUMN_NAME FROM USER_CONSTRAINTS con,USER_CONS_COLUMNS col WHERE col.CONSTRAINT_NAME = con.CONSTRAINT_NAME AND con.TABLE_NAME = '"
				+ tableName
				+ "'"
				+ " AND con.CONSTRAINT_type = 'P'";

	}

	/**
	 * Process the query mapping for this parent table.
	 * 
	 * @param table
	 * @return true if the table is defined in the query mapping
	 */
	private boolean processQueryMapping(String table)
	{
		qmpTypes = new Hashtable();
		qmpNames = new Hashtable();
		// The table must appear as a value in the mapping; the first key found with that value
		// becomes the object's mapping name.
		if (!qmp.containsValue(table))
			return false;
		String key = null;
		String data = "";
		Enumeration e = qmp.keys();
		while (e.hasMoreElements())
		{
			key = (String) e.nextElement();
			data = (String) qmp.get(key);
			if (data.equals(table))
				break;
		}
		if (!data.equals(table))
			return false;
		String idName = key;
		//Store qm name for this object.
		qmpNames.put(table, idName);
		//Get other information in query mapping.
		e = qmp.keys();
		while (e.hasMoreElements())
		{
			key = (String) e.nextElement();
			// Entries named idName.getter hold column,type; for example the key Q.getCode with
			// value CODE,Int stores getter getCode and type int under column CODE.
			if (key.startsWith(idName + "."))
			{
				String getter = key.substring(key.indexOf(".") + 1);
				data = (String) qmp.get(key);
				String column = data.substring(0, data.indexOf(","));
				String type = data.substring(data.indexOf(",") + 1);
				//Change the names as stored.
				if (type.equals("Int"))
					type = "int";
				if (type.equals("Boolean"))
					type = "boolean";
				qmpTypes.put(column, type);
				qmpNames.put(column, getter);
			}
		}
		return true;
	}

	private String getBobjectName(String dbname)
	{
		String s = "";
		//Try get from query mapping.
		s = (String) qmpNames.get(dbname);
		// A mapped name loses its first two characters; otherwise the table name is split on
		// underscores and each part capitalised, so ORDER_LINE becomes OrderLine.
		if (s != null)
			return s.substring(2);
		//Get by convention.
		s = "";
		StringTokenizer tok = new StringTokenizer(dbname.toLowerCase(), "_");
		while (tok.hasMoreTokens())
			s = s + firstToUpper(tok.nextToken());
		return s;
	}

	private String firstToUpper(String string)
	{
		return string.substring(0, 1).toUpperCase() + string.substring(1);
	}

	private String getHeader()
	{
		String s = "";
		// qmpNames is non-empty only when processQueryMapping found the table, and fewer mapped
		// types than columns means some columns lack a mapping.
		if (qmpNames.size() > 0)
		{
			s = s + "<!-- WARNING This table is already defined in interfaces.xml -->\n";
			if (qmpTypes.size() < columnData.size())
			{
				s = s + "<!-- WARNING There are columns that are not defined in interfaces.xml -->\n";
				s = s + "<!-- Manually add these to interfaces.xml or remove them from this file -->\n";
				s = s + "<!-- Alternatively, change generatexml to true and copy and paste the text -->\n";
				s = s + "<!-- from the generated XML into interfaces.xml -->\n";
			}
		}
		return s;
	}

	private String getFooter()
	{
		return "";
	}

	/**
	 * main method
	 */

	public static void main(String[] argv)
	{
		// Exactly one argument, the table name, is accepted; the constructor does all the work.
		if (argv.length != 1)
		{
			System.err.println("Usage TableData tableName");
			return;
		}
		String tableName = argv[0];
		new TableDataExtract(tableName);
	}
}
