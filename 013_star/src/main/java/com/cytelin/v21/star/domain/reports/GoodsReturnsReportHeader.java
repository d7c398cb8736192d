/*
 * Fetches address records keyed by a from-store ID and a to-supplier ID for the Goods Returns
 * report. The three-argument findAddresses opens and begins a transaction, delegates to the
 * overload that takes a caller's ITransactionContext, and commits. That overload turns both IDs
 * from GoodsReturnsParameters into primary keys and calls
 * IGoodsReturnsReportHeaderDAO.fetchAddresses with them. Persistence errors are logged and
 * rethrown as BOException, and instances come from GoodsReturnsReportHeaderHome.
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
import com.cytelin.v21.star.persistence.reports.GoodsReturnsReportHeaderDAOHome;
import com.cytelin.v21.star.persistence.reports.IGoodsReturnsReportHeaderDAO;

import java.rmi.RemoteException;

/**
 * The business object representing a goodsReturns domain entity
 *
 */
public class GoodsReturnsReportHeader extends DataBusinessObject implements IGoodsReturnsReportHeader
{
	/**
	 * One key wrapping "0", shared by all instances and used for either ID when it is null, so
	 * fetchAddresses never receives a null key.
	 */
	private static final PrimaryKey dummyKey = new SimplePrimaryKey("0");
	
    /**
     * Create a new business object.  This constructor is protected to ensure that instances are only
     * obtained through the corresponding home.
     *
     * @throws BOException
     * @throws RemoteException 
     */
    protected GoodsReturnsReportHeader() throws BOException, RemoteException
    {
        super();
    }

    /**
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
     */
    protected IDbDAO getDAO()
            throws PersistenceConfigException
    {
        // Feeds the base class's generic operations; findAddresses creates its own DAO from the
        // same home instead of calling this.
        return GoodsReturnsReportHeaderDAOHome.create();
    }

    /**
     * @see IGoodsReturnsReportHeader#findAddresses(GoodsReturnsParameters, int, int)
     */
    public RecordBlock findAddresses(GoodsReturnsParameters parameters, int start, int blockSize) throws BOException, RemoteException
    {
        // Checked before any transaction exists, so the IllegalArgumentException needs no
        // rollback.
        if (parameters == null)
        {
            throw new IllegalArgumentException("parameters cannot be null");
        }
        
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        
        try
        {
            // Begin, delegate, commit must stay in this order, because the delegate never begins
            // or commits the context it is given.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            block = findAddresses(transactionContext, parameters, start, blockSize);
            transactionContext.commit();
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not find by Goods Returns listName due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by Goods Returns listName due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    // Runs after a commit as well as after a failure; a rollback error is only
                    // logged so it does not mask the exception already thrown.
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        return block;
    }

    /**
     * Runs inside a transaction the caller has already begun and leaves committing or rolling back
     * to the caller.
     */
    public RecordBlock findAddresses(ITransactionContext transactionContext, 
            GoodsReturnsParameters parameters, int start, int blockSize) throws BOException, RemoteException
    {
        if (parameters == null)
        {
            throw new IllegalArgumentException("parameters cannot be null");
        }        
        
        RecordBlock block = null;
        // Each ID is wrapped as set in the parameters, or replaced by the dummy key when unset.
        PrimaryKey storeFromID = parameters.getFromStoreID() == null ? null : new SimplePrimaryKey(parameters.getFromStoreID());
        // For example, fromStoreID "12" with toSupplierID left null yields keys "12" and "0".
        // These two fields have no initial value in GoodsReturnsParameters, so an untouched
        // parameters object sends the "0" key for both.
        if(storeFromID == null)
        {
        	storeFromID = dummyKey;
        }
        PrimaryKey supplierToID = parameters.getToSupplierID() == null ? null : new SimplePrimaryKey(parameters.getToSupplierID());
        if(supplierToID == null)
        {
        	supplierToID = dummyKey;
        }
        
        // fetchAddresses receives each key twice, in the order store, store, supplier, supplier;
        // that pairing must be kept if the call changes. start and blockSize pass through
        // unchanged.
        try
        {
            //get the DAO
            IGoodsReturnsReportHeaderDAO dao = GoodsReturnsReportHeaderDAOHome.create();
            
            //call the corresponding DAO method
            block = dao.fetchAddresses(transactionContext, storeFromID, storeFromID, supplierToID, supplierToID, start, blockSize);
        }
        catch (PersistenceConfigException ex)
        {
            // Failing to obtain the DAO and failing inside it are logged separately, each rethrown
            // as BOException carrying the cause.
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of IGoodsReturnsReportDAO", ex);
            }
            throw new BOException("Could not get an instance of IGoodsReturnsReportDAO", ex);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not find by Goods Returns due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by Goods Returns due to an error in the persistence layer", de);
        }   
        return block;
    }

}
