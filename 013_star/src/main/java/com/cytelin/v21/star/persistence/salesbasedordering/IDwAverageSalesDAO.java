/*
 * Declares a single lookup: one average-sales DTO for a company, org unit, week and product SKU,
 * inside a given transaction context.
 */
package com.cytelin.v21.star.persistence.salesbasedordering;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IDwAverageSalesDAO extends IDbDAO {
 DwAverageSalesDTO findByCompositeKey(ITransactionContext transactionContext, String _companyCode, String _orguCode, String _weekNumber, String _prodSku) throws PersistenceException;

}
