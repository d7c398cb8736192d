/*
 * Client lookup for DeliveryCacheData records keyed by a single BigDecimal id, built on
 * BasicLookupEx, whose *Impl methods do the fetching, cursor and write work. The typed methods
 * here cast or convert what the base returns. Records that arrive in server form are wrapped by
 * unflatten, while fetchAll and fetchNext take results as client objects already when
 * cacheComplete is set. fetchById reads the complete cache, the server, or the offline cache after
 * a network failure, then posts what it found to the offline cache. The lookup is also its own
 * IDatabaseHelper, so keys and records are persisted through readKey, writeKey, readData and
 * writeData.
 */
package com.cytelin.v21.codegen.db;

import java.io.ObjectInput;
import java.io.ObjectOutput;

import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.IExternalDataSource;
import uk.co.calvanex.system.iface.server.IServer;
import uk.co.calvanex.system.util.database.IDatabaseHelper;
import uk.co.calvanex.system.util.database.IIndexableKey;

/**
 * This is the list class for the client for DeliveryCacheData
 *
 *
 */
public class DeliveryCacheLookup extends uk.co.calvanex.system.base.server.BasicLookupEx implements com.cytelin.v21.codegen.db.IDeliveryCacheLookup ,com.cytelin.v21.dataDistribution.server.iface.IDeliveryCacheLookup,IDatabaseHelper { 
    /**
     * Count of key indexes this lookup serves; the static block below raises it to 1, and
     * getNrKeys returns it.
     */
    private static int nrKeys=0;
    /**
     * Static, so a call to setExternalDataSource on any instance replaces the value for all
     * instances.
     */
    private static uk.co.calvanex.system.iface.IExternalDataSource externalDataSource;
    /**
     * Copied from the base field xserver when the constructor runs.
     */
    protected IServer server;

    // one key: the primary key on id
    static {
        nrKeys++;
    }

