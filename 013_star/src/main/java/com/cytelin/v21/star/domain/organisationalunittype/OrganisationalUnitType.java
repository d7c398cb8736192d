/*
 * Business object that looks up organisational unit types by a paged name search, by exact name or
 * by constant id. Every lookup follows one sequence: create a transaction context bound to this
 * object, begin it under the class name, create a fresh DAO, make one DAO call with that context,
 * commit, then return. Configuration and persistence failures are rethrown as BOException, and the
 * finally block calls rollback whenever a context exists, after a commit as well as after a
 * failure.
 */
package com.cytelin.v21.star.domain.organisationalunittype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.organisationalunittype.IOrganisationalUnitTypeDAO;
import com.cytelin.v21.star.persistence.organisationalunittype.OrganisationalUnitTypeDAOHome;
import com.cytelin.v21.star.persistence.organisationalunittype.OrganisationalUnitTypeDTO;

import java.rmi.RemoteException;

public class OrganisationalUnitType extends DataBusinessObject implements IOrganisationalUnitType {
	
	/**
	 * Protected, so callers in other packages obtain instances through
	 * OrganisationalUnitTypeHome.create.
	 */
	protected OrganisationalUnitType() throws BOException, RemoteException {
		
	}
	
	/**
	 * Gives inherited DataBusinessObject logic its DAO; the lookup methods below create their own
	 * DAO directly instead of calling this.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return OrganisationalUnitTypeDAOHome.create();
	}

	/**
	 * pageNumber is handed to the DAO unchanged as its block number; the returned RecordBlock
	 * holds that page of matches for the given search method, plus the last block number.
	 */
	public RecordBlock searchByName(final String searchName, final int searchMethod, final int pageNumber, final int blockSize) 
	throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		
		try {
			// The context is tied to this business object and passed into the DAO call, so the
			// search runs inside this transaction.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			
			// get the dao
			IOrganisationalUnitTypeDAO dao = OrganisationalUnitTypeDAOHome.create();
			
			// search for the block 
			block = dao.searchByName(transactionContext, searchName, searchMethod, pageNumber, blockSize);
			
			// everything is good, so commit
			transactionContext.commit();
			
			// Returning inside try still runs the finally block first, so rollback is also called
			// after the commit on the success path.
			return block;
		} catch(PersistenceConfigException ce) {
			if(log.isErrorEnabled()) {
				log.error("Could not get an instance of IOrganisationalUnitTypeDAO", ce);
			}
			// Logged, then wrapped so callers see only BOException, with the cause kept.
			throw new BOException("Could not get an instance of IOrganisationalUnitTypeDAO", ce);
		} catch(PersistenceException de) {
			if(log.isErrorEnabled()) {
				log.error("Could not search by payment organisational unit type code due to an error in the persistence layer", de);
			}
			throw new BOException("Could not search by payment organisational unit type code due to an error in the persistence layer", de);
		} finally {
			try {
				// Null when TransactionContextHome.create threw before assignment, leaving nothing
				// to roll back.
				if(null != transactionContext) {
					transactionContext.rollback();
				}
			} catch(PersistenceException pe2) {
				// Only logged, so a rollback failure neither hides the original exception nor
				// discards a committed result.
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}			
	}
	
	/**
	 * Same sequence as searchByName but fetches a single record by exact name; unlike
	 * searchByName, failures are wrapped here without being logged.
	 */
	public OrganisationalUnitTypeDTO findByName(final String name) 
	throws BOException, RemoteException
	{
		ITransactionContext transactionContext = null;
		
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			
			// get the dao
			IOrganisationalUnitTypeDAO dao = OrganisationalUnitTypeDAOHome.create();
			
			// search for the record 
			OrganisationalUnitTypeDTO record = dao.fetchByName(transactionContext, name);
			
			// everything is good, so commit
			transactionContext.commit();
			
			return record;
		} catch(PersistenceConfigException ce) {
			throw new BOException("Could not get an instance of IOrganisationalUnitTypeDAO", ce);
		} catch(PersistenceException de) {
			throw new BOException("Could not search by payment organisational unit type code due to an error in the persistence layer", de);
		} finally {
			try {
				if(null != transactionContext) {
					transactionContext.rollback();
				}
			} catch(PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}			
	}
	
	/**
	 * Same sequence again, fetching one record by its integer constant id rather than by name.
	 */
	public OrganisationalUnitTypeDTO findByConstant(final int constantId) 
	throws BOException, RemoteException
	{
		ITransactionContext transactionContext = null;
		
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			
			// get the dao
			IOrganisationalUnitTypeDAO dao = OrganisationalUnitTypeDAOHome.create();
			
			// search for the record 
			OrganisationalUnitTypeDTO record = dao.fetchByConstant(transactionContext, constantId);
			
			// everything is good, so commit
			transactionContext.commit();
			
			return record;
		} catch(PersistenceConfigException ce) {
			throw new BOException("Could not get an instance of IOrganisationalUnitTypeDAO", ce);
		} catch(PersistenceException de) {
			throw new BOException("Could not search by payment organisational unit type code due to an error in the persistence layer", de);
		} finally {
			try {
				if(null != transactionContext) {
					transactionContext.rollback();
				}
			} catch(PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}			
	}
}
