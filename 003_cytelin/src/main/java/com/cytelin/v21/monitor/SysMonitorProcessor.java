/*
 * Turns each received monitor document into one database row. For a connection status of 14,
 * processDocument resets its per-document fields to -1 or null, then lets the base class walk the
 * attribute elements and call processName for each. processName converts each recognised value and
 * stores it in a field, and the fields are then passed to the manager's createMonitorLine. For any
 * other status, a row holding only the date, source and status is written. processorInit or
 * setDatabaseMgr must supply the manager before any document arrives, and processorEnd releases
 * it.
 */
package com.cytelin.v21.monitor;

import com.cytelin.v21.common.ISysMonitorDbMgr;

import java.sql.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import uk.co.calvanex.system.engine.server.NetworkConfig;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;

/**
 * Class SysMonitorProcessor.
 * Extends ToyMonitorProcessor.  Its main function is to assign values from a
 * received document into each property then call methods in the configured
 * ISysMonitorDbMgr to write the monitor event to the database.
 * 
 *
 */
public class SysMonitorProcessor extends ToyMonitorProcessor {

	/**
	 * Logger for SysMonitorProcessor objects.
	 */
	static ILogHandler log = IDebug.debug.getLogHandler(SysMonitorProcessor.class.getName());

	/**
	 * Set by setDatabaseMgr or processorInit. processDocument uses it without a null check, so it
	 * must be set first; processorEnd tolerates null.
	 */
	ISysMonitorDbMgr databaseMgr;
	
	/**
	 * The monitored values are reset before each document is processed, so a name absent from a
	 * document is written as -1 or null.
	 */
	int id;
	String dateTime;
	String source;
	int status;
	int cacheActive;
	int cacheVersion;
	int importing;
	int lastImpStatus;
	int recordCount;
	String lastImpException;
	int waitingToImport;
	int lastTxnNr;
	int lastSentNr;
	String operator;
	int trainingMode;
	int scalesDisabled;
	String build;
	int standAlone;
	int memoryTotal;
	int memoryFree;
	int deliveryQueue;
	int eftTxnCount;
	int eftPeakTime;
	int eftAverage;
	int redAlertStatus;
	int cashDrwStatus;
	String osVersion;
	int availableMemory;
	int disk1;
	int disk2;
	int disk3;
	String appState;
	String buildDate;
	String event;
	String ppi;
	String fixpacks;
	String schemaVersion;
	String serverURL;
	String startTime;
	String storeCode;
	String tillHardwareId;
	String tillNumber;
	String deviceErrors;
	
    @Override
	public void setDatabaseMgr(ISysMonitorDbMgr manager) {
		databaseMgr = manager;
	}

