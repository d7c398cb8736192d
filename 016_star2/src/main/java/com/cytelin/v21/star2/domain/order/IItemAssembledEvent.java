/*
 * Marker interface extending IOrderLineEvent with no members of its own.
 */
package com.cytelin.v21.star2.domain.order;

public interface IItemAssembledEvent extends IOrderLineEvent {

}
