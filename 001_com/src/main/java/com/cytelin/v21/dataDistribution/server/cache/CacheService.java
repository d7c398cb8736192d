package com.cytelin.v21.dataDistribution.server.cache;

import com.cytelin.v21.bobject.databaseid.IDatabaseId;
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
import com.cytelin.v21.iface.IDDeviceType;
import com.cytelin.v21.iface.IDDeviceTypeLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDOutlet;
import com.cytelin.v21.iface.IDOutletLookup;
import com.cytelin.v21.iface.IDValidationCode;
import com.cytelin.v21.iface.IDValidationCodeLookup;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.DynamicMBean;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanConstructorInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.engine2.ContextListener;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.JMXManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.factory2.TransactionManagerFactory;
import uk.co.calvanex.system.iface.IContainerShutdownListener;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IJMXManager;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.iface2.ITransactionManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.ModeStopwatch;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * This is the interface for developers to request a cache of data required by a store.
 */
public class CacheService extends BasicSupport implements IInitializeEx, ICacheService, IContainerShutdownListener
{
	/** The service manager used to get references to other Service Objects. */
	private IServiceManager serviceManager = null;

	/** The transaction manager used to commit or rollback updates. */
	private ITransactionManager transactionManager = null;

	/** The Cache Builder that is notified when a cache needs building. */
	private ICacheBuilder cacheBuilder = null;
	
	/** The ChangeDistributor object. */
	private IChangeDistributor changeDistributor = null;
	
	/** The DeliveryCache Lookup used to write the linking table. */
	private IDeliveryCacheLookup deliveryCacheLookup = null;
	
	/** The DeliveryCacheCacheLookup. */
	private IDeliveryCacheCacheLookup deliveryCacheCacheLookup = null;	
	
	/** The deliveryDeltaLookup is used to post deltas after the cache version. */
	private IDeliveryDeltaLookup deliveryDeltaLookup = null;		
	
	/** The cache lookup used to get the present cache entries. */
	private ICacheLookup cacheLookup = null;
		
	/** The databaseId object to get new IDs. */
	private IDatabaseId databaseId;
	
	/** The DeltaSetLookup object. */
	private IDeltaSetLookup deltaSetLookup = null;	
	
	/** The devices lookup */
	private IDDeviceLookup deviceLookup = null;
	
	/** The orgUnits lookup */
	private IDOrgUnitLookup orgUnitLookup = null;
	
	/** The outlet lookup, required to update the data version. */
	private IDOutletLookup outletLookup = null;

	/** The device type lookup */
	private IDDeviceTypeLookup deviceTypeLookup = null;
	
	/** The validation code lookup */
	private IDValidationCodeLookup validationCodeLookup = null;
	
	/** A reference to the OrgUnitCache object. */
	private IOrgUnitCache orgUnitCache = null;
	
	/** A reference to the OrderedTimestamps Service. */
	private IOrderedTimestamps orderedTimestamps;
   
   /** A reference to the Object used to kick the delivery engine. */
	private IKick deliveryInterface = null;
	
	/** A flag to indicate a forced recreation of the cache. */
	private boolean forceCache = false;
			
	/** The handle returned by the JMX registration process. */
	private Object jmxHandle;
	
	/** The instance that this component is running in. */
	private IInstanceComponent instance;

	/** A flag to indicate if member variables have yet been initialized. */
	private boolean initialized = false;
	
	/** Flag to indicate if we should poke the cache builder now, or wait for an explicit poke later. */
	private boolean informNow = true;
	
	/** Stopwatch statistics */
	private ModeStopwatch sw = ModeStopwatch.getInstance();

	/** True if the running org unit is a store. */
	private boolean storeServer = false;
	
	
	/**
	 * Default Constructor.
	 */
	public CacheService()
	{
		super();
	}
   
	/**
	 * Initialize this service by loading the lookups required for this business logic,
	 * and acquisition of the service manager which can be used to obtain references
	 * to Service Objects used, that other modules on the server have created instances of.
	 * @param currentInstance, current IInstanceComponent.
	 */
	public void initialize(IInstanceComponent currentInstance)
	{
		// A new instance is created here instead of using the one passed in. initializeExternal
		// registers this same instance for other calling threads, and shutdown terminates it.
		instance = Instance.createNewInstance();
		InstanceThread.registerInstance(instance);
      
		serviceManager = ServiceManagerFactory.findServiceManager(instance);
		transactionManager = TransactionManagerFactory.findTransactionManager(instance);
	      
		// Register this as a MBean.
      	jmxHandle = JMXManagerFactory.findJMXManager(instance).register(new CacheServiceManager());
      	
      	// This makes the container call shutdown below when it stops.
      	ContextListener.addShutdownListener(this);
		
		try
		{
			// Initialize the services
			serviceManager.initializeServices(getAppletContext());
      		
			ILoadManager loadManager = (ILoadManager) serviceManager.getServiceObject("LoadManager");
			loadManager.loadDataDistributionLookups(instance);
			loadManager.load("cacheServiceLookups.phtm", instance);
			
			orgUnitCache = (IOrgUnitCache) serviceManager.getServiceObject("OrgUnitCache");
		}
		catch(VException ve)
		{
			log.logError("Failed to load ServiceObjects!", ve);
		}
		
		// Org unit type 2 is a store
		storeServer = orgUnitCache.getOrguType(ConfigManager.getRunningOrgUnitId()).intValue() == 2;
	}
	
	/**
	 * Method called on container shutdown, terminate the instance we created for this service.
	 * @param name String with name for request that container shutdown is happening.
	 */
	public void shutdown(String name)
	{
		// This ends the instance that initialize created.
		instance.getInstance().terminate();
	}
	
