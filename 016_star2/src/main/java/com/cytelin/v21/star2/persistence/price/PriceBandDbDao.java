package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Collection;
import java.util.HashMap;

/**
 * Implementation of price band calls.
 * 
 * 
 */

public class PriceBandDbDao extends BaseSqlMapClientDao implements IPriceBandDao {

    // The namespace to load the statement from
    private static final String NAMESPACE = "PriceBand.";

    // The query names (with namespace pre-pended)
    private String GET_ALL = NAMESPACE + "getAllPriceBands";

    private String GET_BY_STORE = NAMESPACE + "getByOrgu";

    /**
     * Get all price bands. {@inheritDoc}
     * 
     * @see com.cytelin.v21.star2.persistence.price.IPriceBandDao#getAllPriceBands()
     */
    public Collection getAllPriceBands() {

        // The statement gets a null parameter object, so it must not need any parameters.
        return queryForList(GET_ALL, null);
    }

    /**
     * Get Price bands for this store.
     * 
     * @param store The store to get them for.
     * @return The list of price bands for this store.
     */
    public Collection getPriceBandsForStore(IOrganisationalUnitPI store) {

        // Create params
        HashMap params = new HashMap();
        // store must not be null. Only its id is passed to the statement, under the key orguId.
        params.put("orguId", store.getId());

        return queryForList(GET_BY_STORE, params);
    }

}
