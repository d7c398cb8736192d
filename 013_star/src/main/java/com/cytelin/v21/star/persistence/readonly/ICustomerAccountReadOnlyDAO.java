/*
 * Declares a paged search of customer accounts by account number or name, each with its own
 * search-type code. start and blockSize select the RecordBlock window that is returned.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface ICustomerAccountReadOnlyDAO extends IDbDAO
{

	public RecordBlock searchByAccountNumberOrName(ITransactionContext transactionContext, String accountNumber, int accountNumberSearchType, String name, int nameSearchType, int start, int blockSize) throws PersistenceException;

}
