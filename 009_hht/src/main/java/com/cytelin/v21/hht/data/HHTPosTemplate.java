/*
 * Maintains the POS template table through the inherited lookup and select objects. Each row is
 * keyed by product code, template id and version and carries an effective value. execute
 * dispatches on the request's "mode" entry; a missing or unknown mode fetches one row by its full
 * key. A load first applies a file of templates to write, then a file of keys to delete, and stops
 * with "-1" at the first step that fails. Both files are fixed-width text with one record per
 * line.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.boss.conn.DataClass;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Logger;

public class HHTPosTemplate extends DataClass
{
    private static final Logger log = Logger.getLogger(HHTPosTemplate.class);
    /**
     * Only update, clear, load, count and sequence are recognised here. Any other mode, such as
     * "create" or "fetchAll", falls through to fetch.
     */
    public Object execute(Hashtable data)
    {
        String mode = (String)data.get("mode");
        if ( mode != null )
        {
            if ( mode.equals("update") )
                return update(data);
            else if ( mode.equals("clear") )
                return clear();
            else if ( mode.equals("load") )
                return load(data);
            else if ( mode.equals("count") ) {
            	return new Integer(getRecordCount());
            }
            else if ( mode.equals("sequence") )
            	return getSequence();
            else
                return fetch(data);
        }
        else
            return fetch(data);
    }
    
    private int getRecordCount() {
    	 lookup.addTables(new String[] {"POS_TEMPLATE"});
	        return lookup.count(select);	
    }
    
    private Object fetch(Hashtable data)
    {
        lookup.addTables(new String[] {"POS_TEMPLATE"});
        lookup.addColumns(new String[] {"PPRD_CODE","POST_TEMPLATE_ID INTEGER","POST_VERSION INTEGER","POST_EFFECTIVE"});
        
        // For example, "12345" becomes "0000012345". A code longer than ten characters makes the
        // substring end negative and throws StringIndexOutOfBoundsException, and a missing code
        // throws NullPointerException.
        String prod = (String)data.get("pprdcode");
        // left-pad the product code with zeros to 10 characters
        prod = "0000000000".substring(0, 10-prod.length()) + prod;
        
       
        // Template id and version pass through sqlNumber, so a non-numeric value gives "= NULL",
        // no match and a null return.
        lookup.addConditions(new String[] {"PPRD_CODE = " + sqlString(prod),
						           "POST_TEMPLATE_ID = " + sqlNumber(data.get("templateid")),
						           "POST_VERSION = " + sqlNumber(data.get("version"))});
        
        
        Vector rsdata = lookup.find(select);
        if ( rsdata.size() == 0 )
            return null;
        else
            return rsdata;
    }
    
    private static String sqlString(Object value)
    {
        // Quotes the value and doubles embedded single quotes so the text stays one SQL literal.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }
    
    private static String sqlNumber(Object value)
    {
        try
        {
            // Trims and re-formats a whole number. Anything unparsable, including null, becomes
            // NULL.
            return Long.toString(Long.parseLong(String.valueOf(value).trim()));
        }
        catch (NumberFormatException e)
        {
            return "NULL";
        }
    }
    
    /**
     * A failed close is logged, not thrown, so the status a load returns depends only on its
     * reading loop.
     */
    private static void closeQuietly(BufferedReader reader)
    {
        try
        {
            reader.close();
        }
        catch (IOException e)
        {
            log.error("Caught IOException: ", e);
        }
    }
    
    private Object update(Hashtable data)
    {
        lookup.addTables(new String[] {"POS_TEMPLATE"});
        
        lookup.addColumns(new String[] {"PPRD_CODE","POST_TEMPLATE_ID INTEGER","POST_VERSION INTEGER","POST_EFFECTIVE"});
        // The effective value is stored as given in CHAR(8) POST_EFFECTIVE.
        lookup.addValues(new String[] {data.get("pprdcode").toString(), data.get("templateid").toString(), data.get("version").toString(), data.get("effective").toString()});
        // The three key columns match the table's primary key; all four request entries must be
        // present or toString throws.
        lookup.addIndexFields(new String[] {"PPRD_CODE","POST_TEMPLATE_ID","POST_VERSION"});

        int rows = lookup.update(select);
        
        return Integer.toString(rows);
    }
    
    private Object clear()
    {
        lookup.executeQuery(select, "DROP TABLE " + "POS_TEMPLATE");
        // The DROP result is ignored; only the recreate result is returned.
        return createTable();
    }
    
    private Object createTable()
    {
        // Every template row must name a product in PDT_PRODUCT, and one product may hold many
        // template id and version pairs.
        return Integer.toString(lookup.executeQuery(select, "CREATE TABLE " + "POS_TEMPLATE" + 
                "(" +
                      "PPRD_CODE" + " " + "VARCHAR(60)" + " " + "NOT NULL" + ", " +
                      "POST_TEMPLATE_ID" + " " + "SMALLINT" + " " + "NOT NULL" + ", " +
                      "POST_VERSION" + " " + "SMALLINT" + " " + "NOT NULL" + ", " +
                      "POST_EFFECTIVE" + " " + "CHAR(8)" + ", " +
                      
                      "PRIMARY KEY(PPRD_CODE, POST_TEMPLATE_ID, POST_VERSION)" +
                      ", FOREIGN KEY(PPRD_CODE) REFERENCES " + "PDT_PRODUCT" +
                ")"));
    }
    
    private Object load(Hashtable data)
    {
        String status;
        
        // Deletes are read only after every template record has been applied. A failure in either
        // step returns "-1" and leaves earlier changes in place.
        status = (String)loadTemplates(data);
        if ( !status.equals("0") )
            return status;
        
        status = (String)deleteTemplates(data);
        if ( !status.equals("0") )
            return status;
        
        return "0";
    }
    
    private Object loadTemplates(Hashtable data)
    {
    	FileReader fr;
    	String[] tables;
    	String[] columns;
    	String[] index;
        // The result of createTable is not checked, so the load goes on whether the table was just
        // created or already existed.
        createTable();
        
        try
        {
            // A missing path or an unreadable file returns "-1" before any row is written.
            fr = new FileReader((String)data.get("tmptemplate"));
        }
        catch (Throwable e)
        {
            log.error("Caught Throwable: ", e);
            return "-1";
        }
        
        BufferedReader reader = new BufferedReader(fr);
        
        int i=0;
        tables = new String[] {"POS_TEMPLATE"};
        columns = new String[] {"PPRD_CODE","POST_TEMPLATE_ID INTEGER","POST_VERSION INTEGER","POST_EFFECTIVE"};
        index = new String[] {"PPRD_CODE","POST_TEMPLATE_ID","POST_VERSION"};
        // i is only a stop flag, set to -1 at end of file.
        while (i != -1)
        {
            try
            {
                String record = reader.readLine();
                if ( record == null )
                {
                    i = -1;
                }
                else
                {
                    
                   
                    lookup.reset();
                    lookup.addTables(tables);
                    lookup.addColumns(columns);
                    lookup.addIndexFields(index);
                    
                 
                    // Template record columns: characters 0-9 hold the product code, which is
                    // trimmed; 10-11 hold the template id; 12-13 hold the version; the rest of the
                    // line is the effective value. For example, a 22-character line leaves 8
                    // characters for the effective value. A line shorter than 14 characters
                    // throws, which ends the load with "-1".
                    lookup.addValues(new String[] {record.substring(0, 10).trim(), record.substring(10, 12), record.substring(12, 14), record.substring(14)});
                        
                           
                    lookup.update(select);
                }   
            }
            catch(Throwable e)
            {
                log.error("Caught Throwable: ", e);
                closeQuietly(reader);
                // Rows written from earlier lines stay in the table.
                return "-1";
            }
        }
        closeQuietly(reader);
        
        return "0";
    }
    
    private Object deleteTemplates(Hashtable data)
    {
        FileReader fr;
        String[] tables;
    	String[] columns;
    	String[] index;
    	
        try
        {
            fr = new FileReader((String)data.get("tmptempdel"));
        }
        catch (Throwable e)
        {
            log.error("Caught Throwable: ", e);
            return "-1";
        }
        
        BufferedReader reader = new BufferedReader(fr);
        
        int i=0;
        tables = new String[] {"POS_TEMPLATE"};
        // Only key columns are listed, since a delete needs no effective value.
        columns = new String[] {"PPRD_CODE","POST_TEMPLATE_ID INTEGER","POST_VERSION INTEGER"};
        index = new String[] {"PPRD_CODE","POST_TEMPLATE_ID","POST_VERSION"};
        while (i != -1)
        {
            try
            {
                String record = reader.readLine();
                if ( record == null )
                {
                    i = -1;
                }
                else
                {
                	 
                	lookup.reset();
                    lookup.addTables(tables);
                    lookup.addColumns(columns);
                    lookup.addIndexFields(index);
                    
                    
                    // Delete records use the same first 14 characters as template records;
                    // anything after them is ignored.
                    lookup.addValues(new String[] {record.substring(0, 10).trim(), record.substring(10, 12), record.substring(12, 14)});
                        
                 
                    lookup.delete(select);
                }   
            }
            catch(Throwable e)
            {
                log.error("Caught Throwable: ", e);
                closeQuietly(reader);
                return "-1";
            }
        }
        closeQuietly(reader);
        
        return "0";
    }
}
