/*
 * Imports promotion records from a DOM document into database rows: a promotion header, its
 * allocated org units, its sets, one rule per set and each set's members. insert(), update(),
 * delete() and post() are the entry points, and post() runs update() with postMethod set so that a
 * promotion that is not found is inserted instead. Each entry point first calls
 * doesPromotionExist, which resolves the campaign into pcmpId and, for an existing promotion,
 * stores its id in promId. Member helpers report failure through the shared memberError and
 * message fields, which callers check right after each call. Every written row goes to saveData
 * with 3 after inserts, 2 after updates and 1 after deletes.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.PromotionsData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.PromotionsMemberData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.PromotionsOrgUnitData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.PromotionsSetData;
import com.cytelin.v21.dataDistribution.server.util.ValidateXMLDates;
import com.cytelin.v21.iface.IDLoyaltyCard;
import com.cytelin.v21.iface.IDLoyaltyCardBoKeyLookup;
import com.cytelin.v21.iface.IDLoyaltyCardGroup;
import com.cytelin.v21.iface.IDLoyaltyCardGroupBoKeyLookup;
import com.cytelin.v21.iface.IDLoyaltyScheme;
import com.cytelin.v21.iface.IDLoyaltySchemeLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitBoKeyLookup;
import com.cytelin.v21.iface.IDProdGroupStructure;
import com.cytelin.v21.iface.IDProdGroupStructureLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductBoKeyLookup;
import com.cytelin.v21.iface.IDProductGroup;
import com.cytelin.v21.iface.IDProductGroupLookup;
import com.cytelin.v21.iface.IDProductGroupStructureLink;
import com.cytelin.v21.iface.IDProductGroupStructureLinkBoKeyLookup;
import com.cytelin.v21.iface.IDProductGroupStructureLinkLookup;
import com.cytelin.v21.iface.IDProductGroupType;
import com.cytelin.v21.iface.IDProductGroupTypeBoKeyLookup;
import com.cytelin.v21.iface.IDProductGroupTypeLookup;
import com.cytelin.v21.iface.IDProductLookup;
import com.cytelin.v21.iface.IDPromAllocatedOrgu;
import com.cytelin.v21.iface.IDPromAllocatedOrguBoKeyLookup;
import com.cytelin.v21.iface.IDPromAllocatedOrguLookup;
import com.cytelin.v21.iface.IDPromDiscType;
import com.cytelin.v21.iface.IDPromDiscTypeBoKeyLookup;
import com.cytelin.v21.iface.IDPromDiscTypeLookup;
import com.cytelin.v21.iface.IDPromMember;
import com.cytelin.v21.iface.IDPromMemberBoKeyLookup;
import com.cytelin.v21.iface.IDPromMemberLookup;
import com.cytelin.v21.iface.IDPromSet;
import com.cytelin.v21.iface.IDPromSetBoKeyLookup;
import com.cytelin.v21.iface.IDPromSetLookup;
import com.cytelin.v21.iface.IDPromTargetType;
import com.cytelin.v21.iface.IDPromTargetTypeBoKeyLookup;
import com.cytelin.v21.iface.IDPromTargetTypeLookup;
import com.cytelin.v21.iface.IDPromotion;
import com.cytelin.v21.iface.IDPromotionBoKeyLookup;
import com.cytelin.v21.iface.IDPromotionCampaign;
import com.cytelin.v21.iface.IDPromotionCampaignBoKeyLookup;
import com.cytelin.v21.iface.IDPromotionCampaignLookup;
import com.cytelin.v21.iface.IDPromotionLookup;
import com.cytelin.v21.iface.IDPromotionRules;
import com.cytelin.v21.iface.IDPromotionRulesBoKeyLookup;
import com.cytelin.v21.iface.IDPromotionRulesLookup;
import com.cytelin.v21.iface.IDSellingCode;
import com.cytelin.v21.iface.IDSellingCodeBoKeyLookup;
import com.cytelin.v21.iface.IDSellingCodeLookup;
import com.cytelin.v21.iface.IDSupplier;
import com.cytelin.v21.iface.IDSupplierBoKeyLookup;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.CurrencyManagerFactory;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface2.ICurrencyManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.DateString;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Imports promotions and their org units, sets, rules and members.
 */
