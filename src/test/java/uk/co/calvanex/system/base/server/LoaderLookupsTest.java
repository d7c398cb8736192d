package uk.co.calvanex.system.base.server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.cytelin.v21.codegen.db.CacheLookup;
import com.cytelin.v21.codegen.db.CacheOrgUnitLookup;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.viewer.browser.Loader;

/**
 * A page names the CACHE lookups; the Loader makes them for an instance, and the secondary index
 * finds the primary lookup by its service name and listens to its changes.
 */
public class LoaderLookupsTest
{
  @Test
  public void pageMakesTheLookupsAndTheIndexFindsItsPrimaryByName() throws Exception
  {
    IInstanceComponent instance = Instance.createNewInstance();
    InstanceThread.registerInstance(instance);
    Loader loader = new Loader("uk/co/calvanex/system/base/server/cacheLookups.phtm");
    loader.start();
    IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(instance);
    serviceManager.initializeServices(loader);

    BasicLookupEx primary = (BasicLookupEx) serviceManager.getServiceObject("CacheLookup");
    BasicLookupEx index = (BasicLookupEx) serviceManager.getServiceObject("CacheOrgUnitLookup");
    assertTrue(primary instanceof CacheLookup);
    assertTrue(index instanceof CacheOrgUnitLookup);
    assertSame(index, serviceManager.getServiceObject("CacheOrgUnitLookup"));

    // the index registered with the primary it found: a change of the primary's records makes
    // the index's local copy incomplete
    index.cacheComplete = true;
    primary.cacheChanged();
    assertFalse(index.cacheComplete);
    instance.terminate();
  }

  @Test(expected = uk.co.calvanex.system.error.VException.class)
  public void aServiceNoPageNamesIsNotFound() throws Exception
  {
    IInstanceComponent instance = Instance.createNewInstance();
    InstanceThread.registerInstance(instance);
    ServiceManagerFactory.findServiceManager(instance).getServiceObject("CacheLookup");
  }
}
