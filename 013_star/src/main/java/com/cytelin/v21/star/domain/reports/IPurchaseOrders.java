/*
 * Declares a product query driven by a PurchaseOrdersParameters object, in transactional and
 * non-transactional forms, plus three supply type constants.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IPurchaseOrders extends IDataBusinessObject {

	/**
	 * IReportProduct declares these same names and values as separate constants, so changing one
	 * set does not change the other.
	 */
	public static final int SUPPLY_TYPE_ALL = 0;
	public static final int SUPPLY_TYPE_DIRECT = 60101;
	public static final int SUPPLY_TYPE_WAREHOUSE = 60102;

	public RecordBlock findProducts(ITransactionContext pvTrx,
			PurchaseOrdersParameters pvParms, int pvMinFrameworkIndex,
			int pvFrameworkRowCount) throws BOException, RemoteException;
	
	public RecordBlock findProducts(PurchaseOrdersParameters pvParms,
			int pvMinFrameworkIndex, int pvFrameworkRowCount)
			throws BOException, RemoteException;

} // End of IPurchaseOrders
