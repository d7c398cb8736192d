/*
 * Loads stock count templates through named statements in the StockCountTemplate namespace. It can
 * return all templates as a list, or a single template by id or by name within a store. Both
 * single lookups share internalGet, which rejects more than one match and yields null when there
 * is none.
 */
package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class StockCountTemplateDbDAO extends BaseSqlMapClientDao implements IStockCountTemplateDAO {

    private static final String NAMESPACE = "StockCountTemplate.";

    private static final String GET_BY_ID = NAMESPACE + "getById";

    private static final String GET_BY_NAME = NAMESPACE + "getByName";

    private static final String GET_ALL = NAMESPACE + "getAllStockCountTemplates";

    @SuppressWarnings("unchecked")
    @Override
    public List getAllStockCountTemplates() {
        HashMap params = new HashMap();
        // An empty parameter map is passed because this statement takes no filters.
        return (List) queryForList(GET_ALL, params);
    }

    @Override
    public IStockCountTemplatePI getById(final String id) {
        HashMap params = new HashMap();
        params.put("primaryKey", id);
        IStockCountTemplatePI stockCountTemplate = internalGet(GET_BY_ID, params);
        return stockCountTemplate;
    }

    @Override
    public IStockCountTemplatePI getByName(final IOrganisationalUnitPI store, final String name) {
        HashMap params = new HashMap();
        params.put("name", name);
        // The store's key is reduced to its string form, so a store with no primary key fails here
        // with NullPointerException.
        params.put("storeId", store.getPrimaryKey().getStringRepresentation());
        IStockCountTemplatePI stockCountTemplate = internalGet(GET_BY_NAME, params);
        return stockCountTemplate;
    }

    @SuppressWarnings("unchecked")
    private IStockCountTemplatePI internalGet(final String sqlMethodName, final HashMap params) {
        Collection stockCountTemplates = queryForList(sqlMethodName, params);
        // Stays null for both a null result and an empty one, so callers must check for null.
        IStockCountTemplatePI stockCountTemplate = null;
        if (stockCountTemplates != null) {
            // Two or more rows mean the id or name is not unique, so a PersistenceException is
            // thrown rather than picking one row.
            if (stockCountTemplates.size() > 1) {
                throw new PersistenceException("Too many results");
            }

            Iterator<IStockCountTemplatePI> iterator = stockCountTemplates.iterator();
            if (iterator.hasNext()) {
                stockCountTemplate = iterator.next();
            }
        }
        return stockCountTemplate;
    }

}
