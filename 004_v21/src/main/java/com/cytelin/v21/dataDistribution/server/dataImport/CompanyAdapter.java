/*
 * Loads company records from parsed XML documents into several related tables: a company row, an
 * org unit row that carries the company code, a link to a geographic region, links placing the
 * unit under a configured parent in the live structure, price code links and acquirer links.
 * insert builds all of these in order, update finds the unit by its company code and changes only
 * what the message supplies, and delete removes the links before the unit and the company. post
 * sets the shared postMethod flag around a call to update, so a missing unit is inserted instead
 * of rejected. Each write is passed to saveData with a code that depends on the kind of write, and
 * each operation finishes by invalidating the inherited orgUnitCache. The lookup fields are filled
 * by initializeAdapter, which must run before any other method.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.CompanyData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.CompanyPriceCodeData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.util.ValidateXMLDates;
import com.cytelin.v21.iface.IDAcquirer;
import com.cytelin.v21.iface.IDAcquirerBoKeyLookup;
import com.cytelin.v21.iface.IDCompany;
import com.cytelin.v21.iface.IDCompanyLookup;
import com.cytelin.v21.iface.IDCurrency;
import com.cytelin.v21.iface.IDCurrencyBoKeyLookup;
import com.cytelin.v21.iface.IDGeogRegionOrgUnitLink;
import com.cytelin.v21.iface.IDGeogRegionOrgUnitLinkBoKeyLookup;
import com.cytelin.v21.iface.IDGeogRegionOrgUnitLinkLookup;
import com.cytelin.v21.iface.IDGeographicalRegion;
import com.cytelin.v21.iface.IDGeographicalRegionBoKeyLookup;
import com.cytelin.v21.iface.IDOrgStructType;
import com.cytelin.v21.iface.IDOrgStructTypeLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitBoKeyLookup;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDOrgUnitOrgStructTypeLink;
import com.cytelin.v21.iface.IDOrgUnitOrgStructTypeLinkLookup;
import com.cytelin.v21.iface.IDOrgUnitOrgStructTypeLinkOrgUnitLookup;
import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDOrguAcquirerLink;
import com.cytelin.v21.iface.IDOrguAcquirerLinkLookup;
import com.cytelin.v21.iface.IDPriceBand;
import com.cytelin.v21.iface.IDPriceBandBoKeyLookup;
import com.cytelin.v21.iface.IDPriceCode;
import com.cytelin.v21.iface.IDPriceCodeBoKeyLookup;
import com.cytelin.v21.iface.IDPriceCodeOrguLink;
import com.cytelin.v21.iface.IDPriceCodeOrguLinkBoKeyLookup;
import com.cytelin.v21.iface.IDPriceCodeOrguLinkLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.CurrencyManagerFactory;
import uk.co.calvanex.system.factory2.DataManagerFactory;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface2.ICurrencyManager;
import uk.co.calvanex.system.iface2.IDataManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTime;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * This adapter is used to process company data.
 */

public class CompanyAdapter extends CDBAdapter {

	/**
	 * True only while post is running. In that state update inserts a missing unit instead of
	 * failing, and insert skips its duplicate check. post clears the flag in a finally block, so a
	 * failed call does not leave it set for the next record.
	 */
	protected boolean postMethod = false;
	
	/**
	 * Builds the currency object for the company's stock authority value.
	 */
	protected ICurrencyManager currencyManager;
	/**
	 * Supplies the system local time used for the org unit's created and modified stamps.
	 */
	protected IDataManager dataManager;

	/**
	 * These table access objects are resolved by name in initializeAdapter. Until that runs they
	 * are all null, so insert, update or delete would fail on a null field.
	 */
	protected IDOrgUnitLookup orgUnitLookup = null;
	protected IDOrgUnitBoKeyLookup orgUnitBoKeyLookup = null;
	protected IDPriceBandBoKeyLookup priceBandBoKeyLookup = null;
	protected IDCompanyLookup companyLookup = null;
	protected IDOrganisationalUnitTypeConstantIndexLookup organisationalUnitTypeConstantIndexLookup = null;
	protected IDCurrencyBoKeyLookup currencyBoKeyLookup = null;
	protected IDGeogRegionOrgUnitLinkLookup geogRegionOrgUnitLinkLookup = null;
	protected IDGeogRegionOrgUnitLinkBoKeyLookup geogRegionOrgUnitLinkBoKeyLookup = null;
	protected IDGeographicalRegionBoKeyLookup geographicalRegionBoKeyLookup = null;
	protected IDOrgUnitOrgStructTypeLinkLookup orgUnitOrgStructTypeLinkLookup = null;
	protected IDOrgUnitOrgStructTypeLinkOrgUnitLookup orgUnitOrgStructTypeLinkOrgUnitLookup = null;
	protected IDOrgStructTypeLookup orgStructTypeLookup = null;
	protected IDPriceCodeOrguLinkLookup priceCodeOrguLinkLookup = null;
	protected IDPriceCodeOrguLinkBoKeyLookup priceCodeOrguLinkBoKeyLookup = null;
	protected IDPriceCodeBoKeyLookup priceCodeBoKeyLookup = null;
	protected IDAcquirerBoKeyLookup acquirerBoKeyLookup = null;
	protected IDOrguAcquirerLinkLookup orguAcquirerLinkLookup = null;

	/**
	 * This constant is the name the adapter reports for its record type.
	 */
	public String getName() {
		return "COMPANY";
	}

	/**
	 * Returns at once if the superclass has already been initialised, so the managers and lookups
	 * are resolved only once. super.initializeAdapter runs before any getLookup call, and that
	 * order is kept here. Each result is cast to its interface, so a name bound to a different
	 * type fails here with a ClassCastException rather than at first use.
	 */
	public void initializeAdapter(IInstanceComponent instance)
		throws VException {

		if (super.initialized)
			return;

		super.initializeAdapter(instance);
		
		currencyManager = CurrencyManagerFactory.findCurrencyManager(instance);
		dataManager =DataManagerFactory.findDataManager(instance);
		
		// Each lookup is fetched by its string name. A typo in the name is only caught when the
		// cast or the first call fails.
		orgUnitLookup = (IDOrgUnitLookup) getLookup("DOrgUnitLookup");
		orgUnitBoKeyLookup = (IDOrgUnitBoKeyLookup) getLookup("DOrgUnitBoKeyLookup");
		priceBandBoKeyLookup = (IDPriceBandBoKeyLookup) getLookup("DPriceBandBoKeyLookup");
		companyLookup = (IDCompanyLookup) getLookup("DCompanyLookup");
		organisationalUnitTypeConstantIndexLookup = (IDOrganisationalUnitTypeConstantIndexLookup) getLookup("DOrganisationalUnitTypeConstantIndexLookup");
		currencyBoKeyLookup =  (IDCurrencyBoKeyLookup) getLookup("DCurrencyBoKeyLookup");
		geogRegionOrgUnitLinkLookup=  (IDGeogRegionOrgUnitLinkLookup) getLookup("DGeogRegionOrgUnitLinkLookup");
		geogRegionOrgUnitLinkBoKeyLookup =  (IDGeogRegionOrgUnitLinkBoKeyLookup) getLookup("DGeogRegionOrgUnitLinkBoKeyLookup");
		geographicalRegionBoKeyLookup =  (IDGeographicalRegionBoKeyLookup) getLookup("DGeographicalRegionBoKeyLookup");
		orgUnitOrgStructTypeLinkLookup =  (IDOrgUnitOrgStructTypeLinkLookup) getLookup("DOrgUnitOrgStructTypeLinkLookup");
		orgUnitOrgStructTypeLinkOrgUnitLookup =  (IDOrgUnitOrgStructTypeLinkOrgUnitLookup) getLookup("DOrgUnitOrgStructTypeLinkOrgUnitLookup");
		orgStructTypeLookup =  (IDOrgStructTypeLookup) getLookup("DOrgStructTypeLookup");
		priceCodeOrguLinkLookup =  (IDPriceCodeOrguLinkLookup) getLookup("DPriceCodeOrguLinkLookup");
		priceCodeOrguLinkBoKeyLookup =  (IDPriceCodeOrguLinkBoKeyLookup) getLookup("DPriceCodeOrguLinkBoKeyLookup");
		priceCodeBoKeyLookup =  (IDPriceCodeBoKeyLookup) getLookup("DPriceCodeBoKeyLookup");
		acquirerBoKeyLookup = (IDAcquirerBoKeyLookup) getLookup("DAcquirerBoKeyLookup");
		orguAcquirerLinkLookup = (IDOrguAcquirerLinkLookup) getLookup("DOrguAcquirerLinkLookup");
	}