public class PromotionsAdapter

	extends CDBAdapter {

	/**
	 * Builds the ICurrency values for member markdown, from and to prices through
	 * newCurrency(null, amount). It is fetched once in initializeAdapter and stays null until
	 * then.
	 */
	ICurrencyManager currencyManager = null;
    /**
     * This and every lookup field below stay null until initializeAdapter casts the named lookups
     * into them, so none of the insert, update or delete paths can run before it.
     */
    IDPromotionLookup promotionLookup = null;
	IDPromotionBoKeyLookup promotionBoKeyLookup = null;
	IDPromotionCampaignLookup promotionCampaignLookup = null;
	IDPromotionCampaignBoKeyLookup promotionCampaignBoKeyLookup = null;
	IDPromotionRulesLookup promotionRulesLookup = null;
	IDPromotionRulesBoKeyLookup promotionRulesBoKeyLookup = null;
	IDPromSetLookup promSetLookup = null;
	IDPromSetBoKeyLookup promSetBoKeyLookup = null;
	IDPromMemberLookup promMemberLookup = null;
	IDPromMemberBoKeyLookup promMemberBoKeyLookup = null;
	IDPromAllocatedOrguLookup promAllocatedOrguLookup = null;
	IDPromAllocatedOrguBoKeyLookup promAllocatedOrguBoKeyLookup = null;
	IDProductLookup productLookup = null;
	IDProductBoKeyLookup productBoKeyLookup = null;
	IDPromDiscTypeLookup promDiscTypeLookup = null;
	IDPromDiscTypeBoKeyLookup promDiscTypeBoKeyLookup = null;
	IDPromTargetTypeLookup promTargetTypeLookup = null;
	IDPromTargetTypeBoKeyLookup promTargetTypeBoKeyLookup = null;
	IDProductGroupLookup productGroupLookup = null;
	IDProductGroupStructureLinkLookup productGroupStructureLinkLookup = null;
	IDProductGroupTypeLookup productGroupTypeLookup = null;
	IDSellingCodeLookup sellingCodeLookup = null;
	IDProductGroupStructureLinkBoKeyLookup productGroupStructureLinkBoKeyLookup = null;
	IDProductGroupTypeBoKeyLookup productGroupTypeBoKeyLookup = null;
	IDSellingCodeBoKeyLookup sellingCodeBoKeyLookup = null;
	IDProdGroupStructureLookup prodGroupStructureLookup = null;
	IDOrgUnitBoKeyLookup orgUnitBoKeyLookup = null;
	IDSupplierBoKeyLookup supplierBoKeyLookup = null;
	IDLoyaltySchemeLookup loyaltySchemeLookup = null;
	IDLoyaltyCardBoKeyLookup loyaltyCardBoKeyLookup = null;
	IDLoyaltyCardGroupBoKeyLookup loyaltyCardGroupBoKeyLookup = null;
	/**
	 * Code of the promotion being handled. insert, update and delete set it first, and the helpers
	 * that take no data argument rely on it for their error messages.
	 */
	String promCode = "";
	/**
	 * True only while post() runs. With it set, update() inserts a promotion it cannot find,
	 * insert() skips its own existence check, and doesPromotionExist may create the BASE campaign
	 * even though update passes insert=false.
	 */
	public boolean postMethod = false;
	/**
	 * Text of the last member failure. Lookup helpers write it, insertMembers and memberUpdate
	 * usually replace it with their own wording, and the set loops throw or log it when
	 * memberError is set. Those loops reset it to an empty string before each set and after each
	 * logged failure.
	 */
	String message = "";
	/**
	 * Id of the existing promotion found by doesPromotionExist; update and delete read it from
	 * here. insert declares a local promId that hides this field, so the id of a new promotion is
	 * never stored in it.
	 */
	BigDecimal promId = new BigDecimal("0");
	/**
	 * Campaign id resolved or created by doesPromotionExist. insert stores it on the new
	 * promotion, and the existence query matches the promotion code together with this id.
	 */
	BigDecimal pcmpId = new BigDecimal("0");
	/**
	 * Id of the org unit of the org unit entry being processed, taken from orgUnitCache; each of
	 * the three org unit methods overwrites it per entry before use.
	 */
	BigDecimal orguId = new BigDecimal("0");
	/**
	 * Id of the company of the current org unit entry, from orgUnitCache; it scopes the discount
	 * product group lookup in insertOrgUnits and updateOrgUnits.
	 */
	BigDecimal companyId = new BigDecimal("0");
	/**
	 * Read from the adapter setting "promotionMemberFailureAllowed" in initializeAdapter. When
	 * false, the first failing member ends its set with UpdateFailedException; when true, the
	 * failure is logged and the loop moves to the next member.
	 */
	public boolean promotionMemberFailureAllowed = false;
	/**
	 * Set to true by a failing member helper. It is cleared only by the set loops and by the two
	 * org unit methods after a failed discount group lookup, so every call that can set it is
	 * followed by a check before another member is handled.
	 */
	public boolean memberError = false;
	/**
	 * Number of members inserted into the current set by insertMembers. insertSets zeroes it
	 * before its member loop and deletes the set when it is still 0 afterwards.
	 */
	public int noOfMembers = 0;
	/**
	 * Number of sets kept by insert(). insertSets adds one after inserting a set and takes it back
	 * when that set is deleted for having no members. Example: three sets where only the second
	 * gets members give three increments and two decrements, so 1.
	 */
	public int noOfSets = 0;

/**
 * No setup happens here; the lookups are fetched only by initializeAdapter.
 */
public PromotionsAdapter() {
}
/**
 * Initializes the adapter and fetches the lookups it needs.
 */
public void initializeAdapter(IInstanceComponent instance) throws VException {

	// When initialized is already true the method returns at once, so the lookups and the failure
	// setting fetched the first time are kept and the superclass is not initialized again.
	if (initialized) {

		return;
	}
	// The inherited getBoolean and getLookup calls below are made only after the superclass has
	// been initialized with the same instance.
	super.initializeAdapter(instance);		
	promotionMemberFailureAllowed = getBoolean("promotionMemberFailureAllowed");
	currencyManager = CurrencyManagerFactory.findCurrencyManager(instance);
	// Each cast assumes the named lookup implements the interface it is assigned to; a lookup of
	// another type makes the cast throw ClassCastException during initialization.
	promotionLookup = (IDPromotionLookup) getLookup("DPromotionLookup");
	promotionBoKeyLookup = (IDPromotionBoKeyLookup) getLookup("DPromotionBoKeyLookup");
	promotionCampaignLookup = (IDPromotionCampaignLookup) getLookup("DPromotionCampaignLookup");
	promotionCampaignBoKeyLookup = (IDPromotionCampaignBoKeyLookup) getLookup("DPromotionCampaignBoKeyLookup");
	promotionRulesLookup = (IDPromotionRulesLookup) getLookup("DPromotionRulesLookup");
	promotionRulesBoKeyLookup =	(IDPromotionRulesBoKeyLookup) getLookup("DPromotionRulesBoKeyLookup");
	promSetLookup = (IDPromSetLookup) getLookup("DPromSetLookup");
	promSetBoKeyLookup = (IDPromSetBoKeyLookup) getLookup("DPromSetBoKeyLookup");
	promMemberLookup = (IDPromMemberLookup) getLookup("DPromMemberLookup");
	promMemberBoKeyLookup =	(IDPromMemberBoKeyLookup) getLookup("DPromMemberBoKeyLookup");
	promAllocatedOrguLookup	= (IDPromAllocatedOrguLookup) getLookup("DPromAllocatedOrguLookup");
	promAllocatedOrguBoKeyLookup = (IDPromAllocatedOrguBoKeyLookup) getLookup("DPromAllocatedOrguBoKeyLookup");
	promDiscTypeBoKeyLookup = (IDPromDiscTypeBoKeyLookup) getLookup("DPromDiscTypeBoKeyLookup");
	promDiscTypeLookup = (IDPromDiscTypeLookup) getLookup("DPromDiscTypeLookup");
	promTargetTypeLookup = (IDPromTargetTypeLookup) getLookup("DPromTargetTypeLookup");
	promTargetTypeBoKeyLookup = (IDPromTargetTypeBoKeyLookup) getLookup("DPromTargetTypeBoKeyLookup");
	productBoKeyLookup = (IDProductBoKeyLookup) getLookup("DProductBoKeyLookup");
	productLookup = (IDProductLookup) getLookup("DProductLookup");
	productGroupLookup = (IDProductGroupLookup) getLookup("DProductGroupLookup");
	sellingCodeBoKeyLookup = (IDSellingCodeBoKeyLookup) getLookup("DSellingCodeBoKeyLookup");
	supplierBoKeyLookup = (IDSupplierBoKeyLookup) getLookup("DSupplierBoKeyLookup");
	productGroupTypeBoKeyLookup = (IDProductGroupTypeBoKeyLookup) getLookup("DProductGroupTypeBoKeyLookup");
	productGroupStructureLinkLookup = (IDProductGroupStructureLinkLookup) getLookup("DProductGroupStructureLinkLookup");
	sellingCodeLookup =	(IDSellingCodeLookup) getLookup("DSellingCodeLookup");
	productGroupTypeLookup = (IDProductGroupTypeLookup) getLookup("DProductGroupTypeLookup");
	productGroupStructureLinkBoKeyLookup = (IDProductGroupStructureLinkBoKeyLookup) getLookup("DProductGroupStructureLinkBoKeyLookup");
	prodGroupStructureLookup = (IDProdGroupStructureLookup) getLookup("DProdGroupStructureLookup");
	orgUnitBoKeyLookup = (IDOrgUnitBoKeyLookup) getLookup("DOrgUnitBoKeyLookup");
	loyaltySchemeLookup = (IDLoyaltySchemeLookup) getLookup("DLoyaltySchemeLookup");
	loyaltyCardBoKeyLookup = (IDLoyaltyCardBoKeyLookup) getLookup("DLoyaltyCardBoKeyLookup");
	loyaltyCardGroupBoKeyLookup	= (IDLoyaltyCardGroupBoKeyLookup) getLookup("DLoyaltyCardGroupBoKeyLookup");
}
/**
 * Gets the name of this adapter
 *
 * @return   The adapter name
 */
public String getName() {

	// Fixed name of this adapter; the error messages in this class are built from getAdapterName()
	// instead.
	return "PROMOTION";
}
/**
 * Gets the promotion transaction data object
 *
 * @param doc the document
 * @return com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData
 */
public ICDBData createData(Document doc) {

	// A new PromotionsData is made for each document, and its getters read the header, org units,
	// sets and members from the document given here.
	PromotionsData data = new PromotionsData();
	data.setData(doc);

	return data;
}
/**
 * Inserts a Prom record
 *
 * @param theData the Promotion data object
 * @exception UpdateFailedException if the update failed
 */
protected void insert(ICDBData theData)
		throws UpdateFailedException {

	// The cast assumes the data object came from createData; any other ICDBData fails with
	// ClassCastException before anything is written.
	PromotionsData data = (PromotionsData)theData;
	String desc = data.getDescription();
	String recText = data.getReceiptText();
	long promType = data.getPromotionType();
	data.getStartDate();
	data.getEndDate();
	data.getStartTime();
	data.getEndTime();
	promCode = data.getPromotionCode();
	// The seven day flags are read here and later stored with no presence check, unlike update(),
	// which changes each day only when its element is present.
	boolean day1 = data.getDay1();
	boolean day2 = data.getDay2();
	boolean day3 = data.getDay3();
	boolean day4 = data.getDay4();
	boolean day5 = data.getDay5();
	boolean day6 = data.getDay6();
	boolean day7 = data.getDay7();
	int updateControl;
	
	// The same current-time string is built in insert, update and delete and passed to
	// doesPromotionExist along with the action word used in its messages.
	String now = DateString.toString(new Timestamp(new java.util.Date().getTime()));
	
	BigDecimal promType1 = new BigDecimal(promType + "");

	// Outside post, insert runs its own existence check with insert=true, which also resolves the
	// campaign and validates the header from/to dates when the start date is present.
	if (!postMethod) { // if method=POST, prom won't already exist
		
		// check prom doesn't already exist
		boolean exists = doesPromotionExist(data, true, "insert", now);
		// A promotion counts as existing when its code is found within the resolved campaign, so a
		// second insert of the same code into the same campaign is refused while the same code
		// under another campaign goes ahead.
		if (exists) {
			
			throw new UpdateFailedException(getAdapterName()
					+ " (cannot insert PROMOTION for code - " + promCode
					+ " and desc - " + data.getDescription()
					+ ". A record already exists)");
		}
	} else {

		// update() ran its existence check without the date check, so the dates are checked here.
		String sd = data.getStartDate();
		// The date check runs only when the start date element is present, because
		// isElementPresent() reports on the getStartDate() call just before it.
		if (data.isElementPresent()) {

			ValidateXMLDates vDate = new ValidateXMLDates();
			if (!vDate.checkFromToDates(sd, data.getEndDate(), true)) {

				throw new UpdateFailedException(getAdapterName()
						+ " (cannot insert PROMOTION " + promCode
						+ " FROM/TO dates invalid)");
			}
		}
	}

	// This local promId hides the promId field, so every row below is linked to the freshly
	// allocated id, while the field keeps whatever the last successful existence check stored in
	// it.
	BigDecimal promId = null;
	promId = this.newId("PROMOTION");

	// create a new promotion
    IDPromotion prom = promotionLookup.fetchEmpty();

	prom.setId(promId);
	prom.setDescription(desc);
	prom.setCode(promCode);
	prom.setReceiptText(recText);

	// ValCode
	prom.setValcId(fetchValidationCode(120, data.getPromotionType(), null));   

	// User Type
	String userType = data.getUserType();
	// Each optional field follows the same pattern: the getter reads the element and the
	// isElementPresent() call right after it tells whether that element was there. The check stays
	// next to its getter; an absent element leaves the field as fetchEmpty() returned it.
	if (data.isElementPresent()) {
		
		prom.setUserType(userType);
	}

	// Start Date/Time	
	String tempDate = data.getStartDate();
	// Start and end date/times are converted to local timestamps only when present; the labels
	// passed to the converter name the field being converted.
	if (data.isElementPresent()) {
		
		prom.setStartDateTime(convertToLocalTimestamp(
			"START_DATE_TIME", tempDate));
	}

	// End Date/Time 
	tempDate = data.getEndDate();
	if (data.isElementPresent()) {
		
		prom.setEndDateTime(convertToLocalTimestamp(
	   		"END_DATE_TIME", tempDate));
	}
	
	// Start Time
	tempDate = data.getStartTime();	
	// Start and end times use convertToLocalTime rather than a timestamp, and are also skipped
	// when absent.
	if (data.isElementPresent()) {
		prom.setStartTime(convertToLocalTime("START_TIME", tempDate));
	}

	// End Time
	tempDate = data.getEndTime();	
	if (data.isElementPresent()) {
		prom.setEndTime(convertToLocalTime("END_TIME", tempDate));
	}

	// Valid Days	
	prom.setDay1(day1);
	prom.setDay2(day2);
	prom.setDay3(day3);
	prom.setDay4(day4);
	prom.setDay5(day5);
	prom.setDay6(day6);
	prom.setDay7(day7);

	// Campaign Id
	prom.setCampaignId(pcmpId);
	
	// Limit Quantity
	int maxActivations = data.getMaxActivationsPerTxn(); 
	// The limit goes through a double into a BigDecimal; an int such as 3 becomes exactly 3
	// because integers of this size convert without loss.
	if (data.isElementPresent()) {
		prom.setLimitQuantity(new BigDecimal((double) maxActivations));
	}	
	// Modified and created timestamps both come from the current clock, read a few statements
	// apart while the row is built.
	prom.setModifiedDateTime(new LocalTimestamp(
	  new Timestamp(new java.util.Date().getTime())));	

	// Promotion Maximise
	boolean maxBenefit = data.getMaximiseBenefit();
	// An absent maximise element stores false rather than leaving the field as the empty object
	// had it.
	if (data.isElementPresent()) {
		
		prom.setPromMaximise(maxBenefit);
	} else {
		
		prom.setPromMaximise(false);
	}
	
	prom.setCreatedDateTime(new LocalTimestamp(
	  new Timestamp(new java.util.Date().getTime())));

	// Authorised
	boolean auth = data.getAuthorised();
	// A present authorised element clears the user id and takes the authorised date/time from
	// data.getDateTime(); an absent one stores the promotion as not authorised.
	if (data.isElementPresent()) {
		
		prom.setAuthorised(auth);
		prom.setUserId(null);
		prom.setAuthorisedDateTime(convertToLocalTimestamp(
			"authorised Date Time", data.getDateTime()));
	} else {
		
		prom.setAuthorised(false);
	}

	// The price override value is copied with no presence check.
	prom.setPriceOverride(data.getPriceOveride());
	IDOrgUnit createdOrgu = null;
	// getOrgUnit throws when the created org unit code matches nothing, so when no exception
	// occurs createdOrgu is a real row and its id can be read directly.
	try {
		createdOrgu = getOrgUnit(data.getOrguCodeCreated());
	} catch (VException ve) {
		
		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
			+ " (cannot insert PROMOTION: " + promCode + " - " 
			+ "Org Code Created: " + data.getOrguCodeCreated()
			+ ")", ve));
	}
	// The org unit the promotion was created at is stored by id, resolved fresh from its code for
	// every insert.
	BigDecimal createdOrguId = createdOrgu.getId();
	prom.setOrguIdCreatedAt(createdOrguId);

	// Category
	int category = data.getCategory();	
	// Category is stored as a validation code id, resolved through fetchValidationCode with 616 as
	// the first argument, and only when the element is present.
	if (data.isElementPresent()) {
		
		prom.setValcIdCategory(
			fetchValidationCode(616, category, null));
	}
	
	// Update Control	
	updateControl = data.getUpdateControl();

	// An absent update control element stores 1; a present one is stored as given.
	if (!data.isElementPresent()) {
		// if update control is not specified default to 1
		prom.setUpdateControl(1);
	} else {
		
		prom.setUpdateControl(updateControl);
	}
	// Status follows the stored update control, read back from prom so the defaulted value counts:
	// 1 gives status 4, and any other value, for example 2, gives status 3.
	if (prom.getUpdateControl() == 1) {
		
		// the status depends on the update control
		prom.setStatus(4);
	} else {
		
		prom.setStatus(3);
	}
	
	try {
		
		// A failed insert is wrapped in UpdateFailedException with the lookup error attached, so
		// no org units, sets or members are processed after it.
		promotionLookup.insert(prom);
	} catch (VException ve) {
		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
				+ " (cannot insert PROMOTION for code - " + promCode
				+ " and desc - " + data.getDescription()
				+ ". The insert failed)", ve));
	}
	
	// saveData receives the same code 3 that follows every insert in this class, and only after
	// the insert succeeded.
	saveData(prom, 3);
		
	// The result is dropped; the getter is called so the next isElementPresent() reports whether
	// any allocated org unit element exists, and a promotion with none is refused.
	data.getAllocatedOrgUnits();
	
	if (!data.isElementPresent()) { // orgus must be present at least once
		throw new UpdateFailedException(getAdapterName()
				+ " (cannot insert PROMOTION for code - " + promCode
				+ " and desc - " + data.getDescription()
				+ ". MUST be allocated to at least 1 Org Unit)");
	}
	
	// Same pattern for sets: the promotion needs at least one set element, checked before any set
	// is processed.
	data.getSets(); 
	if (!data.isElementPresent()) { // set must be present at least once
		throw new UpdateFailedException(getAdapterName()
				+ " (cannot insert PROMOTION for code - " + promCode
				+ " and desc - " + data.getDescription()
				+ ". MUST have at least 1 Set)");
	}
	
	// Org unit failures do not stop the insert: each UpdateFailedException is caught and handed to
	// markException with the entry, its index and its code, and the loop moves on to the next
	// entry.
	PromotionsOrgUnitData orgUnitData[] = data.getOrgUnitDetails();
	for (int loop = 0; loop < orgUnitData.length; loop++) {
		
		try {
			insertOrgUnits(orgUnitData[loop], promId, data);
		} catch (UpdateFailedException s) {
			
			// mark the elements in the bad node
			markException(s, orgUnitData[loop], loop,
					orgUnitData[loop].getOrgUnitCode());
		}
	}
	
	// if no sets are created the promotion is removed again
	noOfSets = 0;
	// loop thru sets and insert
	PromotionsSetData setData[] = data.getSetDetails();
	// Set failures are not caught here, so an UpdateFailedException from insertSets, including a
	// member failure when member failures are not allowed, ends the insert at that set.
	for (int loop = 0; loop < setData.length; loop++) {
		insertSets(setData[loop], promId, data);
	}
	// if no sets were created, delete the orgu and prom
	if (noOfSets == 0) {
		// noOfSets counts only sets that kept at least one member. When it ends at 0 the promotion
		// is logged and removed with its org unit links; every set was already deleted by
		// insertSets and no rule was written for them, so nothing of it remains.
		log.logAlert(getAdapterName()
				+ " (cannot insert PROMOTION for code - " + promCode
				+ " and desc - " + data.getDescription()
				+ ". No valid Sets created)");
		// Example: two sets whose members all fail their lookups, with member failures allowed,
		// leave noOfSets at 0 and the promotion just inserted is deleted again.
		deleteOrguAllocAndProm(promId);
	}
}
/**
 * Inserts a Prom Orgu record
 *
 * @param orgUnitData the Promotion Orgu data object
 * @param promId the prom id
 * @param data prom header record data
 * @exception UpdateFailedException if the update failed
 */
