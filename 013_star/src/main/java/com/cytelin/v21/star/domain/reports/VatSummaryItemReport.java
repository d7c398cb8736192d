package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.IVATSummaryReport02DAO;
import com.cytelin.v21.star.persistence.reports.VATSummaryReport02DAOHome;

import java.rmi.RemoteException;

/**
 * Business object for the VAT summary item report. Each query has a standalone form that owns its
 * transaction and a form that joins the caller's context.
 */
public class VatSummaryItemReport extends DataBusinessObject implements IVatSummaryItemReport {

	/**
     * VatSummaryItemReport Constructor
     *
     * @throws BOException
     */
	protected VatSummaryItemReport() throws BOException, RemoteException {

        // The constructor is protected, so outside callers obtain instances through
        // VatSummaryItemReportHome.create.
        super();
    }

    /**
     * Supplies the DAO for the DataBusinessObject base. The find methods do not call it; they
     * create their own through VATSummaryReport02DAOHome.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {

        return (IDbDAO) VATSummaryReport02DAOHome.create();
    }

	/**
 	 * The method is responsible for running the findAllUnknownItemsIncludeRefunds persistence method
 	 * in a containerless environment.
 	 * @param sCompanyCode
 	 * @param sOrguCode
 	 * @param sDateFrom
 	 * @param sDateTo
     * @param sProdGroupCodeFrom
     * @param sProdGroupCodeTo
     * @param sProdSkuFrom
     * @param sProdSkuTo
     * @param sSuppCodeFrom
     * @param sSuppCodeTo
 	 * @param iStart
 	 * @param iCount
 	 * @return RecordBlock
 	 * @throws BOException
 	 */
	public RecordBlock findAllUnknownItemsIncludeRefunds(String sCompanyCode, String sOrguCode, String sDateFrom, String sDateTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sProdSkuFrom, String sProdSkuTo, String sSuppCodeFrom, String sSuppCodeTo,int iStart,int iCount)
		throws BOException, RemoteException { 

		// Standalone form: it creates and begins a context, delegates to the transactional
		// overload, and commits only if that call returns normally.
		RecordBlock rbReturnValue = null;

			ITransactionContext ic = null;
			RecordBlock rbResult = null;

			try {
				// If this throws, ic stays null and no rollback is attempted.
				ic = (ITransactionContext)TransactionContextHome.create(this);
				ic.begin(getClass().getName());

				rbResult = findAllUnknownItemsIncludeRefunds(ic, sCompanyCode, sOrguCode, sDateFrom, sDateTo, sProdGroupCodeFrom, sProdGroupCodeTo, sProdSkuFrom, sProdSkuTo, sSuppCodeFrom, sSuppCodeTo, iStart, iCount);

				ic.commit();


			} catch (PersistenceConfigException ce) {
				// The overload reports its own DAO failures as BOException, so these handlers see
				// failures from creating, beginning or committing the context.
				if (log.isErrorEnabled()) {
					log.error("Could not get an instance of ICentralItemsUpdateReportDAO", ce);
				}
				throw new BOException("Could not get an instance of ICentralItemsUpdateReportDAO", ce);
			} catch (PersistenceException de) {
				if (log.isErrorEnabled()) {
					log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
				}
				throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
			} finally {
				// This runs on every path once a context exists, even after commit. A rollback
				// failure is only logged, so it cannot mask the result or the exception being
				// thrown.
				try {
					if (ic != null) {
						ic.rollback();
					}
				} catch (PersistenceException e2) {
					log.error("Error attempting to rollback after earlier error", e2);
				}
			}
			// Reached only on success. A null block from the DAO passes through unchanged.
			rbReturnValue =  rbResult;
			return rbReturnValue;
		}//end findAllUnknownItemsIncludeRefunds


	/**
 	 * The method is responsible for running the findAllUnknownItemsIncludeRefunds persistence method
 	 * in a transactional environment.
 	 * @param ic ITransactionContext
	 * @param sCompanyCode
 	 * @param sOrguCode
 	 * @param sDateFrom
 	 * @param sDateTo
     * @param sProdGroupCodeFrom
     * @param sProdGroupCodeTo
     * @param sProdSkuFrom
     * @param sProdSkuTo
     * @param sSuppCodeFrom
     * @param sSuppCodeTo
 	 * @param iStart
 	 * @param iCount
 	 * @return RecordBlock
 	 * @throws BOException
 	 */
	public RecordBlock findAllUnknownItemsIncludeRefunds(ITransactionContext ic, String sCompanyCode, String sOrguCode, String sDateFrom, String sDateTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sProdSkuFrom, String sProdSkuTo, String sSuppCodeFrom, String sSuppCodeTo,int iStart,int iCount)
		 throws BOException, RemoteException {

		// Transactional form: it uses the caller's context without beginning, committing or
		// rolling it back. A new DAO is created per call.
		RecordBlock rbReturnValue = null;

		try {
			IVATSummaryReport02DAO dao = (IVATSummaryReport02DAO)VATSummaryReport02DAOHome.create();
			// The DAO takes company and org unit before the dates, then start and count.
			rbReturnValue = dao.findAllUnknownItemsIncludeRefunds(ic,sCompanyCode,sOrguCode,sDateFrom,sDateTo,iStart,iCount);

			return rbReturnValue;

		} catch (PersistenceConfigException ce) {
			// Logged at error level when enabled, then rethrown as BOException with the cause
			// attached.
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ICentralItemsUpdateReportReportDAO", ce);
			}
			throw new BOException("Could not get an instance of ICentralItemsUpdateReportReportDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
		}//end catch

	}//end findAllUnknownItemsIncludeRefunds


