/*
 * Hands out one shared location selection service kept in a static field and created lazily on
 * first request; in batch mode the method returns null instead.
 */
package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

/**
 * Service factory for stock count location selection service
 * 
 * 
 * 
 */
public class StockCountLocationSelectionServiceFactory extends AbstractServiceFactory {

	private static IStockCountLocationSelectionService service;
		
	/**
	 * 
	 * @return The service implementation
	 */
	public static IStockCountLocationSelectionService createStockCountLocationSelectionService() {
	  if (isBatchMode() == true) {
  		return null;
  	} else if (service == null || !(service instanceof StockCountLocationSelectionService)) {
  		service = new StockCountLocationSelectionService();
  	}
  	return service;
	}

}
