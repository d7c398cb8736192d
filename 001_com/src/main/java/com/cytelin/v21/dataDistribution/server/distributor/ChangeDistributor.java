/*
 * Turns pending delta sets into per-device delivery records on a single background thread. Each
 * pass fetches delta sets with status 2, expands the org units each one targets into a set of
 * outlet org units, stamps each outlet's data version with the delta set id, and creates a
 * delivery delta for every distributable device of the chosen device type there. It then sets the
 * delta set's status to 3 and commits. The thread is started by initialize and waits on this
 * object's monitor until changesAvailable counts a request while running and not paused. startup
 * or activate set running, suspend clears it, setPaused nests pauses, and shutdown ends the loop.
 * After each pass it kicks the delivery interface and notifies other loaded services, and a JMX
 * bean exposes the state plus suspend and activate.
 */
package com.cytelin.v21.dataDistribution.server.distributor;

import com.cytelin.v21.bobject.databaseid.IDatabaseId;
import com.cytelin.v21.dataDistribution.server.cache.ICacheBuilder;
import com.cytelin.v21.dataDistribution.server.cache.ICacheService;
import com.cytelin.v21.dataDistribution.server.cache.IXMLFileStoreAccessor;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.IBusy;
import com.cytelin.v21.dataDistribution.server.common.ILoadManager;
import com.cytelin.v21.dataDistribution.server.common.IOrderedTimestamps;
import com.cytelin.v21.dataDistribution.server.common.IOrgUnitCache;
import com.cytelin.v21.dataDistribution.server.common.IStartup;
import com.cytelin.v21.dataDistribution.server.common.IWakeUp;
import com.cytelin.v21.dataDistribution.server.delivery.DeliveryLock;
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

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.engine2.ContextListener;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.JMXManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.factory2.TransactionManagerFactory;
import uk.co.calvanex.system.iface.IContainerShutdownListener;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IDebugManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IJMXManager;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.iface2.ITransactionManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.ModeStopwatch;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Acts as the worker thread's Runnable, as a startup hook, and as a shutdown listener, so the same
 * monitor is shared between the worker and every caller of changesAvailable, setPaused and
 * shutdown.
 */
