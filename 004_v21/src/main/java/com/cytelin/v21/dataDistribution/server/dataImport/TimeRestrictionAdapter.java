/*
 * Applies time-restriction records read from an XML Document to the database through lookup
 * objects. The records are one parent TIME_RESTRICTION row keyed by code, plus child day rows (one
 * per day number) and date rows (one per date) that carry the parent's id. insert creates the
 * parent and then every child. update changes the parent's name, region and location, then
 * creates, deletes or changes single children according to each child's crud code. delete removes
 * all children before the parent, and post behaves like update but falls back to insert when the
 * code is not yet stored. The three exists-methods both answer a query and cache the first
 * matching row in a field, and later steps act on that cached row, so each check must run right
 * before the row is used.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.codegen.db.IDGeographicalRegionBoKeyLookup;
import com.cytelin.v21.codegen.db.IDLocationLookup;
import com.cytelin.v21.codegen.db.IDTimeRestrictDateLookup;
import com.cytelin.v21.codegen.db.IDTimeRestrictDaysLookup;
import com.cytelin.v21.codegen.db.IDTimeRestrictionLookup;
import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.TimeRestrictionData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.TimeRestrictionDatesData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.TimeRestrictionDaysData;
import com.cytelin.v21.dataDistribution.server.util.ValidateXMLDates;
import com.cytelin.v21.iface.IDGeographicalRegion;
import com.cytelin.v21.iface.IDLocation;
import com.cytelin.v21.iface.IDTimeRestrictDate;
import com.cytelin.v21.iface.IDTimeRestrictDays;
import com.cytelin.v21.iface.IDTimeRestriction;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTime;

public class TimeRestrictionAdapter extends CDBAdapter
{
	/**
	 * Set only while post() runs, so that update() inserts a missing record instead of failing;
	 * post() resets it in a finally block.
	 */
	protected boolean post = false;
	protected IDTimeRestrictionLookup timeRestrictionLookup;
	protected IDTimeRestrictDateLookup timeRestrictionDateLookup;
	protected IDTimeRestrictDaysLookup timeRestrictionDaysLookup;
	protected IDGeographicalRegionBoKeyLookup geoRegLookup;
	protected IDLocationLookup locationLookup;
	/**
	 * Row last found by timeRestrictionExists(); update() and delete() act on it and set it back
	 * to null when they complete normally. A lookup that finds nothing leaves the previous value
	 * here, so it is read only after a true result.
	 */
	protected IDTimeRestriction timeRestriction = null;
	/**
	 * Row last found by timeResDaysExists(); the D and U branches of update() delete or clone this
	 * row, so it is only meaningful right after that check.
	 */
	protected IDTimeRestrictDays timeRestrictionDays = null;
	/**
	 * Row last found by timeResDateExists(); used the same way as timeRestrictionDays, but by the
	 * date branches of update().
	 */
	protected IDTimeRestrictDate timeRestrictionDate = null;

	public String getName()
	{
		return "TIME_RESTRICTION";
	}

	public void initializeAdapter(IInstanceComponent instance)throws VException
	{
		// Returns early once the base class has marked itself initialized, so repeated calls do
		// not fetch the lookups again.
		if ( super.initialized )
			return;
		super.initializeAdapter( instance );
		// Each lookup is fetched by name and cast to its specific interface; a name registered
		// with another type fails here with a ClassCastException.
		timeRestrictionLookup = (IDTimeRestrictionLookup) super.getLookup("DTimeRestrictionLookup");
		timeRestrictionDateLookup = (IDTimeRestrictDateLookup) super.getLookup("DTimeRestrictDateLookup");
		timeRestrictionDaysLookup = (IDTimeRestrictDaysLookup) super.getLookup("DTimeRestrictDaysLookup");
		geoRegLookup = (IDGeographicalRegionBoKeyLookup) super.getLookup("DGeographicalRegionBoKeyLookup" );
		locationLookup = (IDLocationLookup) super.getLookup("DLocationLookup");
	}

	/**
	 * Wraps the parsed Document in a TimeRestrictionData, which insert, update and delete cast
	 * back from ICDBData.
	 */
	public ICDBData createData( Document doc )
	{
		TimeRestrictionData data = new TimeRestrictionData();
		data.setData( doc );
		return data;
	}

	/**
	 * Creates the parent row and all of its day and date children in one pass. It fails when a row
	 * with the same code already exists, or when the region code, or the location reference if
	 * present, does not resolve to exactly one row. The parent goes in first because each child
	 * stores timeResId, the id just allocated for it.
	 */
	protected void insert( ICDBData theData ) throws UpdateFailedException
	{
		TimeRestrictionData data = (TimeRestrictionData) theData;
		java.math.BigDecimal geoId;
		java.math.BigDecimal locId;
		java.math.BigDecimal timeResId = null;
		locId = null;

		String code = data.getCode();
		String name = data.getName();
		String regCode = data.getGeographicalRegion();
		String locCode = data.getLocation();

		if (data.isElementPresent())
		{
			// The location is resolved before the existence check, so an unknown reference fails
			// the insert even for a code that already exists. Without the element, locId stays
			// null and the new row gets a null location.
			locId = this.getLocationId(locCode, "Insert");
		}

		if (!this.timeRestrictionExists(code, "Insert"))
		{
			IDTimeRestriction timeRes = (IDTimeRestriction) this.timeRestrictionLookup.fetchEmpty();

			// The id allocated here is also set as the parent id on every day and date row below.
			timeResId = super.newId("TIME_RESTRICTION");
			timeRes.setId(timeResId);

			timeRes.setCode(code);
			timeRes.setName(name);

			// The region is required: getGeogRegionId throws unless exactly one region matches the
			// code.
			geoId = this.getGeogRegionId(regCode, "Insert");
			timeRes.setGeogId(geoId);
			timeRes.setLocationId(locId);
	
			try
			{
				// A VException from the lookup is rethrown as UpdateFailedException, with the code
				// in the message and the original exception passed to createErrorMessage.
				this.timeRestrictionLookup.insert(timeRes);
			}
			catch ( VException ve )
			{
				throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName()
						+ " (cannot " + "insert" + " TIME_RESTRICTION record" 
						+ " for CODE - " + code
						+ " "
						+ "Time Restriction"+" "+"insert"
						+" failed)", ve ) );
			}

			// In this class saveData gets 3 after each insert, 2 after each update and 1 after
			// each delete.
			super.saveData(timeRes, 3 );

			// Each days entry becomes a new TIME_RSTRCT_DAYS row; the crud code is not read on
			// insert.
			TimeRestrictionDaysData[] daysData = data.getTimeRestrictionDaysData();
			int i;

		

			for ( i = 0; i < daysData.length; i++ )
			{
				IDTimeRestrictDays timeResDays = (IDTimeRestrictDays) this.timeRestrictionDaysLookup.fetchEmpty();

				java.math.BigDecimal timeResDayId = super.newId("TIME_RSTRCT_DAYS");
				timeResDays.setId(timeResDayId);
				timeResDays.setTimeRestrictionId(timeResId);

				int dayNumber = daysData[i].getDayNumber();
				timeResDays.setDayNo( dayNumber );

				boolean allDay = daysData[i].getAllDay();
				timeResDays.setAllDay(allDay);

				// Times are parsed only for entries that do not cover the whole day; an all-day
				// entry always gets null start and stop times.
				if (allDay == false)
				{
					String startTimeStr = daysData[i].getStartTime();
					// When isElementPresent() reports false, the time is stored as null instead of
					// being parsed.
					if (daysData[i].isElementPresent())
					{
						try
						{
							// The time is read as four characters HHmm: for 0930 the hour is 9 and
							// the minute 30, with seconds fixed at 0.
							int hour = java.lang.Integer.parseInt( startTimeStr.substring(0, 2) );
							int min = java.lang.Integer.parseInt( startTimeStr.substring(2,4) );
							timeResDays.setStartTime( new LocalTime( hour, min, 0) );
						}
						catch ( Exception e )
						{
							// The catch takes any exception from substring or parseInt, such as a
							// string shorter than four characters or non-digits, and reports it as
							// a bad time with the raw string.
							throw new UpdateFailedException( super.getAdapterName() + ".insert() (Invalid Time Restriction Days start time " + startTimeStr);
						}
					}
					else
					{
						timeResDays.setStartTime(null);
					}


					String stopTimeStr = daysData[i].getStopTime();
					if (daysData[i].isElementPresent())
					{
						try
						{
							int hour = java.lang.Integer.parseInt( stopTimeStr.substring(0, 2) );
							int min = java.lang.Integer.parseInt( stopTimeStr.substring(2,4) );
							timeResDays.setStopTime( new LocalTime( hour, min, 0) );
						}
						catch ( Exception e )
						{
							throw new UpdateFailedException( super.getAdapterName() + ".insert() (Invalid Time Restriction Days stop time " + stopTimeStr);
						}
					}
					else
					{
						timeResDays.setStopTime(null);
					}
				}
				else
				{
					timeResDays.setStopTime(null);
					timeResDays.setStartTime(null);
				}

				try
				{
					// The row is inserted only after all of its fields are set, so a bad time
					// aborts before anything is written for this entry.
					this.timeRestrictionDaysLookup.insert(timeResDays);
				}
				catch ( VException ve )
				{
					throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName()
							+ " (cannot " + "insert" + " TIME_RSTRCT_DAYS record" 
							+ " for ID - " + timeResDayId
							+ "  "
							+ "Time"+" "+"Restriction"+" "+"Days"+" "+"insert"
							+" failed)", ve ) );
				}

				super.saveData(timeResDays, 3 );

			}

			// Date entries follow the same pattern as day entries, except that they are keyed by a
			// date string instead of a day number.
			TimeRestrictionDatesData[] datesData = data.getTimeRestrictionDatesData();

			for ( i = 0; i < datesData.length; i++ )
			{
				IDTimeRestrictDate timeResDate = (IDTimeRestrictDate) this.timeRestrictionDateLookup.fetchEmpty();

				java.math.BigDecimal timeResDateId = super.newId("TIME_RSTRCT_DATE");
				timeResDate.setId(timeResDateId);
				timeResDate.setTimeRestrictionId(timeResId);

				boolean allDay = datesData[i].getAllDay();
				timeResDate.setAllDay(allDay);

				String dateStr = datesData[i].getDate();
				LocalDate date;
				// An empty date string skips validation and leaves the date unset on the new row.
				if (dateStr.length() > 0)
				{
					ValidateXMLDates vDate = new ValidateXMLDates();
					// checkDate must accept the string before it is split into numbers; a rejected
					// date aborts the whole insert.
					boolean validDate = vDate.checkDate(dateStr, true);
					if (validDate != true)
					{
						throw new UpdateFailedException( super.getAdapterName() + ".insert() (cannot insert TIME_RSTRCT_DATE record, Invalid date - " + dateStr + " Time Restriction Date insert failed)" );
					}

					// checkDate has accepted the string, which is now read as yyyyMMdd. LocalDate
					// is given the full year and the month 1-12.
					int year = java.lang.Integer.parseInt( dateStr.substring(0, 4) );
					int month = java.lang.Integer.parseInt( dateStr.substring(4,6) );
					int day = java.lang.Integer.parseInt( dateStr.substring(6,8) );

					date = new LocalDate( year, month, day );
					timeResDate.setDate( date );
				}

				// Same time handling as for day rows: parsed only for non-all-day entries and only
				// when isElementPresent() reports true.
				if (allDay == false)
				{
					String startTimeStr = datesData[i].getStartTime();
					if (datesData[i].isElementPresent())
					{
						try
						{
							int hour = java.lang.Integer.parseInt( startTimeStr.substring(0, 2) );
							int min = java.lang.Integer.parseInt( startTimeStr.substring(2,4) );
							timeResDate.setStartTime( new LocalTime( hour, min, 0) );
						}
						catch ( Exception e )
						{
							throw new UpdateFailedException( super.getAdapterName() + ".insert() (Invalid TIME_RSTRCT_DATE, start time - " + startTimeStr );
						}
					}
					else
					{
						timeResDate.setStartTime(null);
					}


					String stopTimeStr = datesData[i].getStopTime();
					if (datesData[i].isElementPresent())
					{
						try
						{
							int hour = java.lang.Integer.parseInt( stopTimeStr.substring(0, 2) );
							int min = java.lang.Integer.parseInt( stopTimeStr.substring(2,4) );
							timeResDate.setStopTime( new LocalTime( hour, min, 0) );
						}
						catch ( Exception e )
						{
							throw new UpdateFailedException( super.getAdapterName() + ".insert() (Invalid TIME_RSTRCT_DATE, stop time - " + stopTimeStr );
						}
					}
					else
					{
						timeResDate.setStopTime(null);
					}
				}
				else
				{
					timeResDate.setStopTime(null);
					timeResDate.setStartTime(null);
				}

				try
				{
					// The message built on failure identifies the row by its date, read back from
					// the row itself.
					this.timeRestrictionDateLookup.insert(timeResDate);
				}
				catch ( VException ve )
				{
					throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName()
							+ " (cannot " + "insert" + " TIME_RSTRCT_DATE record" 
							+ " for DATE - " + timeResDate.getDate()
							+ " "
							+ "Time"+" "+"Restriction"+" "+"Date"+" "+"insert"
							+" failed)", ve ) );
				}

				super.saveData(timeResDate, 3 );

			}
		}
		else
		{
			// A code that already exists is an error on insert; post() never reaches this path for
			// a stored code, because update() handles that case.
			throw new UpdateFailedException( super.getAdapterName() + ".insert() (cannot insert TIME_RESTRICTION record" + " for code - " + code + ", The records already exists)" );
		}
	}

	/**
	 * Upsert entry point: update() checks the flag and inserts when the code is not found. The
	 * finally block resets the flag even when update() throws, so a later plain update() still
	 * rejects missing records.
	 */
	protected void post( ICDBData theData ) throws UpdateFailedException
	{
		this.post = true;
		try
		{
			this.update(theData);
		}
		finally
		{
			this.post = false;
		}
	}

	/**
	 * Updates an existing parent, then applies changes child by child. Parent fields are changed
	 * on the row cached by timeRestrictionExists and written only if the row no longer equals its
	 * clone. Children follow their crud code: C creates, D deletes, U changes, and an entry with
	 * any other code is skipped.
	 */
	protected void update( ICDBData theData ) throws UpdateFailedException
	{
		TimeRestrictionData data = (TimeRestrictionData) theData;
		java.math.BigDecimal geoId;
		java.math.BigDecimal locId;
		locId = null;

		String code = data.getCode();
		String name;
		String regCode;
		String locCode;

		// This check also loads this.timeRestriction, which every later step in the else branch
		// reads.
		if (this.timeRestrictionExists(code, "Update") != true)
		{
			if ( this.post )
			{
				// Only reached through post(): the whole data, children included, is inserted as
				// new, and the children's crud codes are not read.
				this.insert(data);
				return;
			}
			else
			{
				throw new UpdateFailedException( super.getAdapterName() + ".update() (cannot update TIME_RESTRICTION record" + " for CODE - " + code + ", The record does not exist" );
			}
		}
		else
		{

			java.math.BigDecimal timeResId = this.timeRestriction.getId();

			// The clone is a snapshot of the stored values, so an unchanged parent is neither
			// written nor passed to saveData.
			IDTimeRestriction saveTimeRestriction = (IDTimeRestriction) this.timeRestriction.clone();
	
			name = data.getName();
			this.timeRestriction.setName(name);
	
			regCode = data.getGeographicalRegion();
			geoId = this.getGeogRegionId(regCode, "Update");
			this.timeRestriction.setGeogId(geoId);
	
			locCode = data.getLocation();
			// A missing location element leaves locId null, so an update without it sets the
			// stored location to null instead of keeping the old one.
			if (data.isElementPresent())
			{
				locId = this.getLocationId(locCode, "Insert");
			}
			this.timeRestriction.setLocationId(locId);
	
			// The update and saveData run only when equals reports that the edited row differs
			// from the snapshot taken before the edits.
			if ( !this.timeRestriction.equals(saveTimeRestriction) )
			{
				try
				{
					this.timeRestrictionLookup.update(this.timeRestriction);
				}
				catch ( VException ve )
				{
					throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName()
							+ " (cannot " + "update" + " TIME_RESTRICTION record" 
							+ " for CODE - " + code
							+ " "
							+ "Time Restriction"+" "+"update"
							+" failed)", ve ) );
				}
	
				super.saveData(this.timeRestriction, 2 );
			}

			TimeRestrictionDaysData[] daysData = data.getTimeRestrictionDaysData();
			int i;

			for ( i = 0; i < daysData.length; i++ )
			{
				String crud = daysData[i].getCrud();
				// The C, D and U tests are separate ifs, but a code can equal at most one of them,
				// so each entry takes at most one branch.
				if (crud.equals("C"))
				{
					int dayNumber = daysData[i].getDayNumber();

					// For C, an existing row with the same parent id and day number is an error,
					// so this path never adds a second row for that pair.
					if (this.timeResDaysExists(timeResId, dayNumber, "Update") == true)
					{
						throw new UpdateFailedException( super.getAdapterName() + ".update() (cannot insert TIME_RSTRCT_DAYS record" + " for DAY - " + dayNumber + " and ID - " + timeResId + ", The record already exists" );
					}

					IDTimeRestrictDays timeResDays = (IDTimeRestrictDays) this.timeRestrictionDaysLookup.fetchEmpty();

					// From here the new row is built exactly as in insert(), apart from the
					// duplicate check above.
					java.math.BigDecimal timeResDayId = super.newId("TIME_RSTRCT_DAYS");
					timeResDays.setId(timeResDayId);
					timeResDays.setTimeRestrictionId(timeResId);
	
					timeResDays.setDayNo(dayNumber);
	
					boolean allDay = daysData[i].getAllDay();
					timeResDays.setAllDay(allDay);
	
					if (allDay == false)
					{
						String startTimeStr = daysData[i].getStartTime();
						if (daysData[i].isElementPresent())
						{
							try
							{
								int hour = java.lang.Integer.parseInt( startTimeStr.substring(0, 2) );
								int min = java.lang.Integer.parseInt( startTimeStr.substring(2,4) );
								timeResDays.setStartTime( new LocalTime( hour, min, 0) );
							}
							catch ( Exception e )
							{
								throw new UpdateFailedException( super.getAdapterName() + ".update() (Invalid Time Restriction Days start time " + startTimeStr );
							}
						}
						else
						{
							timeResDays.setStartTime(null);
						}
	
	
						String stopTimeStr = daysData[i].getStopTime();
						if (daysData[i].isElementPresent())
						{
							try
							{
								int hour = java.lang.Integer.parseInt( stopTimeStr.substring(0, 2) );
								int min = java.lang.Integer.parseInt( stopTimeStr.substring(2,4) );
								timeResDays.setStopTime( new LocalTime( hour, min, 0) );
							}
							catch ( Exception e )
							{
								throw new UpdateFailedException( super.getAdapterName() + ".update() (Invalid Time Restriction Days stop time " + stopTimeStr );
							}
						}
						else
						{
							timeResDays.setStopTime(null);
						}
					}
					else
					{
						timeResDays.setStopTime(null);
						timeResDays.setStartTime(null);
					}

					try
					{
						this.timeRestrictionDaysLookup.insert(timeResDays);
					}
					catch ( VException ve )
					{
						throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName()
								+ " (cannot " + "update" + " TIME_RSTRCT_DAYS record" 
								+ " for ID - " + timeResDayId
								+ " "
								+ "Time Restriction Days" +" "+"update"
								+" failed)", ve ) );
					}
	
					super.saveData(timeResDays, 3 );
				}

				if (crud.equals("D"))
				{
					int dayNumber = daysData[i].getDayNumber();

					// For D, this check both confirms the row and loads it into
					// this.timeRestrictionDays, which is the row deleted next, so no row is built
					// from the input.
					if (this.timeResDaysExists(timeResId, dayNumber, "Update") != true)
					{
						throw new UpdateFailedException( super.getAdapterName() + ".update() (cannot delete TIME_RSTRCT_DAYS record" + " for TRDY_DAY_NO - " + dayNumber + " and TRES_ID - " + timeResId + ", The record does not exist)" );
					}

					try
					{
						this.timeRestrictionDaysLookup.delete(this.timeRestrictionDays);
					}
					catch ( VException ve )
					{
						throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName()
							+ " (cannot " + "delete" + " TIME_RSTRCT_DAYS record" 
							+ " for TRDY_DAY_NO - " + dayNumber
							+ " and TRES_ID - " + timeResId
							+ " "
							+ "Time"+" "+"Restriction"+" "+"Days"+" "+"delete"
							+" failed)", ve ) );
					}
	
					super.saveData(this.timeRestrictionDays, 1 );
				}

				if (crud.equals("U"))
				{
					int dayNumber = daysData[i].getDayNumber();

					if (this.timeResDaysExists(timeResId, dayNumber, "Update") != true)
					{
						throw new UpdateFailedException( super.getAdapterName() + ".update() (cannot update TIME_RSTRCT_DAYS record" + " for DAY - " + dayNumber + " and TRES ID - " + timeResId + ", The record does not exist" );
					}

					// For U, the loaded row is cloned and the input applied to the clone, so
					// comparing the clone with the loaded row tells whether anything changed. The
					// clone is what gets written, and the day number itself is never changed.
					IDTimeRestrictDays savedays = (IDTimeRestrictDays) this.timeRestrictionDays.clone();

					boolean allDay = daysData[i].getAllDay();
					savedays.setAllDay(allDay);

					if (allDay == false)
					{
						String startTimeStr = daysData[i].getStartTime();
						if (daysData[i].isElementPresent())
						{
							try
							{
								int hour = java.lang.Integer.parseInt( startTimeStr.substring(0, 2) );
								int min = java.lang.Integer.parseInt( startTimeStr.substring(2,4) );
								savedays.setStartTime( new LocalTime( hour, min, 0) );
							}
							catch ( Exception e )
							{
								throw new UpdateFailedException( super.getAdapterName() + ".update() (Invalid Time Restriction Days start time " + startTimeStr );
							}
						}
						else
						{
							savedays.setStartTime(null);
						}
	
	
						String stopTimeStr = daysData[i].getStopTime();
						if (daysData[i].isElementPresent())
						{
							try
							{
								int hour = java.lang.Integer.parseInt( stopTimeStr.substring(0, 2) );
								int min = java.lang.Integer.parseInt( stopTimeStr.substring(2,4) );
								savedays.setStopTime( new LocalTime( hour, min, 0) );
							}
							catch ( Exception e )
							{
								throw new UpdateFailedException( super.getAdapterName() + ".update() (Invalid Time Restriction Days stop time " + stopTimeStr );
							}
						}
						else
						{
							savedays.setStopTime(null);
						}
					}
					else
					{
						savedays.setStopTime(null);
						savedays.setStartTime(null);
					}

					// When the incoming values match the stored row, neither the update nor
					// saveData runs.
					if ( !savedays.equals(this.timeRestrictionDays) ) 
					{
						try
						{
							this.timeRestrictionDaysLookup.update(savedays);
						}
						catch ( VException ve )
						{
							throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName()
									+ " (cannot " + "update" + " TIME_RSTRCT_DAYS record" 
									+ " for TRDY_DAY_NO - " + dayNumber
									+ " and TRES_ID - " + timeResId
									+ " "
									+ "Time Restriction Days update"
									+" failed)", ve ) );
						}
	
						super.saveData(savedays, 2 );
					}
				}
			}

			TimeRestrictionDatesData[] datesData = data.getTimeRestrictionDatesData();

			for ( i = 0; i < datesData.length; i++ )
			{
				String crud = datesData[i].getCrud();

				// The date is parsed once before the crud branches, so C, D and U all key on it.
				// With an empty string it stays null, and the existence checks then query with a
				// null date.
				LocalDate date = null;
				String dateStr = datesData[i].getDate();
				if (dateStr.length() > 0)
				{
					// A date that checkDate rejects aborts the update whatever the entry's crud
					// code is.
					ValidateXMLDates vDate = new ValidateXMLDates();
					boolean validDate = vDate.checkDate(dateStr, true);
					if (validDate != true)
					{
						throw new UpdateFailedException( super.getAdapterName() + ".update() (cannot insert TIME_RSTRCT_DATE record" + ", Invalid date - " + dateStr );
					}

					int year = java.lang.Integer.parseInt( dateStr.substring(0, 4) );
					
					int month = java.lang.Integer.parseInt( dateStr.substring(4,6) );

					int day = java.lang.Integer.parseInt( dateStr.substring(6,8) );

					date = new LocalDate( year, month, day );
				}

				if (crud.equals("C"))
				{
					// The empty row is fetched before the duplicate check; when that check throws,
					// this row is simply dropped.
					IDTimeRestrictDate timeResDate = (IDTimeRestrictDate) this.timeRestrictionDateLookup.fetchEmpty();

					if (this.timeResDateExists(timeResId, date, "Update") == true)
					{
						throw new UpdateFailedException( super.getAdapterName() + ".update() (cannot insert TIME_RSTRCT_DATE record" + " for TRES_ID - " + timeResId + " and TRDT_DATE - " + date + ", the record already exists" );
					}

					java.math.BigDecimal timeResDateId = super.newId("TIME_RSTRCT_DATE");
					timeResDate.setId(timeResDateId);

					timeResDate.setTimeRestrictionId(timeResId);

					// date is null here when the input date string was empty.
					timeResDate.setDate( date );
		
					boolean allDay = datesData[i].getAllDay();
					timeResDate.setAllDay(allDay);
		
					if (allDay == false)
					{
						String startTimeStr = datesData[i].getStartTime();
						if (datesData[i].isElementPresent())
						{
							try
							{
								int hour = java.lang.Integer.parseInt( startTimeStr.substring(0, 2) );
								int min = java.lang.Integer.parseInt( startTimeStr.substring(2,4) );
								timeResDate.setStartTime( new LocalTime( hour, min, 0) );
							}
							catch ( Exception e )
							{
								throw new UpdateFailedException( super.getAdapterName() + ".update() (Invalid TIME_RSTRCT_DATE, start time - " + startTimeStr );
							}
						}
						else
						{
							timeResDate.setStartTime(null);
						}
	
	
						String stopTimeStr = datesData[i].getStopTime();
						if (datesData[i].isElementPresent())
						{
							try
							{
								int hour = java.lang.Integer.parseInt( stopTimeStr.substring(0, 2) );
								int min = java.lang.Integer.parseInt( stopTimeStr.substring(2,4) );
								timeResDate.setStopTime( new LocalTime( hour, min, 0) );
							}
							catch ( Exception e )
							{
								throw new UpdateFailedException( super.getAdapterName() + ".update() (Invalid TIME_RSTRCT_DATE, stop time - " + stopTimeStr );
							}
						}
						else
						{
							timeResDate.setStopTime(null);
						}
					}
					else
					{
						timeResDate.setStopTime(null);
						timeResDate.setStartTime(null);
					}

					try
					{
						this.timeRestrictionDateLookup.insert(timeResDate);
					}
					catch ( VException ve )
					{
						throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName()
								+ " (cannot " + "insert" + " TIME_RSTRCT_DATE record" 
								+ " for date - " + timeResDate.getDate()
								+ " "
								+ "Time Restriction Date insert"
								+" failed)", ve ) );
					}
	
					super.saveData(timeResDate, 3 );
				}

				if (crud.equals("D"))
				{
					// For D, the check loads this.timeRestrictionDate, and that loaded row is what
					// gets deleted.
					if (this.timeResDateExists(timeResId, date, "Update") != true)
					{
						throw new UpdateFailedException( super.getAdapterName() + ".update() (cannot delete TIME_RSTRCT_DATE record" + " for TRES_ID - " + timeResId + " and TRDT_DATE = " + date + ", the record does not exist" );
					}

					try
					{
						this.timeRestrictionDateLookup.delete(this.timeRestrictionDate);
					}
					catch ( VException ve )
					{
						throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName()
							+ " (cannot " + "delete" + " TIME_RSTRCT_DATE record" 
							+ " for TRDT_DATE - " + date
							+ " and TRES_ID - " + timeResId
							+ " "
							+ "Time Restriction Date delete"
							+" failed)", ve ) );
					}

					super.saveData(this.timeRestrictionDate, 1 );
				}

				if (crud.equals("U"))
				{
					if ( this.timeResDateExists(timeResId, date, "Update") != true )
					{
						throw new UpdateFailedException( super.getAdapterName() + ".update() (cannot update TIME_RSTRCT_DATE record" + " for TRES_ID - " + timeResId + " and TRDT_DATE = " + date + ", the record does not exist" );
					}

					// For U, the loaded row is cloned and changed as for day rows, and the date
					// that identifies it stays as it was.
					IDTimeRestrictDate savedate = (IDTimeRestrictDate) this.timeRestrictionDate.clone();

					boolean allDay = datesData[i].getAllDay();
					savedate.setAllDay(allDay);

					if (allDay == false)
					{
						String startTimeStr = datesData[i].getStartTime();
						if (datesData[i].isElementPresent())
						{
							try
							{
								int hour = java.lang.Integer.parseInt( startTimeStr.substring(0, 2) );
								int min = java.lang.Integer.parseInt( startTimeStr.substring(2,4) );
								savedate.setStartTime( new LocalTime( hour, min, 0) );
							}
							catch ( Exception e )
							{
								throw new UpdateFailedException( super.getAdapterName() + ".update() (Invalid TIME_RSTRCT_DATE, start time - " + startTimeStr );
							}
						}
						else
						{
							savedate.setStartTime(null);
						}


						String stopTimeStr = datesData[i].getStopTime();
						if (datesData[i].isElementPresent())
						{
							try
							{
								int hour = java.lang.Integer.parseInt( stopTimeStr.substring(0, 2) );
								int min = java.lang.Integer.parseInt( stopTimeStr.substring(2,4) );
								savedate.setStopTime( new LocalTime( hour, min, 0) );
							}
							catch ( Exception e )
							{
								throw new UpdateFailedException( super.getAdapterName() + ".update() (Invalid TIME_RSTRCT_DATE, stop time - " + stopTimeStr );
							}
						}
						else
						{
							savedate.setStopTime(null);
						}
					}
					else
					{
						savedate.setStopTime(null);
						savedate.setStartTime(null);
					}

					// The row is written only when the edited clone differs from the stored row.
					if (!savedate.equals(this.timeRestrictionDate) )
					{
						try
						{
							this.timeRestrictionDateLookup.update(savedate);
						}
						catch ( VException ve )
						{
							throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName()
									+ " (cannot " + "update" + " TIME_RSTRCT_DATE record" 
									+ " for TRDT_DATE - " + date
									+ " and TRES_ID - " + timeResId
									+ " "
									+ "Time Restriction Date update"
									+" failed", ve ) );
						}
	
						super.saveData(savedate, 2 );
					}
				}
			}
			// Cleared only when the update finishes normally; an exception leaves the cached
			// parent in place until the next successful exists-check replaces it.
			this.timeRestriction = null;

		}
	}

	  /**
	   * Removes all day rows, then all date rows, then the parent, so no child is left pointing at
	   * a deleted parent id. The code must exist, and that check loads this.timeRestriction, whose
	   * id drives both child queries.
	   */
	  protected void delete( ICDBData theData ) throws UpdateFailedException
	    {
			TimeRestrictionData data = (TimeRestrictionData) theData;

			String code = data.getCode();

			if (this.timeRestrictionExists(code, "Delete") != true)
			{
				throw new UpdateFailedException( super.getAdapterName() + ".delete() (cannot delete TIME_RESTRICTION record" + " for code - " + code + ", The record does not exist" );
			}

			// Find/delete all the TIME_RSTRCT_DAYS records which match the  Id (Foreign Key)
			QQuery query = new QQuery();
			// Selects the day rows by their timeRestrictionId field, using the id of the parent
			// loaded above.
			QCondition condition1 = new QCondition(new QField( "IDTimeRestrictDays","timeRestrictionId" ), 0, this.timeRestriction.getId() );
			query.setCondition(condition1);

			try
			{
				IDTimeRestrictDays[] timeResDays = this.timeRestrictionDaysLookup.fetchQuery( query );
				// Having no day rows is not an error: a warning is logged and the delete goes on
				// to the date rows.
				if (timeResDays.length > 0)
				{
					for (int i = 0; i < timeResDays.length; i++ )
					{
						try
						{
							this.timeRestrictionDaysLookup.delete(timeResDays[i]);
						}
						catch ( VException ve )
						{
							throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName()
								+ " (cannot " + "delete" + " TIME_RSTRCT_DAYS record" 
								+ " for ID - " + timeRestriction.getId()
								+ " "
								+ "Time Restriction Days delete"
								+" failed)", ve ) );
						}
	
						// Each child is passed to saveData right after its own delete, so rows
						// deleted before a failure have already been recorded.
						super.saveData( timeResDays[i], 1 );
					}
				}
				else
				{
					super.log.logWarn( super.getAdapterName() + ".delete() - No TIME_RSTRCT_DAYS records for TRES_ID - " + timeRestriction.getId() + ", to delete" );
				}
			}
			catch ( VException ve )
			{
				throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName() + " (cannot " + "delete" + " TIME_RSTRCT_DAYS records" + " for TRES_ID - " + this.timeRestriction.getId() + " lookup failed)", ve ) );
			}

			// Find/delete all the TIME_RSTRCT_DATE records which match the  Id (Foreign Key)
			query = new QQuery();
			// The same query pattern, this time for the date rows of the same parent.
			condition1 = new QCondition(new QField( "IDTimeRestrictDate","timeRestrictionId" ), 0, this.timeRestriction.getId() );
			query.setCondition(condition1);

			try
			{
				IDTimeRestrictDate[] timeResDate = this.timeRestrictionDateLookup.fetchQuery( query );
				if (timeResDate.length > 0)
				{
					for (int i=0; i < timeResDate.length; i++ )
					{
						try
						{
							this.timeRestrictionDateLookup.delete(timeResDate[i]);
						}
						catch ( VException ve )
						{
							throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName()
								+ " (cannot " + "delete" + " TIME_RSTRCT_DATE record" 
								+ " for ID - " + this.timeRestriction.getId()
								+ " "
								+ "Time Restriction Date delete"
								+ " failed)", ve ) );
						}
	
						super.saveData( timeResDate[i], 1 );
					}
				}
				else
				{
					// As with day rows, having no date rows only logs a warning.
					super.log.logWarn( super.getAdapterName() + ".delete() - No TIME_RSTRCT_DATE records for TRES_ID - " + this.timeRestriction.getId() + ", to delete" );
				}
			}
			catch ( VException ve )
			{
				throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName()
					+ " (cannot " + "delete" + " TIME_RSTRCT_DATE records" + " for TRES_ID - " + this.timeRestriction.getId() + " lookup failed)", ve ) );
			}
			
			// Now delete the TIME_RESTRICTION records
			try
			{
				// The parent is deleted last, after both sets of children have gone.
				this.timeRestrictionLookup.delete(this.timeRestriction);
			}
			catch ( VException ve )
			{
				throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName()
						+ " (cannot " + "delete" + " TIME_RESTRICTION record" 
						+ " for TRES_ID - " + timeRestriction.getId()
						+ " "
						+ "Time Restriction delete"
						+" failed", ve ) );
			}

			super.saveData( this.timeRestriction, 1);
			// Clearing the cached parent means later code cannot act on a row that has just been
			// deleted.
			this.timeRestriction = null;

	}

	/**
	 * Resolves a region code to its id through fetchByCode. Exactly one match is required; none or
	 * several both end in an UpdateFailedException. The action word only changes the error text.
	 */
	protected java.math.BigDecimal getGeogRegionId( String code, String action ) throws UpdateFailedException
	{
		try
		{
			IDGeographicalRegion[] geoReg = (IDGeographicalRegion[])  this.geoRegLookup.fetchByCode( code );
			if (geoReg.length == 1)
				return geoReg[0].getId();
			else
				throw new UpdateFailedException( super.getAdapterName() + ".getGeogRegionId() (cannot " + action + " GEOGRPHICAL_REGION" + " for CODE - " + code + " lookup failed)" );
		}
		catch ( VException ve )
		{
			throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName()
					+ " (cannot " + action + " GEOGRPHICAL_REGION" + " for CODE - " + code + " lookup failed)", ve ) );
		}
	}

	/**
	 * Same rule as getGeogRegionId, but here the location is matched on its reference field
	 * through a query.
	 */
	protected java.math.BigDecimal getLocationId( String code, String action ) throws UpdateFailedException
	{
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField( "IDLocation","reference" ), 0, code );
		query.setCondition(condition1);

		try
		{
			IDLocation[] locs = (IDLocation[])  this.locationLookup.fetchQuery( query );
			if (locs.length == 1)
				return locs[0].getId();
			else
				throw new UpdateFailedException( super.getAdapterName() + ".getLocationId() (cannot " + action + " LOCATION" + " for CODE - " + code + " lookup failed)" );
		}
		catch ( VException ve )
		{
			throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName()
					+ " (cannot " + action + " LOCATION" + " for CODE - " + code + " lookup failed)", ve ) );
		}
	}
	
	/**
	 * Returns whether any row has the code, and stores the first match in this.timeRestriction.
	 * When several rows match, the rest are ignored, and on false the field keeps whatever it held
	 * before.
	 */
	protected boolean timeRestrictionExists( String code, String action ) throws UpdateFailedException
	{
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField( "IDTimeRestriction","code" ), 0, code );
		query.setCondition(condition1);
		try
		{
			IDTimeRestriction[] timeRes = (IDTimeRestriction[])  this.timeRestrictionLookup.fetchQuery( query );
			if (timeRes.length > 0)
			{
				this.timeRestriction = timeRes[0];
				return true;
			}
			return false;
		}
		catch ( VException ve )
		{
			throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName()
					+ ".timeRestrictionExists() (cannot " + action + " TIME_RESTRICTION" + " for CODE - " + code
					+ ", lookup failed)", ve ) );
		}
	}

	/**
	 * Looks for a date row by parent id and date, joining the two field conditions into one query
	 * condition, and caches the first match in this.timeRestrictionDate for the D and U branches
	 * of update().
	 */
	protected boolean timeResDateExists( java.math.BigDecimal id, LocalDate date, String action ) throws UpdateFailedException
	{
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField( "IDTimeRestrictDate","timeRestrictionId" ), 0, id );
		QCondition condition2 = new QCondition(new QField( "IDTimeRestrictDate","date" ), 0, date );
		query.setCondition(new QCondition (condition1, 8, condition2) );
		try
		{
			IDTimeRestrictDate[] timeResDate = (IDTimeRestrictDate[])  this.timeRestrictionDateLookup.fetchQuery( query );
			if (timeResDate.length > 0)
			{
				this.timeRestrictionDate = timeResDate[0];
				return true;
			}
			return false;
		}
		catch ( VException ve )
		{
			throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName()
					+ " (cannot " + action + " TIME_RSTRCT_DATE record" + " for TRES_ID - " + id + " and TRDT_DATE - " + date + " lookup failed)", ve ) );
		}
	}
	
	/**
	 * Looks for a day row by parent id and day number and caches the first match in
	 * this.timeRestrictionDays; update() uses it for duplicate checks on C and as the target row
	 * for D and U.
	 */
	protected boolean timeResDaysExists( java.math.BigDecimal id, int day, String action ) throws UpdateFailedException
	{
		QQuery query = new QQuery();
		QCondition condition1 = new QCondition(new QField( "IDTimeRestrictDays","timeRestrictionId" ), 0, id );
		// The day number is boxed into an Integer because the condition takes an object value.
		QCondition condition2 = new QCondition(new QField( "IDTimeRestrictDays","dayNo" ), 0, new Integer(day));
		query.setCondition(new QCondition (condition1, 8, condition2) );
		try
		{
			IDTimeRestrictDays[] timeResDays = (IDTimeRestrictDays[])  this.timeRestrictionDaysLookup.fetchQuery( query );
			if (timeResDays.length > 0)
			{
				this.timeRestrictionDays = timeResDays[0];
				return true;
			}
			return false;
		}
		catch ( VException ve )
		{
			throw new UpdateFailedException( super.createErrorMessage( super.getAdapterName()
					+ " (cannot " + action + " TIME_RSTRCT_DAYS record" + " for TRES_ID - " + id + " and TRDY_DAY_NO - " + day + "lookup failed)", ve ) );
		}
	}

}
