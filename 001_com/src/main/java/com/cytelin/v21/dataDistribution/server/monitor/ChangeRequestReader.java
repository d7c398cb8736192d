/*
 * Reads change requests from one of two JMS queues, turns each message into a change request,
 * routes it to monitors through a cross reference, and hands it to a pool of handler threads.
 * Which queue is read depends on a persisted subsystem parameter. Control messages such as end of
 * batch and end of processing are acted on directly and can switch that queue, post the current
 * delta set, or start a cache build. Periodic commits write file store deltas, delta set and batch
 * rows, handler state and finally the JMS session. The calls must come in order: initialize, then
 * startup, which starts the reader thread running runImpl, then shutdown. Handlers, the
 * end-of-batch timer, JMX threads and suspend/restart talk to the reader by changing shared flags
 * and notifying this object's monitor.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.bobject.databaseid.IDatabaseId;
import com.cytelin.v21.dataDistribution.server.cache.ICacheService;
import com.cytelin.v21.dataDistribution.server.cache.IXMLFileStoreAccessor;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.IEndOfBatch;
import com.cytelin.v21.dataDistribution.server.common.IEndOfProcessing;
import com.cytelin.v21.dataDistribution.server.common.ILoadManager;
import com.cytelin.v21.dataDistribution.server.common.IOrgUnitCache;
import com.cytelin.v21.dataDistribution.server.common.IStartup;
import com.cytelin.v21.dataDistribution.server.common.IVSEndOfBatch;
import com.cytelin.v21.dataDistribution.server.common.IWakeUp;
import com.cytelin.v21.dataDistribution.server.common.VSEndOfBatch;
import com.cytelin.v21.dataDistribution.server.common.VisionStarParser;
import com.cytelin.v21.dataDistribution.server.distributor.IChangeDistributor;
import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig;
import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfigLookup;
import com.cytelin.v21.dataDistribution.server.iface.IDeltaLookup;
import com.cytelin.v21.dataDistribution.server.iface.IDeltaSet;
import com.cytelin.v21.dataDistribution.server.iface.IDeltaSetLookup;
import com.cytelin.v21.dataDistribution.server.iface.IDeltaSetStatusLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessBatch;
import com.cytelin.v21.dataDistribution.server.iface.IProcessBatchLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocumentLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRefLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessTrans;
import com.cytelin.v21.dataDistribution.server.iface.IProcessTransLookup;
import com.cytelin.v21.iface.IDSubSystemParamValue;
import com.cytelin.v21.iface.IDSubSystemParamValueLookup;

import java.applet.AppletContext;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.swing.Timer;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.engine2.ContextListener;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.JMXManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.factory2.TransactionManagerFactory;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.iface.IContainerShutdownListener;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface.IVMEndOfBatch;
import uk.co.calvanex.system.iface.IXmlWriterEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IJMXManager;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.iface2.ITransactionManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.ModeStopwatch;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * The object's own monitor is the one lock the reader thread waits on, and readyForWork,
 * notifyCacheBuildFinished, suspend, restart and shutdown notify it. The reader sleeps there while
 * handlers are busy, while suspended, or while a cache build runs. The end-of-batch timer is
 * created with this object as its listener, so its firing lands in actionPerformed.
 */
public class ChangeRequestReader extends BasicSupport implements IInitializeEx, IChangeRequestReader, Runnable, IStartup, ActionListener, IContainerShutdownListener
{
    
    /**
     * The value in milliseconds that defines no timeout for queue retrieval
     */
    private static final int NO_TIMEOUT = 0;
    
    /** The classes a change request message may hold: the JDK's and the project's own */
    private static final ObjectInputFilter CHANGE_CLASSES = ObjectInputFilter.Config.createFilter(
        "java.**;com.cytelin.**;com.fendania.**;uk.co.calvanex.**;!*");
    
    /** The monitor cross reference */
    private Properties xref = new Properties();
    
    /** The QueueConnection */
    private QueueConnection connection = null;
    
    /** The QueueSession */
    private QueueSession session = null;
    
    /** The QueueSession for the second queue */
    private QueueSession xmlSession = null;
    
    /** The QueueReceiver */
    private QueueReceiver receiver = null;
    
    /** The second QueueReceiver */
    private QueueReceiver xmlReceiver = null;
    
    /**
     * Handle returned when initialize registers the ChangeMonitorManager with the JMX manager;
     * destroy passes the same handle back to unregister it.
     */
    private Object jmxHandle;
    
    /** A Service Manager */
    private IServiceManager serviceManager = null;
    
    /** A Transaction Manager */
    private ITransactionManager transactionManager = null;
    
    /** The Instance that we run inside */
    private IInstanceComponent instance = null;
    
    /** The DatabaseId */
    private IDatabaseId databaseId = null;
    
    /** The List of ChangeMonitorHandlers */
    private List<IChangeMonitorHandler> handlers = new ArrayList<IChangeMonitorHandler>();
    
    /** The XMLFileStoreAccessor */
    private IXMLFileStoreAccessor xfs = null;
    
    /** The change distributor */
    private IChangeDistributor changeDistributor = null;
    
    /** The Org Unit Cache */
    private IOrgUnitCache orgUnitCache = null;
    
    /**
     * Thread group joined by every handler thread that createMonitorHandlers starts; a new group
     * is made on each creation and the field is cleared when the handlers are shut down.
     */
    private ThreadGroup handlerGroup = null;
    
    /**
     * Delta set that currently collects deltas. findDeltaSetId picks it, postEmptyDeltaSet
     * replaces it, and commit reloads it when posting. Its id is what the XML file store receives
     * in commitDeltas, eob and checkForEob, so it must be set before the first message or end of
     * batch is handled.
     */
    private IDeltaSet deltaSet = null;
    
    /**
     * Set by auditChange after it creates tracking rows for an XML text message.
     * getChangeRequestFromMessage then marks that change as the start of a batch, file ref and
     * transaction and clears the flag, so it affects exactly one change.
     */
    private boolean resetStartOfFlags = false;
    
    /**
     * Batch id of the last message that carried one, or null when no batch is in progress.
     * findDeltaSetId and postEmptyDeltaSet reset it. The end-of-batch and end-of-processing
     * triggers read it to ignore requests that have no control object, or that are VM/VS end of
     * batch, while a batch is being read.
     */
    private BigDecimal currentBatch = null;
    
    /** The look up factories */
    private IProcessDocumentLookup documentLookup = null;
    /**
     * Lookups for delta sets and process tracking rows, all resolved once in initialize; a missing
     * one aborts initialize with lastError set.
     */
    private IDeltaSetStatusLookup deltaSetStatusLookup = null;
    private IDeltaSetLookup deltaSetLookup = null;
    private IDeltaLookup deltaLookup = null;
    private IProcessBatchLookup batchLookup = null;
    private IProcessFileRefLookup fileRefLookup = null;
    private IProcessTransLookup transLookup = null; 
    
    /** The count of changeRequests processed - before commit required */
    private int changeRequestProcessedCount = 0;
    
    /** Are we on or off */
    private boolean running = true;
    
    /**
     * When true, the next commit that has processed documents moves the delta set to status 2,
     * signals the file store, links and updates its batches, and wakes the change distributor.
     * When no documents were processed, it only leads to informOtherProcesses. commit clears the
     * flag once it gets through.
     */
    private boolean needToPostDeltaSet = false;
    
    /** The current defined queue timeout */
    private long definedTimeout = 10000;
    
    /** Whether readyForWork should only notify once all handlers are free */
    private boolean commit = false;
    
    /** The number of ChangeRequests to process before committing */
    private int commitCount = 20;

    /** The number of documents that produced deltas in the current delta set */
    private int documentsProcessed = 0;

    /** The AppletContext used for the Service Object Lookup */
    private AppletContext lookupContext = null;

    /** The flag to set to tell the AppContext that we have started */
    private boolean hasStartedOkay = false;
    
    /** The Order for this ServiceObject to start in */
    private int order = 0;
    
    /** The last error that occurred. Or Null if none occurred */
    private Exception lastError = null;
    
    /** Table translation file */
    private Properties translation = null;
    
    /**
     * Zero, which is also the value when unset, turns the deferral off, so each VM/VS end of batch
     * commits at once. Above zero, a VM/VS end of batch is left to the timer while fewer than this
     * many changes have been handed out in the current delta set. Example: with 100 and 40 changes
     * handed out, the timer starts; at 100 the commit happens immediately.
     */
    private int endOfBatchMaxCount = 0;
    /**
     * Simple class names, without package, read from the comma separated
     * changeRequest.endOfBatchNowList. A change object whose simple class name is listed sets
     * endOfBatchNow. The match is case sensitive, unlike singleThreadedChangesList.
     */
    private Collection<String> endOfBatchNowList = new HashSet<String>();
    /**
     * Swing timer that calls actionPerformed on the Swing event thread. initialize sets its
     * initial delay from changeRequest.endOfBatchTimeout and turns repeats off, so each restart
     * fires it once. The delay of 0 given here is the repeat delay and is never used.
     */
    private final Timer endOfBatchTimer = new Timer(0, this);
    
    /**
     * Number of changes handed to handlers since the current delta set was chosen. findDeltaSetId
     * and postEmptyDeltaSet reset it, and triggerEndOfBatch compares it with endOfBatchMaxCount.
     */
    private int batchChangeCount = 0;   
    /**
     * True once a change in the current delta set held a class named in endOfBatchNowList. It
     * makes the next VM/VS end of batch commit at once and stops runImpl from scanning later
     * changes. It is reset together with the delta set.
     */
    private boolean endOfBatchNow = false;

    /**
     * Makes commit call xfs.eob for the delta set after its deltas are committed. It is set when a
     * VM/VS end of batch is deferred to the timer, by triggerCacheBuild and by postEmptyDeltaSet,
     * and commit clears it.
     */
    private boolean needToMarkEndOfBatch = false;
    
    /**
     * Cached value of the persisted changeRequest.endOfProcessing parameter. Null means not read
     * yet, so getEndOfProcessing queries the database. TRUE selects the XML queue receiver and
     * session. It is set back to null at initialize, after each write and after every end of
     * batch, so the next read goes to the database again.
     */
    private Boolean readFromXmlQueue = null;
    
    private IDSubSystemParamValueLookup subSystemParamValueLookup;
    
    /**
     * When true, an end of processing starts a cache build instead of switching queues. initialize
     * then forces the persisted flag to false, so only the normal queue is read.
     */
    private boolean cacheBuildAtEop = false;
    /**
     * Set by triggerCacheBuild just before it asks for a new cache; that method waits on this
     * object until notifyCacheBuildFinished clears the flag.
     */
    private boolean waitingForCacheBuilder = false;
    
    /**
     * While true, informOtherProcesses does nothing. triggerCacheBuild sets it so that the commits
     * it runs do not wake the ChangeProcessor before the cache is built. The empty-document path
     * of commit and the end of a cache build clear it.
     */
    private boolean dontInformChangeProcessor = false;
    
    /**
     * True while the reader loop should go on. run sets it, and shutdown clears it and notifies.
     * runImpl checks it at every exit point, and waitForFreeHandler and the XmlQueuePurger check
     * it too.
     */
    private boolean threadAlive = false;
    /**
     * Starts true so that shutdown does nothing with the queues before run has begun. run sets it
     * to false. Both the end of run and the timeout path of shutdown test it, and the first one to
     * see false sets it back and calls closeQueues.
     */
    private boolean alreadyShutDown = true;
    /**
     * Reader thread created by startup; shutdown joins it with a bounded wait.
     */
    private Thread ownThread = null;
    
    /**
     * Ids of process batches seen since they were last linked. linkProcessedBatchesToDeltaSet
     * gives each one the current delta set and empties the collection. Being a set, an id added
     * twice is stored once.
     */
    private Collection<BigDecimal> batchesInDeltaSet = new HashSet<BigDecimal>();
    
    /** whether we are running as distribution (part) node */
    private boolean distributionNode = false;
    
    /** should we process the change with concurrency */
    private boolean parallelProcessingPossible = true;
    
    /**
     * Trimmed, lower-cased monitor values from changeRequest.singleThreadedChangesList. A request
     * whose monitor matches one of them runs with no other handler busy, before or during its
     * processing.
     */
    private List<String> singleThreadedChangesList = new ArrayList<String>();
    
    /** whether we are getting rid of all message in the xml_change_request_queue */
    private boolean purgingXmlQueue = false;
    
    /** Thread for purging the XML queue */
    private Thread xmlQueuePurger = null;
    
