package uk.co.calvanex.system.base.server;

import uk.co.calvanex.system.util.database.IIndexableKey;

/** The key of a lookup's index; flatten gives its values in key order. */
public interface ILookupKey extends IIndexableKey
{
  public Object[] flatten();
}
