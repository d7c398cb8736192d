/*
 * Validates the Sales Trend selection and runs the trend report. process reads the chosen period
 * type (days, weeks or months) and checks the bounds against today, against each other and against
 * a limit of 13 periods. It then builds three values: the first period, the last period and a
 * fixed-width string of all period slots. Errors go back to the input page. Otherwise these values
 * join the store, product, product group and supplier filters in a Hashtable passed to the report
 * runner. computeDatesStr builds the slot string for day ranges and computePeriodsString for week
 * and month lists.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.Resources;

/**
 * <p>Description: Generates the Sales Trend report.
 */
public class SalesTrendCtrl extends BaseCtrl {
    /**
     * The form must be a SalesTrendView. Descriptions are populated before validation, so they are
     * filled in both when the input page is redisplayed and when the report runs.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        // Cast the inputted form to a view.
        SalesTrendView view = (SalesTrendView) form;

        ActionErrors actionErrors = new ActionErrors();

        // Get the user container.
        IUserContainer user = getUserContainer(request);
        // The code of the user's org unit is sent to the report as orgu_code.
        String storeCode = user.getOrgUnit().getCode();

        // Day periods are passed as eight-digit yyyyMMdd strings, the same width computeDatesStr
        // uses for each slot.
        SimpleDateFormat formatYyyyMmDd = new SimpleDateFormat("yyyyMMdd");
        String todayYyyy = Dates.displayYearOnly(request, new Date());
        
        //Init to dummy values
        String parPeriodFromStr = "";
        // These stay empty when validation fails. They are read only after the error check, which
        // returns first.
        String parPeriodToStr   = "" ;
        String parDatesStr = "";
        // Limits a report to 13 days, weeks or months. It is also the number of slots in the
        // period_dates string.
        int maxSlots = 13;
        
        // Populate descriptions
        view.populateDescriptions(request);
        
        // ********************************************************************************
    	// Validation according to period type and prepare parPeriodFromStr,ParPeriodToStr and ParDatesStr (Start)
    	// ********************************************************************************
        switch(view.getRadioPeriod()) {
		
        //**************************
        case 0:  // Dates  
		//**************************
		{  
		    Date dateFrom = null;
	        Date dateTo = null;
	        Date todayDate = new Date();
	        GregorianCalendar calendar = new GregorianCalendar();
	        
	        // Convert UI entries to date
	        if (!GenericValidator.isBlankOrNull(view.getDateFrom())) {
	            try {
	                // A value that fails to parse adds a field error and leaves that date null.
	                dateFrom = Dates.parseDateOnly(request, view.getDateFrom());
	            } catch (ParseException e) {
	                actionErrors.add("dateFrom", new ActionError("errors.date", Resources.getMessage(request, "report.sales.trend.range.dateFrom")));
	            }
	        }
	        if (!GenericValidator.isBlankOrNull(view.getDateTo())) {
	            try {
	                dateTo = Dates.parseDateOnly(request, view.getDateTo());
	            } catch (ParseException e) {
	                actionErrors.add("dateTo", new ActionError("errors.date", Resources.getMessage(request, "report.sales.trend.range.dateTo")));
	            }
	        }
	        
	        // Any parse error ends this branch and skips the remaining checks. The collected
	        // errors are shown on the input page.
	        if (!actionErrors.isEmpty()){
	            break;
	        }
	
	       
	        // Validate if not a future date
	        Date today = Dates.setStartOfDay(Dates.now());  //no time
	        // today is the start of the current day, so any date up to today passes and only later
	        // days fail.
	        if (dateFrom != null && dateFrom.after(today)) {
	            actionErrors.add("dateFrom", new ActionError("errors.date.uptoToday", Resources.getMessage(request, "report.sales.trend.range.dateFrom")));
	        }
	        if (dateTo != null && dateTo.after(today)) {
	            actionErrors.add("dateTo", new ActionError("errors.date.uptoToday", Resources.getMessage(request, "report.sales.trend.range.dateTo")));
	        }
	        
	        if (!actionErrors.isEmpty()){
	            break;
	        }
	        
	        // If dates not specified give dummy ones
	        if (dateFrom == null && dateTo == null) {
	            // Default range is today-12 days to today
	            dateTo = todayDate;
	            // With neither date given, the range runs from 12 days before today to today. For
	            // example, today the 20th gives the 8th to the 20th, 13 days inclusive.
	            calendar.setTime(todayDate);
	            calendar.add(Calendar.DAY_OF_MONTH, -12);
	            dateFrom = calendar.getTime();
	        }
	        if (dateFrom == null && dateTo != null) {
	            // Default from is dateTo- 12
	            calendar.setTime(dateTo);
	            // With only a to date, from is set maxSlots-1 = 12 days earlier, which gives
	            // exactly 13 inclusive days.
	            calendar.add(Calendar.DAY_OF_MONTH, -(maxSlots-1));
	            dateFrom = calendar.getTime();
	        }
	        if (dateFrom != null && dateTo == null) {
	            // Default dateTo is dateFrom + 12
	            calendar.setTime(dateFrom);
	            // With only a from date, to is set 12 days later.
	            calendar.add(Calendar.DAY_OF_MONTH, (maxSlots-1));
	            dateTo = calendar.getTime();
	        }
	        
	        
	        if (dateFrom != null && dateTo != null) {
	            // After the defaulting both dates are non-null, so this block always runs. A from
	            // date later than the to date is an order error.
	            if (dateFrom.after(dateTo)) {
	                actionErrors.add("dateFrom", new ActionError("errors.range.date", Resources.getMessage(request, "report.sales.trend.range.dateFrom"), Resources.getMessage(request, "report.sales.trend.range.dateTo")));
	                break;
	            }
	            
	            // Max range allowed is maxSlots days
	            calendar.setTime(dateTo);
	            calendar.add(Calendar.DAY_OF_MONTH, -(maxSlots-1));
	            Date tempDate = calendar.getTime();
	            if (dateFrom.before(tempDate)) {
	                actionErrors.add("dateFrom", new ActionError("report.sales.trend.range.error.maxPeriods", maxSlots+""));
	                break;
	            }
	        }
	
	        // Define Params for the report  (dates = yyyymmdd)
	        parPeriodFromStr = formatYyyyMmDd.format(dateFrom);
	        parPeriodToStr = formatYyyyMmDd.format(dateTo); 
	        // period_dates gets 13 eight-character slots, starting at dateFrom.
	        parDatesStr = computeDatesStr(dateFrom, dateTo, maxSlots);
	        break;  
		}
		//**************************
		case 1:  // Weeks
		//**************************
		{
			ArrayList weeksList = new ArrayList();
			//Validate , prepare parPeriodFromStr,ParPeriodToStr and ParDatesStr
			int yearFrom = Integer.parseInt(view.getYearFrom());
			int weekFrom = Integer.parseInt(view.getWeekFrom());
			int yearTo = Integer.parseInt(view.getYearTo());
			int weekTo = Integer.parseInt(view.getWeekTo());
			
			// A blank current week counts as 53 and a blank current year as the present year. In
			// that case every week up to the end of this year passes the future check.
			int currentWeek = GenericValidator.isBlankOrNull(view.getCurrentWeek()) ? 53 : Integer.parseInt(view.getCurrentWeek());
			int currentYear = Integer.parseInt(GenericValidator.isBlankOrNull(view.getCurrentWeekYear()) ? todayYyyy : view.getCurrentWeekYear());
			
			// Validate not in future
			if (currentYear * 100 + currentWeek < yearFrom * 100 + weekFrom) {
				actionErrors.add("weekFrom", new ActionError("report.sales.trend.range.week.invalid"));
			}
			if (currentYear * 100 + currentWeek < yearTo * 100 + weekTo) {
				actionErrors.add("weekTo", new ActionError("report.sales.trend.range.week.invalid"));
			}
			if (!actionErrors.isEmpty()){
			    break;
			}
			
			// Periods must be successive
			if (yearTo * 100 + weekTo < yearFrom * 100 + weekFrom) {
				// Uses the same combined key, so an inverted range stops here before any list is
				// built.
				actionErrors.add("weekFrom", new ActionError("errors.range.string", Resources.getMessage(request, "report.sales.trend.range.weekFrom"), Resources.getMessage(request, "report.sales.trend.range.weekTo")));
				break;
			}
			
			// Build up the period strings
			do {
				// Each week is stored as yyyyww with a leading zero below 10. The loop runs at
				// least once and moves to week 1 of the next year after week 53. For example, week
				// 52 of Y to week 2 of Y+1 yields four entries: weeks 52, 53, 01 and 02.
				String s = yearFrom + (weekFrom < 10 ? "0" : "") + weekFrom;
				weeksList.add(s);
				weekFrom++;
				if (weekFrom > 53) {
					weekFrom = 1;
					yearFrom++;
				}
			} while ((yearFrom * 100 + weekFrom) <= (yearTo * 100 + weekTo));
			
			//Check max periods
			if (weeksList.size() > maxSlots) {
				actionErrors.add("weekFrom", new ActionError("report.sales.trend.range.error.maxPeriods", maxSlots+""));
				break;
			}

			
			// Define Params for the report (periods = yyyyww)
			parDatesStr = computePeriodsString(weeksList.toArray(), maxSlots);
			// With at most 13 entries, the list fits the slots of computePeriodsString. The from
			// and to values are the first and last yyyyww strings built.
			parPeriodFromStr =  (String) weeksList.get(0);
			parPeriodToStr =   (String) weeksList.get(weeksList.size()-1);
			
			break; 
		}
		//**************************
        case 2:  // Months
        //**************************
        { 
        	ArrayList monthsList = new ArrayList();
			//Validate & prepare parPeriodFromStr,ParPeriodToStr and ParDatesStr
			int yearFrom = Integer.parseInt(view.getYearFrom());
			int monthFrom = Integer.parseInt(view.getMonthFrom());
			int yearTo = Integer.parseInt(view.getYearTo());
			int monthTo = Integer.parseInt(view.getMonthTo());
			
			// A blank current month counts as 13, which lets every month of the current year pass.
			// The current year here always comes from today.
			int currentMonth = GenericValidator.isBlankOrNull(view.getCurrentMonth()) ? 13 : Integer.parseInt(view.getCurrentMonth());
			int currentYear = Integer.parseInt(todayYyyy);
			
			// Validate not in future
			if (currentYear * 100 + currentMonth < yearFrom * 100 + monthFrom) {
				actionErrors.add("monthFrom", new ActionError("report.sales.trend.range.month.invalid"));
			}
			if (currentYear * 100 + currentMonth < yearTo * 100 + monthTo) {
				actionErrors.add("monthTo", new ActionError("report.sales.trend.range.month.invalid"));
			}
			if (!actionErrors.isEmpty()){
			    break;
			}
			
			// Periods must be successive
			if (yearTo * 100 + monthTo < yearFrom * 100 + monthFrom) {
				actionErrors.add("monthFrom", new ActionError("errors.range.string", Resources.getMessage(request, "report.sales.trend.range.monthFrom"), Resources.getMessage(request, "report.sales.trend.range.monthTo")));
				break;
			}
			
			// Build up the period strings
			do {
				// Months are stored as yyyymm with a leading zero, and the loop uses the same
				// yyyy*100+mm key comparison as the week case.
				String s = yearFrom + (monthFrom < 10 ? "0" : "") + monthFrom;
				monthsList.add(s);
				monthFrom++;
				if (monthFrom > 13) {
					monthFrom = 1;
					yearFrom++;
				}
			} while ((yearFrom * 100 + monthFrom) <= (yearTo * 100 + monthTo));
			
			//Check max periods
			if (monthsList.size() > maxSlots) {
				// More than 13 months is rejected before any period parameter is set.
				actionErrors.add("monthFrom", new ActionError("report.sales.trend.range.error.maxPeriods", maxSlots+""));
				break;
			}
			
			// Define Params for the report (periods = yyyymm)
			parDatesStr = computePeriodsString(monthsList.toArray(), maxSlots);
			parPeriodFromStr =  (String) monthsList.get(0);
			parPeriodToStr =   (String)monthsList.get(monthsList.size()-1);
			
			break;
        }
    }
        
        // ********************************************************************************
    	// Validation according to period type (END)
    	// ********************************************************************************
        
        // If there are errors, then return back to input page
        if (!actionErrors.isEmpty()){
            // Errors from the chosen branch are saved on the request and the input page is shown
            // again, so no report runs.
            saveErrors(request, actionErrors);
            return mapping.getInputForward();
        }

        // Prepare parameters for the report
        Hashtable params = new Hashtable();
        params.put("orgu_code", storeCode);
        
        // A blank from code or name becomes a single space, and a blank to code becomes
        // "zzzzzzzzzz". An omitted bound is therefore sent as a fixed low or high value.
        params.put("product_code_from", GenericValidator.isBlankOrNull(view.getProductFrom()) ? " " : view.getProductFrom());
        params.put("product_code_to",   GenericValidator.isBlankOrNull(view.getProductTo()) ? "zzzzzzzzzz" : view.getProductTo());
        params.put("product_name_from", GenericValidator.isBlankOrNull(view.getProductFromName()) ? " " : view.getProductFromName());
        params.put("product_name_to", GenericValidator.isBlankOrNull(view.getProductToName()) ? " " : view.getProductToName());
         
        params.put("product_group_code_from", GenericValidator.isBlankOrNull(view.getProductGroupFrom()) ? " " : view.getProductGroupFrom());
        params.put("product_group_code_to",   GenericValidator.isBlankOrNull(view.getProductGroupTo()) ? "zzzzzzzzzz" : view.getProductGroupTo());
        params.put("product_group_name_from", GenericValidator.isBlankOrNull(view.getProductGroupFromName()) ? " " : view.getProductGroupFromName());
        params.put("product_group_name_to", GenericValidator.isBlankOrNull(view.getProductGroupToName()) ? " " : view.getProductGroupToName());
        
        params.put("supplier_code_from", GenericValidator.isBlankOrNull(view.getSupplierFrom()) ? " " : view.getSupplierFrom());
        params.put("supplier_code_to",   GenericValidator.isBlankOrNull(view.getSupplierTo()) ? "zzzzzzzzzz" : view.getSupplierTo());
        params.put("supplier_name_from", GenericValidator.isBlankOrNull(view.getSupplierFromName()) ? " " : view.getSupplierFromName());
        params.put("supplier_name_to", GenericValidator.isBlankOrNull(view.getSupplierToName()) ? " " : view.getSupplierToName());
        
        int reportTypeInt = view.getRadioType(); 
        String[] reportTypesStr = {"SUMMARY", "DETAIL"};
        // radioType 0 selects SUMMARY and 1 selects DETAIL.
        params.put("report_type_12", reportTypesStr[reportTypeInt] );
        
        int reportPeriodInt = view.getRadioPeriod(); 
        String[] reportSequencesStr = {"CAL_DATE", "CAL_WEEK", "CAL_MONTH"};
        // Uses the same index as the switch: 0 is CAL_DATE, 1 is CAL_WEEK and 2 is CAL_MONTH.
        params.put("period_type", reportSequencesStr[reportPeriodInt] );
        
        params.put("period_from", parPeriodFromStr);
        params.put("period_to", parPeriodToStr);
        params.put("period_dates", parDatesStr);
        log.error("Period From=" + parPeriodFromStr + "     PeriodTo=" + parPeriodToStr);
        log.error("Period String=" + parDatesStr);
        
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        // Runs trendAnalysisReport with these parameters. The returned file name is turned into a
        // redirect path and then a forward.
        String reportFilename = runner.runReport(request, "trendAnalysisReport", params);

        String path = ReportUtils.redirect(request, response, mapping, reportFilename);
        return ReportUtils.reportForwardPath(path);
    }
    
    /**
     * Returns a string of max contiguous dates in the format yyyymmdd starting at pDateFrom.
     * Slots after pDateTo are filled with blanks.
     * @param pDateFrom
     * @param pDateTo
     * @param max
     * @returns string
     */
    private String computeDatesStr(Date pDateFrom, Date pDateTo,int max) { 	
    	// Walks max consecutive days from pDateFrom, turning each day after pDateTo into eight
    	// spaces, the width of a yyyyMMdd value. The result is therefore always max*8 characters.
    	// For example, a 3-day range with max 13 gives 3 dates followed by 10 blank slots.
    	SimpleDateFormat formatYyyyMmDd = new SimpleDateFormat("yyyyMMdd");
    	GregorianCalendar calendar = new GregorianCalendar();
    	calendar.setTime(pDateFrom);
    	
		String datesStr = "";
		
		// Build up the date strings
		for (int i = 0; i< max ; i++) {
			Date tempDate = calendar.getTime();
			String formattedDate = (tempDate.after(pDateTo)) ? "        " : formatYyyyMmDd.format(calendar.getTime());
			datesStr = datesStr + formattedDate ; 
			calendar.add(Calendar.DAY_OF_MONTH, 1); 
		}
		
		return datesStr;
    }

    /**
     * Returns a string of max fixed format periods from the object; missing slots are filled with blanks.
     * @param o
     * @param max
     * @returns String
     */
	private String computePeriodsString(Object[] o,  int max) {		
		// Concatenates the entries of o in order for the first max slots, and indexes past
		// o.length get a blank filler. For example, 4 periods with max 13 give 4 periods followed
		// by 9 fillers. Entries beyond max would be dropped, but process rejects lists longer than
		// maxSlots first.
		String periodsStr = "";
		 
		// Build up the period strings
		for (int i = 0; i< max ; i++) {
			String s = (i < o.length) ?  (String) o[i] : "       ";
			periodsStr = periodsStr + s;
		}
		
		return periodsStr;
	}
}
