/*
 * Manages the pick list header table through the inherited lookup and select objects, and during a
 * load it also writes the pick list line table. execute chooses an operation from the request's
 * "mode" entry; a missing or unknown mode looks headers up by date-time. A load reads a
 * fixed-width text file line by line: a record starting with "1" opens a new header through
 * updateHeaders, and each following record starting with "2" becomes a line stored under that
 * header's id with a running sequence number. Header ids alternate between "1" and "2", and a load
 * never adds a third header.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.boss.conn.DataClass;
import com.cytelin.v21.hht.util.VHUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Logger;

public class HHTPickListHeader extends DataClass
{
    private static final Logger log = Logger.getLogger(HHTPickListHeader.class);
    
    /**
     * Modes are matched exactly and case-sensitively. "count" returns a boxed Integer; update,
     * clear, create and load return status strings; fetch and fetchAll return a Vector of rows or
     * null. A misspelt or null mode falls through to fetch, so it performs a date-time lookup
     * instead of failing.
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
            else if ( mode.equals("extract") )
                return extract();
            else if ( mode.equals("count") ) {
            	return new Integer(getRecordCount());
            }
            else if ( mode.equals("create") )
                return createTable();
            else if ( mode.equals("fetchAll") )
                return fetchAll();
            else
                return fetch(data);
        }
        else
            return fetch(data);
    }
    
    /**
     * Counts every row in the header table; execute boxes the int for the "count" mode.
     */
    private int getRecordCount() {
    	 lookup.addTables(new String[] {"PDT_PICK_LIST_HDR"});
         return lookup.count(select);
    }
    private Object fetch(Hashtable data)
    {
        // The datetime entry is quoted through sqlString and compared as text; a missing entry
        // becomes the literal text null.
        String datetime = (String)data.get("datetime");
        lookup.addTables(new String[] {"PDT_PICK_LIST_HDR"});
        lookup.addConditions(new String[] {"PPLH_DATE_TIME = " + sqlString(datetime)});
        Vector rsdata = lookup.find(select);
        // An empty result comes back as null, not an empty Vector, so callers must test for null.
        if ( rsdata.size() == 0 )
            return null;
        else
            return rsdata;
    }
    
    /**
     * Wraps the value in single quotes and doubles each embedded quote, so it's becomes 'it''s'
     * and the text cannot end the SQL literal early.
     */
    private static String sqlString(Object value)
    {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }
    
    private Object fetchAll()
    {
       
        lookup.addTables(new String[] {"PDT_PICK_LIST_HDR"});
        // For headers written by load, the stored value is a 14-digit timestamp, so text order
        // matches time order and the oldest header comes first.
        lookup.addOrderBy(new String[] {"PPLH_DATE_TIME"});
        Vector rsdata = lookup.find(select);
        if ( rsdata.size() == 0 )
            return null;
        else
            return rsdata;
    }
    
    private Object update(Hashtable data)
    {
        lookup.addTables(new String[] {"PDT_PICK_LIST_HDR"});
        
        lookup.addColumns(new String[] {"PPLH_ID INTEGER","PPLH_DATE_TIME","PAUS_LOGIN_NAME","PPLH_IN_USE_FLAG"});
        // All four keys id, datetime, loginname and inuse must be present, or toString throws
        // NullPointerException. The row is keyed on PPLH_ID, and the affected row count is
        // returned as a string.
        lookup.addValues(new String[] {data.get("id").toString(), data.get("datetime").toString(), data.get("loginname").toString(), data.get("inuse").toString()});
        lookup.addIndexFields(new String[] {"PPLH_ID"});
  
        int rows = lookup.update(select);
        
        return Integer.toString(rows);
    }
    
    private Object clear()
    {
        // The DROP result is ignored and only the recreate result is returned, so the old rows are
        // gone even when the create fails.
        lookup.executeQuery(select, "DROP TABLE " + "PDT_PICK_LIST_HDR");
        return createTable();
    }
    
    private Object createTable()
    {
        // PPLH_DATE_TIME is CHAR(21), which is wider than the 14 digits load stores, so values
        // read back carry trailing blanks; updateHeaders trims them before parsing.
        return Integer.toString(lookup.executeQuery(select, "CREATE TABLE " + "PDT_PICK_LIST_HDR" + " " + 
                        "(" +
                              "PPLH_ID" + " " + "SMALLINT" + "  " + "NOT NULL" + "," +
                              "PPLH_DATE_TIME" + " " + "CHAR(21)" + "  " + "NOT NULL" + "," +
                              "PAUS_LOGIN_NAME" + " " + "VARCHAR (60)" + " " + "NOT NULL" + "," +
                              "PPLH_IN_USE_FLAG" + " " + "VARCHAR(10)" + "," +  
                              
                              " PRIMARY KEY ( PPLH_ID )" +
                         ")"));
    }
    
    private Object load(Hashtable data)
    {
    	String recordcode;
        // Lines that appear before any header record are stored under id "1". sequenceno counts
        // lines from 0 within each header.
        String currentid = "1";
        int sequenceno = 0;
      
        
        String[] pickLineTables = {"PDT_PICK_LIST_LINE"};
        // Each addValues call below supplies values in this column order. PPLH_ID plus PPRD_CODE
        // is the key, matching the line table's primary key.
        String[] pickLineColumns = {"PPLH_ID INTEGER","PPRD_CODE","PPLL_SEQUENCE_NO INTEGER","PPLL_PICK_QTY INTEGER","PPLL_STOCK_CAT","PPLL_SHORTFALL_QTY INTEGER","PPLL_PICKED_QTY INTEGER"};
        String[] pickLineIndex = {"PPLH_ID","PPRD_CODE"};
        
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new FileReader((String)data.get("tmppickdata")));
            
            String record;
            String value;
           
            
            while ( (record = reader.readLine()) != null )
            {
                // The first character is the record type; empty lines and any other type are
                // skipped.
                if ( record.startsWith("1") )
                {
                    // Later lines are stored under whatever updateHeaders returns: the new
                    // header's id, or "-1" when the header table holds more than two rows or an
                    // expected row is not read back.
                    currentid = updateHeaders(record);
                    sequenceno=0;
                }
                else if ( record.startsWith("2") )
                {
                	// Line record columns: characters 5-10 hold the product code, 11-14 the pick
                	// quantity, 15 the stock category and 16-19 the shortfall; characters 1-4 are
                	// not read. A line shorter than 20 characters throws
                	// StringIndexOutOfBoundsException, which ends the load with "-1".
                	recordcode = record.substring(5,11);
                	value = record.substring(11,15);
                	String stockcat = record.substring(15,16);
                	String shortfallQty = record.substring(16,20);
                	
                	// The lookup is reset for every line so that state from updateHeaders or from
                	// the previous line does not carry over.
                	lookup.reset();
                	lookup.addTables(pickLineTables);
                	lookup.addColumns(pickLineColumns);
                	lookup.addIndexFields(pickLineIndex);
                	
                	// Quantities are passed as the raw four-character text. The picked quantity
                	// starts at "0" for every loaded line.
                	lookup.addValues(new String[] {currentid, recordcode, sequenceno+"", value, stockcat,shortfallQty,"0"});
                    lookup.update(select); 
                        	
                	 
                    sequenceno = sequenceno+1;
                }
            }
            
            // The reader is also closed again in finally; closing an already closed BufferedReader
            // has no effect.
            reader.close();
        }
        catch (Throwable e)
        {
            // Any failure stops the load, including a bad timestamp in updateHeaders or a database
            // error. Rows written before the failure are not removed here.
            log.error("Caught Throwable: ", e);
            return "-1";
        }
        finally
        {
            if ( reader != null )
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    log.warn("Could not close pick data file: ", e);
                }
            }
        }
        
        return "0";
    }
    
    // Keeps at most two headers: the previous one is flagged "A" and the new one is inserted flagged "C".
    private String updateHeaders(String record)
    {
    	String currentid;
        String i;
        String tempid;
        
        String[] pickHeaderTables = {"PDT_PICK_LIST_HDR"};
        String[] pickLineTables = {"PDT_PICK_LIST_LINE"};
        String[] pickHeaderColumns = {"PPLH_ID INTEGER","PPLH_DATE_TIME","PAUS_LOGIN_NAME","PPLH_IN_USE_FLAG"};
        String[] pickHeaderIndex = {"PPLH_ID"};
        
  
         // Header record columns: character 0 is the type, 1-3 hold the three-character login
         // name, and 4-15 hold a yyMMddHHmmss stamp. VHUtils.formatDate widens the stamp to
         // yyyyMMddHHmmss, and it is parsed as a long, so twelve digits become fourteen.
         String assistantLoginName = record.substring(1,4);
         
                 
         long recordTimestamp = Long.parseLong(VHUtils.formatDate("yyMMddHHmmss", "yyyyMMddHHmmss", record.substring(4, 16))); 
         
         
         lookup.addTables(pickHeaderTables);  
         // The number of existing headers chooses the path. With none, the new header is inserted.
         // With one, the existing header is flagged and the new one inserted. With two, the older
         // one is replaced.
         int headerCount = lookup.count(select);
         
         if ( headerCount == 0 )
         {
             
            lookup.reset();
            lookup.addTables(pickHeaderTables);
            lookup.addColumns(pickHeaderColumns);
            lookup.addIndexFields(pickHeaderIndex);
            // The first header in an empty table always gets id "1" with flag "C".
            lookup.addValues(new String[] {"1", recordTimestamp + "", assistantLoginName, "C"});
        
            lookup.update(select);
            
            return "1";
        }
        else if ( headerCount == 1 )
        {
            long currentTimestamp;
            lookup.addTables(pickHeaderTables);
            
            // The single existing header is read back. If the read returns nothing, "-1" is
            // returned and nothing is changed.
            Vector rsdata = lookup.find(select);
            if ( rsdata.size() == 0 )
            {
                
                return "-1";
            }else { 
            currentTimestamp = Long.parseLong(((String)(((Hashtable)rsdata.elementAt(0))).get("PPLH_DATE_TIME")).trim());
            currentid = (String)(((Hashtable)rsdata.elementAt(0))).get("PPLH_ID");
            
            
            log.debug("current record id: " + currentid);
            log.debug("current record timestamp: " + currentTimestamp);
               
            // The existing header stays, but its flag becomes "A", so only the header inserted
            // below carries "C".
            lookup.reset();
            lookup.addTables(pickHeaderTables);
            lookup.addColumns(new String[] {"PPLH_ID INTEGER","PPLH_IN_USE_FLAG"});
            lookup.addValues(new String[] {currentid, "A"});
            lookup.addIndexFields(new String[] {"PPLH_ID"});
         
            lookup.update(select);
          
            // The new header takes the other id: an existing 1 gives 2, and any other id,
            // including 2, gives 1.
            if ( currentid.equals("1") )
                i = "2";
            else
                i = "1";

          
            lookup.reset();
            lookup.addTables(pickHeaderTables);
            lookup.addColumns(pickHeaderColumns);
            lookup.addIndexFields(pickHeaderIndex);
            lookup.addValues(new String[] {i, recordTimestamp + "", assistantLoginName, "C"});

            lookup.update(select);
            
            return i;
        }
        }
        else if ( headerCount == 2 )
        {
            Vector rsdata = lookup.find(select);
            if ( rsdata.size() == 0 )
            {
                return "-1";
            }
            else
            {
                
                
                long timestamp1 = Long.parseLong(((String)(((Hashtable)rsdata.elementAt(0))).get("PPLH_DATE_TIME")).trim());
                long timestamp2 = Long.parseLong(((String)(((Hashtable)rsdata.elementAt(1))).get("PPLH_DATE_TIME")).trim());
                
                
                   
                // The header with the smaller timestamp is the older one and is dropped; when the
                // timestamps are equal, the first row read is kept. Example: with id 1 older and
                // id 2 newer, header 1 and its lines are deleted, header 2 becomes "A", and the
                // new header is inserted as 1.
                if ( timestamp1 < timestamp2 ) { 
                    tempid = (String)(((Hashtable)rsdata.elementAt(0))).get("PPLH_ID");
                    currentid = (String)(((Hashtable)rsdata.elementAt(1))).get("PPLH_ID");
                }
                else { 
                    currentid = (String)(((Hashtable)rsdata.elementAt(0))).get("PPLH_ID");
                    tempid = (String)(((Hashtable)rsdata.elementAt(1))).get("PPLH_ID");
                }
                
               
                lookup.reset();
                lookup.addTables(pickHeaderTables);
                lookup.addIndexFields(new String[] {"PPLH_ID"});
                lookup.addColumns(new String[] {"PPLH_ID INTEGER"});
                lookup.addValues(new String[] {tempid});
             
                lookup.delete(select);
                                   
                lookup.reset();
                lookup.addTables(pickLineTables);
                lookup.addIndexFields(new String[] {"PPLH_ID"});
                lookup.addColumns(new String[] {"PPLH_ID INTEGER"});
                lookup.addValues(new String[] {tempid});
               
                // Deleting the dropped header's lines by the same id leaves no lines under the id
                // that is about to be reused.
                lookup.delete(select);
                
                lookup.reset();
            
                lookup.addTables(pickHeaderTables);
                lookup.addColumns(new String[] {"PPLH_ID INTEGER","PPLH_IN_USE_FLAG"});
                lookup.addValues(new String[] {currentid, "A"});
                lookup.addIndexFields(new String[] {"PPLH_ID"});
              
                lookup.update(select);
              
                if ( currentid.equals("1") )
                    i = "2";
                else
                    i = "1";
                      
                lookup.reset();
                lookup.addTables(pickHeaderTables);
                lookup.addColumns(pickHeaderColumns);
                lookup.addIndexFields(pickHeaderIndex);
                lookup.addValues(new String[] {i, recordTimestamp + "", assistantLoginName, "C"});
          
                lookup.update(select);
               
                return i;
            }
        }
        else
        {     
            // More than two headers, or any other count, returns "-1" without writing anything.
            return "-1";
        }
    }
    
    private Object extract()
    {
      
        // Does no work and reports success as "0".
        return "0";
    }
}
