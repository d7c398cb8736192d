/*
 * Connects the POS card-payment flow to the eSocket.POS interface. Start-up runs on a background
 * thread: it builds the terminal id, loads and overrides the eSocket.POS properties, starts the
 * config agent, waits, initialises the terminal and registers ESocketEventProcessor for events and
 * callbacks. A payment runs as startTransaction (builds the EspTransaction and fires getAmount),
 * then processAmount (sends it on its own thread), then endTransaction (maps the response onto
 * cardTransaction and tender lines). While a send is in progress, eSocket.POS calls back into the
 * processor, whose thread blocks on its own monitor or on waitForSwipe until the POS side calls
 * the process* methods, delivers MSR data or cancels. Approved transactions are kept in
 * cardTransactions, and processEndCardPayments later confirms or reverses each against its tender;
 * termId, esp_interface and the start-up flags are static and shared by all instances.
 */
package com.cytelin.v21.beanstore.cardpayment.secure.esocket;

import com.cytelin.v21.beanstore.cardpayment.device.IDeviceControl;
import com.cytelin.v21.beanstore.cardpayment.device.IDeviceEventListener;
import com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization;
import com.cytelin.v21.beanstore.cardpayment.secure.encryption.IEncryptionService;
import com.cytelin.v21.beanstore.cashback.ITenderCashback;
import com.cytelin.v21.beanstore.cashback.TenderCashback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import jpos.JposException;
import jpos.events.DataEvent;
import jpos.events.ErrorEvent;
import jpos.events.StatusUpdateEvent;

import postilion.esocketpos.api.EspInquiry;
import postilion.esocketpos.api.EspInterface;
import postilion.esocketpos.api.EspStructuredData;
import postilion.esocketpos.api.EspTransaction;
import postilion.esocketpos.api.IEspEventProcessor;
import postilion.esocketpos.api.ITransaction;
import postilion.esocketpos.api.XInvalidPropertyAssignment;

import uk.co.calvanex.beanstore.cardProcessing.IPayCardDetails;
import uk.co.calvanex.beanstore.cardProcessing.ITenderPayCard;
import uk.co.calvanex.beanstore.esocket.ESocketEvent;
import uk.co.calvanex.beanstore.esocket.IEsocketTrainingAuthorization;
import uk.co.calvanex.beanstore.iccpaycard.ICCTenderPayCard;
import uk.co.calvanex.beanstore.iccpaycard.IICCPayCardDetails;
import uk.co.calvanex.beanstore.paycard.IPayCardTransaction;
import uk.co.calvanex.beanstore.paycard.PayCardTransaction;
import uk.co.calvanex.beanstore.posbase.IMedia;
import uk.co.calvanex.beanstore.posbase.IMediaSupport;
import uk.co.calvanex.beanstore.posbase.IOperator;
import uk.co.calvanex.beanstore.posbase.IPosAppData;
import uk.co.calvanex.beanstore.posbase.IReason;
import uk.co.calvanex.beanstore.posbase.IStore;
import uk.co.calvanex.beanstore.posbase.ITill;
import uk.co.calvanex.beanstore.post.IPostFactory;
import uk.co.calvanex.beanstore.tranbase.ITransactionSale;
import uk.co.calvanex.system.error.FatalError;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ConfigManagerFactory;
import uk.co.calvanex.system.factory2.CurrencyManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.TestInputManagerFactory;
import uk.co.calvanex.system.iface.Configuration;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface.IInitialize;
import uk.co.calvanex.system.iface.IInput;
import uk.co.calvanex.system.iface.IMSRInput;
import uk.co.calvanex.system.iface.IPosEngine;
import uk.co.calvanex.system.iface2.IConfigManager;
import uk.co.calvanex.system.iface2.ICurrencyManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.ITestInputManager;
import uk.co.calvanex.system.util.Base64Factory;
import uk.co.calvanex.system.util.IBase64;
import uk.co.calvanex.util.Checksum;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.ScaledNumber;

/**
 * Card authorization through the eSocket.POS interface.
 */
@SuppressWarnings("rawtypes")
public class ESocketCardAuthorization extends BaseCardAuthorization implements IInitialize, IDeviceEventListener {
	/** The esp_interface. */
	protected static EspInterface esp_interface = null;

	/** The purchase transaction. */
	protected EspTransaction tran_purchase;
	
	/** The response transaction. */
	protected EspTransaction tran_rsp = null;
	
	/** The store/till ID. */
	protected static String termId = null;

	/** The post factory */
	private IPostFactory postFactory;
	/** The media support */
	protected IMediaSupport mediaSupport;
	
	/** The currencyManager */
	protected ICurrencyManager currencyManager = null;
	
	/** The maximum cashback allowed */
	private int cashbackMaximum;
	/** local till number */
	private String till;
	
	/** The eSocket event listener */
	protected ESocketEventProcessor listener;
	
	/** extended transaction type of the request being sent */
	protected static String currentExtendedTransType;
	
	/** The list of card transactions */
	private Vector<IPayCardTransaction> cardTransactions;
	
	/** The transaction id. */
	private int transactionId;
	
	/** The transactionNumberLog */
	private String transactionNumberLog = "TransactionNumberLog";
	
	/** set when operator cancels auth or card read */
	protected boolean operatorCancelled;

	/** The Constant APPROVE. */
	public final static int APPROVE = 0;
	
	/** The Constant DECLINE. */
	public final static int DECLINE = 1;
	
	/** The Constant RETAIN. */
	public final static int RETAIN = 2;
	
	/** The Constant AUTH. */
	public final static int AUTH = 3;

	/** The transaction authorisation method for CNP. */
	public final static String CNP = "01";
	
	/** The transaction authorisation method for CP. */
	public final static String CP = "00";

	/** The void transaction reason EXPIRED */
	public static final int VOID_EXPIRED = 54;
	
	/** The void transaction reason CARD */
	public static final int VOID_CARD = 14;
	
	/** The void transaction reason INVALID AMOUNT */
	public static final int VOID_AMOUNT = 13;

    /** The void transaction reason DECLINE */
    public static final int VOID_DECLINE = 9999;

    /** The void transaction reason DECLINE - other */
    public static final int VOID_DECLINE_OTHER = 10000;
    
    /** The void transaction reason ERROR */
    public static final int VOID_ERROR = 9600;
    
    /** The void transaction CARD DEVICE ERROR */
    public static final int VOID_CARD_DEVICE_ERROR = 9641;

    /** The void transaction CARD NOT YET EFFECTIVE */
    public static final int VOID_CARD_NOT_YET_EFFECTIVE = 9754;
    
	/** The CANCEL. */
	public static final String CANCEL = "CANCEL";
	
	/** card capture mode for barcoded attempted keyed card */
	private static final int KEYED_JLP_CARD = 8; 
	
	/** prefix for test store cards */
	private static final String JLP_PREFIX = "6356281000";	
	
	/**  True if eSocket.POS initialisation is in progress */
	private static boolean initialising = false; 
	
	/** True if eSocket.POS initialisation is complete */
	private static boolean initialised = false; 		
	
	/** true while an IIN callback waits for the valid card response */
	private static boolean IINCallback; 
	
	/** true if callback already being processed */
	private boolean inCallback;
	
	/** true if the card details are to be re-entered */
	private boolean retry; 
	
	/** Base64 encoder/decoder */
	private final static IBase64 base64 = Base64Factory.getBase64();
	
