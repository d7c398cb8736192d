/*
 * Searches promotion history by promotion code and returns one block of records per call.
 * searchByPromotionCode replaces a null code with the empty string and begins a transaction
 * context labelled with the runtime class name. It then queries a new DAO from
 * PromotionHistoryDAOHome, commits, and returns the block. Configuration and persistence failures
 * become BOException, and in finally a rollback is attempted whenever a context exists. getDAO
 * supplies the same DAO type to the base class.
 */
package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.promotion.IPromotionHistoryDAO;
import com.cytelin.v21.star.persistence.promotion.PromotionHistoryDAOHome;

import java.rmi.RemoteException;

/**
 * 
 * PromotionHistory is the BusinessObject which extends DataBusinessObject
 * and contains the operations which access the persistence layer
 * (DAO by default) to retrieve PromotionHistoryDTO.
 */
public class PromotionHistory extends DataBusinessObject implements
	IPromotionHistory {

	/**
     * @throws BOException
     * @throws RemoteException
     */
    protected PromotionHistory() throws BOException, RemoteException {
	super();
    }

    /**
     * @return IPromotionHistoryDAO
     * @throws PersistenceConfigException
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
	// Returns a new DAO each call; searchByPromotionCode does not use it but asks the home itself.
	return PromotionHistoryDAOHome.create();
    }

    public RecordBlock searchByPromotionCode(String promotionCode, int searchType, int start, int blockSize) throws BOException, RemoteException {
    // After this the DAO never receives null; searchType, start and blockSize are passed through
    // unchanged.
    if (promotionCode == null)
    	promotionCode = "";
	
	ITransactionContext transactionContext = null;
	RecordBlock result = null;
	try {
	    transactionContext = TransactionContextHome.create(this);
	    transactionContext.begin(this.getClass().getName());
	    IPromotionHistoryDAO dao = PromotionHistoryDAOHome.create();
	    result = dao.searchByPromotionCode(transactionContext, promotionCode, searchType, start, blockSize);

	    transactionContext.commit();

	    
	} catch (PersistenceConfigException ce) {
	    log.error("Could not get an instance of IPromotionHistoryDAO", ce);
	    throw new BOException("Could not get an instance of IPromotionHistoryDAO", ce);
	    
	} catch (PersistenceException de) {
	    log.error("Could not search by PromotionHistory promotionCode due to "
		    + "an error in the persistence layer", de);
	    throw new BOException("Could not search by PromotionHistory promotionCode "
		    + "due to an error in the persistence layer", de);
	    
	} finally {
	    try {
		// Also reached after a successful commit; a failing rollback is only logged, so the block
		// or the BOException still reaches the caller.
		if (transactionContext != null)
		    transactionContext.rollback();
	    } catch (PersistenceException pe2) {

		log.error("Error attempting to rollback after earlier error",
			pe2);
	    }
	}
		
	return result;
    }    
}
