/*
 * Runs the promotion sales report search for the domain layer by handing filter values and a
 * paging window to the DAO that PromotionSalesReportDAOHome creates. The overload without a
 * transaction opens its own context, delegates to the overload that takes one, commits, and then
 * attempts a rollback in its finally block. Callers already inside a transaction call the second
 * overload directly, so the query joins their context. Both overloads log persistence
 * configuration and persistence failures, then rethrow them as BOException with the cause
 * attached.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.IPromotionSalesReportDAO;
import com.cytelin.v21.star.persistence.reports.PromotionSalesReportDAOHome;

import java.rmi.RemoteException;

/**
 * PromotionSalesReport Object business logic call.
 */
public class PromotionSalesReport extends DataBusinessObject implements IPromotionSalesReport
{

    /**
     * Protected, so code outside this package and its subclasses obtains instances through
     * PromotionSalesReportHome.create.
     */
    protected PromotionSalesReport() throws BOException, RemoteException
    {
    }

    /**
     * Get the DAO implementation for this object.
     *
     * @throws PersistenceConfigException if there is a problem with the Factory class for this DAO or if the proper DAO class cannot be instantiated.
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        // Each call asks the factory for a DAO. The search overload below uses the same factory
        // directly.
        return PromotionSalesReportDAOHome.create();
    }

    /**
     * A search operation that returns a RecordBlock with the record data,
     * run in its own transaction.
     */
    public RecordBlock findAll(String companyCode,String storeCode,String campaignCodeFrom,String campaignCodeTo,String promotionCodeFrom,String promotionCodeTo,String dateFrom,String dateTo,int start, int blockSize)
            throws BOException, RemoteException
    {
        // Starts as null so the finally block can tell whether a context was ever created. If
        // TransactionContextHome.create throws, rollback is skipped.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            // The transaction is named after the runtime class, so a subclass instance begins it
            // under the subclass name.
            transactionContext.begin(getClass().getName());

            // The inner overload makes the DAO call inside this context, and commit runs only if
            // that call returns without throwing.
            block = findAll(transactionContext, companyCode, storeCode, campaignCodeFrom, campaignCodeTo, promotionCodeFrom, promotionCodeTo, dateFrom, dateTo, start, blockSize);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled()) log.error("Could not get an instance of IBranchPerformanceByTimeReportDAO", ce);
            throw new BOException("Could not get an instance of IBranchPerformanceByTimeReportDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled()) log.error("Could not find BranchPerformanceByTimeReport due to an error in the persistence layer", de);
            throw new BOException("Could not find BranchPerformanceByTimeReport due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    // Runs on every path once a context exists: after commit on success, and
                    // before the BOException leaves on failure.
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                // A rollback failure is only logged, so it never replaces the BOException already
                // being thrown or the block about to be returned.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        // Reached only when no exception escaped. The block is whatever the DAO returned, and this
        // method does not inspect it.
        return block;
    }

    /**
     * A search operation that returns a RecordBlock with the record data,
     * run in the given transaction.
     */
    public RecordBlock findAll(ITransactionContext transactionContext, String companyCode,String storeCode,String campaignCodeFrom,String campaignCodeTo,String promotionCodeFrom,String promotionCodeTo,String dateFrom,String dateTo, int start, int blockSize)
            throws BOException, RemoteException
    {
        try
        {
            IPromotionSalesReportDAO dao = PromotionSalesReportDAOHome.create();

            // Filter and paging arguments go to the DAO unchanged and in the same order. start and
            // blockSize are not bounds-checked here.
            return dao.findAll(transactionContext, companyCode, storeCode, campaignCodeFrom, campaignCodeTo, promotionCodeFrom, promotionCodeTo, dateFrom, dateTo, start, blockSize);
        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled()) log.error("Could not get an instance of IBranchPerformanceByTimeReportDAO", ce);
            // Wrapping keeps the checked persistence exceptions out of this method's signature,
            // which declares only BOException and RemoteException.
            throw new BOException("Could not get an instance of IBranchPerformanceByTimeReportDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled()) log.error("Could not find BranchPerformanceByTimeReport due to an error in the persistence layer", de);
            throw new BOException("Could not find BranchPerformanceByTimeReport due to an error in the persistence layer", de);
        }
    }

}
