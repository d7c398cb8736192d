/*
 * Runs the product demand lookup for one store and company, with the result paged by offset and
 * limit. The public findProducts opens a transaction, delegates to the overload that takes a
 * caller's transaction context, then commits. That overload turns the loose report parameters into
 * from/to ranges with search and select-all flags for minor, major and department groups and for
 * SKUs, and hands everything to the DAO's fetchBySkuGroupAndDate. The two getCaseSize methods
 * build a display string from a purchase quantity and unit code.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.DailyDemandDAOHome;
import com.cytelin.v21.star.persistence.reports.DailyDemandDTO;
import com.cytelin.v21.star.persistence.reports.IDailyDemandDAO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Instances come from DailyDemandHome.create, which calls the protected constructor.
 */
public class DailyDemand extends DataBusinessObject implements IDailyDemand
{
    /**
     *
     * @throws com.itellium.jack.bo.BOException
     * @throws java.rmi.RemoteException
     */
    protected DailyDemand()
        throws BOException, RemoteException
    {
        super();
    }

    /**
     * Hands the framework a DAO from DailyDemandHome; findProducts below does not use this method
     * and creates its own IDailyDemandDAO instead.
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return DailyDemandDAOHome.create();
    }

    /**
     * @see IDailyDemand#findProducts(DailyDemandParameters, int, int)
     */
    public RecordBlock findProducts(DailyDemandParameters parameters, int offset, int limit ) throws BOException, RemoteException
    {
        // Checked before a transaction context exists, so a null argument throws an unchecked
        // exception and leaves nothing to roll back.
        if( parameters == null )
        {
            throw new IllegalArgumentException( "parameters cannot be null" );
        }

        ITransactionContext transactionContext = null;
        RecordBlock rb = null;

        try
        {
            // The context is bound to this business object, and its begin call is labelled with
            // the runtime class name.
            transactionContext = TransactionContextHome.create( this );

            transactionContext.begin( getClass().getName() );

            // Work runs in the overload that takes the context, so both entry points share one
            // query path. A BOException thrown there is not caught by the handlers below, but the
            // finally block still runs.
            rb = this.findProducts( transactionContext,
                                        parameters,
                                        offset,
			                            limit );

            transactionContext.commit();
        }
        catch( PersistenceConfigException ce )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Could not get an instance of IDailyDemandDAO", ce );
            }

