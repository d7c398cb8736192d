/*
 * Applies product-group import data, read from an XML document, to the database. createData wraps
 * the document, and insert, update, post and delete maintain the PRODUCT_GROUP record together
 * with its org-unit links, property links, geographical-region limits, time restrictions, product
 * links and product-group structure links. initializeAdapter must run first; it resolves the
 * lookups and finds the system root group. Insert builds the group and then its links, while
 * update fetches the existing group by code in the company org unit and applies each section by
 * its C, P, U or D flag. compId, companyCode and productGroupCode are set near the start of
 * insert, update and delete (productGroupName only by insert and update), and getProdId leaves the
 * found product in product and imageDesc; helpers further down the call chain read these fields.
 * For structures of constant 4 the code also keeps panels and panel items in step with the group
 * tree.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductGroupData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductGroupProductData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductGroupStructureData;
import com.cytelin.v21.dataDistribution.server.util.ValidateXMLDates;
import com.cytelin.v21.iface.IDDepositCharge;
import com.cytelin.v21.iface.IDDepositChargeBoKeyLookup;
import com.cytelin.v21.iface.IDGeogRegionProdGroupLink;
import com.cytelin.v21.iface.IDGeographicalRegion;
import com.cytelin.v21.iface.IDGeographicalRegionBoKeyLookup;
import com.cytelin.v21.iface.IDOrgUnitProdGroupLink;
import com.cytelin.v21.iface.IDPanel;
import com.cytelin.v21.iface.IDPanelItem;
import com.cytelin.v21.iface.IDProdGroupProdValCodeLink;
import com.cytelin.v21.iface.IDProdGroupStructure;
import com.cytelin.v21.iface.IDProdValCode;
import com.cytelin.v21.iface.IDProdValCodeLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductBoKeyLookup;
import com.cytelin.v21.iface.IDProductGroup;
import com.cytelin.v21.iface.IDProductGroupBoKeyLookup;
import com.cytelin.v21.iface.IDProductGroupStructureLink;
import com.cytelin.v21.iface.IDProductGroupType;
import com.cytelin.v21.iface.IDProductGroupTypeLookup;
import com.cytelin.v21.iface.IDProductProdGroupLink;
import com.cytelin.v21.iface.IDTimeRestriction;
import com.cytelin.v21.iface.IDTimeRestrictionLookup;
import com.cytelin.v21.iface.IDValidationCode;
import com.cytelin.v21.iface.IDValidationCodeConstantLookup;
import com.cytelin.v21.iface.IDValidationCodeLookup;
import com.cytelin.v21.iface.IDValidationTypeLookup;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.CurrencyManagerFactory;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface2.ICurrencyManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalDateTime;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Extends BaseProductAdapter. The lookups, caches and fetch, panel and id helpers used here but
 * not declared here, such as productGroupLookup, orgUnitCache and fetchProductGroup, come from its
 * superclass chain.
 */
public class ProductGroupAdapter extends BaseProductAdapter {

	/**
	 * Lookups assigned by name in initializeAdapter through getLookup. Each stays null until that
	 * method has run, and the insert, update and delete paths rely on them.
	 */
	protected IDProductGroupBoKeyLookup productGroupBoKeyLookup;
	protected IDProdValCodeLookup prodValCodeLookup;
	protected IDProductBoKeyLookup productBoKeyLookup;
	protected IDGeographicalRegionBoKeyLookup geographicalRegionBoKeyLookup;
	protected IDValidationCodeConstantLookup validationCodeConstantLookup;
	protected IDTimeRestrictionLookup timeRestrictionLookup;
	protected IDValidationTypeLookup validationTypeLookup;
	protected IDValidationCodeLookup validationCodeLookup;
	protected IDDepositChargeBoKeyLookup depositChargeBoKeyLookup;

	/**
	 * Product most recently resolved by getProdId. The image-URL steps in updateProdPgrpType and
	 * writeProductGroupProductData update this product and then set it back to null, so getProdId
	 * must have run for the same SKU just before those steps.
	 */
	protected IDProduct product = null;

	/**
	 * Org-unit id of the message's company, set by insertProdGroup, updateProductGroup and delete.
	 * getProdGroupStruct and updateProdGroupStructLink filter by it, so it must be set before they
	 * run.
	 */
	protected BigDecimal compId = null;

	/**
	 * Company code, group code and group name of the message being processed. They are copied from
	 * the data near the start of insert and update, and read later by panel, org-unit and
	 * error-message helpers.
	 */
	protected String companyCode;
	protected String productGroupCode;
	protected String productGroupName;
	/**
	 * System-client org-unit id and the id of the first product group owned by it.
	 * initializeAdapter fills both, and the group id is used as the parent whenever a structure
	 * entry gives an empty parent code.
	 */
	protected BigDecimal sysClientId = null;
	protected BigDecimal sysProdGroupId = null;
	/**
	 * True only while post() runs. insertProdGroup clears it when it hands an existing group to
	 * update. writeProdGroupStructLink takes its own post argument, which shadows this field.
	 */
	protected boolean post = false;
	/**
	 * Image description of the product last found by getProdId. It is passed as the description of
	 * panel items created for product links.
	 */
	protected String imageDesc = null;
	/**
	 * Builds the ICurrency values for the halo, lalo and maximum discount amounts on org-unit
	 * links.
	 */
	protected ICurrencyManager currencyManager;

	public String getName() {
		return "PRODUCT_GROUP";
	}

