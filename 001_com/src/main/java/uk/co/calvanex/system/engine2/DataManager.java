/*
 * Holds one RootData per instance. It is created with the manager on the first find for that
 * instance and returned unchanged afterwards.
 */
package uk.co.calvanex.system.engine2;

import uk.co.calvanex.system.iface.IRootData;
import uk.co.calvanex.system.iface2.IDataManager;

/** The data root of an instance. */
public class DataManager implements IDataManager
{
  public static final String KEY = "DataManager";

  protected final Instance instance;

  protected DataManager(Instance instance)
  {
    this.instance = instance;
  }

  public static DataManager find(Instance instance)
  {
    return (DataManager) instance.getManager(KEY, new Instance.ManagerCreator()
    {
      public Object create(Instance i)
      {
        return new DataManager(i);
      }
    });
  }

  public Instance getInstance()
  {
    return instance;
  }

  /**
   * Made once per DataManager, so every caller for the same instance shares this root data.
   */
  private final RootData rootData = new RootData();

  public IRootData getRootData()
  {
    return rootData;
  }
}
