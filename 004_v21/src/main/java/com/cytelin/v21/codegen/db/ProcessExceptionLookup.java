/*
 * Gives the framework lookup access to ProcessException records. The first instance constructed is
 * kept in a shared static field, and findJoin uses that instance to fetch a record by id.
 * Single-record fetches wrap the id, or the parsed key strings, in a ProcessExceptionKey and pass
 * it to the inherited *Impl methods. Multi-record fetches turn the returned Vector into a typed
 * array, unflattening server data into ProcessExceptionData where needed. fetchById picks the
 * reorganised cache, the server or an offline cache, then posts what it found into the offline
 * cache when one exists. The IDatabaseHelper callbacks read and write keys and records for the
 * caches, and getDatabaseHelper returns this instance.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessException;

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

public class ProcessExceptionLookup extends BasicLookupEx implements IProcessExceptionLookup, com.cytelin.v21.dataDistribution.server.iface.IProcessExceptionLookup, IDatabaseHelper {

    /**
     * Resolves an id to a record through the shared instance. If no instance has been constructed
     * yet, it is looked up as the "ProcessExceptionLookup" service of the current thread's
     * instance. A null id yields null, because fetchEqual returns null for it before any lookup.
     */
    public static IProcessException findJoin( BigDecimal id ) throws VException {
        if (theLookup == null) {
            theLookup = (ProcessExceptionLookup) ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getServiceObject("ProcessExceptionLookup");
        }
        // Runs on every call, before the fetch, not only when the shared instance is first found.
        theLookup.initializeCache(true);
        return (IProcessException) theLookup.fetchEqual(id);
    }

	/**
	 * Configures the inherited lookup settings before anything else reads them: the record class
	 * name, not cached and no preload.
	 */
	public ProcessExceptionLookup() {

        super.className = ".ProcessException";
        super.disposable = false;
        super.mandatory = false;
        super.cached = false;
        super.noPreload = true;
        super.loadCondition = null;

		// Only the first instance registers itself here. Later instances leave the shared
		// reference unchanged, so findJoin keeps using the first one.
		if (theLookup == null) {
			theLookup = this;
		}

        // Copies the inherited xserver as it stands when the constructor runs.
        server = super.xserver;

	}

    /**
     * Stores the source in a static field, so setting it on any instance changes it for every
     * instance.
     */
    public void setExternalDataSource( IExternalDataSource source ) {
        externalDataSource = source;
    }

	public void start( ) {
		super.start( );
	}

    public IProcessException fetchEmpty( ) { return new ProcessExceptionData( ); }
   
    public IProcessException fetchEmpty( Vector keyStrings ) { return new ProcessExceptionData( keyStrings ); }

    /**
     * Returns null for a null id without calling the inherited fetch.
     */
    public IProcessException fetchEqual( BigDecimal id ) throws VException { if (id == null) return null; return (ProcessExceptionData) super.fetchEqualImpl( new ProcessExceptionKey ( id ) ); }

    public IProcessException fetchEqual( Vector keyStrings ) throws VException { return  (ProcessExceptionData) super.fetchEqualImpl( new ProcessExceptionKey ( keyStrings ) ); }

    /**
     * Returns every record whose id equals the argument, or whose id is null when the argument is
     * null. The branch is chosen by cacheComplete and by whether the server or the cache read
     * fails.
     */
    public IProcessException[] fetchById( java.math.BigDecimal id ) throws VException {
        Vector vector;
        ProcessExceptionData [] data;
        
        if (super.cacheComplete) {
			try {
		 		vector = super.reorgCache.fetchBy(super.className,"id",(id));
	 		} catch (java.io.IOException ex) {
				vector = new Vector();
				// If the cache's indexed fetch throws IOException, this scans the same cache
				// instead. The scan starts from the key for this id.
				Enumerator e = new Enumerator( this, false, new ProcessExceptionKey( id, false ), super.reorgCache);
				ProcessExceptionData d;
				try {
					// The scan stops at the first record whose id differs, so it relies on records
					// with the same id being adjacent after the start key.
					while((d = (ProcessExceptionData) e.fetchNext()) != null && ((id == null ? (d.getId() == null) : (d.getId() != null && d.getId().equals(id))))) {
						vector.addElement(d);
					}
				} finally {
					e.fetchClose();
				}
			}
            data  = new ProcessExceptionData[vector.size()];
            for (int i = 0; i < data.length; i++) {
               // Cache results may already be data objects or may still be flattened server data,
               // so each element is checked before it is unflattened.
               data[i] = vector.elementAt(i) instanceof ProcessExceptionData ? (ProcessExceptionData) vector.elementAt(i) : (ProcessExceptionData) unflatten(vector.elementAt(i));
            }
		} else {
			try {
 				// With an incomplete cache the server is asked directly, and every element it
 				// returns is flattened server data.
 				vector = super.xserver.fetchBy(super.className,"id",(id));
				data  = new ProcessExceptionData[vector.size()];
				for (int i = 0; i < data.length; i++) {
				   data[i] = (ProcessExceptionData) unflatten(vector.elementAt(i));
				}
 			} catch (NetworkException ex) {
				// A network failure is passed on to the caller unless an offline cache exists to
				// fall back on.
				if (super.offlineCache == null) {
					throw ex;
				} else {
					vector = new Vector();
					// Offline-cache scan with the same stop-at-first-mismatch rule as the
					// reorganised-cache fallback.
					Enumerator e = new Enumerator( this, false, new ProcessExceptionKey( id, false ), super.offlineCache);
					ProcessExceptionData d;
					try {
						while((d = (ProcessExceptionData) e.fetchNext()) != null && ((id == null ? (d.getId() == null) : (d.getId() != null && d.getId().equals(id))))) {
							vector.addElement(d);
						}
					} finally {
						e.fetchClose();
					}
					data  = new ProcessExceptionData[vector.size()];
					for (int i = 0; i < data.length; i++) {
					   data[i] = ( ProcessExceptionData ) vector.elementAt(i);
					}
				}
 			}
		}
      // Every record returned is posted into the offline cache under this id's key. This also
      // happens when the records were just read from that offline cache.
      try {
         if (super.offlineCache != null && data != null) {
            for(int t = 0;t < data.length; t++) {
               super.offlineCache.post(new ProcessExceptionKey( id, false ),data[t].toServerData(4));
            }
         }
      } catch (IOException e) {
         // A write failure in the offline cache is turned into an unchecked FatalError instead of
         // being returned to the caller.
         throw new FatalError(e);
      }
      return data;
    }

   	  public IProcessException fetchRecord( int flags, IProcessException exampleData, int searchFlags ) throws VException {
      ProcessExceptionData retcode = (ProcessExceptionData) super.fetchRecordImpl( flags, (ILookupDataEx)exampleData, searchFlags );
         if (retcode == null)
            return null;
         
   	     // When searchFlags is 1 or more, a record is returned only if its id equals the example's
   	     // id. For example, a search for id 5 that lands on id 6 returns null.
   	     if (searchFlags>= 1) {
            if (!retcode.getId().equals(exampleData.getId()))
               return null;
                                 }
   	 return retcode;
	  }
           
    /**
     * A complete cache is treated as already holding data objects, which are copied straight into
     * the array. Otherwise each element is unflattened.
     */
    public IProcessException[] fetchAll( ) throws VException { Vector vector = super.fetchAllImpl( ); ProcessExceptionData[] data = new ProcessExceptionData[vector.size()]; if (!super.cacheComplete) { for( int i = 0; i < data.length; i++ ) { data[i] = (ProcessExceptionData) unflatten( vector.elementAt( i ) ); } } else { vector.copyInto(data); } return data; }

    /**
     * Always unflattens each element, whatever the cache state.
     */
    public IProcessException[] fetchQuery( QQuery query ) throws VException { Vector vector = super.fetchQueryImpl( query ); ProcessExceptionData[] data = new ProcessExceptionData[vector.size()]; for( int i = 0; i < data.length; i++ ) { data[i] = (ProcessExceptionData) unflatten( vector.elementAt( i ) ); } return data; }
    
    /**
     * Wraps the condition in a query whose other two parts are null.
     */
    public IProcessException[] fetchCondition( QCondition condition ) throws VException { return fetchQuery( new QQuery( null, condition, null ) ); }    

    public int fetchOpen( boolean reverse ) throws VException { return super.fetchOpenImpl( reverse ); } 

    public int fetchQuery( String condition ) throws VException { return super.fetchQueryImpl( condition ); }

    public int fetchQueryEx( String condition ) throws VException { return super.fetchQueryExImpl( condition ); }

    /**
     * Follows the same rule as fetchAll: it unflattens only when the cache is incomplete.
     */
    public IProcessException fetchNext( int handle ) throws VException { return super.cacheComplete ? (ProcessExceptionData) super.fetchNextImpl( handle ) : (ProcessExceptionData) unflatten (super.fetchNextImpl( handle ) ); }

    public void fetchClose( int handle ) throws VException { super.fetchCloseImpl( handle ); }

    public void delete( IProcessException record ) throws VException { super.deleteImpl( (ILookupDataEx) record ); }

    /**
     * Delegates with updateCache false. insert does the same.
     */
    public void update( IProcessException record ) throws VException { update( record, false ); }

	public void update( IProcessException record, boolean updateCache ) throws VException { super.updateImpl( (ILookupDataEx) record, updateCache ); }

    public void insert( IProcessException record ) throws VException { insert( record, false ); }

	public void insert( IProcessException record, boolean updateCache ) throws VException { super.insertImpl( (ILookupDataEx) record, updateCache ); }

	public void post( IProcessException record ) throws VException { super.postImpl( (ILookupDataEx) record ); }

	/**
	 * Converts a server-side record into the client ProcessExceptionData of this package. null
	 * maps to null.
	 */
	public ILookupDataEx unflatten( Object serverData ) throws VException { if (serverData == null) return null; return new com.cytelin.v21.codegen.db.ProcessExceptionData((com.cytelin.v21.codegen.server.ProcessExceptionData) serverData); }

	/**
	 * Keys are restored through ProcessExceptionKey's own readExternal, and writeKey is its
	 * mirror. Both sides must use the same key layout.
	 */
	public IIndexableKey readKey( ObjectInput in ) throws IOException, ClassNotFoundException { ProcessExceptionKey key = new ProcessExceptionKey(); key.readExternal( in ); return key; }

	public void writeKey( ObjectOutput out, IIndexableKey key ) throws IOException { ( ( ProcessExceptionKey) key ).writeExternal( out ); }

	/**
	 * Records use plain object serialization, whereas keys use ProcessExceptionKey's own
	 * readExternal and writeExternal.
	 */
	public Object readData( ObjectInput in ) throws IOException,  ClassNotFoundException { return in.readObject(); }

	public void writeData( ObjectOutput out, Object serverData ) throws IOException { out.writeObject(serverData); }

	protected ILookupKey getKey(ILookupDataEx data) { return ((ProcessExceptionData) data).mainKey(); }

	protected int getNrKeys() { return nrKeys; }

	protected IIndexableKey getKeyFromServerData( Object data ) { return new ProcessExceptionKey( (com.cytelin.v21.codegen.server.ProcessExceptionData) data ); }

	protected Object[] getServerKeysFromServerData( Object data ) { return new ProcessExceptionKey( (com.cytelin.v21.codegen.server.ProcessExceptionData) data ).flatten(); }
	
	protected IDatabaseHelper getDatabaseHelper() { return this; }
	
	protected IData rawFetchEmptyImpl() { return (IData) fetchEmpty(); }
	
	/**
	 * Tells the framework not to register this lookup with a data source.
	 */
	public boolean getRegisterWithDataSource() { return false;	}
	
	/**
	 * Incremented once by the static initializer below, so it is 1 once the class has been loaded.
	 */
	private static int nrKeys = 0;
	private static IExternalDataSource externalDataSource;
	protected IServer server;
	/**
	 * Shared by findJoin across all callers. It is set by the first constructor call or by the
	 * service lookup in findJoin.
	 */
	static ProcessExceptionLookup theLookup = null;
	
	static {
			 nrKeys++;
	}
	
}
