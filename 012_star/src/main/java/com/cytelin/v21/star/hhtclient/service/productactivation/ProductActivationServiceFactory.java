/*
 * Hands out the product activation service: null in batch mode, otherwise one
 * ProductActivationService kept in a static field and created on the first call.
 */
package com.cytelin.v21.star.hhtclient.service.productactivation;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

public class ProductActivationServiceFactory extends AbstractServiceFactory {
    private static IProductActivationService service = null;
    public static IProductActivationService createProductActivationService() {
	    if ( AbstractServiceFactory.isBatchMode())
	        return null;
		if (service == null || false == (service instanceof ProductActivationService))
			service = new ProductActivationService();
		return service;
	}

}
