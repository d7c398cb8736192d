package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.boss.conn.DataClass;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * <b>Details:</b><br>
 * This module will act as a gateway to the Instore location information.
 * 
 */
public class HHTInstoreLocation extends DataClass {
	private static final Logger log = Logger.getLogger(HHTInstoreLocation.class);

	/**
	* This method looks at the mode passed in to decide what work it needs to do. 
	* A mode is a way of deciding what type of transaction the current method needs to persue
	* @param h,Hashtable,This parameter contains the information that is to be manipulated within the
	* class.
	* @return  The return value will be a specific type of Object which is required from the class
	* @see DataClass
	*/
	public Object execute(Hashtable h) {
		String mode = (String) h.get("mode");
		if (mode != null && mode.equals("fetchAll"))
			return fetchAll();
		if (mode != null && mode.equals("load"))
			return load(h);
		else if (mode != null && mode.equals("create"))
			return createTable();

		// A missing or unrecognised mode falls through to a fetch by code.
		return fetch(h);
	}
	/**
	* This is used to fetch information from the code
	* @param h,Hashtable
	* @return  result,Vector,This value will be passed back to the calling method
	* @see DataClass
	*/
	private Object fetch(Hashtable h) {
		String code = (String) h.get("code");
		// Double single quotes so the value cannot break out of the SQL literal
		String quotedCode = String.valueOf(code).replace("'", "''");

		lookup.addTables(new String[] { "INSTORE_LOCATION" });
		lookup.addConditions(new String[] { "ISLC_CODE = '" + quotedCode + "'" });

		return lookup.find(select);

	}

	/**
	* This is used to fetch All information from Instore Location table
	* @return  result,Vector,This value will be passed back to the calling method
	* @see DataClass
	*/
	private Object fetchAll() {
		lookup.addColumns(new String[] { "ISLC_CODE", "ISLC_DESC"});
		lookup.addTables(new String[] { "INSTORE_LOCATION" });

		return lookup.find(select);
	}

	/**
	* This is a supporting method to drop the Instore_Location table and create it again
	* @return  result,String,Returned from createTable
	* @see DataClass
	*/
	private Object clear() {
		lookup.executeQuery(select, "DROP TABLE INSTORE_LOCATION");

		return createTable();
	}

	/**
	* Creates an instance of the Instore Location table
	* @return  result,String,Returned from the executeQuery
	* @see DataClass
	*/
	private Object createTable() {

		return Integer.toString(
			lookup.executeQuery(
				select,
				"CREATE TABLE INSTORE_LOCATION("
					+ "ISLC_CODE VARCHAR(10) PRIMARY KEY, "
					+ "ISLC_DESC VARCHAR(2048))"
				)
			);
	}

	/**
	* This loads data into the Instore Location table, it read from a file location.
	* @param h,Hashtable, tmppisel = the path of the file to be used
	* @return  result,String,"0" on success, "-1" on error
	* @see DataClass
	*/
	private Object load(Hashtable h) {
		// Drop and recreate the table first, so the file replaces the stored locations rather than
		// adding to them. The result of clear is not checked.
		clear();
		FileReader fr;

		try {
			// The path comes from the "tmppisel" key. If the file cannot be opened, load returns
			// "-1" and the table stays empty, because clear has already run.
			fr = new FileReader((String) h.get("tmppisel"));

		} catch (Throwable e) {
			log.error("Caught Throwable: ", e);
			return "-1";
		}

		BufferedReader brf = new BufferedReader(fr);

		int eof = 0;
		while (eof != -1) {
			String line;
			try {
				line = brf.readLine();
				if (line != null) {
					/*  This is a valid line.  Add as appropriate to table
					 */
					if (line.substring(0, 1).equals("L")) {
						// Start each row from an empty lookup so nothing from the previous row is
						// carried over.
						lookup.reset();
						lookup.addTables(new String[] { "INSTORE_LOCATION" });
						lookup.addColumns(new String[] { "ISLC_CODE", "ISLC_DESC"});
						lookup.addIndexFields(new String[] { "ISLC_CODE" });
						// Each record is fixed-width. Character 0 is the "L" marker, characters
						// 1-3 are the code and 4-23 are the description, so a line needs at least
						// 24 characters. An empty or shorter line throws, and load returns "-1".
						lookup.addValues(
							new String[] {
								line.substring(1, 4),
								line.substring(4, 24)
							});

						lookup.update(select);
					}

				} else
				/*
					This will handle EOF
				*/
				{
					eof = -1;
				}

			} catch (Throwable e) {
				log.error("Caught Throwable: ", e);
				closeReader(brf);
				return "-1";
			}

		}

		closeReader(brf);
		return "0";
	}

	/**
	* Closes the reader used by load, logging any error.
	* @param brf,BufferedReader,the reader to close
	*/
	private void closeReader(BufferedReader brf) {
		try {
			brf.close();
		} catch (IOException e) {
			log.error("Caught IOException: ", e);
		}
	}

}
