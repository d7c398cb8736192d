package uk.co.calvanex.system.iface2;

/** Named states of a till instance. */
public interface IStateManager
{
  public java.util.Hashtable getKeyNames();
}
