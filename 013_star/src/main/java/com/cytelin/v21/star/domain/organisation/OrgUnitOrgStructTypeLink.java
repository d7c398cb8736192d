/*
 * Fetches paged links between organisation units and organisation structure types. The four
 * queries filter by type and unit, unit alone, type and unit, or type, unit and parent. Each query
 * runs inside its own transaction context: the context is created bound to this object and begun
 * under the class name. A new DAO then comes from OrgUnitOrgStructTypeLinkDAOHome, one query runs
 * and the context commits. Configuration and persistence failures are logged and rethrown as
 * BOException. The finally block calls rollback whenever a context exists.
 */
package com.cytelin.v21.star.domain.organisation;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.organisation.IOrgUnitOrgStructTypeLinkDAO;
import com.cytelin.v21.star.persistence.organisation.OrgUnitOrgStructTypeLinkDAOHome;

public class OrgUnitOrgStructTypeLink extends DataBusinessObject implements
		IOrgUnitOrgStructTypeLink {

	/**
	 * Protected, so code outside this package and its subclasses gets instances through
	 * OrgUnitOrgStructTypeLinkHome.create().
	 */
	protected OrgUnitOrgStructTypeLink() throws BOException, java.rmi.RemoteException {
		super();
	}

	/**
	 * Returns a new DAO from the same home; the fetch methods call the home themselves to get the
	 * IOrgUnitOrgStructTypeLinkDAO type rather than IDbDAO.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return OrgUnitOrgStructTypeLinkDAOHome.create();
	}

	/**
	 * Filters by structure type and unit; both keys, start and blockSize go to the DAO unchanged,
	 * so any paging rules are the DAO's.
	 */
	public RecordBlock fetchByOrgStructType(SimplePrimaryKey orgStructType, PrimaryKey orgUnit, int start, int blockSize) throws BOException,
	java.rmi.RemoteException {

		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			// If creating the context throws, transactionContext stays null and the finally block
			// skips rollback.
			transactionContext = TransactionContextHome.create(this);
			// The DAO runs its query inside this context, so it must be begun before the DAO call.
			transactionContext.begin(this.getClass().getName());

			IOrgUnitOrgStructTypeLinkDAO dao = OrgUnitOrgStructTypeLinkDAOHome.create();
			block = dao.fetchByOrgStructType(transactionContext, orgStructType, orgUnit, start, blockSize);
			// Commit follows only a query that returned; any exception skips it.
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			// The guard only skips logging; the BOException below is thrown whether or not error
			// logging is on.
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IGeogRegionOrgUnitLinkDAO", ce);
			}
			throw new BOException("Could not get an instance of IGeogRegionOrgUnitLinkDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find by GeogRegionOrgUnitLink orgUnit due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by GeogRegionOrgUnitLink orgUnit due to an error in the persistence layer", de);
		} finally {
			// Runs on every exit where a context exists, after commit too; a rollback error is
			// only logged, so it neither replaces the result nor hides the BOException thrown
			// above.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		// Reached only when no exception escaped; the value is the DAO's block as returned, null
		// included.
		return block;
	}
	
	/**
	 * Filters by unit alone, with the same begin, query, commit and rollback steps as
	 * fetchByOrgStructType.
	 */
	public RecordBlock fetchByOrgUnit(PrimaryKey orgUnit, int start, int blockSize) throws BOException,
			java.rmi.RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());

			IOrgUnitOrgStructTypeLinkDAO dao = OrgUnitOrgStructTypeLinkDAOHome.create();
			// The unit key, start and blockSize reach the DAO unchanged.
			block = dao.fetchByOrgUnit(transactionContext, orgUnit, start, blockSize);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IGeogRegionOrgUnitLinkDAO", ce);
			}
			throw new BOException("Could not get an instance of IGeogRegionOrgUnitLinkDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find by GeogRegionOrgUnitLink orgUnit due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by GeogRegionOrgUnitLink orgUnit due to an error in the persistence layer", de);
		} finally {
			// As above, rollback runs on success and failure alike, and its own failure is only
			// logged.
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


	/**
	 * Narrows the type and unit filter by a parent key; all three keys and the paging values go to
	 * the DAO unchanged.
	 */
	public RecordBlock fetchByTypeOrgUnitParent(PrimaryKey orgStructType, PrimaryKey orgUnit, PrimaryKey parent, int start, int blockSize) throws BOException, java.rmi.RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());

			IOrgUnitOrgStructTypeLinkDAO dao = OrgUnitOrgStructTypeLinkDAOHome.create();
			// The query runs inside the context begun above, so the commit below covers only this
			// call.
			block = dao.fetchByTypeOrgUnitParent(transactionContext, orgStructType, orgUnit, parent, start, blockSize);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IOrgUnitOrgStructTypeLinkDAO", ce);
			}
			throw new BOException("Could not get an instance of IOrgUnitOrgStructTypeLinkDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find by TypeOrgUnitParent orgUnit due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by TypeOrgUnitParent orgUnit due to an error in the persistence layer", de);
		} finally {
			// A rollback failure is logged and swallowed, so the caller gets either the block or
			// the BOException from the catch.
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
	
	/**
	 * Filters by structure type and unit, taking any PrimaryKey for the type, unlike
	 * fetchByOrgStructType, which needs a SimplePrimaryKey.
	 */
	public RecordBlock fetchByTypeOrgUnit(PrimaryKey orgStructType, PrimaryKey orgUnit, int start, int blockSize) throws BOException, java.rmi.RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());

			IOrgUnitOrgStructTypeLinkDAO dao = OrgUnitOrgStructTypeLinkDAOHome.create();
			block = dao.fetchByTypeOrgUnit(transactionContext, orgStructType, orgUnit, start, blockSize);
			// Commit runs only when the DAO returned without throwing.
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IOrgUnitOrgStructTypeLinkDAO", ce);
			}
			throw new BOException("Could not get an instance of IOrgUnitOrgStructTypeLinkDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find by TypeOrgUnit orgUnit due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by TypeOrgUnit orgUnit due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		// Reached only on the success path; the block is returned as the DAO gave it.
		return block;
	}
}
