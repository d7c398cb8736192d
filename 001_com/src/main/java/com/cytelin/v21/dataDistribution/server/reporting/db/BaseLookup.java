package com.cytelin.v21.dataDistribution.server.reporting.db;

import com.cytelin.v21.bobject.databaseid.IDatabaseId;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.util.DateString;
import uk.co.calvanex.system.util.InstanceCache;

/**
 * Base for reporting lookups. Each query method takes its own connection from the shared connector
 * and closes it before returning. A subclass must assign log before calling any method here, since
 * every method logs through it.
 */
public abstract class BaseLookup {
	protected ILogHandler log = null;
	protected int maxRecords = 25 ;
	/**
	 * One connector is shared by every lookup. It is fetched once, when this class loads.
	 */
	private static final DatabaseConnector connector = DatabaseConnector.getConnector();
	protected String filter=null;
   /**
    * JDBC indexes are 1-based, so element i is bound to placeholder i+1. A null or unsupported
    * element is logged and skipped, which leaves its placeholder unbound. A SQLException stops the
    * loop and is logged, not rethrown, so the later parameters also stay unbound.
    */
   protected void setParameters(PreparedStatement pstmt, Vector parameters, String sqlString)
    {
    	log.logTrace("SQL: " + formatParams(sqlString,parameters));
        if (pstmt != null && parameters != null && parameters.size() != 0) {
            Object o = null;
            int i = 0;
            try {
                for (i = 0; i < parameters.size(); i++) {
                    o = parameters.elementAt(i);
                    if (o instanceof String) {
                        pstmt.setString(i + 1, (String) o);
                    } else if (o instanceof Integer) {
                        pstmt.setInt(i + 1, ((Integer) o).intValue());
                    } else if (o instanceof Long) {
                        pstmt.setLong(i + 1, ((Long) o).longValue());
                    } else if (o instanceof Boolean) {
                        pstmt.setBoolean(i + 1, ((Boolean) o).booleanValue());
                    } else if (o instanceof Date) {
                        // A java.sql.Timestamp is itself a Date and lands here too. Binding as a
                        // timestamp keeps the time of day.
                        pstmt.setTimestamp(i + 1, new Timestamp(((Date) o).getTime()));
                    } else if (o instanceof BigDecimal) {
                        pstmt.setBigDecimal(i + 1, (BigDecimal) o);
                    } else {
                        log.logWarn("Error setting parameters during fetchSQL or fetchKeySQL - unexpected type");
                        log.logWarn("Class name=" + this.getClass().getName());
                        log.logWarn("Parameter Number=" + i);
                        log.logWarn("Parameter Value =" + o);
                        log.logWarn("Parameter Type  =" + (o == null ? "null" : o.getClass().getName()));
                    }
                }
            } catch (SQLException sqle) {
                log.logWarn(sqle.getMessage());
                sqle.printStackTrace();
                log.logWarn("Error setting parameters during fetchSQL or fetchKeySQL");
                log.logWarn("Class name=" + this.getClass().getName());
                log.logWarn("Parameter Number=" + i);
                log.logWarn("Parameter Value =" + o);
                log.logWarn("Parameter Type  =" + (o == null ? "null" : o.getClass().getName()));
            }
        }
    }
   
