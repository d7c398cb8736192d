/*
 * Opens a new connection for every request and closes it outright on return, with no reuse.
 */
package com.cytelin.v21.dataDistribution.server.reporting.db;

import java.sql.Connection;
import java.sql.SQLException;

import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.util.DatabaseManager;

public class NonPooledConnection implements IReportingConnection{

	private static ILogHandler log = IDebug.debug.getLogHandler(NonPooledConnection.class.getName());	  
	private static String connectUrl = null;
	private static String username = null;
	private static String password = null;
	private static String driver = null;
	
	private NonPooledConnection (){}
	
	/**
	 * Writes to static fields, so the latest construction's settings apply to every instance.
	 */
	protected NonPooledConnection(String driver, String url, String user, String pass) throws ClassNotFoundException{
		NonPooledConnection.driver = driver;
		username= user;
		password = pass;
		connectUrl = url;
	}
	
	public Connection getConnection() throws SQLException {
		Connection con = DatabaseManager.getConnection(connectUrl, username, password);
		// Turns autocommit off, so work stays pending until the caller commits, and close rolls
		// back whatever is left.
		con.setAutoCommit(false);
		return con;
	}
	
	/**
	 * A rollback failure is only logged, but close() still runs in finally, and its own
	 * SQLException reaches the caller.
	 */
	public void close(Connection connection) throws SQLException{
		try
	      {
	         connection.rollback();
	      }
	      catch(SQLException sqle)
	      {
	         log.logError("Failed to rollback connection" , sqle);
	      }
	      finally
	      {
	         connection.close();
	         connection = null;
	      }   
	}
}
