/*
 * Runs a background thread that, each time it is kicked, finds pending delivery-delta and
 * delivery-cache records, orders them by delivery sequence, gathers the files each one needs and
 * posts them to the device's network address through the post office, then records a new status
 * and the device's cache version. Status changes on posted deliveries reach DeliveryListener,
 * which queues them and kicks the thread; the thread then maps them to record statuses and marks a
 * delta set complete once none of its delivery deltas is still outstanding. Delivery ids join a
 * DELTA_ or CACHE_ prefix, the record id and this host's address, and extractId takes them apart
 * again. initialize must run first: it resolves the services, reattaches listeners to unfinished
 * deliveries and starts the thread, and shutdown stops the loop. Work is grouped by commits and
 * rollbacks on one transaction manager, and record updates hold DeliveryLock.deliveryLock.
 */
package com.cytelin.v21.dataDistribution.server.distributor;

import com.cytelin.v21.dataDistribution.common.ILocalInetAddress;
import com.cytelin.v21.dataDistribution.delivery.IAddress;
import com.cytelin.v21.dataDistribution.delivery.IDelivery;
import com.cytelin.v21.dataDistribution.delivery.IDeliveryListener;
import com.cytelin.v21.dataDistribution.delivery.ILetter;
import com.cytelin.v21.dataDistribution.delivery.IPostOffice;
import com.cytelin.v21.dataDistribution.delivery.LetterFactory;
import com.cytelin.v21.dataDistribution.delivery.PostOfficeFactory;
import com.cytelin.v21.dataDistribution.delivery.impl.IdGen;
import com.cytelin.v21.dataDistribution.server.cache.IXMLFileStoreAccessor;
import com.cytelin.v21.dataDistribution.server.common.IDataCache;
import com.cytelin.v21.dataDistribution.server.common.ILoadManager;
import com.cytelin.v21.dataDistribution.server.common.IOrgUnitCache;
import com.cytelin.v21.dataDistribution.server.delivery.DeliveryLock;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryCacheLookup;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryDeltaDeltaSetLookup;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryDeltaLookup;
import com.cytelin.v21.dataDistribution.server.iface.IDeltaSet;
import com.cytelin.v21.dataDistribution.server.iface.IDeltaSetLookup;
import com.cytelin.v21.iface.IDDevice;
import com.cytelin.v21.iface.IDDeviceLookup;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.engine2.ContextListener;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ConfigManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.factory2.TransactionManagerFactory;
import uk.co.calvanex.system.iface.IContainerShutdownListener;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface.IInput;
import uk.co.calvanex.system.iface.ITransaction;
import uk.co.calvanex.system.iface2.IConfigManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.iface2.ITransactionManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.ModeStopwatch;
import uk.co.calvanex.util.LocalTimestamp;

/**
 Collects the IDeliveryDeltas and IDeliveryCaches and sends them when appropriate.
 Also updates the IDeltaSet/s with status information on every IDelivery change.
 Has its own processing thread controlled by kicks.
 */
public class DistributorDeliveryInterface extends BasicSupport implements IInitializeEx, Runnable, IKick, IContainerShutdownListener {

    /**
     * Prefix of delivery-delta delivery ids; createId prepends it, and processDelivery and
     * extractId test for it to tell deltas from caches.
     */
    private static final String DELTA_PREFIX = "DELTA_";
    private static final String CACHE_PREFIX = "CACHE_";
    protected static ILogHandler log = IDebug.debug.getLogHandler(DistributorDeliveryInterface.class.getName());
    protected ITransactionManager transactionManager;
    protected IServiceManager serviceManager;
    protected IConfigManager configManager;
    /**
     * Created in initialize and registered both on the initializing thread and, in run, on the
     * distributor thread, so both use the same instance.
     */
    protected IInstanceComponent instance;

    /**
     * Post office for sending files
     */
    protected IPostOffice postOffice;
    /**
     * The lookups and services below are fetched by name from the service manager in initialize
     * and stay null until then.
     */
    private IDeltaSetLookup deltaSetLookup;
    protected IDeliveryDeltaLookup deliveryDeltaLookup;
    private IDeliveryDeltaDeltaSetLookup dddsLookup;
    protected IDeliveryCacheLookup deliveryCacheLookup;
    protected IXMLFileStoreAccessor xfs;
    protected IDDeviceLookup deviceLookup;
    protected IOrgUnitCache orgUnitCache;
    protected IDataCache dataCache;
    private ILocalInetAddress localInetAddress;


    /**
     * Handles the change events on the deliveries
     */
    protected DeliveryListener deliveryListener;

    /**
     * Device ids whose send threw VException during the current outgoing pass; later deliveries to
     * those devices are skipped for the rest of that pass. It is created at the start of
     * processOutgoing and set to null at its end, so it only exists during a pass.
     */
    protected Vector exclude;