    private ModeStopwatch sw = ModeStopwatch.getInstance();
    
    /**
     * Unregisters the bean registered in initialize, using the stored handle.
     */
    @Override
    public void destroy() {
        super.destroy();
        JMXManagerFactory.findJMXManager(instance).unregister(jmxHandle);
    }
    
	/**
	 * Creates a fresh instance, loads service objects and configuration, starts the handler
	 * threads and opens both JMS queues. Any failure is stored in lastError and ends the method
	 * early; startup later rethrows it.
	 */
	public void initialize(IInstanceComponent oldInstance) {
	    instance = Instance.createNewInstance();
		// Binds the new instance to this thread; loadCrossReferences resolves its lookup through
		// InstanceThread.currentInstance(), which depends on this registration. run registers the
		// same instance again on the reader thread.
		InstanceThread.registerInstance(instance);

		transactionManager = TransactionManagerFactory.findTransactionManager(instance);
		serviceManager = ServiceManagerFactory.findServiceManager(instance);
		serviceManager.initializeServices(getAppletContext());
		
		jmxHandle = JMXManagerFactory.findJMXManager(instance).register(new ChangeMonitorManager());
		// Registers this object so the container's shutdown reaches shutdown(String).
		ContextListener.addShutdownListener(this);
		
        // A VException from any service lookup or from loadCrossReferences stops initialize before
        // the timer, handlers or queues are set up. startup then fails on lastError.
        try {
            ILoadManager loadManager = (ILoadManager) serviceManager.getServiceObject("LoadManager");
            lookupContext = loadManager.loadDataDistributionLookups(instance);
            loadManager.load("changeRequestReaderLookups.phtm", instance);
            
            orgUnitCache = (IOrgUnitCache) serviceManager.getServiceObject("OrgUnitCache");
            xfs = (IXMLFileStoreAccessor) serviceManager.getServiceObject("XMLFileStoreAccessor");
            changeDistributor = (IChangeDistributor) serviceManager.getServiceObject("ChangeDistributor");
            subSystemParamValueLookup = (IDSubSystemParamValueLookup) serviceManager.getServiceObject("DSubSystemParamValueLookup");

            deltaSetLookup = (IDeltaSetLookup) serviceManager.getServiceObject("DeltaSetLookup");
            deltaLookup = (IDeltaLookup) serviceManager.getServiceObject("DeltaLookup");
            deltaSetStatusLookup = (IDeltaSetStatusLookup)serviceManager.getServiceObject("DeltaSetStatusLookup");
            batchLookup = (IProcessBatchLookup) serviceManager.getServiceObject("ProcessBatchLookup");
            fileRefLookup = (IProcessFileRefLookup) serviceManager.getServiceObject("ProcessFileRefLookup");
            transLookup = (IProcessTransLookup) serviceManager.getServiceObject("ProcessTransLookup");
            documentLookup = (IProcessDocumentLookup) serviceManager.getServiceObject("ProcessDocumentLookup");
            
            databaseId = (IDatabaseId) serviceManager.getServiceObject("DatabaseId");
    
            // Loads xref and singleThreadedChangesList before createMonitorHandlers runs, because
            // each handler is given the same xref object.
            loadCrossReferences();
        } catch (VException ve) {
            lastError = ve;
            log.logError("Failed to load ServiceObjects!", ve);
            return;
        }
        
        // Forces the first getEndOfProcessing after initialization to read the parameter from the
        // database rather than use a cached value.
        readFromXmlQueue = null;
        if( log.isLogTraceEnabled() ) {
            try {
                log.logTrace( "endOfProcessing value at startup:" + Boolean.toString( getEndOfProcessing() ) );
            } catch( PosException pe ) {
                log.logTrace("Could not retrieve endOfProcessing value.", pe);
            }
        }
        
        // ConfigManager.getInt returning Integer.MIN_VALUE is treated as unset here and below.
        // definedTimeout is the receive timeout once messages flow, and the pause after a failed
        // queue selection. shutdown waits three times this value.
        definedTimeout = ConfigManager.getInt("changeRequest.queueTimeout");
        if( definedTimeout == Integer.MIN_VALUE ) {
            definedTimeout = 10000;
        }
        
        // Although the key says timeout, the value is used as a count: runImpl commits once more
        // than this many change requests were processed.
        commitCount = ConfigManager.getInt("changeRequest.CommitTimeout");
        if (commitCount == Integer.MIN_VALUE) {
            commitCount = 20;
        }

        // An unset end-of-batch timeout becomes 0, so a deferred end of batch fires as soon as the
        // Swing event thread gets to it.
        int endOfBatchTimeout = ConfigManager.getInt("changeRequest.endOfBatchTimeout");
        if (endOfBatchTimeout == Integer.MIN_VALUE) {
            endOfBatchMaxCount = 0;
            endOfBatchTimeout = 0;
        }   
        
        endOfBatchMaxCount = ConfigManager.getInt( "changeRequest.endOfBatchMaxCount"); 
        if (endOfBatchMaxCount == Integer.MIN_VALUE) {
            endOfBatchMaxCount = 0;
        }
        
        // A value such as "PriceChange, StockMove" becomes the set {"PriceChange", "StockMove"}.
        // The list is cleared only when the key is present, and the case is kept as written.
        String endOfBatchNowListString = ConfigManager.getString("changeRequest.endOfBatchNowList");
        if( endOfBatchNowListString != null ) {
            endOfBatchNowList.clear();
            StringTokenizer tokens = new StringTokenizer( endOfBatchNowListString, ",");
            while( tokens.hasMoreTokens() ) {
                String token = tokens.nextToken().trim();
                endOfBatchNowList.add( token );
            }
        }
                
        // Applies the delay to the timer's first and only firing; with repeats off, restart
        // schedules exactly one actionPerformed.
        endOfBatchTimer.setInitialDelay(endOfBatchTimeout);
        endOfBatchTimer.setRepeats(false);
        
        cacheBuildAtEop = ConfigManager.getBoolean("changeRequest.cacheBuildAtEop");
        
        // A PosException here means the endOfProcessing parameter row is missing or holds
        // something other than true or false. Initialization stops with lastError set, before the
        // handlers and queues are created.
        try {
            if( cacheBuildAtEop && getEndOfProcessing() ) {
                log.logWarn("Xml queue is not used when cacheBuildAtEop is turned on.");
                setEndOfProcessing(false);
            }
        } catch( PosException e ) {
            lastError = e;
            log.logError("Failed to load from tables application subsystem.", e);
            return;
        }
        
        // Handlers are started before the queues are opened. If initializeQueue fails it has
        // already stored lastError, and the return leaves startup to report it.
        createMonitorHandlers();
        
        if( !initializeQueue() ) {
            return;
        }
    }
    
    /**
     * Rethrows any initialization error, starts JMS delivery, chooses the delta set and starts the
     * reader thread. It returns true only after the thread has been started.
     */
    public boolean startup() throws Exception {
        if( lastError != null ) {
            throw lastError;
        }
        
        // connection is still null when initializeQueue failed before creating it; later failures
        // are caught by the lastError check above.
        if( connection == null ) {
            throw new Exception("JMS Failed to Start: Check Log for details");
        }
        // Starting the shared connection begins delivery to both receivers; receive calls block
        // until this has happened.
        connection.start();
        
        // Must run before checkForEob, which needs deltaSet to be set.
        findDeltaSetId();
        // If the file store already holds an end-of-batch mark for the open delta set, the timer
        // is restarted so that an end of batch runs. documentsProcessed is set to 1 so that commit
        // takes its full path, committing deltas and posting the delta set, rather than only
        // acknowledging messages.
        if (endOfBatchMaxCount > 0 && xfs.checkForEob(deltaSet.getId())) {
            log.logTrace("Unprocessed end of batch found");
            if (!endOfBatchTimer.isRunning()) {
                endOfBatchTimer.restart();
            }
            documentsProcessed = 1;
        }
        
        ownThread = new Thread(this, "ChangeRequestReader");
        ownThread.start();
        
        hasStartedOkay = true;
        return true;
    }
    

