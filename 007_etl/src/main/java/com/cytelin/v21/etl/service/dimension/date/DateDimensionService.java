/*
 * Returns the day-dimension key for a yyyyMMdd date string and a company code, creating the
 * dimension row when the DAO has none. getDayPrimaryKey asks the DAO first and, only on a miss,
 * calls buildDimensionDTO and inserts its result. buildDimensionDTO derives Gregorian attributes
 * from java.util.Calendar and default-locale names, then copies interval numbers from the trading
 * and financial calendars that the calendar manager supplies. The DAO and calendar manager arrive
 * through setters and must both be set before a missing day is requested. An unparseable date
 * string surfaces as EtlIncorrectInputDataException.
 */
package com.cytelin.v21.etl.service.dimension.date;

import com.cytelin.v21.etl.framework.EtlIncorrectInputDataException;
import com.cytelin.v21.etl.persistence.dimension.date.DayDimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.date.IDateDimensionDao;
import com.cytelin.v21.etl.persistence.dimension.date.IDayDimensionDTO;
import com.cytelin.v21.star2.domain.calendar.ICalendarEntries;
import com.cytelin.v21.star2.domain.calendar.ICalendarManager;
import com.cytelin.v21.star2.domain.calendar.ICalendarPeriod;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.inf.util.Dates;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

/**
 * The implementation of the date dimension service
 * TODO: make transactional
 */
public class DateDimensionService implements IDateDimensionService
{

	/**
	 * Logger object, available to subclasses
	 */
	protected Logger log = Logger.getLogger(getClass());

	/**
	 * Serves both the key lookup and the insert of new day rows, and getDay reads through it too.
	 */
	private IDateDimensionDao dateDimensionDao;
	private com.cytelin.v21.star2.domain.calendar.ICalendarManager calendarManager;
	private IOrganisationalUnitService orgService;

	/**
	 * @param dateDimensionDao the DAO to inject
	 */
	public void setDateDimensionDao(IDateDimensionDao dateDimensionDao)
	{
		this.dateDimensionDao = dateDimensionDao;
	}

	/**
	 * @see com.cytelin.v21.etl.service.dimension.date.IDateDimensionService#getDayPrimaryKey(java.lang.String, java.lang.String)
	 */
	public PrimaryKey getDayPrimaryKey(String date, String companyCode)
	{
		// A non-null key means the row already exists, so nothing is built; repeated calls for a
		// stored date and company return the stored key.
		PrimaryKey pk = dateDimensionDao.getDayPrimaryKey(date, companyCode);
		if (pk == null)
		{
			IDayDimensionDTO dayDimension = buildDimensionDTO(date, companyCode);
			pk = dateDimensionDao.insertDay(dayDimension);
		}
		return pk;
	}

