package com.cytelin.v21.star2.application.common.model.component;

import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Do not create new implementations of this class or maintain existing ones. This class does not have generics to
 * enforce type safety, and there are a few needless duplications and little in the way of reuse or abstraction.
 */
@Deprecated
public class CalendarComponent extends BaseComponent {

  /**
   * These are the values of reportingPeriodType, which is kept as a string and parsed with
   * parseInt before each switch.
   */
  public static final int FORWEEK = 0;
  public static final int FORPERIOD = 1;
  public static final int FORMONTH = 2;
  public static final int FORQUARTER = 3;
  public static final int FORYEAR = 4;
  public static final int FROMTO = 5;

  /**
   * Read when the class loads and read again on each init, so the default year follows the
   * calendar year.
   */
  private static int currentYear = (new GregorianCalendar()).get(Calendar.YEAR);

  private String selectedYearForWeek;
  private String selectedYearForMonth;
  private String selectedYearForQuarter;
  private String selectedYearForPeriod;
  private String selectedYearForYear;
  private String selectedMonth;
  private String selectedPeriod;
  private String selectedWeek;
  private String selectedQuarter;
  private String reportingPeriodType; // 0 week, 1 period, 2 month, 3 quarter, 4 year, 5 from/to
  private String searchFromDate;
  private String searchToDate;

  @Override
  public void init() {
    // Defaults to a weekly selection, with every per-type year set to the current year.
    currentYear = (new GregorianCalendar()).get(Calendar.YEAR);
    setReportingPeriodType(Integer.toString(FORWEEK));
    setSelectedYearForYear(Integer.toString(currentYear));
    setSelectedYearForMonth(Integer.toString(currentYear));
    setSelectedYearForWeek(Integer.toString(currentYear));
    setSelectedYearForQuarter(Integer.toString(currentYear));
    setSelectedYearForPeriod(Integer.toString(currentYear));
  }

  /**
   * Each known type writes the same keys, with blanks for the unused ones, so the report always
   * receives all of them.
   */
  public Map<String, Object> execute() {

    Map<String, Object> params = new HashMap<String, Object>();
    // An empty or non-numeric type throws NumberFormatException here; validate catches that case,
    // so run it first.
    int periodType = Integer.parseInt(getReportingPeriodType());

    params.put("period_type", StringUtils.defaultString(getReportingPeriodType()));
    switch (periodType) {
    case FORWEEK: {
      params.put("period_week", StringUtils.defaultString(getSelectedWeek()));
      params.put("period_period", "");
      params.put("period_quarter", "");
      params.put("period_month", "");
      params.put("period_year", StringUtils.defaultString(getSelectedYearForWeek()));
      params.put("period_date_from_ccyymmdd", "");
      params.put("period_date_to_ccyymmdd", "");
      break;
    }
    case FORPERIOD: {
      params.put("period_week", "");
      params.put("period_period", StringUtils.defaultString(getSelectedPeriod()));
      params.put("period_quarter", "");
      params.put("period_month", "");
      params.put("period_year", StringUtils.defaultString(getSelectedYearForPeriod()));
      params.put("period_date_from_ccyymmdd", "");
      params.put("period_date_to_ccyymmdd", "");
      break;
    }
    case FORMONTH: {
      params.put("period_week", "");
      params.put("period_period", "");
      params.put("period_quarter", "");
      params.put("period_month", StringUtils.defaultString(getSelectedMonth()));
      params.put("period_year", StringUtils.defaultString(getSelectedYearForMonth()));
      params.put("period_date_from_ccyymmdd", "");
      params.put("period_date_to_ccyymmdd", "");
      break;
    }
    case FORQUARTER: {
      params.put("period_week", "");
      params.put("period_period", "");
      params.put("period_quarter", StringUtils.defaultString(getSelectedQuarter()));
      params.put("period_month", "");
      params.put("period_year", StringUtils.defaultString(getSelectedYearForQuarter()));
      params.put("period_date_from_ccyymmdd", "");
      params.put("period_date_to_ccyymmdd", "");
      break;
    }
    case FORYEAR: {
      params.put("period_week", "");
      params.put("period_period", "");
      params.put("period_quarter", "");
      params.put("period_month", "");
      params.put("period_year", StringUtils.defaultString(getSelectedYearForYear()));
      params.put("period_date_from_ccyymmdd", "");
      params.put("period_date_to_ccyymmdd", "");
      break;
    }
    case FROMTO: {
      params.put("period_week", "");
      params.put("period_period", "");
      params.put("period_month", "");
      params.put("period_quarter", "");
      params.put("period_month", "");
      params.put("period_year", "");
      // Each date is reformatted as yyyyMMdd, for example 20240305; empty or unparseable input
      // becomes an empty string.
      params.put("period_date_from_ccyymmdd",
          StringUtils.defaultString(processReportDate(getSearchFromDate(), "yyyyMMdd")));
      params.put("period_date_to_ccyymmdd",
          StringUtils.defaultString(processReportDate(getSearchToDate(), "yyyyMMdd")));
      break;
    }
    // Unknown type numbers leave only period_type in the map.
    default: {
      break;
    }
    }

    return params;
  }

