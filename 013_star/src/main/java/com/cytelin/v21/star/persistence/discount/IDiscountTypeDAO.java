package com.cytelin.v21.star.persistence.discount;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * The DAO interface for all DB related classes based on the DiscountTypeDTO
 */
public interface IDiscountTypeDAO extends IDbDAO
{
	/**
	 * Fetch a list of Discount Type records for display on the report
	 *
	 * @param transactionContext The transaction context
	 * @param start the start record
	 * @param blockSize the block size
	 *
	 * @return the block of matching records
	 * @throws PersistenceException if there was a problem with the DAO call
	 */
	RecordBlock fetchForDiscountSalesReport(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException;

}
