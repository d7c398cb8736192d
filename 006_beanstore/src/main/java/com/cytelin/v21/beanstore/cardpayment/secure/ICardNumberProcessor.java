package com.cytelin.v21.beanstore.cardpayment.secure;

import com.cytelin.v21.beanstore.cardpayment.InvalidCheckDigitException;

import uk.co.calvanex.beanstore.cardTenderSupport.ICardRange;
import uk.co.calvanex.beanstore.paycard.IPayCardTransaction;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.IMSRInput;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Turns card numbers and track data into masked, encrypted, hashed and card-range forms.
 */
public interface ICardNumberProcessor extends ISupport {

    /**
     * Values stored as the transaction's "cardType". A keyed 8-digit number sets CARD_TYPE_JLP.
     */
    public static final int CARD_TYPE_NONE          	= 0;
    public static final int CARD_TYPE_JLP           	= 1;
    public static final int CARD_TYPE_JLP_BUSINESS    	= 2;

	/**
	 * Process a card number that has been manually keyed and not swiped
	 * 
	 * @param cardNumber the entered card number
	 * @return the processed card number (keyed card number linked to an IIN)
	 * @throws InvalidCheckDigitException thrown if the entered card number contains an invalid check digit
	 */
	public String processKeyedCardNumber(String cardNumber) throws InvalidCheckDigitException;

	/**
	 * Called to process the track data fields
	 * @param msrData the swiped/entered data
	 */
	public void processTrackData(IMSRInput msrData);
	
	/**
	 * Process a PAN and prepare it for encryption and decryption
	 * @param plainTextPAN The plain text 'actual' card number
	 * @param externalEncryptedPAN The card number encrypted for storage in the database
	 * @param hashedPAN The one way hashed card number suitable for comparison with already stored card numbers
	 * @param maskedPAN The masked card number suitable for non-secure use
	 * @param cardTransaction the PayCardTransaction object
	 */	
	public void processPAN(String plainTextPAN, String externalEncryptedPAN, String hashedPAN, String maskedPAN, IPayCardTransaction cardTransaction);

	/**
	 * In CardNumberProcessor this returns null for a null or empty number or when no range
	 * matches. A match returns a copy with the range bounds left out. Card range data errors
	 * propagate as PosException.
	 */
	public ICardRange getCardRange(String cardNumber) throws PosException;

}
