/*
 * Describes one deposit charge record with a code, a description, an id and an ICurrency charge.
 * Only the id can be read back.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;

/**
 * A deposit charge row of the corporate database.
 */
public interface IDDepositCharge extends IData
{
    /**
     * Takes the amount as ICurrency, not as a number type.
     */
    public void setCharge(ICurrency charge);

    public void setCode(String code);

    public void setDescription(String description);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public Object clone();
}
