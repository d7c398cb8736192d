package com.cytelin.v21.beanstore.cardpayment.secure;

import com.cytelin.v21.beanstore.cardpayment.InvalidCheckDigitException;
import com.cytelin.v21.beanstore.cardpayment.device.IDeviceControl;
import com.cytelin.v21.beanstore.cardpayment.device.IDeviceEventListener;
import com.cytelin.v21.beanstore.cardpayment.device.IMSRControl;
import com.cytelin.v21.beanstore.cardpayment.device.IPEDControl;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;

import jpos.BaseControl;
import jpos.JposException;
import jpos.MSRControl12;
import jpos.MSRControl17;
import jpos.PINPadControl17;
import jpos.events.DataEvent;
import jpos.events.DataListener;
import jpos.events.ErrorEvent;
import jpos.events.StatusUpdateEvent;
import jpos.events.StatusUpdateListener;

import uk.co.calvanex.beanstore.cardProcessing.IPayCardDetails;
import uk.co.calvanex.beanstore.cardProcessing.ITenderPayCard;
import uk.co.calvanex.beanstore.cardTenderSupport.ICardDetails;
import uk.co.calvanex.beanstore.cardTenderSupport.ICardRange;
import uk.co.calvanex.beanstore.iccpaycard.ICCTenderPayCard;
import uk.co.calvanex.beanstore.paycard.EFTStats;
import uk.co.calvanex.beanstore.paycard.IAuthorizationData;
import uk.co.calvanex.beanstore.paycard.ICallbackData;
import uk.co.calvanex.beanstore.paycard.ICardAuthorization;
import uk.co.calvanex.beanstore.paycard.IPayCardTransaction;
import uk.co.calvanex.beanstore.paycard.IStatusData;
import uk.co.calvanex.beanstore.paycard.PayCardTransaction;
import uk.co.calvanex.beanstore.posbase.IPosAppData;
import uk.co.calvanex.beanstore.posbase.IPosAppInitSupport;
import uk.co.calvanex.beanstore.posbase.IStore;
import uk.co.calvanex.beanstore.posbase.ITill;
import uk.co.calvanex.beanstore.tranbase.ITransactionSale;
import uk.co.calvanex.system.base.PosSupport;
import uk.co.calvanex.system.device.BasicInputDevice;
import uk.co.calvanex.system.engine.Input;
import uk.co.calvanex.system.error.DeviceException;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.PosUserAbort;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ConfigManagerFactory;
import uk.co.calvanex.system.factory2.DataManagerFactory;
import uk.co.calvanex.system.factory2.DeviceManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.Configuration;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface.IDisplayInterface;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface.ILangInfo;
import uk.co.calvanex.system.iface.IMSRInput;
import uk.co.calvanex.system.iface.IPosInputEx;
import uk.co.calvanex.system.iface.IRootData;
import uk.co.calvanex.system.iface.IText;
import uk.co.calvanex.system.iface2.IConfigManager;
import uk.co.calvanex.system.iface2.IDataManager;
import uk.co.calvanex.system.iface2.IDeviceManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.util.FocusStack;
import uk.co.calvanex.system.util.FormatController;
import uk.co.calvanex.system.util.InputQueue;
import uk.co.calvanex.util.EmptyFifoException;
import uk.co.calvanex.util.ScaledNumber;

/**
 * Base for card payment systems. It loads the MSR and PIN pad devices, builds the shared card
 * transaction and keeps the transaction log; the payment-specific steps are left to the abstract
 * process methods.
 */
public abstract class BaseCardAuthorization extends PosSupport implements ICardAuthorization, IInitializeEx {

	/**
	 * Static, like training, inTransaction, promptCardInsert and cardReaderStatus, so every
	 * instance shares one current transaction. processPAN relies on this.
	 */
	protected static IPayCardTransaction cardTransaction;

	private int sequence;
	protected IPayCardDetails cardDetails;

	protected ITill till;			// till currently logged in
	protected boolean manualAuth = true;	// allow manual authorization
	protected boolean cancelled = false;	// current transaction cancelled
	protected boolean autoRefund = false; 
	protected IPosAppData appData;

	protected static boolean training = false; // training mode
	protected boolean allowICCTraining = false;

	private boolean useDefaultPINFailureAction = false;
	
	private static boolean baseCardAuthInitialized = false;
	protected static boolean cardAuthSystemInitialized = false;
	protected static boolean cardAuthSystemEverInitialized = false;
	protected static boolean cardAuthSystemInitializeFailure = false;

	protected boolean transactionSuspended = false;

	protected static boolean cardReaderStatus = false;
	protected boolean cardReaderStatusEventEnabled = false;	
	protected boolean msrEnabled = false;

	protected boolean rawTrack2Data = false;
	protected String cardTransactionLog = "CardTransaction.log";

	protected ITransactionSale currentTrans;

	protected static boolean inTransaction = false;

	protected int pinEntryStatus = 0; // 0 = trying, 103 = passed, 108 = failed

	protected int cardDeviceType = 0;

	// configurable parameters
	protected int insertCount = 0;	 // number of insert failures
	protected int msrCount = 0;	 // number of MSR failures
	protected int cardType = 3;
	protected int state = 0;
	protected boolean msrFallback;	 // ICC failure fall back to MSR
	protected boolean cvmFallback;	 // CVM failure fall back to a less secure cvm
	protected int insertRetryCount = 3;    // number of ICC insert retries
	protected boolean serviceCodeCheck;    // does the terminal check the service code
	protected boolean useLocalSequenceNumber; // use a locally allocated sequence number
	protected boolean ignoreAcquirerValues; // ignore any data returned by the acquirer
	protected boolean iccFailureMode = false; // try recover without ICC in use
    
	private boolean lastAuthorization = false;
	private int offlineAuthorizations = 0;
	private int onlineAuthorizations = 0;

	private String uniqueTransactionReference;

	private boolean ignoreInitializationErrors = true;
	
	protected int initializationTimeout = 30;

	protected boolean standAloneCardProcessing = false;

	protected String cardPaymentSystem = "Base card payment";
	
	protected boolean cardReaderOnline = false;

	protected int currencyCode;

	protected EFTStats stats;

	protected boolean authCancelled = false;	// Flag to signal stop requested
	protected boolean inMessage;
	protected boolean processing;
    
	private static ICardNumberProcessor cardNumberProcessor;
	
	private Hashtable<String, BasicInputDevice>  devices = new Hashtable<String, BasicInputDevice>();
	private Hashtable<String, IDeviceControl> deviceControllers = new Hashtable<String, IDeviceControl>();
	
	protected int panEntryMode;

	private static boolean promptCardInsert;
	
	IInstanceComponent instanceComponent;
	/**
	 * Card data for the current payments, keyed by hashed PAN. The maps are transient, so
	 * serialization leaves them out, and endCardPayments empties them.
	 */
	private transient HashMap<String, String> storedPAN = new HashMap<String, String>();
	private transient HashMap<String, String> storedTrack3Data = new HashMap<String, String>();
	private transient HashMap<String, String> storedTrack2Data = new HashMap<String, String>();
	private transient HashMap<String, String> storedTrack1Data = new HashMap<String, String>();
	private transient HashMap<String, String> storedCvv = new HashMap<String, String>();
	private transient HashMap<String, String> storedPIN = new HashMap<String, String>();
	private transient HashMap<String, String> storedASD = new HashMap<String, String>();
	protected AtomicBoolean waitForInteraction = new AtomicBoolean( false );



	/**
	 * Get current prompt behaviour whether or not to prompt for card insertion
	 * If this method returns true - means prompt for insertion is necessary and card would not be processed,
	 * if it returns false means prompt has been sent or it's not necessary - card would be processed.
	 */
	public synchronized boolean getPromptCardInsert() {
		return promptCardInsert;
	}

	public void setProcessing(boolean processing) {
		this.processing = processing;
	}

	private String messageBoxSupport = "MessageBox";

	// in-system source objects
	protected IServiceManager serviceManager;
	protected IDataManager dataManager;

	protected ICardAuthorization trainingSupport;
	protected CardAuthorizationProxy proxy;
	protected boolean nullmsr;
	private boolean keyCardDetails;
	
	private String msrSignature = "uk.co.calvanex.system.device.MSR.MSR.";
	private String pedSignature = "uk.co.calvanex.system.device.PED.PED.";
	
	/**
	 * Initialize the card authorization, load the card devices and
	 * retrieve any relevant resources and configuration.
	 */
	public void initialize(IInstanceComponent instanceComponent) {
		this.instanceComponent = instanceComponent;
		if (log.isLogTraceEnabled())
			log.logTrace("Initialize card payment");

		// Every early return below leaves baseCardAuthInitialized false and skips the
		// configuration reads. The configurable fields then keep their declared defaults and stats
		// stays null.
		serviceManager = ServiceManagerFactory.findServiceManager(instanceComponent);
		dataManager = DataManagerFactory.findDataManager(instanceComponent);
		appData = (IPosAppData) dataManager.getRootData().getAppData();

		try {
			IPosAppInitSupport initSupport = (IPosAppInitSupport) serviceManager.getServiceObject("PosAppInitSupport");
			// The checksum check runs before any device is loaded. On failure nothing is started.
			if( !initSupport.verifyCardPaymentCheckSumValidity() ) {
				log.logAlert("6000 # PCI/PADSS checksums do not match or have not been processed");
				return;
			}
		} catch( VException ve ) {
			log.logAlert("3000 # Error loading PosAppInitSupport", ve);
			return;
		}

		// Devices are loaded before the support objects are looked up, so they stay loaded even
		// when a later step returns early.
		initDevices();

		// the following support objects are required
		try {
			trainingSupport = (ICardAuthorization)serviceManager.getServiceObject("CardAuthorizationTrainingImpl");
			proxy = (CardAuthorizationProxy)serviceManager.getServiceObject("CardAuthorization");
		} catch (VException ve) {
			log.logAlert("3000 # Required support object not available");
			return;
		}
		
		try {
			cardNumberProcessor = (ICardNumberProcessor)serviceManager.getServiceObject("CardNumberProcessor");
		} catch( VException ve ) {
			log.logAlert("3000 # Error loading cardNumberProcessor", ve);
			return;
		}
		if( cardNumberProcessor == null ) {
			log.logAlert("3000 # No cardNumberProcessor has been loaded");
			return;
		}
		
		//Load configurable parameters
		IConfigManager configManager = ConfigManagerFactory.findConfigManager(instanceComponent);

		msrFallback = configManager.getBoolean("beanstore.cardpayment.msrFallback");
		cvmFallback = configManager.getBoolean("beanstore.cardpayment.cvmFallback");
		insertRetryCount = configManager.getInteger("beanstore.cardpayment.insertRetryCount", 3);
		cardDeviceType = configManager.getInteger("beanstore.cardpayment.cardDeviceType", 0);
		appData.setValue("cardDeviceType", cardDeviceType);
		serviceCodeCheck = configManager.getBoolean("beanstore.cardpayment.serviceCodeCheck");
		useLocalSequenceNumber = configManager.getBoolean("beanstore.cardpayment.useLocalSequenceNumber");
		ignoreAcquirerValues = configManager.getBoolean("beanstore.cardpayment.ignoreAcquirerValues");
		allowICCTraining = configManager.getBoolean("beanstore.cardpayment.allowICCTraining");
		ignoreInitializationErrors = configManager.getBoolean("beanstore.cardpayment.ignoreInitializationErrors");
		initializationTimeout = configManager.getInteger("beanstore.cardpayment.initializationTimeout", 30);
		standAloneCardProcessing = configManager.getBoolean("beanstore.cardpayment.standAloneCardProcessing");
		currencyCode = configManager.getInteger("beanstore.cardpayment.currencyCode", 826);
		
		stats =  new EFTStats();
		
		baseCardAuthInitialized = true;
	}
	
	protected final boolean getBaseCardAuthInitialized() {
		return baseCardAuthInitialized;
	}
	
	protected void initDevices() {
		Properties p = System.getProperties();
		Enumeration keys = p.keys();
		while (keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			// Each system property key that begins with the MSR or PED JPOSClass prefix and holds
			// no '*' loads one device. The text after the key's last '.' selects the matching
			// per-device properties: a key ending "JPOSClass.front" reads "MSRdevice.front",
			// "ignoreTrackThree.front" and so on.
			if (key.startsWith(msrSignature + "JPOSClass") && (key.indexOf("*") < 0)) {
				if (log.isLogInfoEnabled()) log.logInfo("Loading MSR device - key:" + key);
				loadMsrDevice(key);
			}
			if (key.startsWith(pedSignature + "JPOSClass") && (key.indexOf("*") < 0)) {
				if (log.isLogInfoEnabled()) log.logInfo("Loading PED device - key:" + key);
				loadPedDevice(key);
			}
		}
		
		// A null MSR is loaded under the name "MSR" only when nullmsr is set and no device of that
		// name was configured.
		if (nullmsr && (devices == null || devices.get("MSR") == null)) {
			loadMsrDevice(null);
		}
	}

