/*
 * Runs a background delivery loop that finds pending delta and cache deliveries in the database
 * and, unless one already exists, writes a file for each under a configured disk directory that is
 * also reachable under a matching base URL. initialize() wires up the lookups and services, checks
 * both root settings and starts a DistributorThread. That thread's run() repeats one cycle: wait
 * for a kick or the resend delay, wait for the sender threads to be idle, reset the per-pass
 * tables, then call processOutgoing(). Each pass marks the ids it picks in the in-progress sets,
 * sorts the deliveries by deliverySeq and handles each in its own transaction, excluding a device
 * for the rest of the pass after a database error. Sender threads report back through callback(),
 * which writes the delivery status, commits, records failed hosts and puts the sender back in the
 * idle pool.
 */
package com.cytelin.v21.dataDistribution.server.delivery;

import com.cytelin.v21.dataDistribution.common.ILocalInetAddress;
import com.cytelin.v21.dataDistribution.delivery.ILetter;
import com.cytelin.v21.dataDistribution.delivery.LetterFactory;
import com.cytelin.v21.dataDistribution.server.cache.ICacheBuilder;
import com.cytelin.v21.dataDistribution.server.cache.IXMLFileStoreAccessor;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.IDataCache;
import com.cytelin.v21.dataDistribution.server.common.ILoadManager;
import com.cytelin.v21.dataDistribution.server.common.IOrgUnitCache;
import com.cytelin.v21.dataDistribution.server.distributor.IKick;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryCacheLookup;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryDeltaDeltaSetLookup;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryDeltaLookup;
import com.cytelin.v21.dataDistribution.server.iface.IDeltaSet;
import com.cytelin.v21.dataDistribution.server.iface.IDeltaSetLookup;
import com.cytelin.v21.iface.IDDevice;
import com.cytelin.v21.iface.IDDeviceLookup;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.engine2.ContextListener;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ConfigManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServerFactoryManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.factory2.TransactionManagerFactory;
import uk.co.calvanex.system.iface.IContainerShutdownListener;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface.IInput;
import uk.co.calvanex.system.iface.ITransaction;
import uk.co.calvanex.system.iface.server.IServer;
import uk.co.calvanex.system.iface2.IConfigManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServerFactoryManager;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.iface2.ITransactionManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.ModeStopwatch;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Acts as the Runnable of its own DistributorThread, as the IKick target that wakes that thread
 * early, and as a container shutdown listener whose shutdown() stops the loop; its own monitor
 * guards the kicked flag.
 */
public class DeliveryProcessor extends BasicSupport implements IInitializeEx, Runnable, IKick, IContainerShutdownListener {

	/**
	 * Prefixes that createId puts before the delivery id, so a delta and a cache with the same
	 * numeric id still get different ids.
	 */
	private static final String DELTA_PREFIX = "DELTA_";
	private static final String CACHE_PREFIX = "CACHE_";

	protected ITransactionManager transactionManager;
	protected IServiceManager serviceManager;
	protected IConfigManager configManager;
	protected IInstanceComponent instance;

	protected IDeltaSetLookup deltaSetLookup;
	protected IDeliveryDeltaLookup deliveryDeltaLookup;
	protected IDeliveryDeltaDeltaSetLookup dddsLookup;
	protected IDeliveryCacheLookup deliveryCacheLookup;
	protected IXMLFileStoreAccessor xfs;
	protected IDDeviceLookup deviceLookup;
	protected IOrgUnitCache orgUnitCache;
	protected IDataCache dataCache;
	protected ILocalInetAddress localInetAddress;

	/**
	 * Device ids excluded for the rest of the current pass; processOutgoing creates it at the
	 * start and sets it to null at the end, so it exists only while a pass runs.
	 */
	protected Vector exclude;
	protected List deliveryChangedQueue = new ArrayList();

	/**
	 * Starts true, so the first waitForKick returns at once and the first pass runs without
	 * waiting; read and written only under this object's monitor.
	 */
	protected boolean kicked = true;

	/**
	 * Ids picked up by a pass stay here until a status update, a failed send or a failed callback removes them,
	 * so later passes do not queue the same delivery twice. The set is synchronized because sender
	 * callbacks remove ids from other threads.
	 */
	protected Set<BigDecimal> inProgressCaches = Collections.synchronizedSet( new HashSet<BigDecimal>() );

	/**
	 * Same role as inProgressCaches, for delivery delta ids.
	 */
	protected Set<BigDecimal> inProgressDeltas = Collections.synchronizedSet( new HashSet<BigDecimal>() );

	/**
	 * Set in initialize() to an underscore followed by the local host address, the form createId
	 * takes as its ip suffix.
	 */
	protected String ip = "";

	protected ModeStopwatch sw = ModeStopwatch.getInstance();

	protected boolean threadAlive = false;

	/**
	 * Disk root for delivery files, read from http.delivery.directory; initialize() fails when it
	 * is not set.
	 */
	String rootDir = null;

	/**
	 * Base URL matching rootDir, read from http.delivery.url; initialize() fails when it is not
	 * set.
	 */
	String rootUrl = null;

	private ICacheBuilder cacheBuilder;

	private ILogHandler log = IDebug.debug.getLogHandler( getClass().getName() );

	/**
	 * Sender threads handed back by callbackImpl; waitWhileStillSending blocks on this stack's
	 * monitor until it holds numberOfSenders entries.
	 */
	private Stack<SendingThread> idleSenders = new Stack<SendingThread>();

	private int numberOfSenders = 0;

	/**
	 * Maps a host address to its sender and is guarded by tillTablesLock; a host's entry is
	 * removed when its sender calls back, unless that sender succeeded and still has queued work.
	 */
	private Map<String, SendingThread> mappingOfTillsToSenders = new HashMap<String, SendingThread>();

	/**
	 * Host addresses whose sender reported failure since the last resetTillTables; guarded by
	 * tillTablesLock.
	 */
	private Set<String> failedAddresses = new HashSet<String>();

	/**
	 * Maps a device id to the newest version handed out in this pass; getLastVersion reads and
	 * writes it, and it is cleared at the start of every pass.
	 */
	private Map<BigDecimal, BigDecimal> lastVersions = new HashMap<BigDecimal, BigDecimal>();

	/**
	 * Filled by mapProperties from the mappedaddress settings: configured address to real address
	 * here, configured address to port in mappedPorts.
	 */
	private Map<InetAddress, InetAddress> mappedIps = new HashMap<InetAddress, InetAddress>();

	private Map<InetAddress, Integer> mappedPorts = new HashMap<InetAddress, Integer>();

	/**
	 * Set by shutdown(); run() checks it right after each wait and leaves its loop when it is
	 * true.
	 */
	private boolean shutdown = false;

