package com.cytelin.v21.star2.persistence.taxgroup;

import com.cytelin.v21.star2.domain.geog.IGeographicRegion;

import java.util.List;

/**
 * 
 * The Interface ITaxRuleDAO.
 */
public interface ITaxRuleDAO
{
    
    /**
     * Gets the tax rule by code.
     * 
     * @param taxRuleCode the tax rule code
     * @param geographicRegion the geographic region
     * 
     * @return the tax rule by code
     */
    public ITaxRuleDTO getTaxRuleByCode(String taxRuleCode, IGeographicRegion geographicRegion);
    
    /**
     * Gets the tax rule by name.
     * 
     * @param taxRuleName the tax rule name
     * 
     * @return the tax rule by name
     */
    public ITaxRuleNameDTO getTaxRuleName(String taxRuleName);
    
    /**
     * Gets the current tax rules by org unit.
     * 
     * @param orguCode the orgu code
     * 
     * @return the current tax rules by org unit
     */
    public List<ITaxDTO> getCurrentTaxRulesByOrgUnit(String orguCode);
    
}
