/*
 * Looks up devices by delegating to the injected device manager, either the local server by this
 * host's name or a device by its short description within an organisational unit.
 */
package com.cytelin.v21.star2.service.device;

import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.device.IDeviceManager;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.common.ServerUtils;

public class DeviceService implements IDeviceService
{
    private IDeviceManager deviceManager;

    public IDeviceManager getDeviceManager()
    {
        return deviceManager;
    }

    public void setDeviceManager(IDeviceManager deviceManager)
    {
        this.deviceManager = deviceManager;
    }

    /**
     * @see com.cytelin.v21.star2.service.device.IDeviceService#getLocalServer()
     */
    public IDevice getLocalServer()
    {
      // The host name from ServerUtils is the only lookup key, so the result depends on the
      // machine the code runs on.
      return getDeviceManager().getLocalServer(ServerUtils.getServerHostName());
     }


    /**
     * @see com.cytelin.v21.star2.service.device.IDeviceService#getByShortDesc(java.lang.String, com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit)
     */
    public IDevice getByShortDesc(String tillShortDesc, IOrganisationalUnit organisationalUnit)
    {
      // The arguments pass through unchanged, and the manager decides what an unknown short
      // description returns.
      return getDeviceManager().getByShortDesc(tillShortDesc, organisationalUnit);
    }
}