    /**
     * Deliveries reported as changed by DeliveryListener, waiting for processIncoming; access is
     * synchronized on the list object itself, and processIncoming swaps in a fresh list.
     */
    private List deliveryChangedQueue = new ArrayList();

    /**
     * Starts true, so the first waitForKick returns at once and the thread makes one pass at
     * startup without waiting for a kick.
     */
    protected boolean kicked = true;

    /**
     * Ids of the records queued in the current outgoing pass; both sets are cleared in the finally
     * block of processOutgoing, so the next pass can queue the same ids again.
     */
    protected Set<BigDecimal> inProgressCaches = Collections.synchronizedSet(new HashSet<BigDecimal>());
    protected Set<BigDecimal> inProgressDeltas = Collections.synchronizedSet(new HashSet<BigDecimal>());

    /**
     * Resolved ip address of this host to append to letter and delivery ids.
     */
    protected String ip = "";

    protected ModeStopwatch sw = ModeStopwatch.getInstance();

    /**
     * Initializes the services and starts the processing thread
     */
    public void initialize(IInstanceComponent ic) {
        // Any checked failure during setup is logged and rethrown unchecked, so the container sees
        // the component fail to initialize.
        try {
            initialize();
        } catch (Exception e) {
            log.logError("Could not initialize", e);
            throw new RuntimeException("Could not initialize");
        }
    }

    /**
     * The order matters: the instance is registered before the managers are looked up, services
     * are initialized before the lookups are fetched, ip is resolved before initDeliveryListener
     * builds ids with it, and the thread starts last so it only sees fully set fields.
     */
    protected void initialize() throws Exception {
        instance = Instance.createNewInstance();
        InstanceThread.registerInstance(instance);
        transactionManager = TransactionManagerFactory.findTransactionManager(instance);
        configManager = ConfigManagerFactory.findConfigManager(instance);

        serviceManager = ServiceManagerFactory.findServiceManager(instance);

        serviceManager.initializeServices(getAppletContext());
        ContextListener.addShutdownListener(this);
        ILoadManager loadManager = (ILoadManager) serviceManager.getServiceObject("LoadManager");
        // Both loads run before the lookups are fetched by name below.
        loadManager.loadDataDistributionLookups(instance);
        loadManager.load("distributorDeliveryInterfaceLookups.phtm", instance);
        deltaSetLookup = (IDeltaSetLookup) serviceManager.getServiceObject("DeltaSetLookup");
        deliveryDeltaLookup = (IDeliveryDeltaLookup) serviceManager.getServiceObject("DeliveryDeltaLookup");
        deliveryCacheLookup =
            (IDeliveryCacheLookup) serviceManager.getServiceObject("DeliveryCacheLookup");
        dddsLookup =
            (IDeliveryDeltaDeltaSetLookup) serviceManager.getServiceObject("DeliveryDeltaDeltaSetLookup");
        deviceLookup = (IDDeviceLookup) serviceManager.getServiceObject("DDeviceLookup");
        xfs = (IXMLFileStoreAccessor) serviceManager.getServiceObject("XMLFileStoreAccessor");
        orgUnitCache = (IOrgUnitCache) serviceManager.getServiceObject("OrgUnitCache");
        dataCache = (IDataCache) serviceManager.getServiceObject("DataCache");
        localInetAddress =  (ILocalInetAddress) serviceManager.getServiceObject("LocalInetAddress");

        postOffice = PostOfficeFactory.getInstance();
        ip = "_" + localInetAddress.getLocalAddress().getHostAddress();

        // The listener must exist before initDeliveryListener attaches it to deliveries that are
        // still outstanding.
        deliveryListener = new DeliveryListener();
        initDeliveryListener();
        new DistributorThread(this, "DistributorDeliveryInterface").start();
    }

    /**
     * Stop the delivery processing thread
     */
    public void shutdown(String name) {
        log.logInfo("DistributorDeliveryInterface - Shutting down (" + name + ").");
        // Clearing the flag and notifying under the same monitor as waitForKick wakes a waiting
        // thread; run then finishes its current pass and leaves the loop when it next tests
        // threadAlive.
        synchronized (this) {
            threadAlive = false;
            this.notifyAll();
        }
    }

