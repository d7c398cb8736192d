/*
 * Receives serialized logging events in the body of HTTP POST requests and feeds each one through
 * EventMonitor.processMessage into the logging database. init builds a JDBC URL from servlet
 * parameters, registers the driver, and gives an EventMonitor a database manager that connects
 * with that URL and the configured credentials. doPost connects, reads objects until the body
 * ends, then ends the connection.
 */
package com.cytelin.v21.events;

import com.cytelin.v21.common.ISysMonitorDbMgr;
import com.cytelin.v21.common.SysMonitorDbMgr;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.sql.SQLException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import uk.co.calvanex.system.util.DatabaseManager;

public class EventMonitorServlet extends HttpServlet
{
	private EventMonitor eventMonitor;
	private ISysMonitorDbMgr sysMonitorDbMgr;
	private String url, user, password;

	public void init(ServletConfig config) throws ServletException
	{
		String className = config.getInitParameter("driver");
		String protocol = config.getInitParameter("protocol");
		if(protocol == null)
			protocol = "jndi";
		String dbname = config.getInitParameter("dbname");
		if(dbname == null)
			dbname="jdbc/LOG";
		// With neither parameter set, the URL is "jdbc:jndi:jdbc/LOG".
		url = "jdbc:" + protocol + ":" + dbname;
		user = config.getInitParameter("user");
		password = config.getInitParameter("password");
		try
		{
			DatabaseManager.setDriver("Logging", url, className);
		}
		catch(SQLException e)
		{
			throw new ServletException(e.toString());
		}
		sysMonitorDbMgr = new MySysMonitorDbMgr();
		eventMonitor = new EventMonitor();
		eventMonitor.setDatabaseMgr(sysMonitorDbMgr);
	}

	/**
	 * Synchronized because every request shares one database manager and its connection. Any
	 * failure, including a rejected class, ends the manager and returns status 500 with the
	 * exception text.
	 */
	public synchronized void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		ObjectInputStream inp = null;
		try
		{
			sysMonitorDbMgr.connectToDatabase();
			inp = new ObjectInputStream(request.getInputStream());
			// Only the classes of a logging event, as the datagram path of EventMonitor accepts.
			inp.setObjectInputFilter(info -> {
				// Array types are reduced to their component type. A null class, which comes from
				// checks on depth or reference counts, and primitives are left undecided, which
				// lets the stream accept them.
				Class c = info.serialClass();
				while (c != null && c.isArray())
					c = c.getComponentType();
				return c == null || c.isPrimitive() || c.getName().matches("(java\\.lang|java\\.util|org\\.apache\\.log4j|uk\\.co\\.calvanex\\.system\\.logging)\\..+")
					? ObjectInputFilter.Status.UNDECIDED : ObjectInputFilter.Status.REJECTED;
			});
			while (true)
			{
				try
				{
					Object obj = inp.readObject();
					eventMonitor.processMessage(obj);
				}
				catch (EOFException e)
				{
					// Reaching the end of the request body marks the end of the event list.
					break;
				}
			}
			sysMonitorDbMgr.dbMgrEnd();
			inp.close();
			response.setStatus(HttpServletResponse.SC_OK);
		}
		catch (Exception e)
		{
			try { sysMonitorDbMgr.dbMgrEnd(); } catch (Exception ignored) { }
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		}
		finally
		{
			if (inp != null)
				try { inp.close(); } catch (IOException ignored) { }
		}
	}

	private class MySysMonitorDbMgr extends SysMonitorDbMgr
	{
		public void connectToDatabase() throws SQLException
		{
			// Opens the inherited conn with the URL and credentials read in init.
			conn = DatabaseManager.getConnection(url, user, password);
		}
	}
}
