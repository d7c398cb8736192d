/*
 * Builds cache files for groups of org units on one worker thread, then records the new cache
 * version in the delivery tables and starts delivery. Callers hand over a list through process(),
 * which stores it in a shared field and wakes run(); run() passes it to prepareBuild(), and
 * informCacheBuilder() clears it. prepareBuild() takes the cache version, has buildCacheFiles()
 * write one file listing per store, pauses the change distributor, updates delivery records under
 * a shared delivery lock and kicks the delivery interface. orgUnits, busy and threadAlive are
 * shared with callers, shutdown() and the JMX view, and all changes to them happen under this
 * object's monitor. The cache builder is told the outcome later, on a separate NotifyThread.
 */
package com.cytelin.v21.dataDistribution.cache.cache;

import com.cytelin.v21.bobject.databaseid.IDatabaseId;
import com.cytelin.v21.dataDistribution.cache.data.ConnectionFactory;
import com.cytelin.v21.dataDistribution.cache.data.Main;
import com.cytelin.v21.dataDistribution.server.cache.ICacheBuilder;
import com.cytelin.v21.dataDistribution.server.cache.IXMLFileStoreAccessor;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.ILoadManager;
import com.cytelin.v21.dataDistribution.server.common.IOrderedTimestamps;
import com.cytelin.v21.dataDistribution.server.common.IOrgUnitCache;
import com.cytelin.v21.dataDistribution.server.delivery.DeliveryLock;
import com.cytelin.v21.dataDistribution.server.distributor.IChangeDistributor;
import com.cytelin.v21.dataDistribution.server.distributor.IKick;
import com.cytelin.v21.dataDistribution.server.iface.ICache;
import com.cytelin.v21.dataDistribution.server.iface.ICacheLookup;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryCacheCacheLookup;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryCacheLookup;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryDeltaLookup;
import com.cytelin.v21.dataDistribution.server.iface.IDeltaSet;
import com.cytelin.v21.dataDistribution.server.iface.IDeltaSetLookup;
import com.cytelin.v21.iface.IDDevice;
import com.cytelin.v21.iface.IDDeviceLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDOutlet;
import com.cytelin.v21.iface.IDOutletLookup;

import java.applet.AppletContext;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ThreadFactory;

import uk.co.calvanex.system.engine2.ContextListener;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.DataManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.JMXManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.factory2.TransactionManagerFactory;
import uk.co.calvanex.system.iface.IContainerShutdownListener;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.IDataManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IJMXManager;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.iface2.ITransactionManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.DatabaseManager;
import uk.co.calvanex.system.util.ModeStopwatch;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * One instance serves one worker thread; the services used by the other methods are only set once
 * run() has started up without error.
 */
public class CacheBuilderProcessor extends Thread implements ICacheBuilderProcessor, IContainerShutdownListener {
	private IServiceManager serviceManager = null;
	
	private IDataManager dataManager = null;
	private ITransactionManager transactionManager = null;
	private IInstanceComponent currentInstance;
	private IDatabaseId databaseId;
	/**
	 * Reported unchanged through the JMX getCacheType().
	 */
	public String cacheType="xml";
	private AppletContext appletContext = null;
	private IChangeDistributor changeDistributor = null;
	private int yieldCount = 100;
	/**
	 * List waiting to be built or being built, or null when idle. run() waits only while it is
	 * null.
	 */
	private List<BigDecimal> orgUnits = null;
	/**
	 * Set by process() and cleared with the list, so it stays true from hand-over until the result
	 * is reported.
	 */
	private boolean busy = false;
	private IOrderedTimestamps orderedTimestamps;
	private IOrgUnitCache orgUnitCache = null;
	private Object jmxHandle;
	private String curLookupName = null;
	private int recordCounter = 0;
	private ILogHandler log = IDebug.debug.getLogHandler(this.getClass().getName());
	private boolean useCSV = false;
	private String csvPackage = "uk.co.calvanex.beanstore.server.mapping";
	/**
	 * Set to true only after a successful startup; shutdown() sets it to false to end the loop in
	 * run().
	 */
	private boolean threadAlive = false;
	private int bufferSize = 1024 * 512;
	private ModeStopwatch sw = ModeStopwatch.getInstance();
	
