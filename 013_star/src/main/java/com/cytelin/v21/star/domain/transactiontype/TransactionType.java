package com.cytelin.v21.star.domain.transactiontype;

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
import com.cytelin.v21.star.persistence.transactiontype.ITransactionTypeDAO;
import com.cytelin.v21.star.persistence.transactiontype.TransactionTypeDAOHome;
import com.cytelin.v21.star.persistence.transactiontype.TransactionTypeDTO;

import java.rmi.RemoteException;

/**
 * TransactionType BO
 * 
 */
public class TransactionType extends DataBusinessObject implements ITransactionType {

  /**
   * Default constructor.
   * 
   * @throws BOException
   *             if an error occurs.
   * @throws RemoteException
   */
  protected TransactionType() throws BOException, RemoteException {
    super();
  }

  /**
   * Returns Data access object used by this BO.
   * 
   * @return data access object used by this BO.
   * @throws PersistenceConfigException
   */
  protected IDbDAO getDAO() throws PersistenceConfigException {
    // Returns a new DAO on each call. The search and fetch methods below call
    // TransactionTypeDAOHome.create() directly, so changing this method does not affect them.
    return TransactionTypeDAOHome.create();
  }

  /**
   * <p>
   * Searches for transaction types matching the given criteria.
   * </p>
   * 
   * @param val
   *            the search value
   * @param colId
   *            the search type
   * @param fromRow
   *            the first row to return
   * @param noRecords
   *            the number of records to return
   * @throws RemoteException
   */
  public RecordBlock searchByName(String val, int colId, int fromRow, int noRecords) throws BOException, RemoteException {
    RecordBlock block = null;

    ITransactionContext context = null;

    // Opens its own transaction and commits after the DAO call. The finally block rolls back on
    // every path, including after a successful commit.
    try {

      context = TransactionContextHome.create(this);
      // The transaction is named after the runtime class, so a subclass gets its own name.
      context.begin(getClass().getName());

      ITransactionTypeDAO transactionTypeDAO = TransactionTypeDAOHome.create();

      block = transactionTypeDAO.searchByName(context, val, colId, fromRow, noRecords);

      context.commit();

    } catch (PersistenceConfigException ce) {

      // Error getting an instance of the DAO from persistance layer
      if (log.isErrorEnabled()) {
        log.error("Could not get an instance of ITransactionTypeDAO", ce);
      }
      // A DAO configuration failure is wrapped in BOException, so callers only handle one checked
      // business exception.
      throw new BOException("Could not get an instance of ITransactionTypeDAO", ce);

    } catch (PersistenceException de) {

      // Error using the Dao.
      if (log.isErrorEnabled()) {
        log.error("Could not search by transaction type code due to an error in the persistence layer", de);
      }
      throw new BOException("Could not search by transaction type code due to an error in the persistence layer", de);

    } finally {

      // A rollback failure is only logged. It neither replaces the BOException being thrown nor
      // the block being returned.
      try {
        if (context != null) {
          context.rollback();
        }
      } catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }

    }

    return block;
  }

  /**
   * Arguments reach the DAO unchanged and in order. ITransactionType names the first two
   * companyCode and NumVisible.
   */
  public RecordBlock fetchForLookup(String val, int colId, int fromRow, int noRecords) throws BOException, RemoteException {
    RecordBlock block = null;
    ITransactionContext context = null;
    try {
      context = TransactionContextHome.create(this);
      context.begin(getClass().getName());
      ITransactionTypeDAO transactionTypeDAO = TransactionTypeDAOHome.create();
      block = transactionTypeDAO.fetchForLookup(context, val, colId, fromRow, noRecords);
      context.commit();
    } catch (PersistenceConfigException ce) {
      // Error getting an instance of the DAO from persistance layer
      log.error("Could not get an instance of ITransactionTypeDAO", ce);
      throw new BOException("Could not get an instance of ITransactionTypeDAO", ce);
    } catch (PersistenceException de) {
      // Error using the Dao.
      log.error("Could not search by TransactionType due to an error in the persistence layer", de);
      throw new BOException("Could not search by TransactionType due to an error in the persistence layer", de);
    } finally {
      try {
        if (context != null) {
          context.rollback();
        }
      } catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
    return block;
  }

  /**
   * Same transaction pattern as searchByName. The DTO comes straight from the DAO and is not
   * checked or altered here.
   */
  public TransactionTypeDTO fetchByPrimaryKeyAuditReport(PrimaryKey ttype) throws BOException, RemoteException {
    ITransactionContext context = null;
    TransactionTypeDTO dto = null;
    try {
      context = TransactionContextHome.create(this);
      context.begin(getClass().getName());
      ITransactionTypeDAO transactionTypeDAO = TransactionTypeDAOHome.create();
      dto = transactionTypeDAO.fetchByPrimaryKeyAuditReport(context, ttype);
      context.commit();
    } catch (PersistenceConfigException ce) {
      // Error getting an instance of the DAO from persistance layer
      log.error("Could not get an instance of ITransactionTypeDAO", ce);
      throw new BOException("Could not get an instance of ITransactionTypeDAO", ce);
    } catch (PersistenceException de) {
      // Error using the Dao.
      log.error("Could not search by TransactionType due to an error in the persistence layer", de);
      throw new BOException("Could not search by TransactionType due to an error in the persistence layer", de);
    } finally {
      try {
        if (context != null) {
          context.rollback();
        }
      } catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
    return dto;
  }

  /**
   * Find a <code>TransactionType</code> by its primary key.
   * 
   * @param context
   * @param pk
   *            the <code>PrimaryKey</code> of the <code>TransactionType</code>.
   * @return the <code>TransactionType</code> corresponding to the primary key.
   * @exception PersistenceException
   *                thrown when there is an exception in the persistence layer.
   */
  protected PersistenceEntity findByPrimaryKeyImpl(ITransactionContext context, IDbDAO dao, PrimaryKey pk)
    throws PersistenceException {
    TransactionTypeDTO dto = null;

    try {
      // The signature allows only PersistenceException, so a configuration failure is rethrown as
      // one with the original as its cause.
      dto = (TransactionTypeDTO) getDAO().fetchByPrimaryKey(context, pk);
    } catch (PersistenceConfigException boe) {
      throw new PersistenceException("Error finding transaction type", boe);
    }

    return dto;
  }

}
