/*
 * Business object that runs paged supplier claims header searches through a DAO. Each of the five
 * search methods follows one sequence: create a transaction context bound to this object, begin it
 * under the class name, obtain the DAO from getDAO, call the matching DAO search with the context
 * and every argument unchanged, and commit. DAO configuration and persistence failures are logged
 * and rethrown as BOException, and the finally block calls rollback whenever a context exists,
 * logging rather than throwing if that fails. The methods differ only in the filters they forward:
 * code and name alone, or with a created or claimed date period, optionally with a status key.
 */
package com.cytelin.v21.star.domain.supplierclaims;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.supplierclaims.ISupplierClaimsHeaderDAO;
import com.cytelin.v21.star.persistence.supplierclaims.SupplierClaimsHeaderDAOHome;

import java.rmi.RemoteException;

public class SupplierClaimsHeader extends DataBusinessObject implements ISupplierClaimsHeader
{
  /**
   * No setup beyond the superclass constructor, whose BOException and RemoteException pass to the
   * caller.
   */
  public SupplierClaimsHeader() throws BOException, RemoteException 
  {
    super();
  }

  /**
   * Supplies the DAO each search uses; the searches cast it to ISupplierClaimsHeaderDAO, and a DAO
   * of another type would throw ClassCastException, which no catch here handles.
   */
  @Override
  protected IDbDAO getDAO() throws PersistenceConfigException
  {
    return SupplierClaimsHeaderDAOHome.create();
  }