	/**
	 * Method to initialize a reference to objects which already have an 
	 * instance for this service.
	 * @throws VException when an error occurs while initializing.
	 */
	private void initializeLater() throws VException
	{
		// The lookups are done once, on the first request rather than in initialize. Both
		// requestCache methods call this before any of these fields are used.
		if(!initialized)
		{
			initialized = true;
			cacheBuilder = (ICacheBuilder) serviceManager.getServiceObject("CacheBuilder");
			changeDistributor = (IChangeDistributor) serviceManager.getServiceObject("ChangeDistributor");  
			deliveryCacheLookup = (IDeliveryCacheLookup) serviceManager.getServiceObject("DeliveryCacheLookup");
			deliveryCacheCacheLookup = (IDeliveryCacheCacheLookup) serviceManager.getServiceObject("DeliveryCacheCacheLookup");
			deliveryDeltaLookup = (IDeliveryDeltaLookup) serviceManager.getServiceObject("DeliveryDeltaLookup");
			cacheLookup = (ICacheLookup) serviceManager.getServiceObject("CacheLookup");
			deltaSetLookup = (IDeltaSetLookup) serviceManager.getServiceObject("DeltaSetLookup");  
			deviceLookup = (IDDeviceLookup) serviceManager.getServiceObject("DDeviceLookup");
			deviceTypeLookup = (IDDeviceTypeLookup) serviceManager.getServiceObject("DDeviceTypeLookup");
			validationCodeLookup = (IDValidationCodeLookup) serviceManager.getServiceObject("DValidationCodeLookup");
			orgUnitLookup = (IDOrgUnitLookup) serviceManager.getServiceObject("DOrgUnitLookup");
			outletLookup = (IDOutletLookup) serviceManager.getServiceObject("DOutletLookup");         
         deliveryInterface = (IKick) serviceManager.getServiceObject("DistributorDeliveryInterface");
			databaseId = (IDatabaseId) serviceManager.getServiceObject("DatabaseId");
			orderedTimestamps = (IOrderedTimestamps) serviceManager.getServiceObject("OrderedTimestamps");
		}
	}
	
	/**
	 * Initialize any required objects when external code starts using this service.
	 */
	public void initializeExternal()
	{
		// This is needed before calls arrive on a thread that did not run initialize.
		InstanceThread.registerInstance(instance);
	}
	
	/**
	 * Set the flag that indicates that the cache should be forced
	 * to be recreated on the next request.
	 * @param forceCache, boolean, true if new cache should be 
	 * created on next request.
	 */
	public void setForceNewCache(boolean forceCache)
	{
		this.forceCache = forceCache;
	}

	/**
	 * Get the flag that indicates that the cache should be recreated
	 * on the next request.
	 * @return boolean, true if a fresh cache should be created by the next request.
	 */
	public boolean getForceNewCache()
	{
		return forceCache;
	}
	
	/**
	 * Destroy this object and unregister the MBean.
	 */
	@Override
	public void destroy()
	{
		super.destroy();
		// This releases the registration made in initialize, using the handle kept there.
		JMXManagerFactory.findJMXManager(instance).unregister(jmxHandle);
	}
	
	/**
	 * Request a new cache for a till in a store. An existing ready cache for the
	 * store's cache level org unit is not reused; a new one is built.
	 * @param tillNumber The till to request a cache for.
	 * @param storeCode The store the till is in.
	 * @return String, a String containing a message of the outcome.
	 * @throws PosException, if an error occurs.
	 */
	public String requestNewCache(String tillNumber, String storeCode) throws PosException
	{
		return(requestCache(tillNumber, storeCode, true));
	}
	
	/**
	 * Request a cache for a till in a store. If a ready cache exists for the store's
	 * cache level org unit it is sent straight away, otherwise the till is linked to
	 * a cache that is being built or a new cache build is requested.
	 * @param tillNumber The till to request a cache for.
	 * @param storeCode The store the till is in.
	 * @return String, a String containing a message of the outcome.
	 * @throws PosException, if an error occurs.
	 */
	public String requestCache(String tillNumber, String storeCode) throws PosException
	{
		return(requestCache(tillNumber, storeCode, false));
	}	
					
	/**
	 * Request a new cache for all tills in a store.
	 * @param storeCode The store to create a new cache for.
	 * @return String, a String containing a message of the outcome.
	 * @throws PosException, if an error occurs.
	 */
	public String requestNewCacheAllTills(String storeCode) throws PosException
	{
		// A null till number stands for every distributing till in the store.
		return(requestCache(null, storeCode, true));
	}	
	
	/**
	 * Request a cache for all tills in a store.
	 * @param storeCode The store to request a cache for.
	 * @return String, a String containing a message of the outcome.
	 * @throws PosException, if an error occurs.
	 */
	public String requestCacheAllTills(String storeCode) throws PosException
	{
		return(requestCache(null, storeCode, false));
	}
		
