package com.cytelin.v21.star2.persistence.taxgroup;

import com.cytelin.v21.star2.domain.geog.IGeographicRegion;

import java.util.List;

/**
 * 
 * The Interface ITaxGroupDAO.
 */
public interface ITaxGroupDAO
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
     * Looks up a rule by name only and returns just its name and type constant. Unlike
     * getTaxRuleByCode, no geographic region narrows the lookup.
     */
    public ITaxRuleNameDTO getTaxRuleName(String taxRuleName);
    
    /**
     * Gets the current tax groups by org unit.
     * 
     * @param orguCode the orgu code
     * 
     * @return the current tax groups by org unit
     */
    public List<ITaxDTO> getCurrentTaxGroupsByOrgUnit(String orguCode);
    
}
