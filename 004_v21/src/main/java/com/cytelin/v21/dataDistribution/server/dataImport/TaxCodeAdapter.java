/*
 * Imports tax code documents into the tax rule, tax leg variance and tax group tables, handling
 * insert, update, delete and post requests. Each request first resolves the rule name through the
 * BO-key lookup and the from/to regions, then locates the tax rule by name id, code and both
 * regions. Child variance and group elements carry a CRUD code, which update reads for each child
 * to decide whether to insert it, change it, delete it or reject it; every successful write is
 * then passed to saveData. The post flag is the only state shared across calls: post() sets it
 * around update, so a missing rule is inserted and insert skips its duplicate check, and it is
 * reset in a finally block.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.TaxCodesData;
import com.cytelin.v21.iface.IDTaxGroup;
import com.cytelin.v21.iface.IDTaxGroupLegVarianceLink;
import com.cytelin.v21.iface.IDTaxGroupLegVarianceLinkLookup;
import com.cytelin.v21.iface.IDTaxGroupLookup;
import com.cytelin.v21.iface.IDTaxGroupTaxRuleLink;
import com.cytelin.v21.iface.IDTaxGroupTaxRuleLinkLookup;
import com.cytelin.v21.iface.IDTaxLegVariance;
import com.cytelin.v21.iface.IDTaxLegVarianceBoKeyLookup;
import com.cytelin.v21.iface.IDTaxLegVarianceLookup;
import com.cytelin.v21.iface.IDTaxRule;
import com.cytelin.v21.iface.IDTaxRuleBoKeyLookup;
import com.cytelin.v21.iface.IDTaxRuleLookup;
import com.cytelin.v21.iface.IDTaxRuleName;
import com.cytelin.v21.iface.IDTaxRuleNameBoKeyLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.CurrencyManagerFactory;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.iface2.ICurrencyManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.DateString;
import uk.co.calvanex.util.LocalDateTime;
import uk.co.calvanex.util.LocalTimestamp;

/*
 *
 * We are treating BO POST as a create or update (upsert)
 * Each component is additionally essentially upserted too...
 *
 */

public class TaxCodeAdapter extends BaseCoreSchemaAdapter {

	protected IDTaxGroupLookup 				taxGroupLookup;					// Lookup for tax group records

	protected IDTaxRuleLookup 				taxRuleLookup;					// Lookup for tax rule records

	/**
	 * fetch tests the type of the lookup it is given but then always queries this field, so the
	 * field must be set by initializeAdapter before fetch is called.
	 */
	protected IDTaxRuleBoKeyLookup			taxRuleBoKeyLookup;				// Tax rule lookup BO KEY

	/**
	 * Resolves the rule name text from the document into TAX_RULE_NAME records; insert, update and
	 * delete all start from this lookup.
	 */
	protected IDTaxRuleNameBoKeyLookup 		taxRuleNameBoKeyLookup;			// Tax rule name lookup BO KEY

	protected IDTaxLegVarianceLookup 		taxLegVarianceLookup;			// Tax Leg Variance lookup

	protected IDTaxLegVarianceBoKeyLookup	taxLegVarianceBoKeyLookup;		// Tax Leg Variance lookup BO KEY

	protected IDTaxGroupLegVarianceLinkLookup taxGroupLegVarianceLinkLookup;    // TAX_GRP_TXLV_LINK

	protected IDTaxGroupTaxRuleLinkLookup	taxGroupTaxRuleLinkLookup;		// TXGP_TXRL_LINK

	/**
	 * Builds the currency value stored as a variance amount; it is obtained from the instance in
	 * initializeAdapter rather than through getLookup.
	 */
	protected ICurrencyManager				currencyManager;

	/**
	 * True only while post() is running; it changes insert, which then skips its duplicate check,
	 * and update, which then inserts when no rule matches.
	 */
	protected boolean post = false;

	/*
	 * Returns the name for this adapter
	 * referenced within the AdapterManager.Adapters table
	 *
	 */

	public String getName() {

		// The returned string is the key this adapter is registered under, so changing it detaches
		// the adapter from its configuration.
		return ("TAX_CODE");

	}

	/*
	 *
	 * Initialize lookup
	 *
	 */

	public void initializeAdapter(IInstanceComponent instance) throws VException {

		// Makes repeated initialisation a no-op, so the lookups and currency manager are fetched
		// only once per adapter.
		if (this.initialized) {

			return;

		}

		// The base adapter is initialised before any getLookup call below, and the early return
		// above skips both.
		super.initializeAdapter(instance);

		// Each lookup is fetched by its registered name and cast to its interface; a name
		// registered with a different type fails here with a ClassCastException rather than later
		// in an import.
		this.taxGroupLookup = (IDTaxGroupLookup) getLookup("DTaxGroupLookup");
		this.taxRuleLookup = (IDTaxRuleLookup) getLookup("DTaxRuleLookup");
		this.taxRuleNameBoKeyLookup = (IDTaxRuleNameBoKeyLookup) getLookup("DTaxRuleNameBoKeyLookup");
		this.taxLegVarianceLookup = (IDTaxLegVarianceLookup) getLookup("DTaxLegVarianceLookup");
		this.taxLegVarianceBoKeyLookup = (IDTaxLegVarianceBoKeyLookup) getLookup("DTaxLegVarianceBoKeyLookup");
		this.taxRuleBoKeyLookup = (IDTaxRuleBoKeyLookup) getLookup("DTaxRuleBoKeyLookup");
		this.taxGroupTaxRuleLinkLookup = (IDTaxGroupTaxRuleLinkLookup) getLookup("DTaxGroupTaxRuleLinkLookup");
		this.taxGroupLegVarianceLinkLookup = (IDTaxGroupLegVarianceLinkLookup) getLookup("DTaxGroupLegVarianceLinkLookup");
		// The currency manager comes from the same instance as the lookups.
		this.currencyManager = CurrencyManagerFactory.findCurrencyManager( instance );

	}

	/*
	 * Creates the Adapter Data object
	 *
	 */

	public ICDBData createData( Document doc) {

		// Create the data object
		TaxCodesData data = new TaxCodesData();

		// Set the data from the document
		data.setData(doc);

		// The returned object holds the parsed values and is the ICDBData that insert, update and
		// delete later cast back to TaxCodesData.
		return data;

	}

	/*
	 * Fetches a lookup based on the data
	 * supplied.
	 *
	 */

	protected IData[] fetch(ISupport lookup, Object data) throws UpdateFailedException
	{
		// Stays null when the lookup matches neither supported type, and that case then falls
		// through to the empty-result exception below.
		Object[] os = null;

		// The default text is reported only when neither branch matched; each branch replaces it
		// with a message naming the value it searched for.
		String message = "Cannot match lookup object";

		try
		{
			// Each branch casts data to the key type its lookup expects, so passing a String for
			// the rule BO key raises a ClassCastException, not an UpdateFailedException.
			if( lookup instanceof IDTaxRuleBoKeyLookup )
			{
				message = "Cannot obtain Tax rule record for tax rule name id " + (BigDecimal)data;
				os = this.taxRuleBoKeyLookup.fetchByTaxRuleNameId( (BigDecimal)data );
			}

			if( lookup instanceof IDTaxRuleNameBoKeyLookup )
			{
				message = "Cannot obtain tax rule name record for name " + (String)data;
				os = this.taxRuleNameBoKeyLookup.fetchByName( (String)data );
			}
		}
		catch( VException ve )
		{
			// The message text is appended directly to the adapter name with no separator.
			throw new UpdateFailedException( createErrorMessage(
					getAdapterName() + message, ve ) );
		}

		// An empty result counts as a failure, so every caller can read element 0 without checking
		// the length.
		if( os == null || os.length == 0)
		{
			throw new UpdateFailedException(
					getAdapterName() + message );
		}

		// Callers cast the result again to the concrete array type, which succeeds only if the
		// lookup actually returned an array of that type.
		return (IData[])os;
	}

