package com.cytelin.v21.star.maintenance.service.sales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.persistence.sales.TotalDeptSalesDTO;

import java.rmi.RemoteException;

/**
 * Each call gets its own manager from TotalDeptSalesManagerHome. A RemoteException from the
 * manager is turned into a BOException, so callers only ever see BOException.
 */
public class TotalDeptSalesService implements ITotalDeptSalesService {

	public TotalDeptSalesService() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cytelin.v21.star.maintenance.service.sales.ITotalDeptSalesService#fetchDeptSalesLine(java.lang.String, java.lang.String, com.cytelin.v21.star.framework.common.util.DateOnly,
	 *      java.lang.String, java.lang.String)
	 */
	public TotalDeptSalesDTO fetchDeptSalesLine(String storeOrguCode, String companyOrguCode, DateOnly tradingDate, String deptCode, String complianceCode)
			throws BOException, RemoteException {
		try {
			// Invoke server side method on the manager bean
			com.cytelin.v21.star.domain.sales.ITotalDeptSalesManager totalDeptSales = com.cytelin.v21.star.domain.sales.TotalDeptSalesManagerHome.create();

			return totalDeptSales.fetchDeptSalesLine(storeOrguCode, companyOrguCode, tradingDate, deptCode, complianceCode);

		} catch (java.rmi.RemoteException remoteException) {
			// Wrapping keeps the signature honest for create and update, which declare only
			// BOException. The remote exception is handed to the BOException constructor.
			throw new BOException(remoteException);
		}

	}

	/**
	 * Commits a new data transfer object instance to the repository.
	 * 
	 * @param totalDeptSalesDTO
	 *            the instance to be committed.
	 * @return The committed instance.
	 * @throws BOException
	 */
	public TotalDeptSalesDTO create(TotalDeptSalesDTO totalDeptSalesDTO) throws BOException {

		try {
			com.cytelin.v21.star.domain.sales.ITotalDeptSalesManager totalDeptSales = com.cytelin.v21.star.domain.sales.TotalDeptSalesManagerHome.create();

			// The returned DTO comes from the manager. It may differ from the instance passed in,
			// so callers should use the returned DTO.
			return totalDeptSales.create(totalDeptSalesDTO);

		} catch (java.rmi.RemoteException remoteException) {
			throw new BOException(remoteException);
		}

	}

	/**
	 * Commits an updated data transfer object instance to the repository.
	 * 
	 * @param totalDeptSalesDTO
	 *            the existing instance to update in the repository.
	 * @return The committed instance.
	 * @throws BOException
	 */
	public TotalDeptSalesDTO update(TotalDeptSalesDTO totalDeptSalesDTO) throws BOException {

		try {
			// Invoke server side method on the manager bean
			com.cytelin.v21.star.domain.sales.ITotalDeptSalesManager totalDeptSales = com.cytelin.v21.star.domain.sales.TotalDeptSalesManagerHome.create();

			return totalDeptSales.update(totalDeptSalesDTO);

		} catch (java.rmi.RemoteException remoteException) {
			// The wrapping is the same as in create: a remote failure surfaces as BOException.
			throw new BOException(remoteException);
		}

	}

}
