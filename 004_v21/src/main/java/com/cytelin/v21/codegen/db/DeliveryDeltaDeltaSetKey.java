package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IDeltaSet;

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

/*
 * DeliveryDeltaDeltaSetKey - lookup key for a DeliveryDeltaData object by deltaSet and id
 *
 */
public class DeliveryDeltaDeltaSetKey extends BasicLookupKey implements ILookupKey, Externalizable {

    /**
     * deltaSet must be a DeltaSetData; only its id is kept in the key.
     */
    public DeliveryDeltaDeltaSetKey(IDeltaSet deltaSet, BigDecimal id) {
        this.deltaSetId = (deltaSet==null?null:((DeltaSetData)deltaSet).keyId());
        this.id = id;
        
    }
    
    /**
     * The int argument is not used.
     */
    public DeliveryDeltaDeltaSetKey(BigDecimal deltaSetId, BigDecimal id, int _dummy) {
        this.deltaSetId = deltaSetId;
        this.id = id;
        
    }


    /**
     * id is always 0 here, whatever min holds.
     */
    public DeliveryDeltaDeltaSetKey(IDeltaSet deltaSet,boolean min) {


        this.deltaSetId = (deltaSet==null?null:((DeltaSetData)deltaSet).keyId());
        this.id = new BigDecimal(0);
    }



    public DeliveryDeltaDeltaSetKey(com.cytelin.v21.codegen.server.DeliveryDeltaData data) {
        this.deltaSetId = data.deltaSetId;
        this.id = data.id;
        
    }
    
    /**
     * Trailing components missing from key are filled with null when reverse is set, otherwise
     * with 0. Since compare sorts null after any value, {5} with reverse gives (5, null), which
     * sorts after every (5, id). Without reverse it gives (5, 0).
     */
    public DeliveryDeltaDeltaSetKey(Object[] key, boolean reverse) {
        int i = 0;
        if (i < key.length) {
            this.deltaSetId = (BigDecimal) key[i];
        } else {
            this.deltaSetId = reverse ? null : new BigDecimal(0);
        }
        i++;
        if (i < key.length) {
            this.id = (BigDecimal) key[i];
        } else {
            this.id = reverse ? null : new BigDecimal(0);
        }
        i++;
    }
    
    public DeliveryDeltaDeltaSetKey(Vector keyStrings) {
        int i = 0;
        // Strings are read in deltaSetId, id order. Fewer than two elements makes elementAt throw.
        this.deltaSetId = ParseStringKey.parseBigDecimal((String) keyStrings.elementAt(i++));
        this.id = ParseStringKey.parseBigDecimal((String) keyStrings.elementAt(i++));
        
        
    }

    /**
     * Externalizable needs this public no-argument constructor.
     */
    public DeliveryDeltaDeltaSetKey() {
        // Externalization
    }


    /**
     * Compares this DeliveryDeltaDeltaSetKey object with another DeliveryDeltaDeltaSetKey.
     * @param another - IIndexableKey = the other IIndexableKey to compare with.
     * @return int - if this index is less than the other index, a negative
     *         number is returned, zero if equal, and a positive value if this index
     *         is greater
     */
    public int compare(IIndexableKey another) {
        // Keys sort by deltaSetId, then id, and a null sorts after any value. another must be a
        // DeliveryDeltaDeltaSetKey or the cast throws.
        if (another == this) {
            return 0;
        }
        DeliveryDeltaDeltaSetKey other = (DeliveryDeltaDeltaSetKey) another;

        int _i;
        if (deltaSetId==null) {
            if (other.deltaSetId!=null) { return 1; }
        } else if (other.deltaSetId==null) { return -1; } else {
            if ((_i=BasicLookupKey.compareTo(deltaSetId, other.deltaSetId))!=0) { return _i; }
        }
        if (id==null) {
            if (other.id!=null) { return 1; }
        } else if (other.id==null) { return (id!=null?-1:0); } else {
            if ((_i=BasicLookupKey.compareTo(id, other.id))!=0) { return _i; }
        }
        return 0;
    }

    /**
     * Determines whether another object is equal to this DeliveryDeltaDeltaSetKey object.
     * @param another - Object The object with which to compare the objects.
     * @return boolean - true if this object is the same as the another argument;
     *         otherwise, false.
     */
    public boolean equals(Object another) {
        return (!(another instanceof DeliveryDeltaDeltaSetKey) ? false : (this.compare((DeliveryDeltaDeltaSetKey)another) == 0));
    }

    /**
     * Returns a hash code value for this DeliveryDeltaDeltaSetKey object.
     * @return int - a hash code value for this DeliveryDeltaDeltaSetKey object.
     */  
    public int hashCode() {
        // XOR of the two parts. When both ids are equal they cancel, for example 7 and 7 give 0.
        return (deltaSetId == null ? 0 : deltaSetId.hashCode()) ^
               (id == null ? 0 : id.hashCode());
    }

    /**
     * Order matches the Object[] constructor, so flatten output can rebuild the key. Nulls stay in
     * place.
     */
    public Object[] flatten() {
        Vector vector = new Vector();
        vector.addElement(deltaSetId);
        vector.addElement(id);
        Object[] keys = new Object[vector.size()];
        vector.copyInto(keys);
        return keys;
    }

    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // The marker must match the one written by writeExternal; change both together.
        if (input.readLong()!=-1251454976L) throw new InvalidObjectException("wrong version of DeliveryDeltaDeltaSetKey");
        deltaSetId = (input.readBoolean()?(BigDecimal) input.readObject():null);
        id = (input.readBoolean()?(BigDecimal) input.readObject():null);
    }

    public void writeExternal(ObjectOutput output) throws IOException {
        output.writeLong(-1251454976L);
        // A presence flag precedes each value so a null round-trips as null.
        if (deltaSetId==null) output.writeBoolean(false);
        else {
            output.writeBoolean(true);
            output.writeObject(deltaSetId);
        }
        if (id==null) output.writeBoolean(false);
        else {
            output.writeBoolean(true);
            output.writeObject(id);
        }
    }

    public String toString() {
        return "DeliveryDeltaKey"+":deltaSetId="+deltaSetId+":id="+id;
    }


    /**
     * Instance variable containing the deltaSetId component of this DeliveryDeltaDeltaSetKey.
     */

    private BigDecimal deltaSetId;
    
    /**
     * Instance variable containing the id component of this DeliveryDeltaDeltaSetKey.
     */

    private BigDecimal id;
}
