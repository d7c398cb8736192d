package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.domain.product.IUnitOfSale;
import com.cytelin.v21.star.domain.product.UnitOfSale;
import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Unit Of Sale DTO home
 */
public class UnitOfSaleDTOHome {

    /**
     * Creation method for Unit Of Sale
     * 
     * @return IUnitOfSaleDTO
     */
    public static IUnitOfSaleDTO create() {
        // ObjectFactory resolves the class for IUnitOfSale, given UnitOfSale as the second
        // argument. If the result does not implement IUnitOfSaleDTO, the cast throws
        // ClassCastException.
        return (IUnitOfSaleDTO) ObjectFactory.getInstance().getInstance(
                IUnitOfSale.class, UnitOfSale.class);
    }
}
