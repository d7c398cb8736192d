package com.cytelin.v21.star2.domain.organisationalunit;

import com.cytelin.v21.star2.persistence.address.IAddressDao;
import com.cytelin.v21.star2.persistence.organisationalunit.IStoreDAO;
import com.cytelin.v21.star2.persistence.organisationalunit.IStorePI;

import java.util.Collection;

public interface IStoreManager  
{
    /**
     * @param pk
     * @return IStore
     */
    public IStore getByPK(String pk); 

    /**
     * @param code
     * @return IStore
     */
    IStore getByCode(String code);

    /**
     * @param searchType
     * @param search
     * @return
     */
    
    public Collection searchStoresByCodeOrName(int searchType, String search);

    /**
     * @param codes
     * @return
     */
    public Collection getStoresByCodes(Collection codes);

    /**
     * Updates the store and any associated data
     * @param store
     */
    public void update(IStorePI store);

    public void updateStoresByGroup(IStoreGroupFields storeGroupFields, Collection stores);

    /**
     * @return
     */
    public IStoreDAO getStoreDAO();

    /**
     * @param storeDAO
     */
    public void setStoreDAO(IStoreDAO storeDAO);

    /**
     * @return
     */
    public IAddressDao getAddressDAO();

    /**
     * @param addressDAO
     */
    public void setAddressDAO(IAddressDao addressDAO);
}
