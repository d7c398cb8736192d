/*
 * Holds one promotion allocation row for the PROM_ALLOC_ORGU table: a date range, a time-of-day
 * range, seven day flags and the allocated organisational unit. It extends
 * HasParentPersistenceEntity rather than PersistenceEntity, so it also carries whatever that
 * parent class adds. Every setter passes the old and new value to the inherited setModified before
 * assigning.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.inf.persistence.HasParentPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.util.TimeOnly;
import java.util.Date;

/**
 * DTO of PromotionAllocation, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PromotionAllocationDTO extends HasParentPersistenceEntity implements IPromotionAllocationPI
{
    private Date startDate;
    private Date endDate;
    // Times are held separately from the dates as TimeOnly values; nothing here checks that
    // startTime precedes endTime or that startDate precedes endDate.
    private TimeOnly startTime;
    private TimeOnly endTime;
    // Seven independent booleans, all false on a new instance; setting one never changes another,
    // and nothing requires at least one to be true.
    private boolean day1;
    private boolean day2;
    private boolean day3;
    private boolean day4;
    private boolean day5;
    private boolean day6;
    private boolean day7;
    private IOrganisationalUnit allocatedOrgUnit;

    public java.util.Date getStartDate()
    {
        // Returns the stored Date itself, so a caller that mutates it changes this DTO without
        // calling setStartDate and without any setModified call.
        return startDate;
    }

    public void setStartDate(Date startDate)
    {
        setModified(this.startDate, startDate);
        this.startDate = startDate;
    }

    public java.util.Date getEndDate()
    {
        return endDate;
    }

    public void setEndDate(Date endDate)
    {
        setModified(this.endDate, endDate);
        this.endDate = endDate;
    }

    public TimeOnly getStartTime()
    {
        return startTime;
    }

    public void setStartTime(TimeOnly startTime)
    {
        setModified(this.startTime, startTime);
        this.startTime = startTime;
    }

    public TimeOnly getEndTime()
    {
        return endTime;
    }

    public void setEndTime(TimeOnly endTime)
    {
        setModified(this.endTime, endTime);
        this.endTime = endTime;
    }

    public boolean isDay1()
    {
        return day1;
    }

    public void setDay1(boolean day1)
    {
        // setModified gets the old flag before it is overwritten; setting true when the flag is
        // already true still makes the call.
        setModified(this.day1, day1);
        this.day1 = day1;
    }

    public boolean isDay2()
    {
        return day2;
    }

    public void setDay2(boolean day2)
    {
        setModified(this.day2, day2);
        this.day2 = day2;
    }

    public boolean isDay3()
    {
        return day3;
    }

    public void setDay3(boolean day3)
    {
        setModified(this.day3, day3);
        this.day3 = day3;
    }

    public boolean isDay4()
    {
        return day4;
    }

    public void setDay4(boolean day4)
    {
        setModified(this.day4, day4);
        this.day4 = day4;
    }

    public boolean isDay5()
    {
        return day5;
    }

    public void setDay5(boolean day5)
    {
        setModified(this.day5, day5);
        this.day5 = day5;
    }

    public boolean isDay6()
    {
        return day6;
    }

    public void setDay6(boolean day6)
    {
        setModified(this.day6, day6);
        this.day6 = day6;
    }

    public boolean isDay7()
    {
        return day7;
    }

    public void setDay7(boolean day7)
    {
        setModified(this.day7, day7);
        this.day7 = day7;
    }

    public IOrganisationalUnit getAllocatedOrgUnit()
    {
        return allocatedOrgUnit;
    }

    // The allocated unit reference is stored as passed; null is accepted.
    public void setAllocatedOrgUnit(IOrganisationalUnit allocatedOrgUnit)
    {
        setModified(this.allocatedOrgUnit, allocatedOrgUnit);
        this.allocatedOrgUnit = allocatedOrgUnit;
    }

    public String getTableName()
    {
        return "PROM_ALLOC_ORGU";
    }


}
