/*
 * Form bean for the goods-in line search: the header key and SKU come in from the request, and the
 * matching lines go back out in lines.
 */
package com.cytelin.v21.star.maintenance.application.pdt.goodsin;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.ArrayList;

public class PDTGoodsInLineSearchView extends BaseValidatorView
{
	private String goodsInHeaderPrimaryKey;
	

	private String productSku;
	
	private ArrayList lines;
	
	public String getGoodsInHeaderPrimaryKey()
	{
		return goodsInHeaderPrimaryKey;
	}

	public void setGoodsInHeaderPrimaryKey(String goodsInHeaderPrimaryKey)
	{
		this.goodsInHeaderPrimaryKey = goodsInHeaderPrimaryKey;
	}

	public String getProductSku()
	{
		return productSku;
	}

	public void setProductSku(String productSku)
	{
		this.productSku = productSku;
	}

	
	public ArrayList getLines()
	{
		return lines;
	}

	public void setLines(ArrayList lines)
	{
		this.lines = lines;
	}

	/**
	 * Clears both inputs and gives lines a fresh empty list rather than null.
	 */
	public void resetView()
	{
		this.goodsInHeaderPrimaryKey = null;
		this.productSku = null;
		this.lines = new ArrayList();
	}
}
