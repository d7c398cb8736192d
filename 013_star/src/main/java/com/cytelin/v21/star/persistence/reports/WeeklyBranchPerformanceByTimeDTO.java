/*
 * Holds one row of a weekly sales report: a start time, a report text, a week, seven date and
 * daily-sales pairs, and two totals, each kept beside an "old_" copy. Every current-value setter
 * hands the previous and the new value to the inherited setModified before overwriting the field,
 * while the old-value setters only store. WeeklyBranchPerformanceByTimeDTOHome.create builds
 * instances by reflection from the class registered in DTOHome, which may be an extension
 * subclass. equals and hashCode use only the nineteen current values, never the old copies or the
 * base-class state, so the two methods stay consistent with each other.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**
 * The inherited PersistenceEntityImpl supplies the modified, action and persisted state that
 * setters and toString reach through setModified, getAction, isModified and isPersisted; this
 * class adds only plain value fields.
 */
public class WeeklyBranchPerformanceByTimeDTO extends PersistenceEntityImpl {

    /**
     * Each value is paired with an old_ field of the same type; the pairs are independent, and
     * nothing in this class copies a current value into its old_ partner.
     */
    protected String startTime;
    /**
     * Old values are only read and written through the getOld/setOld methods and shown in
     * parentheses by toString; they take no part in equality or hashing.
     */
    protected String old_startTime;

    protected String reportText;
    protected String old_reportText;

    protected String week;
    protected String old_week;

    /**
     * The seven dates are plain Strings with no parsing or format check here, so any text,
     * including null or an empty string, is stored unchanged.
     */
    protected String date1;
    protected String old_date1;

    /**
     * Daily sales are BigDecimal, so the scale a caller supplies is kept and later affects equals
     * and hashCode.
     */
    protected BigDecimal salesDay1;
    protected BigDecimal old_salesDay1;

    protected String date2;
    protected String old_date2;

    protected BigDecimal salesDay2;
    protected BigDecimal old_salesDay2;

    protected String date3;
    protected String old_date3;

    protected BigDecimal salesDay3;
    protected BigDecimal old_salesDay3;

    protected String date4;
    protected String old_date4;

    protected BigDecimal salesDay4;
    protected BigDecimal old_salesDay4;

    protected String date5;
    protected String old_date5;

    protected BigDecimal salesDay5;
    protected BigDecimal old_salesDay5;

    protected String date6;
    protected String old_date6;

    protected BigDecimal salesDay6;
    protected BigDecimal old_salesDay6;

    protected String date7;
    protected String old_date7;

    protected BigDecimal salesDay7;
    protected BigDecimal old_salesDay7;

    /**
     * Neither total is computed from salesDay1 through salesDay7 in this class; each is set on its
     * own, so a caller changing a daily value must update the totals itself if they are meant to
     * agree.
     */
    protected BigDecimal timeBandSalesTot;
    protected BigDecimal old_timeBandSalesTot;

    protected BigDecimal weeklySalesTot;
    protected BigDecimal old_weeklySalesTot;

    /**
     * Create a new object.
     */
    WeeklyBranchPerformanceByTimeDTO() throws BOException {
        // The constructor is package-private, so code outside this package gets instances through
        // the home class's reflective create rather than by calling new directly.
        super();
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        // setModified runs before the assignment so it receives the value being replaced; putting
        // it after the assignment would pass the new value as both arguments. Every other
        // current-value setter follows the same order.
        setModified(this.startTime, startTime);
        this.startTime = startTime;
    }

    public String getOldStartTime() {
        return old_startTime;
    }

    public void setOldStartTime(String startTime) {
        // Unlike setStartTime, this setter does not call setModified, so loading an old value does
        // not change the object's modified state as far as this class is concerned.
        old_startTime = startTime;
    }

    public String getReportText() {
        return reportText;
    }

    public void setReportText(String reportText) {
        // The same two-step pattern as setStartTime: report the old and new value to the base
        // class, then store; null is accepted and passed through.
        setModified(this.reportText, reportText);
        this.reportText = reportText;
    }