	/*
	 *
	 * Inserts a new tax code record for the data supplied
	 *
	 */

	protected void insert ( ICDBData theData ) throws UpdateFailedException {

		// Assigned only inside the duplicate check, which runs only when not posting.
		IDTaxRule[] iDTaxRules;

		TaxCodesData data = (TaxCodesData) theData;

		// Lookup the TAX_RULE_NAME
		String iRule = data.getRule();
		// A missing rule name ends the insert here, before any region lookup or write.
		IDTaxRuleName[] iDTaxRuleNames = (IDTaxRuleName[]) fetch(this.taxRuleNameBoKeyLookup, iRule);

		// If several names match, the first returned record's id is used.
		BigDecimal taxRuleNameId = iDTaxRuleNames[0].getId();

		// Find regions of FROM and TO

		BigDecimal regionFrom = fetchRegionIdforCodeAndType(data.getRegionFrom(), data.getRegionFromType());

		BigDecimal regionTo = fetchRegionIdforCodeAndType(data.getRegionTo(), data.getRegionToType());

		// Under post, update has just queried the same name id, code and regions and found
		// nothing, so the repeated query is skipped.
		if ( !post ) {
			// Check if a TAX_RULE record already exists
			try {

				// Query the TAX_RULES using TAX_RULE_NAME_ID, CODE and regions
				QQuery query = new QQuery();

				// Four field conditions are paired, and the two pairs are then combined into one
				// nested condition over name id, code, from region and to region; update and
				// delete build the same query.
				QCondition condition = new QCondition( new QField("IDTaxRule", "taxRuleNameId"), 0, taxRuleNameId);

				QCondition condition2 = new QCondition( new QField("IDTaxRule", "code"), 0, data.getCode());

				QCondition condition3 = new QCondition( condition, 8, condition2);

				QCondition condition4 = new QCondition( new QField("IDTaxRule", "geographicalIdFrom"), 0, regionFrom);

				QCondition condition5 = new QCondition( new QField("IDTaxRule", "geographicalIdTo"), 0, regionTo);

				QCondition condition6 = new QCondition( condition4, 8, condition5);

				query.setCondition(new QCondition( condition3, 8, condition6));

				// Any match at all blocks the insert, because the rule is identified by all four
				// fields together.
				iDTaxRules = this.taxRuleLookup.fetchQuery(query);

			} catch (VException ve) {

				throw new UpdateFailedException( createErrorMessage( getAdapterName() + " (cannot lookup TAX_RULE record for " +
						"TXRN_ID - " + taxRuleNameId + ",TXRL_CODE=" + data.getCode() +
						" The lookup operation failed)", ve ) );

			}

			// A match means the same rule already exists; nothing has been written yet at this
			// point, so rejecting here leaves the tables untouched.
			if ( iDTaxRules.length > 0 ) {

				throw new UpdateFailedException( getAdapterName() + " (cannot insert TAX_RULE record for TXRN_ID - "
						+  taxRuleNameId + ", A record already exists)");

			}
		}

		// Insert New TaxRule

		IDTaxRule taxRule = this.taxRuleLookup.fetchEmpty();

		// The new id is also passed to every child variance and group link created below.
		BigDecimal taxRuleId = newId("TAX_RULE");

		// TXRL_ID
		taxRule.setId(taxRuleId);

		// TXRE_ID
		taxRule.setTaxRuleNameId(taxRuleNameId);

		// TXRL_CODE
		taxRule.setCode(data.getCode());

		// TXRL_DESC
		String txrlDesc = data.getDescription();
		// The description is set only when its element was present; otherwise the field keeps
		// whatever fetchEmpty provided, while txrlDesc is still passed on to the variances.
		if(data.isElementPresent()) {
			taxRule.setDescription(txrlDesc);
		}

		// TXRL_UPPER_VALUE empty on insert
		taxRule.setUpperValue( null );

		// TXRL_APPLY_SEQ
		taxRule.setApplySequence( new BigDecimal(""+ data.getApplySeq()));

		// TXRL_CUMMULATIVE_MANNER
		if (data.getCumulativeTax()) {
			// The boolean flag is stored as a number: true gives 1 and false gives 0.
			taxRule.setCummulativeManner(new BigDecimal(1));
		} else {
			taxRule.setCummulativeManner(new BigDecimal(0));
		}

		// TXRL_CALCULATION_METHOD
		int c = data.getTaxCalculationMethod();
		// When the element is absent the calculation method defaults to 1 on insert, whereas
		// update leaves the existing value unchanged in the same case.
		if (data.isElementPresent()) {
			taxRule.setCalculationMethod(c);
		} else {
			taxRule.setCalculationMethod(1);
		}

		// DGFG_ID
		taxRule.setGeographicalIdFrom(regionFrom);

		// Both region ids are stored so that later update and delete queries on the same document
		// find this rule.
		taxRule.setGeographicalIdTo(regionTo);

		try {

			// Insert failures are wrapped with the name id and code so the failing document can be
			// traced.
			this.taxRuleLookup.insert(taxRule);

		} catch (VException ve) {

			throw new UpdateFailedException( createErrorMessage( getAdapterName()
					+ " (cannot insert TAX_RULE record for "
					+ "TXRN_ID - " + taxRuleNameId + ", TXRL_CODE - " +
					data.getCode() + "   The insert operation failed)", ve ) );

		}

		// The rule row is written before its children, because each variance and group link refers
		// to taxRuleId.
		saveData( taxRule, 3 );

		// For each TaxLegal variance child element insert TAX_LEG_VARIANCE
		TaxCodesData.TaxLegalVariancesData[] childrendataleg = data.getTaxLegalVariances();

		// Every variance receives the rule's code and description, and check is false because the
		// rule was just created and has no variances to conflict with.
		for (int x = 0; x < childrendataleg.length; x++){

			insertVariance(childrendataleg[x], taxRuleId, false, data.getCode(), txrlDesc);

		}

		// For each TaxGroup child element insert TAX_GROUP
		TaxCodesData.TaxGroupsData[] childrendatagroups = data.getTaxGroupsData();

		// Groups are handled after variances; insertGroup reuses an existing group or creates one,
		// and then always adds a new link to this rule.
		for (int x = 0; x < childrendatagroups.length; x++){

			insertGroup(childrendatagroups[x], taxRuleId, false);

		}

	}


	/*
	 *
	 * Inserts a tax legal variance record
	 *
	 * Check indicates that the fetch shouldn't be performed
	 * as an update has already been done.
	 *
	 */

