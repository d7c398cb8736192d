/*
 * Serves as the primary lookup for DeliveryDelta records, keyed by a BigDecimal id. The first
 * instance constructed is kept in the static theLookup, which findJoin and
 * DeliveryDeltaDeltaSetLookup use. Most methods hand off to the BasicLookupEx *Impl methods.
 * Results become DeliveryDeltaData through unflatten unless the cache is complete, in which case
 * it already holds DeliveryDeltaData. fetchById uses the same source selection and fallbacks as
 * the delta-set index, and it also writes its results to the offline cache. Iteration is
 * handle-based: fetchOpen or the fetchQuery variants that take a string return an int used with
 * fetchNext and fetchClose.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta;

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

/*****************************************************************************
 *
 * CLASS DeliveryDeltaLookup
 *
 *****************************************************************************/
public class DeliveryDeltaLookup extends BasicLookupEx implements IDeliveryDeltaLookup, com.cytelin.v21.dataDistribution.server.iface.IDeliveryDeltaLookup, IDatabaseHelper {

  /**
   * The static initializer raises this once from 0, so getNrKeys returns 1.
   */
  static private int nrKeys = 0;
  static private IExternalDataSource externalDataSource;

  static {
    nrKeys++;
  };

  /**
   * Holds the first constructed instance. DeliveryDeltaDeltaSetLookup registers its cache listener
   * on it.
   */
  static DeliveryDeltaLookup theLookup;

  /**
   * If no instance exists yet, this resolves theLookup through the service manager. It then makes
   * sure the cache is initialized and delegates to fetchEqual, so a null id yields null.
   */
  public static IDeliveryDelta findJoin(BigDecimal id) throws VException {

    if (theLookup == null) {
      theLookup = (DeliveryDeltaLookup) ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getServiceObject("DeliveryDeltaLookup");
    }
    ((BasicLookupEx) theLookup).initializeCache(true);
    return theLookup.fetchEqual(id);
  }

  // Constructor

  public DeliveryDeltaLookup() {
    super.className = ".DeliveryDelta";
    super.disposable = false;
    super.mandatory = false;
    super.cached = false;
    super.noPreload = true;
    super.loadCondition = null;

    // Only the first instance becomes theLookup; later instances leave it unchanged.
    if (theLookup == null) {
      theLookup = this;
    }

    server = super.xserver;
  }

  public void setExternalDataSource(IExternalDataSource source) {
    this.externalDataSource = source;
  }

  //  Methods

  public void start() {
    super.start();
    try {
      // Obtains the DeltaSetLookup service. A VException is swallowed, so start completes even if
      // that service is unavailable.
      ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getService("DeltaSetLookup", getAppletContext());
    } catch (VException e) {
    }
  }


  // protocol

  protected IServer server;


  public IDeliveryDelta fetchEmpty() {

    return new DeliveryDeltaData();
  }

  public IDeliveryDelta fetchEmpty(Vector s) {

    return new DeliveryDeltaData(s);
  }

  public IDeliveryDelta fetchEqual(BigDecimal id) throws VException {
    // A null id returns null without touching the cache or the server.
    if (id == null) {
      return null;
    }

    return (DeliveryDeltaData) super.fetchEqualImpl(new DeliveryDeltaKey(id));
  }

  public IDeliveryDelta fetchEqual(Vector key) throws VException {

    // DeliveryDeltaKey(Vector) parses the vector's first element as a BigDecimal string.
    return (DeliveryDeltaData) super.fetchEqualImpl(new DeliveryDeltaKey(key));
  }

