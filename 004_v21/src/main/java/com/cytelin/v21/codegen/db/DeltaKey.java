/*
 * Forms the composite key of a delta record from a process document id and a delta set id. Keys
 * can be built from the linked objects, raw ids, server data, an object array, or key strings.
 * They sort by process document id and then by delta set id, with a null placed after any non-null
 * value, and equality is defined as that comparison returning zero. Externalized form is a version
 * number followed, for each id, by a presence flag and the value.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IDeltaSet;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicLookupKey;
import uk.co.calvanex.system.base.server.ILookupKey;
import uk.co.calvanex.system.base.server.ParseStringKey;
import uk.co.calvanex.system.util.database.IIndexableKey;

public class DeltaKey
    extends BasicLookupKey
    implements ILookupKey, Externalizable
{
    private java.math.BigDecimal processDocumentId;
    private java.math.BigDecimal deltaSetId;

    public DeltaKey(IProcessDocument processDocument, IDeltaSet deltaSet)
    {
        // Each object must be the concrete data class, or the cast fails; a null object gives a
        // null id.
        this.processDocumentId = (processDocument == null) ? null : ((ProcessDocumentData)processDocument).keyId();
        this.deltaSetId = (deltaSet == null) ? null : ((DeltaSetData)deltaSet).keyId();
    }

    /**
     * The int argument only tells this overload apart from the object constructor.
     */
    public DeltaKey(java.math.BigDecimal processDocumentId, java.math.BigDecimal deltaSetId, int dummy)
    {
        this.processDocumentId = processDocumentId;
        this.deltaSetId = deltaSetId;
    }

    public DeltaKey(IProcessDocument processDocument, boolean dummy)
    {
        // The delta set id is set to zero, not null, so the key names a process document with no
        // particular delta set.
        this.processDocumentId = (processDocument == null) ? null : ((ProcessDocumentData)processDocument).keyId();
        this.deltaSetId = new java.math.BigDecimal(0);
    }

    public DeltaKey(com.cytelin.v21.codegen.server.DeltaData _serverData)
    {
        this.processDocumentId = _serverData.processDocumentId;
        this.deltaSetId = _serverData.deltaSetId;
    }

    public DeltaKey(Object[] key, boolean includeOnly)
    {
        int i = 0;
        // A shorter array fills the missing ids with null when `includeOnly` is true, and with
        // zero otherwise; for example, a one-element array with false gives deltaSetId 0.
        if(i < key.length) processDocumentId = (java.math.BigDecimal)key[i];
        else { processDocumentId = includeOnly ? null : new java.math.BigDecimal(0); }
        ++i;
        if(i < key.length) deltaSetId = (java.math.BigDecimal)key[i];
        else { deltaSetId = includeOnly ? null : new java.math.BigDecimal(0); }
        ++i;
    }

    public DeltaKey(Vector keyStrings) {
        int i = 0;
        // Same string order as `flatten` and the array constructor: process document id, then
        // delta set id.
        processDocumentId = ParseStringKey.parseBigDecimal((String)keyStrings.elementAt(i++));
        deltaSetId = ParseStringKey.parseBigDecimal((String)keyStrings.elementAt(i++));
    }

    public DeltaKey()
    {
    }

    public int compare(IIndexableKey dest)
    {
        if(dest == this) return 0;
        // Throws a ClassCastException for any key that is not a DeltaKey.
        DeltaKey o = (DeltaKey)dest;
        int result;
        // When this id is null and the other is not, returns 1, so null sorts last; when both are
        // null, the comparison moves on to the delta set id.
        if(processDocumentId == null) {
            if(o.processDocumentId != null) return 1;
        }
        else if(o.processDocumentId == null) return -1;
        else if((result = compareTo(processDocumentId, o.processDocumentId)) != 0) return result;
        if(deltaSetId == null) {
            if(o.deltaSetId != null) return 1;
        }
        else if(o.deltaSetId == null) return -1;
        else if((result = compareTo(deltaSetId, o.deltaSetId)) != 0) return result;
        return 0;
    }

    public boolean equals(Object dest)
    {
        // Anything that is not a DeltaKey is unequal, which keeps `compare` from being handed
        // another key type.
        if(dest instanceof DeltaKey) return compare((DeltaKey)dest) == 0;
        return false;
    }

    public int hashCode()
    {
        return
            ((processDocumentId == null) ? 0 : processDocumentId.hashCode()) ^
            ((deltaSetId == null) ? 0 : deltaSetId.hashCode());
    }

    public Object[] flatten()
    {
        // Element order matches the array constructor, so a flattened key can be passed back to
        // it.
        Vector vector = new Vector();
        vector.addElement(processDocumentId);
        vector.addElement(deltaSetId);
        Object[] answer = new Object[vector.size()];
        vector.copyInto(answer);
        return answer;
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        long version = in.readLong();
        // Must equal the number written by `writeExternal`; any other value stops the read.
        if(version != 0x46e33478L) throw new InvalidObjectException("wrong version of DeltaKey");
        // Each id is preceded by a flag, and false means the id was null and no value follows.
        if(in.readBoolean()) processDocumentId = (java.math.BigDecimal)in.readObject();
        else processDocumentId = null;
        if(in.readBoolean()) deltaSetId = (java.math.BigDecimal)in.readObject();
        else deltaSetId = null;
    }

    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        out.writeLong(0x46e33478L);
        // The value is written only after a true flag, the layout `readExternal` expects.
        if(processDocumentId == null) out.writeBoolean(false);
        else {
            out.writeBoolean(true);
            out.writeObject(processDocumentId);
        }
        if(deltaSetId == null) out.writeBoolean(false);
        else {
            out.writeBoolean(true);
            out.writeObject(deltaSetId);
        }
    }

    public String toString()
    {
        return "DeltaKey:processDocumentId=" + processDocumentId + ":deltaSetId=" + deltaSetId;
    }
}
