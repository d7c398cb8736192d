/*
 * Declares a stock audit product query driven by a StockAuditParameters object, with and without a
 * leading ITransactionContext, plus movement type and valuation constants.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IStockAuditReport extends IDataBusinessObject {

	/**
	 * The TYPE_ values run without gaps from 0 to 11.
	 */
	public static final int TYPE_UNKNOWN = 0;
	public static final int TYPE_GOODS_IN = 1;
	public static final int TYPE_GOODS_RETURNS = 2;
	public static final int TYPE_TRANSFERS_IN = 3;
	public static final int TYPE_TRANSFERS_OUT = 4;
	public static final int TYPE_ADJUSTMENT = 5;
	public static final int TYPE_STOCK_TAKE = 6;
	public static final int TYPE_WASTAGE = 7;
	public static final int TYPE_SALES = 8;
	public static final int TYPE_RETURNS = 9;
	public static final int TYPE_CATEGORY_ADJUSTMENT = 10;
	public static final int TYPE_INTERNAL_TRANSFER = 11;

	/**
	 * These share the values 1 and 2 with TYPE_GOODS_IN and TYPE_GOODS_RETURNS, so a bare int does
	 * not show which set it belongs to.
	 */
	public static final int VALUE_AT_COST = 1;
	public static final int VALUE_AT_SELLING_PRICE = 2;

	public RecordBlock findProducts(ITransactionContext pvTrx,
			StockAuditParameters pvParms, int pvMinFrameworkIndex,
			int pvFrameworkRowCount) throws BOException, RemoteException;
	
	public RecordBlock findProducts(StockAuditParameters pvParms,
			int pvMinFrameworkIndex, int pvFrameworkRowCount) throws BOException,
			RemoteException;

} // End of IStockAuditReport