	/**
	 * Wraps the parsed document in a CompanyData. All the getters that insert, update and delete
	 * use read from that wrapper.
	 */
	public ICDBData createData(Document doc) {
		CompanyData data = new CompanyData();
		data.setData(doc);
		return data;
	}

	protected void insert(ICDBData theData) throws UpdateFailedException {

		// Values from UPSTREAM
		CompanyData data = (CompanyData) theData;
		// isElementPresent takes no argument and is read straight after each getter, so each
		// present flag belongs to the getter just before it. Keep every getter and its flag
		// together if these lines are reordered.
		String chequePayee = data.getChequePayee();
		String companyCode = data.getCompanyCode();
		String companyDesc = data.getCompanyDesc();
		String companyName = data.getCompanyName();
		String companyOpenDate = data.getCompanyOpenDate();
		boolean companyOpenDatePresent = data.isElementPresent();
		String defaultPriceBand = data.getDefaultPriceBand();
		boolean defaultPriceBandPresent = data.isElementPresent();
		double stockAuthValue = data.getStockAuthValue();
		boolean stockAuthValuePresent = data.isElementPresent();
		String vatRegNo = data.getVatRegNo();
		boolean vatRegNoPresent = data.isElementPresent();
		String costPriceBand = data.getCostPriceBand();
		boolean costPriceBandPresent = data.isElementPresent();

		// Check if the record already exists
		if (!postMethod && super.orgUnitCache.getOrguId(companyCode) != null) {
			// The duplicate check goes through the org unit cache by company code. It is skipped
			// under post, because post only reaches insert after update has found no unit with
			// this code.
			throw new UpdateFailedException(
				getAdapterName()
					+ " (cannot insert COMPANY - "
					+ companyCode
					+ " record already exists)");
		}
		
		// Local propertys
		String legalTenderCode = getProperty("company.legalTenderCode");		
		// The region code comes from the message. The legal tender code and the parent code come
		// from adapter properties, so every company loaded by one adapter gets the same default
		// currency and the same parent.
		String regionCode = data.getGeogCode();
		String parentCode = getProperty("company.parentCode");
		
		// Defaults and values taken from other tables
		LocalDate companyOpenDateObject = null;
		
		// XML Checks
		if (companyOpenDatePresent)
			if (companyOpenDate.length() > 0) {
				// Only a present, non-empty open date is validated and parsed. An absent or empty
				// date leaves companyOpenDateObject null, and the company is then inserted with no
				// open date.
				ValidateXMLDates vDate = new ValidateXMLDates();
				boolean validDate = (vDate.checkDate(companyOpenDate, true));

				if (!validDate)
					throw new UpdateFailedException(
						getAdapterName()
							+ " (cannot insert COMPANY - "
							+ companyCode
							+ " Company Open Date: "
							+ companyOpenDate
							+ " invalid)");

				// companyOpenDate is read as yyyyMMdd. LocalDate takes the full year and the month
				// 1-12, and the day is passed unchanged.
				int year =
					Integer.parseInt(companyOpenDate.substring(0, 4));
				// The fixed substrings assume at least eight characters. This relies on checkDate
				// having rejected shorter strings before this point.
				int month =
					Integer.parseInt(companyOpenDate.substring(4, 6));
				int day = Integer.parseInt(companyOpenDate.substring(6, 8));
				companyOpenDateObject = new LocalDate(year, month, day);

			}
		// The time is read once, so the new org unit's created and modified stamps are identical.
		LocalTimestamp now = dataManager.getRootData().getSystemData().getLocalDateTime();
		IDPriceBand priceBand = null;
		// If the default price band element is present, getPriceBand throws when the code has no
		// row. The insert then stops before anything is written. If the element is absent,
		// priceBand stays null and the org unit gets a null band.
		if (defaultPriceBandPresent)
			try {
				priceBand = getPriceBand(defaultPriceBand);
			} catch (VException ve) {
				throw new UpdateFailedException(
					createErrorMessage(
						getAdapterName()
							+ " (cannot fetch PRICE_BAND - "
							+ defaultPriceBand
							+ " Price Band lookup failed)",
						ve));
			}

		// When the element is absent this stays null and the company row stores a null stock
		// authority value.
		ICurrency stockAuthValueObject = null;
		if (stockAuthValuePresent){
			stockAuthValueObject = currencyManager.newCurrency(null, stockAuthValue);
		}
		
		// Populate table DCompany
		IDCompany company = companyLookup.fetchEmpty();
		// Ids come from the inherited newId, keyed by the table name. Every row this class creates
		// gets its id this way, except the acquirer links.
		BigDecimal compId = newId("COMPANY");
		company.setId(compId);
		// A newly inserted company is always marked as trading. update never changes this flag.
		company.setTrading(true);
		company.setOpenDate(companyOpenDateObject);
		company.setChequePayee(chequePayee);
		company.setStockAuthorityValue(stockAuthValueObject);
		company.setPasswordValidity(data.getPasswordLife());
		company.setLogoffPeriod(data.getLogoffPeriod());
		company.setSecureLogoff(data.getSecureLogoff());
		company.setForceCardSwipe(data.getForceCardSwipe());
		company.setPasswordRetry(data.getPasswordRetry());
		// The int issuer number is widened to double and then wrapped, so an issuer number of 42
		// becomes BigDecimal 42. It is stored only when the element was present.
		int issuerNo = data.getCardIssuerNo();
		if (data.isElementPresent())
			company.setSdcIssuer(new BigDecimal((double) issuerNo));
		String tradeCutoff = data.getTradeCutoff();
		// Trade cutoff is read as HHmm with seconds set to zero. For example, "0930" gives hour 9
		// and minute 30. Characters after the fourth are ignored, so "093045" also gives 09:30. A
		// string shorter than four characters, or one with non-digits, raises an exception that is
		// turned into an UpdateFailedException.
		if (data.isElementPresent())
			try {
				int hour = Integer.parseInt(tradeCutoff.substring(0, 2));
				int min = Integer.parseInt(tradeCutoff.substring(2, 4));
				company.setTradeCutoff(new LocalTime(hour, min, 0));
			} catch (Exception e) { // NumberFormatException & StringIndexOutOfBoundsException
				throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot insert COMPANY - "
						+ companyCode
						+ " Invalid TradeCutoff date "
						+ tradeCutoff);
			}

