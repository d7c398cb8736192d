package com.cytelin.v21.etl.persistence.dimension.tax;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * Interface for TaxDimensionDbDao
 */
public interface ITaxDimensionDao
{
    /**
     * Get the primary key of the tax rule for the given tax rule and store
     * 
     * @param taxRuleCode tax rule's code
     * @param storeCode store's code
     * @return null if the key could not be found, or the tax rule's primary key if it was found
     */
    public PrimaryKey getTaxRulePrimaryKey(String taxRuleCode, String storeCode);
    
    /**
     * Insert a tax rule
     * 
     * @param taxRuleDimensionDTO the tax rule to insert
     * @return the primary key of the inserted tax rule
     */
    public PrimaryKey insertTaxRule(ITaxRuleDimensionDTO taxRuleDimensionDTO);
    
    /**
     * Get the tax rule with the given primary key
     * 
     * @param primaryKey the tax rule's primary key
     * @return the tax rule
     */
    public ITaxRuleDimensionDTO getTaxRule(PrimaryKey primaryKey);
    
    /**
     * Insert a tax rule name
     * 
     * @param taxRuleNameDimensionDTO the tax rule name to insert
     * @return the primary key of the inserted tax rule name
     */
    public PrimaryKey insertTaxRuleName(ITaxRuleNameDimensionDTO taxRuleNameDimensionDTO);
    
    /**
     * Get the tax rule name entry with the given name
     * 
     * @param taxRuleName the tax rule name
     * @return the tax rule name entry
     */
    public ITaxRuleNameDimensionDTO getTaxRuleName(String taxRuleName);   
}
