/*
 * Turns changes to region links, product-group links and group-structure links into
 * SKU_LEVEL_RESTRICTION records, each passed to emitXML2 with a target org unit and an action
 * code. processChangeRequest runs three passes over the same change array in a fixed order, and
 * the first pass builds the list of validation code ids that the other two read. For each affected
 * link, target org units come from expanding the link's region to itself and every region below
 * it, then keeping linked org units of the type with constant 2. Restriction ids are derived from
 * the source link id: odd for product links and even for group links, so the two kinds never share
 * an id. Working values such as sklrId, sklrKeyType and georId are instance fields that each step
 * overwrites, so the helpers depend on the order in which the phases set them.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DGeogRegionProdGroupLinkData;
import com.cytelin.v21.codegen.server.DGeogRegionProductLinkData;
import com.cytelin.v21.codegen.server.DProductData;
import com.cytelin.v21.codegen.server.DProductGroupStructureLinkData;
import com.cytelin.v21.codegen.server.DProductProdGroupLinkData;
import com.cytelin.v21.iface.IDGeogRegionOrgUnitLink;
import com.cytelin.v21.iface.IDGeogRegionOrgUnitLinkLookup;
import com.cytelin.v21.iface.IDGeogRegionProdGroupLink;
import com.cytelin.v21.iface.IDGeogRegionProdGroupLinkLookup;
import com.cytelin.v21.iface.IDGeogRegionProductLink;
import com.cytelin.v21.iface.IDGeogRegionProductLinkLookup;
import com.cytelin.v21.iface.IDGeographicalRegion;
import com.cytelin.v21.iface.IDGeographicalRegionLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDProdGroupStructure;
import com.cytelin.v21.iface.IDProdGroupStructureLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductGroupStructureLink;
import com.cytelin.v21.iface.IDProductGroupStructureLinkLookup;
import com.cytelin.v21.iface.IDProductGroupType;
import com.cytelin.v21.iface.IDProductGroupTypeLookup;
import com.cytelin.v21.iface.IDProductLookup;
import com.cytelin.v21.iface.IDProductProdGroupLink;
import com.cytelin.v21.iface.IDProductProdGroupLinkLookup;
import com.cytelin.v21.iface.IDValidationCode;
import com.cytelin.v21.iface.IDValidationCodeConstantLookup;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import uk.co.calvanex.beanstore.posbase.ISkuLevelRestrict;
import uk.co.calvanex.beanstore.posbase.ISkuLevelRestrictLookup;
import uk.co.calvanex.beanstore.posbase.ISkuLevelRestrictRestrictionIDLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * Intermediate results live in instance fields rather than locals, so a helper call can change a
 * value its caller is still using; read each method with that shared state in mind.
 */
public class SkuLevelRestrictionMonitor extends ChangeMonitor{

	private IDProductProdGroupLink productProdGroupLink = null;
	private IDProductGroupStructureLink productGroupStructureLink = null;
	private IDGeogRegionProductLink geogRegionProductLink = null;
	private IDGeogRegionProdGroupLink geogRegionProdGroupLink = null;
	/**
	 * Written as a side effect by getSklrKeyType, getLive and the action-3 branch of
	 * processPhase3, and holds whichever group type was fetched last.
	 */
	private IDProductGroupType productGroupType = null;
	/**
	 * The lookups from here down are assigned in initializeMonitor by name, and every phase and
	 * helper uses them without checking for null, so initialisation must come first.
	 */
	private IDGeographicalRegionLookup geographicalRegionLookup = null;
	private IDOrganisationalUnitTypeConstantIndexLookup orgUnitTypeConstantIndexLookup = null;
	private IDGeogRegionOrgUnitLinkLookup geogRegionOrgUnitLinkLookup = null;
	private IDOrgUnitLookup orgUnitLookup = null;
	private IDProductGroupStructureLinkLookup productGroupStructureLinkLookup = null;
	private IDProductProdGroupLinkLookup productProdGroupLinkLookup = null;
	private IDGeogRegionProductLinkLookup geogRegionProductLinkLookup = null;
	private IDGeogRegionProdGroupLinkLookup geogRegionProdGroupLinkLookup = null;
	private IDProductGroupTypeLookup productGroupTypeLookup = null;
	private IDValidationCodeConstantLookup validationCodeConstantLookup = null;
	private IDProdGroupStructureLookup prodGroupStructureLookup = null;
	private IDProductLookup productLookup = null;

	/**
	 * Scratch record: the insert paths in phases 1 and 3 store a fresh fetchEmpty record here,
	 * fill it and emit it. Inner blocks declare arrays with the same name that shadow this field.
	 */
	private ISkuLevelRestrict skuLevelRestrict = null;
	private ISkuLevelRestrictLookup skuLevelRestrictLookup = null;
	/**
	 * Finds stored restriction rows by derived restriction id. Each path that re-emits an existing
	 * row fetches it here and, when there is none, calls logNoData instead of emitting.
	 */
	private ISkuLevelRestrictRestrictionIDLookup skuLevelRestrictRestrictionIDLookup = null;

