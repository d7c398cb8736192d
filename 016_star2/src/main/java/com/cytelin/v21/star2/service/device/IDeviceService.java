/*
 * Declares finding the local server device and finding a device by short description within an
 * organisational unit.
 */
package com.cytelin.v21.star2.service.device;

import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

public interface IDeviceService
{
  IDevice getLocalServer();

  public IDevice getByShortDesc(String tillShortDesc, IOrganisationalUnit organisationalUnit);

}