    /**
     * Inits the links between the deliveries and their listeners.
     * Called at startup to ensure that all outstanding deliveries are listened for.
     */
    protected void initDeliveryListener() throws VException, IOException {
        // Walks every cache record and then every delta record, skipping finished ones; for the
        // others it rebuilds the delivery id and asks the post office for the live delivery. A
        // found delivery gets the listener, and if its status has the low bit set it is processed
        // at once, the same test processDelivery uses to detach the listener.
        int handle = deliveryCacheLookup.fetchOpen(false);
        try {
            for (IDeliveryCache cache = deliveryCacheLookup.fetchNext(handle);
                 cache != null; cache = deliveryCacheLookup.fetchNext(handle)) {
                if (isCompleteCache(cache.getStatus())) {
                    continue;
                }

                String id =
                    createId(true, cache.getId(), ip);

                IDelivery delivery = postOffice.getDelivery(id);
                if (delivery != null) {
                    delivery.addDeliveryListener(deliveryListener);
                    // Example: status 61 gives 61 & 1 = 1, so it is processed now; status 20 gives
                    // 0, so it waits for a change event.
                    if ((delivery.getStatus() & 1) != 0) {
                        processDelivery(delivery);
                    }
                }
            }
        } finally {
            // Closing in finally releases the fetch handle even when processing a record throws.
            deliveryCacheLookup.fetchClose(handle);
        }

        handle = deliveryDeltaLookup.fetchOpen(false);
        try {
            for (IDeliveryDelta delta = deliveryDeltaLookup.fetchNext(handle);
                 delta != null; delta = deliveryDeltaLookup.fetchNext(handle)) {
                if (isCompleteDelta(delta.getStatus())) {
                    continue;
                }

                String id =
                    createId(false, delta.getId(), ip);

                IDelivery delivery = postOffice.getDelivery(id);
                if (delivery != null) {
                    delivery.addDeliveryListener(deliveryListener);
                    if ((delivery.getStatus() & 1) != 0) {
                        processDelivery(delivery);
                    }
                }
            }
        } finally {
            deliveryDeltaLookup.fetchClose(handle);
        }
        // Commits whatever the scan left open, including a delta-set status written by
        // tryCompleteDeltaSet.
        transactionManager.commit();
    }

    /**
     * Does nothing. IInitializeEx
     */
    public int doInteraction(IInput data, ITransaction transaction)
        throws PosException {
        // Returns 0 without using the input or the transaction.
        return 0;
    }

    private boolean threadAlive = false;

    /**
     * Runs thread, waiting for kicks and then processes data received by the listeners.
     */
    public void run() {
        // Each loop waits for a kick, sends pending deliveries, then handles queued status
        // changes. VException and IOException are logged and the loop goes on; an
        // InterruptedException ends it, and the finally block terminates the instance.
        threadAlive = true;
        InstanceThread.registerInstance(instance);
        try {
            while (threadAlive) {
                try {
                    // A delay of 0 means the thread waits with no timeout, so it sleeps until kick
                    // or shutdown notifies it.
                    waitForKick(0);
                    processOutgoing();
                    processIncoming();
                } catch (VException e) {
                    log.logError("", e);
                } catch (IOException e) {
                    log.logError("", e);
                }
            }
        } catch (InterruptedException e) {
            log.logError("DistributorDeliveryInterface exiting", e);
        } finally {
            instance.getInstance().terminate();
            log.logInfo("Shut down DistributorDeliveryInterface successfully.");
        }
    }

    /**
     * Collects pending deltas and caches, sorts them and sends each in its own transaction, so one
     * failed send is rolled back without undoing the others. The finally block runs even on the
     * early return for an empty list.
     */
    protected void processOutgoing()
        throws VException, IOException, InterruptedException {
        try {
            exclude = new Vector();
            sw.modeStart("DeliveryProcessor.findDeliveries");
            List undelivered = new ArrayList();
            addDeliveryDeltas(undelivered);
            addDeliveryCaches(undelivered);
            log.logInfo("Found " + undelivered.size() + " deliveries");
            if (undelivered.size() == 0) {
                // Nothing to deliver
                sw.modeStop("DeliveryProcessor.findDeliveries");
                return;
            }
            // Sorting happens only after both kinds are collected, so deltas and caches are
            // interleaved by delivery sequence.
            sortDeliveries(undelivered);

            sw.modeStop("DeliveryProcessor.findDeliveries", undelivered.size());

            sw.modeStart("DeliveryProcessor.send");

            // A VException or IOException for one delivery rolls back only that delivery and the
            // loop moves on; an InterruptedException leaves the loop and reaches the outer
            // handler.
            for (Iterator iter = undelivered.iterator(); iter.hasNext();) {
                try {
                    send(iter.next());
                    log.logTrace("Commit", null);
                    transactionManager.commit();
                } catch (VException e) {
                    log.logWarn("Could not send delivery", e);
                    transactionManager.rollback();
                } catch (IOException e) {
                    log.logWarn("Could not send delivery", e);
                    transactionManager.rollback();
                }
            }

            sw.modeStop("DeliveryProcessor.send", undelivered.size());
        } catch (VException e) {
            log.logError("", e);
            transactionManager.rollback();
            sw.modeStop("DeliveryProcessor.send", 0);
            throw e;
        } catch (InterruptedException e) {
            transactionManager.rollback();
            sw.modeStop("DeliveryProcessor.send", 0);
            throw e;
        }
        finally {
            // If any device was excluded in this pass, the kick sets kicked so the next
            // waitForKick returns at once and those deliveries, still pending in the store, are
            // queried and tried again.
            if (exclude.size() != 0) {
                if (log.isLogTraceEnabled()) {
                    log.logTrace("Kicking Delivery System");
                }
                kick();
            }
            exclude.removeAllElements();
            exclude = null;
            inProgressDeltas.clear();
            inProgressCaches.clear();
        }
    }