    /**
     * Clears threadAlive and wakes the reader, then waits for the reader thread for at most three
     * times definedTimeout. Example: 10000 ms gives a 30000 ms join. If run has still not closed
     * the queues by then, shutdown closes them itself.
     */
    public void shutdown(String name) {
        log.logInfo("ChangeRequestReader - Shutting down (" + name + ").");

        threadAlive = false;
        synchronized (this) {
            // notify only reaches a reader waiting on this object. A reader blocked inside a JMS
            // receive is woken by the closeQueues call below, after which runImpl sees threadAlive
            // false and returns.
            notify();
        }
        try {
            long waitTime = definedTimeout * 3;
            if( log.isLogTraceEnabled() ) {
                log.logTrace("ChangeRequestReader - will wait at maximum " + waitTime + " ms for shutdown.");
            }
            if( ownThread != null ) {
                ownThread.join( waitTime );
            }
        } catch( InterruptedException ie ) {
            // do nothing
        }
        
        // the safety mechanism
        if( !alreadyShutDown ) {
            alreadyShutDown = true;
            log.logInfo("ChangeRequestReader didn't react to shutdown command. " +
                        "So we will close the JMS stuff to wake it up.");
            closeQueues();
        }
        
        if( log.isLogTraceEnabled() ) {
            log.logTrace("Exit ChangeRequestReader.shutdown");
        }
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrder() {
      return order;
    }
    
	/**
	 * True while a batch id is current, that is between the first message of a batch and the next
	 * delta set reset.
	 */
	public boolean isProcessingXML1() {
	    return currentBatch != null;
    }

    /**
     * Callback for a finished document. It counts the document when it produced deltas, and commit
     * later uses that count to decide whether there is anything to post.
     */
    public void readyForWork(BigDecimal doc, boolean deltasProduced) {
        sw.modeStart("ChangeRequestReader.readyForWork");

        synchronized (this) {
            if (deltasProduced) {
                documentsProcessed++;
            }

            if (log.isLogTraceEnabled()) {
                log.logTrace("Ready For Work: Document was : " + doc, null);
            }

            // While a commit waits for every handler (commit true), the reader is woken only when
            // no handler is busy; otherwise each finished document may free a handler for
            // waitForFreeHandler. This relies on the calling handler already reporting isFree as
            // true, or the last finish before a commit would send no notify.
            if (commit) {
                if (!handlersBusy()) {
                    notify();
                }
            } else {
                notify();
            }
        }
        sw.modeStop("ChangeRequestReader.readyForWork");
    }

    /**
     * Clears the flag that triggerCacheBuild waits on and wakes it. Since that method sets the
     * flag before requesting the build, a finish that arrives early is not lost.
     */
    public void notifyCacheBuildFinished() {
        sw.modeStart("ChangeRequestReader.notifyCBF");
        synchronized( this ) {
            waitingForCacheBuilder = false;
            notify();
        }
        sw.modeStop("ChangeRequestReader.notifyCBF");
    }
    
    /**
     * @throws PosException 
     * @see com.cytelin.v21.dataDistribution.server.common.IEndOfProcessing
     * 
     */
    private void triggerEndOfProcessing(IEndOfProcessing iEndOfProcessing) throws PosException {
        // With cacheBuildAtEop a cache build replaces the queue switch. Otherwise an end of batch
        // runs first, so the current delta set is posted before the queue changes. An
        // end-of-processing object that is neither IVMEndOfBatch nor IVSEndOfBatch goes straight
        // to triggerEndOfBatchImpl.
        if( log.isLogTraceEnabled() ) {
            log.logTrace("Entering triggerEndOfProcessing. cacheBuildAtEop=" + Boolean.toString( cacheBuildAtEop ) );
        }
        // branch here
        if( cacheBuildAtEop ) {
            triggerCacheBuild( iEndOfProcessing );
        } else {
            triggerEndOfBatch( iEndOfProcessing );
            triggerEndOfProcessingImpl( iEndOfProcessing );
        }
    }
    
    /**
     * @throws PosException 
     * @see com.cytelin.v21.dataDistribution.server.common.IEndOfProcessing
     * 
     */
    private void triggerEndOfProcessingImpl(IEndOfProcessing iEndOfProcessing) throws PosException 
    {
        // Flips the persisted queue selection once every handler is idle. The next getReceiver
        // call then reads from the other queue.
        sw.modeStart("ChangeRequestReader.triggerEOP");
        if (log.isLogTraceEnabled()) {
            log.logTrace("changeRequestReader.triggerEndOfProcessing");
        }

        // currentBatch is the sign whether we really get such a message here from queue
        if (iEndOfProcessing == null && (getEndOfProcessing() || currentBatch != null)) {
            if( log.isLogTraceEnabled() ) {
                log.logTrace("return early iEndOfProcessing=" + iEndOfProcessing + " getEndOfProcessing()=" + getEndOfProcessing() + "currentBatch=" + currentBatch);
            }// without an end of processing object (e.g. triggered from the JMX console)
            // we don't want to switch between normal queue and xml queue
            sw.modeStop("ChangeRequestReader.triggerEOP");
            return;
        }
        
        // While the purger drains the XML queue, a switch to that queue is refused, because the
        // reader would otherwise receive from xmlReceiver alongside the purger.
        if( purgingXmlQueue && !getEndOfProcessing() ) {
            log.logWarn("We received a IEndOfProcessing in the change_request_queue but are " +
            		    "currently purging the xml_change_request_queue. So we don't switch the queue");
            sw.modeStop("ChangeRequestReader.triggerEOP");
            return;
        }

        // Waiting for all handlers under the lock means no change that is still being processed
        // crosses the switch. setEndOfProcessing commits the new value and clears the cache, so
        // the next getReceiver reads it.
        synchronized (this) {
            
            sw.modeStart("ChangeRequestReader.wait_for_handlers");
            waitWhileHandlersBusy();
            sw.modeStop("ChangeRequestReader.wait_for_handlers");

            if( getEndOfProcessing() ) {
                if( log.isLogTraceEnabled() ) {
                    log.logTrace("Switch to using change request queue.");
                }
                setEndOfProcessing(false);
            } else {
                if( log.isLogTraceEnabled() ) {
                    log.logTrace("Switch to using XML change request queue.");
                }
                setEndOfProcessing(true);
            }
        }
        sw.modeStop("ChangeRequestReader.triggerEOP");
        sw.mainRestart("ChangeRequestReader.triggerEndOfProcessing");
        sw.resetMilestone("first message in ChangeRequestReader");
    }
    
    /**
     * @throws PosException 
     * @see com.cytelin.v21.dataDistribution.server.common.IEndOfProcessing
     * 
     */
    private void triggerCacheBuild(IEndOfProcessing iEndOfProcessing) throws PosException {
        // Posts the current work as a delta set carrying an end-of-batch mark, leaves an empty
        // delta set behind, asks the cache service for a new cache and blocks until
        // notifyCacheBuildFinished. It then marks the batches and opens the next delta set. It
        // runs on the reader thread when an end of processing arrives, or on a JMX thread.
        sw.mainRestart("ChangeRequestReader before triggerCacheBuild");
        sw.modeStart("ChangeRequestReader.triggerCacheBuild");
        if (log.isLogTraceEnabled()) {
            log.logTrace("changeRequestReader.triggerEndOfProcessing");
        }

        // currentBatch is the sign whether we really get such a message here from queue
        if (iEndOfProcessing == null && currentBatch != null) {
            if( log.isLogTraceEnabled() ) {
                log.logTrace("return early iEndOfProcessing=" + iEndOfProcessing + "currentBatch=" + currentBatch);
            }// without an end of processing object (e.g. triggered from the JMX console)
            // no cache build is started while a batch is being processed
            sw.modeStop("ChangeRequestReader.triggerCacheBuild");
            return;
        }
        
        synchronized (this) {
            
            // The flags are set before waiting. commit true limits readyForWork to a single notify
            // when all handlers are free. needToPostDeltaSet and needToMarkEndOfBatch make the
            // commit below post and mark the delta set when documents were processed.
            // dontInformChangeProcessor holds back the ChangeProcessor wake-up until the cache is
            // built.
            needToPostDeltaSet = true;
            dontInformChangeProcessor = true;
            needToMarkEndOfBatch = true;
            commit = true;
            
            sw.modeStart("ChangeRequestReader.wait_for_handlers");
            waitWhileHandlersBusy();
            sw.modeStop("ChangeRequestReader.wait_for_handlers");
            
            commit = false;
            commit();
        }
        
        // create here a new DeltaSet that is empty, if not used one
        // because it is not used and also it won't be committed as such
        postEmptyDeltaSet();
        
        if( serviceManager.isServiceObjectLoaded("CacheService") ) {
            // The flag is raised before the request so that a completion reported while
            // requestNewCacheForOwnChildren is still running is not missed by the wait below.
            waitingForCacheBuilder = true;
            if( log.isLogTraceEnabled() ) {
                log.logTrace("Waiting until CacheBuilder is finished.");
            }
            ICacheService cacheService = (ICacheService) serviceManager.getServiceObject("CacheService");
            cacheService.requestNewCacheForOwnChildren();
            synchronized( this ) {
                // Loops because other notifications on this object, such as readyForWork, also
                // wake the wait. Only the cleared flag ends it.
                while( waitingForCacheBuilder ) {
                    if( log.isLogTraceEnabled() ) {
                        log.logTrace("Still waiting for CacheBuilder.");
                    }
                    try {
                        wait();
                    } catch( InterruptedException ie ) {
                        // do nothing
                    }
                }
            }
            // now update all batches of this delta set
            updateBatchStatusForCacheBuild();
            
            // Opens the delta set for the next changes and resets the batch counters;
            // informOtherProcesses below can then wake the ChangeProcessor once.
            findDeltaSetId();
            dontInformChangeProcessor = false;
            
            if( log.isLogTraceEnabled() ) {
                log.logTrace("We can continue after waiting for CacheBuilder.");
            }
        } else {
            log.logError("CacheService is not loaded, not able to kick off a new cache build!");
        }
        
        sw.modeStop("ChangeRequestReader.triggerCacheBuild");
        sw.resetMilestone("first message in ChangeRequestReader");
        
        sw.mainRestart("ChangeRequestReader after triggerCacheBuild");
        
        informOtherProcesses();
        
    }

    /**
     * Trigger an end of batch
     */    
    public synchronized void triggerEndOfBatch(IChangeRequest batch) {
        // The method is synchronized on this, like actionPerformed and the commit paths, so two
        // ends of batch cannot run their commits at the same time.
        sw.modeStart("ChangeRequestReader.triggerEOB");
        
        // deltaSet must already be chosen, which startup does before the reader thread runs.
        log.logInfo("End Of Batch received (DeltaSet=" + deltaSet.getId() + ")");
        
        // While suspended, an end of batch is dropped, not deferred.
        if( !running ) {
            sw.modeStop("ChangeRequestReader.triggerEOB");
            return;
        }
        
        // VM/VS end of batch (or none) is ignored while a batch from the XML files is being processed
        if ((batch == null || batch instanceof IVMEndOfBatch || batch instanceof IVSEndOfBatch) && currentBatch != null) {
            log.logWarn("VM/VS End Of Batch called when processing XML. Ignoring", null);
            sw.modeStop("ChangeRequestReader.triggerEOB");
            return;
        }
        
        // Example with endOfBatchMaxCount 100: after 40 changes and no endOfBatchNow class, the
        // mark is requested and the timer started. An already running timer is not restarted, so
        // repeated ends of batch do not push its firing later. After 100 changes, or once
        // endOfBatchNow is set, the timer is stopped and the commit runs now. The lock order, this
        // first and then the timer, matches actionPerformed.
        if( endOfBatchMaxCount > 0 && ( batch instanceof IVMEndOfBatch || batch instanceof IVSEndOfBatch) ) {

            // this is timer related code to see when we really should commit, not a safety mechanism
            synchronized( endOfBatchTimer ) {
                if( (batchChangeCount < endOfBatchMaxCount) && !endOfBatchNow ) {
                    needToMarkEndOfBatch = true;
                    if( !endOfBatchTimer.isRunning() ) {
                        endOfBatchTimer.restart();
                    }
                } else {
                    if( endOfBatchTimer.isRunning() ) {
                        endOfBatchTimer.stop();
                    }
                    triggerEndOfBatchImpl();
                }
            }
        } else {
            triggerEndOfBatchImpl();
        }
        
        sw.modeStop("ChangeRequestReader.triggerEOB", 1);
        sw.mainSplit("ChangeRequestReader.triggerEndOfBatch");
    }
    
    /**
     * Timer callback on the Swing event thread. It takes this object's lock and then the timer's
     * lock, in the same order as triggerEndOfBatch, before running the deferred end of batch.
     */
    public void actionPerformed( ActionEvent e ) {
        synchronized( this ) {
            synchronized( endOfBatchTimer ) {
                triggerEndOfBatchImpl();
            }
        }
    }
    
    /**
     * Posts the delta set and opens the next one. commit true makes readyForWork notify only when
     * all handlers are free, and needToPostDeltaSet makes commit post when documents were
     * processed. With no documents processed, commit posts nothing, so findDeltaSetId keeps the
     * same delta set open and only resets the counters.
     */
    private void triggerEndOfBatchImpl() {
        log.logInfo( "Triggering End Of Batch" );
        
        synchronized( this ) {
            needToPostDeltaSet = true;
            commit = true;

            waitWhileHandlersBusy();

            commit = false;
            commit();
        }
        // now a new delta set to be kept in preparation
        findDeltaSetId();
        // reset it just to make it sure that the next run fetches the right queue
        readFromXmlQueue = null;
    }

    /**
     * Suspend activities
     */
    public void suspend() {
        // The reader notices the change only after its current receive returns. It then either
        // suspends at once or finishes the change it holds first; see runImpl.
        synchronized (this) {
            running = false;
            notify();
        }
    }

    /**
     * Activate activities
     */
    public void restart() {
        // handlers are re-instantiated by the reader thread when it leaves the suspended state
        synchronized (this) {
            // Setting running and notifying lets weAreSuspended leave its wait loop and recreate
            // the handlers.
            running = true;
            notify();
        }
    }
    
    /**
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // Runs the reader loop on its own thread. When the loop ends it shuts the handlers down,
        // links the batches seen to the current delta set, commits the database and closes the
        // queues unless shutdown already did. A ThreadDeath rolls back the normal queue's session
        // and the database, then rethrows, skipping that cleanup.
        sw.mainEnsureStart("ChangeRequestReader.run", false);
        
        // Marks the queues as open, so that shutdown's timeout path and the end of this method
        // know they still have to be closed.
        alreadyShutDown = false;
        threadAlive = true;
        
        // Binds the instance created in initialize to this thread as well, because services
        // resolved through the current instance are used from here on.
        InstanceThread.registerInstance(instance);
        
        try {
            runImpl();
        } catch( ThreadDeath td ) {
            try {
                log.logError("ThreadDeath in runImpl(). Try to rollback JMS " +
                		     "session and db session.", td);
                if( session != null ) {
                    session.rollback();
                }
                transactionManager.rollback();
            } catch( Throwable t2 ) {
                // do nothing, we only tried it out
            }
            throw td;
        } catch( Throwable t ) {
            log.logError("Throwable in runImpl.", t);
        }
        
        try {
            // Handlers are told to shut down without waiting for busy ones; the exit paths in
            // runImpl that need their work call finishHandlers first.
            shutdownMonitorHandlers();
        } catch( ThreadDeath td ) {
            throw td;
        } catch( Throwable t ) {
            log.logError("Throwable while finishing and shutting down " +
                         "ChangeMonitorHandlers.", t);
        }
        
        try {
            // Links batches seen since the last post even though the delta set may not have been
            // posted; the database commit that follows makes the links durable.
            linkProcessedBatchesToDeltaSet();
            transactionManager.commit();
        } catch( ThreadDeath td ) {
            throw td;
        } catch( Throwable t ) {
            log.logError("Couldn't perform commit on database.", t);
        }
        
        if( !alreadyShutDown ) {
            alreadyShutDown = true;
            closeQueues();
        }
        
        instance.getInstance().terminate();
        
        log.logInfo("Shut down ChangeRequestReader successfully.");
        
        sw.modeStop("ChangeRequestReader.run");
        sw.mainSplit("ChangeRequestReader after shut down.");
    }
    
    /**
     * Reader loop: receive from the selected queue, turn the message into a change, route it, hand
     * it to a free handler, and commit after more than commitCount changes or after an idle
     * timeout. It returns only when threadAlive is false. Each return point is marked by a
     * "Shutdown exit" trace.
     */
    public void runImpl() {
        // The current handler
        IChangeMonitorHandler handler = null;
        
        // The currently processed change
        IChangeRequest change = null;
        
        // The current queue timeout (no timeout until the first message arrives)
        long timeout = NO_TIMEOUT;
        
        // The last message off of the Queue
        Message msg = null;
        
        while( true ) {
            
            sw.modeStart("ChangeRequestReader.wait_for_msg");
            
            // Wait and Get a message off of the Queue
            try {
                // With NO_TIMEOUT the reader blocks until a message arrives. After that, receive
                // waits at most definedTimeout, and a null result means the queue stayed idle that
                // long. Example with 10000: messages at 0 s and 3 s and nothing later lead to a
                // commit at about 13 s and a return to blocking.
                if ( timeout == NO_TIMEOUT ) {
                        if( log.isLogTraceEnabled() ) {
                            log.logTrace( "Waiting for messages (No Timeout)", null );
                        }
                        // getReceiver is called on every pass, so a queue switch made elsewhere
                        // takes effect on the next receive.
                        msg = getReceiver().receive();
                } else {
                        if( log.isLogTraceEnabled() ) {
                            log.logTrace( "Waiting for messages (" + timeout + ")", null );
                        }
                        msg = getReceiver().receive(timeout);
                }
            } catch( PosException pe ) {
                log.logError("Error retrieving correct changeRequest queue", pe);
                sw.modeStop("ChangeRequestReader.wait_for_msg", 0);
                if( !threadAlive ) {
                    return;
                }
                synchronized (this) {
                    try {
                        wait( definedTimeout );
                    } catch (InterruptedException ie) {
                        // do nothing
                    }
                }
                continue;
            } catch( JMSException e ) {
                // no error as we have to wake up receiver during shutdown
                if( threadAlive ) {
                    log.logError("Error reading Queue.", e);
                    handleQueueError();
                    sw.modeStop("ChangeRequestReader.wait_for_msg", 0);
                    continue;
                } else {
                    log.logInfo("We have been interrupted when waiting for a message.", e);
                    sw.modeStop("ChangeRequestReader.wait_for_msg", 0);
                    if( log.isLogTraceEnabled() ) {
                        log.logTrace("Shutdown exit #1");
                    }
                    return;
                }
            }
            sw.modeStop( "ChangeRequestReader.wait_for_msg", msg == null ? 0 : 1 );

            // After the first message use the defined timeout
            if( timeout == NO_TIMEOUT ) {
                timeout = definedTimeout;
            }
            
            // If no message then we timed out
            // So do a commit on what is outstanding
            // And reset the timeout to "0" (no timeout)
            if( msg == null ) {
                if( log.isLogTraceEnabled() ) {
                    log.logTrace( "Timed Out On Queue", null );
                }
                synchronized (this) {
                    commit = true;
                    sw.modeStart("ChangeRequestReader.wait_no_msg");
                    waitWhileHandlersBusy();
                    sw.modeStop("ChangeRequestReader.wait_no_msg");
                    commit = false;
                    commit();
                }
                timeout = NO_TIMEOUT;
                
                if( !threadAlive ) {
                    if( log.isLogTraceEnabled() ) {
                        log.logTrace("Shutdown exit #2");
                        finishHandlers();
                    }
                    return;
                }
                continue;
            }

            // We don't currently have a running batch
            if (!running && currentBatch == null) {
                if( !threadAlive ) {
                    if( log.isLogTraceEnabled() ) {
                        log.logTrace("Shutdown exit #3");
                    }
                    return;
                }
                weAreSuspended(false);
                // reset the timeout to "No Timeout" as we could have been hanging
                // around for a very long time
                timeout = NO_TIMEOUT;
            }
            
            // Create the change request from the message
            change = getChangeRequestFromMessage( msg );
            if( change != null ) {

                // increment the processed tally
                changeRequestProcessedCount ++;

                // Ok, we have aquired a valid change
                
                String[] monitors = getMonitors( change );
                // Null monitors means getMonitors already saved the request to the failed
                // directory; the message is still acknowledged by the next JMS commit.
                if( monitors != null ) {
                    
                    // Find a free Monitor and Process the change
                    if( parallelProcessingPossible ) {
                        handler = waitForFreeHandler();
                    } else {
                        // get exclusive handler
                        sw.modeStart("ChangeRequestReader.wait_for_exclusive");
                        waitWhileHandlersBusy();
                        sw.modeStop("ChangeRequestReader.wait_for_exclusive");
                        handler = getFreeHandler();
                    }
                    // handler is null when waitForFreeHandler stopped waiting because of shutdown
                    // or suspension; the change is then not handed out.
                    if (handler != null) {
                        handler.process(change, monitors);
                        batchChangeCount++;
                        
                        // Scans the change objects for a class named in endOfBatchNowList.
                        // Example: class a.b.PriceChange is compared as "PriceChange". The scan
                        // stops at the first match and is skipped for the rest of the delta set
                        // once endOfBatchNow is set.
                        Object[] changes = change.getChanges();
                        for( int i = 0; i < changes.length && !endOfBatchNow; i++) {
                            String name = changes[i].getClass().getName();
                            int index = name.lastIndexOf(".");
                            name = name.substring(index+1);
                            if( endOfBatchNowList.contains( name )) {
                                endOfBatchNow = true;
                            }
                        }
                        
                        //after increment we need to test for shutdown immediately
                        boolean needToShutdown = !threadAlive;
                        
                        // wait until the exclusive change has been processed
                        if( !parallelProcessingPossible ) {
                            sw.modeStart("ChangeRequestReader.wait_for_exclusive");
                            waitWhileHandlersBusy();
                            sw.modeStop("ChangeRequestReader.wait_for_exclusive");
                        }
                        // if over threshold then commit
                        if( changeRequestProcessedCount > commitCount || needToShutdown ) {
                            if( log.isLogTraceEnabled() ) {
                                log.logTrace("Calling commit as Commit Count exceeded. " +
                                             "Waiting for Handlers to finish");
                            }
                            // commit is not set here, so readyForWork notifies on every finished
                            // document; the wait still ends only when none is busy.
                            synchronized (this) {
                                sw.modeStart("ChangeRequestReader.wait_for_flush");
                                waitWhileHandlersBusy();
                                sw.modeStop("ChangeRequestReader.wait_for_flush");
                                commit();
                            }
                            // immediately quit, there is nothing to do after shutting down
                            if( needToShutdown ) {
                                if( log.isLogTraceEnabled() ) {
                                    log.logTrace("Shutdown exit #4");
                                }
                                return;
                            }
                        }
                    }
                } else {
                    if( log.isLogTraceEnabled() ) {
                        log.logTrace("monitors were null, so didn't call a ChangeMonitorHandler.");
                    }
                }
                sw.generateReportIfNeeded("ChangeRequestReader after ChangeRequest");
            } else {
                if( !threadAlive ) {
                    if( log.isLogTraceEnabled() ) {
                        log.logTrace("Shutdown exit #5");
                    }
                    return;
                }
            }
            
            // After a change, a suspension commits the handlers' work before tearing them down;
            // during shutdown the reader commits and returns instead.
            if (!running) {
                if( !threadAlive ) {
                    finishHandlers();
                    if( log.isLogTraceEnabled() ) {
                        log.logTrace("Shutdown exit #3");
                    }
                    return;
                }
                weAreSuspended(true);
                // reset the timeout to "No Timeout" as we could have been hanging
                // around for a very long time
                timeout = NO_TIMEOUT;
            }
        }
    }
    
    /**
     * Returns the XML queue receiver when the persisted flag is true and the normal receiver
     * otherwise. A PosException means the flag row is missing or invalid.
     */
    protected QueueReceiver getReceiver() throws PosException {
        if( getEndOfProcessing() ) {
            if( log.isLogTraceEnabled() ) {
                log.logTrace("using xml change request queue receiver");
            }
            return xmlReceiver;
        } else {
            if( log.isLogTraceEnabled() ) {
                log.logTrace("using change request queue receiver");
            }
            return receiver;
        }
    }
    
    /**
     * Uses the same test as getReceiver, so commit and rollback act on the session of the queue
     * currently read.
     */
    protected QueueSession getSession() throws PosException {
        if( getEndOfProcessing() ) {
            if( log.isLogTraceEnabled() ) {
                log.logTrace("using xml change request queue receiver");
            }
            return xmlSession;
        } else {
            if( log.isLogTraceEnabled() ) {
                log.logTrace("using change request queue receiver");
            }
            return session;
        }
    }
    
    /**
     * Decodes a BytesMessage, which carries a serialized object whose size is given by the int
     * property "length", or a TextMessage, whose XML is parsed by VisionStarParser. End-of-batch
     * and end-of-processing objects are acted on here and give null. Read, parse and class errors
     * are logged and also give null.
     */
    protected IChangeRequest getChangeRequestFromMessage( Message msg ) {
        
        sw.modeStart("ChangeRequestReader.getChangeRequest");
        
        IChangeRequest change = null;
        
        // standard expectation is that this type of request can be distributed in parallel
        parallelProcessingPossible = true;
        	
        try {
            // safety check
            if( msg instanceof BytesMessage ) {
                if( log.isLogTraceEnabled() ) {
                    log.logTrace( "ByteMessage received." );
                }
                
                // The buffer size comes from the sender's length property, not from the body;
                // without that property the message is rejected and null is returned.
                if( !msg.propertyExists("length") ) {
                    log.logError("No property 'length' in message. Rejecting.", null);
                    return null;
                }
                int i = msg.getIntProperty("length");
                byte[] b = new byte[ i ];
                ((BytesMessage) msg).readBytes( b );

                // get the object from the message
                ObjectInputStream in = new ObjectInputStream( new ByteArrayInputStream( b ));
                // The filter is checked for every class in the serialized graph. It accepts
                // classes under java and the three listed project package trees (".**" includes
                // subpackages), and the final "!*" rejects everything else. A rejected class makes
                // readObject throw InvalidClassException, an IOException, which is logged below,
                // and null is returned.
                in.setObjectInputFilter( CHANGE_CLASSES );
                Object obj =  in.readObject();
                
                if (obj == null) {
                	return null;
                } else if( obj instanceof IVMEndOfBatch ) {
                    triggerEndOfBatch((IVMEndOfBatch)obj);
                	return null;
                } else if (obj instanceof IEndOfBatch) {
                	triggerEndOfBatch((IEndOfBatch) obj);
                	return null;
                } else if (obj instanceof IEndOfProcessing) {
                	if( log.isLogTraceEnabled() )
                		log.logTrace("IEndOfProcessing: Now trigger EOB and EOP");
                	
                	IEndOfProcessing eop = (IEndOfProcessing) obj;
                	// A batch id is added to batchesInDeltaSet only when it differs from the
                	// current one; for ids 7, 7, 8 it adds 7 and then 8. currentBatch then keeps
                	// marking a batch as in progress.
                	BigDecimal newBatch = eop.getBatchId();
                	if( newBatch != null ) {
	                	if (!newBatch.equals(currentBatch)) {
	                		batchesInDeltaSet.add(newBatch);
	                	}
	                	
	                	currentBatch = newBatch;
                	}
                	
                	// The batch is recorded first, so the commit inside the end-of-processing
                	// handling links that batch to the delta set it posts.
                	triggerEndOfProcessing(eop);
                	return null;
                } else if( obj instanceof IChangeRequest ) {
                	change = (IChangeRequest) obj;

                	BigDecimal newBatch = change.getBatchId();
                	if( newBatch != null ) {
	                	if (!newBatch.equals(currentBatch)) {
	                		batchesInDeltaSet.add(newBatch);
	                	}
	                	
	                	currentBatch = newBatch;
                	}
            	} else {
                    // if not a ChangeRequest
                    log.logError("Object on Queue was wrong type! " + obj.getClass().getName(), null);
                }
            } else if( msg instanceof TextMessage ) {
                if( log.isLogTraceEnabled() ) {
                    log.logTrace( "TextMessage received." );
                }
                String xml = ((TextMessage) msg).getText();
                
                // Load the table name mapping files from the classpath
                Class cl = null;
                // The table name mapping is loaded once and kept. Every
                // TableNameMapping.properties on the classpath is read in the class loader's
                // order, and a key that appears in several files keeps the value from the last
                // one.
                if(translation == null ) {
                    cl = getClass();
                    translation = new Properties();
                    Enumeration num = cl.getClassLoader().getResources( "com/cytelin/v21/codegen/TableNameMapping.properties" );
                    while( num.hasMoreElements()) {
                        URL url = (URL) num.nextElement();
                        if(log.isLogTraceEnabled()) log.logTrace("Loading " + url);
                        InputStream sc = url.openConnection().getInputStream();
                        try {
                            translation.load(sc);
                        } finally {
                            sc.close();
                        }
                        sc = null;
                    }
                }
                
                // Create the object and push in the Mapping Files
                BufferedInputStream xmlIn = new BufferedInputStream( new ByteArrayInputStream( xml.getBytes("utf-8") ));
                VisionStarParser vs = new VisionStarParser();
                try {
                	// Parse the Object
                    vs.parse( xmlIn, translation );
                    xmlIn.close();
                } catch( Exception e ) {
                    log.logError("Error calling VisionStarParser ", e);
                }
                
                // An end of batch in XML becomes a VSEndOfBatch, so the VM/VS rules apply: it is
                // ignored while a batch is current and deferred to the timer when
                // endOfBatchMaxCount is above zero.
                if( vs.isEndOfBatch() ) {
                    triggerEndOfBatch( new VSEndOfBatch());
                    return null;
                } else {
                    // Change Request returned
                    change = vs.getChangeRequest();
                    
                    String newBatch = vs.getBatchReference();
                    if (log.isLogTraceEnabled()) log.logTrace("Star BatchReference found : " + newBatch);
                    
                    // Create the appropriate Batches and set them onto the ChangeRequests
                    if( newBatch != null ) {
                    	// With a batch reference, auditChange creates and commits the tracking
                    	// rows and sets resetStartOfFlags for this change.
                    	auditChange( change, newBatch);
                    }

                    // Set the correct monitor name
                    // As the MONITOR is the class name from the original BES Project
                    // and not the target monitor name
                    if( change.getMonitor() != null ) {
                        // Example: monitor "a.b.OrderMonitor" becomes "VSOrderMonitor"; a name
                        // without a dot gets the prefix on the whole string.
                        String mon = "VS" + change.getMonitor().substring( change.getMonitor().lastIndexOf(".") + 1 );
                        change.setMonitor( mon );
                    }
                }
                
            } else {
                log.logError("Message on Queue was wrong type! " + msg.getClass().getName(), null);
            }
        } catch (JMSException e) {
            log.logError("Error accessing message details ", e);
        } catch( IOException e ) {
            log.logError("Error unpacking object from message ", e);
        } catch( ClassNotFoundException e ) {
            log.logError("Class of object in message not found ", e);
        } catch( Throwable e) {
            log.logError("Exception unpacking msg", e);
        } finally {
            sw.modeStop("ChangeRequestReader.getChangeRequest");
        }
        
        // Set only by auditChange for this same message and cleared here, so only that one change
        // gets the start-of-batch, file-ref and transaction markers.
        if ( resetStartOfFlags ) {
            // if our change has been created by the STAR type then reset the start flags
            change.setStartOfBatch( true );
            change.setStartOfFileRef( true );
            change.setStartOfTransaction( true );
            resetStartOfFlags = false;
        }
        return change;
    }
    
    /**
     * Creates a process batch, file ref, transaction and document for an XML change, all with
     * status 20, commits them at once and writes their ids back into the request. The document
     * type is the monitor value as received, because the VS prefix is applied only after this
     * call.
     */
    private void auditChange(IChangeRequest request, String batchRef) throws VException {
        
        LocalTimestamp now = new LocalTimestamp(new Timestamp(new Date().getTime()));
        
        // Create the Batch
        IProcessBatch batch = batchLookup.fetchEmpty();
        batch.setBatchRef( batchRef );
        batch.setId( newId( "PROCESS_BATCH"));
        batch.setOrgUnitId( orgUnitCache.getSystemClientOrguId() );
        batch.setSubmittedDateTime( now );
        batch.setStatus( 20 );
        batchLookup.post( batch );
        // Recorded so that the commit posting this delta set links the new batch to it.
        batchesInDeltaSet.add( batch.getId() );
        
        // Create the File Ref
        IProcessFileRef fileRef = fileRefLookup.fetchEmpty();
        fileRef.setFileReference( "0" );
        fileRef.setFileURL( "VisionStar" );
        fileRef.setProcessBatch( batch );
        fileRef.setStatus( 20 );
        fileRef.setSubmittedDateTime( now );
        fileRef.setId( newId( "PROCESS_FILE_REF"));
        fileRefLookup.post( fileRef );
        
        // Create the Trans
        IProcessTrans trans = transLookup.fetchEmpty();
        trans.setId( newId( "PROCESS_TRANS"));
        trans.setProcessFileRef( fileRef );
        trans.setReSubmittedDateTime( now );
        trans.setStatus( 20 );
        trans.setSubmittedDateTime( now );
        trans.setTransactionNo( 1 );
        transLookup.post( trans );
        
        // Create the document
        IProcessDocument doc = documentLookup.fetchEmpty();
        doc.setDocType( request.getMonitor() );
        doc.setDocumentNo( 1 );
        doc.setId( newId( "PROCESS_DOCUMENT"));
        doc.setModifiedDateTime( now );
        doc.setProcessFileRef( fileRef );
        doc.setProcessTrans( trans );
        doc.setStatus( 20 );
        doc.setSubmittedDateTime( now );
        documentLookup.post( doc );
        
        // The rows are committed right away, separately from the JMS session, so they persist
        // whatever later happens to the message.
        transactionManager.commit();
        
        // Post IDs back into the request
        request.setBatchId( batch.getId() );
        request.setDocumentId( doc.getId() );
        request.setDocumentNo( 1 );
        request.setFileRef( "0" );
        request.setFileRefId( fileRef.getId() );
        
        // Set the flag so that the start of b,fr,tr markers are reset
        resetStartOfFlags = true;
        
        if( log.isLogTraceEnabled()) {
            for (int x = 0; x < request.getChanges().length; x++) {
                log.logTrace( "Change " + x + " " + request.getChanges()[x]);
            }
        }
    }

    /**
     * Starts changeRequest.handlerCount handler threads, one when unset, named ChangeHandler#1, #2
     * and so on. Every handler gets both applet contexts and the same xref object, which
     * loadCrossReferences clears and refills in place. With a count of 0 no handler exists, and
     * waitForFreeHandler waits until shutdown or suspension.
     */
    private void createMonitorHandlers() {
        // Create the Monitor Handlers
        int handlerCount = ConfigManager.getInt("changeRequest.handlerCount");
        if(handlerCount == Integer.MIN_VALUE) {
            handlerCount = 1;
        }
        handlerGroup = new ThreadGroup("ChangeMonitorHandlerGroup");
        for(int i=0;i < handlerCount; i++ ) {
            Thread handler = new ChangeMonitorHandler( new AppletContext[] { getAppletContext(), lookupContext }, handlerGroup, "ChangeHandler#" + (i+1), xref);
            handler.start();
            handlers.add( (IChangeMonitorHandler) handler );
        }
        log.logInfo("Created " + handlers.size() + " ChangeMonitorHandlers.");
    }
    
    /**
     * Tells every handler to shut down and drops them without waiting for work in progress;
     * finishHandlers does that waiting where it is needed.
     */
    private void shutdownMonitorHandlers() {
        Iterator<IChangeMonitorHandler> it = handlers.iterator();
        while( it.hasNext() ) {
            IChangeMonitorHandler handler = it.next();
            handler.shutdown();
        }
        handlers.clear();
        handlerGroup = null;
    }

    /**
     * Waits until every handler is free, then commits. commit is not set, so readyForWork notifies
     * after each finished document.
     */
    private void finishHandlers() {
        if( log.isLogTraceEnabled() ) {
            log.logTrace( "finishHandlers(): Make sure that all handlers have finished their work." );
        }

        synchronized (this) {
            sw.modeStart("ChangeRequestReader.wait_finishHandlers");
            
            waitWhileHandlersBusy();
            // Trigger a Commit down the change system
            sw.modeStop("ChangeRequestReader.wait_finishHandlers");
            commit();
        }
    }
    
    /**
     * Called when we have been suspended
     *
     * @param commit Commit all updates before the Handlers are shut down
     */
    private void weAreSuspended(boolean commit) {
        // Optionally commits, tears down the handlers and waits until restart sets running. The
        // lock is held only during each wait, so restart can get in. New handlers are created when
        // the method returns.
        log.logInfo("ChangeRequestReader suspended.");
        if( commit ) {
            if( log.isLogTraceEnabled() ) {
                log.logTrace("We first wait for the handlers.");
            }
            finishHandlers();
        }
        shutdownMonitorHandlers();
        sw.modeStart("ChangeRequestReader.wait_while_suspended");
        while (!running) {
            synchronized (this) {
                try {
                    wait();
                } catch (InterruptedException ie) {
                    // do nothing
                }
            }
        }
        log.logInfo("ChangeRequestReader activated.");
        createMonitorHandlers();
        sw.modeStop("ChangeRequestReader.wait_while_suspended");
    }
    
    /**
     * Whenever we encounter an error on the queue then tidy up,
     * wait and reconnect
     */
    private void handleQueueError() {
        // Closes everything, waits 5 seconds and reinitializes, repeating until initializeQueue
        // succeeds; the loop has no other exit. The new connection has to be started before
        // receive delivers again.
        do {
            try {
                log.logInfo("Queue Error occurred. Sleeping for 5 seconds before retrying.");
                Thread.sleep(5000);
            } catch (InterruptedException ie) {
                // Do Nothing
            }
            closeQueues();
            log.logInfo("Attemting to re-initialise the queues.");
        } while( !initializeQueue() );
        try {
            connection.start();
        } catch( JMSException e ) {
            log.logError("Could not start the connection.", e );
        }
    }

    /**
     * Initializes the queues from the local subcomponent
     * 
     * @return false if initialization failed
     */
    private boolean initializeQueue() {
        // Set up the Queues
        String queueName = ConfigManager.getString( "changeRequest.messageQueue" );
        // All three names are required. The JNDI factory and provider URL are passed only when
        // configured; otherwise InitialContext falls back to its standard environment sources.
        String xmlQueueName = ConfigManager.getString( "changeRequest.xmlMessageQueue" );
        String factoryName = ConfigManager.getString( "changeRequest.factory" );

        String initial = ConfigManager.getString( "java.naming.factory.initial" );
        String url = ConfigManager.getString( "java.naming.provider.url");
        try {
            if( xmlQueueName == null || queueName == null || factoryName == null ) {
                throw new Exception("JMS Config is invalid: QueueName=" + queueName + ",Factory=" + factoryName + ",xmlQueueName=" + xmlQueueName);
            }
            
            Properties props = new Properties();
            if( initial != null ) {
                props.put( "java.naming.factory.initial", initial );
            }
            if( url != null ) {
                props.put( "java.naming.provider.url", url );
            }
            
            InitialContext ctx = new InitialContext( props );
            Queue queue = (Queue) ctx.lookup( queueName );
            Queue xmlQueue = (Queue) ctx.lookup( xmlQueueName );
            QueueConnectionFactory factory = (QueueConnectionFactory) ctx.lookup( factoryName );
            ctx.close();

            // now the Queue definitions
            connection = factory.createQueueConnection();
            // Both sessions are transacted, so the acknowledge mode is ignored and a received
            // message leaves its queue only when its session commits. That is why commit() commits
            // the session only after the database work. Both sessions share one connection, which
            // startup or handleQueueError starts.
            session = connection.createQueueSession( true, QueueSession.AUTO_ACKNOWLEDGE );
            xmlSession = connection.createQueueSession( true, QueueSession.AUTO_ACKNOWLEDGE );
            receiver = session.createReceiver( queue );
            xmlReceiver = xmlSession.createReceiver( xmlQueue );
            if( log.isLogTraceEnabled() ) {
                log.logTrace("Two QueueReceiver successfully created: " + queueName + " and " + xmlQueueName);
            }
            return true;
        } catch( NamingException e) {
            lastError = e;
            log.logError("Failed to create lookup JMS Information ", e);
            return false;
        } catch (JMSException e) {
            lastError = e;
            log.logError("Failed to create JMS Session ", e);
            return false;
        } catch( Exception e ) {
            lastError = e;
            log.logError("Exception caught...", e);
            return false;
        }
    }
    
    /**
     * Closes receivers, then sessions, then the connection. Each close has its own try, so a
     * failure or a null field does not keep the rest open.
     */
    private void closeQueues() {
        try {
            receiver.close();
        } catch( Exception e ) {
            // do nothing
        }
        try {
            xmlReceiver.close();
        } catch( Exception e ) {
            // do nothing
        }
        try {
            session.close();
        } catch( Exception e ) {
            // do nothing
        }
        try {
            xmlSession.close();
        } catch( Exception e ) {
            // do nothing
        }
        try {
            connection.close();
        } catch( Exception e ) {
            // do nothing
        }
        if( log.isLogTraceEnabled() ) {
            log.logTrace("Closed queues.");
        }
    }
    
    /**
     * Locate the first Non-Busy Handler.
     * If it can not be found, then null is returned.
     *
     * @return The Non-Busy Handler, or null
     */
    private IChangeMonitorHandler getFreeHandler() {
        // Returns the first free handler in creation order, so lower-numbered handlers are
        // preferred; null when none is free or the list is empty.
        sw.modeStart("ChangeRequestReader.handlerIterator");
        IChangeMonitorHandler cMHandler = null;
        Iterator<IChangeMonitorHandler> it = handlers.iterator();
        while( it.hasNext() ) {
            IChangeMonitorHandler currentHandler = it.next();
            if( currentHandler.isFree() ) {
                cMHandler = currentHandler;
                break;
            }
        }
        sw.modeStop("ChangeRequestReader.handlerIterator");
        return cMHandler;
    }
    
    /**
     * True as soon as one handler reports it is not free; an empty list counts as not busy.
     */
    private boolean handlersBusy() {
        sw.modeStart("ChangeRequestReader.handlerIterator");
        boolean flag = false;
        Iterator<IChangeMonitorHandler> it = handlers.iterator();
        while( it.hasNext() ) {
            IChangeMonitorHandler currentHandler = it.next();
            if( !currentHandler.isFree() ) {
                flag = true;
                break;
            }
        }
        sw.modeStop("ChangeRequestReader.handlerIterator");
        return flag;
    }
    
    /**
     * Locate and return the first available ChangeMonitorHandler.
     * If none can be found, then the method will block
     *
     * @return The Free ChangeMonitorHandler
     */
    private IChangeMonitorHandler waitForFreeHandler() {
        // Checks once without waiting, then waits on this object until a handler is free. It gives
        // up with null when shutdown clears threadAlive or suspend clears running. swLoops counts
        // the waits for the stopwatch.
        sw.modeStart("ChangeRequestReader.waitForFreeHandler");
        IChangeMonitorHandler handler = getFreeHandler();
        int swLoops = 0;
        synchronized (this) {
            while ( threadAlive && running && handler == null ) {
                swLoops++;
                if( log.isLogTraceEnabled() ) {
                    log.logTrace("No free handlers. Waiting.");
                }
                try {
                    wait();
                } catch (InterruptedException iioe) {
                    // do nothing
                }
                handler = getFreeHandler();
            }
        }
        sw.modeStop("ChangeRequestReader.waitForFreeHandler", swLoops);
        return handler;
    }
    
    /**
     * Wait while handlers are busy i.e. until they are all free
     * This method will block
     */
    private void waitWhileHandlersBusy() {
        // Returns only when no handler is busy. It depends on readyForWork notifications and does
        // not look at threadAlive or running. Callers that already hold the lock simply re-enter
        // it.
        synchronized (this) {
            while( handlersBusy() ) {
                if( log.isLogTraceEnabled() ) {
                    log.logTrace("Wait until all handlers are free.");
                }
                try {
                    // Block
                    wait();
                } catch (InterruptedException iioe) {
                    // do nothing
                }
            }
        }
    }
    
    /**
     * Uses the first delta set returned for status 1. When there is none, it creates one with
     * status 1 and version equal to its id, and commits it at once. A found delta set without a
     * version gets its id as version in memory only. The per-delta-set counters and the batch
     * marker are reset afterwards, even when the lookup failed.
     */
    private void findDeltaSetId() {
        try {
            IDeltaSet ds[] = deltaSetStatusLookup.fetchByStatus( 1 );
            if( ds == null || ds.length == 0 ) {
                deltaSet = deltaSetLookup.fetchEmpty();
                deltaSet.setId( newId( "DELTA_SET"));
                deltaSet.setStatus( 1 );
                deltaSet.setVersion( deltaSet.getId() );
                deltaSetLookup.insert( deltaSet );
                transactionManager.commit();
            } else {
                deltaSet = ds[0];
                if (deltaSet.getVersion() == null) {
                    deltaSet.setVersion(deltaSet.getId());
                }
            }
        } catch( VException ve ) {
            log.logError("Failed to read DeltaSet", ve);
        }
        currentBatch = null;   // Reset the current Batch marker
        documentsProcessed = 0;
        batchChangeCount = 0;
        endOfBatchNow = false;
    }

    /**
     * Leaves an empty delta set with status 4 as the current one. With no open delta set, a new
     * one is created. With an open one and no processed documents, that one is switched to status
     * 4 and kept. With an open one that has documents, it is first posted with an end-of-batch
     * mark through commit, and then a new status 4 delta set is created.
     */
    private void postEmptyDeltaSet() {
        try {
            IDeltaSet ds[] = deltaSetStatusLookup.fetchByStatus( 1 );
            if( ds == null || ds.length == 0 ) {
                // create here a new empty delta set with status distributed
                deltaSet = deltaSetLookup.fetchEmpty();
                deltaSet.setId( newId( "DELTA_SET"));
                deltaSet.setStatus( 4 );
                deltaSet.setVersion( deltaSet.getId() );
                deltaSetLookup.insert( deltaSet );
                transactionManager.commit();
            } else {
                // This branch returns early, so it resets the counters itself instead of reaching
                // the common reset at the end.
                if( documentsProcessed == 0 ) {
                    deltaSet = ds[0];
                    if (deltaSet.getVersion() == null) {
                        deltaSet.setVersion(deltaSet.getId());
                    }
                    // give the DeltaSet the right status
                    deltaSet.setStatus( 4 );
                    deltaSetLookup.update( deltaSet );
                    transactionManager.commit();
                    currentBatch = null;   // Reset the current Batch marker
                    documentsProcessed = 0;
                    batchChangeCount = 0;
                    endOfBatchNow = false;
                    return;
                } else {
                    deltaSet = ds[0];
                    if (deltaSet.getVersion() == null) {
                        deltaSet.setVersion(deltaSet.getId());
                    }
                    log.logError("We need to post an empty delta set but there is still one open.");
                    // in case there is still one make just an end of batch
                    needToPostDeltaSet = true;
                    needToMarkEndOfBatch = true;
                    commit();
                }
                // then create a new empty delta set
                deltaSet = deltaSetLookup.fetchEmpty();
                deltaSet.setId( newId( "DELTA_SET"));
                deltaSet.setStatus( 4 );
                deltaSet.setVersion( deltaSet.getId() );
                deltaSetLookup.insert( deltaSet );
                transactionManager.commit();
            }
            
        } catch( VException ve ) {
            log.logError("Failed to read DeltaSet", ve);
        }
        currentBatch = null;   // Reset the current Batch marker
        documentsProcessed = 0;
        batchChangeCount = 0;
        endOfBatchNow = false;
    }

    /**
     * Do a commit to remove all committed changes from the Queue.
     * Then send the current delta set onto the database and notify
     * that it can be processed. Also remove and references to previous
     * Documents from the Change Tracker.
     */
    protected void commit() {
        // Order: reset the counter; with no documents only acknowledge the messages. Otherwise
        // commit file store deltas, optionally mark and post the delta set, commit the database,
        // clear the handlers' documents, commit the JMS session and wake the distributor.
        // Committing the database before JMS means a failure between the two leaves the messages
        // on the queue to be delivered again, so they are not lost.
        sw.modeStart("ChangeRequestReader.commit");
        // Set our Count back to zero
        changeRequestProcessedCount = 0;
        
        try {
            if( log.isLogTraceEnabled() ) {
                log.logTrace( "Commit called. Documents Processed=" + documentsProcessed );
            }

            // documentsProcessed is reset only with the delta set, not here. So once any document
            // produced deltas, every commit takes the full path until a new delta set is chosen.
            if (documentsProcessed == 0 ) {
                // cheaper to call commit for an empty message queue then to call rollback

                try {
                    getSession().commit();
                } catch( JMSException e ) {
                    // During shutdown a JMS failure is expected after the queues were closed, so
                    // it is passed to the outer catch instead of triggering a reconnect.
                    if( !threadAlive ) {
                        throw e;
                    }
                    log.logError("First try to commit failed, do a second one.", e);
                    handleQueueError();
                    getSession().commit();
                }
                
                // call this to wake up CacheBuilder
                if( needToPostDeltaSet ) {
                    informOtherProcesses();
                }
                needToPostDeltaSet = false;
                dontInformChangeProcessor = false;
                needToMarkEndOfBatch = false;
                return;
            }

            // On failure nothing is committed to the database or the queue and the flags stay set,
            // so the next commit works on the same delta set and the messages stay unacknowledged.
            if( !xfs.commitDeltas( deltaSet.getId())) {
                // didn't work at all, we don't have to try anything else as it looks systematic 
                log.logError("Failed to commit records to XML file store", null);
                return;
            }
            
            if( needToMarkEndOfBatch ) {
                xfs.eob( deltaSet.getId());
            }
            
            // The delta set is re-read by id and created with status 2 if its row is missing. It
            // is then set to status 2 and updated, and the file store is told the delta set has
            // ended.
            if( needToPostDeltaSet ) {
                BigDecimal id = deltaSet.getId();
                deltaSet = deltaSetLookup.fetchEqual(deltaSet.getId());
                if (deltaSet == null) {
                    deltaSet = deltaSetLookup.fetchEmpty();
                    deltaSet.setId(id);
                    deltaSet.setVersion(deltaSet.getId());
                    deltaSet.setStatus(2);

                    deltaSetLookup.insert(deltaSet);
                    transactionManager.commit();

                }
                // posted status
                deltaSet.setStatus( 2 );
                deltaSetLookup.update( deltaSet );
                // mark that distribution can be started
                xfs.endOfDeltaSet();
                
                // Linking must come before updateBatchStatusForDeltaSet, which selects batches by
                // their delta set id.
                linkProcessedBatchesToDeltaSet();
                
                // and finally set the batches to distributed
                updateBatchStatusForDeltaSet();
            }
            
            // It needs to be done before sending out a message to the BES which is waiting on ChangeDistributor
            transactionManager.commit();
            
            //  And Clear the Handler Documents that have been committed
            Iterator<IChangeMonitorHandler> it = handlers.iterator();
            // Handlers clear their committed documents only after the database commit above has
            // succeeded.
            while( it.hasNext() ) {
                IChangeMonitorHandler currentHandler = it.next();
                currentHandler.commit();
            }
            
            // Now that the commit was successful remove the outstanding messages
            
            try {
		        getSession().commit();
	        } catch( JMSException e ) {
	            log.logError("First try to commit failed, do a second one.", e);
	            handleQueueError();
	            getSession().commit();
	        }
	        
            // wake up waiting BES
            if( needToPostDeltaSet && threadAlive ) {
                changeDistributor.changesAvailable();
            }
                
            needToPostDeltaSet = false;
            needToMarkEndOfBatch = false;

        } catch( JMSException e ) {
            log.logError("Commit Failed to remove records from Queue", e);
        } catch( VException ve ) {
            log.logError("Failed to commit records to DB", ve);
        } catch( PosException pe ) {
            log.logError("Failed to post DeltaSet records to DB", pe);
        } finally {
            sw.modeStop("ChangeRequestReader.commit");
        }
        
    }
    
    /**
     * Rolls back the session of the queue being read and the database, then has every handler drop
     * its documents through the same commit call used after a successful commit.
     */
    protected void rollback() {
        try {
            getSession().rollback();
        } catch( PosException pe ) {
            log.logError("Failed to rollback records on Queue.", pe);
        } catch( JMSException e ) {
            log.logError("Failed to rollback records on Queue.", e);
            // At this point try and re-initialise the queues
            initializeQueue();
        }
        try {
            transactionManager.rollback();
            
            //  And clear Handler Documents that have been rolled back
            Iterator<IChangeMonitorHandler> it = handlers.iterator();
            while( it.hasNext() ) {
                IChangeMonitorHandler currentHandler = it.next();
                currentHandler.commit();
            }
            
        } catch( VException ve ) {
            log.logError("Failed to rollback database.", ve);
        }
    }
    
    /**
     * The sequence name is the table name plus "_SEQ"; for example, "DELTA_SET" uses
     * "DELTA_SET_SEQ".
     */
    private BigDecimal newId(String table) throws VException {
        return databaseId.getDatabaseId( table + "_SEQ" );
    }
    
    /**
     * Sets the current delta set on the first batch fetched for each recorded id. A failure for
     * one id is logged and the loop goes on. The collection is emptied either way, so a failed
     * link is not tried again.
     */
    private void linkProcessedBatchesToDeltaSet() {
        // Find each of the processed batches and link them to the new Deltaset
        Iterator<BigDecimal> batchIt =  batchesInDeltaSet.iterator();
        while( batchIt.hasNext() ) {
            BigDecimal currentEntry = batchIt.next();
            try {
                IProcessBatch[] batches = batchLookup.fetchById( currentEntry );
                if( batches != null && batches.length >= 1 ) {
                    IProcessBatch batch = batches[0];
                    if ( batch != null ) {
                        batch.setDeltaSet( deltaSet );
                        batchLookup.update( batch );
                    }
                }
            } catch( VException ve ) {
                log.logError("Failed to link processed batches to delta set", ve);
            }
        }
        batchesInDeltaSet.clear();
    }
    
    /**
     * Gives status 4 to every batch whose deltaSetId equals the current delta set's id.
     */
    private void updateBatchStatusForDeltaSet() {
        // Now loop around over the batches that are going in this DeltaSet 
        // and physically mark them as distributed
        try {
            QQuery query = new QQuery();
            query.setCondition( new QCondition( new QField( "IProcessBatch", "deltaSetId" ), 0, deltaSet.getId() ));
            IProcessBatch[] batches = batchLookup.fetchQuery( query );
            if( batches != null ) { 
                for( int i = 0; i < batches.length; i++) {
                    IProcessBatch batch = batches[i];
                    if( batch != null ) {
                        batch.setStatus( 4 );
                        batchLookup.update( batch );
                    }
                }
            }
        } catch( VException ve ) {
            log.logError("Failed to update batch status to distributed.", ve);
        }
    }

    /**
     * Matches batches of the current delta set, together with a second condition on status 3 and a
     * null deltaSetId, joined with QCondition operators 8 and 9. Each match gets status 4 and the
     * current delta set.
     */
    private void updateBatchStatusForCacheBuild() {
        // Now loop around over the batches that are going in this DeltaSet 
        // and physically mark them as distributed
        try {
            QQuery query = new QQuery();
            QCondition condition1 = new QCondition( new QField( "IProcessBatch", "deltaSetId" ), 0, deltaSet.getId() );
            QCondition condition2a = new QCondition( new QField( "IProcessBatch", "status"),    0, Integer.valueOf(3));
            QCondition condition2b = new QCondition( new QField( "IProcessBatch", "deltaSetId"), 0, null);
            QCondition condition2 = new QCondition( condition2a, 8, condition2b );
            // combine both of them
            QCondition condition = new QCondition( condition1, 9, condition2 );
            
            query.setCondition(  condition );
            IProcessBatch[] batches = batchLookup.fetchQuery( query );
            if( batches != null ) { 
                for( int i = 0; i < batches.length; i++) {
                    IProcessBatch batch = batches[i];
                    if( batch != null ) {
                        batch.setStatus( 4 );
                        batch.setDeltaSet(deltaSet);
                        batchLookup.update( batch );
                    }
                }
            }
        } catch( VException ve ) {
            log.logError("Failed to update batch status to distributed.", ve);
        }
    }

    
    
    /**
     * Read without the lock; it serves the JMX view.
     */
    public int getDocumentsProcessed() {
        return documentsProcessed;
    }

    /**
     * Clears xref and refills it from the MONITORS configuration rows, mapping a parameter to a
     * comma-separated monitor list. Outside a distribution node an empty result throws, leaving
     * xref empty. distributionNode is re-read on every reload. The single-threaded list is
     * replaced only when its key is configured; otherwise the old entries stay.
     */
    public void loadCrossReferences() throws VException {
        xref.clear();
        
        IDatabaseConfigLookup db = (IDatabaseConfigLookup) ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance())
                                                                                .getServiceObject("DatabaseConfigLookup");
        IDatabaseConfig config[] = db.fetchByParameterTypeCode("MONITORS");
        for( int x = 0; x < config.length; x++) {
            xref.setProperty( config[x].getParameter(), config[x].getParameterValue());
        }
        distributionNode = ConfigManager.getBoolean("distributionNode");
        if( !distributionNode && config.length == 0 ){
            throw new VException("No monitor Cross references found!");
        }
        config = null;      // Release the config

        String singleThreadedChangesListString = ConfigManager.getString("changeRequest.singleThreadedChangesList");
        if( singleThreadedChangesListString != null ) {
            singleThreadedChangesList.clear();
            StringTokenizer tokens = new StringTokenizer( singleThreadedChangesListString, ",");
            while( tokens.hasMoreTokens() ) {
                String token = tokens.nextToken().trim().toLowerCase();
                singleThreadedChangesList.add( token );
            }
        }
        if( log.isLogTraceEnabled() ) {
            log.logTrace( "singleThreadedChangesList=" + singleThreadedChangesList.toString() );
        }
        
        log.logInfo("Successfully (re)loaded cross references.");
    }
    
