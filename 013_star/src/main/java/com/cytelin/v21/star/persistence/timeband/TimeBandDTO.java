/*
 * Holds one time band row: key, orgUnitId, start and end time, report text and lCount, each paired
 * with an old_ copy. Setters for current values report the change to the inherited setModified
 * before storing, while the setOld setters store silently, so a loaded snapshot can be recorded
 * without marking the object changed. equals and hashCode use only the six current values;
 * toString shows each current value with its old one in parentheses, plus the inherited action,
 * modified and persisted flags.
 */
package com.cytelin.v21.star.persistence.timeband;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.TimeHHMMOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class TimeBandDTO extends PersistenceEntityImpl {

    /**
     * Each field has an old_ twin holding the earlier value; only the current one takes part in
     * equals and hashCode.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;

    protected SimplePrimaryKey orgUnitId;
    protected SimplePrimaryKey old_orgUnitId;

    protected TimeHHMMOnly startTime;
    protected TimeHHMMOnly old_startTime;

    protected TimeHHMMOnly endTime;
    protected TimeHHMMOnly old_endTime;

    protected String reportText;
    protected String old_reportText;

    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * Package-private: code outside this package, subclasses included, cannot call it, so
     * instances come from TimeBandDTOHome.create or from classes in this package.
     */
    TimeBandDTO() throws BOException {}

    @Override
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified receives the previous value and the new one, so it must run before the
        // assignment; reversed, it would see the new value twice.
        this.setModified(this.primaryKey, primaryKey);
        // The cast makes any PrimaryKey that is not a SimplePrimaryKey fail with
        // ClassCastException; null passes through.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // No setModified call here: recording the old key leaves the modified state as it was.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOrgUnitId() {
        return orgUnitId;
    }

    public void setOrgUnitId(PrimaryKey orgUnitId) {
        this.setModified(this.orgUnitId, orgUnitId);
        this.orgUnitId = (SimplePrimaryKey) orgUnitId;
    }

    public PrimaryKey getOldOrgUnitId() {
        return old_orgUnitId;
    }

    public void setOldOrgUnitId(PrimaryKey orgUnitId) {
        this.old_orgUnitId = (SimplePrimaryKey) orgUnitId;
    }

    public TimeHHMMOnly getStartTime() {
        return startTime;
    }

    public void setStartTime(TimeHHMMOnly startTime) {
        this.setModified(this.startTime, startTime);
        this.startTime = startTime;
    }

    public TimeHHMMOnly getOldStartTime() {
        return old_startTime;
    }

    public void setOldStartTime(TimeHHMMOnly startTime) {
        this.old_startTime = startTime;
    }

    public TimeHHMMOnly getEndTime() {
        return endTime;
    }

    public void setEndTime(TimeHHMMOnly endTime) {
        this.setModified(this.endTime, endTime);
        this.endTime = endTime;
    }

    public TimeHHMMOnly getOldEndTime() {
        return old_endTime;
    }

    public void setOldEndTime(TimeHHMMOnly endTime) {
        this.old_endTime = endTime;
    }

    public String getReportText() {
        return reportText;
    }

    public void setReportText(String reportText) {
        this.setModified(this.reportText, reportText);
        this.reportText = reportText;
    }

    public String getOldReportText() {
        return old_reportText;
    }

    public void setOldReportText(String reportText) {
        this.old_reportText = reportText;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    @Override
    public void setLCount(BigDecimal lCount) {
        this.setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    @Override
    public String toString() {
        // StringBuffer.append writes "null" for a null value, so unset fields print without error.
        StringBuffer s = new StringBuffer("TimeBandDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" orgUnitId=").append(getOrgUnitId()).append(" (").append(getOldOrgUnitId()).append(")");
        s.append(" startTime=").append(getStartTime()).append(" (").append(getOldStartTime()).append(")");
        s.append(" endTime=").append(getEndTime()).append(" (").append(getOldEndTime()).append(")");
        s.append(" reportText=").append(getReportText()).append(" (").append(getOldReportText()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    @Override
    public int hashCode() {
        int result = 1;

        // Multiplier 29 over six fields; with every field null the result is 29^6 = 594823321,
        // since each step is 29 * result + 0 starting from 1.
        result = 29 * result + ((this.primaryKey != null) ? this.primaryKey.hashCode() : 0);
        result = 29 * result + ((this.orgUnitId != null) ? this.orgUnitId.hashCode() : 0);
        result = 29 * result + ((this.startTime != null) ? this.startTime.hashCode() : 0);
        result = 29 * result + ((this.endTime != null) ? this.endTime.hashCode() : 0);
        result = 29 * result + ((this.reportText != null) ? this.reportText.hashCode() : 0);
        result = 29 * result + ((this.lCount != null) ? this.lCount.hashCode() : 0);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and lets a subclass instance equal a TimeBandDTO holding the
        // same values.
        if (!(o instanceof TimeBandDTO)) return false;

        final TimeBandDTO timeBandDTO = (TimeBandDTO) o;

        if (this.primaryKey != null ? !this.primaryKey.equals(timeBandDTO.primaryKey) : timeBandDTO.primaryKey != null) return false;
        if (this.orgUnitId != null ? !this.orgUnitId.equals(timeBandDTO.orgUnitId) : timeBandDTO.orgUnitId != null) return false;
        if (this.startTime != null ? !this.startTime.equals(timeBandDTO.startTime) : timeBandDTO.startTime != null) return false;
        if (this.endTime != null ? !this.endTime.equals(timeBandDTO.endTime) : timeBandDTO.endTime != null) return false;
        if (this.reportText != null ? !this.reportText.equals(timeBandDTO.reportText) : timeBandDTO.reportText != null) return false;
        // BigDecimal.equals also compares scale, so an lCount of 1.0 does not equal one of 1.00.
        if (this.lCount != null ? !this.lCount.equals(timeBandDTO.lCount) : timeBandDTO.lCount != null) return false;

        return true;
    }

}
