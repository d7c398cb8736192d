/*
 * Struts action that runs the VAT sales report. It refreshes the form's descriptions and turns the
 * form fields into a table of named report parameters. It passes them to the configured report
 * runner under the name "VATSalesReport", then forwards to the page that links to the produced
 * file. Blank fields are replaced by fixed open-range values, so the report receives a value for
 * every parameter.
 */
package com.cytelin.v21.star.maintenance.application.reportscash;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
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
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class VatSalesCtrl extends BaseCtrl{
	
	public ActionForward process(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Throwable {

		VatSalesView view = (VatSalesView) form;
		
		IUserContainer user = this.getUserContainer(request);
		
		String orgUnitCode = user.getOrgUnit().getCode();

		// The report receives dates in this fixed day/month/year pattern, whatever format the user
		// entered them in.
		SimpleDateFormat outDf = new SimpleDateFormat("dd/MM/yyyy");
		
		String stgDateFr = "";
		String stgDateTo = "";
		
		// Run first so the *_name parameters below carry descriptions that match the entered
		// codes.
		view.populateDescriptions(request);
		
		if (!GenericValidator.isBlankOrNull(view.getDateFrom())) {
			try {
				Date dateFr = Dates.parseDateOnly(request,view.getDateFrom());
				stgDateFr = outDf.format(dateFr);
			} catch (ParseException pe) {
				log.error("Invalid From Date In Form");
			}
		}
		if (!GenericValidator.isBlankOrNull(view.getDateTo())) {
			try {
				Date dateTo = Dates.parseDateOnly(request,view.getDateTo());
				stgDateTo = outDf.format(dateTo);
			} catch (ParseException pe) {
				log.error("Invalid Date To In Form");
			}
		}

		Hashtable params = new Hashtable();
		params.put("orgu_code",orgUnitCode);
		// Blank date bounds become "00/00/0000" and "99/99/9999". Likewise, blank code ranges
		// become "0" and twenty "z" characters, and blank names become "".
		params.put("period_from",GenericValidator.isBlankOrNull(stgDateFr)?"00/00/0000":stgDateFr);
		params.put("period_to",GenericValidator.isBlankOrNull(stgDateTo)?"99/99/9999":stgDateTo);
		params.put("period_type","CAL_DATE");
		params.put("product_code_from",GenericValidator.isBlankOrNull(view.getProductFrom())?"0":view.getProductFrom());
		params.put("product_code_to",GenericValidator.isBlankOrNull(view.getProductTo())?"zzzzzzzzzzzzzzzzzzzz":view.getProductTo());
		params.put("product_name_from",GenericValidator.isBlankOrNull(view.getProductFromName())?"":view.getProductFromName());
		params.put("product_name_to",GenericValidator.isBlankOrNull(view.getProductToName())?"":view.getProductToName());
		params.put("product_group_code_from",GenericValidator.isBlankOrNull(view.getProductGroupFrom())?"0":view.getProductGroupFrom());
		params.put("product_group_code_to",GenericValidator.isBlankOrNull(view.getProductGroupTo())?"zzzzzzzzzzzzzzzzzzzz":view.getProductGroupTo());
		params.put("product_group_name_from",GenericValidator.isBlankOrNull(view.getProductGroupFromName())?"":view.getProductGroupFromName());
		params.put("product_group_name_to",GenericValidator.isBlankOrNull(view.getProductGroupToName())?"":view.getProductGroupToName());
		
		// Requires groupTypeCode to hold a valid key; the report receives that type's level
		// number, not its key.
		ProductGroupTypeDTO dto = ProductGroupTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getGroupTypeCode()));
		
		params.put("product_group_type",String.valueOf(dto.getLevel()));
		params.put("supplier_code_from",GenericValidator.isBlankOrNull(view.getSupplierFrom())?"0":view.getSupplierFrom());
		params.put("supplier_code_to",GenericValidator.isBlankOrNull(view.getSupplierTo())?"zzzzzzzzzzzzzzzzzzzz":view.getSupplierTo());
		params.put("supplier_name_from",GenericValidator.isBlankOrNull(view.getSupplierFromName())?"":view.getSupplierFromName());
		params.put("supplier_name_to",GenericValidator.isBlankOrNull(view.getSupplierToName())?"":view.getSupplierToName());
		
		// "0" selects PRODUCT and "1" selects PRODUCT_GROUP; any other number, or a value that is
		// not a number, throws here.
		int reportTypeInt = Integer.parseInt(view.getRadioReportType());
		String[] reportTypesStr={"PRODUCT","PRODUCT_GROUP"};
		params.put("report_level_03",reportTypesStr[reportTypeInt]);
 	
		params.put("report_option_04",(view.isCbxExcludeRefunds()?"EXCLUDE_REFUNDS":"INCLUDE_REFUNDS"));
		params.put("report_option_05","INCLUDE_RETURNS");
		params.put("report_type_04","SALES");
		params.put("report_option_07","KNOWN_ITEMS");

		// runReport returns the produced file's name, which ReportUtils turns into the path this
		// action forwards to.
		IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
		String reportFilename = runner.runReport(request,"VATSalesReport",params);

		//Report link redirection
		String path = ReportUtils.redirect(request,response,mapping,reportFilename);
		return ReportUtils.reportForwardPath(path);
		
	}
	
}
