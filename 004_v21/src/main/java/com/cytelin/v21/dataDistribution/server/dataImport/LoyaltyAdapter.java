/*
 * Imports loyalty-scheme data into the database: a DOM document is wrapped in LoyaltyData, and
 * insert, update, delete and post then write one scheme with its params, card groups, cards and
 * each card's totals through the lookups fetched in initializeAdapter. Each write first finds the
 * record by its business key (scheme code, params code within the scheme, card number, group
 * prefix, card id), and update paths compare a clone with the edited record so that unchanged rows
 * are not written. Child entries carry a CRUD letter (C, U, D or P) that picks insert, update or
 * delete, and P lets an insert fall through to an update when the row already exists. The post
 * flag is the only mutable state shared between calls: post() sets it for one update so that a
 * missing scheme is inserted instead of rejected. Every caught VException, and most failed
 * lookups, are raised as UpdateFailedException carrying the adapter name.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.LoyaltyCardGroupData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.LoyaltyCardTotalsData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.LoyaltyCardsData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.LoyaltyData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.LoyaltyParamsData;
import com.cytelin.v21.iface.IDCardType;
import com.cytelin.v21.iface.IDCardTypeBoKeyLookup;
import com.cytelin.v21.iface.IDCurrency;
import com.cytelin.v21.iface.IDCurrencyBoKeyLookup;
import com.cytelin.v21.iface.IDCustomer;
import com.cytelin.v21.iface.IDCustomerBoKeyLookup;
import com.cytelin.v21.iface.IDCustomerOrgUnitLink;
import com.cytelin.v21.iface.IDCustomerOrgUnitLinkLookup;
import com.cytelin.v21.iface.IDDesignation;
import com.cytelin.v21.iface.IDDesignationLookup;
import com.cytelin.v21.iface.IDLoyaltyCard;
import com.cytelin.v21.iface.IDLoyaltyCardBoKeyLookup;
import com.cytelin.v21.iface.IDLoyaltyCardGroup;
import com.cytelin.v21.iface.IDLoyaltyCardGroupBoKeyLookup;
import com.cytelin.v21.iface.IDLoyaltyCardGroupLookup;
import com.cytelin.v21.iface.IDLoyaltyCardLookup;
import com.cytelin.v21.iface.IDLoyaltyCardTotal;
import com.cytelin.v21.iface.IDLoyaltyCardTotalLookup;
import com.cytelin.v21.iface.IDLoyaltyParams;
import com.cytelin.v21.iface.IDLoyaltyParamsLookup;
import com.cytelin.v21.iface.IDLoyaltyScheme;
import com.cytelin.v21.iface.IDLoyaltySchemeLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitBoKeyLookup;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeBoKeyLookup;
import com.cytelin.v21.iface.IDPerson;
import com.cytelin.v21.iface.IDPersonBoKeyLookup;
import com.cytelin.v21.iface.IDValidationCode;
import com.cytelin.v21.iface.IDValidationCodeLookup;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.DateString;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Relies on CDBAdapter for newId, saveData, fetchValidationCode, createErrorMessage, getLookup,
 * getSystemClient and orgUnitCache. insert, update, delete and post each cast the ICDBData they
 * receive to LoyaltyData, so they only accept data built by createData or another LoyaltyData; any
 * other type fails with ClassCastException.
 */
public class LoyaltyAdapter extends CDBAdapter {

	/**
	 * True only while post() is running its single update call. update reads it when no scheme
	 * matches the code, to choose between inserting the dataset and throwing. Because it is an
	 * instance field, an update running on the same adapter instance while a post is in progress
	 * would also see it set.
	 */
	protected boolean post = false;

	/**
	 * Every lookup field stays null until initializeAdapter assigns it. The insert, update, delete
	 * and helper methods all dereference these fields, so calling any of them before
	 * initialisation fails with NullPointerException.
	 */
	protected IDLoyaltyCardLookup loyaltyCardLookup = null;
	protected IDLoyaltyCardBoKeyLookup loyaltyCardBoKeyLookup = null;
	protected IDLoyaltyCardTotalLookup loyaltyCardTotalLookup = null;
	protected IDOrgUnitLookup orgUnitLookup = null;
	protected IDOrgUnitBoKeyLookup orgUnitBoKeyLookup = null;
	protected IDValidationCodeLookup validationCodeLookup = null;
	protected IDLoyaltySchemeLookup loyaltySchemeLookup = null;
	protected IDCardTypeBoKeyLookup cardTypeBoKeyLookup = null;
	protected IDPersonBoKeyLookup personBoKeyLookup = null;
	protected IDDesignationLookup designationLookup = null;
	protected IDCustomerBoKeyLookup customerBoKeyLookup = null;
	protected IDLoyaltyParamsLookup loyaltyParamsLookup = null;
	protected IDCurrencyBoKeyLookup currencyBoKeyLookup = null;
	protected IDOrganisationalUnitTypeBoKeyLookup orguTypeBoKeyLookup = null;
	protected IDCustomerOrgUnitLinkLookup customerOrgUnitLinkLookup = null;
	protected IDLoyaltyCardGroupLookup loyaltyCardGroupLookup = null;
	protected IDLoyaltyCardGroupBoKeyLookup loyaltyCardGroupBoKeyLookup = null;

	/**
	 * Returns the fixed adapter name LOYALTY on every call.
	 */
	public String getName() {

		return "LOYALTY";
	}
        
        /**
         * Runs its body at most once per instance: when super.initialized is already true it
         * returns at once, leaving the lookups as they are. Otherwise the base class is
         * initialised first, before any lookup is fetched through getLookup. Each lookup is then
         * fetched by its registered name and cast to its interface, so a name registered with a
         * different type fails the cast with ClassCastException.
         */
        public void initializeAdapter(IInstanceComponent instance) throws VException {

	if (super.initialized) {
	return;
	}

	super.initializeAdapter(instance);

	this.loyaltyCardLookup = (IDLoyaltyCardLookup) this.getLookup("DLoyaltyCardLookup");
	this.loyaltyCardBoKeyLookup = (IDLoyaltyCardBoKeyLookup) this.getLookup("DLoyaltyCardBoKeyLookup");
	this.loyaltyCardTotalLookup = (IDLoyaltyCardTotalLookup) this.getLookup("DLoyaltyCardTotalLookup");
	this.orgUnitLookup = (IDOrgUnitLookup) this.getLookup("DOrgUnitLookup");
	this.orgUnitBoKeyLookup = (IDOrgUnitBoKeyLookup) this.getLookup("DOrgUnitBoKeyLookup");
	this.validationCodeLookup = (IDValidationCodeLookup) this.getLookup("DValidationCodeLookup");
	this.loyaltySchemeLookup = (IDLoyaltySchemeLookup) this.getLookup("DLoyaltySchemeLookup");
	this.cardTypeBoKeyLookup = (IDCardTypeBoKeyLookup) this.getLookup("DCardTypeBoKeyLookup");
	this.personBoKeyLookup = (IDPersonBoKeyLookup) this.getLookup("DPersonBoKeyLookup");
	this.designationLookup = (IDDesignationLookup) this.getLookup("DDesignationLookup");
	this.customerBoKeyLookup = (IDCustomerBoKeyLookup) this.getLookup("DCustomerBoKeyLookup");
	this.loyaltyParamsLookup = (IDLoyaltyParamsLookup) this.getLookup("DLoyaltyParamsLookup");
	this.currencyBoKeyLookup = (IDCurrencyBoKeyLookup) this.getLookup("DCurrencyBoKeyLookup");
	this.orguTypeBoKeyLookup = (IDOrganisationalUnitTypeBoKeyLookup) this.getLookup("DOrganisationalUnitTypeBoKeyLookup");
        this.customerOrgUnitLinkLookup = (IDCustomerOrgUnitLinkLookup) this.getLookup("DCustomerOrgUnitLinkLookup");
	this.loyaltyCardGroupLookup = (IDLoyaltyCardGroupLookup) this.getLookup("DLoyaltyCardGroupLookup");
	this.loyaltyCardGroupBoKeyLookup = (IDLoyaltyCardGroupBoKeyLookup) this.getLookup("DLoyaltyCardGroupBoKeyLookup");
	}

	/********************************************************************************************************/
	/*                                                                                                      */
	/* Method Name : createData()                                                                           */
	/* Parameters  : Document                                                                               */
	/* Returns     : ICDBData                                                                               */
	/* Description : Initialises the LoyaltyData object and passes the Document to it.                      */
	/* Avaliability: Public                                                                                 */
	/*                                                                                                      */
	/********************************************************************************************************/

	public ICDBData createData(Document doc) {

	// A new LoyaltyData is created on each call and given the document through setData, so no
	// parsed state is carried from one document to the next.
	LoyaltyData data = new LoyaltyData();
	data.setData(doc);
	return data;
	}

	/********************************************************************************************************/
	/*                                                                                                      */
	/* Method Name : insert()                                                                               */
	/* Parameters  : ICDBData                                                                               */
	/* Returns     : void                                                                                   */
	/* Description : Inserts a LoyaltyScheme record iff it doesnt already exists                             */
	/*               If it does and the CRUD flag is set to P then this calls update                        */
	/*               The cascaded LoyaltyParams, LoyaltyCards, LoyaltyCard Totals and Groups are then added.*/
	/* Avaliability: Protected                                                                              */
	/*                                                                                                      */
	/********************************************************************************************************/

