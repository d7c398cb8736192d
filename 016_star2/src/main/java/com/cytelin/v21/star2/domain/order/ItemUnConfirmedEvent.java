/*
 * Order-line event that only fixes its event type and event status constants through the two init
 * hooks.
 */
package com.cytelin.v21.star2.domain.order;

public class ItemUnConfirmedEvent extends OrderLineEvent implements
        IItemUnConfirmedEvent {

	protected Integer initEventTypeValcConst() {
		return new Integer(60849);
	}

    protected Integer initEventStatusValcConst() {
        return new Integer(60701);
    }

}
