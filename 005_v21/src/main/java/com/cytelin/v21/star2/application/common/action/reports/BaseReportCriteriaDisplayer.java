/*
 * Holds the calendar choices (years, months, weeks, periods and quarters) that a report criteria
 * page offers, exposed as bean properties so whatever fills this displayer can set them and a
 * template can read them back. Each property is stored and returned as given, with nothing copied
 * or checked.
 */
package com.cytelin.v21.star2.application.common.action.reports;

import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;
import com.cytelin.v21.star2.domain.calendar.ICalendarGroup;
import com.cytelin.v21.star2.domain.calendar.ICalendarPeriod;

import java.util.List;

public class BaseReportCriteriaDisplayer extends BaseDisplayer
{
  private static final long serialVersionUID = 1L;
	/**
	 * Years are calendar groups, while the other four lists hold calendar periods.
	 */
	protected List<ICalendarGroup> years;
	protected List<ICalendarPeriod> months;
	protected List<ICalendarPeriod> weeks;
	protected List<ICalendarPeriod> periods;
	protected List<ICalendarPeriod> quarters;

  @Override
  public String getRowId()
	{
		// Returns null for every instance, since these criteria are not tied to any row.
		return null;
	}

	public List<ICalendarGroup> getYears()
	{
		return years;
	}

	public void setYears(List<ICalendarGroup> years)
	{
		this.years = years;
	}

	public List<ICalendarPeriod> getMonths()
	{
		return months;
	}

	public void setMonths(List<ICalendarPeriod> months)
	{
		this.months = months;
	}

	public List<ICalendarPeriod> getWeeks()
	{
		return weeks;
	}

	public void setWeeks(List<ICalendarPeriod> weeks)
	{
		this.weeks = weeks;
	}

	public List<ICalendarPeriod> getPeriods()
	{
		return periods;
	}

	public void setPeriods(List<ICalendarPeriod> periods)
	{
		this.periods = periods;
	}

	public List<ICalendarPeriod> getQuarters()
	{
		return quarters;
	}

	public void setQuarters(List<ICalendarPeriod> quarters)
	{
		this.quarters = quarters;
	}

}
