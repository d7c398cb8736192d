/*
 * Domain stock movement whose state and behaviour all come from StockMovementDTO.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.persistence.stockmovement.StockMovementDTO;

public class StockMovement extends StockMovementDTO implements IStockMovement
{
}
