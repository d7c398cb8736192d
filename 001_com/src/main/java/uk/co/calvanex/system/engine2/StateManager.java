package uk.co.calvanex.system.engine2;

import java.util.Hashtable;

import uk.co.calvanex.system.iface2.IStateManager;

/** Named states and keys of an instance. */
public class StateManager implements IStateManager
{
  public static final String KEY = "StateManager";

  protected final Instance instance;

  protected StateManager(Instance instance)
  {
    this.instance = instance;
  }

  public static StateManager find(Instance instance)
  {
    return (StateManager) instance.getManager(KEY, new Instance.ManagerCreator()
    {
      public Object create(Instance i)
      {
        return new StateManager(i);
      }
    });
  }

  public Instance getInstance()
  {
    return instance;
  }

  private final Hashtable keyNames = new Hashtable();

  /** Key names by key code (none on a server instance). */
  public Hashtable getKeyNames()
  {
    return keyNames;
  }
}
