/*
 * Reads acquirer records through SQL map statements in the Acquirer namespace, and passes the
 * organisation key orguID to every lookup. Each method builds a parameter map, and its keys must
 * match the property names the mapped statement reads.
 */
package com.cytelin.v21.star2.persistence.acquirer;

import com.cytelin.v21.star2.domain.acquirer.IAcquirer;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.springframework.dao.DataAccessException;

public class AcquirerDAO extends BaseSqlMapClientDao implements IAcquirerDAO
{
    private static final String NAMESPACE = "Acquirer.";

    private static final String GET_BY_ID = NAMESPACE + "getById";

    public IAcquirerPI findByPrimaryKey(PrimaryKey id, PrimaryKey orguID) throws DataAccessException
    {
        Map params = new HashMap();
        params.put("primaryKey", id);
        params.put("orguID", orguID);
        return (IAcquirerPI)queryForObject(GET_BY_ID, params);
    }

    public Collection<IAcquirer> getAll(PrimaryKey orguID) throws DataAccessException
    {
        Map params = new HashMap();
        params.put("orguID", orguID);
        // Only orguID goes into the map. Each row the statement returns becomes one element of the
        // collection.
        return queryForList(GET_BY_ID, params);
    }

}
