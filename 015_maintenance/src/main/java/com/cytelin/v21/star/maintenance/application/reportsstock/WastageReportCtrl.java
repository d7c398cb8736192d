/*
 * Turns the wastage report form into a parameter table and hands it to a report runner, then
 * forwards to the generated output. The form's descriptions are filled in first, dates are
 * re-formatted, blank filters are widened to open-ended defaults, the selected group type is
 * turned into its level number, and the radio choice picks the detail or summary layout. The table
 * is run as "wastageReport", and the resulting file name is turned into the returned forward.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.Resources;

/**
 * Runs the wastage report.
 */

public class WastageReportCtrl extends BaseCtrl {

	/**
	 * Builds the report parameters from the form and runs the wastage report.
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Throwable
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	throws Throwable {
		WastageReportView view = (WastageReportView) form;
		ActionErrors errors = new ActionErrors();
		

		//retrieve user values
		IUserContainer user = getUserContainer(request);
		String orgUnitCode = user.getOrgUnit().getCode();
		// The input pattern comes from the "format.date" message resource, so form dates are
		// parsed in the same format they are shown in.
		String inpDatePattern = Resources.getMessage(request, "format.date");

		//unwrap all description fields from the select box values
		view.populateDescriptions(request);

		//Date formatting
		SimpleDateFormat inpDf = new SimpleDateFormat(inpDatePattern);
		// Parsed dates are rewritten as eight digits (year, month, day), the same width as the
		// "00000000" and "99999999" defaults used when no date is given.
		SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMdd");

		String stgDateFr = "";
        String stgDateTo = "";
        Date dateFr = null;
        Date dateTo = null;
        
        // A date that fails to parse is only logged; stgDateFr stays empty, so the report treats
        // it as if no from-date had been entered.
        if(!GenericValidator.isBlankOrNull(view.getDateFrom())) {
            try {
                dateFr = inpDf.parse(view.getDateFrom());
                stgDateFr = outDf.format(dateFr);
            }
            catch (ParseException pe) {
                log.error("Invalid From Date In Form");
            }
        }

        // Same rule as the from-date: a parse failure leaves stgDateTo empty and the open upper
        // default is used.
        if(!GenericValidator.isBlankOrNull(view.getDateTo())) {
            try {
                dateTo = inpDf.parse(view.getDateTo());
                stgDateTo = outDf.format(dateTo);
            }
            catch (ParseException pe) {
                log.error("Invalid Date To In Form");    
            }
        }

        Hashtable params = new Hashtable();

        //form request parameters together
        params.put("orgu_code", orgUnitCode);
         
        /*these params may or may not contain values - it all depends on if they are passed in*/
        params.put("period_from", GenericValidator.isBlankOrNull(stgDateFr)?"00000000":stgDateFr);
        // Blank upper bounds become the widest values: "99999999" for the period and twenty
        // lowercase z characters for codes. These compare above digits and uppercase letters,
        // while the lower bounds fall back to "0" or a single space.
        params.put("period_to", GenericValidator.isBlankOrNull(stgDateTo)?"99999999":stgDateTo);
        // The display values keep the text the user typed; a placeholder is used whenever the
        // parsed value is empty, which includes a date that could not be parsed.
        params.put("period_from_format", GenericValidator.isBlankOrNull(stgDateFr)?"00/00/0000":view.getDateFrom());
        params.put("period_to_format", GenericValidator.isBlankOrNull(stgDateTo)?"99/99/9999":view.getDateTo());
        params.put("period_type", "CAL_DATE");
        params.put("product_code_from", GenericValidator.isBlankOrNull(view.getProductFrom())?"0":view.getProductFrom());
        params.put("product_code_to", GenericValidator.isBlankOrNull(view.getProductTo())?"zzzzzzzzzzzzzzzzzzzz":view.getProductTo());
        params.put("product_name_from", GenericValidator.isBlankOrNull(view.getProductFromName())?" ":view.getProductFromName());
        params.put("product_name_to", GenericValidator.isBlankOrNull(view.getProductToName())?" ":view.getProductToName());
        params.put("product_group_code_from", GenericValidator.isBlankOrNull(view.getProductGroupFrom())?"0":view.getProductGroupFrom());
        params.put("product_group_code_to", GenericValidator.isBlankOrNull(view.getProductGroupTo())?"zzzzzzzzzzzzzzzzzzzz":view.getProductGroupTo());
        params.put("product_group_name_from", GenericValidator.isBlankOrNull(view.getProductGroupFromName())?" ":view.getProductGroupFromName());
        params.put("product_group_name_to", GenericValidator.isBlankOrNull(view.getProductGroupToName())?" ":view.getProductGroupToName());
        params.put("supplier_code_from", GenericValidator.isBlankOrNull(view.getSupplierFrom())?"0":view.getSupplierFrom());
        params.put("supplier_code_to", GenericValidator.isBlankOrNull(view.getSupplierTo())?"zzzzzzzzzzzzzzzzzzzz":view.getSupplierTo());
        params.put("supplier_name_from", GenericValidator.isBlankOrNull(view.getSupplierFromName())?" ":view.getSupplierFromName());
        params.put("supplier_name_to", GenericValidator.isBlankOrNull(view.getSupplierToName())?" ":view.getSupplierToName());
        
        // The group type select holds a primary key string; the report receives that type's level
        // number instead of the key.
        ProductGroupTypeDTO dto = ProductGroupTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getGroupTypeCode()));
        params.put("product_group_type", String.valueOf(dto.getLevel()));
        
        //need to make sure these cannot be NULL 
        params.put("product_description", GenericValidator.isBlankOrNull(view.getProductFromName())?"":view.getProductFromName());
        params.put("date_from", GenericValidator.isBlankOrNull(view.getDateFrom())?"":stgDateFr );
        // A non-blank to-date gets a trailing "9" appended to its eight-digit value, making it
        // nine characters long.
        params.put("date_to", GenericValidator.isBlankOrNull(view.getDateTo())?"":stgDateTo + "9");
        // The same movement type code is also sent under "movement_type" further down, so both
        // parameter names carry it.
        params.put("movementType", "14");
        params.put("movement_type_desc", "");
        params.put("location", "");
        params.put("stock_category", "");
        params.put("stock_condition", "");
        params.put("store_whouse_id", "");
        params.put("store_whouse_code", "");
        params.put("store_whouse_name", "");
        params.put("valued_at", "");
        params.put("document_ref", "");
        
        // The radio value is used as an array index: "0" selects DETAIL and "1" selects SUMMARY. A
        // non-numeric value or any other number throws out of process, which declares Throwable.
        int reportTypeInt = Integer.parseInt(view.getRadioReportType()) ;
        String[] reportTypesStr = {"DETAIL", "SUMMARY"};
        params.put("report_level_01", reportTypesStr[reportTypeInt]);
        params.put("movement_type", "14");

        	IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        	
        	// The runner produces the report under the name "wastageReport" and returns its file
        	// name, which the redirect helper turns into the path that is forwarded to.
        	String reportFilename = runner.runReport(request, "wastageReport", params);
        	String path = ReportUtils.redirect(request, response, mapping, reportFilename);
        	
        	return ReportUtils.reportForwardPath(path);
	}
}
