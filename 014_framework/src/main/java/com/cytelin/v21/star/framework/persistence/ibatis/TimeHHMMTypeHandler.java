/*
 * Supplies the string hooks of BasePersistenceDateTypeHandler for hour-and-minute times. It
 * formats with PersistenceDates.databaseTimeHHMMOnly and parses with
 * PersistenceDates.timeHHMMOnly.
 */
package com.cytelin.v21.star.framework.persistence.ibatis;

import com.cytelin.v21.star.framework.common.util.TimeHHMMOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

public class TimeHHMMTypeHandler extends BasePersistenceDateTypeHandler {
    @Override
    protected String toString(Object parameter) {
        // Unlike the Date-based handlers, this cast requires a TimeHHMMOnly parameter.
        return PersistenceDates.databaseTimeHHMMOnly((TimeHHMMOnly) parameter);
    }

    @Override
    protected Object getDateObject(String value) throws PersistenceException {
        return PersistenceDates.timeHHMMOnly(value);
    }
}
