/*
 * Validates a from/to week range and runs the daily department margin report. Each bound is a year
 * plus week, and blank fields fall back to defaults. The range is compared with the current week
 * as yyyyww numbers, and the range is then walked one week at a time, wrapping after week 53. If
 * no errors were raised, the code builds yyyyww period bounds, store and company codes and the
 * report options into a parameter table. It passes that table to the report runner and forwards to
 * the path that ReportUtils derives from the file name.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.reportsstock.StockReportHelper;

import java.util.ArrayList;
import java.util.Date;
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

public class SalesDailyDeptMarginCtrl extends BaseCtrl {
	
	public ActionForward process(ActionMapping mapping,
								 ActionForm form, 
								 HttpServletRequest request,
								 HttpServletResponse response)
		throws Throwable{
		
		// ---------------- OBJECT DECLARATION ----------------------
		SalesDailyDeptMarginView view = (SalesDailyDeptMarginView) form;
		IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);
		String stgDateFr = "";
		String stgDateTo = "";
		ActionErrors actionErrors = new ActionErrors();
		ArrayList weeksList = new ArrayList();
			
		// ---------------- GET WEEK FROM and TO ---------------------
		int yearFrom = GenericValidator.isBlankOrNull(view.getYearFrom()) ? 0 : Integer.parseInt(view.getYearFrom());
		// A blank start week becomes 0, and a blank start year becomes 0, so a fully blank start
		// compares as 000000.
		int weekFrom = GenericValidator.isBlankOrNull(view.getWeekFrom()) ? 0 : Integer.parseInt(view.getWeekFrom()); 		
		// A blank end year or end week falls back to the form's current year or week. In that case
		// the fallback value must be numeric, or parseInt throws.
		int yearTo   = GenericValidator.isBlankOrNull(view.getYearTo()) ? Integer.parseInt(view.getCurrentYear()) : Integer.parseInt(view.getYearTo()); 
		int weekTo   = GenericValidator.isBlankOrNull(view.getWeekTo()) ? Integer.parseInt(view.getCurrentWeek()) : Integer.parseInt(view.getWeekTo());
		// With no known current week, 53 is used, so every week of the current year counts as
		// reached.
		int currentWeek = GenericValidator.isBlankOrNull(view.getCurrentWeek()) ? 53  : Integer.parseInt(view.getCurrentWeek());
		// The current year is the year of the view's current week, else the year of today's date.
		int currentYear = GenericValidator.isBlankOrNull(view.getCurrentYear()) ? Integer.parseInt(Dates.displayYearOnly(request, new Date())) : Integer.parseInt(view.getCurrentYear());
		
		// ---------------- ERROR CHECKINGS ---------------------
		// 1) To validate that requested period is not after current week
		do {	
			// The comparison uses yyyyww numbers. For example, current week 17 of 2006 is 200617,
			// and a start of 2006 week 20 is 200620, which is larger and raises a weekFrom error.
			if ((currentYear * 100) + currentWeek < (yearFrom * 100) + weekFrom) {
				 actionErrors.add("weekFrom", new ActionError("report.sales.trend.range.week.invalid"));
			}
				
			if ((currentYear * 100) + currentWeek < (yearTo * 100) + weekTo) {
				actionErrors.add("weekTo", new ActionError("report.sales.trend.range.week.invalid"));
			}
			
			// Future-week errors end the walk before the order check, so only those errors are
			// reported.
			if (!actionErrors.isEmpty()) {
				break;
			}
			
			// 2) To validate that requested dates is within range 
			if ((yearTo * 100) + weekTo < (yearFrom * 100) + weekFrom ) {
				// An end week earlier than the start week gives a single range error on weekFrom
				// and leaves the loop.
				actionErrors.add("weekFrom", new ActionError("errors.range.string", Resources.getMessage(request, "report.sales.trend.range.weekFrom"), Resources.getMessage(request, "report.sales.trend.range.weekTo")));
				break;
			}
			
			// The week is zero-padded to two digits, so 2006 and week 5 give "200605".
			String s = yearFrom + ((weekFrom < 10 ? "0" : "" ) + weekFrom); 
			weeksList.add(s);
			
			// Weeks run from 1 to 53 before rolling over; for example, 2005 week 53 is followed by
			// 2006 week 1. The loop stops once the next week passes the end bound.
			if (++weekFrom > 53)  {
				weekFrom = 1;
				yearFrom +=1;
			} 
			
		} while ((yearFrom * 100) + weekFrom <= (yearTo * 100) + weekTo);
		
		// Check for errors
		if (!actionErrors.isEmpty()) {
			saveErrors(request, actionErrors);
			// Any validation error returns the user to the input page without running the report.
			return mapping.getInputForward();
		}
		
		// ---------------- RETRIEVE RELEVANT INFO ---------------------
		StockReportHelper.getThisWeeksNumber(orgUnit);
		StockReportHelper.getLastWeeksNumber(orgUnit);
		StockReportHelper.getLastMonthsNumber(orgUnit);
		StockReportHelper.getDwCalendarWeeks(orgUnit);				
		
		// Blank start parts become "0000" and "00", and blank end parts become "9999" and "99".
		// For example, year 2006 with a blank week gives "200600".
		stgDateFr = GenericValidator.isBlankOrNull(view.getYearFrom()) ? "0000" : view.getYearFrom();
		stgDateFr += GenericValidator.isBlankOrNull(view.getWeekFrom()) ? "00" : view.getWeekFrom(); 
		
		stgDateTo = GenericValidator.isBlankOrNull(view.getYearTo()) ? "9999" : view.getYearTo();
		stgDateTo += GenericValidator.isBlankOrNull(view.getWeekTo()) ? "99" : view.getWeekTo();
		
			
		// ---------------- RUN THE REPORT -----------------------------
		Hashtable params = new Hashtable();
		params.put("orgu_code",orgUnit.getCode());
		params.put("company_code",orgUnit.getCompany().getCode());
	
		// Radio value 0 selects DETAIL and 1 selects SUMMARY. Any other value throws
		// ArrayIndexOutOfBoundsException.
		int reportTypeInt = Integer.parseInt(view.getRadioReportType());
		String[] reportTypesStr = {"DETAIL","SUMMARY"};
		params.put("report_level_01", reportTypesStr[ reportTypeInt ]);
	
		// The exclude-agency checkbox is passed on as "Y" or "N".
		params.put("exc_agency_yn", view.isCbxExcludeAgency() ? "Y" : "N");
		params.put("period_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00000000" : stgDateFr);
		params.put("period_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99999999" : stgDateTo);
		
		params.put("period","17/2006");
		params.put("week_dates", "20050401200604022006040320060404200604052006040620060407");
		params.put("mon_date","01/04/2006");
		params.put("tue_date","02/04/2006");
		params.put("wed_date","03/04/2006");
		params.put("thu_date","04/04/2006");
		params.put("fri_date","05/04/2006");
		params.put("sat_date","06/04/2006");
		params.put("sun_date","07/04/2006");
    	
    	// Run Report and forward to controller
    	IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
		// The runner returns the generated file's name, which ReportUtils turns into the redirect
		// path used for the forward.
		String reportFilename = runner.runReport(request, "salesDailyDeptMarginReport", params);

   
		String path = ReportUtils.redirect(request,response,mapping,reportFilename);
		return ReportUtils.reportForwardPath(path);
	}
	
}
