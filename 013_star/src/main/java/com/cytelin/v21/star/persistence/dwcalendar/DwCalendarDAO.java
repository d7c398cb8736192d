package com.cytelin.v21.star.persistence.dwcalendar;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.util.Date;
import java.util.HashMap;

public class DwCalendarDAO extends BaseIBatisDAO implements IDwCalendarDAO {

    /**
     * Fetch the calendar record for the given date into a SingleRecordBlock
     */
    public SingleRecordBlock fetchByCalendarDate(String company, String orgUnit, Date date)
            throws PersistenceException {
        // The query receives the date as a database date string, not as a Date.
        final String dateStr =  PersistenceDates.databaseDateOnly(date);

        HashMap params = new HashMap();

        params.put("company", company);
        params.put("orgUnit", orgUnit);
        params.put("calDate", dateStr);

        // Same statement as fetchByCalendarPeriod, keyed here by calDate.
        SingleRecordBlock result = queryForObject("fetchDwCalendarByCompanyOrguCalPeriod", params);

        // If no record was found for the org unit, fall back to the record whose org unit is the company
        if (result.hasRecord() == false) {
          // Only orgUnit is replaced, so every other parameter stays in the map for the retry.
          params.put("orgUnit", company);
          result = queryForObject("fetchDwCalendarByCompanyOrguCalPeriod", params);
        }

        return result;
    }

    public RecordBlock fetchByCalendarPeriod(String company, String orgUnit, int calendarType, int periodLength, String period)
            throws PersistenceException {

        // The key names the query parameter that receives period. For example, type 2 with length
        // 2 gives "finWeek".
        String periodKey = getPeriodKey(calendarType, periodLength);

        HashMap params = new HashMap();

        params.put("company", company);
        params.put("orgUnit", orgUnit);
        params.put(periodKey, period);

        RecordBlock result = queryForList("fetchDwCalendarByCompanyOrguCalPeriod", params);

        // If no record was found for the org unit, fall back to the record whose org unit is the company
        if (result.getRecords().size() == 0) {
            params.put("orgUnit", company);
            result = queryForList("fetchDwCalendarByCompanyOrguCalPeriod", params);
        }

        return result;
    }

    public DateOnly fetchDwCalendarPrevious(
        String company, String orgUnit, int calendarType, int periodLength, String period)
            throws PersistenceException {

        String periodKey = getPeriodKey(calendarType, periodLength);

        HashMap params = new HashMap();

        params.put("company", company);
        params.put("orgUnit", orgUnit);
        params.put(periodKey, period);

        SingleRecordBlock rb = queryForObject("fetchDwCalendarPrevious", params);

        // If no record was found for the org unit, fall back to the record whose org unit is the company
        if (rb.hasRecord() == false) {
            params.put("orgUnit", company);
            rb = queryForObject("fetchDwCalendarPrevious", params);
        }

        // The single record from this statement is cast to DateOnly.
        return (DateOnly) rb.getRecord();
    }

    public DateOnly fetchDwCalendarNext(
        String company, String orgUnit, int calendrType, int periodLength, String toMatch)
            throws PersistenceException {

        String periodKey = getPeriodKey(calendrType, periodLength);

        HashMap params = new HashMap();

        params.put("company", company);
        params.put("orgUnit", orgUnit);
        params.put(periodKey, toMatch);

        SingleRecordBlock rb = queryForObject("fetchDwCalendarNext", params);

        // If no record was found for the org unit, fall back to the record whose org unit is the company
        if (rb.hasRecord() == false) {
            params.put("orgUnit", company);
            rb = queryForObject("fetchDwCalendarNext", params);
        }

        // The single record from this statement is cast to DateOnly.
        return (DateOnly) rb.getRecord();
    }

    /**
     * Examples: (3, 3) gives "tradMonth". Lengths 4 and 5 replace the whole key, so (3, 4) gives
     * "finPeriod" whatever the type. An unknown type and length such as (9, 9) give "calDate".
     */
    private String getPeriodKey(int calendarType, int periodLength) {
        String periodKey = null;

        // 2: financial, 3: trading, anything else: calendar
        switch (calendarType) {
            case 2:
                periodKey = "fin";
                break;
            case 3:
                periodKey = "trad";
                break;
            default:
                periodKey = "cal";
                break;
        }

        // 1: day, 2: week, 3: month, 4: financial period, 5: financial quarter, 6: year
        switch (periodLength) {
            case 1:
                periodKey += "Date";
                break;
            case 2:
                periodKey += "Week";
                break;
            case 3:
                periodKey += "Month";
                break;
            case 4:
                periodKey = "finPeriod";
                break;
            case 5:
                periodKey = "finQuarter";
                break;
            case 6:
                periodKey += "Year";
                break;
            default:
                periodKey += "Date";
        }

        return periodKey;
    }

}
