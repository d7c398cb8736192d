/*
 * Availability code entity: four plain bean properties plus the table name and the empty
 * change-column map its persistence base class asks for.
 */
package com.cytelin.v21.star.domain.availability;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;

import java.util.HashMap;

/**
 * An availability code (AVAILABILITY_CODE): the code a person's availability period is booked
 * under, with its name, whether it counts as available and its priority.
 */
public class AvailabilityCode extends BasePersistenceEntity implements IAvailabilityCode
{
    /**
     * Returned by getTableName; one name shared by every instance.
     */
    private static final String TABLE_NAME = "AVAILABILITY_CODE";
    private String code;
    private String name;
    /**
     * Read through getAvailable, not isAvailable; false until set.
     */
    private boolean available;
    /**
     * Defaults to 0 until set; this class does not sort or compare codes by it.
     */
    private int priority;

    /**
     * A new empty map on each call, so nothing added to it is kept.
     */
    public HashMap getChangeXMLColumns()
    {
        return new HashMap();
    }

    public String getTableName()
    {
        return TABLE_NAME;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public boolean getAvailable()
    {
        return available;
    }

    public void setAvailable(boolean available)
    {
        this.available = available;
    }

    public int getPriority()
    {
        return priority;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }
}