	protected void insert(ICDBData theData) throws UpdateFailedException {

	LoyaltyData data = (LoyaltyData) theData;

	// A scheme with the same code blocks the insert. Flag P hands the whole dataset over to update
	// instead, and any other flag throws. update only calls back into insert when no scheme
	// matches, and insert only calls update when one does, so the two cannot call each other in a
	// loop.
	IDLoyaltyScheme loyScheme = this.getScheme(data);
	if (loyScheme != null) {
		if (data.getCrud().equals("P")) {
			this.update( theData ) ;
			return;
		}
	else {
		throw new UpdateFailedException(this.getAdapterName()+" (cannot insert LOYALTY_SCHEME - "+data.getSchemeName()+" record already exists");
		}
	}
	//get validation codes
	BigDecimal schemeType= super.fetchValidationCode(370,data.getSchemeType(),null);
	// Scheme type and reward type are resolved through fetchValidationCode with the constants 370
	// and 400 and no org unit. A null result means the code was not found, and either null stops
	// the insert before a new id is drawn or anything is written.
	if (schemeType==null) {
	throw new UpdateFailedException(this.getAdapterName()+" Missing Validation Codes for LoyaltySchemeType" );
	}

	BigDecimal rewardType = super.fetchValidationCode(400,data.getRewardType(),null);
	if (rewardType==null) {
	throw new UpdateFailedException(this.getAdapterName()+" Missing Validation Codes for LoyaltySchemeType" );
	}

	// The new id is drawn only after both codes resolve, so a failed code check uses no id. The
	// record starts from fetchEmpty, and any field not set below keeps whatever value fetchEmpty
	// gave it.
	BigDecimal loyaltySchemeId = this.newId("LOYALTY_SCHEME");
	IDLoyaltyScheme loyaltyScheme = (IDLoyaltyScheme)this.loyaltySchemeLookup.fetchEmpty();
	loyaltyScheme.setId(loyaltySchemeId);
	loyaltyScheme.setName(data.getSchemeName());
	loyaltyScheme.setCode(data.getSchemeCode());
	loyaltyScheme.setSchemeType(schemeType);
	loyaltyScheme.setRewardType(rewardType);
	
	// Each optional element follows the same pattern: its getter is called first and
	// isElementPresent is checked straight after, so the check reports on the element just read.
	// An absent element leaves the field at its fetchEmpty value. Moving a getter away from its
	// check, or putting another getter between them, would test the wrong element.
	boolean rewardByLine = data.getRewardByLine();
	if (data.isElementPresent()) {
		loyaltyScheme.setRewardByLine(rewardByLine);
	}
	
	int attempts = data.getValidAttempts();
	if (data.isElementPresent()) {
		loyaltyScheme.setAttempts(new BigDecimal(attempts));
	}
	
	int pointsRecording = data.getPointsRecording();
	if (data.isElementPresent()) {
		loyaltyScheme.setPointsConstant(pointsRecording);
	}

	// A VException from the lookup insert is wrapped with the scheme name. saveData is reached
	// only after a successful insert; insert paths in this class pass 3 to it, update paths pass 2
	// and delete paths pass 1.
	try {
	this.loyaltySchemeLookup.insert(loyaltyScheme);
	}
	catch (VException ve) {
	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot insert LOYALTY_SCHEME - "+data.getSchemeName()+" Loyalty Scheme insert failed)",ve));
	}
	super.saveData(loyaltyScheme, 3);


	// Params are inserted against the new scheme id, never an id from the data. insertParams
	// updates an existing row with the same code under this scheme when its flag is P and throws
	// otherwise. If one entry throws part way through the list, the scheme and earlier params have
	// already been passed to their lookups by this call.
	LoyaltyParamsData[] paramsData = data.getLoyaltyParams();
	if (paramsData !=null) {
	for (int x=0; x < paramsData.length; x++) {
	this.insertParams(paramsData[x], loyaltySchemeId);

		}
	}

