/*
 * Runs the two staff discount report queries, one by date and one by card, through
 * IStaffDiscountDAO. Each query has a pair of methods. The form without an ITransactionContext
 * creates and begins a context, calls its transactional twin, commits, and then tries a rollback
 * in a finally block. The twin runs in the caller's context, gets a DAO from StaffDiscountDAOHome
 * and returns the DAO's RecordBlock. Configuration and persistence failures are logged at error
 * level and rethrown as BOException with the cause attached.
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
import com.cytelin.v21.star.persistence.reports.IStaffDiscountDAO;
import com.cytelin.v21.star.persistence.reports.StaffDiscountDAOHome;

import java.rmi.RemoteException;

/**
 * The constructor is protected, so instances come from StaffDiscountHome.create. getDAO gives the
 * DataBusinessObject base a DAO from StaffDiscountDAOHome.create.
 */
public class StaffDiscount 
    extends DataBusinessObject 
    implements IStaffDiscount 
{
    // ======================================================================
    // Public Constructors
    // ======================================================================
    /** Default constructor.  */
    protected StaffDiscount()
        throws BOException, RemoteException
    {
        super();
    }

    // ======================================================================
    // Protected Methods
    // ======================================================================
    /** 
     * Returns the DAO for this object.
     */
    protected IDbDAO getDAO()
        throws PersistenceConfigException 
    {
        return StaffDiscountDAOHome.create();
    }

    // ======================================================================
    // Public Transactional Enterprise Business Methods
    // ======================================================================
    public RecordBlock fetchStaffDiscountsByDate(String companyCd, String storeCd, String dateFrom, String dateTo, 
            				                     String staffCardNumFrom, String staffCardNumTo, String userCodeFrom, String userCodeTo, 
                                                 int offset, int pageSize)
        throws BOException, RemoteException
    {
        // The context is declared outside the try so the finally block can reach it. It stays null
        // if creating it fails, and then no rollback is attempted.
        ITransactionContext transactionContext = null;
        RecordBlock rb = null;
        
        try 
        {
            // Start Transaction
        	transactionContext = TransactionContextHome.create(this);
            // The transaction is labelled with this object's runtime class name.
            transactionContext.begin(this.getClass().getName());            
            
            // Perform transactional method
            rb = fetchStaffDiscountsByDate(transactionContext, companyCd, storeCd, dateFrom, dateTo, staffCardNumFrom, staffCardNumTo, userCodeFrom, 
                    userCodeTo, offset, pageSize);

            // Commit Transaction
            transactionContext.commit();
        } 
        catch (PersistenceConfigException ce) 
        {
            // A configuration failure from any call in the try lands here. The same message is
            // logged and used for the BOException, which keeps the original exception as its
            // cause.
            if (log.isErrorEnabled()) 
            {
                log.error("Could not get an instance of IPurchaseLineDAO", ce);
            }
            throw new BOException("Could not get an instance of IPurchaseLineDAO", ce);
        } 
        catch (PersistenceException de) 
        {
            // A failure while beginning, querying or committing is wrapped the same way, so rb is
            // never returned on this path.
            if (log.isErrorEnabled()) 
            {
                log.error("Could not find by PurchaseLine listName due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by PurchaseLine listName due to an error in the persistence layer", de);
        } 
        finally 
        {
            // The finally block runs on every exit: after a successful commit, after the wrapped
            // exceptions above, and when a BOException or unchecked exception escapes the inner
            // call. A rollback is attempted whenever a context was created.
            try 
            {
                if (transactionContext != null) 
                {
                    transactionContext.rollback();
                }
            } 
            catch (PersistenceException pe2) 
            {
                // A rollback failure is only logged, so it never replaces an exception that is
                // already propagating or a result that is being returned.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }        
        
        // Reached only after commit has returned; rb holds whatever block the DAO produced.
        return rb;
    }

    /**
     * Transactional form for callers that manage their own context. It never begins, commits or
     * rolls back, so the caller owns the transaction boundary. All ten filter and paging values go
     * to the DAO in the order they arrive.
     */
    public RecordBlock fetchStaffDiscountsByDate(ITransactionContext transactionContext, String companyCd, String storeCd, String dateFrom, String dateTo, 
            String staffCardNumFrom, String staffCardNumTo, String userCodeFrom, String userCodeTo, 
            int offset, int pageSize)
		throws BOException, RemoteException
	{
	    try 
	    {
	        // A DAO is obtained on each call; none is kept on the object.
	        IStaffDiscountDAO dao = StaffDiscountDAOHome.create();
	        RecordBlock rb = dao.fetchStaffDiscountsByDate(transactionContext, companyCd, storeCd, dateFrom, dateTo, staffCardNumFrom, staffCardNumTo, userCodeFrom, 
	                                                       userCodeTo, offset, pageSize);
	        return rb;
	    } 
	    catch (PersistenceConfigException ce) 
	    {
	        // A failure to obtain the DAO is logged and rethrown as BOException with its cause.
	        if (log.isErrorEnabled()) 
	        {
	            log.error("Could not get an instance of IPurchaseLineReportDAO", ce);
	        }
	        throw new BOException("Could not get an instance of IPurchaseLineReportDAO", ce);
	    } 
	    catch (PersistenceException de) 
	    {
	        // A query failure inside the caller's transaction is wrapped the same way and does not
	        // roll the transaction back; that is left to the context's owner.
	        if (log.isErrorEnabled()) 
	        {
	            log.error("Could not find by PurchaseLine due to an error in the persistence layer", de);
	        }
	        throw new BOException("Could not find by PurchaseLine due to an error in the persistence layer", de);
	    }
	}

    /**
     * By-card counterpart of the by-date method, with the same parameters and the same sequence:
     * begin, delegate, commit, then a rollback attempt in finally. Only the DAO method that is
     * reached differs.
     */
    public RecordBlock fetchStaffDiscountsByCard(String companyCd, String storeCd, String dateFrom, String dateTo, 
            String staffCardNumFrom, String staffCardNumTo, String userCodeFrom, String userCodeTo, 
            int offset, int pageSize)
		throws BOException, RemoteException
	{
		ITransactionContext transactionContext = null;
		RecordBlock rb = null;
		
		try 
		{
		    // Start Transaction
			transactionContext = TransactionContextHome.create(this);
		    // The label is the runtime class name, as in the by-date method.
		    transactionContext.begin(this.getClass().getName());            
		    
            // Perform transactional method
            rb = fetchStaffDiscountsByCard(transactionContext, companyCd, storeCd, dateFrom, dateTo, staffCardNumFrom, staffCardNumTo, userCodeFrom, 
                    userCodeTo, offset, pageSize);
		
		    // Commit Transaction
		    transactionContext.commit();
		} 
		catch (PersistenceConfigException ce) 
		{
		    // Configuration failures are logged and rethrown as BOException carrying the cause.
		    if (log.isErrorEnabled()) 
		    {
		        log.error("Could not get an instance of IPurchaseLineDAO", ce);
		    }
		    throw new BOException("Could not get an instance of IPurchaseLineDAO", ce);
		} 
		catch (PersistenceException de) 
		{
		    // Persistence failures from begin, the query or commit end here, and rb is not
		    // returned.
		    if (log.isErrorEnabled()) 
		    {
		        log.error("Could not find by PurchaseLine listName due to an error in the persistence layer", de);
		    }
		    throw new BOException("Could not find by PurchaseLine listName due to an error in the persistence layer", de);
		} 
		finally 
		{
		    try 
		    {
		        if (transactionContext != null) 
		        {
		            // A rollback is attempted whenever a context exists, including after a
		            // successful commit, as in the by-date method.
		            transactionContext.rollback();
		        }
		    } 
		    catch (PersistenceException pe2) 
		    {
		        // A rollback failure is logged and not rethrown.
		        log.error("Error attempting to rollback after earlier error", pe2);
		    }
		}        
		
		return rb;
	}

	/**
	 * Works inside the caller's context without touching its lifecycle and forwards every argument
	 * unchanged to IStaffDiscountDAO.fetchStaffDiscountsByCard.
	 */
	public RecordBlock fetchStaffDiscountsByCard(ITransactionContext transactionContext, String companyCd, String storeCd, String dateFrom, String dateTo,
			                                     String staffCardNumFrom, String staffCardNumTo, String userCodeFrom, String userCodeTo,
			                                     int offset, int pageSize)
	throws BOException, RemoteException
    {
	    try 
	    {
	        // A fresh lookup through StaffDiscountDAOHome happens on every call.
	        IStaffDiscountDAO dao = StaffDiscountDAOHome.create();
	        RecordBlock rb = dao.fetchStaffDiscountsByCard(transactionContext, companyCd, storeCd, dateFrom, dateTo, staffCardNumFrom, staffCardNumTo, userCodeFrom, 
	                userCodeTo, offset, pageSize);
	        return rb;
	    } 
	    catch (PersistenceConfigException ce) 
	    {
	        // A failure to obtain the DAO becomes a BOException with the cause attached.
	        if (log.isErrorEnabled()) 
	        {
	            log.error("Could not get an instance of IPurchaseLineReportDAO", ce);
	        }
	        throw new BOException("Could not get an instance of IPurchaseLineReportDAO", ce);
	    } 
	    catch (PersistenceException de) 
	    {
	        // A query failure becomes a BOException; the caller's transaction is left for the
	        // caller to end.
	        if (log.isErrorEnabled()) 
	        {
	            log.error("Could not find by PurchaseLine due to an error in the persistence layer", de);
	        }
	        throw new BOException("Could not find by PurchaseLine due to an error in the persistence layer", de);
	    }
    }
}
