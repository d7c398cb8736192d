package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.boss.Tags;
import com.cytelin.v21.hht.boss.conn.ConnectionClass;
import com.cytelin.v21.hht.boss.conn.DataClass;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * <b>Details:</b><br> 
 * This class is used to deal with stock counts on the HHT, this has methods that are used to update, insert and extract records.
 */
public class HHTInventory extends DataClass {

	private static final Logger log = Logger.getLogger(HHTInventory.class);
	private Statement statement;
	private FileWriter fw;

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
		if (mode != null) {
			if (mode.equals("update"))
				return update(h);
			else if (mode.equals("insert"))
				return insert(h);
			else if (mode.equals("clear"))
				return clear();
			else if (mode.equals("load"))
				return load(h);
			else if (mode.equals("extract"))
				return extract(h);
			else if (mode.equals("count"))
				return new Integer(getRecordCount());
			else if (mode.equals("create"))
				return createTable();
			else if (mode.equals("delete"))
				return deleteRecord(h);
			else if (mode.equals("sequence"))
				return getSequence();
			else
				return fetch(h);
		} else
			return fetch(h);
	}

	/**
	* This enables the execution of SQL update statements
	* @param String,sql, This is the SQL statement that needs be to be executed
	* @see DataClass
	* @exception Exception
	*/
	public void update(String sql) throws Exception {
		log.debug("Executing sql: " + sql);
		statement.executeUpdate(sql);
	}

	/**
	* This is standard JDBC function call to query the database
	* @param String,sql, This is the SQL statement that needs be to be executed
	* @return  ResultSet
	* @see ResultSet
	* @exception Exception
	*/
	public ResultSet query(String sql) throws Exception {
		log.debug("Executing sql: " + sql);

		return statement.executeQuery(sql);
	}

	/**
	* This is used to get a number of records in the INVENTORY table
	* @return  int  This will return an int based on the size of the table
	* @see DataClass
	*/
	private int getRecordCount() {
		lookup.addTables(new String[] { "INVENTORY" });
		return lookup.count(select);
	}

	/**
	* This is used to fetch information from the table using the sequence
	* @param h,Hashtable
	* @return  result,Vector,This value will be passed back to the calling method, null if not found
	* @see DataClass
	*/
	private Object fetch(Hashtable h) {
		long sequence;
		try {
			// A missing key becomes the text "null" and fails to parse. So a missing or
			// non-numeric sequence returns null without querying.
			sequence = Long.parseLong(String.valueOf(h.get("sequence")).trim());
		} catch (NumberFormatException e) {
			return null;
		}

		lookup.addColumns(
			new String[] {
				"PPRD_CODE",
				"PDSC_SELLING_CODE",
				"ISLC_CODE",
				"PAUS_LOGIN_NAME",
				"IVTY_COUNT",
				"IVTY_SEQUENCE",
				"IVTY_DATE_TIME",
				"IVTY_HANDLING",
				"IVTY_UNIT_DESC" });
		lookup.addTables(new String[] { "INVENTORY" });
		// The trailing dot makes a decimal literal to match the DECIMAL(31,0) key, e.g. 1234 gives
		// "IVTY_SEQUENCE = 1234.".
		lookup.addConditions(new String[] { "IVTY_SEQUENCE = " + sequence + "." });
		Vector result = lookup.find(select);
		// An empty result is returned as null, not as an empty Vector.
		if (result.size() == 0)
			return null;
		else
			return result;
	}

	/**
	* This is used to insert information in the INVENTORY table, using the current time as the sequence
	* @param h,Hashtable
	* @return  Object,This return the update method within the current class
	* @see DataClass
	*/
	private Object insert(Hashtable h) {
		// The current time in milliseconds becomes the primary key, with the same trailing dot
		// that fetch uses, e.g. 123456789 becomes "123456789.".
		h.put("sequence", Long.toString(System.currentTimeMillis()) + ".");
		return update(h);

	}

	/**
	* This is used update the INVENTORY table with the new records fron hashtable h
	* @param h,Hashtable,the information thats needs to be logged to the table
	* @return  String,The result of the update
	* @see DataClass
	*/
	private Object update(Hashtable h) {
		lookup.addTables(new String[] { "INVENTORY" });
		lookup.addColumns(
			new String[] {
				"IVTY_SEQUENCE INTEGER",
				"PPRD_CODE",
				"PDSC_SELLING_CODE",
				"ISLC_CODE",
				"PAUS_LOGIN_NAME",
				"IVTY_COUNT INTEGER",
				"IVTY_DATE_TIME",
				"IVTY_HANDLING INTEGER",
				"IVTY_UNIT_DESC" });

		// Values pair with the columns above by position, so both lists must keep the same order.
		// Every key must be present, because a missing one throws NullPointerException out of
		// execute.
		lookup.addValues(
			new String[] {
				h.get("sequence").toString(),
				h.get("pprdcode").toString(),
				h.get("sellingcode").toString(),
				h.get("islccode").toString(),
				h.get("loginname").toString(),
				h.get("count").toString(),
				h.get("date_time").toString(),
				h.get("handling").toString(),
				h.get("unitDescription").toString()});

		lookup.addIndexFields(new String[] { "IVTY_SEQUENCE" });
		int setCode = lookup.update(select);

		return Integer.toString(setCode);
	}

	/**
	* This drops the inventory table and then builds it back up again
	* @return  result,String,Returned from the executeQuery
	* @see DataClass
	*/
	private Object clear() {
		lookup.executeQuery(select, "DROP TABLE INVENTORY");
		return createTable();
	}

	/**
	* Creates an instance of the inventory table
	* @return  result,String,Returned from the executeQuery
	* @see DataClass
	*/
	private Object createTable() {

		return Integer.toString(
			lookup.executeQuery(
				select,
				"CREATE TABLE INVENTORY("
					+ "PPRD_CODE VARCHAR(60) NOT NULL,"
					+ "PDSC_SELLING_CODE VARCHAR(60), "
					+ "ISLC_CODE VARCHAR(10) NOT NULL, "
					+ "PAUS_LOGIN_NAME VARCHAR(60), "
					+ "IVTY_COUNT DECIMAL(31,3), "
					+ "IVTY_SEQUENCE DECIMAL(31,0) PRIMARY KEY,"
					+ "IVTY_HANDLING SMALLINT, "
					+ "IVTY_DATE_TIME CHAR(21), "
					+ "IVTY_UNIT_DESC VARCHAR(60))"));
	}

	/**
	* This reads product codes from a file and marks the matching PDT_PRODUCT records as being for inventory.
	* @param h,Hashtable, tmppiprd = the path of the file to be used
	* @return  result,String,"0" on success, "-1" on error
	* @see DataClass
	*/
	private Object load(Hashtable h) {
                FileReader fr;
                try {
                        fr = new FileReader((String) h.get("tmppiprd"));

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
                                        //This is a valid line.  Add as appropriate to table
                                                        lookup.reset();
                                                        lookup.addTables(new String[] { "PDT_PRODUCT" });
                                                        // The first six characters are the product code, so
                                                        // a shorter line throws and load returns "-1". Codes
                                                        // with no PDT_PRODUCT row are skipped.
                                                        lookup.addConditions(new String[] { "PPRD_CODE = '" + line.substring(0,6).replace("'", "''") + "'" });
														if (lookup.find(select).size()>0){
															lookup.reset();
															lookup.addTables(new String[] { "PDT_PRODUCT" });
															// Mark the product for inventory by setting
															// PPRD_FOR_INVENTORY to 1, locating the row by
															// PPRD_CODE.
															lookup.addColumns(new String[] { "PPRD_CODE", "PPRD_FOR_INVENTORY INTEGER" });
															lookup.addIndexFields(new String[] { "PPRD_CODE" });
															lookup.addValues(
																	new String[] { line.substring(0,6),
																									"1"
														});

														lookup.update(select);
															
														}
                               

                        } 
                        // End of file reached
                        else{ eof = -1; }
                } 
                catch (Throwable e) { log.error("Caught Throwable: ", e);
                                                        try { brf.close(); } catch (Exception ce) { log.error("Caught Exception: " + ce); }
                                                        return "-1";
                        }

                }
                try { brf.close(); } catch (Exception ce) { log.error("Caught Exception: " + ce); }
                return "0";
        }

	/**
	* It used to extract inventory data into a seperated format file. 
	* The data extracted is PPRD_CODE,PDSC_SELLING_CODE,IVTY_COUNT,IVTY_UNIT_DESC 
	* @param h,Hashtable,contains the location of the file to be written
	* @return  String or null  <br>-1-SQL Error or Data Error<br>0 -Success, Null when the file cannot be opened
	* @see SQLException
	*/
	private Object extract(Hashtable h) {
		File f;
		try {
			f = new File((String) h.get("file"));
			// If the output file cannot be opened, extract returns null. Database and write errors
			// return "-1" instead.
			fw = new FileWriter(f);

		} catch (Throwable e) {
			log.error("Caught Throwable: ", e);
			return null;
		}

		try {
			// The driver class name comes from the #TXT_JdbcDriver tag. This is the only place the
			// statement field is assigned, and update(String) and query use that field.
			Class.forName(Tags.getTag("#TXT_JdbcDriver"));
			statement = ConnectionClass.getConnection().createStatement();
		} catch (Exception e) {
			log.error("Caught Exception: " + e);
			try { fw.close(); } catch (Exception ce) { log.error("Caught Exception: " + ce); }
			return "-1";
		}

		ResultSet rs = null;
		try {
			rs =
				statement.executeQuery(
					"SELECT "
						+ "PPRD_CODE,"
						+ "PDSC_SELLING_CODE, "
						+ "IVTY_COUNT, "
						+ "ISLC_CODE, "
						+ "IVTY_HANDLING, "
						+ "IVTY_UNIT_DESC "
						+ "FROM INVENTORY "
						);
			int count = 0;
			// The file layout is the terminal details, then an "STTH" header, then one line per
			// row (code, selling code, count, unit description), then an "STTT" trailer with the
			// row count. For example, three rows end with "STTT" + seperator + "3".
			fw.write(getTerminalDetails() + "\n");
			fw.write("STTH" + "\n");
			while (rs.next()) {

				fw.write(
					rs.getString(1)
						+ seperator
						
						+ rs.getString(2)
						+ seperator);
										
				// A handling of 20 writes the count as stored, keeping its three decimals. Any
				// other handling truncates it to a whole number, e.g. "12.750" becomes 12. A null
				// count throws, and extract returns "-1".
				if (new BigDecimal((double)rs.getInt(5)).intValue()==20)
					fw.write(rs.getString(3));				
				else 
					fw.write(Integer.toString((new BigDecimal(rs.getString(3))).intValue()));
	 		
				fw.write(
					seperator
						
						+ rs.getString(6)
						
						+ "\n");

				count++;
			}
			fw.write("STTT" + seperator + count + "\n");

			close();
			return "0";
		} catch (SQLException ex) {
			// an exception occurred
			SQLException next = ex;
			// Walk the whole chain of SQLExceptions so every linked error is logged, not only the
			// first.
			while (next != null) {
				log.error(
					"SQLERROR: , "
						+ "SQLState: "
						+ next.getSQLState()
						+ ", "
						+ "Message: "
						+ next.getMessage()
						+ ", "
						+ "Vendor: "
						+ next.getErrorCode());
				next = next.getNextException();
			}

			return "-1";

		}

		catch (Throwable t) {
			log.error("Caught Throwable: ", t);
			return "-1";
		}
		finally {
			try { if (rs != null) rs.close(); } catch (Exception ce) { log.error("Caught Exception: " + ce); }
			try { statement.close(); } catch (Exception ce) { log.error("Caught Exception: " + ce); }
			try { fw.close(); } catch (Exception ce) { log.error("Caught Exception: " + ce); }
		}

	}

	/**
	* Flushes and closes the file writer and closes the statement
	* @exception Exception
	*/
	private void close() throws Exception {
		fw.flush();
		fw.close();
		statement.close();
	}

	/**
	 * This method is to be used to delete records from the inventory table.
	 *  
	 * @param h,Hashtable,contains the sequence that is used as a primary key
	 * @return  String,The result of the delete
	 * @see DataClass
	 */
	private Object deleteRecord(Hashtable h) {
		lookup.addTables(new String[] { "INVENTORY" });
		lookup.addIndexFields(new String[] { "IVTY_SEQUENCE" });
		lookup.addColumns(new String[] { "IVTY_SEQUENCE INTEGER" });
		// The sequence gets the same trailing dot as in insert and fetch, e.g. "1234" becomes
		// "1234.".
		lookup.addValues(new String[] { h.get("sequence") + "." });
		int deleted = lookup.delete(select);
		return Integer.toString(deleted);
	}

}
