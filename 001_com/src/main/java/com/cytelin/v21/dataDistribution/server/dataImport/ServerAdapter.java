/*
 * Imports XML download files into the server database and records each record's processing status.
 * initialize must run first: it builds a private instance, the managers and the lookup services
 * that importFiles and the inner Handler use, and startup rethrows any failure from it.
 * importFiles gives each file to a new Handler, whose emit receives each decoded record and groups
 * records under batch, file reference, transaction and document headers. Data records are
 * pre-processed, posted to the server and collected into a change request sent through the
 * PostChanges service. A header record commits or rolls back the unit it closes, and rollback
 * writes failure statuses and an exception record. After all files, end-of-batch listeners are
 * called, the cache builder is woken and the input files are deleted.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.filesend.FileChangeRequest;
import com.cytelin.v21.dataDistribution.filesend.FileChangeRequestData;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.EndOfBatch;
import com.cytelin.v21.dataDistribution.server.common.IBusy;
import com.cytelin.v21.dataDistribution.server.common.ILoadManager;
import com.cytelin.v21.dataDistribution.server.common.IMappingDataCache;
import com.cytelin.v21.dataDistribution.server.common.IPostChanges;
import com.cytelin.v21.dataDistribution.server.common.IStartup;
import com.cytelin.v21.dataDistribution.server.common.IWakeUp;
import com.cytelin.v21.dataDistribution.server.endOfBatch.IEndOfBatchListener;
import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig;
import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfigLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessException;
import com.cytelin.v21.dataDistribution.server.iface.IProcessExceptionLookup;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.base.server.BasicLookupEx;
import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.common.ChangeRequest;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.DataManagerFactory;
import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.JMXManagerFactory;
import uk.co.calvanex.system.factory2.ServerFactoryManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface.IMappingData;
import uk.co.calvanex.system.iface.IRootData;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.iface.server.IServer;
import uk.co.calvanex.system.iface2.IDataManager;
import uk.co.calvanex.system.iface2.IDebugManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IJMXManager;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.util.database.BasicXMLParser;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Server Adapter
 * ==============
 *     <P>A server adapter must be able to import XML download files and enact
 *     the changes by modifying the entient database.</P>
 */
