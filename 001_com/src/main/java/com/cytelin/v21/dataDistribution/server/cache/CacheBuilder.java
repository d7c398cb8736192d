/*
 * Schedules cache builds: a scheduler thread repeatedly queries the cache lookup for cache records
 * matching a cacheVersion condition, ordered by creationDateTime, and hands the first org unit
 * that is neither building nor marked failed to an idle processor thread. The building list,
 * failed set and recent-history list are shared under this object's monitor, and wait/notify links
 * the scheduler with notifyNewBuildRequired, notifyBuildFinished, resetFailedOrgUnits and
 * shutdown. initialize must run before startup, because it creates the processors and loads the
 * services that the scheduler uses. When no work is found and nothing is building, other services
 * are told the work is done. A nested JMX bean exposes the lists as org unit codes.
 */
package com.cytelin.v21.dataDistribution.server.cache;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.IBusy;
import com.cytelin.v21.dataDistribution.server.common.ILoadManager;
import com.cytelin.v21.dataDistribution.server.common.IOrgUnitCache;
import com.cytelin.v21.dataDistribution.server.common.IStartup;
import com.cytelin.v21.dataDistribution.server.common.IWakeUp;
import com.cytelin.v21.dataDistribution.server.iface.ICache;
import com.cytelin.v21.dataDistribution.server.iface.ICacheLookup;
import com.cytelin.v21.dataDistribution.server.monitor.IChangeRequestReader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.engine2.ContextListener;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.JMXManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IContainerShutdownListener;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IJMXManager;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.ModeStopwatch;

/**
 * 
 * This component is used to control the cache building process. It keeps track of
 * the folders that needs caches built and sends these to worker components which
 * are responsible for building them.
 *
 */
public class CacheBuilder extends BasicSupport implements IInitializeEx,ICacheBuilder,IStartup,IWakeUp,Runnable,IContainerShutdownListener,IBusy
{
    /**
     * Holds a reference to the Service manager
     */
    private IServiceManager serviceManager = null;
    
    /**
     * Holds a reference to this instance
     */
    private IInstanceComponent instance = null;
        
    /**
     * Holds a reference threadGroup used by the processors
     */
    private ThreadGroup cacheBuilderProcessorsGroup = null;

    /**
     * Holds the number of processors that the Cache Builder has allocated
     */
    private int numberOfProcessors = Integer.MIN_VALUE;
    
    /**
     * Holds the number of previously processed org units held by the CacheBuilder Processor
     */
    private int numProcessedCacheRequests = 40;
    
    /**
     * Holds a list of previously processed org units by any Cache Builder Processor
     * Initial capacity is numProcessedCacheRequests + 1
     */
    private final List<BigDecimal> processedCacheRequests = new ArrayList<BigDecimal>(numProcessedCacheRequests+1);

    /**
     * Holds a list of org units that are currently being built by any Cache Builder Processor
     */
    private final List<BigDecimal> currentlyBuildingCacheRequests = new ArrayList<BigDecimal>(40);

    /**
     * Org units whose last build reported failure. getNextBuildTarget skips them until
     * notifyNewBuildRequired(orgUnitId) removes one, or until notifyNewBuildRequired(null) or
     * resetFailedOrgUnits clears them all.
     */
    private final Set<BigDecimal> failedCacheRequests = new HashSet<BigDecimal>(40);
    
    /**
     * Holds a list of all available Cache Bulder Processors that are in use
     */
    private final List<CacheBuilderProcessor> cacheBuilderProcessors = new ArrayList<CacheBuilderProcessor>();

    /**
     * Holds a reference to the OrgUnit Cache
     */
    private IOrgUnitCache orgUnitCache = null;
    
    /**
     * Holds a reference to the Cache Lookup Component
     */
    private ICacheLookup cacheLookup = null;
    
    /**
     * Holds the handle returned by the JMX registration
     */
    private Object jmxHandle;

    /**
     * Indicates if the CacheBuilder has successfully started up.
     */
    private boolean hasStartedOkay = false;
    