	/**
	 * Seconds run() waits for a kick before starting a pass anyway; read once when run() starts,
	 * with a default of 120.
	 */
	private int resendDelay;

	/**
	 * Static, so callbacks are serialized across every DeliveryProcessor loaded by the same class
	 * loader, not only within this one.
	 */
	private static Object callbackLock = new Object();

	/**
	 * Guards failedAddresses and mappingOfTillsToSenders between the run thread and the sender
	 * callbacks.
	 */
	private Object tillTablesLock = new Object();

	/**
	 * Looked up in initialize(IInstanceComponent) and used by updateStatusTransmitted.
	 */
	private IServer server = null;

	private String lineSepString = System.getProperty( "line.separator" );

	/**
	 * Container entry point: runs the setup in initialize(), logs any failure and wraps it in a
	 * RuntimeException, then loads the address mappings and fetches the server. The distributor
	 * thread has already been started by initialize() when mapProperties and the server lookup
	 * run.
	 */
	public void initialize( IInstanceComponent ic ) {
		try {
			initialize();
		} catch ( Exception e ) {
			log.logError( "Could not initialize", e );
			throw new RuntimeException( "Could not initialize" );
		}
		mapProperties();
		ContextListener.addShutdownListener( this );
		IServerFactoryManager serverFactoryManager = ServerFactoryManagerFactory.findServerFactoryManager( transactionManager );
		server = serverFactoryManager.getServer();
	}

	/**
	 * Creates and registers a new engine instance, looks up the managers and the named services,
	 * and requires both delivery root settings; a missing setting ends setup with
	 * FileNotFoundException before the thread is started.
	 */
	protected void initialize() throws Exception {
		instance = Instance.createNewInstance();
		InstanceThread.registerInstance( instance );
		transactionManager = TransactionManagerFactory.findTransactionManager( instance );
		configManager = ConfigManagerFactory.findConfigManager( instance );
		serviceManager = ServiceManagerFactory.findServiceManager( instance );
		serviceManager.initializeServices( getAppletContext() );

		ContextListener.addShutdownListener( this );
		ILoadManager loadManager = (ILoadManager) serviceManager.getServiceObject( "LoadManager" );

		loadManager.loadDataDistributionLookups( instance );
		loadManager.load( "distributorDeliveryInterfaceLookups.phtm", instance );

		deltaSetLookup = (IDeltaSetLookup) serviceManager.getServiceObject( "DeltaSetLookup" );
		deliveryDeltaLookup = (IDeliveryDeltaLookup) serviceManager.getServiceObject( "DeliveryDeltaLookup" );
		deliveryCacheLookup = (IDeliveryCacheLookup) serviceManager.getServiceObject( "DeliveryCacheLookup" );
		dddsLookup = (IDeliveryDeltaDeltaSetLookup) serviceManager.getServiceObject( "DeliveryDeltaDeltaSetLookup" );
		deviceLookup = (IDDeviceLookup) serviceManager.getServiceObject( "DDeviceLookup" );
		xfs = (IXMLFileStoreAccessor) serviceManager.getServiceObject( "XMLFileStoreAccessor" );
		orgUnitCache = (IOrgUnitCache) serviceManager.getServiceObject( "OrgUnitCache" );
		dataCache = (IDataCache) serviceManager.getServiceObject( "DataCache" );
		localInetAddress = (ILocalInetAddress) serviceManager.getServiceObject( "LocalInetAddress" );
		ip = "_" + localInetAddress.getLocalAddress().getHostAddress();

		log.logTrace( "Init " );

		rootDir = ConfigManager.getString( "http.delivery.directory" );
		if ( rootDir == null ) {
			log.logInfo( "Properties are not set to define location of ZIP file storage" );
			throw new FileNotFoundException( "http.delivery.directory property not set" );
		} else {
			log.logInfo( "Web based filestore located on disk at " + rootDir );
		}

		rootUrl = ConfigManager.getString( "http.delivery.url" );
		if ( rootUrl == null ) {
			log.logInfo( "Properties are not set to define location of ZIP file storage" );
			throw new FileNotFoundException( "http.delivery.url property not set" );
		} else {
			log.logInfo( "Web based filestore located on web at " + rootUrl );
		}

		cacheBuilder = (ICacheBuilder) serviceManager.getServiceObject( "CacheBuilder" );

		// Started last, so the lookups, rootDir, rootUrl and cacheBuilder are all set before run()
		// reads them.
		new DistributorThread( this, "DistributorDeliveryInterface" ).start();
	}

	/**
	 * Always returns 0 without reading its input; the delivery work happens on the distributor
	 * thread.
	 */
	public int doInteraction( IInput data, ITransaction transaction ) throws PosException {
		return 0;
	}

	/**
	 * Body of the distributor thread: runs one pass per wake-up until shutdown or interruption,
	 * then terminates the instance.
	 */
	public void run() {

		sw.mainEnsureStart( "DeliveryProcessor.run", false );

		if ( log.isLogTraceEnabled() ) {
			log.logTrace( "Started Processor" );
		}
		// Registers the instance on this new thread, as callbackImpl does for sender threads,
		// before any lookup is used here.
		InstanceThread.registerInstance( instance );

		resendDelay = configManager.getDynamicInteger( "com.cytelin.v21.datadistribution.delivery.resenddelay", 120 ).value;
		sw.modeStart( "DeliveryProcessor.waitForKick" );
		try {
			while ( true ) {
				try {

					if ( log.isLogTraceEnabled() ) {
						log.logTrace( "waitForKick()" );
					}
					// Returns after a kick or after resendDelay seconds; throws
					// InterruptedException if the thread was interrupted, which ends the loop.
					waitForKick( resendDelay );
					sw.modeStop( "DeliveryProcessor.waitForKick" );

					// Checked before any database work, so the kick sent by shutdown() never
					// starts another pass.
					if ( shutdown ) {
						break;
					}

					// Senders are waited for first, so the per-pass tables are reset only after
					// the callbacks that return senders to the pool have run.
					waitWhileStillSending();
					resetTillTables();
					sw.modeStart( "DeliveryProcessor.processOutgoing" );
					processOutgoing();
					sw.modeStop( "DeliveryProcessor.processOutgoing" );

					sw.generateReportIfNeeded( "DeliveryProcessor after processOutgoing" );

					sw.modeStart( "DeliveryProcessor.waitForKick" );

				} catch ( VException v ) {
					// Database and I/O errors end only the current pass; the loop goes on to the
					// next wait.
					log.logError( "Database Exception in run.", v );
				} catch ( IOException io ) {
					log.logError( "I/O Exception in run.", io );
				}
			}
		} catch ( InterruptedException e ) {
			// Interruption from waitForKick or waitWhileStillSending leaves the loop and falls
			// through to terminate the instance.
			log.logError( "DistributorDeliveryInterface exiting", e );
		} catch ( ThreadDeath e ) {
			// ThreadDeath is rethrown at once, so the instance is not terminated on that path.
			throw e;
		} catch ( Throwable t ) {
			// Any other Throwable is logged, and the thread ends after the terminate call below.
			log.logError( "Throwable in DeliveryProcessor.run", t );
		}

		instance.getInstance().terminate();
		log.logInfo( "Shut down DeliveryProcessor/DistributorDeliveryInterface successfully." );
		sw.modeStop( "DeliveryProcessor.run" );
	}

