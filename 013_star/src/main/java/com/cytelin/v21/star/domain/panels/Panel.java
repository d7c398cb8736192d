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
import com.cytelin.v21.star.persistence.panels.IPanelDAO;
import com.cytelin.v21.star.persistence.panels.PanelDAOHome;
import com.cytelin.v21.star.persistence.panels.PanelDTO;

import java.rmi.RemoteException;

/**
 * Each lookup opens its own transaction, commits after the DAO call, and always rolls back in
 * finally. PersistenceConfigException and PersistenceException are logged and rethrown as
 * BOException. Any other exception passes through unwrapped, but the rollback still runs.
 */
public class Panel extends DataBusinessObject implements IPanel {
	
	/**
	 * Public, unlike Outlet and OrganisationalUnitType, so callers may construct it directly as
	 * well as through PanelHome.
	 */
	public Panel() throws BOException, RemoteException {
	}
	
	/**
	 * Overrides the DataBusinessObject DAO hook with the panel DAO. The lookups below each create
	 * their own DAO through PanelDAOHome instead.
	 */
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return PanelDAOHome.create();
	}

	/**
	 * Returns a specific panel by name.
	 * 
	 * @param name
	 *            The search criterion against the panel "name" field.
	 * @return The panel object
	 * @throws BOException
	 *             The exception thrown if an error occurres in any underlying
	 *             methods.
	 * @throws RemoteException
	 *             Exception thrown if an error occurres due process
	 *             communication.
	 */
	public PanelDTO findByName(final String name) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		// The null start value can only be returned if the DAO itself returns null, because every
		// failure path throws.
		PanelDTO dto = null;
		
		// The context is stored before begin, so a failure in begin, in the DAO lookup or in
		// fetchByName still reaches the rollback in finally. Only a failure in create leaves
		// nothing to roll back.
		try {
			// begin a transaction
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());

			// request the dto from the data access object
			final IPanelDAO dao = PanelDAOHome.create();
			dto = dao.fetchByName(transactionContext, name);

			// commit the transaction
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IPanelDAO", ce);
			}
			throw new BOException("Could not get an instance of IPanelDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find by panel name due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by panel name due to an error in the persistence layer", de);
		} finally {
			try {
				if (null != transactionContext) {
					// Called on success too, after the commit.
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				// Logged and swallowed, so it never hides the result or the BOException already in
				// flight.
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

		// Reached only after commit succeeded and the finally rollback has run.
		return dto;
	}

	/**
	 * The match mode, block number and block size are handed to the DAO unchanged; nothing is
	 * checked here.
	 */
	public RecordBlock searchByName(final String searchName, final int searchMethod, final int blockNumber, final int blockSize)
			throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;

		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());

			// get the dao
			final IPanelDAO dao = PanelDAOHome.create();

			// search for the block
			block = dao.searchByName(transactionContext, searchName, searchMethod, blockNumber, blockSize);

			// everything is good, so commit
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IPanelDAO", ce);
			}
			throw new BOException("Could not get an instance of IPanelDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not search by panel name due to an error in the persistence layer", de);
			}
			throw new BOException("Could not search by panel name due to an error in the persistence layer", de);
		} finally {
			try {
				if (null != transactionContext) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

		return block;
	}

	/**
	 * Returns all panels for the given panel group.
	 * 
	 * @param group
	 *            The panel group to find.
	 * @param blockNumber
	 *            The page number being returned.
	 * @param blocksize
	 *            The size of the page being returned.
	 * @return The subset objects that make up the chosen page.
	 * @throws BOException
	 *             The exception thrown if an error occurres in any underlying
	 *             methods.
	 * @throws RemoteException
	 *             Exception thrown if an error occurres due process
	 *             communication.
	 */
	public RecordBlock findByPanelGroup(final PrimaryKey group, final int blockNumber, final int blocksize)
	 throws BOException, RemoteException
	{
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		
		try {
			// begin a transaction
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			
			// request the block from the data access object
			final IPanelDAO dao = PanelDAOHome.create();
			// The group key and paging values go to fetchByGroup unchanged. No check on block
			// number or size happens here.
			block = dao.fetchByGroup(transactionContext, group, blockNumber, blocksize);
			
			// commit the transaction
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IPanelDAO", ce);
			}
			throw new BOException("Could not get an instance of IPanelDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not search by panel group due to an error in the persistence layer", de);
			}
			throw new BOException("Could not search by panel group due to an error in the persistence layer", de);
		} finally {
			try {
				if (null != transactionContext) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		
		return block;
	}
	
	/**
	 * Returns all panels for the given product group.
	 * 
	 * @param group
	 *            The product group to find.
	 * @param blockNumber
	 *            The page number being returned.
	 * @param blocksize
	 *            The size of the page being returned.
	 * @return The subset objects that make up the chosen page.
	 * @throws BOException
	 *             The exception thrown if an error occurres in any underlying
	 *             methods.
	 * @throws RemoteException
	 *             Exception thrown if an error occurres due process
	 *             communication.
	 */
	public RecordBlock findByProductGroup(final PrimaryKey group, final int blockNumber, final int blocksize)
	 throws BOException, RemoteException
	{
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		
		try {
			// begin a transaction
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			
			// request the block from the data access object
			final IPanelDAO dao = PanelDAOHome.create();
			// Same transaction pattern as findByPanelGroup, but calls fetchByProductGroup.
			block = dao.fetchByProductGroup(transactionContext, group, blockNumber, blocksize);
			
			// commit the transaction
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IPanelDAO", ce);
			}
			throw new BOException("Could not get an instance of IPanelDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not search by panel group due to an error in the persistence layer", de);
			}
			throw new BOException("Could not search by panel group due to an error in the persistence layer", de);
		} finally {
			try {
				if (null != transactionContext) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		
		return block;
	}

	/**
	 * Returns a single panel for the group and name given.
	 * 
	 * @param group
	 *            The panel group to find.
	 * @param name
	 *            The panel name to find.
	 * @return The panel object
	 * @throws BOException
	 *             The exception thrown if an error occurres in any underlying
	 *             methods.
	 * @throws RemoteException
	 *             Exception thrown if an error occurres due process
	 *             communication.
	 */
	public PanelDTO findByPanelGroupAndName(final PrimaryKey group, final String name) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		PanelDTO dto = null;
		
		try {
			// begin a transaction
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			
			// request the dto from the data access object
			final IPanelDAO dao = PanelDAOHome.create();
			dto = dao.fetchByGroupAndName(transactionContext, group, name);
			
			// commit the transaction
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IPanelDAO", ce);
			}
			throw new BOException("Could not get an instance of IPanelDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find by panel name due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by panel name due to an error in the persistence layer", de);
		} finally {
			try {
				if (null != transactionContext) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		
		// As in findByName, null here can only come from the DAO.
		return dto;
	}
}
