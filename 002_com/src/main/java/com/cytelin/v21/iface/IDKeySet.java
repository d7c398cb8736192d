/*
 * Describes one key set row with a readable id and key group id, a write-only code, name, url and
 * date range, and a public clone.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A key set row of the corporate database.
 */
public interface IDKeySet extends IData
{
    public void setCode(String code);

    /**
     * Both ends of the date range use LocalTimestamp.
     */
    public void setDateFrom(LocalTimestamp dateFrom);

    public void setDateTo(LocalTimestamp dateTo);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public BigDecimal getKeyGroupId();
    public void setKeyGroupId(BigDecimal keyGroupId);

    public void setName(String name);

    public void setUrl(String url);

    public Object clone();
}
