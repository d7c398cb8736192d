package com.cytelin.v21.dataDistribution.server.distributor;

/**
 * The interface used to get the Delivery Handler to look for new delivery deltas.
 */
public interface IKick
{

	/**
	 * To be called in order to get the Delivery Handler to look for new delivery deltas.
	 */
	public void kick();
}
