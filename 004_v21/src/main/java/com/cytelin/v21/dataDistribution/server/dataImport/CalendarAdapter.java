package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.CalendarData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.CalendarDateRangeData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.iface.IDCalendar;
import com.cytelin.v21.iface.IDCalendarBoKeyLookup;
import com.cytelin.v21.iface.IDCalendarGroup;
import com.cytelin.v21.iface.IDCalendarGroupLookup;
import com.cytelin.v21.iface.IDCalendarLookup;
import com.cytelin.v21.iface.IDCalendarType;
import com.cytelin.v21.iface.IDCalendarTypeLookup;
import com.cytelin.v21.iface.IDDateBand;
import com.cytelin.v21.iface.IDDateBandLookup;
import com.cytelin.v21.iface.IDGeographicalRegion;
import com.cytelin.v21.iface.IDGeographicalRegionLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitBoKeyLookup;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDOrgUnitOrgStructTypeLinkLookup;
import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeBoKeyLookup;

import java.math.BigDecimal;
import java.util.Vector;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * Imports calendar date ranges for one org unit. processLogicalRecord resolves the org unit and
 * reference IDs into fields, then each date range record reuses them as its lookup key, so these
 * fields hold per-record state.
 */
public class CalendarAdapter extends CDBAdapter
{
	/**
	 * True only while post() runs update(). It lets update() insert a missing record and lets
	 * insert() skip its own existence check.
	 */
	protected boolean post = false;												// Whether we are in 'POST' mode
	protected IDCalendarLookup calendarLookup;									// DCalendar lookup
	protected IDCalendarBoKeyLookup calendarBoKeyLookup;						// DCalendar business object key lookup
	protected IDDateBandLookup dateBandLookup;									// DDateBand lookup
	protected IDCalendarTypeLookup calendarTypeLookup;							// DCalendarType lookup
	protected IDCalendarGroupLookup calendarGroupLookup = null;					// DCalendarGroup lookup
	protected IDGeographicalRegionLookup geogRegionLookup = null;				// DGeographicalRegion lookup
	protected IDOrgUnitLookup orgUnitLookup;									// DOrgUnit lookup
	protected IDOrgUnitBoKeyLookup orgUnitBoKeyLookup;							// DOrgUnitBoKey lookup
	protected IDOrganisationalUnitTypeBoKeyLookup orguTypeBoKeyLookup = null;	// DOrgUnitTypeBoKeyLookup lookup
	protected IDOrgUnitOrgStructTypeLinkLookup orgUnitOrgStructTypeLinkLookup = null;
																				// DOrgUnitOrgStructTypeLinkLookup lookup
	protected String calendarType         = null;								// Calendar Type
	protected String calendarGroup        = null;								// Calendar Group
	protected String geogRegion           = null;								// Geographical Region
	protected int dateBand                = 0;									// Date Band
	/**
	 * These IDs are set once per logical record by processLogicalRecord. insert, update, delete
	 * and getCalendar then read them as the calendar key, so they must be set before any date
	 * range is handled.
	 */
	protected BigDecimal orguId           = null;								// Org Unit ID
	protected BigDecimal parentOrguId     = null;								// Parent Org Unit ID
	protected BigDecimal caltId		      = null;								// Calendar Type ID
	protected BigDecimal calgId			  = null;								// Calendar Group ID
	protected BigDecimal datbId			  = null;								// Date Band ID
	protected BigDecimal georId		      = null;								// Geographical Region ID

	/**
	 * Return the name of the adapter.
	 * @return	the name of the adapter
	 */
	public String getName() { return "CALENDAR"; }

	/**
	 * Called to initialize the adapter.
	 * @param	instance		the configuration object instance
	 * @throws	VException		in the event of a problem
	 */
	public void initializeAdapter(IInstanceComponent instance) throws VException
	{
		// Repeated calls return early, so the lookups are fetched only once per adapter.
		if (super.initialized)
			return;
		super.initializeAdapter(instance);
		calendarLookup         = (IDCalendarLookup) getLookup("DCalendarLookup");
		calendarBoKeyLookup    = (IDCalendarBoKeyLookup) getLookup("DCalendarBoKeyLookup");
		dateBandLookup         = (IDDateBandLookup) getLookup("DDateBandLookup");
		calendarTypeLookup     = (IDCalendarTypeLookup) getLookup("DCalendarTypeLookup");
		calendarGroupLookup    = (IDCalendarGroupLookup) getLookup("DCalendarGroupLookup");
		orgUnitLookup          = (IDOrgUnitLookup) getLookup("DOrgUnitLookup");
		orgUnitBoKeyLookup     = (IDOrgUnitBoKeyLookup) getLookup("DOrgUnitBoKeyLookup");
		geogRegionLookup       = (IDGeographicalRegionLookup) getLookup("DGeographicalRegionLookup");
		orguTypeBoKeyLookup    = (IDOrganisationalUnitTypeBoKeyLookup) getLookup("DOrganisationalUnitTypeBoKeyLookup");
		orgUnitOrgStructTypeLinkLookup = (IDOrgUnitOrgStructTypeLinkLookup) getLookup("DOrgUnitOrgStructTypeLinkLookup");
	}

