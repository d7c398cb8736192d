/*
 * Runs a background thread that builds a full data cache file for one organisational unit on
 * request and then records that cache for delivery. A caller hands over an org unit id with
 * process(), which wakes run(); run() calls prepareBuild(), which resolves store mapping data and
 * a cache version and writes every exported lookup to the file as XML or CSV through buildCache().
 * On success it pauses the change distributor and updates cache, delivery and outlet records in
 * one transaction under the shared delivery lock, then kicks the delivery interface. Every outcome
 * passes through informCacheBuilder(), which clears the shared request state and tells the
 * CacheBuilder service on a short-lived NotifyThread. The fields orgUnitId, busy, curLookupName
 * and recordCounter are shared between callers, this thread and the JMX view.
 */
package com.cytelin.v21.dataDistribution.server.cache;

import com.cytelin.v21.bobject.databaseid.IDatabaseId;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.ILoadManager;
import com.cytelin.v21.dataDistribution.server.common.IMappingDataCache;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicLookupEx;
import uk.co.calvanex.system.base.server.ILookupDataEx;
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
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.IMappingData;
import uk.co.calvanex.system.iface.IRootData;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.iface.IXmlWriterEx;
import uk.co.calvanex.system.iface.server.IMappedConverter;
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
import uk.co.calvanex.system.util.ModeStopwatch;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Handles one build at a time. A non-null orgUnitId means a request is pending or running, and the
 * object's own monitor is used both to signal new requests and to wait for the change distributor.
 */
public class CacheBuilderProcessor extends Thread implements ICacheBuilderProcessor, IContainerShutdownListener {
  
    /**
     * Only stores the context that run() later passes to initializeServices; the caller still has
     * to start the thread.
     */
    public CacheBuilderProcessor(AppletContext appletContext, ThreadGroup group, String name) {
      super(group, name);
      this.appletContext = appletContext;
    }

    /*
     * Requests shutdown, returns immediately.
     * This will cause the run method to terminate as it is checking the flag threadAlive
     */
    public void shutdown(String serviceChain) {
    	log.logInfo("CacheBuilderProcessor - Shutting down " + this.getName());
    	synchronized(this) {
    		// Clearing the flag under the monitor and notifying wakes run() from its idle wait. A
    		// build in progress sees the flag at the next lookup boundary in buildCache and gives
    		// up.
    		this.threadAlive = false;
    		this.notify();
        }
    }

    /**
     * Returns at once and the build runs on this thread. busy is not checked here, so a second
     * call before the thread picks up the request replaces the pending id.
     */
    public void process(BigDecimal orgUnitId) {
      sw.modeStart("CacheBuilderProcessor.process");
      synchronized(this) {
        this.busy = true;
        this.orgUnitId = orgUnitId;
        this.notify();
      }
      sw.modeStop("CacheBuilderProcessor.process");
    }
    
	/**
	 * Wakes the wait in prepareBuild that holds delivery updates until the change distributor is
	 * idle. If the thread is idle instead, run() wakes, sees no pending orgUnitId and waits again.
	 */
	public void notifyChangeDistributorFinished() {
		log.logTrace("CacheBuilderProcessor: notifyChangeDistributorFinished");
		synchronized(this) {
			this.notify();
		}
	}
    
	/**
	 * True from process() until informCacheBuilder() or the end of the run loop resets it.
	 */
	public boolean isBusy() {
		return busy;
	}
	
