package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Business Rules for the Shelf Edge Labels Print Object
 */

public interface IShelfEdgeLabelsPrint {
	
	/**
	 * Loads all data for the report into a Collection.
	 */
	public Collection fetchData(String[] productCodes, PrimaryKey orgUnitKey, PrimaryKey packageRetailPriceTypeCode, BigDecimal dummy, int start, int blockSize) throws BOException, RemoteException;
}
