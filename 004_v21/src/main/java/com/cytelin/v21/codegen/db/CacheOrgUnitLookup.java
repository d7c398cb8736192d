/*
 * Provides a secondary lookup over Cache records that is keyed by (orgUnitId, id) and registers
 * itself as a cache listener of CacheLookup's instance when it starts. fetchByOrgUnitId picks its
 * source by state. When cacheComplete is set it reads the reorganised cache, first through an
 * index query and, if that throws, through an ordered scan. Otherwise it asks the server and, on
 * NetworkException, scans the offline cache instead. Every result is then posted into the offline
 * cache. The key, serialisation and unflatten hooks let BasicLookupEx store and rebuild
 * CacheOrgUnitKey keys and CacheData records.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.ICache;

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
import uk.co.calvanex.system.iface.IExternalDataSource;
import uk.co.calvanex.system.iface.server.IServer;
import uk.co.calvanex.system.util.database.IDatabaseHelper;
import uk.co.calvanex.system.util.database.IIndexableKey;

public class CacheOrgUnitLookup extends BasicLookupEx implements ICacheOrgUnitLookup, com.cytelin.v21.dataDistribution.server.iface.ICacheOrgUnitLookup,
		IDatabaseHelper {
	/**
	 * Set to 1 by the static block and returned by getNrKeys.
	 */
	private static int nrKeys = 0;
	private static IExternalDataSource externalDataSource;

	protected IServer server;

	static {
		// A static initialiser runs once when the class loads, so nrKeys is 1 however many
		// instances exist.
		nrKeys++;
	}

	public CacheOrgUnitLookup() {
		// className is the index name passed to fetchBy on both reorgCache and xserver; the other
		// flags are read by BasicLookupEx.
		super.className = ".CacheOrgUnit";
		super.primaryClassName = ".Cache";
		super.disposable = false;
		super.mandatory = false;
		super.cached = false;
		super.noPreload = true;
		super.loadCondition = null;
		super.secondaryIndex = true;
		server = xserver;
	}

	public void setExternalDataSource(IExternalDataSource eds) {
		externalDataSource = eds;
	}

	public void start() {
		super.start();
		// make sure the primary cache lookup is loaded before registering as its listener
		try {
			// A VException here is ignored once CacheLookup.theLookup is set, which registration
			// below depends on.
			ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getService("CacheLookup", this.getAppletContext());
		} catch (VException e) {
			if (CacheLookup.theLookup == null) throw new FatalError(e);
		}
		((BasicLookupEx) CacheLookup.theLookup).addCacheListener(this);
	}

	@Override
	public ICache[] fetchByOrgUnitId(BigDecimal orgUnitId) throws VException {
		Vector vdata = null;
		CacheData[] result = null;
		if (cacheComplete) {
			// try the index lookup in the cache first
			try {
				// Entries from this index query may be CacheData or flattened server records,
				// which is why the copy loop below checks each one.
				vdata = reorgCache.fetchBy(super.className, "orgUnitId", orgUnitId);
			} catch (IOException e) {
				// no index lookup available, so sequentially fetch the cache
				vdata = new Vector();
				// The scan starts at key (orgUnitId, 0), built by the constructor that zeroes id.
				BasicLookupEx.Enumerator cacheIter = new BasicLookupEx.Enumerator(this, false, new CacheOrgUnitKey(orgUnitId, false),
						reorgCache);
				try {
					while (true) {
						CacheData rec = (CacheData) cacheIter.fetchNext();
						if (rec == null)
							break;
						// Records come back in key order, so the first record with a different
						// orgUnitId ends the scan, and a null orgUnitId matches only null. For
						// example, scanning for 5 over (5,1), (5,2), (6,1) collects two records
						// and stops at (6,1).
						if (orgUnitId == null? rec.getOrgUnitId() != null:
								rec.getOrgUnitId() == null || !rec.getOrgUnitId().equals(orgUnitId))
							break;
						vdata.addElement(rec);
					}
				} finally {
					cacheIter.fetchClose();
				}
			}
			result = new CacheData[vdata.size()];
			for (int it = 0; it < result.length; ++it) {
				// Scanned entries are already CacheData, while entries from the index query are
				// turned into CacheData through unflatten.
				result[it] = vdata.elementAt(it) instanceof CacheData ? (CacheData) vdata.elementAt(it)
						: (CacheData) unflatten(vdata.elementAt(it));
			}
		} else {
			try {
				// Server results are always flattened records, so every element passes through
				// unflatten.
				vdata = xserver.fetchBy(super.className, "orgUnitId", orgUnitId);
				result = new CacheData[vdata.size()];
				for (int it = 0; it < result.length; ++it) {
					result[it] = (CacheData) unflatten(vdata.elementAt(it));
				}
			} catch (NetworkException ne) {
				// With no offline cache there is nothing to fall back to, so the network failure
				// reaches the caller.
				if (offlineCache == null) {
					throw ne;
				}
				// server unreachable, so sequentially fetch the offline cache
				vdata = new Vector();
				BasicLookupEx.Enumerator cacheIter = new BasicLookupEx.Enumerator(this, false, new CacheOrgUnitKey(orgUnitId, false),
						offlineCache);
				try {
					while (true) {
						CacheData rec = (CacheData) cacheIter.fetchNext();
						if (rec == null)
							break;
						if (orgUnitId == null? rec.getOrgUnitId() != null:
								rec.getOrgUnitId() == null || !rec.getOrgUnitId().equals(orgUnitId))
							break;
						vdata.addElement(rec);
					}
				} finally {
					cacheIter.fetchClose();
				}
				result = new CacheData[vdata.size()];
				for (int it = 0; it < result.length; ++it) {
					// Entries read from the offline cache are already CacheData and need no
					// unflatten.
					result[it] = (CacheData) vdata.elementAt(it);
				}
			}
		}

		// don't forget to put the data into the cache
		try {
			// This runs after every branch, so records just read from the offline cache are posted
			// back into it under the same keys.
			if (offlineCache != null && result != null) {
				for (int t = 0; t < result.length; ++t) {
					// Every record is posted under its own (orgUnitId, id) key, whichever branch
					// produced it. A failed post ends in FatalError.
					offlineCache.post(new CacheOrgUnitKey(result[t].getOrgUnitId(), result[t].getId()), ((CacheData) result[t]).toServerData(4));
				}
			}
		} catch (IOException e) {
			throw new FatalError(e);
		}
		return result;
	}

	/**
	 * Filters the base-class result by intention. At 1 or more, orgUnitId must match data's, with
	 * null matching only null; at 2 or more, id must match too; any mismatch returns null. For
	 * example, intention 1 with data orgUnitId 5 and a found orgUnitId of 6 gives null.
	 */
	public ICache fetchRecord(int accessMode, ICache data, int intention) throws VException {
		CacheData retcode = (CacheData) fetchRecordImpl(accessMode, (ILookupDataEx) data, intention);
		if (retcode == null)
			return null;
		if (intention >= 1) {
			if (retcode.getOrgUnitId() == null ? data.getOrgUnitId() != null : !retcode.getOrgUnitId().equals(data.getOrgUnitId()))
				return null;
		}
		if (intention >= 2) {
			if (!retcode.getId().equals(data.getId()))
				return null;
		}
		return retcode;
	}

	/**
	 * Builds an empty key and fills it through readExternal, so the version check applies to every
	 * stored key.
	 */
	public IIndexableKey readKey(ObjectInput in) throws IOException, ClassNotFoundException {
		CacheOrgUnitKey retcode = new CacheOrgUnitKey();
		retcode.readExternal(in);
		return retcode;
	}

	/**
	 * Mirrors readKey, and writes the layout that readExternal expects.
	 */
	public void writeKey(ObjectOutput out, IIndexableKey key) throws IOException {
		((CacheOrgUnitKey) key).writeExternal(out);
	}

	/**
	 * Records are stored as plain serialised objects, unlike keys, which use their own
	 * externalised layout.
	 */
	public Object readData(ObjectInput in) throws IOException, ClassNotFoundException {
		return in.readObject();
	}

	public void writeData(ObjectOutput out, Object data) throws IOException {
		out.writeObject(data);
	}

	/**
	 * Builds the same (orgUnitId, id) key that fetchByOrgUnitId uses when it posts to the offline
	 * cache.
	 */
	protected ILookupKey getKey(ILookupDataEx data)
	{
		return new CacheOrgUnitKey(((CacheData) data).getOrgUnitId(), ((CacheData) data).getId());
	}

	protected int getNrKeys()
	{
		return nrKeys;
	}

	protected IIndexableKey getKeyFromServerData(Object flattened) {
		return new CacheOrgUnitKey((com.cytelin.v21.codegen.server.CacheData) flattened);
	}

	/**
	 * Returns [orgUnitId, id] taken from a server-side record, in key order.
	 */
	protected Object[] getServerKeysFromServerData(Object flattened) {
		return new CacheOrgUnitKey((com.cytelin.v21.codegen.server.CacheData) flattened).flatten();
	}

	/**
	 * Null stays null; anything else must be a server-side CacheData, or the cast throws.
	 */
	public ILookupDataEx unflatten(Object flattened) throws VException {
		if (flattened == null)
			return null;
		return new CacheData((com.cytelin.v21.codegen.server.CacheData) flattened);
	}

	/**
	 * The lookup serves as its own database helper, supplying readKey, writeKey, readData and
	 * writeData.
	 */
	protected IDatabaseHelper getDatabaseHelper() {
		return this;
	}

	public boolean getRegisterWithDataSource() {
		return false;
	}
}
