/*
 * Command-line tool that reads store identifiers from cacheList.properties in the working
 * directory and asks the cache service to build new caches for them. The request goes as a JMX
 * command to the host of the configured deliveryDownloadServletURL. main must run first, since it
 * creates the instance and sets the static configManager and log that callCacheService uses.
 */
package com.cytelin.v21.dataDistribution.server.tools;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.URL;

import uk.co.calvanex.system.engine.server.RemoteDeviceSupport;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.factory2.ConfigManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.IConfigManager;
import uk.co.calvanex.system.iface2.ILogHandler;

public class CacheRequest
{
	private static final String JMX_BEAN = "CacheServiceManager:instance=CacheService";

	private static IConfigManager configManager = null;

	private static ILogHandler log;

	public static void main(String[] args)
	{
		CacheRequest q = new CacheRequest();
		
		log = IDebug.debug.getLogHandler(q.getClass().getName());
		
		try
		{		
			String stores = null;
			
			// a tool's own instance, for its configuration (system properties, beanstore.properties)
			InstanceThread.registerInstance(Instance.createNewInstance());
			configManager = ConfigManagerFactory.findConfigManager(InstanceThread.currentInstance());
			
			BufferedReader r = new BufferedReader (new FileReader("cacheList.properties"));		
			while (true)
			{
				String line = r.readLine();
				if (line==null) break;
				line = line.trim();
				if (line.length()==0) continue;
				
				// Non-blank lines are trimmed and joined with commas, so the lines "12", "" and "
				// 15 " give "12,15".
				if (stores==null)
					stores = "";
				else
					stores += ",";
				stores += line;
			}
			r.close();
	
			q.callCacheService(stores, true);	
			System.err.println("Sent cache build request for stores "+stores);
		}
		catch (Exception e)
		{
			log.logError("Call to build cache failed",e);			
		}
	}
	
	
	protected void callCacheService(String stores, boolean build) throws Exception
	{
		String server = configManager.getString("deliveryDownloadServletURL", null);
		String host = new URL(server).getHost();
		
		// build selects a new cache build, and main always passes true.
		String method = build ? "requestNewCacheMultipleStores" : "requestCacheMultipleStores";
		
		log.logInfo("Requesting cache for stores "+stores);			

		RemoteDeviceSupport rds = new RemoteDeviceSupport();
		int ret = rds.sendJMXCommand(host, JMX_BEAN, "&method="+method+"&param0="+stores);
		// A status other than 200 is only logged, so main still prints that the request was sent.
		if (ret != 200) log.logError("Failed to request a cache for stores "+stores+". Please request a cache manually");
	}
	

}