private void insertOrgUnits(PromotionsOrgUnitData orgUnitData, BigDecimal promId,
		PromotionsData data) throws UpdateFailedException {

	// Company Code
	String companyCode = orgUnitData.getCompany();
	// Company and org unit codes resolve through the shared orgUnitCache; a code it does not know
	// gives null and the whole entry is refused. The results stay in the companyId and orguId
	// fields for the steps below.
	companyId = (BigDecimal)super.orgUnitCache.getOrguId(companyCode);
	if (companyId == null) {
		throw new UpdateFailedException(getAdapterName()
				+ " (cannot insert PROMOTION - "
				+ promCode + ", for company code - "
				+ companyCode + ". Company does not exist ");
	}
	
	//OrgUnit Code
	String orgUnitCode = orgUnitData.getOrgUnitCode();
	// The org unit id resolved here is both the duplicate-check key and the orgu id stored on the
	// new link row.
	orguId= (BigDecimal)super.orgUnitCache.getOrguId(orgUnitCode);
	if (orguId == null) {
		throw new UpdateFailedException(getAdapterName()
				+ " (cannot insert PROMOTION - "
				+ promCode + ", for org unit code - "
				+ orgUnitCode + ". Org unit does not exist ");
	}
		
	// Start/End Date/Time
	ValidateXMLDates vDate = new ValidateXMLDates();
	// The entry's own from/to dates are validated before anything is written; an invalid pair
	// refuses only this entry, since insert() and update() catch the exception per entry.
	boolean validDate = vDate.checkFromToDates(orgUnitData.getStartDate(), 
			orgUnitData.getEndDate(), true);
	if (!validDate) {
		
		message = getAdapterName() + " (cannot insert PROMOTION - "
				+ promCode + " for PROM_ALLOCATED_ORGU - "
				+ orgUnitData.getOrgUnitCode()
				+ ". The FROM/TO dates are invalid)";
		throw new UpdateFailedException(message);
	}

	// check prom allocated orgu link does not exist
	IDPromAllocatedOrgu[] promAllocatedOrgus = null;
	// A promotion may be linked to a given org unit only once: any existing link row for this org
	// unit and promotion refuses the entry with a message naming the org unit code.
	try {
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDPromAllocatedOrgu", "orguId"), 0, orguId);
		QCondition condition2 = new QCondition(new QField("IDPromAllocatedOrgu", "promotionId"), 0, promId);
		query.setCondition(new QCondition(condition1, 8, condition2));
		promAllocatedOrgus = (IDPromAllocatedOrgu[]) promAllocatedOrguLookup.fetchQuery(query);
		if (promAllocatedOrgus.length > 0) {
			
			message = getAdapterName() + " (cannot link PROMOTION - "
					+ promCode + " to ORGU_CODE - "
					+ orgUnitData.getOrgUnitCode()
					+ ". A link reocord already exists)";
			throw new UpdateFailedException(message);
		}
	} catch (VException ve) {
		
		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
			+ " (cannot insert PROMOTION - " + promCode
			+ ". The prom allocated orgu link lookup failed)", ve));
	}	
	
	// insert to PROM_ALLOCATED_ORGU.
	BigDecimal pallId = null;
	// The link row gets its own id from the "PROM_ALLOC_ORGU" sequence before it is populated.
	pallId = newId("PROM_ALLOC_ORGU");

	// Lookup and populate a new prom allocated orgu link.
	IDPromAllocatedOrgu promAllOrg = (IDPromAllocatedOrgu)promAllocatedOrguLookup.fetchEmpty();

	promAllOrg.setId(pallId);
	promAllOrg.setOrguId(orguId);
	promAllOrg.setPromotionId(promId);
	
	// Start/End Date/Time		
	String tempDate = orgUnitData.getStartDate();		
	// Start and end dates are converted with no presence check, unlike the start and end times
	// below, which are set only when present.
	promAllOrg.setStartDate(convertToLocalTimestamp(
		"ORG_UNIT.START_DATE_TIME", tempDate));
	
	tempDate = orgUnitData.getEndDate();					
	promAllOrg.setEndDate(convertToLocalTimestamp(
		"ORG_UNIT.END_DATE_TIME", tempDate));

	// Start/End Time	
	tempDate = orgUnitData.getStartTime();		
	if (orgUnitData.isElementPresent()) {
		
		promAllOrg.setStartTime(convertToLocalTime(
				"ORG_UNIT.START_TIME", tempDate));
	}
	tempDate = orgUnitData.getEndTime();		
	if (orgUnitData.isElementPresent()) {
		
		promAllOrg.setEndTime(convertToLocalTime(
				"ORG_UNIT.END_TIME", tempDate));
	}

	// Discount Product Group	
	String productGroupCode = orgUnitData.getDiscountProductGroup();
	// The discount group is looked up only when the element is present and not empty; an empty
	// string leaves it unset. The lookup is scoped to the company id resolved above.
	if (orgUnitData.isElementPresent() && productGroupCode.length() != 0) { 
		BigDecimal discGroupId = getProdGroupTypeId(companyId, productGroupCode, false);
		if (discGroupId == null) {
			// getProdGroupTypeId sets memberError when it finds nothing. Clearing it here keeps
			// this org unit failure, which is reported by the exception, from being taken as a
			// member failure later.
			memberError = false;
			throw new UpdateFailedException(getAdapterName()
					+ " (cannot insert PROMOTION - " + promCode
					+ " for PROM_ALLOCATED_ORGU - " + orgUnitCode
					+ ". Discount product group - " + productGroupCode + " does not exist)");
		}
		promAllOrg.setProductGroupId(discGroupId);
	}

	// Valid Days	
	promAllOrg.setDay1(orgUnitData.getDay1());
	// Day flags and the excluded flag are copied for every entry with no presence checks.
	promAllOrg.setDay2(orgUnitData.getDay2());
	promAllOrg.setDay3(orgUnitData.getDay3());
	promAllOrg.setDay4(orgUnitData.getDay4());
	promAllOrg.setDay5(orgUnitData.getDay5());
	promAllOrg.setDay6(orgUnitData.getDay6());
	promAllOrg.setDay7(orgUnitData.getDay7());
	
	// Excluded
	promAllOrg.setExcluded(orgUnitData.isExcluded());

	try {
		promAllocatedOrguLookup.insert(promAllOrg);
	} catch (VException ve) {
		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
				+ " (cannot insert PROMOTION - " + promCode
				+ ". The prom allocated orgu link insert failed)", ve));
	}
	
	// The link is saved with code 3 only after the lookup insert succeeded.
	saveData(promAllOrg, 3);
}
/**
 * Load the set data
 *
 * @param setData the promotion set object
 * @param promId the prom id
 * @param data prom header record data
 * @exception UpdateFailedException if the update fails
 */
private void insertSets(PromotionsSetData setData, BigDecimal promId, 
		PromotionsData data) throws UpdateFailedException {

	IDPromSet pSet = null;

	// The set row is written before any member, and each member below is attached to its id
	// psetId.
	pSet = promSetLookup.fetchEmpty();
	BigDecimal psetId = null;
	psetId = newId("PROM_SET");
	pSet.setId(psetId);
	pSet.setPromotionId(promId);
	pSet.setName(setData.getName());
	pSet.setType(setData.getType());
	
	// An absent selection element stores 1.
	int selection = setData.getSelection();
	if (setData.isElementPresent()) {
		pSet.setSelection(selection);
		
	} else { // if selection if not specified default to 1
		
		pSet.setSelection(1);
	}
	// A failed set insert ends the promotion insert, since insert() does not catch set failures.
	try {
		promSetLookup.insert(pSet);
	} catch (VException ve) {
		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
				+ " (cannot insert PROMOTION - " + promCode
				+ ". The prom set insert failed)", ve));
	}
	// The set is counted as soon as it is inserted; the count is taken back below if no member
	// survives.
	noOfSets++;
			
	// loop through the member detail nodes
	PromotionsMemberData memberData[] = setData.getMemberDetails();
	// if no members are created the set is deleted again
	noOfMembers = 0;
	// Member counters and the error state are reset per set, so a count or failure left from the
	// previous set is not seen here.
	message = "";
	memberError = false; // reset error
	// Members are inserted in document order. An exclusion finds its parent by querying members
	// already stored in this set, so the included member must come earlier in the list; an
	// exclusion listed before its parent fails with "No Parent Member found".
	for (int loop = 0; loop < memberData.length; loop++) {
		insertMembers(memberData[loop], promId, data, psetId);
		// The member helpers do not throw for lookup failures; they set memberError and message,
		// so the flag is checked after each call.
		if (memberError) {
			
			if (!promotionMemberFailureAllowed) {
				
				// promotion fails if any of the members fail
				throw new UpdateFailedException(message);
			} else {
				
				// With failures allowed, the message is logged and both fields cleared so the next
				// member starts clean; members already inserted stay in the set.
				log.logAlert(message);
				memberError = false;
				message = "";
			}
		}
	}
	// A set left with no members is deleted again and not counted. It was never passed to
	// saveData, which happens only in the other branch, so only kept sets are saved.
	if (noOfMembers == 0) {
		// If no members were created, delete the Set
		try {
			promSetLookup.delete(pSet);
		} catch (VException ve) {
			throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
					+ " (cannot insert PROMOTION - " + promCode
					+ ". The prom set delete failed)", ve));
		}
		noOfSets--;
	} else {
		// A kept set is saved with code 3 and then gets its rule; insertRules throws if the set
		// already has a rule.
		saveData(pSet, 3);
		
		insertRules(setData, promId, data, psetId);
	}
}
/**
 * Insert to PROMOTION_RULES
 *
 * @param setData the promotion set object
 * @param promId the prom id
 * @param data prom header record data
 * @param psetId the set id
 * @exception UpdateFailedException if the update fails
 */
private void insertRules(PromotionsSetData setData, BigDecimal promId,
		PromotionsData data, BigDecimal psetId) throws UpdateFailedException {
	// create new PROMOTION_RULE
	BigDecimal pmrlId = new BigDecimal("0");
	BigDecimal discTypeId = new BigDecimal("0");
	BigDecimal targetTypeId = new BigDecimal("0");

	// check promotion_rule doesn't already exist
	QQuery query = new QQuery();
	// A set may have only one rule: if the query on this set id returns any row, the rule is
	// refused.
	QCondition condition1 = new QCondition(new QField("IDPromotionRules", "promotionSetId"), 0, psetId);
	query.setCondition(condition1);
	IDPromotionRules[] promotionRules = null;
	try {
		// Lookup failures become UpdateFailedException, which insertSets does not catch, so they
		// end the whole promotion insert.
		promotionRules = promotionRulesLookup.fetchQuery(query);
		if (promotionRules.length > 0) {

			throw new UpdateFailedException(getAdapterName()
					+ " (cannot insert PROMOTION - " + promCode
					+ ". A promotion rule already already exists for "
					+ "promotion set with id - " + psetId);
		}
	} catch (VException ve) {

		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
			+ " (cannot insert PROMOTION - " + promCode
			+ ". The promotion rule lookup failed)", ve));
	}

	IDPromotionRules pRule = promotionRulesLookup.fetchEmpty();
	pmrlId = newId("PROMOTION_RULES");
	pRule.setId(pmrlId);
	pRule.setPromotionId(promId);
	pRule.setPromotionSetId(psetId);

	// The benefit passes through String.valueOf, so the BigDecimal carries the printed value of
	// the double: 0.1 becomes 0.1 instead of the long binary expansion that new BigDecimal(double)
	// would give.
	double ruleBenefit = setData.getBenefit();
	if (setData.isElementPresent()) {
		BigDecimal benefit = new BigDecimal(String.valueOf(ruleBenefit));
		pRule.setBenefit(benefit);
	}

	// The benefit type number is used as a constant in the discount type lookup and the first
	// match's id is stored. Example: benefit type 3 becomes BigDecimal 3 for fetchByConstant; no
	// match throws UpdateFailedException.
	long ruleBenefitType = setData.getBenefitType();
	if (setData.isElementPresent()) {
		BigDecimal benefitType = new BigDecimal(new Long(ruleBenefitType).toString());
		IDPromDiscType[] promDisc = null;
		try {
			promDisc = promDiscTypeBoKeyLookup.fetchByConstant(benefitType);
			if (promDisc.length == 0) {

				throw new UpdateFailedException(getAdapterName()
						+ " (cannot insert PROMOTION - " + promCode
						+ ". "
						+ " Prom discount type for constant- "
						+ benefitType + "  does not exist)");
			}
			discTypeId = promDisc[0].getId();
		} catch (VException ve) {
			throw new UpdateFailedException(super.createErrorMessage(
				getAdapterName() + " (cannot insert PROMOTION - " + promCode
				+ ". The prom discount type lookup failed)", ve));
		}
		pRule.setDiscountTypeId(discTypeId);
	}

	// The result is dropped so the next isElementPresent() applies to the target; getTarget() is
	// then called again for the value.
	setData.getTarget();
	if (setData.isElementPresent()) {
		BigDecimal target = new BigDecimal(String.valueOf(setData.getTarget()));
		pRule.setTarget(target);
	}

	// The target type is resolved the same way, through the target type constant lookup, and its
	// first match's id is stored.
	double ruleTargetType = setData.getTargetType();
	if (setData.isElementPresent()) {
		BigDecimal targetType =	new BigDecimal(setData.getTargetType() + "");
		IDPromTargetType[] promTarget = null;
		try {
			promTarget = promTargetTypeBoKeyLookup.fetchByConstant(targetType);
			if (promTarget.length == 0) {
				throw new UpdateFailedException(getAdapterName()
						+ " (cannot insert PROMOTION - "
						+ promCode + ".  Prom target type for constant- "
						+ targetType + "  does not exist)");
			}
			targetTypeId = promTarget[0].getId();
		} catch (VException ve) {

			throw new UpdateFailedException(super.createErrorMessage(
				getAdapterName() + " (cannot insert PROMOTION - " + promCode
				+ ". The prom target type lookup failed)", ve));
		}
		pRule.setTargetTypeId(targetTypeId);
	}
	try {
		// The rule is written once, holding whichever of benefit, discount type, target and target
		// type were present in the set data.
		promotionRulesLookup.insert(pRule);
	} catch (VException ve) {
		
		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
				+ " (cannot insert PROMOTION - " + promCode
				+ ". The promotion rule insert failed)", ve));
	}
	
	// Saved with code 3 after the rule insert succeeded.
	saveData(pRule, 3);
}
/**
 * Insert to PROM_MEMBER; failures are reported through memberError and message
 *
 * @param memberData the member detail data object
 * @param promId the prom id
 * @param data prom header record data
 * @param psetId the set id
 */
