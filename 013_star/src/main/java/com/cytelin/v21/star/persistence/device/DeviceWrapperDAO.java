package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Device DAO that falls back to the server device when a terminal is not found.
 *
 */
public class DeviceWrapperDAO extends DeviceDbDAO
{
    /**
     * Provides overriden super class method that ensures that SERVER0001 device or associated
     * information is returned if no device is found.
     *
     * @param context - The transaction context.
     * @param hardwareId - The hardwareId of the device.
     *
     * @return DeviceDTO - The device returned, possibly a server device.
     */
    public DeviceDTO fetchTerminalByHardwareId(ITransactionContext context, String hardwareId)
        throws PersistenceException
    {
        // A missing terminal yields null here, which triggers the fallback below.
        DeviceDTO deviceDTO = super.fetchTerminalByHardwareId(context, hardwareId);
        if (deviceDTO == null)
        {
            // Fallback to the server device row. If SERVER0001 is also absent, null is still
            // returned to the caller.
            deviceDTO = super.fetchTerminalByHardwareId(context, "SERVER0001");
        }
        return deviceDTO;
    }
}
