package com.cytelin.v21.star.persistence.suggestedorder;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * 
 * Data Access Object interface for StockProfile DTOs
 * 
 */
public interface IStockProfileDAO {
    /**
     * Searches for StockProfiles based on given criteria
     * 
     * @param searchString string to search for
     * @param searchStringType the type of search
     * @param date returns stock profiles that will be live on this date
     * @param liveOnly whether only live stock profiles are returned
     * @return RecordBlock containing all StockProfileDTOs matching the search
     * @throws PersistenceException when DB exception occurs
     */
    public RecordBlock searchStockProfiles(String searchString, int searchStringType, DateOnly date, final boolean liveOnly) throws PersistenceException;

    /**
     * Create or update StockProfileDTO
     * 
     * @param transactionContext transaction context
     * @param stockProfileDTO StockProfileDTO to persist
     * @throws PersistenceException when DB exception occurs
     */
    public void save(ITransactionContext transactionContext, IStockProfileDTO stockProfileDTO) throws PersistenceException;

    /**
     * Delete StockProfile
     * 
     * @param transactionContext transaction context
     * @param stockProfileDTO StockProfile to persist
     * @throws PersistenceException when DB exception occurs
     */
    public void delete(ITransactionContext transactionContext, IStockProfileDTO stockProfileDTO) throws PersistenceException;

    /**
     * Finds a StockProfileDTO by primary key
     * 
     * @param primaryKey the primary key
     * @return SingleRecordBlock containing the corresponding StockProfileDTO, if any
     */
    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException;

    /**
     * Finds a StockProfileDTO by code
     * 
     * @param code the Stock Profile code
     * @return SingleRecordBlock containing the corresponding StockProfileDTO, if any
     */
    public SingleRecordBlock findByCode(String code) throws PersistenceException;
}
