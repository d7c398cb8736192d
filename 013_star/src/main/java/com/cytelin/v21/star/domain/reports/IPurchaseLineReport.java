/*
 * Declares one delivered-lines query, with and without a leading ITransactionContext, that returns
 * a RecordBlock.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IPurchaseLineReport extends IDataBusinessObject {

	/**
	 * Store and supplier are passed as PrimaryKey objects, while departments and sub-departments
	 * are each passed as a single String with a plural name. This interface sets no format for
	 * those Strings.
	 */
	public RecordBlock findDeliveredLines(PrimaryKey pvStoreId,
			PrimaryKey pvSoldBySupplierId, String pvDepartmentCodes,
			String pvSubDepartmentCodes, int pvIndex, int pvCount)
			throws BOException, RemoteException;

	public RecordBlock findDeliveredLines(ITransactionContext pvTrx,
			PrimaryKey pvStoreId, PrimaryKey pvSoldBySupplierId,
			String pvDepartmentCodes, String pvSubDepartmentCodes,
			int pvIndex, int pvCount) throws BOException, RemoteException;

} // End of IPurchaseLineReport
