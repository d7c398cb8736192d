/*
 * Answers data warehouse calendar look-ups for a store or for a known day, running each DAO call
 * as its own transaction through invoke, which maps failures to BOException. A store resolves to a
 * company code and an org unit code, while a day carries both codes itself. Period queries take a
 * calendar type and a period type, numbered as in IDwCalendarBE, together with a period key that
 * periodOf reads off the day. getPrevious and getNext first fetch a single date, then expand it
 * into the days of its period with further calls.
 */
package com.cytelin.v21.star.domain.dwcalendar;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.dwcalendar.DWCalendarWeekDAOHome;
import com.cytelin.v21.star.persistence.dwcalendar.DWCalendarWeekDTO;
import com.cytelin.v21.star.persistence.dwcalendar.DwCalendarDAOHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the DW_CALENDAR rows of a store through IDwCalendarDAO (which falls back to the rows of
 * the company) and the week list through IDWCalendarWeekDAO.
 */
public class DwCalendarManager implements IDwCalendarManager {

    /** calendar type and period type of a calendar week and a calendar month */
    private static final int CALENDAR = 1;
    /**
     * WEEK and MONTH are period type codes and CALENDAR is a calendar type code, so
     * fetchByCalendarWeek and fetchByCalendarMonth always query the calendar week or month, never
     * the financial or trading one.
     */
    private static final int WEEK = 2;
    private static final int MONTH = 3;

    public IDwCalendarBE findByCalendarDate(final IOrganisationalUnitBE store, final Date calendarDate) throws BOException, RemoteException {
        final String company = companyCode(store);
        final String orgUnit = store.getCode();
        SingleRecordBlock block = (SingleRecordBlock) invoke(new Query() {
            Object run() throws PersistenceException {
                return DwCalendarDAOHome.create().fetchByCalendarDate(company, orgUnit, calendarDate);
            }
        });
        // An empty block gives null rather than an exception.
        if (!block.hasRecord()) {
            return null;
        }
        return (IDwCalendarBE) block.getRecord();
    }

    public RecordBlock fetchByCalendarWeek(IOrganisationalUnitBE store, String calendarWeek) throws BOException {
        return fetchByPeriod(companyCode(store), store.getCode(), CALENDAR, WEEK, calendarWeek);
    }

    public RecordBlock fetchByCalendarMonth(IOrganisationalUnitBE store, String calendarMonth) throws BOException {
        return fetchByPeriod(companyCode(store), store.getCode(), CALENDAR, MONTH, calendarMonth);
    }

    /**
     * Reads the period key for the given types from the day itself, then fetches every row that
     * shares that key for the day's company and org unit; no store look-up is needed because the
     * day carries both codes.
     */
    public Collection getThis(IDwCalendarBE day, int calendarType, int periodType) throws BOException {
        return fetchByPeriod(day.getCompanyCode(), day.getOrguCode(), calendarType, periodType,
                periodOf(day, calendarType, periodType)).getRecords();
    }

    public Collection getPrevious(final IDwCalendarBE day, final int calendarType, final int periodType) throws BOException {
        final String period = periodOf(day, calendarType, periodType);
        // The DAO's fetchDwCalendarPrevious turns the day's period key into a single DateOnly,
        // which may be null; periodContaining then expands it into the days of the period holding
        // that date, or returns an empty list for null.
        DateOnly date = (DateOnly) invoke(new Query() {
            Object run() throws PersistenceException {
                return DwCalendarDAOHome.create().fetchDwCalendarPrevious(
                        day.getCompanyCode(), day.getOrguCode(), calendarType, periodType, period);
            }
        });
        return periodContaining(day, date, calendarType, periodType);
    }

    public Collection getNext(final IDwCalendarBE day, final int calendarType, final int periodType) throws BOException {
        final String period = periodOf(day, calendarType, periodType);
        // Same steps as getPrevious, with fetchDwCalendarNext choosing the date.
        DateOnly date = (DateOnly) invoke(new Query() {
            Object run() throws PersistenceException {
                return DwCalendarDAOHome.create().fetchDwCalendarNext(
                        day.getCompanyCode(), day.getOrguCode(), calendarType, periodType, period);
            }
        });
        return periodContaining(day, date, calendarType, periodType);
    }

    public String[] findAllWeeks(final IOrganisationalUnitBE store) throws BOException {
        final String company = companyCode(store);
        return weekNumbers((RecordBlock) invoke(new Query() {
            Object run() throws PersistenceException {
                // A start of 1 and a block size of Integer.MAX_VALUE ask for every row in one
                // block; the DAO gets null as its transaction context argument.
                return DWCalendarWeekDAOHome.create().findAllWeeks(null, company, store.getCode(), 1, Integer.MAX_VALUE);
            }
        }));
    }

    public String[] findAllFiftyThreeWeeks(final IOrganisationalUnitBE store, final String minYear, final String maxWeek) throws BOException {
        final String company = companyCode(store);
        return weekNumbers((RecordBlock) invoke(new Query() {
            Object run() throws PersistenceException {
                // minYear and maxWeek pass straight to the DAO as strings, and weekNumbers keeps
                // the DAO's row order.
                return DWCalendarWeekDAOHome.create().findAllFiftyThreeWeeks(null, company, store.getCode(), minYear, maxWeek, 1, Integer.MAX_VALUE);
            }
        }));
    }

