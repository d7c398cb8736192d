/*
 * Read-only access to a stored point-of-sale sale. The inherited create, update and delete paths
 * all throw UnsupportedOperationException, so the two fetchPosSale overloads are the only working
 * operations. The overload without a context opens its own transaction, delegates to the overload
 * that takes one, and commits. The second overload gets a DAO from PosSaleDAOHome and looks the
 * sale up by company, store, till and transaction number. Persistence failures in both are logged
 * at error level and rethrown as the framework BOException.
 */
package com.cytelin.v21.star.domain.serveractivity;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.serveractivity.IPosSaleDAO;
import com.cytelin.v21.star.persistence.serveractivity.PosSaleDAOHome;
import com.cytelin.v21.star.persistence.serveractivity.PosSaleDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Business Object for Pos Sale entity.
 * 
 */
public class PosSale extends DataBusinessObject implements IPosSale {

	/**
	 * Protected constructor 
	 */
	protected PosSale() throws BOException, java.rmi.RemoteException {
	}

	/**
	 * Both DAO getters build a fresh DAO from PosSaleDAOHome on every call; this object caches
	 * nothing.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return PosSaleDAOHome.create();
	}
	
	protected IPosSaleDAO getPosSaleDAO() throws PersistenceConfigException {
		return PosSaleDAOHome.create();
	}

	protected PersistenceEntity create(ITransactionContext context, IDbDAO dao, PersistenceEntity dto) throws com.cytelin.v21.star.framework.common.exception.BOException {
		throw new UnsupportedOperationException("Pos Sales cannot be created.");
	}
	

	protected PersistenceEntity update(final ITransactionContext context, final IDbDAO dao, final PersistenceEntity dto) throws com.cytelin.v21.star.framework.common.exception.BOException {
		throw new UnsupportedOperationException("Pos Sales canot be updated once saved.");
	}
	
	public void delete(ITransactionContext context, PersistenceEntity dto) {
		throw new UnsupportedOperationException("Transactions should not be deleted, except in unit tests");
	}

	public PosSaleDTO fetchPosSale(String companyCode, String storeCode, String tillShortDesc, BigDecimal transactionNumber) throws com.cytelin.v21.star.framework.common.exception.BOException {
		ITransactionContext transactionContext = null;
		PosSaleDTO result = null;
		try {
			// The context is bound to this object and named after its class, and it lives only for
			// the length of this call.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			result = fetchPosSale(transactionContext, companyCode, storeCode, tillShortDesc, transactionNumber);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of the DAO", ce);
			}
			throw new com.cytelin.v21.star.framework.common.exception.BOException("Could not get an instance of the DAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not get all DTOs due to an error in the persistence layer", de);
			}
			throw new com.cytelin.v21.star.framework.common.exception.BOException("Could not get all DTOs due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					// Rollback runs on every path once a context exists, including after a
					// successful commit. A rollback error is only logged, so it does not replace
					// an exception that is already on its way out.
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return result;
	}
	
	public PosSaleDTO fetchPosSale(ITransactionContext transactionContext, String companyCode, String storeCode, String tillShortDesc, BigDecimal transactionNumber) throws com.cytelin.v21.star.framework.common.exception.BOException {
		PosSaleDTO result = null;
		try {
			// Whatever the DAO returns is passed through with no null check. The caller's context
			// is used as given and is neither begun nor committed here.
			result = PosSaleDAOHome.create().fetchPosSale(transactionContext,companyCode, storeCode, tillShortDesc, transactionNumber);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not get all DTOs due to an error in the persistence layer", de);
			}
			throw new com.cytelin.v21.star.framework.common.exception.BOException("Could not get all DTOs due to an error in the persistence layer", de);
		}
		return result;
	}

}
