package com.cytelin.v21.dataDistribution.server.distributor;

import com.cytelin.v21.dataDistribution.server.common.IBusy;
import com.cytelin.v21.dataDistribution.server.common.IStartup;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/**
 * This is a null change distributor that does nothing.
 */
public class ChangeDistributorNull extends BasicSupport implements IChangeDistributor, IStartup, IBusy
{

	/**
	 * Run order
	 */
	private int order = 0;

	/**
	 * Starts no thread, so nothing is ever distributed.
	 */
	public void initialize(IInstanceComponent currentInstance)
	{
	}

	/**
	 * Relates to IChangeDistributor.changesAvailable()
	 */
	public void changesAvailable()
	{
	}

	/**
	 * Relates to IStartup.startup()
	 */
	public boolean startup() throws Exception
	{
		// Always reports a successful start.
		return true;
	}
	
	/**
	 * Sets the run order
	 */
	public void setOrder(int order)
	{
		this.order = order;
	}

	/**
	 * Get the current run order
	 */
	public int getOrder()
	{
		return this.order;
	}

	public boolean getBusy()
	{
		return isBusy();
	}

	public boolean isBusy()
	{
		// Never busy, so callers never wait on it.
		return false;
	}

	public boolean setPaused(boolean paused)
	{
		// Pausing always takes effect at once, since no pass ever runs.
		return true;
	}
}
