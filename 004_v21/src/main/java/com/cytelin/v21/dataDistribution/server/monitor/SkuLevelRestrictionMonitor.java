/*
 * Turns changes to region-product links, region-product-group links, product-group links and
 * product group structure links into SKU-level restriction records, sent to each org unit of the
 * resolved type under the affected region and its descendant regions. processChangeRequest checks
 * the client mapping and resolves the org unit type, then runs three phases in a fixed order.
 * Phase 1 handles region links directly and fills the validation code list that phases 2 and 3
 * read. Phase 2 re-sends restrictions for products whose group link changed, and phase 3 does the
 * same for groups whose structure link changed. Each phase derives a restriction id from a link
 * id, expands the region into org units, and emits either the restriction fetched by that id or a
 * new empty one carrying only the id. Many intermediate values live in fields shared between
 * methods, so the order of calls matters.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DGeogRegionProdGroupLinkData;
import com.cytelin.v21.codegen.server.DGeogRegionProductLinkData;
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
import com.cytelin.v21.iface.IDProductGroupStructureLink;
import com.cytelin.v21.iface.IDProductGroupStructureLinkLookup;
import com.cytelin.v21.iface.IDProductGroupType;
import com.cytelin.v21.iface.IDProductGroupTypeLookup;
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
 * Extends ChangeMonitor, which supplies getLookup, getSystemClient, setMapping, checkForDataTypes,
 * emitXML2 and logNoData; initializeMonitor and processChangeRequest are the entry points, and the
 * remaining methods are reached from processChangeRequest.
 */
public class SkuLevelRestrictionMonitor extends ChangeMonitor {

	private IDProductProdGroupLink productProdGroupLink = null;
	private IDProductGroupStructureLink productGroupStructureLink = null;
	private IDGeogRegionProductLink geogRegionProductLink = null;
	private IDGeogRegionProdGroupLink geogRegionProdGroupLink = null;
	/**
	 * Scratch holder for the product group type last fetched; getSklrKeyType and phase 3 read its
	 * level straight after assigning it.
	 */
	private IDProductGroupType productGroupType = null;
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

	/**
	 * Holds the empty restriction built when a new record is emitted with action 1; the branches
	 * that fetch existing restrictions use a local array of the same name that hides this field.
	 */
	private ISkuLevelRestrict skuLevelRestrict = null;
	private ISkuLevelRestrictLookup skuLevelRestrictLookup = null;
	private ISkuLevelRestrictRestrictionIDLookup skuLevelRestrictRestrictionIDLookup = null;

	/**
	 * Current org unit in phase 1's product-link loop; the other org unit loops declare a local of
	 * the same name that hides this field.
	 */
	private BigDecimal targetOrgUnit = null;

	//  ids
	private BigDecimal cdbId = null;
	/**
	 * Working values for the link being processed, overwritten for each item; getSklrId writes
	 * sklrId as well as returning it.
	 */
	private BigDecimal sklrId = null;
	private BigDecimal georId = null;
	private BigDecimal prgpId = null;
	private BigDecimal pstrId = null;
	private BigDecimal savedGeogId = null;
	/**
	 * 0 selects the odd product-level restriction id in getSklrId; a nonzero value, taken from a
	 * product group type's level, selects the even group-level id. It must be set before each
	 * getSklrId call.
	 */
	private int sklrKeyType = 0;
	
	/**
	 * Ids of the validation codes for constants 107, 106 and 110, rebuilt at the start of phase 1
	 * and read by phases 2 and 3 to limit their link queries.
	 */
	private Vector valcVector = new Vector();
	private Vector orguVector = new Vector();
	private Vector des = new Vector();
	private Vector ancestorsVector = new Vector();
	private Vector descendantsVector = new Vector();
	/**
	 * Links collected across all validation codes before any emit; each is cleared per product or
	 * group so that links of a previous item are not sent again.
	 */
	private Vector grProdLinkVector = new Vector();
	private Vector grProdGroupLinkVector = new Vector();

	/**
	 * Id of the org unit type with constant index 2, set for each request in processChangeRequest;
	 * getGeoRegionOrgUnitLinks filters on it, so it must be set before any phase runs.
	 */
	private BigDecimal orguTypeId = null;
	
