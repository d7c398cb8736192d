/*
 * Declares how product history is written: one ProductHistoryDTO saved with its result returned,
 * or a batch saved with no result, each within a caller-supplied ITransactionContext.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTO;

import java.rmi.RemoteException;
import java.util.Collection;

public interface IProductHistoryService {
  
  public ProductHistoryDTO save(ITransactionContext context, ProductHistoryDTO productHistoryDTO) throws BOException, RemoteException;
  
  /**
   * histories is a raw Collection, so its element type is not declared or checked.
   */
  public void saveHistories(ITransactionContext context, Collection histories) throws BOException, RemoteException;
  
}
