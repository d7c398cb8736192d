/*
 * Hands out a new CustomerOrderManager on every call, typed as its interface.
 */
package com.cytelin.v21.star.domain.customerorder;

import com.itellium.jack.bo.BOException;

public class CustomerOrderManagerHome {

	
    public static ICustomerOrderManager create() throws BOException {
    	return new CustomerOrderManager();
	}
}
