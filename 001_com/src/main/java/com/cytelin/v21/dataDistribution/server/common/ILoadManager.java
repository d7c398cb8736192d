package com.cytelin.v21.dataDistribution.server.common;

import java.applet.AppletContext;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/**
 * Interface definition to describe the load manager that will
 * be used to load lookups for Data Distribution servers.
 *
 */

public interface ILoadManager
{
	/**
	 * DeviceCache calls this with "deviceCacheLookups.phtm" before it fetches its lookup services
	 * from the service manager.
	 */
	AppletContext load(String resourceName, IInstanceComponent instance) throws VException;

	AppletContext loadDataDistributionLookups(IInstanceComponent instance) throws VException;

	AppletContext loadCDBLookups(IInstanceComponent instance) throws VException;

	AppletContext loadModuleLookups(IInstanceComponent instance) throws VException;

}
