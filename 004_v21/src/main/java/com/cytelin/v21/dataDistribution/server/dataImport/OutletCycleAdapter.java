/*
 * Opens or closes a store in response to an outlet cycle message, and rejects insert, post and
 * delete outright. update resolves the message's company to an org unit id through the inherited
 * org unit cache. It picks the first org unit with the message's code that lies below that
 * company, loads its outlet and writes a new open flag only when it differs from the stored one.
 * initializeAdapter must run first to fill the two lookups.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.OutletCycleData;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitBoKeyLookup;
import com.cytelin.v21.iface.IDOutlet;
import com.cytelin.v21.iface.IDOutletLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;

public class OutletCycleAdapter extends CDBAdapter
{
	/**
	 * Both lookups stay null until initializeAdapter fills them.
	 */
	IDOutletLookup outletLookup  = null;
	IDOrgUnitBoKeyLookup orgUnitBoKeyLookup  = null;

	public void initializeAdapter(IInstanceComponent ic) throws VException
	{
		if (initialized)
			return;

		super.initializeAdapter(ic);

		outletLookup  = (IDOutletLookup)getLookup("DOutletLookup");
		orgUnitBoKeyLookup  = (IDOrgUnitBoKeyLookup)getLookup("DOrgUnitBoKeyLookup");
	}

	public ICDBData createData(Document domData)
	{
		OutletCycleData data = new OutletCycleData();
		data.setData(domData);
		return data;
	}

	/**
	 * Insert is not valid for this adapter
	 */
	protected void insert(ICDBData theData) throws UpdateFailedException
	{
		throw new UpdateFailedException(getAdapterName() + " (INSERT not valid)");
	}

	/**
	 * Sets the open/shut flag of the store
	 */
	protected void update(ICDBData theData) throws UpdateFailedException
	{
		OutletCycleData data = (OutletCycleData)theData;

		// A null id means the company is unknown to the cache, and the message fails before any
		// org unit lookup is made.
		BigDecimal companyOrgUnitId = orgUnitCache.getOrguId(data.getCompany());

		if (companyOrgUnitId == null)
		{
			throw new UpdateFailedException(getAdapterName() + " (cannot open/close store - " + data.getCode() + ": Company " + data.getCompany() + " does not exist)");
		}

		IDOrgUnit[]	orgUnitList = null;
		int x = 0;

		try
		{
			// Only an org unit below the company is used. When none is, the message fails.
			orgUnitList = orgUnitBoKeyLookup.fetchByCode(data.getCode());

			// Scans in lookup order and stops at the first org unit under the company; with three
			// matches of which only the third is under it, x ends at 2. An empty list leaves x at
			// 0, which equals the length and fails below.
			while (x < orgUnitList.length && !orgUnitCache.isAncestor(orgUnitList[x].getId(), companyOrgUnitId))
				x++;
			if (x == orgUnitList.length)
			{
				throw new UpdateFailedException(getAdapterName() + " (cannot open/close store - " + data.getCode() + ": No records found)");
			}
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot open/close store - " + data.getCode() + ": Lookup failed)", ve));
		}

		IDOutlet outlet = null;

		try
		{
			// x is in range here because the check above throws when the scan runs off the end.
			outlet = outletLookup.fetchEqual(orgUnitList[x].getOutlet());
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot open/close store - " + data.getCode() + ": Outlet lookup failed)", ve));
		}

		// Equal values skip the update and saveData, so a store already in the requested state is
		// not rewritten.
		if (outlet.getIsOpen() != data.isOpen())
		{
			outlet.setIsOpen(data.isOpen());

			try
			{
				outletLookup.update(outlet);
			}
			catch (VException ve)
			{
				throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot open/close store - " + data.getCode() + ": Outlet update failed)", ve));
			}
			// Reached only after a successful outlet update.
			saveData(outlet, 2);
		}
	}

	/**
	 * Post is not valid for this adapter
	 */
	protected void post(ICDBData theData) throws UpdateFailedException
	{
		throw new UpdateFailedException(getAdapterName() + " (POST not valid)");
	}

	/**
	 * Delete is not valid for this adapter
	 */
	protected void delete(ICDBData theData) throws UpdateFailedException
	{
		throw new UpdateFailedException(getAdapterName() + " (DELETE not valid)");
	}
}
