/*
 * Looks up delivered purchase lines for a store and product key pair over an optional date range,
 * returning a RecordBlock page from the DAO that PurchaseLineReportDAOHome creates. The overload
 * without a transaction runs the search in a context it creates, commits, and then attempts a
 * rollback in finally. The overload that takes a context first normalizes the two date strings
 * into trimmed bounds plus an all-dates flag, then calls the DAO's fetchDeliveredLines.
 * Persistence failures in either overload are logged and rethrown as BOException with the cause.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.IPurchaseLineReportDAO;
import com.cytelin.v21.star.persistence.reports.PurchaseLineReportDAOHome;

import java.rmi.RemoteException;

/**
 * PurchaseLine Object business logic call.
 */
public class PurchaseLineReport extends DataBusinessObject implements IPurchaseLineReport
{

    /**
     * Protected, so instances are normally obtained through PurchaseLineReportHome.create.
     */
    protected PurchaseLineReport() throws BOException, RemoteException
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
        // Uses the same factory as findDeliveredLines, which creates its DAO directly rather than
        // through this method.
        return PurchaseLineReportDAOHome.create();
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.reports.IPurchaseLineReport#findDeliveredLines(PrimaryKey, PrimaryKey, String, String, int, int)
     */
    public RecordBlock findDeliveredLines(PrimaryKey storeKey, PrimaryKey productKey, String dateFrom, String dateTo, int start, int blockSize)
            throws BOException, RemoteException
    {
        // Remains null when context creation throws, which tells the finally block not to roll
        // back.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            // The inner overload performs the date normalization and DAO call inside this context,
            // and commit follows only if it returns normally.
            block = findDeliveredLines(transactionContext, storeKey, productKey, dateFrom, dateTo, start, blockSize);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled()) log.error("Could not get an instance of IPurchaseLineDAO", ce);
            throw new BOException("Could not get an instance of IPurchaseLineDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled()) log.error("Could not find by PurchaseLine listName due to an error in the persistence layer", de);
            throw new BOException("Could not find by PurchaseLine listName due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    // Runs whenever a context was created, after commit on success or while an
                    // exception is leaving.
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                // A rollback error is only logged, so the original outcome, a returned block or a
                // BOException, still reaches the caller.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.reports.IPurchaseLineReport#findDeliveredLines(ITransactionContext, PrimaryKey, PrimaryKey, String, String, int, int)
     */
    public RecordBlock findDeliveredLines(ITransactionContext transactionContext, PrimaryKey storeKey, PrimaryKey productKey, String dateFrom, String dateTo, int start, int blockSize)
            throws BOException, RemoteException
    {
		// Bounds that are not supplied reach the DAO as empty strings, never null.
		String dateFromP = "";
		String dateToP = "";
		// Passed to the DAO as a flag: 1 when neither date is supplied, otherwise 0.
		int dateAll = 0;
		
		// check for all combinations of dateFrom and dateTo parameters
		if (((dateFrom == null) || (dateFrom.trim().equals(""))) && ((dateTo == null) || (dateTo.trim().equals(""))))
		{
			// if both are not supplied assume we want all
			dateAll = 1;
		}
		else
		{
			// A date counts as supplied only when it is non-null and not blank after trim. For
			// example, dateFrom " 12 " with a null dateTo gives dateFromP "12" and dateToP "129".
			if ((dateFrom != null) && (!dateFrom.trim().equals("")))
			{
				dateFromP = dateFrom.trim();
				if ((dateTo == null) || (dateTo.trim().equals("")))
				{
					// if dateTo is not supplied append 9 to dateFrom
					dateToP = dateFromP + "9";
				}
			}
			// A supplied dateTo always sets the upper bound after trimming. With a blank dateFrom
			// and a dateTo of " 15", dateFromP stays empty, dateToP becomes "15" and dateAll stays
			// 0.
			if ((dateTo != null) && (!dateTo.trim().equals("")))
			{
				dateToP = dateTo.trim();
			}
		}
		
        try
        {
            IPurchaseLineReportDAO dao = PurchaseLineReportDAOHome.create();

            // The store and product keys go to the DAO untouched. Only the date values are
            // normalized above.
            return dao.fetchDeliveredLines(transactionContext, storeKey, productKey, dateFromP, dateToP, dateAll, start, blockSize);
        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled()) log.error("Could not get an instance of IPurchaseLineReportDAO", ce);
            // Wraps the factory failure so the caller receives BOException, with the cause kept
            // for logging and diagnosis.
            throw new BOException("Could not get an instance of IPurchaseLineReportDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled()) log.error("Could not find by PurchaseLine due to an error in the persistence layer", de);
            throw new BOException("Could not find by PurchaseLine due to an error in the persistence layer", de);
        }
    }

}
