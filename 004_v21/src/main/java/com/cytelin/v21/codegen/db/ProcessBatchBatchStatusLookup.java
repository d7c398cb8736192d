/*
 * Provides a secondary lookup over process batch records, keyed by an int status and then id, on
 * top of BasicLookupEx. fetchByStatus chooses its source by state. With cacheComplete set it asks
 * reorgCache by the "status" column and, if that raises IOException, walks reorgCache from a
 * ProcessBatchBatchStatusKey partial key. Otherwise it asks xserver, and on a NetworkException
 * walks offlineCache if there is one. The records found are then posted into offlineCache, when
 * present, under (status, id) keys. start registers this object as a cache listener on
 * ProcessBatchLookup.theLookup, and getDatabaseHelper returns this object so its streaming methods
 * read and write ProcessBatchBatchStatusKey keys and plain serialized data.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessBatch;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import uk.co.calvanex.system.util.database.IIndexableKey;

public class ProcessBatchBatchStatusLookup extends uk.co.calvanex.system.base.server.BasicLookupEx implements com.cytelin.v21.codegen.db.IProcessBatchBatchStatusLookup, com.cytelin.v21.dataDistribution.server.iface.IProcessBatchStatusLookup, uk.co.calvanex.system.util.database.IDatabaseHelper 
{
    /**
     * Shared by all instances; raised from zero to one by the static initializer when the class
     * loads and reported by getNrKeys.
     */
    private static int nrKeys = 0;
    /**
     * Static, so setting it through any instance replaces the value for every instance.
     */
    private static uk.co.calvanex.system.iface.IExternalDataSource externalDataSource;
    /**
     * Captures the xserver reference as it stands when the constructor runs; reassigning xserver
     * later leaves this field unchanged.
     */
    protected uk.co.calvanex.system.iface.server.IServer server;
    static
    {
        nrKeys++;
    }
    public ProcessBatchBatchStatusLookup()
    {
        super();
        // className is the name given to reorgCache.fetchBy and xserver.fetchBy in fetchByStatus.
        className = ".ProcessBatchBatchStatus";
        primaryClassName = ".ProcessBatch";
        disposable = false;
        mandatory = false;
        cached = false;
        noPreload = true;
        loadCondition = null;
        secondaryIndex = true;
        server = xserver;
    }
    /**
     *    Set the external data source.
     */
    public void setExternalDataSource( uk.co.calvanex.system.iface.IExternalDataSource ext )
    {
        externalDataSource = ext;
    }
    public void start() 
    {
        // The base start completes before the primary lookup service is requested and the listener
        // is added.
        super.start();
        
        try 
        {
            // The result is discarded and a VException is ignored once
            // ProcessBatchLookup.theLookup, which the registration below needs, is set.
            uk.co.calvanex.system.factory2.ServiceManagerFactory.findServiceManager( uk.co.calvanex.system.factory2.InstanceThread.currentInstance() ).getService( "ProcessBatchLookup", getAppletContext() );
        } 
        catch( uk.co.calvanex.system.error.VException _e ) 
        {
            // The error is fatal only if no primary lookup instance is set; otherwise it is
            // dropped and registration proceeds.
            if( ProcessBatchLookup.theLookup == null ) throw new uk.co.calvanex.system.error.FatalError( _e );
        }

        ((uk.co.calvanex.system.base.server.BasicLookupEx)ProcessBatchLookup.theLookup).addCacheListener( this );
    }
    /**
     * Returns the records found with this status as an array, empty rather than null when nothing
     * is found.
     */
    public IProcessBatch[] fetchByStatus( int status ) throws uk.co.calvanex.system.error.VException 
    {
        java.util.Vector _v;
        com.cytelin.v21.codegen.db.ProcessBatchData[] _d;
        // With a complete cache the answer comes from reorgCache alone, without contacting
        // xserver.
        if( cacheComplete ) 
        {
            try 
            {
                _v = reorgCache.fetchBy( className, "status", new Integer( status ));
            }
            catch( java.io.IOException _x ) 
            {
                // When the column fetch raises IOException, the answer is rebuilt by walking
                // reorgCache in key order.
                _v = new java.util.Vector();
                // The partial key from the (status, false) constructor carries the status with a
                // zero id placeholder, and the walk starts from it.
                uk.co.calvanex.system.base.server.BasicLookupEx.Enumerator _e = new uk.co.calvanex.system.base.server.BasicLookupEx.Enumerator( this, false, new ProcessBatchBatchStatusKey( status, false ), reorgCache );
                try 
                {
                    com.cytelin.v21.codegen.db.ProcessBatchData _l;
                    // The walk ends at the first record with another status, so only the run
                    // starting at the partial key is gathered; for status 3 and entries with
                    // status 3, 3, 4 it keeps two and stops at the third.
                    while( (_l = (com.cytelin.v21.codegen.db.ProcessBatchData)_e.fetchNext()) != null && (_l.getStatus() == status )) 
                    {
                        _v.addElement( _l );
                    }
                }
                finally 
                {
                    // Closed in finally so the enumerator is released even when fetchNext or the
                    // cast throws.
                    _e.fetchClose();
                }
            }
            _d = new com.cytelin.v21.codegen.db.ProcessBatchData[ _v.size() ];
            for( int _i = 0; _i < _d.length; ++_i ) 
            {
                // Elements may already be ProcessBatchData from the walk or server-form objects
                // from fetchBy, so only those without the db type go through unflatten.
                _d[_i] = _v.elementAt( _i ) instanceof com.cytelin.v21.codegen.db.ProcessBatchData ? (com.cytelin.v21.codegen.db.ProcessBatchData)_v.elementAt( _i ) : (com.cytelin.v21.codegen.db.ProcessBatchData)unflatten( (java.lang.Object)_v.elementAt( _i ) );
            }
        }
        else 
        {
            try 
            {
                // Without a complete cache the status, boxed as an Integer, is sent to the server
                // under the same class and column name.
                _v = xserver.fetchBy( className, "status", new Integer( status ));
                _d = new com.cytelin.v21.codegen.db.ProcessBatchData[ _v.size() ];
                for( int _i = 0; _i < _d.length; ++_i ) 
                {
                    // Each server result becomes a db-side record through unflatten.
                    _d[_i] = (com.cytelin.v21.codegen.db.ProcessBatchData)unflatten( (java.lang.Object)_v.elementAt( _i ) );
                }
            }
            catch( uk.co.calvanex.system.error.NetworkException _ne ) 
            {
                // With no offline cache, the network failure is passed to the caller unchanged.
                if( offlineCache == null ) 
                    throw _ne;

                _v = new java.util.Vector();
                // Otherwise offlineCache is walked from the same partial key, just as reorgCache
                // is above.
                uk.co.calvanex.system.base.server.BasicLookupEx.Enumerator _e = new uk.co.calvanex.system.base.server.BasicLookupEx.Enumerator( this, false, new ProcessBatchBatchStatusKey( status, false ), offlineCache );
                try 
                {
                    com.cytelin.v21.codegen.db.ProcessBatchData _l;
                    while( (_l = (com.cytelin.v21.codegen.db.ProcessBatchData)_e.fetchNext()) != null && (_l.getStatus() == status )) 
                    {
                        _v.addElement( _l );
                    }
                }
                finally 
                {
                    _e.fetchClose();
                }

                _d = new com.cytelin.v21.codegen.db.ProcessBatchData[ _v.size() ];
                for( int _i = 0; _i < _d.length; ++_i ) 
                {
                    // The walk already yields ProcessBatchData, so the elements are cast without
                    // unflatten.
                    _d[_i] = (com.cytelin.v21.codegen.db.ProcessBatchData)_v.elementAt( _i );
                }
            }
        }
        try 
        {
            // Every record in the result, whatever its source, is stored in offlineCache under a
            // full (status, id) key in its toServerData(4) form, which the network-failure path
            // above reads from.
            if( offlineCache != null && _d != null ) 
            {
                for( int t = 0; t < _d.length; ++t ) 
                {
                    offlineCache.post( new ProcessBatchBatchStatusKey( status, _d[t].getId() ), _d[t].toServerData( 4 ) );
                }
            }
            
            return _d;
        }
        catch( java.io.IOException _e ) 
        {
            // A failed post surfaces as FatalError, so no array is returned even after a
            // successful fetch.
            throw new uk.co.calvanex.system.error.FatalError( _e );
        }
    }
    /**
     * Delegates to fetchRecordImpl, then filters the result: options of 1 or more require the same
     * status and 2 or more also the same id, else null is returned; with options 1, a pattern
     * status of 2 and a result status of 5 give null.
     */
    public IProcessBatch fetchRecord( int lockLevel, IProcessBatch pattern, int options ) throws uk.co.calvanex.system.error.VException 
    {
        com.cytelin.v21.codegen.db.ProcessBatchData retcode = (com.cytelin.v21.codegen.db.ProcessBatchData)fetchRecordImpl( lockLevel, (uk.co.calvanex.system.base.server.ILookupDataEx)pattern, options );
        
        if( retcode == null ) 
            return null;
        
        // Status is an int, so a plain inequality test is enough here.
        if( options >= 1 && (retcode.getStatus() != pattern.getStatus() )) 
            return null;
        
        if( options >= 2 && !retcode.getId().equals( pattern.getId() )) 
            return null;
        
        return retcode;
    }
    protected uk.co.calvanex.system.base.server.ILookupKey getKey( uk.co.calvanex.system.base.server.ILookupDataEx data ) 
    {
        // Builds the full key, status then id, from a db-side record.
        return new ProcessBatchBatchStatusKey( ((com.cytelin.v21.codegen.db.ProcessBatchData)data).getStatus(), ((com.cytelin.v21.codegen.db.ProcessBatchData)data).getId() );
    }
    protected int getNrKeys() 
    {
        return nrKeys;
    }
    protected uk.co.calvanex.system.util.database.IIndexableKey getKeyFromServerData( java.lang.Object obj ) 
    {
        // Same key, built from the server-side ProcessBatchData type.
        return new ProcessBatchBatchStatusKey( (com.cytelin.v21.codegen.server.ProcessBatchData)obj );
    }
    protected java.lang.Object[] getServerKeysFromServerData( java.lang.Object obj ) 
    {
        // Returns that server-side key as its flattened array.
        return new ProcessBatchBatchStatusKey( (com.cytelin.v21.codegen.server.ProcessBatchData)obj ).flatten();
    }
    public uk.co.calvanex.system.base.server.ILookupDataEx unflatten( java.lang.Object obj ) throws uk.co.calvanex.system.error.VException 
    {
        // Null passes through as null; any other input must be a server-side ProcessBatchData or
        // the cast throws ClassCastException, and it is wrapped in a new db-side record.
        if( obj == null ) 
            return null ;
        return new com.cytelin.v21.codegen.db.ProcessBatchData( (com.cytelin.v21.codegen.server.ProcessBatchData)obj );
    }
    protected uk.co.calvanex.system.util.database.IDatabaseHelper getDatabaseHelper() 
    {
        // Returning this makes the four streaming methods below the helper handed to callers of
        // getDatabaseHelper.
        return this;
    }
    public boolean getRegisterWithDataSource() 
    {
        // This lookup does not ask to register with a data source.
        return false;
    }
    /**
     *    Write an IIndexableKey to an ObjectOutput.
     *    @param output the ObjectOutput to write to
     *    @param key the IIndexableKey to write
     *    @exception IOException raised if any IO errors occur
     */
    public void writeKey( ObjectOutput output, IIndexableKey key ) throws IOException 
    {
        ((ProcessBatchBatchStatusKey)key).writeExternal( output );
    }
    /**
     *    Read an IIndexableKey from an ObjectInput.
     *    @param input the ObjectInput to read from
     *    @return an IIndexableKey deserialized from the stream
     *    @exception IOException raised if any IO errors occur
     *    @exception ClassNotFoundException if an object of
     *               an unknown class type is encountered
     */
    public IIndexableKey readKey( ObjectInput input ) throws IOException, ClassNotFoundException 
    {
        // Counterpart of writeKey: the no-argument constructor makes an empty key that
        // readExternal then fills, so both sides use the key's marker, status, flag and id layout.
        ProcessBatchBatchStatusKey key = new ProcessBatchBatchStatusKey();
        key.readExternal( input );
        return key;
    }
    /**
     *    Write IIndexable data to an ObjectOutput.
     *    @param output the ObjectOutput to write to
     *    @param data the IIndexbableData data to write
     *    @exception IOException raised if any IO errors occur
     */
    public void writeData( ObjectOutput output, Object data )  throws IOException 
    {
        // Standard Java serialization; data must be Serializable or writeObject throws
        // NotSerializableException.
        output.writeObject( data );
    }
    /**
     *    Read IIndexable data from an ObjectInput.
     *    @param input the ObjectInput to read from
     *    @exception IOException raised if any IO errors occur
     *    @exception ClassNotFoundException if an object of
     *               an unknown class type is encountered
     */
    public Object readData( ObjectInput input )  
    throws java.io.IOException, ClassNotFoundException 
    {
        // Returns what writeData wrote, leaving the cast to the caller.
        return input.readObject();
    }
}
