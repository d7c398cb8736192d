package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.persistence.product.UnitOfSaleDTO;

/**
 * Unit of sale.
 *
 */
public class UnitOfSale extends UnitOfSaleDTO implements IUnitOfSale {

    /**
     * Returns the stored type as a primitive constant.
     */
    public int getTypeConstant() {
        // will fail if a null value is returned from getType().
        return getType().intValue();
    }

}
