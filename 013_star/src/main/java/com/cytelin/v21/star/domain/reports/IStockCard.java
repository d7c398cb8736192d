/*
 * Declares one supplier lookup driven by a StockCardParameters object, with and without a leading
 * ITransactionContext. Both overloads return a RecordBlock and declare BOException and
 * RemoteException.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IStockCard extends IDataBusinessObject {

	/**
	 * The two trailing ints keep the same order in both overloads.
	 */
	public RecordBlock fetchSupplierInfo(ITransactionContext pvTrx,
			StockCardParameters pvParms, int pvMinFrameworkIndex,
			int pvFrameworkRowCount) throws BOException, RemoteException;
	
	public RecordBlock fetchSupplierInfo(StockCardParameters pvParms,
			int pvMinFrameworkIndex, int pvFrameworkRowCount)
			throws BOException, RemoteException;
	
} // End of IStockCard
