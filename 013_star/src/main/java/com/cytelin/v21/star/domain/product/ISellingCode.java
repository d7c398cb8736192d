package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.product.ISellingCodeDTO;

/**
 * Selling code business interface. Only isOfType declares no BOException.
 */
public interface ISellingCode extends ISellingCodeDTO
{
    /**
     * The facet type is a plain int code.
     */
    public boolean isOfType(int facetType);

    /**
     * @return a String representing the pack size in a combination
     * of <unit of measure> <> <pack quantity>
     * @throws BOException
     */
    public String getPackSize() throws BOException;

    /**
     * @return the prices of this selling code
     */
    public IProductPrices getPrices() throws BOException;

    /**
     * Returns the unit of sale for this selling code.
     */
    public IUnitOfSale getUnitOfSale() throws BOException;
}