    public String[] findMinimumWeeks(final IOrganisationalUnitBE store, final String minYear) throws BOException {
        final String company = companyCode(store);
        return weekNumbers((RecordBlock) invoke(new Query() {
            Object run() throws PersistenceException {
                return DWCalendarWeekDAOHome.create().findMinWeek(null, company, store.getCode(), minYear, 1, Integer.MAX_VALUE);
            }
        }));
    }

    /**
     * The days of the period (of the given types) that holds the date, read for the org unit of
     * the given day; an empty list when there is no such date.
     */
    private Collection periodContaining(IDwCalendarBE day, DateOnly date, int calendarType, int periodType) throws BOException {
        // A null date gives an empty, modifiable list rather than null.
        if (date == null) {
            return new ArrayList();
        }
        if (periodType == 1) {
            // a day period is the date itself
            return fetchByPeriod(day.getCompanyCode(), day.getOrguCode(), CALENDAR, 1,
                    PersistenceDates.databaseDateOnly(date)).getRecords();
        }
        // Other period types need the full day row for the date, whose period key getThis then
        // reads; if the org unit has no row for that date, the result is empty.
        IDwCalendarBE other = findDay(day.getCompanyCode(), day.getOrguCode(), date);
        if (other == null) {
            return new ArrayList();
        }
        return getThis(other, calendarType, periodType);
    }

    private IDwCalendarBE findDay(final String company, final String orgUnit, final Date date) throws BOException {
        SingleRecordBlock block = (SingleRecordBlock) invoke(new Query() {
            Object run() throws PersistenceException {
                return DwCalendarDAOHome.create().fetchByCalendarDate(company, orgUnit, date);
            }
        });
        return block.hasRecord() ? (IDwCalendarBE) block.getRecord() : null;
    }

    private RecordBlock fetchByPeriod(final String company, final String orgUnit, final int calendarType,
            final int periodType, final String period) throws BOException {
        return (RecordBlock) invoke(new Query() {
            Object run() throws PersistenceException {
                return DwCalendarDAOHome.create().fetchByCalendarPeriod(company, orgUnit, calendarType, periodType, period);
            }
        });
    }

    /**
     * The value of the day that names its period, matching the query key chosen by the DAO for
     * the same calendar type and period type.
     */
    private static String periodOf(IDwCalendarBE day, int calendarType, int periodType) {
        // Worked cases: calendar type 3 with period type 2 gives the trading week; type 1 with
        // period 6 gives the calendar year; type 2 with period 3 falls back to the calendar month,
        // since only type 3 has its own month. Period types 4 and 5 ignore the calendar type.
        switch (periodType) {
            case 2:
                return calendarType == 2 ? day.getFinancialWeek()
                        : calendarType == 3 ? day.getTradingWeek() : day.getCalendarWeek();
            case 3:
                return calendarType == 3 ? day.getTradingMonth() : day.getCalendarMonth();
            case 4:
                return day.getFinancialPeriod();
            case 5:
                return day.getFinancialQuarter();
            case 6:
                return calendarType == 2 ? day.getFinancialYear()
                        : calendarType == 3 ? day.getTradingYear() : day.getCalendarYear();
            default:
                // Period type 1 and any unlisted value end up here: the trading date for calendar
                // type 3, otherwise the calendar date, in database date format, or null when the
                // day has no such date.
                DateOnly date = calendarType == 3 ? day.getTradingDate() : day.getCalendarDate();
                return date == null ? null : PersistenceDates.databaseDateOnly(date);
        }
    }

    private static String companyCode(IOrganisationalUnitBE store) throws BOException {
        IOrganisationalUnitBE company = store.getCompany();
        // A store with no parent company counts as its own company, so both codes passed on are
        // the store's own code.
        return company == null ? store.getCode() : company.getCode();
    }

    /**
     * Collects each row's week number in the block's order; an empty block gives an empty array.
     * Any row that is not a DWCalendarWeekDTO fails the cast.
     */
    private static String[] weekNumbers(RecordBlock block) {
        List weeks = new ArrayList();
        for (Iterator it = block.getRecords().iterator(); it.hasNext();) {
            weeks.add(((DWCalendarWeekDTO) it.next()).getWeekNumber());
        }
        return (String[]) weeks.toArray(new String[weeks.size()]);
    }

    /**
     * Lets each public method hand its DAO call to invoke as a small anonymous class; run may
     * throw only PersistenceException.
     */
    private abstract static class Query {
        abstract Object run() throws PersistenceException;
    }

    private Object invoke(final Query query) throws BOException {
        try {
            ITransactionPatternBody body = new TransactionContextPatternBody(this) {
                // The pattern's transaction context is not passed on to the query; the DAO calls
                // made here either take no context or get null.
                public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
                    return query.run();
                }
            };
            return TransactionPattern.invokeTransactionPattern(body);
        } catch (com.itellium.jack.bo.BOException e) {
            throw BOException.wrapJackBOException(e);
        } catch (RemoteException e) {
            throw new BOException(e.getMessage(), e);
        }
    }
}
