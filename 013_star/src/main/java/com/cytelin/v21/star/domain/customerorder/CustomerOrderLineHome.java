/*
 * Builds order lines by asking the shared object factory with the ICustomerOrderLine interface and
 * the CustomerOrderLine class.
 */
package com.cytelin.v21.star.domain.customerorder;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class CustomerOrderLineHome {
    
    public static ICustomerOrderLine create() {
        // The cast throws ClassCastException if the factory returns an object that does not
        // implement ICustomerOrderLine.
        return (ICustomerOrderLine)ObjectFactory.getInstance().getInstance(ICustomerOrderLine.class, CustomerOrderLine.class);        
    }
}
