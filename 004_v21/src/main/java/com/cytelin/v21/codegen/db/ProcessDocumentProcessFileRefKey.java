/*
 * Holds the two-part key (process file ref id, document id) that orders ProcessDocument records in
 * the process-file-ref index. The constructors fill the two BigDecimal fields from a reference
 * object, raw values, server-side record data, a positional array or a vector of strings. compare
 * orders keys by processFileRefId and then by id, with nulls last. equals, flatten and the
 * Externalizable methods all work over the same two fields in that order.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;

import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicLookupKey;
import uk.co.calvanex.system.base.server.ILookupKey;
import uk.co.calvanex.system.base.server.ParseStringKey;

/**
 * Class representing an IProcessDocument key on the client side.
 */
public class ProcessDocumentProcessFileRefKey extends BasicLookupKey implements ILookupKey,java.io.Externalizable
 {
  private java.math.BigDecimal processFileRefId;
  private java.math.BigDecimal id;

  public ProcessDocumentProcessFileRefKey(IProcessFileRef processFileRef, java.math.BigDecimal id)
   {
     // Only the reference's keyId is kept, read through a cast to ProcessFileRefData, so any other
     // IProcessFileRef implementation throws ClassCastException. A null reference leaves the first
     // part null.
     this.processFileRefId = (processFileRef == null ? null : ((ProcessFileRefData) processFileRef).keyId());
     this.id = id;
   }

  /**
   * The int parameter is unused; it only gives this overload a signature distinct from the
   * reference-based constructor.
   */
  public ProcessDocumentProcessFileRefKey(java.math.BigDecimal processFileRefId, java.math.BigDecimal id, int dummy)
   {
     this.processFileRefId = processFileRefId;
     this.id = id;
   }

  public ProcessDocumentProcessFileRefKey(IProcessFileRef processFileRef, boolean dummy)
   {
     this.processFileRefId = (processFileRef == null ? null : ((ProcessFileRefData) processFileRef).keyId());
      // Fixes id at zero, so the key marks the start of one process file ref's range; the lookup's
      // fallback scans start an Enumerator from this key.
      this.id = new java.math.BigDecimal(0.0);
   }

  public ProcessDocumentProcessFileRefKey(com.cytelin.v21.codegen.server.ProcessDocumentData data)
   {
     this.processFileRefId = data.processFileRefId;

     this.id = data.id;
   }

  /**
   * Parts missing from a short array are padded with null when reverse is true, and with zero
   * otherwise. For key {5}, reverse false gives (5, 0), while reverse true gives (5, null), which
   * compare places after every (5, n) with a non-null n.
   */
  public ProcessDocumentProcessFileRefKey(Object[] key, boolean reverse)
   {
      int i = 0;
      if (i < key.length)
       {
         this.processFileRefId = (java.math.BigDecimal) key[i];
       }
      else
       {
         this.processFileRefId = (reverse ? null : new java.math.BigDecimal(0.0));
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
   * The vector must hold at least two strings, in field order; fewer makes elementAt throw
   * ArrayIndexOutOfBoundsException.
   */
  public ProcessDocumentProcessFileRefKey(java.util.Vector keyStrings)
   {
    int i = 0;

    processFileRefId = ParseStringKey.parseBigDecimal(
      (String) keyStrings.elementAt(i++));

    id = ParseStringKey.parseBigDecimal(
      (String) keyStrings.elementAt(i++));
   }

   // This constructor required for serialisation
   public ProcessDocumentProcessFileRefKey()
   {
   }
    
    /**
     * another must be a ProcessDocumentProcessFileRefKey, or the cast throws ClassCastException.
     * Example: (1, null) against (1, 7) ties on the first part, then the null id sorts last, so
     * the result is 1.
     */
    public int compare(uk.co.calvanex.system.util.database.IIndexableKey another)
   {

     if (another == this)
       return 0;

     ProcessDocumentProcessFileRefKey other = (ProcessDocumentProcessFileRefKey) another;

     // null values sort after non-null values
     if (this.processFileRefId == null)
       {
         if (other.processFileRefId != null)
           return 1;
       }
     else
       {
         if (other.processFileRefId == null)
           return -1;
         int _i = compareTo(processFileRefId, other.processFileRefId);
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
     return (another instanceof com.cytelin.v21.codegen.db.ProcessDocumentProcessFileRefKey ? this.compare((com.cytelin.v21.codegen.db.ProcessDocumentProcessFileRefKey) another) == 0
              : false);
   }

    public int hashCode()
   {
    // A null part contributes 0 to the XOR.
    return (processFileRefId == null ? 0 : processFileRefId.hashCode())
       ^ (id == null ? 0 : id.hashCode())
       ;
   }

    public Object[] flatten()
   {

      Vector vector = new Vector();
      vector.addElement(this.processFileRefId);
      vector.addElement(this.id);

      Object keys[] = new Object[vector.size()];
      vector.copyInto(keys);

      return keys;
   }

  // This method is required for serialisation
    public void readExternal(java.io.ObjectInput in)
      throws java.io.IOException, ClassNotFoundException
   {
     // The long must match the tag that writeExternal writes; otherwise InvalidObjectException is
     // thrown before any field is read.
     if (in.readLong() != 1308555502L)
      throw new java.io.InvalidObjectException("wrong version of ProcessDocumentProcessFileRefKey");

     this.processFileRefId = (in.readBoolean() ? (java.math.BigDecimal) in.readObject()
                                                    : null);
     this.id = (in.readBoolean() ? (java.math.BigDecimal) in.readObject()
                                                    : null);
   }

  // This method is required for serialisation
    public void writeExternal(java.io.ObjectOutput out)
      throws java.io.IOException
   {
      // Stream layout is the long tag, then for each field in order a presence boolean, followed
      // by the value only when it is true. readExternal relies on this exact order.
      out.writeLong(1308555502L);

      if (this.processFileRefId == null)
        out.writeBoolean(false);
      else
       {
          out.writeBoolean(true);
          out.writeObject(this.processFileRefId);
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
             + "processFileRefId=" + this.processFileRefId + ":"
             + "id=" + this.id;
   }

 }
