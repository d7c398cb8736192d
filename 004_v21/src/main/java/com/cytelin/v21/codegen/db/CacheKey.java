/*
 * Key for cache records, made of a single BigDecimal id, used to find, order and hash records in
 * lookups. Keys are ordered by id with null ids placed last, and equals and hashCode follow that
 * order. Through Externalizable it writes a version marker, a presence flag and the id;
 * readExternal checks the marker before reading anything else.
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

/**
 ** Lookup key object CacheKey.
 **/

  public class CacheKey
   extends BasicLookupKey
   implements ILookupKey, Externalizable
  {
        private           BigDecimal id;

/*** 
CacheKey(BigDecimal id) 
***/  
  public CacheKey(BigDecimal  id)
    {
      super();
      this.id = id;
    }

/*** 
CacheKey(BigDecimal id, int dummy) 
***/  
  public CacheKey(BigDecimal  id, int dummy)
    {
      // The int and boolean arguments are never read; these forms set the id exactly as the
      // one-argument constructor does.
      super();
      this.id = id;
    }

/*** 
CacheKey(BigDecimal id, boolean dummy) 
***/  
  public CacheKey(BigDecimal  id, boolean dummy)
    {
      super();
      this.id = id;
    }

/*** 
CacheKey(com.cytelin.v21.codegen.server.CacheData) 
***/  
  public CacheKey(com.cytelin.v21.codegen.server.CacheData spacket)
    {
      super();
      this.id = spacket.id;
    }

/*** 
CacheKey(Object[], boolean) 
***/  
  public CacheKey(Object[] keys, boolean reverse)
    {
      super();
      // Only the first array element is used as the id. With an empty array the id is null when
      // reverse is set and zero otherwise.
      int keyInd = 0;
          if (keyInd < keys.length)
       {
            this.id = (BigDecimal)keys[keyInd++];
       }
         else
       {
          this.id = reverse? (BigDecimal)null : new BigDecimal(0.0);
       }
    }

/*** CacheKey(Vector) ***/

    public CacheKey(Vector keys)
    {
      super();
      int _i=0;
      // The first vector element must be a String; it is parsed into the id.
      this.id = ParseStringKey.parseBigDecimal((String)keys.elementAt(_i++));
    }

/*** CacheKey()  ***/
 public CacheKey()
{
	// Externalizable requires this no-argument form; readExternal then fills in the id.
	super();
}

/*** compare(IIndexableKey another) ***/

    public int compare(IIndexableKey another)
    {
      if (another==this)
      {
        return 0;
      }
      // Throws ClassCastException if another is not a CacheKey.
      CacheKey other = (CacheKey)another;
      
      // Null ids sort after all others: null against 5 gives 1, 5 against null gives -1, and two
      // nulls give 0.
      if (this.id == null)
      {
        if (other.id != null)
        {
           return 1;
        }
      }
      else if (other.id == null)
      {
          return -1;
      }
      else
      {
        int _i = BasicLookupKey.compareTo(this.id, other.id);
        if (_i!=0)
        {
          return _i;
        }
      }
      return 0;
    }

/*** equals(Object another) ***/

    @SuppressWarnings("javadoc")
	public boolean equals(Object another)
    {
       // Equal exactly when compare returns 0, which also makes two null ids equal.
       return (another instanceof CacheKey) ? compare((CacheKey)another)==0 : false;
    }

/*** hashCode() ***/

    @SuppressWarnings("javadoc")
	public int hashCode()
    {
      return id==null ? 0 : id.hashCode();
    }

/***
flatten()

returns an array of all the key values
***/

    public Object[] flatten ()
    {
      Vector v = new Vector();
      // Always a one-element array; the element may be null.
      v.addElement(id);
      Object[] ja = new Object[v.size()];
      v.copyInto(ja);
      return ja;
    }

/*** Externalizable implementation ***/

    private static final long VERSION = -864359067L;

/***readExternal(ObjectInput in)***/

    public void readExternal (ObjectInput in)
       throws IOException, ClassNotFoundException
    {
      // A stream whose leading marker differs from VERSION is rejected before the flag is read.
      if (in.readLong()!=VERSION)
      {
        throw new InvalidObjectException("wrong version of CacheKey");
      }
      boolean validdata = in.readBoolean();
      id = validdata ? (BigDecimal)in.readObject() : null;
    }

/*** writeExternal(ObjectOutput out)***/

    public void writeExternal (ObjectOutput out)
      throws IOException
    {
      out.writeLong(VERSION);
      // A false flag stands for a null id, so no object is written; readExternal mirrors this.
      if (id==null)
      {
        out.writeBoolean(false);
      }
      else
      {
        out.writeBoolean(true);
        out.writeObject(id);
      }
    }

/*** toString() ***/

    public String toString()
    {
      String ss = "CacheKey:";
      ss += "id="+id;
      return ss;
    }


  }