	/**
	 * This methods does the hard work. If newCache==true a new cache will be built for the store
	 * even if a ready one exists. Otherwise an existing cache is used where possible.
	 * @param tillNumber The till to request a cache for. May be null for all tills in store.
	 * @param storeCode The store to request a cache for.
	 * @param newCache A flag to indicate if we should force a recreation of the cache (true) or
	 * not (false).
	 * @return String, a String containing a message of the outcome.
	 * @throws PosException, if an error occurs.
	 */
	protected synchronized String requestCache(String tillNumber, String storeCode, boolean newCache) throws PosException
	{
		String response = null;
		
		sw.modeStart("CacheService.requestCache");
		// informNow is false while a batch method runs. The milestone, the info log for new builds
		// and every builder wakeup are then skipped, and the batch wakes the builder once at the
		// end.
		if (informNow)
		{
			sw.writeMilestone("CacheService.requestCache");
		}
		
		if(log.isLogTraceEnabled())
		{
			log.logTrace("CacheService: requestCache tillNumber=" + tillNumber + 
				" storeCode=" + storeCode + " newCache=" + newCache);
		}
      		
		try
		{
			initializeLater();
			
			// Get organisational unit ID
			BigDecimal storeOrguId = orgUnitCache.getOrguId(storeCode);
			// An unknown store code returns a message before any cache or device is read.
			if(storeOrguId == null)
			{
				response = "Organisational unit ID could not be found for store " + storeCode;
				log.logError(response);
				return(response);
			}
			
			// Check it is the current organisational unit or a child of it
			if(!storeOrguId.equals(ConfigManager.getRunningOrgUnitId()) &&
				!orgUnitCache.isAncestor(storeOrguId, ConfigManager.getRunningOrgUnitId()))
			{
				response  = "The organisational unit for store " + storeCode + 
					" is not the current organisational unit or a child of it";
				log.logError(response);
				return(response);
			}
			
			// Get device record for the till, check it exists, is single and is marked to be distributed to
			IDDevice[] devices = null;
			// With a till number, the device is matched by short description within the store. It
			// must be unique, set for distribution and of the till device class. Each failed check
			// returns its message without touching any cache.
			if(tillNumber != null)
			{
				// Up to now, the type of device will be till.
				QQuery tillQuery = new QQuery();
				QCondition condition1 = new QCondition(new QField("IDDevice", "shortDesc"), 0, tillNumber);
				QCondition condition2 = new QCondition(new QField("IDDevice", "orgUnit"), 0, storeOrguId);
				QCondition condition = new QCondition(condition1, 8, condition2);
				tillQuery.setCondition(condition);
				devices = deviceLookup.fetchQuery(tillQuery);
				
				if(devices.length == 0)
				{
					response = "No device record for till number " + tillNumber;
					log.logError(response);
					return(response);
				}
				if(devices.length > 1)
				{
					response = "Multiple device records found for till number " + tillNumber + " in store " + storeCode;
					log.logError(response);
					return(response);
				}
				if(devices[0].getDistributeTo() == false)
				{
					response = "Device for till number " + tillNumber + " is not configured for distribution";
					log.logError(response);
					return(response);
				}
				
				// Get device type record and check it also exists and is set up for a till
				IDDeviceType deviceType = deviceTypeLookup.fetchEqual(devices[0].getDeviceType());
				if(deviceType == null)
				{
					response = "No device type record for till number " + tillNumber;
					log.logError(response);
					return(response);
				}
				
				// Get device type class record and check it also exists and is set to be a till
				IDValidationCode deviceTypeClass = validationCodeLookup.fetchEqual(deviceType.getDeviceClass());
				if(deviceTypeClass == null)
				{
					response = "No device type class record for till number " + tillNumber;
					log.logError(response);
					return(response);
				}
				// 1301 is the validation code constant of the till device class
				if(deviceTypeClass.getConstant() != 1301)
				{
					response = "Device for till number " + tillNumber + " is not a till";
					log.logError(response);
					return(response);
				}
			}
			else
			{
				// All tills in the store that are set for distribution to.
				QQuery tillQuery = new QQuery();
				QCondition condition1 = new QCondition(new QField("IDDevice", "orgUnit"), 0, storeOrguId);
				QCondition condition2 = new QCondition(new QField("IDDevice", "distributeTo"), 0, Boolean.TRUE);
				QCondition condition3 = new QCondition(new QField("IDDevice", "deviceType"), 0, 
					new QField("IDDeviceType", "id"));
				QCondition condition4 = new QCondition(new QField("IDDeviceType", "deviceClass"), 0, 
					new QField("IDValidationCode", "id"));
				QCondition condition5 = new QCondition(new QField("IDValidationCode", "constant"), 0, 
					new Integer(1301));
				QCondition condition = new QCondition(condition1, 8, condition2);
				condition = new QCondition(condition, 8, condition3);
				condition = new QCondition(condition, 8, condition4);
				condition = new QCondition(condition, 8, condition5);
				tillQuery.setCondition(condition);
				devices = deviceLookup.fetchQuery(tillQuery);
				if(devices.length == 0)
				{
					response = "No device records for store " + storeCode;
					log.logError(response);
					return(response);
				}
			}
			
			// Get the org unit the cache is built for
			BigDecimal orguID = orgUnitCache.getCacheLevelOrgUnit(storeCode);
			if(log.isLogTraceEnabled())
			{
				log.logTrace("Cache requested for " + (tillNumber != null? ("till " + tillNumber + " in ") : "") + 
					"store " + storeCode + ": required cache is for org unit " + orguID);
			}
			if(orguID == null)
			{
				response = "Cache level organisational unit could not be found for store " + storeCode;
				log.logError(response);
				return(response);
			}
			
			ICache cacheRecord = getCacheRecord(orguID);
			// With newCache set, a record still being built (no version) is kept and the builder
			// is only woken again, so repeated new-cache requests never start a second build. A
			// ready record is dropped so that the code below builds a fresh one.
			if(newCache && cacheRecord != null)
			{
				 // Test to see if the cache record is ready to use or not.
				BigDecimal cacheVersion = cacheRecord.getCacheVersion();
				if(cacheVersion == null)
				{
					response = "A request has already been made to build a cache for store " + storeCode + 
						", please use the request cache function instaead";
					log.logTrace(response);
					wakeUpCacheBuilder(orguID);
					return(response);
				}
				else
				{
					cacheRecord = null;
				}
			}
				
			// A non-null cache version is what marks a cache as ready to send.
			if(cacheRecord != null && cacheRecord.getCacheVersion() != null)
			{
				// The cache is ready for use
				response = "Cache requested for " + (tillNumber != null? ("till " + tillNumber + " in ") : "") + 
					"store " + storeCode + ": required cache is ready for use and will be sent straight away";
				if(log.isLogTraceEnabled())
				{
					log.logTrace(response);
				}
				
				// The distributor stays paused for the whole send, and the finally below always
				// resumes it. The wait happens only when setPaused returned false and the
				// distributor still reports busy.
				boolean changeDistributorPaused = changeDistributor.setPaused(true);
				try
				{
					if(!changeDistributorPaused && changeDistributor.isBusy())
					{
						log.logTrace("CacheService: Waiting for Change Distributor to finish");
						try
						{
							synchronized(this)
							{
								// Waiting here releases this object's monitor, which the
								// synchronized requestCache holds. That lets
								// notifyChangeDistributorFinished enter and call notify. An
								// interrupt ends the wait, and the request carries on as if the
								// distributor had finished.
								wait();
							}
						}
						catch(InterruptedException ie)
						{
						}
						log.logTrace("CacheService: Change Distributor has finished");
					}	
					
					// Send cache to target till(s) in store
					sendCache(cacheRecord, devices, storeCode, orguID);
				}
				finally
				{
					// This runs on success and on failure, so a failed send never leaves the
					// distributor paused.
					changeDistributor.setPaused(false);
				}
			}
			else
			{
				// If we have an unready cache, then don't touch it
				if(cacheRecord != null)
				{
					response = "Cache requested for " + (tillNumber != null? ("till " + tillNumber + " in ") : "") + 
						"store " + storeCode + ": a request has already been made to build the required cache " + 
						"and it will be sent when ready";
					if(log.isLogTraceEnabled())
					{
						log.logTrace(response);
					}
					
					boolean changeDistributorPaused = changeDistributor.setPaused(true);
					try
					{
						if(!changeDistributorPaused && changeDistributor.isBusy())
						{
							log.logTrace("CacheService: Waiting for Change Distributor to finish");
							try
							{
								synchronized(this)
								{
									// This is the same wait as in the ready-cache branch. The
									// monitor is released while waiting, and an interrupt ends the
									// wait.
									wait();
								}
							}
							catch(InterruptedException ie)
							{
							}
							log.logTrace("CacheService: Change Distributor has finished");
						}
						
						// Link devices in store to cache
						linkCache(cacheRecord, devices, storeCode, orguID);
					}
					finally
					{
						changeDistributor.setPaused(false);
					}
				}
				else
				{
					// Create a new cache for this location and link target devices to that cache
					response = "Cache requested for " + (tillNumber != null? ("till " + tillNumber + " in ") : "") + 
						"store " + storeCode + ": a request has been made to build the required cache " + 
						"and it will be sent when ready";
					
					// New builds are logged at info only for single requests; in a batch they go
					// to trace.
					if (informNow)
					{
						log.logInfo(response);
					}
					else if(log.isLogTraceEnabled())
					{
						log.logTrace(response);
					}
										
					boolean changeDistributorPaused = changeDistributor.setPaused(true);
					try
					{
						if(!changeDistributorPaused && changeDistributor.isBusy())
						{
							log.logTrace("CacheService: Waiting for Change Distributor to finish");
							try
							{
								synchronized(this)
								{
									// This is the same wait as in the ready-cache branch. The
									// monitor is released while waiting, and an interrupt ends the
									// wait.
									wait();
								}
							}
							catch(InterruptedException ie)
							{
							}
							log.logTrace("CacheService: Change Distributor has finished");
						}	
						// Create the cache record and link devices in store to it
						buildCache(devices, storeCode, orguID);
					}
					finally
					{
						changeDistributor.setPaused(false);
					}
				}
				// This runs for both the link path and the build path. buildCache has already
				// woken the builder, so a new build gets a second notification. Both are dropped
				// while informNow is false.
				wakeUpCacheBuilder(orguID);
			}
			sw.modeStop("CacheService.requestCache", 1);
		}
		catch(Throwable t)
		{
			response = "Error occured while requesting cache: " + t.getMessage();
			log.logAlert("2003 # "+response, t);
			sw.modeStop("CacheService.requestCache", 0);
			sw.mainSplit("CacheService.requestCache after error.");
		}
		
		if(log.isLogTraceEnabled())
		{
			log.logTrace("request Cache response: " + response);
		}		
		return(response);	
	}	
	
