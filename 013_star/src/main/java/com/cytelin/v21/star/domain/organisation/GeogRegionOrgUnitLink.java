/*
 * Runs lookups of links between organisation units and geographic regions, each inside its own
 * transaction context. Each fetch creates a context bound to this object and begins it under the
 * class name. It then gets a new DAO from GeogRegionOrgUnitLinkDAOHome, runs one query and
 * commits. Configuration and persistence failures are logged and rethrown as BOException. The
 * finally block calls rollback whenever a context exists. No state is kept between calls.
 */
package com.cytelin.v21.star.domain.organisation;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.organisation.GeogRegionOrgUnitLinkDAOHome;
import com.cytelin.v21.star.persistence.organisation.GeogRegionOrgUnitLinkDTO;
import com.cytelin.v21.star.persistence.organisation.IGeogRegionOrgUnitLinkDAO;

import java.rmi.RemoteException;

public class GeogRegionOrgUnitLink extends DataBusinessObject implements
		IGeogRegionOrgUnitLink {

	/**
	 * Protected, so code outside this package and its subclasses gets instances through
	 * GeogRegionOrgUnitLinkHome.create().
	 */
	protected GeogRegionOrgUnitLink() throws BOException, java.rmi.RemoteException {
		super();
	}

	/**
	 * Returns a new DAO from the same home the fetch methods use; those methods call the home
	 * themselves because they need the IGeogRegionOrgUnitLinkDAO type, not IDbDAO.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return GeogRegionOrgUnitLinkDAOHome.create();
	}

	/**
	 * Returns the block of links for the given unit; start and blockSize reach the DAO unchanged,
	 * so the paging rules are the DAO's.
	 */
	public RecordBlock fetchByOrgUnit(SimplePrimaryKey orgUnit, int searchType, int start, int blockSize) throws BOException, RemoteException {

		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			// If creating the context throws, transactionContext stays null and the finally block
			// skips rollback.
			transactionContext = TransactionContextHome.create(this);
			// The context must be begun before the DAO call, because the DAO receives it and runs
			// its query inside it.
			transactionContext.begin(this.getClass().getName());

			IGeogRegionOrgUnitLinkDAO dao = GeogRegionOrgUnitLinkDAOHome.create();
			block = dao.fetchByOrgUnit(transactionContext, orgUnit, start, blockSize);
			// Commit runs only when the query returned; any exception from the DAO skips it and
			// goes to a catch or straight to finally.
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IGeogRegionOrgUnitLinkDAO", ce);
			}
			// The original exception is kept as the cause, so callers see BOException with the
			// persistence error beneath it.
			throw new BOException("Could not get an instance of IGeogRegionOrgUnitLinkDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find by GeogRegionOrgUnitLink orgUnit due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by GeogRegionOrgUnitLink orgUnit due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		// Reached only when no exception escaped; the value is whatever the DAO returned, null
		// included.
		return block;
	}
	
	/**
	 * Returns the one link for an organisation unit and region pair as a DTO, with the same begin,
	 * query, commit and rollback steps as fetchByOrgUnit; it is declared on this class only, not
	 * on IGeogRegionOrgUnitLink.
	 */
	public GeogRegionOrgUnitLinkDTO fetchByOrgUnitGeogRegion(SimplePrimaryKey orgUnit, SimplePrimaryKey geogRegion) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		GeogRegionOrgUnitLinkDTO dto = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());

			IGeogRegionOrgUnitLinkDAO dao = GeogRegionOrgUnitLinkDAOHome.create();
			dto = dao.fetchByOrgUnitGeogRegion(transactionContext, orgUnit, geogRegion);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IGeogRegionOrgUnitLinkDAO", ce);
			throw new BOException("Could not get an instance of IGeogRegionOrgUnitLinkDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by GeogRegionOrgUnitLink geogRegion due to an error in the persistence layer", de);
			throw new BOException("Could not search by GeogRegionOrgUnitLink geogRegion due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return dto;
	}

}