	/** hex lookup values */
	private final static char[] hex = 
		{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	/** TestInputManager */
	private ITestInputManager testInputManager = null;
	
	/** The posEngine */
	private IPosEngine posEngine;
	
	
	/** true if the external encrypted PAN should be posted, false if it should be returned */
	private boolean postExternalEncryptedPAN = false;
	
	/** the external encrypted PANs indexed by the hashed PAN */
	private HashMap<String, String> externalEncryptedPANs = new HashMap<String, String>();
	
	
	/** hashedPAN of current transaction */
	private String currentHashedPAN;

	
	/** Name of magstripe reader device */
	private String msrDevice = "MSR";
	
	/** key (hashed PAN) of the swiped card data */
	private String swipedDataKey;
	
	/** Object to be used in swipe wait */
	static final Object waitForSwipe = new Object();
	
	
	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#initialize(com.cytelin.v21.system.factory.IInstanceComponent)
	 */
	public void initialize(final IInstanceComponent instanceComponent) {
		// Assigned before super.initialize so that the base initialisation already sees the value.
		nullmsr = true; // if there is no msr then nullMSR device will be used
		
		log.logInfo("in ESocketCardAuthorization initialize(instanceComponent)");
		// When the base initialisation has not succeeded, the rest is skipped, so no terminal id
		// is built and no start-up thread is created.
		super.initialize(instanceComponent);
		if (!getBaseCardAuthInitialized()) return;
		
		// Device type 0 depends on the magstripe reader controller. Without it this method returns
		// before the sequence-number, cashback and eSocket.POS set-up below.
		if (cardDeviceType  == 0) {
			if (!getMSR()) {
				log.logAlert("3000 # No MSR device");
				return;
			}
		}
		useLocalSequenceNumber = true;

		final IConfigManager configManager = ConfigManagerFactory.findConfigManager(instanceComponent);
		// The configured maximum, 5000 by default, is only a fallback: the PROMPT_CASHBACK_AMOUNT
		// event replaces it on cardTransaction unless its data is not a number.
		cashbackMaximum = configManager.getInteger("beanstore.cardpayment.cashback.maximum", 5000);

		// The log handler is replaced by one named after the runtime class; the log calls above
		// went through the inherited handler.
		log = IDebug.debug.getLogHandler(this.getClass().getName());

		// termId is static, so the id is computed once for all instances and never retried after a
		// recorded start-up failure. A null id marks failure and returns before any start-up
		// thread is created.
		if (termId == null && !cardAuthSystemInitializeFailure) {
			termId = getTerminalId();
			
			if (termId == null) {
				cardAuthSystemInitialized = false;
				cardAuthSystemInitializeFailure = true;
				return;
			}
		}

		// The static initialising/initialised pair lets only one start-up thread run.
		// startESockets sleeps for the config delay (60 seconds by default), so it runs off the
		// caller's thread.
		if (!initialising && !initialised && !cardAuthSystemInitializeFailure) {
			initialising = true;
			
			log.logInfo("starting esockets initialization thread");
			Thread initThread = new Thread(new Runnable() {
				public void run() {

					// Binds the component to the new thread so that lookups through
					// InstanceThread.currentInstance() resolve on it.
					InstanceThread.registerInstance(instanceComponent);
					
					try {
						// initESocket catches start-up failures itself, so initialised is also set
						// after a failed attempt. The failure is recorded in
						// cardAuthSystemInitializeFailure instead, which blocks any later attempt
						// through this method.
						initESocket();
						initialised = true;
					} finally {
						// Cleared in finally so the flag does not stay set if the thread ends
						// through a rethrown ThreadDeath.
						initialising = false;
					}
				}
	        });
			
			initThread.setName("ESocketCardAuthorization-init");
			initThread.start();

		}
	}

	
	/**
	 * Obtain the msr device controller and set the pos as the event listener
	 */
	protected boolean getMSR() {
		// msrDevice is "MSR" by default; a null controller means the reader is absent and the
		// caller stops initialising.
		IDeviceControl msrController = getDeviceController(msrDevice);
		
		if (msrController == null) {
			log.logError("No device controller for " + msrDevice);
			return false;
		}
		
		log.logInfo("Set exclusive MSR devicelistener");
		// The true argument asks for this object to be the exclusive listener, as the log line
		// says, so swipes reach dataEventReceived. The controller's answer is returned to the
		// caller unchanged.
		return msrController.setDeviceEventListener(this, true);
	}


	/**
	 * @see com.cytelin.v21.system.iface2.IInitializable#initialize(com.cytelin.v21.system.iface.IPosEngine)
	 */
	public void initialize(IPosEngine posEngine) throws Exception {
		this.posEngine = posEngine;
		
		try {
			// Each getSupportObject lookup that throws VException lands in the catch below and
			// marks the card system as failed.
			postFactory = (IPostFactory)posEngine.getSupportObject("PostFactory");
			mediaSupport = (IMediaSupport) posEngine.getSupportObject("MediaSupport");
			currencyManager = CurrencyManagerFactory.findCurrencyManager(InstanceThread.currentInstance());
			appData = (IPosAppData)posEngine.getAppData();
			
			IEncryptionService encryptionService = (IEncryptionService) posEngine.getSupportObject("EncryptionService");
			String encryptionserviceName = encryptionService.getClass().getName();
			
			// Any encryption service class other than the named EncryptionService makes confirm
			// and reverseTransaction post the tender's external encrypted PAN. With that class,
			// processPAN caches the encrypted PAN from the response in externalEncryptedPANs,
			// keyed by hashed PAN, for later use.
			postExternalEncryptedPAN = !encryptionserviceName.equals("com.cytelin.v21.beanstore.cardpayment.secure.encryption.EncryptionService");
			
			log.logInfo("initialized");

		} catch (VException e) {
			log.logAlert("3000 # Required support object not available");
			cardAuthSystemInitialized = false;
			cardAuthSystemInitializeFailure = true;
		}
		
	}

	/**
	 * initialise the eSocket.POS interface
	 */
	public void initESocket() {
		try {
			// ThreadDeath is rethrown so a stopped thread still ends. Any other throwable is
			// logged, and cardAuthSystemInitialized then follows isIgnoreInitializationErrors, so
			// the card system can still count as ready.
			startESockets();
		} catch (ThreadDeath t) {
			throw t;
		} catch (Throwable t) {
			log.logAlert("3000 # eSocket.Pos failed to initialise", t);
			cardAuthSystemInitialized = isIgnoreInitializationErrors();
			cardAuthSystemInitializeFailure = true;
		}
	}
	
	/**
	 * Start the eSocket.POS system
	 * @throws Exception 
	 */
	public void startESockets() throws Exception {
		log.logInfo("Loading eSocket.POS properties");
		
		// termId must exist before start-up, because the ConfigId and MachineId properties and
		// every terminal call use it.
		if (termId == null) throw new Exception("Cannot start eSocket.POS as termId is null");
		
		Properties espProps = loadEsocketsProperties();
		// Each start or restart replaces the shared static interface, so every instance uses the
		// newest one.
		esp_interface = new EspInterface();
		
		log.logInfo("Starting eSocket.POS config server");
		esp_interface.startConfigAgent(espProps);
		
		/* Give the config agent time to do its work */
		String sleepDelayString = System.getProperty("beanstore.cardpayment.esocket.configserverdelay", "60");
		// The delay comes from a system property in seconds, for example "60" sleeps 60000 ms. A
		// non-numeric value throws here and ends start-up through initESocket's catch.
		int sleepDelay = Integer.parseInt(sleepDelayString);
		log.logInfo("sleeping for: " + sleepDelayString + " seconds for config agent to download config");
		try {
			Thread.sleep(sleepDelay * 1000);
		} catch (InterruptedException e) {
			// An interrupted sleep is only logged, and start-up goes on to initTerminal at once.
			log.logError("Caught: ", e);
		}

		log.logInfo("Initialising eSocket.POS system");
		// initTerminal runs only after the config agent has had its delay to download
		// configuration.
		esp_interface.initTerminal(termId, espProps);
		
		log.logInfo("eSocket.POS system Initialised");
		// The ready flags are set before events are registered; if registerEvents throws,
		// initESocket resets cardAuthSystemInitialized from isIgnoreInitializationErrors.
		cardAuthSystemInitialized = true;
		cardAuthSystemEverInitialized = true;

		registerEvents();
	}

	/**
	 * register for eSocket.POS events
	 * @throws Exception 
	 */
	private void registerEvents() throws Exception {
		// One processor receives every registration. Events arrive one way through onEvent; the
		// three callbacks at the end expect a string reply from callback().
		listener = new ESocketEventProcessor();
		esp_interface.registerEvent(termId, listener, "CARD_INSERTED");
		esp_interface.registerEvent(termId, listener, "CARD_READ");
		esp_interface.registerEvent(termId, listener, "CARD_REMOVED");
		esp_interface.registerEvent(termId, listener, "CARD_RETRY");
		esp_interface.registerEvent(termId, listener, "CARD_READ_ERROR");
		esp_interface.registerEvent(termId, listener, "APPLICATION_SELECTED");
		esp_interface.registerEvent(termId, listener, "MAGSTRIPE_FALLBACK");
		esp_interface.registerEvent(termId, listener, "PIN_ENTRY");
		esp_interface.registerEvent(termId, listener, "REMOVE_CARD");
		esp_interface.registerEvent(termId, listener, "CLEAR_UNSOLICITED_CARD_READ");
		esp_interface.registerEvent(termId, listener, "ENCRYPTED_UNSOLICITED_CARD_READ");
		
		// A magstripe set-up (device type 0) registers for swipe cancellation; other device types
		// register for the insert-card prompt instead.
		if (cardDeviceType == 0) {
			esp_interface.registerEvent(termId, listener, "CANCEL_CARD_SWIPE");
		}
		else {
			esp_interface.registerEvent(termId, listener, "PROMPT_INSERT_CARD");
		}
		esp_interface.registerEvent(termId, listener, "PROMPT_PAN");
		esp_interface.registerEvent(termId, listener, "PROMPT_EXPIRY_DATE");
		esp_interface.registerEvent(termId, listener, "PROMPT_TRANSACTION_PROCESSING");
		esp_interface.registerEvent(termId, listener, "PROMPT_SIGNATURE_REQUIRED");
		esp_interface.registerEvent(termId, listener, "PROMPT_IS_CASHBACK_REQUIRED");
		esp_interface.registerEvent(termId, listener, "PROMPT_CASHBACK_AMOUNT");
		esp_interface.registerEvent(termId, listener, "PROMPT_CVV2");

		// DATA_REQUIRED, PIN_LOCKED and PIN_TIMEOUT are registered as callbacks, so eSocket.POS
		// waits for callback() to return a value.
		esp_interface.registerCallback(termId, listener, "DATA_REQUIRED");
		esp_interface.registerCallback(termId, listener, "PIN_LOCKED");
		esp_interface.registerCallback(termId, listener, "PIN_TIMEOUT");
	}
	

	/**
	 * stop the eSocket.POS system
	 *
	 */
	public void stopESockets() {
		// The config agent and the terminal are closed, but initialised and initialising keep
		// their values; reinitialize calls startESockets directly.
		esp_interface.closeConfigAgent();
		esp_interface.close(termId);
		cardAuthSystemInitialized = false;
	}
	
	/**
	 * load the eSocket.POS properties
	 * 
	 * @return the esockets Properties
	 * @throws Exception 
	 */
	protected Properties loadEsocketsProperties() throws Exception {
		Properties espProps = new Properties();
		
		// The path is fixed and written with backslashes; a missing file throws
		// FileNotFoundException up to the caller.
		File propFile = new File("\\postilion\\esocket.pos\\properties.txt");
		espProps.load(new FileInputStream(propFile));
		
		log.logInfo("Overriding eSocket.POS properties: ");
		
		espProps.setProperty("postilion.esocketpos.LogDriver", "postilion.esocketpos.util.Log4j");
		log.logInfo("\tName: postilion.esocketpos.LogDriver, value: postilion.esocketpos.util.Log4j");
		
		// termId is eight characters from getTerminalId: four for the store, four for the till.
		// For example "01230045" gives storeCode "0123" and tillCode "0045".
		String storeCode = termId.substring(0, 4);
		String tillCode = termId.substring(4, 8);
		
		String companyCode = null;
		// The company code can only come from this system property; without it the next check
		// throws and start-up fails.
		String companyCodeOverride = System.getProperty("beanstore.cardpayment.esocket.companyCodeOverride");
		
		if (companyCodeOverride != null) {
			log.logWarn("Using companyCodeOverride: " + companyCodeOverride);
			companyCode = companyCodeOverride;
		} 

		if (companyCode == null) throw new Exception("Failed to determine company code for esocket ConfigId property");
		
		// For example, company "ABC" with termId "01230045" gives ConfigId "ABC_01230045".
		String configId = companyCode + "_" + storeCode + tillCode;

		espProps.setProperty("postilion.esocketpos.ConfigId", configId);
		log.logInfo("\tName: postilion.esocketpos.ConfigId, value: " + configId);
		
		espProps.setProperty("postilion.esocketpos.MachineId", termId);
		log.logInfo("\tName: postilion.esocketpos.MachineId, value: " + termId);
		
		// Set the esockets profile
		Map<String, String> env = System.getenv();
		// The POS personality name is read from the environment variable personalityName and may
		// be null.
		String posPersonality = env.get("personalityName");
		String esocketsPersonality;
		Properties persProps = new Properties();

		String profileOverride = System.getProperty("beanstore.cardpayment.esocket.profileOverride");
						
		// A profile override from system properties takes priority over personalities.properties,
		// which is then never read.
		if (profileOverride != null) {
			log.logWarn("Using profileOverride: " + profileOverride);
			esocketsPersonality = profileOverride;
		} else {

			/* get properties from personalities file */
			InputStream in = ClassLoader.getSystemResourceAsStream("personalities.properties");

			if (in == null) {
				throw new FileNotFoundException("personalities.properties");
			}

			persProps.load(in);

			if (posPersonality != null) {
				// The key has the form beanstore.<personality>.esocketProfileName. If that key is
				// missing, the profile is null and the check below throws.
				esocketsPersonality = persProps.getProperty("beanstore." + posPersonality + ".esocketProfileName");
			}

			else {
				log.logWarn("POS personality unknown, checking for default esockets profile");

				// Used only when no personality name is set in the environment.
				esocketsPersonality = persProps.getProperty("esockets.defaultProfileName");

				if (esocketsPersonality != null) {
					log.logWarn("Using default esockets profile from personalities.properties: " + esocketsPersonality);
				}
			}
		}

		if (esocketsPersonality == null) throw new Exception("Failed to determine personality profile");
		
		log.logInfo("posPersonality: " + posPersonality);
		log.logInfo("esocketsProfile: " + esocketsPersonality);

		// The default terminal id is the profile name followed by the four-digit store code, for
		// example "PROF" + "0123" gives "PROF0123".
		espProps.setProperty("postilion.esocketpos.ConfigDefaultTerminalId", esocketsPersonality + storeCode);
		log.logInfo("\tName: postilion.esocketpos.ConfigDefaultTerminalId, value: " + 
				espProps.getProperty("postilion.esocketpos.ConfigDefaultTerminalId"));
		
		return espProps;
	}
	
	/**
	 * Create the Terminal ID in the following format
	 *		aaaabbbb
	 * where
	 *		aaaa	= POS StoreCode
	 *		bbbb	= POS Till
	 */
	protected String getTerminalId() {
		String tillNumber = null;
		String storeCode = null;
		
		// appData is normally set by initialize(IPosEngine); if that has not run yet, it is taken
		// from the global configuration.
		if (appData == null) {
			appData = (IPosAppData)Configuration.getConfigInfo().getAppData();
		}
		
		ITill till = (ITill)appData.getValue("till");
		
		if (till != null) {
			tillNumber = till.getTillNumber();
		}
		
		IStore store = (IStore)appData.getValue("store");
		
		if (store != null) {
			storeCode = store.getStoreCode();
		}
		
		// If either value is missing from app data, both are replaced from the environment
		// variables storeCode and tillNumber, even one that was found.
		if (tillNumber == null || storeCode == null) {
			/* Use env vars */
			Map<String, String> env = System.getenv();
			storeCode = env.get("storeCode");
			tillNumber = env.get("tillNumber");
			log.logInfo("storeCode from env: " + storeCode);
			log.logInfo("tillNumber from env: " + tillNumber);
		}
		
		// System property overrides win over both app data and environment values.
		String storeCodeOverride = System.getProperty("beanstore.cardpayment.esocket.storeCodeOverride");
		if (storeCodeOverride != null) {
			log.logWarn("Using storeCodeOverride: " + storeCodeOverride);
			storeCode = storeCodeOverride;
		}
		
		String tillNumberOverride = System.getProperty("beanstore.cardpayment.esocket.tillNumberOverride");
		if (tillNumberOverride != null) {
			log.logWarn("Using tillNumberOverride: " + tillNumberOverride);
			tillNumber = tillNumberOverride;
		}

		// A null result makes initialize mark start-up as failed.
		if (storeCode == null || tillNumber == null) {
			log.logError("eSocket.POS cannot be initialised as either storeCode or tillNumber could not be found", new Exception());
			return null;
		}

		StringBuffer terminalId = new StringBuffer("00000000");
		
		// Values longer than four characters are rejected rather than truncated.
		if (storeCode.length() > 4 || tillNumber.length() > 4) {
			log.logError("eSocket.POS cannot be initialised as either storeCode or tillNumber are longer than 4 digits", new Exception());
			return null;
		}
		
		// Each value is right-aligned into its zero-filled four-character field. For example store
		// "12" and till "345" give "0012" and "0345", so the id is "00120345".
		terminalId.replace(4 - storeCode.length(), 4, storeCode);
		terminalId.replace(8 - tillNumber.length(), 8, tillNumber);
				
		// The static termId is written here as well as returned, so any call, including the one in
		// setManualAuthorization(ITenderPayCard), refreshes the shared id.
		termId = terminalId.toString();
		
		log.logInfo("using terminalId: " + termId);
		
		return termId;
	}


	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#startTransaction(com.cytelin.v21.beanstore.posbase.IPayCardDetails, boolean, boolean, boolean)
	 */
	public int startTransaction(	IPayCardDetails cardDetails,
									boolean refund,
									boolean reversal,
									boolean luhnCheck) {
		// The luhnCheck flag is ignored; the three-argument overload does the work.
		return startTransaction(cardDetails, refund, reversal);
	}
	

	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#startTransaction(com.cytelin.v21.beanstore.posbase.IPayCardDetails, boolean, boolean)
	 */
	public int startTransaction(IPayCardDetails cardDetails, boolean refund, boolean reversal) {

		// Set first so that dataEventReceived and cardRetry treat swipes as part of a transaction.
		// Each failure path below clears it again.
		inTransaction = true;
		if (log.isLogInfoEnabled()) {
			log.logInfo("ESocket in startTransaction");
		}

		removeMessage();
		appData.setValue("EFTTerminalID", termId);

		// Called outside the try block, so a FatalError from an unstarted interface leaves this
		// method instead of returning 0.
		tran_purchase =  newTransaction();
		
		cardTransaction = new PayCardTransaction();
		// Type 3 marks a refund and 0 a purchase; reverseTransaction maps 0 back to PURCHASE and
		// any other value to REFUND.
		cardTransaction.setTransactionType(refund ? 3 : 0);
		
		currentTrans = (ITransactionSale)Configuration.getConfigInfo().currentTransaction(false);
		try {
			// getTransactionNumber advances the number stored on disk, so each attempt, including
			// one that fails later, uses up a number.
			transactionId = getTransactionNumber();
			// For example transaction 100123 on till "45" gives retrieval reference
			// "000000450123".
			tran_purchase.setRetrievalRefNr(getRetrievalReferenceNumber(transactionId));
			tran_purchase.setTransactionId(transactionId + "");
			tran_purchase.setType(refund ? EspTransaction.Type.REFUND : EspTransaction.Type.PURCHASE);
			tran_purchase.setMessageType("AUTH");
			
			if (currentTrans.getBooleanValue("customerNotPresent")) {
				tran_purchase.setPosCondition(CNP);
				if (log.isLogInfoEnabled()) log.logInfo("Customer not present:" + tran_purchase.getPosCondition());
			} else {
				tran_purchase.setPosCondition(CP);
			}

			cardTransaction.setTransactionNumber(transactionId);
			cardTransaction.setTransactionAllowed(false);
			// retry starts false so the first CardNumber callback does not treat the prompt as a
			// retry.
			retry = false;
			transactionSuspended = false;
			operatorCancelled = false;

			// reset state on each retry
			panEntryMode = -1;
			// Each new attempt starts with no entry mode and no swiped card key.
			swipedDataKey = null;

			setPromptCardInsert(false);
		
			if (cardDetails != null) {
				tran_purchase.setExpiryDate(formatDate(cardDetails.getExpiryDate()));
				tran_purchase.setStartDate(formatDate(cardDetails.getStartDate()));
				tran_purchase.setCardSequenceNumber(formatIssueNumberAsSequenceNumber(cardDetails.getIssueNumber()));
				
				short captureMode = cardDetails.getCaptureMode();
				// Capture modes 4 and 5 force customer-not-present, whatever the transaction flag
				// says; mode 5 also sets extended transaction type "9050", which sendTransaction
				// records for the callbacks.
				if (captureMode == 5
					|| captureMode == 4) {
					
					tran_purchase.setPosCondition(CNP);
					
					if (captureMode == 5) {
						tran_purchase.setExtendedTransactionType("9050");
					}
				}
				
				// The capture mode becomes the PAN entry mode until a CARD_READ event or the
				// callbacks change it.
				panEntryMode = captureMode;
				
				EspStructuredData structuredData = tran_purchase.getStructuredData();

				// A new transaction may have no structured data, so it is created here before
				// named values are added.
				if (structuredData == null) {
					structuredData = new EspStructuredData();
					tran_purchase.setStructuredData(structuredData);
				}
				
				// The card number is sent under the EncryptedCardNumber name; processTestInput and
				// the keyed-entry loop in processAmount check and replace this same value.
				structuredData.setNamedValue("EncryptedCardNumber", cardDetails.getCardNumber());

                String atsd = cardDetails.getATSD();
                if (atsd != null) {
                	structuredData.setNamedValue("APACS:Addl Tran Security Data", atsd);
                }

                String eci = cardDetails.getECI();
                // ECI is added only when non-empty; ATSD is added whenever it is not null.
                if (eci != null && !eci.equals("")) {
                	structuredData.setNamedValue("Postilion:ECI", eci); 
                }

                // Convert base64 encoded values to hex
                String xid = cardDetails.getXID();
                String cav = cardDetails.getCAV();
                
                // Both XID and CAV must be present and decodable. The two hex strings are joined,
                // for example base64 "AQI=" gives "0102".
                if (xid != null && cav != null) {
                	String xidHex = convertBase64ToHex(xid);
                	String cavHex = convertBase64ToHex(cav);
                	if (xidHex != null && cavHex != null) {
						String secureData = xidHex + cavHex;
						
						if (!"".equals(secureData)) {
			                structuredData.setNamedValue("3DSecureData", secureData); 
			            }
					}
                	
				}
			}

			// Fires the getAmount event; the flow continues when the POS calls processAmount after
			// the amount is known.
			getAmount();
		} catch (XInvalidPropertyAssignment e) {
            log.logError("Invalid assignment", e);
            this.inTransaction = false;
            return 0;
		} catch (PosException e) {
            log.logError("PosException ", e);
            this.inTransaction = false;
            return 0;
		} catch (IOException e) {
            log.logError("IOException ", e);
            this.inTransaction = false;
            return 0;
		} catch (Exception e) {
            log.logError("Exception ", e);
            this.inTransaction = false;
            return 0;
		}
		
		return 1;
	}

	/**
	 * Formats a card issue number as a sequence number value
	 *
	 * @param int issueNumber issueNumber to be formatted
	 * @return String a three digit string representation of the issue number
	 */
	private String formatIssueNumberAsSequenceNumber(int issueNumber) {
		// Integer.MIN_VALUE means no issue number, so no sequence number is sent.
		if (issueNumber == Integer.MIN_VALUE)
			return null;
		
		String sequenceNumber = "" + issueNumber;
		
		// Pads to three digits, for example 7 gives "007". Longer numbers such as 1234 are
		// returned unchanged.
		while (sequenceNumber.length() < 3) {
			sequenceNumber = "0" + sequenceNumber;
		}
		
		return sequenceNumber;
	}

	/**
	 * Get the number of queued transactions
	 * @throws Exception 
	 * 
	 * @return The number of queued transactions
	 */
	public long getQueuedTransactionCount() throws Exception {
		String espQueuedTransaction = sendCallback("GET_NUMBER_OUTSTANDING_TRANSACTIONS", null);
		log.logInfo("Outstanding transactions in eSocket.POS: " + espQueuedTransaction);
		// The callback reply must be a decimal number; a null or non-numeric reply makes parseLong
		// throw to the caller.
		return Long.parseLong(espQueuedTransaction);
	}
	
	/**
	 * Get the local Till number
	 * Use the last 8 digits of the till number
	 * @return local till number
	 */
	private String getTillNumber() {
		StringBuffer sb = new StringBuffer();
		if (appData == null) {
			appData = (IPosAppData)Configuration.getConfigInfo().getAppData();
		}
		
		String s = ((ITill)appData.getValue("till")).getTillNumber();
		
		// Keeps the last eight characters or left-pads with zeros: "45" gives "00000045" and
		// "1234567890" gives "34567890".
		if (s.length() >= 8) {
			sb.append(s.substring(s.length() - 8));
		} else {
			sb.append(s);
			while (sb.length() < 8) {
				sb.insert(0, "0");
			}
		}
		
		return new String(sb);
	}
	
	/**
	 * Constructs the retrieval reference number:
	 * the 8 digit till number followed by the last 4 digits of the transaction id
	 * 
	 * @param transactionId
	 * @return retrieval reference number
	 */
	protected String getRetrievalReferenceNumber(int transactionId) {
		StringBuffer sb = new StringBuffer();
		
		String s = Integer.toString(transactionId);
		
		// Keeps the last four digits of the id or left-pads to four, for example 100123 gives
		// "0123" and 12 gives "0012".
		if (s.length() >= 4) {
			sb.append(s.substring(s.length() - 4));
		} else {
			sb.append(s);
			while (sb.length() < 4) {
				sb.insert(0, "0");
			}
		}
		
		// The padded till number is cached in the field after the first call, so later till
		// changes are not picked up.
		if (till == null) {
			till = getTillNumber();
		}
		
		return till + sb;
	}

	/**
	 * get the amount
	 * fires the getAmount event
	 * 
	 * @return null
	 */
	protected IPayCardTransaction getAmount() {
		removeMessage();
		
		// The event carries cardTransaction; the method itself always returns null.
		fireEvent(new authorizationData(sourceName() + "." + "getAmount", cardTransaction));
		
		return null;
	}

	/**
	 * Get transaction number
	 * 
	 * @return the transaction number
	 * @throws Exception 
	 */
	protected int getTransactionNumber() throws Exception {
		// With no sequence file, numbering starts at 100001. Otherwise the stored Integer is read
		// and incremented.
		Integer transNum = 100001;
		File seqFile = new File(transactionNumberLog);
		ObjectOutputStream fw = null;
		ObjectInputStream fr = null;
		
		if (seqFile.exists()) {
			fr = new ObjectInputStream(new FileInputStream(seqFile));
			transNum = (Integer)fr.readObject();
			if (log.isLogTraceEnabled()) {
				log.logTrace("Get last card transaction number (read) :" + transNum);
			}
			transNum++;
		}
		
		// Wraps at the top of the range, so numbers run from 100001 to 999998. A stored 999998
		// gives 999999, which is reset to 100001.
		if (transNum >= 999999) {
			transNum = 100001;
		}
		
		// The new number is written back before it is returned, so the next call advances even if
		// this transaction fails.
		fw = new ObjectOutputStream(new FileOutputStream(seqFile));
		fw.writeObject(transNum);
		fw.flush();
		fw.close();
		
		return transNum;
	}


	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processEndCardPayments(Vector)
	 */
	public int processEndCardPayments(Vector cardPayments) {
		
		try {
			// With no approved transactions saved since the last call, nothing is confirmed or
			// reversed.
			if (cardTransactions == null) return 0;
			
			for (int i = 0; i < cardTransactions.size(); i++) {
					
				IPayCardTransaction cardTxn = (IPayCardTransaction)cardTransactions.elementAt(i);
	
				for (int j = 0; j < cardPayments.size(); j++) {
					ITenderPayCard tender = (ITenderPayCard)cardPayments.elementAt(j);
					
					// Cashback tenders carry no EFT sequence number to match, so they are skipped.
					if (tender instanceof ITenderCashback) continue;
					
					// A saved transaction is matched to a tender by EFT sequence number. A voided
					// tender sends a reversal; any other tender sends a confirmation.
					if (tender.getEftSequenceNumber() == cardTxn.getTransactionNumber()) {
						
						if (log.isLogInfoEnabled()) {
							log.logInfo("Matched transaction :" + cardTxn.getTransactionNumber() + " voided ;" + tender.getVoided());
						}	
		
						if (tender.getVoided()) {
							reverseTransaction(cardTxn);
						} else {
							confirm(tender);
						}
					}
						
				}
	
			}
			
			return 0;

		} finally {
			// Runs on every exit, including the early return, so each sale starts with an empty
			// list and an empty encrypted PAN cache.
			cardTransactions = null;
			externalEncryptedPANs = new HashMap<String, String>();
		}

	}

	/**
	 * Confirm the transaction
	 * @param tender
	 */
	private void confirm(ITenderPayCard tender) {
		
		if (log.isLogInfoEnabled()) {
			log.logInfo("Confirm card transaction " + tender.getEftSequenceNumber());
		}
		
		try {
			EspTransaction confirmTran = esp_interface.newTransaction();
			
			// The message type comes from the tender's sign: a positive value is a purchase, zero
			// or negative a refund.
			confirmTran.setType(tender.getValue().isGreaterThanZero() ? EspTransaction.Type.PURCHASE : EspTransaction.Type.REFUND);
			confirmTran.setMessageType("CONFIRM");
			// The authorisation code is padded with spaces to six characters, for example "A1"
			// becomes "A1    ".
			confirmTran.setAuthorizationNumber(trailingSpaces(tender.getAuthorisationCode(), 6));
			
			EspStructuredData d = new EspStructuredData();
			
			if (postExternalEncryptedPAN) {
				d.setNamedValue("EncryptedCardNumber", tender.getExternalEncryptedPAN());
			} else {
				// The cached encrypted PAN is removed once used, so each hashed PAN is confirmed
				// or reversed only once from the cache.
				String externalEncryptedPan = externalEncryptedPANs.get(tender.getHashedPAN());
				externalEncryptedPANs.remove(tender.getHashedPAN());
				d.setNamedValue("EncryptedCardNumber", externalEncryptedPan);
			}
			
			confirmTran.setStructuredData(d);
			confirmTran.setCurrencyCode(tender.getLegalTenderNumericCode());
			confirmTran.setRetrievalRefNr(tender.getReference()); 
			confirmTran.setTransactionAmount(fixAmount(tender.getValue()) + "");
			confirmTran.setTransactionId(tender.getEftSequenceNumber() + "");
			
			ICurrency cashBack = null;
			
			if (confirmTran.getType() == EspTransaction.Type.PURCHASE) {
				// Cashback is the tender value minus its value without cashback, and is sent only
				// for purchases.
				cashBack = tender.getValue().subtract(tender.getValueMinusCashback());
				confirmTran.setCashbackAmount(fixAmount(cashBack) + "");
			}
			
			if (tender instanceof ICCTenderPayCard) {
				ICCTenderPayCard iccTender = (ICCTenderPayCard)tender;
				confirmTran.setEmvCryptogram(iccTender.getCryptogram());
				// Integer.MIN_VALUE means no cryptogram type. Values under 10 are zero-padded to
				// two digits, for example 0 gives "00" and 40 stays "40".
				confirmTran.setEmvTransactionType(
						(iccTender.getCryptogramType() == Integer.MIN_VALUE ? null : 
						(iccTender.getCryptogramType() < 10 ? "0" + iccTender.getCryptogramType() : 
							iccTender.getCryptogramType() + "")));
				
				// EMV amounts are twelve digits with leading zeros, for example 1250 gives
				// "000000001250". A refund sends "000000000000" as the other amount.
				confirmTran.setEmvAmount(leadingZeros(fixAmount(tender.getValue())+"", 12));
				if (cashBack != null) {
					confirmTran.setEmvAmountOther(leadingZeros(fixAmount(cashBack)+"", 12));
				} else {
					confirmTran.setEmvAmountOther("000000000000");
				}
						
				// Counters are sent as hex, for example ATC 26 gives "001a" and an unpredictable
				// number 255 gives "000000ff"; a MIN_VALUE means not present.
				confirmTran.setEmvApplicationTransactionCounter(
						iccTender.getATC() == Integer.MIN_VALUE ? null : leadingZeros(Integer.toHexString(iccTender.getATC()), 4));
				confirmTran.setEmvApplicationVersionNumber(
						iccTender.getApplicationVersion() == Integer.MIN_VALUE ? null : leadingZeros(Integer.toHexString(iccTender.getApplicationVersion()), 4));
				confirmTran.setEmvUnpredictableNumber(
						iccTender.getUnpredictableNumber() == Long.MIN_VALUE ? null : leadingZeros(Long.toHexString(iccTender.getUnpredictableNumber()), 8));
				confirmTran.setEmvApplicationIdentifier(iccTender.getAID());
				confirmTran.setEmvApplicationInterchangeProfile(iccTender.getAIP());
				confirmTran.setEmvApplicationLabel(iccTender.getApplicationLabel());
				confirmTran.setEmvApplicationUsageControl(iccTender.getApplicationUsageControl());
				confirmTran.setEmvAuthorizationResponseCode(iccTender.getResponseCode());
				confirmTran.setEmvCryptogramInformationData(iccTender.getCryptogramInformationData());
				confirmTran.setEmvCvmResults(iccTender.getCVMR());
				confirmTran.setEmvIssuerApplicationData(iccTender.getIAD());
				confirmTran.setEmvTerminalCapabilities(iccTender.getTerminalCapabilities());
				confirmTran.setEmvTerminalCountryCode(iccTender.getCountryCode());
				confirmTran.setEmvTerminalType(iccTender.getTerminalType()); 
				confirmTran.setEmvTerminalVerificationResult(iccTender.getTVR());
				confirmTran.setEmvTransactionCurrencyCode(iccTender.getCurrencyCode());
				confirmTran.setEmvTransactionDate(iccTender.getTerminalTransactionDate() == null ? null : getEMVDate(iccTender.getTerminalTransactionDate()));
								
			}
			
			EspTransaction confirmResponse = sendTransaction(confirmTran);
			
			// Only action code "0" counts as confirmed; any other code, or any throwable, is
			// logged as an alert so the remaining tenders are still processed.
			if (confirmResponse.getActionCode().equals("0")) {
				if (log.isLogInfoEnabled()) {
					log.logInfo("transaction confirmed: " + cardTransaction.getTransactionNumber());
				}
			} else {
				log.logAlert("3011 # transaction confirmation failed");
			}
			
		} catch (Throwable e) {
			log.logAlert("3011 # transaction confirmation failed", e);
		}
	}

	/**
	 * take a string and add leading zeros if it
	 * is shorter than the specified string length
	 * @param s
	 * @param len
	 * @return the string with leading zeros
	 */
	protected String leadingZeros(String s, int len) {
		StringBuffer sb = new StringBuffer(s);
		
		// Never truncates: a string already at or beyond the length is returned unchanged.
		while ( sb.length() < len) {
			sb.insert(0,"0");
		}
		
		return new String(sb);
	}
	
	/**
	 * take a string and add trailing spaces if it
	 * is shorter than the specified string length
	 * @param s
	 * @param len
	 * @return the string with trailing spaces
	 */
	private String trailingSpaces(String s, int len) {
		StringBuffer sb = new StringBuffer(s);
		
		// Pads on the right only; longer strings are returned unchanged.
		while ( sb.length() < len) {
			sb.append(" ");
		}
		
		return new String(sb);
	}
	
	/**
	 * formats a transaction date as YYMMDD for EMV transactions 
	 * @param date
	 * @return a formatted date
	 */
	private String getEMVDate(LocalDate date) {
		// Reverses the parsing in createCardTender, where the year is the two-digit year plus 100
		// and the month is zero-based. For example year 124, month 2, day 5 gives "240305".
		int year = date.getYear() - 100;
		int month = date.getMonth() + 1;
		int day = date.getDay();
		
		return 	(year < 10 ? "0" + year : year + "") +
				(month < 10 ? "0" + month : month + "") +
				(day < 10 ? "0" + day : day + "");	
	}

	
	/**
	 * Reverse the transaction
	 * 
	 * @param cardTransaction
	 */
	private void reverseTransaction(IPayCardTransaction cardTransaction) {	
		try {
			EspTransaction reverseTran = newTransaction();
			reverseTran.setTransactionId(cardTransaction.getTransactionNumber() + "");
			// The message type follows the saved transaction type: 0 is a purchase, anything else
			// a refund.
			reverseTran.setType(cardTransaction.getTransactionType() == 0 ? EspTransaction.Type.PURCHASE : EspTransaction.Type.REFUND);
			reverseTran.setReversal(true);
			
			EspStructuredData d = new EspStructuredData();
			
			if (postExternalEncryptedPAN) {
				d.setNamedValue("EncryptedCardNumber", cardTransaction.getExternalEncryptedPAN());
			} else {
				String externalEncryptedPan = externalEncryptedPANs.get(cardTransaction.getHashedPAN());
				externalEncryptedPANs.remove(cardTransaction.getHashedPAN());
				d.setNamedValue("EncryptedCardNumber", externalEncryptedPan);
			}
			
			reverseTran.setStructuredData(d);
			
			EspTransaction reversalResponse = sendTransaction(reverseTran);
			
			// A failed reversal is only alerted; the sale's other card transactions are still
			// processed by the caller's loop.
			if (reversalResponse.getActionCode().equals("0")) {
				if (log.isLogInfoEnabled()) {
					log.logInfo("transaction reversed: " + cardTransaction.getTransactionNumber());
				}
			} else {
				log.logAlert("3012 # transaction reversal failed");
			}
			
		} catch (Exception e) {
			log.logAlert("3012 # transaction reversal failed", e);
		}
	}
	
	/**
	 * End Transaction
	 * Process Authorisation Response
	 * This should complete processing for authorized, refer and decline
	 */
	protected void endTransaction() {

		removeMessage();

		// The PIN status is read before the reset below: 102 is set when PIN entry starts and 108
		// when it fails or times out.
		boolean customerDeclinedAmount = (pinEntryStatus == 102);
		boolean pinpinEntryFail = (pinEntryStatus == 108);
		boolean cardPromptStatus = getPromptCardInsert();
		
		// PIN status and the card prompt flag are reset here so the next transaction starts clean.
		pinEntryStatus = 103;
		setPromptCardInsert(false);
		
		currentTrans = (ITransactionSale) Configuration.getConfigInfo().currentTransaction(false);

		try {
			// Result 7 comes from abortTransaction and void reason VOID_AMOUNT from
			// voidTransaction. Both report without reading tran_rsp, which may be null. This also
			// ends the chain when the catch below calls voidTransaction, which calls this method
			// again.
			if (cardTransaction.getResult() == 7) {
				fireEvent(new authorizationData(sourceName() + "." + "endTransaction", cardTransaction));
				return;
			} else if (cardTransaction.getVoidReason() == VOID_AMOUNT) {
				fireEvent(new authorizationData(sourceName() + "." + "endTransaction", cardTransaction));
				return;
			} else {
				cardTransaction.setTerminalID(termId);
				cardTransaction.setMerchantID(tran_rsp.getMerchantId());	
				
				// processPAN needs structured data in the response, because the PANs are read from
				// it.
				if (tran_rsp.getStructuredData() != null) {
					processPAN();
					cardTransaction.setCardProductName(tran_rsp.getStructuredData().getNamedValue("ReceiptCardProductName"));
				}
				
				cardTransaction.setApplicationLabel(tran_rsp.getEmvApplicationLabel());
				
				String entryMode = tran_rsp.getPanEntryMode();

				// Response entry mode "01" maps to entry type 1, "02" to 0 and "05" to 2; any
				// other mode leaves the entry type unchanged.
				if ("01".equals(entryMode)) {
					cardTransaction.setEntryType(1);
				} else if ("02".equals(entryMode)) {
					cardTransaction.setEntryType(0);
				} else if ("05".equals(entryMode)) {
					cardTransaction.setEntryType(2);
				}
				
				// Cashback must be created before the tender, because createCardTender copies the
				// cashback tender line into the card tender.
				if (currentTrans.getValue("CardTenderCashback") != null) {
					createCashBack();
				}

				// A tender is created only once the transaction has a PAN.
				if (cardTransaction.getPAN() != null) {
					createTender();
				}

				ITenderPayCard tender = (ITenderPayCard) currentTrans.getValue("CardTender");
				int actionCode = getActionCode(tran_rsp);
				// A non-numeric response code throws here and ends in voidTransaction through the
				// catch below.
				int responseCode = Integer.parseInt(tran_rsp.getResponseCode());
				
				switch(actionCode) {
					case APPROVE:
						// Result 1 follows an authorisation profile starting with 1 or 9 and
						// result 2 any other profile. Approved transactions are saved for
						// confirmation at the end of the sale.
						boolean authMethod = getAuthorizationProfile(tran_rsp);
						cardTransaction.setAuthorized(1);
						cardTransaction.setAuthorizationMethod(authMethod);
						cardTransaction.setResult(cardTransaction.getAuthorizationMethod() ? 1 : 2);
						cardTransaction.setAuthorizationCode(tran_rsp.getAuthorizationNumber());
						cardTransaction.setCVM(getCVM());
																
						cardTransaction.setExpiryDate(formatDate(tran_rsp.getExpiryDate()));
						cardTransaction.setStartDate(formatDate(tran_rsp.getStartDate()));
						
						tender.setReceiptReference(getReceiptReference());
						tender.setAuthorisationCode(cardTransaction.getAuthorizationCode());
						
						fireEvent(new authorizationData(sourceName() + "." + "endTransaction", cardTransaction));
						saveTransaction(cardTransaction);
						break;
						
					case DECLINE:
						// Message reason 9790 maps the response code to a void reason: 54 gives
						// 105, 14 gives 107, 13 gives 106, and anything else VOID_DECLINE.
						cardTransaction.setExtendedProperty("cps_code", tran_rsp.getMessageReasonCode());
						cardTransaction.setAuthorized(0);
						if (tran_rsp.getMessageReasonCode().equalsIgnoreCase("9790")) {
							// We cannot void this in CPS as it is a valid value, but we need to void.
							// Use the CPS extended property to pass the eSockets response code
							cardTransaction.setExtendedProperty("cps_response", responseCode);
							switch (responseCode) {
							case VOID_EXPIRED:
								cardTransaction.setVoidReason(105);
								break;
							
							case VOID_CARD:
								cardTransaction.setVoidReason(107);
								break;
								
							case VOID_AMOUNT:
								cardTransaction.setVoidReason(106);
								break;
								
							default:
								cardTransaction.setVoidReason(VOID_DECLINE);
							}
						} else {
							// Any other reason code must be numeric. Device, terminal and request
							// errors give result 0, PIN cases 6, and card or issuer declines 4 or
							// 5 according to the authorisation method.
							int reasonCode = Integer.parseInt(tran_rsp.getMessageReasonCode());
							switch (reasonCode) {
							case 115:
								cardTransaction.setVoidReason(reasonCode);
								cardTransaction.setResult(0);
								break;
								
							case 9641: // Device error
								cardTransaction.setVoidReason(VOID_CARD_DEVICE_ERROR);
								cardTransaction.setResult(0);
								break;
								
							case 9701: // Cancelled by customer
							case 9751: // Invalid Pin and exceeded retries
								cardTransaction.setVoidReason(14);
								cardTransaction.setResult(cardTransaction.getAuthorizationMethod() ? 4 : 5);
								break;
								
							case 9750: // Cancelled by Issuer
								cardTransaction.setVoidReason(54);
								cardTransaction.setResult(cardTransaction.getAuthorizationMethod() ? 4 : 5);
								break;
								
							case 9752:
								cardTransaction.setVoidReason(104);
								cardTransaction.setResult(cardTransaction.getAuthorizationMethod() ? 4 : 5);
								break;
								
							case 9753:
								cardTransaction.setVoidReason(109);
								cardTransaction.setResult(cardTransaction.getAuthorizationMethod() ? 4 : 5);
								break;
									
							case 9600: // Terminal error - invalid messages etc
							case 9601: // Unable to load PIN key
							case 9602: // Card plugin reader error
							case 9603: // Card manager reader error
							case 9604: // Reader PIN error
								cardTransaction.setVoidReason(VOID_ERROR);
								cardTransaction.setResult(0);
								break;
									
							case 9635: // PIN error
								cardTransaction.setVoidReason(114);
								cardTransaction.setResult(6);
								// The extended error tells the three states apart: a pending
								// insert-card prompt gives 110, a failed PIN entry 111, and
								// neither 112.
								if (cardPromptStatus) {
									setPromptCardInsert(false);
									cardTransaction.setExtendedProperty("cps_extended_error", 110);
								} else if (pinpinEntryFail){
									cardTransaction.setExtendedProperty("cps_extended_error", 111);
								} else {
									cardTransaction.setExtendedProperty("cps_extended_error", 112);
								}
								break;
									
							case 9631: // PIN Expired
							case 9757: // Cancelled by user
							case 9630: // Incorrect PIN
								cardTransaction.setResult(6);
								// An operator cancel gives void reason 102; otherwise PIN entry
								// that started but never finished gives 101, and anything else
								// 103.
								if (operatorCancelled) {
									cardTransaction.setVoidReason(102);
								} else if (customerDeclinedAmount){
									cardTransaction.setVoidReason(101);
								} else {
									cardTransaction.setVoidReason(103);
								}
								break;
								
							case VOID_CARD_NOT_YET_EFFECTIVE: // Card not yet effective
								cardTransaction.setVoidReason(VOID_CARD_NOT_YET_EFFECTIVE);
								cardTransaction.setResult(cardTransaction.getAuthorizationMethod() ? 4 : 5);
								break;
									
							case 9850: // Invalid request
							case 9851: // Invalid transaction type
							case 9852: // Invalid card data
							case 9853: // Invalid amount
							case 9855: // Invalid cashback amount
							case 9856: // Invalid session id
							case 9857: // Invalid number of messages
								cardTransaction.setVoidReason(113);
								cardTransaction.setResult(0);
								break;
							
							default:
								cardTransaction.setVoidReason(VOID_DECLINE_OTHER);
								cardTransaction.setResult(cardTransaction.getAuthorizationMethod() ? 4 : 5);
							}
						}
						
						fireEvent(new authorizationData(sourceName() + "." + "endTransaction", cardTransaction));
						break;
						
					case RETAIN:
						cardTransaction.setAuthorized(0);
						// The raw response code becomes the void reason.
						cardTransaction.setVoidReason(responseCode);
						cardTransaction.setResult(cardTransaction.getAuthorizationMethod() ? 4 : 5);
						
						fireEvent(new authorizationData(sourceName() + "." + "endTransaction", cardTransaction));
						break;
						
					case AUTH: 
						cardTransaction.setCVM(getCVM());
						
						// Populate current transaction
						currentTrans.setValue("layawayAcquirer", tran_rsp.getStructuredData().getNamedValue("AcquirerName"));
						currentTrans.setValue("layawayContact", tran_rsp.getReferralTelephone());
						currentTrans.setValue("layawayMerchant", tran_rsp.getMerchantId());
						currentTrans.setValue("layawayAmount", tender.getValue());
						currentTrans.setBooleanValue("layawayReferral", true);
						
						getReferral();
						break;
					}
			}
		} catch (PosException e) {
			log.logError("Unable to process card tender");
			voidTransaction(e);
		} catch (Exception e) {
			log.logError("Unable to process card tender");
			voidTransaction(e);
		} finally {
			// Runs after every branch, including early returns and errors, so the request and
			// response objects are dropped and inTransaction is cleared for the next attempt.
			currentTrans.setBooleanValue("customerNotPresent", false);
			tran_rsp = null;
            tran_purchase = null;
            inTransaction = false;
            swipedDataKey = null;
        }
	}

	private final void processPAN() {
		// With external posting, the encrypted PAN is handed on for the tender. Otherwise it is
		// cached under currentHashedPAN, which the IIN callback set, and omitted from the PAN
		// details.
		if (postExternalEncryptedPAN) {
			processPAN(tran_rsp.getStructuredData().getNamedValue("ClearCardNumber"), 
					tran_rsp.getStructuredData().getNamedValue("EncryptedCardNumber"),
					null,
					tran_rsp.getStructuredData().getNamedValue("TruncatedCardNumber"));
		} else {
			if (tran_rsp.getStructuredData().getNamedValue("EncryptedCardNumber") != null) {
				externalEncryptedPANs.put(currentHashedPAN, tran_rsp.getStructuredData().getNamedValue("EncryptedCardNumber"));
			}
			processPAN(tran_rsp.getStructuredData().getNamedValue("ClearCardNumber"), 
					null,
					null,
					tran_rsp.getStructuredData().getNamedValue("TruncatedCardNumber"));
			
		}
	}

	/**
	 * @param tran_rsp
	 * @return the int corresponding to the action code
	 */
	protected int getActionCode(EspTransaction tran_rsp) {
		// Action codes 0 to 3 map to the constants of the same value; any other code is treated as
		// a decline.
		if (tran_rsp.getActionCode().equals("0")) {
			return APPROVE;
		} else if (tran_rsp.getActionCode().equals("1")) {
			return DECLINE;
		} else if (tran_rsp.getActionCode().equals("2")) {
			return RETAIN;
		} else if (tran_rsp.getActionCode().equals("3")) {
			return AUTH;
		} else {
			return DECLINE;
		}
	}
	
	/**
	 * @param tran_rsp
	 * @return true if the authorization profile starts with 1 or 9
	 */
	protected boolean getAuthorizationProfile(EspTransaction tran_rsp) {
		// A null profile gives false. For example "12" gives true and "21" gives false.
		return tran_rsp.getAuthorizationProfile() == null ? false :
			(tran_rsp.getAuthorizationProfile().startsWith("1") 
				|| tran_rsp.getAuthorizationProfile().startsWith("9"));
	}

	/**
	 * Set the CVM method
	 * 
	 * CMV Method
	 *		Not applicable = 0
	 *		CV = 1
	 *		No CVM = 2
	 *		Signature = 3
	 * 
	 * @return the set transactionlog cvm
	 */
	private int getCVM() {
		// When a signature is required, CVM 1 becomes 3 and any other value becomes 0. The result
		// is copied to the card tender, which must already exist.
		if (tran_rsp.isSignatureRequired()){ //set signature required
			if(cardTransaction.getCVM() == 1){
				cardTransaction.setCVM(3);
			}else{
				cardTransaction.setCVM(0);
			}
		}
		
		((ITenderPayCard)currentTrans.getValue("CardTender")).setCVM(cardTransaction.getCVM());

		return cardTransaction.getCVM();
	}
	
	/**
	 * cashback
	 * 
	 * Creates the cashback tender line from the
	 * card tender cashback value
	 * 
	 * @throws PosException 
	 *
	 */
	protected void createCashBack() throws PosException {
		ICurrency cashback = (ICurrency)currentTrans.getValue("CardTenderCashback");

		// A null or zero cashback is ignored.
		if (cashback != null && (!cashback.isEqualToZero())) {
			IMedia mediaCash = mediaSupport.getLocalMedia();

			String cardNumber = cardTransaction.getPAN();
			TenderCashback cashback1 = postFactory.newTenderCashback(cashback, mediaCash, cardNumber);

			// The cashback value is moved into a tender line and the pending amount cleared, so it
			// is not created twice.
			currentTrans.setValue("cardCashbackTenderline", cashback1);
			currentTrans.setValue("CardTenderCashback", null);
		}
	}

	/**
	 * create the tender
	 * Set the card details info to tender and create the tender
	 * 
	 * @throws PosException 
	 * 
	 */
	protected void createTender() throws PosException {
		if (log.isLogInfoEnabled()) {
			log.logInfo("Created card details - create card tender");
		}
		
		createCardTender();

		if (log.isLogInfoEnabled()) {
			log.logInfo("Created card tender");
		}
	}

	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processAmount()
	 */
	protected void processAmount() {
		
		if (log.isLogInfoEnabled()) {
			log.logInfo("ESocket processAmount");
		}
		
		try {
			// The amount set after the getAmount event becomes the request amount, as a plain
			// integer string.
			tran_purchase.setTransactionAmount(cardTransaction.getAmount() + "");
			authCancelled = false;
			
			// In test mode this may put a keyboard-entered card number into the request before
			// sending.
			processTestInput();

			// Sending runs on its own thread so this call returns while the blocking send goes on.
			// Callbacks during the send wait for process* calls made from the POS side.
			Thread sendThread = new Thread(new Runnable() {
				public void run() {
	
			        try {
				        if (log.isLogInfoEnabled()) {
				        	log.logInfo("ESocket sending auth transaction to eSocket.POS...");
				        }
				        
				        // Keyed entry loops: a null card number aborts with void reason 102, an
				        // empty one prompts again as a retry, and any other value replaces the
				        // request's card number with entry mode 1.
				        if (getKeyCardDetails()) {
				            boolean retry = false;
				            
				            do {
					            String tempCardNumber = getCardNumber(retry);
					            
					            if (tempCardNumber == null) {
						            abortTransaction(102);
						            return;
					            } else if (!tempCardNumber.equals("")) {
						            panEntryMode = 1;
						            
						            /* replace card number */
						            EspStructuredData structuredData = tran_purchase
						            	.getStructuredData();

						            if (structuredData == null) {
						            	structuredData = new EspStructuredData();
						            	tran_purchase.setStructuredData(structuredData);
						            }
									
						            structuredData.setNamedValue("EncryptedCardNumber",
						                tempCardNumber);
						            break;
									
					            } else {
					            	retry = true;
					            }
					        } while (retry);
				        }
				        
					    tran_rsp = sendTransaction(tran_purchase);

					    // Response code "17" with no card in the reader pauses 750 ms before the
					    // response is processed.
					    if (tran_rsp.getResponseCode().equals("17") && !cardReaderStatus) {
					    	/* short pause when response code 17 comes back with no card in the reader */
					        Thread.sleep(750);
					    }

				        endTransaction();
			        } catch (Exception e) {
			        	// Any exception from the send or from response handling is reported
			        	// through voidTransaction.
			        	voidTransaction(e);
			        } finally {
			        	cardDetails = null;	
			        }		        
				}
	        });
			
			sendThread.setName("ESocketCardAuthorization-send");
			sendThread.start();
			
		} catch (Exception e) {
			voidTransaction(e);
		}
	}
	
	
	/**
	 * Abort the transaction
	 * 
	 * @param string VoidReason
	 */
	protected void abortTransaction(int string){
		// Result 7 makes endTransaction report at once without reading a response.
		cardTransaction.setResult(7);
        cardTransaction.setVoidReason(string);
        endTransaction();
	}
	

	/**
	 * Void the tranaction.  Set void flag on transaction log
	 * @param e
	 */
	protected void voidTransaction(Exception e) {
		// VOID_AMOUNT makes endTransaction take its early report branch, so no response data is
		// needed.
		cardTransaction.setExtendedProperty("cps_error", e);
        cardTransaction.setResult(0);
        cardTransaction.setVoidReason(ESocketCardAuthorization.VOID_AMOUNT);
	    endTransaction();
	}


	/**
	 * 
	 * Create the Create Card Tender
	 * 		get the tender card details and set value
	 * 
	 * @throws PosException 
	 */
	protected void createCardTender() throws PosException {
		ITenderPayCard payCardNew;
		cardDetails = (IPayCardDetails) currentTrans.getValue("CardDetails");
	
		// Without card details in the sale, no tender is created and the caller goes on with
		// CardTender unchanged.
		if (cardDetails == null) {
			log.logError("Unable to create card tender - no card details");
			return;
		}

		if (cardDetails instanceof IICCPayCardDetails) {
			if (log.isLogInfoEnabled()) {
				log.logInfo("Creating ICC tender");
			}
			payCardNew = postFactory.newCCTenderPayCard(cardDetails.getCaptureMode());
			((ICCTenderPayCard)payCardNew).setAID(tran_rsp.getEmvApplicationIdentifier());
			((ICCTenderPayCard)payCardNew).setCryptogram(tran_rsp.getEmvCryptogram());
			((ICCTenderPayCard)payCardNew).setCryptogramInformationData(tran_rsp.getEmvCryptogramInformationData());
			
			// The EMV authorisation response code is used when present and non-empty; otherwise
			// the plain response code.
			if (tran_rsp.getEmvAuthorizationResponseCode() != null && !tran_rsp.getEmvAuthorizationResponseCode().equals("")) {
				((ICCTenderPayCard)payCardNew).setResponseCode(tran_rsp.getEmvAuthorizationResponseCode());
			} else {
				((ICCTenderPayCard)payCardNew).setResponseCode(tran_rsp.getResponseCode());
			}
			
			((ICCTenderPayCard)payCardNew).setCurrencyCode(tran_rsp.getEmvTransactionCurrencyCode());
			((ICCTenderPayCard)payCardNew).setCountryCode(tran_rsp.getEmvTerminalCountryCode());
			((ICCTenderPayCard)payCardNew).setAIP(tran_rsp.getEmvApplicationInterchangeProfile());
			((ICCTenderPayCard)payCardNew).setApplicationUsageControl(tran_rsp.getEmvApplicationUsageControl());
			((ICCTenderPayCard)payCardNew).setCVMR(tran_rsp.getEmvCvmResults());	
			((ICCTenderPayCard)payCardNew).setTVR(tran_rsp.getEmvTerminalVerificationResult());
			((ICCTenderPayCard)payCardNew).setTransactionStatusInformation(tran_rsp.getEmvTransactionStatusInformation());
			((ICCTenderPayCard)payCardNew).setTerminalType(tran_rsp.getEmvTerminalType());
			((ICCTenderPayCard)payCardNew).setTerminalCapabilities(tran_rsp.getEmvTerminalCapabilities());
			((ICCTenderPayCard)payCardNew).setPosEntryMode(tran_rsp.getPanEntryMode());
			((ICCTenderPayCard)payCardNew).setApplicationLabel(tran_rsp.getEmvApplicationLabel());
			
			if (tran_rsp.getEmvTransactionType() != null) {
				((ICCTenderPayCard)payCardNew).setCryptogramTransactionType(Integer.parseInt(tran_rsp.getEmvTransactionType()));
			}
			
			if (tran_rsp.getEmvTransactionDate() != null) {
				String txnDate = tran_rsp.getEmvTransactionDate();
			
				// The EMV date is YYMMDD. For example "240305" gives year 124, zero-based month 2
				// and day 5, which getEMVDate turns back into the same string.
				int year = Integer.parseInt(txnDate.substring(0,2)) + 100;
				int month = Integer.parseInt(txnDate.substring(2,4)) - 1;
				int day = Integer.parseInt(txnDate.substring(4,6));
			
				((ICCTenderPayCard)payCardNew).setTerminalTransactionDate(new LocalDate(year, month, day));
			}
			
			// Counter, unpredictable number and version arrive as hex, for example ATC "001A"
			// gives 26. The cryptogram type and sequence number are parsed as decimal.
			if (tran_rsp.getEmvApplicationTransactionCounter() != null) {
				((ICCTenderPayCard)payCardNew).setATC(Integer.parseInt(tran_rsp.getEmvApplicationTransactionCounter(), 16));
			}
			
			if (tran_rsp.getEmvUnpredictableNumber() != null) {
				((ICCTenderPayCard)payCardNew).setUnpredictableNumber(Long.parseLong(tran_rsp.getEmvUnpredictableNumber(), 16));
			}

			if (tran_rsp.getEmvIssuerApplicationData() != null) {
				((ICCTenderPayCard)payCardNew).setIAD(tran_rsp.getEmvIssuerApplicationData().trim());
			}

			if (tran_rsp.getEmvApplicationVersionNumber() != null) {
				((ICCTenderPayCard)payCardNew).setApplicationVersion(Integer.parseInt(tran_rsp.getEmvApplicationVersionNumber(), 16));
			}
			
			if (tran_rsp.getCardSequenceNumber() != null) {
				((ICCTenderPayCard)payCardNew).setAppPANSequenceNumber(Integer.parseInt(tran_rsp.getCardSequenceNumber()));
			}

			if (log.isLogTraceEnabled()) {
				log.logTrace("Created ICC tender line");
			}

		} else {
			if (log.isLogInfoEnabled()) {
				log.logInfo("Creating card tender");
			}
			payCardNew = postFactory.newTenderPayCard(null, cardDetails.getIssuerMedia(), cardDetails.getCardNumber(),
					cardDetails.getExpiryDate(), cardDetails.getIssueNumber(),"", cardDetails.getCaptureMode());
			payCardNew.setAccountName(cardDetails.getAccountName() == null ? "" : cardDetails.getAccountName());
			payCardNew.setSortCode(cardDetails.getSortCode());
			
			// Capture modes 1, 4 and 5 take the keyed-card reason stored in the sale.
			switch (cardDetails.getCaptureMode()) {
				case 1:
				case 4:
				case 5:
					payCardNew.setReason((IReason)currentTrans.getValue("keyedCardReason"));
					break;
			}

			if (log.isLogTraceEnabled()) {
				log.logTrace("Created MSR/keyed tender line");
			}
		}

		payCardNew.setCardNumber(cardTransaction.getPAN());
		payCardNew.setInternalEncryptedPAN(cardTransaction.getInternalEncryptedPAN());
		payCardNew.setExternalEncryptedPAN(cardTransaction.getExternalEncryptedPAN());
		payCardNew.setHashedPAN(cardTransaction.getHashedPAN());
		payCardNew.setLegalTenderNumericCode(tran_rsp.getCurrencyCode());
		payCardNew.setExpiryDate(formatDate(tran_rsp.getExpiryDate()));
		payCardNew.setStartDate(formatDate(tran_rsp.getStartDate()));
		payCardNew.setMedia(cardDetails.getIssuerMedia());
		if (tran_rsp.getCardSequenceNumber() != null) {
			// Integer.valueOf throws on a non-numeric sequence number, which ends in
			// voidTransaction.
			cardDetails.setIssueNumber(Integer.valueOf(tran_rsp.getCardSequenceNumber()));
		}
		cardDetails.setServiceCode(tran_rsp.getServiceRestrictionCode());
		payCardNew.setCardDetails(cardDetails);
		
		ICurrency value = (ICurrency)currentTrans.getValue("CardAuthValue");
	    payCardNew.setValue(value);	
	    payCardNew.setReference(tran_rsp.getRetrievalRefNr());
	    payCardNew.setCardProductName(cardTransaction.getCardProductName());
	    payCardNew.setMerchantID(tran_rsp.getMerchantId());
			
		if (log.isLogInfoEnabled()) {
			log.logInfo("Receipt reference :" + payCardNew.getReceiptReference());
		}

		if (currentTrans.getValue("cardCashbackTenderline") != null) {
	    	 ITenderCashback tenderCashback = (ITenderCashback)currentTrans.getValue("cardCashbackTenderline");
	    	 // The card tender stores the cashback as the negative of the cashback line's value.
	    	 payCardNew.setCashbackValue(tenderCashback.getValue().negative());
		}
		
		currentTrans.setValue("CardTender", payCardNew);
	}
	
	/**
	 * Create card payment receipt reference
	 * 
	 * @return reference
	 */
	private String getReceiptReference() {

		currentTrans = (ITransactionSale)Configuration.getConfigInfo().currentTransaction(false);
		StringBuffer ref = new StringBuffer(((ITill)appData.getValue("till")).getTillNumber()).append("-");

		String s = (cardTransaction.getTransactionNumber() + "");
		StringBuffer sb = new StringBuffer();
		
		if (s.length() >= 4) {
			sb.append(s.substring(s.length() - 4));
		} else {
			sb.append(s);
			while (sb.length() < 4) {
				sb.insert(0, "0");
			}
		}

		ref.append(sb)
			.append("/")
			.append(((IOperator)appData.getValue("operator")).getOperatorCode())
			.append("/")
			.append(cardTransaction.getExpiryDate());

		if (cardTransaction.getApplicationPANSequence() != null) {
			ref.append("/").append(cardTransaction.getApplicationPANSequence());
		}
		
		if (cardTransaction.getAuthorizationMethod() == false){
			ref.append("/*");
		}

		return new String(ref);
	}

	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#authInit()
	 */
	protected int authInit() {
		// No set-up is needed here, so it reports 0.
		return 0;
	}

	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#reinitialize(boolean)
	 */
	public int reinitialize(boolean force) {
		try {
			
			// Restarts synchronously, including the config agent delay, so the caller blocks for
			// it. The force flag is not used; 0 means restarted and 1 failed.
			stopESockets();
			startESockets();
			
			return 0;
		} catch (Exception e) {
			log.logAlert("3000 # eSocket.Pos failed to re-initialise " + e.getMessage());
		}

		return 1;
	}

	/**
	 * Override as cashback is always handled by eSocket.POS
	 */
	public boolean allowCashback() {
		// eSocket.POS asks for cashback itself through the PROMPT_CASHBACK_AMOUNT event and the
		// CashbackAmount callback.
		return false;
	}
	

	/**
	 * @see PaymentSystem#cancelTransaction()
	 */
	public boolean cancelTransaction() {
		
		/* If using the MSR device just wake any thread waiting for a swipe */
		if (cardDeviceType == 0) {
			// With the magstripe reader, cancelling sets the flag and wakes the Track1 callback,
			// which then returns CANCEL to eSocket.POS.
			operatorCancelled = true;
			log.logInfo("Notify swipe callback");
			swipedDataKey = null;
			
			synchronized (waitForSwipe) {
				waitForSwipe.notify();
			}

			currentTrans.setValue("cardRrefund", null);
			log.logWarn("Returning true from cancel");
			return true;
		}
		else {
			// Create a new thread to send the cancel event. The listener thread is in eSockets callback waiting for us to process the callback.
			if (log.isLogInfoEnabled()) log.logInfo("sending cancel event to eSocket.POS...");
			// The cancel is sent from a new thread after waking the listener. Every path,
			// including a failure to start that thread, returns true.
			listener.wakeUp(); // Wake up the thread first so its waiting ready for the processing thread.
			try {
				(new Thread( new Runnable(){
					public void run() {
						try{
							sendEvent("CANCEL_TRAN", cardTransaction.getTransactionNumber()+"");
							log.logInfo("sent cancel event to eSocket.POS");
						}
						catch (Throwable t){
							log.logError("Caught: ", t);
						}
					}
				})).start();

				operatorCancelled = true;
				currentTrans.setValue("cardRrefund", null);
				log.logWarn("Returning true from cancel");
				return true;
			}
			catch (Throwable e){
				log.logError("Caught Exception sending cancel event: ", e);
				currentTrans.setValue("cardRrefund", null);
				log.logError("Returning true from cancel");
				return true;
			}
		}	
	}
	
	/**
	 * Send PIN bypass event
	 */
	public void sendPinBypass() {
		try {
			sendEvent("PIN_BYPASS", null);
		} catch (Exception e) {
			log.logError("Caught: ", e);			
		}

		// CVM 2 is set even if sending the event fails; getCVM and the VerifySignature callback
		// later move it to 0 when a signature is required.
		cardTransaction.setCVM(2); // CVM "No CVM" - will be corrected to signature if required
	}
	
	/**
	 * Send cancel card read event
	 */
	public void sendCanceCardRead() {
		try {
			sendEvent("CANCEL_CARD_READ", null);
		} catch (Exception e) {
			log.logError("Caught: ", e);			
		}

	}
	
	/**
	 * Send card read bypass event
	 */
	public void sendCardReadBypass() {
		try {
			sendEvent("CARD_READ_BYPASS", null);
		} catch (Exception e) {
			log.logError("Caught: ", e);			
		}

	}
		
	/**
	 * Process suspend transaction
	 */
	public boolean suspendTransaction() {
		
		// The flag makes setManualAuthorization(String) mark an empty code as suspended (2) rather
		// than declined (0).
		transactionSuspended = true;
		return true;
	}

	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#validateAmount(
	 * 	com.cytelin.v21.beanstore.cardpayment.ITenderPayCard, 
	 * 	com.cytelin.v21.beanstore.posbase.types.ICurrency)
	 */
	// for cashback
	public int validateAmount(ITenderPayCard payCard, ICurrency cashBackAmount) throws PosException {
		// validate Cash Back amount
		int amount = fixAmount(cashBackAmount);
		// Returns 1 when cashback exceeds the maximum from PROMPT_CASHBACK_AMOUNT or the
		// configured fallback, else 0; for example 6000 against 5000 gives 1.
		if (amount > cardTransaction.getCashBackMaximum()) {
			return 1; 
		} else {
			return 0;
		}
	} //validateAmount
	
	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseEftRef#processCashBackAmount()
	 * Do nothing, just notify the waiting thread to let it continue processing
	 */
	protected void processCashBackAmount() {
        if (log.isLogInfoEnabled()) {
        	log.logInfo("Cashback notify callback");
        }
        // Wakes the callback thread waiting on the listener monitor; the callback then reads the
        // value from cardTransaction.
        listener.wakeUp();
	}
	

	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseEftRef#processExpiryDate(String)
	 * Do nothing, just notify the waiting thread to let it continue processing
	 */
	protected void processExpiryDate(String expiryDate) {
        if (log.isLogInfoEnabled()) {
        	log.logInfo("ExpiryDate notify callback");
        }
        listener.wakeUp();
	}
	

	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processIssueNumber(String)
	 * Do nothing, just notify the waiting thread to let it continue processing
	 */
	protected void processIssueNumber(String issueNumber) {
        if (log.isLogInfoEnabled()) {
        	log.logInfo("IssueNumber notify callback");
        }
        listener.wakeUp();
	}
	

	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processStartDate(String)
	 * Do nothing, just notify the waiting thread to let it continue processing
	 */
	protected void processStartDate(String startDate) {
        if (log.isLogInfoEnabled()) {
        	log.logInfo("StartDate notify callback");
        }
        listener.wakeUp();
	}

	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processPostCode(String)
	 * Do nothing, just notify the waiting thread to let it continue processing
	 */
	protected void processPostCode(String postCode) {
        if (log.isLogInfoEnabled()) {
        	log.logInfo("PostCode notify callback");
        }
        listener.wakeUp();
	}


	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processHouseNumber(String)
	 * Do nothing, just notify the waiting thread to let it continue processing
	 */
	protected void processHouseNumber(String houseNumber) {
        if (log.isLogInfoEnabled()) {
        	log.logInfo("HouseNumber notify callback");
        }
        listener.wakeUp();
	}

	
	/**
	 * default processing for cash back amount
	 * 
	 * @param maximum
	 */
	protected void getCashBackAmount(int maximum) {
		// The maximum travels with the event so the prompt can show or check it.
		fireEvent(new CallbackData(sourceName() + "." + "getCashBack", new Integer(maximum)));
	}	
	
	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processCvv(String)
	 * Do nothing, just notify the waiting thread to let it continue processing
	 */
	protected void processCvv(String cvv) {
        if (log.isLogInfoEnabled()) {
        	log.logInfo("Cvv notify callback");
        }
        listener.wakeUp();
	}