	/**
	 * Request a cache for all the end devices in several stores.
	 * @param stores Comma-separated list of the stores.
	 * @return String containing a message(s) detailing the progress and status of repeated.
	 * cache requests.
	 * @throws PosException, if there is a database error.
	 */
	public String requestCacheMultipleStores(String stores) throws PosException
	{
		StringBuilder message = new StringBuilder();
		try
		{
			// This turns off per-store wakeups for the batch. The finally restores the flag and
			// wakes the builder once with no org unit, even if a request throws.
			informNow = false;
			String s;
			// StringTokenizer skips empty tokens and does not trim. "A,,B" makes two requests, "A,
			// B" passes " B" with its leading space, and an empty string makes none and returns an
			// empty message.
			StringTokenizer tok = new StringTokenizer(stores, ",");
			while(tok.hasMoreTokens())
			{
				s = requestCache(null, tok.nextToken(), false);
				message.append(s).append("<br/>");
			}
		}
		finally
		{
			informNow = true;
			wakeUpCacheBuilder(null);
		}
		
		return(message.toString());
	}
	
	/**
	 * Request a new cache for all the end devices in several stores.
	 * @param stores Comma-separated list of the stores.
	 * @return String containing a message(s) detailing the progress and status of repeated.
	 * cache requests.
	 * @throws PosException, if there is a database error.
	 */
	public String requestNewCacheMultipleStores(String stores) throws PosException
	{
		StringBuilder message = new StringBuilder();
		try
		{
			// This turns off per-store wakeups for the batch. The finally restores the flag and
			// wakes the builder once, even if a request throws.
			informNow = false;
			String s;
			StringTokenizer tok = new StringTokenizer(stores, ",");
			while(tok.hasMoreTokens())
			{
				s = requestCache(null, tok.nextToken(), true);
				message.append(s).append("<br/>");
			}
		}
		finally
		{
			informNow = true;
			wakeUpCacheBuilder(null);
		}
		
		return(message.toString());
	}
		
	/**
	 * Request a cache for every store which is a descendant of the running organisational unit.
	 * @return String containing a message(s) detailing the progress and status of repeated.
	 * cache requests.
	 * @throws PosException, if a database error occurs.
	 */
	public String requestCacheForOwnChildren() throws PosException
	{
		return(requestCache(ConfigManager.getRunningOrgUnitId(), false));
	}
		
	/**
	 * Request a new cache for every store which is a descendant of the running organisational unit.
	 * @return String containing a message(s) detailing the progress and status of repeated.
	 * cache requests.
	 * @throws PosException, if a database error occurs.
	 */
	public String requestNewCacheForOwnChildren() throws PosException
	{
		return(requestCache(ConfigManager.getRunningOrgUnitId(), true));
	}  
	 
	/**
	 * For each store which is a descendant of the given organisational unit, request a cache.
	 * @param orguId BigDecimal, org unit to request caches for.
	 * @param newCache true if new caches should be built.
	 * @return String containing a message(s) detailing the progress and status of repeated.
	 * cache requests.
	 * @throws PosException, if a database error occurs.
	 */
	protected synchronized String requestCache(BigDecimal orguId, boolean newCache) throws PosException
	{
		sw.writeMilestone("CacheService.requestCache for all"); 
		sw.modeStart("CacheService.requestCache4all");
		try
		{
			// The nested per-store requestCache calls re-enter this object's monitor, which this
			// thread already holds. informNow stays cleared for the whole walk.
			informNow = false;
			StringBuilder message = new StringBuilder();		
			initializeLater();
			
			// Get all descendant org units
			Vector v = orgUnitCache.getDescendants(orguId, null, false);
			// A null list ends the walk early. The finally still runs, so the builder is woken
			// even when no store was found.
			if(v == null)
			{
				log.logError("No child IDs found for orguId "+orguId);
				return("No stores found");
			}
			
			Iterator it = v.iterator();
			while(it.hasNext())
			{
				BigDecimal o = (BigDecimal) it.next();
				// Org unit type 2 is a store
				if(orgUnitCache.getOrguType(o).intValue() == 2)
				{
					String s;
					s = requestCache(null, orgUnitCache.getOrguCode(o), newCache);
					message.append(s).append("<br/>");
					if(log.isLogTraceEnabled())
					{
						log.logTrace("Requested cache for OrgUnit " + orgUnitCache.getOrguCode(o) + ", message is: " + s);
					}
				}
			}
			
			String returnMessage = message.toString();
			if(log.isLogTraceEnabled())
			{
				log.logTrace("Message=" + returnMessage);
			}
			return(returnMessage);
		}
		finally
		{
			informNow = true;
			sw.mainSplit("CacheService after requestCache for all");  
			wakeUpCacheBuilder(null);
			sw.modeStop("CacheService.requestCache4all");
		}
	}
		
