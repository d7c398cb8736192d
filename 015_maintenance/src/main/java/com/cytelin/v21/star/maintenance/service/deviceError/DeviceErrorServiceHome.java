/*
 * Gets the IDeviceErrorService implementation from DomainFactory, keyed by the interface class,
 * and casts it to that interface.
 */
package com.cytelin.v21.star.maintenance.service.deviceError;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class DeviceErrorServiceHome {

  public static IDeviceErrorService create(){
    DomainFactory.getInstance();
    return (IDeviceErrorService) DomainFactory.getInstance(
        IDeviceErrorService.class);
  }
}
