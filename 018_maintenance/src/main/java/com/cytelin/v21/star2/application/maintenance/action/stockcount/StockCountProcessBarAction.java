/*
 * Action whose execute returns "success" and does nothing else; the stock count service is only
 * handed to StockCountBase.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.service.stockcount.IStockCountService;

public class StockCountProcessBarAction extends StockCountBase {


	public StockCountProcessBarAction(IStockCountService stockCountService) {
        super(stockCountService);
    }

    @SuppressWarnings("unchecked")
	@Override
    public String execute()
    {
    	return "success";
    }
}
