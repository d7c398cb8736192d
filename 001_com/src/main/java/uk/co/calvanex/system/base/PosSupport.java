package uk.co.calvanex.system.base;

import uk.co.calvanex.system.engine.PosEngineFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.iface.Configuration;
import uk.co.calvanex.system.iface.IConfigInfo;
import uk.co.calvanex.system.iface.IPosEngine;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/**
 * A service that works with the POS engine of its instance.
 */
public class PosSupport extends BasicSupport
{
  /** The POS engine of the instance, set by init. */
  protected IPosEngine posEngine;

  /** The configuration of the instance the service was made in (null when made outside one). */
  protected IConfigInfo configInfo = InstanceThread.currentInstance() != null ? Configuration.getConfigInfo() : null;

  public void init()
  {
    super.init();
    IInstanceComponent instance = InstanceThread.currentInstance();
    if (instance != null)
    {
      posEngine = PosEngineFactory.findPosEngine(instance);
      configInfo = Configuration.getConfigInfo();
    }
  }

  /** Initialises the service with the POS engine of its instance. */
  public void initialize(IPosEngine posEngine) throws Exception
  {
    this.posEngine = posEngine;
  }
}
