package com.cytelin.v21.star.domain.stockmovement;

///CLOVER:OFF
public class StockMovementSummary extends StockMovementSummaryBase implements IStockMovementSummary {

}
