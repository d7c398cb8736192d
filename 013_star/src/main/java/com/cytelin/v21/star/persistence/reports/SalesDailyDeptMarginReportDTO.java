/*
 * Holds one row of a daily department margin report: week, group code and name, date, day, and
 * five BigDecimal amounts, each paired with an old value. Current-value setters pass the previous
 * and new value to the inherited setModified before assigning, while old-value setters only
 * assign. equals and hashCode use only the ten current values, so DTOs that differ only in old
 * values or persistence flags are equal. toString prints each current value with its old value in
 * parentheses, followed by the action, modified and persisted flags.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

public class SalesDailyDeptMarginReportDTO extends PersistenceEntityImpl
{

    /**
     * Each field has an old_ partner, and the only methods in this class that write the partner
     * are the setOld methods.
     */
    protected String week, old_week;
    protected String prgpCode, old_prgpCode;
    protected String prgpName, old_prgpName;
    protected String date, old_date;
    protected String day, old_day;
    protected BigDecimal grossSales, old_grossSales;
    protected BigDecimal nettProfit, old_nettProfit;
    protected BigDecimal nettMargin, old_nettMargin;
    protected BigDecimal prgpExpMargin, old_prgpExpMargin;
    protected BigDecimal branchExpMargin, old_branchExpMargin;

    // Non-public constructor; instances are created through SalesDailyDeptMarginReportDTOHome
    SalesDailyDeptMarginReportDTO() throws BOException
    {
        super();
    }

    public String getWeek()
    {
        return week;
    }

    /**
     * setModified must be called before the assignment; afterwards this.week would already hold
     * the new value and both arguments would be the same.
     */
    public void setWeek(String week)
    {
        setModified(this.week, week);
        this.week = week;
    }

    public String getOldWeek()
    {
        return old_week;
    }

    /**
     * Writes the old value directly and does not go through setModified, unlike setWeek.
     */
    public void setOldWeek(String week)
    {
        old_week = week;
    }

    public String getPrgpCode()
    {
        return prgpCode;
    }

    public void setPrgpCode(String prgpCode)
    {
        setModified(this.prgpCode, prgpCode);
        this.prgpCode = prgpCode;
    }

    public String getOldPrgpCode()
    {
        return old_prgpCode;
    }

    public void setOldPrgpCode(String prgpCode)
    {
        old_prgpCode = prgpCode;
    }

    public String getPrgpName()
    {
        return prgpName;
    }

    public void setPrgpName(String prgpName)
    {
        setModified(this.prgpName, prgpName);
        this.prgpName = prgpName;
    }

    public String getOldPrgpName()
    {
        return old_prgpName;
    }

    public void setOldPrgpName(String prgpName)
    {
        old_prgpName = prgpName;
    }

    public String getDate()
    {
        return date;
    }

    public void setDate(String date)
    {
        setModified(this.date, date);
        this.date = date;
    }

    public String getOldDate()
    {
        return old_date;
    }

    public void setOldDate(String date)
    {
        old_date = date;
    }

    public String getDay()
    {
        return day;
    }

    public void setDay(String day)
    {
        setModified(this.day, day);
        this.day = day;
    }

    public String getOldDay()
    {
        return old_day;
    }

    public void setOldDay(String day)
    {
        old_day = day;
    }

    public BigDecimal getGrossSales()
    {
        return grossSales;
    }

    /**
     * The amount setters follow the same order as the string setters: setModified first with the
     * previous and new value, then the assignment.
     */
    public void setGrossSales(BigDecimal grossSales)
    {
        setModified(this.grossSales, grossSales);
        this.grossSales = grossSales;
    }

    public BigDecimal getOldGrossSales()
    {
        return old_grossSales;
    }

    public void setOldGrossSales(BigDecimal grossSales)
    {
        old_grossSales = grossSales;
    }

    public BigDecimal getNettProfit()
    {
        return nettProfit;
    }

    public void setNettProfit(BigDecimal nettProfit)
    {
        setModified(this.nettProfit, nettProfit);
        this.nettProfit = nettProfit;
    }

    public BigDecimal getOldNettProfit()
    {
        return old_nettProfit;
    }

    public void setOldNettProfit(BigDecimal nettProfit)
    {
        old_nettProfit = nettProfit;
    }

    public BigDecimal getNettMargin()
    {
        return nettMargin;
    }

    public void setNettMargin(BigDecimal nettMargin)
    {
        setModified(this.nettMargin, nettMargin);
        this.nettMargin = nettMargin;
    }

    public BigDecimal getOldNettMargin()
    {
        return old_nettMargin;
    }

    public void setOldNettMargin(BigDecimal nettMargin)
    {
        old_nettMargin = nettMargin;
    }

    public BigDecimal getPrgpExpMargin()
    {
        return prgpExpMargin;
    }

    public void setPrgpExpMargin(BigDecimal prgpExpMargin)
    {
        setModified(this.prgpExpMargin, prgpExpMargin);
        this.prgpExpMargin = prgpExpMargin;
    }

    public BigDecimal getOldPrgpExpMargin()
    {
        return old_prgpExpMargin;
    }

    public void setOldPrgpExpMargin(BigDecimal prgpExpMargin)
    {
        old_prgpExpMargin = prgpExpMargin;
    }

    public BigDecimal getBranchExpMargin()
    {
        return branchExpMargin;
    }

    public void setBranchExpMargin(BigDecimal branchExpMargin)
    {
        setModified(this.branchExpMargin, branchExpMargin);
        this.branchExpMargin = branchExpMargin;
    }

    public BigDecimal getOldBranchExpMargin()
    {
        return old_branchExpMargin;
    }

    public void setOldBranchExpMargin(BigDecimal branchExpMargin)
    {
        old_branchExpMargin = branchExpMargin;
    }

    /**
     * Null values print as the text null, for example " week=null (null)".
     */
    public String toString()
    {
        StringBuffer s = new StringBuffer("SalesDailyDeptMarginReportDTO");
        s.append(" week=").append(getWeek()).append(" (").append(getOldWeek()).append(")");
        s.append(" prgpCode=").append(getPrgpCode()).append(" (").append(getOldPrgpCode()).append(")");
        s.append(" prgpName=").append(getPrgpName()).append(" (").append(getOldPrgpName()).append(")");
        s.append(" date=").append(getDate()).append(" (").append(getOldDate()).append(")");
        s.append(" day=").append(getDay()).append(" (").append(getOldDay()).append(")");
        s.append(" grossSales=").append(getGrossSales()).append(" (").append(getOldGrossSales()).append(")");
        s.append(" nettProfit=").append(getNettProfit()).append(" (").append(getOldNettProfit()).append(")");
        s.append(" nettMargin=").append(getNettMargin()).append(" (").append(getOldNettMargin()).append(")");
        s.append(" prgpExpMargin=").append(getPrgpExpMargin()).append(" (").append(getOldPrgpExpMargin()).append(")");
        s.append(" branchExpMargin=").append(getBranchExpMargin()).append(" (").append(getOldBranchExpMargin()).append(")");

        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * The hash starts at 1 and multiplies by 29 before adding each field's hash, with null
     * counting as 0. It uses the same ten fields as equals, which keeps the two consistent. Int
     * overflow wraps silently. Because the hash depends on mutable fields, changing a current
     * value after the DTO is placed in a hash-based collection changes its hash.
     */
    public int hashCode()
    {
        int result = 1;
        result = 29 * result + (week != null ? week.hashCode() : 0);
        result = 29 * result + (prgpCode != null ? prgpCode.hashCode() : 0);
        result = 29 * result + (prgpName != null ? prgpName.hashCode() : 0);
        result = 29 * result + (date != null ? date.hashCode() : 0);
        result = 29 * result + (day != null ? day.hashCode() : 0);
        result = 29 * result + (grossSales != null ? grossSales.hashCode() : 0);
        result = 29 * result + (nettProfit != null ? nettProfit.hashCode() : 0);
        result = 29 * result + (nettMargin != null ? nettMargin.hashCode() : 0);
        result = 29 * result + (prgpExpMargin != null ? prgpExpMargin.hashCode() : 0);
        result = 29 * result + (branchExpMargin != null ? branchExpMargin.hashCode() : 0);

        return result;
    }

    /**
     * The instanceof test lets an extension subclass compare equal to a base instance with the
     * same current values. Old values and the action, modified and persisted state are not
     * compared.
     */
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof SalesDailyDeptMarginReportDTO)) return false;

        final SalesDailyDeptMarginReportDTO salesDailyDeptMarginReportDTO = (SalesDailyDeptMarginReportDTO) o;

        if (week != null ? !week.equals(salesDailyDeptMarginReportDTO.week) : salesDailyDeptMarginReportDTO.week != null) return false;
        if (prgpCode != null ? !prgpCode.equals(salesDailyDeptMarginReportDTO.prgpCode) : salesDailyDeptMarginReportDTO.prgpCode != null) return false;
        if (prgpName != null ? !prgpName.equals(salesDailyDeptMarginReportDTO.prgpName) : salesDailyDeptMarginReportDTO.prgpName != null) return false;
        if (date != null ? !date.equals(salesDailyDeptMarginReportDTO.date) : salesDailyDeptMarginReportDTO.date != null) return false;
        if (day != null ? !day.equals(salesDailyDeptMarginReportDTO.day) : salesDailyDeptMarginReportDTO.day != null) return false;
        // BigDecimal.equals also compares scale, so amounts of 1.0 and 1.00 make two DTOs unequal;
        // their BigDecimal hash codes differ as well.
        if (grossSales != null ? !grossSales.equals(salesDailyDeptMarginReportDTO.grossSales) : salesDailyDeptMarginReportDTO.grossSales != null) return false;
        if (nettProfit != null ? !nettProfit.equals(salesDailyDeptMarginReportDTO.nettProfit) : salesDailyDeptMarginReportDTO.nettProfit != null) return false;
        if (nettMargin != null ? !nettMargin.equals(salesDailyDeptMarginReportDTO.nettMargin) : salesDailyDeptMarginReportDTO.nettMargin != null) return false;
        if (prgpExpMargin != null ? !prgpExpMargin.equals(salesDailyDeptMarginReportDTO.prgpExpMargin) : salesDailyDeptMarginReportDTO.prgpExpMargin != null) return false;
        if (branchExpMargin != null ? !branchExpMargin.equals(salesDailyDeptMarginReportDTO.branchExpMargin) : salesDailyDeptMarginReportDTO.branchExpMargin != null) return false;

        return true;
    }
}
