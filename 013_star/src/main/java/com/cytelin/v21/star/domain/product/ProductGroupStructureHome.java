package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * The factory for the product group structure business object
 */
public class ProductGroupStructureHome
{
   /**
    * create an instance of product group structure
    * 
    * @return instance of IProductGroupStructure
    * @throws BOException
    * @throws RemoteException 
    */
   public static IProductGroupStructure create() throws BOException, RemoteException
   {
       // Returns a new instance on every call. Nothing is cached or shared.
       return new ProductGroupStructure();
   }
}
