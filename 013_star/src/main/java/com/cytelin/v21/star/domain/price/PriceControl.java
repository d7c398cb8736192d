/*
 * Business object that reads price control records through the price-control DAO and returns them
 * as RecordBlocks. The four query methods share one shape. Each gets the DAO from getDAO, creates
 * a transaction context bound to this object and begins it under the class name. It then runs one
 * DAO query, commits, and in finally hands any created context to rollback. Persistence failures
 * are logged and rethrown as BOException. fetchNewProducts instead gives its query to
 * TransactionPattern, which supplies the context.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.price.IPriceControlDAO;
import com.cytelin.v21.star.persistence.price.PriceControlDAOHome;

import java.rmi.RemoteException;
import java.util.Date;

public class PriceControl extends DataBusinessObject implements IPriceControl
{
    /**
     * Declares BOException and RemoteException, so PriceControlHome.create, which calls it, has to
     * declare them too.
     */
    protected PriceControl() throws BOException, RemoteException
    {
    // Made protected to ensure that access is via Home
    }

    /**
     * Each call asks PriceControlDAOHome.create for the DAO; the query methods cast the result to
     * IPriceControlDAO, so the factory must return that type.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return PriceControlDAOHome.create();
    }

    /**
     * Method to find {@link IPriceControl} records by source type.
     * @throws BOException 
    */
    public RecordBlock findBySourceType(int sourceType) throws BOException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Finding all price control records for source type = " + sourceType);
        }

        // Stays null only if the DAO returns null; any wrapped failure leaves the method by
        // exception instead.
        RecordBlock recordBlock = null;
        ITransactionContext transactionContext = null;
        try
        {
            IPriceControlDAO dao = (IPriceControlDAO) getDAO();
            // The context is created inside try, so a configuration failure from either factory is
            // wrapped as BOException, and transactionContext stays null so finally skips rollback.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            // The constants 2, 1 and -1 are passed to the DAO as given; only sourceType comes from
            // the caller.
            recordBlock = dao.findBySourceType(transactionContext, sourceType, 2, 1, -1);
            transactionContext.commit();
        }
        catch (PersistenceConfigException pce)
        {
            log.error(pce);
            throw new BOException("Error finding Future Prices Records", pce);
        }
        catch (PersistenceException pe)
        {
            log.error(pe);
            throw new BOException("Error finding Future Prices Records", pe);
        }
        finally
        {
            // Rollback is called whenever a context was created, whether or not commit ran. A
            // rollback failure is only logged, so it neither replaces a BOException already thrown
            // nor stops recordBlock being returned.
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe)
            {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return recordBlock;
    }

    /**
     * Method to search for {@link IPriceControl} records by source type and batch
     * description.
     * @throws BOException 
     */
    public RecordBlock searchByBatchDescription(int sourceType, String batchDescription, int searchMatchType) throws BOException
    {
        if (log.isDebugEnabled())
        {
            log.debug("In searchByBatchDescription(" + sourceType + ", " + batchDescription + ", " + searchMatchType + ")");
        }

        RecordBlock recordBlock = null;
        ITransactionContext transactionContext = null;
        try
        {
            IPriceControlDAO dao = (IPriceControlDAO) getDAO();
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            // batchDescription goes to the DAO as given, and the same fixed 2, 1 and -1 as in
            // findBySourceType fill the other slots.
            recordBlock = dao.searchBySourceTypeAndBatchDescription(transactionContext, sourceType, 2,
                    batchDescription, 1, -1);
            transactionContext.commit();
        }
        catch (PersistenceConfigException pce)
        {
            log.error(pce);
            throw new BOException("Error in searchByBatchDescription()", pce);
        }
        catch (PersistenceException pe)
        {
            log.error(pe);
            throw new BOException("Error in searchByBatchDescription()", pe);
        }
        finally
        {
            // Same rollback handling as findBySourceType: any created context is rolled back, and
            // failures are only logged.
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe)
            {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return recordBlock;
    }

    /**
     * Method to search for {@link IPriceControl} records by source type, batch
     * description and created date range.
     * @throws BOException 
     */
    public RecordBlock searchBySourceTypeBatchAndCreatedDateRange(int sourceType, String batchDescription, int searchMatchType, DateOnly dateFrom,
            DateOnly dateTo) throws BOException
    {
        if (log.isDebugEnabled())
        {
            log.debug("In searchBySourceTypeBatchAndCreatedDateRange(" + sourceType + ", " + batchDescription + ", " + searchMatchType + ", " + dateFrom
                    + ", " + dateTo + ")");
        }

        RecordBlock recordBlock = null;
        ITransactionContext transactionContext = null;
        try
        {
            IPriceControlDAO dao = (IPriceControlDAO) getDAO();
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            // dateFrom and dateTo are passed through untouched, so null dates and whether the
            // range ends are inclusive are up to the DAO.
            recordBlock = dao.searchBySourceTypeBatchAndCreatedDateRange(transactionContext, sourceType, 2, batchDescription,
                    dateFrom, dateTo, 1, -1);
            transactionContext.commit();
        }
        catch (PersistenceConfigException pce)
        {
            log.error(pce);
            throw new BOException("Error in searchBySourceTypeBatchAndCreatedDateRange()", pce);
        }
        catch (PersistenceException pe)
        {
            log.error(pe);
            throw new BOException("Error in searchBySourceTypeBatchAndCreatedDateRange()", pe);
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
            catch (PersistenceException pe)
            {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return recordBlock;
    }

    /**
     * Method to search for {@link IPriceControl} records by source type, batch
     * description and effective date range.
     * @throws BOException 
     */
    public RecordBlock searchBySourceTypeBatchAndEffectiveDateRange(int sourceType, String batchDescription, int searchMatchType, DateOnly dateFrom,
            DateOnly dateTo) throws BOException
    {
        if (log.isDebugEnabled())
        {
            log.debug("In searchBySourceTypeBatchAndEffectiveDateRange(" + sourceType + ", " + batchDescription + ", " + searchMatchType + ", " + dateFrom
                    + ", " + dateTo + ")");
        }

        RecordBlock recordBlock = null;
        ITransactionContext transactionContext = null;
        try
        {
            IPriceControlDAO dao = (IPriceControlDAO) getDAO();
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            // Differs from the created-date search only in the DAO method it calls.
            recordBlock = dao.searchBySourceTypeBatchAndEffectiveDateRange(transactionContext, sourceType, 2, batchDescription,
                    dateFrom, dateTo, 1, -1);
            transactionContext.commit();
        }
        catch (PersistenceConfigException pce)
        {
            log.error(pce);
            throw new BOException("Error in searchBySourceTypeBatchAndCreatedDateRange()", pce);
        }
        catch (PersistenceException pe)
        {
            log.error(pe);
            throw new BOException("Error in searchBySourceTypeBatchAndCreatedDateRange()", pe);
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
            catch (PersistenceException pe)
            {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return recordBlock;
    }
    
    /**
     * Returns the product records with new prices, created from the given date,
     * for the given store organisational unit.
     */
    public RecordBlock fetchNewProducts(final Date createdFromDate, final PrimaryKey storeOrgu) throws BOException, RemoteException
    {
      // The anonymous body closes over the two final parameters; TransactionPattern creates the
      // context and passes it in, so this method neither begins, commits nor rolls back anything
      // itself.
      ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
      {
        public Object invoke(ITransactionContext transactionContext) throws PersistenceException
        {
          // Uses PriceControlDAOHome directly rather than getDAO; 1 and -1 are passed as given.
          return  PriceControlDAOHome.create().fetchNewProductsWithNewPrices(transactionContext, createdFromDate, storeOrgu, 1, -1);
        }
      };
      
      // The cast relies on the DAO call in the body returning a RecordBlock; failures surface as
      // the declared BOException or RemoteException.
      return (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
    }
}
