/*
 * Authorises card payments through a card reader on a serial port. initialize looks up support
 * services, reads port, timeout and currency settings, and test-opens the port before marking the
 * system ready. startTransaction builds a PayCardTransaction and fires a getAmount event.
 * processAmount then opens the port again, sends an AuthorisationRequest and routes the reply to
 * valid, error, void or cancel handling. The state passed between steps is held in fields:
 * cardTransaction, currentTrans, cardDetails, authRequest and serialPort. The port is closed after
 * initialization and after every authorisation, so it is held open only while a request runs.
 */
package com.cytelin.v21.beanstore.cardpayment.secure.integral;

import com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization;

import java.io.IOException;
import java.util.Vector;

import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.UnsupportedCommOperationException;

import uk.co.calvanex.beanstore.cardProcessing.ICardEntrySupport;
import uk.co.calvanex.beanstore.cardProcessing.IPayCardDetails;
import uk.co.calvanex.beanstore.cardProcessing.ITenderPayCard;
import uk.co.calvanex.beanstore.cardProcessing.PayCardDetails;
import uk.co.calvanex.beanstore.cardProcessing.PayCardException;
import uk.co.calvanex.beanstore.iccpaycard.ICCPayCardDetails;
import uk.co.calvanex.beanstore.iccpaycard.ICCTenderPayCard;
import uk.co.calvanex.beanstore.iccpaycard.IICCPayCardDetails;
import uk.co.calvanex.beanstore.integral.IAuthResponse;
import uk.co.calvanex.beanstore.integral.IErrorResponse;
import uk.co.calvanex.beanstore.integral.IResponse;
import uk.co.calvanex.beanstore.paycard.IPayCardTransaction;
import uk.co.calvanex.beanstore.paycard.PayCardTransaction;
import uk.co.calvanex.beanstore.posbase.IMedia;
import uk.co.calvanex.beanstore.posbase.IMediaSupport;
import uk.co.calvanex.beanstore.posbase.IPosAppData;
import uk.co.calvanex.beanstore.posbase.ITill;
import uk.co.calvanex.beanstore.post.IPostFactory;
import uk.co.calvanex.beanstore.tranbase.ITransactionSale;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ConfigManagerFactory;
import uk.co.calvanex.system.iface.Configuration;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface2.IConfigManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.util.ScaledNumber;

public class IntegralCardAuthorisation extends BaseCardAuthorization {
	
        private CommPortIdentifier port;
        private IResponse authResponse;
        private AuthorisationRequest authRequest;
        private SerialPort serialPort;
        private String portIdentifier;
        /**
         * Default only; initialize replaces it with the configured baud rate.
         */
        private int baud = 115200;
        private int openTimeout = 10000;
        /**
         * initialize overwrites this with a configured value whose own default is 30000, so after
         * initialization this is not 20000 unless configured so.
         */
        private int receiveTimeout = 20000;
        /**
         * Null, or any value other than none, xonxoff or rtscts, leaves the port's flow control
         * mode unchanged.
         */
        private String flowControl;
        /**
         * The position of the reader's entry-method letter in this string becomes the entry type
         * (0, 1 or 2); a letter not found gives -1.
         */
        private final String cardType = "SKD";
        /**
         * The position of the reply's transaction-type letter becomes the transaction type; the
         * letter at index 3 gives 3, the value treated as a refund elsewhere in this class.
         */
        private final String txnType = "ACBF";
        /**
         * initialize replaces this with the till number when a till is configured.
         */
        private String clientId = "PCMS_CLIENT";
        private String merchantId = "PCMS";
        /**
         * Passed to each AuthorisationRequest as its training flag; the training subclass sets it
         * to true.
         */
        protected boolean testMode;
		IPostFactory postFactory;
		protected IMediaSupport mediaSupport;
		private ICardEntrySupport cardEntrySupport;
        private String currencyCode;

//Initialise the module//
	
