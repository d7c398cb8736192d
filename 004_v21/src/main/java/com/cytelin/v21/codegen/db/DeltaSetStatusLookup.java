/*
 * Serves delta-set records through a secondary index ordered by status, then id, built on
 * DeltaSetStatusKey. fetchByStatus reads from the reorg cache when the cache is complete and from
 * the server otherwise. If the server fails with a NetworkException, it scans the offline cache
 * instead. Every result it returns is then posted back into the offline cache. start must run
 * first: it makes sure DeltaSetLookup is available and registers this lookup as one of its cache
 * listeners. The read/write and key methods let the lookup act as its own IDatabaseHelper.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IDeltaSet;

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

public class DeltaSetStatusLookup extends BasicLookupEx implements IDeltaSetStatusLookup , com.cytelin.v21.dataDistribution.server.iface.IDeltaSetStatusLookup , IDatabaseHelper
{

	/**
	 * Raised to 1 by the static initializer and returned by getNrKeys.
	 */
	private static int nrKeys = 0;
	private static IExternalDataSource externalDataSource;

	protected IServer server;

	static
	{
		nrKeys++;
	}

	public DeltaSetStatusLookup()
	{
		className = ".DeltaSetStatus";
		primaryClassName = ".DeltaSet";
		disposable = false;
		mandatory = false;
		cached = false;
		noPreload = true;
		loadCondition = null;
		secondaryIndex = true;
		// Copies the inherited xserver reference as it stands when the constructor runs.
		server = this.xserver;
	}

	public void setExternalDataSource(IExternalDataSource source)
	{
		externalDataSource = source;
	}

	public void start()
	{
		// The base start runs before the dependency on DeltaSetLookup is resolved.
		super.start();
		try
		{
			// A VException from this service lookup is ignored once DeltaSetLookup.theLookup, where
			// the method registers as a cache listener, is set.
			ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getService("DeltaSetLookup" , getAppletContext());
		}
		catch (VException uce)
		{
			// A failed service lookup is fatal only when DeltaSetLookup.theLookup is still null;
			// otherwise the registration below can proceed.
			if (DeltaSetLookup.theLookup == null) throw new FatalError(uce);
		}
		((BasicLookupEx)DeltaSetLookup.theLookup).addCacheListener(this);
	}

	public IDeltaSet[] fetchByStatus(int status) throws VException
	{
		Vector vector;
		DeltaSetData[] data;
		if (cacheComplete)
		{
			try
			{
				// The status column index returns every record with that status in one call.
				vector = reorgCache.fetchBy(className , "status" , new Integer(status));
			}
			catch (IOException ex)
			{
				vector = new Vector();
				// The fallback scan starts at the partial key (status, id zero) and stops at the
				// end or at the first record whose status differs.
				Enumerator e = new Enumerator(false , new DeltaSetStatusKey(status , false) , reorgCache);
				try
				{
					for (;;)
					{
						DeltaSetData d = (DeltaSetData)e.fetchNext();
						if (d == null || d.getStatus() != status)
						{
							break;
						}
						vector.addElement(d);
					}
				}
				finally
				{
					// Closing the enumerator in finally releases it even if fetchNext throws.
					e.fetchClose();
				}
			}
			data = new DeltaSetData[vector.size()];
			for (int i = 0; i < data.length; i++)
			{
				// Cached elements may already be DeltaSetData or may still be flattened server
				// data, so each element is converted only when needed.
				data[i] = vector.elementAt(i) instanceof DeltaSetData ? (DeltaSetData)vector.elementAt(i) : (DeltaSetData)unflatten(vector.elementAt(i));
			}
		}
		else
		{
			try
			{
				vector = xserver.fetchBy(className , "status" , new Integer(status));
				data = new DeltaSetData[vector.size()];
				for (int i = 0; i < data.length; i++)
				{
					data[i] = (DeltaSetData)unflatten(vector.elementAt(i));
				}
			}
			catch (NetworkException ex)
			{
				if (offlineCache == null)
				{
					// With no offline cache there is nothing to fall back to, so the network
					// failure propagates.
					throw ex;
				}
				vector = new Vector();
				Enumerator e = new Enumerator(false , new DeltaSetStatusKey(status , false) , offlineCache);
				try
				{
					for (;;)
					{
						DeltaSetData d = (DeltaSetData)e.fetchNext();
						if (d == null || d.getStatus() != status)
						{
							break;
						}
						vector.addElement(d);
					}
				}
				finally
				{
					e.fetchClose();
				}
				data = new DeltaSetData[vector.size()];
				for (int i = 0; i < data.length; i++)
				{
					data[i] = (DeltaSetData)vector.elementAt(i);
				}
			}
		}
		try
		{
			if (offlineCache != null && data != null)
			{
				for (int t = 0; t < data.length; t++)
				{
					// Each record is posted under its full (status, id) key.
					offlineCache.post(new DeltaSetStatusKey(status , data[t].getId()) , data[t].toServerData(4));
				}
			}
		}
		catch (IOException ex)
		{
			// A failed write to the offline cache is turned into a FatalError instead of being
			// returned to the caller.
			throw new FatalError(ex);
		}
		return data;
	}


	public IDeltaSet fetchRecord(int flags , IDeltaSet record , int match) throws VException
	{
		DeltaSetData retcode = (DeltaSetData)fetchRecordImpl(flags , (ILookupDataEx)record , match);
		if (retcode == null)
		{
			return null;
		}
		// match counts how many leading key fields must agree; for example, match 1 with a request
		// for status 3 returns null if the record found has status 5.
		if (match >= 1)
		{
			if (retcode.getStatus() != record.getStatus())
			{
				return null;
			}
		}
		if (match >= 2)
		{
			if (!retcode.getId().equals(record.getId()))
			{
				return null;
			}
		}
		return retcode;
	}


	public IIndexableKey readKey(ObjectInput in)
		throws IOException , ClassNotFoundException
	{
		// Keys are stored in DeltaSetStatusKey's versioned external format.
		DeltaSetStatusKey key = new DeltaSetStatusKey();
		key.readExternal(in);
		return key;
	}

	public void writeKey(ObjectOutput out , IIndexableKey key)
		throws IOException
	{
		((DeltaSetStatusKey)key).writeExternal(out);
	}

	public Object readData(ObjectInput in)
		throws IOException , ClassNotFoundException
	{
		// Record data uses plain Java object serialization.
		return in.readObject();
	}

	public void writeData(ObjectOutput out , Object data)
		throws IOException
	{
		out.writeObject(data);
	}

	protected ILookupKey getKey(ILookupDataEx data)
	{
		return new DeltaSetStatusKey(((DeltaSetData)data).getStatus() , ((DeltaSetData)data).getId());
	}

	protected int getNrKeys()
	{
		return nrKeys;
	}

	protected IIndexableKey getKeyFromServerData(Object data)
	{
		return new DeltaSetStatusKey((com.cytelin.v21.codegen.server.DeltaSetData)data);
	}

	protected Object[] getServerKeysFromServerData(Object data)
	{
		// Gives the server key as [Integer status, id].
		return (new DeltaSetStatusKey((com.cytelin.v21.codegen.server.DeltaSetData)data)).flatten();
	}

	public ILookupDataEx unflatten(Object serverData) throws VException
	{
		// A null server record maps to null instead of failing in the constructor.
		return serverData == null ? null : new DeltaSetData((com.cytelin.v21.codegen.server.DeltaSetData)serverData);
	}

	protected IDatabaseHelper getDatabaseHelper()
	{
		return this;
	}

	public boolean getRegisterWithDataSource()
	{
		return false;
	}
}
