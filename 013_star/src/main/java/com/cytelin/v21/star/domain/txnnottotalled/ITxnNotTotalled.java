/*
 * Declares the business operations for transactions that have not been totalled: a paged fetch
 * across tills, and a count for one company and store.
 */
package com.cytelin.v21.star.domain.txnnottotalled;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public interface ITxnNotTotalled extends IDataBusinessObject {

  public RecordBlock fetchAllTillTxnNotTotalled(int fromRow, int noRecords) throws BOException, RemoteException;

  public int getTxnNotTotalledCount(String companyCode, String storeCode) throws BOException, RemoteException;

}