	protected void insertVariance(TaxCodesData.TaxLegalVariancesData data, BigDecimal taxruleId, boolean check, String code, String desc) throws UpdateFailedException {

		// Creates one variance under a rule, then finds or creates its tax group and links the
		// two. Both callers in this class pass check as false, so the duplicate lookup is skipped;
		// when it is true, an existing variance with the same date-to causes a rejection.
		IDTaxLegVariance iTaxLegVar = null;

		if ( check ) {

			iTaxLegVar = fetchTaxLegVariance( taxruleId, data );

			if ( iTaxLegVar != null ) {

				throw new UpdateFailedException( getAdapterName() + " (cannot insert TAX_LEG_VARIANCE for " +
						"TXRL_ID -  " + taxruleId + ", TXLV_DATETIME_FROM - " +
						data.getDateTimeFrom() + ". A record all ready exists)" );

			}
		}

		// Insert new Tax legal variance record
		iTaxLegVar = this.taxLegVarianceLookup.fetchEmpty();

		// The id is allocated before any value checks, so a later rejection in this method still
		// consumes an id.
		BigDecimal taxLegVarId =  newId("TAX_LEG_VARIANCE");

		// TXLV_ID
		iTaxLegVar.setId(taxLegVarId);

		// TXRL_ID
		iTaxLegVar.setTaxRuleId(taxruleId);

		// TXLV_DATE_FROM
		iTaxLegVar.setDateFrom( data.getDateTimeFrom() );

		// TXLV_DATE_TO
		LocalTimestamp taxCodeDTo = data.getDateTimeTo();
		// Without a supplied date-to, a fixed timestamp parsed from a constant string is stored,
		// which fetchTaxLegVariance then matches when the feed also omits the date.
		if( data.isElementPresent() ) {
			iTaxLegVar.setDateTo(taxCodeDTo);
		} else {
			iTaxLegVar.setDateTo(DateString.parseLocalTimestamp("9999123023595900+0000"));
		}

		// Each presence check is paired with the getter just above it, so the getter and its check
		// must stay next to each other.
		boolean ratePresent = false;
		boolean amountPresent = false;

		// TXLV_RATE
		double rate = data.getRate();
		if( data.isElementPresent() ) {
			ratePresent = true;
		}

		// TXLV_AMOUNT
		double amount = data.getAmount();
		if( data.isElementPresent() ) {
			amountPresent = true;
		}

		// A variance holds either a rate or an amount; supplying both is rejected, and supplying
		// neither leaves both fields unset.
		if(amountPresent && ratePresent) {
			throw new UpdateFailedException( getAdapterName() + " (cannot insert TAX_LEG_VARIANCE for " +
					"TXRL_ID -  " + taxruleId + ", TXLV_DATETIME_FROM - " +
					data.getDateTimeFrom() + ". Both a rate and amount have been" +
					" supplied in the xml feed." );
		}

		if ( ratePresent ) {

			// The double is turned into a string before building the BigDecimal so the decimal
			// text is kept; for example, 0.175 becomes exactly 0.175 instead of the long binary
			// expansion that new BigDecimal(0.175) would produce.
			iTaxLegVar.setRate(new BigDecimal(""+rate));

		}

		if ( amountPresent ) {

			// The currency is built with a null first argument and the feed amount.
			ICurrency myTrailer = this.currencyManager.newCurrency( null, amount );
			iTaxLegVar.setAmount( myTrailer );

		}

		// TXLV_CODE
		iTaxLegVar.setCode(code);

		// TXLV_DESC
		iTaxLegVar.setDesc(desc);

		try {

			this.taxLegVarianceLookup.insert(iTaxLegVar);

		} catch (VException ve) {

			throw new UpdateFailedException( createErrorMessage( getAdapterName() + " (cannot insert TAX_LEG_VARIANCE for " +
					"TXRL_ID -  " + taxruleId + ", TXLV_DATETIME_FROM - " +
					data.getDateTimeFrom() + ". The insert operation failed.", ve ) );

		}

		// The variance is saved before the group handling below, so a missing company or group
		// code is reported after this row has already been inserted.
		saveData( iTaxLegVar, 3 );

		// See if there is a tax group with Code data and org parent data
		// if doesn't exist create it
		// if exists do nothing
		// insert TAX_GRP_TXLV_LINK record

		String conoCode = data.getCompany();
		// Holds either an existing group found by org unit and code or a newly created one; its id
		// feeds the link row.
		IDTaxGroup iDTaxGroup;

		// The empty branch only accepts presence; a missing company element stops the link from
		// being built.
		if( data.isElementPresent() ) {

		} else  {

			throw new UpdateFailedException( getAdapterName() + " (cannot create TAX_GRP_TXLV_LINK for Rule: " + code +
					" -  both Company and Group Code MUST be supplied on Insert)");

		}

		// Group code follows the same rule as company: it is required on insert.
		String txgpCode = data.getGroupCode();
		if( data.isElementPresent() ) {

		} else  {

			throw new UpdateFailedException( getAdapterName() + " (cannot create TAX_GRP_TXLV_LINK for Rule: " + code +
					" -  both Company and Group Code MUST be supplied on Insert)");

		}

		BigDecimal taxGroupId = null;

		// The org unit code is resolved through the cache, and an unknown code throws before any
		// group query runs.
		BigDecimal orgUnitid = getOrgUnitId(conoCode);

		// Groups are identified by org unit plus code, so the same code under another company is a
		// different group.
		iDTaxGroup = fetchTaxGroup(orgUnitid, txgpCode);

		// A missing group is created with its code doubling as its description.
		if ( iDTaxGroup == null ) {

			iDTaxGroup = this.taxGroupLookup.fetchEmpty();

			// A new id is used only for a newly created group; otherwise the existing group's id
			// is reused below.
			taxGroupId = newId("TAX_GROUP");

			// TXGP_ID
			iDTaxGroup.setId(taxGroupId);

			// TXGP_CODE
			iDTaxGroup.setCode(data.getGroupCode());

			// TXGP_DESC
			iDTaxGroup.setDescription(data.getGroupCode());

			// ORGU_ID
			iDTaxGroup.setOrgUnit(getOrgUnitId(data.getCompany()));

			// A failed group insert stops before the link is written, so no link can point at a
			// group that does not exist.
			try {

				this.taxGroupLookup.insert(iDTaxGroup);

			} catch (VException ve) {

				throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert TAX_GROUP for " +
						"TXGP_CODE - " + data.getGroupCode() + ". The insert operation failed.", ve));

			}

