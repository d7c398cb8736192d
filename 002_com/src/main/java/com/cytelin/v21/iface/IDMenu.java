/*
 * A menu record filled in through its setters; getId is its only getter, so the id is the one
 * value readable back through this type.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A menu row of the corporate database.
 */
public interface IDMenu extends IData
{
    public void setAccessPoint(BigDecimal accessPoint);

    public void setCheckUser(int checkUser);

    public void setFunction(BigDecimal function);

    public void setIconUrl(String iconUrl);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setTitle(String title);

    /**
     * Redeclared public because Object.clone is protected; it returns Object, so callers cast the
     * copy back to IDMenu.
     */
    public Object clone();
}
