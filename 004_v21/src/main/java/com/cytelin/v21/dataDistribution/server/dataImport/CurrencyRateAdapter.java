/*
 * Imports currency-rate records from XML documents into the rate store. Each record is keyed by
 * org unit, region, from currency, to currency and to-date. fetchKey turns a CurrencyRateData into
 * a five-element key of resolved IDs plus a timestamp. insert, update and delete each pass that
 * key to fetchCurrencyRate to find the existing row before acting on it. post sets the shared post
 * flag and runs update, so a missing row is inserted instead of failing, and insert then skips its
 * duplicate check. Each successful write is handed to saveData with a number that differs per
 * operation.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.CurrencyRateData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.iface.IDCurrencyRate;
import com.cytelin.v21.iface.IDCurrencyRateLookup;

import java.math.BigDecimal;
import java.util.Vector;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.DateString;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Specialisation of the CDBAdapter class, this class contains all the specific
 * logic needed to create, replace and delete a CurrencyRate record.
 */
public class CurrencyRateAdapter extends BaseCoreSchemaAdapter
{
	/**
	 * Set only while post() runs; while it is true, update() falls back to insert() for a missing
	 * row and insert() skips its duplicate check.
	 */
	protected boolean post = false;
	/**
	 * Resolved in initializeAdapter; every fetch, insert, update and delete goes through it, so
	 * initialization must come before any of them.
	 */
	protected IDCurrencyRateLookup currencyRateLookup = null;

	public String getName()
	{
		return "CURRENCY_RATE";
	}

	public void initializeAdapter(IInstanceComponent instance)
		throws VException
	{

		// Returning early makes repeated initialization a no-op, so the lookup is resolved only
		// once.
		if (initialized)
		{
			return;
		}
		super.initializeAdapter(instance);
		currencyRateLookup = (IDCurrencyRateLookup)this.getLookup("DCurrencyRateLookup");
	}

	public ICDBData createData(Document doc)
	{
		CurrencyRateData data = new CurrencyRateData();
		data.setData(doc);
		return data;
	}

