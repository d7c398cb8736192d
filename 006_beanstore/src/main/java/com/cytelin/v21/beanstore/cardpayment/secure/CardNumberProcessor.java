/*
 * Protects and classifies payment card numbers. It encrypts and hashes the PAN, finds the matching
 * card range, then masks the reader data unless the card is a non-payment card or the track data
 * is not in a financial format. initialize must run first because it sets the encryption service,
 * range lookup and company code that the processing methods use. Card ranges load lazily on the
 * first getCardRange call and load again after cacheChanged reports new card range data. Keyed
 * 8-digit numbers are checked with a weighted mod-11 digit, given a fixed prefix and a Luhn digit.
 */
package com.cytelin.v21.beanstore.cardpayment.secure;

import com.cytelin.v21.beanstore.cardpayment.InvalidCheckDigitException;
import com.cytelin.v21.beanstore.cardpayment.secure.encryption.IEncryptionService;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import uk.co.calvanex.beanstore.cache.ICacheChangedNotifier;
import uk.co.calvanex.beanstore.cardTenderSupport.ICardRange;
import uk.co.calvanex.beanstore.cardTenderSupport.ICardRangeLookup;
import uk.co.calvanex.beanstore.paycard.IPayCardTransaction;
import uk.co.calvanex.beanstore.posbase.IStore;
import uk.co.calvanex.system.base.PosSupport;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.ICacheChangedListener;
import uk.co.calvanex.system.iface.IMSRInput;
import uk.co.calvanex.system.iface.IPosEngine;
import uk.co.calvanex.util.Checksum;

/**
 * Card number processor.
 * Creates a new card range object in getCardRange populated with
 * security relevant info only.
 */
public final class CardNumberProcessor extends PosSupport implements ICardNumberProcessor, ICacheChangedListener {

	/**
	 * Static, so every instance shares the service set by the most recent initialize; if the
	 * lookup fails it stays as before, and later encrypt or hash calls fail and are only logged.
	 */
	private static IEncryptionService encryptionService;
	private ICardRangeLookup cardRangeLookup;
	/**
	 * Ranges sorted by descending range length, so the first prefix match in getCardRange is the
	 * longest and most specific one.
	 */
	private ICardRange validCardRanges[];
	/**
	 * Starts true so the first getCardRange call loads the ranges; cacheChanged and getCardRange
	 * both change it, only through the synchronized accessors.
	 */
	private boolean loadCardRanges = true;
	private String companyCode;
	
    /**
     * Exact length a keyed number must have before processKeyedCardNumber changes it; other
     * lengths pass through untouched.
     */
    private static final int KEYED_JLP_CARD = 8;
	private static final String JLP_PREFIX = "6356281000";
	private static final String JLP_IIN = "635628";

	/**
	 * Flags the card ranges for reloading when the card range data changes.
	 */
	public void cacheChanged(String clientCacheName, Vector dataNames) {
		// A null list is taken to mean that any cache may have changed, so it also forces a
		// reload.
		if (dataNames == null || dataNames.contains("CardRangeData")) {
			if (log.isLogInfoEnabled()) log.logInfo("Reload card ranges");
			setLoadCardRanges(true);
		}
	}

    /**
     * Performs initialization for the reflection package
     */
    public void initialize(IPosEngine posEngine) throws Exception {
    	
        // The superclass sets up posEngine and the logger, so it must run before the lookups
        // below.
        super.initialize(posEngine);

        try {
        	encryptionService = (IEncryptionService)posEngine.getSupportObject("EncryptionService");
        } catch(VException ve) {
            log.logError("No encryption service available", ve);
        }

        // Unlike the encryption service, failures here and on the notifier below are not caught
        // and stop initialization.
        cardRangeLookup = (ICardRangeLookup)posEngine.getSupportObject("CardRangeLookup");

        //Retrieve the store object
        IStore store = (IStore) posEngine.getAppData().getValue("store");
        companyCode = store.getCompanyCode();

        ICacheChangedNotifier cacheChangedNotifier = (ICacheChangedNotifier)posEngine.getSupportObject("CacheChangedNotifier");
        // After registration, card range cache changes reach cacheChanged, which flags the ranges
        // for reload.
        cacheChangedNotifier.addCacheChangedListener(this);
    }

