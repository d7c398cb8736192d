package uk.co.calvanex.system.iface2;

import java.util.Hashtable;

/** Versions of the running system: "build", and the database version of each schema. */
public interface IVersionManager
{
  public Hashtable getVersionInfo();
}
