/*
 * Declares a product price query with one long filter list, offered under three result orders: by
 * description, by product group and by order code. The description and product group orders each
 * come with and without a leading ITransactionContext, while the order code form has no
 * transactional overload. Every method returns a RecordBlock and declares BOException and
 * RemoteException.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IPriceReport extends IDataBusinessObject {

	/**
	 * The list holds ten String arguments and five int arguments in a fixed order. Swapping two
	 * arguments of the same type still compiles, so callers must match each position exactly.
	 */
	public RecordBlock findAllOrderByDescription(int pvStoreId,
			String pvStartDate, String pvEndDate, int pvDepartment,
			int pvSubDepartment, String pvProductCode, String pvDescription,
			String pvSoldBySupplierCode, String pvCategory,
			String pvBrandCode, String pvColourCode, String pvSizeCode,
			String pvStatusCode, int pvIndex, int pvCount) throws BOException,
			RemoteException;

	public RecordBlock findAllOrderByDescription(ITransactionContext pvTrx,
			int pvStoreId, String pvStartDate, String pvEndDate,
			int pvDepartment, int pvSubDepartment, String pvProductCode,
			String pvDescription, String pvSoldBySupplierCode,
			String pvCategory, String pvBrandCode, String pvColourCode,
			String pvSizeCode, String pvStatusCode, int pvIndex, int pvCount)
			throws BOException, RemoteException;

	public RecordBlock findAllOrderByProductGroup(int pvStoreId,
			String pvStartDate, String pvEndDate, int pvDepartment,
			int pvSubDepartment, String pvProductCode, String pvDescription,
			String pvSoldBySupplierCode, String pvCategory,
			String pvBrandCode, String pvColourCode, String pvSizeCode,
			String pvStatusCode, int pvIndex, int pvCount) throws BOException,
			RemoteException;

	public RecordBlock findAllOrderByProductGroup(ITransactionContext pvTrx,
			int pvStoreId, String pvStartDate, String pvEndDate,
			int pvDepartment, int pvSubDepartment, String pvProductCode,
			String pvDescription, String pvSoldBySupplierCode,
			String pvCategory, String pvBrandCode, String pvColourCode,
			String pvSizeCode, String pvStatusCode, int pvIndex, int pvCount)
			throws BOException, RemoteException;

	/**
	 * Takes the same fifteen arguments, in the same order, as the description and product group
	 * orderings.
	 */
	public RecordBlock findAllOrderByOrderCode(int pvStoreId,
			String pvStartDate, String pvEndDate, int pvDepartment,
			int pvSubDepartment, String pvProductCode, String pvDescription,
			String pvSoldBySupplierCode, String pvCategory,
			String pvBrandCode, String pvColourCode, String pvSizeCode,
			String pvStatusCode, int pvIndex, int pvCount) throws BOException,
			RemoteException;

}
