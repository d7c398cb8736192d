package com.cytelin.v21.star.domain.jobs;

import com.cytelin.v21.star.domain.device.DeviceHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.sales.SalesDataExportHome;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.persistence.device.DeviceDTO;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Job that exports sales information for a past day, week, month or year.
 * operating mode is determined by job parameters
 */
public class SalesExportJob implements IJob {

    public static final String PARAM_MODE = "mode";
    public static final String PARAM_VALUE_DAY = "day";
    public static final String PARAM_VALUE_WEEK = "week";
    public static final String PARAM_VALUE_MONTH = "month";
    public static final String PARAM_VALUE_YEAR = "year";
    public static final String PARAM_OVERRIDE_DATE = "overrideDate"; //allow user to set date to be used in generating export, this will override today's date
    /**
     * These formatters belong to each instance, and each run replaces their
     * calendar via setCalendar.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    private final SimpleDateFormat weekFormat = new SimpleDateFormat("yyyyww");
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM");
    private final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    private static final int MODE_VALUE_DAY = 1;
    private static final int MODE_VALUE_WEEK = 2;
    private static final int MODE_VALUE_MONTH = 3;
    private static final int MODE_VALUE_YEAR = 4;
    /**
     * Instance state: modeParam and overrideDate are read from job data only while still null, so
     * a reused instance keeps its first values.
     */
    private String modeParam = null;
    private String overrideDate = null;
    private int mode = 0;
    private String period = "";
    private IOrganisationalUnitBE storeOu = null;
    private DateOnly startDate = null;
    private DateOnly endDate = null;
    protected ILog log = LogFactory.getLog(this.getClass());

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.common.scheduler.IJob#execute(com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext)
     */
    public void execute(IJobExecutionContext context) throws JobExecutionException {
        // the mode parameter is expected to contain one of (day | week | month | year)
        // mode: effects how the sales data for the extract is gathered and how the period is formed
        // day: report of sales data for yesterday.
        // week: report sales data for the week (starting monday) before the one currently in progress
        // month: report sales data for a month, from the first day of the month before
        // year: report sales data for the year, from the first day of the year before
        if (modeParam == null) {
            modeParam = context.getIJobDetail().getIJobDataMap().getString(PARAM_MODE);
        }
        if (modeParam == null) {
            throw new JobExecutionException("Could not find parameter: " + PARAM_MODE);
        }
        if (overrideDate == null) {
            // Optional; when present it must be yyyyMMdd and replaces today's date as the base.
            overrideDate = context.getIJobDetail().getIJobDataMap().getString(PARAM_OVERRIDE_DATE);
        }

        // Matching is exact and case-sensitive; null or unknown values give 0, which is rejected
        // below.
        mode = isValidModeParam(modeParam);
        if (mode < MODE_VALUE_DAY) {
            throw new JobExecutionException("Invalid value for parameter: " + PARAM_MODE + " value was: " + modeParam);
        }

        // get org info
        getOrganisationalInfo();
        // prepare for export
        calculateReportingPeriod();
        //perform export
        try {
            SalesDataExportHome.create().exportSalesData(mode, period, storeOu, startDate, endDate);
        } catch (Exception e) {
            throw new JobExecutionException("Error generating sales export", e);
        }
    }

    /**
     * Any failure, including no device matching this host name, is reported as a
     * JobExecutionException.
     */
    private void getOrganisationalInfo() throws JobExecutionException {
        try {
            //populate store ou details
            String serverName = ServerUtils.getServerHostName();
            DeviceDTO deviceDTO = DeviceHome.create().findTerminalByHardwareId(serverName);
            storeOu = OrganisationalUnitHome.create().fetchOrgUnitBE(deviceDTO.getOrganisation());
        } catch (Exception e) {
            throw new JobExecutionException("Problem determining organisational info from device: ", e);
        }
    }

