/*
 * Provides a secondary index that finds DeliveryDelta records by their delta set. fetchByDeltaSet
 * picks its source by cache state: the reorg cache when cacheComplete is set, otherwise the
 * server. Each source has a fallback: a cache read failure leads to a key-ordered scan of the same
 * cache, and a server NetworkException leads to a scan of the offline cache when one exists. Every
 * result is then posted to the offline cache under a (delta set, id) key. start() must first
 * obtain the DeliveryDeltaLookup service so that DeliveryDeltaLookup.theLookup exists, and then
 * registers this index as a cache listener on that primary lookup.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta;
import com.cytelin.v21.dataDistribution.server.iface.IDeltaSet;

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

/*****************************************************************************
 *
 * CLASS DeliveryDeltaDeltaSetLookup
 *
 *****************************************************************************/
public class DeliveryDeltaDeltaSetLookup extends BasicLookupEx implements IDeliveryDeltaDeltaSetLookup, com.cytelin.v21.dataDistribution.server.iface.IDeliveryDeltaDeltaSetLookup, IDatabaseHelper {

  /**
   * nrKeys starts at 0 and the static initializer increments it once at class load, so getNrKeys
   * reports 1.
   */
  static private int nrKeys = 0;
  static private IExternalDataSource externalDataSource;

  static {
    nrKeys++;
  };

  // Constructor

  public DeliveryDeltaDeltaSetLookup() {
    super.className = ".DeliveryDeltaDeltaSet";
    super.primaryClassName = ".DeliveryDelta";
    super.disposable = false;
    super.mandatory = false;
    super.cached = false;
    super.noPreload = true;
    super.loadCondition = null;
    super.secondaryIndex = true;

    // This copies the base class's xserver reference at construction; the fetch code below calls
    // super.xserver directly.
    server = super.xserver;
  }

  public void setExternalDataSource(IExternalDataSource source) {
    this.externalDataSource = source;
  }

  //  Methods

  public void start() {
    super.start();
    try {
      // Obtaining the DeliveryDeltaLookup service first lets its constructor set
      // DeliveryDeltaLookup.theLookup, which the listener registration uses. A VException here is
      // ignored once it is set.
      ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getService("DeliveryDeltaLookup", getAppletContext());
    } catch (VException e) {
      // Only a missing theLookup is fatal, because the next statement casts and dereferences it
      // and would otherwise fail with a NullPointerException.
      if (DeliveryDeltaLookup.theLookup == null) throw new FatalError(e);
    }
    ((BasicLookupEx) DeliveryDeltaLookup.theLookup).addCacheListener(this);

  }


  // protocol

  protected IServer server;