	/**
	 * Create a ICDBData instance containing the incoming data.
	 * @param	doc			the incoming data, as a DOM Document
	 * @return	a ICDBData object containing the data
	 */
	public ICDBData createData(Document doc)
	{
		CalendarData data = new CalendarData();
		data.setData(doc);
		return data;
	}

	/**
	 * Process the incoming data as a single logical record.
	 * @param	cdbData		the incoming data, containing all the records
	 */
	public void processLogicalRecord(ICDBData cdbData) throws UpdateFailedException
	{
		CalendarData data                                 = (CalendarData) cdbData;		// Calendar data
		CalendarDateRangeData[] dateRangeData             = data.getDateRanges();		// Date ranges
		Vector orgUnit                                    = null;						// Org Units
		BigDecimal id                                     = null;						// Org Unit ID
		int type                                          = 0;							// Org unit type constant value
		IDOrgUnit org                                     = null;						// Org unit

		// Find out the OrgUnit ID - this will depend on whether there is a PARENT defined for a transaction
		type            = getOrguType(data.getType());
		String parentOrguCode  = data.getParent();
		// With a parent, the org unit code is resolved among the parent's descendants of the given
		// type. Without one, it is resolved directly from the cache.
		if (data.isElementPresent())
		{
			// Parent is present
			parentOrguId  = super.orgUnitCache.getOrguId(parentOrguCode);
			// The type filter is the org unit type constant from getOrguType, not a database ID.
			orgUnit       = super.orgUnitCache.getDescendants(parentOrguId, new Integer(type), false);
			if (orgUnit == null)
				throw new UpdateFailedException(getAdapterName() + " (Cannot find OrgUnits with Parent OrgUnit of " + parentOrguId);
			// Find the descendant with the given code; the last match wins
			orguId = null;
			// Each candidate is fetched from the database. If any descendant ID has no org unit
			// row, getOrgUnit throws and the whole record fails.
			for (int x=0; x<orgUnit.size(); x++)
			{
				id = (BigDecimal) orgUnit.get(x);
				org = getOrgUnit(id);
				if (org.getCode().equals(data.getOrgUnitCode()))
					orguId = id;
			}
			// A null here means no descendant of the parent carries the requested code.
			if (orguId == null)
				throw new UpdateFailedException(getAdapterName() + " (Parent OrgUnit " + parentOrguCode +
						" not Parent of OrgUnit " + data.getOrgUnitCode() + ")");
		}
		else
			// Parent is not present
			orguId = super.orgUnitCache.getOrguId(data.getOrgUnitCode());

		// Find out the Calendar Type ID, Calendar Group ID, Date Band ID & Geog Region ID
		calendarType    = data.getCalendarType();
		// These lookups return null rather than failing when nothing matches. The null is stored
		// and later used as a key value on insert and in getCalendar.
		caltId          = getCaltId(calendarType);
		calendarGroup   = data.getCalendarGroup();
		calgId          = getCalgId(calendarGroup);
		dateBand        = data.getDateBand();
		datbId          = getDatbId(dateBand);
		geogRegion      = data.getGeogRegionCode();
		georId          = getGeorId(geogRegion);

		// Now process the date range records
		if (dateRangeData != null)
		{
			// Date ranges are applied in document order. A failure stops the remaining ranges, but
			// earlier ones have already been passed to the lookup and to saveData.
			for (int x=0; x<dateRangeData.length; x++)
			{
				// Perform the required DB operation
				switch (dateRangeData[x].getCrud())
				{
					// Delete
					case 'D':
						delete(dateRangeData[x]);
						break;
					// Insert
					case 'C':
						insert(dateRangeData[x]);
						break;
					// Post
					case 'P':
						post(dateRangeData[x]);
						break;
					// Update
					case 'U':
						update(dateRangeData[x]);
						break;
				}
			}
		}
	}

