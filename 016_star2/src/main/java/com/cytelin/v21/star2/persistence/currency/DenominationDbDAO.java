/*
 * Loads denominations through two SQL-map statements. Most methods share GET_DENOMINATIONS and
 * differ only in the keys put in the parameter map: a tender type, optionally a safe, a primary
 * key, or nothing at all. getSafeDenominationsByDevice sends the same tender and safe keys to the
 * device statement. The list-returning methods swap a null result for an empty Vector, so callers
 * can iterate without a null check.
 */
package com.cytelin.v21.star2.persistence.currency;

import com.cytelin.v21.star2.domain.currency.IDenomination;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.springframework.dao.DataAccessException;

public class DenominationDbDAO extends BaseFactoryAwareSqlMapClientDao implements IDenominationDAO
{
    private static final String NAMESPACE = "Denomination.";

    private static final String GET_DENOMINATIONS = NAMESPACE + "getDenominations";
    private static final String GET_DENOMINATIONS_BY_DEVICE = NAMESPACE + "getDenominationsByDevice";

    public Collection getDenominations(PrimaryKey tenderType) throws DataAccessException
    {
        Map params = new HashMap();
        params.put("tenderType", tenderType);

        Collection block = queryForList(GET_DENOMINATIONS,
                                        params);
        // A null from queryForList becomes an empty Vector; the same guard repeats in each list
        // method below.
        if(block != null)
        {
            return block;
        } else
        {
            return new Vector();
        }
    }

    public Collection getSafeDenominations(PrimaryKey tenderType, PrimaryKey safeID) throws DataAccessException
    {
        Map params = new HashMap();
        params.put("tenderType", tenderType);
        // "safe" is added only when a safe is given, so a null safeID leaves the map holding just
        // the tender type, the same map that getDenominations builds.
        if(safeID != null)
        {
            params.put("safe", safeID);
        }
        Collection block = queryForList(GET_DENOMINATIONS,
                                        params);
        if(block != null)
        {
            return block;
        } else
        {
            return new Vector();
        }
    }

    public IDenominationPI findByPrimaryKey(SimplePrimaryKey primaryKey) throws DataAccessException
    {
        Map params = new HashMap();
        params.put("primaryKey", primaryKey);
        // Reuses GET_DENOMINATIONS with only the "primaryKey" entry and reads the result as a
        // single object instead of a list.
        return (IDenominationPI)queryForObject(GET_DENOMINATIONS,
                                               params);
    }

    public Collection<IDenomination> getAll(IOrganisationalUnit orgUnit) throws DataAccessException
    {
        // The map stays empty, so GET_DENOMINATIONS runs with no tender, safe or key values.
        Map params = new HashMap();
        Collection block = queryForList(GET_DENOMINATIONS,
                                        params);
        if(block != null)
        {
            return block;
        } else
        {
            return new Vector();
        }
    }

    public Collection getSafeDenominationsByDevice(PrimaryKey tenderType, PrimaryKey safeID)
    {
        Map params = new HashMap();
        params.put("tenderType", tenderType);
        if(safeID != null)
        {
            params.put("safe", safeID);
        }
        // Same parameters as getSafeDenominations, but sent to the device statement.
        Collection block = queryForList(GET_DENOMINATIONS_BY_DEVICE,
                                        params);
        if(block != null)
        {
            return block;
        } else
        {
            return new Vector();
        }
    }
}