	/**
	 * @param function
	 */
	public void getAuthority(String function) {
		removeMessage();
		// processAuthority later wakes the callback, which reads
		// cardTransaction.isTransactionAllowed.
		fireEvent(new CallbackData(sourceName() + "." + "authorityRequired", function));
	}
	
	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseEftRef#processAuthority(boolean)
	 * Do nothing, just notify the waiting thread to let it continue processing
	 */
	protected void processAuthority(boolean authorised) {
        if (log.isLogInfoEnabled()) {
        	log.logInfo("Authority notify callback");
        }
        listener.wakeUp();
	}

	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseEftRef#processValidCard(boolean)
	 * Do nothing, just notify the waiting thread to let it continue processing
	 */
	protected void processValidCard(boolean valid) {
        if (log.isLogInfoEnabled()) {
        	log.logInfo("Valid card notify callback");
        }
        // The IIN callback also polls every 500 ms until IINCallback is cleared, so it ends even
        // if this wake-up is missed.
        listener.wakeUp();
        synchronized(this) {
        	IINCallback = false;
        }
	}


	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processSignatureStatus()
	 * Notify the waiting thread and complete a suspended transaction with the signature status
	 */
	protected void processSignatureStatus() {

		if (log.isLogInfoEnabled()) {
			log.logInfo("processSignature notify");
		}
		// Result 3 is set by processManualAuthorization while it waits for a signature. Signature
		// status 0 turns it into result 6 with void reason 102; anything else is recorded as
		// status 1.
		listener.wakeUp();
		
		// do this here since we are on card auth thread
		if (cardTransaction.getResult() == 3) {
			if (cardTransaction.getSignatureStatus() == 0) {
				cardTransaction.setResult(6);
				cardTransaction.setVoidReason(102);
			} else {
				cardTransaction.setSignatureStatus(1);
			}

			fireEvent(new authorizationData(sourceName() + "." + "endTransaction", cardTransaction));
			
			// Only an authorised transaction is saved for confirmation at the end of the sale.
			if (cardTransaction.getAuthorized() == 1) {
				saveTransaction(cardTransaction);
			}
		}
	}
	
