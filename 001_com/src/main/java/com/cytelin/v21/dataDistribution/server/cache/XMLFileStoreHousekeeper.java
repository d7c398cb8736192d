/*
 * Removes files from the XML file store and the download directory once records from the lookups
 * and the configured age or delta-set limits show they are no longer needed, and runs as a timer
 * task. Each run makes four passes in a fixed order: versioned cache files per group, files inside
 * cache directories that no cache index lists, stale download files, and delta-set files with
 * their EOB file. Each pass fetches its lookups from the service manager. A static flag lets only
 * one housekeeper in the class loader run at a time. The instance registered in the constructor is
 * terminated by cancel, or by run once shutdown is seen.
 */
package com.cytelin.v21.dataDistribution.server.cache;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.ILoadManager;
import com.cytelin.v21.dataDistribution.server.iface.ICache;
import com.cytelin.v21.dataDistribution.server.iface.ICacheLookup;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryCacheCacheLookup;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryDeltaDeltaSetLookup;
import com.cytelin.v21.dataDistribution.server.iface.IDeltaSet;
import com.cytelin.v21.dataDistribution.server.iface.IDeltaSetLookup;

import java.applet.AppletContext;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TimerTask;
import java.util.Vector;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.factory2.TransactionManagerFactory;
import uk.co.calvanex.system.iface2.IDebugManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.iface2.ITransactionManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * This class is responsible for managing the XML file store and removing files which are no longer
 * needed. Old cache files are removed when:
 * <ul>
 * <li>a new cache exists</li>
 * <li>was created more than configured number of days ago</li>
 * <li>there are a configured number of more recent delta sets</li>
 * <li>none of its deliveries is pending distribution</li>
 * </ul>
 * <br>
 * Old delta sets are removed when:
 * <ul>
 * <li>the delta set has finished being transmitted</li>
 * <li>its deliveries were sent more than configured number of days ago</li>
 * <li>none of its deliveries is pending distribution</li>
 * <li>no matching stored cache prevents the removal</li>
 * </ul>
 * <br>
 * <b>This class uses the following configuration items:</b> <table border="1" cellpadding="5">
 * <caption>Valid Configuration</caption> <tr>
 * <td><b>Identity</b></td> <td><b>Description</b></td> </tr> <tr>
 * <td>xmlFileStore.housekeeping.cacheOld.numDays</td> <td>The number of days after which a cache
 * file can be deleted.</td> </tr> <tr>
 * <td>xmlFileStore.housekeeping.cacheOld.numDeltaSets</td> <td>The number of delta sets after
 * which a cache file can be deleted.</td> </tr> <tr>
 * <td>xmlFileStore.housekeeping.deltaOld.numDays</td>
 * <td>The age a delta set file must reach before it can be deleted.</td> </tr> <tr>
 * <td>http.delivery.directory</td>
 * <td>The download directory checked for stale files.</td> </tr> </table>
 */

public class XMLFileStoreHousekeeper extends TimerTask {
    /**
     * Writes progress messages at level 8 and error messages at level 4, and supplies the writer
     * that stack traces are printed to.
     */
    protected IDebugManager debugManager;

    /**
     * Supplies the store location and the grouped listings of cache, delta and EOB files that the
     * passes walk. It is fetched in the constructor after the services are initialised.
     */
    protected IXMLFileStoreUtilities xmlFileStoreUtilities;

    /**
     * Source of every lookup object. Each pass fetches its lookups by name, so a failed fetch
     * aborts only that pass.
     */
    protected IServiceManager serviceManager;

    /**
     * Commits the cache-record status change that is posted after a cache file is deleted.
     */
    private ITransactionManager transactionManager = null;

    /**
     * Age in days after which a cache file may be removed. It drives the date rule in doCacheFiles
     * and sets the cut-off for unlisted and download files. The check in doCacheFiles treats
     * Integer.MIN_VALUE as the rule being switched off.
     */
    private int cacheDaysOld = Integer.MIN_VALUE;

    /**
     * Number of later delta sets that makes the newest cache file of a group old.
     * Integer.MIN_VALUE switches this rule off.
     */
    private int cacheDeltaSetsOld = Integer.MIN_VALUE;

    /**
     * Age in days that a delta file, or the sending of its deliveries, must exceed. The
     * delivery-age check is skipped when the value is Integer.MIN_VALUE.
     */
    private int deltaDaysOld = Integer.MIN_VALUE;

    /**
     * Download directory whose subdirectories doCacheDownloadFiles inspects. When it is null, that
     * pass does nothing.
     */
    private String deliveryDir;

