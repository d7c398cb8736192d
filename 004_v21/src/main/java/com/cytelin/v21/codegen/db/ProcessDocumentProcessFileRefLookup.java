/*
 * Serves ProcessDocument records through a secondary index keyed by process file ref and document
 * id, set up as a non-cached, non-preloaded secondary of the ProcessDocument class. start must run
 * first: it obtains the ProcessDocumentLookup service and registers this index as a cache listener
 * on it. fetchByProcessFileRef reads from the reorg cache when the base class marks it complete,
 * and from the server otherwise. On IOException or NetworkException it falls back to an ordered
 * cache scan, and it copies results into the offline cache when one exists. The other methods
 * supply keys, record conversion and serialisation to the base class.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;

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

public class ProcessDocumentProcessFileRefLookup extends uk.co.calvanex.system.base.server.BasicLookupEx implements IProcessDocumentProcessFileRefLookup, com.cytelin.v21.dataDistribution.server.iface.IProcessDocumentProcessFileRefLookup, uk.co.calvanex.system.util.database.IDatabaseHelper
{
  /**
   * Incremented once by the static initializer at the end of the class, so it holds 1 for
   * getNrKeys.
   */
  private static int nrKeys = 0;
  /**
   * This field is static, so a call to setExternalDataSource on any instance replaces the value
   * for all of them.
   */
  private static uk.co.calvanex.system.iface.IExternalDataSource externalDataSource;

  public ProcessDocumentProcessFileRefLookup()
   {
     // className is the index name passed to fetchBy; primaryClassName names the record class the
     // index is over.
     super.className = ".ProcessDocumentProcessFileRef";
     super.primaryClassName = ".ProcessDocument";

     super.disposable = false;
     super.mandatory = false;
     super.cached = false;
     super.noPreload = true;
     super.loadCondition = null;
     super.secondaryIndex = true;
   }

   /**
    * Takes whatever super.xserver holds when field initialisers run, just after the superclass
    * constructor. fetchByProcessFileRef reads super.xserver directly instead.
    */
   protected uk.co.calvanex.system.iface.server.IServer server = super.xserver; 

   public void setExternalDataSource(uk.co.calvanex.system.iface.IExternalDataSource externalDataSource)
   {
      ProcessDocumentProcessFileRefLookup.externalDataSource = externalDataSource;                                                            
   }

/**
 * Start the component.
 */
public void start()
 {
   super.start();
   try
    {
      // Requests the ProcessDocumentLookup service before this index registers as a cache listener
      // on ProcessDocumentLookup.theLookup. A VException here is swallowed once that is set.
      ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getService("ProcessDocumentLookup", this.getAppletContext());
    }
   catch(VException e)
    {
      // ProcessDocumentLookup.theLookup is static; the cast and the addCacheListener call after
      // this block need it non-null.
      if (ProcessDocumentLookup.theLookup == null) throw new FatalError(e);
    }

   ((BasicLookupEx) ProcessDocumentLookup.theLookup).addCacheListener(this);
 }

