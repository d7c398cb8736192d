package com.cytelin.v21.dataDistribution.server.route;

import com.cytelin.v21.dataDistribution.delivery.route.BaseRoute;
import com.cytelin.v21.dataDistribution.server.common.IDeviceCache;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import uk.co.calvanex.system.engine.PosEngineFactory;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.viewer.browser.Loader;

/**
 * This class routes to all eligible end nodes (TILLS).
 * From the central-server, it routes to the store-servers.
 * At the store-server level, it routes to all tills attached to this store.
 */
public class AllTillsRoute extends BaseRoute implements IInitializeEx
{
	
	private final static ILogHandler log = IDebug.debug.getLogHandler(AllTillsRoute.class.getName());
	
	private IDeviceCache deviceCache;
	
	
	/**
	 * @see IInitializeEx#initialize(IInstanceComponent)
	 */
    public void initialize(IInstanceComponent ic)
    {
    	try
		{
	      IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(ic);
		  deviceCache = (IDeviceCache) serviceManager.getServiceObject("DeviceCache");
	   }
	   catch(PosException e)
		{
			log.logError("",e);
			throw new RuntimeException(e.getMessage());
		}
   }

    
    /**
     * If the local server is a store-server the target is ignored and the returned list includes all tills of this store.
     * Otherwise the target, if given, is the org unit id of a store and the returned list includes the matching store-servers.
     * @see IRoute#getNextNodes(java.lang.String)
     */
	public List<InetAddress> getNextNodes(String target) throws VException, IOException
	{
		BigDecimal localDeviceId = deviceCache.getLocalDevice();
		if (localDeviceId==null)
		{
			throw new UnknownHostException("Local device not found in DB");
		}
		
		List<InetAddress> inets = new ArrayList();		
		List<BigDecimal> deviceIds;
			
		if (deviceCache.getDeviceType(localDeviceId)==2)
		{
			log.logTrace("On store-server");
			//Get the tills
			BigDecimal orgUnitId = deviceCache.getOrgUnitId(localDeviceId);
			deviceIds = deviceCache.getDeviceIds(orgUnitId, 3);
		}
		else
		{
			log.logTrace("On central-server");
			//Get the stores
			BigDecimal storeOrguId = null;
			if (target!=null) storeOrguId = new BigDecimal(target);
			deviceIds = deviceCache.getDeviceIds(storeOrguId, 2);
		}
		
		for (int i=0; i<deviceIds.size(); i++)
		{
			String address = deviceCache.getDeviceAddress(deviceIds.get(i));

			try
			{
				InetAddress inet = InetAddress.getByName(address);
				inets.add(inet);
			}
			catch (UnknownHostException uhe)
			{
				log.logWarn("",uhe);
			}
		}

		return inets;
	}
	
	
	/**
	 * If the local server is a till then it is the leaf end of route dissemination.
	 * @see IRoute#isLocalATarget(java.lang.String)
	 */
	public boolean isLocalATarget(String target) throws VException, IOException
	{
		BigDecimal localDevice = deviceCache.getLocalDevice();
		if (localDevice==null)
		{
			throw new UnknownHostException("Local device not found in DB");
		}
		
		return (deviceCache.getDeviceType(localDevice) == 3);
	}

	
	public static void main(String[] args) throws Throwable
	  {
	    IInstanceComponent instance = Instance.createNewInstance();
	    InstanceThread.registerInstance(instance);	    
	    IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(instance);
		
	    Loader loader = new Loader("standalone.phtm");
	    loader.start();
	    serviceManager.initializeServices(loader);
	    PosEngineFactory.findPosEngine(instance).initializeApplets(loader);
	    
	    
	    AllTillsRoute allTillsRoute = (AllTillsRoute) serviceManager.getServiceObject("AllTillsRoute");
	    
		System.err.println(allTillsRoute.getNextNodes(null));
		System.err.println(allTillsRoute.isLocalATarget(null));
		System.err.println(allTillsRoute.getNextNodes("11"));
		System.err.println(allTillsRoute.isLocalATarget("11"));

	}	
}
