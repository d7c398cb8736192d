/*
 * Serves the printable stock adjustment query through IStockAdjustmentsPrintDAO. Its filters are
 * store, reason code, date and document reference ranges, plus offset and page size. The overload
 * without a context opens its own transaction, delegates to the overload that takes an
 * ITransactionContext, commits, and tries a rollback in a finally block. The context-taking
 * overload only fetches a DAO and returns its RecordBlock. Failures are logged at error level and
 * rethrown as BOException.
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
import com.cytelin.v21.star.persistence.reports.IStockAdjustmentsPrintDAO;
import com.cytelin.v21.star.persistence.reports.StockAdjustmentsPrintDAOHome;

import java.rmi.RemoteException;

/**
 * The protected constructor routes creation through StockAdjustmentsPrintHome.create.
 */
public class StockAdjustmentsPrint 
    extends DataBusinessObject
    implements IStockAdjustmentsPrint 
{

    // ======================================================================
    // Public Constructors
    // ======================================================================
    protected StockAdjustmentsPrint()
        throws BOException, RemoteException 
    {
        super();
    }

    // ======================================================================
    // Protected Methods
    // ======================================================================
    /**
     * @throws PersistenceConfigException
     */
    protected IDbDAO getDAO()
        throws PersistenceConfigException 
    {
        // Gives the DataBusinessObject base a DAO from StockAdjustmentsPrintDAOHome; the
        // transactional overload gets its own through the same home.
        return StockAdjustmentsPrintDAOHome.create();
    }

    // ======================================================================
    // Public Business Methods
    // ======================================================================
    public RecordBlock fetchAllRecords(String fromStoreId, String tStoreId, String fromReasonCode, 
                                       String tReasonCode, String fromStockAdjmtDate, String tStockAdjmtDate,
                                       String fromDocumentRef, String tDocumentRef, int offset, int pageSize)
            throws BOException, RemoteException 
    {
        // Declared before the try so the finally block can see it; it remains null if the context
        // cannot be created.
        ITransactionContext transactionContext = null;
        RecordBlock rb = null;
        
        try 
        {
            // start transaction 
            transactionContext = TransactionContextHome.create(this);
            // The transaction is labelled with the runtime class name.
            transactionContext.begin(this.getClass().getName());
            
            // perform transactionally required method 
            rb = fetchAllRecords(transactionContext, fromStoreId, tStoreId, fromReasonCode, tReasonCode, 
                                 fromStockAdjmtDate, tStockAdjmtDate, fromDocumentRef, tDocumentRef,
                                 offset, pageSize);
            
            // commit transaction 
            transactionContext.commit();
        } 
        catch (PersistenceConfigException ce) 
        {
            // Configuration failures from context or DAO creation are logged and rethrown as
            // BOException with the cause.
            if (log.isErrorEnabled()) 
            {
                log.error("Could not get an instance of IStockAdjustmentsDAO", ce);
            }
            throw new BOException("Could not get an instance of IStockAdjustmentsDAO", ce);
        } 
        catch (PersistenceException de) 
        {
            // Failures while beginning, querying or committing are wrapped here, and nothing is
            // returned.
            if (log.isErrorEnabled()) 
            {
                log.error("Could not find StockAdjustments due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find StockAdjustments due to an error in the persistence layer", de);
        } 
        finally 
        {
            try 
            {
                // A rollback is attempted whenever a context was created, whether or not commit
                // has already run.
                if (transactionContext != null) 
                {
                    transactionContext.rollback();
                }
            } 
            catch (PersistenceException pe2) 
            {
                // A rollback failure is logged and swallowed, so the original outcome stands.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        // Holds the DAO's block once commit has completed.
        return rb;
    }
    /**
     * Works inside the caller's transaction without beginning, committing or rolling it back, and
     * returns the DAO's block unchanged.
     */
    public RecordBlock fetchAllRecords(ITransactionContext transactionContext, String fromStoreId, String tStoreId, 
                                       String fromReasonCode, String tReasonCode, String fromStockAdjmtDate,
                                       String tStockAdjmtDate, String fromDocumentRef, String tDocumentRef,
                                       int offset, int pageSize)
            throws BOException, RemoteException 
    {
        try 
        {
            // A DAO is obtained on every call.
            IStockAdjustmentsPrintDAO dao = StockAdjustmentsPrintDAOHome.create();
            RecordBlock rb = dao.fetchAllRecords(transactionContext, tStoreId, tStoreId, fromReasonCode, tReasonCode, 
                    fromStockAdjmtDate, tStockAdjmtDate, fromDocumentRef, tDocumentRef, tStoreId, 
                    fromStoreId, tStoreId, offset, pageSize);
            return rb;
        } 
        catch (PersistenceConfigException ce) 
        {
            // A failure to obtain the DAO is logged and rethrown as BOException.
            if (log.isErrorEnabled()) 
            {
                log.error("Could not get an instance of IStockAdjustmentsDAO", ce);
            }
            throw new BOException("Could not get an instance of IStockAdjustmentsDAO", ce);
        } 
        catch (PersistenceException de) 
        {
            // A query failure is wrapped in BOException with its cause, and the caller's
            // transaction is left open for the caller to end.
            if (log.isErrorEnabled()) 
            {
                log.error("Could not find StockAdjustments due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find StockAdjustments due to an error in the persistence layer", de);
        }
    }

}
