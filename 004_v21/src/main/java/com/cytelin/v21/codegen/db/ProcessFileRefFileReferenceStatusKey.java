/*
 * Key for a secondary index of process file references, ordered by the integer status and then by
 * the numeric id. It has the same sources as the file reference key: explicit values, server-side
 * record data, a flattened Object array, or a Vector of strings. compare defines the order that
 * status range scans depend on. The external form is a fixed long marker, then the status as a
 * plain int, then the id behind a presence flag, and readExternal must read them in that order.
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

public class ProcessFileRefFileReferenceStatusKey extends BasicLookupKey
    implements ILookupKey, Externalizable
{
    private int status;
    private BigDecimal id;

    public ProcessFileRefFileReferenceStatusKey(int status, BigDecimal id)
    {
        this.status = status;
        this.id = id;
    }

    /**
     * The int argument is never read; this overload stores the same values as the two-argument
     * one.
     */
    public ProcessFileRefFileReferenceStatusKey(int status, BigDecimal id, int dummy)
    {
        this.status = status;
        this.id = id;
    }

    /**
     * Builds the start key for a scan over one status: the boolean is never read, and id is set to
     * zero.
     */
    public ProcessFileRefFileReferenceStatusKey(int status, boolean dummy)
    {
        this.status = status;
        id = new BigDecimal(0.0D);
    }

    public ProcessFileRefFileReferenceStatusKey(com.cytelin.v21.codegen.server.ProcessFileRefData data)
    {
        status = data.status;
        id = data.id;
    }

    // Missing trailing key parts default to the lowest value, or to the highest/null when reverse
    public ProcessFileRefFileReferenceStatusKey(Object key[], boolean reverse)
    {
        int i = 0;
        if(i < key.length)
            status = key[i] == null ? 0x7fffffff : ((Integer)key[i]).intValue();
        else
            status = reverse ? 0x7fffffff : 0x80000000;
        i++;
        if(i < key.length)
            id = (BigDecimal)key[i];
        else
            id = reverse ? null : new BigDecimal(0.0D);
        i++;
    }

    public ProcessFileRefFileReferenceStatusKey(Vector keyStrings)
    {
        int i = 0;
        // Expects at least two strings, status first; a Vector with fewer elements makes elementAt
        // throw.
        status = ParseStringKey.parseInteger((String)keyStrings.elementAt(i++));
        id = ParseStringKey.parseBigDecimal((String)keyStrings.elementAt(i++));
    }

    public ProcessFileRefFileReferenceStatusKey()
    {
    }

    public int compare(IIndexableKey another)
    {
        if(another == this)
            return 0;
        ProcessFileRefFileReferenceStatusKey other = (ProcessFileRefFileReferenceStatusKey)another;
        if(status != other.status)
            return status >= other.status ? 1 : -1;
        // A null id sorts after any non-null id, and two nulls compare as equal.
        if(id == null)
        {
            if(other.id != null)
                return 1;
        } else
        if(other.id == null)
        {
            if(id != null)
                return -1;
        } else
        {
            int result = com.cytelin.v21.codegen.db.ProcessFileRefFileReferenceStatusKey.compareTo(id, other.id);
            if(result != 0)
                return result;
        }
        return 0;
    }

    public boolean equals(Object another)
    {
        return another instanceof ProcessFileRefFileReferenceStatusKey ? compare((ProcessFileRefFileReferenceStatusKey)another) == 0 : false;
    }

    public int hashCode()
    {
        // status is a primitive and cannot be null, so only id needs a null guard.
        return (new Integer(status)).hashCode() ^ (id == null ? 0 : id.hashCode());
    }

    public Object[] flatten()
    {
        Vector vector = new Vector();
        // status is boxed as an Integer, which is the type the Object[] constructor casts the
        // first element back to.
        vector.addElement(new Integer(status));
        vector.addElement(id);
        Object keys[] = new Object[vector.size()];
        vector.copyInto(keys);
        return keys;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        // Rejects a stream that does not start with the constant writeExternal writes.
        if(in.readLong() != -499700370L)
            throw new InvalidObjectException("wrong version of ProcessFileRefFileReferenceStatusKey");
        // status has no presence flag because an int cannot be null; only id has one.
        status = in.readInt();
        id = in.readBoolean() ? (BigDecimal)in.readObject() : null;
    }

    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        out.writeLong(-499700370L);
        out.writeInt(status);
        if(id == null)
        {
            out.writeBoolean(false);
        } else
        {
            out.writeBoolean(true);
            out.writeObject(id);
        }
    }

    public String toString()
    {
        return (new StringBuffer()).append("ProcessFileRefKey:status=").append(status).append(":id=").append(id).toString();
    }
}
