/*
 * Secondary index over ProcessFileRef records keyed by fileURL then id, registered as a cache
 * listener on the primary ProcessFileRefLookup. start() has to run after construction to look up
 * that service and register with it. fetchByFileURL reads from the reorg cache when that cache is
 * complete and from the server otherwise, falling back to the offline cache on a network failure.
 * It then posts what it found to the offline cache. The remaining methods give the base class key
 * building, stream reading and writing of keys and records, and conversion from server data.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;

import java.applet.Applet;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicLookupEx;
import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.base.server.ILookupKey;
import uk.co.calvanex.system.error.FatalError;
import uk.co.calvanex.system.error.NetworkException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IExternalDataSource;
import uk.co.calvanex.system.iface.server.IServer;
import uk.co.calvanex.system.util.database.IDatabaseHelper;
import uk.co.calvanex.system.util.database.IIndexableKey;

public class ProcessFileRefFileURLLookup
  extends BasicLookupEx
implements IProcessFileRefFileURLLookup, com.cytelin.v21.dataDistribution.server.iface.IProcessFileRefFileURLLookup, IDatabaseHelper
{
   
// lookup keys
  private static int nrKeys = 0;

  static {
    // Runs once per class load, so nrKeys is 1, the single key this lookup defines.
    nrKeys++;
  }

// data source
  private static IExternalDataSource externalDataSource;


  protected IServer server;

  public ProcessFileRefFileURLLookup()
  {
        super.className = ".ProcessFileRefFileURL";
        super.primaryClassName = ".ProcessFileRef";
        super.disposable = false;
        super.mandatory = false;
        super.cached = false;
        super.noPreload = true;
        super.loadCondition = null;
        super.secondaryIndex = true;

        // Copies xserver as it stands when this constructor runs; a later change to xserver does
        // not reach server.
        this.server = super.xserver;
  }


 

  public void setExternalDataSource(IExternalDataSource source)
  {
    // The field is static, so the source set here is shared by every instance.
    externalDataSource = source;
  }

  public void start()
  {
    // The base start runs before the service lookup and the listener registration below.
    super.start();    
          // A VException from the service lookup is dropped once ProcessFileRefLookup.theLookup,
          // where the cache listener is registered, is set.
          try { 
            ServiceManagerFactory.findServiceManager(
              InstanceThread.currentInstance()).getService("ProcessFileRefLookup",
               getAppletContext()); 
                                     } catch(VException e) { if (ProcessFileRefLookup.theLookup == null) throw new FatalError(e); }
    
    ((BasicLookupEx)ProcessFileRefLookup.theLookup).addCacheListener(this);

  }


// read-only methods
      
  public IProcessFileRef[] fetchByFileURL
 (
    String fileURL
 )
throws VException
{
    Vector vector;
    ProcessFileRefData[] data;

    // With a complete cache, the query is served from reorgCache by the fileURL column; on an
    // IOException the cache is scanned instead.
    if (super.cacheComplete) {
      try {
        vector = super.reorgCache.fetchBy(super.className,
                                "fileURL",
                                fileURL);
      } catch (IOException ex) {
        vector = new Vector();
        // The scan starts at key (fileURL, 0) and stops at the first record whose fileURL differs,
        // so it collects only the contiguous run of matches from that point. A null fileURL
        // matches only records with a null fileURL.
        Enumerator e = new Enumerator(
          this,
          false,
          new ProcessFileRefFileURLKey(
         (fileURL)

          , false)
          , super.reorgCache);
        try {
          for (;;) {
            ProcessFileRefData d = (ProcessFileRefData)e.fetchNext();
            if (d == null
              || !((fileURL == null)
                                ? d.getFileURL() == null
                                : (d.getFileURL() == null)
                ? false
                : d.getFileURL().equals(fileURL))
              ) {
              break;
            }
            vector.addElement(d);
          }
        } finally {
          // Closed in finally so the enumerator is released even if fetchNext throws.
          e.fetchClose();
        }
      }
      data = new ProcessFileRefData[vector.size()];
      for (int i = 0; i < data.length; ++i) {
        // Cache entries may already be ProcessFileRefData or may still be server data, which is
        // unflattened.
        data[i] = vector.elementAt(i) instanceof ProcessFileRefData ? (ProcessFileRefData)vector.elementAt(i) : (ProcessFileRefData)unflatten((vector.elementAt(i)));
      }
    } else {
      try {
        // Server results arrive as server data and always go through unflatten.
        vector = super.xserver.fetchBy(super.className,
                                "fileURL",
                                fileURL);
        data = new ProcessFileRefData[vector.size()];
        for (int i = 0; i < data.length; ++i) {
          data[i] = (ProcessFileRefData)unflatten((vector.elementAt(i)));
        }
      } catch (NetworkException ex) {
        // Without an offline cache, the network failure goes to the caller. With one, the same
        // bounded scan runs over offlineCache, and its entries are cast directly.
        if (super.offlineCache == null) {
          throw ex;
        } else {
          vector = new Vector();
        Enumerator e = new Enumerator(
          this,
          false,
          new ProcessFileRefFileURLKey(
         (fileURL)

          , false)
          , super.offlineCache);
          try {
            for (;;) {
              ProcessFileRefData d = (ProcessFileRefData)e.fetchNext();
              if (d == null
              || !((fileURL == null)
                                ? d.getFileURL() == null
                                : (d.getFileURL() == null)
                ? false
                : d.getFileURL().equals(fileURL))
              ) {
                break;
              }
              vector.addElement(d);
            }
          } finally {
            e.fetchClose();
          }
          data = new ProcessFileRefData[vector.size()];
          for (int i = 0; i < data.length; ++i) {
            data[i] = (ProcessFileRefData)vector.elementAt(i);
          }
        }
      }
    }

    try{ 
    // Every result is posted to the offline cache under its own key. A write failure
    // becomes a FatalError.
    if (super.offlineCache != null && data != null)
    {
        for( int t=0;t<data.length;t++)
        {
            // Keyed as (fileURL, record id), the same shape getKey builds, so a later offline scan
            // for this fileURL finds these records.
            super.offlineCache.post(new ProcessFileRefFileURLKey
                                                (fileURL, data[t].getId()),data[t].toServerData( 4));
        }


    }
    }
    catch(IOException e)
    {
        throw new FatalError(e);
    }

    return data;
}

  /**
   * match sets how far the fetched row must agree with record. A value of 1 or more requires an
   * equal fileURL (null equals null), and 2 or more also requires an equal id; any mismatch
   * returns null. Example: match 1, record fileURL "a", fetched "b" gives null.
   */
  public IProcessFileRef fetchRecord(int flags, IProcessFileRef record, int match)
    throws VException
  {
    ProcessFileRefData retcode = (ProcessFileRefData)this.fetchRecordImpl(
      flags, (ILookupDataEx)record, match);
    if (retcode == null) {
      return null;
    }
    if ((match >= 1) &&
            ((retcode.getFileURL() == null) ? record.getFileURL() != null
                                            : !retcode.getFileURL().equals(record.getFileURL())))
    {
      return null;
    }
    if ((match >= 2) &&
            (!retcode.getId().equals(record.getId())))
    {
      return null;
    }

    return retcode;
  }

