/*
 * Business-object access to media type records: both public methods follow the same sequence of
 * creating a transaction context, beginning it under the runtime class name, taking a new
 * media-type DAO from its home, running one query and committing. Failures from the home or the
 * query are logged at error level when enabled and rethrown as BOException carrying the cause. The
 * finally block attempts rollback on any created context, and rollback errors are logged and
 * swallowed.
 */
package com.cytelin.v21.star.domain.mediatype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.mediatype.IMediaTypeDAO;
import com.cytelin.v21.star.persistence.mediatype.MediaTypeDAOHome;
import com.cytelin.v21.star.persistence.mediatype.MediaTypeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public class MediaType extends DataBusinessObject implements IMediaType {

	/**
	 * @throws BOException
	 * @throws RemoteException
	 */
	protected MediaType() throws BOException, RemoteException {
	}

	/**
	 * @throws PersistenceConfigException
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
        // Returns a new DAO per call; searchByName and findByMediaConst take theirs from the home
        // directly, not through this method.
        return MediaTypeDAOHome.create();
	}

	/**
	 * @see com.cytelin.v21.star.domain.mediatype.IMediaType#searchByName(java.lang.String, int, int, int)
	 */
	public RecordBlock searchByName(String name, 
			int searchType,
			int start,
			int blockSize) 
			throws BOException, RemoteException {
	      
		ITransactionContext transactionContext = null;
	    RecordBlock block = null;

	    // Inside this block the name is forwarded without a null check, unlike the loyalty search,
	    // which replaces null with an empty string.
	    try
	    {
	    	// Create a new transaction context.
	    	transactionContext = TransactionContextHome.create(this);

	    	// Start the transaction.
	    	transactionContext.begin(this.getClass().getName());
	      
	    	// Get an instance of the IMediaTypeDAO and retrieve the data.
	    	IMediaTypeDAO dao = MediaTypeDAOHome.create();

	    	// Search by name
	    	block = dao.searchByName(transactionContext, name, searchType, start, blockSize);

	    	// Reached only if the DAO search returned without throwing; otherwise the commit is
	    	// skipped.
	    	transactionContext.commit();
	    }
	    catch(PersistenceConfigException ce)
	    {
	    	if(log.isErrorEnabled())
	    		log.error("Could not get an instance of IMediaTypeDAO", ce);
	    	throw new BOException("Could not get an instance of IMediaTypeDAO", ce);
	    }
	    catch(PersistenceException de)
	    {
	    	if(log.isErrorEnabled())
	    		log.error("Could not search by payment media type code due to an error in the persistence layer", de);
	    	throw new BOException("Could not search by payment media type code due to an error in the persistence layer", de);
	    }
	    finally
	    {
	    	// Ensure that the transaction has completed.
	    	try {
	    		// Rollback is attempted on every exit, also after commit; a null context means
	    		// creation failed and there is nothing to roll back.
	    		if(transactionContext != null)
	    			transactionContext.rollback();
	    	}
	    	catch (PersistenceException pe2) {
	    		// Logged only, so a rollback error does not mask the exception already propagating
	    		// or the result being returned.
	    		log.error("Error attempting to rollback after earlier error", pe2);
	    	}
	    }

	    return block;
	}

	/**
	 * @see com.cytelin.v21.star.domain.mediatype.IMediaType#findByMediaConst(int)
	 */
	public MediaTypeDTO findByMediaConst(int mediaTypeConst) 
			throws BOException, RemoteException {
	      
		ITransactionContext transactionContext = null;
	    RecordBlock block = null;
	    MediaTypeDTO mediaTypeDTO = null;

	    // Inside this block the int constant is wrapped as a BigDecimal for the DAO; for example,
	    // 3 becomes a BigDecimal of value 3 and scale 0.
	    try
	    {
	    	// Create a new transaction context.
	    	transactionContext = TransactionContextHome.create(this);

	    	// Start the transaction.
	    	transactionContext.begin(this.getClass().getName());
	      
	    	// Get an instance of the IMediaTypeDAO and retrieve the data.
	    	IMediaTypeDAO dao = MediaTypeDAOHome.create();

	    	// Find by media type const
	    	mediaTypeDTO = dao.findByConst(transactionContext, new BigDecimal(mediaTypeConst));

	    	transactionContext.commit();
	    }
	    catch(PersistenceConfigException ce)
	    {
	    	if(log.isErrorEnabled())
	    		log.error("Could not get an instance of IMediaTypeDAO", ce);
	    	throw new BOException("Could not get an instance of IMediaTypeDAO", ce);
	    }
	    catch(PersistenceException de)
	    {
	    	if(log.isErrorEnabled())
	    		log.error("Could not search by payment media type code due to an error in the persistence layer", de);
	    	throw new BOException("Could not search by payment media type code due to an error in the persistence layer", de);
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

	    // Returned as the DAO produced it; the method adds no not-found check of its own.
	    return mediaTypeDTO;
	}

}
