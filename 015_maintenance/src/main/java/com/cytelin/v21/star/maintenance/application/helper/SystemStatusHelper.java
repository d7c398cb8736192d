/*
 * Turns a collection of device error DTOs into scales status displayers by copying each error's
 * code, description, error date and prefix, and looking up the name of the device it belongs to
 * through the device service.
 */
package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.maintenance.application.systemstatus.SystemScalesStatusFindDisplayer;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.deviceerror.DeviceErrorDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 
 * Provides a vehicle for creating system status stuff.
 * 
 *
 */
public final class SystemStatusHelper
{
    /*
     * Constructor for class
     */
    private SystemStatusHelper()
    {
        super();
    }

    /** Logger for debugging */
    private static ILog log = LogFactory.getLog(OrderHelper.class);
    
    
	/**
	 * Builds a scales status displayer for each device error DTO.
	 */
	public static Collection getScalesUpdateStatusDisplayers(Collection dtos) 
      throws BOException, RemoteException
	{
		Collection displayers = new ArrayList();
		// The dtos collection must not be null; an empty one yields an empty list, and the
		// displayers come out in the collection's iteration order.
		Iterator i = dtos.iterator();
		while (i.hasNext())
		{
			// Every element must be a DeviceErrorDTO, or this cast throws ClassCastException.
			DeviceErrorDTO dto = (DeviceErrorDTO) i.next();
			SystemScalesStatusFindDisplayer displayer = new SystemScalesStatusFindDisplayer();
			displayer.setCode(dto.getCode());
			displayer.setDescription(dto.getDescription());
			displayer.setErrorDate(dto.getErrorDate());
			displayer.setPrefix(dto.getPrefix());

      // Each error triggers its own device lookup; when none is found, setDevice is not called and
      // the displayer carries no device name.
      DeviceDTO deviceDTO = DeviceServiceHome.create().fetchByPrimaryKey(dto.getDevice());
      if (deviceDTO != null) {
      	displayer.setDevice(deviceDTO.getName());
      }
      
			displayers.add(displayer);
		}
		return displayers;
	}

}
