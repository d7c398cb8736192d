package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.IVATSummaryReportDAO;
import com.cytelin.v21.star.persistence.reports.VATSummaryReportDAOHome;

import java.rmi.RemoteException;

/**
 * Business object for the VAT summary report. Unlike the other reports, its queries take no
 * company or org unit code. Each has a standalone and a transactional form.
 */
public class VatSummaryReport extends DataBusinessObject implements IVatSummaryReport {

	/**
     * VatSummaryReport Constructor
     *
     * @throws BOException
     */
	protected VatSummaryReport() throws BOException, RemoteException {

        // The constructor is protected, so outside callers go through VatSummaryReportHome.create.
        super();
    }

    /**
     * Supplies the DAO for the DataBusinessObject base. The find methods create their own DAO
     * through VATSummaryReportDAOHome instead.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {

        return (IDbDAO) VATSummaryReportDAOHome.create();
    }

	/**
 	 * The method is responsible for running the findAllIncludeRefunds persistence method
 	 * in a containerless environment.
 	 * @param sDateFrom
 	 * @param sDateTo
     * @param sProdSkuFrom
     * @param sProdSkuTo
     * @param sProdGroupCodeFrom
     * @param sProdGroupCodeTo
     * @param sSuppCodeFrom
     * @param sSuppCodeTo
 	 * @param iStart
 	 * @param iCount
 	 * @return RecordBlock
 	 * @throws BOException
 	 */
	public RecordBlock findAllIncludeRefunds(String sDateFrom, String sDateTo,String sProdSkuFrom, String sProdSkuTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sSuppCodeFrom, String sSuppCodeTo,int iStart,int iCount)
		throws BOException, RemoteException { 

		// Standalone form: it creates and begins a context, delegates to the transactional
		// overload, and commits only after that returns normally.
		RecordBlock rbReturnValue = null;

			ITransactionContext ic = null;
			RecordBlock rbResult = null;

			try {
				// If this throws, ic stays null and the finally block skips the rollback.
				ic = (ITransactionContext)TransactionContextHome.create(this);
				ic.begin(getClass().getName());

				rbResult = findAllIncludeRefunds(ic, sDateFrom, sDateTo,sProdSkuFrom, sProdSkuTo, sProdGroupCodeFrom, sProdGroupCodeTo, sSuppCodeFrom, sSuppCodeTo, iStart, iCount);

				ic.commit();


			} catch (PersistenceConfigException ce) {
				// The overload already converts DAO failures to BOException, so these handlers
				// cover creating, beginning and committing the context.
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
				// This runs on every path once a context exists, including after commit. A
				// rollback failure is only logged and never replaces the outcome.
				try {
					if (ic != null) {
						ic.rollback();
					}
				} catch (PersistenceException e2) {
					log.error("Error attempting to rollback after earlier error", e2);
				}
			}
			// Reached only on success. The DAO's block, possibly null, is returned as is.
			rbReturnValue =  rbResult;
			return rbReturnValue;
		}//end findAllIncludeRefunds


	/**
 	 * The method is responsible for running the findAllIncludeRefunds persistence method
 	 * in a transactional environment.
 	 * @param ic ITransactionContext
	 * @param sDateFrom
 	 * @param sDateTo
     * @param sProdSkuFrom
     * @param sProdSkuTo
     * @param sProdGroupCodeFrom
     * @param sProdGroupCodeTo
     * @param sSuppCodeFrom
     * @param sSuppCodeTo
 	 * @param iStart
 	 * @param iCount
 	 * @return RecordBlock
 	 * @throws BOException
 	 */
	public RecordBlock findAllIncludeRefunds(ITransactionContext ic, String sDateFrom, String sDateTo,String sProdSkuFrom, String sProdSkuTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sSuppCodeFrom, String sSuppCodeTo,int iStart,int iCount)
		 throws BOException, RemoteException {

		// Transactional form: it runs in the caller's context and leaves begin, commit and
		// rollback to the caller. A new DAO is created per call.
		RecordBlock rbReturnValue = null;

		try {
			IVATSummaryReportDAO dao = (IVATSummaryReportDAO)VATSummaryReportDAOHome.create();
			// Dates come first and the SKU range comes before the product group range, as in this
			// method's own parameters.
			rbReturnValue = dao.findAllIncludeRefunds(ic,sDateFrom,sDateTo,sProdSkuFrom,sProdSkuTo,sProdGroupCodeFrom,sProdGroupCodeTo,sProdGroupCodeFrom,sProdGroupCodeTo,sSuppCodeFrom,sSuppCodeTo,iStart,iCount);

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

	}//end findAllIncludeRefunds

		/**
 	 * The method is responsible for running the findAllExcludeRefunds persistence method
 	 * in a containerless environment.
  	 * @param sDateFrom
 	 * @param sDateTo
     * @param sProdSkuFrom
     * @param sProdSkuTo
     * @param sProdGroupCodeFrom
     * @param sProdGroupCodeTo
     * @param sSuppCodeFrom
     * @param sSuppCodeTo
 	 * @param iStart
 	 * @param iCount
 	 * @return RecordBlock
 	 * @throws BOException
 	 */
	public RecordBlock findAllExcludeRefunds(String sDateFrom, String sDateTo,String sProdSkuFrom, String sProdSkuTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sSuppCodeFrom, String sSuppCodeTo,int iStart,int iCount)
		throws BOException, RemoteException { 

		// Standalone form for results without refunds, with the same transaction handling as
		// findAllIncludeRefunds above.
		RecordBlock rbReturnValue = null;

			ITransactionContext ic = null;
			RecordBlock rbResult = null;

			try {
				ic = (ITransactionContext)TransactionContextHome.create(this);
				ic.begin(getClass().getName());

				rbResult = findAllExcludeRefunds(ic,sDateFrom,sDateTo,sProdSkuFrom,sProdSkuTo,sProdGroupCodeFrom,sProdGroupCodeTo,sSuppCodeFrom,sSuppCodeTo,iStart,iCount);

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
				// The rollback runs whenever a context was created, and its failure is only
				// logged.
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
  	 * @param sDateFrom
 	 * @param sDateTo
     * @param sProdSkuFrom
     * @param sProdSkuTo
     * @param sProdGroupCodeFrom
     * @param sProdGroupCodeTo
     * @param sSuppCodeFrom
     * @param sSuppCodeTo
 	 * @param iStart
 	 * @param iCount
 	 * @return RecordBlock
 	 * @throws BOException
 	 */
	public RecordBlock findAllExcludeRefunds(ITransactionContext ic,String sDateFrom, String sDateTo,String sProdSkuFrom, String sProdSkuTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sSuppCodeFrom, String sSuppCodeTo,int iStart,int iCount)
		 throws BOException, RemoteException {

		// Transactional form for results without refunds. The caller owns the context.
		RecordBlock rbReturnValue = null;

		try {
			IVATSummaryReportDAO dao = (IVATSummaryReportDAO)VATSummaryReportDAOHome.create();
			// The argument layout is identical to the include-refunds DAO call above.
			rbReturnValue = dao.findAllExcludeRefunds(ic,sDateFrom,sDateTo,sProdSkuFrom,sProdSkuTo,sProdGroupCodeFrom,sProdGroupCodeTo,sProdGroupCodeFrom,sProdGroupCodeTo,sSuppCodeFrom,sSuppCodeTo,iStart,iCount);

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
