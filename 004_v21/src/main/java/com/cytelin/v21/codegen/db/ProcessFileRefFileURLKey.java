/*
 * Two-part key, fileURL then id, used to order and match ProcessFileRef records in the file-URL
 * index. A key can be built from field values, a server data record, a flattened Object array or
 * parsed strings, and flatten() turns a key back into that two-element array. compare() sets the
 * order that equals() and the index depend on. readExternal/writeExternal move a key through a
 * stream in a fixed layout.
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

public class ProcessFileRefFileURLKey extends BasicLookupKey
  implements ILookupKey, Externalizable
{
  // externalizable fields
  private String fileURL;
  private BigDecimal id;


  public ProcessFileRefFileURLKey(
    String fileURL
  ,
    BigDecimal id
  )
  {
    this.fileURL = fileURL;
    this.id = id;
  }

  public ProcessFileRefFileURLKey(
    String fileURL
  ,
    BigDecimal id
  ,
    int dummy
  )
  {
    this.fileURL = fileURL;
    this.id = id;
  }

  /**
   * The boolean only selects this overload; id is set to zero, so only fileURL carries a caller's
   * value.
   */
  public ProcessFileRefFileURLKey(
    String fileURL
  ,
    boolean dummy
  )
  {
    this.fileURL = fileURL;
    this.id = new BigDecimal(0.0);
  }



  public ProcessFileRefFileURLKey(
    com.cytelin.v21.codegen.server.ProcessFileRefData data
  )
  {
    this.fileURL = data.fileURL;
    this.id = data.id;
  }

  /**
   * Missing trailing elements are filled in: null when reverse is true, otherwise an empty string
   * and zero. Example: {"a"} with reverse false gives fileURL "a" and id 0.
   */
  public ProcessFileRefFileURLKey(Object[] key, boolean reverse)
  {
    int i = 0;
    if (i < key.length) {
      fileURL = (String)key[i];
    } else {
      fileURL = (reverse ? null : "");
    }
    i++;
    if (i < key.length) {
      id = (BigDecimal)key[i];
    } else {
      id = (reverse ? null : new BigDecimal(0.0));
    }
    i++;
  }

  /**
   * Expects at least two strings, with fileURL first; with fewer, elementAt throws.
   */
  public ProcessFileRefFileURLKey(Vector keyStrings)
  {
    int i = 0;
    fileURL = ParseStringKey.parseString((String)keyStrings.elementAt(i++));
    id = ParseStringKey.parseBigDecimal((String)keyStrings.elementAt(i++));
  }

  public ProcessFileRefFileURLKey()
  {
  }

  /**
   * Orders by fileURL, then id. A null field sorts after any non-null one, and two nulls fall
   * through to the next field. Example: (null, 7) against ("a", 5) returns 1 from the fileURL
   * check alone. A key of another class throws ClassCastException at the cast.
   */
  public int compare(IIndexableKey another)
  {
    if (another == (IIndexableKey)this) {
      return 0;
    }

    ProcessFileRefFileURLKey other = (ProcessFileRefFileURLKey) another;

    if (fileURL == null) {
      if (other.fileURL != null) {
        return 1;
      }
    } else if (other.fileURL == null) {
      if (fileURL != null) {
        return -1;
      }
    } else {
      int _i = BasicLookupKey.compareTo(fileURL, other.fileURL);
      if (_i != 0) { return _i; }
    }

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
    if (another instanceof ProcessFileRefFileURLKey) {
      return compare((ProcessFileRefFileURLKey)another) == 0;
    }
    return false;
  }

  /**
   * XOR of the two field hashes, with a null field counting as zero.
   */
  public int hashCode()
  {
    return
  ((fileURL == null) ? 0 : fileURL.hashCode()) ^ ((id == null) ? 0 : id.hashCode());
}

  public Object[] flatten()
  {
    Vector vector = new Vector();

    vector.addElement(fileURL);
    vector.addElement(id);

    Object[] keys = new Object[vector.size()];
    vector.copyInto(keys);

    return keys;
  }

  /**
   * The layout must match writeExternal: a long stamp, then for each field a presence flag
   * followed by the value when present. A different stamp is rejected before any field is read.
   */
  public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    if (in.readLong() != -1836675530L)
      throw new InvalidObjectException("wrong version of ProcessFileRefFileURLKey");
  
    fileURL = in.readBoolean() ? in.readUTF() : null;
    id = in.readBoolean() ? (BigDecimal) in.readObject() : null;
  }


  public void writeExternal(ObjectOutput out)
    throws IOException
  {
    out.writeLong(-1836675530L);
    if (fileURL == null) {
      out.writeBoolean(false);
    }
    else {
      out.writeBoolean(true);
      out.writeUTF(fileURL);
    }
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
    return "ProcessFileRefKey:fileURL=" + fileURL + ":id=" + id;
  }
}
