/*
 * Finds organisation structure types by name through OrgStructTypeDAOHome, each call inside its
 * own transaction context. Both methods follow the same steps: create a context bound to this
 * object, begin it under the class name, get a new DAO, run one query and commit. Configuration
 * and persistence failures are logged and rethrown as BOException with the original as cause. The
 * finally block calls rollback whenever a context was created and only logs a failure there.
 */
package com.cytelin.v21.star.domain.organisation;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.organisation.IOrgStructTypeDAO;
import com.cytelin.v21.star.persistence.organisation.OrgStructTypeDAOHome;
import com.cytelin.v21.star.persistence.organisation.OrgStructTypeDTO;

public class OrgStructType extends DataBusinessObject implements IOrgStructType {

	/**
	 * Protected, so code outside this package and its subclasses gets instances through
	 * OrgStructTypeHome.create().
	 */
	protected OrgStructType() throws BOException, java.rmi.RemoteException {
		super();
	}

	/**
	 * Returns a new DAO; the methods below call OrgStructTypeDAOHome directly because they need
	 * the IOrgStructTypeDAO type.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return OrgStructTypeDAOHome.create();
	}

	/**
	 * Passes name, searchType, start and blockSize to the DAO unchanged, so matching and paging
	 * are decided there, and returns the block it gives back.
	 */
	public RecordBlock searchByName(String name, int searchType, int start,
			int blockSize) throws BOException, java.rmi.RemoteException {

		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			// The DAO takes the context as an argument, so it must be begun first.
			transactionContext.begin(this.getClass().getName());

			IOrgStructTypeDAO dao = OrgStructTypeDAOHome.create();
			block = dao.searchByName(transactionContext, name, searchType,
					start, blockSize);
			// Reached only when the search returned; an exception skips the commit.
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IOrgStructTypeDAO", ce);
			throw new BOException(
					"Could not get an instance of IOrgStructTypeDAO", ce);
		} catch (PersistenceException de) {
			log.error(
					"Could not search by OrgStructType name due to an error in the persistence layer",
					de);
			throw new BOException(
					"Could not search by OrgStructType name due to an error in the persistence layer",
					de);
		} finally {
			// Runs after commit as well as after a failure; a rollback error is only logged, so it
			// cannot hide the BOException or the result.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error(
						"Error attempting to rollback after earlier error",
						pe2);
			}
		}
		return block;
	}
	
	/**
	 * Calls the DAO's fetchByName, not searchByName, and returns its single DTO, which may be null
	 * if the DAO returns null.
	 */
	public OrgStructTypeDTO findByName(String name) throws BOException,
	java.rmi.RemoteException {

		ITransactionContext transactionContext = null;
		OrgStructTypeDTO dto = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());

			IOrgStructTypeDAO dao = OrgStructTypeDAOHome.create();
			dto = dao.fetchByName(transactionContext, name);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			// The isErrorEnabled guard only skips the log call; the BOException is thrown either
			// way.
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IOrgStructTypeDAO", ce);
			}
			throw new BOException(
					"Could not get an instance of IOrgStructTypeDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error(
						"Could not find by OrgStructType name due to an error in the persistence layer",
						de);
			}
			throw new BOException(
					"Could not find by OrgStructType name due to an error in the persistence layer",
					de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",
						pe2);
			}
		}
		return dto;
	}

}
