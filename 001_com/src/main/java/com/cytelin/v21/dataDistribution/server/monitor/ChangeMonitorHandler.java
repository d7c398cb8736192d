package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.ILoadManager;

import java.applet.AppletContext;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.factory2.TransactionManagerFactory;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.iface2.ITransactionManager;
import uk.co.calvanex.system.util.ModeStopwatch;

/**
 * Worker thread that runs one change request at a time through a list of monitors. It is handed
 * work by process() and reports back to the reader when done. run() holds this object's lock for
 * its whole life and releases it only inside wait().
 */
public class ChangeMonitorHandler extends Thread implements IChangeMonitorHandler {
  /**
   * Our instance component.
   */
  private IInstanceComponent instance = null;

  /**
   * The service manager - used to acquire and manage this worker's distributionMonitors.
   */
  private IServiceManager serviceManager = null;

  /**
   * The reader our worker can communicate with. 
   */
  private IChangeRequestReader reader = null;

  /**
   * This worker's request. We may want to create a real queue as this will become the limitation
   * when there are many threads.
   */
  private IChangeRequest request = null;

  // What we were asked to do.
  private String[] monitors = null;

  /**
   * Which applet context we were given.
   */
  private AppletContext[] appletContext = null;

  /**
   * The transactionManager used to commiting and rolling back our changes.
   */
  private ITransactionManager transactionManager = null;

  /** xrefs loaded during initialisation and passed in here. */
  private Properties xref = null;
  
  /**
   * Used to keep track of the message we are processing. Can then be included in the
   * trace when something goes wrong.
   */
  private BigDecimal doc = null;
  
  /**
   * Determines whether this worker is ready for work.
   * [may want to create a new class to abstract this]
   */
  private boolean free = true;

  /** Is this running as a distribution node? */
  private boolean distributionNode = false;
  
  /**
   * Determines whether the worker is allowed to continue running.
   */
  private boolean ok = true;

  /**
   * The log handler used by this worker.
   */
  private ILogHandler log = IDebug.debug.getLogHandler(getClass().getName());

  /** Monitors local to this worker, keyed by monitor name. */
  private Map<String, IChangeMonitor> localMonitors = new HashMap<>();

  /** Stopwatch to gather timing information. */
  private ModeStopwatch sw = ModeStopwatch.getInstance();
  
  /**
   * Constructor. Saves the context, thread group, name and xrefs.
   * @param appletContext is the context of our instance.
   * @param name is the worker thread's name
   * @param xref is the xref properties loaded during initialisation.
   */
  public ChangeMonitorHandler(AppletContext[] appletContext, ThreadGroup group, String name, Properties xref) {
    super(group, name);
    this.appletContext = appletContext;
    this.xref = xref;
  }
  
  /**
   * Run method of Thread overridden. Basically creates a loop which waits for action (signified by either
   * the setting of a change request), processes that request and then resumes waiting for further action.
   */
  @Override
  public void run() {
    sw.mainEnsureStart(getName() + ".run", false);
    // Initialise and initialise beanstore stuff
    synchronized (this) {
      try {
        instance = Instance.createNewInstance();
        InstanceThread.registerInstance(instance);
        transactionManager = TransactionManagerFactory.findTransactionManager(instance);
        serviceManager = ServiceManagerFactory.findServiceManager(instance);
        for (int x = 0; x < appletContext.length; x++) {
          serviceManager.initializeServices(appletContext[x]);
        }
      } catch (Exception e) {
        log.logError("Error occured while initialising new beanstore instance", e);
        sw.modeStop(getName() + ".run");
        return;  // Thread dies.
      }
      // A failure here ends the thread before the loop below starts.
      try {
        ILoadManager lm = (ILoadManager) (serviceManager.getServiceObject("LoadManager"));
        lm.loadCDBLookups(instance);
        lm.load("monitors.phtm", instance);

        reader = (IChangeRequestReader) serviceManager.getServiceObject("ChangeRequestReader");
      } catch (VException ve) {
        log.logError("Error occured while starting Monitors", ve);
        instance.getInstance().terminate();
        sw.modeStop(getName() + ".run");
        return;  // Thread dies.
      }
      
      distributionNode = ConfigManager.getBoolean("distributionNode");

      log.logInfo("Started Succesfully");
      while (ok) {
        // If process() set a request before this thread first took the lock, the wait is skipped
        // and that request is handled straight away.
        if (request == null) {
          try {
            wait(); // waiting for "process" message.
          } catch (InterruptedException ie) {}
        }
        
        // ok is checked after waking, so a shutdown() that arrives while idle ends the loop
        // instead of processing anything.
        if (ok == true) {
          try {
            processChangeRequest();
          } catch (Throwable e) {
            log.logError("Exception caught from Monitor ", e);
          }
        } else {
          // Terminates the instance created above. The lock is released when the loop exits.
          instance.getInstance().terminate();
          break;
        }
      } // terminates when called "shutdown"
    } // Sync
    sw.modeStop(getName() + ".run");
  }

  /**
   * Used by {@link ChangeRequestReader} to find out if a {@link ChangeMonitorHandler} is
   * currently processing.
   * @return true if waiting for work
   */
  public boolean isFree()
  {
    return free;
  }
  
  /**
   * Used by {@link ChangeRequestReader} to tell the worker to terminate.
   */
  public void shutdown() {
    sw.modeStart(getName() + ".shutdown");
    ok = false;
    synchronized (this) {
      notify(); // notify wakes up thread
    }
    sw.modeStop(getName() + ".shutdown");
  }