	// Groups are inserted before any card, so a card may name a group prefix listed in this same
	// dataset.
	LoyaltyCardGroupData[] groupData = data.getLoyaltyCardGroups();
	// insertGroups throws for a prefix that already exists, whatever flag the entry carries, so
	// this path can only add new groups.
	if (groupData !=null) {
	for (int z=0; z < groupData.length; z++) {
	this.insertGroups(groupData[z]);
		}
	}
	// Cards are inserted against the new scheme id, and each card then inserts its own totals
	// against the card id it was given.
	LoyaltyCardsData[] cardsData = data.getLoyaltyCards();
	if (cardsData !=null) {
	for (int y=0; y < cardsData.length; y++) {
	this.insertCards(cardsData[y], loyaltySchemeId);
		}
	}
	}
    /********************************************************************************************************/
    /*                                                                                                      */
    /* Method Name : insertParams()                                                                         */
    /* Parameters  : LoyaltyParamsData,LoyaltySchemeId                                                      */
    /* Returns     : void                                                                                   */
    /* Description : Inserts a LoayltyParams record.                                                        */
    /*               If it does and the CRUD flag is set to P then this calls update                        */
    /* Avaliability: Private                                                                                */
    /*                                                                                                      */
    /********************************************************************************************************/

	private void insertParams(LoyaltyParamsData data, BigDecimal loyaltySchemeId) throws UpdateFailedException {
            //get ids for not null fields
            BigDecimal desiId = null;
            BigDecimal legtId = null;
            
            // An existing params row is one with the same code under this scheme. Flag P passes it
            // to updateParams and any other flag throws. When update calls this method for an
            // entry flagged C, a code that already exists therefore fails instead of being
            // changed.
            IDLoyaltyParams loyaltyParam = this.getParams(data, loyaltySchemeId);
            if (loyaltyParam != null) {
                if (data.getCrud().equals("P")) {
                        this.updateParams(data, loyaltySchemeId);
                        return;
                }
                else {
                        throw new UpdateFailedException(this.getAdapterName()+" (cannot insert LOYALTY_PARAMS - "+data.getCode()+" record already exists");
                        }
            }
        //Get orgUnit now we definitely need it
        BigDecimal orguId = this.getOrguId(data.getOrgUnitCode(), data.getOrgUnitType());
        // The org unit is resolved before the id is drawn, and getOrguId throws when the code and
        // type name match nothing, so an unknown org unit stops the insert without using an id.
        BigDecimal loyaltyParamsId = this.newId("LOYALTY_PARAMS");
        IDLoyaltyParams loyaltyParams = (IDLoyaltyParams)this.loyaltyParamsLookup.fetchEmpty();
        loyaltyParams.setId(loyaltyParamsId);
        loyaltyParams.setCode(data.getCode());
        loyaltyParams.setName(data.getName());
        // The scheme id always comes from the caller, never from the data, so the params attach to
        // whichever scheme insert or update is working on.
        loyaltyParams.setScheme(loyaltySchemeId);
        loyaltyParams.setOrgUnit(orguId);
        // The designation is found by name within the params' own org unit, so the same name
        // defined under another org unit does not match. getDesignationId throws when nothing
        // matches rather than returning null.
        String desi = data.getDesignation();
        if (data.isElementPresent()) {
            desiId=this.getDesignationId(desi,orguId);
            loyaltyParams.setDesignation(desiId);
        }
        // The legal tender code is resolved to a currency id through the currency code lookup. An
        // unknown code throws instead of leaving the field empty.
        String legal = data.getLegalTenderCode();
        if (data.isElementPresent()) {
            legtId=this.getLegalTenderId(legal);
            loyaltyParams.setLegalTender(legtId);
        }
        
        loyaltyParams.setStartDate(data.getDateFrom());
        // The end date is read once here, with the result ignored, only so that isElementPresent
        // reports on the end-date element; the value is read again inside the branch. The start
        // date above is set with no presence check at all.
        data.getDateTo();
        if (data.isElementPresent()) {
            loyaltyParams.setEndDate(data.getDateTo());
        }else {
            //no end date supplied so use a date far in the future
            loyaltyParams.setEndDate(DateString.parseLocalTimestamp("9999123023595900+0000"));
        }
        //audit dates
        loyaltyParams.setCreatedDate(new LocalTimestamp(new Timestamp(new Date().getTime())));
        // Created and modified dates take the current time from two separate Date calls, so they
        // can differ by a millisecond. updateParams later changes only the modified date.
        loyaltyParams.setModifiedDate(new LocalTimestamp(new Timestamp(new Date().getTime())));
        // The percentage is always set, with no presence check. Converting the double through a
        // string keeps its printed decimal form: 12.5 becomes exactly 12.5, and 0.1 becomes 0.1
        // rather than the long binary expansion that new BigDecimal(0.1) would produce. The other
        // double amounts below use the same conversion.
        loyaltyParams.setDiscountPercent(new BigDecimal(data.getPercentage()+""));
        //points amount defaults to 1 when not supplied
        BigDecimal zero = new BigDecimal(0.0);
        int pointsAmount = data.getPointsAmount();
        if (data.isElementPresent()) {
            loyaltyParams.setPointsAmount(new BigDecimal(pointsAmount));
        }else {
            loyaltyParams.setPointsAmount(new BigDecimal(1.0));
        }
        int pointsReward = data.getPointsReward();
        if (data.isElementPresent()) {
            loyaltyParams.setPointsReward(pointsReward);
        }else {
            loyaltyParams.setPointsReward(0);
        }
        // On insert, the min and max transaction amounts and the min and max period spend amounts
        // fall back to zero when their elements are absent. Example: a max transaction amount of
        // 250.75 is stored as 250.75, and no element stores 0. updateParams instead keeps the
        // stored value when these elements are absent.
        double minTxnAmount = data.getMinTxnAmount();
        if (data.isElementPresent()) {
            loyaltyParams.setMinTransactionAmount(new BigDecimal(minTxnAmount+""));
        }else {
            loyaltyParams.setMinTransactionAmount(zero);
        }
        double maxTxnAmount = data.getMaxTxnAmount();
        if (data.isElementPresent()) {
            loyaltyParams.setMaxTransactionAmount(new BigDecimal(maxTxnAmount+""));
        }else {
            loyaltyParams.setMaxTransactionAmount(zero);
        }
        double maxPeriodAmount = data.getMaxPeriodAmount();
        if (data.isElementPresent()) {
            loyaltyParams.setMaxTimePeriodSpendAmount(new BigDecimal(maxPeriodAmount+""));
        }else {
            loyaltyParams.setMaxTimePeriodSpendAmount(zero);
        }
        double minPeriodAmount = data.getMinPeriodAmount();
        if (data.isElementPresent()) {
            loyaltyParams.setMinTimePeriodSpendAmount(new BigDecimal(minPeriodAmount+""));
        }else {
            loyaltyParams.setMinTimePeriodSpendAmount(zero);
        }        
        // Period value and period unit have no insert default, so when absent they keep their
        // fetchEmpty values. Both are ints and become BigDecimals with scale 0; a value of 7 is
        // stored as 7.
        int periodValue = data.getPeriodValue();
        if (data.isElementPresent()) {
            loyaltyParams.setMaxTimePeriodValue(new BigDecimal(periodValue));
        }
        int periodUnit = data.getPeriodUnit();
        if (data.isElementPresent()) {
            loyaltyParams.setMaxTimePeriodValueUnits(new BigDecimal(periodUnit));
        }
        // The period transaction count is read as a double and converted through its string, so a
        // count of 5 is stored as 5.0 with scale 1 rather than 5. An absent count falls back to
        // zero.
        double maxPeriodTxn = data.getMaxPeriodTxn();
        if (data.isElementPresent())  {
            loyaltyParams.setMaxTimePeriodTransactions(new BigDecimal(maxPeriodTxn+""));
        }else {
            loyaltyParams.setMaxTimePeriodTransactions(zero);
        }
        // The card type is resolved with constant 380 against the params' org unit, whereas the
        // card insert resolves the same constant with no org unit. A null result throws before the
        // params row is inserted.
        BigDecimal cardType = super.fetchValidationCode(380, data.getCardType(),orguId);
        if (cardType==null) {
                throw new UpdateFailedException(this.getAdapterName()+" Missing Validation Codes for LoyaltyCardType" );
        }
        loyaltyParams.setCardType(cardType);
        // The staff discount category is resolved through findValidationCode with constant 570.
        // Unlike fetchValidationCode, that method throws when no code is found, and it prefers a
        // code held at the org unit's company over one held at the system client.
        String disc = data.getDiscountCategory();
        if (data.isElementPresent()) {
            loyaltyParams.setStaffDiscountCategory(this.findValidationCode(disc,orguId, 570));
        }
	// A VException from the insert is wrapped with the params code, and saveData runs only after a
	// successful insert.
	try {
	this.loyaltyParamsLookup.insert(loyaltyParams);
	}
	catch (VException ve) {
	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot insert LOYALTY_PARAMS - "+data.getCode()+" Loyalty Params insert failed)",ve));
	}
	super.saveData(loyaltyParams, 3);
    }
    
     /********************************************************************************************************/
    /*                                                                                                      */
    /* Method Name : insertCards()                                                                          */
    /* Parameters  : LoyaltyCardsData,LoyaltySchemeId                                                       */
    /* Returns     : void                                                                                   */
    /* Description : Inserts a LoayltyCards record.                                                          */
    /*               If it does and the CRUD flag is set to P then this calls update                        */
    /* Avaliability: Private                                                                                */
    /*                                                                                                      */
    /********************************************************************************************************/

	private void insertCards(LoyaltyCardsData data, BigDecimal loyaltySchemeId) throws UpdateFailedException {
    
	// A fixed constant passed to fetchByConstant to choose the card-type row; the same value is
	// echoed in the lookup error message.
	int constant = 7;
	// Cards are matched by card number alone, across all schemes. An existing card flagged P goes
	// to updateCards, which also reassigns it to this scheme; any other flag throws.
	IDLoyaltyCard loyCard = this.getCard(data);
    	if (loyCard !=null) {
    	if (data.getCrud().equals("P")) {
    	this.updateCards(data, loyaltySchemeId);
    	return;
    	    }
    	else {
    	throw new UpdateFailedException(this.getAdapterName()+" (cannot insert LOYALTY_CARD - "+data.getCardNumber()+" record already exists");
    	    }
    	}
    //set params for not null fields
    	BigDecimal custId = null;
    	BigDecimal persId = null;
    	BigDecimal replacedById = null;
    	BigDecimal replacedId = null;
    	BigDecimal loyaltyCardGroupId = null;
    	IDCardType[] cardType = null;
    	// The card-type lookup runs before any card field is set, so a lookup error stops the
    	// insert before a card id is drawn.
    	try {
    	//need to fetch from card types
    	cardType = this.cardTypeBoKeyLookup.fetchByConstant(constant);
    	}
    	catch (VException ve) {
    	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot insert LOYALTY_CARD - "+data.getCardNumber()+" lookup of CARD_TYPE for CONSTANT - "+constant+" failed)",ve));
    	}
    	// Only the first card-type row returned for the constant is used. Its id goes to
    	// setCardTypeId, which is separate from the validation-code card type set through
    	// setCardType further down.
    	BigDecimal cartId = cardType[0].getId();
    	BigDecimal loyaltyCardId = this.newId("LOYALTY_CARD");
    	IDLoyaltyCard loyaltyCard = (IDLoyaltyCard)this.loyaltyCardLookup.fetchEmpty();
    	loyaltyCard.setId(loyaltyCardId);
    	loyaltyCard.setCardNo(data.getCardNumber());
    	// A customer is set only when the customer code is present. The customer's org unit is
    	// resolved first from the customer org unit code and type name, and getCustomerId then
    	// requires the customer to be linked to that org unit; a failure in either lookup throws.
    	String custCode= data.getCustomerCode();
    	if (data.isElementPresent()) {
    	//need to get orgUnit before we can get customer
    	custId = this.getCustomerId(custCode, this.getOrguId(data.getCustomerOrgUnitCode(),data.getCustomerOrgUnitType()));
    	loyaltyCard.setCustomerId(custId);

    	}
    	loyaltyCard.setCardTypeId(cartId);
    
    	// The pensioner and temporary flags are set only when their elements are present;
    	// otherwise the fetchEmpty values stay.
    	boolean oap = data.getOap();
    	if (data.isElementPresent()) {
    	loyaltyCard.setPensioner(oap);
    	}
    
    	boolean temp = data.getTemporary();
    	if (data.isElementPresent()) {
    	loyaltyCard.setTemporary(temp);
    	}
    	// Card type and card status are both resolved with no org unit, using constants 380 and
    	// 390. A null result from either throws before the card is written.
    	BigDecimal cardTypeValc = super.fetchValidationCode(380, data.getType(),null);
    	if (cardTypeValc==null) {
    	throw new UpdateFailedException(this.getAdapterName()+" Missing Validation Codes for LoyaltyCardType" );
    	}
    	loyaltyCard.setCardType(cardTypeValc);
    
    	BigDecimal status = super.fetchValidationCode(390, data.getStatus(),null);
    	if (status==null) {
    	throw new UpdateFailedException(this.getAdapterName()+" Missing Validation Codes for LoyaltyCardStatus" );
    	}
    	loyaltyCard.setCardStatus(status);
    
    	// Issue and operational dates are set with no presence check. updateCards later refreshes
    	// the operational date but never touches the issue date.
    	loyaltyCard.setIssueDate(data.getIssueDate());
    	loyaltyCard.setOperationalDate(data.getOperationalDate());
    	LocalDate expire = data.getExpiryDate();
    	if (data.isElementPresent()) {
    	loyaltyCard.setExpiryDate(expire);
    	}
    	loyaltyCard.setLoyaltyScheme(loyaltySchemeId);
    	// The employee number is resolved to a person id through the employee-code lookup; an
    	// unknown number throws rather than leaving the person empty.
    	String employee = data.getEmployeeNumber();
    	if (data.isElementPresent()) {
    	//Get Person Id
    	persId=this.getPersonId(employee);
    	loyaltyCard.setPerson(persId);
    	}
    	// The issuing company is looked up as an org unit whose type has the name Company, so a
    	// code that exists only under another type of org unit fails.
    	String issuingCompany = data.getIssuingCompany();
    	if (data.isElementPresent()) {
    	//Get Orgu Id
    	BigDecimal issueId=this.getOrguId(issuingCompany, "Company");
    	loyaltyCard.setIssuingCompany(issueId);
    	}
    	
    	// The replacement card and the replaced card must already exist, because
    	// getReplacedOrByCard throws when the number is unknown. Cards are inserted in dataset
    	// order, so a card that names another card listed after it in the same dataset fails.
    	String replacedBy = data.getReplacementCardNumber();
    	if (data.isElementPresent()) {
    	replacedById=this.getReplacedOrByCard(replacedBy,"REPLACEDBY");
    	loyaltyCard.setReplacedBy(replacedById);
    	}
    	String replaced = data.getReplacedCardNumber();
    	if (data.isElementPresent()) {
    	replacedId=this.getReplacedOrByCard(replaced,"REPLACED");
    	loyaltyCard.setReplaced(replacedId);
    	}
    	// The group prefix must name an existing group. getLoyaltyGroup returns null instead of
    	// throwing, so the null check here raises the error. When reached from insert, groups from
    	// the same dataset are already present, because insert adds them before any card.
    	String groupPrefix = data.getGroupPrefix();
    	if (data.isElementPresent()) {
    	IDLoyaltyCardGroup group = this.getLoyaltyGroup(groupPrefix);
    if (group == null) {
	throw new UpdateFailedException(this.getAdapterName()+" (cannot fetch LOYALTY_CARD_GROUP - "+groupPrefix+" no records found)");
    }
    loyaltyCardGroupId = group.getId();
    loyaltyCard.setLoyaltyGroupId(loyaltyCardGroupId);
    }
    // The card is written before its totals, since each total is stored against the new card id.
    try {
    this.loyaltyCardLookup.insert(loyaltyCard);
    }
    catch (VException ve) {
    throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot insert LOYALTY_CARD - "+data.getCardNumber()+" Loyalty Card insert failed)",ve));
    }
    super.saveData(loyaltyCard, 3);

    // Each totals entry is inserted for this card. getTotal matches any total belonging to the
    // card, so once one total exists, a later entry flagged C throws as a duplicate and one
    // flagged P updates that first row.
    LoyaltyCardTotalsData[] totalsData = data.getLoyaltyCardTotals();
    if (totalsData !=null) {
	for (int x=0; x < totalsData.length; x++) {
	this.insertTotals(totalsData[x], loyaltyCardId);
	}
    }
    }
     /********************************************************************************************************/
    /*                                                                                                      */
    /* Method Name : insertTotals()                                                                         */
    /* Parameters  : LoyaltyCardTotalsData,LoyaltyCardId                                                    */
    /* Returns     : void                                                                                   */
    /* Description : Inserts a LoayltyCardTotals record.                                                     */
    /*               If it does and the CRUD flag is set to P then this calls update                        */
    /* Avaliability: Private                                                                                */
    /*                                                                                                      */
    /********************************************************************************************************/

	private void insertTotals(LoyaltyCardTotalsData data, BigDecimal loyaltyCardId) throws UpdateFailedException {
	    
	// A card is treated as having at most one totals row: getTotal returns the first row for the
	// card id, whatever dates the entry carries. Flag P on a match passes the entry to
	// updateTotals, and any other flag throws.
	IDLoyaltyCardTotal loyCardTot = this.getTotal(data,loyaltyCardId);
	if (loyCardTot != null) {
		if (data.getCrud().equals("P")) {
			this.updateTotals(data, loyaltyCardId);
    			return;
    	    	}
    		else {
    	    	throw new UpdateFailedException(this.getAdapterName()+" (cannot insert LOYALTY_CARD_TOT - "+loyaltyCardId+" record already exists");
    		}
    	}
    	//set params for not null fields
    	BigDecimal legtId = null;
    	// The id is drawn only after the duplicate check passes.
    	BigDecimal loyaltyCardTotalId= this.newId("LOYALTY_CARD_TOT");
    	IDLoyaltyCardTotal loyaltyCardTotal = this.loyaltyCardTotalLookup.fetchEmpty();
    	loyaltyCardTotal.setId(loyaltyCardTotalId);
    	loyaltyCardTotal.setLoyaltyCard(loyaltyCardId);
    	// Start and end dates are set with no presence check. Spend, transactions, points and
    	// currency are set only when their elements are present.
    	loyaltyCardTotal.setStartDate(data.getStartDate());
    	loyaltyCardTotal.setEndDate(data.getEndDate());
    	// Spend is converted through its string like the params amounts, so 19.99 is stored as
    	// exactly 19.99.
    	double spend = data.getSpend();
    	if (data.isElementPresent()) {
    	loyaltyCardTotal.setSpend(new BigDecimal(spend+""));
    	}
    	int trans = data.getTransactions();
    	if (data.isElementPresent()) {
    	loyaltyCardTotal.setTransactions(trans);
    	}
    	int points = data.getPoints();
    	if (data.isElementPresent()) {
    	loyaltyCardTotal.setPoints(points);
    	}
    	// The currency comes from the legal tender code and throws when the code is unknown.
    	String legal = data.getLegalTenderCode();
    	if (data.isElementPresent()) {
    	legtId=this.getLegalTenderId(legal);
    	loyaltyCardTotal.setCurrency(legtId);
    	}
    	// Errors here name the card id rather than the card number, since this method only
    	// receives the id.
    	try {
    	this.loyaltyCardTotalLookup.insert(loyaltyCardTotal);
    	}
    	catch (VException ve) {
    	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot insert LOYALTY_CARD_TOT - "+loyaltyCardId+" Loyalty Card Tot insert failed)",ve));
    	}
    	super.saveData(loyaltyCardTotal, 3);
    }
    /********************************************************************************************************/
    /*                                                                                                      */
    /* Method Name : insertGroups()                                                                         */
    /* Parameters  : LoyaltyCardGroupData                                                                   */
    /* Returns     : void                                                                                   */
    /* Description : Inserts a LoayltyCardGroups record.                                                     */
    /* Avaliability: Private                                                                                */
    /*                                                                                                      */
    /********************************************************************************************************/

	private void insertGroups(LoyaltyCardGroupData data) throws UpdateFailedException {
	// getLoyaltyGroup returns null for an unknown prefix, and that null is the only case that lets
	// the insert go ahead. An existing prefix throws whatever flag the entry carries.
	IDLoyaltyCardGroup cardGroup = null;
	try {
	cardGroup = this.getLoyaltyGroup(data.getGroupPrefix());
	}
	catch (VException ve) {
	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot insert LOYALTY_CARD_GROUP - "+data.getGroupPrefix()+" Loyalty Card Group insert failed)",ve));
	}
	if (cardGroup != null) {
	throw new UpdateFailedException(this.getAdapterName()+" (cannot insert LOYALTY_CARD_GROUP - "+data.getGroupPrefix()+" record already exists");
	}
	else{
	// Only the id and the prefix are set on the new group; every other field keeps its fetchEmpty
	// value.
	IDLoyaltyCardGroup loyaltyCardGroup = this.loyaltyCardGroupLookup.fetchEmpty();
	BigDecimal loyaltyCardGroupId = this.newId("LOYALTY_CARD_GROUP");
	loyaltyCardGroup.setId(loyaltyCardGroupId);
	loyaltyCardGroup.setPrefix(data.getGroupPrefix());

	try {
	this.loyaltyCardGroupLookup.insert(loyaltyCardGroup);
	}
	catch (VException ve) {
	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot insert LOYALTY_CARD_GROUP - "+data.getGroupPrefix()+" Loyalty Card Group insert failed)",ve));
	}

	super.saveData(loyaltyCardGroup, 3);
	}
	}

       /********************************************************************************************************/
       /*                                                                                                      */
       /* Method Name : update()                                                                               */
       /* Parameters  : ICDBData                                                                               */
       /* Returns     : void                                                                                   */
       /* Description : Updates a Loyalty(Scheme) record iff it already exists                                  */
       /*               If it does not and a post is in progress then it is inserted instead                   */
       /* Avaliability: Protected                                                                              */
       /*                                                                                                      */
       /********************************************************************************************************/

	protected void update(ICDBData theData) throws UpdateFailedException {

	// Applies the dataset to an existing scheme and then walks the child params and cards by their
	// CRUD letters.
	LoyaltyData data = (LoyaltyData) theData;

	//Fetch Loyalty Scheme record corresponding to the schemeCode
	//in the Dataset
	IDLoyaltyScheme loyaltyScheme = null;
	// The scheme is found by code. When it is missing, a post inserts the whole dataset through
	// insert and returns, while a plain update throws. insert only calls back here when the scheme
	// exists, so post cannot loop between the two methods.
	try {
	loyaltyScheme = this.getScheme(data);
	//if not found then insert when posting
	if(loyaltyScheme==null) {
		if(post) {
			this.insert( theData ) ;

			return;
		}
		else {
			throw new UpdateFailedException(this.getAdapterName()+" (cannot Update LOYALTY_SCHEME: "+data.getSchemeName()+" not found");
		}
	}
	}
	catch (VException ve) {
	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot Update LOYALTY_SCHEME: "+data.getSchemeName()+" Loyalty Scheme lookup failed)",ve));
	}
	//Otherwise take clone and continue
	IDLoyaltyScheme origLoyaltyScheme = (IDLoyaltyScheme) loyaltyScheme.clone();
	BigDecimal loyaltySchemeId= loyaltyScheme.getId();

	//validation code checks
	BigDecimal schemeType= super.fetchValidationCode(370,data.getSchemeType(),null);
	if (schemeType==null) {
		throw new UpdateFailedException(this.getAdapterName()+" Missing Validation Codes for LoyaltySchemeType" );
	}
	BigDecimal rewardType = super.fetchValidationCode(400,data.getRewardType(),null);
	if (rewardType==null) {
		throw new UpdateFailedException(this.getAdapterName()+" Missing Validation Codes for LoyaltyRewardType" );
	}

	// Name and code are overwritten from the data. The id is kept, and because the scheme was
	// found by this same code, setCode leaves the code unchanged.
	loyaltyScheme.setName(data.getSchemeName());
	loyaltyScheme.setCode(data.getSchemeCode());
	loyaltyScheme.setSchemeType(schemeType);
	loyaltyScheme.setRewardType(rewardType);
	
	// On update, an absent optional element keeps the stored value instead of resetting it.
	boolean rewardByLine = data.getRewardByLine();
	if (data.isElementPresent()) {
		loyaltyScheme.setRewardByLine(rewardByLine);
	}
	
	int attempts = data.getValidAttempts();
	if (data.isElementPresent()) {
		loyaltyScheme.setAttempts(new BigDecimal(attempts));
	}
	
	int pointsRecording = data.getPointsRecording();
	if (data.isElementPresent()) {
		loyaltyScheme.setPointsConstant(pointsRecording);
	}
	
	// The scheme row is written, and saveData called, only when some field differs from the clone.
	// Child params and cards are processed whether or not the scheme itself changed.
	if (!origLoyaltyScheme.equals(loyaltyScheme)) {

		try {
			this.loyaltySchemeLookup.update(loyaltyScheme);
		}
		catch (VException ve) {

			throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot update LOYALTY_SCHEME - "+data.getSchemeName()+" Loyalty Scheme update failed)",ve));
		}

		super.saveData(loyaltyScheme, 2);

	}
	// Each params entry is dispatched on its CRUD letter: D deletes, C or P inserts (P falling
	// through to updateParams when the row exists), and U updates. A letter other than these four
	// is skipped without error. Each entry must carry a flag, since a null getCrud result fails at
	// the first equals call.
	LoyaltyParamsData[] paramsData = data.getLoyaltyParams();
	if (paramsData !=null) {
		for (int x=0; x < paramsData.length; x++) {
			if (paramsData[x].getCrud().equals("D")) {
				this.deleteParams(paramsData[x], loyaltySchemeId);
			}
			if (paramsData[x].getCrud().equals("C") || (paramsData[x].getCrud().equals("P"))) {
				this.insertParams(paramsData[x], loyaltySchemeId);
			}
			if (paramsData[x].getCrud().equals("U")) {
				this.updateParams(paramsData[x], loyaltySchemeId);
			}
		}
	}
	// Cards use the same dispatch. Card groups in the data are not read on this path, so any
	// prefix named by a card must already exist before update runs.
	LoyaltyCardsData[] cardsData = data.getLoyaltyCards();
	if (cardsData !=null) {
		for (int y=0; y < cardsData.length; y++) {
			if (cardsData[y].getCrud().equals("D")) {
				this.deleteCards(cardsData[y]);
			}
			if (cardsData[y].getCrud().equals("C") || (cardsData[y].getCrud().equals("P"))) {
				this.insertCards(cardsData[y], loyaltySchemeId);
			}
			if (cardsData[y].getCrud().equals("U")) {
				this.updateCards(cardsData[y], loyaltySchemeId);
			}
		}
	}
	}
    /********************************************************************************************************/
    /*                                                                                                      */
    /* Method Name : updateParams()                                                                         */
    /* Parameters  : LoyaltyParamsData,LoyaltySchemeId                                                      */
    /* Returns     : void                                                                                   */
    /* Description : Updates a Loyalty Params record.                                                        */
    /*                                                                                                      */
    /* Avaliability: Private                                                                                */
    /*                                                                                                      */
    /********************************************************************************************************/

	private void updateParams(LoyaltyParamsData data, BigDecimal loyaltySchemeId) throws UpdateFailedException {
	    
        //set parameters for not Null Fields
        BigDecimal desiId = null;
        BigDecimal legtId = null;
        // The org unit is resolved before the params row is fetched, so an unknown org unit throws
        // even when the row itself is missing.
        BigDecimal orguId=this.getOrguId(data.getOrgUnitCode(), data.getOrgUnitType());
        // The row is matched by params code within this scheme. A missing row throws here, unlike
        // deleteParams, which treats a missing row as already gone.
        IDLoyaltyParams loyaltyParams = this.getParams(data,loyaltySchemeId);
        if (loyaltyParams == null) {
            throw new UpdateFailedException(this.getAdapterName()+" (cannot update LOYALTY_PARAMS - "+data.getCode()+"record does not exist");
        }
        // Cloned before any edit so the equals test at the end can tell whether anything changed.
        IDLoyaltyParams origLoyaltyParams = (IDLoyaltyParams) loyaltyParams.clone();
        loyaltyParams.setName(data.getName());
        // Scheme and org unit are always set, so an update can move the params to a different org
        // unit. The code is never set here, since it is the match key.
        loyaltyParams.setScheme(loyaltySchemeId);
        loyaltyParams.setOrgUnit(orguId);
        String desi = data.getDesignation();
        if (data.isElementPresent()) {
            desiId=this.getDesignationId(desi,orguId);
            loyaltyParams.setDesignation(desiId);
        }
        String legal = data.getLegalTenderCode();
        if (data.isElementPresent()) {
            legtId=this.getLegalTenderId(legal);
            loyaltyParams.setLegalTender(legtId);
        }

        loyaltyParams.setStartDate(data.getDateFrom());
        // The standalone read makes isElementPresent report on the end-date element. Unlike
        // insertParams, an absent end date keeps the stored date instead of writing the far-future
        // default.
        data.getDateTo();
        if (data.isElementPresent()) {
            loyaltyParams.setEndDate(data.getDateTo());
        }
        
        loyaltyParams.setDiscountPercent(new BigDecimal(data.getPercentage()+""));
    
                // Points amount and points reward are reset to 1 and 0 whenever their elements are
                // absent, so an update that leaves them out overwrites earlier values. The limits
                // that follow keep the stored value when absent.
                int pointsAmount = data.getPointsAmount();
                if (data.isElementPresent()) {
                    loyaltyParams.setPointsAmount(new BigDecimal(pointsAmount));
                }else {
                    loyaltyParams.setPointsAmount(new BigDecimal(1.0));
                }
                int pointsReward = data.getPointsReward();
                if (data.isElementPresent()) {
                    loyaltyParams.setPointsReward(pointsReward);
                }else {
                    loyaltyParams.setPointsReward(0);
                }
                double minTxnAmount = data.getMinTxnAmount();

		if (data.isElementPresent()) {
                    loyaltyParams.setMinTransactionAmount(new BigDecimal(minTxnAmount+""));
		}
                double maxTxnAmount = data.getMaxTxnAmount();
                if (data.isElementPresent()) {
                    loyaltyParams.setMaxTransactionAmount(new BigDecimal(maxTxnAmount+""));
                }
                double maxPeriodAmount = data.getMaxPeriodAmount();
                if (data.isElementPresent()) {
                    loyaltyParams.setMaxTimePeriodSpendAmount(new BigDecimal(maxPeriodAmount+""));
                }
                double minPeriodAmount = data.getMinPeriodAmount();
                if (data.isElementPresent()) {
                    loyaltyParams.setMinTimePeriodSpendAmount(new BigDecimal(minPeriodAmount+""));
                }          
                int periodValue = data.getPeriodValue();
                if (data.isElementPresent()) {
                    loyaltyParams.setMaxTimePeriodValue(new BigDecimal(periodValue));
                }
                int periodUnit = data.getPeriodUnit();
                if (data.isElementPresent()) {
                    loyaltyParams.setMaxTimePeriodValueUnits(new BigDecimal(periodUnit));
                }
                double maxPeriodTxn = data.getMaxPeriodTxn();
                if (data.isElementPresent())  {
                    loyaltyParams.setMaxTimePeriodTransactions(new BigDecimal(maxPeriodTxn+""));
                }

        
                BigDecimal cardType = super.fetchValidationCode(380, data.getCardType(),orguId);
                if (cardType==null) {
                        throw new UpdateFailedException(this.getAdapterName()+" Missing Validation Codes for LoyaltyCardType" );
                }
                loyaltyParams.setCardType(cardType);
                String disc = data.getDiscountCategory();
                if (data.isElementPresent()) {
                    loyaltyParams.setStaffDiscountCategory(this.findValidationCode(disc,orguId, 570));
                }
        
                // The modified date is stamped only after the equals test, so the new timestamp
                // cannot by itself make the record look changed. An unchanged row is neither
                // written nor passed to saveData.
                if (!origLoyaltyParams.equals(loyaltyParams)) {
                        loyaltyParams.setModifiedDate(new LocalTimestamp(new Timestamp(new Date().getTime())));

                        try {
                                this.loyaltyParamsLookup.update(loyaltyParams);
                        }
                        catch (VException ve) {

                                throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot update LOYALTY_PARAMS - "+data.getCode()+" Loyalty Params update failed)",ve));
                        }

                        super.saveData(loyaltyParams, 2);

        }
	}
     /********************************************************************************************************/
     /*                                                                                                      */
     /* Method Name : updateCards()                                                                          */
     /* Parameters  : LoyaltyCardsData,LoyaltySchemeId                                                       */
     /* Returns     : void                                                                                   */
     /* Description : Updates a Loyalty Cards record.                                                         */
     /* Avaliability: Private                                                                                */
     /*                                                                                                      */
     /********************************************************************************************************/

	private void updateCards(LoyaltyCardsData data, BigDecimal loyaltySchemeId) throws UpdateFailedException {
	    
	// The card number is the match key and is never rewritten; a card that does not exist throws.
	IDLoyaltyCard loyaltyCard = this.getCard(data);
	if (loyaltyCard == null) {
	throw new UpdateFailedException(this.getAdapterName()+" (cannot update LOYALTY_CARD - "+data.getCardNumber()+"record does not exist");
	}

	// Cloned before any edit so that an update which changes nothing skips both the write and
	// saveData.
	IDLoyaltyCard origLoyaltyCard = (IDLoyaltyCard) loyaltyCard.clone();
	//set parameters for not null values
        BigDecimal custId = null;
        BigDecimal persId = null;
        BigDecimal replacedById = null;
        BigDecimal replacedId = null;
        // The id of the stored card is kept so that the totals below are matched and inserted
        // against it.
        BigDecimal loyaltyCardId= loyaltyCard.getId();
        String custCode= data.getCustomerCode();
        if (data.isElementPresent()) {
            custId = this.getCustomerId(custCode, this.getOrguId(data.getCustomerOrgUnitCode(),data.getCustomerOrgUnitType()));
            loyaltyCard.setCustomerId(custId);

        }
        
        boolean oap = data.getOap();
        if (data.isElementPresent()) {
            loyaltyCard.setPensioner(oap);
        }
        
        boolean temp = data.getTemporary();
        if (data.isElementPresent()) {
            loyaltyCard.setTemporary(temp);
        }
        BigDecimal cardTypeValc = super.fetchValidationCode(380, data.getType(),null);
        if (cardTypeValc==null) {
            throw new UpdateFailedException(this.getAdapterName()+" Missing Validation Codes for LoyaltyCardType" );
        }
        loyaltyCard.setCardType(cardTypeValc);
        
        BigDecimal status = super.fetchValidationCode(390, data.getStatus(),null);
        if (status==null) {
        throw new UpdateFailedException(this.getAdapterName()+" Missing Validation Codes for LoyaltyCardStatus" );
        }
        loyaltyCard.setCardStatus(status);
        
        // Only the operational date is refreshed; the issue date set on insert stays as stored.
        loyaltyCard.setOperationalDate(data.getOperationalDate());
        LocalDate expire = data.getExpiryDate();
        if (data.isElementPresent()) {
        loyaltyCard.setExpiryDate(expire);
        }
        // The card is always reassigned to the scheme being updated, even if it was stored under
        // another scheme.
        loyaltyCard.setLoyaltyScheme(loyaltySchemeId);
        String employee = data.getEmployeeNumber();
        if (data.isElementPresent()) {
            //Get Person Id
            persId=this.getPersonId(employee);
            loyaltyCard.setPerson(persId);
        }
        String issuingCompany = data.getIssuingCompany();
        if (data.isElementPresent()) {
            //Get Orgu Id
            BigDecimal issueId=this.getOrguId(issuingCompany, "Company");
            loyaltyCard.setIssuingCompany(issueId);
        }

        String replacedBy = data.getReplacementCardNumber();
        if (data.isElementPresent()) {
            replacedById=this.getReplacedOrByCard(replacedBy,"REPLACEDBY");
            loyaltyCard.setReplacedBy(replacedById);
        }
        String replaced = data.getReplacedCardNumber();
        if (data.isElementPresent()) {
            replacedId=this.getReplacedOrByCard(replaced,"REPLACED");
            loyaltyCard.setReplaced(replacedId);
        }
        // The named group must already exist, because update never inserts groups; a missing
        // prefix throws.
        String groupPrefix = data.getGroupPrefix();
        BigDecimal loyaltyCardGroupId = null;
        if (data.isElementPresent()) {
            
            IDLoyaltyCardGroup group = this.getLoyaltyGroup(groupPrefix);
        if (group == null) {
            throw new UpdateFailedException(this.getAdapterName()+" (cannot fetch LOYALTY_CARD_GROUP - "+groupPrefix+" no records found)");
        }
        loyaltyCardGroupId = group.getId();
        loyaltyCard.setLoyaltyGroupId(loyaltyCardGroupId);
        }

	// The card is written, and saveData called, only when some field differs from the clone.
	if (!origLoyaltyCard.equals(loyaltyCard)) {

	    try {
		this.loyaltyCardLookup.update(loyaltyCard);
	    }
	    catch (VException ve) {

	    throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot update LOYALTY_CARD - "+data.getCardNumber()+" Loyalty Card update failed)",ve));
	    }

	    super.saveData(loyaltyCard, 2);

	}
        // Totals are dispatched after the card, even when the card itself was unchanged, using the
        // same CRUD letters as params and cards.
        LoyaltyCardTotalsData[] totalsData = data.getLoyaltyCardTotals();
        if (totalsData !=null) {
            for (int x=0; x < totalsData.length; x++) {
                if (totalsData[x].getCrud().equals("D")) {
                	this.deleteTotals(totalsData[x], loyaltyCardId);
                        }
                if (totalsData[x].getCrud().equals("C") || (totalsData[x].getCrud().equals("P"))) {
                	this.insertTotals(totalsData[x], loyaltyCardId);
                        }
                if (totalsData[x].getCrud().equals("U")) {
                	this.updateTotals(totalsData[x], loyaltyCardId);
                        }
                }
            }
	}
     /********************************************************************************************************/
     /*                                                                                                      */
     /* Method Name : updateTotals()                                                                         */
     /* Parameters  : LoyaltyCardTotalsData,LoyaltyCardId                                                   */
     /* Returns     : void                                                                                   */
     /* Description : Updates a Loyalty Cards Totals record.                                                 */
     /* Avaliability: Private                                                                                */
     /*                                                                                                      */
     /********************************************************************************************************/

    private void updateTotals(LoyaltyCardTotalsData data, BigDecimal loyaltyCardId) throws UpdateFailedException {
        
    //set parameters for not null fields
    BigDecimal legtId = null;
    // getTotal returns the first total row of the card, so every U entry for one card edits that
    // same row and the last entry in the data wins. Example: two U entries with points 10 and then
    // 20 leave the row holding 20.
    IDLoyaltyCardTotal loyaltyCardTotal = this.getTotal(data, loyaltyCardId);
    if (loyaltyCardTotal == null) {
        throw new UpdateFailedException(this.getAdapterName()+" (cannot update LOYALTY_CARD_TOT - "+loyaltyCardId+"record does not exist");
    }
    // Cloned before any edit so that an unchanged total is neither written nor saved.
    IDLoyaltyCardTotal origLoyaltyCardTotal = (IDLoyaltyCardTotal) loyaltyCardTotal.clone();
    // Setting the card id again keeps it equal to the match key, so this line alone does not make
    // the row differ from the clone.
    loyaltyCardTotal.setLoyaltyCard(loyaltyCardId);
    loyaltyCardTotal.setStartDate(data.getStartDate());
    // Start and end dates are always overwritten with whatever the data gives; the other fields
    // change only when their elements are present.
    loyaltyCardTotal.setEndDate(data.getEndDate());
    double spend = data.getSpend();
    if (data.isElementPresent()) {
    loyaltyCardTotal.setSpend(new BigDecimal(spend+""));
    }
    int trans = data.getTransactions();
    if (data.isElementPresent()) {
    loyaltyCardTotal.setTransactions(trans);
    }
    int points = data.getPoints();
    if (data.isElementPresent()) {
    loyaltyCardTotal.setPoints(points);
    }
    String legal = data.getLegalTenderCode();
    if (data.isElementPresent()) {
    legtId=this.getLegalTenderId(legal);
    loyaltyCardTotal.setCurrency(legtId);
    }
    // The row is written, and saveData called, only when some field differs from the clone.
    if (!origLoyaltyCardTotal.equals(loyaltyCardTotal)) {

        try {
	    this.loyaltyCardTotalLookup.update(loyaltyCardTotal);
        }
        catch (VException ve) {

        throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot update LOYALTY_CARD_TOT - "+loyaltyCardId+" Loyalty Card Tot update failed)",ve));
        }

        super.saveData(loyaltyCardTotal, 2);

    }
    }

   /********************************************************************************************************/
   /*                                                                                                      */
   /* Method Name : delete()                                                                               */
   /* Parameters  : ICDBData                                                                               */
   /* Returns     : void                                                                                   */
   /* Description : Deletes a Loyalty record.                                                              */
   /* Avaliability: Protected                                                                              */
   /*                                                                                                      */
   /********************************************************************************************************/

	protected void delete(ICDBData theData) throws UpdateFailedException {

	// Cards, params and groups are all read up front. The loops below use their lengths directly,
	// so each array must be non-null here, unlike insert and update, which check for null first.
	LoyaltyData data = (LoyaltyData) theData;
        //need to delete cascade
        LoyaltyCardsData[] cardsData = data.getLoyaltyCards();
        LoyaltyParamsData[] paramsData= data.getLoyaltyParams();
        LoyaltyCardGroupData[] groupData= data.getLoyaltyCardGroups();
        //Get scheme code from the Dataset
        //get Loyalty Scheme Id
        IDLoyaltyScheme loyaltyScheme = this.getScheme(data);
        // A missing scheme throws before anything is deleted, while missing cards, params, totals
        // and groups are skipped without error by their helpers.
        if (loyaltyScheme == null) {
        throw new UpdateFailedException(this.getAdapterName()+" (cannot delete LOYALTY_SCHEME - "+data.getSchemeName()+" not found");
        }
        // Children go before their parents: each card with its totals first, then the params, then
        // the scheme they belong to, and the card groups last.
        for (int y=0; y < cardsData.length; y++) {
        deleteCards(cardsData[y]);
        }
        // The scheme is looked up by code before its cards are deleted. Its id is then used to match
        // the params being deleted.
        BigDecimal loyaltySchemeId = loyaltyScheme.getId();
        for (int x=0; x < paramsData.length; x++) {
        deleteParams(paramsData[x],loyaltySchemeId);
        }        
        // The scheme is deleted only after its cards and params have gone, and a VException is
        // wrapped with the scheme name.
        try {
        this.loyaltySchemeLookup.delete(loyaltyScheme);
        }
        catch (VException ve) {
        throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot delete LOYALTY_SCHEME - "+data.getSchemeName()+" Loyalty Scheme delete failed)",ve));
        }
        super.saveData(loyaltyScheme, 1);
        //now delete the card groups
        for (int z=0; z < groupData.length; z++) {
        // Each group is found again by prefix, and a prefix that no longer exists is skipped.
        deleteGroups(groupData[z]);
        }
	}
        /********************************************************************************************************/
        /*                                                                                                      */
        /* Method Name : deleteParams()                                                                         */
        /* Parameters  : LoyaltyParamsData, LoyaltyScheme                                                       */
        /* Returns     : void                                                                                   */
        /* Description : Deletes a Loyalty Params record.                                                        */
        /*                                                                                                      */
        /* Avaliability: Private                                                                                */
        /*                                                                                                      */
        /********************************************************************************************************/
	private void deleteParams(LoyaltyParamsData data, BigDecimal loyaltySchemeId) throws UpdateFailedException {
	    
	// Matched by code within the scheme. A miss returns quietly, so deleting the same params twice
	// does not fail. Errors here name the params name, while the insert and update errors name the
	// code.
	IDLoyaltyParams loyaltyParams = this.getParams(data,loyaltySchemeId);
      	if (loyaltyParams == null) {
		//Already been deleted
        return;
        }
        try {
        this.loyaltyParamsLookup.delete(loyaltyParams);
        }
        catch (VException ve) {
        throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot delete LOYALTY_PARAMS - "+data.getName()+" Loyalty Params delete failed)",ve));
        }
        // Reached only after a successful delete.
        super.saveData(loyaltyParams, 1);
      	}
        /********************************************************************************************************/
        /*                                                                                                      */
        /* Method Name : deleteCards()                                                                          */
        /* Parameters  : LoyaltyCardsData                                                                       */
        /* Returns     : void                                                                                   */
        /* Description : Deletes a Loyalty Cards record.                                                         */
        /*                                                                                                      */
        /* Avaliability: Private                                                                                */
        /*                                                                                                      */
        /********************************************************************************************************/
       	private void deleteCards(LoyaltyCardsData data) throws UpdateFailedException {
            
        // Found by card number alone, in any scheme. A missing card returns before its totals are
        // looked at.
        IDLoyaltyCard loyaltyCard = this.getCard(data);
        if (loyaltyCard == null) {
            //Already been deleted
            return;
        }
        //get ID and delete LoyaltyCardTotals
        BigDecimal loyaltyCardId = loyaltyCard.getId();
        
        LoyaltyCardTotalsData[] totalsData = data.getLoyaltyCardTotals();
        // Each listed totals entry removes one row, because deleteTotals asks getTotal for the
        // first total still left on the card. Example: a card with three totals and two entries in
        // the data loses two rows and keeps one. The totals array must be non-null here, since its
        // length is read without a check.
        for (int z=0; z < totalsData.length; z++) {
        	  this.deleteTotals(totalsData[z], loyaltyCardId);
        }
        try {
            this.loyaltyCardLookup.delete(loyaltyCard);
        }
        catch (VException ve) {
            throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot delete LOYALTY_CARD - "+data.getCardNumber()+" Loyalty Card delete failed)",ve));
        }
        super.saveData(loyaltyCard, 1);
       	}
        /********************************************************************************************************/
        /*                                                                                                      */
        /* Method Name : deleteGroups()                                                                         */
        /* Parameters  : LoyaltyCardGroupData                                                                   */
        /* Returns     : void                                                                                   */
        /* Description : Deletes a Loyalty Groups record.                                                       */
        /*                                                                                                      */
        /* Avaliability: Private                                                                                */
        /*                                                                                                      */
        /********************************************************************************************************/
   	private void deleteGroups(LoyaltyCardGroupData data) throws UpdateFailedException {
        
        // Found by prefix; a prefix that no longer exists is skipped without error.
        IDLoyaltyCardGroup loyaltyGroup = this.getLoyaltyGroup(data.getGroupPrefix());
        if (loyaltyGroup == null) {
            //already been deleted
            return;
        }
        try {
            this.loyaltyCardGroupLookup.delete(loyaltyGroup);
        }
        catch (VException ve) {
            throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot delete LOYALTY_CARD_GROUP - "+data.getGroupPrefix()+" Loyalty Card Group delete failed)",ve));
        }
        super.saveData(loyaltyGroup, 1);
   	}
        /********************************************************************************************************/
        /*                                                                                                      */
        /* Method Name : deleteTotals()                                                                         */
        /* Parameters  : LoyaltyCardTotalsData, loyaltyCardId                                                   */
        /* Returns     : void                                                                                   */
        /* Description : Deletes a Loyalty Card Totals record.                                                   */
        /*                                                                                                      */
        /* Avaliability: Private                                                                                */
        /*                                                                                                      */
        /********************************************************************************************************/
      	private void deleteTotals(LoyaltyCardTotalsData data, BigDecimal loyaltyCardId) throws UpdateFailedException {
            
        // Finds the first remaining total of the card; when none is left, the call returns without
        // error.
        IDLoyaltyCardTotal loyaltyCardTotal = this.getTotal(data, loyaltyCardId);
        if (loyaltyCardTotal == null) {
            //already been deleted
            return;
        }
        try {
        this.loyaltyCardTotalLookup.delete(loyaltyCardTotal);
        }
        catch (VException ve) {
        throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot delete LOYALTY_CARD_TOT - "+loyaltyCardId+" Loyalty Card Tot delete failed)",ve));
        }
        super.saveData(loyaltyCardTotal, 1);
      	}
        /********************************************************************************************************/
        /*                                                                                                      */
        /* Method Name : getOrguId()                                                                            */
        /* Parameters  : String code, String type                                                               */
        /* Returns     : BigDecimal                                                                             */
        /* Description : Returns the id of an OrganisationalUnit based on the criterias of code and orgu.       */
        /*                                                                                                      */
        /* Avaliability: Protected                                                                              */
        /*                                                                                                      */
        /********************************************************************************************************/
	protected BigDecimal getOrguId(String code, String type) throws UpdateFailedException {
	IDOrgUnit[] orgUnits = null;
	// The type name is turned into a type id first. getOrguType throws when the name is unknown,
	// so no org-unit query runs for a bad type.
	BigDecimal orgtId = this.getOrguType(type);
	QQuery query = new QQuery();

	// Each condition compares one field with operator 0, and the pair is joined with operator 8
	// into one condition on code and type id. The same pattern builds the two-field queries in
	// getDesignationId, getCustomerId and getParams.
	QCondition condition1 = new QCondition(
	   new QField("IDOrgUnit", "code"),
	   0,
	   code);

	QCondition condition2 = new QCondition(
	   new QField("IDOrgUnit", "type"),
	   0,
	   orgtId);

	query.setCondition(new QCondition(condition1, 8, condition2));


	try {
	orgUnits = this.orgUnitLookup.fetchQuery(query);
	}
	catch (VException ve) {
	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot fetch ORG_UNIT of CODE - "+code+" and TYPE - "+type+" Org Unit lookup failed)",ve));
	}

	// No match throws; when several org units match, the first row the lookup returns is used.
	if (orgUnits.length == 0) {
	throw new UpdateFailedException(this.getAdapterName()+" (cannot fetch ORG_UNIT for CODE - "+code+" and TYPE - "+type+" no records found)");
	}
	//else good
	BigDecimal orguId = orgUnits[0].getId();
	return orguId;
	}
        /********************************************************************************************************/
        /*                                                                                                      */
        /* Method Name : getOrguType()                                                                          */
        /* Parameters  : String type                                                                            */
        /* Returns     : BigDecimal                                                                             */
        /* Description : Returns the id of an OrganisationalUnit Type of the Organisational Unit based based on the type.*/
        /*                                                                                                      */
        /* Avaliability: Protected                                                                              */
        /*                                                                                                      */
        /********************************************************************************************************/
	protected BigDecimal getOrguType(String type) throws UpdateFailedException {
	IDOrganisationalUnitType[] orguType = null;
	try {
	// The type is fetched by name; no match throws, and when several match, the first row's id is
	// used.
	orguType = this.orguTypeBoKeyLookup.fetchByName(type);
	}
	catch (VException ve) {
	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot fetch ORGU_TYPE of TYPE - "+type+" Org Unit Type lookup failed)",ve));
	}
	if (orguType.length == 0) {
	throw new UpdateFailedException(this.getAdapterName()+" (cannot fetch ORGU_TYPE of TYPE - "+type+" no records found)");
	}
	BigDecimal orgtId = orguType[0].getId();
	return orgtId;
	}

        /********************************************************************************************************/
        /*                                                                                                      */
        /* Method Name : getDesignationId()                                                                     */
        /* Parameters  : String desi, BigDecimal orguId                                                         */
        /* Returns     : BigDecimal                                                                             */
        /* Description : Returns the id of an Designation based on the criterias name and orgu id.              */
        /*                                                                                                      */
        /* Avaliability: Protected                                                                              */
        /*                                                                                                      */
        /********************************************************************************************************/
	protected BigDecimal getDesignationId(String desi, BigDecimal orguId) throws UpdateFailedException {
	IDDesignation[] designation = null;
	    
	QQuery query = new QQuery();

	// Name and org unit id together form the match, so the same designation name under a different
	// org unit is not found.
	QCondition condition1 = new QCondition(
	   new QField("IDDesignation", "name"),
	   0,
	   desi);

	QCondition condition2 = new QCondition(
	   new QField("IDDesignation", "orguID"),
	   0,
	   orguId);

	query.setCondition(new QCondition(condition1, 8, condition2));


	try {
	designation = this.designationLookup.fetchQuery(query);
	}
	catch (VException ve) {
	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot fetch DESIGNATION of NAME - "+desi+" and ORGU_ID - "+orguId+" Designation lookup failed)",ve));
	}

	// No match throws; when several match, the first row's id is returned.
	if (designation.length == 0) {
	throw new UpdateFailedException(this.getAdapterName()+" (cannot fetch DESIGNATION - "+desi+" and ORGU_ID - "+orguId+" no records found)");
	}
	//else   IDesignation ok.
	BigDecimal desiId = designation[0].getId();
	return desiId;
	}

        /********************************************************************************************************/
        /*                                                                                                      */
        /* Method Name : getLegalTenderId()                                                                     */
        /* Parameters  : String legal                                                                           */
        /* Returns     : BigDecimal                                                                             */
        /* Description : Returns the id of an Currency based on the legal tender code.                          */
        /*                                                                                                      */
        /* Avaliability: Protected                                                                              */
        /*                                                                                                      */
        /********************************************************************************************************/
	protected BigDecimal getLegalTenderId(String legal) throws UpdateFailedException {
	IDCurrency[] currency = null;
	try {
	// The currency is fetched by code. No match throws, and when several match, the first row's id
	// is returned.
	currency = this.currencyBoKeyLookup.fetchByCode(legal);
	}
	catch (VException ve) {
	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot fetch CURRENCY of LEGAL_TENDER - "+legal+" Currency lookup failed)",ve));
	}
	if (currency.length == 0) {
	throw new UpdateFailedException(this.getAdapterName()+" (cannot fetch CURRENCY of LEGAL_TENDER - "+legal+"  no records found)");
	}
	//else Currency ok
	BigDecimal legtId = currency[0].getId();
	return legtId;
	}
        /********************************************************************************************************/
        /*                                                                                                      */
        /* Method Name : getCustomerId()                                                                        */
        /* Parameters  : String custCode, BigDecimal orguId                                                     */
        /* Returns     : BigDecimal                                                                             */
        /* Description : Returns the id of an Customer based on the customer code and orgu id.                  */
        /*                                                                                                      */
        /* Avaliability: Protected                                                                              */
        /*                                                                                                      */
        /********************************************************************************************************/
	protected BigDecimal getCustomerId(String custCode, BigDecimal orguId) throws UpdateFailedException {
	BigDecimal custId = null;
	IDCustomer[] customer = null;
	try {
	// Every customer with this code is checked against the org unit in turn. Each one must have a
	// link to that org unit, or the method throws at the first one without a link. The id returned
	// comes from the link of the last customer checked. When no customer has the code, the loop
	// never runs and null is returned.
	customer = this.customerBoKeyLookup.fetchByCode(custCode);
	}
	catch (VException ve) {
	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot fetch CUSTOMER of CODE - "+custCode+" Customer lookup failed)",ve));
	}
	for (int x = 0;x < customer.length;x++) {
	    
        IDCustomerOrgUnitLink[] custOrgLink = null;
        BigDecimal customerId = customer[x].getId();
        QQuery query = new QQuery();
    
        QCondition condition1 = new QCondition(
           new QField("IDCustomerOrgUnitLink", "orgUnit"),
           0,
           orguId);
    
        QCondition condition2 = new QCondition(
           new QField("IDCustomerOrgUnitLink", "customer"),
           0,
           customerId);
    
        query.setCondition(new QCondition(condition1, 8, condition2));
    
	try {
        custOrgLink = this.customerOrgUnitLinkLookup.fetchQuery(query);
	}
	catch (VException ve) {
	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot fetch CUST_ORG_UNIT_LINK for ORGU_ID - "+orguId+" and CUSTOMER - "+customerId+" Cust Org Unit Link lookup failed)",ve));
	}

	// An empty result and a null first element are both treated as having no link.
	if (custOrgLink.length == 0 || custOrgLink[0] ==null) {
	throw new UpdateFailedException(this.getAdapterName()+" (cannot fetch CUST_ORG_UNIT_LINK for ORGU_ID - "+orguId+" and CUSTOMER - "+customerId+" no records found)");
	}
	//else Customer ok
            custId = custOrgLink[0].getCustomer();
	}
	return custId;
        }
        /********************************************************************************************************/
        /*                                                                                                      */
        /* Method Name : getPersonId()                                                                          */
        /* Parameters  : String employee                                                                        */
        /* Returns     : BigDecimal                                                                             */
        /* Description : Returns the id of an Person based on the emplyee number.                               */
        /*                                                                                                      */
        /* Avaliability: Protected                                                                              */
        /*                                                                                                      */
        /********************************************************************************************************/
	protected BigDecimal getPersonId(String employee) throws UpdateFailedException {
	IDPerson[] person = null;
	try {
	// The person is fetched by employee code. No match throws, and when several match, the first
	// row's id is used.
	person = this.personBoKeyLookup.fetchByEmployeeCode(employee);
	}
	catch (VException ve) {
	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot fetch PERSON of EMPLOYEE_NUMBER - "+employee+" failed)",ve));
	}

	if (person.length == 0) {
	throw new UpdateFailedException(this.getAdapterName()+" (cannot fetch PERSON of EMPLOYEE_NUMBER - "+employee+" no records found)");
	}
	BigDecimal persId = person[0].getId();
	return persId;
	}

       /********************************************************************************************************/
       /*                                                                                                      */
       /* Method Name : getLoyaltyGroup()                                                                      */
       /* Parameters  : String prefix                                                                          */
       /* Returns     : IDLoyaltyCardGroup                                                                     */
       /* Description : Returns an instace of Loyalty Card Group matching the Prefix.                          */
       /*                                                                                                      */
       /* Avaliability: Protected                                                                              */
       /*                                                                                                      */
       /********************************************************************************************************/
	protected IDLoyaltyCardGroup getLoyaltyGroup(String prefix) throws UpdateFailedException {

	IDLoyaltyCardGroup[] group = null;
	try {
	// Unlike the id lookups, a missing group gives null, and each caller decides what that means:
	// insertGroups goes ahead, card insert and update throw, and deleteGroups returns.
	group = this.loyaltyCardGroupBoKeyLookup.fetchByPrefix(prefix);
	}
	catch (VException ve) {
	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot fetch PERSON of EMPLOYEE_NUMBER - "+prefix+" failed)",ve));
	}
	if (group.length == 0) {
	//returning null to indicate group not found
	return null;
	}
	//else group ok
	IDLoyaltyCardGroup group1 = group[0];
	return group1;
	}
        /********************************************************************************************************/
        /*                                                                                                      */
        /* Method Name : getReplacedOrByCard                                                                    */
        /* Parameters  : String replaced, String legend                                                             */
        /* Returns     : BigDecimal                                                                             */
        /* Description : Returns the id of a Loyalty Card based on the replaced card number and Legend          */
        /*                                                                                                     */
        /* Avaliability: Protected                                                                              */
        /*                                                                                                      */
        /********************************************************************************************************/
	protected BigDecimal getReplacedOrByCard(String replaced, String legend) throws UpdateFailedException {
	// legend only labels the error text as REPLACED or REPLACEDBY; both callers look up the card
	// the same way, by number.
	IDLoyaltyCard[] replacedLoyalty = null;
	try {
	replacedLoyalty = this.loyaltyCardBoKeyLookup.fetchByCardNo(replaced);
	}
	catch (VException ve) {
	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot fetch LOYALTY_CARD of LOYC_ID_"+legend+" - "+replaced+" Loyalty Card lookup failed)",ve));
	}
	// No match throws; when several cards share the number, the first row's id is returned.
	if (replacedLoyalty.length == 0) {
	throw new UpdateFailedException(this.getAdapterName()+" (cannot fetch LOYALTY_CARD of LOYC_ID_"+legend+" - "+replaced+" no records found)");
	}
	BigDecimal cardId = replacedLoyalty[0].getId();
	return cardId;
	}

       /********************************************************************************************************/
       /*                                                                                                      */
       /* Method Name : getScheme()                                                                            */
       /* Parameters  : LoyaltyData                                                                            */
       /* Returns     : IDLoyaltyScheme                                                                        */
       /* Description : Returns an instance of Loyalty Scheme matching the code.                               */
       /*               If no records found then returns null.                                                 */
       /*                                                                                                      */
       /* Avaliability: Protected                                                                              */
       /*                                                                                                      */
       /********************************************************************************************************/
	protected IDLoyaltyScheme getScheme(LoyaltyData data) throws UpdateFailedException {

	// The scheme is matched on its code alone, with operator 0. insert, update and delete each
	// treat a null result differently.
	IDLoyaltyScheme[] loyaltyScheme = null;

	//Construct query
	QQuery query = new QQuery();

	//where code is the scheme code
	QCondition condition1 = new QCondition(
	   new QField("IDLoyaltyScheme", "code"),
	   0,
	   data.getSchemeCode());

	query.setCondition(condition1);

	try {
	loyaltyScheme = this.loyaltySchemeLookup.fetchQuery(query);
	}
	catch (VException ve) {
	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot fetch LOYALTY_SCHEME of CODE - "+data.getSchemeCode()+" Loyalty Scheme lookup failed)",ve));
	}

	// An empty result gives null rather than throwing; when several schemes share the code, the
	// first row is returned.
	if (loyaltyScheme.length == 0) {
	return null;
	}

	return loyaltyScheme[0];
	}

       /********************************************************************************************************/
       /*                                                                                                      */
       /* Method Name : getParams()                                                                            */
       /* Parameters  :                                                                                        */
       /* Returns     :  IDLoyaltyParams                                                                       */
       /* Description : Returns an Instance of Loyalty Params matching the paramsCode.                          */
       /* Avaliability: Protected                                                                              */
       /*                                                                                                      */
       /********************************************************************************************************/
	protected IDLoyaltyParams getParams(LoyaltyParamsData data, BigDecimal loyaltySchemeId) throws UpdateFailedException {

	IDLoyaltyParams[] loyaltyParams = null;

	QQuery query = new QQuery();

	// Code and scheme id are joined with operator 8, so the same params code can exist once under
	// each scheme.
	QCondition condition1 = new QCondition(
	 new QField("IDLoyaltyParams", "code"),
	 0,
	 data.getCode());
         
        QCondition condition2 = new QCondition(
	 new QField("IDLoyaltyParams", "scheme"),
	 0,
	 loyaltySchemeId);
         
	query.setCondition(new QCondition(condition1, 8, condition2));
	try {
	loyaltyParams = this.loyaltyParamsLookup.fetchQuery(query);
	}
	catch (VException ve) {
	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot fetch LOYALTY_PARAMS of CODE - "+data.getCode()+" Loyalty Params lookupfailed)",ve));
	}

	if (loyaltyParams.length == 0) {
	return null;
	}

	return loyaltyParams[0];
	}


       /********************************************************************************************************/
       /*                                                                                                      */
       /* Method Name : getCard()                                                                              */
       /* Parameters  :                                                                                        */
       /* Returns     :  IDLoyaltyCard                                                                         */
       /* Description : Returns an Instance of Loyalty Cards matching the cardNumber.                          */
       /* Avaliability: Protected                                                                              */
       /*                                                                                                      */
       /********************************************************************************************************/
	protected IDLoyaltyCard getCard(LoyaltyCardsData data) throws UpdateFailedException {
       	IDLoyaltyCard[] loyaltyCards = null;
	try {
	// Matched by card number only, so a card found here may belong to any scheme. An empty result
	// gives null, and when several match, the first is returned.
	loyaltyCards = this.loyaltyCardBoKeyLookup.fetchByCardNo(data.getCardNumber());
	}
	catch (VException ve) {
	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannoth fetch LOYALTY_CARD of CARD_NUMBER - "+data.getCardNumber()+" Loyalty Card lookup failed)",ve));
	}

	if (loyaltyCards.length == 0) {
	return null;
	}

	return loyaltyCards[0];
	}
       /********************************************************************************************************/
       /*                                                                                                      */
       /* Method Name :  getTotal()                                                                            */
       /* Parameters  :                                                                                        */
       /* Returns     :  IDLoyaltyCardTotal                                                                    */
       /* Description : Returns an Instance of Loyalty Totals matching the loyaltyCardId.                      */
       /* Avaliability: Protected                                                                              */
       /*                                                                                                      */
       /********************************************************************************************************/
	protected IDLoyaltyCardTotal getTotal(LoyaltyCardTotalsData data, BigDecimal loyaltyCardId) throws UpdateFailedException {

	IDLoyaltyCardTotal[] loyaltyCardTotal = null;

	QQuery query = new QQuery();

	// Matched on card id alone, so the first total row the lookup returns for the card stands for
	// whichever entry is being processed. insertTotals, updateTotals and deleteTotals all rely on
	// this.
	QCondition condition1 = new QCondition(
	   new QField("IDLoyaltyCardTotal", "loyaltyCard"),
	   0,
	   loyaltyCardId);

	query.setCondition(condition1);

	try {
	loyaltyCardTotal = this.loyaltyCardTotalLookup.fetchQuery(query);
	}
	catch (VException ve) {
	throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+" (cannot fetch LOYALTY_CARD_TOT of LOYC_ID - "+loyaltyCardId+" Loyalty Card Tot lookup failed)",ve));
	}

	if (loyaltyCardTotal.length == 0) {
	return null;
	}

	return loyaltyCardTotal[0];
	}

    	/********************************************************************************************************/
       	/*                                                                                                      */
       	/* Method Name : post()                                                                                 */
       	/* Parameters  : ICDBData                                                                               */
       	/* Returns     : void                                                                                   */
       	/* Description : Updates or Inserts a new Loyalty record.                                               */
       	/* Avaliability: Protected                                                                              */
       	/*                                                                                                      */
       	/********************************************************************************************************/

	protected void post (ICDBData theData) throws UpdateFailedException {
	  // Sets the flag for the length of one update and clears it in finally, so an exception
	  // thrown by update cannot leave later plain updates inserting missing schemes.
	  this.post = true;
	  try {
	  this.update(theData);
	  }
	  finally {
	  this.post = false;
	  }
	}

       /********************************************************************************************************/
       /*                                                                                                      */
       /* Method Name  : findValidationCode()                                                                  */
       /* Parameters   : String code, BigDecimal orgUnit, int constant                                         */
       /* Returns      : BigDecimal                                                                            */
       /* Description  : Looks up Validation Codes using the code and orgUnit.                                 */
       /* Avaliability : Protected                                                                             */
       /*                                                                                                      */
       /********************************************************************************************************/

	protected BigDecimal findValidationCode(String code, BigDecimal orgUnit, int constant) throws UpdateFailedException {

	// Get system Client
	BigDecimal systemClient = this.getSystemClient();

	// Get type of given orgUnit
	Integer type = (Integer) super.orgUnitCache.getOrguType( orgUnit);

	// We don't find codes for domains or clients just company and below
	if (type.intValue() != 1) {
	// For any org unit whose cached type is not 1, the first ancestor of type 1 taken from the
	// cache replaces it; the error text calls that ancestor the company. An org unit that is
	// already of type 1 is used as given. The system client id is fetched beforehand and used in
	// the query below.
	Vector company = super.orgUnitCache.getAncestors(orgUnit, new Integer(1),false);

	if (company.size() == 0) {
		throw new UpdateFailedException(this.getAdapterName()+" Could not find company for OrgUnit "+orgUnit);
	}

	// It'll be the first entry in the vector
	orgUnit = (BigDecimal) company.get(0);
	}

	// The query asks for only the id and org unit of each matching code, which is all the loop
	// below reads.
	QQuery validationCodeQuery = new QQuery();

	// The match requires the validation type constant and the code to agree. The code's org unit
	// is tested against the company and the system client, with the two tests joined by operator
	// 9.
	validationCodeQuery .setFields( new QFields("IDValidationCode", new String[]{ "id", "orgUnit"}) );

	QCondition condition1 = new QCondition(
	new QField("IDValidationType","constant"),
	0, new Integer(constant));

	QCondition condition2 = new QCondition(
	new QField("IDValidationCode", "code"),
	0, code );

	condition2 = new QCondition(condition1,8,condition2);

	QCondition condition3 = new QCondition(
	new QField("IDValidationCode","orgUnit"),
	0, orgUnit );

	QCondition condition4 = new QCondition(
	new QField("IDValidationCode","orgUnit"),
	0, systemClient );

	condition4 = new QCondition(condition3,9, condition4 );

	// This condition compares one field with another field rather than with a value, linking each
	// code to its own validation type so that the constant test applies to the right type.
	QCondition condition5 = new QCondition(
	new QField("IDValidationCode","type"),
	0, new QField("IDValidationType","id") );

	// condition1 is reused to hold the whole tree: constant and code, then the org-unit test, then
	// the type link, each added with operator 8.
	condition1= new QCondition(condition2,8,condition4);
	condition1= new QCondition(condition1,8,condition5);

	validationCodeQuery.setCondition(condition1);

	IDValidationCode[] validationCodes = null;

	// 0 to retain Client level codes
	// 1 to retain Company level codes.
	BigDecimal id[] = {null,null};

	// Rows are sorted by org unit: a match on the company fills id[1] and a match on the system
	// client fills id[0]. Example: rows at the company with id 55 and at the system client with id
	// 12 return 55; with only the client row present, 12 is returned.
	try {
	//	Perform Query
		validationCodes = this.validationCodeLookup.fetchQuery(validationCodeQuery);
	if ( validationCodes.length == 0 ) {
		throw new UpdateFailedException(this.getAdapterName()+" No validation codes found for Type "+constant+" and code of "+code+" for any OrgUnit");
	}
	//	Pick out the Company and Client Validation Codes.
	for ( int x=0; x < validationCodes.length; x++ ) {
		// compareTo is used instead of equals so that equal values with different scales match; 5
		// and 5.00 compare as equal here, although BigDecimal equals would treat them as
		// different.
		if ( validationCodes[x].getOrgUnit().compareTo(orgUnit) == 0 )
			id[1] = validationCodes[x].getId();
		if ( validationCodes[x].getOrgUnit().compareTo(systemClient) == 0 )
			id[0] = validationCodes[x].getId();
		}

		// Rows at any other org unit fill neither slot, and when no row was at the company or the
		// system client this error is raised.
		if ( id[0] == null && id[1] == null) {
			throw new UpdateFailedException(this.getAdapterName()+" No validation codes found for Type "+constant+" and code of "+code+" at Company or SystemClient");
		}

		// A company-level code takes precedence over a client-level one whenever both are present.
		return ( id[1] == null ? id[0] : id[1] );
	}

	catch ( VException ve) {
		throw new UpdateFailedException(super.createErrorMessage(this.getAdapterName()+"(cannot fetch validation code - "+constant +", "+code+")",ve));
	}
	}

	/**
	 * Both fetch methods below return null for any keys.
	 */
	public Object fetchEqual(Object[] keys) throws UpdateFailedException {
	    return null;
	}

	public Object fetchXML1(Object[] keys) throws UpdateFailedException {
	    return null;
	}
}
