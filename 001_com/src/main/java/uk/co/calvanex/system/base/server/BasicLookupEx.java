package uk.co.calvanex.system.base.server;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.FatalError;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServerFactoryManagerFactory;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.server.IServer;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.database.IDatabaseHelper;
import uk.co.calvanex.system.util.database.IIndexableKey;

/**
 * Base of the generated lookups. A lookup reads and writes the records of one server class
 * (className, e.g. ".Cache") through the data server of its instance (xserver). A secondary index
 * lookup (secondaryIndex) reads the records of its primary class in another key order.
 *
 * When the lookup keeps a complete local copy (cacheComplete, with reorgCache) the fetches read
 * that copy; the generated code also falls back to an offline copy (offlineCache) when the server
 * cannot be reached. Neither copy is kept unless set, so by default every fetch asks the server.
 *
 * Handles (fetchOpen, fetchQuery(String), fetchQueryEx) hold the records of one fetch; fetchNext
 * hands them out one by one and fetchClose drops them.
 */
public abstract class BasicLookupEx extends BasicSupport
{
  /* settings of the generated constructor */
  protected String className;
  protected String primaryClassName;
  protected boolean disposable;
  protected boolean mandatory;
  protected boolean cached;
  protected boolean noPreload;
  protected QCondition loadCondition;
  protected boolean secondaryIndex;

  /** Whether reorgCache holds every record of the class. */
  protected boolean cacheComplete = false;
  protected LookupCache reorgCache;
  protected LookupCache offlineCache;

  /** The data server of the instance that made the lookup. */
  public IServer xserver;

  private final Vector cacheListeners = new Vector();
  private final Hashtable handles = new Hashtable();
  private int nextHandle = 1;

  public BasicLookupEx()
  {
    super();
    IInstanceComponent instance = InstanceThread.currentInstance();
    if (instance != null)
    {
      xserver = ServerFactoryManagerFactory.findServerFactoryManager(instance).getServer();
    }
  }

  /* what the generated lookups give */

  protected abstract ILookupKey getKey(ILookupDataEx data);
  protected abstract int getNrKeys();
  protected abstract IIndexableKey getKeyFromServerData(Object serverData);
  protected abstract Object[] getServerKeysFromServerData(Object serverData);
  public abstract ILookupDataEx unflatten(Object serverData) throws VException;
  protected abstract IDatabaseHelper getDatabaseHelper();
  /** An empty record of the lookup's type (a secondary index has none of its own). */
  protected IData rawFetchEmptyImpl()
  {
    return null;
  }
  public abstract boolean getRegisterWithDataSource();

  /* properties */

  public String getClassName()
  {
    return className;
  }

  /** The server class records are read from: the primary class for a secondary index. */
  protected String serverClass()
  {
    return (secondaryIndex && primaryClassName != null) ? primaryClassName : className;
  }

  public boolean isSecondaryIndex()
  {
    return secondaryIndex;
  }

  public boolean getCached()
  {
    return cached;
  }

  /** Whether the lookup's records may be handed to clients (lookups of cached classes). */
  public boolean isExportedToClient()
  {
    return cached;
  }

  private IServer server() throws VException
  {
    if (xserver == null)
    {
      IInstanceComponent instance = InstanceThread.currentInstance();
      if (instance == null)
      {
        throw new VException(getName() + ": no instance, so no data server");
      }
      xserver = ServerFactoryManagerFactory.findServerFactoryManager(instance).getServer();
    }
    return xserver;
  }

  /**
   * Makes the local copy complete when the lookup is cached; nothing to do otherwise, or when the
   * copy is complete already (unless reload).
   */
  public void initializeCache(boolean reload)
  {
    if (!cached || reorgCache == null || (cacheComplete && !reload))
    {
      return;
    }
    try
    {
      Vector all = server().fetchAll(serverClass());
      reorgCache.clear();
      for (int i = 0; i < all.size(); i++)
      {
        reorgCache.post(getKeyFromServerData(all.elementAt(i)), (IFlattened) all.elementAt(i));
      }
      cacheComplete = true;
    }
    catch (Exception ex)
    {
      log.logError(getName() + ": cache not loaded", ex);
      cacheComplete = false;
    }
  }

