package com.cytelin.v21.beanstore.cardpayment.secure.noniccolaframework;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.io.Serializable;
import java.util.Hashtable;

import uk.co.calvanex.beanstore.cardProcessing.IPayCardDetails;
import uk.co.calvanex.beanstore.cardProcessing.PayCardDetails;
import uk.co.calvanex.system.base.BasicData;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.Configuration;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface.IOnlineAuthorizationReply;
import uk.co.calvanex.system.iface2.ILogHandler;

/**
 * This class acts as a simulated to online authorisation system.
 * It differentiates between the returns from a request based on card number,
 * and lets the user know it has connected.
 * Provides some control for varying the card numbers which cause
 * failure, referral, or comms failure at the authorisation server.
 * 
 */
public class OLAProcessor
{			
		/**
		 * Set once in the static block below. All logging in this class goes through it.
		 */
		static ILogHandler log;
		// credit fields
		public static final short AUTHORISED = 1;
		public static final short MANUALAUTHREQ = 2;
		public static final short AUTHFAILURE = 3;
		/**
		 * Next simulated approval number. Each success stores the current value and then advances
		 * it, so the first is "10000" and the next "10001".
		 */
		private static int authCode = 10000;

		/**
		 * Card numbers that give the simulated decline, referral and communication failure. They
		 * can be changed at run time through the static setters, and any other non-null number is
		 * approved.
		 */
		private static String declinedCard 		= "4015501111111110";
		private static String referredCard 		= "4015502222222226";
		private static String commFailureCard = "4015503333333332";

	static {
		log = IDebug.debug.getLogHandler("OLAProcessor");
  }
  
	/**
	 * A CVMStatus of 0 fails with AUTHFAILURE. Otherwise a null or empty authorisation code marks
	 * the payment "KO" and is logged as cancelled, and a present code marks it "OK". Both of those
	 * cases return AUTHORISED.
	 */
	public static int hostConfirm(PaymentData pd)
  {
    log.logInfo("Confirming transaction " + pd.transactionNumber);
   
   	Hashtable posAuthData = (Hashtable)Configuration.getConfigInfo().currentTransaction(false).getValue( "additionalAuthData");
		
    
    if(pd.CVMStatus == 0){
      pd.authorized=false;
      pd.authorizationMessage="KO";
      log.logInfo("Transaction "+pd.transactionNumber+" CVM failed");
      return AUTHFAILURE;
    }
    else{
      if (pd.authorizationCode==null||pd.authorizationCode.equals("")) {
        pd.authorized=false;
        pd.authorizationMessage="KO";
        log.logInfo("Transaction "+pd.transactionNumber+" cancelled");
      }
      else{
        pd.authorized=true;
        pd.authorizationMessage="OK";
        log.logInfo("Transaction "+pd.transactionNumber+" confirmed - auth code: "+pd.authorizationCode);
      }
    }
    return AUTHORISED ;
  }
  
  /**
   * Returns fixed dummy details for the keys "VISA1", "MC1" and "AMEX1", matched ignoring case.
   * Any other key, a non-String key, or a PosException from the setters gives null.
   */
  public static IPayCardDetails retrieveExternalCardInfo(Object extCardInfoKey)
  {
    IPayCardDetails cardDetails = null;
    if (extCardInfoKey instanceof String)
    {
      String key = (String) extCardInfoKey;
      try
      {
        if (key.equalsIgnoreCase("VISA1"))
        {
          cardDetails = new PayCardDetails("4501161107217214"); // External Card Info
          cardDetails.setCardHolderName("VERONICA VISA");
          cardDetails.setExpiryDate("1607");
          cardDetails.setServiceCode("101");
        }
        else if (key.equalsIgnoreCase("MC1"))
        {
          cardDetails = new PayCardDetails("5194419000000007"); // External Card Info
          cardDetails.setCardHolderName("MORRIS MASTERCARD");
          cardDetails.setCardNumber("5194419000000007");
          cardDetails.setExpiryDate("1607");
          cardDetails.setServiceCode("101");
        }
        else if (key.equalsIgnoreCase("AMEX1"))
        {
          cardDetails = new PayCardDetails("4501161107217214"); // External Card Info
          cardDetails.setCardHolderName("ANTON AMEX");
          cardDetails.setCardNumber("341400000000000");
          cardDetails.setExpiryDate("1607");
          cardDetails.setServiceCode("101");
        }
      }
      catch (PosException e)
      {
        log.logWarn("Error setting up dummy card details, returning null");
        cardDetails = null;
      }             
    }
    return cardDetails;
  }
  
