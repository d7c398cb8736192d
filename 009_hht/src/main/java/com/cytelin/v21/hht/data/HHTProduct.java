package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.boss.Tags;
import com.cytelin.v21.hht.boss.conn.ConnectionClass;
import com.cytelin.v21.hht.boss.conn.DataClass;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Data class for the PDT_PRODUCT and PDT_SELLING_CODE tables, loaded from fixed-width files sent
 * by the server.
 */
public class HHTProduct extends DataClass
{

	private static final Logger log = Logger.getLogger(HHTProduct.class);
	
	private Statement			statement;
	

	/**
	 * PRODUCT.
	 */
	public HHTProduct()
	{
		super();
	}

	/**
	 * Dispatch the request according to its mode.
	 * 
	 * @param params Parameters of the request, including the mode.
	 * @return Object.
	 */
	public Object execute(Hashtable params)
	{
		String mode = (String) params.get("mode");
		if (mode != null)
		{
			if (mode.equals("update"))
				return update(params);
			else if (mode.equals("clearPI"))
				return clearPI();
			else if (mode.equals("load"))
				return load(params);
			else if (mode.equals("create"))
				return createTable();
			else if (mode.equals("count"))
				return new Integer(getRecordCount());
			else
				return fetch(params);
		}
		return fetch(params);
	}

	public void update(String sql) throws Exception
	{
		log.debug("Executing sql: " + sql);
		statement.executeUpdate(sql);
	}

	public ResultSet query(String sql) throws Exception
	{
		log.debug("Executing sql: " + sql);
		return statement.executeQuery(sql);
	}

	/**
	 * Fetch the record.
	 */
	private Object fetch(Hashtable params)
	{
		// A null code is searched for as the text "null".
		String code = (String) params.get("code");

		lookup.addTables(new String[]
		{ "PDT_SELLING_CODE" });
		lookup.addConditions(new String[]
		{ "PDSC_SELLING_CODE = '" + sqlString(code) + "'" });

		// Rows are kept in a copy of the returned vector before the lookup is reset and reused.
		Vector rs = (Vector) lookup.find(select).clone();

		lookup.reset();
		lookup.addTables(new String[]
		{ "PDT_PRODUCT" });

		// The code may be a selling code or a product code. When no selling code matches, it is
		// tried directly as a product code.
		if (!rs.isEmpty()) // get prod code for this selling code
		{
			Hashtable row = (Hashtable) rs.elementAt(0);
			lookup.addConditions(new String[]
			{ "PPRD_CODE = '" + sqlString(row.get("PPRD_CODE")) + "'" });
		} else
			lookup.addConditions(new String[]
			{ "PPRD_CODE = '" + sqlString(code) + "'" }); // if not found

		return lookup.find(select);
	}

	/**
	 * Update the inventory table.
	 */
	private Object update(Hashtable params)
	{
		lookup.addTables(new String[]
		{ "INVENTORY" });
		lookup.addColumns(new String[]
		{ "PPRD_CODE", "PUSR_ID", "ISLC_ID", "IVTY_COUNT", "IVTY_SEQUENCE", "IVTY_DATE_TIME",
				"IVTY_PRICE_CORRECT" });
		// Every value is quoted as a string. A missing parameter makes toString throw before
		// anything is written.
		lookup.addValues(new String[]
		{ sqlString(params.get("code").toString()), sqlString(params.get("user").toString()),
				sqlString(params.get("location").toString()), sqlString(params.get("count").toString()),
				sqlString(params.get("sequence").toString()), sqlString(params.get("date_time").toString()),
				sqlString(params.get("price_correct").toString()) });
		lookup.addIndexFields(new String[]
		{ "PPRD_CODE" });

		int result = lookup.update(select);

		return Integer.toString(result);
	}

	private Object clearPI()
	{
		return Integer.toString(lookup
				.executeQuery(select,
						"UPDATE PDT_PRODUCT SET PPRD_FOR_INVENTORY = 0 WHERE PPRD_FOR_INVENTORY = 1"));
	}

	/*
	 * Create the PDT_PRODUCT and PDT_SELLING_CODE tables
	 */
	private Object createTable()
	{
		// Product table
		lookup
				.executeQuery(
						select,
						"CREATE TABLE PDT_PRODUCT(PPRD_CODE VARCHAR(60) NOT NULL PRIMARY KEY,"
								+ "PPRD_DESC VARCHAR(2048), "
								+ "PPRD_PRICE DECIMAL(31,6),  "
								+ "PPRD_DATE_FROM CHAR(8), "
								+ "PPRD_FOR_INVENTORY SMALLINT)");
		// Product code table
		lookup.executeQuery(select,
				"CREATE TABLE PDT_SELLING_CODE(PDSC_SELLING_CODE VARCHAR(240) PRIMARY KEY,"
						+ "PPRD_CODE VARCHAR(60))");

		return "0";
	}

