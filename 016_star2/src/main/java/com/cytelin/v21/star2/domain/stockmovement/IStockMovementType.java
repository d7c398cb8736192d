/*
 * Domain view of a movement type that adds nothing to its DTO contract.
 */
package com.cytelin.v21.star2.domain.stockmovement;

import com.cytelin.v21.star2.persistence.stockmovement.IStockMovementTypeDTO;

public interface IStockMovementType extends IStockMovementTypeDTO
{
}
