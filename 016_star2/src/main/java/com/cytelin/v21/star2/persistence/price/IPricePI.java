package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfSale;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.product.IProductPI;

/**
 * PI for PCMS.PRICE. Talks to Level 1.
 * 
 * 
 */
public interface IPricePI extends IPersistenceInfo, IPriceDTO {

    /**
     * Get the product.
     * @return Returns the product.
     */
    public IProductPI getProductPI();
    /**
     * Get the product.
     * @return Returns the product.
     */
    public IProduct getProduct();
    /**
     * Set the product.
     * 
     * @param product The product to set.
     */
    public void setProduct(IProductPI product);

    /**
     * Set the price code.
     * 
     * @param priceCode The priceCode that will be stored.
     */
    public void setPriceCode(IPriceCodePI priceCode);

    /**
     * Get the price code.
     * 
     * @return Returns the priceCode.
     */
    public IPriceCodePI getPriceCode();

    /**
     * Set the price band for the price.
     * 
     * @param priceBand The priceBand that will be stored.
     */
    public void setPriceBand(IPriceBandPI priceBand);

    /**
     * Get the price band.
     * 
     * @return Returns the priceBand.
     */
    public IPriceBandPI getPriceBand();

    /**
     * Set the unit of sale for this price
     * 
     * @param uos The unit of sale to set against this price.
     */
    public void setUnitOfSale(IUnitOfSale uos);

    /**
     * Has this price been set centrally rather than regionally?
     * 
     * @return true if this price has been set centrally.
     */
    public boolean isSetCentral();

    /**
     * Set whether the price was set regionally, or centrally? Pass in true if this price was set centrally.
     * 
     * @param setCentral A flag to indicate if this price was set centrally or not.
     */
    public void setSetCentral(boolean setCentral);

    /**
     * Get the id of the selling code for this product.
     * 
     * @return the id
     */
    public PrimaryKey getSellingCodeId();

    /**
     * Set the id of the selling code for this price
     * 
     * @param pk The primary key of the selling code the price is set against.
     */
    public void setSellingCodeId(PrimaryKey pk);
}
