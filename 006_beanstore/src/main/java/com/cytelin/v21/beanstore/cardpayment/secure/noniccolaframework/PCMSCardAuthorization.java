/*
 * Authorizes card payments by sending them to a host through OLAProcessor.
 * startExternalTransaction and startTransaction build a PayCardTransaction from card details that
 * are fetched externally, keyed in, or already captured as the current transaction's "CardDetails"
 * value, and they keep the clear PAN and CVV in stored-data maps keyed by the hashed PAN.
 * authorize and confirmAuth copy the transaction and those stored values into a PaymentData, send
 * it to the host with input locked, and copy the reply back. endTransaction turns the cancel,
 * online, authorized and signature states into a result code before the base class finishes. Many
 * hook methods are overridden to take no action.
 */
package com.cytelin.v21.beanstore.cardpayment.secure.noniccolaframework;

import com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization;

import java.util.Hashtable;
import java.util.Vector;

import jpos.events.DataEvent;

import uk.co.calvanex.beanstore.cardProcessing.ICardEntrySupport;
import uk.co.calvanex.beanstore.cardProcessing.IPayCardDetails;
import uk.co.calvanex.beanstore.cardProcessing.ITenderPayCard;
import uk.co.calvanex.beanstore.cardProcessing.PayCardDetails;
import uk.co.calvanex.beanstore.cardTenderSupport.ICardDetails;
import uk.co.calvanex.beanstore.paycard.PayCardTransaction;
import uk.co.calvanex.beanstore.posbase.IDenominationLookup;
import uk.co.calvanex.beanstore.posbase.IMediaSupport;
import uk.co.calvanex.beanstore.tranbase.ITransactionBase;
import uk.co.calvanex.system.engine.server.NetworkConfig;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.Configuration;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IMSRInput;
import uk.co.calvanex.system.iface.ISystemData;
import uk.co.calvanex.system.iface.ITransaction;
import uk.co.calvanex.system.iface2.IInstanceComponent;

public class PCMSCardAuthorization extends BaseCardAuthorization
{
	/**
	 * Result codes returned by the start and authorize methods; a MANUALAUTHREQ host response also
	 * sets manualAuth.
	 */
	public static final short AUTHORISED = 1;
    public static final short MANUALAUTHREQ = 2;
    public static final short AUTHFAILURE = 3;
    
    /**
     * Maximum number of digits requested from getCvv when prompting for the CVV2.
     */
    private static final int CVV_MAX_LENGTH = 4;
    
    /**
     * Host URL taken from the olaURL network setting, falling back to servletURL and then to a
     * local default.
     */
    private String olaServer = NetworkConfig.getString("olaURL", NetworkConfig.getString("servletURL", 
    		"http://localhost:8080/BeanstoreServer"));
   
    protected IMediaSupport mediaSupport;
    protected IDenominationLookup denomLookup;
    
    /**
     * Text set as the authorization message when cancelTransaction runs.
     */
    private String	userCancelMessage	= "userCancelMessage";
	 
    protected String merchantID = "Example Test Merchant";
    protected String defaultMerchantID = "Example Test Merchant";

    /**
     * Taken when the instance is built; hostAuthorization uses it to lock input around host calls.
     */
    private ISystemData systemData = configInfo.getSystemData();
    
    /**
     * Both flags are overwritten from the arguments on every startTransaction call.
     */
    private boolean reversal;
    private boolean refund;

