/*
 * Represents the composite key (process trans id, document id) that orders ProcessDocument records
 * in the trans index. Constructors fill its two BigDecimal parts from a trans object, raw values,
 * server record data, a positional array or a string vector. compare, equals, hashCode, flatten
 * and the Externalizable pair all treat the parts in that same order, and compare sorts nulls
 * after non-nulls.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessTrans;

import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicLookupKey;
import uk.co.calvanex.system.base.server.ILookupKey;
import uk.co.calvanex.system.base.server.ParseStringKey;

/**
 * Class representing an IProcessDocument key on the client side.
 */
public class ProcessDocumentTransKey extends BasicLookupKey implements ILookupKey,java.io.Externalizable
 {
  private java.math.BigDecimal processTransId;
  private java.math.BigDecimal id;

  public ProcessDocumentTransKey(IProcessTrans processTrans, java.math.BigDecimal id)
   {
     // A trans object is reduced to its keyId through a cast to ProcessTransData; null gives a
     // null first part.
     this.processTransId = (processTrans == null ? null : ((ProcessTransData) processTrans).keyId());
     this.id = id;
   }

  /**
   * dummy is ignored; it only separates this overload from the (IProcessTrans, BigDecimal) one.
   */
  public ProcessDocumentTransKey(java.math.BigDecimal processTransId, java.math.BigDecimal id, int dummy)
   {
     this.processTransId = processTransId;
     this.id = id;
   }

  public ProcessDocumentTransKey(IProcessTrans processTrans, boolean dummy)
   {
     this.processTransId = (processTrans == null ? null : ((ProcessTransData) processTrans).keyId());
      // A zero id makes this the starting key for that trans; ProcessDocumentTransLookup begins
      // its fallback scans here.
      this.id = new java.math.BigDecimal(0.0);
   }

  public ProcessDocumentTransKey(com.cytelin.v21.codegen.server.ProcessDocumentData data)
   {
     this.processTransId = data.processTransId;

     this.id = data.id;
   }

  /**
   * Missing trailing parts become null if reverse is true and zero otherwise. For example, {9}
   * with reverse true gives (9, null), which compares after (9, 3), while reverse false gives (9,
   * 0).
   */
  public ProcessDocumentTransKey(Object[] key, boolean reverse)
   {
      int i = 0;
      if (i < key.length)
       {
         this.processTransId = (java.math.BigDecimal) key[i];
       }
      else
       {
         this.processTransId = (reverse ? null : new java.math.BigDecimal(0.0));
       }
      i++;
      if (i < key.length)
       {
         this.id = (java.math.BigDecimal) key[i];
       }
      else
       {
         this.id = (reverse ? null : new java.math.BigDecimal(0.0));
       }
      i++;
   }

  /**
   * Needs at least two strings, trans id first; a shorter vector throws
   * ArrayIndexOutOfBoundsException.
   */
  public ProcessDocumentTransKey(java.util.Vector keyStrings)
   {
    int i = 0;

    processTransId = ParseStringKey.parseBigDecimal(
      (String) keyStrings.elementAt(i++));

    id = ParseStringKey.parseBigDecimal(
      (String) keyStrings.elementAt(i++));
   }

   // This constructor required for serialisation
   public ProcessDocumentTransKey()
   {
   }
    
    /**
     * Equal first parts fall through to id. Example: (2, 4) against (null, 1) returns -1 at once,
     * since a non-null trans id sorts first. A key of another class makes the cast throw
     * ClassCastException.
     */
    public int compare(uk.co.calvanex.system.util.database.IIndexableKey another)
   {

     if (another == this)
       return 0;

     ProcessDocumentTransKey other = (ProcessDocumentTransKey) another;

     // null values sort after non-null values
     if (this.processTransId == null)
       {
         if (other.processTransId != null)
           return 1;
       }
     else
       {
         if (other.processTransId == null)
           return -1;
         int _i = compareTo(processTransId, other.processTransId);
         if (_i != 0)
          return _i;
       }

     if (this.id == null)
       {
         if (other.id != null)
           return 1;
       }
     else
       {
        if (other.id == null)
           return -1;
         int _i = compareTo(id, other.id);
         if (_i != 0)
          return _i;
       }
     return 0;
   }

    public boolean equals(Object another)
   {
     // Only another ProcessDocumentTransKey can be equal, and only when compare returns 0.
     return (another instanceof com.cytelin.v21.codegen.db.ProcessDocumentTransKey ? this.compare((com.cytelin.v21.codegen.db.ProcessDocumentTransKey) another) == 0
              : false);
   }

    public int hashCode()
   {
    // Each null part contributes 0 to the XOR.
    return (processTransId == null ? 0 : processTransId.hashCode())
       ^ (id == null ? 0 : id.hashCode())
       ;
   }

    public Object[] flatten()
   {

      Vector vector = new Vector();
      vector.addElement(this.processTransId);
      vector.addElement(this.id);

      Object keys[] = new Object[vector.size()];
      vector.copyInto(keys);

      return keys;
   }

  // This method is required for serialisation
    public void readExternal(java.io.ObjectInput in)
      throws java.io.IOException, ClassNotFoundException
   {
     // A tag other than the one writeExternal writes causes InvalidObjectException. Each field
     // then follows as a presence flag plus an optional object.
     if (in.readLong() != -381924797L)
      throw new java.io.InvalidObjectException("wrong version of ProcessDocumentTransKey");

     this.processTransId = (in.readBoolean() ? (java.math.BigDecimal) in.readObject()
                                                    : null);
     this.id = (in.readBoolean() ? (java.math.BigDecimal) in.readObject()
                                                    : null);
   }

  // This method is required for serialisation
    public void writeExternal(java.io.ObjectOutput out)
      throws java.io.IOException
   {
      // The order must mirror readExternal: the tag, then flag and value for processTransId, then
      // for id.
      out.writeLong(-381924797L);

      if (this.processTransId == null)
        out.writeBoolean(false);
      else
       {
          out.writeBoolean(true);
          out.writeObject(this.processTransId);
       }

      if (this.id == null)
        out.writeBoolean(false);
      else
       {
          out.writeBoolean(true);
          out.writeObject(this.id);
       }

   }

    public java.lang.String toString()
   {
      return "ProcessDocumentKey:"
             + "processTransId=" + this.processTransId + ":"
             + "id=" + this.id;
   }

 }
