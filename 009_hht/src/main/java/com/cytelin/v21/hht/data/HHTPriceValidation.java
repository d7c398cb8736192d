package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.boss.conn.ConnectionClass;
import com.cytelin.v21.hht.boss.conn.DataClass;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Data class for the PRICE_VALIDATION table. Every mode works through the shared lookup and
 * select, and a missing or unknown mode falls back to fetch by sequence key.
 */
public class HHTPriceValidation extends DataClass
{

	private static final Logger log = Logger.getLogger(HHTPriceValidation.class);
	
	private Statement	statement;

	/**
	 * PriceValidation.
	 */
	public HHTPriceValidation()
	{
	}

	/**
	 * Dispatch the request according to its mode.
	 * 
	 * @param params Parameters of the request, including the mode.
	 * @return Result of the requested operation.
	 */
	public Object execute(Hashtable params)
	{
		String mode = (String) params.get("mode");
		if (mode != null)
		{
			if (mode.equals("update"))
				return update(params);
			else if (mode.equals("clear"))
				return clear();
			else if (mode.equals("extract"))
				return extract(params);
			else if (mode.equals("count"))
				return new Integer(getRecordCount());
			else if (mode.equals("delete"))
				return deleteRecord(params);
			else if (mode.equals("sequence"))
				return getSequence();
			else if (mode.equals("fetchall"))
				return fetchAll(params);
			else if (mode.equals("create"))
				return createTable();
			else
				return fetch(params);
		}
		return fetch(params);
	}

	/**
	 * Uses the statement field, which only extract sets, so this must not run before a connection
	 * has been obtained.
	 */
	public void update(String sql) throws Exception
	{
		log.debug("Executing update: " + sql);
		statement.executeUpdate(sql);
	}

	public ResultSet query(String sql) throws Exception
	{
		log.debug("Executing query: " + sql);
		return statement.executeQuery(sql);
	}

	/**
	 * Count the records.
	 */
	private int getRecordCount()
	{
		lookup.addTables(new String[]
		{ "PRICE_VALIDATION" });

		return lookup.count(select);
	}

	/**
	 * Fetch all the records of the specified product code from the PRICE_VALIDATION table.
	 */
	private Object fetchAll(Hashtable params)
	{
		lookup.addColumns(new String[]
		{ "PPRD_CODE", "PDSC_SELLING_CODE", "PAUS_LOGIN_NAME", "PVAL_PRICE_CORRECT", "PVAL_SEQUENCE" });
		lookup.addTables(new String[]
		{ "PRICE_VALIDATION" });
		lookup.addConditions(new String[]
		{ "PPRD_CODE = '" + sqlString(params.get("pprdcode")) + "'" });

		Vector resultSet = lookup.find(select);
		// No matching rows gives null rather than an empty vector, so callers must test for null.
		if (resultSet.size() == 0)
		{
			return null;
		}
		return resultSet;
	}

	/**
	 * Fetch the record.
	 */
	private Object fetch(Hashtable params)
	{
		lookup.addColumns(new String[]
		{ "PPRD_CODE", "PDSC_SELLING_CODE", "PAUS_LOGIN_NAME", "PVAL_PRICE_CORRECT", "PVAL_SEQUENCE" });
		lookup.addTables(new String[]
		{ "PRICE_VALIDATION" });
		lookup.addConditions(new String[]
		{ "PVAL_SEQUENCE = " + sqlNumber(params.get("sequence")) + "." });

		Vector resultSet = lookup.find(select);
		if (resultSet.size() == 0)
		{
			return null;
		}
		return resultSet;
	}

	/**
	 * Update the PRICE_VALIDATION table.
	 */
	private Object update(Hashtable params)
	{
		lookup.reset();
		lookup.addTables(new String[]
		{ "PRICE_VALIDATION" });
		lookup.addColumns(new String[]
		{ "PVAL_SEQUENCE INTEGER", "PPRD_CODE", "PDSC_SELLING_CODE", "PAUS_LOGIN_NAME",
				"PVAL_PRICE_CORRECT INTEGER" });
		// Values are kept in the same order as the columns above. The trailing "." writes the
		// sequence as a decimal literal, so 42 becomes 42. to match the DECIMAL(31,0) key.
		lookup.addValues(new String[]
		{ sqlNumber(params.get("sequence")) + ".", sqlString(params.get("pprdcode")),
				sqlString(params.get("sellingcode")), sqlString(params.get("loginname")),
				sqlNumber(params.get("pricecorrect")) });
		lookup.addIndexFields(new String[]
		{ "PVAL_SEQUENCE" });

		int result = lookup.update(select);

		return Integer.toString(result);
	}

	/**
	 * Clear the PRICE_VALIDATION table by dropping and recreating it.
	 */
	private Object clear()
	{
		// The drop's result is not checked; the code returned is the one from the create.
		lookup.executeQuery(select, "DROP TABLE PRICE_VALIDATION");
		return createTable();
	}

	/*
	 * Create the PRICE_VALIDATION table
	 */
	private Object createTable()
	{
		return Integer.toString(lookup.executeQuery(
				select,
				"CREATE TABLE PRICE_VALIDATION(PPRD_CODE VARCHAR(60)"
						+ ", PDSC_SELLING_CODE VARCHAR(60)"
						+ ", PAUS_LOGIN_NAME VARCHAR(60)"
						+ ", PVAL_PRICE_CORRECT SMALLINT"
						+ ", PVAL_SEQUENCE DECIMAL(31,0) PRIMARY KEY"
						+ ")"));
	}