	/**
	 * The applet context is kept for initializeServices() in run().
	 */
	public CacheBuilderProcessor(AppletContext appletContext, ThreadGroup group,
			String name) {
		super(group, name);
		this.appletContext = appletContext;
	}
	
	public boolean isBusy() {
		return busy;
	}

	/**
	 * Startup resolves every service before the loop begins; any failure logs the error, undoes
	 * what was set up and ends the thread without entering the loop.
	 */
	public void run() {
		sw.mainEnsureStart("CacheBuilderProcessor.startup", false);
		try {
			// Fetch service objects
			currentInstance = Instance.createNewInstance();
			InstanceThread.registerInstance(currentInstance);
			dataManager = DataManagerFactory.findDataManager(currentInstance);
			transactionManager = TransactionManagerFactory.findTransactionManager(currentInstance);
			serviceManager = ServiceManagerFactory.findServiceManager(currentInstance);
			
			// Registered before the services start, so the catch below has a handle to unregister
			// if a later step fails.
			jmxHandle = JMXManagerFactory.findJMXManager(currentInstance).register(new CacheBuilderProcessorManager());
			
			// Must come before every getServiceObject call here and in the other methods.
			serviceManager.initializeServices(appletContext);
			
			ILoadManager loadManager = (ILoadManager) serviceManager.getServiceObject("LoadManager");
			loadManager.loadDataDistributionLookups(currentInstance);
			loadManager.load("cacheBuilderProcessorLookups.phtm", currentInstance);
			
			databaseId = (IDatabaseId) serviceManager.getServiceObject("DatabaseId");
			orgUnitCache = (IOrgUnitCache) serviceManager.getServiceObject("OrgUnitCache");
			orderedTimestamps = (IOrderedTimestamps) serviceManager.getServiceObject("OrderedTimestamps");
			changeDistributor = (IChangeDistributor) serviceManager.getServiceObject("ChangeDistributor");
			// Added last, so shutdown() can only be called on an instance whose startup completed.
			ContextListener.addShutdownListener(this);
		} catch (Exception e) {
			// threadAlive is still false here, and the instance is terminated only if it was
			// created.
			log.logError("Error occured while initialising new BeanStore instance", e);
			if (jmxHandle != null)
				JMXManagerFactory.findJMXManager(currentInstance).unregister(jmxHandle);
			if (currentInstance != null)
				currentInstance.getInstance().terminate();
			return;
		}

		if (log.isLogTraceEnabled()) {
			log.logTrace("CacheBuilderProcessor started up successfully.");
		}
		threadAlive = true;
		sw.modeStop("CacheBuilderProcessor.startup");
		sw.modeStart("CacheBuilderProcessor.wait");
		try {
			while (threadAlive) {
				log.logTrace("CacheBuilderProcessor.run: into wait");
				// The null check and wait() share the monitor that process() takes, so a list
				// handed over after the check still wakes this thread. shutdown() and
				// notifyChangeDistributorFinished() can also wake it; the loop checks the state
				// again afterwards.
				synchronized (this) {
					if (orgUnits == null) {
						try {
							wait();
						} catch (InterruptedException ie) {
						}
					}
				}
				log.logTrace("CacheBuilderProcessor.run: from wait");
				
				// A list found after shutdown is reported as failed rather than built.
				if (orgUnits != null) {
					if (threadAlive)
						prepareBuild();
					else
						informCacheBuilder(orgUnits, false);
				}
			}
			// Leaves the JMX view showing an idle processor once the loop has ended.
			synchronized (this) {
				curLookupName = null;
				recordCounter = 0;
				orgUnits = null;
				busy = false;
			}
		} finally {
			// Also runs when ThreadDeath, the one throwable prepareBuild() rethrows, leaves the
			// loop.
			JMXManagerFactory.findJMXManager(currentInstance).unregister(jmxHandle);
			currentInstance.getInstance().terminate();
			log.logInfo(this.getName() + " shut down successfully.");
			sw.modeStop("CacheBuilderProcessor.wait");
		}
	}

