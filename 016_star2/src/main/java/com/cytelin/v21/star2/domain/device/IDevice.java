package com.cytelin.v21.star2.domain.device;

import com.cytelin.v21.star2.persistence.device.IDeviceDTO;

/**
 * Domain interface for device
 */
public interface IDevice extends IDeviceDTO {
}
