/*
 * Fetches calendar period records through named iBatis statements and passes each statement its
 * arguments in a map under the keys that statement reads. Both lookups return a SingleRecordBlock:
 * one takes it straight from queryForObject, the other rebuilds it from a list result.
 */
package com.cytelin.v21.star.persistence.calendar;

import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.util.Date;
import java.util.HashMap;

public class CalendarPeriodDAO extends BaseIBatisDAO implements ICalendarPeriodDAO {
  public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException {
    HashMap params = new HashMap();
    params.put("primaryKey", primaryKey);

    return queryForObject("getCalendarPeriodByPrimaryKey", params);
  }

  public SingleRecordBlock findByTypeAndDate(PrimaryKey orgUnitKey, int calendarType,
          int periodType, Date date) throws PersistenceException {
    HashMap params = new HashMap();
    // The int arguments are boxed with new Integer because the parameter map holds only objects.
    params.put("calendarType", new Integer(calendarType));
    params.put("periodType", new Integer(periodType));
    // The date is bound in the form PersistenceDates.databaseDateOnly returns, not as passed in.
    params.put("date", PersistenceDates.databaseDateOnly(date));
    params.put("orgUnitKey", orgUnitKey);

    RecordBlock rb = queryForList("getCalendarPeriodByTypeAndDate", params);
    // The list result is copied into a SingleRecordBlock with its records and its start, block
    // size, next block size and total size, so both finders return the same type.
    return new SingleRecordBlock(rb.getRecords(), rb.getStart(), rb.getBlockSize(),
        rb.getNextBlockSize(), rb.getTotalSize());

  }
}
