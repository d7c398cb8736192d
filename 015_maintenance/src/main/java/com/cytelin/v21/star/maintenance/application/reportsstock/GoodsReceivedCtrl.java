/*
 * Collects the goods-received form's product, supplier, supplier-type, delivery-note and date
 * ranges into a parameter table, runs the goodsreceived report and forwards to the page that shows
 * its output. Dates are parsed with the request's date format and converted by StockReportHelper.
 * Each blank field is replaced by an empty string or a single space, because a Hashtable rejects
 * null values. The supplier type code chosen on the form, first set by
 * GoodsReceivedView.clearView, is mapped through StockReportHelper.getSupplyType.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.reportsstock.StockReportHelper;

import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Builds the report parameters, runs the report
 * and redirects the user to the Print screen.
 */
public class GoodsReceivedCtrl extends BaseCtrl
{

	/**
	Implementation of {@link BaseCtrl#process}
	*/
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws Throwable
	{
		//Initialise the reference to the form bean
		GoodsReceivedView view = (GoodsReceivedView) form;

		// These stay empty when a date is blank or fails to parse, which sends an empty date
		// parameter.
		String stgDateFr = "";
		String stgDateTo = "";

		if (!GenericValidator.isBlankOrNull(view.getDateFrom()))
		{
			try
			{
				Date dateFr = Dates.parseDateOnly(request, view.getDateFrom());
				stgDateFr = StockReportHelper.convertDateOnlyParameter(dateFr);
			}
			catch (ParseException pe)
			{
				// Parse failures are only logged, and the report still runs with this bound empty.
				log.error("Invalid From Date In Form");
			}
		}

		if (!GenericValidator.isBlankOrNull(view.getDateTo()))
		{
			try
			{
				Date dateTo = Dates.parseDateOnly(request, view.getDateTo());
				stgDateTo = StockReportHelper.convertDateOnlyParameter(dateTo);
			}
			catch (ParseException pe)
			{
				log.error("Invalid Date To In Form");
			}
		}



        // Construct the parameters
		Hashtable params = new Hashtable();

		// Blank values become an empty string for all four codes, product_name_to,
		// delivery_note_to and its description. They become a single space for product_name_from,
		// both supplier names, delivery_note_from and its description.
		params.put("product_code_from", GenericValidator.isBlankOrNull(view.getProductFrom()) ? "" : view.getProductFrom());
		params.put("product_name_from", GenericValidator.isBlankOrNull(view.getProductFromName()) ? " " : view.getProductFromName());
		params.put("product_code_to", GenericValidator.isBlankOrNull(view.getProductTo()) ? "" : view.getProductTo());
		params.put("product_name_to", GenericValidator.isBlankOrNull(view.getProductToName()) ? "" : view.getProductToName());

		// The code comes from the drop-down built in GoodsReceivedView.clearView, which holds ""
		// for All or one of the loaded supplier type codes.
		params.put("supply_type",StockReportHelper.getSupplyType(view.getSupplierTypeCode()));

		params.put("supplier_code_from", GenericValidator.isBlankOrNull(view.getSupplierFrom()) ? "" : view.getSupplierFrom());
		params.put("supplier_name_from", GenericValidator.isBlankOrNull(view.getSupplierFromName()) ? " " : view.getSupplierFromName());
		params.put("supplier_code_to", GenericValidator.isBlankOrNull(view.getSupplierTo()) ? "" : view.getSupplierTo());
		params.put("supplier_name_to", GenericValidator.isBlankOrNull(view.getSupplierToName()) ? " " : view.getSupplierToName());

		params.put("delivery_note_from", GenericValidator.isBlankOrNull(view.getDeliveryNoteFrom()) ? " " : view.getDeliveryNoteFrom());		
		params.put("delivery_note_from_desc", GenericValidator.isBlankOrNull(view.getDeliveryNoteFroms()) ? " " : view.getDeliveryNoteFroms());
		params.put("delivery_note_to", GenericValidator.isBlankOrNull(view.getDeliveryNoteTo()) ? "" : view.getDeliveryNoteTo());
		params.put("delivery_note_to_desc", GenericValidator.isBlankOrNull(view.getDeliveryNoteTos()) ? "" : view.getDeliveryNoteTos());
			
		params.put("date_from", GenericValidator.isBlankOrNull(stgDateFr) ? "" : stgDateFr);
		// The 9 is appended only when an end date was converted, so date_to is then one character
		// longer than the converted date; an empty end date stays empty, with no suffix.
		params.put("date_to", GenericValidator.isBlankOrNull(stgDateTo) ? "" : stgDateTo + "9");



		IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
		String reportFilename = runner.runReport(request, "goodsreceived", params);

		//--set up the window to view the report details
		String path = ReportUtils.redirect(request, response, mapping, reportFilename);

		return ReportUtils.reportForwardPath(path);
	}//END process

}//END GoodsReceivedCtrl
