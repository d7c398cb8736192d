package com.cytelin.v21.star.domain.applicationuser;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.applicationuser.IUserRoleLinkDAO;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDAOHome;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;

import java.rmi.RemoteException;

/**
 * BO for the UserRoleLink items in the database.
 * 
 */
public class UserRoleLink extends DataBusinessObject implements IUserRoleLink {

	/**
	 * Constructor that defers to its super class.
	 * 
	 * @throws BOException
	 *             if an error occurs.
	 * @throws RemoteException
	 *             <em>(declared only to align with Jack</em> interface).
	 */
	protected UserRoleLink() throws BOException, RemoteException {
		// No functionality to add - defers to superclass constructor
	}

	
	/**
	 * Gets the instance of the UserRoleLinkDAO for use by the methods of
	 * this class.
	 * 
	 * @return An instance of IUserRoleLinkDAO.
	 * @throws PersistenceConfigException
	 *             If there is an error getting the DAO.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		// Returns a new DAO from the home on each call. The methods below do not use it and create
		// their own DAO from the same home.
		return UserRoleLinkDAOHome.create();
	}
	
	/**
	 * Invokes the UserRoleLinkDAO's
	 * <code>searchByRoleCodeAndNameWithinUser</code> method.
	 * 
	 * @return The matching <code>RecordBlock</code>.
	 * @throws BOException
	 *             If there is a problem (typically an underlying persistence
	 *             exception).
	 * @throws RemoteException
	 *             <em>(declared only to align with Jack</em> interface).
	 */
	public RecordBlock searchByRoleCodeAndNameWithinUser(String roleCode,
			int roleCodeSearchType, String roleName, int roleNameSearchType,
			PrimaryKey userId, int start, 
          int blockSize) 
	    throws BOException, RemoteException {
		// Stays null until the context is created, so the finally block only rolls back a context
		// that exists.
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			// The context is tied to this business object and its begin call is labelled with the
			// class name.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IUserRoleLinkDAO dao = UserRoleLinkDAOHome.create();
			block = dao.searchByRoleCodeAndNameWithinUser(transactionContext,
					roleCode, roleCodeSearchType, roleName, roleNameSearchType,
					userId, start, blockSize);
			// Commit comes before the return. The finally block still runs afterwards on this path
			// too.
			transactionContext.commit();
			return block;
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IUserRoleLinkDAO", ce);
			}
			throw new BOException("Could not get an instance of IUserRoleLinkDAO",
					ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not search UserRoleLink due to an error in the persistence layer", de);
			}
			throw new BOException("Could not search UserRoleLink due to an error in the persistence layer",
							de);
		} finally {
			// Runs on every exit, whether after success or after an error. A PersistenceException
			// from rollback is only logged, so it never replaces the exception already propagating
			// or the returned block.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",
						pe2);
			}
		}
	}

	/**
	 * Invokes the UserRoleLinkDAO's <code>fetchByRoleAndUser</code> method.
	 * 
	 * @return A <code>UserRoleLinkDTO</code>.
	 * @throws BOException
	 *             If there is a problem (typically an underlying persistence
	 *             exception).
	 * @throws RemoteException
	 *             <em>(declared only to align with Jack</em> interface).
	 */
	public UserRoleLinkDTO fetchByRoleAndUser(PrimaryKey userId,
			PrimaryKey roleId) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			// Same begin, commit and rollback sequence as the search method, with a single DTO as
			// the result.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IUserRoleLinkDAO dao = UserRoleLinkDAOHome.create();
			UserRoleLinkDTO dto = dao.fetchByRoleAndUser(transactionContext,
					userId, roleId);
			transactionContext.commit();
			return dto;
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IUserRoleLinkDAO", ce);
			}
			throw new BOException("Could not get an instance of IUserRoleLinkDAO",	ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not search UserRoleLink due to an error in the persistence layer", de);
			}
			throw new BOException("Could not search UserRoleLink due to an error in the persistence layer",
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
	}

	/**
	 * Invokes the UserRoleLinkDAO's
	 * <code>fetchByUserId</code> method.
	 * 
	 * @return A <code>RecordBlock</code>.
	 * @throws BOException
	 *             If there is a problem (typically an underlying persistence
	 *             exception).
	 * @throws RemoteException
	 *             <em>(declared only to align with Jack</em> interface).
	 */
	public RecordBlock fetchByUserId(PrimaryKey userId) throws BOException,
			RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			// Same begin, commit and rollback sequence as the search method.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IUserRoleLinkDAO dao = UserRoleLinkDAOHome.create();
			block = dao.fetchByUserId(transactionContext, userId, 1, -1);
			transactionContext.commit();
			return block;
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IUserRoleLinkDAO", ce);
			}
			throw new BOException(
					"Could not get an instance of IUserRoleLinkDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not search UserRoleLink due to an error in the persistence layer",
								de);
			}
			throw new BOException("Could not search UserRoleLink due to an error in the persistence layer",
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
	}

}
