/*
 * Query access to loyalty parameter records for the business layer: each public method opens its
 * own transaction context labelled with the runtime class name, obtains a new loyalty-params DAO
 * from its home, runs one DAO query, commits, and returns the DAO's result unchanged.
 * Configuration and persistence failures are logged and rethrown as BOException with the cause
 * kept. A finally block calls rollback on any context that was created, and logs rollback failures
 * instead of rethrowing them. The class declares no fields, so calls share no state of their own.
 */
package com.cytelin.v21.star.domain.loyalty;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.loyalty.ILoyaltyParamsDAO;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyParamsDAOHome;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyParamsDTO;

import java.rmi.RemoteException;

public class LoyaltyParams extends DataBusinessObject implements ILoyaltyParams {

	/**
	 * @throws BOException
	 * @throws RemoteException
	 */
	protected LoyaltyParams() throws BOException, RemoteException {
	}

	/**
	 * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
        // Each call returns a new DAO from the home. The query methods below call the same home
        // directly instead of this method, so overriding getDAO does not change them.
        return LoyaltyParamsDAOHome.create();
	}

	/**
	 * @see com.cytelin.v21.star.domain.loyalty.ILoyaltyParams#searchByName(java.lang.String, int, int, int)
	 */
	public RecordBlock searchByName(String name, int searchType, int start, int blockSize)
			throws BOException, RemoteException {
		// A null name becomes the empty string, so the DAO search never receives null; findByName
		// has no such guard.
		if(name == null)
			name = "";
		RecordBlock block = null;
		ITransactionContext transactionContext = null;

		try
		{
			// If creating the context throws, transactionContext stays null and the finally block
			// skips rollback.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());

			ILoyaltyParamsDAO dao = LoyaltyParamsDAOHome.create();
			// searchType, start and blockSize reach the DAO unchanged; paging and match rules are
			// decided there.
			block = dao.searchByName(transactionContext, name, searchType, start, blockSize);

			// Commit is reached only when the query returned normally; an exception skips it and
			// leaves only the rollback in finally.
			transactionContext.commit();
		}
		catch(PersistenceConfigException ce)
		{
			log.error("Could not get an instance of ILoyaltyParamsDAO", ce);
			throw new BOException("Could not get an instance of ILoyaltyParamsDAO", ce);
		}
		catch(PersistenceException de)
		{
			log.error(
				"Could not search by LoyaltyParams name due to an error in the persistence layer", de);
			throw new BOException(
				"Could not search by LoyaltyParams name due to an error in the persistence layer", de);
		}
		finally
		{
			// Runs on every exit, including after a successful commit; what rollback does on a
			// committed context is up to ITransactionContext. A rollback failure is only logged,
			// so it never replaces the BOException or the returned result.
			try {
				if(transactionContext != null)
					transactionContext.rollback();
			}
			catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

		// Null when the DAO returned null; no empty block is substituted.
		return block;
	}

	/**
	 * @see com.cytelin.v21.star.domain.loyalty.ILoyaltyParams#findByName(java.lang.String)
	 */
	public LoyaltyParamsDTO findByName(String name)
			throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		LoyaltyParamsDTO dto = null;

		try
		{
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());

			ILoyaltyParamsDAO dao = LoyaltyParamsDAOHome.create();
			// The name is passed as given, null included.
			dto = dao.fetchByName(transactionContext, name);

			transactionContext.commit();
		}
		catch(PersistenceConfigException ce)
		{
			// The level check only skips the log call; the BOException is thrown either way.
			if(log.isErrorEnabled())
			{
				log.error("Could not get an instance of ILoyaltyParamsDAO", ce);
			}
			throw new BOException("Could not get an instance of ILoyaltyParamsDAO", ce);
		}
		catch(PersistenceException de)
		{
			if(log.isErrorEnabled())
			{
				log.error(
					"Could not find by LoyaltyParams name due to an error in the persistence layer", de);
			}
			throw new BOException(
				"Could not find by LoyaltyParams name due to an error in the persistence layer", de);
		}
		finally
		{
			try {
				if(transactionContext != null)
					transactionContext.rollback();
			}
			catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

		return dto;
	}

	/**
	 * @see com.cytelin.v21.star.domain.loyalty.ILoyaltyParams#fetchByStaffDiscountCategory(com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int)
	 */
	public RecordBlock fetchByStaffDiscountCategory(PrimaryKey staffDiscountCategoryId, int start, int blockSize)
			throws BOException, RemoteException {
		RecordBlock block = null;
		ITransactionContext transactionContext = null;

		try
		{
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());

			ILoyaltyParamsDAO dao = LoyaltyParamsDAOHome.create();
			block = dao.fetchByStaffDiscountCategory(transactionContext, staffDiscountCategoryId, start, blockSize);

			transactionContext.commit();
		}
		catch(PersistenceConfigException ce)
		{
			log.error("Could not get an instance of ILoyaltyParamsDAO", ce);
			throw new BOException("Could not get an instance of ILoyaltyParamsDAO", ce);
		}
		catch(PersistenceException de)
		{
			log.error(
				"Could not search by LoyaltyParams name due to an error in the persistence layer", de);
			throw new BOException(
				"Could not search by LoyaltyParams name due to an error in the persistence layer", de);
		}
		finally
		{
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

}
