package uk.co.calvanex.system.iface;

/** A source outside the data server that a lookup may register with for its records. */
public interface IExternalDataSource
{
  public Object fetch(String serverClass, Object[] key) throws uk.co.calvanex.system.error.VException;
}
