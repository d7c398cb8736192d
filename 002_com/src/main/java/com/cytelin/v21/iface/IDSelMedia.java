/*
 * Declares a sel media row with getId as its one getter. Creation and modification times take
 * LocalTimestamp, and template is set as a BigDecimal. canPrint and mustOrderOnPrint are separate
 * booleans.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A sel media row of the corporate database.
 */
public interface IDSelMedia extends IData
{
    public void setCanPrint(boolean canPrint);

    public void setCreated(LocalTimestamp created);

    public void setDescription(String description);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setModified(LocalTimestamp modified);

    public void setMustOrderOnPrint(boolean mustOrderOnPrint);

    public void setName(String name);

    public void setTemplate(BigDecimal template);

    /**
     * Returns Object, so a cast back to IDSelMedia is needed.
     */
    public Object clone();
}
