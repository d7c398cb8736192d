package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * Business interface to the SOL PUOP PRICE Entity
 */
public interface ISolPuopPrice extends IDataBusinessObject {

	/**
	 * Fetch the Sol Prices for the given criteria
	 * @param solId Supplier ID 
	 * @param orguId Organisation unit ID
	 * @param prodId Product ID
	 * @param unomId Unit of measure ID from unit_of_measure
	 * @param firstRecord First record to return
	 * @param pageSize Number of records to fetch back
	 * @return a RecordBlock containing a collection of SolPuopPriceDTO
	 * @throws BOException If the search can not be performed 
	 */

	RecordBlock fetchBySupplierOrguProdAndUnom(PrimaryKey solId,PrimaryKey orguId,PrimaryKey prodId,PrimaryKey unomId,
			int firstRecord, int pageSize)  throws BOException, RemoteException;

	/**
	 * Paged like fetchBySupplierOrguProdAndUnom but with no supplier key. It still takes unomId
	 * despite the method name.
	 */
	RecordBlock fetchByOrguAndProd(PrimaryKey orguId,PrimaryKey prodId, PrimaryKey unomId, int firstRecord, int pageSize)
	throws BOException, RemoteException;

	/**
	 * Fetch the Sol Prices by the Sol puop link Id.
	 * @param soplId Supplier Product Link ID
	 * @param firstRecord First record to return
	 * @param pageSize Number of records to fetch back
	 * @return a RecordBlock containing a collection of SolPuopPriceDTO
	 * @throws BOException If the search can not be performed 
	 */
	RecordBlock fetchBySoplId(PrimaryKey soplId, int firstRecord, int pageSize) throws BOException, RemoteException;


	/**
	 * Get the current SolPuopPriceDTO for the given SolPuopLinkDTO searching on the current date
	 * 
	 * @param link
	 * @return a SolPuopPriceDTO
	 *         or null if none found
	 * @throws BOException SQL or system error
	 */
	SolPuopPriceDTO getCurrentPrice (SolPuopLinkDTO link) throws BOException, RemoteException;

	/**
	 * Get the current SolPuopPriceDTO for the given SolPuopLinkDTO searching on the date params
	 * 
	 * @param link
	 * @param fromDate date to search on
	 * @return a SolPuopPriceDTO
	 *         or null if none found
	 * @throws BOException SQL or system error
	 */
	SolPuopPriceDTO getCurrentPrice (SolPuopLinkDTO link, Date fromDate) throws BOException, RemoteException;

	/**
	 * Fetch the current sol puop price for given sol puop link and date.
	 * @param soplId the sol puop link id
	 * @param priceDate the date the price applies on
	 * @return the current price
	 * @throws BOException if the price could not be fetched
	 */
	public SolPuopPriceDTO fetchCurrentBySoplIdDate(PrimaryKey soplId, Date priceDate) throws BOException, RemoteException;
}
