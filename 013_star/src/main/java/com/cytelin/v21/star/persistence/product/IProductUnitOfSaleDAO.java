package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Interface declaration: Unit Of Sale Product DAO - used by a subset of Products to contain
 * details about their product selling units
 */
public interface IProductUnitOfSaleDAO extends IDbDAO {

    /**
     * To search Product UnitOfSale  by provided ProductKey
     *
     * @param productKey  Product kEY
     * @param firstRecord start fetching records from
     * @param pageSize    no of records that should be fetched per page
     * @return A record block containing the Product Unit of Sale  that match the criteria
     * @throws PersistenceException If an error occurs while searching for the Product Unit of Sale  by provided ProductKey
     */
    RecordBlock searchByProductKey(ITransactionContext transactionContext, PrimaryKey productKey, int firstRecord, int pageSize) throws PersistenceException;

    /**
     * Fetch the product unit of sale for the given product and unit of measure
     *
     * @param productKey
     * @param unomKey
     * @return IProductUnitOfSaleDTO
     * @throws PersistenceException
     */
    ProductUnitOfSaleDTO findByProductKeyAndUnomID(ITransactionContext transactionContext, PrimaryKey productKey, PrimaryKey unomKey) throws PersistenceException;

    /**
     * Looks up the unit of sale by the product org-unit key instead of by unit of measure. Like
     * the other finders, it runs inside the caller's transaction context.
     */
    ProductUnitOfSaleDTO findByProductKeyAndProdOrguID(ITransactionContext transactionContext, PrimaryKey productKey, PrimaryKey prodOrguKey) throws PersistenceException;

    /**
     *
     * @param productKey
     * @return IProductUnitOfSaleDTO
     * @throws PersistenceException
     */
    ProductUnitOfSaleDTO fetchFullPack(ITransactionContext transactionContext, PrimaryKey productKey) throws PersistenceException;

    /**
     * Looks up the unit of sale by product key alone, with no unit of measure or org-unit key to
     * narrow it.
     */
    ProductUnitOfSaleDTO findByProductKey(ITransactionContext transactionContext, PrimaryKey productKey) throws PersistenceException;

    /**
     * Counterpart of fetchFullPack that returns the split pack for the same product key.
     */
    ProductUnitOfSaleDTO fetchSplitPack(ITransactionContext transactionContext, PrimaryKey productKey) throws PersistenceException;
}
