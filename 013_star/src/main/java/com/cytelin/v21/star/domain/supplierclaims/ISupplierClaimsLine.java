/*
 * Declares lookups of supplier claims lines as paged RecordBlocks: by header id, or by header and
 * product keys together with a product filter value and a searchBy string.
 */
package com.cytelin.v21.star.domain.supplierclaims;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public interface ISupplierClaimsLine extends IDataBusinessObject
{

  /**
   * Takes the header id as a BigDecimal, unlike the PrimaryKey used by the other lookups.
   */
  public RecordBlock fetchByClaimsHeaderId(BigDecimal claimsHeaderId, int blockStart,
                                           int blockLength)
      throws RemoteException, BOException;

  public RecordBlock findSupplierClaimsLines(PrimaryKey claimsHeaderKey, PrimaryKey productKey, String productFilterValue,
                                             String searchBy, int blockStart, int length)
      throws BOException, RemoteException;
  
  /**
   * Overload that lets the caller pass its own ITransactionContext in front of the same arguments.
   */
  public RecordBlock findSupplierClaimsLines(ITransactionContext transactionContext, PrimaryKey claimsHeaderKey, PrimaryKey productKey, String productFilterValue,
                                             String searchBy, int blockStart, int length)
      throws BOException, RemoteException;
}
