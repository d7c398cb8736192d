/*
 * Runs the stock query report. The public entry point opens a transaction context, passes it to
 * the overload that takes a context, and commits. That overload turns the caller's parameters into
 * the flat argument list the stock query DAO expects: trimmed range bounds, 0/1 selection and
 * "all" flags for the minor, major and department groups, SKU and supplier ranges with open ends
 * filled, and category and condition filters. It then picks one of three DAO fetch methods from
 * the group flags. Persistence errors at either level are logged and rethrown as BOException, and
 * rowidx and blocksize pass through unchanged.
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
import com.cytelin.v21.star.persistence.reports.IStockQueryDAO;
import com.cytelin.v21.star.persistence.reports.StockQueryDAOHome;

import java.rmi.RemoteException;

/**
 * Implementation of <code>IStockQuery</code>.
 */
public class StockQuery extends DataBusinessObject 
    		            implements IStockQuery {
    /**
     * Default Constructor.
     *
     * @throws BOException if any business interaction fails.
     * @throws RemoteException if any interaction with remote services fails.
     */
    protected StockQuery() throws BOException, RemoteException {
    }

    /**
     * Retrieves our DAO.
     *
     * @return Returns <code>StockQueryDAOHome.create</code>.
     * @throws PersistenceConfigException if any configuration for the persitence
     *                                    layer is not setup correctly.
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // A new DAO is created on each call; the query overload below calls
        // StockQueryDAOHome.create itself instead of going through this method.
        return StockQueryDAOHome.create();
    }

    /**
     * Retrieves a list of stock queries for the given parameters.
     *
     * @param inParams In Parameters for StockQuery
     * 
     * @return <code>RecordBlock</code> containing list of <code>StockQuery</code> objects.
     * @throws BOException if any business interaction fails.
     * @throws RemoteException if any interaction with remote services fails.
     */
    @Override
    public RecordBlock findProducts(
        StockQueryParameters inParams,
        int rowidx,
        int blocksize
    ) throws BOException, RemoteException {
        // Checked before any transaction is opened, so a null argument fails with
        // IllegalArgumentException without touching persistence.
        if (inParams == null) {
            throw new IllegalArgumentException("parameters cannot be null");
        }

        ITransactionContext tc = null;
        RecordBlock result = null;
        try {
            tc = TransactionContextHome.create(this);

            // Order is begin, delegate, commit; commit is reached only when the delegate returns
            // without throwing, and the class name labels the transaction.
            tc.begin(this.getClass().getName());
            result = findProducts(tc, inParams, rowidx, blocksize);
            tc.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IStockQueryDAO", ce);
            }
            throw new BOException("Could not get an instance of IStockQueryDAO",
                    ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error(
                        "Could not find by StockQuery listName due to an error in the persistence layer",
                        de);
            }
            throw new BOException(
                    "Could not find by StockQuery listName due to an error in the persistence layer",
                    de);
        } finally {
            // Runs on every exit once a context exists, after a commit as well. A rollback failure
            // is only logged, so it never replaces the exception or result already leaving the
            // method.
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
     * Retrieves a list of stockquery for the given parameters
     *
     * @param transactionContext A <code>ITransactionContext</code> that the operation
     *                           should be performed in.
     * @param inParams In Parameters for StockQuery
     *
     * @return <code>RecordBlock</code> containing list of <code>StockQuery</code> objects.
     * @throws BOException if any business interaction fails.
     * @throws RemoteException if any interaction with remote services fails.
     */
    public RecordBlock findProducts(
            ITransactionContext transactionContext,
            StockQueryParameters inParams,
            int rowidx,
            int blocksize
            ) throws BOException, RemoteException {

    	// Repeated here because callers that supply their own context enter this overload
    	// directly.
    	if (inParams == null) {
    		throw new IllegalArgumentException("parameters cannot be null");
    	}
    	RecordBlock result = null;
    	
        String minorGroupFrom;
        String minorGroupTo;
        String majorGroupFrom;
        String majorGroupTo;
        String deptGroupFrom;
        String deptGroupTo;
        String skuFrom;
        String skuTo;
        String supplierFrom;
        String supplierTo;
        

        // The store key is passed twice, in both store positions of each fetch call.
        PrimaryKey store = inParams.getStoreKey();
    	PrimaryKey company = inParams.getCompanyKey();

    	// Prepare ranges depending on product group type and All flags
        minorGroupFrom = inParams.getMinorGroupFrom() == null ? "" : inParams.getMinorGroupFrom().trim();
        minorGroupTo = inParams.getMinorGroupTo() == null ? "": inParams.getMinorGroupTo().trim();
        // The id is 1 only when the product group type selects this level: 3 for minor, 2 for
        // major, 1 for department. If the id is 1 and both bounds are blank, the level switches to
        // "all": allId becomes 1, id drops to 0, and the bounds stay empty. Otherwise blank bounds
        // widen to " " and "ZZZZZZZZZZ". Example: type 3, from "A10", to "" gives id 1, allId 0
        // and the range "A10" to "ZZZZZZZZZZ".
        int minorGroupId  = inParams.getProductGroupType() == 3 ? 1 : 0;
        int minorGroupAllId = 0;
        if ((minorGroupId != 0) && minorGroupFrom.equals("") && (minorGroupTo.equals(""))) {
        	if (minorGroupId == 1) {
        		minorGroupAllId = 1;
        		minorGroupId = 0;
        	}
        } else {
        	// This branch also runs for levels the type did not select, so those reach the DAO
        	// with id 0, allId 0 and widened bounds wherever a bound was blank.
        	if (minorGroupFrom.equals("")){
        		minorGroupFrom = " ";
        	}
        	if (minorGroupTo.equals("")) {
        		minorGroupTo = "ZZZZZZZZZZ";
        	} 
        }
        
        // Same rules as the minor group, keyed on product group type 2.
        majorGroupFrom = inParams.getMajorGroupFrom() == null ? "" : inParams.getMajorGroupFrom().trim();
        majorGroupTo = inParams.getMajorGroupTo() == null ? "" : inParams.getMajorGroupTo().trim();
        int majorGroupId = inParams.getProductGroupType() == 2 ? 1 : 0;
        int majorGroupAllId = 0;
        if ((majorGroupId != 0) && majorGroupFrom.equals("") && (majorGroupTo.equals(""))) {
        	if (majorGroupId == 1) {
        		majorGroupAllId = 1;
        		majorGroupId = 0;
        	}
        } else {
        	if (majorGroupFrom.equals("")){
        		majorGroupFrom = " ";
        	}
        	if (majorGroupTo.equals("")) {
        		majorGroupTo = "ZZZZZZZZZZ";
        	} 
        }

        // Same rules again, keyed on type 1.
        deptGroupFrom = inParams.getDepartmentGroupFrom() == null ? "" : inParams.getDepartmentGroupFrom().trim();
        deptGroupTo = inParams.getDepartmentGroupTo() == null ? "" : inParams.getDepartmentGroupTo().trim();
        int deptGroupId = inParams.getProductGroupType() == 1 ? 1 : 0;
        int deptGroupAllId = 0;
        if ((deptGroupId != 0) && deptGroupFrom.equals("") && (deptGroupTo.equals(""))) {
        	if (deptGroupId == 1) {
        		deptGroupAllId = 1;
        		deptGroupId = 0;
        	}
        } else {
        	if (deptGroupFrom.equals("")){
        		deptGroupFrom = " ";
        	}
        	if (deptGroupTo.equals("")) {
        		deptGroupTo = "ZZZZZZZZZZ";
        	} 
        }            
    	
    	skuFrom = inParams.getSkuFrom() == null ? "" : inParams.getSkuFrom().trim();
    	skuTo = inParams.getSkuTo() == null ? "" : inParams.getSkuTo().trim();
    	
    	// check if range searches are necessary, otherwise simply search all
    	int skuId = 0;
    	// Unlike the group ids, 1 here means search all; in that case skuFrom and skuTo stay empty
    	// and are not widened.
    	if (skuFrom.equals("") && (skuTo.equals(""))) {
    		skuId = 1;
    	} else {
    	      if (skuFrom.equals("")) {
    	    	  skuFrom = " ";
    	      }
    	      if (skuTo.equals("")) {
    	    	  skuTo = "ZZZZZZZZZZ";
    	      }
    	}
    	
    	supplierFrom = inParams.getSuppCodeFrom() == null ? "" : inParams.getSuppCodeFrom().trim();
    	supplierTo = inParams.getSuppCodeTo() == null ? "" : inParams.getSuppCodeTo().trim();
    	
    	// check if range searches are necessary, otherwise simply search all
    	int suppId = 0;
    	// Same convention for supplier codes: suppId is 1 with empty bounds when both are blank.
    	if (supplierFrom.equals("") && (supplierTo.equals(""))) {
    		suppId = 1;
    	} else {
    	      if (supplierFrom.equals("")) {
    	    	  supplierFrom = " ";
    	      }
    	      if (supplierTo.equals("")) {
    	    	  supplierTo = "ZZZZZZZZZZ";
    	      }
    	}    	        
    	        	
    	// Defaults mean no filter: an empty value with its all flag at 1.
    	String category = "";
    	int all_cat = 1;
    	String condition = "";
    	int all_cond = 1;

    	// Blankness is tested on the trimmed value, but the untrimmed value is what gets passed
    	// on, so surrounding spaces reach the DAO.
    	if (inParams.getCategory() != null && !inParams.getCategory().trim().equals("")) {
    		category = inParams.getCategory();
    		all_cat = 0;
    	}
    	if (inParams.getCondition() != null && !inParams.getCondition().trim().equals("")) {
    		condition = inParams.getCondition();
    		all_cond = 0;
    	}

    	try {
    		IStockQueryDAO dao = StockQueryDAOHome.create();
    		
    		// Dispatch uses the flags after the "all" rewrite. A selected major or minor group
    		// with a blank range has id 0 and falls through to fetchByDepartment, as does any
    		// product group type outside 1 to 3. Example: type 2 with both bounds blank gives
    		// majorGroupId 0 and majorGroupAllId 1, so the department fetch runs.
    		if (majorGroupId == 1) {
    			result = dao.fetchByMajorGroup(
    					transactionContext,
    					store, store, company,
    					minorGroupFrom, minorGroupTo, minorGroupId, minorGroupAllId,
    					majorGroupFrom, majorGroupTo, majorGroupId, majorGroupAllId,
    					deptGroupFrom, deptGroupTo, deptGroupId, deptGroupAllId,
    					skuFrom, skuTo, skuId,
    					supplierFrom, supplierTo, suppId,
    					category, all_cat, condition, all_cond,
    					rowidx, blocksize);
    		} else if (minorGroupId == 1){
    			// All three fetch calls receive identical arguments; only the chosen method
    			// differs.
    			result = dao.fetchByMinorGroup(
    					transactionContext,
    					store, store, company,
    					minorGroupFrom, minorGroupTo, minorGroupId, minorGroupAllId,
    					majorGroupFrom, majorGroupTo, majorGroupId, majorGroupAllId,
    					deptGroupFrom, deptGroupTo, deptGroupId, deptGroupAllId,
    					skuFrom, skuTo, skuId,
    					supplierFrom, supplierTo, suppId,
    					category, all_cat, condition, all_cond,
    					rowidx, blocksize);
    		} else {
    			result = dao.fetchByDepartment(
    					transactionContext,
    					store, store, company,
    					minorGroupFrom, minorGroupTo, minorGroupId, minorGroupAllId,
    					majorGroupFrom, majorGroupTo, majorGroupId, majorGroupAllId,
    					deptGroupFrom, deptGroupTo, deptGroupId, deptGroupAllId,
    					skuFrom, skuTo, skuId,
    					supplierFrom, supplierTo, suppId,
    					category, all_cat, condition, all_cond,
    					rowidx, blocksize);
    		}
    	} catch (PersistenceConfigException ce) {
            // DAO configuration failures and query failures are both wrapped as BOException with
            // the cause kept; other exceptions are not caught here.
            if (log.isErrorEnabled()) {
            	log.error("Could not get an instance of IStockQueryDAO", ce);
            }
            throw new BOException("Could not get an instance of IStockQueryDAO", ce);
        }
 		catch(PersistenceException de){
            if (log.isErrorEnabled()) {
                log.error("Could not find by StockQuery due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by StockQuery due to an error in the persistence layer", de);
        }
        return result;
    }
}
