package com.cytelin.v21.star.domain.customerorder;

/**
 * CustomerOrderBase is the base class extended by CustomerOrder
 * which may contain business implementation and logic
 */
public class CustomerOrder extends CustomerOrderBase implements ICustomerOrder
{
}