    /**
     * Implementation of IInitializeEx.initialize()
     */
    public void initialize(IInstanceComponent currentInstance)
    {
        // A new instance is created here; the currentInstance argument is not used. The instance
        // is registered with the calling thread, and run registers it again on the scheduler
        // thread.
        instance = Instance.createNewInstance();
        InstanceThread.registerInstance(instance);
        serviceManager = ServiceManagerFactory.findServiceManager(instance);
        
        // The handle is kept so that destroy can unregister this bean.
        jmxHandle = JMXManagerFactory.findJMXManager(instance).register(new CacheBuilderManager());
        
        // Causes shutdown(String) to be called on container shutdown, which stops the scheduler
        // loop.
        ContextListener.addShutdownListener(this);
        
        try 
        {
            numberOfProcessors = ConfigManager.getInt("cacheBuilder.numProcessors");
            
            // Integer.MIN_VALUE is treated as unset and becomes one processor. Any other value,
            // including zero, goes to the loop unchanged, so zero creates no processors.
            if (numberOfProcessors == Integer.MIN_VALUE)
            {
                numberOfProcessors = 1;
            }
            
            // The group doubles as a guard, so processors are created only once even if initialize
            // runs again.
            if (cacheBuilderProcessorsGroup == null)
            {
                cacheBuilderProcessorsGroup = new ThreadGroup("CacheBuilderProcessorsGroup");
                
                CacheBuilderProcessor cacheBuilderProcessor;
                
                for (int i = 0; i < numberOfProcessors; i++)
                {                    
                    // Names are 1-based. With three processors: CacheBuilderProcessor#1, #2 and
                    // #3, each started at once and kept in list order.
                    cacheBuilderProcessor = new CacheBuilderProcessor(getAppletContext(),cacheBuilderProcessorsGroup,"CacheBuilderProcessor#" + (i + 1));
                    cacheBuilderProcessor.start();
                    cacheBuilderProcessors.add(cacheBuilderProcessor);
                }
            }            
            
            serviceManager.initializeServices(getAppletContext());
                        
            // Lookups are loaded before OrgUnitCache and CacheLookup are fetched.
            ILoadManager loadManager = (ILoadManager)serviceManager.getServiceObject("LoadManager");
            loadManager.loadDataDistributionLookups(instance);
            
            orgUnitCache = (IOrgUnitCache)serviceManager.getServiceObject("OrgUnitCache");
            cacheLookup = (ICacheLookup)serviceManager.getServiceObject("CacheLookup");
        }
        catch(VException ve)
        {
            // A VException leaves any later fields null. If cacheLookup is null, startup then
            // returns false.
            log.logError("Failed to load ServiceObjects!", ve);
        }
    }
    
    /**
     * Holds a reference to the parallel Thread that runs the Cache Builder Scheduler
     */
    private Thread runningThread;
    
    /**
     * Indicates the alive status of the Thread created to run it in parallel
     */
    private boolean threadAlive;
    
    public boolean startup() throws Exception
    {
        if (cacheLookup == null)
        {
            return false;
        }
        // threadAlive must be true before the thread starts, or run would skip its loop and go
        // straight to the shutdown steps.
        this.threadAlive = true;
        this.runningThread = new Thread(this,"CacheBuilder");
        this.runningThread.start();
        // Without the cache lookup from initialize no scheduler thread is started and startup
        // reports failure. Otherwise this reports that the scheduler thread was started.
        hasStartedOkay = true;
        return true;
    }
    
    /**
     * Only stored and returned by the two accessors below.
     */
    private int order = 0;
    
    public void setOrder(int order)
    {
        this.order = order;
    }
    
    public int getOrder() 
    {
        return this.order;
    }
    
    
    public void destroy() 
    {
        super.destroy();
        
        // Uses the handle saved by initialize.
        JMXManagerFactory.findJMXManager(instance).unregister(jmxHandle);
    }
    
	/**
	* Implementation of IWakeUp.wakeUp()
	*/
	public void wakeUp()
	{
		// Only wakes the scheduler; the failed set is left as it is.
		notifyNewBuildRequired();
	}
	    
	/**
	* Implementation of ICacheBuilder.notifyNewBuildRequired()
	*/
	public void notifyNewBuildRequired()
	{
		  log.logTrace("CacheBuilder: notifyNewBuildRequired");
		  ModeStopwatch sw = ModeStopwatch.getInstance();
		  sw.modeStart("CacheBuilder.notifyNewBuildRequired");
		  synchronized(this)
		  {
		     // Wakes one thread waiting on this monitor, which is the scheduler in either of its
		     // waits, so it re-queries for targets.
		     notify();
		  }
		  sw.modeStop("CacheBuilder.notifyNewBuildRequired");
		  sw.writeFirstMilestone("CacheBuilder after notifyNewBuildRequired");
	}
	
