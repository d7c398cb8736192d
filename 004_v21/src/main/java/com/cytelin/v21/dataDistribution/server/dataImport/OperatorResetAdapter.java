/*
 * Applies an operator reset message to an existing application user found by login name, changing
 * only the attributes the message carries: forced password change, suspension, password and the
 * failed-logon count. update loads the first user matching the login name and keeps a clone of it.
 * It then applies each field the message holds and writes the user back through the application
 * user lookup only when the clone and the edited user differ. initializeAdapter must run before
 * update, since it fills both lookups, while insert, delete and post leave the data untouched.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.OperatorResetData;
import com.cytelin.v21.iface.IDAppUser;
import com.cytelin.v21.iface.IDAppUserBoKeyLookup;
import com.cytelin.v21.iface.IDAppUserLookup;

import java.sql.Timestamp;
import java.util.Date;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.util.LocalTimestamp;

public class OperatorResetAdapter extends CDBAdapter
{
	public boolean postMethod = false;

	/**
	 * Both lookups stay null until initializeAdapter fills them from the inherited getLookup.
	 */
	IDAppUserLookup appUserLookup = null;
	IDAppUserBoKeyLookup appUserBoKeyLookup  = null;

	public String getName()
	{
		return "OPERATOR_RESET";
	}

	public void initializeAdapter(IInstanceComponent ic) throws VException
	{
		// Returns early when the inherited initialized flag is already set, so the lookups are not
		// fetched again.
		if (initialized)
			return;

		super.initializeAdapter(ic);

		appUserLookup  = (IDAppUserLookup)getLookup("DAppUserLookup");
		appUserBoKeyLookup  = (IDAppUserBoKeyLookup)getLookup("DAppUserBoKeyLookup");
	}

	public ICDBData createData(Document domData)
	{
		OperatorResetData data = new OperatorResetData();
		data.setData(domData);
		return data;
	}

	/**
	 * Insert does nothing as all this implementation does is reset one or more attributes
	 */
	protected void insert(ICDBData theData) throws UpdateFailedException
	{
	}

	protected void update(ICDBData theData) throws UpdateFailedException
	{
		IDAppUser 			appUser = null;
		IDAppUser 			origAppUser = null;
		OperatorResetData 	data = null;
		IDAppUser[] appUserList = null;

		data = (OperatorResetData)theData;

		try
		{
			// Only the first match is used; an empty result fails the message, and a lookup error
			// is wrapped with the login name.
			appUserList = appUserBoKeyLookup.fetchByLoginName(data.getLoginName());

			if (appUserList.length == 0)
			{
				throw new UpdateFailedException(getAdapterName() + " (cannot update APPLICATION_USER - " + data.getLoginName() + " record does not exists)");
			}
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update APPLICATION_USER - " + data.getLoginName() + " Application User lookup failed)", ve));
		}

		appUser = appUserList[0];
		// The clone is the baseline for the equals check below; an unchanged user is never
		// written.
		origAppUser = (IDAppUser)appUser.clone();

		// Reset any "normal" data current version requirements
		boolean forceChangeVal = data.getPasswordChange();
		// Each isElementPresent check directly follows the getter for its field, and the same
		// read-then-check order repeats for every field below.
		if (data.isElementPresent())
		{
			appUser.setForceChangePassword(forceChangeVal);
		}

		boolean suspendedVal = data.getSuspend();
		if (data.isElementPresent())
		{
			appUser.setSuspended(suspendedVal);
		}

		String password = data.getPassword();
		if (data.isElementPresent())
		{
			appUser.setPassword(password);
		}

		// The failed-logon count is set to zero whenever the check after this read passes.
		data.getResetFailedLogons();
		if (data.isElementPresent())
		{
			appUser.setFailedLogons(0);
		}

		if (!origAppUser.equals(appUser))
		{
			// The amended date is stamped only when a field changed, and after the comparison, so
			// it does not itself count as a change.
			appUser.setDateAmended(new LocalTimestamp(new Timestamp(new Date().getTime())));
			try
			{
				appUserLookup.update(appUser);
			}
			catch (VException ve)
			{
				throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update APPLICATION_USER: " + data.getLoginName() + " Application User update failed)", ve));
			}
			// Reached only after a successful update, since a failed one throws first.
			saveData(appUser, 2);
		}
	}

	protected void delete(ICDBData theData) throws UpdateFailedException
	{
		// Delete does nothing as all this implementation does is reset one or more attributes
	}

	/**
	 * Post does nothing as all this implementation does is reset one or more attributes
	 */
	protected void post(ICDBData theData) throws UpdateFailedException
	{
	}

}
