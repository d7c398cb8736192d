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
 * Lookup key for the process batch table.
 */
public class ProcessBatchKey extends BasicLookupKey implements ILookupKey, Externalizable {
    
    /**
     * The class members.
     */
    private BigDecimal id;
    
    /**
     * Constructor.
     */
    public ProcessBatchKey(final BigDecimal id) {
        this.id = id;
    }
    
    /**
     * Constructor; the second argument is ignored.
     */
    public ProcessBatchKey(final BigDecimal id, final int inhibit) {
        this.id = id;
    }
    
    /**
     * Constructor; the second argument is ignored.
     */
    public ProcessBatchKey(final BigDecimal id, final boolean inhibit) {
        this.id = id;
    }
    
    /**
     * Constructor.
     */
    public ProcessBatchKey(final com.cytelin.v21.codegen.server.ProcessBatchData data) {
        id = data.id;
    }
    
    /**
     * Constructor.
     * 
     * @param flattened the flattened key data.
     * @see uk.co.calvanex.system.util.database.IIndexableKey#flatten
     * @see #flatten()
     */
    public ProcessBatchKey(final Object[] flattened, final boolean ascending) {
        // An empty array supplies a default id: null when ascending, 0 when descending. Under
        // compare, null sorts after every non-null id.
        int i = 0;
        if (i < flattened.length) {
            id = (BigDecimal) flattened[i];
        } else {
            id = ascending ? null : new BigDecimal(0);
        }
        i++;
    }
    
    /**
     * Constructor from key strings.
     * 
     * @param keyStrings the key 'fields', as String objects. The order of the fields is significant.
     */
    public ProcessBatchKey(final Vector keyStrings) {
        int i = 0;
        // An empty vector makes elementAt throw.
        id = ParseStringKey.parseBigDecimal((String) keyStrings.elementAt(i++));
    }
    
    /**
     * Constructor for Externalizable.
     */
    public ProcessBatchKey() {
    }
    
    /**
     * Compare the order of this object with the order of <i>another</i>.
     * 
     * @param another the other object.
     * @return an integer less-than, equal-to, or greater-than zero, according to whether this key should be located
     *         before, at the same position in, or after <i>another</i>, in the defined ordered set.
     */
    public int compare(final IIndexableKey another) {
        if (another == this) {
            return 0;
        }
        
        // A key of any other type throws ClassCastException.
        final ProcessBatchKey other = (ProcessBatchKey) another;
        // A null id sorts after every non-null id, and two null ids compare equal. For example,
        // compare(null, 5) gives 1.
        if (id == null) {
            if (other.id != null) {
                return 1;
            }
        } else if (other.id == null) {
            if (id != null) {
                return -1;
            }
        } else {
            int _i = compareTo(id, other.id);
            if (_i != 0) {
                return _i;
            }
        }
        return 0;
    }
    
    /**
     * Find out whether this object has the same order position as <i>another</i>.
     * 
     * @param another the other IIndexableKey object.
     * @return true if equal, otherwise false.
     */
    public boolean equals(final Object another) {
        // Equality is the ordering position, so it agrees with compare rather than with
        // BigDecimal.equals directly.
        if (another instanceof ProcessBatchKey) {
            return compare((ProcessBatchKey) another) == 0;
        }
        return false;
    }
    
    /**
     * Return the hash value of the key.
     * 
     * @return the hash.
     */
    public int hashCode() {
        return (id == null || id.signum() == 0) ? 0 : id.stripTrailingZeros().hashCode();
    }
    
    /**
     * Return a flattened form of this key.
     * 
     * @return the data as an array.
     */
    public Object[] flatten() {
        // Always one element, possibly null; the Object[] constructor reads it back in the same
        // order.
        final Vector vector = new Vector();
        vector.addElement(id);
        final Object[] keys = new Object[vector.size()];
        vector.copyInto(keys);
        return keys;
    }
    
    /**
     * Read this object from a stream.
     * 
     * @param in the stream.
     * @exception IOException if an I/O error occurs.
     */
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        // Must match the constant written in writeExternal; change both together when the stream
        // layout changes.
        if (in.readLong() != -1053630536L) {
            throw new InvalidObjectException("wrong version of ProcessBatchKey");
        }
        
        // id
        id = (in.readBoolean()) ? (BigDecimal) in.readObject() : null;
    }
    
    /**
     * Write this object to a stream.
     * 
     * @param out the stream.
     * @exception IOException if an I/O error occurs.
     */
    public void writeExternal(final ObjectOutput out) throws IOException {
        out.writeLong(-1053630536L);
        
        // id
        if (id == null) {
            // A presence flag comes before the id, so a null id survives the round trip.
            out.writeBoolean(false);
        } else {
            out.writeBoolean(true);
            out.writeObject(id);
        }
    }
    
    /**
     * Return a user-friendly description of this object.
     */
    public String toString() {
        String s = "ProcessBatchKey" +
            ":id=" + id;
        return s;
    }

}