    /**
     * Example: "Order" mapped to "MonA, MonB" gives ["MonA", "MonB"]. An unmapped key gives null.
     * A key mapped to an empty string gives an empty array, which callers treat as routable.
     */
    protected String[] getMonitorsImpl( String key ) {
        String values = xref.getProperty( key );
        if( values == null ) {
            return null;
        }
        
        StringTokenizer st = new StringTokenizer(values, ",");
        String[] monitors = new String[st.countTokens()];
        int x = 0;
        while( st.hasMoreTokens() ) {
            monitors[x++] = st.nextToken().trim();
        }
        return monitors;
    }
    
    /**
     * Determines the monitors a change request is routed to.
     *
     * @return the monitor names, or null if the request can't be routed
     */
    protected String[] getMonitors( IChangeRequest request ) 
    {
    	
    	// Precedence: a request with no monitor that is not POS is saved and rejected. A
    	// distribution node sends everything to CDBMonitor, a POS request goes to POSMonitor, and
    	// anything else goes through xref. An unmapped monitor is saved and rejected as well.
    	sw.modeStart("ChangeRequestReader.getMonitors");
    	
        if( request == null ) {
            return null;
        }
        
        String requestMonitorValue = request.getMonitor();
        String[] targetedMonitorName = null;
        
        if( log.isLogTraceEnabled() ) {
            log.logTrace("ChangeRequest targeted at " + 
                    	 (requestMonitorValue == null ? "POS/Unknown" : requestMonitorValue ));
        }
        
        if( requestMonitorValue == null && !request.isPOS() ) {
            log.logError("No Monitor was specified. Can't route changes...");
            saveChangeRequest(request, "No Monitor specified");
            sw.modeStop("ChangeRequestReader.getMonitors", 0);
            return null;
        }
        
        if( distributionNode ) {
            targetedMonitorName = new String[] {"CDBMonitor"};
        } else if( request.isPOS()) {
            targetedMonitorName = new String[] {"POSMonitor"};
        } else {
            targetedMonitorName = getMonitorsImpl( requestMonitorValue );
        }
        
        if( targetedMonitorName == null ) {
            log.logWarn( "No Monitor mapping defined for " + request.getMonitor() );
            saveChangeRequest( request, "No Monitor mapping defined for " + request.getMonitor());
            sw.modeStop("ChangeRequestReader.getMonitors", 0);
            return null;
        }
        
        // The raw monitor value is trimmed and lower-cased for this test; " Order " is compared as
        // "order".
        if( requestMonitorValue != null && singleThreadedChangesList.contains( requestMonitorValue.trim().toLowerCase()) ) {
            if( log.isLogTraceEnabled() ) {
                log.logTrace( "ChangeRequest no " + request.getDocumentNo() + " of type " 
                              + requestMonitorValue + " will be processed excluding concurrency.");
            }
            parallelProcessingPossible = false;
        }
        
        if( log.isLogTraceEnabled() ) {
            log.logTrace( "request.docNo=" + request.getDocumentNo() + ";request.monitor=" + requestMonitorValue +
                          ";targetedMonitorName=" + Arrays.toString(targetedMonitorName) + ";parallelProcessingPossible=" +
                          Boolean.toString(parallelProcessingPossible) );
        }
        
        sw.modeStop("ChangeRequestReader.getMonitors", 1);
        return targetedMonitorName;    
    }
    
