/*
 * Gives batch-keyed access to document-count records by adapting the generic lookup base to the
 * DocumentCount record and key types. Reads go through the inherited Impl methods. When
 * cacheComplete is false, each server-side object is wrapped by unflatten into a lookup-side
 * DocumentCountData; when it is true, the entries are already lookup records. fetchByBatchId adds
 * fallback scans of reorgCache or offlineCache and then posts every result back to offlineCache.
 * The static theLookup lets the static findJoin resolve a batch id without a caller-held instance,
 * and the class acts as its own database helper for key and record serialization.
 */
package com.cytelin.v21.codegen.db;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

import uk.co.calvanex.system.base.server.ILookupDataEx;

public class DocumentCountLookup extends uk.co.calvanex.system.base.server.BasicLookupEx implements IDocumentCountLookup, com.cytelin.v21.dataDistribution.server.iface.IDocumentCountLookup, uk.co.calvanex.system.util.database.IDatabaseHelper {
   /**
    * Counts the key definitions for this record; the static block below raises it once at class
    * load, so getNrKeys reports 1.
    */
   private static int nrKeys = 0;
   static {
      nrKeys++;
   }

   /**
    * Static, so the value passed to setExternalDataSource on any instance replaces it for every
    * instance.
    */
   private static uk.co.calvanex.system.iface.IExternalDataSource externalDataSource;
   public void setExternalDataSource(uk.co.calvanex.system.iface.IExternalDataSource xds) {
      externalDataSource = xds;
   }

   /**
    * Shared instance used by the static findJoin; the constructor claims it for the first instance
    * built, and findJoin otherwise obtains it through the service manager of the current instance
    * thread.
    */
   static DocumentCountLookup theLookup = null; // for join

   /**
    * Resolves the one record for batchId: it gets the shared instance if needed, calls
    * initializeCache(true) on it and then does a keyed fetchEqual, so a null batchId yields null.
    */
   public static com.cytelin.v21.dataDistribution.server.iface.IDocumentCount findJoin(java.math.BigDecimal batchId) throws uk.co.calvanex.system.error.VException {

      if (theLookup == null)
         theLookup = (DocumentCountLookup) uk.co.calvanex.system.factory2.ServiceManagerFactory.findServiceManager(uk.co.calvanex.system.factory2.InstanceThread.currentInstance()).getServiceObject("DocumentCountLookup");

      theLookup.initializeCache(true);
      return theLookup.fetchEqual(batchId);
   }

   protected uk.co.calvanex.system.iface.server.IServer server;

   /**
    * Sets the inherited settings the base reads; className is the name later passed to fetchBy on
    * the server and on reorgCache, and the flags mark the lookup non-disposable, optional,
    * uncached and without preload or load condition.
    */
   public DocumentCountLookup() {
      super();
      this.className        = ".DocumentCount";
      this.disposable = false;
      this.mandatory  = false;
      this.cached     = false;
      this.noPreload  = true;
      this.loadCondition   = null;
      if (theLookup == null) theLookup = this;
      // Copies whatever xserver holds once the base constructor has finished; a later change to
      // xserver is not seen through this field, and the fetch methods below use xserver directly.
      server = xserver;
   }

   public void start() {
      super.start();

   }

   public com.cytelin.v21.dataDistribution.server.iface.IDocumentCount fetchEmpty(){
      return new DocumentCountData();
   }

   public com.cytelin.v21.dataDistribution.server.iface.IDocumentCount fetchEmpty(java.util.Vector keyStrings){
      return new DocumentCountData(keyStrings);
   }

