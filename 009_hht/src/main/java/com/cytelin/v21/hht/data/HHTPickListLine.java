/*
 * Reads and writes pick list lines, each tied to a header id and a product code, through the
 * inherited lookup and select objects. execute picks the operation from the request's "mode" entry
 * and falls back to fetch. Both read paths join each line to the product table on PPRD_CODE to add
 * the product description. fetch narrows the result to one header and product, while fetchAll
 * returns every line of one header in sequence order.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.boss.conn.DataClass;

import java.util.Hashtable;
import java.util.Vector;

public class HHTPickListLine extends DataClass
{
    /**
     * Modes are matched exactly. A null or unknown mode goes to fetch. fetch and fetchAll return
     * null, not an empty Vector, when nothing matches.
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
                return load();
            else if ( mode.equals("extract") )
                return extract();
            else if ( mode.equals("count") )
            	return new Integer(getRecordCount());
            else if ( mode.equals("create") )
                return createTable();
            else if ( mode.equals("fetchAll") )
                return fetchAll(data);
            else
                return fetch(data);
        }
        else
            return fetch(data);
    }
    
    private int getRecordCount(){
    	lookup.addTables(new String[] {"PDT_PICK_LIST_LINE"});	
    	return   lookup.count(select);
    }
    
    private Object fetch(Hashtable data)
    {

        lookup.addTables(new String[] {"PDT_PICK_LIST_LINE","PDT_PRODUCT"});
        lookup.addColumns(new String[] {"PPLH_ID","PDT_PICK_LIST_LINE.PPRD_CODE","PPRD_DESC","PAUS_LOGIN_NAME","PPLH_DATE_TIME","PPLL_SEQUENCE_NO","PPLL_PICK_QTY","PPLL_STOCK_CAT","PPLL_SHORTFALL_QTY","PPLL_PICKED_QTY","PPLL_LAST_UPDATED"});
        // The header id goes through sqlNumber, so a non-numeric id yields "PPLH_ID = NULL", which
        // standard SQL never treats as true, and the result is empty. The third condition is the
        // join to the product table.
        lookup.addConditions(new String[] {"PPLH_ID = " + sqlNumber(data.get("id")), 
						           "PDT_PICK_LIST_LINE.PPRD_CODE = " + sqlString(data.get("pprdcode")),
						           "PDT_PICK_LIST_LINE.PPRD_CODE = PDT_PRODUCT.PPRD_CODE"});
        Vector rsdata = lookup.find(select);
        if ( rsdata.size() == 0 )
            return null;
        else
            return rsdata;
    }
    
    private Object fetchAll(Hashtable data)
    {
        lookup.addTables(new String[] {"PDT_PICK_LIST_LINE" + ", " + "PDT_PRODUCT"});
        lookup.addColumns(new String[] {"PPLH_ID","PDT_PICK_LIST_LINE.PPRD_CODE","PPRD_DESC","PAUS_LOGIN_NAME","PPLH_DATE_TIME","PPLL_SEQUENCE_NO","PPLL_PICK_QTY","PPLL_STOCK_CAT","PPLL_SHORTFALL_QTY","PPLL_PICKED_QTY","PPLL_LAST_UPDATED"});
        lookup.addConditions(new String[] {"PPLH_ID = " + sqlNumber(data.get("id")),
 						    "PDT_PICK_LIST_LINE.PPRD_CODE = PDT_PRODUCT.PPRD_CODE"});
        // Sequence order returns lines in file order, because the header class's load numbers them
        // 0, 1, 2 under each header.
        lookup.addOrderBy(new String[] {"PPLL_SEQUENCE_NO"});
        Vector rsdata = lookup.find(select);
        if ( rsdata.size() == 0 )
            return null;
        else
            return rsdata;
    }
    
    private Object update(Hashtable data)
    {
        lookup.addTables(new String[] {"PDT_PICK_LIST_LINE"});
        
        lookup.addColumns(new String[] {"PPLH_ID INTEGER","PPRD_CODE","PAUS_LOGIN_NAME","PPLH_DATE_TIME","PPLL_SEQUENCE_NO INTEGER","PPLL_PICK_QTY INTEGER","PPLL_STOCK_CAT","PPLL_SHORTFALL_QTY INTEGER","PPLL_PICKED_QTY INTEGER","PPLL_LAST_UPDATED"});
        // All ten keys must be present, or toString throws NullPointerException. The row is keyed
        // on header id plus product code, the table's primary key.
        lookup.addValues(new String[] {data.get("id").toString(), data.get("pprdcode").toString(), data.get("loginname").toString(), data.get("datetime").toString(), data.get("seqno").toString(), data.get("pickqty").toString(), data.get("stockcat").toString(), data.get("shortfallqty").toString(), data.get("pickedqty").toString(), data.get("lastupdated").toString()});
        lookup.addIndexFields(new String[] {"PPLH_ID","PPRD_CODE"});

        int rows = lookup.update(select);
        
        return Integer.toString(rows);
    }
    
    private Object clear()
    {
        // The DROP result is ignored; only the recreate result is returned.
        lookup.executeQuery(select, "DROP TABLE " + "PDT_PICK_LIST_LINE");
        return createTable();
    }
    
    private Object createTable()
    {
        // The composite key allows one row per product per header. The foreign keys require the
        // header and product tables to exist before this table is created.
        return Integer.toString(lookup.executeQuery(select, "CREATE TABLE " + "PDT_PICK_LIST_LINE" + " " + 
                        "(" +
                              "PPLH_ID" + " " + "SMALLINT" + "  " + "NOT NULL" + "," +
                              "PPRD_CODE" + " " + "VARCHAR(60)" + " " + "NOT NULL" + "," + //refer to PDT_PRODUCT table field PPRD_CODE
                              "PAUS_LOGIN_NAME" + " " + "VARCHAR (60)" + "," +
                              "PPLH_DATE_TIME" + " " + "CHAR(21)" + "," +
                              "PPLL_SEQUENCE_NO" + " " + "SMALLINT" + "," +
                              "PPLL_PICK_QTY" + " " + "DECIMAL(31,4)" + " " + "NOT NULL" + "," +
                              "PPLL_STOCK_CAT" + " " + "VARCHAR(10)" + "," +
                              "PPLL_SHORTFALL_QTY" + " " + "DECIMAL(31,4)" + " " + "NOT NULL" + "," +
                              "PPLL_PICKED_QTY" + " " + "DECIMAL(31,4)" + "," +
                              "PPLL_LAST_UPDATED" + " " + "CHAR(21)" + "," +
                              
                              " PRIMARY KEY ( PPLH_ID, PPRD_CODE )" +
                              ", FOREIGN KEY(PPLH_ID) REFERENCES " + "PDT_PICK_LIST_HDR" +
                              ", FOREIGN KEY(PPRD_CODE) REFERENCES " + "PDT_PRODUCT" +
                         ")"));
    }
    
    private Object load()
    {
        
        // Lines are loaded by the header class; this mode does nothing and reports "0".
        return "0";
    }
    
    private static String sqlString(Object value)
    {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }
    
    /**
     * Trims, then parses, so " 42 " becomes 42. Null, blank, decimal or out-of-range text becomes
     * the SQL keyword NULL, and only the re-formatted digits reach the query.
     */
    private static String sqlNumber(Object value)
    {
        try
        {
            return Long.toString(Long.parseLong(String.valueOf(value).trim()));
        }
        catch (NumberFormatException e)
        {
            return "NULL";
        }
    }
    
    private Object extract()
    {
        
        // Does no work and reports success as "0".
        return "0";
    }
}