    /**
     * Writes the reason and the XML of each change that implements IXmlWriterEx to
     * changeRequest.failedDir, or to failedChangeRequests under the working directory. Example:
     * monitor M, batch 5, file ref 7 and document 9 give M-5-7-9.xml, and an existing file with
     * that name is overwritten. If writing fails, each change's toString is logged instead.
     */
    protected void saveChangeRequest( IChangeRequest request, String reason ) 
    {
        sw.modeStart("ChangeRequestReader.saveChangeRequest");
        
        Object[] data = request.getChanges();
        String location = ConfigManager.getString( "changeRequest.failedDir");
        try {
            // if there is no defined location use the working directory
            if( location == null ) {
                location = System.getProperty("user.dir") + File.separatorChar + "failedChangeRequests";
            }
            // make sure the directory exists
            new File( location ).mkdirs();
            String file = null;
            if( request.getMonitor() != null ) {
                file = request.getMonitor() + "-" + request.getBatchId() + "-" + request.getFileRefId() + "-" + request.getDocumentId() + ".xml";
            } else {
                file = "UNKNOWN-" + new Date().getTime() + ".xml";
            }
            if(log.isLogTraceEnabled()) log.logTrace("Saving ChangeRequest " + file);
            
            location += File.separatorChar + file;
            PrintWriter out = new PrintWriter( new FileOutputStream( location ));
            try {
                out.println( "<REASON>" + reason + "</REASON>"); 
                for( int x = 0; x < data.length; x++ ) {
                    if( data[x] instanceof IXmlWriterEx ) {
                        ((IXmlWriterEx) data[x]).toXmlEx( out );
                    }
                }
            } finally {
                out.close();
            }
        } catch( Exception e ) { 
            log.logError("Failed to write Failed ChangeRequest to " + location );
            for( int x = 0; x < data.length; x++ ) {
                log.logError( data[x].toString());
            }
        } finally {
            sw.modeStop("ChangeRequestReader.saveChangeRequest");
        }
    }

