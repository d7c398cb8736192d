package com.cytelin.v21.monitor;

import com.cytelin.v21.common.ISysMonitorDbMgr;

import java.sql.SQLException;

import org.w3c.dom.Document;

public interface IMonitorProcessor
{
	/** No route to host */
	public static final int NO_HOST = 10;
	/** Cannot connect to host */
	public static final int NO_CONNECTION = 11;
	/** Host failed to respond normally */
	public static final int NO_RESPONSE = 12;
	/** Service is starting */
	public static final int STARTING = 13;
	/** Service is online */
	public static final int ONLINE = 14;
	/** Connection is in unknown state */
	public static final int UNKNOWN = 100;

	public void setDatabaseMgr(ISysMonitorDbMgr mgr);

	public boolean processorInit();

	public void processorEnd();

	public void processDocument(Document doc, String address, String dateTime, int connectionStatus)
	throws SQLException;
}
