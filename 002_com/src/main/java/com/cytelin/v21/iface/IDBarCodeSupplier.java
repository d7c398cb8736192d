/*
 * Describes one bar code supplier record through setters alone. It links to an org unit id and a
 * prefix id, and it carries an acceptable flag.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A bar code supplier row of the corporate database.
 */
public interface IDBarCodeSupplier extends IData
{
    public void setAcceptable(boolean acceptable);

    public void setCode(String code);

    public void setId(BigDecimal id);

    public void setName(String name);

    public void setOrgUnitId(BigDecimal orgUnitId);

    public void setPrefixId(BigDecimal prefixId);

    /**
     * Public so that callers can copy a record through the interface, but the copy comes back as
     * Object.
     */
    public Object clone();
}
