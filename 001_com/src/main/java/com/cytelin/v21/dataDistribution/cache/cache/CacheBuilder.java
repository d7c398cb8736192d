package com.cytelin.v21.dataDistribution.cache.cache;

import com.cytelin.v21.dataDistribution.server.cache.ICacheBuilder;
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
import java.util.LinkedList;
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

public class CacheBuilder extends BasicSupport implements IInitializeEx, ICacheBuilder, IStartup, IWakeUp, Runnable, IContainerShutdownListener, IBusy {

  /**
   * The service manager.
   */
  private IServiceManager serviceManager = null;

  /**
   * Our instance component.
   */
  private IInstanceComponent instance = null;

  /**
   * The group of threads belonging to the CacheBuilder.
   */
  private ThreadGroup cacheBuilderProcessorsGroup = null;

  /**
   * The number of processors the CacheBuilder takes.
   */
  private int numberOfProcessors = Integer.MIN_VALUE;

  /**
   * Maximum number of organisation units that this instance will maintain in
   * its record of recently processed organisation units
   */
  private int numProcessedCacheRequests = 40;

  /**
   * List of OrgUnits recently handed to a processor, most recent first
   */
  private final List<BigDecimal> processedCacheRequests = new ArrayList<BigDecimal>(numProcessedCacheRequests + 1);

  /**
   * List of OrgUnits currently being processed
   */
  private final List<BigDecimal> currentlyBuildingCacheRequests = new ArrayList<BigDecimal>(40);

  /**
   * OrgUnits whose cache could not be built. They are skipped when looking
   * for build targets until they are removed from this set again.
   */
  private final Set<BigDecimal> failedCacheRequests = new HashSet<BigDecimal>(40);

  /**
   * The cache processors.
   */
  private final List<CacheBuilderProcessor> cacheBuilderProcessors = new ArrayList<CacheBuilderProcessor>();

  /**
   * The org unit cache.
   */
  private IOrgUnitCache orgUnitCache = null;

  /**
   * The cache lookup.
   */
  private ICacheLookup cacheLookup = null;

  /**
   * For unregistering the JMX dynamic mbean.
   */
  private Object jmxHandle;

  /**
   * Whether the cache builder thread has been started.
   */
  private boolean hasStartedOkay = false;

  /**
   * The order.
   */
  private int order = 0;

  /**
   * Whether the thread is alive or not.
   */
  private boolean threadAlive = false;

  /**
   * The running thread.
   */
  private Thread runningThread = null;

  public void initialize(IInstanceComponent currentInstance) {
    this.instance = Instance.createNewInstance();
    InstanceThread.registerInstance(this.instance);

    this.serviceManager = ServiceManagerFactory.findServiceManager(instance);

    jmxHandle = JMXManagerFactory.findJMXManager(instance).register(new CacheBuilderManager());

    ContextListener.addShutdownListener(this);

    try {
      this.numberOfProcessors = ConfigManager.getInt("cacheBuilder.numProcessors");

      // Integer.MIN_VALUE from the configuration is mapped to a single processor. A value of zero
      // or less starts no processors, so getFreeProcessor always returns null.
      if (numberOfProcessors == Integer.MIN_VALUE) {
        numberOfProcessors = 1;
      }

      // Processors are only created while the group is still null, so calling initialize again
      // does not start further processor threads.
      if (this.cacheBuilderProcessorsGroup == null) {
        this.cacheBuilderProcessorsGroup = new ThreadGroup("CacheBuilderProcessorsGroup");

        for (int count = 0; count < numberOfProcessors; count++) {
          CacheBuilderProcessor cacheBuilderProcessor = new CacheBuilderProcessor(getAppletContext(), cacheBuilderProcessorsGroup, "CacheBuilderProcessor#" + (count + 1));

          cacheBuilderProcessor.start();

          cacheBuilderProcessors.add(cacheBuilderProcessor);
        }
      }

      // A VException from here on is only logged. orgUnitCache or cacheLookup may then stay null;
      // without cacheLookup, startup reports failure and starts no builder thread.
      serviceManager.initializeServices(getAppletContext());

      ILoadManager loadManager = (ILoadManager)serviceManager.getServiceObject("LoadManager");

      loadManager.loadDataDistributionLookups(instance);

      this.orgUnitCache = (IOrgUnitCache)serviceManager.getServiceObject("OrgUnitCache");

      this.cacheLookup = (ICacheLookup)serviceManager.getServiceObject("CacheLookup");
    } catch (VException ve) {
      log.logError("Failed to load ServiceObjects!", ve);
    }
  }