    /**
     * Wakes the ChangeProcessor when it is loaded and wake-ups are not held back by a running
     * cache build.
     */
    protected void informOtherProcesses() {
        if( !dontInformChangeProcessor ) {
            if( log.isLogTraceEnabled() ) {
                log.logTrace("Notify ChangeProcessor..");
            }
            try {
                if( serviceManager.isServiceObjectLoaded( "ChangeProcessor" )) {
                    ((IWakeUp) serviceManager.getServiceObject( "ChangeProcessor" )).wakeUp();
                }
            } catch( VException ve ) {
                log.logError("Error occured while waking up the Change Processor", ve );
            }
        }
    }
    
    /**
     * Writes "true" or "false", commits the database at once and clears the cached value, so every
     * reader of the flag sees the new value on its next read.
     */
    private void setEndOfProcessing(boolean val) throws PosException{
        if( log.isLogTraceEnabled() ) {
            log.logTrace("setEndOfProcessing=" + val);
        }
        IDSubSystemParamValue subSystemParamValue = getSubsystemParamval("changeRequest.endOfProcessing", "DATADIST");
        subSystemParamValue.setValue(val ? "true" : "false");
        subSystemParamValueLookup.update(subSystemParamValue);
        transactionManager.commit();
        readFromXmlQueue = null;
    }
    /**
     * Reads the parameter once and caches it. Only the exact strings "true" and "false" are
     * accepted; any other value throws a PosException.
     */
    private boolean getEndOfProcessing()throws PosException{
        if( readFromXmlQueue == null ) {
            IDSubSystemParamValue appSubsysParmval = getSubsystemParamval("changeRequest.endOfProcessing", "DATADIST");
            if (appSubsysParmval == null) {
                throw new PosException("Error could not retrieve param value changeRequest.endOfProcessing ");
            }
            String val = appSubsysParmval.getValue();
            if( log.isLogTraceEnabled() ) {
                log.logTrace("Read endOfProcessing from database:" + val );
            }
            if (val.equals("true")) {
                readFromXmlQueue = Boolean.TRUE;
            } else if (val.equals("false")) {
                readFromXmlQueue = Boolean.FALSE;
            } else {
                throw new PosException("Error invalid value for param value changeRequest.endOfProcessing " + val);
            }
        }
        if( log.isLogTraceEnabled() ) {
            log.logTrace("getEndOfProcessing=" + readFromXmlQueue);
        }
        return readFromXmlQueue.booleanValue();
    }
    
