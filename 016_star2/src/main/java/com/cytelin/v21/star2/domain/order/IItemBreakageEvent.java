/*
 * Line event adding a read-only reason code and a readable, writable reason text.
 */
package com.cytelin.v21.star2.domain.order;

public interface IItemBreakageEvent extends IOrderLineEvent{
    public String getReasonCode();
    public String getReasonTxt();
    public void setReasonTxt(String reasonTxt);
}
