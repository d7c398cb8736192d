package com.cytelin.v21.star.maintenance.service.fuel;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;

/**
 * Description of a fuel product - its name, current cost price and new retail price.
 */
public class FuelProductBean
{
    /**
     * Product ID of this product.
     */
    private final PrimaryKey productId;
    
    /**
     * Product name.
     */
    private String productName;

    /**
     * Product cost price.
     */
    private BigDecimal costPrice;

    /**
     * New retail price.
     */
    private BigDecimal retailPrice;

    /**
     * Creates a bean for the given product.
     */
    public FuelProductBean(final PrimaryKey productId) {
        // The product id is fixed at construction, while the other fields start null and stay null
        // until set.
        this.productId = productId;
    }

    /**
     * Get the cost price.
     * 
     * @return cost price
     */
    public final BigDecimal getCostPrice()
    {
        // This is null when the product had no current cost.
        return costPrice;
    }

    /**
     * Set the cost price.
     * 
     * @param costPrice cost price to set
     */
    public final void setCostPrice(final BigDecimal costPrice)
    {
        this.costPrice = costPrice;
    }

    /**
     * Get the name of the product.
     * 
     * @return product name
     */
    public final String getProductName()
    {
        return productName;
    }

    /**
     * Set the name of the product.
     * 
     * @param productName product name to set
     */
    public final void setProductName(final String productName)
    {
        this.productName = productName;
    }

    /**
     * Get the new retail price.
     * 
     * @return new retail price
     */
    public final BigDecimal getRetailPrice()
    {
        // fuelProducts fills this with the current retail price and findPriceChange with the
        // batch's retail price, while updateRetailPrices reads it as the requested new price.
        return retailPrice;
    }

    /**
     * Set the new retail price.
     * 
     * @param retailPrice new retail price
     */
    public final void setRetailPrice(final BigDecimal retailPrice)
    {
        this.retailPrice = retailPrice;
    }

    /**
     * Get the product ID.
     * 
     * @return product ID
     */
    public final PrimaryKey getProductId()
    {
        return productId;
    }
    
    /**
     * Provide details of this instance.
     * 
     * @return details of this object
     */
    public String toString() 
	{
        // The debug output of price changes includes this text.
        return 
			"{" + "productId: " + productId + "; productName: " + productName 
			+ "; costPrice: " + costPrice + "; retailPrice: " + retailPrice 
			+ "}";
    }
} // class FuelProductBean
