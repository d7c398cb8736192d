/*
 * Base class for adapters that turn one XML record into changes on a change request.
 * initializeAdapter looks up the shared services once, and it must run before process or any
 * helper that uses them. process resets the failure lists, builds the record with the subclass's
 * createData and dispatches on its CRUD letter to the subclass's insert, update, delete or post.
 * It then posts the change request if it holds changes, and throws UpdatePartiallyFailedException
 * if markException recorded failures. Subclasses build changes with saveData, newId, the
 * validation-code lookups and the date converters.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.bobject.databaseid.IDatabaseId;
import com.cytelin.v21.dataDistribution.server.common.IClearStarCache;
import com.cytelin.v21.dataDistribution.server.common.IDDConfigManager;
import com.cytelin.v21.dataDistribution.server.common.IDataCache;
import com.cytelin.v21.dataDistribution.server.common.IOrgUnitCache;
import com.cytelin.v21.dataDistribution.server.common.IPostChanges;
import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.common.UpdatePartiallyFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;

import java.math.BigDecimal;
import java.util.Vector;

import org.w3c.dom.Document;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.base.BeansApplet;
import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.engine.server.NetworkConfig;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.factory2.TransactionManagerFactory;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.IPostable;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.iface2.ITransactionManager;
import uk.co.calvanex.system.util.DateString;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTime;
import uk.co.calvanex.util.LocalTimestamp;

public abstract class CDBAdapter
	extends BasicSupport
	implements ICDBAdapter, IPostable
{
	protected IPostChanges changeRequestPosting = null;
	protected IDDConfigManager configManager = null;
	protected IChangeRequest changeRequest = null;

	private ITransactionManager transactionManager = null;
	private IServiceManager serviceManager = null;
	private IDatabaseId databaseId = null;
	protected IOrgUnitCache orgUnitCache = null;
	protected IClearStarCache starCache = null;
	protected IDataCache dataCache = null;

	/**
	 * Parallel lists kept in step by markException: the entry at the same position in each one
	 * describes the same failed row.
	 */
	private Vector failedExceptions = new Vector();
	private Vector failedIndexes = new Vector();
	private Vector failedKeys = new Vector();

	/**
	 * When true, updateRequired reports every record as changed.
	 */
	private boolean recoveryMode = false;
	protected boolean initialized = false;
	private boolean changeRequestPosted = false;
	/**
	 * Read from configuration; it decides whether markException records a failure and continues or
	 * rethrows it.
	 */
	private boolean allowPartialFailure = false;
	// Page parameter: false for an adapter whose documents are overnight work, not posted to
	// the change request queue.
	private boolean postToChangeRequestQueue = true;

	public void initializeAdapter(IInstanceComponent instanceComponent)
		throws VException
	{

		if ( log.isLogTraceEnabled() )
		{
			log.logTrace("init Adapter " + getName());
		}

		// A second call returns here, so the services are looked up once for each adapter
		// instance.
		if ( initialized )
		{
			return;
		}

		initialized = true;

		serviceManager = ServiceManagerFactory.findServiceManager(
				instanceComponent);

		transactionManager = TransactionManagerFactory.findTransactionManager(
				instanceComponent);

		configManager = (IDDConfigManager)serviceManager.getServiceObject(
				"DDConfigManager");
		changeRequestPosting
				= (IPostChanges)serviceManager.getServiceObject(
				"PostChanges");
		databaseId = (IDatabaseId)serviceManager.getServiceObject(
				"DatabaseId");
		orgUnitCache = (IOrgUnitCache)serviceManager.getServiceObject(
				"OrgUnitCache");
		dataCache = (IDataCache)serviceManager.getServiceObject(
				"DataCache");

		// ClearStarCache is optional, so starCache stays null when that service is not loaded and
		// subclasses must check it before use.
		if ( serviceManager.isServiceObjectLoaded("ClearStarCache") )
		{
			starCache = (IClearStarCache)serviceManager.getServiceObject(
					"ClearStarCache");
		}

		allowPartialFailure
				= configManager.getBoolean("allowPartialFailure");

		// Defaults to false when the network configuration does not set it.
		recoveryMode
				= NetworkConfig.getBoolean("recoveryMode",
				false);

	}

	public void process(
			Document xmlRecord,
			IChangeRequest cr)
		throws VException
	{
		// Fresh lists for each record, so failures from an earlier call are not reported again.
		failedExceptions = new Vector();
		failedIndexes = new Vector();
		failedKeys = new Vector();

		changeRequestPosted = false;
		changeRequest = cr;

		ICDBData ldr = createData(xmlRecord);
		processLogicalRecord(ldr);

		// A record that produced no changes is not posted, and changeRequestPosted stays false.
		if ( changeRequest.getChangeCount() > 0 )
		{
			changeRequestPosting.post(changeRequest);
			changeRequestPosted = true;
		}

		// Thrown only after posting, so the changes from rows that succeeded are posted even when
		// other rows failed.
		if ( (failedExceptions != null) && (failedExceptions.size() > 0) )
		{
			throw new UpdatePartiallyFailedException(
					failedExceptions,
					failedIndexes,
					failedKeys);
		}
	}

	/**
	 * Reflects only the most recent process call.
	 */
	public boolean getChangeRequestPosted()
	{
		return changeRequestPosted;
	}

	public boolean getPostToChangeRequestQueue()
	{
		return postToChangeRequestQueue;
	}

	public void setPostToChangeRequestQueue(boolean postToChangeRequestQueue)
	{
		this.postToChangeRequestQueue = postToChangeRequestQueue;
	}

	public String getAdapterName()
	{
		String buffer = getClass().getName();
		// The substring keeps the leading dot, so "a.b.FooAdapter" yields ".FooAdapter: ".
		buffer = buffer.substring(buffer.lastIndexOf("."));
		buffer += ": ";

		return buffer;
	}

	public void processLogicalRecord(ICDBData data)
		throws UpdateFailedException
	{

		// Any letter other than C, U, D or P falls to the empty default, and the record is ignored
		// without error.
		switch ( data.getCRUD() )
		{
			case 'C':
			{

				insert(data);
				break;
			}
			case 'U':
			{

				update(data);
				break;
			}
			case 'D':
			{

				delete(data);
				break;
			}
			case 'P':
			{

				post(data);
				break;
			}
			default:
			{}
		}
	}

	protected abstract ICDBData createData(Document xmlRecord);

	protected abstract void insert(ICDBData data)
		throws UpdateFailedException;

	protected abstract void update(ICDBData data)
		throws UpdateFailedException;

	protected abstract void delete(ICDBData data)
		throws UpdateFailedException;

	protected abstract void post(ICDBData data)
		throws UpdateFailedException;

	/**
	 * The record of the given keys as the adapter holds it; an adapter that offers no fetch by key
	 * returns null.
	 */
	public Object fetchEqual(Object[] keys)
		throws UpdateFailedException
	{
		return null;
	}

	/**
	 * The XML1 form of the record of the given keys; null where the adapter offers none.
	 */
	public Object fetchXML1(Object[] keys)
		throws UpdateFailedException
	{
		return null;
	}

	/**
	 * The source revision of the adapter.
	 */
	public long getRevision()
	{
		// The unexpanded keyword becomes "Revision", which has no dot and does not parse, so this
		// returns 0.
		return determineRevision("$Revision$");
	}

	/**
	 * The revision number of a CVS "$Revision: 1.23 $" keyword: the number after its last dot
	 * (23), or 0 when the keyword holds none.
	 */
	protected long determineRevision(String revision)
	{
		String s = revision.replace('$', ' ').trim();
		if (s.startsWith("Revision:"))
		{
			s = s.substring("Revision:".length()).trim();
		}
		s = s.substring(s.lastIndexOf('.') + 1);
		try
		{
			return Long.parseLong(s);
		}
		catch (NumberFormatException ne)
		{
			return 0;
		}
	}

	protected Object getLookup(String lookupName)
		throws VException
	{

		// Uses the service manager that initializeAdapter set, so calling this before
		// initialization fails.
		return serviceManager.getServiceObject(lookupName);
	}

	protected void saveData(
			IData data,
			int option)
	{

		// Only ILookupDataEx data is converted and added to the change request that process set.
		// Any other type is logged and dropped without an exception.
		if ( data instanceof ILookupDataEx )
		{
			changeRequest.addChange(((ILookupDataEx)data).toServerData(
					option));

		}
		else
		{
			log.logError("***** NOT CORRECT TYPE *****");
		}
	}

	protected BigDecimal getSystemClient()
	{
		return orgUnitCache.getSystemClientOrguId();
	}

	protected void markException(
			UpdateFailedException exception,
			ICDBData data,
			int index,
			String key)
		throws UpdateFailedException
	{

		// With partial failure allowed, the failure is recorded and the row is removed from the
		// record so that processing goes on. Otherwise the exception aborts the whole record.
		if ( allowPartialFailure )
		{
			failedExceptions.add(exception);
			failedIndexes.add(new Integer(index));
			failedKeys.add(key);

			data.remove();
		}
		else
		{
			throw exception;
		}
	}

	protected BigDecimal newId(String seqName)
	{

		try
		{
			// The sequence name gets a suffix, so "ORDER" reads the sequence "ORDER_SEQ". A
			// failure is logged and rethrown unchecked, carrying only the message.
			return databaseId.getDatabaseId(seqName + "_SEQ");
		}
		catch ( VException ve )
		{
			log.logError("Failed to get database ID",
					ve);
			throw new RuntimeException(ve.getMessage());
		}
	}

	protected String getProperty(String key)
	{
		return configManager.getString(key);
	}

	protected boolean getBoolean(String key)
	{
		return configManager.getBoolean(key);
	}

	protected BigDecimal fetchValidationCode(
			int type,
			int code,
			BigDecimal orguId)
		throws UpdateFailedException
	{

		try
		{
			// Lookup errors are turned into UpdateFailedException, whose message names the type
			// and code, so they can flow through markException.
			return dataCache.getValidationCode(type,
					code,
					orguId);
		}
		catch ( VException ve )
		{
			log.logError("Exception caught",
					ve);
			throw new UpdateFailedException(createErrorMessage("CDBAdapter...(cannot fetch validation code - " + "Type= " + type + ", code=" + code + ")", ve));
		}
	}

	protected BigDecimal fetchValidationCodeByCode(
			int type,
			String code,
			BigDecimal orguId)
		throws UpdateFailedException
	{

		try
		{
			return dataCache.getValidationCodeByCode(type,
					code,
					orguId);
		}
		catch ( VException ve )
		{
			log.logError("Exception caught",
					ve);
			throw new UpdateFailedException(createErrorMessage("CDBAdapter...(cannot fetch validation code - " + "Type= " + type + ", code=" + code + ")", ve));
		}
	}

	protected String createErrorMessage(String message,
										VException ve)
	{
		// Expects ve to be a PosException. Its detail's message is appended when present, giving
		// "text: outer message: detail message".
		message += ": " + ve.getMessage();

		if ( (((PosException)ve).getDetail()) != null )
		{
			message += ": " + (((PosException)ve).getDetail()).getMessage();
		}

		return message;
	}

	protected LocalTimestamp convertToLocalTimestamp(
			String name,
			String value)
		throws UpdateFailedException
	{

		try
		{
			// Only NumberFormatException is mapped. The message carries the adapter name, the
			// field name and the raw value, such as ".FooAdapter:  - Invalid startDate entered
			// abc".
			return DateString.parseLocalTimestamp(value);
		}
		catch ( NumberFormatException ne )
		{
			throw new UpdateFailedException(getAdapterName() + " - Invalid " + name + " entered " + value);
		}
	}

	protected LocalTime convertToLocalTime(
			String name,
			String value)
		throws UpdateFailedException
	{

		try
		{
			// Same mapping as the timestamp conversion, for a time of day.
			return DateString.parseLocalTime(value);
		}
		catch ( NumberFormatException ne )
		{
			throw new UpdateFailedException(getAdapterName() + " - Invalid " + name + " entered " + value);
		}
	}

	protected LocalDate convertToLocalDate(
			String name,
			String value)
		throws UpdateFailedException
	{

		try
		{
			// Same mapping as the timestamp conversion, for a date.
			return DateString.parseLocalDate(value);
		}
		catch ( NumberFormatException ne )
		{
			throw new UpdateFailedException(getAdapterName() + " - Invalid " + name + " entered " + value);
		}
	}

	protected boolean updateRequired(IData newData,
									 IData oldData)
	{
		// Recovery mode forces every update through, even for rows that already match.
		if ( recoveryMode )
		{
			return true;
		}
		
		// Otherwise an update is needed only when the new data differs from the old data by
		// equals.
		return !(newData.equals(oldData));
	}
}