    /**
     * Builds a query of two status conditions with values 3 and 15 on IDeliveryDelta, joined with
     * operator 9, and appends every returned delta whose id is not already queued in this pass.
     */
    protected void addDeliveryDeltas(List<Object> list) throws VException {
        QQuery query = new QQuery();

        QCondition condition1 =
            new QCondition(new QField("IDeliveryDelta", "status"), 0,
                           new Integer(3));
        QCondition condition2 =
            new QCondition(new QField("IDeliveryDelta", "status"), 0,
                           new Integer(15));

        // Either condition matches
        QCondition condition =
            new QCondition(condition1, 9, condition2);

        query.setCondition(condition);
        IDeliveryDelta[] deltas = deliveryDeltaLookup.fetchQuery(query);
        for (int i = 0; i < deltas.length; i++) {
            BigDecimal id = deltas[i].getId();
            // An id stays in inProgressDeltas until the end of the pass, so a record returned again
            // within that pass is not queued a second time.
            if (!inProgressDeltas.contains(id)) {
                inProgressDeltas.add(id);
                list.add(deltas[i]);
                log.logTrace("Add delta delivery to list: " + id);
            }
            else {
                log.logTrace("Delta delivery already in progress: " + id);
            }
        }
    }

    /**
     * Same as addDeliveryDeltas for IDeliveryCache records, with inProgressCaches keeping cache
     * ids out of the list a second time in one pass.
     */
    protected void addDeliveryCaches(List<Object> list) throws VException {
        QQuery query = new QQuery();

        QCondition condition1 =
            new QCondition(new QField("IDeliveryCache", "status"), 0,
                           new Integer(3));
        QCondition condition2 =
            new QCondition(new QField("IDeliveryCache", "status"), 0,
                           new Integer(15));

        // Either condition matches
        QCondition condition =
            new QCondition(condition1, 9, condition2);

        query.setCondition(condition);
        IDeliveryCache[] deliveryCaches = deliveryCacheLookup.fetchQuery(query);
        for (int i = 0; i < deliveryCaches.length; i++) {
            BigDecimal id = deliveryCaches[i].getId();
            if (!inProgressCaches.contains(id)) {
                inProgressCaches.add(id);
                list.add(deliveryCaches[i]);
                log.logTrace("Add cache delivery to list: " + id);
            }
            else {
                log.logTrace("Cache delivery already in progress: " + id);
            }
        }
    }

    /**
     * Sorts ascending by delivery sequence; for example a delta with seq 5, a cache with seq 3 and
     * a delta with seq 8 are sent as cache 3, delta 5, delta 8.
     */
    protected void sortDeliveries(List<Object> list) {
        Collections.sort(list, new DeliveryComparator());
    }

    /**
     * Dispatches on type, treating anything that is not an IDeliveryDelta as an IDeliveryCache. A
     * VException puts the device id into exclude before being rethrown, so processOutgoing rolls
     * back this delivery and skips the device's later deliveries in this pass, which stay pending.
     * An IOException passes through without excluding the device.
     */
    private void send(Object delivery) throws VException, IOException, InterruptedException {
        if (delivery instanceof IDeliveryDelta) {
            if(!exclude.contains(((IDeliveryDelta)delivery).getDeviceId())) {
                try {
                    send((IDeliveryDelta)delivery);
                }catch(VException ex) {
                    exclude.add(((IDeliveryDelta)delivery).getDeviceId());
                    if(log.isLogTraceEnabled())
                        log.logTrace("Adding " + ((IDeliveryDelta)delivery).getDeviceId() + " To Excluded List " +
                                      "status = " + ((IDeliveryDelta)delivery).getStatus());
                    throw ex;
                }
            }else {
                if(log.isLogTraceEnabled()) {
                    log.logTrace(((IDeliveryDelta)delivery).getDeviceId() + " is in Excluded List");
                }
            }
        }else {
            if(!exclude.contains(((IDeliveryCache)delivery).getDeviceId())) {
                try {
                    send((IDeliveryCache)delivery);
                }catch(VException ex) {
                    exclude.add(((IDeliveryCache)delivery).getDeviceId());
                    if(log.isLogTraceEnabled())
                        log.logTrace("Adding " + ((IDeliveryCache)delivery).getDeviceId() + " To Excluded List");
                    throw ex;
                }
            }else {
                if(log.isLogTraceEnabled()) {
                    log.logTrace(((IDeliveryCache)delivery).getDeviceId() + " is in Excluded List");
                }
            }
        }
    }

