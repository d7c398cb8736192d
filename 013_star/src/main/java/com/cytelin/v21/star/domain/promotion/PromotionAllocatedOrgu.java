/*
 * Looks up the allocated-orgu record of one promotion, each call inside its own transaction
 * context. searchByPromotionId begins a context labelled with the runtime class name, gets a new
 * DAO from PromotionAllocatedOrguDAOHome, runs the query with that context, commits and returns
 * the DTO. Configuration and persistence failures are logged and rethrown as BOException. getDAO
 * gives the DataBusinessObject base class a DAO of the same type.
 */
package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.promotion.IPromotionAllocatedOrguDAO;
import com.cytelin.v21.star.persistence.promotion.PromotionAllocatedOrguDAOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionAllocatedOrguDTO;

import java.rmi.RemoteException;

/**
 * 
 * PromotionAllocatedOrgu is the BusinessObject which extends
 * DataBusinessObject and contains the operations which access the
 * persistence layer (DAO by default) to retrieve PromotionAllocatedOrguDTO.
 * 
 */
public class PromotionAllocatedOrgu extends DataBusinessObject implements IPromotionAllocatedOrgu
{

    /**
	 * @throws BOException
	 * @throws RemoteException
     */
	protected PromotionAllocatedOrgu() throws BOException, RemoteException
	{
		super();
	}

	/**
	 * @return IPromotionAllocatedOrguDAO
	 * @throws PersistenceConfigException
     */
	protected IDbDAO getDAO() throws PersistenceConfigException
	{
		// Builds a new DAO on every call; searchByPromotionId calls the home directly instead of
		// going through this method.
		return PromotionAllocatedOrguDAOHome.create();
	}
	
	public PromotionAllocatedOrguDTO searchByPromotionId(PrimaryKey promotionId) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		try {
            transactionContext = TransactionContextHome.create(this);
            // The context has to be begun before the DAO receives it.
            transactionContext.begin(this.getClass().getName());
            IPromotionAllocatedOrguDAO dao = PromotionAllocatedOrguDAOHome.create();

            PromotionAllocatedOrguDTO promAllocOrguDTO = dao.searchByPromotionId(transactionContext, promotionId);
            transactionContext.commit();
            // Because the return is inside try, the finally block's rollback still runs before the
            // DTO reaches the caller.
            return promAllocOrguDTO;           

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IPromotionAllocatedOrguDAO", ce);
            throw new BOException("Could not get an instance of IPromotionAllocatedOrguDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by PromotionAllocatedOrgu promotionId due to an error in the persistence layer", de);
            throw new BOException("Could not search by PromotionAllocatedOrgu promotionId due to an error in the persistence layer", de);
        } finally {
            try {
                // Runs whenever a context was assigned, after a successful commit as well as after
                // a failure; the null check covers a failure before assignment.
                if (transactionContext != null)
                    transactionContext.rollback();
            } catch (PersistenceException pe2) {

                // A rollback failure is only logged, so it replaces neither the returned DTO nor a
                // BOException already on its way out.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }		
	}
}
