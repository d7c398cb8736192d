/*
 * Reads and writes rows of the PDT_PURCH_ADV_HDR table, choosing the action from the "mode" entry
 * of the request map given to execute. It also writes headers and their received lines to a flat
 * text file. Most modes add tables, columns and conditions to the inherited lookup and run it
 * against the inherited select. extract instead opens its own statement, used by query and
 * released by close. Results come back as status strings such as "0" or "-1", as Integer counts,
 * or as a Vector, with null when nothing matches.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.boss.conn.ConnectionClass;
import com.cytelin.v21.hht.boss.conn.DataClass;
import com.cytelin.v21.hht.util.VHUtils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Model for purchase advice header data
 */
public class HHTPurchAdviceHdr extends DataClass {

	private static final Logger log = Logger.getLogger(HHTPurchAdviceHdr.class);
	
	/**
	 * Writer for the extract file, opened by each extract call and shared with close.
	 */
	private BufferedWriter fw;
	
	/**
	 * A missing or unrecognised mode falls back to fetch by header code, so a mistyped mode gives
	 * a lookup result rather than an error.
	 */
	public Object execute(Hashtable data) {

		String mode = (String) data.get("mode");
		if (mode != null) {
			if(mode.equals("update")) {
				return update(data);
			} else if (mode.equals("clear")) {
				return clear();
			} else if (mode.equals("extract")) {
				return extract(data);
			} else if (mode.equals("count")) {
				return new Integer(getRecordCount());
			} else if (mode.equals("countchecked")) {
				return new Integer(getCheckedCount());
			} else if (mode.equals("create")) {
				return createTable();
			} else if (mode.equals("clearChecked")) {
				return clearChecked();
			} else if (mode.equals("inprogress")) {
				return new Integer(getInProgress());
			} else {
				return fetch(data);
			}
		} else {
			return fetch(data);
		}
	}
	
	private int getRecordCount() {
		lookup.addTables(new String[] {"PDT_PURCH_ADV_HDR"});
		return lookup.count(select);
	}
	
	/**
	 * Counts headers whose PVLC_CODE is anything but '0'; clearChecked sets every header to '0',
	 * so this gives 0 right after it.
	 */
	private int getCheckedCount() {
		lookup.addTables(new String[] {"PDT_PURCH_ADV_HDR"});
		lookup.addConditions(new String[] {"PVLC_CODE <> '0'"});
		return lookup.count(select);
	}

	/**
	 * Uses the same table and condition as getCheckedCount, so "inprogress" and "countchecked"
	 * give the same number.
	 */
	private int getInProgress() {
		lookup.addTables(new String[] {"PDT_PURCH_ADV_HDR"});
		lookup.addConditions(new String[] {"PVLC_CODE <> '0'"});
		return lookup.count(select);
	}

	/**
	 * Find header record.
	 */
	private Object fetch(Hashtable data) {
		
		String ppahCode = (String) data.get("ppahcode");
		lookup.addTables(new String[] {"PDT_PURCH_ADV_HDR"});
		// The code passes through literal, so a code such as a'b becomes 'a''b' in the condition.
		lookup.addConditions(new String[] {"PPAH_CODE = '"+literal(ppahCode)+"'"});
		Vector result = lookup.find(select);
		
		// An empty match gives null rather than an empty Vector.
		if (result.size() == 0) return null;
		return result;
	}
	