  /**
   * Returns the records with this id. If cacheComplete is set it reads the reorg cache, scanning
   * it on an IOException; otherwise it asks the server and scans the offline cache on a
   * NetworkException if one exists.
   */
  public IDeliveryDelta[] fetchById(BigDecimal id) throws VException {

    Vector vect = null;

    DeliveryDeltaData[] retcode = null;

    if (super.cacheComplete) {

      try {
        vect = super.reorgCache.fetchBy(super.className, "id", id);
      } catch (java.io.IOException e) {
        // fall back to scanning the local cache
        vect = new Vector();

        // The scan starts at the id's key position and stops at the first record with a different
        // id. For a null id, it stops at the first record that has an id.
        Enumerator e2 = new Enumerator(false, new DeliveryDeltaKey(id, false), super.reorgCache);
        try {
          DeliveryDeltaData x;
          while ((x = (DeliveryDeltaData) e2.fetchNext()) != null) {
            if (id == null) {
              if (x.getId() != null) {
                break;
              }
            } else if ((x.getId() == null) || !x.getId().equals(id)) {
              break;
            }
            vect.addElement(x);
          }
        } finally {
          e2.fetchClose();
        }
      }

      retcode = new DeliveryDeltaData[vect.size()];

      for (int i = 0; i < retcode.length; i++) {

        Object o = vect.elementAt(i);
        // Entries can be server-form objects from fetchBy or DeliveryDeltaData from the scan, so
        // only the former are unflattened.
        retcode[i] = (o instanceof DeliveryDeltaData) ? (DeliveryDeltaData) o : (DeliveryDeltaData) this.unflatten(o);
      }
    } else {

      try {
        vect = super.xserver.fetchBy(super.className, "id", id);

        retcode = new DeliveryDeltaData[vect.size()];

        for (int i = 0; i < retcode.length; i++) {

          retcode[i] = (DeliveryDeltaData) this.unflatten(vect.elementAt(i));
        }
      } catch (NetworkException e) {
        // server unreachable: fall back to the offline cache
        if (super.offlineCache == null) {
          // Without an offline cache, the NetworkException propagates.
          throw e;
        }
        vect = new Vector();

        Enumerator e2 = new Enumerator(false, new DeliveryDeltaKey(id, false), super.offlineCache);
        try {
          DeliveryDeltaData x;
          while ((x = (DeliveryDeltaData) e2.fetchNext()) != null) {
            if (id == null) {
              if (x.getId() != null) {
                break;
              }
            } else if ((x.getId() == null) || !x.getId().equals(id)) {
              break;
            }
            vect.addElement(x);
          }
        } finally {
          e2.fetchClose();
        }

        retcode = new DeliveryDeltaData[vect.size()];

        for (int i = 0; i < retcode.length; i++) {

          retcode[i] = (DeliveryDeltaData) vect.elementAt(i);
        }
      }
    }

    // write to offline cache
    try {
      if ((offlineCache != null) && (retcode != null)) {
        for (int t = 0; t < retcode.length; t++) {
          // The offline key is built from the requested id, not read from each record.
          offlineCache.post(new DeliveryDeltaKey(id, false), retcode[t].toServerData(4));
        }
      }
    } catch (IOException e) {
      throw new FatalError(e);
    }

    return retcode;
  }

  public IDeliveryDelta fetchRecord(int flags, IDeliveryDelta record, int match) throws VException {

    DeliveryDeltaData retcode = (DeliveryDeltaData) super.fetchRecordImpl(flags, (ILookupDataEx) record, match);

    if (retcode == null) {
      return null;
    }
    // stop on change of key field
    if (match >= 1) {
      // id is the only key field, so any match of 1 or more compares ids, and a different id ends
      // the walk with null.
      if (!retcode.getId().equals(record.getId())) {
        return null;
      }
    }

    return retcode;
  }

  public IDeliveryDelta[] fetchAll() throws VException {

    // When the cache is complete, the vector already holds DeliveryDeltaData and is copied as is;
    // otherwise each server object is unflattened.
    Vector vect = super.fetchAllImpl();

    IDeliveryDelta[] retcode = new DeliveryDeltaData[vect.size()];

    if (super.cacheComplete) {
      vect.copyInto(retcode);
    } else {
      // convert unflatten

      for (int i = 0; i < retcode.length; i++) {

        retcode[i] = (DeliveryDeltaData) this.unflatten(vect.elementAt(i));
      }
    }

    return retcode;
  }

