/*
 * Imports card range definitions from parsed XML data into the card range store and keeps each
 * range's loyalty card type (LCT) child rows in step. createData wraps a DOM document as
 * CardRangeData. insert, update, post and delete then read fields from that data and resolve the
 * ids it refers to (payment media, card type, validation code, loyalty scheme, acquirer) through
 * the lookups set up in initializeAdapter. They write the range record before or after its LCT
 * rows as each operation needs. A card range is always located by its card type id together with
 * its upper and lower range. The post flag and the upperRange and lowerRange fields are instance
 * state that each insert or update call overwrites.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.CardRangeData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.CardRangeLCTData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.iface.IDAcquirer;
import com.cytelin.v21.iface.IDAcquirerBoKeyLookup;
import com.cytelin.v21.iface.IDCardRange;
import com.cytelin.v21.iface.IDCardRangeBoKeyLookup;
import com.cytelin.v21.iface.IDCardRangeLCT;
import com.cytelin.v21.iface.IDCardRangeLCTBoKeyLookup;
import com.cytelin.v21.iface.IDCardRangeLCTLookup;
import com.cytelin.v21.iface.IDCardRangeLookup;
import com.cytelin.v21.iface.IDCardType;
import com.cytelin.v21.iface.IDCardTypeBoKeyLookup;
import com.cytelin.v21.iface.IDLoyaltyScheme;
import com.cytelin.v21.iface.IDLoyaltySchemeLookup;
import com.cytelin.v21.iface.IDPaymentMedia;
import com.cytelin.v21.iface.IDPaymentMediaBoKeyLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

public class CardRangeAdapter extends CDBAdapter
    {

    /**
     * True only while post is running. It makes insert skip its duplicate check, and post's
     * finally block sets it back to false.
     */
    protected boolean post = false;
    /**
     * These lookups are null until initializeAdapter has run, so every data method below depends
     * on that call coming first.
     */
    protected IDCardRangeLookup cardRangeLookup;
    protected IDCardRangeBoKeyLookup cardRangeBoKeyLookup;
    protected IDCardTypeBoKeyLookup cardTypeBoKeyLookup;
    protected IDPaymentMediaBoKeyLookup paymentMediaBoKeyLookup;
    protected IDCardRangeLCTLookup cardRangeLCTLookup;
    protected IDLoyaltySchemeLookup loyaltySchemeLookup;
    protected IDCardRangeLCTBoKeyLookup cardRangeLCTBoKeyLookup;
    protected IDAcquirerBoKeyLookup acquirerBoKeyLookup;

    /**
     * Set by insert and update from the current record and read by getAcquirerId only to build its
     * error messages. delete declares its own local upperRange and leaves these fields as they
     * were.
     */
    String upperRange = null;
    String lowerRange = null;

    /**
     * Name reported for this adapter; it is the same text insert passes to newId when allocating a
     * card range id.
     */
    public String getName()
    {
        return "CARD_RANGE";
    }
    
    /**
     * Runs its body once per instance: the superclass initialized flag short-circuits repeat
     * calls, and the superclass is initialized before any getLookup call. Each lookup is fetched
     * by name and cast, so a name bound to an object of another type fails here with
     * ClassCastException rather than later.
     */
    public void initializeAdapter (IInstanceComponent instance) throws VException {
       if (super.initialized) return;
       super.initializeAdapter(instance);
       
       cardRangeLookup = (IDCardRangeLookup)
      getLookup("DCardRangeLookup");
       cardRangeBoKeyLookup = (IDCardRangeBoKeyLookup)
      getLookup("DCardRangeBoKeyLookup");
       cardTypeBoKeyLookup = (IDCardTypeBoKeyLookup)
      getLookup("DCardTypeBoKeyLookup");
       paymentMediaBoKeyLookup = (IDPaymentMediaBoKeyLookup)
      getLookup("DPaymentMediaBoKeyLookup");
       cardRangeLCTLookup = (IDCardRangeLCTLookup)
      getLookup("DCardRangeLCTLookup");
       loyaltySchemeLookup = (IDLoyaltySchemeLookup)
      getLookup("DLoyaltySchemeLookup");
       cardRangeLCTBoKeyLookup = (IDCardRangeLCTBoKeyLookup)
      getLookup("DCardRangeLCTBoKeyLookup");
       acquirerBoKeyLookup = (IDAcquirerBoKeyLookup)
      getLookup("DAcquirerBoKeyLookup");
   }
   
    /**
     * Wraps the parsed document in a new CardRangeData. This method does no lookups itself, so
     * unknown names or constants only surface later in insert, update or delete.
     */
    public ICDBData createData(Document doc)
    {
        CardRangeData data = new CardRangeData();
        data.setData(doc);	// set everything up
        return data;
    }

    /**
     * Creates a card range from the data, resolving every referenced id before building the
     * record, and then adds its LCT rows. Any failed lookup or write aborts with
     * UpdateFailedException. The range row is inserted and saved before the first LCT row is
     * attempted.
     */
    protected void insert (ICDBData theData) throws UpdateFailedException
    {
        
        CardRangeData data = (CardRangeData)theData;

        // Kept in fields so that getAcquirerId can quote the range in its error messages.
        this.upperRange = data.getCardUpperRange();
        this.lowerRange = data.getCardLowerRange();

        String cardMask = data.getCardNumberMask();
        int issuePosition = data.getIssuePosition();
        int issueLength = data.getIssueLength();
        int cardType = data.getCardType();
        boolean isStartDateReq = data.getIsStartDateReqd();
        boolean isEndDateReq = data.getIsEndDateReqd();
        boolean isIssueReq = data.getIsIssueReqd();
        boolean isCvv2Req = data.getIsCvv2Reqd();
        int validStartPos = data.getValidityStartPosition();
        int validFormat = data.getValidityFormat();
        // As used here, isElementPresent is read straight after the getter it refers to, so this
        // tests the validity format element. When it is absent, insert stores format 1; for
        // example, a message with no validity format gives validFormat = 1.
        if (!data.isElementPresent())
            validFormat = 1;
        boolean keyedTransactionsAllowed = data.getKeyedTransactionsAllowed();
        int rangeLength = data.getRangeLength();
        int panLength1 = data.getPanLength1();
        int panLength2 = data.getPanLength2();
        int panType = data.getPanType();
        boolean authOnline = data.isAuthorisedOnline();
        boolean cashbackOnline = data.isCashbackAuthorisedOnline();
        boolean cashback = data.isCashbackAllowed();
        int serviceCheckConstant = data.getServiceCheckCode();
        // The presence answer for the service check code is kept in a variable because
        // isElementPresent is asked again after later getters, and the answer is needed near the
        // end of insert.
        boolean serviceExists = data.isElementPresent();

        // When insert is reached through post, update has already found no matching range, so the
        // duplicate lookup is skipped.
        if (!this.post)
        {
            try
            {
                IDCardRange cardRange = getCardRange(data);
                if (cardRange != null)
                {
                    // A range with the same card type, upper range and lower range already exists,
                    // and a plain insert never overwrites it.
                    throw new UpdateFailedException(
                        getAdapterName()
                            + " (cannot insert CARD_RANGE - "
                            + upperRange
                            + " record already exists)");
                }
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(
                        getAdapterName()
                            + " (cannot insert CARD_RANGE - "
                            + upperRange
                            + " Card Range lookup failed)",
                        ve));
            }
        }
        // Payment media is optional: without the element, the range is stored with a null payment
        // media id.
        BigDecimal paymId = null;
        String mediaName = data.getPaymentMediaName();
        if(data.isElementPresent())
        {
            IDPaymentMedia[] medias = null;
            try
            {
                // Lookup by name. An empty result is an error, and when several media share the
                // name, the first one's id is used.
                medias = paymentMediaBoKeyLookup.fetchByName(mediaName);
                if (medias.length == 0)
                {
                    throw new UpdateFailedException(
                        getAdapterName()
                            + " (cannot insert CARD_RANGE - "
                            + upperRange
                            + " - Payment media name: "
                            + mediaName
                            + " not found)");
                }
                paymId = medias[0].getId();
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(
                        getAdapterName()
                            + " (cannot insert CARD_RANGE - "
                            + upperRange
                            + " - Payment media name: "
                            + mediaName
                            + " Payment Media lookup failed)",
                        ve));
            }
        }
        else
        {
            paymId = null;
        }
        IDCardType[] types = null;

        try
        {
            // Card type is mandatory. The constant must match at least one card type, and the
            // first match's id is written to the range below. getCardTypeId performs the same
            // lookup when the duplicate check runs.
            types = cardTypeBoKeyLookup.fetchByConstant(cardType);
            if (types.length == 0)
            {
                throw new UpdateFailedException(
                    getAdapterName()
                        + " (cannot insert CARD_RANGE - "
                        + upperRange
                        + " - Card type constant: "
                        + cardType
                        + " not found)");
            }
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(
                createErrorMessage(
                    getAdapterName()
                        + " (cannot insert CARD_RANGE - "
                        + upperRange
                        + " - Card type constant: "
                        + cardType
                        + " Card Type lookup failed)",
                    ve));
        }
        
        // Only runs when the service check element was present. Its constant is resolved through
        // fetchValidationCode with first argument 450, and a null id aborts the insert instead of
        // storing a range without its check.
        BigDecimal valcId = null;
        if(serviceExists)
        {
            valcId = fetchValidationCode(450, serviceCheckConstant, null);
            if(valcId == null)
            {
                throw new UpdateFailedException(
                    (getAdapterName() + " Missing Validation Codes for ServiceCheck"));
		}    
        }
        // Starts from an empty record with a newly allocated id. The same id is later passed as
        // the parent id for each LCT row.
        IDCardRange cardRange = cardRangeLookup.fetchEmpty();
        BigDecimal cardRangeId = newId("CARD_RANGE");
        cardRange.setId(cardRangeId);
        cardRange.setPaymentMediaId(paymId);
        cardRange.setUpperRange(upperRange);
        cardRange.setLowerRange(lowerRange);
        cardRange.setMask(cardMask);
        cardRange.setIssuePosition(issuePosition);
        cardRange.setIssueLength(issueLength);
        cardRange.setCardTypeId(types[0].getId());
        cardRange.setStartDateRequired(isStartDateReq);
        cardRange.setEndDateRequired(isEndDateReq);
        cardRange.setIssueNumberRequired(isIssueReq);
        cardRange.setCvv2Required(isCvv2Req);
        cardRange.setValidityStartPosition(validStartPos);
        cardRange.setValidityFormat(validFormat);
        cardRange.setKeyedTransactionsAllowed(keyedTransactionsAllowed);
        cardRange.setCardRangeLength(rangeLength);
        cardRange.setPanLengthType(panType);
        cardRange.setPanLength1(panLength1);
        cardRange.setPanLength2(panLength2);
        cardRange.setAuthMustBeOnline(authOnline);
        cardRange.setCashbackOnline(cashbackOnline);
        cardRange.setCashbackAllowed(cashback);
        cardRange.setBankCodeRequired(data.getBankCodeRequired());
        
        // Bank code position and length, and loyalty card position and length, are only set when
        // present. Otherwise the value from fetchEmpty stays in place, whereas update writes
        // Integer.MIN_VALUE in the same case.
        int bankCodePos = data.getBankCodePosition();
        if(data.isElementPresent())
            cardRange.setBankCodePosition(bankCodePos);
        
        int bankCodeLen = data.getBankCodeLength();
        if(data.isElementPresent())
            cardRange.setBankCodeLength(bankCodeLen);
        
        String loyaltySchemeCode = data.getLoyaltySchemeCode();
        if (data.isElementPresent())
        {
            // getLoyaltySchemeId throws when the code matches no scheme, so a present but unknown
            // code aborts the insert.
            BigDecimal loysId = getLoyaltySchemeId(loyaltySchemeCode);
            cardRange.setLoyaltySchemeId(loysId);
        }
        
        int loyCardPos = data.getLoyaltyCardPosition();
        if(data.isElementPresent())
            cardRange.setLoyaltyCardTypePosition(loyCardPos);
        
        int loyCardLen = data.getLoyaltyCardLength();
        if(data.isElementPresent())
            cardRange.setLoyaltyCardTypeLength(loyCardLen);
        
        // valcId is never null here when serviceExists is true, because the null case already
        // threw above.
        if(serviceExists)
            cardRange.setServiceCodeCheck(valcId);
        
        boolean trainingRange = data.getTrainingRange();
        // Unlike update, insert always writes this flag, whether or not the element was supplied.
        if(data.isElementPresent())		// optional element - default is false
        {
            cardRange.setTrainingRange(trainingRange);
        }
        else
        {
            cardRange.setTrainingRange(false);
        }

        // AcquirerId - Optional
        String acquirerName = data.getAcquirerName();
        // On insert, a present acquirer name is always looked up, and an empty name goes to the
        // lookup unchanged. Update instead treats an empty name as clearing the acquirer.
        if(data.isElementPresent())
        {
            cardRange.setAcquirerId(this.getAcquirerId(acquirerName, "insert"));
        }        

        try
        {
            cardRangeLookup.insert(cardRange);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(
                createErrorMessage(
                    getAdapterName()
                        + " (cannot insert CARD_RANGE: "
                        + upperRange
                        + " record already exists)",
                    ve));
        }

        // saveData runs only after the write succeeded. This adapter passes 3 after every insert,
        // 2 after every update and 1 after every delete.
        saveData(cardRange, 3);

        // Do the Loyalty Card Type.....
        CardRangeLCTData[] cardRangeLCTData = data.getLoyaltyCardTypes();
        // LCT rows are added only after the range row exists so they can carry its id. Every entry
        // goes through insertLoyaltyCardTypes whatever its CRUD flag, and a null array means there
        // are none.
        if (cardRangeLCTData != null)
        {
            for (int x = 0; x < cardRangeLCTData.length; x++)
            {
                insertLoyaltyCardTypes(cardRangeLCTData[x], cardRangeId);
            }
        }
    }

    /**
     * Add CardRangeLCT records for this card range
     * @param data the new card range LCT data
     */
    private void insertLoyaltyCardTypes(CardRangeLCTData data, BigDecimal cardRangeId) throws UpdateFailedException
    {
        // getLct matches on range id and LCT value only, so the value identifies a row within one
        // range. For example, when an entry flagged "P" names a value already stored for this
        // range, the row is updated instead of inserted. The same situation with any other flag is
        // an error.
        IDCardRangeLCT cardRangeLct = getLct(data, cardRangeId);
        if (cardRangeLct != null)
        {
            if (data.getCrud().equals("P")) // If we're doing post changes and the record exists then update instead
            {
                updateLoyaltyCardTypes(data, cardRangeId);
                return;
            }
            throw new UpdateFailedException(
                this.getAdapterName() + " (cannot insert CARD_RANGE_LCT - Value: " + data.getLoyaltyCtValue() +
                    " Card Range Id: " + cardRangeId + " record already exists");             
        }

        IDCardRangeLCT lct = null;
        // Add a CardRangeLCT here
        lct = cardRangeLCTLookup.fetchEmpty();
        BigDecimal clctId = newId("DEVC_DGRP_LINK");
        lct.setId(clctId);
        lct.setCardRangeId(cardRangeId);
        lct.setValue(data.getLoyaltyCtValue());

        BigDecimal cardType = fetchValidationCode(380, data.getLoyaltyCtConstant(), null); 
        lct.setCardType(cardType);

        try
        {
            cardRangeLCTLookup.insert(lct);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(
                createErrorMessage(
                    this.getAdapterName() + " (cannot insert CARD_RANGE_LCT - Value: " + data.getLoyaltyCtValue() + " Card Range Id: " + cardRangeId + " Card Range Lct insert failed)",
                    ve));			
        }
        
        // Saved with 3, the same code used for card range inserts.
        saveData(lct, 3);
    }
    
    /**
     * Acts as an upsert: update inserts the range when it is missing. The flag is raised before
     * update and cleared in finally, so an exception cannot leave later plain inserts skipping
     * their duplicate check. Trace for a missing range: post sets post = true, update finds no
     * range and calls insert, insert skips its check and creates the range with its LCT rows,
     * update returns, and finally sets post = false.
     */
    protected void post (ICDBData theData) throws UpdateFailedException
    {
        this.post = true;
        try
        {
            update(theData);
        }
        finally
        {
            this.post = false;
        }
    }

    /**
     * Changes an existing range found by card type, upper range and lower range. If no range
     * exists, it throws, or under post hands the data to insert. Fields absent from the message
     * are handled field by field: some keep their stored value, some are cleared. The range is
     * written only when something changed, and LCT entries are then applied by their flags.
     */
    protected void update (ICDBData theData) throws UpdateFailedException
    {
        
        CardRangeData data = (CardRangeData)theData;

        upperRange = data.getCardUpperRange();
        lowerRange = data.getCardLowerRange();	

        String cardMask = data.getCardNumberMask();

        int issuePosition = data.getIssuePosition();
        // Each presence answer is captured straight after its getter, because every later getter
        // is followed by its own isElementPresent check.
        boolean issuePositionPresent = data.isElementPresent();

        int issueLength = data.getIssueLength();
        boolean issueLengthPresent = data.isElementPresent();

        int cardType = data.getCardType();
        boolean isStartDateReq = data.getIsStartDateReqd();
        boolean isEndDateReq = data.getIsEndDateReqd();
        boolean isIssueReq = data.getIsIssueReqd();
        boolean isCvv2Req = data.getIsCvv2Reqd();
        int validStartPos = data.getValidityStartPosition();

        int validFormat = data.getValidityFormat();
        boolean validFormatPresent = data.isElementPresent();

        boolean keyedTransactionsAllowed = data.getKeyedTransactionsAllowed();
        int rangeLength = data.getRangeLength();
        int panLength1 = data.getPanLength1();
        int panLength2 = data.getPanLength2();
        int panType = data.getPanType();
        boolean authOnline = data.isAuthorisedOnline();
        boolean cashbackOnline = data.isCashbackAuthorisedOnline();
        boolean cashback = data.isCashbackAllowed();
        int serviceCheckConstant = data.getServiceCheckCode();
        boolean serviceExists = data.isElementPresent();

        IDCardRange cardRange = null;

        try
        {
            // getCardRange itself throws UpdateFailedException when the card type constant is
            // unknown, before any range query runs.
            cardRange = getCardRange(data);		// ok look for a record

            if (cardRange == null)
            {
                if (this.post) // If post and record does not exist then create it.
                {
                    // insert rereads the same data and, because post is true, skips its duplicate
                    // check. Returning here avoids running the update steps on the record that was
                    // just created.
                    this.insert(theData);
                    return;
                }

                throw new UpdateFailedException(
                    getAdapterName()
                        + " (cannot update CARD_RANGE - "
                        + upperRange
                        + " record does not exist)");
            }

        }
        catch (VException ve)
        {
            throw new UpdateFailedException(
                createErrorMessage(
                    getAdapterName()
                        + " (cannot update CARD_RANGE - "
                        + upperRange
                        + " Card Range update failed)",
                    ve));
        }

        // Snapshot taken before any setter runs. It is compared with the edited record at the end,
        // so an import that changes nothing causes no write and no saveData call.
        IDCardRange origCardRange = (IDCardRange)cardRange.clone();
        BigDecimal paymId = null;
        String mediaName = data.getPaymentMediaName();
        if(data.isElementPresent())
        {
            IDPaymentMedia[] medias = null;
            try
            {
                medias = paymentMediaBoKeyLookup.fetchByName(mediaName);
                if (medias.length == 0)
                {
                    throw new UpdateFailedException(
                        getAdapterName()
                            + " (cannot update CARD_RANGE - "
                            + upperRange
                            + " - Payment media name: "
                            + mediaName
                            + " not found)");
                }

                paymId = medias[0].getId();
                
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(
                        getAdapterName()
                            + " (cannot update CARD_RANGE - "
                            + upperRange
                            + " - Payment media name: "
                            + mediaName
                            + " Payment Media lookup failed)",
                        ve));
            }
        }
        else
        {
            paymId = null;
        }

        try
        {
            // The card type id is written back even though the range was found by this same
            // constant, so in practice it matches the stored one.
            IDCardType[] types = cardTypeBoKeyLookup.fetchByConstant(cardType);

            if (types.length == 0)
            {
                throw new UpdateFailedException(
                    getAdapterName()
                        + " (cannot update CARD_RANGE - "
                        + upperRange
                        + " - Card type constant: "
                        + cardType
                        + " record not found)");
            }

            cardRange.setCardTypeId(types[0].getId());
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(
                createErrorMessage(
                    getAdapterName()
                        + " (cannot update CARD_RANGE - "
                        + upperRange
                        + " - Card type constant: "
                        + cardType
                        + " Card Type lookup failed)",
                    ve));
        }
        
        BigDecimal valcId = null;
        if(serviceExists)
        {
            valcId = fetchValidationCode(450, serviceCheckConstant, null);
            if(valcId == null)
            {
                throw new UpdateFailedException(
                    (getAdapterName() + " Missing Validation Codes for ServiceCheck"));
            }
        }
        
        cardRange.setPaymentMediaId(paymId);
        cardRange.setUpperRange(upperRange);
        cardRange.setLowerRange(lowerRange);
        cardRange.setMask(cardMask);
        // Issue position, issue length and validity format keep their stored values when absent.
        // For example, an update without a validity format element leaves the old format, where
        // insert would store 1.
        if(issuePositionPresent)	// if it was present, set the value
        {
        	cardRange.setIssuePosition(issuePosition);
        }
        if(issueLengthPresent)
        {
        	cardRange.setIssueLength(issueLength);
        }
        cardRange.setStartDateRequired(isStartDateReq);
        cardRange.setEndDateRequired(isEndDateReq);
        cardRange.setIssueNumberRequired(isIssueReq);
        cardRange.setCvv2Required(isCvv2Req);
        cardRange.setValidityStartPosition(validStartPos);
        if(validFormatPresent)	// if it was present, set the value
        {
        	cardRange.setValidityFormat(validFormat);
        }
        
        cardRange.setKeyedTransactionsAllowed(keyedTransactionsAllowed);
        cardRange.setCardRangeLength(rangeLength);
        cardRange.setPanLengthType(panType);
        cardRange.setPanLength1(panLength1);
        cardRange.setPanLength2(panLength2);
        cardRange.setAuthMustBeOnline(authOnline);
        cardRange.setCashbackOnline(cashbackOnline);
        cardRange.setCashbackAllowed(cashback);
        // An absent service check keeps the stored code check, and a present one replaces it. The
        // validation id was already confirmed non-null above.
        if(serviceExists)
            cardRange.setServiceCodeCheck(valcId);
        
        cardRange.setBankCodeRequired(data.getBankCodeRequired());
        
        // An absent bank code position is stored as Integer.MIN_VALUE (-2147483648). The same
        // holds for bank code length and for loyalty card position and length below, so leaving
        // these elements out of an update changes the record.
        int bankCodePos = data.getBankCodePosition();
        if(data.isElementPresent())
            cardRange.setBankCodePosition(bankCodePos);
        else
            cardRange.setBankCodePosition(Integer.MIN_VALUE);
        
        int bankCodeLen = data.getBankCodeLength();
        if(data.isElementPresent())
            cardRange.setBankCodeLength(bankCodeLen);
        else
            cardRange.setBankCodeLength(Integer.MIN_VALUE);
        
        String loyaltySchemeCode = data.getLoyaltySchemeCode();
        // An absent loyalty scheme clears the scheme id, while a present but unknown code throws
        // from getLoyaltySchemeId.
        if(data.isElementPresent())
        {
            BigDecimal loysId = getLoyaltySchemeId(loyaltySchemeCode);
            cardRange.setLoyaltySchemeId(loysId);
        }
        else
            cardRange.setLoyaltySchemeId(null);
        
        int loyCardPos = data.getLoyaltyCardPosition();
        if(data.isElementPresent())
            cardRange.setLoyaltyCardTypePosition(loyCardPos);
        else
            cardRange.setLoyaltyCardTypePosition(Integer.MIN_VALUE);
        
        
        int loyCardLen = data.getLoyaltyCardLength();
        if(data.isElementPresent())
            cardRange.setLoyaltyCardTypeLength(loyCardLen);
        else
            cardRange.setLoyaltyCardTypeLength(Integer.MIN_VALUE);
        
        boolean trainingRange = data.getTrainingRange();
        if(data.isElementPresent())		// optional element - only change if present
        {
            cardRange.setTrainingRange(trainingRange);
        }

        // AcquirerId - Optional
        String acquirerName = data.getAcquirerName();
        // The acquirer is unchanged when the element is absent. A present empty name clears it,
        // and a non-empty name must match an acquirer. For example, acquirerName "" gives a null
        // acquirer id with no lookup.
        if(data.isElementPresent())
        {
            if (acquirerName.length() == 0)
            {
                cardRange.setAcquirerId(null);
            }
            else
            {
                cardRange.setAcquirerId(this.getAcquirerId(acquirerName, "update"));
            }
        }        

        
        // Compares the edited record with the clone taken before any setters ran. Only a
        // difference triggers the store update and saveData with 2.
        if (!origCardRange.equals(cardRange))
        {
            try
            {
                cardRangeLookup.update(cardRange);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(
                        getAdapterName()
                            + " (cannot update CARD_RANGE: "
                            + upperRange
                            + " Card Range update failed)",
                        ve));
            }

            saveData(cardRange, 2);
        }

        // Card Range Loyalty card types - apply each one according to its CRUD flag
        BigDecimal cardRangeId = cardRange.getId();
        // LCT entries are applied even when the range itself did not change. "D" deletes if the
        // row is present, "C" and "P" insert (with "P" falling back to update), and "U" updates.
        // An entry with any other flag is skipped.
        CardRangeLCTData[] lctData = data.getLoyaltyCardTypes();
        if (lctData!=null)
        {
        	for (int x=0;x<lctData.length; x++)
        	{
        		if (lctData[x].getCrud().equals("D")) // DELETE
        		{
        			// deleteLoyaltyCardTypes simply returns when no row matches, so deleting a
        			// missing value is not an error.
        			deleteLoyaltyCardTypes(lctData[x], cardRangeId);
        		}
        		if (lctData[x].getCrud().equals("C")||lctData[x].getCrud().equals("P")) // INSERT & POST
        		{
        			insertLoyaltyCardTypes(lctData[x], cardRangeId);
        		}
        		if (lctData[x].getCrud().equals("U")) // UPDATE
        		{
        			updateLoyaltyCardTypes(lctData[x], cardRangeId);
        		}
        	}
        }
    }

    /**
     * Update a CardRangeLCT record  
     * @param data the update card range LCT data
     * @param cardRangeId the Card Range that the data relates to
     */
    private void updateLoyaltyCardTypes(CardRangeLCTData data, BigDecimal cardRangeId) throws UpdateFailedException
    {
        // The row must already exist for this range and value. Only its card type can change,
        // because the value and range id are the keys used to find it.
        IDCardRangeLCT lct = getLct(data, cardRangeId);
        if (lct == null)
        {
            throw new UpdateFailedException(
                this.getAdapterName() + " (cannot update CARD_RANGE_LCT - Value: " + data.getLoyaltyCtValue() +
                    " Card Range Id: " + cardRangeId + " record does not exist");
        }
              
        // Clone taken before the card type is reset. The row is written and saved with 2 only when
        // the new card type id differs from the old one.
        IDCardRangeLCT origLct = (IDCardRangeLCT)lct.clone();
        BigDecimal cardType = fetchValidationCode(380, data.getLoyaltyCtConstant(), null); 
        lct.setCardType(cardType);
        
        if (!origLct.equals(lct))
        {
            try
            {
                cardRangeLCTLookup.update(lct);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(
                    createErrorMessage(
                        this.getAdapterName() + " (cannot update CARD_RANGE_LCT - Value: " + data.getLoyaltyCtValue() + " Card Range Id: " + cardRangeId + " Card Range Lct update failed)",
                        ve));			
            }
            saveData(lct, 2);
        }
    }

    /**
     * Removes the range found by card type, upper range and lower range. All LCT rows carrying its
     * id are deleted first, each saved with 1, then the range itself is deleted and saved with 1.
     * A missing range is an error.
     */
    protected void delete (ICDBData theData) throws UpdateFailedException
    {

        CardRangeData data = (CardRangeData)theData;
        String upperRange = data.getCardUpperRange();

        IDCardRange cardRange = null;

        try
        {
            cardRange = getCardRange(data);		// ok look for a record with these attributes
            if (cardRange == null) 	// does not exist?
            {
                throw new UpdateFailedException(
                    getAdapterName()
                        + " (cannot delete CARD_RANGE - "
                        + upperRange
                        + " record does not exist)");
            }
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(
                createErrorMessage(
                    getAdapterName()
                        + " (cannot delete CARD_RANGE - "
                        + upperRange
                        + " Card Range lookup failed)",
                    ve));
        }

        BigDecimal cardRangeId = cardRange.getId();

        IDCardRangeLCT[] lcts = null;

        try
        {
            // Fetches every LCT row stored under this range id, not only the ones listed in the
            // message.
            lcts = cardRangeLCTBoKeyLookup.fetchByCardRangeId(cardRangeId);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(
                createErrorMessage(
                    getAdapterName()
                        + " (cannot delete CARD_RANGE - "
                        + upperRange
                        + ", The lookup up of CARD_RANGE_LCT table failed)",
                    ve));
        }

        if (lcts != null)
        {
            for (int x = 0; x < lcts.length; x++)
            {
                try
                {
                    // Rows are deleted one at a time. The first failure throws, and no further
                    // rows or the range itself are attempted.
                    cardRangeLCTLookup.delete(lcts[x]);
                }
                catch (VException ve)
                {
                    throw new UpdateFailedException(
                        createErrorMessage(
                            getAdapterName()
                                + " (cannot delete CARD_RANGE_LCT id - "
                                + lcts[x].getId()
                                + " The delete falied)",
                            ve));
                }

                saveData(lcts[x], 1);
            }
        }

        try
        {
            // The range is deleted only after its child rows, so no LCT row is left referring to
            // its id.
            cardRangeLookup.delete(cardRange);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(
                createErrorMessage(
                    getAdapterName()
                        + " (cannot delete CARD_RANGE: "
                        + upperRange
                        + " Card Range delete failed)",
                    ve));
        }
        
        saveData(cardRange, 1);

    }

    /**
     * Unlike updateLoyaltyCardTypes, a missing row is treated as already deleted rather than as an
     * error. A found row is deleted and saved with 1.
     */
    private void deleteLoyaltyCardTypes(CardRangeLCTData data, BigDecimal cardRangeId) throws UpdateFailedException
    {
        IDCardRangeLCT lct = getLct(data, cardRangeId);
        if (lct == null) return;        // No such record - nothing to delete.
        
        try
        {
            cardRangeLCTLookup.delete(lct);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(
                createErrorMessage(
                    this.getAdapterName() + " (cannot delete CARD_RANGE_LCT - Value: " + data.getLoyaltyCtValue() + " Card Range: " + cardRangeId + " delete failed)",
                    ve));			
        }

        saveData (lct, 1);
    }

	/**
	 * Get the CardRangeLCT that corresponds to the data passed in the data object - searching on value and cardRangeId
	 * @param data the data which identifies a CardRangeLCT
	 * @param cardRangeId the CardRangeId of the record being looked for
	 * @return the corresponding CardRangeLCT 
	 */
    protected IDCardRangeLCT getLct(CardRangeLCTData data, BigDecimal cardRangeId) throws UpdateFailedException
    {
        fetchValidationCode(380, data.getLoyaltyCtConstant(), null); 
        IDCardRangeLCT lct[] = null;
        
        // The range id condition and the LCT value condition are joined into one query condition.
        // A fetch failure is rethrown as UpdateFailedException naming the value and range.
        QQuery query = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDCardRangeLCT", "cardRangeId"), 0, cardRangeId);
        QCondition condition2 = new QCondition(new QField("IDCardRangeLCT", "value"), 0, data.getLoyaltyCtValue());
        query.setCondition(new QCondition(condition1, 8, condition2));

        try
        {
            lct = cardRangeLCTLookup.fetchQuery(query);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(
                createErrorMessage(
                    this.getAdapterName() + " (cannot fetch CARD_RANGE_LCT - Value: " + data.getLoyaltyCtValue() + " Card Range: " + cardRangeId + " lookup failed)",
                    ve));			
        }
        
        // Returning null rather than throwing lets each caller decide whether a missing row is an
        // error: update throws, while insert and delete proceed.
        if (lct.length == 0)
            return null;
        
        return lct[0];
    }

    

    /**
     * Looks up a range by its key: card type id, upper range and lower range. getCardTypeId throws
     * for an unknown constant, so the range query never runs in that case. The first match is
     * returned, or null when there is none, which insert treats as free to create and update,
     * delete and post treat as missing.
     */
    protected IDCardRange getCardRange (CardRangeData data)
                                        throws UpdateFailedException
    {
        BigDecimal cardTypeId = getCardTypeId(data);
        IDCardRange[] cardRange = null;
        
        QQuery query = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDCardRange", "cardTypeId"), 0, cardTypeId);
        QCondition condition2 = new QCondition(new QField("IDCardRange", "upperRange"), 0, data.getCardUpperRange());
        QCondition condition3 = new QCondition(new QField("IDCardRange", "lowerRange"), 0, data.getCardLowerRange());
        // The card type and upper range conditions are combined first, and the lower range
        // condition is joined to that pair.
        QCondition condition4 = new QCondition(condition1, 8, condition2);
        
        query.setCondition(new QCondition(condition3, 8, condition4));
        
        try
        {
            cardRange = cardRangeLookup.fetchQuery(query);
        }
        catch (VException ve)
	{
            throw new UpdateFailedException(
                createErrorMessage(
                    this.getAdapterName() + " (cannot fetch CARD_RANGE - Upper Range: " + data.getCardUpperRange() + " Lower Range: " + data.getCardLowerRange() + " Card Type: " + cardTypeId + " lookup failed)",
                    ve));			
	}
        
        if (cardRange.length == 0)
            return null;

        return cardRange[0];
    }


    /**
     * Resolves the card type constant from the data to an id. No match throws, a lookup error is
     * wrapped, and when several types share the constant, the first id is used.
     */
    protected BigDecimal getCardTypeId (CardRangeData data) throws UpdateFailedException
    {
        IDCardType[] types = null;
   		
        try
        {
            types = cardTypeBoKeyLookup.fetchByConstant(data.getCardType());
            
            if (types.length == 0)
            {
                throw new UpdateFailedException(
                    getAdapterName()
                        + " (cannot fetch CARD_TYPE - "
                        + data.getCardType() 
                        + " record not found)");
            }
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(
                createErrorMessage(
                    getAdapterName()
                        + " (cannot fetch CARD_TYPE - "
                        + data.getCardType() 
                        + " lookup failed)",
                    ve));
        }

        return types[0].getId();
    }
    
    /**
     * Finds a loyalty scheme by its code. No match throws UpdateFailedException, so callers only
     * invoke this when the scheme element was present. When several schemes match, the first id is
     * returned.
     */
    protected BigDecimal getLoyaltySchemeId(String code)
                        throws UpdateFailedException
    {
        IDLoyaltyScheme schemes[] = null;

        QQuery query = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDLoyaltyScheme", "code"), 0, code);

        query.setCondition(condition1);

        try  
        {
            schemes = loyaltySchemeLookup.fetchQuery(query);

        }
        catch (VException ve) 
        {
            throw new UpdateFailedException(
                createErrorMessage(
                    this.getAdapterName() + " (cannot fetch LOYALTY_SCHEME - " + code + " lookup failed)",
                    ve));			
		}
            
         if (schemes.length == 0)
         {
             throw new UpdateFailedException(
                getAdapterName()
                    + " (cannot fetch LOYALTY_SCHEME - "
                    + code
                    + " record not found)");
         }
        
        return schemes[0].getId();
    }
    
    
    /**
     * Resolves an acquirer by name and returns the first match's id. crud is used only as text in
     * the messages, and it is "insert" or "update" from the two callers. The messages quote the
     * lowerRange and upperRange fields, which insert and update set before calling this.
     */
    protected BigDecimal getAcquirerId(String name, String crud)
    throws UpdateFailedException
    {
        IDAcquirer[] acquirers = null;
        try
        {
            acquirers = acquirerBoKeyLookup.fetchByName(name);
            if (acquirers.length == 0)
            {
                // No acquirer with this name: the record is rejected rather than stored without an
                // acquirer.
                throw new UpdateFailedException(this.getAdapterName() + " (cannot " + crud + " CardRange: " + lowerRange + "/" + upperRange + " - ACQUIRER: " + name + " - does not exists!!)");
            }
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(
                createErrorMessage(
                    this.getAdapterName() + " (cannot " + crud + " CardRange: " + lowerRange + "/" + upperRange + " - Acquirer lookup failed)",
                    ve));			
        }
        
        return acquirers[0].getId();
    }
}
