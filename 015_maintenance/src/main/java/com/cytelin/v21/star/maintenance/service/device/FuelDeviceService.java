/*
 * Turns devices from the device manager into beans for callers, and changes which fuel pumps a
 * point-of-sale device may authorise. deviceById and pumpsForPOS only read devices.
 * setPumpsAuthorisableAtPos compares each requested pump's authorised flag with the current
 * authorise ability, and changes a link only where the two differ. Each lookup by id goes through
 * assertDeviceNotNull, so a missing device ends the call with a RuntimeException. One device
 * manager is fetched per service instance and shared by all methods.
 */
package com.cytelin.v21.star.maintenance.service.device;

import com.cytelin.v21.star.domain.device.DeviceManagerHome;
import com.cytelin.v21.star.domain.device.IDeviceManager;
import com.cytelin.v21.star.domain.device.INewDevice;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.persistence.device.DeviceAbility;
import com.cytelin.v21.star.persistence.device.DeviceType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class FuelDeviceService implements IFuelDeviceService {

    private final ILog log = LogFactory.getLog(getClass());
    private final IDeviceManager deviceManager = DeviceManagerHome.create();

    public final DeviceBean deviceById(final int deviceId) {
        final INewDevice device = this.deviceManager.byId(deviceId);
        assertDeviceNotNull(device, deviceId);
        final DeviceBean deviceBean = new DeviceBean();
        // The bean carries the primary key's string form, not the int id that was passed in.
        deviceBean.setId(device.getPrimaryKey().getStringRepresentation());
        deviceBean.setCode(device.getCode());
        deviceBean.setName(device.getName());
        return deviceBean;
    }

    public final List pumpsForPOS(final int posId, final IOrganisationalUnitBE store) {

        final INewDevice pos = this.deviceManager.byId(posId);
        assertDeviceNotNull(pos, posId);

        final List pumps = new LinkedList();

        /* build a Pump bean for each pump available */
        for (final Iterator iterator = this.deviceManager.byType(DeviceType.fuelPump(), store).iterator(); iterator
            .hasNext();) {
            final INewDevice pump = (INewDevice) iterator.next();
            // The pump key's string form must be a decimal integer, or parseInt throws
            // NumberFormatException.
            final int pumpId = Integer.parseInt(pump.getPrimaryKey().getStringRepresentation());
            // Pumps come from every fuel pump of the given store, not only those linked to the
            // POS. Each pump is flagged authorised when the POS already holds the authorise
            // ability toward it.
            final boolean authorised = pos.isAbleTo(DeviceAbility.authorise(), pump);
            pumps.add(new PumpBean(pumpId, pump.getName(), authorised));
        }

        return pumps;
    }

    public final void setPumpsAuthorisableAtPos(final int posId, final Set pumps) {

        final DeviceAbility authorise = DeviceAbility.authorise();

        // Find POS, report error if not found
        final INewDevice pos = this.deviceManager.byId(posId);
        assertDeviceNotNull(pos, posId);

        // For each pump bean...
        for (final Iterator iterator = pumps.iterator(); iterator.hasNext();) {
            final PumpBean pumpBean = (PumpBean) iterator.next();

            // Find the pump, report error if not found.
            final INewDevice pump = this.deviceManager.byId(pumpBean.getId());
            // A missing pump throws part-way through the set, and associate or disassociate calls
            // already made for earlier beans are not undone here.
            assertDeviceNotNull(pump, pumpBean.getId());

            // And associate as required.
            final boolean isAble = pos.isAbleTo(authorise, pump);
            final boolean authorised = pumpBean.isAuthorised();
            // Only a mismatch changes anything. For example, isAble=true with authorised=false
            // disassociates, isAble=false with authorised=true associates, and matching values
            // leave the link as it is.
            if (isAble && !authorised) {
                this.deviceManager.disassociate(pos, pump, authorise);
            } else if (!isAble && authorised) {
                this.deviceManager.associate(pos, pump, authorise);
            }
        }
    }

    /**
     * Logs the error, then throws an unchecked exception, so the public methods need no throws
     * clause.
     */
    private void assertDeviceNotNull(final INewDevice device, final int deviceId) {
        if (device == null) {
            final String message = "unable to find device for id " + deviceId;
            this.log.error(message);
            throw new RuntimeException(message);
        }
    }

}
