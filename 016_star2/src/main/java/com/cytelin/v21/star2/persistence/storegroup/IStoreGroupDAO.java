/*
 * Looks up store groups within one company. It fetches top-level groups, a single group by code,
 * and the children of a given group. It also offers two searches that take a search string and an
 * integer organisation type.
 */
package com.cytelin.v21.star2.persistence.storegroup;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.storegroup.IStoreGroup;

import java.util.Collection;

public interface IStoreGroupDAO
{
  Collection getTopLevelStoreGroups(ICompany company);

  IStoreGroup getStoreGroup(String storeGroupCode, ICompany company);

  Collection getChildren(IStoreGroupDTO storeGroup);

  Collection searchStoreGroupsByOrgType(String search, int orgType, ICompany company);

  public Collection searchStoreGroupStores(String search, int orgType, ICompany company);
}
