/*
 * Provides typed DeltaSet lookups over the generic BasicLookupEx machinery, keyed on id through
 * DeltaSetKey. Server-side records become DeltaSetData through unflatten, except where
 * cacheComplete means the cache already hands back DeltaSetData. fetchById reads from the reorg
 * cache or the server and falls back to enumerating a cache when that read fails. It then posts
 * each result into the offline cache when one exists. The static theLookup field holds the first
 * instance constructed, or one obtained from the service manager by findJoin.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IDeltaSet;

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

public class DeltaSetLookup extends BasicLookupEx implements IDeltaSetLookup, com.cytelin.v21.dataDistribution.server.iface.IDeltaSetLookup, IDatabaseHelper {

	/**
	 * Counts key fields; the static block raises it to 1 for the single id key, and getNrKeys
	 * reports that value.
	 */
	private static int nrKeys = 0;

	// one key: id
	static {
		++nrKeys;
	}

	/**
	 * Static, so a source set through any instance is shared by all of them.
	 */
	private static IExternalDataSource externalDataSource;

	protected IServer server;

	public DeltaSetLookup() {
		super();
		className = ".DeltaSet";
		disposable = false;
		mandatory = false;
		cached = false;
		noPreload = true;
		loadCondition = null;

		// Only the first instance created becomes the shared lookup; later instances leave it in
		// place.
		if (theLookup == null) {
			theLookup = this;
		}
		// Copies the inherited xserver reference as it stands at construction time.
		server = this.xserver;
	}

	public void setExternalDataSource(IExternalDataSource external) {
		externalDataSource = external;
	}

	public void start() {
		super.start();
	}

	public IDeltaSet fetchEmpty() {
		return new DeltaSetData();
	}

	public IDeltaSet fetchEmpty(Vector keyStrings) {
		return new DeltaSetData(keyStrings);
	}

	public IDeltaSet fetchEqual(BigDecimal id) throws VException {
		// A null id returns null without consulting the cache or the server.
		if (id == null)
			return null;

		return (DeltaSetData) fetchEqualImpl(new DeltaSetKey(id));
	}

	public IDeltaSet fetchEqual(Vector keyStrings) throws VException {
		return (DeltaSetData) fetchEqualImpl(new DeltaSetKey(keyStrings));
	}

	public IDeltaSet[] fetchById(BigDecimal id) throws VException {
		DeltaSetData[] data;

		Vector vector;

		// With a complete cache, the records come from reorgCache; otherwise they come from the
		// server.
		if (cacheComplete) {
			try {
				vector = reorgCache.fetchBy(className, "id", id);
				data = new DeltaSetData[vector.size()];
				for (int t = 0; t < data.length; ++t) {
					data[t] = (DeltaSetData) unflatten(vector.elementAt(t));
				}
			} catch (IOException ex) {
				vector = new Vector();

				// When the cache read fails, an Enumerator starting at the requested id is read
				// until the first record whose id differs. For example, with stored ids 5, 5, 6
				// and a request for 5, two records are returned.
				Enumerator enumerator = new Enumerator(this, false, new DeltaSetKey(id, false), reorgCache);

				try {
					for (; ; ) {
						DeltaSetData d = (DeltaSetData) enumerator.fetchNext();
						if (d == null || (id == null ? d.getId() != null : d.getId() == null || !d.getId().equals(id)))
							break;
						vector.addElement(d);
					}
				} finally {
					enumerator.fetchClose();
				}

				data = new DeltaSetData[vector.size()];
				vector.copyInto(data);
			}
		} else {
			try {
				vector = xserver.fetchBy(className, "id", id);
				data = new DeltaSetData[vector.size()];
				for (int t = 0; t < data.length; ++t) {
					data[t] = (DeltaSetData) unflatten(vector.elementAt(t));
				}
			} catch (NetworkException ex) {

				// Without an offline cache, a network failure propagates to the caller.
				if (offlineCache == null)
					throw ex;

				vector = new Vector();

				Enumerator enumerator = new Enumerator(this, false, new DeltaSetKey(id, false), offlineCache);

				try {
					for (; ; ) {
						DeltaSetData d = (DeltaSetData) enumerator.fetchNext();
						if (d == null || (id == null ? d.getId() != null : d.getId() == null || !d.getId().equals(id)))
							break;
						vector.addElement(d);
					}
				} finally {
					enumerator.fetchClose();
				}

				data = new DeltaSetData[vector.size()];
				for (int t = 0; t < data.length; ++t) {
					data[t] = (DeltaSetData) vector.elementAt(t);
				}
			}
		}

		try {

			// Each fetched record is posted to the offline cache under the requested id. An
			// IOException from this step becomes a FatalError.
			if (offlineCache != null && data != null) {
				for (int t = 0; t < data.length; ++t) {
					offlineCache.post(new DeltaSetKey(id, false), data[t].toServerData(4));
				}
			}

			return data;
		} catch (IOException ex) {
			throw new FatalError(ex);
		}
	}

	public IDeltaSet fetchRecord(int flags, IDeltaSet key, int matchLevel) throws VException {
		DeltaSetData retcode = (DeltaSetData) fetchRecordImpl(flags, (ILookupDataEx) key, matchLevel);

		if (retcode == null)
			return null;

		// With matchLevel 1 or higher, a record is returned only if its id equals the key's id;
		// otherwise the result is null.
		if (matchLevel >= 1 && !retcode.getId().equals(key.getId()))
			return null;

		return retcode;
	}

	public IDeltaSet[] fetchAll() throws VException {

		Vector vector = fetchAllImpl();
		DeltaSetData[] data = new DeltaSetData[vector.size()];

		// When cacheComplete is set, the vector's elements go straight into the DeltaSetData
		// array. Otherwise each server record is converted by unflatten.
		if (!cacheComplete) {
			for (int t = 0; t < data.length; ++t) {
				data[t] = (DeltaSetData) unflatten(vector.elementAt(t));
			}
		} else {
			vector.copyInto(data);
		}

		return data;
	}

	public IDeltaSet[] fetchQuery(QQuery query) throws VException {

		Vector vector = fetchQueryImpl(query);
		DeltaSetData[] data = new DeltaSetData[vector.size()];

		for (int t = 0; t < data.length; ++t) {
			data[t] = (DeltaSetData) unflatten(vector.elementAt(t));
		}

		return data;
	}

	public IDeltaSet[] fetchCondition(QCondition condition) throws VException {

		// Wraps the condition in a query whose other parts are null.
		QQuery query = new QQuery(null, condition, null);

		return fetchQuery(query);
	}

	public int fetchOpen(boolean reverse) throws VException {
		return fetchOpenImpl(reverse);
	}

	public int fetchQuery(String query) throws VException {
		return fetchQueryImpl(query);
	}

	public int fetchQueryEx(String query) throws VException {
		return fetchQueryExImpl(query);
	}

	public IDeltaSet fetchNext(int handle) throws VException {
		if (cacheComplete)
			return (DeltaSetData) (fetchNextImpl(handle));
		else {
			return (DeltaSetData) unflatten(fetchNextImpl(handle));
		}
	}

	public void fetchClose(int handle) throws VException {
		fetchCloseImpl(handle);
	}

	public void delete(IDeltaSet data) throws VException {
		deleteImpl((ILookupDataEx) data);
	}

	public void update(IDeltaSet data) throws VException {
		// Defaults cacheOnly to false; insert below does the same.
		update(data, false);
	}

	public void update(IDeltaSet data, boolean cacheOnly) throws VException {
		updateImpl((ILookupDataEx) data, cacheOnly);
	}

	public void insert(IDeltaSet data) throws VException {
		insert(data, false);
	}

	public void insert(IDeltaSet data, boolean cacheOnly) throws VException {
		insertImpl((ILookupDataEx) data, cacheOnly);
	}

	public void post(IDeltaSet data) throws VException {
		postImpl((ILookupDataEx) data);
	}

	/**
	 * Reads a key in the layout writeKey produces, including the tag check in
	 * DeltaSetKey.readExternal.
	 */
	public IIndexableKey readKey(ObjectInput dis) throws IOException, ClassNotFoundException {
		DeltaSetKey key = new DeltaSetKey();
		key.readExternal(dis);
		return key;
	}

	public void writeKey(ObjectOutput out, IIndexableKey key) throws IOException {
		((DeltaSetKey) key).writeExternal(out);
	}

	/**
	 * Records are stored with plain object serialization, unlike keys, which use DeltaSetKey's own
	 * externalized layout.
	 */
	public Object readData(ObjectInput dis) throws IOException, ClassNotFoundException {
		return dis.readObject();
	}

	public void writeData(ObjectOutput out, Object data) throws IOException {

		out.writeObject(data);

	}

	protected ILookupKey getKey(ILookupDataEx data) {
		return ((DeltaSetData) data).mainKey();
	}

	protected int getNrKeys() {
		return nrKeys;
	}

	protected IIndexableKey getKeyFromServerData(Object data) {
		return new DeltaSetKey((com.cytelin.v21.codegen.server.DeltaSetData) data);
	}

	protected Object[] getServerKeysFromServerData(Object data) {
		return new DeltaSetKey((com.cytelin.v21.codegen.server.DeltaSetData) data).flatten();
	}

	public ILookupDataEx unflatten(Object data) throws VException {
		// Null stays null; any other value must be a server-side DeltaSetData.
		return data == null ? null : new DeltaSetData((com.cytelin.v21.codegen.server.DeltaSetData) data);
	}

	protected IDatabaseHelper getDatabaseHelper() {
		return this;
	}

	public boolean getRegisterWithDataSource() {
		return false;
	}

	protected IData rawFetchEmptyImpl() {
		return (IData) fetchEmpty();
	}

	static DeltaSetLookup theLookup = null;

	public static IDeltaSet findJoin(BigDecimal id) throws VException {
		if (theLookup == null) {
			// Resolved from the current instance's service manager only when no lookup has been
			// constructed or found yet.
			theLookup = (DeltaSetLookup) ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getServiceObject("DeltaSetLookup");
		}

		// The cache is initialised on every call before the fetch, and a null id yields null.
		theLookup.initializeCache(true);
		return theLookup.fetchEqual(id);
	}
}
