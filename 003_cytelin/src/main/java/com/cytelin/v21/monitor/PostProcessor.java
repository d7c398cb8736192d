/*
 * Sends a heartbeat after each SysMonitor polling cycle. processorInit creates a platform
 * instance, an HTTP client and a CompanyInfo for the given interval, and process posts the data
 * that CompanyInfo returns.
 */
package com.cytelin.v21.monitor;

import java.util.Vector;

import uk.co.calvanex.beanstore.heartbeat.CompanyInfo;
import uk.co.calvanex.system.common.ClientHTTPServer;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServer2;

public class PostProcessor implements IPostProcessor
{
	private IInstanceComponent instance;
	private IServer2 server;

	private CompanyInfo info;

	/**
	 * @see com.cytelin.v21.monitor.IPostProcessor#processorInit(int)
	 */
	public void processorInit(int interval) throws Exception
	{
		instance = Instance.createNewInstance();
		InstanceThread.registerInstance(instance);
		server = new ClientHTTPServer();
		info = new CompanyInfo(interval);
	}

	/**
	 * @see com.cytelin.v21.monitor.IPostProcessor#processorEnd()
	 */
	public void processorEnd()
	{
	}

	/**
	 * @see com.cytelin.v21.monitor.IPostProcessor#process()
	 */
	public void process()
	{
		try
		{
			// processorInit runs on the thread that constructs SysMonitor, while process runs on
			// its polling thread, so the instance is registered again on the calling thread.
			InstanceThread.registerInstance(instance);
			Vector v = info.process();
			server.postData(v);
		}
		catch (Exception e)
		{
			// A failure is only logged, so polling continues and the heartbeat is tried again next
			// cycle.
			SysMonitor.log.logError("Error sending heartbeat " + e);
		}
	}
}
