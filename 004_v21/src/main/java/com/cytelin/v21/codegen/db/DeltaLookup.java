/*
 * Serves Delta records, each found by a process document and a delta set, through typed fetch,
 * cursor and write methods that delegate to the BasicLookupEx base class. Keyed reads wrap the two
 * parent objects in a DeltaKey. Server results are server-side DeltaData records that unflatten
 * wraps in client DeltaData, except where a complete cache already holds client records.
 * fetchByProcessDocument tries its sources in order: reorgCache when complete, else the server,
 * else on a network failure the offline cache. The static theLookup holds the first instance
 * constructed, or the service object findJoin fetches, and both findJoin and
 * DeltaProcessDocumentLookup use it.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IDelta;
import com.cytelin.v21.dataDistribution.server.iface.IDeltaSet;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;

import java.applet.Applet;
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

public class DeltaLookup extends BasicLookupEx implements IDeltaLookup, com.cytelin.v21.dataDistribution.server.iface.IDeltaLookup, IDatabaseHelper {
    /**
     * Incremented twice in the static block below, so it holds 2 once the class loads; getNrKeys
     * returns this value.
     */
    private static int nrKeys = 0;
    /**
     * Static, so setExternalDataSource on any instance replaces it for every instance.
     */
    private static IExternalDataSource externalDataSource;
    protected IServer server;
    
    static { nrKeys++; nrKeys++; }
        
    /**
     * Shared instance used by findJoin and by DeltaProcessDocumentLookup.start to register its
     * cache listener; set by the first constructor call or, if still null, by findJoin from the
     * service manager.
     */
    static DeltaLookup theLookup = null;

    /**
     * Resolves both ids to their parent records through the other lookups' findJoin methods, then
     * looks up the Delta for that pair. If either id resolves to null, fetchEqual returns null.
     * initializeCache(true) runs on every call, not only the first.
     */
    public static IDelta findJoin(BigDecimal processDocumentId, BigDecimal deltaSetId) throws VException {
    	if (theLookup == null) {
    		theLookup = (DeltaLookup) ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getServiceObject("DeltaLookup");
    	}
    	((BasicLookupEx) theLookup).initializeCache(true);
        return theLookup.fetchEqual(ProcessDocumentLookup.findJoin(processDocumentId), DeltaSetLookup.findJoin(deltaSetId));
    }


    /**
     * Configures the base class for .Delta records: not cached, not preloaded, not disposable or
     * mandatory, and with no load condition.
     */
    public DeltaLookup() {
        className = ".Delta";
        disposable = false;
        mandatory = false;
        cached = false;
        noPreload = true;
        loadCondition = null;

		// Only the first instance constructed becomes theLookup; later instances leave it
		// unchanged.
		if (theLookup == null) {
			theLookup = this;
    	}
        server = xserver;
    }    

    public void setExternalDataSource(IExternalDataSource externalDataSource) {
        DeltaLookup.externalDataSource = externalDataSource;
    }

            
    /**
     * Runs the base start, then requests the two parent lookup services. A VException from either
     * request is swallowed, so start completes even when one of them is unavailable.
     */
    public void start() {
        super.start();

        try {
        	ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getService("DeltaSetLookup", getAppletContext());
        } catch (VException e) {}

        try {
        	ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getService("ProcessDocumentLookup", getAppletContext());
        } catch (VException e) {}
    }

    public IDelta fetchEmpty() {
        return new DeltaData();
    }

    public IDelta fetchEmpty(Vector keyStrings) {
        return new DeltaData(keyStrings);
    }

    /**
     * Returns null without any lookup when either parent is null; otherwise the key is built from
     * both parents and the base class finds the matching record.
     */
    public IDelta fetchEqual(IProcessDocument processDocument, IDeltaSet deltaSet) throws VException {
        if (processDocument == null) { 
            return null;
        }
        if (deltaSet == null) { 
            return null;
        }
        return (DeltaData) fetchEqualImpl(new DeltaKey(processDocument, deltaSet));
    }

    /**
     * Same lookup, with the key parsed from string values instead of built from parent objects.
     */
    public IDelta fetchEqual(Vector keyStrings) throws VException {
        return (DeltaData) fetchEqualImpl(new DeltaKey(keyStrings));
    }

    /**
     * Returns the Deltas of the given process document as an array, empty when none match. The
     * array is never null on return; a failure leaves as an exception instead.
     */
    public IDelta[] fetchByProcessDocument(IProcessDocument record) throws VException {
	   Vector keys = new Vector();
        // The single server key is the process document's id, or null when record is null; a
        // non-null record must be a ProcessDocumentData or the cast fails.
        keys.addElement(record == null ? null : ((ProcessDocumentData)record).keyId());
		Object[] serverKeys = new Object[keys.size()];
		keys.copyInto(serverKeys);
	    
		Vector lookupData;
		DeltaData[] retcode;
		
	    // With the full table cached, the indexed fetch on reorgCache is tried first; only if it
	    // throws IOException does the code fall back to a sequential scan.
	    if (cacheComplete) {
	    	try {
		        lookupData = reorgCache.fetchBy(className, "processDocument", serverKeys);
		    } catch (IOException e) {
                lookupData = new Vector();
		        // The scan starts at the key built from record and stops at the first entry whose
		        // process document differs, so only a contiguous run from that key is collected.
		        BasicLookupEx.Enumerator enu = this.new Enumerator(false, new DeltaKey(record, false), reorgCache);
	            DeltaData data;
	    		try {
		            while ((data = (DeltaData) enu.fetchNext()) != null) {
		                // With a null record the run continues while entries have no process
		                // document; otherwise it ends at a null or a different process document.
		                if ((record == null) ? (data.getProcessDocument() != null) : (data.getProcessDocument() == null || !data.getProcessDocument().equals(record))) {
		                	break;
		                }
		                lookupData.addElement(data);
		            }
	    		} finally {
	    			// Closed in finally so the enumerator is released even when fetchNext throws.
	    			enu.fetchClose();
	    		}
		    }
            retcode = new DeltaData[lookupData.size()];
            for (int t = 0; t < retcode.length; t++) {
                Object element = lookupData.elementAt(t);
                // Cache entries may already be client DeltaData or may be raw server records; only
                // the latter go through unflatten.
                retcode[t] = (element instanceof DeltaData) ? (DeltaData) element : (DeltaData) unflatten(element);
            }
	    } else {
	    	try {
				// Without a complete cache the server answers the same indexed query, and every
				// record it returns is unflattened.
				lookupData = xserver.fetchBy(className, "processDocument", serverKeys);

                retcode = new DeltaData[lookupData.size()];
                for (int t = 0; t < retcode.length; t++) {
                    retcode[t] = (DeltaData) unflatten(lookupData.elementAt(t));
                }
			} catch (NetworkException e) {
	            // A network failure is rethrown when there is no offline cache; otherwise the same
	            // contiguous scan runs over offlineCache, whose entries are cast directly to
	            // client DeltaData.
	            if (offlineCache == null) {
	            	throw e;
	            }
        		lookupData = new Vector();
        		BasicLookupEx.Enumerator enu = this.new Enumerator(false, new DeltaKey(record, false), offlineCache);
	            DeltaData data;
	    		try {
		            while ((data = (DeltaData) enu.fetchNext()) != null) {
		                if ((record == null) ? (data.getProcessDocument() != null) : (data.getProcessDocument() == null || !data.getProcessDocument().equals(record))) {
		                	break;
		                }
		                lookupData.addElement(data);
		            }
	    		} finally {
	    			enu.fetchClose();
	    		}
	    		
                retcode = new DeltaData[lookupData.size()];
                for (int t = 0; t < retcode.length; t++) {
                    retcode[t] = (DeltaData) lookupData.elementAt(t);
                }
			}
        }
		
        try {
	        // Every result, whatever its source, is posted to offlineCache under its own key.
	        // An IOException here becomes a FatalError.
	        if (offlineCache != null && retcode != null) {
	            for (int t = 0; t < retcode.length; t++) { 
                    offlineCache.post(new DeltaKey(retcode[t].getProcessDocument(), retcode[t].getDeltaSet()), retcode[t].toServerData(4));
		            }
	        }								
		} catch (IOException ex) {
			throw new FatalError(ex);
		}
        
        return retcode;
		
	}
    
    /**
     * Delegates the positioned read to the base class, then rejects the result unless its leading
     * key parts match record. maxMatch 1 checks the process document, 2 or more also checks the
     * delta set, and 0 or less checks nothing. For example, maxMatch 1 with record in process
     * document A and a result in B yields null.
     */
    public IDelta fetchRecord(int method, IDelta record, int maxMatch) throws VException { 
        IDelta retcode = (DeltaData) fetchRecordImpl(method, (ILookupDataEx) record, maxMatch);
        if (retcode == null) {
            return null;
        }
        
        if (maxMatch >= 1) {
            if (!retcode.getProcessDocument().equals(record.getProcessDocument())) {
                return null;
            }
        }
        if (maxMatch >= 2) {
            if (!retcode.getDeltaSet().equals(record.getDeltaSet())) {
                return null;
            }
        }

        return retcode;
    }

    /**
     * With a complete cache, the entries from fetchAllImpl are copied as they are; otherwise each
     * one is unflattened from server form.
     */
    public IDelta[] fetchAll() throws VException {
        Vector lookupData = fetchAllImpl();
        DeltaData[] retcode = new DeltaData[lookupData.size()];
        if (cacheComplete) {
            lookupData.copyInto(retcode);
        } else {
            for (int t = 0; t < retcode.length; t++) {
                retcode[t] = (DeltaData) unflatten(lookupData.elementAt(t));
            }
        }
        return retcode;
    }

    /**
     * Every query result is unflattened, whatever the cache state.
     */
    public IDelta[] fetchQuery(QQuery query) throws VException {
        Vector lookupData = fetchQueryImpl(query);

        DeltaData[] retcode = new DeltaData[lookupData.size()];
        for (int t = 0; t < retcode.length; t++) {
            retcode[t] = (DeltaData) unflatten(lookupData.elementAt(t));
        }
        
        return retcode;
    }
 
    public IDelta[] fetchCondition(QCondition condition) throws VException {
    	// Wraps the condition as a query with only its condition part set.
    	QQuery query = new QQuery(null, condition, null);
        return fetchQuery(query);
    }

    /**
     * The returned handle is read with fetchNext and released with fetchClose, as are the handles
     * from the two string query methods.
     */
    public int fetchOpen(boolean reverse) throws VException {
        return fetchOpenImpl(reverse);
    }
    
    public int fetchQuery(String querydef) throws VException {
        return fetchQueryImpl(querydef);
    }

    public int fetchQueryEx(String querydef) throws VException {
        return fetchQueryExImpl(querydef);
    }

    /**
     * Unflattens the cursor's next element unless the cache is complete; a null element stays
     * null, since unflatten maps null to null.
     */
    public IDelta fetchNext(int handle) throws VException {
        if (cacheComplete) {
            return (DeltaData) fetchNextImpl(handle);
        } else {
            return (DeltaData) unflatten(fetchNextImpl(handle));
        }
    }

    public void fetchClose(int handle) throws VException {
        fetchCloseImpl(handle);
    }

    public void delete(IDelta record) throws VException {
        deleteImpl((ILookupDataEx) record);
    }

    /**
     * The one-argument update and insert both pass noDB as false.
     */
    public void update(IDelta record) throws VException {
        update(record, false);
    }

    public void update(IDelta record, boolean noDB) throws VException {
        updateImpl((ILookupDataEx) record, noDB);
    }

    public void insert(IDelta record) throws VException {
        insert(record, false);
    }

    public void insert(IDelta record, boolean noDB) throws VException {
        insertImpl((ILookupDataEx) record, noDB);
    }

    public void post(IDelta record) throws VException {
        postImpl((ILookupDataEx) record);
    }

    /*
     * Implementation of IDatabaseHelper
     */
    
    public IIndexableKey readKey(ObjectInput oin) throws IOException, ClassNotFoundException  {
        // Keys are stored through DeltaKey's own externalization, while record data below uses
        // plain Java object serialization.
        DeltaKey key = new DeltaKey();
        key.readExternal(oin);
        return key;
    }
      
    public void writeKey(ObjectOutput oout, IIndexableKey key) throws IOException {
        ((DeltaKey) key).writeExternal(oout);
    }

    public Object readData(ObjectInput oin) throws IOException, ClassNotFoundException  {
        return oin.readObject();
    }
    
    public void writeData(ObjectOutput oout, Object serverRecord) throws IOException {
        oout.writeObject(serverRecord);
    }

    protected ILookupKey getKey(ILookupDataEx lookupData) {
        // Uses the record's own main key, whereas the secondary index builds its key from the two
        // parent objects.
        return ((DeltaData) lookupData).mainKey();
    }

    protected int getNrKeys() {
        return nrKeys;
    }

    protected IIndexableKey getKeyFromServerData(Object serverRecord) {
        // Builds the key from a server-side record without first converting it to a client
        // DeltaData.
        return new DeltaKey((com.cytelin.v21.codegen.server.DeltaData) serverRecord);
    }

    protected Object[] getServerKeysFromServerData(Object serverRecord) {
        return new DeltaKey((com.cytelin.v21.codegen.server.DeltaData) serverRecord).flatten();
    }

    /**
     * Wraps a server-side record in a client DeltaData; null passes through as null.
     */
    public ILookupDataEx unflatten(Object serverRecord) throws VException {
        if (serverRecord == null) { 
            return null;
        } else {
            return new DeltaData((com.cytelin.v21.codegen.server.DeltaData) serverRecord);
        }
    }

    protected IDatabaseHelper getDatabaseHelper() {
        return (IDatabaseHelper) this;
    }      

    protected IData rawFetchEmptyImpl() {
        return (IData) fetchEmpty();
	}

    public boolean getRegisterWithDataSource() {
        return false;
    }
    
}
