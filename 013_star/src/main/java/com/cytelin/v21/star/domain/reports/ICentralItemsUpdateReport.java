package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

/**
 * The ICentralItemsUpdateReport interface defines the operations for accessing the Central Items Update data results
 * by Selling Code, by Sku or both.
 */
public interface ICentralItemsUpdateReport extends IDataBusinessObject 
{

    /**
     * Find Central Items Update records based on parameters and put all in one block
     * @param strFromStore the string From Store Code
     * @param strToStore the string To StoreCode
     * @param strFromProdSku the string From Product SKU
     * @param strToProdSku the string To Product SKU
     * @param strFromSUSellingCode the string From SupplierUnit's SellingCode
     * @param strToSUSellingCode the string To SupplierUnit's SellingCode
     * @param strFirstEdiDiff the EDI difference flag
     * @param start the start row index of the block
     * @param blockSize the block size
     * @return the RecordBlock of the records
     * @throws BOException the business object exception.
     * @throws RemoteException the remote Exception occurred.
     */
    public RecordBlock findAll01(String strFromStore, 
    		String strToStore, 
    		String strFromProdSku, 
    		String strToProdSku,
    		String strFromSUSellingCode, 
    		String strToSUSellingCode, 
    		String strFirstEdiDiff,
    		int start,
    		int blockSize)
    throws BOException, RemoteException;
    /**
     * Same query as the overload above, run in the caller's transaction context. The parameters
     * after the context keep the same order. All bounds are plain Strings, so swapping a From and
     * To or a store and SKU still compiles and silently changes the query.
     */
    public RecordBlock findAll01(ITransactionContext transactionContext, 
    		String strFromStore, 
    		String strToStore, 
    		String strFromProdSku, 
    		String strToProdSku,
    		String strFromSUSellingCode, 
    		String strToSUSellingCode, 
    		String strFirstEdiDiff,
    		int start,
    		int blockSize)
    throws BOException, RemoteException;


    /**
     * Find Central Records for the Promotional Items Update Report based on parameters. 
     * @param strFromStore the Store From
     * @param strToStore the Store To
     * @param strFromSupplier the Supplier From
     * @param strToSupplier the Supplier To
     * @param strFromProdSku the Product Sku From
     * @param strToProdSku the Product Sku To
     * @param strFromSUSellingCode the Selling Code From
     * @param strToSUSellingCode the Selling Code To
     * @param strFromDate the Date From
     * @param strToDate the Date To
     * @param strStatus the status
     * @param start the start row index of the block
     * @param blockSize the block size
     * @return a RecordBlock of all Central Promotional Items dataresults
     * @throws BOException the business object exception
     * @throws RemoteException the remote Exception occurred.
     */
    public RecordBlock findAll02(String strFromStore, 
    		String strToStore, 
    		String strFromSupplier,
    		String strToSupplier,
    		String strFromProdSku, 
    		String strToProdSku,
    		String strFromSUSellingCode, 
    		String strToSUSellingCode,
    		String strFromDate, 
    		String strToDate, 
    		String strStatus,
    		int start,
    		int blockSize)
    throws BOException, RemoteException;
    /**
     * Same query as the overload above, run in the caller's transaction context. Unlike the
     * findAll01 variants, the supplier range comes before the SKU and selling code ranges, and a
     * status follows the dates rather than an EDI difference flag.
     */
    public RecordBlock findAll02(ITransactionContext transactionContext, 
    		String strFromStore, 
    		String strToStore, 
    		String strFromSupplier,
    		String strToSupplier,
    		String strFromProdSku, 
    		String strToProdSku,
    		String strFromSUSellingCode, 
    		String strToSUSellingCode,
    		String strFromDate, 
    		String strToDate, 
    		String strStatus,
    		int start,
    		int blockSize)
    throws BOException, RemoteException;
      
    
    /**
     * Find Central Items Update records based on parameters and file it all in one block.
     * @param strFromStore the from store code
     * @param strToStore the to store code
     * @param strFromProdSku the from product sku
     * @param strToProdSku the to product sku
     * @param strFromSUSellingCode the from selling code
     * @param strToSUSellingCode the to selling code
     * @param strFromDate the from date
     * @param strToDate the to date 
     * @param strFirstEdiDiff the EDI difference flag
     * @param start the start row index of the block
     * @param blockSize the block size
     * @return a RecordBlock of the records
     * @throws BOException the business object exception.
     * @throws RemoteException the remote Exception occurred.
     */
    public RecordBlock findAll01BySellingCodeAndProdSku(String strFromStore, 
    		String strToStore, 
    		String strFromProdSku, 
    		String strToProdSku,
    		String strFromSUSellingCode, 
    		String strToSUSellingCode, 
    		String strFromDate,
    		String strToDate, 
    		String strFirstEdiDiff,
    		int start,
    		int blockSize)
    throws BOException, RemoteException;
    /**
     * Same query as the overload above, run in the caller's transaction context. Here the SKU
     * range precedes the selling code range, and the date range comes before the EDI difference
     * flag, which is always the last String.
     */
    public RecordBlock findAll01BySellingCodeAndProdSku(ITransactionContext transactionContext, 
    		String strFromStore, 
    		String strToStore, 
    		String strFromProdSku, 
    		String strToProdSku,
    		String strFromSUSellingCode, 
    		String strToSUSellingCode, 
    		String strFromDate,
    		String strToDate, 
    		String strFirstEdiDiff,
    		int start,
    		int blockSize)
    throws BOException, RemoteException;

