/*
 * Secondary-index lookup that finds process file reference records by their file reference, using
 * ProcessFileRefFileReferenceKey and the cache of the primary ProcessFileRefLookup, which start
 * subscribes to. fetchByFileReference takes its rows from the complete local cache, from the
 * server, or from an offline cache, and then copies every row it returns into the offline cache.
 * fetchRecord checks a positioned record against the requested number of key parts. The remaining
 * methods are the database-helper hooks the base class calls to turn records into keys, to stream
 * keys and data, and to wrap server data as client records.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;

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

public class ProcessFileRefFileReferenceLookup extends BasicLookupEx
    implements IProcessFileRefFileReferenceLookup, com.cytelin.v21.dataDistribution.server.iface.IProcessFileRefFileReferenceLookup,
    IDatabaseHelper
{
    private static int nrKeys = 0;
    private static IExternalDataSource externalDataSource;
    protected IServer server;

    /**
     * Marks this lookup as a secondary index over the primary class .ProcessFileRef and sets the
     * base flags to not disposable, not mandatory, not cached and no preload; server takes
     * whatever xserver holds when this runs.
     */
    public ProcessFileRefFileReferenceLookup()
    {
        className = ".ProcessFileRefFileReference";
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
     * A failure to get the primary service is dropped once ProcessFileRefLookup.theLookup is
     * set, which addCacheListener needs; else it ends the start as a FatalError.
     */
    public void start()
    {
        // The base start runs first, so its setup happens before this lookup subscribes to the
        // primary lookup's cache below.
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

    public IProcessFileRef[] fetchByFileReference(String fileReference)
        throws VException
    {
        Vector vector;
        IProcessFileRef data[];
        // When the cache holds the whole table, the answer comes from reorgCache, and the server
        // is not called.
        if(cacheComplete)
        {
            try
            {
                vector = reorgCache.fetchBy(className, "fileReference", fileReference);
            }
            catch(IOException ex)
            {
                // Fall back to scanning the local cache from the first matching key
                vector = new Vector();
                // The scan begins at the key (fileReference, 0), which the key's boolean
                // constructor builds for this purpose.
                Enumerator e = new Enumerator(this, false, new ProcessFileRefFileReferenceKey(fileReference, false), reorgCache);
                try
                {
                    do
                    {
                        ProcessFileRefData d;
                        if((d = (ProcessFileRefData)e.fetchNext()) == null)
                            break;
                        // Entries arrive in key order, fileReference first, so the first record
                        // with a different reference ends the run; two nulls count as a match, and
                        // null against non-null counts as a mismatch.
                        if(fileReference == null ? d.getFileReference() != null : d.getFileReference() == null || !d.getFileReference().equals(fileReference))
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
            // reorgCache.fetchBy can return rows that are already client records or that are still
            // server data; only server data is passed through unflatten.
            for(int i = 0; i < data.length; i++)
                data[i] = vector.elementAt(i) instanceof ProcessFileRefData ? (ProcessFileRefData)vector.elementAt(i) : (ProcessFileRefData)unflatten(vector.elementAt(i));

        } else
        {
            try
            {
                // Without a complete cache the server is asked; a NetworkException falls back to
                // the offline cache when there is one and is rethrown when there is not.
                vector = xserver.fetchBy(className, "fileReference", fileReference);
                data = new ProcessFileRefData[vector.size()];
                for(int i = 0; i < data.length; i++)
                    data[i] = (ProcessFileRefData)unflatten(vector.elementAt(i));

            }
            catch(NetworkException ex)
            {
                if(offlineCache != null)
                {
                    vector = new Vector();
                    // The same ordered scan as above, but over offlineCache, whose entries are
                    // cast straight to ProcessFileRefData without unflatten.
                    Enumerator e = new Enumerator(this, false, new ProcessFileRefFileReferenceKey(fileReference, false), offlineCache);
                    try
                    {
                        do
                        {
                            ProcessFileRefData d;
                            if((d = (ProcessFileRefData)e.fetchNext()) == null)
                                break;
                            if(fileReference == null ? d.getFileReference() != null : d.getFileReference() == null || !d.getFileReference().equals(fileReference))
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
            // Every result, whichever path produced it, is stored in the offline cache under
            // (fileReference, id) in the form returned by toServerData(4), so a later
            // NetworkException can be answered from it; a write failure ends in a FatalError.
            if(offlineCache != null && data != null)
            {
                for(int t = 0; t < data.length; t++)
                    offlineCache.post(new ProcessFileRefFileReferenceKey(fileReference, data[t].getId()), ((ProcessFileRefData)data[t]).toServerData(4));

            }
        }
        catch(IOException e)
        {
            throw new FatalError(e);
        }
        return data;
    }

    /**
     * match is the number of leading key parts that must agree with record: 0 accepts whatever
     * fetchRecordImpl returns, 1 also needs the same fileReference (two nulls count as equal), and
     * 2 also needs an equal id. Example: match 1, record reference "A" and found reference "B"
     * give null.
     */
    public IProcessFileRef fetchRecord(int flags, IProcessFileRef record, int match)
        throws VException
    {
        ProcessFileRefData retcode = (ProcessFileRefData)fetchRecordImpl(flags, (ILookupDataEx)record, match);
        if(retcode == null)
            return null;
        if(match >= 1 && (retcode.getFileReference() == null ? record.getFileReference() != null : !retcode.getFileReference().equals(record.getFileReference())))
            return null;
        if(match >= 2 && !retcode.getId().equals(record.getId()))
            return null;
        else
            return retcode;
    }

    public IIndexableKey readKey(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        // Keys are read and written through the key's own externalization, so the marker and the
        // field order are defined in ProcessFileRefFileReferenceKey.
        ProcessFileRefFileReferenceKey key = new ProcessFileRefFileReferenceKey();
        key.readExternal(in);
        return key;
    }

    public void writeKey(ObjectOutput out, IIndexableKey key)
        throws IOException
    {
        ((ProcessFileRefFileReferenceKey)key).writeExternal(out);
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
        // Builds the index key from a client record, with the same two fields as the keys built
        // from server data.
        return new ProcessFileRefFileReferenceKey(((ProcessFileRefData)data).getFileReference(), ((ProcessFileRefData)data).getId());
    }

    protected int getNrKeys()
    {
        return nrKeys;
    }

    protected IIndexableKey getKeyFromServerData(Object data)
    {
        // Server records expose fileReference and id as fields; getServerKeysFromServerData
        // flattens the same key into the array {fileReference, id}.
        return new ProcessFileRefFileReferenceKey((com.cytelin.v21.codegen.server.ProcessFileRefData)data);
    }

    protected Object[] getServerKeysFromServerData(Object data)
    {
        return (new ProcessFileRefFileReferenceKey((com.cytelin.v21.codegen.server.ProcessFileRefData)data)).flatten();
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
