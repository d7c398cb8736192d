/*
 * Fetches product group sales records, through methods named fetchPromotions, for a store over a
 * date range, one page at a time by offset and limit. The overload without a context creates and
 * begins a transaction, delegates to the overload that takes the context, and commits. That
 * overload gets an IDailySalesProductGroupSalesDAO from its home class and calls its
 * fetchPromotions with the same arguments. Persistence failures are logged and rethrown as
 * BOException.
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
import com.cytelin.v21.star.persistence.reports.DailySalesProductGroupSalesDAOHome;
import com.cytelin.v21.star.persistence.reports.IDailySalesProductGroupSalesDAO;

import java.rmi.RemoteException;

/**
 * Instances come from DailySalesProductGroupSalesHome.create, which calls the protected
 * constructor.
 */
public class DailySalesProductGroupSales extends DataBusinessObject implements IDailySalesProductGroupSales {

    protected DailySalesProductGroupSales() throws BOException, RemoteException
    {
        super();
    }

    /**
     * Supplies the framework's DAO; the fetch overloads below create their own instead of calling
     * this.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException 
    {
        return DailySalesProductGroupSalesDAOHome.create();
    }

    public RecordBlock fetchPromotions( String storeCode,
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

            // Delegation keeps one query path. A BOException thrown by the delegate passes through
            // the catches below, while the finally block still runs.
            rb = fetchPromotions( transactionContext,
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
                log.error( "Could not get an instance of IDailySalesProductGroupSalesDAO", ce );
            }

            // The original exception is kept as the cause, so callers handle a single checked
            // type.
            throw new BOException( "Could not get an instance of IDailySalesProductGroupSalesDAO", ce );  
        }  
        catch( PersistenceException de )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Could not find DailySalesProductGroupSales due to an error in the persistence layer", de );
            }

            throw new BOException( "Could not find DailySalesProductGroupSales due to an error in the persistence layer", de );
        }
        finally
        {
            // Executes whenever a context was created, including after a successful commit. A
            // rollback error is logged and swallowed so it cannot hide the result or the first
            // failure.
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

    public RecordBlock fetchPromotions( ITransactionContext transactionContext,
                                    String storeCode,
                                    String dateFrom,
                                    String dateTo,
                                    int offset, 
                                    int limit )
        throws BOException, RemoteException
    {
	    try
	    {
	        // Runs in the caller's transaction context and does not begin, commit or roll it back.
	        IDailySalesProductGroupSalesDAO dao = DailySalesProductGroupSalesDAOHome.create();

	        // Every argument goes to the DAO as given, with no check on the dates, the store code
	        // or the paging values.
	        return dao.fetchPromotions( transactionContext,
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
                log.error( "Could not get an instance of IDailySalesProductGroupSalesDAO", ce );
            }

            throw new BOException( "Could not get an instance of IDailySalesProductGroupSalesDAO", ce );  
        }
        catch( PersistenceException de )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Could not find DailySalesProductGroupSales due to an error in the persistence layer", de );
            }

            // The same wrapping as the public overload, so both entry points throw the same
            // exception type.
            throw new BOException( "Could not find DailySalesProductGroupSales due to an error in the persistence layer", de );
        }
    }
}
