/*
 * Struts action that runs the weekly branch performance report for the logged-on user's store over
 * a year-and-week range taken from WeeklyBranchPerformanceByTimeView. It turns each year and week
 * pair into one comparable number and rejects a range that starts or ends after the current week
 * or ends before it starts. On error it returns to the input page; otherwise it passes the store
 * code and range to the report runner and forwards to the generated report.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;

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

public class WeeklyBranchPerformanceByTimeCtrl extends BaseCtrl {

	public ActionForward process( ActionMapping   	actionMapping,
			  					  ActionForm      	actionForm,
			  					  HttpServletRequest request,
			  					  HttpServletResponse response )
  		throws Throwable
	{
		final ActionErrors errors = new ActionErrors();

		final String todayYyyy = Dates.displayYearOnly(request, new Date());
		
		WeeklyBranchPerformanceByTimeView view = (WeeklyBranchPerformanceByTimeView) actionForm;

		IUserContainer user = getUserContainer(request);
		String stgDateFr = "";
		String stgDateTo = "";
		String storeCode = user.getOrgUnit().getCode();
		user.getCompanyOrgUnit().getCode();
		
		
		// Joins the four-digit year with the two-digit week, so year 2000 week 07 becomes
		// "200007", the form sent to the report.
		String selectedWeekFrom		= view.getYearFrom() + view.getWeekFrom();
		String selectedWeekTo		= view.getYearTo() + view.getWeekTo();
		
		Hashtable    params	    	      	= new Hashtable();
		new ArrayList();
		
		// Parse the selected and current year/week numbers
		int year_fr 	= Integer.parseInt(view.getYearFrom());
		int week_fr 	= Integer.parseInt(view.getWeekFrom());
		int year_to 	= Integer.parseInt(view.getYearTo());
		int week_to 	= Integer.parseInt(view.getWeekTo());
		// Without a current week the check falls back to week 53 of today's year, so any week of
		// that year passes.
		int cur_week	= GenericValidator.isBlankOrNull(view.getCurrentWeek())? 53 : Integer.parseInt(view.getCurrentWeek());
		int cur_year 	= Integer.parseInt(GenericValidator.isBlankOrNull(view.getCurrentWeekYear()) ? todayYyyy : view.getCurrentWeekYear());
		
		// year*100+week orders year-week pairs as single numbers: year 2000 week 52 gives 200052,
		// which is below 200101 for the next year's week 1.
		if(cur_year*100+cur_week < year_fr*100+week_fr) {
			errors.add("weekFrom",new ActionError("report.sales.trend.range.week.invalid")); 
		}
		if (cur_year*100+cur_week < year_to*100+week_to)
		{
			errors.add("weekTo",new ActionError("report.sales.trend.range.week.invalid")); 
		}
	
		//validate Range
		if (errors.isEmpty() && year_to*100+week_to < year_fr*100+week_fr) {
			errors.add("weekFrom",new ActionError("errors.range.string", Resources.getMessage(request, "report.sales.trend.range.weekFrom"),
					Resources.getMessage(request, "report.sales.trend.range.weekTo")));
		}
		

		if ( !errors.isEmpty() )
		{
			saveErrors(request, errors);
			return actionMapping.getInputForward();
		}
		


		params.put("orgu_code",	 storeCode);	
		params.put("week_from",	 (GenericValidator.isBlankOrNull(selectedWeekFrom)? "00000000"	: selectedWeekFrom));
		params.put("week_to",		 	 (GenericValidator.isBlankOrNull(selectedWeekTo)? "00000000"	: selectedWeekTo));
		
		// The runner returns the name of the generated report, and ReportUtils builds the redirect
		// path and forward from it.
		IReportRunner reportRunner = ReportRunnerFactory.getInstance(request).getReportRunner();
		String reportName = reportRunner.runReport(request, "weeklybranchperformancebytime", params);
		
		String path = ReportUtils.redirect(request, response, actionMapping, reportName );
		
		return ReportUtils.reportForwardPath(path);
 
	}

}
