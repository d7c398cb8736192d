/*
 * Represents a two-part key of a Delta record: a process document id followed by a delta set id,
 * either of which may be null. Constructors fill the ids from parent objects, raw values, a
 * server-side record, a flattened key array or parsed strings. compare orders keys by process
 * document id and then by delta set id, placing null after any value, and equals and hashCode
 * follow the same two fields. flatten and the Object[] constructor use the same order, and
 * writeExternal and readExternal share a version tag and a presence flag before each id.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IDeltaSet;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;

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

public class DeltaProcessDocumentKey extends BasicLookupKey implements ILookupKey, Externalizable  {

    private BigDecimal processDocumentId;
    private BigDecimal deltaSetId;

    /**
     * Takes each id from the parent's keyId. A null parent gives a null id, and a parent that is
     * not the matching Data class fails the cast.
     */
    public DeltaProcessDocumentKey(IProcessDocument processDocument, IDeltaSet deltaSet) {
        this.processDocumentId = processDocument == null ? null : ((ProcessDocumentData)processDocument).keyId();
        this.deltaSetId = deltaSet == null ? null : ((DeltaSetData)deltaSet).keyId();
    }

    /**
     * The int only tells this overload apart from the object-taking constructor and is not used.
     */
    public DeltaProcessDocumentKey(BigDecimal processDocumentId, BigDecimal deltaSetId, int dummy) {
        this.processDocumentId = processDocumentId;
        this.deltaSetId = deltaSetId;
    }

    /**
     * Sets deltaSetId to 0 and ignores the boolean; DeltaProcessDocumentLookup uses this as the
     * start key of a scan over one process document, so id 7 gives (7, 0).
     */
    public DeltaProcessDocumentKey(IProcessDocument processDocument, boolean dummy) {
        this.processDocumentId = processDocument == null ? null : ((ProcessDocumentData)processDocument).keyId();
        this.deltaSetId = new BigDecimal(0);
    }

    public DeltaProcessDocumentKey(com.cytelin.v21.codegen.server.DeltaData record) {
        this.processDocumentId = record.processDocumentId;
        this.deltaSetId = record.deltaSetId;
    }
    
    /**
     * Missing trailing positions become null when nullMeansMin is true, else 0; for example [7]
     * gives (7, null) or (7, 0). Elements past the second are ignored, and each present element
     * must be a BigDecimal or null.
     */
    public DeltaProcessDocumentKey(Object[] serverKeys, boolean nullMeansMin) {
        int t = 0;
        if (t < serverKeys.length) {
            this.processDocumentId = (BigDecimal) serverKeys[t];
        } else {
            this.processDocumentId = nullMeansMin ? null : new BigDecimal(0);
        }
        t++;
        if (t < serverKeys.length) {
            this.deltaSetId = (BigDecimal) serverKeys[t];
        } else {
            this.deltaSetId = nullMeansMin ? null : new BigDecimal(0);
        }
        t++;
    }

    /**
     * Parses the first two strings in order; a vector with fewer than two elements makes elementAt
     * throw.
     */
    public DeltaProcessDocumentKey(Vector keyStrings) {
        int t = 0;
        processDocumentId = ParseStringKey.parseBigDecimal((String) keyStrings.elementAt(t++));
        deltaSetId = ParseStringKey.parseBigDecimal((String) keyStrings.elementAt(t++));
    }

    public DeltaProcessDocumentKey() {
    }


    /*
     * Implementation of IIndexableKey
     */
    public int compare(IIndexableKey key) {
        // A null id sorts after any non-null one, so (5, null) against (5, 3) returns 1. Two nulls
        // in the same position fall through to the next id, and two all-null keys compare as 0.
        if (key == this) {
            return 0;
        }
        DeltaProcessDocumentKey key2 = (DeltaProcessDocumentKey) key;
        if (this.processDocumentId == null) {
            if (key2.processDocumentId != null) {
                return 1;
            }
        } else {
            if (key2.processDocumentId == null) {
                return -1;
            }
            int _i = compareTo(this.processDocumentId, key2.processDocumentId);
            if (_i != 0) { 
                return _i;
            }
        }
        if (this.deltaSetId == null) {
            if (key2.deltaSetId != null) {
                return 1;
            }
        } else {
            if (key2.deltaSetId == null) {
                return -1;
            }
            int _i = compareTo(this.deltaSetId, key2.deltaSetId);
            if (_i != 0) { 
                return _i;
            }
        }
        return 0;
    }

    public boolean equals(Object key) {
        if (key instanceof DeltaProcessDocumentKey) {
            return (compare((DeltaProcessDocumentKey) key) == 0);
        } else {
            return false;
        }
    }

    /**
     * XOR of both ids' hashes, with a null id contributing 0.
     */
    public int hashCode() {
        return (processDocumentId == null ? 0 : processDocumentId.hashCode()) ^ 
               (deltaSetId == null ? 0 : deltaSetId.hashCode());
     }

    /**
     * The order is processDocumentId then deltaSetId, matching what the Object[] constructor reads
     * back.
     */
    public Object[] flatten() {
        Vector keys = new Vector();
        keys.addElement(processDocumentId);
        keys.addElement(deltaSetId);
        Object[] serverKeys = new Object[keys.size()];
        keys.copyInto(serverKeys);
        return serverKeys;
    }

    /*
     * Implementation of Externalizable
     */
    public void readExternal(ObjectInput oin) throws IOException, ClassNotFoundException  {
        // The tag must match the one writeExternal writes, or the stream is rejected; each id is
        // read only when its presence flag is true.
        long version = oin.readLong();
        if (version != 1189295224L) {
            throw new InvalidObjectException("wrong version of DeltaProcessDocumentKey");
        }
        processDocumentId = oin.readBoolean() ? (BigDecimal) oin.readObject() : null;
        deltaSetId = oin.readBoolean() ? (BigDecimal) oin.readObject() : null;
    }
      
    public void writeExternal(ObjectOutput oout) throws IOException {
        // Writes the version tag, then for each id a presence flag, followed by the value only
        // when it is non-null; readExternal expects exactly this order.
        oout.writeLong(1189295224L);
        if (processDocumentId == null) {
            oout.writeBoolean(false);
        } else {
            oout.writeBoolean(true);
            oout.writeObject(processDocumentId);
        }
        if (deltaSetId == null) {
            oout.writeBoolean(false);
        } else {
            oout.writeBoolean(true);
            oout.writeObject(deltaSetId);
        }
    }



    /*
     * Implementation of Object
     */
    public String toString() {
        // Produces, for example, DeltaKey:processDocumentId=7:deltaSetId=null.
        StringBuffer _sb = new StringBuffer();
        _sb.append("DeltaKey");
        _sb.append(":processDocumentId=").append(processDocumentId);
        _sb.append(":deltaSetId=").append(deltaSetId);
        return _sb.toString();
    }

}
