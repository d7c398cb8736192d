/*
 * Marker order event that setQuote and setUnConfirmed build through ObjectFactory.
 */
package com.cytelin.v21.star2.domain.order;

public interface IOrderUnconfirmedEvent extends IOrderEvent{

}
