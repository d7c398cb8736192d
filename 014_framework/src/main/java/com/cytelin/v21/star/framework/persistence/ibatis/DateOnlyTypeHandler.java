/*
 * Supplies the string hooks of BasePersistenceDateTypeHandler for date-only values. It formats
 * with PersistenceDates.databaseDateOnly and parses with PersistenceDates.dateOnly.
 */
package com.cytelin.v21.star.framework.persistence.ibatis;

import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.util.Date;

/**
 * TypeHandler for use with java.util.Date objects. This handles the date only.
 *
 */
public class DateOnlyTypeHandler extends BasePersistenceDateTypeHandler {
    @Override
    protected String toString(Object parameter) {
        // The parameter must be a java.util.Date, or the cast fails.
        return PersistenceDates.databaseDateOnly((Date) parameter);
    }

    @Override
    protected Object getDateObject(String value) throws PersistenceException {
        return PersistenceDates.dateOnly(value);
    }

}
