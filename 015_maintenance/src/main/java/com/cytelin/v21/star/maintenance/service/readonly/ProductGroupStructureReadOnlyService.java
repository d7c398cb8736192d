/*
 * Wraps the read-only product group structure domain object as a business service with one query.
 * countParticpatingGroups gets an IProductGroupStructureReadOnly inside each call and returns the
 * DTO it produces for the given key. Failures are logged at error level before they leave the
 * method.
 */
package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.readonly.IProductGroupStructureReadOnly;
import com.cytelin.v21.star.domain.readonly.ProductGroupStructureReadOnlyHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.readonly.ProductGroupStructureReadOnlyDTO;

import java.rmi.RemoteException;

/**
 * ProductGroupStructure Business Service
 * 
 * 
 */

public class ProductGroupStructureReadOnlyService extends BusinessObject implements IProductGroupStructureReadOnlyService
{
   /**
    * Create a product group structure read only service.
    * 
    * @throws RemoteException
    * @throws BOException
    *
    */
   protected ProductGroupStructureReadOnlyService() throws BOException, RemoteException
   {
   }

   /**
    * @param primaryKey
    * @return ProductGroupStructureReadOnlyDTO
    * @throws BOException
    * @throws RemoteException
    */
   public ProductGroupStructureReadOnlyDTO countParticpatingGroups(PrimaryKey primaryKey) throws BOException, RemoteException
   {

      try
      {
         // The domain object is obtained inside each call, and no field keeps it between calls.
         IProductGroupStructureReadOnly productGroupStructureReadOnly = ProductGroupStructureReadOnlyHome.create();
         // The key is passed on unchecked, so a null key reaches the domain call as it is.
         ProductGroupStructureReadOnlyDTO dto = productGroupStructureReadOnly.countParticipatingGroups(primaryKey);
         return dto;
      }
      catch (BOException boe)
      {
         if (log.isErrorEnabled())
         {
            log.error("Error finding ProductGroupReadOnly", boe);
         }
         // Domain failures are wrapped in a new BOException that keeps the original as its cause,
         // so its stack trace survives behind this service's message.
         throw new BOException("Error finding ProductGroupReadOnly", boe);
      }
      catch (RemoteException re)
      {
         if (log.isErrorEnabled())
         {
            log.error("Error finding ProductGroupReadOnly", re);
         }
         // Remote failures are rethrown unchanged rather than wrapped, so callers can still tell a
         // remote failure from a domain one.
         throw re;
      }
   }
}
