/*
 * Serves device lookups by passing every query to an injected device DAO, with one rule of its
 * own: the local-server lookup falls back to a fixed hardware id. setDeviceDAO must run before any
 * lookup.
 */
package com.cytelin.v21.star2.domain.device;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.persistence.device.IDeviceDAO;
import com.cytelin.v21.star2.persistence.device.IDevicePersonalityDTO;

import java.util.List;

/**
 * Domain manager for devices
 */
public class DeviceManager implements IDeviceManager {

    /**
     * Injected through setDeviceDAO and null until then, so every lookup would throw
     * NullPointerException.
     */
    private IDeviceDAO deviceDAO;


    /**
     * {@inheritDoc}
     */
    public IDevice getByHardwareId(String hardwareId) {
        return deviceDAO.getByHardwareId(hardwareId);
    }

    /**
     * {@inheritDoc}
     */
    public IDevice getLocalServer(String hardwareId) {
        IDevice device = getByHardwareId(hardwareId);
        if (device == null) {
            // Runs only when the given hardware id finds no device. For example, an unknown id
            // yields whatever the lookup of SERVER0001 returns, and that result is returned
            // without a further check.
            device = getByHardwareId("SERVER0001");
        }
        return device;
    }

    /**
     * {@inheritDoc}
     */
    public IDevice getByShortDesc(String tillShortDesc, IOrganisationalUnit organisationalUnit) {
        return deviceDAO.getByShortDesc(tillShortDesc, organisationalUnit);
    }

    public IDeviceDAO getDeviceDAO() {
        return deviceDAO;
    }

    public void setDeviceDAO(IDeviceDAO deviceDAO) {
        this.deviceDAO = deviceDAO;
    }

    /**
     * {@inheritDoc}
     */
    public List<IDevicePersonalityDTO> getPersonalities() {
        return deviceDAO.getPersonalities();
    }

    /**
     * {@inheritDoc}
     */
    public List<IDevice> getUsableNames(String orguCode, Integer type) {
        return deviceDAO.getUsableNames(orguCode, type);
    }
}
