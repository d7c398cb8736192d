/*
 * Stores and looks up stock profile header rows through named iBatis statements and coordinates
 * the related tables. save writes the header and then hands the same DTO to the product stock
 * profile DAO for its product rows. delete removes the product rows and flags the suggested order
 * audit records, then marks the header deleted and writes it. Lookups build HashMap parameter maps
 * keyed by statement parameter name, and every write in save and delete receives the caller's
 * transaction context.
 */
package com.cytelin.v21.star.persistence.suggestedorder;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

/**
 * 
 * IBatis layer for stock profiles
 * 
 */
public class StockProfileDAO extends BaseIBatisDAO implements IStockProfileDAO {

    /**
     * Searches for StockProfiles based on given criteria
     * @throws PersistenceException when DB exception occurs
     */
    public RecordBlock searchStockProfiles(
            final String searchString, 
            final int searchStringType, 
            final DateOnly date, 
            final boolean liveOnly) 
    throws PersistenceException {
        HashMap map = new HashMap();
        // processSearchString normalises the search string according to searchStringType before it
        // is passed on. date and liveOnly reach the statement unchanged, with liveOnly autoboxed
        // to a Boolean.
        map.put("search", processSearchString(searchStringType, searchString, true));

        map.put("date", date);
        map.put("liveOnly", liveOnly);
        return queryForList("searchStockProfiles", map);
    }

    /**
     * Create or update a StockProfileDTO
     * @throws PersistenceException when DB exception occurs
     */
    public void save(ITransactionContext transactionContext, IStockProfileDTO stockProfile) throws PersistenceException {
        // A null primary key means the header was never stored, so it is inserted. Otherwise
        // update writes only when the header is modified or deleted. Product rows are saved
        // afterwards in either case, so new product rows are always written after their header.
        if (stockProfile.getPrimaryKey() == null) {
            insert(transactionContext, stockProfile);
        } else {
            update(transactionContext, stockProfile);
        }
        ProductStockProfileDAOHome.create().save(transactionContext, stockProfile);
    }
    
    /**
     * Delete StockProfile
     * @throws PersistenceException when DB exception occurs
     */
    public void delete(
            ITransactionContext transactionContext,
            IStockProfileDTO stockProfile) throws PersistenceException {
        // Child data goes first: product rows are deleted and audit records flagged while the
        // header still holds its key. Only then is the header marked deleted and written through
        // update, which also sends updateStockProfile if the header was modified.
        ProductStockProfileDAOHome.create().delete(transactionContext, stockProfile);
        SuggestedOrderAuditDAOHome.create().deleteStockProfile(transactionContext, stockProfile);
        stockProfile.setDeleted();
        update(transactionContext, stockProfile);
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.suggestedorder.IStockProfileDAO#findByPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException {
        HashMap map = new HashMap();
        map.put("primaryKey", primaryKey.getStringRepresentation());
        return queryForObject("getStockProfile", map);
    }
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.suggestedorder.IStockProfileDAO#findByCode(java.lang.String)
     */
    public SingleRecordBlock findByCode(String stockProfileCode) throws PersistenceException {
        HashMap map = new HashMap();
        map.put("stockProfileCode", stockProfileCode);
        return queryForObject("getStockProfileByCode", map);
    }

    /**
     * Insert a StockProfile
     * @param transactionContext transaction context
     * @param stockProfileDTO StockProfileDTO
     * @throws PersistenceException when DB exception occurs 
     */
    protected void insert(ITransactionContext transactionContext, IStockProfileDTO stockProfileDTO) throws PersistenceException {
        insert("insertStockProfile", stockProfileDTO, transactionContext);
    }
    
    /**
     * Update a StockProfile
     * @param transactionContext transaction context
     * @param stockProfileDTO StockProfileDTO
     * @throws PersistenceException when DB exception occurs 
     */
    protected void update(ITransactionContext transactionContext, IStockProfileDTO stockProfileDTO) throws PersistenceException {
        if (stockProfileDTO.isModified()) {
            update("updateStockProfile", stockProfileDTO, transactionContext);
        }
        // Header deletion goes through update with the deleteStockProfile statement, not through
        // delete as product rows do. Both checks can run for the same DTO, with the update
        // statement first.
        if (stockProfileDTO.isDeleted()) {
            update("deleteStockProfile", stockProfileDTO, transactionContext);
        }
    }

}
