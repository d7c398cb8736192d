/*
 * Saves stock movements and looks up a movement type either by primary key or by its int constant.
 */
package com.cytelin.v21.star2.persistence.stockmovement;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface IStockMovementDao {

	public void save(IStockMovementPI stockMovement);

	public IStockMovementTypePI getStockMovementType(PrimaryKey primaryKey);

	public IStockMovementTypePI getStockMovementTypeByConstant(int constant);

}
