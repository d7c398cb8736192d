/*
 * Receives XML files as JMS messages from a configured queue or topic and stores each as a gzip
 * file on disk. It also records batch and file rows through the lookup services, and end-of-batch
 * and end-of-processing messages switch a batch's status and wake the change processor. initialize
 * must run first: it loads the services, reads the configuration, creates the directories and
 * schedules daily housekeeping. startup then starts one thread whose run loop reads messages and
 * hands each to onMessage. onMessage calls process (which uses parseXML1, checkReferences and
 * isDuplicate) and then a trigger method, and commits or rolls back the JMS session and the
 * transaction manager together. Per-message state lives in shared fields (batchReference,
 * fileReference, endOfBatch, endOfProcessing, batch, fileRef), together with one fixed temp file
 * name, so messages must be handled one at a time on that thread.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.bobject.databaseid.IDatabaseId;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.ILoadManager;
import com.cytelin.v21.dataDistribution.server.common.IOrgUnitCache;
import com.cytelin.v21.dataDistribution.server.common.IStartup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessBatch;
import com.cytelin.v21.dataDistribution.server.iface.IProcessBatchBatchRefLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessBatchLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocumentLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessException;
import com.cytelin.v21.dataDistribution.server.iface.IProcessExceptionLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRefFileReferenceLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRefLookup;
import com.cytelin.v21.dataDistribution.server.iface.IProcessTrans;
import com.cytelin.v21.dataDistribution.server.iface.IProcessTransLookup;

import java.applet.AppletContext;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Timer;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.engine2.ContextListener;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.JMXManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.factory2.TransactionManagerFactory;
import uk.co.calvanex.system.iface.IContainerShutdownListener;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IJMXManager;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.iface2.ITransactionManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.ModeStopwatch;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Runs as a startup component with a shutdown hook and its own receive thread; a nested MBean
 * exposes housekeeping, recent exceptions and the start flag over JMX.
 */
