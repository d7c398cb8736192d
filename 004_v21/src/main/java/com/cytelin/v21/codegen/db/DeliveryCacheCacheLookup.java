/*
 * Serves a secondary index over delivery-cache records: given a cache, it returns every delivery
 * record that points at it. With cacheComplete it reads the local reorgCache, otherwise it asks
 * the server. If the indexed fetch fails, it walks the reorganised or offline cache in key order
 * instead, and server rows become DeliveryCacheData through unflatten. Every result is then posted
 * to the offline cache so later network failures can be answered. start must run before use, as it
 * registers this object as a cache listener on DeliveryCacheLookup.theLookup. The class is also
 * its own database helper for reading and writing keys and data.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.ICache;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache;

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

public class DeliveryCacheCacheLookup 
	extends BasicLookupEx
	implements IDeliveryCacheCacheLookup, com.cytelin.v21.dataDistribution.server.iface.IDeliveryCacheCacheLookup, IDatabaseHelper
{
/** keys */
	private static int nrKeys = 0;

	static {
		nrKeys++;
	}

/** external data source */
	private static IExternalDataSource externalDataSource = null;

	/**
	 * Copy of the inherited xserver taken in the constructor; a later change to xserver does not
	 * reach this field.
	 */
	protected IServer server;

	/**
	 * Sets the inherited lookup flags: cached is false, noPreload is true, and secondaryIndex is
	 * set alongside the primary class name ".DeliveryCache".
	 */
	public DeliveryCacheCacheLookup() {
		className = ".DeliveryCacheCache";
		primaryClassName = ".DeliveryCache";
		disposable = false;
		mandatory = false;
		cached = false;
		noPreload = true;
		loadCondition = null;
		secondaryIndex = true;
		server = xserver;
	}

	public void setExternalDataSource(IExternalDataSource xds) {
		externalDataSource = xds;
	}

	public void start() {
		super.start();
		// A failed service request is swallowed only when DeliveryCacheLookup.theLookup is already
		// set, because the next step registers this object as a cache listener on that lookup;
		// otherwise it becomes an unchecked FatalError.
		try {
			ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance())
				.getService("DeliveryCacheLookup", getAppletContext());
		} catch (VException e) {
			if (DeliveryCacheLookup.theLookup == null) throw new FatalError(e);
		}
		((BasicLookupEx)DeliveryCacheLookup.theLookup).addCacheListener(this);
	}