	/**
	 * Turns off the card-insert prompt before the base class starts the MSR transaction.
	 */
	protected void startMSRTransaction(String deviceClass, IMSRInput io, DataEvent de)
    {
    	setPromptCardInsert(false);
    	super.startMSRTransaction(deviceClass, io, de);
    }
	
	
	/**
	 * Fetches card details for keyVal from OLAProcessor and returns 2 if there are none or they
	 * hold no card number. The PAN is hashed through processPAN and kept in stored-PAN memory, and
	 * its IIN and card range are set. The transaction's CardDetails is created if absent, filled
	 * with capture mode 4 and passed to the CardEntrySupport handlers, whose failure returns
	 * MANUALAUTHREQ; otherwise the filled details and the refund and reversal flags go to the base
	 * startTransaction.
	 */
	public int startExternalTransaction(Object keyVal, IPayCardDetails payCardDetails, boolean refund, boolean reversal)
	{
        cardTransaction = new PayCardTransaction();
        cardTransaction.setCardType(2);
        cardTransaction.setEntryType(4);
        
        // retrieve the payCardDetails from the external device.
		IPayCardDetails externalPayCardDetails = OLAProcessor.retrieveExternalCardInfo(keyVal);
		if ((externalPayCardDetails == null) ||
				(externalPayCardDetails.getCardNumber() == null))
		{
			return 2;
		}

	    String tempCardNumber = externalPayCardDetails.getCardNumber();
		
        processPAN(tempCardNumber, null, null, null);

        // store the PAN in processor components memory...
        putStoredPAN(cardTransaction.getHashedPAN(),tempCardNumber);
        cardTransaction.setExtendedProperty("panLength", tempCardNumber.length());
        // Math.min covers PANs shorter than six characters: "12345678901" gives "123456", while a
        // four-digit value is taken whole.
        String iin = tempCardNumber.substring(0, Math.min(6, tempCardNumber.length()));
		cardTransaction.setIin(iin);
        try
        {
	        // A failed card-range lookup is only logged, so the transaction goes on without a
	        // range being set.
	        cardTransaction.setCardRange(getCardRange(tempCardNumber));
        }
        catch (PosException e)
        {
        	log.logError("Caught exception fetching card range",e);
        }
        // validate the card number.
        getValidCard(cardTransaction);

        /* copy the properties to the stored CardDetails object. */
        IPayCardDetails details = 
        	(IPayCardDetails)Configuration.getConfigInfo().currentTransaction(false).getValue("CardDetails");
        // An existing CardDetails is reused, so its earlier values survive unless they are
        // overwritten below.
        if (details == null)
        {
	        details = new PayCardDetails();
	        Configuration.getConfigInfo().currentTransaction(false).setValue("CardDetails",details);
        }        

        details.setCaptureMode((short) 4);
        details.setAccountName(externalPayCardDetails.getAccountName());
        try
        {
            // Only the IIN is given to the card handlers; the full PAN is written back after they
            // succeed.
            details.setCardNumber(iin);
            details.setExpiryDate(externalPayCardDetails.getExpiryDate());
        	
        	ICardEntrySupport cardEntrySupport = (ICardEntrySupport)posEngine.getSupportObject("CardEntrySupport");
        	if (cardEntrySupport.processCardDetails(details,false) == false)
            {
                log.logError("Card handlers failed to process card details");
                return MANUALAUTHREQ;
            }
        	
        	// if there is a program change then the cardTransaction is modified
    		// for program changes AFTER the entry based routines.
        	details.setHashedPAN(cardTransaction.getHashedPAN());
            details.setCardNumber(cardTransaction.getPAN()); 
        }
        catch (PosException pe)
        {
        	log.logError("Card handlers failed to process card details", pe);
        	return MANUALAUTHREQ;
        }
        // These fields are copied only when the block above completed.
        details.setServiceCode(externalPayCardDetails.getServiceCode());
        details.setStartDate(externalPayCardDetails.getStartDate());
        details.setZipCode(externalPayCardDetails.getZipCode());
	
		// Hands the filled details to the base class's three-argument startTransaction.
		int result = super.startTransaction(details,refund,reversal);
		return result;
	}
	    

