/*
 * Declares lookups for price band records. The search methods return a RecordBlock page chosen by
 * start and blockSize, and the find methods return a single PriceBandDTO. Every method declares
 * BOException and RemoteException.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.price.PriceBandDTO;

import java.rmi.RemoteException;

/**
 * Business Rules for the Price Band Business Object
 */
public interface IPriceBand extends IDataBusinessObject{

	public RecordBlock searchByCode(String searchCode, int searchType, int start, int blockSize) throws BOException, RemoteException;
	public PriceBandDTO findByCode(String code) throws BOException, RemoteException;
	public RecordBlock searchByName(String searchName, int searchType , int start, int blockSize) throws BOException, RemoteException;
	/**
	 * Takes both a store org unit key and a company org unit key. The overload below also takes a
	 * transaction context supplied by the caller.
	 */
	public PriceBandDTO findByOrgu(PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey) throws BOException, RemoteException;
	public PriceBandDTO findByOrgu(ITransactionContext tx, PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey) throws BOException, RemoteException;
}