	/**
	 * Notify waiting callback thread that POS interaction has completed
	 */
	@Override
	public void setInteractionCompleted() {
		// Clearing the flag ends the 500 ms polling loop in waitForInteraction, used by the
		// PIN_LOCKED and PIN_TIMEOUT callbacks.
		waitForInteraction.set(false);
		log.logInfo("POS interaction completed, waking callback thread");
		listener.wakeUp();
	}
	
	
	/**
	 * Override Process Manual Authorization
	 */
	protected void processManualAuthorization() {
		currentTrans = (ITransactionSale)Configuration.getConfigInfo().currentTransaction(false);

		ITenderPayCard payCardTender = (ITenderPayCard)currentTrans.getValue("CardTender");
		
		// ICC details are copied only when the stored tender is an ICC tender; MIN_VALUE fields
		// are skipped.
		if (payCardTender instanceof ICCTenderPayCard) {
			ICCTenderPayCard iCCTenderPayCard = (ICCTenderPayCard)payCardTender;
			
			if (iCCTenderPayCard.getAppPANSequenceNumber() != Integer.MIN_VALUE) {
				cardTransaction.setApplicationPANSequence(iCCTenderPayCard.getFormattedPANSequenceNumber());
			}

			if (iCCTenderPayCard.getCryptogramType() != Integer.MIN_VALUE) {
				cardTransaction.setCryptogramType("" + iCCTenderPayCard.getCryptogramType());
			}

			cardTransaction.setCryptogramInformationData(iCCTenderPayCard.getCryptogramInformationData());
			cardTransaction.setCryptogramValue(iCCTenderPayCard.getCryptogram());
			cardTransaction.setAID(iCCTenderPayCard.getAID());
		}

		cardTransaction.setExpiryDate(payCardTender.getExpiryDate());
		cardTransaction.setStartDate(payCardTender.getStartDate());
		cardTransaction.setAuthorizationMethod(payCardTender.getAuthMethod() == 1);
		cardTransaction.setPAN(payCardTender.getMaskedCardNumber());
		payCardTender.setReceiptReference(getReceiptReference());
	    cardTransaction.setReceiptReference(payCardTender.getReceiptReference());
	    
	    // Authorised value 0 gives result 6, with void reason 102 when no code was entered; 1
	    // gives result 3; and 2 reports without changing the result.
	    switch (cardTransaction.getAuthorized()) {
	    case 0:
			cardTransaction.setResult(6);
			if (cardTransaction.getAuthorizationCode() == null) {
				cardTransaction.setVoidReason(102);
			}

			fireEvent(new authorizationData(sourceName() + "." + "endTransaction", cardTransaction));
			break;
		
	    case 1:
	        cardTransaction.setResult(3);
			
			// Reads as (CVM not 0 and not 3) or entry type 4. For example CVM 1 completes at once,
			// while CVM 3 with entry type 1 asks for a signature, finished later in
			// processSignatureStatus.
			if (cardTransaction.getCVM() != 0 &&
				cardTransaction.getCVM() != 3 ||
				cardTransaction.getEntryType() == 4) { 
	
				fireEvent(new authorizationData(sourceName() + "." + "endTransaction", cardTransaction));
				saveTransaction(cardTransaction);
			} else {
				getSignature();
			}
			
	        break;

	    case 2:
			fireEvent(new authorizationData(sourceName() + "." + "endTransaction", cardTransaction));
			break;
	    }
	}

	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseEftRef#processPINFailureAction()
	 * For now do nothing
	 */	
	protected void processPINFailureAction() {
		
	}

	
	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseEftRef#processCancelPINEntry()
	 */
	protected int processCancelPINEntry() {
		// Bypassing PIN entry also sets CVM to 2; 0 is always returned.
		sendPinBypass();
		return 0;
	}
	
	
	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseEftRef#processCancelCardRead()
	 */
	protected void processCancelCardRead() {
		sendCanceCardRead();
	}

	
	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#setTrainingMode(boolean)
	 */
	public boolean setTrainingMode(boolean trainingMode) {
		if (log.isLogInfoEnabled()) {
			log.logInfo("TRAINING MODE Setting training mode " + trainingMode);
		}
		
		// The flag changes unsolicited reads, startMSRTransaction, cardRetry and cardInserted.
		training = trainingMode;
		return true;
	}

