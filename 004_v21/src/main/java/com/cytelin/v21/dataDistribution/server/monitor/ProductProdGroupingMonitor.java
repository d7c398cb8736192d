/*
 * Sends SKU deltas when products are linked to product groups. processChangeRequest resolves each
 * link's group to an org unit through checkValidGroup, recomputing it only when the group id
 * differs from the previous entry's. It then finds the product's org-unit links at that org unit.
 * For each link whose org unit setMapping accepts, the product's SKU is emitted with action 4. The
 * same is repeated for the product's links at every descendant of that org unit, through
 * processDescendants and processOrguLinks.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DProductGroupData;
import com.cytelin.v21.codegen.server.DProductProdGroupLinkData;
import com.cytelin.v21.iface.IDProdGroupStructure;
import com.cytelin.v21.iface.IDProdGroupStructureLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductGroup;
import com.cytelin.v21.iface.IDProductGroupBoKeyLookup;
import com.cytelin.v21.iface.IDProductGroupStructureLink;
import com.cytelin.v21.iface.IDProductGroupStructureLinkLookup;
import com.cytelin.v21.iface.IDProductGroupType;
import com.cytelin.v21.iface.IDProductGroupTypeLookup;
import com.cytelin.v21.iface.IDProductLookup;
import com.cytelin.v21.iface.IDProductOrgUnitLink;
import com.cytelin.v21.iface.IDProductOrgUnitLinkLookup;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.beanstore.posbase.ISku;
import uk.co.calvanex.beanstore.posbase.ISkuLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

public class ProductProdGroupingMonitor extends ChangeMonitor 
{

	// Lookups/business objects
	ISkuLookup							skuLookup							= null;
	IDProductOrgUnitLinkLookup			productOrgUnitLinkLookup			= null;
	IDProductLookup						productLookup						= null;
	IDProductGroupBoKeyLookup			productGroupBoKeyLookup				= null;
	/**
	 * Written by checkValidGroup on each call; only the first element's org unit is read.
	 */
	IDProductGroup[]					productGroups						= null;
	IDProdGroupStructureLookup			prodGroupStructureLookup			= null;
	IDProductGroupStructureLinkLookup	productGroupStructureLinkLookup		= null;
	IDProductGroupTypeLookup			productGroupTypeLookup				= null;
	
	/**
	 * Most recently fetched SKU, overwritten before every emission.
	 */
	ISku								sku									= null;
	
	// Members

	protected void initializeMonitor() throws VException 
	{
		skuLookup			= ( ISkuLookup )getLookup( "SkuLookup" );
		productOrgUnitLinkLookup= ( IDProductOrgUnitLinkLookup )
			getLookup( "DProductOrgUnitLinkLookup" );
		productLookup			= ( IDProductLookup )getLookup( "DProductLookup" );
		productGroupBoKeyLookup	= ( IDProductGroupBoKeyLookup )
			getLookup("DProductGroupBoKeyLookup");
		prodGroupStructureLookup= ( IDProdGroupStructureLookup )
			getLookup("DProdGroupStructureLookup");
		productGroupStructureLinkLookup	= ( IDProductGroupStructureLinkLookup )
			getLookup("DProductGroupStructureLinkLookup");
		productGroupTypeLookup	= ( IDProductGroupTypeLookup )
			getLookup("DProductGroupTypeLookup");
	}

	protected void processChangeRequest( IChangeRequest request )
	    throws PosException, VException 
	{
		// Extract product data and process
		Object[] data				= request.getChanges() ;
		IDProduct product			= null;
    	IDProductOrgUnitLink[] productOrgUnitLinks = null;
		DProductProdGroupLinkData[] productProdGroupLinkDatas =
			( DProductProdGroupLinkData[] )checkForDataTypes( 
			data, DProductProdGroupLinkData.class );

	    BigDecimal	prevProdGroupId	= null;
		    
		BigDecimal orgUnitId = null;

		// The link data's _action is not read here, so every entry takes the same path.
		for( int x = 0; x < productProdGroupLinkDatas.length; x++ )
		{
     		product	= productLookup.fetchEqual( productProdGroupLinkDatas[ x ].product );

     		// Only a change of group between consecutive entries triggers checkValidGroup. A group
     		// id that reappears after another group is therefore validated again.
     		if (prevProdGroupId == null)
     		{
     			prevProdGroupId = productProdGroupLinkDatas[ x ].productGroup;
     			orgUnitId = checkValidGroup(productProdGroupLinkDatas[ x ].productGroup,data);
     		}
     		else
     		{
     			if (prevProdGroupId.compareTo(productProdGroupLinkDatas[ x ].productGroup)!=0)
     			{
	     			prevProdGroupId = productProdGroupLinkDatas[ x ].productGroup;
	     			orgUnitId = checkValidGroup(productProdGroupLinkDatas[ x ].productGroup,data);
     			}
     		}
     		// A null org unit means checkValidGroup rejected the group, so this entry emits
     		// nothing.
     		if (orgUnitId != null)
     		{
				QQuery query	= new QQuery();
				// The query combines a product-id condition with an org-unit condition, to find
				// the product's links at the group's own org unit.
				QCondition cond1	= 
					new QCondition( new QField( "IDProductOrgUnitLink", "prodId" ), 
					0, product.getId() );
				QCondition cond2	= 
					new QCondition( new QField( "IDProductOrgUnitLink", "orguId" ), 
					0, orgUnitId );
				query.setCondition( new QCondition( cond1, 8, cond2 ) );
		    	productOrgUnitLinks =  productOrgUnitLinkLookup.fetchQuery(query);
	     		
		    	for (int z=0;z<productOrgUnitLinks.length;z++)
		    	{
	     			if( setMapping( productOrgUnitLinks[z].getOrguId() ) )
	       			{
	       				
	    		    	// Look up the SKU and store it at the new orguid
	    		    	sku = skuLookup.fetchEqual( product.getSku() );
	    				// A missing SKU is only logged, and the descendant pass below still runs
	    				// for this link.
	    				if( sku == null )
	    			   		logNoData( product.getSku(), "SKU" );
	    				else
	    					emitXML2( sku, productOrgUnitLinks[z].getOrguId(), 
	    						4 );
    	
	             		// Descendants are visited only for links whose org unit setMapping
	             		// accepted.
	             		processDescendants( productOrgUnitLinks[z].getOrguId(),
	             			product.getId(),
	             			product.getSku());   		    	
		    	 	}				
		     	}
     		}
     	}
	}
	
	/**
	 * Returns the group's org unit if the group may be distributed, else null. The org unit comes
	 * from the first stored group, or failing that from this group's data in this same request
	 * with action 1.
	 */
	private BigDecimal checkValidGroup(BigDecimal prodGroupId,Object[] data) 
       	throws PosException, VException
	{
		BigDecimal orguId		= null;
		
		productGroups	= productGroupBoKeyLookup.fetchById( prodGroupId );
		// Example: if no group is stored for the id but this request holds DProductGroupData with
		// that id and action 1, that data's orgUnit is used. With any other action, or with no
		// such data, the group is rejected.
		if (productGroups.length==0)
		{
			// No stored group: fall back to the group data in this change request
			DProductGroupData productGroupData = null;
			DProductGroupData[] productGroupDatas =
				( DProductGroupData[] )checkForDataTypes( data, DProductGroupData.class );
			// The loop stops at the first matching group data, so later duplicates in the request
			// are never looked at.
			for (int y=0;y<productGroupDatas.length && productGroupData==null;y++)
			{
				if (prodGroupId.equals(productGroupDatas[y].id))
					productGroupData = productGroupDatas[y];
			}
			if (productGroupData==null) return null;
			else if (productGroupData._action != 1 )
			{
				return null;			
			}
			else
			{
				orguId = productGroupData.orgUnit;
			}
		}
		else
		{
			orguId = productGroups[0].getOrgUnit();
		}

		IDProdGroupStructure prodGroupStructure = null;
		IDProductGroupType productGroupType	= null;
		
		// The org unit found above is returned only if every structure link naming this group as
		// child passes the checks. A group that sits in no structure is rejected.
		QQuery query	= new QQuery();
		QCondition cond1 = 
		new QCondition( new QField( "IDProductGroupStructureLink", "child" ), 
			0, prodGroupId);
		query.setCondition(cond1);
		IDProductGroupStructureLink[] productGroupStructureLinks = null;
		productGroupStructureLinks = productGroupStructureLinkLookup.fetchQuery(query);
		if (productGroupStructureLinks.length==0)
			return null;
		else
		{
			for (int z=0;z<productGroupStructureLinks.length;z++)
			{
				prodGroupStructure = 
					prodGroupStructureLookup.fetchEqual(
					productGroupStructureLinks[z].getProductGroupStructure());
				// A single non-live structure rejects the group, even if its other structures are
				// live.
				if (!prodGroupStructure.getLive())
				{
					return null;
				}
				else 
					{
					// Example: a link to a live structure with constant 1 and a group type of
					// level 5 passes, while the same structure with level 3 returns null.
					// Constants other than 1 and 999991 to 999996 impose no level check.
					int strConstant = prodGroupStructure.getConstant();
					productGroupType = 
						productGroupTypeLookup.fetchEqual(
						productGroupStructureLinks[z].getProductGroupType());
						
					// Each structure only accepts groups at its expected level
					if (strConstant==1)
					{
						if (productGroupType.getLevel()!=5)
						{
							return null;
						}
					}
					else if(
						strConstant==999991 		||
						strConstant==999992 	||
						strConstant==999993 	||
						strConstant==999994	 	||
						strConstant==999995		||
						strConstant==999996
						)
					{
						if (productGroupType.getLevel()!=1)
						{
							return null;
						}
					}
				}
			}
		}
		return orguId;		
	}
	
	/**
	 * Fetches all descendants of the org unit from the cache and hands them to processOrguLinks.
	 */
	private void processDescendants(BigDecimal orguId,BigDecimal prodId,String skuCode) 
		throws PosException, VException 
	{

		Vector vector = new Vector();
		vector	= orgUnitCache.getDescendants(orguId, null, false );
	    processOrguLinks(vector,prodId,skuCode);
	}

	private void processOrguLinks(Vector vector,BigDecimal prodId,String skuCode) 
		throws PosException, VException 
	{
    	// getDescendants may return null, and in that case nothing is emitted.
    	if( vector == null )return;
		
		for (int y = 0; y < vector.size(); y++)
		{
			// For each descendant, the same product and org-unit query as in processChangeRequest
			// is run. Each link that setMapping accepts gets the SKU emitted with action 4, and
			// the SKU is fetched again for every link.
			QQuery query	= new QQuery();
			QCondition cond1	= 
				new QCondition( new QField( "IDProductOrgUnitLink", "prodId" ), 
				0, prodId );
			QCondition cond2	= 
				new QCondition( new QField( "IDProductOrgUnitLink", "orguId" ), 
				0, vector.get(y) );
			query.setCondition( new QCondition( cond1, 8, cond2 ) );
			IDProductOrgUnitLink[] productOrgUnitLinks = null;
	    	productOrgUnitLinks =  productOrgUnitLinkLookup.fetchQuery(query);
	    	
	    	for (int z=0;z<productOrgUnitLinks.length;z++)
	    	{
	     		if( setMapping( productOrgUnitLinks[z].getOrguId() ) )
	       			{
	    		    	// Look up the SKU and store it at the new orguid
	    		    	sku = skuLookup.fetchEqual( skuCode );
	    				if( sku == null )
	    			   		logNoData( skuCode, "SKU" );
	    				else
	    					emitXML2( sku, productOrgUnitLinks[z].getOrguId(), 
	    						4 );
	             	}				
	     	} 
		} 	
	}
}
