/*
 * Declares a reason action row whose members, apart from clone, are all setters. It ties a reason
 * id to an org unit id with a BigDecimal extra percentage.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A reason action row of the corporate database.
 */
public interface IDReasonAction extends IData
{
    public void setExtraPct(BigDecimal extraPct);

    public void setId(BigDecimal id);

    public void setOrgUnitId(BigDecimal orgUnitId);

    public void setReasonId(BigDecimal reasonId);

    public void setValidationCodeId(BigDecimal validationCodeId);

    /**
     * Returns Object, so a cast back to IDReasonAction is needed.
     */
    public Object clone();
}
