/*
 * Returns null in batch mode; otherwise creates one ProductGroupService on the first call and
 * reuses it from the static field on later calls.
 */
package com.cytelin.v21.star.hhtclient.service.productgroup;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

public class ProductGroupServiceFactory extends AbstractServiceFactory {
    private static IProductGroupService service = null;
    public static IProductGroupService createProductGroupServiceService() {
	    if ( AbstractServiceFactory.isBatchMode())
	        return null;
		if (service == null || false == (service instanceof ProductGroupService))
			service = new ProductGroupService();
		return service;
	}

}