    /**
    * Implementation of ICacheBuilder.notifyNewBuildRequired()
    */
    public void notifyNewBuildRequired(BigDecimal orgUnitId)
    {
         ModeStopwatch sw = ModeStopwatch.getInstance();
          sw.modeStart("CacheBuilder.notifyNewBuildRequired");
          synchronized(this)
          {
              // A non-null id unblocks just that org unit, and null unblocks all failed ones,
              // before the scheduler is woken.
              if (orgUnitId != null)
              {
                  failedCacheRequests.remove(orgUnitId);
              } else
              {
                  failedCacheRequests.clear();
              }
            notify();
          }
          sw.modeStop("CacheBuilder.notifyNewBuildRequired");
          sw.writeFirstMilestone("CacheBuilder after notifyNewBuildRequired");
    }

        
    public void notifyChangeDistributorFinished()
    {
        if(log.isLogTraceEnabled())
        {
            log.logTrace("CacheBuilder: Change Distributor finished about to notify processors");
        }
        // Iterated without the lock; the list is only filled in initialize.
        Iterator<CacheBuilderProcessor> it = this.cacheBuilderProcessors.iterator();
        while(it.hasNext())
        {
            ICacheBuilderProcessor processor = it.next();
            processor.notifyChangeDistributorFinished();
        }
    }
    
    
	public boolean isIndirect()
	{
		return false;
	}
    
	/**
	 * Informs the change request waiters that the work is done.
	 */
    private void informWorkDone()
    {		
		// The scheduler calls this while holding its monitor. Running the calls on a separate
		// thread keeps that monitor from being held while other components are called.
		Thread notifyThread = new Thread("CacheBuilder.notifyThread") 
		{
			@Override
			public void run() 
			{
				IServiceManager serviceManager = CacheBuilder.this.serviceManager;
				
				try
				{
				    // Each service is called only when isServiceObjectLoaded reports it. A
				    // VException in the first step is logged, and the ChangeProcessor step still
				    // runs.
				    if (serviceManager.isServiceObjectLoaded("ChangeRequestReader"))
				    {
				      ((IChangeRequestReader) serviceManager.getServiceObject("ChangeRequestReader")).notifyCacheBuildFinished();
				    }
				} catch (VException ve)
				{
				  	CacheBuilder.this.log.logError("Error occured while waking up the ChangeRequestReader.",ve);
				}
				
				if(CacheBuilder.this.log.isLogTraceEnabled())
				{
				  	CacheBuilder.this.log.logTrace("Notified ChangeRequestReader that work is done.");
				}
				
				// Wake up ChangeProcessor
				try
				{
				    if (serviceManager.isServiceObjectLoaded("ChangeProcessor"))
				    {
				      ((IWakeUp)serviceManager.getServiceObject("ChangeProcessor")).wakeUp();
				    }
				} catch (VException ve)
				{
				  	CacheBuilder.this.log.logError("Error occured while waking up the ChangeProcessor.",ve);
				}
				
				if(CacheBuilder.this.log.isLogTraceEnabled())
				{
				  	CacheBuilder.this.log.logTrace("Notified ChangeProcessor that work is done.");
				}
			}
		};
		
		notifyThread.start();
    }
        
