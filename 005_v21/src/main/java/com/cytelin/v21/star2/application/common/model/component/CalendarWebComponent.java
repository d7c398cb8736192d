/*
 * Holds the report period choices bound from a screen (year, month, period, week, quarter and a
 * from/to date pair, all as strings), plus a reporting period type code. initialse defaults the
 * type to week, the year to the current year and both search dates to today. validate, execute and
 * getDateRangeQuery turn the type code into a PeriodType strategy through PeriodTypeFactory, built
 * afresh on every call. That strategy checks the fields its type needs, writes the period_*
 * context values, or builds a DateRangeQueryVO. The strategy classes are non-static inner classes
 * that read the outer fields through its getters, so they see the current selections.
 */
package com.cytelin.v21.star2.application.common.model.component;

import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.service.reporting.DateRangeQueryVO;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.lang.StringUtils;

/**
 * Calendar component for handling the various reporting period types...
 */

public class CalendarWebComponent implements IWebComponent {

	/**
	 * Returned by WeekPeriod.getSelectedWeekAsInt when the week text is missing or is not a valid
	 * int.
	 */
	public static final int INVALID_WEEK = -1;
	
	/**
	 * Period type codes; reportingPeriodType holds their decimal string, so "2" selects
	 * MonthPeriod and "5" selects RangePeriod.
	 */
	public static final int FORWEEK = 0;
	public static final int FORPERIOD = 1;
	public static final int FORMONTH = 2;
	public static final int FORQUARTER = 3;
	public static final int FORYEAR = 4;
	public static final int FROMTO = 5;	
	
	
	private String selectedYear;
	private String selectedMonth;
	private String selectedPeriod;
	private String selectedWeek;
	private String selectedQuarter;
	private String searchFromDate;
	private String searchToDate; 
	
	/**
	 * Kept as a string; any value that is not the decimal form of one of the codes above makes
	 * period() throw.
	 */
	private String reportingPeriodType;
	
	/**
	 * Only a value equal to the string "report" makes execute write period values; null or
	 * anything else leaves the context untouched.
	 */
	private Object mode;
	

	public void initialse(WebComponentContext context) {
		
		// The year comes from a GregorianCalendar in the default time zone and locale.
		int currentYear = new GregorianCalendar().get(Calendar.YEAR);

		setReportingPeriodType(Integer.toString(FORWEEK));
		
		// Set up default selected year that each screen uses
		setSelectedYear(Integer.toString(currentYear));

        String todayDate = Dates.displayDateOnly(new Date());
        setSearchFromDate(todayDate);
        setSearchToDate(todayDate);

	}

	public void execute(WebComponentContext context) {
		
		// Only want to apply period fields if being used for a report
		if ( "report".equals(mode)) {
			// period() throws here if the type is not an integer or not a known code, so validate
			// should have passed first.
			context.setValue("period_type", StringUtils.defaultString(getReportingPeriodType()));
					
	        PeriodType period = period();
	        period.popualateValuesIn(context);
		}
	}

	public void validate(WebComponentContext context) {
		// A null or non-numeric type code fails parseInt and is reported as required. A numeric
		// but unknown code passes this check and then makes the factory throw
		// IllegalArgumentException.
		if (isPeriodTypeAnInteger()) {
			PeriodType period = period();
			period.validate(context);
		} else {
			context.addError("errors.isRequired", "Reporting Period Type ('for year' or 'for week'...)");
		}
	}
	
