package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.IStockValueDAO;
import com.cytelin.v21.star.persistence.reports.StockValueDAOHome;

import java.rmi.RemoteException;

/**
 * Implementation of <code>IStockValue</code>.
 */
public class StockValue extends DataBusinessObject 
    		            implements IStockValue {
    /**
     * Default Constructor.
     *
     * @throws BOException if any business interaction fails.
     * @throws RemoteException if any interaction with remote services fails.
     */
    protected StockValue() throws BOException, RemoteException {
    }

    /**
     * Retrieves our DAO.
     *
     * @return Returns <code>StockValueDAOHome.create</code>.
     * @throws PersistenceConfigException if any configuration for the persitence
     *                                    layer is not setup correctly.
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Each call gets a fresh DAO from StockValueDAOHome. The overload below creates its own
        // DAO rather than calling this method.
        return StockValueDAOHome.create();
    }

    /**
     * Retrieves a list of stock values for the given parameters.
     *
     * @param inParams In Parameters for StockValue
     * 
     * @return <code>RecordBlock</code> containing list of <code>StockValue</code> objects.
     * @throws BOException if any business interaction fails.
     * @throws RemoteException if any interaction with remote services fails.
     */
    @Override
    public RecordBlock findProducts(
        StockValueParameters inParams,
        int rowidx,
        int blocksize
    ) throws BOException, RemoteException {
        if (inParams == null) {
            throw new IllegalArgumentException("parameters cannot be null");
        }

        // This method opens its own transaction, named after the runtime class, and delegates to
        // the overload that takes a context. That overload never begins, commits or rolls back, so
        // this method owns the transaction.
        ITransactionContext tc = null;
        RecordBlock result = null;
        try {
            tc = TransactionContextHome.create(this);

            tc.begin(this.getClass().getName());
            result = findProducts(tc, inParams, rowidx, blocksize);
            tc.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IStockValueDAO", ce);
            }
            throw new BOException("Could not get an instance of IStockValueDAO",
                    ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error(
                        "Could not find by StockValue listName due to an error in the persistence layer",
                        de);
            }
            throw new BOException(
                    "Could not find by StockValue listName due to an error in the persistence layer",
                    de);
        } finally {
            // This runs on every exit, including after a successful commit. A rollback failure is
            // only logged, so it never replaces the returned block or a BOException already
            // thrown.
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
     * Retrieves a list of stockvalue for the given parameters
     *
     * @param transactionContext A <code>ITransactionContext</code> that the operation
     *                           should be performed in.
     * @param inParams In Parameters for StockValue
     *
     * @return <code>RecordBlock</code> containing list of <code>StockValue</code> objects,
     *         or <code>null</code> for an unknown product group type.
     * @throws BOException if any business interaction fails.
     * @throws RemoteException if any interaction with remote services fails.
     */
    public RecordBlock findProducts(
            ITransactionContext transactionContext,
            StockValueParameters inParams,
            int rowidx,
            int blocksize
            ) throws BOException, RemoteException {

    	// The check is repeated because this overload is public and can be called directly with a
    	// caller's context. In that case the caller owns begin, commit and rollback.
    	if (inParams == null) {
    		throw new IllegalArgumentException("parameters cannot be null");
    	}
    	RecordBlock result = null;
    	
    	try {
    		IStockValueDAO dao = StockValueDAOHome.create();
    		
    		// Type 1 is department, 2 is major group and 3 is minor group. Any other value matches
    		// no case. The DAO is still created, but no query runs and the wrapper commits and
    		// returns null.
    		switch(inParams.getProductGroupType()) {
    		case 1:
    				// Unlike StockQuery, values go to the DAO as given: no trimming, no null
    				// handling and no widening of blank bounds. Each All flag is the matching
    				// boolean turned into 1 or 0, and the store key fills two consecutive
    				// parameters.
    				result = dao.fetchByDepartment(
    						transactionContext,
    						inParams.getStoreKey(), inParams.getStoreKey(), inParams.getCompanyKey(),
    						inParams.isAllGroups() ? 1 : 0, 
    								inParams.getGroupCodeFrom(), inParams.getGroupCodeTo(),
    						inParams.getSkuFrom(), inParams.getSkuTo(),
    						inParams.isAllProducts() ? 1 : 0,
    								inParams.getSuppCodeFrom(), inParams.getSuppCodeTo(),
    						inParams.isAllSuppliers() ? 1 : 0,
    								inParams.getCategory(), inParams.isAllCategories() ? 1 : 0,
    						inParams.getCondition(), inParams.isAllConditions() ? 1 : 0,
    						rowidx, blocksize);
    				break;
    		case 2:
    				result = dao.fetchByMajorGroup(
	    					transactionContext,
	    					inParams.getStoreKey(), inParams.getStoreKey(), inParams.getCompanyKey(),
	    					inParams.isAllGroups() ? 1 : 0, 
	    							inParams.getGroupCodeFrom(), inParams.getGroupCodeTo(),
	    					inParams.getSkuFrom(), inParams.getSkuTo(),
	    					inParams.isAllProducts() ? 1 : 0,
	    							inParams.getSuppCodeFrom(), inParams.getSuppCodeTo(),
	    					inParams.isAllSuppliers() ? 1 : 0,
	    							inParams.getCategory(), inParams.isAllCategories() ? 1 : 0,
	    					inParams.getCondition(), inParams.isAllConditions() ? 1 : 0,
	    					rowidx, blocksize);
    				break;
    		case 3:
    				result = dao.fetchByMinorGroup(
	    					transactionContext,
	    					inParams.getStoreKey(), inParams.getStoreKey(), inParams.getCompanyKey(),
	    					inParams.isAllGroups() ? 1 : 0, 
	    							inParams.getGroupCodeFrom(), inParams.getGroupCodeTo(),
	    					inParams.getSkuFrom(), inParams.getSkuTo(),
	    					inParams.isAllProducts() ? 1 : 0,
	    							inParams.getSuppCodeFrom(), inParams.getSuppCodeTo(),
	    					inParams.isAllSuppliers() ? 1 : 0,
	    							inParams.getCategory(), inParams.isAllCategories() ? 1 : 0,
	    					inParams.getCondition(), inParams.isAllConditions() ? 1 : 0,
	    					rowidx, blocksize);
    				break;
    		}
    	} catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
            	log.error("Could not get an instance of IStockValueDAO", ce);
            }
            throw new BOException("Could not get an instance of IStockValueDAO", ce);
        }
 		catch(PersistenceException de){
            if (log.isErrorEnabled()) {
                log.error("Could not find by StockValue due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by StockValue due to an error in the persistence layer", de);
        }
        return result;
    }
}
