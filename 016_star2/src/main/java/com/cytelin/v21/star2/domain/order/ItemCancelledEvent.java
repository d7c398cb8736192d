/*
 * Line event with type constant 60834 and status 60701, the same status that the in-store and
 * pickup events use. Its reason text lives in an inherited field, and its reason code is read from
 * the inherited reason object.
 */
package com.cytelin.v21.star2.domain.order;

import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.reason.IReasonPI;

public class ItemCancelledEvent extends OrderLineEvent implements IItemCancelledEvent {
    
    public ItemCancelledEvent(){
    }

    @Override
    protected Integer initEventTypeValcConst() {
        return new Integer(60834);
    }

    @Override
    protected Integer initEventStatusValcConst() {
        return new Integer(60701);
    }

    @Override
    public String getReasonTxt() {
        return reasonTxt;
    }

    @Override
    public void setReasonTxt(String reasonTxt) {
        this.reasonTxt = reasonTxt;
    }
    
    public String getReasonCode() {
        return reasonPI.getCode();
    }

    @Override
    protected IReasonPI initReasonCode() {
    	// Builds a new reason through ObjectFactory and sets its code to "OrderLine Cancel"; the
    	// factory result must also implement IReasonPI for both casts to succeed.
    	IReason cancelEvent = (IReason) ObjectFactory.getInstance().getInstance(IReason.class);
        ((IReasonPI) cancelEvent).setCode("OrderLine Cancel");
        return (IReasonPI) cancelEvent;
    }
}
