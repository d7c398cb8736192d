/*
 * Declares creating a new customer order and saving one, with the save returning an order.
 */
package com.cytelin.v21.star2.service.order;

import com.cytelin.v21.star2.domain.order.ICustomerOrder;

public interface ICustomerOrderService {

    public ICustomerOrder createOrder();

    public ICustomerOrder save(ICustomerOrder order);

}