	/**
	 * One pass: collects deliveries, sorts them, sends each in its own transaction, and kicks
	 * again if any device was excluded.
	 */
	protected void processOutgoing() throws VException, IOException, InterruptedException {

		try {
			// A fresh exclusion list for each pass; send() reads it and adds to it.
			exclude = new Vector();

			sw.modeStart( "DeliveryProcessor.findDeliveries" );
			List undelivered = new ArrayList();
			addDeliveryDeltas( undelivered );
			// Deltas are added before caches, and Collections.sort is stable, so a delta and a
			// cache with the same deliverySeq keep that order.
			addDeliveryCaches( undelivered );
			log.logInfo( "Found " + undelivered.size() + " deliveries" );
			// With nothing found, the finally block still runs, but exclude is empty, so no kick
			// is made.
			if ( undelivered.size() == 0 ) {
				sw.modeStop( "DeliveryProcessor.findDeliveries" );
				return;
			}
			sortDeliveries( undelivered );
			sw.modeStop( "DeliveryProcessor.findDeliveries", undelivered.size() );

			sw.modeStart( "DeliveryProcessor.send" );
			Iterator iter = undelivered.iterator();

			while ( iter.hasNext() ) {
				Object delivery = iter.next();
				try {
					// Each delivery commits or rolls back on its own, so one failure does not undo
					// earlier deliveries of the same pass.
					send( delivery );
					log.logTrace( "Commit", null );
					transactionManager.commit();
				} catch ( VException v ) {
					log.logWarn( "Could not send delivery", v );
					// Releasing the id lets a later pass pick this delivery up again.
					releaseInProgress( delivery );
					transactionManager.rollback();
				} catch ( IOException io ) {
					log.logWarn( "Could not send delivery", io );
					releaseInProgress( delivery );
					transactionManager.rollback();
				}
			}
			sw.modeStop( "DeliveryProcessor.send", undelivered.size() );
		} catch ( VException e ) {
			// Reached from the lookup queries in addDeliveryDeltas or addDeliveryCaches, since
			// send errors are caught per delivery above.
			log.logError( "", e );
			transactionManager.rollback();
			sw.modeStop( "DeliveryProcessor.send", 0 );
			throw e;
		} catch ( InterruptedException e ) {
			transactionManager.rollback();
			sw.modeStop( "DeliveryProcessor.send", 0 );
			throw e;
		} finally {
			// An exclusion means deliveries were skipped or failed, so kick() sets the flag and
			// the next waitForKick returns at once instead of after resendDelay.
			if ( exclude.size() != 0 ) {
				if ( log.isLogTraceEnabled() ) {
					log.logTrace( "Kicking Delivery System" );
				}
				kick();
			}
			exclude.removeAllElements();
			exclude = null;
		}
	}

	/**
	 * Builds a status condition from the values 3, 15 and 4, joined pairwise with operator 9, and
	 * adds each matching delivery that is not already in progress.
	 */
	protected void addDeliveryDeltas( List<Object> list ) throws VException {

		QQuery query = new QQuery();
		QCondition condition1 = new QCondition( new QField( "IDeliveryDelta", "status" ), 0, new Integer( 3 ) );
		QCondition condition2 = new QCondition( new QField( "IDeliveryDelta", "status" ), 0, new Integer( 15 ) );
		QCondition condition3 = new QCondition( new QField( "IDeliveryDelta", "status" ), 0, new Integer( 4 ) );
		QCondition condition = new QCondition( condition1, 9, condition2 );
		condition = new QCondition( condition, 9, condition3 );
		query.setCondition( condition );

		IDeliveryDelta[] deltas = deliveryDeltaLookup.fetchQuery( query );

		for ( int i = 0; i < deltas.length; i++ ) {
			BigDecimal id = deltas[i].getId();
			// The id is marked before this pass sends it and stays marked until a status update or
			// a release removes it, so a delivery still held by a sender is not queued twice.
			if ( !inProgressDeltas.contains( id ) ) {
				inProgressDeltas.add( id );
				list.add( deltas[i] );
				log.logTrace( "Add delta delivery to list: " + id );
			}
		}
	}

	/**
	 * Same selection and in-progress marking as addDeliveryDeltas, for delivery caches.
	 */
	protected void addDeliveryCaches( List<Object> list ) throws VException {

		QQuery query = new QQuery();
		QCondition condition1 = new QCondition( new QField( "IDeliveryCache", "status" ), 0, new Integer( 3 ) );
		QCondition condition2 = new QCondition( new QField( "IDeliveryCache", "status" ), 0, new Integer( 15 ) );
		QCondition condition3 = new QCondition( new QField( "IDeliveryCache", "status" ), 0, new Integer( 4 ) );
		QCondition condition = new QCondition( condition1, 9, condition2 );
		condition = new QCondition( condition, 9, condition3 );
		query.setCondition( condition );

		IDeliveryCache[] deliveryCaches = deliveryCacheLookup.fetchQuery( query );

		for ( int i = 0; i < deliveryCaches.length; i++ ) {

			BigDecimal id = deliveryCaches[i].getId();

			if ( !inProgressCaches.contains( id ) ) {
				inProgressCaches.add( id );
				list.add( deliveryCaches[i] );
				log.logTrace( "Add cache delivery to list: " + id );
			}
		}

	}

	/**
	 * Sorts the mixed list in place by deliverySeq, lowest first.
	 */
	protected void sortDeliveries( List<Object> list ) {
		Collections.sort( list, new DeliveryComparator() );
	}

	/**
	 * Removes the delivery's id from the matching in-progress set; objects of any other type are
	 * ignored.
	 */
	private void releaseInProgress( Object delivery ) {
		if ( delivery instanceof IDeliveryDelta ) {
			inProgressDeltas.remove( ( (IDeliveryDelta) delivery ).getId() );
		} else if ( delivery instanceof IDeliveryCache ) {
			inProgressCaches.remove( ( (IDeliveryCache) delivery ).getId() );
		}
	}

	/**
	 * Compares deltas and caches on one scale, deliverySeq; for example a cache with seq 3 sorts
	 * before a delta with seq 5. Any object that is not a delta is cast to IDeliveryCache.
	 */
	private class DeliveryComparator implements Comparator<Object> {
		public int compare( Object o1, Object o2 ) {
			Long time1 = findTime( o1 );
			Long time2 = findTime( o2 );
			return time1.compareTo( time2 );
		}