private void insertMembers(PromotionsMemberData memberData, BigDecimal promId,
		PromotionsData data,  BigDecimal psetId) {

	BigDecimal groupId = new BigDecimal("0");
	int type = 0;
	BigDecimal prodId = new BigDecimal("0");
	BigDecimal parentId = null;
	BigDecimal orgUnitId = new BigDecimal("0");
	BigDecimal sellingCodeId = new BigDecimal("0");
	BigDecimal supplierId = new BigDecimal("0");
	BigDecimal loysId = null;
	BigDecimal loyCardId = null;
	BigDecimal loyCardGroupId = null;
	String orguCode = null;
   
	// get the org as it's needed for multiple call below
	orguCode = memberData.getCompanyCode();
	// The company code scopes the product group lookups for this member. When the element is
	// absent orgUnitId stays 0 and the lookups use that; when present but unknown to orgUnitCache,
	// the member fails.
	if (memberData.isElementPresent()) {
		//Company Code
		orgUnitId = (BigDecimal)super.orgUnitCache.getOrguId(orguCode);
		if (orgUnitId == null) {
			message = getAdapterName() + " (cannot insert PROMOTION - "
					+ promCode + " - Org Unit: "
					+ orguCode + " - doesn't exist)";
			memberError = true;
			return;
		}
	}

	// An absent member type element makes memberType 0, which skips the parent lookup below; any
	// other value requires a parent.
	int memberType = memberData.getMemberType();
	// A member of type 1 whose excluded key type is also 1 is refused before any id is allocated
	// or lookup made.
	if (memberData.isElementPresent()) {

		// Check if the member is a Selling Code and is excluded
		if (memberData.getMemberType() == 1
				&& memberData.getExcludedKeyType() == 1) {

			message = getAdapterName()
					+ "..failed to insert PROM_MEMBER into PROMOTION: "
					+ promCode + " - (Selling Code - "
					+ memberData.getExcludedKeyValue()
					+ " cannot have Exclusions for a PLU)";
			memberError = true;
			return;
		}
	} else {
		memberType = 0;
	}

	// insert member row
	IDPromMember pMember = promMemberLookup.fetchEmpty();
	BigDecimal pmbrId = null;
	// The row id is taken before the key is resolved; a member that fails afterwards is never
	// inserted.
	pmbrId = newId("PROM_MEMBER");
	pMember.setId(pmbrId);

	// The key type selects how the key value becomes the member key: 2 resolves a product by SKU,
	// the group types a product group code under the company, 1 a selling code, 15 a supplier
	// code, 14 a loyalty scheme code, 12 a card number, 13 a card group prefix, and 16 the value
	// itself.
	if (memberData.getKeyType() == 2) { // it's a product

		prodId = getProductId(memberData.getKeyValue());
		// getProductId already wrote a message; this one replaces it with the promotion
		// description and the product key.
		if (memberError) {
			
			message = getAdapterName() + "..failed to insert PROM_MEMBER into "
					+ data.getDescription() + " - (Product - "
					+ memberData.getKeyValue() + " not found)";
			return;
		}
		pMember.setKeyType(2);
		pMember.setLevelNumber(null);
		pMember.setMemberKey(prodId);
	}
	// product group key types
	if (memberData.getKeyType() == 4
			|| memberData.getKeyType() == 5
			|| memberData.getKeyType() == 6
			|| memberData.getKeyType() == 7
			|| memberData.getKeyType() == 8
			|| memberData.getKeyType() == 9
			|| memberData.getKeyType() == 10
			|| memberData.getKeyType() == 11
			|| memberData.getKeyType() == 17
			|| memberData.getKeyType() == 18
			|| memberData.getKeyType() == 19) {

		// These key types all resolve through getProdGroupTypeId and store the key type as given.
		// Their level number is filled in below for 4 through 10 and stays null for 11, 17, 18 and
		// 19.
		groupId = getProdGroupTypeId(orgUnitId, memberData.getKeyValue(), false);
		if (memberError) {
			
			message = getAdapterName() + "..failed to insert PROM_MEMBER into "
					+ data.getDescription() + " - (ProdGroup - "
					+ memberData.getKeyValue() + " not found)";
			return;		
		}
		pMember.setKeyType(memberData.getKeyType());
		pMember.setLevelNumber(null);
		pMember.setMemberKey(groupId);
	}
	if (memberData.getKeyType() == 1) { // it's a selling code 
		
		// Selling code members resolve by code; a lookup failure leaves its own message replaced
		// by this branch's wording.
		sellingCodeId = getSellingCodeId(memberData.getKeyValue());
		if (memberError) {
			
			message = getAdapterName()
					+ "..failed to insert PROM_MEMBER into "
					+ data.getDescription() + " - (Selling Code - "
					+ memberData.getKeyValue() + " not found)";
			return;
		}
		pMember.setKeyType(1);
		pMember.setLevelNumber(null);
		pMember.setMemberKey(sellingCodeId);
	}
	if (memberData.getKeyType() == 15) { // supplier

		// Supplier, loyalty scheme, loyalty card and card group branches follow the same shape:
		// resolve the id, return on memberError with the message replaced, otherwise store the key
		// type and id with a null level.
		supplierId = getSupplierId(memberData.getKeyValue());
		if (memberError) {
			
			message = getAdapterName() + ".failed to insert PROM_MEMBER into "
					+ data.getDescription() + " - (Supplier - "
					+ memberData.getKeyValue() + " not found)";
			return;
		}
		pMember.setKeyType(15);
		pMember.setLevelNumber(null);
		pMember.setMemberKey(supplierId);
	}
	if (memberData.getKeyType() == 14) { // loy_scheme

		loysId = getLoyaltySchemeId(memberData.getKeyValue());
		if (memberError) {
			
			message = getAdapterName() + ".failed to insert PROM_MEMBER into "
					+ data.getDescription() + " - (LoyaltyScheme - "
					+ memberData.getKeyValue() + " not found)";
			return;
		}
		pMember.setKeyType(14);
		pMember.setLevelNumber(null);
		pMember.setMemberKey(loysId);
	}
	if (memberData.getKeyType() == 12) { // loyalty card

		loyCardId = getLoyaltyCardId(memberData.getKeyValue());
		if (memberError) {
			
			message = getAdapterName() + ".failed to insert PROM_MEMBER into "
					+ data.getDescription() + " - (LoyaltyCard - "
					+ memberData.getKeyValue() + " not found)";
			return;
		}
		pMember.setKeyType(12);
		pMember.setLevelNumber(null);
		pMember.setMemberKey(loyCardId);
	}
	if (memberData.getKeyType() == 13) { // loy_card_grp 
		loyCardGroupId = getLoyaltyCardGroupId(memberData.getKeyValue());
		if (memberError) {
			message = getAdapterName() 
					+ ".failed to insert PROM_MEMBER into " + data.getDescription()
					+ " - (LoyaltyCardGroup - " + memberData.getKeyValue()
					+ " not found)";
			return;
		}
		pMember.setKeyType(13);
		pMember.setLevelNumber(null);
		pMember.setMemberKey(loyCardGroupId);
	}
	if (memberData.getKeyType() == 16) { // key value is used as the member key
		pMember.setKeyType(16);
		pMember.setLevelNumber(null);
		// Key type 16 takes the key value itself as the numeric key; a value that is not numeric
		// fails the member.
		try {
			pMember.setMemberKey(new BigDecimal(memberData.getKeyValue()));
		} catch (NumberFormatException nfe) {

			message = getAdapterName() + "..failed to insert PROM_MEMBER into "
					+ data.getDescription() + " - (Key value - "
					+ memberData.getKeyValue() + " is not numeric)";
			memberError = true;
			return;
		}
	}
	// parent id
	parentId = null;
	// For an excluded member, the parent is the member in this set whose key type and resolved key
	// match the excluded key type and value. Included members keep a null parent, which
	// deleteMembers relies on to order its deletions.
	if (memberType != 0) {
		// if member is type EXCLUDED it must have a parent, 
		// an INCLUDED member from same Promotion Set
		parentId = getParentMember(psetId,
				memberData.getExcludedKeyType(),
				memberData.getExcludedKeyValue(),
				data.getDescription(),
				orgUnitId);
		if (memberError) {
			message = getAdapterName()
					+ "..failed to insert PROM_MEMBER into PROMOTION: "
					+ data.getDescription()
					+ " - No Parent Member found";
			return;
		}
	}
	// parentId is set for every member, null for those of type 0.
	pMember.setParentId(parentId);
	// level num
	if (memberData.getKeyType() == 5) {
		// Fixed mapping: key type 5 gives level 1 and each next type one more, so type 7 gives 3
		// and type 10 gives 6.
		pMember.setLevelNumber(new Integer("1"));
	}
	if (memberData.getKeyType() == 6) {
		pMember.setLevelNumber(new Integer("2"));
	}
	if (memberData.getKeyType() == 7) {
		pMember.setLevelNumber(new Integer("3"));
	}
	if (memberData.getKeyType() == 8) {
		pMember.setLevelNumber(new Integer("4"));
	}
	if (memberData.getKeyType() == 9) {
		pMember.setLevelNumber(new Integer("5"));
	}
	if (memberData.getKeyType() == 10) {
		pMember.setLevelNumber(new Integer("6"));
	}
	// For key type 4 the level is read from the live structure instead of being fixed; a lookup
	// exception becomes a member failure carrying the exception text.
	if (memberData.getKeyType() == 4) {

		// find the Live Structure Set
		Integer levelNumber;
		try {

			levelNumber = fetchLevelNumber(groupId);
		} catch (VException ve) {

			message = getAdapterName()
					+ " (failed to insert PROM_MEMBER into " + data.getDescription()
					+ " )" + ve;
			memberError = true;
			return;
		}
		// fetchLevelNumber sets memberError with its own message when the group is in no
		// qualifying structure; that message is kept unchanged.
		if (memberError) {

			return;
		}
		pMember.setLevelNumber(levelNumber);				
	}

	double md = memberData.getMarkdownPrice();
	// Markdown, from and to prices are created through newCurrency(null, amount) only for present
	// elements; absent ones stay as the empty object had them.
	if (memberData.isElementPresent()) {
		pMember.setMarkedDownPrice(currencyManager.newCurrency(null, md));
	}

	double fromPrice = memberData.getFromPrice();
	if (memberData.isElementPresent()) {
		pMember.setFromPrice(currencyManager.newCurrency(null, fromPrice));
	}

	double toPrice = memberData.getToPrice();
	if (memberData.isElementPresent()) {
		pMember.setToPrice(currencyManager.newCurrency(null, toPrice));
	}

	// Checked after all prices are set and before the insert, so a member with from 10 and to 5 is
	// never written; equal prices pass.
	if (pMember.getFromPrice() != null && pMember.getToPrice() != null
			&& pMember.getFromPrice().isGreaterThan(pMember.getToPrice())) {
		
		memberError = true;
		message = getAdapterName()
				+ "..failed to insert PROM_MEMBER into PROMOTION: "
				+ data.getDescription()
				+ " - From Price greater than To Price";
		return;
	}

	int reducedPrice = memberData.getReducedPrice();
	if (memberData.isElementPresent()) {
		pMember.setReducedPrice(new Integer(reducedPrice));
	}
	
	pMember.setPromSetId(psetId);
	// excluded is stored false for every member; exclusion is carried by the type and parentId
	// instead.
	pMember.setExcluded(false);
	pMember.setType(new Integer(memberType));
	// An insert failure becomes a member failure with the lookup error appended to the message,
	// not an exception, so the set loop applies the failure setting to it.
	try { 
		promMemberLookup.insert(pMember);
	} catch (VException ve) {
		
		memberError = true;
		message = getAdapterName() + " (cannot insert Promotion: "
			+ promCode + ") " + ve;
		return;
	}
	// The member is counted and saved with code 3 only after the insert succeeded, so noOfMembers
	// matches the rows actually written.
	noOfMembers++;
	
	saveData(pMember, 3);
}
/**
 * gets the corresponding level number for a prom member
 *
 * @param       groupId id of the product group of the member
 * @return      the level number of the member (if live, else null)
 * @exception   VException - thrown if lookup fails
 */
private Integer fetchLevelNumber(BigDecimal groupId) throws
		VException {

	IDProdGroupStructure prodGroupStructure = null;
	IDProductGroupType productGroupType = null;

	// fetch the structure links of the group
	QQuery query = new QQuery();
	// Links are searched by the group id in their child field; a group can appear under more than
	// one structure.
	QCondition condition1 = new QCondition(new QField("IDProductGroupStructureLink", "child"), 0, groupId);
	query.setCondition(condition1);
	IDProductGroupStructureLink[] productGroupStructureLinks = null;
	productGroupStructureLinks = (IDProductGroupStructureLink[])productGroupStructureLinkLookup.fetchQuery(query);

	// find the actual level_number for the member
	if (productGroupStructureLinks.length == 0) {
		
		// A group in no structure at all sets memberError with a "not in structure" message and
		// yields null.
		message = getAdapterName() + " (cannot insert Promotion: "
				+ promCode + " - Product Group not in structure";
		memberError = true;
		return null;
	}

	// Links are scanned in returned order and the first whose structure is live with constant 1
	// decides. Example: a group under an inactive structure and under a live one with constant 1
	// whose type sits at level 3 yields 3.
	for (int z = 0; z < productGroupStructureLinks.length; z++) {
		prodGroupStructure = (IDProdGroupStructure) prodGroupStructureLookup.fetchEqual(productGroupStructureLinks[z].getProductGroupStructure());
		// live merchandising structure
		if (prodGroupStructure.getLive() && prodGroupStructure.getConstant() == 1) {
			
			productGroupType = (IDProductGroupType) productGroupTypeLookup.fetchEqual(productGroupStructureLinks[z].getProductGroupType());
			return new Integer(productGroupType.getLevel());
		}
	}
	
	// no level found in Live Merchandising structure
	message = getAdapterName() + " (cannot insert Promotion: "
			+ promCode + " - Product Group not in Live Merchandising structure";
	// No link qualified, so memberError is set with a "not in Live Merchandising structure"
	// message and null is returned.
	memberError = true;
	return null;
}
/**
 * get the product group id
 *
 * @param	orgUnitId id of company above product group in hierarchy
 * @param	prodGroup product group code
 * @param typeRequired not used
 * @return the product group id, or null if not found
 */
private BigDecimal getProdGroupTypeId(BigDecimal orgUnitId, String prodGroup, boolean typeRequired) {

	// The group is fetched by company id and code; typeRequired plays no part in the lookup.
	IDProductGroup pGroup = null;
	try {
		pGroup = productGroupLookup.fetchEqual(orgUnitId, prodGroup);
	} catch (VException ve) {

		memberError = true;
		return null;
	}
	// A lookup failure and a missing group both set memberError without writing message, so each
	// caller supplies its own message or throws its own exception.
	if (pGroup == null) {

		memberError = true;
		return null;
	}
	return pGroup.getId();
}
/**
 * gets the id of a product specified by the prom member code
 *
 * @param       product the sku of the product
 * @return		id of the member (null if not found)
 */
private BigDecimal getProductId(String product) {
	
	// The initial 0 is never returned: the method yields either the first product's id or null.
	BigDecimal prodId = new BigDecimal("0");
	try {
		// fetchBySku can return several products; only the first id is used. An empty result and a
		// lookup failure both set memberError, the latter appending the exception text to the
		// message.
		IDProduct[] prods = productBoKeyLookup.fetchBySku(product);
		if (prods.length == 0) {
			memberError = true;
			message = getAdapterName() + " (cannot insert Promotion: "
					+ promCode + " - Product: " + product + " - doesn't exist)";
			return null;
		}
		prodId = prods[0].getId();
		return prodId;
	} catch (VException ve) {
		memberError = true;
		message = getAdapterName() + " (cannot insert Promotion: "
				+ promCode + " - Product: " + product + " )" + ve;
		return null;
	}
}
/**
 * gets the id of a selling code specified by the prom member code
 *
 * @param       sellingCode the code of the selling code
 * @return		id of the member (null if not found)
 */
private BigDecimal getSellingCodeId(String sellingCode) {

	BigDecimal sellingCodeId = new BigDecimal("0");
	try {
		// Selling codes resolve by code; the first match's id is returned and an empty result or
		// lookup failure sets memberError with a message naming the code.
		IDSellingCode[] sellCodes = 
				sellingCodeBoKeyLookup.fetchByCode(sellingCode);
		if (sellCodes.length == 0) {
			
			memberError = true;
			message = getAdapterName() + " (cannot insert Promotion: "
					+ promCode + " - Selling Code: "
					+ sellingCode + " - doesn't exist)";
			return null;
		}
		sellingCodeId = sellCodes[0].getId();
		return sellingCodeId;
	} catch (VException ve) {
		
		memberError = true;
		message = getAdapterName() + " (cannot insert Promotion: "
				+ promCode + " - Selling Code: "
				+ sellingCode + ") " + ve;
		return null;
	}
}
/**
 * gets the id of a supplier specified by the prom member code
 *
 * @param       supplierCode the code of the supplier
 * @return		id of the member (null if not found)
 */
