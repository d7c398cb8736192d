package com.cytelin.v21.star2.domain.storegroup;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;

import java.util.Collection;

/**
 * Store Group manager interface
 * 
 * 
 */
public interface IStoreGroupManager {

    /**
     * Find top level store groups for the given company
     * 
     * @param owningCompany
     */
    public Collection getTopLevelStoreGroups(ICompany owningCompany);

    /**
     * The lookup is scoped to the owning company as well as the code; StoreGroupManager passes
     * both straight to the DAO, so an unknown code gives whatever the DAO returns.
     */
    public IStoreGroup getStoreGroup(String code, ICompany owningCompany);

    /**
     * Search store groups - owning company must be provided.
     * 
     * @param search
     * @param owningCompany
     */
    public Collection searchStoreGroups(String search, ICompany owningCompany);

    /**
     * Search stores - owning company must be provided.
     * 
     * @param search
     * @param owningCompany
     */
    public Collection searchStores(String search, ICompany owningCompany);

}