  /**
   * Returns all DeliveryDelta records whose delta set matches. A null deltaSet selects the records
   * that have no delta set.
   */
  public IDeliveryDelta[] fetchByDeltaSet(IDeltaSet deltaSet) throws VException {

    Vector vect = new Vector();

    DeliveryDeltaData[] retcode = null;

    // The key is the delta set's keyId(), or null for a null deltaSet, wrapped in a one-element
    // array because fetchBy takes a key array.
    vect.addElement(deltaSet == null ? null : ((DeltaSetData) deltaSet).keyId());

    Object[] keys = new Object[vect.size()];
    vect.copyInto(keys);

    if (super.cacheComplete) {

      try {
        vect = super.reorgCache.fetchBy(super.className, "deltaSet", keys);
      } catch (java.io.IOException e) {
        // fall back to scanning the local cache
        vect = new Vector();

        // The enumerator starts at the first (deltaSet, …) key and walks in key order, so the loop
        // stops at the first record with a different delta set. For example, with a null deltaSet
        // it collects records until one has a non-null delta set.
        Enumerator e2 = new Enumerator(false, new DeliveryDeltaDeltaSetKey(deltaSet, false), super.reorgCache);
        try {
          DeliveryDeltaData x;
          while ((x = (DeliveryDeltaData) e2.fetchNext()) != null) {
            if (deltaSet == null) {
              if (x.getDeltaSet() != null) {
                break;
              }
            } else if ((x.getDeltaSet() == null) || !x.getDeltaSet().equals(deltaSet)) {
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

        Object item = vect.elementAt(i);
        // Entries are server-form objects when fetchBy succeeded and DeliveryDeltaData when the
        // scan above ran, hence the instanceof test before unflatten.
        retcode[i] = (DeliveryDeltaData) ((item instanceof DeliveryDeltaData) ? item : unflatten(item));
      }
    } else {

      try {
        vect = super.xserver.fetchBy(super.className, "deltaSet", keys);

        retcode = new DeliveryDeltaData[vect.size()];

        for (int i = 0; i < retcode.length; i++) {

          retcode[i] = (DeliveryDeltaData) unflatten(vect.elementAt(i));
        }
      } catch (NetworkException e) {
        // server unreachable: fall back to the offline cache
        if (super.offlineCache == null) {
          // Without an offline cache, the network failure reaches the caller unchanged.
          throw e;
        }
        vect = new Vector();

        Enumerator e2 = new Enumerator(false, new DeliveryDeltaDeltaSetKey(deltaSet, false), super.offlineCache);
        try {
          DeliveryDeltaData x;
          while ((x = (DeliveryDeltaData) e2.fetchNext()) != null) {
            if (deltaSet == null) {
              if (x.getDeltaSet() != null) {
                break;
              }
            } else if ((x.getDeltaSet() == null) || !x.getDeltaSet().equals(deltaSet)) {
              break;
            }
            vect.addElement(x);
          }
        } finally {
          e2.fetchClose();
        }

        retcode = new DeliveryDeltaData[vect.size()];

        for (int i = 0; i < retcode.length; i++) {

          // The scan loop already cast each offline entry to DeliveryDeltaData, so no unflatten is
          // needed here.
          retcode[i] = (DeliveryDeltaData) vect.elementAt(i);
        }
      }
    }

    // write to offline cache
    try {
      if ((offlineCache != null) && (retcode != null)) {
        for (int t = 0; t < retcode.length; t++) {
          // Each record is posted under its own (delta set, id) key, the same key shape getKey
          // builds, so a later offline scan can find it. A cache IOException becomes a FatalError,
          // not a VException.
          offlineCache.post(new DeliveryDeltaDeltaSetKey(retcode[t].getDeltaSet(), retcode[t].getId()), retcode[t].toServerData(4));
        }
      }
    } catch (IOException e) {
      throw new FatalError(e);
    }

    return retcode;
  }

  /**
   * match gives how many leading key fields must stay equal to record's: 1 means the delta set,
   * and 2 means the delta set and the id. A fetched record outside that prefix returns null, which
   * ends a keyed walk.
   */
  public IDeliveryDelta fetchRecord(int flags, IDeliveryDelta record, int match) throws VException {

    DeliveryDeltaData retcode = (DeliveryDeltaData) super.fetchRecordImpl(flags, (ILookupDataEx) record, match);

    if (retcode == null) {
      return null;
    }
    // stop on change of key field
    if (match >= 1) {
      // This comparison allows nulls: two null delta sets count as equal, and null against
      // non-null counts as a change.
      if ((retcode.getDeltaSet() == null) ? (record.getDeltaSet() != null) : !retcode.getDeltaSet().equals(record.getDeltaSet())) {
        return null;
      }
    }

    // stop on change of key field
    if (match >= 2) {
      if (!retcode.getId().equals(record.getId())) {
        return null;
      }
    }

    return retcode;
  }

  // cache interface

  public IIndexableKey readKey(ObjectInput is) throws IOException, ClassNotFoundException {

    // Keys are read and written through the key's Externalizable methods; record data uses
    // standard Java object serialization.
    DeliveryDeltaDeltaSetKey retcode = new DeliveryDeltaDeltaSetKey();
    retcode.readExternal(is);
    return retcode;
  }

  public void writeKey(ObjectOutput os, IIndexableKey key) throws IOException {

    ((DeliveryDeltaDeltaSetKey) key).writeExternal(os);
  }

  public Object readData(ObjectInput is) throws IOException, ClassNotFoundException {

    return is.readObject();
  }

  public void writeData(ObjectOutput os, Object data) throws IOException {

    os.writeObject(data);
  }

  // Interfaces to BasicLookupEx

  protected ILookupKey getKey(ILookupDataEx record) {

    // The index key pairs the record's delta set with its id.
    return new DeliveryDeltaDeltaSetKey(((DeliveryDeltaData) record).getDeltaSet(), ((DeliveryDeltaData) record).getId());
  }

  protected int getNrKeys() {

    return nrKeys;
  }

  protected IIndexableKey getKeyFromServerData(Object serverData) {

    return new DeliveryDeltaDeltaSetKey((com.cytelin.v21.codegen.server.DeliveryDeltaData) serverData);
  }

  protected Object[] getServerKeysFromServerData(Object serverData) {

    return new DeliveryDeltaDeltaSetKey((com.cytelin.v21.codegen.server.DeliveryDeltaData) serverData).flatten();
  }


  // serverData

  public ILookupDataEx unflatten(Object serverData) throws VException {

    // A null server object maps to null, so callers can pass fetch results straight through.
    if (serverData == null) {
      return null;
    }

    return new DeliveryDeltaData((com.cytelin.v21.codegen.server.DeliveryDeltaData) serverData);
  }

  protected IDatabaseHelper getDatabaseHelper() {

    // The lookup is its own IDatabaseHelper, supplying the readKey, writeKey, readData and
    // writeData methods above.
    return this;
  }

  // Registration
  public boolean getRegisterWithDataSource() {

    return false;
  }

}
