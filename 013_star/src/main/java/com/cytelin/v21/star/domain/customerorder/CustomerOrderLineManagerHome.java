/*
 * Hands out a new CustomerOrderLineManager on every call, typed as its interface.
 */
package com.cytelin.v21.star.domain.customerorder;

import com.itellium.jack.bo.BOException;

public class CustomerOrderLineManagerHome {

	
    public static ICustomerOrderLineManager create() throws BOException {
    	return new CustomerOrderLineManager();
	}
}
