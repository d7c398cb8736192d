package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

/**
 * Price Control Data Access.
 * 
 */
public interface IPriceControlDAO extends IDbDAO
    {
    
    /**
     * Fetch price control by a specified source type.
     * 
     * @param context
     * @param sourceType
     * @param qualifier
     * @param startRow
     * @param endRow
     * @return record block
     * @throws PersistenceException
     */
    RecordBlock findBySourceType( ITransactionContext context, int sourceType, int qualifier, int startRow, int endRow )
            throws PersistenceException;
    
    /**
     * Search by source type and batch description.
     * 
     * @param context
     * @param sourceType
     * @param qualifier
     * @param batchName
     * @param startRow
     * @param endRow
     * @return record block
     * @throws PersistenceException
     */
    RecordBlock searchBySourceTypeAndBatchDescription( ITransactionContext context, 
        int sourceType, int qualifier, String batchName, int startRow, int endRow )
        throws PersistenceException;

    /**
     * Search by source type, batch description and created date range.
     * 
     * @param context
     * @param sourceType
     * @param qualifier
     * @param batchName
     * @param startDate
     * @param endDate
     * @param startRow
     * @param endRow
     * @return record block
     * @throws PersistenceException
     */
    RecordBlock searchBySourceTypeBatchAndCreatedDateRange( ITransactionContext context, 
            int sourceType, int qualifier, String batchName, Date startDate, Date endDate, int startRow, int endRow )
            throws PersistenceException;
 
    /**
     * Search by source type, batch description and effective date range.
     * 
     * @param context
     * @param sourceType
     * @param qualifier
     * @param batchName
     * @param startDate
     * @param endDate
     * @param startRow
     * @param endRow
     * @return record block
     * @throws PersistenceException
     */
    RecordBlock searchBySourceTypeBatchAndEffectiveDateRange( ITransactionContext context, 
            int sourceType, int qualifier, String batchName, Date startDate, Date endDate, int startRow, int endRow )
            throws PersistenceException;

    /**
     * Fetch new products with new prices.
     * 
     * @param context
     * @param priceDate
     * @param orgUnitPK
     * @param startRow
     * @param endRow
     * @return record block
     * @throws PersistenceException
     */
    RecordBlock fetchNewProductsWithNewPrices( ITransactionContext context, 
            Date priceDate, PrimaryKey orgUnitPK, int startRow, int endRow )
            throws PersistenceException;
    
    }
