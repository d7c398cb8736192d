/*
 * Business object for link records that pair an orgu key with a prgp key, read through
 * IOrguPrgpLinkDAO. Each query method follows the same sequence: create a transaction context
 * owned by this object, begin it under the class name, obtain a DAO from OrguPrgpLinkDAOHome, run
 * one query, then commit. Configuration and persistence failures are logged and rethrown as
 * BOException with the cause attached. In every method, the finally block calls rollback whenever
 * a context was created, whether or not commit ran.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.product.IOrguPrgpLinkDAO;
import com.cytelin.v21.star.persistence.product.OrguPrgpLinkDAOHome;
import com.cytelin.v21.star.persistence.product.OrguPrgpLinkDTO;

import java.rmi.RemoteException;

public class OrguPrgpLink extends DataBusinessObject implements IOrguPrgpLink 
{
    /**
     * Protected so that callers obtain instances through OrguPrgpLinkHome.create.
     */
    protected OrguPrgpLink() throws BOException, RemoteException 
    {
    	super();
    }
    
    /**
     * Supplies the DAO to the DataBusinessObject base class; the query methods below call
     * OrguPrgpLinkDAOHome.create themselves rather than going through this method.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return OrguPrgpLinkDAOHome.create();
    }

	/**
	 * Looks up the link record for one orgu/prgp key pair and returns whatever record the DAO
	 * yields for it.
	 */
	public OrguPrgpLinkDTO fetchByPrimaryKeyFields(PrimaryKey orguKey, PrimaryKey prgpKey) throws BOException, RemoteException
	{
		ITransactionContext transactionContext = null;
		try
		{
			OrguPrgpLinkDTO record = null;
			// The DAO call takes this open context, so the context must be created and begun
			// before the query.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IOrguPrgpLinkDAO dao = OrguPrgpLinkDAOHome.create();
			record = dao.fetchByPrimaryKeyFields(transactionContext, orguKey, prgpKey);
			// Commit happens before the return, and the finally block still runs afterwards.
			transactionContext.commit();
			return record;
		}
		catch (PersistenceConfigException ce)
		{
			// Raised when the DAO home cannot produce a DAO; the cause is kept in the BOException.
			log.error("Could not get an instance of IOrguPrgpLinkDAO", ce);
			throw new BOException("Could not get an instance of IOrguPrgpLinkDAO", ce);
		}
		catch (PersistenceException de)
		{
			log.error("Could not search by OrguPrgpLink orguKey due to an error in the persistence layer", de);
			throw new BOException("Could not search by OrguPrgpLink orguKey due to an error in the persistence layer", de);
		}
		finally
		{
			try
			{
				// The context stays null if TransactionContextHome.create threw, and rollback is
				// skipped then; a rollback failure is only logged, so an exception or return value
				// already in flight is kept.
				if (transactionContext != null)
				{
					transactionContext.rollback();
				}
			}
			catch (PersistenceException pe2)
			{
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
	}
	
	/**
	 * Paged lookup of links for one orgu key; start and blockSize are passed unchanged to the DAO,
	 * which decides how they select rows.
	 */
	public RecordBlock searchByOrguKey(PrimaryKey orguKey, int start, int blockSize) throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try
        {
        	transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IOrguPrgpLinkDAO dao = OrguPrgpLinkDAOHome.create();
            block = dao.searchByOrguKey(transactionContext, orguKey, start, blockSize);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IOrguPrgpLinkDAO", ce);
            throw new BOException("Could not get an instance of IOrguPrgpLinkDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not search by OrguPrgpLink orguKey due to an error in the persistence layer", de);
            throw new BOException("Could not search by OrguPrgpLink orguKey due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                	transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        // Reached only when no exception escaped, after the finally block has run.
        return block;
    }

    /**
     * Same sequence as searchByOrguKey, filtered by the prgp key instead.
     */
    public RecordBlock searchByPrgpKey(PrimaryKey prgpKey, int start, int blockSize) throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try
        {
        	transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IOrguPrgpLinkDAO dao = OrguPrgpLinkDAOHome.create();
            block = dao.searchByPrgpKey(transactionContext, prgpKey, start, blockSize);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IOrguPrgpLinkDAO", ce);
            throw new BOException("Could not get an instance of IOrguPrgpLinkDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not search by OrguPrgpLink prgpKey due to an error in the persistence layer", de);
            throw new BOException("Could not search by OrguPrgpLink prgpKey due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                	transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        // Holds the DAO's block; it is returned only when no exception was thrown.
        return block;
    }
    
}
