package uk.co.calvanex.system.base.server;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.util.database.IIndexableKey;

/**
 * The local records of a lookup in key order (server records under their index keys).
 */
public class LookupCache
{
  private final TreeMap records = new TreeMap(new java.util.Comparator()
  {
    public int compare(Object a, Object b)
    {
      return ((IIndexableKey) a).compare((IIndexableKey) b);
    }
  });

  /** Keeps the record under the key; an ACTION_DELETE record removes it. */
  public synchronized void post(IIndexableKey key, Object record) throws IOException
  {
    if (record instanceof IFlattened && ((IFlattened) record).action() == uk.co.calvanex.system.iface.server.IServer.ACTION_DELETE)
    {
      records.remove(key);
    }
    else
    {
      records.put(key, record);
    }
  }

  /** The records whose public field of that name has the value (className is not checked). */
  public synchronized Vector fetchBy(String className, String property, Object value) throws IOException
  {
    Vector result = new Vector();
    for (Iterator it = records.values().iterator(); it.hasNext();)
    {
      Object record = it.next();
      try
      {
        Object v = record.getClass().getField(property).get(record);
        if (value == null ? v == null : value.equals(v))
        {
          result.addElement(record);
        }
      }
      catch (Exception ex)
      {
        throw new IOException("No property " + property + " in " + record.getClass().getName());
      }
    }
    return result;
  }

  /** The records from the key on (or up to it, reversed), in order. */
  public synchronized Vector from(IIndexableKey key, boolean reverse)
  {
    Vector result = new Vector();
    if (reverse)
    {
      SortedMap head = (key == null) ? records : records.headMap(key);
      Object[] values = head.values().toArray();
      if (key != null && records.containsKey(key))
      {
        result.addElement(records.get(key));
      }
      for (int i = values.length - 1; i >= 0; i--)
      {
        result.addElement(values[i]);
      }
    }
    else
    {
      SortedMap tail = (key == null) ? records : records.tailMap(key);
      for (Iterator it = tail.entrySet().iterator(); it.hasNext();)
      {
        result.addElement(((Map.Entry) it.next()).getValue());
      }
    }
    return result;
  }

  public synchronized void clear()
  {
    records.clear();
  }

  public synchronized int size()
  {
    return records.size();
  }
}
