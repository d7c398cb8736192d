package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * An activity param row of the corporate database.
 */
public interface IDActivityParam extends IData
{
    public void setActivityId(BigDecimal activityId);

    public void setId(BigDecimal id);

    public void setName(String name);

    public void setParamValue(String paramValue);
}
