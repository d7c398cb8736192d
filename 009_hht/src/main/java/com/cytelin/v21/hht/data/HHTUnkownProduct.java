/*
 * Keeps PDT_UNKOWN_PRODUCT, a numbered list of code, previous code and application rows, and
 * writes it out to a file. execute dispatches on "mode" to insert, clear, create, count, extract
 * or fetch. extract gets its Statement from ConnectionClass and stores it in a field for query to
 * use. The file gets a terminal-details line, an UNKH header, one line per row and an UNKT trailer
 * with the row count.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.boss.conn.ConnectionClass;
import com.cytelin.v21.hht.boss.conn.DataClass;

import java.io.File;
import java.io.FileWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Uploads Unknown Product list.
 */   

public class HHTUnkownProduct extends DataClass {

	private static final Logger log = Logger.getLogger(HHTUnkownProduct.class);
	private Statement statement;

	/**
	 * Any mode that is not recognised, and a missing mode, both list the whole table.
	 */
	public Object execute(Hashtable ht) {
		String mode=(String)ht.get("mode");
		if(mode!=null){
			if (mode.equals("insert")){
            	return insert(ht);
			} else if (mode.equals("clear")) {
            	return clear();
			} else if (mode.equals("create")){
				return createTable();
			} else if (mode.equals("count")){
				return new Integer(getRecordCount());
			} else if (mode.equals("extract")){
				return extract(ht);
			}else{
				return fetch();
			}
		} else {
			return fetch();
		}
	}

	private Object fetch(){
		lookup.addTables(new String[]{"PDT_UNKOWN_PRODUCT"});
		lookup.addColumns(new String []
			{"PUKP_SEQUENCE,PUKP_CODE", "PUKP_PREVIOUS_CODE", "PUKP_APPLICATION"});
		return lookup.find(select);
	}
	
	/**
	 * The sequence is the row count taken before the insert, so the first row gets 0. A code that
	 * is null is stored as the text 'null', because String.valueOf is used.
	 */
	private Object insert(Hashtable ht) {
        try {
            lookup.addTables(new String[] { "PDT_UNKOWN_PRODUCT" });
            int sequence = lookup.count(select);
            lookup.reset();
            // quotes in text values are doubled so they cannot end the SQL literal
            lookup.executeQuery(
            select,
            "INSERT INTO PDT_UNKOWN_PRODUCT VALUES "
                + "(" 
                + sequence
                + "," 
                + "'" 
                + String.valueOf(ht.get("code")).replace("'", "''") 
                + "'," 
                + "'" 
                + String.valueOf(ht.get("previouscode")).replace("'", "''")
                + "'," 
                + "'" 
                + String.valueOf(ht.get("application")).replace("'", "''")  
                + "' " 
                + ")");
            return "0";
        } catch (Throwable t) {
            log.error("Caught Throwable: ", t);
            return "-1";
        }
    }


    /**
     * Drops and recreates the table. Any failure is logged and gives "-1".
     */
    private Object clear() {
		try {
			lookup.executeQuery(select,"DROP TABLE PDT_UNKOWN_PRODUCT");
			return createTable();
		} catch (Throwable t) {
			log.error("Caught Throwable: ",t);
			return "-1";
		}
    }
	
	private Object createTable() {
		return Integer.toString(lookup.executeQuery(
			select,"CREATE TABLE PDT_UNKOWN_PRODUCT"+
			"(PUKP_SEQUENCE INTEGER, PUKP_CODE VARCHAR(60), PUKP_PREVIOUS_CODE VARCHAR(60), PUKP_APPLICATION VARCHAR(60))"
			));
	}
	
    private int getRecordCount() {
        lookup.addTables(new String[] { "PDT_UNKOWN_PRODUCT" });
        return lookup.count(select);
    }

    /**
     * Returns null if the file cannot be opened, "-1" on failure, "-2" when the table is empty and
     * "0" on success.
     */
    private Object extract(Hashtable ht) {
        File file;
        FileWriter fw;

        try {
            file = new File((String) ht.get("file"));
            fw = new FileWriter(file);
        } catch (Throwable t) {
            log.error("Caught Throwable: ", t);
            return null;
        }

        try {
            // Only the statement is closed later. The connection it came from is left open.
            statement = ConnectionClass.getConnection().createStatement();
        } catch (Exception ex) {
        	log.error("Caught Exception: " + ex);
            try { fw.close(); } catch (Exception ignored) { }
            return "-1";
        }
        
        try {
            ResultSet rs =
                query("SELECT PUKP_SEQUENCE, PUKP_CODE, PUKP_PREVIOUS_CODE, PUKP_APPLICATION FROM PDT_UNKOWN_PRODUCT ORDER BY PUKP_SEQUENCE");

            // The first next() is kept in write, so the loop starts on the row it already moved
            // to.
            boolean write = rs.next();
            if (!write) {
                // The finally block closes the file, which is left empty.
                return "-2";
            }
            
            fw.write(getTerminalDetails() + "\n");
            fw.write("UNKH\n");

			int index = 0;
            for ( ; write ; write = rs.next()) {
                // Each line holds code, previous code and application joined by seperator. The
                // sequence column only sets the order.
                fw.write(
                    rs.getString(2)
                        + seperator
                        + rs.getString(3)
                        + seperator
                        + rs.getString(4) 
                        + "\n");
                index++;
            }
         // index counts the data lines written, so the trailer matches the number of records.
         fw.write("UNKT" + seperator + index + "\n"); 
         fw.flush();
         fw.close();
         return "0";

	    } catch (SQLException e) {
    	    // Logs each linked SQLException in turn.
    	    SQLException ex = e;
        	while (ex != null) {
            	log.error(
               	 "SQLERROR: "
                  	  + ", SQLState: "
                  	  + ex.getSQLState()
                  	  + ", Message: "
                  	  + ex.getMessage()
                  	  + ", Vendor: "
                  	  + ex.getErrorCode());
            	ex = ex.getNextException();
	        }
        } catch (Throwable t) {
	        log.error("Caught Throwable: ", t);
    	} finally {
    	    try { fw.close(); } catch (Exception ignored) { }
    	    // closing the statement also closes its result set
    	    try { statement.close(); } catch (Exception ignored) { }
    	}
	    return "-1";
    }
    

	/**
	 * Needs the statement field that extract sets up just before calling it.
	 */
	private ResultSet query(String queryString) throws Exception {
        log.debug ("Executing query: " + queryString);
        ResultSet rs = statement.executeQuery(queryString);
        return rs;
    }
}
