package com.cytelin.v21.star.persistence.sales;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.IDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Extends IDAO, unlike the IDbDAO-based DAOs in this package.
 */
public interface IProductSalesPublishDAO extends IDAO {

    /**
     * Use this method to insert or update 1 or more PRODUCT_SALES_PUBLISH rows.
     * @param ctx
     *                the transaction
     * @param companyCode
     *                the company
     * @param orguCode
     *                the organisational unit
     * @param startTradingDate
     *                the start date of the sales data
     * @param endTradingDate
     *                the end date of the sales data
     * @param data
     *                the sales records.
     * @throws PersistenceException
     *                 if the sales could not be published.
     */
	public void publishProductSales(ITransactionContext ctx, String companyCode, String orguCode, DateOnly startTradingDate, DateOnly endTradingDate, 
			RecordBlock data) throws PersistenceException;
	
}
