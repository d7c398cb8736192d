/*
 * Describes one row linking a geographical region to a product group. Region, id and product group
 * can be both read and written, while the limit and validation columns can only be set.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A geog region prod group link row of the corporate database.
 */
public interface IDGeogRegionProdGroupLink extends IData
{
    public BigDecimal getGeogRegion();
    public void setGeogRegion(BigDecimal geogRegion);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setLimitFactor(int limitFactor);

    public void setLimitId(BigDecimal limitId);

    public BigDecimal getProductGroup();
    public void setProductGroup(BigDecimal productGroup);

    public void setValCode(BigDecimal valCode);

    /**
     * Returns Object, so callers must cast the copy back to this interface.
     */
    public Object clone();
}
