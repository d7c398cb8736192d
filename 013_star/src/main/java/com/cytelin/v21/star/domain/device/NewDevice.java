/*
 * Adds behaviour to the NewDeviceDTO data: property lookup by identifier, ability checks delegated
 * to an IDeviceManager, and equality and hashing keyed on the primary key.
 */
package com.cytelin.v21.star.domain.device;

import com.cytelin.v21.star.persistence.device.DeviceAbility;
import com.cytelin.v21.star.persistence.device.IDevicePropertyDTO;
import com.cytelin.v21.star.persistence.device.NewDeviceDTO;

import java.util.Iterator;

public class NewDevice extends NewDeviceDTO implements INewDevice
{
    private IDeviceManager deviceManager;

    public NewDevice()
    {
        // Takes the manager from DeviceManagerHome; setDeviceManager is final, so no subclass
        // override runs during construction, and callers can still replace the manager later.
        setDeviceManager(DeviceManagerHome.create());
    }

    public final void setDeviceManager(IDeviceManager deviceManager)
    {
        this.deviceManager = deviceManager;
    }

    /**
     * Scans the properties in iteration order and returns the value of the first whose identifier
     * matches, or null when none does.
     */
    public final String getPropertyOfName(int identifier)
    {
        Iterator iterator = getProperties().iterator();
        while (iterator.hasNext())
        {
            IDevicePropertyDTO p = (IDevicePropertyDTO) iterator.next();
            if (p.getIdentifier() == identifier) return p.getValue();
        }
        return null;
    }

    public final boolean isAbleTo(DeviceAbility ability, INewDevice device)
    {
        // contains relies on equals below, so membership is decided by primary key rather than
        // object identity.
        return deviceManager.withAbilityTo(ability, device).contains(this);
    }

    @Override
    public boolean equals(Object o)
    {
        // Accepts any NewDeviceDTO, not just NewDevice; a device whose primary key is null equals
        // no object.
        if (o instanceof NewDeviceDTO)
        {
            NewDeviceDTO device = (NewDeviceDTO) o;
            return getPrimaryKey() != null && getPrimaryKey().equals(device.getPrimaryKey());
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // For example, a key whose hashCode is 5 gives 31 * 17 + 5 = 532, and without a key the
        // result stays 17.
        int result = 17;
        if (getPrimaryKey() != null)
        {
            result = 31 * result + getPrimaryKey().hashCode();
        }
        return result;
    }

    @Override
    public String toString()
    {
        // The value printed under the shortDescription label comes from getCode().
        return new StringBuffer("{")
                .append("primaryKey: ").append(getPrimaryKey()).append("; ")
                .append("hardwareId: ").append(getHardwareId()).append("; ")
                .append("shortDescription: ").append(getCode())
                .append("}").toString();
    }
}
