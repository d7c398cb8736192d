/*
 * Tax leg variance row. It carries a LocalTimestamp start and end, which can both be read back, an
 * ICurrency amount and a BigDecimal rate. The id and the tax rule id are BigDecimal; only the id
 * has a getter.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A tax leg variance row of the corporate database.
 */
public interface IDTaxLegVariance extends IData
{
    /**
     * The amount is an ICurrency, while setRate below takes a bare BigDecimal.
     */
    public void setAmount(ICurrency amount);

    public void setCode(String code);

    /**
     * Both ends of the date span have getters, so callers can compare a time against the span.
     */
    public LocalTimestamp getDateFrom();
    public void setDateFrom(LocalTimestamp dateFrom);

    public LocalTimestamp getDateTo();
    public void setDateTo(LocalTimestamp dateTo);

    public void setDesc(String desc);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setRate(BigDecimal rate);

    public void setTaxRuleId(BigDecimal taxRuleId);
}
