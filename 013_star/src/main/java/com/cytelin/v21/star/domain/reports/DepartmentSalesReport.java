/*
 * Business object that reads department sales report lines through IDepartmentSalesReportDAO, one
 * page at a time. Both fetch methods follow the same steps: create a transaction context bound to
 * this object, begin it under the class name, create the DAO, pass all filters plus start and
 * blockSize straight to it, commit, and return the DAO's RecordBlock. They differ only in the DAO
 * method called, the second being the product group code ordered variant. Configuration and
 * persistence failures are logged at error level and rethrown as BOException with the cause
 * attached.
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
import com.cytelin.v21.star.persistence.reports.DepartmentSalesReportDAOHome;
import com.cytelin.v21.star.persistence.reports.IDepartmentSalesReportDAO;

import java.rmi.RemoteException;

public class DepartmentSalesReport 
extends DataBusinessObject 
implements IDepartmentSalesReport {

	/**
	 * Supplies the DAO to the DataBusinessObject base; the fetch methods below create their own
	 * DAO through the same home instead of calling this.
	 */
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return DepartmentSalesReportDAOHome.create();
	}
	
	protected DepartmentSalesReport() throws BOException, RemoteException {
		super();
	}
	
	/**
	 * Arguments go to the DAO unchanged and in the same order, including stroeCode and the
	 * prgpFrom to prgpTo range; start and blockSize select the page.
	 */
	public RecordBlock fetchReportLines(String companyCode, String stroeCode, String periodFrom, String periodTo,
			String prgpFrom, String prgpTo, int start, int blockSize) throws BOException, RemoteException {
		RecordBlock block = null;
		IDepartmentSalesReportDAO dao = null;
		ITransactionContext txn = null;
		try {
			txn = TransactionContextHome.create(this);
			txn.begin(this.getClass().getName());
			dao = DepartmentSalesReportDAOHome.create();
			block = dao.fetchReportLines(txn, companyCode, stroeCode, periodFrom, periodTo, 
												prgpFrom, prgpTo, start, blockSize);
			// Commit runs only after the DAO returns; on an exception control jumps to a catch
			// before it, and the method ends by throwing.
			txn.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) { 
				log.error(
					"Could not get an instance of IDepartmentSalesReportDAO",
					ce);
			}
			throw new BOException(
				"Could not get an instance of IDepartmentSalesReportDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error(
					"Could not find Department Sales report details due to an error in the persistence layer",
					de);
			}
			throw new BOException(
				"Could not find Department Sales report details due to an error in the persistence layer",
				de);
		} 
		return block;
	}

	public RecordBlock fetchReportLinesProdGroupCodeOrder(String companyCode, String stroeCode, String periodFrom, String periodTo,
			String prgpFrom, String prgpTo, int start, int blockSize) throws BOException, RemoteException {
		RecordBlock block = null;
		IDepartmentSalesReportDAO dao = null;
		ITransactionContext txn = null;
		try {
			txn = TransactionContextHome.create(this);
			txn.begin(this.getClass().getName());
			dao = DepartmentSalesReportDAOHome.create();
			block = dao.fetchReportLinesProdGroupCodeOrder(txn, companyCode, stroeCode, periodFrom, periodTo, 
												prgpFrom, prgpTo, start, blockSize);
			txn.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) { 
				log.error("Could not get an instance of IDepartmentSalesReportDAO",ce);
			}
			throw new BOException("Could not get an instance of IDepartmentSalesReportDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find Department Sales report details due to an error in the persistence layer",de);
			}
			throw new BOException("Could not find Department Sales report details due to an error in the persistence layer",de);
		} 
		return block;
	}
}
