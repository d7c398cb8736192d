/*
 * Provides store lookups, searches and updates by passing each call to the injected IStoreManager,
 * so setStoreManager must run before any lookup, search or update. updateStore first rebuilds the
 * receipt header and footer strings from the store's per-line receipt fields, then casts the store
 * to IStorePI and hands it to the manager. startTrade and stopTrade flip the open flag and persist
 * only when the flag actually changes. The two create methods take new instances from the
 * ObjectFactory singleton and do not use the manager.
 */
package com.cytelin.v21.star2.service.store;

import com.cytelin.v21.star2.domain.address.IAddress;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.organisationalunit.IStoreGroupFields;
import com.cytelin.v21.star2.domain.organisationalunit.IStoreManager;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.organisationalunit.IStorePI;

import java.util.Collection;

public class StoreService implements IStoreService
{
    //List of managers
    IStoreManager storeManager;

    public IStore getStoreByPK(String storeId)
    {
        return storeManager.getByPK(storeId);
    }

    public IStore getStoreByCode(String code)
    {
        return storeManager.getByCode(code);
    }

    public Collection getStoresByCodes(Collection codes)
    {
        return storeManager.getStoresByCodes(codes);
    }

    public Collection searchStoresByCodeOrName(int orgUnitType, String searchCriteria)
    {
        return storeManager.searchStoresByCodeOrName(orgUnitType, searchCriteria);
    }

    public void updateStore(IStore store)
    {
        // update changes and returns the same store object; the cast below throws
        // ClassCastException if that object does not also implement IStorePI.
        store = update(store);
        storeManager.update((IStorePI) store);
    }

    public void updateStoresByGroup(IStoreGroupFields storeGroupFields, Collection storePKs)
    {
        storeManager.updateStoresByGroup(storeGroupFields, storePKs);
    }

    public IStoreManager getStoreManager()
    {
        return storeManager;
    }

    public void setStoreManager(IStoreManager storeManager)
    {
        this.storeManager = storeManager;
    }

    public IStoreGroupFields createStoreGroupFields()
    {
        IStoreGroupFields storeGroupFields = (IStoreGroupFields) ObjectFactory.getInstance().getInstance(IStoreGroupFields.class);
        return storeGroupFields;
    }

    public IAddress createAddress()
    {
        IAddress address = (IAddress) ObjectFactory.getInstance().getInstance(IAddress.class);
        address.setAddressType(3);
        address.setAddressSubType(3);
        return address;
    }


    /**
     * Sets the Receipt Footer and Receipt Header Fields based on the store object passed in.
     * @param store
     * @return
     */
    private IStore update(IStore store) {
    	String footerK = "";
    	String headerK = "";

    	 // One bound, getReceiptLinesLength, serves both the footer and header loops; null lines
    	 // are skipped and each kept line gets a trailing newline, so footer lines "A", null, "B"
    	 // become "A\nB\n" and all-null lines give an empty string.
    	 for (int i = 0; i < store.getReceiptLinesLength(); i++) {
             if (store.getReceiptFooterLine(i) != null) {
             	footerK = footerK + store.getReceiptFooterLine(i) + "\n";
             }
         }

        for (int i = 0; i < store.getReceiptLinesLength(); i++) {
            if (store.getReceiptHeaderLine(i) != null) {
            	headerK = headerK + store.getReceiptHeaderLine(i) +"\n";
            }
        }

        store.setReceiptFooter(footerK);
	    store.setReceiptHeader(headerK);

		return store;
    }

    public void startTrade(IStore store) {
        // Calling this on a store that is already open does nothing, so no redundant update is
        // written.
        if (!store.isOpen()) {
            store.setOpen(true);
            updateStore(store);
        }
    }

    public void stopTrade(IStore store) {
        if (store.isOpen()) {
            store.setOpen(false);
            updateStore(store);
        }
    }
}