	/**
	 * Current org unit in phase 1's product-link loop; the other loops use a local of the same
	 * name.
	 */
	private BigDecimal targetOrgUnit = null;
	/**
	 * Id of the source link row being handled, the base from which sklrId is derived.
	 */
	private BigDecimal cdbId =null;
	/**
	 * Derived restriction id, written both by callers and by getSklrId itself.
	 */
	private BigDecimal sklrId =null;
	/**
	 * georId, prgpId and pstrId hold the region, product group and structure of the current item;
	 * prgpId is reassigned at several points inside processPhase3's loops.
	 */
	private BigDecimal georId = null;
	private BigDecimal prgpId = null;
	private BigDecimal pstrId = null;
	/**
	 * Validation code of the current product link; only phase 1's product block reads it.
	 */
	private	BigDecimal valCode = null;	
	private BigDecimal product = null;
	private BigDecimal savedGeogId = null;
	/**
	 * 0 for product links, or the group type's level for group links. getSklrId reads this field,
	 * so it must be set before every call to it.
	 */
	private int sklrKeyType = 0;
	/**
	 * Validation code ids for constants 107, 106 and 110. processPhase1 rebuilds it and
	 * processPhase2 and processPhase3 query links once per entry, so phase 1 must run first.
	 */
	private Vector valcVector = new Vector();
	/**
	 * Org unit ids under the current link's region tree, replaced for each link.
	 */
	private Vector orguVector = new Vector();
	/**
	 * Region ids from getDescendants for the current link: the region itself first, then every
	 * region below it.
	 */
	private Vector des = new Vector();
	/**
	 * Region ids from getAncestors, rebuilt inside phase 1's org unit loops.
	 */
	private Vector ancestorsVector = new Vector();
	private Vector descendantsVector = new Vector();
	/**
	 * Region-to-product links collected for one product in processPhase2.
	 */
	private Vector grProdLinkVector = new Vector();
	/**
	 * Region-to-group links collected for one group-structure link in processPhase3.
	 */
	private Vector grProdGroupLinkVector = new Vector();
	/**
	 * Id of the organisational unit type with constant 2. It is set at the start of
	 * processChangeRequest and getGeoRegionOrgUnitLinks filters on it, so it must be set before
	 * any phase runs.
	 */
	private BigDecimal orguTypeId = null;

	/**
	 * Resolves each lookup by its name and casts it to the interface the phases and helpers call
	 * on.
	 */
	protected void initializeMonitor() throws VException{
		geogRegionProductLinkLookup = (IDGeogRegionProductLinkLookup)getLookup("DGeogRegionProductLinkLookup");
		productProdGroupLinkLookup = (IDProductProdGroupLinkLookup)getLookup("DProductProdGroupLinkLookup");
		geogRegionProdGroupLinkLookup = (IDGeogRegionProdGroupLinkLookup)getLookup("DGeogRegionProdGroupLinkLookup");
		productGroupStructureLinkLookup = (IDProductGroupStructureLinkLookup)getLookup("DProductGroupStructureLinkLookup");
		productGroupTypeLookup = (IDProductGroupTypeLookup)getLookup("DProductGroupTypeLookup");
		productGroupStructureLinkLookup = (IDProductGroupStructureLinkLookup)getLookup("DProductGroupStructureLinkLookup");
		productGroupStructureLinkLookup = (IDProductGroupStructureLinkLookup)getLookup("DProductGroupStructureLinkLookup");
		prodGroupStructureLookup = (IDProdGroupStructureLookup)getLookup("DProdGroupStructureLookup");
		productLookup = (IDProductLookup)getLookup("DProductLookup");
		geographicalRegionLookup = (IDGeographicalRegionLookup)getLookup("DGeographicalRegionLookup");
		orgUnitTypeConstantIndexLookup = (IDOrganisationalUnitTypeConstantIndexLookup)getLookup("DOrganisationalUnitTypeConstantIndexLookup");
		geogRegionOrgUnitLinkLookup = (IDGeogRegionOrgUnitLinkLookup)getLookup("DGeogRegionOrgUnitLinkLookup");
		orgUnitLookup = (IDOrgUnitLookup)getLookup("DOrgUnitLookup");
		validationCodeConstantLookup = (IDValidationCodeConstantLookup)getLookup("DValidationCodeConstantLookup");
		skuLevelRestrictLookup = (ISkuLevelRestrictLookup)getLookup("SkuLevelRestrictLookup");
		skuLevelRestrictRestrictionIDLookup = (ISkuLevelRestrictRestrictionIDLookup)getLookup("SkuLevelRestrictRestrictionIDLookup");
	};

	/**
	 * Handles one change request. It stops without emitting anything if setMapping fails for the
	 * system client, and otherwise caches the org unit type id before the three phases read it.
	 */
	protected void processChangeRequest(IChangeRequest cr)throws PosException, VException{
		// Every phase scans this same array and picks out its own record classes with instanceof;
		// entries of any other class are passed over.
		Object[]data = cr.getChanges();

		BigDecimal sysClient = getSystemClient();
		// A false result ends handling for this request, and none of the phases runs.
		if (!setMapping(sysClient))
		{
			return; // Error
		}

		// Only the first type returned for constant 2 is used. Its id is what
		// getGeoRegionOrgUnitLinks compares each org unit's type against.
		IDOrganisationalUnitType orgUnitType[] =  orgUnitTypeConstantIndexLookup.fetchByConstant(2);
		orguTypeId = orgUnitType[0].getId();

		//First iteration--Perform following phases only if there is an update to DGeogRegionProductLinkData
		//or DGeogRegionProdGroupLinkData
		processPhase1(data);

		//Second iteration--Perform following phases only if there is an update to DProductProdGroupLinkData
		processPhase2(data);

		//Third iteration--Perform following phases only if there is an update to DProductGroupStructureLinkData
		processPhase3(data);

	}