    /**
     * Static, so it is shared by every housekeeper in the class loader. It is set only through
     * claimRunning and cleared at the end of run, so an overlapping tick from any instance skips
     * instead of running the passes twice.
     */
    private static volatile boolean running = false;

    /**
     * Set by cancel. run checks it after each tick, so the instance is terminated once a pass in
     * progress has finished.
     */
    private volatile boolean shuttingDown = false;

    /**
     * True only while this object is inside its passes. cancel uses it to decide whether it may
     * terminate the instance itself or must leave that to run.
     */
    private volatile boolean runningHere = false;

    /**
     * Instance component that must be registered before the factories look up the debug, service
     * and transaction managers for it.
     */
    private IInstanceComponent instance = Instance.createNewInstance();

    /**
     * Standard constructor. The will initialise the instance thread and fetch the required service
     * objects to do its job.
     * 
     * @param appletContext The applet context used to initialise the services.
     * @throws RuntimeException If there is a problem fetching the required service objects or
     *         loading the service objects.
     */
    public XMLFileStoreHousekeeper(AppletContext appletContext) {
        // Registration comes first because the three factory lookups below are made against this
        // instance.
        InstanceThread.registerInstance(instance);
        this.debugManager = DebugManagerFactory.findDebugManager(instance);
        this.serviceManager = ServiceManagerFactory.findServiceManager(instance);
        this.transactionManager = TransactionManagerFactory.findTransactionManager(instance);
        try {
            // Services must be initialised before any service object, including the load manager,
            // can be fetched. The data-distribution lookups are then loaded for this instance so
            // the passes can fetch them later.
            this.serviceManager.initializeServices(appletContext);
            ILoadManager loadManager = (ILoadManager) serviceManager.getServiceObject("LoadManager");

            loadManager.loadDataDistributionLookups(this.instance);
        } catch (VException ve) {
            // The failure is rethrown unchecked, so construction fails rather than leaving a
            // housekeeper without its lookups.
            throw new RuntimeException("Failed to load ServiceObjects: " + ve.toString(), ve);
        }

        try {
            this.xmlFileStoreUtilities = (IXMLFileStoreUtilities) this.serviceManager
                    .getServiceObject("XMLFileStoreUtilities");
        } catch (VException ve) {
            throw new RuntimeException(
                    "Error occured while fetching required service objects: " + ve.toString(), ve);
        }

        // Configuration is read last, so a missing service object above stops construction before
        // these values are read.
        this.cacheDaysOld = ConfigManager
                .getInt("xmlFileStore.housekeeping.cacheOld.numDays");
        this.cacheDeltaSetsOld = ConfigManager
                .getInt("xmlFileStore.housekeeping.cacheOld.numDeltaSets");
        this.deltaDaysOld = ConfigManager
                .getInt("xmlFileStore.housekeeping.deltaOld.numDays");
        this.deliveryDir = ConfigManager.getString("http.delivery.directory");
    }

    /**
     * Cancels the timer schedule and marks shutdown. If no pass is running on this object, the
     * instance is terminated at once; otherwise run terminates it after its passes finish. The
     * result is that of TimerTask.cancel.
     */
    @Override
    public boolean cancel() {
        boolean retValue = super.cancel();
        shuttingDown = true;
        if (!runningHere) this.instance.getInstance().terminate();
        return retValue;
    }

    /**
     * Performs one housekeeping tick. If another housekeeper already holds the shared flag, the
     * passes are skipped for this tick. The passes run in order, and each catches its own service
     * errors. The finally block releases both flags even when a pass throws an unchecked
     * exception, so later ticks are not blocked.
     */
    @Override
    public void run() {
        if (claimRunning()) {
            runningHere = true;
            try {
                this.debugManager.debug(8, "XMLFileStoreHousekeeper",
                        "About to housekeep files");
                this.doCacheFiles();
                this.doCacheRealFiles();
                this.doCacheDownloadFiles();
                this.doDeltaFiles();
            } finally {
                runningHere = false;
                running = false;
            }
        }
        // Checked after the flags are cleared, so a cancel that arrived while the passes ran still
        // terminates the instance.
        if (shuttingDown) this.instance.getInstance().terminate();
    }

    /**
     * Synchronized on the class, so the test-and-set of the static flag is atomic across
     * instances. Returns false without any change when a run is already in progress.
     */
    private static synchronized boolean claimRunning() {
        if (running) return false;
        running = true;
        return true;
    }