	/**
	 * notify() wakes the run loop so it sees threadAlive as false; the name argument is not used.
	 */
	public void shutdown(String name) {
		log.logInfo("CacheBuilderProcessor - Shutting down " + this.getName());

		synchronized (this) {
			threadAlive = false;
			notify();
		}
	}

	/**
	 * Wraps one id in a single-element list.
	 */
	public void process(BigDecimal orgUnitId) {
		List<BigDecimal> list = new LinkedList<BigDecimal>();
		list.add(orgUnitId);
		process(list);
	}

	/**
	 * Replaces any list that run() has not started yet. A list handed over during a build leaves
	 * the field different from the build's own list, so informCacheBuilder() keeps it and the loop
	 * builds it next.
	 */
	public void process(List<BigDecimal> orgUnits) {
		sw.modeStart("CacheBuilderProcessor.process");
		synchronized (this) {
			busy = true;
			this.orgUnits = orgUnits;
			notify();
		}
		sw.modeStop("CacheBuilderProcessor.process");
	}

	/**
	 * Wakes the thread blocked in prepareBuild() waiting for the change distributor.
	 */
	public void notifyChangeDistributorFinished() {
		log.logTrace("CacheBuilderProcessor: notifyChangeDistributorFinished");
		synchronized(this) {
			notify();
		}
	}
	
	/**
	 * Every path reports to the cache builder except an IOException after shutdown. An IOException
	 * still marks the delivery records as failed before reporting.
	 */
	protected void prepareBuild() {
		log.logTrace("CacheBuilderProcessor: prepareBuild");
		sw.modeStart("CacheBuilderProcessor.prepareBuild");
		
		// Local copy, so a new list from process() during the build does not change the units this
		// build reports on.
		List<BigDecimal> orgUnits = this.orgUnits;
		BigDecimal cacheVersion = null;
		
		try {
			IKick deliveryInterface = (IKick) serviceManager.getServiceObject("DistributorDeliveryInterface");
			cacheVersion = getCacheVersion();
			
			try {
				buildCacheFiles(orgUnits, cacheVersion);
				
				if (log.isLogTraceEnabled()) log.logTrace("Updating delivery records now.");
				
				// Delivery records are only changed while the change distributor is paused, and
				// the finally below always resumes it.
				boolean changeDistributorPaused = changeDistributor.setPaused(true);
				try {
					synchronized (this) {
						// When setPaused returns false and the distributor reports busy, this
						// thread waits for notifyChangeDistributorFinished(). The check and wait()
						// run under the same monitor that method takes, so a notification sent
						// after the check arrives only once this thread is in wait(). An
						// InterruptedException just ends the wait.
						if (!changeDistributorPaused && changeDistributor.isBusy()) {
							sw.modeStart("CacheBuilderProcessor.waitChD");
							log.logTrace("CacheBuilderProcessor: Waiting for Change Distributor to finish");
							try {
								this.wait();
							} catch (InterruptedException ie) {
							}
							log.logTrace("CacheBuilderProcessor: Change Distributor has finished");
							sw.modeStop("CacheBuilderProcessor.waitChD");
						}
					}
					
					try {
						// The delivery interface is kicked only after every org unit's records
						// have been committed.
						updateRecordsToDistribute(cacheVersion, orgUnits, false);
						
						log.logInfo("Cache file for stores " + orgUnits + " built and ready for distribution.");
						if (log.isLogTraceEnabled()) log.logTrace("Kicking delivery interface now.");
						
						deliveryInterface.kick();
					} catch (PosException pe) {
						log.logAlert("2001 # Error occured while updating delivery record structure", pe);
						// Org units updated before the failure have already committed their own
						// transactions; only the current one is rolled back.
						transactionManager.rollback();
						informCacheBuilder(orgUnits, false);
						return;
					}
				} finally {
					changeDistributor.setPaused(false);
				}
				
				// Reached only after the change distributor has been resumed.
				informCacheBuilder(orgUnits, true);
			} catch (IOException ioe) {
				log.logError("Error occured while building cache file");
				log.logAlert("1006 # Error occurred whilst creating a cache file", ioe);
				// cacheVersion has a value whenever building fails, because buildCacheFiles() only
				// runs after getCacheVersion() returns.
				if (threadAlive && cacheVersion != null) {
					updateRecordsToDistribute(cacheVersion, orgUnits, true);
					informCacheBuilder(orgUnits, false);
				}
			}
		} catch (VException ve) {
			log.logError("Error occured while fetching required service objects", ve);
			transactionManager.rollback();
			informCacheBuilder(orgUnits, false);
			return;
		} catch (PosException pe) {
			log.logAlert("2002 # Error occured while fetching cache version", pe);
			transactionManager.rollback();
			informCacheBuilder(orgUnits, false);
			return;
		} catch (ThreadDeath td) {
			throw td;
		} catch (Throwable t) {
			log.logError("Throwable in prepareBuild().", t);
			transactionManager.rollback();
			informCacheBuilder(orgUnits, false);
			return;
		} finally {
			sw.modeStop("CacheBuilderProcessor.prepareBuild");
		}
	}
	
