package com.cytelin.v21.star.persistence.suggestedorder;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.IProductDTO;
import com.cytelin.v21.star.persistence.supplier.INewSupplierDTO;

/**
 * 
 * Data Access Object interface for ProductStockProfile DTOs
 * 
 */
public interface IProductStockProfileDAO {

    /**
     * Attempts to find a ProductStockProfile by Product and org unit
     * 
     * @param product Product
     * @param orgUnit org unit
     * @return SingleRecordBlock containing either an IProductStockProfileDTO, or no record
     * @throws PersistenceException when DB exception occurs
     */
    public SingleRecordBlock findByStockProfileProduct(IProductDTO product, IPersistenceOrgUnit orgUnit) throws PersistenceException;

    /**
     * Attempts to find a ProductStockProfile by StockProfile
     * 
     * @param stockProfile StockProfile
     * @return RecordBlock containing IProductStockProfileDTOs
     * @throws PersistenceException when DB exception occurs
     */
    public RecordBlock findAllByStockProfile(IStockProfileDTO stockProfile) throws PersistenceException;

    /**
     * Attempts to find a ProductStockProfile by Supplier
     *
     * @param supplier supplier
     * @param orgUnit org unit
     * @return RecordBlock containing IProductStockProfileDTOs
     * @throws PersistenceException when DB exception occurs
     */
    public RecordBlock findBySupplier(INewSupplierDTO supplier, IPersistenceOrgUnit orgUnit) throws PersistenceException;

    /**
     * Create or update ProductStockProfileDTO
     * 
     * @param transactionContext transaction context
     * @param stockProfileDTO StockProfileDTO to persist
     * @throws PersistenceException when DB exception occurs
     */
    public void save(ITransactionContext transactionContext, IStockProfileDTO stockProfileDTO) throws PersistenceException;

    /**
     * Delete ProductStockProfiles
     *
     * @param transactionContext transaction context
     * @param stockProfileDTO StockProfile to persist
     * @throws PersistenceException when DB exception occurs
     */
    public void delete(ITransactionContext transactionContext, IStockProfileDTO stockProfileDTO) throws PersistenceException;
}