	/**
	 * Text of a value for use inside a quoted SQL string literal.
	 */
	private static String literal(Object value) {
		// A null value becomes the text "null".
		String text = String.valueOf(value);
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Each single quote is doubled, e.g. it'x gives it''x, which SQL reads back as it'x
			// inside quotes.
			if (c == '\'') buf.append('\'');
			buf.append(c);
		}
		return buf.toString();
	}
	
	/**
	 * Update data
	 */
	private Object update(Hashtable data) {
		
		lookup.addTables(new String[] {"PDT_PURCH_ADV_HDR"});
		lookup.addColumns(new String[] { "PPAH_CODE", "PVLC_CODE", "PAUS_LOGIN_NAME", "PPAH_GI_NOT_CHKD"});
		// All four keys must be present; a missing one throws NullPointerException from toString,
		// which execute does not catch.
		lookup.addValues(new String[] {
				data.get("ppahcode").toString(), 
				data.get("pvlccode").toString(), 
				data.get("loginname").toString(),
				data.get("checked").toString()});
		// PPAH_CODE, the primary key, picks the row to change.
		lookup.addIndexFields(new String[] { "PPAH_CODE" });
	
		int result = lookup.update(select);
		return Integer.toString (result);
	}
	
	/**
	 * Drop table and create from scratch
	 */
	private Object clear() {

		// The drop result is ignored, so clear still goes on to create the table when none
		// existed.
		lookup.executeQuery(select, "DROP TABLE PDT_PURCH_ADV_HDR");
		return createTable();
	}
	
	/**
	 * Create the table PDT_PURCH_ADV_HDR
	 */

	private Object createTable() {

		// PVLC_CODE must match a row of PDT_VAL_CODE, so that table has to exist before this one
		// is created.
		String sql = "CREATE TABLE PDT_PURCH_ADV_HDR (" +
                "PPAH_CODE VARCHAR (1024)  NOT NULL," +
				"PVLC_CODE VARCHAR (10)  NOT NULL," +
				"PAUS_LOGIN_NAME VARCHAR (60)," +
				"PPAH_GI_NOT_CHKD CHAR (21)," +
				"PRIMARY KEY ( PPAH_CODE ), " +
				"FOREIGN KEY(PVLC_CODE) REFERENCES PDT_VAL_CODE)";
		
		return Integer.toString(lookup.executeQuery(select, sql));

	}
	
	
	private Object extract(Hashtable data) {

	    try{
	        Connection con;
	        String biCode;
	        String checkedField;
	        String linesChecked;
	        ResultSet rs;
	        
	        // The target path comes from the "file" entry, and any existing file at that path is
	        // overwritten.
	        fw = new BufferedWriter(new FileWriter((String) data.get("file")));
	        
	        con = ConnectionClass.getConnection();
	        
	       
	        // query reads this field, so it must be set before query runs.
	        statement = con.createStatement();
	        rs = (query("SELECT PPAH_CODE, PPAH_GI_NOT_CHKD FROM PDT_PURCH_ADV_HDR"
	                + " WHERE PVLC_CODE <> '0'"));
	        while (rs.next())  {
	            biCode = rs.getString(1);
	            checkedField = rs.getString(2);
	            // A blank or null PPAH_GI_NOT_CHKD gives "Y". Any other text gives "N", and that
	            // header is written without lines.
	            if (checkedField == null || checkedField.trim().equals("")) { 
	                linesChecked = "Y";
	            } else {
	                linesChecked = "N";
	            }
	            // write header
	            DecimalFormat format = new DecimalFormat("000");
	            // Pads the assistant number to three digits, so 7 becomes 007; non-numeric text
	            // throws and the method returns "-1".
	            String assistant = format.format(Long.parseLong(VHUtils.getAssistant()));
	            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	            String sendDate = formatter.format(new Date()); // 16
	            // The header record is "1", then the three-digit assistant, the sixteen-character
	            // "dd/MM/yyyy HH:mm" timestamp, the header code, and Y or N.
	            fw.write("1" + assistant + sendDate + biCode + linesChecked);
	            fw.newLine();
	            // write payload
	            if (linesChecked.equals("Y")) {
			
	                PurchAdviceLine[] lines = PurchAdviceLine.fetchAll(biCode);
	                for (int i=0; i<lines.length; i++) {     	
			    
	                    String productCode = lines[i].getProductCode();
	                    int intQtyRec = lines[i].getReceivedQty().intValue();
	                    // Lines with nothing received are left out of the file.
	                    if (intQtyRec > 0) {
	                        String qty = ""+lines[i].getReceivedQty().intValue();
	                        // Right-aligns the quantity in four characters, so 12 becomes two
	                        // spaces then 12. A quantity of five or more digits makes substring
	                        // throw, and the extract returns "-1".
	                        String recQty = "    ".substring(0, 4 - qty.length()) + qty;
	                        String newProduct;
	                        String expQtyField = lines[i].getExpectedQty().toString();
	                        // The flag is Y when the expected quantity text is empty, otherwise a
	                        // single space.
	                        if (expQtyField == null || expQtyField.equals("")) { 
	                            newProduct = "Y";
	                        } else {
	                            newProduct = " ";
	                        }
	                        String scanned = " ";
	                        String user = "   ";
	                        String date = "                ";
	                        // The line record is "2", the product code, the four-character
	                        // quantity, the new-product flag, then one, three and sixteen spaces
	                        // for the scanned flag, user and date.
	                        fw.write("2"+ productCode + recQty + newProduct + scanned + user + date);
	                        fw.newLine();
	                    }
	                }
	            }
	        }
	        fw.flush();
	        fw.close();
	        close();

	        // Returns "0" on success; any Throwable is logged and gives "-1".
	        return "0";
	    } catch (Throwable t) {
	        log.error ("Caught Throwable: ", t);
	        return "-1";
	    }
	}

	/**
	 * Sets every header to PVLC_CODE '0', deletes lines with zero expected quantity, then sets
	 * received quantity to 0 on every line left. It returns "0" without checking any statement
	 * result.
	 */
	private Object clearChecked() {
		
		// update headers
		lookup.executeQuery(select, "UPDATE PDT_PURCH_ADV_HDR set PVLC_CODE = '0'");
		// update lines
		lookup.executeQuery(select, "DELETE FROM PDT_PURCH_ADV_LINE WHERE PPAL_EXPECTED_QTY = 0");
		lookup.executeQuery(select, "UPDATE pdt_PURCH_ADV_LINE SET PPAL_RECEIVED_QTY = 0");
		
		return "0";
	}
	
	/**
	 * Runs a SELECT on the statement field that extract sets; called before that field is set, it
	 * throws NullPointerException.
	 */
	public ResultSet query(String queryStr) throws Exception{
	    log.debug("Executing sql: "+queryStr);
	    return statement.executeQuery(queryStr);
	  }  
	  public int update(String queryStr) throws Exception{
	    log.debug("Executing sql: "+queryStr);
	    return statement.executeUpdate(queryStr);
	  }  

	  
	  private Statement statement;
	  /**
	   * Closes the extract writer, logging rather than rethrowing any failure there, then closes
	   * the statement.
	   */
	  private void close() throws Exception{
	    if (fw != null) {
	    	try {
				fw.flush();
				fw.close();
			} catch (Exception ex) {
				log.error("Caught Exception closing FileWriter: ", ex);
			}
	    }
	    statement.close();
	  }    

}
