/*
 * Single operation that persists a customer order.
 */
package com.cytelin.v21.star2.domain.order;

public interface ICustomerOrderManager {

    public void save(ICustomerOrder customerOrder);
    
}