    /**
     * Holds DeliveryLock.deliveryLock for the whole send; the nested send takes the same monitor
     * again, which Java allows for the owning thread. The record gets status 2 when there are no
     * files, 4 after the post and 11 when the device address cannot be resolved, and is updated
     * and committed under the lock; any other exception leaves the status unchanged.
     */
    protected void send(IDeliveryDelta deliveryDelta) throws VException, IOException, InterruptedException {
        sw.modeStart("DeliveryProcessor.waitForDeliveryLock");
        synchronized (DeliveryLock.deliveryLock) {
            sw.modeStop("DeliveryProcessor.waitForDeliveryLock");

            IDDevice device = deviceLookup.fetchEqual(deliveryDelta.getDeviceId());
            File[] files = findDeltaFiles(device, deliveryDelta.getDeltaSet());

            int status;
            if (files.length == 0) {
                log.logError("No files in delta: " + deliveryDelta.getId());
                status = 2;
            }
            else {
                // The delta set's id becomes the version sent to the device and then stored as its
                // cache version.
                BigDecimal newVersion = deliveryDelta.getDeltaSet().getId();

                String id = createId(false, deliveryDelta.getId(), ip);
                log.logTrace("Sending delta: " + id, null);

                try {
                    // UnknownHostException is an IOException raised by InetAddress.getByName in
                    // findInetAddress; catching it here records status 11 instead of letting
                    // send(Object) see a failure.
                    send(id, files, device, newVersion, false);
                    status = 4;
                }
                catch (UnknownHostException e) {
                    // Address of the device could not be resolved.
                    status = 11;
                    log.logInfo("Failed to send file: target is device no " + device.getId() + ", status is now " + status + ", error is " + e.getMessage());
                }
            }

            deliveryDelta.setStatus(status);
            deliveryDeltaLookup.update(deliveryDelta);
            transactionManager.commit();
        }
    }

    /**
     * Mirrors the delta send for a cache record; the new version is the cache's version.
     * findCacheFile either returns one file or throws VException, which send(Object) turns into an
     * exclusion of the device for this pass.
     */
    protected void send(IDeliveryCache deliveryCache)
        throws VException, IOException, InterruptedException {
        sw.modeStart("DeliveryProcessor.waitForDeliveryLock");
        synchronized (DeliveryLock.deliveryLock) {
            sw.modeStop("DeliveryProcessor.waitForDeliveryLock");

            IDDevice device = deviceLookup.fetchEqual(deliveryCache.getDeviceId());
            BigDecimal newVersion = deliveryCache.getCache().getCacheVersion();
            File[] files = findCacheFile(newVersion, deliveryCache.getCache().getOrgUnitId());

            int status;
            if (files.length == 0) {
                log.logError("No files in cache " + deliveryCache.getId());
                status = 2;
            }
            else {
                String id = createId(true, deliveryCache.getId(), ip);
                log.logTrace("Sending cache: " + id, null);

                try {
                    send(id, files, device, newVersion, true);
                    status = 4;
                }
                catch (UnknownHostException e) {
                    // Address of the device could not be resolved.
                    log.logError("", e);
                    status = 11;
                }
            }

            deliveryCache.setStatus(status);
            deliveryCacheLookup.update(deliveryCache);
            transactionManager.commit();
        }
    }

    /**
     * Posts a properties letter and the file letters to the device and updates its cache version.
     */
    protected void send(String id, File[] files, IDDevice device, BigDecimal newVersion, boolean isCache)
        throws VException, IOException, InterruptedException {
        log.logTrace("The method DistributorDeliveryInterface.send(String, ILetter...) should never be called again.", new Exception("StackTrace"));

        // Read before the device is updated below, so the properties letter carries both the
        // device's previous version and the new one.
        BigDecimal currentVersion = device.getCacheVersion();

        // Index 0 holds the properties letter and files go at i + 1; two files give a three-letter
        // array.
        ILetter[] fileLetters = new ILetter[files.length + 1];
        fileLetters[0] = makePropertiesLetter(id, currentVersion, newVersion, isCache, device.getCacheUpdated());

        for (int i = 0; i < files.length; i++) {
            // The config flag is read again for each file. When false, a file letter is built from
            // the file with an id of its name plus an underscore and IdGen.next(); when true, the
            // post office builds the letter from a buffered stream keyed by the absolute path, and
            // the stream is closed in finally even if createLetter throws.
            if (! configManager.getBoolean("com.cytelin.v21.datadistribution.distributor.gzipfileletters")) {
                String fid = files[i].getName() + "_" + IdGen.next();
                fileLetters[i + 1] = LetterFactory.getFileLetter(files[i], fid);
            }
            else {
                InputStream is = new BufferedInputStream(new FileInputStream(files[i]));
                try {
                    fileLetters[i + 1] = postOffice.createLetter(files[i].getAbsolutePath(), is);
                } finally {
                    is.close();
                }
            }
        }

        // Throws VException when the device has no hardware id and UnknownHostException when it
        // cannot be resolved; either happens before anything is posted.
        InetAddress iAddress = findInetAddress(device);
        IAddress address = postOffice.findAddress(iAddress);

        IDelivery delivery = address.post(id, "DataDistribution", fileLetters, true);
        // The listener is attached before the status check below, so later changes are queued too,
        // and a delivery no longer at status 20 is queued right away.
        delivery.addDeliveryListener(deliveryListener);

        if (delivery.getStatus() != 20) {
            // Not pending, so queue its current status for processing now.
            deliveryListener.deliveryChanged(delivery);
        }

        log.logTrace("Updating cache version for " + device.getShortDesc() + " to " + newVersion, null);

        // The device's cache version is set to the new version and committed under the lock right
        // after posting, without waiting for the delivery to finish.
        sw.modeStart("DeliveryProcessor.waitForDeliveryLock");
        synchronized (DeliveryLock.deliveryLock) {
            sw.modeStop("DeliveryProcessor.waitForDeliveryLock");

            device.setCacheVersion(newVersion);
            deviceLookup.update(device);
            transactionManager.commit();
        }
        if (log.isLogTraceEnabled()) {
            log.logTrace("DeliveryProcessor.commit#2");
        }
    }