	/**
	 * Construct the equivalent day dimension Data Transfer Object
	 * @param dateString The date value in default format (yyyyMMdd)
	 * @param companyCode
	 * @return the DTO
	 */
	@SuppressWarnings("deprecation")
	private IDayDimensionDTO buildDimensionDTO(String dateString, String companyCode)
	{
		IDayDimensionDTO dayDTO = new DayDimensionDTO();

		// The default lenient parsing rolls an out-of-range day into the next month rather than
		// failing; only text that cannot be read as a date at all reaches the ParseException
		// handler.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		try
		{
			DateOnly date = new DateOnly(dateFormat.parse(dateString));
			Calendar calendarToProcess;
			DateFormatSymbols symbols = new DateFormatSymbols();
			// Uses the default time zone and locale, so the first day of the week and WEEK_OF_YEAR
			// follow the JVM settings.
			calendarToProcess = Calendar.getInstance();
			calendarToProcess.setTime(date);
			int dow = calendarToProcess.get(Calendar.DAY_OF_WEEK);
			int dom = calendarToProcess.get(Calendar.DAY_OF_MONTH);
			int week = calendarToProcess.get(Calendar.WEEK_OF_YEAR);
			int month = calendarToProcess.get(Calendar.MONTH);

			dayDTO.setDate(date);
			// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and the weekday name arrays are
			// indexed from 1, so dow is used as the index without adjustment.
			dayDTO.setDowName(symbols.getWeekdays()[dow]);
			dayDTO.setDowAbbr(symbols.getShortWeekdays()[dow]);
			dayDTO.setDomNumber("" + dom);
			dayDTO.setHolidayFlag("0"); //TODO: populate the Holiday Flag
			dayDTO.setWeekendFlag(dow == Calendar.SATURDAY || dow == Calendar.SUNDAY ? "1" : "0");
			new GregorianCalendar();
			dayDTO.setWeekNumber("" + week);
			// MONTH is zero-based, so January gives 0 and is stored as "1", while the month name
			// arrays are also zero-based and take month unchanged.
			dayDTO.setMonthNumber("" + (month + 1));
			dayDTO.setMonthName(symbols.getMonths()[month]);
			dayDTO.setMonthAbbr(symbols.getShortMonths()[month]);


			// Only the first entry of each period list is read. A trading or financial field is
			// set only when its list is non-null and non-empty and that entry's interval number is
			// not zero; otherwise the DTO field stays unset. A null calendar manager fails here
			// with a NullPointerException.
			ICalendarEntries tradingCalendar = calendarManager.getTradingCalendar(date, companyCode);
			ICalendarEntries financialCalendar = calendarManager.getFinancialCalendar(date, companyCode);

			//--------------Trading Calendar---------------------
			if(	(tradingCalendar.getWeeks() != null) &&
					(!tradingCalendar.getWeeks().isEmpty()) &&
					((ICalendarPeriod) tradingCalendar.getWeeks().get(0)).getIntervalNumber() != 0)
			{
				dayDTO.setTradWeek(Integer.toString(((ICalendarPeriod) tradingCalendar.getWeeks().get(0)).getIntervalNumber()));

				//Calculate tradDowNumber: days since the trading week started, counted from 1
				Calendar start = new GregorianCalendar();
				start.setTime(((ICalendarPeriod) tradingCalendar.getWeeks().get(0)).getDateStart());
				// The trading week's start date is compared with the day being processed, and the
				// result is shifted by one, so a difference of 2 is stored as "3".
				long tradCalendarDayOfWeek = Dates.difference(start, calendarToProcess, 5);
				tradCalendarDayOfWeek = tradCalendarDayOfWeek + 1;
				dayDTO.setTradDowNumber("" + tradCalendarDayOfWeek);
			}

			if(	(tradingCalendar.getMonths() != null) &&
					(!tradingCalendar.getMonths().isEmpty()) &&
					((ICalendarPeriod) tradingCalendar.getMonths().get(0)).getIntervalNumber() != 0)
			{
				dayDTO.setTradMonth(Integer.toString(((ICalendarPeriod) tradingCalendar.getMonths().get(0)).getIntervalNumber()));
			}

			if(	(tradingCalendar.getQuarters() != null) &&
					(!tradingCalendar.getQuarters().isEmpty()) &&
					((ICalendarPeriod) tradingCalendar.getQuarters().get(0)).getIntervalNumber() != 0)
			{
				dayDTO.setTradQuarter(Integer.toString(((ICalendarPeriod) tradingCalendar.getQuarters().get(0)).getIntervalNumber()));
			}

			if(	(tradingCalendar.getPeriods() != null) &&
					(!tradingCalendar.getPeriods().isEmpty()) &&
					((ICalendarPeriod) tradingCalendar.getPeriods().get(0)).getIntervalNumber() != 0)
			{
				dayDTO.setTradPeriod(Integer.toString(((ICalendarPeriod) tradingCalendar.getPeriods().get(0)).getIntervalNumber()));
			}

			if(	(tradingCalendar.getYears() != null) &&
					(!tradingCalendar.getYears().isEmpty()) &&
					((ICalendarPeriod) tradingCalendar.getYears().get(0)).getIntervalNumber() != 0)
			{
				dayDTO.setTradYear(Integer.toString(((ICalendarPeriod) tradingCalendar.getYears().get(0)).getIntervalNumber()));
			}

			//--------------Financial Calendar-------------------

			if(	financialCalendar.getWeeks() != null &&
					!financialCalendar.getWeeks().isEmpty() &&
					((ICalendarPeriod) financialCalendar.getWeeks().get(0)).getIntervalNumber() != 0)
			{
				dayDTO.setFinWeek(Integer.toString(((ICalendarPeriod) financialCalendar.getWeeks().get(0)).getIntervalNumber()));
			}

			if(	financialCalendar.getMonths() != null &&
					!financialCalendar.getMonths().isEmpty() &&
					((ICalendarPeriod) financialCalendar.getMonths().get(0)).getIntervalNumber() != 0)
			{
				dayDTO.setFinMonth(Integer.toString(((ICalendarPeriod) financialCalendar.getMonths().get(0)).getIntervalNumber()));
			}

			if(	financialCalendar.getQuarters() != null &&
					!financialCalendar.getQuarters().isEmpty() &&
					((ICalendarPeriod) financialCalendar.getQuarters().get(0)).getIntervalNumber() != 0)
			{
				dayDTO.setFinQuarter(Integer.toString(((ICalendarPeriod) financialCalendar.getQuarters().get(0)).getIntervalNumber()));
			}

			if(	financialCalendar.getPeriods() != null &&
					(!financialCalendar.getPeriods().isEmpty()) &&
					((ICalendarPeriod) financialCalendar.getPeriods().get(0)).getIntervalNumber() != 0)
			{
				dayDTO.setFinPeriod(Integer.toString(((ICalendarPeriod) financialCalendar.getPeriods().get(0)).getIntervalNumber()));
			}

			if(	financialCalendar.getYears() != null &&
					(!financialCalendar.getYears().isEmpty()) &&
					((ICalendarPeriod) financialCalendar.getYears().get(0)).getIntervalNumber() != 0)
			{
				dayDTO.setFinYear(Integer.toString(((ICalendarPeriod) financialCalendar.getYears().get(0)).getIntervalNumber()));
			}

			// The company code is stored with the row, so the same date may have separate rows per
			// company, each with its own calendar values.
			dayDTO.setCompanyCode(companyCode);

		}
		catch (ParseException e)
		{
			// The bad input is included in the message, and the cause is kept. No DTO is returned
			// and nothing is inserted.
			throw new EtlIncorrectInputDataException("Date not of correct format " + dateString, e);
		}
		return dayDTO;
	}

	/**
	 * @see com.cytelin.v21.etl.service.dimension.date.IDateDimensionService#getDay(com.cytelin.v21.star2.inf.persistence.PrimaryKey)
	 */
	public IDayDimensionDTO getDay(PrimaryKey primaryKey)
	{
		// No fallback is applied here, unlike getDayPrimaryKey; whatever the DAO returns for the
		// key is passed straight through.
		return dateDimensionDao.getDay(primaryKey);
	}

	public com.cytelin.v21.star2.domain.calendar.ICalendarManager getCalendarManager()
	{
		return calendarManager;
	}

	/**
	 * getDayPrimaryKey depends on this when it must build a day that is not yet stored.
	 */
	public void setCalendarManager(com.cytelin.v21.star2.domain.calendar.ICalendarManager calendarManager)
	{
		this.calendarManager = calendarManager;
	}

	public IOrganisationalUnitService getOrgService()
	{
		return orgService;
	}

	public void setOrgService(IOrganisationalUnitService orgService)
	{
		this.orgService = orgService;
	}

}