   /**
    * A null batchId short-circuits to null before a key is built; otherwise the base resolves the
    * DocumentCountKey and the result is cast to the lookup-side record.
    */
   public com.cytelin.v21.dataDistribution.server.iface.IDocumentCount fetchEqual(java.math.BigDecimal batchId) throws uk.co.calvanex.system.error.VException {
      if (batchId == null) return null;
      return (DocumentCountData) this.fetchEqualImpl(new DocumentCountKey(batchId));

   }
   /**
    * Builds the key from string key parts instead of a typed value; unlike the BigDecimal overload
    * there is no null check here.
    */
   public com.cytelin.v21.dataDistribution.server.iface.IDocumentCount fetchEqual(java.util.Vector keyStrings) throws uk.co.calvanex.system.error.VException {
      return (DocumentCountData) this.fetchEqualImpl(new DocumentCountKey( keyStrings));

   }

   /**
    * Returns every record for batchId as an array that is empty, not null, when nothing matches.
    * The route is chosen on cacheComplete and on failures.
    */
   public com.cytelin.v21.dataDistribution.server.iface.IDocumentCount[] fetchByBatchId(java.math.BigDecimal batchId) throws uk.co.calvanex.system.error.VException {

      Vector c;

      DocumentCountData retcode[];

      // With a complete cache, the indexed reorgCache query is tried first; if it throws
      // IOException the cache is scanned with an Enumerator instead.
      if (cacheComplete) {
         try {
            c = (Vector) this.reorgCache.fetchBy(className, "batchId", batchId);
         } catch (IOException ioe) {
            c = new Vector();
            Enumerator e = new Enumerator(this, false, new DocumentCountKey(
            batchId, false), this.reorgCache);
            try {
               // The scan starts at the key for batchId and stops at the first record whose
               // batchId differs, so only a contiguous run is collected; for batchId 7 and records
               // 7, 7, 8 it keeps two. A null batchId matches only records whose batchId is null.
               for (;;) {
                  DocumentCountData d = (DocumentCountData)e.fetchNext();
                  if (d == null) break;
                  if (batchId==null?d.getBatchId() !=null:
                     (d.getBatchId()==null || !d.getBatchId().equals(batchId))
                     ) break;
                  c.addElement(d);
               }
            } finally {
               // Closed in finally so the enumerator is released even when fetchNext throws.
               e.fetchClose();
            }
         }

         retcode = new DocumentCountData[c.size()];
         // Entries from the enumerator fallback are already lookup records and are not unflattened.
         for (int t = 0; t < retcode.length;t++) retcode[t] = (c.elementAt(t) instanceof DocumentCountData) ? (DocumentCountData) c.elementAt(t) : (DocumentCountData) unflatten(c.elementAt(t));
      } else try {

         // Without a complete cache the server answers with server-side objects, and each one
         // needs unflatten.
         c = (Vector) this.xserver.fetchBy(className, "batchId", batchId);
         retcode = new DocumentCountData[c.size()];
         for (int t = 0; t < retcode.length;t++) retcode[t] = (DocumentCountData) unflatten(c.elementAt(t));
      } catch (uk.co.calvanex.system.error.NetworkException ne) {
        // A network failure is survived only when an offline cache exists. The same contiguous
        // scan then runs against it, and its entries are cast directly without unflatten.
        if (offlineCache == null) throw ne;
        c = new Vector();
        Enumerator e = new Enumerator(this, false,new DocumentCountKey(
            batchId, false), this.offlineCache);
        try {
           for (;;) {
              DocumentCountData d = (DocumentCountData)e.fetchNext();
              if (d == null) break;
              if (batchId==null?d.getBatchId() !=null:
                  (d.getBatchId()==null || !d.getBatchId().equals(batchId))
                  ) break;
              c.addElement(d);
           }
        } finally {
            e.fetchClose();
        }
        retcode = new DocumentCountData[c.size()];
        for (int t = 0; t < retcode.length;t++) retcode[t] = (DocumentCountData) c.elementAt(t);


      }
      try {
      // Every result, whichever route produced it, is posted to the offline cache under the
      // batchId key as toServerData(4), so the offline route above can return it later. An
      // IOException here becomes a FatalError.
      if (offlineCache != null && retcode != null) {
         for (int t = 0; t < retcode.length; t++) offlineCache.post(new DocumentCountKey(
             batchId, false), retcode[t].toServerData(4));
      }

      } catch (java.io.IOException ioe) {
           throw new uk.co.calvanex.system.error.FatalError(ioe);
      }
      return retcode;
   }

