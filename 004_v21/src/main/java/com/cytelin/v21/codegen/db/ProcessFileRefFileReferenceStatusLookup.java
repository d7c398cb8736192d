/*
 * Secondary-index lookup that finds process file reference records by status, using
 * ProcessFileRefFileReferenceStatusKey and the cache of the primary ProcessFileRefLookup, which
 * start subscribes to. fetchByStatus takes its rows from the complete local cache, from the
 * server, or from an offline cache, and then copies every row it returns into the offline cache.
 * fetchRecord checks a positioned record against the requested number of key parts, status first
 * and then id. The other methods are the database-helper hooks the base class calls to build keys,
 * to stream keys and data, and to wrap server data as client records.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRefStatusLookup;

import java.applet.Applet;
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
import uk.co.calvanex.system.iface.IExternalDataSource;
import uk.co.calvanex.system.iface.server.IServer;
import uk.co.calvanex.system.util.database.IDatabaseHelper;
import uk.co.calvanex.system.util.database.IIndexableKey;

public class ProcessFileRefFileReferenceStatusLookup extends BasicLookupEx
    implements IProcessFileRefFileReferenceStatusLookup,
    IProcessFileRefStatusLookup, IDatabaseHelper
{
    private static int nrKeys = 0;
    private static IExternalDataSource externalDataSource;
    protected IServer server;

    /**
     * Marks this lookup as a secondary index over the primary class .ProcessFileRef with the base
     * flags not disposable, not mandatory, not cached and no preload; server takes the value of
     * xserver at construction.
     */
    public ProcessFileRefFileReferenceStatusLookup()
    {
        className = ".ProcessFileRefFileReferenceStatus";
        primaryClassName = ".ProcessFileRef";
        disposable = false;
        mandatory = false;
        cached = false;
        noPreload = true;
        loadCondition = null;
        secondaryIndex = true;
        server = xserver;
    }

    public void setExternalDataSource(IExternalDataSource source)
    {
        externalDataSource = source;
    }

    /**
     * A failure to get the primary service is ignored once ProcessFileRefLookup.theLookup is
     * set, which addCacheListener needs; else it ends the start as a FatalError.
     */
    public void start()
    {
        // The base start runs first, so its setup happens before the subscription to the primary
        // lookup's cache below.
        super.start();
        try
        {
            // Make sure the primary lookup is started before listening to its cache
            ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getService("ProcessFileRefLookup", getAppletContext());
        }
        catch(VException e)
        {
            if(ProcessFileRefLookup.theLookup == null) throw new FatalError(e);
        }
        ((BasicLookupEx)ProcessFileRefLookup.theLookup).addCacheListener(this);
    }

    public IProcessFileRef[] fetchByStatus(int status)
        throws VException
    {
        Vector vector;
        IProcessFileRef data[];
        // A complete cache answers from reorgCache, and the server is not called; status is boxed
        // as an Integer for the fetchBy call.
        if(cacheComplete)
        {
            try
            {
                vector = reorgCache.fetchBy(className, "status", new Integer(status));
            }
            catch(IOException ex)
            {
                // Fall back to scanning the local cache from the first matching key
                vector = new Vector();
                // The scan begins at the key (status, 0), which the key's boolean constructor
                // builds for this purpose.
                Enumerator e = new Enumerator(this, false, new ProcessFileRefFileReferenceStatusKey(status, false), reorgCache);
                try
                {
                    do
                    {
                        ProcessFileRefData d;
                        if((d = (ProcessFileRefData)e.fetchNext()) == null)
                            break;
                        // Entries arrive ordered by status and then id, so the first record with
                        // another status ends the run.
                        if(d.getStatus() != status)
                            break;
                        vector.addElement(d);
                    } while(true);
                }
                finally
                {
                    // fetchClose runs even when fetchNext throws, so the enumerator is released on
                    // every path.
                    e.fetchClose();
                }
            }
            data = new ProcessFileRefData[vector.size()];
            // reorgCache.fetchBy can return client records or server data; only server data is
            // passed through unflatten.
            for(int i = 0; i < data.length; i++)
                data[i] = vector.elementAt(i) instanceof ProcessFileRefData ? (ProcessFileRefData)vector.elementAt(i) : (ProcessFileRefData)unflatten(vector.elementAt(i));

        } else
        {
            try
            {
                // Without a complete cache the server is asked; a NetworkException falls back to
                // the offline cache when one exists and is rethrown when it does not.
                vector = xserver.fetchBy(className, "status", new Integer(status));
                data = new ProcessFileRefData[vector.size()];
                for(int i = 0; i < data.length; i++)
                    data[i] = (ProcessFileRefData)unflatten(vector.elementAt(i));

            }
            catch(NetworkException ex)
            {
                if(offlineCache != null)
                {
                    vector = new Vector();
                    // The same ordered scan over offlineCache, whose entries are cast straight to
                    // ProcessFileRefData without unflatten.
                    Enumerator e = new Enumerator(this, false, new ProcessFileRefFileReferenceStatusKey(status, false), offlineCache);
                    try
                    {
                        do
                        {
                            ProcessFileRefData d;
                            if((d = (ProcessFileRefData)e.fetchNext()) == null)
                                break;
                            if(d.getStatus() != status)
                                break;
                            vector.addElement(d);
                        } while(true);
                    }
                    finally
                    {
                        e.fetchClose();
                    }
                } else
                {
                    throw ex;
                }
                data = new ProcessFileRefData[vector.size()];
                for(int i = 0; i < data.length; i++)
                    data[i] = (ProcessFileRefData)vector.elementAt(i);

            }
        }
        try
        {
            // Every result, from any path, is stored in the offline cache under (status, id) in
            // the form returned by toServerData(4), so later network failures can be answered from
            // it; a write failure ends in a FatalError.
            if(offlineCache != null && data != null)
            {
                for(int t = 0; t < data.length; t++)
                    offlineCache.post(new ProcessFileRefFileReferenceStatusKey(status, data[t].getId()), ((ProcessFileRefData)data[t]).toServerData(4));

            }
        }
        catch(IOException e)
        {
            throw new FatalError(e);
        }
        return data;
    }

    /**
     * match counts the leading key parts that must agree with record: 0 accepts whatever
     * fetchRecordImpl returns, 1 also needs the same status, and 2 also needs an equal id.
     * Example: match 1 with record status 3 and a found status 4 returns null.
     */
    public IProcessFileRef fetchRecord(int flags, IProcessFileRef record, int match)
        throws VException
    {
        ProcessFileRefData retcode = (ProcessFileRefData)fetchRecordImpl(flags, (ILookupDataEx)record, match);
        if(retcode == null)
            return null;
        if(match >= 1 && retcode.getStatus() != record.getStatus())
            return null;
        if(match >= 2 && !retcode.getId().equals(record.getId()))
            return null;
        else
            return retcode;
    }

    public IIndexableKey readKey(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        // Keys go through the key's own externalization, so the marker and the field order are
        // defined in ProcessFileRefFileReferenceStatusKey.
        ProcessFileRefFileReferenceStatusKey key = new ProcessFileRefFileReferenceStatusKey();
        key.readExternal(in);
        return key;
    }

    public void writeKey(ObjectOutput out, IIndexableKey key)
        throws IOException
    {
        ((ProcessFileRefFileReferenceStatusKey)key).writeExternal(out);
    }

    /**
     * Record data uses plain Java object serialization, unlike the keys.
     */
    public Object readData(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        return in.readObject();
    }

    public void writeData(ObjectOutput out, Object data)
        throws IOException
    {
        out.writeObject(data);
    }

    protected ILookupKey getKey(ILookupDataEx data)
    {
        // Builds the index key from a client record, taking status and id in the same order that
        // compare uses.
        return new ProcessFileRefFileReferenceStatusKey(((ProcessFileRefData)data).getStatus(), ((ProcessFileRefData)data).getId());
    }

    protected int getNrKeys()
    {
        return nrKeys;
    }

    protected IIndexableKey getKeyFromServerData(Object data)
    {
        // Server records expose status and id as fields; getServerKeysFromServerData flattens the
        // same key into the array {Integer status, id}.
        return new ProcessFileRefFileReferenceStatusKey((com.cytelin.v21.codegen.server.ProcessFileRefData)data);
    }

    protected Object[] getServerKeysFromServerData(Object data)
    {
        return (new ProcessFileRefFileReferenceStatusKey((com.cytelin.v21.codegen.server.ProcessFileRefData)data)).flatten();
    }

    public ILookupDataEx unflatten(Object serverData)
        throws VException
    {
        // A null server record maps to null; any other record is wrapped in a client
        // ProcessFileRefData.
        if(serverData == null)
            return null;
        else
            return new ProcessFileRefData((com.cytelin.v21.codegen.server.ProcessFileRefData)serverData);
    }

    protected IDatabaseHelper getDatabaseHelper()
    {
        return this;
    }

    public boolean getRegisterWithDataSource()
    {
        return false;
    }

    /**
     * The static block runs once, when the class is initialised, so nrKeys becomes 1 and getNrKeys
     * returns 1 from then on.
     */
    static 
    {
        nrKeys++;
    }
}
