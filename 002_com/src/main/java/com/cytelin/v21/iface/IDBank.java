package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A bank row of the corporate database.
 */
public interface IDBank extends IData
{
    public void setCode(String code);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setName(String name);

    public Object clone();
}
