package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.IVATSalesReportDAO;
import com.cytelin.v21.star.persistence.reports.VATSalesReportDAOHome;

import java.rmi.RemoteException;

/**
 * Business object for the VAT sales report. Each query has two forms: one opens and ends its own
 * transaction context, the other runs inside a context the caller already holds.
 */
public class VatSalesReport extends DataBusinessObject implements IVatSalesReport {

	/**
     * VatSalesReport Constructor
     *
     * @throws BOException
     */
	protected VatSalesReport() throws BOException, RemoteException {

        // The constructor is protected, so code outside this package and its subclasses gets
        // instances through VatSalesReportHome.create.
        super();
    }

    /**
     * Supplies the DAO for the DataBusinessObject base. The find methods below do not call it;
     * each creates its own DAO through VATSalesReportDAOHome.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {

        return (IDbDAO) VATSalesReportDAOHome.create();
    }

	/**
 	 * The method is responsible for running the findAllIncludeRefunds persistence method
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
     * @param iPuosType
 	 * @param iStart
 	 * @param iCount
 	 * @return RecordBlock
 	 * @throws BOException
 	 */
	public RecordBlock findAllIncludeRefunds(String sCompanyCode, String sOrguCode, String sDateFrom, String sDateTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sProdSkuFrom, String sProdSkuTo, String sSuppCodeFrom, String sSuppCodeTo, int iPuosType,int iStart,int iCount)
		throws BOException, RemoteException { 

		// Standalone form: it creates and begins its own context, delegates to the transactional
		// overload, and commits only after that call returns. On any exception the commit is
		// skipped.
		RecordBlock rbReturnValue = null;

			ITransactionContext ic = null;
			RecordBlock rbResult = null;

			try {
				// If creating the context throws, ic stays null and the finally block skips the
				// rollback.
				ic = (ITransactionContext)TransactionContextHome.create(this);
				ic.begin(getClass().getName());

				rbResult = findAllIncludeRefunds(ic, sCompanyCode, sOrguCode, sDateFrom, sDateTo, sProdGroupCodeFrom, sProdGroupCodeTo, sProdSkuFrom, sProdSkuTo, sSuppCodeFrom, sSuppCodeTo, iPuosType, iStart, iCount);

				// Reached only when the query returned without an exception.
				ic.commit();


			} catch (PersistenceConfigException ce) {
				// The overload already turns DAO failures into BOException, so these handlers see
				// failures from creating, beginning or committing the context. Both wrap the cause
				// in a BOException.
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
				// This runs on every path once a context exists, including after a successful
				// commit. A rollback failure is only logged, so it never replaces the result or an
				// exception already in flight.
				try {
					if (ic != null) {
						ic.rollback();
					}
				} catch (PersistenceException e2) {
					log.error("Error attempting to rollback after earlier error", e2);
				}
			}
			// Reached only on success. The block is returned as the DAO produced it, null
			// included, with no check here.
			rbReturnValue =  rbResult;
			return rbReturnValue;
		}//end findAllIncludeRefunds


	/**
 	 * The method is responsible for running the findAllIncludeRefunds persistence method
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
     * @param iPuosType
 	 * @param iStart
 	 * @param iCount
 	 * @return RecordBlock
 	 * @throws BOException
 	 */
	public RecordBlock findAllIncludeRefunds(ITransactionContext ic, String sCompanyCode, String sOrguCode, String sDateFrom, String sDateTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sProdSkuFrom, String sProdSkuTo, String sSuppCodeFrom, String sSuppCodeTo, int iPuosType,int iStart,int iCount)
		 throws BOException, RemoteException {

		// Transactional form: it runs in the caller's context and never begins, commits or rolls
		// back, so the caller owns the transaction. A new DAO instance is created on every call.
		RecordBlock rbReturnValue = null;

		try {
			IVATSalesReportDAO dao = (IVATSalesReportDAO)VATSalesReportDAOHome.create();
			// The DAO orders its arguments differently from this method: dates first, then company
			// and org unit, then the SKU range before the product group range, then the supplier
			// range, start and count. Keep this mapping in step when either signature changes.
			rbReturnValue = dao.findAllIncludeRefunds(ic,sDateFrom,sDateTo,sCompanyCode,sOrguCode,sProdSkuFrom,sProdSkuTo,sProdGroupCodeFrom,sProdGroupCodeTo,sSuppCodeFrom,sSuppCodeTo,iStart,iCount);

			return rbReturnValue;

		} catch (PersistenceConfigException ce) {
			// Both failures are logged at error level when that is enabled, then rethrown as
			// BOException with the original cause attached.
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

	}//end findAllIncludeRefunds

		/**
 	 * The method is responsible for running the findAllExcludeRefunds persistence method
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
     * @param iPuosType
 	 * @param iStart
 	 * @param iCount
 	 * @return RecordBlock
 	 * @throws BOException
 	 */
	public RecordBlock findAllExcludeRefunds(String sCompanyCode, String sOrguCode, String sDateFrom, String sDateTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sProdSkuFrom, String sProdSkuTo, String sSuppCodeFrom, String sSuppCodeTo, int iPuosType,int iStart,int iCount)
		throws BOException, RemoteException { 

		// Standalone form for results without refunds, with the same transaction handling as
		// findAllIncludeRefunds above. It commits only after the overload returns.
		RecordBlock rbReturnValue = null;

			ITransactionContext ic = null;
			RecordBlock rbResult = null;

			try {
				ic = (ITransactionContext)TransactionContextHome.create(this);
				ic.begin(getClass().getName());

				rbResult = findAllExcludeRefunds(ic, sCompanyCode, sOrguCode, sDateFrom, sDateTo, sProdGroupCodeFrom, sProdGroupCodeTo, sProdSkuFrom, sProdSkuTo, sSuppCodeFrom, sSuppCodeTo, iPuosType, iStart, iCount);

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
				// As above, the rollback runs whenever a context was created, and its failure is
				// only logged.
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
		}//end findAllExcludeRefunds


	/**
 	 * The method is responsible for running the findAllExcludeRefunds persistence method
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
     * @param iPuosType
 	 * @param iStart
 	 * @param iCount
 	 * @return RecordBlock
 	 * @throws BOException
 	 */
	public RecordBlock findAllExcludeRefunds(ITransactionContext ic, String sCompanyCode, String sOrguCode, String sDateFrom, String sDateTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sProdSkuFrom, String sProdSkuTo, String sSuppCodeFrom, String sSuppCodeTo, int iPuosType,int iStart,int iCount)
		 throws BOException, RemoteException {

		// Transactional form for results without refunds. The caller owns the context, and a new
		// DAO is created per call.
		RecordBlock rbReturnValue = null;

		try {
			IVATSalesReportDAO dao = (IVATSalesReportDAO)VATSalesReportDAOHome.create();
			// The argument order matches the include-refunds DAO call: dates, company, org unit,
			// SKU range, group range, supplier range, start, count.
			rbReturnValue = dao.findAllExcludeRefunds(ic,sDateFrom,sDateTo,sCompanyCode,sOrguCode,sProdSkuFrom,sProdSkuTo,sProdGroupCodeFrom,sProdGroupCodeTo,sSuppCodeFrom,sSuppCodeTo,iStart,iCount);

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

	}//end findAllExcludeRefunds

}