            // Persistence failures are rethrown as BOException with the cause kept, so callers
            // deal with one checked type.
            throw new BOException( "Could not get an instance of IDailyDemandDAO", ce );  
        }
        catch ( PersistenceException de)
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Could not find by DailyDemand listName due to an error in the persistence layer", de );
            }

            throw new BOException( "Could not find by DailyDemand listName due to an error in the persistence layer", de );
        }
        finally
        {
            // Runs on every exit path, including after a successful commit. A rollback failure is
            // only logged, so it never replaces the returned block or an exception already in
            // flight.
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

    /**
     * @see IDailyDemand#findProducts(ITransactionContext, DailyDemandParameters, int, int)
     */
    public RecordBlock findProducts( ITransactionContext transactionContext,
                                         DailyDemandParameters parameters,
                                         int offset,
                                         int limit ) throws BOException, RemoteException
    {
        // Repeated here because this overload can be called directly with a caller's context,
        // without going through the method above.
        if( parameters == null )
        {
            throw new IllegalArgumentException( "parameters cannot be null" );
        }

        RecordBlock result = null;

        // The store and company keys are each passed to the DAO twice, in store, company, store,
        // company order.
        PrimaryKey storeKey = parameters.getStoreKey();

        PrimaryKey companyKey = parameters.getCompanyKey();

        // product group type 3 selects the minor group range
        String minorGroupFrom = (parameters.getMinorGroupFrom() == null) ? "" : parameters.getMinorGroupFrom()
                .trim();
        String minorGroupTo = (parameters.getMinorGroupTo() == null) ? "" : parameters.getMinorGroupTo().trim();
        // Product group type 3 turns on the minor group filter; any other type leaves
        // minorGroupSearch at 0.
        int minorGroupSearch = (parameters.getProductGroupType() == 3) ? 1 : 0;
        int minorGroupAll = 0;

        // If the minor filter is on but both bounds are blank, the range search is swapped for
        // select-all. For example, type 3 with from " " and to null gives minorGroupAll 1 and
        // minorGroupSearch 0.
        if (minorGroupSearch != 0 && minorGroupFrom.equals("") && minorGroupTo.equals("") && minorGroupSearch == 1)
        {
            minorGroupAll = 1;
            minorGroupSearch = 0;
        }
        else if (minorGroupTo.equals(""))
        {
            // A single bound becomes a one-value range. For example, from "A1 " and to null give
            // "A1" to "A1" after trimming. This branch also runs when the filter is off, where it
            // copies from onto to, even if from is blank.
            minorGroupTo = minorGroupFrom;
        }

        // product group type 2 selects the major group range
        String majorGroupFrom = (parameters.getMajorGroupFrom() == null) ? "" : parameters.getMajorGroupFrom()
                .trim();
        String majorGroupTo = (parameters.getMajorGroupTo() == null) ? "" : parameters.getMajorGroupTo().trim();
        // The major group range follows the same rules as the minor group, switched on by product
        // group type 2.
        int majorGroupSearch = (parameters.getProductGroupType() == 2) ? 1 : 0;
        int majorGroupAll = 0;

        if (majorGroupSearch != 0 && majorGroupFrom.equals("") && majorGroupTo.equals("") && majorGroupSearch == 1)
        {
            majorGroupAll = 1;
            majorGroupSearch = 0;
        }
        else if (majorGroupTo.equals(""))
        {
            majorGroupTo = majorGroupFrom;
        }

        // product group type 1 selects the department group range
        String deptGroupFrom = (parameters.getDepartmentGroupFrom() == null) ? "" : parameters.getDepartmentGroupFrom()
                .trim();
        String deptGroupTo = (parameters.getDepartmentGroupTo() == null) ? "" : parameters.getDepartmentGroupTo().trim();
        // The department group range follows the same rules, switched on by product group type 1.
        int deptGroupSearch = (parameters.getProductGroupType() == 1) ? 1 : 0;
        int deptGroupAll = 0;

        if (deptGroupSearch != 0 && deptGroupFrom.equals("") && deptGroupTo.equals("") && deptGroupSearch == 1)
        {
            deptGroupAll = 1;
            deptGroupSearch = 0;
        }
        else if (deptGroupTo.equals(""))
        {
            deptGroupTo = deptGroupFrom;
        }

        String skuFrom = (parameters.getSkuFrom() == null) ? "" : parameters.getSkuFrom().trim();
        String skuTo = (parameters.getSkuTo() == null) ? "" : parameters.getSkuTo().trim();
        int skuAll = 0;
        // SKUs have no separate on/off switch: both bounds blank means all SKUs (skuAll 1).
        // Otherwise the given range is used.
        if (skuFrom.equals("") && skuTo.equals(""))
        {
            skuAll = 1;
        }
        else if (skuTo.equals(""))
        {
            // A lone lower bound such as "100" becomes the range "100" to "100".
            skuTo = skuFrom;
        }

        parameters.getSupplyType();
        int supplyTypeAll = parameters.getSupplyType() == 0 ? 1 : 0;

        // Fixed supplier selectors sent to the DAO on every call; no parameter changes them.
        int preferedSupplier = 1;
        int anySupplier = 0;

        
        try {
            // Runs inside the caller's transaction context; this method never begins, commits or
            // rolls it back.
            IDailyDemandDAO dao = DailyDemandDAOHome.create();
            
            result = RecordBlock.EMPTY_BLOCK;
        
            // Arguments are positional and must match the DAO signature exactly. The company code,
            // store code and week number are passed three times, in this-week, last-week,
            // this-week order, followed by offset and limit unchanged.
            result =
                dao.fetchBySkuGroupAndDate( transactionContext,
                                 storeKey,
                                 companyKey,
                                 storeKey,
                                 companyKey,
                                 minorGroupFrom,
                                 minorGroupTo,
                                 minorGroupSearch,
                                 minorGroupAll,
                                 majorGroupFrom,
                                 majorGroupTo,
                                 majorGroupSearch,
                                 majorGroupAll,
                                 deptGroupFrom,
                                 deptGroupTo,
                                 deptGroupSearch,
                                 deptGroupAll,
                                 skuFrom,
                                 skuTo,
                                 skuAll,
                                 preferedSupplier,
                                 anySupplier,
                                 parameters.getCompanyCode(),
                                 parameters.getStoreCode(),
                                 parameters.getThisWeekNumber(),
                                 parameters.getCompanyCode(),
                                 parameters.getStoreCode(),
                                 parameters.getLastWeekNumber(),
                                 parameters.getCompanyCode(),
                                 parameters.getStoreCode(),
                                 parameters.getThisWeekNumber(),
                                 offset,
                                 limit
                                 );
        
        }
        catch( PersistenceConfigException ce )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Could not get an instance of IDailyDemandDAO", ce );
            }
    
            // A DAO lookup failure and a query failure each become a BOException with its own
            // message and the original cause kept.
            throw new BOException( "Could not get an instance of IDailyDemandDAO", ce );  
        }
        catch ( PersistenceException de)
        {
            if( log.isErrorEnabled() )
            {
                log.error( "Could not find by DailyDemand due to an error in the persistence layer", de );
            }
    
            throw new BOException( "Could not find by DailyDemand due to an error in the persistence layer", de );
        }
    
        return result;
    }


    /**
     * @see com.cytelin.v21.star.domain.reports.IDailyDemand#getCaseSize(DailyDemandDTO dto)
     */
    public String getCaseSize(DailyDemandDTO dto)
    {
        // Dereferences dto directly, so a null dto throws NullPointerException; null fields inside
        // it are handled by the static helper.
        return getCaseSize(dto.getPurchaseQty(), dto.getPurchaseUnitCode());
    }
    
    
    /**
     * Helper method to calculate case size
     */
    public static String getCaseSize(BigDecimal purchaseQty, String purchaseUnitCode)
    {
        // Each part that is present is appended as-is, with no separator. For example, quantity 12
        // and unit "CS" give "12CS", quantity alone gives "12", and both null give an empty
        // string.
        String caseSize = "";
        
        if(purchaseQty != null)
        {
            caseSize += purchaseQty;
        }
        if(purchaseUnitCode != null)
        {
            caseSize += purchaseUnitCode;
        }
        
        return caseSize;
    }
}
