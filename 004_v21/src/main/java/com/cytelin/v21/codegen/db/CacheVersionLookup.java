/*
 * Looks up rows of the CACHE table by their cacheVersion value and hands back the matching
 * CacheData records. fetchByCacheVersion reads from the reorganised local cache when the base
 * class marks it complete, and from the server otherwise. If either read fails, it scans an
 * enumerator for the same rows, using the reorganised cache after an IOException or the offline
 * cache after a NetworkException. Every result is then posted to the offline cache. The remaining
 * methods give the base class the two-part CacheVersionKey (cacheVersion, id) and the hooks to
 * serialise keys and data.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.ICache;

import java.applet.Applet;
import java.io.IOException;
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
import uk.co.calvanex.system.iface.IExternalDataSource;
import uk.co.calvanex.system.iface.server.IServer;
import uk.co.calvanex.system.util.database.IDatabaseHelper;
import uk.co.calvanex.system.util.database.IIndexableKey;

/**
 *Client side lookup class for the cache_version index in the CACHE table.
 */
public class CacheVersionLookup extends BasicLookupEx implements ICacheVersionLookup, com.cytelin.v21.dataDistribution.server.iface.ICacheVersionLookup, IDatabaseHelper { // CACHE CacheVersion

  /**
   * The base-class fields are set here so they are in place before start() runs.
   */
  public CacheVersionLookup() {
    super.className = ".CacheVersion";
    super.primaryClassName = ".Cache";

    super.disposable = false;
    super.mandatory = false;
    super.cached = false;
    super.noPreload = true;
    super.loadCondition = null;
    super.secondaryIndex = true;

    // Captures xserver as it stands at construction; fetchByCacheVersion itself calls
    // super.xserver.
    server = super.xserver;
  }

  public void setExternalDataSource(IExternalDataSource source) { // setExternalDataSource
    // externalDataSource is static, so the last call wins for every instance.
    externalDataSource = source;
  }

  public void start() {
    super.start();

    // Add the current class as a cache listener
    try {
      // This call is made only so that the CacheLookup service exists. Its result is not used, and
      // a VException is ignored once CacheLookup.theLookup, where the listener is registered, is set.
      ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getService("CacheLookup",getAppletContext());
    } catch (VException e){ if (CacheLookup.theLookup == null) throw new FatalError(e); }
    ((BasicLookupEx)CacheLookup.theLookup).addCacheListener(this);

  }
  /**
   *Fetch from index cache_version in the CACHE.
   *@param cacheVersion non-unique index key.
   *@return array of result objects.
   */
  public ICache[] fetchByCacheVersion(BigDecimal cacheVersion) throws VException { // fetchByCacheVersion
    CacheData[] data;
    Vector vector;

    if(super.cacheComplete) {
      try {
        // fetchBy selects rows by the attribute name "cacheVersion"; an IOException falls back to
        // the enumerator scan below.
        vector = super.reorgCache.fetchBy(super.className, "cacheVersion", cacheVersion);
      } catch (IOException ex) {
        vector = new Vector();
        // The two-argument key with false sets id to zero, so the scan starts at (cacheVersion,
        // 0). The loop keeps rows until the first one whose cacheVersion differs. For example,
        // with cacheVersion 5 and rows (5,3), (5,7), (6,1), it collects two rows and stops at
        // (6,1).
        Enumerator en = new Enumerator(this, false, new CacheVersionKey(cacheVersion, false), super.reorgCache);
        try {
          while(true) {
            CacheData cd = (CacheData)en.fetchNext();
            if (cd == null)
              break;

            // A null cacheVersion matches only rows whose cacheVersion is also null; the first
            // non-null row ends the scan.
            if(cacheVersion == null) {
              if (!(cd.getCacheVersion() == null))
                break;
            } else {
              if(cd.getCacheVersion()==null)
                break;
              if (!cd.getCacheVersion().equals(cacheVersion))
                break;
            }

            vector.addElement(cd);
          }
        } finally {
          // Closing in finally releases the enumerator even when fetchNext throws.
          en.fetchClose();
        }
      }

      data = new CacheData[vector.size()];

      for(int i = 0; i < data.length; i++) {
        // The reorganised cache may return client CacheData objects or flattened server data, and
        // unflatten converts the latter.
        data[i] = vector.elementAt(i) instanceof CacheData ? (CacheData)vector.elementAt(i) : (CacheData)unflatten(vector.elementAt(i));
      }
    } else {
      try {
        vector = super.xserver.fetchBy(super.className, "cacheVersion", cacheVersion);

        data = new CacheData[vector.size()];

        for(int i = 0; i < data.length; i++) {
          data[i] = (CacheData)unflatten(vector.elementAt(i));
        }
      } catch (NetworkException ex) {
        // With no offline cache, the network failure reaches the caller.
        if(super.offlineCache == null)
          throw ex;

        // read offline cache
        vector = new Vector();
        // This is the same range scan as above, run against the offline cache instead.
        Enumerator en = new Enumerator(this, false, new CacheVersionKey(cacheVersion, false), super.offlineCache);
        try {
          while(true) {
            CacheData cd = (CacheData)en.fetchNext();
            if (cd == null)
              break;

            if(cacheVersion == null) {
              if (!(cd.getCacheVersion() == null))
                break;
            } else {
              if(cd.getCacheVersion()==null)
                break;
              if (!cd.getCacheVersion().equals(cacheVersion))
                break;
            }

            vector.addElement(cd);
          }
        } finally {
          en.fetchClose();
        }

        data = new CacheData[vector.size()];

        for(int i = 0; i < data.length; i++) {
          // Entries read from the offline cache are cast to CacheData directly, with no unflatten
          // step.
          data[i] = (CacheData)vector.elementAt(i);
        }
      }
    }

    // Every row found is posted to the offline cache under its own key, so a later network
    // failure can be answered from it. An IOException here is raised as a FatalError.
    try {
      if(super.offlineCache != null && data != null) {
        for(int t=0;t<data.length;t++)
          super.offlineCache.post(new CacheVersionKey(data[t].getCacheVersion(),data[t].getId()),data[t].toServerData(4));
      }
    } catch (IOException ex) {
      throw new FatalError(ex);
    }

    return data;
  }

