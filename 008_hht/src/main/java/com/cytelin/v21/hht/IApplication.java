package com.cytelin.v21.hht;

/**
 * Interface representing a pluggable application
 *
 */
public interface IApplication {
	/** initialize application */
	public void init();
	/**
	 * Returns the name of the application
	 * 
	 * @return String application name
	 */
	public String getAppName();
}
