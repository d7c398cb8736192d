/*
 * Line event that supplies type constant 60812 and status constant 60701 through the
 * OrderLineEvent init hooks.
 */
package com.cytelin.v21.star2.domain.order;

public class ItemPickupEvent extends OrderLineEvent implements IItemPickupEvent {

    public ItemPickupEvent() {
    }

    @Override
    protected Integer initEventTypeValcConst() {
        return new Integer(60812);
    }

    @Override
    protected Integer initEventStatusValcConst() {
        return new Integer(60701);
    }

}
