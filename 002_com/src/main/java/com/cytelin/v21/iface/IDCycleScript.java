/*
 * Describes one cycle script record. The id and the script code can be read and written, while the
 * description, org unit, op status, last modified timestamp and next run date are write-only
 * through this type.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A cycle script row of the corporate database.
 */
public interface IDCycleScript extends IData
{
    public BigDecimal getId();
    public void setId(BigDecimal id);

    /**
     * Takes a full timestamp, while setNextRunDate takes a date only.
     */
    public void setLastModifiedDate(LocalTimestamp lastModifiedDate);

    public void setNextRunDate(LocalDate nextRunDate);

    public void setOrgUnit(BigDecimal orgUnit);

    public String getScriptCode();
    public void setScriptCode(String scriptCode);

    public void setScriptDescription(String scriptDescription);

    public void setValcIdOpStatus(BigDecimal valcIdOpStatus);

    /**
     * Public clone with an Object result, so callers cast it back.
     */
    public Object clone();
}
