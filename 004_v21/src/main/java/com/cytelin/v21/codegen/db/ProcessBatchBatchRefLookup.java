/*
 * Provides a secondary lookup over process batch records, keyed by batch reference and then id, on
 * top of BasicLookupEx. fetchByBatchRef picks its source by state. When cacheComplete is set it
 * asks reorgCache by the "batchRef" column, and if that raises IOException it walks reorgCache
 * with an enumerator instead. Otherwise it asks xserver, and on a NetworkException it walks
 * offlineCache if one exists. Whatever the source, the found records are then posted into
 * offlineCache, when present, under a (batchRef, id) key. start registers this object as a cache
 * listener on ProcessBatchLookup.theLookup, and getDatabaseHelper returns this object, so the
 * streaming methods at the end serve as its key and data helper.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessBatch;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import uk.co.calvanex.system.util.database.IIndexableKey;

public class ProcessBatchBatchRefLookup extends uk.co.calvanex.system.base.server.BasicLookupEx implements com.cytelin.v21.codegen.db.IProcessBatchBatchRefLookup, com.cytelin.v21.dataDistribution.server.iface.IProcessBatchBatchRefLookup, uk.co.calvanex.system.util.database.IDatabaseHelper 
{
    /**
     * Shared by all instances; the static initializer raises it from zero to one when the class
     * loads, and getNrKeys reports that value.
     */
    private static int nrKeys = 0;
    /**
     * Static, so a source set through any instance replaces the one seen by every instance.
     */
    private static uk.co.calvanex.system.iface.IExternalDataSource externalDataSource;
    /**
     * Holds whatever the inherited xserver referenced when the constructor ran; a later
     * reassignment of xserver does not change this field.
     */
    protected uk.co.calvanex.system.iface.server.IServer server;
    static
    {
        nrKeys++;
    }
    public ProcessBatchBatchRefLookup()
    {
        super();
        // className is the name passed to reorgCache.fetchBy and xserver.fetchBy in
        // fetchByBatchRef.
        className = ".ProcessBatchBatchRef";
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
        // The base start runs first, before the primary lookup service is requested and this
        // object is added as its listener.
        super.start();
        
        try 
        {
            // The result is discarded and a VException is ignored once
            // ProcessBatchLookup.theLookup, which the listener registration after it needs, is set.
            uk.co.calvanex.system.factory2.ServiceManagerFactory.findServiceManager( uk.co.calvanex.system.factory2.InstanceThread.currentInstance() ).getService( "ProcessBatchLookup", getAppletContext() );
        } 
        catch( uk.co.calvanex.system.error.VException _e ) 
        {
            // The failure is fatal only when no primary lookup instance exists; if theLookup is
            // already set, the error is dropped and registration goes ahead.
            if( ProcessBatchLookup.theLookup == null ) throw new uk.co.calvanex.system.error.FatalError( _e );
        }

        ((uk.co.calvanex.system.base.server.BasicLookupEx)ProcessBatchLookup.theLookup).addCacheListener( this );
    }
    /**
     * Returns the records found for batchRef as an array, empty rather than null when nothing is
     * found; a null batchRef is accepted and, on the enumerator paths, matches records whose
     * batchRef is null.
     */
    public IProcessBatch[] fetchByBatchRef( java.lang.String batchRef ) throws uk.co.calvanex.system.error.VException 
    {
        java.util.Vector _v;
        com.cytelin.v21.codegen.db.ProcessBatchData[] _d;
        // While the cache is marked complete the answer comes from reorgCache and xserver is not
        // contacted.
        if( cacheComplete ) 
        {
            try 
            {
                _v = reorgCache.fetchBy( className, "batchRef", batchRef );
            }
            catch( java.io.IOException _x ) 
            {
                // If the column fetch fails with IOException, the answer is rebuilt by walking
                // reorgCache from a partial key built from batchRef alone.
                _v = new java.util.Vector();
                uk.co.calvanex.system.base.server.BasicLookupEx.Enumerator _e = new uk.co.calvanex.system.base.server.BasicLookupEx.Enumerator( this, false, new ProcessBatchBatchRefKey( batchRef, false ), reorgCache );
                try 
                {
                    com.cytelin.v21.codegen.db.ProcessBatchData _l;
                    // The loop ends at the first record whose batchRef differs, compared
                    // null-safely, so only the run starting at the partial key is gathered; for
                    // batchRef "B7" and entries B7, B7, B8 it keeps two and stops at B8.
                    while( (_l = (com.cytelin.v21.codegen.db.ProcessBatchData)_e.fetchNext()) != null && (batchRef == null ? _l.getBatchRef() == null : _l.getBatchRef() != null && _l.getBatchRef().equals( batchRef ))) 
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
                // The vector may hold ready ProcessBatchData from the walk or server-form objects
                // from fetchBy, so an element that already has the db type is cast as is and any
                // other is unflattened.
                _d[_i] = _v.elementAt( _i ) instanceof com.cytelin.v21.codegen.db.ProcessBatchData ? (com.cytelin.v21.codegen.db.ProcessBatchData)_v.elementAt( _i ) : (com.cytelin.v21.codegen.db.ProcessBatchData)unflatten( (java.lang.Object)_v.elementAt( _i ) );
            }
        }
        else 
        {
            try 
            {
                // Without a complete cache the query goes to the server with the same class and
                // column name.
                _v = xserver.fetchBy( className, "batchRef", batchRef );
                _d = new com.cytelin.v21.codegen.db.ProcessBatchData[ _v.size() ];
                for( int _i = 0; _i < _d.length; ++_i ) 
                {
                    // Each server result is turned into a db-side record through unflatten.
                    _d[_i] = (com.cytelin.v21.codegen.db.ProcessBatchData)unflatten( (java.lang.Object)_v.elementAt( _i ) );
                }
            }
            catch( uk.co.calvanex.system.error.NetworkException _ne ) 
            {
                // With no offline cache, a network failure reaches the caller unchanged.
                if( offlineCache == null ) 
                    throw _ne;

                _v = new java.util.Vector();
                // Otherwise the answer comes from offlineCache, walked in the same way as
                // reorgCache above.
                uk.co.calvanex.system.base.server.BasicLookupEx.Enumerator _e = new uk.co.calvanex.system.base.server.BasicLookupEx.Enumerator( this, false, new ProcessBatchBatchRefKey( batchRef, false ), offlineCache );
                try 
                {
                    com.cytelin.v21.codegen.db.ProcessBatchData _l;
                    while( (_l = (com.cytelin.v21.codegen.db.ProcessBatchData)_e.fetchNext()) != null && (batchRef == null ? _l.getBatchRef() == null : _l.getBatchRef() != null && _l.getBatchRef().equals( batchRef ))) 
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
                    // The walk already yields ProcessBatchData, so no unflatten step is needed
                    // here.
                    _d[_i] = (com.cytelin.v21.codegen.db.ProcessBatchData)_v.elementAt( _i );
                }
            }
        }
        try 
        {
            // Every record in the result, from whichever source, is written into offlineCache
            // under a full (batchRef, id) key in its toServerData(4) form, which the
            // network-failure path above reads from.
            if( offlineCache != null && _d != null ) 
            {
                for( int t = 0; t < _d.length; ++t ) 
                {
                    offlineCache.post( new ProcessBatchBatchRefKey( batchRef, _d[t].getId() ), _d[t].toServerData( 4 ) );
                }
            }
            
            return _d;
        }
        catch( java.io.IOException _e ) 
        {
            // An IOException while posting becomes a FatalError, so the caller gets no array even
            // though the fetch itself succeeded.
            throw new uk.co.calvanex.system.error.FatalError( _e );
        }
    }
    /**
     * Fetches through fetchRecordImpl, then checks the result against pattern: options of 1 or
     * more demand an equal batchRef, and 2 or more also an equal id, else null comes back; with
     * options 1, pattern batchRef "A" and a result holding "B", the answer is null.
     */
    public IProcessBatch fetchRecord( int lockLevel, IProcessBatch pattern, int options ) throws uk.co.calvanex.system.error.VException 
    {
        com.cytelin.v21.codegen.db.ProcessBatchData retcode = (com.cytelin.v21.codegen.db.ProcessBatchData)fetchRecordImpl( lockLevel, (uk.co.calvanex.system.base.server.ILookupDataEx)pattern, options );
        
        if( retcode == null ) 
            return null;
        
        // Null-safe test: two null batchRefs count as equal, while one null and one non-null do
        // not.
        if( options >= 1 && (retcode.getBatchRef() == null ? pattern.getBatchRef() != null : !retcode.getBatchRef().equals( pattern.getBatchRef() ))) 
            return null;
        
        if( options >= 2 && !retcode.getId().equals( pattern.getId() )) 
            return null;
        
        return retcode;
    }
    /**
     * Builds the full key, batchRef then id, from a db-side record.
     */
    protected uk.co.calvanex.system.base.server.ILookupKey getKey( uk.co.calvanex.system.base.server.ILookupDataEx data ) 
    {
        return new ProcessBatchBatchRefKey( ((com.cytelin.v21.codegen.db.ProcessBatchData)data).getBatchRef(), ((com.cytelin.v21.codegen.db.ProcessBatchData)data).getId() );
    }
    protected int getNrKeys() 
    {
        return nrKeys;
    }
    /**
     * Same key, but built from the server-side ProcessBatchData type.
     */
    protected uk.co.calvanex.system.util.database.IIndexableKey getKeyFromServerData( java.lang.Object obj ) 
    {
        return new ProcessBatchBatchRefKey( (com.cytelin.v21.codegen.server.ProcessBatchData)obj );
    }
    protected java.lang.Object[] getServerKeysFromServerData( java.lang.Object obj ) 
    {
        // Gives that server-side key in its flattened array form.
        return new ProcessBatchBatchRefKey( (com.cytelin.v21.codegen.server.ProcessBatchData)obj ).flatten();
    }
    /**
     * A null input gives null; any other input must be a server-side ProcessBatchData, else the
     * cast throws ClassCastException, and it is wrapped in a new db-side record.
     */
    public uk.co.calvanex.system.base.server.ILookupDataEx unflatten( java.lang.Object obj ) throws uk.co.calvanex.system.error.VException 
    {
        if( obj == null ) 
            return null ;
        return new com.cytelin.v21.codegen.db.ProcessBatchData( (com.cytelin.v21.codegen.server.ProcessBatchData)obj );
    }
    protected uk.co.calvanex.system.util.database.IDatabaseHelper getDatabaseHelper() 
    {
        // Returning this makes writeKey, readKey, writeData and readData below the helper handed
        // to callers of getDatabaseHelper.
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
        ((ProcessBatchBatchRefKey)key).writeExternal( output );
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
        // Mirrors writeKey: an empty key is made and then filled from the stream by readExternal,
        // so both sides depend on the key's own external format.
        ProcessBatchBatchRefKey key = new ProcessBatchBatchRefKey();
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
        // Plain Java serialization, so data must be Serializable or writeObject throws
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
        // Reads back what writeData wrote; the caller is left to cast the result.
        return input.readObject();
    }
}
