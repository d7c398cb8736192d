package com.cytelin.v21.star2.service.storegroup;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.storegroup.IStoreGroup;

import java.util.Collection;

/**
 * Every call takes the company alongside its key or search text, so callers must always supply the
 * company whose store groups or stores are meant.
 */
public interface IStoreGroupService {

    /**
     * get the top-level store groups
     *
     * @param company
     * @return
     */
    public Collection getTopLevelStoreGroups(ICompany company);

    /**
     * get a store group
     *
     * @param storeGroupPK
     * @param company
     * @return
     */
    public IStoreGroup getStoreGroup(String storeGroupPK, ICompany company);

    /**
     * search for store groups
     *
     * @param searchCriteria
     * @param company
     * @return
     */
    public Collection searchStoreGroups(String searchCriteria, ICompany company);

    /**
     * search for stores
     *
     * @param searchCriteria
     * @param company
     * @return
     */
    public Collection searchStores(String searchCriteria, ICompany company);

}
