/*
 * Empty subclass taking all behaviour from CustomerOrderLineBase, typed as ICustomerOrderLine.
 */
package com.cytelin.v21.star.domain.customerorder;

public class CustomerOrderLine extends CustomerOrderLineBase implements ICustomerOrderLine {

}