	private void loadMsrDevice(String key) {
		String msrJposClass = null;
		String deviceName = null;
		boolean ignoreTrackThree = false;
		boolean cleanData = false;
		boolean transmitSentinels = false;
		boolean advancedStartup = false;
		int errorMode = 2;
		String p;
		if (key == null) {
			if (log.isLogInfoEnabled()) log.logInfo("Loading null MSR device");
			msrJposClass = "uk.co.calvanex.system.devsim.NullMSR";
			deviceName = "MSR";
		} else {
			msrJposClass = System.getProperty(key);
			deviceName = System.getProperty(msrSignature + "MSRdevice." + key.substring(key.lastIndexOf(".")+1));
			p = System.getProperty(msrSignature + "ignoreTrackThree." + key.substring(key.lastIndexOf(".")+1));
			if (p != null) ignoreTrackThree = p.equalsIgnoreCase("true");
			p = System.getProperty(msrSignature + "cleanData." + key.substring(key.lastIndexOf(".")+1));
			if (p != null) cleanData = p.equalsIgnoreCase("true");
			p = System.getProperty(msrSignature + "errorMode." + key.substring(key.lastIndexOf(".")+1));
			// "raw" in any case selects error mode 1, and any other value mode 2. An unset
			// property keeps 2.
			if (p != null) errorMode = p.equalsIgnoreCase("raw") ? 1 : 2;
			p = System.getProperty(msrSignature + "transmitSentinels." + key.substring(key.lastIndexOf(".")+1));
			if (p != null) transmitSentinels = p.equalsIgnoreCase("true");
			p = System.getProperty(msrSignature + "advancedStartup." + key.substring(key.lastIndexOf(".")+1));
			if (p != null) advancedStartup = p.equalsIgnoreCase("true");
		}
		// Both the JPOS class and the device name are required; otherwise nothing is registered.
		if (msrJposClass == null || msrJposClass.equals("") || deviceName == null || deviceName.equals("")) {
			log.logError("Cannot load MSR device - JPOSClass:" + msrJposClass + " device name:" + deviceName);
		} else {
			if (log.isLogInfoEnabled()) {
				log.logInfo("Loading MSR device - JPOSClass:" + msrJposClass);
				log.logInfo(" Device name:" + deviceName);
				log.logInfo(" Ignore Track Three:" + ignoreTrackThree);
				log.logInfo(" Clean Data:" + cleanData);
				log.logInfo(" Error Mode:" + errorMode);
				log.logInfo(" Transmit Sentinels:" + transmitSentinels);
			}
			MSR msr = new MSR(deviceName);
			msr.setLogicalName(msrJposClass);
			msr.setIgnoreTrackThree(ignoreTrackThree);
			msr.setClean(cleanData);
			msr.setErrorMode(errorMode);
			msr.setTransmitSentinels(transmitSentinels);
			// With advanced startup, the MSR falls back to the null driver and is not required.
			if (advancedStartup) {
				msr.setAdvancedStartup(true);
				msr.setBackupJPOSClass("uk.co.calvanex.system.devsim.NullMSR");
				msr.setRequired(false);
			}
			msr.start();
			// Devices are keyed by their configured name, so a second MSR with the same name
			// replaces the first.
			devices.put(deviceName, msr);
			deviceControllers.put((String)deviceName, new MSRController(msr));
		}
	}
	
	private void loadPedDevice(String key) {
		String pedJposClass = System.getProperty(key);
		if (pedJposClass == null || pedJposClass.equals("")) {
			log.logError("Cannot load PED device - JPOSClass:" + pedJposClass);
		} else {
			if (log.isLogInfoEnabled()) log.logInfo("Loading PED device - JPOSClass:" + pedJposClass);
			PED ped = new PED();
			ped.setLogicalName(pedJposClass);
			ped.start();
			// Every PED is registered as "PED", so only the last one loaded stays in either table.
			devices.put("PED", ped);
			deviceControllers.put("PED", new PEDController(ped));
		}
	}
	
	
	public int startKeyedTransaction(IPayCardDetails cardDetails, boolean refund, 
		boolean reversal)
	{
		return startKeyedTransaction(cardDetails, refund, reversal, true);
	}
	public int startKeyedTransaction(IPayCardDetails cardDetails, boolean refund, 
		boolean reversal, boolean luhnCheck)
	{
		keyCardDetails = true;
		return (startTransaction(cardDetails, refund, reversal, luhnCheck));
	}
	
	protected boolean getKeyCardDetails() {
		return keyCardDetails;
	}


	/**
	 * Should be overridden as desired
	 */
	public int startExternalTransaction( Object keyVal, IPayCardDetails cardDetails,
				boolean refund, boolean reversal)
	{
        // Returns 2, the value startTransaction uses for a rejected start.
        return 2;
	}
	
	
	/**
	 * Start the given transaction
	 *
	 * @param boolean refund - if the transaction is to be a refund then this is true
	 * @param reversal - if the transaction is to be a reversal then this is true
	 * @return int - status of start transaction
	 */
	public int startTransaction(IPayCardDetails cardDetails, boolean refund, boolean reversal) {
		return startTransaction(cardDetails, refund, reversal, true);
	}
	
	/**
	 * Start the given transaction
	 *
	 * @param boolean refund - if the transaction is to be a refund then this is true
	 * @param reversal - if the transaction is to be a reversal then this is true
	 * @return int - status of start transaction
	 */
	public int startTransaction(IPayCardDetails cardDetails, boolean refund, boolean reversal, boolean luhnCheck) {
		
		// inTransaction is static, so only one card transaction may run at a time across all
		// instances. A nested start returns 2.
		if (inTransaction) {
			log.logError("Start card transaction failed : nested card transaction");
			return 2;
		}

		// set transaction object
		try {
			currentTrans = (ITransactionSale)Configuration.getConfigInfo().currentTransaction(false);
		}
		catch (ClassCastException cce) {
			log.logError("Start card transaction failed : transaction is not a ITransactionSale (or a subclass) " + 
				           Configuration.getConfigInfo().currentTransaction(false).getClass().getName(), cce);
			return 2;
		}

		training = setTraining();
		if (log.isLogTraceEnabled())
			log.logTrace(getName() + ": refund " + refund + " reversal " + reversal + " training " + training);

		this.cardDetails = cardDetails;

		// A reversal reuses the static cardTransaction from the previous start. Without an
		// authorized one, or when the card differs, the result asks for a refund instead: 3 when
		// the card was captured by chip (capture mode 2), 4 otherwise.
		if (reversal) {
			if (cardTransaction==null || cardTransaction.getAuthorized() != 1) {
				if ( cardDetails.getCaptureMode() == 2) {
					return 3;
				} else {
					return 4;
				}
			}
		
			// The new swipe is compared in the same form as the stored track 2, which is raw
			// only when rawTrack2Data is set.
			if (cardDetails.getCaptureMode() == 0) {
				String track2Data = cardDetails.getTrack2Data();
				if (rawTrack2Data)
					track2Data = getRawTrack2Data(track2Data);
				if (!track2Data.equals(cardTransaction.getTrack2Data())) {
					if (log.isLogTraceEnabled())
						log.logTrace(getName() + ": force a refund (SWIPED), track2 data does not match");
					return 4;
				}
			}
			else if (!cardDetails.getCardNumber().equals(cardTransaction.getPAN())) {
				if (cardDetails.getCaptureMode() == 2) {
					if (log.isLogTraceEnabled())
						log.logTrace(getName() + ": force a refund (CHIP)");
					return 3;
				}
				else {
					if (log.isLogTraceEnabled())
						log.logTrace(getName() + ": force a refund (KEYED)");
					return 4;
				}
			}
			// A reversal of a refund becomes type 5 and a plain reversal type 4. getAmount does
			// not prompt for either.
			if (refund) cardTransaction.setTransactionType(5);
			else cardTransaction.setTransactionType(4);
		}
		else {
			// set PAN entry mode
			createCardTransaction(cardDetails);
			if (refund) cardTransaction.setTransactionType(3);
			else cardTransaction.setTransactionType(0);
		}
		
		// A reversal keeps the transaction number of the transaction it reverses.
		if (!reversal) {
		cardTransaction.setTransactionNumber(getNextTransactionNumber());
		}
		uniqueTransactionReference = setUniqueTransactionReference();

		if (log.isLogTraceEnabled()) {
			log.logTrace(
				getName() + ": card entry " + cardTransaction.getEntryType() + 
                			     " terminalID " + cardTransaction.getTerminalID() +
				               " type " +cardTransaction.getTransactionType());
		}

		// In training mode no authorization starts and inTransaction stays false; only the amount
		// is requested.
		if (training) {		
			getAmount();
			return 1;
		}
		else {
			// Set before authInit and cleared again in endTransaction.
			inTransaction = true;

			authInit();
			return 1;
		}
	}
	
	/**
	 * Set training flag on or off based on value in appData
	 * @return boolean value for whether training mode is on or off
	 */
	protected boolean setTraining() {
		// appData is normally set by initialize; this covers calls made before it.
		if (appData == null) {
			appData = (IPosAppData)Configuration.getConfigInfo().getAppData();
		}
		try {
			return appData.getBooleanValue("trainingMode");
		}
		catch (PosException pe) {
			log.logError(getName() + ": unable to get training mode flag - assuming training mode FALSE", pe);
			return false;
		}
	}
	
	/**
	 * Create an object that wraps details of the card used to 
	 * be used within a PayCardTransaction.
	 */
	protected void createCardTransaction(ICardDetails cardDetails) {
		// Capture mode 0 builds from track 2 (raw when rawTrack2Data is set). Modes 1, 4 and 5
		// build from the keyed fields. Mode 2 leaves everything to the chip, and mode 3 takes only
		// the PAN and issue number. Mode 5 also carries the CAVV, ECI, XID, ATSD and a fixed ADR.
		int entryMode = cardDetails.getCaptureMode();
		switch (entryMode) {
			case 0: {
				if (log.isLogTraceEnabled()) {
					log.logTrace(getName() + ": SWIPED ");
				}
				String track2Data = cardDetails.getTrack2Data();
				if (rawTrack2Data)
					track2Data = getRawTrack2Data(track2Data);
				cardTransaction = (IPayCardTransaction)new PayCardTransaction(
				                                   track2Data,
				                                   cardDetails.getCaptureMode());
				cardTransaction.setPAN(cardDetails.getCardNumber());
				cardTransaction.setCardType(2);
				break;
			}	
			case 1:
			case 4:
			case 5: 
				cardTransaction = new PayCardTransaction(
							  cardDetails.getCardNumber(),
                                                          new Integer(cardDetails.getIssueNumber()).toString(),
                                                          cardDetails.getStartDate(),
                                                          cardDetails.getExpiryDate(),
                                                          cardDetails.getCvv2(),
                                                          (short)entryMode);
				cardTransaction.setCardType(2);
				if (entryMode == 5 && cardDetails instanceof IPayCardDetails) {
					IPayCardDetails payCardDetails = (IPayCardDetails)cardDetails;
					cardTransaction.setCAVV(payCardDetails.getCAV());
					cardTransaction.setECI(payCardDetails.getECI());
					cardTransaction.setXid(payCardDetails.getXID());
					cardTransaction.setATSD(payCardDetails.getATSD());
					cardTransaction.setADR("00480");
				}
				break;	
			case 2:
				cardTransaction = new PayCardTransaction();
				cardTransaction.setCardType(1);
				cardTransaction.setEntryType(2);
				break;
			case 3:
				cardTransaction = new PayCardTransaction();
				cardTransaction.setPAN(cardDetails.getCardNumber());
				cardTransaction.setEntryType(entryMode);
				cardTransaction.setIssueNumber(String.valueOf(cardDetails.getIssueNumber()));
				break;
			default:
				break;
		}
		// Every capture mode gets the till's terminal ID, the configured currency code and 2
		// currency decimals.
		cardTransaction.setTerminalID(getTerminalId());
		cardTransaction.setCurrencyCode(currencyCode);
		cardTransaction.setCurrencyExp(2);
	}

	/**
	 * Return the relevant terminal ID
	 */
	protected String getTerminalId() {

		// retrieve terminalID of the till
		till = (ITill) appData.getValue("till");

		// The till is read from app data on every call and kept in the till field.
		if (log.isLogTraceEnabled())
			log.logTrace(getName() + " <getTerminalId> till " + till.getHwIdentifier() + " ID " + till.getTerminalId());
		return till.getTerminalId();
	}

	/**
	 * Return the details of the card range related to the card number.
	 * @exceptions PosException if the number does not match a valid card range 
	 */
	protected ICardRange getCardRange(String cardNumber) throws PosException {
		return cardNumberProcessor.getCardRange(cardNumber);
	}
	
	/**
	 * Set the amount of the transaction from a currency value
	 */
	public void setAmount(ICurrency amount) {
		setAmount(fixAmount(amount));
		}

	/**
	 * Scales the amount to minor units and drops the sign. 12.34 with 2 decimals gives 1234, and
	 * -5.00 gives 500.
	 */
	protected int fixAmount(ICurrency amount) {
		ScaledNumber intAmount = amount.scaledNumberValue();
		for (int i = 0; i < amount.getCurrencyInfo().getDecimals(); i++) {
			intAmount = intAmount.multiply(new ScaledNumber("10"));
	        }
        	return intAmount.abs().intValue();
	}
	
	/**
	 * Set the amount of the transaction
	 */
	public void setAmount(int amount) {
		cardTransaction.setAmount(amount);
		if (log.isLogTraceEnabled())
			log.logTrace(getName() + " <setAmount> amount " + cardTransaction.getAmount(), null);
		
		processAmount();
	}
	
	/**
	 * Set the cash back amount for a transaction.
	 */
	public void setCashBackAmount(ICurrency cashBackAmount) {
		// null is passed on as Integer.MIN_VALUE and zero as 0. Only a non-zero amount switches
		// the transaction to type 2.
		if (cashBackAmount == null) // set transaction as no cash back
			setCashBackAmount(Integer.MIN_VALUE);
		else if (cashBackAmount.isEqualToZero())
			setCashBackAmount(0);
		else {
			cardTransaction.setTransactionType(2);
			setCashBackAmount(fixAmount(cashBackAmount));	
		}
	}

	public void setCashBackAmount(int cashBackAmount) {
		cardTransaction.setCashBackAmount(cashBackAmount);
		// The amount becomes the total including cash back, so the sale amount must be set first.
		// An amount of 1000 with cash back 500 leaves 1500.
		if (cashBackAmount != Integer.MIN_VALUE)
			cardTransaction.setAmount(cardTransaction.getAmount() + cashBackAmount);
		if (log.isLogTraceEnabled())
			log.logTrace("Cashback amount: " + cardTransaction.getCashBackAmount());

		processCashBackAmount();
	}

	/**
	 * Set the status of the signature provided by the card holder.
	 */
	public void setSignatureStatus(boolean signatureStatus) {
                cardTransaction.setSignatureStatus((signatureStatus) ? 1 : 0);
		if (log.isLogTraceEnabled())
			log.logTrace("Set signatureStatus: " + cardTransaction.getSignatureStatus());
		processSignatureStatus();
	}
	
	/**
	 * Set the status of the authorization signature
	 * (allows for other signature states than pass or fail)
	 */
	public void setSignatureStatus(int signatureStatus) {
		cardTransaction.setSignatureStatus(signatureStatus);
		if (log.isLogTraceEnabled())
			log.logTrace("Set signatureStatus: " + cardTransaction.getSignatureStatus());
		processSignatureStatus();
	}

	/**
	 * Set the value of CVM Status.
	 */
	public void setCVMStatus(int cvmStatus) {
		cardTransaction.setCVMStatus(cvmStatus);
		processCVMStatus();
	}

	/**
	 * Set the manual authorization code.
	 */
	public void setManualAuthorization(String authorizationCode) {
		cardTransaction.setAuthorizationCode(authorizationCode);
		cardTransaction.setAuthorizationMessage("COMPLETE"); // dummy value
		// An empty or null code marks the transaction not authorized and turns manual
		// authorization off. The message is set to "COMPLETE" either way.
		if (authorizationCode == null || authorizationCode.equals(""))
		{
			cardTransaction.setAuthorized(0);
			manualAuth = false;
		}
		else
			cardTransaction.setAuthorized(1);
		if (log.isLogTraceEnabled())
			log.logTrace("ManualAuthorization authorizationCode: " + cardTransaction.getAuthorizationCode());
		processManualAuthorization();
	}
	
