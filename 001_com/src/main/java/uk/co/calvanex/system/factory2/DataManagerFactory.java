package uk.co.calvanex.system.factory2;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.engine2.DataManager;
import uk.co.calvanex.system.iface2.IDataManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/** Finds the DataManager of an instance (made on first use). */
public class DataManagerFactory
{
  public static IDataManager findDataManager(IInstanceComponent instance)
  {
    return DataManager.find((Instance) instance.getInstance());
  }
}
