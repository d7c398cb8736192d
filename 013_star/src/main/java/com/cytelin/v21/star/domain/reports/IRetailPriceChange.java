/*
 * Declares a product query driven by a RetailPriceChangeParameters object and two int arguments,
 * with no transactional form, plus four product-group constants.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public interface IRetailPriceChange extends IDataBusinessObject {

	/**
	 * The values 0 to 3 repeat those in IProductActivation and IReportProduct as separate
	 * constants.
	 */
	public static final int PRODUCT_GROUP_NONE = 0;
	public static final int PRODUCT_GROUP_DEPARTMENT = 1;
	public static final int PRODUCT_GROUP_MAJOR = 2;
	public static final int PRODUCT_GROUP_MINOR = 3;

	public RecordBlock findProducts(RetailPriceChangeParameters pvParms,
			int pvMinFrameworkIndex, int pvFrameworkRowCount) throws BOException,
			RemoteException;
	
} // End of IRetailPriceChange
