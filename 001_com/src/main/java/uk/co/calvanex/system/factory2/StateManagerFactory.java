package uk.co.calvanex.system.factory2;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.engine2.StateManager;
import uk.co.calvanex.system.iface2.IStateManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/** Finds the StateManager of an instance (made on first use). */
public class StateManagerFactory
{
  public static IStateManager findStateManager(IInstanceComponent instance)
  {
    return StateManager.find((Instance) instance.getInstance());
  }
}
