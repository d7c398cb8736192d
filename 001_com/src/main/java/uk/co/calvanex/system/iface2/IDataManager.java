package uk.co.calvanex.system.iface2;

import uk.co.calvanex.system.iface.IRootData;

/** The data root of an instance. */
public interface IDataManager
{
  public IRootData getRootData();
}
