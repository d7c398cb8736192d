/*
 * Form bean shared by the line create and update controllers; it carries the header and delivery
 * keys, the SKU, the received quantity and the chosen unit description as strings.
 */
package com.cytelin.v21.star.maintenance.application.pdt.goodsin;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

public class PDTGoodsInLineView extends BaseValidatorView
{
	private String goodsInHeaderPrimaryKey;
	private String deliveryPrimaryKey;
	
	private String productSku;
	/**
	 * Both controllers parse this with new BigDecimal, so it must hold a plain decimal number.
	 */
	private String qtyReceived;
	
	/**
	 * Compared by exact String.equals against each unit's extended description to pick the unit.
	 */
	private String receivedUnitDesc;

	public String getGoodsInHeaderPrimaryKey()
	{
		return goodsInHeaderPrimaryKey;
	}

	public void setGoodsInHeaderPrimaryKey(String goodsInHeaderPrimaryKey)
	{
		this.goodsInHeaderPrimaryKey = goodsInHeaderPrimaryKey;
	}

	public String getDeliveryPrimaryKey()
	{
		return deliveryPrimaryKey;
	}

	public void setDeliveryPrimaryKey(String deliveryPrimaryKey)
	{
		this.deliveryPrimaryKey = deliveryPrimaryKey;
	}

	public String getProductSku()
	{
		return productSku;
	}

	public void setProductSku(String productSku)
	{
		this.productSku = productSku;
	}

	public String getQtyReceived()
	{
		return qtyReceived;
	}

	public void setQtyReceived(String qtyReceived)
	{
		this.qtyReceived = qtyReceived;
	}

	public String getReceivedUnitDesc()
	{
		return receivedUnitDesc;
	}

	public void setReceivedUnitDesc(String receivedUnitDesc)
	{
		this.receivedUnitDesc = receivedUnitDesc;
	}
	
	/**
	 * The delivery key is not cleared, so it survives a reset.
	 */
	public void resetView()
	{
		this.goodsInHeaderPrimaryKey = null;
		this.productSku = null;
		this.qtyReceived = null;
		this.receivedUnitDesc = null;
	}
}