   /**
    * Builds the SQL text for trace logging only. Each '?' is replaced in order by the next
    * parameter's toString, with no quoting. For example, "a=? and b=?" with [5, "x"] gives "a=5
    * and b=x". Having more '?' than parameters throws ArrayIndexOutOfBoundsException.
    */
   protected String formatParams(String sql, Vector params){
	   StringBuffer buf = new StringBuffer();
	   if ((params == null)||(params.size() == 0))
		   return sql;
	    int i = 0;
	    int j = 0;
	    int x = 0;
	    while ((i = sql.indexOf('?', j)) != -1) {
	    	buf.append(sql.substring(j, i));
	    	Object obj = params.get(x++);
	    	buf.append(obj);
	    	j = i + 1;
	    	}
	    buf.append(sql.substring(j));
	    return buf.toString();
   }
   /***
    * Performs a select count(*) on the supplied sql
    *
    * @param sql SQL to execute
    * @return a String value of result if result over 1 row will pick first result
    * @throws SQLException
    */
   protected String queryCount(String sql, Vector parameters) throws SQLException
   {
       Connection con = null;
       String count = null;
       try
       {
           // The query becomes a derived table named a. This adds no placeholders, so parameter
           // positions are unchanged.
           sql = "SELECT COUNT(*) FROM ("+sql+") as a" ;
           con = connector.getConnection();
           PreparedStatement pstmt = con.prepareStatement(sql);
           setParameters(pstmt,parameters, sql);
           ResultSet rs = pstmt.executeQuery();
           // Stays null only if no row comes back.
           if (rs.next())
              count = rs.getString(1) ;
           rs.close();
           pstmt.close();
       }
       catch(SQLException sqle)
       {
           log.logError("", sqle);
           throw sqle;
       }
       finally
       {
           try
           {
               if (con != null)
                  con.close();
           }
           catch(SQLException sqle)
           {
               log.logError(sqle);
               throw sqle;
           }
       }
       return count;
   }
   
   /***
    * Performs a select count(*) on supplied table
    * Table can include where clause
    *
    * @param table Table to query
    * @param sql Optional where clause, if more than 1 row will pick first row
    * @return a String value of result
    * @throws SQLException
    */
   protected String countRecords(String table,String sql,Vector parameters) throws SQLException
   {
       Connection con = null;
       String count = null;
       try
       {
           // The clause is appended raw, so it must start with WHERE or be null. For example,
           // ("T", "WHERE A=?") gives "SELECT COUNT(*) FROM T WHERE A=?".
           sql = "SELECT COUNT(*) FROM " + table + " " + (sql == null ? "" : sql);
           con = connector.getConnection();
           PreparedStatement pstmt = con.prepareStatement(sql);
           setParameters(pstmt,parameters, sql);
           ResultSet rs = pstmt.executeQuery();
           if (rs.next())
              count = rs.getString(1) ;
           rs.close();
           pstmt.close();
       }
       catch(SQLException sqle)
       {
           log.logError("", sqle);
           throw sqle;
       }
       finally
       {
           try
           {
               if (con != null)
                  con.close();
           }
           catch(SQLException sqle)
           {
               log.logError(sqle);
               throw sqle;
           }
       }
       return count;
   }

   /***
    * Executes the query statement passed in and returns a Vector of vectors supplying all the result data.
    * Result data returned will be Cast as Strings
    * @param sql SQL to execute
    * @return a vector of result data
    * @throws SQLException
    */
   protected Vector fetchQuery(String sql, Vector parameters,  String last) throws SQLException
   {
	   return fetchQuery( sql,  parameters,  last, 0);
   }
   /***
    * Executes the query statement passed in and returns a Vector of vectors supplying all the result data.
    * Returns them from first to last where TOTAL number of records supplied in total is set by maxRecords
    * Result data returned will be Cast as Strings
    * @param sql SQL to execute
    * @param last tells the method which was the last record supplied. Will always start where last+1
    * @param rows will set a preferred Fetch payload for the SQL call, if 0 will leave default
    * @return a vector of result data
    * @throws SQLException
    */
   protected Vector fetchQuery(String sql, Vector parameters,  String last, int rows) throws SQLException
   {
	   Connection con = null;
      Vector v = new Vector();
      int lastRec = 0;
      // A null or non-numeric last leaves lastRec at 0.
      try{lastRec = Integer.parseInt(last);}catch(Exception e){}
       try
       {
           con = connector.getConnection();
           PreparedStatement pstmt = con.prepareStatement(sql);
           // A fetch size of 0 leaves the driver's default.
           pstmt.setFetchSize(rows);
           setParameters(pstmt,parameters, sql);
           ResultSet rs = pstmt.executeQuery();
           ResultSetMetaData meta = rs.getMetaData() ;
           int count = meta.getColumnCount();
           Vector data;
           int max = 1;
           int start = 0;
           while(rs.next())
           {
        	   // Rows are numbered from 1 and kept when their number is >= lastRec. So last 0 and
        	   // last 1 both start at the first row, and last 26 starts at row 26. Earlier rows
        	   // are still read from the database and then discarded.
        	   start++;
        	   if (start >= lastRec){
                data = new Vector();
                for (int x=1; x < count + 1; x++)
                {
                   // Every column is read with getString, whatever its SQL type.
                   data.add(rs.getString(x)) ;
                }
                v.add(data);
             	// max starts at 1 and is pre-incremented, so the loop stops once maxRecords rows
             	// are kept. With 25, the 25th row makes max 26 and breaks. A maxRecords of 0 or
             	// less means no limit.
             	if (maxRecords > 0 && ++max > maxRecords)
         			break;
        	   }
           }

           rs.close();
           pstmt.close();
       }
       catch(SQLException sqle)
       {

           log.logError("", sqle);
           throw sqle;
       }
       finally
       {
           try
           {
               if (con != null)
                  con.close();
           }
           catch(SQLException sqle)
           {
               log.logError(sqle);
               throw sqle;
           }
       }
       return v;
   }
   
