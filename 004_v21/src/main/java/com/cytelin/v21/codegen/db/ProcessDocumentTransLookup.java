/*
 * Looks up ProcessDocument records by their process trans through a secondary index whose keys are
 * ProcessDocumentTransKey values. The constructor marks it as a non-cached, non-preloaded
 * secondary of ProcessDocument. start, called before any fetch, obtains the ProcessDocumentLookup
 * service and listens to that lookup's cache. fetchByProcessTrans reads from the reorg cache when
 * the base class says it is complete, otherwise from the server. It scans a cache in key order on
 * IOException or NetworkException, and stores each result in the offline cache if there is one.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;
import com.cytelin.v21.dataDistribution.server.iface.IProcessTrans;

import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicLookupEx;
import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.base.server.ILookupKey;
import uk.co.calvanex.system.error.FatalError;
import uk.co.calvanex.system.error.NetworkException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.util.database.IDatabaseHelper;
import uk.co.calvanex.system.util.database.IIndexableKey;

public class ProcessDocumentTransLookup extends uk.co.calvanex.system.base.server.BasicLookupEx implements IProcessDocumentTransLookup, com.cytelin.v21.dataDistribution.server.iface.IProcessDocumentTransLookup, uk.co.calvanex.system.util.database.IDatabaseHelper
{
  /**
   * Raised to 1 by the static initializer at the end of the class and returned by getNrKeys.
   */
  private static int nrKeys = 0;
  /**
   * Shared by every instance; the last setExternalDataSource call wins.
   */
  private static uk.co.calvanex.system.iface.IExternalDataSource externalDataSource;

  public ProcessDocumentTransLookup()
   {
     // className is what fetchBy receives as the index name; primaryClassName is the record class
     // indexed.
     super.className = ".ProcessDocumentTrans";
     super.primaryClassName = ".ProcessDocument";

     super.disposable = false;
     super.mandatory = false;
     super.cached = false;
     super.noPreload = true;
     super.loadCondition = null;
     super.secondaryIndex = true;
   }

   /**
    * Captures super.xserver at field-initialisation time; the fetch code reads super.xserver
    * itself.
    */
   protected uk.co.calvanex.system.iface.server.IServer server = super.xserver; 

   public void setExternalDataSource(uk.co.calvanex.system.iface.IExternalDataSource externalDataSource)
   {
      ProcessDocumentTransLookup.externalDataSource = externalDataSource;                                                            
   }

/**
 * Start the component.
 */
public void start()
 {
   super.start();
   try
    {
      // Requests the ProcessDocumentLookup service before registering as a cache listener on
      // ProcessDocumentLookup.theLookup. A VException is ignored once that is set.
      ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getService("ProcessDocumentLookup", this.getAppletContext());
    }
   catch(VException e)
    {
      // The listener registration after this block casts and calls the static theLookup, so it
      // must be set by now.
      if (ProcessDocumentLookup.theLookup == null) throw new FatalError(e);
    }

   ((BasicLookupEx) ProcessDocumentLookup.theLookup).addCacheListener(this);
 }

// Fetch one or more records by a secondary index.

  public IProcessDocument[] fetchByProcessTrans(IProcessTrans processTrans)
   throws VException
   {
     Vector vector = new Vector();
     // processTrans must be a non-null ProcessTransData; null throws NullPointerException and
     // another type ClassCastException. Only its keyId goes into the key array.
     vector.addElement(((ProcessTransData) processTrans).keyId());
     Object keys[] = new Object[vector.size()];
     vector.copyInto(keys);

     ProcessDocumentData[] data;
     
     if (super.cacheComplete)
     {
       try
       {
         vector = super.reorgCache.fetchBy(super.className, "processTrans", keys);
       }
       catch(java.io.IOException ex)
       {
         vector = new java.util.Vector();
         // Starts at (processTransId, 0) and keeps records while their processTrans equals the
         // argument, ending at the first one that does not. Because keys are ordered by trans id
         // first, this gathers that trans's whole run; fetchClose always runs.
         Enumerator e = new Enumerator(this, false, new ProcessDocumentTransKey(processTrans, false), super.reorgCache);
         try
         {
           for (ProcessDocumentData d; (d = (ProcessDocumentData) e.fetchNext()) != null && (processTrans == null ? d.getProcessTrans() == null : d.getProcessTrans() != null && d.getProcessTrans().equals(processTrans)); )
             vector.addElement(d);
         }
         finally
         {
           e.fetchClose();
         }
       }
       data = new ProcessDocumentData[vector.size()];
       // The vector may hold server-form entries from fetchBy or ProcessDocumentData from the
       // scan, so only the former are unflattened.
       for (int i = 0; i < data.length; i++)
           data[i] = vector.elementAt(i) instanceof ProcessDocumentData ? (ProcessDocumentData) vector.elementAt(i) : (ProcessDocumentData) unflatten(vector.elementAt(i));
     }
     else
     {
         try
         {
           // Each server result is unflattened into client form; a NetworkException goes to the
           // offline fallback below.
           vector = super.xserver.fetchBy(super.className, "processTrans", keys);
           data = new ProcessDocumentData[vector.size()];
           for (int i=0; i<data.length; i++)
             data[i] = (ProcessDocumentData) unflatten(vector.elementAt(i));
         }
         catch (NetworkException ex)
         {
           // Without an offline cache, the NetworkException propagates as is.
           if (super.offlineCache == null)
             throw ex;
           else
           {
             vector = new java.util.Vector();
             Enumerator e = new Enumerator(this, false, new ProcessDocumentTransKey(processTrans, false), super.offlineCache);
             try
             {
               for (ProcessDocumentData d; (d = (ProcessDocumentData) e.fetchNext()) != null && (processTrans == null ? d.getProcessTrans() == null : d.getProcessTrans() != null && d.getProcessTrans().equals(processTrans)); )
               vector.addElement(d);
             }
             finally
             {
               e.fetchClose();
             }
             data = new ProcessDocumentData[vector.size()];
             for (int i=0; i<data.length; i++)
               data[i] = (ProcessDocumentData) vector.elementAt(i);
           }
         }
         
     }
     
     try
     {
       // Each result is posted to the offline cache under (processTrans, id), so the offline
       // fallback can find it later. IOException from post is wrapped in FatalError.
       if (super.offlineCache != null && data != null)
       {
         for (int t = 0; t < data.length; t++)
         super.offlineCache.post(new ProcessDocumentTransKey(processTrans, data[t].getId()), data[t].toServerData(4));
       }
       return data;
    }
     catch (java.io.IOException e)
    {
      throw new FatalError(e);
    }
   }