	/**
	 * Public API for other components to alert the CacheService that the ChangeDistributor
	 * is now no longer busy.  
	 */
	public void notifyChangeDistributorFinished()
	{
		log.logTrace("CacheService: Change Distributor finished");
		synchronized(this)
		{
			// This wakes one thread waiting on this object; the only waits here are the change
			// distributor waits in requestCache.
			notify();
		}
	}

	/**
	 * This method obtains the cache version from the delta sets.
	 * @param orgUnitId the org Unit ID to get the cache version for.
	 * @return BigDecimal, the id of the second delta set fetched, or 0 if there is none.
	 * @throws PosException, if a database error occurs.
	 */
	protected BigDecimal getCacheVersion(BigDecimal orgUnitId) throws PosException
	{
		if(log.isLogTraceEnabled())
		{
			log.logTrace("Entered getCacheVersion().");
		}
      
		IDeltaSetLookup deltaSetLookup = (IDeltaSetLookup)serviceManager.getServiceObject("DeltaSetLookup");
		int handle = deltaSetLookup.fetchOpen(true);
		try
		{
			// Skip the first delta set and take the second one.
			IDeltaSet deltaSet = deltaSetLookup.fetchNext(handle);
			if(deltaSet != null)
			{
				deltaSet = deltaSetLookup.fetchNext(handle);
				if(deltaSet != null)
				{
					return(deltaSet.getId());
				}
			}
			return(new BigDecimal(0));
		}
		finally
		{
			if(log.isLogTraceEnabled()) 
			{
				log.logTrace("Left getCacheVersion().");
			}
			// The handle is closed on every path, including both early returns.
			deltaSetLookup.fetchClose(handle);
		}
	}
	