		private long findTime( Object o ) {
			if ( o instanceof IDeliveryDelta ) {
				return ( (IDeliveryDelta) o ).getDeliverySeq();
			} else {
				return ( (IDeliveryCache) o ).getDeliverySeq();
			}
		}
	}

	/**
	 * A VException excludes the device for the rest of this pass and is rethrown so
	 * processOutgoing rolls back that delivery. An IOException does not exclude the device.
	 * Deliveries for excluded devices are skipped and left for a later pass.
	 */
	private void send( Object delivery ) throws VException, IOException, InterruptedException {

		// Device ids are matched with BigDecimal.equals, which also compares scale, so 2 and 2.0
		// count as different devices.
		if ( delivery instanceof IDeliveryDelta ) {
			if ( !exclude.contains( ( (IDeliveryDelta) delivery ).getDeviceId() ) ) {
				try {
					send( (IDeliveryDelta) delivery );
				} catch ( VException ex ) {

					exclude.add( ( (IDeliveryDelta) delivery ).getDeviceId() );
					if ( log.isLogTraceEnabled() ) {
						log.logTrace( "Adding " + ( (IDeliveryDelta) delivery ).getDeviceId() + " To Excluded List " + "status = " + ( (IDeliveryDelta) delivery ).getStatus() );
					}
					throw ex;
				}
			} else {
				if ( log.isLogTraceEnabled() ) {
					log.logTrace( ( (IDeliveryDelta) delivery ).getDeviceId() + " is in Excluded List" );
				}
				// Skipped deliveries leave the in-progress set, so a later pass can pick them up.
				releaseInProgress( delivery );
			}
		} else {

			if ( !exclude.contains( ( (IDeliveryCache) delivery ).getDeviceId() ) ) {
				try {
					send( (IDeliveryCache) delivery );
				} catch ( VException ex ) {
					exclude.add( ( (IDeliveryCache) delivery ).getDeviceId() );
					if ( log.isLogTraceEnabled() ) {
						log.logTrace( "Adding " + ( (IDeliveryCache) delivery ).getDeviceId() + " To Excluded List" );
					}
					throw ex;
				}
			} else {
				if ( log.isLogTraceEnabled() ) {
					log.logTrace( ( (IDeliveryCache) delivery ).getDeviceId() + " is in Excluded List" );
				}
				releaseInProgress( delivery );
			}
		}
	}

	/**
	 * Builds a named properties letter for one delivery: its id, whether it is a cache, the new
	 * version, the current version when known, and the timestamp. For example, id DELTA_7_h gives
	 * a letter named H_DELTA_7_h.
	 */
	protected ILetter makePropertiesLetter( String id, BigDecimal currentVersion, BigDecimal newVersion, boolean isCache, LocalTimestamp dt ) throws IOException {

		Properties props = new Properties();
		props.setProperty( "deliveryId", id );
		props.setProperty( "cache", isCache ? "true" : "false" );
		props.setProperty( "newVersion", newVersion.toString() );

		// Left out when no current version is known, so the receiver finds no currentVersion key
		// at all rather than an empty one.
		if ( currentVersion != null ) {
			props.setProperty( "currentVersion", currentVersion.toString() );
		}

		props.setProperty( "timestamp", dt.toString() );

		if ( log.isLogTraceEnabled() ) {
			log.logTrace( "Made properties: " + props );
		}

		ILetter propLetter = LetterFactory.getLetter( "H_" + id, props );

		return propLetter;
	}

	/**
	 * Wakes the distributor thread early; because kicked is set under the same monitor, a kick
	 * that arrives while a pass is running is not lost.
	 */
	public synchronized void kick() {
		if ( log.isLogTraceEnabled() ) {
			log.logTrace( "DistributorDeliveryInterface kick()" );
		}
		kicked = true;
		this.notifyAll();
	}

	/**
	 * Waits on this object's monitor until kick() is called or delay seconds pass; returns at once
	 * when kicked is already true.
	 */
	protected void waitForKick( int delay ) throws InterruptedException {
		synchronized ( this ) {
			if ( log.isLogTraceEnabled() ) {
				log.logTrace( "DistributorDeliveryInterface waitForKick() kicked=" + kicked + ", delay=" + delay );
			}
			// Thread.interrupted() also clears the interrupt flag before the exception is thrown.
			if ( Thread.interrupted() ) {
				throw new InterruptedException();
			}
			if ( !kicked ) {
				// The cast to long keeps delay times 1000 from overflowing int; a spurious wake-up
				// simply ends the wait early and starts a pass.
				this.wait( (long) delay * 1000 );
			}
			// Reset however the wait ended, so each kick triggers at most one extra pass.
			kicked = false;
		}
	}

	/**
	 * Gathers the delta files for a device's store: one per org unit on the ancestor chain, then
	 * price band files, then geographical region files, skipping any for which the file store
	 * returns a null path.
	 */
	protected File[] findDeltaFiles( IDDevice device, IDeltaSet deltaSet ) throws VException {

		Vector files = new Vector();
		BigDecimal storeId = device.getOrgUnit();

		Vector orgUnits = orgUnitCache.getAncestors( storeId, null, false );
		if ( orgUnits == null ) {
			orgUnits = new Vector();
		}
		// The store itself goes first in this list, ahead of its ancestors.
		orgUnits.insertElementAt( storeId, 0 );
		String absolutePath;

		for ( Iterator iter = orgUnits.iterator(); iter.hasNext(); ) {
			BigDecimal nextOrgUnitId = (BigDecimal) iter.next();
			// The third argument is 0 for org units, 1 for price bands and 2 for geographical
			// regions.
			absolutePath = xfs.getDeltas( deltaSet.getId(), nextOrgUnitId, 0 );
			if ( absolutePath != null ) {
				File file = new File( absolutePath );
				// Inserting at the front reverses the org unit order: for units [store, A, B] that
				// all have files, the result starts B, A, store, and the price band and region
				// files are appended after them.
				files.insertElementAt( file, 0 );
			}
		}

		List priceBands = dataCache.getPriceBands( storeId );
		if ( priceBands != null ) {
			for ( Iterator iter = priceBands.iterator(); iter.hasNext(); ) {
				BigDecimal nextPribId = (BigDecimal) iter.next();
				absolutePath = xfs.getDeltas( deltaSet.getId(), nextPribId, 1 );
				if ( absolutePath != null ) {
					File file = new File( absolutePath );
					files.addElement( file );
				}
			}
		}

		List geographicalRegions = dataCache.getGeographicalRegions( storeId );
		for ( Iterator iter = geographicalRegions.iterator(); iter.hasNext(); ) {
			BigDecimal nextGeogRegionId = (BigDecimal) iter.next();
			absolutePath = xfs.getDeltas( deltaSet.getId(), nextGeogRegionId, 2 );
			if ( absolutePath != null ) {
				File file = new File( absolutePath );
				files.addElement( file );
			}
		}

		File[] fileArray = new File[files.size()];
		files.copyInto( fileArray );
		return fileArray;
	}

