package com.cytelin.v21.dataDistribution.delivery.impl;

import com.cytelin.v21.dataDistribution.common.ILocalInetAddress;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.ILoadManager;
import com.cytelin.v21.dataDistribution.server.dataImport.IServerAdapter;
import com.cytelin.v21.iface.IDDevice;
import com.cytelin.v21.iface.IDDeviceHardwareIdIndexLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDOutlet;
import com.cytelin.v21.iface.IDOutletLookup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import uk.co.calvanex.beanstore.dataDistribution.poller.BasePoller;
import uk.co.calvanex.beanstore.dataDistribution.poller.DeliveryUpdateParser;
import uk.co.calvanex.beanstore.dds.IDeliveryPending;
import uk.co.calvanex.beanstore.posbase.IBDeliveryCache;
import uk.co.calvanex.beanstore.posbase.IBDeliveryDelta;
import uk.co.calvanex.system.error.UpdateException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.TransactionManagerFactory;
import uk.co.calvanex.system.iface2.IConfigManager;
import uk.co.calvanex.system.iface2.ITransactionManager;

/**
 * Implementation of the poller for the server version.
 * It attempts to download deliveries from the central server. Once it has all the delivery files, it applies them in conjunction with
 * the server adapter.
 *
 */
public class ServerPoller extends BasePoller 
{
	/** The transaction manager. */
	protected ITransactionManager transactionManager; 
	
	/** The server adapter service. */
	private IServerAdapter serverAdapter;
	
	/** The local inet address service. */
	protected ILocalInetAddress localInetAddress;
	
	/** The outlet lookup service */
	private IDOutletLookup outletLookup;
	
	/** The device lookup service */
	private IDDeviceHardwareIdIndexLookup deviceHardwareIdIndexLookup;
	
	/** The org unit lookup service */
	private IDOrgUnitLookup orgUnitLookup;
	
	/**
	 * Called to initialise the server version of class.
	 * Retrieves all the services required by the server version poller.
	 * 
	 * @param config the config file
	 * @return success status
	 */
	public boolean initialise(IConfigManager config)
	{
		try {
			// Read the lookup data
			ILoadManager glr = (ILoadManager) serviceManager.getServiceObject("LoadManager");
			glr.loadDataDistributionLookups(instance);
			glr.load("changeDistributorLookups.phtm", instance);
			
			transactionManager = TransactionManagerFactory.findTransactionManager(instance);
			serverAdapter 		= (IServerAdapter)serviceManager.getServiceObject("ServerAdapter");
			localInetAddress  	= (ILocalInetAddress)serviceManager.getServiceObject("LocalInetAddress");
			orgUnitLookup 		= (IDOrgUnitLookup)serviceManager.getServiceObject("DOrgUnitLookup");
			outletLookup 		= (IDOutletLookup)serviceManager.getServiceObject("DOutletLookup");
			deviceHardwareIdIndexLookup = (IDDeviceHardwareIdIndexLookup)serviceManager.getServiceObject(
					"DDeviceHardwareIdIndexLookup");
		} catch (VException e) {
			log.logError("Error occurred while initialising the server poller", e);
			return false;
		}
		return true;
	}

	/**
	 * Re-attempt failed delivery updates - these are loaded from the pending updates file
	 * into the pendingStatuses collection.
	 * 
	 * @throws VException if a service exception occurs
	 * @throws IOException if an I/O exception occurs
	 */
	public void retryPendingUpdates() throws VException, IOException
	{
		FileInputStream inp;
		// Pending statuses are kept in a file relative to the working directory. Each key is "D"
		// plus an id for a delta, or another prefix character plus an id for a cache. Each value
		// begins with a status.
		File pendingFile = new File("ddsPendingUpdates.properties");
		try {
			inp = new FileInputStream(pendingFile);
			pendingStatuses.load(inp);
			inp.close();
		} catch (FileNotFoundException e) {
			// No pending file means nothing is waiting to be retried.
			return;
		}
		if (pendingStatuses.isEmpty()) {
			return;
		}
		Enumeration keys = pendingStatuses.keys();
		boolean rejections = false;
		Properties rejected = new Properties();
		while (keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			String value = pendingStatuses.getProperty(key);
			// Only the first character selects delta or cache; the rest of the key must parse as a
			// number.
			boolean delta = key.startsWith("D");
			BigDecimal id = new BigDecimal(key.substring(1));
			int i = value.indexOf(':');
			// The status is the text before the first ':', or the whole value. For example
			// "16:abc" gives 16 and "2" gives 2.
			int status = Integer.parseInt(i >= 0 ? value.substring(0, i) : value);
			DeliveryUpdateParser parser = new DeliveryUpdateParser();
			callDDSHelperServlet("update", delta ? "delta" : "cache", id.toString(), "" + status, parser);
			if (!parser.isUpdateSuccessful()) {
				rejections = true;
				rejected.put(key, value);
			}
		}
		// Every entry is dropped from memory and disk, then only the rejected ones are written
		// back. Accepted updates are not retried again, and if nothing was rejected no file is
		// left.
		pendingStatuses.clear();
		pendingFile.delete();
		if (rejections) {
			FileOutputStream out = new FileOutputStream("ddsPendingUpdates.properties");
			rejected.store(out, "");
			out.close();
		}
	}