    /**
     * Starts an authorization along one of three paths. A reversal rebuilds cardTransaction from
     * the VoidCardTender and authorizes it at once as type 4. When getKeyCardDetails is true, the
     * PAN is keyed in, Luhn-checked if luhnCheck is set, hashed and stored, and 1 is returned
     * without contacting the host. Otherwise the captured CardDetails drive an optional CVV prompt
     * and the base startTransaction. A null keyed PAN or CVV returns 102, and a Luhn failure
     * returns 109.
     */
    public int startTransaction(IPayCardDetails payCardDetails, boolean refund, boolean reversal, boolean luhnCheck)
    {
        this.reversal = reversal;
        this.refund = refund;

        // reset manual authorization flag
        manualAuth = false;

        // support refund reversal
        if (reversal)
        {
	        // Without a tender to void there is nothing to reverse, so manual authorization is
	        // requested.
	        ITenderPayCard tender = (ITenderPayCard)Configuration.getConfigInfo().currentTransaction(false).getValue("VoidCardTender");
	        if (tender == null)
	        {
	        	return MANUALAUTHREQ;
	        }
	        
	        cardTransaction = new PayCardTransaction();
            cardTransaction.setCardType(2);
            
            cardTransaction.setEntryType(tender.getCaptureMode());
            
            cardTransaction.setHashedPAN(tender.getHashedPAN());
	        cardTransaction.setTransactionNumber(tender.getEftSequenceNumber());
	        // The absolute tender value is used, so a negative tender value still gives a positive
	        // amount.
	        cardTransaction.setAmount(fixAmount(tender.getValue().abs()));
	        //
	        // transaction type for void in line
	        cardTransaction.setTransactionType(4);
	        
	        int result = authorize();
	        return result;
        }
        else
        {	        
	        // do we have to get the details by key (if so we won't have a Track 2)
	        if (getKeyCardDetails())
	        {
	        	// we will need to stash the hashed pan into the data store.
	
	            cardTransaction = new PayCardTransaction();
	            cardTransaction.setCardType(2);
	            cardTransaction.setEntryType(1);
	            String tempCardNumber = getCardNumber(false);
	            // if the pan number is NULL, the user may have pressed cancel, so exit.
	            if (tempCardNumber == null)
	            {
	                return 102;
	            }
	            
	            // if the luhn check fails then we return..
	            if (luhnCheck && !LUHNCheck(tempCardNumber))
	            {
	            	return 109;
	            }
	
	            processPAN(tempCardNumber, null, null, null);
	            // store the PAN in processor components memory...
	            putStoredPAN(cardTransaction.getHashedPAN(),tempCardNumber);
	            cardTransaction.setExtendedProperty("panLength", tempCardNumber.length());
	            String iin = tempCardNumber.substring(0, Math.min(6, tempCardNumber.length()));
				cardTransaction.setIin(iin);
	            try
	            {
		            cardTransaction.setCardRange(getCardRange(tempCardNumber));
	            }
	            catch (PosException e)
	            {
	            	log.logError("Caught exception fetching card range",e);
	            }
	            // validate the card number.
	            getValidCard(cardTransaction);
	        }
	        else
	        {
	            // card details already captured, so set up Payment Parameters
		        ICardDetails cardDetails = (ICardDetails)Configuration.getConfigInfo().currentTransaction(false).getValue("CardDetails");
		        // A missing CardDetails returns 2, the same code startExternalTransaction uses
		        // when no external card is found.
		        if (cardDetails == null)
		        {
		        	log.logError("Unable to start transaction - card details null");
		        	return 2;
		        }
		        // Here the CVV2 is asked for only when the card range requires it and the capture
		        // mode is 4.
		        if ((cardDetails.getCardRange() != null) && (cardDetails.getCardRange().getCvv2Required()))
		        {
			    	if (cardDetails.getCaptureMode() == 4)
			        {
				        String tempCvv = getCvv(CVV_MAX_LENGTH);
				        if (tempCvv == null)
				        {
				        	// was cancelled
				        	return 102;
				        }
			        	// Stored under the current cardTransaction's hashed PAN, where
			        	// hostAuthorization later reads it as clearCVV2.
			        	putStoredCvv(cardTransaction.getHashedPAN(), tempCvv);
			        }
		        }
		        // Capture mode 5 asks for the CVV whatever the card range says.
		        if (cardDetails.getCaptureMode() == 5)
		        {
			        String tempCvv = getCvv(CVV_MAX_LENGTH);
			        if (tempCvv == null)
			        {
			        	// was cancelled
			        	return 102;
			        }
		        	putStoredCvv(cardTransaction.getHashedPAN(), tempCvv);	
		        	
		        }
	
		        return super.startTransaction(payCardDetails,refund,reversal,luhnCheck);
	        }
        }
        // Reached only after the keyed path has set up and validated cardTransaction.
        return 1;
    }


