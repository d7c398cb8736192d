package com.cytelin.v21.star.maintenance.service.supplierclaims;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Static factory for the line service.
 */
public class SupplierClaimsLineServiceHome {

   /**
    * Utility constructor
    */
   public SupplierClaimsLineServiceHome() {}

   /**
    * Get an instance of the Supplier Claims Line Service.
    *
    * @return an instance of a Supplier Claims Line service.
    * @throws BOException
    * @throws RemoteException
    */
   public static ISupplierClaimsLineService create() throws BOException, RemoteException {
      // This call's result is discarded and it is made only for its effect, before the typed
      // lookup.
      DomainFactory.getInstance();
      return ( ISupplierClaimsLineService ) DomainFactory.getInstance( ISupplierClaimsLineService.class );
   }
}
