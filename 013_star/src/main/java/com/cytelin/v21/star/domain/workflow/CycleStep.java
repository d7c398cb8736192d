/*
 * Business object for cycle steps with two paged searches that follow the same pattern: create a
 * transaction context named after the class, begin it, get a new DAO from the factory, run the
 * query, commit, then roll back in finally on every path. Configuration and persistence errors are
 * logged and rethrown as BOException, and a failed rollback is only logged.
 */
package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.workflow.CycleStepDAOHome;
import com.cytelin.v21.star.persistence.workflow.ICycleStepDAO;

import java.rmi.RemoteException;

public class CycleStep extends DataBusinessObject implements ICycleStep {

	/**
	 * Protected, so instances come from CycleStepHome.create.
	 */
	protected CycleStep() throws BOException, RemoteException {
	}

	/**
	 * Supplies a new DAO on each call; the searches here call the factory directly.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return CycleStepDAOHome.create();
	}

	public RecordBlock searchByScriptKey(PrimaryKey scriptKey, int start, int blockSize) throws BOException, RemoteException {

		ITransactionContext transactionContext = null;

		RecordBlock block = null;

		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());

			ICycleStepDAO dao = CycleStepDAOHome.create();
			// The start and blockSize values pass straight to the DAO, which decides paging and
			// what an out-of-range start yields.
			block = dao.searchByScriptKey(transactionContext, scriptKey, start, blockSize);

			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of ICycleStepDAO", ce);
			throw new BOException("Could not get an instance of ICycleStepDAO", ce);

		} catch (PersistenceException de) {

			log.error("Could not search by CycleStep scriptKey due to an error in the persistence layer", de);
			throw new BOException("Could not search by CycleStep scriptKey due to an error in the persistence layer", de);

		} finally {
			// Runs even after a successful commit; an exception from rollback is logged and the
			// block is still returned.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

		return block;
	}

	public RecordBlock searchByDescription(PrimaryKey scriptKey, String description, int searchType, int start,
			int blockSize) throws BOException, RemoteException {

		// A null description is sent as an empty string rather than passed on as null.
		if (description == null) {
			description = "";
		}

		ITransactionContext transactionContext = null;

		RecordBlock block = null;

		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());

			ICycleStepDAO dao = CycleStepDAOHome.create();
			// Arguments go to the DAO as description, searchType, scriptKey, start, blockSize, an
			// order that differs from this method's parameters.
			block = dao.searchByDescription(transactionContext,  description, searchType, scriptKey, start, blockSize );

			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of ICycleStepDAO", ce);
			throw new BOException("Could not get an instance of ICycleStepDAO", ce);

		} catch (PersistenceException de) {

			log.error("Could not search by CycleStep description due to an error in the persistence layer", de);
			throw new BOException("Could not search by CycleStep description due to an error in the persistence layer", de);

		} finally {
			// Same cleanup as above: rollback on every path, and its failure is logged without
			// replacing the result or an exception already thrown.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

		return block;
	}

}