    /**
     * Find Central Items Update records based on parameters and file it all in one block based on SellingCode Only.
     * @param strFromStore the from store code
     * @param strToStore the to store code
     * @param strFromSUSellingCode the from selling code
     * @param strToSUSellingCode the to selling code
     * @param strFromDate the from date
     * @param strToDate the to date 
     * @param strFromSupplier the from supplier
     * @param strToSupplier the to supplier 
     * @param strFirstEdiDiff the EDI difference flag
     * @param start the start row index of the block
     * @param blockSize the block size
     * @return a RecordBlock of the records
     * @throws BOException the business object exception.
     * @throws RemoteException the remote Exception occurred.
     */
    public RecordBlock findAll01BySellingCode(String userCompanyCode,
			String userLocationCode,
			String priceCodeConstant,
			String dateFrom,
			String dateTo,
			String sellingCodeCode,
			String structureConstant,
			String liveInd,
			int skip, 
			int take)
    throws BOException, RemoteException;
    /**
     * Same query as the overload above, run in the caller's transaction context. There is no SKU
     * range; the supplier range follows the date range, so its position differs from findAll02.
     */
    public RecordBlock findAll01BySellingCode(ITransactionContext tc,
			String userCompanyCode,
			String userLocationCode,
			String priceCodeConstant,
			String dateFrom,
			String dateTo,
			String sellingCodeCode,
			String structureConstant,
			String liveInd,
			int skip, 
			int take)
    throws BOException, RemoteException;
    
    /**
     * Find Central Items Update records based on parameters and file it all in one block based on Product SKU Only.
     * @param strFromStore the from store code
     * @param strToStore the to store code
     * @param strFromProdSku the from product sku
     * @param strToProdSku the to product sku
     * @param strFromDate the from date
     * @param strToDate the to date 
     * @param strFromSupplier the from supplier
     * @param strToSupplier the to supplier 
     * @param strFirstEdiDiff the EDI difference flag
     * @param start the start row index of the block
     * @param blockSize the block size
     * @return a RecordBlock of the records
     * @throws BOException the business object exception.
     * @throws RemoteException the remote Exception occurred.
     */
    public RecordBlock findAll01ByProdSku(String userCompanyCode,
			String userLocationCode,
			String priceCodeConstant,
			String dateFrom,
			String dateTo,
			String productSku,
			String structureConstant,
			String liveInd,
			int skip, 
			int take)
    throws BOException, RemoteException;
    /**
     * Same query as the overload above, run in the caller's transaction context. There is no
     * selling code range; the order is store, SKU, date, then supplier, followed by the EDI
     * difference flag.
     */
    public RecordBlock findAll01ByProdSku(ITransactionContext tc,
			String userCompanyCode,
			String userLocationCode,
			String priceCodeConstant,
			String dateFrom,
			String dateTo,
			String productSku,
			String structureConstant,
			String liveInd,
			int skip, 
			int take)
    throws BOException, RemoteException;    
    
}
