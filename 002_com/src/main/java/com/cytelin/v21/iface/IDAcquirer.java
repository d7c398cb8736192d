/*
 * Declares an acquirer record, readable only through getId, with setters for its other fields and
 * a public clone callable through this interface.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * An acquirer row of the corporate database.
 */
public interface IDAcquirer extends IData
{
    public void setCodeLength(int codeLength);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setName(String name);

    public void setNua(String nua);

    public void setNui(String nui);

    public void setPhone1(String phone1);

    public void setPhone2(String phone2);

    public Object clone();
}
