/*
 * Marker order event; CustomerOrder.setConfirmed builds one through ObjectFactory.
 */
package com.cytelin.v21.star2.domain.order;

public interface IOrderConfirmedEvent extends IOrderEvent {

}
