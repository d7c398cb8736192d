/*
 * Declares data access for product sales rows, run within a caller-supplied transaction context,
 * with failures surfacing as PersistenceException. One method returns a single ProductSalesDTO for
 * a selling code and two trading dates. Four others share one parameter list of company,
 * organisational unit, calendar code, start row and maximum row count, differ only by Date, Week,
 * Month or Year in their names, and return their rows as a RecordBlock.
 */
package com.cytelin.v21.star.persistence.sales;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Db access interface for PRODUCT_SALES table
 *
 */
public interface IProductSalesDAO extends IDbDAO {

	ProductSalesDTO fetchSalesByDate(ITransactionContext ctx, String salesCode, DateOnly tradingDate, DateOnly tradingDate2) throws PersistenceException;
	
	RecordBlock fetchByCompanyOrguCalDate(ITransactionContext ctx, String companyCode, String orguCode, String calCode, 
		int startRow, int rowsMax) throws PersistenceException;
	
	RecordBlock fetchByCompanyOrguCalWeek(ITransactionContext ctx, String companyCode, String orguCode, String calCode, 
		int startRow, int rowsMax) throws PersistenceException;

	RecordBlock fetchByCompanyOrguCalMonth(ITransactionContext ctx, String companyCode, String orguCode, String calCode, 
		int startRow, int rowsMax) throws PersistenceException;

	RecordBlock fetchByCompanyOrguCalYear(ITransactionContext ctx, String companyCode, String orguCode, String calCode, 
		int startRow, int rowsMax) throws PersistenceException;

}
