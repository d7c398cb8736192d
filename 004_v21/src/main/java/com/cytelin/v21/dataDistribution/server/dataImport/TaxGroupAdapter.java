/*
 * Imports tax groups and their links to tax rules from XML documents into the core schema, with
 * each group keyed by org unit and code. insert creates the group and then one link for each child
 * entry. update checks whether the description or destination code changed, writes the group only
 * then, and applies create or delete actions to each link. delete removes every link of the group
 * before the group itself. The post flag is true only while post runs; it lets update fall back to
 * insert when the group is missing and makes insert skip its duplicate check. Lookups are assigned
 * in initializeAdapter, so that must run before any operation.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.TaxGroupData;
import com.cytelin.v21.iface.IDTaxGroup;
import com.cytelin.v21.iface.IDTaxGroupLookup;
import com.cytelin.v21.iface.IDTaxGroupTaxRuleLink;
import com.cytelin.v21.iface.IDTaxGroupTaxRuleLinkLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

public class TaxGroupAdapter extends BaseCoreSchemaAdapter {
	/**
	 * Set to true only for the duration of post(), and reset in a finally block so that a failed
	 * post cannot leave later insert or update calls in post mode.
	 */
	protected boolean post = false;
	protected IDTaxGroupLookup taxGroupLookup = null;
	protected IDTaxGroupTaxRuleLinkLookup taxGroupTaxRuleLinkLookup = null;

	public TaxGroupAdapter() {
	}

	public String getName() {
		return "TAX_GROUP";
	}

	public void initializeAdapter(IInstanceComponent instance) throws VException {
		// Repeated calls return early, so the base initialisation and both lookup fetches happen
		// once per adapter.
		if (initialized) {
			return;
		}
		super.initializeAdapter(instance);
		taxGroupLookup = (IDTaxGroupLookup) getLookup("DTaxGroupLookup");
		taxGroupTaxRuleLinkLookup = (IDTaxGroupTaxRuleLinkLookup) getLookup("DTaxGroupTaxRuleLinkLookup");
	}

	/**
	 * The document is handed to TaxGroupData, which supplies the company, code, description,
	 * destination code and link entries read by the other methods.
	 */
	public ICDBData createData(Document doc) {
		TaxGroupData data = new TaxGroupData();
		data.setData(doc);
		return data;
	}

	protected void insert(ICDBData theData) throws UpdateFailedException {
		TaxGroupData data = (TaxGroupData) theData;
		IDTaxGroup taxGroup = null;

		// The company code is resolved through the org unit cache, which throws when it is
		// unknown, so no record is touched for an unknown company.
		BigDecimal orguId = getOrgUnitId(data.getCompany());
		String code = data.getCode();

		//check that a tax_group record does not exist (if this is a post operation this check can be skipped)
		if (!post) {
			// In post mode, insert is only reached from update after fetchTaxGroup has already
			// returned null, so repeating the lookup here would be redundant.
			taxGroup = fetchTaxGroup(orguId, code);
			if (taxGroup != null) {
				throw new UpdateFailedException(getAdapterName() +
					" (cannot insert TAX_GROUP for ORGU_ID - " + orguId + ", " +
					"TXGP_CODE - " + code + ". A record all ready exists)");
			}
		}

		//create tax_group record
		taxGroup = taxGroupLookup.fetchEmpty();
		BigDecimal id = newId("TAX_GROUP");
		taxGroup.setId(id);
		taxGroup.setCode(code);
		taxGroup.setOrgUnit(orguId);
		taxGroup.setDescription(data.getDescription());
		// The percentage always starts at zero and is never taken from the input, and update never
		// changes it afterwards.
		taxGroup.setPercentToTax(new BigDecimal(0));
		taxGroup.setDestCode(data.getDestinationCode());
		try {
			taxGroupLookup.insert(taxGroup);
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() +
				" (cannot insert TAX_GROUP for ORGU_ID " + "- " + orguId +
				", TXGP_CODE - " + code + ". The insert operation failed)", ve));
		}
		// The same second argument goes with each kind of write in this class: 3 after every
		// insert, 2 after the update and 1 after every delete.
		saveData(taxGroup, 3);

		//insert tax_group_link record for each child tag
		TaxGroupData.TaxGroupLinkData[] links = data.getTaxGroupLinkData();
		// Every link is inserted without a duplicate check, because the group was just created and
		// cannot have links yet; the new group id is passed so that each link points to it.
		for (int x = 0; x < links.length; x++) {
			insertLine(links[x], id, false);
		}
	}

	protected void insertLine(TaxGroupData.TaxGroupLinkData data, BigDecimal taxGroupId, boolean check) throws UpdateFailedException {
		IDTaxGroupTaxRuleLink taxGroupRuleLink = null;

		//get tax rule id
		BigDecimal taxRuleId = fetchTaxRuleIdByCode(data.getRuleCode());

		//check that a tax_group_tax_rule_link record does not exist (only when check is set)
		if (check == true) {
			// Only update's "C" path passes check as true, so adding a link to an existing group
			// fails if that group and rule pair is already linked.
			taxGroupRuleLink = fetchTaxGroupTaxRuleLink(taxGroupId, taxRuleId);
			if (taxGroupRuleLink != null) {
				throw new UpdateFailedException(getAdapterName() +
					" (cannot insert TXGP_TXRL_LINK for TXGP_ID - " + taxGroupId +
					", TXRL_ID - " + taxRuleId + ". A record all ready exists)");
			}
		}

		//create tax_group_tax_rule_link record
		taxGroupRuleLink = taxGroupTaxRuleLinkLookup.fetchEmpty();
		BigDecimal id = newId("TXGP_TXRL_LINK");
		taxGroupRuleLink.setId(id);
		taxGroupRuleLink.setTaxGroupId(taxGroupId);
		taxGroupRuleLink.setTaxRuleId(taxRuleId);
		taxGroupRuleLink.setConstant(data.getGroupConstant());
		try {
			taxGroupTaxRuleLinkLookup.insert(taxGroupRuleLink);
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() +
				" (cannot insert TXGP_TXRL_LINK for TXGP_ID - " + taxGroupId +
				", TXRL_ID - " + taxRuleId + ". The insert operation failed)", ve));
		}
		saveData(taxGroupRuleLink, 3);
	}

	protected void post(ICDBData theData) throws UpdateFailedException {
		post = true;
		try {
			// update does all the work; the flag only changes how a missing group and the insert
			// duplicate check are handled.
			update(theData);
		}
		finally {
			post = false;
		}
	}

	protected void update(ICDBData theData) throws UpdateFailedException {
		TaxGroupData data = (TaxGroupData) theData;
		IDTaxGroup taxGroup = null;

		BigDecimal orguId = getOrgUnitId(data.getCompany());
		String code = data.getCode();

		//check that tax_group record already exists
		taxGroup = fetchTaxGroup(orguId, code);
		// Outside post mode a missing group is an error. In post mode the call goes to insert with
		// the flag still set, so a post of an unknown group creates it together with all its link
		// entries.
		if (taxGroup == null) {
			if (post) {
				insert(theData);
				return;
			}
			throw new UpdateFailedException(getAdapterName() +
				" (cannot update TAX_GROUP for ORGU_ID - " + orguId + ", " +
				"TXGP_CODE - " + code + ". A record does not exist)");
		}

		//check if main record needs updating
		IDTaxGroup taxGroupClone = (IDTaxGroup) taxGroup.clone();
		taxGroupClone.setDescription(data.getDescription());
		taxGroupClone.setDestCode(data.getDestinationCode());
		if (!taxGroupClone.equals(taxGroup)) {
			try {
				taxGroupLookup.update(taxGroupClone);
			}
			catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage(getAdapterName() +
					" (cannot update TAX_GROUP for ORGU_ID - " + orguId + ", " +
					"TXGP_CODE - " + code + ". The update operation failed)", ve));
			}
			saveData(taxGroupClone, 2);
		}

		//process each tax group link record
		TaxGroupData.TaxGroupLinkData[] links = data.getTaxGroupLinkData();
		for (int x = 0; x < links.length; x++) {
			//process create
			if (links[x].getCrud().equals("C")) {
				insertLine(links[x], taxGroup.getId(), true);
			}

			//get tax rule id
			IDTaxGroupTaxRuleLink taxGroupRuleLink = null;
			BigDecimal taxRuleId = fetchTaxRuleIdByCode(links[x].getRuleCode());

			// The lookup matches on both the group id and the rule id, and returns null when no
			// such link exists.
			taxGroupRuleLink = fetchTaxGroupTaxRuleLink(taxGroup.getId(), taxRuleId);

			//process delete
			if (links[x].getCrud().equals("D")) {
				// Deleting a link that does not exist fails the whole update. Links already
				// inserted or deleted earlier in this loop are not undone here.
				if (taxGroupRuleLink == null) {
					throw new UpdateFailedException(getAdapterName() +
						" (cannot delete TXGP_TXRL_LINK for TXGP_ID - " + taxGroup.getId() +
						", TXRL_ID - " + taxRuleId + ". A record does not exist)");
				}
				try {
					taxGroupTaxRuleLinkLookup.delete(taxGroupRuleLink);
				}
				catch (VException ve) {
					throw new UpdateFailedException(createErrorMessage(getAdapterName() +
						" (cannot delete TXGP_TXRL_LINK for TXGP_ID - " + taxGroup.getId() +
						", TXRL_ID - " + taxRuleId + ". The delete operation failed)", ve));
				}
				saveData(taxGroupRuleLink, 1);
			}
		}
	}

	protected void delete(ICDBData theData) throws UpdateFailedException {
		TaxGroupData data = (TaxGroupData) theData;
		IDTaxGroup taxGroup = null;

		BigDecimal orguId = getOrgUnitId(data.getCompany());
		String code = data.getCode();

		//check if that a tax_group record exists
		taxGroup = fetchTaxGroup(orguId, code);
		if (taxGroup == null) {
			throw new UpdateFailedException(getAdapterName() +
				" (cannot delete TAX_GROUP for ORGU_ID - " + orguId + ", " +
				"TXGP_CODE - " + code + ". A record does not exist)");
		}

		//look up all the tax rule link records linked to the tax group
		IDTaxGroupTaxRuleLink[] links = null;
		// Every link of the group is fetched by group id alone and deleted one by one, before the
		// group row is removed.
		try {
			QQuery query = new QQuery();
			QCondition condition = new QCondition(new QField("IDTaxGroupTaxRuleLink", "taxGroupId"), 0, taxGroup.getId());
			query.setCondition(condition);
			links = taxGroupTaxRuleLinkLookup.fetchQuery(query);

			//delete tax rule link records
			for (int x = 0; x < links.length; x++) {
				try {
					taxGroupTaxRuleLinkLookup.delete(links[x]);
				}
				catch (VException ve) {
					throw new UpdateFailedException(createErrorMessage(getAdapterName() +
						" (cannot delete TXGP_TXRL_LINK for " +
						"TXGP_ID  - " + taxGroup.getId() + ", " +
						"TXRL_ID - " + links[x].getTaxRuleId() + ". The delete operation failed)", ve));
				}
				saveData(links[x], 1);
			}
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() +
				" (cannot look up TXGP_TXRL_LINK for " +
				"TXGP_ID - " + taxGroup.getId() + ". The lookup operation failed)", ve));
		}

		//delete tax_group record
		try {
			// This is reached only after all links were deleted; any link deletion failure throws
			// first, so the group row is kept.
			taxGroupLookup.delete(taxGroup);
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() +
				" (cannot delete TAX_GROUP for ORGU_ID - " + orguId + ", " +
				"TXGP_CODE - " + code + ". The delete operation failed)", ve));
		}
		saveData(taxGroup, 1);
	}

	/**
	 * For any keys this returns null, as does fetchXML1.
	 */
	public Object fetchEqual(Object[] keys) throws UpdateFailedException {
		return null;
	}

	public Object fetchXML1(Object[] keys) throws UpdateFailedException {
		return null;
	}

	protected BigDecimal getOrgUnitId(String orguCode) throws UpdateFailedException {
		// A null from the cache means the org unit code is unknown, and this is reported as an
		// UpdateFailedException rather than returned.
		BigDecimal orgUnitId = orgUnitCache.getOrguId(orguCode);
		if (orgUnitId == null) {
			throw new UpdateFailedException(getAdapterName() +
				"Org Unit: " + orguCode + " not found in OrgUnitCache");
		}
		return orgUnitId;
	}

	protected IDTaxGroup fetchTaxGroup(BigDecimal orguId, String code) throws UpdateFailedException {
		IDTaxGroup[] taxGroup = null;

		//check if that a tax_group record exists
		try {
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(new QField("IDTaxGroup", "orgUnit"), 0, orguId);
			QCondition condition2 = new QCondition(new QField("IDTaxGroup", "code"), 0, code);
			// Both the org unit and the code conditions are combined into one query. An empty
			// result gives null, and any lookup VException is rethrown as UpdateFailedException.
			QCondition condition = new QCondition(condition1, 8, condition2);
			query.setCondition(condition);
			taxGroup = taxGroupLookup.fetchQuery(query);
			if (taxGroup.length == 0) {
				return null;
			}
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() +
				" (cannot look up TAX_GROUP for ORGU_ID - " + orguId + ", " +
				"TXGP_CODE - " + code + ". The lookup operation failed)", ve));
		}
		// If several rows match, only the first row returned by the lookup is used.
		return taxGroup[0];
	}

	protected IDTaxGroupTaxRuleLink fetchTaxGroupTaxRuleLink(BigDecimal taxGroupId, BigDecimal taxRuleId) throws UpdateFailedException {
		IDTaxGroupTaxRuleLink[] taxGroupTaxRuleLink = null;

		//check if that a tax_group_tax_rule_link record exists
		try {
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(new QField("IDTaxGroupTaxRuleLink", "taxGroupId"), 0, taxGroupId);
			QCondition condition2 = new QCondition(new QField("IDTaxGroupTaxRuleLink", "taxRuleId"), 0, taxRuleId);
			// This builds the same two-condition query as fetchTaxGroup, on the group id and the
			// rule id of the link table.
			QCondition condition = new QCondition(condition1, 8, condition2);
			query.setCondition(condition);
			taxGroupTaxRuleLink = taxGroupTaxRuleLinkLookup.fetchQuery(query);
			if (taxGroupTaxRuleLink.length == 0) {
				return null;
			}
		}
		catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() +
				" (cannot look up TXGP_TXRL_LINK for TXGP_ID - " + taxGroupId + ", " +
				"TXRL_ID - " + taxRuleId + ". The lookup operation failed)", ve));
		}
		// As with fetchTaxGroup, only the first row is returned when more than one link matches.
		return taxGroupTaxRuleLink[0];
	}

}
