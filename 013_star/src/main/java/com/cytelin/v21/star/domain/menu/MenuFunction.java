/*
 * Business-object access to menu function records through three query methods: a paged listing
 * grouped by program and two searches, one by name alone and one by name plus state file. Each
 * method runs the same cycle: create a transaction context, begin it under the runtime class name,
 * take a new menu-function DAO from its home, run one query and commit. It then rolls back in a
 * finally block whenever a context exists. Errors from the DAO home or the query are logged when
 * error logging is on and rethrown as BOException with the cause.
 */
package com.cytelin.v21.star.domain.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.menu.IMenuFunctionDAO;
import com.cytelin.v21.star.persistence.menu.MenuFunctionDAOHome;

import java.rmi.RemoteException;

public class MenuFunction extends DataBusinessObject implements IMenuFunction {

	/** 
	 * @throws BOException
	 * @throws RemoteException
	 */
	protected MenuFunction() throws BOException, RemoteException {
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
        // A new DAO per call; the three query methods obtain theirs from the same home directly,
        // so changing this method does not reach them.
        return MenuFunctionDAOHome.create();
	}

   /**
     * Fetches all MenuFunctions joined to MenuGroups and grouped by Program Name
     * 
     */
    public RecordBlock fetchAllGroupByProgram(int start, int blockSize) 
    	throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        // Creation and begin sit inside the try, so any PersistenceException they raise is mapped
        // to BOException like a query failure; a failed create leaves the context null.
        try {
            // Create a new transaction context.
            transactionContext = TransactionContextHome.create(this);
            // Start the transaction.
            transactionContext.begin(this.getClass().getName());

            IMenuFunctionDAO dao = MenuFunctionDAOHome.create();
            // start and blockSize pass straight to the DAO, which decides paging and the grouping
            // by program.
            block = dao.fetchAllGroupByProgram(transactionContext, start, blockSize);

            // Commit happens only after the query returns; any earlier exception skips it.
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IMenuFunctionDAO", ce);
            }
            // Thrown whether or not error logging is enabled; the level check only controls the
            // log entry.
            throw new BOException("Could not get an instance of IMenuFunctionDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not search MenuFunction due to an error in the persistence layer", de);
            }
            throw new BOException("Could not search MenuFunction due to an error in the persistence layer", de);
        } finally {
            // Ensure that the transaction has completed.
            try {
                // Rollback runs on every path, after commit too; its effect on a committed context
                // is up to ITransactionContext.
                if (transactionContext != null)
                    transactionContext.rollback();
            } catch (PersistenceException pe2) {
                // Rollback errors are logged and dropped, so they cannot replace the BOException
                // in flight or the result.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        // Returned as the DAO produced it, with no empty-block substitution.
        return block;
    }
	/**
	 * Search for functions by name.
	 * 
	 * @see com.cytelin.v21.star.domain.menu.IMenuFunction#searchByName(java.lang.String, int, int, int)
	 */
	public RecordBlock searchByName(
		String name,
		int nameSearchType,
		int start,
		int blockSize) 
		throws BOException, RemoteException {
	      
		ITransactionContext transactionContext = null;
	    RecordBlock block = null;

	    // Inside this block the name goes to the DAO as given, with no null replacement, together
	    // with nameSearchType and the paging values.
	    try
	    {
	    	// Create a new transaction context.
	    	transactionContext = TransactionContextHome.create(this);

	    	// Start the transaction.
	    	transactionContext.begin(this.getClass().getName());
	      
	    	// Get an instance of the IMenuFunctionDAO and retrieve the data.
	    	IMenuFunctionDAO dao = MenuFunctionDAOHome.create();

	    	// Search by name.
	    	block = dao.searchByName(
	    			transactionContext,
	    			name,
	    			nameSearchType,
	    			start,
	    			blockSize);

	    	transactionContext.commit();
	    }
	    catch(PersistenceConfigException ce)
	    {
	    	if(log.isErrorEnabled())
	    		log.error("Could not get an instance of IMenuFunctionDAO", ce);
	    	throw new BOException("Could not get an instance of IMenuFunctionDAO", ce);
	    }
	    catch(PersistenceException de)
	    {
	    	if(log.isErrorEnabled())
	    		log.error("Could not search MenuFunction due to an error in the persistence layer", de);
	    	throw new BOException("Could not search MenuFunction due to an error in the persistence layer", de);
	    }
	    finally
	    {
	    	// Ensure that the transaction has completed.
	    	try {
	    		if(transactionContext != null)
	    			transactionContext.rollback();
	    	}
	    	catch (PersistenceException pe2) {
	    		log.error("Error attempting to rollback after earlier error", pe2);
	    	}
	    }

	    return block;
	}


	/**
	 * Search for menufunctions by name and state file.
	 * 
	 * @see IMenuFunction#searchByNameAndStateFile(String, int, String, int, int, int)
	 */
	public RecordBlock searchByNameAndStateFile(
		String name,
		int nameSearchType,
		String stateFile,
		int stateFileSearchType,
		int start,
		int blockSize) 
		throws BOException, RemoteException {
	      
		ITransactionContext transactionContext = null;
	    RecordBlock block = null;

	    // Inside this block each text criterion is passed with its own search type, and null
	    // criteria reach the DAO unchanged.
	    try
	    {
	    	// Create a new transaction context.
	    	transactionContext = TransactionContextHome.create(this);

	    	// Start the transaction.
	    	transactionContext.begin(this.getClass().getName());
	      
	    	// Get an instance of the IMenuFunctionDAO and retrieve the data.
	    	IMenuFunctionDAO dao = MenuFunctionDAOHome.create();

	    	// Search by name and state file.
	    	block = dao.searchByNameAndStateFile(
	    			transactionContext,
	    			name,
	    			nameSearchType,
	    			stateFile,
	    			stateFileSearchType,
	    			start,
	    			blockSize);

	    	// Same commit point as the other queries: reached only when the DAO search completes.
	    	transactionContext.commit();
	    }
	    catch(PersistenceConfigException ce)
	    {
	    	if(log.isErrorEnabled())
	    		log.error("Could not get an instance of IMenuFunctionDAO", ce);
	    	throw new BOException("Could not get an instance of IMenuFunctionDAO", ce);
	    }
	    catch(PersistenceException de)
	    {
	    	if(log.isErrorEnabled())
	    		log.error("Could not search MenuFunction due to an error in the persistence layer", de);
	    	throw new BOException("Could not search MenuFunction due to an error in the persistence layer", de);
	    }
	    finally
	    {
	    	// Ensure that the transaction has completed.
	    	try {
	    		// As in the other methods, a context that was never created is skipped, and a
	    		// rollback failure is only logged.
	    		if(transactionContext != null)
	    			transactionContext.rollback();
	    	}
	    	catch (PersistenceException pe2) {
	    		log.error("Error attempting to rollback after earlier error", pe2);
	    	}
	    }

	    return block;
	}
}
