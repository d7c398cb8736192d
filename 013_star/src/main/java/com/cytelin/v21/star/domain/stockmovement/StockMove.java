package com.cytelin.v21.star.domain.stockmovement;

/**
 * Implementation of the stock movement DTO class. 
 *
 */
public class StockMove extends StockMoveBase implements IStockMove
{

}
