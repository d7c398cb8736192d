package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * An access point role link row of the corporate database.
 */
public interface IDAccessPointRoleLink extends IData
{
    public void setAccessPoint(BigDecimal accessPoint);

    public void setCreate(boolean create);

    public void setDelete(boolean delete);

    public void setRead(boolean read);

    public void setRole(BigDecimal role);

    public void setUpdate(boolean update);

    public Object clone();
}
