/*
 * Declares the calendar look-ups that DwCalendarManager implements: a day by date, the days of a
 * store's calendar week or month, the days of a known day's period and of its neighbouring
 * periods, and lists of week numbers.
 */
package com.cytelin.v21.star.domain.dwcalendar;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * Look-ups in the data warehouse calendar of a store (falling back to its company's calendar).
 *
 * @see DwCalendarManager
 */
public interface IDwCalendarManager {

    /**
     * In DwCalendarManager this returns null when the store's calendar has no row for the date.
     */
    public IDwCalendarBE findByCalendarDate(IOrganisationalUnitBE store, Date calendarDate) throws BOException, RemoteException;

    public RecordBlock fetchByCalendarWeek(IOrganisationalUnitBE store, String calendarWeek) throws BOException;

    public RecordBlock fetchByCalendarMonth(IOrganisationalUnitBE store, String calendarMonth) throws BOException;

    public Collection getThis(IDwCalendarBE day, int calendarType, int periodType) throws BOException;

    /**
     * In DwCalendarManager the lists from this method and getNext are empty, not null, when the
     * DAO finds no date.
     */
    public Collection getPrevious(IDwCalendarBE day, int calendarType, int periodType) throws BOException;

    public Collection getNext(IDwCalendarBE day, int calendarType, int periodType) throws BOException;

    public String[] findAllWeeks(IOrganisationalUnitBE store) throws BOException;

    public String[] findAllFiftyThreeWeeks(IOrganisationalUnitBE store, String minYear, String maxWeek) throws BOException;

    public String[] findMinimumWeeks(IOrganisationalUnitBE store, String minYear) throws BOException;
}
