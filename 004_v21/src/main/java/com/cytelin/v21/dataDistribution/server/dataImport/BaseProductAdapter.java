/*
 * Provides the shared database operations that product import adapters build on: reading,
 * inserting, updating and deleting products, product groups, group structures, the links between
 * them, and panel groups, panels and panel items. Most reads build a QQuery from one or more field
 * conditions, run it through a lookup that initializeAdapter resolves by name, and turn any
 * VException into an UpdateFailedException built from the adapter name. Write helpers call the
 * lookup first and then pass the changed row to saveData with a numeric code. Several fetch
 * helpers come in pairs, one returning null on no match and one throwing, so callers choose
 * whether absence is an error. initializeAdapter must run before any other helper, because every
 * lookup field starts out null.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProdGroupStructureData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductProdGroupingProductData;
import com.cytelin.v21.iface.IDGeogRegionProdGroupLink;
import com.cytelin.v21.iface.IDGeogRegionProdGroupLinkLookup;
import com.cytelin.v21.iface.IDLocation;
import com.cytelin.v21.iface.IDLocationLookup;
import com.cytelin.v21.iface.IDOrgUnitProdGroupLink;
import com.cytelin.v21.iface.IDOrgUnitProdGroupLinkLookup;
import com.cytelin.v21.iface.IDPanel;
import com.cytelin.v21.iface.IDPanelGroup;
import com.cytelin.v21.iface.IDPanelGroupLookup;
import com.cytelin.v21.iface.IDPanelItem;
import com.cytelin.v21.iface.IDPanelItemLookup;
import com.cytelin.v21.iface.IDPanelLookup;
import com.cytelin.v21.iface.IDProdGroupProdValCodeLink;
import com.cytelin.v21.iface.IDProdGroupProdValCodeLinkLookup;
import com.cytelin.v21.iface.IDProdGroupStructure;
import com.cytelin.v21.iface.IDProdGroupStructureBoKeyLookup;
import com.cytelin.v21.iface.IDProdGroupStructureLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductBoKeyLookup;
import com.cytelin.v21.iface.IDProductGroup;
import com.cytelin.v21.iface.IDProductGroupLookup;
import com.cytelin.v21.iface.IDProductGroupStructureLink;
import com.cytelin.v21.iface.IDProductGroupStructureLinkLookup;
import com.cytelin.v21.iface.IDProductGroupType;
import com.cytelin.v21.iface.IDProductGroupTypeBoKeyLookup;
import com.cytelin.v21.iface.IDProductGroupTypeLookup;
import com.cytelin.v21.iface.IDProductLookup;
import com.cytelin.v21.iface.IDProductProdGroupLink;
import com.cytelin.v21.iface.IDProductProdGroupLinkLookup;

import java.math.BigDecimal;
import java.util.ArrayList;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalDate;

/**
 * Abstract, so only subclasses are created; they rely on inherited getLookup, newId, saveData,
 * createErrorMessage, getAdapterName, log and orgUnitCache, and call the protected helpers below
 * from their own import logic.
 */
public abstract class BaseProductAdapter extends CDBAdapter {

	/**
	 * These lookup fields stay null until initializeAdapter assigns them, so a helper called
	 * before then fails with a NullPointerException rather than an UpdateFailedException.
	 */
	protected IDProductProdGroupLinkLookup productProdGroupLinkLookup = null;
	protected IDProductLookup productLookup = null;
	protected IDProductGroupLookup productGroupLookup = null;
	protected IDProdGroupStructureLookup prodGroupStructureLookup = null;
	protected IDProductGroupStructureLinkLookup productGroupStructureLinkLookup = null;
	protected IDProductGroupTypeLookup productGroupTypeLookup = null;
	protected IDPanelLookup panelLookup = null;
	protected IDPanelGroupLookup panelGroupLookup = null;
	protected IDPanelItemLookup panelItemLookup = null;
	protected IDProdGroupStructureBoKeyLookup prodGroupStructureBoKeyLookup;
	
	boolean postMethod = false;
	
	/*Top Sellers constants*/
	protected String TopSellersPanelName  =  "TopSellers";
	
	/*PScan Constants*/
	private String PSMainItemsPGName = "Items";
	/**
	 * Suffix that getPSMenuPGName appends to a structure name; the Items field above plays the
	 * same part for getPSItemsPGName.
	 */
	private String PSMainMenuPGName = "Menu";
	/**
	 * Protected and non-final, so subclasses read these names and may also reassign them.
	 */
	protected String TopPanelName = "Top";
	protected String MainLineBSStructureName = "MainLine";
	protected String ServicesBSStructureName = "Services"; 
	protected String SystemPGName = "SYSTEM"; 
		
	/**
	 * Used only by the delete helpers below, each of which removes every link row pointing at one
	 * product group.
	 */
	protected IDGeogRegionProdGroupLinkLookup geogRegionProdGroupLinkLookup;
	protected IDProdGroupProdValCodeLinkLookup prodGroupProdValCodeLinkLookup;
	protected IDOrgUnitProdGroupLinkLookup orgUnitProdGroupLinkLookup;
	protected IDProductGroupTypeBoKeyLookup productGroupTypeBoKeyLookup;
	/**
	 * Resolves products by SKU for fetchProduct; it is package-private, so subclasses in other
	 * packages cannot reach it directly.
	 */
	IDProductBoKeyLookup productBoKeyLookup = null;
	protected IDLocationLookup locationLookup = null;

	/**
	 * Returns at once when the base class is already initialized, so a repeated call neither
	 * re-resolves nor replaces the lookups.
	 */
	public void initializeAdapter(IInstanceComponent parent) throws VException {
		if (super.initialized)
			return;
		// Base initialization runs before any lookup is fetched. Each getLookup result is cast to
		// its interface, so a name bound to an object of another type fails here with a
		// ClassCastException.
		super.initializeAdapter(parent);
		locationLookup = (IDLocationLookup) getLookup("DLocationLookup");
		productBoKeyLookup = (IDProductBoKeyLookup) getLookup("DProductBoKeyLookup");
		geogRegionProdGroupLinkLookup = (IDGeogRegionProdGroupLinkLookup) getLookup("DGeogRegionProdGroupLinkLookup");
		prodGroupStructureBoKeyLookup = (IDProdGroupStructureBoKeyLookup) getLookup("DProdGroupStructureBoKeyLookup");
		productProdGroupLinkLookup = (IDProductProdGroupLinkLookup) getLookup("DProductProdGroupLinkLookup");
		productGroupLookup = (IDProductGroupLookup) getLookup("DProductGroupLookup");
		productLookup = (IDProductLookup) getLookup("DProductLookup");
		prodGroupStructureLookup =  (IDProdGroupStructureLookup) getLookup("DProdGroupStructureLookup");
		productGroupStructureLinkLookup = (IDProductGroupStructureLinkLookup) getLookup("DProductGroupStructureLinkLookup");
		productGroupTypeLookup = (IDProductGroupTypeLookup) getLookup("DProductGroupTypeLookup");
		productGroupTypeBoKeyLookup = (IDProductGroupTypeBoKeyLookup) getLookup("DProductGroupTypeBoKeyLookup");		
		panelLookup = (IDPanelLookup) getLookup("DPanelLookup");
		panelGroupLookup = (IDPanelGroupLookup) getLookup("DPanelGroupLookup");
		panelItemLookup = (IDPanelItemLookup) getLookup("DPanelItemLookup");
		prodGroupProdValCodeLinkLookup =  (IDProdGroupProdValCodeLinkLookup) getLookup("DProdGroupProdValCodeLinkLookup");
		orgUnitProdGroupLinkLookup =  (IDOrgUnitProdGroupLinkLookup) getLookup("DOrgUnitProdGroupLinkLookup");		
	}

