/*
 * Domain-level name for the movement type DTO, adding no members.
 */
package com.cytelin.v21.star.domain.stockmovement;

import com.cytelin.v21.star.persistence.stockmovement.IStockMovementTypeDTO;

public interface IStockMovementType extends IStockMovementTypeDTO
{
	
}
