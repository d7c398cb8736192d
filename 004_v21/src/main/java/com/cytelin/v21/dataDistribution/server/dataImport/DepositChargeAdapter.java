/*
 * Imports deposit-charge records, matched by code, from XML documents. depChargeExists queries by
 * code and, on a hit, stores the first match in the shared depositCharge field. update and delete
 * then read that field, so each must call depChargeExists first. insert builds a fresh record,
 * while update edits a clone and writes only when it differs. post runs update with the post flag
 * set, so a missing code is inserted instead of failing.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.codegen.db.IDDepositChargeLookup;
import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.DepositChargeData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.iface.IDDepositCharge;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.CurrencyManagerFactory;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface2.ICurrencyManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

public class DepositChargeAdapter extends CDBAdapter
{
	/**
	 * True only during post(); update() then inserts a missing code and insert() skips its
	 * duplicate check.
	 */
	protected boolean post = false;
	/**
	 * Shared between calls: depChargeExists sets it on a match, and insert replaces it with the
	 * new record.
	 */
	protected IDDepositCharge depositCharge = null;
	protected IDDepositChargeLookup depositChargeLookup = null;
	protected ICurrencyManager currencyManager;


	public void initializeAdapter(IInstanceComponent instance)
	throws VException
	{
		if (initialized == true)
			return;

		super.initializeAdapter(instance);
		// Found once from the instance; insert and update both need it to build the charge value.
		currencyManager =
		CurrencyManagerFactory.findCurrencyManager(instance);

		depositChargeLookup = (IDDepositChargeLookup)this.getLookup("DDepositChargeLookup");
	}


	public String getName()
	{
		return "DEPOSIT_CHARGE";
	}


	public ICDBData createData(Document doc)
	{
		//create the ICDBData object
		DepositChargeData data = new DepositChargeData();

		//pass the DOM document
		data.setData(doc);
		return data;
	}


	protected void insert(ICDBData theData) throws UpdateFailedException
	{
		DepositChargeData data = (DepositChargeData)theData;

		String code = data.getCode();

		// On the post path, update has just found the code missing, so the duplicate check is
		// skipped.
		if(post == false && depChargeExists(code, "Insert")==true)
		{
			throw new UpdateFailedException(this.getAdapterName()+
				".insert() (cannot insert DEPOSIT_CHARGE record for code - "+code+", "+
				"A record already exists with that code)");
		}

		//allocate a new DepositCharge
		depositCharge = (IDDepositCharge)depositChargeLookup.fetchEmpty();

		//set the DepositCharge id
		depositCharge.setId(newId("DEPOSIT_CHARGE"));


		//code
		depositCharge.setCode(code);

		//description
		String description = data.getDescription();
		// The description is set only when data reports the element present; otherwise the new
		// record keeps whatever fetchEmpty gave it.
		if (data.isElementPresent() == true) depositCharge.setDescription(description);


		//charge
		double charge = data.getCharge();
		// The double charge is wrapped as a currency value through the manager, with null passed
		// as its first argument.
		ICurrency depCharge = currencyManager.newCurrency(null, charge);
		depositCharge.setCharge(depCharge);


		//insert the DepositCharge
		try
		{
			depositChargeLookup.insert(depositCharge);
		}
		catch(VException ve)
		{
			throw new UpdateFailedException(this.getAdapterName()+
			".insert() (cannot insert DEPOSIT_CHARGE record for code - "+code+", "+
			"The insert failed)");
		}
		saveData(depositCharge, 3);
	}


	protected void update(ICDBData theData) throws UpdateFailedException
	{
		DepositChargeData data = (DepositChargeData)theData;

		String code = data.getCode();
		// Besides answering, this call loads the matched record into depositCharge, which the
		// clone below copies.
		if(depChargeExists(code, "Update")==false)
		{
			if(post == true)
			{
				// Only with post set does a missing code become an insert; otherwise update fails.
				insert(data);
				return;
			}

			throw new UpdateFailedException(this.getAdapterName()+
			".update() (cannot update DEPOIST_CHARGE record for code - "+code+", "+
			"A record does not exist)");
		}

		//keep a copy incase an update fails
		IDDepositCharge depChargeSave = (IDDepositCharge)depositCharge.clone();


		//description, an empty value clears it
		String desc = data.getDescription();
		// With the element present, an empty string clears the description and any other value
		// replaces it; with it absent, the stored description is kept.
		if (data.isElementPresent() == true)
		{
			if(desc.equals("") == true)
			{
				depChargeSave.setDescription(null);
			}
			else
			{
				depChargeSave.setDescription(desc);
			}
		}


		//charge
		double charge = data.getCharge();
		ICurrency depCharge = currencyManager.newCurrency(null, charge);
		// The charge is always overwritten from the data, even when it is unchanged.
		depChargeSave.setCharge(depCharge);


		//if the DepositCharge is different then update it
		if(depChargeSave.equals(depositCharge)==false)
		{
			// Reached only when the clone differs from the stored record; identical data causes no
			// write and no saveData call.
			try
			{
				depositChargeLookup.update(depChargeSave);
			}
			catch(VException ve)
			{
				throw new UpdateFailedException(this.getAdapterName()+
				".update() (cannot update DEPOSIT_CHARGE record for code - "+code+", "+
				"The update failed)");
			}
			saveData(depChargeSave, 2);
		}
	}

	protected void post(ICDBData theData) throws UpdateFailedException
	{
		post = true;
		try
		{
			update(theData);
		}
		finally
		{
			post = false;
		}
	}

	protected void delete(ICDBData theData) throws UpdateFailedException
	{
		DepositChargeData data = (DepositChargeData)theData;

		String code = data.getCode();

		//fetch the existing record
		if(depChargeExists(code, "Delete")==false)
		{
			throw new UpdateFailedException(this.getAdapterName()+
			".delete() (cannot delete DEPOSIT_CHARGE record for code - "+code+", "+
			"A record does not exist)");
		}

		//delete the DepositCharge
		try
		{
			// depositCharge here is the record that depChargeExists loaded for this code just
			// above.
			depositChargeLookup.delete(depositCharge);
		}
		catch(VException ve)
		{
			throw new UpdateFailedException(this.getAdapterName()+
			".delete() (cannot delete DEPOSIT_CHARGE record for code - "+code+", "+
			"The delete failed)");
		}
		saveData(depositCharge, 1);
	}


	protected boolean depChargeExists(String code, String action) throws UpdateFailedException
	{
		QQuery query = new QQuery();
		// The match is on code alone; if several records share a code, only the first returned is
		// kept.
		QCondition condition1 = new QCondition(new QField("IDDepositCharge", "code"), 0, code);

		query.setCondition(condition1);

		try
		{
			IDDepositCharge[] charges = (IDDepositCharge[])depositChargeLookup.fetchQuery(query);

			if(charges.length>0)
			{
				depositCharge = charges[0];
				return true;
			}
			else
			{
				return false;
			}
		}
		catch(VException ve)
		{
				// The action string passed by the caller names which operation's lookup failed.
				throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName()+
				".depChargeExists() (cannot "+action+" DEPOSIT_CHARGE for "+
				"CODE - "+code+", "+
				"lookup failed)", ve));
		}
	}
}