	/**
	 * Load the product data into the PDT tables. Deletions are applied before the new data is
	 * loaded.
	 */
	private Object load(Hashtable params)
	{
		// Deletions run before loads, so a product listed in both files ends up present. The first
		// step not returning "0" stops the rest.
		String result;

		// Create the tables on the PC
		createTable();

		// Delete the products listed in the deletion file
		result = (String) deleteProducts(params);
		if (!result.equals("0"))
			return result;

		// Delete the barcodes listed in the deletion file
		result = (String) deleteBarcodes(params);
		if (!result.equals("0"))
			return result;

		// Load the product data to the PC
		result = (String) loadProducts(params);
		if (!result.equals("0"))
			return result;

		// Load the product barcodes to the PC
		result = (String) loadBarcodes(params);
		if (!result.equals("0"))
			return result;

		return "0";
	}

	/**
	 * Process Product data on PC. Load the data to the PDT_PRODUCT table from the file sent from
	 * the server.
	 */
	private Object loadProducts(Hashtable params)
	{
		FileReader file = null;
		BufferedReader reader = null;
		String record;
		String[] tables =
		{ "PDT_PRODUCT" };
		String[] columns =
		{ "PPRD_CODE", "PPRD_DESC", "PPRD_PRICE INTEGER", "PPRD_DATE_FROM",
				"PPRD_FOR_INVENTORY INTEGER" };
		String[] index =
		{ "PPRD_CODE" };

		// Create the tables on the PC
		createTable();

		try
		{
			file = new FileReader((String) params.get("tmppluprd"));
		} catch (Throwable t)
		{
			log.error("Caught Throwable: ", t);
			return "-1";
		}
		reader = new BufferedReader(file);

		int result = 0;

		// Obtain a database connection
		try
		{
			statement = ConnectionClass.getConnection().createStatement();

		} catch (Exception ex)
		{
			log.error("Caught Exception: " + ex);
			close(reader);
			return "-1";
		}

		// result is only an end-of-file flag. Any exception in a line aborts the whole file with
		// "-1", and rows already written stay.
		while (result != -1)
		{
			try
			{
				if ((record = reader.readLine()) == null)
				{
					result = -1;
					continue;
				}

				// Note: single quotes in the description are doubled for the SQL statement
				String description = "";
				// Fixed layout: product code in columns 0-5, description in 6-35, price in 36-42
				// and date from 44. Any line shorter than 36 characters throws.
				if (record.indexOf("'") != 0)
					for (int i = 6; i < 36; i++)
					{
						if (record.charAt(i) == '\'')
							description += "''";
						else
							description += record.substring(i, i + 1);
					}
				else
					description = record;

				// Note: Date format from host is dd.mm.yy, which means that date can not
				// be sorted in string order. Rearrange the data to yyyymmdd.
				String date;
				if (record.substring(44).trim().equals(""))
					date = "";
				else
					date = "20" + record.substring(50) + record.substring(47, 49)
							+ record.substring(44, 46);

				DataClass.lookup.reset();
				DataClass.lookup.addTables(tables);
				DataClass.lookup.addColumns(columns);
				DataClass.lookup.addIndexFields(index);
				// Every loaded product starts with PPRD_FOR_INVENTORY at 0.
				DataClass.lookup.addValues(new String[]
				{ record.substring(0, 6), description, record.substring(36, 43), date, "0" });

				DataClass.lookup.update(DataClass.select);

			} catch (Throwable t)
			{
				log.error("Caught Throwable: ", t);
				close(reader);
				return "-1";
			}
		}

		close(reader);
		return "0";
	}

