package com.cytelin.v21.star.domain.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;

import java.rmi.RemoteException;

/**
 * Basic functionality requirements of a Currency BO.
 */
public interface ICurrency extends IDataBusinessObject
{	
	/**
	 * Paged search by code; the Currency implementation treats a null code as empty.
	 */
	RecordBlock searchByCode(String code, int searchType, int start, int blockSize) throws BOException, RemoteException;
	
	/**
	 * @param currency
	 * @param start
	 * @param blockSize
	 * @return List of Denomination for the specified currency
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock fetchDenominations(CurrencyDTO currency, int start, int blockSize) throws BOException, RemoteException;

	/**
	 * Returns the DAO result for the code, fetched in its own transaction.
	 */
	public CurrencyDTO findByCode(String code) throws BOException, RemoteException;
}