  /**
   * Problems are recorded with addError rather than thrown; callers read them back through
   * getErrors.
   */
  public void validate() {

    int periodType;
    try {
      // A null type comes back as an empty string, so an unset type also lands in the catch.
      periodType = Integer.parseInt(getReportingPeriodType());
    } catch (NumberFormatException e) {
      // if no report period type has been selected, it cannot be
      // valid
      addError("errors.isRequired", "Reporting Period Type ('for year' or 'for week'...)");
      return;
    }
    switch (periodType) {
    case FORWEEK: {
      // commons-lang isNumeric is true for an empty string, so a blank year is checked separately.
      if (StringUtils.isBlank(getSelectedYearForWeek()) || !StringUtils.isNumeric(getSelectedYearForWeek().trim()))
        addError("errors.isRequired", "year");
      if (getSelectedWeek() == null || StringUtils.isEmpty(getSelectedWeek().trim()))
        addError("errors.isRequired", "week");
      break;
    }
    case FORPERIOD: {
      if (StringUtils.isBlank(getSelectedYearForPeriod()) || !StringUtils.isNumeric(getSelectedYearForPeriod().trim()))
        addError("errors.isRequired", "year");
      if (getSelectedPeriod() == null || StringUtils.isEmpty(getSelectedPeriod().trim()))
        addError("errors.isRequired", "period");
      break;
    }
    case FORMONTH: {
      if (StringUtils.isBlank(getSelectedYearForMonth()) || !StringUtils.isNumeric(getSelectedYearForMonth().trim()))
        addError("errors.isRequired", "year");
      if (getSelectedMonth() == null || StringUtils.isEmpty(getSelectedMonth().trim()))
        addError("errors.isRequired", "month");
      break;
    }
    case FORQUARTER: {
      if (StringUtils.isBlank(getSelectedYearForQuarter()) || !StringUtils.isNumeric(getSelectedYearForQuarter().trim()))
        addError("errors.isRequired", "year");
      if (getSelectedQuarter() == null || StringUtils.isEmpty(getSelectedQuarter().trim()))
        addError("errors.isRequired", "quarter");
      break;
    }
    case FORYEAR: {
      if (StringUtils.isBlank(getSelectedYearForYear()) || !StringUtils.isNumeric(getSelectedYearForYear().trim()))
        addError("errors.isRequired", "year");
      break;
    }
    case FROMTO: {
      // Both dates are normalised to dd/MM/yyyy; null means the input was empty or could not be
      // parsed.
      String fromDateStr = processReportDate(getSearchFromDate(), "dd/MM/yyyy");
      String toDateStr = processReportDate(getSearchToDate(), "dd/MM/yyyy");
      DateOnly d1 = Dates.parseDateOnly(fromDateStr, "dd/MM/yyyy");
      DateOnly d2 = Dates.parseDateOnly(toDateStr, "dd/MM/yyyy");

      // The date range is optional, so leaving both dates empty is accepted.
      if (StringUtils.isBlank(getSearchFromDate()) && StringUtils.isBlank(getSearchToDate())) {
        break;         
      }      

      // a missing to date defaults to the from date
      if (toDateStr == null || d2 == null) {
        // There is no usable to date and no usable from date, so the from date is reported as
        // invalid.
        if (fromDateStr == null || d1 == null) {          
          addError("errors.isInvalidValue", "from Date");          
        } else {    
          // The to date falls back to the from date, giving a one-day range.
          d2 = d1;        
          toDateStr = fromDateStr;        
        }
      }        

      // Only the to date is usable: the from date is empty or could not be parsed.
      if (d1 == null && d2 != null) {
        addError("errors.isInvalidValue", "from Date");
      }

      // Reached after either error above; no ordering check is done then.
      if (d1 == null || d2 == null) {
        break;
      }
      
      // Equal dates pass; only a to date earlier than the from date is rejected.
      if (d2.before(d1))
        addError("errors.date.comparison", "from Date", "greater", "to Date");
      break;
    }
    default: {
      break;
    }
    }
  }

  /**
   * Returns null for null, empty or unparseable input, because any parse or format exception is
   * swallowed.
   */
  public String processReportDate(String selectedDate, String formatMask) {

    String processedDate = null;
    if (selectedDate != null && selectedDate.length() > 0) {
      try {
        Date convertedDate = Dates.parseDateOnly(selectedDate);
        // A new formatter is built on each call; SimpleDateFormat is not thread-safe, so it should
        // not be shared through a static field.
        SimpleDateFormat sdf = new SimpleDateFormat(formatMask);
        processedDate = sdf.format(convertedDate);
      } catch (Exception e) {
        processedDate = null;
      }
    }

    return processedDate;
  }

  /**
   * Null gives null; an invalid mask throws IllegalArgumentException here, unlike in the String
   * overload.
   */
  public String processReportDate(Date selectedDate, String formatMask) {

    String processedDate = null;
    if (selectedDate != null) {
      SimpleDateFormat sdf = new SimpleDateFormat(formatMask);
      processedDate = sdf.format(selectedDate);
    }

    return processedDate;
  }