	/**
	 * Set the manual authorization from a card tender.
	 */
	public void setManualAuthorization(ITenderPayCard tender) {
		// Replaces the shared transaction with one built from the tender and marked authorized.
		// Chip fields are copied only from an ICC tender.
		cardTransaction = new PayCardTransaction();

		if(tender instanceof ICCTenderPayCard)
		{
			cardTransaction.setAID( ((ICCTenderPayCard)tender).getAID());
			cardTransaction.setApplicationEffectiveDate(( ((ICCTenderPayCard)tender).getAppEffectiveDate()));
			cardTransaction.setApplicationExpiryDate(( ((ICCTenderPayCard)tender).getAppExpiryDate()));
			cardTransaction.setApplicationLabel(( ((ICCTenderPayCard)tender).getApplicationLabel()));
			cardTransaction.setApplicationPANSequence("" + ( ((ICCTenderPayCard)tender).getAppPANSequenceNumber()));
			cardTransaction.setCryptogramType("" + ( ((ICCTenderPayCard)tender).getCryptogramTransactionType()));
			cardTransaction.setCryptogramValue(( ((ICCTenderPayCard)tender).getCryptogram()));
			cardTransaction.setIccData(((ICCTenderPayCard)tender).getIccData());
		}
		
		cardTransaction.setAuthorized(1);
		
		cardTransaction.setCVM(tender.getCVM());
		cardTransaction.setAmount(fixAmount(tender.getValue()));
        cardTransaction.setAuthorizationCode(tender.getAuthorisationCode());
		cardTransaction.setTerminalID(tender.getTerminalID());		
		cardTransaction.setTransactionNumber(tender.getEftSequenceNumber());
		cardTransaction.setEntryType(tender.getCaptureMode());
		cardTransaction.setExpiryDate(tender.getExpiryDate());
		cardTransaction.setMerchantID(tender.getMerchantID());
		cardTransaction.setAmount(fixAmount(tender.getValue()));

		processManualAuthorization();
	}
	
	/**
	 * Set the post code.
	 */
	public void setPostCode(String postCode) {
		cardTransaction.setPostCode(postCode);
		processPostCode(postCode);
	}
	
	/**
	 * Set the house number.
	 */
	public void setHouseNumber(String houseNumber) {
		cardTransaction.setHouseNumber(houseNumber);
		processHouseNumber(houseNumber);
	}
	
	/**
	 * Set the expiry date of the card. 
	 */
	public void setExpiryDate(String expiryDate) {
		cardTransaction.setExpiryDate(expiryDate);
		processExpiryDate(expiryDate);
	}
	
	/**
	 * Set the issue number relating to the transaction.
	 */
	public void setIssueNumber(String issueNumber) {
		cardTransaction.setIssueNumber(issueNumber);
		processIssueNumber(issueNumber);
	}
	
	/**
	 * Set the start date for the transaction.
	 */
	public void setStartDate(String startDate) {
		cardTransaction.setStartDate(startDate);
		processStartDate(startDate);
	}
	
	/**
	 * Set the status of whether the card is valid or not.
	 */
	public void setValidcard(boolean valid) {
		cardTransaction.setValidCard(valid);
		processValidCard(valid);
	}

	/**
	 * Set the authority for the transaction.
	 */
	public void setAuthority(boolean authorised) {
		cardTransaction.setTransactionAllowed(authorised);
		processAuthority(authorised);
	}

	/**
	 * Set the result of the keyed card preamble.
	 */
	public void setKeyedCardPreamble( boolean result ) {
		cardTransaction.setKeyedCardPreamble( result );
		processedKeyedCardPreamble( result );
	}
	
	/**
	 * Set the result of the keyed card postamble.
	 */
	public void setKeyedCardPostamble( boolean result ) {
		cardTransaction.setKeyedCardPostamble( result );
		processedKeyedCardPostamble( result );
	}
	
	/**
	 * Called when the user interface reports an interaction completed.
	 * The base implementation only logs the call.
	 */
	public void setInteractionCompleted() {
		
		log.logInfo("base setInteractionCompleted doing nothing");
	}
	
	/**
	 * Called when the user interface reports an interaction completed with a result.
	 * The base implementation only logs the call.
	 * @param result		Whether the interaction returned true or false.
	 */
	public void setInteractionCompleted( boolean result ) {
		
		log.logInfo("base setInteractionCompleted(result) doing nothing");
	}

	/**
	 * Indicator whether an ICC needs to be inserted and the entry recovered
	 * @return boolean - true if ICC has been inserted
	 */
	public boolean ICCCardInserted() {
		if (log.isLogTraceEnabled())
			log.logTrace("CardReaderStatus :" + cardReaderStatus );
		return cardReaderStatus;
	}
	/**
	 * Set the prompt card insert flag to say whether the prompt has already been sent or not
	 *
	 * @param boolean promptInsert - input parameter for whether prompting card insert
	 */
	public void setPromptCardInsert(boolean promptInsert) {
		promptCardInsert = promptInsert;
	}
	
	/**
	 * Whether the MSR is enabled
	 * @return boolean
	 */
	public boolean isMsrEnabled() {
		return msrEnabled;
	}
	
	public void setMsrEnabled(boolean msrEnabled) {
		this.msrEnabled = msrEnabled;
	}
	
	public boolean checkCardReader() {
		return cardReaderStatus;
	}
	
	public int checkCardReaderStatus() {
		return -1;
	}
	
	public void enableCardReaderStatusEvent(boolean enable) {
		cardReaderStatusEventEnabled = enable;
	}

	public boolean isProcessing() {
		return processing;
	}

	public void setApplicationState(int state) {
		this.state = state;
	}
	
	public int getApplicationState() {
		return state;
	}

	public void setPINFailureAction(int action) {
		if (log.isLogTraceEnabled())
			log.logTrace("Set PIN failure action :" + action );
		cardTransaction.setPINFailureAction(action);
		processPINFailureAction();
	}
	
	/**
	 * Display the status message message
	 * @param int type - numeric type defined in IPayCardTransaction
	 * @param int status - numeric number defined locally
	 * 
	 */
	public void displayStatusMessage(int type, int status, String data) {
		if (log.isLogTraceEnabled())
			log.logTrace("Display message - type : " + type + " status : " + status + " data " + data + " inMessage : " + inMessage);
		// inMessage makes removeMessage fire clearStatus once per shown message, and not at all
		// when none is shown.
		inMessage = true;
        fireEvent(new StatusData(sourceName() + "." + "statusData", type, status, data));
	}

	public void displayStatusMessage(int type, int status) {
		if (log.isLogTraceEnabled())
			log.logTrace("Display message - type : " + type + " status : " + status + " inMessage : " + inMessage);
		inMessage = true;
		fireEvent(new StatusData(sourceName() + "." + "statusData", type, status));
	}
	
	/**
	 * Remove the status message if there is one being displayed.
	 */
	public void removeMessage() {
		if (inMessage) {
			if (log.isLogTraceEnabled())
				log.logTrace("Remove message");
			inMessage = false;
			fireEvent("clearStatus");
		}
	}

	public void run() {		
	}
	
	/**
	 * Returns whether the default action is used when PIN entry fails
	 */
	public boolean isUseDefaultPINFailureAction() {
		return useDefaultPINFailureAction;
	}

	/**
	 * Get the PIN entry status
	 * 0 = trying, 103 = passed, 108 = failed
	 */
	public int getPinEntryStatus() {
		return pinEntryStatus;
	}

	/**
	 * Set whether the default action is used when PIN entry fails
	 */
	public void setUseDefaultPINFailureAction(boolean useDefaultPINFailureAction) {
		this.useDefaultPINFailureAction = useDefaultPINFailureAction;
	}
	
	/**
	 * Get whether or not the card authorization system is initialized
	 * @return
	 */
	public boolean getCardAuthSystemInitialized() {
		return cardAuthSystemInitialized;
	}
	
	public boolean getCardAuthSystemEverInitialized() {
		// With initialization errors ignored, the system always reports that it has been
		// initialized and never that it failed.
		return isIgnoreInitializationErrors() ? true : cardAuthSystemEverInitialized;
	}
	
	public boolean getCardAuthSystemInitializeFailure() {
		return isIgnoreInitializationErrors() ? false : cardAuthSystemInitializeFailure;
	}

	public boolean isIgnoreInitializationErrors() {
		return ignoreInitializationErrors;
	}

	public boolean getIgnoreInitializationErrors() {
		return ignoreInitializationErrors;
	}

	public void setIgnoreInitializationErrors(boolean ignoreInitializationErrors) {
		this.ignoreInitializationErrors = ignoreInitializationErrors;
	}
	
	/**
	 * Returns whether payment system is for local card processing
	 **/
	public boolean isStandAloneCardProcessing() {
		return standAloneCardProcessing;
	}

	public boolean isVoidableInLine() {
		return false;
	}
	
	/**
	 * Delete the current transaction log
	 */
	public void deleteTransactionLog() {
		File logFile = null;
		logFile = new File(cardTransactionLog);
		if (logFile.exists()){
			if (log.isLogTraceEnabled())
				log.logTrace("Card transaction log file exists");
			logFile.delete();
		}
	}

	/**
	 * Return the current transaction log, extract each transaction as an object
	 * and return as a vector of transactions on the log
	 */
	public Vector readTransactionLog() {

		File logFile = null;
		Vector lines = new Vector();
		IPayCardTransaction trans = null;

		logFile = new File(cardTransactionLog);
		if (!logFile.exists()) {
			if (log.isLogTraceEnabled())
				log.logTrace("No card transaction log file exists");
			return null;
		}
		FileInputStream istream = null;
		try {
			ObjectInputStream ip = null;
			// A missing file, an empty file, an object of another type or a class that cannot be
			// loaded all return null, not an empty vector. An IOException after some entries have
			// been read returns the partial list.
			if (logFile.length() != 0) {
				try {
					istream = new FileInputStream(logFile);
					ip = new ObjectInputStream(istream);
				}
				catch (EOFException eof) {
					log.logError("End of card transaction log file reached on opening stream ", eof);
					return null;
				}
				try {
					while (true) {
						Object o = ip.readObject();
						if (!(o instanceof IPayCardTransaction)) {
							log.logError("Transaction log is not compatible and cannot have been generated by this payment system");
							istream.close();
							return null;
						}
						trans = (IPayCardTransaction)o;
						lines.add(trans);
						if (log.isLogTraceEnabled())
							log.logTrace("Add card transaction " + trans.getTransactionNumber() + " to card transaction log file");
					}
				}
				catch (ClassNotFoundException cnfe) {
					log.logError("Class not found ", cnfe);
					return null;
				}
				catch (EOFException eof) {
					// This is how the loop normally ends, so the list built so far is returned
					// below.
					log.logError("End of card transaction log file reached on reading", eof);
				}
			}
			else {
				if (log.isLogTraceEnabled())
					log.logTrace("Card transaction log file is empty");
				return null;
			}
		}
		catch (IOException ioe) { 
			log.logError("IO Exception reading card transaction log file", ioe);
		}
		finally {
			if (istream != null) {
				try {
					istream.close();
				}
				catch (IOException ioe) {
					log.logError("IO Exception closing card transaction log file", ioe);
				}
			}
		}
		return lines;
	}

	/**
	 * Reformat the track 2 data into raw format so that it tallies with the
	 * format as supplied by the card swipe and has the leading ';' and the
	 * trailing '?' and the associated LRC
	 *
	 * @param String track2Data
	 * @return String the track 2 data reformated in a raw format
	 */
	public String getRawTrack2Data(String track2Data) {
		// track2Data must not be null. A start ';' and an end '?' are added only when missing, but
		// the LRC is always appended over the result. "12" becomes ";12?" plus its LRC, giving
		// ";12?7".
		String rawTrack2Data = new String(track2Data);
		if (track2Data.startsWith(";"))
			rawTrack2Data = track2Data;
		else
			rawTrack2Data = ";" + rawTrack2Data;

		if (!track2Data.endsWith("?"))
			rawTrack2Data = rawTrack2Data + "?";
		rawTrack2Data = rawTrack2Data + calculateLRC(rawTrack2Data);
		return rawTrack2Data;
	}

	/**
	 * Strip the original string representation of the track data from
	 * initial start sentinel char to the first end sentinel char encountered.
	 * @param String rawTrackData, the original data captured from the card swipe
	 * @param String startSentinel, the prefix the track data begins with
	 * @param String endSentinel, the suffix before any LRC char can be found
	 * @return String containing the stripped, normalized track data.
	 */
	public static String stripTrackdata(String rawTrackData,
			String startSentinel, String endSentinel) {
		// start is one past the first start sentinel, or 0 when there is none. end is the first
		// end sentinel, or the end of the string. "%B1234^NAME?5" gives "B1234^NAME", and
		// "1234=2512" without sentinels is returned whole.
		int start = rawTrackData.indexOf(startSentinel) + 1;
		int end = (rawTrackData.indexOf(endSentinel) < 0) ? rawTrackData.length() : rawTrackData
				.indexOf(endSentinel);
		String trackData = rawTrackData.substring(start, end);
		return trackData;
	}

	/**
	 * Strip the original string representation of the track 1 data from
	 * initial '%' char to the first '?' char encountered.
	 * @param String rawTrack1Data, the original data captured from the card swipe
	 * @return String containing the stripped, normalized track1 data.
	 */
	public String stripTrack1Data(String rawTrack1Data) {
		return rawTrack1Data == null ? null : stripTrackdata(rawTrack1Data, "%", "?");
	}

	/**
	 * Strip the original string representation of the track 2 data from the
	 * initial ';' char to the first '?' char encountered.
	 * @param String rawTrack2Data, the original data captured from the card swipe
	 * @return String containing the stripped, normalized track2 data.
	 */
	public String stripTrack2Data(String rawTrack2Data) {
		return rawTrack2Data == null ? null : stripTrackdata(rawTrack2Data, ";", "?");
	}

	/**
	 * Strip the original string representation of the track 3 data from the
	 * initial ';' char to the first '?' char encountered.
	 * @param String rawTrack3Data, the original data captured from the card swipe
	 * @return String containing the stripped, normalized track3 data.
	 */
	public String stripTrack3Data(String rawTrack3Data) {
		// Track 3 uses the same sentinels as track 2.
		return rawTrack3Data == null ? null : stripTrackdata(rawTrack3Data, ";", "?");
	}