   /**
    * Delegates to the base. When checkFields is at least 1, a result whose batchId differs from
    * the requested record's is rejected: asking with batch 5 and getting batch 6 back yields null.
    */
   public com.cytelin.v21.dataDistribution.server.iface.IDocumentCount fetchRecord(int flags, com.cytelin.v21.dataDistribution.server.iface.IDocumentCount record, int checkFields) throws uk.co.calvanex.system.error.VException {
      DocumentCountData retcode = (DocumentCountData) fetchRecordImpl(flags, (ILookupDataEx) record, checkFields);
      if (retcode == null) return null;
      if (checkFields >= 1 && !retcode.getBatchId().equals(record.getBatchId())) return null;

      return retcode;
   }

   /**
    * fetchAllImpl returns server objects unless the cache is complete; in that case its entries
    * are already lookup records and are copied straight into the array.
    */
   public com.cytelin.v21.dataDistribution.server.iface.IDocumentCount[] fetchAll() throws uk.co.calvanex.system.error.VException{
      Vector v = fetchAllImpl();
      DocumentCountData[] retcode = new DocumentCountData[v.size()];
      if (!cacheComplete) {
          for (int t = 0; t < retcode.length; t++)
              retcode[t] = (DocumentCountData) unflatten(v.elementAt(t));
          return retcode;
      }else{
          v.copyInto(retcode);
      }
      return retcode;
   }

   /**
    * Unlike fetchAll and fetchNext, this unflattens every element regardless of cacheComplete.
    */
   public com.cytelin.v21.dataDistribution.server.iface.IDocumentCount[] fetchQuery(uk.co.calvanex.system.query.QQuery q) throws uk.co.calvanex.system.error.VException{
       Vector v = fetchQueryImpl(q);
       DocumentCountData[] retcode = new DocumentCountData[v.size()];
       for (int t = 0; t < retcode.length; t ++ ) retcode[t] = (DocumentCountData) unflatten(v.elementAt(t));
       return retcode;
   }
   /**
    * Wraps the condition in a QQuery with null for its other two arguments and reuses fetchQuery.
    */
   public com.cytelin.v21.dataDistribution.server.iface.IDocumentCount[] fetchCondition(uk.co.calvanex.system.query.QCondition cond) throws uk.co.calvanex.system.error.VException {
       return this.fetchQuery(new uk.co.calvanex.system.query.QQuery(null, cond, null));
   }


   /**
    * fetchOpen and the two string queries return an int handle; callers pass it to fetchNext for
    * each record and then to fetchClose.
    */
   public int fetchOpen(boolean readOnly) throws uk.co.calvanex.system.error.VException{
       return fetchOpenImpl(readOnly);
   }
   public int fetchQuery(String query) throws uk.co.calvanex.system.error.VException{
       return fetchQueryImpl(query);
   }
   public int fetchQueryEx(String query) throws uk.co.calvanex.system.error.VException{
       return fetchQueryExImpl(query);
   }

   /**
    * Converts by the same cacheComplete rule as fetchAll; since unflatten maps null to null, a
    * null from fetchNextImpl passes through unchanged.
    */
   public com.cytelin.v21.dataDistribution.server.iface.IDocumentCount fetchNext(int fetchHandle) throws uk.co.calvanex.system.error.VException{
       return (cacheComplete)? (DocumentCountData)fetchNextImpl(fetchHandle)
          :(DocumentCountData) unflatten(fetchNextImpl(fetchHandle));
   }

   public void fetchClose(int fetchHandle) throws uk.co.calvanex.system.error.VException{
       fetchCloseImpl(fetchHandle);
   }

   /**
    * Every write casts the record to ILookupDataEx before handing it to the base, so a record that
    * does not implement it fails with ClassCastException.
    */
   public void delete(com.cytelin.v21.dataDistribution.server.iface.IDocumentCount record) throws uk.co.calvanex.system.error.VException{
       deleteImpl((ILookupDataEx) record);
   }

