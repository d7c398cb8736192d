/*
 * Serves as the data-backed business object for cycle tasks. getDAO supplies the generic DAO, and
 * the two search methods follow one pattern. Each search opens its own transaction context bound
 * to this object, queries an ICycleTaskDAO, and commits. PersistenceConfigException and
 * PersistenceException are logged and rethrown wrapped in BOException. A finally block then calls
 * rollback on every path, including after a successful commit.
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
import com.cytelin.v21.star.persistence.workflow.CycleTaskDAOHome;
import com.cytelin.v21.star.persistence.workflow.ICycleTaskDAO;

import java.rmi.RemoteException;

/**
 * CycleTask is a database backed Business Object Class.
 *
 * This class requires a DAO implementation to provide data access with a persistant datastore.
 *
 * The search methods run in their own transaction context.
 *
 * Instances of this class are created via CycleTaskHome.create().
 */
public class CycleTask extends DataBusinessObject implements ICycleTask
{

  /**
   * Creates a new CycleTask.
   */
  protected CycleTask() throws BOException, RemoteException {
    super();
  }


  /**
   * Getting a DAO for CycleTask.
   */
  protected IDbDAO getDAO() throws PersistenceConfigException {
		// Each call asks CycleTaskDAOHome for a DAO, and a configuration failure propagates
		// unchanged to the caller.
		return CycleTaskDAOHome.create();
  }


  /**
   * Searches the tasks belonging to the given organisational unit.
   */
  public RecordBlock searchByOrgUnitKey(PrimaryKey orgUnitKey, int start, int blockSize) throws BOException, RemoteException {

  	// It starts as null so the finally block can tell whether a context was ever created before
  	// calling rollback on it.
  	ITransactionContext transactionContext = null;
  	RecordBlock block = null;

  	try {

  		transactionContext = TransactionContextHome.create(this);
			// The transaction is named after the runtime class, so a subclass would begin it under
			// its own name.
			transactionContext.begin(getClass().getName());

			// The DAO is typed as ICycleTaskDAO here so that its search method can be called.
			ICycleTaskDAO dao = CycleTaskDAOHome.create();
			// start and blockSize pass through unchanged, and how they page the result is up to
			// the DAO.
			block = dao.searchByOrgUnitKey(transactionContext, orgUnitKey, start, blockSize);
			transactionContext.commit();

    } catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of ICycleTaskDAO", ce);
			throw new BOException("Could not get an instance of ICycleTaskDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by CycleTask orgUnitKey due to an error in the persistence layer", de);
			throw new BOException("Could not search by CycleTask orgUnitKey due to an error in the persistence layer",
				de);
		} finally {
			try {
				if (transactionContext != null) {
					// This runs even after commit has succeeded. A rollback error is only logged,
					// so it neither replaces the BOException being thrown nor loses the block
					// being returned.
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

	// Every failure is rethrown above, so this is reached only after commit, and it returns
	// whatever the DAO produced.
	return block;

  }

  /**
   * Searches the tasks of the given organisational unit by description.
   */
  public RecordBlock searchByDescription(PrimaryKey orgUnit, String description, int searchType, int start, int blockSize) throws BOException, RemoteException {

  	// A null description is replaced so the DAO never receives null.
  	if (description == null) {
  		description = "";
  	}
  	
  	ITransactionContext transactionContext = null;
  	RecordBlock block = null;

  	try {

  		transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());

			ICycleTaskDAO dao = CycleTaskDAOHome.create();
			// The order differs from this method's own signature: description and searchType come
			// before orgUnit in the DAO call.
			block = dao.searchByDescription(transactionContext, description, searchType, orgUnit, start, blockSize);
			transactionContext.commit();

    } catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of ICycleTaskDAO", ce);
			throw new BOException("Could not get an instance of ICycleTaskDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by CycleTask description due to an error in the persistence layer", de);
			throw new BOException("Could not search by CycleTask description due to an error in the persistence layer",
				de);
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

  

}