	/**
	 * The startup steps depend on each other: the instance is registered with this thread before
	 * the manager factories are queried with it, and services are initialised before any service
	 * object is fetched.
	 */
	public void run() {
	   
    sw.mainEnsureStart("CacheBuilderProcessor.startup", false);
    
      try {
        // Create a new Instance.
        ui = Instance.createNewInstance();
        InstanceThread.registerInstance(ui);

        // Find the DataManager.
        dataManager = DataManagerFactory.findDataManager(ui);
        // Find the TransactionManager.
        transactionManager = TransactionManagerFactory.findTransactionManager(ui);
        // Find the ServiceManager.
        serviceManager = ServiceManagerFactory.findServiceManager(ui);
        
        // The handle is kept so that the finally block at the end of run() can unregister the same
        // bean.
        jmxHandle = JMXManagerFactory.findJMXManager(ui).register(new CacheBuilderProcessorManager());
        
        serviceManager.initializeServices(appletContext);

        // Loads the lookup definitions through the LoadManager service; buildCache later
        // enumerates the BasicLookupEx services held by the service manager.
        ILoadManager loadManager = (ILoadManager) serviceManager.getServiceObject("LoadManager");
        loadManager.loadDataDistributionLookups(ui);
        loadManager.load("cacheBuilderProcessorLookups.phtm", ui);
        
        databaseId = (IDatabaseId) serviceManager.getServiceObject("DatabaseId");

        orgUnitCache = (IOrgUnitCache) serviceManager.getServiceObject("OrgUnitCache");

        orderedTimestamps = (IOrderedTimestamps) serviceManager.getServiceObject("OrderedTimestamps");
        changeDistributor = (IChangeDistributor) serviceManager.getServiceObject("ChangeDistributor");
        
        // The output format is fixed for the life of the thread; cacheType only feeds the JMX
        // attribute.
        useCSV = ConfigManager.getBoolean("cache.useCSV");
        if (useCSV) {
        	cacheType = "csv";
        }

        // Registers this thread as a container shutdown listener, so container shutdown can reach
        // shutdown() and stop the loop.
        ContextListener.addShutdownListener(this);
      }
      catch (Exception e) {
        // On any startup failure the thread returns before threadAlive is set, so later process()
        // calls are never picked up.
        log.logError("Error occured while initialising new BeanStore instance", e);
        if (ui != null) {
          ui.getInstance().terminate();
        }
        return;
      }
      if (log.isLogTraceEnabled()) {
        log.logTrace("CacheBuilderProcessor started up successfully.");
      }
      
      // The loop only starts once startup has succeeded.
      this.threadAlive = true;
      
      sw.modeStop("CacheBuilderProcessor.startup");
      
      sw.modeStart("CacheBuilderProcessor.wait");
      try {
	      while (threadAlive) {
	    	  
	    	log.logTrace("CacheBuilderProcessor.run: into wait");  
	        synchronized(this) {
	          try {
	            // Testing orgUnitId while holding the monitor means a process() call made just
	            // before this point is not missed: its notify cannot fall between the test and the
	            // wait.
	            if (threadAlive && orgUnitId == null) {
	              this.wait();
	            }
	          }
	          catch (InterruptedException ie) {
	            // Just in case an interrupt, treat this like a notify.
	          }
	        }
	        log.logTrace("CacheBuilderProcessor.run: from wait");  
	
	        // A request still pending after shutdown has been requested is reported as a failure,
	        // so the CacheBuilder hears back and is not left waiting.
	        if (orgUnitId != null) {
	        	if (threadAlive) {
	        		prepareBuild();
	            }
	            else {
	            	informCacheBuilder(orgUnitId, false);
	            }
	        }
	      }
	      // Leaves the JMX attributes empty once the loop ends. This includes a request whose
	      // build stopped on shutdown without informCacheBuilder being called.
	      synchronized(this) {
	    	  this.curLookupName = null;
	    	  this.recordCounter = 0;
	    	  this.orgUnitId = null;
	    	  this.busy = false;
		 }
      }
      finally {
  	    // Runs on both normal and exceptional exit from the loop, releasing the JMX bean and the
  	    // instance created at startup.
  	    JMXManagerFactory.findJMXManager(ui).unregister(jmxHandle);
  	    
  	    ui.getInstance().terminate();
      	log.logInfo(getName() + " shut down successfully.");
	    sw.modeStop("CacheBuilderProcessor.wait");
      }
      
    }

    /*
     *  Protected Methods
     */

