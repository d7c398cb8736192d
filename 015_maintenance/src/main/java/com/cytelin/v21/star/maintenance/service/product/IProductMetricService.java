/*
 * Declares operations on DeprecatedProductMetricDTO records: save, delete, create and update,
 * lookups keyed by product and selling-code keys, and pack-size text. Several methods pair a
 * product key with a selling-code key, in either argument order. Two methods declare different
 * checked exceptions from the rest: one declares only BOException and one declares none.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;

public interface IProductMetricService {
  
  public void save(DeprecatedProductMetricDTO productMetricDTO) throws BOException, RemoteException;
  
  public void delete(DeprecatedProductMetricDTO productMetricDTO) throws BOException, RemoteException;
  
  public DeprecatedProductMetricDTO findByPrimaryKey(PrimaryKey prmeKey) throws BOException, RemoteException;

  public RecordBlock searchByProdId(PrimaryKey prdtKey, int cancelled, int startType) throws BOException, RemoteException;
  
  public DeprecatedProductMetricDTO findByProductNullSellingCode(PrimaryKey prdtKey) throws BOException, RemoteException;
  
  public DeprecatedProductMetricDTO create(DeprecatedProductMetricDTO prmeBO) throws BOException, RemoteException;
  
  public DeprecatedProductMetricDTO update(DeprecatedProductMetricDTO prmeBO) throws BOException, RemoteException;
  
  public DeprecatedProductMetricDTO save(ITransactionContext context, DeprecatedProductMetricDTO productMetricDTO) throws BOException, RemoteException;
  
  /**
   * Takes the product key first and the selling-code key second; fetchBySellingCodeOrProduct
   * reverses that order, and both are PrimaryKey, so a swap compiles unnoticed.
   */
  public DeprecatedProductMetricDTO fetchByProductAndSellingCode(PrimaryKey productKey, PrimaryKey sellingCodeKey) throws BOException, RemoteException;
  
  /**
   * Declares only BOException, not RemoteException.
   */
  public DeprecatedProductMetricDTO fetchBySellingCodeOrProduct(PrimaryKey sellingCodeKey, PrimaryKey productKey) throws BOException;
  
  public void updateProductMetric(String strText, DeprecatedProductMetricDTO prmeBO, BigDecimal decimal, String code1, String code2, String code3, String code4, String code5) throws BOException, RemoteException;
  
  /**
   * Declares no checked exceptions; col is a raw Collection with no declared element type.
   */
  public boolean packUnitOfMeasureChanged(DeprecatedProductMetricDTO prdmBO, Collection col) ;
  
  public String getPackSize(DeprecatedProductMetricDTO metricDTO) throws BOException, RemoteException;
    
  /**
   * Overload of getPackSize that works from the two keys instead of an existing metric DTO, with
   * the product key first.
   */
  public String getPackSize(PrimaryKey productKey, PrimaryKey sellingCodeKey) throws BOException, RemoteException;
  
}
