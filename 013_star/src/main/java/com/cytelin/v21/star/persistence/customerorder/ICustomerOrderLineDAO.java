/*
 * Contract for order line persistence: a lookup by primary key that returns one record block, a
 * lookup by order and parent keys that returns many, and a save that runs in a caller-supplied
 * transaction context.
 */
package com.cytelin.v21.star.persistence.customerorder;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface ICustomerOrderLineDAO {
	SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException;
	
	void save(ITransactionContext transactionContext, ICustomerOrderLineDTO aCustomerOrderLine) throws PersistenceException;

	/**
	 * CustomerOrderLineDAO passes both keys to its query unchanged, even when one is null.
	 */
	RecordBlock findByOrderIdAndParentId(PrimaryKey orderPK, PrimaryKey parentIdPK) throws PersistenceException;
}