    protected void prepareBuild() {
    	// Every path ends in informCacheBuilder(), except a build abandoned on shutdown. On the
    	// failure paths that reach the catch blocks, the open transaction is rolled back first.
    	log.logTrace("CacheBuilderProcessor: prepareBuild");
    	    
      sw.modeStart("CacheBuilderProcessor.prepareBuild");
      boolean swSuccess = false;
      
      File cacheFile;
      try {
        // Resolves the id to its code and then to the cache-level org unit, which together with
        // the cache version selects the file the accessor returns.
        String orgUnitCode = orgUnitCache.getOrguCode(orgUnitId);
        BigDecimal cacheLevelOrgUnit = orgUnitCache.getCacheLevelOrgUnit(orgUnitCode);
        log.logInfo("About to build cache for organisational unit: " + orgUnitCode + "(" +
                    orgUnitId + ").");

        IXMLFileStoreAccessor accessor = (IXMLFileStoreAccessor) serviceManager.getServiceObject("XMLFileStoreAccessor");
        IKick deliveryInterface = (IKick) serviceManager.getServiceObject("DistributorDeliveryInterface");

        BigDecimal cacheVersion = getCacheVersion();

        // Installs the store's mapping data on the root data before any lookup is read for the
        // file.
        if (setUpStoreInfo(orgUnitId)) {
          cacheFile = accessor.getCacheFile(cacheVersion, cacheLevelOrgUnit);
          if (cacheFile == null) {
            log.logAlert("1006 # Could not create cache file - this is serious!");
            informCacheBuilder(orgUnitId, false);
            return;
          }

          // Build cache file now
          if (buildCache(cacheFile)) {
            // Go and create delivery records
        	if (log.isLogTraceEnabled())
                  log.logTrace("Updating delivery records now.");
            
            // If setPaused reports false while the distributor is still busy, this thread waits on
            // its own monitor until notifyChangeDistributorFinished() wakes it.
            boolean changeDistributorPaused = changeDistributor.setPaused(true);
            try {
              // If the change distributor was not paused and it isBusy, wait for it to become free
              if (!changeDistributorPaused && changeDistributor.isBusy()) {
            	  
            	sw.modeStart("CacheBuilderProcessor.waitChD");  
            	
            	log.logTrace("CacheBuilderProcessor: Waiting for Change Distributor to finish");
            	synchronized(this) {
	                try {
	                  // Busy is checked again under the monitor, because the distributor may have
	                  // finished between the outer check and taking the lock.
	                  if (changeDistributor.isBusy()) {
	                    this.wait();
	                  }
	                }
	                catch (InterruptedException ie) {
	                  // allows any interrupt, deadlocks possible.
	                }
            	}
            	
            	log.logTrace("CacheBuilderProcessor: Change Distributor has finished");
            	
            	sw.modeStop("CacheBuilderProcessor.waitChD");
            }

              // A PosException here rolls back, reports failure and returns, and the finally below
              // still unpauses the distributor.
              try {
                updateRecordsToDistribute(cacheVersion, orgUnitId, false);

                log.logInfo("Cache file for store " + orgUnitCode +
                            " built and ready for distribution.");

                if (log.isLogTraceEnabled())
                  log.logTrace("Kicking delivery interface now.");
                
                deliveryInterface.kick();
              }
              catch (PosException pe) {
                log.logAlert("2001 # Error occured while updating delivery record structure", pe);
                transactionManager.rollback();
                informCacheBuilder(orgUnitId, false);
                return;
              }
            } finally {
              // Reached on every exit from the delivery update, including the early return, so the
              // distributor is never left paused by this method.
              changeDistributor.setPaused(false);
            }
            
            // Success is reported only after the file was written, records were updated and the
            // distributor was unpaused.
            informCacheBuilder(orgUnitId, true);
            swSuccess = true;
          }
          else {
            // Cache couldn't be built for what ever reason. Delivery records are updated
            // to indicate FAILED status.
            log.logError("Error occured while building cache file");
            
            // During shutdown buildCache also returns false, and then neither the failure records
            // nor the notification are produced here.
            if (threadAlive) {
	            updateRecordsToDistribute(cacheVersion, orgUnitId, true);
	            informCacheBuilder(orgUnitId, false);
            }
          }
        }
        else {
          // setUpStoreInfo() wasn't successful necessitating a FAILED status.
          updateRecordsToDistribute(cacheVersion, orgUnitId, true);
          log.logError("Could not build cache because setUpStoreInfo() wasn't successful.");
          informCacheBuilder(orgUnitId, false);
        }
      }
      catch (VException ve) {
        // A VException here comes from fetching service objects; the transaction is rolled back so
        // no partial updates remain.
        log.logError("Error occured while fetching required service objects", ve);
        transactionManager.rollback();
        informCacheBuilder(orgUnitId, false);
      }
      catch (PosException pe) {
        // Despite the message, this also catches PosExceptions from updateRecordsToDistribute on
        // the failed-build paths.
        log.logAlert("2002 # Error occured while fetching cache version", pe);
        transactionManager.rollback();
        informCacheBuilder(orgUnitId, false);
      }
      catch (ThreadDeath td) {
        throw td;
      }
      catch (Throwable t) {
        log.logError("Throwable in prepareBuild().", t);
        transactionManager.rollback();
        informCacheBuilder(orgUnitId, false);
      }
      finally {
          // The stopwatch records 1 only when the whole build and delivery update succeeded.
          sw.modeStop("CacheBuilderProcessor.prepareBuild", swSuccess ? 1 : 0);
      }
      
    }

    /**
     * Walks the delta sets in the order the lookup returns them and returns the id, not the
     * version, of the first one whose status is not 1. Example: statuses 1, 1, 2 with ids 9, 8, 7
     * give 7. If every delta set has status 1, or none exist, the result is 0.
     */
    protected BigDecimal getCacheVersion() throws PosException {
      if (log.isLogTraceEnabled())
        log.logTrace("Entered getCacheVersion().");

      IDeltaSetLookup deltaSetLookup =
          (IDeltaSetLookup) serviceManager.getServiceObject("DeltaSetLookup");

      // The handle must be released on every path, which the finally block ensures.
      int handle = deltaSetLookup.fetchOpen(true);
      try {
        // Skip delta sets with status 1
        IDeltaSet deltaSet = deltaSetLookup.fetchNext(handle);
        while (deltaSet != null && deltaSet.getStatus() == 1) {
          deltaSet = deltaSetLookup.fetchNext(handle);
        }
        if (deltaSet != null) {
          return deltaSet.getId();
        }
        // No other delta set found, the cacheVersion is 0.
        else {
          return new BigDecimal(0);
        }
      }
      finally {
        deltaSetLookup.fetchClose(handle);
        if (log.isLogTraceEnabled())
          log.logTrace("left getCacheVersion().");
      }
    }