  /** A lookup (a secondary index) told when this one's records change. */
  public void addCacheListener(BasicLookupEx listener)
  {
    if (!cacheListeners.contains(listener))
    {
      cacheListeners.addElement(listener);
    }
  }

  /** A record changed: this lookup's local copy is no longer complete. */
  protected void cacheChanged()
  {
    cacheComplete = false;
    for (int i = 0; i < cacheListeners.size(); i++)
    {
      ((BasicLookupEx) cacheListeners.elementAt(i)).cacheComplete = false;
    }
  }

  /* fetches */

  protected ILookupDataEx fetchEqualImpl(ILookupKey key) throws VException
  {
    Object[] values = key.flatten();
    if (!secondaryIndex)
    {
      Object record = server().fetchEqual(serverClass(), values);
      return unflatten(record);
    }
    // a secondary key: the first record from that key whose key matches it
    Vector all = sorted(server().fetchAll(serverClass()));
    for (int i = 0; i < all.size(); i++)
    {
      IIndexableKey k = getKeyFromServerData(all.elementAt(i));
      if (k.compare(key) == 0)
      {
        return unflatten(all.elementAt(i));
      }
    }
    return null;
  }

  /**
   * The record at or after the key of data (accessMode 0 or 1), after it (2), or at or before it
   * (3); null when there is none.
   */
  protected ILookupDataEx fetchRecordImpl(int accessMode, ILookupDataEx data, int intention) throws VException
  {
    IIndexableKey key = getKey(data);
    Vector all = sorted(server().fetchAll(serverClass()));
    if (accessMode == 3)
    {
      for (int i = all.size() - 1; i >= 0; i--)
      {
        if (getKeyFromServerData(all.elementAt(i)).compare(key) <= 0)
        {
          return unflatten(all.elementAt(i));
        }
      }
      return null;
    }
    for (int i = 0; i < all.size(); i++)
    {
      int c = getKeyFromServerData(all.elementAt(i)).compare(key);
      if (c > 0 || (c == 0 && accessMode != 2))
      {
        return unflatten(all.elementAt(i));
      }
    }
    return null;
  }

  /** The server records in this lookup's key order. */
  private Vector sorted(Vector records)
  {
    Object[] a = records.toArray();
    Arrays.sort(a, new Comparator()
    {
      public int compare(Object x, Object y)
      {
        return getKeyFromServerData(x).compare(getKeyFromServerData(y));
      }
    });
    return new Vector(Arrays.asList(a));
  }

  /** Every record: data objects when the local copy is complete, else server records. */
  protected Vector fetchAllImpl() throws VException
  {
    if (cacheComplete && reorgCache != null)
    {
      Vector v = reorgCache.from(null, false);
      Vector result = new Vector();
      for (int i = 0; i < v.size(); i++)
      {
        result.addElement(unflatten(v.elementAt(i)));
      }
      return result;
    }
    return sorted(server().fetchAll(serverClass()));
  }

  /** The server records of the query. */
  protected Vector fetchQueryImpl(QQuery query) throws VException
  {
    return server().fetchQuery(serverClass(), query);
  }

  private synchronized int newHandle(Vector records)
  {
    int handle = nextHandle++;
    handles.put(new Integer(handle), new Vector(records));
    return handle;
  }

  protected int fetchOpenImpl(boolean reverse) throws VException
  {
    Vector all = fetchAllImpl();
    if (reverse)
    {
      java.util.Collections.reverse(all);
    }
    return newHandle(all);
  }