	/**
	 * Process deletion of records on PC. Delete the details from the PDT_PRODUCT table. These are
	 * found in the file sent from the server.
	 */
	private Object deleteProducts(Hashtable params)
	{
		FileReader file = null;
		BufferedReader reader = null;
		String record;
		String[] tables =
		{ "PDT_PRODUCT" };
		String[] columns =
		{ "PPRD_CODE" };
		String[] index =
		{ "PPRD_CODE" };

		// Create the tables on the PC
		createTable();

		try
		{
			file = new FileReader((String) params.get("tmpdelprd"));
		} catch (Throwable t)
		{
			log.error("Caught Throwable: ", t);
			return "-1";
		}
		reader = new BufferedReader(file);

		int result = 0;

		// Obtain a database connection
		try
		{
			// This step takes its connection from the driver and URL tags rather than from
			// ConnectionClass, replacing the statement field.
			Class.forName(com.cytelin.v21.hht.boss.Tags.getTag("#TXT_JdbcDriver"));
			Connection con = DriverManager.getConnection(Tags.getTag("#TXT_CatalogueData"));
			this.statement = con.createStatement();
		} catch (Exception ex)
		{
			log.error("Caught Exception: " + ex);
			close(reader);
			return "-1";
		}

		while (result != -1)
		{
			try
			{
				if ((record = reader.readLine()) == null)
				{
					result = -1;
					continue;
				}

				DataClass.lookup.reset();
				DataClass.lookup.addTables(tables);
				DataClass.lookup.addColumns(columns);
				DataClass.lookup.addIndexFields(index);
				// The product code is the first 6 characters, the same as in loadProducts.
				DataClass.lookup.addValues(new String[]
				{ record.substring(0, 6) });

				DataClass.lookup.delete(DataClass.select);

			} catch (Throwable t)
			{
				log.error("Caught Throwable: ", t);
				close(reader);
				return "-1";
			}
		}

		close(reader);
		return "0";
	}

	/**
	 * Load the data to the SELLING_CODE table on the PC. The data is found in the file sent from
	 * the server.
	 */
	private Object loadBarcodes(Hashtable params)
	{
		FileReader file = null;
		BufferedReader reader = null;
		String record;

		try
		{
			file = new FileReader((String) params.get("tmpplubar"));
		} catch (Throwable t)
		{
			log.error("Caught Throwable: ", t);
			return "-1";
		}
		reader = new BufferedReader(file);

		int result = 0;

		String[] tables =
		{ "PDT_SELLING_CODE" };
		String[] columns =
		{ "PDSC_SELLING_CODE", "PPRD_CODE" };
		String[] index =
		{ "PDSC_SELLING_CODE" };

		while (result != -1)
		{
			try
			{
				if ((record = reader.readLine()) == null)
				{
					result = -1;
					continue;
				}

				DataClass.lookup.reset();
				DataClass.lookup.addTables(tables);
				DataClass.lookup.addColumns(columns);
				DataClass.lookup.addIndexFields(index);
				// A barcode line holds a 13-character selling code followed by a 6-character
				// product code. A shorter line throws and aborts the load.
				DataClass.lookup.addValues(new String[]
				{ record.substring(0, 13), record.substring(13, 19) });

				DataClass.lookup.update(DataClass.select);

			} catch (Throwable t)
			{
				log.error("Caught Throwable: ", t);
				close(reader);
				return "-1";
			}
		}

		close(reader);
		return "0";
	}

	/**
	 * Process deletion of records on PC. Delete the details from the PDT_SELLING_CODE table. These
	 * are found in the file sent from the server.
	 */
	private Object deleteBarcodes(Hashtable params)
	{
		FileReader file = null;
		BufferedReader reader = null;
		String record;

		try
		{
			file = new FileReader((String) params.get("tmpdelbar"));
		} catch (Throwable t)
		{
			log.error("Caught Throwable: ", t);
			return "-1";
		}
		reader = new BufferedReader(file);

		int result = 0;

		String[] tables =
		{ "PDT_SELLING_CODE" };
		String[] columns =
		{ "PDSC_SELLING_CODE" };
		String[] index =
		{ "PDSC_SELLING_CODE" };

		while (result != -1)
		{
			try
			{
				if ((record = reader.readLine()) == null)
				{
					result = -1;
					continue;
				}

				DataClass.lookup.reset();
				DataClass.lookup.addTables(tables);
				DataClass.lookup.addColumns(columns);
				DataClass.lookup.addIndexFields(index);
				// Only the first 13 characters, the selling code, identify the row to delete.
				DataClass.lookup.addValues(new String[]
				{ record.substring(0, 13) });

				DataClass.lookup.delete(DataClass.select);

			} catch (Throwable t)
			{
				log.error("Caught Throwable: ", t);
				close(reader);
				return "-1";
			}
		}

		close(reader);
		return "0";
	}

	/**
	 * Count the records in the PDT_PRODUCT table.
	 */
	private int getRecordCount()
	{
		lookup.addTables(new String[]
		{ "PDT_PRODUCT" });
		return lookup.count(select);
	}

	/**
	 * Format a value as the content of an SQL string literal, doubling single quotes.
	 */
	private static String sqlString(Object value)
	{
		return String.valueOf(value).replaceAll("'", "''");
	}

	/**
	 * Close a reader, logging any failure.
	 */
	private static void close(BufferedReader reader)
	{
		try
		{
			reader.close();
		} catch (Exception ex)
		{
			log.error("Caught Exception: " + ex);
		}
	}

}
