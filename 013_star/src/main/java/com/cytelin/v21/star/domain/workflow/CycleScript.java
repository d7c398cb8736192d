/*
 * Business object for cycle scripts that runs read queries through a short-lived transaction
 * context. Each search method creates a context named after the class, begins it, gets a new DAO
 * from the factory, runs one query, commits, and returns the DAO's result. Configuration and
 * persistence errors are logged and rethrown as BOException. A finally block always calls
 * rollback, which closes the context whether the query succeeded or failed.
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
import com.cytelin.v21.star.persistence.workflow.CycleScriptDAOHome;
import com.cytelin.v21.star.persistence.workflow.CycleScriptDTO;
import com.cytelin.v21.star.persistence.workflow.ICycleScriptDAO;

import java.rmi.RemoteException;

public class CycleScript extends DataBusinessObject implements ICycleScript {

	/**
	 * Protected, so instances come from CycleScriptHome.create.
	 */
	protected CycleScript() throws BOException, RemoteException {
	}

	/**
	 * Returns a new DAO from the factory on every call; the search methods below call the factory
	 * directly instead of going through this method.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return CycleScriptDAOHome.create();
	}

	public RecordBlock searchByOrgUnit(PrimaryKey orgUnit, int start, int blockSize) throws BOException, RemoteException {

		ITransactionContext transactionContext = null;

		RecordBlock block = null;

		// Begin, query and commit share one context; if anything throws before commit, control
		// goes straight to the catch blocks and then to the rollback in finally.
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());

			ICycleScriptDAO dao = CycleScriptDAOHome.create();
			block = dao.searchByOrgUnit(transactionContext, orgUnit, start, blockSize);
			

			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of ICycleScriptDAO", ce);
			throw new BOException("Could not get an instance of ICycleScriptDAO", ce);

		} catch (PersistenceException de) {

			log.error("Could not search by CycleScript orgUnit due to an error in the persistence layer", de);
			throw new BOException("Could not search by CycleScript orgUnit due to an error in the persistence layer", de);

		} finally {
			// Runs on every path, including after a successful commit; a PersistenceException from
			// rollback is only logged, so the block found is still returned.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

		// Holds whatever the DAO returned; any failure has already left through an exception.
		return block;
	}

	public RecordBlock searchByScriptDescription(PrimaryKey orgUnitKey, String scriptDescription, int searchType, int start,
			int blockSize) throws BOException, RemoteException {

		// A null description is sent as an empty string; how it then matches depends on the DAO
		// and searchType.
		if (scriptDescription == null) {
			scriptDescription = "";
		}

		ITransactionContext transactionContext = null;

		RecordBlock block = null;

		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());

			ICycleScriptDAO dao = CycleScriptDAOHome.create();
			// The DAO takes the description and searchType before the org unit key, an order that
			// differs from this method's parameters.
			block = dao.searchByScriptDescription(transactionContext,  scriptDescription, searchType, orgUnitKey, start, blockSize);
			

			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of ICycleScriptDAO", ce);
			throw new BOException("Could not get an instance of ICycleScriptDAO", ce);

		} catch (PersistenceException de) {

			log.error("Could not search by CycleScript scriptDescription due to an error in the persistence layer", de);
			throw new BOException("Could not search by CycleScript scriptDescription due to an error in the persistence layer", de);

		} finally {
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

	public CycleScriptDTO fetchByScriptCode(String code) throws BOException, RemoteException {

		
		ITransactionContext transactionContext = null;

		CycleScriptDTO dto = null;

		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());

			ICycleScriptDAO dao = CycleScriptDAOHome.create();
			// The code is passed as given, with no null check; the DTO returned is whatever the
			// DAO yields for it.
			dto = dao.fetchByScriptCode(transactionContext,  code );
			

			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of ICycleScriptDAO", ce);
			throw new BOException("Could not get an instance of ICycleScriptDAO", ce);

		} catch (PersistenceException de) {

			log.error("Could not search by CycleScript code due to an error in the persistence layer", de);
			throw new BOException("Could not search by CycleScript code due to an error in the persistence layer", de);

		} finally {
			// As in the other searches, rollback runs after commit too, and its failure does not
			// stop the DTO being returned.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

		return dto;
	}
}
