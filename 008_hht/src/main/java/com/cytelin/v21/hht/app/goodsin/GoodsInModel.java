package com.cytelin.v21.hht.app.goodsin;

import com.cytelin.v21.star.hhtclient.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.hhtclient.service.goodsin.GoodsInHeaderDTO;

/**
 * The Goods In Model singleton
 *
 * Maintains global state information for use in the Goods in functionality
 */
public class GoodsInModel
{
	/**
	 * Created eagerly when the class loads. Every goods-in screen shares this one instance and its
	 * state.
	 */
	private static GoodsInModel ourInstance = new GoodsInModel();
	private String goodsInNumber;

	/**
	 * The mode of entering a goods-in
	 */
	public static final int GI_AGAINST_EDN      = 1;
	public static final int GI_AGAINST_ORDER    = 2;
	public static final int GI_NO_EDN_OR_ORDER  = 3;

	/**
	 * 1 - Delivery Note
	 * 2 - Supplier Order
	 * 3 - No order or note
	 */
	private int mode;

	private GoodsInHeaderDTO currentHeader;
	private SupplierDTO currentSupplier;

	public static GoodsInModel getInstance()
	{
		return ourInstance;
	}

	private GoodsInModel()
	{
	}


	public String getGoodsInNumber()
	{
		return goodsInNumber;
	}

	public void setGoodsInNumber(String goodsInNumber)
	{
		this.goodsInNumber = goodsInNumber;
	}

	/**
	 * Holds 0 until setMode is called, which matches none of the GI_ constants; setMode accepts
	 * any value.
	 */
	public int getMode()
	{
		return mode;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public GoodsInHeaderDTO getCurrentHeader()
	{
		return currentHeader;
	}

	public void setCurrentHeader(GoodsInHeaderDTO currentHeader)
	{
		this.currentHeader = currentHeader;
	}

	/**
	 * True once a header is set. The line screens read getCurrentHeader() without a null check.
	 */
	public boolean isOrderInProgress()
	{
		return currentHeader != null;
	}

	public SupplierDTO getCurrentSupplier()
	{
		return currentSupplier;
	}

	public void setCurrentSupplier(SupplierDTO currentSupplier)
	{
		this.currentSupplier = currentSupplier;
	}
}