	/**
	 * Insert a new record.
	 * @param	theData	the calendar date range data to insert
	 */
	protected void insert(ICDBData theData) throws UpdateFailedException
	{
		CalendarDateRangeData data = (CalendarDateRangeData) theData;
		IDCalendar calendar = null;
		BigDecimal calendarId = null;

		// Check if a record does not exist - unless we are POST'ing, in which case assume it doesn't
		if (!post)
		{
			// Skipped under POST because update() has just found no record with this key.
			try
			{
				// Look for an existing Calendar record with the same key
				calendar = getCalendar(data);
				if (calendar != null)
					throw new UpdateFailedException(getAdapterName() + " (cannot insert CALENDAR - for ORG UNIT ID: " + orguId +
						" CALENDAR GROUP ID: " + calgId + " CALENDAR TYPE ID: " + caltId + " DATE BAND ID: " + datbId +
						" GEOG REGION ID: " + georId + " START DATE: " + data.getStartDate() + " record already exists)");
			}
			catch(VException ve)
			{
				throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert CALENDAR - "
					+ "for ORG UNIT ID: " + orguId + " CALENDAR GROUP ID: " + calgId + " CALENDAR TYPE ID: " + caltId
					+ " DATE BAND ID: " + datbId + " GEOG REGION ID: " + georId + " START DATE: " + data.getStartDate()
					+ " Calendar lookup failed)", ve));
			}
		}

		// Create a new IDCalendar instance
		calendar = calendarLookup.fetchEmpty();
		// Each insert takes a fresh ID from the CALENDAR sequence, even when POST creates the
		// record.
		calendarId = newId("CALENDAR");
		calendar.setId(calendarId);
		calendar.setCalendarGroupID(calgId);
		calendar.setOrguID(orguId);
		calendar.setDateBandID(datbId);
		calendar.setCalendarTypeID(caltId);
		calendar.setName(data.getName());
		calendar.setStartDate(data.getStartDate());
		calendar.setEndDate(data.getEndDate());
		// The interval number is boxed to an Integer for the setter.
		calendar.setInterval(new Integer(data.getIntervalNumber()));
		calendar.setGeographicRegionID(georId);

		// Insert it into the database
		try
		{
			calendarLookup.insert(calendar);
		}
		catch(VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert CALENDAR - " +
				calendarId + " Calendar insert failed.)", ve));
		}
		// Note the change (3 = insert)
		saveData(calendar, 3);
	}

	/**
	 * Post a record.
	 * @param	theData	the calendar date range data to post
	 */
	protected void post(ICDBData theData) throws UpdateFailedException
	{
		// If the record does not exist then it will be inserted, therefore POST is actually the same as UPDATE
		post = true;
		// The flag must be set before update() so a missing record is inserted rather than
		// rejected. It is cleared afterwards so later C and U records check existence again.
		try
		{
			update(theData);
		}
		finally
		{
			post = false;
		}
	}

	/**
	 * Update a record, or create it when POSTing.
	 * @param	theData	the calendar date range data to update
	 */
	protected void update(ICDBData theData) throws UpdateFailedException
	{
		CalendarDateRangeData data = (CalendarDateRangeData) theData;
		IDCalendar calendar = null;
		IDCalendar origCalendar = null;

		// The record is matched on org unit, group, type, date band, region and start date. These
		// key fields are therefore never changed by update; only name, end date and interval are.
		calendar = getCalendar(data);
		if (calendar == null)
		{
			// If we are POSTing then create a new record, otherwise it's an error
			if (post)
				insert(data);
			else
				throw new UpdateFailedException(getAdapterName() + " (cannot update CALENDAR - for ORG UNIT ID: " + orguId +
						" CALENDAR GROUP ID: " + calgId + " CALENDAR TYPE ID: " + caltId + " DATE BAND ID: " + datbId +
						" GEOG REGION ID: " + georId + " START DATE: " + data.getStartDate() + " record does not exist)");
		}
		else
		{
			// Amend the 'mutable' fields and store it back in the database

			// Clone the original for later comparison
			origCalendar = (IDCalendar) calendar.clone();

			// Set data
			calendar.setName(data.getName());
			calendar.setEndDate(data.getEndDate());
			calendar.setInterval(new Integer(data.getIntervalNumber()));

			// Store back into the database, unless there has been no change
			if (!origCalendar.equals(calendar))
			{
				try
				{
					calendarLookup.update(calendar);
				}
				catch(VException ve)
				{
					throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update CALENDAR - for ORG UNIT ID: "
						+ orguId + " CALENDAR GROUP ID: " + calgId + " CALENDAR TYPE ID: " + caltId + " DATE BAND ID: "
						+ datbId + " GEOG REGION ID: " + georId + " START DATE: " + data.getStartDate() + " Calendar update failed)", ve));
				}

				// Note the change (2 = update)
				saveData(calendar, 2);
			}
		}
	}

	/**
	 * Delete a record.
	 * @param	theData	the calendar date range data to delete
	 */
	protected void delete(ICDBData theData) throws UpdateFailedException
	{
		CalendarDateRangeData data = (CalendarDateRangeData) theData;
		IDCalendar calendar = null;

		// Only the first calendar matching the key is deleted.
		calendar = getCalendar(data);
		if (calendar == null)
			throw new UpdateFailedException(getAdapterName() + " (cannot delete CALENDAR - for ORG UNIT ID: " + orguId +
				" CALENDAR GROUP ID: " + calgId + " CALENDAR TYPE ID: " + caltId + " DATE BAND ID: " + datbId +
				" GEOG REGION ID: " + georId + " START DATE: " + data.getStartDate() + " record does not exist)");

		try
		{
			calendarLookup.delete(calendar);
		}
		catch(VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete CALENDAR - for ORG UNIT ID: " + orguId +
				" CALENDAR GROUP ID: " + calgId + " CALENDAR TYPE ID: " + caltId + " DATE BAND ID: " + datbId +
				" GEOG REGION ID: " + georId + " START DATE: " + data.getStartDate() + " Calendar lookup failed)", ve));
		}

		// Note the change (1 = delete)
		saveData(calendar, 1);
	}

	/**
	 * Get a Calendar Type ID.
	 * @param	code				the Calendar Type code
	 * @return	the Calendar Type ID, or null if none is found
	 */
	protected BigDecimal getCaltId(String code) throws UpdateFailedException
	{
		IDCalendarType[] calendarType = null;
		QQuery query = new QQuery();
		QCondition condition1;

		// Fetch the IDCalendarType
		condition1 = new QCondition(new QField("IDCalendarType", "code"), 0, code);
		query.setCondition(condition1);
		try
		{
			calendarType = (IDCalendarType[]) calendarTypeLookup.fetchQuery(query);
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch CALENDAR_TYPE - " +
				code + " Calendar Type lookup failed)", ve));
		}
		// An empty result gives null rather than an error. When several types share the code, only
		// the first is used.
		if (calendarType.length == 0)
			return null;
		return calendarType[0].getId();
	}

	/**
	 * Get a Calendar Group ID.
	 * @param	name				the Calendar Group Name
	 * @return	the Calendar Group ID, or null if none is found
	 */
	protected BigDecimal getCalgId(String name) throws UpdateFailedException
	{
		IDCalendarGroup[] calendarGroup = null;
		QQuery query = new QQuery();
		QCondition condition1;

		// Fetch the IDCalendarGroup
		condition1 = new QCondition(new QField("IDCalendarGroup", "name"), 0, name);
		query.setCondition(condition1);
		try
		{
			calendarGroup = (IDCalendarGroup[]) calendarGroupLookup.fetchQuery(query);
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch CALENDAR_GROUP - " +
				name + " Calendar Group lookup failed)", ve));
		}
		// An empty result gives null rather than an error. When several groups share the name,
		// only the first is used.
		if (calendarGroup.length == 0)
			return null;
		return calendarGroup[0].getId();
	}

	/**
	 * Get a Date Band ID.
	 * @param	constant			the Date Band constant
	 * @return	the Date Band ID, or null if none is found
	 */
	protected BigDecimal getDatbId(int constant) throws UpdateFailedException
	{
		IDDateBand[] dateBand = null;
		QQuery query = new QQuery();
		QCondition condition1;

		// Fetch the IDDateBand
		condition1 = new QCondition(new QField("IDDateBand", "constant"), 0, "" + constant);
		query.setCondition(condition1);
		try
		{
			dateBand = (IDDateBand[]) dateBandLookup.fetchQuery(query);
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch DATE_BAND - " +
				constant + " Date Band lookup failed)", ve));
		}
		// An empty result gives null rather than an error. Only the first matching date band is
		// used.
		if (dateBand.length == 0)
			return null;
		return dateBand[0].getId();
	}

	/**
	 * Get a Geographical Region ID.
	 * @param	code				the Geographical Region code
	 * @return	the Geographical Region ID, or null if none is found
	 */
	protected BigDecimal getGeorId(String code) throws UpdateFailedException
	{
		IDGeographicalRegion[] geogRegion = null;
		QQuery query = new QQuery();
		QCondition condition1;

		// Fetch the IDGeographicalRegion
		condition1 = new QCondition(new QField("IDGeographicalRegion", "code"), 0, code);
		query.setCondition(condition1);
		try
		{
			geogRegion = (IDGeographicalRegion[]) geogRegionLookup.fetchQuery(query);
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch GEOG_REGION - " +
				code + " Geog Region lookup failed)", ve));
		}
		// An empty result gives null rather than an error. Only the first matching region is used.
		if (geogRegion.length == 0)
			return null;
		return geogRegion[0].getId();
	}

	/**
	 * Fetch an Org Unit.
	 * @param	id					the Org Unit ID
	 * @return	the Org Unit
	 */
	protected IDOrgUnit getOrgUnit(BigDecimal id) throws UpdateFailedException
	{
		try
		{
			IDOrgUnit orgUnit = (IDOrgUnit) orgUnitLookup.fetchEqual(id);
			// A missing org unit is treated as a failure, unlike the ID lookups, which return
			// null.
			if (orgUnit == null)
				throw new UpdateFailedException(getAdapterName() + " (cannot fetch ORG_UNIT - " + id + " record does not exist)");
			return orgUnit;
		}
		catch(VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch ORG_UNIT - "
				+ id + " Org Unit lookup failed)", ve));
		}
	}

	/**
	 * Get an Organisational Unit Type constant value from its name.
	 * @param	type		the Organisational Unit Type name
	 * @return	the Organisational Unit Type constant value
	 */
	protected int getOrguType(String type) throws UpdateFailedException
	{
		IDOrganisationalUnitType[] orguType = null;
		int orgtId = 0;

		// Try and fetch it from the database
		try
		{
			orguType = orguTypeBoKeyLookup.fetchByName(type);
		}
		catch(VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch ORGU_TYPE - "
				+ type + " Org Unit Type lookup failed)", ve));
		}

		// Unlike the other lookups, an unknown type name is an error, since no descendant search
		// can run without it.
		if (orguType.length == 0)
			throw new UpdateFailedException(getAdapterName() + " (cannot fetch ORGU_TYPE - " + type + " no records found)");

		// Returns the type's constant, not its ID. The first match is used when several share the
		// name.
		orgtId = orguType[0].getConstant();
		return orgtId;
	}

	/**
	 * Fetch a Calendar record.
	 * @param    data    the calendar date range data
	 * @return   the Calendar found, else null if it doesn't exist
	 */
	protected IDCalendar getCalendar(CalendarDateRangeData data) throws UpdateFailedException
	{
		IDCalendar[] calendars = null;
		QQuery query         = new QQuery();
		// The condition values are the key fields set by processLogicalRecord plus this range's
		// start date. They must be current before this is called.
		QCondition condition1 = new QCondition(new QField("IDCalendar", "orguID"), 0, orguId);
		QCondition condition2 = new QCondition(new QField("IDCalendar", "calendarGroupID"), 0, calgId);
		QCondition condition3 = new QCondition(new QField("IDCalendar", "calendarTypeID"), 0, caltId);
		QCondition condition4 = new QCondition(new QField("IDCalendar", "dateBandID"), 0, datbId);
		QCondition condition5 = new QCondition(new QField("IDCalendar", "geographicRegionID"), 0, georId);
		QCondition condition6 = new QCondition(new QField("IDCalendar", "startDate"), 0, data.getStartDate());
		// The six key conditions are combined pairwise into one tree: (region, start date) with
		// ((org unit, group), (type, date band)).
		QCondition condition7 = new QCondition(condition1, 8, condition2);
		QCondition condition8 = new QCondition(condition3, 8, condition4);
		QCondition condition9 = new QCondition(condition5, 8, condition6);
		QCondition condition10 = new QCondition(condition7, 8, condition8);

		query.setCondition(new QCondition(condition9, 8, condition10));

		try
		{
			calendars = (IDCalendar[]) calendarLookup.fetchQuery(query);
			// No match returns null. Callers decide whether that is an error: insert requires it,
			// update and delete reject it unless POSTing.
			if (calendars.length == 0)
				return null;
		}
		catch(VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch CALENDAR - for ORG UNIT ID: " + orguId +
				" CALENDAR GROUP ID: " + calgId + " CALENDAR TYPE ID: " + caltId + " DATE BAND ID: " + datbId +
				" GEOG REGION ID: " + georId + " START DATE: " + data.getStartDate() + " Calendar lookup failed", ve));
		}

		// Return the first record found
		return calendars[0];
	}
}
