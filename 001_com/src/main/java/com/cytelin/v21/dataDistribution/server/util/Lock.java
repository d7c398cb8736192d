package com.cytelin.v21.dataDistribution.server.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Generic implementation of a locking document on the disk
 * If the system dies, locks can be recovered upon restart.
 */
public class Lock
{
	private String resource;
	private String owner;
	private boolean readOnly;
	private Vector offers = null;

	private static Vector locks = new Vector();

	private static LockFile lockFile;

	static
	{
		try
		{
			lockFile = LockFile.getInstance("dd.lock");
		}
		catch (IOException ioe)
		{
			// Failing here makes the class initialisation fail, so no Lock method can be used.
			throw new RuntimeException(ioe.getMessage());
		}
	}

	/**
	 * Acquires a lock given the resourceId and the owner
	 * @return the acquired lock (one which can be released)
	 * @throws InvalidLockStateException if the lock cannot be acquired
	 */
	public synchronized static Lock acquireLock(String resourceId, String owner, boolean readOnly)
		throws InvalidLockStateException
	{
		Vector locks = getLocksByResource(resourceId);
		for (Enumeration e = locks.elements(); e.hasMoreElements();)
		{
			Lock lock = (Lock)e.nextElement();
			// Several read-only locks may share a resource. The request fails if this owner
			// already holds one, if any existing lock is writable, or if the request is writable
			// while any lock exists.
			if (lock.getOwner().equals(owner) || !lock.readOnly || ! readOnly)
			{
				throw new InvalidLockStateException();
			}
		}
		String[] cmd =
			{ "acquire", resourceId, owner, readOnly ? "r" : "rw" };
		Lock lock = execCmd(cmd);
		return lock;
	}

	/**
	 * Gets all locks held by a specific owner
	 */
	public synchronized static Vector getLocksByOwner(final String owner)
	{
		Vector result = new Vector();
		for (Enumeration e = locks.elements(); e.hasMoreElements();)
		{
			Lock lock = (Lock)e.nextElement();
			if (lock.getOwner().equals(owner))
				result.add(lock);
		}
		return result;
	}

	/**
	 * Gets all locks on a specific resource
	 */
	public synchronized static Vector getLocksByResource(final String resourceId)
	{
		Vector result = new Vector();
		for (Enumeration e = locks.elements(); e.hasMoreElements();)
		{
			Lock lock = (Lock)e.nextElement();
			if (lock.getResourceId().equals(resourceId))
				result.add(lock);
		}
		return result;
	}

	/**
	 * Gets a lock object for a given resource/owner
	 */
	private synchronized static Lock getLock(String resource, String owner)
	{
		// Returns the first lock matching both resource and owner, or null.
		for (Enumeration e = locks.elements(); e.hasMoreElements();)
		{
			Lock lock = (Lock)e.nextElement();
			if (lock.getResourceId().equals(resource))
			{
				if (lock.getOwner().equals(owner))
					return lock;
			}
		}
		return null;
	}

	/**
	 * This should be only called from execCmd()
	 */
	private static Lock createLock(String resource, String owner, boolean readOnly)
	{
		Lock lock = new Lock(resource, owner, readOnly);
		locks.add(lock);
		return lock;
	}

	public Lock(String resourceId, String owner, boolean readOnly)
	{
		this.resource = resourceId;
		this.owner = owner;
		this.readOnly = readOnly;
	}

	public String getResourceId()
	{
		return resource;
	}

	public String getOwner()
	{
		return owner;
	}

	synchronized public boolean isReadOnly()
	{
		return readOnly;
	}

	synchronized public void release()
	{
		String[] cmd =
			{ "release", resource, owner };
		execCmd(cmd);
	}

	/**
	 * Transistion a lock to another state
	 * @param readOnly if true then the lock becomes readOnly
	 */
	synchronized public void transmute(boolean readOnly) throws InvalidLockStateException
	{
		if (offers != null)
			throw new RuntimeException("Cannot transmute a lock that has been offered");

		Vector locks = getLocksByResource(resource);
		// Becoming writable is allowed only when this is the sole lock on the resource.
		if (!readOnly && locks.size() != 1)
			throw new RuntimeException("Cannot transmute a lock to writable when other locks are held.");
			
		String[] cmd =
			{ "transmute", resource, owner, readOnly ? "r" : "rw" };
		execCmd(cmd);
	}

	/**
	 * This offers the lock to other owners
	 * @param owners the list of new owners. If set to null then the offer is cancelled
	 */
	synchronized public void offer(Vector owners)
	{
		// Both null and an empty list cancel the offer. The command then has just three fields,
		// which execCmd treats as a cancel.
		if(owners == null) owners = new Vector();

		int k = 0;
		String[] cmd = new String[3 + owners.size()];
		cmd[k++] = "offer";
		cmd[k++] = resource;
		cmd[k++] = owner;
		for (int i = 0; i < owners.size(); i++)
			cmd[k++] = (String)owners.elementAt(i);

		execCmd(cmd);
	}

	public void offer(String newOwner)
	{
		Vector v = new Vector();
		v.add(newOwner);
		offer(v);
	}

