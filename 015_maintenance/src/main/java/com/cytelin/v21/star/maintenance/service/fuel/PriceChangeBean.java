package com.cytelin.v21.star.maintenance.service.fuel;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.util.Date;
import java.util.List;

/**
 * Description of a change of price for fuel grades.
 * 
 * <p>
 * Provides everything to know about a batch of price changes - the name of the
 * batch, the date of the change and the individual price changes within the
 * batch.
 * 
 * @see FuelProductBean
 */
public class PriceChangeBean
{
    /**
     * The batch identifier for this price change.
     */
	private PrimaryKey batchId;

    /**
     * The batch name for this price change.
     */
    private String batchName;
    
    /**
     * The date of the change.
     */
    private Date dateChanged;
    
    /**
     * The individual changes in prices.
     */
    private List products;
    
    /**
     * Constructs this bean for the given batch.
     */
    public PriceChangeBean(final PrimaryKey batchId)
    {
    	// The default constructor leaves batchId null, and updateRetailPrices never reads it.
    	this.batchId = batchId;
    }
    
    /**
     * Default constructor.
     */
    public PriceChangeBean() {
    }

    /**
     * Get the batch name for the price changes.
     * 
     * @return batch name
     */
    public final String getBatchName()
    {
        // A null or empty name makes updateRetailPrices use the configured default batch name.
        return batchName;
    }

    /**
     * Set the batch name for the price changes.
     * 
     * @param batchName batch name to set
     */
    public final void setBatchName(final String batchName)
    {
        this.batchName = batchName;
    }
    
    /**
     * Get the date fuel grades changed.
     * 
     * @return date changed
     */
    public final Date getDateChanged()
    {
    	return dateChanged;
    }
    
    /**
     * Set the date the fuel grades changed.
     * 
     * @param changeDate date changed
     */
    public final void setDateChanged(final Date changeDate)
    {
    	// The given Date is stored as is, not copied.
    	dateChanged = changeDate;
    }

	/**
	 * Return the batch identifier, if any, for this price change.
	 * 
	 * @return batch identifier
	 */
	public final PrimaryKey getBatchId()
	{
		return batchId;
	}
    
	/**
	 * Get the individual products changed.
	 * 
	 * @return products changed; type <code>List&lt;FuelProductBean&gt;</code>
	 */
	public final List getProducts()
	{
		// This is null until set, and beans from findPriceChanges leave it null.
		// updateRetailPrices iterates it without a null check.
		return products;
	} 	
	
	/**
	 * Set the individual products changed.
	 * 
	 * @param products products changed; type <code>List&lt;FuelProductBean&gt;</code>
	 */
	public final void setProducts(final List products)
	{
		this.products = products;
	}
	
	/**
	 * Provide details of this instance.
	 * 
	 * @return details of this instance
	 */
	public String toString()
	{
	    return 
			"{" + "batchId: " + batchId + "; batchName: " + batchName + "; products: " + products + "}";
	}
} // class PriceChangeBean
