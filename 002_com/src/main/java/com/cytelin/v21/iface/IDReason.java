/*
 * Declares a reason row. Id, reason code and reason type can be read back, while the rest are set
 * only. The discount percentages take boxed Float and stateTransitionNo takes a boxed Integer, so
 * each of them can be given null where the primitive booleans and BigDecimals elsewhere cannot.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A reason row of the corporate database.
 */
public interface IDReason extends IData
{
    public void setDiscountType(String discountType);

    public void setExtraData(boolean extraData);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setIsEmployeeIdRequired(boolean isEmployeeIdRequired);

    public void setIsRefRequired(boolean isRefRequired);

    public void setIsSystem(boolean isSystem);

    /**
     * The reason code is one of three fields with a getter here, alongside id and reason type.
     */
    public String getReasonCode();
    public void setReasonCode(String reasonCode);

    /**
     * The default, maximum and minimum discount percentages are three independent Float setters;
     * nothing here checks that the default lies between the minimum and the maximum.
     */
    public void setReasonDefaultDiscPCT(Float reasonDefaultDiscPCT);

    public void setReasonDescription(String reasonDescription);

    public void setReasonGroup(BigDecimal reasonGroup);

    public void setReasonMaxDiscPCT(Float reasonMaxDiscPCT);

    public void setReasonMinDiscPCT(Float reasonMinDiscPCT);

    /**
     * The reason type is read and set as a BigDecimal.
     */
    public BigDecimal getReasonType();
    public void setReasonType(BigDecimal reasonType);

    public void setResellable(boolean resellable);

    public void setSign(boolean sign);

    public void setStateTransitionNo(Integer stateTransitionNo);

    /**
     * Returns Object, so callers must cast the copy to IDReason.
     */
    public Object clone();
}