	/**
	 * Returns the id of the first delta set in fetch order whose status is not 1, or 0 when none
	 * exists. For example, statuses 1, 1, 2 give the id of the third set.
	 */
	protected BigDecimal getCacheVersion() throws PosException {
		// Identify cache version
		
		if (log.isLogTraceEnabled()) log.logTrace("Entered getCacheVersion().");

		IDeltaSetLookup deltaSetLookup = (IDeltaSetLookup) serviceManager.getServiceObject("DeltaSetLookup");
		// The handle is always closed in the finally below, including when fetchNext throws.
		int handle = deltaSetLookup.fetchOpen(true);
		try { 
			// Skip delta sets with status 1
			IDeltaSet deltaSet = deltaSetLookup.fetchNext(handle);
			
			while (deltaSet != null && deltaSet.getStatus() == 1) {
				deltaSet = deltaSetLookup.fetchNext(handle);
			}
			
			if (deltaSet != null)
				
				return deltaSet.getId();
			else
				return new BigDecimal(0);
		} finally {
			deltaSetLookup.fetchClose(handle);
			if (log.isLogTraceEnabled()) log.logTrace("left getCacheVersion().");
		}
	}
	
	/**
	 * Org unit ids are turned into store codes, Main writes the data for those stores into a
	 * directory named after the version, and each store's file list is written to its cache file.
	 * The method returns true or throws.
	 */
	protected boolean buildCacheFiles(List<BigDecimal> orgUnits, BigDecimal cacheVersion) throws Exception {
		if (log.isLogTraceEnabled()) log.logTrace("Starting cache build: " + dataManager.getRootData().getSystemData().getLocalDateTime());
		
		// Order follows the input ids; each code is both a store code for Main and the key for its
		// cache file.
		final List<String> list = new LinkedList<String>();
		for (BigDecimal orgUnitId : orgUnits) {
			list.add(orgUnitCache.getOrguCode(orgUnitId));
		}
		
		// For example protocol "p" and dbname "d" give "jdbc:p:d". Each getConnection call opens a
		// new connection with these values.
		final String url = "jdbc:" + System.getProperty("beanstore.Corporate.protocol") + ":" + System.getProperty("beanstore.Corporate.dbname");
		final String username = System.getProperty("beanstore.Corporate.user");
		final String password = System.getProperty("beanstore.Corporate.password");

		Main main = new Main();
		main.setIncludeSchema(true);
		main.setConnectionFactory(new ConnectionFactory() {
			public Connection getConnection() throws Exception {
				return DatabaseManager.getConnection(url, username, password);
			}
		});
		// Daemon threads, so Main's worker threads do not keep the JVM running on their own.
		main.setThreadFactory(new ThreadFactory() {
			public Thread newThread(final Runnable r) {
				final Thread thread = new Thread(r);
				thread.setDaemon(true);
				return thread;
			}
		});
		
		// For version 42 this is "<location>/cache.42.dir". mkdirs() creates missing parents and
		// does nothing if the directory already exists.
		final File cacheDir = new File(ConfigManager.getString("xmlFileStore.location") + "/cache." + cacheVersion + ".dir");
		cacheDir.mkdirs();
		main.setDirectory(cacheDir.getAbsolutePath());

		main.setStoreCodes(list);
		main.process();
		// Set after main.process() has run. True only when the running org unit's type equals 1 <<
		// 10, which is 1024.
		main.setCentralServer(orgUnitCache.getOrguType(ConfigManager.getRunningOrgUnitId()).intValue() == 1 << 10 ? true : false);
		
		final IXMLFileStoreAccessor accessor = (IXMLFileStoreAccessor) serviceManager.getServiceObject("XMLFileStoreAccessor");
		
		for (String storeCode : list) {
			// Several store codes can resolve to the same cache-level org unit and therefore the
			// same cache file.
			final BigDecimal cacheLevelOrgUnit = orgUnitCache.getCacheLevelOrgUnit(storeCode);
			final File cacheFile = accessor.getCacheFile(cacheVersion, cacheLevelOrgUnit);
			if (cacheFile == null) {
				log.logAlert("1006 # Could not create cache file - this is serious!");
			}
			// FileWriter without append replaces any earlier content, and the finally closes the
			// file even if writing fails.
			final BufferedWriter out = new BufferedWriter(new FileWriter(cacheFile));
			try {
				for (String s : main.getFileList(storeCode)) {
					out.write(s);
					out.newLine();
				}
			} finally {
				out.close();
			}
		}
		
		return true;
	}
	
