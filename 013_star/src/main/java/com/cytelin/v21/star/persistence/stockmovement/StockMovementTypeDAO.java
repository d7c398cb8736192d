/*
 * Reads and writes stock movement type records through named iBatis statements inherited from
 * BaseIBatisDAO. The single-row lookups by primary key, constant or code each put one named
 * parameter into a HashMap and return a SingleRecordBlock. fetchAll returns a RecordBlock of every
 * row the list statement yields. save chooses between the update and insert statements by whether
 * the entity already has a primary key, and both run inside the caller's transaction context.
 */
package com.cytelin.v21.star.persistence.stockmovement;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

public class StockMovementTypeDAO extends BaseIBatisDAO implements IStockMovementTypeDAO
{
	public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException
	{
		HashMap map = new HashMap();
		map.put("primaryKey", primaryKey);
		return queryForObject("getStockMovementTypeByPrimaryKey", map);
	}
	
	public SingleRecordBlock findByConstant(int constant) throws PersistenceException
	{
		HashMap map = new HashMap();
		// The map only holds objects, so the int is boxed before it is bound as the constant
		// parameter.
		map.put("constant", new Integer(constant));
		return queryForObject("getStockMovementTypeByConstant", map);
	}
	
	public SingleRecordBlock findByCode(String code) throws PersistenceException
	{
		HashMap map = new HashMap();
		map.put("code", code);
		return queryForObject("getStockMovementTypeByCode", map);
	}

	public RecordBlock fetchAll() throws PersistenceException
	{
		// The list statement takes no parameters, so an empty map is passed.
		HashMap map = new HashMap();
		return queryForList("getStockMovementTypes", map);
	}

	public void save(ITransactionContext transactionContext, IStockMovementTypeDTO entity) throws PersistenceException
	{
		// A set key means the row already exists: for example an entity loaded through findByCode
		// keeps its key and is updated, while a freshly built one with a null key is inserted.
		if (entity.getPrimaryKey() != null)
		{
			update(transactionContext, entity);
		}
		else
		{
			insert(transactionContext, entity);
		}
	}

	protected void insert(ITransactionContext transactionContext, IStockMovementTypeDTO dto) throws PersistenceException
	{
		insert("insertStockMovementType", dto, transactionContext);
	}

	protected void update(ITransactionContext transactionContext, IStockMovementTypeDTO dto) throws PersistenceException
	{
		update("updateStockMovementType", dto, transactionContext);
	}

	protected void delete(ITransactionContext transactionContext, IStockMovementTypeDTO dto) throws PersistenceException
	{
		update("deleteStockMovementType", dto, transactionContext);
	}
}
