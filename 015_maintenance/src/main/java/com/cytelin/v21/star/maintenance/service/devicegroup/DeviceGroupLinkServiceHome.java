/*
 * Gets the IDeviceGroupLinkService implementation from DomainFactory by interface class and casts
 * it; DeviceGroupData calls this to load a group's till links.
 */
package com.cytelin.v21.star.maintenance.service.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class DeviceGroupLinkServiceHome {
  public static IDeviceGroupLinkService create() throws BOException, RemoteException {
    DomainFactory.getInstance();
    return (IDeviceGroupLinkService) DomainFactory.getInstance(
        IDeviceGroupLinkService.class);
  }
}
