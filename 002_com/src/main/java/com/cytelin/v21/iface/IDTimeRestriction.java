/*
 * Time restriction row whose id and geographical id can be read back, while the code, name and
 * location id are set-only.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A time restriction row of the corporate database.
 */
public interface IDTimeRestriction extends IData
{
    public void setCode(String code);

    public BigDecimal getGeogId();
    public void setGeogId(BigDecimal geogId);

    /**
     * This is the id that IDTimeRestrictionLookup.fetchEqual takes.
     */
    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setLocationId(BigDecimal locationId);

    public void setName(String name);

    /**
     * Redeclared public; callers cast the returned Object.
     */
    public Object clone();
}
