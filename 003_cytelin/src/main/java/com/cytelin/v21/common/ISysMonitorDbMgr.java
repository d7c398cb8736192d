package com.cytelin.v21.common;

import java.sql.SQLException;

/**
 * 	Interface for managing database access for system monitor data.
 */
public interface ISysMonitorDbMgr
{
	/**
	 * 	Connect to the database
	 * 
	 * 	@throws ClassNotFoundException	If the driver cannot be found
	 * 	@throws SQLException			If an error occurs
	 */
	public void connectToDatabase() throws ClassNotFoundException, SQLException;
	
	/**
	 * 	Creates an event line in the EVENT table 
	 * 	@param dateTime
	 * @param source
	 * @param type
	 * @param sequence
	 * @param message
	 * @param errorCode
	 * @param extendedCode
	 * @throws SQLException
	 */
	public void	createEventLine(String dateTime, String source, int type, int sequence, String message, int errorCode, int extendedCode) throws SQLException;
	
	/**
	 * 	Creates a monitor data line in the POS_DEVICE_MONITOR table.
	 * 	@param dateTime
	 * @param source
	 * @param status
	 * @param cacheActive
	 * @param cacheVersion
	 * @param importing
	 * @param lastImpStatus
	 * @param recordCount
	 * @param lastImpException
	 * @param waitingToImport
	 * @param lastTxnNr
	 * @param lastSentNr
	 * @param operator
	 * @param trainingMode
	 * @param scalesDisabled
	 * @param build
	 * @param standAlone
	 * @param memoryTotal
	 * @param memoryFree
	 * @param deliveryQueue
	 * @param eftTxnCount
	 * @param eftPeakTime
	 * @param eftAverage
	 * @param redAlertStatus
	 * @param cashDrwStatus
	 * @param osVersion
	 * @param availableMemory
	 * @param disk1
	 * @param disk2
	 * @param disk3
	 * @param state
	 * @param buildDate
	 * @param event
	 * @param ppi
	 * @param fixpacks
	 * @param schemaVersion
	 * @param serverURL
	 * @param startTime
	 * @param storeCode
	 * @param tillHardwareId
	 * @param tillNumber
	 * @param deviceErrors
	 * @throws SQLException
	 */
	public void	createMonitorLine(String dateTime, String source, int status, int cacheActive,
		int cacheVersion, int importing, int lastImpStatus, int recordCount,
		String lastImpException, int waitingToImport, int lastTxnNr, int lastSentNr, String operator,
		int trainingMode, int scalesDisabled, String build, int standAlone, int memoryTotal,
		int memoryFree, int deliveryQueue, int eftTxnCount, int eftPeakTime, int eftAverage,
		int redAlertStatus, int cashDrwStatus, String osVersion, int availableMemory, int disk1,
		int disk2, int disk3, String state, String buildDate, String event, String ppi,
		String fixpacks, String schemaVersion, String serverURL, String startTime,
		String storeCode, String tillHardwareId, String tillNumber, String deviceErrors) throws SQLException;

	/**
	 * 	Call this to end this DB manager
	 */
	public void	dbMgrEnd();
	
	/**
	 * 	Clear down the machine monitor data for the host specified.
	 * 
	 * 	@param host		The host to clear data for.
	 */
	public void	clearMonitorData(String host) throws SQLException;
	
	/**
	 * 	Clear down the event data for the host specified.
	 * 
	 * 	@param host		The host to clear data for.
	 */
	public void	clearEvents(String host) throws SQLException;

}
