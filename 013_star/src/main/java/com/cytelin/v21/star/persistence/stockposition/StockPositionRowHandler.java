/*
 * Sets one fixed product DTO on every stock position row the query returns, and returns true for
 * each row.
 */
package com.cytelin.v21.star.persistence.stockposition;

import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisRowHandler;
import com.cytelin.v21.star.persistence.product.IProductDTO;

public class StockPositionRowHandler extends BaseIBatisRowHandler {
	
	private IProductDTO product;

	@Override
	protected boolean processObject(Object anObject) {
		IStockPositionDTO sp = (IStockPositionDTO)anObject;
		sp.setProduct(product);
		return true;
	}
	
	public StockPositionRowHandler(IProductDTO aProduct)
	{
		super();
		this.product = aProduct;
	}

}
