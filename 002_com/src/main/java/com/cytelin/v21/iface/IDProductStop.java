/*
 * Describes one product stop record: a prod id and orgu id with a start and end LocalDate, a valc
 * id, and creating and modifying ausr ids with LocalTimestamp stamps. Every field here only has a
 * setter, and clone lets callers copy a record through this type.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A product stop row of the corporate database.
 */
public interface IDProductStop extends IData
{
    public void setAusrIdCreate(BigDecimal ausrIdCreate);

    public void setAusrIdModified(BigDecimal ausrIdModified);

    public void setCreated(LocalTimestamp created);

    public void setEndDate(LocalDate endDate);

    public void setId(BigDecimal id);

    public void setModified(LocalTimestamp modified);

    public void setOrguId(BigDecimal orguId);

    public void setProdId(BigDecimal prodId);

    public void setStartDate(LocalDate startDate);

    public void setValcId(BigDecimal valcId);

    public Object clone();
}
