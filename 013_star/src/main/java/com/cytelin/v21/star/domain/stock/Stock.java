package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.framework.common.exception.BOException;

import java.math.BigDecimal;

/**
 * Stock BO
 * 
 */
public class Stock extends StockBase implements IStock
{
    /**
     * Cached product quantity, built on first use by getQuantity.
     */
    IProductQuantity qty;

    /**
     * Method to returns the product quantity
     * @return IProductQuantity
     * @throws BOException
     */
    public IProductQuantity getQuantity() throws BOException
    {
        if (qty == null)
        {
            // Built once from the current product, quantity and stock recording unit. A later
            // setQty or setProduct does not rebuild it.
            qty = ProductQuantityHome.create(getProduct(), getQty(), getProduct().getStockRecordingUnit());
        }
        return qty;
    }

    /**
     * Method to return the owner key type from DAO level
     * 
     * @return owner key type
     *  
     */
    public BigDecimal getOwnerKeyType()
    {
        // Exposes the ownership type key under the IStock name.
        return getOwnKeyType();
    }
}
