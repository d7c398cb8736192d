package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.IProductActivationDAO;
import com.cytelin.v21.star.persistence.reports.ProductActivationDAOHome;

import java.rmi.RemoteException;

/**
 * this class represents a ProductActivation bo object.
 */
public class ProductActivation extends DataBusinessObject implements
		IProductActivation {
	/**
	 * constructs a new instance of ProductActivation.
	 * 
	 * @throws BOException
	 *             if a business error occurs.
	 * @throws RemoteException
	 *             if a remote error occurs.
	 */
	protected ProductActivation() throws BOException, RemoteException {
		super();
	}

	/**
	 * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return ProductActivationDAOHome.create();
	}

	/**
	 * fetch a product data for activation maintenance screen.
	 * 
	 * @param parameters
	 *            capsulates the product fetch parameters.
	 * @param start
	 *            the requested recordBlock start point.
	 * @param blockSize
	 *            the size of requested recordBlock.
	 * @return A RecordBlock of fetched products.
	 * @throws BOException
	 *             if a business error occurs.
	 * @throws RemoteException
	 *             if a remote error occurs.
	 */
	public RecordBlock findProducts(ProductActivationParameters parameters,
			int start, int blockSize) throws BOException, RemoteException {
		// Checked here so that no transaction is opened for a call that cannot succeed.
		if (parameters == null) {
			throw new IllegalArgumentException("parameters cannot be null");
		}

		ITransactionContext transactionContext = null;

		RecordBlock recordBlock = null;

		try {
			// Begin, query, commit. The finally block rolls back on every exit, and a rollback
			// failure is only logged.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			recordBlock = findProducts(transactionContext, parameters, start,
					blockSize);
			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error(
						"Could not get an instance of IProductActivationDAO",
						ce);
			}
			throw new BOException(
					"Could not get an instance of IProductActivationDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find by ProductActivation listName due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find by ProductActivation listName due to an error in the persistence layer",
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
	 * fetch a product data for activation maintenance screen.
	 * 
	 * @param transactionContext
	 *            the current transaction context.
	 * @param parameters
	 *            capsulates the product fetch parameters.
	 * @param start
	 *            the requested recordBlock start point.
	 * @param blockSize
	 *            the size of requested recordBlock.
	 * @return A RecordBlock of fetched products.
	 * @throws BOException
	 *             if a business error occurs.
	 * @throws RemoteException
	 *             if a remote error occurs.
	 */
	public RecordBlock findProducts(
			ITransactionContext transactionContext,
			ProductActivationParameters parameters, int start, int blockSize)
			throws BOException, RemoteException {

		// Checked again because this overload is public and can be called directly with a caller's
		// transaction.
		if (parameters == null) {
			throw new IllegalArgumentException("parameters cannot be null");
		}

		RecordBlock recordBlock = null;

		// Store and company keys are passed to the DAO as given, without any null check.
		PrimaryKey storeKey = parameters.getStoreKey();
		PrimaryKey companyKey = parameters.getCompanyKey();

		// minor group "from" and "to" provided.
		// if neither provided search for all minor groups
		// if only "from" provided set "to" == "from"
		String minorGroupFrom = (null == parameters.getMinorGroupFrom()) ? ""
				: parameters.getMinorGroupFrom().trim();
		String minorGroupTo = (null == parameters.getMinorGroupTo()) ? ""
				: parameters.getMinorGroupTo().trim();
		// Product group type 3 selects the minor level, 2 the major level and 1 the department
		// level. Any other value leaves all three level flags at 0.
		int minorGroupLevelSearch = (parameters.getProductGroupType() == 3) ? 1
				: 0;
		int minorGroupAll = 0;
		// When the selected level has both bounds empty, the search switches from a range to
		// "all": levelSearch becomes 0 and all becomes 1. For example, type 3 with empty bounds
		// gives levelSearch 0 and all 1. Type 3 with from "10" and to empty gives levelSearch 1,
		// all 0 and the range "10".."10".
		if (minorGroupLevelSearch != 0 && minorGroupFrom.equals("")
				&& minorGroupTo.equals("") && minorGroupLevelSearch == 1) {
			minorGroupAll = 1;
			minorGroupLevelSearch = 0;
		} else if (minorGroupTo.equals("")) {
			minorGroupTo = minorGroupFrom;
		}

		// major group "from" and "to" provided.
		// if neither provided search for all major groups
		// if only "from" provided set "to" == "from"
		String majorGroupFrom = (null == parameters.getMajorGroupFrom()) ? ""
				: parameters.getMajorGroupFrom().trim();
		String majorGroupTo = (null == parameters.getMajorGroupTo()) ? ""
				: parameters.getMajorGroupTo().trim();
		int majorGroupLevelSearch = (parameters.getProductGroupType() == 2) ? 1
				: 0;
		int majorGroupAll = 0;
		if (majorGroupLevelSearch != 0 && majorGroupFrom.equals("")
				&& majorGroupTo.equals("") && majorGroupLevelSearch == 1) {
			majorGroupAll = 1;
			majorGroupLevelSearch = 0;
		} else if (majorGroupTo.equals("")) {
			majorGroupTo = majorGroupFrom;
		}

		// dept group "from" and "to" provided.
		// if neither provided search for all dept groups
		// if only "from" provided set "to" == "from"
		String deptGroupFrom = (null == parameters.getDepartmentGroupFrom()) ? ""
				: parameters.getDepartmentGroupFrom().trim();
		String deptGroupTo = (null == parameters.getDepartmentGroupTo()) ? ""
				: parameters.getDepartmentGroupTo().trim();
		int deptGroupLevelSearch = (parameters.getProductGroupType() == 1) ? 1
				: 0;
		int deptGroupAll = 0;
		if (deptGroupLevelSearch != 0 && deptGroupFrom.equals("")
				&& deptGroupTo.equals("") && deptGroupLevelSearch == 1) {
			deptGroupAll = 1;
			deptGroupLevelSearch = 0;
		} else if (deptGroupTo.equals("")) {
			deptGroupTo = deptGroupFrom;
		}

		// set date range parameters for the mapper.
		// dateFrom and dateTo provided.
		// if neither provided search for all dates
		// if only "from" provided set "to" == "from" + "9"
		String dateFrom = "";
		String dateTo = "";
		int dateAll = 0;
		// Unlike the group bounds, the dates are trimmed without a null guard. Both getters must
		// return non-null strings or a NullPointerException is thrown.
		if (parameters.getDateFrom().trim().equals("")
				&& parameters.getDateTo().trim().equals("")) {
			dateAll = 1;
		} else if (!parameters.getDateFrom().trim().equals("")) {
			dateFrom = parameters.getDateFrom().trim();
			if (parameters.getDateTo().trim().equals("")) {
				// With only "from" given, the upper bound is "from" plus "9". For example, "AB"
				// gives "AB9".
				dateTo = dateFrom + "9";
			}
		}

		// A supplied "to" always wins, including when "from" is empty. In that case dateFrom stays
		// "" and dateAll stays 0.
		if (!parameters.getDateTo().trim().equals("")) {
			dateTo = parameters.getDateTo().trim();
		}

		try {
			IProductActivationDAO dao = ProductActivationDAOHome.create();

			recordBlock = dao.fetchProducts(transactionContext, companyKey,
					storeKey, dateFrom, dateTo, dateAll, minorGroupFrom,
					minorGroupTo, minorGroupLevelSearch, minorGroupAll,
					majorGroupFrom, majorGroupTo, majorGroupLevelSearch,
					majorGroupAll, deptGroupFrom, deptGroupTo,
					deptGroupLevelSearch, deptGroupAll, start, blockSize);

		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error(
						"Could not get an instance of IProductActivationDAO",
						ce);
			}
			throw new BOException(
					"Could not get an instance of IProductActivationDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find by ProductActivation due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find by ProductActivation due to an error in the persistence layer",
					de);
		}

		return recordBlock;
	}
}
