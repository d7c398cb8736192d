/*
 * Reads not-totalled transaction data through the TxnNotTotalled DAO. Each public method opens its
 * own transaction context, calls the DAO once, commits, and turns a PersistenceException into a
 * BOException. The finally block passes any context that was created to rollback, so a failed DAO
 * call leaves no transaction open. A rollback error is only logged. Lookup by primary key is not
 * offered.
 */
package com.cytelin.v21.star.domain.txnnottotalled;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.txnnottotalled.ITxnNotTotalledDAO;
import com.cytelin.v21.star.persistence.txnnottotalled.TxnNotTotalledDAOHome;
import com.cytelin.v21.star.persistence.txnnottotalled.TxnNotTotalledDTO;

import java.rmi.RemoteException;

/**
 * TxnNotTotalled BO
 * 
 */
public class TxnNotTotalled extends DataBusinessObject implements ITxnNotTotalled {

  /**
   * Default constructor.
   * 
   * @throws BOException
   *             if an error occurs.
   * @throws RemoteException
   */
  TxnNotTotalled() throws BOException, RemoteException {
    super();
  }

  public RecordBlock fetchAllTillTxnNotTotalled(int fromRow, int noRecords) throws BOException, RemoteException {
    RecordBlock block = null;
    ITransactionContext context = null;
    try {
      // The context is named after the runtime class, and it must be begun before the DAO call
      // uses it.
      context = TransactionContextHome.create(this);
      context.begin(getClass().getName());
      ITxnNotTotalledDAO txnNotTotalledDAO = TxnNotTotalledDAOHome.create();
      // fromRow and noRecords are passed straight through, so the DAO's paging rules apply
      // unchanged.
      block = txnNotTotalledDAO.fetchAllTillTxnNotTotalled(context, fromRow, noRecords);
      context.commit();
    } catch (PersistenceException pe) {
      // Error using the Dao.
      log.error("Could not get till txns's not totalled data due to an error in the persistence layer", pe);
      throw new BOException("Could not get till txns's not totalled data due to an error in the persistence layer", pe);
    } finally {
      // Runs on both paths: after commit on success, and after a DAO failure when commit never
      // ran. A rollback error is only logged, so it cannot replace the BOException thrown above.
      try {
        if (context != null) {
          context.rollback();
        }
      } catch (PersistenceException pe) {
        log.error("Error attempting to rollback after earlier error", pe);
      }
    }
    return block;
  }

  public int getTxnNotTotalledCount(String companyCode, String storeCode) throws BOException, RemoteException {
    ITransactionContext context = null;
    int count = 0;
    try {
      context = TransactionContextHome.create(this);
      context.begin(getClass().getName());
      ITxnNotTotalledDAO txnNotTotalledDAO = TxnNotTotalledDAOHome.create();
      TxnNotTotalledDTO dto = txnNotTotalledDAO.fetchTxnNotTotalledCount(context, companyCode, storeCode);
      context.commit();
      // The count comes from the single DTO that the DAO returns for this company and store, and
      // it is read after the commit.
      count = dto.getNotTotalledTransactions();
    } catch (PersistenceException pe) {
      // Error using the Dao.
      log.error("Could not get store txns's not totalled data due to an error in the persistence layer", pe);
      throw new BOException("Could not get store txns's not totalled data due to an error in the persistence layer", pe);
    } finally {
      try {
        if (context != null) {
          context.rollback();
        }
      } catch (PersistenceException pe) {
        log.error("Error attempting to rollback after earlier error", pe);
      }
    }
    return count;
  }

  /**
   * Returns Data access object used by this BO.
   * 
   * @return data access object used by this BO.
   * @throws PersistenceConfigException
   */
  protected IDbDAO getDAO() throws PersistenceConfigException {
    // Supplies the same DAO type that the public methods create directly through
    // TxnNotTotalledDAOHome.
    return TxnNotTotalledDAOHome.create();
  }

  /**
   * Primary-key lookup is not supported here. Every call throws UnsupportedOperationException,
   * which is unchecked and so is not wrapped in a BOException.
   */
  @Override
  public PersistenceEntity findByPrimaryKey(PrimaryKey pk) throws BOException, RemoteException {
    throw new UnsupportedOperationException("method not implemented");
  }

}
