/*
 * Runs tax rule and tax rule name dimension lookups and inserts as named SqlMap statements in the
 * "TaxDimension." namespace, using the inherited queryForObject and insert helpers. Lookups pass
 * their arguments as maps keyed by the names the statements use. The tax rule key lookup gets a
 * whole tax rule object back and pulls its key from it. Tax rule names are fetched by the name
 * string itself.
 */
package com.cytelin.v21.etl.persistence.dimension.tax;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.HashMap;
import java.util.Map;

/**
 * SqlMap Client implementation of ITaxDimensionDao.
 * 
 * @see ITaxDimensionDao
 * @see BaseSqlMapClientDao
 */
public class TaxDimensionDbDao extends BaseSqlMapClientDao implements ITaxDimensionDao
{
    private static final String NAMESPACE = "TaxDimension.";

    // sql statements
    private static final String GET_TAX_RULE_KEY = NAMESPACE + "getTaxRulePrimaryKey";
    private static final String INSERT_TAX_RULE = NAMESPACE + "insertTaxRule";
    private static final String GET_TAX_RULE = NAMESPACE + "getTaxRule";
    private static final String INSERT_TAX_RULE_NAME = NAMESPACE + "insertTaxRuleName";
    private static final String GET_TAX_RULE_NAME = NAMESPACE + "getTaxRuleName";
    
    /**
     * {@inheritDoc}
     * 
     * @return null if the key could not be found, or the tax rule's primary key if it was found
     */
    @Override
    public PrimaryKey getTaxRulePrimaryKey(String taxRuleCode, String storeCode)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("taxRuleCode", taxRuleCode);
        params.put("storeCode", storeCode);
        
        // The key statement is expected to return a tax rule DTO, not a bare key, so the key is
        // taken from that object.
        Object obj = queryForObject(GET_TAX_RULE_KEY, params);
        // A null result or an object of another type yields null instead of a ClassCastException,
        // which matches the documented not-found contract.
        if(obj != null && obj instanceof ITaxRuleDimensionDTO)
        {
            return ((ITaxRuleDimensionDTO)obj).getPrimaryKey();
        }
        return null;
    }

    @Override
    public PrimaryKey insertTaxRule(ITaxRuleDimensionDTO taxRuleDimensionDTO)
    {
        insert(INSERT_TAX_RULE, taxRuleDimensionDTO);
        // Returns the key held by the DTO once the insert has run, not a value taken from the
        // insert call.
        return taxRuleDimensionDTO.getPrimaryKey();
    }

    @Override
    public ITaxRuleDimensionDTO getTaxRule(PrimaryKey primaryKey)
    {
        Map<String, PrimaryKey> params = new HashMap<String, PrimaryKey>();
        params.put("primaryKey", primaryKey);
        return (ITaxRuleDimensionDTO)queryForObject(GET_TAX_RULE, params);
    }

    @Override
    public PrimaryKey insertTaxRuleName(ITaxRuleNameDimensionDTO taxRuleNameDimensionDTO)
    {
        insert(INSERT_TAX_RULE_NAME, taxRuleNameDimensionDTO);
        // Same as insertTaxRule: the key is read from the DTO after the insert call.
        return taxRuleNameDimensionDTO.getPrimaryKey();
    }

    @Override
    public ITaxRuleNameDimensionDTO getTaxRuleName(String taxRuleName)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("taxRuleName", taxRuleName);
        // Looks the entry up by name alone. A null result passes through the cast as null.
        return (ITaxRuleNameDimensionDTO)queryForObject(GET_TAX_RULE_NAME, params);
    }

}