    public String getOldReportText() {
        return old_reportText;
    }

    public void setOldReportText(String reportText) {
        old_reportText = reportText;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        setModified(this.week, week);
        this.week = week;
    }

    public String getOldWeek() {
        return old_week;
    }

    public void setOldWeek(String week) {
        old_week = week;
    }

    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        setModified(this.date1, date1);
        this.date1 = date1;
    }

    public String getOldDate1() {
        return old_date1;
    }

    public void setOldDate1(String date1) {
        old_date1 = date1;
    }

    public BigDecimal getSalesDay1() {
        return salesDay1;
    }

    public void setSalesDay1(BigDecimal salesDay1) {
        // The BigDecimal reference is stored as given, and the previous reference, possibly null,
        // is what setModified receives.
        setModified(this.salesDay1, salesDay1);
        this.salesDay1 = salesDay1;
    }

    public BigDecimal getOldSalesDay1() {
        return old_salesDay1;
    }

    public void setOldSalesDay1(BigDecimal salesDay1) {
        old_salesDay1 = salesDay1;
    }

    public String getDate2() {
        return date2;
    }

    public void setDate2(String date2) {
        setModified(this.date2, date2);
        this.date2 = date2;
    }

    public String getOldDate2() {
        return old_date2;
    }

    public void setOldDate2(String date2) {
        old_date2 = date2;
    }

    public BigDecimal getSalesDay2() {
        return salesDay2;
    }

    public void setSalesDay2(BigDecimal salesDay2) {
        setModified(this.salesDay2, salesDay2);
        this.salesDay2 = salesDay2;
    }

    public BigDecimal getOldSalesDay2() {
        return old_salesDay2;
    }

    public void setOldSalesDay2(BigDecimal salesDay2) {
        old_salesDay2 = salesDay2;
    }

    public String getDate3() {
        return date3;
    }

    public void setDate3(String date3) {
        setModified(this.date3, date3);
        this.date3 = date3;
    }

    public String getOldDate3() {
        return old_date3;
    }

    public void setOldDate3(String date3) {
        old_date3 = date3;
    }

    public BigDecimal getSalesDay3() {
        return salesDay3;
    }

    public void setSalesDay3(BigDecimal salesDay3) {
        setModified(this.salesDay3, salesDay3);
        this.salesDay3 = salesDay3;
    }

    public BigDecimal getOldSalesDay3() {
        return old_salesDay3;
    }

    public void setOldSalesDay3(BigDecimal salesDay3) {
        old_salesDay3 = salesDay3;
    }

    public String getDate4() {
        return date4;
    }

    public void setDate4(String date4) {
        setModified(this.date4, date4);
        this.date4 = date4;
    }

    public String getOldDate4() {
        return old_date4;
    }

    public void setOldDate4(String date4) {
        old_date4 = date4;
    }

    public BigDecimal getSalesDay4() {
        return salesDay4;
    }

    public void setSalesDay4(BigDecimal salesDay4) {
        setModified(this.salesDay4, salesDay4);
        this.salesDay4 = salesDay4;
    }

    public BigDecimal getOldSalesDay4() {
        return old_salesDay4;
    }

    public void setOldSalesDay4(BigDecimal salesDay4) {
        old_salesDay4 = salesDay4;
    }

    public String getDate5() {
        return date5;
    }

    public void setDate5(String date5) {
        setModified(this.date5, date5);
        this.date5 = date5;
    }

    public String getOldDate5() {
        return old_date5;
    }

    public void setOldDate5(String date5) {
        old_date5 = date5;
    }

    public BigDecimal getSalesDay5() {
        return salesDay5;
    }

    public void setSalesDay5(BigDecimal salesDay5) {
        setModified(this.salesDay5, salesDay5);
        this.salesDay5 = salesDay5;
    }

    public BigDecimal getOldSalesDay5() {
        return old_salesDay5;
    }

    public void setOldSalesDay5(BigDecimal salesDay5) {
        old_salesDay5 = salesDay5;
    }

    public String getDate6() {
        return date6;
    }

    public void setDate6(String date6) {
        setModified(this.date6, date6);
        this.date6 = date6;
    }

    public String getOldDate6() {
        return old_date6;
    }

    public void setOldDate6(String date6) {
        old_date6 = date6;
    }

    public BigDecimal getSalesDay6() {
        return salesDay6;
    }

    public void setSalesDay6(BigDecimal salesDay6) {
        setModified(this.salesDay6, salesDay6);
        this.salesDay6 = salesDay6;
    }

    public BigDecimal getOldSalesDay6() {
        return old_salesDay6;
    }

    public void setOldSalesDay6(BigDecimal salesDay6) {
        old_salesDay6 = salesDay6;
    }

    public String getDate7() {
        return date7;
    }

    public void setDate7(String date7) {
        setModified(this.date7, date7);
        this.date7 = date7;
    }

    public String getOldDate7() {
        return old_date7;
    }

    public void setOldDate7(String date7) {
        old_date7 = date7;
    }

    public BigDecimal getSalesDay7() {
        return salesDay7;
    }

    public void setSalesDay7(BigDecimal salesDay7) {
        // The last daily pair follows the same pattern; the class has exactly seven day slots and
        // no way to add or index more.
        setModified(this.salesDay7, salesDay7);
        this.salesDay7 = salesDay7;
    }

    public BigDecimal getOldSalesDay7() {
        return old_salesDay7;
    }

    public void setOldSalesDay7(BigDecimal salesDay7) {
        old_salesDay7 = salesDay7;
    }

    public BigDecimal getTimeBandSalesTot() {
        return timeBandSalesTot;
    }

    public void setTimeBandSalesTot(BigDecimal timeBandSalesTot) {
        setModified(this.timeBandSalesTot, timeBandSalesTot);
        this.timeBandSalesTot = timeBandSalesTot;
    }

    public BigDecimal getOldTimeBandSalesTot() {
        return old_timeBandSalesTot;
    }

    public void setOldTimeBandSalesTot(BigDecimal timeBandSalesTot) {
        old_timeBandSalesTot = timeBandSalesTot;
    }

    public BigDecimal getWeeklySalesTot() {
        return weeklySalesTot;
    }

    public void setWeeklySalesTot(BigDecimal weeklySalesTot) {
        setModified(this.weeklySalesTot, weeklySalesTot);
        this.weeklySalesTot = weeklySalesTot;
    }

    public BigDecimal getOldWeeklySalesTot() {
        return old_weeklySalesTot;
    }

    public void setOldWeeklySalesTot(BigDecimal weeklySalesTot) {
        old_weeklySalesTot = weeklySalesTot;
    }

    /**
     * Returns a printable representation of the object.
     * @return String The object representation
     */
    public String toString() {
        // Builds a single line naming the class, then each field as its current value followed by
        // the old value in parentheses, for example " startTime=08:00 (null)" when only the
        // current value is set.
        StringBuffer s = new StringBuffer("WeeklyBranchPerformanceByTimeDTO");
        // StringBuffer.append writes the text "null" for a null String or BigDecimal, so a missing
        // value prints instead of throwing.
        s.append(" startTime=").append(getStartTime()).append(" (").append(getOldStartTime()).append(")");
        s.append(" reportText=").append(getReportText()).append(" (").append(getOldReportText()).append(")");
        s.append(" week=").append(getWeek()).append(" (").append(getOldWeek()).append(")");
        s.append(" date1=").append(getDate1()).append(" (").append(getOldDate1()).append(")");
        s.append(" salesDay1=").append(getSalesDay1()).append(" (").append(getOldSalesDay1()).append(")");
        s.append(" date2=").append(getDate2()).append(" (").append(getOldDate2()).append(")");
        s.append(" salesDay2=").append(getSalesDay2()).append(" (").append(getOldSalesDay2()).append(")");
        s.append(" date3=").append(getDate3()).append(" (").append(getOldDate3()).append(")");
        s.append(" salesDay3=").append(getSalesDay3()).append(" (").append(getOldSalesDay3()).append(")");
        s.append(" date4=").append(getDate4()).append(" (").append(getOldDate4()).append(")");
        s.append(" salesDay4=").append(getSalesDay4()).append(" (").append(getOldSalesDay4()).append(")");
        s.append(" date5=").append(getDate5()).append(" (").append(getOldDate5()).append(")");
        s.append(" salesDay5=").append(getSalesDay5()).append(" (").append(getOldSalesDay5()).append(")");
        s.append(" date6=").append(getDate6()).append(" (").append(getOldDate6()).append(")");
        s.append(" salesDay6=").append(getSalesDay6()).append(" (").append(getOldSalesDay6()).append(")");
        s.append(" date7=").append(getDate7()).append(" (").append(getOldDate7()).append(")");
        s.append(" salesDay7=").append(getSalesDay7()).append(" (").append(getOldSalesDay7()).append(")");
        s.append(" timeBandSalesTot=").append(getTimeBandSalesTot()).append(" (").append(getOldTimeBandSalesTot()).append(")");
        s.append(" weeklySalesTot=").append(getWeeklySalesTot()).append(" (").append(getOldWeeklySalesTot()).append(")");
        // These three entries come from the inherited state, so the output also shows the
        // base-class action and the modified and persisted flags.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Hash over the nineteen current fields in declaration order, multiplying by 29 before adding
     * each field's hash; int arithmetic wraps silently on overflow.
     */
    public int hashCode() {
        int result = 1;
        // A null field adds 0. Trace: with startTime and reportText both null, result goes from 1
        // to 29*1+0 = 29, then to 29*29+0 = 841.
        result = 29 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 29 * result + (reportText != null ? reportText.hashCode() : 0);
        result = 29 * result + (week != null ? week.hashCode() : 0);
        result = 29 * result + (date1 != null ? date1.hashCode() : 0);
        // BigDecimal.hashCode depends on scale, so 1.0 and 1.00 hash differently here, which
        // agrees with how equals treats them.
        result = 29 * result + (salesDay1 != null ? salesDay1.hashCode() : 0);
        result = 29 * result + (date2 != null ? date2.hashCode() : 0);
        result = 29 * result + (salesDay2 != null ? salesDay2.hashCode() : 0);
        result = 29 * result + (date3 != null ? date3.hashCode() : 0);
        result = 29 * result + (salesDay3 != null ? salesDay3.hashCode() : 0);
        result = 29 * result + (date4 != null ? date4.hashCode() : 0);
        result = 29 * result + (salesDay4 != null ? salesDay4.hashCode() : 0);
        result = 29 * result + (date5 != null ? date5.hashCode() : 0);
        result = 29 * result + (salesDay5 != null ? salesDay5.hashCode() : 0);
        result = 29 * result + (date6 != null ? date6.hashCode() : 0);
        result = 29 * result + (salesDay6 != null ? salesDay6.hashCode() : 0);
        result = 29 * result + (date7 != null ? date7.hashCode() : 0);
        result = 29 * result + (salesDay7 != null ? salesDay7.hashCode() : 0);
        // Both totals are hashed like any other field; changing only a total changes the hash, so
        // a DTO used as a HashMap or HashSet key must not be modified while stored.
        result = 29 * result + (timeBandSalesTot != null ? timeBandSalesTot.hashCode() : 0);
        result = 29 * result + (weeklySalesTot != null ? weeklySalesTot.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o) {
        // Identity shortcut: an object always equals itself without comparing any field.
        if (this == o) return true;
        // instanceof returns false for null, so equals(null) is false; it also accepts subclasses,
        // such as an extension class registered in DTOHome, compared with a base instance.
        if (!(o instanceof WeeklyBranchPerformanceByTimeDTO)) return false;

        WeeklyBranchPerformanceByTimeDTO weeklyBranchPerformanceByTimeDTO = (WeeklyBranchPerformanceByTimeDTO) o;

        // Each field check is null-safe: two nulls match, and a null against a non-null value
        // makes equals return false at the first differing field.
        if (startTime != null ? !startTime.equals(weeklyBranchPerformanceByTimeDTO.startTime) : weeklyBranchPerformanceByTimeDTO.startTime != null) return false;
        if (reportText != null ? !reportText.equals(weeklyBranchPerformanceByTimeDTO.reportText) : weeklyBranchPerformanceByTimeDTO.reportText != null) return false;
        if (week != null ? !week.equals(weeklyBranchPerformanceByTimeDTO.week) : weeklyBranchPerformanceByTimeDTO.week != null) return false;
        if (date1 != null ? !date1.equals(weeklyBranchPerformanceByTimeDTO.date1) : weeklyBranchPerformanceByTimeDTO.date1 != null) return false;
        // BigDecimal.equals compares scale as well as value, so salesDay1 of 1.0 and 1.00 make the
        // two objects unequal; compareTo would treat them as the same number.
        if (salesDay1 != null ? !salesDay1.equals(weeklyBranchPerformanceByTimeDTO.salesDay1) : weeklyBranchPerformanceByTimeDTO.salesDay1 != null) return false;
        if (date2 != null ? !date2.equals(weeklyBranchPerformanceByTimeDTO.date2) : weeklyBranchPerformanceByTimeDTO.date2 != null) return false;
        if (salesDay2 != null ? !salesDay2.equals(weeklyBranchPerformanceByTimeDTO.salesDay2) : weeklyBranchPerformanceByTimeDTO.salesDay2 != null) return false;
        if (date3 != null ? !date3.equals(weeklyBranchPerformanceByTimeDTO.date3) : weeklyBranchPerformanceByTimeDTO.date3 != null) return false;
        if (salesDay3 != null ? !salesDay3.equals(weeklyBranchPerformanceByTimeDTO.salesDay3) : weeklyBranchPerformanceByTimeDTO.salesDay3 != null) return false;
        if (date4 != null ? !date4.equals(weeklyBranchPerformanceByTimeDTO.date4) : weeklyBranchPerformanceByTimeDTO.date4 != null) return false;
        if (salesDay4 != null ? !salesDay4.equals(weeklyBranchPerformanceByTimeDTO.salesDay4) : weeklyBranchPerformanceByTimeDTO.salesDay4 != null) return false;
        if (date5 != null ? !date5.equals(weeklyBranchPerformanceByTimeDTO.date5) : weeklyBranchPerformanceByTimeDTO.date5 != null) return false;
        if (salesDay5 != null ? !salesDay5.equals(weeklyBranchPerformanceByTimeDTO.salesDay5) : weeklyBranchPerformanceByTimeDTO.salesDay5 != null) return false;
        if (date6 != null ? !date6.equals(weeklyBranchPerformanceByTimeDTO.date6) : weeklyBranchPerformanceByTimeDTO.date6 != null) return false;
        if (salesDay6 != null ? !salesDay6.equals(weeklyBranchPerformanceByTimeDTO.salesDay6) : weeklyBranchPerformanceByTimeDTO.salesDay6 != null) return false;
        if (date7 != null ? !date7.equals(weeklyBranchPerformanceByTimeDTO.date7) : weeklyBranchPerformanceByTimeDTO.date7 != null) return false;
        if (salesDay7 != null ? !salesDay7.equals(weeklyBranchPerformanceByTimeDTO.salesDay7) : weeklyBranchPerformanceByTimeDTO.salesDay7 != null) return false;
        // The totals are compared as stored, without checking them against the daily values.
        if (timeBandSalesTot != null ? !timeBandSalesTot.equals(weeklyBranchPerformanceByTimeDTO.timeBandSalesTot) : weeklyBranchPerformanceByTimeDTO.timeBandSalesTot != null) return false;
        if (weeklySalesTot != null ? !weeklySalesTot.equals(weeklyBranchPerformanceByTimeDTO.weeklySalesTot) : weeklyBranchPerformanceByTimeDTO.weeklySalesTot != null) return false;

        // Reached only when all nineteen current fields match; old_ values and the base-class
        // flags may still differ between two equal objects.
        return true;
    }
}
