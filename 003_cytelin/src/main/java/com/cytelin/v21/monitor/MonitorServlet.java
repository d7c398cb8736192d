/*
 * Accepts XML status documents by HTTP POST and records them through a SysMonitorProcessor as if
 * the posting host had just been polled and found online. init builds the JDBC URL from servlet
 * parameters, registers the driver, and wires the processor to a database manager that uses that
 * URL and the configured credentials. Each request connects, parses the body, passes the document
 * with the caller's host and the current time, and ends the connection whatever the outcome.
 */
package com.cytelin.v21.monitor;

import com.cytelin.v21.common.ISysMonitorDbMgr;
import com.cytelin.v21.common.SysMonitorDbMgr;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Calendar;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import uk.co.calvanex.system.util.DatabaseManager;

public class MonitorServlet extends HttpServlet
{
	private IMonitorProcessor monitorProcessor;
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
		// With protocol and dbname unset, this gives "jdbc:jndi:jdbc/LOG".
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
		monitorProcessor = new SysMonitorProcessor();
		monitorProcessor.setDatabaseMgr(sysMonitorDbMgr);
	}

	/**
	 * Synchronized since all requests share one database manager; a connection, parse or
	 * processing failure becomes a 500 response carrying the exception text.
	 */
	public synchronized void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		try
		{
			sysMonitorDbMgr.connectToDatabase();
			try
			{
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// Do not resolve external entities or DTDs in posted documents
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				DocumentBuilder parser = factory.newDocumentBuilder();
				Document doc = parser.parse(new InputSource(request.getInputStream()));
				// getRemoteHost gives the client's host name, or its address when the name is not
				// resolved, and that string is passed as the document's address.
				monitorProcessor.processDocument(doc, request.getRemoteHost(), getDateTime(), IMonitorProcessor.ONLINE);
			}
			finally
			{
				// Ends the connection even when parsing or processing throws, before the error
				// reaches the outer handler.
				sysMonitorDbMgr.dbMgrEnd();
			}
			response.setStatus(HttpServletResponse.SC_OK);
		}
		catch (Exception e)
		{
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		}
	}

	/**
	 * Builds the current local time as yyyyMMddHHmmss, padding each field to two digits.
	 * Calendar.MONTH counts from 0, so index 8 becomes "09"; hour 7 becomes "07".
	 */
	private String getDateTime()
	{
		Calendar cl = Calendar.getInstance();

		String year = "" + cl.get(Calendar.YEAR);
		String month = (((cl.get(Calendar.MONTH) + 1) < 10) ? "0" : "") + (cl.get(Calendar.MONTH) + 1);
		String day = ((cl.get(Calendar.DATE) < 10) ? "0" : "") + cl.get(Calendar.DATE);
		String hour = ((cl.get(Calendar.HOUR_OF_DAY) < 10) ? "0" : "") + cl.get(Calendar.HOUR_OF_DAY);
		String minute = ((cl.get(Calendar.MINUTE) < 10) ? "0" : "") + cl.get(Calendar.MINUTE);
		String second = ((cl.get(Calendar.SECOND) < 10) ? "0" : "") + cl.get(Calendar.SECOND);

		return "" + year + month + day + hour + minute + second;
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