  public boolean startup() throws Exception {
    if (cacheLookup == null) {
      return false;
    }
    threadAlive = true;

    // Start the execution of the thread
    runningThread = new Thread(this, "CacheBuilder");
    // hasStartedOkay is set only after the builder thread has been started.
    runningThread.start();

    hasStartedOkay = true;

    return true;
  }

  public void setOrder(int order) {
    this.order = order;
  }

  public int getOrder() {
    return order;
  }

  public void destroy() {
    super.destroy();

    // Unregisters the MBean registered in initialize using the stored handle.
    JMXManagerFactory.findJMXManager(instance).unregister(jmxHandle);
  }

  public void wakeUp() {
    notifyNewBuildRequired();
  }

  /**
   * Wakes up the builder thread so that it looks for caches that need to be
   * built.
   */
  public void notifyNewBuildRequired() {
    log.logTrace("CacheBuilder: notifyNewBuildRequired");

    ModeStopwatch sw = ModeStopwatch.getInstance();
    sw.modeStart("CacheBuilder.notifyNewBuildRequired");

    synchronized (this) {
      notify();
    }

    sw.modeStop("CacheBuilder.notifyNewBuildRequired");
    sw.writeFirstMilestone("CacheBuilder after notifyNewBuildRequired");
  }

  /**
   * If this method is invoked with an orgUnitId parameter the given org unit
   * will be removed from the failed list. If this method is invoked with a
   * <code>null</code> parameter value the whole failed list will be cleared.
   * 
   * @param orgUnitId
   */
  public void notifyNewBuildRequired(BigDecimal orgUnitId) {
    ModeStopwatch sw = ModeStopwatch.getInstance();
    sw.modeStart("CacheBuilder.notifyNewBuildRequired");

    synchronized (this) {
      // A given id unblocks just that org unit, while null unblocks all failed org units. Both
      // also wake the builder.
      if (orgUnitId != null) {
        failedCacheRequests.remove(orgUnitId);
      } else {
        failedCacheRequests.clear();
      }

      notify();
    }

    sw.modeStop("CacheBuilder.notifyNewBuildRequired");
    sw.writeFirstMilestone("CacheBuilder after notifyNewBuildRequired");
  }

  public void notifyChangeDistributorFinished() {
    if (log.isLogTraceEnabled()) {
      log.logTrace("CacheBuilder: Change Distributor finished about to notify processors");
    }

    // Forwards the notification to every processor, busy or not.
    Iterator<CacheBuilderProcessor> it = cacheBuilderProcessors.iterator();

    while (it.hasNext()) {
      ICacheBuilderProcessor processor = it.next();

      processor.notifyChangeDistributorFinished();
    }
  }

  public boolean isIndirect() {
    return true;
  }