	/**
	 * Process eSocket.POS events and callbacks 
	 */
	public class ESocketEventProcessor implements IEspEventProcessor {

		/**
		 * The CVV length defaults to 3, is updated by PROMPT_CVV2 and falls back to 4 when that
		 * event carries a non-numeric length.
		 */
		private Integer cvvLength = 3;
		private ILogHandler log = IDebug.debug.getLogHandler(this.getClass().getName());
		
		/**
		 * eSocket.POS asynchronous events
		 * @see postilion.esocketpos.api.IEspEventProcessor#onEvent(java.lang.String, java.lang.String, java.lang.String)
		 */
		public void onEvent(String term_id, String event_id, String data) {
			
			// While a callback is in progress, only card inserted and removed events update the
			// reader status and all others are dropped. The Track callbacks do not set inCallback,
			// so swipe events still arrive during their wait.
			if (inCallback) {
				if (event_id.equals("CARD_REMOVED")) {
					if (log.isLogTraceEnabled()) {
						log.logTrace("eSocket.POS Event Received: id: " + event_id + " data: " + data);
					}
					cardReaderStatus = false;
				} else if (event_id.equals("CARD_INSERTED")) {
					if (log.isLogTraceEnabled()) {
						log.logTrace("eSocket.POS Event Received: id: " + event_id + " data: " + data);
					}
					cardReaderStatus = true;
				}
				else {
					if (log.isLogTraceEnabled()) {
						log.logTrace("Ignoring event " + event_id + " while processing callback");
					}
				}
				return;
			}
			
			if (event_id.equals("CANCEL_CARD_SWIPE")) {
				if (log.isLogTraceEnabled()) {
					log.logTrace("eSocket.POS Event Received: id: " + event_id + " data: " + data);
				}

				// Clears the swipe key and wakes the Track1 callback, which then returns null or
				// CANCEL.
				synchronized (waitForSwipe) {
					swipedDataKey = null;
					waitForSwipe.notify();
				}

			}
			
			else if (event_id.equals("CARD_READ_ERROR")) {
				if (log.isLogTraceEnabled()) {
					log.logTrace("eSocket.POS Event Received: id: " + event_id + " data: " + data);
				}
				removeMessage();
				// A read error is taken to mean a card is in the reader, and any pending
				// insert-card prompt is cleared.
				cardReaderStatus = true;
				setPromptCardInsert(false);
				displayStatusMessage(1, 1004);
			}
			
			else if (event_id.equals("MAGSTRIPE_FALLBACK")) {
				if (log.isLogTraceEnabled()) {
					log.logTrace("eSocket.POS Event Received: id: " + event_id + " data: " + data);
				}
				removeMessage();
				cardReaderStatus = true;
				displayStatusMessage(1, 1003);
			}
			
			else if (event_id.equals("PROMPT_INSERT_CARD")) {
				if (log.isLogTraceEnabled()) {
					log.logTrace("eSocket.POS Event Received: id: " + event_id + " data: " + data);
				}
				promptInsertCard();
			}
			
			else if ("CARD_INSERTED".equals(event_id)) {
				if (log.isLogTraceEnabled()) {
					log.logTrace("eSocket.POS Event Received: id: " + event_id + " data: " + data);
				}
				cardInserted(data);
			}

			else if (event_id.equals("APPLICATION_SELECTED")) {
				if (log.isLogTraceEnabled()) {
					log.logTrace("eSocket.POS Event Received: id: " + event_id + " data: " + data);
				}
				removeMessage();
				displayStatusMessage(1, 107, data);
			}

			else if (event_id.equals("CARD_READ")) {
				if (log.isLogTraceEnabled()) {
					log.logTrace("eSocket.POS Event Received: id: " + event_id + " data: " + data);
				}
					
				// Takes the text from two characters after the first '=' and drops the last
				// character, for example "Mode='05'" gives "05".
				String pData = data.substring(data.indexOf('=') + 2, data.length() - 1);
				log.logError("card read pData :" + pData);
				// "90" sets entry mode 0 and "05" sets 2; "01" and any other value keep the
				// current mode.
				if ("01".equals(pData)){
					// pan entry mode left unchanged
				} else if ("90".equals(pData)) {
					panEntryMode = 0;
				} else if ("05".equals(pData)) {
					panEntryMode = 2;
				}
				
				setPromptCardInsert(false);
				
				// Wakes the Track1 callback with no swipe key.
				synchronized (waitForSwipe) {
					swipedDataKey = null;
					waitForSwipe.notify();
				}
			}
			
			else if (event_id.equals("CARD_REMOVED")) {
				if (log.isLogTraceEnabled()) {
					log.logTrace("eSocket.POS Event Received: id: " + event_id + " data: " + data);
				}
				cardReaderStatus = false;
			}
			
			else if (event_id.equals("CARD_RETRY")) {
				if (log.isLogTraceEnabled()) {
					log.logTrace("eSocket.POS Event Received: id: " + event_id + " data: " + data);
				}
				cardRetry(data);
			}
			
			else if (event_id.equals("PROMPT_TRANSACTION_PROCESSING")) {
				if (log.isLogTraceEnabled()) {
					log.logTrace("eSocket.POS Event Received: id: " + event_id + " data: " + data);
				}
				removeMessage();
				displayStatusMessage(1, 2);
			}
			
			else if (event_id.equals("PROMPT_TRANSACTION_OUTCOME")) {
				if (log.isLogTraceEnabled()) {
					log.logTrace("eSocket.POS Event Received: id: " + event_id + " data: " + data);
				}
				removeMessage();
			}

			else if (event_id.equals(ESocketEvent.PIN_ENTRY)) {
				if (log.isLogTraceEnabled()) {
					log.logTrace("eSocket.POS Event Received: id: " + event_id + " data: " + data);
				}
				// Each PIN event first sets CVM 1; a later failure or bypass sets 2.
				cardTransaction.setCVM(1);

				// just remove message for all PIN events, eSockets resends message
				// corresponding to pin state.
				removeMessage();
				// First try ("06") sets status 102, last try ("08") 106, and retry ("07") 105.
				// Fail sets 108, while success, bypass or empty data sets 103; endTransaction and
				// the PIN callbacks read these values.
				if ("First try".equalsIgnoreCase(data) || "06".equals(data)) {
					pinEntryStatus = 102;
					log.logInfo("Pin entry started");

					fireEvent("pinEntryInit");

				} else if ( "Last try".equalsIgnoreCase(data) || "08".equals(data)) {
					pinEntryStatus = 106;
					log.logInfo("Pin entry last try");
					displayStatusMessage(1, 106);

				} else if ( "Retry".equalsIgnoreCase(data) || "07".equals(data)) { 
					pinEntryStatus = 105;
					log.logInfo("Pin entry retry");
					displayStatusMessage(1, 105);

				} else {
					if ( data == null 
							|| data.equals("")
							|| "Success".equalsIgnoreCase(data)
							|| "Fail".equalsIgnoreCase(data)
							|| "Bypass PIN".equalsIgnoreCase(data)) {

						if ("Fail".equalsIgnoreCase(data)) {
							pinEntryStatus = 108;

						} else {
							pinEntryStatus = 103;
						}

						if ("Fail".equalsIgnoreCase(data) || "Bypass PIN".equalsIgnoreCase(data)) {
							cardTransaction.setCVM(2);
						}
					}
				}
			}
			
			else if (event_id.equals("PROMPT_CASHBACK_AMOUNT")) {
				if (log.isLogTraceEnabled()) {
					log.logTrace("eSocket.POS Event Received: id: " + event_id + " data: " + data);
				}
				
				try {
					// The event data becomes this transaction's cashback maximum; non-numeric data
					// falls back to the configured maximum.
					cardTransaction.setCashBackMaximum(Integer.parseInt(data));
				} catch (NumberFormatException e) {
					log.logError("Invalid cashbackMaximum - using configured value");
					cardTransaction.setCashBackMaximum(cashbackMaximum);
				}
			}
			
			else if (event_id.equals("CLEAR_UNSOLICITED_CARD_READ")) {
				if (log.isLogTraceEnabled()) {
					log.logTrace("eSocket.POS Event Received: id: " + event_id);
				}
				unsolicitedCardRead(data);
			}
			
			else if (event_id.equals("ENCRYPTED_UNSOLICITED_CARD_READ")) {
				if (log.isLogTraceEnabled()) {
					log.logTrace("eSocket.POS Event Received: id: " + event_id);
				}
				encryptedUnsolicitedCardRead(data);
			}

			else if (event_id.equals("PROMPT_SIGNATURE_REQUIRED")) {
				if (log.isLogTraceEnabled()) {
					log.logTrace("eSocket.POS Event Received: id: " + event_id + " data: " + data);
				}
				removeMessage();
			}
			
			else if (event_id.equals("PROMPT_CVV2")) {
				if (log.isLogTraceEnabled()) {
					log.logTrace("eSocket.POS Event Received: id: " + event_id + " data: " + data);
				}
				try {
					// A non-numeric length falls back to 4.
					cvvLength = new Integer(data);
				} catch (NumberFormatException e) {
					log.logError("Bad cvv length" + data);
					cvvLength = 4;
				}
			}
			else if(event_id.equals("PINPAD_APPLICATION_SELECTION")){
				if (log.isLogTraceEnabled()) {
					log.logTrace("eSocket.POS Event Received: id: " + event_id + " data: " + data);
				}
				removeMessage();
				cardReaderStatus = true;
				setPromptCardInsert(false);
				displayStatusMessage(1, 1008);	
			}else {
				if (log.isLogTraceEnabled()) {
					log.logTrace("eSocket.POS unknown Event Received: id: " + event_id);
				}
			}
		}
		
		
		/**
		 * Notify all threads waiting for this object
		 */
		public synchronized void wakeUp() {
			log.logInfo("in wakeup...");
			log.logInfo("calling notifyAll");
			// The callback waiters lock this processor, so notifyAll releases every waiting prompt
			// at once.
			notifyAll();
			log.logInfo("done notifyingAll");
		}