	/**
	 * With capture mode 0 the base class builds the transaction, and the PAN is then processed
	 * again from the stored clear PAN, using the MSR hashed PAN and account number. Other modes
	 * copy the terminal, currency, issue number and dates onto the existing cardTransaction. In
	 * both cases the CardTender receives the hashed and internally encrypted PAN.
	 */
	protected void createCardTransaction(ICardDetails cardDetails)
	{
		// set terminal ID, issue number and dates
        // and stash hashed PAN for void...
		if (cardDetails.getCaptureMode() == 0)
		{
	        super.createCardTransaction(cardDetails);
	        // NON ICCOLA Framework Process PAN
	        processPAN(getStoredPAN(cardDetails.getMsrData().getHashedPAN()), null, 
	            cardDetails.getMsrData().getHashedPAN(), cardDetails.getMsrData().getAccountNumber());
		}
		else
		{
	        cardTransaction.setTerminalID(getTerminalId());
	        cardTransaction.setCurrencyCode(currencyCode);
	        cardTransaction.setCurrencyExp(2);
	        //
	        int issueNumber = cardDetails.getIssueNumber();
	        // The numeric issue number is stored as text, so 3 becomes "3".
	        cardTransaction.setIssueNumber(new Integer(issueNumber).toString());
	        //
	        cardTransaction.setStartDate(cardDetails.getStartDate());
	        cardTransaction.setExpiryDate(cardDetails.getExpiryDate());

        }
        ITenderPayCard tender = 
    			(ITenderPayCard)Configuration.getConfigInfo().currentTransaction(false).getValue("CardTender");
    	tender.setHashedPAN(cardTransaction.getHashedPAN());
    	// set the encrypted pan for use in batch close.
    	tender.setInternalEncryptedPAN(cardTransaction.getInternalEncryptedPAN());
	}

    
    /**
     * Carries the base class's initialized state into the card-auth flags, so an earlier base
     * initialization counts here.
     */
    public void initialize(IInstanceComponent instanceComponent)
    {
    	super.initialize(instanceComponent);
    	
    	// if the base class thinks that we are already initialized then 
        // set the attributes accordingly.
        if (getBaseCardAuthInitialized())
        {
        	cardAuthSystemInitialized = true;
        	cardAuthSystemEverInitialized = true;
        }
    }


    /**
     * Always reports 1 without reinitializing anything.
     */
    public int reinitialize(boolean recovery)
    {
    	return 1;
    }


    /**
     * Marks the auth system as initialized without contacting any device; with info logging on,
     * cardTransaction must be set because its sequence number is logged.
     */
    protected int authInit()
    {
		// log message
		if (log.isLogInfoEnabled()) log.logInfo("Authorization initialization - sequence: " +
		            cardTransaction.getTransactionNumber());
    	
        cardAuthSystemInitialized = true;
        cardAuthSystemEverInitialized = true;
        return 1;
    }

    /**
     * A cancel gives result 6. Online, a signature status of 0 or no authorization gives 4, and an
     * authorized result gives 3 with manualAuth and 1 without it. Offline, a signature status of 0
     * or no authorization gives 5, and an authorized result gives 2. The signature status is
     * checked first, so an authorized online transaction with status 0 still gets 4.
     */
    protected void endTransaction()
    {
		if (log.isLogInfoEnabled()) log.logInfo("End the transaction - manualAuth: " + manualAuth +
				" online: " + cardTransaction.getAuthorizationMethod() +
				" authorized: " + cardTransaction.getAuthorized() +
				" signature: " + cardTransaction.getSignatureStatus());

		// set the result from the online, authorized and signature states
		if (cancelled)
		{
			cardTransaction.setResult(6);
		}
		else if (cardTransaction.getAuthorizationMethod())
		{
			if (cardTransaction.getSignatureStatus() == 0)
			{
				cardTransaction.setResult(4);
			}
			else if (cardTransaction.getAuthorized() == 1)
			{
				if (manualAuth)
				{
					cardTransaction.setResult(3);
				}
				else
				{
					cardTransaction.setResult(1);
				}
			}
			else
			{
				cardTransaction.setResult(4);
			}
		}
		else if (cardTransaction.getSignatureStatus() == 0)
		{
			cardTransaction.setResult(5);
		}
		else if (cardTransaction.getAuthorized() == 1)
		{
			cardTransaction.setResult(2);
		}
		else
		{
			cardTransaction.setResult(5);
		}
		super.endTransaction();
    }
    
    // empty method ... 
    protected void processAmount()
    {
    }

    // empty method ... 
    protected void processCashBackAmount()
    {    	
    }

    // empty method ... 
    protected void processManualAuthorization()
    {
    }

    // empty method ... 
    protected void processSignatureStatus()
    {    	
    }

    /**
     * Returns 1 with no further action when PIN entry is cancelled.
     */
    protected int processCancelPINEntry()
    {
        return 1;
    }
    
