package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * The factory for the product group structure link business object
 */
public class ProductGroupStructureLinkHome 
{
       
   /**
    * create an instance of product group structure link
    * 
    * @return instance of IProductGroupStructureLink
    * @throws BOException
    * @throws RemoteException 
    */
   public static IProductGroupStructureLink create() throws BOException, RemoteException
   {
       // Returns a new link business object on every call. Nothing is cached.
       return new ProductGroupStructureLink();
   }
}