	/**
	 * Each org unit commits separately, so a failure part way leaves the earlier units committed.
	 */
	protected void updateRecordsToDistribute(BigDecimal cacheVersion, List<BigDecimal> orgUnits, boolean failed) throws PosException {
		for (final BigDecimal orgUnitId : orgUnits) {
			updateRecordsToDistribute(cacheVersion, orgUnitId, failed);
		}
	}

	/**
	 * Stamps the cache record with the version, moves each delivery cache that references it to
	 * status 3, or 17 when failed, and on success queues delivery deltas and sets outlet data
	 * versions. Everything happens inside the delivery lock and is committed once at the end, even
	 * in the failed case.
	 */
	protected void updateRecordsToDistribute(BigDecimal cacheVersion, BigDecimal orgUnitId, boolean failed) throws PosException {
		sw.modeStart("CacheBuilderProcessor.updateRecordsToDistribute");
		log.logTrace("CacheBuilderProcessor: updateRecordsToDistribute");
		
		IDeliveryCacheLookup deliveryCacheLookup = (IDeliveryCacheLookup) serviceManager.getServiceObject("DeliveryCacheLookup");
		IDeliveryCacheCacheLookup deliveryCacheCacheLookup = (IDeliveryCacheCacheLookup) serviceManager.getServiceObject("DeliveryCacheCacheLookup");
		IDeliveryDeltaLookup deliveryDeltaLookup = (IDeliveryDeltaLookup) serviceManager.getServiceObject("DeliveryDeltaLookup");
		ICacheLookup cacheLookup = (ICacheLookup) serviceManager.getServiceObject("CacheLookup");
		IDOrgUnitLookup orgUnitLookup = (IDOrgUnitLookup) serviceManager.getServiceObject("DOrgUnitLookup");
		IDOutletLookup outletLookup = (IDOutletLookup) serviceManager.getServiceObject("DOutletLookup");
		IDDeviceLookup deviceLookup = (IDDeviceLookup) serviceManager.getServiceObject("DDeviceLookup");
		
		// Synchronize on the shared delivery lock while updating delivery records.
		sw.modeStart("CacheBuilderProcessor.waitForDeliveryLock");
		synchronized(DeliveryLock.deliveryLock) {
			sw.modeStop("CacheBuilderProcessor.waitForDeliveryLock");
	
			// The query is built from the org unit id and a null cache version value.
			QQuery query = new QQuery();
			QCondition condition1  = new QCondition(new QField("ICache", "orgUnitId"), 0, orgUnitId);
			QCondition condition2  = new QCondition(new QField("ICache", "cacheVersion"), 0, null);
		
			QCondition condition = new QCondition(condition1, 8, condition2);
			query.setCondition(condition);
		
			// Only the first record returned is updated. When none is found, the method returns
			// without posting or committing anything.
			ICache[] cacheRecords = cacheLookup.fetchQuery(query);
			if (cacheRecords == null || cacheRecords.length == 0) {
				log.logError("Could not find cache record to update for org unit " + orgUnitId);
				sw.modeStop("CacheBuilderProcessor.updateRecordsToDistribute", 0);
				return;
			}
		
			ICache cacheRecord = cacheRecords[0];
		
			cacheRecord.setCacheVersion(cacheVersion);
		
			LocalTimestamp now = new LocalTimestamp(new java.sql.Timestamp(System.currentTimeMillis()));
			cacheRecord.setCreationDateTime(now);
		
			cacheLookup.post(cacheRecord);
		
			// Tracks the last version queued for a device; outlets later receive its final value.
			BigDecimal ver = cacheVersion;
		
			// Find all deliveryCacheCaches which reference this cache
			IDeliveryCache[] deliveryCaches = deliveryCacheCacheLookup.fetchByCache(cacheRecord);
	
			for (int j = 0; j < deliveryCaches.length; j++) {
				IDeliveryCache currentDeliveryCache = deliveryCaches[j];
				IDDevice device = deviceLookup.fetchEqual(currentDeliveryCache.getDeviceId());
				// Reset for each delivery cache, so after the loop ver holds the value reached for
				// the last delivery cache, or cacheVersion when there are none.
				ver = cacheVersion;
		
				if (failed) {
					currentDeliveryCache.setStatus(17);
				} else {
					currentDeliveryCache.setStatus(3);
				}
		
				// Each delivery cache and delivery delta takes a fresh sequence number from the
				// shared ordered timestamps.
				currentDeliveryCache.setDeliverySeq(orderedTimestamps.getNextSeq());

				LocalTimestamp dt = new LocalTimestamp(new java.sql.Timestamp(System.currentTimeMillis()));
				currentDeliveryCache.setDateTime(dt);
				device.setCacheUpdated(dt);
		
				deliveryCacheLookup.post(currentDeliveryCache);
		
				if (!failed) {
					// Create delivery records for delta sets newer than this cache
					query = new QQuery();

					// Rows are ordered by delta set id, which the version comparison below relies
					// on.
					QCondition ddcondition1  = new QCondition(new QField("IDeliveryDelta", "deltaSetId"), 0, new QField("IDeltaSet", "id"));
					QCondition ddcondition2  = new QCondition(new QField("IDeliveryDelta", "deviceId"), 0, currentDeliveryCache.getDeviceId());
					QCondition ddcondition3  = new QCondition(new QField("IDeltaSet", "version"), 3, cacheRecord.getCacheVersion());
		
					QCondition ddcondition = new QCondition(ddcondition1, 8, ddcondition2);
					ddcondition = new QCondition(ddcondition, 8, ddcondition3);
		
					query.setCondition(ddcondition);
					query.setOrder(new QFields("IDeltaSet", "id"));
		
					IDeliveryDelta[] exisitingDeliveryDeltas = deliveryDeltaLookup.fetchQuery(query);
			
					// A new delivery delta is created only when a row's version differs from the
					// last one queued. With a cache version of 42 and rows at versions 42, 43, 43,
					// 44, the loop skips 42, creates one for 43 and sets ver to 43, skips the
					// second 43, then creates one for 44. BigDecimal.equals also compares scale,
					// so 43 and 43.0 count as different.
					for (int i = 0; i < exisitingDeliveryDeltas.length; i++) {
						if (!exisitingDeliveryDeltas[i].getDeltaSet().getVersion().equals(ver)) {
							IDeliveryDelta deliveryDelta = deliveryDeltaLookup.fetchEmpty();
							deliveryDelta.setId(newId("DELIVERY_DELTA"));
							deliveryDelta.setDeltaSet(exisitingDeliveryDeltas[i].getDeltaSet());
							deliveryDelta.setDeviceId(currentDeliveryCache.getDeviceId());
							deliveryDelta.setStatus(3);
							deliveryDelta.setDeliverySeq(orderedTimestamps.getNextSeq());
				
							dt = new LocalTimestamp(new java.sql.Timestamp(System.currentTimeMillis()));
							deliveryDelta.setDateTime(dt);
							device.setCacheUpdated(dt);
			
							deliveryDeltaLookup.post(deliveryDelta);
			
							ver = exisitingDeliveryDeltas[i].getDeltaSet().getVersion();
						}
					}
					
					// The device, with its cache-updated time, is posted only on the success path.
					deviceLookup.post(device);
				}
			}
		
			if (!failed) {
				Integer orgType = orgUnitCache.getOrguType(orgUnitId);
				Vector stores = new Vector();
				
				// A unit of type 2 is updated directly; for any other type, its type-2 descendants
				// are updated.
				if (orgType.intValue() == 2)
					stores.add(orgUnitId);
				else {
					stores = orgUnitCache.getDescendants(orgUnitId, new Integer(2), false);
				}
				
				Enumeration storeEnumeration = stores.elements();
				
				while (storeEnumeration.hasMoreElements()) {
					BigDecimal id = (BigDecimal) storeEnumeration.nextElement();
					IDOrgUnit orgUnit = orgUnitLookup.fetchEqual(id);
					IDOutlet outlet = outletLookup.fetchEqual(orgUnit.getOutlet());
					// Every store gets the same ver, the value left by the last delivery cache
					// handled.
					outlet.setDataVersion(ver);
					outletLookup.post(outlet);
				}
			}
		
			// Commits inside the delivery lock, so other users of that lock never see the records
			// half updated.
			transactionManager.commit();
		}
		if (log.isLogTraceEnabled()) {
			log.logTrace("CacheBuilderProcessor.commit");
		}
		
		sw.modeStop("CacheBuilderProcessor.updateRecordsToDistribute", failed ? 0 : 1);
	}
	
