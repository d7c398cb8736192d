/*
 * Holds the two-part numeric key of a delivery cache record: the id of the cache it belongs to and
 * its own id, both BigDecimal. Keys can be built from a cache object, plain values, a server
 * record, a flattened array or parsed strings. compare orders by cache id and then by id, with
 * nulls after non-null values, and equals and hashCode use the same two fields. flatten gives the
 * array form, and writeExternal and readExternal stream the key behind a fixed version marker,
 * writing each value as a serialized object.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.ICache;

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

public class DeliveryCacheCacheKey extends BasicLookupKey implements ILookupKey,
    Externalizable {

    private BigDecimal cacheId;
    private BigDecimal id;

    /**
     * Takes the cache id from the cache record's keyId, or null when no cache is given; the cast
     * means a non-null cache must be a CacheData.
     */
    public DeliveryCacheCacheKey(ICache cache,
                                 BigDecimal id) {
        this.cacheId = cache == null ? null : ((CacheData) cache).keyId();
        this.id = id;
    }

    public DeliveryCacheCacheKey(BigDecimal cacheId,
                          BigDecimal id, int jp_override) {
        this.cacheId = cacheId;
        this.id = id;
    }

    /**
     * Uses the same cache id rule as above and sets id to zero.
     */
    public DeliveryCacheCacheKey(ICache cache,
                          boolean nullable) {
        this.cacheId = cache == null ? null : ((CacheData) cache).keyId();
        this.id = new BigDecimal(0.0);
    }

    public DeliveryCacheCacheKey(com.cytelin.v21.codegen.server.DeliveryCacheData data) {
        this.cacheId = data.cacheId;
        this.id = data.id;
    }

    
    /**
     * Reads fields by position from an array shaped like flatten's output. Missing positions
     * become null when nullable is true, or zero otherwise; for example {c} with nullable true
     * gives (c, null).
     */
    public DeliveryCacheCacheKey(Object[] key,
                          boolean nullable) {
        int keyPos = 0;
        if (keyPos < key.length) {
            this.cacheId = (BigDecimal)key[keyPos];
        } else {
            this.cacheId = nullable ? null : new BigDecimal (0.0); 
        }
        if (++keyPos < key.length) {
            this.id = (BigDecimal)key[keyPos];
        } else {
            this.id = nullable ? null : new BigDecimal (0.0); 
        }
        keyPos++;
    }

    /**
     * Needs at least two string elements, parsed in order by ParseStringKey.parseBigDecimal; a
     * shorter vector makes elementAt throw ArrayIndexOutOfBoundsException.
     */
    public DeliveryCacheCacheKey(Vector keyStrings) {
        int keyPos = 0;
        this.cacheId = ParseStringKey.parseBigDecimal((String)
             keyStrings.elementAt(keyPos++));
        this.id = ParseStringKey.parseBigDecimal((String)
             keyStrings.elementAt(keyPos++));
    }

    
    
    /**
     * Externalizable deserialization needs this no-argument constructor, which leaves both fields
     * null until readExternal fills them.
     */
    public DeliveryCacheCacheKey() {
    }

    
    
    /**
     * Orders by cacheId first and looks at id only when those tie, with a null field sorting after
     * any non-null one. For example, (5, null) against (5, 7) returns 1. A key of another class
     * fails the cast.
     */
    public int compare(IIndexableKey another) {
        if(another == this) {
            return 0;
        }
        DeliveryCacheCacheKey other = (DeliveryCacheCacheKey)another;
        int _i;
        if(this.cacheId == null) {
            if(other.cacheId != null) {
                return 1;
            }
        } else {
            if(other.cacheId == null) {
                return -1;
            } else {
                _i = BasicLookupKey.compareTo(this.cacheId, other.cacheId);
                if(_i != 0) {
                    return _i;
                }
            }
        }
        if(this.id == null) {
            if(other.id != null) {
                return 1;
            }
        } else {
            if(other.id == null) {
                return -1;
            } else {
                _i = BasicLookupKey.compareTo(this.id, other.id);
                if(_i != 0) {
                    return _i;
                }
            }
        }

       return 0;
    }

    /**
     * Equality is defined through compare, so it follows BasicLookupKey.compareTo on both fields.
     */
    public boolean equals(Object another) {
        if(another instanceof DeliveryCacheCacheKey) {
            return compare((DeliveryCacheCacheKey)another) == 0;
        }
        return false;
    }

    /**
     * XORs the two field hashes, counting a null field as 0.
     */
    public int hashCode() {
        return (this.cacheId == null ? 0 : this.cacheId.hashCode()) ^
            (this.id == null ? 0 : this.id.hashCode());
    }

    
    
    public Object[] flatten() {
        Vector vector = new Vector();
        vector.addElement(this.cacheId);
        vector.addElement(this.id);
        Object[] keys = new Object[vector.size()];
        vector.copyInto(keys);
        return keys;
    }

    public void readExternal(ObjectInput str) throws IOException,
                                                     ClassNotFoundException {
        // The stream must begin with the marker writeExternal writes; any other value is rejected
        // before any field is read.
        long version = str.readLong();
        if (version != 52394851L) {
            throw new InvalidObjectException(
                    "wrong version of DeliveryCacheCacheKey");
        }
        // Each field has a presence flag followed by a serialized object, which must be a
        // BigDecimal or the cast fails.
        this.cacheId = str.readBoolean() ?
            (BigDecimal)str.readObject() : null;
        this.id = str.readBoolean() ?
            (BigDecimal)str.readObject() : null;
    }

    public void writeExternal(ObjectOutput str) throws IOException {
        // Write order must mirror readExternal: the marker, then for each field in key order a
        // flag and, if present, the object.
        str.writeLong(52394851L);
        if(this.cacheId == null) {
            str.writeBoolean(false);
        } else {
            str.writeBoolean(true);
            str.writeObject(this.cacheId);
        }
        if(this.id == null) {
            str.writeBoolean(false);
        } else {
            str.writeBoolean(true);
            str.writeObject(this.id);
        }
    }

    public String toString() {
        return "DeliveryCacheKey:cacheId=" + this.cacheId
            + ":id=" + this.id;
    }

}