	/**
	 * Process a card number that has been manually keyed and not swiped
	 * 
	 * @param cardNumber the entered card number
	 * @return the processed card number (keyed card number linked to an IIN)
	 * @throws InvalidCheckDigitException thrown if the entered card number contains an invalid check digit
	 */
	public String processKeyedCardNumber(String cardNumber) throws InvalidCheckDigitException {

		// For example, "12345679" has weighted sum 1*8+2*7+3*6+4*5+5*4+6*3+7*2=112, 112%11=2 and
		// 11-2=9, which matches the last digit, so it becomes the 10-digit prefix, the 8 digits
		// and a Luhn digit (19 digits).
		if(cardNumber != null && cardNumber.length() == KEYED_JLP_CARD) {

			if(!isKeyedAccountNumberValid(cardNumber)) {

				//Now if it's an old one its likely to be a bad check digit so throw appropriate exception
				throw new InvalidCheckDigitException();	
			}

			// prefix with JLP_PREFIX
	        cardNumber = JLP_PREFIX + cardNumber;
            // The Luhn digit is computed over the whole prefixed number, so it must be added after
            // the prefix.
            cardNumber = addLuhnCheckDigit(cardNumber);
            posEngine.currentTransaction(false).setValue("cardType", CARD_TYPE_JLP);

		}
        
        return cardNumber;
        
	}

	/**
	 * Called to process the track data fields
	 * @param msrData the swiped/entered data
	 */
	public void processTrackData(IMSRInput msrData) {
		
		// Encryption and hashing must come before maskMSRData, which overwrites the account
		// number; each failure is logged and processing continues.
		try {
			((BaseCardAuthorization.Data)msrData).setInternalEncryptedPAN(encryptionService.encryptData(msrData.getAccountNumber()));
		}
		catch(Exception e) {
			log.logAlert("1005 # CardNumberProcessor failed to encrypt PAN", e);
		}
		try {
			((BaseCardAuthorization.Data)msrData).sethashedPAN(encryptionService.hashData(companyCode+msrData.getAccountNumber()));
		}
		catch(Exception e) {
			log.logAlert("1005 # CardNumberProcessor failed to hash PAN", e);
		}

		ICardRange cr = null;
		try {
			cr = getCardRange(msrData.getAccountNumber());
			// Track data that is not in a financial format keeps its tracks and PAN unmasked; only
			// the range is attached.
			if (!financialCard(msrData.getTrack2Data())) {
				log.logInfo("Track data not recognised as being a financial format - data will not be masked");
				// set card range on MSR Data
				((BaseCardAuthorization.Data)msrData).setCardRange(cr);
				return;
			}
			if (cr != null) {
				if (cr.getStartDateRequired()) {
					((BaseCardAuthorization.Data)msrData).setStartdate(getStartDate(msrData, cr));
				}
				if (cr.getIssueNumberRequired()) {
					((BaseCardAuthorization.Data)msrData).setIssueNumber(getIssueNumber(msrData, cr));
				}

				// An owner type that contains "P" in either case marks a payment card and falls
				// through to masking; any other card keeps its data unmasked.
				if (cr.getCardType().getOwnerType().indexOf("P") < 0 && cr.getCardType().getOwnerType().indexOf("p") < 0) {
					// A non-payment card
					if (log.isLogTraceEnabled()) log.logTrace("Card is not a payment card");
					// set card range on MSR Data
					((BaseCardAuthorization.Data)msrData).setCardRange(cr);
					return;
				}
				else {
					// A payment card - mask it
					if (log.isLogTraceEnabled()) log.logTrace("Card is a payment card");
				}
			}
		} catch (PosException pe) {
			// Data will get masked
			log.logError("Cannot obtain card range", pe);
		} catch (Exception e) {
			// Data will get masked
			log.logError("Cannot obtain card range", e);
		}
		
		// Reached for payment cards, for a null range and after any lookup failure, so data is
		// masked whenever it cannot be shown to be a non-payment card.
		maskMSRData(msrData);
		((BaseCardAuthorization.Data)msrData).setCardRange(cr);

	}
	