	public void initialize(IInstanceComponent instanceComponent) {
		// The finally block closes any port that initReader opened, including on the early return
		// paths.
		try {
			super.initialize(instanceComponent);
			// Nothing further is set up if the base class failed to initialise.
			if (! getBaseCardAuthInitialized()) return;
			
//Access required support objects//
			try {
				postFactory = (IPostFactory)serviceManager.getServiceObject("PostFactory");
				mediaSupport = (IMediaSupport)serviceManager.getServiceObject("MediaSupport");
				cardEntrySupport = (ICardEntrySupport)serviceManager.getServiceObject("CardEntrySupport");
			} catch (VException e) {
				// A lookup failure is logged and this returns before the initialised flags are
				// set, so card authorisation stays unavailable.
				log.logError("Unable to access required support object");
				return;
			}
	        IConfigManager configManager = ConfigManagerFactory.findConfigManager(instanceComponent);
	        
//Read configuration parameters//
			baud = configManager.getInteger("beanstore.integral.cardpayment.baud", 115200);
			openTimeout = configManager.getInteger("beanstore.integral.cardpayment.timeout.open", 10000);
			receiveTimeout = configManager.getInteger("beanstore.integral.cardpayment.timeout.receive", 30000);
	        portIdentifier = configManager.getString("beanstore.integral.cardpayment.port", "COM1");
			flowControl = configManager.getString("beanstore.integral.cardpayment.flowcontrol", null);
			currencyCode = configManager.getString("beanstore.integral.cardpayment.currency", "GBP");
			// Falls back to the global application data when none was supplied.
			if (appData == null) appData  = (IPosAppData)Configuration.getConfigInfo().getAppData();
			till = (ITill)appData.getValue("till");
			if (till != null) clientId = till.getTillNumber();
			try {
				// Opening the port here checks that the reader is reachable; any comms failure
				// returns before the initialised flags are set.
				initReader();
			} catch (NoSuchPortException e) {
				log.logError("Unable to initialise comms for " + portIdentifier, e);
				return;
			} catch (UnsupportedCommOperationException e) {
				log.logError("Unable to initialise comms for " + portIdentifier, e);
				return;
			} catch (PortInUseException e) {
				log.logError("Unable to initialise comms for " + portIdentifier, e);
				return;
			}
			
			// Reached only after the port opened successfully.
			cardAuthSystemInitialized = true;
			cardAuthSystemEverInitialized = true;
			cardPaymentSystem = "Integral";
			if (log.isLogInfoEnabled()) log.logInfo("Initialise Integral card payment support");
		} finally {
//Free resources//
			if (serialPort != null) serialPort.close();
		}
	}
	
	
//Initialise the comms port to the card reader//
	
	protected void initReader() throws NoSuchPortException, UnsupportedCommOperationException, PortInUseException {
		// cardReaderOnline is set only if both the port lookup and initialiseComms succeed.
		this.port = CommPortIdentifier.getPortIdentifier(portIdentifier);
		initialiseComms();		
		cardReaderOnline = true;
	}
	
	
//Attempt to reinitialise the module//
	
	public int reinitialize(boolean force) {
		// Returns 1 without reopening the port.
		return 1;
	}
	
	
//Check status of transaction//
	
	public boolean allowCashback() {
		return true;
	}
	
	public boolean cancelTransaction() {
		throw new UnsupportedOperationException("Cancel transaction at POS not supported");
	}
	
	public boolean suspendTransaction() {
		throw new UnsupportedOperationException("Suspend transaction at POS not supported");
	}
	
	
//Any amount is accepted//
	
	public int validateAmount(ITenderPayCard payCard, ICurrency amount) throws PosException {
		// Returns 1 for every amount and tender.
		return 1;
	}
	
	
//Initiate a payment authorisation//
	
	protected int authInit() {
		return 1;
	}
        
