package com.cytelin.v21.dataDistribution.server.common;

import uk.co.calvanex.system.iface.ISupport;

/**
 * Interface definition to describe how the version manager
 * will be used by all servers and application.
 *
 */

public interface IVersionManager extends ISupport
{
	/**
	 * Return a value from the manifest.
	 * @return the value referred to by the key
	 * @param key name of the value required
	 */
	public String getManifestValue(String key);
}