		try {
			// A failure from the lookup is wrapped with createErrorMessage, so the cause is kept
			// in the message. The same pattern is used for every lookup call below.
			companyLookup.insert(company);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot insert COMPANY - "
						+ companyCode
						+ " Company insert failed)",
					ve));
		}

		// Inserted rows are passed to saveData with code 3 throughout this class. Updated rows use
		// code 2 and deleted rows use code 1.
		saveData(company, 3);

		// Lookup the relevant reference tables

		IDOrganisationalUnitType organisationalUnitType = null;
		// The org unit type is chosen by constant 1, and the first match is used. If there is no
		// match the insert fails after the company row has already been written.
		try {
			IDOrganisationalUnitType[] organisationalUnitTypes =
				organisationalUnitTypeConstantIndexLookup.fetchByConstant(1);
			if (organisationalUnitTypes.length == 0)
				throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot fetch ORG_UNIT_TYPE - "
						+ companyName
						+ " Orgunit Type: "
						+ 1
						+ " does not exist in ORG_TYPE table)");
			organisationalUnitType = organisationalUnitTypes[0];
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot fetch ORG_UNIT_TYPE - "
						+ companyName
						+ " Orgunit Type: "
						+ 1
						+ " Org Unit Type lookup failed)",
					ve));
		}

		// The default currency is found by the legal tender code from the adapter property. The
		// first match is used, and no match stops the insert.
		IDCurrency defaultCurrency = null;
		try {
			IDCurrency[] defaultCurrencys =
				currencyBoKeyLookup.fetchByCode(legalTenderCode);
			if (defaultCurrencys.length == 0)
				throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot fetch CURRENCY - "
						+ legalTenderCode
						+ " no records found)");
			defaultCurrency = defaultCurrencys[0];
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot fetch CURRENCY - "
						+ legalTenderCode
						+ " Currency lookup failed)",
					ve));
		}

		// Populate DOrgUnit
		IDOrgUnit orgUnit = orgUnitLookup.fetchEmpty();
		// The org unit stores the company code. update and delete later find the unit again
		// through orgUnitBoKeyLookup.fetchByCode with that code. The unit also links back to the
		// new company id.
		BigDecimal orguId = newId("ORG_UNIT");
		orgUnit.setId(orguId);
		orgUnit.setName(companyName);
		orgUnit.setDescription(companyDesc);
		orgUnit.setCode(companyCode);
		orgUnit.setType(organisationalUnitType.getId());
		orgUnit.setPriceBand(priceBand != null ? priceBand.getId() : null);
		orgUnit.setCompany(company.getId());
		orgUnit.setDefaultCurrency(defaultCurrency.getId());
		orgUnit.setCreated(now);
		orgUnit.setModified(now);
		orgUnit.setNextOrder(0);
		orgUnit.setAuditType("0");
		// VAT number and cost price band are set only when their elements are present. Otherwise
		// the new unit leaves them unset.
		if (vatRegNoPresent)
			orgUnit.setVatRegNo(vatRegNo);
		// getPriceBand throws when the code has no row, so a present but unknown cost band stops
		// the insert at this point. By then the company row already exists.
		if (costPriceBandPresent)
			try {
				orgUnit.setPriceBandCost(getPriceBand(costPriceBand).getId());
			} catch (VException ve) {
				throw new UpdateFailedException(
					createErrorMessage(
						getAdapterName()
							+ " (cannot fetch PRICE_BAND - "
							+ costPriceBand
							+ " Price Band lookup failed)",
						ve));
			}
		try {
			orgUnitLookup.insert(orgUnit);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot insert ORG_UNIT - "
						+ orguId
						+ " Org Unit lookup failed)",
					ve));
		}

		// The org unit is saved only after its insert succeeds. The region and structure links
		// that follow all reference orgUnit.getId().
		saveData(orgUnit, 3);

		// Populate DGeogRegionOrgUnitLink
		// Lookup GEOG_REGION

		IDGeographicalRegion geographicalRegion = null;
		// The region is found by the geog code from the message. The first match is used, and if
		// there is none the insert fails with a message that names GR_ORGU_LINK.
		try {
			IDGeographicalRegion[] geographicalRegions =
				geographicalRegionBoKeyLookup.fetchByCode(regionCode);
			if (geographicalRegions.length == 0)
				throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot fetch GR_ORGU_LINK - "
						+ regionCode
						+ " does not exist in GEOG_REGION table)");
			geographicalRegion = geographicalRegions[0];
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot fetch GR_ORGU_LINK - "
						+ regionCode
						+ " Gr Orgu Link lookup failed)",
					ve));
		}

		IDGeogRegionOrgUnitLink geogRegionOrgUnitLink =
			geogRegionOrgUnitLinkLookup.fetchEmpty();
		BigDecimal grouId = newId("GR_ORGU_LINK");
		geogRegionOrgUnitLink.setId(grouId);
		geogRegionOrgUnitLink.setGeogRegion(geographicalRegion.getId());
		geogRegionOrgUnitLink.setOrgUnit(orgUnit.getId());
		// The link is stored with the fixed constant 2.
		geogRegionOrgUnitLink.setConstant(2);
		try {
			geogRegionOrgUnitLinkLookup.insert(geogRegionOrgUnitLink);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot insert GR_ORGU_LINK - "
						+ regionCode
						+ " Gr Orgu Link insert failed)",
					ve));
		}

		saveData(geogRegionOrgUnitLink, 3);

		// Populate DOrgUnitOrgStructTypeLink
		// Fetch current live structure
		
		IDOrgStructType orgStructType = null;
		
		// Selects the id of the structure type whose constant is 2 and whose live flag is true.
		// The two conditions are combined with operator code 8, and only the first result is used.
		// delete builds the same query, so keep the two in step.
		try {
						
			QQuery query = new QQuery();
			query.setFields(new QFields("IDOrgStructType","id"));
			QCondition condition1 = new QCondition(new QField("IDOrgStructType","constant"),
			0, new Integer(2));
			QCondition condition2 = new QCondition(new QField("IDOrgStructType","live"),
			0, Boolean.TRUE);
			query.setCondition(new QCondition(condition1, 8, condition2));			
			IDOrgStructType[] orgStructTypes = orgStructTypeLookup.fetchQuery(query);
			
			if (orgStructTypes.length == 0)
				throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot fetch ORGU_OSTRUCT_LINK - cannot find live structure in ORG_STRUCT_TYPEON table)");
			orgStructType = orgStructTypes[0];
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot fetch ORGU_OSTRUCT_LINK - "
						+ 2
						+ " Orgu Ostruct Link lookup failed)",
					ve));
		}

		// The parent is found in the cache by the configured parent code and the "Company"
		// argument. This check runs after the company, org unit and region link have already been
		// inserted.
		BigDecimal parentOrgUnitId = super.orgUnitCache.getOrguId(parentCode, "Company", null); // Lookup parent
		
		if (parentOrgUnitId == null)
			throw new UpdateFailedException(
				getAdapterName()
					+ " (cannot fetch Parent ORG_UNIT - "
					+ parentCode
					+ " does not exist in ORG_UNIT table)");
			
		// This row places the new unit under its parent in the live structure. Its child field is
		// not set here.
		IDOrgUnitOrgStructTypeLink orgUnitOrgStructTypeLink = orgUnitOrgStructTypeLinkLookup.fetchEmpty();
		BigDecimal orolId = newId("ORGU_OSTRUCT_LINK");
		orgUnitOrgStructTypeLink.setId(orolId);
		orgUnitOrgStructTypeLink.setOrgStructType(orgStructType.getId());
		orgUnitOrgStructTypeLink.setOrgUnit(orgUnit.getId());
		orgUnitOrgStructTypeLink.setParent(parentOrgUnitId);

		try {
			orgUnitOrgStructTypeLinkLookup.insert(orgUnitOrgStructTypeLink);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot insert ORGU_OSTRUCT_LINK - "
						+ orolId
						+ " Orgu Ostruct Link insert failed)",
					ve));
		}

		saveData(orgUnitOrgStructTypeLink, 3);

		// Update the parent if it exists
		
		try {
			// Looks for a row of the parent in the live structure whose child is null, meaning an
			// open slot. With three conditions combined, a parent P that has no open row gets a
			// new row with orgUnit P, parent null and child set to the new unit. A later company
			// under P finds no open row again, because that row's child is now filled, so it gets
			// another new row. delete relies on this one-row-per-child layout.
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(new QField("IDOrgUnitOrgStructTypeLink","orgStructType"),
			0, orgStructType.getId());
			QCondition condition2 = new QCondition(new QField("IDOrgUnitOrgStructTypeLink","orgUnit"),
			0, parentOrgUnitId);
			QCondition condition3 = new QCondition(new QField("IDOrgUnitOrgStructTypeLink","child"),
			0, null);
			QCondition condition12 = new QCondition(condition1, 8, condition2);
			QCondition condition123 = new QCondition(condition12, 8, condition3);
			query.setCondition(condition123);
			IDOrgUnitOrgStructTypeLink[] orgUnitOrgStructTypeLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery(query);
			
			if (orgUnitOrgStructTypeLinks.length == 0){
				
				// add Parent
				
				IDOrgUnitOrgStructTypeLink orgUnitOrgStructTypeLinkParent = orgUnitOrgStructTypeLinkLookup.fetchEmpty();
				BigDecimal orolParentId = newId("ORGU_OSTRUCT_LINK");
				orgUnitOrgStructTypeLinkParent.setId(orolParentId);
				orgUnitOrgStructTypeLinkParent.setOrgStructType(orgStructType.getId());
				orgUnitOrgStructTypeLinkParent.setOrgUnit(parentOrgUnitId);
				orgUnitOrgStructTypeLinkParent.setParent(null);
				orgUnitOrgStructTypeLinkParent.setChild(orgUnit.getId());
				orgUnitOrgStructTypeLinkLookup.insert(orgUnitOrgStructTypeLinkParent);
				saveData(orgUnitOrgStructTypeLinkParent, 3);
			}
			else {
				// When an open row exists, it is filled with the new unit as its child and
				// updated, so it is saved with the update code 2.
				orgUnitOrgStructTypeLinks[0].setChild(orgUnit.getId());
				orgUnitOrgStructTypeLinkLookup.update(orgUnitOrgStructTypeLinks[0]);
				saveData(orgUnitOrgStructTypeLinks[0], 2);
			}

		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName()
					+ " (cannot updated ORGU_OSTRUCT_LINK - "
					+ orgUnit.getId()
					+ " Orgu Ostruct Link update failed)",ve));
		}
		
		// The price code array may be null, and then no links are made. Each entry is linked to
		// the new unit through insertPriceCode, which fails on a duplicate unless the entry's crud
		// is "P".
		CompanyPriceCodeData[] companyPriceCodeData = data.getPriceCodes();
		if (companyPriceCodeData != null){
			for (int x = 0;x < companyPriceCodeData.length;x++){
				insertPriceCode(companyPriceCodeData[x],orguId);
			}
		}
		
		// Unlike the price codes, the acquirer array is used without a null check. Each entry
		// creates one acquirer link for the new unit.
		CompanyData.AcquirerData[] acquirerData = data.getAcquirers();
		
		for (int x = 0;x < acquirerData.length;x++)
			createAcquirerOrguLinks(acquirerData[x],orgUnit.getId(),companyCode);
		
		// Clearing the cache lets later cache lookups by code, such as the duplicate check and the
		// parent lookup, see the unit just inserted.
		super.orgUnitCache.invalidateCache();
	}

	/**
	 * Resolves the price code, then looks for an existing link between that code and the unit. If
	 * the link exists and the entry's crud is "P", the work is passed to updatePriceCode. If it
	 * exists with any other crud, the insert fails. Otherwise a new link is written with fixed
	 * flags: price not required, no tax rules, tax included.
	 */
	private void insertPriceCode(CompanyPriceCodeData data,BigDecimal orguId) 
		throws UpdateFailedException{
		
		IDPriceCode priceCode = null;
		IDPriceCodeOrguLink priceCodeOrguLinks = null;
		BigDecimal priceCodeId = null;
		
		try {
			priceCode = getPriceCode(data.getCode());
			if (priceCode == null)
				throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot fetch PRICE_CODE - "
						+ data.getCode()
						+ " no record found)");
			priceCodeId = priceCode.getId();
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot fetch PRICE_CODE - "
						+ data.getCode()
						+ "  Price Code lookup failed)",
					ve));
		}
		
		try {
			priceCodeOrguLinks = getPriceCodeOrguLink(priceCodeId,orguId);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot fetch PRICE_CD_ORGU_LINK - Price Code Id: "
						+ priceCodeId
						+ " Orgu Id: "
						+ orguId
						+ " PriceCd Orgu Link lookup failed)",
					ve));
		}
		
		// A non-null link means the price code is already attached to this unit. This is how a "P"
		// entry in update becomes an update of the sequence.
		if (priceCodeOrguLinks != null){
			if (data.getCrud().equals("P") == true){
				updatePriceCode(data,orguId);
				return;
			}
			else
				throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot insert PRICE_CD_ORGU_LINK - Price Code Id: "
						+ priceCodeId
						+ " Orgu Id: "
						+ orguId
						+ " record already exists");
		}
		
		// The new link takes its display sequence from the entry. For example, a display sequence
		// of 5 is stored as BigDecimal 5.
		IDPriceCodeOrguLink priceCodeOrguLink =
			priceCodeOrguLinkLookup.fetchEmpty();
		BigDecimal pcolId = newId("PRICE_CD_ORGU_LINK");
		priceCodeOrguLink.setId(pcolId);
		priceCodeOrguLink.setPriceCode(priceCodeId);
		priceCodeOrguLink.setOrgUnit(orguId);
		priceCodeOrguLink.setPriceRequired(false);
		priceCodeOrguLink.setDefineTaxRules(false);
		priceCodeOrguLink.setTaxIncluded(true);
		priceCodeOrguLink.setSequence(new BigDecimal((double) data.getDisplaySeq()));
		try {
			priceCodeOrguLinkLookup.insert(priceCodeOrguLink);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot insert PRICE_CD_ORGU_LINK - Price Code Id: "
						+ priceCodeId
						+ " Orgu Id: "
						+ orguId
						+ " Price Cd Orgu Link insert failed)",
					ve));
		}

		saveData(priceCodeOrguLink, 3);
	}
	
	/**
	 * Finds the acquirer by name and uses the first match. If none exists the company load fails.
	 * Otherwise the link is inserted with the "insert" legend, which appears only in error
	 * messages.
	 */
	private void createAcquirerOrguLinks(CompanyData.AcquirerData data,BigDecimal orguId, String companyCode)
		throws UpdateFailedException{		
		
		IDAcquirer[] acquirers = null;
		try{
			acquirers = acquirerBoKeyLookup.fetchByName(data.getName());
			if (acquirers.length == 0)
				throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot create Company: "
						+ companyCode
						+ " - ACQUIRER: "
						+ data.getName()
						+ " - does not exists!!)");
		}
		catch(VException ve){
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot create Company: "
						+ companyCode
						+ " - Acquirer lookup failed)",
						ve));
		}
		
		// Only the first acquirer with this name is linked, even if several rows share the name.
		insertOrguAcquirerLink(data,acquirers[0].getId(),orguId,"insert",companyCode,data.getName());
		
	}
		
	/**
	 * Writes one link between an org unit and an acquirer. legend, companyCode and acquirerName
	 * are used only to build the failure message. No id is generated here; updateAcquirerOrguLinks
	 * later finds the row by unit id and acquirer id.
	 */
	private void insertOrguAcquirerLink(CompanyData.AcquirerData data,
										BigDecimal acquirerId,
										BigDecimal orguId,
										String legend,
										String companyCode,
										String acquirerName)
		throws UpdateFailedException{
		
		IDOrguAcquirerLink orguAcquirerLink = orguAcquirerLinkLookup.fetchEmpty();
		orguAcquirerLink.setAcquirerId(acquirerId);
		orguAcquirerLink.setOrguId(orguId);
		orguAcquirerLink.setMerchantNo(data.getMerchantNo());
		String manualAuthTel = data.getManualAuthTel();
		// The manual authorisation phone is set only when its element is present. The merchant
		// number is always copied.
		if (data.isElementPresent())
			orguAcquirerLink.setManualAuthPhone(manualAuthTel);
		try{
			orguAcquirerLinkLookup.insert(orguAcquirerLink);
		}
		catch(VException ve){
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot "
						+ legend
						+ " COMPANY: "
						+ companyCode
						+ " - create of ORGU_ACQUIRER_LINK: "
						+ acquirerName
						+ " failed)",
						ve));
		}
		
		saveData(orguAcquirerLink, 3);
		
	}
	
	/**
	 * Finds the unit by company code through the lookup, not the cache. It then changes the unit,
	 * the company, the price code links and the acquirer links from the message. Optional elements
	 * that are absent leave stored values as they are. The unit and the company are written only
	 * when their clone comparison shows a change.
	 */
	protected void update(ICDBData theData) throws UpdateFailedException {

		// Values from UPSTREAM
		CompanyData data = (CompanyData) theData;
		String chequePayee = data.getChequePayee();
		String companyCode = data.getCompanyCode();
		String companyDesc = data.getCompanyDesc();
		String companyName = data.getCompanyName();
		String companyOpenDate = data.getCompanyOpenDate();
		boolean companyOpenDatePresent = data.isElementPresent();
		String defaultPriceBand = data.getDefaultPriceBand();
		boolean defaultPriceBandPresent = data.isElementPresent();
		double stockAuthValue = data.getStockAuthValue();
		boolean stockAuthValuePresent = data.isElementPresent();
		String vatRegNo = data.getVatRegNo();
		boolean vatRegNoPresent = data.isElementPresent();
		// orguId is set only when a unit is found. It is later passed to every price code helper.
		BigDecimal orguId = null;
		String costPriceBand = data.getCostPriceBand();
		boolean costPriceBandPresent = data.isElementPresent();

		// Check if the record already exists
		IDOrgUnit orgUnit = null;
		
		// The first unit with this code is used if several exist.
		try {
			IDOrgUnit[] orgUnits = orgUnitBoKeyLookup.fetchByCode(companyCode);
			if (orgUnits.length > 0){
				orgUnit = orgUnits[0];
				orguId = orgUnit.getId();
			}
		}
		catch(VException ve){
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot fetch ORG_UNIT - "
						+ companyCode
						+ " Org Unit lookup failed)",
						ve));
			
		}
		
		// A missing unit is handed to insert when called through post. Otherwise the update fails.
		if (orgUnit == null){
			if (postMethod){
				insert(theData);
				return;
			}
			else{
				throw new UpdateFailedException(
					getAdapterName()
					+ " (cannot update COMPANY - "
					+ companyCode
					+ " does not exist in ORG_UNIT table)");
			}
		}
		
		// Defaults and values taken from other tables
		LocalTimestamp now = dataManager.getRootData().getSystemData().getLocalDateTime();
		// The price band is resolved before any change, so an unknown present code stops the
		// update with nothing written.
		IDPriceBand priceBand = null;
		
		// XML Checks

		if (defaultPriceBandPresent)
			try {
				priceBand = getPriceBand(defaultPriceBand);
			} catch (VException ve) {
				throw new UpdateFailedException(
					createErrorMessage(
						getAdapterName()
							+ " (cannot fetch PRICE_BAND - "
							+ defaultPriceBand
							+ " Price Band lookup failed)",
						ve));
			}

		// Populate DOrgUnit 
		IDOrgUnit orgUnitClone = (IDOrgUnit) orgUnit.clone();

		// Name and description are copied even when their elements are absent, unlike the optional
		// fields below.
		orgUnit.setName(companyName);
		orgUnit.setDescription(companyDesc);

		if (vatRegNoPresent)
			orgUnit.setVatRegNo(vatRegNo);
		// If the default band element is absent, the unit keeps its existing band.
		if (defaultPriceBandPresent)
			orgUnit.setPriceBand(priceBand != null ? priceBand.getId() : null);
		// As in insert, a present but unknown cost band code stops the update. Nothing has been
		// written yet at this point.
		if (costPriceBandPresent)
			try {
				orgUnit.setPriceBandCost(getPriceBand(costPriceBand).getId());
			} catch (VException ve) {
				throw new UpdateFailedException(
					createErrorMessage(
						getAdapterName()
							+ " (cannot fetch PRICE_BAND - "
							+ costPriceBand
							+ " Price Band lookup failed)",
						ve));
			}
			
		// Modified is stamped only after a difference is found, so the stamp itself never causes
		// the update. A message that changes nothing produces no write and no saveData call for
		// the unit.
		if (!orgUnitClone.equals(orgUnit)){
		
			orgUnit.setModified(now);
			
			try {
				orgUnitLookup.update(orgUnit);
			} catch (VException ve) {
				throw new UpdateFailedException(
					createErrorMessage(
						getAdapterName()
							+ " (cannot update ORG_UNIT - "
							+ companyCode
							+ " Org Unit lookup failed)",
						ve));
			}
	
			saveData(orgUnit, 2);
		}
		
		// Populate table DCompany
		IDCompany company = null;
		// The company is reached through the unit's stored company id. If no row matches, the
		// update stops after the unit may already have been updated.
		try{
			company = companyLookup.fetchEqual(orgUnit.getCompany());
		}
		catch(VException ve){
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName()
					+ " (cannot fetch COMPANY - "
					+ orgUnit.getCompany()
					+ " Company lookup failed)",ve));
		}
		
		if (company == null){
			throw new UpdateFailedException(
				getAdapterName()
					+ " (cannot fetch COMPANY - "
					+ orgUnit.getCompany()
					+ " record does not exist)");
		}
		
		// As in insert, a present but empty open date leaves the object null. Because the element
		// is present, the setter below then clears the stored open date.
		LocalDate companyOpenDateObject = null;
		if (companyOpenDatePresent) {
			if (companyOpenDate.length() > 0) {
				ValidateXMLDates vDate = new ValidateXMLDates();
				boolean validDate = (vDate.checkDate(companyOpenDate, true));

				if (!validDate)
					throw new UpdateFailedException(
						getAdapterName()
							+ " (cannot insert COMPANY "
							+ companyOpenDate
							+ " open date invalid)");

				int year =
					Integer.parseInt(companyOpenDate.substring(0, 4));
				int month =
					Integer.parseInt(companyOpenDate.substring(4, 6));
				int day = Integer.parseInt(companyOpenDate.substring(6, 8));
				companyOpenDateObject = new LocalDate(year, month, day);
			}
		}

		ICurrency stockAuthValueObject = null;
		if (stockAuthValuePresent){
			stockAuthValueObject = currencyManager.newCurrency(null, stockAuthValue);
		}
		
		// Populate table DCompany
		IDCompany companyClone = (IDCompany)company.clone();
		// Open date and stock authority change only when present. For an empty present date, the
		// open date is set to null.
		if (companyOpenDatePresent)
			company.setOpenDate(companyOpenDateObject);
		company.setChequePayee(chequePayee);
		if (stockAuthValuePresent)
			company.setStockAuthorityValue(stockAuthValueObject);
		// Cheque payee, password life, logoff period, secure logoff, forced card swipe and
		// password retry are copied unconditionally.
		company.setPasswordValidity(data.getPasswordLife());
		company.setLogoffPeriod(data.getLogoffPeriod());
		company.setSecureLogoff(data.getSecureLogoff());
		company.setForceCardSwipe(data.getForceCardSwipe());
		company.setPasswordRetry(data.getPasswordRetry());
		int issuerNo = data.getCardIssuerNo();
		if (data.isElementPresent())
			company.setSdcIssuer(new BigDecimal((double) issuerNo));
		String tradeCutoff = data.getTradeCutoff();
		// Uses the same HHmm parsing as insert. The failure message here omits the company code.
		if (data.isElementPresent())
			try {
				int hour = Integer.parseInt(tradeCutoff.substring(0, 2));
				int min = Integer.parseInt(tradeCutoff.substring(2, 4));
				company.setTradeCutoff(new LocalTime(hour, min, 0));
			} catch (Exception e) { // NumberFormatException & StringIndexOutOfBoundsException
				throw new UpdateFailedException(
					getAdapterName()
						+ " Invalid TradeCutoff date "
						+ tradeCutoff);
			}

		// The company is written only when some field differs from the clone taken before the
		// setters ran.
		if (!companyClone.equals(company)){
		
			try {
				companyLookup.update(company);
			} catch (VException ve) {
				throw new UpdateFailedException(
					createErrorMessage(
						getAdapterName()
							+ " (cannot update COMPANY - "
							+ companyCode
							+ " Comapy update failed)",
						ve));
			}
	
			saveData(company, 2);
		}

		// Dispatches on each entry's crud. "C" and "P" go to insertPriceCode, where "P" on an
		// existing link becomes an update and "C" on an existing link fails. "D" deletes the link
		// and "U" updates its sequence. Any other value is ignored.
		CompanyPriceCodeData[] companyPriceCodeData = data.getPriceCodes();
		if (companyPriceCodeData != null){
			for (int x = 0;x < companyPriceCodeData.length;x++){
				if (companyPriceCodeData[x].getCrud().equals("C") == true ||
					companyPriceCodeData[x].getCrud().equals("P") == true){
					insertPriceCode(companyPriceCodeData[x],orguId);
				}
				if (companyPriceCodeData[x].getCrud().equals("D") == true){
					deletePriceCode(companyPriceCodeData[x],orguId);
				}
				if (companyPriceCodeData[x].getCrud().equals("U") == true){
					updatePriceCode(companyPriceCodeData[x],orguId);
				}				
				
			}
		}
		
		// Every acquirer entry goes through updateAcquirerOrguLinks, which chooses insert, delete
		// or update from the crud and whether a link exists.
		CompanyData.AcquirerData[] acquirerData = data.getAcquirers();
		
		for (int x = 0;x < acquirerData.length;x++)
			updateAcquirerOrguLinks(acquirerData[x],orgUnit.getId(),companyCode);
		
		// Cleared so cached org unit lookups reflect any change made here. When update handed off
		// to insert, insert cleared it instead.
		super.orgUnitCache.invalidateCache();
	}
	
	/**
	 * Needs both the price code and its link to this unit, and fails if either is missing. Only
	 * the display sequence is changed. It is written and saved only when the new sequence differs
	 * from the stored one.
	 */
	private void updatePriceCode(CompanyPriceCodeData data,BigDecimal orguId) 
		throws UpdateFailedException{
		
		IDPriceCode priceCode = null;
		IDPriceCodeOrguLink priceCodeOrguLink = null;
		
		try {
			priceCode = getPriceCode(data.getCode());
			if (priceCode == null)
				throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot fetch PRICE_CODE - "
						+ data.getCode()
						+ " record does not exists)");
			priceCodeOrguLink = getPriceCodeOrguLink(priceCode.getId(),orguId);
			if (priceCodeOrguLink == null)
				throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot update PRICE_CD_ORGU_LINK - Price Code Id: "
						+ priceCode.getId()
						+ " Orgu Id: "
						+ orguId
						+ " no record found");
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot fetch PRICE_CD_ORGU_LINK - Price Code Id: "
						+ (priceCode != null ? priceCode.getId() : null)
						+ " Orgu Id: "
						+ orguId
						+ " Price Cd Orgu Link lookup failed)",
					ve));
		}
		IDPriceCodeOrguLink origPriceCodeOrguLink = (IDPriceCodeOrguLink)priceCodeOrguLink.clone();
		priceCodeOrguLink.setSequence(new BigDecimal((double) data.getDisplaySeq()));
		// For example, a stored sequence of 5 with an incoming 5 gives equal objects and no write.
		if (!origPriceCodeOrguLink.equals(priceCodeOrguLink)){
			try {
				priceCodeOrguLinkLookup.update(priceCodeOrguLink);
			} catch (VException ve) {
				throw new UpdateFailedException(
					createErrorMessage(
						getAdapterName()
							+ " (cannot update PRICE_CD_ORGU_LINK - Price Code Id: "
							+ priceCode.getId()
							+ " Orgu Id: "
							+ orguId
							+ " Price Cd Orgu Link update failed)",
						ve));
			}
	
			saveData(priceCodeOrguLink, 2);
		}
	}
			
	/**
	 * Finds the acquirer by name (first match), then the link by unit id and acquirer id. With no
	 * link, crud "C" or "P" inserts one and anything else fails. With a link, "C" fails, "D"
	 * deletes it, and any other crud, including "P" and "U", updates the merchant number and, when
	 * present, the phone.
	 */
	private void updateAcquirerOrguLinks(CompanyData.AcquirerData data,BigDecimal orguId, String companyCode)
		throws UpdateFailedException{		
		
		IDAcquirer[] acquirers = null;
		try{
			acquirers = acquirerBoKeyLookup.fetchByName(data.getName());
			if (acquirers.length == 0)
				throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot update Company: "
						+ companyCode
						+ " - ACQUIRER: "
						+ data.getName()
						+ " - does not exists!!)");
		}
		catch(VException ve){
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot update Company: "
						+ companyCode
						+ " - Acquirer lookup failed)",
						ve));
		}
		
		IDOrguAcquirerLink orguAcquirerLink = null;
		try{
			orguAcquirerLink = orguAcquirerLinkLookup.fetchEqual(orguId,acquirers[0].getId());
		}
		catch(VException ve){
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName()
					+ " (cannot update COMPANY: "
					+ companyCode
					+ " for ACQUIRER: "
					+ data.getName()
					+ " - lookup of ORGU_ACQUIRER_LINK failed)",ve));
		}
		
		// A missing link is created only for "C" or "P". The legend "update" marks the failure
		// message.
		if (orguAcquirerLink == null){
		
			if (data.getCrud().equals("C") == true ||
				data.getCrud().equals("P") == true){
				insertOrguAcquirerLink(data,acquirers[0].getId(),orguId,"update",companyCode,data.getName());
				return;
			}
			else
			throw new UpdateFailedException(
				getAdapterName()
					+ " (cannot update COMPANY: "
					+ companyCode
					+ " for ACQUIRER: "
					+ data.getName()
					+ " - link does not exist)"); 
		}
		else{
			// "C" insists on a new link, so an existing one is an error.
			if (data.getCrud().equals("C") == true)
				throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot update COMPANY: "
						+ companyCode
						+ " for ACQUIRER: "
						+ data.getName()
						+ " - link already exist)"); 
			// Returns right after deleting, so the update branch below never runs for "D".
			if (data.getCrud().equals("D") == true){
				try{
					orguAcquirerLinkLookup.delete(orguAcquirerLink);
					saveData(orguAcquirerLink,1);
					return;
				}
				catch(VException ve){
					throw new UpdateFailedException(
						createErrorMessage(getAdapterName()
							+ " (cannot update COMPANY: "
							+ companyCode
							+ " for ACQUIRER: "
							+ data.getName()
							+ " - delete of ORGU_ACQUIRER_LINK failed )",ve));
				}
			}
			
			// Compared with the clone afterwards, so an unchanged merchant number and phone cause
			// no write.
			IDOrguAcquirerLink origOrguAcquirerLink = (IDOrguAcquirerLink)orguAcquirerLink.clone();
			
			orguAcquirerLink.setMerchantNo(data.getMerchantNo());
			String manualAuthTel = data.getManualAuthTel();
			if (data.isElementPresent())
				orguAcquirerLink.setManualAuthPhone(manualAuthTel);
			if (!origOrguAcquirerLink.equals(orguAcquirerLink)){
				try{
					orguAcquirerLinkLookup.update(orguAcquirerLink);
				}
				catch(VException ve){
					throw new UpdateFailedException(
						createErrorMessage(getAdapterName()
							+ " (cannot update COMPANY: "
							+ companyCode
							+ " for ACQUIRER: "
							+ data.getName()
							+ " - update of ORGU_ACQUIRER_LINK failed)",ve));
				}
				saveData(orguAcquirerLink,2);
			}
		}
	}
	
	/**
	 * Finds the unit by company code and checks for a row of the unit in the live structure. It
	 * then deletes the unit's price code, region and structure links, adjusts the parent's
	 * structure rows, and deletes the acquirer links. The unit is deleted next and the company
	 * last, because the unit refers to the company.
	 */
	protected void delete(ICDBData theData) throws UpdateFailedException {
		
		// Values from UPSTREAM
		CompanyData data = (CompanyData) theData;
		String companyCode = data.getCompanyCode();

		// Only the first unit with this code is deleted.
		IDOrgUnit orgUnit = null;
		
		try {
			IDOrgUnit[] orgUnits = orgUnitBoKeyLookup.fetchByCode(companyCode);
			if (orgUnits.length > 0){
				orgUnit = orgUnits[0];
			}
		}
		catch(VException ve){
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot fetch ORG_UNIT - "
						+ companyCode
						+ " Org Unit lookup failed)",
						ve));
			
		}
		
		if (orgUnit == null){
			throw new UpdateFailedException(
				getAdapterName()
				+ " (cannot delete ORG_UNIT - "
				+ companyCode
				+ " does not exist in ORG_UNIT table)");
		}

		// Check if any dependents exist
		
		IDOrgStructType orgStructType = null;
		
		// The same live-structure query as insert. Constant 2 and live true are combined with
		// operator code 8, and the first match is used.
		try {
						
			QQuery query = new QQuery();
			query.setFields(new QFields("IDOrgStructType","id"));
			QCondition condition1 = new QCondition(new QField("IDOrgStructType","constant"),
			0, new Integer(2));
			QCondition condition2 = new QCondition(new QField("IDOrgStructType","live"),
			0, Boolean.TRUE);
			query.setCondition(new QCondition(condition1, 8, condition2));			
			IDOrgStructType[] orgStructTypes = orgStructTypeLookup.fetchQuery(query);
			
			if (orgStructTypes.length == 0)
				throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot fetch ORGU_OSTRUCT_LINK - cannot find live structure in ORG_STRUCT_TYPEON table)");
			orgStructType = orgStructTypes[0];
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot fetch ORGU_OSTRUCT_LINK - "
						+ 2
						+ " Orgu Ostruct Link lookup failed)",
					ve));
		}
		
		// Looks for rows where this unit is the orgUnit in the live structure and the child is
		// null. If none is found the delete stops with the dependants message, before anything is
		// removed.
		try {
						
			QQuery query = new QQuery();
			query.setFields(new QFields("IDOrgUnitOrgStructTypeLink","id"));
			QCondition condition1 = new QCondition(new QField("IDOrgUnitOrgStructTypeLink","orgStructType"),
			0, orgStructType.getId());
			QCondition condition2 = new QCondition(new QField("IDOrgUnitOrgStructTypeLink","orgUnit"),
			0, orgUnit.getId());
			QCondition condition3 = new QCondition(new QField("IDOrgUnitOrgStructTypeLink","child"),
			0, null);
			QCondition condition12 = new QCondition(condition1, 8, condition2);
			QCondition condition123 = new QCondition(condition12, 8, condition3);
			query.setCondition(condition123);			
			IDOrgUnitOrgStructTypeLink[] orgUnitOrgStructTypeLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery(query);
			
			if (orgUnitOrgStructTypeLinks.length == 0)
				throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot delete "
						+ companyCode
						+ " still has dependants)");

		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot fetch ORGU_OSTRUCT_LINK - "
						+ companyCode
						+ " Orgu Ostruct Link lookup failed)",
					ve));
		}

		// Delete dependents
			
		try {
			// Every price code link of the unit is removed and saved one at a time. A failure part
			// way through leaves the earlier deletions already done.
			IDPriceCodeOrguLink[] priceCodeOrguLinks = priceCodeOrguLinkBoKeyLookup.fetchByOrgUnit(orgUnit.getId());
			for (int i=0;i<priceCodeOrguLinks.length;i++){
				priceCodeOrguLinkLookup.delete(priceCodeOrguLinks[i]);
				saveData(priceCodeOrguLinks[i],1);
			}
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot delete PRICE_CD_ORGU_LINK - "
						+ orgUnit.getId()
						+ " Price Cd Orgu Link delete failed)",
					ve));
		}

		try {
			// Region links are removed the same way, through the BoKey lookup by org unit.
			IDGeogRegionOrgUnitLink[] geogRegionOrgUnitLinks = geogRegionOrgUnitLinkBoKeyLookup.fetchByOrgUnit(orgUnit.getId());
			for (int i=0;i<geogRegionOrgUnitLinks.length;i++){
				geogRegionOrgUnitLinkLookup.delete(geogRegionOrgUnitLinks[i]);
				saveData(geogRegionOrgUnitLinks[i],1);
			}
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot delete GR_ORGU_LINK - "
						+ orgUnit.getId()
						+ " Gr Orgu Link delete failed)",
					ve));
		}
		
		try {
			// Removes every structure row where this unit is the orgUnit, including the unit's own
			// link under its parent.
			IDOrgUnitOrgStructTypeLink[] orgUnitOrgStructTypeLinks = orgUnitOrgStructTypeLinkOrgUnitLookup.fetchByOrgUnit(orgUnit.getId());
			for (int i=0;i<orgUnitOrgStructTypeLinks.length;i++){
				orgUnitOrgStructTypeLinkLookup.delete(orgUnitOrgStructTypeLinks[i]);
				saveData(orgUnitOrgStructTypeLinks[i],1);
			}
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot delete ORGU_OSTRUCT_LINK - "
						+ orgUnit.getId()
						+ " Orgu Ostruct Link delete failed)",
					ve));
		}

		// Update immediate Parent
		
		String parentCode = getProperty("company.parentCode");
		// The parent comes from the same adapter property as in insert, so delete assumes the unit
		// still sits under the configured parent.
		BigDecimal parentOrgUnitId = super.orgUnitCache.getOrguId(parentCode, "Company", null); // Lookup parent
		
		if (parentOrgUnitId == null)
			throw new UpdateFailedException(
				getAdapterName()
					+ " (cannot fetch ORGU_OSTRUCT_LINK - "
					+ parentCode
					+ " does not exist in ORG_UNIT table)");

		try {
			
			// If child is the one being deleted then delete, otherwise just update
			// Also notice that the Parent records are ONLY created for Orgunits with children
				
			// Check to see if any children exist with current parent 

			QQuery query = new QQuery();
			// The first query takes all rows of the parent in the live structure, whatever their
			// child.
			QCondition condition1 = new QCondition(new QField("IDOrgUnitOrgStructTypeLink","orgStructType"),
			0, orgStructType.getId());
			QCondition condition2 = new QCondition(new QField("IDOrgUnitOrgStructTypeLink","orgUnit"),
			0, parentOrgUnitId);
			QCondition condition12 = new QCondition(condition1, 8, condition2);
			query.setCondition(condition12);
			IDOrgUnitOrgStructTypeLink[] orgUnitOrgStructTypeLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery(query);
			
			// No row at all for the parent means there is nothing to adjust, and the delete fails.
			if (orgUnitOrgStructTypeLinks.length == 0)
				throw new UpdateFailedException(
					getAdapterName()
					+ " (cannot fetch ORGU_OSTRUCT_LINK "
					+ data.getCompanyCode()
					+ " no Parent Company)");				
							
			// The same query object is narrowed to the parent rows whose child is this unit,
			// reusing the combined first two conditions.
			QCondition condition3 = new QCondition(new QField("IDOrgUnitOrgStructTypeLink","child"),
			0, orgUnit.getId());
			QCondition condition123 = new QCondition(condition12, 8, condition3);
			query.setCondition(condition123);
			IDOrgUnitOrgStructTypeLink[] thisOrgUnitOrgStructTypeLinks = orgUnitOrgStructTypeLinkLookup.fetchQuery(query);
							
			// If no parent row points at this unit, the delete fails with the same message as when
			// the parent has no row at all.
			if (thisOrgUnitOrgStructTypeLinks.length == 0)
				throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot fetch ORGU_OSTRUCT_LINK "
						+ data.getCompanyCode()
						+ " no Parent Company)");					
			
			IDOrgUnitOrgStructTypeLink thisOrgUnitOrgStructTypeLink = thisOrgUnitOrgStructTypeLinks[0];
			
			// If the parent has only one row, its child is cleared so the parent keeps a row in
			// the structure; otherwise the row pointing at this unit is deleted. For example, with
			// rows for children A and B, deleting A removes A's row. Deleting B afterwards finds
			// one row left and sets its child to null.
			if (orgUnitOrgStructTypeLinks.length == 1){ // The last
			
				thisOrgUnitOrgStructTypeLink.setChild(null);
				orgUnitOrgStructTypeLinkLookup.update(thisOrgUnitOrgStructTypeLink);
				saveData(thisOrgUnitOrgStructTypeLink,2);					
			}
			else{
				orgUnitOrgStructTypeLinkLookup.delete(thisOrgUnitOrgStructTypeLink);
				saveData(thisOrgUnitOrgStructTypeLink,1);
			}

		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot delete ORGU_OSTRUCT_LINK - "
						+ data.getCompanyCode()
						+ " Orgu Ostruct Link delete failed)",
					ve));
		}
		
		// Delete Acquirer Links
		
		IDOrguAcquirerLink[] orguAcquirerLinks = null;
		
		// Selects every acquirer link whose orguId is this unit and deletes each one. Any failure
		// is reported as a lookup failure.
		try{
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(new QField("IDOrguAcquirerLink","orguId"),
			0, orgUnit.getId());				
			query.setCondition(condition1);
			orguAcquirerLinks = orguAcquirerLinkLookup.fetchQuery(query);
			
			for (int x = 0;x < orguAcquirerLinks.length;x++){
				orguAcquirerLinkLookup.delete(orguAcquirerLinks[x]);
				saveData(orguAcquirerLinks[x],1);
			}
		}
		catch(VException ve){
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot delete COMPANY: "
						+ companyCode
						+ " - ORGU_ACQUIRER_LINK lookup failed)",
					ve));
			
		}

		// Delete Orgunit
		
		try {
			// The unit is deleted only after all its links are gone. The in-memory object still
			// supplies getCompany for the company delete below.
			orgUnitLookup.delete(orgUnit);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot delete ORG_UNIT - "
						+ data.getCompanyCode()
						+ " Org Unit delete failed)",
					ve));
		}	

		saveData(orgUnit, 1);
		
		// Delete Company
		
		IDCompany company = null;
		
		// A missing company row fails after the unit has already been deleted.
		try{
			company = companyLookup.fetchEqual(orgUnit.getCompany());
			if (company == null)
				throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot fetch COMPANY - "
						+ orgUnit.getId()
						+ " does not exist in COMPANY table)");
			companyLookup.delete(company);
		}
		catch(VException ve){
			throw new UpdateFailedException(
				createErrorMessage(getAdapterName()
					+ " (cannot delete COMPANY - "
					+ orgUnit.getId()
					+ " Company delete failed)",ve));
		}
		
		// The company is saved after the delete call returns, using the code 1 for deletions.
		saveData(company,1);
		
		// Clears the cache so code lookups no longer return the deleted unit.
		super.orgUnitCache.invalidateCache();			
	}

	/**
	 * Needs both the price code and its link to this unit, and fails if either is missing. The
	 * failure message for a missing link names DEVP_DEVC_LINK.
	 */
	private void deletePriceCode(CompanyPriceCodeData data,BigDecimal orguId) 
		throws UpdateFailedException{
		
		IDPriceCode priceCode = null;
		IDPriceCodeOrguLink priceCodeOrguLink = null;
		
		try {
			priceCode = getPriceCode(data.getCode());
			if (priceCode == null)
				throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot fetch PRICE_CODE - "
						+ data.getCode()
						+ " record does not exists)");
			priceCodeOrguLink = getPriceCodeOrguLink(priceCode.getId(),orguId);
			if (priceCodeOrguLink == null)
				throw new UpdateFailedException(
					getAdapterName()
						+ " (cannot delete DEVP_DEVC_LINK - DEVICE_ID: "
						+ orguId
						+ " no record found");
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot fetch PRICE_CD_ORGU_LINK - Price Code Id: "
						+ (priceCode != null ? priceCode.getId() : null)
						+ " Orgu Id: "
						+ orguId
						+ " Price Cd Orgu Link lookup failed)",
					ve));
		}
		
		// The link is deleted first and saved only if the delete succeeds.
		try {
			priceCodeOrguLinkLookup.delete(priceCodeOrguLink);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot delete PRICE_CD_ORGU_LINK - Price Code Id: "
						+ priceCode.getId()
						+ " Orgu Id: "
						+ orguId
						+ " Price Cd Orgu Link delete failed)",
					ve));
		}
		saveData(priceCodeOrguLink,1);
	}
	
	/**
	 * Returns the first price code with this code. Unlike getPriceCodeOrguLink, it throws when
	 * nothing matches instead of returning null. Lookup failures come back wrapped with the code
	 * in the message.
	 */
	private IDPriceCode getPriceCode(String code) 
		throws VException{
		
		IDPriceCode[] priceCode = null;
				
		try {
			priceCode = priceCodeBoKeyLookup.fetchByCode(code);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot fetch PRICE_CODE - "
						+ code
						+ " Price Code lookup failed)",
					ve));
		}
		// Reached only when the fetch succeeded. An empty result becomes an exception here rather
		// than a null return.
		if (priceCode.length == 0)
			throw new UpdateFailedException(
				getAdapterName()
					+ " (cannot fetch PRICE_CODE - "
					+ code
					+ " no records found)");

		return priceCode[0];
	}
	
	/**
	 * Selects links matching both the price code id and the unit id, combined with operator code
	 * 8. It returns the first link, or null when there is none. Callers use that null to choose
	 * between inserting and updating or to report a missing link.
	 */
	private IDPriceCodeOrguLink getPriceCodeOrguLink(BigDecimal priceCodeId,BigDecimal orguId) 
		throws VException{
		
		IDPriceCodeOrguLink[] priceCodeOrguLink = null;
		
		try {
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(new QField("IDPriceCodeOrguLink","priceCode"),
			0, priceCodeId);
			QCondition condition2 = new QCondition(new QField("IDPriceCodeOrguLink","orgUnit"),
			0, orguId);
			query.setCondition(new QCondition(condition1, 8, condition2));			
			priceCodeOrguLink = priceCodeOrguLinkLookup.fetchQuery(query);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()
						+ " (cannot fetch PRICE_CD_ORGU_LINK - Price Code Id: "
						+ priceCodeId
						+ " Orgu Id: "
						+ orguId
						+ " Price Cd Orgu Link lookup failed)",
					ve));
		}
		// An empty result is not an error here.
		if (priceCodeOrguLink.length == 0)
			return null;
		return priceCodeOrguLink[0];
	}
		
	/**
	 * Returns the first price band with this code. A lookup failure or a missing row is thrown as
	 * an UpdateFailedException naming the code, so callers that catch VException wrap it once
	 * more.
	 */
	private IDPriceBand getPriceBand(String priceBandCode) throws VException{
		
		// Lookup PRICE_BAND
		
		IDPriceBand[] priceBands = null;
		
		try{
			priceBands = priceBandBoKeyLookup.fetchByCode(priceBandCode);
			if (priceBands.length == 0)
				throw new UpdateFailedException(
					getAdapterName()
					+" (cannot fetch PRICE_BAND - "
					+ priceBandCode
					+ " record does not exist)");
		}
		catch(VException ve){
			throw new UpdateFailedException(
				createErrorMessage(
					getAdapterName()+
					" (cannot fetch PRICE_BAND - "
					+ priceBandCode
					+ " Price Band lookup failed)",ve));
		}
		return priceBands[0];
	}
	
	/**
	 * update decides between update and insert. The flag makes update insert a missing unit and
	 * makes insert skip its cache check. Because the flag is cleared in finally, a failed post
	 * does not leave later update or insert calls in post mode.
	 */
	protected void post(ICDBData theData) throws UpdateFailedException{
		postMethod = true;
		try {
			update(theData);
		} finally {
			postMethod = false;
		}
	}
	
	/**
	 * Always returns null, whatever keys are passed.
	 */
	public Object fetchEqual(Object[] keys) throws UpdateFailedException {
	    return null;
	}
	
	/**
	 * Always returns null, whatever keys are passed.
	 */
	public Object fetchXML1(Object[] keys) throws UpdateFailedException{
		return null;
	}
	
}