// Fetch one or more records by a secondary index.

  public IProcessDocument[] fetchByProcessFileRef(IProcessFileRef processFileRef)
   throws VException
   {
     // processFileRef must be a non-null ProcessFileRefData: null throws NullPointerException and
     // another implementation throws ClassCastException. The key array holds just its keyId,
     // matching the single processFileRef index field.
     Vector vector = new Vector();
     vector.addElement(((ProcessFileRefData) processFileRef).keyId());
     Object keys[] = new Object[vector.size()];
     vector.copyInto(keys);

     ProcessDocumentData[] data;
     
     if (super.cacheComplete)
     {
       try
       {
         vector = super.reorgCache.fetchBy(super.className, "processFileRef", keys);
       }
       catch(java.io.IOException ex)
       {
         vector = new java.util.Vector();
         // Scans from (processFileRefId, 0) in key order and stops at the first record whose
         // processFileRef differs, so only the contiguous run for that reference is collected.
         // fetchClose runs even if fetchNext throws.
         Enumerator e = new Enumerator(this, false, new ProcessDocumentProcessFileRefKey(processFileRef, false), super.reorgCache);
         try
         {
           for (ProcessDocumentData d; (d = (ProcessDocumentData) e.fetchNext()) != null && (processFileRef == null ? d.getProcessFileRef() == null : d.getProcessFileRef() != null && d.getProcessFileRef().equals(processFileRef)); )
             vector.addElement(d);
         }
         finally
         {
           e.fetchClose();
         }
       }
       // Cache entries are held in server form and are unflattened here; records from the scan
       // above are already ProcessDocumentData objects and are copied as they are.
       data = new ProcessDocumentData[vector.size()];
       for (int i = 0; i < data.length; i++)
           data[i] = vector.elementAt(i) instanceof ProcessDocumentData ? (ProcessDocumentData) vector.elementAt(i) : (ProcessDocumentData) unflatten(vector.elementAt(i));
     }
     else
     {
         try
         {
           // Server results arrive in server form and are unflattened one by one; a
           // NetworkException skips to the offline fallback.
           vector = super.xserver.fetchBy(super.className, "processFileRef", keys);
           data = new ProcessDocumentData[vector.size()];
           for (int i=0; i<data.length; i++)
             data[i] = (ProcessDocumentData) unflatten(vector.elementAt(i));
         }
         catch (NetworkException ex)
         {
           // With no offline cache, the network failure reaches the caller unchanged.
           if (super.offlineCache == null)
             throw ex;
           else
           {
             vector = new java.util.Vector();
             Enumerator e = new Enumerator(this, false, new ProcessDocumentProcessFileRefKey(processFileRef, false), super.offlineCache);
             try
             {
               for (ProcessDocumentData d; (d = (ProcessDocumentData) e.fetchNext()) != null && (processFileRef == null ? d.getProcessFileRef() == null : d.getProcessFileRef() != null && d.getProcessFileRef().equals(processFileRef)); )
               vector.addElement(d);
             }
             finally
             {
               e.fetchClose();
             }
             // Records from the offline scan are already ProcessDocumentData, so they are copied
             // without unflatten.
             data = new ProcessDocumentData[vector.size()];
             for (int i=0; i<data.length; i++)
               data[i] = (ProcessDocumentData) vector.elementAt(i);
           }
         }
         
     }
     
     try
     {
       // Writes every fetched record back to the offline cache under (processFileRef, id), which
       // the NetworkException path above can later scan. An IOException from post becomes a
       // FatalError.
       if (super.offlineCache != null && data != null)
       {
         for (int t = 0; t < data.length; t++)
         super.offlineCache.post(new ProcessDocumentProcessFileRefKey(processFileRef, data[t].getId()), data[t].toServerData(4));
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

     // match sets how many key parts must agree with record. At 1, processFileRef is checked, and
     // two nulls count as equal; at 2, id is checked too. With match 1, a record under the same
     // reference but a different id is still returned; with 0, no check is made.
     if (retcode == null)
       return null;
     else  
       if (match >= 1 && !(retcode.getProcessFileRef() == null ? record.getProcessFileRef() == null : retcode.getProcessFileRef().equals(record.getProcessFileRef())))
         return null;

     // retcode.getId() must be non-null here, or the call throws NullPointerException.
     if (match >= 2 && !(retcode.getId().equals(record.getId())))
         return null;

     return retcode;
   }

   // Required by IDatabaseHelper
     public IIndexableKey readKey(java.io.ObjectInput in)
      throws java.io.IOException, ClassNotFoundException
    {
      // Builds an empty key and fills it from the stream, so the stream must carry writeExternal's
      // layout, including its version tag.
      ProcessDocumentProcessFileRefKey key = new ProcessDocumentProcessFileRefKey();
      key.readExternal(in);
      return key;
    }

   // Required by IDatabaseHelper
     public void writeKey(java.io.ObjectOutput out, IIndexableKey key)
      throws java.io.IOException
    {
      ((ProcessDocumentProcessFileRefKey) key).writeExternal(out);
    }

   // Required by IDatabaseHelper
     public Object readData(java.io.ObjectInput in)
      throws java.io.IOException, ClassNotFoundException
    {
       // Records are read and written with plain object serialisation, unlike keys, which use the
       // key's own format.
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
  // Builds the index key from a client record; the record's reference goes through the key's cast
  // to ProcessFileRefData.
  return new ProcessDocumentProcessFileRefKey(((ProcessDocumentData) data).getProcessFileRef(), ((ProcessDocumentData) data).getId());
}

protected int getNrKeys()
{
  return nrKeys;
}

protected IIndexableKey getKeyFromServerData(Object serverData)
{
  return new ProcessDocumentProcessFileRefKey((com.cytelin.v21.codegen.server.ProcessDocumentData) serverData);
}

protected Object[] getServerKeysFromServerData(Object serverData)
{
  return new ProcessDocumentProcessFileRefKey((com.cytelin.v21.codegen.server.ProcessDocumentData) serverData).flatten();
}

public ILookupDataEx unflatten(Object serverData)
 throws VException
 {
   if (serverData == null)
    return null;
   // A null server record maps to null; any other value must be the server-side
   // ProcessDocumentData, or the cast throws.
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
