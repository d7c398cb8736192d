/*
 * Serves calendar periods (weeks, months, quarters and periods) for the logged-on organisation and
 * one year, fetched from the injected calendar service. The JSON plugin exposes
 * dynamicUpdateRowValue, which reads the year from a comma-separated value, stores it and loads
 * the data through getCalendarPeriods. It then flattens that data into one string array. The
 * loaded data is cached in a field and shared by these methods.
 */
package com.cytelin.v21.star2.application.common.action.components;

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

public class WebCalendarPeriodAction extends BaseSessionAction implements IDynamicUpdateValueAction {

    private final IReportCalendarPeriodService calendarService;
    private CalendarDataVO data;
    private String selectedYear;

    /**
     * Sets up the Action.
     * 
     * @param calendarService
     *            service to invoke.
     */
    public WebCalendarPeriodAction(IReportCalendarPeriodService calendarService) {
        this.calendarService = calendarService;
    }

    public String execute() throws Exception {
        return "success";
    }

    /**
     * @return The latest calendar data. The fetched data will have the same value as the selected year
     */
    public CalendarDataVO getCalendarPeriods() {
        // Fetches only while the cache is empty, so each instance asks the service once; calling
        // setSelectedYear after that does not reload the data.
        if (data == null) {
            String orguCode = getUser().getLoggedOnOrganisation().getCode();
            // With no year selected this falls back to getSelectedYear, which computes the
            // current year at call time.
            data = calendarService.getCalendarData(orguCode, getSelectedYear());
        }
        return data;
    }

    @SMDMethod
    public String[] dynamicUpdateRowValue(String key, String value) {

        // Only the first comma-separated element is used, so "2009,x" gives year "2009"; a value
        // of "," splits into zero elements and falls through to the final return of null.
        String[] inputtedValues = value.split(",");

        if (inputtedValues.length > 0) {

            String year = inputtedValues[0];

            // A blank year returns null before any service call is made.
            if (year == null || StringUtils.isBlank(year)) {
                return null;
            }

            setSelectedYear(year);

            // Try getting the CalendarPeriods.

            try {
                // Called only for its side effect of filling the data field, which the list
                // building below reads directly.
                getCalendarPeriods();
            }
            catch (Exception e) {
                // Any failure, from the user lookup or from the service, is printed and answered
                // with null instead of a partial array.
                e.printStackTrace();
                return null;
            }

            // Build list of results
            List<String> result = new ArrayList<String>();
            // Each list follows its marker as id/description pairs, so one week "W1"/"Week 1"
            // gives "WEEKS","W1","Week 1","MONTHS",…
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

    private List<String> toSelectList(List<CalendarDataItemVO> list) {
        List<String> result = new ArrayList<String>();
        // A null list adds no pairs, but its marker is still written.
        if (list != null) {
            for (CalendarDataItemVO period : list) {
                result.add(period.getId());
                result.add(period.getDescription());
            }
        }
        return result;

    }

    public String smd() {
        return "success";

    }

    public String getSelectedYear() {
        // With no year set, the current calendar year is stored, so later calls return that same
        // value.
        if (selectedYear == null) {
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            int year = gregorianCalendar.get(Calendar.YEAR);
            setSelectedYear(Integer.toString(year));
        }
        return selectedYear;

    }

    public void setSelectedYear(String selectedYear) {
        this.selectedYear = selectedYear;

    }

}
