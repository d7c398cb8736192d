package com.cytelin.v21.star.domain.device;

import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.device.DeviceDAOHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.device.DeviceDTOHome;
import com.cytelin.v21.star.persistence.device.IDeviceDAO;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * The purpose of this class is to listen to UDP broadcasts from the
 * tills and to log when a till either goes offline or online.
 * 
 */
public class TillOnlineStatus
    implements Runnable, ITillOnlineStatus
{
    /**
     * A reference to the logger for this session.
     */
    protected ILog log = LogFactory.getLog(getClass());

    /**
     * Set to true by start and back to false only when run() finishes, so start() cannot launch a
     * second worker while one is still running.
     */
    private boolean running = false;

    /**
     * Set by stop(). The run loop checks it before each polling round. start() resets it to
     * false.
     */
    private boolean shouldStop = false;

    private Thread thread = null;

    private Broadcast broadcast = null;

    /**
     * Cleared by stop(). If run() begins after that, no Broadcast is created and only database
     * tills are reported.
     */
    private boolean runBroadcast = true;

    /**
     * Maps each till name to the last status string reported for it. It is rebuilt by
     * initializeTillsList and read and updated by TillsHelper.getTills.
     */
    private HashMap tillsMap = null;

    /**
     * Tills loaded from the database for the server's org unit. It stays null if the server device
     * cannot be resolved, and then only broadcasting tills are reported.
     */
    private TillStatusData[] knownTills = null;

    /**
     * Maps a broadcast till id to its DeviceDTO, so each id hits the database once. Entries are
     * never removed.
     */
    private HashMap deviceCache = new HashMap();

    /**
     * Start broadcasting and monitor status until stopped.
     */
    public synchronized void start()
    {
        // The synchronized check of running lets only one worker thread exist per instance.
        if (!running)
        {
            shouldStop = false;
            runBroadcast = true;
            this.thread = new Thread(this, "TillOnlineStatus");
            thread.start();
            running = true;
        }
    }

    /**
     * Stop broadcasting and monitoring status.
     */
    public synchronized void stop()
    {
        if (running)
        {
            // The interrupt cuts the polling sleep short, so the loop sees shouldStop without
            // waiting out the 100 seconds. running stays true until run() ends.
            shouldStop = true;
            thread.interrupt();
            thread = null;
            runBroadcast = false;
        }
    }

    /**
     * Run the thread.
     */
    public void run()
    {
        // If Broadcast cannot be created, broadcast stays null and monitoring carries on with
        // database tills only. Those tills all report as not operational.
        try
        {
            // Create the broadcaster so that it starts listening for messages
            if (runBroadcast)
            {
                broadcast = new Broadcast();
            }
        }
        catch (IOException ioe)
        {
            // Failed to create a broadcast.
            log.error("Can't create broadcast", ioe);
        }

        // Get the list of tills into the object.
        initializeTillsList();

        // Run while the stop has not been called.
        int seconds = 100;

        /**
         * This test can be passed into the helper object, thereby specifying
         * which criteria should be used for a change in status.
         */
        TillsHelper statusChangeHelper = new TillsHelper()
        {
            // Reports a till whose status differs from the last one recorded, ignoring case. A
            // name seen for the first time has a null oldStatus, and equalsIgnoreCase(null) is
            // false, so that till counts as changed.
            @Override
            protected boolean test()
            {
                if (!status
                    .equalsIgnoreCase(oldStatus))
                {
                    return true;
                }
                return false;
            }
        };
        // Each round reports the changes and then sleeps seconds * 1000 ms, e.g. 100 * 1000 =
        // 100000 ms. A PersistenceException is logged and the next round runs.
        while (!shouldStop)
        {
            try
            {
                try
                {
                    // Send the list of tills that have changed status.
                    sendMessage(statusChangeHelper.getTills());
                }
                catch (PersistenceException pe)
                {
                    log.error("persistence error", pe);
                }

                // Sleep for a while.
                Thread.sleep(seconds * 1000);
            }
            catch (InterruptedException ie)
            {
                // Don't do anything just end.
                log.debug("Thread interrupt: shouldStop = " + shouldStop);
            }
        }

        // Kill the broadcaster because we're done.
        if (broadcast != null)
        {
            broadcast.stop();
        }
        broadcast = null;

        // Setting the running flag to false will ensure that the thread can be
        // garbage collected. This might not do a bad thing either because
        // we don't have to bother releasing the lock.
        running = false;
    }

    /**
     * Get the initial list of tills that needs to be monitored.
     */
    protected void initializeTillsList()
    {
        ITransactionContext txn = null;

        // The map is recreated on every call, so statuses from earlier rounds are dropped and
        // every till is compared afresh.
        try
        {
            // Instantiate the tills map.
            tillsMap = new HashMap();

            // Assume that the server node is a till/terminal and so there
            // are tills in the same location as the server node.
            IDeviceDAO deviceDAO = DeviceDAOHome.create();
            // With no DAO, knownTills keeps its previous value, which is null on the first call.
            if (deviceDAO != null)
            {
                // Make sure to set the database manipulation limits so that
                // the tenancy of the data is correct.
                txn = TransactionContextHome.create(this);
                txn.begin(getClass().getName());

                // The server's own host name is looked up as a terminal hardware id. That
                // terminal's organisation decides which tills are monitored.
                DeviceDTO serverDevice = deviceDAO
                    .fetchTerminalByHardwareId(
                        txn,
                        ServerUtils.getServerHostName());
                if (serverDevice != null)
                {
                    // Use the org unit of the server to determine which org
                    // units tills we need to use.
                    RecordBlock block = deviceDAO.fetchUsableTillsByOrgUnit(
                        txn,
                        serverDevice.getOrganisation(), 1, -1);
                    // The finally block still calls rollback after this commit, as it does on
                    // every path.
                    txn.commit();

                    // Update the knownTills to contain new data from the 
                    // record block.
                    knownTills = new TillStatusData[block.getSize()];
                    // The array is sized from getSize(), so that count must match the number of
                    // records the iterator yields.
                    Iterator it = block.getRecords().iterator();
                    int i = 0;
                    while (it.hasNext())
                    {
                        // Built without broadcast info, so this till reports as not operational
                        // until a broadcast from it arrives.
                        knownTills[i++] = new TillStatusData((DeviceDTO) it
                            .next());
                    }
                }
                else
                {
                    // This is really unlikely but... log it!!!
                    log.error("Failed to resolve server device record");
                }
            }

            // Send all tills that are not operational or inactive to log.
            sendMessage(new TillsHelper()
            {
                // This first getTills call also seeds tillsMap with every till's status. The
                // polling loop then reports only differences from this baseline.
                @Override
                protected boolean test()
                {
                    // The identity comparison works because getActiveStatus returns these same
                    // constant references.
                    if ((status == TillStatusData.NOT_OPERATIONAL)
                        || (status == TillStatusData.INACTIVE))
                    {
                        return true;
                    }
                    return false;
                }
            }.getTills());
        }
        catch (PersistenceException pe)
        {
            // Just log the error.
            log.error(
                "error occurred whilst starting broadcast: " + pe.getMessage(),
                pe);
        }
        finally
        {
            // Rollback runs on every path, including after a successful commit. A failure here is
            // only logged, so it does not hide an earlier exception.
            try
            {
                if (txn != null)
                {
                    txn.rollback();
                }
            }
            catch (PersistenceException pe)
            {
                log.error(
                    "Error attempting to rollback after earlier error", pe);
            }
        }
    }

    /**
     * Log the status of each of the specified tills.
     * 
     * @param tills
     *            The tills to log.
     */
    private void sendMessage(TillStatusData[] tills)
    {
        // tills must not be null. An empty array logs nothing.
        for (int i = 0; i < tills.length; i++)
        {
            // Produces e.g. "Till 3 is inactive". A database-only till with no short description
            // gives "Till null is not operational".
            TillOnlineStatusAlertLogger.log("Till "
                + tills[i].getTillNumber() + " is "
                + tills[i].getActiveStatus());
        }
    }

    /**
     * Get the status of all tills that we currently know about.
     * 
     * @return An array of till status records.
     * @throws PersistenceException
     *             Failed to get the record due to persistence problems.
     */
    protected TillStatusData[] updateTillStatus()
        throws PersistenceException
    {
        // An array of resulting tills.
        Hashtable resultHash = new Hashtable();

        // Fill up the result hash with all the tills that we know about.
        if (knownTills != null)
        {
            for (int i = 0; i < knownTills.length; i++)
            {
                // Keyed by till name, so two tills with the same name collapse into one entry.
                resultHash.put(knownTills[i].getTillName(), knownTills[i]);
            }
        }

        // Get all the tills that we are currently broadcasting and add this
        // to the returned hash.
        if (broadcast != null)
        {
            // Get all the tills that we are currently broadcasting from and
            // add them to the array.
            Vector v = broadcast.fetchAll();
            Broadcast.TillInfo[] tillStatusInfo = 
                new Broadcast.TillInfo[v.size()];
            // Copies a snapshot of the broadcast results into an array before the loop.
            v.copyInto(tillStatusInfo);

            // For each tillStatusInfo object that has arrived, let's have the
            // device object that it represents.
            for (int i = 0; i < tillStatusInfo.length; i++)
            {
                // On a cache miss, device is null and the TillStatusData constructor fetches the
                // till from the database by id.
                DeviceDTO device = (DeviceDTO) deviceCache
                    .get(tillStatusInfo[i].getTillId());
                TillStatusData result = new TillStatusData(device,
                    tillStatusInfo[i]);
                if (device == null)
                {
                    // Add the returned till device to the cache.
                    device = result.getTill();
                    // What gets cached may be the placeholder DTO made when the id was not found,
                    // so that lookup is not retried.
                    deviceCache.put(tillStatusInfo[i].getTillId(), device);
                }
                // A broadcasting till replaces the database entry of the same name, so it reports
                // active or inactive rather than not operational.
                resultHash.put(result.getTillName(), result);
            }
        }

        // Convert the hash into an array and return this value.
        int numberOfTills = resultHash.size();
        TillStatusData[] presentation = new TillStatusData[numberOfTills];
        Enumeration enumeration = resultHash.elements();
        int i = 0;
        while (enumeration.hasMoreElements())
        {
            presentation[i] = (TillStatusData) enumeration
                .nextElement();
            i++;
        }

        // Presentation needs to be ordered alphabetically (in a case
        // insensitive manner).
        Arrays.sort(presentation, new Comparator()
        {
            /**
             * Compare device data elements.
             * 
             * @param a
             *            An object to be compared.
             * @param b
             *            The object to compare with. 
             * @return A negative value if a is before b, 0 if equal or not
             *         comparable, and a positive value if a is after b.
             */
            public int compare(Object a, Object b)
            {
                // Sorts by name ignoring case, e.g. "abc" comes before "Abd". Non-TillStatusData
                // values compare as equal.
                if ((a instanceof TillStatusData)
                    && (b instanceof TillStatusData))
                {
                    String aName = ((TillStatusData) a).getTillName();
                    String bName = ((TillStatusData) b).getTillName();
                    return aName.compareToIgnoreCase(bName);
                }
                return 0;
            }
        });
        return presentation;
    }

    /* Main entry point */
    /* Only used for testing. */
    public static void main(String[] args)
        throws Throwable
    {
        // Runs for 20 seconds and then stops. With a 100 second poll, the stop interrupts the
        // first sleep, so only the initial report and one change round occur.
        TillOnlineStatus t = new TillOnlineStatus();
        t.start();
        Thread.sleep(20000L);
        t.stop();
        System.out.println("stopped");
    }

    /**
     * Help to determine if changes to tills has occured.
     */
    private abstract class TillsHelper
    {
        /**
         * These fields are set by getTills for each till just before test() is called, and test()
         * reads them.
         */
        protected String status;

        protected String name;

        protected String oldStatus;

        /**
         * Get a list of tills to send copies of data.
         * 
         * @return An array of devices which have been updated.
         * @throws PersistenceException
         *             Failed to get the record due to persistence problems.
         */
        public TillStatusData[] getTills()
            throws PersistenceException
        {
            // Returns every till sorted by name, so changed tills also come back in name order.
            TillStatusData[] tills = updateTillStatus();

            // For holding the names of the tills that have changed status.
            ArrayList tillsList = new ArrayList();

            // Loop through the tills to see whether or not they have
            // changed status.
            for (int i = 0; i < tills.length; i++)
            {
                status = tills[i].getActiveStatus();
                name = tills[i].getTillName();
                // Null for a name not yet recorded in tillsMap.
                oldStatus = (String) tillsMap.get(name);

                // If the status is different, add the info so that we can
                // return it.
                if (test())
                {
                    tillsList.add(tills[i]);
                }

                // It doesn't matter whether or not it has changed status
                //  we need to update the map with the latest status.
                tillsMap.put(name, status);
            }

            // The returned list of devices must be in the form of an
            // array, and not an ArrayList.
            TillStatusData[] changedTillsArray = new TillStatusData[tillsList
                .size()];
            for (int i = 0; i < tillsList.size(); i++)
            {
                changedTillsArray[i] = (TillStatusData) tillsList.get(i);
            }
            return changedTillsArray;
        }

        /**
         * Determine what test will be used to determine whether or not a change
         * has occured with the tills.
         */
        protected abstract boolean test();
    }

    /**
     * Public representation of each till and whether or not it is active.
     * 
     */
    private static class TillStatusData
    {
        // Valid status outputs.
        public static final String NOT_OPERATIONAL = "not operational";

        /**
         * getActiveStatus returns one of these three constants, chosen only by whether broadcast
         * info is present.
         */
        public static final String ACTIVE = "active";

        public static final String INACTIVE = "inactive";

        // Cached information.
        private DeviceDTO till = null;

        // Broadcasted Information about the device.
        private Broadcast.TillInfo info = null;

        // Public information.
        private String tillName;

        protected ILog log = LogFactory.getLog(getClass());

        /**
         * Construct public till data.
         * 
         * @param till
         *            An optional field which represents the persistence
         *            representation of the till. This will be null if there was
         *            no cached data available and if the till id was not
         *            found.
         * @param info
         *            A broadcast representation of the till.
         * @throws PersistenceException
         *             Failed to get the record due to persistence problems.
         */
        public TillStatusData(DeviceDTO till, Broadcast.TillInfo info)
            throws PersistenceException
        {
            // info must be set before init, because init may read the broadcast till number as a
            // fallback name.
            this.info = info;
            BigDecimal tillId = info.getTillId();
            String tillNumber = info.getTillNumber();
            init(till, tillId, tillNumber);
        }

        /**
         * Construct public till data from a known persistence representation.
         * 
         * @param till
         *            The persistence representation of the till.
         */
        public TillStatusData(DeviceDTO till)
        {
            // Without broadcast info the till number is null, so the name can only come from the
            // DTO's name or hardware id.
            init(till, null);
        }

        /**
         * Initialize the device data, fetching the till by its id if it is
         * not supplied.
         * 
         * @param deviceDTO
         *            The till entity (deviceDTO) object, or null.
         * @param id
         *            The id of the till.
         * @param tillNumber
         *            The number of the till. (This is retrieved from the
         *            broadcast)
         * @throws PersistenceException
         *             An exception caused by persistence errors.
         */
        private void init(DeviceDTO deviceDTO, BigDecimal id, String tillNumber)
            throws PersistenceException
        {
            // Try to get the device DTO.
            if (deviceDTO == null)
            {
                // Only reached when no cached DTO is given. Exceptions from the fetch propagate to
                // the caller, while the rollback in finally still runs.
                IDeviceDAO device = DeviceDAOHome.create();

                ITransactionContext context = null;
                try
                {
                    context = TransactionContextHome.create(this);
                    context.begin(getClass().getName());

                    deviceDTO = (DeviceDTO) device
                        .fetchByPrimaryKey(
                            context, new SimplePrimaryKey(id));
                    context.commit();
                }

                finally
                {
                    try
                    {
                        if (context != null)
                        {
                            context.rollback();
                        }
                    }
                    catch (PersistenceException pe)
                    {
                        log.error(
                            "Error attempting to rollback after earlier error",
                            pe);
                    }
                }
            }
            // A null result from the lookup reaches init, which substitutes a placeholder DTO.
            init(deviceDTO, tillNumber);
        }

        /**
         * Initialize the device data.
         * 
         * @param device
         *            The till entity (deviceDTO) object.
         * @param tillNumber
         *            The number of the till. (This is retrieved from the
         *            broadcast)
         */
        private void init(DeviceDTO device, String tillNumber)
        {
            // Set the field for the till.
            setTill(device);

            // The name is taken in this order: the DTO name, then the hardware id if the name is
            // null or empty, then the broadcast till number. For example, name "" and hardware id
            // "POS01" give "POS01". An empty hardware id is used as it is.
            String deviceName = null;
            if (device != null)
            {
                // Try to get the name of the till.
                deviceName = till.getName();

                // If the name of the till could not be resolved from the
                // DeviceDTO object try the hardware id, and finally, resort
                // to the broadcast value.
                if ((deviceName == null) || (deviceName.equals("")))
                {
                    deviceName = till.getHardwareId();
                }
            }
            // Stays null when neither the DTO nor the broadcast supplies a name.
            tillName = (deviceName != null) ? deviceName : tillNumber;

            // If we can't obtain any name, then set dummy till data with the
            // name we finally have.
            if (till == null)
            {
                // The placeholder carries only the name, so getTill() returns a DTO unless its
                // creation fails.
                try
                {
                    DeviceDTO fakeTill = DeviceDTOHome.create();
                    fakeTill.setName(tillName);
                    setTill(fakeTill);
                }
                catch (PersistenceException pe)
                {
                    // On failure till stays null, and getTill() then returns null.
                    log.error("Error creating DeviceDTO", pe);
                }
            }
        }

        /**
         * DeviceDTO object representation of the till.
         * 
         * @return A DeviceDTO object.
         */
        public DeviceDTO getTill()
        {
            return till;
        }

        /**
         * Set the DeviceDTO object for the till.
         * 
         * @param till
         *            A DeviceDTO object representing the till data.
         */
        public void setTill(DeviceDTO till)
        {
            this.till = till;
        }

        /**
         * Get the name of the till.
         * 
         * @return The name of the till. This will be whatever was resolved that
         *         came first, is not null and not empty. Failing any other
         *         values, the name will just be the same as the till number.
         */
        public String getTillName()
        {
            return tillName;
        }

        /**
         * Is the till active or not?
         * 
         * @return One of the above static values in this class which represents
         *         the active status of the remote till.
         */
        public String getActiveStatus()
        {
            if (info == null)
            {
                return NOT_OPERATIONAL;
            }
            else
            {
                return info.getTillActive() ? ACTIVE : INACTIVE;
            }
        }

        /**
         * This will fail if somebody re-implements the Broadcast object and
         * doesn't interrogate the broadcast and return the value of the till
         * name. This will happen in the case where the broadcast part does not
         * understand the format of the broadcast string.
         * 
         * @return The person - readable till name.
         */
        public String getTillNumber()
        {
            // Uses the broadcast till number, then the DTO short description, then null.
            return (info != null) ? info.getTillNumber()
                : (till != null ? till.getShortDescription() : null);
        }
    }
}
