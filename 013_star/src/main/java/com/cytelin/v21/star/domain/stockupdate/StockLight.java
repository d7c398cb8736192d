/*
 * Looks up a single stock row (a StockLightDTO) by product, organisational unit, location,
 * condition, category, unit of measure and, when present, consignment key, and can create the row
 * when none exists. The fetchStockLight that takes no context opens its own transaction and
 * delegates to the overload that takes one. That overload queries through fetchStockLightImpl and,
 * when asked, falls back to createNewRow. createNewRow holds a class-wide lock, looks once more,
 * and only then runs a StockCreate on a separate thread and waits for it. Persistence errors are
 * logged and rethrown as the framework BOException, and deletion is always refused.
 */
package com.cytelin.v21.star.domain.stockupdate;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.stock.StockKeyDetails;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.stockupdate.IStockLightDAO;
import com.cytelin.v21.star.persistence.stockupdate.StockLightDAOHome;
import com.cytelin.v21.star.persistence.stockupdate.StockLightDTO;

import java.rmi.RemoteException;

public class StockLight extends DataBusinessObject implements IStockLight
{
    /**
     * Static, so one logger is shared by every instance for the error messages logged before
     * persistence exceptions are wrapped.
     */
    private static ILog log = LogFactory.getLog(StockLight.class);


    /**
     * StockLightHome builds instances reflectively through this no-argument constructor, which is
     * reachable from the same package.
     */
    protected StockLight()
    throws BOException, RemoteException
    {
        super();
    }

    /** @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO() */
    protected IDbDAO getDAO()
    throws PersistenceConfigException
    {
        return StockLightDAOHome.create();
    }

    /**
     * Returns the data access object typed as IStockLightDAO, so callers need no casts.
     */
    protected IStockLightDAO getStockLightDAO()
    throws PersistenceConfigException
    {
        return StockLightDAOHome.create();
    }

    /**
     * Throws UnsupportedOperationException for every context and DTO, so stock rows can't be
     * removed through this business object.
     */
    public void delete(ITransactionContext context, PersistenceEntity dto) {
        throw new UnsupportedOperationException("Stock should not be deleted, except in unit tests");
    }

    /**
     * Fetch a stock row based on criteria using a special DAO.
     * @param keyDetails
     */
    public  StockLightDTO fetchStockLight(StockKeyDetails keyDetails, boolean createIfMissing)
    throws com.cytelin.v21.star.framework.common.exception.BOException
    {
        // Declared outside the try so the finally block can tell whether a context was ever
        // created; it stays null if TransactionContextHome.create fails.
        ITransactionContext transactionContext = null;

        StockLightDTO result = null;
        try
        {
            transactionContext = TransactionContextHome.create(this);
            // The transaction is labelled with the runtime class name, which differs from
            // StockLight if StockLightHome was given another implementation class.
            transactionContext.begin(this.getClass().getName());
            result = fetchStockLight(transactionContext, keyDetails, createIfMissing);
            // Commit is reached only when the lookup, and any row creation it triggered, finished
            // without an exception.
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of the DAO", ce);
            }
            // Both failure kinds are wrapped in the framework BOException, written fully qualified
            // because the simple name BOException is taken by the jack import.
            throw new com.cytelin.v21.star.framework.common.exception.BOException("Could not get an instance of the DAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get all DTOs due to an error in the persistence layer", de);
            }
            throw new com.cytelin.v21.star.framework.common.exception.BOException("Could not get all DTOs due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                // Rollback runs whenever a context was created, including after a commit; a
                // rollback failure is only logged, so it never replaces an exception that is
                // already propagating.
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
        // Null when no row matched and createIfMissing was false.
        return result;
    }

    /**
     * Fetch a stock row based on criteria using a special DAO.
     * Assumes the ITransactionContext is in an active transaction.
     * @param transactionContext The ITransactionContext to use.
     * @param keyDetails
     * @throws BOException If there's an error fetching the Stock DTO.
     */
    public StockLightDTO fetchStockLight(ITransactionContext transactionContext, StockKeyDetails keyDetails, boolean createIfMissing)
    throws com.cytelin.v21.star.framework.common.exception.BOException
    {
        // A plain lookup in the caller's transaction comes first; with createIfMissing false, a
        // missing row is returned as null.
        StockLightDTO result = fetchStockLightImpl(transactionContext, keyDetails);
        if (result == null && createIfMissing)
        {
            // Creation goes through the static synchronized path, so callers that need a new row
            // wait for one another.
            result = createNewRow(transactionContext, this, keyDetails); // create
        }

        return result;
    }

