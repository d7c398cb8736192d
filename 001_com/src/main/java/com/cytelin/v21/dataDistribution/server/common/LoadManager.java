package com.cytelin.v21.dataDistribution.server.common;

import java.applet.AppletContext;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.engine.PosEngineFactory;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.viewer.browser.Loader;

/*
 * Our implementation for Loading Page applets
 */
public class LoadManager extends BasicSupport implements ILoadManager
{
  private static int managerCount = 0;

  /*
   *Load the given PHTM and return the appletContext that can be used.
   *Synchronized so that only one page is loaded at a time.
   */
  public synchronized AppletContext load(String phtm, IInstanceComponent instance) throws VException
  {
  	if (phtm==null) throw new VException("Can't load null!");
    ServiceManagerFactory.findServiceManager(instance);
    Loader loader = null;
    try
    {
       loader = new Loader(phtm);
       // The loader is started before services and applets are initialised against it.
       loader.start();
       //And of course the associated services.
       ServiceManagerFactory.findServiceManager(instance).initializeServices(loader);
       PosEngineFactory.findPosEngine(instance).initializeApplets(loader);
       return loader;
    }
    catch (Exception e)
    {
       throw new VException("Failed to create Loader "+e.toString());
    }
  }
  
  public AppletContext loadDataDistributionLookups(IInstanceComponent instance) throws VException
  {
    return load("ddLookups.phtm",instance);
  }
  
  public AppletContext loadModuleLookups(IInstanceComponent instance) throws VException
  {
    return load("moduleLookups.phtm",instance);
  }
  
  public AppletContext loadCDBLookups(IInstanceComponent instance) throws VException
  {
    return load("cdbLookups.phtm",instance);
  }
}
