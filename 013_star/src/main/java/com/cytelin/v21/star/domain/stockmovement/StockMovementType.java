/*
 * Concrete movement type joining StockMovementTypeBase to IStockMovementType, adding no members.
 */
package com.cytelin.v21.star.domain.stockmovement;

public class StockMovementType extends StockMovementTypeBase implements IStockMovementType {

}
