/*
 * Sets the supplier product given at construction on each price object that an iBATIS list query
 * hands to processObject.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisRowHandler;

/**
 * RowHandler for the price DTOs.
 */

public class SupplierPriceRowHandler extends BaseIBatisRowHandler {
    private ISupplierProductDTO product;

    protected boolean processObject(Object object) {
        // An object that is not an ISupplierPriceDTO throws ClassCastException here.
        ISupplierPriceDTO price = (ISupplierPriceDTO)object;
        price.setSupplierProduct(product);
        return true;
    }

    public SupplierPriceRowHandler(ISupplierProductDTO product) {
        this.product = product;
    }
}
