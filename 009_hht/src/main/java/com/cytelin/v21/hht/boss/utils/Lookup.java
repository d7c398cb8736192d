package com.cytelin.v21.hht.boss.utils;

import com.cytelin.v21.hht.boss.Tags;
import com.cytelin.v21.hht.boss.conn.ConnectionClass;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * This class simplifies the queries that the Planner or Client 
 * needs to make to the Server.
 *
 * @see          LookupClass
 * @see          ConnectionClass
 */
 
public class Lookup extends LookupClass {
    private static final Logger log = Logger.getLogger(Lookup.class);
 
   /**
    * The fields in the search string are treated separately.
    */
 
   private Vector fields = new Vector();
 
   /**
    * Sets the where clause that used in the query string.
    * It it setup in the find and count methods.  Setting 
    * this field will restrict the returned results.
    *
    * @param  String representing the where clause.
    */
   public void setWhereClause( String where ) {
      whereClause = where;
   }
  
   /**
    * Sets the sort order of the searches. 
    *
    * @param  boolean representing the sort order. When true
	* the results are sorted in descending order; when false,
	* the results are sorted in ascending order.
   */ 
   public void setDescending( boolean d ) {
      descending = d;
   }
 
   /**
    * Performs the actual search with the given search string.
    * If the conditions are met then the record is added to the resulting
    * Vector and returned to the caller.
    *
    * @param t reference to the connection class to be used.
    * @param searchString string defining the search fields and values.
    * @return Vector representing the resulting records.
    */
 
