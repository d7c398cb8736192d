/*
 * Fetches the customer address records for one till sale header, keyed by the header's company
 * code, store code, till name and transaction number. The query method opens a transaction context
 * bound to this object, gets the customer address DAO, runs the query, commits and returns the
 * DAO's record block. Persistence failures are logged and rethrown as BOException. The context is
 * rolled back in a finally block whenever it was created.
 */
package com.cytelin.v21.star.domain.tillsales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.tillsales.ITillCustomerAddressDetailDAO;
import com.cytelin.v21.star.persistence.tillsales.TillCustomerAddressDetailDAOHome;

import java.rmi.RemoteException;

public class TillCustomerAddressDetails extends DataBusinessObject implements ITillCustomerAddressDetails
{
  /**
   * Constructor Declaration.
   *
   * @throws com.itellium.jack.bo.BOException Thrown during construction of the role exception by exception resource.
   * @throws java.rmi.RemoteException         Thrown if called remotely and a transport or protocol error occurs.
   */
  public TillCustomerAddressDetails() throws BOException, RemoteException
  {
  }

  /**
   * Gets a DAO to perform custom methods.
   *
   * @return An instance of the {@link com.cytelin.v21.star.persistence.tillsales.TillCustomerAddressDetailDAO}.
   * @throws PersistenceConfigException If the DAO cannot be created.
   */
  @Override
  protected IDbDAO getDAO() throws PersistenceConfigException
  {
    // Overrides the base class hook; fetchCustomerAddDetailByTxNo does not use it but calls the
    // same home directly.
    return TillCustomerAddressDetailDAOHome.create();
  }

  public RecordBlock fetchCustomerAddDetailByTxNo(ITillSaleHeader detail) throws BOException, RemoteException
  {
    // Both catch blocks rethrow, so whenever the method reaches its return this empty block has
    // already been replaced by the DAO's result.
    RecordBlock rb = RecordBlock.EMPTY_BLOCK;

    ITransactionContext transactionContext = null;

    try
    {
      transactionContext = TransactionContextHome.create(this);

      // The transaction is labelled with the runtime class name, so a subclass instance passes its
      // own name rather than this class's.
      transactionContext.begin(((Object)this).getClass().getName());

      // Held as the typed DAO interface, which declares the query method called below.
      ITillCustomerAddressDetailDAO dao = TillCustomerAddressDetailDAOHome.create();

      // Fetch from the first result with no limit
      rb = dao.fetchCustomerAddDetailByTxNo(transactionContext,
                                                   detail.getCompanyCode(),
                                                   detail.getStoreCode(),
                                                   detail.getTillName(),
                                                   detail.getTransactionNumber(),
                                                   1,
                                                   -1);

      transactionContext.commit();

    }
    catch (PersistenceConfigException ce)
    {
      if (log.isErrorEnabled())
      {
        log.error("Could not get an instance of ITillCustomerAddressDetailsDAO", ce);
      }

      throw new BOException("Could not get an instance of ITillCustomerAddressDetailsDAO", ce);
    }
    catch (PersistenceException de)
    {
      if (log.isErrorEnabled())
      {
        log.error("Could not find disountt details due to an error in the persistence layer", de);
      }

      throw new BOException("Could not find discount details due to an error in the persistence layer", de);
    }
    finally
    {
      try
      {
        // The context is null only if TransactionContextHome.create failed, leaving nothing to
        // roll back; otherwise rollback runs on every exit, including after a successful commit.
        if (transactionContext != null)
        {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2)
      {
        // A rollback failure is only logged, so it neither replaces an exception already
        // propagating nor discards a result already fetched.
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }

    return rb;
  }
}
