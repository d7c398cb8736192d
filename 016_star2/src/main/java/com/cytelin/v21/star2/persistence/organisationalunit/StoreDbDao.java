/*
 * Saves stores whose data spans an org-unit row and an outlet row, and finds stores by id, by
 * code, or by a code-or-name search. update first saves the org-unit part through the injected
 * organisationalUnitDAO, so that DAO must be set first. It then temporarily gives the same object
 * the outlet's key, lcount and table name so the store statement targets the outlet row, and
 * restores the org-unit values afterwards. updateStoresByGroup applies one set of group fields to
 * each listed store's outlet row.
 */
package com.cytelin.v21.star2.persistence.organisationalunit;

import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.organisationalunit.IStoreGroupFields;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * An implementation of the <code>IStoreDAO</code> interface.
 *
 * @see IStoreDAO
 */
public class StoreDbDao extends OrganisationalUnitDbDao implements IStoreDAO {

    private IOrganisationalUnitDAO organisationalUnitDAO;
    
    private static final String NAMESPACE = "OrganisationalUnit.";

    private static final String GET_BY_ID_METHOD = NAMESPACE + "getStoreById";

    private static final String UPDATE_STORE_METHOD = NAMESPACE + "updateStore";

    private static final String GET_BY_CODE_METHOD = NAMESPACE + "getStoreByCode";

    private static final String SEARCH_BY_CODE_OR_NAME_METHOD = NAMESPACE + "searchByCodeOrName";

    private static final String UPDATE_STORES_BY_GROUP = NAMESPACE + "updateStoresByGroup";


    /**
    * {@inheritDoc}
    */
    public IStore getStoreById (String id) {
        return (IStore) queryForObject(GET_BY_ID_METHOD, id);
    }

    /**
    * {@inheritDoc}
    */
    public IStore getStoreByCode(String code) {
        return (IStore) queryForObject(GET_BY_CODE_METHOD, code);
    }

    /**
    * {@inheritDoc}
    */
    public Collection searchStoresByCodeOrName(int searchType, final String search) {
        HashMap params = new HashMap();
        params.put("search", processSearchString(searchType, search));
        return queryForList(SEARCH_BY_CODE_OR_NAME_METHOD, params);
    }

    /**
     * {@inheritDoc}
     */
    public void update(IStorePI store) {
        // Update the organisational unit.
        final boolean isModified = store.isModified();

        // The modified flag is read before this save, so the outlet update below depends on the
        // state the caller passed in.
        store.setTableName("ORG_UNIT");
        organisationalUnitDAO.save(store);
        
        // Kept so the object can be switched back to its org-unit identity once the outlet
        // statement has run.
        final PrimaryKey orgUnitPrimaryKey = store.getPrimaryKey(); 
        final BigDecimal organisationalUnitLCount = store.getLcount();
        
        // With the table name set to OUTLET, StoreDTO.getChangeXMLColumns maps properties to OUTL_
        // columns instead of the parent's.
        store.setPrimaryKey(store.getOutletId());
        store.setLcount(store.getOutletLCount());
        store.setTableName("OUTLET");
        if(isModified) {
            update(UPDATE_STORE_METHOD, store);
        }
        // The outlet key is copied back before the org-unit key is restored, because both share
        // the primary key field.
        store.setOutletId(store.getPrimaryKey());
        store.setPrimaryKey(orgUnitPrimaryKey);
        store.setLcount(organisationalUnitLCount);
    }
    
    public void updateStoresByGroup(IStoreGroupFields storeGroupFields, Collection orgUnitsCollection) {
      storeGroupFields.setTableName("OUTLET");
      
      // A null or empty collection issues no updates.
      if(orgUnitsCollection != null && orgUnitsCollection.size() > 0) {
        Iterator orgUnitsIt = orgUnitsCollection.iterator();  
        
        while(orgUnitsIt.hasNext()) {
          // Each element is cast to a String store code, so any other element type throws
          // ClassCastException.
          String orgUnit = (String) orgUnitsIt.next();
          IStorePI store = (IStorePI) getStoreByCode(orgUnit);
          
          // Codes with no matching store are skipped.
          if(store != null) {
            // The same fields object is reused for each store, so its key and lcount are
            // overwritten on every pass.
            storeGroupFields.setPrimaryKey(store.getOutletId());
            storeGroupFields.setLcount(store.getOutletLCount());
              
            update(UPDATE_STORES_BY_GROUP, storeGroupFields);
          }
        }
      }
    }
    
    /**
     * Retrieves the organisational unit DAO.
     *
     * @return The organisational unit DAO.
     */
    public IOrganisationalUnitDAO getOrganisationalUnitDAO() {
        return organisationalUnitDAO;
    }

    /**
     * Sets the organisational unit DAO.
     *
     * @param organisationalUnitDAO The organisational unit DAO to set.
     */
    public void setOrganisationalUnitDAO(IOrganisationalUnitDAO organisationalUnitDAO) {
        this.organisationalUnitDAO = organisationalUnitDAO;
    }

}
