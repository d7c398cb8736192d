package com.cytelin.v21.star2.service.store;

import com.cytelin.v21.star2.domain.address.IAddress;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.organisationalunit.IStoreGroupFields;
import com.cytelin.v21.star2.domain.organisationalunit.IStoreManager;

import java.util.Collection;

/**
 * Store lookups, updates and opening or closing trade. The collections are raw, so callers cast
 * their elements. getStoreByPK takes the primary key and getStoreByCode takes the store code; the
 * two identifiers are not interchangeable. updateStoresByGroup applies one set of group fields to
 * every store whose primary key is listed.
 */
public interface IStoreService {

    /**
     * get a store by its pk
     *
     * @param storeId
     * @return
     */
    public IStore getStoreByPK(String storeId);

    /**
     * get store by code
     *
     * @param storeCode
     * @return
     */
    public IStore getStoreByCode(String storeCode);

    /**
     * search for stores by using a code or a name
     *
     * @param orgUnitType
     * @param searchCriteria
     * @return
     */
    public Collection searchStoresByCodeOrName(int orgUnitType, String searchCriteria);

    /**
     * get stores by codes
     *
     * @param storeCodes
     * @return
     */
    public Collection getStoresByCodes(Collection storeCodes);

    /**
     * create a new store group fields
     * @return
     */
    public IStoreGroupFields createStoreGroupFields();

    /**
     * create a new address
     * @return
     */
    public IAddress createAddress();

    /**
     * update the store
     *
     * @param store
     */
    public void updateStore(IStore store);

    /**
     * update stores by group
     *
     * @param storeGroupFields
     * @param storePKs
     */
    public void updateStoresByGroup(IStoreGroupFields storeGroupFields, Collection storePKs);

    /**
     * get the store manager
     *
     * @return
     */
    public IStoreManager getStoreManager();

    /**
     * set the store manager
     *
     * @param storeManager
     */
    public void setStoreManager(IStoreManager storeManager);

    /**
     * start trade
     *
     * @param store
     */
    public void startTrade(IStore store);

    /**
     * stop trade
     *
     * @param store
     */
    public void stopTrade(IStore store);

}