   protected int executeUpdate(String sql, Vector parameters) throws SQLException
   {
	   Connection con=null;
	   int count=0;
	   log.logTrace("SQL:" + formatParams(sql,parameters));
       try
       {
           con = connector.getConnection();
           // Connections come with auto-commit off, so the explicit commit below is what makes the
           // update durable.
           PreparedStatement pstmt = con.prepareStatement(sql);
           try
           {
               setParameters(pstmt,parameters, sql);
               count = pstmt.executeUpdate();
           }
           finally
           {
               pstmt.close();
           }
           con.commit();
       }
       catch(SQLException sqle)
       {
           log.logError("", sqle);
           throw sqle;
       }
       finally
       {
           try
           {
               if (con != null)
               {
            	   // This rollback always runs. After a commit it has nothing to undo, and on
            	   // failure it discards partial changes before the connection is closed.
            	   try
            	   {
            		   con.rollback();
            	   }
            	   finally
            	   {
            		   con.close();
            	   }
               }
           }
           catch(SQLException sqle)
           {
               log.logError(sqle);
               throw sqle;
           }
       }
       return count;
   }
   
   /**
    * Returns a timestamp string for now minus the given number of days. For example, "7" gives a
    * time seven days ago. Null returns null. "0" or a non-numeric value gives the current time. A
    * negative value moves forward.
    */
   protected String getDaysFilter(String days)
   {
	   Calendar now = Calendar.getInstance();
	   int amount = 0;
	   if (days != null)
	   {
		   try
		   {
			   amount = Integer.parseInt(days);
		   }	
		   catch (NumberFormatException nfe){}
		   if (amount != 0)
			   now.add(Calendar.DATE, 0 - amount);
		   return DateString.toString(new Timestamp(now.getTime().getTime()));
	   }
	   return null;
   }
   
   /**
    * Takes the next id from the DatabaseId service using the key table + "_SEQ". Any exception
    * returns null. The instance is released in every case.
    */
   protected String getId(String table)
   {
	  IInstanceComponent instance = null;
      BigDecimal id = null;
      try
      {
         instance = InstanceCache.getInstance();
         IDatabaseId dbServer = (IDatabaseId)ServiceManagerFactory.findServiceManager(instance).getServiceObject("DatabaseId");
         id = dbServer.getDatabaseId(table+"_SEQ");
      }
      catch(Exception e) {return null;}
      finally
      {
         InstanceCache.releaseInstance(instance);
      }
      return id.toString();
   }
   
   /**
    * @param maxRecords The maxRecords to set.
    */
   public void setMaxRecords(int maxRecords) {
      this.maxRecords = maxRecords;
   }
   /**
    * @return Returns the maxRecords.
    */
   public int getMaxRecords() {
      return this.maxRecords;
   }
}
