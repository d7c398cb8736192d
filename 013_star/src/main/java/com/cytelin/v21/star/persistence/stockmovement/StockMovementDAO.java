/*
 * Reads and writes stock movement records through named iBatis statements inherited from
 * BaseIBatisDAO. Each lookup packs its arguments into a HashMap of named parameters and passes it
 * with a statement id. The date-range lookup also passes a StockMovementRowHandler, so every
 * returned movement carries the org unit and product the caller asked for. Saving only inserts: an
 * entity that already has a primary key is left as it is.
 */
package com.cytelin.v21.star.persistence.stockmovement;

import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.IProductDTO;

import java.util.Date;
import java.util.HashMap;

public class StockMovementDAO extends BaseIBatisDAO implements IStockMovementDAO 
{
	public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException
	{
		HashMap map = new HashMap();
		map.put("primaryKey", primaryKey);
		return queryForObject("getStockMovementByPrimaryKey", map);
	}
	
    public RecordBlock findByDate(IPersistenceOrgUnit orgUnit, IProductDTO product, Date fromDate, Date toDate, boolean descending) throws PersistenceException
    {
    	HashMap map = new HashMap();
    	
    	// orgUnit must not be null because getStoreKey is called on it, while product may be null,
    	// in which case no productId key is put in the map.
    	map.put("orgUnit", orgUnit.getStoreKey());
    	if(product!= null)
		{
    		map.put("productId", product.getPrimaryKey());
		}
    	
    	// Both bounds go through PersistenceDates.databaseDate before binding, so callers pass
    	// plain java.util.Date values.
    	map.put("fromDate", PersistenceDates.databaseDate(fromDate));
    	map.put("toDate", PersistenceDates.databaseDate(toDate));
    	// The descending key is present only when requested; for false the map simply has no such
    	// entry.
    	if(descending)
    		map.put("descending", "1");
    
		// The handler gets the same orgUnit and product used as filters, so each row is linked
		// back to those objects rather than reloaded.
		StockMovementRowHandler stockMovementRowHandler = new StockMovementRowHandler(orgUnit, product);
		
		return queryForList("getStockMovementsByDateRange", map, stockMovementRowHandler);
    }
    
	public void save(ITransactionContext transactionContext, IStockMovementDTO entity) throws PersistenceException
	{
		// With a primary key already set, save does nothing and no update statement is run.
		if (entity.getPrimaryKey() == null)
		{
			insert(transactionContext, entity);
		}
	}

	protected void insert(ITransactionContext transactionContext, IStockMovementDTO dto) throws PersistenceException
	{
		insert("insertStockMovement", dto, transactionContext);
	}
}
