/*
 * Calendar that can be layered on a base calendar and answers whether a long timestamp is included
 * and which included time comes next.
 */
package com.cytelin.v21.star.framework.common.scheduler;

public interface ICalendar {
    public void setBaseCalendar(ICalendar baseCalendar);
    public ICalendar getBaseICalendar();
    public boolean isTimeIncluded(long timeStamp);
    public long getNextIncludedTime(long timeStamp);
    public String getDescription();
    public void setDescription(String description);
}
