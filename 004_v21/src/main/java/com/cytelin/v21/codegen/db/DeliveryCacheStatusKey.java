/*
 * Secondary key for DeliveryCacheData that orders records by int status and then by BigDecimal id;
 * DeliveryCacheStatusLookup uses it for its index, its cursor start points and its offline cache.
 * Keys can be built from values, a server-form record, an Object array or parsed strings, or read
 * back from a stream. flatten, writeExternal and toString give them back out.
 */
package com.cytelin.v21.codegen.db;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Secondary key of a DeliveryCacheData: status, then id.
*/

public class DeliveryCacheStatusKey extends uk.co.calvanex.system.base.server.BasicLookupKey implements uk.co.calvanex.system.base.server.ILookupKey, java.io.Externalizable {

    // version written ahead of the key data
    private static final long CLASSUID = 943826647;

     // orders by status, then by id (a null id sorts last)
     public int compare(uk.co.calvanex.system.util.database.IIndexableKey another ) { 
      if (another==this) return 0;  
      DeliveryCacheStatusKey key_another=(DeliveryCacheStatusKey )another;
        
      // Statuses compare numerically before ids, so (1, 900) sorts before (2, 5).
      if (status!=key_another.status) return (status<key_another.status?-1:1);
      
      // Two null ids are equal; otherwise ids compare through BasicLookupKey.compareTo. For
      // example, (2, null) against (2, 5) returns 1.
      if (id==null) { if (key_another.id!=null) return 1; }  
      else 
      if (key_another.id==null) { if (id!=null) return -1; }
      else {
      int cmp=uk.co.calvanex.system.base.server.BasicLookupKey.compareTo(id,key_another.id);
      if (cmp!=0) return cmp;
      }
    
        return 0;     
}

    public boolean equals(Object another)
    {
        if (another instanceof DeliveryCacheStatusKey) {
            return compare((DeliveryCacheStatusKey)another)==0;
        } else
        return false;
    }

    public int hashCode()
    {
        // XORs the hash of the status with the hash of the id, and a null id counts as 0.
        return  ((Integer)(new Integer(status))).hashCode() ^ (id==null?0:id.hashCode());
    }
    
    
    private int status; 
    private java.math.BigDecimal id; 
    
    public DeliveryCacheStatusKey(int status, java.math.BigDecimal id) {           
        this.status=status;
        this.id=id;
    }

    public DeliveryCacheStatusKey(int status, java.math.BigDecimal id,int runOnce) {           
        this.status=status;
        this.id=id;
    }
                                    
    /**
     * Start key for one status, with the id fixed at 0; DeliveryCacheStatusLookup.fetchByStatus
     * begins its walks from it.
     */
    public DeliveryCacheStatusKey(int status,boolean updateCacheOnly) {           
        this.status=status;
        this.id=new java.math.BigDecimal(0);
    }  

    public DeliveryCacheStatusKey(com.cytelin.v21.codegen.server.DeliveryCacheData data) {           
        status=data.status;
        id=data.id;
    }
                                    
    public DeliveryCacheStatusKey(Object [] key,boolean strictEquals) 
       { int index=0;
    // Missing trailing parts are filled with bounds. The status becomes Integer.MAX_VALUE when
    // strictEquals is set and Integer.MIN_VALUE otherwise, and the id becomes null or 0. A null
    // status entry is always MAX_VALUE. For example, {3} with strictEquals false yields status 3
    // and id 0.
    if (index<key.length) 
                status = key[index]==null?Integer.MAX_VALUE:(((java.lang.Integer)key[index]).intValue());
        else
            status = strictEquals?Integer.MAX_VALUE:Integer.MIN_VALUE;
        ++index;
    if (index<key.length) 
                id = (java.math.BigDecimal)key[index];
        else
            id = strictEquals?null:new java.math.BigDecimal(0);
        ++index;
}


        
    public DeliveryCacheStatusKey(java.util.Vector keyStrings)
    { int pos=0;
  // Strings are read in order, status first and then id; a Vector with fewer than two entries
  // throws ArrayIndexOutOfBoundsException.
  status=uk.co.calvanex.system.base.server.ParseStringKey.parseInteger((String)keyStrings.elementAt(pos++));
  id=uk.co.calvanex.system.base.server.ParseStringKey.parseBigDecimal((String)keyStrings.elementAt(pos++));
}
                
        
/** constructor used to read object in */
    public DeliveryCacheStatusKey() {
    }

   /**
    * Returns the status boxed as an Integer, then the id, in the same order the Object[]
    * constructor reads them.
    */
   public java.lang.Object[] flatten() {
    java.util.Vector vector=new java.util.Vector();
        vector.addElement( new java.lang.Integer(status));
    vector.addElement( id);
    
    Object[] keys=new Object[vector.size()];  
    vector.copyInto(keys);
    return keys;
   }

    /**
     * Stream form: the CLASSUID long, the status int, a boolean saying whether an id follows, then
     * the id object. A different leading long is rejected before any field is read.
     */
    public void readExternal(ObjectInput ios) throws java.io.IOException, java.lang.ClassNotFoundException {
    
       if (ios.readLong()!=CLASSUID)
         throw new java.io.InvalidObjectException("wrong version of DeliveryCacheStatusKey");
       if (true) { status=ios.readInt(); }
       if (true) { 
        if (ios.readBoolean())
          { id=(java.math.BigDecimal)ios.readObject(); }
        else 
          { id=null; }
        }
    }    


  public void writeExternal(ObjectOutput os) throws java.io.IOException {
    os.writeLong(CLASSUID);
    if (true) { os.writeInt(status); } 
    if (true) {
           if (id==null)
                    os.writeBoolean(false);
           else {
                    os.writeBoolean(true);
                    os.writeObject(id);
           }
    }  
        }


        
/** return a descriptor of the state of the object */
    public String toString() {
        return "DeliveryCacheKey:status="+status+":id="+id;}


    
}
