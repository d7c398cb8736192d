/*
 * Holds the single BigDecimal id key for DeliveryDelta records. It can be built from a value, from
 * server data, from a flattened array or from a parsed string vector. Keys order with null ids
 * last, equality follows that ordering, and serialization writes a fixed long header, then a
 * presence flag, then the value.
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

/*****************************************************************************
 *
 * CLASS DeliveryDeltaKey
 *
 *****************************************************************************/
public class DeliveryDeltaKey extends BasicLookupKey implements ILookupKey, Externalizable {

  // Members

  private BigDecimal id;

  // Constructors

  public DeliveryDeltaKey(BigDecimal id) {

    this.id = id;
  }

  /**
   * The int and boolean parameters of these two constructors are ignored; both store only id.
   */
  public DeliveryDeltaKey(BigDecimal id, int literal) {

    this.id = id;
  }

  public DeliveryDeltaKey(BigDecimal id, boolean dummy) {

    this.id = id;
  }

  public DeliveryDeltaKey(com.cytelin.v21.codegen.server.DeliveryDeltaData data) {

    this.id = data.id;
  }

  /**
   * key[0] is used when present. For an empty array, clip=true gives a null id and clip=false
   * gives zero; for example, new DeliveryDeltaKey(new Object[0], false) has id 0.
   */
  public DeliveryDeltaKey(Object[] key, boolean clip) {

    int i = 0;

    if (i < key.length) {
      this.id = (BigDecimal) key[i];
    } else {
      this.id = (clip)?(null):(new BigDecimal(0.0));
    }
    i++;
  }

  public DeliveryDeltaKey(Vector v) {

    int i = 0;

    // The first vector element must be a String; it is parsed with ParseStringKey.parseBigDecimal.
    this.id = ParseStringKey.parseBigDecimal((String) v.elementAt(i++));
  }

  public DeliveryDeltaKey() {
  }
  
  // Methods

 public int compare(IIndexableKey x) {

    if (x == this) {
      return 0;
    }

    DeliveryDeltaKey another = (DeliveryDeltaKey) x;

		// Null ids sort after non-null ones. A null id compared with 5 returns 1, 5 compared with
		// a null id returns -1, and two nulls compare equal.
		if (this.id == null) {
			if (another.id != null) {
				return 1;
			}
		} else if (another.id == null) {
			if (this.id != null) {
				return -1;
			}
		} else {
			int _i = BasicLookupKey.compareTo(this.id, another.id);
			if (_i != 0) {
				return _i;
			}
		}

    return 0;
  }

  public boolean equals(Object x) {

    if (x instanceof DeliveryDeltaKey) {
      return (compare((DeliveryDeltaKey) x) == 0);
    }

    return false;
  }

  public int hashCode() {

    // A null id hashes to 0; otherwise the BigDecimal's own hash is used.
    return (this.id == null)?(0):(this.id.hashCode());
  }

  public Object[] flatten() {

    Vector vect = new Vector();

    vect.addElement(this.id);

    Object[] keys = new Object[vect.size()];
    vect.copyInto(keys);

    return keys;
  }

  // Externalizable Interface

  public void readExternal(ObjectInput s) throws IOException, ClassNotFoundException {

    // A stream that does not begin with the header writeExternal writes is rejected with
    // InvalidObjectException.
    if (s.readLong() != 934366683L) {
      throw new InvalidObjectException("wrong version of DeliveryDeltaKey");
    }
    
    this.id = s.readBoolean()?(BigDecimal) s.readObject():null;
  }

  public void writeExternal(ObjectOutput s) throws IOException {

    s.writeLong(934366683L);
    
    // The boolean flag ahead of the value lets a null id round-trip without writing the object.
    if (this.id == null) {
      s.writeBoolean(false);
    } else {
      s.writeBoolean(true);
      s.writeObject(this.id);
    }
  }

  public String toString(){
    return "DeliveryDeltaKey:id=" + this.id;
  }

}
