/*
 * Supplies the string hooks of BasePersistenceDateTypeHandler for time-only values. It formats
 * with PersistenceDates.databaseTimeOnly and parses with PersistenceDates.timeOnly.
 */
package com.cytelin.v21.star.framework.persistence.ibatis;

import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.util.Date;

public class TimeOnlyTypeHandler extends BasePersistenceDateTypeHandler {
    @Override
    protected String toString(Object parameter) {
        // The parameter must be a java.util.Date, or the cast fails.
        return PersistenceDates.databaseTimeOnly((Date) parameter);
    }

    @Override
    protected Object getDateObject(String value) throws PersistenceException {
        return PersistenceDates.timeOnly(value);
    }
}
