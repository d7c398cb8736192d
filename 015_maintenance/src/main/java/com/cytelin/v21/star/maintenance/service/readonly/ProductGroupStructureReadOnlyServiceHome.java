package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * The Class ProductGroupStructureReadOnlyServiceHome.
 * 
 * 
 */
public class ProductGroupStructureReadOnlyServiceHome
{
   /**
    * Create.
    * 
    * @return the i product group structure read only service
    * @throws BOException the BO exception
    * @throws RemoteException the remote exception
    */
   public static IProductGroupStructureReadOnlyService create() throws BOException, RemoteException
   {
      // The no-argument getInstance result is discarded. Only the lookup keyed by
      // IProductGroupStructureReadOnlyService is returned.
      DomainFactory.getInstance();
      return (IProductGroupStructureReadOnlyService) DomainFactory.getInstance(IProductGroupStructureReadOnlyService.class);
   }
}
