/*
 * Declares one lookup returning a TotalDeptSalesDTO for a company, organisational unit, trading
 * date, department code and tax code, inside a caller-supplied transaction context.
 */
package com.cytelin.v21.star.persistence.sales;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface ITotalDeptSalesDAO extends IDbDAO {

	TotalDeptSalesDTO fetchByTradingDateAndTaxCode(ITransactionContext ctx, String companyCode, String orguCode, DateOnly tradingDate, String deptCode, String taxCode) throws PersistenceException;
	
}