	/**
	 * Called by the payment application to cancel the entry of a PIN number
	 */
	public int cancelPINEntry() {
		if (log.isLogTraceEnabled())
			log.logTrace("Cancel PIN entry");
		return processCancelPINEntry();
		}

	/**
	 * Called by the payment application to cancel a card read
	 */
	public void cancelCardRead() {
		if (log.isLogTraceEnabled())
			log.logTrace("Cancel card read");
		processCancelCardRead();
	}

	/**
	 * Attempt to re initialise a resource that has gone offline
	 */
	public int reinitialize() {
		return reinitialize(false);
	}

	/**
	 * Perform any payment system specific start up operations
	 */
	protected void startImpl() {
	}

	/**
	 * End the current transaction
	 */
	protected void endTransaction() {
		// The authorized transaction is saved and counted before inTransaction is cleared. The end
		// event is fired last, so its listeners see the final counters and may start a new
		// transaction.
		if (log.isLogTraceEnabled())
			log.logTrace("EndTransaction transactionResult: " + cardTransaction.getResult(), null);
		
		processAuthorisedTransaction();
			
		inTransaction = false;

		cancelled = false;

		// fire the end of the transaction into the event queue
		fireEvent(new authorizationData(sourceName() + "." + "endTransaction", cardTransaction));

	}
	
	protected void processAuthorisedTransaction(){
		if (cardTransaction.getAuthorized() == 1) {
			saveTransaction(cardTransaction);
			// getAuthorizationMethod true counts as online and false as offline. lastAuthorization
			// records which kind the latest one was.
			if (cardTransaction.getAuthorizationMethod()) {
				lastAuthorization = true;
				onlineAuthorizations++;			
				}
			else {
				lastAuthorization = false;
				offlineAuthorizations++;			
			}
		}
    	}

	
	/**
	 * Get the amount for the transaction
	 */
	protected IPayCardTransaction getAmount() {
		// Reversals return the existing transaction at once with its stored amount. All other
		// types fire getAmount and return null.
		if (cardTransaction.getTransactionType() == 4 ||
		    cardTransaction.getTransactionType() == 5) {
			return cardTransaction;			
		}

		fireEvent(new authorizationData(sourceName() + "." + "getAmount", cardTransaction));
		return null;
	}

	/**
	 * Prompt for card insertion/swipe 
	 */
	public void promptCardEntry(int entryMode) {
		// Entry mode 0 prompts for a swipe; any other mode prompts for insertion.
		switch (entryMode) {
			case 0:
				fireEvent("promptCardSwipe");
				break;
			default:
				fireEvent("promptCardInsert");
		}
	}
	
	/**
	 * Get the signature of the account holder.
	 */
	protected void getSignature() {
		if (log.isLogTraceEnabled())
			log.logTrace("GetSignature");
		fireEvent(new authorizationData(sourceName() + "." + "getSignature", cardTransaction));
    }
	
    /**
     * Get the referral details from the account holder.
     */
    protected void getReferral() {
		if (log.isLogTraceEnabled())
			log.logTrace("GetReferral");
		fireEvent(new authorizationData(sourceName() + "." + "getReferral", cardTransaction));
    }
	
    /**
     * Request the account holder for the amount of cash back required.
     */
    protected void getCashBackAmount() {
		if (log.isLogTraceEnabled())
			log.logTrace("GetCashBackAmount");
		fireEvent("getCashBack");
	}
	
	/**
	 * Request the account holder for the expiry date of the card.
	 */
	protected void getExpiryDate() {
		if (log.isLogTraceEnabled())
			log.logTrace("Get expiry date");
		fireEvent("getExpiryDate");
	}
	
	/**
	 * Request the account holder for the start date of the card.
	 */
	protected void getStartDate() {
		if (log.isLogTraceEnabled())
			log.logTrace("Get startDate");
		fireEvent("getStartDate");
	}
	
	/**
	 * Request the account holder for the issue number of the card.
	 */
	protected void getIssueNumber() {
		if (log.isLogTraceEnabled())
			log.logTrace("Get issue number");
		fireEvent("getIssueNumber");
	}
	
	/**
	 * Request the account holder for the post code of the address.
	 */
	protected void getPostCode() {
		if (log.isLogTraceEnabled())
			log.logTrace("Get postCode");
		fireEvent("getPostCode");
	}
	
	/**
	 * Request the account holder for the house number of the address.
	 */
	protected void getHouseNumber() {
		if (log.isLogTraceEnabled())
			log.logTrace("Get houseNumber");
		fireEvent("getHouseNumber");
	}
	
	/**
	 * Request the authority of the card.
	 */
	protected void getAuthority() {
		if (log.isLogTraceEnabled())
			log.logTrace("Get authority");
		fireEvent("getAuthority");
	}
	
	/**
	 * Request whether the card is Valid or not.
	 */
	protected void getValidCard(IPayCardTransaction cardTransaction) {
		if (log.isLogTraceEnabled())
			log.logTrace("Get valid card");
		fireEvent(new authorizationData(sourceName() + "." + "validCard", cardTransaction));
	}
	
    /**
     * Get keyed card preamble data before card has been swiped.
     */
    protected void getKeyedCardPreamble( boolean retry ) {
    	
    	// getCardNumber waits until this is set false again.
    	setProcessing(true);
	  
		if (log.isLogTraceEnabled())
			log.logTrace("Get keyedCardPreamble");
			
		// The retry flag is passed to the handler with the event.
		fireEvent(new CallbackData(sourceName() + "." + "keyedCardPreamble", new Boolean( retry ) ) );
    }
    
    /**
     * Get keyed card postamble data after card has been swiped.
     */
    protected void getKeyedCardPostamble() {

    	setProcessing(true);
    	
		if (log.isLogTraceEnabled())
			log.logTrace("Get keyedCardPostamble");
			
		fireEvent("keyedCardPostamble");
    }

    protected void fireInteractionEvent( String eventName ) {
		log.logTrace("firing " + eventName +" event into Beanstore");		
		// The flag is set before the event is fired, so a completion reported while the event is
		// being handled finds it already set.
		waitForInteraction.set(true);
        fireEvent(new CallbackData(sourceName() + "." + eventName, null));
    }

	/**
	 * Get the action which should be taken for the particular PIN failure.
	 */
	protected void getPINFailureAction() {
		if (log.isLogTraceEnabled())
			log.logTrace("GetPINFailureAction");
		// With the default action, the failure is settled at once with action 1 and no event is
		// fired.
		if (useDefaultPINFailureAction)
			setPINFailureAction(1);
		else
			fireEvent(new authorizationData(sourceName() + "." + "getPINFailureAction", cardTransaction));
	}

	/**
	 * Fire an event name over the bus
	 * event - event name fired over the bus
	 */
	protected void fireEvent(String event) {
		if (log.isLogTraceEnabled())
			log.logTrace("fireEvent: " + event);
		proxy.fireEvent(event);
	}

	/**
	 * Fire an Object over the bus
	 * object - Object fired over the bus
	 */
	protected void fireEvent(Object data) {
		if (log.isLogTraceEnabled())
		log.logTrace("fireEvent data " + data.toString());
		proxy.fireEvent(data);
	}

	public void suspendReferredTrainingCard() {
			if(training)
			{
				// Marks the training transaction and fires the end event directly rather than
				// through endTransaction. Nothing is saved to the log and the counters are
				// unchanged.
				cardTransaction.setAuthorized(2);
				cardTransaction.setResult(3);
				fireEvent(new authorizationData("CardAuthorization.endTransaction", cardTransaction));
			}
		}
	/**
	 * Start the magnetic stripe transaction
	 */
	protected void startMSRTransaction(String device, IMSRInput data) {
		startMSRTransaction(device, data, null);
	}

	/**
	 * Start the magnetic stripe transaction
	 */
	protected void startMSRTransaction(String device, IMSRInput data, DataEvent event) {
		// A null or empty device name means "MSR". Data for a name with no loaded device is
		// dropped without a log entry.
		String useDevice = "MSR";
		if (device != null && !device.equals("")) {
			useDevice = device;			
		}
		if (log.isLogInfoEnabled()) log.logInfo("Start msr transaction, device = " + device);
		if (devices.get(useDevice) != null) {
			((MSR)devices.get(useDevice)).fireEvent(data, event);
		}
	}

	/**
	 * Convert MSR string into IMSRInput object
	 */
	protected IMSRInput getMsrData(String track1, String track2, String track3) {
		return new Data(track1, track2, track3);
	}

	/**
	 * Convert MSR string into IMSRInput object
	 */
	protected IMSRInput getMsrData(String externalEncryptedPan) {
		return new Data(externalEncryptedPan);
	}

	protected String sourceName() {
		return "CardAuthorization";
	}

	/**
	 * Return the next transaction number to be used
	 */
	protected int getNextTransactionNumber() {
		// Numbers start at 0 and live only in this instance, so they restart with it.
		return sequence++;
	}

	/**
	 * Determine whether track 2 data is saved in raw format
 	 */
	public boolean getRawTrack2Data() { return rawTrack2Data; 	}

	/**
	 * Set whether track 2 data is saved in raw format
 	 */
	public void setRawTrack2Data(boolean rawTrack2Data) {	this.rawTrack2Data = rawTrack2Data;	}

	/**
	 * Get the name of the card transaction log file
	 */
	public String getCardTransactionLog() { return cardTransactionLog; } 

	/**
	 * Set the name of the card transaction log file
	 */
	public void setCardTransactionLog(String cardTransactionLog) {	this.cardTransactionLog = cardTransactionLog; } 

	/**
	 * Get the initialization timeout in seconds
	 */
	public int getInitializationTimeout() { return initializationTimeout; } 

	/**
	 * Set the initialization timeout in seconds
	 */
	public void setInitializationTimeout(int initializationTimeout) {	this.initializationTimeout = initializationTimeout; } 

	/**
	 * Get the type of device from which a transaction can be initiated
	 */
	public int getCardDeviceType() {
		return cardDeviceType;
	}


	/**
 	 * Get the number of MSR attempts after a chip device failure
 	 */
	public int getMsrCount() { return msrCount; } 

	/**
	 * Set the number of MSR attempts after a chip device failure
 	 */
	public void setMsrCount(int msrCount) {	this.msrCount = msrCount; } 

 	/**
 	 * Get the number of times an ICC transaction has been attempted
 	 */
	public int getInsertCount() { return insertCount; } 

	/**
	 * Set the number of times an ICC transaction has been attempted
 	 */
	public void setInsertCount(int insertCount) {	this.insertCount = insertCount; } 

 	/**
 	 * Determine whether an ICC failure falls back to MSR
 	 */
	public boolean getMsrFallback() { return msrFallback; } 

	public boolean getCvmFallback() { return cvmFallback; } 

	/**
 	 * Get the ICC insert retry count.
 	 */
	public int getInsertRetryCount() { return insertRetryCount; } 

 	/**
 	 * Determine whether a local sequence number is used
 	 */
	public boolean getUseLocalSequenceNumber() { return useLocalSequenceNumber; } 

 	/**
 	 * Determine whether data in authorization response from the acquirer is to be ignored
 	 */
	public boolean getIgnoreAcquirerValues() { return ignoreAcquirerValues; } 

 	/**
 	 * Returns true if the terminal does not check the service code
 	 */
	public boolean getDisableChipCards() { return !serviceCodeCheck; } 


	/**
	 * Is there a transaction in progress at present
 	 */
  	public boolean isInTransaction() {
		return inTransaction;
 	}
	/**
	 * Returns the type of message box to be used to display error or information
	 * messages.
	 */
	public String getMessageBoxSupport() {
		return messageBoxSupport;
	}

	/**
	 * Sets the type of message box to be used to display error or information
	 * messages.
	 */
	public void setMessageBoxSupport(String messageBoxSupport) {
		this.messageBoxSupport = messageBoxSupport;
	}

	/**
	 * status of card reader
	 */
	public boolean getCardReaderStatus() {
		return cardReaderStatus; 
	}

	/**
	 * Return state if authorisation has been cancelled.
	 */
	public boolean isAuthCancelled() {
		return authCancelled;
	}
	
	public int endCardPayments( Vector cardPayments ) {
		// The stored card data is dropped even when processEndCardPayments throws.
		try {
    		return processEndCardPayments( cardPayments );
		} finally {
			clearStoredCardData();
		}
    }
    
    /**
     * Reset the MSR and insert failure counters and leave ICC failure mode.
     */
    public void reset() {
		
		msrCount = 0;
		insertCount = 0;
		
		iccFailureMode = false;
	}                                      


	/**
	 * Save off the current transaction to the transaction log file
	 */
	protected void saveTransaction(IPayCardTransaction cardTransaction) {

		File logFile = null;
		Vector lines = new Vector();
		IPayCardTransaction trans = null;
	
		// Open a file for accumulating in offline mode
		try {
			logFile = new File(cardTransactionLog);
			if (!logFile.exists()) {
				if (log.isLogTraceEnabled())
					log.logTrace(getName() + " <saveTransaction> create new file", null);
				logFile.createNewFile();
			}
		}
		catch (IOException ioe) { 
        	log.logError(getName() + " <saveTransaction> unable to open/create log file ", ioe);
        }

		FileOutputStream ostream = null;
		FileInputStream istream = null;
        try {
        	ObjectInputStream ip = null;
        	ObjectOutputStream op = null;
			// The whole file is read back and rewritten through one new ObjectOutputStream.
			// Appending to an existing object stream would write a second stream header, which a
			// single ObjectInputStream cannot read past. The cost of each save grows with the
			// number of transactions already in the file.
			if (logFile.length() != 0) {
				try {
					istream = new FileInputStream(logFile);
					ip = new ObjectInputStream(istream);
				}
				catch (EOFException eof) {
					log.logError(getName() + " <saveTransaction> end of file reached on opening stream ", eof);
				}
				if (ip != null) {
					try {
						while (true) {
							trans = (IPayCardTransaction)ip.readObject();
							lines.add(trans);
							if (log.isLogTraceEnabled())
								log.logTrace(getName() + " <saveTransaction> add line txn nr " +
								               trans.getTransactionNumber(), null);
						}
					}
					catch (ClassNotFoundException cnfe) {
						// Entries after the one whose class failed to load are not written back,
						// because the file is rewritten from lines alone.
						log.logError(getName() + " <saveTransaction> class not found ", cnfe);
					}
					catch (EOFException eof) {
						// End of file is the normal way this loop ends, since object streams carry
						// no count. It is logged on every read of a non-empty file.
						log.logError(getName() + " <saveTransaction> end of file reached on reading", eof);
					}
				}
			}
			ostream = new FileOutputStream(logFile);
			op = new ObjectOutputStream(ostream);
			for (int i = 0; i < lines.size(); i++) {
				if (log.isLogTraceEnabled())
					log.logTrace(getName() + " <saveTransaction> write line " + i + " txn " +
					               ((IPayCardTransaction)lines.elementAt(i)).getTransactionNumber(), null);
				op.writeObject(lines.elementAt(i));
			}
			if (log.isLogTraceEnabled())
				log.logTrace(getName() + " <saveTransaction> write current txn " + 
				               cardTransaction.getTransactionNumber(), null);
			op.writeObject(cardTransaction);
			op.flush();
			ostream.close();
			if (istream != null)
				istream.close();
		}
		catch (FileNotFoundException fnfe) {
			log.logError(getName() + " <saveTransaction> file not found ", fnfe);
		}	
		catch (IOException ioe) {
			log.logError(getName() + " <saveTransaction> IO exception ", ioe);
		}
		finally {
			try {
				if (ostream != null)
					ostream.close();
			}
			catch (IOException ioe) {
				log.logError(getName() + " <saveTransaction> IO exception closing output ", ioe);
			}
			try {
				if (istream != null)
					istream.close();
			}
			catch (IOException ioe) {
				log.logError(getName() + " <saveTransaction> IO exception closing input ", ioe);
			}
		}
	}