private BigDecimal getSupplierId(String supplierCode) {

	BigDecimal supplierId = new BigDecimal("0");
	try {
		// Suppliers resolve by code with the first match used. A lookup failure produces the same
		// "doesn't exist" wording as an empty result, with no exception text.
		IDSupplier[] supplierCodes = supplierBoKeyLookup.fetchByCode(supplierCode);
		if (supplierCodes.length == 0) {
			memberError = true;
			message = getAdapterName() + " (cannot insert Promotion: " + promCode
					+ " - Supplier Code: " + supplierCode + " - doesn't exist)";
			return null;
		}
		supplierId = supplierCodes[0].getId();
		return supplierId;
	} catch (VException ve) {
		
		memberError = true;
		message = getAdapterName() 
				+ " (cannot insert Promotion: "
				+ promCode + " - Supplier Code: "
				+ supplierCode + " - doesn't exist)";
		return null;
	}
}
/**
 * gets the id of a loyalty scheme specified by the prom member code
 *
 * @param       loySchemeCode the code of the loyalty scheme
 * @return		id of the member (null if not found)
 */
private BigDecimal getLoyaltySchemeId(String loySchemeCode) {
	
	IDLoyaltyScheme[] loyaltySchemes = null;
	try {
		// Loyalty schemes are found with a query on the code field rather than a key lookup; the
		// first match's id is returned.
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDLoyaltyScheme", "code"), 0, loySchemeCode);
		query.setCondition(condition1);
		loyaltySchemes = (IDLoyaltyScheme[])loyaltySchemeLookup.fetchQuery(query);
		// Empty result and lookup failure both set memberError with the same "doesn't exist"
		// wording.
		if (loyaltySchemes.length == 0) {
			memberError = true;
			message = getAdapterName() + " (cannot insert Promotion: "
					+ promCode + " - Loyalty Scheme Code: " + loySchemeCode + " - doesn't exist)";
			return null;
		}
		return loyaltySchemes[0].getId();
	} catch (VException ve) {
		
		memberError = true;
		message = getAdapterName() + " (cannot insert Promotion: "
				+ promCode + " - Loyalty Scheme Code: "
				+ loySchemeCode + " - doesn't exist)";
		return null;
	}
}
/**
 * gets the id of a loyalty card specified by the prom member code
 *
 * @param       loyaltyCardNo the number of the loyalty card
 * @return		id of the member (null if not found)
 */
private BigDecimal getLoyaltyCardId(String loyaltyCardNo) {
	
	try {
		// Loyalty cards resolve by card number; the first match's id is returned, and both empty
		// result and lookup failure give the same message.
		IDLoyaltyCard[] loyaltyCards = loyaltyCardBoKeyLookup.fetchByCardNo(loyaltyCardNo);
		if (loyaltyCards.length == 0) {
			
			memberError = true;
			message = getAdapterName() + " (cannot insert Promotion: "
					+ promCode + " - Loyalty Card: " + loyaltyCardNo + " - doesn't exist)";
			return null;
		}
		return loyaltyCards[0].getId();
	} catch (VException ve) {
		
		memberError = true;
		message = getAdapterName() 
				+ " (cannot insert Promotion: "
				+ promCode + " - Loyalty Card: "
				+ loyaltyCardNo + " - doesn't exist)";
		return null;
	}
}
/**
 * gets the id of a loyalty card group specified by the prom member code
 *
 * @param       prefix the prefix of the loyalty card group
 * @return		id of the member (null if not found)
 */
private BigDecimal getLoyaltyCardGroupId(String prefix) {
	
	try {
		// Card groups resolve by prefix; the first match's id is returned, and both empty result
		// and failure set memberError.
		IDLoyaltyCardGroup[] loyaltyCardGroups = loyaltyCardGroupBoKeyLookup.fetchByPrefix(prefix);
		if (loyaltyCardGroups.length == 0) {
			
			memberError = true;
			message = getAdapterName() 
					+ " (cannot insert Promotion: "
					+ promCode + " - Loyalty Card Group: "
					+ prefix + " - doesn't exist)";
			return null;
		}
		return loyaltyCardGroups[0].getId();
	} catch (VException ve) {
		
		memberError = true;
		message = getAdapterName() 
				+ " (cannot insert Promotion: "
				+ promCode + " - Loyalty Card Group: "
				+ prefix + " - doesn't exist)";
		return null;
	}
}
/*
Returns the parent member.
*/
private BigDecimal getParentMember(BigDecimal psetId, int type,
		String value, String promDesc, BigDecimal orgUnitId) {

	BigDecimal valueId = null;

	// The excluded value is resolved with the same lookups insertMembers uses for a key of that
	// type. A product that is not found ends the search with memberError set.
	if (type == 2) { // it's a product

		valueId = getProductId(value);
		if (memberError) {
			
			return null;
		}
	}

	if (type == 4 ||
			type == 5 ||	
			type == 6 ||	
			type == 7 ||	
			type == 8 ||	
			type == 9 ||	
			type == 10 ||
			type == 11 ||
			type == 17 ||
			type == 18 ||
			type == 19) {
		
		// Group types resolve under the member's company id, as included group members were
		// stored.
		valueId = getProdGroupTypeId(orgUnitId, value, false);
		if (memberError) {
			
			return null;
		}
	} // end prodgroup


	if (type == 1) { // it's a selling code 
		
		// For key types other than product, the group types and selling code, valueId stays null
		// and the query below matches the member key against null.
		valueId = getSellingCodeId(value);
		if (memberError) {
			
			return null;
		}
	}

	QQuery query = new QQuery();
	// The parent must be in the same set with the same key type and resolved key; the first match
	// is taken.
	QCondition condition1 = new QCondition(new QField("IDPromMember", "promSetId"), 0, psetId);
	QCondition condition2 = new QCondition(new QField("IDPromMember", "keyType"), 0, new Integer(type));
	QCondition condition3 = new QCondition(condition1, 8, condition2);
	QCondition condition4 = new QCondition(new QField("IDPromMember", "memberKey"), 0, valueId);
	query.setCondition(new QCondition(condition3, 8, condition4));
	IDPromMember[] promMembers = null;
	try {
		promMembers = promMemberLookup.fetchQuery(query);
		// No match sets memberError; insertMembers then replaces this message with its own "No
		// Parent Member found" text.
		if (promMembers.length == 0) {
			
			memberError = true;
			message = getAdapterName() + " Promotion: " + promCode
					+ " (cannot insert EXCL MEMBER - " + promDesc
					+ ")";
			return null;
		}
	} catch (VException ve) {
		
		memberError = true;
		message = getAdapterName() + " Promotion: "
				+ promCode + " (cannot insert EXCL MEMBER - "
				+ promDesc + ")" + ve;
		return null;
	}
	return promMembers[0].getId();
}
/**
 * Updates a Promotions record
 *
 * @param theData the Promotion data object
 * @exception UpdateFailedException if the update failed
 */
protected void update(ICDBData theData)
		throws UpdateFailedException {

	PromotionsData data = (PromotionsData)theData;
	
	// promCode is set before the existence check, since that check and every message after it use
	// the field.
	promCode = data.getPromotionCode();
	
	String now = DateString.toString(new Timestamp(new java.util.Date().getTime()));

	// check prom exists
	boolean exists = doesPromotionExist(data, false, "update", now);
	// The existence check ran with insert=false: it resolved the campaign and, when found, stored
	// the promotion id in promId. It validates no dates and creates a missing BASE campaign only
	// under post.
	if (!exists) {
		
		// Under post a missing promotion is handed to insert(), which sees postMethod set, skips
		// its own existence check and checks the dates itself.
		if (postMethod) { // if it doesn't exist and it's a post do an insert
			
			insert(theData); 
			return;			
		}		
		throw new UpdateFailedException(getAdapterName()
				+ " (cannot update PROMOTION - " + promCode
				+ ". The promotion does not exist)");
	}

	// lookup the promotion
    IDPromotion prom = null;
    try {
    	
    	// The row is fetched by the id that doesPromotionExist stored in the promId field.
    	prom = promotionLookup.fetchEqual(promId);
	} catch (VException ve) {
		
		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
				+ " (cannot update Promotion: " + promCode + ")", ve));
	}
    // A clone of the row as fetched is kept so that the equals() comparison later can tell whether
    // any field actually changed.
    IDPromotion origProm = (IDPromotion) prom.clone();
        
    // Description
	prom.setDescription(data.getDescription());

	// Receipt Text	
	String recText = data.getReceiptText();
	// The description above is overwritten unconditionally; from here on each header field changes
	// only when its element is present, so an update document may carry just the fields it
	// changes.
	if (data.isElementPresent()) {
		
		prom.setReceiptText(recText);
	}

	// ValCode
	BigDecimal promType1 = new BigDecimal(data.getPromotionType() + "");
	if (data.isElementPresent()) {
		
		prom.setValcId(fetchValidationCode(120, data.getPromotionType(), null));   
	}

	// User Type	
	String userType = data.getUserType();
	if (data.isElementPresent()) {
		
		prom.setUserType(userType);
	}

	// Start Date/Time	
	String tempDate = data.getStartDate();
	if (data.isElementPresent()) {
		
		prom.setStartDateTime(convertToLocalTimestamp(
    			"START_DATE_TIME", tempDate));
	}

	// End Date/Time
	tempDate = data.getEndDate();
	if (data.isElementPresent()) {
		
		prom.setEndDateTime(convertToLocalTimestamp(
				"END_DATE_TIME", tempDate));
	}
	
	// Start/End Time	
	tempDate = data.getStartTime();	
	if (data.isElementPresent()) {
		prom.setStartTime(convertToLocalTime("START_TIME", tempDate));
	}
	tempDate = data.getEndTime();	
	if (data.isElementPresent()) {
		prom.setEndTime(convertToLocalTime("END_TIME", tempDate));
	}
 
	// Valid Days	
	boolean day1 = data.getDay1();
	// Each day flag is changed only when its own element is present, unlike insert, which copies
	// all seven.
	if (data.isElementPresent()) {
		prom.setDay1(day1);
	}
	boolean day2 = data.getDay2();
	if (data.isElementPresent()) {
		prom.setDay2(day2);
	}
	boolean day3 = data.getDay3();
	if (data.isElementPresent()) {
		prom.setDay3(day3);
	}
	boolean day4 = data.getDay4();
	if (data.isElementPresent()) {
		prom.setDay4(day4);
	}
	boolean day5 = data.getDay5();
	if (data.isElementPresent()) {
		prom.setDay5(day5);
	}
	boolean day6 = data.getDay6();
	if (data.isElementPresent()) {
		prom.setDay6(day6);
	}
	boolean day7 = data.getDay7();
	if (data.isElementPresent()) {
		prom.setDay7(day7);
	}
	// Promotion Maximise
	boolean maxBenefit = data.getMaximiseBenefit();
	if (data.isElementPresent()) {
		prom.setPromMaximise(maxBenefit);
	}	
	// Authorised
	boolean auth = data.getAuthorised();
	if (data.isElementPresent()) {
		prom.setAuthorised(auth);
		prom.setUserId(null);
		prom.setAuthorisedDateTime(convertToLocalTimestamp(
			"authorised Date Time", data.getDateTime()));
	}

	// Category
	int category = data.getCategory();
	if (data.isElementPresent()) {
		
		BigDecimal id = fetchValidationCode(616, category, null);
		prom.setValcIdCategory(id);
	}
	
	// Update Control
	int updateControl;	
	// Update control and status change together and only when the element is present: 1 gives
	// status 4 and other values status 3, while an absent element keeps both as stored.
	updateControl = data.getUpdateControl();
	if (data.isElementPresent()) {
		
		prom.setUpdateControl(updateControl); 
		if (prom.getUpdateControl() == 1) { 
			
			// the status depends on the update control
			prom.setStatus(4); 
		} else {
			
			prom.setStatus(3);  
		}
	}
	
	// Limit Quantity
	int maxActivations = data.getMaxActivationsPerTxn(); 
	if (data.isElementPresent()) {
		prom.setLimitQuantity(new BigDecimal((double) maxActivations));
	}	
	
	IDOrgUnit createdOrgu = null;
	try {
		// The created org unit is resolved again on every update; an unknown code fails the whole
		// update.
		createdOrgu = getOrgUnit(data.getOrguCodeCreated());
	} catch (VException ve) {
		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
				+ " (cannot update PROMOTION - " + promCode
				+ " - Org Code Created lookup failed", ve));
	}
	BigDecimal createdOrguId = createdOrgu.getId();
	prom.setOrguIdCreatedAt(createdOrguId);

	// Only a changed row is written. The modified time is set after the comparison, so the new
	// time alone does not count as a change, and an update repeating stored values writes nothing
	// and calls no saveData.
	if (!origProm.equals(prom)) {
    
		prom.setModifiedDateTime(new LocalTimestamp(
	 	  new Timestamp(new java.util.Date().getTime())));
			    
		try {
			promotionLookup.update(prom);
		} catch (VException ve) {
			throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
					+ " (cannot update PROMOTION - " + promCode
					+ ". The update failed) ", ve));
		}
		
		saveData(prom, 2);
	}

	// Org units are processed only when their element is present; each failing entry is marked
	// through markException and the loop continues.
	data.getAllocatedOrgUnits(); 
	if (data.isElementPresent()) {
		PromotionsOrgUnitData orgUnitData[] = data.getOrgUnitDetails();
		for (int loop = 0; loop < orgUnitData.length; loop++) {
			try {
				orgUnitUpdate(orgUnitData[loop], promId, data);
			} catch (UpdateFailedException s) {
				
				// mark the elements in the bad node
				markException(s, orgUnitData[loop], loop, orgUnitData[loop].getOrgUnitCode());
			}
		}
	}

	// Sets are processed only when present, with no catch, so the first failing set ends the
	// update. Sets and org units not listed in the document are left as stored.
	data.getSets(); 
	if (data.isElementPresent()) {
		PromotionsSetData setData[] = data.getSetDetails();
		for (int loop = 0; loop < setData.length; loop++) {
			setUpdate(setData[loop], promId, data);
		}
	}
}
/**
 * Updates/Creates/Deletes an Allocated Org Unit for a prom
 *
 * @param orgUnitData an org unit data object
 * @param promId the promotion id
 * @param data promotion data object
 * @exception UpdateFailedException if the update failed
 */