  /**
   * Informs the <code>ChangeRequestReader</code> and the
   * <code>ChangeProcessor</code> on a separate thread that the work is done
   * and that they can continue with their processing.
   */
  private void informWorkDone() {
    // The notifications run on a new thread each time, so the builder loop does not wait on the
    // ChangeRequestReader or ChangeProcessor. Each one is skipped if its service object is not
    // loaded.
    Thread notifyThread = new Thread("CacheBuilder.notifyThread") {
      public void run() {
        IServiceManager serviceManager = CacheBuilder.this.serviceManager;

        try {
          // Wake up the readers
          if (serviceManager.isServiceObjectLoaded("ChangeRequestReader")) {
            ((IChangeRequestReader)serviceManager.getServiceObject("ChangeRequestReader")).notifyCacheBuildFinished();
          }
        } catch (VException ve) {
          log.logError("Error occured while waking up the ChangeRequestReader.", ve);
        }

        if (log.isLogTraceEnabled()) {
          log.logTrace("Notified ChangeRequestReader that work is done.");
        }

        try {
          // Wake up the processor if it is idle
          if (serviceManager.isServiceObjectLoaded("ChangeProcessor")) {
            ((IWakeUp)serviceManager.getServiceObject("ChangeProcessor")).wakeUp();
          }
        } catch (VException ve) {
          log.logError("Error occured while waking up the ChangeProcessor.", ve);
        }

        if (log.isLogTraceEnabled()) {
          log.logTrace("Notified ChangeProcessor that work is done.");
        }
      }
    };

    notifyThread.start();
  }

  /**
   * This method will search for organisation units which caches need to be rebuilt and either
   * <li>
   * schedule them for processing or <li>suspend the thread if all caches are
   * build.
   */
  public void run() {
    boolean idle = false;
    long started = 0;
    List<BigDecimal> orgUnits = null;

    // The builder thread registers the same instance created in initialize.
    InstanceThread.registerInstance(instance);

    while (threadAlive) {
      // Wait for wakeup
      synchronized (this) {
        try {
          // Waits at most 5 seconds, so the loop polls for new targets even when no one calls
          // notify. notifyBuildFinished, shutdown, resetFailedOrgUnits and the
          // notifyNewBuildRequired methods end the wait early.
          wait(5000);
        } catch (InterruptedException ie) {
        }
      }

      // While the ChangeProcessor or ServerAdapter reports busy, nothing is collected or
      // dispatched. A batch already collected is held until the import ends.
      if (checkIfImporting()) {
        continue;
      }

      try {
        List<BigDecimal> targets = getNextBuildTargets();

        if (targets != null && !targets.isEmpty()) {
          // started marks when the first target of the current batch was collected. Later targets
          // join the same batch without resetting it.
          if (orgUnits == null) {
            orgUnits = new LinkedList<BigDecimal>();
            started = System.currentTimeMillis();
          }

          for (BigDecimal orgUnitId : targets) {
            if (!orgUnits.contains(orgUnitId)) {
              orgUnits.add(orgUnitId);
            }
          }

          // Add them to the set of org units that are being processed
          for (BigDecimal orgUnitId : targets) {
            // Marking targets as being built at once keeps getNextBuildTargets from returning them
            // again on the next pass. This also applies while the batch is still waiting to be
            // dispatched.
            addToCurrentlyBuilding(orgUnitId);
          }
        }
      } catch (PosException pe) {
        log.logError("Error occured while fetching next build target.", pe);
      }

      // informWorkDone runs only when the loop moves from working to idle, not on every idle
      // 5-second pass.
      if (orgUnits == null) {
        if (!idle) {
          informWorkDone();
        }

        idle = true;
      } else {
        idle = false;
      }

      // Only wake up a processor if we have candidates collected for at least 50 seconds
      if (orgUnits != null && (System.currentTimeMillis() - started) >= 5 * 10 * 1000) {
        ICacheBuilderProcessor cacheBuilderProcessor = getFreeProcessor();

        // With no free processor the batch is kept, and dispatch is retried on the next pass.
        if (cacheBuilderProcessor == null) {
          continue;
        }

        // Each id is inserted at index 0, so the last id of the batch ends up first. The list is
        // cut back to numProcessedCacheRequests. With the default of 40 and a batch of 45, the
        // first 5 of the batch are dropped again.
        synchronized (this) {
          for (BigDecimal orgUnitId : orgUnits) {
            processedCacheRequests.add(0, orgUnitId);

            while (processedCacheRequests.size() > numProcessedCacheRequests) {
              processedCacheRequests.remove(processedCacheRequests.size() - 1);
            }
          }
        }

        cacheBuilderProcessor.process(orgUnits);

        // The next target found starts a new batch with a new 50-second window.
        orgUnits = null;
      }
    }

    // Reached only after shutdown sets threadAlive to false. Waiting components are woken one last
    // time before the instance is terminated.
    informWorkDone();

    // Clear the respective instance after the thread is done
    instance.getInstance().terminate();
  }

