package com.cytelin.v21.star.domain.price;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.rmi.RemoteException;

/**
 * Business Rules for the Price Code Business Manager
 */
public interface IPriceCodeManager {

	/**
	 * @return A PriceCode based on its Constant
	 */
	public IPriceCode findByConstant(int constant) throws BOException, RemoteException;

	/**
	 * Find the price code for the provided primary key
	 * 
	 * @return The PriceCode
	 */
	public IPriceCode findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

}
