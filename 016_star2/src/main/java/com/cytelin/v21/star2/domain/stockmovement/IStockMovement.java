/*
 * Domain view of a stock movement that adds nothing to its persistence DTO contract.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.persistence.stockmovement.IStockMovementDTO;

public interface IStockMovement extends IStockMovementDTO
{
}
