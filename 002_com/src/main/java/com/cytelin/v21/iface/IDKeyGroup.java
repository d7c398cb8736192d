/*
 * Describes one key group row with a readable id and org unit id, a write-only code and name, and
 * a public clone that returns Object.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A key group row of the corporate database.
 */
public interface IDKeyGroup extends IData
{
    public void setCode(String code);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setName(String name);

    public BigDecimal getOrguId();
    public void setOrguId(BigDecimal orguId);

    public Object clone();
}
