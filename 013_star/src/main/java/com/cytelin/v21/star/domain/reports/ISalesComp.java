/*
 * Declares one sales query driven by a SalesCompParameters object, with and without a leading
 * ITransactionContext. Both overloads return a RecordBlock and declare BOException and
 * RemoteException.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface ISalesComp extends IDataBusinessObject {

	/**
	 * The two trailing ints keep the same order in both overloads.
	 */
	public RecordBlock fetchSalesInfo(ITransactionContext pvTrx,
			SalesCompParameters pvParms, int pvMinFrameworkIndex,
			int pvFrameworkRowCount) throws BOException, RemoteException;
	
	public RecordBlock fetchSalesInfo(SalesCompParameters pvParms,
			int pvMinFrameworkIndex, int pvFrameworkRowCount)
			throws BOException, RemoteException;

} // End of ISalesComp
