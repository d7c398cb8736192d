/*
 * Turns price change data into price deltas for the org units that use each price band.
 * processChangeRequest walks the changes and keeps the current product across consecutive entries
 * with the same product id. It handles only entries whose price code has constant 3.
 * processDescendants supplies the candidate org units, and each matching org unit gets a fetched
 * price with action 4, an empty price with action 1, or a SKU through createSkuDelta. Fields such
 * as vector, runningOrguId and product are working state that processChangeRequest and its helpers
 * overwrite on every request.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DPriceData;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDPriceBand;
import com.cytelin.v21.iface.IDPriceBandLookup;
import com.cytelin.v21.iface.IDPriceCode;
import com.cytelin.v21.iface.IDPriceCodeLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductLookup;
import com.cytelin.v21.iface.IDProductOrgUnitLinkLookup;
import com.cytelin.v21.iface.IDProductUnitOfSaleLookup;
import com.cytelin.v21.iface.IDSellingCode;
import com.cytelin.v21.iface.IDSellingCodeLookup;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.beanstore.posbase.IPrice;
import uk.co.calvanex.beanstore.posbase.IPriceBandLookup;
import uk.co.calvanex.beanstore.posbase.IPriceLookup;
import uk.co.calvanex.beanstore.posbase.ISku;
import uk.co.calvanex.beanstore.posbase.ISkuLookup;
import uk.co.calvanex.system.base.BeansApplet;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.query.QQuery;

public class PriceMonitor extends ChangeMonitor 
{
	// Lookups
	ISkuLookup			skuLookup			= null;
	ISku				sku					= null;
	IPriceLookup		priceLookup			= null;
	/**
	 * Set from getRunningOrguId at the start of every request and read by processDescendants to
	 * choose whether to filter the descendant list.
	 */
	BigDecimal			runningOrguId		= null; 
	/**
	 * Descendant list that processDescendants replaces on each call; after filtering, some of its
	 * entries may be null.
	 */
	Vector 				vector				= null;
	
	IDProductOrgUnitLinkLookup	productOrgUnitLinkLookup	= null;
	IDProductLookup				productLookup				= null;
	IDProduct					product						= null;
	IDPriceBandLookup			priceBandLookup				= null;
	IPriceBandLookup			pBandLookup					= null;
	IDPriceBand					priceBand					= null;
	IDPriceCodeLookup			priceCodeLookup				= null;
	IDPriceCode					priceCode					= null;
	IDOrgUnitLookup				orgUnitLookup				= null;
	IDOrgUnit					orgUnit						= null;
	IDSellingCode	  			sellingCode					= null;
	IDSellingCodeLookup			sellingCodeLookup			= null;
	IDProductUnitOfSaleLookup	prodUnitOfSaleLookup		= null;
	
	protected void initializeMonitor() throws VException 
	{
		priceLookup				= ( IPriceLookup )getLookup( "PriceLookup" );
		skuLookup				= ( ISkuLookup )getLookup( "SkuLookup" );
		productOrgUnitLinkLookup= ( IDProductOrgUnitLinkLookup )
			getLookup( "DProductOrgUnitLinkLookup" );
		productLookup			= ( IDProductLookup )getLookup( "DProductLookup" );
		priceBandLookup			= ( IDPriceBandLookup )getLookup("DPriceBandLookup");
		pBandLookup				= ( IPriceBandLookup )getLookup("PriceBandLookup");
		priceCodeLookup			= ( IDPriceCodeLookup )getLookup("DPriceCodeLookup");
		orgUnitLookup			= ( IDOrgUnitLookup )getLookup("DOrgUnitLookup");
		sellingCodeLookup		= ( IDSellingCodeLookup )getLookup( "DSellingCodeLookup" );
		prodUnitOfSaleLookup	= ( IDProductUnitOfSaleLookup )
			getLookup( "DProductUnitOfSaleLookup" );
	}

	protected void processChangeRequest( IChangeRequest request )
	    throws PosException, VException 
	{
		// Working vars
		BigDecimal	vectOrguId			= null;
		// Product id of the last fetched product. The product is refetched only when the id
		// differs from the previous entry's, so entries for one product that arrive together share
		// a single lookup.
		BigDecimal	saveProdId			= null;
		
		
		orgUnitCache.printTree(getSystemClient());
		
		// Extract the running orguid of the CDB
		runningOrguId	= getRunningOrguId();

		// Extract the change data and process each item
		Object[] data				= request.getChanges();
		DPriceData[] priceDatas		 =	
			( DPriceData[] )checkForDataTypes( data, DPriceData.class );

		for( int x = 0; x < priceDatas.length; x++ )
		{
			if( saveProdId == null )
			{
				saveProdId = priceDatas[ x ].prodId;
				product = productLookup.fetchEqual( saveProdId );
			}
			// On the first entry this compare is equal, so the product is not fetched a second
			// time.
			if( saveProdId.compareTo( priceDatas[ x ].prodId ) != 0 )
			{
				saveProdId = priceDatas[ x ].prodId;
				product = productLookup.fetchEqual( saveProdId );					
			}
	
			priceBand		= priceBandLookup.fetchEqual(priceDatas[x].priceBandId);
			priceCode		= priceCodeLookup.fetchEqual(priceDatas[x].priceCodeId);
			// Only price codes with constant 3 are distributed; other entries are passed over
			// without any logging.
			if (priceCode.getConstant()==3)
			{
				String pricingCode = null;
				String pluSkuCode = null;
				// Without a selling code, the price is keyed by the product's SKU with pricing
				// code 1. With a selling code, it is keyed by that selling code's code with
				// pricing code 3.
				if (priceDatas[x].sellingCodeId == null)
				{
					pricingCode = "1";
					pluSkuCode = product.getSku();
				}
				else
				{
					pricingCode = "3";
					pluSkuCode = sellingCodeLookup.fetchEqual( priceDatas[ x ].sellingCodeId ).getCode();
				}
								
				vector = processDescendants( priceBand.getOrgUnit() );
				if( vector != null )
				{
					boolean companyDone = false;
					// companyDone becomes true at the first non-null org unit, so the parent
					// substitution below happens at most once per entry. first lets that first org
					// unit through even when it has no price band.
					boolean first = true;
					for (int y=0;y<vector.size();y++)
					{
						vectOrguId = (BigDecimal)vector.get( y );
						if (vectOrguId != null)
						{
							orgUnit = orgUnitLookup.fetchEqual(vectOrguId);
							// An org unit with no price band of its own is swapped for its parent
							// from the cache, and the parent's id is then used for mapping and
							// emitting.
							if ((orgUnit.getPriceBand()==null)&&(!companyDone))
							{
								orgUnit = orgUnitLookup.fetchEqual( 
									orgUnitCache.getOrguParentId(vectOrguId));
								vectOrguId = orgUnit.getId();
								companyDone = true;
							}
							else
							{
								vectOrguId = orgUnit.getId();
								companyDone = true;
							}
							
							// Example: for descendants A (no band), then B (band), then C (no
							// band), A is replaced by its parent and checked, B is checked, and C
							// is skipped. Emission further requires the org unit's band to equal
							// the changed price's band.
							if ((companyDone && first) || 
								(orgUnit.getPriceBand()!=null&&companyDone))
							{
								first = false;
								if(orgUnit.getPriceBand().compareTo(
									priceDatas[x].priceBandId) == 0) {
									
									// For actions 3 and 2, fetch the existing price and emit it
									if ((priceDatas[x]._action==3 ||
										priceDatas[x]._action==2) && 
										(setMapping( vectOrguId )))
				    				{
										IDPriceBand cdbPriceBand = priceBandLookup.fetchEqual( 
											priceDatas[x].priceBandId);
										
										// Query 1 is run with the SKU or selling code, the pricing
										// code, the from date and the band code. Only the first
										// price returned is emitted, with action 4.
										Object[] params = {pluSkuCode,
											pricingCode,
											priceDatas[x].fromDate,
											cdbPriceBand.getCode()};

										QQuery query	= new QQuery( 1, params );
										IPrice[] prices = priceLookup.fetchQuery(query);
	
										if (prices != null && prices.length != 0)
										{
											emitXML2(prices[0], vectOrguId, 4);
										}
										else
										{
											// Split pack without a price: send the SKU instead
											if (priceDatas[x].unitOfSaleId!=null && 
												(prodUnitOfSaleLookup.fetchEqual( 
												priceDatas[ x ].unitOfSaleId )).getUnitOfSaleType().
													equals(new BigDecimal(4.0)) &&
												pricingCode.equals("1"))
											{
												createSkuDelta(pluSkuCode,vectOrguId,
													4);
											}
											else logNoData(pluSkuCode,"PRICE");
										}
									}
									
									// Action 1 builds an empty price from the key fields alone and
									// emits it with action 1. Unlike actions 2 and 3, it does not
									// call setMapping first.
									if( priceDatas[ x ]._action == 1 )
									{
										IPrice price = priceLookup.fetchEmpty();
										price.setPluSkuCode(pluSkuCode);								
										price.setEffDateTime(priceDatas[ x ].fromDate);
										price.setPriceCode(pricingCode);
										if( price == null )
									   		logNoData( pluSkuCode, "PRICE" );
										else
											emitXML2( price, vectOrguId, 
												1 );
									}
								}
							}
						}
					}
				}
			}
		}
	}

	private Vector processDescendants(BigDecimal orguId) throws PosException, VException 
	{
		Integer	type 		= orgUnitCache.getOrguType(runningOrguId);
		BigDecimal	vectorOrguId = null;
					
		vector	= new Vector(); 
		vector	= orgUnitCache.getDescendants(orguId, null, false );
		// When running at an org unit of type 2, keep only the running org unit
		if ((runningOrguId!=null)&&(type.intValue()==2))
		{
			if( vector != null )
			{	
				for (int y = 0; y < vector.size(); y++)
				{
					vectorOrguId = (BigDecimal)vector.get(y);
					// Non-matching entries are set to null rather than removed, so the size and
					// indices stay the same and the caller skips the nulls.
					if (!(vectorOrguId.compareTo(runningOrguId)==0))
					{
						vector.set(y,null);
					}
				}
			}
			return vector;
		}
		return vector;
	}

	/**
	 * Used when a split-pack price is missing. It fetches the SKU by code into the sku field and
	 * emits it with the given action, or logs that no SKU data exists.
	 */
	private void createSkuDelta(String skuCode,BigDecimal vectOrguId,int action) throws PosException
	{
		log.logInfo("PRICE not found (Split Pack) - so create SKU delta (code: " + skuCode + ")");
		sku = skuLookup.fetchEqual( skuCode );
		if( sku == null )
	   		logNoData( skuCode, "SKU" );						
		else
			emitXML2( sku, vectOrguId, action );	
	}
}