  /**
   * Used by {@link ChangeRequestReader} to tell the worker to do something.
   * @param request is the {@link IChangeRequest} the worker is to process
   * @param monitors is the array of monitors the worker is to run the {@link IChangeRequest} through
   */
  public void process(IChangeRequest request, String[] monitors) {
    sw.modeStart(getName() + ".process");
    synchronized (this) {
      // Marked busy under the lock, before the worker is woken, so the reader cannot hand this
      // worker a second request. free is cleared again only in processChangeRequest's finally
      // block.
      free = false;
      this.request = request;
      this.monitors = monitors;
      // Grab the document number from the request for use in the trace if something goes wrong.
      doc = request.getDocumentId();
      notify();
    }
    if (log.isLogTraceEnabled()) {
      log.logTrace("Document received " + doc);
    }
    sw.modeStop(getName() + ".process");
  }

  /**
   * The processChangeRequest method is a protected method called from run when there is work to
   * do. It runs the current request through each of the requested monitors.
   */
  protected void processChangeRequest() {
    sw.modeStart(getName() + ".processChangeRequest");
    IChangeMonitor monitor = null;
    boolean docsProcessed = false;
    if (request == null) {
      // Nothing to process, so the reader is not notified.
      sw.modeStop(getName() + ".processChangeRequest", 0);
      return;
    }
    try {
      if (monitors == null) {
        // Shouldn't be null supposedly.
        log.logInfo("No list of monitors submitted for request type " + request.getMonitor() + ", so will do nothing with it.");
      } else {
        for (int x = 0; x < monitors.length; x++) {
          String currentMonitorName = monitors[x];
          try {
            if (log.isLogTraceEnabled()) {
              log.logTrace("Loading monitor " + currentMonitorName);
            }
            
            // One clone per monitor name per worker, created on first use and kept for the
            // thread's lifetime, so state held by a monitor is never shared between workers.
            monitor = localMonitors.get(currentMonitorName);
            if (monitor == null) {
              /*
               * Each worker needs its own monitor so that it may change state.
               */
              monitor = ((IChangeMonitor) (serviceManager.getServiceObject(currentMonitorName))).clone();
              localMonitors.put(currentMonitorName, monitor);
              if (log.isLogTraceEnabled()) {
                log.logTrace("Had to clone ChangeMonitor " + currentMonitorName + " , now we have " + localMonitors.size() + " local monitors.");
              }
            }

            // The stopwatch is started and stopped only when it is turned on, so swName stays
            // empty otherwise.
            String swName = "";
            if (sw.isTurnedOn()) {
              swName = getName() + ">" + monitor.getClass().getSimpleName();
              sw.modeStart(swName);
            }
            boolean processed = monitor.process(request);
            if (sw.isTurnedOn()) { sw.modeStop(swName, processed ? 1 : 0); }

            // True once any monitor reports it processed the request. A later false result does
            // not reset it.
            if (docsProcessed == false) { docsProcessed = processed; }
          } catch (VException ve) {
            log.logError("Can't find monitor " + currentMonitorName + ", it wasn't loaded in phtm file.");
          }
        }
      }
    } finally {
      // The request and doc id are copied before the fields are cleared. The worker is marked free
      // and its document counted under the reader's lock, so an end of batch never sees it free
      // with its deltas uncounted (and left out of the delta set it closes).
      IChangeRequest lastRequest = request;
      BigDecimal lastDoc = doc;
      request = null;
      synchronized (reader) {
        free = true;
        notifyChangeRequestReader(lastDoc, docsProcessed);
      }
      // End of batch fires only for POS requests that at least one monitor processed. It runs on
      // its own thread so this worker can take the next request.
      if (lastRequest.isPOS() && docsProcessed) {
        triggerEndOfBatch(); // needs to be in its own thread
      }
      sw.modeStop(getName() + ".processChangeRequest", docsProcessed ? 1 : 0);
    }
  }

  /**
   * Method called to pass back the doc id of the message just processed and to notify
   * the reader of the fact that we're ready for work
   * @param lastDoc
   */
  protected void notifyChangeRequestReader(BigDecimal lastDoc, boolean docsProcessed) {
    sw.modeStart(getName() + ".notifyCRR");
    reader.readyForWork(lastDoc, docsProcessed);
    sw.modeStop(getName() + ".notifyCRR");
  }

  private void triggerEndOfBatch() {
    // not calling it from this tread because it could take a while and we don t
    // want to hold the next in the queue getting picked up by another free ChangeMonitorHandler.
    new TriggerThread(reader).start();
  }

  /**
   * Committing transaction wrapper (see also ChangeRequestReader).
   * @throws VException
   */
  public void commit() throws VException {
    sw.modeStart(getName() + ".commit");
    transactionManager.commit();
    sw.modeStop(getName() + ".commit");
  }

  /**
   * Rolling back the transaction wrapper (see also ChangeRequestReader).
   * @throws VException
   */
  public void rollback() throws VException {
    sw.modeStart(getName() + ".rollback");
    transactionManager.rollback();
    sw.modeStop(getName() + ".rollback");
  }

  public class TriggerThread extends Thread {
    private IChangeRequestReader reader = null;

    public TriggerThread(IChangeRequestReader reader) {
      this.reader = reader;
    }

    @Override
    public void run() {
      // No triggering request is passed to the reader.
      reader.triggerEndOfBatch(null);
    }
  }
}