    /**
     * Returns false, without throwing, when the org unit has no store or the store lookup fails.
     * Otherwise it replaces the mapping data on the root data that this instance shares. The
     * stopwatch is stopped separately on each of the three exits.
     */
    protected boolean setUpStoreInfo(BigDecimal orgUnitId) {
      sw.modeStart("CacheBuilderProcessor.setUpStoreInfo");
      
      try {
        IMappingDataCache mappingDataCache =
            (IMappingDataCache) serviceManager.getServiceObject("MappingDataCache");
        IRootData root = dataManager.getRootData();

        BigDecimal storeOrgUnitId = orgUnitCache.getStore(orgUnitId);
        if (storeOrgUnitId == null) {
          log.logError("Error occurred while finding appropriate store record");
          
          sw.modeStop("CacheBuilderProcessor.setUpStoreInfo", 0);
          return false;
        }

        IMappingData mappingData = mappingDataCache.getMappingData(storeOrgUnitId);
        root.setMappingData(mappingData);
        
        sw.modeStop("CacheBuilderProcessor.setUpStoreInfo", 1);
        return true;
      }
      catch (PosException pe) {
        log.logError("Error occured while finding appropriate store record",pe);
        sw.modeStop("CacheBuilderProcessor.setUpStoreInfo", 0);
        return false;
      }
    }

    
    /**
     * Writes one file: an optional XML wrapper, then every record of each lookup that is exported
     * to clients and is not a secondary index. Returns false on shutdown, on a failed lookup, or
     * if the file cannot be opened. IOExceptions from writing the wrapper tags or the CSV header
     * marker propagate to prepareBuild instead.
     */
    protected boolean buildCache(File cacheFile) throws IOException {
      BufferedWriter out = null;

      sw.modeStart("CacheBuilderProcessor.buildCache");
      
      String version = null;
      
      if (log.isLogTraceEnabled()) {
          log.logTrace("Starting cache build " + cacheFile + ": " + dataManager.getRootData().getSystemData().getLocalDateTime());
      }
          
      try {
    	  IDOrgUnitLookup orgUnitLookup = (IDOrgUnitLookup) serviceManager.getServiceObject("DOrgUnitLookup");
    	  // The software version selects the CSV converter package in toCSV. If the fetch fails,
    	  // version stays null and the records' own CSV output is used.
    	  IDOrgUnit orgUnit = (IDOrgUnit) orgUnitLookup.fetchEqual(orgUnitId);
    	  version = orgUnit.getSoftware();
      }
      catch (VException ve) {
    	  log.logError("Failed to access Software version of orgUnit " + orgUnitId, ve);
      }
      if (log.isLogTraceEnabled()) {
    	  log.logTrace("Data Access Version to build is " + version);
      }
      try {
          // FileOutputStream truncates any existing content of the file.
          OutputStream os = new FileOutputStream(cacheFile);
          Writer writer = new OutputStreamWriter(os, "UTF8");
          out = new BufferedWriter(writer, bufferSize);
          // pout and println both write into the same BufferedWriter. PrintWriter adds no buffer
          // of its own around a Writer, so the wrapper tags and the records stay in order.
          PrintWriter pout = new PrintWriter(out);
          
          if (!useCSV) {
              if (log.isLogTraceEnabled()) {
            	 log.logTrace("CacheBuild in XML mode");
              }
              println(out, "<transaction>");
          }
          else {
              if (log.isLogTraceEnabled()) {
             	 log.logTrace("CacheBuild in CSV(DB2) mode");
              }
          }
          
          // Fetch list of lookups from ServiceManager
          ISupport[] lookups = serviceManager.getServiceObjectByClass(BasicLookupEx.class);
          for (int i = 0; i < lookups.length; i++) {
            // Checked once per lookup, not per record, so shutdown waits for the current lookup to
            // finish. The partly written file is closed and left in place.
            if (!threadAlive) {
              log.logError("Shutdown request received while building cache for orgUnit " + orgUnitId + ".");
              out.flush();
              out.close();
              return false;
            }

            BasicLookupEx lookup = (BasicLookupEx) lookups[i];
            curLookupName = lookup.getName();
            // Reset for every lookup because toCSV writes a header when recordCounter is 1, giving
            // one header line per lookup.
            recordCounter = 0;
            
            // Exclude lookups if they are not exported to a POS Client or if they're just
            // secondary indexes
            if (lookup.isExportedToClient() && !lookup.isSecondaryIndex()) {
              String swName = "CBP>" + curLookupName;
              sw.modeStart(swName);
              if (log.isLogTraceEnabled()) {
                  log.logTrace("Starting new lookup:" + curLookupName + ": " + dataManager.getRootData().getSystemData().getLocalDateTime());
              }
            	
              int handle = 0;
              try {
                // handle stays 0 if opening fails, and the finally block still calls rawFetchClose
                // with it.
                handle = lookup.rawFetchOpen(false);
                ILookupDataEx record = (ILookupDataEx) lookup.rawFetchNext(handle);
                while (record != null) {
                  recordCounter++;

                  // Flatten the record so that we can call toXmlEx()
                  IFlattened flatRecord = record.toServerData(3);
                  // Records whose flattened form cannot write itself are counted but not written.
                  if (flatRecord instanceof IXmlWriterEx) {
                    sw.modeStart("CacheBuilderProcessor.out");
                    
                    if (!useCSV) {
                        ((IXmlWriterEx) flatRecord).toXmlEx(pout);
                    }
                    else {
                    	toCSV(flatRecord, out, pout, version);
                    }                      
                    sw.modeStop("CacheBuilderProcessor.out");
                  }

                  // Calls yield every "yieldCount" records.
                  if (recordCounter % this.yieldCount == 0) {
                	sw.modeStart("CacheBuilderProcessor.yield");
                	
                	Thread.yield();

                	sw.modeStop("CacheBuilderProcessor.yield");
                	if (log.isLogTraceEnabled()) {
                    	log.logTrace("freeMemory=" + Runtime.getRuntime().freeMemory() + ", totalMemory=" + Runtime.getRuntime().totalMemory());
                	}
                  }

                  record = (ILookupDataEx) lookup.rawFetchNext(handle);
                }

                // PrintWriter does not throw on write errors, so its error flag is turned into an
                // IOException once each lookup is complete.
                checkWriter(pout);
              }
              catch (Exception e) {
                // A failure in any one lookup fails the whole build. What was written so far is
                // flushed and closed, and the finally below still closes the fetch handle.
                log.logError("Failed to build cache: " + lookup.getClassName() +
                  "(" + lookup.getClass().getName() + ")", e);
                
                out.flush();
                out.close();
                return false;
              }
              finally {
                try {
                  lookup.rawFetchClose(handle);
                }
                catch (Exception e) {
                  log.logWarn("Failed to close Handle, Infrastucture should handle this..", e);
                }
              }
              if (log.isLogTraceEnabled()) {
                  log.logTrace("Finished lookup:" + curLookupName + " number of records = " + recordCounter + " : " + dataManager.getRootData().getSystemData().getLocalDateTime());
              }
              sw.modeStop(swName);
            }
          }

          // Closing the wrapper and then the writer completes the file. The close in the outer
          // finally then has no further effect on an already closed writer.
          if (!useCSV) {
              println(out, "</transaction>");
          }
          out.flush();
          out.close();
          return true;
      }
      catch (FileNotFoundException fnfe) {
        log.logError("Failed to create file output stream.", fnfe);
        return false;
      }
      catch (UnsupportedEncodingException uee) {
        log.logError("Failed to create file output stream.", uee);
        return false;
      }
      finally {
          if (log.isLogPerfEnabled()) {
              log.logPerf("Finished (with or withour errors) cache build: " + dataManager.getRootData().getSystemData().getLocalDateTime());
          }
          if (log.isLogTraceEnabled()) {
              log.logTrace("Finished (with or withour errors) cache build: " + dataManager.getRootData().getSystemData().getLocalDateTime());
          }
          // Covers the exits where the writer was not closed yet, such as an IOException thrown
          // from a write.
          if (out != null) {
              try {
                  out.close();
              }
              catch (IOException ioe) {
                  log.logWarn("Failed to close cache file.", ioe);
              }
          }
          sw.modeStop("CacheBuilderProcessor.buildCache");
      }
    }