 	/**
 	 * Calculate the LRC of the incoming data
 	 */
	protected String calculateLRC(String s) {

		String[] encChar = {"0", "1", "2", "3",
                          "4", "5", "6", "7",
                          "8", "9", ":", ";",
                          "<", "=", ">", "?"};

		byte lrc = 0;
		byte[] b = s.getBytes();

		// The LRC is the XOR of the low four bits of every character, sentinels included, mapped
		// onto the characters 0-9 and :;<=>?. For ";12?" the low nibbles are B, 1, 2 and F. B^1=A,
		// A^2=8 and 8^F=7, so the result is "7".
		for (int i = 0; i < b.length; i++) {
			lrc ^=  (b[i] & 0x0F);
      	}

		if (log.isLogTraceEnabled())
			log.logTrace(getName() + " <calculateLRC> " + encChar[lrc & 0x0F]);
    		return encChar[lrc & 0x0F];
	}
	
	/**
	 * Build the unique transaction reference from the store code (4 digits),
	 * the terminal ID (8 digits) and the sequence number (at least 4 digits),
	 * each pre-pended with zeros.
	 */
	protected String setUniqueTransactionReference() {
		String uniqueTransactionReference = null;
		
		if (cardTransaction == null) {
			log.logError("No card transaction to reference");
			return null;
		}

		// Get the store code
		String storeCode = ((IStore)appData.getValue("store")).getStoreCode();
		String localSequenceNumber = new Integer(cardTransaction.getTransactionNumber()).toString();
		String tid = cardTransaction.getTerminalID();
		
		// Build the reference pre-pending the parts with zeros
		while (storeCode.length() < 4)
			storeCode = "0" + storeCode;
		
		while(localSequenceNumber.length() < 4)
			localSequenceNumber = "0" + localSequenceNumber;
		
		while (tid.length() < 8)	
			tid = "0" + tid;

		// Store "12", terminal "345" and number 7 give "0012" + "00000345" + "0007" =
		// "0012000003450007". Parts longer than their width are kept whole.
		uniqueTransactionReference = storeCode + tid + localSequenceNumber;
		if (log.isLogTraceEnabled())
			log.logTrace("Transaction reference " + uniqueTransactionReference);
		
		return uniqueTransactionReference;
	}
	

	/**
	 * Get the unique transaction reference for the last authorization
	 */
	public String getUniqueTransactionReference() {
		return uniqueTransactionReference;
	}

	/**
	 * Set training mode on or off
	 */
	public boolean setTrainingMode(boolean trainingMode) {
		
		training = trainingMode;
		return true;
	}

	/*
	 * Return true if the PoS transaction already has items
	 */
	protected boolean  inPosTransaction() {
		return ((ITransactionSale)Configuration.getConfigInfo()
		            .currentTransaction(false)).getItemCount() > 0;
	}


	/**
	 * Return an EFT statistics object. The complete object can be returned,
	 * or the reset flag can be passed to indicate a reset of the stats data
	 * after the EFTSTats object is constructed and filled.
	 */
	public EFTStats getEFTStats(boolean reset) {
    	return stats.getEFTStats(reset);
    }
    
    
	/**
	 * Returns null when the preamble or postamble is declined, or when entry is cancelled or
	 * returns nothing. A number failing the check digit loops back to the preamble with retry
	 * true. The mask has 19 positions.
	 */
	protected String getCardNumber(boolean retry){
		String mask = "0000000000000000000";
		// Cleared here and set again only by startKeyedTransaction.
		keyCardDetails = false;
		String cardNumber = null;
		do {
			getKeyedCardPreamble(retry);
			retry = false;
			
			//Keyed card preamble is asynchronous, wait for interaction to complete
			do {
				// Polls every 500 ms until something calls setProcessing(false), so no notify is
				// needed. An interrupt is only logged, and the wait resumes.
				synchronized( this ) {
					try {	
						this.wait( 500 );
					} catch (InterruptedException e) {
						log.logError( "keyed card preamble wait interrupted" );
					}
				}
			}while( this.isProcessing() ) ;

			if( !cardTransaction.isKeyedCardPreamble() ) {
		    		return null;
		    	}		
			
			//Read card number
			Object o = getAppletContext().getApplet("posinput");
			if (o instanceof IPosInputEx){
				try {
					SecureTextInput input = new SecureTextInput(
							(IPosInputEx)o,
							dataManager.getRootData(), instanceComponent);
					cardNumber = input.getInput("CardEntry", mask);
					if(cardNumber == null) {
						return null;
					}
				} catch (PosUserAbort e) {
					log.logError( "User cancelled keyed card entry" );
					return null;
				}
			}
			else{
				log.logError("Unable to obtain PosInput");
			}

			try {
				cardNumber = cardNumberProcessor.processKeyedCardNumber(cardNumber);            
			} catch (InvalidCheckDigitException e) {
				retry = true;
			}
		}while (retry);
		
		getKeyedCardPostamble();
		//Keyed card postamble is asynchronous, wait for interaction to complete
		do {
			synchronized( this ) {
				try {	
					this.wait( 500 );
				} catch (InterruptedException e) {
					log.logError( "keyed card preamble wait interrupted" );
				}
			}
		}while( this.isProcessing() ) ;

		if( !cardTransaction.isKeyedCardPostamble() ) {
	    		return null;
	    }		
		
		return cardNumber;
		
	}
	
	protected String getCvv(int length) {
		String mask = "";
		// A length of zero, below zero or Integer.MIN_VALUE gets a three-position mask. Otherwise
		// the mask has one '0' per digit, so 4 gives "0000".
		if ((length == Integer.MIN_VALUE) || ((length <= 0))) {
			mask = "000";			
		}
		else {
			for(int i = 0; i<length; i++){
				mask += "0";
	
			}
		}

		String cvv = null;
		Object o = getAppletContext().getApplet("posinput");
		if (o instanceof IPosInputEx){
			try {
				SecureTextInput input = new SecureTextInput(
						(IPosInputEx)o,
						dataManager.getRootData(), instanceComponent);
				cvv = input.getInput("CvvEntry", mask);
				if(cvv == null) {
					return null;
				}
			} catch (PosUserAbort e) {
				log.logError( "User cancelled keyed cvv entry" );
				return null;
			}
		}
		else{
			log.logError("Unable to obtain PosInput");
			return cvv;
		}

		return cvv;

	}	
	
	public int confirmAuth() {
		return 1;
	}

	public int reverseAuth() {
		return 1;
	}
	
	public int getOfflineAuthorizations() {
		return offlineAuthorizations;
	}

	public int getOnlineAuthorizations() {
		return onlineAuthorizations;
	}

	public int endCardProcessing( int action ) {
		return 1;
	}
	
	public static void processPAN(String plainTextPAN, String externalEncryptedPAN, String hashedPAN, String maskedPAN) {
		// Works on the shared transaction and needs the processor loaded by initialize.
		cardNumberProcessor.processPAN(plainTextPAN, externalEncryptedPAN, hashedPAN, maskedPAN, cardTransaction);
	}

	public int enableCardDevice(boolean enableCardDevice) {
		return 1;
	}
	
	/**
	 * Does nothing.
	 */
	public int authorize() {
    	return 0;
    }
	
	/**
	 * Does nothing.
	 */
	public int login( String user, String password ) {
		return 1;
	}

	public int logout(String logoutFunction)
	{
		return 1;
	}

	/**
	 * Does nothing.
	 */
	public int eftUpdate() {
		return 1;
	}

	/**
	 * Payment system specific operations to be implemented by subclasses.
	 */
	public abstract int reinitialize(boolean force);
	public abstract boolean allowCashback();
	public abstract boolean cancelTransaction();
	public abstract boolean suspendTransaction();
	protected abstract int authInit();
	protected abstract void processAmount();
	protected abstract void processCashBackAmount();
	protected abstract void processManualAuthorization();
	protected abstract void processSignatureStatus();
	protected abstract void processCVMStatus();
	protected abstract void processPINFailureAction();
	protected abstract int processCancelPINEntry();
	protected abstract int processEndCardPayments(Vector cardPayments);
	protected abstract void processExpiryDate(String expiryDate);
	protected abstract void processStartDate(String startDate);
	protected abstract void processIssueNumber(String issueNumber);
	protected abstract void processCvv(String cvv2);
	protected abstract void processPostCode(String postCode);
	protected abstract void processHouseNumber(String houseNumber);
	protected abstract void processValidCard(boolean valid);
	protected abstract void processAuthority(boolean authorised);
	protected abstract void processedKeyedCardPreamble(boolean result);
	protected abstract void processedKeyedCardPostamble(boolean result);
	protected abstract void processCancelCardRead();
	
	protected final String getStoredPAN(String hashedPAN) {
		return storedPAN.get(hashedPAN);
	}

	protected final void putStoredPAN(String hashedPAN, String plainPAN) {
		storedPAN.put(hashedPAN, plainPAN);
	}

	protected final String getStoredTrack1Data(String hashedPAN) {
		return storedTrack1Data.get(hashedPAN);
	}

	private void putStoredTrack1Data(String hashedPAN, String trackData) {
		storedTrack1Data.put(hashedPAN, trackData);
	}

	protected final String getStoredTrack2Data(String hashedPAN) {
		return storedTrack2Data.get(hashedPAN);
	}

	private void putStoredTrack2Data(String hashedPAN, String trackData) {
		storedTrack2Data.put(hashedPAN, trackData);
	}

	protected final String getStoredTrack3Data(String hashedPAN) {
		return storedTrack3Data.get(hashedPAN);
	}

	private void putStoredTrack3Data(String hashedPAN, String trackData) {
		storedTrack3Data.put(hashedPAN, trackData);
	}

	protected final String getStoredCvv(String hashedPAN) {
		return storedCvv.get(hashedPAN);
	}

	protected void putStoredCvv(String hashedPAN, String cvv) {
		storedCvv.put(hashedPAN, cvv);
	}

	protected final String getStoredPIN(String hashedPAN) {
		return storedPIN.get(hashedPAN);
	}

	protected void putStoredPIN(String hashedPAN, String pin) {
		storedPIN.put(hashedPAN, pin);
	}

	protected final String getStoredASD(String hashedPAN) {
		return storedASD.get(hashedPAN);
	}

	protected void putStoredASD(String hashedPAN, String ASD) {
		storedASD.put(hashedPAN, ASD);
	}

	/**
	 * Drop all card data held for the current card payments.
	 */
	private void clearStoredCardData() {
		storedPAN = new HashMap<String, String>();
		storedTrack1Data = new HashMap<String, String>();
		storedTrack2Data = new HashMap<String, String>();
		storedTrack3Data = new HashMap<String, String>();
		storedCvv = new HashMap<String, String>();
		storedPIN = new HashMap<String, String>();
		storedASD = new HashMap<String, String>();
	}

