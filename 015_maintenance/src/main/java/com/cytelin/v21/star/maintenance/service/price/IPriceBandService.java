package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.price.PriceBandDTO;

import java.rmi.RemoteException;

/**
 * findByPrimaryKey and findByCode return a single DTO, while searchByCode and searchByName page
 * through a RecordBlock using startIndex, blockSize and maxRows. No method here is scoped by
 * store.
 */
public interface IPriceBandService
{
	/**
	 * 
	 * @param dto
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void save(PriceBandDTO dto)
			throws BOException,
					RemoteException;
	
	/**
	 * 
	 * @param dto
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void delete(PriceBandDTO dto)
			throws BOException,
					RemoteException;	

	/**
	 * 
	 * @param primaryKey
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public PriceBandDTO findByPrimaryKey(PrimaryKey primaryKey)
			throws BOException,
					RemoteException;
	
	/**
	 * 
	 * @param code
	 * @param startIndex
	 * @param blockSize
	 * @param maxRows
	 * @return
	 * @throws BOException 
	 * @throws RemoteException 
	 */
	public RecordBlock searchByCode(String code, int startIndex, int blockSize, int maxRows)
			throws BOException,
					RemoteException;
	
	/**
	 * 
	 * @param code
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public PriceBandDTO findByCode(String code)
			throws BOException, 
					RemoteException;
	
	/**
	 * 
	 * @param name
	 * @param startIndex
	 * @param blockSize
	 * @param maxRows
	 * @return
	 * @throws BOException
	 * @throws RemoteException 
	 */
	public RecordBlock searchByName(String name, int startIndex, int blockSize, int maxRows)
			throws BOException,
					RemoteException;
}
