package com.cytelin.v21.star.domain.calendar;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;

/**
 * Plain data holder for one row of the CALENDAR table. Setters store values without checks. Int
 * fields read 0 and all other fields read null until they are set.
 */
public class CalendarPeriodBase implements com.cytelin.v21.star.persistence.calendar.ICalendarPeriodDTO {

    /**
     * This class's DB table name
     */
    private static final String TABLE_NAME = "CALENDAR";
    /* The name of the period type (Day, Week, Year) */
    private String periodTypeName;
    /* The integer constant used to represent the period type */
    private int periodTypeConstant;
    /* The alphabetical code used to identify the calendar type */
    private String calendarTypeCode;
    /*
    * The formal description of the calendar type. e.g. Trading Calendar
    *
    */
    private String calendarTypeDescription;
    /* The integer constant used to represent the calendar type */
    private int calendarTypeConstant;
    /* The name of the period (Friday, Week 27, 2005) */
    private String periodName;
    /* The starting date of the period */
    private DateOnly dateStart;
    /* The ending date of the period */
    private DateOnly dateEnd;
    /* The interval number of this period */
    private int intervalNumber;
    /* The surrogate key of this calendar's calendar group */
    private PrimaryKey calgKey;
    /*
    * The surrogate key of this calendar's calendar type.
    */
    private PrimaryKey caltKey;
    /* The surrogate key of this calendar's date band */
    private PrimaryKey datbKey;
    /* The surrogate primary key of the record identified by lcount */
    private PrimaryKey primaryKey;
    /* The surrogate key of the orgunit associated with this calendar period */
    private PrimaryKey orgUnitKey;
    /* The lock count column used by the DBNetKit locking mechanisms */
    private BigDecimal lcount;
    /* The calendar's group name */
    private String calendarGroupName;
    /* The calendar's group description */
    private String calendarGroupDescription;

    /**
     * Default constructor
     */
    public CalendarPeriodBase() {
    }

    /**
     * Return the DB table name of this class
     *
     * @return the DB table name of this class
     */
    public String getTableName() {
        // The same fixed name for every instance.
        return TABLE_NAME;
    }

    /**
     * Return the name of the period type (Day, Week, Year) of this class instance
     *
     * @return the name of the period type (Day, Week, Year) of this class instance
     */
    public String getPeriodTypeName() {
        return this.periodTypeName;
    }

    /**
     * Set the name of the period type (Day, Week, Year) of this class instance
     *
     * @param aPeriodTypeName the name of the period type (Day, Week, Year) of this class instance
     */
    public void setPeriodTypeName(String aPeriodTypeName) {
        this.periodTypeName = aPeriodTypeName;
    }

    /**
     * Return an Integer constant representing the period type (Day, Week, Year) of this class instance
     *
     * @return an Integer constant representing the period type (Day, Week, Year) of this class instance
     */
    public int getPeriodTypeConstant() {
        // CalendarPeriod.getYear treats the value 1 as the year period type and then returns the
        // period itself.
        return this.periodTypeConstant;
    }

    /**
     * Set the Integer constant used in the DB to represent the period type on of this class instance
     *
     * @param aPeriodTypeConstant the Integer constant used in the DB to represent the period type
     *                            of this class instance
     */
    public void setPeriodTypeConstant(int aPeriodTypeConstant) {
        this.periodTypeConstant = aPeriodTypeConstant;
    }

    /**
     * Return the short code used to represent the calendar type of this class instance
     *
     * @return the short code used to represent the calendar type of this class instance
     */
    public String getCalendarTypeCode() {
        return this.calendarTypeCode;
    }

    /**
     * Set the short code used to represent the calendar type of this class instance
     *
     * @param aCalendarTypeCode the short code used to represent the calendar type
     *                          of this class instance
     */
    public void setCalendarTypeCode(String aCalendarTypeCode) {
        this.calendarTypeCode = aCalendarTypeCode;
    }

    /**
     * Return the formal description of the calendar type of a class instance.
     *
     * @return the formal description of the calendar type of a class instance
     */
    public String getCalendarTypeDescription() {
        return this.calendarTypeDescription;
    }

    /**
     * Set the formal description of the calendar type of a class instance
     *
     * @param aCalendarTypeDescription the formal description of the calendar type
     *                                 of a class instance
     */
    public void setCalendarTypeDescription(String aCalendarTypeDescription) {
        this.calendarTypeDescription = aCalendarTypeDescription;
    }

    /**
     * Return an Integer constant used in the DB to represent the calendar type
     *
     * @return an Integer constant used in the DB to represent the calendar type
     */
    public int getCalendarTypeConstant() {
        // CalendarPeriod passes this value unchanged into lookups for neighbouring and year
        // periods.
        return this.calendarTypeConstant;
    }

