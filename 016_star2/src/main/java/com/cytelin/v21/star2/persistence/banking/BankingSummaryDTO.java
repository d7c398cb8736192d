/*
 * Persistent banking summary row: a start and end date and an opening and closing value, with
 * setters that call the inherited setModified with the old and new value before storing.
 */
package com.cytelin.v21.star2.persistence.banking;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * DTO of BankingSummary, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class BankingSummaryDTO extends PersistenceEntity implements IBankingSummaryPI
{
    private Date startDate;
    private Date endDate;
    private BigDecimal openingValue;
    private BigDecimal closingValue;

    public Date getStartDate()
    {
        // Returns the stored Date object itself, not a copy, so changing it in place alters this
        // DTO without going through setStartDate and its setModified call.
        return startDate;
    }

    public void setStartDate(Date startDate)
    {
        setModified(this.startDate, startDate);
        this.startDate = startDate;
    }

    public Date getEndDate()
    {
        return endDate;
    }

    public void setEndDate(Date endDate)
    {
        setModified(this.endDate, endDate);
        this.endDate = endDate;
    }

    public BigDecimal getOpeningValue()
    {
        return openingValue;
    }

    public void setOpeningValue(BigDecimal openingValue)
    {
        // BigDecimal is immutable, so unlike the dates these values cannot change without the
        // setter being called.
        setModified(this.openingValue, openingValue);
        this.openingValue = openingValue;
    }

    public BigDecimal getClosingValue()
    {
        return closingValue;
    }

    public void setClosingValue(BigDecimal closingValue)
    {
        setModified(this.closingValue, closingValue);
        this.closingValue = closingValue;
    }

    public String getTableName()
    {
        return "BANKING_SUMMARY";
    }


}