		/**
		 * eSocket.POS callbacks
		 * @see postilion.esocketpos.api.IEspEventProcessor#callback(java.lang.String, java.lang.String, java.lang.String)
		 */
		public String callback(String term_id, String event_id, String data) {
			
			try {
				if (event_id.equals("DATA_REQUIRED")) {
					// Track1 prompts for a card if none is present and then waits on waitForSwipe
					// with no timeout. It is woken by dataEventReceived, CARD_READ,
					// CANCEL_CARD_SWIPE or cancelTransaction.
					if (data.startsWith("Track1")) {
						log.logInfo("Track1 requested");
						
						if (!cardReaderStatus) {
							promptInsertCard();
						} else {
							removeMessage();
							displayStatusMessage(1, 100);
						}

						synchronized (waitForSwipe) {
							waitForSwipe.wait();
						}
						
						log.logInfo("Finish waiting for swipe");
						
						// After waking: operator cancel returns CANCEL, a missing swipe key
						// returns null, and otherwise the stored track data for the hashed PAN is
						// returned.
						if (operatorCancelled) {
							log.logInfo("Card read cancelled - returning CANCEL");
							return CANCEL;
						}

						if (swipedDataKey == null) {
							log.logInfo("No swipe data available - returning NULL");
							return null;
						}

						log.logInfo("Returning swipe data to eSocket");

						return getStoredTrack1Data(swipedDataKey);
						
					} else if (data.startsWith("Track2")) {
						if (log.isLogInfoEnabled()) {
							log.logInfo("Track2 requested");
						}
						
						if (operatorCancelled) {
							log.logInfo("Card read cancelled - returning CANCEL");
							return CANCEL;
						}

						if (swipedDataKey == null) {
							log.logInfo("No swipe data available - returning NULL");
							return null;
						}
						
						log.logInfo("Returning swipe data to eSocket");
						return getStoredTrack2Data(swipedDataKey);
						
					} else if (data.startsWith("Track3")) {
						if (log.isLogInfoEnabled()) {
							log.logInfo("Track3 requested");
						}

						if (operatorCancelled) {
							log.logInfo("Card read cancelled - returning CANCEL");
							return CANCEL;
						}

						if (swipedDataKey == null) {
							log.logInfo("No swipe data available - returning NULL");
							return null;
						}
						
						log.logInfo("Returning swipe data to eSocket");
	
						return getStoredTrack3Data(swipedDataKey);
						
					}
					
					// Set only after the Track branches. The finally block clears it on every
					// return, including the Track returns.
					inCallback = true;
					
					if (data.startsWith("VerifySignature")) {
						removeMessage();
						if (log.isLogInfoEnabled()) {
							log.logInfo("Signature requested");
						}

						// A signature request turns CVM 1 into 3 and any other value into 0, as
						// getCVM does for the response.
						if (cardTransaction.getCVM() == 1) {
							cardTransaction.setCVM(3);
						} else {
							cardTransaction.setCVM(0);
						}
						
						// Fields lie between the first '(' and last ')', comma-separated, and each
						// value follows its first '='. For example
						// "VerifySignature(ExpiryDate=1225,MerchantId=M1)" gives expiry "2512" and
						// merchant "M1".
						String callbackData = data.substring(data.indexOf('(') + 1, data.lastIndexOf(')'));
						String[] dataFields = callbackData.split(",");
						
		        		for (String dataField : dataFields) {
	
		        			if (dataField.startsWith("StructuredData:ReceiptCardProductName")) { 
		        				cardTransaction.setCardProductName(dataField.substring(dataField.indexOf('=') + 1));
		        			} else if (dataField.startsWith("StructuredData:TruncatedCardNumber")) {
		        				cardTransaction.setPAN(dataField.substring(dataField.indexOf('=') + 1));
		        			} else if (dataField.startsWith("StartDate")) {
		        				cardTransaction.setStartDate(formatDate(dataField.substring(dataField.indexOf('=') + 1)));
		        			} else if (dataField.startsWith("ExpiryDate")) {
		        				cardTransaction.setExpiryDate(formatDate(dataField.substring(dataField.indexOf('=') + 1)));
		        			} else if (dataField.startsWith("CardSequenceNumber")){
		        				cardTransaction.setApplicationPANSequence(dataField.substring(dataField.indexOf('=') + 1));
		        			} else if (dataField.startsWith("EmvApplicationIdentifier")) {
		        				cardTransaction.setAID(dataField.substring(dataField.indexOf('=') + 1));
		        			} else if (dataField.startsWith("ResponseCode")) {
		        				// @todo: get this value for use when creating receipt
		        			} else if (dataField.startsWith("PanEntryMode")) {
		        				String panEntryModeData = dataField.substring(dataField.indexOf('=') + 1);
		        				if ("90".equals(panEntryModeData)) {
									panEntryMode = 0;
									cardTransaction.setEntryType(panEntryMode);
								} else if ("05".equals(panEntryModeData)) {
									panEntryMode = 2;
									cardTransaction.setEntryType(panEntryMode);
								} 
		        			} else if (dataField.startsWith("AuthorizationProfile")) {
		        				String authProfile = dataField.substring(dataField.indexOf('=') + 1);
		        				boolean authMethod = (authProfile.startsWith("1") || authProfile.startsWith("9"));
		        				cardTransaction.setAuthorizationMethod(authMethod);
		        			} else if (dataField.startsWith("AuthorizationNumber")) {
		        				cardTransaction.setAuthorizationCode(dataField.substring(dataField.indexOf('=') + 1));
		        				//@todo: this need to be populate in ITenderPayCard
		        			} else if (dataField.startsWith("EmvCVMResults")) {
		        				// @todo: get this value for use when creating receipt
		        			} else if (dataField.startsWith("CryptogramValue")) {
		        				cardTransaction.setCryptogramValue(dataField.substring(dataField.indexOf('=') + 1));
		        			} else if (dataField.startsWith("CryptogramType")) {
		        				cardTransaction.setCryptogramType(dataField.substring(dataField.indexOf('=') + 1));
		        			} else if (dataField.startsWith("MerchantId")) {
		        				cardTransaction.setMerchantID(dataField.substring(dataField.indexOf('=') + 1));
		        			}
		        		}

		        		cardTransaction.setReceiptReference(getReceiptReference());
		        		cardTransaction.setEFTSequenceNumber(transactionId);
		        		
						// Blocks until processSignatureStatus wakes this processor; signature
						// status 1 replies "1", anything else "0".
						getSignature();
						
						synchronized (this) {
							try {
								wait();
							} catch (InterruptedException e) {
								log.logError("getSignature wait interrupted");
							}
						}
	
						return cardTransaction.getSignatureStatus() == 1 ? "1" : "0";
						
					} else if ("CardNumber".equals(data)) {
						
						removeMessage();
						setPromptCardInsert(false);

						if (log.isLogInfoEnabled()) {
							log.logInfo("CardNumber requested");
						}
	
						// Once the operator has cancelled, any card number prompt returns CANCEL
						// straight away.
						if (operatorCancelled) return cancel();
						
						String tempCardNumber = getCardNumber(retry);
						
					    // After the first prompt, every later card number request in this
					    // transaction is treated as a retry.
					    retry = true;
			            
						if (tempCardNumber == null) {
							return cancel();
						} else if (tran_purchase.getPosCondition().equalsIgnoreCase(CNP)) {
							panEntryMode = 4;
							return tempCardNumber;
						} else {
							panEntryMode = 1;
							return tempCardNumber;
						}
						
					} else if ("ExpiryDate".equals(data)) {
						removeMessage();
						if (log.isLogInfoEnabled()) {
							log.logInfo("ExpiryDate requested");
						}
						
						// The prompt result arrives through processExpiryDate. A null expiry
						// cancels; otherwise its halves are swapped, for example "1225" becomes
						// "2512".
						getExpiryDate();
	
						synchronized (this) {
							try {
								wait();
							} catch (InterruptedException e) {
								log.logError("ExpiryDate wait interrupted");
							}
						}
							
						if (cardTransaction.getExpiryDate() == null) {
							return cancel();
						} else {
							return formatDate(cardTransaction.getExpiryDate());
						}
							
					} else if ("StartDate".equals(data)) {
						removeMessage();
						if (log.isLogInfoEnabled()) {
				        	log.logInfo("StartDate requested");
				        }
						
						getStartDate();
	
						synchronized (this) {
							try {
								wait();
							} catch (InterruptedException e) {
								log.logError("StartDate wait interrupted");
							}
						}
					
						if (cardTransaction.getStartDate() == null) {
							return cancel();
						} else {
							return formatDate(cardTransaction.getStartDate());
						}

					} else if (data.startsWith("PostalCode")) {
						removeMessage();
						if (log.isLogInfoEnabled()) {
				        	log.logInfo("PostCode requested");
				        }
						
						getPostCode();
																
						synchronized (this) {
							try {
								wait();
							} catch (InterruptedException e) {
								log.logError("PostCode wait interrupted");
							}
						}
						
						// A null postcode cancels, and an empty one is sent as a single space so
						// the callback still gets a value.
						if (cardTransaction.getPostCode() == null) {
							return cancel();
						} else if (cardTransaction.getPostCode().equals("")) {
							return " ";
						} else {
							return cardTransaction.getPostCode();
						}
						
					} else if (data.startsWith("Address")) {
						
						removeMessage();
						if (log.isLogInfoEnabled()) {
				        	log.logInfo("HouseNumber requested");
				        }
						
			            // get the Address details
			            getHouseNumber();
						
			            synchronized (this) {
							try {
								wait();
							} catch (InterruptedException e) {
								log.logError("HouseNumber wait interrupted");
							}
						}
						
						// As with the postcode, null cancels and empty becomes a single space.
						if (cardTransaction.getHouseNumber() == null) {
							return cancel();
						} else if (cardTransaction.getHouseNumber().equals("")) {
							return " ";
						} else {
							return cardTransaction.getHouseNumber();
						}

					} else if ("CardSequenceNumber".equals(data)) {
						removeMessage();
						if (log.isLogInfoEnabled()) {
				        	log.logInfo("CardSequenceNumber requested");
				        }
						
						getIssueNumber();
											
			            synchronized (this) {
							try {
								wait();
							} catch (InterruptedException e) {
								log.logError("CardSequenceNumber wait interrupted");
							}
			            }
				            				            
						// A null issue number cancels; otherwise the stored value is returned as
						// is.
						if (cardTransaction.getIssueNumber() == null) {
							return cancel();
						} else {
							return cardTransaction.getIssueNumber();
						}
		            
					} else if (data.startsWith("Cvv2")) {
						
						String[] ignoredTransTypes = {"9040"};
						
						// For extended type "9040", "000" is returned without prompting.
						if (Arrays.asList(ignoredTransTypes).contains(currentExtendedTransType)) {
							log.logInfo("Ignoring Cvv2 callback for transaction type: " + currentExtendedTransType);
							return "000";
						}
						
						removeMessage();
						if (log.isLogInfoEnabled()) {
				        	log.logInfo("CVV requested");
				        }
						
						String tempCvv = getCvv(cvvLength);

						// A null CVV from the prompt cancels the callback.
						if (tempCvv == null) return cancel();
								
						return tempCvv;
						
					} else if (data.startsWith("CashbackAmount")) {
						removeMessage();
						if (log.isLogInfoEnabled()) {
				        	log.logInfo("CashBackAmount requested");
				        }
						
						getCashBackAmount(cardTransaction.getCashBackMaximum());
		
						synchronized (this) {
							try {
								wait();
							} catch (InterruptedException e) {
								log.logError("Cashback wait interrupted");
							}
						}

						// Integer.MIN_VALUE means the cashback prompt was cancelled.
						if (cardTransaction.getCashBackAmount() == Integer.MIN_VALUE) {
							log.logInfo("Returning CANCEL to callback");
							return cancel();
						}
							
						if (log.isLogInfoEnabled()) {
							log.logInfo("Returning cashback amount :" +
									cardTransaction.getCashBackAmount() + ":");
						}

						// When the transaction is not yet allowed, the amount is compared with the
						// issuer media's authorisation threshold. For example 12345 with 2
						// decimals gives 123.45; above the threshold an authority prompt is shown,
						// and refusal returns CANCEL.
						if (!cardTransaction.isTransactionAllowed()) {
							IPayCardDetails cardDetails = (IPayCardDetails)currentTrans.getValue("CardDetails");
							ICurrency authThreshold = cardDetails.getIssuerMedia().getAuthThreshold();
							ICurrency thisAmount = currencyManager.newCurrency(null, 
								new ScaledNumber(cardTransaction.getAmount(), 
								cardDetails.getIssuerMedia().getCurrencyInfo().getDecimals()).doubleValue());

							log.logError("Cashback thisAmount:" + thisAmount + " authThreshold:" + authThreshold);
							
							if (thisAmount.isGreaterThan(authThreshold)) { 
								getAuthority("TenderAuthLimit");
		
								synchronized (this) {
									try {
										wait();
									} catch (InterruptedException e) {
										log.logError("Authority wait interrupted");
									}
								}

								if (!cardTransaction.isTransactionAllowed()) {
									return CANCEL;
								}
							}
						}
						
						return cardTransaction.getCashBackAmount() + "";
						
					} else if (data.startsWith("IIN")) {

						String[] ignoredTransTypes = {"9000", "9010", "9020", "9030", "9040"};
						
						// Extended types 9000 to 9040 skip card validation and accept the card.
						if (Arrays.asList(ignoredTransTypes).contains(currentExtendedTransType)) {
							log.logInfo("Ignoring IIN callback for transaction type: " + currentExtendedTransType);
							return "1";
						}

						// Expects two comma tokens with values in parentheses. For example
						// "X(123456),Y(abcd)" gives IIN "123456" and hashed PAN "abcd".
						StringTokenizer st = new StringTokenizer(data, ",");
						String token = st.nextToken();
						String iin = token.substring(token.indexOf('(') + 1, token.indexOf(')'));
			             
						token = st.nextToken();
						// The hashed PAN is kept in currentHashedPAN; processPAN uses it as the
						// key for caching the response's encrypted PAN.
						currentHashedPAN = token.substring(token.indexOf('(') + 1, token.indexOf(')'));

						processPAN(null, null, currentHashedPAN, null);
						cardTransaction.setEntryType(panEntryMode);
						cardTransaction.setIin(iin);
						
						cardTransaction.setCardRange(getCardRange(iin));
						removeMessage();
						
						synchronized (this) {
							IINCallback = true;
						}
						
						getValidCard(cardTransaction);
						
						// Polls every 500 ms until processValidCard clears IINCallback, so a
						// missed notify costs at most half a second.
						do {
							synchronized (this) {					
								try {
									wait(500);
								} catch (InterruptedException e) {
									log.logError("Valid card wait interrupted");
								}
							}
						} while (IINCallback);

						if (log.isLogInfoEnabled()) {
							log.logInfo("Returning valid card :" + cardTransaction.isValidCard());
						}
						
						// An invalid card, or a refusal at the authorisation threshold, marks the
						// transaction cancelled by the operator and replies "0".
						if (!cardTransaction.isValidCard()) {
							operatorCancelled = true;
							return "0";
						} else {
							IPayCardDetails cardDetails = (IPayCardDetails)currentTrans.getValue("CardDetails");
							ICurrency authThreshold = cardDetails.getIssuerMedia().getAuthThreshold();
							ICurrency thisAmount = currencyManager.newCurrency(null, 
								new ScaledNumber(cardTransaction.getAmount(), 
								cardDetails.getIssuerMedia().getCurrencyInfo().getDecimals()).doubleValue());

							log.logError("IIN thisAmount:" + thisAmount + " authThreshold:" + authThreshold);
							
							if (thisAmount.isGreaterThan(authThreshold)) { 
								getAuthority("TenderAuthLimit");
			
								synchronized (this) {
									try {
										wait();
									} catch (InterruptedException e) {
										log.logError("Authority wait interrupted");
									}
								}
								
								if (cardTransaction.isTransactionAllowed()) {
									return "1";
								} else {
									operatorCancelled = true;
									return "0";
								}
							}
						}
						
						return "1";
					} 
					else if (data.startsWith("ConsecutiveUsage")) {
						String[] ignoredTransTypes = {"9040"};
						
						// For "9040", "1" is returned without asking for authority.
						if (Arrays.asList(ignoredTransTypes).contains(currentExtendedTransType)) {
							log.logInfo("Ignoring ConsecutiveUsage callback for transaction type: " + currentExtendedTransType);
							return "1";
						}
						
						if (log.isLogInfoEnabled()) {
				        	log.logInfo("Authority requested");
				        }

						getAuthority("ConsecutiveUsage");
						synchronized (this) {
							try {
								wait();
							} catch (InterruptedException e) {
								log.logError("Authority wait interrupted");
							}
						}
						
						return cardTransaction.isTransactionAllowed() ? "1" : "0";
					} 
				} 
				
				else if (event_id.equals("PIN_LOCKED")) {
					log.logInfo("PIN_LOCKED callback received");
					removeMessage();
					cardReaderStatus = true;
					
					// Status 103 here and 108 for PIN_TIMEOUT feed the PIN checks in
					// endTransaction. The reply waits until setInteractionCompleted clears
					// waitForInteraction, or returns at once if it is already false.
					pinEntryStatus = 103;
					fireInteractionEvent("pinLocked");
					waitForInteraction();
					
					log.logInfo("Returning 0 from PIN_LOCKED callback");
					return "0";
				}
				
				else if (event_id.equals("PIN_TIMEOUT")) {
					log.logInfo("PIN_TIMEOUT callback received");
					removeMessage();
					cardReaderStatus = true;
					
					pinEntryStatus = 108;
					fireInteractionEvent("pinTimeout");
					waitForInteraction();
					
					log.logInfo("Returning 0 from PIN_TIMEOUT callback");
					return "0";
				}
				
				// Any DATA_REQUIRED item not handled above falls through here and is treated as a
				// cancel.
				log.logError("Unexpected callback.returning 0");
		        operatorCancelled = true;
				return "0";
				
			} catch (ThreadDeath t){
				// ThreadDeath is rethrown; any other error becomes a "0" reply with the
				// operator-cancelled flag set.
				throw t;
			} catch (Throwable t){
				log.logError("Error caught in callback handler, returning 0", t);
				operatorCancelled = true;
				return "0";
			} finally {
				inCallback = false;
			}
		}

