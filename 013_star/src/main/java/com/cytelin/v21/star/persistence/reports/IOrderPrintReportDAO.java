/*
 * Declares one query that returns a page of order lines for a supplier code and an int order type,
 * inside the caller's transaction context. first and max bound the page.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IOrderPrintReportDAO extends IDbDAO {
	
	  public RecordBlock fetchLines(ITransactionContext tc, String supplierCode, int orderType, int first, int max) throws PersistenceException;


}
