/*
 * Pages through promotion members, keyed either by promotion set or by member. Both searches run
 * one sequence: create and begin a transaction context labelled with the runtime class name, get a
 * new DAO from PromotionMemberDAOHome, run the query, commit, then in finally roll back whenever a
 * context exists. A rollback failure is logged and goes no further. PersistenceConfigException and
 * PersistenceException are logged and rethrown as BOException, so callers see only BOException or
 * RemoteException. getDAO gives the base class a DAO of the same type.
 */
package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.promotion.IPromotionMemberDAO;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDAOHome;

import java.rmi.RemoteException;

/**
 * 
 * PromotionMember is the BusinessObject which extends
 * DataBusinessObject and contains the operations which access the
 * persistence layer (DAO by default) to retrieve PromotionMemberDTO.
 * 
 */
public class PromotionMember extends DataBusinessObject implements IPromotionMember
{

    /**
	 * @throws BOException
	 * @throws RemoteException
     */
	protected PromotionMember() throws BOException, RemoteException
	{
		super();
	}

	/**
	 * @return IPromotionMemberDAO
	 * @throws PersistenceConfigException
     */
	protected IDbDAO getDAO() throws PersistenceConfigException
	{
		// A new DAO per call; the searches below call the home directly instead.
		return PromotionMemberDAOHome.create();
	}
	
	/**
	 * promSetId, start and blockSize are handed to the DAO as given, with no null check on the
	 * key.
	 */
	public RecordBlock searchByPromSetId(PrimaryKey promSetId, int search, int start, int blockSize ) throws BOException, RemoteException 
	{
		ITransactionContext transactionContext = null;
		RecordBlock result = null;
		
		try {
		    transactionContext = TransactionContextHome.create(this);
		    transactionContext.begin(this.getClass().getName());
		    IPromotionMemberDAO dao = PromotionMemberDAOHome.create();
		    result = dao.searchByPromSetId(transactionContext, promSetId, start, blockSize);
		    // The commit has to precede the finally block, which calls rollback on the same
		    // context.
		    transactionContext.commit();
		} catch (PersistenceConfigException ce) {
		    log.error("Could not get an instance of IPromotionMemberDAO", ce);
		    throw new BOException("Could not get an instance of IPromotionMemberDAO", ce);
		} catch (PersistenceException de) {
		    log.error("Could not search by PromotionMember promSetId due to "
			    + "an error in the persistence layer", de);
		    throw new BOException("Could not search by PromotionMember promSetId "
			    + "due to an error in the persistence layer", de);
		} finally {
		    try {
				// Runs on success as well as failure once a context exists.
				if (transactionContext != null)
				    transactionContext.rollback();
		    } catch (PersistenceException pe2) {
	
		    	// Logging only, so the block already computed or the BOException being thrown is
		    	// what the caller gets.
		    	log.error("Error attempting to rollback after earlier error",
	                pe2);
		    }
		}
	
		return result;
	}
	
	
	/**
	 * Delegates to the DAO's searchByMemberKey with promMemberKey, startRecord and blockSize, and
	 * handles errors the same way searchByPromSetId does.
	 */
	public RecordBlock searchByPromMemberKey(PrimaryKey promMemberKey, int search, int startRecord, int blockSize) throws BOException, RemoteException {

		ITransactionContext transactionContext = null;
		RecordBlock result = null;

		try {
		    transactionContext = TransactionContextHome.create(this);
		    transactionContext.begin(this.getClass().getName());
		    IPromotionMemberDAO dao = PromotionMemberDAOHome.create();
		    result = dao.searchByMemberKey(transactionContext, promMemberKey, startRecord, blockSize);
		    
		    transactionContext.commit();

		} catch (PersistenceConfigException ce) {
		    log.error("Could not get an instance of IPromotionMemberDAO", ce);
		    throw new BOException("Could not get an instance of IPromotionMemberDAO", ce);
		} catch (PersistenceException de) {
		    log.error("Could not search by PromotionMember promSetId due to "
			    + "an error in the persistence layer", de);
		    throw new BOException("Could not search by PromotionMember promSetId "
			    + "due to an error in the persistence layer", de);
		} finally {
		    try {
			if (transactionContext != null)
			    transactionContext.rollback();
		    } catch (PersistenceException pe2) {

			// A failing rollback is logged without replacing the result or the earlier exception.
			log.error("Error attempting to rollback after earlier error",
				pe2);
		    }
		}

		return result;
	}	
}
