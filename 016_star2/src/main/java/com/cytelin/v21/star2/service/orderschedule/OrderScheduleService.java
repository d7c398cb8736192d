/*
 * Passes each call straight to an IOrderScheduleDAO set with setOrderScheduleDAO. It adds only
 * casts: fetched objects are cast to IOrderSchedule, and schedules being saved are cast to
 * IOrderSchedulePI.
 */
package com.cytelin.v21.star2.service.orderschedule;

import com.cytelin.v21.star2.domain.orderschedule.IOrderSchedule;
import com.cytelin.v21.star2.domain.orderschedule.IOrderScheduleEvent;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.persistence.orderschedule.IOrderScheduleDAO;
import com.cytelin.v21.star2.persistence.orderschedule.IOrderSchedulePI;

import java.util.Date;
import java.util.List;

public class OrderScheduleService implements IOrderScheduleService {
    private IOrderScheduleDAO orderScheduleDAO;

    public IOrderScheduleDAO getOrderScheduleDAO() {
        return orderScheduleDAO;
    }

    public void setOrderScheduleDAO(IOrderScheduleDAO orderScheduleDAO) {
        this.orderScheduleDAO = orderScheduleDAO;
    }

    public IOrderSchedule fetchByCode(String code) {
        // The cast throws ClassCastException if the DAO returns another type, while a null result
        // passes through unchanged.
        return (IOrderSchedule)orderScheduleDAO.fetchByCode(code);
    }

    public void save(IOrderSchedule schedule) {
        // Only schedules that also implement IOrderSchedulePI get past this cast. Any other
        // implementation fails with ClassCastException before the DAO is reached.
        orderScheduleDAO.save((IOrderSchedulePI)schedule);
    }

    public List<IOrderScheduleEvent> findForJob(IStore store, DateOnly date, int type, Date minTime, Date maxTime) {
        return orderScheduleDAO.findForJob(store, date, type, minTime, maxTime);
    }
}
