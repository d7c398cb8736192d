/*
 * Passes the stock count service through to StockCountBase and holds a collection field for stock
 * count entry lines.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.util.Collection;

public class StockCountUncountedBase extends StockCountBase
{
	private Collection<IStockCountFormEntryLine> stockCountEntryLines;

	public StockCountUncountedBase(IStockCountService stockCountService)
	{
		super(stockCountService);
	}


}
