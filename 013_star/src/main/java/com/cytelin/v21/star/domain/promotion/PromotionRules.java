/*
 * Reads the promotion rules of one promotion, either as a single DTO or as a RecordBlock of every
 * match. Both lookups create and begin a transaction context labelled with the runtime class name
 * and get a new DAO from PromotionRulesDAOHome. They query it, commit, and return from inside try.
 * The finally block then attempts a rollback whenever a context exists and only logs if that
 * rollback fails. Configuration and persistence errors are logged and rethrown as BOException.
 * getDAO supplies the base class with a DAO of the same type.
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
import com.cytelin.v21.star.persistence.promotion.IPromotionRulesDAO;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDAOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTO;

import java.rmi.RemoteException;

/**
 * 
 * PromotionRules is the BusinessObject which extends
 * DataBusinessObject and contains the operations which access the
 * persistence layer (DAO by default) to retrieve PromotionRulesDTO.
 * 
 */
public class PromotionRules extends DataBusinessObject implements IPromotionRules
{

    /**
	 * @throws BOException
	 * @throws RemoteException
     */
	protected PromotionRules() throws BOException, RemoteException
	{
		super();
	}

	/**
	 * @return IPromotionRulesDAO
	 * @throws PersistenceConfigException
     */
	protected IDbDAO getDAO() throws PersistenceConfigException
	{
		// Returns a new DAO per call; the two lookups below obtain theirs from the home directly.
		return PromotionRulesDAOHome.create();
	}
	
	/**
	 * Returns the single DTO the DAO finds for promotionId; no paging is involved.
	 */
	public PromotionRulesDTO searchByPromotionId(PrimaryKey promotionId) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IPromotionRulesDAO dao = PromotionRulesDAOHome.create();

            // The value is fetched and the commit runs before finally, so the later rollback
            // cannot change what is returned.
            PromotionRulesDTO promRulesDTO = dao.searchByPromotionId(transactionContext, promotionId);
            transactionContext.commit();
            return promRulesDTO;           

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IPromotionRulesDAO", ce);
            throw new BOException("Could not get an instance of IPromotionRulesDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by PromotionRules promotionId due to an error in the persistence layer", de);
            throw new BOException("Could not search by PromotionRules promotionId due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null)
                    transactionContext.rollback();
            } catch (PersistenceException pe2) {

                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }		
	}
	
	/**
	 * Callers supply only promotionId here; paging is not exposed, unlike the other
	 * block-returning searches in these classes.
	 */
	public RecordBlock fetchByPromotionId(PrimaryKey promotionId) throws BOException, RemoteException
	{
		
		ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IPromotionRulesDAO dao = PromotionRulesDAOHome.create();

            // The start and block-size arguments are fixed at 1 and -1 rather than taken from the
            // caller.
            RecordBlock records = dao.fetchByPromotionId(transactionContext, promotionId, 1, -1);
            transactionContext.commit();
            return records;           

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IPromotionRulesDAO", ce);
            throw new BOException("Could not get an instance of IPromotionRulesDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by PromotionRules promotionId due to an error in the persistence layer", de);
            throw new BOException("Could not search by PromotionRules promotionId due to an error in the persistence layer", de);
        } finally {
            try {
                // Reached after a successful commit as well; a failing rollback is logged and the
                // records or the BOException still reach the caller.
                if (transactionContext != null)
                    transactionContext.rollback();
            } catch (PersistenceException pe2) {

                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }		
	}	
}