    /**
     * Set the Integer constant used in the DB to represent the code type of this class instance.
     *
     * @param aCalendarTypeConstant the Integer constant used in the DB to represent the code
     *                              type of this class instance
     */
    public void setCalendarTypeConstant(int aCalendarTypeConstant) {
        this.calendarTypeConstant = aCalendarTypeConstant;
    }

    /**
     * Return the period name of this class instance (Friday, Week 27, 2005)
     *
     * @return the period name of this class instance (Friday, Week 27, 2005)
     */
    public String getPeriodName() {
        return this.periodName;
    }

    /**
     * Set the period name of this class instance
     *
     * @param aPeriodName the period name of this class instance
     */
    public void setPeriodName(String aPeriodName) {
        this.periodName = aPeriodName;
    }

    /**
     * Return the starting date of this class instance
     *
     * @return the starting date of this class instance
     */
    public DateOnly getDateStart() {
        // Returns the stored object itself, not a copy. getPreviousPeriod and getYear need this
        // set, because Calendar.setTime and the year lookup use it.
        return this.dateStart;
    }

    /**
     * Set the starting date of this class instance
     *
     * @param aDateStart the starting date of this class instance
     */
    public void setDateStart(DateOnly aDateStart) {
        this.dateStart = aDateStart;
    }

    /**
     * Return the ending date of this class instance
     *
     * @return the ending date of this class instance
     */
    public DateOnly getDateEnd() {
        // This must be non-null before getNextPeriod is called, because it is passed to
        // Calendar.setTime, which cannot take null.
        return this.dateEnd;
    }

    /**
     * Set the ending date of this class instance
     *
     * @param aDateEnd the ending date of this class instance
     */
    public void setDateEnd(DateOnly aDateEnd) {
        this.dateEnd = aDateEnd;
    }

    /**
     * Return the interval number of this class instance
     *
     * @return the interval number of this class instance
     */
    public int getIntervalNumber() {
        return this.intervalNumber;
    }

    /**
     * Set the interval number of this class instance
     *
     * @param anIntervalNumber the interval number of this class instance
     */
    public void setIntervalNumber(int anIntervalNumber) {
        this.intervalNumber = anIntervalNumber;
    }

    /**
     * Return the calendar's group name
     *
     * @return the calendar's group name
     */
    public String getCalendarGroupName() {
        return calendarGroupName;
    }

    /**
     * Set the calendar's group name
     *
     * @param aCalendarGroupName the calendar's group name
     */
    public void setCalendarGroupName(String aCalendarGroupName) {
        this.calendarGroupName = aCalendarGroupName;
    }

    /**
     * Return the calendar's group description
     *
     * @return the calendar's group description
     */
    public String getCalendarGroupDescription() {
        return calendarGroupDescription;
    }

    /**
     * Return the surrogate key of this class' calendar group
     *
     * @return the surrogate key of this class' calendar group
     */
    public PrimaryKey getCalgKey() {
        return this.calgKey;
    }

    /**
     * Return the surrogate key of this class calendar type.
     *
     * @return the surrogate key of this class calendar type.
     */
    public PrimaryKey getCaltKey() {
        return this.caltKey;
    }

    /**
     * Return the surrogate key of this class' date band
     *
     * @return the surrogate key of this class' date band
     */
    public PrimaryKey getDatbKey() {
        return this.datbKey;
    }

    /**
     * Return the surrogate primary key of the record identified by lcount of this class instance
     *
     * @return the surrogate primary key of the record identified by lcount of this class instance
     */
    public PrimaryKey getPrimaryKey() {
        return this.primaryKey;
    }

    /**
     * Return the lock count used by the DBNetKit locking mechanisms for this class instance.
     *
     * @return the lock count
     */
    public java.math.BigDecimal getLcount() {
        return this.lcount;
    }

    /**
     * Return the surrogate key of the orgUnit (OUnit) associated with this calendar period
     *
     * @return the surrogate key of the orgUnit (OUnit) associated with this calendar period
     */
    public PrimaryKey getOrgUnitKey() {
        // CalendarPeriod looks up next, previous and year periods under this key only, with no
        // fallback to the company.
        return this.orgUnitKey;
    }

    /**
     * Returns a new empty map on every call, so this type reports no change columns and anything
     * put into the returned map is not kept.
     */
    public java.util.HashMap getChangeXMLColumns() {
        return new java.util.HashMap();
    }

    public void setCalendarGroupDescription(String calendarGroupDescription) {
        this.calendarGroupDescription = calendarGroupDescription;
    }

    public void setDatbKey(PrimaryKey datbKey) {
        this.datbKey = datbKey;
    }

    public void setCaltKey(PrimaryKey caltKey) {
        this.caltKey = caltKey;
    }

    public void setCalgKey(PrimaryKey calgKey) {
        this.calgKey = calgKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setLcount(BigDecimal lcount) {
        this.lcount = lcount;
    }

    public void setOrgUnitKey(PrimaryKey orgUnitKey) {
        this.orgUnitKey = orgUnitKey;
    }
}
