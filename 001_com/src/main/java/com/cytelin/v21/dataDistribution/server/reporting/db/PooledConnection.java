/*
 * Keeps at most five connections, created on demand and reused through a stack, with all state
 * static and guarded by locking on that stack. A caller takes a connection with getConnection and
 * must hand it back through close. close rolls it back and pushes it for reuse, or closes and
 * forgets it if rollback fails.
 */
package com.cytelin.v21.dataDistribution.server.reporting.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Stack;

import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.util.DatabaseManager;

public class PooledConnection implements IReportingConnection{

	private static ILogHandler log = IDebug.debug.getLogHandler(PooledConnection.class.getName());	  
	private static String connectUrl = null;
	private static String username = null;
	private static String password = null;
	private static String driver = null;
	
	private PooledConnection (){}
	
	private static Stack connections = new Stack();
	private static final int MAX_CONNECTIONS = 5;
	/**
	 * Counts connections created and not yet dropped, capped at MAX_CONNECTIONS; inUse counts
	 * those handed out.
	 */
	private static int max = 0;
	private static int inUse = 0; 
	private static int counter = 0;
	
	protected PooledConnection(String driver, String url, String user, String pass) throws ClassNotFoundException{
		PooledConnection.driver = driver;
		username= user;
		password = pass;
		connectUrl = url;
	}
	
	public Connection getConnection() throws SQLException {
		// Runs outside the lock, so the count is approximate; it logs pool figures roughly every
		// 500 requests, resetting at 501 to 0, then incrementing to 1.
		if (counter > 500) {log.logTrace("Request for connection: "+connections.size() + " available, " + max + " created, " + inUse + " in use");counter= 0 ;}
      counter++;
		Connection con = null;
		synchronized (connections) {
			  // With the stack empty and five created, for example all five handed out, the sixth
			  // request fails rather than waiting.
			  if (connections.isEmpty() && max == MAX_CONNECTIONS)
			  	  throw new SQLException("No database connections free. " + MAX_CONNECTIONS + " hit");
			  // Pushing the new connection lets the single pop below serve both the new and the
			  // reused case.
			  if (connections.isEmpty()){
			  	  con = DatabaseManager.getConnection(connectUrl, username, password);
			  	  con.setAutoCommit(false);
			  	  connections.push(con);
			  	  max++;
					log.logTrace("Creating new Connection " + connections.size() + " available, " + max + " created, "+ inUse + " in use");
			  }
			  con = (Connection) connections.pop();
			  // A popped connection found closed is replaced by a new one; max is unchanged
			  // because the slot is reused.
			  if(con.isClosed()){
			  	  con = DatabaseManager.getConnection(connectUrl, username, password);
			  	  con.setAutoCommit(false);
		  		  log.logTrace("Connection was closed. "+connections.size() + " available, " + max + " created, " + inUse + " in use");
			  }
			  inUse++;
			  return con;
		}  	
	}
	
	public void close(Connection connection) throws SQLException{
		   synchronized(connections){
		   		   try
				      {
		         		// Rollback before pushing, so the next user starts without pending work.
		         		// If rollback throws, the connection is closed and dropped from max and
		         		// inUse instead of being pushed back.
		         		connection.rollback();
		         		connections.push(connection);
		         		inUse--;
				      }
				      catch(SQLException sqle)
				      {
				         log.logError("Failed to rollback connection" , sqle);
				         // A close failure is swallowed so the counters below are still
				         // decremented, which frees a slot for a new connection.
				         try { connection.close(); } catch (SQLException closeEx) { log.logError("Failed to close connection", closeEx); }
				         max--;
				         inUse--;
				      }
		   }
	}
}
