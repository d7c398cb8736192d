/*
 * Holds one batch row shown in the future-prices find results: the batch header key, its creation
 * date, description and effective date range. State and DTO handling come from
 * FuturePricesDisplayer. Unlike the detail view, which keeps dates as typed strings, the dates are
 * held as Date objects. Each field is only stored and returned.
 */
package com.cytelin.v21.star.maintenance.application.futureprices;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.util.Date;

/**
 * This will hold the data in a Future Prices row that is displayed
 * in the Future Prices find screen.
 */

public final class FuturePricesFindDisplayer extends FuturePricesDisplayer
{
    // ATTRIBUTES

    private PrimaryKey pconPK      = null;
    private Date dateCreated        = null;
    private String batchDescription = null;
    /**
     * Together with effectiveToDate, this gives the batch's effective range as shown in the
     * results; both start as null until set.
     */
    private Date effectiveFromDate  = null;
    private Date effectiveToDate    = null;

    // GETTERS & SETTERS

    public String getBatchDescription()
    {
        return batchDescription;
    }

    public void setBatchDescription(String batchDescription)
    {
        this.batchDescription = batchDescription;
    }

    public Date getDateCreated()
    {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated)
    {
        this.dateCreated = dateCreated;
    }

    public Date getEffectiveFromDate()
    {
        return effectiveFromDate;
    }

    public void setEffectiveFromDate(Date effectiveFromDate)
    {
        this.effectiveFromDate = effectiveFromDate;
    }

    public Date getEffectiveToDate()
    {
        return effectiveToDate;
    }

    public void setEffectiveToDate(Date effectiveToDate)
    {
        this.effectiveToDate = effectiveToDate;
    }

    public PrimaryKey getPconPK()
    {
        return pconPK;
    }

    public void setPconPK(PrimaryKey pconPK)
    {
        this.pconPK = pconPK;
    }
}
