package uk.co.calvanex.system.base;

import uk.co.calvanex.system.engine.PosEngineFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.iface.IPosEngine;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/**
 * A service that works with the POS engine of its instance.
 */
public class PosSupport extends BasicSupport
{
  /** The POS engine of the instance, set by init. */
  protected IPosEngine posEngine;

  public void init()
  {
    super.init();
    IInstanceComponent instance = InstanceThread.currentInstance();
    if (instance != null)
    {
      posEngine = PosEngineFactory.findPosEngine(instance);
    }
  }
}