			// The group is saved only when it was created here, so a reused group is not reported
			// as new.
			saveData( iDTaxGroup, 3 );

		} else {

			// An existing group is reused unchanged; its description and org unit are not updated.
			taxGroupId = iDTaxGroup.getId();

		}

		// insert TAX_GRP_TXLV_LINK record
		IDTaxGroupLegVarianceLink iDTaxGroupLegVarianceLink = this.taxGroupLegVarianceLinkLookup.fetchEmpty();

		// The link row joins the group id resolved above with the variance id allocated at the
		// start of this method.
		BigDecimal taxGroupLegVarianceLinkId =  newId("TAX_GRP_TXLV_LINK");

		// TXL_ID
		iDTaxGroupLegVarianceLink.setId(taxGroupLegVarianceLinkId);

		// TXGP_ID
		iDTaxGroupLegVarianceLink.setTaxGroupId(taxGroupId);

		// TLGV_ID
		iDTaxGroupLegVarianceLink.setTaxLegVarId(taxLegVarId);

		try {

			// The link is inserted without checking for an identical link, which holds because the
			// variance id is new.
			this.taxGroupLegVarianceLinkLookup.insert(iDTaxGroupLegVarianceLink);

		} catch (VException ve) {

			throw new UpdateFailedException( createErrorMessage( getAdapterName() + " (cannot insert TAX_GROUP_TXLV_LINK for " +
					"TAX Group - " + iDTaxGroup.getCode() + ", TXLVL_ID - " + taxLegVarId +
					". The insert operation failed)" , ve ) );

		}

		// The link is the last row written for a variance, after the variance and any new group.
		saveData( iDTaxGroupLegVarianceLink, 3 );

	}

	/**
	 * Links a tax rule to a tax group, creating the group first when no group with this company
	 * and code exists. A new link row is always inserted, so calling it twice for the same rule
	 * and group produces two links; update avoids this by checking for an existing link before
	 * calling it. The check parameter is not read in this method.
	 */
	protected void insertGroup(TaxCodesData.TaxGroupsData data, BigDecimal taxruleId, boolean check) throws UpdateFailedException {

		IDTaxGroup iDTaxGroup = null;

		BigDecimal taxGroupId = null;

		// The org unit lookup throws for an unknown company before any group query runs.
		iDTaxGroup = fetchTaxGroup(getOrgUnitId(data.getCompany()), data.getGroupCode());

		if ( iDTaxGroup == null ) {

			iDTaxGroup = this.taxGroupLookup.fetchEmpty();

			// Group creation mirrors insertVariance: the code is also used as the description, and
			// the org unit comes from the company.
			taxGroupId = newId("TAX_GROUP");

			// TXGP_ID
			iDTaxGroup.setId(taxGroupId);

			// TXGP_CODE
			iDTaxGroup.setCode(data.getGroupCode());

			// TXGP_DESC
			iDTaxGroup.setDescription(data.getGroupCode());

			// ORGU_ID
			iDTaxGroup.setOrgUnit(getOrgUnitId(data.getCompany()));

			try {

				this.taxGroupLookup.insert(iDTaxGroup);

			} catch (VException ve) {

				throw new UpdateFailedException( createErrorMessage( getAdapterName() + " (cannot insert TAX_GROUP for " +
						"TXGP_CODE - " + data.getGroupCode() + ". The insert operation failed.", ve ) );

			}

			saveData( iDTaxGroup, 3 );

		} else {

			taxGroupId = iDTaxGroup.getId();

		}

		// Create the TXGP_TXRL_LINK record
		IDTaxGroupTaxRuleLink iDTaxGroupTaxRuleLink = this.taxGroupTaxRuleLinkLookup.fetchEmpty();

		// Each call allocates a fresh link id, independent of whether the group was reused.
		BigDecimal Id =  newId("TXGP_TXRL_LINK");

		// TXT_ID
		iDTaxGroupTaxRuleLink.setId(Id);

		// TXGP_ID
		iDTaxGroupTaxRuleLink.setTaxGroupId(taxGroupId);

		// TXRL_ID
		iDTaxGroupTaxRuleLink.setTaxRuleId(taxruleId);

		// TXT_CONSTANT
		iDTaxGroupTaxRuleLink.setConstant(data.getGroupConstant());

		try {

			// The group constant from the feed is stored on the link, so the same group can carry
			// a different constant for each rule.
			this.taxGroupTaxRuleLinkLookup.insert(iDTaxGroupTaxRuleLink);

		} catch (VException ve) {

			throw new UpdateFailedException( createErrorMessage( getAdapterName() + " (cannot insert TXGP_TXRL_LINK for " +
					"TXGP_ID - " + taxGroupId + ", TXRL_ID - " +
					taxruleId +". The insert operation failed)" , ve ) );

		}

		// Only the link is saved when the group already existed; the group itself is saved above
		// only when it was created.
		saveData( iDTaxGroupTaxRuleLink, 3 );
	}

	/*
	 *
	 * Updates an existing tax code record; when posting and no
	 * record exists it is inserted instead
	 *
	 */

	protected void update ( ICDBData theData ) throws UpdateFailedException {

		// Locates the rule the same way insert does; when posting and no rule matches, it hands
		// the whole document to insert, otherwise it changes the rule in place and processes each
		// child by its CRUD code.
		TaxCodesData data = (TaxCodesData) theData;

		//	 Lookup TAX_RULE_NAME
		String iRule = data.getRule();
		// The rule name must exist even for an update, because its id is part of the key used to
		// find the rule.
		IDTaxRuleName[] iDTaxRuleNames = (IDTaxRuleName[]) fetch(this.taxRuleNameBoKeyLookup, iRule);

		BigDecimal taxRuleNameId = iDTaxRuleNames[0].getId();

		// Find regions of FROM and TO

		BigDecimal regionFrom = fetchRegionIdforCodeAndType(data.getRegionFrom(), data.getRegionFromType());

		BigDecimal regionTo = fetchRegionIdforCodeAndType(data.getRegionTo(), data.getRegionToType());

		IDTaxRule[] iDTaxRules;

		// Check if a TAX_RULE record already exists
		try {
			// Query the TAX_RULES using TAX_RULE_NAME_ID, CODE and regions
			QQuery query = new QQuery();
			QCondition condition = new QCondition( new QField("IDTaxRule", "taxRuleNameId"), 0, taxRuleNameId);
			QCondition condition2 = new QCondition( new QField("IDTaxRule", "code"), 0, data.getCode());
			QCondition condition3 = new QCondition( condition, 8, condition2);
			QCondition condition4 = new QCondition( new QField("IDTaxRule", "geographicalIdFrom"), 0, regionFrom);
			QCondition condition5 = new QCondition( new QField("IDTaxRule", "geographicalIdTo"), 0, regionTo);
			QCondition condition6 = new QCondition( condition4, 8, condition5);
			query.setCondition(new QCondition( condition3, 8, condition6));
			// The name id, code and both regions identify the rule; since regions and name id are
			// only query inputs, an update never moves a rule to another name or region.
			iDTaxRules = this.taxRuleLookup.fetchQuery(query);
		} catch (VException ve) {
			throw new UpdateFailedException( createErrorMessage( getAdapterName() + " (cannot lookup TAX_RULE record for " +
					"TXRN_ID - " + taxRuleNameId + ",TXRL_CODE=" + data.getCode() +
					" The lookup operation failed)", ve ) );

		}
		// Without a match, the outcome depends on the post flag: insert when posting, reject for a
		// plain update.
		if ( iDTaxRules.length == 0 ) {

			if (post) {

				// Create rule
				insert( theData );
				// Returning stops the child processing below, because insert has already created
				// every variance and group in the document.
				return;

			} else {

				throw new UpdateFailedException( getAdapterName() + " (cannot update TAX_RULE record for TXRN_ID - "
						+  taxRuleNameId + ", A record does not exist)");

			}
		}

		// Update Tax Rule
		IDTaxRule taxRuleClone = (IDTaxRule)iDTaxRules[0].clone();

		// TXRL_CODE
		taxRuleClone.setCode(data.getCode());

		// TXRL_DESC
		String txrlDesc = data.getDescription();
		// As on insert, the description is changed only when the element was present, while
		// txrlDesc is still passed to new variances.
		if( data.isElementPresent() ) {
			taxRuleClone.setDescription(txrlDesc);
		}

		// TXRL_APPLY_SEQ
		taxRuleClone.setApplySequence( new BigDecimal(""+ data.getApplySeq()));

		// TXRL_CUMMULATIVE_MANNER
		if (data.getCumulativeTax()) {
			taxRuleClone.setCummulativeManner(new BigDecimal(1));
		} else {
			taxRuleClone.setCummulativeManner(new BigDecimal(0));
		}

		// TXRL_CALCULATION_METHOD
		int c = data.getTaxCalculationMethod();
		// When the element is absent the stored calculation method is kept, unlike insert, which
		// writes the default 1.
		if (data.isElementPresent()) {
			taxRuleClone.setCalculationMethod(c);
		}

		// The clone is compared with the fetched record so that an unchanged rule is neither
		// written nor saved.
		if(!taxRuleClone.equals(iDTaxRules[0])){
			try {
				this.taxRuleLookup.update(taxRuleClone);
			} catch (VException ve) {
				throw new UpdateFailedException( createErrorMessage( getAdapterName() + " (cannot update TAX_RULE record for " +
						"TXRN_ID - " + taxRuleNameId + ", TXRL_CODE - " +
						data.getCode() + "   The update operation failed)", ve ) );
			}
			saveData( taxRuleClone, 3 );
		}

		// The clone keeps the original id, so taxRuleId here equals the id of the fetched rule.
		BigDecimal taxRuleId = taxRuleClone.getId();


		// "now" is the system time taken once and used for every active-range check in this loop.
		LocalTimestamp now = super.dataManager.getRootData().getSystemData().getLocalDateTime();

		// Each variance child is matched to an existing row by rule id and date-to, and its CRUD
		// code decides the action; codes other than C, P, U and D do nothing.
		TaxCodesData.TaxLegalVariancesData[] ChildrendataVariance = data.getTaxLegalVariances();
		for (int x = 0; x < ChildrendataVariance.length; x++) {

			IDTaxLegVariance existingVariance = null;

			// Matching uses the child's date-to, not date-from, even though the error messages
			// below report date-from.
			existingVariance = fetchTaxLegVariance(taxRuleClone.getId(), ChildrendataVariance[x]);

			if (existingVariance == null) {

				// Does NOT exist
				if (ChildrendataVariance[x].getCrud().equals("C") || ChildrendataVariance[x].getCrud().equals("P")) {

					insertVariance(ChildrendataVariance[x], taxRuleId, false, data.getCode(), txrlDesc);

				}
				// Deleting or updating a missing variance is an error, and it stops processing of
				// the remaining children.
				if (ChildrendataVariance[x].getCrud().equals("D")) {

					throw new UpdateFailedException( getAdapterName() + " (cannot delete TAX_LEG_VARIANCE for " +
							"TXRL_ID -  " + taxRuleId + ", TXLV_DATETIME_FROM - " +
							ChildrendataVariance[x].getDateTimeFrom() + ". A record does not exist)" );

				}
				// The U case is checked separately from D only so that each error message names
				// its own operation.
				if (ChildrendataVariance[x].getCrud().equals("U")) {

					throw new UpdateFailedException( getAdapterName() + " (cannot update TAX_LEG_VARIANCE for " +
							"TXRL_ID -  " + taxRuleId + ", TXLV_DATETIME_FROM - " +
							ChildrendataVariance[x].getDateTimeFrom() + ". A record does not exist)" );
						}
			} else {

				// Record DOES exist
				if (ChildrendataVariance[x].getCrud().equals("C")) {

					// Creating a variance that already matches on date-to is rejected.
					throw new UpdateFailedException( getAdapterName() + " (cannot insert TAX_LEG_VARIANCE for " +
							"TXRL_ID -  " + taxRuleId + ", TXLV_DATETIME_FROM - " +
							ChildrendataVariance[x].getDateTimeFrom() + ". A record all ready exists)" );
				}


				// Both U and P overwrite an existing variance; P behaves as an upsert, inserting
				// above when missing and updating here when present.
				if (ChildrendataVariance[x].getCrud().equals("U") || ChildrendataVariance[x].getCrud().equals("P")) {

					// if current date between start and end date of record do not update
					if( ((LocalDateTime)existingVariance.getDateFrom()).before(now) && ((LocalDateTime)existingVariance.getDateTo()).after(now)  ){

						// A variance whose date-from is before now and date-to is after now is
						// currently in force and cannot be changed; one that has ended, or has not
						// yet started, can be.
						throw new UpdateFailedException( getAdapterName() + " (cannot update TAX_LEG_VARIANCE record for TXLV_ID - " + existingVariance.getId() + " because the record has an active date range)");
					}

					// These presence flags are local to this child, so a value from one variance
					// cannot carry into the next.
					boolean ratePresent = false;
					boolean amountPresent = false;

					// TXLV_RATE
					double rate = ChildrendataVariance[x].getRate();
					if( ChildrendataVariance[x].isElementPresent() ) {
						ratePresent = true;
					}

					// TXLV_AMOUNT
					double amount = ChildrendataVariance[x].getAmount();
					if( ChildrendataVariance[x].isElementPresent() ) {
						amountPresent = true;
					}

					// As on insert, a rate and an amount together are rejected, but here the
					// existing row has not yet been changed when this throws.
					if(amountPresent && ratePresent) {
						throw new UpdateFailedException( getAdapterName() + " (cannot update TAX_LEG_VARIANCE record for TXLV_ID - " +
								existingVariance.getId() + ", Both a rate and amount have been supplied in the xml feed." );
					}

					// Setting a rate clears the amount, and setting an amount clears the rate, so
					// the stored row keeps a single kind of value.
					if ( ratePresent ) {

						existingVariance.setRate(new BigDecimal(""+rate));
						existingVariance.setAmount(null);

					}

					// The amount is built the same way as on insert, with a null first argument to
					// newCurrency.
					if ( amountPresent ) {

						ICurrency myTrailer = this.currencyManager.newCurrency( null, amount );
						existingVariance.setAmount( myTrailer );
						existingVariance.setRate(null);

					}

					// Rate field may have changed
					if ( !amountPresent ) {
						// When no amount was supplied, the rate is written from the feed value
						// whether or not the rate element was present.
						existingVariance.setRate(new BigDecimal(""+ChildrendataVariance[x].getRate()));
					}

					try{
						// Other fields such as dates, code and description are not touched by this
						// update; only rate and amount change.
						this.taxLegVarianceLookup.update(existingVariance);
					}catch (VException ve) {
						throw new UpdateFailedException( createErrorMessage( getAdapterName()
								+ "(cannot update TAX_LEG_VARIANCE for - " +
								"TXLV_ID - " + existingVariance.getId() +
								". The update operation failed)", ve ) );
					}

					// The existing variance is saved with a different code from the one used for
					// newly inserted rows.
					saveData(existingVariance, 2);

				}

				// D removes an existing variance, but only outside its active range.
				if (ChildrendataVariance[x].getCrud().equals("D")) {

					// if current date between start and end date of record do not delete
					if( ((LocalDateTime)existingVariance.getDateFrom()).before(now) && ((LocalDateTime)existingVariance.getDateTo()).after(now)  ){

						// The group link is removed before the variance itself, so no link is left
						// pointing at a deleted variance.
						throw new UpdateFailedException( getAdapterName() + " (cannot delete TAX_LEG_VARIANCE record for TXLV_ID - " + existingVariance.getId() + " because the record has an active date range)");
					}

					// first delete the link TAX_GRP_TXLV_LINK
					deleteTaxGrpTxlvLink(ChildrendataVariance[x], iRule, existingVariance.getId());

					// The variance row is deleted only after the link delete above has succeeded
					// or found no link.
					try{
						this.taxLegVarianceLookup.delete(existingVariance);
					}catch (VException ve) {
						throw new UpdateFailedException( createErrorMessage( getAdapterName()
								+ "(cannot delete TAX_LEG_VARIANCE for - " +
								"TXLV_ID - " + existingVariance.getId() +
								". The delete operation failed)", ve ) );
					}
					// Deleted rows are saved with their own code, distinct from the codes used for
					// inserts and updates.
					saveData(existingVariance, 1);

				}
			}
		}

		// Group children are identified by company and group code, and the action depends on
		// whether both the group and its link to this rule exist.
		IDTaxGroup existingTaxGroup = null;
		IDTaxGroupTaxRuleLink[] taxGroupTaxRuleLinks;
		TaxCodesData.TaxGroupsData[] ChildrendataGrp = data.getTaxGroupsData();

		for (int x = 0; x < ChildrendataGrp.length; x++) {

			existingTaxGroup = null;

			// The org unit lookup throws for an unknown company before the group is searched.
			existingTaxGroup = fetchTaxGroup(getOrgUnitId(ChildrendataGrp[x].getCompany()), ChildrendataGrp[x].getGroupCode());

			if ( existingTaxGroup == null ){

				// Does NOT exist
				if (ChildrendataGrp[x].getCrud().equals("C")) {

					// A missing group is only created for C; U or P children for a missing group
					// do nothing.
					insertGroup(ChildrendataGrp[x], taxRuleId, false);

				}
				if (ChildrendataGrp[x].getCrud().equals("D")) {

					// A D child for a group that does not exist is an error, which stops
					// processing of later children.
					throw new UpdateFailedException( getAdapterName() + " (cannot delete TXGP_TXRL_LINK for Rule: " + iRule +
							" Code: " + ChildrendataGrp[x].getGroupCode() +
							" - Group does not exist)" );
				}

			} else {

				// See if link exists
				try {

					// Looks for an existing link between this group and the rule;
					// iDTaxRules[0].getId() is the same value as taxRuleId.
					QQuery query = new QQuery();
					QCondition condition = new QCondition(new QField("IDTaxGroupTaxRuleLink", "taxGroupId"), 0, existingTaxGroup.getId() );
					QCondition condition2 = new QCondition(new QField("IDTaxGroupTaxRuleLink", "taxRuleId"), 0, iDTaxRules[0].getId());
					query.setCondition(new QCondition( condition, 8, condition2));
					taxGroupTaxRuleLinks = this.taxGroupTaxRuleLinkLookup.fetchQuery(query);
				} catch (VException ve) {
					throw new UpdateFailedException( createErrorMessage( getAdapterName() + " (cannot Update TAX_RULE record for " +
									"Rule: " + iRule + ", Code: " + data.getCode() +
									" - The TXGP_TXRL_LINK lookup operation failed)", ve ) );
				}

				// The group exists but is not linked: C creates the link, with insertGroup reusing
				// the group it finds again.
				if ( taxGroupTaxRuleLinks.length == 0 ) {

					// does NOT exist
					if (ChildrendataGrp[x].getCrud().equals("C")) {

						insertGroup(ChildrendataGrp[x], taxRuleId, false);

					}
					if (ChildrendataGrp[x].getCrud().equals("D")) {

						// A D child is rejected when the link is missing, even though the group
						// exists.
						throw new UpdateFailedException( getAdapterName() + " (cannot delete TXGP_TXRL_LINK for Rule: " + iRule +
								" Code: " + ChildrendataGrp[x].getGroupCode() +
								" - Link does not exist)" );
					}

				} else {

					// Group and Link exists
					if (ChildrendataGrp[x].getCrud().equals("D")) {

						// remove link
						try {

							// Only the first matching link is deleted; the group itself is kept.
							this.taxGroupTaxRuleLinkLookup.delete(taxGroupTaxRuleLinks[0]);

						} catch (VException ve) {

							throw new UpdateFailedException( getAdapterName() + " (cannot delete TXGP_TXRL_LINK for " +
									" Rule: " + iRule +
									" Code: " + ChildrendataGrp[x].getGroupCode() +
									" - Link does not exist)" );

						}

						saveData( taxGroupTaxRuleLinks[0], 1 );

					}
					// With the link already present, C is rejected rather than adding a second
					// link.
					if (ChildrendataGrp[x].getCrud().equals("C")) {

						throw new UpdateFailedException( getAdapterName() + " (cannot Create TXGP_TXRL_LINK for Rule: " + iRule +
								" Code: " + ChildrendataGrp[x].getGroupCode() +
								" - Link already exists)" );
					}
				}
			}
		}
	}

	/*
	 *
	 * Will delete
	 *
	 */

	protected void delete (ICDBData theData) throws UpdateFailedException {

		// Removes a rule together with its children: each variance and its group links, then every
		// group-to-rule link, then the rule itself, so children are always deleted before the row
		// they refer to.
		TaxCodesData data = (TaxCodesData) theData;

		//	 Lookup TAX_RULE_NAME
		String iRule = data.getRule();
		IDTaxRuleName[] iDTaxRuleNames = (IDTaxRuleName[]) fetch(this.taxRuleNameBoKeyLookup, iRule);

		BigDecimal taxRuleNameId = iDTaxRuleNames[0].getId();

		// Find regions of FROM and TO

		BigDecimal regionFrom = fetchRegionIdforCodeAndType(data.getRegionFrom(), data.getRegionFromType());

		BigDecimal regionTo = fetchRegionIdforCodeAndType(data.getRegionTo(), data.getRegionToType());

		IDTaxRule[] iDTaxRules;

		// Check if a TAX_RULE record already exists
		try {
			// Query the TAX_RULES using TAX_RULE_NAME_ID, CODE and regions
			QQuery query = new QQuery();
			QCondition condition = new QCondition( new QField("IDTaxRule", "taxRuleNameId"), 0, taxRuleNameId);
			QCondition condition2 = new QCondition( new QField("IDTaxRule", "code"), 0, data.getCode());
			QCondition condition3 = new QCondition( condition, 8, condition2);
			QCondition condition4 = new QCondition( new QField("IDTaxRule", "geographicalIdFrom"), 0, regionFrom);
			QCondition condition5 = new QCondition( new QField("IDTaxRule", "geographicalIdTo"), 0, regionTo);
			QCondition condition6 = new QCondition( condition4, 8, condition5);
			query.setCondition(new QCondition( condition3, 8, condition6));
			iDTaxRules = this.taxRuleLookup.fetchQuery(query);
		} catch (VException ve) {
			throw new UpdateFailedException( createErrorMessage( getAdapterName()
					+ " (cannot lookup TAX_RULE record for " + "Rule: "
					+ iRule + ", TXRL_CODE: " + data.getCode()
					+ " - The lookup operation failed)", ve ) );
		}
		// Deleting a rule that does not match is an error; nothing has been changed when this
		// throws.
		if ( iDTaxRules.length == 0 ) {
			throw new UpdateFailedException( getAdapterName() +
					" (cannot delete TAX_RULE record for Rule: " + iRule +
					", Code: " + data.getCode() +
					" - A record does not exist)" );
		}

		// If several rules match, only the first is deleted along with its children.
		BigDecimal taxRuleId = iDTaxRules[0].getId();

		IDTaxLegVariance[] taxLegVariances;
		IDTaxLegVariance existingsubVariance = null;
		// One timestamp is used for every active-range check in the loop below.
		LocalTimestamp now = super.dataManager.getRootData().getSystemData().getLocalDateTime();

		try{
			// lookup the Child rule records (tax_leg_variances)
			QQuery query = new QQuery();

			// The query matches every variance of the rule, whatever its dates.
			QCondition condition = new QCondition( new QField("IDTaxLegVariance", "taxRuleId"), 0, taxRuleId);

			query.setCondition(condition);

			taxLegVariances = this.taxLegVarianceLookup.fetchQuery(query);

			// Variances are deleted one by one, so an active variance found later in the array
			// leaves the earlier ones already deleted.
			for(int x = 0; x < taxLegVariances.length; x++){

				existingsubVariance = taxLegVariances[x];

				// if current date between start and end date of record do not delete
				if(((LocalDateTime) existingsubVariance.getDateFrom()).before(now) && ((LocalDateTime) existingsubVariance.getDateTo()).after(now)){

					// A single variance in force now blocks deletion of the whole rule.
					throw new UpdateFailedException( getAdapterName() + " (cannot delete TAX_RULE record for Rule: " + iRule + " because a child TAX_LEG_VARIANCE record with TXLV_ID - " + existingsubVariance.getId() + " exists with an active date range)");

				}else{

					// Every group link of the variance is removed first, because the link rows
					// refer to the variance id.
					IDTaxGroupLegVarianceLink [] taxGroupLegVarianceLinks;

					try {

						query = new QQuery();

						// The shared query and condition variables are reused for the link lookup.
						condition = new QCondition( new QField("IDTaxGroupLegVarianceLink", "taxLegVarId"), 0, taxLegVariances[x].getId());

						query.setCondition(condition);

						taxGroupLegVarianceLinks = this.taxGroupLegVarianceLinkLookup.fetchQuery(query);

						// An empty result simply skips to the variance delete.
						for ( int y = 0; y < taxGroupLegVarianceLinks.length; y++ ) {

							try {

								// A failed link delete stops the whole rule delete before the
								// variance is removed.
								this.taxGroupLegVarianceLinkLookup.delete(taxGroupLegVarianceLinks[y]);

							} catch ( VException ve ) {

								throw new UpdateFailedException( createErrorMessage( getAdapterName()
										+ "(cannot delete TAX_GRP_TXLV_LINK for Rule: " + iRule +
										" - The delete operation failed)", ve ) );

							}

							saveData( taxGroupLegVarianceLinks[y], 1 );
						}
					}
					catch (VException ve) {

						throw new UpdateFailedException( createErrorMessage( getAdapterName()
								+ "(cannot delete TAX_GRP_TXLV_LINK for Rule: " + iRule +
									" - The lookup operation failed)", ve ) );
					}
					try {

						// The variance is deleted only after all of its links have been removed.
						this.taxLegVarianceLookup.delete(existingsubVariance);

					} catch ( VException ve ) {

						throw new UpdateFailedException( createErrorMessage( getAdapterName()
								+ "(cannot delete TAX_LEG_VARIANCE for - " +
								"TXRL_ID -  " + taxRuleId +
								". The delete operation failed)", ve ) );
					}

					saveData( existingsubVariance, 1 );
				}
			}

		} catch (VException ve) {

			throw new UpdateFailedException( createErrorMessage( getAdapterName()
					+ "(cannot lookup TAX_LEG_VARIANCE for Rule: " + iRule +
					". The lookup operation failed)", ve ) );
		}

		// After all variances are gone, every link between a group and this rule is removed; the
		// groups themselves remain.
		IDTaxGroupTaxRuleLink[] taxGroupTaxRuleLinks;

		try {

			// lookup the TXGP_TXRL_LINK table for this tax rule id
			QQuery query = new QQuery();

			// This query filters on the rule id alone, so links to all groups are found.
			QCondition condition = new QCondition( new QField("IDTaxGroupTaxRuleLink", "taxRuleId"), 0, taxRuleId);

			query.setCondition(condition);

			taxGroupTaxRuleLinks = this.taxGroupTaxRuleLinkLookup.fetchQuery(query);

			// Each link is saved after its delete, in the order the lookup returned them.
			for ( int x = 0; x < taxGroupTaxRuleLinks.length; x++ ) {

				try {

					this.taxGroupTaxRuleLinkLookup.delete(taxGroupTaxRuleLinks[x]);

				} catch ( VException ve ) {

					throw new UpdateFailedException( createErrorMessage( getAdapterName()
							+ " (cannot delete TXGP_TXRL_LINK for " +
							"TXGP_ID  - " + taxGroupTaxRuleLinks[x].getTaxGroupId() +
							", TXRL_ID - " + taxGroupTaxRuleLinks[x].getTaxRuleId() +
							". The delete operation failed)", ve ) );

				}

				saveData( taxGroupTaxRuleLinks[x], 1 );
			}

		} catch (VException ve) {

			throw new UpdateFailedException( createErrorMessage( getAdapterName()
					+ " (cannot look up TXGP_TXRL_LINK for " +
					"TXRL_ID - " + taxRuleId +
					". The lookup operation failed)", ve ) );
			}

		try {

			// The rule goes last, once no variance or group link refers to it.
			this.taxRuleLookup.delete(iDTaxRules[0]);

		} catch ( VException ve ) {

			throw new UpdateFailedException( createErrorMessage( getAdapterName()
					+ " (cannot delete TAX_RULE for " + "TXRL_ID  - " + taxRuleId +
					". The delete operation failed)", ve ) );

			}

		// The rule row is saved with the same code used for the other deleted rows.
		saveData( iDTaxRules[0], 1 );
	}

	/*
	 *
	 * POST
	 *
	 */

	protected void post(ICDBData theData) throws UpdateFailedException {

		// The flag is set only for the duration of this call; the finally block clears it even
		// when update throws, so a failed post cannot leave later plain updates behaving as posts.
		post = true;
		try {
			update(theData);
		} finally {
			post = false;
		}

	}

	/**
	 * not required for this adapter
	 *
	 */

	public Object fetchEqual( Object[] keys ) throws UpdateFailedException {

		// This adapter returns nothing for a keyed fetch.
		return null;

	}

	/**
	 * not required for this adapter
	 *
	 */

	public Object fetchXML1( Object[] keys ) throws UpdateFailedException {

		// This adapter returns nothing for an XML fetch.
		return null;

	}

	/* Fetches a tax legal variance record
	 *
	 *
	 */

	protected IDTaxLegVariance fetchTaxLegVariance(BigDecimal taxRuleId, TaxCodesData.TaxLegalVariancesData data) throws UpdateFailedException {

		// Finds a variance of a rule by its date-to value and returns the first match, or null
		// when there is none.
		IDTaxLegVariance[] taxLegVariance;

		try{
			QQuery query = new QQuery();

			QCondition condition = new QCondition( new QField("IDTaxLegVariance", "taxRuleId"), 0, taxRuleId);

			// The match is an exact comparison with the child's date-to, so a variance with a
			// changed date-to is treated as a different row.
			QCondition condition2 = new QCondition( new QField("IDTaxLegVariance", "dateTo"), 0, data.getDateTimeTo());

			QCondition condition3 = new QCondition( condition, 8, condition2);

			query.setCondition(condition3 );

			taxLegVariance = this.taxLegVarianceLookup.fetchQuery(query);

			// Returning null rather than throwing lets callers choose whether absence means insert
			// or error.
			if ( taxLegVariance.length == 0 ) {

				return null;

			}

			// If several variances share the date-to, only the first returned is used.
			return taxLegVariance[0];

		} catch (VException ve) {

			throw new UpdateFailedException( createErrorMessage( getAdapterName()
					+ "(cannot lookup TAX_LEG_VARIANCE for - " +
					"TXRL_ID -  " + taxRuleId + ", TXLV_DATETIME_FROM - " +
					data.getDateTimeFrom() +
					". The lookup operation failed)", ve ) );
		}
	}

	/**
	 * Removes the link between one variance and the tax group named by the child's company and
	 * group code. The company and group code are both required, and the group must exist; if no
	 * link joins that group to the variance, the method returns without any change, so update can
	 * go on to delete the variance.
	 */
	protected void deleteTaxGrpTxlvLink(TaxCodesData.TaxLegalVariancesData data, String taxCode, BigDecimal taxVarId) throws UpdateFailedException {

		String conoCode = data.getCompany();
		IDTaxGroup iDTaxGroup = null;
		IDTaxGroupLegVarianceLink[] taxGroupLegVarianceLinks;
		// The check reads presence straight after getCompany, so both calls must stay in this
		// order.
		if( !data.isElementPresent() )
			 {
				 throw new UpdateFailedException( getAdapterName() + " (cannot delete TAX_GRP_TXLV_LINK for Rule: " + taxCode + " -  both Company and Group Code MUST be supplied on Delete)");
			}

			String txgpCode = data.getGroupCode();
			if( !data.isElementPresent() )
			 {
				 throw new UpdateFailedException( getAdapterName() + " (cannot delete TAX_GRP_TXLV_LINK for Rule: " + taxCode + " -  both Company and Group Code MUST be supplied on Delete)");
			}

			// lookup Tax Group on code data and org parent data
			iDTaxGroup = fetchTaxGroup(getOrgUnitId(conoCode), txgpCode);
			// An unknown group is an error, unlike a missing link, which is ignored.
			if ( iDTaxGroup == null ) {

				throw new UpdateFailedException( getAdapterName() + " (cannot delete TAX_GRP_TXLV_LINK - TAX_GROUP for TXGP_CODE - " + txgpCode + " does not exist)");

			}

			try {

				QQuery query = new QQuery();

				QCondition condition = new QCondition( new QField("IDTaxGroupLegVarianceLink", "taxGroupId"), 0, iDTaxGroup.getId());
				QCondition condition2 = new QCondition( new QField("IDTaxGroupLegVarianceLink", "taxLegVarId"), 0, taxVarId);
				QCondition condition3 = new QCondition( condition, 8, condition2);

				query.setCondition(condition3);

				taxGroupLegVarianceLinks = this.taxGroupLegVarianceLinkLookup.fetchQuery(query);

				// No link is not an error, and returning early skips the delete and its save.
				if ( taxGroupLegVarianceLinks.length == 0 ) {

					return;
				}

			}catch (VException ve) {

				throw new UpdateFailedException( createErrorMessage( getAdapterName()
						+ "(cannot lookup TAX_GRP_TXLV_LINK for - " +
						"Rule: " + taxCode + " - The lookup operation failed)", ve ) );
			}
			// delete the TAX_GROUP_TXLV_LINK
			try {
				// Only the first link found for this group and variance is deleted.
				this.taxGroupLegVarianceLinkLookup.delete(taxGroupLegVarianceLinks[0]);
			} catch (VException ve) {

				throw new UpdateFailedException( createErrorMessage( getAdapterName() + " (cannot delete TAX_GRP_TXLV_LINK for Rule: " + taxCode + " - The delete operation failed)", ve ) );

			}

			saveData( taxGroupLegVarianceLinks[0], 1 );
	}

	/*
	 * returns the org unit id for the org unit code from the org unit cache.
	 *
	 */
	protected BigDecimal getOrgUnitId(String orguCode) throws UpdateFailedException {

		// The org unit id comes from the shared cache, not from a database query.
		BigDecimal orgUnitId = this.orgUnitCache.getOrguId(orguCode);
		// A null id means the code is unknown, which ends the current operation with an error.
		if( orgUnitId == null ) {

			throw new UpdateFailedException( getAdapterName() + "Org Unit: " +
					orguCode + " not found in OrgUnitCache");

		}
		return orgUnitId;

	}

	/*
	 * returns details of the taxGroup by using the orguid and taxgroup.
	 *
	 */
	protected IDTaxGroup fetchTaxGroup(BigDecimal orguId, String code) throws UpdateFailedException {

		// Finds the tax group for an org unit and code, returning the first match or null.
		IDTaxGroup[] taxGroup;

		try{
			QQuery query = new QQuery();

			// The group is matched on org unit id and code together.
			QCondition condition = new QCondition( new QField("IDTaxGroup", "orgUnit"), 0, orguId);

			QCondition condition2 = new QCondition( new QField("IDTaxGroup", "code"), 0, code);

			QCondition condition3 = new QCondition( condition, 8, condition2);

			query.setCondition(condition3 );

			taxGroup = this.taxGroupLookup.fetchQuery(query);

			// Returning null on no match lets insertVariance and insertGroup create the group and
			// lets update choose its branch.
			if ( taxGroup.length == 0 ) {

				return null;

			}

			// If several groups match, the first returned is used.
			return taxGroup[0];

		} catch (VException ve) {

			throw new UpdateFailedException( createErrorMessage( getAdapterName()
					+ " (cannot look up TAX_GROUP for " +
					"ORGU_ID - " + orguId + ", " + "TXGP_CODE - " + code +
					". The lookup operation failed)", ve ) );
		}

	}

}