	/**
	 * Contains logic regarding different reporting period types and how they are handled.
	 */
	public interface PeriodType {
		public void validate(WebComponentContext context);
		public void popualateValuesIn(WebComponentContext context);
		public DateRangeQueryVO getDateRangeQuery();
	}
	/**
	 * Non-static inner class so its switch can read the enclosing component's current type; every
	 * call parses the type again and returns a new strategy object.
	 */
	public class PeriodTypeFactory {
		public PeriodType period() {
			switch (Integer.parseInt(getReportingPeriodType())) {
				case FORWEEK : return new WeekPeriod();
				case FORPERIOD : return new RealPeriod();
				case FORMONTH : return new MonthPeriod();
				case FORQUARTER : return new QuarterPeriod();
				case FORYEAR : return new YearPeriod();
				case FROMTO : return new RangePeriod();	
				default : throw new IllegalArgumentException("Unknown period type "+ getReportingPeriodType());
			}
		}
	}
	public class WeekPeriod implements PeriodType {
		public void validate(WebComponentContext context) {
			// The year must be non-blank and all digits after trimming, so padded digits pass but
			// any letter fails; the week is only checked for being non-blank.
			if (StringUtils.isBlank(getSelectedYear()) || !StringUtils.isNumeric(getSelectedYear().trim()) ) {				
				context.addError("errors.isRequired", "year");
			}
			if (getSelectedWeek() == null || StringUtils.isEmpty(getSelectedWeek().trim()) ) {
				context.addError("errors.isRequired", "week");
			}
		}
		/**
		 * Every PeriodType writes the same seven period_* keys, setting the ones its type does not
		 * use to an empty string.
		 */
		public void popualateValuesIn(WebComponentContext context) {
			context.setValue("period_week", StringUtils.defaultString(getSelectedWeek()));
			context.setValue("period_period", "");
	        context.setValue("period_quarter", "");
	        context.setValue("period_month", "");
	        context.setValue("period_year", StringUtils.defaultString(getSelectedYear()));
	        context.setValue("period_date_from_ccyymmdd", "");
	        context.setValue("period_date_to_ccyymmdd", "");
		}
		public DateRangeQueryVO getDateRangeQuery() {
			DateRangeQueryVO query = new DateRangeQueryVO();
			query.setIntervalNumber(getSelectedWeekAsInt());
			query.setSelectedYear(getSelectedYear());
			query.setType(DateRangeQueryVO.Type.WEEKS);
			return query;
		}
		/**
		 * Converts the week text without trimming. Null gives INVALID_WEEK because isNumeric(null)
		 * is false. "" counts as numeric in commons-lang, but parseInt then fails, giving
		 * INVALID_WEEK. " 5" is not numeric, giving INVALID_WEEK. A digit string too large for an
		 * int also fails parseInt and gives INVALID_WEEK.
		 */
		private int getSelectedWeekAsInt() {
			int result = -1;
			if (StringUtils.isNumeric(getSelectedWeek())) {
				try {
					result = Integer.parseInt(getSelectedWeek());
				} catch (NumberFormatException e) {
					result = INVALID_WEEK;
				}
			} else {
				result = INVALID_WEEK;
			}
			return result;			
		}
	}
	/**
	 * Select period for a year
	 *
	 */
	public class RealPeriod implements PeriodType {
		public void validate(WebComponentContext context) {
			// The same year rule as WeekPeriod, with the period required to be non-blank.
			if (StringUtils.isBlank(getSelectedYear()) || !StringUtils.isNumeric(getSelectedYear().trim()) ) {
				context.addError("errors.isRequired", "year");
			}
			if (getSelectedPeriod() == null || StringUtils.isEmpty(getSelectedPeriod().trim()) ) {
	            context.addError("errors.isRequired", "period");
	        }
		}
		public void popualateValuesIn(WebComponentContext context) {
			context.setValue("period_week", "");	
			context.setValue("period_period", StringUtils.defaultString(getSelectedPeriod()));
	        context.setValue("period_month", "");
			context.setValue("period_quarter", "");
			context.setValue("period_month", "");
			context.setValue("period_year", StringUtils.defaultString(getSelectedYear()));
	        context.setValue("period_date_from_ccyymmdd", "");
	        context.setValue("period_date_to_ccyymmdd", "");
		}
		public DateRangeQueryVO getDateRangeQuery() {
			DateRangeQueryVO query = new DateRangeQueryVO();
			// validate only checks that the period is non-blank, so text such as "P3" or " 3"
			// reaches parseInt and throws NumberFormatException.
			query.setIntervalNumber(Integer.parseInt(getSelectedPeriod()));
			query.setSelectedYear(getSelectedYear());
			query.setType(DateRangeQueryVO.Type.PERIODS);
			return query;
		}
	}
	public class MonthPeriod implements PeriodType {
		public void validate(WebComponentContext context) {
			if (StringUtils.isBlank(getSelectedYear()) || !StringUtils.isNumeric(getSelectedYear().trim()) ) {
				context.addError("errors.isRequired", "year");
	        }
			if (getSelectedMonth() == null || StringUtils.isEmpty(getSelectedMonth().trim()) ) {
				context.addError("errors.isRequired", "month");
	        }
		}
		public void popualateValuesIn(WebComponentContext context) {
			context.setValue("period_week", "");
			context.setValue("period_period", "");
			context.setValue("period_quarter", "");
			context.setValue("period_month", StringUtils.defaultString(getSelectedMonth()));
			context.setValue("period_year", StringUtils.defaultString(getSelectedYear()));
			context.setValue("period_date_from_ccyymmdd", "");
			context.setValue("period_date_to_ccyymmdd", "");
		}
		public DateRangeQueryVO getDateRangeQuery() {
			DateRangeQueryVO query = new DateRangeQueryVO();
			// The month text is converted the same way and throws the same exception for
			// non-numeric text.
			query.setIntervalNumber(Integer.parseInt(getSelectedMonth()));
			query.setSelectedYear(getSelectedYear());
			query.setType(DateRangeQueryVO.Type.MONTHS);
			return query;
		}
	}
	public class QuarterPeriod implements PeriodType {
		public void validate(WebComponentContext context) {
			if (StringUtils.isBlank(getSelectedYear()) || !StringUtils.isNumeric(getSelectedYear().trim()) ) {
				context.addError("errors.isRequired", "year");
	        }
			if (getSelectedQuarter() == null || StringUtils.isEmpty(getSelectedQuarter().trim()) ) {
				context.addError("errors.isRequired", "quarter");
	        }
		}
		public void popualateValuesIn(WebComponentContext context) {
			context.setValue("period_week", "");
			context.setValue("period_period", "");
			context.setValue("period_quarter", StringUtils.defaultString(getSelectedQuarter()));
			context.setValue("period_month", "");
			context.setValue("period_year", StringUtils.defaultString(getSelectedYear()));
			context.setValue("period_date_from_ccyymmdd", "");
			context.setValue("period_date_to_ccyymmdd", "");
		}
		public DateRangeQueryVO getDateRangeQuery() {
			DateRangeQueryVO query = new DateRangeQueryVO();
			// The quarter text is converted the same way and throws the same exception for
			// non-numeric text.
			query.setIntervalNumber(Integer.parseInt(getSelectedQuarter()));
			query.setSelectedYear(getSelectedYear());
			query.setType(DateRangeQueryVO.Type.QUARTERS);
			return query;
		}
	}
	public class YearPeriod implements PeriodType {
		public void validate(WebComponentContext context) {
			if (StringUtils.isBlank(getSelectedYear()) || !StringUtils.isNumeric(getSelectedYear().trim()) ) {
				context.addError("errors.isRequired", "year");
	        }
		}
		public void popualateValuesIn(WebComponentContext context) {
			context.setValue("period_week", "");
			context.setValue("period_period", "");
			context.setValue("period_quarter", "");
			context.setValue("period_month", "");
			context.setValue("period_year", StringUtils.defaultString(getSelectedYear()));
			context.setValue("period_date_from_ccyymmdd", "");
			context.setValue("period_date_to_ccyymmdd", "");
		}
		public DateRangeQueryVO getDateRangeQuery() {
			DateRangeQueryVO query = new DateRangeQueryVO();
			// For a year query the interval number is the year itself, parsed from the same text
			// that is passed as the selected year.
			query.setIntervalNumber(Integer.parseInt(getSelectedYear()));
			query.setSelectedYear(getSelectedYear());
			query.setType(DateRangeQueryVO.Type.YEARS);
			return query;
		}
	}
	public class RangePeriod implements PeriodType {
		public void validate(WebComponentContext context) {
			// Both inputs are first normalised to dd/MM/yyyy text, which is null for empty or
			// unparseable input, and are then parsed to DateOnly values.
			String fromDateStr = processReportDate(getSearchFromDate(), "dd/MM/yyyy");
			String toDateStr = processReportDate(getSearchToDate(), "dd/MM/yyyy");			
			
			DateOnly d1 = Dates.parseDateOnly(fromDateStr, "dd/MM/yyyy");
			DateOnly d2 = Dates.parseDateOnly(toDateStr, "dd/MM/yyyy");
			
			// When both inputs are blank no range was entered, and no errors are added.
			if (StringUtils.isBlank(getSearchFromDate()) && StringUtils.isBlank(getSearchToDate()))
				return;
			else if (toDateStr == null || d2 == null) {
				// A valid from date with a missing or invalid to date is treated as a one-day
				// range by copying the from value. These are local variables only, so the
				// searchToDate field stays unchanged and popualateValuesIn still writes an empty
				// to date.
				if (fromDateStr != null && d1 != null) {
					d2 = d1;
					toDateStr = fromDateStr;
				} else {
					context.addError("errors.isInvalidValue", "from Date");
				}
			}	

			// Covers the case where the from date failed to parse but the to date parsed.
			if (d1 == null && d2 != null) {
				context.addError("errors.isInvalidValue", "from Date");
			}

			if (d1 != null && d2 != null && d2.before(d1)) {
				context.addError("errors.date.comparison", "from Date", "greater", "to Date");
	        }
			
		}
		public void popualateValuesIn(WebComponentContext context) {
			context.setValue("period_week", "");
			context.setValue("period_period", "");
			context.setValue("period_month", "");
			context.setValue("period_quarter", "");
			context.setValue("period_month", "");
			context.setValue("period_year", "");
			// Converts to yyyyMMdd; empty or unparseable input becomes null in processReportDate
			// and is written as "".
			context.setValue("period_date_from_ccyymmdd", StringUtils.defaultString(processReportDate(getSearchFromDate(), "yyyyMMdd")));
			context.setValue("period_date_to_ccyymmdd", StringUtils.defaultString(processReportDate(getSearchToDate(), "yyyyMMdd")));
		}
		public DateRangeQueryVO getDateRangeQuery() {
			// This strategy always throws, so callers can test simpleDateRangeIsSelected before
			// asking for a query.
			throw new IllegalStateException("Doesnt make sense to query on natural date range");
		}
	}

