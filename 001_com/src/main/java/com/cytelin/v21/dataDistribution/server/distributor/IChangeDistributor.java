package com.cytelin.v21.dataDistribution.server.distributor;

import uk.co.calvanex.system.iface.IInitializeEx;

/**
 * The interface used by the change distributor.
 * <p>
 * The change distributor is responsible for decomposing each change delta into one or more delivery
 * deltas that are destined for specific outlet devices.
 */
public interface IChangeDistributor extends IInitializeEx
{

	/**
	 * To be called when changes are available to be processed.
	 */
	public void changesAvailable();

	/**
	 * Is the distributor busy distributing change deltas?
	 * @return True if distributor is distributing, otherwise false,
	 */
	public boolean isBusy();

	/**
	 * Set distributor paused.
	 * 
	 * @param paused True to pause, False to unpause.
	 * @return True if the pause or unpause took effect straight away, otherwise false.
	 */
	public boolean setPaused(boolean paused);
	
}
