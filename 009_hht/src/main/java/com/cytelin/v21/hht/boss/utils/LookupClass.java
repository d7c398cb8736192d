package com.cytelin.v21.hht.boss.utils;

import com.cytelin.v21.hht.boss.conn.ConnectionClass;

import java.util.Vector;

/**
 * This class provides an intermediate interface to the collection
 * of information contained in the Client/Server data structures.
 *
 * @see          ConnectionClass
 */
 
public abstract class LookupClass { 
 
  /**
   * Holds the order by field for the search query.
   */
 
  protected Vector orderBy = new Vector();
 
  /**
   * Holds the search fields for the search query.
   */
 
  protected Vector searchFields = new Vector();
 
  /**
   * Holds the tables in the search query.
   */
 
  protected Vector tables = new Vector();
 
  /**
   * Holds the extra conditions imposed on the search query.
   */
 
  protected Vector conditions = new Vector();
 
  /**
   * Holds the search string from the query.
   */
 
  protected String searchString;
 
  /**
   * Holds the column to be searched in the query.
   */
 
  protected String searchColumn;
 
  /**
   * Holds the result of the query.
   */
 
  protected Vector result = new Vector();
 
  /**
   * Holds a reference to the connection class to be used.
   */
 
  protected ConnectionClass connection;
 
  /**
   * The where clause that is used in the query string.
   */
 
  protected String whereClause = "";
 
  /**
   * Holds a reference to the columns
   */
 
  protected Vector columns = new Vector();
 
  /**
   * Holds a reference to the dataType
   */
 
  protected Vector dataType = new Vector();
 
  /**
   * Holds a reference to the values
   */
 
  protected Vector values = new Vector();

  /**
   * Holds a reference to index flds
   */
  protected Vector indexFields = new Vector();

  /**
   * Indicates the order that the records should be sorted.
   */
 
  protected boolean descending = false;

   /**
   * Adds the columns for an insert or update.
   *
   * @param String[] representing the fields for the insert or update.
   */

  public abstract void addColumns( String[] cols );

   /**
   * Adds the values for an insert or update.
   *
   * @param String[] representing the values for the insert or update.
   */

  public abstract void addValues( String[] value );

  /**
   * Adds the order by clause to the query string.
   *
   * @param String[] representing the columns to be ordered by.
   */
 
  public abstract void addOrderBy( String[] columns );

   /**
    * Adds the existing where clause to the query string.
    *
    * @param  String representing the where clause.
    */
   public abstract void setWhereClause( String whereString );
  
   /**
    * Sets the sort order of the searches. 
    *
    * @param  boolean representing the sort order. When true
	* the results are sorted in descending order; when false,
	* the results are sorted in ascending order.
   */ 
   public abstract void setDescending( boolean d );

 
  /**
   * Adds the search fields to the query string.
   *
   * @param  String representing the columns to be searched.
   */
 
  public abstract void addSearchFields( String[] fields );

  /**
   * Returns a Vector representing the records that match the  
   * conditions on the table. If a search string is passed then 
   * it is used to select the records out of the full list of records.
   *
   * @param t represents a reference to the connection class to be used.
   * @param s represents a search string.
   * @return Vector of records representing the result of the query.
   */
  public abstract Vector find( ConnectionClass t, String s );

   /**
    * Returns a Vector representing the records that match the  
    * conditions on the table. 
    *
    * @param t represents a reference to the connection class to be used.
    * @return Vector of records representing the result of the query.
    */

  public Vector find( ConnectionClass t ) {
     return find( t, "" );
  }

  /**
   * Adds the tables to the query string.
   *
   * @param  String representing the tables where the columns reside.
   */
 
  public abstract void addTables( String[] table );
 
  /**
   * Returns an int indicating if it was successful or not.
   *
   * @param t represents a reference to the connection class to be used.
   * @return int representing the result of the query.
   */
  public abstract int update( ConnectionClass t );

  /**
   * Returns an int indicating if it was successful or not.
   *
   * @param t represents a reference to the connection class to be used.
   * @return int representing the result of the query.
   */
  public abstract int delete( ConnectionClass t );

  /**
   * Returns an Integer representing the number of records that match 
   * conditions in the table. 
   *
   * @param t represents a reference to the connection class to be used.
   * @return Integer representing the result of the count.
   */

  public abstract int count( ConnectionClass t );   

  /**
   * Returns an int indicating if it was successful or not.
   *
   * @param q - query string to be executed.
   * @return int representing the result of the query.
   */
  public abstract int executeQuery( ConnectionClass t, String q );

  /**
   * Adds the condition list to the query string.
   *
   * @param  String representing the where conditions to be added to 
   * the where clause of the query string.
   */

  public abstract void addConditions( String[] condition );

  /**
   * Adds the index fields to the query string.
   *
   * @param index fields list
   */

  public abstract void addIndexFields( String[] fields );

  /**
   * Resets the search string to the original status.  This 
   * enables the developer to use the Lookup object when one object 
   * cannot suffice.
   */

  public void reset() {    
     orderBy.removeAllElements();    
     searchFields.removeAllElements();
     tables.removeAllElements();
     conditions.removeAllElements();
     columns.removeAllElements();
     values.removeAllElements();
     indexFields.removeAllElements();
     dataType.removeAllElements();
     setWhereClause("");
     setDescending(false);
  }
}
