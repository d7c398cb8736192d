/*
 * Persists airports through named statements in the Airport namespace of the inherited SQL map
 * client. save inserts when the airport has no primary key and updates when it is modified. It
 * then always rewrites the store links: the removal statement runs with the current store ids, and
 * the add statement follows with the same ids. Both link helpers throw NullPointerException if the
 * primary key is still null after the insert or update step.
 */
package com.cytelin.v21.star2.persistence.airport;

import com.cytelin.v21.star2.domain.airport.IAirport;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * DAO for Airport
 */
public class AirportDbDAO extends BaseFactoryAwareSqlMapClientDao implements IAirportDAO
{
    private static final String NAMESPACE = "Airport.";

    private static final String UPDATE_METHOD = NAMESPACE + "update";
    private static final String INSERT_METHOD = NAMESPACE + "insert";
    private static final String SEARCH_BY_CODE = NAMESPACE + "searchByCode";
    private static final String DELETE = NAMESPACE + "delete";
    private static final String GET = NAMESPACE + "get";
    private static final String REMOVE_OLD_STORES = NAMESPACE + "removeOldStores";
    private static final String ADD_NEW_STORES = NAMESPACE + "addNewStores";

    public AirportDbDAO()
    {
    }

    public void save(final IAirportPI airport)
    {
        if (airport.getPrimaryKey() == null)
        {
            insert(INSERT_METHOD, airport);
        }
        else if (airport.isModified())
        {
            removeOldStores(airport);
            update(UPDATE_METHOD, airport);
        }

        // Runs on every save, including unmodified airports, so the link rows are always
        // resynchronised from getStores. In the modified branch removeOldStores therefore runs
        // twice.
        removeOldStores(airport);
        addNewStores(airport);
    }

    private void addNewStores(final IAirportPI airport)
    {
        if (airport.getPrimaryKey() == null)
            throw new NullPointerException("Cant add stores for a null airport");

        // hasStores counts stores without a code, which getStoreKeys skips, so the id list passed
        // here can still be empty. removeOldStores has no such guard and always runs.
        if (airport.hasStores())
        {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("id", airport.getPrimaryKey().getStringRepresentation());
            params.put("stores", getStoreKeys(airport));

            getSqlMapClientTemplate().update(ADD_NEW_STORES, params);
        }
    }

    private void removeOldStores(final IAirportPI airport)
    {
        if (airport.getPrimaryKey() == null)
            throw new NullPointerException("Cant remove old stores for a null airport");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", airport.getPrimaryKey().getStringRepresentation());
        params.put("stores", getStoreKeys(airport));

        getSqlMapClientTemplate().update(REMOVE_OLD_STORES, params);
    }

    /**
     * Built from getStores, so only stores with a non-null code contribute, one getId each, in
     * list order.
     */
    private ArrayList<String> getStoreKeys(final IAirportPI airport)
    {
        ArrayList<String> storeKeys = new ArrayList<String>();
        for (IOrganisationalUnit organisationalUnit : airport.getStores())
            storeKeys.add(organisationalUnit.getId());
        return storeKeys;
    }

    public Collection<IAirportPI> findByCode(final String code, final int searchType)
    {
        // Null, empty or all-blank codes return null rather than an empty collection, so callers
        // must check for null.
        if (code == null || code.trim().length() == 0)
            return null;

        HashMap params = new HashMap();
        // processSearchString combines searchType with the code to form the single search
        // parameter.
        params.put("search", processSearchString(searchType, code));
        Collection queryForList = queryForList(SEARCH_BY_CODE, params);

        return (Collection<IAirportPI>) queryForList;
    }

    public void delete(final PrimaryKey primaryKey)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        // The key is wrapped in a map here, whereas getAirport passes the key itself as the
        // statement parameter.
        params.put("primaryKey", primaryKey);
        super.delete(DELETE, params);
    }

    public IAirport getAirport(PrimaryKey key)
    {
        return (IAirport) queryForObject(GET, key);
    }
}
