package com.cytelin.v21.etl.persistence.dimension.tax;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

import java.math.BigDecimal;

/**
 * Interface for TaxRuleNameDimensionDTO.
 */
public interface ITaxRuleNameDimensionDTO extends IPersistenceInfo, IPersistenceEntity
{   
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
