/*
 * Authorizes card payments through the MiraServJava library, within the BaseCardAuthorization
 * flow. initialize builds a station ID from the store and till and creates the library handle.
 * startTransaction maps the refund and reversal flags to a transaction type and a MiraServ code.
 * It then either sends the amount at once for a keyed, stored PAN or fires a getAmount event.
 * processAmount sends the request on a background thread, parseResponse copies the reply into
 * cardTransaction, and endTransaction reports the outcome. The handle, transactionCode, stored PAN
 * hash and last authorised sequence number are shared between the caller and that thread, and
 * sequence numbers persist in a local file.
 */
package com.cytelin.v21.beanstore.cardpayment.secure.miraserv;

import MiraServJava.MiraServJavaException;
import MiraServJava.MiraServJava_2;

import com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import uk.co.calvanex.beanstore.cardProcessing.IPayCardDetails;
import uk.co.calvanex.beanstore.cardProcessing.ITenderPayCard;
import uk.co.calvanex.beanstore.paycard.IPayCardTransaction;
import uk.co.calvanex.beanstore.paycard.PayCardTransaction;
import uk.co.calvanex.beanstore.posbase.IPosAppData;
import uk.co.calvanex.beanstore.posbase.IStore;
import uk.co.calvanex.beanstore.posbase.ITill;
import uk.co.calvanex.beanstore.tranbase.ITransactionSale;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.Configuration;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface2.IInstanceComponent;

public class MiraServPaymentService extends BaseCardAuthorization {
    
    /**
     * Library handle created in initialize and reused for every Init, Process, Confirm and Reverse
     * call, including the EMV audit receipt request; it stays null if initialize returns early or
     * construction fails.
     */
    private MiraServJava_2 msj;
    
    /**
     * MiraServ code for the current request: startTransaction sets it from the transaction type,
     * processManualAuthorization overwrites it with "16", and the send thread reads it to decide
     * whether Approval_Cd is sent.
     */
    private String transactionCode;
    /**
     * Sequence number of the last authorised request, -1 until one is authorised; once it is
     * non-negative, every later request sends it as Comp_Seq_Number.
     */
    private int completeSeqNumber = -1;
    /**
     * Relative path of the file holding the last serialized transaction number, resolved against
     * the process working directory.
     */
    private String transactionNumberLog = "TransactionNumberLog";
    /**
     * Built once by getStationId unless setStationID already set it, and sent as StationID with
     * every request.
     */
    private String stationID = null;
    /**
     * Prefix of the derived station ID, e.g. store "7" and till "3" give "BPS07S03".
     */
    private String stationPrefix = "BPS";
    
    /** the stored PAN expiry date */
    private transient String storedExpiryDate;
    
    /** the stored PAN hash */
    private transient String storedHash;
    
