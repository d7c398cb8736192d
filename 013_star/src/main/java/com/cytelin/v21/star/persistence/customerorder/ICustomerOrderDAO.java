/*
 * Contract for customer order persistence: a lookup by primary key or by order number, each
 * yielding one record block, and a save that runs in a caller-supplied transaction context.
 */
package com.cytelin.v21.star.persistence.customerorder;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface ICustomerOrderDAO {
	SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException;
	
	SingleRecordBlock findByOrderNumber(String orderNumber) throws PersistenceException;

	/**
	 * CustomerOrderDAO inserts when the DTO's primary key is null and updates otherwise.
	 */
	void save(ITransactionContext transactionContext, ICustomerOrderDTO aCustomerOrder) throws PersistenceException;
}
