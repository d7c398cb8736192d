/*
 * Primary lookup for ProcessDocument records keyed by id, with single-record, multi-record, query,
 * cursor and write operations built on the base lookup. The first instance constructed, or one
 * obtained by findJoin from the service manager, is kept in theLookup; the documentNo secondary
 * lookup registers itself with that instance as a cache listener. Reads use reorgCache when
 * cacheComplete is set and the server otherwise, and fetchById falls back to reorgCache or
 * offlineCache scans when they fail. Server records are unflattened into ProcessDocumentData,
 * while cached entries may already be in that form.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;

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

public class ProcessDocumentLookup extends BasicLookupEx implements IProcessDocumentLookup,com.cytelin.v21.dataDistribution.server.iface.IProcessDocumentLookup,IDatabaseHelper {
   /**
    * Ends as 1 after the static block below runs, and getNrKeys returns it.
    */
   private static int nrKeys =0;
    /**
     * Static, so every instance shares the last value given to setExternalDataSource.
     */
    private static IExternalDataSource externalDataSource;
protected IServer server;
// set lazily, by the first constructed instance or by findJoin
static ProcessDocumentLookup theLookup = null;
    /*======================================================================
     *  Construction
     *====================================================================*/
static {
nrKeys++;
}
   /**
    * Resolves theLookup through the service manager only when it is unset, then looks up the
    * record by id; a null id returns null.
    */
   public static IProcessDocument findJoin(BigDecimal id) throws VException {
           if (theLookup == null) 
               theLookup = (ProcessDocumentLookup)ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance() ).getServiceObject("ProcessDocumentLookup");
                   // initializeCache(true) runs on every call, not only when theLookup is first
                   // resolved.
                   theLookup.initializeCache(true);                            
                return theLookup.fetchEqual(id);
        }
  public ProcessDocumentLookup() {
    super.className = ".ProcessDocument";
    super.disposable=false;
    super.mandatory=false;
    super.cached=false;
    super.noPreload=true;
    super.loadCondition=null;
	// Only the first instance becomes theLookup; later instances leave it in place.
	if (theLookup==null) theLookup=this;
server = super.xserver;
}
  public void setExternalDataSource(IExternalDataSource es) {
    externalDataSource = es;
  }
/**
 * Related lookups are started after the base start. A VException from either is ignored, so this
 * start still completes.
 */
public void start() {
	super.start();
    try {
    	ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getService("ProcessFileRefLookup", getAppletContext());
    } catch (VException e) {
    }
    try {
      	ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getService("ProcessTransLookup", getAppletContext());
    } catch (VException e) {
    }
}
/**
 * A new blank record, also used by rawFetchEmptyImpl.
 */
public IProcessDocument fetchEmpty() { return new ProcessDocumentData(); }
public IProcessDocument fetchEmpty(Vector V) { 
	return new ProcessDocumentData(V);
}
public IProcessDocument fetchEqual(BigDecimal id) throws VException {
	// A null id returns null without calling fetchEqualImpl.
	if (id==null) return null;
	return (ProcessDocumentData)fetchEqualImpl(new ProcessDocumentKey(id));
}
public IProcessDocument fetchEqual(Vector V) throws VException {
	// The vector's first element is parsed as the id string.
	return (ProcessDocumentData)fetchEqualImpl(new ProcessDocumentKey(V));
}


  /*======================================================================
   *  Cached and non cached interface
   *====================================================================*/
public IProcessDocument[] fetchById(BigDecimal id) throws VException {
	Vector V;
	ProcessDocumentData[] D;
	// With a complete cache the indexed fetch goes to reorgCache, and an IOException there
	// switches to a scan.
	if (cacheComplete) {
		try {
			V = reorgCache.fetchBy(className, "id", id);
		} catch (IOException e) {
			V = new Vector();
			BasicLookupEx.Enumerator E = new BasicLookupEx.Enumerator(this, false, new ProcessDocumentKey(id, false), reorgCache);
			try {
				while(true) {
					ProcessDocumentData REC = (ProcessDocumentData)E.fetchNext();
					if (REC==null) break;
					// A null id matches only records whose id is null; the scan stops at the first
					// record that does not match.
					if (id == null) {
						if (REC.getId() != null) break;
					} else if (REC.getId() == null || !REC.getId().equals(id)) break;
					V.addElement(REC);
				}
			} finally {
			
				E.fetchClose();
			}
		}
		D = new ProcessDocumentData[V.size()]; 
		// reorgCache.fetchBy entries may be ProcessDocumentData already or server form needing
		// unflatten.
		for (int i=0; i<D.length; i++) D[i] = V.elementAt(i) instanceof ProcessDocumentData ? (ProcessDocumentData)V.elementAt(i) : (ProcessDocumentData)unflatten(V.elementAt(i));
	} else {
		try {
			V  = xserver.fetchBy(className, "id", id);
			D = new ProcessDocumentData[V.size()]; 
			for (int i=0; i<D.length; i++) D[i] = (ProcessDocumentData)unflatten(V.elementAt(i));
		} catch (NetworkException ne) {
			// Without an offline cache a network failure reaches the caller unchanged.
			if (offlineCache==null)
				throw ne;
			V = new Vector();
			BasicLookupEx.Enumerator E = new BasicLookupEx.Enumerator(this, false, new ProcessDocumentKey(id, false), offlineCache);
			try {
				while(true) {
					ProcessDocumentData REC = (ProcessDocumentData)E.fetchNext();
					if (REC==null) break;
					if (id == null) {
						if (REC.getId() != null) break;
					} else if (REC.getId() == null || !REC.getId().equals(id)) break;
					V.addElement(REC);
				}
			} finally {
				E.fetchClose();
			}
			D = new ProcessDocumentData[V.size()]; 
			for (int i=0; i<D.length; i++) D[i] = (ProcessDocumentData)V.elementAt(i);
		}
	}
	try {
		if (offlineCache!=null)	{
			// Each result is posted under a key built from the requested id, in toServerData(4)
			// form.
			if (D!=null)				
				for (int t=0;t<D.length;t++)
					offlineCache.post(new ProcessDocumentKey(id, false),((ProcessDocumentData)D[t]).toServerData(4));
		}
		return D;
	} catch (IOException e) {
		throw new FatalError(e); //not the fetch that failed but something else very important!!!
	}
}
/**
 * matchingLevel 0 accepts any record fetchRecordImpl finds; 1 or more also requires an equal id.
 */