  public ICache fetchRecord(int fetchMode, ICache data, int verify) throws VException {
    CacheData cd = (CacheData)super.fetchRecordImpl(fetchMode, (ILookupDataEx)data, verify);

    if(cd==null)
      return null;

    // verify 0 returns the fetched record unchecked. Level 1 requires the cacheVersion to match,
    // null-aware, and level 2 also requires the id to match.
    if (verify >= 1) {
      if (cd.getCacheVersion() == null ? data.getCacheVersion() != null : !cd.getCacheVersion().equals(data.getCacheVersion()))
        return null;
    }

    if (verify >= 2) {
      if (!cd.getId().equals(data.getId()))
        return null;
    }

    return cd;
  }

  public IIndexableKey readKey(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
    // readExternal fills the empty key and rejects input whose leading marker long does not match.
    IIndexableKey result=new CacheVersionKey();
    ((CacheVersionKey)result).readExternal(in);
    return result;
  }

  public void writeKey(java.io.ObjectOutput out, IIndexableKey obj) throws java.io.IOException {
    ((CacheVersionKey)obj).writeExternal(out);
  }

  /**
   * Data values go through plain object serialisation, unlike keys, which use CacheVersionKey's
   * own format.
   */
  public Object readData(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
    return in.readObject();
  }

  public void writeData(java.io.ObjectOutput out, Object obj) throws java.io.IOException {
    out.writeObject(obj);
  }

  protected ILookupKey getKey(ILookupDataEx data) {
    // The full key, cacheVersion then id, makes each row distinct even when many rows share one
    // cacheVersion.
    return new CacheVersionKey(((CacheData)data).getCacheVersion(), ((CacheData)data).getId());
  }

  protected int getNrKeys() {
    return nrKeys;
  }

  protected IIndexableKey getKeyFromServerData(Object obj) {
    return new CacheVersionKey((com.cytelin.v21.codegen.server.CacheData)obj);
  }

  protected Object[] getServerKeysFromServerData(Object obj) {
    // This yields the array [cacheVersion, id] in key order.
    return new CacheVersionKey((com.cytelin.v21.codegen.server.CacheData)obj).flatten();
  }

  /**
   *Unflatten server side datastructure.
   */
  public ILookupDataEx unflatten(Object obj) throws VException {
    return obj==null ? null : new CacheData((com.cytelin.v21.codegen.server.CacheData)obj);
  }

  protected IDatabaseHelper getDatabaseHelper() {
    return this;
  }

  public boolean getRegisterWithDataSource() {
    return false;
  }

  protected IServer server;
  /**
   * The static initializer below runs after this field is set to 0, so nrKeys ends at 1 and
   * getNrKeys returns 1.
   */
  private static int nrKeys=0;

  static {
    nrKeys++;
  }

  private static IExternalDataSource externalDataSource;
}
