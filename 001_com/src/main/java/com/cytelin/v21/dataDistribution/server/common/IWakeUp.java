package com.cytelin.v21.dataDistribution.server.common;

/**
 * Server can be woken up.
 * 
 */

public interface IWakeUp
{
	/**
	 * Process a wakeup.
	 */
	 void wakeUp();
}
