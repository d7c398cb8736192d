/*
 * Keeps the PDT_VAL_CODE table of short codes and their descriptions, dispatching on "mode" to
 * update, clear, count, create or a fetch by code.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.boss.conn.DataClass;

import java.util.Hashtable;
import java.util.Vector;

/**
 *  This data class is used to update information 
 *  in validation code master table
 *   
 *  
 */
public class HHTValidationCode extends DataClass {

	
	
	/**
	 * Any mode that is not recognised, and a missing mode, both do a fetch by pvlccode.
	 */
	public Object execute(Hashtable ht) {
		String mode = (String)ht.get("mode");
		if(mode!=null) {
			if(mode.equals("update")) {
				return update(ht);
			} 
			else if(mode.equals("clear")) {
				return clear();
			} 
			else if(mode.equals("count")) {
				return new Integer(getRecordCount());
			} 
			else if(mode.equals("create")) {
				return createTable();
			} 
			else {
				return fetch(ht);
			}
		} else {
			return fetch(ht);
		}
	}

	private int getRecordCount() {
		lookup.addTables(new String[] { "PDT_VAL_CODE" });
		return lookup.count(select);
	}
	
	/**
	 * Returns null instead of an empty Vector when no row matches. A missing pvlccode is searched
	 * for as the text "null".
	 */
	private Object fetch(Hashtable ht) {
		String code = (String)ht.get("pvlccode");

		lookup.addTables(new String[]{"PDT_VAL_CODE"});
		// quotes are doubled so the code cannot end the SQL literal
		lookup.addConditions(new String []{"PVLC_CODE = '" + String.valueOf(code).replace("'", "''") + "'"});

		Vector result = lookup.find(select);

		if (result.size() == 0)
			return null;
		else 
			return result;
	}
	
	/**
	 * Both pvlccode and pvlcdesc must be present, or toString throws. The row is keyed on
	 * PVLC_CODE.
	 */
	private Object update(Hashtable ht) {
		lookup.addTables(new String[]{"PDT_VAL_CODE"});
		lookup.addColumns(new String[]{"PVLC_CODE","PVLC_DESC"});
		lookup.addValues(new String []{ht.get("pvlccode").toString(), ht.get("pvlcdesc").toString()});
		lookup.addIndexFields(new String[]{"PVLC_CODE"});
		int result = lookup.update(select);
	    return Integer.toString(result);
	}
	/**
	 * The drop result is ignored. Only the create result is returned.
	 */
	private Object clear() {
		lookup.executeQuery(select,"DROP TABLE PDT_VAL_CODE");
		return (String)createTable();
	}
	/**
	 * PVLC_CODE holds up to 10 characters and PVLC_DESC up to 30.
	 */
	private Object createTable() {
	    return Integer.toString(lookup.executeQuery(
				select, 
				"CREATE TABLE PDT_VAL_CODE " +
				"(PVLC_CODE VARCHAR (10)  PRIMARY KEY," +
				"PVLC_DESC VARCHAR (30)"+
				")"
				));
	}
}
