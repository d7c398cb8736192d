/*
 * Describes one credit type record. It links to a credit provider id and a valc id, has a
 * BigDecimal duration, and reads back only its code and id.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A credit type row of the corporate database.
 */
public interface IDCreditType extends IData
{
    /**
     * Code and id are the only values that this interface lets callers read back.
     */
    public String getCode();
    public void setCode(String code);

    public void setCreditProviderId(BigDecimal creditProviderId);

    public void setDuration(BigDecimal duration);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setName(String name);

    public void setValcId(BigDecimal valcId);

    public Object clone();
}
