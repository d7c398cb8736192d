/*
 * Line event that supplies type constant 60895 and status constant 60701 by overriding the two
 * init hooks of OrderLineEvent.
 */
package com.cytelin.v21.star2.domain.order;

public class ItemAssembledEvent extends OrderLineEvent implements IItemAssembledEvent {

    public ItemAssembledEvent() {
    }

    @Override
    protected Integer initEventTypeValcConst() {
        return new Integer(60895);
    }

    @Override
    protected Integer initEventStatusValcConst() {
        return new Integer(60701);
    }

}