	protected void insert(ICDBData theData)
		throws UpdateFailedException
	{
		CurrencyRateData data = (CurrencyRateData)theData;
		IDCurrencyRate currencyRate = null;
		// The key holds, in order, org unit ID, region ID, from-currency ID, to-currency ID and
		// to-date; the casts below depend on that order.
		Object[] key = fetchKey(data);
		
		// On the post path, update() has just found this key missing, so the existence query is
		// not repeated.
		if (!post)
		{
			currencyRate = fetchCurrencyRate((BigDecimal)key[0], (BigDecimal)key[1], (BigDecimal)key[2], (BigDecimal)key[3], (LocalTimestamp)key[4]);

			if (currencyRate != null)
			{
				throw new UpdateFailedException(getAdapterName()+
						" (cannot insert CURRENCY_RATE for "+
						"ORGU_ID - "+key[0]+", "+
						"GEOR_ID - "+key[1]+", "+
						"LEGT_FROM_ID - "+key[2]+", "+
						"LEGT_TO_ID - "+key[3]+", "+
						"and CURT_TO_DATE - "+key[4]+
						". A record all ready exists)");
			}
		}

		// A fresh record from the lookup gets a new ID from newId and all five key fields from the
		// resolved key, then the from-date, rates and flags from the incoming data.
		currencyRate = (IDCurrencyRate)this.currencyRateLookup.fetchEmpty();
		BigDecimal id = newId("CURRENCY_RATE");
		currencyRate.setId(id);
		currencyRate.setOrgUnit((BigDecimal)key[0]);	// ORGU_ID
		currencyRate.setGeogRegion((BigDecimal)key[1]);	// GEOR_ID
		currencyRate.setFromCurrency((BigDecimal)key[2]);	// LEGT_FROM_ID
		currencyRate.setToCurrency((BigDecimal)key[3]);	// LEGT_TO_ID
		currencyRate.setToDate((LocalTimestamp)key[4]);	// CURT_TO_DATE, LocalTimestamp
		currencyRate.setFromDate(data.getFromDate());
		currencyRate.setBuyRate(new Double(data.getBuyRate()));
		currencyRate.setSellRate(new Double(data.getSellRate()));
		currencyRate.setReferal(data.isReferral());
		currencyRate.setInverted(data.isInvert());

		// now add the rate
		try
			{
			currencyRateLookup.insert(currencyRate);
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName()+
							" (cannot insert CURRENCY_RATE for "+
							"ORGU_ID - "+key[0]+", "+
							"GEOR_ID - "+key[1]+", "+
							"LEGT_FROM_ID - "+key[2]+", "+
							"LEGT_TO_ID - "+key[3]+", "+
							"and CURT_TO_DATE - "+key[4]+
							". The insert operation failed)", ve));
		}

		// The record handed to saveData is the one just inserted, carrying its new ID.
		saveData(currencyRate, 3);

	}

	/**
	 * Upsert entry point: update() either changes the existing row or, because post is set,
	 * inserts a new one.
	 */
	protected void post(ICDBData theData)
		throws UpdateFailedException
	{
		// The flag is cleared once update() finishes, whether or not it throws.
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

	protected void update(ICDBData theData)
		throws UpdateFailedException
	{
		CurrencyRateData data = (CurrencyRateData)theData;
		IDCurrencyRate currencyRate = null;
		Object[] key = fetchKey(data);

		// The lookup uses the full five-part key, so a differing to-date counts as a different
		// rate.
		currencyRate = fetchCurrencyRate((BigDecimal)key[0], (BigDecimal)key[1], (BigDecimal)key[2], (BigDecimal)key[3], (LocalTimestamp)key[4]);

		if (currencyRate == null)
		{
			// Only the post path turns a missing row into an insert; a plain update of a missing
			// row fails.
			if (post)
			{
				insert(theData);
				return;
			}

			throw new UpdateFailedException(getAdapterName()+
							" (cannot update CURRENCY_RATE for "+
							"ORGU_ID - "+key[0]+", "+
							"GEOR_ID - "+key[1]+", "+
							"LEGT_FROM_ID - "+key[2]+", "+
							"LEGT_TO_ID - "+key[3]+", "+
							"and CURT_TO_DATE - "+key[4]+
							". A record does not exist)");
		}

		// keep a copy in case update fails
		IDCurrencyRate currencyRateClone = (IDCurrencyRate) currencyRate.clone();

		// Only the from-date, the two rates and the two flags are taken from the data; the key
		// fields keep their stored values.
		currencyRateClone.setFromDate(data.getFromDate());
		currencyRateClone.setBuyRate(new Double(data.getBuyRate()));
		currencyRateClone.setSellRate(new Double(data.getSellRate()));
		currencyRateClone.setReferal(data.isReferral());
		currencyRateClone.setInverted(data.isInvert());

		// If the incoming values match the stored ones, nothing is written and saveData is not
		// called, so re-importing identical data changes nothing.
		if (!currencyRateClone.equals(currencyRate))
		{
			try
			{
				currencyRateLookup.update(currencyRateClone);
			}
			catch (VException ve)
			{
				throw new UpdateFailedException(createErrorMessage(getAdapterName()+
								" (cannot update CURRENCY_RATE for "+
								"ORGU_ID - "+key[0]+", "+
								"GEOR_ID - "+key[1]+", "+
								"LEGT_FROM_ID - "+key[2]+", "+
								"LEGT_TO_ID - "+key[3]+", "+
								"and CURT_TO_DATE - "+key[4]+
								". The update operation failed)", ve));
			}
			saveData(currencyRateClone, 2);
		}
	}

	protected void delete(ICDBData theData)
		throws UpdateFailedException
	{
		CurrencyRateData data = (CurrencyRateData)theData;
		IDCurrencyRate currencyRate = null;
		Object[] key = fetchKey(data);

		// The fetched record, not just the key, is needed because the lookup deletes a record
		// object.
		currencyRate = fetchCurrencyRate((BigDecimal)key[0], (BigDecimal)key[1], (BigDecimal)key[2], (BigDecimal)key[3], (LocalTimestamp)key[4]);

		if (currencyRate == null)
		{
			throw new UpdateFailedException(getAdapterName()+
							" (cannot delete CURRENCY_RATE for "+
							"ORGU_ID - "+key[0]+", "+
							"GEOR_ID - "+key[1]+", "+
							"LEGT_FROM_ID - "+key[2]+", "+
							"LEGT_TO_ID - "+key[3]+", "+
							"and CURT_TO_DATE - "+key[4]+
							". A record does not exist)");
		}

		// now delete the rate
		try
		{
			currencyRateLookup.delete(currencyRate);
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName()+
						" (cannot delete CURRENCY_RATE for "+
						"ORGU_ID - "+key[0]+", "+
						"GEOR_ID - "+key[1]+", "+
						"LEGT_FROM_ID - "+key[2]+", "+
						"LEGT_TO_ID - "+key[3]+", "+
						"and CURT_TO_DATE - "+key[4]+
						". The delete operation failed)", ve));
		}

		// The record passed to saveData is the one as last read before deletion.
		saveData(currencyRate, 1);
	}



	// TODO - implement
	public Object fetchEqual(Object[] keys) throws UpdateFailedException{return null;}

	// TODO - implement
	public Object fetchXML1(Object[] keys) throws UpdateFailedException{return null;}

	/*
		Gets the org unit ID for the org unit code that comes in with the data.
	*/
	protected BigDecimal getOrgUnitId(String orguCode) throws UpdateFailedException
	{
		// get the orgUnitId
		BigDecimal orgUnitId = orgUnitCache.getOrguId(orguCode);

		// An org unit code missing from orgUnitCache stops the import here rather than producing a
		// key with a null org unit ID.
		if (orgUnitId == null)
		{
			throw new UpdateFailedException(getAdapterName() + "Org Unit: " + orguCode + " not found in OrgUnitCache");
		}

		return orgUnitId;
	}

	public Object[] fetchKey(CurrencyRateData data) throws UpdateFailedException
	{
		Object[] key = null;
		Vector vector = new Vector();
		String code = null;
		BigDecimal id = null;

		// find the org unit id
		code = data.getCompanyCode();
		id = getOrgUnitId(code);
		vector.add(id);

		// now find the geographical region id
		code = data.getRegionCode();
		id = fetchRegionIdforCodeAndType(code, data.getRegionType());
		vector.add(id);

		// now find the legal tender (from/to)
		code = data.getCurrencyCodeFrom();
		id = fetchLegalTenderIdByCode(code);
		vector.add(id);

		code = data.getCurrencyCodeTo();
		id = fetchLegalTenderIdByCode(code);
		vector.add(id);

		// now do the date
		LocalTimestamp date = data.getToDate();

		// When data reports the element present, the incoming to-date becomes the fifth key part.
		// Otherwise a fixed timestamp parsed from a constant string is used, so every record
		// without a to-date shares that same key value.
		if(data.isElementPresent())
		{
			vector.add(date);
		}
		else
		{
			vector.add(DateString.parseLocalTimestamp("9999123023595900+0000"));
		}

		// The vector is copied into an array of exactly its size; with the five adds above, a
		// returned key always has five entries.
		key = new Object[vector.size()];

		for (int y = 0; y < vector.size(); y++)
		{
			Object ob = vector.get(y);
			key[y] = ob;
		}

		return key;
	}

	protected IDCurrencyRate fetchCurrencyRate(BigDecimal orguId, BigDecimal geoId, BigDecimal legTenderFrom, BigDecimal legTenderTo, LocalTimestamp date) throws UpdateFailedException
	{
		IDCurrencyRate[] currencyRate = null;

		try
		{
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(new QField("IDCurrencyRate", "orgUnit"), 0, orguId);
			QCondition condition2 = new QCondition(new QField("IDCurrencyRate", "geogRegion"), 0, geoId);
			QCondition condition3 = new QCondition(new QField("IDCurrencyRate", "fromCurrency"), 0, legTenderFrom);
			QCondition condition4 = new QCondition(new QField("IDCurrencyRate", "toCurrency"), 0, legTenderTo);
			QCondition condition5 = new QCondition(new QField("IDCurrencyRate", "toDate"), 0, date);

			// The five field conditions are joined pairwise with operator 8 into one tree: (from,
			// to) with (toDate with (orgUnit, region)). All five values therefore take part in the
			// match.
			QCondition condition6 = new QCondition(condition1, 8, condition2);
			QCondition condition7 = new QCondition(condition3, 8, condition4);
			QCondition condition8 = new QCondition(condition5, 8, condition6);
			QCondition condition = new QCondition(condition7, 8, condition8);

			query.setCondition(condition);

			currencyRate = (IDCurrencyRate[])currencyRateLookup.fetchQuery(query);

			// An empty result yields null; when several rows match, only the first one returned by
			// the lookup is used.
			if (currencyRate.length == 0)
			{
				return null;
			}
		}
		catch (VException ve)
		{
			// Lookup failures are wrapped with the full key so the message shows which rate could
			// not be read.
			throw new UpdateFailedException(createErrorMessage(getAdapterName()+
						" (cannot look up CURRENCY_RATE for "+
						"ORGU_ID - "+orguId+", "+
						"GEOR_ID - "+geoId+", "+
						"LEGT_FROM_ID - "+legTenderFrom+", "+
						"LEGT_TO_ID - "+legTenderTo+", "+
						"and CURT_TO_DATE - "+date+
						". The lookup operation failed)", ve));
		}

		return currencyRate[0];
	}

}