  private boolean processorsBusy() {
    Iterator<CacheBuilderProcessor> it = cacheBuilderProcessors.iterator();

    while (it.hasNext()) {
      ICacheBuilderProcessor testProcessor = it.next();

      if (testProcessor.isBusy()) {
        return true;
      }
    }

    return false;
  }

  public boolean getBusy() {
    return (processorsBusy());
  }

  private ICacheBuilderProcessor getFreeProcessor() {
    Iterator<CacheBuilderProcessor> it = cacheBuilderProcessors.iterator();

    while (it.hasNext()) {
      ICacheBuilderProcessor testProcessor = it.next();

      if (!testProcessor.isBusy()) {
        return testProcessor;
      }
    }

    return null;
  }

  /**
   * Checks if any records are being imported.
   * 
   * @return boolean flag indicating whether any records are being imported
   */
  protected boolean checkIfImporting() {
    try {
      if (serviceManager.isServiceObjectLoaded("ChangeProcessor")) {
        // Check the change processor.
        if (((IBusy)serviceManager.getServiceObject("ChangeProcessor")).getBusy()) {
          return true;
        }
      }

      if (serviceManager.isServiceObjectLoaded("ServerAdapter")) {
        // Check the server adapter.
        if (((IBusy)serviceManager.getServiceObject("ServerAdapter")).getBusy()) {
          return true;
        }
      }

      return false;
    } catch (VException ve) {
      log.logError("Error occured while checking if any import processes were running", ve);

      return false;
    }
  }

  /**
   * Convenience function to retrieve the next org-unit in need of a cache build.
   * 
   * @return the internal ID of an org-unit, or <code>null</code> if all caches have been
   *         built or are being built
   * @throws PosException
   *           if an error occurs whilst retrieving the next org-unit
   */
  protected BigDecimal getNextBuildTarget() throws PosException {
    QQuery query = new QQuery();
    query.setCondition(new QCondition(new QField("ICache", "cacheVersion"), 0, null));
    query.setOrder(new QFields("ICache", "creationDateTime"));

    ICache[] cacheRecords = cacheLookup.fetchQuery(query);

    if (log.isLogTraceEnabled()) {
      log.logTrace("Number of caches to build remaining: " + cacheRecords.length);
    }

    if (cacheRecords.length == 0) // Nothing to do...
    {
      return null;
    }

    // Get the next cache-version-zero cache, if there is one
    for (int count = 0; count < cacheRecords.length; count++) {
      BigDecimal orgUnitId = cacheRecords[count].getOrgUnitId();

      // Returns the first eligible id in creationDateTime order. It skips ids being built and ids
      // marked as failed.
      if (!currentlyBuildingCacheRequests.contains(orgUnitId) && !failedCacheRequests.contains(orgUnitId)) {
        return orgUnitId;
      }
    }

    return null;
  }

