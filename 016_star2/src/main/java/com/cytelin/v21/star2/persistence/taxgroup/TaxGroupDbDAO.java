package com.cytelin.v21.star2.persistence.taxgroup;

import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitDAO;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * The DAO to return Tax Groups information
 */
public class TaxGroupDbDAO extends BaseFactoryAwareSqlMapClientDao implements ITaxGroupDAO
{

    // Namespace
    private static final String NAMESPACE = "TaxGroup.";

    // The query IDs defined in the BCS SQL MAP
    private static final String GET_TAX_RULE_BY_CODE = NAMESPACE + "getTaxRuleByCode";

    private static final String GET_TAX_RULE_NAME = NAMESPACE + "getTaxRuleName";

    private static final String GET_TAX_GROUPS_BY_ORGU_UNIT = NAMESPACE
        + "getCurrentTaxGroupsByOrgUnit";

    /** The organisational unit dao. */
    private IOrganisationalUnitDAO organisationalUnitDAO;

    /**
     * Gets the tax rule by code.
     * 
     * @param taxRuleCode the tax rule code
     * @param geographicRegion the geographic region
     * 
     * @return the tax rule by code
     */
    public ITaxRuleDTO getTaxRuleByCode(String taxRuleCode, IGeographicRegion geographicRegion)
    {
        // BCS SQL Map does not accept plain parameters, therefore the parameters will be placed in a Hashmap
        HashMap params = new HashMap();
        params.put("taxRuleCode", taxRuleCode);
        // geographicRegion must not be null; its id is read before any query runs.
        params.put("geographicRegionId", geographicRegion.getId());
        // Query ids and parameter keys must match the entries in the TaxGroup namespace of the SQL
        // map.
        return (ITaxRuleDTO) queryForObject(GET_TAX_RULE_BY_CODE, params);
    }

    /**
     * Gets the tax rule by name.
     * 
     * @param taxRuleName the tax rule name
     * 
     * @return the tax rule name
     */
    public ITaxRuleNameDTO getTaxRuleName(String taxRuleName)
    {
        // BCS SQL Map does not accept plain parameters, therefore the parameters will be placed in a Hashmap
        HashMap params = new HashMap();
        params.put("taxRuleName", taxRuleName);
        return (ITaxRuleNameDTO) queryForObject(GET_TAX_RULE_NAME, params);
    }

    /**
     * The connector method to the SQL map.
     * 
     * @param orguCode the orgu code
     * 
     * @return the current tax groups of the org unit, or of its parent if it has none
     * {@inheritDoc}
     * @see com.cytelin.v21.star2.persistence.taxgroup.ITaxGroupDAO#getCurrentTaxGroupsByOrgUnit(java.lang.String)
     */
    public List<ITaxDTO> getCurrentTaxGroupsByOrgUnit(String orguCode)
    {

        IOrganisationalUnit orgUnit = null;

        if (orguCode == null)
        {
            throw new IllegalArgumentException("orguCode cannot be null");
        }

        // The unit is loaded, not only checked, because the parent fallback below needs the unit
        // object itself.
        orgUnit = organisationalUnitDAO.getByCode(orguCode);
        if (orgUnit == null)
        {
            throw new IllegalArgumentException("orguCode is not a valid code");
        }

        Date currentDate = Calendar.getInstance().getTime();

        HashMap params = new HashMap();
        params.put("orguCode", orguCode);
        List results = queryForList(GET_TAX_GROUPS_BY_ORGU_UNIT, params);

        // If the unit has no tax groups of its own, this falls back to its direct parent. It goes
        // one level up only; grandparents are never tried.
        if (results == null || results.size() == 0)
        {
        	// getParent takes the persistence view, so the unit from getByCode must implement
        	// IOrganisationalUnitPI or this cast throws.
        	IOrganisationalUnit parentOrgu =  (IOrganisationalUnit) organisationalUnitDAO.getParent((IOrganisationalUnitPI)orgUnit);
        	String parentOrguCode = parentOrgu != null ? parentOrgu.getCode() : null;
        	
        	// With no parent or no parent code, the key keeps the unit's own code, so the second
        	// query repeats the first one.
        	if (parentOrgu != null && parentOrguCode != null)
        	{
        		params.put("orguCode", parentOrguCode);
        	}
        	
            results = queryForList(GET_TAX_GROUPS_BY_ORGU_UNIT, params);
       
        }

        // The result can be empty, and it is null when queryForList returns null; callers must
        // handle both.
        return results;
    }

    /**
     * Gets the organisational unit dao.
     * 
     * @return the organisational unit dao
     */
    public IOrganisationalUnitDAO getOrganisationalUnitDAO()
    {
        return organisationalUnitDAO;
    }

    /**
     * Sets the organisational unit dao.
     * 
     * @param organisationalUnitDAO the new organisational unit dao
     */
    public void setOrganisationalUnitDAO(IOrganisationalUnitDAO organisationalUnitDAO)
    {
        this.organisationalUnitDAO = organisationalUnitDAO;
    }

}
