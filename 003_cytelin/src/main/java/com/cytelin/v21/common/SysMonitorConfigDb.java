/*
 * Reads the system monitor's machine list from a database. The constructor opens one JDBC
 * connection from NetworkConfig properties. getMachineList then queries the hardware ids of DEVICE
 * rows whose DVTP_ID is 1. An empty result and an SQL error during the query both give null, so
 * callers cannot tell the two apart.
 */
package com.cytelin.v21.common;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import uk.co.calvanex.system.engine.server.NetworkConfig;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;

public class SysMonitorConfigDb implements ISysMonitorConfig
{
	static ILogHandler log = IDebug.debug.getLogHandler(SysMonitorConfigDb.class.getName()); //$NON-NLS-1$
	Connection	conn;
	PreparedStatement deviceQueryStmt;
	
	
	public SysMonitorConfigDb() throws ClassNotFoundException, SQLException, InstantiationException, IllegalAccessException
	{
		connectToDatabase();
	}
	
	private void connectToDatabase() throws ClassNotFoundException, SQLException, InstantiationException, IllegalAccessException
	{
		String driver = NetworkConfig.getString("beanstore.Corporate.driver", "oracle.jdbc.driver.OracleDriver"); //$NON-NLS-1$ $NON-NLS-2$
		String protocol = NetworkConfig.getString("beanstore.Corporate.protocol", "oracle:thin"); //$NON-NLS-1$ $NON-NLS-2$
		String dbname = NetworkConfig.getString("beanstore.Corporate.dbname", "@localhost:1521:PCUSTDB1"); //$NON-NLS-1$
		String user = NetworkConfig.getString("beanstore.Corporate.user", "beanstore"); //$NON-NLS-1$
		String password = NetworkConfig.getString("beanstore.Corporate.password", "changeme"); //$NON-NLS-1$

		log.logError("driver " + driver);
		String url = "jdbc:" + protocol + ":" + dbname; //$NON-NLS-1$
		log.logError("url " + url);
		log.logError("user " + user);
		log.logError("password " + "******" );

		// When the protocol string lacks "oracle", the driver is instantiated and registered
		// explicitly and a semicolon is appended to the URL. Otherwise loading the driver class is
		// relied on to register it.
		if (protocol.indexOf("oracle") < 0)
		{
			Driver dbDriver = (Driver)(Class.forName(driver).newInstance());
			DriverManager.registerDriver(dbDriver);
			conn = DriverManager.getConnection(url + ";", user, password);
		}
		else
		{
			Class.forName(driver);
			conn = DriverManager.getConnection(url, user, password);
		}
	}
	
	private Vector getDevices() throws SQLException
	{
		Vector	v;

		try {
			v = new Vector();

			deviceQueryStmt = conn.prepareStatement("SELECT DEVICE.DEVC_HARDWARE_ID FROM DEVICE WHERE DEVICE.DVTP_ID=1");
			ResultSet rs = deviceQueryStmt.executeQuery();
			while (rs.next()){
				String device = rs.getString(1);
				log.logInfo("Adding device " + device);
				v.addElement(device);
			}
		}finally{
			// Closes the statement even when the query throws; closing a JDBC statement also
			// closes its current result set.
			if(deviceQueryStmt != null){
				deviceQueryStmt.close();
			}
		}
		// An empty list is turned into null, so zero matching rows give null rather than an empty
		// Vector.
		return(v.size() > 0 ? v : null);
	}


	/**
	 * Prints any SQL error and returns null, the same value an empty device table gives.
	 */
	public Vector getMachineList()
	{
		try {
			return(getDevices());
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}

		return(null);
	}
	

}
