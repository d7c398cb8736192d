/*
 * Caches device records so callers can ask for device ids, org units, types and hardware-id
 * addresses without querying the lookups on every call. `initialize` must run first; it wires four
 * lookups loaded into a private instance, plus the local-address service of the starting instance.
 * `getDeviceIds` runs a query for each new org-unit/type pair and fills the shared `Device` list;
 * later calls for the same pair filter that list in memory. The per-id getters fall back to a
 * fetch by id. `invalidateCache` empties every cache. The public methods are synchronized on the
 * cache object.
 */
package com.cytelin.v21.dataDistribution.server.common;

import com.cytelin.v21.dataDistribution.common.ILocalInetAddress;
import com.cytelin.v21.iface.IDDevice;
import com.cytelin.v21.iface.IDDeviceHardwareIdIndexLookup;
import com.cytelin.v21.iface.IDDeviceLookup;
import com.cytelin.v21.iface.IDDeviceType;
import com.cytelin.v21.iface.IDDeviceTypeLookup;
import com.cytelin.v21.iface.IDValidationCode;
import com.cytelin.v21.iface.IDValidationCodeLookup;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import uk.co.calvanex.system.base.BasicApplet;
import uk.co.calvanex.system.engine.PosEngineFactory;
import uk.co.calvanex.system.engine2.ContextListener;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IContainerShutdownListener;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.viewer.browser.Loader;
import uk.co.calvanex.tools.Log4jManager;

