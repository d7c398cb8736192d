/*
 * Hands out one shared StockCountFormSelectionService, created on first use, so its form id
 * persists across callers. In batch mode it returns null, which callers must handle.
 */
package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

public class StockCountFormSelectionServiceFactory extends AbstractServiceFactory
{
	private static IStockCountFormSelectionService service;

	public static IStockCountFormSelectionService createStockCountFormSelectionService()
	{
		if (isBatchMode())
		{
			return null;
		}

		if ((service == null) || (!(service instanceof StockCountFormSelectionService)))
		{
			service = new StockCountFormSelectionService();
		}

		return service;
	}
}