	/**
	 * Process a PAN and prepare it for encryption and decryption
	 * @param plainTextPAN The plain text 'actual' card number
	 * @param externalEncryptedPAN The card number encrypted for storage in the database
	 * @param hashedPAN The one way hashed card number suitable for comparison with already stored card numbers
	 * @param maskedPAN The masked card number suitable for non-secure use
	 * @param cardTransaction the PayCardTransaction object
	 */	
	public void processPAN(String plainTextPAN, String externalEncryptedPAN, String hashedPAN, String maskedPAN, IPayCardTransaction cardTransaction) {
		// Each value passed in is used when it is non-empty; otherwise the hash and masked PAN are
		// derived from the plain PAN when that is present.
		if (plainTextPAN != null && !plainTextPAN.equals("")) {
			try {
				cardTransaction.setInternalEncryptedPAN(encryptionService.encryptData(plainTextPAN));
			}
			catch(Exception e) {
				log.logAlert("1005 # CardNumberProcessor failed to encrypt PAN", e);
			}
		}
		if (externalEncryptedPAN != null && !externalEncryptedPAN.equals("")) {
			cardTransaction.setExternalEncryptedPAN(externalEncryptedPAN);
		}
		if (hashedPAN != null && !hashedPAN.equals("")) {
			cardTransaction.setHashedPAN(hashedPAN);
		}
		else if (plainTextPAN != null && !plainTextPAN.equals("")) {
			try {
				// Hashes the plain PAN alone, without the company code prefix that
				// processTrackData adds.
				cardTransaction.setHashedPAN(encryptionService.hashData(plainTextPAN));
			}
			catch(Exception e) {
				log.logAlert("1005 # CardNumberProcessor failed to hash PAN", e);
			}
		}
		if (maskedPAN != null && !maskedPAN.equals("")) {
			cardTransaction.setPAN(maskedPAN);
		}
		else if (plainTextPAN != null && !plainTextPAN.equals("")) {
			cardTransaction.setPAN(maskPAN(plainTextPAN));
		}
		try {
			// A null or empty plain PAN gives a null range without any lookup.
			ICardRange cr = getCardRange(plainTextPAN);
			cardTransaction.setCardRange(cr);
		} catch (PosException e) {
			log.logError("Failed to find card range for card", e);
		}
	}

	/**
	 * @param track2
	 * @return - true if the track data appears to be of a financial format
	 */
	private boolean financialCard(String track2) {
		// Leading track 2 digits treated as financial; a track starting with another digit is not
		// financial.
		String financialStartDigits = "34567";

		try {
			// For example, "4..." with '=' is financial, "4..." without '=' is not, "9...=" is
			// not, and a null or empty track throws and is treated as financial, which leads to
			// masking.
			if (track2.startsWith(JLP_IIN)) return true;

			if (!Character.isDigit(track2.charAt(0))) return true;

			if (financialStartDigits.indexOf(track2.charAt(0)) < 0) return false;

			if (track2.indexOf("=") >= 0) return true;

			return false;
		} catch (Exception e) {
			log.logError("Exception checking for financial format:" + e.getMessage() );
			return true;
		}
	}

	private synchronized void setLoadCardRanges(boolean b) {
		loadCardRanges = b;
	}

	private synchronized boolean getLoadCardRanges() {
		return loadCardRanges;
	}

