/*
 * Maintains a secondary index over .Delta records keyed by process document id and delta set id,
 * and answers reads by process document or by positioned key through BasicLookupEx. On start it
 * obtains the DeltaLookup service and registers itself as a cache listener on
 * DeltaLookup.theLookup. fetchByProcessDocument follows the same source order as DeltaLookup's:
 * reorgCache when complete, else the server, else the offline cache after a network failure. It
 * then posts every result back into the offline cache. Records arrive as server-side DeltaData and
 * are unflattened into client DeltaData.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IDelta;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;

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

public class DeltaProcessDocumentLookup extends BasicLookupEx implements IDeltaProcessDocumentLookup, com.cytelin.v21.dataDistribution.server.iface.IDeltaProcessDocumentLookup, IDatabaseHelper {
    /**
     * Incremented once in the static block, so getNrKeys returns 1 here, against 2 for
     * DeltaLookup.
     */
    private static int nrKeys = 0;
    /**
     * Static, shared by every instance and replaced through setExternalDataSource.
     */
    private static IExternalDataSource externalDataSource;
    protected IServer server;
    
    static { nrKeys++; }
        
    /**
     * Names its own class .DeltaProcessDocument with .Delta as the primary class and marks itself
     * a secondary index; like DeltaLookup, it is neither cached nor preloaded.
     */
    public DeltaProcessDocumentLookup() {
        className = ".DeltaProcessDocument";
        primaryClassName = ".Delta";

        disposable = false;
        mandatory = false;
        cached = false;
        noPreload = true;
        loadCondition = null;
        secondaryIndex = true;

        server = xserver;
    }
    
            
    public void setExternalDataSource(IExternalDataSource externalDataSource) {
        DeltaProcessDocumentLookup.externalDataSource = externalDataSource;
    }

            
    /**
     * Starts the base class before asking for the DeltaLookup service, whose instance then
     * receives this lookup as a cache listener.
     */
    public void start() {
        super.start();

        try {
        	// DeltaLookup.theLookup must be non-null by the time the cache-listener registration
        	// below runs. A VException from this request is ignored once it is.
        	ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getService("DeltaLookup", getAppletContext());
        } catch (VException e) { if (DeltaLookup.theLookup == null) throw new FatalError(e); }

        ((BasicLookupEx) DeltaLookup.theLookup).addCacheListener(this);
	}

    /**
     * Same three-source search as DeltaLookup.fetchByProcessDocument, but it scans and caches with
     * DeltaProcessDocumentKey; the array is never null on return.
     */
    public IDelta[] fetchByProcessDocument(IProcessDocument record) throws VException {
	   Vector keys = new Vector();
        // The single server key is the process document id, or null; a non-null record must be a
        // ProcessDocumentData.
        keys.addElement(record == null ? null : ((ProcessDocumentData)record).keyId());
		Object[] serverKeys = new Object[keys.size()];
		keys.copyInto(serverKeys);
	    
		Vector lookupData;
		DeltaData[] retcode;
		
	    if (cacheComplete) {
	    	try {
		        // Indexed fetch on the complete cache; an IOException falls back to the sequential
		        // scan below.
		        lookupData = reorgCache.fetchBy(className, "processDocument", serverKeys);
		    } catch (IOException e) {
                lookupData = new Vector();
		        // The start key is (process document id, 0), for example (7, 0). Entries are kept
		        // while their process document equals record, and the scan stops at the first that
		        // differs. A null record gives the key (null, 0), and the loop then keeps entries
		        // that have no process document.
		        BasicLookupEx.Enumerator enu = this.new Enumerator(false, new DeltaProcessDocumentKey(record, false), reorgCache);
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
		    }
            retcode = new DeltaData[lookupData.size()];
            for (int t = 0; t < retcode.length; t++) {
                // Cache entries may already be client records; the others are unflattened.
                retcode[t] = (lookupData.elementAt(t) instanceof DeltaData) ? (DeltaData) lookupData.elementAt(t) : (DeltaData) unflatten(lookupData.elementAt(t));
            }
	    } else {
	    	try {
				// The server returns server-side records, and each one is unflattened.
				lookupData = xserver.fetchBy(className, "processDocument", serverKeys);

                retcode = new DeltaData[lookupData.size()];
                for (int t = 0; t < retcode.length; t++) {
                    retcode[t] = (DeltaData) unflatten(lookupData.elementAt(t));
                }
			} catch (NetworkException e) {
	            // Without an offline cache, a network failure propagates to the caller.
	            if (offlineCache == null) {
	            	throw e;
	            }
        		lookupData = new Vector();
        		// Offline entries are scanned the same way and cast directly to client DeltaData.
        		BasicLookupEx.Enumerator enu = this.new Enumerator(false, new DeltaProcessDocumentKey(record, false), offlineCache);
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
	        // Each result is posted under its own key: its process document id and delta set id.
	        // An IOException becomes a FatalError.
	        if (offlineCache != null && retcode != null) {
	            for (int t = 0; t < retcode.length; t++) { 
                    offlineCache.post(new DeltaProcessDocumentKey(retcode[t].getProcessDocument(), retcode[t].getDeltaSet()), retcode[t].toServerData(4));
		            }
	        }								
		} catch (IOException ex) {
			throw new FatalError(ex);
		}
        
        return retcode;
		
	}
    
    /**
     * Rejects a base-class match whose leading parts differ from record. maxMatch 1 requires the
     * same process document, and 2 or more also requires the same delta set. For example, maxMatch
     * 2 with a matching process document but a different delta set returns null.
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

    /*
     * Implementation of IDatabaseHelper
     */
    
    public IIndexableKey readKey(ObjectInput oin) throws IOException, ClassNotFoundException  {
        // Rebuilds a key through its versioned readExternal, while record data uses plain Java
        // serialization.
        DeltaProcessDocumentKey key = new DeltaProcessDocumentKey();
        key.readExternal(oin);
        return key;
    }
      
    public void writeKey(ObjectOutput oout, IIndexableKey key) throws IOException {
        ((DeltaProcessDocumentKey) key).writeExternal(oout);
    }

    public Object readData(ObjectInput oin) throws IOException, ClassNotFoundException  {
        return oin.readObject();
    }
    
    public void writeData(ObjectOutput oout, Object serverRecord) throws IOException {
        oout.writeObject(serverRecord);
    }

    protected ILookupKey getKey(ILookupDataEx lookupData) {
        // Builds the index key from the record's parent objects, through their keyIds, rather than
        // from a stored main key.
        return new DeltaProcessDocumentKey(((DeltaData) lookupData).getProcessDocument(), ((DeltaData) lookupData).getDeltaSet());
    }

    protected int getNrKeys() {
        return nrKeys;
    }

    protected IIndexableKey getKeyFromServerData(Object serverRecord) {
        // Reads both ids directly from the fields of a server-side record.
        return new DeltaProcessDocumentKey((com.cytelin.v21.codegen.server.DeltaData) serverRecord);
    }

    /**
     * Returns the two ids as [processDocumentId, deltaSetId].
     */
    protected Object[] getServerKeysFromServerData(Object serverRecord) {
        return new DeltaProcessDocumentKey((com.cytelin.v21.codegen.server.DeltaData) serverRecord).flatten();
    }

    public ILookupDataEx unflatten(Object serverRecord) throws VException {
        // Null passes through; otherwise the server record is wrapped in a client DeltaData.
        if (serverRecord == null) { 
            return null;
        } else {
            return new DeltaData((com.cytelin.v21.codegen.server.DeltaData) serverRecord);
        }
    }

    protected IDatabaseHelper getDatabaseHelper() {
        return (IDatabaseHelper) this;
    }      

    public boolean getRegisterWithDataSource() {
        return false;
    }
    
}