	/**
	 * Extract the Price Validation data and save to the specified file.
	 */
	private Object extract(Hashtable params)
	{
		String sql;
		ResultSet rs;
		FileWriter writer;

		try
		{
			File file = new File((String) params.get("file"));
			// The file is created or truncated here, so an empty table with return code "-2" still
			// leaves an empty file behind.
			writer = new FileWriter(file);

		} catch (Throwable t)
		{
			log.error("Caught Throwable: ", t);
			return null;
		}

		// Obtain a database connection
		try
		{
			statement = ConnectionClass.getConnection().createStatement();

		} catch (Exception ex)
		{
			log.error("Caught Exception: " + ex);
			closeQuietly(writer);
			return "-1";
		}

		try
		{
			sql = "SELECT PPRD_CODE, PDSC_SELLING_CODE, PVAL_PRICE_CORRECT" + " FROM PRICE_VALIDATION";
			rs = query(sql);

			boolean next = rs.next();
			if (!next)
				return "-2";

			// Layout is a terminal details line, a "PCH" header, one line per row, then a "PCT"
			// trailer with the row count. Three rows end with "PCT" + seperator + "3".
			writer.write(getTerminalDetails() + "\n");
			writer.write("PCH" + "\n");

			int count = 0;
			while (next)
			{
				writer.write(rs.getString(1) + seperator + rs.getString(2)
						+ seperator + rs.getString(3) + "\n");

				next = rs.next();
				count++;
			}

			writer.write("PCT" + seperator
					+ count + "\n");

			// Flush the data to the file
			writer.flush();
			writer.close();

		} catch (SQLException e)
		{
			SQLException sqlEx = e;
			// Log every exception chained to the first one, not just the top one.
			while (sqlEx != null)
			{
				log.error("SQLERROR: " + ", SQLState: " + sqlEx.getSQLState() + ", Message: "
						+ sqlEx.getMessage() + ", Vendor: " + sqlEx.getErrorCode());
				sqlEx = sqlEx.getNextException();
			}

			return "-1";

		} catch (Throwable t)
		{
			log.error("Caught Throwable: ", t);
			return "-1";
		} finally
		{
			closeQuietly(writer);
		}

		return "0";
	}

	/**
	 * Delete the records of the product from the specified sequence key up to, but not
	 * including, the next audited record of the same product, located in the PDT_AUDIT table.
	 */
	private Object deleteRecord(Hashtable params)
	{
		// Get the product code of the record with the specified sequence key
		lookup.addTables(new String[]
		{ "PRICE_VALIDATION" });
		String sequence = sqlNumber(params.get("sequence"));
		lookup.addColumns(new String[]
		{ "PVAL_SEQUENCE INTEGER", "PPRD_CODE" });
		lookup.addConditions(new String[]
		{ "PVAL_SEQUENCE = " + sequence + "." });

		Vector result = lookup.find(select);
		// If no record has this sequence, elementAt(0) throws and nothing is deleted.
		String product = (String) ((Hashtable) result.elementAt(0)).get("PPRD_CODE");

		// Now get the earliest audited record for this product with a greater sequence key
		lookup.reset();
		lookup.addTables(new String[]
		{ "PDT_AUDIT", "PRICE_VALIDATION" });
		lookup.addColumns(new String[]
		{ "PDTA_DATE_TIME", "PDTA_SEQUENCE" });
		// Joining on the sequence key restricts audit rows to this product's price validation
		// records. The ordering and limit below keep only the earliest one.
		lookup.addConditions(new String[]
		{ "PDTA_SEQUENCE > " + sequence + ".", "PDTA_SEQUENCE = PVAL_SEQUENCE",
				"PPRD_CODE = '" + sqlString(product) + "'" });
		lookup.addOrderBy(new String[]
		{ "PDTA_DATE_TIME" });
		select.setLimit(1);

		result = lookup.find(select);
		String auditId;
		if (result.size() == 0)
			auditId = "9999999999999999999999999999999.";
		else
			auditId = (String) ((Hashtable) result.elementAt(0)).get("PDTA_SEQUENCE");

		lookup.reset();
		// Deletes the half-open range from sequence up to, but not including, auditId.
		return Integer.toString(lookup.executeQuery(select,
				"DELETE FROM PRICE_VALIDATION WHERE PPRD_CODE = '" + sqlString(product) + "'"
						+ " AND PVAL_SEQUENCE >= " + sequence + "."
						+ " AND PVAL_SEQUENCE < " + auditId));
	}

	/**
	 * Format a value as the content of an SQL string literal, doubling single quotes.
	 */
	private static String sqlString(Object value)
	{
		// A null value becomes the text "null". For example, it's becomes it''s.
		return String.valueOf(value).replaceAll("'", "''");
	}

	/**
	 * Format a value as an SQL integer literal.
	 */
	private static String sqlNumber(Object value)
	{
		// Any value that is not an integer, including null, throws NumberFormatException before it
		// can reach SQL. "007" is written as 7.
		return new java.math.BigInteger(String.valueOf(value)).toString();
	}

	/**
	 * Close the writer, logging any error.
	 */
	private static void closeQuietly(FileWriter writer)
	{
		try
		{
			writer.close();
		} catch (IOException e)
		{
			log.error("Caught Exception: " + e);
		}
	}

}