private void orgUnitUpdate(PromotionsOrgUnitData orgUnitData, BigDecimal promId, PromotionsData data)
		throws UpdateFailedException {

	// The crud code picks the action: U and P update (P inserts when no link exists), C inserts, D
	// deletes, and any other value does nothing.
	if (orgUnitData.getCrud().equals("U")
			|| orgUnitData.getCrud().equals("P")) {

		updateOrgUnits(orgUnitData, promId, data);
	} else if (orgUnitData.getCrud().equals("C")) {

		insertOrgUnits(orgUnitData, promId, data);
	} else if (orgUnitData.getCrud().equals("D")) {

		deleteOrgUnits(orgUnitData, promId, data);
	}
}
/**
 * Loads the promotions orgu data
 *
 * @param orgUnitData the org unit data object 
 * @param promId the prom id
 * @param data the prom header data object	
 * @exception UpdateFailedException if the update failed
 */
private void updateOrgUnits(PromotionsOrgUnitData orgUnitData, BigDecimal promId, PromotionsData data)
		 throws UpdateFailedException {

	// Company Code
	String companyCode = orgUnitData.getCompany();
	// Company and org unit codes resolve through orgUnitCache as in insertOrgUnits; an unknown
	// code refuses this entry.
	companyId = (BigDecimal)super.orgUnitCache.getOrguId(companyCode);
	if (companyId == null) {
		
		throw new UpdateFailedException(getAdapterName()
			+ " (cannot update PROMOTION - " + promCode
			+ " for company code - " + companyCode
			+ ", Company record does not exist");
	}

	//OrgUnit Code
	String orgUnitCode = orgUnitData.getOrgUnitCode();
	orguId = (BigDecimal)super.orgUnitCache.getOrguId(orgUnitCode);
	if (orguId == null) {
		
		throw new UpdateFailedException(getAdapterName()
			+ " (cannot update PROMOTION - " + promCode
			+ " for org unit code - " + orgUnitCode
			+ ", Org unit record does not exist");
	}
		
	// check prom allocated orgu link exists
	QQuery query = new QQuery();
	QCondition condition1 = new QCondition(new QField("IDPromAllocatedOrgu", "orguId"), 0, orguId);
	QCondition condition2 = new QCondition(new QField("IDPromAllocatedOrgu", "promotionId"), 0, promId);
	// The link to update is found by org unit id and promotion id.
	query.setCondition(new QCondition(condition1, 8, condition2));
	IDPromAllocatedOrgu[] promAllOrgus = null;
	try {
		promAllOrgus = promAllocatedOrguLookup.fetchQuery(query);
	} catch (VException ve) {

		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
			+ " (cannot update PROMOTION - " + promCode
			+ ". The prom allocated orgu lookup failed)", ve));
	}
	if (promAllOrgus.length == 0) {

		// With no link, P inserts one through insertOrgUnits, which applies its date and duplicate
		// checks, while U fails with a message naming the org unit code.
		if (orgUnitData.getCrud().equals("P")) {

			// If the Org Unit doesn't exist, but
			// it was an upsert, then insert it.
			insertOrgUnits(orgUnitData, promId, data);
			return;
		}
		throw new UpdateFailedException(getAdapterName() + "...(cannot update PROMOTION - "
			+ promCode + ". The prom allocated orgu link record for org code - "
			+ orgUnitData.getOrgUnitCode() + ", does not exist" );
	}

	// Lookup orgu obj.
	IDPromAllocatedOrgu promAllOrgu = promAllOrgus[0];
	// The first matching link is cloned for the later comparison; orgu and promotion ids are
	// reassigned with the values the query matched on, so they never differ.
	IDPromAllocatedOrgu origPromAllOrgu = (IDPromAllocatedOrgu) promAllOrgu.clone();
	promAllOrgu.setOrguId(orguId);
	promAllOrgu.setPromotionId(promId);
	
	// Start/End Date/Time		
	String tempDate = orgUnitData.getStartDate();			
	// Start and end dates are always overwritten from the entry, while start and end times change
	// only when present.
	promAllOrgu.setStartDate(convertToLocalTimestamp(
		"ORG_UNIT.START_DATE_TIME", tempDate));	
	tempDate = orgUnitData.getEndDate();							
	promAllOrgu.setEndDate(convertToLocalTimestamp(
		"ORG_UNIT.END_DATE_TIME", tempDate));
	
	// Start/End Time	
	tempDate = orgUnitData.getStartTime();	
	if (orgUnitData.isElementPresent()) {	
		promAllOrgu.setStartTime(convertToLocalTime("ORG_UNIT.START_TIME", tempDate));
	}
	tempDate = orgUnitData.getEndTime();			
	if (orgUnitData.isElementPresent()) {	
		promAllOrgu.setEndTime(convertToLocalTime("ORG_UNIT.END_TIME", tempDate));
	}

	// Discount Product Group
	String productGroupCode = null;
	productGroupCode = orgUnitData.getDiscountProductGroup();	
	// The discount group has three outcomes: absent leaves it unchanged, present but empty clears
	// it, and a present code is looked up under the company and fails the entry when not found.
	if (orgUnitData.isElementPresent()) {
		if (productGroupCode.length() != 0 ) { 
			BigDecimal discGroupId = getProdGroupTypeId(companyId, productGroupCode, false);
			if (discGroupId == null) {
				// As in insertOrgUnits, the flag set by getProdGroupTypeId is cleared because this
				// failure is raised as an exception instead.
				memberError = false;
				throw new UpdateFailedException(getAdapterName()
					+ " (cannot update PROMOTION - " + promCode
					+ " for org unit code - " + orgUnitCode
					+ ", Discount product group - " + productGroupCode + " does not exist)");
			}
			promAllOrgu.setProductGroupId(discGroupId);
		} else {
			promAllOrgu.setProductGroupId(null);
		}
	}

	// Valid Days	
	promAllOrgu.setDay1(orgUnitData.getDay1());
	promAllOrgu.setDay2(orgUnitData.getDay2());
	promAllOrgu.setDay3(orgUnitData.getDay3());
	promAllOrgu.setDay4(orgUnitData.getDay4());
	promAllOrgu.setDay5(orgUnitData.getDay5());
	promAllOrgu.setDay6(orgUnitData.getDay6());
	promAllOrgu.setDay7(orgUnitData.getDay7());
	
	// Excluded
	promAllOrgu.setExcluded(orgUnitData.isExcluded());

	// The link is written and saved with code 2 only when it differs from the clone.
	if (!origPromAllOrgu.equals(promAllOrgu)) {

		try {
			promAllocatedOrguLookup.update(promAllOrgu);
		} catch (VException ve) {

			throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
				+ " (cannot update PROMOTION - " + promCode
				+ ". The prom allocated orgu update failed)", ve));
		}
		saveData(promAllOrgu, 2);
	}
}
/**
 * Deletes the promotion for the org unit data
 *
 * @param orgUnitData the org unit data object 
 * @param promId the prom id
 * @param data the prom header data object	
 * @exception UpdateFailedException if the update failed
 */
private void deleteOrgUnits(PromotionsOrgUnitData orgUnitData, BigDecimal promId,
		PromotionsData data) throws UpdateFailedException {

	String orgUnitCode = orgUnitData.getOrgUnitCode();
	// The org unit code resolves through orgUnitCache with no null check, and the result is used
	// directly in the query below.
	orguId = (BigDecimal)super.orgUnitCache.getOrguId(orgUnitCode);
			
	QQuery query = new QQuery();
	QCondition condition1 = new QCondition(new QField("IDPromAllocatedOrgu", "orguId"), 0, orguId);
	QCondition condition2 = new QCondition(new QField("IDPromAllocatedOrgu", "promotionId"), 0, promId);
	query.setCondition(new QCondition(condition1, 8, condition2));
	IDPromAllocatedOrgu[] promAllOrgus = null;
	try {
		promAllOrgus = promAllocatedOrguLookup.fetchQuery(query);
	} catch (VException ve) {

		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
			+ " (cannot delete PROM_ALLOCATED_ORGU for prom id " + promId
			+ " and orgu id - " + orguId
			+ ", the prom allocated orgu link lookup failed)", ve));
	}
	// Every link matching the org unit and promotion is deleted and saved with code 1; when none
	// match, nothing is deleted and no error is raised.
	for (int x = 0; x < promAllOrgus.length; x++) {
		try {
			promAllocatedOrguLookup.delete(promAllOrgus[x]);
		} catch (VException ve) {

			throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
				+ " (cannot delete PROM_ALLOCATED_ORGU for prom id " + promId
				+ " and orgu id - " + orguId
				+ ", the prom allocated orgu link delete failed)", ve));
		}

		saveData(promAllOrgus[x], 1);
	}
}
/**
 * Either updates a set or creates a new set
 *
 * @param setData the set detail object
 * @param promId the promotion id
 * @param data the promotion data object
 * @exception UpdateFailedException if the update failed
 */
private void setUpdate(PromotionsSetData setData, BigDecimal promId, PromotionsData data)
		throws UpdateFailedException {

	BigDecimal psetId = new BigDecimal("0");
	
	// Check the set exists already
	QQuery query = new QQuery();
	// Within a promotion a set is identified by both name and type, so a set with the same name
	// but another type counts as a different set.
	QCondition condition1 = new QCondition(new QField("IDPromSet", "promotionId"), 0, promId);
	QCondition condition2 = new QCondition(new QField("IDPromSet", "name"), 0, setData.getName());
	QCondition condition3 = new QCondition(condition1, 8, condition2);
	QCondition condition4 = new QCondition(new QField("IDPromSet", "type"), 0, setData.getType());
	
	query.setCondition(new QCondition(condition3, 8, condition4));
	IDPromSet[] promSets = null;
	try {
		promSets = promSetLookup.fetchQuery(query);
	} catch (VException ve) {
		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
			+ " (cannot Update/Delete Promotion for Set - "
			+ setData.getName() + ". The prom set lookup failed)", ve));
	}
	// With no matching set, U or D fail, while C or P insert the whole set with its members and
	// rule through insertSets and return.
	if (promSets.length == 0) {	
		// if it does not exist and it's an update or delete throw exception
		
		if (setData.getCrud().equals("U") || setData.getCrud().equals("D")) {
			
			throw new UpdateFailedException(getAdapterName()
					+ " (cannot Update/Delete Prom Set for Promotion - "
					+ data.getPromotionCode() + ". The set - "
					+ setData.getName() + " does not exist)");
		} else {
			
			// a set can be created by a create or a put
			if (setData.getCrud().equals("C") || setData.getCrud().equals("P")) { 
       
				insertSets(setData, promId, data);			
				return;
			}
		}
	} else { // set does exist
		
		// With a matching set, C fails and D removes the set with its members and rule; U and P
		// carry on to update it.
		if (setData.getCrud().equals("C")) {
			
			throw new UpdateFailedException(getAdapterName()
					+ " (cannot Create Prom Set for Promotion - "
					+ data.getPromotionCode() + ". The set - "
					+ setData.getName() + " already exists)");
		}
		if (setData.getCrud().equals("D")) {

			deletePromSet(promSets[0].getId());
			return;
		}
	}

	// Update Prom Set
	IDPromSet origPromSet = (IDPromSet)promSets[0].clone();
	
	// Selection is the only set field changed here, and only when present; the row is written and
	// saved with code 2 when it differs from the clone.
	int selection = setData.getSelection();
	if (setData.isElementPresent()) { 
		promSets[0].setSelection(selection);
	}
	if (!origPromSet.equals(promSets[0])) {

		try {
			promSetLookup.update(promSets[0]);
		} catch (VException ve) {

			throw new UpdateFailedException(super.createErrorMessage(
				"PromotionAdapter...(cannot update PROMOTION: " + promCode
				+ ". The prom set - " + setData.getName()
				+ " update failed)", ve));
		}
		saveData(promSets[0], 2);
	}
			
	// loop through the member detail nodes
	psetId = promSets[0].getId();
	// Members use the same failure setting as insertSets, but memberUpdate also throws directly
	// for crud conflicts, which ends the set whatever promotionMemberFailureAllowed says.
	message = "";
	memberError = false; // reset error
	PromotionsMemberData memberData[] = setData.getMemberDetails();
	for (int loop = 0; loop < memberData.length; loop++) {
		memberUpdate(memberData[loop], promId, data, psetId);
		if (memberError) {
			
			if (!promotionMemberFailureAllowed) {
				
				// promotion fails if any of the members fail
				throw new UpdateFailedException(message);
			} else {
				
				log.logAlert(message);
				memberError = false;
				message = "";
			}
		}
	}
	
	// update the promotion rule
	BigDecimal pmrlId = null;
	BigDecimal discTypeId = null;
	BigDecimal targetTypeId = new BigDecimal("0");
	BigDecimal benefitType = null;
	BigDecimal targetType = null;
	BigDecimal benefit = null;
	BigDecimal target = null;

	// Rule values are gathered before the rule's crud code is looked at, so an unknown discount or
	// target type constant fails the set even when the rule is to be deleted.
	double ruleBenefit = setData.getBenefit();
	if (setData.isElementPresent()) {
		benefit = new BigDecimal(String.valueOf(ruleBenefit));
	}

	long ruleBenefitType = setData.getBenefitType();
	if (setData.isElementPresent()) {
		benefitType = new BigDecimal(new Long(ruleBenefitType).toString());
		IDPromDiscType[] promDisc = null;
		try {
			promDisc = promDiscTypeBoKeyLookup.fetchByConstant(benefitType);
			if (promDisc.length == 0) {
				throw new UpdateFailedException(getAdapterName()
						+ " (cannot update PROMOTION - " + promCode
						+ " PROM_DISC_TYPE for constant - " + benefitType
						+ " does not exist)");
			}
			discTypeId = promDisc[0].getId();
		} catch (VException ve) {
			throw new UpdateFailedException(super.createErrorMessage(
				getAdapterName() + " (cannot update PROMOTION - " + promCode
				+ " PROM_DISC_TYPE for constant - " + benefitType
				+ " lookup failed)", ve));
		}
	}

	setData.getTarget();
	if (setData.isElementPresent()) {
		// target and targetType stay null when their elements are absent, and the rule update
		// below tests them for null instead of calling isElementPresent again.
		target = new BigDecimal(String.valueOf(setData.getTarget()));
	}
			
	double ruleTargetType = setData.getTargetType();
	if (setData.isElementPresent()) {
		targetType =	new BigDecimal(setData.getTargetType() + "");
		IDPromTargetType[] promTarget = null;
		try {
			promTarget = promTargetTypeBoKeyLookup.fetchByConstant(targetType);
			if (promTarget.length == 0) {
				
				throw new UpdateFailedException(getAdapterName()
						+ " (cannot update PROMOTIOM - " + promCode
						+ ". PROM_TARGET_TYPE for constant - " + targetType
						+ " does not exist)");
			}
			targetTypeId = promTarget[0].getId();
		} catch (VException ve) {
							 
			throw new UpdateFailedException(super.createErrorMessage(
			   getAdapterName() + " (cannot update PROMOTION - " + promCode
			   + ". PROM_TARGET_TYPE for constant - " + targetType
			   + ", lookup failed", ve));
		} 
	}

	// link with rule		
	QQuery query10 = new QQuery();
	// The rule is found by promotion id and set id together.
	QCondition condition10 = new QCondition(new QField("IDPromotionRules", "promotionId"), 0, promId);
	QCondition condition11 = new QCondition(new QField("IDPromotionRules", "promotionSetId"), 0, psetId);
	query10.setCondition(new QCondition(condition10, 8, condition11));
	IDPromotionRules[] promRules = null;
	try {
		promRules = promotionRulesLookup.fetchQuery(query10);
		if (promRules.length == 0) {
			
			// With no rule, P or C insert a new one through insertRules and return; any other code
			// throws with a "PROMOTION_RULES not found" message.
			if (setData.getRuleCrud().equals("P") 
					|| setData.getRuleCrud().equals("C")) {
				
				insertRules(setData, promId, data, psetId);
				return;
			} else {
				
				if (!setData.getRuleCrud().equals("C")) {
					
					message = "PromotionsAdaptor - (cannot update PROMOTION - "
							+ promCode + " PROMOTION_RULES not found)";
					throw new UpdateFailedException(message);
				}
			}
		} else {
			
			
			// An existing rule refuses C, since a set holds at most one rule.
			if (setData.getRuleCrud().equals("C")) {
 
				message = "PromotionsAdaptor - (cannot update PROMOTION - "
						+ promCode + " PROMOTION_RULES: already exists)";
				throw new UpdateFailedException(message);
			}
		}
	} catch (VException ve) {
		
		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
				+ " (cannot update PROMOTION - " + promCode
				+ " The promotion rules lookup failed)", ve));
	}
	// The first matching rule is cloned so the update is written only when a value changed.
	IDPromotionRules promRule = promRules[0];
	IDPromotionRules origPromRule = (IDPromotionRules)promRule.clone();
	
	// U and P overwrite the present values and save with code 2 when changed; D deletes the rule
	// and saves with code 1; any other code leaves it untouched.
	if (setData.getRuleCrud().equals("U") 
			|| setData.getRuleCrud().equals("P")) {

		// getBenefit is called again only so that isElementPresent() refers to the benefit once
		// more, since the getters used above moved it on to other elements; the same holds for the
		// benefit type below.
		ruleBenefit = setData.getBenefit();
		if (setData.isElementPresent()) {
			promRule.setBenefit(benefit);
		}

		ruleBenefitType = setData.getBenefitType();
		if (setData.isElementPresent()) {
			promRule.setDiscountTypeId(discTypeId);
		}
		if (target != null) {
			promRule.setTarget(target);
		}
		if (targetType != null) {
			promRule.setTargetTypeId(targetTypeId);
		}
					
		if (!origPromRule.equals(promRule)) {
			try {
				promotionRulesLookup.update(promRule);
			} catch (VException ve) {
				throw new UpdateFailedException(super.createErrorMessage(
					"PromotionAdapter...(cannot update PROMOTION - " + promCode
					+ ". The promotion rules update failed)", ve));
			}
			saveData(promRule, 2);
		}
	} else if (setData.getRuleCrud().equals("D")) { // delete the rule
		try {
		   promotionRulesLookup.delete(promRule);
		} catch (VException ve) {
			throw new UpdateFailedException(super.createErrorMessage(
				"PromotionAdapter...(cannot update PROMOTION - " + promCode
				+ ". The promotion rules delete failed)", ve));
		}
		saveData(promRule, 1);
	}
}
/**
 * Deletes a prom set from a promotion
 *
 * @param psetId the promotion set id
 * @exception UpdateFailedException if the update failed
 */
