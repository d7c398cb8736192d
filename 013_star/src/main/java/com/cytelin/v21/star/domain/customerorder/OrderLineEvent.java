/*
 * Concrete order line event; all its state and accessors come from OrderLineEventBase.
 */
package com.cytelin.v21.star.domain.customerorder;

public class OrderLineEvent extends OrderLineEventBase implements IOrderLineEvent  {

}