public class DeviceCache extends BasicApplet implements IDeviceCache,
		IInitializeEx, IContainerShutdownListener {

	private static final ILogHandler log = IDebug.debug
			.getLogHandler(DeviceCache.class.getName());

	/**
	 * Set only by `initialize`, so every lookup method needs `initialize` to have run.
	 */
	private IDDeviceLookup deviceLookup;
	private IDDeviceHardwareIdIndexLookup deviceHwLookup;
	private IDDeviceTypeLookup deviceTypeLookup;
	private IDValidationCodeLookup validationCodeLookup;
	private ILocalInetAddress localInetAddress;

	/**
	 * Resolved lazily by `getLocalDevice`; null means unresolved or no matching device, so the
	 * lookup is retried.
	 */
	private BigDecimal localDevice;

	/**
	 * `Device` entries, searched linearly by id; entries are only added when a cache search
	 * misses, so ids are not duplicated.
	 */
	private List devices = new ArrayList();
	/**
	 * Keys of queries already run, as "orgUnitId/deviceType"; a null org unit gives "null/2".
	 */
	private List lookups = new ArrayList();
	/**
	 * Maps a device type id's string form to the type code `getType` derived for it.
	 */
	private Map deviceTypes = new HashMap();

	/* (non-Javadoc)
	 * @see uk.co.calvanex.system.iface.IInitializeEx#initialize(
	 * uk.co.calvanex.system.iface2.IInstanceComponent)
	 */

	private IInstanceComponent instance;

	/**
	 * Loads its lookups into an instance of its own, with the page loader and the local address of
	 * the instance it is started in (ic), which stays the thread's instance.
	 */
	public void initialize(IInstanceComponent ic) {
		// Kept so the finally block can restore the thread's original instance.
		IInstanceComponent caller = InstanceThread.currentInstance();
		instance = Instance.createNewInstance();
		InstanceThread.registerInstance(instance);

		ContextListener.addShutdownListener(this);

		IServiceManager serviceManager = ServiceManagerFactory
				.findServiceManager(instance);
		try {
            // The page load fills the new instance's service manager, so the next four lookups
            // come from it, while `LocalInetAddress` is taken from `ic`.
            ILoadManager loadManager = (ILoadManager) ServiceManagerFactory
                    .findServiceManager(ic).getServiceObject("LoadManager");
            loadManager.load("deviceCacheLookups.phtm", instance);

			deviceLookup = (IDDeviceLookup) serviceManager
					.getServiceObject("DDeviceLookup");
			deviceHwLookup = (IDDeviceHardwareIdIndexLookup) serviceManager
			.getServiceObject("DDeviceHardwareIdIndexLookup");
			deviceTypeLookup = (IDDeviceTypeLookup) serviceManager
					.getServiceObject("DDeviceTypeLookup");
			validationCodeLookup = (IDValidationCodeLookup) serviceManager
					.getServiceObject("DValidationCodeLookup");
			localInetAddress = (ILocalInetAddress) ServiceManagerFactory
					.findServiceManager(ic).getServiceObject("LocalInetAddress");

		} catch (VException e) {
			// `initialize` declares no checked exception, so the failure is rethrown unchecked
			// with its cause.
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			// Runs on success and failure alike, leaving `ic`'s thread state as it was.
			InstanceThread.registerInstance(caller);
		}
	}


	/* (non-Javadoc)
	 * @see uk.co.calvanex.system.iface.IContainerShutdownListener#shutdown(java.lang.String)
	 */
	public void shutdown(String name) {
		// Ends the private instance created in `initialize`.
		instance.getInstance().terminate();
	}


	/* (non-Javadoc)
	 * @see com.cytelin.v21.dataDistribution.server.common.IDeviceCache#getLocalDevice()
	 */
	public synchronized BigDecimal getLocalDevice() throws VException {
		if (localDevice == null) {
			InetAddress address = localInetAddress.getLocalAddress();
			// The host name serves as the hardware id; the text form of the address is used if no
			// name is returned.
			String hostName = address.getHostName();
			if (hostName == null) {
				hostName = address.getHostAddress();
			}

			IDDevice[] localDevices =
					deviceHwLookup.fetchByHardwareId(hostName);
			// When several devices share the hardware id, the first one returned wins.
			if (localDevices.length != 0)
				localDevice = localDevices[0].getId();
		}
		return localDevice;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.dataDistribution.server.common.IDeviceCache#getDeviceIds(
	 * java.math.BigDecimal, int)
	 */
	public synchronized List getDeviceIds(BigDecimal orgUnitId, int deviceType) throws VException {
		// Has this query been executed before?
		String key = "" + orgUnitId + "/" + deviceType;
		// Cache hit: only devices flagged usable count, and that flag is set only by a query here,
		// so devices loaded by id alone are left out.
		if (lookups.contains(key)) {
			List ds = new ArrayList();
			Iterator iter = this.devices.iterator();
			while (iter.hasNext()) {
				Device device = (Device) iter.next();
				if (device.type == deviceType && device.usable) {
					// A null org unit matches devices of every org unit.
					if (orgUnitId != null && device.orgUnitId.compareTo(orgUnitId) != 0) continue;
					ds.add(device.id);
				}
			}
			return ds;
		}
		// Execute and populate.
		QCondition condition = new QCondition(
				new QField("IDDevice", "deviceType"),
				0, new QField("IDDeviceType", "id"));
		// Each extra condition is combined with the chain built so far using operator 8, giving
		// one nested condition.
		QCondition condition2 = new QCondition(
				new QField("IDDeviceType", "deviceClass"),
				0, new QField("IDValidationCode", "id"));
		condition = new QCondition(condition, 8, condition2);
		condition2 = new QCondition(
				new QField("IDDevice", "usable"),
				0, Boolean.TRUE);
		condition = new QCondition(condition, 8, condition2);

		// Inverse of `getType`: 3 maps to 1301 and 2 to 1305; any other type keeps -1 as the
		// constant compared.
		int c = -1;
		switch (deviceType) {
		case 3:
			c = 1301;
			break;
		case 2:
			c = 1305;
			break;
		default:
			break;
		}
		condition2 = new QCondition(
				new QField("IDValidationCode", "constant"),
				0, new Integer(c));
		condition = new QCondition(condition, 8, condition2);

		// The org-unit condition is added only when an org unit is given; otherwise all org units
		// match.
		if (orgUnitId != null) {
			condition2 = new QCondition(
					new QField("IDDevice", "orgUnit"),
					0, orgUnitId);
			condition = new QCondition(condition, 8, condition2);
		}

		QQuery query = new QQuery(null, condition, null);

		List ds = new ArrayList();
		IDDevice[] devices = deviceLookup.fetchQuery(query);
		for (int i = 0; i < devices.length; i++) {
			IDDevice dbDevice = devices[i];
			// An existing entry is reused so the list keeps one `Device` per id; a new entry's
			// type code may need two more fetches in `getType`.
			Device dc = getDeviceFromCache(dbDevice.getId());
			if (dc == null) {
				int type = this.getType(dbDevice.getDeviceType());
				dc = addDevice(dbDevice.getId(),
						dbDevice.getOrgUnit(), type,
						dbDevice.getHardwareId());
			}
			// The query keeps only usable devices.
			dc.usable = true;
			ds.add(dc.id);
		}
		// Recorded only after the results are in the list, so the next call with the same pair is
		// answered from memory.
		lookups.add(key);

		return ds;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.dataDistribution.server.common.IDeviceCache#getOrgUnitId(java.math.BigDecimal)
	 */
	public synchronized BigDecimal getOrgUnitId(BigDecimal deviceId)
	throws VException {
		// Cache first, then a fetch by id; null when neither finds the device.
		Device device = getDevice(deviceId);
		if (device != null) return device.orgUnitId;
		return null;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.dataDistribution.server.common.IDeviceCache#getDeviceType(java.math.BigDecimal)
	 */
	public synchronized int getDeviceType(BigDecimal deviceId)
	throws VException {
		Device device = getDevice(deviceId);
		if (device != null) return device.type;
		// -1 means the device was not found; `getType` also returns -1 for device classes it does
		// not map.
		return -1;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.dataDistribution.server.common.IDeviceCache#getDeviceAddress(java.math.BigDecimal)
	 */
	public synchronized String getDeviceAddress(BigDecimal deviceId)
	throws VException {
		Device device = getDevice(deviceId);
		if (device != null) return device.address;
		return null;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.dataDistribution.server.common.IDeviceCache#invalidateCache()
	 */
	public synchronized void invalidateCache() {
		// All four caches are cleared together, so no remembered query key outlives the device
		// list it was answered from.
		localDevice = null;
		deviceTypes.clear();
		devices.clear();
		lookups.clear();
	}


	private Device getDevice(BigDecimal id) throws VException {
		Device d = getDeviceFromCache(id);
		if (d == null) {
			d = getDeviceFromDb(id);
		}
		return d;
	}

	private Device getDeviceFromCache(BigDecimal id) throws VException {
		Iterator iter = devices.iterator();
		while (iter.hasNext()) {
			Device device = (Device) iter.next();
			// `compareTo` ignores scale, so ids 5 and 5.0 match the same entry.
			if (device.id.compareTo(id) == 0) return device;
		}
		return null;
	}

	private Device getDeviceFromDb(BigDecimal id) throws VException {
		// A null result means no such device, and null is passed back to the getters.
		IDDevice d = deviceLookup.fetchEqual(id);
		if (d != null) {
			int type = getType(d.getDeviceType());
			Device device = addDevice(d.getId(), d.getOrgUnit(), type, d.getHardwareId());
			return device;
		}
		return null;
	}

	/**
	 * Appends without checking for an existing id; callers search the cache first. New entries
	 * start with `usable` false.
	 */
	private Device addDevice(BigDecimal id, BigDecimal orgUnitId, int type, String address)
	throws VException {
		Device device = new Device();
		device.id = id;
		device.orgUnitId = orgUnitId;
		device.type = type;
		device.address = address;
		devices.add(device);
		return device;
	}

	private int getType(BigDecimal deviceTypeId) throws VException {
		// Keyed by `toString`, so 5 and 5.0 are separate keys and each is fetched once.
		Integer i = (Integer) deviceTypes.get(deviceTypeId.toString());
		if (i != null) return i.intValue();
		// Find class.
		IDDeviceType deviceType = 
			deviceTypeLookup.fetchEqual(deviceTypeId);
		// The type record supplies its device class, whose validation code carries the constant
		// mapped below.
		IDValidationCode vc = 
			validationCodeLookup.fetchEqual(
					deviceType.getDeviceClass());
		// Could cache this look up if necessary but unlikely.
		int ret = -1;
		int constant = vc.getConstant();
		// For example, constant 1305 gives type 2, and an unmapped constant gives -1.
		switch (constant) {
		case 1301:
			ret = 3;
			break;
		case 1305:
			ret = 2;
			break;
		default:
			break;
		}
		// -1 results are cached too, so an unmapped type is not fetched again.
		deviceTypes.put(deviceTypeId.toString(), new Integer(ret));
		return ret;
	}


	/**
	 * Plain holder shared only inside this class; `usable` is set only by `getDeviceIds`.
	 */
	private static class Device {
		private BigDecimal id;
		private BigDecimal orgUnitId;
		private String address;
		private int type;
		private boolean usable;
	}

    /**
     * Standalone run: creates and registers an instance, loads "standalone.phtm", initializes
     * services and applets, then reads the same data twice so the second round is served from the
     * caches.
     */
    public static void main(String[] args) throws Throwable {
        IInstanceComponent instance = Instance.createNewInstance();
        InstanceThread.registerInstance(instance);

        IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(instance);
        Loader loader = new Loader("standalone.phtm");
        loader.start();
        serviceManager.initializeServices(loader);
        PosEngineFactory.findPosEngine(instance).initializeApplets(loader);

        		IDeviceCache deviceCache =
        			(IDeviceCache) serviceManager.getServiceObject("DeviceCache");
        		BigDecimal deviceId = deviceCache.getLocalDevice();
        		Log4jManager.out.println("Local ID: " + deviceId);
        		Log4jManager.out.println("Local Type: " + deviceCache.getDeviceType(deviceId));

        		BigDecimal localStore = deviceCache.getOrgUnitId(deviceId);
        		List devices = deviceCache.getDeviceIds(localStore, 3);
        		Iterator iter = devices.iterator();
        		while (iter.hasNext()) {
        			Object o = iter.next();
                    BigDecimal bd = (BigDecimal) o;
                    Log4jManager.out.print("In my store: " + bd);
                    Log4jManager.out.println(" " + deviceCache.getDeviceAddress(bd));
        		}
        		devices = deviceCache.getDeviceIds(localStore, 2);
        		iter = devices.iterator();
        		while (iter.hasNext()) {
        			Object o = iter.next();
                    BigDecimal bd = (BigDecimal) o;
                    Log4jManager.out.println("My store server: " + bd);
        		}

        		// Go again - should all come from cache.
        		deviceId = deviceCache.getLocalDevice();
        		Log4jManager.out.println("Still local ID: " + deviceId);
        		Log4jManager.out.println("Local Type: " + deviceCache.getDeviceType(deviceId));

        		devices = deviceCache.getDeviceIds(localStore, 3);
        		iter = devices.iterator();
        		while (iter.hasNext()) {
        			BigDecimal bd = (BigDecimal) iter.next();
                    Log4jManager.out.print("Still in my store: " + bd);
                    Log4jManager.out.println(" " + deviceCache.getDeviceAddress(bd));
        		}
        		devices = deviceCache.getDeviceIds(localStore, 2);
        		iter = devices.iterator();
        		while (iter.hasNext()) {
        			Object o = iter.next();
                    BigDecimal bd = (BigDecimal) o;
                    Log4jManager.out.println("My store server: " + bd);
                    Log4jManager.out.println("Store Type: " + deviceCache.getDeviceType(bd));
        		}

        		// A null org unit forms the new key "null/2", so this call queries again across
        		// all org units.
        		devices = deviceCache.getDeviceIds(null, 2);
        		iter = devices.iterator();
        		while (iter.hasNext()) {
        			Object o = iter.next();
                    BigDecimal bd = (BigDecimal) o;
                    Log4jManager.out.println("My store server: " + bd + " " + deviceCache.getDeviceAddress(bd));
                    Log4jManager.out.println("Store Type: " + deviceCache.getDeviceType(bd));
        		}

    }

}
