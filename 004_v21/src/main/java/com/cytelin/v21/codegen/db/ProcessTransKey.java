package com.cytelin.v21.codegen.db;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.system.base.server.ParseStringKey;

/**
 * This class is used to transmit key PROCESS_TRANS data between a client and the server and vice-versa.
 */
public class ProcessTransKey extends uk.co.calvanex.system.base.server.BasicLookupKey implements uk.co.calvanex.system.base.server.ILookupKey, java.io.Externalizable {
  private BigDecimal id;

  public ProcessTransKey(BigDecimal id) {
    this.id = id;
  }

  /**
   * The extra argument is ignored; it only selects the overload.
   */
  public ProcessTransKey(BigDecimal id, int dummy) {
    this.id = id;
  }

  public ProcessTransKey(BigDecimal id, boolean dummy) {
    this.id = id;
  }

  public ProcessTransKey(com.cytelin.v21.codegen.server.ProcessTransData data) {
    id = data.id;
  }

  /**
   * An empty array gives a null id when reverse is true and zero otherwise. Element 0, if present,
   * must be a BigDecimal.
   */
  public ProcessTransKey(Object[] key, boolean reverse) {
    int i = 0;

    if (i < key.length) id = (BigDecimal) key[i];
    else
      id = (reverse) ? null : new BigDecimal(0);
    i++;
  }

  public ProcessTransKey(Vector keyStrings) {
    int i = 0;

    id = ParseStringKey.parseBigDecimal((String) keyStrings.elementAt(i++));
  }

  /**
   * Default constructor; allows no-argument instances to be created (for use by external serialization/deserialization mechanisms).
   */
  public ProcessTransKey() {}

  /**
   * Compare another object with this one.
   */
  public int compare(uk.co.calvanex.system.util.database.IIndexableKey another) {
    // The argument must be a ProcessTransKey or this throws ClassCastException. A null id sorts
    // after any non-null id, and two nulls compare equal.
    if (another == this)
      return 0;

    ProcessTransKey other = (ProcessTransKey) another;

    int _i;

    if (id == null) {
      if (other.id != null)
        return 1;
    }
    else {
      if (other.id == null)
        return -1;
      else {
        _i = compareTo(id, other.id);
        if (_i != 0)
          return _i;
      }
    }

    return 0;
  }

  /**
   * Test for equality.
   */
  public boolean equals(Object another) {
    if (!(another instanceof ProcessTransKey))
      return false;

    // Equality follows compare, so it stays consistent with hashCode: two null ids are equal and
    // hash to 0.
    return (compare((ProcessTransKey) another) == 0);
  }

  /**
   * Return hash code.
   */
  public int hashCode() {
    return (id == null) ? 0 : id.hashCode();
  }

  /**
   * Flatten data object into an array prior to serialization/writing.
   *
   * @return an array of key data objects (_not_ 'this' data object).
   */
  public Object[] flatten() {
    // Returns [id], in the same order the Object[] constructor reads.
    Vector vector = new Vector();

    vector.addElement(id);

    Object[] keys = new Object[vector.size()];
    vector.copyInto(keys);
    return keys;
  }

  /**
   * Reconstructor: restore from saved format.
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    // The marker must match the one writeExternal writes. A change to the layout must change both.
    if (in.readLong() != 289832255L) throw new InvalidObjectException("wrong version of ProcessTransKey");
    id = (in.readBoolean()) ? (BigDecimal) in.readObject() : null;
  }

  /**
   * Serializer: write data object in a standard format.
   */
  public void writeExternal(ObjectOutput out) throws IOException {
    out.writeLong(289832255L);

    // A boolean flag comes before the id so that a null id can be restored as null.
    if (id == null) out.writeBoolean(false);
    else
    {
      out.writeBoolean(true);
      out.writeObject(id);
    }
  }

  /**
   * Convert value to string.
   */
  public String toString() {
    return "ProcessTransKey:id=" + id;
  }
}