private void deletePromSet(BigDecimal psetId) throws UpdateFailedException {
	
	// delete all the members in this set
	deleteMembers(psetId);
	
	// delete rule from set
	IDPromotionRules[] promRules = null;
	// Members of the set are deleted first, children before parents; then the rule, then the set
	// row itself.
	QQuery query = new QQuery();
	QCondition condition1 = new QCondition(new QField("IDPromotionRules", "promotionSetId"), 0, psetId);
	query.setCondition(condition1);
	try {
		promRules = promotionRulesLookup.fetchQuery(query);
	} catch (VException ve) {

		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
			+ " (cannot delete PROM_SET with id - " + psetId
			+ " in PROMOTION " + promCode
			+ ", the promotion rules lookup failed )", ve	));
	}
	// Only the first rule found is removed; insertRules refuses a second rule for a set.
	if (promRules.length > 0) {
		try {
			promotionRulesLookup.delete(promRules[0]);
		} catch (VException ve) {

			throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
				+ " (cannot delete PROMOTION_RULES with set id - " + psetId
				+ ", The delete failed)", ve));
		}
		saveData(promRules[0], 1);
	}

	// delete the prom set	
	IDPromSet promSet = null;	
	try {
		// The set is fetched by id before deletion so the deleted row can be passed to saveData
		// with code 1.
		promSet = promSetLookup.fetchEqual(psetId);
	} catch (VException ve) {

		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
			+ " (cannot delete PROM_SET with id - " + psetId
			+ " in PROMOTION - " + promCode
			+ ". The prom set lookup failed)", ve));
	}
	try {
		promSetLookup.delete(promSet);
	} catch (VException ve) {

		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
			+ " (cannot delete PROM_SET with id - " + psetId
			+ " in PROMOTION - " + promCode + ". The prom set delete failed)", ve));
	}		

	saveData(promSet, 1);
}
/**
 * Loads the promotions member data
 *
 * @param memberData the member details object
 * @param promId the prom id
 * @param data the prom header data object	
 * @param psetId the set id
 * @exception UpdateFailedException if the update failed
 */
private void memberUpdate(PromotionsMemberData memberData, BigDecimal promId,
		PromotionsData data,  BigDecimal psetId) throws UpdateFailedException {

	int type = 0;
	BigDecimal groupId = new BigDecimal("0");
	BigDecimal prodId = new BigDecimal("0");
	BigDecimal pmbrId = new BigDecimal("0");
	BigDecimal orgUnitId = new BigDecimal("0");
	BigDecimal sellingCodeId = new BigDecimal("0");
	BigDecimal memberId = null;
	String orguCode = null;
			
	// get the org as it's needed for multiple call below
	PromotionsOrgUnitData orgUnitData[] = data.getOrgUnitDetails();
	orguCode = memberData.getCompanyCode();
	// The member's company code resolves as in insertMembers; an unknown code sets memberError and
	// the set loop applies the failure setting.
	if (memberData.isElementPresent()) {
		//Company Code
		orgUnitId = (BigDecimal)super.orgUnitCache.getOrguId(orguCode);
		if (orgUnitId == null) {
			
			message = getAdapterName() + " (cannot update PROMOTION - "
					+ promCode + ". Org Unit for code - "
					+ orguCode + " - does not exist)";
			memberError = true;
			return;
		}
	}

	// Key types resolve as in insertMembers, but here only the member key and type are built for
	// the lookup; a key type with no branch leaves type 0 and memberId null.
	if (memberData.getKeyType() == 2) { // product

		memberId = this.getProductId(memberData.getKeyValue());
		if (memberError) {
			
			message = getAdapterName() + "..failed to update PROM_MEMBER into "
					+ promCode + " - (Product - "
					+ memberData.getKeyValue() + " not found)";
			return;
		}
		type = 2;
	} 

	// product group key types
	if (memberData.getKeyType() == 4 
			|| memberData.getKeyType() == 5
			|| memberData.getKeyType() == 6
			|| memberData.getKeyType() == 7
			|| memberData.getKeyType() == 8
			|| memberData.getKeyType() == 9
			|| memberData.getKeyType() == 10
			|| memberData.getKeyType() == 11
			|| memberData.getKeyType() == 17
			|| memberData.getKeyType() == 18
			|| memberData.getKeyType() == 19) {

		// Group members resolve under the member's company id, matching how they were stored by
		// insertMembers.
		memberId = getProdGroupTypeId(orgUnitId, memberData.getKeyValue(), false);
		if (memberError) {
			
			message = getAdapterName() + "..failed to update PROM_MEMBER into "
					+ promCode + " - (ProdGroup - "
					+ memberData.getKeyValue() + " not found)";
			return;
		}
		type = memberData.getKeyType();
	}

	if (memberData.getKeyType() == 1) { // selling code
		
		memberId = getSellingCodeId(memberData.getKeyValue());
		if (memberError) {
			
			message = getAdapterName() + "..failed to update PROM_MEMBER into "
					+ promCode + " - (Selling Code - "
					+ memberData.getKeyValue() + " not found)";
			return;
		}
		type = 1;
	}

	if (memberData.getKeyType() == 15) { // supplier

		memberId = getSupplierId(memberData.getKeyValue());
		if (memberError) {

			message = getAdapterName() + "..failed to update PROM_MEMBER into "
					+ promCode + " - (Supplier - "
					+ memberData.getKeyValue() + " not found)";
			return;
		}
		type = 15;
	}
	
	if (memberData.getKeyType() == 14) { // loyalty scheme

		memberId = getLoyaltySchemeId(memberData.getKeyValue());
		if (memberError) {
			
			message = getAdapterName() + "..failed to update PROM_MEMBER into "
					+ promCode + " - (LoyaltyScheme: "
					+ memberData.getKeyValue() + " not found)";
			return;
		}
		type = 14;
	}

	if (memberData.getKeyType() == 12) { // loyalty card

		memberId = getLoyaltyCardId(memberData.getKeyValue());
		if (memberError) {
			
			message = getAdapterName() + "..failed to update PROM_MEMBER into "
					+ promCode + " - (LoyaltyCard: "
					+ memberData.getKeyValue() + " not found)";
			return;
		}
		type = 12;
	}

	if (memberData.getKeyType() == 13) { // loyalty card group
		
		memberId = getLoyaltyCardGroupId(memberData.getKeyValue());
		if (memberError) {
			
			message = getAdapterName() + "..failed to update PROM_MEMBER into "
					+ promCode + " - (LoyaltyCardGroup: "
					+ memberData.getKeyValue() + " not found)";
			return;
		}
		type = 13;
	} 

	if (memberData.getKeyType() == 16) { // key value is used as the member key
		type = 16;
		try {
			memberId = new BigDecimal(memberData.getKeyValue());
		} catch (NumberFormatException nfe) {

			message = getAdapterName() + "..failed to update PROM_MEMBER into "
					+ promCode + " - (Key value - "
					+ memberData.getKeyValue() + " is not numeric)";
			memberError = true;
			return;
		}
	}
  	
	// look up the prom member by set, key type and member key
	QQuery query = new QQuery();
	// The existing member is found by set id, key type and resolved member key.
	QCondition condition1 = new QCondition(new QField("IDPromMember", "promSetId"), 0, psetId);
	QCondition condition4 = new QCondition(new QField("IDPromMember", "memberKey"), 0, memberId);
	QCondition condition2 = new QCondition(new QField("IDPromMember", "keyType"), 0, new Integer(type));
	QCondition condition3 = new QCondition(condition1, 8, condition2);
	query.setCondition(new QCondition(condition3, 8, condition4));
	IDPromMember[] promMembers = null;
	try {
		promMembers = promMemberLookup.fetchQuery(query);
		// With no member found, P and C insert it through insertMembers and return, while U and D
		// throw UpdateFailedException directly rather than going through memberError.
		if (promMembers.length == 0) {
			
			if (memberData.getCrud().equals("P")) { // recreate this record
				insertMembers(memberData, promId, data, psetId);
				return;
			} else {
				if (memberData.getCrud().equals("U")) {
					
					message = getAdapterName() + " (cannot update PROMOTION: "
							+ promCode + " - PROM_MEMBER: "
							+ memberData.getKeyValue() + " not found)";
					throw new UpdateFailedException(message);
				} else if (memberData.getCrud().equals("C")) {
					
					insertMembers(memberData, promId, data, psetId);
					return;
				} else if (memberData.getCrud().equals("D")) {
						
					message = getAdapterName() + "cannot delete from PROMOTION: "						
							+ promCode + " - PROM_MEMBER: "
							+ memberData.getKeyValue() + " not found)";
					throw new UpdateFailedException(message);
				}
			}
		} else { // member exists
			
			// An existing member refuses C with an exception.
			if (memberData.getCrud().equals("C")) { 
				
				message = getAdapterName() + " (cannot update PROMOTION: "
						+ promCode + " - PROM_MEMBER: "
						+ memberData.getKeyValue() + " already exists)";
				throw new UpdateFailedException(message);
			}
		}
		pmbrId = promMembers[0].getId();
	} catch (VException ve) {
		
		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
			+ " (cannot insert Promotion: " + promCode
			+ " - Member: " + memberData.getKeyValue() + ")", ve));
	}
	
	IDPromMember promMember = null;
	try {
		// The member row is fetched again by the id just found, and cloned below for the change
		// check.
		promMember = promMemberLookup.fetchEqual(pmbrId);
	} catch (VException ve) {

		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
			+ " (cannot insert Promotion: " + promCode
			+ " - Member: " + memberData.getKeyValue() + ")", ve));
	} 
	// The clone holds the stored values, so an update that repeats them writes nothing.
	IDPromMember origPromMember = (IDPromMember) promMember.clone();

	double md = memberData.getMarkdownPrice();
	if (memberData.isElementPresent()) {
		ICurrency markedDown = currencyManager.newCurrency(null, md);
		promMember.setMarkedDownPrice(markedDown);
	}

	double fromPrice = memberData.getFromPrice();
	if (memberData.isElementPresent()) {
		promMember.setFromPrice(currencyManager.newCurrency(null, fromPrice));
	}

	double toPrice = memberData.getToPrice();
	if (memberData.isElementPresent()) {
		promMember.setToPrice(currencyManager.newCurrency(null, toPrice));
	}

	int reducedPrice = memberData.getReducedPrice();
	if (memberData.isElementPresent()) {
		promMember.setReducedPrice(new Integer(reducedPrice));
	}

	// Checked against the merged row: a stored from price of 10 with a document giving only a to
	// price of 5 fails, since the stored from price is kept.
	if (promMember.getFromPrice() != null && promMember.getToPrice() != null
			&& promMember.getFromPrice().isGreaterThan(promMember.getToPrice())) {

		memberError = true;
		message = getAdapterName()
				+ "..failed to update PROM_MEMBER into PROMOTION: "
				+ promCode + " - From Price greater than To Price";
		return;
	}

	if (memberData.getCrud().equals("C")) {
		insertMembers(memberData, promId, data, psetId);
	} else if (memberData.getCrud().equals("U")
			|| memberData.getCrud().equals("P")) {
		// U and P write the member and save it with code 2 only when it differs from the clone.
		if (!origPromMember.equals(promMember)) {
			try {
				promMemberLookup.update(promMember);
			} catch (VException ve) {
				throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
					+ "...(cannot update PROM_MEMBER Member - "
					+ memberData.getKeyValue() + " for PROMOTION: "
					+ promCode + ". The update failed )", ve));
            }
  
			saveData(promMember, 2);
		}
	} else if (memberData.getCrud().equals("D")) {
		// D deletes the member whatever price values the document carried, and saves it with code
		// 1.
		try {
			promMemberLookup.delete(promMember);
		} catch (VException ve) {

			throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
				+ "...(cannot delete PROM_MEMBER Member - "
				+ memberData.getKeyValue() + " for PROMOTION: "
				+ promCode + ". The delete failed )", ve));
		}
		saveData(promMember, 1);
	}
}
/**
 * Deletes a Prom record
 *
 * @param theData the Promotion data object
 * @exception UpdateFailedException if the update failed
 */