	private String getStartDate(IMSRInput msrData, ICardRange cr) {
		try {
			// The validity period is read from the two characters that end at 1-based position
			// getStartDatePosition, so positions below 2 cannot hold it.
			if (cr.getStartDatePosition() <= 1) return "";
			
			if (cr.getStartDateFormat() != 1) return "";
			
			int validityPeriod = Integer.parseInt(msrData.getTrack2Data().substring(cr.getStartDatePosition() - 2, cr.getStartDatePosition()));
			
			// Expiry is MMYY; adding 100 keeps the year positive when a month is borrowed below.
			int expYear = Integer.parseInt(msrData.getExpirationDate().substring(2, 4)) + 100;
			int expMonth = Integer.parseInt(msrData.getExpirationDate().substring(0, 2));
			int yearsValid = validityPeriod / 12;
			int monthsValid = validityPeriod % 12;
			int startMonth = expMonth - monthsValid;
			
			// For example, expiry "0227" with period 15 gives 1 year and 3 months: month 2-3=-1
			// becomes 11, the year drops to 126, minus 1 gives 125, and the result is "1125". With
			// period 36 the result is "0524".
			if (startMonth < 1) {
				startMonth += 12;
				expYear -= 1;
			}
			
			int startYear = expYear - yearsValid;
			// Adding 10000 pads the month to two digits; substring(1) drops the leading 1 to give
			// MMYY.
			return ("" + (10000 + startMonth * 100 + startYear % 100)).substring(1);
		} catch (Exception ex) {
			log.logError("Unable to process card start date", ex);
			return "";
		}
	}

	private String getIssueNumber(IMSRInput msrData, ICardRange cr) {
		try {
			if (cr.getIssLength() <=0) return "";
			
			// getIssPosition is 1-based and points one character past the first issue digit, so
			// the substring starts at index getIssPosition-2; for position 18 and length 2 it
			// takes indices 16 and 17.
			if (msrData.getTrack2Data().length() < cr.getIssPosition() + cr.getIssLength() - 1) return "";
			
			return msrData.getTrack2Data().substring(cr.getIssPosition() - 2, cr.getIssPosition() + cr.getIssLength() - 2);
		} catch (Exception ex) {
			log.logError("Unable to process card issue number", ex);
			return "";
		}
	}
	
	/**
	 * The tracks and discretionary data are all replaced by the masking helpers below, and the
	 * account number keeps only its leading and trailing digits.
	 */
	private void maskMSRData(IMSRInput msrData) {

		((BaseCardAuthorization.Data)msrData).setTrack1Data(maskTrack1(msrData.getTrack1Data()));
		((BaseCardAuthorization.Data)msrData).setTrack1DiscretionaryData(maskTrack1DiscretionaryData(msrData.getTrack1DiscretionaryData()));
		((BaseCardAuthorization.Data)msrData).setTrack2Data(maskTrack2(msrData.getTrack2Data()));
		((BaseCardAuthorization.Data)msrData).setTrack2DiscretionaryData(maskTrack2DiscretionaryData(msrData.getTrack2DiscretionaryData()));
		((BaseCardAuthorization.Data)msrData).setTrack3Data(maskTrack3(msrData.getTrack3Data()));
		((BaseCardAuthorization.Data)msrData).setAccountNumber(maskPAN(msrData.getAccountNumber()));
	}

	private String maskTrack1(String value) {
		return "";
	}

	private String maskTrack2(String value) {
		return "";
	}

	private String maskTrack3(String value) {
		return "";
	}
	
	private String maskTrack1DiscretionaryData(String value) {
		return "";
	}

	private String maskTrack2DiscretionaryData(String value) {
		return "";
	}
	
	/**
	 * For example, a 16-digit PAN keeps 6 leading and 4 trailing digits, as "411111******1111"; 7
	 * to 11 digits keep only the first 6; 6 or fewer digits are returned unchanged.
	 */
	private String maskPAN(String cardNumber) {
		StringBuffer pan = new StringBuffer(cardNumber);
		if (pan.length() > 11) {
			for (int i = 6; i < pan.length()-4; i++) {
				pan.setCharAt(i, '*');
			}
		}
		else if (pan.length() > 6) {
			for (int i = 6; i < pan.length(); i++) {
				pan.setCharAt(i, '*');
			}
		}
		return pan.toString();
	}
	