    /**
     * Runs the simulated host, attaches the reply to the transaction's CardDetails and copies the
     * outcome into pd. The current transaction must hold CardDetails, or setOLAResponse throws
     * NullPointerException.
     */
    public static int hostAuthorization(PaymentData pd) {
        Hashtable posAuthData = (Hashtable)Configuration.getConfigInfo().currentTransaction(false).getValue( "additionalAuthData");
        
        // Log the card usage.
        try
        {
          // A failure to read the card usage is only logged, and authorisation carries on.
          int transactionType = Configuration.getConfigInfo().currentTransaction(false).getIntValue("paymentCardUsage");
          log.logInfo("Card usage: "+transactionType);
        }
        catch (PosException pex)
        {
          log.logError("OLAProcessor cannot acces card usage value");
        }
        
        // get OLA reply
        Reply olaReply = new Reply(hostAuthorization(pd.type,pd.clearCardNumber));
        
        // create reference between card details and OLA Reply
        // which can be used to close the transaction
        IPayCardDetails cardDetails = (IPayCardDetails) Configuration.getConfigInfo()
                                                         .currentTransaction(false).getValue("CardDetails");        
        cardDetails.setOLAResponse(olaReply);
        
        // set info in PaymentData
        pd.authorizationCode = olaReply.getAuthorizationNumber();
        pd.authorizationMessage = olaReply.getResponseMessage();
        // authorizationMethod receives whether the host was reached, not how approval was given.
        pd.authorizationMethod = olaReply.isCommunicated();
        pd.authorized = olaReply.isAuthorized();
        
        // check response to retrieve return value
        return checkResponse(olaReply);
    }
    
    /* Builds the simulated host reply for the given card number */
    private static Hashtable hostAuthorization(int transactionType, String clearCardNo) {

        Hashtable authData = new Hashtable();

        // Blocks the calling thread for about six seconds (two 3000 ms pauses) while the dialog
        // shows, before any result is built.
        display();
        // Defaults to true. Only the communication-failure card sets it to false.
        authData.put("communicated", new Boolean(true)); //$NON-NLS-1$

        // Integer.MIN_VALUE means no type, and the key is then left out of the table.
        if (transactionType != Integer.MIN_VALUE) {
            authData.put("transactionType", "" + transactionType); //$NON-NLS-1$
        }
        
        String acc_no = clearCardNo;
        
        if (acc_no != null) {
            processCreditCard(authData, acc_no);
        } else {
            // A null card number fails with communicated still true. checkResponse therefore maps
            // it to AUTHFAILURE, since "Not Authorized" holds no "call".
            failure(authData);
        }
        return authData;
    }

    private static void display() {
        Dialog d = new Dialog(new Frame(), "OLA");
        d.setLayout(new GridLayout(0, 1));
        d.setFont(new Font("dialog", Font.BOLD, 16));
        d.add(new Label("Simulated Online Authorization"));
        Label l = new Label("", Label.CENTER);
        d.add(l);
        d.pack();
        Dimension d1 = d.getToolkit().getScreenSize();
        Dimension d2 = d.getSize();
        // Centres the dialog: a 1024x768 screen and a 300x100 dialog give location (362, 334).
        d.setLocation((d1.width - d2.width) / 2, (d1.height - d2.height) / 2);
        d.show();

        l.setText("Connecting to Processor");
        sleep();
        l.setText("Requesting Authorization");
        sleep();
        d.dispose();
    }