	/**
	 * For example "DELIVERY_DELTA" asks for the "DELIVERY_DELTA_SEQ" id.
	 */
	protected BigDecimal newId(String table) throws VException {
		return databaseId.getDatabaseId(table + "_SEQ");
	}
	
	/**
	 * Clears the processor state first, so it reports idle before the cache builder is told. The
	 * list field and busy flag are cleared only when no newer list has been passed in meanwhile.
	 */
	protected void informCacheBuilder(List<BigDecimal> orgUnits, boolean success) {
		sw.modeStart("CacheBuilderProcessor.informCacheBuilder");
		synchronized (this) {
			curLookupName = null;
			recordCounter = 0;
			if (this.orgUnits == orgUnits) {
				this.orgUnits = null;
				busy = false;
			}
		}
		
		// Notify the cache builder after a short delay
		if (log.isLogTraceEnabled()) log.logTrace("Will inform CacheBuilder now of " + (success ? "success" : "failure") + " of org units " + orgUnits + ".");
		
		try {
			// If getting the service or starting the thread throws, the error is only logged and
			// the cache builder is not told.
			ICacheBuilder cacheBuilder = (ICacheBuilder) serviceManager.getServiceObject("CacheBuilder");
			
			// A separate thread keeps the one-second delay and the cache builder's handling off
			// this processor's loop.
			Thread notifyThread = new NotifyThread(cacheBuilder, orgUnits, success);
			notifyThread.start();
		}
		catch (Exception e) {
			log.logError("Error in informCacheBuilder().", e);
		} finally {
			sw.modeStop("CacheBuilderProcessor.informCacheBuilder", success ? 1 : 0);
		}
	}