    private String addLuhnCheckDigit(String cardNumber) {
        // Exactly one of the ten digits 0 to 9 makes the Luhn checksum pass, so the loop normally
        // returns that digit appended.
        for (int i=0; i<10; i++) {
            String cardNumberWithCheckDigit = cardNumber + i;
            if (Checksum.LUHNCheck(cardNumberWithCheckDigit)) {
            	return cardNumberWithCheckDigit;
            }
        }
    	return cardNumber;
    }

	public ICardRange getCardRange(String cardNumber) throws PosException {
		if (cardNumber == null || cardNumber.equals("")) return null;

		// The flag is cleared before the fetch, so a cache change that arrives during the fetch
		// sets it again and brings another reload; if the fetch fails the flag is restored and the
		// error rethrown so the next call retries.
		if (getLoadCardRanges()) {
			setLoadCardRanges(false);
			try {
				// Get and sort the valid card ranges
				this.getValidCardRanges();
			} catch (PosException pe) {
				setLoadCardRanges(true);
				throw pe;
			}
		}

		for (int i = 0; i < validCardRanges.length; i++) {
			// Ranges with a zero or unset (MIN_VALUE) length are skipped because they have no
			// prefix to compare.
			if (validCardRanges[i].getRangeLength() == 0 ||
						validCardRanges[i].getRangeLength() == Integer.MIN_VALUE) continue;
			if (cardNumber.length() >= validCardRanges[i].getRangeLength()) {
				String iin = cardNumber.substring(0, validCardRanges[i].getRangeLength());
				// The prefix has the same length as the bounds, so the string comparison orders
				// digits like numbers; for example, with bounds "400000" to "499999", PAN
				// "4111..." gives "411111", which is inside the range.
				if (validCardRanges[i].getLowerCardNo().compareTo(iin) <= 0 &&
						validCardRanges[i].getUpperCardNo().compareTo(iin) >= 0) {
					if (log.isLogTraceEnabled()) log.logTrace("Valid card range found");
					return createSafeCardRange(validCardRanges[i]);
				}
			}
		}
		if (log.isLogTraceEnabled()) log.logTrace("No valid card range");
		return null;

	}