	/**
	 * Handles direct region links. For each product or product-group region link in the request,
	 * it finds every qualifying org unit under the link's region. Per org unit, it either emits a
	 * new restriction or re-emits the stored one, depending on the action and on whether the same
	 * combination already exists on the region or an ancestor.
	 */
	protected void processPhase1(Object[] data)throws PosException, VException{
		boolean inList=false;
		int constant = 107;
		// Appends the validation code ids for constants 107, 106 and 110 to the valcVector field.
		// That field gets a new Vector first, so it holds just these three entries.
		valcVector = new Vector();
		setUpVector(constant);
		constant = 106;
		setUpVector(constant);
		constant = 110;
		setUpVector(constant);
		for (int i = 0; i < data.length; i++) {
			if (data[i] instanceof DGeogRegionProductLinkData) 			
			{
				DGeogRegionProductLinkData geogRegionProductLinkData = (DGeogRegionProductLinkData)data[i];
				// Product links use key type 0, so the getSklrId call that follows yields an odd
				// id: link id 7 gives 2*7+1 = 15.
				sklrKeyType = 0;
				cdbId=(BigDecimal)geogRegionProductLinkData.id;
				sklrId=getSklrId(cdbId);
				georId=(BigDecimal)geogRegionProductLinkData.geogRegion;
				product =(BigDecimal)geogRegionProductLinkData.product;
				valCode =(BigDecimal)geogRegionProductLinkData.valCode;
				// des begins with georId itself, so org units linked directly to the region are
				// targeted as well as those under its sub-regions.
				des = getDescendants(georId);//Get descendants of geogRegionProductLink.geogRegion
				orguVector = getGeoRegionOrgUnitLinks(des);//Get org units linked to des
				Enumeration enumeration = orguVector.elements();
				while (enumeration.hasMoreElements())
				{
					targetOrgUnit = (BigDecimal)enumeration.nextElement();
					// Action 1 is the only case that may build a new record; other actions re-emit
					// the stored row with the incoming action code.
					if (geogRegionProductLinkData._action == 1)
					{ //Check to see if ancestor has same combination of GeogRegion/Product/ValCode
						boolean anc = false;
						// The ancestor list starts with georId itself, so the query below also
						// checks the link's own region.
						ancestorsVector = getAncestors(georId);//Get ancestors of geogRegionProductLink.geogRegion
						Enumeration enumAnc = ancestorsVector.elements();
						while (enumAnc.hasMoreElements())
						{
							BigDecimal geogRegion = (BigDecimal)enumAnc.nextElement();
							QQuery query = new QQuery();

							// Four field conditions (product, valCode, limitId and the candidate
							// region) are nested pairwise into one condition with operator 8. Any
							// returned row counts as a match.
							QCondition condition1 = new QCondition(new QField("IDGeogRegionProductLink", "product"), 0, product);  
							QCondition condition2 = new QCondition(new QField("IDGeogRegionProductLink", "valCode"), 0, valCode);
							QCondition condition3 = new QCondition(new QField("IDGeogRegionProductLink", "limitId"), 0, geogRegionProductLinkData.limitId);
							QCondition condition4 = new QCondition(new QField("IDGeogRegionProductLink", "geogRegion"), 0, geogRegion); 
							QCondition condition5 = new QCondition(condition1, 8, condition2);
							QCondition condition6 = new QCondition(condition3, 8, condition4);
							query.setCondition(new QCondition(condition5, 8, condition6));
							IDGeogRegionProductLink geogRegionProductLink[] = geogRegionProductLinkLookup.fetchQuery(query);
							// Once anc is set, later ancestors cannot clear it.
							if (geogRegionProductLink.length > 0)
							{
								anc = true;
							}
						}
						// With a match, the stored row for sklrId is re-emitted with the link's
						// own action instead of a new record being built.
						if (anc)
						{ 
							ISkuLevelRestrict[] skuLevelRestrict = skuLevelRestrictRestrictionIDLookup.fetchByRestrictionID(sklrId);
							if (skuLevelRestrict.length == 0)
							{	
								// A missing stored row is logged by its restriction id under the
								// table name, and nothing is emitted for this org unit.
								logNoData((new StringBuffer()).append("").append(sklrId).toString(), "SKU_LEVEL_RESTRICTION");
							}
							else
								emitXML2(skuLevelRestrict[0], targetOrgUnit, geogRegionProductLinkData._action);
						}
						else
						{
							//Update/Upsert SKU_LEVEL_RESTRICTION
							skuLevelRestrict = skuLevelRestrictLookup.fetchEmpty();
							// The new record is filled with the odd restriction id, the link's
							// validation code, the product sku as key and key type 0, then emitted
							// with action 1.
							skuLevelRestrict.setRestrictionID(sklrId);
							skuLevelRestrict.setRestrictionValcID(valCode);
							// getProductSku falls back to DProductData entries in this same
							// request when the product lookup gives null.
							String sku = getProductSku(product, data);
                            skuLevelRestrict.setRestrictionKey(sku);
                            skuLevelRestrict.setRestrictionKeyType(new BigDecimal(sklrKeyType));
							emitXML2(skuLevelRestrict, targetOrgUnit, 1);
						}
					}
					else
					{
						// Non-insert actions skip the ancestor check and go straight to the stored
						// row.
						ISkuLevelRestrict[] skuLevelRestrict = skuLevelRestrictRestrictionIDLookup.fetchByRestrictionID(sklrId);
						if (skuLevelRestrict.length == 0)
						{	
							logNoData((new StringBuffer()).append("").append(sklrId).toString(), "SKU_LEVEL_RESTRICTION");
						}
						else
							emitXML2(skuLevelRestrict[0], targetOrgUnit, geogRegionProductLinkData._action);
					}
				}//Iteration for org units linked to descendants of geogRegionProductLink.geogRegion is complete
			}
			// A group whose key type comes back as 0 is skipped by the continue below. In that
			// case cdbId, sklrId and georId keep their values from the previous element.
			if (data[i] instanceof DGeogRegionProdGroupLinkData) 			
			{
				DGeogRegionProdGroupLinkData geogRegionProdGroupLinkData = (DGeogRegionProdGroupLinkData)data[i];
				prgpId = (BigDecimal)geogRegionProdGroupLinkData.productGroup;
				// getSklrKeyType also writes the sklrKeyType field. A non-zero level makes
				// getSklrId return the even form: link id 7 gives 14.
				sklrKeyType = getSklrKeyType(data, prgpId);//Get productGroupType.level
				if(sklrKeyType != 0)
				{
					cdbId=(BigDecimal)geogRegionProdGroupLinkData.id;
					sklrId=getSklrId(cdbId);
					georId=(BigDecimal)geogRegionProdGroupLinkData.geogRegion;
				}
				else
					continue;
				des = getDescendants(georId);//Get descendants of geogRegionProdGroupLink.geogRegion
				orguVector = getGeoRegionOrgUnitLinks(des);//Get org units linked to des
				Enumeration enumOrg = orguVector.elements();
				while (enumOrg.hasMoreElements())
				{
					// This local shadows the targetOrgUnit field, which keeps the last value set
					// in the product block.
					BigDecimal targetOrgUnit = (BigDecimal)enumOrg.nextElement();
					if (geogRegionProdGroupLinkData._action == 1)
					{ //Check to see if ancestor has same combination of GeogRegion/PRODUCT_GROUP/ValCode
						boolean anc = false;
						ancestorsVector = getAncestors(georId);//Get ancestors of geogRegionProdGroupLink.geogRegion
						Enumeration enumAnc = ancestorsVector.elements();
						while (enumAnc.hasMoreElements())
						{
							BigDecimal geogRegion = (BigDecimal)enumAnc.nextElement();
							QQuery query = new QQuery();

							// Same four-way match as the product block, taken from the group
							// link's productGroup, valCode and limitId plus the candidate ancestor
							// region.
							QCondition condition1 = new QCondition(new QField("IDGeogRegionProdGroupLink", "productGroup"), 0, geogRegionProdGroupLinkData.productGroup);  
							QCondition condition2 = new QCondition(new QField("IDGeogRegionProdGroupLink", "valCode"), 0, geogRegionProdGroupLinkData.valCode);
							QCondition condition3 = new QCondition(new QField("IDGeogRegionProdGroupLink", "limitId"), 0, geogRegionProdGroupLinkData.limitId);
							QCondition condition4 = new QCondition(new QField("IDGeogRegionProdGroupLink", "geogRegion"), 0, geogRegion); 
							QCondition condition5 = new QCondition(condition1, 8, condition2);
							QCondition condition6 = new QCondition(condition3, 8, condition4);
							query.setCondition(new QCondition(condition5, 8, condition6));
							IDGeogRegionProdGroupLink geogRegionProdGroupLink[] = geogRegionProdGroupLinkLookup.fetchQuery(query);
							if (geogRegionProdGroupLink.length > 0)
							{
								anc = true;
							}
						}
						// In the group block, both the ancestor-match path and the non-insert path
						// emit the stored row with action 4, not with the incoming action as the
						// product block does.
						if (anc == true)
						{
							ISkuLevelRestrict[] skuLevelRestrict = skuLevelRestrictRestrictionIDLookup.fetchByRestrictionID(sklrId);
							if (skuLevelRestrict.length == 0)
							{
								logNoData((new StringBuffer()).append("").append(sklrId).toString(), "SKU_LEVEL_RESTRICTION");
							}
							else
								emitXML2(skuLevelRestrict[0], targetOrgUnit, 4);
						}
						else
						{
							//Update/Upsert SKU_LEVEL_RESTRICTION
							skuLevelRestrict = skuLevelRestrictLookup.fetchEmpty();
							// Only the restriction id is set on this new record; the other fields
							// stay as fetchEmpty returns them.
							skuLevelRestrict.setRestrictionID(sklrId);
							emitXML2(skuLevelRestrict, targetOrgUnit, 1);
						}
					}
					else
					{
						ISkuLevelRestrict[] skuLevelRestrict = skuLevelRestrictRestrictionIDLookup.fetchByRestrictionID(sklrId);
						if (skuLevelRestrict.length == 0)
						{
							logNoData((new StringBuffer()).append("").append(sklrId).toString(), "SKU_LEVEL_RESTRICTION");
						}
						else
							emitXML2(skuLevelRestrict[0], targetOrgUnit, 4);
					}
				}//Iteration for org units linked to descendants of geogRegionProdGroupLink.geogRegion is complete
			}
		}
	}