	/**
	 * Returns a one-element array holding the cache file; a null path throws VException, which
	 * send(Object) turns into an exclusion of the device for the pass.
	 */
	protected File[] findCacheFile( BigDecimal cacheVersion, BigDecimal orgUnitId ) throws VException {

		String absolutePath = xfs.getCache( cacheVersion, orgUnitId );
		if ( absolutePath == null ) {
			throw new VException( "No cache file for " + orgUnitId );
		}

		return new File[] { new File( absolutePath ) };
	}

	/**
	 * Resolves the device's hardwareId as a host name or address. A null hardwareId throws
	 * VException, and an unresolvable name throws UnknownHostException, an IOException, from
	 * InetAddress.getByName.
	 */
	protected InetAddress findInetAddress( IDDevice device ) throws VException, IOException {

		String iAddressString = device.getHardwareId();

		if ( iAddressString == null ) {
			throw new VException( "No hardwareId for device: " + device.getShortDesc() );
		}

		InetAddress iAddress = InetAddress.getByName( iAddressString );
		if ( iAddress == null ) {
			throw new VException( "Bad hardwareId for device: " + device.getShortDesc() );
		}

		return iAddress;
	}

	/**
	 * Joins a type prefix, the id and the ip suffix; for example cache id 42 with suffix _h gives
	 * CACHE_42_h, and delta id 7 gives DELTA_7_h.
	 */
	protected String createId( boolean cache, BigDecimal id, String ip ) {
		String uid = ( cache ? CACHE_PREFIX : DELTA_PREFIX );
		uid += id.toString();
		uid += ip;
		return uid;
	}

	/**
	 * Writes the status only when it is 11; any other value leaves both the row and the
	 * in-progress set untouched.
	 */
	protected void updateStatus( IDeliveryCache deliveryCache, int status ) throws VException {

		if ( status == 11 ) {
			updateStatusImpl( deliveryCache, status );
		}

	}

	/**
	 * Sets and stores the status, frees the id for later passes and commits, all inside
	 * DeliveryLock.deliveryLock, so the update and commit do not interleave with other holders of
	 * that lock.
	 */
	protected void updateStatusImpl( IDeliveryCache deliveryCache, int status ) throws VException {

		if ( log.isLogTraceEnabled() ) {
			log.logTrace( "updateStatus IDeliveryCache id " + deliveryCache.getId() + " status=" + status );
		}
		sw.modeStart( "DeliveryProcessor.waitForDeliveryLock" );
		synchronized ( DeliveryLock.deliveryLock ) {
			sw.modeStop( "DeliveryProcessor.waitForDeliveryLock" );
			deliveryCache.setStatus( status );
			deliveryCacheLookup.update( deliveryCache );

			// The id is freed before the commit; if the commit throws, the id stays free and the
			// exception reaches the caller.
			inProgressCaches.remove( deliveryCache.getId() );
			transactionManager.commit();
		}

	}

	/**
	 * Same status-11 filter as the cache variant.
	 */
	protected void updateStatus( IDeliveryDelta deliveryDelta, int status ) throws VException {

		if ( status == 11 ) {
			updateStatusImpl( deliveryDelta, status );
		}
	}

	/**
	 * Delta counterpart of the cache updateStatusImpl, with the same lock, order of steps and
	 * commit.
	 */
	protected void updateStatusImpl( IDeliveryDelta deliveryDelta, int status ) throws VException {

		if ( log.isLogTraceEnabled() ) {
			log.logTrace( "updateStatus IDeliveryDelta id " + deliveryDelta.getId() + " status=" + status );
		}

		sw.modeStart( "DeliveryProcessor.waitForDeliveryLock" );
		synchronized ( DeliveryLock.deliveryLock ) {
			sw.modeStop( "DeliveryProcessor.waitForDeliveryLock" );
			deliveryDelta.setStatus( status );
			deliveryDeltaLookup.update( deliveryDelta );
			inProgressDeltas.remove( deliveryDelta.getId() );
			transactionManager.commit();
		}
	}

	/**
	 * Runs predefined query 1 on the server for the delivery's class, with the parameters [4, id,
	 * 3, 15]; the result is only logged.
	 */
	protected void updateStatusTransmitted( Object deliveryData ) throws VException {

		QQuery query = null;
		Object params[] = new Object[4];
		params[0] = new BigDecimal( 4 );
		params[2] = new BigDecimal( 3 );
		params[3] = new BigDecimal( 15 );

		// updateQuery
		String className = "";
		if ( deliveryData instanceof IDeliveryDelta ) {
			IDeliveryDelta delta = (IDeliveryDelta) deliveryData;
			params[1] = delta.getId();
			query = new QQuery( 1, params );
			className = ".DeliveryDelta";
		} else if ( deliveryData instanceof IDeliveryCache ) {
			IDeliveryCache cache = (IDeliveryCache) deliveryData;
			params[1] = cache.getId();
			query = new QQuery( 1, params );
			className = ".DeliveryCache";
		}
		//we call the lookup one of the new servers
		if ( log.isLogTraceEnabled() ) {
			log.logTrace( "Calling now one of the new servers." );
		}
		// If deliveryData is neither type, className is empty and query is null at this point.
		Vector result = server.fetchQuery( className, query );
		if ( log.isLogTraceEnabled() ) {
			log.logTrace( "Result=" + result );
		}
	}

	/**
	 * Called from SendingThread callback
	 */
	public void callback( SendingThread caller, boolean success ) {

		// The static lock serializes callbacks coming from every sender thread.
		synchronized ( callbackLock ) {

			callbackImpl( caller, success );
		}

	}

