/*
 * Serves the stock adjustment report query through IStockAdjustmentsDAO. The fetchAllRecords
 * overload without a context wraps the query in its own transaction: it begins, delegates,
 * commits, then tries a rollback in a finally block. The overload that takes an
 * ITransactionContext runs inside the caller's transaction and only talks to the DAO.
 * Configuration and persistence failures reach callers as BOException with the cause attached.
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
import com.cytelin.v21.star.persistence.reports.IStockAdjustmentsDAO;
import com.cytelin.v21.star.persistence.reports.StockAdjustmentsDAOHome;

import java.rmi.RemoteException;

/**
 * The constructor is protected, so instances are obtained through StockAdjustmentsHome.create.
 */
public class StockAdjustments 
    extends DataBusinessObject
    implements IStockAdjustments 
{

    // ======================================================================
    // Public Constructors
    // ======================================================================
    protected StockAdjustments()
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
        // Both getDAO and the transactional overload get their DAO from
        // StockAdjustmentsDAOHome.create, each on its own.
        return StockAdjustmentsDAOHome.create();
    }

    /**
     * Entry point for callers with no transaction. All sixteen values pass unchanged and in order
     * to the transactional overload, and its block is returned once commit succeeds.
     */
    public RecordBlock fetchAllRecords(String fromStoreId, String tStoreId, String reasonTypeConstant, 
            						   String fromStockAdjmtDate, String toStockAdjmtDate, 
            						   String reasonCodeCode, String reasonCodeDesc, 
                                       String skuFrom, String skuTo, String prodGroupType1, 
                                       String prodGroupType2, String prodGroupType3, 
                                       String prodGroupCodeFrom, String prodGroupCodeTo, 
                                       int offset, int pageSize)
        throws BOException, RemoteException 
    {
        // Stays null if creating the context fails, which lets the finally block skip the
        // rollback.
        ITransactionContext transactionContext = null;
        RecordBlock rb = null;
        
        try 
        {
            // start transaction 
            transactionContext = TransactionContextHome.create(this);
            // The transaction is labelled with the runtime class name.
            transactionContext.begin(this.getClass().getName());
            
            // perform transactionally required method 
            rb = fetchAllRecords(transactionContext, fromStoreId, tStoreId, reasonTypeConstant, 
                    			 fromStockAdjmtDate, toStockAdjmtDate, reasonCodeCode, reasonCodeDesc,
                    			 skuFrom, skuTo, prodGroupType1, prodGroupType2, 
                    			 prodGroupType3, prodGroupCodeFrom, prodGroupCodeTo, 
                                 offset, pageSize);
            
            // commit transaction 
            transactionContext.commit();
        } 
        catch (PersistenceConfigException ce) 
        {
            // A configuration failure from any call in the try is logged and rethrown as
            // BOException with the same message and its cause.
            if (log.isErrorEnabled()) 
            {
                log.error("Could not get an instance of IStockAdjustmentsDAO", ce);
            }
            throw new BOException("Could not get an instance of IStockAdjustmentsDAO", ce);
        } 
        catch (PersistenceException de) 
        {
            // Failures while beginning, fetching or committing are wrapped here, and rb is not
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
                // A rollback is attempted on every exit once a context exists, after a successful
                // commit as well as after an error.
                if (transactionContext != null) 
                {
                    transactionContext.rollback();
                }
            } 
            catch (PersistenceException pe2) 
            {
                // The rollback error is only logged, so it cannot mask the earlier exception or
                // the returned result.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        // Only reached after commit, and carries the DAO's block unchanged.
        return rb;
    }
    
    /**
     * Runs in the caller's transaction and never begins, commits or rolls back. An exception
     * thrown here leaves the outcome of the transaction to whoever owns the context.
     */
    public RecordBlock fetchAllRecords(ITransactionContext transactionContext, String fromStoreId, String tStoreId, 
            						   String reasonTypeConstant, String fromStockAdjmtDate, String toStockAdjmtDate, 
            						   String reasonCodeCode, String reasonCodeDesc, 
            						   String skuFrom, String skuTo, String prodGroupType1, 
            						   String prodGroupType2, String prodGroupType3, 
            						   String prodGroupCodeFrom, String prodGroupCodeTo, 
            						   int offset, int pageSize)
        throws BOException, RemoteException 
    {
        try 
        {
            // The DAO is looked up on each call.
            IStockAdjustmentsDAO dao = StockAdjustmentsDAOHome.create();
            RecordBlock rb = dao.fetchAllRecords(transactionContext, tStoreId, tStoreId, reasonTypeConstant, 
            								     fromStockAdjmtDate, toStockAdjmtDate, reasonCodeCode, reasonCodeDesc,
            								     skuFrom, skuTo, prodGroupType1, prodGroupType2, 
            								     prodGroupType3, prodGroupCodeFrom, prodGroupCodeTo, 
                                                 offset, pageSize);
            // The block is returned exactly as the DAO built it; no filtering or paging happens on
            // this side.
            return rb;
        } 
        catch (PersistenceConfigException ce) 
        {
            // A failure to obtain the DAO is logged at error level and rethrown as BOException.
            if (log.isErrorEnabled()) 
            {
                log.error("Could not get an instance of IStockAdjustmentsDAO", ce);
            }
            throw new BOException("Could not get an instance of IStockAdjustmentsDAO", ce);
        } 
        catch (PersistenceException de) 
        {
            // A query failure becomes a BOException carrying the persistence exception as its
            // cause.
            if (log.isErrorEnabled()) 
            {
                log.error("Could not find StockAdjustments due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find StockAdjustments due to an error in the persistence layer", de);
        }
    }


}