	/**
 	 * The method is responsible for running the findAllKeyedItemsIncludeRefunds persistence method
 	 * in a containerless environment.
 	 * @param sCompanyCode
 	 * @param sOrguCode
 	 * @param sDateFrom
 	 * @param sDateTo
     * @param sProdGroupCodeFrom
     * @param sProdGroupCodeTo
     * @param sProdSkuFrom
     * @param sProdSkuTo
     * @param sSuppCodeFrom
     * @param sSuppCodeTo
 	 * @param iStart
 	 * @param iCount
 	 * @return RecordBlock
 	 * @throws BOException
 	 */
	public RecordBlock findAllKeyedItemsIncludeRefunds(String sCompanyCode, String sOrguCode, String sDateFrom, String sDateTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sProdSkuFrom, String sProdSkuTo, String sSuppCodeFrom, String sSuppCodeTo,int iStart,int iCount)
		throws BOException, RemoteException { 

		// Standalone form for keyed items, with the same begin, commit and rollback sequence as
		// findAllUnknownItemsIncludeRefunds.
		RecordBlock rbReturnValue = null;

			ITransactionContext ic = null;
			RecordBlock rbResult = null;

			try {
				ic = (ITransactionContext)TransactionContextHome.create(this);
				ic.begin(getClass().getName());

				rbResult = findAllKeyedItemsIncludeRefunds(ic, sCompanyCode, sOrguCode, sDateFrom, sDateTo, sProdGroupCodeFrom, sProdGroupCodeTo, sProdSkuFrom, sProdSkuTo, sSuppCodeFrom, sSuppCodeTo, iStart, iCount);

				ic.commit();


			} catch (PersistenceConfigException ce) {
				if (log.isErrorEnabled()) {
					log.error("Could not get an instance of ICentralItemsUpdateReportDAO", ce);
				}
				throw new BOException("Could not get an instance of ICentralItemsUpdateReportDAO", ce);
			} catch (PersistenceException de) {
				if (log.isErrorEnabled()) {
					log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
				}
				throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
			} finally {
				// The rollback runs whenever a context exists, and its failure is only logged.
				try {
					if (ic != null) {
						ic.rollback();
					}
				} catch (PersistenceException e2) {
					log.error("Error attempting to rollback after earlier error", e2);
				}
			}
			rbReturnValue =  rbResult;
			return rbReturnValue;
		}//end findAllKeyedItemsIncludeRefunds


	/**
 	 * The method is responsible for running the findAllKeyedItemsIncludeRefunds persistence method
 	 * in a transactional environment.
 	 * @param ic ITransactionContext
 	 * @param sCompanyCode
 	 * @param sOrguCode
 	 * @param sDateFrom
 	 * @param sDateTo
     * @param sProdGroupCodeFrom
     * @param sProdGroupCodeTo
     * @param sProdSkuFrom
     * @param sProdSkuTo
     * @param sSuppCodeFrom
     * @param sSuppCodeTo
 	 * @param iStart
 	 * @param iCount
 	 * @return RecordBlock
 	 * @throws BOException
 	 */
	public RecordBlock findAllKeyedItemsIncludeRefunds(ITransactionContext ic, String sCompanyCode, String sOrguCode, String sDateFrom, String sDateTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sProdSkuFrom, String sProdSkuTo, String sSuppCodeFrom, String sSuppCodeTo,int iStart,int iCount)
		 throws BOException, RemoteException {

		// Transactional form for keyed items. The caller owns the context.
		RecordBlock rbReturnValue = null;

		try {
			IVATSummaryReport02DAO dao = (IVATSummaryReport02DAO)VATSummaryReport02DAOHome.create();
			// The argument order matches the unknown-items DAO call: company, org unit, dates,
			// start, count.
			rbReturnValue = dao.findAllKeyedItemsIncludeRefunds(ic,sCompanyCode,sOrguCode,sDateFrom,sDateTo,iStart,iCount);

			return rbReturnValue;

		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ICentralItemsUpdateReportReportDAO", ce);
			}
			throw new BOException("Could not get an instance of ICentralItemsUpdateReportReportDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
		}//end catch

	}//end findAllKeyedItemsIncludeRefunds

}
