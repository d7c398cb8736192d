/*
 * Read-only access to stored point-of-sale sale lines and to the e-top-up record attached to a
 * line; create, update and delete all throw UnsupportedOperationException. Each lookup comes in
 * two overloads. The context-free one opens a transaction on this object, delegates, commits, and
 * always attempts a rollback in finally. The one taking a context fetches through a DAO from
 * PosSaleLineDAOHome or PosETopUpDAOHome. Persistence errors are logged and rethrown as the
 * framework BOException, and lines with no measure quantity get Constants.ONE on some paths.
 */
package com.cytelin.v21.star.domain.serveractivity;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.serveractivity.IPosSaleLineDAO;
import com.cytelin.v21.star.persistence.serveractivity.PosETopUpDAOHome;
import com.cytelin.v21.star.persistence.serveractivity.PosETopUpDTO;
import com.cytelin.v21.star.persistence.serveractivity.PosSaleLineDAOHome;
import com.cytelin.v21.star.persistence.serveractivity.PosSaleLineDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Business Object for Pos Sale Line entity.
 * 
 */
public class PosSaleLine extends DataBusinessObject implements IPosSaleLine {

	/**
	 * Protected constructor
	 */
	protected PosSaleLine() throws BOException, java.rmi.RemoteException {
	}

	/**
	 * Both DAO getters build a new DAO on every call; the second one just returns the narrower
	 * IPosSaleLineDAO type.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return PosSaleLineDAOHome.create();
	}

	protected IPosSaleLineDAO getPosSaleLineDAO() throws PersistenceConfigException {
		return PosSaleLineDAOHome.create();
	}

	protected PersistenceEntity create(ITransactionContext context, IDbDAO dao, PersistenceEntity dto) throws com.cytelin.v21.star.framework.common.exception.BOException {
		throw new UnsupportedOperationException("Pos Sale Lines cannot be created.");
	}

	protected PersistenceEntity update(final ITransactionContext context, final IDbDAO dao, final PersistenceEntity dto) throws com.cytelin.v21.star.framework.common.exception.BOException {
		throw new UnsupportedOperationException("Pos Sale Lines be updated once saved.");
	}

	public void delete(ITransactionContext context, PersistenceEntity dto) {
		throw new UnsupportedOperationException("Transactions should not be deleted, except in unit tests");
	}

	/**
	 * Follows the same steps as PosSale.fetchPosSale, plus the measure-quantity default below.
	 */
	public PosSaleLineDTO fetchPosSaleLine(String companyCode, String storeCode, String tillShortDesc, BigDecimal transactionNumber, BigDecimal detailNumber)
			throws com.cytelin.v21.star.framework.common.exception.BOException {
		ITransactionContext transactionContext = null;
		PosSaleLineDTO result = null;
		try {
			// The context is bound to this object and named after its class, and it lives only for
			// this call.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			result = fetchPosSaleLine(transactionContext, companyCode, storeCode, tillShortDesc, transactionNumber, detailNumber);
			// A line stored without a measure quantity is treated as Constants.ONE. This default
			// is applied here only, not in the overload taking a context, so callers of that
			// overload may see null.
			if (result != null && result.getMeasureQty() == null) {
				result.setMeasureQty(Constants.ONE);
			}
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of the DAO", ce);
			}
			throw new com.cytelin.v21.star.framework.common.exception.BOException("Could not get an instance of the DAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not get all DTOs due to an error in the persistence layer", de);
			}
			throw new com.cytelin.v21.star.framework.common.exception.BOException("Could not get all DTOs due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					// Runs once a context exists, also after commit. A rollback error is logged
					// rather than thrown so it cannot mask an exception already on its way out.
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return result;
	}

