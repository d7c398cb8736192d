/*
 * Supplies the product read-only service by looking it up in DomainFactory by its interface class
 * and casting the result.
 */
package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * The Class ProductReadOnlyServiceHome.
 * 
 * 
 */
public class ProductReadOnlyServiceHome
{
   public static IProductReadOnlyService create() throws BOException, RemoteException
   {
      // The result of this call is discarded; only the class-keyed lookup below supplies the
      // returned object.
      DomainFactory.getInstance();
      return (IProductReadOnlyService) DomainFactory.getInstance(IProductReadOnlyService.class);
   }
}
