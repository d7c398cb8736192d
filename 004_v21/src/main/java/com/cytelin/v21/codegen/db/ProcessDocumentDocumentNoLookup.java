/*
 * Serves ProcessDocument records through a secondary index on documentNo, returning every record
 * whose documentNo matches. fetchByDocumentNo reads from reorgCache when cacheComplete is set and
 * from the server otherwise. If that read fails, it falls back to an index scan of reorgCache or
 * offlineCache that stops at the first record with another documentNo. Each result is then posted
 * into offlineCache, when one exists, under a composite documentNo/id key. start binds this lookup
 * to the shared primary ProcessDocumentLookup so it receives that lookup's cache notifications.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;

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

/**
 * Secondary lookup over the same records as ProcessDocumentLookup, named by primaryClassName in
 * the constructor.
 */
public class ProcessDocumentDocumentNoLookup extends BasicLookupEx implements IProcessDocumentDocumentNoLookup,com.cytelin.v21.dataDistribution.server.iface.IProcessDocumentDocumentNoLookup,IDatabaseHelper {
    /*======================================================================
     *  Variable definitions
     *====================================================================*/
private static int nrKeys =0;
/**
 * Static, so setExternalDataSource on any instance replaces the value for all of them.
 */
private static IExternalDataSource externalDataSource;
protected IServer server;
    /*======================================================================
     *  Construction
     *====================================================================*/
static {
// Runs once at class initialisation after nrKeys = 0, so getNrKeys returns 1.
nrKeys++;
}
public ProcessDocumentDocumentNoLookup() {
    super.className = ".ProcessDocumentDocumentNo";
    super.primaryClassName = ".ProcessDocument";
    super.disposable=false;
    super.mandatory=false;
    super.cached=false;
    super.noPreload=true;
    super.loadCondition=null;
	super.secondaryIndex=true;
// Captures xserver as it is when the constructor runs.
server = super.xserver;
}
  public void setExternalDataSource(IExternalDataSource es) {
    externalDataSource = es;
  }
public void start() {
	// The base start runs before the primary lookup is fetched and this instance is registered as
	// its listener.
	super.start();
    try {
    	// Starting the primary lookup first lets its constructor set
    	// ProcessDocumentLookup.theLookup, which the listener registration below uses. A
    	// VException here is ignored once a primary instance exists.
    	ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getService("ProcessDocumentLookup", getAppletContext());
    } catch (VException e) {
    	if (ProcessDocumentLookup.theLookup==null) throw new FatalError(e);
    }
    ((BasicLookupEx)ProcessDocumentLookup.theLookup).addCacheListener(this);
}
  /*======================================================================
   *  Cached and non cached interface
   *====================================================================*/
public IProcessDocument[] fetchByDocumentNo(int documentNo) throws VException {
	Vector V;
	ProcessDocumentData[] D;
	// With a complete cache the indexed fetch goes to reorgCache, and an IOException there
	// switches to the scan below.
	if (cacheComplete) {
		try {
			V = reorgCache.fetchBy(className, "documentNo", new Integer(documentNo));
		} catch (IOException e) {
			V = new Vector();
			BasicLookupEx.Enumerator E = new BasicLookupEx.Enumerator(this, false, new ProcessDocumentDocumentNoKey(documentNo, false), reorgCache);
			try {
				while(true) {
					ProcessDocumentData REC = (ProcessDocumentData)E.fetchNext();
					if (REC==null) break;
					// The scan relies on the index ordering records by documentNo; for documentNo
					// 7 over entries 7, 7, 9 it collects two records and stops at 9.
					if (REC.getDocumentNo() != documentNo) break;
					V.addElement(REC);
				}
			} finally {
				E.fetchClose();
			}
		}
		D = new ProcessDocumentData[V.size()]; 
		// reorgCache.fetchBy may return records already in ProcessDocumentData form or in server
		// form, while scanned entries are always ProcessDocumentData.
		for (int i=0; i<D.length; i++) D[i] = V.elementAt(i) instanceof ProcessDocumentData ? (ProcessDocumentData)V.elementAt(i) : (ProcessDocumentData)unflatten(V.elementAt(i));
	} else {
		try {
			// Server results arrive in server form, so each is unflattened.
			V  = xserver.fetchBy(className, "documentNo", new Integer(documentNo));
			D = new ProcessDocumentData[V.size()]; 
			for (int i=0; i<D.length; i++) D[i] = (ProcessDocumentData)unflatten(V.elementAt(i));
		} catch (NetworkException ne) {
			// Without an offline cache a network failure reaches the caller unchanged.
			if (offlineCache==null)
				throw ne;
			V = new Vector();
			BasicLookupEx.Enumerator E = new BasicLookupEx.Enumerator(this, false, new ProcessDocumentDocumentNoKey(documentNo, false), offlineCache);
			try {
				while(true) {
					ProcessDocumentData REC = (ProcessDocumentData)E.fetchNext();
					if (REC==null) break;
					if (REC.getDocumentNo() != documentNo) break;
					V.addElement(REC);
				}
			} finally {
				E.fetchClose();
			}
			D = new ProcessDocumentData[V.size()]; 
			// Scanned records are already ProcessDocumentData and need no unflatten.
			for (int i=0; i<D.length; i++) D[i] = (ProcessDocumentData)V.elementAt(i);
		}
	}
	try {
		// Results from every path are written back in toServerData(4) form, keyed by documentNo
		// and record id, so they can be read later when offline.
		if (offlineCache!=null)	{
			if (D!=null)				
				for (int t=0;t<D.length;t++)
					offlineCache.post(new ProcessDocumentDocumentNoKey(documentNo, D[t].getId()),((ProcessDocumentData)D[t]).toServerData(4));
		}
		return D;
	} catch (IOException e) {
		throw new FatalError(e); //not the fetch that failed but something else very important!!!
	}
}
/**
 * matchingLevel 0 accepts whatever record fetchRecordImpl finds; 1 also requires the same
 * documentNo, and 2 the same id too. For template documentNo 5 at level 1, a found record with
 * documentNo 6 gives null.
 */
public IProcessDocument fetchRecord(int mode, IProcessDocument template, int matchingLevel) throws VException {
  ProcessDocumentData retcode = (ProcessDocumentData)fetchRecordImpl(mode,(ILookupDataEx)template, matchingLevel);
  if (retcode == null) return null;
  if (matchingLevel >= 1 && retcode.getDocumentNo() != template.getDocumentNo()) return null;
  if (matchingLevel >= 2 && !retcode.getId().equals(template.getId())) return null;
  return retcode;
}

