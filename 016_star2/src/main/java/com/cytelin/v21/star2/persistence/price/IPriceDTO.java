package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.product.IUnitOfSale;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * DTO for PCMS.PRICE. Talks to Level 1.
 * 
 * 
 */
public interface IPriceDTO extends IPersistenceEntity {

    /**
     * Will return the numeric constant for the price code which has this price. This saves you following the link.
     * 
     * @return The integer code for the price code.
     */
    public int getPriceCodeConstant();

    /**
     * Get the code for the price band which has this price.
     * 
     * @return The code on the price band.
     */
    public String getPriceBandCode();

    /**
     * Get the price
     * 
     * @return Returns the price.
     */
    public BigDecimal getPrice();

    /**
     * Set the price
     * 
     * @param price The price to set.
     */
    public void setPrice(BigDecimal price);

    /**
     * Get the fromDate
     * 
     * @return Returns the fromDate.
     */
    public Date getFromDate();

    /**
     * Set the fromDate on this price
     * 
     * @param fromDate The fromDate to set.
     */
    public void setFromDate(Date fromDate);

    /**
     * Get the toDate
     * 
     * @return Returns the toDate.
     */
    public Date getToDate();

    /**
     * Set the toDate on this price
     * 
     * @param toDate The toDate to set.
     */
    public void setToDate(Date toDate);

    /**
     * Get the unit of sale for this price. Replenishment ones may not have this set but GP ones should have this
     * populated.
     * 
     * @return the unit of sale for the price - may be null
     */
    public IUnitOfSale getUnitOfSale();

    /**
     * If the price is tax included, true, otherwise it is tax excluded.
     * 
     * @param taxIncluded The tax included state of the price - if this is tax included then true, else set it to false.
     */
    void setTaxIncluded(boolean taxIncluded);

    /**
     * Is this price tax included? If so then returns true, otherwise it is tax excluded.
     * 
     * @return true if this price is tax included
     */
    boolean isTaxIncluded();

    /**
     * Get the currency of the price
     * 
     * @return the currency
     */
    public ICurrency getCurrency();

}
