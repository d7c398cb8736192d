package com.cytelin.v21.star.framework.persistence.ibatis;

import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.util.Date;

/**
 * TypeHandler for use with java.util.Date objects, using the database date format of {@link PersistenceDates}.
 *
 */
public class DateTypeHandler extends BasePersistenceDateTypeHandler {
    /**
     * Writing uses the full database date format. It must stay matched with PersistenceDates.date
     * below or stored values will not read back.
     */
    @Override
    protected String toString(Object parameter) {
        return PersistenceDates.databaseDate((Date) parameter);
    }

    @Override
    protected Object getDateObject(String value) throws PersistenceException {
        return PersistenceDates.date(value);
    }
}