    /**
     * Takes one of three paths. With no software version, the record writes its own CSV. Otherwise
     * a version-specific converter is loaded by name. If loading or conversion fails with anything
     * other than an IOException, the record's own CSV is used and a warning is logged for that
     * record. A header line marked with "#" is written before the first record of each lookup.
     */
    protected void toCSV(IFlattened flatRecord, BufferedWriter out, PrintWriter pout, String version) throws IOException {
		  if (version == null) {
			  if (recordCounter == 1) {
				  out.write("#");
				  ((IXmlWriterEx) flatRecord).toCSVHeader(pout);
			  }
			  ((IXmlWriterEx) flatRecord).toCSV(pout);
			  return;
	  	  }
		  IMappedConverter convert = null;
		  String className = null;
		  try {
			  String fullName = flatRecord.getClass().getName();
			  // If the simple class name has no "Data" in it, lastIndexOf gives -1 and substring
			  // throws, which sends this record to the fallback path.
			  className = fullName.substring(fullName.lastIndexOf(".") + 1);
			  className = className.substring(0,className.lastIndexOf("Data")) + "CSVMappedConverter";
			  // A converter class name is built from the record class and the org unit's software
			  // version. Example: a record class ending in "FooData" with version "21" loads
			  // uk.co.calvanex.beanstore.server.mapping.csv21.FooCSVMappedConverter. A new instance
			  // is created for every record.
			  convert = (IMappedConverter)Class.forName(csvPackage + ".csv" + version + "." + className).newInstance();
			  log.logTrace("Converter is " + convert.getClass().getName());
			  if (recordCounter == 1) {
				  out.write("#");
				  convert.toCSVHeader(pout);
			  }
			  convert.toCSV(flatRecord,pout);
		  }
		  catch(IOException ioe) { // Allow IO Errors to propagate
			  // Write failures are passed up so that a disk error fails the build and is not
			  // hidden by the fallback.
			  throw ioe;
		  }
		  catch (Exception e) {
			  log.logWarn("Failed to get MappedConverter " + className + ". Using default", e);
			  if (recordCounter == 1) {
				  out.write("#");
				  ((IXmlWriterEx) flatRecord).toCSVHeader(pout);
				  checkWriter(pout);
			  }
			  ((IXmlWriterEx) flatRecord).toCSV(pout);
			  // The error flag is checked after each fallback record, so a write error on this
			  // path surfaces at once as an IOException.
			  checkWriter(pout);
		  }
	}

    
    /**
     * Stamps the org unit's cache record with the version and time. It sets every delivery cache
     * of that record to the failed or the success status. On success it also queues delivery
     * deltas per device and moves each store outlet's data version forward. Everything happens
     * under the shared delivery lock and is committed once at the end. If no cache record matches,
     * it returns without committing.
     */
    protected void updateRecordsToDistribute(BigDecimal cacheVersion, BigDecimal orgUnitId, boolean failed)
        throws PosException {
          
      sw.modeStart("CacheBuilderProcessor.updateRecordsToDistribute");
      
  	  log.logTrace("CacheBuilderProcessor: updateRecordsToDistribute");
  	  
      IDeliveryCacheLookup deliveryCacheLookup =
          (IDeliveryCacheLookup) serviceManager.getServiceObject("DeliveryCacheLookup");
      IDeliveryCacheCacheLookup deliveryCacheCacheLookup =
          (IDeliveryCacheCacheLookup) serviceManager.getServiceObject("DeliveryCacheCacheLookup");
      IDeliveryDeltaLookup deliveryDeltaLookup =
          (IDeliveryDeltaLookup) serviceManager.getServiceObject("DeliveryDeltaLookup");
      ICacheLookup cacheLookup =
              (ICacheLookup) serviceManager.getServiceObject("CacheLookup");
      
      IDOrgUnitLookup orgUnitLookup = (IDOrgUnitLookup) serviceManager.getServiceObject("DOrgUnitLookup");
      IDOutletLookup outletLookup = (IDOutletLookup) serviceManager.getServiceObject("DOutletLookup");
      IDDeviceLookup deviceLookup = (IDDeviceLookup) serviceManager.getServiceObject("DDeviceLookup");

      // WaitFor the DeliveryLock
      sw.modeStart("CacheBuilderProcessor.waitForDeliveryLock");
      
      // Holding the shared delivery lock keeps these updates and the commit from interleaving with
      // other holders of the same lock.
      synchronized(DeliveryLock.deliveryLock) {
    	sw.modeStop("CacheBuilderProcessor.waitForDeliveryLock", 1);
        
        QQuery query = new QQuery();
        QCondition condition1=new QCondition(new QField("ICache", "orgUnitId"), 0, orgUnitId);
        QCondition condition2=new QCondition(new QField("ICache", "cacheVersion"), 0, null);
        QCondition condition=new QCondition(condition1, 8, condition2);
        query.setCondition(condition);
        ICache[] cacheRecords = (ICache[])cacheLookup.fetchQuery(query);
        
        // Leaving the synchronized block by return releases the lock. The caller is not told and
        // carries on as on success.
        if (cacheRecords == null || cacheRecords.length == 0) {
        	log.logError("Could not find cache record to update for org unit " + orgUnitId);
        	sw.modeStop("CacheBuilderProcessor.updateRecordsToDistribute", 0);
        	return;
        }
        // Use the first cache record without a cache version
        ICache cacheRecord = (ICache)cacheRecords[0];

        cacheRecord.setCacheVersion(cacheVersion);
        LocalTimestamp now = new LocalTimestamp(new Timestamp(System.currentTimeMillis()));
        cacheRecord.setCreationDateTime(now);
        cacheLookup.post(cacheRecord);
        
        BigDecimal ver = cacheVersion;
        // Each delivery cache is handled for its own device and gets a new delivery sequence from
        // the ordered timestamps.
        IDeliveryCache[] deliveryCaches = deliveryCacheCacheLookup.fetchByCache(cacheRecord);
        for (int j = 0; j < deliveryCaches.length; j++) {

          IDeliveryCache currentDeliveryCache = deliveryCaches[j];
          IDDevice device = (IDDevice) deviceLookup.fetchEqual(currentDeliveryCache.getDeviceId());

          // Reset per device, so each device's delta chain is compared starting from the cache
          // version.
          ver = cacheVersion;

          if (failed) {
            currentDeliveryCache.setStatus(17);
          }
          else {
            currentDeliveryCache.setStatus(3);
          }
          
          LocalTimestamp dt = new LocalTimestamp(new Timestamp(System.currentTimeMillis()));
          currentDeliveryCache.setDeliverySeq(orderedTimestamps.getNextSeq());
          currentDeliveryCache.setDateTime(dt);
          device.setCacheUpdated(dt);
          deliveryCacheLookup.post(currentDeliveryCache);

          // Create delivery deltas for the device's delta sets newer than the cache version.
          if (!failed) {
        	query = new QQuery();
        	QCondition ddcondition1=new QCondition(new QField("IDeliveryDelta", "deltaSetId"), 0, new QField("IDeltaSet", "id"));
        	QCondition ddcondition2=new QCondition(new QField("IDeliveryDelta", "deviceId"), 0, currentDeliveryCache.getDeviceId());
        	QCondition ddcondition3=new QCondition(new QField("IDeltaSet", "version"), 3, cacheRecord.getCacheVersion());
        	QCondition ddcondition=new QCondition(ddcondition1, 8, ddcondition2);
        	ddcondition=new QCondition(ddcondition, 8, ddcondition3);       	
        	query.setCondition(ddcondition);         	
            query.setOrder(new QFields("IDeltaSet", "id"));

            // Ordered by delta set id. Deltas whose delta set version equals the last one queued
            // are skipped. Example: cache version 5 and existing versions 6, 6, 7 create deltas
            // for 6 and 7 only, leaving ver at 7.
            IDeliveryDelta[] exisitingDeliveryDeltas = (IDeliveryDelta[]) deliveryDeltaLookup.fetchQuery(query);
            for (int i = 0; i < exisitingDeliveryDeltas.length; i++) {
              if (!exisitingDeliveryDeltas[i].getDeltaSet().getVersion().equals(ver)) {
                IDeliveryDelta deliveryDelta = (IDeliveryDelta) deliveryDeltaLookup.fetchEmpty();
                deliveryDelta.setId(newId("DELIVERY_DELTA"));
                deliveryDelta.setDeltaSet(exisitingDeliveryDeltas[i].getDeltaSet());
                deliveryDelta.setDeviceId(currentDeliveryCache.getDeviceId());
                deliveryDelta.setStatus(3);
                deliveryDelta.setDeliverySeq(orderedTimestamps.getNextSeq());
                dt = new LocalTimestamp(new Timestamp(System.currentTimeMillis()));
                deliveryDelta.setDateTime(dt);
                device.setCacheUpdated(dt);
                deliveryDeltaLookup.post(deliveryDelta);
                
                // ver becomes the version just queued, so the next delta is compared against it.
                ver = exisitingDeliveryDeltas[i].getDeltaSet().getVersion();                
              }
            }
            // The device is posted only on success. On the failed path its cacheUpdated change is
            // made in memory but not posted here.
            deviceLookup.post(device);            
          }
        }
        
        if (!failed) {
	        // After the loop, ver holds the value from the last delivery cache processed. That
	        // value becomes the data version of every outlet below.
	        Integer orgType = (Integer) orgUnitCache.getOrguType(orgUnitId);
	        Vector stores = new Vector();
	
	        // If the org unit is not a store then fetch all its descendant stores
	        if (orgType.intValue() == 2) {
	          // The existing comment identifies type 2 as a store. A store updates only its own
	          // outlet; any other org unit updates the outlets of all stores below it.
	          stores.add(orgUnitId);
	        }
	        else {
	          stores = orgUnitCache.getDescendants(orgUnitId, new Integer(2), false);
	        }
	
	        for (Enumeration storeElements = stores.elements(); storeElements.hasMoreElements(); ) {
	          BigDecimal id = (BigDecimal) storeElements.nextElement();
	
	          IDOrgUnit orgUnit = (IDOrgUnit) orgUnitLookup.fetchEqual(id);
	          IDOutlet outlet = (IDOutlet) outletLookup.fetchEqual(orgUnit.getOutlet());
	          outlet.setDataVersion(ver);
	          outletLookup.post(outlet);
	        }
        }
        // One commit covers the cache record, delivery caches, delivery deltas, devices and
        // outlets posted above.
        transactionManager.commit();                
      }
      
      if (log.isLogTraceEnabled())
        log.logTrace("CacheBuilderProcessor.commit");
      
      sw.modeStop("CacheBuilderProcessor.updateRecordsToDistribute", failed ? 0 : 1);
    }

