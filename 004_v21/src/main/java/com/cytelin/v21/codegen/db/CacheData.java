/*
 * Holds one cache record: a version, a creation timestamp, an id, an org unit id and a status.
 * Each of these is paired with an old_ copy that keeps the value as it was when the record was
 * built from server data. Setters change only the current value and notify property listeners. The
 * old_ copies change only through the server-data constructor or setOldValues, so toServerData can
 * pass both snapshots side by side. Equality compares the current values, while hashing and the
 * key methods reduce the record to its id. The opaque object carries a counter that allowInsert
 * clears and successful advances.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.ICache;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicData;
import uk.co.calvanex.system.base.info.PropertyInfo;
import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.base.server.ILookupKey;
import uk.co.calvanex.system.base.server.ParseStringKey;
import uk.co.calvanex.system.common.OpaqueData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.info.IPropertyInfo;
import uk.co.calvanex.util.LocalDateTime;
import uk.co.calvanex.util.LocalTimestamp;

  /**
   ** CacheData declaration.
   **/

  public class CacheData extends BasicData implements ICache, ILookupDataEx
  {
    /**
     * Version for serialization
     */

    private static final long serialVersionUID = 2L;

    /**
     * Each current field has an old_ twin, and each pair is handed on together in toServerData.
     */
    private   BigDecimal  cacheVersion                           = null;
    private   BigDecimal  old_cacheVersion                       = null;
    private   LocalTimestamp  creationDateTime                           = null;
    private   LocalTimestamp  old_creationDateTime                       = null;
    private   BigDecimal  id                                     = null;
    private   BigDecimal  old_id                                 = null;
    private   BigDecimal  orgUnitId                              = null;
    private   BigDecimal  old_orgUnitId                          = null;
    /**
     * Integer.MIN_VALUE is the starting value of both status fields until one is set; getValues
     * still reports it, because a boxed int is never null.
     */
    private   int status                                     = Integer.MIN_VALUE;
    private   int old_status                                 = Integer.MIN_VALUE;
    /**
     * Held as Object and cast to OpaqueData where used; it stays null when the record is built
     * from a key vector, and every use below checks for that.
     */
    private   Object _opaqueData;

    public CacheData()
    {
      // A blank record gets its own OpaqueData, so allowInsert and successful have a counter to
      // work on.
      _opaqueData        = new OpaqueData();
    }

    public CacheData(com.cytelin.v21.codegen.server.CacheData data) throws VException
    {
      // Current and old values start out equal, so a record fresh from the server shows no change
      // until a setter runs; fields are assigned directly, so no listener events fire, and the
      // same opaque object reference is kept.
      cacheVersion         = data.cacheVersion;
      old_cacheVersion     = data.cacheVersion;
      creationDateTime         = data.creationDateTime;
      old_creationDateTime     = data.creationDateTime;
      id         = data.id;
      old_id     = data.id;
      orgUnitId         = data.orgUnitId;
      old_orgUnitId     = data.orgUnitId;
      status         = data.status;
      old_status     = data.status;
      _opaqueData        = data._opaqueData;
    }

    public CacheData(Vector keys)
    {
      // Builds a key-only record: the first vector element must be a String and is parsed into id.
      // Nothing else is set, so _opaqueData stays null and status keeps Integer.MIN_VALUE.
      int _i=0;
      setId(ParseStringKey.parseBigDecimal((String)keys.elementAt(_i++)));
    }

/** Cloning **/

    public Object clone()
    {
      try
      {
        return (CacheData)super.clone();
      }
      catch (CloneNotSupportedException e)
      {
        // The checked CloneNotSupportedException becomes an unchecked InternalError, so callers of
        // clone need not handle it.
        throw new InternalError(e.toString());
      }
    }

/** Comparing **/

    @SuppressWarnings("javadoc")
	public boolean equals (Object obj)
    {
      if (obj==this)
      {
        return true;
      }

      if (!(obj instanceof CacheData))
      {
        return false;
      }

      // Only the current values of the five properties are compared, with nulls treated as equal
      // to each other. The old_ values and the opaque object play no part, so a changed copy and
      // an unchanged copy with the same current values are equal.
      CacheData another = (CacheData)obj;
      if (     cacheVersion==null)
      {
        if (another.cacheVersion!=null)
        {
          return false;
        }
      }
      else
      {
        if (!cacheVersion.equals(another.cacheVersion))
        {
          return false;
        }
      }
      if (     creationDateTime==null)
      {
        if (another.creationDateTime!=null)
        {
          return false;
        }
      }
      else
      {
        if (!((LocalDateTime)creationDateTime).equals(another.creationDateTime))
        {
          return false;
        }
      }
      if (id==null)
      {
        if (another.id!=null)
        {
          return false;
        }
      }
      else
      {
        if (!id.equals(another.id))
        {
          return false;
        }
      }
      if (orgUnitId==null)
      {
        if (another.orgUnitId!=null)
        {
          return false;
        }
      }
      else
      {
        if (!orgUnitId.equals(another.orgUnitId))
        {
          return false;
        }
      }
      // Status is compared as a plain int, so two records that both still hold Integer.MIN_VALUE
      // match.
      if (this.status!=another.status)
      {
        return false;
      }
      return true;
    }

/** Comparing **/

    @SuppressWarnings("javadoc")
	public boolean equalsKey(Object obj)
    {
      if (obj==this)
      {
        return true;
      }

      if (!(obj instanceof CacheData))
      {
        return false;
      }

      // Two records match as keys when their ids are equal or both null; every other property is
      // ignored.
      CacheData another = (CacheData) obj;
      if (id==null)
      {
        if (another.id!=null)
        {
          return false;
        }
      }
      else
      {
        if (!id.equals(another.id))
        {
          return false;
        }
      }
      return true;
    }

/** Hashing **/

    @SuppressWarnings("javadoc")
	public int hashCode()
    {
      // Only the id is hashed, so records equal under equals or equalsKey share a hash; a null id
      // gives 0.
      int hc = 0;
      if (getId()!=null)
      {
        hc ^= getId().hashCode();
      }
      return hc;
    }

/** Property  getValue(String)
  This method allows the data object to be ambipotent, 
  delagating behaviour to the sub-objects if it is not found.
**/

    public Object getValue(String name)
    {
      // A dotted name is split at its first dot. For "a.b", "a" is looked up here, and if its
      // value is an IData then "b" is asked of it. Otherwise, and for any name not listed below,
      // the call falls through to the inherited getValue with the full name.
      int i = name.indexOf('.');
      if (i >= 0)
      {
        Object value = getValue(name.substring(0, i));
        if (value instanceof IData)
        {
          return ((IData)value).getValue(name.substring(i+1));
        }
      }
      else
      {
        if (name.equals("cacheVersion")) return getCacheVersion();
        if (name.equals("creationDateTime")) return getCreationDateTime();
        if (name.equals("id")) return getId();
        if (name.equals("orgUnitId")) return getOrgUnitId();
        // Status is boxed into an Integer to fit the Object result.
        if (name.equals("status")) return new Integer(getStatus());
      }
      return super.getValue(name);
    }

/** getValues() **/

    public Hashtable getValues()
    {
      // Null properties are left out because Hashtable rejects null values; status is always
      // present.
      Hashtable values = new Hashtable();
      { Object _value=getCacheVersion(); if (_value!=null) values.put("cacheVersion",_value); }
      { Object _value=getCreationDateTime(); if (_value!=null) values.put("creationDateTime",_value); }
      { Object _value=getId(); if (_value!=null) values.put("id",_value); }
      { Object _value=getOrgUnitId(); if (_value!=null) values.put("orgUnitId",_value); }
      { Object _value=new Integer(getStatus()); if (_value!=null) values.put("status",_value); }
      return values;
    }

/** getOldValues() **/

    public Hashtable getOldValues()
    {
      // Same layout as getValues, but read from the old_ snapshot.
      Hashtable oldvalues = new Hashtable();
      { Object _value=old_cacheVersion; if (_value!=null) oldvalues.put("cacheVersion",_value); }
      { Object _value=old_creationDateTime; if (_value!=null) oldvalues.put("creationDateTime",_value); }
      { Object _value=old_id; if (_value!=null) oldvalues.put("id",_value); }
      { Object _value=old_orgUnitId; if (_value!=null) oldvalues.put("orgUnitId",_value); }
      { Object _value=new Integer(old_status); if (_value!=null) oldvalues.put("status",_value); }
      return oldvalues;
    }

/** setValues(Hashtable) **/

    public void setValues(Hashtable values)
    {
      // Each entry goes through its setter, so listeners are notified, and a missing entry sets
      // that property to null.
      setCacheVersion((BigDecimal)values.get("cacheVersion"));
      setCreationDateTime((LocalTimestamp)values.get("creationDateTime"));
      setId((BigDecimal)values.get("id"));
      setOrgUnitId((BigDecimal)values.get("orgUnitId"));
      // The map must hold a "status" entry: the Integer is unboxed for setStatus(int), so a
      // missing entry throws NullPointerException.
      setStatus((Integer)values.get("status"));
    }

/** setOldValues(Hashtable) **/

    public void setOldValues(Hashtable oldvalues)
    {
      // The old_ fields are written directly, without listener events; a missing entry becomes
      // null.
      old_cacheVersion = (BigDecimal)oldvalues.get("cacheVersion");
      old_creationDateTime = (LocalTimestamp)oldvalues.get("creationDateTime");
      old_id = (BigDecimal)oldvalues.get("id");
      old_orgUnitId = (BigDecimal)oldvalues.get("orgUnitId");
      Object _temp;
      _temp = oldvalues.get("status");
      // Unlike the object fields, old_status keeps its previous value when the table has no
      // "status" entry.
      if (_temp!=null) old_status = ((Integer)_temp).intValue();
    }

/** Property getCacheVersion();
      cacheVersion
**/

    public   BigDecimal  getCacheVersion()
    {
      return cacheVersion;
    }

/** Property   void setCacheVersion(BigDecimal)
      cacheVersion
**/

    public   void  setCacheVersion(BigDecimal _val)
    {
      BigDecimal _oldVal = cacheVersion;
      cacheVersion= _val;
      // An event fires whenever listeners exist, even if the new value equals the old one; the
      // other object setters behave the same way.
      if (hasListeners())
      {
        firePropertyChange("cacheVersion",_oldVal,_val);
      }
    }

/** Property  IPropertyInfo infoCacheVersion();
      cacheVersion
**/
  
    public IPropertyInfo infoCacheVersion()
    {
       // The Class object is loaded on first use and kept in the shared static field, which infoId
       // and infoOrgUnitId also read.
       return new PropertyInfo("cacheVersion",bigDecimalClass==null ? (bigDecimalClass=classForName("java.math.BigDecimal")) : bigDecimalClass, false);
    }

/** Property getCreationDateTime();
      creationDateTime
**/

    public   LocalTimestamp  getCreationDateTime()
    {
      return creationDateTime;
    }

/** Property   void setCreationDateTime(LocalTimestamp)
      creationDateTime
**/

    public   void  setCreationDateTime(LocalTimestamp _val)
    {
      LocalTimestamp _oldVal = creationDateTime;
      creationDateTime= _val;
      if (hasListeners())
      {
        firePropertyChange("creationDateTime",_oldVal,_val);
      }
    }

/** Property  IPropertyInfo infoCreationDateTime();
      creationDateTime
**/
  
    public IPropertyInfo infoCreationDateTime()
    {
       return new PropertyInfo("creationDateTime",localTimestampClass==null ? (localTimestampClass=classForName("uk.co.calvanex.util.LocalTimestamp")) : localTimestampClass, false);
    }

/** Property getId();
      id
**/

    public   BigDecimal  getId()
    {
      return id;
    }

/** Property   void setId(BigDecimal)
      id
**/

    public   void  setId(BigDecimal _val)
    {
      BigDecimal _oldVal = id;
      id= _val;
      if (hasListeners())
      {
        firePropertyChange("id",_oldVal,_val);
      }
    }

/** Property  IPropertyInfo infoId();
      id
**/
  
    public IPropertyInfo infoId()
    {
       return new PropertyInfo("id",bigDecimalClass==null ? (bigDecimalClass=classForName("java.math.BigDecimal")) : bigDecimalClass, false);
    }
    
/*** keyId() ***/

    public BigDecimal keyId()
    {
    	return id;
    }

/** Property getOrgUnitId();
      orgUnitId
**/

    public   BigDecimal  getOrgUnitId()
    {
      return orgUnitId;
    }

/** Property   void setOrgUnitId(BigDecimal)
      orgUnitId
**/

    public   void  setOrgUnitId(BigDecimal _val)
    {
      BigDecimal _oldVal = orgUnitId;
      orgUnitId= _val;
      if (hasListeners())
      {
        firePropertyChange("orgUnitId",_oldVal,_val);
      }
    }

/** Property  IPropertyInfo infoOrgUnitId();
      orgUnitId
**/
  
    public IPropertyInfo infoOrgUnitId()
    {
       return new PropertyInfo("orgUnitId",bigDecimalClass==null ? (bigDecimalClass=classForName("java.math.BigDecimal")) : bigDecimalClass, false);
    }

/** Property getStatus();
      status
**/

    public   int  getStatus()
    {
      return status;
    }

/** Property   void setStatus(int)
      status
**/

    public   void  setStatus(int _val)
    {
      int _oldVal = status;
      status= _val;
      // Unlike the object setters, an event fires only when the value really changes; both values
      // are boxed for it.
      if (_oldVal !=_val &&  hasListeners())
      {
        firePropertyChange("status",new Integer(_oldVal),new Integer(_val));
      }
    }

/** Property  IPropertyInfo infoStatus();
      status
**/
  
    public IPropertyInfo infoStatus()
    {
       // Reports the primitive int type, matching the field, rather than Integer.
       return new PropertyInfo("status",Integer.TYPE,false);
    }

/** toServerData (int action) **/

    public IFlattened toServerData(int action)
    {
      // Passes each current value followed by its old_ twin, then the action code and the same
      // opaque object reference. The server-data constructor above reads these fields back.
      return new com.cytelin.v21.codegen.server.CacheData(
        cacheVersion,
        old_cacheVersion,
        creationDateTime,
        old_creationDateTime,
        id,
        old_id,
        orgUnitId,
        old_orgUnitId,
        status,
        old_status,
        action,
        _opaqueData
      );
    }

/** mainKey **/

    protected ILookupKey mainKey ()
    {
      // The lookup key is the id alone; the int argument only selects a CacheKey constructor that
      // behaves like the one-argument form.
      return new CacheKey(id, 0);
    }

/** Serialization of properties **/

    private void writeObject(ObjectOutputStream s) throws IOException
    {
      // Only default serialization runs; the static Class fields are never part of it.
      s.defaultWriteObject();
    }

    public String toString()
    {
      String ss = "CacheData:";
      ss += "cacheVersion="+cacheVersion+":";
      ss += "creationDateTime="+creationDateTime+":";
      ss += "id="+id+":";
      ss += "orgUnitId="+orgUnitId+":";
      ss += "status="+status;
      if (_opaqueData!=null)
      {
        // The counter is shown only when opaque data exists.
        ss += ":lcount="+((OpaqueData)_opaqueData).lcount;
      }
      return ss;
    }

/** 'opaque' services **/

   public void allowInsert()
   {
     // Clears the counter, so the next call to successful starts it again at ZERO.
     if (_opaqueData!=null)
     {
       ((OpaqueData)_opaqueData).lcount=null;
     }

   }

   public void successful()
   {
     if (_opaqueData!=null)
     {
       // Null becomes 0, and each later call adds 1. After allowInsert and three successful calls,
       // lcount is 2.
       OpaqueData op = ((OpaqueData)_opaqueData);
       if (op.lcount==null)
       {
         op.lcount = CacheData.ZERO;
       }
       else
       {
         op.lcount = op.lcount.add(CacheData.ONE);
       }
     }
   }

   private static  BigDecimal ZERO = new BigDecimal(0.0);
   private static  BigDecimal ONE = new BigDecimal(1.0);

   /* Loads a class by name; the results are cached in the class fields below
    for the property info methods.
   */
  
   static Class classForName(String _c)
   {
       // Turns ClassNotFoundException into NoClassDefFoundError, an unchecked error, so the info
       // methods need no throws clause.
       try
       {
          return Class.forName(_c);
       }
       catch (ClassNotFoundException cce)
       {
          throw new NoClassDefFoundError(cce.getMessage());
       }
   }                
   
   /**
    * Null until an info method first loads them, then shared by all instances.
    */
   static Class bigDecimalClass;
   static Class localTimestampClass;
   
  }
