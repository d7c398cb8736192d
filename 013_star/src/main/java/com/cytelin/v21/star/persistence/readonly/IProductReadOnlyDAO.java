package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Read-only product searches by SKU, name or PLU, each returning a RecordBlock paged by start and
 * blockSize. The exact variants still take search type ints. The two PrimaryKey parameters are not
 * in the same order everywhere: fetchProductsByPartialSkuOrName takes the product group before the
 * supplier, while fetchProductsByExactSkuOrName and both PLU searches take the supplier first.
 * Both are PrimaryKey, so a swapped argument compiles without complaint.
 */
public interface IProductReadOnlyDAO extends IDbDAO
{

	/**
	 * Fetch Products by partial SKU or Name that is owned by the supplier.
	 * @param transactionContext
	 * @param sku
	 * @param skuSearchType
	 * @param name
	 * @param nameSearchType
	 * @param productGroupPrimaryKey 
	 * @param supplierPrimaryKey 
	 * @param start
	 * @param blockSize
	 * @return A RecordBlock containing one or more ProductReadOnlyDTO's or an empty RecordBlock.
	 * @throws PersistenceException
	 */
	public RecordBlock fetchProductsByPartialSkuOrName
	    (ITransactionContext transactionContext, 
	     String sku, 
	     int skuSearchType, 
	     String name, 
	     int nameSearchType, 
	     PrimaryKey productGroupPrimaryKey,
	     PrimaryKey supplierPrimaryKey,
	     int start, 
	     int blockSize) throws PersistenceException;
	
	/**
	 * Fetch Products by partial SKU or Name that is owned by the organisational unit.
	 * @param transactionContext
	 * @param sku
	 * @param skuSearchType
	 * @param name
	 * @param nameSearchType
	 * @param organisationalUnitPrimaryKey 
	 * @param productGroupPrimaryKey 
	 * @param supplierPrimaryKey 
	 * @param start
	 * @param blockSize
	 * @return A RecordBlock containing one or more ProductReadOnlyDTO's or an empty RecordBlock.
	 * @throws PersistenceException
	 */
	public RecordBlock fetchProductsByPartialSkuOrNameAndSupplier
	    (ITransactionContext transactionContext, 
	     String sku, 
	     int skuSearchType, 
	     String name, 
	     int nameSearchType, 
	     PrimaryKey organisationalUnitPrimaryKey,
	     PrimaryKey productGroupPrimaryKey,
	     PrimaryKey supplierPrimaryKey,
	     int start, 
	     int blockSize) throws PersistenceException;

	/**
	 * Fetch Products by ExactSKU or Name that is owned by the supplier.
	 * @param transactionContext
	 * @param sku
	 * @param skuSearchType
	 * @param name
	 * @param nameSearchType
	 * @param supplierPrimaryKey 
	 * @param productGroupPrimaryKey 
	 * @param start
	 * @param blockSize
	 * @return A RecordBlock containing one or more ProductReadOnlyDTO's or an empty RecordBlock.
	 * @throws PersistenceException
	 */
	public RecordBlock fetchProductsByExactSkuOrName
	    (ITransactionContext transactionContext, 
	     String sku, 
	     int skuSearchType, 
	     String name, 
	     int nameSearchType, 
	     PrimaryKey supplierPrimaryKey,
	     PrimaryKey productGroupPrimaryKey,
	     int start, 
	     int blockSize) throws PersistenceException;
	
	

	/**
	 * Fetch Products by partialPLU.
	 * @param transactionContext
	 * @param plu
	 * @param pluSearchType
	 * @param supplierPrimaryKey 
	 * @param productGroupPrimaryKey 
	 * @param start
	 * @param blockSize
	 * @return A RecordBlock containing one or more ProductReadOnlyDTO's or an empty RecordBlock.
	 * @throws PersistenceException
	 */
	public RecordBlock fetchProductsByPartialPlu
	    (ITransactionContext transactionContext, 
	     String plu, 
	     int pluSearchType, 
	     PrimaryKey supplierPrimaryKey,
	     PrimaryKey productGroupPrimaryKey,
	     int start, 
	     int blockSize) throws PersistenceException;
	
	/**
	 * Fetch Products by exactPLU.
	 * @param transactionContext
	 * @param plu
	 * @param pluSearchType
	 * @param supplierPrimaryKey
	 * @param productGroupPrimaryKey
	 * @param start
	 * @param blockSize
	 * @return A RecordBlock containing one or more ProductReadOnlyDTO's or an empty RecordBlock.
	 * @throws PersistenceException
	 */
	public RecordBlock fetchProductsByExactPlu
	    (ITransactionContext transactionContext, 
	     String plu, 
	     int pluSearchType, 
	     PrimaryKey supplierPrimaryKey,
	     PrimaryKey productGroupPrimaryKey,
	     int start, 
	     int blockSize) throws PersistenceException;
	

}