   /**
    * The single-argument update and insert call the two-argument forms with updateCacheOnly set to
    * false.
    */
   public void update(com.cytelin.v21.dataDistribution.server.iface.IDocumentCount record) throws uk.co.calvanex.system.error.VException{
       update(record, false);
   }
   public void update(com.cytelin.v21.dataDistribution.server.iface.IDocumentCount record, boolean updateCacheOnly) throws uk.co.calvanex.system.error.VException{
       updateImpl((ILookupDataEx) record, updateCacheOnly);
   }
   public void insert(com.cytelin.v21.dataDistribution.server.iface.IDocumentCount record) throws uk.co.calvanex.system.error.VException{
       insert(record, false);
   }
   public void insert(com.cytelin.v21.dataDistribution.server.iface.IDocumentCount record, boolean updateCacheOnly) throws uk.co.calvanex.system.error.VException{
       insertImpl((ILookupDataEx) record, updateCacheOnly);
   }
   public void post(com.cytelin.v21.dataDistribution.server.iface.IDocumentCount record) throws uk.co.calvanex.system.error.VException{
       postImpl((ILookupDataEx) record);
   }

   /**
    * Keys travel by DocumentCountKey externalization, and readKey and writeKey must stay
    * symmetric: readKey builds an empty key and fills it from the stream that writeKey produced.
    */
   public uk.co.calvanex.system.util.database.IIndexableKey readKey(ObjectInput in) throws IOException, ClassNotFoundException {
      DocumentCountKey key = new DocumentCountKey();
      key.readExternal(in);
      return key;
   }
   public void writeKey(ObjectOutput out, uk.co.calvanex.system.util.database.IIndexableKey key) throws IOException {
      ((DocumentCountKey) key).writeExternal(out);
   }

   /**
    * Record data, unlike keys, uses standard Java object serialization of the whole object.
    */
   public Object readData(ObjectInput in) throws IOException, ClassNotFoundException {
      return in.readObject();
   }
   public void writeData(ObjectOutput out, Object o) throws IOException {
      out.writeObject(o);
   }

   protected uk.co.calvanex.system.base.server.ILookupKey getKey(uk.co.calvanex.system.base.server.ILookupDataEx data) {
      return ((DocumentCountData) data).mainKey();
   }
   protected int getNrKeys() {
      return nrKeys;
   }


   /**
    * Both key helpers derive the key from the server-side DocumentCountData, a different class
    * from the lookup-side record of the same simple name; the second returns the key's flattened
    * parts.
    */
   protected uk.co.calvanex.system.util.database.IIndexableKey getKeyFromServerData(Object serverData) {
      return new DocumentCountKey((com.cytelin.v21.codegen.server.DocumentCountData) serverData);
   }
   protected Object[] getServerKeysFromServerData(Object serverData) {
      return new DocumentCountKey((com.cytelin.v21.codegen.server.DocumentCountData) serverData).flatten();
   }

   /**
    * Wraps one server-side object in a new lookup-side record; a null input gives null, and any
    * other type fails the cast with ClassCastException.
    */
   public ILookupDataEx unflatten(Object serverData) throws uk.co.calvanex.system.error.VException {
      if (serverData == null) return null;
      return new DocumentCountData((com.cytelin.v21.codegen.server.DocumentCountData) serverData);
   }
   /**
    * Returns this instance, which supplies the readKey, writeKey, readData and writeData methods
    * above.
    */
   protected  uk.co.calvanex.system.util.database.IDatabaseHelper getDatabaseHelper() {
      return this;
   }

   protected uk.co.calvanex.system.iface.IData rawFetchEmptyImpl() {
      return fetchEmpty();
   }

   /**
    * Always answers false to the base's query about registering with a data source.
    */
   public boolean getRegisterWithDataSource() {
      return false;
   }


}
