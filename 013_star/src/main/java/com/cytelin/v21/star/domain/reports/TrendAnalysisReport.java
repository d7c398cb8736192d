/*
 * Fetches the trend analysis report as a page of records by handing company, store, product group,
 * product, supplier, report type and date criteria straight to the trend analysis DAO. One findAll
 * overload opens, commits and then rolls back its own transaction around the other. That other
 * overload only runs the DAO query inside a context the caller supplies. Both translate
 * configuration and persistence failures into a logged BOException.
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
import com.cytelin.v21.star.persistence.reports.ITrendAnalysisReportDAO;
import com.cytelin.v21.star.persistence.reports.TrendAnalysisReportDAOHome;

import java.rmi.RemoteException;

public class TrendAnalysisReport extends DataBusinessObject implements
		ITrendAnalysisReport {
	/**
	 * @see TrendAnalysisReportHome#create()
	 */
	protected TrendAnalysisReport() throws BOException, RemoteException {
		// no code
	}

	/**
	 * @see DataBusinessObject#getDAO()
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		// Gives a new DAO instance on each call; findAll obtains its DAO from the same home
		// directly instead of calling this.
		return (ITrendAnalysisReportDAO) TrendAnalysisReportDAOHome.create();
	}

	/**
	 * @see com.cytelin.v21.star.domain.reports.ITrendAnalysisReport#findAll
	 */
	public RecordBlock findAll(String companyCode, String storeCode,
			String productGroupFrom, String productGroupTo, String productFrom,
			String productTo, String supplierFrom, String supplierTo,
			String reportType, String dateFrom, String dateTo, int startElement,
			int numberOfRecords) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock recordBlock = null;

		try {
			// Begin, query and commit run in this order inside one try, so an exception from any
			// step skips the steps after it and lands in the matching catch.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			recordBlock = findAll(transactionContext, companyCode, storeCode,
					productGroupFrom, productGroupTo, productFrom, productTo,
					supplierFrom, supplierTo, reportType, dateFrom, dateTo,
					startElement, numberOfRecords);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not get an instance of ITrendAnalysisReportDAO",
								ce);
			}
			throw new BOException(
					"Could not get an instance of ITrendAnalysisReportDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find TrendAnalysisReport due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find TrendAnalysisReport due to an error in the persistence layer",
					de);
		} finally {
			// Runs for every context that was created, whether or not the commit succeeded. An
			// error while rolling back is only logged and never replaces the result or an
			// exception already in flight.
			try {
				if (transactionContext != null)
					transactionContext.rollback();
			} catch (PersistenceException pe) {
				// Error attempting to rollback
				log.error("Error attempting to rollback after earlier error",
						pe);

			}
		}
		return recordBlock;
	}

	/**
	 * @see com.cytelin.v21.star.domain.reports.ITrendAnalysisReport#findAll
	 */
	public RecordBlock findAll(ITransactionContext transactionContext,
			String companyCode, String storeCode, String productGroupFrom,
			String productGroupTo, String productFrom, String productTo,
			String supplierFrom, String supplierTo, String reportType,
			String dateFrom, String dateTo, int startElement, int numberOfRecords)
			throws BOException, RemoteException {
		RecordBlock recordBlock = null;

		try {
			ITrendAnalysisReportDAO dao = (ITrendAnalysisReportDAO) TrendAnalysisReportDAOHome
					.create();

			// Arguments are passed through unchanged: no null checks, trimming or "all" flags are
			// applied here, so blanks and nulls reach the DAO as given. This overload neither
			// commits nor rolls back the caller's transaction.
			recordBlock = dao.findAll(transactionContext, companyCode,
					storeCode, productGroupFrom, productGroupTo, productFrom,
					productTo, supplierFrom, supplierTo, reportType, dateFrom,
					dateTo, startElement, numberOfRecords);

		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not get an instance of ITrendAnalysisReportDAO",
								ce);
			}
			throw new BOException(
					"Could not get an instance of ITrendAnalysisReportDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find TrendAnalysisReport due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find TrendAnalysisReport due to an error in the persistence layer",
					de);
		}

		return recordBlock;
	}
}
