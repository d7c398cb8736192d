package com.cytelin.v21.star2.persistence.organisationalunit;

import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.organisationalunit.IStoreGroupFields;

import java.util.Collection;

/**
 * Defines the methods for saving and retrieving <code>StorePI</code>  objects.
 *
 */
public interface IStoreDAO extends IOrganisationalUnitDAO {
    /**
     * @param id A primary key of a store.
     * @return A persistent store with the given id or null if no such store exists.
     */
    IStore getStoreById(String id);

    /**
     * @param code A store code.
     * @return A store with the given (alphanumeric) code or null if no such store exists.
     */
    IStore getStoreByCode(String code);
    
    /**
     * Returns a raw Collection, so callers must cast the elements. The int argument comes first,
     * as in searchByCodeOrName in the parent interface.
     */
    Collection searchStoresByCodeOrName(final int orgId, final String searchText);

    /**
     * Saves the given store.
     *
     * @param store A <code>StorePI</code> object to save.
     */
    void update(IStorePI store);

    
    /**
     * set stores to group
     *
     * @param group The IStoreGroupFields the group of the org units
     * @param units The orgUnits to be set
     */
    void updateStoresByGroup(IStoreGroupFields group, final Collection units);

}