	/**
	 * Takes the value from the attribute element's first child, normally its text node, or from
	 * the element itself when it has no child. By the DOM standard an element's own node value is
	 * null, so an empty element yields null. Names not listed below are ignored. A name that
	 * occurs twice keeps the value of the later attribute in document order.
	 */
	@Override
    protected void processName(Node n, String name) {
        String value = null;
		if (isMonitored(name)) {
			if (n.getFirstChild() == null) {
				value = n.getNodeValue();
			} else {
				// A first child that is an element rather than text also gives null here.
				value = n.getFirstChild().getNodeValue();
			}
			if (log.isLogTraceEnabled()) {
				log.logTrace("Name= " + name + " Value= " + value);
			}
			
			// Provide correct values to match each monitored element
			if (name.equalsIgnoreCase("ValidStatus")) {
				// Example: "TRUE" stores 1, "false" or "yes" stores 0, and a missing value stores
				// -1.
				status = getBoolean(value);
			} else if (name.equalsIgnoreCase("Cache:CacheActive")) {
				cacheActive = getBoolean(value);
			} else if (name.equalsIgnoreCase("Cache:CurrentCacheVersion")) {
				// Example: "1234" stores 1234. "12.5", " 7" or a number beyond int range stores
				// -1, and so does a literal "-1".
				cacheVersion = getInt(value);
			} else if (name.equalsIgnoreCase("Cache:Importing")) {
				importing = getBoolean(value);
			} else if (name.equalsIgnoreCase("Cache:LastImportStatus")) {
				lastImpStatus = getInt(value);
			} else if (name.equalsIgnoreCase("Cache:TotalRecordCount")) {
				recordCount = getInt(value);
			} else if (name.equalsIgnoreCase("Cache:LastImportException")) {
				// Text values are stored exactly as received, including null, with no trimming.
				lastImpException = value;
			} else if (name.equalsIgnoreCase("Cache:WaitingToImport")) {
				waitingToImport = getBoolean(value);
			} else if (name.equalsIgnoreCase("Tlog:LastTransaction")) {
				lastTxnNr = getInt(value);
			} else if (name.equalsIgnoreCase("TLog:LastTransactionSentToServer")) {
				lastSentNr = getInt(value);
			} else if (name.equalsIgnoreCase("App:CurrentOperator")) {
				operator = value;
			} else if (name.equalsIgnoreCase("App:TrainingMode")) {
				trainingMode = getBoolean(value);
			} else if (name.equalsIgnoreCase("App:ScalesDisabled")) {
			    scalesDisabled = getBoolean(value);
			} else if (name.equalsIgnoreCase("App:BuildNumber")) {
			    build = value;
			} else if (name.equalsIgnoreCase("App:Standalone")) {
			    standAlone = getInt(value);
			} else if (name.equalsIgnoreCase("Sys:FreeMemory")) {
			    memoryFree = getInt(value);	    
			} else if (name.equalsIgnoreCase("Sys:TotalMemory")) {
			    memoryTotal = getInt(value);
			} else if (name.equalsIgnoreCase("Ola:PeakValue")) {
			    eftPeakTime = getInt(value);
			} else if (name.equalsIgnoreCase("Ola:AverageValue")) {
			    eftAverage = getInt(value);
			} else if (name.equalsIgnoreCase("Ola:SampleSize")) {
			    eftTxnCount = getInt(value);
			} else if (name.equalsIgnoreCase("DD:DeliveryQueueLength")) {
			    deliveryQueue = getInt(value);
			} else if (name.equalsIgnoreCase("App:CashDrawerStatus")) {
			    cashDrwStatus = getInt(value);
			} else if (name.equalsIgnoreCase("Sys:AvailableMemory")) {
			    availableMemory = getInt(value);
			} else if (name.equalsIgnoreCase("Sys:DiskSpace1")) {
			    disk1 = getInt(value);
			} else if (name.equalsIgnoreCase("Sys:DiskSpace2")) {
			    disk2 = getInt(value);
            } else if (name.equalsIgnoreCase("Sys:DiskSpace3")) {
                disk3 = getInt(value);
            } else if (name.equalsIgnoreCase("Sys:OsVersion")) {
                osVersion = value;
            } else if (name.equalsIgnoreCase("App:CurrentState")) {
                appState = value;
            } else if (name.equalsIgnoreCase("App:BuildDate")) {
                buildDate = value;
            } else if (name.equalsIgnoreCase("App:CurrentEvent")) {
                event = value;
            } else if (name.equalsIgnoreCase("App:CurrentPPI")) {
                ppi = value;
            } else if (name.equalsIgnoreCase("App:FixPacks")) {
                fixpacks = value;
            } else if (name.equalsIgnoreCase("App:SchemaVersion")) {
                schemaVersion = value;
            } else if (name.equalsIgnoreCase("App:ServerURL")) {
                serverURL = value;
            } else if (name.equalsIgnoreCase("App:StartTime")) {
                startTime = value;
            } else if (name.equalsIgnoreCase("App:StoreCode")) {
                storeCode = value;
            } else if (name.equalsIgnoreCase("App:TillHardwareId")) {
                tillHardwareId = value;
            } else if (name.equalsIgnoreCase("App:TillNumber")) {
                tillNumber = value;
            } else if (name.equalsIgnoreCase("Dev:DeviceErrors")) {
                deviceErrors = value;
            }
		}
	}
	