	/**
	 * Builds a new range from the lookup's empty instance with only the listed attributes copied;
	 * the lower and upper card number bounds are not copied to it.
	 */
	private ICardRange createSafeCardRange(ICardRange sensitiveRange) throws PosException {

		ICardRange returnRange = cardRangeLookup.fetchEmpty();

		returnRange.setAcquirerId(sensitiveRange.getAcquirerId());
		returnRange.setAddressCapture(sensitiveRange.getAddressCapture());
		returnRange.setAuthorisationOnline(sensitiveRange.getAuthorisationOnline());
		returnRange.setBankCodeLength(sensitiveRange.getBankCodeLength());
		returnRange.setBankCodePosition(sensitiveRange.getBankCodePosition());
		returnRange.setBankCodeRequired(sensitiveRange.getBankCodeRequired());
		returnRange.setCanKeyPan(sensitiveRange.getCanKeyPan());
		returnRange.setCardType(sensitiveRange.getCardType());
		returnRange.setCashBackAllowed(sensitiveRange.getCashBackAllowed());
		returnRange.setCashBackAuthorisationOnline(sensitiveRange.getCashBackAuthorisationOnline());
		returnRange.setCvv2Required(sensitiveRange.getCvv2Required());
		returnRange.setExpiryDateRequired(sensitiveRange.getExpiryDateRequired());
		returnRange.setId(sensitiveRange.getId());
		returnRange.setIssGenMediaType(sensitiveRange.getIssGenMediaType());
		returnRange.setIssLength(sensitiveRange.getIssLength());
		returnRange.setIssMediaType(sensitiveRange.getIssMediaType());
		returnRange.setIssPosition(sensitiveRange.getIssPosition());
		returnRange.setIssueNumberRequired(sensitiveRange.getIssueNumberRequired());
		returnRange.setLoyaltyCardTypeLength(sensitiveRange.getLoyaltyCardTypeLength());
		returnRange.setLoyaltyCardTypePosition(sensitiveRange.getLoyaltyCardTypePosition());
		returnRange.setLoyaltyParamId(sensitiveRange.getLoyaltyParamId());
		returnRange.setLoyaltyScheme(sensitiveRange.getLoyaltyScheme());
		returnRange.setPanLength1(sensitiveRange.getPanLength1());
		returnRange.setPanLength2(sensitiveRange.getPanLength2());
		returnRange.setPanType(sensitiveRange.getPanType());
		returnRange.setRangeLength(sensitiveRange.getRangeLength());
		returnRange.setReferenceCapture(sensitiveRange.getReferenceCapture());
		returnRange.setServiceCodeCheck(sensitiveRange.getServiceCodeCheck());
		returnRange.setStartDateFormat(sensitiveRange.getStartDateFormat());
		returnRange.setStartDatePosition(sensitiveRange.getStartDatePosition());
		returnRange.setStartDateRequired(sensitiveRange.getStartDateRequired());
		returnRange.setTraining(sensitiveRange.getTraining());
		returnRange.setCustomExtension(sensitiveRange.getCustomExtension());
		returnRange.setAllowDcc(sensitiveRange.getAllowDcc());
		returnRange.setLegalTender(sensitiveRange.getLegalTender());
	
		return returnRange;
	}

	private void getValidCardRanges() throws PosException {

		validCardRanges = cardRangeLookup.fetchAll();

		if (log.isLogTraceEnabled()) log.logTrace("Loaded " + validCardRanges.length + " card ranges");

		// Sorting is by descending range length; Arrays.sort on objects is stable, so ranges of
		// equal length keep their fetch order.
		Arrays.sort(validCardRanges, new CardRangeComparator());
	}

	/**
	 * Validate a keyed account number
	 * 
	 * @param data to validate
	 * @return true if card number is valid false otherwise
	 */
	private boolean isKeyedAccountNumberValid(String data) {

		if(data != null && data.length() == KEYED_JLP_CARD) {

			// Weights 8 down to 2 for the first seven digits; the eighth digit must equal 11 minus
			// the sum mod 11, or 0 when the remainder is 0.
			int[] factor = { 8,7,6,5,4,3,2 };
			int sum = 0;
		for (int i = 0; i < 7; i++)
		{
			int digit = Character.digit(data.charAt(i), 10);

			if(digit == -1) {

				return false;
			}
			sum += digit * factor[i];

		}

			int f = sum % 11;
			// A remainder of 1 would need a check value of 10, which no single digit can hold, so
			// the number is rejected.
			if(f == 1) {
			return false;
		}			
		int g = (f == 0)? 0: 11-f;
			int last = Character.digit(data.charAt(7), 10);

			return (g == last);

		}

		return false;
	}
	
	/**
	 * Returns 1 when the first range is shorter, so longer ranges sort first; a pair that is not
	 * two ICardRange objects throws ClassCastException.
	 */
	class CardRangeComparator implements Comparator {
		public int compare(Object cr1, Object cr2) {
			if (cr1 instanceof ICardRange && cr2 instanceof ICardRange) {
				if (((ICardRange)cr1).getRangeLength() < ((ICardRange)cr2).getRangeLength()) return 1;
				if (((ICardRange)cr1).getRangeLength() == ((ICardRange)cr2).getRangeLength()) return 0;
				return -1;
			}
			else throw new ClassCastException("Cannot compare card range data");
		}
	}
}
