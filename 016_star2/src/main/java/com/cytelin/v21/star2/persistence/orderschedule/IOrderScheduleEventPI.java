/*
 * Joins an event's data with persistence info, and adds a second primary key, orshKey, that is
 * read and set separately.
 */
package com.cytelin.v21.star2.persistence.orderschedule;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * IOrderScheduleEventPI
 */
public interface IOrderScheduleEventPI extends IPersistenceInfo, IOrderScheduleEventDTO
{
    PrimaryKey getOrshKey();

    void setOrshKey(PrimaryKey orshKey);
}
