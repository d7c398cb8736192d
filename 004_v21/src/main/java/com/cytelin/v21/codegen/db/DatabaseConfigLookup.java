/*
 * Serves database configuration records keyed by parameter type code and parameter, leaving cache
 * and server work to the BasicLookupEx base and converting between server records and
 * DatabaseConfigData objects. The first instance constructed is kept in a static field; when that
 * field is null, findJoin fetches one from the service manager, so static callers share a single
 * lookup. fetchByParameterTypeCode reads from a complete reorganised cache or from the server,
 * falls back to an offline cache when the network fails, and posts its results back to that
 * offline cache. The class is also its own database helper: it writes keys in DatabaseConfigKey's
 * external format and record data through Java serialization.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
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

public class DatabaseConfigLookup extends BasicLookupEx implements
    IDatabaseConfigLookup, com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfigLookup,
    IDatabaseHelper {
    // two key fields: parameterTypeCode and parameter
    private static int nrKeys = 2;
    /**
     * Static, so setting it through any instance replaces the source for every instance.
     */
    private static IExternalDataSource externalDataSource;
    protected IServer server;
    
    /**
     * Shared instance for findJoin. The first constructor call sets it, or findJoin fills it from
     * the service manager if it is still null.
     */
    static DatabaseConfigLookup theLookup = null;

    /**
     * Resolves the shared lookup only once, but calls initializeCache(true) on every call before
     * the equality fetch. Like fetchEqual, it returns null when either key part is null.
     */
    public static IDatabaseConfig findJoin(String parameterTypeCode,
                                                            String parameter) throws
            VException {
        if (DatabaseConfigLookup.theLookup == null) {
            DatabaseConfigLookup.theLookup = (DatabaseConfigLookup) ServiceManagerFactory.findServiceManager(
                    InstanceThread.currentInstance()).
                    getServiceObject("DatabaseConfigLookup");
        }
        ((BasicLookupEx)DatabaseConfigLookup.theLookup).initializeCache(true);

        return DatabaseConfigLookup.theLookup.fetchEqual(parameterTypeCode,
                                                      parameter);
    }

    /**
     * These settings mark the lookup as non-disposable, not mandatory, uncached and not preloaded,
     * with no load condition. className is the record name that fetchByParameterTypeCode passes to
     * fetchBy on the reorganised cache and the server.
     */
    public DatabaseConfigLookup() {
        super();
        this.className = ".DatabaseConfig";
        this.disposable = false;
   
        this.mandatory = false;
   
        this.cached = false;
        this.noPreload = true;
        this.loadCondition = null;
    
        if(DatabaseConfigLookup.theLookup == null) {
            DatabaseConfigLookup.theLookup = this;
        }
        // Copies the base class's xserver reference as it stands once super() has returned.
        this.server = ((BasicLookupEx)this).xserver;
        
    }

    public void setExternalDataSource(IExternalDataSource eds) {
        DatabaseConfigLookup.externalDataSource = eds;
    }

    public void start() {
        super.start();
    }

    protected IDatabaseHelper getDatabaseHelper() {
        return this;
    }

    

    public IDatabaseConfig fetchEmpty() {
        return new DatabaseConfigData();
    }

    public IDatabaseConfig fetchEmpty(Vector keyStrings) {
        return new DatabaseConfigData((Vector)keyStrings);
    }

    public IDatabaseConfig fetchEqual(String parameterTypeCode,
                                                   String parameter) throws
            VException {
        // A null key part returns null at once, without a cache or server fetch.
        if (parameterTypeCode == null) {
            return null;
        }
        if (parameter == null) {
            return null;
        }
        return (DatabaseConfigData)fetchEqualImpl(new DatabaseConfigKey(parameterTypeCode,
            parameter));
    }

    /**
     * DatabaseConfigKey's Vector constructor parses the key strings, so the vector needs at least
     * two entries.
     */
    public IDatabaseConfig fetchEqual(Vector keyStrings) throws
            VException {
        return (DatabaseConfigData)fetchEqualImpl(new DatabaseConfigKey(keyStrings));
    }

    /**
     * Returns every record with the given type code. Depending on the cache state and on failures,
     * the records come from one of four sources: the reorganised cache's index, a scan of that
     * cache, the server, or a scan of the offline cache.
     */
    public IDatabaseConfig[] fetchByParameterTypeCode(String parameterTypeCode) throws
            VException {
        Vector vector;
        DatabaseConfigData[] data;
                // With a complete cache, answers come from the reorganised cache. Its entries may
                // be DatabaseConfigData or raw server records, which is why the conversion loop
                // below checks with instanceof.
                if (this.cacheComplete) {
                    
                        try {
                            vector = this.reorgCache.fetchBy(this.className, "parameterTypeCode",
                                                                            parameterTypeCode);
                        } catch(IOException e) {
                            vector = new Vector();
                            Enumerator enumerator = new Enumerator(this, false,
                                new DatabaseConfigKey(parameterTypeCode, false),
                                this.reorgCache);
                            try {
                                DatabaseConfigData d;
                                // For a null type code, the loop keeps only records whose type
                                // code is also null; for a non-null code it stops at the first
                                // null or different code.
                                while((d = (DatabaseConfigData)enumerator.fetchNext()) != null &&
                                      !(parameterTypeCode == null ? d.getParameterTypeCode() != null : (
                                    d.getParameterTypeCode() == null ||
                                    !d.getParameterTypeCode().equals(parameterTypeCode)))) {
                                    vector.addElement(d);
                                }
                            } finally {
                                // Closing in finally releases the enumerator even when fetchNext
                                // throws.
                                enumerator.fetchClose();
                            }                        
                        }
                        data = new DatabaseConfigData[vector.size()];
                        for (int i = 0; i < data.length; i++) {
                            data[i] = vector.elementAt(i) instanceof DatabaseConfigData ?
                                (DatabaseConfigData)vector.elementAt(i) :
                                (DatabaseConfigData)unflatten(vector.elementAt(i));
                        }
                
                } else {
                    try {
                        // The server returns raw records, and each one is unflattened into
                        // DatabaseConfigData.
                        vector = this.xserver.fetchBy(this.className, "parameterTypeCode",
                                          parameterTypeCode);
                        data = new DatabaseConfigData[vector.size()];
                        for (int i = 0; i < data.length; i++) {
                            data[i] = (DatabaseConfigData)unflatten(vector.elementAt(i));
                        }
                    } catch(NetworkException e) {
                        // Without an offline cache, a network failure goes up to the caller. With
                        // one, the same scan runs over the offline cache, whose entries are cast
                        // directly to DatabaseConfigData.
                        if(this.offlineCache == null) {
                            throw e;
                        }
                        vector = new Vector();
                        Enumerator enumerator = new Enumerator(this, false,
                            new DatabaseConfigKey(parameterTypeCode, false),
                            this.offlineCache);
                        try {
                            DatabaseConfigData d;
                            while((d = (DatabaseConfigData)enumerator.fetchNext()) != null &&
                                  !(parameterTypeCode == null ? d.getParameterTypeCode() != null : (
                                d.getParameterTypeCode() == null ||
                                !d.getParameterTypeCode().equals(parameterTypeCode)))) {
                                vector.addElement(d);
                            }
                        } finally {
                            enumerator.fetchClose();
                        }
                        data = new DatabaseConfigData[vector.size()];
                        for (int i = 0; i < data.length; i++) {
                            data[i] = (DatabaseConfigData) vector.elementAt(i);
                        }
                    }                
                }

                // Each result is written to the offline cache under its own key in server form, so
                // later network failures can be answered from it. An IOException here is raised as
                // FatalError.
                if (this.offlineCache != null && data != null) {
                    try {
                        for (int t = 0; t < data.length; t++) {
                            this.offlineCache.post(new DatabaseConfigKey(data[t].getParameterTypeCode(),
                                data[t].getParameter()), ((DatabaseConfigData) data[t]).toServerData(4));
                        }
                    } catch(IOException e) {
                        throw new FatalError(e);
                    }
                }

        return data;
    }

    
    /**
     * matchKeys gives how many leading key fields of the result must equal startRecord's. For
     * example, with matchKeys 1 and a start type code "T", a result with type code "U" gives null.
     * With 2, the parameter must match as well.
     */
    public IDatabaseConfig fetchRecord(int nrRecords, IDatabaseConfig startRecord,
                                int matchKeys) throws VException {
        DatabaseConfigData retcode = (DatabaseConfigData)fetchRecordImpl(nrRecords,
            (ILookupDataEx)startRecord, matchKeys);
        if(retcode == null) {
            return null;
        }
        if(matchKeys >= 1 && !retcode.getParameterTypeCode().equals(startRecord.getParameterTypeCode()))
            {
            return null;
        }
        if(matchKeys >= 2 && !retcode.getParameter().equals(startRecord.getParameter())) {
            return null;
        }
        return retcode;
    }

    

    /**
     * fetchAllImpl yields raw server records when the cache is incomplete, and these are
     * unflattened. When the cache is complete it yields DatabaseConfigData entries, which are
     * copied directly.
     */
    public IDatabaseConfig[] fetchAll() throws VException {
    Vector vector = fetchAllImpl();
    DatabaseConfigData[] data = new DatabaseConfigData[vector.size()];
    if(!this.cacheComplete) {
        for(int i = 0; i < data.length; i++) {
            data[i] = (DatabaseConfigData)unflatten(vector.elementAt(i));
        }
        return data;
    }
    vector.copyInto(data);
    return data;
    }

      /**
       * Query results are always unflattened, whatever the cache state.
       */
      public IDatabaseConfig[] fetchQuery(QQuery query) throws VException {
    Vector vector = fetchQueryImpl(query);
    DatabaseConfigData[] data = new DatabaseConfigData[vector.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = (DatabaseConfigData)unflatten(vector.elementAt(i));
        }
    return data;
    }

      /**
       * Wraps the condition in a query whose other two parts are null.
       */
      public IDatabaseConfig[] fetchCondition(QCondition condition) throws VException {
          return fetchQuery(new QQuery(null, condition, null));
    }

    

    public int fetchOpen(boolean load) throws VException  {
        return fetchOpenImpl(load);
    }

      public int fetchQuery(String query) throws VException  {
          return fetchQueryImpl(query);
    }

      public int fetchQueryEx(String query) throws VException  {
          return fetchQueryExImpl(query);
    }

      /**
       * Unflattens only when the cache is incomplete, as fetchAll does. A null from the cursor
       * stays null because unflatten passes null through.
       */
      public IDatabaseConfig fetchNext(int handle) throws VException {
          return this.cacheComplete ? (DatabaseConfigData) fetchNextImpl(handle) :
            (DatabaseConfigData) unflatten(fetchNextImpl(handle));
    }

      public void fetchClose(int handle) throws VException {
          fetchCloseImpl(handle);
    }

    

    public void delete(IDatabaseConfig record) throws VException {
        deleteImpl((ILookupDataEx)record);
    }

    /**
     * Defaults cacheOnly to false.
     */
    public void update(IDatabaseConfig record) throws VException {
        update(record, false);
    }
    
     public void update(IDatabaseConfig record, boolean cacheOnly) throws VException {
         updateImpl((ILookupDataEx)record, cacheOnly);
    }

    /**
     * Defaults cacheOnly to false.
     */
    public void insert(IDatabaseConfig record) throws VException {
        insert(record, false);
    }
    
     public void insert(IDatabaseConfig record, boolean cacheOnly) throws VException {
         insertImpl((ILookupDataEx)record, cacheOnly);
    }
    
       public void post(IDatabaseConfig record) throws VException {
         postImpl((ILookupDataEx)record);
    }

    

    protected ILookupKey getKey(ILookupDataEx record) {
        return ((DatabaseConfigData)record).mainKey();
    }

    /**
     * Tells the base lookup the key has two fields, matching DatabaseConfigKey.
     */
    protected int getNrKeys() {
        return nrKeys;
    }

    protected IIndexableKey getKeyFromServerData(Object serverData) {
        return new DatabaseConfigKey((com.cytelin.v21.codegen.server.DatabaseConfigData)serverData);
    }

    /**
     * The array has the same shape as DatabaseConfigKey.flatten, with type code first and
     * parameter second.
     */
    protected Object[] getServerKeysFromServerData(Object serverData) {
        return new DatabaseConfigKey((com.cytelin.v21.codegen.server.DatabaseConfigData)serverData).
             flatten();
    }

    /**
     * Null input gives null, which fetchNext relies on at the end of a cursor.
     */
    public ILookupDataEx unflatten(Object serverData) throws
            VException {
        if(serverData == null) {
            return null;
        }
        return new DatabaseConfigData((com.cytelin.v21.codegen.server.DatabaseConfigData)serverData);
    }

    /**
     * Keys are read in DatabaseConfigKey's versioned external format, pairing with writeKey.
     */
    public IIndexableKey readKey(ObjectInput str) throws IOException,
            ClassNotFoundException {
        DatabaseConfigKey key = new DatabaseConfigKey();
        key.readExternal(str);
        return key;
    }

    public void writeKey(ObjectOutput str, IIndexableKey key) throws IOException {
        ((DatabaseConfigKey)key).writeExternal(str);
    }

    /**
     * Record data, unlike keys, goes through standard Java object serialization, pairing with
     * writeData.
     */
    public Object readData(ObjectInput str) throws IOException,
            ClassNotFoundException {
        return str.readObject();
    }

    public void writeData(ObjectOutput str, Object data) throws IOException {
        str.writeObject(data);
    }

    protected IData rawFetchEmptyImpl() {
           return fetchEmpty();
       }

    

       public boolean getRegisterWithDataSource() {
        return false;
    }
    
}
