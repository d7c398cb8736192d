package uk.co.calvanex.system.base.server;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.IFlattened;

/**
 * A record of a lookup: it turns into its server form for an action, compares by key, and keeps
 * the server's lock count across inserts and updates.
 */
public interface ILookupDataEx extends IData
{
  /** The server form of the record, carrying the action (IServer.ACTION_*). */
  public IFlattened toServerData(int action);

  /** Whether the other record has the same key. */
  public boolean equalsKey(Object other);

  /** Clears the lock count before an insert. */
  public void allowInsert();

  /** Counts a successful insert or update into the lock count. */
  public void successful();
}
