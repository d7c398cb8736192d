/*
 * Holds one schedule event's fields in memory as a persistence entity, returning exactly what was
 * last set. An event reaches its schedule in two ways, an object reference and a separate primary
 * key, orshKey. Each is set on its own, so nothing keeps the two in step. The table name is fixed
 * as ORSH_EVENT.
 */
package com.cytelin.v21.star2.persistence.orderschedule;

import com.cytelin.v21.star2.domain.orderschedule.IOrderSchedule;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Date;

/**
 * OrderScheduleEventDTO
 */
public class OrderScheduleEventDTO extends PersistenceEntity implements IOrderScheduleEventPI
{

    private IOrderSchedule schedule;
    /**
     * This is a primitive, so an unset day reads as 0 rather than null, unlike cover and leadTime.
     */
    private int orderDay;
    /**
     * Both times are kept as text, and nothing here checks their format.
     */
    private String generatedTime;
    private String confirmedTime;
    private Integer cover;
    private Integer leadTime;
    /**
     * Dates are stored and returned as the same objects, so changing a returned Date changes this
     * event's run time.
     */
    private Date nextRun;
    private Date lastRun;

    public int getOrderDay()
    {
        return orderDay;
    }

    public void setOrderDay(int orderDay)
    {
        this.orderDay = orderDay;
    }

    public String getGeneratedTime()
    {
        return generatedTime;
    }

    public void setGeneratedTime(String generatedTime)
    {
        this.generatedTime = generatedTime;
    }

    public String getConfirmedTime()
    {
        return confirmedTime;
    }

    public void setConfirmedTime(String confirmedTime)
    {
        this.confirmedTime = confirmedTime;
    }

    public Integer getCover()
    {
        return cover;
    }

    public void setCover(Integer cover)
    {
        this.cover = cover;
    }

    public Integer getLeadTime()
    {
        return leadTime;
    }

    public void setLeadTime(Integer leadTime)
    {
        this.leadTime = leadTime;
    }

    public Date getNextRun()
    {
        return nextRun;
    }

    public void setNextRun(Date nextRun)
    {
        this.nextRun = nextRun;
    }

    public Date getLastRun()
    {
        return lastRun;
    }

    public void setLastRun(Date lastRun)
    {
        this.lastRun = lastRun;
    }

    private PrimaryKey orshKey;

    public String getTableName()
    {
        return "ORSH_EVENT";
    }

    public IOrderSchedule getSchedule()
    {
        return schedule;
    }

    public void setSchedule(IOrderSchedule schedule)
    {
        this.schedule = schedule;
    }

    public PrimaryKey getOrshKey()
    {
        return orshKey;
    }

    public void setOrshKey(PrimaryKey orshKey)
    {
        this.orshKey = orshKey;
    }

}
