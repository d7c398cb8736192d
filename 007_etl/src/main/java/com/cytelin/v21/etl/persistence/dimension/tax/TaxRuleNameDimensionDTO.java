package com.cytelin.v21.etl.persistence.dimension.tax;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.math.BigDecimal;

/**
 * The DTO object that holds a v21 tax rule name dimension data.
 */
public class TaxRuleNameDimensionDTO extends PersistenceEntity implements ITaxRuleNameDimensionDTO
{
    /**
     * Changing this value stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = -8551588851197848888L;
    
    /* Main fields */
    private String taxRuleName;
    private BigDecimal taxRuleType;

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
     * Set the tax rule name
     * 
     * @param taxRuleName the taxRuleName to set
     */
    public void setTaxRuleName(String taxRuleName)
    {
        this.taxRuleName = taxRuleName;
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
     * Set the tax rule type
     * 
     * @param taxRuleType the taxRuleType to set
     */
    public void setTaxRuleType(BigDecimal taxRuleType)
    {
        this.taxRuleType = taxRuleType;
    }

    /**
     * Returning false opts this entity out of key generation, unlike TaxRuleDimensionDTO.
     */
    @Override
    public boolean generatePrimaryKey()
    {
        return false;
    }

    @Override
    public String getTableName()
    {
        // Rule names persist to a table separate from the tax rules themselves.
        return "DW_TAX_RULE_NAME";
    }
}