	/**
	 * The name is the implementing class name plus "MBean", as standard JMX MBeans require.
	 */
	public interface CacheBuilderProcessorManagerMBean {
		public String getOrgUnits();
		public boolean isBusy();
		public String getCurrentLookupName();
		public int getRecordCounter();
		public String getCacheType();
	}

	/**
	 * Reads the outer processor's fields without locking, so values can lag behind a running
	 * build.
	 */
	public class CacheBuilderProcessorManager implements CacheBuilderProcessorManagerMBean, IJMXManager.NamedObject {

		public CacheBuilderProcessorManager() {
			super();
		}
		
		public String getName() {
			return CacheBuilderProcessor.this.getName();
		}

		public String getOrgUnits() {
			// Copied to a local so a concurrent reset to null cannot affect the loop. For ids 10
			// and 20 the result is "10,20"; a null or empty list gives "".
			List<BigDecimal> currentOrgUnits = orgUnits;
			if (currentOrgUnits == null)
				return "";
			StringBuffer s = null;
			for (BigDecimal orgUnitId : currentOrgUnits) {
				if (s == null)
					s = new StringBuffer();
				else
					s.append(',');
				s.append(orgUnitId.toString());
			}
			return s == null ? "" : s.toString();
		}
		
		public boolean isBusy() {
			return busy;
		}
		
