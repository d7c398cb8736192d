package com.cytelin.v21.star2.domain.organisationalunit;

import com.cytelin.v21.star2.inf.domain.BaseFactoryAwareManager;
import com.cytelin.v21.star2.persistence.address.IAddressDao;
import com.cytelin.v21.star2.persistence.organisationalunit.IStoreDAO;
import com.cytelin.v21.star2.persistence.organisationalunit.IStorePI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Subclass of {@link BaseFactoryAwareManager} that exposes a few additional
 * methods used to manipulate stores.
 *
 * @see IStoreManager
 * @see BaseFactoryAwareManager
 */
public class StoreManager extends BaseFactoryAwareManager implements IStoreManager {

    /**
     * The store DAO.
     */
    private IStoreDAO storeDAO;

    /**
     * Address DAO.
     */
    private IAddressDao addressDAO;

    /**
     * Returns store for a given primaryKey.
     *
     * @param primaryKey
     *            The PK.
     * @return The store.
     */
    public IStore get(String primaryKey) {
        // Looks the store up through the generic getById, while getByPK uses getStoreById.
        return (IStore) storeDAO.getById(primaryKey);
    }

    /**
     * @see IStoreManager#getByPK(String)
     */
    public IStore getByPK(String pk) {
        return storeDAO.getStoreById(pk);
    }

    /**
     * @see IStoreManager#getByCode(String)
     */
    public IStore getByCode(String storeCode) {
        return storeDAO.getStoreByCode(storeCode);
    }

    /**
     * @see IStoreManager#getStoresByCodes(Collection)
     */
    public Collection getStoresByCodes(Collection storeCodeList) {
        // Never returns null. A null or empty code list gives an empty list.
        Collection collection = new ArrayList();
        if ((storeCodeList != null) && (storeCodeList.size() > 0)) {
            Iterator codesIt = storeCodeList.iterator();
            while ((codesIt != null) && codesIt.hasNext()) {
                String storeCode = (String) codesIt.next();
                // One DAO lookup per code. A code listed twice adds the store twice.
                IStore store = getByCode(storeCode);
                // Codes with no matching store are dropped, so the result can be shorter than the
                // input.
                if (store != null) {
                    collection.add(store);
                }
            }
        }
        return collection;
    }

    /**
     * @see IStoreManager#searchStoresByCodeOrName(int, String)
     */
    public Collection searchStoresByCodeOrName(int searchType, String searchString) {
        return storeDAO.searchStoresByCodeOrName(searchType, searchString);
    }

    /**
     * @see com.cytelin.v21.star2.domain.organisationalunit.IStoreManager#update(IStorePI).
     */
    public void update(IStorePI store) {
        // The store row is written first, then its address is saved with the store passed as its
        // owner.
        storeDAO.update(store);
        addressDAO.save(store.getAddressPI(), store);
    }

    /**
     * @see com.cytelin.v21.star2.domain.organisationalunit.IStoreManager#updateStoresByGroup(IStoreGroupFields, Collection)
     */
    public void updateStoresByGroup(IStoreGroupFields storechanges, Collection storeList) {
        storeDAO.updateStoresByGroup(storechanges, storeList);
    }

    /**
     * @return The store DAO.
     */
    public IStoreDAO getStoreDAO() {
        return storeDAO;
    }

    /**
     * @param storeDAO
     *            The store DAO.
     */
    public void setStoreDAO(IStoreDAO storeDAO) {
        this.storeDAO = storeDAO;
    }

    /**
     * @return The address DAO.
     */
    public IAddressDao getAddressDAO() {
        return addressDAO;
    }

    /**
     * @param addressDAO
     *            The address DAO.
     */
    public void setAddressDAO(IAddressDao addressDAO) {
        this.addressDAO = addressDAO;
    }

}
