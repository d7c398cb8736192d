/*
 * Returns the ICustomerOrderDAO registered with DomainFactory, looked up by interface class and
 * cast to it.
 */
package com.cytelin.v21.star.persistence.customerorder;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class CustomerOrderDAOHome {
	
	
	public static ICustomerOrderDAO create() {
		DomainFactory.getInstance();
		return (ICustomerOrderDAO) DomainFactory.getInstance(ICustomerOrderDAO.class);
	}

}
