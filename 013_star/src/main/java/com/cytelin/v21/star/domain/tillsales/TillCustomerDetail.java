/*
 * Fetches the customer detail records for one till sale header, using the header's company code,
 * store code, till name and transaction number as the key. Inside a transaction context bound to
 * this object, it creates the customer detail DAO, runs the query, commits and returns the
 * resulting record block. Configuration and persistence failures are logged and rethrown as
 * BOException. A finally block rolls the context back whenever one exists.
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
import com.cytelin.v21.star.persistence.tillsales.ITillCustomerDetailDAO;
import com.cytelin.v21.star.persistence.tillsales.TillCustomerDetailDAOHome;

import java.rmi.RemoteException;

public class TillCustomerDetail extends DataBusinessObject implements ITillCustomerDetail
{
  /**
   * Constructor Declaration.
   *
   * @throws BOException Thrown during construction of the role exception by exception resource.
   * @throws java.rmi.RemoteException         Thrown if called remotely and a transport or protocol error occurs.
   */
  public TillCustomerDetail() throws BOException, RemoteException
  {
  }

  /**
   * Gets a DAO to perform custom methods.
   *
   * @return An instance of the {@link com.cytelin.v21.star.persistence.tillsales.TillCustomerDetailDAO}.
   * @throws PersistenceConfigException If the DAO cannot be created.
   */
  @Override
  protected IDbDAO getDAO() throws PersistenceConfigException
  {
    // Overrides the base class hook; fetchCustomerDetailByTxNo ignores it and creates its DAO from
    // the same home itself.
    return TillCustomerDetailDAOHome.create();
  }

  public RecordBlock fetchCustomerDetailByTxNo(ITillSaleHeader detail) throws BOException, RemoteException
	{

    // Both catch blocks rethrow, so the return is reached only after this placeholder has been
    // overwritten with the DAO's record block.
    RecordBlock rb = RecordBlock.EMPTY_BLOCK;

    ITransactionContext transactionContext = null;

    try
    {
      transactionContext = TransactionContextHome.create(this);

      // Named after the runtime class, so a subclass passes its own class name here.
      transactionContext.begin(((Object)this).getClass().getName());

      // Typed as the customer detail DAO interface because that interface declares the query used
      // below.
      ITillCustomerDetailDAO dao = TillCustomerDetailDAOHome.create();

      // Fetch from the first result with no limit
      rb = dao.fetchCustomerDetailByTxNo(transactionContext,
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
        log.error("Could not get an instance of ITillCustomerDetailsDAO", ce);
      }

      throw new BOException("Could not get an instance of ITillCustomerDetailsDAO", ce);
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
        // Null only when creating the context failed; in every other case rollback runs, even
        // after the commit above has succeeded.
        if (transactionContext != null)
        {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2)
      {
        // The rollback error is logged and swallowed so it does not hide an exception already in
        // flight or lose a result already fetched.
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }

    return rb;
	}
}
