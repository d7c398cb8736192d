/*
 * Describes one prom set record with an id, name and promotion id that can be read back, plus a
 * set-only selection int and type String.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A prom set row of the corporate database.
 */
public interface IDPromSet extends IData
{
    public BigDecimal getId();
    public void setId(BigDecimal id);

    public String getName();
    public void setName(String name);

    public BigDecimal getPromotionId();
    public void setPromotionId(BigDecimal promotionId);

    public void setSelection(int selection);

    public void setType(String type);

    public Object clone();
}
