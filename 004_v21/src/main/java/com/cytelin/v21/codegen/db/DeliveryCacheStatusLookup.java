/*
 * Secondary lookup over DeliveryCacheData records, indexed by status and then id with
 * DeliveryCacheStatusKey, while the records belong to the .DeliveryCache primary class. start
 * makes sure the primary DeliveryCacheLookup exists and registers this lookup as its cache
 * listener. fetchByStatus reads from the complete local cache or the server, or from the offline
 * cache after a network failure. fetchRecord narrows a base match by status and id according to
 * matchLevel. Key persistence goes through the lookup itself as IDatabaseHelper.
 */
package com.cytelin.v21.codegen.db;

import java.io.ObjectInput;
import java.io.ObjectOutput;

import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IExternalDataSource;
import uk.co.calvanex.system.iface.server.IServer;
import uk.co.calvanex.system.util.database.IDatabaseHelper;
import uk.co.calvanex.system.util.database.IIndexableKey;

/**
 * This is the list class for the client for DeliveryCacheData
 *
 *
 */
public class DeliveryCacheStatusLookup extends uk.co.calvanex.system.base.server.BasicLookupEx implements com.cytelin.v21.codegen.db.IDeliveryCacheStatusLookup ,com.cytelin.v21.dataDistribution.server.iface.IDeliveryCacheStatusLookup,IDatabaseHelper { 
    /**
     * Number of indexes this lookup serves; the static block below raises it to 1.
     */
    private static int nrKeys=0;
    private static uk.co.calvanex.system.iface.IExternalDataSource externalDataSource;
    protected IServer server;

    // one key: the secondary key on status and id
    static {
        nrKeys++;
    }



    /**
     * Marks this lookup as a secondary index of .DeliveryCache; unlike DeliveryCacheLookup, it
     * sets no shared static instance.
     */
    public DeliveryCacheStatusLookup() { 
        
        super.className=".DeliveryCacheStatus";
        super.primaryClassName=".DeliveryCache";
        super.disposable=false;
        super.mandatory=false;
        super.cached=false;
        super.noPreload=true;
        super.loadCondition=null;
        super.secondaryIndex=true;

        server=xserver;
    }

    public void setExternalDataSource(IExternalDataSource eds) {
    	externalDataSource=eds;
    }

    public void start() {
        super.start();
        // The DeliveryCacheLookup service is requested before addCacheListener below, which reads
        // DeliveryCacheLookup.theLookup. That field is only set when a DeliveryCacheLookup is
        // constructed or findJoin runs. A VException from getService is ignored once it is set.
        try {
            ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getService("DeliveryCacheLookup",getAppletContext());
        } catch (VException e) {
            if (DeliveryCacheLookup.theLookup == null) throw new uk.co.calvanex.system.error.FatalError(e);
        }
        ((uk.co.calvanex.system.base.server.BasicLookupEx)DeliveryCacheLookup.theLookup).addCacheListener(this);        
     }

    




    /** Fetch the DeliveryCacheData that have the attribute status
 * @param arg int
     */
    public com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache[] fetchByStatus( int arg) throws uk.co.calvanex.system.error.VException { 
        // Follows the same three-source pattern as DeliveryCacheLookup.fetchById, keyed by status.
        // The complete cache or the server is asked for records with that status, and only a
        // NetworkException with an offlineCache present falls back to walking that cache.
        java.util.Vector ret;
    DeliveryCacheData [] retcode;

    if (cacheComplete) {
        try {
        ret=reorgCache.fetchBy(className,"status",(java.lang.Integer)new java.lang.Integer(arg)); 
        } catch (java.io.IOException ex) {
    ret=new java.util.Vector();            
           // The walk starts at key (arg, 0) and stops at the first record whose status differs,
           // which relies on keys ordering by status first.
           Enumerator iter=new Enumerator(false,new DeliveryCacheStatusKey((int )arg,false),reorgCache);
            try {
            while (true) {
                DeliveryCacheData element=(DeliveryCacheData)iter.fetchNext();
                if (element==null || ((int)element.getStatus()!=(int)arg)  ) break;
                ret.addElement(element);
            }
            } finally {
            iter.fetchClose();
            }
        }
    
        retcode = new DeliveryCacheData[ret.size()];
        for (int c=0; c<retcode.length; c++) 
            retcode[c]=ret.elementAt(c) instanceof DeliveryCacheData ? (DeliveryCacheData)ret.elementAt(c) : (DeliveryCacheData)unflatten(ret.elementAt(c));
        
    } else {
        try {
        ret=xserver.fetchBy(className,"status",(java.lang.Integer)new java.lang.Integer(arg)); 
        retcode = new DeliveryCacheData[ret.size()];
        for (int c=0; c<retcode.length; c++) 
            retcode[c]=(DeliveryCacheData)unflatten(ret.elementAt(c));
        } catch (uk.co.calvanex.system.error.NetworkException ex) {
        // With no offline cache, the network error goes to the caller unchanged.
        if (offlineCache==null) throw ex;
        ret=new java.util.Vector();
        Enumerator iter=new Enumerator(false,new DeliveryCacheStatusKey((int )arg,false),offlineCache);
            try {
            while (true) {
                DeliveryCacheData element=(DeliveryCacheData)iter.fetchNext();
                if (element==null || ((int)element.getStatus()!=(int)arg)  ) break;
                ret.addElement(element);
            }
            } finally {
            iter.fetchClose();
            }
        
        retcode=new DeliveryCacheData[ret.size()];
        for (int t=0; t<retcode.length; t++) 
            retcode[t]=(DeliveryCacheData)ret.elementAt(t);
        }
    }
    
    // Each result is posted to offlineCache under the key for its status and id. An IOException
    // becomes a FatalError.
    try {
        if (offlineCache!=null && retcode!=null) {
        for (int t=0; t<retcode.length; t++) 
            offlineCache.post(new DeliveryCacheStatusKey(retcode[t].getStatus(),retcode[t].getId()),retcode[t].toServerData(4));
        }
    } catch (java.io.IOException e) {throw new uk.co.calvanex.system.error.FatalError(e);}
    return retcode;
    }

  










/**
 * Asks the base for a match, then filters it: a matchLevel of 1 also needs the same status, and 2
 * or more also needs the same id by sameId. No match, or any failed check, returns null.
 */
public com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache fetchRecord(int flags,com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache record,int matchLevel ) throws uk.co.calvanex.system.error.VException {

        DeliveryCacheData retcode=(DeliveryCacheData) fetchRecordImpl( flags,  (ILookupDataEx)record,  matchLevel);
    if (retcode==null) return null;
    if (matchLevel>=1 && ((int)retcode.getStatus()!=(int)record.getStatus())) return null;
    if (matchLevel>=2 && !sameId(retcode.getId(),record.getId())) return null;
    
    return retcode;
    }

