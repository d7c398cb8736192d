/*
 * Line event with type constant 60893 and status 60702, the same status that ItemBreakageEvent
 * uses. Its reason text lives in an inherited field, and its reason code is read from the
 * inherited reason object.
 */
package com.cytelin.v21.star2.domain.order;

import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.reason.IReasonPI;

public class ItemDefectEvent extends OrderLineEvent implements IItemDefectEvent {

    public ItemDefectEvent(){
        
    }

    @Override
    protected Integer initEventTypeValcConst() {
        return new Integer(60893);
    }

    @Override
    protected Integer initEventStatusValcConst() {
        return new Integer(60702);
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
        // Builds a new reason through ObjectFactory and sets its code to "Defect"; the factory
        // result must also implement IReasonPI for both casts to succeed.
        IReason defectEvent = (IReason) ObjectFactory.getInstance().getInstance(IReason.class);
        ((IReasonPI) defectEvent).setCode("Defect");
        return (IReasonPI) defectEvent;
    }
}
