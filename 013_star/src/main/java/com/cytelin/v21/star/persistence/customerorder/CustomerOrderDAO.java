/*
 * Reads and writes customer order records through named iBatis statements run by the inherited
 * BaseIBatisDAO helpers. Each finder puts its single argument into a map under a fixed key and
 * returns one record block. save picks insert or update depending on whether the DTO already
 * carries a primary key, and every write runs in the transaction context the caller passes in.
 */
package com.cytelin.v21.star.persistence.customerorder;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

public class CustomerOrderDAO extends BaseIBatisDAO implements ICustomerOrderDAO {
 
	public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException {
		HashMap params = new HashMap();
		// The map key is the parameter name the getCustomerOrderByPrimaryKey statement reads, so
		// renaming it breaks the lookup.
		params.put("primaryKey", primaryKey);
		return queryForObject("getCustomerOrderByPrimaryKey", params);
	}

	public SingleRecordBlock findByOrderNumber(String orderNumebr) throws PersistenceException  {
		HashMap params = new HashMap();
		params.put("orderNumber", orderNumebr);
		return queryForObject("searchByOrderNumber", params);
	}

	public void save(ITransactionContext transactionContext, ICustomerOrderDTO aCustomerOrder) throws PersistenceException  {
		// A null key marks a DTO that has never been stored, so it is inserted; any non-null key
		// goes to update, even one with no matching row.
		if (aCustomerOrder.getPrimaryKey() !=  null)
			update(transactionContext, aCustomerOrder);
		else
			insert(transactionContext, aCustomerOrder);
	}
	
	protected void insert(ITransactionContext transactionContext, ICustomerOrderDTO aCustomerOrder) throws PersistenceException  {
		insert("insertCustomerOrder", aCustomerOrder, transactionContext);
	}
	
	protected void update(ITransactionContext transactionContext, ICustomerOrderDTO aCustomerOrder) throws PersistenceException  {
		update("updateCustomerOrder", aCustomerOrder, transactionContext);
	}
	
	protected void delete(ITransactionContext transactionContext, ICustomerOrderDTO aCustomerOrder)
		throws PersistenceException {
		// Deletion runs the deleteCustomerOrder statement through the base update call, with the
		// whole DTO as its parameter; the method is protected and not in ICustomerOrderDAO, so
		// callers holding only the interface cannot reach it.
		update("deleteCustomerOrder", aCustomerOrder, transactionContext);
	}
}
