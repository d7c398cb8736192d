/*
 * Builds the stock audit product query. findProducts turns a StockAuditParameters into the
 * open-filter flags and bounds that IStockAuditReportDAO.fetchByDate expects, and returns the
 * resulting RecordBlock. The overload without a context begins its own transaction, delegates,
 * commits and tries a rollback in finally; the overload taking an ITransactionContext does the
 * translation and the DAO call inside the caller's transaction. Each filter gets an int flag that
 * is 1 when it is left open, and the movement option is mapped to a different code before it is
 * sent.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.IStockAuditReportDAO;
import com.cytelin.v21.star.persistence.reports.StockAuditReportDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;

import org.apache.commons.validator.GenericValidator;

public class StockAuditReport 
	extends DataBusinessObject 
	implements IStockAuditReport 
{
    // ======================================================================
    // Private Class Variables
    // ======================================================================
    private static final PrimaryKey dummyKey = new SimplePrimaryKey("0"); 

    
    
    // ======================================================================
    // Protected Constructors
    // ======================================================================
    protected StockAuditReport()
        throws BOException, RemoteException 
    {
        super();
    }

    
    
    // ======================================================================
    // Protected Methods
    // ======================================================================
    protected IDbDAO getDAO()
		throws PersistenceConfigException 
    {
        // Supplies the base class with a DAO from StockAuditReportDAOHome; findProducts obtains
        // its own through the same home.
        return StockAuditReportDAOHome.create();
    }

    
    
    // ======================================================================
    // Public Business Methods
    // ======================================================================
    
    ////////////////////////////////////////////////////////////////////////
    // Public Transactional Enterprise Methods
    ////////////////////////////////////////////////////////////////////////
    
    public RecordBlock findProducts(StockAuditParameters parameters, int offset, int pageSize)
        	throws BOException, RemoteException 
	{
        // A null parameters object fails with IllegalArgumentException before any context is
        // created, so nothing needs rolling back.
        if (parameters == null)
        { throw new IllegalArgumentException("parameters cannot be null"); }

        ITransactionContext transactionContext = null;
        RecordBlock rb = null;
        
        try 
        {
            // Creating the context happens inside the try so the finally block can roll back
            // whatever was started.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            
        	// The transactional overload handles configuration errors itself and rethrows them as
        	// BOException, which this method does not catch.
        	rb = findProducts(transactionContext, parameters, offset, pageSize);

        	transactionContext.commit();
        } 
        catch (PersistenceException de) 
        {
            // Only PersistenceException is caught here; it is logged and rethrown as BOException
            // with its cause.
            if (log.isErrorEnabled()) 
            {
                log.error("Could not find by StockAudit listName due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by StockAudit listName due to an error in the persistence layer", de);
        } 
        finally 
        {
            try 
            {
                // A rollback is attempted whenever a context exists, including after a successful
                // commit.
                if (transactionContext != null) 
                {
                    transactionContext.rollback();
                }
            } 
            catch (PersistenceException pe2) 
            {
                // Rollback errors are only logged, so they do not replace the exception in flight.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        // Returned after commit with the DAO's block.
        return rb;
    }


    
    
    ////////////////////////////////////////////////////////////////////////
    // Public Enterprise Methods
    ////////////////////////////////////////////////////////////////////////
    
    public RecordBlock findProducts(ITransactionContext transactionContext, StockAuditParameters parameters, int offset, int pageSize)
		throws BOException, RemoteException
    {
        // Checked again because callers with their own context can reach this overload directly.
        if (parameters == null)
        { throw new IllegalArgumentException("parameters cannot be null"); }

        // method defaults; 1 means "all" for the matching filter
        int prodsAll		= 0;
        // Each flag starts at 0, meaning its filter applies, and is set to 1 below when the input
        // is left open. The DAO receives both the flag and the bounds.
        int orgusAll 		= 0;
        int datesAll		= 0;
        int categoriesAll	= 0;
        int conditionsAll	= 0;
        int suppsAll		= 0;
        int locsAll			= 0;
        int movementTypesAll = 0;
        int movementType = 0;
        // Upper date bound sent to the DAO; it stays empty when dates are not filtered.
        String dateToP = "";
        
        RecordBlock rb = null;

        
        // Default ALL flags
        if (GenericValidator.isBlankOrNull(parameters.getSkuFrom()))
    	{ prodsAll = 1; }

        // A blank organisation code opens that filter. isBlankOrNull also treats a whitespace-only
        // string as blank.
        if (GenericValidator.isBlankOrNull(parameters.getOrguCode()))
    	{ orgusAll = 1; }
        
        // The supplier filter opens when the from-code is blank; there is no supplier upper bound.
        if (GenericValidator.isBlankOrNull(parameters.getSuppCodeFrom()))
        { suppsAll = 1; }

        // No from-date means all dates. A from-date without a to-date uses the from-date with "9"
        // appended as the upper bound, so "abc" gives "abc9". Otherwise the given to-date is used.
        if (GenericValidator.isBlankOrNull(parameters.getDateFrom()))
        { datesAll = 1; }
        else if(GenericValidator.isBlankOrNull(parameters.getDateTo()))
        { dateToP =  parameters.getDateFrom() + "9"; }
        else
        { dateToP = parameters.getDateTo(); }

        // Location filtering is always open, and the location bounds are sent as empty strings.
        locsAll = 1;
        // Only an explicit 0 opens the condition or category filter. Any other value, including
        // the parameter default of -1, is sent as both ends of its range.
        conditionsAll = (parameters.getCondition() == 0) ? 1 : 0;
        categoriesAll = (parameters.getCategory() == 0) ? 1 : 0;
        
        try
        { 
        	// A null, empty or non-numeric movement type throws NumberFormatException. The empty
        	// catch ignores it, leaving movementType at 0.
        	movementType = Integer.parseInt(parameters.getMovementType());
        }
        
        catch (Exception ex)
        { ; }
    	
        // A value of 0 opens the movement filter. Otherwise the option is mapped: option 2 becomes
        // 17, for example. An option outside 1 to 11 maps to 0 while the flag stays 0, so 0 is
        // sent as the movement value with the filter active.
        if (movementType == 0)
    	{ movementTypesAll = 1; }
        else
        { movementType = this.getMovementType(movementType); }
             
        // call DAO
        try
        {
            // A DAO is obtained on each call.
            IStockAuditReportDAO dao = StockAuditReportDAOHome.create();
            // The order must match fetchByDate: for each filter, its flag and then its bound or
            // bounds. Organisation code, condition and category are each sent as both lower and
            // upper bound, SKU and supplier take only a from-value, and offset and page size come
            // last.
            rb = dao.fetchByDate(transactionContext, 
            		prodsAll, parameters.getSkuFrom(), 
            		movementTypesAll, new BigDecimal(movementType), 
            		orgusAll, parameters.getOrguCode(), parameters.getOrguCode(), 
            		datesAll, parameters.getDateFrom(), dateToP, 
            		locsAll, "", "", // all locations
            		conditionsAll, parameters.getCondition(), parameters.getCondition(), 
            		categoriesAll, parameters.getCategory(), parameters.getCategory(), 
            		suppsAll, parameters.getSuppCodeFrom(), offset, pageSize);      

            // The DAO's block is returned unchanged, inside the caller's still-open transaction.
            return rb;
        }
        catch (PersistenceConfigException ce)
        {
        	// A failure to obtain the DAO is logged and rethrown as BOException.
        	if (log.isErrorEnabled()) 
            {
        		log.error("Could not get an instance of IStockAuditReportDAO", ce);
            }
            throw new BOException("Could not get an instance of IStockAuditReportDAO", ce);
        } 
        catch (PersistenceException de) 
        {
            // A query failure becomes a BOException with its cause; the caller decides whether to
            // roll back.
            if (log.isErrorEnabled()) 
            {
                log.error("Could not find by StockAudit due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by StockAudit due to an error in the persistence layer", de);
        } 
    }





    /**
     * Called only when the parsed option is not 0, and the result is wrapped in a BigDecimal by
     * the caller. For example, option 8 gives 1 and option 1 gives 4.
     */
    private int getMovementType(int parameterMovement)
    {
        // maps the report's movement type option to the stock movement type code; 0 if unknown
        switch (parameterMovement)
        {
        	case 1: return 4;
    	    case 2: return 17;
    	    case 3: return 9;
    	    case 4: return 10;
    	    case 5: return 13;
    	    case 6: return 3;
    	    case 7: return 14;
    	    case 8: return 1;
    	    case 9: return 2;
    	    case 10: return 12;
    	    case 11: return 8;
        }
        
        // Reached for any input outside 1 to 11, including negatives.
        return 0;
    }
    
    
    
}
