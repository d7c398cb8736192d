package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * Business Rules for the Selling Code Current Price Object
 */

public interface ISellingCodeCurrentPrice {

	/**
	 * Loads all data for the report into a Collection. 
	 */
	public Collection fetchData(Date fromDate, PrimaryKey orgUnitKey, PrimaryKey packageRetailPriceTypeCodeKey, BigDecimal numberOfStores, int start, int blockSize) throws BOException, RemoteException;
	
}
