/*
 * Marker interface extending IOrderEvent with no members of its own.
 */
package com.cytelin.v21.star2.domain.order;

public interface IOrderUnconfirmedVoidEvent extends IOrderEvent {

}
