/*
 * Gives typed access to process transaction records by wrapping the generic lookup operations of
 * BasicLookupEx and converting the raw server records they return into ProcessTransData through
 * unflatten. Reads by id go to the reorg cache when the cache is complete and to the server
 * otherwise. A server NetworkException falls back to the offline cache when one exists, and rows
 * fetched by id are written back to the offline cache. A static shared instance, set by the first
 * constructor call or resolved from the service manager, serves the static findJoin entry point.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessTrans;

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

public class ProcessTransLookup
	extends BasicLookupEx
	implements com.cytelin.v21.codegen.db.IProcessTransLookup,
		com.cytelin.v21.dataDistribution.server.iface.IProcessTransLookup,
		IDatabaseHelper
{
	/**
	 * The static initializer raises this to 1 when the class loads, and getNrKeys reports that
	 * count to the base class.
	 */
	private static int nrKeys = 0;
	/**
	 * Static, so setExternalDataSource on any instance replaces the value for every instance.
	 */
	private static IExternalDataSource externalDataSource = null;
	protected IServer server;

	static {
		nrKeys++;
	}

	/**
	 * Resolves the shared instance from the current thread's service manager only while none is
	 * set. It then calls initializeCache(true) on every call before the keyed fetch, and a null id
	 * yields null.
	 */
	public static com.cytelin.v21.dataDistribution.server.iface.IProcessTrans 
		findJoin(BigDecimal id) throws VException {
			if (theLookup == null) {
				ProcessTransLookup obj = 
					(ProcessTransLookup)ServiceManagerFactory.findServiceManager
						(InstanceThread.currentInstance()).getServiceObject("ProcessTransLookup");
						theLookup = obj;
			}
			theLookup.initializeCache(true);
		return theLookup.fetchEqual(id);
	}

	/**
	 * Holds the first instance constructed, or the one findJoin obtained from the service manager.
	 */
	static ProcessTransLookup theLookup = null;

	public ProcessTransLookup() {
		super();

		// className is the record type name passed to the server and cache fetchBy calls, so it
		// must match the server-side class name.
		super.className = ".ProcessTrans";
		super.disposable = false;
		super.mandatory = false;
		super.cached = false;
		super.noPreload = true;
		super.loadCondition = null;

		// Later instances leave the shared reference unchanged, so findJoin keeps using the first
		// one.
		if (theLookup == null) theLookup = this;
		// Takes whatever xserver holds right after the base constructor has run.
		this.server = super.xserver;
	}

	public void setExternalDataSource(IExternalDataSource ds) {
		externalDataSource = ds;
	}

	public void start() {
		super.start();
		try {
			// Starts the ProcessFileRefLookup service alongside this one; a VException from that
			// request is swallowed, so start still succeeds.
			ServiceManagerFactory.findServiceManager(
			   InstanceThread.currentInstance()).getService("ProcessFileRefLookup", getAppletContext());
		}
		catch (VException e) { /* a failure to start the referenced lookup is ignored */ }
	}

	public IProcessTrans fetchEmpty() {
		return new ProcessTransData();
	}

	public IProcessTrans fetchEmpty(Vector data) {
		return new ProcessTransData((Vector) data);
	}

	public IProcessTrans fetchEqual(BigDecimal id) throws VException {
		// A null id returns null without touching the cache or the server.
		if (id == null) return null;
		return (ProcessTransData) fetchEqualImpl(new ProcessTransKey(id));
	}

	public IProcessTrans fetchEqual(Vector data) throws VException {
		return (ProcessTransData) fetchEqualImpl(new ProcessTransKey(data));
	}

	/**
	 * Uses one of three sources: the reorg cache when cacheComplete is set, the server otherwise,
	 * and the offline cache when the server throws NetworkException. Every row found is then
	 * posted to the offline cache, whichever source supplied it.
	 */
	public IProcessTrans[] fetchById( 
		BigDecimal id) throws VException 
	{
		Vector vec;
		ProcessTransData [] rows;
		if (super.cacheComplete) {
			try {
				vec = super.reorgCache.
					fetchBy(super.className, "id", id);
			}
			catch (IOException ioe) {
				// The cache fetchBy failed, so the rows are collected by scanning the reorg cache
				// from the key built for id.
				vec = new Vector();
				Enumerator recs = new Enumerator(this, false, 
					new ProcessTransKey(id, false), super.reorgCache);
				try {
					ProcessTransData rec;
					// Stops at the first record whose id differs, so only the run of matching
					// records at the key position is kept. With a null id, only records whose id
					// is null match.
					while ((rec = (ProcessTransData) recs.fetchNext()) != null &&
						   (id == null?rec.getId()==null:
						   (rec.getId()!=null && 
						   rec.getId().equals(id)))) {
						vec.addElement(rec);
					}
				}
				finally {
					recs.fetchClose();
				}
			}
			rows = new ProcessTransData[vec.size()];
			for (int counter = 0; counter < rows.length; counter++)
			{
				// Cache entries may already be ProcessTransData, so only the other entries go
				// through unflatten.
				rows[counter] = 
						(ProcessTransData) 
						(vec.elementAt(counter) instanceof ProcessTransData ? vec.elementAt(counter) :
						ProcessTransLookup.this.unflatten
						(vec.elementAt(counter)));
			}
		}
		else {
			try {
				vec = super.xserver.fetchBy(super.className, "id", id);
				rows = new ProcessTransData[vec.size()];
				for (int counter = 0; counter < rows.length; counter++)
				{
					rows[counter] = 
							(ProcessTransData) 
							ProcessTransLookup.this.unflatten
							(vec.elementAt(counter));
				}
			}
			catch (NetworkException ne) {
				// With no offline cache, the network failure reaches the caller.
				if (super.offlineCache == null) throw(ne);
				vec = new Vector();
				Enumerator recs = new Enumerator(this, false, 
					new ProcessTransKey(id, false), super.offlineCache);
				try {
					ProcessTransData rec;
					while ((rec = (ProcessTransData) recs.fetchNext()) != null &&
						   (id == null?rec.getId()==null:
						   (rec.getId()!=null && 
						   rec.getId().equals(id)))) {
						vec.addElement(rec);
					}
				}
				finally {
					recs.fetchClose();
				}
				// The enumerator already produced ProcessTransData, so these rows are copied
				// without unflatten.
				rows = new ProcessTransData[vec.size()];
				for(int counter = 0; counter < rows.length ; counter++) 
					rows[counter] = (ProcessTransData )
									vec.elementAt(counter);
			}
		}
	
		try {
			// Each row is posted under the same id key, with 4 passed to toServerData. An empty
			// result posts nothing, and an IOException here becomes a FatalError.
			if (super.offlineCache != null && rows != null) {
				for (int t = 0; t < rows.length; t++) {
					super.offlineCache.post
					(
						new ProcessTransKey(id, false), 
						rows[t].toServerData(4)
					);
				}
			}
		}
		catch(IOException e) {
			throw(new FatalError(e));
		}
		return rows;
	}

	public IProcessTrans fetchRecord(
		int method, IProcessTrans data, int index) throws VException {
		ProcessTransData rec;
		rec = (ProcessTransData)fetchRecordImpl(method, (ILookupDataEx) data, index);
		if (rec == null) return null;
		// For index 1 and above, a record with a different id from data counts as no match, so
		// stepping past the id yields null. Index 0 returns whatever the base call found.
		if (index >= 1) {
			if (rec.getId() == null ? data.getId() != null : !rec.getId().equals(data.getId())) return null;
		}
		return rec;
	}

	public IProcessTrans [] fetchAll() throws VException {
		Vector vec = fetchAllImpl();
		ProcessTransData [] rows = new ProcessTransData[vec.size()];
		// When cacheComplete is set, the vector already holds ProcessTransData and is copied as
		// is; otherwise each raw element is converted.
		if (!super.cacheComplete) for (int counter = 0;
				counter < rows.length; counter++) {
				rows[counter] = 
					(ProcessTransData) 
					ProcessTransLookup.this.unflatten
					(vec.elementAt(counter));
			}
		else vec.copyInto(rows);
		return rows;
	}

	public IProcessTrans [] fetchQuery(QQuery query) throws VException {
		Vector vec = fetchQueryImpl(query);
		ProcessTransData [] rows = new ProcessTransData[vec.size()];
		// Unlike fetchAll, query results are always converted, whatever the cache state.
		for(int counter = 0; counter < rows.length ; counter++) {
			rows[counter] = (ProcessTransData)
				unflatten(vec.elementAt(counter));
		}
		return rows;
	}

	public IProcessTrans [] fetchCondition(QCondition query) throws VException {
		// Wraps the condition as the only non-null part of a QQuery.
		QQuery nquery = new QQuery(null, query, null);
		return fetchQuery(nquery);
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

	public IProcessTrans fetchNext(int id) throws VException {
		// unflatten returns null for null, so an exhausted fetch returns null in both branches.
		return (super.cacheComplete)?(ProcessTransData)fetchNextImpl(id):(ProcessTransData)
					unflatten(fetchNextImpl(id));
	}

	public void fetchClose(int id) throws VException {
		fetchCloseImpl(id);
	}

	public void delete(IProcessTrans data) throws VException {
		deleteImpl((ILookupDataEx) data);
	}

	public void update(IProcessTrans data) throws VException {
		// These overloads pass false as the flag to the base insert and update.
		update(data, false);
	}

	public void update(IProcessTrans data, boolean f) throws VException {
		updateImpl((ILookupDataEx) data, f);

	}

	public void insert(IProcessTrans data) throws VException {
		insert(data, false);
	}

	public void insert(IProcessTrans data, boolean f) throws VException {
		insertImpl((ILookupDataEx) data, f);
	}

	public void post(IProcessTrans data) throws VException {
		postImpl((ILookupDataEx) data);

	}


	public IIndexableKey  readKey(ObjectInput oinput) throws
		IOException, ClassNotFoundException {
		// Keys use ProcessTransKey's own externalized form, and writeKey casts, so any other key
		// type fails with ClassCastException.
		ProcessTransKey key = new ProcessTransKey();
		key.readExternal(oinput);
		return key;
	}

	public void writeKey(ObjectOutput ooutput, IIndexableKey indexableKey) throws
		IOException {
		((ProcessTransKey) indexableKey).writeExternal(ooutput);
	}
	public Object readData(ObjectInput oinput) throws
			IOException, ClassNotFoundException {
		// Record data uses plain Java object serialization in both directions.
		return (Object) oinput.readObject();
	}

	public void writeData(ObjectOutput ooutput, Object indexableData) throws
		IOException {
		ooutput.writeObject(indexableData);
	}

	protected ILookupKey getKey(ILookupDataEx data) {
		return ((ProcessTransData) data).mainKey();
	}

	protected int getNrKeys() { return nrKeys; };

	protected IIndexableKey getKeyFromServerData(Object data) { 
		// Expects the server-side ProcessTransData, not the client class of the same name.
		return new ProcessTransKey((com.cytelin.v21.codegen.server.ProcessTransData) 
									data); 
	}

	protected Object [] getServerKeysFromServerData(Object data) {
		return (new ProcessTransKey(
			(com.cytelin.v21.codegen.server.ProcessTransData)data)).flatten();
	} 

	public ILookupDataEx unflatten(Object data) throws VException { 
		// Null stays null, and any other value must be a server-side ProcessTransData.
		if (data == null) return null;
		return new ProcessTransData((com.cytelin.v21.codegen.server.ProcessTransData) 
									data); 
	}

	protected IDatabaseHelper getDatabaseHelper() {
		// The lookup is its own database helper and supplies the key and data serialization
		// methods above.
		return this;
	}

	protected IData rawFetchEmptyImpl() {
		return (IData) fetchEmpty();
	}

	public boolean getRegisterWithDataSource() { return(false); }

}