   public Vector find( ConnectionClass t, String searchString ) {
      fields.removeAllElements();
      result.removeAllElements();
      StringTokenizer tok = new StringTokenizer( searchString, " " );
      while ( tok.hasMoreTokens() ) {
         fields.addElement( tok.nextToken() );
      }
      String qry = "select ";
      if ( columns.size() == 0 ) {
          qry += "*";
      } else {
          String s = "";
          for( int i = 0; i < columns.size(); i++ ) {
              qry += s + columns.elementAt(i);
              s = ",";
          }
      }
      qry += " from ";
      for ( int i = 0; i < tables.size(); i++ ) {
         if ( i != 0 ) {
		  qry += ", ";
       	}
       	qry += tables.elementAt( i );
      }
      if ( searchFields.size() != 0 ||
	   	   conditions.size() != 0 ||
             whereClause.length() != 0    ) {
      
         qry += " where ";
      }
      if ( whereClause != null ) {
          qry += whereClause + " ";
      }
      if ( !searchString.equals( "" ) ) { 
         for( int i = 0; i < searchFields.size(); i++ ) {
            if( i == 0 ) {
               if ( !whereClause.equals("") ) {
			      qry += "and ";
				 }
               qry += "(";
            } else { 
               qry += "or ";
            }
        
            qry += "UPPER(" + searchFields.elementAt( i ) + ")" + 
               " like UPPER('%" + escape( (String) fields.elementAt(0) ) + "%') ";
         }              
      } 
      for ( int i = 0; i < conditions.size(); i++ ) {
         if ( i == 0 ) {
		  if( ! searchString.equals("") ) {
		    qry+= ") and "; 
	     } else if ( !whereClause.equals("") ) {
           qry += " and ";
	     } 
         } else {
            qry += "and ";
	     }
         qry += conditions.elementAt(i) + " ";
      } 	
      if ( orderBy.size() > 0 ) {
         qry += " order by ";
      }
      for( int i = 0; i < orderBy.size(); i++ ) {  
         if( i != 0 ) {
            qry += ", ";
         }
         qry += orderBy.elementAt( i ) + " ";
      }
      if( orderBy.size() > 0  && descending ) {
         qry += " DESC ";
      }
      log.debug( "Query: " + qry );
      Vector temp = t.retrieveData( qry, Tags.getTag( "#TXT_CatalogueData" ) );
      for ( int i = 0; i < temp.size(); i++ ) {
          Hashtable h = (Hashtable) temp.elementAt(i);
          Enumeration e = h.elements();
          String line = "";
          while ( e.hasMoreElements() ) {
              line += e.nextElement().toString() + " ";
          }
          boolean add = true;
          
          // The remaining search words must each appear somewhere in the record
          for ( int c=1 ;c <  fields.size(); c++ ) {
              log.debug( "Searching for " + fields.elementAt( c ) + " " + 
                            line.toUpperCase().indexOf( ((String)fields.elementAt( c )).toUpperCase() ));
              if ( line.toUpperCase().indexOf( ((String)fields.elementAt( c )).toUpperCase() ) == -1 ) {
                  add = false;
                  break;
              }
          }
          if ( add ) {
              result.addElement( temp.elementAt( i ) );
          }
       }
       reset();
       fields.removeAllElements();
       return( result ); 
   }
   /**
    * Inserts a record into the table; if the insert fails, the record
    * matching the index fields is updated instead. The index fields are
    * assumed to be the first columns added.
    *
    * @param t represents a reference to the connection class to be used.
    * @return an integer indicating the result of the update.
    */
    public int update( ConnectionClass t ) {
      String table = (String)tables.elementAt( 0);
      String qry = "INSERT INTO " + table + " (";
      String s = "";
      for ( int i = 0; i < columns.size(); i++ ) {
        qry += s + columns.elementAt(i);
        s = ", ";
      }
      qry += ") VALUES (";
      s = "";
      for ( int i = 0; i < values.size(); i++ ) {
        StringTokenizer tok = new StringTokenizer((String)values.elementAt(i), "'");
        String value = "";
        while( tok.hasMoreTokens() ) {
          value += tok.nextToken();
          if ( tok.hasMoreTokens() ) {
			value += "''";
          }
        }  
		String c = "'";
		if ( dataType.elementAt(i).toString().equals("INTEGER")) {
		  c = "";
		  value = numericLiteral( (String)values.elementAt(i) );
		}
		qry += s + c + value + c;
      	s = ", ";
      }
      qry += ")";
      log.debug( "Query: " + qry );
      int update = t.postData( qry, Tags.getTag( "#TXT_CatalogueData" ) );
      if ( update < 1 ) {
		if (indexFields.size() == 0) {
			log.debug( "No Index Fields Defined for Update of " + table);
			return (-1);
		}
          qry = "Update " + table + " SET ";
          s = "";
          for ( int i = indexFields.size(); i < columns.size(); i++ ) {
		StringTokenizer tok = new StringTokenizer((String)values.elementAt(i), "'");
		String value = "";
		while( tok.hasMoreTokens() ) {
		  value += tok.nextToken();
		  if ( tok.hasMoreTokens() ) {
		    value += "''";
		  }
		} 
          	String c = "'";
     		if ( dataType.elementAt(i).toString().equals("INTEGER")) {
        		c = "";
        		value = numericLiteral( (String)values.elementAt(i) );
	    	}
            qry += s + columns.elementAt(i) + " = " + c + 
		value + c;
            s = ", ";
          }
          qry += " WHERE ";
          s = "";
          for ( int i = 0; i < indexFields.size(); i++ ) {
           	String value = escape( (String)values.elementAt(columns.indexOf(indexFields.elementAt(i))) );
           	String c = "'";
     	     	if ( dataType.elementAt(columns.indexOf(indexFields.elementAt(i))).toString().equals("INTEGER")) {
        	   c = "";
        	   value = numericLiteral( (String)values.elementAt(columns.indexOf(indexFields.elementAt(i))) );
	     	}
           	qry += s + indexFields.elementAt(i) + " = " + c +
            		value + c;
           	s = " AND ";
          }
          log.debug( "Query: " + qry );
          update = t.postData( qry, Tags.getTag( "#TXT_CatalogueData" ) );
      }
      reset();
      return update;
   }

   /**
    * Deletes the records matching the index field values from the table.
    *
    * @param t represents a reference to the connection class to be used.
    * @return an integer indicating the result of the delete.
    */
    public int delete( ConnectionClass t ) {
		String table = (String)tables.elementAt( 0);
		if  (indexFields.size() == 0) {
			log.debug("No Index Fields Defined for Delete of " + table);
			return(-1);
		}
      	String qry = "DELETE FROM " + table;
      	String s;
      	qry += " WHERE ";
      	s = "";
      	for ( int i = 0; i < indexFields.size(); i++ ) {
           	String value = escape( (String)values.elementAt(i) );
           	String c = "'";
	     	if ( dataType.elementAt(columns.indexOf(indexFields.elementAt(i))).toString().equals("INTEGER")) {
        	   c = "";
        	   value = numericLiteral( (String)values.elementAt(i) );
	     	}
           	qry += s + indexFields.elementAt(i) + " = " + c +
           		value +  c;
           	s = " AND ";
      	}
		log.debug( "Query: " + qry );
     	int update = t.postData( qry, Tags.getTag( "#TXT_CatalogueData" ) );
      	reset();
      	return update;
   }
    /**
    * Executes a query and returns an integer indicating the number of records affected.
    *
    * @param t represents a reference to the connection class to be used.
	* @param qry query string
    * @return an integer indicating the result of the query.
    */
    public int executeQuery( ConnectionClass t, String qry ) {
		log.debug( "Query: " + qry );
     	int count = t.postData( qry, Tags.getTag( "#TXT_CatalogueData" ) );
      	return( count );
	}
  /**
   * Returns an Integer representing the number of records that match 
   * conditions in the table. 
   *
   * @param t represents a reference to the connection class to be used.
   * @return Integer representing the result of the count.
   */

