package com.cytelin.v21.star2.persistence.device;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

/**
 * Persistence info for a device.
 * 
 */
public interface IDevicePI extends IPersistenceInfo, IDeviceDTO {

}