  /** Opens a handle on the records of a condition in the server's own terms. */
  protected int fetchQueryImpl(String whereCondition) throws VException
  {
    Vector v = server().fetchQuery(serverClass(), new WhereQuery(whereCondition));
    return newHandle(v);
  }

  public int fetchQueryExImpl(String whereCondition) throws VException
  {
    return fetchQueryImpl(whereCondition);
  }

  /** The next record of the handle (null at the end). */
  protected synchronized Object fetchNextImpl(int handle) throws VException
  {
    Vector v = (Vector) handles.get(new Integer(handle));
    if (v == null)
    {
      throw new VException(getName() + ": no open fetch " + handle);
    }
    return v.isEmpty() ? null : v.remove(0);
  }

  protected synchronized void fetchCloseImpl(int handle) throws VException
  {
    handles.remove(new Integer(handle));
  }

  /* raw (server record) fetches */

  public int rawFetchOpen(boolean reverse) throws VException
  {
    Vector all = sorted(server().fetchAll(serverClass()));
    if (reverse)
    {
      java.util.Collections.reverse(all);
    }
    return newHandle(all);
  }

  public Object rawFetchNext(int handle) throws VException
  {
    return fetchNextImpl(handle);
  }

  public void rawFetchClose(int handle) throws VException
  {
    fetchCloseImpl(handle);
  }

  /* changes */

  protected void insertImpl(ILookupDataEx data, boolean updateCacheOnly) throws VException
  {
    data.allowInsert();
    post(data.toServerData(IServer.ACTION_INSERT), updateCacheOnly);
    data.successful();
  }

  protected void updateImpl(ILookupDataEx data, boolean updateCacheOnly) throws VException
  {
    post(data.toServerData(IServer.ACTION_UPDATE), updateCacheOnly);
    data.successful();
  }

  protected void deleteImpl(ILookupDataEx data) throws VException
  {
    post(data.toServerData(IServer.ACTION_DELETE), false);
  }

  protected void postImpl(ILookupDataEx data) throws VException
  {
    post(data.toServerData(IServer.ACTION_POST), false);
    data.successful();
  }

  private void post(IFlattened record, boolean updateCacheOnly) throws VException
  {
    if (!updateCacheOnly)
    {
      server().postRecord(record);
    }
    if (reorgCache != null)
    {
      try
      {
        reorgCache.post(getKeyFromServerData(record), record);
      }
      catch (java.io.IOException ioe)
      {
        throw new FatalError(ioe);
      }
    }
    cacheChanged();
  }

  /** Deletes every record of the class. */
  public void deleteAll() throws VException
  {
    Vector all = server().fetchAll(serverClass());
    for (int i = 0; i < all.size(); i++)
    {
      deleteImpl(unflatten(all.elementAt(i)));
    }
  }

  /**
   * Walks a local copy from a key on (or back from it).
   */
  public class Enumerator
  {
    private final BasicLookupEx lookup;
    private final Vector records;

    public Enumerator(BasicLookupEx lookup, boolean reverse, IIndexableKey startKey, LookupCache cache)
    {
      this.lookup = lookup;
      this.records = cache == null ? new Vector() : cache.from(startKey, reverse);
    }

    /** Walks this lookup's records. */
    public Enumerator(boolean reverse, IIndexableKey startKey, LookupCache cache)
    {
      this(BasicLookupEx.this, reverse, startKey, cache);
    }

    /** The next record as a data object, or null at the end. */
    public ILookupDataEx fetchNext() throws VException
    {
      return records.isEmpty() ? null : lookup.unflatten(records.remove(0));
    }

    public void fetchClose()
    {
      records.removeAllElements();
    }
  }

  /** A query given as a condition in the server's own terms. */
  public static class WhereQuery extends QQuery
  {
    private static final long serialVersionUID = 1L;

    private final String where;

    public WhereQuery(String where)
    {
      this.where = where;
    }

    public String getWhere()
    {
      return where;
    }
  }
}