    /**
     * Appends "_SEQ" to name the sequence, for example "DELIVERY_DELTA" becomes
     * "DELIVERY_DELTA_SEQ".
     */
    protected BigDecimal newId(String table) throws VException {
      return databaseId.getDatabaseId(table + "_SEQ");
    }
    
    /**
     * The shared state is reset first, so isBusy() turns false and run() goes back to waiting. The
     * CacheBuilder is then told on a separate NotifyThread, and this thread does not call into it
     * directly. The parameter, not the field just cleared, is used for logging and for the
     * notification.
     */
    protected void informCacheBuilder(BigDecimal orgUnitId, boolean success) {
        // Reset all value holders for management information.
        
        sw.modeStart("CacheBuilderProcessor.informCacheBuilder");
        synchronized(this) {
      	  this.curLookupName = null;
    	  this.recordCounter = 0;
  	  	  this.orgUnitId = null;
  	  	  this.busy = false;              
        }
             
    	if (log.isLogTraceEnabled()) {
    		log.logTrace("Will inform CacheBuilder now of " + (success ? "success" : "failure") +
    	    			 " of org unit " + orgUnitCache.getOrguCode(orgUnitId) + ".");
    	}

        try {
	        ICacheBuilder cacheBuilder =
	          (ICacheBuilder) serviceManager.getServiceObject("CacheBuilder");
	        
	        Thread notifyThread = new NotifyThread(cacheBuilder, orgUnitId, success);
	        notifyThread.start();
        }
        catch (Exception e) {
        	// A failure to fetch the CacheBuilder service or to start the thread is only logged,
        	// and no notification is sent.
        	log.logError("Error in informCacheBuilder().", e);
        }
        finally {
            sw.modeStop("CacheBuilderProcessor.informCacheBuilder", success ? 1 : 0);
        }
    }
    

