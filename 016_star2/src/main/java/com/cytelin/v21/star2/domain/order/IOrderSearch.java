/*
 * Order search view with a customer and a due value; CustomerOrder.createOrderSearch fills one
 * through the concrete OrderSearch.
 */
package com.cytelin.v21.star2.domain.order;

import com.cytelin.v21.star2.domain.customer.ICustomer;
import com.cytelin.v21.star2.persistence.order.IOrderSearchDTO;

import java.math.BigDecimal;

public interface IOrderSearch extends IOrderSearchDTO {

    public BigDecimal getOrderDueValue();
    public ICustomer getCustomer();
}