    /**
     * Only status 14 reads the document. Any other status ignores it and writes that status in the
     * status position, with Integer.MIN_VALUE for every other number and null for every other
     * text. This keeps such rows apart from the -1 used for absent values. SQLException from the
     * manager goes to the caller.
     */
    @Override
	public void processDocument(Document document, String source, String dateTime, int connectionStatus) throws SQLException { //NOPMD
		// 14 denotes a successful connection
		if (connectionStatus == 14) {
		    // The fields outlive each call, so without this reset a name missing from the current
		    // document would be written with the previous document's value. Values wait in
		    // instance fields between reset and write, so concurrent calls on one instance would
		    // share them.
		    status = cacheActive = cacheVersion = importing = lastImpStatus = recordCount = waitingToImport = lastTxnNr = lastSentNr = trainingMode = scalesDisabled = standAlone = memoryFree = memoryTotal = eftPeakTime = eftAverage = eftTxnCount = deliveryQueue = cashDrwStatus = availableMemory = disk1 = disk2 = disk3 = -1;
		    lastImpException = operator = build = osVersion = appState = buildDate = event = ppi = fixpacks = schemaVersion = serverURL = startTime = storeCode = tillHardwareId = tillNumber = deviceErrors = null;
		    // This must run before the write below, because it walks the document and calls
		    // processName, which fills the fields written below. With a null document it returns
		    // early, and the reset values are written.
		    super.processDocument(document, source, dateTime, connectionStatus);			
			// Write a line to the database representing this particular event
            databaseMgr.createMonitorLine(dateTime, source, status, cacheActive, cacheVersion, importing, 
                lastImpStatus, recordCount, lastImpException, waitingToImport, lastTxnNr, lastSentNr, 
                operator, trainingMode, scalesDisabled, build, standAlone, 
                memoryTotal, memoryFree, deliveryQueue, eftTxnCount, eftPeakTime, eftAverage, 
        		redAlertStatus, cashDrwStatus, osVersion, availableMemory, disk1, disk2, disk3,
        		appState, buildDate, event, ppi, fixpacks, schemaVersion, 
        		serverURL, startTime, storeCode, tillHardwareId, tillNumber, deviceErrors);
		} else {
			// If there is something amiss then just write a minimal line
			// identifying the source and connection status
            databaseMgr.createMonitorLine(dateTime, source, connectionStatus, 
                	Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, 
                	Integer.MIN_VALUE, null, Integer.MIN_VALUE, Integer.MIN_VALUE, 
                	Integer.MIN_VALUE, null, Integer.MIN_VALUE, Integer.MIN_VALUE, 
                	null, Integer.MIN_VALUE, Integer.MIN_VALUE, 
                	Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE,
                	Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, 
                	null, Integer.MIN_VALUE, Integer.MIN_VALUE,
                	Integer.MIN_VALUE, Integer.MIN_VALUE, null, null, null, null, null, null, null, null, null, null, null, null);					
		}
	}
	
    /**
     * Builds the manager from the configured class name and connects it. When the class cannot be
     * found or instantiated, or the connection fails, it logs an alert and returns false.
     */
    @Override
	public boolean processorInit() {
		String dbMgr = NetworkConfig.getString("beanstore.management.monitor.databaseManager", "com.cytelin.v21.common.SysMonitorDbMgr");

		try {
			// The class needs an accessible no-argument constructor. A class not implementing
			// ISysMonitorDbMgr raises ClassCastException, which is not caught here.
			databaseMgr = (ISysMonitorDbMgr)Class.forName(dbMgr).newInstance();
			// The field is assigned before connecting. After a SQLException here it still holds
			// the unconnected manager, and processorEnd will call dbMgrEnd on it.
			databaseMgr.connectToDatabase();
			return true;
		} catch (SQLException e) {
			log.logAlert("1000# Monitor", e);
			return false;
		} catch (InstantiationException e) {
			log.logAlert("1000# Monitor exiting", e);
			return false;
		} catch (IllegalAccessException e) {
			log.logAlert("1000# Monitor exiting", e);
			return false;
		} catch (ClassNotFoundException e) {
			log.logAlert("1000# Monitor exiting", e);
			return false;
		}
	}

    /**
     * Skips dbMgrEnd when no manager was ever set, so it may run after processorInit failed to
     * create one.
     */
    @Override
	public void processorEnd() {
		if (databaseMgr != null) {
			databaseMgr.dbMgrEnd();
		}
	}

	/**
	 * Returns 1 for "true" in any letter case, 0 for any other non-null text, and -1 for null,
	 * matching the reset value used for absent names.
	 */
	protected int getBoolean(String value) {
		return (value == null? -1 : (value.equalsIgnoreCase("true")? 1 : 0));
	}

	/**
	 * Integer.parseInt throws NumberFormatException for null as well as for malformed text, so
	 * both give -1.
	 */
	protected int getInt(String value) {
		int intValue = -1;
		try {
			intValue = Integer.parseInt(value);
		} catch (NumberFormatException e) {
			intValue = -1;
		}
		return intValue;
	}

}
