/*
 * Looks up the monitoring service through ServiceHome by its interface and returns it cast to
 * IMonitoringService.
 */
package com.cytelin.v21.star.service.monitoring;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.service.ServiceHome;

import java.rmi.RemoteException;

public class MonitoringServiceHome {
	public static IMonitoringService create() throws BOException, RemoteException {
		return (IMonitoringService) ServiceHome.getServiceObject(IMonitoringService.class);
	}	
}
