package com.cytelin.v21.star2.domain.device;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.persistence.device.IDevicePersonalityDTO;

import java.util.List;

/**
 * Domain manager for devices
 */
public interface IDeviceManager {

    /**
     * Get device by hardware id
     *
     * @param hardwareId The hardware id to get unique device
     * @return An IDevice object that matches the hardwareId
     */
    IDevice getByHardwareId(String hardwareId);

    /**
     * Gets the local server;
     * 1. looking for a device with a hardware id equal to the hardwareId property
     * 2. if not found the return the device with hardware id equals to SERVER0001
     *
     * @param hardwareId A hardware id to search for
     * @return An IDevice that is the local server.
     */
    IDevice getLocalServer(String hardwareId);

    /**
     * Gets the device by till short description;
     *
     * @param tillShortDesc        A till description
     * @param organisationalUnit   The organisational unit related with the till
     * @return An IDevice that is having the same short description and within the organisational unit.
     */
    IDevice getByShortDesc(String tillShortDesc, IOrganisationalUnit organisationalUnit);

    /**
     * Gets collection of all personalities
     *
     * @return List<IDevicePersonalityDTO> the personalities
     */
    List<IDevicePersonalityDTO> getPersonalities();

    /**
     * Get all usable till names
     *
     * @param orguCode Organisational code of which till is attached to
     * @param type     Till Type
     * @return List<IDevice> List of Till objects
     */
    List<IDevice> getUsableNames(String orguCode, Integer type);


}
