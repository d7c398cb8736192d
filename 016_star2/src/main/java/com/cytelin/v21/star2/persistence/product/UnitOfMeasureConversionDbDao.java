/*
 * Reads unit-of-measure conversions through two statements in the UnitOfMeasureConversion
 * namespace: one exact lookup by a from and a to id, and one list query given two ids.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class UnitOfMeasureConversionDbDao
    extends BaseSqlMapClientDao
    implements IUnitOfMeasureConversionDao
{

    private static final String NAMESPACE =  "UnitOfMeasureConversion.";
    
    /**
     * Statement ids are per-instance fields, but they are never reassigned, so every instance uses
     * the same names.
     */
    private String GET_BY_FROM_AND_TO  = NAMESPACE + "getByFromAndToId";
    private String GET_FIND_EITHER_WAY  = NAMESPACE + "findEitherWay";

    public IUnitOfMeasureConversionDTO getByFromAndTo(final String unomFromId, final String unomToId)
    {
        Map params = new HashMap();
        params.put("unomIdFrom", unomFromId);
        params.put("unomIdTo", unomToId);
        return (IUnitOfMeasureConversionDTO) this.queryForObject(GET_BY_FROM_AND_TO, params);
    }
    
    /**
     * The two ids go in under order-neutral keys, so which direction is matched is left entirely
     * to the statement.
     */
    public Collection findEitherWay(String unomOne, String unomTwo)
    {
        Map params = new HashMap();
        params.put("unomOne", unomOne);
        params.put("unomTwo", unomTwo);
        return this.queryForList(GET_FIND_EITHER_WAY, params);
    }
    
}