	/**
	 * Called to check whether the specified delivery pending should be processed. It is processed
	 * when it has a delivery delta id that differs from the central server version stored on the
	 * outlet of this device.
	 * 
	 * @return true if there are updates to process, false otherwise
	 * @exception VException if a service exception occurs
	 */
	public boolean updatesToProcess(String st, IDeliveryPending dp) throws VException
	{
		// Without a delta id there is nothing to compare, so nothing is processed.
		if (dp.getDeliveryDeltaId() == null) {
			return false;
		}
		// Make sure we dont already have it.
		IDOutlet o = findOutlet();	// Get outlet for this device.
		if (o == null) {
			log.logError("No outlet for this device");
			return false;
		} else if (dp.getDeliveryDeltaId().equals(o.getCsVersion())) {
			log.logInfo("Poll central server for deliveries: central server status matches status " 
					+ "stored on store server (deltaId " + o.getCsVersion() + "): nothing to do");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Called to process the pending deliveries if applicable for this server.
	 * 
	 * @param storeCode the store code
	 * @param dp the deliverd pending record
	 */
	public void processUpdates(String storeCode, IDeliveryPending dp) throws VException, IOException
	{
		log.logTrace("Receiving delta id=" + dp.getDeliveryDeltaId());
		// Now start get outlet, device and required deliveries.
		IDOutlet o = findOutlet();
		IDDevice d = findDevice();
		Vector data = deliveryPendingLookup.fetchRequiredDeliveries(d.getId());
		log.logInfo("Found " + data.size() + " deliveries");
		sortDeliveries(data);
		BigDecimal newVersion = o.getCsVersion();
		for (int i=0; i<data.size(); i++) {
			Object obj = data.elementAt(i);
			// The first failed delivery ends the run before the outlet version is updated or
			// anything is committed. The stored version stays unchanged for the next poll.
			if (!send(obj, storeCode)) {
				return;	// Exit if we fail
			}
			
			if (obj instanceof IBDeliveryDelta) {
				BigDecimal dd = ((IBDeliveryDelta)obj).getId();
				// Only deltas newer than the stored version raise newVersion, and later ones
				// overwrite earlier ones. For example, stored 10 with deltas 11 then 12 gives 12.
				// If none is newer, newVersion keeps the stored version.
				if (o.getCsVersion() == null || o.getCsVersion().compareTo(dd) < 0) {
					newVersion = dd;	// Store the latest
				}
			}			
		}

		// And update the outlet record with the new version.
		log.logTrace("New Outlet version = " + newVersion, null);
		o.setCsVersion(newVersion);
		try {
			outletLookup.update(o);
		} catch(UpdateException ue) {
			// On an update conflict the outlet is fetched fresh and written once more. A second
			// failure propagates and skips the commit.
			o = findOutlet();
			o.setCsVersion(newVersion);
			outletLookup.update(o);	// Retry it			
		}
		
		// And commit the changes
		transactionManager.commit();
	}
	
	/**
	 * Called to process an individual delivery. This either is a delivery delta or delivery cache record.
	 * 
	 * @param delivery the delivery delta or cache
	 * @param storecode the store code
	 * @return success status
	 */
	private boolean send(Object delivery, String storecode) throws VException, IOException
	{
		boolean delta = delivery instanceof IBDeliveryDelta;
		IBDeliveryDelta deliveryDelta = null;
		IBDeliveryCache deliveryCache = null;
		boolean process = true;
		try {
			if (delta) {
				deliveryDelta = (IBDeliveryDelta)delivery;
				log.logInfo("Start to apply delivery delta " + deliveryDelta);
				DeliveryUpdateParser parser = new DeliveryUpdateParser();			
				// Status 4 is reported before the download, 16 after it, then the import result.
				callDDSHelperServlet("update", "delta", deliveryDelta.getId().toString(), "4", parser);	
			} else {
				process = false;
				deliveryCache = (IBDeliveryCache)delivery;
				log.logInfo("Start to apply delivery cache " + deliveryCache);
				DeliveryUpdateParser parser = new DeliveryUpdateParser();			
				callDDSHelperServlet("update", "cache", deliveryCache.getId().toString(), "2", parser);	
			}
		} catch (IOException ioe) {
		}
		
		if (!process) {
			return false;
		}
		
		String url = downloadServlet.value;
		if (!url.endsWith("/")) {
			url = url + "/";
		}
		// The base URL is forced to end in '/'. For example base "dl", store "0042" and deltaId 7
		// give "dl/0042/delta7.jar".
		url += storecode + "/" + "delta" + deliveryDelta.getDeltaId() + ".jar";		
		log.logInfo("Try to download url " + url);
		DeliveryHandler handler = new DeliveryHandler(delta ? 2 : 1, url);
		Vector files = download(handler);
		String [] filePaths = new String[files.size()];
		for (int i=0; i<filePaths.length; i++) {
			filePaths[i] = ((File)files.elementAt(i)).getAbsolutePath();
		}
		log.logInfo("Download succeeded: contains " + files.size() + " files");
		try {
			if (delta) {
				
				DeliveryUpdateParser parser = new DeliveryUpdateParser();			
				callDDSHelperServlet("update", "delta", deliveryDelta.getId().toString(), "16", parser);	
			} else {
				DeliveryUpdateParser parser = new DeliveryUpdateParser();			
				callDDSHelperServlet("update", "cache", deliveryCache.getId().toString(), "2", parser);	
			}
		} catch (IOException ioe) {
		}
		int status = 0;
		if (delta) {
			// Only deltas are imported; for a cache the status stays 0.
			status = serverAdapter.importFiles(filePaths);
		}
		// Success means an import status of 1.
		boolean ok = (status == (delta ? 1 : 1));	
		log.logInfo("ServerAdapter import returned status " + status);
		try {
			if (delta) {
				deliveryDelta.setStatus(status);
				// The status is recorded as pending before it is reported. If the report throws,
				// clearPendingUpdates is skipped and retryPendingUpdates sends it on a later run.
				writePendingUpdate(deliveryDelta);
				DeliveryUpdateParser parser = new DeliveryUpdateParser();			
				callDDSHelperServlet("update", "delta", deliveryDelta.getId().toString(), "" + status, parser);	
			} else {
				deliveryCache.setStatus(status);
				writePendingUpdate(deliveryCache);
				DeliveryUpdateParser parser = new DeliveryUpdateParser();			
				callDDSHelperServlet("update", "cache", deliveryCache.getId().toString(), "" + status, parser);	
			}		
			clearPendingUpdates();
		} catch (IOException ioe) {
		}
		
		return ok;
	}

	/**
	 * Returns the store code from the configuration manager.
	 * 
	 * @return the store code
	 */
	public String getStoreCode()
	{
		return ConfigManager.getRunningOrgUnitCode();
	}
	
	/**
	 * Finds the outlet of the org unit that this device belongs to.
	 * 
	 * @return the outlet record, or null if none is found
	 * @exception VException if a service exception occurs
	 */
	private IDOutlet findOutlet() throws VException 
	{
		IDDevice d = findDevice();
		if (d == null) {
			log.logWarn("No Device record for this device", null);
			return null;
		}
		// Now to find the outlet the device is for.
		BigDecimal orgUnitId = d.getOrgUnit();
		IDOrgUnit ou = orgUnitLookup.fetchEqual(orgUnitId);
		BigDecimal outletId = ou.getOutlet();
		// A device whose org unit has no outlet yields null, which callers treat as "no outlet".
		if (outletId == null) {
			log.logWarn("This device's orgUnit is not an outlet", null);
			return null;
		}
		
		return outletLookup.fetchEqual(outletId);	
	}
	
	/**
	 * Returns the device that corresponds to the local hostname or ip address
	 * 
	 * @return a device instance
	 * @exception VException if a service exception occurs
	 */
	private IDDevice findDevice() throws VException 
	{
		// Fetch the hardware_id for the device we are running on
		InetAddress localInet = localInetAddress.getLocalAddress();
		// The host name is trimmed and lower-cased before it is matched against hardware ids.
		String hostName = localInet.getHostName().trim().toLowerCase();
		IDDevice[] devices = deviceHardwareIdIndexLookup.fetchByHardwareId(hostName);
		// Exactly one match is required. No match or several matches fall through to the IP
		// lookup.
		if (devices.length == 1) {
			return devices[0];
		}
		// If no match - try IP address
		byte[] addressBytes = localInet.getAddress();
		int b0 = addressBytes[0];
		int b1 = addressBytes[1];
		int b2 = addressBytes[2];
		int b3 = addressBytes[3];
		// Java bytes are signed, so negative values get 256 added. For example -1 becomes 255.
		// Only the first four bytes are read, giving the dotted four-part form.
		String ip = "" + (b0 < 0 ? b0 + 256 : b0) + "." + (b1 < 0 ? b1 + 256 : b1) + "."
				+ (b2 < 0 ? b2 + 256 : b2) + "." + (b3 < 0 ? b3 + 256 : b3);
		devices = deviceHardwareIdIndexLookup.fetchByHardwareId(ip);		
		if (devices.length == 1) {
			return devices[0];
		}
		// Still no match - return null
		return null;		
	}
}
