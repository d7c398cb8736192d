package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * These methods search the links between products and product groups, from either side. Each
 * search returns a RecordBlock of at most rowCount rows, beginning at startRow. The name and code
 * filters are optional. Pass null as the filter and 0 as its match level when it is not used, so
 * an unused filter never pairs with a live match level.
 */
public interface IProductProductGroupLinkDAO extends IDbDAO {

	/****************************************************************************************************************
	 * @param 	transactionContext 	A transaction context (normally passed around if TX required, null if NOT).
	 * @param 	productGroupKey		The Product Group Key to match against (main WHERE factor)
	 * @param 	productNameFilter 	A search on the products name (null if not used)
	 * @param 	nameMatchLevel		A NAMEMATCH constant if nameFilter is used, else should be 0
	 * @param 	productCodeFilter 	A search on the products code (null if not used)
	 * @param 	codeMatchLevel		A NAMEMATCH constant if codeFilter is used, else should be 0
	 * @param 	startRow 			The first row in the result list to return
	 * @param 	rowCount 			The maximum number of rows to return
	 * @return	RecordBlock			Returned data in a record block
	 * @throws	PersistenceException If an underlying error is encountered during processing
	 ***************************************************************************************************************/
	public RecordBlock searchByProductGroupKey(		ITransactionContext transactionContext,
	        										PrimaryKey productGroupKey,
	        										String productNameFilter,
	        										int nameMatchLevel,
	        										String productCodeFilter,
	        										int codeMatchLevel,
	        										int startRow,
	        										int rowCount) 		throws PersistenceException;

	/****************************************************************************************************************
	 * @param 	transactionContext 	A transaction context (normally passed around if TX required, null if NOT).
	 * @param 	productGroupKey		The Product Group Key to match against (main WHERE factor)
	 * @param 	startRow 			The first row in the result list to return
	 * @param 	rowCount 			The maximum number of rows to return
	 * @return	RecordBlock			Returned data in a record block
	 * @throws	PersistenceException If an underlying error is encountered during processing
	 ***************************************************************************************************************/
	public RecordBlock searchByProductGroupKeyOnly(ITransactionContext transactionContext,
	        										PrimaryKey productGroupKey,
	        										int startRow,
	        										int rowCount) 		throws PersistenceException;

	/****************************************************************************************************************
	 * @param 	transactionContext 	A transaction context (normally passed around if TX required, null if NOT).
	 * @param 	productKey			The Product Key to match against (main WHERE factor)
	 * @param 	productNameFilter 	A search on the product associated with the group name (null if not used)
	 * @param 	nameMatchLevel		A NAMEMATCH constant if nameFilter is used, else should be 0
	 * @param 	productCodeFilter 	A search on the product associated with code (null if not used)
	 * @param 	codeMatchLevel		A NAMEMATCH constant if codeFilter is used, else should be 0
	 * @param 	startRow 			The first row in the result list to return
	 * @param 	rowCount 			The maximum number of rows to return
	 * @return	RecordBlock			Returned data in a record block
	 * @throws	PersistenceException If an underlying error is encountered during processing
	 ***************************************************************************************************************/
	public RecordBlock searchByProductKey(			ITransactionContext transactionContext,
	        										PrimaryKey productKey,
	        										String productNameFilter,
	        										int nameMatchLevel,
	        										String productCodeFilter,
	        										int codeMatchLevel,
	        										int startRow,
	        										int rowCount) 		throws PersistenceException;

	/****************************************************************************************************************
	 * @param 	transactionContext 	A transaction context (normally passed around if TX required, null if NOT).
	 * @param 	productKey			The Product Key to match against (main WHERE factor)
	 * @param 	startRow 			The first row in the result list to return
	 * @param 	rowCount 			The maximum number of rows to return
	 * @return	RecordBlock			Returned data in a record block
	 * @throws	PersistenceException If an underlying error is encountered during processing
	 ***************************************************************************************************************/
	public RecordBlock searchByProductKeyOnly(	ITransactionContext transactionContext,
	        									PrimaryKey productKey,
	        									int startRow,
	        									int rowCount) 		throws PersistenceException;

	/**
	 * This has the same parameters as searchByProductKeyOnly but matches on a product primary key,
	 * productPK. It applies no name or code filter. Paging by startRow and rowCount works as in
	 * the searches above. The transaction context may be null when no transaction is required.
	 */
	public RecordBlock searchByProductPKOnly(	ITransactionContext transactionContext,
	        									PrimaryKey productPK,
	        									int startRow,
	        									int rowCount)              throws PersistenceException;

	/**
	 * This matches on both a product key and a group key at once, so it narrows to links joining
	 * that one product and that one group. There are no name or code filters. Paging works as
	 * above, and the transaction context may be null when no transaction is required.
	 */
	public RecordBlock searchByProductKeyProductGroupKey(ITransactionContext transactionContext,
	        											PrimaryKey productKey,
	        											PrimaryKey productGroupKey,
	        											int startRow,
	        											int rowCount)		throws PersistenceException;
}
