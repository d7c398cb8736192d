/*
 * Builds StoreDevicesDisplayer rows from DeviceDTOs, either one at a time or for a whole
 * collection.
 */
package com.cytelin.v21.star.maintenance.application.deviceStore;

import com.cytelin.v21.star.persistence.device.DeviceDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class StoreDevicesUtils {
	
	public static StoreDevicesDisplayer createDisplayer(final DeviceDTO deviceDTO) {
		return new StoreDevicesDisplayer(deviceDTO);
	}
	
	/**
	 * Returns a new list with one row per DTO, in iteration order; an empty input gives an empty
	 * list, and every element must be a DeviceDTO.
	 */
	public static Collection createDisplayers(final Collection deviceDTOs) {
		
		final Collection storeDeviceDisplayers = new ArrayList();
		final Iterator devicesIT = deviceDTOs.iterator();
		
		while (devicesIT.hasNext()) {
			
			final DeviceDTO deviceDTO = (DeviceDTO) devicesIT.next();
			storeDeviceDisplayers.add(StoreDevicesUtils.createDisplayer(deviceDTO));
			
		}
		
		return storeDeviceDisplayers;
		
	}
	
}
