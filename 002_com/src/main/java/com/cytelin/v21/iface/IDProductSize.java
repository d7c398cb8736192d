/*
 * Describes one product size record with a code, description, geog region id and id; all but the
 * description can be read back.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A product size row of the corporate database.
 */
public interface IDProductSize extends IData
{
    public String getCode();
    public void setCode(String code);

    public void setDescription(String description);

    public BigDecimal getGeogRegionId();
    public void setGeogRegionId(BigDecimal geogRegionId);

    public BigDecimal getId();
    public void setId(BigDecimal id);
}
