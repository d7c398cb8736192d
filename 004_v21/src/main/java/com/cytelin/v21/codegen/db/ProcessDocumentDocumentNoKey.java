/*
 * Key that orders process documents by documentNo first and then by id, with a null id placed
 * after any other id. It can be built from values, from server data, from a flattened array with
 * open bounds for range scans, or from parsed strings. The equals method is defined through
 * compare, and flatten yields values in the same order that the array constructor reads them.
 * Externalized form is a fixed long marker, then the int, then a presence flag followed by the id
 * if present.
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

public class ProcessDocumentDocumentNoKey extends BasicLookupKey implements ILookupKey, Externalizable
{
    //Linkages

    private int documentNo;
    private BigDecimal id;

    //Constructors

    public ProcessDocumentDocumentNoKey(
        int documentNo
        , BigDecimal id
    )
    {
        this.documentNo = documentNo;
        this.id = id;
    }

    /**
     * The extra int parameter is ignored; the result is the same as the two-argument constructor.
     */
    public ProcessDocumentDocumentNoKey(
        int documentNo
        , BigDecimal id
        , int dummy
    )
    {
        this.documentNo = documentNo;
        this.id = id;
    }

    public ProcessDocumentDocumentNoKey(int documentNo, boolean dummy)
    {
        this.documentNo = documentNo;

        // Uses the same zero id that the array constructor uses as the lower bound.
        this.id = new BigDecimal(0.0);
    }

    public ProcessDocumentDocumentNoKey(com.cytelin.v21.codegen.server.ProcessDocumentData data)
    {        documentNo = data.documentNo;
        id = data.id;
    }

    /*
        Values are in the order returned by flatten.  Missing trailing values
        are filled with the lowest bound, or the highest bound when reverse is set.
    */
    public ProcessDocumentDocumentNoKey(Object[] key, boolean reverse)
    {
        // Example: {5} with reverse false gives documentNo 5 and id 0, the lowest id bound, while
        // reverse true gives id null, which compare sorts after every id. A null first element
        // becomes Integer.MAX_VALUE.
        int i = 0;
        if(i < key.length)
        {
            documentNo = key[i] == null ? Integer.MAX_VALUE : ((Integer) key[i]).intValue();
        }
        else
        {
            documentNo = reverse ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        i++;
        if(i < key.length)
        {
            id = (BigDecimal) key[i];
        }
        else
        {
            id = reverse ? null : new BigDecimal(0.0);
        }
        i++;
    }

    public ProcessDocumentDocumentNoKey(Vector keyStrings)
    {
        int i = 0;
        documentNo = ParseStringKey.parseInteger((String) keyStrings.elementAt(i++));
        id = ParseStringKey.parseBigDecimal((String) keyStrings.elementAt(i++));
    }

    /*
        Default constructor needed for Externalizable.
    */
    public ProcessDocumentDocumentNoKey()
    {
    }

    /*
        Compares key values; a null id sorts after any other id.
    */
    public int compare(IIndexableKey another)
    {
        if(another == this)
        {
            return 0;
        }
        // Any other IIndexableKey type causes a ClassCastException here.
        ProcessDocumentDocumentNoKey other = (ProcessDocumentDocumentNoKey) another;
        int _i;

        if(documentNo != other.documentNo)
        {
            // Compares with < rather than subtraction, so extreme values such as MIN_VALUE against
            // MAX_VALUE cannot overflow.
            return (documentNo < other.documentNo) ? -1 : 1;
        }

        // Two null ids fall through and compare as equal.
        if(id == null)
        {
            if(other.id != null)
            {
                return 1;
            }
        }
        else if(other.id == null)
        {
            if(id != null)
            {
                return -1;
            }
        }
        else if((_i = BasicLookupKey.compareTo(id, other.id)) != 0)
        {
            return _i;
        }

        return 0;
    }

    public boolean equals(Object another)
    {
        return another instanceof ProcessDocumentDocumentNoKey ? compare((ProcessDocumentDocumentNoKey) another) == 0 : false;
    }

    public int hashCode()
    {
        return new Integer(documentNo).hashCode() ^ (id == null ? 0 : id.hashCode());
    }

    public Object[] flatten()
    {
        Vector vector = new Vector();
        vector.addElement(new Integer(documentNo));
        vector.addElement(id);
        Object[] keys = new Object[vector.size()];
        vector.copyInto(keys);
        return keys;
    }

    //   ***************** EXTERNALIZABLE **************

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // The marker must match the one writeExternal writes, and any other value rejects the
        // stream before any field is read.
        if(in.readLong() != 589321313L)
        {
            throw new InvalidObjectException("wrong version of ProcessDocumentDocumentNoKey");
        }
        documentNo = in.readInt();

        // The boolean flag mirrors writeExternal, so a null id round-trips without writing an
        // object.
        id = in.readBoolean() ? (BigDecimal)in.readObject() : null;
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeLong(589321313L);

        out.writeInt(documentNo);

        if(id == null)
        {
            out.writeBoolean(false);
        }
        else
        {
            out.writeBoolean(true);
            out.writeObject(id);
        }
    }

    public String toString()
    {
        return "ProcessDocumentKey"
                + ":documentNo=" + documentNo
                + ":id=" + id;
    }
}