  /**
   * finds out which is the year that was selected for a given periodType
   * 
   * @param periodType the type of period that was selected, indicates whether to return the selectedyear for week, for
   *          month, for year, for quarter etc.
   */
  public String findSelectedYear(int periodType) {

    // FROMTO and unknown types return an empty string; the other cases return null if that year
    // was never set.
    switch (periodType) {
    case FORWEEK: {
      return this.getSelectedYearForWeek();
    }
    case FORPERIOD: {
      return this.getSelectedYearForPeriod();
    }
    case FORMONTH: {
      return this.getSelectedYearForMonth();
    }
    case FORQUARTER: {
      return this.getSelectedYearForQuarter();
    }
    case FORYEAR: {
      return this.getSelectedYearForYear();
    }
    default: {
      break;
    }
    }
    return "";
  }

  /**
   * @return the selectedMonth
   */
  public String getSelectedMonth() {
    return selectedMonth;
  }

  /**
   * @param selectedMonth the selectedMonth to set
   */
  public void setSelectedMonth(String selectedMonth) {
    this.selectedMonth = selectedMonth;
  }

  /**
   * @return the selectedPeriod
   */
  public String getSelectedPeriod() {
    return selectedPeriod;
  }

  /**
   * @param selectedPeriod the selectedPeriod to set
   */
  public void setSelectedPeriod(String selectedPeriod) {
    this.selectedPeriod = selectedPeriod;
  }

  /**
   * @return the selectedWeek
   */
  public String getSelectedWeek() {
    return selectedWeek;
  }

  /**
   * @param selectedWeek the selectedWeek to set
   */
  public void setSelectedWeek(String selectedWeek) {
    this.selectedWeek = selectedWeek;
  }

  /**
   * @return the selectedQuarter
   */
  public String getSelectedQuarter() {
    return selectedQuarter;
  }

  /**
   * @param selectedQuarter the selectedQuarter to set
   */
  public void setSelectedQuarter(String selectedQuarter) {
    this.selectedQuarter = selectedQuarter;
  }

  /**
   * @return the reportingPeriodType
   */
  public String getReportingPeriodType() {
    // Never returns null, so parseInt callers get NumberFormatException for an unset type instead
    // of a null.
    if (reportingPeriodType == null)
      return "";
    return reportingPeriodType;
  }

  /**
   * @param reportingPeriodType the reportingPeriodType to set
   */
  public void setReportingPeriodType(String reportingPeriodType) {
    this.reportingPeriodType = reportingPeriodType;
  }

  /**
   * @return the searchFromDate
   */
  public String getSearchFromDate() {
    return searchFromDate;
  }

  /**
   * @param searchFromDate the searchFromDate to set
   */
  public void setSearchFromDate(String searchFromDate) {
    this.searchFromDate = searchFromDate;
  }

  /**
   * @return the searchToDate
   */
  public String getSearchToDate() {
    return searchToDate;
  }

  /**
   * @param searchToDate the searchToDate to set
   */
  public void setSearchToDate(String searchToDate) {
    this.searchToDate = searchToDate;
  }

  /**
   * @return the selectedYearForWeek
   */
  public String getSelectedYearForWeek() {
    return selectedYearForWeek;
  }

  /**
   * @param selectedYearForWeek the selectedYearForWeek to set
   */
  public void setSelectedYearForWeek(String selectedYearForWeek) {
    this.selectedYearForWeek = selectedYearForWeek;
  }

  /**
   * @return the selectedYearForMonth
   */
  public String getSelectedYearForMonth() {
    return selectedYearForMonth;
  }

  /**
   * @param selectedYearForMonth the selectedYearForMonth to set
   */
  public void setSelectedYearForMonth(String selectedYearForMonth) {
    this.selectedYearForMonth = selectedYearForMonth;
  }

  /**
   * @return the selectedYearForQuarter
   */
  public String getSelectedYearForQuarter() {
    return selectedYearForQuarter;
  }

  /**
   * @param selectedYearForQuarter the selectedYearForQuarter to set
   */
  public void setSelectedYearForQuarter(String selectedYearForQuarter) {
    this.selectedYearForQuarter = selectedYearForQuarter;
  }

  /**
   * @return the selectedYearForPeriod
   */
  public String getSelectedYearForPeriod() {
    return selectedYearForPeriod;
  }

  /**
   * @param selectedYearForPeriod the selectedYearForPeriod to set
   */
  public void setSelectedYearForPeriod(String selectedYearForPeriod) {
    this.selectedYearForPeriod = selectedYearForPeriod;
  }

  /**
   * @return the selectedYearForYear
   */
  public String getSelectedYearForYear() {
    return selectedYearForYear;
  }

  /**
   * @param selectedYearForYear the selectedYearForYear to set
   */
  public void setSelectedYearForYear(String selectedYearForYear) {
    this.selectedYearForYear = selectedYearForYear;
  }

}