    /**
    * Implementation of Runnable.run()
    */
    public void run()
    {
      ModeStopwatch sw = ModeStopwatch.getInstance();
      sw.mainEnsureStart("CacheBuilder.run",false);
      
      BigDecimal orgUnitId;
      ICacheBuilderProcessor cacheBuilderProcessor;
      
      // Make sure that the instance is still registered with the Thread
	  InstanceThread.registerInstance(instance);
      
      // Each pass first picks one target while holding the monitor, then hands it to a processor.
      // VException and PosException from a pass are logged, and the loop carries on.
      while(this.threadAlive)
      {	  
         try
         {              
           /* Wait until an org unit needing a cache build is available and then
            * allocate it to a Cache Builder Processor */                      
            
         	orgUnitId = null;
            
			sw.modeStart("CacheBuilder.wait_1");
         	synchronized(this)
            {
         		// doWait turns false once a target is found. informedOnce limits informWorkDone to
         		// one call per idle stretch within this block.
         		boolean doWait = true;
           	 	boolean informedOnce = false;
         		
				 while (this.threadAlive && doWait)
				 {
					// While an import reports busy, no target is fetched and the loop waits. Every
					// wake-up during the import logs the message again.
					if ( checkIfImporting() )
					{
						log.logInfo("Cannot build caches; import process is running.");
					} else
					{
						orgUnitId = getNextBuildTarget();
						if(this.log.isLogTraceEnabled())
						{
						  this.log.logTrace("Next build target: " + orgUnitId);
						}

						if (orgUnitId != null)
						{
							doWait = false;
						}
					}
				
	                if (this.threadAlive && doWait)
	                {
        
						// If nothing is currently being built...
						if (currentlyBuildingCacheRequests.isEmpty() && !informedOnce)
						{						
							// Notify any waiters that the work is done
							informWorkDone();
						    // Later wake-ups that still find no work do not notify again. The flag
						    // is reset after the block, so the next idle stretch notifies once
						    // more.
						    informedOnce = true;
                            log.logInfo("CacheBuilder no work to do.");
                            sw.resetMilestone("CacheBuilder after notifyNewBuildRequired");                         
                            sw.mainSplit("CacheBuilder no work to do");
						}
                        
                        try
                        {
                            // Releases the monitor until notifyNewBuildRequired,
                            // notifyBuildFinished, resetFailedOrgUnits or shutdown calls notify.
                            wait();
                        }
                        catch(InterruptedException ie)
                        {
                            /* No problem */
                        }
                    }
                }     
				informedOnce = false;
                
              }
			  sw.modeStop("CacheBuilder.wait_1");
                        
                
            // orgUnitId can only be null here when threadAlive has been cleared.
            if (this.threadAlive && orgUnitId != null)
            {
                sw.modeStart("CacheBuilder.wait_for_processor");
                cacheBuilderProcessor = null;

                synchronized(this)
                {
                    // Try and find the next available CacheBuilderProcessor
                    cacheBuilderProcessor = getFreeProcessor();
                                        
                    /* If we cannot find a processor, then wait until one is available */
                    while (cacheBuilderProcessor == null && this.threadAlive)
                    {                        
                        try
                        {
                            // Usually woken by notifyBuildFinished once a processor ends its work.
                            // getFreeProcessor is then checked again.
                            wait();
                        }
                        catch(InterruptedException ie)
                        {
                            /* No problem */
                        }                        
                        cacheBuilderProcessor = getFreeProcessor();
                    }
                                    
                    if (cacheBuilderProcessor != null)
                    {
                        // Newest first at index 0, recorded before the build runs and whatever its
                        // outcome. With the default limit of 40, the 41st entry pushes the oldest
                        // off the end.
                        processedCacheRequests.add(0,orgUnitId);
                        
                        resizeProcessedCacheRequests();
                    }
                }
				sw.modeStop("CacheBuilder.wait_for_processor");
                
                if (cacheBuilderProcessor != null)
                {                                    
	                // Marked as building before process is called, so the next getNextBuildTarget
	                // skips it. process runs outside the monitor.
	                addToCurrentlyBuilding(orgUnitId);
    	            cacheBuilderProcessor.process(orgUnitId);
                }              
            }                 
         }
         catch(VException ve)
         {
             this.log.logError("Error occured while fetching required service objects.",ve);
         }
         catch(PosException pe)
         {
             this.log.logError("Error occured while fetching next build target.",pe);
         }
     }
     
     // Shutting down, so inform anyone waiting that work is done
     informWorkDone();
     
     // Terminate the instance associated with the scheduler
     instance.getInstance().terminate();
     
     this.log.logInfo("CacheBuilder completely shut down.");
     
     sw.modeStop("CacheBuilder.run");
    }

    /**
     * True as soon as any processor reports busy; read without the lock.
     */
    private boolean processorsBusy()
    {
        Iterator<CacheBuilderProcessor> it = this.cacheBuilderProcessors.iterator();
        while(it.hasNext())
        {
            ICacheBuilderProcessor testProcessor = it.next();
            if(testProcessor.isBusy())
            {
                return true;
            }
        }
        return false;
    }

 	/**
 	 * An implementation of IBusy.getBusy()
 	 */
 	public boolean getBusy()
 	{
 		return processorsBusy();
 	}
 	
 	/**
     * Loop through the available cacheBuilderProcessors and return the first that
     * is not busy
     * @return An ICacheBuilderProcessor that is not currentlyExecuting.
     */
    private ICacheBuilderProcessor getFreeProcessor()
    {
        // Returns the first idle processor in creation order, so #1 is preferred whenever it is
        // idle.
        Iterator<CacheBuilderProcessor> it = this.cacheBuilderProcessors.iterator();
        while(it.hasNext())
        {
            ICacheBuilderProcessor testProcessor = it.next();
            if(testProcessor.isBusy() == false)
            {
                return testProcessor;
            }
        }
        return null;
    }
    
