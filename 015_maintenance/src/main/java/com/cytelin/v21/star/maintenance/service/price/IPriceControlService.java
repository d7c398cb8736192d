package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.price.PriceControlDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * save, delete and findByPrimaryKey declare RemoteException, but the source-type and future-price
 * methods declare only BOException. Future prices are saved and committed by separate calls: save
 * needs the price control DTO and the prices, commit needs the control ID and SEL batch data.
 * futurePricesSearch takes sourceType and status as plain ints.
 */
public interface IPriceControlService
{
	/**
	 * 
	 * @param dto
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void save(PriceControlDTO dto)
			throws BOException,
					RemoteException;
	
	/**
	 * 
	 * @param dto
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void delete(PriceControlDTO dto)
			throws BOException,
					RemoteException;	

	/**
	 * 
	 * @param primaryKey
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public PriceControlDTO findByPrimaryKey(PrimaryKey primaryKey)
			throws BOException,
					RemoteException;

	/**
	 * @param sourceType
	 * @return RecordBlock
	 * @throws BOException
	 */
	public RecordBlock findBySourceType(int sourceType) 
			throws BOException;
		
	/**
	 * Search for all Future Prices
	 * 
	 * @param productGroup
	 * @param sourceType
	 * @param startDate
	 * @param endDate
	 * @param status
	 * @return Future Price List
	 * @throws BOException 
	 */
	public RecordBlock futurePricesSearch(
			   String 	   productGroup,
			   int 		   sourceType,
			   DateOnly    startDate,
			   DateOnly    endDate,
			   int         status
			   ) 
	throws BOException;

	
	/**
	 * Save a Future Price For a store
	 * 
	 * @param priceControl
	 * @param prices
	 * @param logon
	 * @param storeId
	 * @throws BOException
	 */
	public void saveFuturePrices(PriceControlDTO priceControl, Collection prices, LogonDTO logon, PrimaryKey storeId)
	throws BOException;
	
	/**
	 * Commit the Future Price Changes
	 * 
	 * @param priceControlID
	 * @param batchData
	 * @param storeId
	 * @param logon
	 * @throws BOException 
	 */

	public void commitFuturePrices(PrimaryKey priceControlID, SelPrintBatchData batchData, PrimaryKey storeId,
			LogonDTO logon) throws BOException;	
	
	/**
	 * Delete a Future Price, just the Batch, any other Future Price can be deleted by it's batch 
	 * 
	 * @param batchId
	 * @throws BOException 
	 */
	public void deleteFuturePricesBatch(PrimaryKey batchId) throws BOException;

}