    /**
     * Cut-off time in epoch milliseconds. The long literals keep the product from overflowing int:
     * 30 days gives 2,592,000,000 ms, which is beyond the int range.
     */
    private long getOldestAllowed() {
        return System.currentTimeMillis() - (cacheDaysOld * 24L * 60L * 60L * 1000L);
    }

    /**
     * Same calculation using deltaDaysOld, applied to delta files and to delivery send times.
     */
    private long getOldestDeltaAllowed() {
        return System.currentTimeMillis() - (deltaDaysOld * 24L * 60L * 60L * 1000L);
    }

    /**
     * This method handles the housekeeping of cache files.
     */
    protected void doCacheFiles() {
        this.debugManager.debug(8, "XMLFileStoreHousekeeper",
                "About to housekeep cache files");
        // A VException from any of the three lookups ends this pass through the outer catch, while
        // the remaining passes still run.
        try {
            ICacheLookup cacheLookup =
                    (ICacheLookup) this.serviceManager.getServiceObject("CacheLookup");
            IDeliveryCacheCacheLookup deliveryCacheCacheLookup =
                    (IDeliveryCacheCacheLookup) this.serviceManager
                            .getServiceObject("DeliveryCacheCacheLookup");
            IDeltaSetLookup deltaSetLookup = (IDeltaSetLookup) this.serviceManager
                    .getServiceObject("DeltaSetLookup");
            // Each table value is a Vector of cache files for one group. The key is used only in
            // debug output, so the keys enumeration needs only to advance in step with the values.
            Hashtable table = xmlFileStoreUtilities.getCacheFilesInGroups();
            Enumeration data = table.elements();
            Enumeration keys = table.keys();
            while (data.hasMoreElements() && keys.hasMoreElements()) {
                Vector cacheFiles = (Vector) data.nextElement();
                String key = (String) keys.nextElement();
                debugManager.debug(8, "XMLFileStoreHousekeeper",
                        "Housekeeping cache files: orgainsational unit ID = " + key);
                File[] files = new File[cacheFiles.size()];
                cacheFiles.copyInto(files);
                // Sorting ascending by the version between the first and second dots makes the
                // last element the newest cache of the group. That newest cache is the one the age
                // and delta rules decide on.
                Arrays.sort(files, new FileComparator());
                // Becomes false whenever a file in this group is kept or fails to delete. The
                // newest file is therefore checked against the age and delta rules only when every
                // older cache in the group has gone.
                boolean allOldDeleted = true;
                cache: for (int i = 0; i < files.length; i++) {
                    try {
                        String name = files[i].getName();
                        debugManager.debug(8, "XMLFileStoreHousekeeper",
                                "Housekeeping cache file: name = " + name);
                        // The name is split on dots. The first token is ignored, the second is the
                        // cache version and the third the orgUnitId, so a.12.3.xml gives version
                        // 12 and orgUnitId 3. A name with too few tokens or non-numeric parts
                        // falls into the catch blocks at the end and is skipped without touching
                        // allOldDeleted.
                        StringTokenizer tokens = new StringTokenizer(name, ".");
                        tokens.nextToken();
                        BigDecimal cacheVersion = new BigDecimal(tokens.nextToken());
                        debugManager.debug(8, "XMLFileStoreHousekeeper",
                                "Housekeeping cache file: cacheVersion = " + cacheVersion);
                        BigDecimal orgUnitId = new BigDecimal(tokens.nextToken());
                        debugManager
                                .debug(8, "XMLFileStoreHousekeeper",
                                		"Housekeeping cache file: orgUnit = " + orgUnitId);

                        ICache cacheRecord = null;
                        ICache[] cacheRecords = null;
                        try {
                            // Fetches every cache record matching this file's orgUnitId and
                            // cacheVersion, ordered by creationDateTime, and keeps the last one as
                            // the record for the file. All of the records are still checked for
                            // pending deliveries below.
                            QQuery query = new QQuery();
                            QCondition condition1 =
                                    new QCondition(
                                            new QField("ICache",
                                                    "orgUnitId"),
                                            0, orgUnitId);
                            QCondition condition2 =
                                    new QCondition(new QField("ICache",
                                            "cacheVersion"), 0,
                                            cacheVersion);
                            QCondition condition = new QCondition(condition1, 8,
                                    condition2);
                            query.setCondition(condition);
                            query.setOrder(new QFields("ICache",
                                    "creationDateTime"));
                            cacheRecords = cacheLookup.fetchQuery(query);
                            // A null or empty result leaves cacheRecord null.
                            if (cacheRecords != null && cacheRecords.length > 0)
                                cacheRecord = cacheRecords[cacheRecords.length - 1];
                        } catch (PosException pe) {
                            debugManager
                                    .debug(
                                    		4,
                                            "XMLFileStoreHousekeeper",
                                            "Error occured while fetching cache record: "
                                                    + files[i].getAbsolutePath());
                            pe.printStackTrace(this.debugManager.getDebugWriter());
                            // A lookup failure skips the file. The continue bypasses the final
                            // else branch, so allOldDeleted is unchanged.
                            continue cache;
                        }

                        // A missing record is only logged. The file is still judged, with its
                        // last-modified time used in place of the creation time.
                        boolean canDelete = false;
                        if (cacheRecord == null)
                            debugManager.debug(4, "XMLFileStoreHousekeeper",
                                    "Cache record could not be found: "
                                            + files[i].getAbsolutePath());

                        // Any file older than the newest in its group is deletable on that ground
                        // alone, subject to the delivery check below.
                        if (i < (files.length - 1)) {
                            debugManager
                                    .debug(
                                    		8,
                                            "XMLFileStoreHousekeeper",
                                            "Housekeeping cache file: declared old by existance of more recent cache");
                            canDelete = true;
                        } else {
                            debugManager.debug(8, "XMLFileStoreHousekeeper",
                                    "Housekeeping cache file: all previous caches deleted = "
                                            + allOldDeleted);
                            if (allOldDeleted) {

                                debugManager.debug(8,
                                        "XMLFileStoreHousekeeper",
                                        "Housekeeping cache file: days old allowed = "
                                                + this.cacheDaysOld);
                                // Date rule: the newest file is old when the cut-off lies after
                                // its creation time. With 30 days configured, a cache created 31
                                // days ago is old and one created 29 days ago is not.
                                if (this.cacheDaysOld != Integer.MIN_VALUE) {
                                    LocalTimestamp creation =
                                            cacheRecord == null
                                                    ? new LocalTimestamp(new Timestamp(files[i]
                                                            .lastModified()))
                                                    : cacheRecord.getCreationDateTime();
                                    debugManager.debug(8,
                                            "XMLFileStoreHousekeeper",
                                            "Housekeeping cache file: cache creation date/time = "
                                                    + creation);
                                    LocalTimestamp oldestAllowed =
                                            new LocalTimestamp(new Timestamp(getOldestAllowed()));
                                    debugManager.debug(8,
                                            "XMLFileStoreHousekeeper",
                                            "Housekeeping cache file: oldest allowed date/time = "
                                                    + oldestAllowed);
                                    if (oldestAllowed.after(creation)) {
                                        debugManager
                                                .debug(
                                                		8,
                                                        "XMLFileStoreHousekeeper",
                                                        "Housekeeping cache file: declared old by date");
                                        canDelete = true;
                                    }
                                }
                                debugManager.debug(8,
                                        "XMLFileStoreHousekeeper",
                                        "Housekeeping cache file: number of deltas old allowed = "
                                                + this.cacheDeltaSetsOld);
                                // Delta rule: reads a single delta-set record, which the debug
                                // output labels the last delta set. The handle is closed in
                                // finally, so it is released even if fetchNext fails. The cache is
                                // old when its version plus the configured count is below that
                                // set's ID: version 100 with a count of 5 is old at ID 106 but not
                                // at 105.
                                if (this.cacheDeltaSetsOld != Integer.MIN_VALUE) {
                                    try {
                                        int handle = deltaSetLookup.fetchOpen(true);
                                        IDeltaSet deltaSet;
                                        try {
                                            deltaSet = deltaSetLookup.fetchNext(handle);
                                        } finally {
                                            deltaSetLookup.fetchClose(handle);
                                        }
                                        debugManager.debug(8,
                                                "XMLFileStoreHousekeeper",
                                                "Housekeeping cache file: last delta set = "
                                                        + deltaSet);
                                        if (deltaSet != null
                                                && cacheVersion.add(
                                                        new BigDecimal(this.cacheDeltaSetsOld))
                                                        .compareTo(deltaSet.getId()) < 0) {
                                            debugManager
                                                    .debug(
                                                    		8,
                                                            "XMLFileStoreHousekeeper",
                                                            "Housekeeping cache file: declared old by deltas");
                                            canDelete = true;
                                        }
                                    } catch (PosException pe) {
                                        debugManager
                                                .debug(
                                                		4,
                                                        "XMLFileStoreHousekeeper",
                                                        "Error occured while fetching delta set record: "
                                                                + files[i].getAbsolutePath());
                                        pe
                                                .printStackTrace(this.debugManager
                                                        .getDebugWriter());
                                        // A delta-set lookup failure skips this file without
                                        // changing allOldDeleted, because the continue bypasses
                                        // the final else branch.
                                        continue cache;
                                    }
                                }
                            }
                        }

                        // Every cache record for the file is checked. A single delivery cache
                        // whose status is outside the listed set blocks deletion, which the debug
                        // output reports as pending distribution. A lookup failure also blocks it.
                        if (canDelete) {
                            // canDelete is part of the loop condition, so once one record blocks
                            // deletion, no further records are fetched.
                            for (int k = 0; k < cacheRecords.length && canDelete; k++) {
                                try {
                                    IDeliveryCache deliveryCaches[] =
                                            deliveryCacheCacheLookup.fetchByCache(cacheRecords[k]);
                                    for (int j = 0; j < deliveryCaches.length; j++) {
                                        if (!(deliveryCaches[j].getStatus() == 1
                                                || deliveryCaches[j].getStatus() == 2
                                                || deliveryCaches[j].getStatus() == 10
                                                || deliveryCaches[j].getStatus() == 11
                                                || deliveryCaches[j].getStatus() == 17
                                                || deliveryCaches[j].getStatus() == 14 || deliveryCaches[j]
                                                .getStatus() == 18)) {
                                            canDelete = false;
                                            debugManager
                                                    .debug(
                                                    		8,
                                                            "XMLFileStoreHousekeeper",
                                                            "Housekeeping cache file: cannot delete as file is pending distribution");
                                            break;
                                        }
                                    }
                                } catch (PosException pe) {
                                    debugManager.debug(4,
                                            "XMLFileStoreHousekeeper",
                                            "Error occured while fetching delivery records: "
                                                    + files[i].getAbsolutePath());
                                    pe.printStackTrace(this.debugManager.getDebugWriter());
                                    canDelete = false;
                                }
                            }
                        }

                        // A failed delete counts as a kept file, so the newest cache in the group
                        // is then not judged by the age and delta rules.
                        if (canDelete) {
                            if (!files[i].delete()) {
                                debugManager
                                        .debug(
                                        		4,
                                                "XMLFileStoreHousekeeper",
                                                "Failed to delete file during housekeeping: "
                                                        + files[i].getAbsolutePath());
                                allOldDeleted = false;
                            } else {
                                debugManager.debug(8,
                                        "XMLFileStoreHousekeeper",
                                        "Housekeeping cache file: deleted file");
                                // set status of cache record
                                if (cacheRecord != null) {
                                    // The record's status is updated, posted and committed only
                                    // after the file is gone. A posting failure is logged, but the
                                    // file stays deleted.
                                    cacheRecord.setStatus(2);
                                    try {
                                        cacheLookup.post(cacheRecord);
                                        this.transactionManager.commit();
                                    } catch (PosException pe) {
                                        debugManager
                                                .debug(
                                                		4,
                                                        "XMLFileStoreHousekeeper",
                                                        "Error occured while posting cache record: "
                                                                + files[i].getAbsolutePath());
                                        pe
                                                .printStackTrace(this.debugManager
                                                        .getDebugWriter());
                                    }
                                }
                            }
                        } else {
                            // A kept file also stops the newest file of the group from being
                            // judged by the age or delta rules.
                            allOldDeleted = false;
                        }
                    } catch (NoSuchElementException nse) {
                        // file name does not follow the cache naming pattern
                    } catch (NumberFormatException nfe) {
                        // file name does not follow the cache naming pattern
                    }
                }
            }
        } catch (VException ve) {
            debugManager
                    .debug(4, "XMLFileStoreHousekeeper",
                    		"Error occured while fetching required service objects");
            ve.printStackTrace(this.debugManager.getDebugWriter());
        }
        this.debugManager.debug(8, "XMLFileStoreHousekeeper",
                "Finished housekeeping cache files");
    }

