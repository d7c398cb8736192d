/*
 * Row handler that sets the one product given at construction on each object it processes, cast as
 * IPriceBEDTO, and returns true for every row.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisRowHandler;
import com.cytelin.v21.star.persistence.product.IProductDTO;

public class PriceRowHandler extends BaseIBatisRowHandler {
	private IProductDTO product;
	
	protected boolean processObject(Object object) {
		IPriceBEDTO price = (IPriceBEDTO) object;
		price.setProduct(product);
		
		return true;
	}

	public PriceRowHandler(IProductDTO product) {
		this.product = product;
	}

}
