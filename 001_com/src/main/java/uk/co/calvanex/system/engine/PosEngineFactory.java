/*
 * Finds the POS engine of the instance behind a component; the cast requires getInstance to return
 * an Instance.
 */
package uk.co.calvanex.system.engine;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.engine2.PosEngine;
import uk.co.calvanex.system.iface.IPosEngine;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/** Finds the POS engine of an instance. */
public class PosEngineFactory
{
  public static IPosEngine findPosEngine(IInstanceComponent instance)
  {
    return PosEngine.find((Instance) instance.getInstance());
  }
}