	/**
	 * No caching: the strategy follows whatever reportingPeriodType holds at the moment of the
	 * call.
	 */
	private PeriodType period() {
		PeriodTypeFactory factory = new PeriodTypeFactory();
		PeriodType result = factory.period();
		return result;
	}
	
	private boolean isPeriodTypeAnInteger() {
		// parseInt throws NumberFormatException for null as well as for non-numeric text, so both
		// give false.
		try {
			Integer.parseInt(getReportingPeriodType());
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}
	public String getSelectedYear() {
		return selectedYear;
	}

	public void setSelectedYear(String selectedYear) {
		this.selectedYear = selectedYear;
	}

	public String getSelectedMonth() {
		return selectedMonth;
	}

	public void setSelectedMonth(String selectedMonth) {
		this.selectedMonth = selectedMonth;
	}

	public String getSelectedPeriod() {
		return selectedPeriod;
	}

	public void setSelectedPeriod(String selectedPeriod) {
		this.selectedPeriod = selectedPeriod;
	}

	public String getSelectedWeek() {
		return selectedWeek;
	}

	public void setSelectedWeek(String selectedWeek) {
		this.selectedWeek = selectedWeek;
	}

	public String getSelectedQuarter() {
		return selectedQuarter;
	}

	public void setSelectedQuarter(String selectedQuarter) {
		this.selectedQuarter = selectedQuarter;
	}

	public String getReportingPeriodType() {
		return reportingPeriodType;
	}

	public void setReportingPeriodType(String reportingPeriodType) {
		this.reportingPeriodType = reportingPeriodType;
	}

	public String getSearchFromDate() {
		return searchFromDate;
	}

	public void setSearchFromDate(String searchFromDate) {
		this.searchFromDate = searchFromDate;
	}

	public String getSearchToDate() {
		return searchToDate;
	}

	public void setSearchToDate(String searchToDate) {
		this.searchToDate = searchToDate;
	}

	/**
	 * Processes the date object and formats it for display on a report based on the report format mask passed in.
	 * @param selectedDate the date text to parse
	 * @param formatMask the format mask to apply
	 * @return the formatted date, or null if the date is empty or cannot be parsed
	 */
    public String processReportDate(String selectedDate, String formatMask) {
        String processedDate = null;
        // Null or empty text returns null without parsing. Any exception from parsing or
        // formatting, not only a parse failure, also gives null.
        if (selectedDate !=null && selectedDate.length()>0) {
            try {
            	Date convertedDate = Dates.parseDateOnly(selectedDate);
                SimpleDateFormat sdf = new SimpleDateFormat(formatMask);
                processedDate = sdf.format(convertedDate);
            } catch (Exception e) {
                processedDate = null;
            }
        }
        return processedDate;
    }

    /**
     * No exception handling here; only null input short-circuits, and the mask is applied as
     * given.
     */
    public String processReportDate(Date selectedDate, String formatMask) {
        String processedDate = null;
        if (selectedDate !=null) {
            SimpleDateFormat sdf = new SimpleDateFormat(formatMask);
            processedDate = sdf.format(selectedDate);
        }
        return processedDate;
    }
    
    /**
     * Assigns the field directly, with the same effect as setSelectedYear.
     */
    public void setSelectedYearByYear(String year) { 
    	selectedYear = year;
    }
    

	public Object getMode() {
		return mode;
	}

	public void setMode(Object mode) {
		this.mode = mode;
	} 
	
	 /**
	  * Delegates to the current strategy. It throws IllegalStateException for FROMTO,
	  * NumberFormatException for a non-integer type and IllegalArgumentException for an unknown
	  * code.
	  */
	 public DateRangeQueryVO getDateRangeQuery() {
		com.cytelin.v21.star2.application.common.model.component.CalendarWebComponent.PeriodType period = period();
		return period.getDateRangeQuery();
	}

	 /**
	  * True only for the code "5"; a null or non-numeric type throws NumberFormatException.
	  */
	 public boolean simpleDateRangeIsSelected(){
		 return Integer.parseInt(getReportingPeriodType()) == FROMTO; 
	 }

}
