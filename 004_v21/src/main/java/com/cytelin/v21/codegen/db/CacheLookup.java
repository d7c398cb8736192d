/*
 * Serves cache records to callers. It turns key arguments into CacheKey objects, hands the work to
 * the inherited lookup methods, and converts each server-form result into CacheData with
 * unflatten, except where the complete local cache already holds CacheData. One instance is kept
 * in a static field, set by the first constructor or found through the service manager, and the
 * static findJoin goes through it. fetchById reads from the complete cache, from the server, or,
 * after a network failure, from the offline cache, and copies its results into the offline cache.
 * The class is also its own database helper, storing keys in CacheKey's externalized form and data
 * by plain object serialization.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.ICache;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicLookupEx;
import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.base.server.ILookupKey;
import uk.co.calvanex.system.error.FatalError;
import uk.co.calvanex.system.error.NetworkException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.IExternalDataSource;
import uk.co.calvanex.system.iface.server.IServer;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.database.IDatabaseHelper;
import uk.co.calvanex.system.util.database.IIndexableKey;

/**
 * 
  Lookup class CacheLookup.
  Provides implementation of the lookup methods for CacheData
  using rawFetchEmpty and unflatten to interact with the
  data layer.
**/
   
  public class CacheLookup extends BasicLookupEx
  implements ICacheLookup, com.cytelin.v21.dataDistribution.server.iface.ICacheLookup, IDatabaseHelper
  { 
     private static int nrKeys=0;

     /**
      * The static block runs once when the class loads, so getNrKeys reports 1.
      */
     static
     {
         nrKeys++;
     }

    /**
     * @param id
     * @return ICache
     * @throws VException
     */
    public static ICache findJoin(BigDecimal id) throws VException
    {
       // On first use the shared instance is found through the service manager of the current
       // thread's instance. Its cache is then set up before fetching; a null id gives null.
       if (theLookup==null)
       {
         theLookup = (CacheLookup)ServiceManagerFactory.findServiceManager
            (InstanceThread.currentInstance()).getServiceObject("CacheLookup");
       }
       theLookup.initializeCache(true);
       return theLookup.fetchEqual(id);
    }
    	
    /**
     * Static, so a value set through any instance is seen by all of them.
     */
    private static IExternalDataSource externalDataSource = null;

	/**
	 * Method to set the external data source on this lookup
	 * @param eds	: External Data Source
	 */
	public void setExternalDataSource(IExternalDataSource eds)
	{
	    externalDataSource = eds;
	}
    
    
    protected IServer server;

    /** Constructor **/

     public CacheLookup ()
     {
         super();
            // These inherited settings govern how the base lookup handles this type; className is
            // also the name passed to fetchBy below.
            super.className=".Cache";
            super.disposable=false;
            super.mandatory=false;
            super.cached=false;
            super.noPreload=true;
            super.loadCondition=null;
        // The first instance built becomes the shared one, unless findJoin has already set it.
        if (theLookup==null)
        {
         theLookup=this;
        }
      // Keeps the base class's server reference as it stands when the constructor runs.
      server = xserver;
     }


/*** start lookup-service ***/

    public void start()
    {
      super.start();
    }


/*** fetchEmpty() ***/

    public ICache fetchEmpty()
    {
      return (ICache)new CacheData();
    }

/*** fetchEmpty(Vector) ***/

    public ICache fetchEmpty(Vector keys)
    {
      return (ICache)new CacheData(keys);
    }


/*** fetchEqual(BigDecimal) ***/

    public ICache fetchEqual (BigDecimal id) throws VException
    {
      // A null id returns null without touching the cache or the server.
      if (id==null)
      {
        return null;
      }
      CacheKey mkey = new CacheKey(id);
      return (CacheData)fetchEqualImpl(mkey);
    }

/*** fetchEqual(Vector) ***/

    public ICache fetchEqual (Vector keys) throws VException
    {
      CacheKey mkey = new CacheKey(keys);
      return (CacheData)fetchEqualImpl(mkey);
    }


/*** fetchById() ***/

    public ICache[] fetchById (BigDecimal id) throws VException
    {
      CacheData[] cdlu = null;
      Vector v1 = null;
      // When the whole table is held locally, its id index is asked first.
      if (super.cacheComplete)
      {
        try
        {
          v1 = super.reorgCache.fetchBy(super.className,"id",id);
        }
        catch ( IOException a1)
          {
            // If the index read fails, the cache is scanned from this id's key, and records are
            // kept while their id matches. With id 7, a record with id 7 is kept, while one with
            // id 8 or a null id ends the scan. With a null id, only null-id records are kept.
            v1 = new Vector();
            BasicLookupEx.Enumerator  esl2 = new BasicLookupEx.Enumerator (this,false,new CacheKey(id,false),super.reorgCache);
            try
            {
              CacheData cd=null;
              do
              {
                cd = (CacheData)esl2.fetchNext();
                if (cd!=null && (id==null? cd.getId()!=null: (cd.getId()==null || !cd.getId().equals(id))))
                {
                  cd = null;
                }
                if (cd!=null)
                {
                  v1.addElement (cd);
                }
              } while (cd!=null);
            }
            finally
            {
              esl2.fetchClose();
            }
          }
        cdlu= new CacheData[ v1.size()];
        for (int i=0;i<cdlu.length;i++)
        {
          // Index results may be CacheData or server-form objects; only the latter are
          // unflattened.
          cdlu[i]= v1.elementAt(i) instanceof CacheData ? (CacheData)v1.elementAt(i) : (CacheData)unflatten(v1.elementAt(i));
        }
      }
      else
      {
        try
        {
          // Without a complete local cache the server answers, and each result is converted from
          // its server form.
          v1 = super.xserver.fetchBy(super.className,"id",id);
          cdlu= new CacheData[ v1.size()];
          for (int i=0;i<cdlu.length;i++)
          {
            cdlu[i]= (CacheData)unflatten(v1.elementAt(i));
          }
        }
        catch (NetworkException ne)
        {
          // After a network failure the offline cache is scanned the same way, if one exists;
          // otherwise the exception is rethrown.
          if (super.offlineCache!=null)
          {
            v1 = new Vector();
            BasicLookupEx.Enumerator  esl2 = new BasicLookupEx.Enumerator (this,false,new CacheKey(id,false),super.offlineCache);
            try
            {
              CacheData cd=null;
              do
              {
                cd= (CacheData)esl2.fetchNext();
                if (cd!=null && (id==null? cd.getId()!=null: (cd.getId()==null || !cd.getId().equals(id))))
                {
                  cd = null;
                }
                if (cd!=null)
                {
                  v1.addElement (cd);
                }
              }
              while (cd!=null);
            }
            finally
            {
              esl2.fetchClose();
            }
            cdlu= new CacheData[ v1.size()];
            for (int i=0;i<cdlu.length;i++)
            {
              // Offline cache entries are cast directly, without unflatten.
              cdlu[i]=(CacheData)v1.elementAt(i);
            }
          }
          else
          {
            throw ne;
          }
        }
      }
      try
      {
        // Whichever branch found them, every returned record is posted to the offline cache under
        // this id's key with action 4; a write failure becomes FatalError.
        if (super.offlineCache!=null && cdlu!=null)
        {
          for (int i=0;i<cdlu.length;i++)
          {
            super.offlineCache.post(new CacheKey(id,false),cdlu[i].toServerData(4));
          }
        }
      }
      catch (IOException ie)
      {
        throw new FatalError(ie);
      }
      return cdlu;
    }

/*** fetchRecord() **/

       public ICache fetchRecord (int cursor, ICache cachekey, int flag)
       throws VException
      {
         CacheData existingdata = (CacheData)fetchRecordImpl (cursor,(ILookupDataEx)cachekey,flag);
         if (existingdata==null)
         {
           return null;
         }
         // With flag 1 or more, the record must carry the same id as cachekey, and null matches
         // only null: for key id 7, a record with id 8 gives null. With a lower flag, any record
         // found is returned.
         if (flag>=1 && (existingdata.getId()==null ? cachekey.getId()!=null : !existingdata.getId().equals(cachekey.getId())))
         {
           return null;
         }
        return existingdata;
       }

/*** fetchAll() ***/

    public ICache[] fetchAll() throws VException
    {
      Vector v = fetchAllImpl();
      CacheData[] cdlu = new CacheData[v.size()];
      // With a complete cache the vector already holds CacheData and is copied as is; otherwise
      // each server object is unflattened.
      if (super.cacheComplete)
      {
        v.copyInto(cdlu);
      }
      else
      {
       for (int i=0;i<cdlu.length;i++)
       {
         cdlu[i]= (CacheData) unflatten (v.elementAt(i));
       }
      }
      return cdlu;
    }


/*** fetchQuery(QQuery) ***/

     public ICache[] fetchQuery (QQuery query) throws VException
     {
      Vector v1 = fetchQueryImpl(query);
      CacheData[] cdlu = new CacheData[v1.size()];
      for (int i=0;i<cdlu.length;i++)
      {
         // Query results always arrive in server form and are unflattened.
         cdlu[i] = (CacheData) unflatten(v1.elementAt(i));
      }
      return cdlu;
     }

/*** fetchCondition(QCondition) ***/

     public ICache[] fetchCondition (QCondition condition) throws VException
     {
        // The condition is wrapped into a query whose other parts are null.
        QQuery q = new QQuery (null,condition,null);
        return fetchQuery(q);
     }


/*** fetchOpen(boolean)***/

   public int fetchOpen (boolean reverse) throws VException
    {
      return fetchOpenImpl(reverse);
    }


/*** fetchQuery(String)***/

   public int fetchQuery (String wherecond) throws VException
    {
      return fetchQueryImpl(wherecond);
    }

/*** fetchQueryEx (String) 'selection' ***/

    public int fetchQueryEx (String whereCond) throws VException
    {
      return fetchQueryExImpl(whereCond);
    }


/*** fetchNext (int)***/

   public ICache fetchNext (int queryHandle) throws VException
    {
      // Same split as fetchAll; a null result stays null because unflatten maps null to null.
      return (super.cacheComplete)
        ? (CacheData)fetchNextImpl(queryHandle)
        : (CacheData) unflatten(fetchNextImpl(queryHandle));
    }


/*** fetchClose(int) ***/

    public void fetchClose (int queryHandle) throws VException
    {
      fetchCloseImpl (queryHandle);
    }


/*** delete(ICache)***/

   public void delete (ICache cddata) throws VException
   {
     deleteImpl((ILookupDataEx)cddata);
   }


/*** update (ICache) ***/

   public void update (ICache cddata) throws VException
   {
     // Defaults updateCacheOnly to false; insert does the same.
     update(cddata,false);
   }


/*** update (ICache,boolean) ***/

   public void update (ICache cddata, boolean updateCacheOnly) throws VException
   {
     updateImpl((ILookupDataEx)cddata, updateCacheOnly);
   }

/*** insert (ICache) ***/

    public void insert (ICache cddata) throws VException
    {
      insert (cddata,false);
    }


/*** insert (ICache, boolean) ***/

    public void insert (ICache cddata, boolean updateCacheOnly) throws VException
    {
      insertImpl((ILookupDataEx)cddata,updateCacheOnly);
    }


    public void post (ICache cddata) throws VException
    {
      postImpl((ILookupDataEx)cddata);
    }

/** Utility methods **/

  public IIndexableKey readKey(ObjectInput ot) throws IOException, ClassNotFoundException
  {
    // Fills an empty key from the stream in the layout writeKey uses.
    CacheKey key = new CacheKey();
    key.readExternal(ot);
    return key;
  }

  public void writeKey(ObjectOutput ot, IIndexableKey key) throws IOException
  {
    ((CacheKey)key).writeExternal(ot);
  }

  public Object readData(ObjectInput st) throws IOException, ClassNotFoundException
  {
    // Data records use plain Java object serialization in both directions.
    return st.readObject();
  }
  
  public void  writeData(ObjectOutput st, Object vdt) throws IOException
  {
    st.writeObject(vdt);
  }

/** Abstracts **/

    static  CacheLookup   theLookup=null;

    protected ILookupKey getKey(ILookupDataEx vdt)
    {
      return ((CacheData)vdt).mainKey();
    }

    protected int getNrKeys()
    {
      // Set to 1 by the static block.
      return nrKeys;
    }

    protected IIndexableKey getKeyFromServerData(Object pk)
    {
      return new CacheKey((com.cytelin.v21.codegen.server.CacheData)pk);
    }

    protected Object[] getServerKeysFromServerData(Object pk)
    {
      // A one-element array holding the record's id.
      return new CacheKey((com.cytelin.v21.codegen.server.CacheData)pk).flatten();
    }

    public ILookupDataEx unflatten(Object po) throws VException
    {
      // Null stays null; anything else must be the server form of a record.
      return po==null ? null : new CacheData((com.cytelin.v21.codegen.server.CacheData)po);
    }


  /**
   * @return IDatabaseHelper
   */
  protected IDatabaseHelper getDatabaseHelper()
  {
    // The lookup acts as its own database helper through readKey, writeKey, readData and
    // writeData.
    return (IDatabaseHelper)this;
  }

  protected IData rawFetchEmptyImpl ()
  {
    return (IData)fetchEmpty();
  }

    /**
     * Method register with data source
     * 
     * @return boolean	: flag that indicates use of ExternalDataSource
     */
    public boolean getRegisterWithDataSource() 
    {
        // Always false, whatever externalDataSource holds.
        return false;
    }
    
}