    /**
     * Static entry point for loading a record by id. The first call resolves the shared instance
     * from the service manager, every call runs initializeCache(true), and the fetch goes through
     * fetchEqual, so a null id returns null.
     */
    public static com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache findJoin(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException {
        if (theLookup==null)
        theLookup=(DeliveryCacheLookup)uk.co.calvanex.system.factory2.ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getServiceObject("DeliveryCacheLookup");
        ((uk.co.calvanex.system.base.server.BasicLookupEx )theLookup).initializeCache(true);
        return (com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache)theLookup.fetchEqual(id);
    }


    /**
     * Holds the first instance constructed, or the one findJoin obtained from the service manager;
     * later instances do not replace it. DeliveryCacheStatusLookup.start reads it to register for
     * cache updates.
     */
    static DeliveryCacheLookup theLookup=null;
    /**
     * Configures the base lookup for the .DeliveryCache class with no preloading and no load
     * condition, and records this object as theLookup if none is set yet.
     */
    public DeliveryCacheLookup() { 
        
        super.className=".DeliveryCache";
        super.disposable=false;
        super.mandatory=false;
        super.cached=false;
        super.noPreload=true;
        super.loadCondition=null;
        if (theLookup==null)
    	    {
      	    theLookup = this;
    	    }

        server=xserver;
    }

    public void setExternalDataSource(IExternalDataSource eds) {
    	externalDataSource=eds;
    }

    /**
     * After the base start, requests the CacheLookup service from the service manager; a
     * VException from that request is ignored.
     */
    public void start() {
        super.start();
        try {
            ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getService("CacheLookup",getAppletContext());
        } catch (VException e) {
        }
    }

    /**
     * Returns a new, unfilled DeliveryCacheData; rawFetchEmptyImpl also builds its empty records
     * here.
     */
    public com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache fetchEmpty() {
        return new DeliveryCacheData();
    }
    

    /** Fetch a empty DeliveryCacheData, filling in the Key details
     *
     * @param keyStrings Strings representing values of key fields (Using SetStrings() method)
     * @return A Empty DeliveryCacheData object with any keyfields
     */
    public com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache fetchEmpty(java.util.Vector keyStrings) {
        return new DeliveryCacheData(keyStrings);
    }



    /** Fetch a DeliveryCacheData (if there is one)
     *
     * @param id BigDecimal
     * @return null if id is null, else the DeliveryCacheData found
     */
    public com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache fetchEqual(java.math.BigDecimal id ) throws uk.co.calvanex.system.error.VException {
        // A null id returns before any key is built, so no lookup is attempted.
        if (id==null) return null;
        return (DeliveryCacheData)fetchEqualImpl( new DeliveryCacheKey((java.math.BigDecimal)id) );
    }

    /** Fetch a DeliveryCacheData (if there is one)
     *
     * @param keyStrings Strings representing values of key fields (Using SetStrings() method)
     * @return the DeliveryCacheData found
     */
    public com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache fetchEqual(java.util.Vector keyStrings) throws uk.co.calvanex.system.error.VException {
        return (DeliveryCacheData)fetchEqualImpl( new DeliveryCacheKey(keyStrings) );
    }




    /** Fetch the DeliveryCacheData that have the attribute id
 * @param arg BigDecimal
     */
    public com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache[] fetchById( java.math.BigDecimal arg) throws uk.co.calvanex.system.error.VException { 
        // Picks one of three sources. With cacheComplete, the local reorgCache is asked by
        // attribute. Otherwise the server is asked, and only a NetworkException with an
        // offlineCache present falls back to that cache. Every path leaves the matches in retcode,
        // which is then posted to offlineCache.
        java.util.Vector ret;
    DeliveryCacheData [] retcode;

    if (cacheComplete) {
        try {
        ret=reorgCache.fetchBy(className,"id",arg); 
        } catch (java.io.IOException ex) {
    // If the attribute fetch fails, reorgCache is walked by key starting from arg. The loop stops
    // at the first record whose id differs, and a null arg collects only records with a null id.
    ret=new java.util.Vector();            
           Enumerator iter=new Enumerator(false,new DeliveryCacheKey((java.math.BigDecimal )arg,false),reorgCache);
            try {
            while (true) {
                DeliveryCacheData element=(DeliveryCacheData)iter.fetchNext();
                if (element==null || ((arg==null)?(element.getId()!=null):(element.getId()==null|| !element.getId().equals(arg))) ) break;
                ret.addElement(element);
            }
            } finally {
            iter.fetchClose();
            }
        }
    
        // reorgCache can hold client objects or server-form data, so each element is checked and
        // only the server form is unflattened.
        retcode = new DeliveryCacheData[ret.size()];
        for (int c=0; c<retcode.length; c++) 
            retcode[c]=ret.elementAt(c) instanceof DeliveryCacheData ? (DeliveryCacheData)ret.elementAt(c) : (DeliveryCacheData)unflatten(ret.elementAt(c));
        
    } else {
        try {
        // Server results are in server form and are unflattened one by one.
        ret=xserver.fetchBy(className,"id",arg); 
        retcode = new DeliveryCacheData[ret.size()];
        for (int c=0; c<retcode.length; c++) 
            retcode[c]=(DeliveryCacheData)unflatten(ret.elementAt(c));
        } catch (uk.co.calvanex.system.error.NetworkException ex) {
        // Without an offline cache, the network failure is passed on to the caller.
        if (offlineCache==null) throw ex;
        ret=new java.util.Vector();
        Enumerator iter=new Enumerator(false,new DeliveryCacheKey((java.math.BigDecimal )arg,false),offlineCache);
            try {
            while (true) {
                DeliveryCacheData element=(DeliveryCacheData)iter.fetchNext();
                if (element==null || ((arg==null)?(element.getId()!=null):(element.getId()==null|| !element.getId().equals(arg))) ) break;
                ret.addElement(element);
            }
            } finally {
            iter.fetchClose();
            }
        
        // Elements from the offline-cache walk were already cast to DeliveryCacheData in the loop,
        // so they are copied without unflattening.
        retcode=new DeliveryCacheData[ret.size()];
        for (int t=0; t<retcode.length; t++) 
            retcode[t]=(DeliveryCacheData)ret.elementAt(t);
        }
    }
    
    // Every result, whatever its source, is written to offlineCache in server form under the key
    // built from arg. An IOException here becomes a FatalError.
    try {
        if (offlineCache!=null && retcode!=null) {
        for (int t=0; t<retcode.length; t++) 
            offlineCache.post(new DeliveryCacheKey((java.math.BigDecimal )arg,false),retcode[t].toServerData(4));
        }
    } catch (java.io.IOException e) {throw new uk.co.calvanex.system.error.FatalError(e);}
    return retcode;
    }

  




    /** Fetch a Complete Recordset of DeliveryCacheData
     *
     * @param flags The Flags of the lookup
     * @param record A DeliveryCacheData already containing Values which must be matched
     * @param matchLevel 1 or more also requires the id to match
     * @return The DeliveryCacheData found, or null
     */
public com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache fetchRecord(int flags,com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache record,int matchLevel ) throws uk.co.calvanex.system.error.VException {

        // A matchLevel of 0 accepts whatever fetchRecordImpl returns. A matchLevel of 1 or more
        // also needs the same id by BigDecimal.equals, which compares scale too, so an id of 1.0
        // does not match 1.00.
        DeliveryCacheData retcode=(DeliveryCacheData) fetchRecordImpl( flags,  (ILookupDataEx)record,  matchLevel);
    if (retcode==null) return null;
    if (matchLevel>=1 && !retcode.getId().equals(record.getId())) return null;
    
    return retcode;
    }



    /** Fetch the Complete Recordset of records As an array of DeliveryCacheData
     *
     * @return An array containing DeliveryCacheData objects
     */
    public com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache[] fetchAll( ) throws uk.co.calvanex.system.error.VException {
        DeliveryCacheData[] retcode;
        java.util.Vector many=(java.util.Vector)fetchAllImpl();
        retcode=new DeliveryCacheData[many.size()];
        // With cacheComplete the vector is copied straight in, and copyInto throws
        // ArrayStoreException if any element is not a DeliveryCacheData. Otherwise each
        // server-form element is unflattened.
        if (cacheComplete)
          many.copyInto(retcode);
        else for (int t=0; t<retcode.length; t++) 
           retcode[t]=(DeliveryCacheData)unflatten(many.elementAt(t));
  
        return retcode;
    }





    /** Run a Query on data
     *
     * @param query The query to run
     * @return An array containing the results
     */
    public com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache[] fetchQuery(uk.co.calvanex.system.query.QQuery query ) throws uk.co.calvanex.system.error.VException {
        
        DeliveryCacheData []retcode;
        // Query results are always unflattened, whatever cacheComplete says.
        java.util.Vector j=(java.util.Vector)fetchQueryImpl(query);
        retcode=new DeliveryCacheData[j.size()];
        for (int t=0; t<retcode.length; t++) 
            retcode[t]=(DeliveryCacheData)unflatten(j.elementAt(t));
        return retcode;
    }


    public com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache[] fetchCondition(uk.co.calvanex.system.query.QCondition condition) throws uk.co.calvanex.system.error.VException {
        // Wraps the condition in a QQuery whose other two parts are null and runs it through
        // fetchQuery.
        return fetchQuery( new uk.co.calvanex.system.query.QQuery(null,condition ,null));
    }    
    


    /**
     * Cursor protocol: fetchOpen, or either string form of fetchQuery, returns a handle; fetchNext
     * reads through that handle and fetchClose releases it. Each of these passes straight to the
     * base class.
     */
    public int fetchOpen(boolean reverse) throws uk.co.calvanex.system.error.VException {
           return fetchOpenImpl(reverse);
        }
    public int fetchQuery(java.lang.String expr) throws uk.co.calvanex.system.error.VException {
        return fetchQueryImpl(expr);
    }
    public int fetchQueryEx(java.lang.String expr) throws uk.co.calvanex.system.error.VException {
    return fetchQueryExImpl(expr);
            }

    public com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache fetchNext(int handle) throws uk.co.calvanex.system.error.VException {
        
    // A null from fetchNextImpl stays null on both branches, since unflatten maps null to null.
    return (cacheComplete?(DeliveryCacheData )fetchNextImpl(handle):(DeliveryCacheData)unflatten(fetchNextImpl(handle)));    	     
    }

    public void fetchClose(int handle) throws uk.co.calvanex.system.error.VException {
    fetchCloseImpl(handle);
    }








  /**
   * delete, update, insert and post hand the record to the base as ILookupDataEx; the cast throws
   * ClassCastException for a record that does not implement it.
   */
  public void delete(com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache record) throws uk.co.calvanex.system.error.VException { 
    deleteImpl((ILookupDataEx)record);
  }  




  /**
   * The one-argument forms of update and insert pass posthold as false.
   */
  public void update(com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache record) throws uk.co.calvanex.system.error.VException {
    update(record,false);
  }
  public void update(com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache record,boolean posthold) throws uk.co.calvanex.system.error.VException {
    updateImpl((ILookupDataEx)record,posthold);
  }


  public void insert(com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache record) throws uk.co.calvanex.system.error.VException {
    insert(record,false);
  }
  public void insert(com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache record,boolean posthold) throws uk.co.calvanex.system.error.VException {
    insertImpl((ILookupDataEx)record,posthold);
  }

  public void post(com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache record) throws uk.co.calvanex.system.error.VException {
    postImpl((ILookupDataEx)record);
  }









    /**
     * The base keys records through this method; here it uses the record's own main key, whereas
     * the status lookup builds a status key.
     */
    protected uk.co.calvanex.system.base.server.ILookupKey getKey(uk.co.calvanex.system.base.server.ILookupDataEx data) {
        return ((DeliveryCacheData)data).mainKey();
    }

    protected int getNrKeys() {
        return nrKeys;
    }        

    /**
     * Builds the key from a server-form record; getServerKeysFromServerData returns the same key
     * flattened to an Object array.
     */
    protected uk.co.calvanex.system.util.database.IIndexableKey getKeyFromServerData(java.lang.Object data) {
        return new DeliveryCacheKey((com.cytelin.v21.codegen.server.DeliveryCacheData)data);
                            }  

    protected java.lang.Object[] getServerKeysFromServerData(java.lang.Object data) {
        return new DeliveryCacheKey((com.cytelin.v21.codegen.server.DeliveryCacheData)data).flatten();
                      }  

    /**
     * Wraps a server-form DeliveryCacheData in the client class; null stays null.
     */
    public uk.co.calvanex.system.base.server.ILookupDataEx unflatten(java.lang.Object serverData ) throws uk.co.calvanex.system.error.VException {
        if (serverData==null) return null;
            return new DeliveryCacheData((com.cytelin.v21.codegen.server.DeliveryCacheData)serverData);
    }

    public boolean getRegisterWithDataSource() {
    	return false;
    }

    /**
     * Returns this lookup as the helper, so the base persists keys and records with the four read
     * and write methods below.
     */
    protected IDatabaseHelper getDatabaseHelper() {
    	return this;
    }

    protected IData rawFetchEmptyImpl() {
    	return (IData)fetchEmpty();
    }


    /**
     * Reads a key, in the form writeKey writes it, into a fresh DeliveryCacheKey.
     */
    public  IIndexableKey readKey(ObjectInput is) throws java.io.IOException, java.lang.ClassNotFoundException {
        DeliveryCacheKey key=new DeliveryCacheKey();
        key.readExternal(is);
        return key;
    }

    /**
     * Only DeliveryCacheKey instances can be written; any other key type raises
     * ClassCastException.
     */
    public  void writeKey(ObjectOutput os,IIndexableKey key) throws java.io.IOException {
    	((DeliveryCacheKey)key).writeExternal(os);
    }

    /**
     * Records are read and written with plain readObject and writeObject, with no header of their
     * own.
     */
    public  java.lang.Object readData(java.io.ObjectInput is) throws java.io.IOException, java.lang.ClassNotFoundException {
        return is.readObject();
    }

    public   void writeData(java.io.ObjectOutput os,java.lang.Object data) throws java.io.IOException {
    	os.writeObject(data);
    }


}