  protected List<BigDecimal> getNextBuildTargets() throws PosException {
    QQuery query = new QQuery();
    query.setCondition(new QCondition(new QField("ICache", "cacheVersion"), 0, null));
    query.setOrder(new QFields("ICache", "creationDateTime"));

    ICache[] cacheRecords = cacheLookup.fetchQuery(query);

    if (log.isLogTraceEnabled()) {
      log.logTrace("Number of caches to build remaining: " + cacheRecords.length);
    }

    // No cache-version-zero records gives null. Records that are all being built or failed give an
    // empty list. run treats both as no targets.
    if (cacheRecords.length == 0) // Nothing to do...
    {
      return null;
    }

    // Records to read size
    ArrayList<BigDecimal> list = new ArrayList<BigDecimal>(cacheRecords.length);

    // Collect all cache-version-zero caches that are neither being built nor failed
    synchronized (this) {
      for (int count = 0; count < cacheRecords.length; count++) {
        BigDecimal orgUnitId = cacheRecords[count].getOrgUnitId();

        if (!currentlyBuildingCacheRequests.contains(orgUnitId) && !failedCacheRequests.contains(orgUnitId)) {
          list.add(orgUnitId);
        }
      }
    }

    return list;
  }

  /**
   * This method is called when the application container is shutting down
   */
  public void shutdown(String name) {
    log.logInfo("CacheBuilder - Shutting down " + getClass().getName());
    log.logInfo("Cache requests that will be interrupted: " + convertToOrgUnitCode(getOrgUnitsBeingBuilt()));

    synchronized (this) {
      // Setting the flag and notifying under the lock ends the builder's wait at once instead of
      // after up to 5 seconds.
      threadAlive = false;

      notify();
    }
  }

  protected void addToCurrentlyBuilding(BigDecimal orgUnitId) {
    // Keeps the list free of duplicates, with the newest id first.
    synchronized (this) {
      if (!currentlyBuildingCacheRequests.contains(orgUnitId)) {
        currentlyBuildingCacheRequests.add(0, orgUnitId);
      }
    }
  }

  protected void resizeProcessedCacheRequests() {
    while (processedCacheRequests.size() > numProcessedCacheRequests) {
      processedCacheRequests.remove(processedCacheRequests.size() - 1);
    }
  }

  /**
   * This method is called when a processor thread has finished building a
   * cache. It removes the organisation unit from the list of those being
   * processed.
   */
  public void notifyBuildFinished(BigDecimal orgUnitId, boolean success) {
    // A null id is logged and ignored. It neither blocks an org unit nor wakes the builder.
    if (orgUnitId == null) {
      log.logError("orgUnitId may not be null!");
      return;
    }

    synchronized (this) {
      if (!success) {
        log.logWarn("A cache for orgUnit " + orgUnitCache.getOrguCode(orgUnitId) + " could not being built. Block it now.");
        // A failed org unit stays blocked until notifyNewBuildRequired or resetFailedOrgUnits
        // removes it.
        failedCacheRequests.add(orgUnitId);
      }
      // Removing the id lets the next query pick it up again, unless it was just marked as failed.
      // notify lets the builder look for work without waiting out the 5 seconds.
      currentlyBuildingCacheRequests.remove(orgUnitId);
      notify();
    }
  }

  public void setNumOrgUnitsProcessedHeld(int numOrgUnitsProcessedHeld) {
    synchronized (this) {
      // The held list is trimmed to the new limit straight away under the same lock the builder
      // notifies on.
      numProcessedCacheRequests = numOrgUnitsProcessedHeld;

      resizeProcessedCacheRequests();
    }
  }

  public Collection<BigDecimal> getOrgUnitsBeingBuilt() {
    try {
      // Returns a copy taken under the lock, so callers do not see later changes.
      synchronized (this) {
        return new ArrayList<BigDecimal>(currentlyBuildingCacheRequests);
      }
    } catch (ConcurrentModificationException cme) {
      return null;
    }
  }

  public Collection<BigDecimal> getOrgUnitsProcessed() {
    try {
      synchronized (this) {
        return new ArrayList<BigDecimal>(processedCacheRequests);
      }
    } catch (ConcurrentModificationException cme) {
      return null;
    }
  }

