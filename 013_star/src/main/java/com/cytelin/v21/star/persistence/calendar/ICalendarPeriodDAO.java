/*
 * Declares calendar period lookups, each returning a SingleRecordBlock; unlike the other DAO
 * interfaces here, it neither extends IDbDAO nor takes a transaction context.
 */
package com.cytelin.v21.star.persistence.calendar;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;

import java.util.Date;

public interface ICalendarPeriodDAO
{
    SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException;

    /**
     * The key, both type constants and the date are all passed in one call.
     */
    public SingleRecordBlock findByTypeAndDate(PrimaryKey primaryKey,
        int periodTypeConstant,
        int calendarTypeConstant,
        Date date) throws PersistenceException;
}
