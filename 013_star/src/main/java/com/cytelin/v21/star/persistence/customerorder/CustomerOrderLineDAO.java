/*
 * Reads and writes customer order lines through named iBatis statements run by BaseIBatisDAO.
 * Lookups fetch one line by primary key, or all lines that share an order key and a parent key.
 * save inserts a DTO with no primary key and updates one that has a key, always inside the
 * caller's transaction context.
 */
package com.cytelin.v21.star.persistence.customerorder;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

public class CustomerOrderLineDAO extends BaseIBatisDAO implements ICustomerOrderLineDAO {
 
	public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException {
		HashMap params = new HashMap();
		params.put("primaryKey", primaryKey);
		return queryForObject("getCustomerOrderLineByPrimaryKey", params);
	}

	/**
	 * Both keys go into the map even when null, and how a null parent key is matched is left to
	 * the getByOrderIdAndParentId statement; queryForList returns a RecordBlock holding every row
	 * that matches.
	 */
	public RecordBlock findByOrderIdAndParentId(PrimaryKey orderPK, PrimaryKey parentIdPK) throws PersistenceException {
		HashMap params = new HashMap();
		params.put("orderId", orderPK);
		params.put("parentId", parentIdPK);
		return queryForList("getByOrderIdAndParentId", params);
	}

	public void save(ITransactionContext transactionContext, ICustomerOrderLineDTO aCustomerOrderLine) throws PersistenceException  {
		// A null primary key means the line has not been stored yet, so it is inserted; any other
		// key is passed to update.
		if (aCustomerOrderLine.getPrimaryKey() != null)
			update(transactionContext, aCustomerOrderLine);
		else
			insert(transactionContext, aCustomerOrderLine);
	}
	
	protected void insert(ITransactionContext transactionContext, ICustomerOrderLineDTO aCustomerOrderLine) throws PersistenceException  {
		insert("insertCustomerOrderLine", aCustomerOrderLine, transactionContext);
	}
	
	protected void update(ITransactionContext transactionContext, ICustomerOrderLineDTO aCustomerOrderLine) throws PersistenceException  {
		update("updateCustomerOrderLine", aCustomerOrderLine, transactionContext);
	}
	
	protected void delete(ITransactionContext transactionContext, ICustomerOrderLineDTO aCustomerOrderLine)
	 throws PersistenceException {
		// The deleteCustomerOrderLine statement runs through the base update call with the DTO as
		// its parameter; being protected and outside ICustomerOrderLineDAO, it is not reachable
		// through the interface.
		update("deleteCustomerOrderLine", aCustomerOrderLine, transactionContext);
	}
}
