/*
 * Reports whether an object name requires authentication by reading OBJECT_AUTH through one
 * DataClass, created on first use and kept in a static field for all later calls.
 */
package com.cytelin.v21.hht.boss;

import com.cytelin.v21.hht.boss.conn.DataClass;

import java.util.Hashtable;
import java.util.Vector;

public class ObjectAuth
{

  private static DataClass dataClass;


  public static boolean getObjectAuth(String object) {

		if(dataClass == null) dataClass = new DataClass();
    String qry = "SELECT * FROM OBJECT_AUTH WHERE OBJCT_NAME='" +
        escapeSql(object) + "'";

		Vector rows = dataClass.getConnection().retrieveData(qry, Tags.getTag("#TXT_CatalogueData"));

    if(rows.size() > 0) {

      Hashtable row = (Hashtable)rows.firstElement();
      // Only the first matching row counts, and only the exact text "1" returns true; no row gives
      // false.
      if( row.get("OBJCT_AUTHENTICATE").equals("1") ) return(true);
    }

    return(false);
  }


  // Doubles single quotes so the value can't break out of an SQL string literal
  private static String escapeSql(String value) {

    if(value == null) return(null);
    return(value.replace("'", "''"));
  }

}
