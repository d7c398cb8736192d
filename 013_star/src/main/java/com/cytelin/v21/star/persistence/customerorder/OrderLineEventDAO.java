/*
 * Reads and writes order line events through named iBatis statements run by BaseIBatisDAO. Unlike
 * the order and line DAOs, save takes the owning entity as well, and it passes that entity to the
 * base insert only when the event is new. Existing events are updated by their own primary key
 * alone.
 */
package com.cytelin.v21.star.persistence.customerorder;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

public class OrderLineEventDAO extends BaseIBatisDAO implements IOrderLineEventDAO {
  
	public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException {
		HashMap params = new HashMap();
		params.put("primaryKey", primaryKey);
		return queryForObject("getOrderLineEventByPrimaryKey", params);
	}

	public void save(ITransactionContext transactionContext, IPersistenceEntity parent, IOrderLineEventDTO aOrderLineEvent) throws PersistenceException  {
		// A null primary key sends the event to insert together with its parent; any other key
		// goes to update, and the parent argument is then dropped.
		if (aOrderLineEvent.getPrimaryKey() != null)
			update(transactionContext, aOrderLineEvent);
		else
			insert(transactionContext, parent, aOrderLineEvent);
	}

	protected void insert(ITransactionContext transactionContext, IPersistenceEntity parent, IOrderLineEventDTO aOrderLineEvent) throws PersistenceException  {
		// The four-argument base insert receives both the event and its parent entity for the
		// insertOrderLineEvent statement.
		insert("insertOrderLineEvent", aOrderLineEvent, parent, transactionContext);
	}
	
	protected void update(ITransactionContext transactionContext, IOrderLineEventDTO aOrderLineEvent) throws PersistenceException  {
		update("updateOrderLineEvent", aOrderLineEvent, transactionContext);
	}
	
	protected void delete(ITransactionContext transactionContext, IOrderLineEventDTO aOrderLineEvent)
	 throws PersistenceException {
		// The deleteOrderLineEvent statement runs through the base update call; the method is
		// protected and not part of IOrderLineEventDAO.
		update("deleteOrderLineEvent", aOrderLineEvent, transactionContext);
	}
}