    /**
     * Carries one result to the CacheBuilder after a one-second delay. It runs in the processor's
     * thread group, under the processor's name with "-NotifyThread" appended.
     */
    public class NotifyThread extends Thread {
    	
        private final ICacheBuilder cacheBuilder;
        private final BigDecimal orgUnitId;
        private final boolean success; 
        private ILogHandler log = IDebug.debug.getLogHandler(getClass().getName());

        public NotifyThread(ICacheBuilder cacheBuilder, BigDecimal orgUnitId, boolean success) {
            super(CacheBuilderProcessor.this.getThreadGroup(), CacheBuilderProcessor.this.getName() + "-NotifyThread");
            
            // Address the singular instance of ModeStopwatch
            ModeStopwatch sw = ModeStopwatch.getInstance();

            sw.modeStart("CBP.NotifyThread.constructor");

            this.cacheBuilder = cacheBuilder;
            this.orgUnitId = orgUnitId;
            this.success = success;
        	
            sw.modeStop("CBP.NotifyThread.constructor");
		}
        
        public void run() {
            ModeStopwatch sw = ModeStopwatch.getInstance();
            sw.modeStart("CBP.NotifyThread.run");

            try {
				// Sleep 1000ms before notifying the CacheBuilder
				try {
                    // An interrupt only shortens the delay; the notification is still sent.
                    Thread.sleep(1000);
                }
                catch (InterruptedException ie) {
                }

            	cacheBuilder.notifyBuildFinished(orgUnitId, success);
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

    //////////////////
    // JMX Monitoring Routines
    //////////////////
    
    public static interface CacheBuilderProcessorManagerMBean {
    	/**
    	 * JMX attributes of the processor. They report the request being built, whether it is
    	 * busy, the lookup being written, the records written so far in that lookup, and the
    	 * output format.
    	 */
    	public BigDecimal getOrgUnitId();
    	public boolean isBusy();
    	public String getCurrentLookupName();
    	public int getRecordCounter();
    	public String getCacheType();
    }
    
    /**
     * Reads the outer processor's fields as they stand without taking its monitor, so during a
     * build the lookup name and counter change between reads. getName gives the bean the thread's
     * name.
     */
    public class CacheBuilderProcessorManager implements CacheBuilderProcessorManagerMBean, IJMXManager.NamedObject {
    	
    	public String getName() {
    		return CacheBuilderProcessor.this.getName();
    	}
    	
		public BigDecimal getOrgUnitId() {
			return CacheBuilderProcessor.this.orgUnitId;
		}

		public boolean isBusy() {
			return CacheBuilderProcessor.this.busy;
        }
        
        public String getCurrentLookupName() {
            return CacheBuilderProcessor.this.curLookupName;
        }
        
        public int getRecordCounter() {
            return CacheBuilderProcessor.this.recordCounter;
        }
        
        public String getCacheType() {
        	return CacheBuilderProcessor.this.cacheType;
        }
          
	}



    /*
     *  Private methods
     */

    private static void println(final BufferedWriter out, final String s) throws IOException {
      // newLine writes the platform line separator, not a fixed "\n".
      out.write(s);
      out.newLine();
    }
	
	private static void checkWriter(PrintWriter pout) throws IOException {
		// PrintWriter swallows IOExceptions and only sets a flag. checkError also flushes the
		// writer before reporting that flag.
		if (pout.checkError()) {
			throw new IOException("Error occured on PrintWriter: " + pout);
		}
		
	}
    
    /*
     * Variables
     */
    
    private IServiceManager serviceManager = null;
    
    private IDataManager dataManager = null;
    private ITransactionManager transactionManager = null;
    private IInstanceComponent ui;
    private IDatabaseId databaseId;

    /**
     * Either "xml" or "csv", depending on the cache.useCSV setting read at startup.
     */
    public String cacheType = "xml";
    private AppletContext appletContext = null;  

    private IChangeDistributor changeDistributor = null;
    /**
     * Number of records written between calls to Thread.yield in buildCache; it must not be 0,
     * because it is used as a divisor.
     */
    private int yieldCount = 100;

    /**
     * The org unit being built or waiting to be built; null means idle. It is set by process() and
     * cleared by informCacheBuilder() or when the run loop ends.
     */
    private BigDecimal orgUnitId = null;
    
    private boolean busy = false;

    private IOrderedTimestamps orderedTimestamps;

    private IOrgUnitCache orgUnitCache = null;
    
    private Object jmxHandle;

    // Management reporting information
    private String curLookupName = null;
    /**
     * Count of records read from the current lookup. toCSV also uses it to spot the first record
     * of each lookup.
     */
    private int recordCounter = 0;
    
    private ILogHandler log = IDebug.debug.getLogHandler(this.getClass().getName());

    private boolean useCSV = false;
    /**
     * Base package for the converters; toCSV appends ".csv" plus the software version and the
     * converter class name.
     */
    private String  csvPackage ="uk.co.calvanex.beanstore.server.mapping";
    
    /** The thread-kill flag. */
    private boolean threadAlive = false;
    
	/** Size of the buffer used to write the cache file. */
	private int bufferSize = 512 * 1024;

    /**
     * One stopwatch shared process-wide; each mode start here is paired with a stop on every exit
     * path of the method.
     */
    private ModeStopwatch sw = ModeStopwatch.getInstance();
    
}
