/*
 * Fetches pay-in and pay-out records for a store over a date range and event type, one page at a
 * time by offset and limit. The overload without a context creates and begins a transaction,
 * delegates to the overload that takes the context, and commits. That overload gets a DAO from its
 * home class and passes every argument through unchanged. Persistence failures in either overload
 * are logged and rethrown as BOException.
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
import com.cytelin.v21.star.persistence.reports.DailySalesPayInPayOutDAOHome;
import com.cytelin.v21.star.persistence.reports.IDailySalesPayInPayOutDAO;

import java.rmi.RemoteException;

/**
 * Instances come from DailySalesPayInPayOutHome.create, which calls the protected constructor.
 */
public class DailySalesPayInPayOut extends DataBusinessObject implements IDailySalesPayInPayOut {

    protected DailySalesPayInPayOut() throws BOException, RemoteException
    {
        super();
    }

    /**
     * Supplies the framework's DAO; the fetch overloads below create their own
     * IDailySalesPayInPayOutDAO instead of calling this.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return DailySalesPayInPayOutDAOHome.create();
    }

    public RecordBlock fetchPayInPayOuts( String storeCode,
                                         String dateFrom,
                                         String dateTo,
                                         String eventType,
                                         int offset, 
                                         int limit )
        throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock rb = null;

        try
        {
            // The context is bound to this business object, and begin is labelled with the runtime
            // class name.
            transactionContext = TransactionContextHome.create( this );

            transactionContext.begin( getClass().getName() );

            // Delegation keeps a single query path for both entry points. A BOException from the
            // delegate passes through the catches below, with the finally block still running.
            rb = fetchPayInPayOuts( transactionContext,
                               storeCode,
                               dateFrom,
                               dateTo,
                               eventType,
                               offset,
                               limit );

            transactionContext.commit();
        }
        catch( PersistenceConfigException ce )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Could not get an instance of IDailySalesPayInPayOutDAO", ce );
            }

            // Wrapping keeps the original exception as the cause, so callers handle only
            // BOException.
            throw new BOException( "Could not get an instance of IDailySalesPayInPayOutDAO", ce );  
        }  
        catch( PersistenceException de )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Could not find DailySalesPayInPayOut due to an error in the persistence layer", de );
            }

            throw new BOException( "Could not find DailySalesPayInPayOut due to an error in the persistence layer", de );
        }
        finally
        {
            // Reached on every exit, including after commit. A rollback failure is logged and
            // swallowed so it cannot mask the result or an earlier exception.
            try
            {
                if( transactionContext != null )
                {
                    transactionContext.rollback();
                }
            }
            catch( PersistenceException pe )
            {
                log.error( "Error attempting to rollback after earlier error", pe );
            }
        }

        return rb;
    }

    public RecordBlock fetchPayInPayOuts( ITransactionContext transactionContext,
                                         String storeCode,
                                         String dateFrom,
                                         String dateTo,
                                         String eventType,
                                         int offset, 
                                         int limit )
        throws BOException, RemoteException
    {
	    try
	    {
	        // Uses the transaction context supplied by the caller; this method never begins,
	        // commits or rolls it back.
	        IDailySalesPayInPayOutDAO dao = DailySalesPayInPayOutDAOHome.create();

	        // No argument is checked or changed here: null codes, dates or event types and any
	        // offset or limit go straight to the DAO.
	        return dao.fetchPayInPayOuts( transactionContext,
                                           storeCode,
                                           dateFrom,
                                           dateTo,
                                           eventType,
                                           offset,
                                           limit );
        }
        catch( PersistenceConfigException ce )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Could not get an instance of IDailySalesPayInPayOutDAO", ce );
            }

            throw new BOException( "Could not get an instance of IDailySalesPayInPayOutDAO", ce );  
        }
        catch( PersistenceException de )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Could not find DailySalesPayInPayOut due to an error in the persistence layer", de );
            }

            // Same wrapping as the public overload, so direct callers with their own context see
            // the same exception type.
            throw new BOException( "Could not find DailySalesPayInPayOut due to an error in the persistence layer", de );
        }
    }
}
