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
import uk.co.calvanex.beanstore.posbase.IPriceBand;
import uk.co.calvanex.beanstore.posbase.IPriceBandLookup;
import uk.co.calvanex.beanstore.posbase.IPriceLookup;
import uk.co.calvanex.beanstore.posbase.ISku;
import uk.co.calvanex.beanstore.posbase.ISkuLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * Turns DPriceData changes into price deltas for each org unit under the price band's org unit.
 * The fields are reused as working state across records and calls.
 */
public class PriceMonitor extends ChangeMonitor
{
	/*Lookups required */
	ISkuLookup skuLookup = null;
	ISku sku = null;
	IPrice price = null;
	IPriceLookup priceLookup = null;
	BigDecimal runningOrguId = null;
	Vector vector = null;
	boolean splitPack = false;

	IDProductOrgUnitLinkLookup productOrgUnitLinkLookup = null;
	IDProductLookup productLookup = null;
	IDProduct product = null;
	IPriceBandLookup pBandLookup = null;
	IDPriceBandLookup priceBandLookup = null;
	IDPriceBand priceBand = null;
	IDPriceCodeLookup priceCodeLookup = null;
	IDPriceCode priceCode = null;
	IDOrgUnitLookup orgUnitLookup = null;
	IDOrgUnit orgUnit = null;
	IDSellingCode sellingCode = null;
	IDSellingCodeLookup sellingCodeLookup = null;
	IDProductUnitOfSaleLookup prodUnitOfSaleLookup = null;

	/* (non-Javadoc)
	 * @see com.cytelin.v21.dataDistribution.server.monitor.ChangeMonitor#initializeMonitor()
	 */
	protected void initializeMonitor() throws VException
	{
		// lookup any objects that we need
		priceLookup = (IPriceLookup) getLookup("PriceLookup");
		skuLookup = (ISkuLookup) getLookup("SkuLookup");
		productOrgUnitLinkLookup = (IDProductOrgUnitLinkLookup) getLookup("DProductOrgUnitLinkLookup");
		productLookup = (IDProductLookup) getLookup("DProductLookup");
		priceBandLookup = (IDPriceBandLookup) getLookup("DPriceBandLookup");
		pBandLookup = (IPriceBandLookup) getLookup("PriceBandLookup");
		priceCodeLookup = (IDPriceCodeLookup) getLookup("DPriceCodeLookup");
		orgUnitLookup = (IDOrgUnitLookup) getLookup("DOrgUnitLookup");
		sellingCodeLookup = (IDSellingCodeLookup) getLookup("DSellingCodeLookup");
		prodUnitOfSaleLookup = (IDProductUnitOfSaleLookup) getLookup("DProductUnitOfSaleLookup");
	}