    /**
     * Opens the port with 8 data bits, 1 stop bit and no parity, then applies flow control and the
     * receive timeout. The port is resolved from portIdentifier only if no identifier is cached.
     * The opened port is stored in serialPort and also returned, so the callers' finally blocks
     * can close it.
     */
    private SerialPort initialiseComms() throws UnsupportedCommOperationException, PortInUseException, NoSuchPortException {
        if (port == null) {
            port = CommPortIdentifier.getPortIdentifier(portIdentifier);
        }
        // Waits up to openTimeout milliseconds for the port; if another owner still holds it,
        // PortInUseException is thrown.
        serialPort = (SerialPort)port.open("Integral", openTimeout);
        serialPort.setSerialPortParams(baud, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
		if (flowControl != null) {
			if (flowControl.equalsIgnoreCase("none")) {
				serialPort.setFlowControlMode(SerialPort.FLOWCONTROL_NONE);
			} else if (flowControl.equalsIgnoreCase("xonxoff")) {
				// Input and output flags are ORed together so the setting applies in both
				// directions.
				serialPort.setFlowControlMode(SerialPort.FLOWCONTROL_XONXOFF_IN | SerialPort.FLOWCONTROL_XONXOFF_OUT);
			} else if (flowControl.equalsIgnoreCase("rtscts")) {
				serialPort.setFlowControlMode(SerialPort.FLOWCONTROL_RTSCTS_IN | SerialPort.FLOWCONTROL_RTSCTS_OUT);
			}
		}
		// If the receive timeout is unsupported, the error is only logged and the port is still
		// used.
		try {
			serialPort.enableReceiveTimeout(receiveTimeout);
		} catch(UnsupportedCommOperationException e) {
			log.logError("Receive openTimeout not supported", e);
		}
		
		if (log.isLogInfoEnabled()) log.logInfo("Initialised comms port: " + port.getName());
		if (log.isLogInfoEnabled()) {
			log.logInfo(serialPort.getName() + " configuration:");
			log.logInfo("baud: " + serialPort.getBaudRate());
			log.logInfo("databits: " + serialPort.getDataBits());
			log.logInfo("stopbits: " + serialPort.getStopBits());
			log.logInfo("parity: " + serialPort.getParity());
			log.logInfo("flowcontrol: " + serialPort.getFlowControlMode());
			log.logInfo("receivetimeout: " + serialPort.getReceiveTimeout());
		}
        return serialPort;        
    }
	
	
//Process the amount if necessary//
	
	protected void processAmount() {
        // The amount is an integer in minor units; createTenderline scales it by two decimals, so
        // 1250 is sent as "1250" and recorded as 12.50.
        String amount = "" + cardTransaction.getAmount();
		try {
			if (log.isLogInfoEnabled()) log.logInfo("Build authorisation request for " + amount + (cardTransaction.getTransactionType() == 3 ? " REFUND" : " SALE"));

			boolean refund = cardTransaction.getTransactionType() == 3;
			// A new port is opened for each request and closed in the finally block below.
			authRequest = new AuthorisationRequest(initialiseComms(), amount, clientId, merchantId, refund, currencyCode);
			authRequest.setTraining(testMode);
			authRequest.setReceiveTimeout(receiveTimeout);
			
//Check for a card-not-present transaction//
			if (currentTrans.getBooleanValue("CardNotPresent")) {
				authRequest.setTransactionMode("M");
				currentTrans.setBooleanValue("CardNotPresent", false);
			}
			if (log.isLogInfoEnabled()) log.logInfo("Issue authorisation request");
			authResponse = authRequest.authorise();
			
			// A missing reply is voided with reason 20, the same reason used for communication
			// failures.
			if (authResponse == null) {
				voidCardTransaction(20);
			} else if (authResponse instanceof IErrorResponse) {
				errorCardTransaction(((IErrorResponse)authResponse).getErrorMessage());
			} else {
				validCardTransaction(authResponse);
				if ("HIL".indexOf(((IAuthResponse)authResponse).getTransactionType()) < 0) {
					// addCashback returns true only for a positive cashback amount; otherwise the
					// transaction ends here.
					if (addCashback(((IAuthResponse)authResponse).getCashAmount())) {
						getCashBackAmount();
					} else {
						endTransaction();
					}
				} else {
					cancelCardTransaction(authResponse);
				}
			}
		} catch (IOException e) {
			log.logError("Authorisation communication error", e);
			cardReaderOnline = false;
			voidCardTransaction(20);
		} catch (PortInUseException e) {
			log.logError("Authorisation communication error", e);
			cardReaderOnline = false;
			voidCardTransaction(20);
		} catch (UnsupportedCommOperationException e) {
			log.logError("Authorisation communication error", e);
			cardReaderOnline = false;
			voidCardTransaction(20);
		} catch (NoSuchPortException e) {
			log.logError("Authorisation communication error", e);
			cardReaderOnline = false;
			voidCardTransaction(20);
		} catch (PosException e) {
			log.logError("Authorisation error", e);
			cardReaderOnline = false;
			voidCardTransaction(4);
		} finally { 
			// Closes the port opened for this request, whatever the outcome.
			if (serialPort != null) serialPort.close();
		}
		return;
	}
	
	
//Create the card details from the card data//
	
	private void createCardDetails() {
		try {
			// Entry type 2 builds ICC details with capture mode 2. Other types copy the dates and
			// issue number, but set a capture mode only for 0 and 1; for example, -1 from an
			// unknown entry letter keeps the default mode.
			if (cardTransaction.getEntryType() == 2) {
				cardDetails = new ICCPayCardDetails();
				cardDetails.setCaptureMode((short)2);
			}	else {
				cardDetails = new PayCardDetails();
				switch (cardTransaction.getEntryType())	{
				case 0:
					cardDetails.setCaptureMode((short)0);
					break;
				case 1:
					cardDetails.setCaptureMode((short)1);
					break;
				default:
					break;
				}
				cardDetails.setExpiryDate(cardTransaction.getExpiryDate());
				cardDetails.setStartDate(cardTransaction.getStartDate());
				if (cardTransaction.getIssueNumber() != null && !cardTransaction.getIssueNumber().equals(""))
					cardDetails.setIssueNumber(Integer.parseInt(cardTransaction.getIssueNumber()));
			}
			cardDetails.setCardNumber(cardTransaction.getPAN());
			cardDetails.setCardRange(cardTransaction.getCardRange());
			// Card handlers run only when there is a card number. If they return false or throw
			// PayCardException, the issuer media falls back to the one looked up with codes 121
			// and 4.
			if (cardDetails.getCardNumber() != null) {
				try {
					if (!cardEntrySupport.processCardDetails(cardDetails, true)) {
						log.logError("Card handlers failed to process card details");
						IMedia media = null;
						media = mediaSupport.getMedia((short)121, (short)4); 
						log.logError("Setting media to "+media.getMediaInfo().getDisplayText());
						cardDetails.setIssuerMedia(media);
					}
				} catch (PayCardException e) {
					log.logError("Card handlers failed to process card details", e);
					IMedia media = null;
					media = mediaSupport.getMedia((short)121, (short)4); 
					log.logError("Setting media to "+media.getMediaInfo().getDisplayText());
					cardDetails.setIssuerMedia(media);
				}
			}
		} catch (PosException e) {
			log.logError("Unable to create card details", e);
		}
		// Stored even when creation failed, so later steps read whatever cardDetails holds.
		currentTrans.setValue("CardDetails", cardDetails);
		return;
	}
	
	
//Create the tender from the card data//
	
	private void createTenderline() {
		Object tender = null;
		// ICC card details get an ICC tender carrying the AID, label and PAN sequence; other
		// details get a plain tender built from the card fields.
		if (cardDetails instanceof IICCPayCardDetails) {
			try {
				tender = postFactory.newCCTenderPayCard(cardDetails.getCaptureMode());
			} catch (PosException pe) {
				log.logError("Unable to ICCTenderPayCard", pe);
			}
			((ICCTenderPayCard)tender).setAID(cardTransaction.getAID());
			((ICCTenderPayCard)tender).setApplicationLabel(cardTransaction.getApplicationLabel());
			// The PAN sequence is parsed only when non-empty; a non-numeric value is logged and
			// left unset.
			if (cardTransaction.getApplicationPANSequence() != null && !cardTransaction.getApplicationPANSequence().equals(""))
			try {
				((ICCTenderPayCard)tender).setAppPANSequenceNumber(Integer.parseInt(cardTransaction.getApplicationPANSequence()));
			} catch (NumberFormatException e) {
				log.logError("Bad ApplicationPANSequence:" + cardTransaction.getApplicationPANSequence());
			}
		} else {
			try {
				tender = postFactory.newTenderPayCard(null, cardDetails.getIssuerMedia(), cardDetails.getCardNumber(), cardDetails.getExpiryDate(), cardDetails.getIssueNumber(), "", cardDetails.getCaptureMode());
			} catch (PosException pe) {
				log.logError("Unable to create TenderPayCard", pe);
			}
			((ITenderPayCard)tender).setStartDate(cardDetails.getStartDate());
		}
		((ITenderPayCard)tender).setCardDetails(cardDetails);
		((ITenderPayCard)tender).setCardNumber(cardDetails.getCardNumber());
		((ITenderPayCard)tender).setMedia(cardDetails.getIssuerMedia());
		// Scales the minor-unit amount by two decimal places, e.g. 1250 becomes 12.50.
		ICurrency value = Configuration.getConfigInfo().newCurrencyByType(null, new ScaledNumber(cardTransaction.getAmount(), 2));
		// Refunds are stored as negative values, e.g. -12.50.
		if (cardTransaction.getTransactionType() == 3) {
			((ITenderPayCard)tender).setValue(value.negative());
		} else {
			((ITenderPayCard)tender).setValue(value);
		}
		if (log.isLogInfoEnabled()) log.logInfo("Set tender value " + ((ITenderPayCard)tender).getValue());
		currentTrans.setValue("CardTender", tender);
		return;
	}
	
	
//Cancel the card transaction//
	
	private void cancelCardTransaction(IResponse response) {
		if (log.isLogInfoEnabled()) log.logInfo("Cancel card transaction");
		// A cancel marks the transaction unauthorised with result 6 and builds no card details or
		// tender.
		cardTransaction.setAuthorized(0);
		cardTransaction.setResult(6);
		endTransaction();
		return;
	}
	
	
//Valid the card transaction//
	
	private void validCardTransaction(IResponse response) {
		if (log.isLogInfoEnabled()) log.logInfo("Valid card transaction");
		IAuthResponse resp = (IAuthResponse)response;
		cardTransaction.setEntryType(cardType.indexOf(resp.getDataEntryMethod()));
		cardTransaction.setExpiryDate(resp.getExpiryDate());
		cardTransaction.setIssueNumber(resp.getIssueNumber());
		cardTransaction.setStartDate(resp.getStartDate());
		// The reply's type replaces the type set in startTransaction.
		cardTransaction.setTransactionType(txnType.indexOf(resp.getTransactionType()));
		// A non-empty sale amount in the reply replaces the requested amount.
		if (resp.getSaleAmount() != null && !resp.getSaleAmount().equals("")) {
			cardTransaction.setAmount(Integer.parseInt(resp.getSaleAmount()));
		}
		cardTransaction.setAuthorizationCode(resp.getAuthCode());
		cardTransaction.setAuthorizationMessage(resp.getAuthMessage());
		// An auth source of 1 sets the authorisation method to true; a non-numeric source throws
		// NumberFormatException.
		cardTransaction.setAuthorizationMethod(Integer.parseInt(resp.getAuthSource()) == 1);
		// Only a response code of exactly "A" counts as authorised.
		cardTransaction.setAuthorized(resp.getResponseCode().equals("A") ? 1 : 0);
		// Maps the CVM letter to a code: empty gives 2, F gives 1, S gives 0, B gives 3, and
		// anything else gives 9.
		if (resp.getCVM().equals("")) cardTransaction.setCVM(2);
		else if (resp.getCVM().equals("F")) cardTransaction.setCVM(1);
		else if (resp.getCVM().equals("S")) cardTransaction.setCVM(0);
		else if (resp.getCVM().equals("B")) cardTransaction.setCVM(3);
		else cardTransaction.setCVM(9);
		cardTransaction.setMerchantID(resp.getMerchantNumber());
		cardTransaction.setAcqTerminalID(resp.getTerminalId());
		cardTransaction.setAcqSequenceNumber(Integer.parseInt(resp.getTransactionReference()));
		// The signature status defaults to 2; it becomes 1 only for an approved reply whose type
		// is not F and whose CVM code is 0.
		cardTransaction.setSignatureStatus(2);
		// The result depends on the authorisation method: a decline gives 4 or 5 and an approval
		// gives 1 or 2.
		switch (cardTransaction.getAuthorized()) {
		case 0: //Authorization failed
			cardTransaction.setResult(cardTransaction.getAuthorizationMethod() ? 4 : 5);
			break;
		case 1: //Authorization passed
			cardTransaction.setResult(cardTransaction.getAuthorizationMethod() ? 1 : 2);
			if (!resp.getTransactionType().equals("F") && cardTransaction.getCVM() == 0)
				cardTransaction.setSignatureStatus(1);
			break;
		default:
			break;
		}
		// ICC fields are copied only for entry type 2. IccData reads authRequest, so this relies
		// on processAmount having built the request.
		switch (cardTransaction.getEntryType()) {
		case 2:
			cardTransaction.setAID(resp.getAID());
			cardTransaction.setApplicationLabel(resp.getApplicationLabel());
			cardTransaction.setApplicationPANSequence(resp.getApplicationPANSequence());
			cardTransaction.setCryptogramValue(resp.getCryptogram());
			cardTransaction.setIccData(new IccData(resp).toString());
			break;
		default:
			break;
		}
		// Card details must come first, because createTenderline reads cardDetails.
		createCardDetails();
		createTenderline();
	}
	
	
//Manage error transactions from authorization//

	private void errorCardTransaction(String errorMessage) {
		if (log.isLogInfoEnabled()) log.logInfo("Error card transaction :" + errorMessage + ":");
		// The error text is stored on the transaction for display, then the transaction is voided
		// with reason 30.
		currentTrans.setValue("externalErrorText",errorMessage);
		voidCardTransaction(30);
	}
	
	
//Void the card transaction//
	
	private void voidCardTransaction(int voidReason) {
		if (log.isLogInfoEnabled()) log.logInfo("Void card transaction");
		// Even a voided attempt gets card details and a tender line before the transaction ends.
		cardTransaction.setAuthorized(0);
		cardTransaction.setResult(0);
		cardTransaction.setVoidReason(voidReason);
		createCardDetails();
		createTenderline();
		endTransaction();
	}
	
	
//Check for and add any cashback value from the transaction//
	
	private boolean addCashback(String amount) {
		if (log.isLogInfoEnabled()) log.logInfo("Check for cashback : cashback amount " + amount);
		// The amount is in minor units: "500" adds 500 to the transaction amount (1250 becomes
		// 1750) and records a cashback currency value of 5.00.
		if (amount != null && !amount.equals("") && Integer.parseInt(amount) > 0) {
			cardTransaction.setCashBackAmount(Integer.parseInt(amount));
			cardTransaction.setAmount(cardTransaction.getAmount() + cardTransaction.getCashBackAmount());
			ICurrency cashback = Configuration.getConfigInfo().newCurrencyByType(null, Double.parseDouble(amount) / 100);
            // This needs the CardTender set by createTenderline earlier in validCardTransaction.
            // That tender's own value stays the amount without cashback.
            currentTrans = (ITransactionSale)Configuration.getConfigInfo().currentTransaction(false);
			currentTrans.setValue("CardTenderCashback", cashback);
			ITenderPayCard payCard = (ITenderPayCard)currentTrans.getValue("CardTender");
			payCard.setCashbackValue(cashback);
			return true;
		}
		return false;
	}
	
	
//Process any cashback amount//
	
	protected void processCashBackAmount() {
		// Ends the transaction without further cashback handling.
		endTransaction();
	}
	
	
//Process a manual authorisation result if necessary//
	
	protected void processManualAuthorization() {
		throw new UnsupportedOperationException("Manual authorisation at POS not supported");
	}
	
	
//Process a signature status result if necessary//
	
	protected void processSignatureStatus() {
		throw new UnsupportedOperationException("Signature verification at POS not supported");
	}
	
	
//Start a card transaction//
	
	public int startTransaction(IPayCardDetails cardDetails, boolean refund, boolean reversal) {
        try {
            // Only sale transactions are accepted; any other transaction type returns 2.
            currentTrans = (ITransactionSale)Configuration.getConfigInfo().currentTransaction(false);
        } catch (ClassCastException cce) {
            log.logError("Start card transaction failed : transaction is not a ITransactionSale (or a subclass) " + Configuration.getConfigInfo().currentTransaction(false).getClass().getName(),cce);
            return 2;
        }
        if (log.isLogInfoEnabled()) log.logInfo("Start card transaction refund :" + refund + " reversal:" + reversal + " training:" + training);
		cardTransaction = new PayCardTransaction(); 
		// Refund alone gives type 3. A refund reversal gives type 0 and sets cardForcedSale. A
		// sale reversal gives type 3 and sets cardForcedRefund. A plain sale gives type 0.
		if (refund) {
			if (reversal) { 
				currentTrans.setValue("cardForcedSale", true);
				cardTransaction.setTransactionType(0);
			} else {
				cardTransaction.setTransactionType(3);
			}
		} else {
			if (reversal) { 
				currentTrans.setValue("cardForcedRefund", true);
				cardTransaction.setTransactionType(3);
			} else {
				cardTransaction.setTransactionType(0);
			}
		}
		cardTransaction.setTransactionNumber(getNextTransactionNumber());
		// Fires the getAmount event and returns 1 before any authorisation takes place.
		getAmount(); 
		return 1;
	}
	
	
//Allow the authority to override the PIN failure options//
	
	protected void processPINFailureAction() {
		throw new UnsupportedOperationException("PIN failure action at POS not supported");
	}
	
	
//Check if there was an outstanding failed ICC transaction//
	
	public boolean ICCCardInserted() {
		// Always reports that no failed ICC transaction is outstanding.
		return false;
	}
	
	
//Process a request to cancel the PIN entry//
	
	protected int processCancelPINEntry() {
		// Always returns 0.
		return 0;
	}
	
	
//Builds the ICC data field for the tender from fixed-width blocks//

	class IccData {
		StringBuffer sb = new StringBuffer();
		
		public IccData(IAuthResponse response) {
			sb.append(blank(2));
			sb.append(format(response.getEMVResponseCode(), 2));
			sb.append(blank(11));
			sb.append(blank(2));
			// Drops the first two characters of the request's transaction date.
			sb.append(authRequest.getTransactionDate().substring(2));
			sb.append(authRequest.getCurrencyCode());
			sb.append(blank(3));
			sb.append(format(response.getCryptogram(), 16));
			sb.append(blank(4));
			sb.append(blank(4));
			sb.append(blank(8));
			sb.append(format(response.getTVR(), 10));
			sb.append(format(response.getIAD(), 64));
			sb.append(blank(4));
			sb.append(blank(2));
			sb.append(format(response.getCVMR(), 6));
			sb.append(blank(32));
			sb.append(blank(4));
			sb.append(format(response.getTSI(), 4));
			sb.append(blank(2));
			sb.append(blank(6));
			sb.append(blank(2));
			sb.append(blank(26));
		}
		
		/**
		 * Returns the given number of spaces; a length of 0 gives an empty buffer.
		 */
		StringBuffer blank(int length) {
			StringBuffer sb = new StringBuffer();
			for (int i=0; i<length; i++) {
				sb.append(" ");
			}
			return sb;
		}
		
		/**
		 * A null or empty value gives all blanks. A longer value is cut to the width, and a
		 * shorter value is right-padded, e.g. "ABC" at width 6 becomes "ABC" followed by three
		 * spaces.
		 */
		StringBuffer format(String value, int length) {
			if (value != null && !value.equals("")) {
				StringBuffer sb = new StringBuffer();
				if (value.length() == length) {
					return sb.append(value);
				} else if (value.length() > length) {
					return sb.append(value.substring(0, length));
				} else {
					sb.append(value);
					while (sb.length() < length) {
						sb.append(" ");
					}
					return sb;
				}
			} else {
				return blank(length);
			}
		}

		public String toString() {
			return new String(sb);
		}
	}

public void suspendReferredTrainingCard() {}

/**
 * Fires an authorizationData event named after the source plus ".getAmount", carrying the current
 * card transaction, and returns null.
 */
protected IPayCardTransaction getAmount() {
	if (log.isLogTraceEnabled()) log.logTrace(getName() + " <getAmount> " + cardTransaction);
	fireEvent(new authorizationData(sourceName() + "." + "getAmount", cardTransaction));
	return null;
}

/**
 * This hook and the processing hooks below do nothing in this class.
 */
protected void processAuthority(boolean authorised) {
}

/**
 * Always returns 0, whatever card payments are passed in.
 */
protected int processEndCardPayments(Vector cardPayments) {
	return 0;
}

protected void processCVMStatus() {
}

protected void processExpiryDate(String expiryDate) {
}

protected void processHouseNumber(String houseNumber) {
}

protected void processIssueNumber(String issueNumber) {
}

protected void processPostCode(String postCode) {
}

protected void processStartDate(String startDate) {
}

protected void processValidCard(boolean valid) {
}

protected void processCvv(String cvv2) {
}

protected void processedKeyedCardPreamble(boolean automatic) {
}

protected void processedKeyedCardPostamble(boolean valid) {
}

protected void processCancelCardRead() {
}
}