   public int count( ConnectionClass t ) {   
      String table = (String)tables.elementAt( 0);
      String qry = "SELECT COUNT(*) FROM " + table;
     
      if ( searchFields.size() != 0 ||
	   conditions.size() != 0 ||
             whereClause.length() != 0    ) {
      
         qry += " where ";
      }
      if ( whereClause != null ) {
         qry += whereClause + " ";
      }
      
      for( int i = 0; i < conditions.size(); i++ ) {
         if( i == 0 ) {
		   if( ! whereClause.equals("") ) {
              qry += " and ";
		   }
         } else {
            qry += "and ";
         }
         qry += conditions.elementAt( i ) + " ";
      } 	
      log.debug( "Query: " + qry );
      Vector temp = t.retrieveData( qry, Tags.getTag( "#TXT_CatalogueData" ) );
      if ( temp != null ) {
      	Hashtable h = (Hashtable) temp.elementAt(0);
      	Integer count = new Integer( (String) h.get("1") );
      	reset();
	log.debug( "Count = " + count.intValue() );
      	return( count );  
      }
      return( -1 );  
   }  

   /**
    * Adds the order by clause to the query string.
    *
    * @param String[] representing the columns to be ordered by.
    */
 
   public void addOrderBy( String[] columns ) {
      for( int i = 0; i < columns.length; i++ ) {
         orderBy.addElement( columns[i] ); 
      }
   } 
  
   /**
    * Adds the search fields to the query string.
    *
    * @param String[] representing the columns to be searched.
    */

   public void addSearchFields( String[] columns ) {
      for( int i = 0; i < columns.length; i++ ) {
         searchFields.addElement( columns[i] );
      }            
   }
 
   /**
    * Adds the tables list to the query string.
    *
    * @param String[] representing the tables where the columns reside.
    */

   public void addTables( String[] table ) {
      for ( int i = 0; i < table.length; i++ ) {
         tables.addElement( table[i] );
      }      
   }

   /**
    * Adds the condition list to the query string.
    *
    * @param String[] representing the where conditions to be added to 
    * the where clause of the query string.
    */

   public void addConditions( String[] condition ) {  
      for( int i = 0; i < condition.length; i++ ) {
         conditions.addElement( condition[i] );
      }               
   }

   /**
    * Adds the values for an update or insert.
    *
    * @param String[] representing the values for the update or insert.
    */

   public void addValues( String[] value ) {  
      for( int i = 0; i < value.length; i++ ) {
         values.addElement( value[i] );
      }               
   }

   /**
    * Adds the columns for an update or insert.
    *
    * @param String[] representing the column names, each optionally
    * followed by a space and its data type.
    */

   public void addColumns( String[] cols ) {  
      for( int i = 0; i < cols.length; i++ ) {
 			// Check to see if DataType is specified
			if (cols[i].indexOf(" ") != -1) {
 				columns.addElement( cols[i].substring( 0, cols[i].indexOf(" "))); 
 				dataType.addElement( cols[i].substring( cols[i].indexOf(" ")+ 1)); 
			} else {
 				columns.addElement( cols[i] ); 
 				dataType.addElement( "STRING" ); 
			}
      }               
   }

   /**
    * Adds the index fields for an update.
    *
    * @param String indicating the field if any that is the index field 
    */

   public void addIndexFields( String[] indexFlds ) {  
      for( int i = 0; i < indexFlds.length; i++ ) {
         indexFields.addElement( indexFlds[i] );
      }               
   }

   /**
    * Doubles single quotes so the value can be placed in an SQL string literal.
    */
   private static String escape( String value ) {
      return value == null ? null : value.replace( "'", "''" );
   }

   /**
    * Returns the value unquoted when it is a number, otherwise as a quoted
    * SQL string literal.
    */
   private static String numericLiteral( String value ) {
      if ( value == null ) {
         return null;
      }
      try {
         new BigDecimal( value.trim() );
         return value.trim();
      } catch ( NumberFormatException e ) {
         return "'" + escape( value ) + "'";
      }
   }
}
