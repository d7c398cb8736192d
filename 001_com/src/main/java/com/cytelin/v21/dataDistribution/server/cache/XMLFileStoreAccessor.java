package com.cytelin.v21.dataDistribution.server.cache;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.IDataCache;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Timer;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.engine2.ContextListener;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.JMXManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IContainerShutdownListener;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IJMXManager;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.util.ModeStopwatch;

/**
 * This class is responsible for all interactions with the actual file
 * system that stores the cached data distribution data, including accessing
 * individual files, giving the right files to the right clients etc.<br>
 * In most cases however XMLFile store utilities should be used to actually
 * access files or fixing file locations.
 */
public class XMLFileStoreAccessor
        extends BasicSupport
        implements IInitializeEx, IXMLFileStoreAccessor, IContainerShutdownListener {

    /**
     * Indexed by delta type: 0 org unit, 1 price band, 2 geographical region. The same index
     * selects the table in fileBuffers and the name used in log messages.
     */
    private static final String[] FILE_IDENTIFIERS = {"O", "P", "G"};
    private static final String[] NAMES = {"orgUnit", "priceBand", "geographicalRegion"};

    private IServiceManager serviceManager = null;
    private IXMLFileStoreUtilities xmlFileStoreUtilities = null;
    protected IDataCache dataCache = null;
    private Hashtable[] fileBuffers = {new Hashtable(), new Hashtable(), new Hashtable()};
    private String lineSepString = System.getProperty("line.separator");
    private int houseKeepingHour = Integer.MIN_VALUE;
    private int houseKeepingMinute = Integer.MIN_VALUE;
    private int houseKeepingNumDeltaSets = Integer.MIN_VALUE;
    private int deltaSetCounter = 0;
    /**
     * The tag includes the line separator, so the backward scan in commitDeltas matches it only
     * when it is followed by a line break as written.
     */
    private String commitTag = "<commit/>" + lineSepString;
    private String fileExt = ".xml";

    private Object jmxHandle;
    private IInstanceComponent currentInstance;
    private ModeStopwatch sw = ModeStopwatch.getInstance();
    private XMLFileStoreHousekeeper housekeeper;
    private Timer timer;


    public void initialize(IInstanceComponent currentInstance) {
        sw.modeStart("XMLFileStoreAccessor.initialize");
        ContextListener.addShutdownListener(this);
        this.currentInstance = currentInstance;
        this.serviceManager = ServiceManagerFactory.findServiceManager(currentInstance);
        jmxHandle = JMXManagerFactory.findJMXManager(currentInstance).register(new XMLFileStoreAccessorManager());
        try {
            xmlFileStoreUtilities = (IXMLFileStoreUtilities) serviceManager.getServiceObject("XMLFileStoreUtilities");
            dataCache = (IDataCache) serviceManager.getServiceObject("DataCache");
        } catch (VException ve) {
            // Initialisation fails with an unchecked exception when either service is unavailable,
            // since every method below depends on both.
            throw new RuntimeException("Could not fetch required service objects: " + ve.toString(), ve);
        }

        // determine the extention of the cache files from the config
        boolean useCSV = ConfigManager.getBoolean("cache.useCSV");
        if (useCSV) {
            // Only cache files use this extension; delta and end of batch files always end in
            // .xml.
            fileExt = ".txt";
        }

        // read the housekeeping triggers from the config
        this.houseKeepingNumDeltaSets = ConfigManager.getInt("xmlFileStore.housekeeping.trigger.numDeltaSets");
        this.houseKeepingHour = ConfigManager.getInt("xmlFileStore.housekeeping.trigger.hour");
        this.houseKeepingMinute = ConfigManager.getInt("xmlFileStore.housekeeping.trigger.minute");

        // if the daily house keeping trigger hour is set then set up the
        // daily house keeper
        if (this.houseKeepingHour >= 0 && this.houseKeepingHour < 24) {

            // create date/time at which timer should start based on
            // system date.
            // The house keeping hour is in 24-hr time so it needs to
            // be converted to 12-hr time as Calendar uses this.
            int localHouseKeepingHour = this.houseKeepingHour;
            Calendar houseKeepingTime = Calendar.getInstance();
            // Example: hour 15 becomes HOUR 3 with PM, and hour 0 stays HOUR 0 with AM, since
            // Calendar.HOUR runs 0-11. Milliseconds are left as taken from the current time.
            boolean am = localHouseKeepingHour < 12;
            if (!am) {
                localHouseKeepingHour -= 12;
            }
            houseKeepingTime.set(Calendar.HOUR, localHouseKeepingHour);
            houseKeepingTime.set(Calendar.AM_PM, am ? Calendar.AM : Calendar.PM);
            // if a valid house keeping minute value is set then use it
            // otherwise set the minute to zero
            if (this.houseKeepingMinute >= 0 && this.houseKeepingMinute < 60) {
                houseKeepingTime.set(Calendar.MINUTE, this.houseKeepingMinute);
            } else {
                houseKeepingTime.set(Calendar.MINUTE, 0);
            }
            houseKeepingTime.set(Calendar.SECOND, 0);
            // if housekeeping time is before system time set housekeeping
            // to be done on the next day
            if (houseKeepingTime.before(Calendar.getInstance())) {
                houseKeepingTime.add(Calendar.DATE, 1);
            }

            // housekeeping tasks start on set day and housekeeping check occurs
            // at intervals of one day in time
            Date time = houseKeepingTime.getTime();
            // 86,400,000 fits in an int, so the int multiplication does not overflow before
            // widening to long.
            long dayInMilliSecounds = 1000 * 60 * 60 * 24;

            if (log.isLogTraceEnabled()) log.logTrace("Next housekeeping cycle scheduled for " + time);

            // set up the house keeper task
            housekeeper = new XMLFileStoreHousekeeper(getAppletContext());
            timer = new Timer();
            // Fixed-rate scheduling keeps later runs anchored to the first start time rather than
            // to the end of the previous run.
            timer.scheduleAtFixedRate(housekeeper, time, dayInMilliSecounds);
        } else {
            if (log.isLogTraceEnabled()) log.logTrace("Housekeeping not scheduled.");
        }

        sw.modeStop("XMLFileStoreAccessor.initialize");
    }

    /**
     * Cancelling the timer and the task stops future daily runs; a run already in progress is not
     * interrupted.
     */
    public void shutdown(String name) {
        if (timer != null)
            this.timer.cancel();
        if (housekeeper != null)
            this.housekeeper.cancel();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases the MBean registered in initialize, using the instance stored there.
        JMXManagerFactory.findJMXManager(currentInstance).unregister(jmxHandle);
    }


    /**
     * This method returns a cache file based on the passed parameters. As a side
     * effekt the cache file is created (without content) if it doesn't yet exist.<br>
     * If any exception occurs <code>null</code> is returned and a message logged.
     *
     * @param cacheVersion id of the cache file version to be returned
     * @param orgUnitId id of the org unit to which the cache file belongs
     *              
     * @return a <code>File</code> representing the cache file or <code>null</code>
     */
    public File getCacheFile(BigDecimal cacheVersion, BigDecimal orgUnitId) {
        if (log.isLogTraceEnabled()) log.logTrace("XMLFileStoreAccessor: getCacheFile cacheVersion=" + cacheVersion + " orgUnitId=" + orgUnitId);

        File baseDirectory = xmlFileStoreUtilities.checkDirectory(null, xmlFileStoreUtilities.getXmlFileStoreLocation());
        if (baseDirectory == null) {
            log.logError("Error occured while creating base directory: " + xmlFileStoreUtilities.getXmlFileStoreLocation());
            return null;
        }
        File cacheFile = new File(baseDirectory,
                xmlFileStoreUtilities.getBaseCacheFileName() + "." +
                cacheVersion.toString() + "." +
                orgUnitId.toString() + fileExt);

        try {
            // createNewFile returns false for an existing file, and that result is ignored, so
            // existing content is returned untouched.
            cacheFile.createNewFile();
        } catch (IOException ioe) {
            log.logError("Error occured while creating required file: " + cacheFile.getAbsolutePath(), ioe);
            return null;
        }

        return cacheFile;
    }


    /**
     * Writes a delta into the right delta files for all involved org units.<br>
     * Note: this method doesn't finalize/commit writes. Wait with reading till commit to make sure
     * no one reads incomplete delta files.
     *
     * @param xml the prepared destributable delta xml
     * @param changeNo change number of the change causing this delta
     * @param docNo the number of this document within that change
     * @param orgUnitIds list of all affected org units
     *
     * @return <code>true</code> on success, <code>false</code> otherwise
     */
    public boolean saveDelta(String xml, String changeNo, int docNo, Vector orgUnitIds) {
        log.logTrace("XMLFileStoreAccessor: saveDelta");
        sw.modeStart("XMLFileStoreAccessor.saveDelta");

        StringBuffer buffer;

        for (Enumeration orgUnitIdEnum = orgUnitIds.elements(); orgUnitIdEnum.hasMoreElements();) {
            BigDecimal orgUnitId = (BigDecimal) orgUnitIdEnum.nextElement();

            // Each org unit gets its own buffer. Elements must be BigDecimal or the cast fails. An
            // empty vector writes nothing and still returns true.
            synchronized (this) {
                buffer = getFileBuffer(changeNo, docNo, orgUnitId, 0);
                buffer.append(xml);
                buffer.append(lineSepString);
            }
        }
        sw.modeStop("XMLFileStoreAccessor.saveDelta", orgUnitIds.size());

        return true;
    }


    /**
     * Writes a delta into the delta file for the identified priceband.<br>
     * Note: this method doesn't finalize/commit writes. Wait with reading till commit to make sure
     * no one reads incomplete delta files.
     *
     * @param xml the prepared destributable delta xml
     * @param changeNo change number of the change causing this delta
     * @param docNo the number of this document within that change
     * @param pribId id of the pricebamd this delta is targeted at
     *
     * @return <code>true</code> on success, <code>false</code> otherwise
     */
    public boolean saveDeltaByPriceBand(String xml, String changeNo, int docNo, BigDecimal pribId) {
        log.logTrace("XMLFileStoreAccessor: saveDeltaByPriceBand");
        sw.modeStart("XMLFileStoreAccessor.saveDeltaByPriceBand");

        synchronized (this) {
            StringBuffer buffer = getFileBuffer(changeNo, docNo, pribId, 1);
            buffer.append(xml);
            buffer.append(lineSepString);
        }

        sw.modeStop("XMLFileStoreAccessor.saveDeltaByPriceBand");
        return true;
    }


    /**
     * Writes a delta into the delta file for the identified geographicalRegion.<br>
     * Note: this method doesn't finalize/commit writes. Wait with reading till commit to make sure
     * no one reads incomplete delta files.
     *
     * @param xml the prepared destributable delta xml
     * @param changeNo change number of the change causing this delta
     * @param docNo the number of this document within that change
     * @param geogRegionId id of the geogrpahical region this delta is targeted at
     *
     * @return <code>true</code> on success, <code>false</code> otherwise
     */
    public boolean saveDeltaByGeogRegion(String xml, String changeNo, int docNo, BigDecimal geogRegionId) {
        log.logTrace("XMLFileStoreAccessor: saveDeltaByGeogRegion");
        sw.modeStart("XMLFileStoreAccessor.saveDeltaByGeogRegion");

        synchronized (this) {
            StringBuffer buffer = getFileBuffer(changeNo, docNo, geogRegionId, 2);
            buffer.append(xml);
            buffer.append(lineSepString);
        }

        sw.modeStop("XMLFileStoreAccessor.saveDeltaByGeogRegion");
        return true;
    }


    /**
     * Fetches the filebuffer for the given params or creates a new one if it doesn't exist yet.
     *
     * @param changeNo change number of the change causing this delta
     * @param docNo the number of this document within that change
     * @param id id of the org unit or priceband this delta is targeted at
     * @param type the type of this delta
     * @return the filebuffer in question
     */
    protected synchronized StringBuffer getFileBuffer(String changeNo, int docNo, BigDecimal id, int type) {

        // Three levels: type selects the table (0 org unit, 1 price band, 2 geographical region),
        // id selects the per-target table, and "changeNo.docNo" (e.g. "42.3") selects the buffer.
        // Synchronized so that concurrent callers never create two tables for the same id.
        Hashtable innerFileBuffers = (Hashtable) fileBuffers[type].get(id);
        StringBuffer buffer = null;
        if (innerFileBuffers == null) {
            innerFileBuffers = new Hashtable();
            fileBuffers[type].put(id, innerFileBuffers);
            buffer = new StringBuffer();
            innerFileBuffers.put(changeNo + "." + docNo, buffer);
        } else {
            buffer = (StringBuffer) innerFileBuffers.get(changeNo + "." + docNo);
            if (buffer == null) {
                buffer = new StringBuffer();
                innerFileBuffers.put(changeNo + "." + docNo, buffer);
            }
        }

        return buffer;
    }


    /**
     * This method commits all collected delta write for the identified
     * deltaSet.<br>
     * This method needs to be called at the end of the data synch cycle after
     * all deltas belonging to a dataset were filed by participating
     * inbound adapters.
     *
     * @param deltaSetId the id of the delta set that is being closed
     *
     * @return <code>true</code> on success, <code>false</code> otherwise
     */
    public synchronized boolean commitDeltas(BigDecimal deltaSetId) {
        // Types are committed in the order org unit, price band, geographical region. The && stops
        // at the first failure, so later types keep their buffered deltas for a later call.
        // Synchronized so that no getFileBuffer call adds buffers during a commit.
        return (commitDeltas(deltaSetId, 0)
                && commitDeltas(deltaSetId, 1)
                && commitDeltas(deltaSetId, 2));
    }


    /**
     * This method commits all collected delta write for the identified
     * deltaSet.<br>
     * This method needs to be called at the end of the data synch cycle after
     * all deltas belonging to a dataset were filed by participating
     * inbound adapters.
     *
     * @param deltaSetId the id of the delta set that is being closed
     * @param type the delta type to be processed
     *
     * @return <code>true</code> on success, <code>false</code> otherwise
     */
    private boolean commitDeltas(BigDecimal deltaSetId, int type) {
        log.logTrace("XMLFileStoreAccessor: commitDeltas");
        sw.modeStart("XMLFileStoreAccessor.commitDeltas");

        // determine file name
        File baseDirectory = xmlFileStoreUtilities.checkDirectory(null, xmlFileStoreUtilities.getXmlFileStoreLocation());
        if (baseDirectory == null) {
            log.logError("Error occured while creating base directory: " + xmlFileStoreUtilities.getXmlFileStoreLocation());
            sw.modeStop("XMLFileStoreAccessor.commitDeltas");
            return false;
        }

        String baseFileName = xmlFileStoreUtilities.getBaseDeltaFileName() + "." +
                deltaSetId.toString() + "."
                + FILE_IDENTIFIERS[type] + "."
                ;


        // for all org units in the delta store
        Enumeration orgukeys = fileBuffers[type].keys();
        Enumeration innerFileBuffersEnum = fileBuffers[type].elements();
        // Walks keys() and elements() of the same Hashtable side by side. This pairs each id with
        // its own buffers only while the table is unchanged, which holds because commitDeltas and
        // getFileBuffer both synchronize on this object.
        while (orgukeys.hasMoreElements() && innerFileBuffersEnum.hasMoreElements()) {
            // identify the file to write into
            BigDecimal orgUnitId = (BigDecimal) orgukeys.nextElement();
            // Delta files always use .xml, and the name must match the one getDeltas builds for
            // the same set, type and id.
            File deltaFile = new File(baseDirectory, baseFileName + orgUnitId.toString() + ".xml");

            // create the file if it doesn't yet exist
            if (!deltaFile.exists())
                try {
                    if (!deltaFile.createNewFile()) {
                        log.logError("Error occured while creating required file: " + deltaFile.getAbsolutePath());
                        sw.modeStop("XMLFileStoreAccessor.commitDeltas");
                        return false;
                    }
                } catch (IOException ioe) {
                    log.logError("Error occured while creating required file: " + deltaFile.getAbsolutePath(), ioe);
                    sw.modeStop("XMLFileStoreAccessor.commitDeltas");
                    return false;
                }


            Hashtable innerFileBuffer = (Hashtable) innerFileBuffersEnum.nextElement();


            try {
                // open file for access
                boolean committedBefore = false;
                RandomAccessFile raf = new RandomAccessFile(deltaFile, "rw");
                try {

                // make sure file either has beginning header or ends with commit tag
                long fileLength = raf.length();
                if (fileLength > 0) {
                    // check whether there's a commit tag at the end
                    raf.seek(fileLength - 1);
                    Vector buffer = new Vector();
                    String test = "";
                    int commitTagLength = commitTag.length();
                    // Scans backwards from the last byte until the window equals the commit tag.
                    // The window holds commitTagLength bytes starting at the byte just read. Each
                    // read moves the pointer forward by one, so the seek below steps back two to
                    // reach the byte before.
                    while (!test.equals(commitTag)) {

                        byte element = raf.readByte();
                        buffer.insertElementAt(new Byte(element), 0);
                        if (buffer.size() > commitTagLength)
                            buffer.setSize(commitTagLength);
                        byte[] byteArray = new byte[commitTagLength];
                        for (int i = 0; i < commitTagLength && i < buffer.size(); i++)
                            byteArray[i] = ((Byte) buffer.elementAt(i)).byteValue();
                        test = new String(byteArray);
                        // Stops at the start of the file so the seek never goes to a negative
                        // position. Unfilled window bytes stay zero, so a file shorter than the
                        // tag never matches.
                        if (raf.getFilePointer() < 2) break;
                        raf.seek(raf.getFilePointer() - 2);
                    }

                    // On a match the pointer sits one byte past the first byte of the tag, and the
                    // new length is derived from that position and the tag length. If no tag is
                    // found anywhere, the whole file is discarded.
                    committedBefore = test.equals(commitTag);
                    if (committedBefore)
                        // cut off tail at end of last transaction if valid tag is found
                        raf.setLength(raf.getFilePointer() + commitTagLength + 1);
                    else
                        // if no commit tag was found the file contains garbage -> cut everything
                        raf.setLength(0);

                } else {
                    // write handline at beginning of file
                    String top = "<transaction>" + lineSepString;
                    // A new file starts with the opening transaction element. The closing tail is
                    // written after each commit tag.
                    raf.write(top.getBytes());
                    raf.setLength(raf.getFilePointer());
                }
                } finally {
                    raf.close();
                }
                long committedLength = deltaFile.length();

                // open the written part of the file for writing (append)
                OutputStream os = new FileOutputStream(deltaFile.getAbsolutePath(), true);
                // Deltas are appended as UTF-8. PrintWriter does not throw on write errors, so
                // they surface only through checkError below.
                Writer w = new OutputStreamWriter(os, "UTF8");
                BufferedWriter bw = new BufferedWriter(w);
                PrintWriter out = new PrintWriter(bw);

                // write the contents of the delta cache and clear the cache
                Set keySet = innerFileBuffer.keySet();
                String tmpString[] = new String[keySet.size()];
                keySet.toArray(tmpString);

                if (log.isLogTraceEnabled()) {
                    log.logTrace("About to sort " + tmpString.length + " records in commitDeltas");
                    for (int i = 0; i < tmpString.length; i++) {
                        log.logTrace("key " + tmpString[i]);
                    }
                }

                // Keys are "changeNo.docNo". Sorting fixes the write order, which the Hashtable
                // itself does not give.
                Arrays.sort(tmpString, new KeyComparator());

                for (int i = 0; i < tmpString.length; i++) {
                    String xml = ((StringBuffer) innerFileBuffer.get(tmpString[i])).toString();
                    out.print(xml);
                }

                // write commit tag
                out.print(commitTag);

                // write file tail
                String tail = "</transaction>";
                out.print(tail);

                // check for io error
                boolean ioError = out.checkError();

                if (!ioError) {
                    out.flush();
                    out.close();

                    // Only this id's buffers are emptied here. The per-type table is cleared once
                    // every id has been written, so a failure part way leaves the unwritten ids
                    // still buffered.
                    innerFileBuffer.clear();
                } else {
                    out.flush();
                    out.close();
                    // A write error puts the delta file back as it was before this commit, so
                    // transactions committed by earlier calls stay. A file without any is deleted.
                    // This id's buffers are not cleared in this case.
                    if (committedBefore) {
                        RandomAccessFile cut = new RandomAccessFile(deltaFile, "rw");
                        try {
                            cut.setLength(committedLength);
                            cut.seek(committedLength);
                            cut.write(tail.getBytes());
                        } finally {
                            cut.close();
                        }
                    } else {
                        deltaFile.delete();
                    }
                    return false;
                }
            } catch (FileNotFoundException fnfe) {
                log.logError("Error occured while accessing required file: " + deltaFile.getAbsolutePath(), fnfe);
                sw.modeStop("XMLFileStoreAccessor.commitDeltas");
                return false;
            } catch (SecurityException se) {
                log.logError("Error occured while accessing required file: " + deltaFile.getAbsolutePath(), se);
                sw.modeStop("XMLFileStoreAccessor.commitDeltas");
                return false;
            } catch (IOException ioe) {
                log.logError("Error occured while accessing required file: " + deltaFile.getAbsolutePath(), ioe);
                sw.modeStop("XMLFileStoreAccessor.commitDeltas");
                return false;
            }
        }

        fileBuffers[type].clear();
        sw.modeStop("XMLFileStoreAccessor.commitDeltas");
        return true;
    }


    /**
     * This method must be called once when all writes to the XMLFileStore for the
     * current change set are done.
     */
    public void endOfDeltaSet() {
        log.logTrace("XMLFileStoreAccessor: endOfDeltaSet");
        sw.modeStart("XMLFileStoreAccessor.endOfDeltaSet");
        this.deltaSetCounter++;
        // Integer.MIN_VALUE means no count trigger. Housekeeping runs once the counter exceeds the
        // configured number; e.g. 3 runs it on every fourth delta set. Zero or any other negative
        // value runs it on every call.
        if (this.houseKeepingNumDeltaSets != Integer.MIN_VALUE
                && this.deltaSetCounter > this.houseKeepingNumDeltaSets) {
            housekeeping();
            this.deltaSetCounter = 0;
        }
        sw.modeStop("XMLFileStoreAccessor.endOfDeltaSet");
    }


    /**
     * This method returns a the absolute path for the cache file based on the passed params.<br>
     * If the file doesn't exist <code>null</code> is returned and a message logged.
     *
     * @param cacheVersion id of the cache file version to be returned
     * @param orgUnitId id of the org unit to which the cache file belongs
     *
     * @return <code>String</code> with the path to the cache file
     */
    public String getCache(BigDecimal cacheVersion, BigDecimal orgUnitId) {
        log.logTrace("XMLFileStoreAccessor: getCache");

        File baseDirectory = xmlFileStoreUtilities.checkDirectory(null, xmlFileStoreUtilities.getXmlFileStoreLocation());
        if (baseDirectory == null) {
            log.logError("Error occured while creating base directory: " + xmlFileStoreUtilities.getXmlFileStoreLocation());
            return null;
        }
        String fileName = xmlFileStoreUtilities.getBaseCacheFileName() + "." +
                cacheVersion.toString() + "." +
                orgUnitId.toString() + fileExt
                ;
        File cacheFile = new File(baseDirectory, fileName);

        if (!cacheFile.exists()) {
            log.logError("No Cache file for orgUnit " + orgUnitId + "/cacheVersion=" + cacheVersion);
            return null;
        }

        return cacheFile.getAbsolutePath();
    }


    /**
     * This method returns a the absolute path for the delta file based on the passed params.<br>
     * If the file doesn't exist <code>null</code> is returned and a message logged.
     *
     * @param deltaSetId id of the deltaset this file belongs to
     * @param id id of the org unit, price band or geographical region of the file to be returned.
     * @param type the type of this delta
     *
     * @return <code>String</code> with the path to the delta file
     */
    public String getDeltas(BigDecimal deltaSetId, BigDecimal id, int type) {
        log.logTrace("XMLFileStoreAccessor: getDeltas");

        File baseDirectory = xmlFileStoreUtilities.checkDirectory(null, xmlFileStoreUtilities.getXmlFileStoreLocation());
        if (baseDirectory == null) {
            log.logError("Error occured while creating base directory: " + xmlFileStoreUtilities.getXmlFileStoreLocation());
            return null;
        }
        String fileName = xmlFileStoreUtilities.getBaseDeltaFileName() + "." +
                deltaSetId.toString() + "."
                + FILE_IDENTIFIERS[type] + "."
                + id.toString() + ".xml"
                ;
        File deltaFile = new File(baseDirectory, fileName);

        if (!deltaFile.exists()) {
            if (log.isLogTraceEnabled()) log.logTrace("No Delta file for " + NAMES[type] + " " + id + "/deltaset=" + deltaSetId);
            return null;
        }

        return deltaFile.getAbsolutePath();
    }


    /**
     * This method returns a list of org units that are affected by the
     * passed deltaset.<br>
     * This may either be directly because it is adressed through its id in the
     * delta cache or indirectly because it is istarget of a delta for the
     * Price band to which the org unit belongs.
     *
     * @param deltaSetId id of the deltaset to be checked
     *
     * @return a <code>Vector</code> of org unit <code>BigDecimal</code> ids
     */
    public Vector getOrgUnits(BigDecimal deltaSetId) {
        sw.modeStart("XMLFileStoreAccessor.getOrgUnits");

        File[] deltaFiles = xmlFileStoreUtilities.getDeltaFiles(deltaSetId);

        // The set removes duplicates when an org unit is reached through its own file and through
        // one or more price bands.
        Set orgUnits = new HashSet(deltaFiles.length * 2);
        for (int i = 0; i < deltaFiles.length; i++) {
            String fullName = null;
            try {
                fullName = deltaFiles[i].getName();
                // Strips a four-character extension and expects names of the form
                // base.deltaSetId.TYPE.id. For example, "<base>.17.P.205.xml" gives type "P" and
                // number "205". The type lies between the second and the last dot, so the base
                // delta name must contain no dot.
                String nameWithoutExtension = fullName.substring(0, fullName.length() - 4);
                int indexPoint1 = nameWithoutExtension.indexOf(".");
                int indexPoint2 = nameWithoutExtension.indexOf(".", indexPoint1 + 1);
                int indexPoint3 = nameWithoutExtension.lastIndexOf(".");
                String typeString = nameWithoutExtension.substring(indexPoint2 + 1, indexPoint3);
                String numberString = nameWithoutExtension.substring(indexPoint3 + 1);
                // An O file names the org unit directly. Any other file's number is passed to the
                // data cache, which returns the org units of that price band.
                if (FILE_IDENTIFIERS[0].equals(typeString)) {
                    // direct orgUnit delta
                    orgUnits.add(new BigDecimal(numberString));
                } else {
                    // delta for a priceBand -> find out what orgUnits are affected by this
                    orgUnits.addAll(dataCache.getOrgUnitsForPriceBand(new BigDecimal(numberString)));
                }
            } catch (NumberFormatException nfe) {
                // A file whose name or lookup fails is logged and skipped; the remaining files are
                // still processed.
                log.logWarn("Couldn't process file " + fullName, nfe);
            } catch (NullPointerException npe) {
                log.logWarn("Couldn't process file " + fullName, npe);
            } catch (VException ve) {
                log.logWarn("Couldn't process file " + fullName, ve);
            }

        }
        Vector result = new Vector(orgUnits);
        sw.modeStop("XMLFileStoreAccessor.getOrgUnits", deltaFiles.length);
        return result;
    }


    /**
     * Runs the housekeeper in a separate thread
     */
    protected void housekeeping() {
        // Each call starts a new thread with the same housekeeper task, so timer, count and manual
        // triggers can run it at the same time. If no daily schedule was set up, the first such
        // thread creates the housekeeper, so its instance is registered with that thread and not
        // with the caller's.
        Thread thread = new Thread("HouseKeeper") {
            public void run() {
                if (housekeeper == null) {
                    housekeeper = new XMLFileStoreHousekeeper(getAppletContext());
                }
                housekeeper.run();
            }
        };
        thread.start();
    }


    /**
     * This method creates an end of batch file on the XML file
     * store.<br>
     * The purpose and sole function of this file is to notify the interested
     * parties that a complete dataset set has been completed and processed
     * succesfully.<br>
     * This method needs to be called at the end of the data synch cycle after
     * all deltas belonging to a dataset were filed by participating
     * inbound adapters and all deltas were committed.
     *
     * @param deltaSetId the id of the delta set that is being closed
     *
     * @return <code>true</code> on success, <code>false</code> otherwise
     */
    public boolean eob(BigDecimal deltaSetId) {
        log.logTrace("XMLFileStoreAccessor: eob");
        sw.modeStart("XMLFileStoreAccessor.eob");

        File eobFile = getEob(deltaSetId);
        if (eobFile == null) {
            sw.modeStop("XMLFileStoreAccessor.eob");
            return false;
        }

        // create the file if it doesn't yet exist
        if (!eobFile.exists())
            try {
                // An existing marker counts as success. The file stays empty; its presence alone
                // marks the delta set as complete.
                if (!eobFile.createNewFile()) {
                    log.logError("Error occured while creating required file: " + eobFile.getAbsolutePath());
                    sw.modeStop("XMLFileStoreAccessor.eob");
                    return false;
                }
            } catch (IOException ioe) {
                log.logError("Error occured while creating required file: " + eobFile.getAbsolutePath(), ioe);
                sw.modeStop("XMLFileStoreAccessor.eob");
                return false;
            }

        sw.modeStop("XMLFileStoreAccessor.eob");
        return true;
    }


    /**
     * This method checks if an end of batch file on the XML file
     * store for the passed delta set exists.
     *
     * @param deltaSetId the id of the delta set that is being checked
     *
     * @return <code>true</code> if the file exists, <code>false</code> otherwise
     */
    public boolean checkForEob(BigDecimal deltaSetId) {

        File eobFile = getEob(deltaSetId);

        // return false if no eob file exists
        if (eobFile == null || !eobFile.exists()) {
            return false;
        }

        return true;
    }


    /**
     * Tries to find the corresponding EOB file
     *
     * @param deltaSetId the id of the delta set that is being checked
     *
     * @return <code>File</code> with the end fo batch flag file of <code>null</code>
     */
    private File getEob(BigDecimal deltaSetId) {
        File baseDirectory = xmlFileStoreUtilities.checkDirectory(null, xmlFileStoreUtilities.getXmlFileStoreLocation());
        if (baseDirectory == null) {
            log.logError("Error occured while creating base directory: " + xmlFileStoreUtilities.getXmlFileStoreLocation());
            return null;
        }


        // eob and checkForEob both build the name here, so they always agree on the file.
        String fileName = xmlFileStoreUtilities.getBaseEOBFileName() + "." + deltaSetId.toString() + ".xml";
        File eobFile = new File(baseDirectory, fileName);
        return eobFile;
    }


    /**
     * This internal class facilitates a proper comparison of document keys
     * (Strings in the form of changeNo.docNo).
     */
    public class KeyComparator implements Comparator {

        /**
         * Compares its two arguments for order.
         *
         * @param o1 the first object to be compared.
         * @param o2 the second object to be compared.
         * @return a negative integer, zero, or a positive integer as the first
         * 		argument is less than, equal to, or greater than the second.
         * @throws ClassCastException may be thrown in case the two keys arn't in
         * 		the expected format.
         */
        public int compare(Object o1, Object o2) {

            int index1 = ((String) o1).indexOf(".");
            int index2 = ((String) o2).indexOf(".");

            String change1 = ((String) o1).substring(0, index1);
            String change2 = ((String) o2).substring(0, index2);
            change1 = change1.trim();
            change2 = change2.trim();

            // Change numbers compare by trimmed length, then as strings, so "9" sorts before "10". Document
            // numbers compare numerically, so "5.9" sorts before "5.10". A key without a dot makes
            // substring throw StringIndexOutOfBoundsException; getFileBuffer always puts one in.
            int result = change1.length() - change2.length();
            if (result == 0) {
                result = change1.compareTo(change2);
            }

            if (result == 0) {
                String doc1 = ((String) o1).substring(index1 + 1);
                String doc2 = ((String) o2).substring(index2 + 1);
                doc1 = doc1.trim();
                doc2 = doc2.trim();
                BigDecimal docNo1 = new BigDecimal(doc1);
                BigDecimal docNo2 = new BigDecimal(doc2);

                result = docNo1.compareTo(docNo2);
            }

            return result;
        }
    }


    public class XMLFileStoreAccessorManager implements XMLFileStoreAccessorManagerMBean, IJMXManager.NamedObject {

        public String getName() {
            return XMLFileStoreAccessor.this.getName();
        }

        public void triggerHousekeeping() {
            XMLFileStoreAccessor.this.housekeeping();
        }

        public int getHousekeepingHour() {
            return XMLFileStoreAccessor.this.houseKeepingHour;
        }

        public int getHouseKeepingMinute() {
            return XMLFileStoreAccessor.this.houseKeepingMinute;
        }

        public int getDeltaSetsSinceHousekeepingCount() {
            return XMLFileStoreAccessor.this.deltaSetCounter;
        }

        public int getNumDeltasBeforeTriggeringHousekeeping() {
            return XMLFileStoreAccessor.this.houseKeepingNumDeltaSets;
        }

    }

    public interface XMLFileStoreAccessorManagerMBean {
        /**
         * Starts a housekeeping run
         */
        void triggerHousekeeping();

        /**
         * @return the hour of day when the housekeeping is triggered, or a value outside 0-23 if housekeeping is not scheduled at a time of day
         */
        int getHousekeepingHour();

        /**
         * @return the minute part of the time of day when the housekeeping is triggered
         */
        int getHouseKeepingMinute();

        /**
         * @return Number of delta sets received since the last housekeeping run
         */
        int getDeltaSetsSinceHousekeepingCount();

        /**
         * @return Number of delta sets received before a housekeep run is triggered
         */
        int getNumDeltasBeforeTriggeringHousekeeping();
    }
}
