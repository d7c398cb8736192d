/*
 * Contract for work SysMonitor runs after each polling cycle.
 */
package com.cytelin.v21.monitor;

public interface IPostProcessor
{
	public void processorInit(int interval) throws Exception;
	public void processorEnd();
	public void process();
}