public class ServerAdapter
    extends BasicSupport
    implements IInitializeEx, IServerAdapter, IBusy, IStartup
{
    /**
     * Resolved from the private instance in initialize and null until it runs.
     */
    private IDataManager dataManager = null;
    private IDebugManager debugManager = null;
    private IServiceManager serviceManager = null;
    private IInstanceComponent instance = null;
    /**
     * Handle returned by JMX registration, handed back to unregister in destroy.
     */
    private Object jmxHandle;

    private IServer server;

    /**
     * Fetched at the end of initialize; if a service fetch throws, this and the later services
     * stay null and the failure is kept in startupException.
     */
    private IProcessExceptionLookup processExceptionLookup = null;
    private IDatabaseConfigLookup databaseConfigLookup = null;
    private IPostChanges postChanges = null;

    /**
     * Rows of parameter type "DATADISTSA", fetched again at the start of each importFiles call;
     * genericPreProcess matches their parameter against record class names.
     */
    private IDatabaseConfig[] databaseConfig = null;

    /**
     * Set only by commitWork when a transaction is rolled back; makes importFiles return 5 instead
     * of 1.
     */
    private boolean anyErrors = false;
    /**
     * True only while importFiles runs, and cleared in its finally block.
     */
    private boolean busy = false;

    /**
     * Last id handed out by Handler.newId; it lives on the adapter, so ids keep rising across all
     * Handler objects and files.
     */
    private long last = 0;

    /**
     * Simple class names of the data records accepted during the current import, each listed once;
     * passed to end-of-batch listeners.
     */
    private Vector dataObjects = new Vector();

    /**
     * Holds the name of the configuration parameter to read, not the directory itself;
     * resubmitFileChangeRequest looks the directory up through ConfigManager under this name.
     */
    private String clientTargetDirParam = "clientTargetDirParam";

    private int order = 0;

    /**
     * First VException raised in initialize, kept so that startup can report it.
     */
    private Exception startupException = null;

    /**
     * Latest batch header record; Handler sets it, and importFiles reads its id after all files
     * are parsed.
     */
    private IFlattened processBatch = null;

    public void initialize(IInstanceComponent currentInstance)
    {
        // A fresh instance is created and registered with the calling thread before the factory
        // lookups below resolve managers from it.
        instance = Instance.createNewInstance();
        InstanceThread.registerInstance(instance);

        // Exposes ServerAdapterManager through JMX so that one file can be imported on demand.
        jmxHandle = JMXManagerFactory.findJMXManager(instance).register(new ServerAdapterManager());

        dataManager = DataManagerFactory.findDataManager(instance);
        debugManager = DebugManagerFactory.findDebugManager(instance);
        serviceManager = ServiceManagerFactory.findServiceManager(instance);

        server = ServerFactoryManagerFactory.findServerFactoryManager(instance).getServer();

        try
        {
            // Services must be initialized before setUpMappingData and the service object fetches
            // below.
            serviceManager.initializeServices(getAppletContext());

            setUpMappingData();

            // load any of our lookups
            ILoadManager loadManager = (ILoadManager) serviceManager.getServiceObject("LoadManager");

            // Lookups and the listener and processor configuration are loaded before the three
            // services below are fetched.
            loadManager.loadDataDistributionLookups(instance);
            loadManager.loadCDBLookups(instance);
            loadManager.load("updateListeners.phtm", instance);
            loadManager.load("endOfBatch.phtm", instance);
            loadManager.load("preProcessors.phtm", instance);
            loadManager.load("postProcessors.phtm", instance);

            processExceptionLookup = (IProcessExceptionLookup) serviceManager.getServiceObject("ProcessExceptionLookup");
            databaseConfigLookup = (IDatabaseConfigLookup) serviceManager.getServiceObject("DatabaseConfigLookup");
            postChanges = (IPostChanges) serviceManager.getServiceObject("PostChanges");
        }
        catch (VException ve)
        {
            // Initialization carries on without rethrowing; startup rethrows this later.
            startupException = ve;
            debugManager.debug(4, getName(), "Could not fetch required service objects: " + ve.getMessage());
            ve.printStackTrace(debugManager.getDebugWriter());
        }

    }

    /**
     * Returns true when initialize fetched every service, otherwise throws the exception it
     * stored.
     */
    public boolean startup() throws Exception
    {
        if (startupException != null)
        {
            throw startupException;
        }

        return true;
    }

    /**
     * Attaches to the root data the mapping data held by the MappingDataCache service for the
     * running org unit id.
     */
    protected void setUpMappingData() throws VException
    {
        IMappingDataCache mappingDataCache = (IMappingDataCache) serviceManager.getServiceObject("MappingDataCache");

        IRootData root = dataManager.getRootData();
        IMappingData mappingData = mappingDataCache.getMappingData(ConfigManager.getRunningOrgUnitId());
        root.setMappingData(mappingData);
    }

    /**
     * Runs the base destroy, then removes the JMX bean using the handle kept by initialize.
     */
    public void destroy()
    {
        super.destroy();

        JMXManagerFactory.findJMXManager(instance).unregister(jmxHandle);
    }

    /**
     * Processes the files in the given order, one Handler each, and returns 1 on success, 5 when
     * any transaction was rolled back, or 2 when the configuration fetch fails or any file throws;
     * the first failing file stops the loop. Example: with three files where the second fails to
     * parse, the first file's work is already posted, the third is never read, 2 is returned, and
     * all three files are still deleted.
     */
    public int importFiles(String[] filePaths)
    {
        busy = true;
        try
        {
            // Resets per-call state so that errors and the batch record from an earlier call do
            // not carry into this one.
            anyErrors = false;
            processBatch = null;

            // Registers the instance with whichever thread calls here, such as the JMX bean's
            // caller, not only the one that ran initialize.
            InstanceThread.registerInstance(instance);

            try
            {
                // Fetched on each call, so configuration changes apply from the next import.
                databaseConfig = databaseConfigLookup.fetchByParameterTypeCode("DATADISTSA");
            }
            catch (VException ve)
            {
                debugManager.debug(4, getName(), "Error occurred while importing file");
                ve.printStackTrace(debugManager.getDebugWriter());
                return(2);
            }

            dataObjects = new Vector();

            for (int i = 0; i < filePaths.length; i++)
            {
                try
                {
                    // A new Handler per file starts with no open file reference, transaction,
                    // document or change request; only processBatch, dataObjects, anyErrors and
                    // last carry across files.
                    Handler handler = new Handler();
                    handler.process(filePaths[i]);
                }
                catch (SAXParseException saxpe)
                {
                     // Reports the parse position; an embedded exception, such as a post failure
                     // wrapped by endOfTransaction, is printed as well.
                     debugManager.debug(4, getName(), "Error occurred parsing XML in file (" + filePaths[i] + ") line " + saxpe.getLineNumber() + " column " + saxpe.getColumnNumber());
                     saxpe.printStackTrace(debugManager.getDebugWriter());
                     if (saxpe.getException() != null)
                     {
                        debugManager.debug(4, getName(), "Embedded exception");
                        saxpe.getException().printStackTrace(debugManager.getDebugWriter());
                     }
                    return(2);
                }
                catch (SAXException saxe)
                {
                     debugManager.debug(4, getName(), "Error occurred reading file (" + filePaths[i] + ")");
                     saxe.printStackTrace(debugManager.getDebugWriter());
                     if (saxe.getException() != null)
                     {
                        debugManager.debug(4, getName(), "Embedded exception");
                        saxe.getException().printStackTrace(debugManager.getDebugWriter());
                     }
                    return(2);
                }
                catch (Exception e)
                {
                    debugManager.debug(4, getName(), "Error occurred reading file (" + filePaths[i] + ")");
                    e.printStackTrace(debugManager.getDebugWriter());
                    return(2);
                }
            }

            // Stays null when no batch record was seen, and listeners then receive null.
            BigDecimal batchId = null;

            if (processBatch != null)
            {
                // The id is read reflectively from the public "id" field of the last batch record.
                batchId = (BigDecimal) processBatch.getClass().getField("id").get(processBatch);
            }

            // Listeners are called even when anyErrors is set.
            notifyEndOfBatchListeners(batchId, dataObjects);

            if (anyErrors)
            {
                return(5);
            }
            else
            {
                return(1);
            }
        }
        catch (Throwable t)
        {
            // Also catches failures from the reflection above or from any listener, and reports
            // them as 2.
            debugManager.debug(4, getName(), "Error occurred while importing files (" + t + ")");
            return(2);
        }
        finally
        {
            // Runs on every return path: busy is cleared first, the cache builder is woken, and
            // then every input file is deleted, including after a failure.
            busy = false;

            notifyOtherProcesses();
            deleteFiles(filePaths);
        }
    }

    /**
     * Calls every loaded IEndOfBatchListener service in the order the service manager returns
     * them; an exception from one skips the rest and reaches importFiles' Throwable handler.
     */
    protected void notifyEndOfBatchListeners(BigDecimal batchId, Vector dataObjects)
    {
        ISupport[] listeners = serviceManager.getServiceObjectByClass(IEndOfBatchListener.class);

        for (int i = 0; i < listeners.length; i++)
        {
            ((IEndOfBatchListener) listeners[i]).endOfBatch(batchId, dataObjects);
        }
    }

    protected void notifyOtherProcesses()
    {
        try
        {
            // Wakes CacheBuilder only when it is already loaded, so no service is started here; a
            // fetch failure is only logged.
            if (serviceManager.isServiceObjectLoaded("CacheBuilder"))
            {
                ((IWakeUp) serviceManager.getServiceObject("CacheBuilder")).wakeUp();
            }
        }
        catch (VException ve)
        {
            log.logError("Error occured while waking up the Cache Builder", ve);
        }
    }

    public boolean getBusy()
    {
        return busy;
    }

    public String getClientTargetDirParam()
    {
        // Returns the parameter name, not the directory.
        return clientTargetDirParam;
    }

    public void setClientTargetDirParam(String clientTargetDirParam)
    {
        this.clientTargetDirParam = clientTargetDirParam;
    }


    /**
     * A file that cannot be deleted is logged, and the loop goes on with the rest.
     */
    protected void deleteFiles(String[] filePaths)
    {
        for (int i = 0; i < filePaths.length; i++)
        {
            File file = new File(filePaths[i]);
            if (!file.delete())
            {
                log.logError("Could not delete import file: " + filePaths[i], null);
            }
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
     * Handles one file: it tracks the open batch, file reference, transaction and document
     * records, the documents of the current transaction, a pending exception, and the change
     * request being built. badTransaction stops further data records from being posted until a new
     * transaction resets it.
     */
    public class Handler extends BasicXMLParser
    {
        private IFlattened processFileRef = null;
        private IFlattened processTrans = null;
        private IFlattened processDocument = null;
        /**
         * Each document with a non-null id in the current transaction; on rollback each is posted
         * again with its status.
         */
        private Vector processDocuments = new Vector();
        /**
         * Exception record built on the latest post or commit failure; commitWork writes it on
         * rollback, and a transaction reset clears it.
         */
        private IProcessException processException = null;

        private IChangeRequest changeRequest = new ChangeRequest();
        /**
         * Set when a document header arrives; endOf posts the change request only while this is
         * true.
         */
        private boolean changeRequestReady = false;

        /**
         * Once true, later data records in the transaction are added to the change request but not
         * posted, and the next commitWork rolls back.
         */
        private boolean badTransaction = false;

        /**
         * Parses one file; whether or not parse throws, an EndOfBatch marker is posted and
         * committed through PostChanges, and uncommitted server work is rolled back. Any exception
         * still propagates after this cleanup.
         */
        public void process(String filePath)
            throws Exception
        {
            try
            {
                parse(filePath);
            }
            finally
            {
                postChanges.post(new EndOfBatch());
                postChanges.commit();
                server.rollback();
            }
        }

        /**
         * Closes at level 3, which posts the change request and the file reference and batch
         * statuses, then commits; failures are wrapped in SAXException. reset is not called, so
         * the open records stay set until the next header record.
         */
        protected void endOfTransaction()
            throws SAXException
        {
            try
            {
                endOf(3);
                commitWork();
            }
            catch (Exception e)
            {
                throw new SAXException("Error occurred during post", e);
            }
        }

        /**
         * Each decoded record passes through here. A header record first closes the unit at its
         * level (batch 3, file ref 2, transaction 1, document 0): endOf posts what is pending,
         * commitWork runs for levels above 0, and reset clears that level and below. Example: a
         * ProcessTransData at level 1 posts the pending change request, updates neither file ref
         * nor batch, commits, and clears the transaction, its exception, badTransaction and
         * document list, while the file ref and batch stay open.
         */
        protected void emit(Object data)
            throws Exception
        {
            debugManager.debug(8, getName(), data.toString());

            String className = data.getClass().getName();

            // Simple class name, e.g. "a.b.FooData" gives "FooData"; it is used for configuration
            // matching, service names and dataObjects.
            String name = className.substring(className.lastIndexOf(".") + 1);

            if (className.endsWith(".ProcessBatchData") ||
                className.endsWith(".ProcessFileRefData") ||
                className.endsWith(".ProcessTransData") ||
                className.endsWith(".ProcessDocumentData"))
            {
                // A document header leaves level 0, so endOf only posts the pending change
                // request, no commit runs, and reset clears just the document and the change
                // request.
                int level = 0;
                if (className.endsWith(".ProcessBatchData"))
                {
                    debugManager.debug(8, getName(), "Got a ProcessBatch record");
                    level = 3;

                }
                else if (className.endsWith(".ProcessFileRefData"))
                {
                    debugManager.debug(8, getName(), "Got a ProcessFileRef record");
                    level = 2;
                }
                else if (className.endsWith(".ProcessTransData"))
                {
                    debugManager.debug(8, getName(), "Got a ProcessTrans record");
                    level = 1;
                }
                else if (className.endsWith(".ProcessDocumentData"))
                {
                    debugManager.debug(8, getName(), "Got a ProcessDocument record");

                }

                endOf(level);
                if (level > 0)
                {
                    commitWork();
                }
                reset(level);
            }

            boolean dataRecord = false;
            boolean post = true;

            if (className.endsWith(".ProcessBatchData"))
            {
                processBatch = (IFlattened) data;
                // The batch status is set through the public "status" field; the new batch also
                // flags the change request as start of batch.
                processBatch.getClass().getField("status").setInt(processBatch, 1);
                changeRequest.setStartOfBatch(true);
            }
            else if (className.endsWith(".ProcessFileRefData"))
            {
                changeRequest.setStartOfFileRef(true);
                // A header with a null id is not posted and does not become current; reset has
                // already cleared the previous one, so later documents carry no id for this level.
                if (data.getClass().getField("id").get(data) == null)
                {
                    post = false;
                }
                else
                {
                    processFileRef = (IFlattened) data;
                    processFileRef.getClass().getField("status").setInt(processFileRef, 2);
                }
            }
            else if (className.endsWith(".ProcessTransData"))
            {
                changeRequest.setStartOfTransaction(true);
                if (data.getClass().getField("id").get(data) == null)
                {
                    post = false;
                }
                else
                {
                    processTrans = (IFlattened) data;
                    processTrans.getClass().getField("status").setInt(processTrans, 4);
                }
            }
            else if (className.endsWith(".ProcessDocumentData"))
            {
                // Copies the ids of the enclosing batch, file reference, transaction and this
                // document into the change request, which tags the changes that follow.
                processDocument = (IFlattened) data;
                processDocument.getClass().getField("status").setInt(processDocument, 4);

                if (processBatch != null)
                {
                    BigDecimal batchId = (BigDecimal) processBatch.getClass().getField("id").get(processBatch);

                    changeRequest.setBatchId(batchId);
                }

                if (processFileRef != null)
                {
                    BigDecimal fileRefId = (BigDecimal) processFileRef.getClass().getField("id").get(processFileRef);
                    String fileRef = (String) processFileRef.getClass().getField("fileReference").get(processFileRef);

                    changeRequest.setFileRefId(fileRefId);
                    changeRequest.setFileRef(fileRef);
                }

                if (processTrans != null)
                {
                    BigDecimal transactionId = (BigDecimal) processTrans.getClass().getField("id").get(processTrans);

                    changeRequest.setTransactionId(transactionId);
                }

                if (processDocument != null)
                {
                    BigDecimal documentId = (BigDecimal) processDocument.getClass().getField("id").get(processDocument);
                    int documentNo = processDocument.getClass().getField("documentNo").getInt(processDocument);

                    String monitor = (String) processDocument.getClass().getField("docType").get(processDocument);

                    changeRequest.setDocumentId(documentId);
                    changeRequest.setDocumentNo(documentNo);
                    changeRequest.setMonitor(monitor);

                }

                // Set here so the next endOf posts the request even when no data records follow
                // the document.
                changeRequestReady = true;

                // A document with a null id is neither posted nor listed, and clearing
                // processDocument keeps its id off any exception raised for its data records.
                if (data.getClass().getField("id").get(data) == null)
                {
                    post = false;
                    processDocument = null;
                }
                else
                {
                    processDocuments.addElement(processDocument);
                }
            }
            else if (data instanceof FileChangeRequestData)
            {
                try
                {
                    FileChangeRequestData binaryFile = (FileChangeRequestData) data;
                    // The file is written locally and then sent again as a FileChangeRequest; the
                    // record itself is never posted to the server. An IOException is printed and
                    // rethrown out of emit.
                    binaryFile.writeFile();
                    resubmitFileChangeRequest((FileChangeRequestData) data);
                }
                catch (IOException ioe)
                {
                    ioe.printStackTrace(System.out);
                    throw ioe;
                }

                post = false;
                dataRecord = false;
                data = null;

                processDocument = null;
            }
            else
            {
                // Any other record is a data record; a null result from either pre-process step
                // drops it without posting or adding it to the change request.
                data = genericPreProcess(data, name);

                if (data == null)
                {
                    return;
                }

                data = specificPreProcess(data, name);

                if (data == null)
                {
                    return;
                }

                changeRequest.addChange(data);

                if (!dataObjects.contains(name))
                {
                    dataObjects.addElement(name);
                }

                dataRecord = true;
            }
            try
            {
                // Header records are posted whenever post is true; data records only while
                // badTransaction is false.
                if (post && (!dataRecord || !badTransaction))
                {
                    server.postRecord((IFlattened) data);

                    if (dataRecord)
                    {
                        // Extra records returned by the post-processor are added to the change
                        // request and posted straight after the data record, only for data
                        // records.
                        Vector extraData = specificPostProcess(data, name);
                        if (extraData != null)
                        {
                            Enumeration elements = extraData.elements();

                            while (elements.hasMoreElements())
                            {
                                IFlattened extraDataElement = (IFlattened) elements.nextElement();
                                changeRequest.addChange(extraDataElement);
                                server.postRecord(extraDataElement);
                            }
                        }
                    }
                }
            }
            catch (VException ve)
            {
                // A failed header post is rethrown. A failed data record post is logged and turned
                // into a pending exception, and file ref, transaction and document get status 3.
                // Rollback waits for the next commitWork.
                if (!dataRecord)
                {
                    throw ve;
                }

                log.logAlert("Error occurred while posting data record: " + data.toString(), ve);

                // Only the latest failure is kept; a later failure in the same transaction
                // replaces this exception.
                processException = processExceptionLookup.fetchEmpty();

                LocalTimestamp now = dataManager.getRootData().getSystemData().getLocalDateTime();

                processException.setId(newId());
                processException.setDateTime(now);

                if (processDocument != null)
                {
                    processException.setDocumentId((BigDecimal) processDocument.getClass().getField("id").get(processDocument));
                }

                processException.setErrorDesc(ve.toString() + ": Data Record = " + data.toString());

                if (processTrans != null)
                {
                    processException.setProcessTransId((BigDecimal) processTrans.getClass().getField("id").get(processTrans));
                }

                processException.setSegmentNo((short) 0);
                processException.setValidationCodeId(new BigDecimal("0"));

                if (processFileRef != null)
                {
                    processFileRef.getClass().getField("status").setInt(processFileRef, 3);
                }
                if (processTrans != null)
                {
                    processTrans.getClass().getField("status").setInt(processTrans, 3);
                }

                if (processDocument != null)
                {
                    processDocument.getClass().getField("status").setInt(processDocument, 3);
                }
                badTransaction = true;
            }
        }

        /**
         * Wraps the record as a FileChangeRequest for the directory named by the
         * clientTargetDirParam parameter and posts it; a null or empty directory throws
         * VException.
         */
        protected void resubmitFileChangeRequest(FileChangeRequestData fileData)
            throws VException
        {
            FileChangeRequest fileChangeRequest = new FileChangeRequest(fileData);

            String targetDir = ConfigManager.getString(clientTargetDirParam);
            fileChangeRequest.setTargetDir(targetDir);

            if (targetDir != null && !targetDir.equals(""))
            {
                if (log.isLogInfoEnabled())
                {
                    log.logInfo("<resubmitFileChangeRequest> " + "file " + fileChangeRequest.getFileName() + " target directory " + targetDir);
                }

                postChanges.post(fileChangeRequest);
            }
            else
            {
                throw new VException("Client target directory must be specified");
            }
        }

        /**
         * With no failure yet, commits the server and then PostChanges, and a commit failure
         * becomes a pending exception. After any failure both are rolled back, and only status
         * records are posted and committed. Example: document A at status 4 and document B at 3
         * after a failed record are posted as 6 and 3, with file ref and transaction at 3.
         */
        private void commitWork()
            throws Exception
        {
            debugManager.debug(8, getName(), "Commit!");
            if (!badTransaction)
            {
                try
                {
                    server.commit();

                    postChanges.commit();
                }
                catch (VException ve)
                {
                    badTransaction = true;

                    processException = processExceptionLookup.fetchEmpty();

                    LocalTimestamp now = dataManager.getRootData().getSystemData().getLocalDateTime();

                    processException.setId(newId());
                    processException.setDateTime(now);

                    if (processDocument != null)
                    {
                        processException.setDocumentId((BigDecimal) processDocument.getClass().getField("id").get(processDocument));
                    }

                    processException.setErrorDesc(ve.toString());

                    if (processTrans != null)
                    {
                        processException.setProcessTransId((BigDecimal) processTrans.getClass().getField("id").get(processTrans));
                    }

                    processException.setSegmentNo((short) 0);
                    processException.setValidationCodeId(new BigDecimal("0"));
                }
            }
            if (badTransaction)
            {
                // The only place anyErrors is set, which makes importFiles return 5.
                anyErrors = true;
                server.rollback();
                postChanges.rollback();

                // Sort these out first
                if (processFileRef != null)
                {
                    processFileRef.getClass().getField("status").setInt(processFileRef, 3);
                    processFileRef.updateAction(4);
                    server.postRecord(processFileRef);
                }
                if (processTrans != null)
                {
                    processTrans.getClass().getField("status").setInt(processTrans, 3);
                    processTrans.updateAction(4);
                    server.postRecord(processTrans);
                }

                // Flag up any documents
                Enumeration elements = processDocuments.elements();

                while (elements.hasMoreElements())
                {
                    IFlattened testProcessDocument = (IFlattened) elements.nextElement();

                    // Only documents still at 4 move to 6; a document already set to 3 by a failed
                    // record keeps 3.
                    if (testProcessDocument.getClass().getField("status").getInt(testProcessDocument) == 4)
                    {
                        testProcessDocument.getClass().getField("status").setInt(testProcessDocument, 6);
                    }

                    testProcessDocument.updateAction(4);

                    server.postRecord(testProcessDocument);
                }

                // Write exception, if any
                if (processException != null)
                {
                    server.postRecord(((ILookupDataEx) processException).toServerData(3));
                }
                server.commit();
            }
        }

        /**
         * The pending change request is posted before any status records. Above level 1 the file
         * reference is written, moving status 2 to 4 but keeping any other value such as 3. Above
         * level 2 the batch is written with status 3.
         */
        private void endOf(int level)
            throws Exception
        {
            if (changeRequestReady)
            {
                postChanges.post(changeRequest);
            }

            if (level > 1)
            {
                if (processFileRef != null)
                {
                    if (processFileRef.getClass().getField("status").getInt(processFileRef) == 2)
                    {
                        processFileRef.getClass().getField("status").setInt(processFileRef, 4);
                    }
                    processFileRef.updateAction(4);
                    server.postRecord(processFileRef);
                }
            }

            if (level > 2)
            {
                if (processBatch != null)
                {
                    processBatch.getClass().getField("status").setInt(processBatch, 3);
                    processBatch.updateAction(4);
                    server.postRecord(processBatch);
                }
            }
        }

        /**
         * Clears state at the given level and below. A change request that was never marked ready
         * is kept, so start-of flags set on it by header records remain until a document arrives.
         */
        private void reset(int level)
            throws Exception
        {
            if (changeRequestReady)
            {
                changeRequestReady = false;

                changeRequest = new ChangeRequest();
            }

            processDocument = null;

            if (level > 0)
            {
                processTrans = null;
                processException = null;
                badTransaction = false;
                processDocuments = new Vector();
            }

            if (level > 1)
            {
                processFileRef = null;
            }

            if (level > 2)
            {
                processBatch = null;
            }
        }

        /**
         * Clears "_opaqueData" and gathers property names from config rows whose parameter equals
         * the record name; a value of "_ALL" drops the record. For actions 4, 5 or 2, the listed
         * properties are copied from the stored record onto the incoming one. Example: row
         * "FooData" with "a,b" and an incoming FooData of action 4 copies a and b from the stored
         * record that FooLookup returns.
         */
        protected Object genericPreProcess(Object data, String name)
        {
            try
            {
                data.getClass().getField("_opaqueData").set(data, null);
            }
            catch (Exception e)
            {
                debugManager.debug(4, getName(), "Could not set opaque data to null: " + e.getMessage());
                e.printStackTrace(debugManager.getDebugWriter());
            }

            Vector properties = new Vector();

            for (int i = 0; i < databaseConfig.length; i++)
            {
                if (databaseConfig[i].getParameter().equals(name))
                {
                    String value = databaseConfig[i].getParameterValue();
                    if (value.equals("_ALL"))
                    {
                        return null;
                    }
                    StringTokenizer st = new StringTokenizer(value, ",");

                    while(st.hasMoreTokens())
                    {
                        properties.addElement(st.nextToken());
                    }
                }
            }
            int action = ((IFlattened) data).action();
            if ((action == 4 ||
                action == 5 ||
                action == 2) && properties.size() > 0)
            {
                try
                {
                    // The lookup service name drops the last four characters and adds "Lookup",
                    // e.g. "FooData" gives "FooLookup".
                    BasicLookupEx lookup = (BasicLookupEx) serviceManager.getServiceObject(name.substring(0, name.length() - 4) + "Lookup");

                    ILookupDataEx lookupData = lookup.unflatten(data);

                    // fetchRecord is found by exact signature: int, the first interface of the
                    // unflattened record, int.
                    Class[] params = { int.class, lookupData.getClass().getInterfaces()[0], int.class };
                    Object[] values = { new Integer(1), lookupData, new Integer(999) };

                    ILookupDataEx curlookupData = (ILookupDataEx) lookup.getClass().getMethod("fetchRecord", params).invoke(lookup, values);

                    // A null result means nothing is stored, and the incoming values stay as they
                    // are.
                    if (curlookupData != null)
                    {
                        Enumeration elements = properties.elements();

                        while(elements.hasMoreElements())
                        {
                            String property = (String) elements.nextElement();
                            try
                            {
                                Object curValue = curlookupData.getValue(property);
                                data.getClass().getField(property).set(data, curValue);
                            }
                            catch (Exception e)
                            {
                                // A property that cannot be read or set is logged and skipped; the
                                // rest are still copied.
                                debugManager.debug(4, getName(), "Could not preserve value " + property + " in " + name + " : " + e.getMessage());
                                e.printStackTrace(debugManager.getDebugWriter());
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace(System.out);
                    // The record is still returned and added to the change request, but
                    // badTransaction stops it and later data records from being posted.
                    badTransaction = true;
                }
            }

            return data;
        }

        /**
         * Uses service "ServerAdapterPreProcessor" plus the name, e.g.
         * ServerAdapterPreProcessorFooData, only when it is already loaded; its result replaces
         * the record, and null drops it. A failed fetch or wrong type passes the record through
         * unchanged.
         */
        protected Object specificPreProcess(Object data, String name)
        {
            ISupport supportObject = null;

            if (serviceManager.isServiceObjectLoaded("ServerAdapterPreProcessor" + name))
            {
                try
                {
                    supportObject = serviceManager.getServiceObject("ServerAdapterPreProcessor" + name);
                }
                catch (VException ve)
                {
                    debugManager.debug(4, getName(), "Could not fetch required service objects: " + ve.getMessage());
                    ve.printStackTrace(debugManager.getDebugWriter());
                }
                if (supportObject != null)
                {
                    if (supportObject instanceof IServerAdapterPreProcessor)
                    {
                        return ((IServerAdapterPreProcessor) supportObject).preprocess(data);
                    }
                    else
                    {
                        debugManager.debug(4, getName(), "Pre-processor is not an instance of IServerAdapterPreProcess: " + supportObject);
                    }
                }
            }
            return data;
        }

        /**
         * Looks up "ServerAdapterPostProcessor" plus the name in the same way as
         * specificPreProcess and returns its extra records; null means none.
         */
        protected Vector specificPostProcess(Object data, String name)
        {
            ISupport supportObject = null;

            if (serviceManager.isServiceObjectLoaded("ServerAdapterPostProcessor" + name))
            {
                try
                {
                    supportObject = serviceManager.getServiceObject("ServerAdapterPostProcessor" + name);
                }
                catch (VException ve)
                {
                    debugManager.debug(4, getName(), "Could not fetch required service objects: " + ve.getMessage());
                    ve.printStackTrace(debugManager.getDebugWriter());
                }
                if (supportObject != null)
                {
                    if (supportObject instanceof IServerAdapterPostProcessor)
                    {
                        return ((IServerAdapterPostProcessor) supportObject).postprocess(data);
                    }
                    else
                    {
                        debugManager.debug(4, getName(), "Post-processor is not an instance of IServerAdapterPostProcess: " + supportObject);
                    }
                }
            }
            return null;
        }

        /**
         * Gives time-based ids that rise strictly: when the clock has not moved past last, last
         * plus one is used. Example: last 1000 with the clock at 1000 gives 1001, and a second
         * call still at 1000 gives 1002.
         */
        protected BigDecimal newId()
        {
            long now = (new Date()).getTime();
            if (now < last || now == last)
            {
                now = last;
                now += 1;
            }
            last = now;
            return (new BigDecimal(now));
        }
    }

    public static interface ServerAdapterManagerMBean
    {
        // Actions
        public int importFile(String filePath);
    }

    /**
     * JMX bean that takes the adapter's name and imports one file on request.
     */
    public class ServerAdapterManager
            implements ServerAdapterManagerMBean, IJMXManager.NamedObject
    {
        public String getName()
        {
            return ServerAdapter.this.getName();
        }

        // Actions
        public int importFile(String filePath)
        {
            try
            {
                // The single path is wrapped in a one-element array, so the result codes and file
                // deletion match importFiles.
                String[] filePaths = { filePath };

                return ServerAdapter.this.importFiles(filePaths);
            }
            catch (Throwable t)
            {
                log.logError("Error in ImportFile: " + filePath, t);
                return -1;
            }
        }
    }
}