    // empty method ... 
    protected void processPINFailureAction()
    {
    	
    }
    
	
	/**
	 * Reads CardDetails from the current transaction, so it must be present. The transaction is
	 * marked online only if an OLA response exists and reports that it communicated. It is then
	 * set unauthorized and cancelled, so endTransaction records result 6.
	 */
	public boolean cancelTransaction()
	{
		if (log.isLogInfoEnabled()) log.logInfo("CancelTransaction");
		ITransaction currentTrans = Configuration.getConfigInfo().currentTransaction(false);
		IPayCardDetails payCardDetails = (IPayCardDetails)((ITransactionBase)currentTrans).getValue("CardDetails");
		cardTransaction.setAuthorizationMessage(userCancelMessage);
		if (payCardDetails.getOLAResponse() == null)
		{
			cardTransaction.setAuthorizationMethod(false);
		}
		else
		{
			cardTransaction.setAuthorizationMethod(payCardDetails.getOLAResponse().isCommunicated());
		}
		cardTransaction.setAuthorized(0);
		cancelled = true;
		endTransaction();
		
		return true;
	}
	

	/**
	 * Walks the digits from right to left, doubling every second one and subtracting 9 when the
	 * doubled value reaches 10. For "79927398713" the sum is 70, so the number passes. Empty input
	 * or any non-digit fails.
	 */
	private boolean LUHNCheck(String data)
    {
	     int sum = 0;

	     // get the number length.
	     int	length = data.length();
	     if (length == 0)
	     {
	    	 return false;
	     }

	     // cycle through the string applying LUHN Formula
	     for (int i = 1; i <= length; i++)
	     {
	    	 // get the next digit
	    	 int value = Character.digit((data.charAt(length - i)), 10);

	    	 // not a number...
	    	 if(value == -1)
	    	 {
	    		 return false;
	    	 }

           	// check to see if this is the second (Mod 2) digit.
	           if (i % 2 == 0)
	           {
	         	   value *= 2;
	         	   if (value >= 10)
	         	   {
	         		   value -= 9;
	         	   }
	           }

	           // accumulate the value..
	           sum += value;
	     }
  	   	// if there is a modulus of 0 then it is valid
  	     return ((sum % 10) == 0);
	}
	
	
	/**
	 * In training mode, returns 1 without contacting the host. A MANUALAUTHREQ response sets
	 * manualAuth, which endTransaction turns into result 3 when the host also authorized the
	 * payment online.
	 */
	public int authorize()
	{
		// exit the method if training mode is set
		if (training)
		{
			return 1;
		}
		
		int response = hostAuthorization(false);
		// now based upon response with the response value.
		
		switch(response)
        {
			case MANUALAUTHREQ:
	        {
				manualAuth = true;
				break;
        	}
        }
		
        return response;
	}
	
	
	/**
	 * Outside training, it confirms with the host and then ends the transaction, so the result
	 * code reflects the confirmation's authorized flag.
	 */
	public int confirmAuth()
	{
			// exit the method if training mode is set
		if (training)
		{
			return 1;
		}

		int result = hostAuthorization(true);
		endTransaction();
		return result;
	
	}