	/* Initialise the change monitor. */
	protected void initializeMonitor() throws VException {

		// Each lookup is fetched by name and cast to its interface; an object of another type
		// fails here with ClassCastException instead of later during a request.
		geogRegionProductLinkLookup = (IDGeogRegionProductLinkLookup)getLookup( "DGeogRegionProductLinkLookup" );
		productProdGroupLinkLookup = (IDProductProdGroupLinkLookup)getLookup( "DProductProdGroupLinkLookup" );
		geogRegionProdGroupLinkLookup = (IDGeogRegionProdGroupLinkLookup)getLookup( "DGeogRegionProdGroupLinkLookup" );
		productGroupStructureLinkLookup = (IDProductGroupStructureLinkLookup)getLookup( "DProductGroupStructureLinkLookup" );
		productGroupTypeLookup = (IDProductGroupTypeLookup)getLookup( "DProductGroupTypeLookup" );
 		productGroupStructureLinkLookup = (IDProductGroupStructureLinkLookup)getLookup( "DProductGroupStructureLinkLookup" );
 		productGroupStructureLinkLookup = (IDProductGroupStructureLinkLookup)getLookup( "DProductGroupStructureLinkLookup" );
 		prodGroupStructureLookup = (IDProdGroupStructureLookup)getLookup( "DProdGroupStructureLookup" );
 		
 		geographicalRegionLookup = (IDGeographicalRegionLookup)getLookup( "DGeographicalRegionLookup" );
 		orgUnitTypeConstantIndexLookup = (IDOrganisationalUnitTypeConstantIndexLookup)getLookup( "DOrganisationalUnitTypeConstantIndexLookup" );
 		geogRegionOrgUnitLinkLookup = (IDGeogRegionOrgUnitLinkLookup)getLookup( "DGeogRegionOrgUnitLinkLookup" );
 		orgUnitLookup = (IDOrgUnitLookup)getLookup( "DOrgUnitLookup" );
 		
 		validationCodeConstantLookup = (IDValidationCodeConstantLookup)getLookup( "DValidationCodeConstantLookup" );
 		
 		skuLevelRestrictLookup = (ISkuLevelRestrictLookup)getLookup( "SkuLevelRestrictLookup" );
 		skuLevelRestrictRestrictionIDLookup = (ISkuLevelRestrictRestrictionIDLookup)getLookup( "SkuLevelRestrictRestrictionIDLookup" );
	}

	/* Process the change request. */
	protected void processChangeRequest( IChangeRequest request )
		throws PosException, VException {

		// get the changed data
		Object[] data = request.getChanges();
		
		// get the system client
		BigDecimal sysClient = getSystemClient();

		// check setup
		if( !setMapping( sysClient ) ) {
			// When setMapping reports false for the system client, the whole request is dropped
			// and no phase runs.
			return;
		}
		
		// get the orgunit type id
		IDOrganisationalUnitType[] orgUnitType =
			orgUnitTypeConstantIndexLookup.fetchByConstant( 2 );
		// Only the first type returned for constant 2 is used; an empty result throws
		// ArrayIndexOutOfBoundsException here, before any phase runs.
		orguTypeId = ((IDOrganisationalUnitType)orgUnitType[0]).getId();
		
		// Phase 1 must come first because it rebuilds valcVector, which phases 2 and 3 read; each
		// phase scans the whole change array on its own.
		processPhase1(data);
		processPhase2(data);
		processPhase3(data);
	}
	
