package com.cytelin.v21.dataDistribution.server.common;

/**
 * Interface for server startup.
 *
 */

public interface IStartup
{
	/**
	 * Actually do the startup proces.
	 * @return true if built, false otherwise - depends on other startup procedures having run first.
	 */
	boolean startup() throws Exception;

	/**
	 * The order of precedence * 1000
	 */
	void setOrder(int order);

	/**
	 * The order of precedence * 1000
	 */
	int getOrder();
}