    protected ILetter makePropertiesLetter(String id, BigDecimal currentVersion,BigDecimal newVersion,
                                           boolean isCache, LocalTimestamp dt)
        throws IOException {

        Properties props = new Properties();
        props.setProperty("deliveryId", id);
        props.setProperty("cache", isCache ? "true" : "false");
        props.setProperty("newVersion", newVersion.toString());
        if (currentVersion != null) {
	    props.setProperty("currentVersion", currentVersion.toString());
	}
        props.setProperty("timestamp", dt.toString());
        if (log.isLogTraceEnabled()) {
            log.logTrace("Made properties: " + props);
        }
        ILetter propLetter = LetterFactory.getLetter("H_" + id, props);
        return propLetter;
    }

    /**
     * Wakes thread
     */
    public synchronized void kick() {
        if (log.isLogTraceEnabled()) {
            log.logTrace("DistributorDeliveryInterface kick()");
        }
        kicked = true;
        this.notifyAll();
    }

    /**
     * delay is in seconds; 5 gives wait(5000) and 0 waits with no timeout. kicked is reset to
     * false after any wake-up, whether from kick, shutdown or a timeout.
     */
    protected void waitForKick(int delay) throws InterruptedException {
        synchronized (this) {
            if (log.isLogTraceEnabled()) {
                log.logTrace("DistributorDeliveryInterface waitForKick() kicked=" + kicked + ", delay=" + delay);
            }
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            // With delay 0 and no pending kick this waits until notified by kick or shutdown. The
            // interrupt flag is checked and cleared before waiting.
            if (!kicked) {
                this.wait(delay * 1000L);
            }
            kicked = false;
        }
    }

    /**
     * Builds the file list in three groups: org unit files for the store and its ancestors, then
     * price band files, then geographical region files, fetched from xfs with kind 0, 1 or 2 and
     * skipped when xfs returns no path. An empty result makes send record status 2.
     */
    protected File[] findDeltaFiles(IDDevice device, IDeltaSet deltaSet) throws VException {
        Vector files = new Vector();

        // Adds org unit files for this store and ancestors.
        BigDecimal storeId = device.getOrgUnit();
        Vector orgUnits = orgUnitCache.getAncestors(storeId, null, false);
        if (orgUnits == null) {
            orgUnits = new Vector();
        }
        // The store goes first, so the loop visits store, then ancestors. Each found file is
        // inserted at the front, which reverses the order: for store S with ancestors A and B the
        // files end up as B, A, S.
        orgUnits.insertElementAt(storeId, 0);
        for (Iterator iter = orgUnits.iterator(); iter.hasNext();) {
            BigDecimal nextOrgUnitId = (BigDecimal) iter.next();

            String absolutePath = xfs.getDeltas(deltaSet.getId(), nextOrgUnitId, 0);
            if (absolutePath != null) {
                File file = new File(absolutePath);
                files.insertElementAt(file, 0);
            }
        }

        // Adds price band files for this store
        List<BigDecimal> priceBands = dataCache.getPriceBands(storeId);
        for (Iterator iter = priceBands.iterator(); iter.hasNext();) {
            BigDecimal nextPribId = (BigDecimal) iter.next();

            String absolutePath = xfs.getDeltas(deltaSet.getId(), nextPribId, 1);
            if (absolutePath != null) {
                File file = new File(absolutePath);
                files.addElement(file);
            }
        }

        // Adds geographical region files for this store
        List<BigDecimal> geographicalRegions = dataCache.getGeographicalRegions(storeId);
        for (Iterator iter = geographicalRegions.iterator(); iter.hasNext();) {
            BigDecimal nextGeogRegionId = (BigDecimal) iter.next();

            String absolutePath = xfs.getDeltas(deltaSet.getId(), nextGeogRegionId, 2);
            if (absolutePath != null) {
                File file = new File(absolutePath);
                files.addElement(file);
            }
        }

        File[] fileArray = new File[files.size()];
        files.copyInto(fileArray);
        return fileArray;
    }

