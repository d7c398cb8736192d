/*
 * Identifies one PROCESSEXCEPTION row by a single BigDecimal id, built from a data object, a raw
 * value, a flattened Object array or parsed key strings. Keys are ordered and compared by id, with
 * a null id sorting after any non-null one, and equals reuses that ordering. Serialization writes
 * a fixed marker, a presence flag and then the id, and reading expects exactly that sequence.
 */
package com.cytelin.v21.codegen.db;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicLookupKey;
import uk.co.calvanex.system.base.server.ILookupKey;
import uk.co.calvanex.system.base.server.ParseStringKey;
import uk.co.calvanex.system.util.database.IIndexableKey;

/**
 * Lookup key for Process Exception. Encapsulates the minimum amount
 * of data required to uniquely identify an instance held in the
 * <b>PROCESSEXCEPTION</b> table.
 */

public class ProcessExceptionKey extends BasicLookupKey implements ILookupKey, Externalizable
{
    private BigDecimal id;


    /**
     * Constructor
     */

    public ProcessExceptionKey(BigDecimal id)
    {
        this.id = id;
    }

    /**
     * Constructor
     */

    public ProcessExceptionKey(BigDecimal id, int dummy)
    {
        // The int argument is ignored; this overload only gives a distinct signature, and mainKey
        // in the data class calls it with 0.
        this.id = id;
    }

    /**
     * Constructor
     */

    public ProcessExceptionKey(BigDecimal id, boolean dummy)
    {
        // The boolean argument is likewise ignored.
        this.id = id;
    }

    /**
     * Constructor
     */

    public ProcessExceptionKey(com.cytelin.v21.codegen.server.ProcessExceptionData data)
    {
        this.id = data.id;
    }

    /**
     * Constructor
     */

    public ProcessExceptionKey(Object[] key, boolean reverse)
    {
        int i = 0;
        // An empty array yields a default id: null when reverse is true, otherwise zero.
        if (i < key.length) {
            this.id = (BigDecimal)key[i];
        }
        else {
            this.id = reverse ? null : new BigDecimal(0);
        }

    	i++;
    }

    /**
     * Constructor
     */

    public ProcessExceptionKey(Vector keyStrings)
    {
        int i = 0;
        // Only the first string is read; an empty vector makes elementAt throw
        // ArrayIndexOutOfBoundsException.
        this.id = ParseStringKey.parseBigDecimal((String)keyStrings.elementAt(i++));
    }

    /**
     * Constructor
     */

    public ProcessExceptionKey ()
    { }

    public int compare(IIndexableKey another)
    {
        if (another == this)
            return 0;

        // The cast throws ClassCastException if another is a different key type.
        ProcessExceptionKey other = (ProcessExceptionKey)another;
        int _i;
        // A null id ranks after any non-null id: a null id here against a non-null one returns 1,
        // the reverse returns -1, and two nulls compare equal.
        if (id == null) {
            if (other.id != null)
                return 1;
        }
        else if (other.id == null) {
            return -1;
        }
        else if ((_i=BasicLookupKey.compareTo(id,other.id))!=0)
            return _i;

        return 0;
    }

    public boolean equals(Object another)
    {
        // The instanceof check guards the cast inside compare, and equality holds exactly when
        // compare returns 0.
        return (another instanceof ProcessExceptionKey) &&
               (compare((ProcessExceptionKey)another) == 0);
    }

    public int hashCode()
    {
        return id==null?0:id.hashCode();
    }

    public Object[] flatten()
    {
        Vector vector = new Vector();
        // The array always has one element, the id, even when it is null.
        vector.addElement(id);
        Object[] keys = new Object[vector.size()];
        vector.copyInto(keys);
        return keys;
    }

    public void readExternal(ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException
    {
        long val = in.readLong();
        // The marker must match what writeExternal writes first; otherwise the stream is rejected
        // before the id is read.
        if (val != -448109197L)
            throw new InvalidObjectException("wrong version of ProcessExceptionKey");
        id = in.readBoolean()?(BigDecimal)in.readObject():null;
    }

    public void writeExternal(ObjectOutput out) throws java.io.IOException
    {
        out.writeLong(-448109197L);
        // A null id writes only false, so readExternal reads no object and restores null.
        if (id == null)
            out.writeBoolean(false);
        else
        {
            out.writeBoolean(true);
            out.writeObject(id);
        }
    }

    public String toString()
    {
        return "ProcessExceptionKey:id=" + id;
    }
}