		/**
		 * Wait until signalled that interaction on POS completed
		 */
		private synchronized void waitForInteraction() {
			// Polls every 500 ms so the thread also ends if the flag is cleared without a notify.
			while (waitForInteraction.get()) {
				try {
					log.logTrace("Callback thread waiting for interaction");
					wait(500);
				} catch (InterruptedException e) {
					log.logError("Callback thread wait interrupted");
				}
			}
			log.logTrace("Callback thread finished waiting for interaction");
		}
		
		/**
		 * formats a card date for eSockets 
		 * @param date
		 * @return a formatted date
		 */
		private String formatDate(String date) {
			// Swaps the two halves, for example "1225" gives "2512". Unlike the outer formatDate,
			// it needs at least four characters and does not accept null.
			return 	date.substring(2, 4) +
					date.substring(0, 2);	
		}

		/**
		 * marks the transaction as cancelled by the operator
		 * and returns the callback cancel value
		 */
		private String cancel() {
			// The flag makes later card number callbacks return CANCEL straight away and gives
			// void reason 102 for the PIN cases in endTransaction.
			operatorCancelled = true;
			return "CANCEL";
		}
		
	}

	/**
	 * sends event.
	 * @param eventName
	 * @param eventData
	 * @throws Exception 
	 */
	public void sendEvent(String eventName, String eventData) throws Exception {
		// Only termId is checked before the interface call.
		if (termId == null) {
			throw new FatalError("PaymentSystem not Initialised", new Exception("Not sending event to eSocket.POS, not initialised"));
		}
		
		esp_interface.onEvent(termId, eventName, eventData);
	}
	
	
	/**
	 * Process unsolicited magstripe card read with clear track data
	 * @param data
	 */
	private void unsolicitedCardRead(String data) {
		// Unsolicited reads start a magstripe transaction only when no card is in the reader;
		// otherwise outside training only the message is cleared.
		if (!cardReaderStatus) {
			
			if (training) {
				setPromptCardInsert(false);
			}
			 
			// The data holds track1 track2 track3 delimited by |
			String track1 = null;
			String track2 = null;
			String track3 = null;
			int index = 0;
			StringBuffer sb = new StringBuffer();
			
			// Data is track1|track2|track3. For example "A|B|C" gives all three, "A||C" gives an
			// empty track2 and track3 "C", and "A" leaves track2 and track3 null.
			while (index < data.length() && data.charAt(index) != '|') {
				sb.append(data.charAt(index++));
			}

			track1 = sb.toString();
			index++;
			
			if (index < data.length()) {
				sb = new StringBuffer();
				
				while (index < data.length() && data.charAt(index) != '|') {
					sb.append(data.charAt(index++));
				}
				
				track2 = sb.toString();
			}
			
			index++;
			
			if (index < data.length()) {
				sb = new StringBuffer();
				
				while (index < data.length() && data.charAt(index) != '|') {
					sb.append(data.charAt(index++));
				}
				
				track3 = sb.toString();
			}
			
			removeMessage();
			startMSRTransaction(null, getMsrData(track1, track2, track3));
		} 		
		else {
			if (!training) {
				removeMessage();
			}
		}
	}
	
	/**
	 * Process unsolicited magstripe card read with encrypted data
	 * @param data
	 */
	private void encryptedUnsolicitedCardRead(String data) {
		if (!cardReaderStatus) {

			if (training) {
				setPromptCardInsert(false);
			}
			
			removeMessage();
			// The whole encrypted string is handed to getMsrData without splitting.
			startMSRTransaction(null, getMsrData(data));
		}
		else {
			if (!training) {
				removeMessage();
			}
		}

	}
	
	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#startMSRTransaction(java.lang.String, com.cytelin.v21.system.iface.IMSRInput, jpos.events.DataEvent)
	 */
	protected void startMSRTransaction(String device, IMSRInput data, DataEvent event) {
       
		// In training during a transaction, the read goes to the training support: null when an
		// external encrypted PAN is present, otherwise the read data.
		if (training && inTransaction) {
	        if (data.getExternalEncryptedPan() != null) {
					/*
					 * if external encrypted PAN set then it is DUKPT
					 * encrypted card
					 */
	            ((IEsocketTrainingAuthorization)trainingSupport).notify(null);
			} else {
					((IEsocketTrainingAuthorization) trainingSupport).notify(data);
			}
		}
		else {
			super.startMSRTransaction(device, data, event);
		}
	}

	
	/**
	 * Process card retry
	 * @param data
	 */
	protected void cardRetry(String data) {
		
		// Retries outside a transaction are ignored.
		if (!inTransaction) return;
		
		if (training) {
			// In training, data starting with a digit prompts an insert with code 2 when the
			// reader is a magstripe device or no card is present.
			if (Character.isDigit(data.charAt(0))) {
				if (cardDeviceType == 0) {
					setPromptCardInsert(false);
					fireEvent(new CallbackData(sourceName() + "." + "promptInsertCard", Integer.valueOf(2)));
				} else if (!cardReaderStatus) {
					setPromptCardInsert(false);
					fireEvent(new CallbackData(sourceName() + "." + "promptInsertCard", Integer.valueOf(2)));
				}
			}
		} else {
			// "ICC" prompts with code 0 and "MSR" with code 2; any other value is taken as a card
			// present and shows message 1002.
			if ("ICC".equals(data)) {
				setPromptCardInsert(false);
				fireEvent(new CallbackData(sourceName() + "." + "promptInsertCard", Integer.valueOf(0)));
			} else if ("MSR".equals(data)) {
				setPromptCardInsert(false);
				fireEvent(new CallbackData(sourceName() + "." + "promptInsertCard", Integer.valueOf(2)));
			} else {
				cardReaderStatus = true;
				setPromptCardInsert(false);
				removeMessage();
				displayStatusMessage(1, 1002);
			}
		}
	}
	
	
	/**
	 * Process card inserted
	 * @param data
	 */
	protected void cardInserted(String data) {
	
		// In training with a magstripe device, only the reader status is recorded.
		if (training && cardDeviceType == 0) {
			cardReaderStatus = true;
			return;
		}
		
		removeMessage();
		cardReaderStatus = true;
		setPromptCardInsert(false);
		
		if (training) { 
			displayStatusMessage(1, 1000);
		} else if ("MSR".equals(data) || "MSR read".equals(data)) {
			displayStatusMessage(1, 1000);
		} else {
			displayStatusMessage(1, 100);
		}
	}

	
	/**
	 * Process promptInsertCard
	 */
	public void promptInsertCard() {
		removeMessage();
		setPromptCardInsert(false);
		fireEvent("promptInsertCard");
	}

	/**
	 * sends callback.
	 * @param callbackName
	 * @param callbackData
	 * @return string containing result from callback
	 * @throws Exception 
	 */
	public String sendCallback(String callbackName, String callbackData) throws Exception {
		if (termId == null) {
			throw new FatalError("PaymentSystem not Initialised", new Exception("Not sending callback to eSocket.POS, not initialised"));
		}
		
		// Requires termId; the reply string is returned as is for callers such as
		// getQueuedTransactionCount to parse.
		return esp_interface.callback(termId, callbackName, callbackData);
	}
	
	/**
	 * sends eSocket.POS request.
	 * @param transaction
	 * @return the response 
	 * @throws Exception 
	 */
	private ITransaction send(ITransaction transaction) throws Exception {
		if (termId == null) {
			throw new FatalError("PaymentSystem not Initialised", new Exception("Not sending transaction to eSocket.POS, not initialised"));
		}
		
		// Request and response are logged around the blocking interface call.
		logEspRequest(transaction);
		
		ITransaction response = esp_interface.send(termId, transaction);
		
		logEspResponse(response);
		
		return response;
	}
	
	/**
	 * sends an inquiry to eSocket.POS.
	 * @param inquiryRequest
	 * @return the response 
	 * @throws Exception 
	 */
	public EspInquiry sendInquiry(EspInquiry inquiryRequest) throws Exception {
		/* Set the current extended trans type so we can use it in callbacks */
		currentExtendedTransType = inquiryRequest.getExtendedTransactionType();
		
		EspInquiry response = (EspInquiry) send(inquiryRequest);
		
		/* Reset the current extended trans type */
		currentExtendedTransType = null;
		
		return response;
	}
	
	/**
	 * sends a transaction to eSocket.POS.
	 * @param tranRequest
	 * @return the response 
	 * @throws Exception 
	 */
	public EspTransaction sendTransaction(EspTransaction tranRequest) throws Exception {
		/* Set the current extended trans type so we can use it in callbacks */
		currentExtendedTransType = tranRequest.getExtendedTransactionType();
		
		EspTransaction response = (EspTransaction) send(tranRequest);
		
		/* Reset the current extended trans type */
		currentExtendedTransType = null;
		
		return response;
	}
	
	/**
	 * Returns new inquiry form the eSockets interface.	
	 */
	public EspInquiry newInquiry() {
		if (esp_interface == null) {
			// Fails with FatalError when start-up has not created the interface yet.
			throw new FatalError("PaymentSystem not Initialised", new Exception("eSocket.POS interface not started"));
		}
		return esp_interface.newInquiry();
	}

	/**
	 * Returns new transaction form the eSockets interface.	
	 */
	public EspTransaction newTransaction() {
		if (esp_interface == null) {
			throw new FatalError("PaymentSystem not Initialised", new Exception("eSocket.POS interface not started"));
		}

		return esp_interface.newTransaction();
	}

	/**
	 * Get the POS Operator Code
	 * 
	 * @return poc operator code
	 */
	protected String getPosOperatorId() {
		IOperator operator = (IOperator)appData.getValue("operator");
		log.logInfo("operator code from app data: " + operator.getOperatorCode());

		StringBuffer opCode = new StringBuffer(8);
		opCode.append(operator.getOperatorCode());
		
		// Left-pads the operator code to eight characters, for example "7" gives "00000007".
		while (opCode.length() < 8){
			opCode.insert(0, '0');
		}
		
		return opCode.toString();
	}	
	
	/**
	 * Sets manual authorization.
	 * 
	 * @param authorizationCode
	 *            The manual authorization code.
	 */
	public void setManualAuthorization(String authorizationCode) {
		cardTransaction.setAuthorizationCode(authorizationCode);
    	
		// A non-empty code authorises (1). An empty or null code gives 2 when suspended and 0
		// otherwise, and clears manualAuth.
		if (authorizationCode != null && !authorizationCode.equals("")){
			cardTransaction.setAuthorized(1); //transaction authorised
		} else {
			if (transactionSuspended) {
				cardTransaction.setAuthorized(2); //transaction suspended
			} else {
				cardTransaction.setAuthorized(0); //transaction declined
			}

			manualAuth = false;
	    }

		if (log.isLogTraceEnabled()) {
			log.logTrace("Set manual authorization code :" + cardTransaction.getAuthorizationCode() + " suspended " + transactionSuspended);
		}
		
		processManualAuthorization();
	}	

	/**
	 * Sets manual authorization from the POS system tender log.
	 * 
	 * @param tender
	 *            the card tender.
	 */
	public void setManualAuthorization(ITenderPayCard tender) {
    	cardTransaction = new PayCardTransaction();
    	
    	// getTerminalId also rewrites the static termId. When the ids differ, a new number is
    	// taken from the persistent sequence, or 0 if that fails.
    	if (getTerminalId().equalsIgnoreCase(tender.getTerminalID())) {
    		cardTransaction.setTransactionNumber(tender.getEftSequenceNumber());
    	} else {
    		try {
    			cardTransaction.setTransactionNumber(getTransactionNumber());
    		} catch (Exception e) {
    			log.logError("Caught Exception: ", e);
				cardTransaction.setTransactionNumber(0);

    		}
    	}

    	// Here any non-null code, even an empty one, counts as authorised, unlike the String
    	// overload.
    	if (tender.getAuthorisationCode() == null) { 
			cardTransaction.setAuthorized(0); //transaction declined
			manualAuth = false;
		} else {
			cardTransaction.setAuthorized(1); //transaction authorised
		}
		
		if (tender instanceof ICCTenderPayCard) {		
			cardTransaction.setAID(((ICCTenderPayCard)tender).getAID());
			cardTransaction.setApplicationEffectiveDate(((ICCTenderPayCard)tender).getAppEffectiveDate());
			cardTransaction.setApplicationExpiryDate(((ICCTenderPayCard)tender).getAppExpiryDate());
			cardTransaction.setApplicationLabel(((ICCTenderPayCard)tender).getApplicationLabel());
			cardTransaction.setApplicationPANSequence("" + ((ICCTenderPayCard)tender).getAppPANSequenceNumber());
			cardTransaction.setCryptogramType("" + ((ICCTenderPayCard)tender).getCryptogramTransactionType());
			cardTransaction.setCryptogramValue(((ICCTenderPayCard)tender).getCryptogram());
			cardTransaction.setIccData(((ICCTenderPayCard)tender).getIccData());
		}
		
    	cardTransaction.setCVM(tender.getCVM());
		cardTransaction.setAmount(fixAmount(tender.getValue()));
		cardTransaction.setAuthorizationCode(tender.getAuthorisationCode());
		cardTransaction.setTerminalID(tender.getTerminalID());
		cardTransaction.setTransactionNumber(tender.getEftSequenceNumber());
		cardTransaction.setEntryType(tender.getCaptureMode());
    	cardTransaction.setExpiryDate(tender.getExpiryDate());
    	cardTransaction.setMerchantID(tender.getMerchantID());

		processManualAuthorization();
	}
	
