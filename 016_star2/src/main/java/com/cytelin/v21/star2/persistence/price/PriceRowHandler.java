package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.inf.dao.ibatis.BaseIBatisRowHandler;
import com.cytelin.v21.star2.persistence.product.IProductPI;

/**
 * Row handler for returning PriceDTO's
 * 
 * 
 */
public class PriceRowHandler extends BaseIBatisRowHandler {

    // Product to set parent references on price
    private IProductPI product;

    /**
     * Set the product parent reference on the price
     * 
     * @see com.cytelin.v21.star2.inf.dao.ibatis.BaseIBatisRowHandler#processObject(java.lang.Object)
     */
    @Override
    protected boolean processObject(Object object) {
        // Each row object must implement IPricePI, or this cast throws ClassCastException.
        IPricePI price = (IPricePI) object;
        // Every row gets the same product instance, so all prices from one query share it. If the
        // handler was built with null, each price's product is set to null.
        price.setProduct(product);
        return true;
    }

    /**
     * Constructor
     * 
     * @param product
     */
    public PriceRowHandler(IProductPI product) {
        this.product = product;
    }

}
