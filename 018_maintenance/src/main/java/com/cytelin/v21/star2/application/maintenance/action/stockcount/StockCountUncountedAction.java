package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.service.stockcount.IStockCountService;

public class StockCountUncountedAction extends StockCountUncountedBase
{

	public StockCountUncountedAction(IStockCountService stockCountService)
	{
		super(stockCountService);
	}

	/**
	 * Always returns "success". Its only effect is the session flag below.
	 */
	public String execute()
	{
		String returnPage = "success";

		//Tell the rest of the application that this is a PI Template stock count.
		getSessionStore().store("stockcount_piTemplate", getScope(), "true");

		return returnPage;
	}

}
