package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.persistence.stockmovement.StockMovementTypeDTO;

/**
 * This encapsulates a type of stock movement
 */
public class StockMovementType extends StockMovementTypeDTO implements IStockMovementType
{
}