	/**
	 * This accepts an offer on a lock
	 * @param newOwner the new owner
	 */

	synchronized public Lock accept(String newOwner)
	{
		String[] cmd =
			{ "accept", resource, owner, newOwner };
		return execCmd(cmd);
	}

	/**
	 * Gets any offers
	 */
	synchronized public Vector getOffers()
	{
		if (offers == null)
			return null;

		// A copy, so callers cannot change the offers held here.
		return (Vector)offers.clone();
	}

	//==============================================================================================
	// Implementation of the lock machine
	//==============================================================================================

	/**
	 * Records a lock command in the lock file and then executes it
	 */
	private synchronized static Lock execCmd(String[] cmd)
	{
		String control = cmd[0];
		String resource = cmd[1];
		String owner = cmd[2];

		Lock lock = getLock(resource, owner);

		if (control.equals("acquire"))
		{
			boolean readOnly = cmd[3].equals("r");
			lock = Lock.createLock(resource, owner, readOnly);
		} else
			if (control.equals("release"))
			{
				// If no lock matches, lock is null and nothing is removed.
				locks.remove(lock);
			} else
				if (control.equals("offer"))
				{
					// used to raise an offer, or to cancel it when no owners are given
					if (cmd.length == 3)
					{
						lock.offers = null;
					}

					else
					{
						lock.offers = new Vector();
						for (int i = 3; i < cmd.length; i++)
							lock.offers.add(cmd[i]);
					}
				} else
					if (control.equals("accept"))
					{
						String newOwner = cmd[3];
						if (lock.offers == null || !lock.offers.contains(newOwner))
							throw new RuntimeException("Cannot accept a lock that has not been offered to you");

						// it's accepted so remove it from the list of offers
						lock.offers.remove(newOwner);
						// Once every offered owner has accepted, the offering lock is removed.
						if (lock.offers.size() == 0)
							locks.remove(lock);

						// see if lock exists
						lock = getLock(resource, newOwner);
						// The new owner keeps any lock it already has, otherwise it gets a
						// read-only one. The lock returned is the new owner's.
						if (lock == null)
							lock = createLock(resource, newOwner, true);
					} else
						if (control.equals("transmute"))
						{
							// transmute to readonly or readwrite
							lock.readOnly = cmd[3].equals("r");
						} else
						{
							throw new RuntimeException("Unknown cmd: " + control);
						}

		// Recorded once it has been applied, so a restart replays only the commands that succeeded,
		// in the order they ran.
		lockFile.write(cmd);

		return lock;
	}

	private static class LockFile
	{
		private BufferedWriter wt;
		private static String lineSeparator = System.getProperty("line.separator");

		private LockFile(BufferedWriter wt)
		{
			this.wt = wt;
		}

		public void write(String[] cmd)
		{
			try
			{
				for (int i = 0; i < cmd.length; i++)
				{
					// Each field is followed by '#', and the record closes with one more '#', e.g.
					// acquire#r1#o1#r##. Fields must not contain '#'.
					wt.write(cmd[i] + "#");
				}
				wt.write("#" + lineSeparator);
				wt.flush();
			}
			catch (IOException ioe)
			{
				throw new RuntimeException();
			}
		}

		public static LockFile getInstance(String name) throws IOException
		{
			File file = new File(name);
			File tmpFile = new File(name + ".tmp");
			// Recovery on start: the previous log is moved to the .tmp name and then replayed. If
			// a .tmp already exists, an earlier replay did not finish. The .tmp still holds the
			// full history, so the partly rewritten file is dropped.
			if (file.exists())
			{
				if (tmpFile.exists())
				{
					file.delete();
				} else
				{
					file.renameTo(tmpFile);
				}
			}
			BufferedWriter wt = new BufferedWriter(new FileWriter(file));
			// Set before the replay, because execCmd writes each replayed command through
			// lockFile. The replay therefore copies the old history into the fresh file.
			Lock.lockFile = new LockFile(wt);
			if (tmpFile.exists())
			{
				BufferedReader rd = new BufferedReader(new FileReader(tmpFile));
				try
				{
					String line = rd.readLine();
					while (line != null)
					{
						// write() ends every record with "##", so a line without that ending was
						// cut short and is skipped.
						if (line.endsWith("##"))
						{
							String[] cmd = tokenize(line);
							execCmd(cmd);
						}
						line = rd.readLine();
					}
				} finally
				{
					rd.close();
				}
				// Deleted only after every line has been replayed and rewritten, so a crash during
				// replay leaves the .tmp for the next start.
				tmpFile.delete();
			}
			return lockFile;
		}

		private static String[] tokenize(String line)
		{
			Vector v = new Vector();
			// Empty tokens are skipped, which drops the closing "##". An empty field would also
			// vanish and shift the fields after it.
			StringTokenizer st = new StringTokenizer(line, "#");
			while (st.hasMoreTokens())
			{
				String token = (String)st.nextToken();
				v.add(token);
			}
			return (String[])v.toArray(new String[0]);
		}
	}

}
