/*
 * Wraps the single BigDecimal id that indexes DeltaSet records. It orders keys with null ids last,
 * keeps equality and hashing consistent with that order, and flattens to a one-element array.
 * Instances are written and read through Externalizable, with a leading long tag that readExternal
 * checks before it reads the id.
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

public class DeltaSetKey extends BasicLookupKey implements ILookupKey, Externalizable {

    private java.math.BigDecimal id;

    public DeltaSetKey(java.math.BigDecimal id) {
        super();
        this.id = id;
    }

    /**
     * The int and boolean overloads ignore their second argument and store the id exactly as the
     * one-argument constructor does.
     */
    public DeltaSetKey(java.math.BigDecimal id, int dummy) {
        super();
        this.id = id;
    }

    public DeltaSetKey(java.math.BigDecimal id, boolean dummy) {
        super();
        this.id = id;
    }

    public DeltaSetKey(com.cytelin.v21.codegen.server.DeltaSetData key) {
        super();
        this.id = key.id;
    }

    /**
     * Only the first array element is used. With an empty array, the id becomes null when reverse
     * is true and zero otherwise.
     */
    public DeltaSetKey(Object[] keys, boolean reverse) {
        super();
        int i = 0;

        if (i < keys.length) {
            id = (java.math.BigDecimal) keys[i];
        } else {
            id = reverse ? null : new BigDecimal(0.0);
        }

        i++;
    }

    public DeltaSetKey(Vector keyStrings) {
        int i = 0;
        id = ParseStringKey.parseBigDecimal((String) keyStrings.elementAt(i++));
    }

    public DeltaSetKey() {}

    public int compare(IIndexableKey other) {
        if (other == this) {
            return 0;
        }

        DeltaSetKey data = (DeltaSetKey) other;

        // A null id sorts after any non-null id, and two null ids compare equal; for example, null
        // against 5 returns 1.
        if (id == null) {
            if (data.id != null) {
                return 1;
            }
        } else {
            if (data.id == null) {
                return -1;
            } else {
                // Two non-null ids are ordered by the compareTo inherited from BasicLookupKey.
                int _i = compareTo(id, data.id);
                if (_i != 0) {
                    return _i;
                }
            }
        }

        return 0;
    }

    public boolean equals(Object other) {
        return (other instanceof DeltaSetKey) ? compare((DeltaSetKey) other) == 0 : false;
    }

    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public Object[] flatten() {
        Vector vector = new Vector();

        vector.addElement(id);

        Object[] keys = new Object[vector.size()];
        vector.copyInto(keys);

        return keys;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        long version = in.readLong();

        // The tag must equal the value writeExternal writes, so data in any other layout is
        // rejected before the id is read.
        if (version != 206798441) {
            throw new InvalidObjectException("wrong version of DeltaSetKey");
        }

        // A boolean flag comes before the id, so a null id round-trips without writing an object.
        id = in.readBoolean() ? (java.math.BigDecimal) in.readObject() : null;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeLong(206798441);
        if (id == null) {
            out.writeBoolean(false);
        } else {
            out.writeBoolean(true);
            out.writeObject(id);
        }
    }

    public String toString() {
        return "DeltaSetKey:" + "id=" + id;
    }
}
