package com.cytelin.v21.star.domain.panels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.panels.IPanelGroupDAO;
import com.cytelin.v21.star.persistence.panels.PanelGroupDAOHome;
import com.cytelin.v21.star.persistence.panels.PanelGroupDTO;

import java.rmi.RemoteException;

/**
 * Panel group lookups, each in its own transaction that commits after the DAO call and always
 * rolls back in finally. Persistence and DAO configuration failures are logged and rethrown as
 * BOException; other exceptions pass through unwrapped.
 */
public class PanelGroup extends DataBusinessObject implements IPanelGroup 
{
	/**
	 * Public, so it can be built directly as well as through PanelGroupHome.
	 */
	public PanelGroup() throws BOException, RemoteException
	{
	}
	
	/**
	 * Returns a specific panel group by name.
	 * @param panelGroupName The search criterion against the panel group "name" field.
	 * @return The panel group object
	 * @throws BOException The exception thrown if an error occurres in any underlying methods.
	 * @throws RemoteException Exception thrown if an error occurres due process communication.
	 */
	public PanelGroupDTO findByName(final String panelGroupName) 
	throws BOException, RemoteException 
	{
		ITransactionContext transactionContext = null;
		// Stays null only if the DAO returns null; every failure path throws instead.
		PanelGroupDTO dto = null;
		
		try 
		{
			// begin a transaction
			transactionContext = TransactionContextHome.create(this);
			// Begin comes after the context is stored, so a failed begin or DAO lookup still
			// reaches the rollback. A failed create leaves the context null and skips it.
			transactionContext.begin(getClass().getName());
			
			// request the dto from the data access object
			final IPanelGroupDAO dao = PanelGroupDAOHome.create();
			dto = dao.fetchByName(transactionContext, panelGroupName);

			// commit the transaction
			transactionContext.commit();
		}
		catch(PersistenceConfigException ce) 
		{
			if(log.isErrorEnabled()) 
			{
				log.error("Could not get an instance of IPanelGroupDAO", ce);
			}
			
			throw new BOException("Could not get an instance of IPanelGroupDAO", ce);
		} 
		catch(PersistenceException de) 
		{
			if(log.isErrorEnabled()) 
			{
				log.error("Could not find by panel group name due to an error in the persistence layer", de);
			}
			
			throw new BOException("Could not find by panel group name due to an error in the persistence layer", de);
		} 
		finally 
		{
			try 
			{
				if(null != transactionContext) 
				{
					// Runs on every path, including after a successful commit.
					transactionContext.rollback();
				}
			} 
			catch(PersistenceException pe2) 
			{
				// Only logged, so a rollback failure cannot replace the returned value or the
				// BOException being thrown.
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		
		return dto;
	}
	
	/**
	 * Method to perform a search for panel group records based on a name search
	 * @param searchName This is the search criteria entered by the user
	 * @param searchMethod This is the type of search to be performed on the search criteria
	 * @param blockNumber This is the record block that is requested by the user
	 * @param blockSize This is the page size that each record block will consist of
	 * @return The block of panel group records
	 * @throws BOException The exception thrown if an error occurres in any underlying methods.
	 * @throws RemoteException Exception thrown if an error occurres due process communication.
	 */
	public RecordBlock searchByName(final String searchName, final int searchMethod, final int blockNumber, 
			final int blockSize) 
	throws BOException, RemoteException 
	{
		ITransactionContext transactionContext = null;
		// Stays null only if the DAO returns null, since every failure path throws.
		RecordBlock block = null;
		
		try 
		{
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			
			// get the dao
			final IPanelGroupDAO dao = PanelGroupDAOHome.create();
			
			// search for the block 
			block = dao.searchByName(transactionContext, searchName, searchMethod, blockNumber, blockSize);
			
			// everything is good, so commit
			transactionContext.commit();
		}
		catch(PersistenceConfigException ce) 
		{
			if(log.isErrorEnabled()) 
			{
				log.error("Could not get an instance of IPanelGroupDAO", ce);
			}
			
			throw new BOException("Could not get an instance of IPanelGroupDAO", ce);
		} 
		catch(PersistenceException de) 
		{
			if(log.isErrorEnabled()) 
			{
				log.error("Could not search by panel group name due to an error in the persistence layer", de);
			}
			
			throw new BOException("Could not search by panel group name due to an error in the persistence layer", de);
		} 
		finally 
		{
			try 
			{
				if(null != transactionContext) 
				{
					transactionContext.rollback();
				}
			} 
			catch(PersistenceException pe2) 
			{
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}			
		
		return block;
	}
	
	/**
	 * Returns all panel groups for the given location.
	 * @param location The location to find.
	 * @param blockNumber The page number being returned.
	 * @param blocksize The size of the page being returned. 
	 * @return The subset objects that make up the chosen page.
	 * @throws BOException The exception thrown if an error occurres in any underlying methods.
	 * @throws RemoteException Exception thrown if an error occurres due process communication.
	 */
	public RecordBlock findByLocation(final PrimaryKey location, final int blockNumber, final int blocksize) 
	throws BOException,	RemoteException 
	{
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		
		try 
		{
			// begin a transaction
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			
			// request the block from the data access object
			final IPanelGroupDAO dao = PanelGroupDAOHome.create();
			// The location key and paging values are passed through unchanged; no validation
			// happens here.
			block = dao.fetchByLocation(transactionContext, location, blockNumber, blocksize);
			
			// commit the transaction
			transactionContext.commit();
		}
		catch(PersistenceConfigException ce) 
		{
			if(log.isErrorEnabled()) 
			{
				log.error("Could not get an instance of IPanelGroupDAO", ce);
			}
			
			throw new BOException("Could not get an instance of IPanelGroupDAO", ce);
		} 
		catch(PersistenceException de) 
		{
			if(log.isErrorEnabled()) 
			{
				log.error("Could not search by panel group location due to an error in the persistence layer", de);
			}
			
			throw new BOException("Could not search by panel group location due to" +
							      " an error in the persistence layer", de);
		} 
		finally {
			try 
			{
				if(null != transactionContext) 
				{
					transactionContext.rollback();
				}
			} 
			catch(PersistenceException pe2) 
			{
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		
		return block;
	}

	/**
	 * Overrides the DataBusinessObject DAO hook. The lookups above create their own DAO through
	 * PanelGroupDAOHome rather than calling this.
	 */
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return PanelGroupDAOHome.create();
	}
}
