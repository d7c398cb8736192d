/*
 * Business object for the price report, with three lookups that each return a RecordBlock by
 * calling the price report DAO method of the same name. Each lookup comes as a pair. The public
 * entry point creates its own transaction context, begins it, calls the overload that takes the
 * context, commits and returns the block. That overload obtains a DAO from PriceReportDAOHome and
 * runs the query inside the given context. Both layers log persistence failures at error level and
 * rethrow them as BOException with the cause attached, so the only checked exceptions callers see
 * are BOException and RemoteException.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.IPriceReportDAO;
import com.cytelin.v21.star.persistence.reports.PriceReportDAOHome;

import java.rmi.RemoteException;

public class PriceReport extends DataBusinessObject implements IPriceReport {

	/**
	 * Protected, so code outside this package and its subclasses gets instances through
	 * PriceReportHome.create.
	 */
	protected PriceReport() throws BOException, RemoteException {
		super();
	}

	/**
	 * Supplies the framework with a DAO from PriceReportDAOHome; the lookups below call
	 * PriceReportDAOHome.create themselves instead of this method.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return PriceReportDAOHome.create();
	}

	/**
	 * Standalone entry point: the whole lookup runs in a transaction that this method opens and
	 * closes itself, and start and blockSize go through unchanged to the DAO.
	 */
	public RecordBlock findAllOrderByDescription(int prccConstant,
			String storeId, String companyId, int pstrConstant,
			int preferBuy, String fromDate, String prodGroupLevel,
			String prodGroupFrom, String prodGroupTo, String supplierFrom,
			String supplierTo, String skuFrom,
			String skuTo, int start, int blockSize)
			throws BOException, RemoteException {

		// Declared outside the try so the finally block can reach it; it stays null if
		// TransactionContextHome.create fails, and the null check then skips the rollback.
		ITransactionContext transactionContext = null;

		// The return below is reached only after both the fetch and the commit succeed; every
		// caught failure leaves by BOException instead.
		RecordBlock recordBlock = null;

		try {
			transactionContext = TransactionContextHome.create(this);
			// begin receives the runtime class name, so a subclass would pass its own name rather
			// than PriceReport.
			transactionContext.begin(getClass().getName());
			// The overload converts its own DAO failures into BOException, which are not caught
			// here and reach the caller after the finally rollback has run.
			recordBlock = findAllOrderByDescription(transactionContext,
					prccConstant, storeId, companyId, pstrConstant,
					preferBuy, fromDate, prodGroupLevel, prodGroupFrom, prodGroupTo,
					supplierFrom, supplierTo, skuFrom,
					skuTo, start, blockSize);

			// Commit runs only once the block has been fetched; a failed fetch skips it and leaves
			// the cleanup to the finally block.
			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			// The overload already converts its own configuration failures, so this catch sees
			// only those raised by the context calls in this try.
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IPurchaseLineDAO", ce);
			}
			throw new BOException(
					"Could not get an instance of IPurchaseLineDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find by PurchaseLine listName due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find by PurchaseLine listName due to an error in the persistence layer",
					de);
		} finally {
			// Rollback is attempted on every exit where a context was created, so a failure after
			// begin does not leave the transaction open.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				// A rollback failure is only logged, so it neither replaces a BOException already
				// thrown nor stops a successful return.
				log.error("Error attempting to rollback after earlier error",
						pe);
			}
		}

		return recordBlock;
	}

	/**
	 * Overload for callers that already hold a transaction: it never begins, commits or rolls
	 * back, so the caller decides the outcome and can group several lookups in one transaction.
	 */
	public RecordBlock findAllOrderByDescription(
			ITransactionContext transactionContext, int prccConstant,
			String storeId, String companyId, int pstrConstant,
			int preferBuy, String fromDate, String prodGroupLevel,
			String prodGroupFrom, String prodGroupTo, String supplierFrom,
			String supplierTo, String skuFrom,
			String skuTo, int start, int blockSize)
			throws BOException, RemoteException {

		try {
			// A DAO is looked up on every call rather than held by this object.
			IPriceReportDAO dao = PriceReportDAOHome.create();

			// The caller's context is passed first, so the query runs inside that transaction.
			return dao.findAllOrderByDescription(transactionContext, storeId,
					fromDate, fromDate, prodGroupLevel, prodGroupFrom, prodGroupTo,
					prodGroupLevel, prodGroupFrom, prodGroupTo, prodGroupLevel, prodGroupFrom, prodGroupTo,
					supplierFrom, supplierTo, start, blockSize);

		} catch (PersistenceConfigException ce) {
			// Both catches log at error level only when it is enabled, then rethrow as BOException
			// carrying the original cause.
			if (log.isErrorEnabled()) {
				log.error(
						"Could not get an instance of IPurchaseLineReportDAO",
						ce);
			}
			throw new BOException(
					"Could not get an instance of IPurchaseLineReportDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find by PurchaseLine due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find by PurchaseLine due to an error in the persistence layer",
					de);
		}
	}

	/**
	 * Same sequence as the description entry point: create and begin a context, fetch through the
	 * context overload, commit, and roll back in finally; only the DAO method called differs.
	 */
	public RecordBlock findAllOrderByProductGroup(int prccConstant,
			String storeId, String companyId, int pstrConstant,
			int preferBuy, String fromDate, String prodGroupLevel,
			String prodGroupFrom, String prodGroupTo, String supplierFrom,
			String supplierTo, String skuFrom,
			String skuTo, int start, int blockSize)
			throws BOException, RemoteException {

		ITransactionContext transactionContext = null;

		RecordBlock recordBlock = null;

		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			// Any BOException from the overload passes through uncaught, after the finally block
			// has run.
			recordBlock = findAllOrderByProductGroup(transactionContext,
					prccConstant, storeId, companyId, pstrConstant,
					preferBuy, fromDate, prodGroupLevel, prodGroupFrom, prodGroupTo,
					supplierFrom, supplierTo, skuFrom,
					skuTo, start, blockSize);

			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IPurchaseLineDAO", ce);
			}
			throw new BOException(
					"Could not get an instance of IPurchaseLineDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find by PurchaseLine listName due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find by PurchaseLine listName due to an error in the persistence layer",
					de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error",
						pe);
			}
		}

		return recordBlock;
	}

	/**
	 * Joins the caller's transaction and delegates to the DAO's product group lookup with the same
	 * argument list as the other overloads.
	 */
	public RecordBlock findAllOrderByProductGroup(
			ITransactionContext transactionContext, int prccConstant,
			String storeId, String companyId, int pstrConstant,
			int preferBuy, String fromDate, String prodGroupLevel,
			String prodGroupFrom, String prodGroupTo, String supplierFrom,
			String supplierTo, String skuFrom,
			String skuTo, int start, int blockSize)
			throws BOException, RemoteException {

		try {
			IPriceReportDAO dao = PriceReportDAOHome.create();

			return dao.findAllOrderByProductGroup(transactionContext, storeId,
					fromDate, fromDate, prodGroupLevel, prodGroupFrom, prodGroupTo,
					prodGroupLevel, prodGroupFrom, prodGroupTo, prodGroupLevel, prodGroupFrom, prodGroupTo,
					supplierFrom, supplierTo, start, blockSize);

		} catch (PersistenceConfigException ce) {
			// Configuration and query failures are logged and wrapped the same way as in the
			// description overload.
			if (log.isErrorEnabled()) {
				log.error(
						"Could not get an instance of IPurchaseLineReportDAO",
						ce);
			}
			throw new BOException(
					"Could not get an instance of IPurchaseLineReportDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find by PurchaseLine due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find by PurchaseLine due to an error in the persistence layer",
					de);
		}
	}

	/**
	 * Third entry point, built like the other two but delegating to the order code overload.
	 */
	public RecordBlock findAllOrderByOrderCode(int prccConstant,
			String storeId, String companyId, int pstrConstant,
			int preferBuy, String fromDate, String prodGroupLevel,
			String prodGroupFrom, String prodGroupTo, String supplierFrom,
			String supplierTo, String skuFrom,
			String skuTo, int start, int blockSize)
			throws BOException, RemoteException {

		ITransactionContext transactionContext = null;

		RecordBlock recordBlock = null;

		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			recordBlock = findAllOrderByOrderCode(transactionContext,
					prccConstant, storeId, companyId, pstrConstant,
					preferBuy, fromDate, prodGroupLevel, prodGroupFrom, prodGroupTo,
					supplierFrom, supplierTo, skuFrom,
					skuTo, start, blockSize);

			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IPurchaseLineDAO", ce);
			}
			throw new BOException(
					"Could not get an instance of IPurchaseLineDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find by PurchaseLine listName due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find by PurchaseLine listName due to an error in the persistence layer",
					de);
		} finally {
			try {
				if (transactionContext != null) {
					// Rollback is skipped when context creation failed, since the variable is then
					// still null.
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error",
						pe);
			}
		}

		return recordBlock;
	}

	public RecordBlock findAllOrderByOrderCode(
			ITransactionContext transactionContext, int prccConstant,
			String storeId, String companyId, int pstrConstant,
			int preferBuy, String fromDate, String prodGroupLevel,
			String prodGroupFrom, String prodGroupTo, String supplierFrom,
			String supplierTo, String skuFrom,
			String skuTo, int start, int blockSize)
			throws BOException, RemoteException {

		try {
			IPriceReportDAO dao = PriceReportDAOHome.create();

			// Only this DAO call differs from the two other context overloads; the arguments
			// passed are identical.
			return dao.findAllOrderByOrderCode(transactionContext, storeId,
					fromDate, fromDate, prodGroupLevel, prodGroupFrom, prodGroupTo,
					prodGroupLevel, prodGroupFrom, prodGroupTo, prodGroupLevel, prodGroupFrom, prodGroupTo,
					supplierFrom, supplierTo, start, blockSize);

		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error(
						"Could not get an instance of IPurchaseLineReportDAO",
						ce);
			}
			throw new BOException(
					"Could not get an instance of IPurchaseLineReportDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find by PurchaseLine due to an error in the persistence layer",
								de);
			}
			// Wrapping keeps the cause chain intact for whoever logs the BOException further up.
			throw new BOException(
					"Could not find by PurchaseLine due to an error in the persistence layer",
					de);
		}
	}
}
