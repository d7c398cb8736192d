package com.cytelin.v21.etl.persistence.dimension.tax;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

import java.math.BigDecimal;

/**
 * Interface for TaxRuleDimensionDTO.
 */
public interface ITaxRuleDimensionDTO extends IPersistenceInfo, IPersistenceEntity
{
    /**
     * Get the store code
     * 
     * @return the storeCode
     */
    public String getStoreCode();

    /**
     * Set the store code
     * 
     * @param storeCode the storeCode to set
     */
    public void setStoreCode(String storeCode);

    /**
     * Get the tax rule code
     * 
     * @return the taxRuleCode
     */
    public String getTaxRuleCode();

    /**
     * Set the tax rule code
     * 
     * @param taxRuleCode the taxRuleCode to set
     */
    public void setTaxRuleCode(String taxRuleCode);

    /**
     * Get the tax rule description
     * 
     * @return the taxRuleDesc
     */
    public String getTaxRuleDesc();

    /**
     * Set the tax rule description
     * 
     * @param taxRuleDesc the taxRuleDesc to set
     */
    public void setTaxRuleDesc(String taxRuleDesc);

    /**
     * Get the tax rule name
     * 
     * @return the taxRuleName
     */
    public String getTaxRuleName();

    /**
     * Set the tax rule name
     * 
     * @param taxRuleName the taxRuleName to set
     */
    public void setTaxRuleName(String taxRuleName);

    /**
     * Get the tax rule type
     * 
     * @return the taxRuleType
     */
    public BigDecimal getTaxRuleType();

    /**
     * Set the tax rule type
     * 
     * @param taxRuleType the taxRuleType to set
     */
    public void setTaxRuleType(BigDecimal taxRuleType);
}
