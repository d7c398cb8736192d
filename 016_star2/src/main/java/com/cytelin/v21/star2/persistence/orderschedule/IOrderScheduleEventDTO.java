/*
 * Declares the properties of one order-schedule event: a reference back to its schedule, an order
 * day, generated and confirmed times held as text, an optional cover and lead time, and the dates
 * of its next and last run.
 */
package com.cytelin.v21.star2.persistence.orderschedule;

import com.cytelin.v21.star2.domain.orderschedule.IOrderSchedule;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.util.Date;

/**
 * IOrderScheduleEventDTO
 */
public interface IOrderScheduleEventDTO extends IPersistenceEntity
{

    IOrderSchedule getSchedule();

    void setSchedule(IOrderSchedule schedule);

    int getOrderDay();

    void setOrderDay(int day);

    String getGeneratedTime();

    void setGeneratedTime(String genTime);

    String getConfirmedTime();

    void setConfirmedTime(String confTime);

    Integer getCover();

    void setCover(Integer cover);

    Integer getLeadTime();

    void setLeadTime(Integer val);

    Date getNextRun();

    void setNextRun(Date date);

    Date getLastRun();

    void setLastRun(Date date);
}
