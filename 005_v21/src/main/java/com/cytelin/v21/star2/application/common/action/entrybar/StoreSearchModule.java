/*
 * Searches stores by the search string within the company of the criteria's organisational unit.
 * The service returns them as IStoreGroup elements, and each one gets an excluded flag before the
 * collection is returned.
 */
package com.cytelin.v21.star2.application.common.action.entrybar;

import com.cytelin.v21.star2.domain.storegroup.IStoreGroup;
import com.cytelin.v21.star2.service.storegroup.IStoreGroupService;

import java.util.Collection;
import java.util.Iterator;

/**
 * Search module to handle stores searches
 * 
 * 
 */
public class StoreSearchModule implements ISearchModule {

    private IStoreGroupService storeGroupService;

    public StoreSearchModule(IStoreGroupService storeGroupService) {
        this.storeGroupService = storeGroupService;
    }

    /**
     * Run the search. Fetch and return a collection
     * 
     * @param searchCriteria
     */
    public Collection search(SearchCriteria searchCriteria) {
        // fetch items
        Collection storeGroups = storeGroupService.searchStores(searchCriteria.getSearchString(), searchCriteria
                .getOrgUnit().getCompany());
        // All results start excluded, so a multi-element result leaves nothing included.
        if (storeGroups != null) {
            Iterator iter = storeGroups.iterator();
            while (iter.hasNext()) {
                IStoreGroup storeGroup = (IStoreGroup) iter.next();
                storeGroup.setExcluded(true);
            }
        }

        // A single result on the "add" action is switched back to included, while any other action
        // type keeps it excluded. actionType must be non-null whenever results exist.
        if (storeGroups != null && searchCriteria.getActionType().equals("add") && storeGroups.size() == 1) {
            // if 1 result then set included i.e set excluded false
            Iterator it = storeGroups.iterator();
            IStoreGroup storeGroup = (IStoreGroup) it.next();
            storeGroup.setExcluded(false);
        }
        return storeGroups;
    }

}
