/*
 * Declares a product query driven by a BaseReportParameters object, in transactional and
 * non-transactional forms. It also holds product-group and supply type constants and a case size
 * lookup for a ReportProductDTO.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.reports.ReportProductDTO;

import java.rmi.RemoteException;

public interface IReportProduct extends IDataBusinessObject {

	/**
	 * A class that implements this interface together with IProductActivation, IRetailPriceChange
	 * or IPurchaseOrders inherits two fields with the same simple name. Java then rejects any
	 * unqualified reference to that name.
	 */
	public static final int PRODUCT_GROUP_NONE = 0;
	public static final int PRODUCT_GROUP_DEPARTMENT = 1;
	public static final int PRODUCT_GROUP_MAJOR = 2;
	public static final int PRODUCT_GROUP_MINOR = 3;

	public static final int SUPPLY_TYPE_ALL = 0;
	public static final int SUPPLY_TYPE_DIRECT = 60101;
	public static final int SUPPLY_TYPE_WAREHOUSE = 60102;

	public RecordBlock findProducts(ITransactionContext pvTrx,
			BaseReportParameters pvParms, int pvMinFrameworkIndex,
			int pvFrameworkRowCount) throws BOException, RemoteException;
	
	public RecordBlock findProducts(BaseReportParameters pvParms,
			int pvMinFrameworkIndex, int pvFrameworkRowCount)
			throws BOException, RemoteException;

	/**
	 * Unlike the queries, this method declares no checked exceptions and returns a String instead
	 * of a RecordBlock.
	 */
	public abstract String getCaseSize(ReportProductDTO productDTO);

} // IReportProduct