    /**
     * A VException is logged and counted as not importing, so builds may go on.
     */
    protected boolean checkIfImporting()
    {
		try
		{

			if ( serviceManager.isServiceObjectLoaded( "ChangeProcessor" ) )
			{
				if ( ((IBusy)serviceManager.getServiceObject( "ChangeProcessor" )).getBusy() )
				{
					return true;
				}
			}
		  	if ( serviceManager.isServiceObjectLoaded( "ServerAdapter" ) )
		  	{
		  		if ( ((IBusy)serviceManager.getServiceObject( "ServerAdapter" )).getBusy() )
			 	{
			 		return true;
			 	}
		  	}
		  	return false;
		} catch (VException ve)
		{
		    this.log.logError("Error occured while checking if any import processes were running",ve);
		    return false;
		}
    }

    protected BigDecimal getNextBuildTarget() throws PosException
    {
        QQuery query = new QQuery();
        // Ordering by creationDateTime means the first eligible record in that order is built
        // first.
        query.setCondition(new QCondition(new QField("ICache","cacheVersion"),0,null));
        query.setOrder(new QFields("ICache","creationDateTime"));

        ICache[] cacheRecords = this.cacheLookup.fetchQuery(query);
        if(this.log.isLogTraceEnabled())
        {
            this.log.logTrace("Number of caches to build remaining: " + cacheRecords.length);
        }
        if(cacheRecords.length == 0)
        {
            return null;
        }

        BigDecimal orgUnitId = null;

        // Example: records for A, B and C, where A is building and B has failed, give C. If every
        // record is excluded, the result is null and the scheduler waits. In run, this is called
        // inside the monitor.
        for(int i = 0; i < cacheRecords.length; i++)
        {
            orgUnitId = cacheRecords[i].getOrgUnitId();
            if (!currentlyBuildingCacheRequests.contains(orgUnitId) &&
                !failedCacheRequests.contains(orgUnitId))
            {
                // Org unit is neither being built nor blocked as failed
                return orgUnitId;
            }
        }
        return null;
    }
    
    public void shutdown(String name)
    {
        this.log.logInfo("CacheBuilder - Shutting down " + getClass().getName());
        // convertToOrgUnitCode copies the live list under the lock before looking up codes.
        this.log.logInfo("Cache requests that will be interrupted: " + convertToOrgUnitCode(getOrgUnitsBeingBuilt()));
        
        synchronized(this)
        {
            // Cleared under the lock with notify, so the scheduler leaves whichever wait loop it
            // is in. run then calls informWorkDone and terminates its instance.
            this.threadAlive = false;
            notify();
        }        
    }
    
    protected void addToCurrentlyBuilding(BigDecimal orgUnitId)
    {
        synchronized(this)
        {
            // Keeps the list free of duplicates. contains uses BigDecimal.equals, which also
            // compares scale.
            if (!currentlyBuildingCacheRequests.contains(orgUnitId))
            {
                currentlyBuildingCacheRequests.add(0,orgUnitId);
            }
        }
    }
    
    protected void resizeProcessedCacheRequests()
    {
        // Trims from the tail, which holds the oldest entries. Lowering the limit from 40 to 10
        // drops the 30 oldest, and a limit of zero empties the list.
        while (processedCacheRequests.size() > numProcessedCacheRequests)
        {
            processedCacheRequests.remove(processedCacheRequests.size() - 1);
        }        
    }

    /**
     * Called when a CacheBuilderProcessor has finished processing a request
     */
    public void notifyBuildFinished(BigDecimal orgUnitId, boolean success)
    {
        // A null id is only logged; the scheduler is not notified.
        if (orgUnitId == null)
        {
            this.log.logError("orgUnitId may not be null!");
        } else {
            synchronized(this)
            {
                // Only a failure blocks the org unit; a success leaves the failed set unchanged.
                if (!success)
                {
                    this.log.logWarn("A cache for orgUnit " + orgUnitCache.getOrguCode(orgUnitId) + " could not being built. Block it now.");
                    failedCacheRequests.add(orgUnitId);
                }
                
                currentlyBuildingCacheRequests.remove(orgUnitId);
                // Wakes the scheduler, whether it waits for a free processor or for new work.
                notify();
            }
        }
    }