    /**
     *  Default constructor.
     */
    public MiraServPaymentService() {
        super();
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#initialize(uk.co.calvanex.system.iface2.IInstanceComponent)
     */
    @Override
    public void initialize(IInstanceComponent instanceComponent) {
        // The base class decides whether this service may start; the library handle is only
        // created when it reports success.
        super.initialize(instanceComponent);
        // check initialized OK
        if (!getBaseCardAuthInitialized()) {
            return;
        }
        // get the station id
        getStationId();
        // instantiate the MiraServJava interface
        try {
            // If construction throws, the failure flag is set, msj stays null and neither
            // initialized flag is set.
            msj = new MiraServJava_2();
        } catch (MiraServJavaException e) {
            log.logAlert("3000 # Failed to initialise MiraServJava interface", e);
            cardAuthSystemInitializeFailure = true;
            return;
        }
        // initialized OK
        cardAuthSystemInitialized = true;
        // Both initialized flags are set only after the handle exists.
        cardAuthSystemEverInitialized = true;
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#startTransaction(uk.co.calvanex.beanstore.cardProcessing.IPayCardDetails, boolean, boolean)
     */
    @Override
    public int startTransaction(final IPayCardDetails cardDetails, final boolean refund, final boolean reversal) {
        // check the transaction type
        try {
            // Card payments here need a sale transaction; any other current transaction fails the
            // cast and the method returns 2.
            currentTrans = (ITransactionSale) uk.co.calvanex.system.iface.Configuration.getConfigInfo()
                                                                                     .currentTransaction(false);
        } catch (ClassCastException cce) {
            log.logError("Start card transaction failed : transaction is not a ITransactionSale (or a subclass) "
                         + uk.co.calvanex.system.iface.Configuration.getConfigInfo()
                                                                   .currentTransaction(false)
                                                                   .getClass()
                                                                   .getName(), cce);
            return 2;
        }
        
        if (log.isLogInfoEnabled()) {
            log.logInfo("Start card transaction refund :" + refund + " reversal:" + reversal + " training:" + training);
        }
        
        // Fresh record for each transaction; the send thread, parseResponse and endTransaction all
        // report through this same object.
        cardTransaction = new PayCardTransaction();
        
        // process reversals
        if (reversal) {
            // A reversal takes the authorisation code and amount of the tender being voided; with
            // no such tender the method returns 2 before any type is set.
            final ITenderPayCard tender = (ITenderPayCard) currentTrans.getValue("VoidCardTender");
            
            if (tender == null) {
                return 2;
            }
            
            cardTransaction.setAuthorizationCode(tender.getAuthorisationCode());
            ICurrency amount = tender.getValue();
            cardTransaction.setAmount(fixAmount(amount));
        }
        
        // set the correct type for refunds and sales
        if (refund) {
            // Type mapping: sale 0, sale reversal 4, refund 3, refund reversal 5;
            // setTransactionCode turns these into "01", "03", "04" and "06".
            if (reversal) {
                cardTransaction.setTransactionType(5);
            } else {
                cardTransaction.setTransactionType(3);
            }
        } else {
            if (reversal) {
                cardTransaction.setTransactionType(4);
            } else {
                cardTransaction.setTransactionType(0);
            }
        }
        
        // get the transaction code from the type
        transactionCode = setTransactionCode();
        // Only an unmapped type leaves the code null; the method then returns 0 without contacting
        // MiraServ.
        if (transactionCode == null) {
            return 0;
        }
        
        // get the next transaction number
        cardTransaction.setTransactionNumber(getNextTransactionNumber());
        
        // A hash stored by startKeyedTransaction means the PAN was already keyed, so the amount is
        // taken from CardAuthValue and sent at once, replacing any amount taken from a void
        // tender; otherwise the getAmount event asks for the amount.
        if (storedHash != null) {
            // stored PAN so process the transaction amount
            ICurrency amount = (ICurrency) currentTrans.getValue("CardAuthValue");
            cardTransaction.setAmount(fixAmount(amount));
            processAmount();
        } else {
            // enter the transaction amount
            getAmount();
        }
        // 1 means the transaction started; the outcome arrives later through the endTransaction
        // event.
        return 1;
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#startKeyedTransaction(uk.co.calvanex.beanstore.cardProcessing.IPayCardDetails, boolean, boolean)
     */
    @Override
    public int startKeyedTransaction(final IPayCardDetails cardDetails, final boolean refund, final boolean reversal) {
        // Used for keyed cards before startTransaction: it validates the number and keeps its hash
        // in storedHash, so the next startTransaction sends the PAN without asking for more card
        // data.
        try {
            // Temporary record used only to compute the PAN hash; the finally block drops it on
            // every exit, so startTransaction must create its own.
            cardTransaction = new PayCardTransaction();
            
            // check the card number is OK
            String tempCardNumber = getCardNumber(false);
            
			// Returns 102 when no card number was obtained and 109 when the number fails the LUHN
			// check; in both cases nothing is stored.
			if (tempCardNumber == null) {
				return 102;
			}

            // LUHN check the card number
            if (!LUHNCheck(tempCardNumber)) {
                return 109;
            }
            
            // process the PAN
            processPAN(tempCardNumber, null, null, null);
            
            // store the PAN with its hash
            putStoredPAN(cardTransaction.getHashedPAN(), tempCardNumber);
            
            // store the hash
            storedHash = cardTransaction.getHashedPAN();
            
            return 1;
        } finally {
            cardTransaction = null;
        }
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#reset()
     */
    @Override
    public void reset() {
        // The stored PAN hash and expiry date are cleared before the base reset, so an abandoned
        // keyed entry is not sent with the next transaction.
        storedHash = null;
        storedExpiryDate = null;
        super.reset();
    }
    
    /**
     * Set the transaction code for MiraServJava from the transaction type
     *
     * @return The MiraServJava transaction code
     */
    private String setTransactionCode() {
        String transCode = null;
        // Any type outside the four handled here leaves the code null, which startTransaction
        // treats as a failed start and returns 0.
        switch (cardTransaction.getTransactionType()) {
        case 0:
            transCode = "01";
            break;
        case 3:
            transCode = "04";
            break;
        case 4:
            transCode = "03";
            break;
        case 5:
            transCode = "06";
            break;
        }
        return transCode;
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processAmount()
     */
    @Override
    protected void processAmount() {
        // transaction submitted to MiraServ on a separate thread
        Thread sendThread = new Thread(new Runnable() {
                
                // The request runs off the caller's thread, and processAmount returns as soon as
                // the thread starts; the result is reported only through endTransaction,
                // voidTransaction or getReferral.
                @Override
                public void run() {
                    // Init is called before any field is set for each request; any exception up to
                    // and including parseResponse reaches the outer catch and voids the
                    // transaction.
                    try {
                        // initialise MiraServJava
                        msj.Init();
                        log.logInfo("authorising amount: " + cardTransaction.getAmount());
                        
                        // set the amount and station id
                        msj.SetTField("Amount_1", "" + cardTransaction.getAmount());
                        msj.SetTField("StationID", stationID);
                        
                        // set the transaction code
                        log.logInfo("Setting transactionCode: " + transactionCode);
                        msj.SetTField("TransCode", transactionCode);
                        
                        // The stored PAN and expiry date are sent only for keyed cards; the
                        // finally block clears them once this request finishes.
                        if (storedHash != null) {
                            // pass in the stored PAN and expiry date
                            msj.SetTField("Pan", getStoredPAN(storedHash));
                            msj.SetTField("ExpiryDate", storedExpiryDate);
                        }
                        
                        // set the transaction number
                        int seqNumber = 0;
                        
                        // get the transaction number
                        try {
                            // If the counter file cannot be read or written, the failure is logged
                            // and the request goes out with sequence number 0.
                            seqNumber = getTransactionNumber();
                        } catch (Exception e) {
                            log.logError("failed to obtain transaction number", e);
                        }
                        
                        log.logInfo("ID_Seq_Number: " + seqNumber);
                        msj.SetTField("ID_Seq_Number", "" + seqNumber);
                        // Replaces the number set in startTransaction, so the record carries the
                        // number MiraServ actually received.
                        cardTransaction.setTransactionNumber(seqNumber);
                        
                        // set the completion sequence number to that of last authorised transaction
                        if (completeSeqNumber >= 0) {
                            msj.SetTField("Comp_Seq_Number",
                                          Integer.toString(completeSeqNumber));
                            log.logInfo("Comp_Seq_Number: "
                                        + Integer.toString(completeSeqNumber));
                        }
                        
                        // pass the authorisation code for manual authorisations and reversals
                        if (transactionCode.equalsIgnoreCase("16") || transactionCode.equalsIgnoreCase("03")
                            || transactionCode.equalsIgnoreCase("06")) {
                            // Codes "16", "03" and "06" are the manual authorisation, sale
                            // reversal and refund reversal requests; only these send an approval
                            // code, trimmed, and only when the record holds one.
                            String authCode = cardTransaction.getAuthorizationCode();
                            
                            if (authCode != null) {
                                msj.SetTField("Approval_Cd", authCode.trim());
                                log.logInfo("set approval code to: " + authCode.trim());
                            }
                        }
                        
                        // pass in the original transaction handle as MiraServJava.TransactionHandle
                        if (cardTransaction.getReference() != null) {
                            // The handle is sent only when the record has a reference;
                            // processManualAuthorization clears it before resending.
                            log.logInfo("passing transaction handle in: " + cardTransaction.getReference());
                            msj.SetTField("TransactionHandle", cardTransaction.getReference());
                        }
                        
                        // pass in the original transaction date/time as MiraServJava.DateTime
                        if (cardTransaction.getTransactionDateTime() != null) {
                            log.logInfo("passing in original transaction date/time: "
                                        + cardTransaction.getTransactionDateTime());
                            msj.SetTField("DateTime", cardTransaction.getTransactionDateTime());
                        }
                        
                        // process the transaction
                        log.logInfo("Processing Transaction");
                        // Process sends the request and fills the reply fields that are read
                        // below.
                        msj.Process();
                        
                        // get the response code
                        String respCode = msj.GetTField("Response_Code");
                        log.logInfo("Response Code:   " + respCode);
                        // The raw response code is stored before it is parsed, so a non-numeric
                        // value is still kept.
                        cardTransaction.setExtendedProperty("cps_response", respCode);
                        
                        // get the authorisation action code
                        String actionCode = msj.GetTField("ActionCode");
                        log.logInfo("Action code: " + actionCode);
                        
                        // parse the response
                        parseResponse();
                        
                        // Errors inside this block are only logged, so the message is still
                        // removed and endTransaction still runs.
                        try {
                            int responseCode;
                            
                            try {
                                // A non-numeric code such as "XX" becomes 9999, which a D or M
                                // action then stores as the void reason.
                                responseCode = Integer.parseInt(respCode);
                            } catch (NumberFormatException nfe) {
                                // non-numeric response code
                                responseCode = 9999;
                            }
                            
                            // Action codes: A authorises with result 1 and keeps seqNumber as the
                            // completion number for the next request; R hands over to getReferral;
                            // D declines with result 4; M refuses with result 8. A null or other
                            // code leaves the record as parsed and still ends the transaction.
                            if ((actionCode != null) && actionCode.equalsIgnoreCase("A")) {
                                // transaction authorised
                                cardTransaction.setAuthorized(1);
                                cardTransaction.setResult(1);
                                completeSeqNumber = seqNumber;
                            } else if ((actionCode != null) && actionCode.equalsIgnoreCase("R")) {
                                // handle referrals
                                log.logInfo("Referring response received");
                                getReferral();
                                // A referral returns here and skips removeMessage and
                                // endTransaction; the finally block still clears the stored card
                                // data.
                                return;
                            } else if ((actionCode != null) && actionCode.equalsIgnoreCase("D")) {
                                // transaction declined
                                cardTransaction.setAuthorized(0);
                                cardTransaction.setResult(4);
                                cardTransaction.setVoidReason(responseCode);
                            } else if ((actionCode != null) && actionCode.equalsIgnoreCase("M")) {
                                // 'M' action code - transaction not authorised
                                cardTransaction.setAuthorized(0);
                                cardTransaction.setResult(8);
                                cardTransaction.setVoidReason(responseCode);
                            }
                        } catch (Exception e) {
                            log.logError("Caught exception calling MiraServJava", e);
                        }
                        
                        // remove the displayed message
                        removeMessage();
                        
                        // end transaction
                        endTransaction();
                    } catch (Exception e) {
                        log.logError("Caught exception calling MiraServJava", e);
                        
                        removeMessage();
                        // Any exception before the action code is judged, including one from
                        // parseResponse, ends the transaction as void.
                        voidTransaction(e);
                    } finally {
                        // clear the card data
                        cardDetails = null;
                        // Clearing these here means a keyed PAN and expiry date serve only this
                        // request, whatever its outcome.
                        storedHash = null;
                        storedExpiryDate = null;
                    }
                }
            });
        
        // The fixed name identifies this worker among other threads in logs and thread dumps.
        sendThread.setName("MiraServPaymentService-send");
        sendThread.start();
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#confirmAuth()
     */
    @Override
    public int confirmAuth() {
        // Confirms the last processed request on the shared handle; returns 1 on success and 0
        // after logging a library failure.
        try {
            log.logInfo("confirming transaction");
            msj.Confirm();
        } catch (MiraServJavaException e) {
            log.logAlert("3013 # Failed to confirm authorized card transaction", e);
            return 0;
        }
        
        return 1;
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#reverseAuth()
     */
    @Override
    public int reverseAuth() {
        // Same contract as confirmAuth, but reverses the last processed request.
        try {
            log.logInfo("reversing transaction");
            msj.Reverse();
        } catch (MiraServJavaException e) {
            log.logAlert("3013 # Failed to reverse authorized card transaction", e);
            return 0;
        }
        
        return 1;
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#endTransaction()
     */
    @Override
    protected void endTransaction() {
        if (log.isLogTraceEnabled()) {
            log.logTrace("EndTransaction transactionResult: " + cardTransaction.getResult(), null);
        }
        
        // Only authorised records are saved; declined and void records are reported but not
        // stored.
        if (cardTransaction.getAuthorized() == 1) {
            saveTransaction(cardTransaction);
        }
        
        // transaction completed
        inTransaction = false;
        // no longer being cancelled
        cancelled = false;
        // The flags are reset before the event fires, so listeners see the service idle when they
        // receive the finished record.
        fireEvent(new authorizationData(sourceName() + "." + "endTransaction", cardTransaction));
    }
    
    /**
     * Parse the authorisation response and store the result
     *
     * @throws MiraServJavaException
     */
    private void parseResponse() throws MiraServJavaException {
        // pass the approval_cd as an authorization code
        String authCode = msj.GetTField("Approval_Cd");
        log.logInfo("Approval Code:   " + authCode);
        // Approval_Cd is stored whatever the outcome, so a declined record can also carry a code.
        cardTransaction.setAuthorizationCode(authCode);
        
        // pass the AT value as cps_card_type extended property
        String cardType = msj.GetTField("AT");
        log.logInfo("Card type (AT): " + cardType);
        cardTransaction.setExtendedProperty("cps_card_type", cardType);
        
        // pass the CA value as cps_card_subtype extended property
        String creditDebit = msj.GetTField("CA");
        log.logInfo("Card type (CA): " + creditDebit);
        cardTransaction.setExtendedProperty("cps_card_subtype", creditDebit);
        
        // pass the card product name from Card_Desc
        String cardDesc = msj.GetTField("Card_Desc");
        log.logInfo("Card desc: " + cardDesc);
        cardTransaction.setCardProductName(cardDesc);
        
        // EntryMethod maps c to 2, s to 0 and m to 1, ignoring case; null or any other value gives
        // 99.
        String entryMethod = msj.GetTField("EntryMethod");
        log.logInfo("Entry method: " + entryMethod);
        
        if ("c".equalsIgnoreCase(entryMethod)) {
            cardTransaction.setEntryType(2);
        } else if ("s".equalsIgnoreCase(entryMethod)) {
            cardTransaction.setEntryType(0);
        } else if ("m".equalsIgnoreCase(entryMethod)) {
            cardTransaction.setEntryType(1);
        } else {
            cardTransaction.setEntryType(99);
        }
        
        String voidMessage = msj.GetTField("OperatorMessage");
        log.logInfo("Operator message: " + voidMessage);
        // OperatorMessage is kept as the authorisation message of the record.
        cardTransaction.setAuthorizationMessage(voidMessage);
        
        // pass the Receipt_Msg_Txt as merchant receipt text, replace escaped '\n' with newline
        String merchantReceiptText = msj.GetTField("Receipt_Msg_Txt")
                                        .replaceAll("\\\\n", "\n");
        log.logInfo("\nMerchant Receipt: \n" + merchantReceiptText);
        cardTransaction.setMerchantReceiptText(merchantReceiptText);
        
        // pass the Cust_Receipt_Msg_Txt as customer receipt text, replace escaped '\n' with newline
        String customerReceiptText = msj.GetTField("Cust_Receipt_Msg_Txt")
                                        .replaceAll("\\\\n", "\n");
        log.logInfo("\nCustomer Receipt: \n" + customerReceiptText);
        cardTransaction.setCustomerReceiptText(customerReceiptText);
        
        // get the track2 data
        String track2Raw = msj.GetTField("track2_acc");
        
        // The PAN is taken from after the first character up to the first '=', e.g. ";1234=5678"
        // gives "1234"; text without '=' makes substring throw, which voids the transaction.
        if ((track2Raw != null) && !track2Raw.equals("")) {
            // extract the PAN from track 2
            String PAN = track2Raw.substring(1, track2Raw.indexOf('='));
            // process the PAN
            processPAN(PAN, null, null, null);
        }
        
        // pass the expiry date
        String expiryDate = msj.GetTField("ExpiryDate");
        log.logInfo("ExpiryDate: " + expiryDate);
        cardTransaction.setExpiryDate(expiryDate);
        
        // pass the terminal ID
        String termId = msj.GetTField("TERMID");
        log.logInfo("TERMID: " + termId);
        cardTransaction.setTerminalID(termId);
        
        // pass the transaction handle for use in next transaction
        String transactionHandle = msj.GetTField("TransactionHandle");
        log.logInfo("TransactionHandle: " + transactionHandle);
        // Stored as the record's reference, the value processAmount sends back as
        // TransactionHandle.
        cardTransaction.setReference(transactionHandle);
        
    }
    
    /**
     * Get the next unique four-digit transaction number
     *
     * @return The four-digit transaction number
     * @throws Exception
     */
    protected int getTransactionNumber() throws Exception {
        // Reads the last number as a serialized Integer, adds one, and wraps to 1 on reaching 9999
        // before writing it back: a missing file gives 0, a stored 41 gives 42, and a stored 9998
        // gives 1.
        Integer transNum = 0;
        File seqFile = new File(this.transactionNumberLog);
        
        if (seqFile.exists()) {
            ObjectInputStream fr = new ObjectInputStream(new FileInputStream(seqFile));
            // A file whose object is not an Integer fails the cast; the exception goes to the
            // caller, which logs it and uses 0.
            transNum = (Integer) fr.readObject();
            fr.close();
            
            if (log.isLogTraceEnabled()) {
                log.logTrace("Get last card transaction number (read) :" + transNum);
            }
            transNum++;
        }
        
        if (transNum >= 9999) {
            transNum = 1;
        }
        
        // The new value is written before returning, so each successful call advances the stored
        // counter.
        ObjectOutputStream fw = new ObjectOutputStream(new FileOutputStream(this.transactionNumberLog));
        fw.writeObject(transNum);
        fw.flush();
        fw.close();
        
        return transNum.intValue();
    }
    
    /**
     * On any exception void the transaction
     *
     * @param e
     */
    protected void voidTransaction(Exception e) {
        this.log.logError("VoidTransaction", e);
        // Sets result 0, not authorised and void reason 13; endTransaction then fires the event
        // without saving the record.
        this.cardTransaction.setResult(0);
        this.cardTransaction.setAuthorized(0);
        this.cardTransaction.setVoidReason(13);
        this.endTransaction();
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#setManualAuthorization(java.lang.String)
     */
    @Override
    public void setManualAuthorization(String authorizationCode) {
        
        this.cardTransaction.setAuthorizationCode(authorizationCode);
        
        // A non-empty code marks the record authorised, and processManualAuthorization then
        // resends it as code "16"; a null or empty code clears manualAuth and just ends the
        // transaction.
        if ((authorizationCode != null) && !authorizationCode.equals("")) {
            this.cardTransaction.setAuthorized(1);
        } else {
            this.cardTransaction.setAuthorized(0);
            this.manualAuth = false;
        }
        
        if (this.log.isLogTraceEnabled()) {
            this.log.logTrace("ManualAuthorization authorizationCode: " + this.cardTransaction.getAuthorizationCode());
        }
        
        this.processManualAuthorization();
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#allowCashback()
     */
    @Override
    public boolean allowCashback() {
        // Cashback is not offered by this service.
        return false;
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#authInit()
     */
    @Override
    protected int authInit() {
        return 0;
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#cancelTransaction()
     */
    @Override
    public boolean cancelTransaction() {
        return false;
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processAuthority(boolean)
     */
    @Override
    protected void processAuthority(boolean authorised) {
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processCVMStatus()
     */
    @Override
    protected void processCVMStatus() {
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processCancelCardRead()
     */
    @Override
    protected void processCancelCardRead() {
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processCancelPINEntry()
     */
    @Override
    protected int processCancelPINEntry() {
        return 0;
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processCashBackAmount()
     */
    @Override
    protected void processCashBackAmount() {
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processCvv(java.lang.String)
     */
    @Override
    protected void processCvv(String cvv) {
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processEndCardPayments(java.util.Vector)
     */
    @Override
    protected int processEndCardPayments(Vector cardPayments) {
        return 0;
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processExpiryDate(java.lang.String)
     */
    @Override
    protected void processExpiryDate(String expiryDate) {
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processHouseNumber(java.lang.String)
     */
    @Override
    protected void processHouseNumber(String houseNumber) {
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processIssueNumber(java.lang.String)
     */
    @Override
    protected void processIssueNumber(String issueNumber) {
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processManualAuthorization()
     */
    @Override
    protected void processManualAuthorization() {
        // Code "16" makes the send thread include Approval_Cd; the reference is cleared so no
        // TransactionHandle goes with the resend.
        transactionCode = "16";
        
        if (cardTransaction.getAuthorized() == 1) {
            cardTransaction.setReference(null);
            processAmount();
        } else {
            endTransaction();
        }
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processPINFailureAction()
     */
    @Override
    protected void processPINFailureAction() {
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processPostCode(java.lang.String)
     */
    @Override
    protected void processPostCode(String postCode) {
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processSignatureStatus()
     */
    @Override
    protected void processSignatureStatus() {
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processStartDate(java.lang.String)
     */
    @Override
    protected void processStartDate(String startDate) {
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processValidCard(boolean)
     */
    @Override
    protected void processValidCard(boolean valid) {
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processedKeyedCardPostamble(boolean)
     */
    @Override
    protected void processedKeyedCardPostamble(boolean result) {
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#processedKeyedCardPreamble(boolean)
     */
    @Override
    protected void processedKeyedCardPreamble(boolean result) {
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#reinitialize(boolean)
     */
    @Override
    public int reinitialize(boolean force) {
        return 0;
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#suspendTransaction()
     */
    @Override
    public boolean suspendTransaction() {
        return false;
    }
    
    /**
     * No amount check is made; every amount gives 0.
     */
    public int validateAmount(ITenderPayCard payCard, ICurrency amount) throws PosException {
        return 0;
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#getAmount()
     */
    @Override
    protected IPayCardTransaction getAmount() {
        // Clears any message and fires the getAmount event with the current record so a listener
        // can supply the amount; the return value is null.
        removeMessage();
        fireEvent(new authorizationData(sourceName() + "." + "getAmount", cardTransaction));
        return null;
    }
    
    /**
     * Check the data passes the LUHN check
     *
     * @param data
     * @return true if the data passes the check
     */
    private boolean LUHNCheck(String data) {
        // Works from the rightmost digit: every second digit is doubled, with 9 subtracted when
        // the result has two digits, and the sum must end in 0. For example, "18" gives 8 + 2 = 10
        // and passes, while "19" gives 11 and fails.
        int sum = 0;
        
        // zero length PAN fails the check
        int length = data.length();
        
        if (length == 0) {
            return false;
        }
        
        for (int i = 1; i <= length; i++) {
            int value = Character.digit(data.charAt(length - i), 10);
            
            // Any non-digit, including a space, fails the whole number.
            if (value == -1) {
                return false;
            }
            
            if ((i % 2) == 0) {
                value *= 2;
                
                if (value >= 10) {
                    value -= 9;
                }
            }
            
            sum += value;
        }
        return ((sum % 10) == 0);
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#setExpiryDate(java.lang.String)
     */
    @Override
    public void setExpiryDate(String expiryDate) {
        // The expiry date is sent only when a stored PAN hash exists, and it is cleared after the
        // next request or on reset.
        storedExpiryDate = expiryDate;
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#getKeyedCardPostamble()
     */
    @Override
    protected void getKeyedCardPostamble() {
        cardTransaction.setKeyedCardPostamble(true);
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization#getKeyedCardPreamble(boolean)
     */
    @Override
    protected void getKeyedCardPreamble(boolean retry) {
        cardTransaction.setKeyedCardPreamble(true);
    }
    
    /**
     * Get the stationID from the till and store number
     */
    private void getStationId() {
        // Computed once; a station ID already set, by setStationID or an earlier call, is kept.
        if (stationID == null) {
            String tillNumber = null;
            String storeCode = null;
            
            // try to get the till from appData
            if (appData == null) {
                // appData is fetched from configuration only when not already set.
                appData = (IPosAppData) uk.co.calvanex.system.iface.Configuration.getConfigInfo()
                                                                                .getAppData();
            }
            
            ITill till = (ITill) appData.getValue("till");
            
            if (till != null) {
                tillNumber = till.getTillNumber();
            }
            
            // try to get the store code from appData
            IStore store = (IStore) appData.getValue("store");
            
            if (store != null) {
                storeCode = store.getStoreCode();
            }
            
            // Store code and till number are padded or cut to two characters and missing values
            // become "00", so store "7" with till "3" gives "BPS07S03" and store "123" keeps "23".
            stationID = stationPrefix + pad(storeCode, 2, '0', true) + "S" + pad(tillNumber, 2, '0', true);
        }
    }
    
    /**
     * Pad a string to a specific length
     *
     * @param s          - The string to pad.
     * @param length     - The length you want the returned string to be.
     * @param padChar    - The char to pad with.
     * @param padLeft    - True to pad left, false to pad right.
     * @return           If string s has less characters than length, return the string padded,
     *                   if it has more, return it truncated to length, otherwise return string s.
     */
    public static String pad(String s, int length, char padChar, boolean padLeft) {
        // Null is treated as empty, so it comes back as padChar repeated length times.
        if (s == null) {
            s = "";
        }
        
        if (length > s.length()) {
            int padCount = length - s.length();
            
            if (padLeft) {
                for (int i = 0; i < padCount; ++i) {
                    s = padChar + s;
                }
            } else {
                for (int i = 0; i < padCount; ++i) {
                    s += padChar;
                }
            }
        } else if (s.length() > length) {
            // Truncation keeps the side opposite the padding: left padding keeps the last
            // characters, e.g. "12345" to 2 gives "45", and right padding keeps the first, "12".
            if (padLeft) {
                s = s.substring(s.length() - length);
            } else {
                s = s.substring(0, length);
            }
        }
        return s;
    }
    
    /**
     * Get the stationID
     *
     * @return the stationID
     */
    public String getStationID() {
        return stationID;
    }
    
    /**
     * Set the stationID
     *
     * @param stationID
     */
    public void setStationID(String stationID) {
        this.stationID = stationID;
    }
    
    /**
     * Request and return the last EMV transaction log from MiraServ
     *
     * @return String containing the EMV transaction log
     */
    @Override
    public String getEMVAuditReceipt() {
        // Stays empty when the request fails.
        String returnText = "";
        
        try {
            msj.Init();
            msj.SetTField("StationID", this.stationID);
            // Code "66" asks MiraServ for the last EMV transaction log, which arrives in
            // Receipt_Msg_Txt and has its escaped newlines expanded.
            msj.SetTField("TransCode", "66");
            msj.Process();
            returnText = msj.GetTField("Receipt_Msg_Txt")
                            .replaceAll("\\\\n", "\n");
        } catch (MiraServJavaException e) {
            this.log.logError("Failed to retrieve last EMV transaction data", e);
        } finally {
            try {
                // Confirm runs even when Init or Process failed; a failure here is only logged.
                msj.Confirm();
            } catch (MiraServJavaException e) {
                this.log.logError("Failed to confirm last EMV transaction data transaction", e);
            }
        }
        return returnText;
    }
}
