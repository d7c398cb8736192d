package com.cytelin.v21.star.domain.supplierclaims;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.supplierclaims.ISupplierClaimsLineDAO;
import com.cytelin.v21.star.persistence.supplierclaims.SupplierClaimsLineDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Business object for supplier claims lines. The public lookups open and close their own
 * transaction, while the overload that takes a transaction context runs inside the caller's.
 */
public class SupplierClaimsLine extends DataBusinessObject implements ISupplierClaimsLine {
	public SupplierClaimsLine() throws BOException, RemoteException {
		super();
	}

	protected IDbDAO getDAO() throws PersistenceConfigException {
		// Get and return the DAO instance
		return SupplierClaimsLineDAOHome.create();
	}

	/**
	 * Fetches one block of lines for a claims header. start and blockSize are passed to the DAO
	 * unchanged.
	 */
	public RecordBlock fetchByClaimsHeaderId(BigDecimal supplierHeaderId,
			int start, int blockSize) throws RemoteException, BOException {
		ITransactionContext transactionContext = null;
		RecordBlock recordBlock = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			// This cast holds only because getDAO returns the supplier claims line DAO.
			ISupplierClaimsLineDAO dao = (ISupplierClaimsLineDAO) getDAO();
			recordBlock = dao.fetchByClaimsHeaderId(transactionContext, supplierHeaderId, start, blockSize);
			transactionContext.commit();
			return recordBlock;
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ISupplierDAO", ce);
			}
			throw new BOException("Could not get an instance of ISupplierDAO",
					ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error(
						"Could not find supplier data due to an error in the persistence layer",
						de);
			}
			throw new BOException(
					"Could not find supplier data due to an error in the persistence layer",
					de);
		} finally {
			// This finally block calls rollback on every exit, including after a successful
			// commit. A rollback failure is only logged, because an exception thrown here would
			// replace the one already in flight.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log
						.error(
								"Error attempting to rollback after earlier error",
								pe2);
			}
		}
	}

	/**
	 * Return a record block of Supplier Claims Lines found by their Product
	 * code
	 * 
	 * @param orgUnitKey
	 *            organizational unit primary key
	 * @param productKey
	 *            product primary key
	 * @param dateFrom
	 *            Date criteria
	 * @param dateTo
	 *            Date criteria
	 * @return RecordBlock containing a List of ISupplierClaimsLine data records
	 * @throws RemoteException
	 *             if server communication error
	 * @throws BOException
	 *             if there is a framework problem
	 */
	public RecordBlock findSupplierClaimsLines(PrimaryKey orgUnitKey,
			PrimaryKey productKey, String dateFrom, String dateTo, int start,
			int blockSize) throws BOException, RemoteException {

		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			/*
			 * ================================= Create and begin transaction
			 * context =====================================
			 */
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());

			/*
			 * ================================= Find Supplier Claims Lines
			 * =====================================
			 */
			block = findSupplierClaimsLines(transactionContext, orgUnitKey,
					 productKey, dateFrom, dateTo, start, blockSize);

			/*
			 * ================================= Commit =====================================
			 */
			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not get an instance of ISupplierClaimsLineDAO",
								ce);
			}
			throw new BOException(
					"Could not get an instance of ISupplierClaimsLineDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find by SupplierClaimsLine due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find by SupplierClaimsLine due to an error in the persistence layer",
					de);
		} finally {
			// Same rule as in fetchByClaimsHeaderId: rollback runs on every path, and its own
			// failure is only logged so the original exception survives.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log
						.error(
								"Error attempting to rollback after earlier error",
								pe2);
			}
		}
		return block;
	}

	/**
	 * Return a record block of SupplierClaimsLine found by their product code.
	 * 
	 * @param transactionContext
	 *            the database transaction context
	 * @param storeKey
	 *            store primary key
	 * @param productKey
	 *            product key
	 * @param dateFrom
	 *            Date criteria
	 * @param dateTo
	 *            Date criteria
	 * @return RecordBlock containing a List of ISupplierClaimsLine data records
	 * @throws RemoteException
	 *             if server communication error
	 * @throws BOException
	 *             if there is some other problem
	 */
	public RecordBlock findSupplierClaimsLines(
			ITransactionContext transactionContext, PrimaryKey storeKey,
			PrimaryKey productKey, String dateFrom, String dateTo, int start,
			int blockSize) throws BOException, RemoteException {

		// Runs inside the caller's transaction and never begins, commits or rolls back, so the
		// caller owns its outcome. Both DAO errors are rethrown as BOException.
		RecordBlock block = null;
		String dateFromP = "";
		String dateToP = "";
		// Null and whitespace-only dates count as unset. If both are unset, dateAll is 1 and both
		// parameters stay empty. If only dateFrom "X" is set, the range is "X" to "X9". If only
		// dateTo is set, the lower bound is empty. If both are set, each is simply trimmed.
		int dateAll = 0;
		
		// First, set dateFrom and dateTo for parameters of SQL
		if (  (!((dateFrom == null) || (dateFrom.trim().equals(""))))
		    ||(!((dateTo == null)   || (dateTo.trim().equals("")))))
		{
			if (  (! ((dateFrom == null) || (dateFrom.trim().equals("")))))
				{
				dateFromP = dateFrom.trim();
				if ((dateTo == null) || dateTo.trim().equals(""))
				{
					// Appending "9" makes the upper bound sort after the lower one as a string, so
					// "X" gives "X9".
					dateToP = dateFromP + "9"; // I need the date to be superior than the date from
				}
				
				}
			
			if ((dateTo != null) && ! dateTo.trim().equals("") )
				{
				dateToP = dateTo.trim();
				}
		}
		else
		{
			dateAll = 1; // dateFrom and dateTo parameters are not set, so I need all dates (all the rows)
		}
		
		
		try {
			ISupplierClaimsLineDAO dao = SupplierClaimsLineDAOHome.create();
			block = dao.fetchByProductDateOrgUnit(transactionContext, storeKey,
					productKey, dateFromP, dateToP, dateAll, start, blockSize);
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not get an instance of ISupplierClaimsLineDAO",
								ce);
			}
			throw new BOException(
					"Could not get an instance of ISupplierClaimsLineDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find by SupplierClaimsLine due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find by SupplierClaimsLine due to an error in the persistence layer",
					de);
		}
		return block;
	}

}
