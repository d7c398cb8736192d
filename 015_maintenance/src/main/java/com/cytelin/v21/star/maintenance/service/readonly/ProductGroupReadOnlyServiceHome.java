package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * The Class ProductGroupReadOnlyServiceHome.
 * 
 *
 */
public class ProductGroupReadOnlyServiceHome
{
   /**
    * Create.
    * 
    * @return the i product group read only service
    * 
    * @throws BOException the BO exception
    * @throws RemoteException the remote exception
    */
   public static IProductGroupReadOnlyService create() throws BOException, RemoteException
   {
      // The result of the no-argument getInstance call is discarded. Only the lookup keyed by the
      // interface class is returned, cast to that interface.
      DomainFactory.getInstance();
      return (IProductGroupReadOnlyService) DomainFactory.getInstance(IProductGroupReadOnlyService.class);
   }
}
