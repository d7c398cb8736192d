/*
 * Loads units of measure through the UnitOfMeasure statements, either a single unit by its primary
 * key string or the full list of units.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnitOfMeasureDbDAO
    extends BaseSqlMapClientDao
    implements IUnitOfMeasureDAO
{

    private static final String NAMESPACE =  "UnitOfMeasure.";
    
    private static final String GET_BY_ID = NAMESPACE + "getUnitOfMeasure";
    private static final String GET_ALL = NAMESPACE + "getAll";
    
    public IUnitOfMeasurePI getById(String primaryKey)
    {
        Map params = new HashMap();
        params.put("primaryKey",        primaryKey);
        return (IUnitOfMeasurePI) queryForObject(GET_BY_ID, params);
    }
    
    public List getAllUnits()
    {
        // No parameter object is needed, so null is passed and the statement returns every unit.
        return (List) queryForList(GET_ALL,null);
    }
    
}