public IProcessDocument fetchRecord(int mode, IProcessDocument template, int matchingLevel) throws VException {
  ProcessDocumentData retcode = (ProcessDocumentData)fetchRecordImpl(mode,(ILookupDataEx)template, matchingLevel);
  if (retcode == null) return null;
  if (matchingLevel >= 1 && !retcode.getId().equals(template.getId())) return null;
  return retcode;
}
/**
 * Data from fetchAllImpl is in server form unless the cache is complete.
 */
public IProcessDocument[] fetchAll() throws VException {
  Vector V =  fetchAllImpl();
  ProcessDocumentData[] D = new ProcessDocumentData[V.size()]; 
  if (!cacheComplete) {
    for (int i=0; i<D.length; i++) D[i] = (ProcessDocumentData)unflatten(V.elementAt(i));
    return D;
  }
  // Cached entries are copied directly, so each must already be a ProcessDocumentData, or copyInto
  // throws ArrayStoreException.
  V.copyInto(D);
  return D;
}
/**
 * Unlike fetchAll, query results are always unflattened.
 */
public IProcessDocument[] fetchQuery(QQuery query) throws VException {
  Vector V =  (Vector)fetchQueryImpl(query);
  ProcessDocumentData[] D = new ProcessDocumentData[V.size()]; 
  for (int i=0; i<D.length; i++) D[i] = (ProcessDocumentData)unflatten(V.elementAt(i));
  return D;
}
public IProcessDocument[] fetchCondition(QCondition condition) throws VException {
	// The condition is wrapped in a QQuery whose other two parts are null.
	return fetchQuery(new QQuery(null,condition,null));
}
/**
 * These return an int handle for fetchNext and fetchClose.
 */
public int fetchOpen(boolean HighToLow) throws VException { return fetchOpenImpl(HighToLow); }
public int fetchQuery(String query) throws VException { return fetchQueryImpl(query); }
public int fetchQueryEx(String query) throws VException { return fetchQueryExImpl(query); }
/**
 * Entries are unflattened only when the cache is incomplete, matching fetchAll.
 */
public IProcessDocument fetchNext(int handle) throws VException { return (cacheComplete?(ProcessDocumentData)fetchNextImpl(handle):(ProcessDocumentData)unflatten(fetchNextImpl(handle))); }
public void fetchClose(int handle) throws VException  { fetchCloseImpl(handle); }
public void delete(IProcessDocument data) throws VException { deleteImpl((ILookupDataEx)data); }
/**
 * Plain update and insert pass temp as false.
 */
public void update(IProcessDocument data) throws VException { update(data, false); }
public void update(IProcessDocument data, boolean temp) throws VException { updateImpl((ILookupDataEx)data, temp); }
public void insert(IProcessDocument data) throws VException { insert(data, false); }
public void insert(IProcessDocument data, boolean temp) throws VException { insertImpl((ILookupDataEx)data, temp); }
public void post(IProcessDocument data) throws VException { postImpl((ILookupDataEx)data); }
  /*======================================================================
   *  IDatabaseHelper implementation
   *====================================================================*/
	
	public IIndexableKey readKey(ObjectInput s) throws IOException, ClassNotFoundException {
		// Pairs with writeKey, using ProcessDocumentKey's marker-guarded stream form.
		ProcessDocumentKey retcod = new ProcessDocumentKey();
		retcod.readExternal(s);
		return retcod;
	}
	
	public void writeKey(ObjectOutput s, IIndexableKey key) throws IOException {
		((ProcessDocumentKey)key).writeExternal(s);
	}

	public Object readData(ObjectInput s) throws IOException, ClassNotFoundException {
		return s.readObject();
	}

	public void writeData(ObjectOutput s, Object data) throws IOException {
		s.writeObject(data);
	}

/**
 * Uses the record's own main key, unlike the secondary lookup, which builds a composite key.
 */
protected ILookupKey getKey(ILookupDataEx data) { return ((ProcessDocumentData)data).mainKey(); }
protected int getNrKeys() { return nrKeys; }

protected IIndexableKey getKeyFromServerData(Object data) { return new ProcessDocumentKey((com.cytelin.v21.codegen.server.ProcessDocumentData)data); }
/**
 * A one-element array holding the record's id.
 */
protected Object[] getServerKeysFromServerData(Object data) { return new ProcessDocumentKey((com.cytelin.v21.codegen.server.ProcessDocumentData)data).flatten(); }
public ILookupDataEx unflatten(Object o) throws VException {
  // A null input yields null instead of an empty record.
  if (o==null) return null;
  return new ProcessDocumentData((com.cytelin.v21.codegen.server.ProcessDocumentData)o);
}

protected IData rawFetchEmptyImpl() {
  return (IData)fetchEmpty();
}
protected IDatabaseHelper getDatabaseHelper() {
	// This lookup is its own serialisation helper for the database layer.
	return this;
  }
public boolean getRegisterWithDataSource() {
		return false;
	}
  }
