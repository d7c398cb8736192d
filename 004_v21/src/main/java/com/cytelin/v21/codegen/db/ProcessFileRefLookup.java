/*
 * Serves as a lookup for process file reference records keyed by a BigDecimal id, built on
 * BasicLookupEx. Most public methods delegate to an inherited Impl method and then turn
 * server-side ProcessFileRefData objects into client ProcessFileRefData through unflatten; when
 * the cache is complete, results are already client objects and are copied as they are. fetchById
 * reads from the reorganised cache, the server or the offline cache, then posts what it found to
 * the offline cache. The class is also its own IDatabaseHelper, serialising keys through
 * ProcessFileRefKey and data with Java object streams.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;

import java.applet.Applet;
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

public class ProcessFileRefLookup extends BasicLookupEx implements  IProcessFileRefLookup,      
      com.cytelin.v21.dataDistribution.server.iface.IProcessFileRefLookup,
      IDatabaseHelper {

   /**
    * Static and incremented once by the static block when the class loads, so getNrKeys reports 1
    * for this lookup.
    */
   private static int nrKeys = 0;
   /**
    * Static, so setting it on any instance replaces it for every instance.
    */
   private static IExternalDataSource externalDataSource;
   protected IServer server;

   /**
    * Shared instance used by findJoin; it holds either the first instance constructed or the one
    * obtained from the service manager.
    */
   static ProcessFileRefLookup theLookup = null;

   // One key per lookup class, counted once at class load
   static {
      nrKeys++;
   }

   public static IProcessFileRef findJoin(BigDecimal id)
         throws VException {

      // Resolved lazily from the service manager of the current instance thread when no instance
      // has been constructed yet; the cast fails if that service object is of another type.
      if (theLookup == null) {
         theLookup = (ProcessFileRefLookup) ServiceManagerFactory
               .findServiceManager(InstanceThread.currentInstance())
                  .getServiceObject("ProcessFileRefLookup");
      }

      // Every call runs initializeCache before the fetch.
      theLookup.initializeCache(true);
      return theLookup.fetchEqual(id);
   }

   public ProcessFileRefLookup() {
      super();


      className =  ".ProcessFileRef";
      disposable = false;
      mandatory = false;
      cached = false ;
      noPreload = true;

      loadCondition = null ;

      // Only the first instance constructed becomes the shared lookup; later instances never
      // replace it.
      if (theLookup == null)
         theLookup = this;

      // Takes the value of xserver at construction time, so a later change to xserver is not seen
      // through this field.
      server = xserver;
   }

   public void setExternalDataSource(IExternalDataSource xxxExternalDataSource) {
      externalDataSource = xxxExternalDataSource;
   }

   public void start() {
      super.start();
      try
      {
         // Requests the ProcessBatchLookup service and ignores the result; a VException is
         // swallowed so that start still completes when that service is unavailable.
         ServiceManagerFactory
               .findServiceManager(InstanceThread.currentInstance())
                  .getService("ProcessBatchLookup", this.getAppletContext());
      }
      catch (VException e)
      {
      }
   }

   public IProcessFileRef fetchEmpty() {
      return new ProcessFileRefData();
   }

   public IProcessFileRef fetchEmpty(Vector keyStrings) {
      return new ProcessFileRefData(keyStrings);
   }

   // Main Key Find Method
   public IProcessFileRef fetchEqual(BigDecimal id) throws VException {

      // A null id returns null without touching the cache or the server.
      if (id == null)
        return null;

      return (ProcessFileRefData) fetchEqualImpl(new ProcessFileRefKey(
               id));
   }

   public IProcessFileRef fetchEqual(Vector keyStrings)
         throws VException {

      return (ProcessFileRefData) fetchEqualImpl(new ProcessFileRefKey(
            keyStrings));
   }

   // Find Methods
    public IProcessFileRef[] fetchById(BigDecimal id)
         throws VException {

     Vector data;
     ProcessFileRefData[] dataout;

      if (cacheComplete) {
         try {
            // With a complete cache, records are read by the "id" column; an IOException falls
            // back to a forward scan of the same cache.
            data = reorgCache.fetchBy(className, "id", id);
         }

         catch(IOException ex) {
            data = new Vector();

            // The scan starts at the key for id and stops at the first record whose id differs, so
            // it depends on equal ids lying next to each other: for records with ids 5, 5, 7 and
            // id 5 it collects two records and stops at 7. A null id matches only records whose id
            // is null.
            Enumerator e = new Enumerator(false, new ProcessFileRefKey(id,
                  false), reorgCache);

            try {
               ProcessFileRefData d;
               while ((d = (ProcessFileRefData) e.fetchNext()) != null &&
                      (id == null ? d.getId() == null : d.getId() != null && d.getId().equals(id)) ) {
                  data.addElement(d);
               }
            }
            finally {
               e.fetchClose();
            }
         }

         dataout = new ProcessFileRefData[data.size()];

         for (int i = 0; i < dataout.length; i++) {
            // Entries from the cache may be client objects or flattened server data, so instanceof
            // decides whether unflatten is needed.
            dataout[i] = data.elementAt(i) instanceof ProcessFileRefData ? (ProcessFileRefData) data.elementAt(i) : (ProcessFileRefData) unflatten(
                  data.elementAt(i));
         }
      }

      else {
         try {
             data = xserver.fetchBy(className, "id", id);
             dataout = new ProcessFileRefData[data.size()];
             for (int i = 0; i < dataout.length; i++) {
                 dataout[i] = (ProcessFileRefData) unflatten(data.elementAt(i));
             }
         }
         catch (NetworkException ex) {
             // A network failure is rethrown unless an offline cache exists, in which case the
             // same forward scan runs against it.
             if (offlineCache == null) {
                 throw ex;
             }

             data = new Vector();

             Enumerator e = new Enumerator(false,
                     new ProcessFileRefKey(id, false), offlineCache);

             try {
                 ProcessFileRefData d;
                 while ((d = (ProcessFileRefData) e.fetchNext()) != null &&
                     (id == null ? d.getId() == null : d.getId() != null &&
                     d.getId().equals(id))) {
                     data.addElement(d);
                 }
             }
             finally {
                 e.fetchClose();
             }
             dataout = new ProcessFileRefData[data.size()];
             for (int i = 0; i < dataout.length; i++) {
                 // Offline cache entries are already client objects, so they are cast without
                 // unflatten.
                 dataout[i] = (ProcessFileRefData) data.elementAt(i);
             }
         }
      }

      try {
          // Each result is posted to the offline cache under the key built from the requested id,
          // whichever source supplied it; an IOException here becomes a FatalError.
          if (offlineCache != null) {
              if (dataout != null) {
                  for (int t = 0; t < dataout.length; t++) {
                      offlineCache.post(
                              new ProcessFileRefKey(id, false),
                              dataout[t].toServerData(4));
                  }
              }
          }
      }
      catch (IOException e) {
          throw new FatalError(e);
      }

      return dataout;

   }

   public IProcessFileRef fetchRecord(int option,
   IProcessFileRef keyrec, int slack) throws VException {

      ProcessFileRefData retcode = (ProcessFileRefData) fetchRecordImpl(option,
            (ILookupDataEx) keyrec, slack);

      if (retcode == null) {
         return null;
      }

      // With slack of 1 or more, a record whose id differs from the key record's id is rejected:
      // for a key id of 10, a returned record with id 12 gives null.
      if ((slack >= 1) && (!retcode.getId().equals(keyrec.getId())))  {
           return null;
      }

      return retcode;
   }

   public IProcessFileRef[] fetchAll() throws VException {
      Vector data = fetchAllImpl();
      ProcessFileRefData[] dataout = new ProcessFileRefData[data
            .size()];

      // A complete cache holds client objects that can be copied straight in; otherwise each
      // server record is unflattened.
      if (cacheComplete)
         data.copyInto(dataout);

      else {
         for (int i = 0; i < dataout.length; i++) {
            dataout[i] = (ProcessFileRefData) unflatten(
                  data.elementAt(i));
         }
      }

      return dataout;
   }

   public IProcessFileRef[] fetchQuery(QQuery query)
         throws VException {
      Vector data = fetchQueryImpl(query);
      ProcessFileRefData[] dataout = new ProcessFileRefData[data
            .size()];

      // Query results are always unflattened, whatever the cache state.
      for (int i = 0; i < dataout.length; i++) {
         dataout[i] = (ProcessFileRefData) unflatten(
               data.elementAt(i));
      }

      return dataout;
   }

   public IProcessFileRef[] fetchCondition(QCondition cond)
         throws VException {

      // The condition is wrapped in a query with null for its other two parts.
      return fetchQuery(new QQuery(null, cond, null));
   }

   public int fetchOpen(boolean forward) throws VException {

      return fetchOpenImpl(forward);
   }

   public int fetchQuery(String query) throws VException {

      return fetchQueryImpl(query);
   }

   public int fetchQueryEx(String query) throws VException {

      return fetchQueryExImpl(query);
   }

   public IProcessFileRef fetchNext(int fetchid) throws VException {

      // Mirrors fetchAll's cache rule; unflatten returns null for null, so a null from
      // fetchNextImpl also comes back as null.
      if (cacheComplete)
         return (ProcessFileRefData) fetchNextImpl(fetchid);
      else
         return (ProcessFileRefData) unflatten(fetchNextImpl(fetchid));
   }

   public void fetchClose(int fetchid) throws VException {

      fetchCloseImpl(fetchid);
   }

   public void delete(IProcessFileRef data) throws VException {
      deleteImpl((ILookupDataEx) data);
   }

   public void update(IProcessFileRef data) throws VException {
      // Without the flag, the update goes beyond the cache only.
      update(data, false);
   }

   public void update(IProcessFileRef data,
         boolean updateCacheOnly) throws VException {
      updateImpl((ILookupDataEx) data, updateCacheOnly);
   }

   public void insert(IProcessFileRef data) throws VException {
      // Without the flag, the insert goes beyond the cache only.
      insert(data, false);
   }

   public void insert(IProcessFileRef data,
         boolean updateCacheOnly) throws VException {
      insertImpl((ILookupDataEx) data, updateCacheOnly);
   }

   public void post(IProcessFileRef data) throws VException {
      postImpl((ILookupDataEx) data);
   }


   /**
    * Must stay symmetric with writeKey, which writes a ProcessFileRefKey with writeExternal.
    */
   public IIndexableKey readKey(ObjectInput in)
         throws IOException, ClassNotFoundException {

      ProcessFileRefKey key = new ProcessFileRefKey();
      key.readExternal(in);
      return key;
   }

   public void writeKey(ObjectOutput out, IIndexableKey k)
         throws IOException {

       ProcessFileRefKey key = (ProcessFileRefKey) k;
       key.writeExternal(out);
   }

   public Object readData(ObjectInput in)
         throws IOException, ClassNotFoundException {

       // Data values are written and read as whole objects through standard Java serialisation.
       return in.readObject();
   }

   public void writeData(ObjectOutput out, Object o)
         throws IOException {

       out.writeObject(o);
   }

   protected ILookupKey getKey(ILookupDataEx data) {
      return ((ProcessFileRefData)data).mainKey();
   }

   protected int getNrKeys() {
      return nrKeys;
   }

   /**
    * Expects a server-side ProcessFileRefData; any other type fails the cast.
    */
   protected IIndexableKey getKeyFromServerData(Object serverData) {
      return new  ProcessFileRefKey((com.cytelin.v21.codegen.server.ProcessFileRefData) serverData);
   }

   /**
    * Returns the flattened form of the key built from the server record.
    */
   protected Object[] getServerKeysFromServerData(Object serverData) {
      return new ProcessFileRefKey((com.cytelin.v21.codegen.server.ProcessFileRefData) serverData).flatten();
   }

   public ILookupDataEx unflatten(Object serverData)
         throws VException {
      // Null server data maps to null, which lets cursor and fetch callers pass missing records
      // through.
      if (serverData == null)
         return null;
      else
         return new ProcessFileRefData(
               (com.cytelin.v21.codegen.server.ProcessFileRefData) serverData);
   }

   protected IDatabaseHelper getDatabaseHelper() {
      // The lookup supplies its own key and data serialisation to the base class.
      return this;
   }

   protected IData rawFetchEmptyImpl() {
      return (IData) fetchEmpty();
   }

   public boolean getRegisterWithDataSource() {

      return false;
   }

}