	/**
	 * Returns 0 without a host call if there is no cardTransaction. Otherwise it fills a
	 * PaymentData from the transaction and from the stored secrets keyed by the hashed PAN, and
	 * locks input during the host call; the finally block unlocks input even if OLAProcessor
	 * throws. An authorization copies back the message, code, method and authorized flag, while a
	 * confirmation copies back only the message and the authorized flag.
	 */
	private int hostAuthorization(boolean confirm)
	{
		PaymentData pd = new PaymentData();
		
		if (cardTransaction == null)
		{
			return 0;
		}
		
		// get the base data 
        // copy the authorization data from cardTransaction
		pd.transactionNumber = cardTransaction.getTransactionNumber();
		pd.amount = cardTransaction.getAmount();
		pd.authorizationCode = cardTransaction.getAuthorizationCode();
		pd.cashbackAmount = cardTransaction.getCashBackAmount();
		pd.CVMStatus = cardTransaction.getSignatureStatus();
		pd.EFTSequenceNumber = cardTransaction.getEFTSequenceNumber();
		pd.expiryDate = cardTransaction.getExpiryDate();
		pd.externalEncryptedPAN = cardTransaction.getExternalEncryptedPAN();
		pd.hashedPAN = cardTransaction.getHashedPAN();
		pd.internalEncryptedPAN = cardTransaction.getInternalEncryptedPAN();
		pd.issueNumber = cardTransaction.getIssueNumber();
		pd.startDate = cardTransaction.getStartDate();
		pd.terminalID = cardTransaction.getTerminalID();
		pd.type = cardTransaction.getTransactionType();
        pd.postCode = cardTransaction.getPostCode();
        pd.houseNumber = cardTransaction.getHouseNumber();
        
        // retrieve the stored PIN and PAN data values using the hashed PAN as key.
	    pd.clearASD = getStoredASD(cardTransaction.getHashedPAN());
		pd.encryptedPINdata = getStoredPIN(cardTransaction.getHashedPAN());
		pd.clearCardNumber = getStoredPAN(cardTransaction.getHashedPAN());
		pd.clearTrack2Data = getStoredTrack2Data(cardTransaction.getHashedPAN());
		pd.clearTrack1Data = getStoredTrack1Data(cardTransaction.getHashedPAN());
        pd.clearCVV2 = getStoredCvv(cardTransaction.getHashedPAN());
        	
        // pass the auth code on confirmation.
        if (confirm)
        {
        	pd.authorizationCode = cardTransaction.getAuthorizationCode();
        }
        
        // No interruptions are to be allowed
        systemData.setInputLocked(true);
        int response = 0;
        try
        {
	        // send to the host...
	        if (confirm)
	        {
	        	response = OLAProcessor.hostConfirm(pd);
	        	
	        	// store varying data
	        	cardTransaction.setAuthorizationMessage(pd.authorizationMessage);
		        cardTransaction.setAuthorized((pd.authorized ? 1 : 0));
	        }
	        else
	        {
	        	response = OLAProcessor.hostAuthorization(pd);
	        	
	        	// store varying data
	        	cardTransaction.setAuthorizationMessage(pd.authorizationMessage);
			    cardTransaction.setAuthorizationCode(pd.authorizationCode);
			    cardTransaction.setAuthorizationMethod(pd.authorizationMethod);
		        cardTransaction.setAuthorized((pd.authorized ? 1 : 0));
	        }
	
			return response;
        }
        finally
        {
            // allow input again
        	systemData.setInputLocked(false);
        	pd = null;
        }
	}

	
	
    // rewriting all of the abstract methods in terms of Beanstore...
    protected void processAuthority(boolean authorised)
    {
    	// do nothing
    }

    protected void processCvv(String cvv)
    {
        // do nothing
    }

	protected int processEndCardPayments(Vector cardPayments)
	{
		return 0;
	}

    
    protected void processExpiryDate(String date)
    {
        // do nothing
    }

    protected void processHouseNumber(String houseNumber)
    {
        // do nothing
    }

    protected void processIssueNumber(String number)
    {
        // do nothing
    }

    protected void processPostCode(String postCode)
    {
        // do nothing
    }

    protected void processStartDate(String date)
    {
        // do nothing
    }
    
    protected void processValidCard(boolean valid)
    {
    	// do nothing
    }
    
    protected void processCVMStatus()
    {
    	// do nothing
    }
    
    
    /**
     * Always reports that in-line voids are supported.
     */
    public boolean isVoidableInLine()
    {
    	return true;
    }


	protected void processedKeyedCardPostamble(boolean cardCaptured)
	{
	}

	protected void processedKeyedCardPreamble(boolean processedOk)
	{
	}

	/**
	 * Records on the transaction that the keyed-card postamble ran.
	 */
	protected void getKeyedCardPostamble()
	{
		cardTransaction.setKeyedCardPostamble(true);
	}

	/**
	 * Records on the transaction that the keyed-card preamble ran, whatever the value of reentry.
	 */
	protected void getKeyedCardPreamble(boolean reentry)
	{
		cardTransaction.setKeyedCardPreamble(true);
	}

	protected void processCancelCardRead()
	{
	}

	
	private void addTrainingResponse(Hashtable data)
	{
		data.put("authorizationNumber", "TRAINING");
		data.put("responseCode", "TRAINING");
		data.put("responseMessage", "TRAINING");
		data.put("authorized", new Boolean(true));
		data.put("communicated", new Boolean(true));
	}

    /**
     * Always allows cashback.
     */
    public boolean allowCashback()
    {
        return true;
    }


	/**
	 * Always declines to suspend the transaction.
	 */
	public boolean suspendTransaction()
	{
		return false;
	}

    
	/**
	 * Returns 0 whatever the card or amount.
	 */
	public int validateAmount(ITenderPayCard payCard, ICurrency amount)  throws PosException
	{
		return 0;
	}

}