protected void delete(ICDBData theData)
		throws UpdateFailedException {

	PromotionsData data = (PromotionsData)theData;
	// promCode is set before the existence check so its messages name the promotion.
	promCode = data.getPromotionCode();
	
	String now = DateString.toString(new Timestamp(new java.util.Date().getTime()));

	// check prom exists
	boolean exists = doesPromotionExist(data, false, "delete", now);
	// Outside post a missing BASE campaign is not created here, so a delete against a missing
	// campaign or promotion fails without touching anything.
	if (!exists) {
		
		throw new UpdateFailedException(getAdapterName()
				+ " (cannot delete PROMOTION - " + promCode
				+ " record does not exist)");
	} 

	BigDecimal psetId = new BigDecimal("0");
	BigDecimal promSetId = new BigDecimal("0");	
	BigDecimal promRuleId = new BigDecimal("0");
	
	// delete members and then the sets for the set	
	QQuery query = new QQuery();
	// Deletion runs from the rows that hold ids of others to those they point to: members of every
	// set, then rules, then sets, then org unit links and the promotion.
	QCondition condition1 = new QCondition(new QField("IDPromSet", "promotionId"), 0, promId);
	query.setCondition(condition1);
	IDPromSet[] pSets = null;
	try {	
		// Members of each set are deleted through deleteMembers, which removes exclusions before
		// their parents.
		pSets = promSetLookup.fetchQuery(query);
		for (int loop = 0; loop < pSets.length; loop++) {
				
			psetId = pSets[loop].getId();
			deleteMembers(psetId);
		}
	} catch (VException ve) {
		
		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
			+ " (cannot delete PROMOTION - " + promCode
			+ ", the promotion set lookup failed ", ve));
	}

	// delete all promotion set rules
	IDPromotionRules[] promRules = null;
	try {
		// Rules are fetched by promotion id in one call, covering the rule of every set.
		promRules = promotionRulesBoKeyLookup.fetchByPromotionId(promId);
	} catch (VException ve) {

		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
			+ " (cannot delete PROMOTION - " + promCode
			+ ", the promotion rules lookup failed ", ve));
	}

	for (int x = 0; x < promRules.length; x++) {
		
		try {
			promotionRulesLookup.delete(promRules[x]);
		} catch (VException ve) {

			throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
				+ " (cannot delete PROMOTION - " + promCode
				+ ", the promotion rules delete failed ", ve));
		}
		saveData(promRules[x], 1);
	}

	// A promotion with no sets is logged at this point, and its org units and itself are still
	// deleted.
	if (pSets.length == 0) {
		// psetId in this message still holds its initial 0, since no set was read.
		log.logAlert(getAdapterName()
				+ "Promotion: " + promCode + " (Set Id: " + psetId
				+ " - doesn't exist)");
	}

	// next delete all sets
	for (int x = 0; x < pSets.length; x++) {	
		promSetId = pSets[x].getId();
		

		// Delete the Prom Set	
		IDPromSet promSet = null;	
		try {
			// Each set is fetched again by id before deletion so the deleted row can be passed to
			// saveData with code 1.
			promSet = promSetLookup.fetchEqual(promSetId);
			promSetLookup.delete(promSet);
		} catch (VException ve) {

			throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
				+ " (cannot delete PROMOTION: " + promCode
				+ ", the prom set delete failed ", ve));
		}
		saveData(promSet, 1);
	}

	// delete prom_allocated orgu link and prom
	deleteOrguAllocAndProm(promId);
}
/**
 * Deletes a prom_allocated_orgu and promotion
 *
 * @param promId the promotion id
 * @exception UpdateFailedException if the update failed
 */
private void deleteOrguAllocAndProm(BigDecimal promId) throws UpdateFailedException {

	IDPromAllocatedOrgu[] promAllOrgus = null;
	try {
		// All org unit links of the promotion are fetched by promotion id and deleted before the
		// promotion row.
		promAllOrgus = (IDPromAllocatedOrgu[])promAllocatedOrguBoKeyLookup.fetchByPromotionId(promId);
	} catch (VException ve) {

		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
			+ " (cannot delete PROMOTION - " + promCode
			+ ", the prom alloc orgu link lookup failed", ve));
	}
	// Each link is saved with code 1 after its delete succeeds; a failed delete stops the loop
	// with UpdateFailedException.
	for (int z = 0; z < promAllOrgus.length; z++) {
			
		try {
			promAllocatedOrguLookup.delete(promAllOrgus[z]);
		} catch (VException ve) {

			throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
				+ " (cannot delete PROMOTION - " + promCode
				+ ", the prom alloc orgu link delete failed", ve));
		}
		saveData(promAllOrgus[z], 1);
	}

	// delete the prom
	IDPromotion promotion = null;	
	try {
		// The promotion is fetched by id and deleted in one try block, so a failure of either step
		// gives the same message.
		promotion = (IDPromotion)promotionLookup.fetchEqual(promId);
		promotionLookup.delete(promotion);
	} catch (VException ve) {

		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
			+ " (cannot delete PROMOTION - " + promCode
			+ ", the delete failed)", ve));
	}
	saveData(promotion, 1);
}
/**
 * Deletes all the members for a prom set
 *
 * @param psetId the promotion set id
 * @exception UpdateFailedException if the update failed
 */
private void deleteMembers(BigDecimal psetId) throws UpdateFailedException {

	QQuery query = new QQuery();
	QCondition condition1 = new QCondition(new QField("IDPromMember", "promSetId"), 0, psetId);
	query.setCondition(condition1);
	IDPromMember[] promMembers = null;
	try {
		// All members of the set are read once and then deleted in two passes.
		promMembers = promMemberLookup.fetchQuery(query);
	} catch (VException ve) {

		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
			+ " PROMOTION - " + promCode
			+ ", cannot delete PROM_MEMBER for Set Id - " + psetId
			+ ". The lookup failed)", ve));
	}
			
	// delete child records i.e. EXCLUDED first
	for (int x = 0; x < promMembers.length; x++) {
		
		// First pass: only members with a parent, the exclusions. Example: a set holding group G
		// and an excluded product P under it deletes P here and G in the next pass, so no member
		// is removed while another still points to it.
		if (promMembers[x].getParentId() != null) {
			
			try {
				promMemberLookup.delete(promMembers[x]);
			} catch (VException ve) {

				throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
					+ " PROMOTION - " + promCode
					+ " cannot delete PROM_MEMBER for Set Id - " + psetId
					+ ". The delete failed)", ve));
			}
			saveData(promMembers[x], 1);
		}								
	}

	// next delete parent records INCLUDED
	for (int x = 0; x < promMembers.length; x++) { 
		
		// Second pass: members with no parent, which no remaining exclusion can point to any more.
		if (promMembers[x].getParentId() == null) {
			
			try {
				promMemberLookup.delete(promMembers[x]);
			} catch (VException ve) {

				throw new UpdateFailedException(
					super.createErrorMessage(getAdapterName() 
					+ " PROMOTION - " + promCode
					+ " cannot delete PROM_MEMBER for Set Id - " + psetId
					+ ". The delete failed)", ve));
			}
			saveData(promMembers[x], 1);
		}
	}
}
/**
 * check prom exists
 *
 * @param data the promotions data object
 * @param insert if true it's an insert
 * @param crud the action to be perormed
 * @param now the current date/time
 * @return boolean
 * @exception UpdateFailedException handles error
 */
private boolean doesPromotionExist(PromotionsData data, boolean insert,
		String crud, String now) throws UpdateFailedException {

	String sd = null;
	
	String campaignCode = data.getCampaignCode();
	// An absent campaign code element is treated as the "BASE" campaign.
	if (!data.isElementPresent()) {
		campaignCode = "BASE";
	}
	
	// check that campaign exists or create the BASE campaign if it doesn't exist
	IDPromotionCampaign[] prCams = null;
	IDPromotionCampaign prCam;
	try {
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDPromotionCampaign", "code"), 0, campaignCode);
		query.setCondition(condition1);
		prCams = (IDPromotionCampaign[])promotionCampaignLookup.fetchQuery(query);
		// An existing campaign's first match supplies pcmpId for the promotion lookup below.
		if (prCams.length > 0) {
			
			// if it exists use it's id
			this.pcmpId = prCams[0].getId();
		} else {
			
			// A missing campaign other than BASE always fails, whichever action is running.
			if (!campaignCode.equals("BASE")) {
				
				// campaign does not exist
				throw new UpdateFailedException(getAdapterName()
						+ " (cannot " + crud
						+ " PROMOTION - " + promCode
						+ " - PROM_CAMPAIGN: " + campaignCode
						+ " does not exist)");
			} else { // only an insert or post may create the base campaign
				// A missing BASE campaign is created only for insert or under post; update and
				// delete outside post fail here.
				if (!insert && !postMethod) {
					
					throw new UpdateFailedException(getAdapterName()
							+ " (cannot " + crud
							+ " PROMOTION - " + promCode
							+ " - PROM_CAMPAIGN: " + campaignCode
							+ " does not exist)");
				}
			}

			// add missing base campaign
			prCam = (IDPromotionCampaign)promotionCampaignLookup.fetchEmpty();

			// The BASE campaign gets a new id, fixed name, description and code, a start time of
			// now and a fixed end, and is saved with code 3.
			this.pcmpId = newId("PROM_CAMPAIGN"); // get a new id
			prCam.setId(pcmpId);
			prCam.setName("PROMOTION");
			prCam.setDescription("BASE CAMPAIGN");
			prCam.setStartDateTime(new LocalTimestamp(
					new Timestamp(new java.util.Date().getTime())));
			prCam.setEndDateTime(DateString.parseLocalTimestamp("9999123023595900+0000"));
			prCam.setCode("BASE");
			promotionCampaignLookup.insert(prCam);
			saveData(prCam, 3);
		} 
	} catch (VException ve) {
		
		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
			+ " (cannot insert PROMOTION - "
			+ promCode + " - into Campaign: " + campaignCode + ")", ve));
	}
	
	// check valid from/to dates
	if (insert) {
		
		// From/to dates are validated only when insert is true and the start date element is
		// present.
		sd = data.getStartDate();
		if (data.isElementPresent()) {
			
			ValidateXMLDates vDate = new ValidateXMLDates();
			boolean validDate = vDate.checkFromToDates(sd, data.getEndDate(), true);
			if (!validDate) {
				
				throw new UpdateFailedException(getAdapterName()
						+ " (cannot " + crud
						+ " PROMOTION " + promCode
						+ " FROM/TO dates invalid)");
			}
		}
	}
	
	// check whether the prom already exists
	String code = data.getPromotionCode();
	IDPromotion[] proms = null;
	try {
		QQuery query = new QQuery();
		// A promotion is matched on its code within the resolved campaign.
		QCondition condition1 = new QCondition(new QField("IDPromotion", "code"), 0, code);
		QCondition condition2 = new QCondition(new QField("IDPromotion", "campaignId"), 0, pcmpId);
		query.setCondition(new QCondition(condition1, 8, condition2));
		proms = (IDPromotion[])promotionLookup.fetchQuery(query);
		if (proms.length > 0) {
			
			// The first match's id is stored in the promId field, which update and delete use for
			// all later steps.
			promId = proms[0].getId();
			return true;
		}
	} catch (VException ve) {
		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
			+ " (cannot " + crud + " Promotion: " + promCode + ")", ve));
	}
	// With no match the method returns false and leaves promId as it was.
	return false;
}
/**
 * Get the org unit for the code given
 *
 * @param code the org unit code
 * @return the ORG_UNIT record
 * @exception UpdateFailedException if the orgu doesn't exist
 */
protected IDOrgUnit getOrgUnit(String code)
		throws UpdateFailedException {

	IDOrgUnit[] orgUnit = null;
	try {
		// Org units are fetched by code; a lookup failure and an empty result both throw
		// UpdateFailedException with the same wording.
		orgUnit = (IDOrgUnit[])orgUnitBoKeyLookup.fetchByCode(code);
	} catch (VException ve) {
		
		throw new UpdateFailedException(super.createErrorMessage(getAdapterName()
			+ " Promotion: " + promCode
			+ " (cannot fetch ORG_UNIT: "
			+ code + " - Org Unit lookup failed)", ve));
	}
	// When several org units share the code, only the first one is returned.
	if (orgUnit.length == 0) {
		
		throw new UpdateFailedException(getAdapterName()
				+ " Promotion: " + promCode
				+ " (cannot fetch ORG_UNIT: "
				+ code + " - Org Unit lookup failed)");
	}
	return orgUnit[0];
}
/**
 * Inserts or updates a Prom record
 *
 * @param theData the Promotion data object
 * @exception UpdateFailedException if the update failed
 */
protected void post(ICDBData theData)
		throws UpdateFailedException {

	PromotionsData data = (PromotionsData)theData;
	// With postMethod set, update() inserts a promotion it cannot find, and insert() skips its own
	// existence check because update() has already made it. The flag is cleared again after
	// update() returns or throws.
	postMethod = true;
	try {
		// An exception from update() still reaches the caller after postMethod has been cleared.
		update(theData);
	} finally {
		postMethod = false;
	}
}
}