/**
 * @see DeliveryCacheCacheLookup#fetchByCache
 */
	public IDeliveryCache[] fetchByCache(ICache cache)
		throws VException
	{
		// A non-null cache must be a CacheData; its key id is the only search value.
		Vector vv = new Vector();
		vv.addElement(cache == null ? null : ((CacheData)cache).keyId());
		Object[] keys = new Object[vv.size()];
		vv.copyInto(keys);

		Vector v;
		DeliveryCacheData dd[];

		// Either branch ends with one DeliveryCacheData per matching record, and an empty array
		// when nothing matches.
		if (cacheComplete) {
			try {
				v = reorgCache.fetchBy(className, "cache", keys);
			} catch (IOException e) {
				// index lookup failed: scan the reorganised cache instead
				v = new Vector();
				// The scan starts at the first key for this cache and stops at the first record of
				// another cache, so it relies on all records of one cache lying next to each other
				// in key order.
				Enumerator enumerator = new Enumerator(false, new DeliveryCacheCacheKey(cache, false), reorgCache);
				try {
					for ( ; ; ) {
						DeliveryCacheData data = (DeliveryCacheData)enumerator.fetchNext();
						if (data == null)
							break;
						// Null-aware match: with a null cache the run continues only while the
						// record's cache is null as well.
						if (cache == null ? data.getCache() != null : data.getCache() == null || !data.getCache().equals(cache))
							break;
						v.addElement(data);
					}
				} finally {
					enumerator.fetchClose();
				}
			}

			dd = new DeliveryCacheData[v.size()];
			for (int i = 0; i < dd.length; i++) {
				// Indexed results may already be DeliveryCacheData or may still be server records;
				// only the latter go through unflatten.
				dd[i] = v.elementAt(i) instanceof DeliveryCacheData ? (DeliveryCacheData)v.elementAt(i) : (DeliveryCacheData)unflatten(v.elementAt(i));
			}
		} else {
			try {
				// Each server row is a server-side record and is converted with unflatten.
				v = xserver.fetchBy(className, "cache", keys);
				dd = new DeliveryCacheData[v.size()];
				for (int i = 0; i < dd.length; i++) {
					dd[i] = (DeliveryCacheData)unflatten(v.elementAt(i));
				}
			} catch (NetworkException e) {
				// With no offline cache the network failure reaches the caller; with one, the
				// records stored there by earlier fetches are scanned the same way as the
				// reorgCache fallback.
				if (offlineCache == null) {
					throw e;
				}

				v = new Vector();
				Enumerator enumerator = new Enumerator(false, new DeliveryCacheCacheKey(cache, false), offlineCache);
				try {
					for ( ; ; ) {
						DeliveryCacheData data = (DeliveryCacheData)enumerator.fetchNext();
						if (data == null)
							break;
						if (cache == null ? data.getCache() != null : data.getCache() == null || !data.getCache().equals(cache))
							break;
						v.addElement(data);
					}
				} finally {
					enumerator.fetchClose();
				}
				dd = new DeliveryCacheData[v.size()];
				for (int i = 0; i < dd.length; i++) {
					dd[i] = (DeliveryCacheData)v.elementAt(i);
				}
			}
		}

		try {
			// Every record fetched, from any path, is posted to the offline cache under its own
			// cache and id key. A later network failure can then be served from it. A write error
			// becomes an unchecked FatalError.
			if (offlineCache != null && dd != null) {
				for (int t = 0; t < dd.length; t++) {
					Object data = dd[t].toServerData(4);
					offlineCache.post(new DeliveryCacheCacheKey(dd[t].getCache(), dd[t].getId()), data);
				}
			}
		} catch (IOException e) {
			throw new FatalError(e);
		}

		return dd;
	}

	/**
	 * Delegates to fetchRecordImpl, then checks the found record against data according to match:
	 * 0 or less accepts any result, 1 also requires the same cache, and 2 or more also requires
	 * the same id. For example, match 2 with equal caches but ids 7 and 8 returns null.
	 */
	public IDeliveryCache fetchRecord(int source, IDeliveryCache data, int match)
		throws VException
	{
		DeliveryCacheData retcode = (DeliveryCacheData)fetchRecordImpl(source, (ILookupDataEx)data, match);
		if (retcode == null)
			return null;
		if (match >= 1) {
			if (!retcode.getCache().equals(data.getCache()))
				return null;
		}
		if (match >= 2) {
			if (!retcode.getId().equals(data.getId()))
				return null;
		}
		return retcode;
	}

	/**
	 * Rebuilds a key from the form written by writeKey, so the two must stay symmetric.
	 */
	public IIndexableKey readKey(ObjectInput in)
		throws IOException, ClassNotFoundException
	{
		DeliveryCacheCacheKey retcode = new DeliveryCacheCacheKey();
		retcode.readExternal(in);
		return retcode;
	}

	/**
	 * The key must be a DeliveryCacheCacheKey, or the cast throws ClassCastException.
	 */
	public void writeKey(ObjectOutput out, IIndexableKey key)
		throws IOException
	{
		((DeliveryCacheCacheKey)key).writeExternal(out);
	}

	/**
	 * Data comes back through plain Java deserialization, mirroring writeData.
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
		// The index key is built from the record's cache and id; getCache may first load the cache
		// through CacheLookup when only its id is known.
		return new DeliveryCacheCacheKey(((DeliveryCacheData)data).getCache(), ((DeliveryCacheData)data).getId());
	}

	protected int getNrKeys()
	{
		return nrKeys;
	}

/**
 * Returns a key on the given server data record.
 *
 * @param data
 *              The server-data record.
 * @return
 *              The key on the given record.
 */
	protected IIndexableKey getKeyFromServerData(Object data)
	{
		// Builds the key straight from a server-side record, with no conversion to
		// DeliveryCacheData.
		return new DeliveryCacheCacheKey((com.cytelin.v21.codegen.server.DeliveryCacheData)data);
	}

	protected Object[] getServerKeysFromServerData(Object data) 
	{
		// Gives the same key as getKeyFromServerData, flattened to an object array.
		return new DeliveryCacheCacheKey((com.cytelin.v21.codegen.server.DeliveryCacheData)data).flatten();
	}

	public ILookupDataEx unflatten(Object serverData)
		throws VException
	{
		// A null server record maps to null rather than to an empty DeliveryCacheData.
		if (serverData == null)
			return null;
		return new DeliveryCacheData((com.cytelin.v21.codegen.server.DeliveryCacheData)serverData);
	}

	protected IDatabaseHelper getDatabaseHelper()
	{
		// Returning this means the readKey, writeKey, readData and writeData methods above handle
		// storage for the inherited lookup.
		return this;
	}

/**
 * @return boolean false
 */
	public boolean getRegisterWithDataSource()
	{
		return false;
	}
}
