/*
 * Returns the IOrderLineEventDAO registered with DomainFactory, looked up by interface class and
 * cast to it.
 */
package com.cytelin.v21.star.persistence.customerorder;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class OrderLineEventDAOHome {
	
	
	public static IOrderLineEventDAO create() {
		DomainFactory.getInstance();
		return (IOrderLineEventDAO) DomainFactory.getInstance(IOrderLineEventDAO.class);
	}

}
