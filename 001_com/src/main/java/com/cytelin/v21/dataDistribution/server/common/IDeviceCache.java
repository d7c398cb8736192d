/*
 * Declares the device service: the local device, the device ids of one type under an org unit, and
 * each device's org unit, type and address by id, with invalidateCache to reset it.
 */
package com.cytelin.v21.dataDistribution.server.common;

import java.math.BigDecimal;
import java.util.List;
import uk.co.calvanex.system.error.VException;

/**
 * The service DeviceCache offers to the other components (getServiceObject("DeviceCache")).
 */
public interface IDeviceCache {
  BigDecimal getLocalDevice() throws VException;
  List getDeviceIds(BigDecimal orgUnitId, int deviceType) throws VException;
  BigDecimal getOrgUnitId(BigDecimal deviceId) throws VException;
  int getDeviceType(BigDecimal deviceId) throws VException;
  String getDeviceAddress(BigDecimal deviceId) throws VException;
  void invalidateCache();
}