    public void setNumOrgUnitsProcessedHeld(int numOrgUnitsProcessedHeld)
    {
        synchronized(this)
        {
            // Applied at once by trimming, and also on every later add.
            this.numProcessedCacheRequests = numOrgUnitsProcessedHeld;

            resizeProcessedCacheRequests();
        }
    }
    
    public Collection<BigDecimal> getOrgUnitsBeingBuilt()
    {
        try
        {
            // Returns the live list, not a copy. Callers that iterate it should copy it under this
            // monitor, as convertToOrgUnitCode does.
            return this.currentlyBuildingCacheRequests;
        }
        catch (ConcurrentModificationException cme)
        {
                return null;
        }
    }
    
    public Collection<BigDecimal> getOrgUnitsProcessed()
    {
        try
        {
            return this.processedCacheRequests;
        }
        catch(ConcurrentModificationException cme)
        {
            return null;
        }
    }
    
    public int getNumOrgUnitsProcessedHeld()
    {
        return this.numProcessedCacheRequests;
    }

    public boolean getHasStartedOkay()
    {
        return hasStartedOkay;
    }

    public Collection<BigDecimal> getFailedOrgUnits() 
    {
        try
        {
            return failedCacheRequests;
        } catch (ConcurrentModificationException cme)
        {
            return null;
        }
    }

    /**
     * Clears all failures. The building list is emptied too, but only if no processor reports
     * busy, before the scheduler is woken to look again.
     */
    public void resetFailedOrgUnits()
    {
        synchronized(this)
        {
            failedCacheRequests.clear();
            
            if (!processorsBusy())
            {
                /* Override the list as processors are currently inactive */
                currentlyBuildingCacheRequests.clear();
            }
            
            notify();
        }
        log.logInfo("Reset failed org units.");
    }
    
    public Collection<String> convertToOrgUnitCode(Collection<BigDecimal> input)
    {
        List<BigDecimal> ids;
        synchronized(this)
        {
            // The copy is taken under the monitor; code lookups then run on the copy outside it.
            // The result keeps the order of the input.
            ids = new ArrayList<BigDecimal>(input);
        }
        List<String> result = new ArrayList<String>(ids.size());

        Iterator<BigDecimal> it = ids.iterator();
        while (it.hasNext())
        {
            result.add(orgUnitCache.getOrguCode(it.next()));
        }

        return result;
    }
    
    /**
     * JMX Interface
     */
    public interface CacheBuilderManagerMBean
    {
        public Collection<String> getOrgUnitsBeingBuilt();

        public Collection<String> getOrgUnitsProcessed();

        public int getNumOrgUnitsProcessedHeld();

        public void setNumOrgUnitsProcessedHeld(int numOrgUnitsProcessedHeld);

        public boolean getHasStartedOkay();

        public Collection<String> getFailedOrgUnits();

        public void resetFailedOrgUnits();
    }
    
    /**
     * Wraps the enclosing builder for JMX. Each collection getter turns org unit ids into codes
     * through convertToOrgUnitCode, and each other method delegates directly.
     */
    public class CacheBuilderManager implements CacheBuilderManagerMBean, IJMXManager.NamedObject 
    {
        public CacheBuilderManager()
        {
            super();
        }
        
        public String getName()
        {
            // Reports the enclosing component's name.
            return CacheBuilder.this.getName();
        }
        
        public Collection<String> getOrgUnitsBeingBuilt()
        {
            return CacheBuilder.this.convertToOrgUnitCode(CacheBuilder.this.getOrgUnitsBeingBuilt());
        }
        
        public Collection<String> getOrgUnitsProcessed()
        {
            return CacheBuilder.this.convertToOrgUnitCode(CacheBuilder.this.getOrgUnitsProcessed());
        }
        
        public int getNumOrgUnitsProcessedHeld()
        {
            return CacheBuilder.this.getNumOrgUnitsProcessedHeld();
        }
        
        public void setNumOrgUnitsProcessedHeld(int numOrgUnitsProcessedHeld)
        {
            CacheBuilder.this.setNumOrgUnitsProcessedHeld(numOrgUnitsProcessedHeld);
        }

        public boolean getHasStartedOkay()
        {
            return CacheBuilder.this.getHasStartedOkay();
        }

        public Collection<String> getFailedOrgUnits()
        {
            return CacheBuilder.this.convertToOrgUnitCode(CacheBuilder.this.getFailedOrgUnits());
        }

        public void resetFailedOrgUnits()
        {
            CacheBuilder.this.resetFailedOrgUnits();
        }
    }
}
