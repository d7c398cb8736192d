/*
 * Line event whose reason code and reason text can both be read and written.
 */
package com.cytelin.v21.star2.domain.order;

public interface IItemRTMEvent extends IOrderLineEvent {
    
    public String getReasonCode();
    public void setReasonCode(String reasonCode);
    
    public String getReasonTxt();
    public void setReasonTxt(String reasonTxt);

}
