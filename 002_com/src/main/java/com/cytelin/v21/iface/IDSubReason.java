/*
 * Sub reason row that declares only setters, for its code, description, ids and state transition
 * number, plus a clone.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A sub reason row of the corporate database.
 */
public interface IDSubReason extends IData
{
    public void setCode(String code);

    public void setDescription(String description);

    public void setId(BigDecimal id);

    public void setReason(BigDecimal reason);

    public void setStateTransitionNo(int stateTransitionNo);

    /**
     * Object.clone is protected, so it is redeclared public here. The result is a plain Object
     * that callers must cast.
     */
    public Object clone();
}
