package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * An activity type param row of the corporate database.
 */
public interface IDActivityTypeParam extends IData
{
    public void setActivityTypeId(BigDecimal activityTypeId);

    public void setId(BigDecimal id);

    public void setName(String name);
}
