package com.cytelin.v21.star2.domain.device;

import com.cytelin.v21.star2.persistence.device.DeviceDTO;

/**
 * Domain object implementation
 */
public class Device extends DeviceDTO implements IDevice {
}
