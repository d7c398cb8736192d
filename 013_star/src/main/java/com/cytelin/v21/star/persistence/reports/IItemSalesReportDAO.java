/*
 * Declares three paged item sales queries that share the same set of String filters. Each filter
 * is a from/to range on SKU, three product group levels and supplier code, plus dates, company,
 * store and a highRisk value. Each returns a RecordBlock for a start/blockSize window.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface of the ItemSalesReportDbDAO.
 */
public interface IItemSalesReportDAO extends IDbDAO {

    /**
     * Parameter order is highRisk, dateFrom, dateTo, then company, store and the ranges, from lvl3
     * down to lvl1, then supplier.
     */
    public RecordBlock findAll(ITransactionContext context, String highRisk, String dateFrom, String dateTo, String companyCode, String storeCode, String skuFrom, String skuTo, String lvl3From, String lvl3To, String lvl2From, String lvl2To, String lvl1From, String lvl1To, String suppCodeFrom, String suppCodeTo, int start, int blockSize) throws PersistenceException;

    /**
     * Unlike findAll and findAllProducts, this method puts dateFrom and dateTo before highRisk. A
     * caller switching between them must reorder those three arguments, which the compiler cannot
     * check because all are Strings.
     */
    public RecordBlock findAllSuppliers(ITransactionContext context, String dateFrom, String dateTo, String highRisk, String companyCode, String storeCode, String skuFrom, String skuTo, String lvl3From, String lvl3To, String lvl2From, String lvl2To, String lvl1From, String lvl1To, String suppCodeFrom, String suppCodeTo, int start, int blockSize) throws PersistenceException;

    /**
     * Takes exactly the same parameter order as findAll, so calls can be switched between the two
     * without reordering.
     */
    public RecordBlock findAllProducts(ITransactionContext context, String highRisk, String dateFrom, String dateTo, String companyCode, String storeCode, String skuFrom, String skuTo, String lvl3From, String lvl3To, String lvl2From, String lvl2To, String lvl1From, String lvl1To, String suppCodeFrom, String suppCodeTo, int start, int blockSize) throws PersistenceException;

}