    private void calculateReportingPeriod() throws JobExecutionException {
        try {
            //use export mode to determine the source and period of the extracted data
            GregorianCalendar cal = new GregorianCalendar();
            //date is either overridden or is defaulted to today
            if (overrideDate != null) {
                try {
                    cal.setTime(dateFormat.parse(overrideDate));
                } catch (ParseException parseException) {
                    // The ParseException is not attached as the cause.
                    throw new JobExecutionException("Failed to parse the override date");
                }
            } else {
                cal.setTime(new DateOnly());
            }
            // ISO-style weeks: Monday starts the week, and week 1 is the first with at least four
            // days. This must be set before the week arithmetic and the WEEK_OF_YEAR read.
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.setMinimalDaysInFirstWeek(4);
            StringBuffer buffer = new StringBuffer();
            //insert all necessary information into buffer dependent on required period
            DecimalFormat df = new DecimalFormat("00");
            //daily report, period name is the full date
            if (mode == MODE_VALUE_DAY) {
                //report period is yesterday only
                cal.add(Calendar.DAY_OF_MONTH, -1);
                //build period name
                buffer.append(cal.get(Calendar.YEAR));
                // MONTH is zero-based, hence +1; "00" pads to two digits. Example: a run on day 1
                // of month 3 reports the last day of month 2, with period year + "02" + "28" or
                // "29".
                buffer.append(df.format(cal.get(Calendar.MONTH) + 1));
                buffer.append(df.format(cal.get(Calendar.DAY_OF_MONTH)));
                //calculate start and end date
                dateFormat.setCalendar(cal);
                // Parsing the period back gives midnight of that day; duration 0 makes start and
                // end the same day.
                calculateStartEndDates(dateFormat.parse(buffer.toString()), 0);
            }
            //weekly report, year and week number needed
            if (mode == MODE_VALUE_WEEK) {
                //use last week
                cal.add(Calendar.WEEK_OF_YEAR, -1);
                //build period name
                buffer.append(cal.getWeekYear());
                // The week number is padded, so week 7 becomes "07" and the period is year + "07".
                buffer.append(df.format(cal.get(Calendar.WEEK_OF_YEAR)));
                //calculate start and end date
                weekFormat.setCalendar(cal);
                // With the same week rules and no day given, the parse resolves to the Monday of
                // that week; duration 6 ends on the Sunday.
                calculateStartEndDates(weekFormat.parse(buffer.toString()), 6);
            }
            //monthly report, year and month number needed
            if (mode == MODE_VALUE_MONTH) {
                //report period is previous month
                cal.add(Calendar.MONTH, -1);
                //build period name
                buffer.append(cal.get(Calendar.YEAR));
                //add one as month numbers are zero based
                buffer.append(df.format(cal.get(Calendar.MONTH) + 1));
                //calculate start and end date
                monthFormat.setCalendar(cal);
                // The end date is the last day of the reported month, for example 30 days gives a
                // duration of 29.
                calculateStartEndDates(monthFormat.parse(buffer.toString()), cal.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
            }
            //yearly report, year number needed
            if (mode == MODE_VALUE_YEAR) {
                //report period is previous year
                cal.add(Calendar.YEAR, -1);
                //build period name
                buffer.append(cal.get(Calendar.YEAR));
                //calculate start and end date
                yearFormat.setCalendar(cal);
                // The end date is the last day of the reported year: 365 days gives 364, and 366
                // gives 365.
                calculateStartEndDates(yearFormat.parse(buffer.toString()), cal.getActualMaximum(Calendar.DAY_OF_YEAR) - 1);
            }
            // Period format by mode: day yyyyMMdd, week yyyyww, month yyyyMM, year yyyy.
            period = buffer.toString();
        } catch (ParseException e) {
            throw new JobExecutionException("Problem calculating extract period from parameter " + PARAM_MODE + ": ", e);
        }
    }

    /**
     * duration is the number of days added to start, and the end date is inclusive.
     */
    private void calculateStartEndDates(Date start, int duration) {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setMinimalDaysInFirstWeek(4);
        // start date
        cal.setTime(start);
        startDate = new DateOnly(cal.getTime());
        // end date
        cal.add(Calendar.DAY_OF_MONTH, duration);
        endDate = new DateOnly(cal.getTime());
    }

    /**
     * Returns the matching MODE_VALUE_* constant, or 0 for null or an unrecognised value.
     */
    private int isValidModeParam(String paramValue) {
        int valid = 0;
        if (paramValue == null) {
            return valid;
        }
        if (paramValue.equals(PARAM_VALUE_DAY)) {
            valid = MODE_VALUE_DAY;
        }
        if (paramValue.equals(PARAM_VALUE_WEEK)) {
            valid = MODE_VALUE_WEEK;
        }
        if (paramValue.equals(PARAM_VALUE_MONTH)) {
            valid = MODE_VALUE_MONTH;
        }
        if (paramValue.equals(PARAM_VALUE_YEAR)) {
            valid = MODE_VALUE_YEAR;
        }

        return valid;
    }
}