    private static void processCreditCard(Hashtable authData, String cardNo) {

        if (authData.get("transactionType") == null) {
            failure(authData);
        }
        if (cardNo.equals(declinedCard)) {
            authData.put("communicated", new Boolean(true)); //$NON-NLS-1$
            failure(authData);
            return;
        }
        if (cardNo.equals(commFailureCard)) {
            authData.put("communicated", new Boolean(false)); //$NON-NLS-1$
            failure(authData);
            return;
        }
        // Failure fields are written first, then responseMessage is replaced by "PLEASE CALL".
        // checkResponse turns that message into MANUALAUTHREQ.
        if (cardNo.equals(referredCard)) {
            authData.put("communicated", new Boolean(true)); //$NON-NLS-1$
            // cannot determine declined/referred status at present
            // so assume all replys were referrals.
            failure(authData);
            authData.put("responseMessage", "PLEASE CALL"); //$NON-NLS-1$
        } else {
            success(authData);
        }
    }

    private static void success(Hashtable data) {
        data.put("authorized", new Boolean(true)); //$NON-NLS-1$
        data.put("authorizationNumber", authCode++ + ""); //$NON-NLS-1$
        data.put("responseCode", "OK");
        data.put("responseMessage", "Authorized"); //$NON-NLS-1$
        data.put("merchantID", "789");  //$NON-NLS-1$
    }

    private static void failure(Hashtable data) {
        data.put("authorized", new Boolean(false)); //$NON-NLS-1$
        // An empty authorisation number is what hostConfirm treats as a cancelled payment.
        data.put("authorizationNumber", ""); //$NON-NLS-1$
        data.put("responseCode", "KO");
        data.put("responseMessage", "Not Authorized");  //$NON-NLS-1$        
    }

    private static void sleep() {
        try {
            // An interruption is swallowed and the dialog sequence simply continues.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
        }
    }
    
    /**
     * The simulated host is always alive.
     *
     * @return true
     */
    private static boolean isAlive()
    {
        return true;
    }
    
    /**
     * @return the fixed health check text of the simulated host
     */
    private static String getHealthCheckText()
    {
        return "Alive and well";
    }

    /**
     * @return the declinedCard
     */
    public static String getDeclinedCard()
    {
        return declinedCard;
    }

    /**
     * @param declinedCard the declinedCard to set
     */
    public static void setDeclinedCard(String declinedCard)
    {
        OLAProcessor.declinedCard = declinedCard;
    }

    /**
     * @return the commFailureCard
     */
    public static String getCommFailureCard()
    {
        return commFailureCard;
    }

    /**
     * @param commFailureCard the commFailureCard to set
     */
    public static void setCommFailureCard(String commFailureCard)
    {
        OLAProcessor.commFailureCard = commFailureCard;
    }

    /**
     * @return the referredCard
     */
    public static String getReferredCard()
    {
        return referredCard;
    }

    /**
     * @param referredCard the referredCard to set
     */
    public static void setReferred(String referredCard)
    {
        OLAProcessor.referredCard = referredCard;
    }
    
    
  /**
   * @param olaReply the reply of the simulated host
   * @return AUTHORISED, MANUALAUTHREQ or AUTHFAILURE
   */
  protected static int checkResponse(Reply olaReply)
  {
    // Order of checks: no communication overrides everything, then authorised, then response code
    // "02", then a message containing "call".
    boolean auth = olaReply.isAuthorized();
    boolean comm = olaReply.isCommunicated();
    String response = olaReply.getResponseCode();
    if (log.isLogInfoEnabled())
    {
      log.logInfo("checkResponse - authorized: " + auth + " online: "
        + comm + " response: " + response);
    }
    if (!comm)
    {
      return AUTHFAILURE; /*TODO: Possibly should be processed differently */ 
    }
    else
      if (auth)
      {
        return AUTHORISED;
      }
      else
      {
        // Replies built by this simulator always carry a responseCode. A reply without one would
        // throw NullPointerException here.
        if (response.equals("02"))
          return MANUALAUTHREQ;
        else
        {
         
          String responseMessage = olaReply.getResponseMessage();
          // the OLA may return a specific message instructing
          // merchants to ring authorization, therefore check the
          // reply to see if it contains the case insensitive term
          // 'call', and if so inform beanstore to accept the
          // authorization and enter the code manually
          if (responseMessage != null
              && (responseMessage.toLowerCase().indexOf("call") >= 0))
          {
            return MANUALAUTHREQ;
          }
          else
          {
            return AUTHFAILURE;
          }
        }
      }
  }

