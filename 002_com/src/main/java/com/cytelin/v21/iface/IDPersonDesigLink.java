package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A person desig link row of the corporate database.
 */
public interface IDPersonDesigLink extends IData
{
    public void setId(BigDecimal id);

    public void setPersonId(BigDecimal personId);

    public void setPrimary(boolean primary);

    public Object clone();
}
