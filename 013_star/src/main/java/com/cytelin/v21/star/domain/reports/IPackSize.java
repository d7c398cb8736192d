/*
 * Declares two store-scoped queries that each return a RecordBlock, and offers each one in two
 * forms: one takes an ITransactionContext first and the other does not. Every method declares
 * BOException and java.rmi.RemoteException, so callers must handle both kinds of failure.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IPackSize extends IDataBusinessObject {

	public RecordBlock fetchBySellingCode(int pvStoreId, String pvPack,
			String pvOperator, int pvIndex, int pvCount) throws BOException,
			RemoteException;

	public RecordBlock fetchBySellingCode(ITransactionContext pvTrx,
			int pvStoreId, String pvPack, String pvOperator, int pvIndex,
			int pvCount) throws BOException, RemoteException;

	/**
	 * Unlike fetchBySellingCode, this query takes no operator string; its other arguments keep the
	 * same order.
	 */
	public RecordBlock fetchWhileNull(int pvStoreId, String pvPack, int pvIndex,
			int pvCount) throws BOException, RemoteException;

	public RecordBlock fetchWhileNull(ITransactionContext pvTrx,
			int pvStoreId, String pvPack, int pvIndex, int pvCount)
			throws BOException, RemoteException;

}
