package com.cytelin.v21.star.domain.device;

import com.cytelin.v21.star.persistence.device.DeviceAbility;
import com.cytelin.v21.star.persistence.device.INewDeviceDTO;

public interface INewDevice extends INewDeviceDTO
{
    /**
     * NewDevice returns the first property with this identifier, or null when none matches.
     */
    String getPropertyOfName(int id);

    /**
     * @param deviceAbility ability to check
     * @param device device the ability relates to
     * @return <tt>true</tt> if this device is able to do <tt>deviceAbility</tt> with respect to <tt>device</tt>
     */
    boolean isAbleTo(DeviceAbility deviceAbility, INewDevice device);
}
