/*
 * Builds one shared connector on first use, which reads database settings from NetworkConfig and
 * picks a pooled or non-pooled IReportingConnection backend, then hands out connections wrapped in
 * ConnectionWrapper and takes them back through close. The settings and the chosen backend live in
 * static fields that the private constructor fills, so every caller shares them. getConnector
 * builds the instance under the class lock. If building it throws, the error is logged, connector
 * stays null, and the next call tries again.
 */
package com.cytelin.v21.dataDistribution.server.reporting.db;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import uk.co.calvanex.system.engine.server.NetworkConfig;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;

public class DatabaseConnector{

   private static DatabaseConnector connector = null;
   /**
    * Starts true, and loadProperties sets it false only when the pool-size setting is exactly "0".
    */
   private static boolean pooled = true;

   private static String url = null;
   private static String driver = null;
   private static String username = null;
   private static String password = null;
   
	private static ILogHandler log = IDebug.debug.getLogHandler(DatabaseConnector.class.getName());

   private static IReportingConnection reportingConnection = null;

   private DatabaseConnector() throws IOException, ClassNotFoundException, SQLException
   {
      loadProperties();
      if (pooled)  {
    	  reportingConnection = new PooledConnection(driver,url, username , password);
    	  log.logInfo("Pooled Connections in use for Reporting");}
      else {
    	  reportingConnection = new NonPooledConnection(driver,url, username , password);
    	  log.logInfo("Non Pooled Connection in use for Reporting");}
   }


   /**
    * Returns null while construction keeps failing, so callers such as BaseLookup's static field
    * can hold null.
    */
   public static synchronized DatabaseConnector getConnector()
   {
      try
      {
         if (connector == null) 
            connector = new DatabaseConnector();
      }
      catch (Exception e)
      {
         log.logError("Failed to create Database connection", e);
      }
      return connector;
   }

   /**
    * Backend close failures are logged and swallowed here, not rethrown.
    */
   protected void close(Connection connection)
   {
      try
      {
         reportingConnection.close(connection);
      }
      catch(SQLException sqle)
      {
         log.logError("Failed to close Database connection", sqle);
      }
   }

   /**
    * Holds the connector's lock while the backend opens or pops a connection, and returns null
    * instead of throwing when the backend fails.
    */
   public synchronized Connection getConnection()
   {
      try
      {
         return new ConnectionWrapper(reportingConnection.getConnection());
      }
      catch(SQLException sqle)
      {
         log.logError("Failed to get Database connection", sqle);
      }
      return null;
   }

   private void loadProperties() throws IOException{
   	// A system property of the name, else its entry in beanstore.properties.
   	driver = NetworkConfig.getString("beanstore.Corporate.driver", null);
      // Concatenates the parts, so protocol "p" and dbname "d" give "jdbc:p:d"; a missing setting
      // becomes the text "null" inside the URL.
      url = "jdbc:"+NetworkConfig.getString("beanstore.Corporate.protocol", null)+":"+NetworkConfig.getString("beanstore.Corporate.dbname", null);
      password = NetworkConfig.getString("beanstore.Corporate.password", null);
      username = NetworkConfig.getString("beanstore.Corporate.user", null);
   	String temp = NetworkConfig.getString("beanstore.server.connectionPoolSize", "100");
   	// Only the exact text "0" turns pooling off; any other value, including the default "100",
   	// keeps it on, and the number is not used as a size.
   	if (temp.equals("0")) pooled = false;
   }
}
