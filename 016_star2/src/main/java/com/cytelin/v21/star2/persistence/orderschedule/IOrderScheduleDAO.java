/*
 * Declares the persistence operations for order schedules: loading one by primary key or by code,
 * two pattern searches whose int index selects the match pattern, saving, deleting, and fetching
 * the schedule events a job should run for a store, date, schedule type and time window.
 */
package com.cytelin.v21.star2.persistence.orderschedule;

import com.cytelin.v21.star2.domain.orderschedule.IOrderScheduleEvent;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.util.Date;
import java.util.List;

/**
 * IOrderScheduleDAO
 */
public interface IOrderScheduleDAO
{

    IOrderSchedulePI findByPrimaryKey(PrimaryKey primaryKey);

    IOrderSchedulePI fetchByCode(String code);

    List<IOrderSchedulePI> searchByCodeAndDescription(String search, int index);

    List<IOrderSchedulePI> searchScheduleSupplierGroup(String group, String name, String barcode, int index);

    void save(IOrderSchedulePI orderSchedule);

    void delete(IOrderScheduleDTO schedule);

    List<IOrderScheduleEvent> findForJob(IStore store, DateOnly date, int schedType, Date start, Date end);
}
