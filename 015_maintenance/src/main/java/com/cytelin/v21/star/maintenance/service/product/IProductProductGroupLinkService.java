/*
 * Declares operations on ProductProductGroupLinkDTO records, which are found through a product
 * key, a product-group key or both. The two fullest searches take name and code text filters plus
 * several int arguments, while the searches named ...Only take just one key and two ints.
 * createNewProductProductGroupLink declares only BOException, unlike the other methods here.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;

import java.rmi.RemoteException;

public interface IProductProductGroupLinkService {
  
  public void save(ProductProductGroupLinkDTO productProductGroupLinkDTO) throws BOException, RemoteException;
  
  public void save(ITransactionContext context, ProductProductGroupLinkDTO productProductGroupLinkDTO) throws BOException, RemoteException;
  
  public void delete(ProductProductGroupLinkDTO productProductGroupLinkDTO ) throws BOException, RemoteException;
  
  public ProductProductGroupLinkDTO findByPrimaryKey(PrimaryKey prpgKey) throws BOException, RemoteException;
  
  /**
   * Mirrors searchByProductKey: from the group side it filters by product name and SKU, from the
   * product side by group name and group code, each with the same four int arguments.
   */
  public RecordBlock searchByProductGroupKey(PrimaryKey pgrpKey, String strProductName, int cancelled, String strProductSku, int startType, int startOrNone, int mode) throws BOException, RemoteException;
  
  public RecordBlock searchByProductKey(PrimaryKey productKey, String strProductGroupName, int cancelled, String strProductGroupCode, int startType, int startOrNone, int mode) throws BOException, RemoteException;
  
  public RecordBlock searchByProductKeyOnly(PrimaryKey productKey, int cancelled, int startType) throws BOException, RemoteException;
  
  /**
   * Takes both keys with the product key first; both are PrimaryKey, so a swap compiles unnoticed.
   */
  public RecordBlock searchByProductKeyProductGroupKey(PrimaryKey productKey, PrimaryKey productGroupKey, int cancelled, int startType) throws BOException, RemoteException;
  
  public ProductProductGroupLinkDTO createNewProductProductGroupLink() throws BOException;
  
  /**
   * Works from a DeprecatedProductDTO rather than from a key.
   */
  public ProductProductGroupLinkDTO getProductProductGroupLink(DeprecatedProductDTO productBO) throws BOException, RemoteException ;
  
  public RecordBlock searchByProductGroupKeyOnly(PrimaryKey pgrpKey, int cancelled, int startType) throws BOException, RemoteException;
  
}
