package com.cytelin.v21.star.domain.stockmovement;

import com.cytelin.v21.star.persistence.stockmovement.IStockMovementSummaryDTO;

/**
 * Interface for the DTO representing a summary of stock movements.
 */
public interface IStockMovementSummary extends IStockMovementSummaryDTO
{

}