    /**
     * This method handles the removal of no longer used cache files.
     */
    protected void doCacheRealFiles() {
        // Deletes files inside cache.*.dir directories under the store location that no
        // cache.*.xml index names and that are older than the cache cut-off. Any such directory
        // left empty is then removed.
        File basedir = new File(xmlFileStoreUtilities.getXmlFileStoreLocation());
        Set inuse = new HashSet();
        File cacheDirs[] = basedir.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.startsWith("cache.") && name.endsWith(".dir");
            }
        });
        // With no cache directories there is nothing to sweep, so the indexes are not read.
        if (cacheDirs == null || cacheDirs.length == 0) {
            debugManager.debug(8, "XMLFileStoreHousekeeper",
                    "No real cache files found");
            return;
        }
        long oldestAllowed = getOldestAllowed();

        File cacheFiles[] = basedir.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.startsWith("cache.") && name.endsWith(".xml");
            }
        });
        // Each index line is a path. Backslashes become forward slashes, so paths written with
        // either separator compare equal, and the .compressed variant of every listed path is also
        // kept. Matching is by exact string, so index lines must be formed the same way as getPath
        // of files listed under the store location. An unreadable index is logged and contributes
        // no paths.
        for (File file : cacheFiles) {
            try {
                BufferedReader r = new BufferedReader(new FileReader(file));
                try {
                    while (true) {
                        String s = r.readLine();
                        if (s == null) {
                            break;
                        }
                        s = s.replace('\\', '/');
                        inuse.add(s);
                        inuse.add(s+".compressed");
                    }
                } finally {
                    // Closed in finally, so a read error does not leave the index open.
                    r.close();
                }
            } catch (IOException e) {
                debugManager.debug(8, "XMLFileStoreHousekeeper",
                        "Error reading file "  + file);
            }
        }
        for (File dir : cacheDirs) {
            for (File file : dir.listFiles()) {
                // Both conditions must hold. A file named in any index is never deleted here, and
                // an unlisted file survives until its last-modified time falls before the cut-off.
                if (!inuse.contains(file.getPath().replace('\\', '/')) && file.lastModified() < oldestAllowed) {
                    debugManager.debug(8, "XMLFileStoreHousekeeper",
                            "Deleting unused file " + file);
                    // The result of delete is not checked. A file that stays in place is
                    // considered again on later runs.
                    file.delete();
                }
            }
            // The directory is removed only if a fresh listing is empty, so a directory still
            // holding recent or listed files stays.
            if (dir.isDirectory()) {
                File f[] = dir.listFiles();
                if (f == null || f.length == 0) {
                    dir.delete();
                }
            }
        }
    }

    /**
     * This method removes stale files from the download directory.
     */
    protected void doCacheDownloadFiles() {
        // Nothing happens if no download directory is configured or if the path is not a
        // directory.
        if (deliveryDir == null) {
            return;
        }
        File del = new File(deliveryDir);
        if (!del.isDirectory()) {
            return;
        }
        long oldestAllowed = getOldestAllowed();
        // Only files one level down, inside subdirectories of the download directory, are
        // examined. Files directly in it are ignored.
        for (File dir : del.listFiles()) {
            if (dir.isDirectory()) {
                for (File file : dir.listFiles()) {
                    // A stale file is read line by line as a list of paths, and reading stops at
                    // the first path that exists, in which case the file is kept. A file where no
                    // line names an existing file, including an empty file, is deleted. A read
                    // error leaves the file in place.
                    if (file.lastModified() < oldestAllowed) {
                        try {
                            BufferedReader r = new BufferedReader(new FileReader(file));
                            boolean ok = false;
                            try {
                                while (!ok) {
                                    String s = r.readLine();
                                    if (s==null) {
                                        break;
                                    } 
                                    // A relative line is resolved against the working directory,
                                    // as File does.
                                    if (new File(s).exists()) {
                                        ok = true;
                                    }
                                }
                            } finally {
                                r.close();
                            }
                            if (!ok) {
                                debugManager.debug(8, "XMLFileStoreHousekeeper",
                                        "Deleting unused file " + file);
                                file.delete();
                            }
                        } catch (IOException e) {
                            debugManager.debug(8, "XMLFileStoreHousekeeper",
                                    "Error reading file "  + file);
                        }
                    }
                }
            }
        }
    }

    /**
     * This method removes delta files which are no longer required.
     */
    protected void doDeltaFiles() {
        this.debugManager.debug(8, "XMLFileStoreHousekeeper",
                "About to housekeep delta files");
        // For each delta set ID found among the delta files, decides whether all of that set's
        // files and its EOB file can go. Any check that fails or errors moves on to the next ID
        // with nothing deleted.
        try {
            ICacheLookup cacheLookup =
                    (ICacheLookup) this.serviceManager.getServiceObject("CacheLookup");
            IDeliveryDeltaDeltaSetLookup deliveryDeltaDeltaSetLookup =
                    (IDeliveryDeltaDeltaSetLookup) this.serviceManager
                            .getServiceObject("DeliveryDeltaDeltaSetLookup");
            IDeltaSetLookup deltaSetLookup = (IDeltaSetLookup) this.serviceManager
                    .getServiceObject("DeltaSetLookup");

            // Delta files are grouped in Vectors by delta set ID. EOB files are keyed by the same
            // ID, with one File per set.
            Hashtable table = xmlFileStoreUtilities.getDeltaFilesByDeltaSet();
            Hashtable eobTable = xmlFileStoreUtilities.getEOBFilesByDeltaSet();
            Enumeration keys = table.keys();
            deltaSet: while (keys.hasMoreElements()) {
                BigDecimal deltaSetId = (BigDecimal) keys.nextElement();
                // The enumeration is created once and consumed by whichever branch deletes files,
                // so it is never reused for the same set.
                Enumeration deltaFiles = ((Vector) table.get(deltaSetId)).elements();
                debugManager.debug(8, "XMLFileStoreHousekeeper",
                        "Housekeeping delta files: delta set ID = " + deltaSetId);

                IDeltaSet deltaSet = null;
                try {
                    // A lookup failure skips this set.
                    deltaSet = deltaSetLookup.fetchEqual(deltaSetId);
                } catch (PosException pe) {
                    debugManager.debug(4, "XMLFileStoreHousekeeper",
                            "Error occured while fetching delta set records: " + deltaSetId);
                    pe.printStackTrace(this.debugManager.getDebugWriter());
                    continue deltaSet;
                }

                debugManager.debug(8, "XMLFileStoreHousekeeper",
                        "Housekeeping delta files: delta set = " + deltaSet);

                // With no delta-set record, the files are judged by last-modified time alone
                // against the delta cut-off. The EOB file is not touched in this case.
                if (deltaSet == null) {
                    debugManager.debug(4, "XMLFileStoreHousekeeper",
                            "Delta set record could not be found: " + deltaSetId);

                    while (deltaFiles.hasMoreElements()) {
                        File file = (File) deltaFiles.nextElement();
                        LocalTimestamp creption = new LocalTimestamp(new Timestamp(file
                                .lastModified()));
                        debugManager.debug(8, "XMLFileStoreHousekeeper",
                                "Housekeeping cache file: cache creation date/time = " + creption);
                        LocalTimestamp oldestAllowed =
                                new LocalTimestamp(new Timestamp(getOldestDeltaAllowed()));
                        debugManager.debug(8, "XMLFileStoreHousekeeper",
                                "Housekeeping cache file: oldest allowed date/time = "
                                        + oldestAllowed);
                        // The comparison is strict: a file modified exactly at the cut-off is
                        // kept.
                        if (oldestAllowed.after(creption)) {
                            debugManager.debug(8, "XMLFileStoreHousekeeper",
                                    "Housekeeping cache file: declared old by date");
                            if (!file.delete()) {
                                debugManager.debug(4, "XMLFileStoreHousekeeper",
                                        "Failed to delete file during housekeeping: "
                                                + file.getAbsolutePath());
                            }
                        }
                    }
                    continue deltaSet;
                }

                // Files of a set whose status is not 4 are kept, which the debug output describes
                // as not yet finished being transmitted.
                if (deltaSet.getStatus() != 4) {
                    debugManager
                            .debug(
                            		8,
                                    "XMLFileStoreHousekeeper",
                                    "Housekeeping delta files: cannot delete files as they have not yet finished being transmitted");
                    continue deltaSet;
                }

                try {
                    // Every delivery delta must pass. Its status must be one of the listed values,
                    // and when deltaDaysOld is set, its send time must be strictly before the
                    // cut-off. With 7 days configured, a delivery sent exactly at the cut-off is
                    // kept. A set with no delivery deltas passes this step.
                    boolean canDelete = true;
                    IDeliveryDelta deliveryDeltas[] =
                            deliveryDeltaDeltaSetLookup.fetchByDeltaSet(deltaSet);
                    dDeltas: for (int i = 0; i < deliveryDeltas.length; i++) {
                        if (!(deliveryDeltas[i].getStatus() == 1
                                || deliveryDeltas[i].getStatus() == 2
                                || deliveryDeltas[i].getStatus() == 10
                                || deliveryDeltas[i].getStatus() == 11
                                || deliveryDeltas[i].getStatus() == 5
                                || deliveryDeltas[i].getStatus() == 13
                                || deliveryDeltas[i].getStatus() == 14 || deliveryDeltas[i]
                                .getStatus() == 18)) {
                            canDelete = false;
                            break dDeltas;
                        }

                        debugManager.debug(8, "XMLFileStoreHousekeeper",
                                "Housekeeping delta files: days old allowed = " + this.deltaDaysOld);
                        if (this.deltaDaysOld != Integer.MIN_VALUE) {
                            LocalTimestamp sent = deliveryDeltas[i].getDateTime();
                            debugManager.debug(8, "XMLFileStoreHousekeeper",
                                    "Housekeeping delta files: delta sent date/time = " + sent);
                            LocalTimestamp oldestAllowed =
                                    new LocalTimestamp(new Timestamp(getOldestDeltaAllowed()));
                            if (!sent.before(oldestAllowed)) {
                                debugManager
                                        .debug(
                                        		8,
                                                "XMLFileStoreHousekeeper",
                                                "Housekeeping delta files: cannot delete files as they are not old enough");
                                canDelete = false;
                                break dDeltas;
                            }
                        }
                    }

                    // This message covers both failures above, including a delivery that is merely
                    // not old enough yet.
                    if (!canDelete) {
                        debugManager
                                .debug(
                                		8,
                                        "XMLFileStoreHousekeeper",
                                        "Housekeeping delta files: cannot delete files as they are pending distribution");
                        continue deltaSet;
                    }
                } catch (PosException pe) {
                    debugManager.debug(4, "XMLFileStoreHousekeeper",
                            "Error occured while fetching delivery records: " + deltaSetId);
                    pe.printStackTrace(this.debugManager.getDebugWriter());
                    continue deltaSet;
                }

                // Any cache record matched by the cacheVersion condition against this delta set ID
                // together with status 1 keeps the set. The class description calls this a
                // matching stored cache. An empty result lets deletion go ahead.
                try {
                    QQuery query = new QQuery();
                    QCondition condition1 =
                            new QCondition(new QField("ICache",
                                    "cacheVersion"), 5,
                                    deltaSetId);
                    QCondition condition2 =
                            new QCondition(new QField("ICache",
                                    "status"), 0, new Integer(1));
                    QCondition condition = new QCondition(condition1, 8, condition2);
                    query.setCondition(condition);
                    ICache[] caches = cacheLookup.fetchQuery(query);
                    if (caches.length > 0) {
                        debugManager
                                .debug(
                                		8,
                                        "XMLFileStoreHousekeeper",
                                        "Housekeeping delta files: cannot delete files as they are more recent that a stored cache");
                        continue deltaSet;
                    }
                } catch (PosException pe) {
                    debugManager.debug(4, "XMLFileStoreHousekeeper",
                            "Error occured while fetching cache records: " + deltaSetId);
                    pe.printStackTrace(this.debugManager.getDebugWriter());
                    continue deltaSet;
                }

                // The EOB file is deleted first, then each delta file. A failed delete is logged,
                // and the remaining files are still attempted.
                File eob = (File) eobTable.get(deltaSetId);
                if (eob!=null) {
                    if (!eob.delete()) {
                        debugManager.debug(4, "XMLFileStoreHousekeeper",
                                "Failed to delete file during housekeeping: " + eob.getAbsolutePath());
                    }
                }
                while (deltaFiles.hasMoreElements()) {
                    File file = (File) deltaFiles.nextElement();
                    if (!file.delete()) {
                        debugManager.debug(4, "XMLFileStoreHousekeeper",
                                "Failed to delete file during housekeeping: " + file.getAbsolutePath());
                    }
                }
            }
        } catch (VException ve) {
            debugManager
                    .debug(4, "XMLFileStoreHousekeeper",
                    		"Error occured while fetching required service objects");
            ve.printStackTrace(this.debugManager.getDebugWriter());
        }
        this.debugManager.debug(8, "XMLFileStoreHousekeeper",
                "Finished housekeeping delta files");
    }

    /**
     * Orders cache files numerically by the text between the first and second dots, so version 9
     * sorts before version 10, where a plain string comparison would put 10 first.
     */
    private class FileComparator implements Comparator {
        public int compare(Object f1, Object f2) {
            String name1 = ((File) f1).getName();
            String name2 = ((File) f2).getName();
            int firstIndex1 = name1.indexOf('.');
            int firstIndex2 = name2.indexOf('.');
            int secondIndex1 = name1.indexOf('.', (firstIndex1 + 1));
            int secondIndex2 = name2.indexOf('.', (firstIndex2 + 1));
            String versionString1 = name1.substring((firstIndex1 + 1), secondIndex1);
            String versionString2 = name2.substring((firstIndex2 + 1), secondIndex2);
            BigDecimal version1 = new BigDecimal(versionString1);
            BigDecimal version2 = new BigDecimal(versionString2);
            // BigDecimal.compareTo ignores scale, so versions written as 1.0 and 1.00 compare
            // equal.
            return version1.compareTo(version2);
        }
    }
}