	public PosSaleLineDTO fetchPosSaleLine(ITransactionContext transactionContext, String companyCode, String storeCode, String tillShortDesc, BigDecimal transactionNumber, BigDecimal detailNumber)
			throws com.cytelin.v21.star.framework.common.exception.BOException {
		PosSaleLineDTO result = null;
		try {
			// The key is the full line identity: company, store, till, transaction number and
			// detail number. The DAO's result is returned unchanged.
			result = PosSaleLineDAOHome.create().fetchPosSaleLine(transactionContext, companyCode, storeCode, tillShortDesc, transactionNumber, detailNumber);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not get all DTOs due to an error in the persistence layer", de);
			}
			throw new com.cytelin.v21.star.framework.common.exception.BOException("Could not get all DTOs due to an error in the persistence layer", de);
		}
		return result;
	}

	public RecordBlock fetchPosSaleLines(String companyCode, String storeCode, String tillShortDesc, BigDecimal transactionNumber)
			throws com.cytelin.v21.star.framework.common.exception.BOException {
		ITransactionContext transactionContext = null;
		RecordBlock result = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			// The measure-quantity default for the block is applied inside the overload called
			// here, so this wrapper changes no records itself.
			result = fetchPosSaleLines(transactionContext, companyCode, storeCode, tillShortDesc, transactionNumber);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of the DAO", ce);
			}
			throw new com.cytelin.v21.star.framework.common.exception.BOException("Could not get an instance of the DAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not get all DTOs due to an error in the persistence layer", de);
			}
			throw new com.cytelin.v21.star.framework.common.exception.BOException("Could not get all DTOs due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return result;
	}

	public RecordBlock fetchPosSaleLines(ITransactionContext transactionContext, String companyCode, String storeCode, String tillShortDesc, BigDecimal transactionNumber)
			throws com.cytelin.v21.star.framework.common.exception.BOException {
		RecordBlock result = null;
		try {
			// The two trailing arguments are passed to the DAO as given; the block it returns is
			// the one whose records are defaulted below.
			result = PosSaleLineDAOHome.create().fetchPosSaleLines(transactionContext, companyCode, storeCode, tillShortDesc, transactionNumber,1,-1);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not get all DTOs due to an error in the persistence layer", de);
			}
			throw new com.cytelin.v21.star.framework.common.exception.BOException("Could not get all DTOs due to an error in the persistence layer", de);
		}

		// Each record missing a measure quantity gets Constants.ONE, and the DTO objects reached
		// through getRecords are updated in place. Records are cast to PosSaleLineDTO, so any
		// other type in the block throws ClassCastException.
		if (result.getSize() > 0) {
			Iterator it = result.getRecords().iterator();
			while (it.hasNext()) {
				PosSaleLineDTO dto = (PosSaleLineDTO) it.next();
				if (dto.getMeasureQty() == null) {
					dto.setMeasureQty(Constants.ONE);
				}
			}
		}
		return result;
	}

	/**
	 * Takes an already loaded line rather than keys, so the line must be fetched before its
	 * e-top-up.
	 */
	public PosETopUpDTO fetchPosETopUp(PosSaleLineDTO saleLine) throws com.cytelin.v21.star.framework.common.exception.BOException {
		ITransactionContext transactionContext = null;
		PosETopUpDTO result = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			result = fetchPosETopUp(transactionContext, saleLine);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of the DAO", ce);
			}
			throw new com.cytelin.v21.star.framework.common.exception.BOException("Could not get an instance of the DAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not get all DTOs due to an error in the persistence layer", de);
			}
			throw new com.cytelin.v21.star.framework.common.exception.BOException("Could not get all DTOs due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return result;
	}

	public PosETopUpDTO fetchPosETopUp(ITransactionContext transactionContext, PosSaleLineDTO saleLine) throws com.cytelin.v21.star.framework.common.exception.BOException {
		PosETopUpDTO result = null;
		try {
			// The e-top-up is keyed by the line's company, store, till, transaction number and
			// line number, so saleLine must not be null; PosSaleHelper calls this only after
			// finding a line.
			result = PosETopUpDAOHome.create().fetchPosETopUp(transactionContext, saleLine.getCompanyCode(), saleLine.getStoreCode(), saleLine.getTillShortDescription(),
					saleLine.getTransactionNumber(), saleLine.getTransactionLineNumber());
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not get all DTOs due to an error in the persistence layer", de);
			}
			throw new com.cytelin.v21.star.framework.common.exception.BOException("Could not get all DTOs due to an error in the persistence layer", de);
		}
		return result;
	}
}
