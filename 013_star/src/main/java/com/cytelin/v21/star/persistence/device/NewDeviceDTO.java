/*
 * Holds a device's hardware id, code, name, type, org unit and properties in a mutable bean with
 * final accessors. It also supplies the entity's table name and an empty change-column map.
 */
package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

public class NewDeviceDTO extends BasePersistenceEntity implements INewDeviceDTO
{
    private String hardwareId;
    private String code;
    private String name;
    private DeviceType type;
    private String orgUnit;
    /**
     * Starts as an empty HashSet, so getProperties returns a usable collection until setProperties
     * replaces it, possibly with null.
     */
    private Collection properties = new HashSet();

    /**
     * @see INewDeviceDTO#getHardwareId()
     */
    public final String getHardwareId()
    {
        return hardwareId;
    }

    public final void setHardwareId(String hardwareId)
    {
        this.hardwareId = hardwareId;
    }

    /**
     * @see INewDeviceDTO#getCode()
     */
    public final String getCode()
    {
        return code;
    }

    public final void setCode(String code)
    {
        this.code = code;
    }

    /**
     * @see INewDeviceDTO#getName()
     */
    public final String getName()
    {
        return name;
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    /**
     * @see INewDeviceDTO#getType()
     */
    public final DeviceType getType()
    {
        return type;
    }

    public final void setType(DeviceType type)
    {
        this.type = type;
    }

    /**
     * @see INewDeviceDTO#getOrgUnit()
     */
    public final String getOrgUnit()
    {
        return orgUnit;
    }

    public final void setOrgUnit(String orgUnit)
    {
        this.orgUnit = orgUnit;
    }

    /**
     * @see INewDeviceDTO#getProperties()
     */
    public final Collection getProperties()
    {
        // Returns the held collection itself, so adding to it changes this object.
        return properties;
    }

    public final void setProperties(Collection properties)
    {
        // Keeps the caller's reference, so later changes the caller makes also show here.
        this.properties = properties;
    }

    /**
     * Returns an empty map of change XML columns.
     */
    public final HashMap getChangeXMLColumns()
    {
        // Builds a new empty map on every call, so no change columns are reported and callers
        // cannot share state through the returned map.
        return new HashMap();
    }

    public final String getTableName()
    {
        // The table name is fixed for every instance, whatever its type.
        return "DEVICE";
    }
}
