/*
 * Runs three ibatis queries in the SuggestedOrder namespace, each with a parameter map. The two
 * group queries return the mapped list unchanged. getProducts adds today's date and the store's id
 * to its map, and it sets that store on each product returned.
 */
package com.cytelin.v21.star2.persistence.suggestedorder;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PersistenceDates;
import com.cytelin.v21.star2.persistence.product.IProductPI;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SQL map implementation of SuggestedOrderDAO.
 * 
 */
public class SuggestedOrderDbDao extends BaseFactoryAwareSqlMapClientDao implements ISuggestedOrderDAO {
  private static final String NAMESPACE = "SuggestedOrder.";

  /** {@inheritDoc} */
  public List getInitialGroups(final String orderGroup, final List orguIds) {
    Map <String, Object> params = new HashMap <String, Object>();
    params.put("orderGroup", orderGroup);
    params.put("orguIds", orguIds);

    // There is no null check here, unlike in getProducts, so the queryForList result is returned
    // directly.
    List list = (List) super.queryForList(NAMESPACE + "getInitialGroups", params);
    
    return list;
  }

  /** {@inheritDoc} */
  public List getChildGroups(final List groups, final List orguIds) {
    Map <String, Object> params = new HashMap <String, Object>();
    params.put("parents", groups);
    params.put("orguIds", orguIds);

    List list = (List) super.queryForList(NAMESPACE + "getChildGroups", params);

    return list;
  }

  /** {@inheritDoc} */
  public List getProducts(List groups, final ISupplier supplier, final IOrganisationalUnit store) {
    Map <String, Object> params = new HashMap <String, Object>();

    params.put("groups", groups);
    params.put("supplier", supplier);
    // Today's date is taken at call time and converted by PersistenceDates for the query.
    params.put("today", PersistenceDates.databaseDate(new Date()));
    // store must be non-null; its id is read here, and the same store is set on every product
    // below.
    params.put("selectedOrganisationId", store.getId());
    
    List list = (List) super.queryForList(NAMESPACE + "getProducts", params);
    // A null result becomes a new empty list, so callers can iterate without a check.
    if (list == null) return new ArrayList();
    for (IProductPI product : (List<IProductPI>)list) {
      product.setOrganisationalUnit(store);
    }
    return list;
  }
}
