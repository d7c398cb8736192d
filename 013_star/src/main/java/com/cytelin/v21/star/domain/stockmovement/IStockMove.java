package com.cytelin.v21.star.domain.stockmovement;

import com.cytelin.v21.star.persistence.stockmovement.IStockMoveDTO;

/**
 * Interface for the stock movement DTO class.
 *
 */
public interface IStockMove extends IStockMoveDTO
{

}
