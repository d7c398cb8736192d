package com.cytelin.v21.beanstore.cardpayment.secure.esocket;

import com.cytelin.v21.beanstore.cardpayment.secure.encryption.IEncryptionService;

import java.util.Vector;

import postilion.esocketpos.api.EspTransaction;

import uk.co.calvanex.beanstore.cardProcessing.IPayCardDetails;
import uk.co.calvanex.beanstore.esocket.IEsocketTrainingAuthorization;
import uk.co.calvanex.beanstore.esocket.IEsocketTrainingCardHandler;
import uk.co.calvanex.beanstore.posbase.IPosAppData;
import uk.co.calvanex.beanstore.posbase.IStore;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IMSRInput;
import uk.co.calvanex.system.iface.IPosEngine;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Training card authorisation. Transactions generated using this class are not
 * processed by the host.
 * <P>
 * The swiped card is matched, by its hashed card number, against the training
 * card handlers added to the engine; the matching handler drives the
 * transaction flow and supplies the response.
 */
final public class ESocketTrainingCardAuthorization extends
       ESocketCardAuthorization implements IEsocketTrainingAuthorization
{

    // The training card
    String invalidTrainingCard = "InvalidTrainingCard";

    // Expiry date of the swiped card
    String expiryDate = null;

    // Used to hash the handler card numbers
    IEncryptionService encryptionService;

    // The company code
    String companyCode;

    // Have we cancelled the operation
    boolean cardInsertCancelled;

    // The card handlers
    ISupport[] cardHandlers;

    // The swipe data
    String swipeData;

    // Set when a swipe or cancel event has arrived and not yet been consumed
    boolean swipeNotified;

    // The handler matching the swiped card
    IEsocketTrainingCardHandler theHandler;

    // Used to get access to the training handlers
    public void initialize( IPosEngine p_sc )
                     throws Exception
    {
        super.initialize( p_sc );

        // Get the IEsocketTrainingCardHandler's out of the engine
        cardHandlers =
                p_sc.getSupportObjectByClass(
                                              IEsocketTrainingCardHandler.class );

        // Used to hash the handler card numbers
        encryptionService =
                (IEncryptionService)p_sc.getSupportObject( "EncryptionService" );

        // This is the company code
        appData = (IPosAppData)p_sc.getAppData();
        companyCode =
                ( (IStore)appData.getValue( "store" ) ).getCompanyCode();
    }

    /**
     * Nothing to process for training
     *
     * @param p_cardPayments
     *            The card payments
     *
     * @return Always 0
     */
    public int processEndCardPayments( Vector p_cardPayments )
    {

        return 0;
    }

    /*
     * (non-Javadoc)
     * @see uk.co.calvanex.system.iface.IMSRNotification
     *                  #notify(uk.co.calvanex.system.iface.IMSRInput)
     */
    public void notify( IMSRInput p_data )
    {
        if ( p_data != null )
        {
            swipeData = p_data.getHashedPAN();
            expiryDate = p_data.getExpirationDate();
        }
        else
        {
            swipeData = null;
            expiryDate = null;
        }
        synchronized ( this )
        {
            log.logError("wake up training thread");
            swipeNotified = true;
            this.notifyAll();
        } // end synchronized
    }

    //==========================================================================

    /**
     * Create new auth handler
     */
    public ESocketTrainingCardAuthorization()
    {
        super();

        // Make my own event processor so processing can be done differently
        listener = new ESocketEventProcessor();
    }

    /**
     * Overide parent sendTransaction methods and construct a EspTransaction
     * Object.
     * The payment may be cancelled via a Prompt or MSR entry
     *
     * @param p_trans
     *            EsocketTransaction to fill with the response
     *
     * @return EsocketTransaction Auth response data
     */
    public EspTransaction sendTransaction( EspTransaction p_trans )
                                   throws Exception
    {
        // Set up flags
        cardInsertCancelled = false;
        synchronized ( this )
        {
            swipeNotified = false;
        }
        boolean l_isMSRCard = true;

        // Card entry
        String l_cardNumber = null;

        // Set the current transaction handler
        theHandler = null;

        // Is this card a valid training card
        boolean l_validHandlerCard = true;

        // Verbose
        if ( log.isLogInfoEnabled() )
        {
            log.logInfo( "Training - prompt for card" );
        }

        // Prompt for a swipe of the card to get the card type
        listener.onEvent( "", "PROMPT_INSERT_CARD", null );

        //get the handler from the data swiped from the card
        do
        {
            //synchronized on this class, notify will wake us up when an event is detected
            synchronized ( this )
            {
                try
                {
                    if ( log.isLogInfoEnabled() )
                    {
                        log.logInfo( "Training - wait for swipe" );
                    }

                    while ( !swipeNotified )
                    {
                        wait();
                    }
                }
                catch ( InterruptedException e )
                {
                    log.logError( "Training wait interrupted" );
                }
                swipeNotified = false;
            }

            if ( cardInsertCancelled )
            {
                break;
            }

            if ( l_isMSRCard )
            {
                // This is the card number
                l_cardNumber = this.swipeData;

                // Match the card to a support handler
                for ( int i = 0; i < cardHandlers.length; i++ )
                {
                    String l_cardNum =
                            encryptionService.hashData( companyCode +
                                                        ( (IEsocketTrainingCardHandler)cardHandlers[ i ] ).getHandlerCardNumber() );

                    if ( l_cardNumber != null && l_cardNumber.equals( l_cardNum ) )
                    {
                        this.theHandler =
                                (IEsocketTrainingCardHandler)cardHandlers[ i ];
                    }
                }

                if ( theHandler == null )
                {
                    l_validHandlerCard = false;
                    break;
                }

                l_isMSRCard = false;
            }
        }
        while ( !this.theHandler.transactionFlow( this.listener, expiryDate,
                                                  cardTransaction ) );

        if ( theHandler == null )
        {
            //the user cancelled the transaction or the card was invalid
            if ( l_validHandlerCard )
            {
                p_trans.setResponseCode( "17" );
                p_trans.setMessageReasonCode( "9630" );
                operatorCancelled = true;
            }

            //invalid card
            else
            {
                p_trans.setResponseCode( "06" );
                p_trans.setMessageReasonCode( formatReasonCode( 115 ) );
            }
        }
        else
        {
            //set the card details
            cardTransaction.setHashedPAN( "Not Available" ); //NO cardnumber for training
            this.cardDetails =
                    (IPayCardDetails)theHandler.getCardDetails();
            this.cardDetails.setCardNumber(
                                            this.cardTransaction.getPAN() );
            currentTrans.setValue( "CardDetails", cardDetails );

            if ( cardInsertCancelled )
            {
                p_trans.setResponseCode( "17" );
                p_trans.setMessageReasonCode( "9630" );
            }

            else
            {
                //get the response object for the transaction, handler will have created it
                p_trans = theHandler.getResponse( p_trans );

                if ( !p_trans.getPanEntryMode().equals( "01" ) )
                {
                    p_trans.setExpiryDate( expiryDate );
                }
            }

            ICurrency l_amount =
                    (ICurrency)this.currentTrans.getValue( "CardAuthValue" );
            p_trans.setEmvAmount( leadingZeros( "" + fixAmount( l_amount ), 12 ) );
            p_trans.setRetrievalRefNr( "" +
                                       super.getRetrievalReferenceNumber( cardTransaction.getTransactionNumber() ) );
            p_trans.setTransactionAmount( "" + fixAmount( l_amount ) );
            p_trans.setTransactionId( "" +
                                      cardTransaction.getTransactionNumber() );
            p_trans.setAuthorizationNumber( "T99999" );
            p_trans.setCardSequenceNumber( "001" );
            p_trans.setType( cardTransaction.getTransactionType() ==
                             0 ? EspTransaction.Type.PURCHASE
                               : EspTransaction.Type.REFUND );

        }

        return p_trans;
    }

    /**
     * Get MSR for Training Card
     *
     * @return always true
     */
    protected boolean getMSR()
    {
        return true;
    }

    // Left pads the reason code with zeros to four digits
    private String formatReasonCode( int p_reason_Code_No )
    {

        // Convert to string
        String l_responseReason = "" + p_reason_Code_No;

        // Make sure size
        while ( l_responseReason.length() < 4 )
        {
            l_responseReason = "0" + l_responseReason;
        }

        return l_responseReason;
    }

    // Cancels the current training handler
    public void sendPinBypass()
    {
        theHandler.setCancelled( true );
    }

    public void startESockets() throws Exception
    {
     // stub - no banking engine for training
    }

    public boolean cancelTransaction()
    {

        // Flag the cancellation and wake the waiting transaction thread
        log.logError( "Card transaction cancelled" );
        cardInsertCancelled = true;
        operatorCancelled = true;
        listener.wakeUp();
        this.notify( null );

        // Acknowledge
        return true;
    }

    public void cancelCardRead()
     {
      // stub - no banking engine for training

     }

    public void setSignatureStatus(boolean p_value)
    {
     super.setSignatureStatus( p_value );
    }

    protected void initDevices()
    {
     // stub - no banking engine for training

    }
    /*
     * Retrieves the action code from the training handler and returns it
     *
     * @param tran_rsp
     *            Transaction response
     *
     * @return Action code
     */
    protected int getActionCode( EspTransaction tran_rsp )
    {

        // Get the action code
        return cardInsertCancelled || theHandler == null ? 1
                                                        : this.theHandler.getActionCode();
    }

    /*
     * Retrieves the auth profile from the training handler and returns it
     *
     * @param tran_rsp
     *            Transaction response
     *
     * @return Auth profile
     */
    protected boolean getAuthorizationProfile( EspTransaction tran_rsp )
    {

        // Get the auth profile
        return this.theHandler.getAuthorizationProfile();
    }

    public String getInvalidTrainingCard()
    {
        return invalidTrainingCard;
    }

    public void setInvalidTrainingCard( String invalidTrainingCard )
    {
        this.invalidTrainingCard = invalidTrainingCard;
    }

}