  public IDeliveryDelta[] fetchQuery(QQuery query) throws VException {

    Vector vect = super.fetchQueryImpl(query);

    DeliveryDeltaData[] retcode = new DeliveryDeltaData[vect.size()];

    for (int i = 0; i < retcode.length; i++) {

      // Every query result is unflattened, whatever the cache state.
      retcode[i] = (DeliveryDeltaData) unflatten(vect.elementAt(i));
    }

    return retcode;
  }

  public IDeliveryDelta[] fetchCondition(QCondition condition) throws VException {

    // The condition is wrapped in a QQuery whose other two arguments are null.
    return this.fetchQuery(new QQuery(null, condition, null));
  }

  public int fetchOpen(boolean order) throws VException {

    return super.fetchOpenImpl(order);
  }

  public int fetchQuery(String tcode) throws VException {

    return super.fetchQueryImpl(tcode);
  }

  public int fetchQueryEx(String sql) throws VException {

    return super.fetchQueryExImpl(sql);
  }

  public IDeliveryDelta fetchNext(int iter) throws VException {

    // Without a complete cache, a null from fetchNextImpl stays null because unflatten returns
    // null for null.
    return super.cacheComplete ? (DeliveryDeltaData) super.fetchNextImpl(iter) : (DeliveryDeltaData) unflatten(super.fetchNextImpl(iter));
  }

  public void fetchClose(int iter) throws VException {

    super.fetchCloseImpl(iter);
  }

  public void delete(IDeliveryDelta s) throws VException {

    super.deleteImpl((ILookupDataEx) s);
  }

  public void update(IDeliveryDelta s) throws VException {

    // The single-argument update and insert pass updateCacheOnly=false.
    this.update(s, false);
  }

  public void update(IDeliveryDelta  s, boolean updateCacheOnly) throws VException {

    super.updateImpl((ILookupDataEx) s, updateCacheOnly);
  }

  public void insert(IDeliveryDelta  s) throws VException {

    this.insert(s, false);
  }

  public void insert(IDeliveryDelta  s, boolean updateCacheOnly) throws VException {

    super.insertImpl((ILookupDataEx) s,updateCacheOnly);
  }

  public void post(IDeliveryDelta s) throws VException {

    super.postImpl((ILookupDataEx) s);
  }

  // cache interface

  public IIndexableKey readKey(ObjectInput is) throws IOException, ClassNotFoundException {

    DeliveryDeltaKey retcode = new DeliveryDeltaKey();
    retcode.readExternal(is);
    return retcode;
  }

  public void writeKey(ObjectOutput os, IIndexableKey key) throws IOException {

    ((DeliveryDeltaKey) key).writeExternal(os);
  }

  public Object readData(ObjectInput is) throws IOException, ClassNotFoundException {

    return is.readObject();
  }

  public void writeData(ObjectOutput os, Object data) throws IOException {

    os.writeObject(data);
  }

  // Interfaces to BasicLookupEx

  protected ILookupKey getKey(ILookupDataEx record) {

    // The cache key comes from the record's own mainKey().
    return ((DeliveryDeltaData) record).mainKey();
  }

  protected int getNrKeys() {

    return nrKeys;
  }

  protected IIndexableKey getKeyFromServerData(Object serverData) {

    return new DeliveryDeltaKey((com.cytelin.v21.codegen.server.DeliveryDeltaData) serverData);
  }

  protected Object[] getServerKeysFromServerData(Object serverData) {

    return new DeliveryDeltaKey((com.cytelin.v21.codegen.server.DeliveryDeltaData) serverData).flatten();
  }


  // serverData

  public ILookupDataEx unflatten(Object serverData) throws VException {

    if (serverData == null) {
      return null;
    }

    return new DeliveryDeltaData((com.cytelin.v21.codegen.server.DeliveryDeltaData) serverData);
  }

  protected IDatabaseHelper getDatabaseHelper() {

    return this;
  }

  protected IData rawFetchEmptyImpl() {

    // This gives the base class a blank DeliveryDeltaData through fetchEmpty.
    return (IData) fetchEmpty();
  }

  // Registration
  public boolean getRegisterWithDataSource() {

    return false;
  }
}
