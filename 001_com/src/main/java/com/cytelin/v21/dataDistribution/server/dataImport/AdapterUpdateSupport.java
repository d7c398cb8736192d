/*
 * Builds an SQL UPDATE statement that sets only the columns whose new value differs from the old
 * one, and records the JDBC type and value for each placeholder. Each compare overload either
 * returns early on equal values or stores a TypeValue and appends a "column=?" term. The n-th
 * stored value therefore belongs to the n-th placeholder in getSQL. hasChanged tells whether any
 * column was added, and getType and getValue read the values back in that order.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Vector;

/**
 * This class helps with comparing an update with the original value and building the "set" part in an update statement.
 */
public class AdapterUpdateSupport {
  private Vector values;
  private StringBuffer sql = null;
  
  public AdapterUpdateSupport(String table) {
    values = new Vector();
    // LCOUNT is always incremented, so the SET clause is never empty and each later term can begin
    // with a comma.
    sql = new StringBuffer("UPDATE " + table + " SET LCOUNT=LCOUNT+1 ");
  }
  
  public void compare(String update, String orig, String column) {
    // A null on only one side counts as a change, and a null update sets the column to NULL.
    if (update == null && orig == null)
      return;
    
    if (update != null && orig != null && update.equals(orig))
      return;
      
    TypeValue tv = new TypeValue(Types.VARCHAR, update);
    values.add(tv);
    append(column + "=? ");
  }

  public void compare(BigDecimal update, BigDecimal orig, String column) {
    if (update == null && orig == null)
      return;
    
    if (update != null && orig != null && update.equals(orig))
      return;
      
    TypeValue tv = new TypeValue(Types.NUMERIC, update);
    values.add(tv);
    append(column + "=? ");
  }

  public void compare(double update, double orig, String column) {
    if (update == orig)
      return;

	// NEGATIVE_INFINITY marks a value to be set to NULL
	Double newValue=null;
	// An update of NEGATIVE_INFINITY with any other orig stores a null DOUBLE value.
	if (update == Double.NEGATIVE_INFINITY) {
		newValue = null;
	} else {
		newValue = new Double(update);
	}
		
    TypeValue tv = new TypeValue(Types.DOUBLE, newValue);
    values.add(tv);
    append(column + "=? ");
  }

  public void compare(boolean update, boolean orig, String column) {
    if (update == orig)
      return;
    
    TypeValue tv = new TypeValue(Types.BIT, new Boolean(update));
    values.add(tv);
    append(column + "=? ");
  }

  /**
   * For example, update 5 with orig 3 appends ",COL=? " and stores Integer 5 typed as INTEGER.
   */
  public void compare(int update, int orig, String column) {
    if (update == orig)
      return;
      
	// MIN_VALUE marks a value to be set to NULL
	Integer newValue=null;
    if (update == Integer.MIN_VALUE) {
        newValue = null;
    } else {
        newValue = new Integer(update);
    }  
  
    TypeValue tv = new TypeValue(Types.INTEGER, newValue);
    values.add(tv);
    append(column + "=? ");
  }

  public void compare(long update, long orig, String column) {
    if (update == orig)
      return;
      
	// MIN_VALUE marks a value to be set to NULL
	Long newValue=null;
	if (update == Long.MIN_VALUE) {
		newValue = null;
	} else {
		newValue = new Long(update);
	}		
    TypeValue tv = new TypeValue(Types.BIGINT, newValue);
    values.add(tv);
    append(column + "=? ");
  }

  public int getLength() {
    return values.size();
  }
  
  public boolean hasChanged() {
    return values.size() > 0;
  }
  
  public String getSQL() {
    return sql.toString();
  }
  
  /**
   * The index is zero-based, in the order compare added the values, and an index at or past
   * getLength throws from Vector.get.
   */
  public Object getValue(int index) {
    TypeValue tv = (TypeValue) values.get(index);
    return tv.value;
  }
  
  public int getType(int index) {
    TypeValue tv = (TypeValue) values.get(index);
    return tv.type;
  }

  private void append(String txt) {
    sql.append("," + txt);
  }
  
  public class TypeValue {
    public int type;
    public Object value;
    
    public TypeValue(int type, Object value) {
      this.type = type;
      this.value = value;
    }
  }
}
