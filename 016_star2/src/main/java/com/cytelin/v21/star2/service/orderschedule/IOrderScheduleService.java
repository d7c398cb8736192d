/*
 * Declares fetching an order schedule by code, saving a schedule, and finding schedule events for
 * a store on a date, filtered by an int type and a minimum and maximum time.
 */
package com.cytelin.v21.star2.service.orderschedule;

import com.cytelin.v21.star2.domain.orderschedule.IOrderSchedule;
import com.cytelin.v21.star2.domain.orderschedule.IOrderScheduleEvent;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.util.Date;
import java.util.List;

public interface IOrderScheduleService {

    public IOrderSchedule fetchByCode(String code);

    public void save(IOrderSchedule schedule);

    public List<IOrderScheduleEvent> findForJob(IStore store, DateOnly date, int type, Date minTime, Date maxTime);

}
