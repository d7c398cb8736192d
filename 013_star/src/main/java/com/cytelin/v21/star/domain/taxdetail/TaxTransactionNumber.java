/*
 * Fetches transaction detail lines for a transaction number within one organisational unit.
 * fetchTransactionDetailLine opens a transaction context, creates the DAO, queries, commits, and
 * always attempts a rollback afterwards. Failures are logged when error logging is enabled and
 * rethrown as BOException with the cause kept.
 */
package com.cytelin.v21.star.domain.taxdetail;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.taxdetail.ITaxTransactionNumberDAO;
import com.cytelin.v21.star.persistence.taxdetail.TaxTransactionNumberDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Domain implementation for TaxTransactionNumber domain objects.
 */
public class TaxTransactionNumber extends DataBusinessObject implements ITaxTransactionNumber
{
    /**
     * Only delegates to the superclass constructor.
     */
    public TaxTransactionNumber() throws BOException, RemoteException
    {
        super();
    }

    /**
     * Supplies a DAO from TaxTransactionNumberDAOHome; the fetch method creates its own instead.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return TaxTransactionNumberDAOHome.create();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.star.domain.taxdetail.ITaxTransactionNumber#fetchTransactionDetailLine(BigDecimal, String)
     */
    public RecordBlock fetchTransactionDetailLine(BigDecimal TransactionNumber, String OrguCode)
    throws BOException, RemoteException
    {
        // Replaced by the DAO's result on a normal return.
        RecordBlock rblock = RecordBlock.EMPTY_BLOCK;

        ITransactionContext transactionContext = null;
        try
        {
            // The context is begun under this class's name before the DAO is created.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            ITaxTransactionNumberDAO dao = TaxTransactionNumberDAOHome.create();
            // The unit code goes before the transaction number here, the reverse of the method's
            // parameter order.
            rblock = dao.fetchByTransactionDetailLine(transactionContext, OrguCode, TransactionNumber, 1, -1);

            // Commit follows only a successful fetch.
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            // Error getting instance of DAO
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of ITaxDetailDAO", ce);
            }
            // Raised when DAO creation fails, with the cause kept.
            throw new BOException("Could not get an instance of ITaxDetailDAO", ce);
        }
        catch (PersistenceException de)
        {
            // Error finding instances in DAO
            if (log.isErrorEnabled())
            {
                log.error("Could not find by bank token due to an error in the persistence layer", de);
            }
            // Raised for query or commit failures, with the cause kept.
            throw new BOException("Could not find by bank token due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    // Called whenever a context exists, after commit as well as after an error.
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                // Rollback errors are logged only, so the earlier outcome stands.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        // Returned only when the try block completed normally.
        return rblock;
    }
}
