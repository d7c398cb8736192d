package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.domain.reports.IWeeklyBranchPerformanceByTime;
import com.cytelin.v21.star.domain.reports.WeeklyBranchPerformanceByTimeHome;
import com.cytelin.v21.star.domain.reports.WeeklyBranchPerformanceByTimeParameters;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.WeeklyBranchPerformanceByTimeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class WeeklyBranchPerformanceByTimeDetailDataSource extends BaseDataSource
{
    private static final int BLOCK_SIZE = -1;
    protected Log log = LogFactory.getLog(this.getClass());
    private int nextBlockIndex = 1;
    private boolean fetchNextBlock = false;
    private String weekFrom;
    private String weekTo;
    private String date1;
    private String date2;
    private String date3;
    private String date4;
    private String date5;
    private String date6;
    private String date7;
    private String dateFrom8;
    private String dateTo8;
    private String dateFrom9;
    private String dateTo9;
    private String day1;
    private String day2;
    private String day3;
    private String day4;
    private String day5;
    private String day6;
    private String day7;
    BigDecimal totalPercentage;
    Date workingDateFormat;
    Date dateFrom;
    Date dateTo;
    private WeeklyBranchPerformanceByTimeParameters params;
    private IWeeklyBranchPerformanceByTime weeklyBranchPerformanceByTime;
    private Iterator dataIterator;
    private Exception calendarError;

    /**
     * This method initialises class atributes. It is called once, after the class is constructed.
     *
     * @param dataSourceElement the parsed DataSource xml node containing object configuration data
     * @param initParams a Hashtable containing InitParam objects
     * @param dataSourceProperties the parsed datasources properties file
     *
     * @throws DataSourceInitializationException if there is a problem initialising the DataSource
     */
    @Override
    public void initialize(Element dataSourceElement, Hashtable initParams,
        Properties dataSourceProperties) throws DataSourceInitializationException
    {
        super.initialize(dataSourceElement, initParams, dataSourceProperties);

        try
        {
            // Both init params must be present. A missing one throws NullPointerException, which
            // is not wrapped, because only ClassCastException is caught.
            weekFrom = ((String) ((InitParam) initParams.get("week_from")).getValue()).trim();
            weekTo = ((String) ((InitParam) initParams.get("week_to")).getValue()).trim();
        }
        catch (ClassCastException cce)
        {
            throw new DataSourceInitializationException(
                "Invalid class types found in InitParams. UnderWeeklyBranchPerformanceByTimeDetailDataSource requires\n \"weekFrom\" (String)\n \"weekTo\" (String).",
                cce);
        }

        // set params
        this.params = new WeeklyBranchPerformanceByTimeParameters();
        params.setCompanyCode(this.getCompanyCode());
        params.setCompanyKey(this.getCompanyKey());
        params.setStoreCode(this.getStoreCode());
        params.setStoreKey(this.getStoreKey());
        params.setWeekFrom(weekFrom);
        params.setWeekTo(weekTo);

        // get the business entity
        try
        {
            this.weeklyBranchPerformanceByTime = WeeklyBranchPerformanceByTimeHome.create();
        }
        catch (RemoteException ex2)
        {
            throw new DataSourceInitializationException(
                "Error obtaing IReportProduct business entity", ex2);
        }
        catch (BOException ex2)
        {
            throw new DataSourceInitializationException(
                "Error obtaing IReportProduct business entity", ex2);
        }

        // the calendar must provide the last and current week numbers
        if (getLastWeekNumber() == null)
        {
            throw new DataSourceInitializationException("Calendar not set up");
        }
        if (getThisWeekNumber() == null)
        {
            throw new DataSourceInitializationException("Calendar not set up");
        }

    }

    /**
     * This method performs the initial execution of a business entity. It is called prior to the
     * first call of hasNext()
     *
     * @throws DataSourceEvaluationException if there is a problem fetching the data
     */
    public void execute() throws DataSourceEvaluationException
    {
        // This gathers every week from weekFrom to weekTo in one pass.
        fetchNextBlock();
    }

    // fetches the next block of data to return
    public void fetchNextBlock() throws DataSourceEvaluationException
    {
        log.error("RJC:WeeklyBranchPerformanceByTime");
        dataIterator = null;
        Collection dataList = null;

        dataList = new ArrayList();
        RecordBlock block;
        boolean firstTimeThru = true;
        String workingWeek = weekFrom;
        log.error("RJC-workingWeek" + workingWeek);

        // an empty week means the calendar has no following week
        while (workingWeek.length() > 0
            && (workingWeek.compareTo(weekTo) < 0 || workingWeek.compareTo(weekTo) == 0))
        {
            block = RecordBlock.EMPTY_BLOCK;
            // date1 to date7 are cleared for each week, so a week the calendar returns with
            // fewer than seven days leaves the missing positions null.
            date1 = null;
            date2 = null;
            date3 = null;
            date4 = null;
            date5 = null;
            date6 = null;
            date7 = null;
            calendarError = null;
            getDaysInWeek(workingWeek);
            if (calendarError != null)
            {
                throw new DataSourceEvaluationException("Caught calendar error", calendarError);
            }
            params.setDate1(date1);
            params.setDate2(date2);
            params.setDate3(date3);
            params.setDate4(date4);
            params.setDate5(date5);
            params.setDate6(date6);
            params.setDate7(date7);
            log.error("RJC: params" + date1 + date2 + date7);
            try
            {
                // Records are fetched only once all seven dates are known; otherwise the block
                // stays EMPTY_BLOCK and the week adds nothing.
                if (date1 != null && date2 != null && date3 != null && date4 != null
                    && date5 != null && date6 != null && date7 != null)
                {
                    block =
                        weeklyBranchPerformanceByTime.findRecords(params, nextBlockIndex, BLOCK_SIZE);
                }

            }
            catch (BOException e)
            {
                log.error(e);
                throw new DataSourceEvaluationException("Caught BOException", e);
            }
            catch (RemoteException e)
            {
                log.error(e);
                throw new DataSourceEvaluationException("Caught RemoteException", e);
            }
            if (block != null)
                dataList.addAll(block.getRecords());
            else
                dataList = null;

            workingWeek = getNextWeek(workingWeek);
            if (calendarError != null)
            {
                throw new DataSourceEvaluationException("Caught calendar error", calendarError);
            }

        }

        // With no rows, dataIterator stays null, so hasNext reports false at once.
        if (dataList == null || dataList.size() <= 0)
        {
            fetchNextBlock = false;

        }
        else
        {
            dataIterator = dataList.iterator();

            // findRecords returns a list whose size is never -1, so fetchNextBlock stays false and
            // the single fetch made by execute holds every week's rows.
            if (dataList.size() == BLOCK_SIZE)
            {
                fetchNextBlock = true;
                nextBlockIndex--;
            }
            else
            {
                fetchNextBlock = false;
            }
        }
    }

    /**
     * This method determins if there is more data to process.
     *
     * @return TRUE is data exists to process; FALSE otherwise.
     */
    public boolean hasNext()
    {
        // A null iterator means execute has not run, nothing was found, or the data has already
        // been used up.
        if (dataIterator == null)
            return false;

        boolean hasNext = dataIterator.hasNext();

        // A new fetch is attempted only when the previous block was full.
        if (hasNext == false && fetchNextBlock == true)
        {
            try
            {
                fetchNextBlock();
            }
            catch (DataSourceEvaluationException ex)
            {
                // On a fetch failure the entity and iterator are dropped, so every later call
                // returns false.
                log.error("Error in hasNext()", ex);
                hasNext = false;
                weeklyBranchPerformanceByTime = null;
                dataIterator = null;
                return hasNext;

            }

            if (dataIterator != null)
            {
                hasNext = dataIterator.hasNext();
            }
        }

        // Once the data is used up, the entity and iterator are released, and later calls return
        // false without touching the entity.
        if (hasNext == false)
        {
            weeklyBranchPerformanceByTime = null;
            dataIterator = null;
        }
        return hasNext;
    }

    /**
     * This method performs a single execution of a business entity, which will return a single set
     * of values.
     *
     * @return a Hashtable containing the values of the next record, empty if it has no sales
     * @throws DataSourceEvaluationException if there is a problem running this entity
     */
    public Hashtable getNext() throws DataSourceEvaluationException
    {
        log.error("RJC getNext()");
        Hashtable row = new Hashtable();

        WeeklyBranchPerformanceByTimeDTO dto = (WeeklyBranchPerformanceByTimeDTO) dataIterator.next();

        // A row with zero sales on all seven days comes back as an empty Hashtable and stays in
        // the list, so callers must accept empty rows. BigDecimal.equals also compares scale, so a
        // value of 0.00 does not count as zero here.
        if (dto.getSalesDay1().equals(new BigDecimal("0"))
            & dto.getSalesDay2().equals(new BigDecimal("0"))
            & dto.getSalesDay3().equals(new BigDecimal("0"))
            & dto.getSalesDay4().equals(new BigDecimal("0"))
            & dto.getSalesDay5().equals(new BigDecimal("0"))
            & dto.getSalesDay6().equals(new BigDecimal("0"))
            & dto.getSalesDay7().equals(new BigDecimal("0")))
        {
            // no sales
        }

        else
        {

            row.put("StartTime", dto.getStartTime().trim());
            row.put("ReportText", dto.getReportText().trim());
            // The week is expected as year then two-digit week, at least six characters long:
            // "200514" becomes "14/2005".
            String weekLabel =
                dto.getWeek().substring(4, 6) + "/" + dto.getWeek().substring(0, 4);
            row.put("Week", weekLabel);

            // An unparsable date gives null. getDayOfWeek passes that null on to Calendar.setTime,
            // which throws NullPointerException, and Hashtable would also reject the null value.
            workingDateFormat = convStringToDate(dto.getDate1());
            row.put("Day1", getDayOfWeek(dto.getDate1()));
            row.put("Date1", workingDateFormat);
            row.put("SalesDay1", dto.getSalesDay1());

            workingDateFormat = convStringToDate(dto.getDate2());
            row.put("Day2", getDayOfWeek(dto.getDate2()));
            row.put("Date2", workingDateFormat);
            row.put("SalesDay2", dto.getSalesDay2());

            workingDateFormat = convStringToDate(dto.getDate3());
            row.put("Day3", getDayOfWeek(dto.getDate3()));
            row.put("Date3", workingDateFormat);
            row.put("SalesDay3", dto.getSalesDay3());

            workingDateFormat = convStringToDate(dto.getDate4());
            row.put("Day4", getDayOfWeek(dto.getDate4()));
            row.put("Date4", workingDateFormat);
            row.put("SalesDay4", dto.getSalesDay4());

            workingDateFormat = convStringToDate(dto.getDate5());
            row.put("Day5", getDayOfWeek(dto.getDate5()));
            row.put("Date5", workingDateFormat);
            row.put("SalesDay5", dto.getSalesDay5());

            workingDateFormat = convStringToDate(dto.getDate6());
            row.put("Day6", getDayOfWeek(dto.getDate6()));
            row.put("Date6", workingDateFormat);
            row.put("SalesDay6", dto.getSalesDay6());

            workingDateFormat = convStringToDate(dto.getDate7());
            row.put("Day7", getDayOfWeek(dto.getDate7()));
            row.put("Date7", workingDateFormat);
            row.put("SalesDay7", dto.getSalesDay7());

            row.put("TimeBandSalesTot", dto.getTimeBandSalesTot());
            // A zero time-band total gives 0% without dividing. Otherwise the band total is
            // divided by the weekly total to six places and then multiplied by 100: 250 / 1000 =
            // 0.250000, giving 25.000000. A zero weekly total with a non-zero band total throws
            // ArithmeticException.
            if (dto.getTimeBandSalesTot().compareTo(new BigDecimal(0d)) == 0)
            {
                totalPercentage = new BigDecimal(0d);
            }
            else
            {
                totalPercentage =
                    dto.getTimeBandSalesTot().divide(dto.getWeeklySalesTot(), 6, BigDecimal.ROUND_HALF_UP).multiply(
                        new BigDecimal("100"));
            }
            // This key holds the time band's percentage share of the week, not the weekly total.
            row.put("WeeklySalesTot", totalPercentage);
            // Only rows that produced output are removed from the underlying list; zero-sales rows
            // are passed over but left in place.
            dataIterator.remove();
        }
        return row;
    }

    /**
     * This method performs any cleanup operation. It is called once after the last row has been
     * returned.
     */
    public void close()
    {
    }

    /**
     * This DataSource provides no list of key values.
     *
     * @return always null
     */
    public String getPossibleKeyValues()
    {
        return null;
    }

    public void initializeDatabaseConnection(String statement,
                                             DBParamsReportDataSource dbParamsDataSource)
    {

    }

    /**
     * This method retireves the days in the given week from the calendar
     */
    public void getDaysInWeek(String week)
    {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyyMMdd");
        String weekNumber = week;
        Date startOfWeekDate = null;
        Date endOfWeekDate = null;
        Date firstDate = null;

        try
        {
            RecordBlock recordBlock = null;
            IDwCalendarBE dWCalendarDTO = null;
            recordBlock = DWCalendarServiceHome.create().fetchByCompanyOrguCalWeek(
                getOrgUnit(), weekNumber);
            // Records are assumed to come back in date order: the first becomes date1 and the
            // seventh date7, and any further ones are ignored. Dates are kept as yyyyMMdd, the
            // form getDayOfWeek and convStringToDate parse. Errors are logged and kept in
            // calendarError for fetchNextBlock.
            if (recordBlock.getRecords().size() > 0)
            {
                Iterator i = recordBlock.getRecords().iterator();
                int count = 0;

                while (i.hasNext())
                {
                    dWCalendarDTO = (IDwCalendarBE) i.next();
                    // daily dates for the week

                    dWCalendarDTO.getCalendarDate();

                    switch (count)
                    {
                        case 0:
                            startOfWeekDate = dWCalendarDTO.getCalendarDate();
                            date1 = outputDateFormat.format(dWCalendarDTO.getCalendarDate()).toString();
                            break;
                        case 1:
                            date2 = outputDateFormat.format(dWCalendarDTO.getCalendarDate()).toString();
                            break;
                        case 2:
                            date3 = outputDateFormat.format(dWCalendarDTO.getCalendarDate()).toString();
                            break;
                        case 3:
                            date4 = outputDateFormat.format(dWCalendarDTO.getCalendarDate()).toString();
                            break;
                        case 4:
                            date5 = outputDateFormat.format(dWCalendarDTO.getCalendarDate()).toString();
                            break;
                        case 5:
                            date6 = outputDateFormat.format(dWCalendarDTO.getCalendarDate()).toString();
                            break;
                        case 6:
                            endOfWeekDate = dWCalendarDTO.getCalendarDate();
                            date7 = outputDateFormat.format(dWCalendarDTO.getCalendarDate()).toString();
                            break;

                        default:
                            break;
                    }

                    count++;
                }

            }
        }
        catch (BOException boe)
        {
            log.error("WeeklyBranchPerformanceByTime.getCalendarStartOfWeek", boe);
            calendarError = boe;
        }
        catch (RemoteException re)
        {
            log.error("WeeklyBranchPerformanceByTime.getCalendarStartOfWeek", re);
            calendarError = re;
        }
    }

    // convert date to day

    /**
     * This method converts yyyyMMdd to day of week
     *
     * @return String of day of week e.g. "Mon"
     */
    public String getDayOfWeek(String strDate)
    {
        // The input must be yyyyMMdd. A parse failure is only logged, and the null date then makes
        // setTime throw.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date parsedDate = null;
        try
        {
            parsedDate = inputDateFormat.parse(strDate);

        }
        catch (ParseException e)
        {
            log.error("WeeklyBranchPerformanceByTime.inputDateFormat.parse", e);

        }

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(parsedDate);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        if (dayOfWeek == 1)
        {
            return "Sun";
        }
        else if (dayOfWeek == 2)
        {
            return "Mon";
        }
        else if (dayOfWeek == 3)
        {
            return "Tue";
        }
        else if (dayOfWeek == 4)
        {
            return "Wed";
        }
        else if (dayOfWeek == 5)
        {
            return "Thu";
        }
        else if (dayOfWeek == 6)
        {
            return "Fri";
        }
        else if (dayOfWeek == 7)
        {
            return "Sat";
        }
        return "";
    }

    // get next calendar week

    /**
     * This method retrieves the next week number from the calendar
     *
     * @return String next week number
     */

    public String getNextWeek(String workingWeek)
    {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyyMMdd");
        String weekNumber = workingWeek;
        String nextWeek = new String();
        // If the calendar has no rows for the week, this stays at the current time, and the week
        // returned is the one holding tomorrow.
        Date workingDate = new Date();

        try
        {
            RecordBlock recordBlock = null;
            IDwCalendarBE dWCalendarDTO = null;
            recordBlock = DWCalendarServiceHome.create().fetchByCompanyOrguCalWeek(
                getOrgUnit(), weekNumber);
            if (recordBlock.getRecords().size() > 0)
            {
                Iterator i = recordBlock.getRecords().iterator();
                // The last record is taken as the week's final day, so the calendar rows must come
                // back in date order.
                while (i.hasNext())
                {
                    dWCalendarDTO = (IDwCalendarBE) i.next();

                    workingDate = dWCalendarDTO.getCalendarDate();
                }
            }
            // get next date
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(workingDate);
            // One day past the week's last day falls in the following week, whose number is then
            // looked up by date.
            calendar.add(Calendar.DATE, 1);
            Date dateOfNextWeek = calendar.getTime();
            // get next week number
            dWCalendarDTO = DWCalendarServiceHome.create().findByCompanyOrguCalDate(
                getOrgUnit(), dateOfNextWeek);

            // With no calendar entry, or after a logged error, an empty string is returned, and
            // that empty string ends the loop in fetchNextBlock. An error is also kept in
            // calendarError, which fetchNextBlock reports.
            if (dWCalendarDTO != null)
            {
                nextWeek = dWCalendarDTO.getCalendarWeek();

            }
        }
        catch (BOException boe)
        {
            log.error("WeeklyBranchPerformanceByTime.getCalendarStartOfWeek", boe);
            calendarError = boe;
        }
        catch (RemoteException re)
        {
            log.error("WeeklyBranchPerformanceByTime.getCalendarStartOfWeek", re);
            calendarError = re;
        }

        return nextWeek;
    }

    // convert String Date to Date in format "yyyyMMdd"

    /**
     * This method converts String Date (yyyyMMdd) to New Date
     *
     * @return the parsed Date, or null if it cannot be parsed
     */
    public Date convStringToDate(String strDate)
    {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date parsedDate = null;

        try
        {
            parsedDate = inputDateFormat.parse(strDate);

        }
        catch (ParseException e)
        {
            log.error("WeeklyBranchPerformanceByTime.inputDateFormat.parse", e);
        }

        return parsedDate;
    }
}
