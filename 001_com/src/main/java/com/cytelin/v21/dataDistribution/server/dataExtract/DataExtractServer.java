package com.cytelin.v21.dataDistribution.server.dataExtract;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.IMappingDataCache;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.StringTokenizer;

import uk.co.calvanex.system.engine.PosEngineFactory;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.factory2.DataManagerFactory;
import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.viewer.browser.Loader;
import uk.co.calvanex.util.DebugThread;

/**
 * Thread to publish extract<br><br>
 *
 * All messages received during {@link #processRequest(java.util.Hashtable)}
 * are added to {@link #list} and then processed sequentially.<br><br>
 * 
 * <ul>
 * <li>Message contains "document" key describing document to be extracted</li>
 * <li>Document service name created as "document" + "Extract"</li>
 * <li>Must support {@link IDataExtract} interface</li>
 * </ul>
 */
public class DataExtractServer
{
    /**
     * Created lazily by the synchronized getInstance.
     */
    private static DataExtractServer server; /** Singleton pattern implementation */

    private DataExtractServerThread  thread; /** Thread used to publish data */

    /**
     * Static and shared. Every read and write is made while holding its lock.
     */
    private static final LinkedList<Hashtable<String, String>> list = new LinkedList<Hashtable<String, String>>(); /** List of publish messages to send */

    /**
     * Private constructor
     */
    private DataExtractServer ()
    {
        /**
         * Forbid creation
         */
    }

    /**
     * Create server as a singleton pattern
     */
    public static synchronized DataExtractServer getInstance ()
    {
        if (server == null)
        {
            server = new DataExtractServer();
        }

        return server;
    }

    /**
     * Process request, ensure that publish thread is running, and that
     * message is added to the queue.
     *
     * @param params Extract parameters
     */
    public void processRequest (Hashtable<String, String> params)
    {
        //-------------------------------------------------------------------
        // Tokenize document parameter to allow multiple document sends
        //-------------------------------------------------------------------

        String documents = params.get("documents");

        //-------------------------------------------------------------------
        // Must have a document to work on
        //-------------------------------------------------------------------

        if ((documents == null) || (documents.length() == 0))
        {
            // With no "documents" value, nothing is queued and no thread is started.
            return;
        }

        // Names are comma separated. For example, " price, ,Promotion" queues "price" and
        // "Promotion"; blank entries are dropped after trimming. Repeated names are queued
        // repeatedly.
        StringTokenizer tokens = new StringTokenizer(documents, ",");

        synchronized (list)
        {
            while (tokens.hasMoreTokens())
            {
                String document = tokens.nextToken();

                //---------------------------------------------------------------
                // Must be valid
                //---------------------------------------------------------------

                if (document != null)
                {
                    document = document.trim();

                    if (document.length() > 0)
                    {
                        //-----------------------------------------------------------
                        // Create new parameter for message
                        //-----------------------------------------------------------

                        Hashtable<String, String> documentParams = new Hashtable<String, String>();

                        // Each entry carries all request parameters plus its own "document", so an
                        // extract still sees "documents".
                        documentParams.putAll(params);
                        documentParams.put("document", document);

                        //-----------------------------------------------------------
                        // Add to queue
                        //-----------------------------------------------------------

                        list.add(documentParams);
                    }
                }
            }
        }

        //-------------------------------------------------------------------
        // Start thread if necessary
        //-------------------------------------------------------------------

        synchronized (list)
        {
            if ((thread == null) || thread.isInterrupted() || !thread.isAlive())
            {
                // A new thread starts only when none is running. A running thread picks up new entries
                // because it rechecks the list after each extract.
                thread = new DataExtractServerThread();
                thread.start();
            }
        }
    }

    /**
     * Thread that processes the queued extract requests
     */
    private class DataExtractServerThread extends DebugThread
    {
        private DataExtractServerThread ()
        {
            super("DataExtractServerThread");
        }