    /**
     * Joins parameter value to parameter to subsystem and filters by the system client org unit,
     * the parameter name and the subsystem type code. All five conditions are nested with operator
     * 8. The first row is returned, and no rows throws a PosException.
     */
    private IDSubSystemParamValue getSubsystemParamval(String name, String typeCode) throws PosException{
        QQuery query = new QQuery();
        //Where
        //IDSubSystemParamValue.orgUnitId
        QCondition con1 = new QCondition(new QField("IDSubSystemParamValue", "orgUnit"), 0, orgUnitCache.getSystemClientOrguId());
        //IDSubSystemParam.name
        QCondition con2 = new QCondition(new QField("IDSubSystemParam", "name"), 0, name);
        //IDSubSystem.typeCode
        QCondition con3 = new QCondition(new QField("IDSubSystem", "typeCode"), 0, typeCode);
        //IDSubSystemParamValue.subSystemParamId = IDSubSystemParam.id
        QCondition con4 = new QCondition(new QField("IDSubSystemParamValue", "subSystemParameter"), 0, new QField("IDSubSystemParam", "id"));
        //IDSubSystemParam.subSystemId = IDSubSystem.id
        QCondition con5 = new QCondition(new QField("IDSubSystemParam", "subSystemId"), 0, new QField("IDSubSystem", "id"));
        QCondition con6 = new QCondition(con1, 8, con2);
        QCondition con7 = new QCondition(con3, 8, con4);
        QCondition con8 = new QCondition(con5, 8, con6);
        QCondition qc = new QCondition(con7, 8, con8);
        query.setCondition(qc);
        IDSubSystemParamValue[] subSystemParamValue = subSystemParamValueLookup.fetchQuery(query);
        
        if( subSystemParamValue == null          ||
            subSystemParamValue.length == 0 ) {
            throw new PosException("Error fetching subsystemParamVal name=" + name + " typeCode=" + typeCode );
        }
        return subSystemParamValue[0];
    }
    