public class ChangeDistributor extends BasicSupport implements IInitializeEx, IChangeDistributor, IStartup, Runnable, IBusy, IContainerShutdownListener
    {
        /**
         * Created in initialize and registered on both the initializing thread and the worker
         * thread, so both resolve the same debug, service and transaction managers.
         */
        protected IInstanceComponent instance = null;
        protected IDebugManager debugManager = null;
        protected IServiceManager serviceManager = null;
        protected IDeltaSetLookup deltaSetLookup = null;
        protected IDeliveryDeltaLookup deliveryDeltaLookup = null;
        protected IDDeviceTypeLookup deviceTypeLookup = null;
        protected IDDeviceLookup deviceLookup = null;
        /**
         * Supplies new primary keys through newId.
         */
        private IDatabaseId databaseId;
        protected IDOrgUnitLookup orgUnitLookup = null;
        protected IDOutletLookup outletLookup = null;
        protected ITransactionManager transactionManager = null;
        protected IXMLFileStoreAccessor xfs = null;
        protected IOrgUnitCache orgUnitCache = null;
        /**
         * Supplies the delivery sequence number for each new delivery delta.
         */
        private IOrderedTimestamps orderedTimestamps;
        /**
         * Kicked once at the end of every pass that completes without a VException.
         */
        protected IKick deliveryInterface = null;

        private long last = 0;
        /**
         * Set only by startup and read by the JMX bean.
         */
        private boolean hasStartedOkay = false;
        /**
         * Only stored and returned here, with no effect on distribution in this class.
         */
        private int order = 0;
        /**
         * Handle returned by the JMX registration in initialize and passed back to unregister in
         * destroy.
         */
        private Object jmxHandle;
        /**
         * True while processDeltaSets runs, and reset in its finally block.
         */
        private boolean busy = false;
        /**
         * Set by changesAvailable and cleared at the start of each pass.
         */
        private boolean kicked = false;
        /**
         * Distribution passes after the first one run only while this is true.
         */
        private boolean running = false;
        /**
         * Counts nested pauses, and distribution proceeds only while it is zero or below.
         */
        private int pausedCounter = 0;
        /**
         * Number of pass requests still owed, where each loop iteration that runs a pass consumes
         * one.
         */
        private int changesAvailableCounter = 0;
        /**
         * The worker loop exits once shutdown clears this.
         */
        private boolean threadAlive = false;

        /**
         * @see IInitializeEx#initialize(IInstanceComponent)
         **/

        public void initialize(IInstanceComponent currentInstance)
            {
            // Creates a fresh instance rather than using the one passed in, then registers it on
            // the calling thread so the managers found next belong to it.
            instance = Instance.createNewInstance();
            InstanceThread.registerInstance(instance);
            this.debugManager = DebugManagerFactory.findDebugManager(instance);
            this.serviceManager = ServiceManagerFactory.findServiceManager(instance);
            this.transactionManager = TransactionManagerFactory.findTransactionManager(instance);

            // The handle is kept so destroy can unregister the same bean.
            this.jmxHandle = JMXManagerFactory.findJMXManager(instance).register(new ChangeDistributorManager());

            // Services are initialized before any service object is requested below, and the
            // shutdown listener lets the container stop the worker loop.
            this.serviceManager.initializeServices(getAppletContext());
            ContextListener.addShutdownListener(this);

            try
                {
                // Lookups are loaded first so that the lookup service objects fetched by name
                // afterwards exist.
                final ILoadManager loadManager = (ILoadManager)this.serviceManager.getServiceObject("LoadManager");
                loadManager.loadDataDistributionLookups(instance);
                loadManager.load("changeDistributorLookups.phtm", instance);
                this.deltaSetLookup = (IDeltaSetLookup)this.serviceManager.getServiceObject("DeltaSetLookup");
                this.deliveryDeltaLookup = (IDeliveryDeltaLookup)this.serviceManager.getServiceObject("DeliveryDeltaLookup");
                this.deviceTypeLookup = (IDDeviceTypeLookup)this.serviceManager.getServiceObject("DDeviceTypeLookup");
                this.deviceLookup = (IDDeviceLookup)this.serviceManager.getServiceObject("DDeviceLookup");
                this.orgUnitLookup = (IDOrgUnitLookup)this.serviceManager.getServiceObject("DOrgUnitLookup");
                this.outletLookup = (IDOutletLookup)this.serviceManager.getServiceObject("DOutletLookup");
                this.xfs = (IXMLFileStoreAccessor)this.serviceManager.getServiceObject("XMLFileStoreAccessor");
                this.orgUnitCache = (IOrgUnitCache)this.serviceManager.getServiceObject("OrgUnitCache");
                this.deliveryInterface = (IKick)this.serviceManager.getServiceObject("DistributorDeliveryInterface");
                this.databaseId = (IDatabaseId)this.serviceManager.getServiceObject("DatabaseId");
                this.orderedTimestamps = (IOrderedTimestamps)this.serviceManager.getServiceObject("OrderedTimestamps");
                }
            catch (VException ex)
                {
                // A failure here is logged, and the worker thread is not started.
                log.logError("Error occured while fetching required service objects.", ex);
                // Returning here leaves the fields after the failing fetch null and never starts
                // the worker.
                return;
                }

            // The worker starts only after every service object has been obtained.
            new Thread(this, "ChangeDistributor").start();
            }

        /**
         * @see Runnable#run()
         **/

        public void run()
            {
            // Marks the loop alive before the first pass.
            threadAlive = true;
            final ModeStopwatch sw = ModeStopwatch.getInstance();
            sw.mainEnsureStart("ChangeDistributor.run", false);
            // Registers the instance created in initialize on this worker thread, so service
            // lookups here resolve against it.
            InstanceThread.registerInstance(instance);

            // One pass runs immediately, whatever the running and paused flags say, picking up any
            // delta sets already at status 2.
            processDeltaSets();

            while (threadAlive)
                {
                // A cheap check without the lock skips synchronising when a pass is already due.
                if ((changesAvailableCounter <= 0 || !running || pausedCounter > 0) && threadAlive)
                    {
                    log.logTrace("ChangeDistributor into wait");
                    sw.modeStart("ChangeDistributor.wait");
                    synchronized (this)
                        {
                        // Rechecked under the lock because changesAvailable and shutdown change
                        // state and notify while holding it, so a notify sent between the first
                        // check and wait() cannot be missed.
                        if ((changesAvailableCounter <= 0 || !running || pausedCounter > 0) && threadAlive)
                            {
                            try
                                {
                                // Waits with no timeout, so only notifyAll from changesAvailable
                                // or shutdown ends the wait, and an interrupt simply leads to the
                                // loop rechecking.
                                wait();
                                }
                            catch (InterruptedException ie)
                                {
                                }
                            }
                        }
                    sw.modeStop("ChangeDistributor.wait");
                    log.logTrace("ChangeDistributor out of wait");
                    }
                // Re-evaluated after waking because the notify may come from shutdown, from a
                // dropped request, or from a suspend or pause that happened meanwhile.
                if (running && changesAvailableCounter > 0 && pausedCounter <= 0 && threadAlive)
                    {
                    // Each pass consumes one request. For example, three changesAvailable calls
                    // during a busy pass leave the counter at 3 and give three more passes, and
                    // each pass fetches every status-2 set, so later passes may find none.
                    changesAvailableCounter--;
                    if (log.isLogTraceEnabled())
                        {
                        log.logTrace("ChangeDistributor: Changes available counter decreased to "+changesAvailableCounter);
                        }
                    processDeltaSets();
                    sw.generateReportIfNeeded("ChangeDistributor after processDeltaSets");
                    }
                }
            sw.modeStop("ChangeDistributor.run");
            // Reached only after shutdown clears threadAlive and any current pass finishes.
            instance.getInstance().terminate();
            log.logInfo("Shut down ChangeDistributor successfully.");
            }

        /**
         * @see IStartup#startup()
         **/

        public boolean startup() throws Exception
            {
            // Running must be set before changesAvailable, since that method counts a request only
            // while running.
            running = true;
            changesAvailable();
            hasStartedOkay = true;
            return true;
            }

        public void suspend()
            {
            // Only clears the flag, so a pass in progress completes, the loop then waits, and
            // requests already counted remain for activate.
            running = false;
            if (log.isLogTraceEnabled())
                {
                if (busy)
                    {
                    log.logTrace("ChangeDistributor is distributing. Will suspend when finished");
                    }
                else
                    {
                    log.logTrace("ChangeDistributor suspended");
                    }
                }
            }

        /**
         * Returns true when the pause or unpause takes full effect now. Pausing returns false
         * while a pass is running, because that pass is not interrupted.
         */
        public boolean setPaused(boolean paused)
            {
            if (paused)
                {
                pausedCounter++;
                if (log.isLogTraceEnabled())
                    {
                    log.logTrace("ChangeDistributor: Paused counter increased to "+pausedCounter);
                    }
                if (busy)
                    {
                    if (log.isLogTraceEnabled())
                        {
                        log.logTrace("ChangeDistributor: Distributing. Will pause when finished,");
                        }
                    return false;
                    }
                else
                    {
                    if (log.isLogTraceEnabled())
                        {
                        log.logTrace("ChangeDistributor paused");
                        }
                    return true;
                    }
                }
            else
                {
                // Each unpause undoes one pause. For example, two pauses give 2, one unpause gives
                // 1 and returns false, and the second gives 0, requests a pass and returns true.
                pausedCounter--;
                if (log.isLogTraceEnabled())
                    {
                    log.logTrace("ChangeDistributor: Paused counter decreased to "+pausedCounter);
                    }
                if (pausedCounter <= 0)
                    {
                    // Requests made while paused were not counted by changesAvailable, so one
                    // request is added here to pick up whatever arrived during the pause.
                    changesAvailable();
                    if (log.isLogTraceEnabled())
                        {
                        log.logTrace("ChangeDistributor: Un-paused");
                        }
                    return true;
                    }
                return false;
                }
            }

        public void activate()
            {
            // Same effect as startup without recording a successful start, so a suspended
            // distributor resumes with at least one pass.
            running = true;
            changesAvailable();
            if (log.isLogTraceEnabled())
                {
                log.logTrace("ChangeDistributor activated");
                }
            }

        public void setOrder(int order)
            {
            this.order = order;
            }


        public int getOrder()
            {
            return order;
            }

        /**
         * @see IBusy#getBusy()
         **/

        public boolean getBusy()
            {
            // Same value as isBusy.
            return isBusy();
            }

        /**
         * @see IBusy#isBusy()
         **/

        public boolean isBusy()
            {
            return busy;
            }

        @Override
        public void destroy()
            {
            super.destroy();
            // Uses the handle kept from initialize.
            JMXManagerFactory.findJMXManager(instance).unregister(jmxHandle);
            }

        /**
         * This method should be called when there are changes to distribute
         **/

        public void changesAvailable()
            {
            // Called from any thread to request a pass, and also by startup, activate and the
            // final unpause.
            final ModeStopwatch sw = ModeStopwatch.getInstance();
            sw.modeStart("ChangeDistributor.changesAvailable");
            kicked = true;
            synchronized (this)
                {
                // A request arriving while suspended or paused is dropped rather than counted, and
                // activate or the final unpause adds one to compensate.
                if (running && pausedCounter <= 0)
                    {
                    changesAvailableCounter++;
                    if (log.isLogTraceEnabled())
                        {
                        log.logTrace("ChangeDistributor: Changes available counter increased to "+changesAvailableCounter);
                        }
                    }
                // Notifies even when nothing was counted, so the worker re-evaluates its condition
                // and waits again.
                notifyAll();
                }
            sw.modeStop("ChangeDistributor.changesAvailable");
            }

        /**
         * Returns the id of the first device type whose deviceClass matches a validation code with
         * the given constant, or null when nothing matches or the fetch fails. The failure is only
         * logged.
         */
        protected BigDecimal findDeviceTypeId(int valcConstant)
            {
            final QCondition condition1 = new QCondition(new QField("IDDeviceType", "deviceClass"), 0, new QField("IDValidationCode", "id"));
            final QCondition condition2 = new QCondition(new QField("IDValidationCode", "constant"), 0, new Integer(valcConstant));
            // The two conditions are combined so that the device type's class links to the
            // validation code and that code's constant equals valcConstant.
            final QCondition condition = new QCondition(condition1, 8, condition2);
            final QQuery query = new QQuery(null, condition, null);
            BigDecimal deviceTypeId = null;
            try
                {
                final IDDeviceType[] deviceTypes = deviceTypeLookup.fetchQuery(query);
                if (deviceTypes != null && deviceTypes.length != 0)
                    {
                    deviceTypeId = deviceTypes[0].getId();
                    }
                }
            catch (VException ve)
                {
                log.logError("Error occured whilst obtaining device type id for VALC_CONST "+valcConstant, ve);
                }
            return deviceTypeId;
            }


        protected void processDeltaSets()
            {
            log.logTrace("ChangeDistributor: processDeltaSets");
            final ModeStopwatch sw = ModeStopwatch.getInstance();
            sw.modeStart("ChangeDistributor.processDeltaSets");

            try
                {
                // Busy is raised first, so setPaused called during this pass reports that the
                // pause is deferred.
                kicked = false;
                busy = true;
                final Set<BigDecimal> storesToDistributeTo = new HashSet<BigDecimal>();
                // The distributionNode setting selects which device type receives deliveries: the
                // store type when true and the till type otherwise.
                final boolean distributionNode = ConfigManager.getBoolean("distributionNode");
                final BigDecimal runningOrguId = ConfigManager.getRunningOrgUnitId();
                Vector ourAncestors = null;
                boolean weAreAnOutlet = false;
                // The running org unit's type is looked up only when one is configured, and type 2
                // is what this method treats as an outlet.
                final Integer runningOrguType = runningOrguId != null ? orgUnitCache.getOrguType(runningOrguId) : null;
                if (runningOrguType != null && runningOrguType.intValue() == 2)
                    {
                    weAreAnOutlet = true;
                    // Ancestors are fetched once per pass and reused for every delta set below.
                    ourAncestors = orgUnitCache.getAncestors(runningOrguId, null, false);
                    }

                final BigDecimal deviceTypeIdStore = findDeviceTypeId(1305);
                final BigDecimal deviceTypeIdTill = findDeviceTypeId(1301);
                final BigDecimal deviceTypeId = distributionNode ? deviceTypeIdStore : deviceTypeIdTill;

                QQuery query = new QQuery();
                // Only delta sets with status 2 are fetched, ordered by id, and each one is set to
                // status 3 once handled.
                query.setCondition(new QCondition(new QField("IDeltaSet", "status"), 0, new Integer(2)));
                query.setOrder(new QFields("IDeltaSet", "id"));
                final IDeltaSet[] deltaSets = deltaSetLookup.fetchQuery(query);
                log.logInfo("ChangeDistributor: found "+deltaSets.length+" delta sets to distribute");

                Enumeration deltaSetOrguIds;
                BigDecimal currentDeltaSetOrguId;
                BigDecimal currentDeltaSetStoreOrguId;
                Vector deltaSetOrguIdsVector;
                Integer deltaSetOrguType;
                Vector storeOrguIds;
                Enumeration ancestorElements;

                for (int i = 0; i < deltaSets.length; i++)
                    {
                    sw.modeStart("ChangeDistributor._deltaSet");
                    final IDeltaSet deltaSet = deltaSets[i];
                    if (log.isLogTraceEnabled())
                        {
                        log.logTrace("Processing delta set (ID = "+deltaSet.getId()+")");
                        }

                    // First we need to traverse the org. units in this delta destination set grouping
                    // to determine the actual list of all stores to distibute this change to.

                    sw.modeStart("ChangeDistributor._findStores");
                    // The set is reused across delta sets and emptied for each one.
                    storesToDistributeTo.clear();

                    deltaSetOrguIdsVector = null;
                    // On an outlet node the target list shrinks to this outlet alone, and only
                    // when the delta set names this outlet or one of its ancestors. For example, a
                    // set targeting region R, with R among our ancestors, gives the list [self],
                    // while one naming neither gives an empty list and no deliveries, though the
                    // set is still marked status 3 below.
                    if (weAreAnOutlet)
                        {
                        deltaSetOrguIdsVector = new Vector();
                        final Vector temp = xfs.getOrgUnits(deltaSet.getId());
                        if (!temp.contains(runningOrguId))
                            {
                            ancestorElements = ourAncestors.elements();
                            while (ancestorElements.hasMoreElements())
                                {
                                if (temp.contains(ancestorElements.nextElement()))
                                    {
                                    deltaSetOrguIdsVector.add(runningOrguId);
                                    break;
                                    }
                                }
                            }
                        else
                            {
                            deltaSetOrguIdsVector.add(runningOrguId);
                            }
                        }
                    else
                        {
                        // On other nodes every org unit the delta set names is expanded.
                        deltaSetOrguIdsVector = xfs.getOrgUnits(deltaSet.getId());
                        }

                    // This loop fills 'storesToDistributeTo' with all
                    // the ID's of the stores which this change should be distributed to.

                    deltaSetOrguIds = deltaSetOrguIdsVector.elements();
                    while (deltaSetOrguIds.hasMoreElements())
                        {
                        currentDeltaSetOrguId = (BigDecimal)deltaSetOrguIds.nextElement();
                        if (log.isLogTraceEnabled())
                            {
                            log.logTrace("Processing delta set org. unit (ID = "+currentDeltaSetOrguId+")");
                            }
                        deltaSetOrguType = orgUnitCache.getOrguType(currentDeltaSetOrguId);
                        // An outlet is added directly, and any other org unit contributes its
                        // descendant outlets. Because the set holds each id once, naming outlet A
                        // and a region R that contains A and B gives {A, B}.
                        if (deltaSetOrguType != null && deltaSetOrguType.intValue() == 2)
                            {
                            // the org unit has been identified as an outlet

                            storesToDistributeTo.add(currentDeltaSetOrguId);
                            }
                        else
                            {
                            // otherwise collect the outlets below this org unit

                            storeOrguIds = orgUnitCache.getDescendants(currentDeltaSetOrguId, new Integer(2), false);
                            if (storeOrguIds != null)
                                {
                                storesToDistributeTo.addAll(storeOrguIds);
                                }
                            }
                        }

                    final Iterator<BigDecimal> deltaSetStoreOrguIds = storesToDistributeTo.iterator();
                    sw.modeStop("ChangeDistributor._findStores", storesToDistributeTo.size());

                    log.logInfo("ChangeDistributor: delta set " + deltaSet.getId() + " to be sent to " + storesToDistributeTo.size() + " stores (ID): " + storesToDistributeTo.toString());

                    // We now have all the stores to send the change to.

                    sw.modeStart("ChangeDistributor.waitForDeliveryLock");
                    // The shared delivery lock is held for all stores of one delta set, so
                    // anything else synchronising on that object is kept out until this set's
                    // deliveries are written.
                    synchronized (DeliveryLock.deliveryLock)
                        {
                        sw.modeStop("ChangeDistributor.waitForDeliveryLock");

                        while (deltaSetStoreOrguIds.hasNext())
                            {
                            currentDeltaSetStoreOrguId = deltaSetStoreOrguIds.next();
                            sw.modeStart("ChangeDistributor._1store");
                            int swDeviceCount = 0;

                            // Each target outlet's data version is set to the delta set id, and
                            // that change is committed by the next commit, either per device or
                            // for the delta set.
                            final IDOrgUnit orgUnit = orgUnitLookup.fetchEqual(currentDeltaSetStoreOrguId);
                            final IDOutlet outlet = outletLookup.fetchEqual(orgUnit.getOutlet());
                            outlet.setDataVersion(deltaSet.getId());
                            outletLookup.post(outlet);

                            if (log.isLogTraceEnabled())
                                {
                                log.logTrace("Processing delta set store org. unit (ID = "+currentDeltaSetStoreOrguId+")");
                                }

                            // Find all devices of the distribution device type (store or till)
                            // for the current store and queue the delta for each distributable one.

                            QCondition conditionDevices1 = new QCondition(new QField("IDDevice", "orgUnit"), 0, currentDeltaSetStoreOrguId);
                            QCondition conditionDevices2 = new QCondition(new QField("IDDevice", "deviceType"), 0, deviceTypeId);
                            QCondition conditionDevices = new QCondition(conditionDevices1, 8, conditionDevices2);
                            final QQuery queryDevices = new QQuery(null, conditionDevices, null);
                            final IDDevice[] devices = deviceLookup.fetchQuery(queryDevices);

                            for (int j = 0; j < devices.length; j++)
                                {
                                swDeviceCount++;
                                final IDDevice currentDevice = devices[j];

                                if (log.isLogTraceEnabled())
                                    {
                                    log.logTrace("Processing delta set store org. unit device (ID = "+currentDevice.getId()+")");
                                    }

                                // Devices whose distributeTo flag is false are counted in the
                                // stopwatch but receive no delivery delta.
                                if (currentDevice.getDistributeTo())
                                    {
                                    // The device is marked as delta distributable..

                                    IDeliveryDelta deliveryDelta = deliveryDeltaLookup.fetchEmpty();
                                    // The new delivery delta takes a key from the
                                    // DELIVERY_DELTA_SEQ sequence, status 3, and the next ordered
                                    // sequence number, and the device's cacheUpdated is set to the
                                    // same timestamp as the delivery.
                                    deliveryDelta.setId(newId("DELIVERY_DELTA"));
                                    deliveryDelta.setDeltaSet(deltaSet);
                                    deliveryDelta.setDeviceId(currentDevice.getId());
                                    deliveryDelta.setStatus(3);
                                    deliveryDelta.setDeliverySeq(orderedTimestamps.getNextSeq());
                                    final LocalTimestamp dt = new LocalTimestamp(new Timestamp(System.currentTimeMillis()));
                                    deliveryDelta.setDateTime(dt);
                                    currentDevice.setCacheUpdated(dt);
                                    deliveryDeltaLookup.post(deliveryDelta);
                                    deviceLookup.post(currentDevice);
                                    // Commits per device. If a later step throws, the rows already
                                    // committed stay, while the delta set keeps status 2 and is
                                    // fetched again on the next pass.
                                    transactionManager.commit();
                                    if (log.isLogTraceEnabled())
                                        {
                                        log.logTrace("ChangeDistributor.commit#1");
                                        }
                                    }
                                }
                            sw.modeStop("ChangeDistributor._1store", swDeviceCount);
                            }
                        }

                    // Marked only after every target store is done, so a delta set already at
                    // status 3 is never fetched by a later pass.
                    deltaSet.setStatus(3);
                    deltaSetLookup.post(deltaSet);
                    transactionManager.commit();
                    if (log.isLogTraceEnabled())
                        {
                        log.logTrace("ChangeDistributor.commit#2");
                        }
                    sw.modeStop("ChangeDistributor._deltaSet", 1);
                    }
                if (deltaSets.length > 0)
                    {
                    sw.mainSplit("ChangeDistributor after processing DeltaSet");
                    }
                // Kicks the delivery interface even when no delta sets were found, but not after a
                // VException.
                deliveryInterface.kick();
                }
            catch (VException ex)
                {
                // Discards only work not yet committed, and the delta sets left in this pass wait
                // for the next pass.
                transactionManager.rollback();
                log.logError("Error occured while processing delta sets.", ex);
                }
            finally
                {
                // Runs after success or failure, so busy is cleared and other services are always
                // notified.
                busy = false;

                notifyOtherProcesses();
                sw.modeStop("ChangeDistributor.processDeltaSets");
                }
            }

        /**
         * Notifies the change processor, cache builder and cache service, each only if it is
         * loaded. Each has its own try block, so one failure does not stop the others.
         */
        protected void notifyOtherProcesses()
            {
            log.logTrace("ChangeDistributor: notifyOtherProcesses");
            try
                {
                if (serviceManager.isServiceObjectLoaded("ChangeProcessor"))
                    {
                    final IWakeUp processor = (IWakeUp)serviceManager.getServiceObject("ChangeProcessor");
                    processor.wakeUp();
                    }
                }
            catch (VException ve)
                {
                log.logError("Error occured while waking up the Change Processor", ve);
                }

            try
                {
                if (serviceManager.isServiceObjectLoaded("CacheBuilder"))
                    {
                    final ICacheBuilder builder = (ICacheBuilder)serviceManager.getServiceObject("CacheBuilder");
                    builder.notifyChangeDistributorFinished();
                    }
                }
            catch (VException ve)
                {
                log.logError("Error occured while notifying the Cache Builder", ve);
                }

            try
                {
                if (serviceManager.isServiceObjectLoaded("CacheService"))
                    {
                    final ICacheService cacheService = (ICacheService)serviceManager.getServiceObject("CacheService");
                    cacheService.notifyChangeDistributorFinished();
                    }
                }
            catch (VException ve)
                {
                log.logError("Error occured while notifying the Cache Service", ve);
                }

            }

        protected BigDecimal newId(String table) throws VException
            {
            // The sequence name is the table name with "_SEQ" appended, for example DELIVERY_DELTA
            // becomes DELIVERY_DELTA_SEQ.
            return databaseId.getDatabaseId(table+"_SEQ");
            }

        /**
         * @see IContainerShutdownListener#shutdown(String)
         **/

        public void shutdown(String name)
            {
            log.logInfo("ChangeDistributor - Shutting down ("+name+").");
            // Clears the flag under the lock and notifies so a waiting worker wakes at once. A
            // pass in progress finishes before the loop ends.
            synchronized (this)
                {
                threadAlive = false;
                notifyAll();
                }
            }

        /**
         * Operations and attributes that the JMX bean exposes for monitoring and control.
         */
        public static interface ChangeDistributorManagerMBean
            {
            public boolean getHasStartedOkay();
            public boolean isBusy();
            public boolean isSuspended();
            public void suspend();
            public void activate();
            public int getPausedCounter();
            public int getChangesAvailable();
            }

        /**
         * Reads the outer fields directly, so values are read without taking the monitor.
         * isSuspended reflects only the running flag, and pauses are seen through
         * getPausedCounter.
         */
        public class ChangeDistributorManager implements ChangeDistributorManagerMBean, IJMXManager.NamedObject
            {
            public String getName()
                {
                // Reports the name of the enclosing distributor, so the bean is registered under
                // that name.
                return ChangeDistributor.this.getName();
                }
            public boolean getHasStartedOkay()
                {
                return hasStartedOkay;
                }
            public boolean isBusy()
                {
                return busy;
                }
            public boolean isSuspended()
                {
                return !running;
                }
            public void suspend()
                {
                ChangeDistributor.this.suspend();
                }
            public void activate()
                {
                ChangeDistributor.this.activate();
                }
            public int getPausedCounter()
                {
                return pausedCounter;
                }
            public int getChangesAvailable()
                {
                // Reports the number of pass requests still owed to the worker loop.
                return changesAvailableCounter;
                }
            }
    }
