/*
 * Concrete stock movement combining StockMovementBase with IStockMovement; declares no members of
 * its own.
 */
package com.cytelin.v21.star.domain.stockmovement;

public class StockMovement extends StockMovementBase implements IStockMovement {

}
