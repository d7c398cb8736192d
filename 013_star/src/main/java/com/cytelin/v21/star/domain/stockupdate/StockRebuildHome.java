/*
 * Hands out a new StockRebuild instance on every call of create.
 */
package com.cytelin.v21.star.domain.stockupdate;

public class StockRebuildHome {
    
	public static IStockRebuild create() {
		return new StockRebuild();
	}
}
