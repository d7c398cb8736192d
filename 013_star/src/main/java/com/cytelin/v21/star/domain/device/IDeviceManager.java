package com.cytelin.v21.star.domain.device;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.persistence.device.DeviceAbility;
import com.cytelin.v21.star.persistence.device.DeviceType;

import java.util.Collection;

/**
 * Lookup and association service for INewDevice. Collections are raw, and NewDevice.isAbleTo calls
 * contains on the result of withAbilityTo, which depends on NewDevice.equals comparing primary
 * keys.
 */
public interface IDeviceManager
{
    /**
     * Finds the device with the given id
     * @param id id of device to be found
     * @return device with the given primary key if it exists, null otherwise
     */
    INewDevice byId(int id);

    /**
     * Finds all the devices of the given type at the given business entity
     * @param type type of device to be found
     * @param businessEntity specifies which business entity to look in
     * @return all devices of given type at the given business entity
     */
    Collection byType(DeviceType type, IOrganisationalUnitBE businessEntity);

    /**
     * Finds the device with the given hardware id
     * @param hid hardware id of the device to be found
     * @return device with the given hardware id if it exists, null otherwise
     */
    INewDevice byHardwareId(String hid);

    /**
     * Finds all the devices that have the specified ability in relation to the given device
     * @param deviceAbility ability to look for
     * @param device device the ability relates to
     * @return all devices able to do <tt>deviceAbility</tt> with respect to <tt>device</tt>
     */
    Collection withAbilityTo(DeviceAbility deviceAbility, INewDevice device);

    /**
     * Associate two devices for the given ability
     * @param device1 device to be associated
     * @param device2 device to be associated
     * @param ability ability with which to associate <tt>device1</tt> and <tt>device2</tt>
     */
    void associate(INewDevice device1, INewDevice device2, DeviceAbility ability);

    /**
     * Remove association between the two devices for the given ability
     * @param device1 device to be disassociated
     * @param device2 device to be disassociated
     * @param ability ability with which the
     * association between <tt>device1</tt> and <tt>device2</tt> should be removed
     */
    void disassociate(INewDevice device1, INewDevice device2, DeviceAbility ability);

}
