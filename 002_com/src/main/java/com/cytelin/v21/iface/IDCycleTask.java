/*
 * Describes one cycle task record. The id and the task code can be read back, while the org unit,
 * description, external flag and function string can only be set.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A cycle task row of the corporate database.
 */
public interface IDCycleTask extends IData
{
    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setOrgUnit(BigDecimal orgUnit);

    /**
     * The task code and the id are the only values readable through this interface.
     */
    public String getTaskCode();
    public void setTaskCode(String taskCode);

    public void setTaskDescription(String taskDescription);

    public void setTaskExternal(boolean taskExternal);

    public void setTaskFunction(String taskFunction);

    public Object clone();
}
