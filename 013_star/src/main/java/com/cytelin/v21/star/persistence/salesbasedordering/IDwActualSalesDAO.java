/*
 * Declares the lookups for weekly actual sales rows: a single-row find on the same four-part key
 * as the average sales DAO, a search for a company and org unit's first unprocessed week returned
 * as a week-number string, and paged searches returning a RecordBlock. The paged searches take
 * startRow and rowCount to choose which slice of matches comes back.
 */
package com.cytelin.v21.star.persistence.salesbasedordering;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IDwActualSalesDAO extends IDbDAO {
 DwActualSalesDTO findByCompositeKey(ITransactionContext transactionContext, String _companyCode, String _orguCode, String _weekNumber, String _prodSku) throws PersistenceException;

 String findFirstUnprocessedWeek(ITransactionContext transactionContext, String _companyCode, String _orguCode) throws PersistenceException;

 RecordBlock findUnprocessedProductsForWeek(ITransactionContext transactionContext, String _companyCode, String _orguCode, String _weekNumber, int startRow, int rowCount) throws PersistenceException;

 /**
  * Same arguments as findUnprocessedProductsForWeek plus a supplier code.
  */
 RecordBlock findUnprocessedProductsForWeekAsSupplierCode(ITransactionContext transactionContext, String _companyCode, String _orguCode, String _weekNumber, String forSupplierCode, int startRow, int rowCount) throws PersistenceException;

 /**
  * Alongside the product key this takes getBackToWeekNo, a second week number that together with
  * _weekNumber gives the week span to search.
  */
 RecordBlock findPreviousWeeksForProduct(ITransactionContext transactionContext, String _companyCode, String _orguCode, String _weekNumber, String _prodSku, String getBackToWeekNo, int startRow, int rowCount) throws PersistenceException;

 RecordBlock findPreviousWeeksForProductAsSupplierCode(ITransactionContext transactionContext, String _companyCode, String _orguCode, String _weekNumber, String _prodSku, String forSupplierCode, int startRow, int rowCount) throws PersistenceException;
}