	/**
	 * Records a sender's outcome: updates the delivery status, commits, tracks failures and the
	 * till mapping, and in most cases puts the sender back in the idle pool. It is also
	 * synchronized on this object, the monitor that kick() and waitForKick use.
	 */
	private synchronized void callbackImpl( SendingThread caller, boolean success ) {
		sw.modeStart( "DeliveryProcessor.callbackImpl" );
		try {
			// Sender threads need the instance registered before any lookup or transaction call.
			InstanceThread.registerInstance( instance );
			int status = caller.getStatus();
			Object deliveryData = caller.getDeliveryData();

			if ( log.isLogTraceEnabled() ) {
				log.logTrace( "Callback status=" + status + " deliveryData=" + deliveryData );
			}

			// Only writes a trace when the status is 15.
			resendFailed( status );

			// Status 4 goes to the server query; any other status is written directly, without the
			// status-11 filter that updateStatus applies.
			if ( status != 4 ) {
				if ( deliveryData instanceof IDeliveryDelta ) {
					updateStatusImpl( (IDeliveryDelta) deliveryData, status );
				} else if ( deliveryData instanceof IDeliveryCache ) {
					updateStatusImpl( (IDeliveryCache) deliveryData, status );
				}
			} else {
				updateStatusTransmitted( deliveryData );
			}

		} catch ( VException ve ) {
			log.logError( "Error updating the status", ve );
		} finally {
			try {
				// Let's try to commit
				if ( log.isLogTraceEnabled() ) {
					log.logTrace( "callback() commit" );
				}
				// Commits even after a failed status update, so the transaction opened in this
				// callback is not left pending.
				transactionManager.commit();
			} catch ( VException e ) {
				log.logError( "Error committing update", e );
			}
			sw.modeStart( "DeliveryProcessor.tillTable2" );
			synchronized ( tillTablesLock ) {

				String callerAddress = caller.getHostAddress();
				if ( !success ) {
					// Kept until the next resetTillTables.
					failedAddresses.add( callerAddress );
				}
				List<Map<String, Object>> queue = caller.getQueue();
				if ( queue != null && queue.size() > 0 ) {
					// A successful sender with queued work returns here: it keeps its till mapping
					// and is not pushed back onto idleSenders.
					if ( success ) {
						log.logTrace( "Queue Size = " + queue.size() );
						sw.modeStop( "DeliveryProcessor.tillTable2", 1 );
						return;
					} else {
						// On failure, every queued delivery leaves its in-progress set, so a later
						// pass can queue it again.
						Iterator<Map<String, Object>> it = queue.iterator();

						while ( it.hasNext() ) {
							Map<String, Object> currentDetails = it.next();
							Object deliveryData = currentDetails.get( "DELIVERY_DATA" );
							BigDecimal deliveryId = null;
							if ( deliveryData instanceof IDeliveryDelta ) {
								inProgressDeltas.remove( ( (IDeliveryDelta) deliveryData ).getId() );
								continue;
							} else if ( deliveryData instanceof IDeliveryCache ) {
								inProgressCaches.remove( ( (IDeliveryCache) deliveryData ).getId() );
							}

						}
						if ( log.isLogTraceEnabled() ) {
							log.logTrace( "Removed " + queue.size() + " entries from inProgress." );
						}
					}

				}

				// Reached on any failure, and on success when the queue is null or empty.
				mappingOfTillsToSenders.remove( callerAddress );

			}
			sw.modeStop( "DeliveryProcessor.tillTable2", 0 );

			synchronized ( idleSenders ) {
				// Returning the sender and notifying lets waitWhileStillSending check its count
				// again.
				idleSenders.add( caller );
				idleSenders.notifyAll();
				if ( log.isLogTraceEnabled() ) {
					log.logTrace( "SendingThread returned, now: " + idleSenders.size() );
				}
			}

			sw.modeStop( "DeliveryProcessor.callbackImpl" );
		}
	}

	/**
	 * Only writes a trace for status 15; no resend is started here.
	 */
	protected void resendFailed( int status ) {
		if ( status == 15 ) {
			if ( log.isLogTraceEnabled() ) {
				log.logTrace( "Sending failed" );
			}
		}
	}

	/**
	 * Scans all config keys for mappedaddress entries ending in .ip and records a port and a real
	 * address for each. For a key ending in .t1.ip, dropping the last three characters gives the
	 * prefix whose .port and .realip keys are read; the real address defaults to the loopback
	 * address.
	 */
	protected void mapProperties() {
		Properties props = configManager.getProperties();
		Set<Object> s = props.keySet();
		Iterator<Object> iter = s.iterator();
		while ( iter.hasNext() ) {
			String key = (String) iter.next();
			if ( key.startsWith( "com.cytelin.v21.datadistribution.delivery.mappedaddress" ) && key.endsWith( ".ip" ) ) {
				String ip = configManager.getString( key, null );
				String prefix = key.substring( 0, key.length() - 3 );
				String configPort = prefix + ".port";
				String port = configManager.getString( configPort, null );
				// An entry without a port only produces a warning; a bad port number or an
				// unresolvable name is logged and that entry is skipped.
				if ( port != null ) {
					String configRealIp = prefix + ".realip";
					String realIp = configManager.getString( configRealIp, "127.0.0.1" );
					try {
						log.logInfo( "Mapping IP " + ip + " to " + realIp + ":" + port );
						InetAddress address = InetAddress.getByName( ip );
						Integer p = Integer.valueOf( port );
						// The port is stored before the real address is resolved, so if that
						// resolution fails, the port stays mapped without a real address.
						mappedPorts.put( address, p );
						InetAddress rip = InetAddress.getByName( realIp );
						mappedIps.put( address, rip );
					} catch ( IOException ie ) {
						log.logError( "Failed to map address ", ie );
					} catch ( NumberFormatException nfe ) {
						log.logError( "Failed to map address ", nfe );
					}
				} else {
					log.logWarn( "Mapped IP " + ip + " had no port" );
				}
			}
		}

	}

	/**
	 * Sets the flag and kicks, so a thread waiting in waitForKick wakes up and leaves its loop
	 * without another pass.
	 */
	public void shutdown( String data ) {
		log.logInfo( "DeliveryProcessor/DistributorDeliveryInterface - Shutting down (" + data + ")." );
		shutdown = true;
		kick();
	}

	/**
	 * Starts a pass with empty failure and version tables, and warns if any ids are still marked
	 * in progress.
	 */
	private void resetTillTables() {

		sw.modeStart( "DeliveryProcessor.resetTillTables" );
		int swFailed = 0;
		synchronized ( tillTablesLock ) {
			swFailed = failedAddresses.size();
			// Reset the failed hosts before sending so that the
			// SendingThreads can set them without being interfered
			// with by the main thread resetting them.

			if ( log.isLogTraceEnabled() ) {
				log.logTrace( "resetTillTables: failedAddresses is " + failedAddresses.toString() );
			}
			failedAddresses.clear();
		}

		// Cleared so getLastVersion starts each pass from the database rather than from the
		// previous pass's versions.
		lastVersions.clear();

		// Ids left here belong to deliveries that no status update or release has freed; the next
		// queries skip them.
		if ( !inProgressCaches.isEmpty() || !inProgressDeltas.isEmpty() ) {
			log.logWarn( "There is still something in inProgressCaches " + inProgressCaches + " or in inProgressDeltas " + inProgressDeltas );
		}

		sw.modeStop( "DeliveryProcessor.resetTillTables", swFailed );

	}

