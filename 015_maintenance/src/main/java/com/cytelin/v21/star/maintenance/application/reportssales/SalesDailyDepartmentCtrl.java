/*
 * Builds and runs the daily department sales report for one calendar week. process checks the
 * chosen year and period against the current week held on the form, then loads that week's
 * data-warehouse calendar rows. It turns up to seven of their dates into report parameters,
 * together with store, company, product group range and report options. The report runner produces
 * a file, and ReportUtils turns its name into the forward. The form's current week and defaults
 * come from clearView, which SalesDailyDepartmentDisplayCtrl calls.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SalesDailyDepartmentCtrl extends BaseCtrl {

   /**
	* Controller
	*
	* @see com.cytelin.v21.star.framework.application.BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
	*/
   public ActionForward process(ActionMapping mapping, ActionForm  form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		// Cast form bean
		SalesDailyDepartmentView view = (SalesDailyDepartmentView)form;

		// Initialise action errors
		ActionErrors actionErrors = new ActionErrors();

		// Set up IUserContainer
		IUserContainer user = getUserContainer(request);
		// The store and company codes sent to the report come from the logged-on user. The
		// calendar lookup further down uses StrutsActionHelper.getStore(request) instead.
		String storeCode = user.getOrgUnit().getCode();
		String companyCode = user.getCompanyOrgUnit().getCode();

		// Both formatters are created for each request because SimpleDateFormat instances are not
		// thread-safe. The ten-letter pattern gives the full weekday name in the default locale.
		SimpleDateFormat inpDf = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat outDfDay = new SimpleDateFormat("EEEEEEEEEE");

		// ------------------------------------------------------------------------- VALIDATIONS --------------------------------------------------------------------------------
		// 1) To validate that requested period is not after current week
		if (!GenericValidator.isBlankOrNull(view.getCurrentMonth()) && !GenericValidator.isBlankOrNull(view.getCurrentYear())) {
			// clearView fills currentMonth with the week part of the current calendar week, so
			// this pair is a year and week. Period and year must be numeric here, or parseInt
			// throws NumberFormatException.
			int currentYear = Integer.parseInt(view.getCurrentYear());
			int currentMonth = Integer.parseInt(view.getCurrentMonth());
			int month = Integer.parseInt(view.getPeriod());
			int year = Integer.parseInt(view.getYear());

			// Both sides are compared as yyyyww numbers. For example, current week 17 of 2024 is
			// 202417, and a request for 2024 period 18 is 202418, which is larger and so is
			// rejected.
			if ((currentYear * 100) + currentMonth < (year * 100) + month) {
				actionErrors.add("period", new ActionError("report.sales.department.daily.period.invalid"));
			}


			// Check for errors
			if (!actionErrors.isEmpty()) {
				saveErrors(request, actionErrors);
				// On a future-week error the user goes back to the input page and no calendar
				// lookup or report is run.
				return mapping.getInputForward();
			}
		}

		// Populate view description fields
		view.populateDescriptions();

		// Set up other data
		RecordBlock recordBlock = DWCalendarServiceHome.create().fetchByCompanyOrguCalWeek(StrutsActionHelper.getStore(request), view.getYear() + view.getPeriod());

		String dates[] = {"", "", "", "", "", "", ""};
		String days[] = {"", "", "", "", "", "", ""};

		// An empty calendar block for the requested week stops the report with a required-data
		// error. Any other size goes on.
		if (recordBlock.getRecords().size() == 0) {
		   	actionErrors.add("exception", new ActionError("errors.required", "Data Missing: Data Warehouse Calendar"));
		   	saveErrors(request, actionErrors);
		   	return mapping.getInputForward();
		} else {
			Iterator dwCalendarIterator  = recordBlock.getRecords().iterator();
			int i = 0;
			// At most seven calendar rows are read, in the order the record block returns them.
			// Slots with no row stay as empty strings.
			while (dwCalendarIterator.hasNext() && i < 7) {
		    	IDwCalendarBE dWCalendarDTO = (IDwCalendarBE) dwCalendarIterator.next();
		    	Date date = dWCalendarDTO.getCalendarDate();
		    	dates[i] = inpDf.format(dWCalendarDTO.getCalendarDate());
		    	days[i] = outDfDay.format(date);
		    	i++;
			}
			String datesStr = "";
			String daysStr = "";
			// datesStr joins the yyyyMMdd dates with no separator, so a full week gives 56
			// characters. Each weekday name is padded with spaces to ten characters; for example,
			// "Monday" (6 letters) gets 4 spaces. A name longer than ten characters would make
			// substring throw.
			for (int j = 0; j < dates.length; j++) {
				datesStr += dates[j];
				if (!days[j].equals("")) {
					daysStr += days[j] + "         ".substring(0, 10 - days[j].length());
				}
			}

	    	IProductGroupService productGroupService = ProductGroupServiceHome.create();
	    	ProductGroupReadOnlyDTO productGroupDTO = null;

			// Get the product group from and to descriptions
	    	if (!GenericValidator.isBlankOrNull(view.getProductGroupFrom())) {
				// These lookups overwrite the names that populateDescriptions just set from
				// getName with the product group's description. A code with no top-level match
				// gives an empty name.
				productGroupDTO = productGroupService.fetchTopLevelByStructureCode(1, view.getProductGroupFrom());
				view.setProductGroupFromName(productGroupDTO == null ? "" : productGroupDTO.getDescription());
	    	}

	    	if (!GenericValidator.isBlankOrNull(view.getProductGroupTo())) {
				productGroupDTO = productGroupService.fetchTopLevelByStructureCode(1, view.getProductGroupTo());
				view.setProductGroupToName(productGroupDTO == null ? "" : productGroupDTO.getDescription());
	    	}

	    	// Initialise report parameters hashtable
			Hashtable params = new Hashtable();

			params.put("week_dates", datesStr);
			params.put("week_days", daysStr);

			// format needs an eight-character yyyyMMdd value, so each of the seven slots must have
			// been filled from a calendar row.
			String monDate = format(dates[0].toString());
			String tueDate = format(dates[1].toString());
			String wedDate = format(dates[2].toString());
			String thuDate = format(dates[3].toString());
			String friDate = format(dates[4].toString());
			String satDate = format(dates[5].toString());
			String sunDate = format(dates[6].toString());

			params.put("mon_date", monDate);
			params.put("tue_date", tueDate);
			params.put("wed_date", wedDate);
			params.put("thu_date", thuDate);
			params.put("fri_date", friDate);
			params.put("sat_date", satDate);
			params.put("sun_date", sunDate);
			params.put("orgu_code",storeCode);
			params.put("company_code",companyCode);
			// period_from and period_to are the same yyyyww week code, for example "2024" + "17" =
			// "202417". The period label reads "17/2024".
			params.put("period_from",view.getYear() + view.getPeriod());
			params.put("period_to",view.getYear() + view.getPeriod());
			params.put("period",view.getPeriod() + "/" + view.getYear());
			params.put("period_type","CAL_WEEK");
			// A blank lower bound is sent as a single space and a blank upper bound as ten z's, so
			// the report always gets both ends of the product group range.
			params.put("product_group_code_from", GenericValidator.isBlankOrNull(view.getProductGroupFrom()) ? " " : view.getProductGroupFrom());
			params.put("product_group_code_to", GenericValidator.isBlankOrNull(view.getProductGroupTo()) ? "zzzzzzzzzz" : view.getProductGroupTo());
			params.put("product_group_name_from", GenericValidator.isBlankOrNull(view.getProductGroupFromName()) ? " " : view.getProductGroupFromName());
			params.put("product_group_name_to", GenericValidator.isBlankOrNull(view.getProductGroupToName()) ? " " : view.getProductGroupToName());

		    String productGroup = null;
			// The label is "All" when neither bound is given, "From ..." when only the lower bound
			// is given, and shows both bounds whenever an upper bound is given.
			if (GenericValidator.isBlankOrNull(view.getProductGroupTo())  && GenericValidator.isBlankOrNull(view.getProductGroupFrom())) {
				productGroup = "All";
			} else if (GenericValidator.isBlankOrNull(view.getProductGroupTo())  && !GenericValidator.isBlankOrNull(view.getProductGroupFrom())) {
				productGroup =   "From " + view.getProductGroupFrom() + " " +  view.getProductGroupFromName();
			} else {
				productGroup =  view.getProductGroupFrom() + " " + view.getProductGroupFromName() + "  To " +  view.getProductGroupTo() + " " +  view.getProductGroupToName();
			}

		    params.put("product_group", productGroup );
			params.put("report_level_01", "DETAIL" );

			// The radio value indexes the arrays directly, so it must be 0, 1 or 2 (clearView
			// defaults it to "0"). Any other value throws ArrayIndexOutOfBoundsException.
			int reportTypeInt = Integer.parseInt(view.getRadioReportType());
			String[] reportTypesStr = {"SALES","REFUNDS","BOTH"};
			params.put("report_type_01", reportTypesStr[ reportTypeInt ]);

			String[] reportTypeText = {"Sales Value","Refund Value","Sales Refunds"};
			params.put("report_type_text", reportTypeText[ reportTypeInt ]);

			// The report level radio must be 0 (Gross) or 1 (Nett).
			int reportLevelInt = Integer.parseInt(view.getRadioReportLevel());
			String[] reportLevelsStr = {"Gross","Nett"};
			params.put("report_option_01", reportLevelsStr[ reportLevelInt ]);

	    	// Run Report and forward to controller
	    	IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
			// The runner is given the report name and the parameter table and returns the
			// generated file's name. That name is turned into a redirect path and then into the
			// returned forward.
			String reportFilename = runner.runReport(request, "salesDailyDepartmentReport", params);

   String path = ReportUtils.redirect(request,response,mapping,reportFilename);
   return ReportUtils.reportForwardPath(path);

   }
   }

   /**
    * Reorders a yyyyMMdd string into dd/MM/yyyy, for example "20240415" becomes "15/04/2024". The
    * input must have at least eight characters.
    */
   public String format(String date) {
		String newDate = null ;
		String y = date.substring(0,4);
		String m = date.substring(4,6);
		String d = date.substring(6,8);
		newDate = d + "/" + m + "/" +y ;

		return newDate ;
	}
}