	protected void processChangeRequest(IChangeRequest request) throws PosException, VException
	{
		BigDecimal vectOrguId = null;
		BigDecimal saveProdId = null;

		orgUnitCache.printTree(getSystemClient());

		runningOrguId = getRunningOrguId();
		// get the list of objects in the change request
		Object[] data = request.getChanges();
		DPriceData[] priceDatas = null;

		// The Class object is resolved once and cached in a static field. If the class is absent,
		// a NoClassDefFoundError is thrown.
		priceDatas = (DPriceData[]) checkForDataTypes(data, dPriceDataClass == null ? (dPriceDataClass = classForName("com.cytelin.v21.codegen.server.DPriceData")) : dPriceDataClass);

		for (int x = 0; x < priceDatas.length; x++)
		{
			//////////////////////////////////////////////////////////////////////////////////
			// Retrieve the relevant PRODUCT record, but only if the current
			// PRICE record has a different product to the last PRICE processed
			if (saveProdId == null)
			{
				saveProdId = priceDatas[x].prodId;
				product = productLookup.fetchEqual(saveProdId);
			}

			// compareTo is used rather than equals because BigDecimal.equals also compares scale,
			// so 2.0 and 2.00 would count as different.
			if (saveProdId.compareTo(priceDatas[x].prodId) != 0)
			{
				saveProdId = priceDatas[x].prodId;
				product = productLookup.fetchEqual(saveProdId);
			}
			//////////////////////////////////////////////////////////////////////////////////

			// Fetch the Price Band
			priceBand = priceBandLookup.fetchEqual(priceDatas[x].priceBandId);
			// Fetch the Price Code
			priceCode = priceCodeLookup.fetchEqual(priceDatas[x].priceCodeId);

			// standard Price Code (3)
			if (priceCode.getConstant() == 3)
			{
				// need to determine if this is split pack or not
				// if it is then need to create a SKU delta
				// for the sku on this price if we can't find an entry
				splitPack = false;

				// unit of sale can be null
				if (priceDatas[x].unitOfSaleId != null)
				{
					// A unit of sale of type 4 marks the price as split pack.
					if (prodUnitOfSaleLookup.fetchEqual(priceDatas[x].unitOfSaleId).getUnitOfSaleType().equals(new BigDecimal(4)))
					{
						splitPack = true;
					}
				}

				String pricingCode = null;
				String pluSkuCode = null;

				////////////////////////////////////////////////////////////////////////////////////////////////
				// Need to determine pluSkuCode and pricingCode based on Selling Code
				if (priceDatas[x].sellingCodeId == null)
				{
					pricingCode = "1"; // Sku Code
					pluSkuCode = product.getSku();
				}
				else
				{
					pricingCode = "3"; // Selling Code
					pluSkuCode = sellingCodeLookup.fetchEqual(priceDatas[x].sellingCodeId).getCode();
				}
				////////////////////////////////////////////////////////////////////////////////////////////////

				////////////////////////////////////////////////////////////////////////////////////////////////
				// Build the hiearchy vector (using runningOrguId as reference point)
				vector = processDescendants(priceBand.getOrgUnit());
				////////////////////////////////////////////////////////////////////////////////////////////////

				////////////////////////////////////////////////////////////////////////////////////////////////
				// Loop through the Vector
				if (vector != null)
				{
					// Process the Vector
					boolean companyDone = false;
					boolean first = true;

					for (int y = 0; y < vector.size(); y++)
					{
						vectOrguId = (BigDecimal) vector.get(y);

						/////////////////////////////////////////////////////////////////////////////
						// Check that vectOrguId has not been set to null for some reason
						if (vectOrguId == null)
						{
							continue;
						}
						/////////////////////////////////////////////////////////////////////////////

						/////////////////////////////////////////////////////////////////////////////
						// Get object and work out Hierarchy
						orgUnit = orgUnitLookup.fetchEqual(vectOrguId);

						/////////////////////////////////////////////////////////////////////////////
						// If this orgUnit has no Price Band then change orgUnit to Parent
						if (orgUnit.getPriceBand() == null && !companyDone)
						{
							orgUnit = orgUnitLookup.fetchEqual(orgUnitCache.getOrguParentId(vectOrguId)); //Get the parent orgUnit
							vectOrguId = orgUnit.getId();
							companyDone = true;
						}
						else
						{
							vectOrguId = orgUnit.getId();
							companyDone = true;
						}
						/////////////////////////////////////////////////////////////////////////////

						if ((companyDone && first) || (orgUnit.getPriceBand() != null && companyDone))
						{
							first = false;

							/////////////////////////////////////////////////////////////////////////////
							// We have to check that the current PRICE record's
							// PBand is the same as the PBand on the current OrgUnit.
							if (orgUnit.getPriceBand() != null && orgUnit.getPriceBand().compareTo(priceDatas[x].priceBandId) == 0)
							{
								// Insert (3) and update (2) both look up the stored price and emit
								// it with action 4.
								if ((priceDatas[x]._action == 3) || (priceDatas[x]._action == 2))
								{
									if (setMapping(vectOrguId))
									{
										IDPriceBand cdbPriceBand = priceBandLookup.fetchEqual(priceDatas[x].priceBandId);
										// The new band object carries only the code, and serves as
										// the lookup key for the price.
										IPriceBand blsPriceBand = pBandLookup.fetchEmpty();
										blsPriceBand.setPriceBand(cdbPriceBand.getCode());

										price = priceLookup.fetchEqual(pluSkuCode, priceDatas[x].fromDate, pricingCode, blsPriceBand);

										if (price == null)
										{
											// A split pack price keyed by SKU code that has no
											// stored price is sent as a SKU delta instead.
											if (splitPack && pricingCode.equals("1"))
											{
												// send an SKU delta over as it isn't matched locally with this price band
												createSkuDelta(pluSkuCode, vectOrguId, 4);
											}
											else
											{
												logNoData(pluSkuCode, "PRICE");
											}
										}
										else
										{
											emitXML2(price, vectOrguId, 4);
										}
									}
								}

								if (priceDatas[x]._action == 1)
								{
									// Delete emits a blank price carrying only the key fields:
									// code, effective date and pricing code.
									price = priceLookup.fetchEmpty();
									price.setPluSkuCode(pluSkuCode);
									price.setEffDateTime(priceDatas[x].fromDate);
									price.setPriceCode(pricingCode);

									if (price == null)
									{
										logNoData(pluSkuCode, "PRICE");
									}
									else
									{
										emitXML2(price, vectOrguId, 1);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private Vector processDescendants(BigDecimal orguId) throws PosException, VException
	{
		Integer type = orgUnitCache.getOrguType(runningOrguId);
		BigDecimal vectorOrguId = null;
		vector = new Vector();
		vector = orgUnitCache.getDescendants(orguId, null, false);

		// we need to ensure we only publish if we're at outlet level
		// now we know we can filter

		// first get the type of the node
		if ((runningOrguId != null) && (type.intValue() == 2))
		{
			if (vector != null)
			{
				for (int y = 0; y < vector.size(); y++)
				{
					vectorOrguId = (BigDecimal) vector.get(y);

					if (vectorOrguId.compareTo(runningOrguId) != 0)
					{
						vector.set(y, null);
					}
				}
			}
			return vector;
		}

		return vector;
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private void createSkuDelta(String skuCode, BigDecimal vectOrguId, int action) throws PosException
	{
		log.logInfo("PRICE not found (Split Pack) - so create SKU delta (code: " + skuCode + ")");

		// The SKU is looked up by the same code that failed the price lookup.
		sku = skuLookup.fetchEqual(skuCode);

		if (sku == null)
		{
			logNoData(skuCode, "SKU");
		}
		else
		{
			emitXML2(sku, vectOrguId, action);
		}
	}

	static Class dPriceDataClass;

	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// The checked exception is rethrown as an error, so callers need no try block.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