	/**
	 * Get a cache record for an organisation unit ID from the ICache table.
	 * @param orguID The org unit to get the cache for.
	 * @return ICache, the cache record for this org unit, or null if there is none.
	 * @throws PosException, if there was a database error.
	 */
	protected ICache getCacheRecord(BigDecimal orguID) throws PosException
	{
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField("ICache", "orgUnitId"), 0, orguID);
		QCondition condition2 = new QCondition(new QField("ICache", "status"), 0, 
			new Integer(1));
		query.setCondition(new QCondition(condition1, 8, condition2));
		// Only status 1 records are searched, and the last one after sorting by version and then
		// creation time is taken. A record just created by buildCache has status 1, so the next
		// request already finds it.
		String[] orderFields = {"cacheVersion", "creationDateTime"};
		QFields order = new QFields("ICache", orderFields);
		query.setOrder(order);
		ICache[] cacheRecords = cacheLookup.fetchQuery(query);
		if(cacheRecords.length == 0)
		{
			return(null);
		}
		else
		{
			// Make sure we get the most recent version (highest version and tie the most recent creation date)
			return(cacheRecords[cacheRecords.length - 1]);
		}			
	}
	
	/**
	 * Send a cache and post delivery cache records and possibly delivery delta records for 
	 * a set of devices in the same location with already-built cache.
	 * @param cacheRecord the built cache to send.
	 * @param devices IDDevice record array for the devices to send the cache to.
	 * @param storeCode location code.
	 * @param orguID organisational unit ID of the cache.
	 * @throws PosException, if there is a database error.
	 */
	protected void sendCache(ICache cacheRecord, IDDevice[] devices, String storeCode, BigDecimal orguID) 
		throws PosException
	{
		sw.modeStart("CacheService.sendCache");	
		BigDecimal storeOrguId = orgUnitCache.getOrguId(storeCode);		
		IDOrgUnit orgUnit = orgUnitLookup.fetchEqual(storeOrguId);
		IDOutlet outlet = outletLookup.fetchEqual(orgUnit.getOutlet());
      		
		log.logTrace("CacheService: sendCache storeCode=" + storeCode);
		
		// Post the cache record and the initial deliveries.
		outlet.setDataVersion(cacheRecord.getCacheVersion());
		sw.modeStart("CacheService.waitForDeliveryLock");

		// linkCache and buildCache take the same lock, so the records written for one request do
		// not interleave with theirs.
		synchronized(DeliveryLock.deliveryLock)
		{
			sw.modeStop("CacheService.waitForDeliveryLock", 1);			
			
			for (int j =0; j<devices.length;j++)
			{		
				int i;
				// This is reset for each device, so one device's deltas do not suppress another's.
				BigDecimal ver = cacheRecord.getCacheVersion();
				IDeliveryCache deliveryCache = deliveryCacheLookup.fetchEmpty();
				deliveryCache.setId(newId("DELIVERY_CACHE"));
				deliveryCache.setCache(cacheRecord);
				deliveryCache.setDeviceId(devices[j].getId());
				// Status 3 with a delivery sequence and a time, unlike the status 5 links written
				// by linkCache and buildCache.
				deliveryCache.setStatus(3);
				deliveryCache.setDeliverySeq(orderedTimestamps.getNextSeq());
				LocalTimestamp dt = new LocalTimestamp(new Timestamp(System.currentTimeMillis()));
				deliveryCache.setDateTime(dt);
				devices[j].setCacheUpdated(dt);
				deliveryCacheLookup.post(deliveryCache);
				
				/* Have a look and see if this device has existing deltas, since the cache version
					that we have. */
				QQuery query = new QQuery();
				QCondition ddcondition1 = new QCondition(new QField("IDeliveryDelta", "deltaSetId"), 0, 
					new QField("IDeltaSet", "id"));
				QCondition ddcondition2 = new QCondition(new QField("IDeliveryDelta", "deviceId"), 0, 
					devices[j].getId());
				QCondition ddcondition3 = new QCondition(new QField("IDeltaSet", "version"), 3, 
					cacheRecord.getCacheVersion());
				QCondition ddcondition = new QCondition(ddcondition1, 8, 
					ddcondition2);
				ddcondition = new QCondition(ddcondition, 8, ddcondition3);
				query.setCondition(ddcondition);
				query.setOrder(new QFields("IDeltaSet", "id"));
				IDeliveryDelta[] exisitingDeliveryDeltas = deliveryDeltaLookup.fetchQuery(query); 
				for(i = 0; i < exisitingDeliveryDeltas.length; i++)
				{
					// Rows come back ordered by delta set id, and ver holds the last version
					// posted for this device. A repeat of that version, or the cache version
					// itself, is therefore skipped. For example, cache version 10 and rows with
					// versions 12, 12, 15 post deliveries for 12 and 15 only, leaving ver and the
					// outlet at 15.
					if (!exisitingDeliveryDeltas[i].getDeltaSet().getVersion().equals(ver))
					{
						// Post a new delivery delta for each existing delta set of a new version.
						IDeliveryDelta deliveryDelta = deliveryDeltaLookup.fetchEmpty();
						deliveryDelta.setId(newId("DELIVERY_DELTA"));
						deliveryDelta.setDeltaSet(exisitingDeliveryDeltas[i].getDeltaSet());
						deliveryDelta.setDeviceId(devices[j].getId());
						deliveryDelta.setDeliverySeq(orderedTimestamps.getNextSeq());
						// Delta deliveries take their time from orderedTimestamps for the device,
						// while the cache delivery uses the clock. The device's cacheUpdated ends
						// as the time of the last record posted for it.
						dt = new LocalTimestamp(new Timestamp(orderedTimestamps.getOrderedTime(devices[j].getId())));
						deliveryDelta.setDateTime(dt);
						devices[j].setCacheUpdated(dt);							
						deliveryDelta.setStatus(3);	
						deliveryDeltaLookup.post(deliveryDelta);												
						ver =	exisitingDeliveryDeltas[i].getDeltaSet().getVersion();
						outlet.setDataVersion(ver);		
					}
				}			
				deviceLookup.post(devices[j]);
				// Each device is committed on its own, so if a later device fails, earlier
				// devices' delivery records stay committed.
				transactionManager.commit();
				if(log.isLogTraceEnabled())
				{
				log.logTrace("CacheService.commit#1");
				}	
			}
			// The outlet is posted and committed once, after every device is done, while the
			// delivery lock is still held.
			outletLookup.post(outlet);
			transactionManager.commit();	
			if(log.isLogTraceEnabled())
			{
			log.logTrace("CacheService.commit#2");
			}			
		}		
		// The delivery engine is kicked only after both commits and outside the delivery lock.
		deliveryInterface.kick();	
		sw.modeStop("CacheService.sendCache", devices.length);
	}	

	/**
	 * Link all devices in the store to the given cache, but do not send the cache or
	 * any deltas.
	 * @param cacheRecord ICache record to use.
	 * @param devices IDDevice record array for the devices to link to cache.
	 * @param storeCode location code, for logging.
	 * @param orguID organisational unit ID of the cache.
	 * @throws PosException, if there is a database error.
	*/
	protected void linkCache(ICache cacheRecord, IDDevice[] devices, String storeCode, BigDecimal orguID) 
		throws PosException
	{
		sw.modeStart("CacheService.linkCache");

		log.logTrace("CacheService: sendCache storeCode=" + storeCode);
		
		// Create any pending cache records and commit.
		sw.modeStart("CacheService.waitForDeliveryLock");
		synchronized(DeliveryLock.deliveryLock)
		{
			sw.modeStop("CacheService.waitForDeliveryLock", 1);
			for(int i = 0; i < devices.length; i++)
			{
				IDeliveryCache deliveryCache = deliveryCacheLookup.fetchEmpty();
				deliveryCache.setId(newId("DELIVERY_CACHE"));
				deliveryCache.setCache(cacheRecord);
				deliveryCache.setDeviceId(devices[i].getId());
				// Status 5 with no sequence or time, as buildCache also writes. All devices are
				// committed together in one commit.
				deliveryCache.setStatus(5);			
				deliveryCacheLookup.post(deliveryCache);
			}
			transactionManager.commit();
		}
		
		sw.modeStop("CacheService.linkCache", devices.length);
	}
		
	
	/**
	 * Start building a cache for the given location and link devices in store pending the cache build.
	 * @param devices IDDevice record array for the devices to link to built cache.
	 * @param storeCode location code.
	 * @param orguID org unit ID.
	 * @throws PosException, if there is a database error.
	 */
	protected void buildCache(IDDevice[] devices, String storeCode, BigDecimal orguID) throws PosException
	{
		sw.modeStart("CacheService.buildCache");		

		LocalTimestamp now = new LocalTimestamp(new Timestamp(System.currentTimeMillis()));
		if(log.isLogTraceEnabled())
		{
			log.logTrace("CacheService: buildCache storeCode=" + storeCode);
		}
		
		// Create the cache record and any pending cache records and commit.
		sw.modeStart("CacheService.waitForDeliveryLock");
		synchronized(DeliveryLock.deliveryLock)
		{
			sw.modeStop("CacheService.waitForDeliveryLock", 1);
			ICache cache = cacheLookup.fetchEmpty();
			cache.setId(newId("CACHE"));
			cache.setCreationDateTime(now);
			cache.setOrgUnitId(orguID);
			// The cache version is left unset. requestCache treats a status 1 record with no
			// version as still being built, and links further devices to it instead of starting
			// another build.
			cache.setStatus(1);
			cacheLookup.post(cache);
			for(int i = 0; i < devices.length; i++)
			{					
				IDeliveryCache deliveryCache = deliveryCacheLookup.fetchEmpty();
				deliveryCache.setId(newId("DELIVERY_CACHE"));
				deliveryCache.setCache(cache);
				deliveryCache.setDeviceId(devices[i].getId());
				deliveryCache.setStatus(5);
				deliveryCacheLookup.post(deliveryCache);
			}	
			if(log.isLogTraceEnabled())		
			{
			log.logTrace("We will call now commit.");
			}
			transactionManager.commit();
		}
		 
		wakeUpCacheBuilder(orguID);
		
		sw.modeStop("CacheService.buildCache", devices.length);
	}
	
	/**
	 * Checks if we are not explicitly blocking it, and if we aren't wakes
	 * up the CacheBuilder with the given orgUnit.
	 * @param orguID the orgUnit to look for and build cache for.
	 */
	protected void wakeUpCacheBuilder(BigDecimal orguID)
	{
		if (informNow)
		{
			cacheBuilder.notifyNewBuildRequired(orguID);
		}
	}

	
	/**
	 * Method to get a new ID from the database, using the sequence named &lt;table&gt;_SEQ.
	 * @param table String, the table name.
	 * @return BigDecimal, the new record ID.
	 * @throws VException if an error occurs.
	 */
	protected BigDecimal newId(final String table)
		throws VException
	{
		// For example, "DELIVERY_CACHE" reads the sequence DELIVERY_CACHE_SEQ.
		return(databaseId.getDatabaseId(table + "_SEQ"));
	}
	
	/**
	 * Inner class to manage the requesting of Cache on all children. This class makes the 
	 * request in another thread without blocking the JMX console.
	 */
	private class CacheRequester extends Thread
	{
		private final boolean newCache;
		
		/** Response string to the created cache. */
		private String response = null;
		
		/** The log handler used for logging. */
		private ILogHandler log = IDebug.debug.getLogHandler(getClass().getName());
		
		/**
		 * Simple constructor.
		 * @param newCache true if new caches should be built.
		 */
		public CacheRequester(boolean newCache)
		{
			this.newCache = newCache;
		}

		/**
		 * Method called to run this thread. This will complete the request for a Cache for 
		 * all children of the own instance.
		 */
		@Override
		public void run()
		{
			// This local stopwatch hides the outer field of the same name.
			ModeStopwatch sw = ModeStopwatch.getInstance();
			
			sw.modeStart("CacheService.CacheRequester");
			log.logInfo("Starting a cache request for all own childern.");
			try
			{
				// Both calls are synchronized on the outer service, so this thread waits behind
				// any request already running.
				if(newCache)
				{
					response = requestNewCacheForOwnChildren();
				}
				else
				{
					response = requestCacheForOwnChildren();
				}
				if(log.isLogTraceEnabled())
				{
					log.logTrace("Cache request for all own childern has been successful:" + response);
				}
			}
			catch(PosException pe)
			{
				response = "Database error while requesting cache for all own childrens.";
				log.logError(response, pe);
			}
			catch(ThreadDeath td)
			{
				// ThreadDeath is passed on so that a stopped thread still ends; any other
				// throwable becomes the response.
				throw td;
			}
			catch(Throwable t)
			{
				response = "Throwable while requesting cache for all own childrens.";
				log.logError(response, t);
			}
			finally
			{
				sw.modeStop("CacheService.CacheRequester");
			}
			
		}
		
		/** Getter for returning the response. */
		public String getResponse()
		{
			return(this.response);
		}
	}
 
	//----------------------------------- Inner Classes -----------------------------------------
		 
	/**
	 * Inner class to register and implement an JMX interface.
	 */
	public class CacheServiceManager implements IJMXManager.NamedObject, DynamicMBean
	{
	   /** The maximum time to wait for a response to a cache request. 
	     * Currently set to 3 minutes after which a time out message is returned. 
		* The request is allowed to continue on the server, but the calling JMX host 
		* will receive the message only.
		*/
		private final long waitForRequest = 180000;
		
		/** Operation description for request cache a till in a store.*/
		private final String desc1 = "Request Cache for a till in a Store " + 
			" till is DEVC_SHORT_DESC(TillNumber) Store is ORGU_CODE(StoreCode)";
		/** Operation description for request new cache a till in a store.*/
		private final String desc2 = "Request new Cache a till in a Store " + 
			"till is DEVC_SHORT_DESC(TillNumber) Store is ORGU_CODE(StoreCode)";
		/** Operation description for request cache a store.*/
		private final String desc3 = "Request Cache for all tills in a store";
		/** Operation description for request new cache a store.*/
		private final String desc4 = "Request new Cache for all tills in a store";
		/** Operation description: request cache for multiple stores.*/
		private final String desc5 = "Request Cache for multiple stores";
		/** Operation description: request new cache for multiple stores.*/
		private final String desc6 = "Request new Cache for multiple stores";		
		/** Operation description: request cache for all stores.*/
		private final String desc7 = "Request Cache for all stores";
		/** Operation description: request new cache for all stores.*/
		private final String desc8 = "Request new Cache for all stores";
		
		public String getName()
		{
			return(CacheService.this.getName());
		}
		
		/**
		 * Get the Meta Information on the CacheServiceManager.
		 * @return MBeanInfo Metadata about the management interface.
		 */
		public MBeanInfo getMBeanInfo()
		{
			Vector<MBeanOperationInfo> vopers = new Vector<MBeanOperationInfo>();
		 
			MBeanParameterInfo[] info1 = new MBeanParameterInfo[2];
			info1[0] = new MBeanParameterInfo("till", "java.lang.String", "The Till to request a cache for");
			info1[1] = new MBeanParameterInfo("storeCode", "java.lang.String", "The Store the till is in");
			
			MBeanParameterInfo[] info2 = new MBeanParameterInfo[1];
			info2[0] = new MBeanParameterInfo("storeCode", "java.lang.String", "The Store to request a cache for");
			
			MBeanParameterInfo[] info3 = new MBeanParameterInfo[1];
			info3[0] = new MBeanParameterInfo("storeCodes", "java.lang.String", 
				"Comma-separated list of stores to request a cache for");
			
			MBeanParameterInfo[] info4 = new MBeanParameterInfo[0];
						     
			vopers.addElement(new MBeanOperationInfo("requestCache", desc1, info1, "java.lang.String", MBeanOperationInfo.ACTION));
			vopers.addElement(new MBeanOperationInfo("requestNewCache", desc2, info1, "java.lang.String", MBeanOperationInfo.ACTION));
			vopers.addElement(new MBeanOperationInfo("requestCacheAllTills", desc3, info2, "java.lang.String", MBeanOperationInfo.ACTION));
			vopers.addElement(new MBeanOperationInfo("requestNewCacheAllTills", desc4, info2, "java.lang.String", MBeanOperationInfo.ACTION));
			
			// The multi-store and all-stores operations are offered only when the running org unit
			// is not a store.
			if(!storeServer)
			{
				vopers.addElement(new MBeanOperationInfo("requestCacheMultipleStores", desc5, info3, "java.lang.String", MBeanOperationInfo.ACTION));
				vopers.addElement(new MBeanOperationInfo("requestNewCacheMultipleStores", desc6, info3, "java.lang.String", MBeanOperationInfo.ACTION));
				vopers.addElement(new MBeanOperationInfo("requestCacheForOwnChildren", desc7, info4, "java.lang.String", MBeanOperationInfo.ACTION));
				vopers.addElement(new MBeanOperationInfo("requestNewCacheForOwnChildren", desc8, info4, "java.lang.String", MBeanOperationInfo.ACTION));
			}
				
			MBeanOperationInfo[] opers = new MBeanOperationInfo[vopers.size()];
			vopers.copyInto(opers);
						
			return(new MBeanInfo((CacheService.this).getClass().getName(), desc1, new MBeanAttributeInfo[0],
				new MBeanConstructorInfo[0], opers, new MBeanNotificationInfo[0]));
		}

		// These operations are not implemented
		public Object getAttribute(String attributeName) {return(null);}
		/**
		 * No attributes are exposed, matching the empty attribute list in getMBeanInfo.
		 */
		public AttributeList getAttributes(String[] attributeNames) {return(null);}
		public void setAttribute(Attribute attribute) {}
		public AttributeList setAttributes(AttributeList attributes) {return(null);}

		/**
		 * Invoke the method with the given name. 
		 * @param actionName the name of the method to call.
		 * @param params Object array for the method parameters.
		 * @param signature String array for the method signature.
		 * @return Object, the return value from the invoked method.
		 */
		public Object invoke(String actionName, Object[] params, String[] signature)
		{
			// A null action name gives a null result rather than the not-found message.
			if(actionName == null) return(null);
			// The call arrives on the JMX caller's thread: the service's instance is registered for it.
			initializeExternal();
		
			if(actionName.equals("requestCache")) 
			{
				if(params.length != 2)
				{
					log.logError("Invalid JMX request. Not enough parameters entered " + params.length, null);
				}
				try
				{
					return(requestCache(params[0].toString(), params[1].toString()));
				}
				catch(PosException pos)
				{
					log.logError("Failed to request cache ", pos);
				}
			}
			else if(actionName.equals("requestNewCache")) 
			{
				if(params.length != 2)
				{
					log.logError("Invalid JMX request. Not enough parameters entered " + params.length, null);
				}
				try
				{
					return(requestNewCache(params[0].toString(), params[1].toString()));
				}
				catch(PosException pos)
				{
					log.logError("Failed to request cache ", pos);
				}
			}
			else if(actionName.equals("requestCacheAllTills")) 
			{
				if(params.length != 1)
				{
					log.logError("Invalid JMX request. Not enough parameters entered " + params.length, null);
				}
				try
				{
					return(requestCacheAllTills(params[0].toString()));
				}
				catch(PosException pos)
				{
					log.logError("Failed to request cache for all tills ", pos);
				}
			}		
			else if(actionName.equals("requestNewCacheAllTills")) 
			{
				if(params.length != 1)
				{
					log.logError("Invalid JMX request. Not enough parameters entered " + params.length, null);
				}
				try
				{
					return(requestNewCacheAllTills(params[0].toString()));
				}
				catch(PosException pos)
				{
					log.logError("Failed to request new cache for all tills ", pos);
				}
			}
			else if(actionName.equals("requestCacheMultipleStores"))
			{
				if(params.length != 1)
				{
					log.logError("Invalid JMX request. Not enough parameters entered " + params.length, null);
				}
				
				try
				{
					return(requestCacheMultipleStores(params[0].toString()));
				}
				catch(PosException pos)
				{
					log.logError("Failed to request cache ", pos);
				}
			}
			else if(actionName.equals("requestNewCacheMultipleStores"))
			{
				if(params.length != 1)
				{
					log.logError("Invalid JMX request. Not enough parameters entered " + params.length, null);
				}
				
				try
				{
					return(requestNewCacheMultipleStores(params[0].toString()));
				}
				catch(PosException pos)
				{
					log.logError("Failed to request cache ", pos);
				}
			}
			else if(actionName.equals("requestCacheForOwnChildren"))
			{
				if(params.length != 0)
				{
					log.logError("Invalid JMX request. Not enough parameters entered " + params.length, null);
				}
				
				return(startRequestCacheForChildren(false));
			}
			else if(actionName.equals("requestNewCacheForOwnChildren"))
			{
				if(params.length != 0)
				{
					log.logError("Invalid JMX request. Not enough parameters entered " + params.length, null);
				}
				
				return(startRequestCacheForChildren(true));
			}			
			else if(actionName.equals("requestCacheForOwnChildren"))
			{
				if(params.length != 0)
				{
					log.logError("Invalid JMX request. Not enough parameters entered " + params.length, null);
				}
				
				return(startRequestCacheForChildren(false));
			}
			else if(actionName.equals("requestNewCacheForOwnChildren"))
			{
				if(params.length != 0)
				{
					log.logError("Invalid JMX request. Not enough parameters entered " + params.length, null);
				}
				
				return(startRequestCacheForChildren(true));
				}
			// Any name not matched above gets this message.
			return("The action you requested: " + actionName + " cannot be found");
		}
		
		/**
		 * Method used to implement the requestCacheForOwnChildren operation in a separate thread.
		 * This method will return the appropriate response after the Cache requesting has been
		 * finished. This is achieved by waiting for the result with a timeout specified by waitForRequest.
		 * After the time out has occurred a standard message is returned. However the requesting
		 * will continue on the server side and will finish.
		 * @param newCache, boolean, true if a new cache should be created.
		 * @return String, the response from the cache request.
		 */	 
		private String startRequestCacheForChildren(boolean newCache)
		{
			ModeStopwatch sw = ModeStopwatch.getInstance();
			sw.modeStart("CacheServiceManager.startRequest");
							
			if(log.isLogTraceEnabled())
			{
				log.logTrace("startRequestCacheForChildren entered.");
			}	
			
			CacheRequester requestThread = new CacheRequester(newCache);
			String response = null;

			try
			{
				requestThread.start();
				// join returns once the timeout passes even if the requester is still running. The
				// requester then carries on by itself, and its response is not collected.
				requestThread.join(waitForRequest);
			}
			catch(InterruptedException ie)
			{				
				// The requester thread is not stopped by this and carries on.
				response = "Requesting a cache for all own children has been interrupted.";
				log.logWarn(response, ie);
				sw.modeStop("CacheServiceManager.startRequest", 0);
				return(response);
			} 
			response = requestThread.response;
			// Null here means the requester had not finished within waitForRequest.
			if(response == null)
			{
				response = "No answer yet from cache request (probably takes longer than timeout value).";
			}
			if (log.isLogTraceEnabled())
			{
				log.logTrace("startRequestCacheForChildren exited.");
			}	
			sw.modeStop("CacheServiceManager.startRequest", 1);						
			return(response);
		}
	}	
}
