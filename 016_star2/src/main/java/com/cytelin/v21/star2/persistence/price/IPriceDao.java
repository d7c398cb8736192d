package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.product.IProductPI;
import com.cytelin.v21.star2.persistence.product.ISellingCodePI;

import java.util.Collection;
import java.util.Date;

/**
 * Dao for PI object: PricePI
 * 
 * @see IPricePI
 * 
 * 
 */
public interface IPriceDao {
    /**
     * @param product IProductPI
     * @param sellingCode ISellingCodePI
     * @param priceBand IPriceBandPI
     * @param fromDate Date
     * @param priceCodeConstant int
     * @param minAndPreferred boolean
     * @param isCost boolean
     * @return Collection of IPricePI objects
     */

    public Collection getPrices(IProductPI product, ISellingCodePI sellingCode, IPriceBandPI priceBand, Date fromDate,
            int priceCodeConstant, boolean minAndPreferred, boolean isCost);

    /**
     * @param product IProductPI
     * @param price IPricePI
     */
    public void save(IProductPI product, IPricePI price);

    /**
     * @param primaryKey PrimaryKey
     * @param product IProductPI
     * @return IPricePI
     */

    public IPricePI getPrice(PrimaryKey primaryKey, IProductPI product);
}