    /**
     * Needs keyDetails with non-null product, org unit, location, condition, category and unit of
     * measure; the condition and category constants are unboxed with intValue, so a null one
     * throws NullPointerException.
     */
    private StockLightDTO fetchStockLightImpl(ITransactionContext transactionContext, StockKeyDetails keyDetails)
    throws com.cytelin.v21.star.framework.common.exception.BOException
    {
        StockLightDTO result = null;
        try
        {
            // Example: with no consignment key the six-part lookup is used; with one, the same six
            // values plus that key go to the consignment variant.
            if (keyDetails.getConsignmentKey() == null)
            {
                result = StockLightDAOHome.create().fetchByProdStoreCondAndCat(transactionContext,
                                                                      keyDetails.getProduct().getPrimaryKey(),
                                                                      keyDetails.getOrgUnit().getPrimaryKey(),
                                                                      keyDetails.getLocation().getPrimaryKey(),
                                                                      keyDetails.getConditionConstant().intValue(),
                                                                      keyDetails.getCategoryConstant().intValue(),
                                                                      keyDetails.getUnom().getPrimaryKey());
            }
            else
            {
                result = StockLightDAOHome.create().fetchByProdStoreCondAndCatCnst(transactionContext,
                                                                      keyDetails.getProduct().getPrimaryKey(),
                                                                      keyDetails.getOrgUnit().getPrimaryKey(),
                                                                      keyDetails.getLocation().getPrimaryKey(),
                                                                      keyDetails.getConditionConstant().intValue(),
                                                                      keyDetails.getCategoryConstant().intValue(),
                                                                      keyDetails.getUnom().getPrimaryKey(),
                                                                      keyDetails.getConsignmentKey());
            }
            return result;
        }

        catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get all DTOs due to an error in the persistence layer", de);
            }
            // No rollback happens here; the caller owns the transaction and decides what to do
            // with it.
            throw new com.cytelin.v21.star.framework.common.exception.BOException("Could not get all DTOs due to an error in the persistence layer", de);
        }
    }

    /**
     * Static synchronized locks on the StockLight class, not the instance, so creation is
     * serialised across all instances; the instance argument only supplies the re-check lookup.
     */
    private static synchronized StockLightDTO createNewRow(ITransactionContext callerContext, StockLight instance, StockKeyDetails keyDetails)
    throws com.cytelin.v21.star.framework.common.exception.BOException
    {
        StockLightDTO result = null;

        // check one last time if the row is actually in the database
        // two threads may have been waiting for the semaphore and in
        // the time they've waited the row could have been inserted into the database
        result = instance.fetchStockLightImpl(callerContext, keyDetails); // remember this method is synchronized!
        // Another thread created the row while this one waited for the lock, so that row is
        // returned and no second one is created.
        if (result != null)
        {
            return result;
        }
        // do the actual stock create
        StockCreate create = new StockCreate(keyDetails);
        Thread createThread = new Thread(create);
        // StockCreate runs on its own thread and join blocks this one until it ends, so the class
        // lock is held for the whole create; results come back only through the StockCreate
        // object.
        createThread.start();
        try
        {
            createThread.join();
        }
        catch (InterruptedException ex)
        {
            // Thrown if this thread is interrupted while waiting, in which case the create thread
            // may still be running.
            throw new com.cytelin.v21.star.framework.common.exception.BOException("Cannot create new Stock row", ex);
        }

        // get created stock row
        if (create.getDto() != null)
        {
            result = create.getDto();
        }
        // check for errors
        if (create.getException() != null)
        {
            // The exception is checked after the DTO is read, so when StockCreate sets both, the
            // exception is thrown and the DTO is dropped.
            throw (create.getException());
        }
        // Still null if StockCreate set neither a DTO nor an exception.
        return result;
    }


}