	/**
	 * Handles product-to-group links with action 1 or 3 whose group has a live structure with
	 * constant 5. For each such product, it gathers the product's region links for every
	 * validation code in valcVector. It then re-emits each link's stored restriction with action 4
	 * to every org unit under the link's region.
	 */
	protected void processPhase2(Object[] data)throws PosException, VException
	{
		boolean inList =false;
		// Products already handled in this call, so a later link for the same product in the array
		// is skipped.
		Vector savedVector = new Vector();
		for (int i = 0; i < data.length; i++) 
		{
			if (data[i] instanceof DProductProdGroupLinkData) 	
			{
				DProductProdGroupLinkData productProdGroupLinkData = (DProductProdGroupLinkData)data[i];
				if (productProdGroupLinkData._action == 1 || productProdGroupLinkData._action == 3)
				{
					//Check whether the product has already been processed
					inList = false;
						// The scan does not stop at the first hit; inList simply ends up true if
						// any saved id equals the product.
						for(int y = 0; y < savedVector.size(); y++)
						{
							BigDecimal tempProdId = (BigDecimal)savedVector.get(y);
							if (tempProdId.equals(productProdGroupLinkData.product))
							{
								inList = true;
							}
						}

					if (inList == false) 
					{
						prgpId = (BigDecimal)productProdGroupLinkData.productGroup;
						// getLive also writes the productGroupType field as a side effect.
						boolean live = getLive(data, prgpId);//Check to see if productGroupStructure.live = True and .constant = 5 (PRODUCT_DIMENSION)
						grProdLinkVector = new Vector();
						if (live)
						{
							Enumeration enumeration = valcVector.elements();
							while(enumeration.hasMoreElements())
							{
								BigDecimal valcId = (BigDecimal)enumeration.nextElement();
								// The product is appended once per validation code, so it can
								// appear several times in savedVector; the membership test above
								// needs only one copy.
								savedVector.add(productProdGroupLinkData.product); 
								//Find geographical region links for the product
								sklrKeyType = 0;
								QQuery query = new QQuery();
								// sklrKeyType was reset to 0 just above, so getSklrId further down
								// gives odd product-link ids. Each query matches one validation
								// code, so links for all three codes accumulate in
								// grProdLinkVector.
								QCondition condition1 = new QCondition(new QField("IDGeogRegionProductLink", "product"), 0, productProdGroupLinkData.product);  
								QCondition condition2 = new QCondition(new QField("IDGeogRegionProductLink", "valCode"), 0, valcId);
								query.setCondition(new QCondition(condition1, 8, condition2));
								IDGeogRegionProductLink[] geogRegionProductLink = geogRegionProductLinkLookup.fetchQuery(query);
								for (int x = 0; x < geogRegionProductLink.length; x++)
								{
									// grProdLinkVector is renewed above for each product, so the
									// loop below walks only the links collected for this product.
									grProdLinkVector.add(geogRegionProductLink[x]);

								}
							}
							Enumeration enumProdLink = grProdLinkVector.elements();
							while (enumProdLink.hasMoreElements())
							{//loop through each product link
								
								IDGeogRegionProductLink grProductLink = (IDGeogRegionProductLink)enumProdLink.nextElement();
								// Same id rule as phase 1's product block: link id 7 becomes
								// restriction id 15.
								cdbId=(BigDecimal)grProductLink.getId();
								sklrId=getSklrId(cdbId);//Set id for SKU_LEVEL_RESTRICTION table
								georId = (BigDecimal)grProductLink.getGeogRegion();
								des = getDescendants(georId);//Get descendants of georId
								orguVector = getGeoRegionOrgUnitLinks(des);//Get org units linked to des
								Enumeration enumOrgu = orguVector.elements();
								while (enumOrgu.hasMoreElements())
								{
									BigDecimal targetOrgUnit = (BigDecimal)enumOrgu.nextElement();
									// The stored row is fetched again for each org unit and, when
									// present, emitted with action 4.
									ISkuLevelRestrict[] skuLevelRestrict = skuLevelRestrictRestrictionIDLookup.fetchByRestrictionID(sklrId);
									if (skuLevelRestrict.length == 0)
									{
										logNoData((new StringBuffer()).append("").append(sklrId).toString(), "SKU_LEVEL_RESTRICTION");
									}
									else emitXML2(skuLevelRestrict[0], targetOrgUnit, 4);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Handles group-structure links with action 1 or 3 whose structure is live with constant 1 or
	 * 5. It collects the region links of the link's product group for each validation code. For
	 * each org unit under each region link's region, it re-emits the stored restriction with
	 * action 4. For action 1 when the group yields key type 0, it emits a new record carrying only
	 * its id.
	 */
	protected void processPhase3(Object[] data)throws PosException, VException
	{
		boolean inList = false;
		// Product group ids already handled. It is only filled inside the org unit loop, so a
		// group whose links reach no org unit is not recorded and can be processed again.
		Vector savedVector = new Vector();
		for (int i = 0; i < data.length; i++)
		{
			if (data[i] instanceof DProductGroupStructureLinkData) 	
			{
				DProductGroupStructureLinkData productGroupStructureLinkData = (DProductGroupStructureLinkData)data[i];
				if (productGroupStructureLinkData._action == 1 || productGroupStructureLinkData._action == 3)
				{
					//Check whether the product group has already been processed
					inList = false;
					// prgpId is read before the scan so it is set even when savedVector is empty;
					// the scan reassigns the same value.
					prgpId = productGroupStructureLinkData.productGroup;
					for(int y = 0; y < savedVector.size(); y++)
					{
						prgpId = (BigDecimal)productGroupStructureLinkData.productGroup;
						BigDecimal tempPrgpId = (BigDecimal)savedVector.get(y);
						if (tempPrgpId.equals(prgpId))
						{
							inList = true;
						}
					}
					if (inList == false) 
					{
						pstrId = (BigDecimal)productGroupStructureLinkData.productGroupStructure;
						IDProdGroupStructure prodGroupStructure = null;
						// The referenced structure must exist, since its live flag and constant
						// are read directly to decide whether anything below runs.
						prodGroupStructure = prodGroupStructureLookup.fetchEqual(pstrId); //Get productGroupStructure
						grProdGroupLinkVector = new Vector();
						if (prodGroupStructure.getLive() && (prodGroupStructure.getConstant() == 1 || prodGroupStructure.getConstant() == 5))
						{
							Enumeration enumeration = valcVector.elements();
							while(enumeration.hasMoreElements())
							{
								BigDecimal valcId = (BigDecimal)enumeration.nextElement();
								//Find geographical region links for the product group
								QQuery query = new QQuery();
								QCondition condition1 = new QCondition(new QField("IDGeogRegionProdGroupLink", "productGroup"), 0, prgpId);  
								QCondition condition2 = new QCondition(new QField("IDGeogRegionProdGroupLink", "valCode"), 0, valcId);
								query.setCondition(new QCondition(condition1, 8, condition2));
								IDGeogRegionProdGroupLink[] geogRegionProdGroupLink = geogRegionProdGroupLinkLookup.fetchQuery(query);
								for (int x = 0; x < geogRegionProdGroupLink.length; x++)
								{
									// grProdGroupLinkVector is renewed above for each structure
									// link, so the loop below walks only the links collected for
									// this group.
									grProdGroupLinkVector.add(geogRegionProdGroupLink[x]);
								}
							}
							Enumeration enumProdGroup = grProdGroupLinkVector.elements();
							while (enumProdGroup.hasMoreElements())
							{
								IDGeogRegionProdGroupLink grProductGroupLink = (IDGeogRegionProdGroupLink)enumProdGroup.nextElement();
								cdbId = (BigDecimal)grProductGroupLink.getId();
								// Group links take the even id directly instead of through
								// getSklrId: link id 7 gives 14, the same value phase 1 derives
								// for that group link.
								sklrId=cdbId.multiply(new BigDecimal(2));//Set even group-link id for SKU_LEVEL_RESTRICTION table
								georId=(BigDecimal)grProductGroupLink.getGeogRegion();
								des = getDescendants(georId);//Get descendants of geogRegionProdGroupLink.geogRegion
								orguVector = getGeoRegionOrgUnitLinks(des);//Get org units linked to des
								Enumeration enumOrgu = orguVector.elements();
								while (enumOrgu.hasMoreElements())
								{
									// Each branch below calls nextElement exactly once, so every
									// pass of this loop consumes one org unit.
									if (productGroupStructureLinkData._action == 3)
									{
										//Add product groups to processed product group Vector
										savedVector.add((BigDecimal)grProductGroupLink.getProductGroup());

										//Key type is the level of the group's type within this structure
										QQuery query = new QQuery();
										// The group from the region link is recorded as handled.
										// The key level comes from the first structure link that
										// has prgpId as child within pstrId, so at least one such
										// link is expected.
										QCondition condition1 = new QCondition(new QField("IDProductGroupStructureLink", "child"), 0, prgpId);  
										QCondition condition2 = new QCondition(new QField("IDProductGroupStructureLink", "productGroupStructure"), 0, pstrId);
										query.setCondition(new QCondition(condition1, 8, condition2));
										IDProductGroupStructureLink[] productGroupStructureLink = productGroupStructureLinkLookup.fetchQuery(query);
										productGroupType = productGroupTypeLookup.fetchEqual (productGroupStructureLink[0].getProductGroupType());
										sklrKeyType = productGroupType.getLevel();
										BigDecimal targetOrgUnit = (BigDecimal)enumOrgu.nextElement();
										ISkuLevelRestrict[] skuLevelRestrict = skuLevelRestrictRestrictionIDLookup.fetchByRestrictionID(sklrId);
										if (skuLevelRestrict.length == 0)
										{	
											logNoData((new StringBuffer()).append("").append(sklrId).toString(), "SKU_LEVEL_RESTRICTION");
										}
										else
											emitXML2(skuLevelRestrict[0], targetOrgUnit, 4);
									}
									else
									{
										// For action 1, the key level is recomputed through
										// getSklrKeyType, which searches prgpId's structure links
										// in all structures, not just pstrId.
										prgpId = (BigDecimal)productGroupStructureLinkData.productGroup;
										sklrKeyType = getSklrKeyType(data, prgpId);//Get productGroupType.level
										if (sklrKeyType != 0)
										{

											// Only groups with a non-zero key level are recorded
											// as handled; the key-type-0 path below leaves
											// savedVector unchanged.
											savedVector.add((BigDecimal)prgpId);
											BigDecimal targetOrgUnit = (BigDecimal)enumOrgu.nextElement();
											ISkuLevelRestrict[] skuLevelRestrict = skuLevelRestrictRestrictionIDLookup.fetchByRestrictionID(sklrId);
											if (skuLevelRestrict.length == 0)
											{	
												logNoData((new StringBuffer()).append("").append(sklrId).toString(), "SKU_LEVEL_RESTRICTION");
											}
											else
												emitXML2(skuLevelRestrict[0], targetOrgUnit, 4);

										}
										else
										{
											// Key type 0 on an action-1 link: a new record with
											// only its restriction id is emitted with action 1 to
											// this org unit.
											BigDecimal targetOrgUnit = (BigDecimal)enumOrgu.nextElement();
											//Update/Upsert SKU_LEVEL_RESTRICTION--Restriction Key blank
											skuLevelRestrict = skuLevelRestrictLookup.fetchEmpty();
											skuLevelRestrict.setRestrictionID(sklrId);
											emitXML2(skuLevelRestrict, targetOrgUnit, 1);
										}
									}
								}
							}
						}

					}
				}
			}


		}
	}

	/**
	 * Returns the group type level for the first stored structure link that has prgpId as child,
	 * provided that structure is live with constant 1 or 5, and 0 otherwise. When the store holds
	 * no such link, it checks the first DProductGroupStructureLinkData of the request instead. It
	 * also writes the sklrKeyType and productGroupType fields.
	 */
	protected int getSklrKeyType(Object[] data, BigDecimal prgpId) throws PosException, VException
	{
		IDProdGroupStructure prodGroupStructure = null;
		// Reset first, so every path that finds no qualifying structure returns 0.
		sklrKeyType = 0;
		//Find the structure links where the product group is the child
		QQuery query = new QQuery();


		QCondition condition1 = new QCondition(new QField("IDProductGroupStructureLink", "child"), 0, prgpId);  
		query.setCondition(condition1);
		IDProductGroupStructureLink[] productGroupStructureLink = productGroupStructureLinkLookup.fetchQuery(query);
		// Only the first stored link is examined. If its structure fails the test, the result is 0
		// even when another link would pass.
		if (productGroupStructureLink.length > 0)
		{
			prodGroupStructure = prodGroupStructureLookup.fetchEqual(productGroupStructureLink[0].getProductGroupStructure());
			//Check to see if product structure is valid (live) and constant = 1 (GLOBAL) or 5 (PRODUCT_DIMENSION) 
			if (prodGroupStructure.getLive() && (prodGroupStructure.getConstant() == 1 || prodGroupStructure.getConstant() == 5))
			{

				productGroupType = productGroupTypeLookup.fetchEqual (productGroupStructureLink[0].getProductGroupType());
				sklrKeyType = productGroupType.getLevel();
			}

		}
		else
		{ //Fall back to the structure links in this change request
			DProductGroupStructureLinkData[] productGroupStructureLinkData = null;
			// Only the first element returned by checkForDataTypes is considered, and only when
			// its child equals prgpId.
			productGroupStructureLinkData = (DProductGroupStructureLinkData[])checkForDataTypes(data, DProductGroupStructureLinkData.class);
			if (productGroupStructureLinkData.length > 0 && productGroupStructureLinkData[0].child != null)
			{
				if (productGroupStructureLinkData[0].child.equals(prgpId))
				{ 
					prodGroupStructure = prodGroupStructureLookup.fetchEqual(productGroupStructureLinkData[0].productGroupStructure);
					if (prodGroupStructure.getLive() && (prodGroupStructure.getConstant() == 1 || prodGroupStructure.getConstant() == 5))
					{
						productGroupType = productGroupTypeLookup.fetchEqual(productGroupStructureLinkData[0].productGroupType);
						sklrKeyType = productGroupType.getLevel();
					}
				}	
			}
		}
		return sklrKeyType;
	}

	/**
	 * Returns true when a structure link with prodGroupId as child belongs to a live structure
	 * with constant 5. Unlike getSklrKeyType, it tries every stored link and stops at the first
	 * that passes. With no stored links, it checks the first structure link from the request, and
	 * it stores the matching group type in productGroupType.
	 */
	protected boolean getLive (Object[] data, BigDecimal prodGroupId)throws PosException, VException
	{
		boolean live = false;
		IDProdGroupStructure prodGroupStructure = null;
		//Find the structure links where prodGroupId is the child
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDProductGroupStructureLink", "child"), 0, prodGroupId);  
		query.setCondition(condition1);
		IDProductGroupStructureLink[] productGroupStructureLink = productGroupStructureLinkLookup.fetchQuery(query);
		if (productGroupStructureLink.length > 0)
		{	
			for (int q = 0; q < productGroupStructureLink.length; q++)
			{
				prodGroupStructure = prodGroupStructureLookup.fetchEqual(productGroupStructureLink[q].getProductGroupStructure());

				//Check to see if product group structure is valid (live) and constant = 5 (PRODUCT_DIMENSION)
				if (prodGroupStructure.getLive() && prodGroupStructure.getConstant() == 5)
				{
					productGroupType = productGroupTypeLookup.fetchEqual (productGroupStructureLink[q].getProductGroupType());
					live = true;
					q = productGroupStructureLink.length;
					break;
				}
			}
		}
		else
		{ //Fall back to the structure links in this change request
			DProductGroupStructureLinkData[] productGroupStructureLinkData = null;
			productGroupStructureLinkData = (DProductGroupStructureLinkData[])checkForDataTypes(data, DProductGroupStructureLinkData.class);
			if (productGroupStructureLinkData.length > 0 && productGroupStructureLinkData[0].child != null && productGroupStructureLinkData[0].child.equals(prodGroupId))
			{ 
				prodGroupStructure = prodGroupStructureLookup.fetchEqual(productGroupStructureLinkData[0].productGroupStructure);
				if (prodGroupStructure.getLive() && prodGroupStructure.getConstant() == 5)
				{
					productGroupType = productGroupTypeLookup.fetchEqual(productGroupStructureLinkData[0].productGroupType);
					live = true;
				}	
			}
		}
		return live;
	}

	/**
	 * Maps a source link id into the restriction id space: 2*id+1 when sklrKeyType is 0, otherwise
	 * 2*id, so 7 gives 15 or 14. The caller must set sklrKeyType first, and this method also
	 * writes the sklrId field.
	 */
	protected BigDecimal getSklrId(BigDecimal cdbId) throws PosException, VException
	{
	//Set id for SKU_LEVEL_RESTRICTION table
		if (sklrKeyType == 0)
		{
			sklrId = cdbId.multiply(new BigDecimal(2));
			sklrId = sklrId.add(new BigDecimal(1));
		}
		else sklrId = cdbId.multiply(new BigDecimal(2));
		return sklrId;
	}

	protected void setUpVector(int constant)	throws PosException, VException
	{
		// At least one validation code must exist for the constant, and only the first match's id
		// is appended.
		IDValidationCode[] validationCode = validationCodeConstantLookup.fetchByConstant(constant);
		valcVector.add(validationCode[0].getId());
	}

	//Method to get all 'children' geographical region ids for a particular geographical region
	protected Vector getChildren(BigDecimal geographicalRegionId) throws PosException, VException
	{
		// Returns the ids of regions whose parent is the given id, in lookup order; the result is
		// empty for a region with no children.
		Vector gR = new Vector();
		IDGeographicalRegion geographicalRegion[] = null;
		//Get children
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDGeographicalRegion", "parent"), 0, geographicalRegionId);  
		query.setCondition(condition1);
		geographicalRegion = (IDGeographicalRegion[])geographicalRegionLookup.fetchQuery(query);
		for (int x = 0; x < geographicalRegion.length; x++)
		{
			gR.add(geographicalRegion[x].getId());
		}
		return gR;
	}

	//Method to get all descendant geographical regions for a particular geographical region
	public Vector getDescendants(BigDecimal geographicalRegionId) throws PosException, VException
	{
		// Builds the list depth-first in preorder: the region first, then each child followed by
		// its own subtree. For example, A with children B and C and with D under B gives [A, B, D,
		// C]. Recursion stops at regions with no children.
		Vector descendants = new Vector();
		// Include the region itself
		descendants.add(geographicalRegionId);	
		//Get the direct children of the region
		Vector georChildIds = getChildren(geographicalRegionId);
		if (georChildIds != null)
		{
			if (georChildIds.size() == 0)
				return descendants;
			// Sub-descendants
			Enumeration enumeration = georChildIds.elements();
			while (enumeration.hasMoreElements())
			{
				BigDecimal georChildId = (BigDecimal)enumeration.nextElement();
				descendants.add(georChildId);
				// The child's own list begins with the child, which was just added, so only the
				// elements after it are appended.
				Vector childDescendants = getDescendants(georChildId);
				// The child heads its own list and was added just above
				if (childDescendants != null)
					descendants.addAll(childDescendants.subList(1, childDescendants.size()));
			}
			if (descendants.size() == 0)
				descendants = null;
		}
		return descendants;
	}

	 //Method to return Ids of org units linked to a descendant of a geographical region
	public Vector getGeoRegionOrgUnitLinks(Vector descendants)	throws PosException, VException
	{
		// For each region id, fetches that region's org unit links with constant "2" (given as a
		// string), loads each linked org unit, and keeps those whose type equals orguTypeId.
		// Results follow region order, and an org unit linked to more than one listed region is
		// added once per link.
		Vector orguVector = new Vector();
		Enumeration enumeration = descendants.elements();
		while (enumeration.hasMoreElements())
		{
			BigDecimal geographicalRegionId = (BigDecimal)enumeration.nextElement();
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(new QField("IDGeogRegionOrgUnitLink", "geogRegion"), 0, geographicalRegionId);
			QCondition condition2 = new QCondition(new QField("IDGeogRegionOrgUnitLink", "constant"), 0, "2");
			query.setCondition(new QCondition(condition1, 8, condition2));
			IDGeogRegionOrgUnitLink geogRegionOrgUnitLink[] = (IDGeogRegionOrgUnitLink[])geogRegionOrgUnitLinkLookup.fetchQuery(query);
			for (int x = 0; x < geogRegionOrgUnitLink.length; x++)
			{
				IDOrgUnit orgUnit = orgUnitLookup.fetchEqual(geogRegionOrgUnitLink[x].getOrgUnit());
				//Keep only org units of the organisational unit type with constant 2
				if (orgUnit.getType().equals(orguTypeId))
				{  
					orguVector.add((BigDecimal)orgUnit.getId());
				}
			}
		}
		return orguVector;
	}

	//Method to return ids of geographical regions that are ancestors of a specific geographcial region
	public Vector getAncestors (BigDecimal geographicalRegionId) throws PosException, VException
	{
		// Returns the region followed by its parent chain, built by recursing through getParent.
		// Recursion ends when getParent finds no region row for the id it is given.
		Vector ancestors = new Vector();
        // Include the region itself
		ancestors.add(geographicalRegionId);				
        //Get parent
		Vector georParentIds = getParent(geographicalRegionId);
		if (georParentIds !=null)
		{
			if (georParentIds.size() == 0)
				return ancestors;										

	        // Sub-ancestors
			Enumeration enumeration = georParentIds.elements();
			while (enumeration.hasMoreElements())
			{
				BigDecimal georParentId = (BigDecimal)enumeration.nextElement();
                ancestors.add(georParentId);
                Vector parentAncestors = getAncestors(georParentId);
                if (parentAncestors != null)
				    ancestors.addAll(parentAncestors);
			}
			if (ancestors.size() == 0)
				ancestors = null;
		}
		return ancestors;
	}

	/**
	 * Fetches the region row with this id and returns its parent value; the vector is empty only
	 * when no row matches.
	 */
	protected Vector getParent(BigDecimal geographicalRegionId)	throws PosException, VException
	{
		Vector gR = new Vector();
		IDGeographicalRegion geographicalRegion[] = null;
		//Get parent
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDGeographicalRegion", "id"), 0, geographicalRegionId);  
		query.setCondition(condition1);

		geographicalRegion = (IDGeographicalRegion[])geographicalRegionLookup.fetchQuery(query);
			for (int x = 0; x < geographicalRegion.length; x++)
			{ 
				gR.add(geographicalRegion[x].getParent());
			}

		return gR;	
	}

	/**
	 * Returns the stored product's sku. When the lookup gives null, it takes the sku of the last
	 * DProductData entry in the change array, or null if the array has none.
	 */
	protected String getProductSku(BigDecimal prodId, Object[] data)	throws PosException, VException
	{
		String sku = null;
		IDProduct product = null;
		product = productLookup.fetchEqual(prodId);	
		if (product != null)
			sku = product.getSku();
		else
		{ //Look for the product sku in this change request
			for (int i = 0; i < data.length; i++)
			{
				if (data[i] instanceof DProductData) 
				{
					DProductData productData = (DProductData)data[i];
					sku = (String)productData.sku;

				}
			}
		}
		return sku;
	}
}
