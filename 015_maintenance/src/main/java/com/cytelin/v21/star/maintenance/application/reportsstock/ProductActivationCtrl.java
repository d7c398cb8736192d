/*
 * Turns the product activation selection form into parameters for the "productactivation" report
 * and runs it. Group names are first refreshed from their codes, screen dates are parsed and
 * converted, and the chosen group type code is resolved to its level. Other values are copied as
 * strings, with blank ones sent as "". The runner from ReportRunnerFactory returns a report file
 * name, and ReportUtils turns that into the forward returned to Struts.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProductGroupManager;
import com.cytelin.v21.star.domain.product.ProductGroupManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.reportsstock.StockReportHelper;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

import java.rmi.RemoteException;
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
 * Action class responsible to handling the View Product Activation selection
 * screen and Generating Product Activation Report.
 * 
 * 
 */
public class ProductActivationCtrl extends BaseCtrl {

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm,
	 *      javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(ActionMapping actionMapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {

		ProductActivationView view = (ProductActivationView) form;

		// Must run before the parameters are built, because the product_group_name_from and
		// product_group_name_to values are read back from the names this call sets on the form.
		populateDescriptions(view);

		// These stay "" when the date is blank or fails to parse; a parse failure is only logged
		// and the report still runs.
		String stgDateFr = "";
		String stgDateTo = "";
				
		if (!GenericValidator.isBlankOrNull(view.getDateFrom())) {
			try {
				Date dateFr = Dates.parseDateOnly(request, view.getDateFrom());
		    
				stgDateFr = StockReportHelper.convertDateOnlyParameter(dateFr);
			} catch (ParseException pe) {
				log.error("Invalid From Date In Form",pe);
			}
		}
		
	    
		if (!GenericValidator.isBlankOrNull(view.getDateTo())) {
			try {
				Date dateTo = Dates.parseDateOnly(request, view.getDateTo());
				stgDateTo = StockReportHelper.convertDateOnlyParameter(dateTo);
			} catch (ParseException pe) {
				log.error("Invalid To Date In To",pe);
			}
		}
				
		// Hashtable throws NullPointerException on a null value, which is why each form value
		// below is replaced by "" when it is blank or null.
		Hashtable<String, String> params = new Hashtable<String, String>();
		// The _disp entries carry the dates exactly as typed on screen, while date_from and
		// date_to carry the converted strings.
		params.put("date_from_disp", GenericValidator.isBlankOrNull(view
				.getDateFrom()) ? "" : view.getDateFrom());

		
		params.put("date_to_disp", GenericValidator.isBlankOrNull(view
				.getDateTo()) ? "" : view.getDateTo());

		// This value is not defaulted, so a null group type code makes Hashtable.put throw
		// NullPointerException.
		// the data source reads the group type's level (1..3), as the other report Ctrls hand it
		params.put("product_group_type", String.valueOf(ProductGroupTypeServiceHome.create()
				.findByPrimaryKey(new SimplePrimaryKey(view.getGroupTypeCode())).getLevel()));
		
		params.put("product_group_code_from", GenericValidator
				.isBlankOrNull(view.getProductGroupFrom()) ? "" : view
				.getProductGroupFrom());
		
		// Holds the name found by populateDescriptions; if the code was blank or the lookup threw,
		// whatever name the form already held is sent.
		params.put("product_group_name_from", GenericValidator
				.isBlankOrNull(view.getProductGroupFromName()) ? "" : view
				.getProductGroupFromName());

		params.put("product_group_code_to", GenericValidator
				.isBlankOrNull(view.getProductGroupTo()) ? "" : view
				.getProductGroupTo());

		
		params.put("product_group_name_to", GenericValidator
				.isBlankOrNull(view.getProductGroupToName()) ? "" : view
				.getProductGroupToName());
		
		
		params.put("date_from", GenericValidator
				.isBlankOrNull(view.getDateFrom()) ? "" : stgDateFr);

		// The character '9' is appended only when a to-date was typed; if that date did not parse,
		// stgDateTo is "" and the value sent is just "9".
		params.put("date_to", GenericValidator
		        .isBlankOrNull(view.getDateTo()) ? "" : stgDateTo + '9');

		IReportRunner runner = ReportRunnerFactory.getInstance(request)
				.getReportRunner();
		
		String reportFilename = runner.runReport(request, "productactivation",
					params);
			
		String path = ReportUtils.redirect(request, response, actionMapping,
					reportFilename);

		return ReportUtils.reportForwardPath(path);
	
	}


	/**
	 * Copies each non-blank group code's name onto the form, or "" when the manager finds no
	 * group. A blank code leaves its name as it was. Lookup exceptions are logged and swallowed,
	 * so the report still runs with whatever names the form holds.
	 */
	private void populateDescriptions(ProductActivationView view) {
		try {
        	IProductGroupManager pGrpManager = ProductGroupManagerHome.create();

        	DeprecatedProductGroupDTO groupDTO = null;
        	
			if (!GenericValidator.isBlankOrNull(view.getProductGroupFrom())) {
				groupDTO = pGrpManager.findByCode(view.getProductGroupFrom());
				view.setProductGroupFromName(groupDTO == null ? "" : groupDTO.getName());
			}

			if (!GenericValidator.isBlankOrNull(view.getProductGroupTo())) {
				groupDTO = pGrpManager.findByCode(view.getProductGroupTo());
				view.setProductGroupToName(groupDTO == null ? "" : groupDTO.getName());
			}
		} catch (BOException boe) {
			// Both lookups share one try block, so a failure on the from-code also skips the
			// to-code lookup.
			log.error("StockAuditView.populateDescriptions", boe);
        } catch (RemoteException re) {
			log.error("StockAuditView.populateDescriptions", re);
        }
	}

}
