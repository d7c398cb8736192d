package com.cytelin.v21.dataDistribution.server.common;

/**
 * Allow component to report busy status.
 *
 */

public interface IBusy
{
	/**
	 * Reports whether the component is currently busy.
	 */
	boolean getBusy();
}
