/*
 * Declares two staff discount queries, one by date and one by card, each with and without a
 * leading ITransactionContext and each returning a RecordBlock.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IStaffDiscount extends IDataBusinessObject {

	/**
	 * Eight String arguments come before the index and count ints, so two swapped codes still
	 * compile.
	 */
	public RecordBlock fetchStaffDiscountsByDate(String pvStartDate,
			String pvEndDate, String pvLocationCode, String pvTillCode,
			String pvStaffCode, String pvOperator, String pvTxnCode,
			String pvPosnCode, int pvIndex, int pvCount) throws BOException,
			RemoteException;

	public RecordBlock fetchStaffDiscountsByDate(ITransactionContext pvTrx,
			String pvStartDate, String pvEndDate, String pvLocationCode,
			String pvTillCode, String pvStaffCode, String pvOperator,
			String pvTxnCode, String pvPosnCode, int pvIndex, int pvCount)
			throws BOException, RemoteException;

	/**
	 * Takes exactly the same arguments, in the same order, as fetchStaffDiscountsByDate; in this
	 * interface the two differ only by method name.
	 */
	public RecordBlock fetchStaffDiscountsByCard(String pvStartDate,
			String pvEndDate, String pvLocationCode, String pvTillCode,
			String pvStaffCode, String pvOperator, String pvTxnCode,
			String pvPosnCode, int pvIndex, int pvCount) throws BOException,
			RemoteException;

	public RecordBlock fetchStaffDiscountsByCard(ITransactionContext pvTrx,
			String pvStartDate, String pvEndDate, String pvLocationCode,
			String pvTillCode, String pvStaffCode, String pvOperator,
			String pvTxnCode, String pvPosnCode, int pvIndex, int pvCount)
			throws BOException, RemoteException;

} // End of IStaffDiscount
