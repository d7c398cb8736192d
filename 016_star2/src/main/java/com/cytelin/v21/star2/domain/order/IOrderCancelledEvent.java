/*
 * Marker order event; CustomerOrder.setCanceled appends one supplied by its caller.
 */
package com.cytelin.v21.star2.domain.order;

public interface IOrderCancelledEvent extends IOrderEvent {

}