    /** Inner class that is returned to the application */
    private static class Reply extends BasicData
      implements IOnlineAuthorizationReply, Serializable, IData
    {
        /**
         * Any key missing from the table leaves its field at the default, false or null.
         */
        private boolean communicated;
        private boolean authorized;
        private String authorizationNumber;
        private String responseCode;
        private String responseMessage;
        private String merchantID;
        private String ps2000Data;
        private Hashtable data;
        /**
         * Keeps the table passed in, not a copy; getAuthData returns that same reference.
         */
        public Reply(Hashtable data) {
            this.data = data;
            Object value;
 
            // Need to parse Host reply
            value = data.get("communicated"); //$NON-NLS-1$
            if (value != null) {
                // Boolean.valueOf on the string form is true only for "true", ignoring case.
                communicated = Boolean.valueOf(value.toString()).booleanValue();
            }
            value = data.get("authorized"); //$NON-NLS-1$
            if (value != null) {
                authorized = Boolean.valueOf(value.toString()).booleanValue();
            }
            value = data.get("authorizationNumber"); //$NON-NLS-1$
            if (value != null) {
                authorizationNumber = value.toString();
            }
            value = data.get("responseCode"); //$NON-NLS-1$
            if (value != null) {
                responseCode = value.toString();
            }
            value = data.get("responseMessage"); //$NON-NLS-1$
            if (value != null) {
                responseMessage = value.toString();
            }
            value = data.get("merchantID"); //$NON-NLS-1$
            if (value != null) {
                merchantID = value.toString();
            }
 
 
            
            value = data.get("PSIData "); //$NON-NLS-1$
            if (value == null)
            {
                // Falls back to aciIndicator when the first key is absent. The default is a single
                // blank.
                value = data.get("aciIndicator");  //$NON-NLS-1$                
            }
            String aciIndicator = " "; //$NON-NLS-1$
            if (value != null) {
                aciIndicator = value.toString();
            }
            
            String transactionIdentifier ="               "; //15 blank chars //$NON-NLS-1$
            value = data.get("transactionIdentifier"); //$NON-NLS-1$
            if (value != null) {
                transactionIdentifier = value.toString();
            }
            // Pads to at least 15 characters. Longer values are kept whole, not cut.
            if (transactionIdentifier.length()<15)
            {
                for (int i=transactionIdentifier.length(); i < 15; i++)
                {
                transactionIdentifier=transactionIdentifier+" ";
                }
            }
            
            String validationCode ="    "; //4 blank chars //$NON-NLS-1$
            value = data.get("validationCode"); //$NON-NLS-1$
            if (value != null) {
                validationCode = value.toString();
            }
            if (validationCode.length()<4)
            {
                for (int i=validationCode.length(); i < 4; i++)
                {
                    validationCode=validationCode+" ";
                }
            }
            
            // Normally 1 + 15 + 4 = 20 characters. Padding below only applies to shorter parts,
            // such as an empty indicator, and longer parts are never trimmed.
            ps2000Data = aciIndicator+transactionIdentifier+validationCode;
            if (ps2000Data.length()<20)
            {
                for (int i=ps2000Data.length(); i < 20; i++)
                {
                    ps2000Data=ps2000Data+" "; //$NON-NLS-1$
                }
                
            }
        }
        
        public boolean isCommunicated() {
            return communicated;
        }
        
        public boolean isAuthorized() {
            return authorized;
        }
        
        public String getAuthorizationNumber() {
            return authorizationNumber;
        }
        
        public String getResponseCode() {
            return responseCode;
        }
        
        public String getResponseMessage() {
            return responseMessage;
        }
        
        public String getMerchantID() {
            return merchantID;
        }
        
        public void setPs2000Data(String ps2000Data)
        {
            this.ps2000Data = ps2000Data;
        }
        
        public String getPs2000Data() {
            return ps2000Data;
        }
        
        public Hashtable getAuthData() {
            return data;
        }
    }
}
