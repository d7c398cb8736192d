/*
 * Holds a two-part index key, an int status followed by a BigDecimal id, that orders process batch
 * records by status. Keys can be built from explicit values, from a flattened Object[] range
 * bound, from string columns or from a server-side record. compare orders by status and then id,
 * with a null id placed after any non-null one, and equals rests on compare. flatten and the
 * Externalizable methods turn a key into an array or a stream and back.
 */
package com.cytelin.v21.codegen.db;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ProcessBatchBatchStatusKey extends uk.co.calvanex.system.base.server.BasicLookupKey implements uk.co.calvanex.system.base.server.ILookupKey, java.io.Externalizable 
{
    private int status;
    private java.math.BigDecimal id;
    /**
     *    Constructor for creating a key with no partial key values.
     */
    public ProcessBatchBatchStatusKey( int status, java.math.BigDecimal id ) 
    {
        super();
        this.status = status;
        this.id = id;
    }

    /**
     *    Constructor for creating a key with no partial key values.
     */
    public ProcessBatchBatchStatusKey( int status, java.math.BigDecimal id, int optionFlags ) 
    {
        super();
        this.status = status;
        this.id = id;
    }

    /**
     *    Constructor for creating a key with partial key values.
     */
    public ProcessBatchBatchStatusKey( int status, boolean dummy ) 
    {
        super();
        this.status = status;
        // The id is only a placeholder; callers check the status
        // of each match themselves.
        this.id = new java.math.BigDecimal(0.0);
    }

    /**
     *    Constructor for creating a key with partial key values.
     */
    public ProcessBatchBatchStatusKey( Object[] key, boolean lastKey ) 
    {
        super();
        int _i = 0;
        // Reads the array by position in the order flatten writes it; a missing status becomes
        // MAX_VALUE for a last key and MIN_VALUE otherwise, putting the bound after or before
        // every int status, and a null status element becomes MAX_VALUE.
        if( _i < key.length ) 
            status = key[_i] == null ? Integer.MAX_VALUE : ((Integer)key[_i]).intValue();
        else 
            status = lastKey ? Integer.MAX_VALUE : Integer.MIN_VALUE;  

        ++_i;
        // A missing id becomes null for a last key, which compare places after every non-null id,
        // and zero otherwise; for {Integer 7} with lastKey true the key is (7, null) and sorts
        // after every (7, id).
        if( _i < key.length ) 
            id = (java.math.BigDecimal)key[_i];
        else 
            id = lastKey ? null : new java.math.BigDecimal(0.0);

        ++_i;
    }
    /**
     *    Constructor for creating a ProcessBatchKey column by column.
     */
    public ProcessBatchBatchStatusKey( java.util.Vector values ) 
    {
        super();
        int _i = 0;
        // Needs at least two string columns, status first then id, each parsed by ParseStringKey;
        // fewer elements make elementAt throw ArrayIndexOutOfBoundsException.
        status = uk.co.calvanex.system.base.server.ParseStringKey.parseInteger( (String)values.elementAt( _i++ ));
        id = uk.co.calvanex.system.base.server.ParseStringKey.parseBigDecimal( (String)values.elementAt( _i++ ));
    }
    /**
     *    Constructor for creating a ProcessBatchBatchStatusKey from a data object.
     */
    public ProcessBatchBatchStatusKey( com.cytelin.v21.codegen.server.ProcessBatchData d ) 
    {
        super();
        // Copies the fields of the server-side record directly.
        status = d.status;
        id = d.id;
    }
    /**
     *    Automatic serialization constructor, do not access directly.
     */
    public ProcessBatchBatchStatusKey() 
    {
    }
    public int compare( uk.co.calvanex.system.util.database.IIndexableKey v ) 
    {
        if( v == this ) 
            return 0;
        
        ProcessBatchBatchStatusKey another = (ProcessBatchBatchStatusKey)v;
        {
            // Status decides first, and only equal statuses fall through to id; (2, 9) sorts
            // before (3, 1).
            if( status != another.status ) 
                return status < another.status ? -1 : 1;
        }
        // Two null ids tie, and a null id sorts after a non-null one, so (5, null) compares
        // greater than (5, 3).
        if( id == null ) 
        {
            if( another.id != null ) 
                return 1;
        }
        else if( another.id == null ) 
        {
            if( id != null ) 
                return -1;
        }
        else 
        {
            { // Compare BigDecimals
                // Two non-null ids are ordered by BasicLookupKey.compareTo.
                int _i = uk.co.calvanex.system.base.server.BasicLookupKey.compareTo( id, another.id );
                if( _i != 0 ) 
                    return _i;
            }
        }
        return 0;
    }
    public boolean equals( Object obj ) 
    {
        // Equal means compare returns 0; any other type, or null, is not equal.
        if( obj instanceof ProcessBatchBatchStatusKey ) 
            return compare( (ProcessBatchBatchStatusKey)obj ) == 0;
        
        return false;
    }
    public int hashCode() 
    {
        // Mixes the status hash with the id hash, using 0 for a null id.
        return new Integer(status).hashCode() ^ (id == null ? 0 : id.hashCode());
    }
    public Object[] flatten() 
    {
        // Status then id, the same order the Object[] constructor reads, so flatten output can be
        // fed back into it.
        java.util.Vector v = new java.util.Vector();
        v.addElement( new Integer( status ));
        v.addElement( (Object)id);
        Object[] k = new Object[ v.size() ];
        v.copyInto( k );
        return k;
    }
    public void readExternal( ObjectInput in) throws IOException, java.lang.ClassNotFoundException 
    {
        // A fixed marker long leads the stream; any other value aborts with InvalidObjectException
        // before any field is read.
        if( in.readLong() != 1781814922L ) 
            throw new java.io.InvalidObjectException( "wrong version of ProcessBatchBatchStatusKey");

        status = in.readInt();
        // The boolean says whether an id object follows, matching what writeExternal wrote.
        id = in.readBoolean() ? (java.math.BigDecimal)in.readObject() : null;
    }
    public void writeExternal( ObjectOutput out) 
    throws IOException 
    {
        // Order is marker, status, flag, then id only when present; readExternal reads back in
        // exactly this order.
        out.writeLong( 1781814922L );
        out.writeInt( status );
        if( id == null ) 
            out.writeBoolean( false );
        else 
        {
            out.writeBoolean( true );
            out.writeObject( id );
        }
    }
    public String toString() 
    {
        // Gives "ProcessBatchKey:status=<status>:id=<id>", printing "null" for a missing id.
        return "ProcessBatchKey:" + "status=" + status + ":id=" + id;
    }
}