	/**
	 * Returns at once if initialized is already set. Otherwise, after the superclass setup, it
	 * resolves every lookup, the currency manager and the system client, then looks for the root
	 * product group. If no root group is found, or the query fails, UpdateFailedException is
	 * thrown.
	 */
	public void initializeAdapter(IInstanceComponent instance) throws VException {
		if (initialized)
			return;

		super.initializeAdapter(instance);

		productGroupBoKeyLookup = (IDProductGroupBoKeyLookup) getLookup("DProductGroupBoKeyLookup");
		productGroupTypeLookup = (IDProductGroupTypeLookup) getLookup("DProductGroupTypeLookup");
		prodValCodeLookup = (IDProdValCodeLookup) getLookup("DProdValCodeLookup");
		productBoKeyLookup = (IDProductBoKeyLookup) getLookup("DProductBoKeyLookup");
		geographicalRegionBoKeyLookup = (IDGeographicalRegionBoKeyLookup) getLookup("DGeographicalRegionBoKeyLookup");
		validationCodeConstantLookup = (IDValidationCodeConstantLookup) getLookup("DValidationCodeConstantLookup");
		timeRestrictionLookup = (IDTimeRestrictionLookup) getLookup("DTimeRestrictionLookup");
		validationTypeLookup = (IDValidationTypeLookup) getLookup("DValidationTypeLookup");
		validationCodeLookup = (IDValidationCodeLookup) getLookup("DValidationCodeLookup");
		depositChargeBoKeyLookup = (IDDepositChargeBoKeyLookup) getLookup("DDepositChargeBoKeyLookup");
		currencyManager = CurrencyManagerFactory.findCurrencyManager(instance);
		sysClientId = getSystemClient();

		// find system product group Id
		QQuery query = new QQuery();
		// Selects product groups whose orgUnit equals the system client. Only the first one
		// returned is kept, so if several match, the order from fetchQuery decides.
		QCondition condition1 = new QCondition(new QField("IDProductGroup", "orgUnit"), 0, sysClientId);
		query.setCondition(condition1);
		try {
			IDProductGroup prodGroup[] = productGroupLookup.fetchQuery(query);
			if (prodGroup.length > 0) {
				sysProdGroupId = prodGroup[0].getId();
			}
			else {
				throw new UpdateFailedException(getAdapterName() + " (Couldn't get a System Root Product Group Id)");
			}
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ " (Couldn't get a System Root Product Group Id)", ve));
		}
	}

	/**
	 * Wraps the incoming DOM document in a ProductGroupData, whose getters the insert, update and
	 * delete paths read.
	 */
	public ICDBData createData(Document doc) {
		ProductGroupData data = new ProductGroupData();
		data.setData(doc);
		return data;
	}

	/**
	 * Creates a new group and then its links in a fixed order: org-unit links, property links,
	 * structure links with product links, geographical limits, then time restrictions. When
	 * insertProdGroup returns null (the group existed and post diverted the message to update),
	 * nothing else is written.
	 */
	protected void insert(ICDBData theData) throws UpdateFailedException {
		ProductGroupData data = (ProductGroupData) theData;
		BigDecimal pgId = null;

		IDProductGroup productGroup = insertProdGroup(data, pgId);
		if (productGroup == null) {
			return;
		}

		if (log.isLogTraceEnabled()) {
			log.logTrace("insert productGroup " + productGroup.getCode());
		}
		// pgId is known only after the insert. The null passed to insertProdGroup above is a copy
		// of the reference and does not receive the new id.
		pgId = productGroup.getId();

		// Org-unit links come first because every entry after the first needs the company link
		// that the first entry writes.
		insertOrgUnitProgGpLink(data, productGroup);

		insertProdGroupProperties(data, productGroup);
		// Structure links are written before product links, so the bottom-level check inside can
		// find the rows in which the new group is a child.
		insertProdGroupStructureLink(data, productGroup);

		insertGrProdgpLinks(data, pgId);

		insertProdTimeRestricts(data, pgId);

	}

	/**
	 * Writes one geographical-region link per time-restriction entry. The first failure stops the
	 * loop and propagates.
	 */
	private void insertProdTimeRestricts(ProductGroupData data, BigDecimal pgId) throws UpdateFailedException {
		ProductGroupData.ProdGrpTimeRestriction[] tData = data.getProdGrpTimeRestriction();
		for (int loop = 0; loop < tData.length; loop++) {
			insertProdTimeRestrict(tData[loop], pgId);
		}
	}

	/**
	 * For each geographical variance, resolves the region by code and writes one GR_PRODGP_LINK
	 * row per value present, each tagged with its own validation constant. Zone and transport
	 * restriction add a row with value 0 only when true. The deposit row stores the deposit
	 * charge's id as its value.
	 */
	private void insertGrProdgpLinks(ProductGroupData data, BigDecimal pgId) throws UpdateFailedException {
		BigDecimal geoRegionId;
		Double maxPrize;
		int constant, qtyRest, custAge, operAge, contQtyRest;
		boolean tranRest, zone;
		String deposit;

		ProductGroupData.ProdGrpGeoVariances prodGrpGeoVariances[] = data.getProdGrpGeoVariances();

		if (prodGrpGeoVariances.length > 0) {

			for (int i = 0; i < prodGrpGeoVariances.length; i++) {
				// The region code must match exactly one region, or getGeogRegionId throws and
				// nothing more is written for this entry or later ones.
				geoRegionId = getGeogRegionId(prodGrpGeoVariances[i].getGeoRegCode(), "Insert");

				// The prize amount is stored later through intValue(), so a fractional amount
				// loses its decimals; for example 12.75 is stored as 12.
				maxPrize = (new Double(prodGrpGeoVariances[i].getMaxPrizeAmount()));

				// Each value is read just before its presence check. Keep that order when adding
				// or moving a value.
				if (prodGrpGeoVariances[i].isElementPresent()) {
					constant = 103;
					insertGrProductGpLink(geoRegionId, pgId, maxPrize, constant);
				}

				qtyRest = prodGrpGeoVariances[i].getQtyRestriction();
				if (prodGrpGeoVariances[i].isElementPresent()) {
					constant = 106;
					insertGrProductGpLink(geoRegionId, pgId, (new Double(qtyRest)), constant);
				}

				contQtyRest = prodGrpGeoVariances[i].getContentsQtyRestriction();
				if (prodGrpGeoVariances[i].isElementPresent()) {
					constant = 107;
					insertGrProductGpLink(geoRegionId, pgId, (new Double(contQtyRest)), constant);
				}

				custAge = prodGrpGeoVariances[i].getAgeWarnCustomer();
				if (prodGrpGeoVariances[i].isElementPresent()) {
					constant = 101;
					insertGrProductGpLink(geoRegionId, pgId, (new Double(custAge)), constant);
				}

				operAge = prodGrpGeoVariances[i].getAgeWarnOperator();
				if (prodGrpGeoVariances[i].isElementPresent()) {
					constant = 104;
					insertGrProductGpLink(geoRegionId, pgId, (new Double(operAge)), constant);
				}

				zone = prodGrpGeoVariances[i].getZone();
				// Zone and transport restriction act as flags: a row with value 0 is added only
				// when the element is present and true, and false adds nothing on insert.
				if (prodGrpGeoVariances[i].isElementPresent() && zone) {
					constant = 112;
					insertGrProductGpLink(geoRegionId, pgId, new Double(0), constant);
				}

				tranRest = prodGrpGeoVariances[i].getTransportRestriction();
				if (prodGrpGeoVariances[i].isElementPresent() && tranRest) {
					constant = 113;
					insertGrProductGpLink(geoRegionId, pgId, new Double(0), constant);
				}

				// The deposit charge code must match at least one charge. The first charge's id,
				// cut to an int, becomes the row's value, and no match raises
				// UpdateFailedException.
				deposit = prodGrpGeoVariances[i].getDepositChargeCode();
				if (prodGrpGeoVariances[i].isElementPresent()) {
					try {
						IDDepositCharge[] depos = depositChargeBoKeyLookup.fetchByCode(deposit);
						if (depos.length > 0) {
							constant = 111;
							insertGrProductGpLink(geoRegionId, pgId, (new Double(depos[0].getId().intValue())),
									constant);
						}
						else {
							throw new UpdateFailedException(
									getAdapterName()
											+ ".insert() Failed to insert a GR_PRODUCT_LINK record, could not read a deposit charge record for code "
											+ deposit);
						}

					}
					catch (VException ve) {
						throw new UpdateFailedException(
								createErrorMessage(
										getAdapterName()
												+ ".insert() Failed to insert a GR_PRODUCT_LINK record, could not read a deposit charge record for code "
												+ deposit, ve));

					}
				}

			}
		}

	}

	/**
	 * Adds this group to one product-group structure. The code keeps one row per group and child:
	 * each row names the group, its parent and at most one child, so a parent with several
	 * children has several rows. If the group already has a row in the structure, that row is
	 * updated when post is true and the request is rejected otherwise.
	 */
	protected void writeProdGroupStructLink(ICDBData data, BigDecimal pgId, IDProdGroupStructure structure,
			String parentCode, String companyCode, String fromDate, int groupTypeLevel, int displaySeq, boolean post)
			throws UpdateFailedException {
		BigDecimal pstrId = structure.getId();
		BigDecimal parentId;

		/* Check if prodgrpstructlink record already exists */
		if (log.isLogTraceEnabled()) {
			log.logTrace("inserting prod group structure link for pgId = " + pgId + " pstrId = " + pstrId);
		}
		IDProductGroupStructureLink[] pgslink = fetchProdGroupStructureLinks(pstrId, pgId);

		if (pgslink.length > 0) {

			/* Update the record with the information sent in. */

			if (log.isLogTraceEnabled()) {
				log.logTrace("a prod group structure link already exists for pgId = " + pgId + " pstrId = " + pstrId);

			}

			if (post) {
				updateProdGroupStructLink(data, pgId, structure, parentCode, companyCode, fromDate, groupTypeLevel,
						displaySeq);
			}
			else { // record already exists
				throw new UpdateFailedException(getAdapterName()
						+ " (Couldn't write PRODGR_STR_LINK record already exists)");

			}
			return;
		}

		/* Get parent id from code */

		parentId = null;
		// An empty parent code attaches the group to the system root group. Otherwise the parent
		// is looked up by code in the company org unit and must exist.
		if (parentCode.equals("")) {
			parentId = sysProdGroupId;
		}
		else {
			parentId = fetchProductGroup(parentCode, getOrgUnit(companyCode, "Insert")).getId();
		}

		if (log.isLogTraceEnabled()) {
			log.logTrace("no existing prod group structure link record for pgId = " + pgId + " pstrId = " + pstrId);
			log.logTrace("parentCode = " + parentCode);
			log.logTrace("parentId = " + parentId);
		}

		// create link for the incoming group

		createProdGroupStructureLink(pgId, pstrId, Integer.MIN_VALUE, null, parentId, null);
		// Panel records are keyed on the parent. writePanelRecords does nothing for structures
		// whose constant is not 4, and stops early when this group's items panel already exists.
		writePanelRecords(structure, parentId, displaySeq);

		// check there is already a link for the parent group

		IDProductGroupStructureLink[] parentLink = fetchProdGroupStructureLinks(pstrId, parentId);

		// With exactly one parent row, this group fills the row's empty child slot, or a second
		// row is added for the parent if the slot is taken. For example, a parent whose only row
		// has child A gets a new row with this group as child and the same grandparent.
		if (parentLink.length == 1) {

			// a parent already exists

			if (log.isLogTraceEnabled()) {
				log.logTrace("parent link exists id = " + parentLink[0].getId());
			}

			// check the parent does not have a child
			if (parentLink[0].getChild() == null) {
				if (log.isLogTraceEnabled()) {
					log.logTrace("child of the parent link is null so set it to" + pgId);
				}

				// no child so set it
				parentLink[0].setChild(pgId);
				parentLink[0].setDisplaySequence(displaySeq);
				// The group type comes from getProdGroupTypeId for this level and structure, and
				// is stored on the parent row alongside the child.
				parentLink[0].setProductGroupType(getProdGroupTypeId(groupTypeLevel, pstrId));
				updateProdGroupStructureLink(parentLink[0]);

				writePanelRecords(structure, parentLink[0].getParent(), displaySeq);
			}
			else { // a child exists so create a new link to the parent group

				if (log.isLogTraceEnabled()) {
					log.logTrace("create a new link to the parent group = " + parentId);
				}
				createProdGroupStructureLink(parentId, pstrId, displaySeq, pgId, parentLink[0].getParent(),
						getProdGroupTypeId(groupTypeLevel, pstrId));
				writePanelRecords(structure, parentId, displaySeq);
			}
		}
		else { // parent link does not exist

			if (log.isLogTraceEnabled()) {
				log.logTrace("parent link does not exist parentId = " + parentId + " pstrId = " + pstrId
						+ " so create a new one");

			}

			// With no parent row, the new row's own parent is null. With several parent rows, it
			// copies the parent from the first one.
			createProdGroupStructureLink(parentId, pstrId, displaySeq, pgId, parentLink.length == 0 ? null
					: parentLink[0].getParent(), getProdGroupTypeId(groupTypeLevel, pstrId));
			writePanelRecords(structure, parentId, displaySeq);
		}
	}

	/**
	 * Applies an update message to an existing group. updateProductGroup must run first: it sets
	 * compId, which the structure helpers read, and it returns the group whose id every later step
	 * uses.
	 */
	protected void update(ICDBData theData) throws UpdateFailedException {

		ProductGroupData data = (ProductGroupData) theData;
		String gCode = data.getGroupCode();
		this.productGroupCode = data.getGroupCode();

		this.productGroupName = data.getGroupName();
		this.companyCode = data.getCompanyCode();

		if (log.isLogTraceEnabled()) {
			log.logTrace("update productGroup " + this.productGroupCode);
		}
		IDProductGroup prodGroup = updateProductGroup(gCode, data);

		// Org-unit links, property links, geographical limits, time restrictions, structure links
		// and finally product links are then applied, each by its own crud flags. The first
		// failure stops the rest.
		updateOrgUnitProgGpLink(prodGroup, data);
		updateProdGroupValidationCodeLink(prodGroup, data);

		updateProdGrpGeoVariances(prodGroup, data);

		updateProdGpTimeRestricts(prodGroup, data);

		updateProdGroupStructureData(prodGroup, data);
		updateProdPgrpType(prodGroup, data);

	}

	/**
	 * Each time-restriction entry is applied by its crud flag in updateProdGpTimeRestrict.
	 */
	private void updateProdGpTimeRestricts(IDProductGroup prodGroup, ProductGroupData data) throws UpdateFailedException {
		ProductGroupData.ProdGrpTimeRestriction[] tData = data.getProdGrpTimeRestriction();
		for (int loop = 0; loop < tData.length; loop++) {
			updateProdGpTimeRestrict(tData[loop], prodGroup.getId());
		}
	}

	/**
	 * Each org-unit variance is applied by its crud flag against the company code saved by
	 * update().
	 */
	private void updateOrgUnitProgGpLink(IDProductGroup prodGroup, ProductGroupData data) throws UpdateFailedException {
		ProductGroupData.ProdGrpOrgUnitVariances[] prodGrpOrgUnitVariances = data.getProdGrpOrgUnitVariances();

		if (prodGrpOrgUnitVariances.length > 0) {
			for (int i = 0; i < prodGrpOrgUnitVariances.length; i++) {
				updateOrgUnitProgGpLink(prodGrpOrgUnitVariances[i], prodGroup.getId(), companyCode);
			}
		}
	}

	/**
	 * Fetches the group by code in the company org unit and keeps a clone to compare against. It
	 * applies only the elements present in the message and writes the record only when something
	 * changed.
	 */
	private IDProductGroup updateProductGroup(String gCode, ProductGroupData data) throws UpdateFailedException {
		IDProductGroup prodGroup = null;
		IDProductGroup saveProdGroup = null;
		this.compId = getOrgUnit(companyCode, "Update");
		prodGroup = fetchProductGroup(gCode, compId);

		if (log.isLogTraceEnabled()) {
			log.logTrace("update productGroup " + prodGroup.getCode());
		}
		saveProdGroup = (IDProductGroup) prodGroup.clone();

		String desc = data.getGroupDescription();

		if (data.isElementPresent()) {
			prodGroup.setDescription(desc);
		}

		// The group's constant-4 structure, if any, decides whether the panel items that show the
		// group name must be renamed.
		IDProdGroupStructure imageStructure = getStructureByType(fetchProdGroupStructure(prodGroup), 4);
		String pgName = data.getGroupName();

		if (data.isElementPresent()) {
			// A rename touches panel items only when the group belongs to a constant-4 structure.
			// The name itself is set either way.
			if (!pgName.equals(prodGroup.getName())) {
				if (imageStructure != null) {
					IDPanelItem[] pnlItems = fetchPanelItems(this.productGroupCode);
					updatePanelItems(pnlItems,pgName);
				}
			}
			prodGroup.setName(pgName);
		}
		if (data.isElementPresent()) {
			prodGroup.setName(pgName);
		}

		int insRisk = data.getInsuranceRisk();
		if (data.isElementPresent()) {
			prodGroup.setInsureRisk(insRisk);
		}

		int fraudRisk = data.getFraudRisk();
		if (data.isElementPresent()) {
			prodGroup.setFraudRisk(fraudRisk);
		}

		int reportPrintConst = data.getReportPrintConst();
		if (data.isElementPresent()) {
			prodGroup.setReportPrint(reportPrintConst);
		}

		String tradeStartDate = data.getTradeStartDate();
		boolean validDate;
		int day, month, year;

		// A present but empty trade start clears the date. A non-empty value must pass
		// ValidateXMLDates or the update fails, and only its first eight characters are converted.
		if (data.isElementPresent()) {
			if (tradeStartDate.equals("")) {
				prodGroup.setTradeStart(null);
			}

			if (tradeStartDate.length() > 0) {
				ValidateXMLDates vDate = new ValidateXMLDates();
				validDate = vDate.checkDate(tradeStartDate, true);
				if (!validDate) {
					throw new UpdateFailedException(getAdapterName()
							+ ".insert() (cannot update PRODUCT_GROUP record, Invalid trade start date - "
							+ tradeStartDate);
				}

				// Trade dates are eight digits: year, then month, then day, passed as read (full
				// year, month 1-12).
				year = Integer.parseInt(tradeStartDate.substring(0, 4));
				month = Integer.parseInt(tradeStartDate.substring(4, 6));
				day = Integer.parseInt(tradeStartDate.substring(6, 8));

				prodGroup.setTradeStart(new LocalTimestamp(year, month, day, 0, 0, 0));

			}

		}

		String tradeEndDate = data.getTradeEndDate();
		// Trade end follows the same rules as trade start: empty clears it, and anything else is
		// validated and stored with time 0:00:00.
		if (data.isElementPresent()) {
			if (tradeEndDate.equals("")) {
				prodGroup.setTradeEnd(null);
			}

			if (tradeEndDate.length() > 0) {
				ValidateXMLDates vDate = new ValidateXMLDates();
				validDate = vDate.checkDate(tradeEndDate, true);
				if (!validDate) {
					throw new UpdateFailedException(getAdapterName()
							+ ".insert() (cannot update PRODUCT_GROUP record, Invalid trade end date - " + tradeEndDate);
				}

				year = Integer.parseInt(tradeEndDate.substring(0, 4));
				month = Integer.parseInt(tradeEndDate.substring(4, 6));
				day = Integer.parseInt(tradeEndDate.substring(6, 8));

				prodGroup.setTradeEnd(new LocalTimestamp(year, month, day, 0, 0, 0));

			}

		}
		// An empty main group code clears the link. Any other code is looked up by getMainGrpID
		// across all org units.
		String mainGrpCode = data.getMainGroupCode();
		if (data.isElementPresent()) {
			if (mainGrpCode.equals("")) {
				prodGroup.setMainPrgpId(null);
			}
			else {
				prodGroup.setMainPrgpId(getMainGrpID(mainGrpCode, "Update"));
			}
		}
		// The staff discount category is resolved in the company through findValidationCode with
		// type constant 570. An absent or empty element clears it.
		String staffDiscCode = data.getStaffDiscountCategory();

		if (data.isElementPresent()) {
			if (staffDiscCode.equals("")) {
				prodGroup.setValcStaffDisc(null);
			}
			else {
				prodGroup.setValcStaffDisc(findValidationCode(staffDiscCode, compId, 570));
			}
		}
		else {
			prodGroup.setValcStaffDisc(null);
		}

		// Address capture and merchandising flags are copied without a presence check, so the
		// message values always overwrite them.
		prodGroup.setAddressCapture(data.getCaptureAddress());
		prodGroup.setCanBeMerchandised(data.getCanBeMerch());

		// The modified timestamp is set and the record written only when the clone comparison
		// shows a change. An update with identical values writes nothing.
		if (!prodGroup.equals(saveProdGroup)) {
			prodGroup.setModified(new LocalTimestamp(new Timestamp((new Date()).getTime())));
			updateProductGroup(prodGroup);
		}

		return prodGroup;
	}

	/**
	 * Adds or removes product links for the group. For C entries it checks that the group is at
	 * the bottom level of its structure, inserts the link, updates the product's image URL when
	 * one is given, and adds a panel item. For D entries it deletes the link and the matching
	 * panel items.
	 */
	private void updateProdPgrpType(IDProductGroup prodGroup, ProductGroupData data) throws UpdateFailedException {

		ProductGroupProductData[] productGroupProductData = data.getProductGroupProductData();

		for (int y = 0; y < productGroupProductData.length; y++) {
			String crud = productGroupProductData[y].getCrud();
			BigDecimal prodgrpTypeId = null;
			IDProdGroupStructure[] prodGroupStructure = null;

			// Structures in which the group appears as a child. They are used to choose the
			// constant-4 or constant-19 structure for panel items.
			IDProdGroupStructure[] structures = fetchProdGroupStructureByChild(prodGroup.getId());

			if (crud.equals("C")) {
				if (productGroupProductData.length > 0) {
					// Only the first row naming the group as child is checked. The level is
					// counted by walking parent group types up from that row's type: a chain of
					// leaf, middle and top counts 3, and the count must equal the structure's
					// maxLevels.
					IDProductGroupStructureLink[] childLinks = fetchProdGroupStructureLinksByChild(prodGroup.getId());
					prodgrpTypeId = childLinks[0].getProductGroupType();
					prodGroupStructure = new IDProdGroupStructure[] { fetchProdGroupStructure(childLinks[0]
							.getProductGroupStructure()) };
					try {
						int maxLevels = prodGroupStructure[0].getMaxLevels();
						IDProductGroupType[] prodGrpType = productGroupTypeBoKeyLookup.fetchById(prodgrpTypeId);
						int s = 1;
						while (prodGrpType[0].getParentGroupType() != null) {
							prodGrpType = productGroupTypeBoKeyLookup.fetchById(prodGrpType[0].getParentGroupType());
							s++;
						}
						if (s != maxLevels) {
							throw new UpdateFailedException(
									getAdapterName()
											+ " (Trying to link products to a product group - "
											+ this.productGroupCode
											+ ", which isn't at the bottom level of it's structure)");
						}
					}
					catch (VException ve) {
						throw new UpdateFailedException(createErrorMessage(getAdapterName()
								+ " Couldn't find the product groups position in it's structure. ERROR:", ve));
					}

					// The product link gets a new PROD_PGRP_LINK id, and its display sequence is
					// set only when that element is present.
					IDProductProdGroupLink prodGroupProdLink = productProdGroupLinkLookup.fetchEmpty();
					BigDecimal id = newId("PROD_PGRP_LINK");
					prodGroupProdLink.setId(id);
					prodGroupProdLink.setProductGroup(prodGroup.getId());
					int displaySeq = productGroupProductData[y].getDisplaySeq();
					boolean dispSeqExists = productGroupProductData[y].isElementPresent();
					if (dispSeqExists) {
						prodGroupProdLink.setDisplaySeq(productGroupProductData[y].getDisplaySeq());
					}
					prodGroupProdLink.setRelConstant(productGroupProductData[y].getLinkType());
					String sku = productGroupProductData[y].getSku();
					// getProdId also stores the product and its image description in the product
					// and imageDesc fields, which the image-URL step and the panel item below use.
					prodGroupProdLink.setProduct(getProdId(sku, "Update()"));

					try {
						productProdGroupLinkLookup.insert(prodGroupProdLink);
					}
					catch (VException ve) {
						throw new UpdateFailedException(createErrorMessage(getAdapterName()
								+ " (Failed to insert PROD_PGRP_LINK", ve));
					}

					saveData(prodGroupProdLink, 3);

					String url = productGroupProductData[y].getImageUrl();
					// When an image URL is present, the product record itself is updated and the
					// product field is then reset to null.
					if (productGroupProductData[y].isElementPresent()) {
						product.setImageUrl(url);

						try {
							productLookup.update(product);
						}
						catch (VException ve) {
							throw new UpdateFailedException(
									createErrorMessage(
											getAdapterName()
													+ ".insert() Failed to update a PRODUCT record, the update failed ERROR:",
											ve));
						}

						saveData(product, 2);
						product = null;
					}
					// Without a display sequence, the panel item receives Integer.MIN_VALUE, the
					// same value given to the group's own structure row.
					if (dispSeqExists == false) {
						displaySeq = Integer.MIN_VALUE;
					}

					// Products go to the items panel named after the group code in a constant-4
					// structure. Failing that, a constant-19 structure places them in its
					// TopSellersPanelName panel, under a panel group named after the group name.
					// With neither structure, no panel item is made.
					IDProdGroupStructure structure = getStructureByType(structures, 4);
					if (structure != null) {
						BigDecimal pnlId = fetchPanel(
								fetchPanelGroup(structure.getLocationId(),
										getPSItemsPGName(structure.getName())).getPanelGroupId(), this.productGroupCode)
								.getPanelId();
						createPanelItem(sku, url, imageDesc, pnlId, displaySeq, true, null);
					}
					else {
						structure = getStructureByType(structures, 19);
						if (structure != null) {
							BigDecimal pnlId = fetchPanel(
									fetchPanelGroup(structure.getLocationId(), this.productGroupName).getPanelGroupId(),
									TopSellersPanelName).getPanelId();
							createPanelItem(sku, url, imageDesc, pnlId, displaySeq, true, null);
						}
					}
				}

			}
			else if (crud.equals("D")) {
				String sku = productGroupProductData[y].getSku();
				QQuery query = new QQuery();
				QCondition condition1 = new QCondition(new QField("IDProductProdGroupLink", "productGroup"),
						0, prodGroup.getId());
				QCondition condition2 = new QCondition(new QField("IDProductProdGroupLink", "product"), 0,
						getProdId(sku, "Update"));
				// The two conditions are joined with operator 8 into a single query on group and
				// product.
				query.setCondition(new QCondition(condition1, 8, condition2));

				try {
					IDProductProdGroupLink prodprodGrpLink[] = productProdGroupLinkLookup.fetchQuery(query);

					if (prodprodGrpLink.length > 0) {
						try {
							productProdGroupLinkLookup.delete(prodprodGrpLink[0]);
						}
						catch (VException ve) {
							throw new UpdateFailedException(createErrorMessage(getAdapterName()
									+ " (Couldn't delete PROD_PRGP_LINK )", ve));
						}
						saveData(prodprodGrpLink[0], 1);

					}
				}
				catch (VException ve) {
					throw new UpdateFailedException(createErrorMessage(getAdapterName()
							+ " (Couldn't delete PROD_PRGP_LINK )", ve));
				}

				IDProdGroupStructure structure = getStructureByType(structures, 4);
				if (structure != null) {
					BigDecimal pnlGrpId = fetchPanelGroup(structure.getLocationId(),
							getPSItemsPGName(structure.getName())).getPanelGroupId();

					BigDecimal pnlId = fetchPanel(pnlGrpId, this.productGroupCode).getPanelId();

					IDPanelItem[] panelItems = fetchPanelItems(pnlId, productGroupProductData[y].getSku().trim());
					for (int x = 0; x < panelItems.length; x++) {
						deletePanelItem(panelItems[x]);
					}
				}
			}

		}
	}

	/**
	 * Walks the structure entries of an update. Each entry's structure is resolved first, which
	 * needs compId. C and P entries add links (P may update an existing link), U entries move or
	 * retag links, and every entry then passes to the overload that handles D.
	 */
	private void updateProdGroupStructureData(IDProductGroup prodGroup, ProductGroupData data)
			throws UpdateFailedException {

		if (log.isLogTraceEnabled()) {
			log.logTrace("updateProdGroupStructureData productGroup " + this.productGroupCode);
		}
		BigDecimal pgId = prodGroup.getId();
		ProductGroupStructureData[] productGroupStructureData = data.getProductGroupStructureData();

		for (int x = 0; x < productGroupStructureData.length; x++) {
			ProductGroupStructureData structureData = productGroupStructureData[x];
			int displaySeq = structureData.getDisplaySeq();
			String fromDatestr = structureData.getFromDate();
			// An absent from date becomes empty, which makes getProdGroupStruct choose the live
			// structure instead of one with that date.
			if (!structureData.isElementPresent()) {
				fromDatestr = "";
			}

			IDProdGroupStructure structure = getProdGroupStruct(structureData, fromDatestr);

			if (structureData.getCrud().equals("C") || structureData.getCrud().equals("P")) {

				int groupTypeLevel = structureData.getGroupTypeLevel();
				String parent = structureData.getParentGroupCode();
				writeProdGroupStructLink(data, pgId, structure, parent, companyCode, fromDatestr, groupTypeLevel,
						displaySeq, (structureData.getCrud().equals("P") ? true : false));

			}

			if (structureData.getCrud().equals("U")) {

				int groupTypeLevel = structureData.getGroupTypeLevel();
				String parent = structureData.getParentGroupCode();

				updateProdGroupStructLink(data, pgId, structure, parent, companyCode, fromDatestr, groupTypeLevel,
						displaySeq);

			}
			updateProdGroupStructureData(prodGroup, data, structureData, structure);
		}
	}

	/**
	 * Handles a D structure entry. It refuses when a linked constant-1 structure is live or starts
	 * after today, then deletes every row of the group, every descendant row level by level, and
	 * finally fixes the parent rows that name the group as child. Other crud values do nothing
	 * here.
	 */
	private void updateProdGroupStructureData(IDProductGroup prodGroup, ProductGroupData data,
			ProductGroupStructureData structureData, IDProdGroupStructure structure) throws UpdateFailedException {

		BigDecimal pgId = prodGroup.getId();
		IDProductGroupStructureLink[] pgslink = null;

		if (structureData.getCrud().equals("D")) {

			// check it's Live and if so, error and stop process
			// if not, delete it.

			companyCode = data.getCompanyCode();

			LocalDate fromDate = null;
			LocalDate now = null;

			Vector pslinkIdsA = null;
			Vector pslinkIdsB = null;

			boolean stillLists = false;

			// All rows in which the group is the product group. If there are none,
			// UpdateFailedException is thrown at the end.
			pgslink = fetchProdGroupStructureLinks(prodGroup);

			if (pgslink.length > 0) {
				// check it's not a Live Profile yet.
				for (int i = 0; i < pgslink.length; i++) {
					IDProdGroupStructure prodGroupStructure = fetchProdGroupStructure(pgslink[i]
							.getProductGroupStructure());
					// Only constant-1 structures are checked for live state, and each row is
					// checked just before it is deleted.
					if (prodGroupStructure.getConstant() == 1) {
						now = new LocalDate(new java.sql.Date((new Date()).getTime()));
						fromDate = prodGroupStructure.getFromDate();
						if (((LocalDateTime) fromDate).compareTo(now) == 1) {
							throw new UpdateFailedException(
									getAdapterName()
											+ " (Couldn't delete PRODUCT_GROUP the linked structure is has a Live date later than today)");
						}
						else if (prodGroupStructure.getLive() == true) {
							throw new UpdateFailedException(
									getAdapterName()
											+ " (Couldn't delete PRODUCT_GROUP the linked structure is Live)");
						}
					}
					// pairs of (structure id, product group id) whose children are removed next
					if (pslinkIdsA == null) {
						pslinkIdsA = new Vector();
					}
					pslinkIdsA.addElement(pgslink[i].getProductGroupStructure());
					pslinkIdsA.addElement(pgslink[i].getProductGroup());
					stillLists = true;
					deleteProdGroupStructureLink(pgslink[i]);
					deletePanelRecords(pgslink[i], structure);
				}

				int i;

				// Breadth-first removal of descendants. Each pass reads the (structure, group)
				// pairs queued in one vector, deletes every row whose parent is that group in that
				// structure, and queues the deleted rows' pairs in the other vector. For example,
				// root then children then grandchildren: the loop ends after the pass in which
				// nothing is queued.
				while (stillLists == true) {
					if (pslinkIdsA != null) {
						for (int j = 0; j < pslinkIdsA.size(); j++) {
							// i takes the structure index and j, incremented a second time, takes
							// the group index, so each iteration consumes one pair.
							i = j++;
							pgslink = fetchProdGroupStructureLinksByParent((BigDecimal) pslinkIdsA.get(i),
									(BigDecimal) pslinkIdsA.get(j));
							if (pgslink.length > 0) {
								for (i = 0; i < pgslink.length; i++) {
									if (pslinkIdsB == null) {
										pslinkIdsB = new Vector();
									}
									pslinkIdsB.addElement(pgslink[i].getProductGroupStructure());
									pslinkIdsB.addElement(pgslink[i].getProductGroup());

									deleteProdGroupStructureLink(pgslink[i]);
									deletePanelRecords(pgslink[i], structure);
								}
							}
						}
						// Clearing the vector that was just read makes the next pass switch to the
						// other one.
						pslinkIdsA = null;
					}
					else if (pslinkIdsB != null) {
						for (int k = 0; k < pslinkIdsB.size(); k++) {
							int j = k++;
							pgslink = fetchProdGroupStructureLinksByParent((BigDecimal) pslinkIdsB.get(j),
									(BigDecimal) pslinkIdsB.get(k));
							if (pgslink.length > 0) {
								for (i = 0; i < pgslink.length; i++) {
									if (pslinkIdsA == null) {
										pslinkIdsA = new Vector();
									}
									pslinkIdsA.addElement(pgslink[i].getProductGroupStructure());
									pslinkIdsA.addElement(pgslink[i].getProductGroup());
									deleteProdGroupStructureLink(pgslink[i]);
									deletePanelRecords(pgslink[i], structure);
								}
							}
						}
						pslinkIdsB = null;
					}
					else {
						stillLists = false;
					}
				}

				// Rows naming the group as child belong to its parents. A parent with a single row
				// keeps that row with child and type cleared; a parent with several rows loses the
				// row that points to this group.
				pgslink = fetchProdGroupStructureLinksByChild(pgId);

				if (pgslink.length > 0) {
					for (i = 0; i < pgslink.length; i++) {
						IDProductGroupStructureLink pgslink2[] = fetchProdGroupStructureLinks(
								pgslink[i].getProductGroupStructure(), pgslink[i].getProductGroup());

						if (pgslink2.length == 1) {
							pgslink2[0].setChild(null);
							pgslink2[0].setProductGroupType(null);

							updateProdGroupStructureLink(pgslink2[0]);

						}
						else if (pgslink2.length > 1) {
							IDProductGroupStructureLink pgslink3[] = fetchProdGroupStructureLinksByChild(
									pgslink[i].getProductGroupStructure(), pgId);

							if (pgslink3.length == 1) {
								deleteProdGroupStructureLink(pgslink3[0]);
								deletePanelRecords(pgslink3[0], structure);
							}
						}
					}
				}
			}
			else {
				// Deleting structure data for a group that has no structure rows is treated as an
				// error.
				throw new UpdateFailedException(getAdapterName() + " (Couldn't read PRODGR_STR_LINK records)");
			}

		}

	}

	/**
	 * Update counterpart of insertGrProdgpLinks. Values update existing rows or insert missing
	 * ones, and the zone and transport flags insert a row when true and delete it when false.
	 */
	private void updateProdGrpGeoVariances(IDProductGroup prodGroup, ProductGroupData data) throws UpdateFailedException {
		BigDecimal geoRegionId;
		Double maxPrize;
		int constant = 0, qtyRest, custAge, operAge, contQtyRest;
		boolean tranRest, zone;
		String deposit;
		BigDecimal pgId = prodGroup.getId();

		ProductGroupData.ProdGrpGeoVariances prodGrpGeoVariances[] = data.getProdGrpGeoVariances();
		if (prodGrpGeoVariances.length > 0) {

			for (int i = 0; i < prodGrpGeoVariances.length; i++) {
				geoRegionId = getGeogRegionId(prodGrpGeoVariances[i].getGeoRegCode(), "Update");

				maxPrize = (new Double(prodGrpGeoVariances[i].getMaxPrizeAmount()));

				if (prodGrpGeoVariances[i].isElementPresent()) {
					constant = 103;
					updateGrProductGpLink(geoRegionId, pgId, maxPrize, constant);
				}

				qtyRest = prodGrpGeoVariances[i].getQtyRestriction();
				if (prodGrpGeoVariances[i].isElementPresent()) {
					constant = 106;
					updateGrProductGpLink(geoRegionId, pgId, (new Double(qtyRest)), constant);
				}

				contQtyRest = prodGrpGeoVariances[i].getContentsQtyRestriction();
				if (prodGrpGeoVariances[i].isElementPresent()) {
					constant = 107;
					updateGrProductGpLink(geoRegionId, pgId, (new Double(contQtyRest)), constant);
				}

				custAge = prodGrpGeoVariances[i].getAgeWarnCustomer();
				if (prodGrpGeoVariances[i].isElementPresent()) {
					constant = 101;
					updateGrProductGpLink(geoRegionId, pgId, (new Double(custAge)), constant);
				}

				operAge = prodGrpGeoVariances[i].getAgeWarnOperator();
				if (prodGrpGeoVariances[i].isElementPresent()) {
					constant = 104;
					updateGrProductGpLink(geoRegionId, pgId, (new Double(operAge)), constant);
				}

				zone = prodGrpGeoVariances[i].getZone();
				// True calls insertGrProductGpLink directly; false removes the first matching row
				// through deleteGrProductGpLink.
				if (prodGrpGeoVariances[i].isElementPresent()) {
					if (zone) {
						constant = 112;
						insertGrProductGpLink(geoRegionId, pgId, new Double(0), constant);
					}
					else {
						constant = 112;
						deleteGrProductGpLink(geoRegionId, pgId, new Double(0), constant);
					}
				}

				tranRest = prodGrpGeoVariances[i].getTransportRestriction();
				if (prodGrpGeoVariances[i].isElementPresent()) {
					if (tranRest) {
						constant = 113;
						insertGrProductGpLink(geoRegionId, pgId, new Double(0), constant);
					}
					else {
						constant = 113;
						deleteGrProductGpLink(geoRegionId, pgId, new Double(0), constant);
					}
				}

				// As on insert, the deposit charge's id becomes the value, and a code with no
				// charge fails the update.
				deposit = prodGrpGeoVariances[i].getDepositChargeCode();
				if (prodGrpGeoVariances[i].isElementPresent()) {
					try {
						IDDepositCharge[] depos = depositChargeBoKeyLookup.fetchByCode(deposit);
						if (depos.length > 0) {
							constant = 111;
							updateGrProductGpLink(geoRegionId, pgId, (new Double(depos[0].getId().intValue())),
									constant);
						}
						else {
							throw new UpdateFailedException(
									getAdapterName()
											+ ".update() Failed to insert a GR_PRODUCT_LINK record, could not read a deposit charge record for code "
											+ deposit);
						}

					}
					catch (VException ve) {
						throw new UpdateFailedException(
								createErrorMessage(
										getAdapterName()
												+ ".update() Failed to insert a GR_PRODUCT_LINK record, could not read a deposit charge record. ERROR:",
										ve));

					}
				}

			}
		}

	}

	/**
	 * Applies property entries by crud flag against the existing PRGP_PRVC_LINK for the group and
	 * property type. A missing row is inserted for P or C and is an error for U or D. An existing
	 * row is an error for C, has its flex value updated for P or U, and is deleted for D.
	 */
	private void updateProdGroupValidationCodeLink(IDProductGroup prodGroup, ProductGroupData data)
			throws UpdateFailedException {
		BigDecimal pgId = prodGroup.getId();
		BigDecimal valCodeId;
		ProductGroupData.ProdGrpProperties[] properties = data.getProdGrpProperties();
		if (properties.length > 0) {
			for (int i = 0; i < properties.length; i++) {
				String crud = properties[i].getCrud();
				valCodeId = getProdValCodeId(properties[i].getPropertyType(), "Update");
				if (valCodeId == null) {
					throw new UpdateFailedException(getAdapterName()
							+ " Insert...(Failed to read Prod Val Code for constant  - "
							+ properties[i].getPropertyType() + ")");
				}
				IDProdGroupProdValCodeLink link = null;
				try {
					link = prodGroupProdValCodeLinkLookup.fetchEqual(pgId, valCodeId);
				}
				catch (VException ve) {
					throw new UpdateFailedException(createErrorMessage(getAdapterName()
							+ " Update ...(Failed to read PRGP_PRVC_LINK, for product group id - " + pgId
							+ " and prod val code id - " + valCodeId + ". ERROR:", ve));
				}

				if (link == null) {
					if (crud.equals("P") || crud.equals("C")){
						insertProdGroupProperties(properties[i], prodGroup);
					}

					if (crud.equals("U")){
						throw new UpdateFailedException(getAdapterName()
							+ " Update...(Failed to update PRGP_PRVC_LINK, for product group id - " + pgId
							+ " and prod val code id - " + valCodeId + ". Record does not exsit to update)");
					}

					if (crud.equals("D")){
						throw new UpdateFailedException(getAdapterName()
							+ " Update...(Failed to delete PRGP_PRVC_LINK, for product group id - " + pgId
							+ " and prod val code id - " + valCodeId + ". Record does not exsit to delete)");
					}
				}
				else {
					if (crud.equals("C")){
						throw new UpdateFailedException(getAdapterName()
							+ " Update...(Failed to create PRGP_PRVC_LINK, for product group id - " + pgId
							+ " and prod val code id - " + valCodeId + ". Record already exsits)");
					}

					// The clone is changed and then compared with the stored row, so an unchanged
					// flex value writes nothing.
					if (crud.equals("P") || crud.equals("U")) {
						IDProdGroupProdValCodeLink copyLink = (IDProdGroupProdValCodeLink) link.clone();
						copyLink.setFlexValue(properties[i].getProperty());
						if (!copyLink.equals(link)) {
							try {
								prodGroupProdValCodeLinkLookup.update(copyLink);
							}
							catch (VException ve) {
								throw new UpdateFailedException(createErrorMessage(getAdapterName()
										+ " (Failed to update PRGP_PRVC_LINK for product group id - " + pgId
										+ " and prod val code id - " + valCodeId + ". ERROR:", ve));
							}
							saveData(copyLink, 2);
						}
					}

					if (crud.equals("D")) {
						try {
							prodGroupProdValCodeLinkLookup.delete(link);
						}
						catch (VException ve) {
							throw new UpdateFailedException(createErrorMessage(getAdapterName()
									+ " (Failed to delete PRGP_PRVC_LINK for product group id - " + pgId
									+ " and prod val code id - " + valCodeId + ". ERROR:", ve));
						}

						saveData(link, 1);
					}

				}
			}
		}
	}

	/**
	 * Reattaches or retags the group's rows in one structure; an empty parent code means the
	 * system root group. If the group has no rows, the call returns without change. If the first
	 * row's parent differs from the requested one, the rows move; otherwise only group type and
	 * display sequence are refreshed.
	 */
	protected void updateProdGroupStructLink(ICDBData data, BigDecimal pgId, IDProdGroupStructure structure,
			String parentGroupCode, String companyCode, String fromDatestr, int groupTypeLevel, int displaySeq)
			throws UpdateFailedException {

		if (log.isLogTraceEnabled()) {
			log.logTrace("updateProdGroupStructLink pgId " + pgId + " structure=" + structure.getId()
					+ " parentGroupCode=" + parentGroupCode);
		}

		// get parent id from code
		BigDecimal newParentId = null;

		if (!parentGroupCode.equals("")) {
			// Parent lookup uses compId, set earlier by updateProductGroup or insertProdGroup.
			newParentId = fetchProductGroup(parentGroupCode, compId).getId();
		}
		else {
			newParentId = sysProdGroupId; // root profile group
		}

		/* Check the parent group is the same */
		IDProductGroupStructureLink[] pgslink = fetchProdGroupStructureLinks(structure.getId(), pgId);

		if (pgslink.length == 0) { // record doesn't exist
			if (log.isLogTraceEnabled()) {
				log.logTrace("no existing links for " + pgId + " structure=" + structure.getId());
			}
			return;
		}
		/*
		 * If the parent group has changed, move the links to the new parent.
		 * Otherwise only the group type and display sequence are updated.
		 */

		if (!pgslink[0].getParent().equals(newParentId)) {
			if (log.isLogTraceEnabled()) {
				log.logTrace("parent has changed newParentId=" + newParentId);
			}
			updateProductGroupParent(pgslink, newParentId, displaySeq, structure, pgId, structure.getId(),
					parentGroupCode, groupTypeLevel);
		}
		else {
			// Both steps compare before writing, so rows that already hold the type or sequence
			// are left alone.
			updateProductGroupType(pgslink, getProdGroupTypeId(groupTypeLevel, structure.getId()), displaySeq,
					structure);
			updateDisplaySequence(pgslink, displaySeq, structure);
		}
	}

	/**
	 * Writes the new display sequence to each row that differs, and sets the same row number on
	 * the matching menu panel item.
	 */
	private void updateDisplaySequence(IDProductGroupStructureLink[] pgslinks, int displaySeq, IDProdGroupStructure structure)
			throws UpdateFailedException {

		for (int i=0;i < pgslinks.length; i++){
			IDProductGroupStructureLink pgslink = pgslinks[i];
			if (pgslink.getDisplaySequence() != displaySeq) {
				pgslink.setDisplaySequence(displaySeq);
				updateProdGroupStructureLink(pgslink);
				updatePanelSequence(pgslink.getProductGroup(), pgslink.getChild(), displaySeq, true, structure);
			}
		}
	}

	/**
	 * Rows with no group type are skipped, so a row whose type was cleared stays untyped here.
	 */
	private void updateProductGroupType(IDProductGroupStructureLink[] pgslinks, BigDecimal typeId, int displaySeq, IDProdGroupStructure structure)
			throws UpdateFailedException {

		for (int i=0;i < pgslinks.length; i++){
			IDProductGroupStructureLink pgslink = pgslinks[i];
			if (pgslink != null && pgslink.getProductGroupType() != null  &&
				!pgslink.getProductGroupType().equals(typeId)) {
					pgslink.setProductGroupType(typeId);
					updateProdGroupStructureLink(pgslink);
					updatePanelRecords(pgslink.getParent(), pgslink.getProductGroup(), displaySeq, structure);
			}
		}
	}

	/**
	 * Moves every row of the group to the new parent, then detaches the group from its old parent
	 * and attaches it to the new one, in that order.
	 */
	private void updateProductGroupParent(IDProductGroupStructureLink[] pgslink, BigDecimal newParentId,
			int displaySeq, IDProdGroupStructure structure, BigDecimal pgId, BigDecimal pstrId, String parentGroupCode,
			int groupTypeLevel) throws UpdateFailedException {

		for (int i = 0; i < pgslink.length;i++){
			pgslink[i].setParent(newParentId);
			updateProdGroupStructureLink(pgslink[i]);
			updatePanelRecords(pgslink[i].getParent(), pgslink[i].getProductGroup(), displaySeq, structure);
		}

		// Clear up the old parent
		updateOldParentStructureLink(structure, pgId, displaySeq);

		// Set up the new parent;
		updateNewParentStructureLink(pstrId, newParentId, parentGroupCode, pgId, groupTypeLevel, displaySeq, structure);
	}

	/**
	 * The new parent must already have a row in this structure. With a single row and a free child
	 * slot, that slot takes this group. Otherwise a new parent row is created with display
	 * sequence 0 and the grandparent copied from the first row.
	 */
	private void updateNewParentStructureLink(BigDecimal pstrId, BigDecimal newParentId, String parentGroupCode,
			BigDecimal pgId, int groupTypeLevel, int displaySeq, IDProdGroupStructure structure)
			throws UpdateFailedException {
		IDProductGroupStructureLink newpgslink;
		IDProductGroupStructureLink[] newParentLink = fetchProdGroupStructureLinks(pstrId, newParentId);

		if (newParentLink.length == 0) {

			throw new UpdateFailedException(
					getAdapterName()
							+ " Product Group Structure is corrupt: No link record found for product group "
							+ parentGroupCode);
		}

		if (newParentLink.length == 1 && newParentLink[0].getChild() == null) {
			newParentLink[0].setChild(pgId);
			newParentLink[0].setProductGroupType(getProdGroupTypeId(groupTypeLevel, pstrId));
			updateProdGroupStructureLink(newParentLink[0]);
			updatePanelRecords(newParentLink[0].getProductGroup(), pgId, displaySeq, structure);
		}
		else {
			newpgslink = createProdGroupStructureLink(newParentId, structure.getId(), 0, pgId, newParentLink[0]
					.getParent(), getProdGroupTypeId(groupTypeLevel, structure.getId()));
			updatePanelRecords(newpgslink.getProductGroup(), pgId, displaySeq, structure);

		}
	}

	/**
	 * Finds the row that names the group as child in this structure. If that parent has only one
	 * row, its child and type are cleared; otherwise the row is deleted.
	 */
	private void updateOldParentStructureLink(IDProdGroupStructure structure, BigDecimal pgId, int displaySeq)
			throws UpdateFailedException {
		IDProductGroupStructureLink pgslink[] = fetchProdGroupStructureLinksByChild(structure.getId(), pgId);

		if (pgslink.length > 0) {
			IDProductGroupStructureLink pgslink2[] = fetchProdGroupStructureLinks(pgslink[0]
					.getProductGroupStructure(), pgslink[0].getProductGroup());
			if (pgslink2.length == 1) {
				pgslink2[0].setChild(null);
				pgslink2[0].setProductGroupType(null);

				updateProdGroupStructureLink(pgslink2[0]);
				updatePanelRecords(pgslink2[0].getParent(), pgslink2[0].getProductGroup(), displaySeq, structure);
			}
			else {
				deleteProdGroupStructureLink(pgslink[0]);
			}
		}
	}

	/**
	 * Deletes a group and everything linked to it. The group is looked up by code in the company
	 * org unit, and the request is refused if the group has product links or children in a live
	 * structure of constant 4, 1 or 19. Structure links, product links, region links, property
	 * links, org-unit links and the group record are then removed in that order.
	 */
	protected void delete(ICDBData theData) throws UpdateFailedException {

		ProductGroupData data = (ProductGroupData) theData;
		String groupCode = data.getGroupCode();
		this.companyCode = data.getCompanyCode();
		this.compId = getOrgUnit(companyCode, "delete");

		/* Fetch the product group */
		IDProductGroup prodGroup = fetchProductGroup(groupCode, compId);

		// The stored code replaces the message code in productGroupCode, which deletePanelRecords
		// compares against.
		productGroupCode = prodGroup.getCode();

		if (log.isLogTraceEnabled()) {
			log.logTrace("deleting pgId=" + prodGroup.getId() + " prodGroupCode=" + productGroupCode);
		}

		/* Check there are no products linked to the product group */

		checkForProductsAndChildren(4, prodGroup.getId());
		// Each call checks every live structure of its constant, so a product link or child in any
		// one of them stops the delete before anything is removed.
		checkForProductsAndChildren(1, prodGroup.getId());
		checkForProductsAndChildren(19, prodGroup.getId());

		deleteProdGroupStructureLinks(prodGroup);

		deleteProductProdGroupLinks(prodGroup.getId());

		deleteGeogRegionProdGroupLink(prodGroup.getId());

		deleteProdGroupValCodeLink(prodGroup.getId());

		deleteOrgUnitProdGroupLink(prodGroup.getId());

		deleteProductGroup(prodGroup);

	}

	/**
	 * Removes the group's own rows, checking first that each structure is not live. It then
	 * removes all descendant rows recursively, and finally the parent rows that point to the
	 * group.
	 */
	private void deleteProdGroupStructureLinks(IDProductGroup prodGroup) throws UpdateFailedException {
		IDProductGroupStructureLink[] pgslinks = fetchProdGroupStructureLinks(prodGroup);

		if (log.isLogTraceEnabled()) {
			log.logTrace("no of product group links=" + pgslinks.length + " for prodGroupCode=" + productGroupCode);
		}

		/* Delete all links from parent to this group */
		for (int i = 0; i < pgslinks.length; i++) {
			if (log.isLogTraceEnabled()) {
				log.logTrace("deleting prodgrpstructlink: " + pgslinks[i].getId() + " for prodGroupCode="
						+ productGroupCode);
			}
			IDProdGroupStructure structure = fetchProdGroupStructure(pgslinks[i]);
			checkStructureLive(structure);
			deleteProdGroupStructureLink(pgslinks[i]);
			deletePanelRecords(pgslinks[i], structure);
		}

		/* Delete all links from this group to it's children */
		for (int i = 0; i < pgslinks.length; i++) {
			// Children are looked up by structure and parent group, not through the deleted rows,
			// so deleting the group's own rows first still finds them.
			deleteProdStructureLinkChildren(getChildProdGpStructLinks(pgslinks[i]), prodGroup);
		}
		deleteParentProdStructureLinks(prodGroup);
	}

	private IDProductGroupStructureLink[] getChildProdGpStructLinks(IDProductGroupStructureLink link)
			throws UpdateFailedException {
		return fetchProdGroupStructureLinksByParent(link.getProductGroupStructure(), link.getProductGroup());
	}

	/**
	 * Depth-first: each child row is deleted along with its panel records, and then its own
	 * children are deleted the same way.
	 */
	private void deleteProdStructureLinkChildren(IDProductGroupStructureLink[] pgslinks, IDProductGroup prodGroup)
			throws UpdateFailedException {

		if (log.isLogTraceEnabled()) {
			log.logTrace("deleteProdStructureLinkChildren nChildren= " + pgslinks.length + " for prodGroupCode="
					+ productGroupCode);
		}

		for (int i = 0; i < pgslinks.length; i++) {
			if (log.isLogTraceEnabled()) {
				log.logTrace("deleting child id= " + pgslinks[i] + " for prodGroupCode=" + productGroupCode);
			}
			deleteProdGroupStructureLink(pgslinks[i]);
			deletePanelRecords(pgslinks[i], fetchProdGroupStructure(pgslinks[i]));

			/* Recurse */
			deleteProdStructureLinkChildren(getChildProdGpStructLinks(pgslinks[i]), prodGroup);
		}
	}

	/**
	 * Only constant-1 structures are checked. One whose from date compares as 1 against today, or
	 * one marked live, blocks the delete.
	 */
	private void checkStructureLive(IDProdGroupStructure structure) throws UpdateFailedException {
		if (structure.getConstant() == 1) {

			LocalDate now = new LocalDate(new java.sql.Date((new Date()).getTime()));

			if (((LocalDateTime) structure.getFromDate()).compareTo(now) == 1) {
				throw new UpdateFailedException(getAdapterName()
						+ " (Couldn't delete PRODUCT_GROUP the linked structure has a Live date "
						+ "later than today)");
			}
			else if (structure.getLive()) {
				throw new UpdateFailedException(getAdapterName()
						+ " (Couldn't delete PRODUCT_GROUP the linked structure is Live)");
			}
		}
	}

	/**
	 * Detaches the group from each parent row that names it as child, through
	 * deleteParentProdStructureLink.
	 */
	private void deleteParentProdStructureLinks(IDProductGroup prodGroup) throws UpdateFailedException {
		IDProductGroupStructureLink[] pgslinks = fetchProdGroupStructureLinksByChild(prodGroup.getId());

		if (log.isLogTraceEnabled()) {
			log.logTrace("deleteParentProdStructureLinks nparents= " + pgslinks.length + " for prodGroupCode="
					+ productGroupCode);
		}

		for (int i = 0; i < pgslinks.length; i++) {

			deleteParentProdStructureLink(pgslinks[i], prodGroup);
		}

	}

	/**
	 * A parent with a single row keeps it, with child and type cleared. A parent with several rows
	 * has the row naming this group deleted along with its panel records. No parent rows means
	 * nothing to do.
	 */
	private void deleteParentProdStructureLink(IDProductGroupStructureLink parentLink, IDProductGroup prodGroup)
			throws UpdateFailedException {

		if (log.isLogTraceEnabled()) {
			log.logTrace("deleteParentProdStructureLink parentLink= " + parentLink.getId() + " for prodGroupCode="
					+ productGroupCode);
		}

		IDProductGroupStructureLink pgslinks[] = fetchProdGroupStructureLinks(parentLink.getProductGroupStructure(),
				parentLink.getProductGroup());

		if (pgslinks.length == 1) {
			pgslinks[0].setChild(null);

			pgslinks[0].setProductGroupType(null);
			updateProdGroupStructureLink(pgslinks[0]);

		}
		else if (pgslinks.length > 1) {
			IDProductGroupStructureLink parentLinks[] = fetchProdGroupStructureLinksByChild(parentLink
					.getProductGroupStructure(), prodGroup.getId());
			if (parentLinks.length == 1) {
				deleteProdGroupStructureLink(parentLinks[0]);
				deletePanelRecords(parentLinks[0], fetchProdGroupStructure(parentLinks[0]));
			}
		}

	}

	/**
	 * Resolves an org-unit code through orgUnitCache. The action word appears only in the error
	 * message.
	 */
	protected BigDecimal getOrgUnit(String code, String action) throws UpdateFailedException {
		BigDecimal orgUnitId = orgUnitCache.getOrguId(code);
		if (orgUnitId == null) {
			throw new UpdateFailedException(getAdapterName() + " " + action
					+ "...(cannot read ORG_UNIT - " + code + " - does not exist in ORG_UNIT table)");
		}
		return orgUnitId;
	}

	// get a product from it's code
	protected BigDecimal getProdId(String sku, String action) throws UpdateFailedException {

		try {
			// The SKU must match exactly one product. On success, the product and its image
			// description are left in the product and imageDesc fields for the caller.
			IDProduct[] prod = productBoKeyLookup.fetchBySku(sku);
			if (prod.length == 1) {
				imageDesc = prod[0].getImageDesc();
				product = prod[0];
				return prod[0].getId();
			}
			else {
				throw new UpdateFailedException(getAdapterName() + " " + action
						+ "...(Failed to read Product for sku  - " + sku + ")");
			}
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " " + action
					+ "...(Failed to read Product for sku  - " + sku + ")", ve));
		}
	}

	// to get id of geographical region
	protected BigDecimal getGeogRegionId(String code, String action) throws UpdateFailedException {

		try {
			// The code must match exactly one region; zero or several matches fail.
			IDGeographicalRegion geoReg[] = geographicalRegionBoKeyLookup.fetchByCode(code);
			if (geoReg.length == 1) {
				return geoReg[0].getId();
			}
			else {
				throw new UpdateFailedException(getAdapterName() + " " + action
						+ "...(Failed to read Geographical Region for code  - " + code + ")");
			}
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " " + action
					+ "...(Failed to read Geographical Region for code  - " + code + ")", ve));
		}
	}

	/**
	 * Returns the first validation code with the given constant; if there is none,
	 * UpdateFailedException is thrown.
	 */
	protected BigDecimal getValCodeId(int constant, String action) throws UpdateFailedException {
		try {
			IDValidationCode valCode[] = validationCodeConstantLookup.fetchByConstant(constant);
			if (valCode.length > 0) {
				return valCode[0].getId();
			}
			else {
				throw new UpdateFailedException(getAdapterName() + " " + action
						+ "...(Failed to read Validation Code for constant  - " + constant + ")");
			}
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " " + action
					+ "...(Failed to read Validation Code for constant  - " + constant + ")", ve));
		}
	}

	// to get the product group structure record for constant group type and to
	// check validity of it
	protected IDProdGroupStructure getProdGroupStruct(ProductGroupStructureData structureData, String fromDate)
			throws UpdateFailedException {

		// Finds the single structure of the entry's type in the company org unit: by from date
		// when one is given, otherwise the live one, narrowed by name when a name is present. Zero
		// or several matches fail, for example two live structures of the same type when no name
		// is given.
		int structureType = (int) structureData.getStructureType();
		String structureName = structureData.getStructureName();
		if (!structureData.isElementPresent()) {
			structureName = "";
		}
		structureName = structureName.trim();

		QCondition condition3 = null;
		// With no from date the condition asks for live = 1. Otherwise it matches the from date
		// text exactly as sent.
		if (fromDate.equals("")) {
			condition3 = new QCondition(new QField("IDProdGroupStructure", "live"), 0, (new BigDecimal(1)));
		}
		else {
			condition3 = new QCondition(new QField("IDProdGroupStructure", "fromDate"), 0, fromDate);
		}

		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDProdGroupStructure", "constant"), 0,
				(new BigDecimal(structureType)));
		QCondition condition2 = new QCondition(new QField("IDProdGroupStructure", "orgUnit"), 0, compId);
		if (!structureName.equals("")) {
			QCondition condition5 = new QCondition(new QField("IDProdGroupStructure", "name"), 0,
					structureName);
			QCondition condition4 = new QCondition(condition1, 8, condition3);
			QCondition condition6 = new QCondition(condition4, 8, condition5);
			query.setCondition(new QCondition(condition6, 8, condition2));

			try {
				IDProdGroupStructure prodStruct[] = prodGroupStructureLookup.fetchQuery(query);

				if (prodStruct.length == 1) {
					return prodStruct[0];
				}
				else {
					throw new UpdateFailedException(getAdapterName()
							+ "...(Couldn't find a PRODGP_STRUCTURE record for constant - " + structureType + ")");
				}
			}
			catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage(getAdapterName()
						+ "...(Couldn't find a PRODGP_STRUCTURE record for constant - " + structureType + ")", ve));
			}

		}
		else {
			QCondition condition4 = new QCondition(condition1, 8, condition3);
			query.setCondition(new QCondition(condition4, 8, condition2));

			try {
				IDProdGroupStructure prodStruct[] = prodGroupStructureLookup.fetchQuery(query);

				if (prodStruct.length == 1) {
					return prodStruct[0];
				}
				else {
					throw new UpdateFailedException(getAdapterName()
							+ "...(Couldn't find a PRODGP_STRUCTURE record for constant - " + structureType + ")");
				}
			}
			catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage(getAdapterName()
						+ "...(Couldn't find a PRODGP_STRUCTURE record for constant - " + structureType + ")", ve));
			}
		}
	}

	/**
	 * Builds and inserts a new PRODUCT_GROUP. It sets the message fields and compId first. If the
	 * code already exists in the company, it either hands the message to update and returns null
	 * (only under post) or fails.
	 */
	protected IDProductGroup insertProdGroup(ICDBData theData, BigDecimal pgId) throws UpdateFailedException {
		ProductGroupData data = (ProductGroupData) theData;
		int insRisk, reportPrintConst;
		int fraudRisk;
		String desc;
		this.productGroupCode = data.getGroupCode();

		this.productGroupName = data.getGroupName();
		this.companyCode = data.getCompanyCode();

		compId = getOrgUnit(companyCode, "Insert");
		IDProductGroup prodGroup = fetchProductGroupNoException(this.productGroupCode, compId);

		if (prodGroup != null) {

			if (log.isLogTraceEnabled()) {
				log.logTrace("productGroup already exists" + prodGroup.getCode());
			}

			if (post) {
				// post is cleared before update runs, and post() clears it again in its finally
				// block.
				post = false;
				update(data);
				return null;
			}
			else {
				throw new UpdateFailedException(getAdapterName()
						+ " Insert...(A Product Group record already exists  for - " + this.productGroupCode + ")");
			}

		}

		IDProductGroup productGroup = productGroupLookup.fetchEmpty();
		// A fresh id is taken from newId. The returned group carries it, and insert() reads it
		// from there.
		pgId = this.newId("PRODUCT_GROUP");
		productGroup.setId(pgId);
		productGroup.setCode(this.productGroupCode);

		String tradeStartDate = data.getTradeStartDate();
		int day, month, year;
		boolean validDate;
		if (data.isElementPresent()) {
			if (tradeStartDate.length() > 0) {
				ValidateXMLDates vDate = new ValidateXMLDates();
				validDate = vDate.checkDate(tradeStartDate, true);
				if (!validDate) {
					throw new UpdateFailedException(getAdapterName()
							+ ".insert() (cannot insert PRODUCT_GROUP record, Invalid trade start date - "
							+ tradeStartDate);
				}
				// Same conversion as in update.
				year = Integer.parseInt(tradeStartDate.substring(0, 4));
				month = Integer.parseInt(tradeStartDate.substring(4, 6));
				day = Integer.parseInt(tradeStartDate.substring(6, 8));

				productGroup.setTradeStart(new LocalTimestamp(year, month, day, 0, 0, 0));
			}
		}
		String tradeEndDate = data.getTradeEndDate();
		if (data.isElementPresent()) {
			if (tradeEndDate.length() > 0) {
				ValidateXMLDates vDate = new ValidateXMLDates();
				validDate = vDate.checkDate(tradeEndDate, true);
				if (!validDate) {
					throw new UpdateFailedException(getAdapterName()
							+ ".insert() (cannot insert PRODUCT_GROUP record, Invalid trade end date - " + tradeEndDate);
				}
				year = Integer.parseInt(tradeEndDate.substring(0, 4));
				month = Integer.parseInt(tradeEndDate.substring(4, 6));
				day = Integer.parseInt(tradeEndDate.substring(6, 8));
				productGroup.setTradeEnd(new LocalTimestamp(year, month, day, 0, 0, 0));
			}
		}
		String mainGroupCode = data.getMainGroupCode();
		// Unlike update, a present main group code is always looked up, so an empty code is
		// searched for as a code rather than clearing the link.
		if (data.isElementPresent()) {
			productGroup.setMainPrgpId(getMainGrpID(mainGroupCode, "Insert"));
		}
		desc = data.getGroupDescription();
		if (data.isElementPresent()) {
			productGroup.setDescription(desc);
		}
		productGroup.setName(this.productGroupName);

		insRisk = data.getInsuranceRisk();

		if (data.isElementPresent()) {
			productGroup.setInsureRisk(insRisk);
		}

		fraudRisk = data.getFraudRisk();

		if (data.isElementPresent()) {
			productGroup.setFraudRisk(fraudRisk);
		}

		reportPrintConst = data.getReportPrintConst();
		if (data.isElementPresent()) {
			productGroup.setReportPrint(reportPrintConst);
		}

		productGroup.setOrgUnit(compId);

		productGroup.setModified(new LocalTimestamp(new Timestamp((new Date()).getTime())));
		productGroup.setCreated(new LocalTimestamp(new Timestamp((new Date()).getTime())));

		productGroup.setAddressCapture(data.getCaptureAddress());
		productGroup.setCanBeMerchandised(data.getCanBeMerch());

		String staffDiscCode = data.getStaffDiscountCategory();
		// An absent staff discount leaves the field unset. A present one is resolved in the
		// company through findValidationCode with constant 570.
		if (data.isElementPresent()) {
			productGroup.setValcStaffDisc(findValidationCode(staffDiscCode, compId, 570));
		}

		insertProductGroup(productGroup);
		return productGroup;
	}

	/**
	 * Runs insert with post set, so an existing group is updated instead of rejected. The finally
	 * block clears post even when insert throws.
	 */
	protected void post(ICDBData theData) throws UpdateFailedException {

		post = true;
		try {
			insert(theData);
		}
		finally {
			post = false;
		}
	}

	// Not used for Product Groups
	public Object fetchEqual(Object keys[]) throws UpdateFailedException {
		return null;
	}

	public Object fetchXML1(Object keys[]) throws UpdateFailedException {
		return null;
	}

	/**
	 * Links a group to a time restriction. The restriction is found by code (first match), no link
	 * may already exist for the same group, region and restriction id, and the new link takes its
	 * region and limit id from the restriction and its validation code from
	 * fetchValidationCode(100, 110).
	 */
	private void insertProdTimeRestrict(ProductGroupData.ProdGrpTimeRestriction tData, BigDecimal prodGpId)
			throws UpdateFailedException {

		QQuery timeQuery = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDTimeRestriction", "code"), 0, tData.getCode());
		timeQuery.setCondition(condition1);
		IDTimeRestriction[] timeRests = null;
		try {
			timeRests = timeRestrictionLookup.fetchQuery(timeQuery);
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ " cannot read TIME_RESTRICTION for code - " + tData.getCode() + ". ERROR:", ve));
		}

		if (timeRests.length == 0) {
			throw new UpdateFailedException(getAdapterName()
					+ " cannot read TIME_RESTRICTION no records for code - " + tData.getCode());
		}

		QQuery query = new QQuery();
		condition1 = new QCondition(new QField("IDGeogRegionProdGroupLink", "productGroup"), 0, prodGpId);
		QCondition condition2 = new QCondition(new QField("IDGeogRegionProdGroupLink", "geogRegion"), 0,
				timeRests[0].getGeogId());
		QCondition condition3 = new QCondition(condition1, 8, condition2);
		QCondition condition4 = new QCondition(new QField("IDGeogRegionProdGroupLink", "limitId"), 0,
				timeRests[0].getId());
		query.setCondition(new QCondition(condition3, 8, condition4));

		IDGeogRegionProdGroupLink[] geogRegionProdGpLinks = null;

		try {
			geogRegionProdGpLinks = geogRegionProdGroupLinkLookup.fetchQuery(query);
			if (geogRegionProdGpLinks.length > 0) {
				throw new UpdateFailedException(getAdapterName()
						+ " Cannot inset a GR_PRODGP_LINK record for time code - " + tData.getCode()
						+ ". Record already exists");
			}
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " failed to read GR_PRODGP_LINK, ERROR:", ve));
		}

		IDGeogRegionProdGroupLink geogRegionProdGpLink = geogRegionProdGroupLinkLookup.fetchEmpty();
		BigDecimal grplId = newId("GR_PRODGP_LINK");
		geogRegionProdGpLink.setId(grplId);
		geogRegionProdGpLink.setProductGroup(prodGpId);
		geogRegionProdGpLink.setGeogRegion(timeRests[0].getGeogId());
		geogRegionProdGpLink.setLimitId(timeRests[0].getId());
		BigDecimal valcId = fetchValidationCode(100, 110, null);
		if (valcId == null) {
			throw new UpdateFailedException(
					getAdapterName()
							+ " No Validation code found for VALC_PROD_RESTRICTION_TIME and Type of VALT_PRODUCT_RESTRICTION");
		}
		geogRegionProdGpLink.setValCode(valcId);

		try {
			geogRegionProdGroupLinkLookup.insert(geogRegionProdGpLink);
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ " Failed to write GR_PRODGP_LINK, ERROR:", ve));
		}

		saveData(geogRegionProdGpLink, 3);
	}

	/**
	 * C and P insert, so a P entry fails if the link already exists. U is rejected. Any other flag
	 * deletes every link that matches the restriction's group, region and id.
	 */
	private void updateProdGpTimeRestrict(ProductGroupData.ProdGrpTimeRestriction tData, BigDecimal prodGpId)
			throws UpdateFailedException {

		if (tData.getCrud().equals("C") || tData.getCrud().equals("P")) {
			insertProdTimeRestrict(tData, prodGpId);
		}
		else if (tData.getCrud().equals("U")) {
			throw new UpdateFailedException(getAdapterName()
					+ " Cannot update Time Restrictions");
		}
		else {

			QQuery timeQuery = new QQuery();
			QCondition condition1 = new QCondition(new QField("IDTimeRestriction", "code"), 0, tData
					.getCode());
			timeQuery.setCondition(condition1);
			IDTimeRestriction[] timeRests = null;

			try {
				timeRests = timeRestrictionLookup.fetchQuery(timeQuery);
			}
			catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage(getAdapterName()
						+ "  cannot read TIME_RESTRICTION for code - " + tData.getCode() + ". ERROR:", ve));
			}

			if (timeRests.length == 0) {
				throw new UpdateFailedException(getAdapterName()
						+ "  cannot read TIME_RESTRICTION for code - " + tData.getCode());
			}

			QQuery query = new QQuery();
			condition1 = new QCondition(new QField("IDGeogRegionProdGroupLink", "productGroup"), 0,
					prodGpId);
			QCondition condition2 = new QCondition(new QField("IDGeogRegionProdGroupLink", "geogRegion"),
					0, timeRests[0].getGeogId());
			QCondition condition3 = new QCondition(condition1, 8, condition2);
			QCondition condition4 = new QCondition(new QField("IDGeogRegionProdGroupLink", "limitId"),
					0, timeRests[0].getId());

			query.setCondition(new QCondition(condition3, 8, condition4));

			IDGeogRegionProdGroupLink[] geogRegionProductLinks = null;
			try {
				geogRegionProductLinks = geogRegionProdGroupLinkLookup.fetchQuery(query);

				for (int x = 0; x < geogRegionProductLinks.length; x++) {
					geogRegionProdGroupLinkLookup.delete(geogRegionProductLinks[x]);
					saveData(geogRegionProductLinks[x], 1);
				}
			}
			catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage(getAdapterName()
						+ " could not delete GR_PRODGP_LINK. ERROR:", ve));
			}

		}
	}

	/**
	 * Inserts one region limit row. The Double value is stored through intValue(), so 7.9 becomes
	 * 7. If no validation code exists for type 100 and the given constant, the insert fails.
	 */
	private void insertGrProductGpLink(BigDecimal geogId, BigDecimal prodGpId, Double input, int constant)
			throws UpdateFailedException {

		IDGeogRegionProdGroupLink geogRegionProductGpLink = geogRegionProdGroupLinkLookup.fetchEmpty();
		BigDecimal grplId = newId("GR_PRODGP_LINK");

		geogRegionProductGpLink.setId(grplId);
		geogRegionProductGpLink.setProductGroup(prodGpId);
		geogRegionProductGpLink.setLimitFactor(input.intValue());
		geogRegionProductGpLink.setGeogRegion(geogId);
		BigDecimal valcId = fetchValidationCode(100, constant, null);
		if (valcId == null) {
			throw new UpdateFailedException(getAdapterName()
					+ " Failed to read VALIDATION_CODE for VALT_CONST - "
					+ 100 + " and VALC_CONST - " + constant);
		}
		geogRegionProductGpLink.setValCode(valcId);

		try {

			geogRegionProdGroupLinkLookup.insert(geogRegionProductGpLink);
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ " could not delete GR_PRODGP_LINK. ERROR:", ve));
		}
		saveData(geogRegionProductGpLink, 3);

	}

	/**
	 * Finds the row by group, region and the validation code for the constant. If there is none
	 * and the value is non-null, a new row is inserted. Otherwise the first row's limit factor is
	 * replaced and written only if it changed.
	 */
	private void updateGrProductGpLink(BigDecimal geogId, BigDecimal prodGpId, Double input, int constant)
			throws UpdateFailedException {

		IDGeogRegionProdGroupLink[] geogRegionProductLinks = null;
		QQuery grProdQuery = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDGeogRegionProdGroupLink", "productGroup"), 0,
				prodGpId);
		QCondition condition2 = new QCondition(new QField("IDGeogRegionProdGroupLink", "geogRegion"), 0,
				geogId);
		QCondition condition3 = new QCondition(condition1, 8, condition2);
		QCondition condition4 = new QCondition(new QField("IDGeogRegionProdGroupLink", "valCode"), 0,
				fetchValidationCode(100, constant, null));

		grProdQuery.setCondition(new QCondition(condition3, 8, condition4));

		try {
			geogRegionProductLinks = geogRegionProdGroupLinkLookup.fetchQuery(grProdQuery);
			if ((geogRegionProductLinks.length == 0) && (input != null)) {
				insertGrProductGpLink(geogId, prodGpId, input, constant);
			}
			else if ((geogRegionProductLinks.length > 0)) {

				IDGeogRegionProdGroupLink origGeogRegionProductLink = (IDGeogRegionProdGroupLink) geogRegionProductLinks[0]
						.clone();

				geogRegionProductLinks[0].setLimitFactor(input.intValue());
				if (!origGeogRegionProductLink.equals(geogRegionProductLinks[0])) {
					try {
						geogRegionProdGroupLinkLookup.update(geogRegionProductLinks[0]);

					}
					catch (VException ve) {
						throw new UpdateFailedException(createErrorMessage(getAdapterName()
								+ " cannot update GR_PRODGP_LINK for GRPG_ID " + prodGpId + " GEOR_ID " + geogId
								+ ")", ve));
					}

					saveData(geogRegionProductLinks[0], 2);
				}
			}

		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ " (cannot read GR_PRODGP_LINK for GRPG_ID " + prodGpId + " GEOR_ID " + geogId + ")", ve));

		}

	}

	/**
	 * Writes one org-unit link per variance. Only the first entry is flagged as first, which lets
	 * it default to the company and forbids it from naming an outlet.
	 */
	private void insertOrgUnitProgGpLink(ProductGroupData data, IDProductGroup productGroup)
			throws UpdateFailedException {
		boolean first = true;
		ProductGroupData.ProdGrpOrgUnitVariances[] prodGrpOrgUnitVariances = data.getProdGrpOrgUnitVariances();

		if (prodGrpOrgUnitVariances.length > 0) {
			for (int i = 0; i < prodGrpOrgUnitVariances.length; i++) {
				insertOrgUnitProgGpLink(prodGrpOrgUnitVariances[i], productGroup.getId(), data.getCompanyCode(), first,
						true);
				first = false;
			}
		}
	}

	/**
	 * Inserts one ORGU_PRGP_LINK, or updates it if it already exists. The outlet code falls back
	 * to the company code when absent, except for a non-first entry during insert. An outlet entry
	 * needs the company link to exist already, and the first entry of an insert may not name an
	 * outlet.
	 */
	private void insertOrgUnitProgGpLink(ProductGroupData.ProdGrpOrgUnitVariances data, BigDecimal pgId,
			String cmpyCode, boolean first, boolean insert) throws UpdateFailedException {
		String orgCode = data.getOutletCode();
		if (data.isElementPresent() == false && first == true && insert == true) {
			orgCode = cmpyCode;
		}
		else if (data.isElementPresent() == false && first == true && insert == false) {
			orgCode = cmpyCode;
		}
		else if (data.isElementPresent() == false && first == false && insert == false) {
			orgCode = cmpyCode;
		}
		else {
			if (data.isElementPresent() == true && first == true && insert == true) {
				throw new UpdateFailedException(
						getAdapterName()
								+ " (Failed to insert product group. Tried to insert a product group orgu link for outlet - "
								+ orgCode + ", when a link record for company does not exist)");
			}

			// Checks that the group already has a link for the company before an outlet link is
			// added.
			BigDecimal chkId = getOrgUnit(cmpyCode, "Insert");

			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(new QField("IDOrgUnitProdGroupLink", "prodGroupId"), 0,
					pgId);
			QCondition condition2 = new QCondition(new QField("IDOrgUnitProdGroupLink", "orgUnitId"), 0,
					chkId);
			query.setCondition(new QCondition(condition1, 8, condition2));

			try {
				IDOrgUnitProdGroupLink[] orguPrGpLinks = orgUnitProdGroupLinkLookup.fetchQuery(query);
				if (orguPrGpLinks.length < 1) {
					throw new UpdateFailedException(getAdapterName()
							+ ".insertOrgUnitProgGpLink() Could not insert ORGU_PRGP_LINK for outlet - " + orgCode
							+ ", when a link record for company does not exist");
				}

			}
			catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage(getAdapterName()
						+ ".insertOrgUnitProgGpLink()  Could not insert ORGU_PRGP_LINK for " + "ORGU_ID - " + chkId
						+ " and PRGP_ID - " + pgId + ". ERROR:", ve));
			}
		}

		BigDecimal orgUnitID = getOrgUnit(orgCode, "Insert");

		// check that a group link record isn't already there.
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDOrgUnitProdGroupLink", "prodGroupId"), 0, pgId);
		QCondition condition2 = new QCondition(new QField("IDOrgUnitProdGroupLink", "orgUnitId"), 0, orgUnitID);
		query.setCondition(new QCondition(condition1, 8, condition2));

		try {
			IDOrgUnitProdGroupLink[] orguPrGpLinks = orgUnitProdGroupLinkLookup.fetchQuery(query);
			// An existing link for this org unit is updated through updateTheLinkRecord instead of
			// being inserted twice.
			if (orguPrGpLinks.length > 0) {
				updateTheLinkRecord(orguPrGpLinks[0], data, pgId);
				return;
			}
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ ".insertOrgUnitProgGpLink()" + "  Could not insert ORGU_PRGP_LINK for " + "ORGU_ID - "
					+ orgUnitID + " and PRGP_ID - " + pgId + ". ERROR:", ve));
		}

		// For a new link, present elements are copied. Absent flags take fixed defaults: true for
		// refundable, staff discount and record stock; false for most other flags;
		// Integer.MIN_VALUE for price update control and delivery note format; null for merch
		// format. Other absent values stay unset.
		IDOrgUnitProdGroupLink orgUnitProdGroupLink = orgUnitProdGroupLinkLookup.fetchEmpty();
		orgUnitProdGroupLink.setId(newId("ORGU_PRGP_LINK"));
		orgUnitProdGroupLink.setProdGroupId(pgId);
		orgUnitProdGroupLink.setOrgUnitId(orgUnitID);

		double halo = data.getHaloPrice();
		ICurrency haloCurr;
		if (data.isElementPresent()) {
			haloCurr = currencyManager.newCurrency(null, halo);
			orgUnitProdGroupLink.setHalo(haloCurr);
		}
		double lalo = data.getLaloPrice();
		ICurrency laloCurr;
		if (data.isElementPresent()) {
			laloCurr = currencyManager.newCurrency(null, lalo);
			orgUnitProdGroupLink.setLalo(laloCurr);
		}
		boolean canPriceOverride = data.getPriceOveride();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setCanPriceBeOveridden(canPriceOverride);
		}
		else {
			orgUnitProdGroupLink.setCanPriceBeOveridden(false);
		}

		boolean refundable = data.getCanBeRefunded();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setRefundable(refundable);
		}
		else {
			orgUnitProdGroupLink.setRefundable(true);
		}

		boolean canDisc = data.getCanBeDiscounted();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setCanDiscount(canDisc);
		}
		else {
			orgUnitProdGroupLink.setCanDiscount(false);
		}

		boolean canStaffDisc = data.getCanStaffDisc();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setCanStaffDiscount(canStaffDisc);
		}
		else {
			orgUnitProdGroupLink.setCanStaffDiscount(true);
		}

		boolean loyalty = data.getLoyaltyProducts();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setLoyaltyProd(loyalty);
		}
		else {
			orgUnitProdGroupLink.setLoyaltyProd(false);
		}

		boolean addrCap = data.getCaptureAddress();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setAddressCapture(addrCap);
		}
		else {
			orgUnitProdGroupLink.setAddressCapture(false);
		}

		String sSys = data.getSourceSystem();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setSource(sSys);
		}
		String tax = data.getTaxNumber();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setTaxGroup(tax);
		}
		double discVal = data.getMaxDiscVal();
		ICurrency discValCurr;
		if (data.isElementPresent()) {
			discValCurr = currencyManager.newCurrency(null, discVal);
			orgUnitProdGroupLink.setMaxDiscValue(discValCurr);
		}
		double maxPct = data.getMaxDiscPct();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setMaxDiscPercent(new BigDecimal(maxPct));
		}
		boolean groupSale = data.getCanGroupSell();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setCanProdGroupSale(groupSale);
		}
		else {
			orgUnitProdGroupLink.setCanProdGroupSale(false);
		}

		boolean uknItem = data.getAcceptUnknownItem();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setUnknownProd(uknItem);
		}
		else {
			orgUnitProdGroupLink.setUnknownProd(false);
		}

		boolean forceQty = data.getForceQty();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setForceQty(forceQty);
		}
		else {
			orgUnitProdGroupLink.setForceQty(false);
		}

		int skuType = data.getSkuType();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setSkuType(skuType);
		}
		boolean fracQty = data.getFractionalQty();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setFractionalQty(fracQty);
		}
		else {
			orgUnitProdGroupLink.setFractionalQty(false);
		}

		boolean embedPriceOveride = data.getEmbedPriceOverRide();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setEmbedPriceOveride(embedPriceOveride);
		}
		else {
			orgUnitProdGroupLink.setEmbedPriceOveride(false);
		}

		boolean salesPerReq = data.getSalePersonReq();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setSalesPerReq(salesPerReq);
		}
		else {
			orgUnitProdGroupLink.setSalesPerReq(false);
		}

		boolean salesPerPrint = data.getSalePersonPrint();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setSalesPerPrint(salesPerPrint);
		}
		else {
			orgUnitProdGroupLink.setSalesPerPrint(false);
		}

		boolean salesPerDept = data.getSalePersonDept();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setSalesPerDept(salesPerDept);
		}
		else {
			orgUnitProdGroupLink.setSalesPerDept(false);
		}

		// The merch format is looked up for this org unit first, and falls back to the validation
		// code with no org unit.
		int merchFormat = data.getMerchFormat();
		if (data.isElementPresent()) {
			BigDecimal valMercID = fetchValidationCode(614, merchFormat, orgUnitID);
			if (valMercID == null) {
				// Reading a Default code
				valMercID = fetchValidationCode(614, merchFormat, null);
			}
			orgUnitProdGroupLink.setMerchFormat(valMercID);
		}
		else {
			orgUnitProdGroupLink.setMerchFormat(null);
		}

		boolean labreq = data.getLabelsRequired();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setLabelsRequired(labreq);
		}
		else {
			orgUnitProdGroupLink.setLabelsRequired(false);
		}

		int priceUpdate = data.getPriceUpdate();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setPriceUpdateControl(priceUpdate);
		}
		else {
			orgUnitProdGroupLink.setPriceUpdateControl(Integer.MIN_VALUE);
		}

		boolean openPrice = data.getOpenPrice();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setOpenPrice(openPrice);
		}
		else {
			orgUnitProdGroupLink.setOpenPrice(false);
		}

		boolean prntDelNote = data.getPrintDeliveryNote();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setPrintDelNote(prntDelNote);
		}
		else {
			orgUnitProdGroupLink.setPrintDelNote(false);
		}

		int delNoteFormat = data.getDeliveryNoteForamt();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setDelNoteFormat(delNoteFormat);
		}
		else {
			orgUnitProdGroupLink.setDelNoteFormat(Integer.MIN_VALUE);
		}

		boolean prtCustRecp = data.getPrintCustReceipt();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setPrintCustReceipt(prtCustRecp);
		}
		else {
			orgUnitProdGroupLink.setPrintCustReceipt(false);
		}

		boolean recStk = data.getRecordStock();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setRecordStock(recStk);
		}
		else {
			orgUnitProdGroupLink.setRecordStock(true);
		}

		double expectedMargin = data.getExpectedMargin();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setExpectedMargin(expectedMargin);
		}
		double margainTol = data.getMarginTolerance();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setMarginTolerance(margainTol);
		}
		double stockCountTol = data.getStockCountTolerance();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setStockCountTolerance(stockCountTol);
		}
		boolean orderingUsesSeasons = data.getOrderingUsesSeasons();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setUsesSeasons(orderingUsesSeasons);
		}
		int priceConstant = data.getPriceConstant();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setPriceConstant(priceConstant);
		}

		boolean printDistributionAdviceNote = data.getPrintDistributionAdviceNote();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setPrintDistAdvNote(printDistributionAdviceNote);
		}
		boolean printStockRevaluation = data.getPrintStockRevaluation();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setPrintStockRevalueDoc(printStockRevaluation);
		}
		boolean printDispatchNote = data.getPrintDispatchNote();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setPrintDispatchNote(printDispatchNote);
		}
		boolean canTransactionDiscount = data.getCanTransactionDiscount();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setCanTxnDiscount(canTransactionDiscount);
		}
		else {
			orgUnitProdGroupLink.setCanTxnDiscount(false);
		}

		try {
			orgUnitProdGroupLinkLookup.insert(orgUnitProdGroupLink);
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ ".insertOrgUnitProgGpLink() Cannot insert ORGU_PRGP_LINK for "
					+ "ORGU_ID - " + orgUnitID + " and PRGP_ID - " + pgId + ", The insert failed. ERROR:", ve));
		}

		saveData(orgUnitProdGroupLink, 3);
	}

	/**
	 * Applies one org-unit variance on update. C and P go through insertOrgUnitProgGpLink first,
	 * and afterwards the link for the outlet, or for the company when no outlet is given, must
	 * exist. D deletes that link, refusing to delete the company link while other links remain. U
	 * applies the present fields.
	 */
	private void updateOrgUnitProgGpLink(ProductGroupData.ProdGrpOrgUnitVariances data, BigDecimal pgId, String compCode)
			throws UpdateFailedException {

		if (data.getCrud().equals("C") || data.getCrud().equals("P")) {
			insertOrgUnitProgGpLink(data, pgId, compCode, false, false);
		}

		IDOrgUnitProdGroupLink orgUnitProdGroupLink = null;

		String orgCode = data.getOutletCode();
		boolean outlet = data.isElementPresent();

		if (outlet == false) {
			orgCode = compCode;
		}

		BigDecimal orgUnitID = getOrgUnit(orgCode, "Update");

		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDOrgUnitProdGroupLink", "prodGroupId"), 0,
				pgId);
		QCondition condition2 = new QCondition(new QField("IDOrgUnitProdGroupLink", "orgUnitId"), 0,
				orgUnitID);
		query.setCondition(new QCondition(condition1, 8, condition2));

		try {
			IDOrgUnitProdGroupLink[] orguPrGpLinks = orgUnitProdGroupLinkLookup.fetchQuery(query);
			if (orguPrGpLinks.length > 0) {
				orgUnitProdGroupLink = orguPrGpLinks[0];
			}
			else {
				throw new UpdateFailedException(getAdapterName()
						+ ".updateOrgUnitProgGpLink()  Could not update ORGU_PRGP_LINK for " + "ORGU_ID - " + orgUnitID
						+ " and PRGP_ID - " + pgId + ", the record does not exist");
			}

		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ ".updateOrgUnitProgGpLink()  Could not update ORGU_PRGP_LINK for " + "ORGU_ID - " + orgUnitID
					+ " and PRGP_ID - " + pgId + ". ERROR:", ve));
		}

		if (data.getCrud().equals("D")) {

			if (outlet != true) {

				// Replacing the condition makes this fetch return every org-unit link of the
				// group, so more than one means outlet links still exist.
				condition1 = new QCondition(new QField("IDOrgUnitProdGroupLink", "prodGroupId"), 0, pgId);
				query.setCondition(condition1);

				try {
					IDOrgUnitProdGroupLink[] orguPrGpLinks = orgUnitProdGroupLinkLookup.fetchQuery(query);
					if (orguPrGpLinks.length > 1) {
						throw new UpdateFailedException(
								getAdapterName()
										+ ".updateOrgUnitProgGpLink()  Trying to delete the compnay ORGU_PRGP_LINK record when outlet links still exist");
					}
				}
				catch (VException ve) {
					throw new UpdateFailedException(createErrorMessage(getAdapterName()
							+ ".updateOrgUnitProgGpLink()  Could not update ORGU_PRGP_LINK for " + "ORGU_ID - "
							+ orgUnitID + " and PRGP_ID - " + pgId + ". ERROR:", ve));
				}
			}

			try {
				orgUnitProdGroupLinkLookup.delete(orgUnitProdGroupLink);
			}
			catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage(getAdapterName()
						+ ".updateOrgUnitProgGpLink()  Could not delete ORGU_PRGP_LINK for " + "ORGU_ID - "
						+ orgUnitID + " and PRGP_ID - " + pgId + ". ERROR:", ve));
			}

			saveData(orgUnitProdGroupLink, 1);
		}

		if (data.getCrud().equals("U")) {
			updateTheLinkRecord(orgUnitProdGroupLink, data, pgId);
		}
	}

	/**
	 * Looks up the main group by code alone, across all org units, and takes the first match.
	 */
	protected BigDecimal getMainGrpID(String code, String action) throws UpdateFailedException {

		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDProductGroup", "code"), 0, code);
		query.setCondition(condition1);

		try {
			IDProductGroup[] groups = productGroupLookup.fetchQuery(query);
			if (groups.length > 0) {
				return groups[0].getId();
			}
			else {
				throw new UpdateFailedException(getAdapterName() + ".getMainGrpID (cannot " + action
						+ " PRODUCT_GROUP. Failed to get the id of the main" + " product group with a code of - " + code
						+ ")");

			}

		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + ".getMainGrpID (cannot " + action
					+ " PRODUCT_GROUP. Failed to get the id of the main" + " product group with a code of - " + code
					+ ", lookup failed)", ve));
		}
	}

	/**
	 * Resolves a validation code of the given type constant by code, preferring the company's own
	 * code over the system client's. An org unit whose cached type is not 1 is first replaced by
	 * its first ancestor of type 1. For example, if both the company and the system client define
	 * the code, the company's id is returned; if only the system client does, its id is returned.
	 */
	protected BigDecimal findValidationCode(String code, BigDecimal orgUnit, int constant) throws UpdateFailedException {

		BigDecimal systemClient = getSystemClient();
		BigDecimal id[] = new BigDecimal[2] ;
		id[0] = null;
		id[1] = null;

		Integer type = orgUnitCache.getOrguType(orgUnit);
		// get company as this is what may apply to org units at lower level
		if (type.intValue() != 1) {
			Vector company = orgUnitCache.getAncestors(orgUnit, new Integer(1), false);
			if (company.size() == 0) {
				throw new UpdateFailedException(getAdapterName() + " Could not find company for OrgUnit " + orgUnit);
			}
			orgUnit = (BigDecimal) company.get(0);
		}

		QQuery validationCodeQuery = new QQuery();
		// Only id and orgUnit are selected. condition5 joins the validation code's type to the
		// validation type row, and condition4 joins the company and system-client alternatives
		// with operator 9.
		validationCodeQuery.setFields(new QFields("IDValidationCode", new String[] { "id", "orgUnit" }));
		QCondition condition1 = new QCondition(new QField("IDValidationType", "constant"), 0, new Integer(
				constant));
		QCondition condition2 = new QCondition(new QField("IDValidationCode", "code"), 0, code);
		condition2 = new QCondition(condition1, 8, condition2);
		QCondition condition3 = new QCondition(new QField("IDValidationCode", "orgUnit"), 0, orgUnit);
		QCondition condition4 = new QCondition(new QField("IDValidationCode", "orgUnit"), 0, systemClient);
		condition4 = new QCondition(condition3, 9, condition4);

		QCondition condition5 = new QCondition(new QField("IDValidationCode", "type"), 0, new QField(
				"IDValidationType", "id"));
		condition1 = new QCondition(condition2, 8, condition4);
		condition1 = new QCondition(condition1, 8, condition5);
		validationCodeQuery.setCondition(condition1);
		IDValidationCode[] validationCodes = null;
		try {
			validationCodes = validationCodeLookup.fetchQuery(validationCodeQuery);

			if (validationCodes.length == 0) {

				throw new UpdateFailedException(getAdapterName() + " No validation codes found for Type " + constant
						+ " and code of " + code + " for any OrgUnit");

			}
			// If several rows share an org unit, the last one read wins.
			for (int x = 0; x < validationCodes.length; x++) {
				if (validationCodes[x].getOrgUnit().compareTo(orgUnit) == 0) {
					id[1] = validationCodes[x].getId();
				}
				if (validationCodes[x].getOrgUnit().compareTo(systemClient) == 0) {
					id[0] = validationCodes[x].getId();
				}

			}
			if (id[0] == null && id[1] == null) {
				throw new UpdateFailedException(getAdapterName() + " No validation codes found for Type " + constant
						+ " and code of " + code + " at Company or SystemClient");
			}
			return (id[1] == null ? id[0] : id[1]);

		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + "(cannot fetch validation code - "
					+ constant + ", " + code + ")", ve));
		}
	}

	/**
	 * Update counterpart of the insert branch. It starts from a clone, changes only the fields
	 * whose elements are present (absent ones keep their stored values), and writes the link only
	 * when the clone comparison shows a change.
	 */
	protected void updateTheLinkRecord(IDOrgUnitProdGroupLink orgUnitProdGroupLink,
			ProductGroupData.ProdGrpOrgUnitVariances data, BigDecimal pgId) throws UpdateFailedException {

		IDOrgUnitProdGroupLink saveOrgUnitProdGroupLink = (IDOrgUnitProdGroupLink) orgUnitProdGroupLink.clone();

		ICurrency haloCurr;
		double halo = data.getHaloPrice();
		if (data.isElementPresent()) {
			haloCurr = currencyManager.newCurrency(null, halo);
			orgUnitProdGroupLink.setHalo(haloCurr);
		}

		ICurrency laloCurr;
		double lalo = data.getLaloPrice();
		if (data.isElementPresent()) {
			laloCurr = currencyManager.newCurrency(null, lalo);
			orgUnitProdGroupLink.setLalo(laloCurr);
		}

		boolean canPriceOverride = data.getPriceOveride();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setCanPriceBeOveridden(canPriceOverride);
		}

		boolean refundable = data.getCanBeRefunded();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setRefundable(refundable);
		}

		boolean canDisc = data.getCanBeDiscounted();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setCanDiscount(canDisc);
		}

		boolean canStaffDisc = data.getCanStaffDisc();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setCanStaffDiscount(canStaffDisc);
		}

		boolean loyalty = data.getLoyaltyProducts();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setLoyaltyProd(loyalty);
		}

		boolean addrCap = data.getCaptureAddress();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setAddressCapture(addrCap);
		}

		String sSys = data.getSourceSystem();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setSource(sSys);
		}

		String tax = data.getTaxNumber();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setTaxGroup(tax);
		}

		ICurrency discValCurr;
		double discVal = data.getMaxDiscVal();
		if (data.isElementPresent()) {
			discValCurr = currencyManager.newCurrency(null, discVal);
			orgUnitProdGroupLink.setMaxDiscValue(discValCurr);
		}

		double maxPct = data.getMaxDiscPct();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setMaxDiscPercent(new BigDecimal(maxPct));
		}

		boolean groupSale = data.getCanGroupSell();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setCanProdGroupSale(groupSale);
		}

		boolean uknItem = data.getAcceptUnknownItem();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setUnknownProd(uknItem);
		}

		boolean forceQty = data.getForceQty();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setForceQty(forceQty);
		}

		int skuType = data.getSkuType();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setSkuType(skuType);
		}

		boolean fracQty = data.getFractionalQty();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setFractionalQty(fracQty);
		}

		boolean embedPriceOveride = data.getEmbedPriceOverRide();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setEmbedPriceOveride(embedPriceOveride);
		}

		boolean salesPerReq = data.getSalePersonReq();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setSalesPerReq(salesPerReq);
		}

		boolean salesPerPrint = data.getSalePersonPrint();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setSalesPerPrint(salesPerPrint);
		}

		boolean salesPerDept = data.getSalePersonDept();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setSalesPerDept(salesPerDept);
		}

		// Merch format is resolved against the link's own org unit, then falls back to the default
		// code with no org unit.
		int merchFormat = data.getMerchFormat();
		if (data.isElementPresent()) {
			BigDecimal valMercID = fetchValidationCode(614, merchFormat, orgUnitProdGroupLink
					.getOrgUnitId());
			if (valMercID == null) {
				// Reading a Default code
				valMercID = fetchValidationCode(614, merchFormat, null);
			}
			orgUnitProdGroupLink.setMerchFormat(valMercID);
		}

		boolean labreq = data.getLabelsRequired();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setLabelsRequired(labreq);
		}

		int priceUpdate = data.getPriceUpdate();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setPriceUpdateControl(priceUpdate);
		}

		boolean openPrice = data.getOpenPrice();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setOpenPrice(openPrice);
		}

		boolean prntDelNote = data.getPrintDeliveryNote();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setPrintDelNote(prntDelNote);
		}

		int delNoteFormat = data.getDeliveryNoteForamt();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setDelNoteFormat(delNoteFormat);
		}

		boolean prtCustRecp = data.getPrintCustReceipt();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setPrintCustReceipt(prtCustRecp);
		}

		boolean recStk = data.getRecordStock();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setRecordStock(recStk);
		}

		double expectedMargin = data.getExpectedMargin();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setExpectedMargin(expectedMargin);
		}

		double margainTol = data.getMarginTolerance();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setMarginTolerance(margainTol);
		}

		double stockCountTol = data.getStockCountTolerance();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setStockCountTolerance(stockCountTol);
		}
		boolean orderingUsesSeasons = data.getOrderingUsesSeasons();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setUsesSeasons(orderingUsesSeasons);
		}

		int priceConstant = data.getPriceConstant();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setPriceConstant(priceConstant);
		}

		boolean printDistributionAdviceNote = data.getPrintDistributionAdviceNote();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setPrintDistAdvNote(printDistributionAdviceNote);
		}

		boolean printStockRevaluation = data.getPrintStockRevaluation();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setPrintStockRevalueDoc(printStockRevaluation);
		}

		boolean printDispatchNote = data.getPrintDispatchNote();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setPrintDispatchNote(printDispatchNote);
		}

		boolean canTransactionDiscount = data.getCanTransactionDiscount();
		if (data.isElementPresent()) {
			orgUnitProdGroupLink.setCanTxnDiscount(canTransactionDiscount);
		}

		if (!saveOrgUnitProdGroupLink.equals(orgUnitProdGroupLink)) {
			try {
				orgUnitProdGroupLinkLookup.update(orgUnitProdGroupLink);
			}
			catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage(getAdapterName()
						+ ".updateOrgUnitProgGpLink()  Could not update ORGU_PRGP_LINK for " + "ORGU_ID - "
						+ orgUnitProdGroupLink.getOrgUnitId() + " and PRGP_ID - " + pgId + ". ERROR:", ve));
			}

			saveData(orgUnitProdGroupLink, 2);
		}

	}

	/**
	 * Inserts one property link per entry. The first duplicate or unknown property type stops the
	 * loop.
	 */
	private void insertProdGroupProperties(ProductGroupData data, IDProductGroup productGroup)
			throws UpdateFailedException {

		ProductGroupData.ProdGrpProperties[] prodGroupProperties = data.getProdGrpProperties();

		if (prodGroupProperties.length > 0) {
			for (int i = 0; i < prodGroupProperties.length; i++) {
				insertProdGroupProperties(prodGroupProperties[i], productGroup);
			}
		}
	}

	/**
	 * Resolves the property type to exactly one prod val code, refuses if a link already exists
	 * for the group and code, and inserts a new link with the flex value as sent.
	 */
	protected void insertProdGroupProperties(ProductGroupData.ProdGrpProperties data, IDProductGroup productGroup)
			throws UpdateFailedException {

		BigDecimal id = productGroup.getId();
		BigDecimal valCodeId = getProdValCodeId(data.getPropertyType(), "Insert");

		if (valCodeId == null) {
			throw new UpdateFailedException(getAdapterName()
					+ " Insert...(Failed to read Prod Val Code for constant  - " + data.getPropertyType() + ")");
		}
		try {
			IDProdGroupProdValCodeLink link = prodGroupProdValCodeLinkLookup.fetchEqual(id, valCodeId);
			if (link != null) {
				throw new UpdateFailedException(getAdapterName()
						+ " A Product Group Prod Val Code Link record already exists for product group id - " + id
						+ " and prod val code id - " + valCodeId);
			}

		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ " Insert ...(Failed to read Product Group Prod Val Code Link for product group id - " + id
					+ " and prod val code id - " + valCodeId + ". ERROR:", ve));
		}

		IDProdGroupProdValCodeLink prodGroupProdValCodeLink = prodGroupProdValCodeLinkLookup.fetchEmpty();
		prodGroupProdValCodeLink.setProductGroup(id);
		prodGroupProdValCodeLink.setProdValCode(valCodeId);
		prodGroupProdValCodeLink.setFlexValue(data.getProperty());
		prodGroupProdValCodeLink.setMandatory(false); // default to false

		try {
			prodGroupProdValCodeLinkLookup.insert(prodGroupProdValCodeLink);

		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ " Insert ...(Failed to insert a Product Group Prod Val Code "
					+ "Link record for product group id - " + id + " and prod val code id - " + valCodeId + ". ERROR:",
					ve));
		}

		saveData(prodGroupProdValCodeLink, 3);
	}

	/**
	 * Returns the id only when exactly one prod val code has the constant. Otherwise it returns
	 * null, which callers turn into an error.
	 */
	protected BigDecimal getProdValCodeId(int con, String action) throws UpdateFailedException {
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDProdValCode", "constant"), 0, new BigDecimal(
				con));
		query.setCondition(condition1);
		try {
			IDProdValCode[] pvCode = prodValCodeLookup.fetchQuery(query);
			if (pvCode.length == 1) {
				return pvCode[0].getId();
			}
			else {
				return null;
			}

		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " " + action
					+ "...(Failed to read Prod Val Code for constant  - " + con + ")", ve));
		}
	}

	/**
	 * Structure links first, then the bottom-level check that reads them, then product links.
	 */
	private void insertProdGroupStructureLink(ProductGroupData data, IDProductGroup productGroup)
			throws UpdateFailedException {

		writeProdGroupStructLink(data, productGroup);
		checkProdGroupStructureLink(data.getProductGroupProductData(), productGroup);
		writeProductGroupProductData(data.getProductGroupProductData(), productGroup);
	}

	/**
	 * Same steps as the C branch of updateProdPgrpType, without the level check, which
	 * checkProdGroupStructureLink has already done: insert the product link, update the image URL
	 * when present, and add the panel item.
	 */
	private void writeProductGroupProductData(ProductGroupProductData[] productGroupProductData,
			IDProductGroup productGroup) throws UpdateFailedException {

		for (int i = 0; i < productGroupProductData.length; i++) {

			IDProductProdGroupLink prodGroupProdLink = productProdGroupLinkLookup.fetchEmpty();
			String sku = productGroupProductData[i].getSku();
			BigDecimal ppglId = this.newId("PROD_PGRP_LINK");

			prodGroupProdLink.setId(ppglId);
			prodGroupProdLink.setProductGroup(productGroup.getId());
			prodGroupProdLink.setProduct(getProdId(sku, "Insert"));
			int displaySeq = productGroupProductData[i].getDisplaySeq();
			boolean dispSeqExists = productGroupProductData[i].isElementPresent();
			if (dispSeqExists) {
				prodGroupProdLink.setDisplaySeq(displaySeq);
			}
			prodGroupProdLink.setRelConstant(productGroupProductData[i].getLinkType());

			try {
				productProdGroupLinkLookup.insert(prodGroupProdLink);
			}
			catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage(getAdapterName()
						+ " (Failed to insert PROD_PGRP_LINK", ve));
			}

			saveData(prodGroupProdLink, 3);

			String url = productGroupProductData[i].getImageUrl();
			if (productGroupProductData[i].isElementPresent()) {

				product.setImageUrl(url);

				try {
					productLookup.update(product);
				}
				catch (VException ve) {
					throw new UpdateFailedException(
							createErrorMessage(
									getAdapterName()
											+ ".insert() Failed to update a PRODUCT record, the update failed ERROR:",
									ve));
				}

				saveData(product, 2);
				product = null;
			}
			if (dispSeqExists == false) {
				displaySeq = Integer.MIN_VALUE;
			}
			// Panel placement prefers the constant-4 items panel, then the constant-19
			// TopSellersPanelName panel.
			IDProdGroupStructure[] structures = fetchProdGroupStructure(productGroup);
			IDProdGroupStructure structure = getStructureByType(structures, 4);

			if (structure != null) {
				BigDecimal pnlId = fetchPanel(
						fetchPanelGroup(structure.getLocationId(), getPSItemsPGName(structure.getName()))
								.getPanelGroupId(), productGroupCode).getPanelId();
				createPanelItem(sku, url, imageDesc, pnlId, displaySeq, true, null);
			}
			else {
				structure = getStructureByType(structures, 19);
				if (structure != null) {
					BigDecimal pnlId = fetchPanel(
							fetchPanelGroup(structure.getLocationId(), this.productGroupName).getPanelGroupId(),
							TopSellersPanelName).getPanelId();
					createPanelItem(sku, url, imageDesc, pnlId, displaySeq, true, null);
				}
			}

		}

	}

	/**
	 * When products are being linked, every row naming the group as child must be at its
	 * structure's bottom level. The level is the length of the group-type chain: a type with a
	 * parent and a grandparent counts 3, which must equal maxLevels. With no product entries,
	 * nothing is checked.
	 */
	private void checkProdGroupStructureLink(ProductGroupProductData[] productGroupProductData,
			IDProductGroup productGroup) throws UpdateFailedException {

		if (productGroupProductData.length > 0) {

			IDProductGroupType prodGrpType = null;

			IDProductGroupStructureLink[] pgslink = fetchProdGroupStructureLinksByChild(productGroup.getId());

			for (int i = 0; i < pgslink.length; i++) {
				BigDecimal prodgrpStructId = pgslink[i].getProductGroupStructure();
				IDProdGroupStructure prodGroupStructure = fetchProdGroupStructure(prodgrpStructId);
				int maxLevels = prodGroupStructure.getMaxLevels();

				BigDecimal prodgrpTypeId = pgslink[i].getProductGroupType();
				prodGrpType = fetchProductGroupType(prodgrpTypeId);
				int s = 1;
				while (prodGrpType.getParentGroupType() != null) {
					prodGrpType = fetchProductGroupType(prodGrpType.getParentGroupType());
					s++;
				}
				if (s != maxLevels) {
					throw new UpdateFailedException(getAdapterName()
							+ " (Trying to link products to a product group - " + this.productGroupCode
							+ ", which isn't at the bottom level of it's structure)");
				}
			}
		}
	}

	/**
	 * Insert path: each structure entry is resolved and written through writeProdGroupStructLink
	 * with post false, so a link that already exists fails the insert.
	 */
	private void writeProdGroupStructLink(ProductGroupData data, IDProductGroup productGroup)
			throws UpdateFailedException {

		String parent;
		int groupTypeLevel, displaySeq;
		String fromDate;

		IDProdGroupStructure structure;

		ProductGroupStructureData[] productGroupStructureData = data.getProductGroupStructureData();

		if (log.isLogTraceEnabled()) {
			log.logTrace("writeProdGroupStructLink groupCode = " + data.getGroupCode());
			log.logTrace("pgId = " + productGroup.getId());
			log.logTrace("productGroupStructureData.length =" + productGroupStructureData.length);
		}

		for (int i = 0; i < productGroupStructureData.length; i++) {

			displaySeq = productGroupStructureData[i].getDisplaySeq();
			groupTypeLevel = productGroupStructureData[i].getGroupTypeLevel();
			parent = productGroupStructureData[i].getParentGroupCode();
			fromDate = productGroupStructureData[i].getFromDate();

			if (!productGroupStructureData[i].isElementPresent()) {
				fromDate = "";
			}

			structure = getProdGroupStruct(productGroupStructureData[i], fromDate);

			// companyCode here is the field set by insertProdGroup.
			writeProdGroupStructLink(data, productGroup.getId(), structure, parent, companyCode, fromDate,
					groupTypeLevel, displaySeq, false);
		}
	}

	/**
	 * Creates the items panel named after the group in the structure's items panel group. When the
	 * parent is known, it also adds a menu entry: on the Top panel for a child of the system
	 * group, otherwise in the parent's menu panel.
	 */
	private void writePanelRecords(IDProdGroupStructure structure, BigDecimal prodGroupParentId, int displaySeq)
			throws UpdateFailedException {

		// panel records are only kept for structures of constant 4
		if (structure.getConstant() != 4)
			return;

		BigDecimal itemsPGId = fetchPanelGroup(structure.getLocationId(),
				getPSItemsPGName(structure.getName())).getPanelGroupId();
		// An existing items panel means the panels were already written, so nothing more is done.
		if (fetchPanelNoException(itemsPGId, this.productGroupCode) != null)
			return;

		createPanel(itemsPGId, this.productGroupCode);

		// Validation code for the menu items, looked up with constants 602 and 60205 and no org
		// unit.
		BigDecimal valcId = super.fetchValidationCode(602, 60205, null);
		IDProductGroup prodGrpParent = null;

		if (prodGroupParentId != null) {
			prodGrpParent = fetchProductGroup(prodGroupParentId);
		}

		if (log.isLogTraceEnabled()) {
			log.logTrace("write panel records prodGroupParentId=" + prodGroupParentId);
			log.logTrace("productGroupCode=" + this.productGroupCode);
		}

		BigDecimal menuPGId = fetchPanelGroup(structure.getLocationId(), getPSMenuPGName(structure.getName()))
				.getPanelGroupId();

		// With no parent, only the items panel is created and there is no menu entry.
		if (prodGroupParentId == null) {// parent profile group not created yet
			if (log.isLogTraceEnabled()) {
				log.logTrace("prodGroupParentId == null returning");
			}
			return;
		}
		else {

			// A parent coded SystemPGName makes this group a primary category.
			if (prodGrpParent.getCode().equals(SystemPGName)) {
				writePrimaryCategory(menuPGId, valcId, displaySeq);

			}
			else {
				writeSecondaryCategory(menuPGId, prodGrpParent, valcId, displaySeq);

			}
		}
	}

	/**
	 * Creates the group's own menu panel and an item for it on the Top panel. Failures are logged,
	 * not thrown, so the import carries on.
	 */
	private void writePrimaryCategory(BigDecimal menuPGId, BigDecimal valcId, int displaySeq) {
		if (log.isLogTraceEnabled()) {
			log.logTrace("writePrimaryCategory menuPGId: " + menuPGId + " productGroupCode: " + this.productGroupCode);
		}
		try {
			createPanel(menuPGId, this.productGroupCode);
			IDPanel panel1 = fetchPanel(menuPGId, "Top");
			createPanelItem(this.productGroupCode, null, this.productGroupName, panel1.getPanelId(), valcId,
					displaySeq, true, null);
		}
		catch (UpdateFailedException e) {
			log.logError("", e);
		}
	}

	/**
	 * Adds an item for this group to the parent's menu panel. Failures are logged, not thrown.
	 */
	private void writeSecondaryCategory(BigDecimal menuPGId, IDProductGroup prodGrpParent, BigDecimal valcId,
			int displaySeq) {
		if (log.isLogTraceEnabled()) {
			log.logTrace("writeSecondaryCategory menuPGId: " + menuPGId + " productGroupCode: "
					+ this.productGroupCode);
		}

		try {
			IDPanel panel = fetchPanel(menuPGId, prodGrpParent.getCode());

			createPanelItem(this.productGroupCode, null, this.productGroupName, panel.getPanelId(), valcId, displaySeq,
					true, null);
		}
		catch (UpdateFailedException e) {
			log.logError("", e);
		}
	}

	/**
	 * Removes panels for a deleted row only in constant-4 structures, and only when the row
	 * belongs to the group being processed. Rows of other groups removed during a cascade leave
	 * their panels in place.
	 */
	private void deletePanelRecords(IDProductGroupStructureLink link, IDProdGroupStructure structure)
			throws UpdateFailedException {

		if (structure.getConstant() != 4)
			return;

		String code = fetchProductGroup(link.getProductGroup()).getCode();

		if (!code.trim().equals(this.productGroupCode))
			return;

		BigDecimal parent = link.getParent();

		String prodGrpParentCode = null;
		if (parent != null) {
			prodGrpParentCode = fetchProductGroup(parent).getCode();
		}

		if (log.isLogTraceEnabled()) {
			log.logTrace("delete panel records prodGrpParentCode=" + prodGrpParentCode);
			log.logTrace("code=" + code);
		}

		BigDecimal menuPGID = fetchPanelGroup(structure.getLocationId(), getPSMenuPGName(structure.getName()))
				.getPanelGroupId();
		BigDecimal itemsPGID = fetchPanelGroup(structure.getLocationId(), getPSItemsPGName(structure.getName()))
				.getPanelGroupId();

		// No parent means there is no menu entry to remove.
		if (prodGrpParentCode == null) {// parent profile group not created yet
			return;
		}
		else {

			if (prodGrpParentCode.equals(SystemPGName)) {
				deletePrimaryCategory(menuPGID, itemsPGID, code);
			}
			else {
				deleteSecondaryCategory(menuPGID, itemsPGID, code, prodGrpParentCode);
			}
		}
	}

	/**
	 * Removes the group's items panel with its items, the group's item on the TopPanelName panel,
	 * and the group's own menu panel.
	 */
	private void deletePrimaryCategory(BigDecimal menuPGID, BigDecimal itemsPGID, String code)
			throws UpdateFailedException {

		if (log.isLogTraceEnabled()) {
			log.logTrace("deletePrimaryCategory code=" + code);
		}
		IDPanel itemPanel = fetchPanelNoException(itemsPGID, code);
		if (itemPanel != null) {
			deletePanelItems(itemPanel.getPanelId());
			deletePanel(itemPanel);
		}

		IDPanel topPanel = fetchPanel(menuPGID, TopPanelName);
		if (topPanel != null) {
			if (log.isLogTraceEnabled()) {
				log.logTrace("delete items from topPanel");
			}
			deletePanelItems(topPanel.getPanelId(), code);
		}

		IDPanel menuPanel = fetchPanelNoException(menuPGID, code);
		if (menuPanel != null) {
			deletePanel(menuPanel);
		}
	}

	/**
	 * Removes the group's items panel with its items, and the group's entry in the parent's menu
	 * panel.
	 */
	private void deleteSecondaryCategory(BigDecimal menuPGID, BigDecimal itemsPGID, String code,
			String prodGrpParentCode) throws UpdateFailedException {

		if (log.isLogTraceEnabled()) {
			log.logTrace("deleteSecondaryCategory code=" + code);
		}

		IDPanel itemPanel = fetchPanelNoException(itemsPGID, code);
		if (itemPanel != null) {
			deletePanelItems(itemPanel.getPanelId());
			deletePanel(itemPanel);
		}

		IDPanel menuPanel = fetchPanelNoException(menuPGID, prodGrpParentCode);
		if (menuPanel != null) {
			deletePanelItems(menuPanel.getPanelId(), code);
		}
	}

	/**
	 * Moves the group's menu entry after a reparent in a constant-4 structure. Under the system
	 * group, the item on the menu panel named with the system group's code moves to the
	 * TopPanelName panel, that panel is deleted, and a menu panel for the current group is
	 * created. Under another parent, a menu panel for the parent is created, the group's item
	 * moves there from TopPanelName with its row set to displaySeq, and the current group's menu
	 * panel is deleted.
	 */
	protected void updatePanelRecords(BigDecimal prodGroupParentId, BigDecimal grpId, int displaySeq,
			IDProdGroupStructure structure) throws UpdateFailedException {
		String parentGrpCode;

		BigDecimal menuPGId;
		// panel records are only kept for structures of constant 4
		if (grpId == null || structure.getConstant() != 4)
			return;
		// The parent code is needed both to choose the branch and to name panels; a null parent id
		// returns before it is used.
		parentGrpCode = null;
		if (prodGroupParentId != null) {
			parentGrpCode = fetchProductGroup(prodGroupParentId).getCode();
		}

		menuPGId = fetchPanelGroup(structure.getLocationId(), getPSMenuPGName(structure.getName())).getPanelGroupId();

		IDPanel topPanel = fetchPanel(menuPGId, TopPanelName);

		if (log.isLogTraceEnabled()) {
			log.logTrace("update Panel Records prodGroupParentId=" + prodGroupParentId);
			log.logTrace("productGroupCode=" + this.productGroupCode);
		}
		if (prodGroupParentId == null) {
			// parent profile group not created yet
			return;
		}
		else {
			if (parentGrpCode.equals(SystemPGName)) {
				// need to attach it to "Top"
				IDPanel panel = fetchPanelNoException(menuPGId, parentGrpCode);
				if (panel != null) {
					IDPanelItem[] items = fetchPanelItems(panel.getPanelId());
					// should only be ONE record
					if (items.length == 1) {
						updatePanelItem(items[0], topPanel.getPanelId());
					}
					deletePanel(panel);
				}
				if (log.isLogTraceEnabled()) {
					log.logTrace("creating primary category menu panel panelGroupId: " + menuPGId + " panelName "
							+ this.productGroupCode);
				}
				createPanel(menuPGId, this.productGroupCode);
				return;
			}
			else {

				// The parent's menu panel is created here before the item is moved into it.
				IDPanel primaryCategoryPanel = createPanel(menuPGId, parentGrpCode);

				IDPanelItem[] panelItems = fetchPanelItems(topPanel.getPanelId(), fetchProductGroup(grpId).getCode());
				// should only be ONE record
				if (panelItems.length == 1) {
					panelItems[0].setRow(displaySeq);
					updatePanelItem(panelItems[0], primaryCategoryPanel.getPanelId());
				}

				if (log.isLogTraceEnabled()) {
					log.logTrace("deleting primary category menu panel panelGroupId: " + menuPGId + " panelName "
							+ this.productGroupCode);
				}

				deletePanel(menuPGId, this.productGroupCode);
			}
		}
	}

	/**
	 * Sets the row of the menu item for childId in the menu panel of grpId; a group coded SYSTEM
	 * is mapped to the Top panel. The item changes only when exactly one match has childId's code
	 * as its action, and errors are logged rather than thrown.
	 */
	protected void updatePanelSequence(BigDecimal grpId, BigDecimal childId, int displaySeq, boolean update,
			IDProdGroupStructure structure) throws UpdateFailedException {
		BigDecimal panelId = null;
		BigDecimal pnlGrpMenuId = null;
		// This local variable shadows the field, so the field keeps the code of the message being
		// processed.
		String productGroupCode = null;
		String childGroupCode = null;

		try {

			pnlGrpMenuId = fetchPanelGroup(structure.getLocationId(), getPSMenuPGName(structure.getName()))
					.getPanelGroupId();
			if (grpId != null) {

				productGroupCode = fetchProductGroup(grpId).getCode();

				if (productGroupCode.equals("SYSTEM")) {
					productGroupCode = "Top";
				}
			}
			if (childId != null) {
				childGroupCode = fetchProductGroup(childId).getCode();
			}

			panelId = fetchPanel(pnlGrpMenuId, productGroupCode).getPanelId();

			IDPanelItem[] panelItems = fetchPanelItems(panelId, childGroupCode);
			// should only be ONE record
			if (panelItems.length == 1 && panelItems[0].getAction().compareTo(childGroupCode) == 0) {
				panelItems[0].setRow(displaySeq);
				updatePanelItem(panelItems[0]);
			}
		}
		catch (UpdateFailedException e) {
			log.logError("", e);

		}
	}

	/**
	 * Refuses a delete when any product is linked to the group, whatever the structure, or when
	 * the group has child rows in structure strId.
	 */
	public void checkForProductsAndChildren(BigDecimal strId, BigDecimal pgId, int con) throws VException {

		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDProductProdGroupLink", "productGroup"), 0,
				pgId);
		query.setCondition(condition1);

		try {
			IDProductProdGroupLink prodprodGrpLink[] = productProdGroupLinkLookup.fetchQuery(query);

			if (prodprodGrpLink.length > 0) {

				if (log.isLogTraceEnabled()) {
					for (int i = 0; i < prodprodGrpLink.length; i++) {
						log.logTrace("found link product product group link prodprodGrpLink id ="
								+ prodprodGrpLink[i].getId() + "  product=" + prodprodGrpLink[i].getProduct());
					}
				}
				throw new UpdateFailedException(getAdapterName() + " Unable to delete PRODUCT_GROUP - "
						+ this.productGroupCode + ", because the group has links to PRODUCT records)");
			}

		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ " (Could not lookup PROD_PRGP_LINK )", ve));
		}

		// Rows whose parent is this group in the given structure are its children.
		IDProductGroupStructureLink[] pgslink = fetchProdGroupStructureLinksByParent(strId, pgId);

		if (pgslink.length > 0) {

			if (log.isLogTraceEnabled()) {
				for (int i = 0; i < pgslink.length; i++) {
					log.logTrace("found link product group structre link pgslink id =" + pgslink[i].getId()
							+ "  child=" + pgslink[i].getChild());
				}
			}
			throw new UpdateFailedException(getAdapterName() + " Unable to delete PRODUCT_GROUP - "
					+ this.productGroupCode + ", because the group has child records in it's structure");
		}

	}

	/**
	 * Runs the product and child check for every live structure of the given constant. If no
	 * structure of that constant exists at all, the delete fails.
	 */
	protected void checkForProductsAndChildren(int constant, BigDecimal pgId) throws UpdateFailedException {

		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDProdGroupStructure", "constant"), 0,
				new Integer(constant));
		query.setCondition(condition1);
		try {
			IDProdGroupStructure[] prodGroupStructure = prodGroupStructureLookup.fetchQuery(query);
			if (prodGroupStructure.length > 0) {

				for (int x = 0; x < prodGroupStructure.length; x++) {

					if (log.isLogTraceEnabled()) {
						log.logTrace("checking prodGroupStructure=" + prodGroupStructure[x].getId() + "pgId" + pgId);
					}

					if (prodGroupStructure[x].getLive() == true) {
						checkForProductsAndChildren(prodGroupStructure[x].getId(), pgId, constant);
					}
				}
			}
			else {
				throw new UpdateFailedException(getAdapterName()
						+ " Unable to find a Product Group Structure record for constant - " + 4);
			}

		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ " (Failed to read Prod Group structure for constant - " + 4 + ")", ve));
		}
	}

	/**
	 * Deletes the first region limit row for the group, region and the validation code of the
	 * constant. No match is not an error.
	 */
	private void deleteGrProductGpLink(BigDecimal geogId, BigDecimal prodGpId, Double input, int constant)
			throws UpdateFailedException {

		IDGeogRegionProdGroupLink[] geogRegionProductLinks = null;
		QQuery grProdQuery = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDGeogRegionProdGroupLink", "productGroup"), 0,
				prodGpId);
		QCondition condition2 = new QCondition(new QField("IDGeogRegionProdGroupLink", "geogRegion"), 0,
				geogId);
		QCondition condition3 = new QCondition(condition1, 8, condition2);
		QCondition condition4 = new QCondition(new QField("IDGeogRegionProdGroupLink", "valCode"), 0,
				fetchValidationCode(100, constant, null));

		grProdQuery.setCondition(new QCondition(condition3, 8, condition4));

		try {

			geogRegionProductLinks = geogRegionProdGroupLinkLookup.fetchQuery(grProdQuery);

			if ((geogRegionProductLinks.length > 0)) {
				try {
					geogRegionProdGroupLinkLookup.delete(geogRegionProductLinks[0]);
				}
				catch (VException ve) {
					throw new UpdateFailedException(createErrorMessage(getAdapterName()
							+ " cannot delete GR_PRODGP_LINK for GRPG_ID " + prodGpId + " GEOR_ID " + geogId
							+ ". The delete failed)", ve));

				}

				saveData(geogRegionProductLinks[0], 1);
			}
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ " (cannot read GR_PRODGP_LINK for GRPG_ID " + prodGpId + " GEOR_ID " + geogId + ")", ve));

		}

	}

}
