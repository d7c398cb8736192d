/*
 * Declares the single paged lookup for the second central items update report. It returns one
 * RecordBlock for a start/blockSize window or throws PersistenceException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface of the CentralItemsUpdateReport02DbDAO.
 */
public interface ICentralItemsUpdateReport02DAO extends IDbDAO {

    /**
     * The fourteen filters from companyId to isLive are repeated as a second set from companyId5
     * to isLive2, in the same order. Numbering skips companyId4, and priceFromDate pairs with
     * priceFromDate3, so match the two sets by position, not by suffix.
     */
    public RecordBlock findAll02(ITransactionContext transactionContext, String companyId, String companyId2, String companyId3, String storeId, String productHistoryActionConstant, String dateFrom, String dateTo, String priceCodeConstant, String priceFromDate, String priceFromDate2, String sellingCodeCode, String productSku, String structureConstant, String isLive, String companyId5, String companyId6, String companyId7, String storeId2, String productHistoryActionConstant2, String dateFrom2, String dateTo2, String priceCodeConstant2, String priceFromDate3, String priceFromDate4, String sellingCodeCode2, String productSku2, String structureConstant2, String isLive2, int start, int blockSize) throws PersistenceException;

}
