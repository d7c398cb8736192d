package com.cytelin.v21.common;

import java.util.Vector;

/**
 * 	Interface for system monitor configuration
 */
public interface ISysMonitorConfig
{
	/**
	 * 	Gets the list of machine addresses to monitor.
	 * 
	 *	@return	The machine list, or null if none could be obtained.
	 */
	public Vector	getMachineList();

}
