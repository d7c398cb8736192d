/*
 * Order-line event whose type and status come from fixed constants returned by the two init hooks.
 * It also carries a free-text reason and a reason code, which is read from and written to the
 * inherited reasonPI object.
 */
package com.cytelin.v21.star2.domain.order;

public class ItemRTMEvent extends OrderLineEvent implements IItemRTMEvent {

    protected Integer initEventTypeValcConst() {
        return new Integer(60894);
    }

    protected Integer initEventStatusValcConst() {
        return new Integer(60701);
    }

    public String getReasonTxt() {
        return reasonTxt;
    }

    public void setReasonTxt(String reasonTxt) {
        this.reasonTxt = reasonTxt;
    }

    public String getReasonCode() {
        return reasonPI.getCode();
    }

    public void setReasonCode(String code) {
        this.reasonPI.setCode(code);
    }

}
