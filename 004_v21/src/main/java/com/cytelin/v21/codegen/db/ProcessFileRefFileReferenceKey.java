/*
 * Key for a secondary index of process file references, ordered first by the file reference string
 * and then by the numeric id. A key can be built from explicit values, from server-side record
 * data, from an Object array such as flatten returns, or from a Vector of strings. compare fixes
 * the sort order that the range scans in the lookup rely on. writeExternal and readExternal store
 * a fixed long marker and then each field behind a presence flag, so the two methods must keep the
 * same order of writes and reads.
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

public class ProcessFileRefFileReferenceKey extends BasicLookupKey implements ILookupKey, Externalizable
{
    private String fileReference;
    private BigDecimal id;

    public ProcessFileRefFileReferenceKey(String fileReference, BigDecimal id)
    {
        this.fileReference = fileReference;
        this.id = id;
    }

    /**
     * The int argument is never read; it only picks this overload, which stores the same two
     * values as the two-argument constructor.
     */
    public ProcessFileRefFileReferenceKey(String fileReference, BigDecimal id, int dummy)
    {
        this.fileReference = fileReference;
        this.id = id;
    }

    /**
     * Builds the starting key for a scan over one file reference: the boolean is never read, and
     * id is set to zero.
     */
    public ProcessFileRefFileReferenceKey(String fileReference, boolean dummy)
    {
        this.fileReference = fileReference;
        id = new BigDecimal(0.0D);
    }

    public ProcessFileRefFileReferenceKey(com.cytelin.v21.codegen.server.ProcessFileRefData data)
    {
        fileReference = data.fileReference;
        id = data.id;
    }

    // Missing trailing key parts default to the lowest value, or to null when reverse
    public ProcessFileRefFileReferenceKey(Object key[], boolean reverse)
    {
        // Example: a one-element array {"A"} gives fileReference "A" and id 0, or id null when
        // reverse is true; an empty array with reverse false gives "" and 0.
        int i = 0;
        if(i < key.length)
            fileReference = (String)key[i];
        else
            fileReference = reverse ? null : "";
        i++;
        if(i < key.length)
            id = (BigDecimal)key[i];
        else
            id = reverse ? null : new BigDecimal(0.0D);
        i++;
    }

    public ProcessFileRefFileReferenceKey(Vector keyStrings)
    {
        int i = 0;
        // Reads exactly two strings, fileReference first and id second; a Vector with fewer
        // elements makes elementAt throw.
        fileReference = ParseStringKey.parseString((String)keyStrings.elementAt(i++));
        id = ParseStringKey.parseBigDecimal((String)keyStrings.elementAt(i++));
    }

    public ProcessFileRefFileReferenceKey()
    {
    }

    public int compare(IIndexableKey another)
    {
        if(another == this)
            return 0;
        ProcessFileRefFileReferenceKey other = (ProcessFileRefFileReferenceKey)another;
        // A null fileReference sorts after any non-null one, and two nulls count as equal, so the
        // comparison moves on to id.
        if(fileReference == null)
        {
            if(other.fileReference != null)
                return 1;
        } else
        if(other.fileReference == null)
        {
            if(fileReference != null)
                return -1;
        } else
        {
            int result = com.cytelin.v21.codegen.db.ProcessFileRefFileReferenceKey.compareTo(fileReference, other.fileReference);
            if(result != 0)
                return result;
        }
        // The same null rule holds for id, so null sorts last: ("A", null) against ("A", 5)
        // returns 1.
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
            int result = com.cytelin.v21.codegen.db.ProcessFileRefFileReferenceKey.compareTo(id, other.id);
            if(result != 0)
                return result;
        }
        return 0;
    }

    public boolean equals(Object another)
    {
        // Equality goes through compare, so keys whose fields compare as equal are equal; an
        // object of any other type gives false.
        return another instanceof ProcessFileRefFileReferenceKey ? compare((ProcessFileRefFileReferenceKey)another) == 0 : false;
    }

    public int hashCode()
    {
        return (fileReference == null ? 0 : fileReference.hashCode()) ^ (id == null ? 0 : id.hashCode());
    }

    /**
     * Parts come out in the order fileReference, id, which is the order the Object[] constructor
     * reads them back.
     */
    public Object[] flatten()
    {
        Vector vector = new Vector();
        vector.addElement(fileReference);
        vector.addElement(id);
        Object keys[] = new Object[vector.size()];
        vector.copyInto(keys);
        return keys;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        // Rejects a stream that does not start with the same constant writeExternal writes, before
        // any field is read.
        if(in.readLong() != 632165801L)
            throw new InvalidObjectException("wrong version of ProcessFileRefFileReferenceKey");
        // A boolean before each field says whether the field is present, as writeExternal writes
        // it; a false flag restores null.
        fileReference = in.readBoolean() ? in.readUTF() : null;
        id = in.readBoolean() ? (BigDecimal)in.readObject() : null;
    }

    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        out.writeLong(632165801L);
        if(fileReference == null)
        {
            out.writeBoolean(false);
        } else
        {
            out.writeBoolean(true);
            out.writeUTF(fileReference);
        }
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
        // The label says ProcessFileRefKey and does not name this index, so the output of the two
        // key classes differs only in the field names.
        return (new StringBuffer()).append("ProcessFileRefKey:fileReference=").append(fileReference).append(":id=").append(id).toString();
    }
}
