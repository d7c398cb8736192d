/*
 * Runs the product promotion report from a ProductPromotionView. It checks the optional campaign
 * code, turns the form's dates and choices into a parameter table, runs the report chosen by
 * radioType and forwards to the viewer path. An unknown campaign code sends the user back to the
 * input page with an error before any report work starts. radioType indexes both the
 * report_type_10 names and the reportName switch, so the two must stay in the same order.
 */
package com.cytelin.v21.star.maintenance.application.reportsproduct;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionCampaignServiceHome;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTO;

import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *<p>Product Promotions Controller Class</p> 
 *
 */

public class ProductPromotionCtrl extends BaseCtrl {

	// Constructor
        
        /**
         * 
         * ProductPromotionCtrl
         */
	public ProductPromotionCtrl() {
		super();
	}
	
    
	/**
	 * Console Controller Process Method
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		
		// View and Container handles
		ProductPromotionView view = (ProductPromotionView)form;
		// The user's org unit code is sent to the report as the orgu_code parameter.
		IUserContainer user = getUserContainer(request);
		
		// User Data
		String storeCode = user.getOrgUnit().getCode();
		
		// Client application errors
		ActionErrors errors = new ActionErrors();

		
		// Check input and return errors if any
		view.setCampaignFromName("");
		// The name is reset first so a stale description is never sent when the code is blank or
		// invalid; a blank code skips the lookup and is not an error.
		if ( !GenericValidator.isBlankOrNull(view.getCampaignFrom()) ) {
			PromotionCampaignDTO campaignDTO = PromotionCampaignServiceHome.create().findByCode( view.getCampaignFrom() );
			if (campaignDTO == null) {
				// Campaign CODE not found
				String label = ResourceBundle.getBundle("application").getString("report.product.promotion.range.campaignFrom");												
				// The label text comes from the application resource bundle, so the error names
				// the field as the form labels it.
				error(errors, "campaignFrom", "errors.invalid", label);
			} else {
				// Valid Campaign - get the description in case of report format errors
				view.setCampaignFromName( campaignDTO.getDescription() );
			}
		}
		
		
		// Check application errors
		if (!errors.isEmpty()) {
			saveErrors(request, errors);
			// Returning the input forward redisplays the form with the saved errors; no report is
			// run.
			return mapping.getInputForward();
		}
		
		
		// Normalise and Format the dates to the default string format provided
		String stgDateFr = "";
		// Both dates start empty; a blank or unparseable date stays empty and is then replaced by
		// a fixed bound below.
		String stgDateTo = "";

		// From Date
		if ( !GenericValidator.isBlankOrNull(view.getDateFrom()) ) {
			try {
				// Parsing and redisplaying with the request's date format rewrites the entered
				// text into one consistent form. A ParseException is only logged, so an invalid
				// date gives no form error and is sent like a blank one.
				Date dateFr = Dates.parseDateOnly(request, view.getDateFrom());
				stgDateFr = Dates.displayDateOnly(request, dateFr);
			} catch (ParseException pe) {
				log.error("Invalid From Date In Form");
			}
		}
		// To Date
		if ( !GenericValidator.isBlankOrNull(view.getDateTo()) ) {
			try {
				Date dateTo = Dates.parseDateOnly(request, view.getDateTo());
				stgDateTo = Dates.displayDateOnly(request, dateTo);
			} catch (ParseException pe) {
				log.error("Invalid Date To In Form");
			}
		}

		
		
		// Collect the report parameters
                Hashtable params = new Hashtable();
		
		params.put("orgu_code", storeCode );
		// Empty dates become the literals "00/00/0000" and "99/99/9999", so the report always
		// receives both period bounds.
		params.put("period_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00/00/0000" : stgDateFr );
		params.put("period_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99/99/9999" : stgDateTo );
		params.put("period_type", "CAL_DATE" );

		// Promotion Campaign Details
		params.put("campaign_code_from", GenericValidator.isBlankOrNull(view.getCampaignFrom()) ? "0" : view.getCampaignFrom() );
		params.put("campaign_name_from", GenericValidator.isBlankOrNull(view.getCampaignFromName()) ? "" : view.getCampaignFromName() );

		// Type
		int reportTypeInt = Integer.parseInt(view.getRadioType());

		// Index order must match the switch below. parseInt throws NumberFormatException on a
		// non-numeric radioType, and a value outside 0 to 3 throws ArrayIndexOutOfBoundsException
		// on the next line.
		String[] repTypes10 = new String[] { "PRODUCTS_ON_PROMOTION", "PROMOTION_SUMMARY", "PROMOTION_SET_SUMMARY", "PROMOTION_DETAIL" };
		params.put("report_type_10", repTypes10[reportTypeInt] );

		// Process parameters required to differentiate between options
		Integer promStatusFrom = new Integer(4);
		// Only PRODUCTS_ON_PROMOTION sends status 4 and the supplier range; a blank supplier name
		// is sent as a single space, not an empty string, in both branches.
		if ( repTypes10[reportTypeInt].equals("PRODUCTS_ON_PROMOTION") ) {

			params.put("prom_status_from", promStatusFrom.toString() );
			params.put("supplier_code_from", GenericValidator.isBlankOrNull(view.getSupplierFrom()) ? "" : view.getSupplierFrom() );
			params.put("supplier_name_from", GenericValidator.isBlankOrNull(view.getSupplierFromName()) ? " " : view.getSupplierFromName() );

			
		} else {

			// Must provide parameters for prompts
			params.put("prom_status_from", "" );
			params.put("supplier_code_from", "" );
			params.put("supplier_name_from", " " );
			
			
		}


		// Report Instance
		IReportRunner report = (ReportRunnerFactory.getInstance(request)).getReportRunner();

		// reportFile holds the String that runReport returns, which ReportUtils.redirect turns
		// into the forward path.
		String reportFile = null;
                String reportName = null;
		
		// reportName would stay null for an index the switch does not list, but any such index has
		// already failed at repTypes10.
		switch(reportTypeInt) {
		
		  case 0: reportName = "promotionProduct"; break;
		  case 1: reportName = "promotionSummary"; break;
		  case 2: reportName = "promotionRules"; break;
		  case 3: reportName = "promotionDetail"; break;
		
		}
		
		// Run the report
		reportFile = report.runReport(request, reportName, params, 1);

		// Redirect the output to a viewer
		String path = ReportUtils.redirect(request, response, mapping, reportFile);

		// Display the returned report or other action
		return ReportUtils.reportForwardPath(path);

	}

}