// Fetch a single record positioned by this index's key.

  public IProcessDocument fetchRecord(int flags, IProcessDocument record, int match)
   throws VException
   {
     ProcessDocumentData retcode = (ProcessDocumentData) fetchRecordImpl(flags, (ILookupDataEx) record, match);

     // A higher match checks more key parts against record: 1 requires the same processTrans, with
     // null matching only null, and 2 also requires the same id. Example: match 2 with the same
     // trans but a different id returns null.
     if (retcode == null)
       return null;
     else  
       if (match >= 1 && !(retcode.getProcessTrans() == null ? record.getProcessTrans() == null : retcode.getProcessTrans().equals(record.getProcessTrans())))
         return null;

     // getId() on the result must not be null here, or NullPointerException is thrown.
     if (match >= 2 && !(retcode.getId().equals(record.getId())))
         return null;

     return retcode;
   }

   // Required by IDatabaseHelper
     public IIndexableKey readKey(java.io.ObjectInput in)
      throws java.io.IOException, ClassNotFoundException
    {
      // Fills a fresh key from the stream, which must carry writeExternal's tag and layout.
      ProcessDocumentTransKey key = new ProcessDocumentTransKey();
      key.readExternal(in);
      return key;
    }

   // Required by IDatabaseHelper
     public void writeKey(java.io.ObjectOutput out, IIndexableKey key)
      throws java.io.IOException
    {
      ((ProcessDocumentTransKey) key).writeExternal(out);
    }

   // Required by IDatabaseHelper
     public Object readData(java.io.ObjectInput in)
      throws java.io.IOException, ClassNotFoundException
    {
       // Records use plain object serialisation; keys use their own format.
       return in.readObject();
    }

   // Required by IDatabaseHelper
     public void writeData(java.io.ObjectOutput out, Object data)
      throws java.io.IOException
    {
      out.writeObject(data);
    }

protected ILookupKey getKey(ILookupDataEx data)
{
  // Derives the key from a client record's processTrans and id; the trans must be a
  // ProcessTransData or null.
  return new ProcessDocumentTransKey(((ProcessDocumentData) data).getProcessTrans(), ((ProcessDocumentData) data).getId());
}

protected int getNrKeys()
{
  return nrKeys;
}

protected IIndexableKey getKeyFromServerData(Object serverData)
{
  return new ProcessDocumentTransKey((com.cytelin.v21.codegen.server.ProcessDocumentData) serverData);
}

protected Object[] getServerKeysFromServerData(Object serverData)
{
  // Produces [processTransId, id] straight from server record fields.
  return new ProcessDocumentTransKey((com.cytelin.v21.codegen.server.ProcessDocumentData) serverData).flatten();
}

public ILookupDataEx unflatten(Object serverData)
 throws VException
 {
   if (serverData == null)
    return null;
   // Null stays null; other input must be the server ProcessDocumentData, or the cast fails.
   return new ProcessDocumentData((com.cytelin.v21.codegen.server.ProcessDocumentData) serverData);
 }

protected IDatabaseHelper getDatabaseHelper()
{
  return this;
}

public boolean getRegisterWithDataSource()
{
  return false;
}

static
 {
  nrKeys++;
 }
}
