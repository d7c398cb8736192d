package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.persistence.product.IUnitOfSaleDTO;

/**
 * Full versus split pack is exposed two ways: isSplitPack as a boolean and getTypeConstant as an
 * int code.
 */
public interface IUnitOfSale extends IUnitOfSaleDTO
{

    /**
     * @return Returns if the unit of Sale is a Split Pack
     */
    public boolean isSplitPack();

    /**
     * @return Returns a int that defines whether the UnitOfSale is full pack or split pack
     */
    public int getTypeConstant();

}
