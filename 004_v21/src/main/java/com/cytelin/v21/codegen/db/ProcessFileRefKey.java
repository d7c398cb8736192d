/*
 * Single-field key holding a ProcessFileRef id, built from a value, a server data record, a
 * flattened array or parsed strings. compare() orders keys and backs equals().
 * readExternal/writeExternal move a key through a stream in a fixed layout.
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

public class ProcessFileRefKey extends BasicLookupKey
  implements ILookupKey, Externalizable
{
  // externalizable fields
  private BigDecimal id;


  public ProcessFileRefKey(
    BigDecimal id
  )
  {
    this.id = id;
  }

  /**
   * The extra argument only selects this overload; id is stored as given, as in the boolean
   * variant below.
   */
  public ProcessFileRefKey(
    BigDecimal id
  ,
    int dummy
  )
  {
    this.id = id;
  }

  public ProcessFileRefKey(
    BigDecimal id
  ,
    boolean dummy
  )
  {
    this.id = id;
  }



  public ProcessFileRefKey(
    com.cytelin.v21.codegen.server.ProcessFileRefData data
  )
  {
    this.id = data.id;
  }

  /**
   * An empty array gives a null id when reverse is true, otherwise zero.
   */
  public ProcessFileRefKey(Object[] key, boolean reverse)
  {
    int i = 0;
    if (i < key.length) {
      id = (BigDecimal)key[i];
    } else {
      id = (reverse ? null : new BigDecimal(0.0));
    }
    i++;
  }

  public ProcessFileRefKey(Vector keyStrings)
  {
    int i = 0;
    // Reads the first string only; an empty vector makes elementAt throw.
    id = ParseStringKey.parseBigDecimal((String)keyStrings.elementAt(i++));
  }

  public ProcessFileRefKey()
  {
  }

  /**
   * A null id sorts after any non-null id, and two nulls count as equal. A key of another class
   * throws ClassCastException at the cast.
   */
  public int compare(IIndexableKey another)
  {
    if (another == (IIndexableKey)this) {
      return 0;
    }

    ProcessFileRefKey other = (ProcessFileRefKey) another;

    if (id == null) {
      if (other.id != null) {
        return 1;
      }
    } else if (other.id == null) {
      if (id != null) {
        return -1;
      }
    } else {
      int _i = BasicLookupKey.compareTo(id, other.id);
      if (_i != 0) { return _i; }
    }


    return 0;
  }


  public boolean equals(Object another)
  {
    if (another instanceof ProcessFileRefKey) {
      return compare((ProcessFileRefKey)another) == 0;
    }
    return false;
  }

  public int hashCode()
  {
    // A null id hashes to zero.
    return
  (id == null) ? 0 : id.hashCode();
}

  public Object[] flatten()
  {
    Vector vector = new Vector();

    vector.addElement(id);

    Object[] keys = new Object[vector.size()];
    vector.copyInto(keys);

    return keys;
  }

  /**
   * Expects a long stamp, then a presence flag, then the id when the flag is set, in the order
   * writeExternal writes them. Any other stamp is rejected.
   */
  public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    if (in.readLong() != 1725070853L)
      throw new InvalidObjectException("wrong version of ProcessFileRefKey");
  
    id = in.readBoolean() ? (BigDecimal) in.readObject() : null;
  }


  public void writeExternal(ObjectOutput out)
    throws IOException
  {
    out.writeLong(1725070853L);
    if (id == null) {
      out.writeBoolean(false);
    }
    else {
      out.writeBoolean(true);
      out.writeObject(id);
    }
  }


  public String toString()
  {
    return "ProcessFileRefKey:id=" + id;
  }
}
