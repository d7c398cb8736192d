/*
 * Line event that supplies type constant 60810 and status constant 60701 through the
 * OrderLineEvent init hooks.
 */
package com.cytelin.v21.star2.domain.order;

public class ItemInStoreEvent extends OrderLineEvent implements IItemInStoreEvent {

    public ItemInStoreEvent() {
    }

    @Override
    protected Integer initEventTypeValcConst() {
        return new Integer(60810);
    }

    @Override
    protected Integer initEventStatusValcConst() {
        return new Integer(60701);
    }

}
