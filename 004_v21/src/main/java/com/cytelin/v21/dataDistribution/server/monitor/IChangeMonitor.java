package com.cytelin.v21.dataDistribution.server.monitor;

import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * Interface for monitors that add their own top level processing
 * to the change monitor framework.
 */
public interface IChangeMonitor
{
	/**
	 * Processes the given change request.
	 *
	 * @param req the change request to process.
	 *
	 * @return the result of processing the request
	 */
	public boolean process(IChangeRequest req);
	
	public IChangeMonitor clone();
	
	
}
