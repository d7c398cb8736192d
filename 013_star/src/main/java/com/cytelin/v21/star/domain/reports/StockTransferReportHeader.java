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
import com.cytelin.v21.star.persistence.reports.IStockTransferReportHeaderDAO;
import com.cytelin.v21.star.persistence.reports.StockTransferReportHeaderDAOHome;

import java.rmi.RemoteException;

/**
 * Implementation of <code>IStockTransferReportHeader</code>.
 *
 */
public class StockTransferReportHeader  extends DataBusinessObject
        						  		implements IStockTransferReportHeader {

    /**
     * This key is built from "0" and is static, so all instances share it.
     */
    private static final PrimaryKey dummyKey = new SimplePrimaryKey("0");

	/**
     * Constructor.
     * @throws BOException if any business interaction fails.
     * @throws RemoteException if any business interaction fails.
     */
    protected StockTransferReportHeader() throws BOException, RemoteException {
        super();
    }

    /**
     * Retrieves our DAO.
     * 
     * @return Returns <code>StockTransferReportHeaderDAO.create</code>.
     * @throws PersistenceConfigException if any configuration for the persitence
     *                                    layer is not setup correctly.
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Each call gets a fresh DAO. The overload below creates its own DAO rather than calling
        // this method.
        return StockTransferReportHeaderDAOHome.create();
    }
    

    /**
     * Retrieves a list of stock transfer reports for the given parameters
     *
     * @param inParams In Parameters for StockTransfer report
     * 
     * @return <code>RecordBlock</code> containing list of <code>StockTransferReportHeader</code> objects.
     * @throws BOException if any business interaction fails.
     * @throws RemoteException if any interaction with remote services fails.
     */
    @Override
    public RecordBlock findAddresses(
    						StockTransferParameters inParams,
    				        int rowidx,
    				        int blocksize
    	) throws BOException, RemoteException {
    	if (inParams == null) {
    		throw new IllegalArgumentException("parameters cannot be null");
    	}
    	// This method owns the transaction it begins here. Only PersistenceException is wrapped. A
    	// BOException or RemoteException from the overload passes through unchanged, after the
    	// rollback in finally.
    	ITransactionContext tc = null;
        RecordBlock result = null;
        try {
            tc = TransactionContextHome.create(this);
            tc.begin(this.getClass().getName());
            result = findAddresses(tc, inParams, rowidx, blocksize);
            tc.commit();
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error(
                        "Could not find by Stock Transfer listName due to an error in the persistence layer",
                        de);
            }
            throw new BOException(
                    "Could not find by Stock Transfer listName due to an error in the persistence layer",
                    de);
        } finally {
            // This runs on every exit, including after a successful commit. A rollback failure is
            // only logged and never replaces the result or the exception already thrown.
            try {
                if (tc != null) {
                    tc.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error",
                        pe2);
            }
        }
        return result;
    }

    /**
     * Retrieves a list of stock transfer report headers for the given parameters
     *
     * @param transactionContext A <code>ITransactionContext</code> that the operation
     *                           should be performed in.
     * @param inParams In Parameters for Stock Transfer report
     *
     * @return <code>RecordBlock</code> containing list of <code>StockTransferReportHeader</code> objects.
     * @throws BOException if any business interaction fails.
     * @throws RemoteException if any interaction with remote services fails.
     */
    public RecordBlock findAddresses(
            ITransactionContext transactionContext,
            StockTransferParameters inParams,
            int rowidx,
            int blocksize
    		) throws BOException, RemoteException {
    	// The check is repeated because this overload is public and can be called with a caller's
    	// context. The caller then owns begin, commit and rollback.
    	if (inParams == null) {
    		throw new IllegalArgumentException("parameters cannot be null");
    	}
    	RecordBlock result = null;
    	// The from-store and to-store IDs are each wrapped as a simple key. Company and store keys
    	// from the parameters play no part in this lookup.
    	PrimaryKey storeFromID = new SimplePrimaryKey(inParams.getFromStoreID());
    	PrimaryKey storeToID = new SimplePrimaryKey(inParams.getToStoreID());
    	
    	if (inParams.getFromStoreID() == null) storeFromID = dummyKey;
    	if (inParams.getToStoreID() == null) storeToID = dummyKey;

    	try {
    		
            IStockTransferReportHeaderDAO dao = StockTransferReportHeaderDAOHome.create();
            
            // Each store key fills two consecutive parameters: the from-store the first pair, the
            // to-store the second. Paging values pass through unchecked.
            result = dao.fetchAddresses(transactionContext,
            		storeFromID,
            		storeFromID,
            		storeToID,
            		storeToID,
            		rowidx,
            		blocksize);
            
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
            	log.error("Could not get an instance of IStockTransferReportDAO", ce);
            }
            throw new BOException("Could not get an instance of IStockTransferReportDAO", ce);
        }
        catch(PersistenceException de){
            if (log.isErrorEnabled()) {
                log.error("Could not find by Stock Transfer due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by Stock Transfer due to an error in the persistence layer", de);
        }
        return result;
    	
    }
}
