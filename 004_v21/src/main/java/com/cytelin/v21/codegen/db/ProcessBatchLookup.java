package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessBatch;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicLookupEx;
import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.base.server.ILookupKey;
import uk.co.calvanex.system.error.FatalError;
import uk.co.calvanex.system.error.NetworkException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.IExternalDataSource;
import uk.co.calvanex.system.iface.server.IServer;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.database.IDatabaseHelper;
import uk.co.calvanex.system.util.database.IIndexableKey;

/**
 * lookup class for ProcessBatch data.
 */
public class ProcessBatchLookup
  extends BasicLookupEx
  implements IProcessBatchLookup, com.cytelin.v21.dataDistribution.server.iface.IProcessBatchLookup, IDatabaseHelper
{
  private static int nrKeys=0;
  private static IExternalDataSource externalDataSource=null;
  protected IServer server;

  static
  {
    // Runs once per class load, so nrKeys is 1, the single id key reported by getNrKeys.
    nrKeys++;
  }

  static ProcessBatchLookup theLookup=null;

  /**
   * Returns a ProcessBatch object for this foreign key field.
   */
  public static IProcessBatch findJoin(
    BigDecimal id)
  throws VException
  {
    // The shared instance is resolved once from the service manager of the current thread's
    // instance, unless a constructor has already set it.
    if(theLookup==null)
    {
      theLookup = (ProcessBatchLookup)ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getServiceObject("ProcessBatchLookup");
    }
    ((BasicLookupEx)theLookup).initializeCache(true);
    return theLookup.fetchEqual(id);
  }

  public ProcessBatchLookup()
  {
    className=".ProcessBatch";
    disposable=false;
    mandatory=false;
    cached=false;
    noPreload=true;

    loadCondition=null;

    // The first instance constructed becomes the shared lookup that findJoin uses; later instances
    // do not replace it.
    if(theLookup==null)
    {
      theLookup = this;
    }

    // Copies the inherited xserver as it is at construction; a later change to xserver does not
    // reach this field.
    server=xserver;
  }

  /**
   * Supplies an IExternalDataSource implementation for this service.
   */
  public void setExternalDataSource(
    IExternalDataSource xds)
  {
    externalDataSource=xds;
  }

  public void start()
  {
    super.start();
    try
    {
      // the deltaSet relation of a batch is read through DeltaSetLookup
      ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getService("DeltaSetLookup", getAppletContext());
    }
    catch (VException e)
    {
    }
  }

  /**
   * Returns an empty data object.
   */
  public IProcessBatch fetchEmpty()
  {
    return new ProcessBatchData();
  }

  /**
   * Returns an empty data object with key strings filled.
   */
  public IProcessBatch fetchEmpty(
    Vector keyStrings)
  {
    return new ProcessBatchData(keyStrings);
  }

  /**
   * Fetch equal record given a primary key.
   */
  public IProcessBatch fetchEqual(BigDecimal id)
  throws VException
  {
    // A null id returns null without any cache or server access.
    if(id==null)
    {
      return null;
    }
    return ((ProcessBatchData)fetchEqualImpl(new ProcessBatchKey(id)));
  }

  /**
   * Fetch equal record given key strings.
   */
  public IProcessBatch fetchEqual(Vector keyStrings)
  throws VException
  {
    return ((ProcessBatchData)fetchEqualImpl(new ProcessBatchKey(keyStrings)));
  }

  /**
   * Fetch all records with the given id.
   */
  public IProcessBatch[] fetchById(BigDecimal id)
  throws VException
  {
    ProcessBatchData[] data;
    Vector vector;
    if(cacheComplete)
    {
      try
      {
        vector=reorgCache.fetchBy(className,"id", id);
      }
      catch(IOException ex)
      {
        vector=new Vector();
        ProcessBatchData d;
        // Fallback scan starts at the key for id and keeps only the leading run of records with
        // that id. It stops at the first mismatch, so it relies on equal ids lying next to each
        // other in reorgCache.
        Enumerator e=new Enumerator(this,false, new ProcessBatchKey(id, false), reorgCache);
        try
        {
          while((d=(ProcessBatchData)e.fetchNext())!=null)
          {
            // A null id matches only records whose id is null; a non-null id is compared with
            // equals, so a BigDecimal of a different scale counts as a different id.
            if(!(id==null ? d.getId()==null : d.getId() != null && d.getId().equals(id)))
            {
              break;
            }
            vector.addElement(d);
          }
        }
        finally
        {
          e.fetchClose();
        }
      }
      data=new ProcessBatchData[vector.size()];
      for(int t=0;t<data.length;t++)
      {
        data[t]=vector.elementAt(t) instanceof ProcessBatchData ? (ProcessBatchData)vector.elementAt(t) : (ProcessBatchData)unflatten(vector.elementAt(t));
      }
    }
    else
    {
      try
      {
        vector=xserver.fetchBy(className,"id", id);
        data=new ProcessBatchData[vector.size()];
        for(int t=0;t<data.length;t++)
        {
          data[t]=(ProcessBatchData)unflatten(vector.elementAt(t));
        }
      }
      catch(NetworkException ex)
      {
        // With no offline cache the network failure reaches the caller; otherwise the same id scan
        // runs over offlineCache.
        if(offlineCache==null)
        {
          throw ex;
        }

        vector=new Vector();
        ProcessBatchData d;
        Enumerator e=new Enumerator(this,false, new ProcessBatchKey(id, false), offlineCache);
        try
        {
          while((d=(ProcessBatchData)e.fetchNext())!=null)
          {
            if(!(id==null ? d.getId()==null : d.getId() != null && d.getId().equals(id)))
            {
              break;
            }
            vector.addElement(d);
          }
        }
        finally
        {
          e.fetchClose();
        }
        data=new ProcessBatchData[vector.size()];
        for(int t=0;t<data.length;t++)
        {
          // Records from the offline enumerator go into the array as they are, without unflatten,
          // unlike the server and reorgCache paths.
          data[t]=(ProcessBatchData)vector.elementAt(t);
        }
      }
    }

    try
    {
      // Every fetched record is written back to the offline cache under the key for id. A write
      // failure becomes a FatalError rather than a VException.
      if(offlineCache!=null)
      {
        if(data!=null)
        {
          for(int t=0;t<data.length;t++)
          {
            offlineCache.post(new ProcessBatchKey(id, false), data[t].toServerData(4));
          }
        }
      }
    }
    catch(IOException ex)
    {
      throw new FatalError(ex);
    }
    return data;
  }

  /**
   * Fetch a record using a data record as the fetch key.
   * @param record The data to be used as a fetch key.
   */
  public IProcessBatch fetchRecord(int flags, IProcessBatch record, int match)
  throws VException
  {
    ProcessBatchData retcode=(ProcessBatchData)fetchRecordImpl(flags,(ILookupDataEx)record, match);

    if(retcode==null)
    {
      return null;
    }

    // A match of 0 returns whatever fetchRecordImpl found. A match of 1 or more also rejects a
    // result whose id differs from the record's.
    if(match>=1) // a match of 1 or more requires the same id
    {
      if(!retcode.getId().equals(record.getId()))
      {
        return null;
      }
    }
    return retcode;
  }

  /**
   * Returns an array of IProcessBatch representing all records.
   */
  public IProcessBatch[] fetchAll()
  throws VException
  {
    Vector vector=fetchAllImpl();
    ProcessBatchData[] data=new ProcessBatchData[vector.size()];

    // When the cache is complete the vector already holds data objects; otherwise it holds server
    // data that needs unflatten.
    if(cacheComplete)
    {
      vector.copyInto(data);
    }
    else
    {
      for(int t=0;t<data.length;t++)
      {
        data[t]=(ProcessBatchData)unflatten(vector.elementAt(t));
      }
    }
    return data;
  }

  /**
   * Returns an array of IProcessBatch representing everything returned by a query.
   */
  public IProcessBatch[] fetchQuery(QQuery query)
  throws VException
  {
    Vector vector=fetchQueryImpl(query);
    ProcessBatchData[] data;
    data=new ProcessBatchData[vector.size()];
    for(int t=0;t<data.length;t++)
    {
      data[t]=(ProcessBatchData)unflatten(vector.elementAt(t));
    }
    return data;
  }

  /**
   * Returns an array of IProcessBatch representing everything returned by a condition.
   */
  public IProcessBatch[] fetchCondition(QCondition condition)
  throws VException
  {
    // The condition is wrapped in a query whose other two parts are null.
    return fetchQuery(new QQuery(null,condition,null));
  }

  /**
   * Opens an iterator to iterate through all records.
   * @param descending Indicates reverse or forward order.
   */
  public int fetchOpen(boolean descending)
  throws VException
  {
    return fetchOpenImpl(descending);
  }

  /**
   * Opens an iterator to iterate through records identified by a query.
   */
  public int fetchQuery(String query)
  throws VException
  {
    return fetchQueryImpl(query);
  }

  /**
   * Opens an iterator to iterate through records identified by a query.
   */
  public int fetchQueryEx(String query)
  throws VException
  {
    return ((BasicLookupEx)this).fetchQueryExImpl(query);
  }

  /**
   * Returns the next record in a sequence from an iterator.
   * @param handle The sequence identifier.
   */
  public IProcessBatch fetchNext(int handle)
  throws VException
  {
    // Same split as fetchAll: complete-cache entries are returned directly, server entries are
    // unflattened.
    if(cacheComplete)
    {
      return(ProcessBatchData) fetchNextImpl(handle);
    }
    else
    {
      return(ProcessBatchData) unflatten(fetchNextImpl(handle));
    }
  }

  /**
   * Closes an iterator.
   */
  public void fetchClose(int handle)
  throws VException
  {
    fetchCloseImpl(handle);
  }

  /**
   * Deletes a record from the database.
   */
  public void delete(IProcessBatch record)
  throws VException
  {
    deleteImpl((ILookupDataEx)record);
  }

  /** 
   * Updates a record to the database.
   */
  public void update(IProcessBatch record)
  throws VException
  {
    update(record,false);
  }

  /** 
   * Updates a record to the database/cache.
   * @param cacheOnly if true then only the local cache is updated.
   */
  public void update(IProcessBatch record, boolean cacheOnly)
  throws VException
  {
    updateImpl(((ILookupDataEx)record), cacheOnly);
  }

  /** 
   * Inserts a new record into the database.
   */
  public void insert(IProcessBatch record)
  throws VException
  {
    insert(record,false);
  }

  /** 
   * Inserts a new record into the cache or cache and database.
   */
  public void insert(IProcessBatch record,boolean cacheOnly)
  throws VException
  {
    insertImpl(((ILookupDataEx)record), cacheOnly);
  }

  /**
   * Posts a record.
   * @param record The record to be posted.
   */
  public void post(IProcessBatch record)
  throws VException
  {
    postImpl((ILookupDataEx)record);
  }

  /**
   * Read a primary key.
   */
  public IIndexableKey readKey(java.io.ObjectInput in)
  throws java.io.IOException, ClassNotFoundException
  {
    // The key is read into a freshly built empty key, so the field order must match writeKey.
    ProcessBatchKey key = new ProcessBatchKey();
    key.readExternal(in);
    return key;
  }

  /**
   * Write a primary key.
   */
  public void writeKey(java.io.ObjectOutput out, IIndexableKey key)
  throws java.io.IOException
  {
    ((ProcessBatchKey)key).writeExternal(out);
  }

  /**
   * Read record data.
   */
  public Object readData(java.io.ObjectInput in)
  throws java.io.IOException, ClassNotFoundException
  {
    // Data is stored with plain Java serialization, so readData and writeData must stay symmetric.
    return in.readObject();
  }

  /**
   * Write record data.
   */
  public void writeData(java.io.ObjectOutput out, Object data)
  throws java.io.IOException
  {
    out.writeObject(data);
  }

  protected ILookupKey getKey(ILookupDataEx data)
  {
    return ((ProcessBatchData)data).mainKey();
  }

  protected int getNrKeys()
  {
    return nrKeys;
  }

  public boolean getRegisterWithDataSource()
  {
    return false;
  }

  protected IIndexableKey getKeyFromServerData(
    Object data)
  {
    return new ProcessBatchKey((com.cytelin.v21.codegen.server.ProcessBatchData)data);
  }

  protected Object[] getServerKeysFromServerData(
    Object data)
  {
    return new ProcessBatchKey((com.cytelin.v21.codegen.server.ProcessBatchData)data).flatten();
  }

  public ILookupDataEx unflatten(
    Object serverData)
  throws VException
  {
    // Null server data maps to null, so a missing row passes through as null rather than as an
    // empty record.
    if(serverData==null)
    {
      return null;
    }
    return new ProcessBatchData((com.cytelin.v21.codegen.server.ProcessBatchData)serverData);
  }

  protected IDatabaseHelper getDatabaseHelper()
  {
    return this;
  }

  protected IData rawFetchEmptyImpl()
  {
    return (IData)fetchEmpty();
  }
}
