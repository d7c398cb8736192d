/*
 * Reads all tax details recorded for one till sale detail line. fetchAllTaxDetails opens a
 * transaction context, creates a tax detail DAO, queries by the line's identifying fields,
 * commits, and then always attempts a rollback in the finally block. Config and persistence
 * failures are logged when error logging is enabled and rethrown as BOException.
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
import com.cytelin.v21.star.persistence.taxdetail.ITaxDetailDAO;
import com.cytelin.v21.star.persistence.taxdetail.TaxDetailDAOHome;
import com.cytelin.v21.star.persistence.tillsales.ITillSaleDetailDTO;

import java.rmi.RemoteException;

/**
 * Domain implementation for TaxDetail domain objects.
 */
public class TaxDetail extends DataBusinessObject implements ITaxDetail
{
    /**
     * Only delegates to the superclass constructor, whose exceptions it declares.
     */
    public TaxDetail() throws BOException, RemoteException
    {
        super();
    }

    /**
     * Supplies a tax detail DAO from TaxDetailDAOHome; fetchAllTaxDetails creates its own DAO
     * rather than calling this.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return TaxDetailDAOHome.create();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.star.domain.taxdetail.ITaxDetail#fetchAllTaxDetails(ITillSaleDetailDTO)
     */
    public RecordBlock fetchAllTaxDetails(ITillSaleDetailDTO detail) throws BOException, RemoteException
    {
        // Starts as the shared empty block; on a normal return it holds whatever the DAO returned.
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;

        ITransactionContext transactionContext = null;
        try
        {
            // The context is created for this object and begun under its class name before the DAO
            // is obtained.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            // A PersistenceConfigException here is caught by the first handler below.
            ITaxDetailDAO dao = TaxDetailDAOHome.create();
            //this will fetch all tax details of this transaction detail line from transaction Tax Details
            rb = dao.fetchByDetail(transactionContext, detail.getCompanyCode(), detail.getStoreCode(),
                                   detail.getTillName(), detail.getTransactionNumber(), detail.getDetailNumber(),
                                   1, -1);

            // Commit happens only after the fetch succeeds.
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            // Error getting instance of DAO
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of ITaxDetailDAO", ce);
            }
            // Raised when the DAO cannot be created; the cause is kept.
            throw new BOException("Could not get an instance of ITaxDetailDAO", ce);
        }
        catch (PersistenceException de)
        {
            // Error finding instances in DAO
            if (log.isErrorEnabled())
            {
                log.error("Could not find by bank token due to an error in the persistence layer", de);
            }
            // Raised for query or commit failures; the message is fixed text and the cause is
            // kept.
            throw new BOException("Could not find by bank token due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    // Runs on every path once a context exists, including after commit.
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                // A rollback failure is logged and swallowed so it does not replace the result or
                // the earlier exception.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        // Only reached when no exception escaped the try block.
        return rb;
    }
}
