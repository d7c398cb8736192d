/*
 * Returns the ICustomerOrderLineDAO registered with DomainFactory, looked up by interface class
 * and cast to it.
 */
package com.cytelin.v21.star.persistence.customerorder;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class CustomerOrderLineDAOHome {
	
	
	public static ICustomerOrderLineDAO create() {
		DomainFactory.getInstance();
		return (ICustomerOrderLineDAO) DomainFactory.getInstance(ICustomerOrderLineDAO.class);
	}

}