	/**
	 * For each region link it derives the restriction id and finds the org units under the link's
	 * region and its descendants. For every such unit it emits either the existing restriction or,
	 * when an action-1 assignment is not already held at the region or an ancestor, an empty
	 * restriction carrying only the id.
	 */
	protected void processPhase1(Object[] data)throws PosException, VException {
		boolean inList = false;
		Vector savedVector=new Vector();
		
		// validation code constants to collect
		valcVector.clear();
		// The order of adding fixes the order of the per-code queries in phases 2 and 3; each
		// constant must resolve to at least one validation code, because setUpVector reads element
		// 0.
		int constant = 107;
		setUpVector(constant);

		constant = 106;
		setUpVector(constant);

		constant = 110;
		setUpVector(constant);
		
		for(int i=0;i<data.length;i++){
			if( data[i] instanceof DGeogRegionProductLinkData ){
				DGeogRegionProductLinkData geogRegionProductLinkData = (DGeogRegionProductLinkData)data[i];
				// Product links always use key type 0, so the restriction id derived below is odd:
				// a link id of 12 gives 25.
				sklrKeyType = 0;
				
				// get cdbId
				cdbId = geogRegionProductLinkData.id;
				
				// get sklrId
				sklrId = getSklrId( cdbId );

				// get geog region
				georId = geogRegionProductLinkData.geogRegion;
				  
				// get the descendant regions
				des = getDescendants(georId);	
				// get the descendant org units
				orguVector = getGeoRegionOrgUnitLinks(des);
				// An empty org unit list means nothing is emitted or logged for this link.
				Enumeration enumeration = orguVector.elements();
				while( enumeration.hasMoreElements() ){
					targetOrgUnit = (BigDecimal)enumeration.nextElement();
					// Action 1 chooses between an existing and a new restriction; any other action
					// emits the existing one with that same action.
					if(geogRegionProductLinkData._action == 1){						
					  // check whether any ancestor region holds the same assignment
					  boolean anc = false; 
					  // The ancestor list starts with georId itself, so a matching link at the
					  // link's own region also counts. The check does not depend on the org unit,
					  // so each unit repeats it with the same answer.
					  ancestorsVector = getAncestors(georId);
					  Enumeration enumAnc = ancestorsVector.elements();
					  while(enumAnc.hasMoreElements()){
						  BigDecimal geogRegion = (BigDecimal)enumAnc.nextElement();
						  // One query per ancestor region, built from the incoming link's product,
						  // validation code and limit plus that region; any row returned sets anc,
						  // and the loop still runs over the remaining ancestors.
						  QQuery query = new QQuery();
						  QCondition condition1 = new QCondition( new QField( "IDGeogRegionProductLink", "product" ), 0, geogRegionProductLinkData.product );
						  QCondition condition2 = new QCondition( new QField( "IDGeogRegionProductLink", "valCode" ), 0, geogRegionProductLinkData.valCode );
						  QCondition condition3 = new QCondition( new QField( "IDGeogRegionProductLink", "limitId" ), 0, geogRegionProductLinkData.limitId );
						  QCondition condition4 = new QCondition( new QField( "IDGeogRegionProductLink", "geogRegion" ), 0, geogRegion );
						  QCondition condition5 = new QCondition( condition1, 8, condition2 );
						  QCondition condition6 = new QCondition( condition3, 8, condition4 );
						  QCondition condition7 = new QCondition( condition5, 8, condition6);
						  query.setCondition( condition7 );
						  IDGeogRegionProductLink[] geogRegionProductLink = geogRegionProductLinkLookup.fetchQuery( query ); 
						  if(geogRegionProductLink.length > 0){
							  anc = true;
						  }
					  }
					  if(anc == true){
							  // A match leads to the restriction fetched by its id, emitted with
							  // the link's own action; when no record comes back, a warning is
							  // logged against the id instead.
							  ISkuLevelRestrict[] skuLevelRestrict = skuLevelRestrictRestrictionIDLookup.fetchByRestrictionID( sklrId );
							  // see if data was returned
							  if( skuLevelRestrict.length != 0){
								  emitXML2( skuLevelRestrict[0], targetOrgUnit, geogRegionProductLinkData._action);
							  } 
							  else{
								  // raise warning error
								  logNoData( "" + sklrId, "SKU_LEVEL_RESTRICTION" );
							  }
						  }
					  if(anc == false){
						  // No match: a fresh empty restriction carrying only the derived id is
						  // emitted with action 1 and kept in the skuLevelRestrict field.
						  skuLevelRestrict = skuLevelRestrictLookup.fetchEmpty();
						  skuLevelRestrict.setRestrictionID(sklrId);
						  emitXML2(skuLevelRestrict,targetOrgUnit, 1 ); 
					  }
					}
					else{
						// Other actions never build a new record; they need the existing
						// restriction and log when it is absent.
						ISkuLevelRestrict[] skuLevelRestrict = skuLevelRestrictRestrictionIDLookup.fetchByRestrictionID( sklrId );
						// see if data was returned
						if( skuLevelRestrict.length != 0){
							emitXML2( skuLevelRestrict[0], targetOrgUnit, geogRegionProductLinkData._action);
						} 
						else{
							// raise warning error
							logNoData( "" + sklrId, "SKU_LEVEL_RESTRICTION" );
						}
					}
				}	
			}	
			// Group links use the group's key type, so when it is nonzero the id is even: a link
			// id of 12 gives 24.
			if(data[i] instanceof DGeogRegionProdGroupLinkData ){
				DGeogRegionProdGroupLinkData geogRegionProdGroupLinkData = (DGeogRegionProdGroupLinkData)data[i];
				// get the product group id
				prgpId = geogRegionProdGroupLinkData.productGroup;
				// The key type comes from the group's first structure link, or from a structure
				// link in this same change data when none is stored; 0 means no live structure of
				// constant 1 or 5 was found.
				sklrKeyType = getSklrKeyType( data, prgpId );

				if(sklrKeyType != 0){
					// get cdbId
					cdbId = geogRegionProdGroupLinkData.id;

					// get sklrId
					sklrId = getSklrId(cdbId);	
				  
					// get geog region
					georId = geogRegionProdGroupLinkData.geogRegion;
				}
				else{
					// Nothing is emitted or logged for a group outside a qualifying structure.
					continue;
				}
				  // get the descendant regions
				des = getDescendants(georId);
				// get the descendant org units
				orguVector = getGeoRegionOrgUnitLinks(des);
				Enumeration enumOrg = orguVector.elements();
				while(enumOrg.hasMoreElements()){
					BigDecimal targetOrgUnit = (BigDecimal)enumOrg.nextElement();
					// Same decision as for product links, except that an existing restriction is
					// always emitted with action 4 rather than the link's action, both after an
					// ancestor match and for actions other than 1.
					if(geogRegionProdGroupLinkData._action == 1){
					  // check whether any ancestor region holds the same assignment
					  boolean anc = false; 
					  ancestorsVector = getAncestors(georId);
					  Enumeration enumAnc = ancestorsVector.elements();
					  while(enumAnc.hasMoreElements()){
						  BigDecimal geogRegion = (BigDecimal)enumAnc.nextElement();
						  QQuery query = new QQuery();
						  QCondition condition1 = new QCondition( new QField( "IDGeogRegionProdGroupLink", "productGroup" ), 0, geogRegionProdGroupLinkData.productGroup );
						  QCondition condition2 = new QCondition( new QField( "IDGeogRegionProdGroupLink", "valCode" ), 0, geogRegionProdGroupLinkData.valCode );
						  QCondition condition3 = new QCondition( new QField( "IDGeogRegionProdGroupLink", "limitId" ), 0, geogRegionProdGroupLinkData.limitId );
						  QCondition condition4 = new QCondition( new QField( "IDGeogRegionProdGroupLink", "geogRegion" ), 0, geogRegion );
						  QCondition condition5 = new QCondition( condition1, 8, condition2 );
						  QCondition condition6 = new QCondition( condition3, 8, condition4 );
						  QCondition condition7 = new QCondition( condition5, 8, condition6);
						  query.setCondition( condition7 );
						  // Same ancestor test as for product links, but against region-group
						  // links keyed by product group.
						  IDGeogRegionProdGroupLink[] geogRegionProductLink = geogRegionProdGroupLinkLookup.fetchQuery( query ); 
						  if(geogRegionProductLink.length > 0){
							  anc = true;
						  }
					  }
					  if(anc == true){
							  ISkuLevelRestrict[] skuLevelRestrict = skuLevelRestrictRestrictionIDLookup.fetchByRestrictionID( sklrId );
							  // see if data was returned
							  if( skuLevelRestrict.length != 0){
								emitXML2(skuLevelRestrict[0], targetOrgUnit, 4);
							  } 
							  else{
								  // raise warning error
								  logNoData( "" + sklrId, "SKU_LEVEL_RESTRICTION" );
							  }
					  }
					  if(anc == false){
						  // As in the product branch, a new empty restriction goes out with action
						  // 1.
						  skuLevelRestrict = skuLevelRestrictLookup.fetchEmpty();
						  skuLevelRestrict.setRestrictionID(sklrId);
						  emitXML2 (skuLevelRestrict, targetOrgUnit, 1);
					  }
					}
					else{
						ISkuLevelRestrict[] skuLevelRestrict = skuLevelRestrictRestrictionIDLookup.fetchByRestrictionID( sklrId );
						// see if data was returned
						if( skuLevelRestrict.length != 0){
							emitXML2( skuLevelRestrict[0], targetOrgUnit, 4);
						} 
						else{
							// raise warning error
							logNoData( "" + sklrId, "SKU_LEVEL_RESTRICTION" );
						}						
					}
				}
			}		
		}					
	}

