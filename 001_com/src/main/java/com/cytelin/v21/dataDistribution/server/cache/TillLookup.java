/*
 * Serves the rows of one server class that belong to the running store, through rawFetchOpen,
 * rawFetchNext and rawFetchClose. Opening queries the current instance's data server for rows
 * whose orgUnitId equals the store's org unit id and keeps them under a new handle. Each next call
 * hands out one row wrapped as a Record over the row itself. setClassName must be called before
 * opening.
 */
package com.cytelin.v21.dataDistribution.server.cache;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicLookupEx;
import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.base.server.ILookupKey;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServerFactoryManagerFactory;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.server.IServer;
import uk.co.calvanex.system.iface.server.IServerEx;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.database.IDatabaseHelper;
import uk.co.calvanex.system.util.database.IIndexableKey;

/**
 * A till record lookup of a store's cache (cacheBuild.phtm, cacheBuilderProcessorLookups.phtm):
 * the records of one till server class (parameter className, e.g. ".Sku") exported to the
 * client. A cache build reads them with rawFetchOpen / rawFetchNext: the rows of the store of the
 * instance's mapping data (field orgUnitId), each handed out as a record whose server data is the
 * till row itself.
 */
public class TillLookup extends BasicLookupEx
{
  /**
   * Maps each open handle to its rows not yet handed out; kept apart from the base class's
   * handles, so these handles work only with this class's rawFetchNext and rawFetchClose.
   */
  private final Hashtable open = new Hashtable();
  private int nextHandle = 1;

  public TillLookup()
  {
    super();
    // cached makes isExportedToClient answer true.
    super.cached = true;
    super.noPreload = true;
  }

  public void setClassName(String className)
  {
    super.className = className;
  }

  private IServer server()
  {
    // Looked up on each call from the calling thread's instance, not taken from the xserver field.
    return ServerFactoryManagerFactory.findServerFactoryManager(InstanceThread.currentInstance()).getServer();
  }

  /** The rows of the store the instance's mapping data names. */
  public synchronized int rawFetchOpen(boolean reverse) throws VException
  {
    IServer server = server();
    // The server must also be an IServerEx, or this cast throws ClassCastException.
    BigDecimal store = ((IServerEx) server).getStoreOrgUnitId();
    QQuery query = new QQuery();
    // The field's class is className with its first character replaced by I, so ".Sku" gives
    // "ISku"; an empty className makes substring throw.
    query.setCondition(new QCondition(new QField("I" + className.substring(1), "orgUnitId"), QCondition.EQ, store));
    // Rows stay in the order the server returns them, and this Vector itself is stored and
    // consumed.
    Vector rows = server.fetchQuery(className, query);
    if (reverse)
    {
      java.util.Collections.reverse(rows);
    }
    int handle = nextHandle++;
    open.put(new Integer(handle), rows);
    return handle;
  }

  public synchronized Object rawFetchNext(int handle) throws VException
  {
    Vector rows = (Vector) open.get(new Integer(handle));
    if (rows == null)
    {
      throw new VException(getName() + ": no open fetch " + handle);
    }
    // Each call removes the head row; at the end it returns null, but the handle stays in the
    // table until rawFetchClose.
    return rows.isEmpty() ? null : unflatten(rows.remove(0));
  }

  public synchronized void rawFetchClose(int handle) throws VException
  {
    // An unknown or already closed handle is ignored.
    open.remove(new Integer(handle));
  }

  public ILookupDataEx unflatten(Object serverData)
  {
    return serverData == null ? null : new Record((IFlattened) serverData);
  }

  public boolean getRegisterWithDataSource()
  {
    return false;
  }

  protected ILookupKey getKey(ILookupDataEx data)
  {
    return null;
  }

  protected int getNrKeys()
  {
    return 0;
  }

  protected IIndexableKey getKeyFromServerData(Object serverData)
  {
    return null;
  }

  protected Object[] getServerKeysFromServerData(Object serverData)
  {
    return new Object[0];
  }

  protected IDatabaseHelper getDatabaseHelper()
  {
    return null;
  }

  /** A till record over its row. */
  static class Record implements ILookupDataEx
  {
    private static final long serialVersionUID = 1L;
    private final IFlattened row;

    Record(IFlattened row)
    {
      this.row = row;
    }

    public IFlattened toServerData(int action)
    {
      // Sets the action on the row itself and returns that same object.
      row.updateAction(action);
      return row;
    }

    public boolean equalsKey(Object other)
    {
      return other instanceof Record && ((Record) other).row.equals(row);
    }

    public void allowInsert()
    {
    }

    public void successful()
    {
    }

    public Object getValue(String name)
    {
      try
      {
        // Reads a public field of the row's class by reflection; a missing or inaccessible field,
        // or any other failure, gives null.
        return row.getClass().getField(name).get(row);
      }
      catch (Exception ex)
      {
        return null;
      }
    }

    public Hashtable getValues()
    {
      return new Hashtable();
    }

    public void setValues(Hashtable values)
    {
    }
  }
}