	/**
	 * Builds the item panel-group name by appending the Items suffix, e.g. "Shop" gives
	 * "ShopItems"; a null name is rejected here instead of turning into "nullItems" through
	 * StringBuffer.
	 */
	protected String getPSItemsPGName(String structName)
			throws UpdateFailedException {
		if (structName == null) {
			throw new UpdateFailedException("item image structure name undefined");
		}
		return (new StringBuffer()).append(structName).append(PSMainItemsPGName).toString();	
	}

	/**
	 * Same rule with the Menu suffix, so "Shop" gives "ShopMenu" and null throws.
	 */
	protected String getPSMenuPGName(String structName)
			throws UpdateFailedException {
		if (structName == null) {
			throw new UpdateFailedException("item image structure name undefined");
		}
		return (new StringBuffer()).append(structName).append(PSMainMenuPGName).toString();	
	}

	/**
	 * Finds a panel group by name, narrowed to one location when locnId is non-null; with a null
	 * locnId a group at any location matches. When several match, the first the lookup yields is
	 * returned, and an empty result throws with both name and location in the message.
	 */
	protected IDPanelGroup fetchPanelGroup(BigDecimal locnId, String name) throws UpdateFailedException
	{
		QQuery panelGroupQuery = new QQuery();
		QCondition condition = new QCondition(
				new QField("IDPanelGroup","name"), 0, name);
				if (locnId != null){
				QCondition pngrCondition2 = new QCondition(
						new QField("IDPanelGroup","locationId"), 0, locnId);
						// The name condition becomes one side of a compound condition, so both the
						// name test and the location test apply.
						condition = new QCondition(condition, 8, pngrCondition2);
						
				}
		panelGroupQuery.setCondition(condition);
		IDPanelGroup[] panelGroup = null;
		try {
			panelGroup = panelGroupLookup.fetchQuery(panelGroupQuery);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage((new StringBuffer())
					.append(getAdapterName())
					.append("cannot fetch PANEL_GROUP - ")
					.append(name)
					.append(" Panel Group lookup failed)")
					.toString(), ve));
		}
		if (panelGroup.length == 0) {
			throw new UpdateFailedException((new StringBuffer())
					.append(getAdapterName())
					.append(" cannot fetch PANEL_GROUP - ")
					.append(name)
					.append(" locnId =")
					.append(locnId)
					.append(" no records found)").toString());
		}
		return panelGroup[0];
	}

	/**
	 * Throwing counterpart of fetchPanelNoException: same query and same first-match rule, but a
	 * missing panel becomes an UpdateFailedException naming the group id and panel name.
	 */
	protected IDPanel fetchPanel(BigDecimal panelGroupId, String panelName) throws UpdateFailedException
	{
		IDPanel panel = this.fetchPanelNoException(panelGroupId, panelName);
		if (panel == null){
			throw new UpdateFailedException((new StringBuffer())
					.append(getAdapterName())
					.append(" (cannot fetch PANEL - panelGroupId:")
					.append(panelGroupId)
					.append(" name  ")
					.append(panelName )
					.append(" Panel lookup failed)")
					.toString());
		}
		return panel;
	}
	/**
	 * Matches panel name and panel group id together and returns the first panel or null. A lookup
	 * failure still throws, so null means only that no panel matched.
	 */
	protected IDPanel fetchPanelNoException(BigDecimal panelGroupId, String panelName) throws UpdateFailedException
	{
		QQuery panelQuery = new QQuery();
		QCondition condition1 = new QCondition(
				new QField("IDPanel","name"), 0, panelName);
		QCondition condition2 = new QCondition(
				new QField("IDPanel","panelGroupId"), 0, panelGroupId);		
		panelQuery.setCondition(new QCondition(condition1, 8, condition2));
		IDPanel[] panels = null;
		try {
			panels = panelLookup.fetchQuery(panelQuery);
		} catch  (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage((new StringBuffer())
					.append(getAdapterName())
					.append(" (cannot fetch PANEL - panelGroupId:")
					.append(panelGroupId)
					.append(" name  ")
					.append(panelName )
					.append(" Panel lookup failed)")
					.toString(), ve));
		}
		 
		if (panels.length == 0){
			return null;
		}
		
		return panels[0];
	}

	/**
	 * Filters items on both panel and action; like the two overloads below it hands back the
	 * lookup's array as is, so callers must handle an empty result.
	 */
	protected IDPanelItem[] fetchPanelItems(BigDecimal panelID, String action) throws UpdateFailedException
	{
		QQuery panelItemQuery = new QQuery();
		QCondition condition1 = new QCondition(
				new QField("IDPanelItem","panelId"), 0, panelID);
		QCondition condition2 = new QCondition(
				new QField("IDPanelItem","action"), 0, action);
		panelItemQuery.setCondition(new QCondition(condition1, 8, condition2));
		try {
			return  panelItemLookup.fetchQuery(panelItemQuery);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage((new StringBuffer())
					.append(getAdapterName())
					.append(" (cannot fetch record - PANEL_ITEM: ")
					.append(action)
					.append("panelID")
					.append(panelID)
					.append(")")
					.toString(), ve));
		}
	}
	/**
	 * Every item on one panel, whatever its action; deletePanelItems(BigDecimal) uses this to
	 * clear a panel.
	 */
	protected IDPanelItem[] fetchPanelItems(BigDecimal panelID) throws UpdateFailedException
	{
		QQuery panelItemQuery = new QQuery();
		QCondition condition = new QCondition(
				new QField("IDPanelItem","panelId"), 0, panelID);
		panelItemQuery.setCondition(condition);
		try {
			return  panelItemLookup.fetchQuery(panelItemQuery);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage((new StringBuffer())
					.append(getAdapterName())
					.append(" (cannot fetch record - PANEL_ITEM: ")
					.append("panelID")
					.append(panelID)
					.append(")")
					.toString(), ve));
		}
	}
	
	/**
	 * Matches the action across all panels, so an action present on three panels returns the items
	 * of all three.
	 */
	protected IDPanelItem[] fetchPanelItems(String action) throws UpdateFailedException
	{
		QQuery panelItemQuery = new QQuery();
		QCondition condition = new QCondition(
				new QField("IDPanelItem","action"), 0, action);
		panelItemQuery.setCondition(condition);
		try {
			return  panelItemLookup.fetchQuery(panelItemQuery);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage((new StringBuffer())
					.append(getAdapterName())
					.append(" (cannot fetch record - PANEL_ITEM: ")
					.append(action)
					.append(")")
					.toString(), ve));
		}
	}
		/**
		 * Fetch structures for a product
		 * @param product The product
		 * @return the array of structures
		 * @exception UpdateFailedException
		*/ 
	protected IDProdGroupStructure[] fetchProdGroupStructure(IDProduct product) throws UpdateFailedException{
		// Walks product to its product groups, then to their structure links, then to one
		// structure per link; a product with no groups yields an empty array.
		return fetchProdGroupStructure(fetchProdGroupStructureLinks(product));

	}
	/**
	 * One structure per link of the group, so if two links point at the same structure it appears
	 * twice in the result.
	 */
	protected IDProdGroupStructure[] fetchProdGroupStructure(IDProductGroup productGroup) throws UpdateFailedException{
		return fetchProdGroupStructure(fetchProdGroupStructureLinks(productGroup));

	}
	/**
	 * Keeps link order and length, so structures[i] belongs to links[i]; one link whose structure
	 * is missing stops the whole call with an exception.
	 */
	private IDProdGroupStructure[] fetchProdGroupStructure(IDProductGroupStructureLink[] links) throws UpdateFailedException{
		IDProdGroupStructure [] structures = new IDProdGroupStructure[links.length];
		for (int i = 0; i < links.length; i++)
			structures[i] = fetchProdGroupStructure(links[i]);
		return structures;
	}
	/**
	 * Returns the structure with this id and throws when none exists, unlike the two-argument
	 * version further down which returns null.
	 */
	protected IDProdGroupStructure fetchProdGroupStructure(BigDecimal structureId) throws UpdateFailedException	{
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(
				new QField("IDProdGroupStructure","id"), 0, structureId);
		query.setCondition(condition1);
		IDProdGroupStructure[] prodGroupStructures = null;
		try {
			prodGroupStructures = prodGroupStructureLookup.fetchQuery(query);
			// A non-empty result returns here; an empty one falls out of the try to the throw
			// below, which carries no cause because no VException occurred.
			if (prodGroupStructures.length != 0)
				return prodGroupStructures[0];
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append(" cannot find structure for structure type ")
				.append(" id - ")
				.append(structureId)
				.toString(), ve));		
		}
		throw new UpdateFailedException((new StringBuffer())
			.append(getAdapterName())
			.append(" cannot find structure for structure type ")
			.append(" id - ")
			.append(structureId)
			.toString());		
	}	

	/**
		 * Fetch a structure for a given product group structure link
		 * @param productGroupStructureLink the structure link
		 * @return the structure
		 * @exception UpdateFailedException
		*/
	protected IDProdGroupStructure fetchProdGroupStructure(IDProductGroupStructureLink productGroupStructureLink) throws UpdateFailedException	{
		// Uses the link's productGroupStructure id, so the single-id rules apply and a missing
		// structure throws.
		return fetchProdGroupStructure(productGroupStructureLink.getProductGroupStructure());
	}
	/**
	 * Fetch a product group structure by the structure of a link and a constant
	 * @param productGroupStructureLink the structure link
	 * @param constant the structure constant
	*/
	protected IDProdGroupStructure fetchProdGroupStructure(IDProductGroupStructureLink productGroupStructureLink, int constant) throws UpdateFailedException
	{
		return fetchProdGroupStructure(productGroupStructureLink.getProductGroupStructure(), constant);
	}

	/**
	 * Matches id and constant together and returns null on no match. For example, an existing
	 * structure whose constant differs from the one asked for yields null rather than an
	 * exception.
	 */
	protected IDProdGroupStructure fetchProdGroupStructure(BigDecimal structureId, int constant) throws UpdateFailedException
	{
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(
				new QField("IDProdGroupStructure","id"), 0, structureId);
		QCondition condition2 = new QCondition(
				new QField("IDProdGroupStructure","constant"), 0, new Integer(constant));
		query.setCondition(new QCondition(condition1, 8, condition2));
		IDProdGroupStructure[] prodGroupStructures = null;
		try {
			prodGroupStructures = prodGroupStructureLookup.fetchQuery(query);
			if (prodGroupStructures.length != 0)
				return prodGroupStructures[0];
			else
				return null;
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append(" cannot find structure for structure type ")
				.append(" structureId - ")
				.append(structureId)
				.append(" constant ")
				.append(constant)
				.toString(), ve));	
		}
	}
	/**
	 * fetch prod group structure by child
	 * @param childId
	 * @throws UpdateFailedException
	 */
	protected IDProdGroupStructure[] fetchProdGroupStructureByChild(BigDecimal childId) throws UpdateFailedException
	{
		// Collects the links whose child equals childId in every structure, then resolves each
		// link's structure in link order; the structure lookup's own exception passes through
		// unchanged.
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(
				new QField("IDProductGroupStructureLink","child"), 0, childId);
		query.setCondition(condition1);
		
		try {
			IDProductGroupStructureLink[] pgslink = this.productGroupStructureLinkLookup.fetchQuery(query);
			return fetchProdGroupStructure(pgslink);
		}catch(VException ve) {
			throw new UpdateFailedException(
					createErrorMessage((new StringBuffer())
							.append(getAdapterName())
							.append(" (Couldn't find PRODGR_STR_LINK )")
							.toString(), ve));
		}
		
	}
	/**
	 * Extra Data Integrity Check - Make sure the product group type of the link is the bottom level
	*/ 
	protected void checkLevel(IDProductGroupStructureLink productGroupStructureLink, String debugInfo) 
	throws UpdateFailedException{
		IDProductGroupType productGroupType = null;
		// The type id comes from the link itself and is loaded by primary key with fetchEqual.
		BigDecimal id = productGroupStructureLink.getProductGroupType();
		try {
			productGroupType = productGroupTypeLookup.fetchEqual(id);
		}catch(VException e) {
			throw new UpdateFailedException(
					createErrorMessage((new StringBuffer())
						.append(getAdapterName())
						.append(debugInfo)
						.append(" cannot fetch product group type id - ")
						.append(id)
						.toString(), e));
		}
		// Only level 5 passes; a type at level 4 or 6 fails, and the message names the type id
		// rather than the link.
		if (productGroupType.getLevel() != 5){
			throw new UpdateFailedException((new StringBuffer())
				.append(getAdapterName())
				.append(debugInfo)
				.append(" Product Group Type not bottom level in structure id - ")
				.append(id)
				.toString());
		}		
	}

	/**
	 * Extra Data Integrity Check - if Structure type is ANALYSIS, then the max level must be 1
	*/
	protected void checkAnalysis(int strConstant, int level)
	throws UpdateFailedException{
		// Only the six listed structure constants are checked, and any other constant passes
		// whatever the level. For example 999993 with level 2 throws, while 999993 with level 1,
		// or 100 with level 3, returns normally.
		switch(strConstant) {
			case 999991:
			case 999992:
			case 999993:
			case 999994:
			case 999995:
			case 999996:
				if (level != 1){
					throw new UpdateFailedException((new StringBuffer())
						.append(getAdapterName())
						.append("Structure Type is defined as ANALYSIS, but Max Level is > 1")
						.toString());
				}
				break;
		}
	}
	protected IDProductProdGroupLink createProductProdGroupLink(ProductProdGroupingProductData data, BigDecimal productId, BigDecimal productGroupId) 
	throws UpdateFailedException{
		// Takes a blank record from the lookup, gives it a fresh PROD_PGRP_LINK id, and copies
		// product, group, link type and display sequence before inserting.
		IDProductProdGroupLink pgrpLink = productProdGroupLinkLookup.fetchEmpty();
		BigDecimal id = newId("PROD_PGRP_LINK");
		pgrpLink.setId(id);
		pgrpLink.setProduct(productId);
		pgrpLink.setProductGroup(productGroupId);
		pgrpLink.setRelConstant(data.getLinkType());
		pgrpLink.setDisplaySeq(data.getDisplaySeq());
		try {
			productProdGroupLinkLookup.insert(pgrpLink);
		} catch(VException ve) {
			throw new UpdateFailedException(createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append(" (cannot insert PROD_PGRP_LINK - ")
				.append(data.getSku())
				.append(" Prod Prod Group Link insert failed)")
				.toString(), ve));
		}
		// Crud "P" is saved with code 4 and anything else with 3, the same split createPanelItem
		// uses; here equals is called on getCrud directly, so the data must carry a crud value.
		if (data.getCrud().equals("P")) {
			saveData(pgrpLink, 4);
		} else {
			saveData(pgrpLink, 3);
		}	
		return pgrpLink;
	}
	protected void deleteProductProdGroupLink(IDProductProdGroupLink prodGroupLink)
	throws UpdateFailedException
	{
		// Delete and save share one try, so saveData is skipped if the delete throws.
		try {
			productProdGroupLinkLookup.delete(prodGroupLink);
			saveData(prodGroupLink, 1);		
		} catch(VException ve) {
			throw new UpdateFailedException (createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append("Error deleting up PROD_PGRP_LINK prodGroupLink: ")
				.append(prodGroupLink.getId())
				.toString(), ve));
		}
	}
	/**
	 * Returns the single link between product and group, or null when there is none or more than
	 * one; two duplicate links also give null, so null does not prove that no link exists.
	 */
	protected IDProductProdGroupLink fetchProductProdGroupLinks(BigDecimal prodId,  BigDecimal prodGroupId) 
	throws UpdateFailedException{
		QQuery pgrpQuery = new QQuery();
		QCondition condition1 = new QCondition(
			new QField("IDProductProdGroupLink","product"), 0, prodId);
		QCondition condition2 = new QCondition(
			new QField("IDProductProdGroupLink","productGroup"), 0, prodGroupId);
		pgrpQuery.setCondition(new QCondition(condition1, 8, condition2));
		
		try{
			IDProductProdGroupLink[] links =  productProdGroupLinkLookup.fetchQuery(pgrpQuery);
			if (links.length == 1){
					return links[0];
			}else{
				return null;
			}
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append("Error looking up PROD_PGRP_LINK Product: ")
				.append(prodId)
				.append(",ProductGroup: ")
				.append(prodGroupId)
				.toString(), ve));	
		}
	}
	/**
	 * All links of the product across every group, possibly empty; fetchProductGroup(IDProduct)
	 * builds on this.
	 */
	protected IDProductProdGroupLink[] fetchProductProdGroupLinks(BigDecimal prodId) 
	throws UpdateFailedException{
		QQuery pgrpQuery = new QQuery();
		QCondition condition1 = new QCondition(
			new QField("IDProductProdGroupLink","product"), 0, prodId);
		
		pgrpQuery.setCondition(condition1);
		try{
				return productProdGroupLinkLookup.fetchQuery(pgrpQuery);
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append("Error looking up PROD_PGRP_LINK Product: ")
				.append(prodId)
				.toString(), ve));	
		}
	}
	/**
	 * Matches the code within one org unit and returns the first match or null, so the same code
	 * under another org unit is not found.
	 */
	protected IDProductGroup fetchProductGroupNoException(String code, BigDecimal orgUnit)
	throws UpdateFailedException{
		
		QQuery groupQuery = new QQuery();
		QCondition condition1 = new QCondition(
				new QField("IDProductGroup","code"), 0, code);
		QCondition condition2 = new QCondition(
			new QField("IDProductGroup","orgUnit"), 0, orgUnit);
		groupQuery.setCondition(new QCondition(condition1, 8, condition2));
		IDProductGroup[] productGroups = null;
		try {
			productGroups = productGroupLookup.fetchQuery(groupQuery);
			if (productGroups.length == 0){
				return null;
			}
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append("Failed to fetch Product Group: ")
				.append(code)
				.append(" orgUnit ")
				.append(orgUnit)
				.toString(), ve));	
		}
		return productGroups[0];
	}
	/**
	 * Throws when the lookup finds nothing; the message gives the code but not the org unit.
	 */
	protected IDProductGroup fetchProductGroup(String code, BigDecimal orgUnit) 
	throws UpdateFailedException{
		IDProductGroup productGroup = fetchProductGroupNoException(code,orgUnit);
		if (productGroup == null){
			throw new UpdateFailedException((new StringBuffer())
				.append(getAdapterName())
				.append("no records for Product Group: ")
				.append(code)
				.toString());
			}
		return productGroup ;
	}
	protected IDProductGroup[] fetchProductGroup(IDProduct product) 
	throws UpdateFailedException{
	    // Loads one group per link by id, so the result lines up with the product's link array,
	    // and a link whose group id has no row throws from fetchProductGroup(BigDecimal).
	    IDProductProdGroupLink[] prodGroupLinks = fetchProductProdGroupLinks(product.getId());
	    IDProductGroup[] productGroups = new IDProductGroup[prodGroupLinks.length];
	    for (int i =0; i < prodGroupLinks.length; i++){
	    	productGroups[i] = fetchProductGroup(prodGroupLinks[i].getProductGroup());
	    }
	    return productGroups ;
	}
	
	protected void updateProductGroup(IDProductGroup prodGroup) 
	throws UpdateFailedException{
		try {
			productGroupLookup.update(prodGroup);
		} catch  (VException ve) {
			throw new UpdateFailedException(createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append(" (Failed to update PRODUCT_GROUP)")
				.toString(), ve));
		}
		// Reached only after a successful update; code 2 is what every update helper in this class
		// passes to saveData.
		saveData(prodGroup, 2);
	}

	protected void deleteProductGroup(IDProductGroup prodGroup) 
	throws UpdateFailedException{
		try {
			// Deletes only the group row. The link rows that refer to the group are removed by
			// deleteProductProdGroupLinks, deleteGeogRegionProdGroupLink,
			// deleteProdGroupValCodeLink and deleteOrgUnitProdGroupLink, which this method does
			// not call.
			productGroupLookup.delete(prodGroup);
		} catch(VException ve) {
			throw new UpdateFailedException (createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append(" (Couldn't delete PRODUCT_GROUP )")
				.toString(), ve));
		}
		saveData(prodGroup, 1);
	}
	protected IDProductGroup fetchProductGroup(BigDecimal id) 
	throws UpdateFailedException{
		QQuery pQuery = new QQuery();
		QCondition pCondition1 = new QCondition(
				new QField("IDProductGroup","id"), 0, id);
		pQuery.setCondition(pCondition1);
		try{
			IDProductGroup[] prodGroup =  productGroupLookup.fetchQuery(pQuery);
			// Returns the first group with this id; an empty result throws with the id in the
			// message.
			if (prodGroup.length > 0){
				return prodGroup[0];
			}else{
				throw new UpdateFailedException((new StringBuffer())
						.append(getAdapterName())
						.append("...(Couldn't get a Product Group code for Id:")
						.append(id)
						.append(")")
						.toString());
			}
		}catch(VException ve){
			throw new UpdateFailedException(createErrorMessage((new StringBuffer())
					.append(getAdapterName())
					.append("...(Couldn't get a Product Group code for Id:")
					.append(id)
					.append(")")
					.toString(), ve));
			}
		}
	
	protected void insertProductGroup(IDProductGroup productGroup) 
	throws UpdateFailedException{
		try {
			productGroupLookup.insert(productGroup);
		} catch  (VException ve) {
			throw new UpdateFailedException(createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append(" (cannot insert PRODUCT_GROUP)")
				.toString(), ve));
		}
		// Code 3 is what each insert helper here passes, except where a crud of "P" selects 4.
		saveData(productGroup, 3);
	}
		
		/**
		 * fetch product group structure links for a product
		 * @param product the product
		 * @return the Links
		 * @exception UpdateFailedException
		 */
	protected IDProductGroupStructureLink[] fetchProdGroupStructureLinks(IDProduct product) 
               throws UpdateFailedException {
	    // Flattens the links of every product group into one array, group by group in the order
	    // fetchProductGroup returned the groups.
	    IDProductGroup[] productGroups = fetchProductGroup(product);
	    ArrayList structureLinks = new ArrayList();
	    for(int i=0; i< productGroups.length; i++){
	        IDProductGroupStructureLink[] tempLinks = fetchProdGroupStructureLinks(productGroups[i]);
	        for (int j=0; j < tempLinks.length; j++){
	            structureLinks.add(tempLinks[j]);
	        }
	    }
	    IDProductGroupStructureLink[] links = new IDProductGroupStructureLink[structureLinks.size()];
	    // toArray fills the presized typed array; the cast is needed because the list is a raw
	    // ArrayList.
	    links = (IDProductGroupStructureLink[])structureLinks.toArray(links);
	    return links;        
	}
	protected void deleteProdGroupStructureLink(IDProductGroupStructureLink  pgslink) throws UpdateFailedException{
		// The id is logged before the delete, so the trace line appears even when the delete then
		// fails.
		if (log.isLogTraceEnabled()) {
			log.logTrace("deleting prodgrpstructlink: " + pgslink.getId());
		}
		try{
			productGroupStructureLinkLookup.delete(pgslink);
		} catch (VException ve) {
			throw new UpdateFailedException (createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append(" (Failed to delete PRODGP_STR_LINK)")
				.toString(), ve));
			}
		// Runs only when the delete returned normally, since the catch above always throws.
		saveData(pgslink, 1);
	}
	
	protected void insertProdGroupStructureLink(IDProductGroupStructureLink pgslink)
		throws UpdateFailedException{
		try {
				productGroupStructureLinkLookup.insert(pgslink);
		} catch (VException ve) {
			throw new UpdateFailedException (createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append(" (Failed to insert PRODGP_STR_LINK)")
				.toString(), ve));
			}			
			saveData(pgslink, 3);
		}

	protected void updateProdGroupStructureLink(IDProductGroupStructureLink pgslink)
		throws UpdateFailedException{
		try {
				productGroupStructureLinkLookup.update(pgslink);
		} catch (VException ve) {
			throw new UpdateFailedException (createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append(" (Failed to update PRODGP_STR_LINK)")
				.toString(), ve));
			}			
			saveData(pgslink, 2);
		}

	
	/**
	 * Returns the links that match both the structure id and the group id, possibly none.
	 */
	protected IDProductGroupStructureLink[] fetchProdGroupStructureLinks(BigDecimal productGroupStructure, BigDecimal productGroup)
			throws UpdateFailedException{
			QQuery query = new QQuery();
			
			QCondition condition1 = new QCondition(
					new QField("IDProductGroupStructureLink","productGroupStructure"), 0, productGroupStructure);
			QCondition condition2 = new QCondition(
					new QField("IDProductGroupStructureLink","productGroup"), 0, productGroup);
			
			query.setCondition(new QCondition(condition1, 8, condition2));
		try {
			return productGroupStructureLinkLookup.fetchQuery(query);
		} catch (VException ve) {
			throw new UpdateFailedException (createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append(" (Failed to read PRODGP_STR_LINK)")
				.toString(), ve));
			}
		}		
	protected IDProductGroupStructureLink[] fetchProdGroupStructureLinks(IDProductGroup productGroup)
		throws UpdateFailedException{
		QQuery query = new QQuery();
		
		QCondition condition1 = new QCondition(
				new QField("IDProductGroupStructureLink","productGroup"), 0, productGroup.getId());
		query.setCondition(condition1);
		IDProductGroupStructureLink[] productGroupStructureLinks = null;
		try {
			productGroupStructureLinks = productGroupStructureLinkLookup.fetchQuery(query);
	    return productGroupStructureLinks;            
	} catch (VException ve) {
		// This failure message is built directly rather than through createErrorMessage, so the
		// VException is not passed on.
		throw new UpdateFailedException
		(getAdapterName()+" error in productGroupStructureLinkLookup for productGroup" + productGroup.getCode());
    }
	}
	/**
	 * Returns the links in one structure whose parent field equals parent, possibly none.
	 */
	protected IDProductGroupStructureLink[] fetchProdGroupStructureLinksByParent(BigDecimal productGroupStructure, BigDecimal parent)
			throws UpdateFailedException{
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(
					new QField("IDProductGroupStructureLink","productGroupStructure"), 0, productGroupStructure);
			QCondition condition2 = new QCondition(
					new QField("IDProductGroupStructureLink","parent"), 0, parent);
			query.setCondition(new QCondition(condition1, 8, condition2));
		
			try {
			return productGroupStructureLinkLookup.fetchQuery(query);
		} catch (VException ve) {
			throw new UpdateFailedException (createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append(" (Failed to read PRODGP_STR_LINK)")
				.toString(), ve));
			}
		}

	/**
	 * Returns the links in one structure whose child field equals child.
	 */
	protected IDProductGroupStructureLink[] fetchProdGroupStructureLinksByChild(BigDecimal productGroupStructure, BigDecimal child)
			throws UpdateFailedException{
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(
					new QField("IDProductGroupStructureLink","productGroupStructure"), 0, productGroupStructure);
			QCondition condition2 = new QCondition(
					new QField("IDProductGroupStructureLink","child"), 0, child);
			query.setCondition(new QCondition(condition1, 8, condition2));
		
			try {
			return productGroupStructureLinkLookup.fetchQuery(query);
		} catch (VException ve) {
			throw new UpdateFailedException (createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append(" (Failed to read PRODGP_STR_LINK)")
				.toString(), ve));

		}
	}

	/**
	 * Same child match with no structure filter, so links from every structure come back.
	 */
	protected IDProductGroupStructureLink[] fetchProdGroupStructureLinksByChild(BigDecimal child)
			throws UpdateFailedException{
			QQuery query = new QQuery();
			QCondition condition = new QCondition(
					new QField("IDProductGroupStructureLink","child"), 0, child);
			query.setCondition(condition);
		
			try {
			return productGroupStructureLinkLookup.fetchQuery(query);
		} catch (VException ve) {
			throw new UpdateFailedException (createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append(" (Failed to read PRODGP_STR_LINK)")
				.toString(), ve));

		}
	}

	protected IDProductGroupStructureLink createProdGroupStructureLink(BigDecimal productGroup, BigDecimal pstrId, int displaySeq, 
			BigDecimal child,BigDecimal parent,BigDecimal productGroupType ) 
	throws UpdateFailedException{
		// Builds, inserts and saves a link in one call; canBeRanged is set to true on each link
		// made here.
		IDProductGroupStructureLink prodGroupStructureLink = productGroupStructureLinkLookup.fetchEmpty();
		BigDecimal id = newId("PRODGP_STR_LINK");
		prodGroupStructureLink.setId(id);				
		prodGroupStructureLink.setCanBeRanged(true);
		prodGroupStructureLink.setProductGroup(productGroup);
		prodGroupStructureLink.setProductGroupStructure(pstrId);
		prodGroupStructureLink.setDisplaySequence(displaySeq);
		prodGroupStructureLink.setChild(child);
		prodGroupStructureLink.setParent(parent);
		prodGroupStructureLink.setProductGroupType(productGroupType);
		if (log.isLogTraceEnabled()) {
			log.logTrace("inserting prodGroupStructureLink id=" + prodGroupStructureLink.getId());
		}
		// Inserting through insertProdGroupStructureLink means the new link is also saved with
		// code 3.
		insertProdGroupStructureLink(prodGroupStructureLink);
		return prodGroupStructureLink;
	}


	/**
	 * The id is matched against productGroupStructure, so this returns every link of one
	 * structure.
	 */
	protected IDProductGroupStructureLink[] fetchProdGroupStructureLinks(BigDecimal id) 
	throws UpdateFailedException
	{
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(
			new QField("IDProductGroupStructureLink","productGroupStructure"), 0, id);
		query.setCondition(condition1);
		IDProductGroupStructureLink[] links = null;
		try {
			links = 	productGroupStructureLinkLookup.fetchQuery(query);
		} catch  (VException ve) {
			throw new UpdateFailedException(createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append(" (cannot fetch PRODGP_STR_LINK -")
				.append(id)
				.append(" Prodgp Str Link lookup failed)")
				.toString(), ve));
		}
		return links;
	}

	/**
	 * Returns every link whose group type matches, across all structures.
	 */
	protected IDProductGroupStructureLink[] fetchProdGroupStructureLinksByType(
		BigDecimal productGroupType)
		throws UpdateFailedException {
		QQuery query = new QQuery();
		QCondition condition1 =
			new QCondition(
				new QField(
					"IDProductGroupStructureLink",
					"productGroupType"),
				0,
				productGroupType);
		query.setCondition(condition1);
		IDProductGroupStructureLink[] links = null;
		try {
			links = productGroupStructureLinkLookup.fetchQuery(query);
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					(new StringBuffer())
						.append(getAdapterName())
						.append(
							" (cannot fetch PRODGP_STR_LINK - productGroupType:")
						.append(productGroupType)
						.append(" Prodgp Str Link lookup failed)")
						.toString(),
					ve));
		}
		return links;
	}

	protected IDPanelGroup createNewPanelGroup(BigDecimal locnID, String name) throws UpdateFailedException{
		// New groups get a fresh PANEL_GROUP id, zero rows and columns and type constant 1. The
		// name is not checked for duplicates, so two calls with the same name and location create
		// two groups, and fetchPanelGroup returns only the first.
		IDPanelGroup panelGroup = panelGroupLookup.fetchEmpty();
		BigDecimal pgMenuId = newId("PANEL_GROUP");
		panelGroup.setPanelGroupId(pgMenuId);
		panelGroup.setName(name);
		panelGroup.setRows(0);
		panelGroup.setColumns(0);
		panelGroup.setLocationId(locnID);
		panelGroup.setTypeConstant(1);
		try {
		    panelGroupLookup.insert(panelGroup);
		    saveData(panelGroup, 3);
		    return panelGroup;
		    
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append(" (cannot insert PANEL_GROUP - ")
				.append(panelGroup.getPanelGroupId())
				.append(" Panel Group insert failed)")
				.toString(), ve));
		}
	}
	
	protected void createPanelItem(String action, String imageUrl, String label, BigDecimal panelId, int displaySeq, 
            boolean dispSeqExists, String crud)throws UpdateFailedException{
        // fetch valc
	    BigDecimal valcID = fetchValidationCode(602, 60203, null);
        createPanelItem(action, imageUrl, label, panelId, valcID, displaySeq, dispSeqExists, crud);
    }

	protected IDPanel createPanel(BigDecimal pnlGrpId, String name) throws UpdateFailedException
	{
	    // Find-or-create: an existing panel with this group and name is returned unchanged and
	    // nothing is saved; only a newly inserted panel goes to saveData.
	    IDPanel panel = fetchPanelNoException(pnlGrpId, name);
	    if (panel == null){
	        panel = panelLookup.fetchEmpty();	        
	        panel.setPanelId(newId("PANEL"));
	        panel.setPanelGroupId(pnlGrpId);
	        panel.setName(name);
	        
	        try {
	            panelLookup.insert(panel);
	        } catch (VException ve) {
	            throw new UpdateFailedException(createErrorMessage((new StringBuffer())
	                    .append(getAdapterName())
	                    .append(" (cannot insert PANEL)")
	                    .toString(), ve));
	        }       
	        saveData(panel, 3);
	    }
        return panel;
	}

	protected void createPanelItem(String action, String imageUrl, String label, BigDecimal panelId, BigDecimal valcID, int displaySeq, 
            boolean dispSeqExists, String crud)throws UpdateFailedException{
        IDPanelItem panelItem = panelItemLookup.fetchEmpty();
        BigDecimal panelItemId = newId("PANEL_ITEM");
        panelItem.setPanelItemId(panelItemId);
        panelItem.setAction(action);
        // Event data is set to the same string as the action.
        panelItem.setEventData(action); 
        panelItem.setLabel(label);
        // When dispSeqExists is false, displaySeq is ignored and the row becomes
        // Integer.MIN_VALUE; the column is 0 in both cases.
        if (dispSeqExists){
            panelItem.setRow(displaySeq);
            }
        else{
            panelItem.setRow(Integer.MIN_VALUE);
            }
        panelItem.setColumn(0);
        panelItem.setPanelId(panelId);
        panelItem.setAlwaysActive(false);
        // The same image URL serves as both the up and the down image.
        panelItem.setImageUp(imageUrl);
        panelItem.setImageDown(imageUrl);
        panelItem.setActionType(valcID);
        try {
            panelItemLookup.insert(panelItem);
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage((new StringBuffer())
                    .append(getAdapterName())
                    .append(" cannot insert PANEL_ITEM - ")
                    .append(panelItemId)
                    .append(" action - ")
                    .append(action)
                    .toString(), ve));
    }
        // A null crud is accepted here and treated like any value other than "P", so it gives code
        // 3.
        if (crud != null && crud.equals("P")) {
          saveData(panelItem, 4);
        } else {
          saveData(panelItem, 3);
        }
    }

    /**
     * Updates and saves the items one at a time, so if one fails the items before it have already
     * been written and the rest are not touched.
     */
    protected void updatePanelItems(IDPanelItem[] pnlItems, BigDecimal panelID ) throws UpdateFailedException{
        for (int i=0; i < pnlItems.length; i++){
				updatePanelItem(pnlItems[i], panelID);
			}
		
    }
    /**
     * With a null label each item is still written back and saved unchanged.
     */
    protected void updatePanelItems(IDPanelItem[] pnlItems, String label ) throws UpdateFailedException{
        for (int i=0; i < pnlItems.length; i++){
				updatePanelItem(pnlItems[i], label);
		}
		
    }
    /**
     * update panel label of one panel item
     * @param panelItem
     * @param label
     * @throws UpdateFailedException
     */
    protected void updatePanelItem(IDPanelItem panelItem, String label ) throws UpdateFailedException{
        // A null label keeps the current label, but the item is still updated and saved.
        if (label != null){
            panelItem.setLabel(label);
        }
        
		updatePanelItem(panelItem);
    }

    protected void updatePanelItem(IDPanelItem pnlItem, BigDecimal panelID ) throws UpdateFailedException{
        // A null panel id leaves the item on its current panel; a non-null one moves it.
        if (panelID != null){
            pnlItem.setPanelId(panelID);
        }
		updatePanelItem(pnlItem);
    }

    protected void updatePanelItem(IDPanelItem pnlItem) throws UpdateFailedException  {
        try {
            // Update and save share one try, so saveData is skipped when the update throws.
            this.panelItemLookup.update(pnlItem);
            this.saveData(pnlItem, 2);
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage((new StringBuffer())
                    .append(getAdapterName())
                    .append("cannot update PANEL_ITEM ")
                    .append(pnlItem.getPanelItemId())
                    .toString(), ve));
        }

    }
    	
	protected void deletePanelItem(IDPanelItem panelItem)
		throws UpdateFailedException
		{
		try {
			panelItemLookup.delete(panelItem);
			saveData(panelItem, 1);
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append(" (cannot delete PANEL_ITEM - ")
				.append(panelItem.getLabel())
				.append(" Panel item delete failed)")
				.toString(), ve));
		}
	}
	protected void deletePanelItems(BigDecimal panelID)
		throws UpdateFailedException
		{
		
		// Deletes items one by one; an exception stops the loop and leaves the later items in
		// place.
		IDPanelItem[] items = fetchPanelItems(panelID);
		if (items.length > 0) {
			for (int i=0; i < items.length; i++){
				deletePanelItem(items[i]);
			}
		}
	}
	protected void deletePanelItems(BigDecimal panelID, String action)
		throws UpdateFailedException
	{
		// Removes only the items on this panel whose action matches.
		IDPanelItem[] items = fetchPanelItems(panelID, action);
		if (items.length > 0) {
			for (int i=0; i < items.length; i++){
				deletePanelItem(items[i]);
			}
		}
	}
	protected void deletePanel(BigDecimal panelGroupId, String panelName)
		throws UpdateFailedException
		{
			// A missing panel is not an error, and nothing is deleted. The panel's items are not
			// removed here; deletePanelItems does that.
			IDPanel panel = this.fetchPanelNoException(panelGroupId, panelName);
			if (panel != null){
				deletePanel(panel);
			}
		}
	protected void deletePanel(IDPanel panel)
		throws UpdateFailedException
		{
			try {
				panelLookup.delete(panel);
				saveData(panel, 1);
			} catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage((new StringBuffer())
					.append(getAdapterName())
					.append(" (cannot delete PANEL - ")
					.append(panel.getName())
					.append(" Panel delete failed)")
					.toString(), ve));
			}
		}
	/**
	 * Linear scan over structures already fetched, for example by
	 * fetchProdGroupStructure(IDProduct), returning the first with the constant or null, with no
	 * further query.
	 */
	protected IDProdGroupStructure getStructureByType(IDProdGroupStructure[] structures, int constant)
	{
		for (int i = 0; i < structures.length; i++)
			if (structures[i].getConstant() == constant)
				return structures[i];
		return null;
	}
	
	protected void deletePanelGroup(IDPanelGroup group)
		throws UpdateFailedException	{
		try {
			// Deletes only the group row; any panels in the group are left to deletePanel.
			this.panelGroupLookup.delete(group);
			this.saveData(group, 1);
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append(" (cannot delete PANEL_GROUP - ")
				.append(group.getName())
				.append(" Panel Group delete failed)")
				.toString(), ve));
		}
	}
	protected void deleteProductGroupType(IDProductGroupType type)
		throws UpdateFailedException
	{
		try {
			this.productGroupTypeLookup.delete(type);
			saveData(type, 1);
		} catch  (VException e) {
			// This message does not go through createErrorMessage, so only the type id, and not
			// the VException, reaches the caller.
			throw new UpdateFailedException((new StringBuffer())
				.append(getAdapterName())
				.append(" cannot delete PROD_GROUP_TYPE - ")
				.append(type.getId())
				.append(" Prod Group Type delete failed ")
				.toString());
		}
	}
	/**
	 * Returns the single type at this level for the given structure link, or null when there is
	 * none.
	 */
	protected IDProductGroupType fetchProductGroupType(int level, BigDecimal groupStructureLink)
		throws UpdateFailedException
	{
		try {
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(
					new QField("IDProductGroupType","level"), 0, new Integer(level));;
			QCondition condition2 = new QCondition(
					new QField("IDProductGroupType","groupStructureLink"), 0, groupStructureLink);;
					query.setCondition(new QCondition(condition1, 8, condition2));				
			IDProductGroupType[] types = productGroupTypeLookup.fetchQuery(query);
			if (types.length == 0){
				return null;
			}			
			// More than one match throws, e.g. two types at level 3 for one structure give "Found
			// 2 matches".
			if (types.length != 1){
				throw new UpdateFailedException((new StringBuffer())
					.append("Found ")
					.append(types.length)
					.append(" matches on ProductGroupType for level")
					.append(level)
					.append(",structure")
					.append(groupStructureLink)
					.toString());
			}
			return types[0];
		}catch  (VException e) {
			throw new UpdateFailedException((new StringBuffer())
					.append(getAdapterName())
					.append(" cannot fetch PROD_GROUP_TYPE - leve: l")
					.append(level)
					.append(" groupStructureLink: ")
					.append(groupStructureLink)
					.toString());
		}
	}
	/**
	 * Precondition: a type exists at groupTypeLevel for pstrId; fetchProductGroupType returns null
	 * for no match, and this method reads getId from its result directly.
	 */
	protected BigDecimal getProdGroupTypeId( int groupTypeLevel, BigDecimal pstrId) throws UpdateFailedException{
			return fetchProductGroupType(groupTypeLevel, pstrId).getId();
		}


	/**
	 * Fetches by primary key with fetchEqual; on failure the message gives neither the id nor the
	 * cause.
	 */
	protected IDProductGroupType fetchProductGroupType(BigDecimal prodgrpTypeId) throws UpdateFailedException{
		try {
			return productGroupTypeLookup.fetchEqual(prodgrpTypeId);
		} catch (VException e) {
			throw new UpdateFailedException((new StringBuffer())
						.append(getAdapterName())
						.append("...(Failed to read Product Group Type)")
						.toString());
		}

	}
	/**
	 * Fetches all product links of the group first, then deletes each through
	 * deleteProductProdGroupLink, which saves each with code 1.
	 */
	protected void deleteProductProdGroupLinks(BigDecimal pgId) 
	throws UpdateFailedException
	{
		QQuery pgrpQuery = new QQuery();
		pgrpQuery.setCondition(new QCondition(
			new QField("IDProductProdGroupLink","productGroup"), 0, pgId));
		IDProductProdGroupLink[] prodprodGrpLink = null;
		try {
			prodprodGrpLink = productProdGroupLinkLookup.fetchQuery(pgrpQuery);
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append("Error looking up PROD_PGRP_LINK ProductGroup: ")
				.append(pgId)
				.toString(), ve));
		}
			// A failed delete stops the loop, so later links in the array are not removed.
			for (int i=0; i < prodprodGrpLink.length; i++){
				deleteProductProdGroupLink(prodprodGrpLink[i]);
			}
	}
	protected void deleteGeogRegionProdGroupLink(BigDecimal pgId) 
	throws UpdateFailedException{
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(
				new QField("IDGeogRegionProdGroupLink","productGroup"), 0, pgId);
		query.setCondition(condition1);
		try{
				// Fetch, delete and save share one try, so a failure on any link stops the loop
				// with the same message, whichever step failed.
				IDGeogRegionProdGroupLink[] grpgLink = this.geogRegionProdGroupLinkLookup.fetchQuery(query);
			if (grpgLink.length > 0){							
					for (int i=0; i < grpgLink.length; i++){
						this.geogRegionProdGroupLinkLookup.delete(grpgLink[i]);
						saveData(grpgLink[i], 1);
					}
				}
			}
			catch(VException ve) {
			throw new UpdateFailedException
			 (createErrorMessage(
					(new StringBuffer())
					.append(getAdapterName())
					.append(" (Couldn't delete GR_PRODGP_LINK )")
					.toString(), ve));
			}
		
	}
	protected void deleteProdGroupValCodeLink(BigDecimal pgId)
		throws UpdateFailedException{
	
		QQuery query = new QQuery();
		QCondition condition1 =	new QCondition(
			new QField("IDProdGroupProdValCodeLink","productGroup"),
			0,
			pgId);
		query.setCondition(condition1);
		try {
			// Same pattern as the region links: the error text does not say whether the fetch or a
			// delete failed, or which link.
			IDProdGroupProdValCodeLink[] links =	this.prodGroupProdValCodeLinkLookup.fetchQuery(query); 
			for (int i = 0; i < links.length; i++){
				this.prodGroupProdValCodeLinkLookup.delete(links[i]);
				saveData(links[i],1);
			}
		}
		catch(VException ve) {
			throw new UpdateFailedException(createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append(".delete() Couldn't delete PRGP_PRVC_LINK the delete failed ERROR:")
				.toString(), ve));
		}
	
	}

	protected void deleteOrgUnitProdGroupLink(BigDecimal pgId)
		throws UpdateFailedException {

		QQuery query = new QQuery();
		QCondition condition1 =
			new QCondition(
				new QField(
					"IDOrgUnitProdGroupLink",
					"prodGroupId"),
				0,
				pgId);
		query.setCondition(condition1);
		try {
			// Delete failures are caught per link by the inner try, and a fetch failure reaches
			// the outer catch; both give the same message. saveData runs only after a link's
			// delete succeeds.
			IDOrgUnitProdGroupLink[] links = this.orgUnitProdGroupLinkLookup.fetchQuery(query);
			for (int i = 0; i < links.length; i++) {
				try {
					this.orgUnitProdGroupLinkLookup.delete(
						links[i]);
				} catch (VException ve) {
					throw new UpdateFailedException(createErrorMessage((new StringBuffer())
						.append(getAdapterName())
						.append(".delete() Couldn't delete ORGU_PRGP_LINK the delete failed ERROR:")
						.toString(),
						ve));
				}
				saveData(
					links[i],
					1);
			}
		} catch (VException ve) {
			throw new UpdateFailedException(
				createErrorMessage(
					(new StringBuffer())
						.append(getAdapterName())
						.append(
							".delete() Couldn't delete ORGU_PRGP_LINK the delete failed ERROR:")
						.toString(),
					ve));
		}
	}
	/**
	 * @param data the product data holding the SKU
	 * @return the first product with the SKU, or null if there is none
	 * @throws UpdateFailedException
	 */
	protected IDProduct fetchProduct(ProductProdGroupingProductData data) throws UpdateFailedException {
		IDProduct[] product;
		try {
			// A SKU may match several products; only the first is used, and no match returns null.
			product  =  productBoKeyLookup.fetchBySku(data.getSku());
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append(" (cannot insert record - PRODUCT: ")
				.append(data.getSku())
				.append(")")
				.toString(), ve));
		}
		if (product.length == 0){
			return null;
		}		
		return product[0];
	}
	protected void updateProductProdGroupLink(IDProductProdGroupLink productProdGroupLink)
		throws UpdateFailedException {
		
			try {
				productProdGroupLinkLookup.update(productProdGroupLink);
			} catch  (VException ve) {
				throw new UpdateFailedException(createErrorMessage((new StringBuffer())
					.append(getAdapterName())
					.append("(cannot update PROD_PGRP_LINK for PRODUCT: ")
					.append(productProdGroupLink.getProduct())
					.append("  Prod Group Code: ")
					.append(productProdGroupLink.getProductGroup())
					.append(")")
					.toString(), ve));
			}
			// Reached only after the update succeeds, since the catch always throws.
			saveData(productProdGroupLink, 2);
		}

	protected BigDecimal getCompanyId(String companyCode, String legend)
	throws UpdateFailedException{
		// Resolves the company code through the inherited org unit cache, not a query. legend goes
		// into the error text, e.g. legend "update" with code "C1" gives "(cannot update COMPANY
		// ORG_UNIT C1 no record found)".
		BigDecimal orgUnitId = orgUnitCache.getOrguId(companyCode);
			if(orgUnitId == null) { 
				throw new UpdateFailedException((new StringBuffer())
				.append(getAdapterName())
				.append(" (cannot ")
				.append(legend)
				.append(" COMPANY ORG_UNIT ")
				.append(companyCode)
				.append(" no record found)")
				.toString());
			}
		return orgUnitId;
	}

	protected IDProdGroupStructure fetchProdGroupStructure(ProdGroupStructureData data, BigDecimal orgunit)
		throws UpdateFailedException {
		
			// Matches name, from date, structure type constant and org unit together; isLive is
			// read here only for the duplicate-error message.
			String name = data.getStructureName();
			LocalDate date = data.getFromDate();
			int constant = data.getStructureType();
			boolean isLive = data.isStructureLive();
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(
					new QField("IDProdGroupStructure","name"), 0, name);
			QCondition condition2 = new QCondition(
					new QField("IDProdGroupStructure","fromDate"), 0, date);
			QCondition condition3 = new QCondition(
					new QField("IDProdGroupStructure","constant"), 0, new Integer(constant));
			QCondition condition4 = new QCondition(
					new QField("IDProdGroupStructure","orgUnit"), 0, orgunit);
			// Each step wraps the previous compound condition, so all four field tests end up
			// nested in one condition.
			condition1 = new QCondition(condition1, 8, condition2);
			condition1 = new QCondition(condition1, 8, condition3);
			condition1 = new QCondition(condition1, 8, condition4);		
			query.setCondition(condition1);
			IDProdGroupStructure[] structures = null;
			try {
				structures = prodGroupStructureLookup.fetchQuery(query);
				
			} catch  (VException ve) {
				throw new UpdateFailedException(createErrorMessage((new StringBuffer())
					.append(getAdapterName())
					.append(" (cannot fetch PRODGP_STRUCTURE - ")
					.append(name)
					.append(",")
					.append(date)
					.append(",")
					.append(constant)
					.append(",")
					.append(orgunit)
					.append(" Prodgp Structure lookup failed")
					.toString(), ve));
			}
			// No match returns null and more than one throws, so a returned structure is the only
			// one for these four values.
			if (structures.length == 0){
				return null;
			}else{
				if (structures.length > 1) {
					throw new UpdateFailedException((new StringBuffer())
						.append(getAdapterName())
						.append(" (Multiple Structures found for ")
						.append(name)
						.append(",")
						.append(date)
						.append(",")
						.append(constant)
						.append(",")
						.append(isLive)
						.append(",")
						.append(orgunit)
						.toString());					
				}		
			}
			return structures[0];
		}

	protected BigDecimal fetchLocation(ProdGroupStructureData data, BigDecimal orgunit)
		throws UpdateFailedException {
			QQuery query = new QQuery();
			// Matches the location reference within the org unit and returns the first match's id;
			// unlike several fetch helpers here it throws instead of returning null when nothing
			// matches.
			QCondition condition1 = new QCondition(
					new QField("IDLocation","reference"), 0, data.getLocation());
			QCondition condition2 = new QCondition(
					new QField("IDLocation","orgUnit"), 0, orgunit);
					query.setCondition(new QCondition(condition1, 8, condition2));
	
			IDLocation[] locations = null;
			try{
				locations	 =	locationLookup.fetchQuery(query)	;				
			}catch  (VException ve) {
				throw new UpdateFailedException(createErrorMessage((new StringBuffer())
					.append(getAdapterName())
					.append(" (cannot fetch LOCATION - ")
					.append(data.getLocation())
					.append(" Location lookup failed)")
					.toString(), ve));
			}
			if (locations.length == 0){
				throw new UpdateFailedException((new StringBuffer())
					.append(getAdapterName())
					.append(" (cannot fetch LOCATION - ")
					.append(data.getLocation())
					.append(" no record found)")
					.toString());
				}else{
				return locations[0].getId();
				}
		}

	protected void deleteProdGroupStructure(IDProdGroupStructure  structure,ProdGroupStructureData data) 
	throws UpdateFailedException{
			// data supplies only the structure name for the error message; the structure itself is
			// what is deleted and saved.
			try {
				prodGroupStructureLookup.delete(structure);
				saveData(structure, 1);
			} catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage((new StringBuffer())
					.append(getAdapterName())
					.append(" (cannot delete PRODGP_STRUCTURE - ")
					.append(data.getStructureName())
					.append(" Prodgp Structure delete failed)")
					.toString(), ve));
			}
		}

	protected void deleteProduct(IDProduct product)
	throws UpdateFailedException{
		try {
			// saveData follows outside the try, but the catch always throws, so it runs only when
			// the delete returned normally.
			productLookup.delete(product);
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append("(cannot delete PRODUCT: ")
				.append(product.getSku())
				.append(" Error deleting PRODUCT)")
				.toString(), ve));
		}
		saveData(product, 1);

	}
	protected void insertProduct(IDProduct product)
	throws UpdateFailedException{
		try {
			// Same order as the other write helpers: insert first, then save with code 3.
			productLookup.insert(product);
		} catch  (VException ve) {
			throw new UpdateFailedException(createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append("(cannot insert PRODUCT: ")
				.append(product.getSku())
				.append(" - Product insert failed)")
				.toString(), ve));
		}
		saveData(product, 3);

	}
	protected void updateProduct(IDProduct product)
	throws UpdateFailedException{
		try {
			productLookup.update(product);
		} catch  (VException ve) {
			throw new UpdateFailedException(createErrorMessage((new StringBuffer())
				.append(getAdapterName())
				.append("(cannot update PRODUCT: ")
				.append(product.getSku())
				.append(" - Product update failed)")
				.toString(), ve));
		}
		// Saved with code 2 like every other update helper.
		saveData(product, 2);
	}

}