	public Vector readTransactionLog(){
		return null;		
	}

	/**
	 * Save the transaction log
	 * 
	 * @param cardTransaction
	 */
	protected void saveTransaction(IPayCardTransaction cardTransaction){
		// The list is created lazily and consumed and cleared by processEndCardPayments.
		if (cardTransactions == null) {
			cardTransactions = new Vector<IPayCardTransaction>(); 
		}
		
		cardTransactions.add(cardTransaction);
	}
	
	/**
	 * Convert base Base64 encoded string to Hex
	 * @param base64String
	 * @return Hex string
	 */
	private String convertBase64ToHex(String base64String) {       
        StringBuffer sb = new StringBuffer();

        byte[] bytes = base64.decode(base64String);
        
        if (bytes == null) {
        	log.logError("Cannot decode base64 to hex =" + base64String);
        	return null;
        }
        
        for (int i = 0; i < bytes.length; i++) {
                int j = bytes[i];
                // Converts the signed byte to 0 to 255 before the hex lookup, for example -1 gives
                // "ff" and 26 gives "1a".
                if (j < 0) j = 256 + j;
                sb.append(hex[j / 16]).append(hex[j % 16]);
        }

        String hexString = sb.toString();

        log.logInfo("base64String=" + base64String);
        log.logInfo("hexString=" + hexString);

        return hexString;
	}
	
	/**
	 * Formats a card date for eSockets
	 * 
	 * @param String date to be formatted
	 * @return String the formatted date
	 */
	private String formatDate(String date) {

		// Only the first four characters are used, with halves swapped: "2512" gives "1225" and
		// "251299" also gives "1225". Null or shorter input is returned unchanged.
		if (date != null && date.length() >= 4) {
			StringBuffer sb = new StringBuffer();
			sb.append(date.substring(2, 4));
			sb.append(date.substring(0, 2));
			return sb.toString();
		}
		
		return date;
	}
	
	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processCVMStatus()
	 */
	protected void processCVMStatus() {
		
	}
	
	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processedKeyedCardPreamble(boolean)
	 */
	protected void processedKeyedCardPreamble(boolean result) {
		// Both keyed-card steps only clear the processing flag.
		setProcessing(false);
	}
	
	/**
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processedKeyedCardPostamble(boolean)
	 */
	protected void processedKeyedCardPostamble(boolean result) {
		setProcessing(false);
	}
	
	/**
	 * check if test input is active
	 * if so read a card number, building a test card number when 8 digits are entered
	 * @throws XInvalidPropertyAssignment 
	 */
	private void processTestInput() throws  XInvalidPropertyAssignment {
		// if PAN already entered (scanned), then do no more 
		if (tran_purchase.getStructuredData() == null) {
			tran_purchase.setStructuredData(new EspStructuredData());
		}
		// Test input is read only when no card number has been set yet.
		if ((tran_purchase.getStructuredData().getNamedValue("EncryptedCardNumber") == null) 
				|| tran_purchase.getStructuredData().getNamedValue("EncryptedCardNumber").equals("")) {
			
			if (testInputManager == null) {
		        testInputManager = TestInputManagerFactory.findTestInputManager(InstanceThread.currentInstance());
			}
			
	        if (testInputManager != null && testInputManager.isTesting()) {
	        	String cardNumber = posEngine.getInput("CardEntry", "Keyboard", "%20x", false, "").stringValue();

	        	// An eight-digit entry gets JLP_PREFIX in front and then the first check digit
	        	// from 0 to 9 that passes the Luhn check, making nineteen digits. Entries of any
	        	// other length are used as typed.
	        	if (cardNumber != null && cardNumber.length() == 8) {
	        		cardNumber = JLP_PREFIX + cardNumber;

	        		for (int i = 0; i < 10; i++) {
	        			String cardNumberWithCheckDigit = cardNumber + i;
	        			if (Checksum.LUHNCheck(cardNumberWithCheckDigit)) {
	        				cardNumber = cardNumberWithCheckDigit;
	        				break;
	        			}
	        		}
	        		
	                posEngine.currentTransaction(false).setValue("cardType", 1);
	        	}
	        	
				// Test entry mode follows the request: 4 when customer-not-present, otherwise 1.
				if (tran_purchase.getPosCondition().equalsIgnoreCase(CNP)) {
					panEntryMode = 4;
				} else {
					panEntryMode = 1;
				}
				
	        	tran_purchase.getStructuredData().setNamedValue("EncryptedCardNumber", cardNumber);  
	        }
		}			
	}
	
	/**
	 * Check card reader status using CHECK_CARD_READER callback
	 * to the eSocket.POS plugin
	 * @return status
	 */
	public int checkCardReaderStatus() {
		String[] statusText = {
			"Card not present in reader",
			"Card present in hybrid reader",
			"Card present in motorised reader",
			"Card present in motorised reader mouth - accessible by user",
			"Card present in pinpad reader",
			"5",
			"5",
			"7",
			"Hybrid or motorised card reader device error",
			"Pinpad card reader device error"
		};
		
		try {
			int status = Integer.parseInt(sendCallback("CHECK_CARD_READER", null));
			// A reply outside 0 to 9 throws at the text lookup and ends in the catch, returning -1
			// with cardReaderStatus unchanged.
			log.logInfo("checkCardReader: " + status + ": " + statusText[status]);
			
			// Statuses 1 to 4 mark a card as present; every other value marks the reader empty.
			switch (status) {
			
			case 1 : /* Card present */
			case 2 :
			case 3 :
			case 4 :
				cardReaderStatus = true;
				break;
			default :
				cardReaderStatus = false;
				break;
			}
			
			return status;
		} catch (Exception e) {
			log.logError("Caught exception sending CHECK_CARD_READER callback: ", e);
		}
		
		return -1;
	}
	
	/**
	 * Log eSocketsPOS request
	 * attempt to identify notifications
	 * @param data
	 */
	private void logEspRequest(ITransaction espTransaction) {
		StringBuffer sb = new StringBuffer();
		String linefeed = System.getProperty("line.separator");

		// Only EspTransaction requests are logged, and only at info level.
		if (espTransaction instanceof EspTransaction) {
			if (log.isLogInfoEnabled()) {
				sb.append(linefeed);
				sb.append("Esp Request").append(linefeed);
				sb.append(" TerminalID:" + termId).append(linefeed);
				sb.append(" Type:" + ((EspTransaction) espTransaction).getType()).append(linefeed);
				sb.append(" MessageType:" + ((EspTransaction) espTransaction).getMessageType()).append(linefeed);
				sb.append(" ExtendedTransactionType:" + ((EspTransaction) espTransaction).getExtendedTransactionType()).append(linefeed);
				sb.append(" TransactionId:" + ((EspTransaction) espTransaction).getTransactionId()).append(linefeed);
				sb.append(" RetrievalRefNr:" + ((EspTransaction) espTransaction).getRetrievalRefNr()).append(linefeed);
				sb.append(" PosCondition:" + ((EspTransaction) espTransaction).getPosCondition()).append(linefeed);
				sb.append(" CurrencyCode:" + ((EspTransaction) espTransaction).getCurrencyCode()).append(linefeed);
				sb.append(" TransactionAmount:" + ((EspTransaction) espTransaction).getTransactionAmount()).append(linefeed);
				sb.append(" CashbackAmount:" + ((EspTransaction) espTransaction).getCashbackAmount()).append(linefeed);

				log.logInfo(sb);
			}
		}			
	}
	
	/**
	 * Log eSocketsPOS response
	 * attempt to identify notifications
	 * @param data
	 */
	private void logEspResponse(ITransaction espTransaction) {
		StringBuffer sb = new StringBuffer();
		String linefeed = System.getProperty("line.separator");
		
		if (espTransaction instanceof EspTransaction) {

			if (log.isLogInfoEnabled()) {
				sb.append(linefeed);
				sb.append("Result").append(linefeed);
				sb.append(" Action code:" + ((EspTransaction) espTransaction).getActionCode()).append(linefeed);
				sb.append(" MessageReasonCode:" + ((EspTransaction) espTransaction).getMessageReasonCode()).append(linefeed);
				sb.append(" ResponseCode:" + ((EspTransaction) espTransaction).getResponseCode()).append(linefeed);
				sb.append("Esp Response").append(linefeed);
				sb.append(" MerchantId:" + ((EspTransaction) espTransaction).getMerchantId()).append(linefeed);
				sb.append(" TerminalID:" + termId).append(linefeed);
				sb.append(" TransactionId:" + ((EspTransaction) espTransaction).getTransactionId()).append(linefeed);
				sb.append(" AuthorizationNumber:" + ((EspTransaction) espTransaction).getAuthorizationNumber()).append(linefeed);
				sb.append(" AuthorizationProfile:" + ((EspTransaction) espTransaction).getAuthorizationProfile()).append(linefeed);
				sb.append(" CardProductName:" + ((EspTransaction) espTransaction).getCardProductName()).append(linefeed);
				sb.append(" CurrencyCode:" + ((EspTransaction) espTransaction).getCurrencyCode()).append(linefeed);
				sb.append(" FallbackType:" + ((EspTransaction) espTransaction).getFallbackType()).append(linefeed);
				sb.append(" PanEntryMode:" + ((EspTransaction) espTransaction).getPanEntryMode()).append(linefeed);
				sb.append(" TransactionAmount:" + ((EspTransaction) espTransaction).getTransactionAmount()).append(linefeed);
				sb.append(" CashbackAmount:" + ((EspTransaction) espTransaction).getCashbackAmount()).append(linefeed);
				if (((EspTransaction) espTransaction).getStructuredData() != null) {
					sb.append(" AcquirerName:" + ((EspTransaction) espTransaction).getStructuredData().getNamedValue("AcquirerName")).append(linefeed);
				}
				sb.append(" EmvApplicationIdentifier:" + ((EspTransaction) espTransaction).getEmvApplicationIdentifier()).append(linefeed);
				sb.append(" EmvAuthorizationResponseCode:" + ((EspTransaction) espTransaction).getEmvAuthorizationResponseCode()).append(linefeed);
				sb.append(" EmvTransactionCurrencyCode:" + ((EspTransaction) espTransaction).getEmvTransactionCurrencyCode()).append(linefeed);
				sb.append(" EmvTransactionDate:" + ((EspTransaction) espTransaction).getEmvTransactionDate()).append(linefeed);
				sb.append(" EmvTransactionType:" + ((EspTransaction) espTransaction).getEmvTransactionType()).append(linefeed);
				
				// When values logging is on, the extra EMV fields are added and the whole block
				// goes to logValues instead of logInfo.
				if (log.isLogValuesEnabled()) {
					sb.append("Additional data").append(linefeed);
					sb.append(" AuthorizingAgent:" + ((EspTransaction) espTransaction).getAuthorizingAgent()).append(linefeed);
					sb.append(" EmvAmount:" + ((EspTransaction) espTransaction).getEmvAmount()).append(linefeed);
					sb.append(" EmvAmountOther:" + ((EspTransaction) espTransaction).getEmvAmountOther()).append(linefeed);
					sb.append(" EmvApplicationInterchangeProfile:" + ((EspTransaction) espTransaction).getEmvApplicationInterchangeProfile()).append(linefeed);
					sb.append(" EmvApplicationLabel:" + ((EspTransaction) espTransaction).getEmvApplicationLabel()).append(linefeed);
					sb.append(" EmvApplicationTransactionCounter:" + ((EspTransaction) espTransaction).getEmvApplicationTransactionCounter()).append(linefeed);
					sb.append(" EmvApplicationUsageControl:" + ((EspTransaction) espTransaction).getEmvApplicationUsageControl()).append(linefeed);
					sb.append(" EmvApplicationVersionNumber:" + ((EspTransaction) espTransaction).getEmvApplicationVersionNumber()).append(linefeed);
					sb.append(" EmvCryptogram:" + ((EspTransaction) espTransaction).getEmvCryptogram()).append(linefeed);
					sb.append(" EmvCryptogramInformationData:" + ((EspTransaction) espTransaction).getEmvCryptogramInformationData()).append(linefeed);
					sb.append(" EmvCvmList:" + ((EspTransaction) espTransaction).getEmvCvmList()).append(linefeed);
					sb.append(" EmvCvmResults:" + ((EspTransaction) espTransaction).getEmvCvmResults()).append(linefeed);  
					sb.append(" EmvInterfaceDeviceSerialNumber:" + ((EspTransaction) espTransaction).getEmvInterfaceDeviceSerialNumber()).append(linefeed);
					sb.append(" EmvIssuerActionCodeDefault:" + ((EspTransaction) espTransaction).getEmvIssuerActionCodeDefault()).append(linefeed);
					sb.append(" EmvIssuerActionCodeDenial:" + ((EspTransaction) espTransaction).getEmvIssuerActionCodeDenial()).append(linefeed);
					sb.append(" EmvIssuerActionCodeOnline:" + ((EspTransaction) espTransaction).getEmvIssuerActionCodeOnline()).append(linefeed);
					sb.append(" EmvIssuerApplicationData:" + ((EspTransaction) espTransaction).getEmvIssuerApplicationData()).append(linefeed);
					sb.append(" EmvIssuerCodeTableIndex:" + ((EspTransaction) espTransaction).getEmvIssuerCodeTableIndex()).append(linefeed);
					sb.append(" EmvIssuerScriptResults:" + ((EspTransaction) espTransaction).getEmvIssuerScriptResults()).append(linefeed);
					sb.append(" EmvTerminalApplicationVersionNumber:" + ((EspTransaction) espTransaction).getEmvTerminalApplicationVersionNumber()).append(linefeed);
					sb.append(" EmvTerminalCapabilities:" + ((EspTransaction) espTransaction).getEmvTerminalCapabilities()).append(linefeed);
					sb.append(" EmvTerminalCountryCode:" + ((EspTransaction) espTransaction).getEmvTerminalCountryCode()).append(linefeed);
					sb.append(" EmvTerminalType:" + ((EspTransaction) espTransaction).getEmvTerminalType()).append(linefeed);
					sb.append(" EmvTerminalVerificationResult:" + ((EspTransaction) espTransaction).getEmvTerminalVerificationResult()).append(linefeed);
					sb.append(" EmvTransactionCategoryCode:" + ((EspTransaction) espTransaction).getEmvTransactionCategoryCode()).append(linefeed);
					sb.append(" EmvTransactionSequenceCounter:" + ((EspTransaction) espTransaction).getEmvTransactionSequenceCounter()).append(linefeed);
					sb.append(" EmvTransactionStatusInformation:" + ((EspTransaction) espTransaction).getEmvTransactionStatusInformation()).append(linefeed);
					sb.append(" EmvUnpredictableNumber:" + ((EspTransaction) espTransaction).getEmvUnpredictableNumber()).append(linefeed);
					
					log.logValues(sb);
				} else {
					log.logInfo(sb);
				}
			}
		}			
	}
		
	/**
	 * Notify swipe callback of new data
	 * 
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#dataEventReceived(com.cytelin.v21.system.iface.IInput, jpos.events.DataEvent)
	 */
	public int dataEventReceived(IInput data, DataEvent event) {

		// Outside a transaction 0 is returned, which the log line names CONTINUE_PROCESSING.
		if (!inTransaction) {
			log.logInfo("Listener returning CONTINUE_PROCESSING");

			return 0;
		}

		if (data instanceof IMSRInput) {
			log.logInfo("MSR listener notify");
			
			// The hashed PAN becomes the swipe key and the Track1 callback is woken. Any input
			// during a transaction returns 1, even input that is not a magstripe read.
			synchronized (waitForSwipe) {
				swipedDataKey = ((IMSRInput)data).getHashedPAN();
				waitForSwipe.notify();
			}
		}
		
		return 1;
	}


	/**
	 * @see com.cytelin.v21.beanstore.paycard.legacy.IDeviceEventListener#deviceEnablementErrorReceived(boolean, jpos.JposException)
	 */
	public int deviceEnablementErrorReceived(boolean enabled, JposException e) {
		// Enablement errors are not handled; 0 is returned.
		return 0;
	}

	/**
	 * @see com.cytelin.v21.beanstore.paycard.legacy.IDeviceEventListener#deviceEnablementReceived(boolean)
	 */
	public void deviceEnablementReceived(boolean enabled) {
	}


	/**
	 * @see com.cytelin.v21.beanstore.paycard.legacy.IDeviceEventListener#errorEventReceived(com.cytelin.v21.system.iface.IInput, jpos.events.ErrorEvent)
	 */
	public int errorEventReceived(IInput data, ErrorEvent event) {
		// Error events are not handled; 0 is returned.
		return 0;
	}

	/**
	 * @see com.cytelin.v21.beanstore.paycard.legacy.IDeviceEventListener#statusUpdateEventReceived(com.cytelin.v21.system.iface.IInput, jpos.events.StatusUpdateEvent)
	 */
	public int statusUpdateEventReceived(IInput data, StatusUpdateEvent event) {
		// Status updates are not handled; 0 is returned.
		return 0;
	}
}
