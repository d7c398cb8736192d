/*
 * Keeps PDT_SEL_LIST, a numbered list of code, quantity and media rows, and writes it out to a
 * file. execute dispatches on "mode" to insert, clear, create, count, extract or fetch. insert and
 * the table methods go through the inherited lookup. extract opens its own JDBC connection and
 * stores its Statement in a field for query to use. The file gets a terminal-details line, a SELH
 * header, one line per row and a SELT trailer with the row count.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.boss.Tags;
import com.cytelin.v21.hht.boss.conn.DataClass;

import java.io.File;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Uploads SEL list.
 */   

public class HHTSELList extends DataClass {

	private static final Logger log = Logger.getLogger(HHTSELList.class);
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

	/**
	 * Returns the lookup's Vector as it is, even when it is empty.
	 */
	private Object fetch(){
		lookup.addTables(new String[]{"PDT_SEL_LIST"});
		lookup.addColumns(new String []
			{"PSEL_SEQUENCE,PSEL_CODE, PSEL_QUANTITY, PSEL_MEDIA"});
		return lookup.find(select);
	}
	
	/**
	 * The sequence is the row count taken before the insert, so rows are numbered 0, 1, 2 and so
	 * on in insert order. Any failure, such as a quantity that does not parse, is logged and gives
	 * "-1".
	 */
	private Object insert(Hashtable ht) {
        try {
            lookup.addTables(new String[] { "PDT_SEL_LIST" });
            int sequence = lookup.count(select);
            lookup.reset();
            // quotes in text values are doubled so they cannot end the SQL literal,
            // and the quantity is written as a parsed number
            lookup.executeQuery(
            select,
            "INSERT INTO PDT_SEL_LIST VALUES "
                + "(" 
                + sequence
                + "," 
                + "'" 
                + String.valueOf(ht.get("code")).replace("'", "''") 
                + "'," 
                + numericLiteral(ht.get("quantity")) 
                +",'" 
                + String.valueOf(ht.get("mediaName")).replace("'", "''")  
                + "'" 
                + " )");
            return "0";
        } catch (Throwable t) {
            log.error("Caught Throwable: ", t);
            return "-1";
        }
    }


    /**
     * A null value becomes the SQL keyword null. Anything else is trimmed and parsed as a
     * BigDecimal, so " 12 " gives "12" and "1E+3" gives "1000". Text that is not a number throws
     * NumberFormatException.
     */
    private static String numericLiteral(Object value) {
        if (value == null) {
            return "null";
        }
        return new BigDecimal(value.toString().trim()).toPlainString();
    }

    /**
     * Drops and recreates the table, returning the create result. A failure at either step gives
     * "-1".
     */
    private Object clear() {
		try {
			lookup.executeQuery(select,"DROP TABLE PDT_SEL_LIST");
			return (String) createTable();
		} catch (Throwable t) {
			log.error("Caught Throwable: ",t);
			return "-1";
		}
    }
	
	private Object createTable() {
		return Integer.toString(lookup.executeQuery(
			select,"CREATE TABLE PDT_SEL_LIST"+
			"(PSEL_SEQUENCE INTEGER, PSEL_CODE VARCHAR(60), PSEL_QUANTITY INTEGER, PSEL_MEDIA VARCHAR(60))"
			));
	}
	
    private int getRecordCount() {
        lookup.addTables(new String[] { "PDT_SEL_LIST" });
        return lookup.count(select);
    }

    /**
     * Returns null if the file cannot be opened, "-1" on any connection or query failure, "-2"
     * when the table is empty and "0" on success.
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

        Connection con = null;
        try {
            // The driver class name and the connection URL both come from tags.
            Class.forName(Tags.getTag("#TXT_JdbcDriver"));
            con = DriverManager.getConnection(Tags.getTag("#TXT_CatalogueData"));
            statement = con.createStatement();
        } catch (Exception ex) {
        	log.error("Caught Exception: " + ex);
            closeQuietly(fw, con);
            return "-1";
        }
        
        try {
            ResultSet rs =
                query("SELECT PSEL_SEQUENCE, PSEL_CODE, PSEL_QUANTITY, PSEL_MEDIA FROM PDT_SEL_LIST ORDER BY PSEL_SEQUENCE");

            // The first next() is kept in write, so the loop below starts on the row it already
            // moved to.
            boolean write = rs.next();
            if (!write) {
                // The finally block still closes the file, which is left empty.
                return "-2";
            }
            
            fw.write(getTerminalDetails() + "\n");
            fw.write("SELH\n");

			int index = 0;
            for ( ; write ; write = rs.next()) {
                // Each line holds code, quantity and media joined by seperator. The sequence
                // column is used only for ordering and is not written.
                fw.write(
                    rs.getString(2)
                        + seperator
                        + rs.getString(3)
                        + seperator
                        + rs.getString(4) 
                        + "\n");
                index++;
            }
         // index counts the data lines, so three rows give "SELT" + seperator + "3".
         fw.write("SELT" + seperator + index + "\n"); 
         fw.flush();
         fw.close();
         return "0";

	    } catch (SQLException e) {
    	    // Logs every SQLException in the chain by following getNextException.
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
            // Runs on every path out of the try, success included, so both the file and the
            // connection are closed.
            closeQuietly(fw, con);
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

    /**
     * Each close is tried on its own, so a failure closing the file still lets the connection be
     * closed.
     */
    private static void closeQuietly(FileWriter fw, Connection con) {
        try {
            fw.close();
        } catch (Throwable t) {
            log.error("Caught Throwable: ", t);
        }
        try {
            if (con != null) {
                con.close();
            }
        } catch (Throwable t) {
            log.error("Caught Throwable: ", t);
        }
    }
}
