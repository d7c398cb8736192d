package com.cytelin.v21.star.persistence.dwcalendar;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;

import java.util.Date;

/**
 * DwCalendar DAO.
 */
public interface IDwCalendarDAO
{

    /**
     * Fetches the {@link com.cytelin.v21.star.framework.persistence.SingleRecordBlock} containing the DwCalendarDTO 
     * for the given calendar date.
     *
     * @param companyCode the company code
     * @param orguCode the org unit code
     * @param calendarDate the calendar date
     * @return The fetched dtos
     * @throws PersistenceException for data access issues
     */ 
    public SingleRecordBlock fetchByCalendarDate(String companyCode,String orguCode,Date calendarDate) throws PersistenceException;

    /**
     * Fetches the {@link com.cytelin.v21.star.framework.persistence.RecordBlock} containing the DwCalendarDTO 
     * for the given calendar period.
     *
     * @param companyCode the company code
     * @param orguCode the org unit code
     * @param calType the calendar type
     * @param periodLength the period type
     * @param calendarDate the calendar date
     * @return The fetched dtos
     * @throws PersistenceException for data access issues
     */ 
    public RecordBlock fetchByCalendarPeriod(String companyCode,String orguCode,int calType,int periodLength,String calendarDate) throws PersistenceException;

    /**
     * Fetches the date of the previous calendar period.
     *
     * @param companyCode the company code
     * @param orguCode the org unit code
     * @param calType the calendar type
     * @param periodLength the period type
     * @param calendarDate the calendar date
     * @return The fetched date
     * @throws PersistenceException for data access issues
     */ 
    public DateOnly fetchDwCalendarPrevious(String companyCode,String orguCode,int calType,int periodLength,String calendarDate) throws PersistenceException;

    /**
     * Fetches the date of the next calendar period.
     *
     * @param companyCode the company code
     * @param orguCode the org unit code
     * @param calType the calendar type
     * @param periodLength the period type
     * @param calendarDate the calendar date
     * @return The fetched date
     * @throws PersistenceException for data access issues
     */
    public DateOnly fetchDwCalendarNext(String companyCode,String orguCode,int calType,int periodLength,String calendarDate) throws PersistenceException;

}
