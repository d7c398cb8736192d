package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Business interface to the SOL PUOP LINK Entity
 *
 * 
 */
public interface ISolPuopLink extends IDataBusinessObject {

	/**
	 * Fetch the solPuopLink by taking into consideration the preferred status, buyOrguID and ProdID
	 * 
	 * @param preferred is the record required to have the supplied preferred status.
	 * @param buyingOrguId id of the buying organisational unit.
	 * @param prodId id of Product.
	 * @return the required solPuopLink record.
	 * @throws BOException if a valid instance could not be found.
	 * @throws RemoteException if the request could not be fulfilled.
	 */

	SolPuopLinkDTO fetchByPreferBuyOrguIdProdId (boolean preferred, PrimaryKey buyingOrguId,
			PrimaryKey prodId) throws BOException, RemoteException;

	/**
	 * As above, but performed within the given transaction context.
	 * 
	 * @param transactionContext the context to fetch within.
	 * @param preferred is the record required to have the supplied preferred status.
	 * @param buyingOrguId id of the buying organisational unit.
	 * @param prodId id of Product.
	 * @return the required solPuopLink record.
	 * @throws BOException if a valid instance could not be found.
	 * @throws RemoteException if the request could not be fulfilled.
	 */
	SolPuopLinkDTO fetchByPreferBuyOrguIdProdId (ITransactionContext transactionContext, boolean preferred,
			PrimaryKey buyingOrguId, PrimaryKey prodId) throws BOException, RemoteException;

	/**
	 * Returns the supplier product link based on supplier ID and product code
	 * @param solId defines the supplier
	 * @param prodCode defines the product
	 * @param firstRecord first record to return
	 * @param pageSize number of records to return
	 * @return SOL_PUOP_LINK or null if not found
	 */
	public RecordBlock findBySolIdAndProdCode( PrimaryKey solId, String prodCode, final int firstRecord, final int pageSize) throws BOException, RemoteException; 
	
	/**
	 * Returns the primary supplier product link based on supplier ID and product ID
	 * @param solId defines the supplier
	 * @param prodId defines the product
	 * @return SOL_PUOP_LINK or null if not found
	 */
	public RecordBlock findBySolIdAndProdId( PrimaryKey solId, PrimaryKey prodId, final int firstRecord, final int pageSize) throws BOException, RemoteException; 
	
	/**
	 * Returns all supplier product links that are on the secondary supplier(s) for the product 
	 * @param solId defines the supplier
	 * @param prodId defines the product
	 * @param firstRecord
	 * @param pageSize
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock findBySolIdAndProdIdOnSecondarySupplier( PrimaryKey solId, PrimaryKey prodId, final int firstRecord, final int pageSize) throws BOException, RemoteException; 
	
	/**
	 * Returns all supplier product links that are not the secondary supplier(s) for the product and are live
	 * @param solId defines the supplier
	 * @param prodId defines the product
	 * @param firstRecord
	 * @param pageSize
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock findBySolIdAndProdIdWhereProdPriceExists( PrimaryKey solId, PrimaryKey prodId, final int firstRecord, 
			final int pageSize) throws BOException, RemoteException; 


	/**
	 * Unlike the paged finders above, this takes no firstRecord or pageSize and returns a single
	 * SolPuopLinkDTO. The purchase quantity is passed as a BigDecimal together with the supplier,
	 * product and unit of measure keys.
	 */
	public SolPuopLinkDTO findBySolIdAndProdIDAndUnomIdAndPurchQty (PrimaryKey solId, PrimaryKey prodID, PrimaryKey unomId, BigDecimal purQuantity)
	throws BOException, RemoteException;

	/**
	 * Finds the sol puop link for the given params.
	 * 
     * @param supplierCode the supplier code for the SolPuopLinkDTO.
     * @param prodId the product PrimaryKey.
     * @param orguId the orgu PrimaryKey.
	 * @return a bo representing the sol puop link.
     * @throws BOException raised if the search parameters could not be satisfied.
     * @throws RemoteException a failure with the service occurred.
	 */
	SolPuopLinkDTO findBySupplierCodeProdIdAndOrguId(String supplierCode, PrimaryKey prodId, PrimaryKey orguId) throws BOException, RemoteException;

	/**
     * For the given product and orgu, finds the existing preferred sol puop link and sets to false. Then 
     * gets the sol puop link associated with the new preferred supplier code, sets to preferred.
     * Done within the context.
     * @param transactionContext for conducting the ops
     * @param oldLink the sol puop link being changed
     * @param newLink the sol puop link that will become the preferred one
     */
    void changePreferredSupplier(ITransactionContext transactionContext, SolPuopLinkDTO oldLink, SolPuopLinkDTO newLink) throws BOException, RemoteException;

}