    /**
     * Returns exactly one file, or throws VException when xfs has no cache file for that version
     * and org unit.
     */
    protected File[] findCacheFile(BigDecimal cacheVersion, BigDecimal orgUnitId)
    throws VException
    {
        String absolutePath = xfs.getCache(cacheVersion, orgUnitId);
        if (absolutePath == null) {
            throw new VException("No cache file for " + orgUnitId);
        }
        return new File[]{new File(absolutePath)};
    }

    /**
     * The hardware id is passed to InetAddress.getByName as a host name or literal address; a name
     * that cannot be resolved throws UnknownHostException, which the record-level send methods
     * turn into status 11.
     */
    protected InetAddress findInetAddress(IDDevice device)
        throws VException, IOException {
        String iAddressString = device.getHardwareId();
        if (iAddressString == null) {
            throw new VException("No hardwareId for device: " + device.getShortDesc());
        }
        InetAddress iAddress = InetAddress.getByName(iAddressString);
        if (iAddress == null) {
            throw new VException("Bad hardwareId for device: " + device.getShortDesc());
        }
        return iAddress;
    }

    /**
     * Processes incoming data from the IDelivery/s
     */
    private void processIncoming() throws VException {
        List oldQueue; // Swap queue so that we can continue logging events
        synchronized (deliveryChangedQueue) {
            oldQueue = deliveryChangedQueue;
            deliveryChangedQueue = new ArrayList();
        }
        try {
            for (Iterator iter = oldQueue.iterator(); iter.hasNext();) {
                IDelivery delivery = (IDelivery) iter.next();
                processDelivery(delivery);
            }
            log.logTrace("Commit", null);
            transactionManager.commit();
        } catch (VException e) {
            log.logError("", e);
            synchronized (deliveryChangedQueue) {
                deliveryChangedQueue.addAll(oldQueue);
            }
            transactionManager.rollback();
            throw e;
        }
    }

    /**
     * Routes by the id prefix; an id with neither prefix is only logged. After processing, a
     * status with the low bit set detaches the listener, for example 61 or 131, while 20 or 30
     * keep it attached.
     */
    private void processDelivery(IDelivery delivery)
        throws VException {
        String id = delivery.getDeliveryId();
        if (id.startsWith(DELTA_PREFIX)) {
            processDeliveryDelta(delivery);
        } else if (id.startsWith(CACHE_PREFIX)) {
            processDeliveryCache(delivery);
        } else {
            log.logError("Bad delivery id: " + id);
        }

        if ((delivery.getStatus() & 1) != 0) {
            delivery.removeDeliveryListener(deliveryListener);
        }
    }

    /**
     * Looks up the record by the number in the delivery id; a missing record is logged and
     * ignored. An unfinished record gets the mapped result written and committed under the lock
     * only when it differs from the stored status, and the delta set check runs in every case
     * where the record exists.
     */
    private void processDeliveryDelta(IDelivery delivery)
        throws VException {
        BigDecimal bdId = extractId(delivery.getDeliveryId());
        log.logTrace("Got delta delivery: " + bdId, null);

        IDeliveryDelta deliveryDelta = deliveryDeltaLookup.fetchEqual(bdId);
        if (deliveryDelta == null) {
            log.logError("Unexpected absence of DELIVERY_DELTA: " + bdId);
            return;
        }

        int status = deliveryDelta.getStatus();
        if (!isCompleteDelta(status)) {
            int result = findDDResult(delivery, false);
            if (result != deliveryDelta.getStatus()) {
                sw.modeStart("DeliveryProcessor.waitForDeliveryLock");
                synchronized (DeliveryLock.deliveryLock) {
                    sw.modeStop("DeliveryProcessor.waitForDeliveryLock");

                    deliveryDelta.setStatus(result);
                    deliveryDeltaLookup.update(deliveryDelta);
                    transactionManager.commit();
                }
            }
        }

        // Update deltaset if this is the last output for it
        tryCompleteDeltaSet(deliveryDelta.getDeltaSet());
    }

    /**
     * Same as processDeliveryDelta for cache records, without the delta set step.
     */
    private void processDeliveryCache(IDelivery delivery)
        throws VException {
        BigDecimal bdId = extractId(delivery.getDeliveryId());
        log.logTrace("Got cache delivery: " + bdId, null);

        IDeliveryCache deliveryCache = deliveryCacheLookup.fetchEqual(bdId);
        if (deliveryCache == null) {
            log.logError("Unexpected absence of DELIVERY_CACHE: " + bdId);
            return;
        }

        int status = deliveryCache.getStatus();
        if (!isCompleteCache(status)) {
            int result = findDDResult(delivery, true);
            if (result != deliveryCache.getStatus()) {
                sw.modeStart("DeliveryProcessor.waitForDeliveryLock");
                synchronized (DeliveryLock.deliveryLock) {
                    sw.modeStop("DeliveryProcessor.waitForDeliveryLock");

                    deliveryCache.setStatus(result);
                    deliveryCacheLookup.update(deliveryCache);
                    transactionManager.commit();
                }
            }
        }
    }

