/*
 * Offers company-scoped store-group lookups and searches by passing every call straight to the
 * IStoreGroupManager set through setStoreGroupManager. Results come back unchanged. Each method
 * reads that field, so the manager must be injected before any call.
 */
package com.cytelin.v21.star2.service.storegroup;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.storegroup.IStoreGroup;
import com.cytelin.v21.star2.domain.storegroup.IStoreGroupManager;

import java.util.Collection;

public class StoreGroupService implements IStoreGroupService {

//	List of Managers
    private IStoreGroupManager storeGroupManager;

    /**
     * Sets the store group manager.
     *
     * @param storeGroupManager
     */
    public void setStoreGroupManager(IStoreGroupManager storeGroupManager) {
        this.storeGroupManager = storeGroupManager;
    }

    public Collection getTopLevelStoreGroups(ICompany company) {
        return storeGroupManager.getTopLevelStoreGroups(company);
    }

    public IStoreGroup getStoreGroup(String storeGroupPK, ICompany company) {
        return storeGroupManager.getStoreGroup(storeGroupPK, company);
    }

    public Collection searchStores(String searchCriteria, ICompany company) {
        return storeGroupManager.searchStores(searchCriteria, company);
    }

    public Collection searchStoreGroups(String searchCriteria, ICompany company) {
        return storeGroupManager.searchStoreGroups(searchCriteria, company);
    }
}
