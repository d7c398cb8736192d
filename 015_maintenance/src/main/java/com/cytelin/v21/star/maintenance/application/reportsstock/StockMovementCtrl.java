/*
 * Checks the chosen period against the current one, confirms that the data-warehouse calendar has
 * rows for the chosen week, and fills the product and group names on the form. It then turns the
 * form choices into named report parameters, runs the "stockmovement" report and forwards to the
 * path built for its output file. The current month and year it checks against are put on the
 * shared StockMovementView by StockMovementDisplayCtrl. populateDescriptions must run before the
 * parameters are built, because the name parameters are read from the fields it fills.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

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

@SuppressWarnings({"rawtypes","unchecked"})
public class StockMovementCtrl extends BaseCtrl
{

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		StockMovementView view = (StockMovementView) form;
		ActionErrors actionErrors = new ActionErrors();

		IUserContainer user = getUserContainer(request);
		user.getOrgUnit().getCode();
		user.getCompanyOrgUnit().getCode();

		SimpleDateFormat inpDf = new SimpleDateFormat("yyyyMMdd");
		// Four or more pattern letters "E" give the full weekday name in the default locale, e.g.
		// "Monday", rather than "Mon".
		SimpleDateFormat outDfDay = new SimpleDateFormat("EEEEEEEEEE");

		// The check only runs when the display step found a current period; if either value is
		// blank, no upper bound is applied.
		if ((!GenericValidator.isBlankOrNull(view.getCurrentMonth())) && (!GenericValidator.isBlankOrNull(view.getCurrentYear())))
		{
			int cy = Integer.parseInt(view.getCurrentYear());
			int cm = Integer.parseInt(view.getCurrentMonth());
			// Integer.parseInt throws NumberFormatException on a blank or non-numeric period or
			// year, so both must hold digits when this branch runs.
			int m = Integer.parseInt(view.getPeriod());
			int y = Integer.parseInt(view.getYear());

			// Year times 100 plus period gives one number that orders by year and then by period:
			// current 2024/05 gives 202405 and chosen 2024/07 gives 202407, which is larger, so
			// the choice is in the future and is rejected.
			if ((cy * 100 + cm) < (y * 100 + m))
			{
				actionErrors.add("period", new ActionError("report.sales.department.daily.period.invalid"));
			}

			if (!actionErrors.isEmpty())
			{
				super.saveErrors(request, actionErrors);
				return mapping.getInputForward();
			}
		}

		// The week key is the year and period strings joined, e.g. "2024" + "05" = "202405", the
		// same layout that StockMovementDisplayCtrl splits back into year and period.
		RecordBlock recordBlock = DWCalendarServiceHome.create().fetchByCompanyOrguCalWeek(StrutsActionHelper.getStore(request),view.getYear() + view.getPeriod());

		// One slot per day of the week; a slot with no calendar row stays "".
		String[] dates = new String[] { "", "", "", "", "", "", "" };
		String[] days = new String[] { "", "", "", "", "", "", "" };

		if (recordBlock.getRecords().size() != 0)
		{
			Iterator dwCalendarIterator = recordBlock.getRecords().iterator();
			// At most seven rows are read, so extra rows are ignored and fewer rows leave the
			// trailing slots empty.
			for (int i = 0; dwCalendarIterator.hasNext() && i < 7; i++)
			{
				IDwCalendarBE dWCalendarDTO = (IDwCalendarBE) dwCalendarIterator.next();
				Date date = dWCalendarDTO.getCalendarDate();

				dates[i] = inpDf.format(dWCalendarDTO.getCalendarDate());
				days[i] = outDfDay.format(date);
			}

		}
		else
		{
			// With no calendar rows for the week, the user is sent back to the input page with an
			// error and no report runs.
			actionErrors.add("exception", new ActionError("errors.required", "Data Missing: Data Warehouse Calendar"));
			super.saveErrors(request, actionErrors);
			return mapping.getInputForward();
		}

		String datesStr = "";
		String daysStr = "";

		for (int j = 0; j < dates.length; j++)
		{
			datesStr += dates[j];
			if (!days[j].equals(""))
			{
				// Each weekday name is padded with spaces to ten characters by cutting the
				// nine-space literal, e.g. "Monday" (6 letters) takes 4 spaces; empty slots are
				// skipped.
				daysStr += days[j] + "         ".substring(0, 10 - days[j].length());
			}
		}

		// Names are looked up again from the submitted codes, so the name parameters below match
		// the codes rather than any names sent with the form.
		view.populateDescriptions(request);

		Hashtable params = new Hashtable();
		// Quantity ("0") gives type 1. Otherwise the stock-valued-at key picks the type: key 1,
		// labelled cost by the display controller, gives 2, and any other key, such as 3 (retail),
		// gives 3.
		int rep_type;
		if (view.getByQuantityOrValue().equals("0"))
		{
			rep_type = 1;
		}
		else if (Integer.parseInt(view.getStockValuedAt()) == 1)
		{
			rep_type = 2;
		}
		else
		{
			rep_type = 3;
		}
		
		params.put("report_type", new Integer(rep_type));
		// Blank period and year are sent as fixed placeholder strings rather than empty values.
		params.put("period", GenericValidator.isBlankOrNull(view.getPeriod()) ? "00000000" : view.getPeriod());
		params.put("year", GenericValidator.isBlankOrNull(view.getYear()) ? "99999999" : view.getYear());
		params.put("product_code_from", GenericValidator.isBlankOrNull(view.getProductFrom()) ? "" : view.getProductFrom());
		params.put("product_name_from", GenericValidator.isBlankOrNull(view.getProductFromName()) ? "" : view.getProductFromName());
		params.put("product_code_to", GenericValidator.isBlankOrNull(view.getProductTo()) ? "" : view.getProductTo());
		params.put("product_name_to", GenericValidator.isBlankOrNull(view.getProductToName()) ? "" : view.getProductToName());

		// The report gets the group type's level, not its code, so the selected code must resolve
		// here; the returned object is used without a null check.
		ProductGroupTypeDTO dto = ProductGroupTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getGroupTypeCode()));
		params.put("product_group_type", String.valueOf(dto.getLevel()));
		params.put("product_group_code_from", GenericValidator.isBlankOrNull(view.getProductGroupFrom()) ? "" : view.getProductGroupFrom());
		params.put("product_group_name_from", GenericValidator.isBlankOrNull(view.getProductGroupFromName()) ? "" : view.getProductGroupFromName());
		params.put("product_group_code_to", GenericValidator.isBlankOrNull(view.getProductGroupTo()) ? "" : view.getProductGroupTo());
		params.put("product_group_name_to", GenericValidator.isBlankOrNull(view.getProductGroupToName()) ? "" : view.getProductGroupToName());

		String includeNoMovements;
		// A ticked checkbox submits "on", and reset clears the field otherwise, so the report flag
		// is "1" only when the box was ticked.
		if ((GenericValidator.isBlankOrNull(view.getIncludeStockWithNoMovements())==false) && (view.getIncludeStockWithNoMovements().equals("on")))
		{
			includeNoMovements = "1";
		}
		else
		{
			includeNoMovements = "0";
		}
		params.put("include_no_movements", includeNoMovements);

		IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
		// The runner returns the name of the generated file, which ReportUtils turns into the path
		// of the forward that is returned.
		String reportFilename = runner.runReport(request, "stockmovement", params);
		String path = ReportUtils.redirect(request, response, mapping, reportFilename);
		return ReportUtils.reportForwardPath(path);
	}

}
