package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A card range LCT row of the corporate database.
 */
public interface IDCardRangeLCT extends IData
{
    public void setCardRangeId(BigDecimal cardRangeId);

    public void setCardType(BigDecimal cardType);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setValue(String value);

    public Object clone();
}
