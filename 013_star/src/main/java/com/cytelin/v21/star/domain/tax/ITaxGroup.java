package com.cytelin.v21.star.domain.tax;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.tax.ITaxGroupDTO;

import java.math.BigDecimal;

/**
 * Interface for tax group business objects.
 */
public interface ITaxGroup extends ITaxGroupDTO
{
    
    /**
     * Get the tax rate as a string with 2 decimal places which uses round half up
     * to round up if necessary.
     * 
     * @return the tax rate as a string
     */
    public String getDisplayTaxRate();
    
    /**
     * Get tax rate, which is only loaded for the current rate
     * 
     * @return
     */
    public BigDecimal getTaxRate();
    
    /**
     * Get amount, which is only loaded for the current rate
     * 
     * @return
     */
    public BigDecimal getAmount();
    
    /**
     * Get Price Variance ID, which is only loaded for the current rate
     * 
     * @return
     */
    public PrimaryKey getVarianceId();
    
    /**
     * Get rule name, which is only loaded for the current rate
     * 
     * @return
     */
    public String getRuleName();
}
