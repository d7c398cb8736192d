/*
 * Fetches pump test detail records for the domain layer by forwarding date, reason and type
 * filters plus paging values to the DAO that PumpTestDAOHome creates. The overload without a
 * transaction creates and begins its own context, calls the overload that takes a context,
 * commits, and attempts a rollback in its finally block. A caller that already owns a transaction
 * uses the second overload so the query runs inside that context. Persistence configuration and
 * persistence errors are logged and rethrown as BOException with the original cause.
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
import com.cytelin.v21.star.persistence.reports.IPumpTestDAO;
import com.cytelin.v21.star.persistence.reports.PumpTestDAOHome;

import java.rmi.RemoteException;

/**
 * PumpTest Object business logic call.
 */
public class PumpTest extends DataBusinessObject implements IPumpTest
{

    /**
     * Protected, so instances are normally obtained through PumpTestHome.create.
     */
    protected PumpTest() throws BOException, RemoteException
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
        // Supplies the DAO through the same factory that fetchPumpTestDetails calls directly.
        return PumpTestDAOHome.create();
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.reports.IPumpTest#fetchPumpTestDetails(String, String, String, String, int, String, int, int, int, int, int)
     */
    public RecordBlock fetchPumpTestDetails(String companyCode, String storeCode, String dateFrom, String dateTo, int constant, String reasonCode, int reasonType, int detailTypeAudit, int valcConstant, int start, int blockSize)
            throws BOException, RemoteException
    {
        // Stays null if TransactionContextHome.create fails, and the finally block then skips the
        // rollback.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            // Begins the transaction under the runtime class name, which is the subclass name if
            // this class is extended.
            transactionContext.begin(getClass().getName());

            // Commit is reached only when the inner fetch returns normally. Any exception skips it
            // and goes straight to the catch blocks and finally.
            block = fetchPumpTestDetails(transactionContext, companyCode, storeCode, dateFrom, dateTo, constant, reasonCode, reasonType, detailTypeAudit, valcConstant, start, blockSize);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled()) log.error("Could not get an instance of IPumpTestDAO", ce);
            throw new BOException("Could not get an instance of IPumpTestDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled()) log.error("Could not find by PumpTest due to an error in the persistence layer", de);
            throw new BOException("Could not find by PumpTest due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    // Called once a context exists, whether or not commit already ran, so every
                    // path ends by asking the context to roll back.
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                // A rollback failure is logged and swallowed, so it cannot mask the exception
                // already thrown or stop the block from being returned.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        // Holds the DAO result only when no exception escaped the try block.
        return block;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.reports.IPumpTest#fetchPumpTestDetails(ITransactionContext, String, String, String, String, int, String, int, int, int, int, int)
     */
    public RecordBlock fetchPumpTestDetails(ITransactionContext transactionContext, String companyCode, String storeCode, String dateFrom, String dateTo, int constant, String reasonCode, int reasonType, int detailTypeAudit, int valcConstant, int start, int blockSize )
            throws BOException, RemoteException
    {
        try
        {
            // A fresh DAO is created for every call, and no DAO instance is cached on this object.
            IPumpTestDAO dao = PumpTestDAOHome.create();

            // The arguments are not validated or converted here. The DAO receives the caller's
            // values together with the transaction context.
            return dao.fetchPumpTestDetails(transactionContext, companyCode, storeCode, dateFrom, dateTo, constant, reasonCode, reasonType, detailTypeAudit, valcConstant, detailTypeAudit, start, blockSize );
        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled()) log.error("Could not get an instance of IPumpTestDAO", ce);
            // The configuration failure is wrapped so callers see only BOException or
            // RemoteException from this method.
            throw new BOException("Could not get an instance of IPumpTestDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled()) log.error("Could not find by PumpTest due to an error in the persistence layer", de);
            throw new BOException("Could not find by PumpTest due to an error in the persistence layer", de);
        }
    }

}