	/**
	 * Copy the event by serialization so that the transient source is dropped.
	 * Returns null if the source could not be cleared.
	 */
	private EventObject clearSourceFromJposEvent(EventObject o) {
		// EventObject.source is transient, so a serialization round trip yields a copy without it.
		// The result is null when the copy fails or the source survives it.
		EventObject eo = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(o);
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(baos.toByteArray()));
			eo = (EventObject)ois.readObject();
			if (eo.getSource() != null) {
				log.logWarn("Could not clear 'source' object from jpos event. Return null");
				eo = null;
			}
		} catch (Exception e) {
			log.logError("Problem cleansing object of transient data: " + e);
		}
		return eo;
	}

	public String getEMVAuditReceipt() {
		return "";
	}
	
	/**
	 * Returns null for a device name that was not loaded.
	 */
	public IDeviceControl getDeviceController(String device) {
		IDeviceControl ret = null;
		Object o = deviceControllers.get(device);
		if (o != null) ret = (IDeviceControl)o;
		return ret;
	}
	
	/**
	 * Exposes the MSR through IMSRControl by delegation.
	 */
	private class MSRController implements IMSRControl
	{
		MSR msr;
		MSRController(MSR device)
		{
			this.msr = device;
		}
		public void clearAhead() 
		{
			msr.clearAhead();
		}

		public void setEnabled(boolean enable)
		{
			msr.setEnabled(enable);
		}

		public boolean isEnabled()
		{
			return msr.isEnabled();
		}

		public void setUsable(boolean usable)
		{
			msr.setUsable(usable);
		}

		public boolean isUsable()
		{
			return msr.isUsable();
		}
		
		public boolean restartDevice()
		{
			return msr.restartDevice();
		}

		public boolean setDeviceEventListener(IDeviceEventListener listener)
		{
			return msr.setDeviceEventListener(listener);
		}
		
		public boolean setDeviceEventListener(IDeviceEventListener listener, boolean exclusive)
		{
			return msr.setDeviceEventListener(listener, exclusive);
		}
	}
	
	/**
	 * Exposes the PED through IPEDControl by delegation; restartDevice maps to restartDevices.
	 */
	private class PEDController implements IPEDControl
	{
		PED ped;
		PEDController(PED device)
		{
			this.ped = device;
		}
		
		public void setMerchantID(String merchantID) throws JposException {
			ped.setMerchantID(merchantID);
		}

		public void setTerminalID(String terminalID) throws JposException {
			ped.setTerminalID(terminalID);
		}

		public void setTransactionType(int transactionType) throws JposException {
			ped.setTransactionType(transactionType);
		}
		
		public void updateKey(int keyNum, String key) throws JposException {
			ped.updateKey(keyNum, key);
		}
		
		public void beginEFTTransaction(String PINPadSystem, int transactionHost) throws JposException {
			ped.beginEFTTransaction(PINPadSystem, transactionHost);
		}
		
		public void enablePINEntry() throws JposException {
			ped.enablePINEntry();
		}

		public void endEFTTransaction(int completionCode) throws JposException {
			ped.endEFTTransaction(completionCode);
		}
		
		public void clearAhead() {
			ped.clearAhead();
		}

		public void setEnabled(boolean enable) {
			ped.setEnabled(enable);
		}

		public boolean isEnabled() {
			return ped.isEnabled();
		}

		public void setUsable(boolean usable) {
			ped.setUsable(usable);
		}

		public boolean isUsable() {
			return ped.isUsable();
		}

		public boolean restartDevice() {
			return ped.restartDevices();
		}

		public boolean setDeviceEventListener(IDeviceEventListener listener) {
			return ped.setDeviceEventListener(listener);
		}

		public void setPromptLanguage(String promptLanguage) throws JposException {
			ped.setPromptLanguage(promptLanguage);
			
		}

		public void setPrompt(int prompt) throws JposException {
			ped.setPrompt(prompt);
		}

		public boolean setDeviceEventListener(IDeviceEventListener listener, boolean exclusive) {
			return ped.setDeviceEventListener(listener, exclusive);
		}
	}

	/**
	 * Swiped card data, built from the driver, from track strings, from an external encrypted PAN
	 * or from its string form.
	 */
	final class Data extends Input implements IMSRInput, Cloneable {
		/**
		 * Separator of the string form read by the four-argument constructor.
		 */
		static final String DELIMITER = ";";

		char separator = '=';
		String track1Data = "";
		String track2Data  = "";
		String track3Data  = "";
		String accountNumber = null;
		String expirationDate  = null;
		String title  = null;
		String firstName  = null;
		String middleInitial  = null;
		String surname  = null;
		String suffix  = null;
		String serviceCode  = null;
		String track1DiscretionaryData  = null;
		String track2DiscretionaryData  = null;
		String internalEncryptedPAN  = null;
		String externalEncryptedPan  = null;
		String hashedPAN  = null;
		String startDate  = null;
		String issueNumber  = null;
		ICardRange cardRange = null;

		public Data(String sourceName, boolean visible, MSRControl12 msrDriver, boolean transmitSentinels) throws JposException {			
			super(sourceName, null, true, visible);
			String startTrack3 = "";
			String endTrack3 = "";
			String startTrack2 = "";
			String endTrack2 = "";
			String startTrack1 = "";
			String endTrack1 = "";
			String track1 = null;
			String track2 = null;
			String track3 = null;
			if (msrDriver.getTrack1Data() != null) track1 = new String(msrDriver.getTrack1Data());
			if (msrDriver.getTrack2Data() != null) track2 = new String(msrDriver.getTrack2Data());
			if (msrDriver.getTrack3Data() != null) track3 = new String(msrDriver.getTrack3Data());

			// strip out start and end sentinels if present and if asked to preserve them, 
			// make note of them for subsequent re-insertion after processing
			if (track1 != null && !track1.equals("")) {
				// With sentinels transmitted, the first and last characters are split off only
				// when the first one is not a digit. ";1234=2512?" gives track2Data "1234=2512",
				// with ";" and "?" kept aside. Otherwise the track is taken as
				// read.
				if (transmitSentinels) {
					if (!Character.isDigit(track1.charAt(0))) {
						startTrack1 = track1.substring(0,1);
						endTrack1 = track1.substring(track1.length() - 1);
						track1Data = track1.substring(1, track1.length() - 1);
					}
					else track1Data = track1;
				}
				else track1Data = track1;
			}
			if (track2 != null && !track2.equals("")) {
				if (transmitSentinels) {
					if (!Character.isDigit(track2.charAt(0))) {
						startTrack2 = track2.substring(0,1);
						endTrack2 = track2.substring(track2.length() - 1);
						track2Data = track2.substring(1, track2.length() - 1);
					}
					else track2Data = track2;
				}
				else track2Data = track2;
			}
			if (track3 != null && !track3.equals("")) {
				if (transmitSentinels) {
					if (!Character.isDigit(track3.charAt(0))) {
						startTrack3 = track3.substring(0,1);
						endTrack3 = track3.substring(track3.length() - 1);
						track3Data = track3.substring(1, track3.length() - 1);
					}
					else track3Data = track3;
				}
				else track3Data = track3;
			}
			accountNumber = msrDriver.getAccountNumber();
			// cardNr is taken before processTrackData, so the stored PAN is the driver's account
			// number even if the processor changes accountNumber.
			String cardNr = accountNumber;
			expirationDate = msrDriver.getExpirationDate();
			title = msrDriver.getTitle();
			firstName = msrDriver.getFirstName();
			middleInitial = msrDriver.getMiddleInitial();
			surname = msrDriver.getSurname(); 
			suffix = msrDriver.getSuffix();
			serviceCode = msrDriver.getServiceCode();
			track1DiscretionaryData = new String(msrDriver.getTrack1DiscretionaryData()); 
			track2DiscretionaryData = new String(msrDriver.getTrack2DiscretionaryData());
			if (track2Data != null) {
				// processTrackData must run before the puts below. The stored maps are keyed by
				// getHashedPAN(), which is null until set. The stored tracks are the driver's
				// strings, sentinels included.
				cardNumberProcessor.processTrackData(this);
				putStoredPAN(getHashedPAN(), cardNr);
				putStoredTrack2Data(getHashedPAN(), track2);
				if( track1 != null ) {
					putStoredTrack1Data(getHashedPAN(), track1);
				}
				if( track3 != null ) {
					putStoredTrack3Data(getHashedPAN(), track3);
				}
			}
			// If the sentinels are being preserved, re-insert them into the track data
			// now that the data has been processed
			if (transmitSentinels) {
				if (track1Data.length() > 0) {
					if (startTrack1.length() > 0) track1Data = startTrack1 + track1Data;
					if (endTrack1.length() > 0) track1Data = track1Data + endTrack1;
				}
				if (track2Data.length() > 0) {
					if (startTrack2.length() > 0) track2Data = startTrack2 + track2Data;
					if (endTrack2.length() > 0) track2Data = track2Data + endTrack2;
				}
				if (track3Data.length() > 0) {
					if (startTrack3.length() > 0) track3Data = startTrack3 + track3Data;
					if (endTrack3.length() > 0) track3Data = track3Data + endTrack3;
				}
			}
		}

		/**
		 * Create MSR input object from the three tracks
		 */
		public Data(String track1, String track2, String track3) { 
			super("MSR", null, true, false);
			// Tracks 1 and 2 are cut to the text between their sentinels. Track 3 is kept as
			// given.
			track1Data = track1 == null ? null : stripTrackdata(track1, "%", "?");
			track2Data = track2 == null ? null : stripTrackdata(track2, ";", "?");
			track3Data = track3;
			// Parsing and processing only happen when track 2 is given. A null track 2 leaves the
			// account number, expiry and hashed PAN null.
			if (track2 != null) {
				parseTrack2(track2Data);
				cardNumberProcessor.processTrackData(this);
			}
		}

		/**
		 * Create MSR input object from external encrypted PAN
		 */
		public Data(String externalEncryptedPan) { 
			super("MSR", null, true, false);
			this.externalEncryptedPan = externalEncryptedPan;
		}
		
		/**
		 * Create MSR input object from the value argument
		 */
		public Data (String source, Object value, boolean changed, boolean visible) {
			super(source, null, changed, visible);
			// value holds six ';'-separated fields in the order read below, and the literal "null"
			// stands for a null field. StringTokenizer skips empty fields and throws
			// NoSuchElementException when fewer than six remain.
			StringTokenizer st = new StringTokenizer((String)value, DELIMITER);
			track1Data = nextToken(st);
			track2Data = nextToken(st);
			track3Data = nextToken(st);
			accountNumber = nextToken(st);
			expirationDate = nextToken(st);
			serviceCode = nextToken(st);
		}

		public String getTrack1Data() {
			return track1Data;
		}
		
		public void setTrack1Data(String track1Data) {
			this.track1Data = track1Data;
		}
		
		public String getTrack2Data() {
			return track2Data;
		}
		
		public void setTrack2Data(String track2Data) {
			this.track2Data = track2Data;
		}
		
		public String getTrack3Data() {
			return track3Data;
		}
		
		public void setTrack3Data(String track3Data) {
			this.track3Data = track3Data;
		}
		
		public String getAccountNumber() {
			return accountNumber; 
		}
		
		public void setAccountNumber(String accountNumber) {
			this.accountNumber = accountNumber;
		}
		
		public String getExpirationDate() {
			return expirationDate;
		}

		public String getTitle() {
			return title;
		}

		public String getFirstName() {
			return firstName;
		}

		public String getMiddleInitial() {
			return middleInitial;
		}

		public String getSurname() {
			return surname;
		}

		public String getSuffix() {
			return suffix;
		}

		public String getServiceCode() {
			return serviceCode;
		}

		public String getTrack1DiscretionaryData() {
			return track1DiscretionaryData;
		}
		
		public void setTrack1DiscretionaryData(String track1DiscretionaryData) {
			this.track1DiscretionaryData = track1DiscretionaryData;
		}

		public String getTrack2DiscretionaryData() {
			return track2DiscretionaryData;
		}

		public void setTrack2DiscretionaryData(String track2DiscretionaryData) {
			this.track2DiscretionaryData = track2DiscretionaryData;
		}

		public String getHashedPAN() {
			return hashedPAN;
		}

		public void sethashedPAN(String hashedPAN) {
			this.hashedPAN = hashedPAN;
		}
		
		public String getInternalEncryptedPAN() {
			return internalEncryptedPAN;
		}

		public void setInternalEncryptedPAN(String internalencryptedPAN) {
			this.internalEncryptedPAN = internalencryptedPAN;
		}

		public String getExternalEncryptedPan() {
			return externalEncryptedPan;
		}
		
		public String getStartDate() {
			return startDate;
		}

		public void setStartdate(String startDate) {
			this.startDate = startDate;
		}

		public String getIssueNumber() {
			return issueNumber;
		}

		public void setIssueNumber(String issueNumber) {
			this.issueNumber = issueNumber;
		}

		public ICardRange getCardRange() {
			return cardRange;
		}

		public void setCardRange(IData cardRange) {
			this.cardRange = (ICardRange)cardRange;
		}

		public final String toString() {
			// Only the fields listed are included. Track data and the external encrypted PAN are
			// not.
			StringBuffer sb = new StringBuffer("MSR$Data");
			sb.append(" accountNumber=" + accountNumber);
			sb.append(" expirationDate=" + expirationDate);
			sb.append(" title=" + title);
			sb.append(" firstName=" + firstName);
			sb.append(" middleInitial=" + middleInitial);
			sb.append(" surname=" + surname);
			sb.append(" suffix=" + suffix);
			sb.append(" serviceCode=" + serviceCode);
			sb.append(" track1DiscretionaryData=" + track1DiscretionaryData);
			sb.append(" track2DiscretionaryData=" + track2DiscretionaryData);
			sb.append(" internalencryptedPAN=" + internalEncryptedPAN);
			sb.append(" hashedPAN=" + hashedPAN);
			sb.append(" startDate=" + startDate);
			sb.append(" issueNumber=" + issueNumber);
			return sb.toString();
		}

		private String nextToken(StringTokenizer st) {
			String string = st.nextToken();
			return "null".equals(string) ? null : string;
		}

		private void parseTrack2(String track2) {
			// Track 2 holds the account number, '=', four expiry digits, three service-code
			// digits, then discretionary data. "1234567890123456=25121015678" gives account
			// "1234567890123456", expiry "2512", service code "101" and discretionary data "5678".
			int separatorIndex = track2.indexOf(separator);

			if (separatorIndex < 0) {
				accountNumber = track2;
				return;
			}
			accountNumber = track2.substring(0, separatorIndex);
			// With no separator, the whole track is the account number. Fewer than four characters
			// after '=' leave the expiry unset. The service code and discretionary data are taken
			// only when at least one character follows the service code.
			if (track2.length() < separatorIndex + 5)
				return;

			expirationDate = track2.substring(separatorIndex + 1, separatorIndex + 5);
			if (track2.length() < separatorIndex + 9)
				return;

			serviceCode = track2.substring(separatorIndex + 5, separatorIndex + 8);
			track2DiscretionaryData = track2.substring(separatorIndex + 8, track2.length());
		}
		
		/**
		 * Replaces null tracks and discretionary data with "" before the object is queued in clean
		 * mode, and returns this.
		 */
		public Data clean() {
			if (track1Data == null) track1Data = "";
			if (track2Data == null) track2Data = "";
			if (track3Data == null) track3Data = "";
			if (track1DiscretionaryData == null) track1DiscretionaryData = "";
			if (track2DiscretionaryData == null) track2DiscretionaryData = "";
			return this;
		}
	}
	
	/**
	 * Input that carries the card transaction under an event name.
	 */
	protected class authorizationData extends Input implements IAuthorizationData {
	    
	    private IPayCardTransaction cardTransaction;
	    
	    public authorizationData( String sourceName, IPayCardTransaction cardTransaction ) {
			
	        super(sourceName, "", true, false);
	        
	        this.cardTransaction = cardTransaction;
		}
		
		public IPayCardTransaction getCardTransaction( ) {
			return cardTransaction;
		}
	    
	    public String toString() {
    		    		
    		StringBuffer s = new StringBuffer("AuthorizationData : sourceName=" + sourceName() + ", " +
                                           cardTransaction.toString());
							   				
    		return new String(s);
    	}        	

	}
	
	protected class StatusData extends Input implements IStatusData {
	    
	    private int type;
	    private int status;
	    private String data;
	    
	    public StatusData( String sourceName, int type, int status) {
			
	        super(sourceName, "", true, false);
	        
	        this.type = type;
	        this.status = status;
		}
	    
	    public StatusData( String sourceName, int type, int status, String data) {
			
	        super(sourceName, "", true, false);
	        
	        this.type = type;
	        this.status = status;
	        this.data = data;
		}
		
		public int getType( ) {
			return type;
		}
		
		public int getStatus( ) {
			return status;
		}
		
		public String getData( ) {
			return data;
		}
	    
	    public String toString() {
    		    		
    		StringBuffer s = new StringBuffer("Status data - type : " + type + " status : " + status);
							   				
    		return new String(s);
    	}        	

	}
	
	protected class CallbackData extends Input implements ICallbackData {
	    
	    private Object callbackParam;
	    
	    public CallbackData( String sourceName, Object callbackParam ) {
			
	        super(sourceName, "", true, false);
	        
	        this.callbackParam = callbackParam;
		}
		    
		public Object getCallbackParam() {
			return callbackParam;
		}
	    
	}
	
	/**
	 * MSR input device that claims the driver only while enabled and turns its events into Data
	 * and status inputs. A listener set through setDeviceEventListener sees each event before it
	 * is queued.
	 */
	private class MSR extends BasicInputDevice implements DataListener, StatusUpdateListener {
		private IDeviceEventListener listener;
		
		private static final int ERROR_MODE_RAW = 1;
		private static final int ERROR_MODE_ANY_TRACK = 2;
		
		private String device;
		private MSRControl12 msrDriver;
		private boolean ignoreTrackThree = false;
		private boolean started = false;
		private boolean clearPending = false;
		private boolean transmitSentinels = false;
		private String parameterPrefix = device;
		private int errorMode = ERROR_MODE_ANY_TRACK;
		private boolean usable = true;
		private boolean clean;
		private boolean enabled = true;
		private boolean exclusive;
		
		public MSR(String device) {
			this.device = device;
			this.parameterPrefix = device;
		}
		
		public Object getInput() throws EmptyFifoException {
			if (clean) {
				// In clean mode one input is taken, and anything queued behind it is discarded.
				Object obj = fifo.pop();
				this.clearAhead(); // deal with any additional input that we don't want to put in the queue
				return obj;
			} else {
				return super.getInput();
			}
		}

		public String getName() {
			return device;
		}
		
		public String sourceName() {
			return device;
		}
		
		protected String deviceName() {
			return device;
		}

		public String getParameter(String name) {
			String prefix = this.getClass().getName() + "." + parameterPrefix;
			return System.getProperty(prefix + "." + name, "");
		}
		
		public boolean getIgnoreTrackThree() {
			return ignoreTrackThree;
		}
		
		public void setIgnoreTrackThree(boolean value) {
			ignoreTrackThree = value;
		}
		
		public void setErrorMode(int errorMode) {
			this.errorMode = errorMode;
		}
		
		public void setClean(boolean clean) {
			this.clean = clean;
		}
				
		public void setTransmitSentinels(boolean transmitSentinels) {
			this.transmitSentinels = transmitSentinels;
		}
		
		public void setUsable(boolean usable) {
			this.usable = usable;
			if (!usable) setEnabled(false);
		}
		
		public boolean isUsable() {
			return usable;
		}
		
		/**
		 * Release the MSR after the first start and hide its inputs
		 */
		public void start() {	
			// After the first start, the claim taken in openJpos is released and setEnabled claims
			// again when input is wanted. Later starts only call super.start.
			super.start();
			if (started) return;
			try {
				if (msrDriver.getClaimed())
					msrDriver.release();
			} catch (JposException e) {
				queueError(e);
			}
			started = true;
			inputVisible = false;
		}

		/**
		 * Destroy the msr device and all reference to JposMsr
		 */
		public void destroy() {
			super.destroy();
			msrDriver = null;
		}

		/**
		 * Delete all pending input from the msr, so that user initiated back out paths
		 * do not cause wrong transactions elsewhere in System.
		 */
		public void clearAhead() {
			try {				
				// clearInput needs a claim. When the MSR is unclaimed, the clear is remembered in
				// clearPending and done on the next enable.
				if (msrDriver.getClaimed())
					msrDriver.clearInput();
				else
					clearPending = true;
			} catch (JposException e) {
				queueError(e);
			}
			super.clearAhead();	
		}

		/**
		 * Enable or disable the MSR for input, claiming it when enabling and releasing it when disabling
		 */
		public void setEnabled(boolean enabled) {
			if (!usable) return; // don't try to enable
			
			if (msrDriver == null) { // if you disable during startup, an error is thrown elsewhere
				return;
			}
			try {
				// Returns early only when both the device and data events already match the
				// request. After a data event DataEventEnabled is false, so an enable call goes
				// through again.
				if (msrDriver.getDeviceEnabled() == enabled && msrDriver.getDataEventEnabled() == enabled) {
					return; // already done
				}
				// The driver is claimed with a 1000 ms timeout before enabling. A disabled MSR is
				// released at the end, so the device is held only while enabled.
				if (enabled && !msrDriver.getClaimed()) {
					msrDriver.claim(1000);
				}
				if (listener != null) {
					listener.deviceEnablementReceived(enabled);
				}
				msrDriver.setDeviceEnabled(enabled);
				// A clear requested while the MSR was unclaimed is carried out here. It runs after
				// the device is enabled and before data events are, so input from before the clear
				// is not delivered.
				if (enabled && clearPending) {
					msrDriver.clearInput();
					clearPending = false;
				}
				msrDriver.setDataEventEnabled(enabled);
				this.enabled = enabled;
				if (!enabled && msrDriver.getClaimed())	msrDriver.release();
			} catch (JposException e) {
				// The listener may handle the error itself. The error is queued as usual only when
				// there is no listener or it returns 0.
				if (listener == null || listener.deviceEnablementErrorReceived(enabled, e) == 0) {
					queueError(e);
				}
			}
		}

		public boolean isEnabled() {
			return enabled;
		}

		/**
		 * Handle MSR data events, by default add data to the input queue, unless cleanData is set
		 */
		public void dataOccurred(DataEvent e)  {			
			if (clean) {
				// In clean data mode only accept data with an account number
				String accountNumber = null;
				try {
					accountNumber = msrDriver.getAccountNumber();
				} catch (JposException e1) {
					queueError(e1);
				}
				// A swipe without an account number is dropped. Under the UPOS rules the control
				// turns DataEventEnabled off when it delivers a data event, so setEnabled(true) is
				// needed here to receive the next swipe.
				if (accountNumber == null || accountNumber.length() < 1) {
					// discard the data and re-enable the data event
					setEnabled(true);
					return;
				}
			}
			super.dataOccurred(e);
			postData(e);
		}
		
        /**
         * Handle MSR change to power state
         */
        public void statusUpdateOccurred(StatusUpdateEvent event) {
			if (event != null) {
				event = (StatusUpdateEvent)clearSourceFromJposEvent(event);
			}
            Input data = new Input(getName() + "." + "StatusUpdate", "", true, inputVisible);
			if (listener == null || listener.statusUpdateEventReceived(data, event) == 0) {
				fifo.push(data);
				InputQueue.tellListener();
			}
            log.logInfo("MSR statusUpdate occurred: " + event);
        }

		/**
		 * Handle any errors from the MSR
		 */
		public void errorOccurred(ErrorEvent e)  {
			switch (errorMode) {
				// When ignoreTrackError is true, the partial data is posted as a normal swipe.
				// Otherwise control falls through to postError exactly as in raw mode. Any other
				// mode value drops the error.
				case ERROR_MODE_ANY_TRACK:
					if (ignoreTrackError(e)) {
						postData(null);
						break;
					} 
					// fall through to basic behaviours and show errors
				case ERROR_MODE_RAW:
					postError(e);
					break;
				default:
					break;
			}
		}
		
		/**
		 * Post the errorEvent as a posException
		 */
		private void postError(ErrorEvent event) {
			event = (ErrorEvent)clearSourceFromJposEvent(event);
			//set the localised name of the device in the exception.
			int errorCode = event.getErrorCode();
			// For the extended error code, the description is looked up from the extended value.
			// An unknown code is shown with the device name.
			if(errorCode == 114) {
				errorCode = event.getErrorCodeExtended();
			}

			String desc = errorDescription(errorCode);
			if(desc.equals("Unknown"))  {
				desc = getName();
			}
			DeviceException de = new DeviceException(getName(), desc, null, event);
			if (listener == null|| listener.errorEventReceived(de, event) == 0) {
				InputQueue.queueError(de, false);
			}
			log.logAlert("4003#" + " DeviceException occurred: " + de + " error code: " + errorCode , de);
		}

		/**
		 * Examine the extended error codes of the tracks and decide whether or not
		 * to ignore the error based on the validity of the other tracks in the data.
		 */
		private boolean ignoreTrackError(ErrorEvent e) {
			boolean track1 = false;
			boolean track2 = false;
			boolean track3 = false;
			boolean error1 = false;
			boolean error2 = false;
			boolean error3 = false;

			// With the extended error code the driver packs one status per track: bits 0-7 for
			// track 1, 8-15 for track 2 and 16-23 for track 3, with 0 meaning the track was read.
			// The error is ignored only when at least one track was read and every unread track
			// has status 201. For extended 0x00C900, tracks 1 and 3 were read and track 2 is 201,
			// so the swipe is posted. Any other error code leaves all flags false, and the error
			// is reported.
			if (e.getErrorCode() == 114) {
				int extended = e.getErrorCodeExtended();
				int s1 = extended & 0xff;
				int s2 = (extended >> 8) & 0xff; 
				int s3 = (extended >> 16) & 0xff;
				track1 = s1 == 0;
				track2 = s2 == 0; 
				track3 = s3 == 0;
				error1 = !track1 && s1 != 201;
				error2 = !track2 && s2 != 201;
				error3 = !track3 && s3 != 201;
			}
			if(!track1 && !track2 && !track3 || error1 || error2 || error3) {
				return false;
			} else {
				return true;
			}
		}

		/**
		 * MSR inputs are not visible (don't throw up MsgBox or other window)
		 */
		public boolean getInputVisible() {
			return false;
		}
		
		/* (non-Javadoc)
		 * @see uk.co.calvanex.system.device.BasicInputDevice#openJpos()
		 */
		protected BaseControl openJpos() throws JposException {
			msrDriver = (MSRControl12)controlLoader.openControl(getLogicalName(), "MSR");
			try {
				msrDriver.claim(1000);
				msrDriver.addDataListener(this);
				msrDriver.addErrorListener(this);
				msrDriver.setErrorReportingType(1);
				// Tracks to read is a bit mask, with 1, 2 and 4 for tracks 1, 2 and 3. So 3 reads
				// tracks 1 and 2, and 7 reads all three.
				msrDriver.setTracksToRead(ignoreTrackThree ? 3 : 7); 
				// The service version is major*1,000,000 + minor*1,000 + build, so 1012003 gives major
				// 1 and minor 12. Only the minor part is compared, so any minor of 7 or more is
				// treated as a 1.7 control.
				int serviceMajorVersion = msrDriver.getDeviceServiceVersion() / 1000000;
				int serviceMinorVersion = (msrDriver.getDeviceServiceVersion() - 1000000 * serviceMajorVersion) / 1000;
				if (log.isLogInfoEnabled()) log.logInfo("Device service major version: " + serviceMajorVersion + " minor version: " + serviceMinorVersion);
				if (serviceMinorVersion >= 7) {
					MSRControl17 msr17 = (MSRControl17)msrDriver;
					msr17.addStatusUpdateListener(this);
					if (msr17.getCapPowerReporting() != 0) {
						msr17.setPowerNotify(1);
					}
					if (msr17.getCapTransmitSentinels()) {
						msr17.setTransmitSentinels(transmitSentinels);
					}
				} else {
					log.logWarn("MSR driver '" + getLogicalName() + "' does not support JPOS 1.7 operations. Some functionality may be lost.");
					// Sentinel transmission needs a 1.7 control. Without one, opening fails with a
					// JposException whenever transmitSentinels is set.
					if (transmitSentinels) {
						log.logAlert("4003# JPOS driver does not support transmission of start and end sentinels");
						throw new JposException(111, "JPOS driver does not support transmission of start and end sentinels");
					}
				}
				msrDriver.setDeviceEnabled(true);
			} catch (JposException e) {
				// A control that opened but could not be claimed or set up is closed again.
				try {
					msrDriver.close();
				} catch (JposException e2) {
					log.logWarn("Device " + deviceName() + " did not close: " + e2.getMessage());
				}
				throw e;
			}
			return msrDriver;
		}
		
		

		/**
		 * Construct a MSR$Data and put it in to Beanstore to be processed
		 */
		private void postData(DataEvent e) {
			try {
				Data data =	new Data(getName(), getInputVisible(), msrDriver, transmitSentinels);
				// Data events are re-armed only after the driver properties have been copied into
				// Data, because the control turned them off when it delivered this event.
				msrDriver.setDataEventEnabled(enabled);
				BaseCardAuthorization.this.startMSRTransaction(device, data, e);
			} catch (JposException ex) {
				queueError(ex);
			}
		}
		
		/**
		 * Put the MSR data into Beanstore to be processed
		 */
		void fireEvent(IMSRInput data, DataEvent event) {
			// clear additional internals from event source
			if (event != null) event = (DataEvent)clearSourceFromJposEvent(event);
			
			// set MSR$Data into a state where it can be ready for transport
			if (clean) ((Data)data).clean();
			
			// The listener sees the data first. It is queued only when there is no listener or the
			// listener returns 0.
			if (listener == null || listener.dataEventReceived(data, event) == 0) {
				fifo.push(data);
				InputQueue.tellListener();
			}
		}
		
		public boolean restartDevice() {
			boolean ret = false;
			try {
				// Listeners are taken off the current driver before reloadDriver. Success is
				// judged only by whether the driver is claimed afterwards.
				msrDriver.removeDataListener(this);
				msrDriver.removeErrorListener(this);
			    if (msrDriver instanceof MSRControl17) {
				    MSRControl17 msr17 = (MSRControl17)msrDriver;
					msr17.removeStatusUpdateListener(this);
			    }
				reloadDriver();
				if (msrDriver.getClaimed()) {
					log.logTrace("Restart MSR successful.");
					ret = true;
				}
			} catch (Exception exp) {
				log.logAlert("4003 # Restarting the MSR device failed", exp);
			}
			if(!ret) {
				log.logAlert("4003 # Restarting the MSR device failed");
			}
			return ret;
		}

		public boolean setDeviceEventListener(IDeviceEventListener listener) {
			// Refused once a listener has been set through the two-argument overload.
			if (exclusive) return false;
			this.listener = listener;
			return true;
		}
		
		public boolean setDeviceEventListener(IDeviceEventListener listener, boolean exclusive) {
			if (this.exclusive) return false;
			this.exclusive = true;
			this.listener = listener;
			return true;
		}
	}

	/**
	 * PIN pad input device that posts one input per PIN event and stores the encrypted PIN by
	 * hashed PAN.
	 */
	private class PED extends BasicInputDevice implements DataListener, StatusUpdateListener {
		private IDeviceEventListener listener;
		
		private PINPadControl17 pinpadDriver;
		private boolean enabled = true;
		private boolean clearPending = false;
		private int eventStatus = 1;
		private String parameterPrefix = "Pinpad";
		private boolean usable = true;
		private boolean exclusive;

		public String getParameter(String name) {
			String prefix = this.getClass().getName() + "." + parameterPrefix;
			return System.getProperty(prefix + "." + name, "");
		}

		public void setMerchantID(String merchantID) throws JposException {
			pinpadDriver.setMerchantID(merchantID);
		}
		
		public void setTerminalID(String terminalID) throws JposException {
			pinpadDriver.setTerminalID(terminalID);
		}
		
		public void setPromptLanguage(String promptLanguage) throws JposException {
			pinpadDriver.setPromptLanguage(promptLanguage);
		}

		public void setPrompt(int prompt) throws JposException {
			pinpadDriver.setPrompt(prompt);
		}

		public void setTransactionType(int transactionType) throws JposException {
			pinpadDriver.setTransactionType(transactionType);
		}

		public void updateKey(int keyNum, String key) throws JposException {
			pinpadDriver.updateKey(keyNum, key);
		}
		
		public void beginEFTTransaction(String PINPadSystem, int transactionHost) throws JposException {
			// The PIN pad receives the plain PAN stored under the current transaction's hashed
			// PAN. When none is stored, the account number is left unchanged.
			this.setAccountNumber((String)storedPAN.get(cardTransaction.getHashedPAN()));
			pinpadDriver.beginEFTTransaction(PINPadSystem, transactionHost);
		}
		
		public void enablePINEntry() throws JposException {
			pinpadDriver.enablePINEntry();
		}

		public void endEFTTransaction(int completionCode) throws JposException {
			pinpadDriver.endEFTTransaction(completionCode);
		}

		/**
		 * Destroy the PINPAD device
		 */
		public void destroy() {
			super.destroy();
			pinpadDriver = null;
		}

		/**
		 * Delete all pending input from the PINPAD.
		 */
		public void clearAhead() {
			try {				
				if (pinpadDriver.getClaimed())
					pinpadDriver.clearInput();
				else
					clearPending = true;
			} catch (JposException e) {
				queueError(e);
			}
			super.clearAhead();	
		}

		/**
		 * Set the account number for this PIN entry.
		 */
		private void setAccountNumber(String accountNumber) throws JposException {
			if (accountNumber != null) {
				pinpadDriver.setAccountNumber(accountNumber);
			}
		}
		
		/**
		 * Enable or disable the PINPAD for input, default is enabled and fifo empted if enabling after else currently disabled
		 */
		public void setEnabled(boolean enabled) {
			if (!usable) return; // don't try to enable
			
			// Unlike the MSR, this compares with the last state it set, not with the driver, so a
			// call matching that state does nothing.
			if (this.enabled == enabled) return;
			
			if (pinpadDriver == null) { // if you disable during startup, an error is thrown elsewhere
				return;
			}
			try {
				if (listener != null) {
					listener.deviceEnablementReceived(enabled);
				}
				pinpadDriver.setDeviceEnabled(enabled);
				if (enabled && clearPending) {
					pinpadDriver.clearInput();
					clearPending = false;
				}
				pinpadDriver.setDataEventEnabled(enabled);
				this.enabled = enabled; // update internal state, must not be done before above call
			} catch (JposException e) {
				if (listener == null || listener.deviceEnablementErrorReceived(enabled, e) == 0) {
					queueError(e);
				}
			}
		}

		/**
		 * Return the name of the device
		 * @return String
		 */
		protected String deviceName() {
			return "PED";
		}
		
		/**
		 * Load the PINPAD driver.
		 * @throws JposException
		 */
		protected BaseControl openJpos() throws JposException {
			// Unlike the MSR, the PIN pad stays claimed with device and data events enabled from
			// opening on.
			pinpadDriver = (PINPadControl17)controlLoader.openControl(getLogicalName(), "PINPad");
			try {
				pinpadDriver.claim(1000);
				pinpadDriver.addDataListener(this);
				pinpadDriver.addErrorListener(this);
				pinpadDriver.addStatusUpdateListener(this);
				if (pinpadDriver.getCapPowerReporting() != 0) {
					pinpadDriver.setPowerNotify(1);
				}
				pinpadDriver.setDeviceEnabled(true);
				pinpadDriver.setDataEventEnabled(true);
				log.logInfo("pinpadDriver:" + pinpadDriver.getClass().getName());
			} catch (JposException e) {
				// A control that opened but could not be claimed or set up is closed again.
				try {
					pinpadDriver.close();
				} catch (JposException e2) {
					log.logWarn("Device " + deviceName() + " did not close: " + e2.getMessage());
				}
				throw e;
			}
			return pinpadDriver;
		}
		
		/**
		 * Handle PINPAD inputs, by default add data to the input queue.
		 */
		public void dataOccurred(DataEvent e)  {			
			try {
				// The EFT transaction is ended on every data event, whatever its status, before
				// the event is posted.
				pinpadDriver.endEFTTransaction(0);
			} catch (JposException exp) {
				queueError(exp);
			}
			super.dataOccurred(e);
			eventStatus = e.getStatus();
			postData(e);
		}
		
        /**
         * Handle PINPAD power state changes.
         */
        public void statusUpdateOccurred(StatusUpdateEvent event) {
			if (event != null) {
				event = (StatusUpdateEvent)clearSourceFromJposEvent(event);
			}
            Input data = new Input(getName() + "." + "StatusUpdate", "", true, inputVisible);
			if (listener == null || listener.statusUpdateEventReceived(data, event) == 0) {
				fifo.push(data);
				InputQueue.tellListener();
			}
            log.logInfo("PED statusUpdate occurred: " + event);
        }

		/**
		 * Handle any errors from the PINPAD.
		 */
		public void errorOccurred(ErrorEvent event)  {
			if (event != null) {
				event = (ErrorEvent)clearSourceFromJposEvent(event);
			}
			int errorCode = event.getErrorCode();
			if (errorCode == 114) {
				errorCode = event.getErrorCodeExtended();
			}
	

			String desc = errorDescription(errorCode);
			if (desc.equals("Unknown")) {
				desc = getName();
			}

			DeviceException de = new DeviceException(getName(), desc, null, event);
			if (listener == null|| listener.errorEventReceived(de, event) == 0) {
				InputQueue.queueError(de, false);
			}
			log.logAlert("4003#" + " DeviceException occurred: " + de + " error code: " + errorCode , de);
		}
		
		/**
		 * Post data representing the PIN entered.
		 */
		private void postData(DataEvent e) {
			try {
				if (e != null) {
					e = (DataEvent)clearSourceFromJposEvent(e);
				}
				String name = getName();
				// Status 1 is a PIN entered: pinEntryStatus becomes 103, and the encrypted PIN and
				// additional security information are stored by hashed PAN. Status 2 is a cancel,
				// and any other status is named after its value. Both of those set 108.
				if (eventStatus == 1) {
					pinEntryStatus = 103;
					name = name + ".Entered"; 
					storedPIN.put(cardTransaction.getHashedPAN(), pinpadDriver.getEncryptedPIN());
					storedASD.put(cardTransaction.getHashedPAN(), pinpadDriver.getAdditionalSecurityInformation());
				}
				else if (eventStatus == 2) {
					pinEntryStatus = 108;
					name = name + ".Canceled";
				}
				else {
					pinEntryStatus = 108;
					name = name + ".EventStatus_" + eventStatus;
				}
				Input data = new Input(name, "", true, inputVisible);
				if (listener == null || listener.dataEventReceived(data, e) == 0) {
					fifo.push(data);
					InputQueue.tellListener();
				}
				// Data events are re-armed after each PIN event so the next one can be delivered.
				pinpadDriver.setDataEventEnabled(enabled);
			} catch (JposException ex) {
				queueError(ex);
			}
		}
		
		public void setUsable(boolean usable) {
			this.usable = usable;
			if (!usable) setEnabled(false);
		}
		
		public boolean isUsable() {
			return usable;
		}

		public boolean restartDevices() {
			boolean ret = false;
			try {
				pinpadDriver.removeDataListener(this);
				pinpadDriver.removeErrorListener(this);
				pinpadDriver.removeStatusUpdateListener(this);
				reloadDriver();
				if (pinpadDriver.getClaimed()) {
					log.logTrace("Restarting the PINPad device - success.");
					ret = true;
				}
			} catch (Exception exp) {
				log.logAlert("4003 # Restarting the PINPad device failed", exp);
			}
			if(!ret) {
				log.logAlert("4003 # Restarting the PINPad device failed");
			}
			return ret;
		}

		public boolean setDeviceEventListener(IDeviceEventListener listener) {
			if (exclusive) return false;
			this.listener = listener;
			return true;
		}
		
		public boolean setDeviceEventListener(IDeviceEventListener listener, boolean exclusive) {
			if (this.exclusive) return false;
			this.exclusive = true;
			this.listener = listener;
			return true;
		}
	}
	
	/**
	 * Secure input 
	 * 
	 */
	private class SecureTextInput {
		private int x = -1;
		private int y = -1;
		private int width = -1;
		private int height = -1;
		private Container parent;
		private Font font;
		private MaskedTextField maskedTextField;
		private IText originalPrompt;
		private IRootData rootData;
		private final IDisplayInterface displayInterface = Configuration.getDisplayInterface();
		public ILogHandler log = IDebug.debug.getLogHandler(this.getClass().getName());
		private KeepFocusListener keepFocusListener = new KeepFocusListener();
		String mask = "0000000000000000000";
		IPosInputEx posInput;
		private IInstanceComponent instanceComponent;
		private Component originalComponent;
		private boolean originalComponentEnabled;
		private IDeviceManager deviceManager;

		private SecureTextInput(IPosInputEx posInput, IRootData rootData, 
				IInstanceComponent instanceComponent) {
			this.posInput = posInput;
			this.rootData = rootData;
			this.instanceComponent = instanceComponent;
			this.log = IDebug.debug.getLogHandler(this.getClass().getName());
			this.deviceManager = DeviceManagerFactory.findDeviceManager(instanceComponent);
		}
		
		private String getInput(String prompt, String mask) throws PosUserAbort {
			this.mask = mask;
			return getInput(prompt);
		}
		
		private String getInput(String prompt) throws PosUserAbort {
			// A user abort is passed on. Any other error is logged and null is returned. The
			// overlay is removed in every case.
			try {
				displayTextInputComponent(mask, prompt);
				return maskedTextField.getInput();
			} catch (PosUserAbort e) {
				throw e;
			} catch (PosException e) {
				log.logError("Error getting secure input", e);
			} catch (Throwable t) {
				log.logError("Error getting secure input", t);
			} finally {
				destroyTextInputComponent();
			}
			return null;
		}
		
		/**
		 * Move Focus from the prompt to the original text field and remove the textInput control from the screen.
		 */
		private void destroyTextInputComponent() {

			// clear any pending keyboard input
			deviceManager.clearAhead("Keyboard");

			// The removal runs on the event dispatch thread, queued after the display task. The
			// original component's enabled state, focus and prompt are therefore restored only
			// after the field has been shown.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					maskedTextField.removeFocusListener(keepFocusListener);
					originalComponent.setEnabled(originalComponentEnabled);
					maskedTextField.setVisible(false);
					parent.remove(maskedTextField);

					FocusStack.popFocus(maskedTextField);
					FocusStack.requestFocus(originalComponent);
					FocusStack.refreshFocus();

					maskedTextField = null;
					rootData.getSystemData().setPrompt(originalPrompt);
				}
			});
		}
		
		/**
		 * Display the TextInput component as an overlay on the screen.
		 */
		private void displayTextInputComponent(String mask, String prompt) throws PosException {

			initializeComponent(mask);
			ILangInfo langInfo = displayInterface.getLangInfo("screen");
			originalPrompt = rootData.getSystemData().getPrompt();
			final String formattedPrompt = FormatController.getOutputJob("prompt", prompt, langInfo).toString();

			// Swing components are changed only on the event dispatch thread.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					rootData.getSystemData().setPrompt(formattedPrompt);
					// Index 0 puts the field at the front of the parent's z-order, so it paints
					// above the original component.
					parent.add(maskedTextField, 0);
					maskedTextField.setVisible(true);
					maskedTextField.requestFocus();
					maskedTextField.repaint();
					FocusStack.requestFocus(maskedTextField);
					FocusStack.refreshFocus();
				}
			});
		}
		
		/**
		 * Format the TextInput
		 */
		private void initializeComponent(String mask) throws PosException {
			// The masked field takes the original component's bounds and font and sits on top of
			// it. The original is disabled meanwhile, and its enabled state is restored
			// afterwards.
			originalComponent = posInput.getComponent().getOriginalComponent();
			originalComponentEnabled = originalComponent.isEnabled();
			originalComponent.setEnabled(false);

			x = originalComponent.getX();
			y = originalComponent.getY();
			width = originalComponent.getWidth();
			height = originalComponent.getHeight();
			parent = originalComponent.getParent();
			font = originalComponent.getFont();
			maskedTextField = new SecureMaskedTextField(instanceComponent);
			maskedTextField.setBounds(x, y, width, height);
			maskedTextField.setMask(mask);
			maskedTextField.setFont(font);
			maskedTextField.setCaretPosition(0);

			originalPrompt = rootData.getSystemData().getPrompt();
			maskedTextField.addFocusListener(keepFocusListener);
		}

		private class KeepFocusListener implements FocusListener {

			public void focusGained(FocusEvent e) {
				Component oppositeComponent = e.getOppositeComponent();
				log.logInfo("focus gained from " + oppositeComponent);
			}
			
			public void focusLost(FocusEvent e) {
				Component oppositeComponent = e.getOppositeComponent();
				log.logInfo("focus lost to " + oppositeComponent);
				// a null opposite component means the focus left the application,
				// so only take the focus back when another component has it
				if (oppositeComponent != null) {
					boolean screenSaverActive = false;
					
					// We do not want to steal focus back if the screen saver is up
					try {
						// A flag that cannot be read counts as inactive, so focus is taken back.
						screenSaverActive = appData.getBooleanValue("SCREEN_SAVER_ACTIVE");
					} catch(PosException pe) {}
					log.logInfo("screenSaverActive=" + screenSaverActive);
					
					if (!screenSaverActive)	{
						Component thisComponent = e.getComponent();  // text field
						log.logInfo("requesting focus to " + thisComponent);
						thisComponent.requestFocus();  // grab back focus
					}
				}
			}
		}
	}

}
