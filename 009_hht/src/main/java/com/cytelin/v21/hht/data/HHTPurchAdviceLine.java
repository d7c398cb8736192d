/*
 * Reads and writes rows of the PDT_PURCH_ADV_LINE table, the lines belonging to a purchase advice
 * header, choosing the action from the "mode" entry of the request map given to execute. The mode
 * is kept in a field because fetch reads it again to choose between matching on product code and
 * on line number. Each mode builds its request on the inherited lookup and runs it against the
 * inherited select. Finds return a Vector, or null when nothing matches, and writes return a
 * status string. load reads a text file named in the request one line at a time.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.boss.conn.DataClass;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Model for purchase advice line data
 */
public class HHTPurchAdviceLine extends DataClass {

	private static final Logger log = Logger.getLogger(HHTPurchAdviceLine.class);
	
	/**
	 * Set by every execute call and read later by fetch; unrecognised modes such as "fetchProduct"
	 * still reach fetch carrying this value.
	 */
	private String mode;
	
	public Object execute(Hashtable data) {

		mode = (String) data.get("mode");
		if (mode != null) {
			if(mode.equals("update")) {
				return update(data);
			} else if (mode.equals("clear")) {
				return clear();
			} else if (mode.equals("load")) {
				return load(data);
			} else if (mode.equals("count")) {
				return new Integer(getRecordCount(data));
			} else if (mode.equals("create")) {
				return createTable();
			} else if (mode.equals("fetchAll")) {
				return fetchAll(data);
			} else if (mode.equals("delete")) {
				return delete(data);
			} else if (mode.equals("seqno")) {
				return nextSequence(data);
			} else {
				return fetch(data);
			}
		} else {
			return fetch(data);
		}
	}
	
	private int getRecordCount(Hashtable data) {
		lookup.addTables(new String[] {"PDT_PURCH_ADV_LINE"});
		// Counts only the lines of the header given by "ppahcode".
		lookup.addConditions(new String[] { "PPAH_CODE = '" + literal(data.get("ppahcode")) + "'"});
		return lookup.count(select);
	}
	
