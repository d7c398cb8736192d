/*
 * Store group service that passes each call straight to the injected DAO and adds no filtering or
 * caching of its own. The two search methods differ only in the DAO method they call and the fixed
 * type value they pass.
 */
package com.cytelin.v21.star2.domain.storegroup;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.persistence.storegroup.IStoreGroupDAO;

import java.util.Collection;

/**
 * Store group manager implementation
 * 
 * 
 */
public class StoreGroupManager implements IStoreGroupManager {

   /**
    * Injected through the setter. It must be set before any lookup method runs, or each call fails
    * on a null reference.
    */
   private IStoreGroupDAO storeGroupDAO;

   public void setStoreGroupDAO(IStoreGroupDAO storeGroupDAO) {
      this.storeGroupDAO = storeGroupDAO;
   }

   /**
    * @see com.cytelin.v21.star2.domain.storegroup.IStoreGroupManager#getTopLevelStoreGroups(com.cytelin.v21.star2.domain.organisationalunit.ICompany)
    */
   public Collection getTopLevelStoreGroups(ICompany owningCompany) {
      return storeGroupDAO.getTopLevelStoreGroups(owningCompany);
   }

   /**
    * @see com.cytelin.v21.star2.domain.storegroup.IStoreGroupManager#getStoreGroup(java.lang.String,
    *      com.cytelin.v21.star2.domain.organisationalunit.ICompany)
    */
   public IStoreGroup getStoreGroup(String code, ICompany owningCompany) {
      return storeGroupDAO.getStoreGroup(code, owningCompany);
   }

   /**
    * @see com.cytelin.v21.star2.domain.storegroup.IStoreGroupManager#searchStoreGroups(java.lang.String,
    *      com.cytelin.v21.star2.domain.organisationalunit.ICompany)
    */
   public Collection searchStoreGroups(String search, ICompany owningCompany) {
      // Passes 0 as the org type to the DAO. Its meaning is defined by the DAO, not here.
      return storeGroupDAO.searchStoreGroupsByOrgType(search, 0, owningCompany);
   }

   /**
    * @see com.cytelin.v21.star2.domain.storegroup.IStoreGroupManager#searchStores(java.lang.String,
    *      com.cytelin.v21.star2.domain.organisationalunit.ICompany)
    */
   public Collection searchStores(String search, ICompany owningCompany) {
      // Passes 2, the same type value that StoreGroup.isStore treats as a store.
      return storeGroupDAO.searchStoreGroupStores(search, 2, owningCompany);
   }

}