	/**
	 * Handles product-group links with action 1 or 3 whose group sits in a live structure of
	 * constant 5. It gathers every region-product link for the product across the validation
	 * codes, then emits the existing restriction with action 4 for each org unit under each link's
	 * region tree.
	 */
	protected void processPhase2(Object[] data)throws PosException, VException {
		boolean inList = false;
		Vector savedVector=new Vector();

		
		for(int i=0;i<data.length;i++){
			if(data[i] instanceof DProductProdGroupLinkData){
				DProductProdGroupLinkData productProdGroupLinkData = (DProductProdGroupLinkData)data[i];
				// Other actions on product-group links are ignored here.
				if(productProdGroupLinkData._action == 1 ||
				   productProdGroupLinkData._action == 3){
				   // check if it already in list
					inList = false;
					// Linear scan of products already handled in this call, so a product named in
					// several links of the same change is processed once.
					for(int y = 0;y < savedVector.size();y++){
					   BigDecimal tempProdId = (BigDecimal)savedVector.get(y);
					   if(tempProdId.equals(productProdGroupLinkData.product)){	
							inList = true;
							break;
					   }
					}
					// if not in list we process
					if(inList == false){
						// get the list of prod group ids
						prgpId = productProdGroupLinkData.productGroup;
				     
						// getLive reads the prgpId field in its fallback path, so the field is set
						// just before the call.
						boolean live = getLive(data, prgpId);
						if(live == true){
							grProdLinkVector.clear();
							// trawl thru the valc vector
							Enumeration enumeration = valcVector.elements();
							while(enumeration.hasMoreElements()){
							    BigDecimal valcId = (BigDecimal)enumeration.nextElement();
							    // The product is added once per validation code, so savedVector
							    // gains repeats; the scan above still stops at the first.
							    savedVector.add(productProdGroupLinkData.product);
							    // Key type 0 makes getSklrId below produce the odd product-level
							    // id, whatever an earlier step left in the field; with valcVector
							    // filled by phase 1 this runs at least once.
							    sklrKeyType = 0;

							    // enumerate IDGeogRegionProductLink
							    QQuery query = new QQuery();
							    // Region-product links for this product and the current validation
							    // code; results for all codes are pooled before any emit.
							    QCondition condition1 = new QCondition( new QField( "IDGeogRegionProductLink", "product" ), 0, productProdGroupLinkData.product );
							    QCondition condition2 = new QCondition( new QField( "IDGeogRegionProductLink", "valCode" ), 0, valcId );
							    QCondition condition3 = new QCondition( condition1, 8, condition2 );
							    query.setCondition( condition3 );
							    IDGeogRegionProductLink[] geogRegionProductLink = geogRegionProductLinkLookup.fetchQuery( query );
							    for(int x = 0;x < geogRegionProductLink.length;x++){
									grProdLinkVector.add(geogRegionProductLink[x]);
								}
							}
							// got list of all the geogRegionProductLinks needed
							Enumeration enumProdLink = grProdLinkVector.elements();
							// Each collected link gives its own restriction id and region; links
							// from different validation codes are handled the same way.
							while(enumProdLink.hasMoreElements()){
								IDGeogRegionProductLink grProductLink = (IDGeogRegionProductLink)enumProdLink.nextElement();
								cdbId = grProductLink.getId();
								sklrId = getSklrId(cdbId);
								georId = grProductLink.getGeogRegion();
								
								// get the descendant regions
								des = getDescendants(georId);		
								// get the descendant org units
								orguVector = getGeoRegionOrgUnitLinks(des);							
								Enumeration enumOrgu = orguVector.elements();
								while(enumOrgu.hasMoreElements()){
									BigDecimal targetOrgUnit = (BigDecimal)enumOrgu.nextElement();
									// The restriction is fetched again for every org unit,
									// although the result depends only on the link.
									ISkuLevelRestrict[] skuLevelRestrict = skuLevelRestrictRestrictionIDLookup.fetchByRestrictionID( sklrId );
									// see if data was returned
									if( skuLevelRestrict.length != 0){
										emitXML2(skuLevelRestrict[0], targetOrgUnit, 4);
									} 
									else{
										// raise warning error
										logNoData( "" + sklrId, "SKU_LEVEL_RESTRICTION" );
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
	 * Handles structure links with action 1 or 3 that point to a live structure of constant 1 or
	 * 5. It gathers the group's region-group links across the validation codes and, for each org
	 * unit under each link's region tree, emits the existing group-level restriction with action 4
	 * or, for action 1 with key type 0, a new empty one with action 1.
	 */
	protected void processPhase3(Object[] data)throws PosException, VException {
		boolean inList = false;
		Vector savedVector=new Vector();
		
		for(int i=0;i<data.length;i++){
			if(data[i] instanceof DProductGroupStructureLinkData){
				DProductGroupStructureLinkData productGroupStructureLinkData = (DProductGroupStructureLinkData)data[i];
				if(productGroupStructureLinkData._action == 1 || 
				   productGroupStructureLinkData._action == 3){
				   // check if it already in list
					inList = false;
					// prgpId is set before the duplicate scan because groups, not products, are
					// matched here.
					prgpId = productGroupStructureLinkData.productGroup;
					for(int y = 0;y < savedVector.size();y++){
				       BigDecimal tempPrgpId = (BigDecimal)savedVector.get(y);
				       if(tempPrgpId.equals(prgpId)){
							inList = true;
							break;
				      }
			        }
				  // if not in list we process
				  if(inList == false){
					  // get the list of prod group structure ids
					  pstrId = productGroupStructureLinkData.productGroupStructure;
					    IDProdGroupStructure prodGroupStructure = null;
						// The structure named by the changed link, not the group's stored links,
						// decides whether the group is processed at all.
						prodGroupStructure = prodGroupStructureLookup.fetchEqual(pstrId);
					  // If live and of structure constant 1 or 5
					  if(prodGroupStructure.getLive() == true && 
						 (prodGroupStructure.getConstant() == 1 ||
						  prodGroupStructure.getConstant() == 5)){
						  // Trawl through the VALC vector
						  grProdGroupLinkVector.clear();
						  Enumeration enumeration = valcVector.elements();
						  while(enumeration.hasMoreElements()){
							  BigDecimal valcId = (BigDecimal)enumeration.nextElement();
							  QQuery query = new QQuery();
							  QCondition condition1 = new QCondition( new QField( "IDGeogRegionProdGroupLink", "productGroup" ), 0, prgpId );
							  QCondition condition2 = new QCondition( new QField( "IDGeogRegionProdGroupLink", "valCode" ), 0, valcId );
							  QCondition condition3 = new QCondition( condition1, 8, condition2 );
							  query.setCondition( condition3 );
							  IDGeogRegionProdGroupLink[] geogRegionProdGroupLink = geogRegionProdGroupLinkLookup.fetchQuery( query );
							  for(int x = 0;x < geogRegionProdGroupLink.length;x++){
								  grProdGroupLinkVector.add(geogRegionProdGroupLink[x]);
							  }
						  }	 
						  // Got list of all the geogRegionProdGroupLinks needed
						  Enumeration enumProdGroup = grProdGroupLinkVector.elements();
						  while(enumProdGroup.hasMoreElements()){
							  // get the descendant regions and descendant org units
							  IDGeogRegionProdGroupLink grProductGroupLink = (IDGeogRegionProdGroupLink)enumProdGroup.nextElement();
							  cdbId = grProductGroupLink.getId();
							  // sklrKeyType may still hold a value from an earlier item here; both
							  // branches below set the key type and recompute sklrId, so only
							  // those values reach the emit.
							  sklrId = getSklrId(cdbId);
							  georId = grProductGroupLink.getGeogRegion();
							
							  // get the descendant regions
							  des = getDescendants(georId);		
							  // get the descendant org units
							  orguVector = getGeoRegionOrgUnitLinks(des);							
							  Enumeration enumOrgu = orguVector.elements();
							  // For each suborg 
							  while(enumOrgu.hasMoreElements()){
								  // Action 3 takes the level from the stored link that ties this
								  // group to this structure; action 1 uses getSklrKeyType, which
								  // may fall back to the change data. Marking the group happens
								  // only inside this org unit loop, so a group whose regions have
								  // no org units of the type is not marked.
								  if(productGroupStructureLinkData._action == 3){
									  savedVector.add(grProductGroupLink.getProductGroup());
									  QQuery query = new QQuery();
									  QCondition condition1 = new QCondition( new QField( "IDProductGroupStructureLink", "child" ), 0, prgpId );
									  QCondition condition2 = new QCondition( new QField( "IDProductGroupStructureLink", "productGroupStructure" ), 0, pstrId );
									  QCondition condition3 = new QCondition( condition1, 8, condition2 );
									  query.setCondition( condition3 );
									  IDProductGroupStructureLink[] productGroupStructureLink = productGroupStructureLinkLookup.fetchQuery( query );
									  // got the prod group structure link
									  // get the assigned prod group type
									  productGroupType = productGroupTypeLookup.fetchEqual(productGroupStructureLink[0].getProductGroupType());
									  // The level set here decides sklrId, which is computed
									  // again from it.
									  sklrKeyType = productGroupType.getLevel();
									  sklrId = getSklrId(cdbId);
									  // Each branch advances the org unit enumeration exactly once
									  // per pass, which is what ends the loop.
									  BigDecimal targetOrgUnit = (BigDecimal)enumOrgu.nextElement();
									  ISkuLevelRestrict[] skuLevelRestrict = skuLevelRestrictRestrictionIDLookup.fetchByRestrictionID( sklrId );
									  // see if data was returned
									  if( skuLevelRestrict.length != 0){
										  emitXML2(skuLevelRestrict[0], targetOrgUnit, 4);
									  } 
									  else{
									     // raise warning error
										 logNoData( "" + sklrId, "SKU_LEVEL_RESTRICTION" );
									   }
							        }
								  else{
								  // get the prod group from the data and find its key type
								  prgpId = productGroupStructureLinkData.productGroup;
								  // For action 1 the key type is derived again for every org unit,
								  // and each time the structure links are queried.
								  sklrKeyType = getSklrKeyType( data, prgpId );
								  sklrId = getSklrId(cdbId);
								  if(sklrKeyType != 0){
									  // Marks the group as handled so that later structure links
									  // for it in this change are skipped by the scan above.
									  savedVector.add(prgpId);
									  BigDecimal targetOrgUnit = (BigDecimal)enumOrgu.nextElement();
									  ISkuLevelRestrict[] skuLevelRestrict = skuLevelRestrictRestrictionIDLookup.fetchByRestrictionID( sklrId );
									  // see if data was returned
									  if( skuLevelRestrict.length != 0){
										  emitXML2(skuLevelRestrict[0], targetOrgUnit, 4);
									  } 
									  else{
									     // raise warning error
										  logNoData( "" + sklrId, "SKU_LEVEL_RESTRICTION" );
									  }

								  }
								  else {
									  BigDecimal targetOrgUnit = (BigDecimal)enumOrgu.nextElement();
									  // Key type 0 here means getSklrKeyType found no qualifying
									  // structure for the group, so the odd id is used and a new
									  // empty restriction is emitted with action 1.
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
	 * Returns the level of the group's product group type when the group's first structure link
	 * points to a live structure with constant 1 or 5. In every other case it returns 0. The
	 * result is also written to the field, which getSklrId then reads.
	 */
	protected int getSklrKeyType(Object[] data, BigDecimal prgpId)throws PosException, VException{

	  sklrKeyType = 0;
	  // get the assigned product group structure child id
	  IDProdGroupStructure prodGroupStructure = null;
	  QQuery query = new QQuery();
	  QCondition condition1 = new QCondition( new QField( "IDProductGroupStructureLink", "child" ), 0, prgpId );
	  query.setCondition( condition1 );
	  IDProductGroupStructureLink[] productGroupStructureLink = productGroupStructureLinkLookup.fetchQuery( query );
	  // Only element 0 of the stored links is examined, even when the group is a child in several
	  // structures.
	  if(productGroupStructureLink.length > 0){
		  prodGroupStructure = prodGroupStructureLookup.fetchEqual(productGroupStructureLink[0].getProductGroupStructure());
		  // If the structure is live with constant 1 or 5 then get the level
		  if(prodGroupStructure.getLive() == true && 
			 (prodGroupStructure.getConstant() == 1 ||
				 prodGroupStructure.getConstant() == 5)){
			  // get the prod grp type then the level
			  productGroupType = productGroupTypeLookup.fetchEqual(productGroupStructureLink[0].getProductGroupType());
			  sklrKeyType = productGroupType.getLevel();
	 	  }
	  }
	  else{
		  // fall back to the structure links in the change data
		  DProductGroupStructureLinkData[] productGroupStructureLinkData = null;
		  // Used only when no stored link has the group as child: the first structure link in the
		  // change data counts, and only if its child is this group; later ones in the data are
		  // not examined.
		  productGroupStructureLinkData = (DProductGroupStructureLinkData[])( ((ChangeMonitor)this).checkForDataTypes( data, DProductGroupStructureLinkData.class) );
		  if(productGroupStructureLinkData.length > 0 && productGroupStructureLinkData[0].child != null){
			  if(productGroupStructureLinkData[0].child.equals(prgpId)){
				  prodGroupStructure = prodGroupStructureLookup.fetchEqual(productGroupStructureLinkData[0].productGroupStructure);
				  // If the structure is live with constant 1 or 5 then get the level
				  if(prodGroupStructure.getLive() == true && 
					 (prodGroupStructure.getConstant() == 1 ||
						 prodGroupStructure.getConstant() == 5)){
					  // get the prod grp type then the level
					  productGroupType = productGroupTypeLookup.fetchEqual(productGroupStructureLinkData[0].productGroupType);
					  sklrKeyType = productGroupType.getLevel();
				  }
			  }
		  }

	  }
	return sklrKeyType;
	}

	/**
	 * Reports whether the group is a child in a live structure of constant 5; unlike
	 * getSklrKeyType, every stored link is checked and the first qualifying one ends the loop, and
	 * constant 1 does not count here.
	 */
	protected boolean getLive(Object[] data, BigDecimal prodGroupId)throws PosException, VException{

	   boolean live = false;
	   IDProdGroupStructure prodGroupStructure = null;
	   QQuery query = new QQuery();
	   QCondition condition1 = new QCondition( new QField( "IDProductGroupStructureLink", "child" ), 0, prodGroupId );
	   query.setCondition( condition1 );
	   IDProductGroupStructureLink[] productGroupStructureLink = productGroupStructureLinkLookup.fetchQuery( query );
	   if(productGroupStructureLink.length > 0){	  
	  	// Enumerate the prod group structure links 
	  	for(int q = 0;q < productGroupStructureLink.length; q++){
		  prodGroupStructure = prodGroupStructureLookup.fetchEqual(productGroupStructureLink[q].getProductGroupStructure());
		  // get the live status and constant
		  if(prodGroupStructure.getLive() == true &&
			 prodGroupStructure.getConstant() == 5){
			  // Also sets the productGroupType field; callers use only the boolean result.
			  productGroupType = productGroupTypeLookup.fetchEqual(productGroupStructureLink[q].getProductGroupType());
			  live = true;
			  break;
		  }
	   	}
	   }
	   else{
		DProductGroupStructureLinkData[] productGroupStructureLinkData = null;
		// Fallback when nothing is stored: it matches the first structure link in the change data
		// against the prgpId field rather than the prodGroupId parameter, and phase 2 sets both to
		// the same group before calling.
		productGroupStructureLinkData = (DProductGroupStructureLinkData[])( ((ChangeMonitor)this).checkForDataTypes( data, DProductGroupStructureLinkData.class) );
			if(productGroupStructureLinkData.length > 0 && productGroupStructureLinkData[0].child != null &&
			   productGroupStructureLinkData[0].child.equals(prgpId)){
			  prodGroupStructure = prodGroupStructureLookup.fetchEqual(productGroupStructureLinkData[0].productGroupStructure);
			  // live with constant 5
			  if(prodGroupStructure.getLive() == true && 
			     prodGroupStructure.getConstant() == 5){
				  productGroupType = productGroupTypeLookup.fetchEqual(productGroupStructureLinkData[0].productGroupType);
				  live = true;
			  }
			}
	  	}
	 return live;
	}
	
	/**
	 * Maps a link id onto the restriction id: key type 0 gives 2×id+1 and any other value gives
	 * 2×id, so for integer ids the product-level id is odd and the group-level id even; e.g. 7
	 * gives 15 or 14. Reads the sklrKeyType field and also stores the result in sklrId.
	 */
	protected BigDecimal getSklrId(BigDecimal cdbId)throws PosException, VException{
	// set the sklr id multiply cdb id by 2 and add 1
		if(sklrKeyType == 0){
			sklrId = (cdbId.multiply(new BigDecimal(2.0))).add(new BigDecimal(1.0));
		}
		else{
			sklrId = cdbId.multiply(new BigDecimal(2.0));
		}
		return sklrId;
	}

	/**
	 * Appends the id of the first validation code returned for the constant; if the lookup returns
	 * none, reading element 0 throws ArrayIndexOutOfBoundsException and phase 1 stops.
	 */
	protected void setUpVector(int constant)throws PosException, VException{
	// setUp vector with constants
	IDValidationCode[] validationCode = validationCodeConstantLookup.fetchByConstant( constant);
	valcVector.add(validationCode[0].getId());
	}

	/**
	 * Direct children only: regions whose parent field equals the given id. Returns an empty
	 * vector, not null, when there are none.
	 */
	protected Vector getChildren(BigDecimal geographicalRegionId)throws PosException, VException{

		//Fetch all the children of the geography region.
		Vector gR = new Vector();
		IDGeographicalRegion[] geographicalRegion = null;
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition( new QField( "IDGeographicalRegion", "parent" ), 0, geographicalRegionId );
		query.setCondition( condition1 );
		geographicalRegion = geographicalRegionLookup.fetchQuery( query );

 		for(int x = 0;x < geographicalRegion.length;x++){
				gR.add(geographicalRegion[x].getId());
			}
		return gR;
	}
	 /*
	  * Get descendants of a geographical region.
	  * Use recursion to get all child regions
	  * Input: A geographical region ID
	  * Output: A vector of all the child regions including the one passed in
	  */
	public Vector getDescendants(BigDecimal geographicalRegionId)throws PosException, VException{
		// add the geogId to the vector
		Vector descendants = new Vector();
		// The region itself comes first, so a leaf region yields a one-element vector and its own
		// org units are still searched.
		descendants.add(geographicalRegionId);
		// issue call to getChildren
		Vector georChildIds = getChildren(geographicalRegionId);
		if(georChildIds == null || georChildIds.size() == 0){
			return descendants;
		}
		else{
			Enumeration enumeration = georChildIds.elements();
			while(enumeration.hasMoreElements()){
				BigDecimal georChildId = (BigDecimal)enumeration.nextElement();
				// Each child is added here, so the first entry of its own result, the child
				// itself, is skipped. For A with child B with child C the vector is A, B, C.
				descendants.add(georChildId);
				Vector childDescendants = getDescendants(georChildId);
				if(childDescendants != null){
					descendants.addAll(childDescendants.subList(1, childDescendants.size()));
				}
			}
		if(descendants.size() == 0){
			return null;
		}
		else{
				return descendants;
			}
		}
	}
	
	/**
	 * Null descendants give null; otherwise the result is a vector, possibly empty. Each region's
	 * links are queried with constant "2", and each linked org unit is fetched and kept only when
	 * its type is orguTypeId. There is no de-duplication: an org unit linked from two of the
	 * regions appears twice and is emitted twice.
	 */
	public Vector getGeoRegionOrgUnitLinks(Vector descendants)throws PosException, VException{
		// Retrieves all descendant org units under the parent supplied
		if(descendants == null){
			return null;
		}
		else{
			Vector orguVector=new Vector();
			Enumeration enumeration = descendants.elements();
			while(enumeration.hasMoreElements()){
				BigDecimal geographicalRegionId = (BigDecimal)enumeration.nextElement();
				QQuery query = new QQuery();
				QCondition condition1 = new QCondition( new QField( "IDGeogRegionOrgUnitLink", "geogRegion" ), 0, geographicalRegionId );
				QCondition condition2 = new QCondition( new QField( "IDGeogRegionOrgUnitLink", "constant" ), 0, "2");
				QCondition condition3 = new QCondition( condition1, 8, condition2 );
				query.setCondition( condition3 );
				IDGeogRegionOrgUnitLink[] geogRegionOrgUnitLink = geogRegionOrgUnitLinkLookup.fetchQuery( query );
				for(int x = 0;x < geogRegionOrgUnitLink.length;x++){
					// One fetch per link; orguTypeId must already be set by processChangeRequest.
					IDOrgUnit orgUnit = orgUnitLookup.fetchEqual(geogRegionOrgUnitLink[x].getOrgUnit());
					// only allowing at suborg level
					if(orgUnit.getType().equals(orguTypeId)){
						orguVector.add(orgUnit.getId());
					}

				}
				
			}
			return orguVector;
		}
	}
	/*
	  * Get ancestors of a geographical region.
	  * Use recursion to get all parent regions
	  * Input: A geographical region ID
	  * Output: A vector of all the parent regions including the one passed in
	  */
	public Vector getAncestors(BigDecimal geographicalRegionId)throws PosException, VException{
		// add the geogId to the vector
		Vector ancestors = new Vector();
		ancestors.add(geographicalRegionId);
		// issue call to getParent
		Vector georParentIds = getParent(geographicalRegionId);
		// Recursion ends when getParent returns an empty vector, which happens when no region has
		// the given id.
		if(georParentIds == null || georParentIds.size() == 0){
			return ancestors;
		}
		else{
			Enumeration enumeration = georParentIds.elements();
			while(enumeration.hasMoreElements()){
				BigDecimal georParentId = (BigDecimal)enumeration.nextElement();
				ancestors.add(georParentId);
				// For region C with parent B, the result begins C, B and then appends
				// getAncestors(B), which starts with B again, so each parent appears twice; phase
				// 1 only sets a flag from this list, so a repeat just repeats a query.
				Vector parentAncestors = getAncestors(georParentId);
				if(parentAncestors != null){
					ancestors.addAll(parentAncestors);
				}
			}
		if(ancestors.size() == 0){
			return null;
		}
		else{
				return ancestors;
			}
		}
	}
	
	/**
	 * Looks the region up by its own id and returns its parent value, one entry per matching
	 * region; an unknown id gives an empty vector.
	 */
	protected Vector getParent(BigDecimal geographicalRegionId)throws PosException, VException{

		//Fetch parent of the geography region.
		Vector gR = new Vector();
		IDGeographicalRegion[] geographicalRegion = null;
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition( new QField( "IDGeographicalRegion", "id" ), 0, geographicalRegionId );
		query.setCondition( condition1 );
		geographicalRegion = geographicalRegionLookup.fetchQuery( query );

 		for(int x = 0;x < geographicalRegion.length;x++){
				gR.add(geographicalRegion[x].getParent());
			}
		return gR;
	}
}
