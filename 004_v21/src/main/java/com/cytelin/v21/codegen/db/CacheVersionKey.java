package com.cytelin.v21.codegen.db;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicLookupKey;
import uk.co.calvanex.system.base.server.ILookupKey;
import uk.co.calvanex.system.base.server.ParseStringKey;
import uk.co.calvanex.system.util.database.IIndexableKey;

/**
 *This class is a helper key for lookups based on cache_version.
 */
public class CacheVersionKey extends BasicLookupKey implements ILookupKey, java.io.Externalizable { // cache_version

  /**
   *Main constructor.
   *@param cacheVersion cache_version attribute in this key.
   *@param id id attribute in this key.
   */
  public CacheVersionKey(BigDecimal cacheVersion, BigDecimal id) { // CacheVersionKey
    this.cacheVersion = cacheVersion;
    this.id = id;
  }

  /**
   *Constructor with an extra unused parameter.
   *@param cacheVersion cache_version attribute in this key.
   *@param id id attribute in this key.
   *@param dummy unused parameter.
   */
  public CacheVersionKey(BigDecimal cacheVersion, BigDecimal id, int dummy) { // CacheVersionKey
    this.cacheVersion = cacheVersion;
    this.id = id;
  }

  /**
   *Key lookup constructor; id is set to zero.
   *@param cacheVersion cache_version attribute in this key.
   *@param dummy unused parameter.
   */
  public CacheVersionKey(BigDecimal cacheVersion, boolean dummy) { // CacheVersionKey
    this.cacheVersion = cacheVersion;
    // With id zero, this is the key the lookup starts from when it scans the rows of one
    // cacheVersion.
    this.id = new BigDecimal(0.0);
  }

  public CacheVersionKey(com.cytelin.v21.codegen.server.CacheData data) {
    cacheVersion = data.cacheVersion;
    id = data.id;
  }

  /**
   *Approximate key constructor.
   *@param key an array of Key attributes.
   *@param dummy if true then maximum largest field values are used, otherwise rows with the smallest values are found.
   */
  public CacheVersionKey(Object[] key, boolean dummy) { // CacheVersionKey
    // A missing trailing field becomes null when dummy is true and zero otherwise. Because compare
    // sorts null last, a true flag gives a key past every stored value for the given prefix. Extra
    // array entries are ignored, and a non-BigDecimal entry throws ClassCastException.
    int i=0;

    if (i < key.length)
      cacheVersion = (BigDecimal)key[i];
    else
      cacheVersion = (dummy ? null : new BigDecimal(0.0));
    i++;

    if (i < key.length)
      id = (BigDecimal)key[i];
    else
      id = (dummy ? null : new BigDecimal(0.0));
    i++;
  }

  public CacheVersionKey(Vector keyStrings) {
    int i=0;

    // The vector needs at least two strings, in the order cacheVersion, id.
    cacheVersion = ParseStringKey.parseBigDecimal((String)keyStrings.elementAt(i++));
    id = ParseStringKey.parseBigDecimal((String)keyStrings.elementAt(i++));
  }

  public CacheVersionKey() {}

  /**
   * Orders by cacheVersion, then by id. A null field sorts after every non-null value, and two
   * nulls fall through to the next field. The argument must be a CacheVersionKey or the cast
   * throws.
   */
  public int compare(IIndexableKey another) {
    if(another==this)
      return 0;

    CacheVersionKey  s=(CacheVersionKey) another;

    if(cacheVersion == null) {
      if (s.cacheVersion != null)
        return 1;
    } else {
      if(s.cacheVersion == null)
        return -1;
      else {
        int result = BasicLookupKey.compareTo(this.cacheVersion, s.cacheVersion);
        if (result != 0)
          return result;
      }
    }

    if(id == null) {
      if (s.id != null)
        return 1;
    } else {
      if(s.id == null)
        return -1;
      else {
        int result = BasicLookupKey.compareTo(this.id, s.id);
        if (result != 0)
          return result;
      }
    }

    return 0;
  }

  public boolean equals(Object another) {
    return another instanceof CacheVersionKey ? (this.compare((CacheVersionKey)another) == 0) : false;
  }

  public int hashCode() {
    return
      (cacheVersion == null ? 0 : cacheVersion.hashCode()) ^
      (id == null ? 0 : id.hashCode());
  }

  public Object[] flatten() {
    java.util.Vector vector = new java.util.Vector();

    // The field order here matches the order compare uses.
    vector.addElement(this.cacheVersion);
    vector.addElement(this.id);

    Object[] keys = new Object[vector.size()];
    vector.copyInto(keys);

    return keys;
  }

  public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
    // The marker value and the layout (a flag, then the value, cacheVersion before id) must match
    // writeExternal exactly. Change both methods together.
    if (in.readLong() != 681927895L)
      throw new java.io.InvalidObjectException("wrong version of CacheVersionKey");
    
    this.cacheVersion = (in.readBoolean() ? (BigDecimal)in.readObject() : null);
    this.id = (in.readBoolean() ? (BigDecimal)in.readObject() : null);
  }

  public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
    out.writeLong(681927895L);

    // Each field is preceded by a presence flag so that a null survives the round trip.
    if(this.cacheVersion == null) {
      out.writeBoolean(false);
    } else {
      out.writeBoolean(true);
      out.writeObject(this.cacheVersion);
    }

    if(this.id == null) {
      out.writeBoolean(false);
    } else {
      out.writeBoolean(true);
      out.writeObject(this.id);
    }
  }

  public String toString() {
    return "CacheKey" +
           ":cacheVersion=" + cacheVersion +
           ":id=" + id;
  }

  private BigDecimal cacheVersion;
  private BigDecimal id;

}
