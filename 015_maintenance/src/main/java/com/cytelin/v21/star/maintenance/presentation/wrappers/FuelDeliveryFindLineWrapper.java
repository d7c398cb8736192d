package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.goodsreceived.GoodsReceivedHeaderDisplayer;

/**
 * Wrapper class to organise data required in the 'Find Delivery' search results grid.  This screen unsurprisingly
 * is for finding fuel deliveries
 */
public class FuelDeliveryFindLineWrapper extends GoodsReceivedFindLineWrapper
{
	/**
	 * Return the number of cases expected to be received for this product.
	 *
	 * @return expected case quantity
	 */
	public String getCaseQuantity()
	{
		GoodsReceivedHeaderDisplayer displayer = (GoodsReceivedHeaderDisplayer)getCurrentRowObject();
		return String.valueOf(displayer.getCaseQuantity());

	}
}