        /**
         * Extract sequential messages from {@link #list}
         */
        public void runEx ()
        {
            // Each run gets its own instance, registered with this thread so the factories below
            // resolve to it.
            IInstanceComponent instance = Instance.createNewInstance();
            InstanceThread.registerInstance(instance);

            ILogHandler     log    = DebugManagerFactory.findDebugManager(instance).getLogHandler(getClass().getName());
            IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(instance);

            try
            {
                //-------------------------------------------------------------------
                // Load cdbLookups
                //-------------------------------------------------------------------

                Loader loader = new Loader("cdbLookups.phtm");

                //-------------------------------------------------------------------
                // Initialize Service Manager
                //-------------------------------------------------------------------

                loader.start();
                // Lookups are loaded and initialized first. The second load adds the extract
                // services to the same service manager.
                serviceManager.initializeServices(loader);
                PosEngineFactory.findPosEngine(instance).initializeApplets(loader);

                //-------------------------------------------------------------------
                // Load extracts
                //-------------------------------------------------------------------

                loader = new Loader("extracts.phtm");

                //-------------------------------------------------------------------
                // Initialize Service Manager
                //-------------------------------------------------------------------

                loader.start();
                serviceManager.initializeServices(loader);
                PosEngineFactory.findPosEngine(instance).initializeApplets(loader);
            }
            catch (Exception ex)
            {
                // A load failure is logged, but the queue is still drained. Extracts that did not
                // load are then reported as not supported.
                log.logFatal("Data Extract Server Thread Failed", ex);
            }
            catch (Throwable t)
            {
                log.logFatal("Data Extract Server Thread Failed", t);
            }

            boolean empty;

            synchronized (list)
            {
                empty = list.isEmpty();
                if (empty && (DataExtractServer.this.thread == this))
                {
                    DataExtractServer.this.thread = null;
                }
            }

            // Runs until the list is seen empty under its lock.
            while (!empty)
            {
                String document = null;

                try
                {
                    Hashtable<String, String> params;

                    synchronized (list)
                    {
                        params = list.removeFirst();
                    }

                    document = params.get("document");
                    // processRequest only queues trimmed, non-empty names, so substring(0, 1)
                    // always has a character. Case is normalised: "PROMOTION" and "promotion" both
                    // become "Promotion", looked up as "PromotionExtract".
                    document = document.substring(0, 1).toUpperCase() + document.substring(1).toLowerCase();

                    log.logTrace("Document = " + document);

                    //---------------------------------------------------------------
                    // The extracts read the mapping data of the store asked for
                    // ("store", else the running org unit)
                    //---------------------------------------------------------------

                    String store = params.get("store");
                    IMappingDataCache mappingDataCache = (IMappingDataCache) serviceManager.getServiceObject("MappingDataCache");
                    DataManagerFactory.findDataManager(instance).getRootData().setMappingData(
                        mappingDataCache.getMappingData(store != null ? new BigDecimal(store.trim()) : ConfigManager.getRunningOrgUnitId()));

                    //---------------------------------------------------------------
                    // Service must be defined
                    //---------------------------------------------------------------

                    if (serviceManager.isServiceObjectLoaded(document + "Extract"))
                    {
                        IDataExtract extract = (IDataExtract) serviceManager.getServiceObject(document + "Extract");

                        extract.extract(params);
                    }
                    else
                    {
                        log.logError("Data Extract Type " + document + " not supported");
                    }
                }
                catch (Throwable ex)
                {
                    // Throwable is caught per entry, so one failing extract does not stop the
                    // rest.
                    log.logError("Data Extract Type " + document + " Failed", ex);
                }

                synchronized (list)
                {
                    empty = list.isEmpty();
                    if (empty && (DataExtractServer.this.thread == this))
                    {
                        DataExtractServer.this.thread = null;
                    }
                }
            }

            // Unregistered from this thread before the instance is terminated.
            InstanceThread.unregisterInstance();
            instance.terminate();

            interrupt();
            // The field was cleared under the list lock when the list was seen empty, so the next
            // processRequest starts a fresh thread.
        }
    }
}
