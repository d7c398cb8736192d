package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;

import java.rmi.RemoteException;

/**
 * Every lookup takes storeId and productGroupId first. The search methods take maxRows as well as
 * startIndex and blockSize, but findByProductSku and searchByProductKey take only startIndex and
 * blockSize. searchByProductKeyOrgUnit returns a single DTO, not a RecordBlock.
 */
public interface ILocalPriceService
{
	/**
	 * 
	 * @param dto
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void save(LocalPriceDTO dto)
			throws BOException,
					RemoteException;

	/**
	 * 
	 * @param dto
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void delete(LocalPriceDTO dto)
			throws BOException,
					RemoteException;	
	
	/**
	 * 
	 * @param startIndex
	 * @param blockSize
	 * @param maxRows
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByProductSku(PrimaryKey storeId, PrimaryKey productGroupId, String sku, int startIndex, int blockSize, int maxRows)
			throws BOException,
					RemoteException;
	
	/**
	 * 
	 * @param productSku
	 * @param startIndex
	 * @param blockSize
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock findByProductSku(PrimaryKey storeId, PrimaryKey productGroupId, String productSku, int startIndex, int blockSize)
			throws BOException,
					RemoteException;
	
	/**
	 * 
	 * @param startIndex
	 * @param blockSize
	 * @param maxRows
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByProductName(PrimaryKey storeId, PrimaryKey productGroupId, String name, int startIndex, int blockSize, int maxRows)
			throws BOException,
					RemoteException;
	
	/**
	 * 
	 * @param startIndex
	 * @param blockSize
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByProductKey(PrimaryKey storeId, PrimaryKey productGroupId, PrimaryKey productKey, int startIndex, int blockSize)
			throws BOException,
					RemoteException;
	
	/**
	 * 
	 * @param orgUnitkey
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public LocalPriceDTO searchByProductKeyOrgUnit(PrimaryKey storeId, PrimaryKey productGroupId, PrimaryKey orgUnitkey)
			throws BOException,
					RemoteException;
}