    /**
     * Maps the IDelivery status to a delivery delta/cache status unless the delivery has a result.
     */
    private int findDDResult(IDelivery delivery, boolean cache) {
        int result;
        Integer resultObject = (Integer) delivery.getResult();
        if (resultObject == null) {
            switch (delivery.getStatus()) {
                case 10:
                    result = (cache) ? 11 : 11;
                    break;
                case 20:
                case 30:
                case 40:
                    result = (cache) ? 4 : 4;
                    break;
                case 50:
                    result = 6;
                    break;
                case 61:
                case 131:
                    log.logInfo("Delivery " + delivery.getDeliveryId() + " had no letterbox to receive it", null);
                    result = (cache) ? 2 : 2;
                    break;
                case 71:
                case 111:
                    result = (cache) ? 2 : 2;
                    break;
                case 81:
                case 121:
                    result = (cache) ? 10 : 10;
                    break;
                default:
                    log.logError("Unhandled IDelivery status: " + delivery.getStatus(), null);
                    result = -1;
                    break;
            }
        }
        else {
            result = resultObject.intValue();
        }
        return result;
    }

    /**
     * Statuses 1, 2, 5, 10 and 11 count as finished for deltas; the cache test below lacks 5, so a
     * cache record at 5 is still updated and still re-listened to at startup.
     */
    private boolean isCompleteDelta(int status) {
        if (status == 2 ||
            status == 1 ||
            status == 11 ||
            status == 10 ||
            status == 5) {
            return true;
        }
        return false;
    }

    private boolean isCompleteCache(int status) {
        if	(status == 2 ||
            status == 1 ||
            status == 11 ||
            status == 10) {
            return true;
        }
        return false;
    }

    /**
     * Loads all delivery deltas of the set and writes status 4 to it when none is outstanding; the
     * write repeats even if the set is already at 4. Nothing is committed here, so the caller's
     * commit makes it durable.
     */
    private void tryCompleteDeltaSet(IDeltaSet ds) throws VException {
        boolean complete = true;
        IDeliveryDelta[] dds = dddsLookup.fetchByDeltaSet(ds);
        for (int i = 0; i < dds.length; i++) {
            int status = dds[i].getStatus();
            // A delta set counts as complete once none of its delivery deltas has status 3, 4, 12
            // or 15. With no delivery deltas at all it is marked complete.
            if (
                status == 15 ||
                status == 3 ||
                    status == 4 ||
                    status == 12) {
                complete = false;
                break;
            }
        }
        if (complete) {
            ds.setStatus(4);
            deltaSetLookup.update(ds);
        }
    }

    /**
     * Listener for IDelivery events queues the IDelivery for later processing
     */
    public class DeliveryListener implements IDeliveryListener {
        public void deliveryChanged(IDelivery delivery) {
            if (log.isLogTraceEnabled()) {
                log.logTrace("delivery changed", new Exception());
            }
            synchronized (deliveryChangedQueue) {
                deliveryChangedQueue.add(delivery);
            }
            kick();
        }
    }

    protected String createId(boolean cache, BigDecimal id, String ip) {
        String uid = cache ? CACHE_PREFIX : DELTA_PREFIX;
        return uid + id.toString() + ip;
    }

    private BigDecimal extractId(String id) throws VException {
        String uid;
        if (id.startsWith(CACHE_PREFIX)) {
            uid = id.substring(CACHE_PREFIX.length());
        }
        else if (id.startsWith(DELTA_PREFIX)){
            uid = id.substring(DELTA_PREFIX.length());
        }
        else {
            throw new VException("Unknown delivery type:" + id);
        }
        // trim _ip
        int index = uid.indexOf("_");
        if (index != -1) {
            uid = uid.substring(0, index);
        }
        return new BigDecimal(uid);
    }

    /**
     * Comparator for sorting deliveries
     */
    private class DeliveryComparator implements Comparator<Object> {
        public int compare(Object o1, Object o2) {
            Long time1 = findTime(o1);
            Long time2 = findTime(o2);
            return time1.compareTo(time2);
        }

        private long findTime(Object o) {
            if (o instanceof IDeliveryDelta) {
                return ((IDeliveryDelta) o).getDeliverySeq();
            }
            else {
                return ((IDeliveryCache) o).getDeliverySeq();
            }
        }
    }

    /**
     * Logs a stack trace for every interrupt before passing it on; the interrupt then surfaces in
     * waitForKick as an InterruptedException, either from wait or from the flag check, which ends
     * run.
     */
    private class DistributorThread extends Thread {
        public DistributorThread(Runnable target, String name) {
            super(target, name);
        }

        @Override
        public void interrupt() {
            Exception e = new Exception("DistributorThread interrupted");
            log.logError("DistributorThread interrupted", e);
            super.interrupt();
        }
    }
}
