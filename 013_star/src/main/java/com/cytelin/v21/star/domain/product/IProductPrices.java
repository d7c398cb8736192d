/*
 * Extends the product prices DTO with lookups that return IPriceBE entities: current retail or
 * corporate price, a price for a pricing region, a retail price on a given date, and variants
 * narrowed to one unit of sale. Every lookup may throw BOException.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.product.IProductPricesDTO;

import java.util.Date;

/**
 * Interface for product prices
 */
public interface IProductPrices extends IProductPricesDTO
{
    /**
     * Takes no arguments; the unit-of-sale and pricing-region forms are overloads below.
     */
    public IPriceBE getCurrentRetailPrice() throws BOException;

    public IPriceBE getCurrentCorporatePrice() throws BOException;

    /**
     * @param unitOfSale
     */
    public IPriceBE getCurrentRetailPrice(IUnitOfSale unitOfSale) throws BOException;

    /**
     * @param pricingRegion
     */
    public IPriceBE getCurrentPrice(int pricingRegion) throws BOException;

    /**
     * @param date
     */
    public IPriceBE getRetailPriceByDate(Date date) throws BOException;

    /**
     * @param pricingRegion
     * @param unitOfSale
     * @throws BOException
     */
    public IPriceBE getCurrentPrice(int pricingRegion, IUnitOfSale unitOfSale) throws BOException;
}