// implementation methods

  public IIndexableKey readKey(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    // The empty key is filled from the stream in the layout writeExternal uses.
    ProcessFileRefFileURLKey key = new ProcessFileRefFileURLKey();
    key.readExternal(in);
    return key;
  }

  public void writeKey(ObjectOutput out, IIndexableKey key)
    throws IOException
  {
    ((ProcessFileRefFileURLKey)key).writeExternal(out);
  }

  /**
   * Records use plain Java object serialization, unlike keys, which use their own layout.
   */
  public Object readData(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    return in.readObject();
  }

  public void writeData(ObjectOutput out, Object data)
    throws IOException
  {
    out.writeObject(data);
  }

 
  protected ILookupKey getKey(ILookupDataEx data)
  {
        return new ProcessFileRefFileURLKey(
          ((ProcessFileRefData)data).getFileURL(),
          ((ProcessFileRefData)data).getId());
  }

  protected int getNrKeys()
  {
    return nrKeys;
  }

  // implementation

  protected IIndexableKey getKeyFromServerData(Object data)
  {
    return new ProcessFileRefFileURLKey((com.cytelin.v21.codegen.server.ProcessFileRefData)data);
  }

  /**
   * Gives the two-element array [fileURL, id].
   */
  protected Object[] getServerKeysFromServerData(Object data)
  {
    return new ProcessFileRefFileURLKey((com.cytelin.v21.codegen.server.ProcessFileRefData)data).flatten();
  }

  public ILookupDataEx unflatten(Object serverData) throws VException
  {
     // A null entry yields null; otherwise the server record is wrapped in this package's
     // ProcessFileRefData.
     if( serverData == null)
        return null;
     else
        return new ProcessFileRefData(
          (com.cytelin.v21.codegen.server.ProcessFileRefData)serverData);
  }


  protected IDatabaseHelper getDatabaseHelper()
  {
    // The lookup is its own database helper and supplies readKey, writeKey, readData and
    // writeData.
    return this;
  }

  public boolean getRegisterWithDataSource()
  {
    return false;
  }

}
