/*
 * Runs named SQL map statements for store groups. Each method puts its inputs into a parameter
 * map, except getChildren, which passes the parent DTO itself. It then calls the inherited
 * queryForList or queryForObject with a statement id built from the "StoreGroup." prefix. Every
 * company-scoped method calls company.getId(), so a null company throws NullPointerException
 * before any query runs.
 */
package com.cytelin.v21.star2.persistence.storegroup;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.storegroup.IStoreGroup;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;

import java.util.Collection;
import java.util.HashMap;

public class StoreGroupDbDAO extends BaseSqlMapClientDao implements IStoreGroupDAO
{
  /**
   * Prefix shared by every statement id below; the mapped statements must be registered under
   * these exact names.
   */
  private static final String NAMESPACE = "StoreGroup.";
  private static final String GET_TOP_LEVEL_STORE_GROUPS_METHOD = NAMESPACE + "getTopLevelStoreGroups";
  private static final String GET_STORE_GROUP_METHOD = NAMESPACE + "getStoreGroup";
  private static final String GET_CHILDREN_METHOD = NAMESPACE + "getChildren";
  private static final String SEARCH_STORE_GROUPS_BY_ORGTYPE_METHOD = NAMESPACE + "searchStoreGroupsByOrgType";
  private static final String SEARCH_STORE_GROUP_STORES_METHOD = NAMESPACE + "searchStoreGroupStores";

  /**
   * @param company
   * @return A collection of IStoreGroup Domain objects
   */
  public Collection getTopLevelStoreGroups(ICompany company)
  {
    HashMap params = new HashMap();
    params.put("companyId", company.getId());
    return queryForList(GET_TOP_LEVEL_STORE_GROUPS_METHOD, params);
  }

  public IStoreGroup getStoreGroup(String storeGroupCode, ICompany company)
  {
    HashMap params = new HashMap();
    params.put("code", storeGroupCode);
    params.put("companyId", company.getId());
    // queryForObject's result is cast, so the mapped statement must yield an IStoreGroup or the
    // call throws ClassCastException.
    return (IStoreGroup) queryForObject(GET_STORE_GROUP_METHOD, params);
  }

  public Collection getChildren(IStoreGroupDTO parent)
  {
    // The parent DTO itself is the parameter object, so the statement reads its properties
    // directly rather than keys of a map.
    return queryForList(GET_CHILDREN_METHOD, parent);
  }

  public Collection searchStoreGroupsByOrgType(String search, int orgType, ICompany company)
  {
    HashMap params = new HashMap();
    params.put("search", processSearchString(3, search));
    // orgType is boxed because the HashMap holds only objects; the searches below put it under the
    // key "orgType".
    params.put("orgType", new Integer(orgType));
    params.put("companyId", company.getId());
    return queryForList(SEARCH_STORE_GROUPS_BY_ORGTYPE_METHOD, params);
  }

  public Collection searchStoreGroupStores(String search, int orgType, ICompany company)
  {
    HashMap params = new HashMap();
    // Builds the same three parameters as searchStoreGroupsByOrgType, with the search string
    // passed through the inherited processSearchString with 3. The only difference is the
    // statement that is run.
    params.put("search", processSearchString(3, search));
    params.put("orgType", new Integer(orgType));
    params.put("companyId", company.getId());
    return queryForList(SEARCH_STORE_GROUP_STORES_METHOD, params);
  }

}
