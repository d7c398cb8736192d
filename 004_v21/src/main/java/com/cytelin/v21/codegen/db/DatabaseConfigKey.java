/*
 * Holds the two-part key of a database configuration record: a parameter type code and a
 * parameter. The key can be built from plain strings, a server record, a flattened object array or
 * a vector of key strings. compare orders keys field by field with nulls after non-null values,
 * and equals and hashCode use the same two fields so the key can index lookups and caches. flatten
 * turns the key back into the array form, and writeExternal and readExternal move it through a
 * stream behind a fixed version marker that both sides must share.
 */
package com.cytelin.v21.codegen.db;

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

public class DatabaseConfigKey extends BasicLookupKey implements ILookupKey,
    Externalizable {

    private String parameterTypeCode;
    private String parameter;

    public DatabaseConfigKey(String parameterTypeCode,
                             String parameter) {
        this.parameterTypeCode = parameterTypeCode;
        this.parameter = parameter;
    }

    public DatabaseConfigKey(String parameterTypeCode,
                      String parameter, int jp_override) {
        this.parameterTypeCode = parameterTypeCode;
        this.parameter = parameter;
    }

    /**
     * Builds a key whose parameter is the empty string; the lookup passes such a key as the
     * starting point when it scans every record with one type code.
     */
    public DatabaseConfigKey(String parameterTypeCode,
                      boolean nullable) {
        this.parameterTypeCode = parameterTypeCode;
        this.parameter = ""; 
    }

    public DatabaseConfigKey(com.cytelin.v21.codegen.server.DatabaseConfigData data) {
        this.parameterTypeCode = data.parameterTypeCode;
        this.parameter = data.parameter;
    }

    
    /**
     * Reads fields by position from an array shaped like flatten's output. A shorter array leaves
     * missing fields null when nullable is true, or empty strings otherwise; for example {"T"}
     * with nullable false gives ("T", "").
     */
    public DatabaseConfigKey(Object[] key,
                      boolean nullable) {
        int keyPos = 0;
        if (keyPos < key.length) {
            this.parameterTypeCode = (String)key[keyPos];
        } else {
            this.parameterTypeCode = nullable ? null : ""; 
        }
        if (++keyPos < key.length) {
            this.parameter = (String)key[keyPos];
        } else {
            this.parameter = nullable ? null : ""; 
        }
        keyPos++;
    }

    /**
     * Needs at least two string elements, each parsed in order by ParseStringKey.parseString; a
     * shorter vector makes elementAt throw ArrayIndexOutOfBoundsException.
     */
    public DatabaseConfigKey(Vector keyStrings) {
        int keyPos = 0;
        this.parameterTypeCode = ParseStringKey.parseString((String)
                                                            keyStrings.elementAt(keyPos++));
        this.parameter = ParseStringKey.parseString((String)
                                                          keyStrings.elementAt(keyPos++));
    }

    
    
    /**
     * Externalizable deserialization needs this no-argument constructor, and the lookup's readKey
     * uses it before filling the fields through readExternal.
     */
    public DatabaseConfigKey() {
    }

    
    
    /**
     * Orders by parameterTypeCode first and looks at parameter only when those tie, so keys
     * sharing a type code sort next to each other. A null field sorts after any non-null one; for
     * example ("A", null) against ("A", "x") returns 1. A key of another class fails the cast.
     */
    public int compare(IIndexableKey another) {
        if(another == this) {
            return 0;
        }
        DatabaseConfigKey other = (DatabaseConfigKey)another;
        int _i;
        if(this.parameterTypeCode == null) {
            if(other.parameterTypeCode != null) {
                return 1;
            }
        } else {
            if(other.parameterTypeCode == null) {
                return -1;
            } else {
                _i = BasicLookupKey.compareTo(this.parameterTypeCode, other.parameterTypeCode);
                if(_i != 0) {
                    return _i;
                }
            }
        }
        if(this.parameter == null) {
            if(other.parameter != null) {
                return 1;
            }
        } else {
            if(other.parameter == null) {
                return -1;
            } else {
                _i = BasicLookupKey.compareTo(this.parameter, other.parameter);
                if(_i != 0) {
                    return _i;
                }
            }
        }

       return 0;
    }

    /**
     * Equality is defined through compare, so two keys are equal when each field pair is equal
     * under BasicLookupKey.compareTo or both are null.
     */
    public boolean equals(Object another) {
        if(another instanceof DatabaseConfigKey) {
            return compare((DatabaseConfigKey)another) == 0;
        }
        return false;
    }

    /**
     * XORs the two field hashes, counting a null field as 0.
     */
    public int hashCode() {
        return (this.parameterTypeCode == null ? 0 : this.parameterTypeCode.hashCode()) ^
            (this.parameter == null ? 0 : this.parameter.hashCode());
    }

    
    
    public Object[] flatten() {
        Vector vector = new Vector();
        vector.addElement(this.parameterTypeCode);
        vector.addElement(this.parameter);
        Object[] keys = new Object[vector.size()];
        vector.copyInto(keys);
        return keys;
    }

    public void readExternal(ObjectInput str) throws IOException,
                                                     ClassNotFoundException {
        // The stream must begin with the same marker writeExternal writes; any other value is
        // rejected before any field is read.
        long version = str.readLong();
        if (version != 132980410L) {
            throw new InvalidObjectException(
                    "wrong version of DatabaseConfigKey");
        }
        // Each field is preceded by a presence flag, so a null written out comes back as null
        // rather than as an empty string.
        this.parameterTypeCode = str.readBoolean() ?
            str.readUTF() : null;
        this.parameter = str.readBoolean() ?
            str.readUTF() : null;
    }

    public void writeExternal(ObjectOutput str) throws IOException {
        // Write order must mirror readExternal: the marker, then for each field in key order a
        // flag and, if present, the UTF string.
        str.writeLong(132980410L);
        if(this.parameterTypeCode == null) {
            str.writeBoolean(false);
        } else {
            str.writeBoolean(true);
            str.writeUTF(this.parameterTypeCode);
        }
        if(this.parameter == null) {
            str.writeBoolean(false);
        } else {
            str.writeBoolean(true);
            str.writeUTF(this.parameter);
        }
    }

    public String toString() {
        return "DatabaseConfigKey:parameterTypeCode=" + this.parameterTypeCode
            + ":parameter=" + this.parameter;
    }

}
