/*
 * Looks up and inserts SEL source link records, and offers each operation in two forms: one opens
 * its own transaction, the other runs inside a transaction the caller supplies. The self-contained
 * form creates a context, begins it, calls the overload that takes the context, commits, and then
 * rolls back in its finally block. The overload gets the DAO from getDAO and wraps persistence
 * failures in BOException. Callers that already hold a transaction should use the overloads that
 * take it, so the work joins their transaction.
 */
package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.technic.persistence.PersistenceException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.ISelSourceLinkDAO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelSourceLinkDAOHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelSourceLinkDTO;

import java.rmi.RemoteException;

/**
 * Inherited from the BusinessObject domain superclass. Contains domain-specific
 * methods for SEL Source Link functions.
 */
public final class SelSourceLink extends DataBusinessObject implements ISelSourceLink {

	/**
	 * The constructor is protected, so other classes get instances through
	 * SelSourceLinkHome.create in this package.
	 */
	protected SelSourceLink() throws BOException, RemoteException {
		super();
	}

	/**
	 * Each call asks SelSourceLinkDAOHome for a DAO. The overloads cast the result to
	 * ISelSourceLinkDAO, so it must implement that interface or they fail with ClassCastException.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return SelSourceLinkDAOHome.create();
	}

	public SelSourceLinkDTO findBySourceTypeAndId(int sourceType, PrimaryKey sourceId) throws BOException {
		ITransactionContext tx = null;
		SelSourceLinkDTO dto = null;
		try {
			// If this create throws, tx stays null, which is why the finally block checks for null
			// before rolling back.
			tx = TransactionContextHome.create(this);
			tx.begin(this.getClass().getName());
			dto = findBySourceTypeAndId(tx, sourceType, sourceId);
			tx.commit();
		}
		catch (PersistenceConfigException e) {
			log.error(e);
			throw new BOException(e);
		}
		catch (PersistenceException e) {
			log.error(e);
			throw new BOException(e);
		}
		catch (BOException e) {
			// A BOException from the inner overload is logged and rethrown unchanged, so the
			// caller sees the original exception rather than a new wrapper.
			log.error(e);
			throw e;
		}
		finally {
			try {
				if (tx != null) {
					// This runs whenever a context exists, both after a successful commit and
					// after a failure.
					tx.rollback();
				}
			}
			catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe2) {
				// The full name is needed here because the imported PersistenceException is a
				// different class. A failed rollback of this type is only logged, so any exception
				// already being thrown still propagates.
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return dto;
	}

	public SelSourceLinkDTO findBySourceTypeAndId(ITransactionContext tx, int sourceType, PrimaryKey sourceId) throws BOException {
		if (log.isDebugEnabled()) {
			log.debug("sourceType=" + sourceType + ", sourceId=" + sourceId);
		}
		SelSourceLinkDTO dto = null;
		try {
			ISelSourceLinkDAO dao = (ISelSourceLinkDAO) getDAO();
			dto = dao.findBySourceTypeAndId(tx, sourceType, sourceId);
		}
		catch (PersistenceConfigException e) {
			// Errors are wrapped here without logging, because the self-contained overload logs
			// them before rethrowing.
			throw new BOException(e);
		}
		catch (PersistenceException e) {
			throw new BOException(e);
		}
		return dto;
	}

	public SelSourceLinkDTO findBySelbId(PrimaryKey selbId) throws BOException {
		ITransactionContext tx = null;
		SelSourceLinkDTO dto = null;
		try {
			tx = TransactionContextHome.create(this);
			tx.begin(this.getClass().getName());
			dto = findBySelbId(tx, selbId);
			tx.commit();
		}
		catch (PersistenceConfigException e) {
			log.error(e);
			throw new BOException(e);
		}
		catch (PersistenceException e) {
			log.error(e);
			throw new BOException(e);
		}
		catch (BOException e) {
			log.error(e);
			throw e;
		}
		finally {
			try {
				if (tx != null) {
					tx.rollback();
				}
			}
			catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return dto;
	}

	public SelSourceLinkDTO findBySelbId(ITransactionContext tx, PrimaryKey selbId) throws BOException {
		SelSourceLinkDTO dto = null;
		try {
			ISelSourceLinkDAO dao = (ISelSourceLinkDAO) getDAO();
			dto = dao.findBySelbId(tx, selbId);
		}
		catch (PersistenceConfigException e) {
			throw new BOException(e);
		}
		catch (PersistenceException e) {
			throw new BOException(e);
		}
		return dto;
	}

	public SelSourceLinkDTO create(SelSourceLinkDTO dto) throws BOException {
		ITransactionContext tx = null;
		try {
			tx = TransactionContextHome.create(this);
			tx.begin(this.getClass().getName());
			// dto is replaced by the DAO's result, so the caller gets back the object the DAO
			// returned, which may differ from the argument.
			dto = create(tx, dto);
			tx.commit();
		}
		catch (PersistenceConfigException e) {
			log.error(e);
			throw new BOException(e);
		}
		catch (PersistenceException e) {
			log.error(e);
			throw new BOException(e);
		}
		catch (BOException e) {
			log.error(e);
			throw e;
		}
		finally {
			try {
				if (tx != null) {
					tx.rollback();
				}
			}
			catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return dto;
	}

	public SelSourceLinkDTO create(ITransactionContext tx, SelSourceLinkDTO dto) throws BOException {
		if (log.isDebugEnabled()) {
			log.debug(dto);
		}
		try {
			ISelSourceLinkDAO dao = (ISelSourceLinkDAO) getDAO();
			log.debug("Attempting to persist SelSourceLinkDTO...");
			// The cast assumes dao.create returns a SelSourceLinkDTO. Any other type raises
			// ClassCastException, and neither catch below handles it.
			SelSourceLinkDTO persistedDTO = (SelSourceLinkDTO) dao.create(tx, dto);
			log.debug("Created SelSourceLinkDTO OK!");
			return persistedDTO;
		}
		catch (PersistenceConfigException e) {
			throw new BOException(e);
		}
		catch (PersistenceException e) {
			throw new BOException(e);
		}
	}
}