	/**
	 * Uses the idleSenders queue as a means of waiting for all SendingThreads to signal they are done.
	 * idleSenders is updated by a SendingThread in the callback method.
	 * 
	 * @throws InterruptedException
	 */
	private void waitWhileStillSending() throws InterruptedException {
		sw.modeStart( "DeliveryProcessor.waitWhileStillSending" );
		synchronized ( idleSenders ) {
			// The while loop checks again after every wake-up; when numberOfSenders is 0, it
			// returns at once.
			while ( idleSenders.size() < numberOfSenders ) {
				if ( log.isLogTraceEnabled() ) {
					log.logTrace( "Waiting for SendingThreads to all become free, currently only " + idleSenders.size() + " are free." );
				}
				idleSenders.wait();
			}
		}
		if ( log.isLogTraceEnabled() ) {
			log.logTrace( "Not waiting for SendingThreads any more." );
		}
		sw.modeStop( "DeliveryProcessor.waitWhileStillSending" );
	}

	/**
	 * For a delta delivery, returns the version last delivered to the same device before the given one. If there is no
	 * earlier delivery, the cache version of the IDDevice is returned, or null if there is no such device. For cache
	 * deliveries null is returned. The given new version is remembered as the last version of the device.
	 *
	 * @param deliveryData
	 * @param newVersion
	 * @return
	 * @throws VException
	 */
	private BigDecimal getLastVersion( Object deliveryData, BigDecimal newVersion ) throws VException {

		sw.modeStart( "DeliveryProcessor.getLastVersion" );

		Object latestDelivery = null;
		BigDecimal latestDeliveryVersion = null;
		BigDecimal deviceId = null;
		long timestamp = 0;
		int swHit = 0;
		try {

			if ( deliveryData instanceof IDeliveryDelta ) {

				IDeliveryDelta deliveryDelta = (IDeliveryDelta) deliveryData;
				timestamp = deliveryDelta.getDeliverySeq();
				deviceId = deliveryDelta.getDeviceId();

				// A hit means an earlier delivery in this pass already set the device's version,
				// so the database is not queried.
				latestDeliveryVersion = lastVersions.get( deviceId );

				if ( latestDeliveryVersion == null ) {

					List previousDeliveries = new ArrayList();

					QQuery query = new QQuery();
					// Both queries restrict to this device, compare deliverySeq with the current
					// one and sort by deliverySeq ascending; only the first row of each result is
					// kept.
					QCondition condition1 = new QCondition( new QField( "IDeliveryDelta", "deviceId" ), 0, deviceId );
					QCondition condition2 = new QCondition( new QField( "IDeliveryDelta", "deliverySeq" ), 5, Long.valueOf( timestamp ) );
					QCondition condition = new QCondition( condition1, 8, condition2 );
					query.setCondition( condition );

					QFields orderFields = new QFields();
					orderFields.addQField( new QField( "IDeliveryDelta", "deliverySeq" ) );
					boolean[] ascending = new boolean[1];
					ascending[0] = true;
					query.setOrder( orderFields, ascending );

					IDeliveryDelta[] foundDeltas = deliveryDeltaLookup.fetchQuery( query );
					if ( log.isLogTraceEnabled() ) {
						log.logTrace( "Found " + foundDeltas.length + " DeliveryDeltas for deviceID " + deviceId + " before timestamp " + timestamp );
					}
					if ( foundDeltas.length > 0 ) {
						previousDeliveries.add( foundDeltas[0] );
					}

					query = new QQuery();
					condition1 = new QCondition( new QField( "IDeliveryCache", "deviceId" ), 0, deviceId );
					condition2 = new QCondition( new QField( "IDeliveryCache", "deliverySeq" ), 5, Long.valueOf( timestamp ) );
					condition = new QCondition( condition1, 8, condition2 );
					query.setCondition( condition );

					orderFields = new QFields();
					orderFields.addQField( new QField( "IDeliveryCache", "deliverySeq" ) );
					query.setOrder( orderFields, ascending );

					IDeliveryCache[] foundCaches = deliveryCacheLookup.fetchQuery( query );
					if ( log.isLogTraceEnabled() ) {
						log.logTrace( "Found " + foundCaches.length + " DeliveryCaches for deviceID " + deviceId + " before timestamp " + timestamp );
					}
					if ( foundCaches.length > 0 ) {
						previousDeliveries.add( foundCaches[0] );
					}

					if ( log.isLogTraceEnabled() ) {
						log.logTrace( "previousDeliveries=" + previousDeliveries );
					}

					// Of the two candidates, the one with the larger deliverySeq gives the
					// version: a delta's delta set id, or a cache's cacheVersion.
					if ( !previousDeliveries.isEmpty() ) {
						sortDeliveries( previousDeliveries );
						latestDelivery = previousDeliveries.get( previousDeliveries.size() - 1 );

						if ( latestDelivery instanceof IDeliveryDelta ) {
							latestDeliveryVersion = ( (IDeliveryDelta) latestDelivery ).getDeltaSet().getId();
						} else if ( latestDelivery instanceof IDeliveryCache ) {
							latestDeliveryVersion = ( (IDeliveryCache) latestDelivery ).getCache().getCacheVersion();
						}
					} else {
						// With no earlier delivery, the device record's cache version is used; if
						// no device is found, the result stays null.
						IDDevice[] devices = deviceLookup.fetchById( deviceId );
						if ( devices.length > 0 ) {
							IDDevice device = devices[0];
							latestDeliveryVersion = device.getCacheVersion();
							if ( log.isLogTraceEnabled() ) {
								log.logTrace( "For device Id " + deviceId + " no earlier delivery could be found, so took the version of the device record." );
							}
						}
					}
				} else {
					swHit = 1;
				}
			} else if ( deliveryData instanceof IDeliveryCache ) {

				// Cache deliveries return null, but the finally block still records newVersion for
				// the device.
				IDeliveryCache deliveryCache = (IDeliveryCache) deliveryData;
				timestamp = deliveryCache.getDeliverySeq();
				deviceId = deliveryCache.getDeviceId();

			}

			return latestDeliveryVersion;

		} finally {
			if ( log.isLogTraceEnabled() ) {
				log.logTrace( "For deviceId " + deviceId + " delivery of type " + deliveryData.getClass().getSimpleName() + " currentVersion is " + latestDeliveryVersion + ", newVersion is " + newVersion );
			}
			// newVersion is stored even when the method throws, as long as the device id was read.
			if ( deviceId != null ) {
				lastVersions.put( deviceId, newVersion );
			}
			sw.modeStop( "DeliveryProcessor.getLastVersion", swHit );
		}
	}

