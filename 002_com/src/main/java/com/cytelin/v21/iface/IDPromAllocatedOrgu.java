/*
 * Describes one prom allocated orgu record: an orgu id, promotion id and product group id, an
 * excluded flag, seven day flags, and a start and end given both as LocalTimestamp dates and
 * LocalTime times. Only start date, end date and orgu id can be read back.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTime;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A prom allocated orgu row of the corporate database.
 */
public interface IDPromAllocatedOrgu extends IData
{
    /**
     * Day1 to day7 are seven separate booleans with one setter each, so each day is set by its own
     * call.
     */
    public void setDay1(boolean day1);

    public void setDay2(boolean day2);

    public void setDay3(boolean day3);

    public void setDay4(boolean day4);

    public void setDay5(boolean day5);

    public void setDay6(boolean day6);

    public void setDay7(boolean day7);

    public LocalTimestamp getEndDate();
    public void setEndDate(LocalTimestamp endDate);

    public void setEndTime(LocalTime endTime);

    public void setExcluded(boolean excluded);

    public void setId(BigDecimal id);

    public BigDecimal getOrguId();
    public void setOrguId(BigDecimal orguId);

    public void setProductGroupId(BigDecimal productGroupId);

    public void setPromotionId(BigDecimal promotionId);

    public LocalTimestamp getStartDate();
    public void setStartDate(LocalTimestamp startDate);

    public void setStartTime(LocalTime startTime);

    public Object clone();
}
