/*
 * Order event that only fixes its event type constant through the init hook.
 */
package com.cytelin.v21.star2.domain.order;

public class OrderUnconfirmedEvent extends OrderEvent implements
		IOrderUnconfirmedEvent {

	protected Integer initEventTypeValConst() {
		return new Integer(60849);
	}
}