  /**
   * Searches by supplier code and name filters, each with its own search type, forwarding
   * blockStart and length so the DAO returns one page as a RecordBlock.
   */
  public RecordBlock searchBySupplierCodeOrSupplierName(String poCodeFilterValue, int poCodeSearchType,
                                                        String poNameFilterValue, int poNameSearchType, int blockStart, int length)
      throws BOException, RemoteException
  {

    // Declared outside the try so the finally block can reach it; it stays null if creating the
    // context fails, which the null check in finally covers.
    ITransactionContext transactionContext = null;

    // Only returned when the DAO call and commit succeed; every handled failure throws instead.
    RecordBlock supplierClaimsHeaderRecords = null;

    try
    {

      // Binds the context to this business object; the DAO receives it so the query runs inside
      // this transaction.
      transactionContext = TransactionContextHome.create(this);
      // The class name is the label given to the transaction.
      transactionContext.begin(this.getClass().getName());

      // getDAO is called inside the try so its PersistenceConfigException reaches the first catch.
      ISupplierClaimsHeaderDAO supplierClaimsHeaderDAO = (ISupplierClaimsHeaderDAO) getDAO();
      supplierClaimsHeaderRecords = supplierClaimsHeaderDAO.searchBySupplierCodeOrSupplierName(transactionContext,
                                                                                               poCodeFilterValue,
                                                                                               poCodeSearchType,
                                                                                               poNameFilterValue,
                                                                                               poNameSearchType,
                                                                                               blockStart,
                                                                                               length);
      // Commit happens only after the DAO returned without throwing.
      transactionContext.commit();

    } 
    catch (PersistenceConfigException ce){

       // Logs only when error logging is enabled, then wraps the configuration failure so callers
       // see a single exception type.
       if(log.isErrorEnabled())
       {
         log.error("Could not get an instance of ISupplierDAO", ce);
       }

       throw new BOException("Could not get an instance of ISupplierDAO", ce);          

    }
    catch (PersistenceException de)
    {
      if (log.isErrorEnabled())
      {
        log.error("Could not find by code due to an error in the persistence layer", de);
      }

      // Persistence failures from begin, the DAO call or commit all land here and are wrapped with
      // the cause kept.
      throw new BOException("Could not find by code due to an error in the persistence layer", de);
    }
    finally
    {
      try
      {
        // Runs on every exit once a context exists, including after a successful commit.
        if (transactionContext != null)
        {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2)
      {
        // A failed rollback is logged, not thrown, so it does not replace the result or the
        // exception already in flight.
        log.error("Error attempting to rollback after earlier error", pe2);
      }

    }
    
    return supplierClaimsHeaderRecords;
  }


  /**
   * Same flow as the code-and-name search, also forwarding a created-date period given as DateOnly
   * start and end; how the bounds are applied is left to the DAO.
   */
  public RecordBlock searchBySupplierCodeOrSupplierNameBetweenCreatedDates(String poCodeFilterValue,
                                                                           int poCodeSearchType,
                                                                           String poNameFilterValue,
                                                                           int poNameSearchType,
                                                                           DateOnly periodStartDate, DateOnly periodEndDate,
                                                                           int blockStart, int length)
      throws BOException, RemoteException
  {

    ITransactionContext transactionContext = null;

    RecordBlock supplierClaimsHeaderRecords = null;

    try
    {

      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      ISupplierClaimsHeaderDAO supplierClaimsHeaderDAO = (ISupplierClaimsHeaderDAO) getDAO();
      // Start and end dates go to the DAO's created-date variant in that order, after the two
      // filters and their search types.
      supplierClaimsHeaderRecords = supplierClaimsHeaderDAO.searchBySupplierCodeOrSupplierNameBetweenCreatedDates(transactionContext,
                                                                                               poCodeFilterValue,
                                                                                               poCodeSearchType,
                                                                                               poNameFilterValue,
                                                                                               poNameSearchType,
                                                                                               periodStartDate,
                                                                                               periodEndDate,
                                                                                               blockStart,
                                                                                               length);
      transactionContext.commit();

    } 
    catch (PersistenceConfigException ce){

       if(log.isErrorEnabled())
       {
         log.error("Could not get an instance of ISupplierDAO", ce);
       }

       throw new BOException("Could not get an instance of ISupplierDAO", ce);          

    }
    catch (PersistenceException de)
    {
      if (log.isErrorEnabled())
      {
        log.error("Could not find by code due to an error in the persistence layer", de);
      }

      throw new BOException("Could not find by code due to an error in the persistence layer", de);
    }
    finally
    {
      try
      {
        if (transactionContext != null)
        {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2)
      {
        log.error("Error attempting to rollback after earlier error", pe2);
      }

    }

    return supplierClaimsHeaderRecords;
  }


  /**
   * Same flow again with the period forwarded to the DAO's claimed-date variant; the DAO method
   * called is the only difference from the created-date search.
   */
  public RecordBlock searchBySupplierCodeOrSupplierNameBetweenClaimedDates(String poCodeFilterValue,
                                                                           int poCodeSearchType,
                                                                           String poNameFilterValue,
                                                                           int poNameSearchType,
                                                                           DateOnly periodStartDate, DateOnly periodEndDate,
                                                                           int blockStart, int length)
      throws BOException, RemoteException
  {

    ITransactionContext transactionContext = null;

    RecordBlock supplierClaimsHeaderRecords = null;

    try
    {

      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      ISupplierClaimsHeaderDAO supplierClaimsHeaderDAO = (ISupplierClaimsHeaderDAO) getDAO();
      supplierClaimsHeaderRecords = supplierClaimsHeaderDAO.searchBySupplierCodeOrSupplierNameBetweenClaimedDates(transactionContext,
                                                                                               poCodeFilterValue,
                                                                                               poCodeSearchType,
                                                                                               poNameFilterValue,
                                                                                               poNameSearchType,
                                                                                               periodStartDate,
                                                                                               periodEndDate,
                                                                                               blockStart,
                                                                                               length);
      transactionContext.commit();

    }
    catch (PersistenceConfigException ce){

       if(log.isErrorEnabled())
       {
         log.error("Could not get an instance of ISupplierDAO", ce);
       }

       throw new BOException("Could not get an instance of ISupplierDAO", ce);

    }
    catch (PersistenceException de)
    {
      if (log.isErrorEnabled())
      {
        log.error("Could not find by code due to an error in the persistence layer", de);
      }

      throw new BOException("Could not find by code due to an error in the persistence layer", de);
    }
    finally
    {
      try
      {
        if (transactionContext != null)
        {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2)
      {
        log.error("Error attempting to rollback after earlier error", pe2);
      }

    }

    return supplierClaimsHeaderRecords;

  }


  /**
   * Adds a status filter: statusValc is a PrimaryKey forwarded between the name search type and
   * the period start date.
   */
  public RecordBlock searchBySupplierCodeOrSupplierNameAndStatusBetweenCreatedDates(String poCodeFilterValue,
                                                                           int poCodeSearchType,
                                                                           String poNameFilterValue,
                                                                           int poNameSearchType,
                                                                           PrimaryKey statusValc,
                                                                           DateOnly periodStartDate, DateOnly periodEndDate,
                                                                           int blockStart, int length)
      throws BOException, RemoteException
  {

    ITransactionContext transactionContext = null;

    RecordBlock supplierClaimsHeaderRecords = null;

    try
    {

      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      ISupplierClaimsHeaderDAO supplierClaimsHeaderDAO = (ISupplierClaimsHeaderDAO) getDAO();
      // Argument order here matches the interface, with the status key ahead of the two dates.
      supplierClaimsHeaderRecords = supplierClaimsHeaderDAO.searchBySupplierCodeOrSupplierNameAndStatusBetweenCreatedDates(transactionContext,
                                                                                               poCodeFilterValue,
                                                                                               poCodeSearchType,
                                                                                               poNameFilterValue,
                                                                                               poNameSearchType,
                                                                                               statusValc,
                                                                                               periodStartDate,
                                                                                               periodEndDate,
                                                                                               blockStart,
                                                                                               length);
      transactionContext.commit();

    }
    catch (PersistenceConfigException ce){

       if(log.isErrorEnabled())
       {
         log.error("Could not get an instance of ISupplierDAO", ce);
       }

       throw new BOException("Could not get an instance of ISupplierDAO", ce);

    }
    catch (PersistenceException de)
    {
      if (log.isErrorEnabled())
      {
        log.error("Could not find by code due to an error in the persistence layer", de);
      }

      throw new BOException("Could not find by code due to an error in the persistence layer", de);
    }
    finally
    {
      try
      {
        if (transactionContext != null)
        {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2)
      {
        log.error("Error attempting to rollback after earlier error", pe2);
      }

    }

    return supplierClaimsHeaderRecords;
  }


  /**
   * Claimed-date counterpart of the status search, forwarding the same arguments in the same order
   * to the DAO's claimed-date status variant.
   */
  public RecordBlock searchBySupplierCodeOrSupplierNameAndStatusBetweenClaimedDates(String poCodeFilterValue,
                                                                           int poCodeSearchType,
                                                                           String poNameFilterValue,
                                                                           int poNameSearchType,
                                                                           PrimaryKey statusValc,
                                                                           DateOnly periodStartDate, DateOnly periodEndDate,
                                                                           int blockStart, int length)
      throws BOException, RemoteException
  {

    ITransactionContext transactionContext = null;

    RecordBlock supplierClaimsHeaderRecords = null;

    try
    {

      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      ISupplierClaimsHeaderDAO supplierClaimsHeaderDAO = (ISupplierClaimsHeaderDAO) getDAO();
      supplierClaimsHeaderRecords = supplierClaimsHeaderDAO.searchBySupplierCodeOrSupplierNameAndStatusBetweenClaimedDates(transactionContext,
                                                                                               poCodeFilterValue,
                                                                                               poCodeSearchType,
                                                                                               poNameFilterValue,
                                                                                               poNameSearchType,
                                                                                               statusValc,
                                                                                               periodStartDate,
                                                                                               periodEndDate,
                                                                                               blockStart,
                                                                                               length);
      transactionContext.commit();

    }
    catch (PersistenceConfigException ce){

       if(log.isErrorEnabled())
       {
         log.error("Could not get an instance of ISupplierDAO", ce);
       }

       throw new BOException("Could not get an instance of ISupplierDAO", ce);

    }
    catch (PersistenceException de)
    {
      if (log.isErrorEnabled())
      {
        log.error("Could not find by code due to an error in the persistence layer", de);
      }

      throw new BOException("Could not find by code due to an error in the persistence layer", de);
    }
    finally
    {
      try
      {
        if (transactionContext != null)
        {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2)
      {
        log.error("Error attempting to rollback after earlier error", pe2);
      }

    }

    // Holds whatever block the DAO built, so it is null only if the DAO itself returned null.
    return supplierClaimsHeaderRecords;

  }

}
