package uk.co.calvanex.system.iface2;

import uk.co.calvanex.system.error.VException;

/**
 * The unit of work of an instance: what its lookups posted to the server is committed or rolled
 * back together.
 */
public interface ITransactionManager
{
  public void commit() throws VException;
  public void rollback() throws VException;
}
