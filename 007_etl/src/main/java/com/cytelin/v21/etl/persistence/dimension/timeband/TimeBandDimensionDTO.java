/*
 * Holds one time band of a store: its start and end times, the report text for it and an expiry
 * date. Each field is null until set.
 */
package com.cytelin.v21.etl.persistence.dimension.timeband;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;

/**
 * DTO for a record in the time band dimension table of a store.
 */
public class TimeBandDimensionDTO extends PersistenceEntity implements ITimeBandDimensionDTO {

    /**
     * Kept fixed so serialized instances still read back after recompiling, provided the fields
     * match.
     */
    private static final long serialVersionUID = 1L;

    private String storeCode;
    /**
     * Start and end are Strings, stored as given with no parsing and no check that start comes
     * before end; sorting them as text compares character by character.
     */
    private String startTime;
    private String endTime;
    private String reportText;
    private DateOnly expiryDate;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getReportText() {
        return reportText;
    }

    public void setReportText(String reportText) {
        this.reportText = reportText;
    }

    public DateOnly getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(DateOnly expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * A constant: every instance reports DW_TIME_BAND whatever its field values.
     */
    public String getTableName() {
        return "DW_TIME_BAND";
    }
}
