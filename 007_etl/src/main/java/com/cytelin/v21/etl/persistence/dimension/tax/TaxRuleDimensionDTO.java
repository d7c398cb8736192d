package com.cytelin.v21.etl.persistence.dimension.tax;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.math.BigDecimal;

/**
 * The DTO object that holds a v21 tax rule dimension data.
 */
public class TaxRuleDimensionDTO extends PersistenceEntity implements ITaxRuleDimensionDTO
{
    /**
     * Changing this value stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = 301830025345549884L;
    
    /* Main fields */
    private String storeCode;
    /**
     * Together with storeCode, this is what getTaxRulePrimaryKey matches on to find an existing
     * rule.
     */
    private String taxRuleCode;
    private String taxRuleDesc;
    /**
     * This is the same value that getTaxRuleName looks up in the separate tax rule name entity.
     */
    private String taxRuleName;
    /**
     * Held as BigDecimal, the same type as the type field of the tax rule name entity.
     */
    private BigDecimal taxRuleType;
    
    /**
     * Get the store code
     * 
     * @return the storeCode
     */
    public String getStoreCode()
    {
        return storeCode;
    }
    
    /**
     * Set the store code
     * 
     * @param storeCode the storeCode to set
     */
    public void setStoreCode(String storeCode)
    {
        this.storeCode = storeCode;
    }
    
    /**
     * Get the tax rule code
     * 
     * @return the taxRuleCode
     */
    public String getTaxRuleCode()
    {
        return taxRuleCode;
    }
    
    /**
     * Set the tax rule code
     * 
     * @param taxRuleCode the taxRuleCode to set
     */
    public void setTaxRuleCode(String taxRuleCode)
    {
        this.taxRuleCode = taxRuleCode;
    }
    
    /**
     * Get the tax rule description
     * 
     * @return the taxRuleDesc
     */
    public String getTaxRuleDesc()
    {
        return taxRuleDesc;
    }
    
    /**
     * Set the tax rule description
     * 
     * @param taxRuleDesc the taxRuleDesc to set
     */
    public void setTaxRuleDesc(String taxRuleDesc)
    {
        this.taxRuleDesc = taxRuleDesc;
    }

    /**
     * Tax rules persist to their own table; unlike the name entity, this class keeps the inherited
     * key generation.
     */
    @Override
    public String getTableName()
    {
        return "DW_TAX_RULE";
    }

    /**
     * Get the tax rule name
     * 
     * @return the taxRuleName
     */
    public String getTaxRuleName()
    {
        return taxRuleName;
    }

    /**
     * Get the tax rule type
     * 
     * @return the taxRuleType
     */
    public BigDecimal getTaxRuleType()
    {
        return taxRuleType;
    }

    /**
     * Set the tax rule name
     * 
     * @param taxRuleName the taxRuleName to set
     */
    public void setTaxRuleName(String taxRuleName)
    {
        this.taxRuleName = taxRuleName;
    }

    /**
     * Set the tax rule type
     * 
     * @param taxRuleType the taxRuleType to set
     */
    public void setTaxRuleType(BigDecimal taxRuleType)
    {
        this.taxRuleType = taxRuleType;
    }

}