    /**
     * Id equality for fetchRecord: two nulls match, a single null does not, and
     * BigDecimal.compareTo ignores scale, so 1.0 matches 1.00.
     */
    private static boolean sameId(Object a, Object b) {
        if (a==null || b==null) return a==b;
        return ((java.math.BigDecimal)a).compareTo((java.math.BigDecimal)b)==0;
    }




    /**
     * Builds the status key from a server-form record; getServerKeysFromServerData flattens the
     * same key to {status, id}.
     */
    protected uk.co.calvanex.system.util.database.IIndexableKey getKeyFromServerData(java.lang.Object data) {
        return new DeliveryCacheStatusKey((com.cytelin.v21.codegen.server.DeliveryCacheData)data);
                            }  

    protected java.lang.Object[] getServerKeysFromServerData(java.lang.Object data) {
        return new DeliveryCacheStatusKey((com.cytelin.v21.codegen.server.DeliveryCacheData)data).flatten();
                      }  

    /**
     * Unlike the primary lookup, this builds the key from the record's status and id through the
     * client getters.
     */
    protected uk.co.calvanex.system.base.server.ILookupKey getKey(uk.co.calvanex.system.base.server.ILookupDataEx data) {
        return new DeliveryCacheStatusKey((int)((DeliveryCacheData)data).getStatus() ,(java.math.BigDecimal)((DeliveryCacheData)data).getId());
    }

    protected int getNrKeys() {
        return nrKeys;
    }        


    /**
     * null stays null; any other value must be a server-form DeliveryCacheData, or the cast fails.
     */
    public uk.co.calvanex.system.base.server.ILookupDataEx unflatten(java.lang.Object serverData ) throws uk.co.calvanex.system.error.VException {
        if (serverData==null) return null;
            return new DeliveryCacheData((com.cytelin.v21.codegen.server.DeliveryCacheData)serverData);
    }

    public boolean getRegisterWithDataSource() {
    	return false;
    }

    /**
     * The lookup is its own helper, so keys are persisted as DeliveryCacheStatusKey through
     * readKey and writeKey.
     */
    protected IDatabaseHelper getDatabaseHelper() {
    	return this;
    }


    public  IIndexableKey readKey(ObjectInput is) throws java.io.IOException, java.lang.ClassNotFoundException {
        DeliveryCacheStatusKey key=new DeliveryCacheStatusKey();
        key.readExternal(is);
        return key;
    }

    /**
     * Any key type other than DeliveryCacheStatusKey raises ClassCastException.
     */
    public  void writeKey(ObjectOutput os,IIndexableKey key) throws java.io.IOException {
    	((DeliveryCacheStatusKey)key).writeExternal(os);
    }

    /**
     * Record data is read and written with plain readObject and writeObject.
     */
    public  java.lang.Object readData(java.io.ObjectInput is) throws java.io.IOException, java.lang.ClassNotFoundException {
        return is.readObject();
    }

    public   void writeData(java.io.ObjectOutput os,java.lang.Object data) throws java.io.IOException {
    	os.writeObject(data);
    }


}
