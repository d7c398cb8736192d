/*
 * Fetches payment media records for a store over a date range, one page at a time by offset and
 * limit. The overload without a context creates and begins a transaction, delegates to the
 * overload that takes the context, and commits. That overload gets an IDailySalesPaymentMediaDAO
 * from its home class and passes every argument through as given. In both overloads, DAO lookup
 * and query failures are logged and rethrown as BOException.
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
import com.cytelin.v21.star.persistence.reports.DailySalesPaymentMediaDAOHome;
import com.cytelin.v21.star.persistence.reports.IDailySalesPaymentMediaDAO;

import java.rmi.RemoteException;

/**
 * Instances come from DailySalesPaymentMediaHome.create, which calls the protected constructor.
 */
public class DailySalesPaymentMedia extends DataBusinessObject implements IDailySalesPaymentMedia {

    protected DailySalesPaymentMedia() throws BOException, RemoteException
    {
        super();
    }

    /**
     * Supplies the framework's DAO; the fetch overloads below create their own instead of calling
     * this.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException 
    {
        return DailySalesPaymentMediaDAOHome.create();
    }

    public RecordBlock fetchPaymentMedias( String storeCode,
                                    String dateFrom,
                                    String dateTo,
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

            // Both entry points share one query path through this delegation. A BOException from
            // the delegate is not caught below, but the finally block still runs.
            rb = fetchPaymentMedias( transactionContext,
                               storeCode,
                               dateFrom,
                               dateTo,
                               offset,
                               limit );

            transactionContext.commit();
        }
        catch( PersistenceConfigException ce )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Could not get an instance of IDailySalesPaymentMediaDAO", ce );
            }

            // The cause is kept inside the BOException so the underlying error stays visible in
            // logs and to callers.
            throw new BOException( "Could not get an instance of IDailySalesPaymentMediaDAO", ce );  
        }  
        catch( PersistenceException de )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Could not find DailySalesPaymentMedia due to an error in the persistence layer", de );
            }

            throw new BOException( "Could not find DailySalesPaymentMedia due to an error in the persistence layer", de );
        }
        finally
        {
            // Runs after commit as well as after an exception. A rollback failure is only logged,
            // so it never replaces the returned block or the exception in flight.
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

    public RecordBlock fetchPaymentMedias( ITransactionContext transactionContext,
                                    String storeCode,
                                    String dateFrom,
                                    String dateTo,
                                    int offset, 
                                    int limit )
        throws BOException, RemoteException
    {
	    try
	    {
	        // Works inside the caller's transaction context and leaves its begin, commit and
	        // rollback to the caller.
	        IDailySalesPaymentMediaDAO dao = DailySalesPaymentMediaDAOHome.create();

	        // The store code, dates, offset and limit reach the DAO unchecked, so null or blank
	        // values are handled, or not, by the DAO.
	        return dao.fetchPaymentMedias( transactionContext,
                                           storeCode,
                                           dateFrom,
                                           dateTo,
                                           offset,
                                           limit );
        }
        catch( PersistenceConfigException ce )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Could not get an instance of IDailySalesPaymentMediaDAO", ce );
            }

            throw new BOException( "Could not get an instance of IDailySalesPaymentMediaDAO", ce );  
        }
        catch( PersistenceException de )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Could not find DailySalesPaymentMedia due to an error in the persistence layer", de );
            }

            // Mirrors the wrapping in the public overload, so direct callers get the same
            // exception type.
            throw new BOException( "Could not find DailySalesPaymentMedia due to an error in the persistence layer", de );
        }
    }
}
