/*
 * Order event that only fixes its event type constant through the init hook.
 */
package com.cytelin.v21.star2.domain.order;

public class OrderConfirmedEvent extends OrderEvent implements
		IOrderConfirmedEvent {

	protected Integer initEventTypeValConst() {
		return new Integer(60891);
	}


}