	/**
	 * Send a delivery for IDeliveryCache
	 *
	 * @param deliveryCache
	 * @throws VException
	 * @throws IOException
	 */
	protected void send( IDeliveryCache deliveryCache ) throws VException, IOException, InterruptedException {

		sw.modeStart( "DeliveryProcessor.sendCache" );

		// The cache version and cache id fetched here decide the output file's name and whether it
		// already exists.
		IDDevice device = deviceLookup.fetchEqual( deliveryCache.getDeviceId() );
		BigDecimal newVersion = deliveryCache.getCache().getCacheVersion();
		BigDecimal newId = deliveryCache.getCache().getId();

		if ( log.isLogTraceEnabled() ) {
			log.logTrace( "Sending cache version " + newVersion + " id " + newId + " to " + device.getHardwareId() );
		}

		// An existing file for this cache id means nothing is rebuilt.
		String url = testAlreadyExisting( device, newVersion, newId, true );
		if ( url == null ) {
			File[] files = findCacheFile( newVersion, deliveryCache.getCache().getOrgUnitId() );
			// In indirect mode, the cache file is itself a list of paths, one per line, and those
			// paths replace it as the files to package.
			if ( cacheBuilder.isIndirect() ) {
				Vector v = new Vector();
				for ( int i = 0; i < files.length; i++ ) {
					BufferedReader r = new BufferedReader( new FileReader( files[i] ) );
					try {
						while ( true ) {
							String s = r.readLine();
							if ( s == null ) {
								break;
							} else {
								v.addElement( new File( s ) );
							}
						}
					} finally {
						// Closed in finally, so a read error does not leave the reader open.
						r.close();
					}
				}
				files = new File[v.size()];
				v.copyInto( files );
			}
			url = packageFiles( device, files, newVersion, newId, true );
		}
	}

	/**
	 * Send a delivery for IDeliveryDelta
	 *
	 * @param deliveryDelta
	 * @throws VException
	 * @throws IOException
	 */
	protected void send( IDeliveryDelta deliveryDelta ) throws VException, IOException, InterruptedException {

		sw.modeStart( "DeliveryProcessor.sendDelta" );

		IDDevice device = deviceLookup.fetchEqual( deliveryDelta.getDeviceId() );

		// The delta set id serves as both version and file id, so the file is named delta followed
		// by that id.
		BigDecimal newVersion = deliveryDelta.getDeltaSet().getId();

		if ( log.isLogTraceEnabled() ) {
			log.logTrace( "Sending delta version " + newVersion + " to " + device.getHardwareId() );
		}

		String url = testAlreadyExisting( device, newVersion, newVersion, false );
		if ( url == null ) {
			File[] files = findDeltaFiles( device, deliveryDelta.getDeltaSet() );
			url = packageFiles( device, files, newVersion, newVersion, false );
		}

	}

	/**
	 * Builds the file name with a leading separator; for example, cache id 42 gives /cache42.jar
	 * on Unix and delta id 7 gives /delta7.jar.
	 */
	protected String getFileName( BigDecimal id, boolean cache ) {

		return File.separator + ( cache ? "cache" : "delta" ) + id.toString() + ".jar";

	}

	/**
	 * Joins rootUrl, the extra directory and the file name, turning backslashes into slashes; on
	 * Windows, an extra directory \S1 and delta 7 give rootUrl followed by /S1/delta7.jar.
	 */
	protected String getUrl( IDDevice device, BigDecimal version, BigDecimal id, boolean cache ) {
		return rootUrl + getExtraDir( device ).replace( '\\', '/' ) + getFileName( id, cache ).replace( '\\', '/' );
	}

	/**
	 * Adds a subfolder named after the device's org unit code only when cache.orgUnitType is 2;
	 * otherwise files sit directly under the root.
	 */
	protected String getExtraDir( IDDevice device ) {
		String extraDir = "";
		int cacheLevelOrgUnitTypeConst = ConfigManager.getInt( "cache.orgUnitType" );
		if ( cacheLevelOrgUnitTypeConst == 2 ) {
			extraDir = File.separator + orgUnitCache.getOrguCode( device.getOrgUnit() );
		}
		return extraDir;
	}

	/**
	 * Returns the URL when the file for this id already exists under rootDir and null otherwise,
	 * so callers build a file only when it is missing.
	 */
	protected String testAlreadyExisting( IDDevice device, BigDecimal version, BigDecimal id, boolean cache ) {
		String completeFileName = rootDir + getExtraDir( device ) + getFileName( id, cache );
		File dir = new File( completeFileName );
		if ( log.isLogTraceEnabled() ) {
			log.logTrace( "completeFileName=" + completeFileName + ", it exists" + ( dir.exists() ? "" : " NOT" ) );
		}
		if ( dir.exists() ) {
			return getUrl( device, version, id, cache );
		} else {
			return null;
		}
	}

	/**
	 * @param device
	 * @param files
	 * @param version
	 * @param id
	 * @param cache
	 * @return The URL to call or null if there was a problem.
	 */
	private String packageFiles( IDDevice device, File[] files, BigDecimal version, BigDecimal id, boolean cache ) {
		sw.modeStart( "DeliveryProcessor.packageFiles" );

		File dir = new File( rootDir + getExtraDir( device ) );
		// mkdirs does nothing when the directory exists; its result is not checked, so a failure
		// to create it shows up as a write error in zipFiles.
		dir.mkdirs();

		String fileName = getFileName( id, cache );

		// Concatenating the File uses its path, and the name already starts with a separator.
		String file = dir + fileName;

		boolean ok = zipFiles( file, files, version, cache );

		sw.modeStop( "DeliveryProcessor.packageFiles" );
		if ( ok ) {
			return getUrl( device, version, id, cache );
		} else {
			return null;
		}
	}

	/**
	 * Writes each input path on its own line with the platform line separator, so the output is a
	 * plain text list despite the .jar name. An IOException is logged and returns false.
	 */
	private boolean zipFiles( String file, File[] files, BigDecimal version, boolean cache ) {
		log.logTrace( "Creating zipped file for " + ( cache ? "Cache " : "Delta " ) + version + ": " + file );
		try {
			FileWriter f = new FileWriter( file );
			try {
				for ( int x = 0; x < files.length; x++ ) {
					f.write( files[x].getPath() );
					f.write( lineSepString );
				}
			} finally {
				// Closed in finally, so the writer is released even when a write fails.
				f.close();
			}
		} catch ( IOException ie ) {
			log.logError( "Failed to create Zipped file for " + ( cache ? "Cache " : "Delta " ) + version + ": " + file );
			return false;
		}
		log.logTrace( "Created zipped file for " + ( cache ? "Cache " : "Delta " ) + version + ": " + file );
		return true;
	}

	/**
	 * This class is a modified version of Thread that can be used to debug. The interrupt method is overridden and an error is written to the log, whenever the thread is interrupted.
	 */
	protected class DistributorThread extends Thread {
		public DistributorThread( Runnable target, String name ) {
			super( target, name );
		}

		/**
		 * The Exception exists only to put the caller's stack trace in the log before the thread
		 * is interrupted.
		 */
		@Override
		public void interrupt() {
			Exception e = new Exception( "DistributorThread interrupted" );
			log.logError( "DistributorThread interrupted", e );
			super.interrupt();
		}
	}

}