    public boolean isCacheBuildAtEop() {
        return cacheBuildAtEop;
    }

    public boolean isWaitingForCacheBuilder() {
        return waitingForCacheBuilder;
    }
    
    public int getNumOfHandlers() {
        if( handlers != null ) {
            return handlers.size();
        }
        return 0;
    }
    
    /**
     * Starts a purger only when none is running and the reader is on the normal queue. A new
     * thread is created each time.
     */
    public void purgeXmlQueue() {
        try {
            synchronized( this ) {
                if( !purgingXmlQueue && !getEndOfProcessing() ) {
                    purgingXmlQueue = true;
                    // a finished thread can't be started again, so always use a new one
                    xmlQueuePurger = new XmlQueuePurger();
                    xmlQueuePurger.start();
                    if( log.isLogTraceEnabled() ) {
                        log.logTrace("XmlQueuePurger started.");
                    }
                } else {
                    if( log.isLogTraceEnabled() ) {
                        log.logTrace("XmlQueuePurger is already running or we are " +
                        		     "currently processing xml changes, so we cannot purge.");
                    }
                }
            }
        } catch( ThreadDeath td ) {
            throw td;
        } catch( Throwable t ) {
            log.logError("Could not start XmlQueuePurger.", t);
        }
    }
    
    /**
     * Called from the purger's finally block, so the flag clears even when purging fails.
     */
    protected void xmlQueuePurgerFinished() {
        purgingXmlQueue = false;
    }
    
    public boolean isPurgingXmlQueue() {
        return purgingXmlQueue;
    }
    
    /**
     * JMX view of the reader. The two trigger methods run their work on a new thread, so the JMX
     * call returns while the trigger waits for the handlers.
     */
    public class ChangeMonitorManager implements ChangeMonitorManagerMBean, IJMXManager.NamedObject {
        
        public String getName() {
            return ChangeRequestReader.this.getName();
        }
        
        public boolean isRunning() {
            return running;
        }
        
        public void suspend() {
            ChangeRequestReader.this.suspend();
        }
        
        public void activate() {
            restart();
        }

        public void triggerEndOfBatch() {
            log.logInfo("JMX triggerEndOfBatch.");
            Thread triggerThread = new Thread("ChangeRequest.triggerThreadB") {
                @Override
                public void run() {
                    ModeStopwatch sw = ModeStopwatch.getInstance();
                    sw.modeStart("ChangeRequest.triggerThreadB.run");
                    if( log.isLogTraceEnabled() ) {
                        log.logTrace("ChangeRequest.triggerThreadB started.");
                    }
                    // A null batch is ignored while a batch is current. Otherwise it commits at
                    // once, because null is never an IVMEndOfBatch or IVSEndOfBatch and so is
                    // never deferred to the timer.
                    ChangeRequestReader.this.triggerEndOfBatch(null);
                    if( log.isLogTraceEnabled() ) {
                        log.logTrace("ChangeRequest.triggerThreadB successfully finished.");
                    }
                    sw.modeStop("ChangeRequest.triggerThreadB.run", 1);
                }
            };
            triggerThread.start();
        }

        public void triggerEndOfProcessing() {
            log.logInfo("JMX triggerEndOfProcessing.");
            Thread triggerThread = new Thread("ChangeRequest.triggerThreadP") {
                @Override
                public void run() {
                    ModeStopwatch sw = ModeStopwatch.getInstance();
                    sw.modeStart("ChangeRequest.triggerThreadP.run");
                    if( log.isLogTraceEnabled() ) {
                        log.logTrace("ChangeRequest.triggerThreadP started.");
                    }
                    try {
                        // A null object limits the switch to normal queue to XML queue between
                        // batches, or to a cache build between batches.
                        ChangeRequestReader.this.triggerEndOfProcessing(null);
                    } catch (PosException pe) {
                        log.logError("Failed to manually trigger end_of_processing.");
                        sw.modeStop("ChangeRequest.triggerThreadP.run", 0);
                    }
                    if( log.isLogTraceEnabled() ) {
                        log.logTrace("ChangeRequest.triggerThreadP successfully finished.");
                    }
                    sw.modeStop("ChangeRequest.triggerThreadP.run", 1);
                }
            };
            triggerThread.start();
        }
        
        public boolean isProcessingXML1() {
            return ChangeRequestReader.this.isProcessingXML1();
        }
        
        public void reloadMonitorXref() {
            try {
                loadCrossReferences();
            } catch( VException ve ) {
                log.logError("Failed to reload Monitor CrossReferences ", ve);
            }
        }
        
        public int getDocumentsProcessed() {
            return ChangeRequestReader.this.getDocumentsProcessed();
        }
        
        public String getCurrentDeltaSet() {
        	// Null until startup has chosen a delta set.
        	return (deltaSet == null ? null : deltaSet.getId().toString());
        }
        
        public boolean getHasStartedOkay() {
            return hasStartedOkay;
        }
         
        public boolean isXMLQueue() {
            try {
                // An unreadable flag is reported as the normal queue.
                return getEndOfProcessing();
            } catch (PosException e) {
                return false;
            }
        }

        public boolean isCacheBuildAtEop() {
            return ChangeRequestReader.this.isCacheBuildAtEop();
        }
        
        public boolean isWaitingForCacheBuilder() {
            return ChangeRequestReader.this.isWaitingForCacheBuilder();
        }
        
        public int getNumOfHandlers() {
            return ChangeRequestReader.this.getNumOfHandlers();
        }

        public boolean isPurgingXmlQueue() {
            return ChangeRequestReader.this.isPurgingXmlQueue();
        }

        public void purgeXmlQueue() {
            ChangeRequestReader.this.purgeXmlQueue();
        }
    }
    
    /**
     * Its name is the implementing class's name plus MBean, which is the JMX standard MBean naming
     * pattern.
     */
    public interface ChangeMonitorManagerMBean {
        
        boolean isRunning();
        
        void suspend();
        
        void activate();
        
        String getCurrentDeltaSet();
        
        void triggerEndOfBatch();
        
        void triggerEndOfProcessing();
        
        boolean isProcessingXML1();
        
        int getDocumentsProcessed();
        
        void reloadMonitorXref();
        
        boolean getHasStartedOkay();

        boolean isXMLQueue();
        
        boolean isCacheBuildAtEop();

        boolean isWaitingForCacheBuilder();

        int getNumOfHandlers();
    }

    /**
     * Thread that removes the messages from the xml change request queue
     * up to the next end of processing.
     */
    public class XmlQueuePurger extends Thread {
        
        /**
         * Separate logger named after this class; it hides the outer reader's log inside the
         * purger.
         */
        private ILogHandler log = IDebug.debug.getLogHandler(getClass().getName());
        
        
        @Override
        public void run() {
            // Drains xmlReceiver directly, not through getReceiver, until an IEndOfProcessing
            // arrives, a message is not a readable object, 2 seconds pass without a message, or
            // the reader shuts down. The stopping message is consumed and counted as well. It
            // commits every 1000 messages and at the end. Example: 2500 messages followed by an
            // end of processing commit at 1000, 2000 and the end, and 2501 messages are purged. On
            // an error only the messages since the last commit are rolled back.
            ModeStopwatch sw = ModeStopwatch.getInstance();
            sw.modeStart("CRR.XmlQueuePurger.run");
            
            sw.writeMilestone("ChangeRequestReader.XmlQueuePurger before run");
            if( log.isLogTraceEnabled() ) {
                log.logTrace("ChangeRequestReader.XmlQueuePurger started");
            }
            
            // the currently fetched message
            Message msg = null;
            // the number of purged messages
            int purgeCount = 0;
            try {
                boolean goOn = true;
                
                int commitCount = 0;
                int commitThreshold = 1000;
                
                // as long as we can receive messages
                while( goOn && ChangeRequestReader.this.threadAlive ) {
                    // wait up to 2 sec for a message
                    msg = xmlReceiver.receive(2000);

                    if( msg != null ) {
                        goOn = checkGoOn(msg);
                        purgeCount++;
                        
                        if(++commitCount >= commitThreshold) {
                            commitCount = 0;
                            xmlSession.commit();
                        }
                        
                    } else {
                        // there is no message inside the xml_change_request_queue,
                        // so just exit here
                        goOn = false;
                    }
                }
                
                // at least commit at the end
                xmlSession.commit();
                
                if( log.isLogTraceEnabled() ) {
                    log.logTrace("Purging the xml queue finished");
                }
            } catch( ThreadDeath td ) {
                throw td;
            } catch( Throwable t ) {
                log.logError("Throwable in ChangeRequestReader.XmlQueuePurger.run", t);
                try {
                    xmlSession.rollback();
                } catch( ThreadDeath td ) {
                    throw td;
                } catch( Throwable t2 ) {
                    log.logError("Failed to rollback the xml_change_request_queue.", t2);
                }
            } finally {
                xmlQueuePurgerFinished();
                sw.modeStop("CRR.XmlQueuePurger.run", purgeCount);
            }
            
            log.logInfo("Purged " + purgeCount + " messages from xml_change_request_queue");
            
            sw.mainSplit("ChangeRequestReader.XmlQueuePurger after run");
        }
        
        /**
         * Checks whether purging should go on after the given message.
         * 
         * @param msg The message taken from the xml queue
         * @return false if the message is an end of processing, is no valid
         *         object message or holds no object; true otherwise
         *
         * @throws Exception if the message can't be read
         */
        private boolean checkGoOn( Message msg ) throws Exception {
            // Decodes a BytesMessage in the same way as the reader, including the class filter. A
            // rejected class or a read error reaches run's catch, which rolls back. A message
            // without a length property, a non-bytes message, a null object or an end of
            // processing stops the purge; any other object lets it go on.
            if( msg instanceof BytesMessage ) {
                
                if( !msg.propertyExists("length")) {
                    log.logWarn("No property 'length' in message. Rejecting.", null);
                    return false;
                }
                int i = msg.getIntProperty("length");
                byte[] b = new byte[i];
                ((BytesMessage) msg).readBytes( b );

                // get the object from the message
                ObjectInputStream in = new ObjectInputStream( new ByteArrayInputStream(b));
                in.setObjectInputFilter( CHANGE_CLASSES );
                Object obj =  in.readObject();
                if( obj == null ) {
                    log.logWarn("Message was null");
                    return false;
                }
                
                if( obj instanceof IEndOfProcessing ) {
                    // this is what we are waiting for
                    return false;
                } 
                return true;
            }
            return false;
        }
    }
}