  public int getNumOrgUnitsProcessedHeld() {
    return numProcessedCacheRequests;
  }

  public boolean getHasStartedOkay() {
    return hasStartedOkay;
  }

  public Collection<BigDecimal> getFailedOrgUnits() {
    try {
      synchronized (this) {
        return new ArrayList<BigDecimal>(failedCacheRequests);
      }
    } catch (ConcurrentModificationException cme) {
      return null;
    }
  }

  public void resetFailedOrgUnits() {
    synchronized (this) {
      failedCacheRequests.clear();

      // Clear the list if there are no processors working
      if (!processorsBusy()) {
        currentlyBuildingCacheRequests.clear();
      }

      notify();
    }

    log.logInfo("Reset failed org units.");
  }

  /**
   * Converts a collection of org unit id to org unit code.
   * 
   * @param input
   */
  public Collection<String> convertToOrgUnitCode(Collection<BigDecimal> input) {
    // Order is kept, and each id maps to exactly one code. The input must not be null.
    List<String> result = new ArrayList<String>(input.size());

    Iterator<BigDecimal> it = input.iterator();

    while (it.hasNext()) {
      result.add(orgUnitCache.getOrguCode(it.next()));
    }

    return result;
  }

  public class CacheBuilderManager implements CacheBuilderManagerMBean, IJMXManager.NamedObject {
    public String getName() {
      return CacheBuilder.this.getName();
    }

    public Collection<String> getOrgUnitsBeingBuilt() {
      return convertToOrgUnitCode(CacheBuilder.this.getOrgUnitsBeingBuilt());
    }

    public Collection<String> getOrgUnitsProcessed() {
      return convertToOrgUnitCode(CacheBuilder.this.getOrgUnitsProcessed());
    }

    public int getNumOrgUnitsProcessedHeld() {
      return CacheBuilder.this.getNumOrgUnitsProcessedHeld();
    }

    public void setNumOrgUnitsProcessedHeld(int numOrgUnitsProcessedHeld) {
      CacheBuilder.this.setNumOrgUnitsProcessedHeld(numOrgUnitsProcessedHeld);
    }

    public boolean getHasStartedOkay() {
      return CacheBuilder.this.getHasStartedOkay();
    }

    public Collection<String> getFailedOrgUnits() {
      return convertToOrgUnitCode(CacheBuilder.this.getFailedOrgUnits());
    }

    public void resetFailedOrgUnits() {
      CacheBuilder.this.resetFailedOrgUnits();
    }
  }

  public interface CacheBuilderManagerMBean {
    /**
     * Gets the organisation units whose records this instance is
     * currently building.
     * 
     * @return Collection of org units that are currently being built
     */
    public Collection<String> getOrgUnitsBeingBuilt();

    /**
     * Returns the last n organisation units that this instance has
     * worked on, where n is the number of organisation units this
     * instance is storing in its record of processed organisation units.
     * 
     * @return Collection of the last n organisation units processed.
     */
    public Collection<String> getOrgUnitsProcessed();

    /**
     * The number of organisation units processed that this instance maintains
     * in its record of processed organisation units.
     * 
     * @return maximum size of list of processed organisation units
     */
    public int getNumOrgUnitsProcessedHeld();

    /**
     * Sets the number of organisation units processed that this instance is to
     * hold in its record of it's last processed org units
     * 
     * @param numOrgUnitsProcessedHeld
     */
    public void setNumOrgUnitsProcessedHeld(int numOrgUnitsProcessedHeld);

    /**
     * Whether the cache builder thread has been started.
     */
    public boolean getHasStartedOkay();

    /**
     * Returns a list of org unit codes which were failed to build during last
     * cache building process.
     * 
     * @return Collection of org unit codes
     */
    public Collection<String> getFailedOrgUnits();

    /**
     * Resets the list of org units which were failed to build.
     */
    public void resetFailedOrgUnits();
  }
}
