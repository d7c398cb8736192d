/*
 * Runs named SQL map statements to store stock movements and to fetch movement types. save picks
 * update or insert from whether a primary key is present. The two lookups put their argument into
 * a parameter map and cast the single result to IStockMovementTypePI.
 */
package com.cytelin.v21.star2.persistence.stockmovement;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.HashMap;
import java.util.Map;

/**
** Dao retrieves and persist stock movements in database
**/
public class StockMovementDbDao extends BaseSqlMapClientDao implements IStockMovementDao {

	/**
	 * Each statement ID is prefixed with this namespace, for example
	 * "StockMovement.updateStockMovement". The prefix must match the namespace used in the SQL
	 * map.
	 */
	private static final String NAMESPACE = "StockMovement.";
	private String GET_STOCK_MOVEMENT_TYPE = NAMESPACE + "getStockMovementTypeByPrimaryKey";
	private String GET_STOCK_MOVEMENT_TYPE_BY_CONSTANT = NAMESPACE + "getStockMovementTypeByConstant";
	private String UPDATE = NAMESPACE + "updateStockMovement";
	private String INSERT = NAMESPACE + "insertStockMovement";

	/**
	** save either inserts or updates the given stock movement depending upon whether
	** it already exists in the database
	**/
	@Override
	public void save(IStockMovementPI stockMovement) {
		// An object with a primary key is updated, and one without is inserted.
		if (stockMovement.getPrimaryKey() != null) {
			updateStockMovement(stockMovement);
		}
		else {
			insertStockMovement(stockMovement);
		}
	}

	private void updateStockMovement(IStockMovementPI stockMovement) {
		update(UPDATE, stockMovement);
	}

	private void insertStockMovement(IStockMovementPI stockMovement) {
		insert(INSERT, stockMovement);
	}
	
	public IStockMovementTypePI getStockMovementType(PrimaryKey primaryKey)
	{
		Map params = new HashMap();
		// A null primaryKey throws NullPointerException here. The map key "primaryKey" must match
		// the parameter name in the mapped statement.
		params.put("primaryKey", primaryKey.getStringRepresentation());
		IStockMovementTypePI movementPI = (IStockMovementTypePI)queryForObject(GET_STOCK_MOVEMENT_TYPE, params);
		return movementPI;
	}

	/**
	 * @see com.cytelin.v21.star2.persistence.stockmovement.IStockMovementDao#getStockMovementTypeByConstant(int)
	 */
	public IStockMovementTypePI getStockMovementTypeByConstant(int constant)
	{
		Map params = new HashMap();
		// The int is autoboxed to an Integer under the key "constant".
		params.put("constant", constant);
		IStockMovementTypePI movementPI = (IStockMovementTypePI)queryForObject(GET_STOCK_MOVEMENT_TYPE_BY_CONSTANT, params);
		
		return movementPI;
	}
}
