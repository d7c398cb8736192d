/*
 * Builds order line events through the shared object factory, passing the interface and
 * OrderLineEvent as its implementation class.
 */
package com.cytelin.v21.star.domain.customerorder;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class OrderLineEventHome  {

    public static IOrderLineEvent create() {

    	return  (IOrderLineEvent) ObjectFactory.getInstance().getInstance(IOrderLineEvent.class, OrderLineEvent.class);
	
	}
}