public class DataSourceListener extends BasicSupport implements IInitializeEx,
		IStartup, IContainerShutdownListener, Runnable {

	/**
	 * Outcomes of isDuplicate, switched on in process; NEW_BATCH falls through into the NEW_FILE
	 * branch so a new batch also gets its first file row.
	 */
	private static final int NEW_BATCH = 0;
	private static final int NEW_FILE = 1;
	private static final int RESUBMISSION = 2;
	private static final int DUPLICATE = 3;
	private static final int BATCH_CLOSED = 4;

	/**
	 * Opened by initializeQueue and closed by closeQueue and shutdown; the session is transacted,
	 * so a received message stays pending until onMessage commits or rolls it back.
	 */
	protected Connection connection = null;
	protected Session session = null;
	protected QueueReceiver receiver = null;

	protected TopicSubscriber subscriber = null;

	/**
	 * Selects the topic subscriber or the queue receiver; initializeQueue, receiveMessage and
	 * closeQueue all branch on it, so only one of receiver and subscriber is ever created.
	 */
	protected boolean useTopic;

	protected String url;
	protected String initial;
	protected String queueName;
	protected String factoryName;
	private String xmlRootDirectory;
	private String xmlResubmitDirectory;

	private String xmlRejectDirectory;

	/**
	 * When true, a file whose earlier row has status 3 is reported as DUPLICATE instead of being
	 * accepted as a RESUBMISSION.
	 */
	private boolean rejectResubmissions = false;
	/**
	 * SAX parser class handed to XMLReaderFactory; getProperties replaces it only when the
	 * xmlParser setting is present.
	 */
	private String parser = "org.apache.xerces.parsers.SAXParser";
	private File rootDir;

	private File resubmitDir;

	private File rejectDir;
	/**
	 * The next four fields are reset and filled by parseXML1 for each message and read afterwards
	 * by checkReferences, isDuplicate, the create methods and the trigger methods.
	 */
	private String batchReference;
	private String fileReference;
	private boolean endOfBatch;
	private boolean endOfProcessing;
	protected boolean parseError = false;
	protected IProcessFileRef fileRef;
	protected IProcessBatch batch;
	/**
	 * Set true at the start of each message; the first writeInvalidFiles call then fixes
	 * nowMillis, so every error row from one message lands in the same UNKNOWN batch.
	 */
	private boolean newException = true;
	private long nowMillis = System.currentTimeMillis();

	protected java.util.Properties props;

	/**
	 * Milliseconds createProcessBatch sleeps before inserting a batch; zero or less means no
	 * pause.
	 */
	private long waitTimeAfterBatchCreation;

	private ILogHandler log = IDebug.debug.getLogHandler(getClass().getName());

	private IServiceManager serviceManager = null;
	private IInstanceComponent instance = null;
	private IProcessExceptionLookup processExceptionLookup = null;
	private IProcessBatchBatchRefLookup batchBatchRefLookup = null;
	private IProcessFileRefFileReferenceLookup fileRefFileReferenceLookup = null;
	private IProcessFileRefLookup fileRefLookup = null;
	private IProcessTransLookup transLookup = null;
	private IProcessDocumentLookup docLookup = null;
	private IProcessBatchLookup batchLookup = null;
	private IDatabaseId databaseId = null;
	private IChangeProcessor changeProcessor;
	private ITransactionManager transactionManager = null;
	private IOrgUnitCache orgUnitCache = null;
	private Object jmxHandle;

	/**
	 * Becomes true only after startup has launched the receive thread; read through the MBean.
	 */
	private boolean hasStartedOkay = false;

	public void initialize(IInstanceComponent instanceOld) {
		// Creating Instance and putting it in the Thread
		sw.modeStart("DataSourceListener.initialize");
		// A fresh instance is registered on the initializing thread; onMessage registers it again
		// on the receive thread, because registration is per thread.
		instance = Instance.createNewInstance();
		InstanceThread.registerInstance(instance);
		serviceManager = ServiceManagerFactory.findServiceManager(instance);

		transactionManager = TransactionManagerFactory
				.findTransactionManager(instance);
		// The handle is kept so destroy can unregister the same manager object.
		jmxHandle = JMXManagerFactory.findJMXManager(instance).register(
				new DataSourceListenerManager());

		AppletContext lookupContext = null;

		try {
			// Every lookup must be resolved here; any VException leaves startupException set, and
			// startup rethrows it instead of starting the thread.
			serviceManager.initializeServices(getAppletContext());
			ILoadManager loadManager = (ILoadManager) serviceManager
					.getServiceObject("LoadManager");
			lookupContext = loadManager
					.loadDataDistributionLookups(instance);
			batchBatchRefLookup = (IProcessBatchBatchRefLookup) serviceManager
					.getServiceObject("ProcessBatchBatchRefLookup");
			fileRefFileReferenceLookup = (IProcessFileRefFileReferenceLookup) serviceManager
					.getServiceObject("ProcessFileRefFileReferenceLookup");
			fileRefLookup = (IProcessFileRefLookup) serviceManager
					.getServiceObject("ProcessFileRefLookup");
			batchLookup = (IProcessBatchLookup) serviceManager
					.getServiceObject("ProcessBatchLookup");
			processExceptionLookup = (IProcessExceptionLookup) serviceManager
					.getServiceObject("ProcessExceptionLookup");
			transLookup = (IProcessTransLookup) serviceManager
					.getServiceObject("ProcessTransLookup");
			docLookup = (IProcessDocumentLookup) serviceManager
					.getServiceObject("ProcessDocumentLookup");
			databaseId = (IDatabaseId) serviceManager
					.getServiceObject("DatabaseId");
			orgUnitCache = (IOrgUnitCache) serviceManager
					.getServiceObject("OrgUnitCache");
		} catch (VException ve) {
			log.logError("DataSourceListener : Failed to load ServiceObjects!", ve);
			// Stored rather than thrown, so the container learns of the failure when it calls
			// startup.
			startupException = ve;
			sw.modeStop("DataSourceListener.initialize");
			return;
		}

		// props must exist before initializeQueue adds the naming entries, and getProperties must
		// run before the file system is set up because it supplies the directory names.
		props = new java.util.Properties();
		getProperties();

		try {
			initializeFileSystem();
		} catch (Exception ex) {
			log.logError("Failed to create directory " + xmlRootDirectory, ex);
			startupException = ex;
			sw.modeStop("DataSourceListener.initialize");
			return;
		}

		int houseKeepingHour = ConfigManager
				.getInt("dataSourceListener.housekeeping.trigger.hour");
		int houseKeepingMinute = ConfigManager
				.getInt("dataSourceListener.housekeeping.trigger.minute");

		// An hour outside 0–23, for example -1, disables housekeeping completely, and housekeeper
		// and timer stay null.
		if (houseKeepingHour >= 0 && houseKeepingHour < 24) {
			int localHouseKeepingHour = houseKeepingHour;
			Calendar houseKeepingTime = Calendar.getInstance();

			// Calendar.HOUR takes 0–11, so the 24-hour value is split: 14 becomes HOUR 2 with PM,
			// and 12 becomes HOUR 0 with PM, which is noon.
			boolean am = localHouseKeepingHour < 12;

			if (!am) {
				localHouseKeepingHour -= 12;
			}

			houseKeepingTime.set(Calendar.HOUR, localHouseKeepingHour);
			houseKeepingTime.set(Calendar.AM_PM,
					(am) ? Calendar.AM : Calendar.PM);
			// A minute outside 0–59 falls back to the top of the hour, so hour 3 with minute 75
			// schedules 03:00.
			if (houseKeepingMinute >= 0 && houseKeepingMinute < 60) {
				houseKeepingTime.set(Calendar.MINUTE, houseKeepingMinute);
			} else {
				houseKeepingTime.set(Calendar.MINUTE, 0);
			}
			houseKeepingTime.set(Calendar.SECOND, 0);

			// If this time has already passed today then add 1 day.
			if (houseKeepingTime.before(Calendar.getInstance())) {
				// Only the date moves forward: configured 02:30 when it is 10:00 now gives 02:30
				// tomorrow, so the first run is never in the past.
				houseKeepingTime.add(Calendar.DATE, 1);
			}

			Date time = houseKeepingTime.getTime();
			// 1000 × 60 × 60 × 24 = 86,400,000 ms, so the task repeats once a day at fixed rate
			// from the first time.
			long dayInMilliSecounds = 1000l * 60l * 60l * 24l;

			if (log.isLogTraceEnabled()) {
				log.logTrace("Next housekeeping cycle scheduled for " + time);
			}

			// The same task object is also run by housekeeping() on demand, outside the timer.
			housekeeper = new DataSourceListenerHousekeeper(getAppletContext());
			timer = new Timer();
			timer.scheduleAtFixedRate(housekeeper, time, dayInMilliSecounds);
		} else if (log.isLogTraceEnabled()) {
			log.logTrace("Housekeeping not scheduled");
		}

		// Read after the directories are set up; createProcessBatch applies it.
		waitTimeAfterBatchCreation = ConfigManager
				.getInt("dataSourceListener.batchcreation.waittime");

		// Know we will be called on shutdown so we can make sure the thread is
		// dead.
		ContextListener.addShutdownListener(this);

	  // The receive thread is not started here; startup does that.
	  log.logInfo("Initialized Listener");
		start();
		sw.modeStop("DataSourceListener.initialize");
	}

	/**
	 * Throws whatever initialize stored, so a failed initialization never opens a JMS connection.
	 */
	public boolean startup() throws Exception {
		sw.modeStart("DataSourceListener.startup");

		if (startupException != null) {
			throw startupException;
		}

		// The thread runs run(), which connects in a retry loop; a broker that is down does not
		// make startup fail.
		Thread thread = new Thread(this, "DataSourceListener");
		thread.start();
		hasStartedOkay = true;
		sw.modeStop("DataSourceListener.startup");
		return true;
	}

	/**
	 * Clearing running ends the receive loop at the next 15-second receive timeout, or at the next
	 * check after a sleep is interrupted.
	 */
	public void shutdown(String container) {
		sw.modeStart("DataSourceListener.shutdown");
		log.logInfo("DataSourceListener - Shutting down " + getClass().getName());

		// Quit
		running = false;
		// Both are null when the housekeeping hour was out of range, hence the checks.
		if (housekeeper != null) {
			housekeeper.cancel();
		}
		if (timer != null) {
			timer.cancel();
		}

		// Terminated before the JMS connection is closed.
		instance.getInstance().terminate();

		// close all the jms stuff.
		try {
			log.logInfo("DataSourceListener - closing down queue:" + queueName, null);

			// Closing the connection also closes its session and consumer, and under JMS it rolls
			// back any uncommitted transacted work, so a message being handled is redelivered
			// later.
			connection.close();
		} catch (Exception e) {
			log.logError("DataSourceListener - Failed to close session/connection on Shutdown - queue:" + queueName, e);
			// On a close failure the method returns before the stopwatch mode is stopped.
			return;
		}

    log.logInfo("DataSourceListener - Queue shutdown complete - queue:" + queueName, null);
	   sw.modeStop("DataSourceListener.shutdown");
	}

	/**
	 * Plain accessor pair for the order value held in the order field.
	 */
	public void setOrder(int order) {
		this.order = order;
	}

	public int getOrder() {
		return order;
	}

	/**
	 * Releases the JMX registration made in initialize, after the superclass's own cleanup.
	 */
	public void destroy() {
		super.destroy();
		JMXManagerFactory.findJMXManager(instance).unregister(jmxHandle);
	}

	/**
	 * Runs the housekeeping task once on a new thread; when housekeeping was never scheduled the
	 * task is null and the thread's run does nothing.
	 */
	protected void housekeeping() {
		Thread thread = new Thread(housekeeper, "HouseKeeper");
		thread.start();
	}

	/**
	 * The resubmit and reject directories are always created under the root, even if their
	 * configured names look absolute, because they are built by joining paths.
	 */
	protected void initializeFileSystem() throws Exception {

		rootDir = new File(xmlRootDirectory);

		// create the directory - if it does not exist
		if (!rootDir.exists()) {
			// The result of mkdirs is ignored, so a directory that cannot be created only shows up
			// later, when a file write or rename fails.
			rootDir.mkdirs();
		}

		resubmitDir = new File(rootDir.getAbsolutePath() + File.separatorChar
				+ xmlResubmitDirectory);
		if (!resubmitDir.exists()) {
			resubmitDir.mkdirs();
		}

		rejectDir = new File(rootDir.getAbsolutePath() + File.separatorChar
				+ xmlRejectDirectory);
		if (!rejectDir.exists()) {
			rejectDir.mkdirs();
		}
	}

	/**
	 * Returns true once a consumer is open and the connection started; on any failure it logs and
	 * returns false, and runImpl retries after 5 seconds.
	 */
	protected boolean initializeQueue() {

		// try and clean up existing stuff.
		closeQueue();

		Context ctx = null;
		try {
			// Naming entries are added only when configured; otherwise InitialContext falls back
			// to its usual environment lookup.
			if (initial != null) {
		// ORACLE_JMS_CONFIG  MUST BE CHECKED AND/OR UPDATED IF JMS CONFIGURATION CHANGES ! !	
				props.put("java.naming.factory.initial", initial);
			}
			if (url != null) {
		// ORACLE_JMS_CONFIG  MUST BE CHECKED AND/OR UPDATED IF JMS CONFIGURATION CHANGES ! !	
				props.put("java.naming.provider.url", url);
			}

			// Both the factory and the destination are looked up under configured names
			// (factoryName, queueName), and the same queueName is used for a topic.
			ctx = new InitialContext(props);

			if (useTopic) {
				TopicConnectionFactory factory = (TopicConnectionFactory) ctx
						.lookup(factoryName);
				Topic topic = (Topic) ctx.lookup(queueName);

				// The context is no longer needed after the two lookups; the finally block closes
				// it again on every path, and the second close's exception is swallowed.
				ctx.close();

				connection = factory.createTopicConnection();

				// true makes the session transacted, so the acknowledge mode 0 has no effect;
				// messages are removed only by session.commit in onMessage.
				session = ((TopicConnection) connection).createTopicSession(
						true, 0);
				subscriber = ((TopicSession) session).createSubscriber(topic);
				connection.start();
			} else {
				QueueConnectionFactory factory = (QueueConnectionFactory) ctx
						.lookup(factoryName);
				Queue queue = (Queue) ctx.lookup(queueName);
				ctx.close();

				connection = factory.createQueueConnection();
				session = ((QueueConnection) connection).createQueueSession(
						true, 0);
				receiver = ((QueueSession) session).createReceiver(queue);
				connection.start();
			}

			log.logInfo(queueName + " initialized");

			return true;

		} catch (NamingException e) {
			log.logError("Failed to create lookup JMS Information ", e);
		} catch (JMSException e) {
			log.logError("Failed to create JMS Session ", e);
		} catch (Exception e) {
			log.logError("Exception caught...", e);
		} finally {
			if (ctx != null) {
				try {
					ctx.close();
				} catch (NamingException e) {
				}
			}
		}

		// Reached only after one of the catch blocks has logged the cause.
		return false;
	}

	/**
	 * closeQueue runs after runImpl returns, whether it stopped through the running flag or during
	 * a retry sleep.
	 */
	public void run() {
		sw.modeStart("DataSourceListener.run");
		runImpl();

		closeQueue();

		log.logInfo("Shut down DataSourceListener successfully.");
		sw.modeStop("DataSourceListener.run");
		sw.mainSplit("DataSourceListener after shutdown");
	}

	/**
	 * doInit starts true so the first pass connects, and goes back to true after any JMSException
	 * so the next pass reconnects through initializeQueue.
	 */
	public void runImpl() {
		Message m;
		boolean doInit = true;

		running = true;

		while (running) {
			try {
				// retry every 5 seconds until the connection has been made.
				if (doInit && !initializeQueue()) {
					sw.modeStart("DataSourceListener.sleep");
					Thread.sleep(5000);
					sw.modeStop("DataSourceListener.sleep");
					continue;
				}
				// Cleared only after a successful initializeQueue; a failed attempt sleeps 5
				// seconds and loops without reaching here.
				doInit = false;

				if (log.isLogTraceEnabled()) {
					log.logTrace("DataSourceListener in receiveMessage", null);
				}
				// Returns null only once running is false, so the check below is what turns a
				// shutdown into a clean return.
				m = receiveMessage();
				if (!running) {
					log.logInfo("DataSourceListener stopping.");
					return;
				}

				if (log.isLogTraceEnabled()) {
					log.logTrace("DataSourceListener received message: " + m, null);
				}

				// A JMSException thrown out of onMessage, such as a failed commit, reaches the
				// handler below and forces a reconnect.
				onMessage(m);

			} catch (JMSException e) {
				log.logError("DataSourceListener - read error", e);
				// re-initialize the queue on the next pass.
				doInit = true;

			}

			catch (InterruptedException ie) {
				// Stops the sleep mode opened before Thread.sleep, since the interruption skipped
				// the stop in the try block.
				sw.modeStop("DataSourceListener.sleep");
				if (!running) {
					log.logInfo("DataSourceListener stopping.", ie);
					return;
				} else {
					log.logWarn("InterruptedException, but not caused by shutdown.", ie);
				}
			} catch (Exception e) {
				log.logError("Exception in run().", e);
			}
		}
	}

	public Message receiveMessage() throws JMSException {
		sw.modeStart("DataSourceListener.receiveMessage");
		// A 15-second timeout instead of a blocking receive lets the loop notice shutdown within
		// about 15 seconds.
		long timeout = 15000;
		Message msg = null;

		do {
			if (useTopic) {
				msg = subscriber.receive(timeout);
			} else {
				msg = receiver.receive(timeout);
			}

			// A null result is only a timeout; the loop keeps waiting while running is true.
			if (msg != null) {
				sw.modeStop("DataSourceListener.receiveMessage", 1);
				return msg;
			}

		} while (running);
		sw.modeStop("DataSourceListener.receiveMessage", 0);
		return null;
	}

	/**
	 * Handles one message in three phases: decode, process and trigger. A failure in any phase
	 * rolls back the JMS session and the transaction manager and sleeps 60 seconds, so the message
	 * is redelivered later; if every phase succeeds, both are committed. A JMSException raised by
	 * a rollback or by the commit is rethrown to runImpl.
	 */
	public void onMessage(Message msg) throws JMSException {
		sw.generateReportIfNeeded("DataSourceListener.onMessage");
		sw.modeStart("DataSourceListener.onMessage");
		// Resetting here makes the next writeInvalidFiles call take a new timestamp and so use a
		// new UNKNOWN batch.
		newException = true;

		InstanceThread.registerInstance(instance);

		Object xml = null;
		try {
			// createObject always returns a byte array holding the message body, which process
			// writes to disk unchanged.
			xml = createObject(msg);

		} catch (Exception ex) {

			log.logAlert(
					"2005 # Failed to read message from Queue! Sleeping for 1 min and retry : "
							+ ex.getMessage(), ex);

			try {
				// Rolling back the transacted session returns the message to the destination; the
				// 60-second sleep keeps a message that always fails from being retried in a tight
				// loop.
				session.rollback();
				transactionManager.rollback();
				Thread.currentThread().sleep(60000);
				sw.modeStop("DataSourceListener.onMessage");
				return;
			} catch (JMSException je) {
				log.logAlert(
						"2006 # Failed to rollback message from Queue! : "
								+ je.getMessage(), je);
				sw.modeStop("DataSourceListener.onMessage");
				throw je;
			} catch (InterruptedException e) {
				// Ignore this one.
			}
		}

		try {

			// A false result means the file was recorded as invalid; the raw bytes are saved in
			// the reject directory and both flags are cleared so no trigger runs. The message
			// itself is still committed and removed.
			if (!process(xml)) {
				endOfProcessing = false;
				endOfBatch = false;
				rejectXml(xml, msg.getJMSMessageID());
			}

		} catch (Exception ex) {

			log.logAlert(
					"4008 # Failed to process message from Queue! Sleeping for 1 min and retry : "
							+ ex.getMessage(), ex);

			try {
				session.rollback();
				transactionManager.rollback();
				Thread.currentThread().sleep(60000);
				sw.modeStop("DataSourceListener.onMessage");
				return;
			} catch (JMSException je) {
				log
						.logAlert(
								"2007 # Failed to rollback message from Queue! : "
										+ je.getMessage(), je);
				sw.modeStop("DataSourceListener.onMessage");
				throw je;
			} catch (InterruptedException e) {
				// Ignore this one.
			}
		}

		try {

			// endOfProcessing is checked first, so a message carrying both flags triggers only end
			// of processing.
			if (endOfProcessing) {
				triggerEndOfProcessing();
				sw.mainSplit("DataSourceListener.triggerEndOfProcessing");
				sw.resetMilestone("first BasicChangeServlet.doPost");
			} else if (endOfBatch) {
				triggerEndOfBatch();
				sw.mainSplit("DataSourceListener.triggerEndOfBatch");
				sw.resetMilestone("first BasicChangeServlet.doPost");
			}

		} catch (PosException pe) {

			if (endOfProcessing) {
				log.logAlert("2010 # Error triggering EndOfProcessing", pe);
			} else {
				log
						.logAlert(
								"2008 # Failed to process END OF BATCH message from Queue! Sleeping for 1 min and retry : "
										+ pe.getMessage(), pe);
			}

			try {
				session.rollback();
				transactionManager.rollback();
				Thread.currentThread().sleep(60000);
				sw.modeStop("DataSourceListener.onMessage");
				return;
			} catch (JMSException je) {
				log
						.logAlert(
								"2009 # Failed to rollback EOB message from Queue! : "
										+ je.getMessage(), je);
				sw.modeStop("DataSourceListener.onMessage");
				throw je;
			} catch (InterruptedException e) {
				// Ignore this one.
			}

		}

		try {
			// The JMS commit comes first; if it fails the database work is not committed, and the
			// exception makes runImpl reconnect.
			session.commit();
			transactionManager.commit();
		} catch (JMSException jmse) {
			log.logError("Failed to remove message : " + jmse.getMessage(), jmse);

			// Can't rollback
			sw.modeStop("DataSourceListener.onMessage");
			throw jmse;

		} catch (VException ve) {
			// Reached after the JMS commit succeeded, so the message is already consumed even
			// though the database commit failed.
			log.logError("Failed to commit db changes.", ve);

			// This was meant to be synchronized with the session anyway, so
			// rolling back the jms session shouldn't make any difference now.

			sw.modeStop("DataSourceListener.onMessage");
			return;
		}
		sw.modeStop("DataSourceListener.onMessage");
	}

	/** Saves a VEOML XML */
	public boolean process(Object xml) throws Exception {
		// Writes the bytes to rootDir/temp.xml.gz, parses that file, then renames it to its final
		// place: the batch directory, or the resubmit directory for resubmissions. parseXML1 opens
		// the same file as xmlRootDirectory plus temp.xml.gz, so both paths must name the same
		// directory. Returns false after recording the problem through writeInvalidFiles, and true
		// after committing the transaction. The finally block removes the temp file on every path.
		sw.modeStart("DataSourceListener.process");
		File tempFile = null;
		File realName = null;

		try {

			// write file in temp file
			tempFile = new File(rootDir, "temp.xml.gz");

			if (tempFile.exists()) {
				tempFile.delete();
			}

			// The bytes are expected to be gzip data; parseXML1 reads them through
			// GZIPInputStream, so a non-gzip byte message fails parsing and is recorded as an
			// invalid file.
			writeFile(tempFile, xml);

			// in try/catch so a parse failure is recorded as an invalid file.
			boolean ok = false;
			try {
				ok = parseXML1();
				// Runs only after a successful parse, because it needs the references parseXML1
				// just set.
				checkReferences();
			} catch (Exception e) {
				log.logError("Failed to parse file: " + batchReference + "/" + fileReference, e);
				// The file name column gets the marker none because no target file exists yet.
				writeInvalidFiles(e.toString(), "none");
				return false;
			}

			batchCheck: {
				// An end-of-processing message must arrive under a batch reference not seen
				// before; the batch and its endOfProcessing file row are created here, and
				// triggerEndOfProcessing later finds the batch.
				if (endOfProcessing) {

					fileReference = "endOfProcessing";

					IProcessBatch[] processBatch = batchBatchRefLookup
							.fetchByBatchRef(batchReference);
					if (processBatch.length != 0) {
						String err = "end_of_processing needs to be sent alone in an own batch.";
						log.logError(err);
						writeInvalidFiles(err, "endOfProcessing");
						return false;
					}

					createProcessBatch();

					File realDir = new File(rootDir.getAbsolutePath()
							+ File.separatorChar + batchReference);

					if (!realDir.exists()) {
						realDir.mkdirs();
					}

					realName = new File(realDir, "endOfProcessing.xml.gz");

					// Removes any earlier file at the target so it cannot block the rename below.
					realName.delete();

					createProcessFileRef(realName.getAbsolutePath());

				} else if (endOfBatch) {

					// No database rows are written for end of batch; the file is kept as
					// endOfBatch.xml.gz and the status change happens in triggerEndOfBatch.
					fileReference = "endOfBatch";

					// create the directory for the file
					File realDir = new File(rootDir.getAbsolutePath()
							+ File.separatorChar + batchReference);

					if (!realDir.exists()) {
						realDir.mkdirs();
					}

					realName = new File(realDir, "endOfBatch.xml.gz");

					realName.delete();

				} else {

					// isDuplicate also sets the batch and fileRef fields that the branches below
					// and the rename-failure path rely on.
					switch (isDuplicate()) {
					case NEW_BATCH:
						createProcessBatch();
					// Example: file 0 of unknown batch B1 creates the batch, then the file row,
					// and targets rootDir/B1/0.xml.gz.
					case NEW_FILE:

						File realDir = new File(rootDir.getAbsolutePath()
								+ File.separatorChar + batchReference);

						if (!realDir.exists()) {
							realDir.mkdirs();
						}

						realName = new File(realDir, fileReference
								+ ".xml.gz");
						createProcessFileRef(realName.getAbsolutePath());
						break;

					// No new row is written; the file goes flat into the resubmit directory, for
					// example B1.3.xml.gz for file 3 of batch B1, and replaces any earlier copy.
					case RESUBMISSION:
						log.logInfo("Resubmission : file reference " + fileReference + " batch reference " + batchReference);
						realName = new File(resubmitDir, batchReference + "." + fileReference + ".xml.gz");
						realName.delete();
						break;

					// The braces give each case its own scope so the two error strings do not
					// clash.
					case DUPLICATE: {
						String err = "Received Duplicate File: file reference " + fileReference
										+ " batch reference " + batchReference;
						log.logAlert("2011 # " + err);
						writeInvalidFiles(err, "duplicate");
						return false;
					}

					case BATCH_CLOSED: {
						String err2 = "Received File for a alrady processed Batch: file reference "
								+ fileReference + " batch reference " + batchReference;
						log.logAlert("2011 # " + err2);
						writeInvalidFiles(err2, "batch_closed");
						return false;
					}
					}
				}
			}

			// A failed rename marks the file row for this message with status 6 and records the
			// target name as the invalid file.
			if (!tempFile.renameTo(realName)) {

				String err = "Failed to process batch " + batchReference
						+ ", Unable to rename temp file to " + realName;

				if (realName.exists()) {
					err += ", File already exists";
				}

				fileRef.setStatus(6);
				fileRefLookup.update(fileRef);

				writeInvalidFiles(err, realName.getName());

				return false;
			}

			log.logInfo("File " + fileReference + " batch " + batchReference + " successfully processed");
			// The transaction manager is committed here, and onMessage commits again after the
			// trigger step.
			transactionManager.commit();
			return true;

		} finally {

			// Runs even when returning early with false, so no stale temp file is left for the
			// next message.
			if (tempFile.exists()) {
				tempFile.delete();
			}
			sw.modeStop("DataSourceListener.process");
		}
	}

	/**
	 * Returns true or throws; it never returns false. The references and flags are cleared first
	 * so values from the previous message cannot survive a parse that never reaches them.
	 */
	protected boolean parseXML1() throws Exception {
		sw.modeStart("DataSourceListener.parseXML1");
		batchReference = null;
		fileReference = null;
		endOfBatch = false;
		endOfProcessing = false;

		XMLReader xmlReader = null;
		ISimpleXML1Handler xml1Handler = null;

		xmlReader = XMLReaderFactory.createXMLReader(parser);

		// The handler collects the batch and file references, both end flags and the file count
		// while the SAX events arrive.
		xml1Handler = new SimpleXML1Handler();

		InputStreamReader input = null;
		FileInputStream fileInput = null;

		try {

			xmlReader.setContentHandler(xml1Handler);
			xmlReader.setErrorHandler(xml1Handler);

			// Validation is turned off, so the document is checked only for being well formed.
			xmlReader.setFeature("http://xml.org/sax/features/validation",
					false);

			// don't resolve external entities; ignored where the parser lacks support
			try {
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities",
						false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities",
						false);
			} catch (SAXException se) {
			}

			// Reads the temp file that process just wrote, unzipping it and decoding it as UTF-8.
			fileInput = new FileInputStream(xmlRootDirectory
					+ File.separator + "temp.xml.gz");
			input = new InputStreamReader(new GZIPInputStream(
					new BufferedInputStream(fileInput)), "UTF-8");

			InputSource inp = new InputSource(input);

			xmlReader.parse(inp);

		} finally {
			// Closing the reader also closes the streams it wraps; the raw file stream is closed
			// directly only when the reader was never built.
			if (input != null) {
				try {
					input.close();
				} catch (IOException io) {
				}
			} else if (fileInput != null) {
				try {
					fileInput.close();
				} catch (IOException io) {
				}
			}

			// Copied in the finally block so that, even when parsing throws, process can log
			// whatever references were found; both are trimmed of surrounding spaces.
			if (xml1Handler.getBatchReference() != null) {
				batchReference = xml1Handler.getBatchReference().trim();
			}
			if (xml1Handler.getFileReference() != null) {
				fileReference = xml1Handler.getFileReference().trim();
			}
		}

		endOfBatch = xml1Handler.getEndOfBatch();
		endOfProcessing = xml1Handler.getEndOfProcessing();

		if (log.isLogTraceEnabled()) {
			log.logTrace("file=" + fileReference + ";batch="
					+ batchReference + ";end_of_batch=" + endOfBatch
					+ ";end_of_processing=" + endOfProcessing);
		}

		// Required fields: end of processing needs both references, end of batch only the batch
		// reference, and an ordinary file needs both.
		if (endOfProcessing) {
			if (batchReference == null || fileReference == null) {
				sw.modeStop("DataSourceListener.parseXML1");
				throw new Exception(
						"No batch or File Reference supplied for END_OF_PROCESSING.");
			}
		} else if (endOfBatch) {
			if (batchReference == null) {
				sw.modeStop("DataSourceListener.parseXML1");
				throw new Exception("No batch Reference supplied for END_OF_BATCH.");
			}
			// The declared file count is compared with the file rows already stored for the batch,
			// ordered by submission time. For example, fileCount 5 against rows 0, 1 and 3 writes
			// an exception listing the missing files.
			int fileCount = xml1Handler.getFileCount();

			IProcessBatch[] processBatch = batchBatchRefLookup.fetchByBatchRef(batchReference);
			if (processBatch.length != 0) {
				BigDecimal batchId = processBatch[0].getId();

				QQuery fQuery = new QQuery();

				QCondition condition1 = new QCondition
					(new QField("IProcessFileRef", "processBatchId"), 
						0, batchId);

				fQuery.setCondition(condition1);
				fQuery.setOrder(new QFields("IProcessFileRef",
											"submittedDateTime"));

				IProcessFileRef processFileRef[] = fileRefLookup.fetchQuery(fQuery);

				// Only too few files is reported; a count equal to or below the stored rows passes
				// silently.
				if(processFileRef != null && fileCount > processFileRef.length) {
					createFileCountException(processBatch[0], processFileRef, fileCount);
				}
			}
		} else {
			if (batchReference == null || fileReference == null) {
				sw.modeStop("DataSourceListener.parseXML1");
				throw new Exception("No Batch or File Reference found");
			}
		}
		sw.modeStop("DataSourceListener.parseXML1");
		return true;
	}

	/**
	 * Builds the same paths process will use and checks that they stay under their directories, so
	 * a reference containing a path segment such as ../x is rejected. The IOException is caught in
	 * process and recorded as an invalid file.
	 */
	private void checkReferences() throws IOException {
		File realDir = new File(rootDir.getAbsolutePath()
				+ File.separatorChar + batchReference);
		if (!isInside(rootDir, realDir)) {
			throw new IOException("Invalid batch reference: " + batchReference);
		}
		// End messages use fixed file names, so only ordinary files need their file reference
		// checked, against both the batch directory and the resubmit directory.
		if (!endOfProcessing && !endOfBatch) {
			if (!isInside(realDir, new File(realDir, fileReference + ".xml.gz"))
					|| !isInside(resubmitDir, new File(resubmitDir, batchReference
							+ "." + fileReference + ".xml.gz"))) {
				throw new IOException("Invalid file reference: " + fileReference);
			}
		}
	}

	private static boolean isInside(File dir, File file) throws IOException {
		// Canonical paths resolve .. and links before the prefix test; the trailing separator
		// stops /data/xml2/B1 from counting as inside /data/xml.
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Classifies the current message by its batch and file reference. It also stores the found
	 * batch in batch and the found file row in fileRef, which createProcessFileRef and the
	 * rename-failure path in process then use.
	 */
	protected int isDuplicate() throws VException {

		IProcessBatch[] processBatch = batchBatchRefLookup.fetchByBatchRef(batchReference);
		// An unknown batch reference is always a new batch, whatever the file reference.
		if (processBatch.length == 0) {
			if(log.isLogTraceEnabled()) {
				log.logTrace("create new batch " + batchReference, null);
			}
			return NEW_BATCH;
		}

		batch = processBatch[0];

		QQuery fQuery = new QQuery();

		QCondition condition1 = new QCondition
			(new QField("IProcessFileRef", "processBatchId"), 
									0, batch.getId());

		QCondition condition2 = new QCondition
			(new QField("IProcessFileRef", "fileReference"),
									0, fileReference);
		QCondition condition12 = new QCondition(condition1,
									8, condition2);

		fQuery.setCondition(condition12);
		fQuery.setOrder(new QFields("IProcessFileRef", "submittedDateTime"));
		// At most one row is fetched: the first matching row in submission-time order.
		fQuery.setMaxRecords(1);

		IProcessFileRef[] processFileRef = 
				fileRefLookup.fetchQuery(fQuery);

		if (processFileRef.length == 0) {
			// A known batch in status 4 or 3 accepts no new files and yields BATCH_CLOSED.
			if (batch.getStatus() != 4
					&& batch.getStatus() != 3) {
				return NEW_FILE;
			} else {
				return BATCH_CLOSED;
			}
		}

		fileRef = processFileRef[0];

		// A file seen before counts as a resubmission only when its earlier row has status 3 and
		// resubmissions are allowed; any other case is a duplicate.
		if (!rejectResubmissions
				&& processFileRef[0].getStatus() == 3) {
			return RESUBMISSION;
		}

		return DUPLICATE;
	}

	protected void createProcessBatch() throws VException {

		// Wait a specified period between each batch creation
		if (waitTimeAfterBatchCreation > 0) {
			// An interruption ends the pause early; the interrupt flag is restored and the batch
			// is still created.
			try {
				Thread.sleep(waitTimeAfterBatchCreation);
			} catch (InterruptedException ie) {
				Thread.currentThread().interrupt();
			}
		}

		IProcessBatch newBatch = batchLookup.fetchEmpty();

		// The id comes from the PROCESS_BATCH_SEQ sequence; status 11 is the value the two trigger
		// methods look for before they advance a batch.
		newBatch.setId(databaseId.getDatabaseId("PROCESS_BATCH_SEQ"));
		newBatch.setBatchRef(batchReference);
		newBatch.setStatus(11);
		newBatch.setSubmittedDateTime(new LocalTimestamp(new Timestamp(System
				.currentTimeMillis())));
		newBatch.setOrgUnitId(getBatchOrgUnitId());

		batchLookup.insert(newBatch);

		// Stored so the following createProcessFileRef links its new row to this batch.
		batch = newBatch;

	}
	

	/**
	 * Every batch, including the UNKNOWN error batches, takes its org unit from here; the method
	 * is protected, so a subclass can supply another value.
	 */
	protected BigDecimal getBatchOrgUnitId() {
		
		return orgUnitCache.getSystemClientOrguId();
		
	}

	/**
	 * Links the new row to the current batch field and stores the absolute target path as its URL,
	 * so batch must be set first by createProcessBatch or isDuplicate.
	 */
	protected void createProcessFileRef(String url) throws VException {

		IProcessFileRef newFileRef = fileRefLookup.fetchEmpty();

		newFileRef.setId(databaseId.getDatabaseId("PROCESS_FILE_REF_SEQ"));
		newFileRef.setFileReference(fileReference);
		newFileRef.setStatus(1);
		newFileRef.setProcessBatch(batch);
		newFileRef.setFileURL(url);
		newFileRef.setSubmittedDateTime(new LocalTimestamp(new Timestamp(System
				.currentTimeMillis())));
		fileRefLookup.insert(newFileRef);
		// Kept so a later rename failure in process can update this row's status.
		fileRef = newFileRef;

	}

	/**
	 * Reads every setting from ConfigManager; a missing xmlParser setting keeps the default parser
	 * class.
	 */
	protected void getProperties() {

		queueName = (String) ConfigManager.getString("input.messageQueue");
		factoryName = (String) ConfigManager.getString("input.factory");
		initial = (String) ConfigManager.getString("java.naming.factory.initial");
		url = (String) ConfigManager.getString("java.naming.provider.url");
		useTopic = ConfigManager.getBoolean("input.useTopic");
		xmlRootDirectory = (String) ConfigManager.getString("xmlRootDirectory");
		xmlResubmitDirectory = (String) ConfigManager
				.getString("xmlResubmitDirectory");
		xmlRejectDirectory = (String) ConfigManager
				.getString("xmlRejectDirectory");

		String parserName = ((String) ConfigManager.getString("xmlParser"));
		if (parserName != null) {
			parser = parserName;
		}

		rejectResubmissions = ConfigManager.getBoolean("rejectResubmissions");
	}

	/**
	 * Saves the unchanged gzip bytes of a message process refused into the reject directory, named
	 * after the JMS message id, and records an error row for it.
	 */
	protected void rejectXml(Object xml, String id) throws Exception {

		if (log.isLogTraceEnabled()) {
			log.logTrace("Reject Incoming file name " + id, null);
		}

		id = cook(id);

		if (log.isLogTraceEnabled()) {
			log.logTrace("Reject Outgoing file name " + id, null);
		}

		// After cook no colon is left, so indexOf returns -1 and the substring starts at 0: id
		// ID:abc:1 becomes IDabc1, saved as IDabc1.xml.gz.
		File rejectName = new File(rejectDir, new String(id.substring(id
				.indexOf(":") + 1))
				+ ".xml.gz");

		String err = "XML File rejected: Saved as GZIP file : " + rejectName;

		writeFile(rejectName, (Object) xml);

		writeInvalidFiles(err, rejectName.getName());
	}

	/**
	 * Lists the missing file numbers by reading every stored file reference as an integer, and
	 * records them as one error attached to the batch's first file row. A non-numeric reference
	 * makes parseInt throw NumberFormatException, which reaches process through parseXML1 and is
	 * recorded as an invalid file.
	 */
	protected void createFileCountException(IProcessBatch processBatch, 
			                                IProcessFileRef[] processFileRef, 
			                                int fileCount) 
			                                throws VException {

		String missingChangeIds = "";

		// Numbers below the first stored reference are added first.
		int prevChangeId = Integer.parseInt(processFileRef[0].getFileReference());
		// Every id below the first reference is listed as missing.
		for (int j = 0; j < prevChangeId; j++) {
			missingChangeIds += j + ", ";
		}
		
		// Adds the gaps between neighbouring references, for example 2 between 1 and 3.
		for (int i = 1; i < processFileRef.length; i++) {

			int currChangeId = Integer.parseInt(processFileRef[i]
					                              .getFileReference());

			if ((currChangeId - prevChangeId) > 1) {
				// change id isn't sequential
				for (int j = prevChangeId + 1; j < currChangeId; j++) {
					// Log missing change ids
					missingChangeIds += j + ", ";
				}
			}

			// After the loop prevChangeId holds the last reference, which the tail step below
			// counts on.
			prevChangeId = currChangeId;
		}

		// Every id after the last reference up to fileCount-1 is appended here.
		if ((fileCount-1) != Integer.parseInt(processFileRef[processFileRef.length-1]
                 .getFileReference())) {
			// a change id is missing, 
			for (int j = prevChangeId + 1; j < fileCount - 1; j++) {
				missingChangeIds += j + ", ";
			}
			// Trace for references 1, 2 and 4 with fileCount 6: 0, then 3, then 5 is appended
			// here, giving 0, 3, 5. The tail step runs only when the last reference is not
			// fileCount minus 1.
			missingChangeIds += (fileCount-1);
		}

		LocalTimestamp now = new LocalTimestamp(
				new Timestamp(System.currentTimeMillis()));

		// The transaction number is the sequence id cut down to an int, and the document number
		// below is built the same way.
		BigDecimal id = databaseId.getDatabaseId("PROCESS_TRANS_SEQ");

		IProcessTrans trans = transLookup.fetchEmpty();
		
		trans.setId(id);
		trans.setProcessFileRef(processFileRef[0]);
		trans.setStatus(3);
		trans.setSubmittedDateTime(now);
		trans.setTransactionNo(id.intValue());
		
		transLookup.post(trans);			

		id = databaseId.getDatabaseId("PROCESS_DOCUMENT_SEQ");
		
		IProcessDocument doc = docLookup.fetchEmpty();
		
		doc.setDocType("ERROR");
		doc.setDocumentNo(id.intValue());
		doc.setId(id);
		doc.setProcessFileRef(processFileRef[0]);
		doc.setProcessTrans(trans);
		doc.setStatus(3);
		doc.setSubmittedDateTime(now);
		
		docLookup.post(doc);

		IProcessException ex = processExceptionLookup.fetchEmpty();
		
		ex.setDateTime(now);
		ex.setDocumentId(doc.getId());
		
		String text = 
			"fileCount in END_OF_BATCH does not match the number of files processed.  " +
			"A queue connection error or a VEO error has occurred.  " +
			"Files '" + missingChangeIds + "' are missing from the batch.  " +
			"Click the batch number on the reporting page to see which file(s) is missing.  " +
			"Files can be recovered from the '/output' directory in the directory that SendXML was " +
			"executed.";
		
		ex.setErrorDesc(text);
		ex.setId(databaseId.getDatabaseId("PROCESS_EXCEPTION_SEQ"));
		ex.setProcessTransId(trans.getId());
		ex.setSegmentNo((short)0);
		ex.setValidationCodeId(new BigDecimal("0"));
		
		processExceptionLookup.insert(ex);

		// Commits at once, so the error row stays even if the surrounding message processing later
		// rolls back.
		transactionManager.commit();
	}
	
	/**
	 * Writes an error row chain under a batch named UNKNOWN:<millis>: batch status 5, file row
	 * status 6, transaction, ERROR document and exception with the given text. Every call within
	 * one message reuses the same millis, so a second call finds the existing batch and file rows
	 * through the query below and adds only a new transaction, document and exception. fileName
	 * ends up in the file row's URL column.
	 */
	protected void writeInvalidFiles(String err, String fileName) throws Exception {

		String ref = null;
		if (newException) {
			nowMillis = System.currentTimeMillis();
		}

		ref = "UNKNOWN:" + nowMillis;
		newException = false;
		
		LocalTimestamp now = new LocalTimestamp(new Timestamp(nowMillis));
		IProcessBatch[] btchRef = batchBatchRefLookup.fetchByBatchRef(ref);
		IProcessFileRef newFileRef = null;
		BigDecimal      id = null;
		
		// The batch and its file row are created together, both under the same reference string.
		if (btchRef.length == 0) {
			
			IProcessBatch newBatch = batchLookup.fetchEmpty();
			
			newBatch.setId(databaseId.getDatabaseId("PROCESS_BATCH_SEQ"));
			newBatch.setBatchRef(ref);
			newBatch.setStatus(5);
			newBatch.setSubmittedDateTime(now);
			newBatch.setOrgUnitId(getBatchOrgUnitId());
			batchLookup.post(newBatch);
			
			newFileRef = fileRefLookup.fetchEmpty();		
			newFileRef.setId(databaseId.getDatabaseId("PROCESS_FILE_REF_SEQ"));
			newFileRef.setFileReference(ref);
			newFileRef.setStatus(6);
			newFileRef.setProcessBatch(newBatch);
			newFileRef.setFileURL(fileName);
			newFileRef.setSubmittedDateTime(now);
			fileRefLookup.post(newFileRef);
			
						
			if(log.isLogTraceEnabled()) {
				log.logTrace("Created a new batch entry (" + ref +
						") and file entry (" + ref + ").");
			}
		} else {
			QQuery fQuery = new QQuery();
		
			QCondition condition1 = new QCondition
				(new QField("IProcessFileRef", "processBatchId"), 
						                    0, btchRef[0].getId());
		
			QCondition condition2 = new QCondition
				(new QField("IProcessFileRef", "fileReference"),
						                    0, ref);
			QCondition condition12 = new QCondition(condition1,
						                    8, condition2);
		
			fQuery.setCondition(condition12);
			// Only the first matching row is needed, because each UNKNOWN batch gets a single file
			// row.
			fQuery.setMaxRecords(1);
	
			IProcessFileRef fRef[] = fileRefLookup.fetchQuery(fQuery);
			newFileRef = fRef[0];

			if (newFileRef == null) {
				newFileRef = fileRefLookup.fetchEmpty();
				newFileRef.setId(databaseId.getDatabaseId("PROCESS_FILE_REF_SEQ"));
				newFileRef.setFileReference(ref);
				newFileRef.setStatus(6);
				newFileRef.setProcessBatch(btchRef[0]);
				newFileRef.setFileURL(fileName);
				newFileRef.setSubmittedDateTime(now);
				fileRefLookup.post(newFileRef);
				
				if(log.isLogTraceEnabled()) {
					log.logTrace("Created a new file entry (" + ref + ").");
				}
			}
		}
			
		id = databaseId.getDatabaseId("PROCESS_TRANS_SEQ");
		
		IProcessTrans trans = transLookup.fetchEmpty();
		
		trans.setId(id);
		trans.setProcessFileRef(newFileRef);
		trans.setStatus(3);
		trans.setSubmittedDateTime(now);
		trans.setTransactionNo(id.intValue());
		transLookup.post(trans);
		
		id = databaseId.getDatabaseId("PROCESS_DOCUMENT_SEQ");
		
		IProcessDocument doc = docLookup.fetchEmpty();
		
		doc.setDocType("ERROR");
		doc.setDocumentNo(id.intValue());
		doc.setId(id);
		doc.setProcessFileRef(newFileRef);
		doc.setProcessTrans(trans);
		doc.setStatus(3);
		doc.setSubmittedDateTime(now);
		docLookup.post(doc);
		
		IProcessException ex = processExceptionLookup.fetchEmpty();
		
		ex.setDateTime(now);
		ex.setDocumentId(doc.getId());
		ex.setErrorDesc(err);
		ex.setId(databaseId.getDatabaseId("PROCESS_EXCEPTION_SEQ"));
		ex.setProcessTransId(trans.getId());
		ex.setSegmentNo((short)0);
		ex.setValidationCodeId(new BigDecimal("0"));
		
		processExceptionLookup.insert(ex);
		// Commits immediately, like createFileCountException, so the error record survives a
		// rollback of the message.
		transactionManager.commit();
	}
	
	/**
	 * Returns the id with every colon removed; other characters are kept in order.
	 */
	protected String cook(String id) {
		StringBuffer msg = new StringBuffer();
		for (int x = 0; x < id.length(); x++) {
			char ch = id.charAt(x);
			switch (ch) {
			case ':':
				msg.append("");
				break;
			default:
				msg.append(ch);
			}
		}
		return msg.toString();
	}

	protected void writeFile(File file, Object object) throws Exception {

		// The object must be a byte array; anything else fails the cast with ClassCastException.
		byte[] data = (byte[]) (byte[]) object;

		BufferedOutputStream bo = null;

		FileOutputStream fo = null;
		fo = new FileOutputStream(file);
		try {
			bo = new BufferedOutputStream(fo);
			bo.write(data);

			// Closing the buffered stream flushes it and closes the file stream; the finally block
			// closes the file stream again in case the write threw.
			bo.close();
		} finally {
			fo.close();
		}
	}

	/**
	 * Moves the batch to status 1 with a new submission time, commits, and wakes the change
	 * processor. This happens only when the batch exists, is not in status 5 and is still in
	 * status 11 as createProcessBatch left it; otherwise it logs an alert and returns without
	 * error.
	 */
	protected void triggerEndOfBatch() throws VException {
		
	  log.logInfo("Trigger end_of_batch " + batchReference);
		
		IProcessBatch[] processBatch = batchBatchRefLookup.fetchByBatchRef(batchReference);
		if(processBatch.length == 0) {
			
			log.logAlert
				("2012 # Unable to trigger end_of_batch as no batch record found for reference "
			     + batchReference);
			return;
		}
		
		if(processBatch[0].getStatus() == 5) {
			
			log.logAlert
			   ("2013 # Unable to trigger end_of_batch as batch "
			    + "was invalid " + batchReference);
			return;
		}
		
		if(processBatch[0].getStatus() != 11) {
			
			log.logAlert
				("2014 # Unable to trigger end_of_batch as batch has already been " +
				   "processed " + batchReference);
			return;
		}
		
		if(processBatch[0].getStatus() != 12) {
			processBatch[0].setStatus(1);
			processBatch[0].setSubmittedDateTime
		        (new LocalTimestamp(new Timestamp(System.currentTimeMillis())));
			batchLookup.update(processBatch[0]);
			transactionManager.commit();	
		} else {
			log.logWarn("Batch is already being processed.");
		}
		
		// The change processor is looked up once on first use and cached in the field.
		if(changeProcessor == null) {
			changeProcessor = (IChangeProcessor)serviceManager.getServiceObject("ChangeProcessor");
		}

	  log.logInfo("wakeUpChangeProcessor");
		
		changeProcessor.wakeUpChangeProcessor();
	}

	/**
	 * Like triggerEndOfBatch, but it accepts a batch in status 11 or 12. Only status 11 is moved
	 * to 1 and wakes the change processor; a batch already in 12 is left as it is.
	 */
	protected void triggerEndOfProcessing() throws PosException {
          log.logInfo("Trigger end_of_processing.");		
		  IProcessBatch[] processBatch = batchBatchRefLookup.fetchByBatchRef(batchReference);
		  if(processBatch.length == 0) {
		 	  log.logAlert("2015 # Unable to trigger end_of_processing as batch record cannot be " +
 	                             "created for reference " + batchReference);
			  return;
		  }
		  
		  if(log.isLogTraceEnabled()) {
			  log.logTrace("An end_of_batch record is already there, it's status is " +
	                         processBatch[0].getStatus());
		  }
		  
	      if(processBatch[0].getStatus() == 5) {
	    	  log.logAlert
				("2016 # Unable to trigger end_of_processing as batch was invalid "
			     + batchReference);
	    	  return;
	      }
	      
	 	  // Any status other than 11 and 12, apart from 5 handled above, means the batch was
	 	  // already processed.
	 	  if(processBatch[0].getStatus() != 11 &&
	 		 processBatch[0].getStatus() != 12) {
	 			
	 		  log.logAlert
	 			("2017 # Unable to trigger end_of_processing as used batch has already been " +
	 			  		"processed "  + batchReference);
	 		  return;
		  }
		  
	      if(processBatch[0].getStatus() != 12) {
	    	  
	    	    processBatch[0].setStatus(1);
			  
	    	    processBatch[0].setSubmittedDateTime
			          (new LocalTimestamp(new Timestamp(System.currentTimeMillis())));
			  
	    	    batchLookup.update(processBatch[0]);
			    transactionManager.commit();
				
				if(changeProcessor == null) {
					changeProcessor = (IChangeProcessor)
					    serviceManager.getServiceObject("ChangeProcessor");
					
				}

		  log.logInfo("wakeUpChangeProcessor");
				
				changeProcessor.wakeUpChangeProcessor();
		  }
	}

	/**
	 * Returns the message body as bytes that process writes straight to a .gz file. A BytesMessage
	 * is copied unchanged, in 4096-byte reads until readBytes returns -1. Any other message is
	 * cast to TextMessage and its text is gzipped as UTF-8, so another message type fails with
	 * ClassCastException, which onMessage treats as a decode failure.
	 */
	private Object createObject(Message message) throws IOException,
			JMSException {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] bytes = new byte[4096];

		int len = 0;

		if (message instanceof BytesMessage) {

			while (len != -1) {
				len = ((BytesMessage) message).readBytes(bytes);
				if (len != -1) {
					baos.write(bytes, 0, len);
					baos.flush();
				}
			}

		} else {

			String data = ((TextMessage) message).getText();

			// Closing the gzip stream writes its trailer; toByteArray would otherwise return
			// incomplete data.
			GZIPOutputStream zip = new GZIPOutputStream(baos);
			zip.write(data.getBytes("UTF-8"));
			zip.close();

		}
		baos.close();

		return baos.toByteArray();
	}

	// ###### PROCESS EXCEPTION

	protected void writeProcessException(String err) throws VException {
		// Writes a lone exception row, linked to no document or transaction, with an id from
		// PROCESS_EXCEPTION_SEQ; an insert failure is only logged, but a failure to get the id
		// escapes as a RuntimeException from newId.
		log.logAlert("4009 # " + err);

		IProcessException processException = processExceptionLookup.fetchEmpty();

		processException.setId(newId("PROCESS_EXCEPTION"));
		processException.setErrorDesc(err);
		processException.setDateTime(new LocalTimestamp(new Timestamp(System
				.currentTimeMillis())));
		processException.setSegmentNo((short) 0);
		processException.setValidationCodeId(new BigDecimal("0"));

		try {
			processExceptionLookup.insert(processException);
		} catch (VException ve) {
			log.logError("Failed to write PROCESS_EXCEPTION: ", ve);
		}
	}

	protected void setLastExceptions(Exception t) {
		// The oldest entry is dropped only when more than five are held, so at most six stay: at
		// size 6 one is removed and one added.
		if (lastExceptions.size() > 5) {
			lastExceptions.remove(0);
		}
		String temp = new Date(System.currentTimeMillis()) + " : "
				+ t.toString();
		lastExceptions.add(temp);
	}

	/**
	 * Formats each stored entry as a small HTML line for the MBean view.
	 */
	public String showLastExceptions() {
		StringBuffer ex = new StringBuffer();
		Enumeration elements = lastExceptions.elements();
		while (elements.hasMoreElements()) {
			ex.append("<font size='2'>" + elements.nextElement() + "</font>");
			ex.append("<br>");
		}

		return ex.toString();
	}

	private int order = 0;

	/**
	 * A Vector is synchronized, so the receive thread and JMX callers can share it.
	 */
	private Vector lastExceptions = new Vector();

	protected boolean running = false;

	private ModeStopwatch sw = ModeStopwatch.getInstance();

	/**
	 * Closes the consumer that matches useTopic, then the session, then the connection, swallowing
	 * every exception. A null field raises an exception that is swallowed, so the method also
	 * works before the first connection exists.
	 */
	private void closeQueue() {

		if (useTopic) {
			try {
				if (subscriber != null) {
					subscriber.close();
				}
			} catch (Exception e) {
			}
		} else {
			try {
				if (receiver != null) {
					receiver.close();
				}
			} catch (Exception e) {
			}
		}

		try {
			session.close();
		} catch (Exception e) {
		}
		try {
			connection.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Created in initialize only when the housekeeping hour is valid; otherwise both stay null.
	 */
	private DataSourceListenerHousekeeper housekeeper;
	private Timer timer;
        // JMX MEMBERS

	// **************************************
	// MANAGER MBEAN INTERFACE
	// **************************************

	public interface DataSourceListenerManagerMBean {
		/**
		 * Operations published over JMX; each delegates to the enclosing listener.
		 */
		void triggerHousekeeping();

		String showLastExceptions();

		boolean getHasStartedOkay();
	}

	// **************************************
	// MANAGER OBJECT IMPLEMENTATION
	// **************************************

	public class DataSourceListenerManager implements
			DataSourceListenerManagerMBean, IJMXManager.NamedObject {

		/* ************************************
		 * IMPLEMENT INTERFACE IJMXManager.NamedObject
		 */

		public String getName() {
			// The MBean is registered under the listener's own name.
			return DataSourceListener.this.getName();

		}

		/* ************************************
		 * IMPLEMENT INTERFACE DataSourceListenerManagerMBean
		 */

		public String showLastExceptions() {
			String lastError = DataSourceListener.this.showLastExceptions();
			return lastError;
		}

		/**
		 * Starts housekeeping on a separate thread, so the JMX call returns at once.
		 */
		public void triggerHousekeeping() {
			DataSourceListener.this.housekeeping();
		}

		/**
		 * Reports whether startup got as far as starting the receive thread.
		 */
		public boolean getHasStartedOkay() {
			return DataSourceListener.this.hasStartedOkay;
		}
	}

	

	// **************************************
	// DATABASE SEQUENCE FUNCTIONS
	// **************************************

	protected BigDecimal newId(String sequence) {
		// Appends _SEQ to the given name, for example PROCESS_EXCEPTION becomes
		// PROCESS_EXCEPTION_SEQ; a VException is rethrown unchecked, keeping only its message
		// text.
		try {
			return (databaseId.getDatabaseId(sequence + "_SEQ"));
		} catch (VException ve) {
			log.logError("Failed to get database ID", ve);
			throw new RuntimeException(ve.getMessage());
		}
	}
	
	/**
	 * Set by initialize when loading services or creating directories fails, and thrown by
	 * startup.
	 */
	private Exception startupException = null;

}