		public String getCurrentLookupName() {
			return curLookupName;
		}
		
		public int getRecordCounter() {
			return recordCounter;
		}
		
		public String getCacheType() {
			return cacheType;
		}
	}

	/**
	 * Takes the thread group of the processor and its name plus "-NotifyThread", so a processor
	 * named "CBP" gives "CBP-NotifyThread".
	 */
	public class NotifyThread extends Thread {
		private final ICacheBuilder cacheBuilder;
		private final List<BigDecimal> orgUnits;
		private final boolean success;
		private ILogHandler log = IDebug.debug.getLogHandler(this.getClass().getName()); 
		
		public NotifyThread(ICacheBuilder cacheBuilder, List<BigDecimal> orgUnits, boolean success)
		{
			super(CacheBuilderProcessor.this.getThreadGroup(), CacheBuilderProcessor.this.getName() + "-NotifyThread");
			ModeStopwatch sw = ModeStopwatch.getInstance();
			sw.modeStart("CBP.NotifyThread.constructor");
			
			this.cacheBuilder = cacheBuilder;
			this.orgUnits = orgUnits;
			this.success = success;
			
			sw.modeStop("CBP.NotifyThread.constructor");
		}
		
		public void run()
		{
			ModeStopwatch sw = ModeStopwatch.getInstance();
			sw.modeStart("CBP.NotifyThread.run");
			
			try {
				try {
					// An interrupt only cuts the one-second delay short; notification still
					// follows.
					sleep(1000);
				} catch(InterruptedException ie) {
				}
				
				// Called once per org unit, in list order; a throwable stops the remaining calls
				// and is only logged.
				for (BigDecimal orgUnitId : orgUnits) {
					cacheBuilder.notifyBuildFinished(orgUnitId, success);
				}
			} catch (ThreadDeath td) {
				throw td;
			} catch (Throwable t) {
				log.logError("Throwable in NotifyThread.run.", t);
				sw.modeStop("CBP.NotifyThread.run", 0);
				return;
			}
			
			sw.modeStop("CBP.NotifyThread.run", 1);
		}
	}
	
}
