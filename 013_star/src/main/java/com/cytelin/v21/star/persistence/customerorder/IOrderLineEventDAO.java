/*
 * Contract for order line event persistence: a lookup by primary key and a save that also receives
 * the owning entity.
 */
package com.cytelin.v21.star.persistence.customerorder;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IOrderLineEventDAO {
	
	SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException;
	/**
	 * In OrderLineEventDAO the parent argument is used only when the event has no primary key and
	 * is inserted; updates ignore it.
	 */
	void save(ITransactionContext transactionContext, IPersistenceEntity parent, IOrderLineEventDTO aOrderLineEvent) throws PersistenceException;

}