	/**
	 * Text of a value for use inside a quoted SQL string literal.
	 */
	private static String literal(Object value) {
		// A null value becomes the text "null", so a missing key is matched as that text rather
		// than failing.
		String text = String.valueOf(value);
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Doubles each single quote, e.g. ab'c becomes ab''c.
			if (c == '\'') buf.append('\'');
			buf.append(c);
		}
		return buf.toString();
	}
	
	/**
	 * Find line record.
	 */
	private Object fetch(Hashtable data) {

		String ppahCode = (String) data.get("ppahcode");
		lookup.addConditions(new String[] {"PPAH_CODE = '"+literal(ppahCode)+"'"});
		
		String linenumber;
		// In fetchProduct mode the "pprdcode" entry is matched against PPRD_CODE. In every other
		// mode "linenumber" is matched against PPAL_LINE_NUMBER, giving at most one row, since
		// header code and line number form the primary key.
		if (mode != null && mode.equals("fetchProduct")) {
			linenumber = (String) data.get("pprdcode");
			lookup.addConditions(new String[] {"PPRD_CODE = '"+literal(linenumber)+"'"});
		} else {
			linenumber = (String) data.get("linenumber");
			lookup.addConditions(new String[] {"PPAL_LINE_NUMBER = '"+literal(linenumber)+"'"});
		}
		
		lookup.addTables(new String[] {"PDT_PURCH_ADV_LINE"});
		
		Vector result = lookup.find(select);
		if (result.size() == 0) return null;
		return result;
	}

	private Object fetchAll(Hashtable data) {

		String ppahCode = (String) data.get("ppahcode");
		lookup.addTables(new String[] {"PDT_PURCH_ADV_LINE"});
		lookup.addConditions(new String[] {"PPAH_CODE = '"+literal(ppahCode)+"'"});
		
		// Orders by sequence number, with line number breaking ties.
		lookup.addOrderBy(new String[] {"PPAL_SEQ_NUMBER", "PPAL_LINE_NUMBER"});
		
		Vector result = lookup.find(select);
		if (result.size() == 0) return null;
		return result;
	}
	
	/**
	 * Delete data
	 */
	private Object delete(Hashtable data) {

		lookup.addTables(new String[] {"PDT_PURCH_ADV_LINE"});
        // Header code and line number together form the primary key, so at most one row is
        // deleted.
        lookup.addIndexFields(new String[] { "PPAH_CODE", "PPAL_LINE_NUMBER" });
		lookup.addColumns(new String[] { "PPAH_CODE", "PPAL_LINE_NUMBER"});
		lookup.addValues(new String[] {
				(String) data.get("ppahcode"), 
				(String) data.get("linenumber")});
	
		int result = lookup.delete(select);
		return Integer.toString (result);
	}
	
	/**
	 * Update data
	 */
	private Object update(Hashtable data) {
		
		lookup.addTables(new String[] {"PDT_PURCH_ADV_LINE"});
		lookup.addColumns(new String[] { "PPAH_CODE", "PPAL_LINE_NUMBER", "PPRD_CODE", 
				"PPAL_SEQ_NUMBER INTEGER", "PPAL_EXPECTED_QTY INTEGER", "PPAL_RECEIVED_QTY INTEGER",
				"PVLC_CODE", "PAUS_LOGIN_NAME", "PPAL_LAST_AMENDED"});
		// All nine keys must be present; a missing one throws NullPointerException from toString.
		lookup.addValues(new String[] {
				data.get("ppahcode").toString(), 
				data.get("linenumber").toString(), 
				data.get("pprdcode").toString(), 
				data.get("seqno").toString(), 
				data.get("expqty").toString(),
				data.get("recqty").toString(),
				data.get("pvlccode").toString(),
				data.get("loginname").toString(),
				data.get("amended").toString()});
        lookup.addIndexFields(new String[] { "PPAH_CODE", "PPAL_LINE_NUMBER" });
	
		int result = lookup.update(select);
		return Integer.toString (result);
	}
	
	/**
	 * Drop table and create from scratch
	 */
	private Object clear() {

		// The drop result is ignored, so the table is created even when none existed.
		lookup.executeQuery(select, "DROP TABLE PDT_PURCH_ADV_LINE");
		return (String) createTable();
	}
	
	/**
	 * Find next sequence number
	 */
	private Object nextSequence(Hashtable data) {

		lookup.addTables(new String[] {"PDT_PURCH_ADV_LINE"});
		lookup.addConditions(new String[] {"PPAH_CODE = '"+ literal(data.get("ppahcode")) +"'"});
		// Sorting sequence numbers in descending order with a limit of one returns only the row
		// with the highest PPAL_SEQ_NUMBER, e.g. 3 when the header has 1, 2 and 3. The caller
		// works out the next number, and null means the header has no lines yet.
		lookup.addOrderBy(new String[] {"PPAL_SEQ_NUMBER"});
		lookup.setDescending(true);
		select.setLimit(1);
		Vector result = lookup.find(select);
		if (result.size() == 0) return null;
		return result;
	}
	
	/**
	 * Create table from scratch
	 */

	private Object createTable() {

		// The foreign key needs PDT_PURCH_ADV_HDR, so the header table must be created first.
		lookup.executeQuery(select,
				"CREATE TABLE PDT_PURCH_ADV_LINE ("
						+"PPAH_CODE          VARCHAR(1024)  NOT NULL,"
						+"PPAL_SEQ_NUMBER    INTEGER," 
						+"PVLC_CODE          VARCHAR(10)  NOT NULL,"
						+"PPAL_EXPECTED_QTY  DECIMAL(31,4),"
						+"  PPAL_RECEIVED_QTY  DECIMAL(31,4),"
						+"PPAL_LAST_AMENDED  CHAR (21), " 
						+"PAUS_LOGIN_NAME    VARCHAR(60),"
						+"PPRD_CODE          VARCHAR(60)  NOT NULL,"
						+"PPAL_LINE_NUMBER   VARCHAR(240)  NOT NULL,"
						+"PRIMARY KEY ( PPAL_LINE_NUMBER, PPAH_CODE  ), "
						+"FOREIGN KEY(PPAH_CODE)  REFERENCES PDT_PURCH_ADV_HDR)");
		
		// These two indexes cover header-plus-sequence and header-plus-product, the column pairs
		// that nextSequence and the product fetch filter on.
		lookup.executeQuery(select,"CREATE INDEX PPAL_UK1 ON PDT_PURCH_ADV_LINE ("
					+"PPAH_CODE, PPAL_SEQ_NUMBER)");
		lookup.executeQuery(select,"CREATE INDEX PPAL_UK2 ON PDT_PURCH_ADV_LINE ("
					+"PPAH_CODE, PPRD_CODE)");
		
		// Returns "0" whatever the three statements returned.
		return "0";

	}

	/**
	 * Load table.
	 */

	private Object load(Hashtable data) {

		FileReader file = null;
		try {
			// A missing or unreadable file is logged and gives "-1" before any reading.
			file = new FileReader((String) data.get("tmppiprd"));
		} catch (Throwable t) {
			log.error ("Caught Throwable: ", t);
			return "-1";
		}
		BufferedReader br = new BufferedReader(file);
		int rec = 0;

		// rec serves only as a loop flag and becomes -1 when readLine returns null at end of file.
		while (rec != -1) {
			try {
				String str = br.readLine();
				if (str == null) {
					rec = -1;
					
				} else {
					
					// reset runs first for each input line, before the table, columns and index
					// fields are set again.
					lookup.reset();
		    		lookup.addTables(new String[] { "PDT_PURCH_ADV_LINE" });	
		    		lookup.addColumns(new String[] { "PPAH_CODE", "PVLC_CODE"});	
		    		lookup.addIndexFields(new String[] { "PPAH_CODE"});	
				}
			} catch (Throwable t) {
				log.error ("Caught Throwable: ", t);
				// The reader is closed on every exit path.
				closeQuietly(br);
				return "-1";
			}
		}
		closeQuietly(br);
		return "0";
	}

	/**
	 * Close failures are logged and never thrown, so the caller's return value stands.
	 */
	private static void closeQuietly(BufferedReader br) {
		try {
			br.close();
		} catch (Throwable t) {
			log.error ("Caught Throwable: ", t);
		}
	}

}
