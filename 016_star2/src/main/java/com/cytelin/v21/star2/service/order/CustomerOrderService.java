/*
 * Creates customer orders as new CustomerOrder instances and saves them through an
 * ICustomerOrderManager set with setCustomerOrderManager, logging the start and elapsed
 * milliseconds of each save.
 */
package com.cytelin.v21.star2.service.order;

import com.cytelin.v21.star2.domain.order.CustomerOrder;
import com.cytelin.v21.star2.domain.order.ICustomerOrder;
import com.cytelin.v21.star2.domain.order.ICustomerOrderManager;

import org.apache.log4j.Logger;

public class CustomerOrderService implements ICustomerOrderService {
    protected final Logger log = Logger.getLogger(getClass());
    private ICustomerOrderManager customerOrderManager;

    public ICustomerOrderManager getCustomerOrderManager() {
        return customerOrderManager;
    }

    public void setCustomerOrderManager(ICustomerOrderManager customerOrderManager) {
        this.customerOrderManager = customerOrderManager;
    }

    public ICustomerOrder createOrder() {
        return new CustomerOrder();
    }

    public ICustomerOrder save(ICustomerOrder customerOrder) {
        long startTime = System.currentTimeMillis();
        log.info("Order Save begin");

        if (customerOrder == null) {
            throw new RuntimeException("Customer order can't be null for save");
        }
        customerOrderManager.save(customerOrder);
        log.info("Order Save end. Elapsed time = " + (System.currentTimeMillis()-startTime) + "ms");
        return customerOrder;
    }
}
