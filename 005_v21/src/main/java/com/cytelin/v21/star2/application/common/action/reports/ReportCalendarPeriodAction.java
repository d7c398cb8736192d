/*
 * Supplies calendar period choices for report criteria, loaded for the logged-on organisation and
 * a selected year. A dynamic update call passes the year as the first comma-separated value. The
 * data for that year is fetched once through the calendar service and flattened into a string
 * array of section markers followed by id/description pairs.
 */
package com.cytelin.v21.star2.application.common.action.reports;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.IDynamicUpdateValueAction;
import com.cytelin.v21.star2.service.reporting.CalendarDataItemVO;
import com.cytelin.v21.star2.service.reporting.CalendarDataVO;
import com.cytelin.v21.star2.service.reporting.IReportCalendarPeriodService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@SuppressWarnings({"serial"})
public class ReportCalendarPeriodAction
  extends BaseSessionAction
  implements
  IDynamicUpdateValueAction
  {
    private final IReportCalendarPeriodService calendarService;

    // Cached result of the first successful load. Changing the selected year afterwards does not
    // clear it.
    private CalendarDataVO data;

    /**
     * Selected year for the element, example 2008, 2009, 2010.
     */
    private String selectedYear;

    /**
     * Constructor
     * @param calendarService for retrieving the respective calendar period
     */
    public ReportCalendarPeriodAction(IReportCalendarPeriodService calendarService)
    {
      this.calendarService = calendarService;
    }

    public String execute()
      throws
      Exception
    {
      return SUCCESS;
    }

    /**
     * Load the data for the calendar period selection
     * @return calendar data vo object
     */
    public CalendarDataVO getCalendarPeriods()
    {
      // Loads only on first use, keyed by the organisation code and the selected year. The year
      // defaults to the current year.
      if(data == null)
      {
        String orguCode = getUser().getLoggedOnOrganisation().getCode();
        data = calendarService.getCalendarData(orguCode, getSelectedYear());
      }
      return data;
    }

    @SMDMethod
    public String[] dynamicUpdateRowValue(String key, String value)
    {
      // Only the first element is read as the year, so "2009,x" selects "2009". split drops
      // trailing empty strings, so a value of only commas gives zero elements and returns null.
      String[] inputtedValues = value.split(",");
      if(inputtedValues.length > 0)
      {
        String year = inputtedValues[0];
        if(year == null || StringUtils.isBlank(year))
        {
          return null;
        }
        setSelectedYear(year);

        try
        {
          // A load failure is printed and no values are returned.
          getCalendarPeriods();
        } catch(Exception e)
        {
          e.printStackTrace();
          return null;
        }

        List<String> result = new ArrayList<String>();

        // Each section marker is always added, even when its list is null or empty. For example,
        // one week with id "W1" and description "Week 1" gives "WEEKS", "W1", "Week 1", then
        // "MONTHS".
        result.add("WEEKS");
        result.addAll(toSelectList(data.getWeeks()));

        result.add("MONTHS");
        result.addAll(toSelectList(data.getMonths()));

        result.add("QUARTERS");
        result.addAll(toSelectList(data.getQuarters()));

        result.add("PERIODS");
        result.addAll(toSelectList(data.getPeriods()));

        String[] res = new String[result.size()];
        System.arraycopy(result.toArray(), 0, res, 0, result.size());

        return res;
      }
      return null;
    }

    private List<String> toSelectList(List<CalendarDataItemVO> list)
    {
      List<String> result = new ArrayList<String>();
      if(list != null)
      {
        for(CalendarDataItemVO period : list)
        {
          // Id comes before description, so the consumer reads entries in pairs.
          result.add(period.getId());
          result.add(period.getDescription());
        }
      }
      return result;
    }

    public String smd()
    {
      return SUCCESS;
    }

    public String getSelectedYear()
    {
      // The fallback year comes from a calendar in the default time zone and locale, and it is
      // stored so later calls keep it.
      if(selectedYear == null)
      {
        // set the selected year to the current year if no year specified before
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        int year = gregorianCalendar.get(Calendar.YEAR);
        setSelectedYear(Integer.toString(year));
      }
      return selectedYear;
    }

    public void setSelectedYear(String selectedYear)
    {
      this.selectedYear = selectedYear;
    }

  }
