/*
 * Defines a prod group structure row, named and tied to an org unit and a location, valid from a
 * LocalDate, with a live flag, an int constant and an int maximum level count. The end date and
 * description can be set but not read through this interface, and clone returns Object.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalDate;

/**
 * A prod group structure row of the corporate database.
 */
public interface IDProdGroupStructure extends IData
{
    public int getConstant();
    public void setConstant(int constant);

    public void setDescription(String description);

    /**
     * Dates here are LocalDate, not the LocalTimestamp used by price rows.
     */
    public LocalDate getFromDate();
    public void setFromDate(LocalDate fromDate);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public boolean getLive();
    public void setLive(boolean live);

    public BigDecimal getLocationId();
    public void setLocationId(BigDecimal locationId);

    /**
     * A plain int, so it is never null.
     */
    public int getMaxLevels();
    public void setMaxLevels(int maxLevels);

    public String getName();
    public void setName(String name);

    public BigDecimal getOrgUnit();
    public void setOrgUnit(BigDecimal orgUnit);

    public void setToDate(LocalDate toDate);

    public Object clone();
}
