/*
 * Defines the product-supplier business operations. It offers paged reads returning a RecordBlock
 * by SKU, by supplier code, or by supplier code combined with a SKU or name search, plus an
 * unpaged read by supplier code. It also covers create, update and delete of a ProductSupplierDTO,
 * and two single-DTO lookups that also take an orgu key. Every method declares BOException and
 * RemoteException.
 */
package com.cytelin.v21.star.domain.productsupplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.productsupplier.ProductSupplierDTO;

import java.rmi.RemoteException;

public abstract interface IProductSupplier
  extends IDataBusinessObject
{
  public abstract RecordBlock fetchbyProductSku(String productSku, int start, int blockSize)
    throws BOException, RemoteException;
  
  public abstract RecordBlock fetchbySupplierCode(String supplierCode, int start, int blockSize)
    throws BOException, RemoteException;
  
  public abstract ProductSupplierDTO create(ProductSupplierDTO dto)
    throws BOException, RemoteException;
  
  public abstract ProductSupplierDTO update(ProductSupplierDTO dto)
    throws BOException, RemoteException;
  
  public abstract void delete(ProductSupplierDTO dto)
    throws BOException, RemoteException;
  
  public abstract RecordBlock fetchbySupplierCode(String supplierCode)
    throws BOException, RemoteException;
  
  /**
   * searchType is a plain int whose handling is left to the implementation and its DAO.
   */
  public abstract RecordBlock fetchbySupplierCodeAndProductSkuOrProductName(String supplierCode, String productSku, String productName, int searchType, int start, int blockSize)
    throws BOException, RemoteException;
  
  public abstract ProductSupplierDTO findByProductSkuOrguAndSupplierCode(String productSku, String supplierCode, PrimaryKey orgu)
    throws BOException, RemoteException;
  
  /**
   * productSku comes before supplierCode here even though the name lists supplier code first, so
   * callers must pass them in this order.
   */
  public abstract ProductSupplierDTO fetchBySupplierCodeProductSkuOrguAndMainSupplier(String productSku, String supplierCode, PrimaryKey orgu, boolean mainSupplier)
    throws BOException, RemoteException;
}