  /*======================================================================
   *  IDatabaseHelper implementation
   *====================================================================*/
	
	public IIndexableKey readKey(ObjectInput s) throws IOException, ClassNotFoundException {
		// Pairs with writeKey: keys go to the stream through ProcessDocumentDocumentNoKey's own
		// externalised form.
		ProcessDocumentDocumentNoKey retcod = new ProcessDocumentDocumentNoKey();
		retcod.readExternal(s);
		return retcod;
	}
	
	public void writeKey(ObjectOutput s, IIndexableKey key) throws IOException {
		((ProcessDocumentDocumentNoKey)key).writeExternal(s);
	}

	/**
	 * Record data is stored with standard Java object serialisation.
	 */
	public Object readData(ObjectInput s) throws IOException, ClassNotFoundException {
		return s.readObject();
	}

	public void writeData(ObjectOutput s, Object data) throws IOException {
		s.writeObject(data);
	}

/**
 * Including id keeps records that share a documentNo distinct in the index.
 */
protected ILookupKey getKey(ILookupDataEx data) { return new ProcessDocumentDocumentNoKey(((ProcessDocumentData)data).getDocumentNo(), ((ProcessDocumentData)data).getId()); }
protected int getNrKeys() { return nrKeys; }

protected IIndexableKey getKeyFromServerData(Object data) { return new ProcessDocumentDocumentNoKey((com.cytelin.v21.codegen.server.ProcessDocumentData)data); }
/**
 * Same key as getKeyFromServerData, flattened into an array.
 */
protected Object[] getServerKeysFromServerData(Object data) { return new ProcessDocumentDocumentNoKey((com.cytelin.v21.codegen.server.ProcessDocumentData)data).flatten(); }
public ILookupDataEx unflatten(Object o) throws VException {
  // A null input yields null instead of an empty record.
  if (o==null) return null;
  return new ProcessDocumentData((com.cytelin.v21.codegen.server.ProcessDocumentData)o);
}
protected IDatabaseHelper getDatabaseHelper() {
	// This lookup is its own serialisation helper for the database layer.
	return this;
  }
public boolean getRegisterWithDataSource() {
		return false;
	}
  }
